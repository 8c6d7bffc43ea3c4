/*
 * Finds the ranking screen's views in source, casts each one to its declared type and stores it on
 * the target after the base binder runs, so MyRankingActivity can use them once bound. The fields
 * fall into four groups: the user's own avatar and name, and the three podium slots with avatar,
 * name and present text for first, second and third. The other two are the weekly and overall rank
 * labels, and the tab controls: a radio group, its two buttons and the pager they switch. unbind
 * clears the same fields after the base unbind.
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

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MyRankingActivity$$ViewBinder<T extends MyRankingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup, and each value is read only by the castView
    // call right after it.
    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view has another class. The quoted field name is used in that message.
    view = finder.findRequiredView(source, R.id.rank_simplehead, "field 'mSimpleHead'");
    target.mSimpleHead = finder.<SimpleDraweeView>castView(view, R.id.rank_simplehead, "field 'mSimpleHead'");
    view = finder.findRequiredView(source, R.id.img_rank_first, "field 'mImgFirst'");
    target.mImgFirst = finder.<SimpleDraweeView>castView(view, R.id.img_rank_first, "field 'mImgFirst'");
    view = finder.findRequiredView(source, R.id.img_rank_second, "field 'mImgSecond'");
    target.mImgSecond = finder.<SimpleDraweeView>castView(view, R.id.img_rank_second, "field 'mImgSecond'");
    view = finder.findRequiredView(source, R.id.img_rank_third, "field 'mImgThird'");
    target.mImgThird = finder.<SimpleDraweeView>castView(view, R.id.img_rank_third, "field 'mImgThird'");
    view = finder.findRequiredView(source, R.id.tv_first_name, "field 'mTvFiName'");
    target.mTvFiName = finder.<TextView>castView(view, R.id.tv_first_name, "field 'mTvFiName'");
    view = finder.findRequiredView(source, R.id.tv_second_name, "field 'mTvSeName'");
    target.mTvSeName = finder.<TextView>castView(view, R.id.tv_second_name, "field 'mTvSeName'");
    view = finder.findRequiredView(source, R.id.tv_third_name, "field 'mTvThName'");
    target.mTvThName = finder.<TextView>castView(view, R.id.tv_third_name, "field 'mTvThName'");
    // The present texts are bound here from first to third, while the activity declares them in
    // reverse order. Field order has no effect on binding.
    view = finder.findRequiredView(source, R.id.tv_first_present, "field 'mTvFiPresent'");
    target.mTvFiPresent = finder.<TextView>castView(view, R.id.tv_first_present, "field 'mTvFiPresent'");
    view = finder.findRequiredView(source, R.id.tv_second_present, "field 'mTvSePresent'");
    target.mTvSePresent = finder.<TextView>castView(view, R.id.tv_second_present, "field 'mTvSePresent'");
    view = finder.findRequiredView(source, R.id.tv_third_present, "field 'mTvThPresent'");
    target.mTvThPresent = finder.<TextView>castView(view, R.id.tv_third_present, "field 'mTvThPresent'");
    view = finder.findRequiredView(source, R.id.rank_tv_name, "field 'mTvRankName'");
    target.mTvRankName = finder.<TextView>castView(view, R.id.rank_tv_name, "field 'mTvRankName'");
    view = finder.findRequiredView(source, R.id.rank_tv_weel, "field 'mTvRankweek'");
    target.mTvRankweek = finder.<TextView>castView(view, R.id.rank_tv_weel, "field 'mTvRankweek'");
    view = finder.findRequiredView(source, R.id.rank_tv_all, "field 'mTvRankAll'");
    target.mTvRankAll = finder.<TextView>castView(view, R.id.rank_tv_all, "field 'mTvRankAll'");
    view = finder.findRequiredView(source, R.id.rank_radioGroup, "field 'mRgRank'");
    target.mRgRank = finder.<RadioGroup>castView(view, R.id.rank_radioGroup, "field 'mRgRank'");
    // Both radio buttons are bound as fields as well as the group, although tab changes reach the
    // activity through the group's checked id.
    view = finder.findRequiredView(source, R.id.rb_rank_week, "field 'mRbWeek'");
    target.mRbWeek = finder.<RadioButton>castView(view, R.id.rb_rank_week, "field 'mRbWeek'");
    view = finder.findRequiredView(source, R.id.rb_rank_all, "field 'mRbAll'");
    target.mRbAll = finder.<RadioButton>castView(view, R.id.rb_rank_all, "field 'mRbAll'");
    view = finder.findRequiredView(source, R.id.rank_viewpager, "field 'mViewPagerRank'");
    target.mViewPagerRank = finder.<NoScrollViewPager>castView(view, R.id.rank_viewpager, "field 'mViewPagerRank'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is cleared here, so the activity keeps no view references once
    // unbound. Any field added to bind needs a matching line here.
    target.mSimpleHead = null;
    target.mImgFirst = null;
    target.mImgSecond = null;
    target.mImgThird = null;
    target.mTvFiName = null;
    target.mTvSeName = null;
    target.mTvThName = null;
    target.mTvFiPresent = null;
    target.mTvSePresent = null;
    target.mTvThPresent = null;
    target.mTvRankName = null;
    target.mTvRankweek = null;
    target.mTvRankAll = null;
    target.mRgRank = null;
    target.mRbWeek = null;
    target.mRbAll = null;
    target.mViewPagerRank = null;
  }
}
