/*
 * Binds and releases the signature field and submit button of ChangeSignActivity for ButterKnife.
 * bind runs the superclass binding first, then finds each required view by id and casts it into
 * its field. unbind clears both fields after the superclass has cleared its own.
 */
package com.bx.bx_doll.activity.userActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class ChangeSignActivity$$ViewBinder<T extends ChangeSignActivity> extends BaseActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_sign, "field 'mEtSign'");
    target.mEtSign = finder.castView(view, R.id.et_sign, "field 'mEtSign'");
    view = finder.findRequiredView(source, R.id.bt_sign_commit, "field 'mbtSigncommit'");
    target.mbtSigncommit = finder.castView(view, R.id.bt_sign_commit, "field 'mbtSigncommit'");
  }

  public void unbind(T target) {
    super.unbind(target);
    target.mEtSign = null;
    target.mbtSigncommit = null;
  }
}
