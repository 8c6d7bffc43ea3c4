/*
 * Shows the user's coin balance and a list of recharge packages, lets the user pick one, and pays
 * for it by one of two payment routes. initData loads the package list and the balance from the
 * server. Tapping a row stores its index in selected and redraws the list so that row is
 * highlighted. Either pay button sends the chosen package's price to the server, which returns an
 * order that is handed to PayService. Whatever PayService reports, the list is fetched again.
 * Replies without the expected status go to MyApplication.loginState and their message is shown.
 */
package com.bx.bx_doll.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.entity.chongzhi.GetRechargeListClient;
import com.bx.bx_doll.entity.chongzhi.GetRechargeListService;
import com.bx.bx_doll.entity.chongzhi.RechargeInfo;
import com.bx.bx_doll.entity.pay.AlipayClientEntity;
import com.bx.bx_doll.entity.pay.AlipayServiceEntity;
import com.bx.bx_doll.entity.pay.OtherPayClientEntity;
import com.bx.bx_doll.entity.pay.OtherPayClientServiceEntity;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.bx.frame.parser.ServiceBaseEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import payment.PayService;

/**
 * 我的娃娃币：充值列表和支付
 */
public class MyDollCurrencyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.currency_money)
    TextView mTvMoney;
    @Bind(R.id.currency_listview)
    ListView mListView;
    @Bind(R.id.bt_currency_alipay)
    Button mBtAlipay;
    @Bind(R.id.bt_currency_otherpay)
    Button mBtOtherPay;

    /**
     * Must exist before any recharge-list reply arrives, because the reply handler calls
     * notifyDataSetChanged on it.
     */
    private RechargeAdapter adapter;
    /**
     * Each successful list reply replaces this list instead of refilling it. The adapter reads the
     * field on every call, so the new list appears after notifyDataSetChanged.
     */
    private List<RechargeInfo> rechargeList = new ArrayList<>();
    /**
     * Index into rechargeList of the chosen row, or -1 while no row is chosen. The pay buttons do
     * nothing but show a prompt while it is negative.
     */
    private int selected = -1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_doll_currency);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the activity's content view; they are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的娃娃币");
        // The balance label is filled only when this reply arrives, not from the stored login
        // state.
        getRechargeList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new RechargeAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mBtAlipay.setOnClickListener(this);
        mBtOtherPay.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No request is sent here; the index is stored and the list redrawn. For example, moving
        // from row 0 to row 2 repaints row 0 transparent and tints row 2.
        selected = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Both buttons share one path, and pay tells them apart by the view id it receives.
            case R.id.bt_currency_alipay://支付宝支付
            case R.id.bt_currency_otherpay://第三方支付
                if (selected < 0) {
                    showMessage("请选择充值金额");
                } else {
                    // Sends the chosen package's rechargemoney string as the amount. For example,
                    // picking row 1 sends rechargeList.get(1)'s price.
                    pay(v.getId(), rechargeList.get(selected).getRechargemoney());
                }
                break;
        }
    }

    //充值列表接口，同时返回用户余额
    private void getRechargeList() {
        GetRechargeListClient getRechargeListClient = new GetRechargeListClient();
        getRechargeListClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", getRechargeListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetRechargeListService getRechargeListService = Parser.getSingleton().getParserServiceEntity(GetRechargeListService.class, t);
                if (getRechargeListService != null) {
                    // Only this status counts as success.
                    if (getRechargeListService.getStatus().equals("2003006")) {
                        rechargeList = getRechargeListService.getResults();
                        adapter.notifyDataSetChanged();
                        mTvMoney.setText(getRechargeListService.getMoney());
                        // The balance is also stored in the login state, so the room screen's coin
                        // label shows the new value when it resumes.
                        app.getLoginState().setMoney(getRechargeListService.getMoney());
                    } else {
                        MyApplication.loginState(MyDollCurrencyActivity.this, getRechargeListService);
                        showMessage(getRechargeListService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    //支付接口：支付宝 1002002，第三方 1002005
    private void pay(int way, final String paymoney) {
        // The button id picks the route: the Alipay button uses the Alipay request and reply
        // types, and any other id uses the third-party ones. The flag is final so the reply
        // callback can use it to choose the parser and the expected status.
        final boolean alipay = way == R.id.bt_currency_alipay;
        HttpParams params;
        if (alipay) {
            AlipayClientEntity alipayClientEntity = new AlipayClientEntity();
            alipayClientEntity.setAuthCode(app.getLoginState().getAuthCode());
            alipayClientEntity.setPaymoney(paymoney);
            params = alipayClientEntity.getHttpParams();
        } else {
            OtherPayClientEntity otherPayClientEntity = new OtherPayClientEntity();
            otherPayClientEntity.setAuthCode(app.getLoginState().getAuthCode());
            otherPayClientEntity.setPaymoney(paymoney);
            params = otherPayClientEntity.getHttpParams();
        }
        MyBxHttp.getBXhttp().post("https://api.example/payAction/service.do", params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ServiceBaseEntity payService = alipay
                        ? Parser.getSingleton().getParserServiceEntity(AlipayServiceEntity.class, t)
                        : Parser.getSingleton().getParserServiceEntity(OtherPayClientServiceEntity.class, t);
                if (payService != null) {
                    // Each route has its own success status: 2002002 for Alipay and 2002005 for
                    // the other route.
                    if (payService.getStatus().equals(alipay ? "2002002" : "2002005")) {
                        //订单交给支付服务，按它的回答提示，余额以服务端为准重新获取
                        String orderId = alipay ? ((AlipayServiceEntity) payService).getOrderid()
                                : ((OtherPayClientServiceEntity) payService).getResults().getMchntOrderNo();
                        // Alipay pays the amount the user picked. The other route uses the amount
                        // from the server's results, together with its merchant order number.
                        String amount = alipay ? paymoney : ((OtherPayClientServiceEntity) payService).getResults().getAmount();
                        // Both outcomes lead to getRechargeList, so a cancelled payment still
                        // reloads the balance; only the unpaid case also shows a notice.
                        PayService.pay(MyDollCurrencyActivity.this, orderId, amount, new PayService.PayCallback() {
                            @Override
                            public void onResult(boolean paid) {
                                if (!paid) {
                                    showMessage("支付未完成");
                                }
                                getRechargeList();
                            }
                        });
                    } else {
                        MyApplication.loginState(MyDollCurrencyActivity.this, payService);
                        showMessage(payService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Reads rechargeList and selected from the activity on every call, so notifyDataSetChanged is
     * all that is needed after either one changes.
     */
    private class RechargeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list from the server counts as zero rows.
            return rechargeList == null ? 0 : rechargeList.size();
        }

        @Override
        public Object getItem(int i) {
            return rechargeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are reused, so every field and the background are set on every call. This keeps
            // a reused row from showing an old package's text or highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyDollCurrencyActivity.this).inflate(R.layout.item_recharge, viewGroup, false);
            }
            // An empty othergift leaves the gift text blank. Otherwise the gift text is a plus
            // sign, then othergift, then giftname; for example, othergift "5" shows "+5" followed
            // by the gift name.
            RechargeInfo info = rechargeList.get(i);
            ((SimpleDraweeView) convertView.findViewById(R.id.recharge_img)).setImageURI(Uri.parse(info.getMoneyimg()));
            ((TextView) convertView.findViewById(R.id.recharge_bollmoney)).setText(info.getBollmoney() + "币");
            ((TextView) convertView.findViewById(R.id.recharge_gift)).setText(info.getOthergift().equals("") ? "" : "+" + info.getOthergift() + info.getGiftname());
            ((TextView) convertView.findViewById(R.id.recharge_rmb)).setText("¥" + info.getRechargemoney());
            //选中的充值项
            convertView.setBackgroundColor(i == selected ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
            return convertView;
        }
    }
}
