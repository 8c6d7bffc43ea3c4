/*
 * Fills MeltingRecordFragment's list and tip fields from its inflated view by resource id, and
 * clears both again on unbind.
 */
package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class MeltingRecordFragment$$ViewBinder<T extends com.bx.bx_doll.fragment.MeltingRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the view, and
    // castView does the same if the found view is not the field's type.
    view = finder.findRequiredView(source, R.id.integral_acqure_listview, "field 'mLvDisburse'");
    target.mLvDisburse = finder.castView(view, R.id.integral_acqure_listview, "field 'mLvDisburse'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.text_tip, "field 'mTvNoDate'");
  }

  @Override public void unbind(T target) {
    target.mLvDisburse = null;
    target.mTvNoDate = null;
  }
}
