/*
 * Shows the logged-in user's avatar, nickname, account, phone and signature, all read from the
 * app's login state. Each row opens its own edit screen with startActivityForResult.
 * onActivityResult routes each result by request code and updates the matching view. It then sets
 * this activity's own result with the head URL, the current nickname and the signature, so its
 * caller can refresh. The intent field is shared: it starts as the launch intent and is replaced
 * by each edit intent built in widgetClick.
 */
package com.bx.bx_doll.activity.userActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.personal_head)
    SimpleDraweeView mPersonalhead;
    @Bind(R.id.personal_tvname)
    TextView mTvPersoanlName;
    @Bind(R.id.personal_tvpay)
    TextView mTvPersonalPay;
    @Bind(R.id.personal_tvphone)
    TextView mTvPersonalPHone;
    @Bind(R.id.personal_tvsign)
    TextView mTvPersonalSign;
    @Bind(R.id.personal_llhead)
    LinearLayout mLlPersonalHead;
    @Bind(R.id.personal_llphone)
    LinearLayout mLlPersonalPhone;
    @Bind(R.id.personal_llpay)
    LinearLayout mLlPersonalPay;
    @Bind(R.id.personal_llsign)
    LinearLayout mLlPersonalSign;
    @Bind(R.id.personal_llName)
    LinearLayout mLlPersonalName;
    /**
     * The value 0 is both the request code for the avatar screen and this activity's result code.
     * The other screens' request codes come from their own classes and must stay distinct from it
     * and from each other for the switch in onActivityResult.
     */
    public static final int  PERSONAL_ACTIVITY_RESULT =0;
    public static final String KEY_PERSONAL_HEAD = "head";
    public static final String KEY_PERSONAL_NICKNAME = "name";
    public static final String KEY_PERSONAL_ACCOUNT = "account";
    public static final String KEY_PERSONAL_SIGN = "sign";
    public static final String KEY_PERSONAL_PHONE = "phone";

    private Intent intent;

    /**
     * headUrl is set only when an avatar result arrives, and sign only when a signature result
     * arrives. Otherwise each keeps its last value, null at first, and that value is what gets
     * passed back.
     */
    private String headUrl;
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_personal);
    }


    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("编辑资料");
        intent = getIntent();
        intent.getStringExtra(KEY_PERSONAL_HEAD);
        intent.getStringExtra(KEY_PERSONAL_NICKNAME);
        mPersonalhead.setImageURI(Uri.parse(app.getLoginState().getHeadimg()));
        mTvPersoanlName.setText(app.getLoginState().getNickname());
        mTvPersonalPay.setText(app.getLoginState().getAccount());
        mTvPersonalSign.setText(app.getLoginState().getSignature());
        Log.v("appphone","phone"+app.getLoginState().getPhone());
        mTvPersonalPHone.setText(app.getLoginState().getPhone());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //使用控件绑定之后 不用再挨个声明控件
        mLlPersonalName.setOnClickListener(this);
        mLlPersonalPay.setOnClickListener(this);
        mLlPersonalHead.setOnClickListener(this);
        mLlPersonalPhone.setOnClickListener(this);
        mLlPersonalSign.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.personal_llhead://更换头像
                intent = new Intent(this,ChangeHeadActivity.class);
                startActivityForResult(intent,PERSONAL_ACTIVITY_RESULT);
                break;
            case R.id.personal_llName://更换昵称
                intent = new Intent(this,ChangeUserInfoActivity.class);
                // The current nickname is passed as the editor's starting content, although the
                // editor fills its box from login state.
                intent.putExtra(ChangeUserInfoActivity.KEY_CONTENT,app.getLoginState().getNickname());
                startActivityForResult(intent, ChangeUserInfoActivity.CHANGENAME_ACTIVITY_RESULT);
                break;
            case R.id.personal_llpay://更换账户
                intent = new Intent(this,ChangePayActivity.class);
                intent.putExtra(ChangePayActivity.KEY_CONTENT,app.getLoginState().getAccount());
                startActivityForResult(intent,ChangePayActivity.PAY_ACTIVITY_RESULT);
                break;
            case R.id.personal_llphone://更换手机号
                // A non-empty phone counts as already bound. Only a user with an empty phone can
                // open the phone editor, so that editor always receives an empty string as
                // content.
                if(!app.getLoginState().getPhone().equals("")){
                    showMessage("手机号已绑定");
                }else {
                    intent = new Intent(this,ChangePhoneActivity.class);
                    intent.putExtra(ChangePhoneActivity.KEY_CONTENT,app.getLoginState().getPhone());
                    startActivityForResult(intent,ChangePhoneActivity.PHONE_ACTIVITY_RESULT);
                }
                break;
            case R.id.personal_llsign://更换个性签名
                intent = new Intent(this,ChangeSignActivity.class);
                intent.putExtra(ChangeSignActivity.KEY_CONTENT,app.getLoginState().getSignature());
                startActivityForResult(intent,ChangeSignActivity.SIGN_ACTIVITY_RESULT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("resultCode",requestCode+"\\"+resultCode);
        Log.v("resultCode",""+data);
        // A null data intent skips both the view update and this activity's own setResult. This
        // happens, for example, when an editor closes without setting a result intent.
        if(data!=null){
            switch (requestCode){//处理并更新
                case PERSONAL_ACTIVITY_RESULT://更改图片
                    headUrl = data.getStringExtra(KEY_PERSONAL_HEAD);
                    Log.v("headUrl","headUrl"+headUrl);
                    mPersonalhead.setImageURI(Uri.parse(headUrl));
                    // Only the avatar branch writes login state here, because the nickname editor
                    // has already saved its value before returning.
                    app.getLoginState().setHeadimg(headUrl);
                    break;
                // This matches request code 2, the value this class sent when launching the
                // nickname editor. The returned nickname is routed here by that request code, not
                // by the result code the editor set.
                case ChangeUserInfoActivity.CHANGENAME_ACTIVITY_RESULT://根据标识更新昵称
                    String nickName = data.getStringExtra(ChangeUserInfoActivity.KEY_CONTENT);
                    Log.v("headUrl","nickName"+nickName);
                    mTvPersoanlName.setText(nickName);
                    break;
                case ChangePayActivity.PAY_ACTIVITY_RESULT://更改账户
                    String account = data.getStringExtra(ChangePayActivity.KEY_CONTENT);
                    mTvPersonalPay.setText(account);
                    break;
                case ChangePhoneActivity.PHONE_ACTIVITY_RESULT://更改电话号码
                    String phone = data.getStringExtra(ChangePhoneActivity.KEY_CONTENT);
                    mTvPersonalPHone.setText(phone);
                    break;
                case ChangeSignActivity.SIGN_ACTIVITY_RESULT://更改个性签名
                    sign = data.getStringExtra(ChangeSignActivity.KEY_CONTENT);
                    mTvPersonalSign.setText(sign);
                    break;
                default:
                    break;
            }
            //传递修改之后的值
            intent.putExtra(KEY_PERSONAL_HEAD, headUrl);
            intent.putExtra(KEY_PERSONAL_NICKNAME, mTvPersoanlName.getText().toString());
            intent.putExtra(KEY_PERSONAL_SIGN, sign);
            setResult(PERSONAL_ACTIVITY_RESULT,intent);
        }
    }
}
