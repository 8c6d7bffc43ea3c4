/*
 * Shows the doll machines of one zone: a banner carousel, a scrolling marquee of recent entries
 * and a paged grid, all filled from three independent POST requests whose callbacks update the
 * views bound by ButterKnife. Views are bound in onCreateView and cleared in onDestroyView, so
 * every callback first checks isAdded and a bound field before touching the UI. The page counter
 * and zone type are shared state: pull-to-refresh resets or advances pages, an EventBus event
 * replaces type, and each getDollList call sends both. The adapter and loading dialog created in
 * initData must exist before getDollList runs.
 */
package com.bx.bx_doll.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.adapter.BollGridAdapter;
import com.bx.bx_doll.dialog.DialogProgress;
import com.bx.bx_doll.entity.BollInfoEntity;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.bx.bx_doll.entity.banner.GetBannerListClient;
import com.bx.bx_doll.entity.banner.GetBannerListService;
import com.bx.bx_doll.entity.dollList.BollInfo;
import com.bx.bx_doll.entity.dollList.GetBollListClient;
import com.bx.bx_doll.entity.dollList.GetBollListService;
import com.bx.bx_doll.entity.lamp.GetLampListClient;
import com.bx.bx_doll.entity.lamp.GetLampListService;
import com.bx.bx_doll.entity.lamp.LampInfo;
import com.bx.bx_doll.util.AdViewpagerUtil;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.MyGridView;
import com.bx.bx_doll.widget.MyMarqueeView;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 四个分区下的娃娃机
 */
public class FourBollFragment extends BaseFragment {

    @Bind(R.id.fragmentball_scroll)
    PullToRefreshScrollView mScroll;
    @Bind(R.id.viewpager_banner)
    ViewPager mVpBanner;
    @Bind(R.id.ly_dots)
    LinearLayout lydots;
    @Bind(R.id.fragment_doll_gridview)
    MyGridView mGridView;
    @Bind(R.id.text_tip)
    TextView mTvNoDate;//适配器的空布局
    @Bind(R.id.marqueeView)
    MyMarqueeView marqueeView;//滚动view

    private BollGridAdapter mAdapter;
    private DialogProgress loadingDialomg;//弹出层Progressdialog

    private AdViewpagerUtil adViewpagerUtil;

    private List<BannerInfo> bannerList;
    /**
     * Page sent with the next list request; 1 means the response replaces the grid, and any higher
     * value appends to it.
     */
    private int pages = 1;
    /**
     * Sent as the tid of each list request; it starts at 1 and is overwritten by each
     * BollInfoEntity event received.
     */
    private int type = 1;//分区类型

    private static final int GET_BANNER = 3;

    /**
     * Marquee item views, rebuilt from scratch on every marquee response.
     */
    List<View> views = new ArrayList<>();

    /**
     * Built when the fragment is constructed, so it delivers on that thread's Looper. The banner
     * response posts GET_BANNER here, and the carousel is built from the bannerList field set just
     * before the message was sent.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_BANNER://图片轮播赋值
                    // A new AdViewpagerUtil is created for each banner response and replaces the
                    // previous reference held in adViewpagerUtil.
                    adViewpagerUtil = new AdViewpagerUtil(getActivity(), mVpBanner, lydots, 8, 4, bannerList, 1);
                    adViewpagerUtil.initVps();
                    break;

                default:
                    break;
            }
            // Returning false passes the message on to Handler.handleMessage as well.
            return false;
        }

    });

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_boll, null);
        return view;
    }

    @Override
    protected void lazyInitData() {
        // Registered here and unregistered only in onDestroy, so events keep reaching the fragment
        // while its view is destroyed and recreated.
        EventBus.getDefault().register(this);//eventbus注册
        setBanner();//初始化轮播图
        getDollList();//获取娃娃机列表
        initMarquee();//滚动view
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the marquee again every time the fragment resumes, so its content is refreshed
        // after the user returns from another screen.
        initMarquee();
    }

    /**
     * 初始化滚动栏
     */
    private void initMarquee() {
        final GetLampListClient getLampListClient = new GetLampListClient();
        getLampListClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://api.example/upgradeServiceAction/service.do", getLampListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The request may finish after the view is destroyed; ButterKnife has nulled
                // marqueeView by then, so the response is dropped.
                if (!isAdded() || marqueeView == null) return;
                GetLampListService getLampListService = Parser.getSingleton().getParserServiceEntity(GetLampListService.class, t);
                // Results are shown only when the status equals this expected code; any other
                // status, or a body that does not parse, leaves the marquee unchanged.
                if (getLampListService != null && getLampListService.getStatus().equals("2006001")) {
                    List<LampInfo> LampResults = getLampListService.getResults();
                    setMarqueeView(LampResults);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * 赋值滚动栏
     *
     * @param LampResults
     */
    private void setMarqueeView(List<LampInfo> LampResults) {
        // Cleared first so repeated responses, such as one per resume, replace the items instead
        // of piling up: two responses of 5 entries leave 5 views, not 10.
        views.clear();
        for (int i = 0; i < LampResults.size(); i++) {
            RelativeLayout moreView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_marqueeview, null);
            SimpleDraweeView marHead = (SimpleDraweeView) moreView.findViewById(R.id.img_marquee_boll);//头像
            TextView tvNickName = (TextView) moreView.findViewById(R.id.tv_marquee_name);//昵称
            TextView tvTypeName = (TextView) moreView.findViewById(R.id.tv_marquee_typename);//类型
            TextView tvContent = (TextView) moreView.findViewById(R.id.tv_marquee_content);//内容
            TextView tvShowTime = (TextView) moreView.findViewById(R.id.tv_marquee_showtime);//时间
            // An empty head image string falls back to the bundled default avatar.
            if (!LampResults.get(i).getHeadimg().equals("")) {
                marHead.setImageURI(Uri.parse(LampResults.get(i).getHeadimg()));
            } else {
                marHead.setImageResource(R.mipmap.wode_touxiang3x);
            }
            tvNickName.setText(LampResults.get(i).getNicekname());
            tvTypeName.setText(LampResults.get(i).getTypename());
            tvContent.setText(LampResults.get(i).getContent());
            tvShowTime.setText(LampResults.get(i).getShowtime());
            views.add(moreView);
        }
        // The whole list is handed to the marquee each time; an empty result list passes an empty
        // list.
        marqueeView.setViews(views);
    }

    /**
     * 设置轮播图
     */
    private void setBanner() {
        GetBannerListClient blc = new GetBannerListClient();
        blc.setAuthCode(app.getLoginState().getAuthCode());
        // Banner type 1 is requested here; MeltingDollFragment asks for type 2 with the same
        // client.
        blc.setType(1);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", blc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (!isAdded() || mVpBanner == null) return;
                GetBannerListService bls = Parser.getSingleton().getParserServiceEntity(GetBannerListService.class, t);
                if (bls != null && bls.getStatus().equals("2001009")) {
                    bannerList = bls.getResults();
                    // The carousel is built through the handler instead of directly inside this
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


    /**
     * 获取娃娃机列表
     */
    private void getDollList() {
        // Shown on every list request, including pull-to-refresh; both the success and failure
        // paths dismiss it.
        loadingDialomg.show();
        final GetBollListClient getBollListClient = new GetBollListClient();
        getBollListClient.setAuthCode(app.getLoginState().getAuthCode());
        // The current page and zone type are read at call time, so a type change from an event
        // takes effect only on the next request.
        getBollListClient.setPages(pages);
        getBollListClient.setTid(type);
        MyBxHttp.getBXhttp()
                .post("https://api.example/bollAction/service.do", getBollListClient.getHttpParams(), new HttpCallBack() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        if (!isAdded() || mTvNoDate == null) return;
                        GetBollListService getBollListService = Parser.getSingleton().getParserServiceEntity(GetBollListService.class, t);
                        // Dismissed before the status is checked, so the dialog closes whether or
                        // not the data is accepted.
                        if (loadingDialomg.isShowing()) {
                            loadingDialomg.dismiss();
                        }
                        if (getBollListService != null) {
                            if (getBollListService.getStatus().equals("2003001")) {
                                List<BollInfo> dollInfoResults = getBollListService.getResults();
                                // Trace: a pull-down sets pages to 1, and setData replaces the
                                // grid. Two pull-ups then request pages 2 and 3, and each addData
                                // appends to what is already shown.
                                if (pages == 1) {
                                    mAdapter.setData(dollInfoResults);
                                } else {
                                    mAdapter.addData(dollInfoResults);
                                }
                            } else {
                                // Any other status is handed to MyApplication.loginState together
                                // with the parsed response.
                                MyApplication.loginState(getActivity(), getBollListService);
                            }
                            // When the server message matches the no-data string, the tip text is
                            // set and attached as the grid's empty view, so it appears only while
                            // the adapter has no items.
                            if (getBollListService.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                                mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                                mGridView.setEmptyView(mTvNoDate);
                            }
                        }
                        // Ends the pull-to-refresh indicator for every response that reaches this
                        // point, whether it parsed or not.
                        if (mScroll != null) {
                            mScroll.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        if (mScroll != null) {
                            mScroll.onRefreshComplete();
                        }
                        if (loadingDialomg.isShowing()) {
                            loadingDialomg.dismiss();
                        }
                    }
                });
    }

    /**
     * 接收eventbus事件
     *
     * @param event 事件实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BollInfoEntity event) {
        // Delivered on the main thread; only type changes here, and the list is not reloaded.
        type = event.getType();
    }

    @Override
    protected void initData() {
        super.initData();
        // The banner takes focus so the scroll view does not open already scrolled down to focus
        // the grid below it.
        mVpBanner.setFocusable(true);
        mVpBanner.setFocusableInTouchMode(true);
        mVpBanner.requestFocus();
        mAdapter = new BollGridAdapter(getActivity());
        mGridView.setAdapter(mAdapter);
        loadingDialomg = new DialogProgress(getActivity());
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        mScroll.setMode(PullToRefreshBase.Mode.BOTH);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pages = 1;
                getDollList();//获取列表
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pages++;
                getDollList();//获取列表
            }
        });
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the root view, because the lookups run
        // against that view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; in-flight callbacks rely on this to detect a destroyed view.
        ButterKnife.unbind(this);
    }

    //注销eventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in lazyInitData.
        EventBus.getDefault().unregister(this);
    }
}
