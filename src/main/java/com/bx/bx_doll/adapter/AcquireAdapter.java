/*
 * Backs a list of RepalceRecordInfo rows, each inflated once and reused through a ViewHolder kept
 * in the view tag. setData replaces the list and addData appends a page to it, and both redraw the
 * list. getView fills the four views from the record at that position. It also gives the row a
 * click that copies the record's image, name, state, times, address data, ids and money into an
 * Intent for BollDeliverySureActivity.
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
import com.bx.bx_doll.activity.BollDeliverySureActivity;
import com.bx.bx_doll.entity.smeltRecord.RepalceRecordInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dolls got by melting (reply 1004005, type 1): image, name, time and state. Tapping a row opens
 * BollDeliverySureActivity with that doll's fields, to have it shipped.
 */
public class AcquireAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so addData works before any setData; setData keeps the caller's list itself, so
     * later addData calls append to that same list.
     */
    private List<RepalceRecordInfo> list;

    public AcquireAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<RepalceRecordInfo> list) {
        // A null list is accepted, and getCount then reports 0.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<RepalceRecordInfo> list) {
        // Appends for paging: 10 rows held plus a page of 10 gives 20 rows on the redraw.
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
        // The position doubles as the id, so ids change when rows shift.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the row's root view are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_acquire, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured by the click handler below; because the listener is set anew on every bind, a
        // reused row always opens the record it currently shows.
        final RepalceRecordInfo info = list.get(position);
        holder.imgBoll.setImageURI(Uri.parse(info.getBollimg()));
        holder.tvName.setText(info.getBoillname());
        holder.tvDate.setText(info.getAddtime());
        holder.tvState.setText(info.getState());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BollDeliverySureActivity.class);
                intent.putExtra(BollDeliverySureActivity.KEY_NAME_SURE, info.getBoillname());
                intent.putExtra(BollDeliverySureActivity.KEY_IMG_SURE, info.getBollimg());
                intent.putExtra(BollDeliverySureActivity.KEY_STATE_SURE, info.getState());
                intent.putExtra(BollDeliverySureActivity.KEY_DATE_SURE, info.getAddtime());
                intent.putExtra(BollDeliverySureActivity.KEY_ADDNAME_SURE, info.getReceivename());
                intent.putExtra(BollDeliverySureActivity.KEY_PHONE_SURE, info.getPhone());
                intent.putExtra(BollDeliverySureActivity.KEY_ADDRESS_SURE, info.getAddress());
                intent.putExtra(BollDeliverySureActivity.KEY_ADDRESSID_SURE, info.getAddressid());
                intent.putExtra(BollDeliverySureActivity.KEY_SENDTIME_SURE, info.getSendtime());
                intent.putExtra(BollDeliverySureActivity.KEY_SENDNUM_SURE, info.getSendnum());
                intent.putExtra(BollDeliverySureActivity.KEY_SURE_SYSTEMID, info.getSystemid());
                // the record's one id (唯一ID) also names it in a receipt complaint
                intent.putExtra(BollDeliverySureActivity.KEY_RECORDID_SURE, info.getSystemid());
                intent.putExtra(BollDeliverySureActivity.KEY_CHANGEMONEY, info.getMoney());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the four looked-up views so a reused row skips findViewById.
     */
    static class ViewHolder {
        SimpleDraweeView imgBoll;
        TextView tvName;
        TextView tvDate;
        TextView tvState;

        ViewHolder(View view) {
            imgBoll = (SimpleDraweeView) view.findViewById(R.id.acquire_img);
            tvName = (TextView) view.findViewById(R.id.acquire_name);
            tvDate = (TextView) view.findViewById(R.id.acquire_date);
            tvState = (TextView) view.findViewById(R.id.acquire_state);
        }
    }
}
