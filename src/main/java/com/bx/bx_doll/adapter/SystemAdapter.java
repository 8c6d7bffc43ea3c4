/*
 * Lists SystemMsg entries as rows of title, content and add time. A state of 1 dims title and date
 * to text_gray, and all other states use white. setData swaps the backing list and addData appends
 * to it, each followed by notifyDataSetChanged. A tap opens ServiceMessageActivity with the
 * entry's title, systemid under "msg", time and content, and type 1. That type distinguishes these
 * entries from the type 2 sent by ServicesAdapter.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.feedactivity.ServiceMessageActivity;
import com.bx.bx_doll.entity.getmsg.SystemMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Package:com.bx.bx_doll.adapter
 * 系统消息适配器
 */

public class SystemAdapter extends BaseAdapter {
    private List<SystemMsg> list;
    private Context mContext;

    public SystemAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * The list is held by reference; passing null is tolerated by the count methods but not by
     * getView or addData.
     */
    public void setData(List<SystemMsg> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<SystemMsg> list) {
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
        // Item ids are plain positions, so an id moves with its row whenever the list changes
        // order.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once per slot and reused, with the holder stored as the view's tag to
        // skip repeated lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_system, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SystemMsg msg = list.get(position);
        holder.tvSystemTongzhi.setText(msg.getTitle());
        holder.tvSystemContent.setText(msg.getContent());
        holder.tvSystemDate.setText(msg.getAddtime());
        // Both views are recolored in every case so a reused row never shows the previous entry's
        // read color.
        if (msg.getState()==1){
            holder.tvSystemTongzhi.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.tvSystemDate.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }else {
            holder.tvSystemTongzhi.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvSystemDate.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Attaching a listener per bind keeps the captured position in step with the recycled row;
        // the extras are read from list at tap time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceMessageActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("msg", list.get(position).getSystemid());
                intent.putExtra("time", list.get(position).getAddtime());
                intent.putExtra("content", list.get(position).getContent());
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_system_tongzhi)
        TextView tvSystemTongzhi;
        @Bind(R.id.tv_system_date)
        TextView tvSystemDate;
        @Bind(R.id.tv_system_content)
        TextView tvSystemContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
