/*
 * Binds RequestDeliveryActivity's nine view fields (address labels, postage label, confirm button,
 * pull-to-refresh list, select-all controls and empty text) to views found in the source by id. It
 * does this after the base binder has run, and clears the fields again on unbind. Each view is
 * looked up as required and cast to its field's type, and the quoted name labels the error for a
 * missing or mistyped view.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RequestDeliveryActivity$$ViewBinder<T extends RequestDeliveryActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Base fields are bound first. Any id missing from the layout makes binding fail at once, so the
   * activity never sees a null field for these views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.request_tv_address, "field 'mTvRequestAddress'");
    target.mTvRequestAddress = finder.castView(view, R.id.request_tv_address, "field 'mTvRequestAddress'");
    view = finder.findRequiredView(source, R.id.request_tv_name, "field 'mTvRequestName'");
    target.mTvRequestName = finder.castView(view, R.id.request_tv_name, "field 'mTvRequestName'");
    view = finder.findRequiredView(source, R.id.request_tv_phone, "field 'mTvRequestPhone'");
    target.mTvRequestPhone = finder.castView(view, R.id.request_tv_phone, "field 'mTvRequestPhone'");
    view = finder.findRequiredView(source, R.id.tv_request_money, "field 'mTvRequestMoney'");
    target.mTvRequestMoney = finder.castView(view, R.id.tv_request_money, "field 'mTvRequestMoney'");
    view = finder.findRequiredView(source, R.id.tv_request_sure, "field 'mBtRequestSure'");
    target.mBtRequestSure = finder.castView(view, R.id.tv_request_sure, "field 'mBtRequestSure'");
    view = finder.findRequiredView(source, R.id.lv_request_delivery, "field 'mLvRequest'");
    target.mLvRequest = finder.castView(view, R.id.lv_request_delivery, "field 'mLvRequest'");
    view = finder.findRequiredView(source, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    target.cbCheckAllMessage = finder.castView(view, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    target.llCheckAllMessage = finder.castView(view, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.tv_requesttext_nodata, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.tv_requesttext_nodata, "field 'mTvNoDate'");
  }

  /**
   * Nulls exactly the nine fields assigned in bind, after the base class has released its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvRequestAddress = null;
    target.mTvRequestName = null;
    target.mTvRequestPhone = null;
    target.mTvRequestMoney = null;
    target.mBtRequestSure = null;
    target.mLvRequest = null;
    target.cbCheckAllMessage = null;
    target.llCheckAllMessage = null;
    target.mTvNoDate = null;
  }
}
