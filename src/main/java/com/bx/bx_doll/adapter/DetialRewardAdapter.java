/*
 * Adds nothing to DetialInviteAdapter, so the reward tab shows its rows unchanged.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;

/**
 * The other tab of the invite detail: the same rows as DetialInviteAdapter.
 */
public class DetialRewardAdapter extends DetialInviteAdapter {

    public DetialRewardAdapter(Context context) {
        super(context);
    }
}
