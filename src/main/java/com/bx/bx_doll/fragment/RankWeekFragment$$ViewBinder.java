package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

/**
 * Fills RankWeekFragment's list and tip fields from its view by resource id, and clears them on
 * unbind.
 */
public class RankWeekFragment$$ViewBinder<T extends RankWeekFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing or has the wrong type, this fails with the quoted field name instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.rank_week_listview, "field 'mWeelListview'");
    target.mWeelListview = finder.castView(view, R.id.rank_week_listview, "field 'mWeelListview'");
    view = finder.findRequiredView(source, R.id.week_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.week_text_tip, "field 'mTvNoDate'");
  }

  @Override public void unbind(T target) {
    target.mWeelListview = null;
    target.mTvNoDate = null;
  }
}
