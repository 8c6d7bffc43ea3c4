/*
 * Shows the user's feedback records in a pull-to-refresh list, paged by the shared pages field.
 * getFeedListData posts that page number with the login auth code. On a matching status it
 * replaces the adapter contents for page 1 and appends them for any later page. Pull-down and
 * resume both reset the page to 1. Pull-up advances it. Every response, success or failure, ends
 * the refresh indicator. The title-bar button hides the keyboard and opens FeedBackActivity.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.FeedBackAdapters;
import com.bx.bx_doll.entity.feedlist.FeedbackListClient;
import com.bx.bx_doll.entity.feedlist.FeedbackListService;
import com.bx.bx_doll.entity.feedlist.RecordInfo;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 反馈列表
 */
public class FeedListActivity extends BaseActivity {

    private static final int FEEDLIST_REQUESTCODE = 1;

    @Bind(R.id.service_listview)
    PullToRefreshListView mListView;
    @Bind(R.id.feedlist_text_tip)
    TextView mTvNoDate;

    private FeedBackAdapters mAdapter;
    /**
     * Page number sent with each request. A value of 1 makes the response replace the list, and a
     * higher value makes it append.
     */
    private int pages = 1;
    /**
     * Holds only the most recently received page, not the whole list.
     */
    private List<RecordInfo> resultRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_feedkefu);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("反馈信息");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("反馈");
        getFeedListData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one. After 2000 ms it resets to page 1 and
        // reloads, so the list is rebuilt rather than extended.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                pages = 1;
                getFeedListData();

            }
        }, 2000);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new FeedBackAdapters(this);
        mListView.setAdapter(mAdapter);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page) in the same list.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getFeedListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, if pages is 2 it becomes 3, and the reply is appended below the
                // current rows.
                pages++;
                getFeedListData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ok:
                // Closes any open soft keyboard before the next screen starts; getSystemService
                // may return null, hence the check.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }

    /**
     * Builds a request from the auth code and the current pages value. Because the callback reads
     * pages again, a change to pages before the reply arrives decides whether rows are replaced or
     * appended.
     */
    private void getFeedListData() {
        FeedbackListClient mClient = new FeedbackListClient();
        mClient.setAuthCode(app.getLoginState().getAuthCode());
        mClient.setPages(pages);
        MyBxHttp.getBXhttp().post("https://doll-server.example/userAction/service.do", mClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                FeedbackListService mService = Parser.getSingleton().getParserServiceEntity(FeedbackListService.class, t);
                if (mService != null) {
                    // Only this status updates the adapter; any other status leaves the current
                    // rows as they are.
                    if (mService.getStatus().equals("2001005")) {
                        resultRecord = mService.getResults();
                        Log.v("resultRecord", "ss" + resultRecord.size());
                        // A pull-down sets pages to 1, so setData swaps in the new rows; a pull-up
                        // from 1 gives 2, so addData adds to them.
                        if (pages == 1) {
                            mAdapter.setData(resultRecord);
                        } else {
                            mAdapter.addData(resultRecord);
                        }
                    }
                    // Checked separately from the status, so this message sets the empty-list text
                    // and view whatever the status was.
                    if (mService.getMessage().equals("暂无数据")) {
                        mTvNoDate.setText("抱歉，还没有相关数据哦");
                        mListView.setEmptyView(mTvNoDate);

                    }
                }

                // The binder sets mListView to null in unbind, and a reply can arrive after that.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request leaves the list unchanged and only stops the spinner.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }

            }
        });
    }


}
