/*
 * Shows a banner and a pull-to-refresh list of dolls that can be melted, and sends the melt
 * request for the doll picked. The list reply fills smeltList, smeltMoney and acitvityId, and the
 * melt request sends these back, so a melt only makes sense after a list has loaded. Network
 * callbacks post to handler, which passes the list to the adapter and builds the banner pager.
 * Picking a row opens a confirm dialog. Confirming compares the cost with the stored balance and
 * either shows the low-balance dialog or sends the melt. Its reply opens the success dialog, and
 * closing that reloads the list.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.MyWebViewActivity;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.DollSmeltingAdapter;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.bx.bx_doll.entity.banner.GetBannerListClient;
import com.bx.bx_doll.entity.banner.GetBannerListService;
import com.bx.bx_doll.entity.meltList.ChangeBolInfo;
import com.bx.bx_doll.entity.meltList.ChangeBollListClient;
import com.bx.bx_doll.entity.meltList.ChangeBollListervice;
import com.bx.bx_doll.entity.meltList.ReplaceBollClient;
import com.bx.bx_doll.entity.meltList.ReplaceBollservice;
import com.bx.bx_doll.util.AdViewpagerUtil;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MeltingDollActivity extends BaseActivity implements View.OnClickListener,CenterDialog.OnCenterItemClickListener{

    @Bind(R.id.banner_smelting)
    ViewPager bannerView;
    @Bind(R.id.smelt_ly_dots)
    LinearLayout lydots;
    @Bind(R.id.lv_doll_smelting)
    PullToRefreshListView mLvSmelt;
    @Bind(R.id.text_tip_smelt)
    TextView mTvNoDate;
    private DollSmeltingAdapter mAdapter;
    private  List<BannerInfo> bannerList;
    private CenterDialog semltDialog;/*点击熔炼弹出对话框*/
    private CenterDialog successDialog;/*熔炼成功提示*/
    private CenterDialog feiledDialog;/*娃币余额不足提示*/
    /**
     * This is the last list given to the adapter. Row positions from the adapter index into it, so
     * it must match what the adapter shows.
     */
    private List<ChangeBolInfo> smeltList;
    private String smeltImg;/*熔炼成功得到的娃娃图像*/
    private String smeltMoney;/*本次熔炼消耗娃币*/
    private String acitvityId;/*本期id*/
    private String systemId;/*熔炼娃娃id*/
    /**
     * These are the message codes for handler; the values only need to differ.
     */
    private static final int GET_SMET_LIST = 0;
    private static final int GET_BANNER = 1;
    /**
     * Both are set on confirm and read again when the melt reply arrives, so the new balance can
     * be written without another request.
     */
    private double sMoney;/*用户本次使用娃币*/
    private double appMoney;/*用户余额*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
         setContentView(R.layout.activity_doll_smelting);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("娃娃熔炼");
        // tvOk comes from BaseActivity. Here it opens the melting tank, through the tv_ok case in
        // widgetClick.
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("熔炼柜");

        /*设置banner*/
        setBanner();

        /*获取可熔炼娃娃列表*/
        getSmeltingDoll();

        /*熔炼提示*/
        semltDialog =  new CenterDialog(this,R.layout.dialog_smelt,new int[]{R.id.dialog_smelt_sure,R.id.dialog_smelt_cancle});
        // All three dialogs use this activity as their click listener. OnCenterItemClick tells
        // them apart only by the clicked view id, so the button ids must stay distinct across the
        // three layouts.
        semltDialog.setOnCenterItemClickListener(this);
        /*熔炼成功提示*/
        successDialog = new CenterDialog(this,R.layout.dialog_smelt_success,new int[]{R.id.dialog_success_sure});
        successDialog.setOnCenterItemClickListener(this);
        /*娃币不足*/
        feiledDialog = new CenterDialog(this,R.layout.dialog_smelt_money,new int[]{R.id.dialog_money_chongzhi});
        feiledDialog.setOnCenterItemClickListener(this);

    }
    /*设置banner*/
    private void setBanner() {
        GetBannerListClient blc = new GetBannerListClient();
        blc.setAuthCode(app.getLoginState().getAuthCode());
        blc.setType(2);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", blc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetBannerListService bls = Parser.getSingleton().getParserServiceEntity(GetBannerListService.class, t);
                if(bls != null) {
                    // Only this status stores the results. Any other status, or a null parse,
                    // leaves the banner unbuilt and shows no message.
                    if(bls.getStatus().equals("2001009")) {
                        bannerList = bls.getResults();
                        // The pager is built in handler, not in this callback, so the view work
                        // runs on the looper handler was created on, which is the main thread for
                        // an activity.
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
    public void initWidget() {
        super.initWidget();
        mAdapter = new DollSmeltingAdapter(this);
        mLvSmelt.setAdapter(mAdapter);
        // With BOTH, a pull down and a pull up run the same full reload; there is no paging.
        mLvSmelt.setMode(PullToRefreshBase.Mode.BOTH);
        // Empty labels and a null loading drawable hide the library's default pull text and
        // spinner.
        mLvSmelt.getLoadingLayoutProxy().setPullLabel("");
        mLvSmelt.getLoadingLayoutProxy().setRefreshingLabel("");
        mLvSmelt.getLoadingLayoutProxy().setReleaseLabel("");
        mLvSmelt.getLoadingLayoutProxy(true, true).setLoadingDrawable(null);
        mLvSmelt.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getSmeltingDoll();
            }
        });

        /*弹出熔炼提示*/
        mAdapter.setmOnItemSmeltListener(new DollSmeltingAdapter.onItemSmeltListener() {
            @Override
            public void OnSmeltClick(int position) {
                  // position indexes smeltList, the list last passed to the adapter. The id is
                  // kept for the later melt request.
                  systemId = smeltList.get(position).getSystemid();
                  semltDialog.show();
                 TextView dialog_money = (TextView) semltDialog.findViewById(R.id.tv_smelt_money);
                 // Every row shows the same cost, because the list reply carries a single money
                 // value.
                 dialog_money.setText(smeltMoney);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.banner_smelting:
                Intent intent1 = new Intent(MeltingDollActivity.this, MyWebViewActivity.class);
                intent1.putExtra("title","本期熔炼");
                // The banner opens a web page whose address is the login state's replaceurl, the
                // same address passed to the banner pager.
                intent1.putExtra("url",app.getLoginState().getReplaceurl());
                startActivity(intent1);
                break;
            case R.id.tv_ok:
                startActivity(new Intent(MeltingDollActivity.this,MeltingTankActivity.class));
                break;
        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SMET_LIST:
                    mAdapter.setData(smeltList);
                    mLvSmelt.onRefreshComplete();
                    break;
                case GET_BANNER:
                    // 8, 4 and 2 go to AdViewpagerUtil unchanged, together with bannerList and
                    // replaceurl.
                    AdViewpagerUtil adViewpagerUtil = new AdViewpagerUtil(MeltingDollActivity.this,bannerView,lydots,8,4,bannerList,app.getLoginState().getReplaceurl(),2);
                    adViewpagerUtil.initVps();
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, and it does nothing here
            // because it is not overridden.
            return false;
        }
    });

    /*获取可熔炼娃娃列表*/
    private void getSmeltingDoll() {
         ChangeBollListClient changeBollListClient = new ChangeBollListClient ();
        changeBollListClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", changeBollListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ChangeBollListervice changeBollListervice = Parser.getSingleton().getParserServiceEntity(ChangeBollListervice.class, t);
                if(changeBollListervice != null ) {
                    // Only this status replaces the list, the cost and the period id. On any other
                    // status the previous values stay, and a later melt reuses them.
                    if(changeBollListervice.getStatus().equals("2004003")) {
                        smeltList = changeBollListervice.getResults();
                        smeltMoney = changeBollListervice.getMoney();
                        acitvityId = changeBollListervice.getActivityid();

                        handler.sendEmptyMessage(GET_SMET_LIST);
                    }
                    // This is checked apart from the status. When the message equals the no-data
                    // text, the list shows mTvNoDate as its empty view.
                    if(changeBollListervice.getMessage().equals(getResources().getString(R.string.message_nodata))) {
                        mTvNoDate.setText(getResources().getString(R.string.activity_nodata));
                        mLvSmelt.setEmptyView(mTvNoDate);
                    }
                    if(mLvSmelt != null) {
                        // The refresh indicator is stopped here and again in onFinish. The null
                        // check covers a reply that arrives after unbind has cleared the field.
                        mLvSmelt.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(mLvSmelt != null) {
                    mLvSmelt.onRefreshComplete();
                }
            }
        });
    }

    /*熔炼*/
    private void getSmelting() {
        ReplaceBollClient replaceBollClient = new ReplaceBollClient();
        replaceBollClient.setAuthCode(app.getLoginState().getAuthCode());
        // systemId comes from the picked row, while smeltMoney and acitvityId come from the last
        // list reply, so both steps must have happened first.
        replaceBollClient.setSystemid(systemId);
        replaceBollClient.setMoney(smeltMoney);
        replaceBollClient.setActivityid(acitvityId);
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", replaceBollClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ReplaceBollservice replaceBollservice =Parser.getSingleton().getParserServiceEntity(ReplaceBollservice.class, t);
                if(replaceBollservice != null ) {
                    if(replaceBollservice.getStatus().equals("2004004")) {
                           // The balance is updated locally from the values captured on confirm. A
                           // balance of 10 and a cost of 3 give 10.0 - 3.0 = 7.0, which is stored
                           // as the string "7.0".
                           app.getLoginState().setMoney(String.valueOf(appMoney - sMoney));
                           smeltImg = replaceBollservice.getBollimg();
                           String smeltName = replaceBollservice.getBollname();

                           // The dialog is shown first, then its views are looked up and filled
                           // with the returned image address and doll name.
                           successDialog.show();
                           SimpleDraweeView dialog_img = (SimpleDraweeView) successDialog.findViewById(R.id.smelt_success_draw);
                           dialog_img.setImageURI(Uri.parse(smeltImg));
                           TextView sucName = (TextView) successDialog.findViewById(R.id.tv_smeltsuccess_name);
                           sucName.setText(smeltName);
                    } else {
                        // Any other status passes the reply to MyApplication.loginState.
                        MyApplication.loginState(MeltingDollActivity.this,replaceBollservice);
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
                /*熔炼*/
                sMoney = Double.parseDouble(smeltMoney);
                // parseDouble throws on a null or non-numeric cost or balance, so both strings
                // must hold numbers when confirm is pressed.
                appMoney = Double.parseDouble(app.getLoginState().getMoney());
                // Equal amounts pass, so a balance of 3 and a cost of 3 still melts. The confirm
                // dialog is not dismissed on either branch.
                if(appMoney < sMoney) {
                    feiledDialog.show();
                } else {
                    getSmelting();
                }

                break;
            case R.id.dialog_smelt_cancle:
                dialog.dismiss();
                break;
            // The recharge button only closes the low-balance dialog.
            case R.id.dialog_money_chongzhi:
                dialog.dismiss();
                break;
            case R.id.dialog_success_sure:
                // Closing the success dialog reloads the list from the server before dismissing.
                getSmeltingDoll();
                dialog.dismiss();
                break;
        }
    }
}
