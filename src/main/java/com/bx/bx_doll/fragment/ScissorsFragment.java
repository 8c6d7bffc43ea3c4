/*
 * Shows a pull-to-refresh scroll page that holds a grid of items and a banner pager filled from
 * the server. On lazy load the fragment registers with EventBus and requests the banner list. The
 * response callback stores the list in bannerList and posts GET_BANNER to handler, which builds
 * the pager from that field. Views are bound in onCreateView and released in onDestroyView, while
 * the EventBus registration lasts until onDestroy.
 */
package com.bx.bx_doll.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.adapter.BollGridAdapter;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.bx.bx_doll.entity.banner.GetBannerListClient;
import com.bx.bx_doll.entity.banner.GetBannerListService;
import com.bx.bx_doll.entity.dollList.BollInfo;
import com.bx.bx_doll.util.AdViewpagerUtil;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.MyGridView;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScissorsFragment extends BaseFragment {
    @Bind(R.id.fragmentball_scroll)
    PullToRefreshScrollView mScroll;

    @Bind(R.id.fragment_doll_gridview)
    MyGridView mGridView;
    private BollGridAdapter mAdapter;

    @Bind(R.id.viewpager_banner)
    ViewPager mVpBanner;

    @Bind(R.id.ly_dots)
    LinearLayout lydots;
    private List<BannerInfo> bannerList;
    /**
     * Message codes for handler; the switch below reacts only to GET_BANNER.
     */
    private static final int GET_DOLL_LIST = 2;
    private static final int GET_BANNER = 3;
    private AdViewpagerUtil adViewpagerUtil;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_boll, null);
        return view;
    }

    @Override
    protected void lazyInitData() {
        // Registering here means onShowMessageEvent receives events only after lazy loading has
        // started; onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        setBanner();
    }

    private void setBanner() {
        GetBannerListClient blc = new GetBannerListClient();
        blc.setAuthCode(app.getLoginState().getAuthCode());
        // The request carries the login auth code and type 1, sent as a GET to the same endpoint
        // the message fragments post to.
        blc.setType(1);
        MyBxHttp.getBXhttp().get("https://doll-api.example/userAction/service.do", blc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The reply can arrive after the fragment is detached or its views are unbound;
                // returning here keeps handler from building a pager on null views.
                if (!isAdded() || mVpBanner == null) return;
                GetBannerListService bls = Parser.getSingleton().getParserServiceEntity(GetBannerListService.class, t);
                // Only this status counts as success; any other status, or a reply the parser
                // cannot turn into an entity, leaves bannerList unchanged and no pager is built.
                if (bls != null && bls.getStatus().equals("2001009")) {
                    bannerList = bls.getResults();
                    // The list travels through a field and a message, so pager setup runs on the
                    // looper of the thread that created the fragment rather than inside the HTTP
                    // callback.
                    handler.sendEmptyMessage(GET_BANNER);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(List<BollInfo> dollInfoResults) {
        Log.v("dollInfoResults", dollInfoResults.size() + "");
    }


    @Override
    protected void initData() {
        super.initData();
        // The grid gets its adapter here; mGridView must already be bound at this point.
        mAdapter = new BollGridAdapter(getActivity());
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // BOTH enables pulling from the top and the bottom; either gesture ends the refresh
        // indicator at once, with no reload.
        mScroll.setMode(PullToRefreshBase.Mode.BOTH);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mScroll.onRefreshComplete();
            }
        });
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_BANNER:
                    // The 8, 4 and 1 are passed to AdViewpagerUtil as they stand, along with the
                    // bannerList stored by the callback; initVps then sets the pager up.
                    adViewpagerUtil = new AdViewpagerUtil(getActivity(), mVpBanner, lydots, 8, 4, bannerList, 1);
                    adViewpagerUtil.initVps();
                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which adds
            // nothing here.
            return false;
        }
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view; before this, mScroll, mGridView, mVpBanner
        // and lydots are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the null check in the banner callback relies on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
