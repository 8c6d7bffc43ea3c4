/*
 * Adds nothing to HistoryAdapter: it has the same data, rows, setData and addData.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;

/**
 * A ranked player's trophies: the same rows as HistoryAdapter (same reply, 1004009).
 */
public class RankTropAdapter extends HistoryAdapter {

    public RankTropAdapter(Context context) {
        super(context);
    }
}
