/*
 * Finds the address list view and the empty-state text view in the activity's layout and stores
 * them on its bound fields, after the base binder has bound its own views; unbind clears the same
 * two fields.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ManageAddressActivity$$ViewBinder<T extends ManageAddressActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name is
    // what that error reports.
    view = finder.findRequiredView(source, R.id.manage_address_listview, "field 'mLvManage'");
    target.mLvManage = finder.castView(view, R.id.manage_address_listview, "field 'mLvManage'");
    view = finder.findRequiredView(source, R.id.manage_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.manage_text_tip, "field 'mTvNoDate'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mLvManage = null;
    target.mTvNoDate = null;
  }
}
