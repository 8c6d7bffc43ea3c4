/*
 * Lets the user edit the stored payment account and its real name, then saves them on the server.
 * initData prefills both inputs from the login state, and a click on the commit button checks that
 * neither is empty before setAccount posts them. On the success status the login state is updated
 * and the keyboard is hidden. The new account is then handed back to the caller under KEY_CONTENT
 * with result code PAY_ACTIVITY_RESULT before the screen closes.
 */
package com.bx.bx_doll.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.entity.mifpersonal.MifPersonalInfoClient;
import com.bx.bx_doll.entity.mifpersonal.MifPersonalInfoService;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

/**
 * 支付宝修改页面 变更支付宝账号
 */
public class  ChangePayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key for the text passed in and for the new account passed back to the caller.
     */
    public static final String KEY_CONTENT = "content";

    @Bind(R.id.etv_zfb_realname)
    EditText etvRealName;
    /**
     * 支付宝账号 输入内容
     */
    @Bind(R.id.etv_zfb_num)
    EditText mEtAccount;
    /**
     * 支付页面 确认 按钮
     */
    @Bind(R.id.bt_zfb_commit)
    Button mbtPaycommit;

    /**
     * Holds the launching Intent; setAccount reuses it as the result Intent, so the caller gets
     * its original extras back along with the new account.
     */
    Intent intent;
    /**
     * Result code the caller should test for; 03 is an octal literal equal to 3.
     */
    public static final int PAY_ACTIVITY_RESULT = 03;
    private String content;

    /**
     * Snapshots of the inputs taken on click; the callback writes these, not the current text,
     * into the login state.
     */
    private String realName, account;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        content = intent.getStringExtra(KEY_CONTENT);
        setTitle("支付宝账户");
        mEtAccount.setText(app.getLoginState().getAccount());
        // Puts the cursor after the prefilled account text.
        mEtAccount.setSelection(app.getLoginState().getAccount().length());
        etvRealName.setText(app.getLoginState().getAccountname());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mbtPaycommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_zfb_commit:
                realName = etvRealName.getText().toString();
                account = mEtAccount.getText().toString();
                // The account is checked before the real name, so when both are empty only the
                // account prompt shows.
                if ("".equals(account)) {
                    showMessage("请输入支付宝账号");
                } else if ("".equals(realName)) {
                    showMessage("请输入支付宝绑定的真实姓名");
                } else {
                    //提交到服务器，成功后返回新账号
                    setAccount();
                }
                break;
        }
    }

    private void setAccount() {
        MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
        mifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mifPersonalInfoClient.setDataflag(3);
        // Both values travel in one field joined by a semicolon: for account "acct" and name
        // "name" the data is "acct;name". The request also carries data flag 3 and the login phone
        // code.
        mifPersonalInfoClient.setMifData(account + ";" + realName);
        mifPersonalInfoClient.setPhonecode(app.getLoginState().getPhonecode());
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mifPersonalInfoClient.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, t);
                        if (mifPersonalInfoService != null) {
                            // Only this status counts as success. Any other parsed status keeps
                            // the screen open and shows the server message, and a null parse
                            // result does nothing.
                            if (mifPersonalInfoService.getStatus().equals("2001004")) {
                                //账号更改成功
                                app.getLoginState().setAccount(account);
                                app.getLoginState().setAccountname(realName);
                                //收起键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                }
                                intent.putExtra(KEY_CONTENT, account);
                                setResult(PAY_ACTIVITY_RESULT, intent);
                                finish();
                            } else {
                                showMessage(mifPersonalInfoService.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // A transport failure shows the callback's message and leaves the inputs
                        // as they were.
                        showMessage(strMsg);
                    }
                });
    }
}
