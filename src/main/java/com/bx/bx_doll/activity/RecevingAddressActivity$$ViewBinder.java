/*
 * Binds the address picker's views. After the base binder runs, it finds the pull-to-refresh list
 * and the add button by id and casts each one, failing with the quoted field name if a view is
 * missing or of another type. unbind clears both fields after the base class clears its own.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RecevingAddressActivity$$ViewBinder<T extends RecevingAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.receving_listview, "field 'mLvReceving'");
    target.mLvReceving = finder.castView(view, R.id.receving_listview, "field 'mLvReceving'");
    view = finder.findRequiredView(source, R.id.receving_add, "field 'mBtRecevinAdd'");
    target.mBtRecevinAdd = finder.castView(view, R.id.receving_add, "field 'mBtRecevinAdd'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mLvReceving = null;
    target.mBtRecevinAdd = null;
  }
}
