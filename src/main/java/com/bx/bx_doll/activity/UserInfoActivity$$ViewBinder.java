/*
 * Binds the profile screen's fourteen views onto the activity's fields and clears them again,
 * layered on the base activity's binder. bind() looks up each view by resource id in the given
 * source and casts it to the field's type, and unbind() nulls the same fields after the base
 * binder has run.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The base binder runs first so the inherited fields are set before these. Each lookup is
   * required: a missing id or a view of the wrong type stops binding with an error whose text
   * names the field, such as field 'mUserScroll'.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup and only carries the view from the find to the cast.
    View view;
    view = finder.findRequiredView(source, R.id.user_scroll, "field 'mUserScroll'");
    target.mUserScroll = finder.castView(view, R.id.user_scroll, "field 'mUserScroll'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'mImghead'");
    target.mImghead = finder.castView(view, R.id.user_head, "field 'mImghead'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'mTvid'");
    target.mTvid = finder.castView(view, R.id.user_id, "field 'mTvid'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.user_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.user_binum, "field 'mTvBinum'");
    target.mTvBinum = finder.castView(view, R.id.user_binum, "field 'mTvBinum'");
    view = finder.findRequiredView(source, R.id.user_paiming, "field 'mTvPaiming'");
    target.mTvPaiming = finder.castView(view, R.id.user_paiming, "field 'mTvPaiming'");
    view = finder.findRequiredView(source, R.id.user_llwwb, "field 'mLlwwb'");
    target.mLlwwb = finder.castView(view, R.id.user_llwwb, "field 'mLlwwb'");
    view = finder.findRequiredView(source, R.id.user_llzhangdan, "field 'mLlZhangdan'");
    target.mLlZhangdan = finder.castView(view, R.id.user_llzhangdan, "field 'mLlZhangdan'");
    view = finder.findRequiredView(source, R.id.user_llpaiming, "field 'mLlPaiming'");
    target.mLlPaiming = finder.castView(view, R.id.user_llpaiming, "field 'mLlPaiming'");
    view = finder.findRequiredView(source, R.id.user_llwawa, "field 'mLlWawa'");
    target.mLlWawa = finder.castView(view, R.id.user_llwawa, "field 'mLlWawa'");
    view = finder.findRequiredView(source, R.id.user_llwdyqm, "field 'mLlWdyqm'");
    target.mLlWdyqm = finder.castView(view, R.id.user_llwdyqm, "field 'mLlWdyqm'");
    view = finder.findRequiredView(source, R.id.user_llsryqm, "field 'mLlSryqm'");
    target.mLlSryqm = finder.castView(view, R.id.user_llsryqm, "field 'mLlSryqm'");
    view = finder.findRequiredView(source, R.id.user_llshezhi, "field 'mLlSetting'");
    target.mLlSetting = finder.castView(view, R.id.user_llshezhi, "field 'mLlSetting'");
    view = finder.findRequiredView(source, R.id.user_llfankui, "field 'mLlFeedBack'");
    target.mLlFeedBack = finder.castView(view, R.id.user_llfankui, "field 'mLlFeedBack'");
  }

  /**
   * Nulls every field set in bind() so the activity no longer holds its views. The order matches
   * bind() but does not matter.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mUserScroll = null;
    target.mImghead = null;
    target.mTvid = null;
    target.mTvName = null;
    target.mTvBinum = null;
    target.mTvPaiming = null;
    target.mLlwwb = null;
    target.mLlZhangdan = null;
    target.mLlPaiming = null;
    target.mLlWawa = null;
    target.mLlWdyqm = null;
    target.mLlSryqm = null;
    target.mLlSetting = null;
    target.mLlFeedBack = null;
  }
}
