/*
 * Binds the five title-bar views of a BaseActivity, or any subclass, from a source by resource id,
 * and clears the same fields again on unbind.
 */
package com.bx.bx_doll.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without any of these five ids fails during
   * binding instead of leaving a null field. castView converts each found view to the field's
   * declared TextView or ImageView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.img_info, "field 'imgInfo'");
    target.imgInfo = finder.castView(view, R.id.img_info, "field 'imgInfo'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the target no longer holds views from a
   * torn-down layout.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.tvOk = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.imgInfo = null;
  }
}
