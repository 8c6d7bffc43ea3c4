/*
 * Binds and releases the four views of ChangePhoneActivity for ButterKnife: the phone number
 * field, the code field, the submit button and the code label. bind runs the superclass binding
 * first, then finds each required view by resource id and casts it into the matching target field.
 * unbind clears the same fields after the superclass has cleared its own.
 */
package com.bx.bx_doll.activity.userActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> extends BaseActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.etv_phone_num, "field 'mEtPhonenum'");
    target.mEtPhonenum = finder.castView(view, R.id.etv_phone_num, "field 'mEtPhonenum'");
    view = finder.findRequiredView(source, R.id.etv_phone_yzm, "field 'etvPhoneCode'");
    target.etvPhoneCode = finder.castView(view, R.id.etv_phone_yzm, "field 'etvPhoneCode'");
    view = finder.findRequiredView(source, R.id.bt_phone_commit, "field 'mbtPhonecommit'");
    target.mbtPhonecommit = finder.castView(view, R.id.bt_phone_commit, "field 'mbtPhonecommit'");
    // tvPhoneYzm is cast to TextView, so the view with this id must be a TextView or a subclass of
    // it.
    view = finder.findRequiredView(source, R.id.tv_phone_yzm, "field 'tvPhoneYzm'");
    target.tvPhoneYzm = finder.castView(view, R.id.tv_phone_yzm, "field 'tvPhoneYzm'");
  }

  public void unbind(T target) {
    super.unbind(target);
    target.mEtPhonenum = null;
    target.etvPhoneCode = null;
    target.mbtPhonecommit = null;
    target.tvPhoneYzm = null;
  }
}
