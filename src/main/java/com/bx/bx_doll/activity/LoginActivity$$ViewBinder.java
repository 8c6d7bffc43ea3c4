/*
 * Looks up the login screen's header container and its two login image buttons by id and stores
 * them in LoginActivity's fields, after the base activity's views are bound. On unbind it nulls
 * them again, so the activity holds no view references afterwards.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends com.bx.bx_doll.activity.LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // If any of these ids is missing from the layout, findRequiredView fails with an error naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.head, "field 'mLlHead'");
    target.mLlHead = finder.<LinearLayout>castView(view, R.id.head, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLogin'");
    target.mLogin = finder.<ImageView>castView(view, R.id.btn_login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.btn_login_phone, "field 'mLoginPhone'");
    target.mLoginPhone = finder.<ImageView>castView(view, R.id.btn_login_phone, "field 'mLoginPhone'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLlHead = null;
    target.mLogin = null;
    target.mLoginPhone = null;
  }
}
