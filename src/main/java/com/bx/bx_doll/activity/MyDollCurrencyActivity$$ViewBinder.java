/*
 * Binds MyDollCurrencyActivity's four view fields to their layout views after the base binder has
 * run, and clears them on unbind. Each view is looked up as required, so a layout without one of
 * these ids fails at bind time instead of leaving a null field. The cast then checks that the view
 * matches the field's declared type.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class MyDollCurrencyActivity$$ViewBinder<T extends MyDollCurrencyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.currency_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.currency_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.currency_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.currency_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bt_currency_alipay, "field 'mBtAlipay'");
    target.mBtAlipay = finder.castView(view, R.id.bt_currency_alipay, "field 'mBtAlipay'");
    view = finder.findRequiredView(source, R.id.bt_currency_otherpay, "field 'mBtOtherPay'");
    target.mBtOtherPay = finder.castView(view, R.id.bt_currency_otherpay, "field 'mBtOtherPay'");
  }

  /**
   * Runs after the base unbind so the activity no longer holds any of these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvMoney = null;
    target.mListView = null;
    target.mBtAlipay = null;
    target.mBtOtherPay = null;
  }
}
