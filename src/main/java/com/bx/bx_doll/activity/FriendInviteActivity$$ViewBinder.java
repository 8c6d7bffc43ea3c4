/*
 * Binds FriendInviteActivity's code field and commit button to its fields after the base binder
 * runs, and nulls them on unbind. findRequiredView fails when an id is missing from the layout
 * being bound, so both ids must be present there.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class FriendInviteActivity$$ViewBinder<T extends com.bx.bx_doll.activity.FriendInviteActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_friend_code, "field 'mEtFriendCode'");
        target.mEtFriendCode = finder.castView(view, R.id.et_friend_code, "field 'mEtFriendCode'");
        view = finder.findRequiredView(source, R.id.bt_friend_commit, "field 'mBtFriendCommit'");
        target.mBtFriendCommit = finder.castView(view, R.id.bt_friend_commit, "field 'mBtFriendCommit'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mEtFriendCode = null;
        target.mBtFriendCommit = null;
    }
}
