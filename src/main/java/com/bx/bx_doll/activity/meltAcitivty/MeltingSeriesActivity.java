/*
 * Shows one melting series. Its parts are a card cover-flow and a record list from an
 * activity-info request, a list of meltable dolls from a second request, and an explanation image
 * that opens a web page. The series id and title come from the launching intent, and both lists
 * reload in onResume. Tapping a doll's melt button stores its system id and opens a confirm
 * dialog. Confirming compares the stored balance with the fee and, if it is enough, posts the melt
 * request, whose result opens GifActivity. Network callbacks fill shared fields (smeltList,
 * smeltMoney, acitvityId, smeltUrl) that later clicks and requests read.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.MyWebViewActivity;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.CardAdapter;
import com.bx.bx_doll.adapter.DollSmeltingAdapter;
import com.bx.bx_doll.adapter.MeltingRecordAdapter;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.bx.bx_doll.entity.banner.GetBannerListClient;
import com.bx.bx_doll.entity.banner.GetBannerListService;
import com.bx.bx_doll.entity.meltList.ChangeBolInfo;
import com.bx.bx_doll.entity.meltList.ChangeBollListClient;
import com.bx.bx_doll.entity.meltList.ChangeBollListervice;
import com.bx.bx_doll.entity.meltList.GetActivityInfoClientModel;
import com.bx.bx_doll.entity.meltList.GetActivityInfoServiceModel;
import com.bx.bx_doll.entity.meltList.ReplaceBollClient;
import com.bx.bx_doll.entity.meltList.ReplaceBollservice;
import com.bx.bx_doll.entity.meltList.ReplaceInfo;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.MyListView;
import com.bx.bx_doll.widget.RecyclerCoverFlow;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 熔炼系列
 */

public class MeltingSeriesActivity extends BaseActivity implements View.OnClickListener, CenterDialog.OnCenterItemClickListener {
    /**
     * Its image comes from the activity-info response, and tapping it opens the explanation page
     * at smeltUrl.
     */
    @Bind(R.id.img_melt_shuoming)
    SimpleDraweeView imgShuoming;//说明
    private List<ReplaceInfo> cardList;//顶部卡片集合
    private List<ChangeBolInfo> smeltList;//可兑换集合
    private List<BannerInfo> bannerList;//广告条集合
    /**
     * Set only by a successful getActionInfo, so it is null until then.
     */
    private String smeltUrl;//说明连接
    @Bind(R.id.lv_doll_smelting)
    MyListView mLvSmelt;//可兑换
    @Bind(R.id.lv_smelt_record)
    MyListView mLvSmeltRecord;//记录
    @Bind(R.id.message_text_tip)
    TextView mTvNoDate;
    @Bind(R.id.ll_system_nodata)
    LinearLayout mLlNoDate;
    @Bind(R.id.speedRecyclerView)
    RecyclerCoverFlow mSpeedRecyclerView;// 上部卡片
    private DollSmeltingAdapter mAdapter;//可熔炼适配器
    private MeltingRecordAdapter recordAdapter;//熔炼记录适配器
    private CardAdapter cardAdapter;//上部卡片适配器
    private CenterDialog semltDialog;//熔炼对话框
    /**
     * Message codes sent to handler once a request has stored its results.
     */
    private static final int GET_SMET_LIST = 0;//获取数据ok
    private static final int GET_BANNER = 1;//获取广告
    /**
     * getActionInfo replaces the adapter data while this is 1 and appends to it for any other
     * value.
     */
    private int pages = 1;//页码

    /**
     * Kept as the server's string: it is shown in the dialog, parsed at confirm and sent back with
     * the melt request.
     */
    private String smeltMoney;//熔炼费用
    private String systemId;//系统ID
    /**
     * String id from the doll-list response, used only by the melt request; the intent's int id is
     * kept separately in activityId.
     */
    private String acitvityId;//活动ID
    public static final String SERIES_KEY_TITLE = "title";//系列标题键值
    public static final String SERIES_KEY_ID = "id";//系列键值ID
    private String title;//活动标题
    /**
     * Taken from the intent, or -1 if the extra is missing, and sent with the doll-list and
     * activity-info requests.
     */
    private int activityId;//活动ID
    /**
     * sMoney and appMoney are captured at confirm time and reused after a successful melt to set
     * the new local balance.
     */
    private double sMoney;//熔炼费用
    private double appMoney;//用户账户余额
    /**
     * A Handler built with no Looper argument runs on the thread that creates the activity.
     * Returning false lets Handler's own handleMessage run afterwards. GET_BANNER only stores
     * nothing and triggers no UI change.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SMET_LIST:
                    mAdapter.setData(smeltList);
                    break;
                case GET_BANNER:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_smelt_series);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives -1, which is then sent to the server as "-1".
        activityId = getIntent().getIntExtra(SERIES_KEY_ID, -1);
        title = getIntent().getStringExtra(SERIES_KEY_TITLE);
        setTitle(title);
        // The base activity's top-right button is relabelled to open the melting tank, as handled
        // in widgetClick.
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("熔炼柜");
        /*设置广告*/
        setBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running both requests here instead of once in initData refreshes the lists whenever the
        // screen returns, for example after GifActivity closes.
        getSmeltingDoll();//获取可以兑换的娃娃
        getActionInfo();//获取熔炼详情
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgShuoming.setOnClickListener(this);//说明
        recordAdapter = new MeltingRecordAdapter(this);
        mLvSmeltRecord.setAdapter(recordAdapter);
        mAdapter = new DollSmeltingAdapter(this);
        mLvSmelt.setAdapter(mAdapter);
        // position indexes smeltList, the same list last passed to mAdapter through handler. The
        // chosen doll's systemid is kept for getSmelting.
        mAdapter.setmOnItemSmeltListener(new DollSmeltingAdapter.onItemSmeltListener() {
            @Override
            public void OnSmeltClick(int position) {
                systemId = smeltList.get(position).getSystemid();
                // The dialog is shown first, then its fee text and doll image are filled from the
                // current smeltMoney and the tapped item.
                semltDialog.show();
                TextView dialog_money = (TextView) semltDialog.findViewById(R.id.tv_smelt_money);
                dialog_money.setText(smeltMoney);
                SimpleDraweeView dialog_img = (SimpleDraweeView) semltDialog.findViewById(R.id.dialog_draw_smelt);
                dialog_img.setImageURI(smeltList.get(position).getHeadimg());
            }
        });
        cardAdapter = new CardAdapter(this);
        mSpeedRecyclerView.setAdapter(cardAdapter);
        mSpeedRecyclerView.setIntervalRatio(0.7f);//调节卡片距离
        // Clicks on the two listed ids come back to OnCenterItemClick.
        semltDialog = new CenterDialog(this, R.layout.dialog_yao_smelt, new int[]{R.id.dialog_smelt_sure, R.id.dialog_smelt_cancle});
        semltDialog.setOnCenterItemClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_melt_shuoming://熔炼说明
                Intent intent = new Intent(this, MyWebViewActivity.class);
                // The page opens with the series title and smeltUrl, which may still be null if
                // the info request has not succeeded.
                intent.putExtra("title", title);
                intent.putExtra("url", smeltUrl);
                startActivity(intent);
                break;
            case R.id.tv_ok:
                startActivity(new Intent(this, MeltingTankActivity.class));
                break;
        }
    }

    /**
     * 获取可以兑换的娃娃
     */
    private void getSmeltingDoll() {
        // The request carries the login auth code and this series' id.
        ChangeBollListClient changeBollListClient = new ChangeBollListClient();
        changeBollListClient.setAuthCode(app.getLoginState().getAuthCode());
        changeBollListClient.setActivityid(String.valueOf(activityId));
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", changeBollListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ChangeBollListervice changeBollListervice = Parser.getSingleton().getParserServiceEntity(ChangeBollListervice.class, t);
                if (changeBollListervice != null) {
                    // Only status 2004003 replaces the list, fee and activity id. Any other status
                    // leaves the previous values in place.
                    if (changeBollListervice.getStatus().equals("2004003")) {
                        smeltList = changeBollListervice.getResults();
                        smeltMoney = changeBollListervice.getMoney();
                        acitvityId = changeBollListervice.getActivityid();
                        // The adapter update goes through handler so it runs on the handler's
                        // thread instead of inside the callback.
                        handler.sendEmptyMessage(GET_SMET_LIST);
                    }
                    // The empty state appears when the server message equals the no-data string
                    // resource, or when no list has been stored yet.
                    if (changeBollListervice.getMessage().equals(getResources().getString(R.string.message_nodata)) || smeltList == null) {
                        mLlNoDate.setVisibility(View.VISIBLE);
                        mTvNoDate.setText("抱歉还没有可以熔炼的娃哇哦！\n~快去抓一个吧！~");
                        // With an empty view set, the list shows mLlNoDate whenever its adapter
                        // has no items.
                        mLvSmelt.setEmptyView(mLlNoDate);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    /**
     * 进行熔炼
     */
    private void getSmelting() {
        // The request combines values from three sources: systemId from the last tapped doll, and
        // smeltMoney and acitvityId from the last successful doll-list response.
        ReplaceBollClient replaceBollClient = new ReplaceBollClient();
        replaceBollClient.setAuthCode(app.getLoginState().getAuthCode());
        replaceBollClient.setSystemid(systemId);
        replaceBollClient.setMoney(smeltMoney);
        replaceBollClient.setActivityid(acitvityId);
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", replaceBollClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ReplaceBollservice replaceBollservice = Parser.getSingleton().getParserServiceEntity(ReplaceBollservice.class, t);
                if (replaceBollservice != null) {
                    Log.v("smeltdsfsdf", replaceBollservice.getStatus());
                    if (replaceBollservice.getStatus().equals("2004004")) {
                        // The balance is lowered locally instead of being refetched. For example,
                        // appMoney 10.0 and sMoney 3.5 store "6.5".
                        app.getLoginState().setMoney(String.valueOf(appMoney - sMoney));//修改用户账户
                        String smeltImg = replaceBollservice.getBollimg();
                        String smeltName = replaceBollservice.getBollname();
                        Intent intent = new Intent(MeltingSeriesActivity.this, GifActivity.class);
                        intent.putExtra(GifActivity.GIF_KEY_SYSTEMID, systemId);
                        intent.putExtra(GifActivity.GIF_KEY_SMELTIMG, smeltImg);
                        intent.putExtra(GifActivity.GIF_KEY_SMELTNAME, smeltName);
                        startActivity(intent);
                    } else if (replaceBollservice.getStatus().equals("4004004")) {
                        Intent intent = new Intent(MeltingSeriesActivity.this, GifActivity.class);
                        intent.putExtra(GifActivity.GIF_KEY_SYSTEMID, systemId);
                        intent.putExtra(GifActivity.GIF_KEY_SMELTIMG, "失败图片");
                        intent.putExtra(GifActivity.GIF_KEY_SMELTNAME, "熔炼失败");
                        startActivity(intent);
                    } else {
                        // Any other status is passed to MyApplication.loginState and then the
                        // server's message is shown.
                        MyApplication.loginState(MeltingSeriesActivity.this, replaceBollservice);
                        showMessage(replaceBollservice.getMessage());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 获取详情
     */

    private void getActionInfo() {
        GetActivityInfoClientModel gaicm = new GetActivityInfoClientModel();
        gaicm.setAuthCode(app.getLoginState().getAuthCode());
        gaicm.setActivityid(activityId);
        MyBxHttp.getBXhttp().post("https://api.example/upgradeServiceAction/service.do", gaicm.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetActivityInfoServiceModel gaism = Parser.getSingleton().getParserServiceEntity(GetActivityInfoServiceModel.class, t);
                if (gaism != null) {
                    // Only status 2006004 updates the url, cards, records and image. Other
                    // statuses go to MyApplication.loginState.
                    if (gaism.getStatus().equals("2006004")) {
                        smeltUrl = gaism.getActivityurl();
                        cardList = gaism.getReplaceInfos();
                        if (pages == 1) {
                            recordAdapter.setData(gaism.getReplaceRecords());
                            cardAdapter.setData(gaism.getReplaceInfos());
                        } else {
                            recordAdapter.addData(gaism.getReplaceRecords());
                            cardAdapter.addData(gaism.getReplaceInfos());
                        }
                        // Centres the cover-flow. For example, 5 cards scroll to index 2, 4 cards
                        // to index 2, and none to index 0.
                        mSpeedRecyclerView.scrollToPosition(cardList.size() / 2);
                        imgShuoming.setImageURI(Uri.parse(gaism.getActivityimg()));
                    } else {
                        MyApplication.loginState(MeltingSeriesActivity.this, gaism);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * 获取广告数据
     */
    private void setBanner() {
        GetBannerListClient blc = new GetBannerListClient();
        blc.setAuthCode(app.getLoginState().getAuthCode());
        // Type 2 selects which banner list is requested. The results are stored in bannerList,
        // which nothing on this screen displays.
        blc.setType(2);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", blc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetBannerListService bls = Parser.getSingleton().getParserServiceEntity(GetBannerListService.class, t);
                if (bls != null) {
                    if (bls.getStatus().equals("2001009")) {
                        bannerList = bls.getResults();
                        handler.sendEmptyMessage(GET_BANNER);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_smelt_sure:
                sMoney = Double.parseDouble(smeltMoney);
                appMoney = Double.parseDouble(app.getLoginState().getMoney());
                if (appMoney < sMoney) {
                    showMessage("余额不足，请充值");
                } else {
                    getSmelting();//进行熔炼
                }
                // The dialog is dismissed on both branches, so a second melt needs a new tap on a
                // doll.
                dialog.dismiss();
                break;
            case R.id.dialog_smelt_cancle:
                dialog.dismiss();
                break;
        }
    }
}
