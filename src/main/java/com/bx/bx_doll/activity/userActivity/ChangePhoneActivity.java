/*
 * Screen for rebinding the user's phone number with a verification code. It prefills the number
 * from the KEY_CONTENT extra. Tapping the code label checks the number, disables the label and
 * requests a code; on the success status a 60-second TimeCount shows the seconds left and
 * re-enables the label at the end, and otherwise the label is enabled again at once. Submit posts
 * the number and the typed code with data flag 4. On success it stores the phone in the login
 * state, hides the keyboard, returns the number with PHONE_ACTIVITY_RESULT and finishes.
 */
package com.bx.bx_doll.activity.userActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.entity.authCode.GetAuthCodeClient;
import com.bx.bx_doll.entity.authCode.GetAuthCodeService;
import com.bx.bx_doll.entity.mifpersonal.MifPersonalInfoClient;
import com.bx.bx_doll.entity.mifpersonal.MifPersonalInfoService;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.NetUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.etv_phone_num)
    EditText mEtPhonenum;
    @Bind(R.id.etv_phone_yzm)
    EditText etvPhoneCode;
    @Bind(R.id.bt_phone_commit)
    Button mbtPhonecommit;
    @Bind(R.id.tv_phone_yzm)
    TextView tvPhoneYzm;


    private String phoneNum;

    /**
     * Result code given to setResult after a successful update, different from the account (3) and
     * signature (5) screens.
     */
    public static final int PHONE_ACTIVITY_RESULT = 4;

    Intent intent;
    public static final String KEY_CONTENT = "content";
    private String content;

    /**
     * The running countdown; a new one is made on each successful code request.
     */
    private TimeCount time;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_phone);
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
        setTitle("绑定手机号");

        mEtPhonenum.setText(content);
        // The launching intent must supply KEY_CONTENT, because content.length() is read here and
        // a missing extra would throw.
        mEtPhonenum.setSelection(content.length());

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mbtPhonecommit.setOnClickListener(this);
        tvPhoneYzm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_phone_yzm:
                phoneNum = mEtPhonenum.getText().toString();
                boolean judge = NetUtil.isMobile(phoneNum);
                // All checks must hold: the length must be exactly 11 and NetUtil.isMobile must
                // accept the number, so a 10-digit string fails whatever isMobile returns. Every
                // failure shows the same prompt.
                if (phoneNum.length() == 11 && !"".equals(phoneNum) && judge) {
                    // The label is disabled at once so that a second tap cannot send another
                    // request while this one is pending; the callbacks enable it again on
                    // rejection or failure.
                    tvPhoneYzm.setEnabled(false);
                    etvPhoneCode.requestFocus();
                    getAuthCode();
                } else {
                    showMessage("请输入手机号");
                }


                break;
            case R.id.bt_phone_commit:
                phoneNum = mEtPhonenum.getText().toString();
                // Only emptiness is checked on submit; the number is not checked again against the
                // length and isMobile rules used for the code request.
                if (!"".equals(phoneNum)) {
                    setPhone();

                }

                break;
        }
    }

    /**
     * 请求验证码接口
     */
    private void getAuthCode() {
        GetAuthCodeClient mGetAuthCodeClient = new GetAuthCodeClient();
        mGetAuthCodeClient.setPhone(phoneNum);
        mGetAuthCodeClient.setFlag(2);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mGetAuthCodeClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetAuthCodeService mGetAuthCodeService = Parser.getSingleton().getParserServiceEntity(GetAuthCodeService.class, t);
                if (mGetAuthCodeService != null) {
                    // On this status the countdown starts; on any other status the label is
                    // enabled again and the server message is shown.
                    if (mGetAuthCodeService.getStatus().equals("2001003")) {

                        tvPhoneYzm.setEnabled(false);
                        long countDownInterval = 1000;
                        // 60 000 ms in total with a tick every 1000 ms, so the label counts down
                        // for one minute.
                        long millisInFuture =1000 * 60;
                        time = new TimeCount(millisInFuture, countDownInterval);
                        time.start();

                    } else {
                        tvPhoneYzm.setEnabled(true);
                        showMessage(mGetAuthCodeService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                // A transport failure enables the label again with no message, so the user can tap
                // it again.
                tvPhoneYzm.setEnabled(true);

            }
        });
    }

    /**
     * 自定义的倒计时类
     *
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends the label can be tapped again and shows the retry text.
            tvPhoneYzm.setEnabled(true);
            tvPhoneYzm.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示
            // Each tick disables the label again, which keeps it locked for the whole countdown.
            tvPhoneYzm.setEnabled(false);
            // The integer division drops the fraction, e.g. 59 400 ms left shows as "59s".
            tvPhoneYzm.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 请求修改信息接口
     */
    private void setPhone() {
        MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
        // Unlike the other screens, the phone code sent here is the one the user typed, not the
        // one kept in the login state.
        mifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mifPersonalInfoClient.setDataflag(4);
        mifPersonalInfoClient.setMifData(phoneNum);
        mifPersonalInfoClient.setPhonecode(etvPhoneCode.getText().toString());

        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mifPersonalInfoClient.getHttpParams(), new HttpCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, t);
                if (mifPersonalInfoService != null) {
                    if (mifPersonalInfoService.getStatus().equals("2001004")) {
                        // The phone in the login state changes only after the success status.
                        app.getLoginState().setPhone(phoneNum);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        intent.putExtra(KEY_CONTENT, phoneNum);
                        setResult(PHONE_ACTIVITY_RESULT, intent);
                        finish();
                    }
                    // The server message is shown whatever the status is, including right after
                    // finish on success.
                    showMessage(mifPersonalInfoService.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A transport failure shows the error text and keeps the screen open.
                showMessage(strMsg);
            }
        });
    }
}
