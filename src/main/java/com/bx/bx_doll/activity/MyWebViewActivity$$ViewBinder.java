/*
 * Binds MyWebViewActivity's WebView field to the required webview_my view after the base binder
 * runs, failing at bind time if the layout lacks that view, and sets the field back to null on
 * unbind.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class MyWebViewActivity$$ViewBinder<T extends MyWebViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.webview_my, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_my, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mWebView = null;
  }
}
