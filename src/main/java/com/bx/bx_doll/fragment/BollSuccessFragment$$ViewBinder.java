/*
 * Fills the fragment's pull-to-refresh list and empty-state text view from the inflated layout by
 * resource id, treating a missing view as an error. Unbind sets both back to null so no stale view
 * references remain.
 */
package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class BollSuccessFragment$$ViewBinder<T extends BollSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boll_success_listview, "field 'mLvBollSuccess'");
    target.mLvBollSuccess = finder.castView(view, R.id.boll_success_listview, "field 'mLvBollSuccess'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.text_tip, "field 'mTvNoDate'");
  }

  @Override
  public void unbind(T target) {
    target.mLvBollSuccess = null;
    target.mTvNoDate = null;
  }
}
