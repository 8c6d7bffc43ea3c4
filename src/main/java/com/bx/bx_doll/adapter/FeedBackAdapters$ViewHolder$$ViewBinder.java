/*
 * Binds the five view fields of FeedBackAdapters.ViewHolder to their views through ButterKnife,
 * including the reply area layout and its reply text, and clears them on unbind.
 */
package com.bx.bx_doll.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class FeedBackAdapters$ViewHolder$$ViewBinder<T extends FeedBackAdapters.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing from the row
    // layout; castView then converts the view to the field's type, here the reply area as a
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_feed, "field 'mLLFeed'");
    target.mLLFeed = finder.castView(view, R.id.ll_feed, "field 'mLLFeed'");
    view = finder.findRequiredView(source, R.id.tv_addtime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_addtime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_replaycontent, "field 'mTvReplay'");
    target.mTvReplay = finder.castView(view, R.id.tv_replaycontent, "field 'mTvReplay'");
  }

  @Override
  public void unbind(T target) {
    target.mLLFeed = null;
    target.mTvTime = null;
    target.mTvState = null;
    target.mTvContent = null;
    target.mTvReplay = null;
  }
}
