/*
 * Shows one web page inside the app, taking the screen title from the starting intent's "title"
 * extra and the page address from its "url" extra.
 */
package com.bx.bx_doll.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;

/**
 * 网页页面：显示 extra "url" 的网页，标题为 extra "title"
 */
public class MyWebViewActivity extends BaseActivity {

    @Bind(R.id.webview_my)
    WebView mWebView;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("title"));
        // JavaScript is turned on before loadUrl, so scripts already run on the first page loaded.
        mWebView.getSettings().setJavaScriptEnabled(true);
        //在本页面内打开链接
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
