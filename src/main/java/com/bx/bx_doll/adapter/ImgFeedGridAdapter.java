/*
 * Fills a GridView with images whose URI strings come from setData, one image view per entry;
 * getView inflates a new row on each call and loads the parsed URI into it.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bx.bx_doll.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImgFeedGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> imgList;

    public ImgFeedGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> list){
        // No refresh is triggered here, so set the list before the grid reads it or call
        // notifyDataSetChanged afterwards; a null list leaves the grid empty.
        this.imgList=list;
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList == null ? null : imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return imgList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // 每次都重新创建条目视图
        if (holder == null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imgservice_gridview, null);
            holder.mImgback=(SimpleDraweeView)convertView.findViewById(R.id.draw_feed_service);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each URI is logged at verbose level before its image is loaded.
        Log.v("imglistim","img"+ Uri.parse(imgList.get(position)));
        holder.mImgback.setImageURI(Uri.parse(imgList.get(position)));

        return convertView;
    }

    class ViewHolder{
        SimpleDraweeView mImgback;
    }
}
