/*
 * Shows a paged, pull-to-refresh list of messages fetched from the server with type 2.
 * onCreateView binds the views and onDestroyView unbinds them. initWidget attaches the adapter and
 * the pull listeners, and lazyInitData starts the first load. Pulling down resets pages to 1 and
 * pulling up adds one, then calls getMessage. A successful response replaces the adapter's data on
 * page 1 or appends to it on later pages, and each success or failure stops the refresh indicator
 * if the list is still bound.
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
import com.bx.bx_doll.adapter.ServicesAdapter;
import com.bx.bx_doll.entity.getmsg.GetSystemMsgClient;
import com.bx.bx_doll.entity.getmsg.GetSystemMsgService;
import com.bx.bx_doll.entity.getmsg.SystemMsg;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ServicesFragment extends BaseFragment {

    /**
     * Page number sent with each request. The value 1 also makes a response replace the adapter's
     * data instead of appending to it.
     */
    private int pages = 1;
    private ServicesAdapter mAdapter;
    private List<SystemMsg> msgResult;
    @Bind(R.id.service_listview)
    PullToRefreshListView mLvSerVice;
    @Bind(R.id.service_text_tip)
    TextView mTvNoDate;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_services, null);
        return view;
    }

    @Override
    public void lazyInitData() {
        // Shows the refresh indicator before the first load. The callbacks in getMessage hide it
        // again.
        mLvSerVice.setRefreshing(true);
        getMessage();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mAdapter = new ServicesAdapter(getActivity());
        mLvSerVice.setAdapter(mAdapter);
        // BOTH enables both gestures. Pulling down reloads the first page and pulling up loads the
        // next one.
        mLvSerVice.setMode(PullToRefreshBase.Mode.BOTH);
        mLvSerVice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getMessage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, 1 becomes 2, so the next response is appended.
                pages += 1;
                getMessage();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views stay null until this call, which binds them against the root view that
        // the base class returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so callbacks that arrive later fail the null checks and skip
        // their view updates.
        ButterKnife.unbind(this);
    }

    private void getMessage() {
        GetSystemMsgClient client = new GetSystemMsgClient();
        client.setAuthCode(app.getLoginState().getAuthCode());
        client.setPages(pages);
        client.setType(2);
        // The call is asynchronous. The callbacks read the field pages when they run, not the
        // value it had when the request was sent.
        MyBxHttp.getBXhttp().post("https://api.dollshop.example/userAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Stops once the fragment is detached or its views are unbound, because
                // getResources and the views cannot be used then.
                if (!isAdded() || mTvNoDate == null) return;
                GetSystemMsgService getSystemMsgService = Parser.getSingleton()
                        .getParserServiceEntity(GetSystemMsgService.class, t);
                if (getSystemMsgService != null) {
                    // Only this status yields results for the list. Any other status goes to
                    // MyApplication.loginState along with the whole response.
                    if (getSystemMsgService.getStatus().equals("2001007")) {
                        msgResult = getSystemMsgService.getResults();
                        if (pages == 1) {
                            mAdapter.setData(msgResult);
                        } else {
                            mAdapter.addData(msgResult);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), getSystemMsgService);
                    }
                    // When the server message equals the message_nodata string, mTvNoDate gets its
                    // text and becomes the list's empty view.
                    if (getSystemMsgService.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvSerVice.setEmptyView(mTvNoDate);
                    }
                }
                // Runs whether or not parsing produced an object, so the indicator always stops
                // after a success.
                if (mLvSerVice != null) {
                    mLvSerVice.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The field pages keeps its incremented value after a failure.
                if (mLvSerVice != null) {
                    mLvSerVice.onRefreshComplete();
                }
            }
        });


    }
}
