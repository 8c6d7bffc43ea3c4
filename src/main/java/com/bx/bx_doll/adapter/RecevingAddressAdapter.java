/*
 * Takes each row built by ManageAddressAdapter and hides its delete and edit areas before
 * returning it.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bx.bx_doll.R;

/**
 * Addresses to pick from: ManageAddressAdapter's rows (name, phone, full address) without its
 * delete and edit buttons. The screen takes the tapped row itself (onItemClick).
 */
public class RecevingAddressAdapter extends ManageAddressAdapter {

    public RecevingAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = super.getView(i, convertView, viewGroup);
        // Hidden on every bind, not only at inflation. GONE is used rather than INVISIBLE so the
        // row keeps no empty space where the buttons were.
        view.findViewById(R.id.manage_rldelete).setVisibility(View.GONE);
        view.findViewById(R.id.manage_rledit).setVisibility(View.GONE);
        return view;
    }
}
