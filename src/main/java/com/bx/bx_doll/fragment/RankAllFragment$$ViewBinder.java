/*
 * Fills RankAllFragment's list and tip fields by resource id from its view, and clears both on
 * unbind.
 */
package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class RankAllFragment$$ViewBinder<T extends RankAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the id is missing or the view cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.rank_all_listview, "field 'mAllListview'");
    target.mAllListview = finder.castView(view, R.id.rank_all_listview, "field 'mAllListview'");
    view = finder.findRequiredView(source, R.id.all_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.all_text_tip, "field 'mTvNoDate'");
  }

  @Override public void unbind(T target) {
    target.mAllListview = null;
    target.mTvNoDate = null;
  }
}
