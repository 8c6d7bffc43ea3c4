/*
 * Shows an array of strings, one TextView row each. setData swaps the array and redraws, and a
 * null array counts as zero rows.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_doll.R;

/**
 * The invite notes, one line of the login's msg per row.
 */
public class MyInviteAdapter extends BaseAdapter {
    private Context mContext;
    private String[] msg;

    public MyInviteAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(String[] msg) {
        this.msg = msg;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msg == null ? 0 : msg.length;
    }

    @Override
    public Object getItem(int position) {
        return msg == null ? null : msg[position];
    }

    @Override
    public long getItemId(int position) {
        return msg == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no holder here, so the TextView is found again on every bind, for both new and
        // reused rows, before its text is set to the string at that position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_invite, null);
        }
        ((TextView) convertView.findViewById(R.id.invite_msg)).setText(msg[position]);
        return convertView;
    }
}
