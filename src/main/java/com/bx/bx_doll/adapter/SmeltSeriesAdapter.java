/*
 * Grid adapter over ActivityInfo series, showing image and name. Each cell carries its own click
 * handler, which starts MeltingSeriesActivity with the series id and name as extras under that
 * activity's keys, so the screen holding the grid needs no item click handling. setData replaces
 * the list and addData appends more items, each followed by a redraw.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.meltAcitivty.MeltingSeriesActivity;
import com.bx.bx_doll.entity.meltList.ActivityInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of melting series (reply 1006003): image and name. Tapping one opens MeltingSeriesActivity
 * for that series.
 */
public class SmeltSeriesAdapter extends BaseAdapter {
    private Context mContext;
    private List<ActivityInfo> list;

    public SmeltSeriesAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<ActivityInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<ActivityInfo> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_smelt_series, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click handler below can use this row's item.
        final ActivityInfo info = list.get(position);
        holder.imgSeries.setImageURI(Uri.parse(info.getActivityimg()));
        holder.tvName.setText(info.getActivitynane());
        // Set again on every bind, so a recycled cell opens the series it now shows, not the one
        // it first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is started from mContext, so the adapter should be built with an
                // Activity context. Android rejects startActivity from a non-Activity context
                // unless FLAG_ACTIVITY_NEW_TASK is set.
                Intent intent = new Intent(mContext, MeltingSeriesActivity.class);
                intent.putExtra(MeltingSeriesActivity.SERIES_KEY_ID, info.getActivityid());
                intent.putExtra(MeltingSeriesActivity.SERIES_KEY_TITLE, info.getActivitynane());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView imgSeries;
        TextView tvName;

        ViewHolder(View view) {
            imgSeries = (SimpleDraweeView) view.findViewById(R.id.series_img);
            tvName = (TextView) view.findViewById(R.id.series_name);
        }
    }
}
