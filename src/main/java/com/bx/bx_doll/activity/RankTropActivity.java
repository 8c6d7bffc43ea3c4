/*
 * Shows the items that a given friend has won. The name, type and uid arrive as intent extras
 * under the TROP_KEY_* keys, and getHistoryData posts them to the service together with the auth
 * code and the page number. A response with the expected status replaces the list on page 1 and
 * appends to it on later pages; any other status goes to MyApplication.loginState. The
 * pull-to-refresh indicator is completed after both success and failure.
 */
package com.bx.bx_doll.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.RankTropAdapter;
import com.bx.bx_doll.entity.MyRank.BollSortInfo;
import com.bx.bx_doll.entity.friendgrad.FriendInfo;
import com.bx.bx_doll.entity.friendgrad.GetCustomerBollClient;
import com.bx.bx_doll.entity.friendgrad.GetCustomerBollService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 排名好友战利品
 */
public class RankTropActivity extends BaseActivity {
    @Bind(R.id.lv_trop)
    PullToRefreshListView mLvTrop;
    @Bind(R.id.message_text_tip)
    TextView mTvNoDate;
    @Bind(R.id.ll_system_nodata)
    LinearLayout mLlNoDate;
    private String name;
    private int type;
    private int uid;
    private RankTropAdapter tropAdapter;
    private List<BollSortInfo> sortResult;
    private FriendInfo results;
    /**
     * Page number sent to the service. It starts at 1, and it decides whether a response replaces
     * or extends the adapter's data.
     */
    private int pages = 1;
    public static final String TROP_KEY_NAME = "name";
    public static final String TROP_KEY_TYPE = "type";
    public static final String TROP_KEY_UID = "uid";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_rank_trop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setMarqueeRepeatLimit(-1);//横向循环滚动次数，-1为无线循环
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);//可以抓取焦点，
        tvTitle.requestFocus();//需要加焦点
        tvTitle.setHorizontallyScrolling(true);//横向滚动

        tvOk.setVisibility(View.GONE);
        name = getIntent().getStringExtra(TROP_KEY_NAME);
        // A missing type or uid extra defaults to -1, and that value is sent to the service
        // unchanged.
        type = getIntent().getIntExtra(TROP_KEY_TYPE, -1);
        uid = getIntent().getIntExtra(TROP_KEY_UID, -1);
        // The title is set before the request is made, so the header shows the friend's name at
        // once. If the name extra is missing, string concatenation shows it as "null".
        setTitle(name + "的战利品");
        getHistoryData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tropAdapter = new RankTropAdapter(this);
        mLvTrop.setAdapter(tropAdapter);
    }

    private void getHistoryData() {
        GetCustomerBollClient gcbc = new GetCustomerBollClient();
        gcbc.setAuthCode(app.getLoginState().getAuthCode());
        gcbc.setUid(uid);
        gcbc.setPages(pages);
        gcbc.setType(type);
        MyBxHttp.getBXhttp().post("https://service.example/grabAction/service.do", gcbc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetCustomerBollService gcbs = Parser.getSingleton().getParserServiceEntity(GetCustomerBollService.class, t);
                // When the response cannot be parsed, the result is null and all list updates are
                // skipped, but the refresh is still completed below.
                if (gcbs != null) {
                    if (gcbs.getStatus().equals("2004009")) {
                        results = gcbs.getResults();
                        if (pages == 1) {
                            tropAdapter.setData(results.getFriendGrabRecord());
                        } else {
                            tropAdapter.addData(results.getFriendGrabRecord());
                        }
                        // An empty record list on any page shows the no-data tip as the list's
                        // empty view.
                        if (results.getFriendGrabRecord().size() == 0) {
                            mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                            mLvTrop.setEmptyView(mLlNoDate);
                        }
                    } else {
                        MyApplication.loginState(RankTropActivity.this, gcbs);
                    }

                    // A message equal to the no-data string also shows the tip, whatever the
                    // status was.
                    if (gcbs.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvTrop.setEmptyView(mLlNoDate);
                    }
                }
                // The null check keeps a late response from touching a list field that has already
                // been cleared.
                if (mLvTrop != null) {
                    mLvTrop.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvTrop != null) {
                    mLvTrop.onRefreshComplete();
                }
            }
        });
    }
}
