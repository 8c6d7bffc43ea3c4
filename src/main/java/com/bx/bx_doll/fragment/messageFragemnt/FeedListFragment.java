/*
 * Lists the user's feedback records page by page in a pull-to-refresh list. The first request runs
 * on lazy load; pulling down resets pages to 1 and reloads, and pulling up advances pages and
 * loads the next page. getFeedListData posts the auth code and current page. Its callback replaces
 * or appends adapter data depending on pages, switches to the no-data view when nothing comes
 * back, and ends the refresh indicator on both success and failure.
 */
package com.bx.bx_doll.fragment.messageFragemnt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.adapter.FeedBackAdapters;
import com.bx.bx_doll.entity.feedlist.FeedbackListClient;
import com.bx.bx_doll.entity.feedlist.FeedbackListService;
import com.bx.bx_doll.entity.feedlist.RecordInfo;
import com.bx.bx_doll.fragment.BaseFragment;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * describe: 意见反馈
 */
public class FeedListFragment extends BaseFragment {

    @Bind(R.id.system_listview)
    PullToRefreshListView mListView;

    @Bind(R.id.message_text_tip)
    TextView mTvNoDate;
    @Bind(R.id.ll_system_nodata)
    LinearLayout mLlNoDate;

    /**
     * One-based page number sent with each request; page 1 replaces the list and any higher page
     * appends to it.
     */
    private int pages = 1;
    private FeedBackAdapters mAdapter;
    /**
     * Kept between requests, so a reply that fails its status check leaves the previous value in
     * place for the empty check.
     */
    private List<RecordInfo> resultRecord;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_system, null);
        return view;
    }

    @Override
    protected void lazyInitData() {
        getFeedListData();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The request callback writes into this adapter with setData or addData.
        mAdapter = new FeedBackAdapters(getActivity());
        mListView.setAdapter(mAdapter);

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request so the callback sees page 1 and replaces the list
                // instead of appending.
                pages = 1;
                getFeedListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after the first load pages is 1; pulling up makes it 2, page 2 is
                // requested, and the callback appends. The callback reads pages again when the
                // reply arrives.
                pages++;
                getFeedListData();
            }
        });

    }

    private void getFeedListData() {
        FeedbackListClient mClient = new FeedbackListClient();
        mClient.setAuthCode(app.getLoginState().getAuthCode());
        mClient.setPages(pages);

        MyBxHttp.getBXhttp().post("https://doll-api.example/userAction/service.do", mClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Once onDestroyView has unbound the views, mTvNoDate is null and the reply is
                // dropped, including the refresh-complete call below.
                if (!isAdded() || mTvNoDate == null) return;

                FeedbackListService mService = Parser.getSingleton().getParserServiceEntity(FeedbackListService.class, t);
                if (mService != null) {
                    // Only this status counts as success; any other parsed reply is passed to
                    // MyApplication.loginState.
                    if (mService.getStatus().equals("2001005")) {
                        resultRecord = mService.getResults();
                        if (pages == 1) {
                            mAdapter.setData(resultRecord);
                        } else {
                            mAdapter.addData(resultRecord);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), mService);
                    }
                    // No-data is shown when the server message matches the no-data string or the
                    // last results are null or empty; setEmptyView makes the list show mLlNoDate
                    // while the adapter has no rows.
                    if (mService.getMessage().equals(getResources().getString(R.string.message_nodata)) ||
                            resultRecord == null || resultRecord.size() == 0) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mListView.setEmptyView(mLlNoDate);
                    }
                }

                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                // A failed request only stops the indicator; pages keeps any increment made by
                // pull-up.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mListView, mTvNoDate and mLlNoDate; before this they are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
