/*
 * Extends the reason list so that tapping a row gives the screen its position. The screen then
 * calls setSelection, which reuses the parent's select to clear every other mark and redraw. The
 * rows themselves are still built by the parent.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Feedback reasons: the rows of GoodsIssueAdapter, but a row tap is passed to the listener by
 * position, and the screen marks its choice with setSelection.
 */
public class FeedReasonAdapter extends GoodsIssueAdapter {
    private OnItemListener onItemListener;

    public FeedReasonAdapter(Context context) {
        super(context);
    }

    public void setSelection(int position) {
        select(position);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // The click listener is set again on every bind, so a recycled row always reports the
        // position it now shows, not the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onClick(position);
            }
        });
        return convertView;
    }

    public interface OnItemListener {
        void onClick(int postion);
    }
}
