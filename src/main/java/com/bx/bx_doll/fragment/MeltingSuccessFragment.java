/*
 * Shows a paged list of records from the grabAction service, requested with type 1, in a
 * pull-to-refresh list. getTankData sends the auth code, the page and the type. Its callback
 * replaces the adapter contents for page 1 and appends them for higher pages. Requests come from
 * lazyInitData, onResume and the two pull gestures. Pull-down and onResume reset the page to 1,
 * and pull-up increments it. Views are bound in onCreateView and unbound in onDestroyView, and the
 * response handler returns early once they are gone.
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
import com.bx.bx_doll.entity.smeltRecord.RepalceRecordInfo;
import com.bx.bx_doll.entity.smeltRecord.ReplaceRecordClient;
import com.bx.bx_doll.entity.smeltRecord.ReplaceRecordservice;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 兑换成功fragment
 */

public class MeltingSuccessFragment extends BaseFragment {
    @Bind(R.id.integral_acqure_listview)
    PullToRefreshListView mLvAcqure;
    /**
     * Created in initData, whereas MeltingRecordFragment builds its adapter in initWidget. It must
     * exist before a success callback calls setData or addData.
     */
    private AcquireAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1. Pull-down and onResume set it to 1 and
     * pull-up adds 1, so two pull-ups after a reload ask for page 3.
     */
    private int pages = 1;
    //没有数据时的提示
    @Bind(R.id.text_tip)
    TextView mTvNoDate;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle bundle) {
        // Shares this layout and its list and tip ids with MeltingRecordFragment.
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
        mAdapter = new AcquireAdapter(getActivity());
        // Attaching the adapter here lets rows appear as soon as the first response calls setData.
        mLvAcqure.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment starts again from page 1, so the response replaces the list
        // instead of adding to it.
        pages = 1;
        getTankData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // BOTH allows pull-down and pull-up. The listener below maps them to a reload and a
        // next-page request.
        mLvAcqure.setMode(PullToRefreshBase.Mode.BOTH);
        mLvAcqure.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    private void getTankData() {
        ReplaceRecordClient client = new ReplaceRecordClient();
        client.setAuthCode(app.getLoginState().getAuthCode());
        client.setPages(pages);
        // Type 1 is the only request field that separates this list from MeltingRecordFragment's
        // type 2 list.
        client.setType(1);
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Skips the response if the fragment is no longer added, or if unbinding has
                // already nulled the tip view.
                if (!isAdded() || mTvNoDate == null) return;
                ReplaceRecordservice service = Parser.getSingleton().getParserServiceEntity(ReplaceRecordservice.class, t);
                if (service != null) {
                    // Rows load only for this status, and other statuses are handed to
                    // MyApplication.loginState. With pages == 1 the adapter is replaced; with
                    // pages == 2 the new rows follow the existing ones.
                    if (service.getStatus().equals("2004005")) {
                        List<RepalceRecordInfo> replaceResult = service.getResults();
                        if (pages == 1) {
                            mAdapter.setData(replaceResult);
                        } else {
                            mAdapter.addData(replaceResult);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), service);
                    }
                    // A no-data message sets the tip text and registers the tip as the list's
                    // empty view, so it shows while the adapter is empty.
                    if (service.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvAcqure.setEmptyView(mTvNoDate);
                    }
                    if (mLvAcqure != null) {
                        // Stops the pull indicator once a parsed response has been handled.
                        mLvAcqure.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On failure only the refresh indicator is closed, and the current rows stay as
                // they were.
                if (mLvAcqure != null) {
                    mLvAcqure.onRefreshComplete();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root view produced by the base class, so the annotated fields are null
        // before this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
