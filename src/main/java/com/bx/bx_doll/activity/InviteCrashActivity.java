/*
 * Lets the user submit a cash application against their balance and browse their past applications
 * page by page. initData fills the name, account and balance labels from the login state and loads
 * the first page of records. initWidget wires up the list's two-way pull-to-refresh, the submit
 * view, and a text watcher that enables submitting only while the amount field has text. A click
 * validates the amount before getCrashData posts it. getCrashRecordData posts the current page
 * number and either replaces or extends the adapter's rows depending on pages.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.activity.userActivity.ChangePayActivity;
import com.bx.bx_doll.adapter.InviteCrashAdapter;
import com.bx.bx_doll.entity.crash.ApplyCashClient;
import com.bx.bx_doll.entity.crash.ApplyCashInfo;
import com.bx.bx_doll.entity.crash.ApplyCashService;
import com.bx.bx_doll.entity.crash.GetApplyCashListClient;
import com.bx.bx_doll.entity.crash.GetApplyCashListService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class InviteCrashActivity extends BaseActivity
        implements View.OnClickListener {

    @Bind(R.id.tv_crash_name)
    TextView mTvCrashName;
    @Bind(R.id.tv_crash_account)
    TextView mTvCrashAccount;
    @Bind(R.id.tv_crash_money)
    EditText mEtCrashMoney;
    @Bind(R.id.tv_crash_yue)
    TextView mTvCrashYue;
    @Bind(R.id.bt_crash)
    TextView mBtCrash;
    @Bind(R.id.lv_crash_record)
    PullToRefreshListView mLvCrash;
    @Bind(R.id.crash_text_tip)
    TextView mTvNoDate;

    private InviteCrashAdapter mCrashAdapter;
    /**
     * Page number sent with every record request. A value of 1 makes the response replace the
     * list, and any higher value appends to it.
     */
    private int pages = 1;
    /**
     * Trimmed amount text captured by onClick; getCrashData sends it as both amount and money.
     */
    private String money;
    private double moneyYue;
    private double ss;
    /**
     * Parsed from the login state's cash string when that string is non-empty; an empty string
     * leaves it at 0.0.
     */
    private double cashBalance;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_intvite_crash);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("提现");
        mTvCrashName.setText(app.getLoginState().getAccountname());
        mTvCrashAccount.setText(app.getLoginState().getAccount());
        if(!app.getLoginState().getCash().equals("")){
            cashBalance = Double.parseDouble(app.getLoginState().getCash());
        }
        // The label shows the raw string, so an empty cash value shows no amount rather than 0.
        mTvCrashYue.setText("当前账户余额"+app.getLoginState().getCash()+"元");
        // Runs with pages still at its initial 1, so the first response fills the list rather than
        // appending to it.
        getCrashRecordData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mCrashAdapter = new InviteCrashAdapter(this);
        mLvCrash.setAdapter(mCrashAdapter);
        mBtCrash.setOnClickListener(this);
        // BOTH allows pulling from either end. Pulling down restarts at page 1, pulling up
        // requests the next page, and both share the pages field.
        mLvCrash.setMode(PullToRefreshBase.Mode.BOTH);
        mLvCrash.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getCrashRecordData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages++;
                getCrashRecordData();
            }
        });
        mEtCrashMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing after a failed validation is what re-enables the submit view, since each
                // failing branch in onClick disables it. Any non-empty text turns it red and
                // clickable; clearing the field greys it out.
                if(s!=null && !s.toString().equals("")){
                    mBtCrash.setEnabled(true);
                    mBtCrash.setBackground(getResources().getDrawable(R.drawable.shape_red));
                }else{
                    mBtCrash.setEnabled(false);
                    mBtCrash.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_crash:
                money = mEtCrashMoney.getText().toString().trim();
                // The checks run in order and stop at the first failure, each one disabling the
                // submit view. An empty name opens ChangePayActivity, and an empty account
                // disables the view without any message.
                if(mTvCrashName.getText().toString().equals("")){
                    // No payout account set up yet
                    mBtCrash.setEnabled(false);
                    Intent intent = new Intent(InviteCrashActivity.this,ChangePayActivity.class);
                    startActivity(intent);
                }else if(mTvCrashAccount.getText().toString().equals("")){
                    mBtCrash.setEnabled(false);
                }else if(money.equals("")){
                    mBtCrash.setEnabled(false);
                    showMessage("请输入提现金额");
                }else if(!isInteger(money)){
                    mBtCrash.setEnabled(false);
                    showMessage("请输入整数金额");
                }else if(Integer.valueOf(money) < 2000){
                    mBtCrash.setEnabled(false);
                    showMessage("最低提现金额2000");
                }else{
                    mBtCrash.setEnabled(true);
                    getCrashData();

                }
                break;
        }
    }

    /**
     * Returns true exactly when Integer.parseInt accepts the whole string, so decimals, inner
     * spaces and overflowing values all give false.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Sends the validated amount with the login state's auth code, and its nickname as the
     * applicant. The click handler must set money before calling this.
     */
    private void getCrashData() {
        ApplyCashClient applyCashClient = new ApplyCashClient();
        applyCashClient.setAuthCode(app.getLoginState().getAuthCode());
        applyCashClient.setApplyer(app.getLoginState().getNickname());
        applyCashClient.setAmount(money);
        applyCashClient.setMoney(money);
        Log.v("applyCashService",""+money);

        MyBxHttp.getBXhttp().post("https://service.example/payAction/service.do", applyCashClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                ApplyCashService applyCashService = Parser.getSingleton().getParserServiceEntity(ApplyCashService.class, result);

                if(applyCashService != null){
                    Log.v("applyCashService",""+applyCashService.getStatus());
                    // Any status other than 2002003 goes through the login-state check
                    if(!applyCashService.getStatus().equals("2002003")){
                        MyApplication.loginState(InviteCrashActivity.this,applyCashService);
                    }
                    // Shown for every parsed response, whatever the status. A null parse result
                    // and a network failure both show nothing.
                    showMessage(applyCashService.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Posts the page number currently in pages. The first load and both refresh directions come
     * through here, and every outcome ends the list's refresh.
     */
    private void getCrashRecordData() {

        GetApplyCashListClient getApplyCashListClient = new GetApplyCashListClient();
        getApplyCashListClient.setAuthCode(app.getLoginState().getAuthCode());
        getApplyCashListClient.setPages(pages);

        MyBxHttp.getBXhttp().post("https://service.example/payAction/service.do", getApplyCashListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                GetApplyCashListService getApplyCashListService = Parser.getSingleton().getParserServiceEntity(GetApplyCashListService.class, result);
                if(getApplyCashListService != null){
                    Log.v("getApplyCashListService",""+getApplyCashListService.getStatus());
                    // 2002004: record list returned; first page replaces, later pages append
                    if(getApplyCashListService.getStatus().equals("2002004")){
                        List<ApplyCashInfo> crashResult = getApplyCashListService.getResults();
                        // The first load and a pull-down both arrive with pages at 1, so they
                        // discard the old rows. A pull-up to page 3 appends that page's rows after
                        // pages 1 and 2.
                        if(pages == 1){
                            mCrashAdapter.setData(crashResult);
                        }else{
                            mCrashAdapter.addData(crashResult);
                        }
                    }else{
                        MyApplication.loginState(InviteCrashActivity.this,getApplyCashListService);
                    }
                    // This check is independent of the status, so the empty-state text is
                    // installed whenever the server message equals this string, on any page.
                    if(getApplyCashListService.getMessage().equals("暂无数据")){
                        mTvNoDate.setText("抱歉，还没有相关数据哦");
                        mLvCrash.setEmptyView(mTvNoDate);
                    }
                }
                // The null check covers the field being cleared by unbind before the response
                // arrives. onRefreshComplete has to run on every path, or the list keeps showing
                // its refreshing indicator.
                if(mLvCrash != null){
                    mLvCrash.onRefreshComplete();
                }


            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Failure also ends the refresh, so another pull can start.
                if(mLvCrash != null){
                    mLvCrash.onRefreshComplete();
                }
            }
        });
    }




}
