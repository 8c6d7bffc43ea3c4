/*
 * Shows a paged list of friend entries for request type 1 in a pull-to-refresh list, with a tip
 * text as the empty view when the server reports no data. The lazy first load and both pull
 * gestures all go through getFriend. It posts the auth code, the type and the current page. On
 * success it either replaces or appends the adapter's rows, depending on whether the page is 1.
 * Views are bound in onCreateView and unbound in onDestroyView, so response callbacks must
 * tolerate null views.
 */
package com.bx.bx_doll.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.adapter.DetialRewardAdapter;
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
 * 邀请详情
 */
public class DetialInviteFragment extends BaseFragment {
    @Bind(R.id.detial_invite_listview)
    PullToRefreshListView mLvDetialInvite;
    @Bind(R.id.text_tip_det)
    TextView mTvNoDate;
    /**
     * Created in initData and filled by getFriend. It holds every row loaded so far, across all
     * pages.
     */
    private DetialRewardAdapter mAdapter;
    /**
     * Page for the next request, starting at 1. Pull down resets it to 1 and pull up increments
     * it, so one pull-up from a fresh list asks for page 2. The response reads the same field to
     * choose between replacing and appending rows.
     */
    private int pages = 1;
    /**
     * Only the most recent page of results; it is overwritten by each successful response, not
     * accumulated.
     */
    private List<FriendInfo> inviteResult;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_detial_invite, null);
        return view;
    }

    @Override
    public void lazyInitData() {
        getFriend();
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new DetialRewardAdapter(getActivity());
        mLvDetialInvite.setAdapter(mAdapter);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // BOTH enables both gestures: pull down reloads from page 1 and pull up loads the next
        // page.
        mLvDetialInvite.setMode(PullToRefreshBase.Mode.BOTH);
        mLvDetialInvite.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pages = 1;
                getFriend();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pages += 1;
                getFriend();
            }
        });
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder, from the root view built by the
        // base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the pending request callbacks check before touching
        // views.
        ButterKnife.unbind(this);
    }

    private void getFriend() {
        GetFriendListClient getFriendListClient = new GetFriendListClient();
        getFriendListClient.setAuthCode(app.getLoginState().getAuthCode());
        getFriendListClient.setType(1);
        getFriendListClient.setPages(pages);
        MyBxHttp.getBXhttp().post("https://api.doll.example/bollAction/service.do", getFriendListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The response can arrive after the view is destroyed. Then unbind has nulled
                // mTvNoDate, and getResources would throw on a detached fragment, so the whole
                // handler is skipped.
                if (!isAdded() || mTvNoDate == null) return;
                GetFriendListService getFriendListService = Parser.getSingleton().getParserServiceEntity(GetFriendListService.class, t);
                if (getFriendListService != null) {
                    //没有内容
                    if (getFriendListService.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        // The tip becomes the list's empty view, so it appears while the adapter
                        // has no rows.
                        mLvDetialInvite.setEmptyView(mTvNoDate);
                    }
                    Log.v("getFriendListService", "" + (getFriendListService.getStatus()));
                    // Rows are read only when the status equals 2003005. Any other status hands
                    // the parsed response to MyApplication.loginState.
                    if (getFriendListService.getStatus().equals("2003005")) {
                        inviteResult = getFriendListService.getResults();
                        // Page 1, as after a pull down, replaces the list; page 2 onward appends
                        // to it.
                        if (pages == 1) {
                            mAdapter.setData(inviteResult);
                        } else {
                            mAdapter.addData(inviteResult);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), getFriendListService);
                    }
                }
                // Completes the refresh on both success and failure so the pull indicator stops
                // whichever way the request ends.
                if (mLvDetialInvite != null) {
                    mLvDetialInvite.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvDetialInvite != null) {
                    mLvDetialInvite.onRefreshComplete();
                }

            }
        });
    }

}
