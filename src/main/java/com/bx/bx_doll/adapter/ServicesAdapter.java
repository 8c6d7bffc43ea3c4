/*
 * Shows SystemMsg entries in rows of title, content and add time. Title and date turn text_gray
 * when state is 1 and white otherwise. setData replaces and addData appends to the backing list,
 * each refreshing the widget. Tapping a row opens ServiceMessageActivity with the entry's title,
 * systemid as "msg", time and content, plus type 2. SystemAdapter opens the same activity with
 * type 1 instead.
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
 * 客服消息列表适配器
 */

public class ServicesAdapter extends BaseAdapter {
    Context mContext;
    private List<SystemMsg> list;

    public ServicesAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference, so addData later appends to the caller's object.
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
        // Null is tolerated here and in getItem and getItemId, but getView and addData still
        // expect a list.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when the widget has none to reuse; otherwise the holder comes
        // from the tag set at inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_services, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SystemMsg msg = list.get(position);
        holder.tvServiceTongzhi.setText(msg.getTitle());
        holder.tvServiceContent.setText(msg.getContent());
        holder.tvServiceDate.setText(msg.getAddtime());
        // Each branch sets both colors because a recycled row keeps the last entry's colors; any
        // state other than 1, such as 0, gets white.
        if (msg.getState()==1){
            holder.tvServiceTongzhi.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.tvServiceDate.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }else {
            holder.tvServiceTongzhi.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvServiceDate.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The entry is read from list again when tapped, using the position captured at bind time,
        // so the extras match the row currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ServiceMessageActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("msg", list.get(position).getSystemid());
                intent.putExtra("time", list.get(position).getAddtime());
                intent.putExtra("content", list.get(position).getContent());
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_service_tongzhi)
        TextView tvServiceTongzhi;
        @Bind(R.id.tv_service_date)
        TextView tvServiceDate;
        @Bind(R.id.tv_service_content)
        TextView tvServiceContent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


}
