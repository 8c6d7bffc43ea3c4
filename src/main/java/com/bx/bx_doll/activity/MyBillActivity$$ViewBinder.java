/*
 * Binds the balance text view and the pull-to-refresh bill list from the layout onto the
 * activity's fields after the base binder runs. unbind clears both fields after the base unbind.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A missing id makes findRequiredView fail, and its message names the field quoted here.
    view = finder.findRequiredView(source, R.id.bill_balance, "field 'mTvBillBalance'");
    target.mTvBillBalance = finder.castView(view, R.id.bill_balance, "field 'mTvBillBalance'");
    view = finder.findRequiredView(source, R.id.bill_listview, "field 'mBillListview'");
    target.mBillListview = finder.castView(view, R.id.bill_listview, "field 'mBillListview'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTvBillBalance = null;
    target.mBillListview = null;
  }
}
