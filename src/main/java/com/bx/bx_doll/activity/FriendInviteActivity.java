/*
 * Lets a logged-in user submit an invite code once. initData reads any stored code from the login
 * state and, if there is one, locks the form. Otherwise a click on the commit button sends the
 * typed code to the user-action service through setFriendCode. A successful response locks the
 * form the same way and writes the code back into the login state, so the screen opens locked next
 * time.
 */
package com.bx.bx_doll.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class FriendInviteActivity extends BaseActivity
        implements View.OnClickListener {

    @Bind(R.id.et_friend_code)
    EditText mEtFriendCode;
    @Bind(R.id.bt_friend_commit)
    Button mBtFriendCommit;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_friend_invite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call, and every other method here dereferences
        // them.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("输入邀请码");
        // Enabled by default. The branch below changes only focusability and the button, so a
        // stored code stays visible but cannot be edited.
        mEtFriendCode.setEnabled(true);
        // An invite code was already entered: show it and lock the form
        if(!app.getLoginState().getPcode().equals("")){
            mEtFriendCode.setText(app.getLoginState().getPcode());
            mBtFriendCommit.setText("已输入");
            mBtFriendCommit.setBackground(getResources().getDrawable(R.drawable.shape_gray));
            mBtFriendCommit.setEnabled(false);
            mEtFriendCode.setFocusable(false);
            mEtFriendCode.setFocusableInTouchMode(false);

        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mBtFriendCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_friend_commit:
                String code = mEtFriendCode.getText().toString();
                // An empty field sends nothing and shows no message. Any other text, including
                // surrounding spaces, is sent exactly as typed.
                if(!"".equals(code)){
                    setFriendCode(code);
                }
                break;

        }
    }

    /**
     * Builds the request from the login state's auth code and phone code, with the typed code as
     * the data field, and posts it. All UI changes happen only inside the success callback.
     */
    private void setFriendCode(final String code) {
        MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
        mifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mifPersonalInfoClient.setDataflag(5);
        mifPersonalInfoClient.setMifData(code);
        mifPersonalInfoClient.setPhonecode(app.getLoginState().getPhonecode());

        MyBxHttp.getBXhttp().post("https://service.example/userAction/service.do", mifPersonalInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, result);
                if(mifPersonalInfoService != null){
                    // 2001004: invite code accepted
                    if(mifPersonalInfoService.getStatus().equals("2001004")){
                        Log.v("mifPersonalInfoService",""+mifPersonalInfoService.getResults());
                        mBtFriendCommit.setText("已输入");
                        mBtFriendCommit.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                        mBtFriendCommit.setEnabled(false);
                        // Uses the code captured by the final parameter, not the field's current
                        // text, so the locked field shows exactly the code that was sent.
                        mEtFriendCode.setText(code);
                        mEtFriendCode.setFocusable(false);
                        mEtFriendCode.setFocusableInTouchMode(false);
                        // Storing the code makes initData take its locking branch the next time
                        // this screen opens.
                        app.getLoginState().setPcode(code);
                    }
                    // The server message is shown whether or not the code was accepted. A null
                    // parse result shows nothing.
                    showMessage(mifPersonalInfoService.getMessage());
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure only the base handler runs, and the form stays editable so the user
                // can retry.
                super.onFailure(errorNo, strMsg);
            }
        });
    }
}
