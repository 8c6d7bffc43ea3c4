/*
 * Lets the user report a receiving problem for a grab record. The name, state, date and record id
 * come from the Intent, and the header shows a fixed doll image. Receiving issues (type 2) are
 * loaded into a pull-to-refresh list. A tapped row sets appealId, and the commit button posts that
 * issue with the record id, closing the screen on success. getGoods writes into the adapter that
 * initWidget creates, so that adapter must exist before a response arrives.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.GoodsIssueAdapter;
import com.bx.bx_doll.entity.appeal.AppealInfo;
import com.bx.bx_doll.entity.appeal.GetAppealClient;
import com.bx.bx_doll.entity.appeal.GetAppealService;
import com.bx.bx_doll.entity.costomer.CustomerAppealClient;
import com.bx.bx_doll.entity.costomer.CustomerAppealService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 收货问题,选择,填写收货状态
 */
public class GoodsIssueActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Extra keys the caller fills; the state value is shown as text in the header.
     */
    public static final String KEY_NAME_GOODS = "name";
    public static final String KEY_STATE_GOODS = "state";
    public static final String KEY_RECORDID_GOODS = "recordid";
    public static final String KEY_DATE_GOODS = "date";
    public static final String KEY_IMG_GOODS = "img";

    @Bind(R.id.goods_head)
    SimpleDraweeView mGoodsHead;
    @Bind(R.id.goods_room)
    TextView mTvGoodsRoom;
    @Bind(R.id.goods_state)
    TextView mTvGoodsState;
    @Bind(R.id.goods_date)
    TextView mTvGoodsDate;
    @Bind(R.id.lv_goods)
    PullToRefreshListView mLvGoods;
    @Bind(R.id.bt_goods_commit)
    Button mBtGoodsCommit;
    private GoodsIssueAdapter mAdapter;
    private String title;
    /**
     * Empty until a row is tapped; the commit button checks this before submitting.
     */
    private String appealId = "";
    private String recordId;
    private List<AppealInfo> appealResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_goods_issue);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("收货问题");
        Intent intent = getIntent();
        String gameRoomName = intent.getStringExtra(KEY_NAME_GOODS);
        String gameRoomState = intent.getStringExtra(KEY_STATE_GOODS);
        String gameRoomDate = intent.getStringExtra(KEY_DATE_GOODS);
        recordId = intent.getStringExtra(KEY_RECORDID_GOODS);
        mTvGoodsRoom.setText(gameRoomName);
        mTvGoodsState.setText(gameRoomState);
        mTvGoodsDate.setText(gameRoomDate);
        mGoodsHead.setImageResource(R.mipmap.cgww_wawa3x);
        getGoods();

    }

    /**
     * 收货问题请求
     */

    private void getGoods() {
        // Posts the auth code with type 2. It runs on the first load and again on every pull in
        // either direction, each time passing the full returned list to the adapter.
        GetAppealClient getAppealClient = new GetAppealClient();
        getAppealClient.setAuthCode(app.getLoginState().getAuthCode());
        getAppealClient.setType(2);//1为抓取成功,2为收货异常
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do"
                , getAppealClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetAppealService getAppealService = Parser.getSingleton().getParserServiceEntity(GetAppealService.class, t);
                if (getAppealService != null) {
                    // Only status 2001008 fills the list; any other status goes to
                    // MyApplication.loginState with the response.
                    if (getAppealService.getStatus().equals("2001008")) {
                        appealResult = getAppealService.getResults();
                        mAdapter.setData(appealResult);
                    } else {
                        MyApplication.loginState(GoodsIssueActivity.this, getAppealService);
                    }
                }
                // Completion runs on every success path, including a null parse, so the refresh
                // indicator stops; the null check covers a view field that has already been
                // cleared.
                if (mLvGoods != null) {
                    mLvGoods.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvGoods != null) {
                    mLvGoods.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBtGoodsCommit.setOnClickListener(this);
        // The adapter is created before the refresh listener is set, and getGoods' onSuccess
        // relies on it being present.
        mAdapter = new GoodsIssueAdapter(this);
        mLvGoods.setAdapter(mAdapter);
        mLvGoods.setOnItemClickListener(this);
        //下拉刷新 底部刷新
        mLvGoods.setMode(PullToRefreshBase.Mode.BOTH);
        mLvGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getGoods();
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.bt_goods_commit://提交状态
                // Without a chosen issue, the user is asked to pick a receiving problem and
                // nothing is sent.
                if (!appealId.equals("") && appealId != null) {
                    setCostomer();
                } else {
                    showMessage("请选择" + "收货问题");
                }

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.select(position - 1);
        AppealInfo info = (AppealInfo) mAdapter.getItem(position - 1);
        title = info.getTitle() + " ";
        appealId = info.getId();
        Log.v("title", "--" + title);
    }

    /**
     * 提交收货请求
     */

    private void setCostomer() {
        CustomerAppealClient customerAppealClient = new CustomerAppealClient();
        customerAppealClient.setAuthCode(app.getLoginState().getAuthCode());
        customerAppealClient.setType(2);//1为抓取成功,2为收货异常
        customerAppealClient.setAppealid(Integer.parseInt(appealId));
        customerAppealClient.setRecordid(recordId);

        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do"
                , customerAppealClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerAppealService customerAppealService = Parser.getSingleton().getParserServiceEntity(CustomerAppealService.class, t);
                if (customerAppealService != null) {

                    // Status 2004008 finishes the activity, and any other status goes to
                    // loginState. The server's message is shown in both cases.
                    if (customerAppealService.getStatus().equals("2004008")) {
                        finish();
                    } else {
                        MyApplication.loginState(GoodsIssueActivity.this, customerAppealService);
                    }

                    showMessage(customerAppealService.getMessage());
                }
            }

            // A failed request leaves the screen open and shows nothing, so the button can simply
            // be pressed again.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });
    }
}
