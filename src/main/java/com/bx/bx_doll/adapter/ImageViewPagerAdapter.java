/*
 * Serves a fixed list of prebuilt image views as ViewPager pages. Each page is added to the
 * container when instantiated and removed when destroyed, and the view itself serves as the page
 * key. For type 1 or 2, tapping page p opens MyWebViewActivity with the title and URL of banner p
 * - 1.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bx.bx_doll.activity.MyWebViewActivity;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {
    private List<SimpleDraweeView> imageViews;
    private int size;
    private Context context;
    private String url;
    private int type;
    private List<BannerInfo> bannerList;


    public ImageViewPagerAdapter(Context context, List<SimpleDraweeView> imageViews, String url, int type, List<BannerInfo> bannerList) {
        this.context = context;
        this.imageViews = imageViews;
        size = imageViews.size();
        this.url = url;
        this.type = type;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the same instance is added back when the page is instantiated
        // again.
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView iv = imageViews.get(position);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page positions are offset by one from bannerList: page 3 opens banner 2, and
                // page 1 opens banner 0. Any type other than 1 or 2 makes the tap do nothing.
                if (type == 1) {
                    Intent intent = new Intent(context, MyWebViewActivity.class);
                    intent.putExtra("title", bannerList.get(position-1).getTitle());
                    intent.putExtra("url", bannerList.get(position-1).getUrl());
                    context.startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(context, MyWebViewActivity.class);
                    intent.putExtra("title", bannerList.get(position-1).getTitle());
                    intent.putExtra("url", bannerList.get(position-1).getUrl());
                    context.startActivity(intent);
                }
            }

        });
        container.addView(imageViews.get(position), 0);
        return imageViews.get(position);
    }
}
