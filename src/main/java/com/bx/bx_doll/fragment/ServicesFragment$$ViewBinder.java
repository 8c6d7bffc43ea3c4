/*
 * Binds the two view fields of a ServicesFragment to views found by id in the given source, and
 * clears both fields again on unbind.
 */
package com.bx.bx_doll.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ServicesFragment$$ViewBinder<T extends ServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.service_listview, "field 'mLvSerVice'");
    target.mLvSerVice = finder.castView(view, R.id.service_listview, "field 'mLvSerVice'");
    view = finder.findRequiredView(source, R.id.service_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.service_text_tip, "field 'mTvNoDate'");
  }

  /**
   * Nulls both fields so the fragment keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.mLvSerVice = null;
    target.mTvNoDate = null;
  }
}
