/*
 * Read-only detail view of one submitted feedback item and its reply. Everything shown arrives as
 * Intent extras under the KEY_BACK_* names, which the launching screen must fill. initData copies
 * the texts into the bound views and hands the image string list to ImgFeedGridAdapter for the
 * grid. It also posts the item's systemid to the server with type 3, and a reply status other than
 * 2001010 goes to MyApplication.loginState.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.ImgFeedGridAdapter;
import com.bx.bx_doll.entity.changeMsg.ChangeMsgStateClient;
import com.bx.bx_doll.entity.changeMsg.ChangeSystemMsgService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

import java.util.ArrayList;

public class FeedKeFuBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared with the launching activity; any key it leaves unset makes getStringExtra
     * return null here.
     */
    public static final String KEY_BACK_SYSTEMID = "systemid";
    public static final String KEY_BACK_DATE = "date";
    public static final String KEY_BACK_STATE = "state";
    public static final String KEY_BACK_CONTENT = "content";
    public static final String KEY_BACK_HUIFU = "huifu";
    public static final String KEY_BACK_TIME = "time";
    public static final String KEY_BACK_IMGLIST = "imglist";

    @Bind(R.id.tv_back_date)
    TextView mTvBackDate;
    @Bind(R.id.tv_back_state)
    TextView mTvBackState;
    @Bind(R.id.tv_back_content)
    TextView mTvBackContent;
    @Bind(R.id.tv_back_kefu)
    TextView mTvBackKefu;
    @Bind(R.id.tv_back_time)
    TextView mTvBackTime;
    @Bind(R.id.tv_back_huifu)
    TextView mTvBackHuiFu;
    @Bind(R.id.gridview_back)
    GridView mGvBack;

    private String systemId;
    private ImgFeedGridAdapter mGridAdapter;
    /**
     * Null when the imglist extra is absent; it is handed to the adapter unchanged.
     */
    private ArrayList<String> imgList;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_feedkefu_back);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("反馈详情");

        Intent intent = this.getIntent();
        // Kept in a field because getMsgState reads it, so that call must stay after this
        // assignment.
        systemId = intent.getStringExtra(KEY_BACK_SYSTEMID);
        String date = intent.getStringExtra(KEY_BACK_DATE);
        String state = intent.getStringExtra(KEY_BACK_STATE);
        String content = intent.getStringExtra(KEY_BACK_CONTENT);
        String huifu = intent.getStringExtra(KEY_BACK_HUIFU);
        String huifuTime = intent.getStringExtra(KEY_BACK_TIME);
        imgList = intent.getStringArrayListExtra(KEY_BACK_IMGLIST);

        mTvBackDate.setText(date);
        mTvBackState.setText(state);
        mTvBackContent.setText(content);
        // mTvBackKefu is bound but never filled here, so it keeps whatever text the layout gives
        // it.
        mTvBackTime.setText(huifuTime);
        mTvBackHuiFu.setText(huifu);

        getMsgState();

        mGridAdapter = new ImgFeedGridAdapter(this);
        mGridAdapter.setData(imgList);
        mGvBack.setAdapter(mGridAdapter);
    }

    /**
     * Posts the systemid with type 3; status 2001010 counts as success and is ignored, any other
     * parsed status goes to MyApplication.loginState, and unparseable replies and network failures
     * do nothing.
     */
    private void getMsgState() {
        ChangeMsgStateClient cmsc = new ChangeMsgStateClient();
        cmsc.setAuthCode(app.getLoginState().getAuthCode());
        cmsc.setSystemid(systemId);
        cmsc.setType(3);
        MyBxHttp.getBXhttp().post("https://service.example/userAction/service.do", cmsc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ChangeSystemMsgService csms = Parser.getSingleton().getParserServiceEntity(ChangeSystemMsgService.class, t);
                if (csms!=null && !csms.getStatus().equals("2001010")){
                    MyApplication.loginState(FeedKeFuBackActivity.this,csms);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
