/*
 * Shows one notification's title, body and time, all taken from the launching Intent's extras. It
 * then posts the message's id and type with the auth code to the server. initData fills the views,
 * stores type, and then calls getMsgState, which reads that stored field. A reply with any status
 * other than 2001010 is passed to MyApplication.loginState; a matching status or a failure changes
 * nothing here.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.entity.changeMsg.ChangeMsgStateClient;
import com.bx.bx_doll.entity.changeMsg.ChangeSystemMsgService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

/**
 * 通知详情
 */
public class ServiceMessageActivity extends BaseActivity {


    /**
     * Extra keys a caller must use: "msg", "content", "time" and "title" are read as strings, and
     * "type" as an int.
     */
    public static final String KEY_MSGSTATE = "msg";
    public static final String KEY_MSGCONTENT = "content";
    public static final String KEY_TYPE = "type";

    public static final String KEY_MSGTIME = "time";
    public static final String KEY_MSGTITLE = "title";

    @Bind(R.id.tv_sm_tongzhi)
    TextView mTvSmTongzhi;
    @Bind(R.id.tv_sm_content)
    TextView mTvSmContent;
    @Bind(R.id.tv_sm_date)
    TextView mTvSmDate;
    private int type;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_service_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("消息");
        String systemId = getIntent().getStringExtra(KEY_MSGSTATE);
        String time = getIntent().getStringExtra(KEY_MSGTIME);
        String content = getIntent().getStringExtra(KEY_MSGCONTENT);
        String title = getIntent().getStringExtra(KEY_MSGTITLE);
         // Defaults to -1 when the extra is absent; it is set before getMsgState runs because the
         // request sends it.
         type = getIntent().getIntExtra(KEY_TYPE, -1);
        mTvSmContent.setText(content);
        mTvSmDate.setText(time);
        mTvSmTongzhi.setText(title);

        getMsgState(systemId);

    }

    /**
     * systemId comes straight from the "msg" extra and is sent even when null.
     */
    private void getMsgState(String systemId) {
        ChangeMsgStateClient cmsc = new ChangeMsgStateClient();
        cmsc.setAuthCode(app.getLoginState().getAuthCode());
        cmsc.setSystemid(systemId);
        cmsc.setType(type);
        Log.v("ChangeMsgStateClient","type"+type);
        MyBxHttp.getBXhttp().post("https://doll-server.example/userAction/service.do", cmsc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ChangeSystemMsgService csms = Parser.getSingleton().getParserServiceEntity(ChangeSystemMsgService.class, t);
                if (csms != null) {
                    // A matching status needs no action; only other statuses go to loginState.
                    if (csms.getStatus().equals("2001010")) {

                    } else {
                        MyApplication.loginState(ServiceMessageActivity.this, csms);
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

}
