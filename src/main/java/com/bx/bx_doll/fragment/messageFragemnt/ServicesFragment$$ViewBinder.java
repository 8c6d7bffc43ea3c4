/*
 * Binds ServicesFragment's list, empty-state text and empty-state layout by id from the source
 * view, failing if an id is missing, and nulls all three on unbind. The ids match
 * FeedListFragment's binder because both fragments inflate the same layout.
 */
package com.bx.bx_doll.fragment.messageFragemnt;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class ServicesFragment$$ViewBinder<T extends com.bx.bx_doll.fragment.messageFragemnt.ServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_listview, "field 'mLvSerVice'");
    target.mLvSerVice = finder.castView(view, R.id.system_listview, "field 'mLvSerVice'");
    view = finder.findRequiredView(source, R.id.message_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.message_text_tip, "field 'mTvNoDate'");
    view = finder.findRequiredView(source, R.id.ll_system_nodata, "field 'mLlNoDate'");
    target.mLlNoDate = finder.castView(view, R.id.ll_system_nodata, "field 'mLlNoDate'");
  }

  @Override public void unbind(T target) {
    target.mLvSerVice = null;
    target.mTvNoDate = null;
    target.mLlNoDate = null;
  }
}
