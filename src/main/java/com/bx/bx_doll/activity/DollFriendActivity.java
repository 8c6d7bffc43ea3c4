/*
 * Shows one friend's header (name, signature, avatar) above a paged, pull-to-refresh list of that
 * friend's records. The uid, name and avatar URL arrive as intent extras. initData shows them and
 * requests the first page, and each reply then overwrites the header and either replaces or
 * extends the adapter's rows. The pages field is shared by the refresh callbacks and the request:
 * pull-down resets it to 1, pull-up advances it, and a failed request steps it back.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.HistoryAdapter;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.friendgrad.FriendInfo;
import com.bx.bx_doll.entity.friendgrad.GetCustomerBollClient;
import com.bx.bx_doll.entity.friendgrad.GetCustomerBollService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DollFriendActivity extends BaseActivity implements View.OnClickListener, CenterDialog.OnCenterItemClickListener {
    /**
     * Intent extra keys read in initData. The uid must be a decimal integer string, because
     * getHistoryData parses it with Integer.parseInt, which throws otherwise.
     */
    public static final String KEY_HIS_UID = "uid";
    public static final String KEY_HIS_USERNAME = "username";
    public static final String KEY_HIS_HEAD = "head";


    private HistoryAdapter mAdapter;
    private String uid;
    private CenterDialog dialog;
    /**
     * 1-based page number sent with each request. On 1 the reply replaces the list; on anything
     * higher it is appended.
     */
    private int pages=1;
    @Bind(R.id.lv_history_friend)
    PullToRefreshListView mLvHistory;
    @Bind(R.id.tv_friend_name)
    TextView mTvFriendName;
    @Bind(R.id.tv_friend_signature)
    TextView mTvFriendSignature;
    @Bind(R.id.img_friend_head)
    SimpleDraweeView mImgFriendHead;
    @Bind(R.id.history_text_tip)
    TextView mTvNoDate;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_history_friend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent=getIntent();
        uid = intent.getStringExtra(KEY_HIS_UID);
        String userName=intent.getStringExtra(KEY_HIS_USERNAME);
        String head=intent.getStringExtra(KEY_HIS_HEAD);
        setTitle(userName+"的娃娃");
        mTvFriendName.setText(userName);
        mImgFriendHead.setImageURI(Uri.parse(head));
        // Until the first reply arrives, the signature shown is the logged-in user's own. The
        // success branch replaces it with the friend's signature from the server.
        mTvFriendSignature.setText(app.getLoginState().getSignature());
        getHistoryData();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new HistoryAdapter(this);
        mLvHistory.setAdapter(mAdapter);
        mLvHistory.setMode(PullToRefreshBase.Mode.BOTH);
        mLvHistory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getHistoryData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 2, a pull-up asks for page 3. If that fails, onFailure steps
                // pages back to 2, so the next pull-up asks for 3 again.
                pages++;
                getHistoryData();
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A click on tv_currency_money shows dialog; every other id only gets the base class's
            // handling.
            case R.id.tv_currency_money:
                dialog.show();
                break;

        }
    }

    private void getHistoryData() {
        // Nothing is requested while uid is empty, so the list keeps its current rows.
        if (!uid.equals("")) {
            GetCustomerBollClient gcbc=new GetCustomerBollClient();
            gcbc.setAuthCode(app.getLoginState().getAuthCode());
            gcbc.setUid(Integer.parseInt(uid));
            gcbc.setPages(pages);
            MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", gcbc.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // A reply that cannot be parsed yields null. The header and list are then left
                    // as they were, but the refresh indicator is still stopped below.
                    GetCustomerBollService gcbs = Parser.getSingleton().getParserServiceEntity(GetCustomerBollService.class, t);
                    if (gcbs != null) {
                        // Only this status carries results. The header is refreshed from them, and
                        // the list is replaced on page 1 and appended to on later pages. Any other
                        // status passes the whole reply to MyApplication.loginState.
                        if (gcbs.getStatus().equals("2004009")) {
                            FriendInfo results = gcbs.getResults();
                            mImgFriendHead.setImageURI(Uri.parse(results.getHeadimg()));
                            mTvFriendName.setText(results.getName());
                            mTvFriendSignature.setText(results.getSignature());
                            if (pages == 1) {
                                mAdapter.setData(results.getFriendGrabRecord());
                            } else {
                                mAdapter.addData(results.getFriendGrabRecord());
                            }
                        }else {
                            MyApplication.loginState(DollFriendActivity.this,gcbs);
                        }

                        // This check runs whatever the status. When the message equals the no-data
                        // string, the tip text is set and made the list's empty view, so it
                        // appears only while the adapter has no rows.
                        if (gcbs.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                            mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                            mLvHistory.setEmptyView(mTvNoDate);
                        }

                    }

                    // Ends the pull animation started by either gesture; without it the list stays
                    // in its refreshing state.
                    if (mLvHistory != null) {
                        mLvHistory.onRefreshComplete();
                    }

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    //这一页没有取到，下次上拉再取
                    if (pages > 1) {
                        // Page 1 is never decremented, so pages stays at least 1.
                        pages--;
                    }
                    if (mLvHistory != null) {
                        mLvHistory.onRefreshComplete();
                    }
                }
            });

        }

}

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // The confirm button closes whichever dialog reported the click.
        switch (view.getId()){
            case R.id.tv_currency_sure:
                dialog.dismiss();
                break;
        }
    }
}
