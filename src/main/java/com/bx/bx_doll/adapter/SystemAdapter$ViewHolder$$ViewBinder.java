/*
 * Binds the three text views of a SystemAdapter row holder. bind looks up each required id in the
 * source and casts it into the matching field. unbind clears the same three fields so the holder
 * no longer refers to the row.
 */
package com.bx.bx_doll.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class SystemAdapter$ViewHolder$$ViewBinder<T extends SystemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is absent from adapter_system, so a layout mismatch
    // surfaces at the first bind.
    view = finder.findRequiredView(source, R.id.tv_system_tongzhi, "field 'tvSystemTongzhi'");
    target.tvSystemTongzhi = finder.castView(view, R.id.tv_system_tongzhi, "field 'tvSystemTongzhi'");
    view = finder.findRequiredView(source, R.id.tv_system_date, "field 'tvSystemDate'");
    target.tvSystemDate = finder.castView(view, R.id.tv_system_date, "field 'tvSystemDate'");
    view = finder.findRequiredView(source, R.id.tv_system_content, "field 'tvSystemContent'");
    target.tvSystemContent = finder.castView(view, R.id.tv_system_content, "field 'tvSystemContent'");
  }

  @Override public void unbind(T target) {
    target.tvSystemTongzhi = null;
    target.tvSystemDate = null;
    target.tvSystemContent = null;
  }
}
