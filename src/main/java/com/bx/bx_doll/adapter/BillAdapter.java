/*
 * Backs a list of WalletInfo rows, each showing title, send time and consumed amount as text taken
 * from the record. setData replaces the list and addData extends it, and each is followed by a
 * redraw. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.wallet.WalletInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bill (reply 1003007): what each entry was, when, and the amount.
 */
public class BillAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty at first so addData can append before any setData; setData keeps the caller's list
     * rather than copying it.
     */
    private List<WalletInfo> list;

    public BillAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<WalletInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<WalletInfo> list) {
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
            // With a null parent, the layout params on the row's root view are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_bill, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WalletInfo info = list.get(position);
        holder.tvTitle.setText(info.getTile());
        holder.tvDate.setText(info.getSendtime());
        // The amount is shown exactly as the record gives it, with no unit or sign added here.
        holder.tvMoney.setText(info.getConsumemoney());
        return convertView;
    }

    /**
     * Caches the three text views so reused rows skip the lookups.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvMoney;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.bill_title);
            tvDate = (TextView) view.findViewById(R.id.bill_date);
            tvMoney = (TextView) view.findViewById(R.id.bill_money);
        }
    }
}
