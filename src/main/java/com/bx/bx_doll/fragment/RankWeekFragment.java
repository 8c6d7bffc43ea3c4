/*
 * Shows a paged ranking from the bollAction service, requested with type 1, in a pull-to-refresh
 * list. getMyRankData sends the auth code, the page and the type. On the matching status, page 1
 * replaces the adapter data and higher pages append. lazyInitData shows the refresh header and
 * starts the first load. Pull-down reloads page 1 and pull-up moves to the next page. Both success
 * and failure close the header. ButterKnife fills the view fields in onCreateView and clears them
 * in onDestroyView.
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
import com.bx.bx_doll.adapter.RankWeekAdapter;
import com.bx.bx_doll.entity.MyRank.BollSortInfo;
import com.bx.bx_doll.entity.MyRank.GetMySortClient;
import com.bx.bx_doll.entity.MyRank.GetMySortService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 一周排行榜fragment
 */

public class RankWeekFragment extends BaseFragment {
    @Bind(R.id.rank_week_listview)
    PullToRefreshListView mWeelListview;
    private RankWeekAdapter mAdapter;
    /**
     * Page number sent with each request. A pull-down sets it to 1 and each pull-up adds 1, so
     * three pull-ups after a reload request page 4.
     */
    private int pages = 1;
    //没有数据时的提示
    @Bind(R.id.week_text_tip)
    TextView mTvNoDate;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle bundle) {
        // Its ids, rank_week_listview and week_text_tip, are different from those in
        // RankAllFragment's layout.
        View view = inflater.inflate(R.layout.fragment_rank_week, null);
        return view;
    }


    @Override
    public void lazyInitData() {
        // The header opened here is closed by onRefreshComplete when the response arrives.
        mWeelListview.setRefreshing(true);
        getMyRankData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Built in initData, while RankAllFragment builds its adapter in initWidget. It must exist
        // before a success callback reaches setData or addData.
        mAdapter = new RankWeekAdapter(getActivity());
        mWeelListview.setAdapter(mAdapter);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mWeelListview.setMode(PullToRefreshBase.Mode.BOTH);
        mWeelListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getMyRankData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = pages + 1;
                getMyRankData();
            }
        });
    }

    private void getMyRankData() {
        GetMySortClient client = new GetMySortClient();
        client.setAuthCode(app.getLoginState().getAuthCode());
        client.setPages(pages);
        // Type 1 is the only request value that distinguishes this list from RankAllFragment's
        // type 2 list.
        client.setType(1);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Ignores the response if the fragment is detached, or if its views have already
                // been unbound.
                if (!isAdded() || mTvNoDate == null) return;
                GetMySortService service = Parser.getSingleton().getParserServiceEntity(GetMySortService.class, t);
                if (service != null) {
                    // Assigned only when the status matches. Other statuses go to
                    // MyApplication.loginState and leave the rows unchanged.
                    List<BollSortInfo> weekRankResult;
                    if (service.getStatus().equals("2003011")) {
                        weekRankResult = service.getResults();
                        // With pages == 1 the rows are replaced; with pages == 2 they are appended
                        // after the first page.
                        if (pages == 1) {
                            mAdapter.setData(weekRankResult);
                        } else {
                            mAdapter.addData(weekRankResult);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), service);
                    }
                    // A no-data message sets the tip text and makes the tip the list's empty view,
                    // visible while the adapter is empty.
                    if (service.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mWeelListview.setEmptyView(mTvNoDate);
                    }
                }
                // This runs even if parsing returned null, so the header never stays open after a
                // response.
                if (mWeelListview != null) {
                    mWeelListview.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mWeelListview != null) {
                    mWeelListview.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields remain null until this binds them from the root view returned by the base
        // class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
