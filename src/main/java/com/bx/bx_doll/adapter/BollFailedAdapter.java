/*
 * Reuses BollSuccessAdapter's rows and listener handling but puts its own click on each row. A tap
 * reads the GrabBollInfo at that position and opens GameRecordActivity with its name, image, grab
 * time and record id.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bx.bx_doll.activity.mybollActivity.GameRecordActivity;
import com.bx.bx_doll.entity.myBoll.GrabBollInfo;

/**
 * List of failed grabs: the rows of BollSuccessAdapter, but a row tap opens that grab's record
 * (GameRecordActivity, from which the player can appeal) instead of delivery.
 */
public class BollFailedAdapter extends BollSuccessAdapter {

    public BollFailedAdapter(Context context) {
        super(context);
    }

    public void setOnItemFailedSucListener(OnItemFailedSucListener onItemFailedSucListener) {
        // Hands the listener to the base setter, which accepts it because OnItemFailedSucListener
        // extends OnItemBollSucListener.
        setOnItemBollSucListener(onItemFailedSucListener);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        // Set after super.getView, so it replaces any click the base class put on the row, since a
        // view holds a single click listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read when the tap happens, from the position this row was bound to.
                GrabBollInfo info = (GrabBollInfo) getItem(position);
                Intent intent = new Intent(view.getContext(), GameRecordActivity.class);
                intent.putExtra(GameRecordActivity.KEY_RECORD_NAME, info.getBollname());
                intent.putExtra(GameRecordActivity.KEY_RECORD_IMG, info.getBollimg());
                intent.putExtra(GameRecordActivity.KEY_RECORD_DATE, info.getGrabtime());
                intent.putExtra(GameRecordActivity.KEY_RECORD_RECORDID, info.getRecordid());
                view.getContext().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Callback for the per-row video icon. It receives the row position.
     */
    public interface OnItemFailedSucListener extends OnItemBollSucListener {
    }
}
