/*
 * Shows a paged list of friend entries for request type 2 in a pull-to-refresh list, with a tip
 * text as the empty view when the server reports no data. The lazy first load and both pull
 * gestures call getFriend. It sends the auth code, the type and the current page, then replaces or
 * appends the adapter's rows by page number. The pages field is shared state: gestures set it
 * before a request, and the response reads it to choose setData or addData. Views are bound in
 * onCreateView and unbound in onDestroyView, so callbacks check for null views first.
 */
package com.bx.bx_doll.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.adapter.DetialInviteAdapter;
import com.bx.bx_doll.entity.friendList.FriendInfo;
import com.bx.bx_doll.entity.friendList.GetFriendListClient;
import com.bx.bx_doll.entity.friendList.GetFriendListService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 打赏详情
 */
public class DetialRewardsFragment extends BaseFragment {
    @Bind(R.id.detial_rewards_listview)
    PullToRefreshListView mLvDetialRewards;
    /**
     * Created in initData and holds every row loaded so far, across all pages.
     */
    private DetialInviteAdapter mAdapter;
    @Bind(R.id.rewards_text_tip)
    TextView mTvNoDate;
    /**
     * Page to request next. Pull down resets it to 1, and pull up adds 1, so pulling up twice from
     * a fresh list requests pages 2 and then 3.
     */
    private int pages = 1;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_detial_rewards, null);
        return view;
    }

    @Override
    public void lazyInitData() {
        getFriend();
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new DetialInviteAdapter(getActivity());
        mLvDetialRewards.setAdapter(mAdapter);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // BOTH turns on both gestures: pulling down reloads from page 1 and pulling up fetches the
        // following page.
        mLvDetialRewards.setMode(PullToRefreshBase.Mode.BOTH);
        mLvDetialRewards.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pages = 1;
                getFriend();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pages = pages + 1;
                getFriend();
            }
        });
    }

    private void getFriend() {
        GetFriendListClient getFriendListClient = new GetFriendListClient();
        getFriendListClient.setAuthCode(app.getLoginState().getAuthCode());
        getFriendListClient.setType(2);
        getFriendListClient.setPages(pages);
        MyBxHttp.getBXhttp().post("https://api.doll.example/bollAction/service.do", getFriendListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // If the view was destroyed before the reply, unbind has nulled mTvNoDate and
                // getResources would throw on a detached fragment, so nothing is updated.
                if (!isAdded() || mTvNoDate == null) return;
                GetFriendListService getFriendListService = Parser.getSingleton().getParserServiceEntity(GetFriendListService.class, t);
                if (getFriendListService != null) {
                    // Rows are used only when the status equals 2003005. Any other status hands
                    // the parsed response to MyApplication.loginState.
                    if (getFriendListService.getStatus().equals("2003005")) {
                        List<FriendInfo> rewardsResult = getFriendListService.getResults();
                        // Page 1 replaces the adapter's rows; later pages are appended below the
                        // existing ones.
                        if (pages == 1) {
                            mAdapter.setData(rewardsResult);
                        } else {
                            mAdapter.addData(rewardsResult);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), getFriendListService);
                    }
                    //显示没有打赏的数据内容
                    if (getFriendListService.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        // The tip becomes the list's empty view, so it appears while the adapter
                        // has no rows.
                        mLvDetialRewards.setEmptyView(mTvNoDate);
                    }
                }
                // Ends the refresh on both success and failure so the pull indicator stops
                // whichever way the request ends.
                if (mLvDetialRewards != null) {
                    mLvDetialRewards.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvDetialRewards != null) {
                    mLvDetialRewards.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the base class's root view through the generated ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the request callbacks test before touching any view.
        ButterKnife.unbind(this);
    }

}
