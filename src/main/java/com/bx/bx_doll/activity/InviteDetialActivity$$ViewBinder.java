/*
 * Looks up the invite-detail screen's views by id and stores them in InviteDetialActivity's
 * fields, then clears those fields again on unbind. Both bind and unbind call the superclass
 * first, so the base activity's own views are handled along with these. The field list here must
 * match the @Bind fields declared in the activity.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.bx.bx_doll.widget.NoScrollViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

public class InviteDetialActivity$$ViewBinder<T extends com.bx.bx_doll.activity.InviteDetialActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field description
    // is what the error names. castView then checks that the view has the declared field type, a
    // SimpleDraweeView in this case.
    view = finder.findRequiredView(source, R.id.draw_detial, "field 'mDrawDetial'");
    target.mDrawDetial = finder.<SimpleDraweeView>castView(view, R.id.draw_detial, "field 'mDrawDetial'");
    view = finder.findRequiredView(source, R.id.tv_detail_yaoqing, "field 'mTvDetialyaoqing'");
    target.mTvDetialyaoqing = finder.<TextView>castView(view, R.id.tv_detail_yaoqing, "field 'mTvDetialyaoqing'");
    view = finder.findRequiredView(source, R.id.tv_detail_huode, "field 'mTvDetialHuode'");
    target.mTvDetialHuode = finder.<TextView>castView(view, R.id.tv_detail_huode, "field 'mTvDetialHuode'");
    view = finder.findRequiredView(source, R.id.rg_detial, "field 'mRgDetial'");
    target.mRgDetial = finder.<RadioGroup>castView(view, R.id.rg_detial, "field 'mRgDetial'");
    view = finder.findRequiredView(source, R.id.rb_detial_intvite, "field 'mRbInvite'");
    target.mRbInvite = finder.<RadioButton>castView(view, R.id.rb_detial_intvite, "field 'mRbInvite'");
    view = finder.findRequiredView(source, R.id.rb_detial_rewards, "field 'mRbRewards'");
    target.mRbRewards = finder.<RadioButton>castView(view, R.id.rb_detial_rewards, "field 'mRbRewards'");
    view = finder.findRequiredView(source, R.id.viewpager_detial, "field 'mViewPagerDetial'");
    target.mViewPagerDetial = finder.<NoScrollViewPager>castView(view, R.id.viewpager_detial, "field 'mViewPagerDetial'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls every field set in bind, so the activity keeps no references to views after unbinding.
    target.mDrawDetial = null;
    target.mTvDetialyaoqing = null;
    target.mTvDetialHuode = null;
    target.mRgDetial = null;
    target.mRbInvite = null;
    target.mRbRewards = null;
    target.mViewPagerDetial = null;
  }
}
