/*
 * Lists FriendGrabRecord items as rows of doll image, name, time and money. The list starts empty,
 * so getCount is 0 before any data arrives. setData replaces the held list with the caller's own
 * object, while addData appends more records to whatever list is held and redraws.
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
import com.bx.bx_doll.entity.friendgrad.FriendGrabRecord;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dolls a player has caught: image, name, time caught and price.
 */
public class HistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<FriendGrabRecord> list;

    public HistoryAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so a later addData appends into that same list object.
     */
    public void setData(List<FriendGrabRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<FriendGrabRecord> list) {
        this.list.addAll(list);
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
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated without a parent, and the holder is stored in the tag so a recycled view skips
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendGrabRecord record = list.get(position);
        // The image string is parsed to a Uri and handed to the drawee view, which loads it. The
        // text fields take the record's strings as they are.
        holder.imgBoll.setImageURI(Uri.parse(record.getBollimg()));
        holder.tvName.setText(record.getBollname());
        holder.tvTime.setText(record.getGrabtime());
        holder.tvMoney.setText(record.getMoney());
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView imgBoll;
        TextView tvName;
        TextView tvTime;
        TextView tvMoney;

        ViewHolder(View view) {
            imgBoll = (SimpleDraweeView) view.findViewById(R.id.history_img);
            tvName = (TextView) view.findViewById(R.id.history_name);
            tvTime = (TextView) view.findViewById(R.id.history_time);
            tvMoney = (TextView) view.findViewById(R.id.history_money);
        }
    }
}
