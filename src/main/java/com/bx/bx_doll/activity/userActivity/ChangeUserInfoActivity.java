/*
 * Lets the user edit their nickname, starting from the logged-in nickname. On commit it checks the
 * new text, saves it in the app's login state and returns it to the caller under KEY_CONTENT with
 * result code 2. It then sends the nickname to the server and closes the screen. PersonalActivity
 * reads the returned extra and also uses CHANGENAME_ACTIVITY_RESULT as its request code, so both
 * constants are shared with it. The server's answer only decides whether the soft keyboard is
 * hidden.
 */
package com.bx.bx_doll.activity.userActivity;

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

import java.io.UnsupportedEncodingException;

public class ChangeUserInfoActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.change_commit)
    Button mbtcommit;

    @Bind(R.id.etv_name_content_userinfo)
    EditText etvNameContentUserinfo;
    public static final String KEY_CONTENT = "content";
    public static final int CHANGENAME_ACTIVITY_RESULT = 2;
    /**
     * Holds the launching intent, so the result goes back on that same intent object with the new
     * nickname added as an extra.
     */
    Intent intent;
    private int byteLength;
    /**
     * Holds the last committed text. setNickname reads it, so it must be assigned before that
     * call.
     */
    private String content;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_userinfo);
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
        setTitle("修改昵称");
        etvNameContentUserinfo.setText(app.getLoginState().getNickname());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mbtcommit.setOnClickListener(this);
        // The back image shares this listener but has no case in the switch, so its handling is
        // left to super.onClick.
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.change_commit:
                content = etvNameContentUserinfo.getText().toString();
                if("".equals(content)){
                    showMessage("请输入昵称");
                }else{
                    try {
                        // Length is checked in UTF-8 bytes as well as in chars. For example, 6
                        // Chinese characters are 6 chars but 18 bytes and are rejected, while 16
                        // ASCII letters are 16 of each and pass.
                        byteLength = content.getBytes("utf-8").length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                     if (content.length()> 16 || byteLength>16) {
                        showMessage("输入格式不正确");
                    } else {
                        // Login state and the result are updated before the request is sent, so
                        // the local nickname changes whatever the server answers.
                        app.getLoginState().setNickname(content);
                        intent.putExtra(KEY_CONTENT,content);
                        setResult(CHANGENAME_ACTIVITY_RESULT,intent);
                        setNickname();
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setNickname() {
        //创建需要与服务器交互的实体类
        MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
        //把创建好的实体类，放入http中，进行请求
        mifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mifPersonalInfoClient.setDataflag(2);//表示修改昵称
        mifPersonalInfoClient.setMifData(content);//表示修改后的昵称
        mifPersonalInfoClient.setPhonecode(app.getLoginState().getPhonecode());
        // The post is asynchronous and finish() runs right after this method returns, so the
        // callbacks fire while the activity is finishing.
        MyBxHttp.getBXhttp().post("https://service.example/userAction/service.do",
                mifPersonalInfoClient.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        //通过解析器解析
                        MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton()
                                .getParserServiceEntity(MifPersonalInfoService.class,t);
                        //修改成功后收起键盘
                        if (null != mifPersonalInfoService) {
                            // Only this status hides the keyboard. A null parse result or any
                            // other status does nothing further here.
                            if (mifPersonalInfoService.getStatus().equals("2001004")) {
                                InputMethodManager ims = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if(ims !=null){
                                    ims.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                                }
                            }
                        }
                    }//错误回调
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // A failure gets only the base callback's handling, and the nickname
                        // already saved locally stays as it is.
                        super.onFailure(errorNo, strMsg);
                    }
                });
    }


}
