/*
 * Screen for editing the user's signature text. It prefills the field from the login state. On
 * submit with non-empty text it stores the text in the login state, sets SIGN_ACTIVITY_RESULT with
 * the text in the launching intent, starts the update request with data flag 6 and finishes
 * without waiting for the reply. The reply's callback only logs the results on the success status,
 * shows the server message and hides the keyboard, so the result the caller gets never depends on
 * the server's answer.
 */
package com.bx.bx_doll.activity.userActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class ChangeSignActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_sign)
    EditText mEtSign;
    @Bind(R.id.bt_sign_commit)
    Button mbtSigncommit;

    /**
     * Result code given to setResult on submit, different from the account (3) and phone (4)
     * screens.
     */
    public static final int SIGN_ACTIVITY_RESULT = 5;

    Intent intent;
    public static final String KEY_CONTENT = "content";
    private String content;

    private String sign;

    @Override
    public void setRootView() {
        super.setRootView();

        setContentView(R.layout.activity_change_sign);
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
        setTitle("个性签名");

        mEtSign.setText(app.getLoginState().getSignature());

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mbtSigncommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_sign_commit:
                sign = mEtSign.getText().toString();
                // Empty text does nothing: no message, no result, and the screen stays open.
                if (!"".equals(sign)) {
                    // The login state and the result are set before the request is sent and before
                    // finish, so the caller gets the new signature even if the server later
                    // rejects it.
                    app.getLoginState().setSignature(sign);
                    intent.putExtra(KEY_CONTENT, sign);
                    setResult(SIGN_ACTIVITY_RESULT, intent);
                    // finish follows this call at once, so the callback's message and keyboard
                    // handling run for an activity that is already finishing.
                    setSign();
                    finish();
                }
                break;

        }
    }

    /**
     * 请求修改信息接口
     */
    private void setSign() {
        MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
        mifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mifPersonalInfoClient.setDataflag(6);
        mifPersonalInfoClient.setMifData(sign);
        mifPersonalInfoClient.setPhonecode(app.getLoginState().getPhonecode());

        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mifPersonalInfoClient.getHttpParams(), new HttpCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, t);
                if (mifPersonalInfoService != null) {
                    if (mifPersonalInfoService.getStatus().equals("2001004")) {
                        // The results are only written to the log; nothing from them is applied to
                        // the login state.
                        Log.v("mifPersonalInfoService", "" + mifPersonalInfoService.getResults());
                    }
                    showMessage(mifPersonalInfoService.getMessage());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failure goes only to the base callback; this screen shows no message for it.
                super.onFailure(errorNo, strMsg);
            }
        });
    }
}
