/*
 * Shows the details of one withdrawal, taking every value from string extras in the launching
 * intent. The state text is coloured by its value, and tapping the phone number opens the dialer
 * with that number filled in.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;

/**
 * 提现详情
 */
public class CrashDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_tixian_name) TextView mTvCrashName;
    @Bind(R.id.tv_tixian_account) TextView mTvCrashAccount;
    @Bind(R.id.tv_tixian_money) TextView mtvCrashMoney;
    @Bind(R.id.tv_tixian_state) TextView mTvCrashState;
    @Bind(R.id.tv_tixian_dakuan) TextView mTvCrashDakuan;
    @Bind(R.id.tv_tixian_time) TextView mTvCrashTime;
    @Bind(R.id.tv_crash_note) TextView mTvCrashNote;
    @Bind(R.id.tv_crash_phone) TextView mTvCrashPhone;
    /**
     * Callers must put each value as a String extra under these keys, because initData reads every
     * one of them with getStringExtra.
     */
    public static final String KEY_CRASH_NAME = "crashname";
    public static final String KEY_CRASH_ACCOUNT = "crashaccount";
    public static final String KEY_CRASH_MONEY = "crashmoney";
    public static final String KEY_CRASH_STATE = "crashstate";
    public static final String KEY_CRASH_DAKUAN = "crashdakuan";
    public static final String KEY_CRASH_TIME = "crashtime";
    public static final String KEY_CRASH_NOTE = "note";
    public static final String KEY_CRASH_PHONE = "crashphone";


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_crash_detial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("提现详情");
        Intent intent = getIntent();
        String name = intent.getStringExtra(KEY_CRASH_NAME);
        String account = intent.getStringExtra(KEY_CRASH_ACCOUNT);
        String money = intent.getStringExtra(KEY_CRASH_MONEY);
        String state = intent.getStringExtra(KEY_CRASH_STATE);
        String dkdate = intent.getStringExtra(KEY_CRASH_DAKUAN);
        String time = intent.getStringExtra(KEY_CRASH_TIME);
        String note = intent.getStringExtra(KEY_CRASH_NOTE);
        String phone = intent.getStringExtra(KEY_CRASH_PHONE);

        mTvCrashName.setText(name);
        mTvCrashAccount.setText(account);
        // Wraps the amount as a deduction, so a money extra of "50" displays as "- 50 元".
        mtvCrashMoney.setText("- "+ money +" 元");
        mTvCrashState.setText(state);
        // Paid, pending and rejected states get purple, green and red respectively; any other
        // state text keeps the layout's default colour.
        if (state.equals("已打款")){
            mTvCrashState.setTextColor(getResources().getColor(R.color.purple));
        }else if (state.equals("待打款")){
            mTvCrashState.setTextColor(getResources().getColor(R.color.green_bg));
        }else if (state.equals("已驳回")){
            mTvCrashState.setTextColor(getResources().getColor(R.color.red));
        }
        mTvCrashDakuan.setText(dkdate);
        mTvCrashTime.setText(time);
        mTvCrashNote.setText(note);
        mTvCrashPhone.setText(phone);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Only the phone view is registered, so onClick handles just that id and falls through to
        // default for anything else.
        mTvCrashPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_crash_phone://提现人电话
                //启动拨打
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ mTvCrashPhone.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
