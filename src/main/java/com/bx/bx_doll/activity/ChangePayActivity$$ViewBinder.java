/*
 * Binds the two input fields and the commit button of a ChangePayActivity by id, after the
 * BaseActivity binder has bound its own views. unbind sets the same three fields back to null,
 * parent first. A missing id or a view of the wrong type stops binding with an error naming the
 * quoted field.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class ChangePayActivity$$ViewBinder<T extends com.bx.bx_doll.activity.ChangePayActivity> extends com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.etv_zfb_num, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.etv_zfb_num, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.etv_zfb_realname, "field 'etvRealName'");
    target.etvRealName = finder.castView(view, R.id.etv_zfb_realname, "field 'etvRealName'");
    view = finder.findRequiredView(source, R.id.bt_zfb_commit, "field 'mbtPaycommit'");
    target.mbtPaycommit = finder.castView(view, R.id.bt_zfb_commit, "field 'mbtPaycommit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mEtAccount = null;
    target.etvRealName = null;
    target.mbtPaycommit = null;
  }
}
