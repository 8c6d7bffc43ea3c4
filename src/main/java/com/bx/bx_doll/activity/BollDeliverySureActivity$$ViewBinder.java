/*
 * Binds the delivery-confirmation screen's views to the matching fields of a
 * BollDeliverySureActivity and later clears them. bind first lets the BaseActivity binder bind its
 * own views. It then looks up each view by id in source and casts it to the type of its field.
 * unbind calls the parent first and then nulls every field that bind set. The two methods must
 * stay in step: a field added to bind needs a matching null in unbind, or the activity keeps
 * holding that view after unbinding.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class BollDeliverySureActivity$$ViewBinder<T extends com.bx.bx_doll.activity.BollDeliverySureActivity> extends com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Every lookup here is required: ButterKnife reports an error carrying the quoted field
    // description if the id is not found in source. The layout must therefore contain all fifteen
    // ids listed in this method.
    view = finder.findRequiredView(source, R.id.deliverysure_head, "field 'mSureHead'");
    // castView converts the found View to the declared type of the target field, so the view in
    // the layout must match the type mSureHead is declared with in the activity.
    target.mSureHead = finder.castView(view, R.id.deliverysure_head, "field 'mSureHead'");
    view = finder.findRequiredView(source, R.id.deliverysure_room, "field 'mTvSureRoom'");
    target.mTvSureRoom = finder.castView(view, R.id.deliverysure_room, "field 'mTvSureRoom'");
    view = finder.findRequiredView(source, R.id.deliverysure_state, "field 'mTvSureState'");
    target.mTvSureState = finder.castView(view, R.id.deliverysure_state, "field 'mTvSureState'");
    view = finder.findRequiredView(source, R.id.deliverysure_date, "field 'mTvSureDate'");
    target.mTvSureDate = finder.castView(view, R.id.deliverysure_date, "field 'mTvSureDate'");
    view = finder.findRequiredView(source, R.id.deliverysure_name, "field 'mTvSureName'");
    target.mTvSureName = finder.castView(view, R.id.deliverysure_name, "field 'mTvSureName'");
    view = finder.findRequiredView(source, R.id.deliverysure_phone, "field 'mTvSurePhone'");
    target.mTvSurePhone = finder.castView(view, R.id.deliverysure_phone, "field 'mTvSurePhone'");
    view = finder.findRequiredView(source, R.id.deliverysure_address, "field 'mTvSureAddress'");
    target.mTvSureAddress = finder.castView(view, R.id.deliverysure_address, "field 'mTvSureAddress'");
    view = finder.findRequiredView(source, R.id.deliverysure_lladress, "field 'mLlSureAddress'");
    target.mLlSureAddress = finder.castView(view, R.id.deliverysure_lladress, "field 'mLlSureAddress'");
    view = finder.findRequiredView(source, R.id.deliverysure_llsendtime, "field 'mLlSureSendTime'");
    target.mLlSureSendTime = finder.castView(view, R.id.deliverysure_llsendtime, "field 'mLlSureSendTime'");
    view = finder.findRequiredView(source, R.id.deliverysure_llsendnum, "field 'mLlSureSendNum'");
    target.mLlSureSendNum = finder.castView(view, R.id.deliverysure_llsendnum, "field 'mLlSureSendNum'");
    view = finder.findRequiredView(source, R.id.deliverysure_send, "field 'mBtSureSend'");
    target.mBtSureSend = finder.castView(view, R.id.deliverysure_send, "field 'mBtSureSend'");
    // The same local view variable is reused for every lookup; only the field assignment keeps the
    // reference.
    view = finder.findRequiredView(source, R.id.tv_address_back, "field 'mTvAddressBack'");
    target.mTvAddressBack = finder.castView(view, R.id.tv_address_back, "field 'mTvAddressBack'");
    view = finder.findRequiredView(source, R.id.deliverysure_sendnum, "field 'mTvSureSendNum'");
    target.mTvSureSendNum = finder.castView(view, R.id.deliverysure_sendnum, "field 'mTvSureSendNum'");
    view = finder.findRequiredView(source, R.id.deliverysure_sendtime, "field 'mTvSureSendTime'");
    target.mTvSureSendTime = finder.castView(view, R.id.deliverysure_sendtime, "field 'mTvSureSendTime'");
    view = finder.findRequiredView(source, R.id.boll_tv_sureexplain, "field 'mTvBollExplain'");
    target.mTvBollExplain = finder.castView(view, R.id.boll_tv_sureexplain, "field 'mTvBollExplain'");
  }

  /**
   * The parent unbind runs before these fields are nulled; after this the activity's view fields
   * must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mSureHead = null;
    target.mTvSureRoom = null;
    target.mTvSureState = null;
    target.mTvSureDate = null;
    target.mTvSureName = null;
    target.mTvSurePhone = null;
    target.mTvSureAddress = null;
    target.mLlSureAddress = null;
    target.mLlSureSendTime = null;
    target.mLlSureSendNum = null;
    target.mBtSureSend = null;
    target.mTvAddressBack = null;
    target.mTvSureSendNum = null;
    target.mTvSureSendTime = null;
    target.mTvBollExplain = null;
  }
}
