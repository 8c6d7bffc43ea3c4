/*
 * Hosts two fragment pages, melt successes and melt records, in a NoScrollViewPager. A two-button
 * RadioGroup switches between them. initData builds the fragment list and pager adapter, and
 * initWidget attaches the group listener, which maps the checked button to a page index.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BollPagerAdapter;
import com.bx.bx_doll.fragment.MeltingRecordFragment;
import com.bx.bx_doll.fragment.MeltingSuccessFragment;
import com.bx.bx_doll.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 熔炼柜
 */

public class MeltingTankActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @Bind(R.id.rg_integral)
    RadioGroup mRgIntegral;
    @Bind(R.id.rb_integral_acquiring)
    RadioButton mRbIntegralAcquire;
    @Bind(R.id.rb_integral_disbursement)
    RadioButton mRbIntegralDisburse;
    @Bind(R.id.viewpager_integral)
    NoScrollViewPager mViewPagerIntegral;
    /**
     * Set to 1 or 2 together with the page switch, matching the first or second tab.
     */
    private int type = 1;
    private ArrayList<Fragment> mList;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_melting_tank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("熔炼柜");
        mList = new ArrayList<>();
        // The order of this list fixes the page indexes: 0 is the success fragment and 1 is the
        // record fragment, which onCheckedChanged relies on.
        mList.add(new MeltingSuccessFragment());
        mList.add(new MeltingRecordFragment());
        // The support fragment manager is used because the pages are support-library Fragments.
        mViewPagerIntegral.setAdapter(new BollPagerAdapter(getSupportFragmentManager(), mList));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRgIntegral.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first button selects page 0 and the second selects page 1. Any other id leaves the
        // page and type unchanged.
        switch (checkedId) {
            case R.id.rb_integral_acquiring:
                type = 1;
                mViewPagerIntegral.setCurrentItem(0);
                break;
            case R.id.rb_integral_disbursement:
                type = 2;
                mViewPagerIntegral.setCurrentItem(1);
                break;
        }
    }
}
