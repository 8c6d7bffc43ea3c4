/*
 * ButterKnife can bind view fields only after setRootView has set a layout, so a subclass that
 * sets its layout elsewhere gets no bound views. All hooks are empty, so overriding any of them is
 * optional.
 */
package com.bx.frame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of every screen: onCreate sets the content view (setRootView), binds the views, then runs
 * initData() and initWidget(); clicks registered with this go to widgetClick(View).
 */
public class BxBaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        ButterKnife.bind(this);
        initData();
        initWidget();
    }

    public void setRootView() {
    }

    public void initData() {
    }

    public void initWidget() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}
