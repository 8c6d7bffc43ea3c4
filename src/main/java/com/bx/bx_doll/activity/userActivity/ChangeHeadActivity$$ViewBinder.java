/*
 * Wires ChangeHeadActivity's three views from its layout into its fields after the base binder has
 * bound the inherited ones, and clears those fields again on unbind.
 */
package com.bx.bx_doll.activity.userActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class ChangeHeadActivity$$ViewBinder<T extends ChangeHeadActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when no view has this id, and the quoted text names the field in
    // that error, so a layout missing any of these three views stops binding here.
    view = finder.findRequiredView(source, R.id.change_head_img, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.change_head_img, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.bt_head_choose, "field 'mBtHeadChoose'");
    target.mBtHeadChoose = finder.castView(view, R.id.bt_head_choose, "field 'mBtHeadChoose'");
    view = finder.findRequiredView(source, R.id.bt_head_commit, "field 'mBtHeadCommit'");
    target.mBtHeadCommit = finder.castView(view, R.id.bt_head_commit, "field 'mBtHeadCommit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields after the base unbind lets the views be collected once the screen is
    // gone.
    target.mImgHead = null;
    target.mBtHeadChoose = null;
    target.mBtHeadCommit = null;
  }
}
