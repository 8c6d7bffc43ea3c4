/*
 * Fills the two view fields of DetialRewardsFragment from its layout by ID, and clears them again
 * when the fragment's view is unbound.
 */
package com.bx.bx_doll.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DetialRewardsFragment$$ViewBinder<T extends DetialRewardsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detial_rewards_listview, "field 'mLvDetialRewards'");
        // findRequiredView fails, naming the quoted field, if the ID is absent. castView then
        // converts the view to the field's declared type.
        target.mLvDetialRewards =finder.castView(view, R.id.detial_rewards_listview, "field 'mLvDetialRewards'");

        view = finder.findRequiredView(source, R.id.rewards_text_tip, "field 'mTvNoDate'");
        target.mTvNoDate =finder.castView(view, R.id.rewards_text_tip, "field 'mTvNoDate'");

    }

    @Override
    public void unbind(T target) {
        // Clearing both fields lets the fragment's late network callbacks see that the view no
        // longer exists.
        target.mLvDetialRewards = null;
        target.mTvNoDate = null;
    }

}
