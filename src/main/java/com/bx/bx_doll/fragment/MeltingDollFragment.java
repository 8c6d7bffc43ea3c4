/*
 * Shows the melting list: a banner carousel whose click opens a web page, and a paged grid of
 * activities filled by pull-to-refresh. Two POST requests feed the UI, and each callback stores
 * its result in a field (bannerList or actionList) and then posts a message keyed by GET_BANNER or
 * GET_SMET_LIST so the handler applies it. In that handler, the pages field decides whether the
 * grid is replaced or appended to. Views are bound in onCreateView and cleared in onDestroyView,
 * so callbacks check isAdded and a bound field first.
 */
package com.bx.bx_doll.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.MyWebViewActivity;
import com.bx.bx_doll.adapter.SmeltSeriesAdapter;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.bx.bx_doll.entity.banner.GetBannerListClient;
import com.bx.bx_doll.entity.banner.GetBannerListService;
import com.bx.bx_doll.entity.meltList.ActivityInfo;
import com.bx.bx_doll.entity.meltList.GetActivityListClientModel;
import com.bx.bx_doll.entity.meltList.GetActivityListServiceModel;
import com.bx.bx_doll.util.AdViewpagerUtil;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.MyGridView;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 描述        熔炼娃娃机
 */
public class MeltingDollFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.scollview_doll_smel)
    PullToRefreshScrollView mSvSmelt;
    @Bind(R.id.banner_smelting)
    ViewPager bannerView;//轮播图
    @Bind(R.id.smelt_ly_dots)
    LinearLayout lydots;
    @Bind(R.id.lv_doll_smelt)
    MyGridView mLvSmelt;
    @Bind(R.id.text_tip_smelt)
    TextView mTvNoDate;//适配器的空布局

    /**
     * Page 1 makes the next response replace the grid; higher pages make it append.
     */
    private int pages = 1;//页码
    private SmeltSeriesAdapter mAdapter;
    /**
     * The last page of activities received, read by the handler when GET_SMET_LIST arrives.
     */
    private List<ActivityInfo> actionList;
    private List<BannerInfo> bannerList;

    private static final int GET_SMET_LIST = 0;//获取数据
    private static final int GET_BANNER = 1;//轮播

    /**
     * Messages carry no data; the handler reads the fields set by the callback that posted them,
     * so it uses whatever those fields hold when the message is handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SMET_LIST:
                    // Checked at handling time: a pull-down followed by a pull-up gives setData
                    // for page 1 and then addData for page 2.
                    if (pages == 1) {
                        mAdapter.setData(actionList);
                    } else {
                        mAdapter.addData(actionList);
                    }
                    break;
                case GET_BANNER:
                    // Unlike the zone fragment, this carousel also receives the replace URL from
                    // the login state and a final argument of 2.
                    AdViewpagerUtil adViewpagerUtil = new AdViewpagerUtil(getActivity(), bannerView, lydots, 8, 4, bannerList, app.getLoginState().getReplaceurl(), 2);
                    adViewpagerUtil.initVps();
                    break;
                default:
                    break;
            }
            return false;
        }

    });

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.activity_doll_smelting, null);
        return view;
    }

    @Override
    protected void lazyInitData() {
        // Neither request here shows a progress dialog; only the pull-to-refresh indicator
        // reflects loading.
        setBanner();//轮播
        getSmeltingDoll();//获取列表数据
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 设置轮播图
     */
    private void setBanner() {
        GetBannerListClient blc = new GetBannerListClient();
        blc.setAuthCode(app.getLoginState().getAuthCode());
        // Type 2 selects the banner set for this screen; FourBollFragment sends type 1.
        blc.setType(2);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", blc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (!isAdded() || bannerView == null) return;
                GetBannerListService bls = Parser.getSingleton().getParserServiceEntity(GetBannerListService.class, t);
                if (bls != null && bls.getStatus().equals("2001009")) {
                    bannerList = bls.getResults();
                    handler.sendEmptyMessage(GET_BANNER);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Focus goes to the banner so the scroll view does not start scrolled down to the grid.
        bannerView.setFocusable(true);
        bannerView.setFocusableInTouchMode(true);
        bannerView.requestFocus();
        // The adapter is created here, so initWidget must run before any list response reaches the
        // handler.
        mAdapter = new SmeltSeriesAdapter(getActivity());
        mLvSmelt.setAdapter(mAdapter);
        mSvSmelt.setMode(PullToRefreshBase.Mode.BOTH);
        mSvSmelt.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pages = 1;
                getSmeltingDoll();//获取列表数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Advanced before the request is sent; starting from 1, two pull-ups request pages
                // 2 and 3.
                pages++;
                getSmeltingDoll();//获取列表数据
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Opens the replace URL from the login state in MyWebViewActivity with a fixed title.
            case R.id.banner_smelting:
                Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                intent.putExtra("title", "本期熔炼");
                intent.putExtra("url", app.getLoginState().getReplaceurl());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取熔炼数据
     */
    private void getSmeltingDoll() {
        GetActivityListClientModel galcm = new GetActivityListClientModel();
        galcm.setAuthCode(app.getLoginState().getAuthCode());
        galcm.setPages(pages);
        MyBxHttp.getBXhttp().post("https://api.example/upgradeServiceAction/service.do", galcm.getHttpParams(), new HttpCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (!isAdded() || mTvNoDate == null) return;
                GetActivityListServiceModel galsm = Parser.getSingleton().getParserServiceEntity(GetActivityListServiceModel.class, t);
                if (galsm != null) {
                    // Only this status stores the results. Any other status goes to
                    // MyApplication.loginState with the parsed response, and the grid is left
                    // unchanged.
                    if (galsm.getStatus().equals("2006003")) {
                        actionList = galsm.getResults();
                        handler.sendEmptyMessage(GET_SMET_LIST);
                    } else {
                        MyApplication.loginState(getActivity(), galsm);
                    }
                    // A no-data message switches the tip to the no-data text and makes it the
                    // grid's empty view.
                    if (galsm.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvSmelt.setEmptyView(mTvNoDate);
                    }
                }
                // Stops the indicator once the response has been handled, whatever its status.
                if (mSvSmelt != null) {
                    mSvSmelt.onRefreshComplete();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopped again here for requests whose onSuccess never ran or returned early.
                if (mSvSmelt != null) {
                    mSvSmelt.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields after the base class has built the root view they are looked up in.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so late callbacks see null and return.
        ButterKnife.unbind(this);
    }

}
