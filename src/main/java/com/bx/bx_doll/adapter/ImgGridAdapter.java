/*
 * Turns the first count Uris of the picked list into strings and hands them to the parent grid
 * through setData. count must not exceed the list's size.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the first count picked photos: ImgFeedGridAdapter's grid, fed with Uris.
 */
public class ImgGridAdapter extends ImgFeedGridAdapter {

    public ImgGridAdapter(Context context, List<Uri> list, int count) {
        super(context);
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            imgList.add(list.get(i).toString());
        }
        setData(imgList);
    }
}
