/*
 * Copies the list view and the empty-state text view from the bound layout into the fragment's
 * fields by id, failing if either is missing. Unbind clears both fields so the fragment stops
 * holding destroyed views.
 */
package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class BollFailedFragment$$ViewBinder<T extends BollFailedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boll_failed_listview, "field 'mLvBollFailed'");
    target.mLvBollFailed = finder.castView(view, R.id.boll_failed_listview, "field 'mLvBollFailed'");
    view = finder.findRequiredView(source, R.id.boll_failed_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.boll_failed_text_tip, "field 'mTvNoDate'");
  }

  @Override
  public void unbind(T target) {
    target.mLvBollFailed = null;
    target.mTvNoDate = null;
  }
}
