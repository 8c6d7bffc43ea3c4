/*
 * Fills the two view fields of DetialInviteFragment from its layout by ID, and clears them again
 * when the fragment's view is unbound.
 */
package com.bx.bx_doll.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DetialInviteFragment$$ViewBinder<T extends DetialInviteFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the ID is missing from the layout.
        // castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.detial_invite_listview, "field 'mLvDetialInvite'");
        target.mLvDetialInvite =finder.castView(view, R.id.detial_invite_listview, "field 'mLvDetialInvite'");

        view = finder.findRequiredView(source, R.id.text_tip_det, "field 'mTvNoDate'");
        target.mTvNoDate =finder.castView(view, R.id.text_tip_det, "field 'mTvNoDate'");

    }

    @Override
    public void unbind(T target) {
        // Nulling both fields is what lets the fragment's late network callbacks detect that the
        // view is gone.
        target.mLvDetialInvite = null;
        target.mTvNoDate = null;
    }

}
