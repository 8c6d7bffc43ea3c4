/*
 * Lays out activity_exchange_doll, binds its point label and three option views, and shows a fixed
 * point value. None of these views has a click case of its own.
 */
package com.bx.bx_doll.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;

/**
 * 兑换娃娃币
 */
public class ExchangeDollActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_exchange_point)
    TextView mTvExchangePoint;
    @Bind(R.id.exchange_one)
    TextView mTvExchangeOne;
    @Bind(R.id.exchange_two)
    TextView mTvExchangeTwo;
    @Bind(R.id.exchange_three)
    TextView mTvExchangeThree;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_exchange_doll);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("兑换娃娃币");
        // The point label is set to the fixed text 10, and nothing in this class changes it
        // afterwards.
        mTvExchangePoint.setText("10");



    }

    @Override
    public void initWidget() {
        super.initWidget();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The switch has no cases, so every click gets only the base class's handling.
        switch (v.getId()) {

        }
    }
}
