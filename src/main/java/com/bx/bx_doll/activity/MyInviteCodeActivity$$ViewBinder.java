/*
 * Looks up the three views of MyInviteCodeActivity's layout inside source, casts each one to its
 * field type and stores it on the target after the base binder has bound its own fields. unbind
 * undoes this.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MyInviteCodeActivity$$ViewBinder<T extends MyInviteCodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view has another class. The quoted field name is used only in that error message.
    view = finder.findRequiredView(source, R.id.bt_invite_share, "field 'mBtInviteShare'");
    target.mBtInviteShare = finder.<Button>castView(view, R.id.bt_invite_share, "field 'mBtInviteShare'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.mTvInviteCode = finder.<TextView>castView(view, R.id.tv_invite_code, "field 'mTvInviteCode'");
    view = finder.findRequiredView(source, R.id.lv_invite_code, "field 'mlvInviteCode'");
    target.mlvInviteCode = finder.<PullToRefreshListView>castView(view, R.id.lv_invite_code, "field 'mlvInviteCode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields after the base unbind leaves the activity with no references into the
    // layout.
    target.mBtInviteShare = null;
    target.mTvInviteCode = null;
    target.mlvInviteCode = null;
  }
}
