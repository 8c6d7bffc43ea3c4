/*
 * Shows a paged ranking from the bollAction service, requested with type 2, in a pull-to-refresh
 * list. getMyRankData posts the auth code, the page and the type. On a matching status, page 1
 * replaces the adapter rows and later pages append. lazyInitData opens the refresh header and
 * loads the data. Pull-down reloads from page 1 and pull-up requests the next page. The header is
 * closed after each success or failure. View fields come from ButterKnife in onCreateView and are
 * nulled in onDestroyView.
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
import com.bx.bx_doll.adapter.RankAllAdapter;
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
 * 全部排行的fragment
 */

public class RankAllFragment extends BaseFragment {
    @Bind(R.id.rank_all_listview)
    PullToRefreshListView mAllListview;
    private RankAllAdapter mAdapter;
    //排行结果
    private List<BollSortInfo> sortResult;
    /**
     * Page sent with each request, starting at 1. Pull-down resets it to 1 and pull-up adds 1, so
     * a refresh followed by two pull-ups asks for page 3.
     */
    private int pages = 1;
    //没有数据时的提示
    @Bind(R.id.all_text_tip)
    TextView mTvNoDate;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle bundle) {
        // This layout holds the rank_all_listview and all_text_tip ids that the binder looks up.
        View view = inflater.inflate(R.layout.fragment_rank_record, null);
        return view;
    }

    @Override
    public void lazyInitData() {
        // Shows the refresh header while the first load is running. onRefreshComplete in the
        // callback hides it again.
        mAllListview.setRefreshing(true);
        getMyRankData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Created here and attached to the list. It must exist before any success callback calls
        // setData or addData.
        mAdapter = new RankAllAdapter(getActivity());
        mAllListview.setAdapter(mAdapter);
        mAllListview.setMode(PullToRefreshBase.Mode.BOTH);
        mAllListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The annotated fields are null until this binds them from the base class's root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 获取全部排行数据
     */
    private void getMyRankData() {
        GetMySortClient client = new GetMySortClient();
        client.setAuthCode(app.getLoginState().getAuthCode());
        client.setPages(pages);
        // Type 2 is the only request value that differs from RankWeekFragment, which sends type 1.
        client.setType(2);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Drops the response if the fragment has been detached, or if onDestroyView has
                // already cleared the bound views.
                if (!isAdded() || mTvNoDate == null) return;
                GetMySortService service = Parser.getSingleton().getParserServiceEntity(GetMySortService.class, t);
                if (service != null) {
                    // Only this status loads rankings, and any other status goes to
                    // MyApplication.loginState. Page 1 replaces the rows, while page 4, for
                    // example, adds to what is already listed.
                    if (service.getStatus().equals("2003011")) {
                        sortResult = service.getResults();
                        if (pages == 1) {
                            mAdapter.setData(sortResult);
                        } else {
                            mAdapter.addData(sortResult);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), service);
                    }
                    // On the no-data message, the tip gets its text and becomes the empty view,
                    // shown while the adapter holds no rows.
                    if (service.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mAllListview.setEmptyView(mTvNoDate);
                    }
                }
                // This sits outside the check on service, so the header is also closed when the
                // response cannot be parsed.
                if (mAllListview != null) {
                    mAllListview.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mAllListview != null) {
                    mAllListview.onRefreshComplete();
                }
            }
        });
    }
}
