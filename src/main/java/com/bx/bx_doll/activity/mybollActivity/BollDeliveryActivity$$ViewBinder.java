/*
 * Binds the views of BollDeliveryActivity to its annotated fields and releases them again. bind
 * first lets the BaseActivity binder fill the inherited fields, then looks up each view by id in
 * source and casts it to the field's declared type. unbind reverses this by clearing the same
 * twelve fields after the base fields. The activity calls bind through ButterKnife.bind(this), and
 * no field is usable before that.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class BollDeliveryActivity$$ViewBinder<T extends BollDeliveryActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field when the id is missing from
   * the layout, so every one of these twelve ids must exist in the inflated view. castView then
   * converts the found View to the field's type, for example SimpleDraweeView for mDeliveryHead
   * and LinearLayout for mLlDeliveryAddress.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.boll_delivery_head, "field 'mDeliveryHead'");
    target.mDeliveryHead = finder.castView(view, R.id.boll_delivery_head, "field 'mDeliveryHead'");
    view = finder.findRequiredView(source, R.id.boll_delivery_room, "field 'mTvDeliveryRoom'");
    target.mTvDeliveryRoom = finder.castView(view, R.id.boll_delivery_room, "field 'mTvDeliveryRoom'");
    view = finder.findRequiredView(source, R.id.boll_delivery_state, "field 'mTvDeliveryState'");
    target.mTvDeliveryState = finder.castView(view, R.id.boll_delivery_state, "field 'mTvDeliveryState'");
    view = finder.findRequiredView(source, R.id.boll_delivery_date, "field 'mTvDeliveryDate'");
    target.mTvDeliveryDate = finder.castView(view, R.id.boll_delivery_date, "field 'mTvDeliveryDate'");
    view = finder.findRequiredView(source, R.id.boll_delivery_name, "field 'mTvDeliveryName'");
    target.mTvDeliveryName = finder.castView(view, R.id.boll_delivery_name, "field 'mTvDeliveryName'");
    view = finder.findRequiredView(source, R.id.boll_delivery_phone, "field 'mTvDeliveryPhone'");
    target.mTvDeliveryPhone = finder.castView(view, R.id.boll_delivery_phone, "field 'mTvDeliveryPhone'");
    view = finder.findRequiredView(source, R.id.boll_delivery_address, "field 'mTvDeliveryAddress'");
    target.mTvDeliveryAddress = finder.castView(view, R.id.boll_delivery_address, "field 'mTvDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.boll_delivery_jiantou, "field 'mTvDeliveryJiantou'");
    target.mTvDeliveryJiantou = finder.castView(view, R.id.boll_delivery_jiantou, "field 'mTvDeliveryJiantou'");
    view = finder.findRequiredView(source, R.id.boll_delivery_lladress, "field 'mLlDeliveryAddress'");
    target.mLlDeliveryAddress = finder.castView(view, R.id.boll_delivery_lladress, "field 'mLlDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.boll_delivery_duihuan, "field 'mBtDeliveryDuihuan'");
    target.mBtDeliveryDuihuan = finder.castView(view, R.id.boll_delivery_duihuan, "field 'mBtDeliveryDuihuan'");
    view = finder.findRequiredView(source, R.id.boll_delivery_send, "field 'mBtDeliverySend'");
    target.mBtDeliverySend = finder.castView(view, R.id.boll_delivery_send, "field 'mBtDeliverySend'");
    view = finder.findRequiredView(source, R.id.boll_tv_explain, "field 'mTvBollExplain'");
    target.mTvBollExplain = finder.castView(view, R.id.boll_tv_explain, "field 'mTvBollExplain'");
  }

  /**
   * Sets every field that bind filled back to null so the activity keeps no view references once
   * unbound; super.unbind clears the inherited ones first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDeliveryHead = null;
    target.mTvDeliveryRoom = null;
    target.mTvDeliveryState = null;
    target.mTvDeliveryDate = null;
    target.mTvDeliveryName = null;
    target.mTvDeliveryPhone = null;
    target.mTvDeliveryAddress = null;
    target.mTvDeliveryJiantou = null;
    target.mLlDeliveryAddress = null;
    target.mBtDeliveryDuihuan = null;
    target.mBtDeliverySend = null;
    target.mTvBollExplain = null;
  }
}
