/*
 * Binds the three text fields of FeedBackAdapters.ViewHolder2 (time, state and content) through
 * ButterKnife and nulls them on unbind; the ids are the same ones FeedBackAdapters.ViewHolder uses
 * for those fields.
 */
package com.bx.bx_doll.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class FeedBackAdapters$ViewHolder2$$ViewBinder<T extends FeedBackAdapters.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view must exist in the bound layout, or binding fails and names the field.
    view = finder.findRequiredView(source, R.id.tv_addtime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_addtime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvState = null;
    target.mTvContent = null;
  }
}
