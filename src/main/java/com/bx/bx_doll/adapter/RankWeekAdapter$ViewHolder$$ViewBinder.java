/*
 * Binds the four views of a RankWeekAdapter row holder. bind finds each required view by id in the
 * source and casts it into the matching holder field. unbind nulls the same four fields. The
 * holder constructor's ButterKnife.bind call reaches this binder through the holder's class name.
 */
package com.bx.bx_doll.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class RankWeekAdapter$ViewHolder$$ViewBinder<T extends RankWeekAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the row layout lacks the id, so a field is never left
    // null. The quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.week_name, "field 'tvWeekName'");
    target.tvWeekName = finder.castView(view, R.id.week_name, "field 'tvWeekName'");
    view = finder.findRequiredView(source, R.id.week_num, "field 'tvWeeknum'");
    target.tvWeeknum = finder.castView(view, R.id.week_num, "field 'tvWeeknum'");
    view = finder.findRequiredView(source, R.id.week_paiming, "field 'tvWeekrank'");
    target.tvWeekrank = finder.castView(view, R.id.week_paiming, "field 'tvWeekrank'");
    view = finder.findRequiredView(source, R.id.week_head, "field 'imgWeekhead'");
    target.imgWeekhead = finder.castView(view, R.id.week_head, "field 'imgWeekhead'");
  }

  @Override public void unbind(T target) {
    target.tvWeekName = null;
    target.tvWeeknum = null;
    target.tvWeekrank = null;
    target.imgWeekhead = null;
  }
}
