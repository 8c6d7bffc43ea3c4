/*
 * Binds the tab group, its two radio buttons and the pager of MeltingTankActivity to the fields
 * marked @Bind, and clears them on unbind. The parent binder handles the base activity's views
 * first. Each id is looked up as a required view and cast to its field's type, so a missing view
 * stops binding with an error.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.bx.bx_doll.widget.NoScrollViewPager;

public class MeltingTankActivity$$ViewBinder<T extends MeltingTankActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rg_integral, "field 'mRgIntegral'");
    // The RadioGroup and both RadioButtons are bound separately because the activity listens on
    // the group and keeps the buttons as fields.
    target.mRgIntegral = finder.castView(view, R.id.rg_integral, "field 'mRgIntegral'");
    view = finder.findRequiredView(source, R.id.rb_integral_acquiring, "field 'mRbIntegralAcquire'");
    target.mRbIntegralAcquire = finder.castView(view, R.id.rb_integral_acquiring, "field 'mRbIntegralAcquire'");
    view = finder.findRequiredView(source, R.id.rb_integral_disbursement, "field 'mRbIntegralDisburse'");
    target.mRbIntegralDisburse = finder.castView(view, R.id.rb_integral_disbursement, "field 'mRbIntegralDisburse'");
    view = finder.findRequiredView(source, R.id.viewpager_integral, "field 'mViewPagerIntegral'");
    target.mViewPagerIntegral = finder.castView(view, R.id.viewpager_integral, "field 'mViewPagerIntegral'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are nulled after the parent unbinds, so the activity no longer holds its views.
    target.mRgIntegral = null;
    target.mRbIntegralAcquire = null;
    target.mRbIntegralDisburse = null;
    target.mViewPagerIntegral = null;
  }
}
