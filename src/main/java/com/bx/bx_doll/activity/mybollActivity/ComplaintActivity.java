/*
 * Lets the user appeal against a successful grab record. The record's name, date, image and id
 * arrive in the Intent and are shown in the header. The appeal reasons (type 1) are loaded from
 * the server into a pull-to-refresh list. Tapping a row stores that reason's id in appealId. The
 * commit button submits only once appealId is set, and a successful submit closes the screen. The
 * reason request writes its result into mAdapter, so initWidget must have created the adapter
 * before any response comes back.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.content.Intent;
import android.net.Uri;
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

public class ComplaintActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra keys the caller must fill; GameRecordActivity sends all four with the values
     * from its own record.
     */
    public static final String KEY_PLAINT_NAME = "name";
    public static final String KEY_PLAINT_IMG = "img";
    public static final String KEY_PLAINT_DATE = "date";
    public static final String KEY_PLAINT_RECORDID = "recordid";

    @Bind(R.id.complaint_head)
    SimpleDraweeView mComplaintHead;
    @Bind(R.id.complaint_room)
    TextView mTvComplaintRoom;
    @Bind(R.id.lv_complaint)
    PullToRefreshListView mLvComplaint;
    @Bind(R.id.complaint_date)
    TextView mTvComplaintDate;
    @Bind(R.id.bt_complaint_commit)
    Button mBtComolaintCommit;

    private GoodsIssueAdapter mAdapter;
    private String title;
    /**
     * Starts empty, so the commit button refuses to submit until a row has been tapped; afterwards
     * it holds the last tapped reason's id.
     */
    private String appealId = "";
    private List<AppealInfo> appealResult;
    /**
     * Record id taken from the Intent, sent unchanged with the appeal.
     */
    private String recordId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_complaint);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("立即申诉");

        Intent intent = getIntent();
        String name = intent.getStringExtra(KEY_PLAINT_NAME);
        String date = intent.getStringExtra(KEY_PLAINT_DATE);
        String img = intent.getStringExtra(KEY_PLAINT_IMG);
        recordId = intent.getStringExtra(KEY_PLAINT_RECORDID);
        mTvComplaintRoom.setText(name);
        mTvComplaintDate.setText(date);
        mComplaintHead.setImageURI(Uri.parse(img));

        getAppeal();

    }

    /**
     * 申诉理由请求
     */
    private void getAppeal() {
        GetAppealClient getAppealClient = new GetAppealClient();
        getAppealClient.setAuthCode(app.getLoginState().getAuthCode());
        getAppealClient.setType(1);//1为抓取成功,2为收货异常
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do"
                , getAppealClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetAppealService getAppealService = Parser.getSingleton().getParserServiceEntity(GetAppealService.class, t);
                if (getAppealService != null) {
                    // Only status 2001008 is read as a reason list; any other status is handed,
                    // with the whole response, to MyApplication.loginState.
                    if (getAppealService.getStatus().equals("2001008")) {
                        appealResult = getAppealService.getResults();
                        mAdapter.setData(appealResult);
                    } else {
                        MyApplication.loginState(ComplaintActivity.this, getAppealService);
                    }
                }
                // The view field may already be null when the response arrives, hence the check.
                // Refresh completion runs even when parsing gave null, so the spinner always
                // stops.
                if (mLvComplaint != null) {
                    mLvComplaint.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request only stops the refresh spinner; the list keeps whatever it
                // showed before.
                if (mLvComplaint != null) {
                    mLvComplaint.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBtComolaintCommit.setOnClickListener(this);
        mLvComplaint.setOnItemClickListener(this);
        mAdapter = new GoodsIssueAdapter(this);
        mLvComplaint.setAdapter(mAdapter);
        //下拉刷新 底部刷新
        mLvComplaint.setMode(PullToRefreshBase.Mode.BOTH);
        // With Mode.BOTH, a pull from the top and a pull from the bottom both run getAppeal, so a
        // bottom pull reloads the same list instead of fetching more rows.
        mLvComplaint.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getAppeal();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);


        switch (v.getId()) {
            case R.id.bt_complaint_commit://立即申诉
                // Submits only when a reason has been picked; otherwise the user is told to choose
                // an appeal reason.
                if (!appealId.equals("") && appealId != null) {
                    setCostomer();
                } else {
                    showMessage("请选择" + "申诉理由");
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
     * 提交申诉请求
     */
    private void setCostomer() {
        CustomerAppealClient customerAppealClient = new CustomerAppealClient();
        customerAppealClient.setAuthCode(app.getLoginState().getAuthCode());
        customerAppealClient.setType(1);//1为抓取成功,2为收货异常
        customerAppealClient.setAppealid(Integer.parseInt(appealId));
        customerAppealClient.setRecordid(recordId);

        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do"
                , customerAppealClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CustomerAppealService customerAppealService = Parser.getSingleton().getParserServiceEntity(CustomerAppealService.class, t);
                if (customerAppealService != null) {
                    Log.v("mGetAuthCodeService", customerAppealService.getStatus());

                    // Status 2004008 closes the screen; any other status goes to loginState. In
                    // both cases the server's message is shown afterwards.
                    if (customerAppealService.getStatus().equals("2004008")) {
                        finish();
                    } else {
                        MyApplication.loginState(ComplaintActivity.this, customerAppealService);
                    }
                    showMessage(customerAppealService.getMessage());
                }
            }

            // On failure nothing is shown and the screen stays open, so the user can press the
            // button again.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });

    }
}
