/*
 * Shows the user's system messages in a pull-to-refresh list that pages through the server's
 * results. The first load, pull-down and pull-up all go through getMessage, which posts the
 * current page number. When the reply arrives, it either replaces the adapter's data (page 1) or
 * appends to it. Each successful reply also passes three unread flags up to the host activity
 * through OnSystemListener. View fields are bound in onCreateView and nulled in onDestroyView, so
 * the reply handlers check them before touching the list.
 */
package com.bx.bx_doll.fragment.messageFragemnt;

import android.app.Activity;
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
import com.bx.bx_doll.adapter.SystemAdapter;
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

/*
* 系统消息
*
* */
public class SystemFragment extends BaseFragment {
    /**
     * Host activity, cast in onAttach, which receives the unread flags from every successful
     * reply.
     */
    private OnSystemListener onSystemListener;
    /**
     * This 1-based page is sent with the next request: pull-down resets it to 1 and pull-up
     * increments it. For example, two pull-ups from a fresh list request pages 2 and 3, and both
     * are appended.
     */
    private int pages = 1;
    private int serviceFlag;
    private int systemFlag;
    private SystemAdapter mAdapter;
    private List<SystemMsg> msgResult;

    @Bind(R.id.system_listview)
    PullToRefreshListView mLvSystem;
    @Bind(R.id.message_text_tip)
    TextView mTvNoDate;
    @Bind(R.id.ll_system_nodata)
    LinearLayout mLlNoDate;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system, null);
        return view;
    }

    public interface OnSystemListener {
        public void doSomething(int systemFlag, int serviceFlag, int feedFlag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnSystemListener, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        onSystemListener = (OnSystemListener) this.getActivity();
    }

    @Override
    public void lazyInitData() {
        // Shows the refresh spinner before the first request, and the reply handlers call
        // onRefreshComplete to hide it.
        mLvSystem.setRefreshing(true);
        getMessage();
    }


    @Override
    protected void initData() {
        super.initData();
        mAdapter = new SystemAdapter(getActivity());
        mLvSystem.setAdapter(mAdapter);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // BOTH enables pull-down and pull-up, which drive the two callbacks below.
        mLvSystem.setMode(PullToRefreshBase.Mode.BOTH);
        mLvSystem.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        // Binds the @Bind fields against the view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the reply handlers test because a request can
        // finish after the view is gone.
        ButterKnife.unbind(this);
    }

    private void getMessage() {
        GetSystemMsgClient getSystemMsgClient = new GetSystemMsgClient();
        getSystemMsgClient.setAuthCode(app.getLoginState().getAuthCode());
        getSystemMsgClient.setPages(pages);
        // The stored auth code, type 1 and the current page number make up the request, and the
        // page value is copied into it at call time.
        getSystemMsgClient.setType(1);

        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", getSystemMsgClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetSystemMsgService getSystemMsgService = Parser.getSingleton().getParserServiceEntity(GetSystemMsgService.class, t);
                if (getSystemMsgService != null) {
                    // Only this status is treated as message data, and any other status goes to
                    // MyApplication.loginState with the parsed reply.
                    if (getSystemMsgService.getStatus().equals("2001007")) {
                        systemFlag = getSystemMsgService.getSflag();
                        serviceFlag = getSystemMsgService.getCflag();
                        int feedFlag = getSystemMsgService.getRflag();
                        onSystemListener.doSomething(systemFlag, serviceFlag, feedFlag);
                        msgResult = getSystemMsgService.getResults();
                        // pages is read when the reply arrives, so its value at that moment
                        // decides between replacing and appending.
                        if (pages == 1) {
                            mAdapter.setData(msgResult);
                        } else {
                            mAdapter.addData(msgResult);
                        }
                    } else {
                        MyApplication.loginState(getActivity(), getSystemMsgService);
                    }
                    // the unread dots above are the activity's, set even when this page's view is gone; what follows needs the view
                    if (!isAdded() || mTvNoDate == null) return;
                    // When the server's message equals the no-data string, the tip text is set and
                    // the empty layout becomes the list's empty view, shown while the list has no
                    // items.
                    if (getSystemMsgService.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvSystem.setEmptyView(mLlNoDate);
                    }
                }
                // Reached when parsing failed or the view checks above passed, and stops the
                // spinner in either case.
                if (mLvSystem != null) {
                    mLvSystem.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A transport failure only stops the spinner and leaves the adapter's data as it
                // was.
                if (mLvSystem != null) {
                    mLvSystem.onRefreshComplete();
                }
            }
        });
    }
}
