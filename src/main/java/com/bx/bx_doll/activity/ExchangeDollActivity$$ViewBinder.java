/*
 * Binds the point label and the three option views of ExchangeDollActivity to its fields, and
 * nulls them on unbind.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ExchangeDollActivity$$ViewBinder<T extends ExchangeDollActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * After the base binder runs, each id is looked up in source and cast to the field's type.
   * findRequiredView throws, naming the quoted field, if the layout lacks the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_exchange_point, "field 'mTvExchangePoint'");
    target.mTvExchangePoint = finder.castView(view, R.id.tv_exchange_point, "field 'mTvExchangePoint'");
    view = finder.findRequiredView(source, R.id.exchange_one, "field 'mTvExchangeOne'");
    target.mTvExchangeOne = finder.castView(view, R.id.exchange_one, "field 'mTvExchangeOne'");
    view = finder.findRequiredView(source, R.id.exchange_two, "field 'mTvExchangeTwo'");
    target.mTvExchangeTwo = finder.castView(view, R.id.exchange_two, "field 'mTvExchangeTwo'");
    view = finder.findRequiredView(source, R.id.exchange_three, "field 'mTvExchangeThree'");
    target.mTvExchangeThree = finder.castView(view, R.id.exchange_three, "field 'mTvExchangeThree'");
  }

  /**
   * Clears the four fields after the base binder clears its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvExchangePoint = null;
    target.mTvExchangeOne = null;
    target.mTvExchangeTwo = null;
    target.mTvExchangeThree = null;
  }
}
