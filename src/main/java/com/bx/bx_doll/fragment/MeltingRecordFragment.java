/*
 * Shows a paged list of records from the grabAction service, requested with type 2, in a
 * pull-to-refresh list. getTankData posts the auth code, the current page and the type. Its
 * callback replaces the adapter's rows when the page is 1 and appends them for later pages.
 * Requests start from lazyInitData, onResume and both pull gestures. Pull-down and onResume first
 * reset the page to 1, and pull-up moves it forward. ButterKnife binds the list and tip in
 * onCreateView and clears them in onDestroyView, and the callback checks for this before using
 * them.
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
import com.bx.bx_doll.adapter.AcquireAdapter;
import com.bx.bx_doll.entity.smeltRecord.ReplaceRecordClient;
import com.bx.bx_doll.entity.smeltRecord.ReplaceRecordservice;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 兑换记录Fragment
 */
public class MeltingRecordFragment extends BaseFragment {
    @Bind(R.id.integral_acqure_listview)
    PullToRefreshListView mLvDisburse;
    /**
     * Created in initWidget. It must exist before any success callback reaches setData or addData.
     */
    private AcquireAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1. Pull-down and onResume reset it to 1 and
     * pull-up adds 1, so three pull-ups from a fresh list request page 4.
     */
    private int pages = 1;
    //没有数据时的提示
    @Bind(R.id.text_tip)
    TextView mTvNoDate;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The same layout and the same two view ids are used by MeltingSuccessFragment.
        View view = inflater.inflate(R.layout.fragment_integral_acquire, null);
        return view;
    }

    @Override
    public void lazyInitData() {
        getTankData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 makes the next response replace the list instead of appending, so coming
        // back to the fragment reloads from the first page.
        pages = 1;
        getTankData();
    }

    private void getTankData() {
        ReplaceRecordClient client = new ReplaceRecordClient();
        client.setAuthCode(app.getLoginState().getAuthCode());
        client.setPages(pages);
        // Type 2 is the only value that differs from MeltingSuccessFragment's request, which sends
        // type 1.
        client.setType(2);
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The response can arrive after the fragment is detached, or after onDestroyView
                // has nulled the bound views. In either case it is dropped.
                if (!isAdded() || mTvNoDate == null) return;
                ReplaceRecordservice service = Parser.getSingleton().getParserServiceEntity(ReplaceRecordservice.class, t);
                if (service != null) {
                    // Only this status loads rows, and any other status goes to
                    // MyApplication.loginState. The page is read when the callback runs, so pages
                    // == 1 replaces the list and, for example, pages == 3 appends the third page
                    // to it.
                    if (service.getStatus().equals("2004005")) {
                        if (pages == 1) {
                            mAdapter.setData(service.getResults());
                        } else {
                            mAdapter.addData(service.getResults());
                        }
                    } else {
                        MyApplication.loginState(getActivity(), service);
                    }
                    // If the message matches the no-data string, the tip gets its text and becomes
                    // the list's empty view, which is shown while the adapter has no rows.
                    if (service.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvDisburse.setEmptyView(mTvNoDate);
                    }
                    if (mLvDisburse != null) {
                        // Ends the pull animation started by the gesture that triggered this
                        // request.
                        mLvDisburse.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvDisburse != null) {
                    mLvDisburse.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mAdapter = new AcquireAdapter(getActivity());
        mLvDisburse.setAdapter(mAdapter);
        // BOTH enables pulling from either end. OnRefreshListener2 routes each direction to its
        // own method below.
        mLvDisburse.setMode(PullToRefreshBase.Mode.BOTH);
        mLvDisburse.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getTankData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = pages + 1;
                getTankData();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound from the root view returned by the base class, so they stay null
        // until this line runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
