/*
 * Binds the three text views of a ServicesAdapter row holder. bind finds each required view in the
 * source by id and casts it into tvServiceTongzhi, tvServiceDate or tvServiceContent. unbind sets
 * those same fields back to null.
 */
package com.bx.bx_doll.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class ServicesAdapter$ViewHolder$$ViewBinder<T extends ServicesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing tv_service_tongzhi, or any other missing id, makes findRequiredView fail during
    // binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_service_tongzhi, "field 'tvServiceTongzhi'");
    target.tvServiceTongzhi = finder.castView(view, R.id.tv_service_tongzhi, "field 'tvServiceTongzhi'");
    view = finder.findRequiredView(source, R.id.tv_service_date, "field 'tvServiceDate'");
    target.tvServiceDate = finder.castView(view, R.id.tv_service_date, "field 'tvServiceDate'");
    view = finder.findRequiredView(source, R.id.tv_service_content, "field 'tvServiceContent'");
    target.tvServiceContent = finder.castView(view, R.id.tv_service_content, "field 'tvServiceContent'");
  }

  @Override public void unbind(T target) {
    target.tvServiceTongzhi = null;
    target.tvServiceDate = null;
    target.tvServiceContent = null;
  }
}
