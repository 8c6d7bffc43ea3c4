/*
 * Shows system messages page by page in a pull-to-refresh list. lazyInitData turns the refresh
 * indicator on and requests the current page; pull-down resets to page 1, and pull-up moves to the
 * next page. getMessage posts the auth code, page and type 2. Its callback replaces the adapter
 * data for page 1 or appends it for later pages, switches to the empty view on the server's
 * no-data message, and ends the indicator on success or failure.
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
import com.bx.bx_doll.adapter.ServicesAdapter;
import com.bx.bx_doll.entity.getmsg.GetSystemMsgClient;
import com.bx.bx_doll.entity.getmsg.GetSystemMsgService;
import com.bx.bx_doll.entity.getmsg.SystemMsg;
import com.bx.bx_doll.fragment.BaseFragment;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * describe: 系统消息
 */
public class ServicesFragment extends BaseFragment {

    @Bind(R.id.system_listview)
    PullToRefreshListView mLvSerVice;
    @Bind(R.id.message_text_tip)
    TextView mTvNoDate;
    @Bind(R.id.ll_system_nodata)
    LinearLayout mLlNoDate;

    private ServicesAdapter mAdapter;
    /**
     * The callback reads this again to choose between setData and addData.
     */
    private int pages = 1;//当前页 默认为1
    private List<SystemMsg> msgResult;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_system, null);
        return view;
    }

    @Override
    public void lazyInitData() {
        // The indicator is turned on before the first request; onRefreshComplete in the callback
        // turns it off.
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
        mLvSerVice.setMode(PullToRefreshBase.Mode.BOTH);

        mLvSerVice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getMessage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages++;
                getMessage();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getMessage() {
        GetSystemMsgClient getSystemMsgClient = new GetSystemMsgClient();
        getSystemMsgClient.setAuthCode(app.getLoginState().getAuthCode());
        // The page sent is pages as it stands now, after any reset or increment by the refresh
        // listener.
        getSystemMsgClient.setPages(pages);
        getSystemMsgClient.setType(2);
        MyBxHttp.getBXhttp().post("https://doll-api.example/userAction/service.do", getSystemMsgClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // After onDestroyView the views are null, so the reply is dropped without touching
                // them.
                if (!isAdded() || mTvNoDate == null) return;
                GetSystemMsgService getSystemMsgService = Parser.getSingleton().getParserServiceEntity(GetSystemMsgService.class, t);
                if (getSystemMsgService != null) {
                    // Only this status counts as success; any other parsed reply goes to
                    // MyApplication.loginState.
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
                    // Here the empty view depends only on the server's no-data message; an empty
                    // result list alone does not switch to it.
                    if (getSystemMsgService.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvSerVice.setEmptyView(mLlNoDate);
                    }
                }

                // Reached for any reply that passed the null-view check, whether or not it parsed.
                if (mLvSerVice != null) {
                    mLvSerVice.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                // Failure only stops the indicator; pages keeps any increment made by pull-up.
                if (mLvSerVice != null) {
                    mLvSerVice.onRefreshComplete();
                }
            }
        });
    }
}
