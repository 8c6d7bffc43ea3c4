/*
 * Grid adapter over ShopBoll items, showing each doll's image and name. The list is null until
 * setData runs. getCount, getItem and getItemId all treat null as empty, so the grid can be
 * attached before the showcase data arrives.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.shapWindow.ShopBoll;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Grid of the dolls in one showcase: image and name.
 */
public class ShopBollAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopBoll> list;

    public ShopBollAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ShopBoll> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, or 0 when there is no list.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its holder stored in the tag; a recycled cell takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shop_boll, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image string is turned into a Uri for the drawee view, which does the loading.
        holder.imgBoll.setImageURI(Uri.parse(list.get(position).getBollimg()));
        holder.tvName.setText(list.get(position).getBollname());
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView imgBoll;
        TextView tvName;

        ViewHolder(View view) {
            imgBoll = (SimpleDraweeView) view.findViewById(R.id.shop_boll_img);
            tvName = (TextView) view.findViewById(R.id.shop_boll_name);
        }
    }
}
