/*
 * Binds MyBollActivity's seven view fields to views found in the source by id, after the base
 * binder has handled the inherited ones, and clears them again on unbind. For each field,
 * findRequiredView looks the id up in the source and castView converts the view to the field's
 * type. The quoted field name is the label used in the error raised when a view is missing or of
 * the wrong type.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.bx.bx_doll.widget.NoScrollViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyBollActivity$$ViewBinder<T extends MyBollActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Calls super.bind first so the base activity's fields are set before these. Every lookup is
   * required, so a layout without one of these ids fails here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.myboll_head, "field 'mSimpleHead'");
    target.mSimpleHead = finder.castView(view, R.id.myboll_head, "field 'mSimpleHead'");
    view = finder.findRequiredView(source, R.id.boll_tv_name, "field 'mTvBollName'");
    target.mTvBollName = finder.castView(view, R.id.boll_tv_name, "field 'mTvBollName'");
    view = finder.findRequiredView(source, R.id.boll_tv_time, "field 'mTvBollTime'");
    target.mTvBollTime = finder.castView(view, R.id.boll_tv_time, "field 'mTvBollTime'");
    view = finder.findRequiredView(source, R.id.boll_radioGroup, "field 'mRgBoll'");
    target.mRgBoll = finder.castView(view, R.id.boll_radioGroup, "field 'mRgBoll'");
    view = finder.findRequiredView(source, R.id.rb_boll_success, "field 'mRbSuccess'");
    target.mRbSuccess = finder.castView(view, R.id.rb_boll_success, "field 'mRbSuccess'");
    view = finder.findRequiredView(source, R.id.rb_boll_failed, "field 'mRbFailed'");
    target.mRbFailed = finder.castView(view, R.id.rb_boll_failed, "field 'mRbFailed'");
    view = finder.findRequiredView(source, R.id.myboll_viewpager, "field 'mViewPagerboll'");
    target.mViewPagerboll = finder.castView(view, R.id.myboll_viewpager, "field 'mViewPagerboll'");
  }

  /**
   * Nulls the same seven fields that bind assigned, after the base fields are released, so the
   * activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSimpleHead = null;
    target.mTvBollName = null;
    target.mTvBollTime = null;
    target.mRgBoll = null;
    target.mRbSuccess = null;
    target.mRbFailed = null;
    target.mViewPagerboll = null;
  }
}
