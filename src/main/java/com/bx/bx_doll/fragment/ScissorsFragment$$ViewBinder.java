/*
 * Binds the four views of ScissorsFragment by id from the source view and clears them again. bind
 * looks up each id with findRequiredView, which fails when the id is absent, then casts the view
 * to the field's declared type. unbind nulls the same four fields, so the fragment keeps no view
 * references after its view is gone.
 */
package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class ScissorsFragment$$ViewBinder<T extends com.bx.bx_doll.fragment.ScissorsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to describe the field if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.fragmentball_scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.fragmentball_scroll, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.fragment_doll_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.fragment_doll_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.viewpager_banner, "field 'mVpBanner'");
    target.mVpBanner = finder.castView(view, R.id.viewpager_banner, "field 'mVpBanner'");
    view = finder.findRequiredView(source, R.id.ly_dots, "field 'lydots'");
    target.lydots = finder.castView(view, R.id.ly_dots, "field 'lydots'");
  }

  @Override public void unbind(T target) {
    target.mScroll = null;
    target.mGridView = null;
    target.mVpBanner = null;
    target.lydots = null;
  }
}
