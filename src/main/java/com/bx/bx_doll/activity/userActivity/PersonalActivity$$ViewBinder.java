/*
 * Binds the ten views of PersonalActivity after the base class has done its own binding. These are
 * the avatar image, the text views showing nickname, account, phone and signature, and the five
 * clickable row layouts that hold them. Unbind sets all ten fields back to null, so the activity
 * keeps no view references once unbound.
 */
package com.bx.bx_doll.activity.userActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout missing any of these ids fails to bind, and the error
    // names the quoted field. The cast type comes from the field as declared in PersonalActivity.
    view = finder.findRequiredView(source, R.id.personal_head, "field 'mPersonalhead'");
    target.mPersonalhead = finder.castView(view, R.id.personal_head, "field 'mPersonalhead'");
    view = finder.findRequiredView(source, R.id.personal_tvname, "field 'mTvPersoanlName'");
    target.mTvPersoanlName = finder.castView(view, R.id.personal_tvname, "field 'mTvPersoanlName'");
    view = finder.findRequiredView(source, R.id.personal_tvpay, "field 'mTvPersonalPay'");
    target.mTvPersonalPay = finder.castView(view, R.id.personal_tvpay, "field 'mTvPersonalPay'");
    view = finder.findRequiredView(source, R.id.personal_tvphone, "field 'mTvPersonalPHone'");
    target.mTvPersonalPHone = finder.castView(view, R.id.personal_tvphone, "field 'mTvPersonalPHone'");
    view = finder.findRequiredView(source, R.id.personal_tvsign, "field 'mTvPersonalSign'");
    target.mTvPersonalSign = finder.castView(view, R.id.personal_tvsign, "field 'mTvPersonalSign'");
    view = finder.findRequiredView(source, R.id.personal_llhead, "field 'mLlPersonalHead'");
    target.mLlPersonalHead = finder.castView(view, R.id.personal_llhead, "field 'mLlPersonalHead'");
    // This row id uses a capital N, unlike the other row ids, and must match the layout exactly.
    view = finder.findRequiredView(source, R.id.personal_llName, "field 'mLlPersonalName'");
    target.mLlPersonalName = finder.castView(view, R.id.personal_llName, "field 'mLlPersonalName'");
    view = finder.findRequiredView(source, R.id.personal_llpay, "field 'mLlPersonalPay'");
    target.mLlPersonalPay = finder.castView(view, R.id.personal_llpay, "field 'mLlPersonalPay'");
    view = finder.findRequiredView(source, R.id.personal_llphone, "field 'mLlPersonalPhone'");
    target.mLlPersonalPhone = finder.castView(view, R.id.personal_llphone, "field 'mLlPersonalPhone'");
    view = finder.findRequiredView(source, R.id.personal_llsign, "field 'mLlPersonalSign'");
    target.mLlPersonalSign = finder.castView(view, R.id.personal_llsign, "field 'mLlPersonalSign'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields cleared here are the same set that bind assigns, so a view added to bind must
    // also be set to null here.
    target.mPersonalhead = null;
    target.mTvPersoanlName = null;
    target.mTvPersonalPay = null;
    target.mTvPersonalPHone = null;
    target.mTvPersonalSign = null;
    target.mLlPersonalHead = null;
    target.mLlPersonalName = null;
    target.mLlPersonalPay = null;
    target.mLlPersonalPhone = null;
    target.mLlPersonalSign = null;
  }
}
