/*
 * Fills MeltingSuccessFragment's list and tip fields from its view by resource id, and nulls them
 * when the fragment unbinds.
 */
package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class MeltingSuccessFragment$$ViewBinder<T extends MeltingSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here, naming the quoted field, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.integral_acqure_listview, "field 'mLvAcqure'");
    target.mLvAcqure = finder.castView(view, R.id.integral_acqure_listview, "field 'mLvAcqure'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.text_tip, "field 'mTvNoDate'");
  }

  @Override public void unbind(T target) {
    target.mLvAcqure = null;
    target.mTvNoDate = null;
  }
}
