/*
 * Signs a user in either through WeChat authorization or by phone number with an SMS code typed
 * into a pop-up dialog. Both paths end in login, which posts one request whose type tells them
 * apart: 1 when no third-party map is passed, 2 otherwise. On the matching status it copies the
 * returned user data into the app's login state, opens MainActivity and finishes. The phone path
 * needs showLoginDialog first, because that method binds the dialog's fields and click targets.
 * Requesting a code disables its button and starts a 60-second countdown.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.dialog.DialogProgress;
import com.bx.bx_doll.dialog.LoginDialog;
import com.bx.bx_doll.entity.authCode.GetAuthCodeClient;
import com.bx.bx_doll.entity.authCode.GetAuthCodeService;
import com.bx.bx_doll.entity.login.UserInfo;
import com.bx.bx_doll.entity.login.UserLoginClient;
import com.bx.bx_doll.entity.login.UserLoginService;
import com.bx.bx_doll.interfaces.LoginPresenterImp;
import com.bx.bx_doll.receiver.SMSReceiver;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.NetUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_login)
    ImageView mLogin;
    @Bind(R.id.btn_login_phone)
    ImageView mLoginPhone;
    /**
     * Replaced each time the phone-login button is pressed.
     */
    private LoginDialog loginDialog;
    /**
     * Set from the dialog by showLoginDialog and null until the dialog is first opened;
     * widgetClick's dialog cases rely on it being set.
     */
    private EditText mEtPhone;
    private EditText mEtYanZhengMa;
    private TextView mTvYanZhengMa;
    private TextView mTvLogin;
    private LoginPresenterImp presenter;
    /**
     * Countdown for the resend button, created only after a code request succeeds.
     */
    private TimeCount time;
    /**
     * phone and authCode come from the dialog; openid, name, iconurl, prvinice and city come from
     * a completed third-party authorization, and login reads them for a type 2 request.
     */
    private String phone,authCode,openid,name,iconurl,prvinice,city;
    /**
     * Result of the last mobile-number check.
     */
    private boolean judge;
    /**
     * Never assigned in this class, so the phone-login path always passes null to login and sends
     * type 1.
     */
    private Map<String, String> map=null;
    private ImageView mImgYzm;
    private ImageView mImgPhone;
    /**
     * At most one receiver is registered at a time: registerReceiver drops the previous one, and
     * onDestroy drops the last one.
     */
    private SMSReceiver smeReceiver;
    private IntentFilter filter;
    /**
     * Shown while a login request is in flight and dismissed on both success and failure.
     */
    private DialogProgress loadingDialog;
    @Bind(R.id.head)
    LinearLayout mLlHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        super.initData();
        mLlHead.setVisibility(View.GONE);
        // Created once here and reused by every login call.
        loadingDialog=new DialogProgress(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mLogin.setOnClickListener(this);
        mLoginPhone.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){

            case R.id.btn_login:
                // If WeChat is not installed, only a message is shown and no authorization starts.
                if (  NetUtil.isWXAppInstalled(this)){
                    authorization(SHARE_MEDIA.WEIXIN);

                }else {
                    showMessage("您还未安装微信客户端");
                }
                break;
            case R.id.btn_login_phone:
                showLoginDialog();
                break;
            // The dialog's clear icons empty their field, and the text watcher then hides the icon
            // again.
            case R.id.img_phonechahao:
                mEtPhone.setText("");
                break;
            case  R.id.img_yzmchahao:
                mEtYanZhengMa.setText("");
                break;
            // A code request needs a phone of exactly 11 characters that also passes
            // NetUtil.isMobile. For example, a 10-digit number shows the prompt and sends nothing.
            case R.id.tv_yanzhengma:
                phone = mEtPhone.getText().toString();
                judge = NetUtil.isMobile(phone);
                if (phone.length() != 11 || !judge) {
                    showMessage("请输入手机号");
                    break;
                }

                // The button is disabled before the request so repeated taps cannot send a second
                // one while it is in flight. getAuthCode re-enables it on every outcome except
                // success.
                mTvYanZhengMa.setEnabled(false);
                mEtYanZhengMa.requestFocus();
                getAuthCode();
                break;
            // The checks run in order: length (an empty phone also fails here), then number
            // format, then an empty code. The first failure shows its message and stops.
            case R.id.tv_login:
                phone = mEtPhone.getText().toString();
                authCode = mEtYanZhengMa.getText().toString();
                judge = NetUtil.isMobile(phone);
                if (phone.length() != 11 || "".equals(phone)) {
                    showMessage("请输入手机号");
                    break;
                }
                if (!judge) {
                    showMessage("请输入正确的手机号");
                    break;
                }
                if ("".equals(authCode)) {
                    showMessage("请输入验证码");
                    break;
                }
                // This map is the field, which stays null, so this login is always type 1.
                login(map);
                break;

        }
    }
    //第三方授权
    private void authorization(SHARE_MEDIA share_media) {
        // UMShareAPI fetches the user's profile for the chosen platform and reports through the
        // listener; errors and cancellations are only logged.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {


            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("TAG", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d("TAG", "onComplete 授权完成");
                String uid = map.get("uid");
                // These values are kept in fields because login reads them when it builds a type 2
                // request.
                openid = map.get("openid");
                String unionid = map.get("unionid");
                String access_token = map.get("access_token");
                String refresh_token = map.get("refresh_token");
                String expires_in = map.get("expires_in");
                name = map.get("name");
                Log.d("TAGname", "name "+ name);
                String gender = map.get("gender");
                iconurl = map.get("iconurl");
                prvinice = map.get("province");
                city = map.get("city");

                // Passes the callback's own map, which is non-null, so this login is type 2.
                login(map);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("TAG", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("TAG", "onCancel 授权取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the authorization started in authorization can
        // reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showLoginDialog() {
        // A new dialog is built on each call, so the view fields below always point at the most
        // recently opened dialog.
        loginDialog = new LoginDialog(this);
        loginDialog.setCancelable(true);
        loginDialog.setCanceledOnTouchOutside(true);
        loginDialog.show();
        // Cleared after show so the dialog window can bring up the soft keyboard for its text
        // fields.
        loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtPhone = (EditText) loginDialog.findViewById(R.id.et_phone);
        mEtYanZhengMa = (EditText) loginDialog.findViewById(R.id.et_yanzhengma);
        mTvYanZhengMa = (TextView) loginDialog.findViewById(R.id.tv_yanzhengma);
        mTvLogin = (TextView) loginDialog.findViewById(R.id.tv_login);
        mImgYzm = (ImageView) loginDialog.findViewById(R.id.img_yzmchahao);
        mImgPhone = (ImageView) loginDialog.findViewById(R.id.img_phonechahao);
        // One watcher serves both fields.
        mEtYanZhengMa.addTextChangedListener(mTextWatcher);
        mEtPhone.addTextChangedListener(mTextWatcher);
        mTvLogin.setOnClickListener(this);
        mTvYanZhengMa.setOnClickListener(this);
        mImgYzm.setOnClickListener(this);
        mImgPhone.setOnClickListener(this);
        // Ties an SMS broadcast receiver to the code field of this dialog.
        registerReceiver();

    }

    private void registerReceiver() {
        // the dialog may be opened again; drop the receiver of the previous one
        if (smeReceiver!=null){
            unregisterReceiver(smeReceiver);
        }
        smeReceiver=new SMSReceiver(mEtYanZhengMa);
        filter=new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smeReceiver,filter);
    }

    TextWatcher mTextWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both fields are re-checked on any change, so each clear icon is visible exactly when
            // its own field has text.
            if (mEtYanZhengMa.getText().toString()==null||mEtYanZhengMa.getText().toString().equals("")){
                mImgYzm.setVisibility(View.GONE);
            }else {
                mImgYzm.setVisibility(View.VISIBLE);
            }
            if (mEtPhone.getText().toString()==null||mEtPhone.getText().toString().equals("")){
                mImgPhone.setVisibility(View.GONE);
            }else {
                mImgPhone.setVisibility(View.VISIBLE);
            }

        }
    };
    //发送验证码
    private void getAuthCode() {
        GetAuthCodeClient mGetAuthCodeClient = new GetAuthCodeClient();
        // The phone stored by widgetClick after validation is the one sent.
        mGetAuthCodeClient.setPhone(phone);
        mGetAuthCodeClient.setFlag(1);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mGetAuthCodeClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
            GetAuthCodeService mGetAuthCodeService = Parser.getSingleton().getParserServiceEntity(GetAuthCodeService.class, t);
                if (mGetAuthCodeService != null) {
                    // Only this status starts the countdown. Any other status re-enables the
                    // button and shows the server's message, and a null parse result just
                    // re-enables it.
                    if (mGetAuthCodeService.getStatus().equals("2001003")) {
                        mTvYanZhengMa.setEnabled(false);
                        long millisInFuture = 60 * 1000L;
                        //计时过程
                        time = new TimeCount(millisInFuture, 1000);
                        time.start();
                    } else {
                        mTvYanZhengMa.setEnabled(true);
                        showMessage(mGetAuthCodeService.getMessage());
                    }
                } else {
                    mTvYanZhengMa.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request re-enables the button at once, without any countdown.
                mTvYanZhengMa.setEnabled(true);
            }
        });
    }

    //计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends the button is enabled and relabeled, so another code can be
            // requested.
            mTvYanZhengMa.setEnabled(true);
            mTvYanZhengMa.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Kept disabled on every tick, so the button cannot be pressed while the countdown
            // runs.
            mTvYanZhengMa.setEnabled(false);
            mTvYanZhengMa.setText(millisUntilFinished / 1000 + "s");
        }
    }

    //登录
    private void login(Map<String, String> map) {
        // Shown before the request is built; both callbacks dismiss it.
        loadingDialog.show();
        UserLoginClient userLoginClient=new UserLoginClient();
        userLoginClient.setPhone(phone);
        userLoginClient.setMsgcode(authCode);
        userLoginClient.setPhonetype("1");
        userLoginClient.setPhonenum(Build.MODEL);
        // No map means phone login: type 1 with empty profile fields. With a map, type 2 sends the
        // fields stored by authorization. The head image is read from the map through
        // String.valueOf, so a missing iconurl key is sent as the text "null".
        if (map==null){
            userLoginClient.setType(1);
            userLoginClient.setHeadimg("");
            userLoginClient.setNickname("");
            userLoginClient.setProvince("");
            userLoginClient.setCity("");
            userLoginClient.setOpenkey("");
        }else{
            userLoginClient.setType(2);
            userLoginClient.setHeadimg(String.valueOf(map.get("iconurl")));
            userLoginClient.setNickname(name);
            userLoginClient.setProvince(prvinice);
            userLoginClient.setCity(city);
            userLoginClient.setOpenkey(openid);
        }
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", userLoginClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                UserLoginService userLoginService = Parser.getSingleton().getParserServiceEntity(UserLoginService.class, t);
                // Dismissed before the null check, so an unparsable response does not leave the
                // progress dialog open.
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (userLoginService != null) {
                    // Only this status signs the user in; any other status goes to
                    // MyApplication.loginState.
                    if (userLoginService.getStatus().equals("2001001")){
                        UserInfo results = userLoginService.getResults();
                        app.getLoginState().setAuthCode(results.getAuthCode());
                        app.getLoginState().setPhone(results.getPhone());
                        app.getLoginState().setHeadimg(results.getHeadimg());
                        app.getLoginState().setCode(results.getCode());
                        app.getLoginState().setPcode(results.getPcode());
                        app.getLoginState().setAccount(results.getAccount());
                        app.getLoginState().setNickname(results.getNickname());
                        app.getLoginState().setMoney(results.getMoney());
                        // phonecode stores the SMS code typed in the dialog rather than a server
                        // value; systemid and socketid both come from getSocketid.
                        app.getLoginState().setPhonecode(authCode);
                        app.getLoginState().setSystemid(String.valueOf(results.getSocketid()));
                        app.getLoginState().setSocketid(results.getSocketid());
                        app.getLoginState().setType(results.getType());
                        app.getLoginState().setContent(results.getContent());
                        app.getLoginState().setAccessToken(results.getAccessToken());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish removes the login screen, so going back does not return here.
                        finish();
                    }else {
                        MyApplication.loginState(LoginActivity.this,userLoginService);
                    }
                    // Runs on both branches, so the server's message is shown even after a
                    // successful sign-in.
                    showMessage(userLoginService.getMessage());
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request only closes the progress dialog and shows no message.
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the receiver currently held is unregistered here; earlier ones were already dropped
        // by registerReceiver.
        if (smeReceiver!=null){
            unregisterReceiver(smeReceiver);
        }
    }
}
