/*
 * Shows the wallet balance and a paged list of wallet entries loaded from the server. initWidget
 * creates the adapter and a pull-to-refresh listener. Pulling down sets the page back to 1 and
 * pulling up moves to the next page, and both then call getMyBill. getMyBill posts the auth code
 * and page number. On the success status it replaces the list (page 1) or appends to it (later
 * pages) and shows the returned balance. initData starts the first load. The success callback uses
 * billadapter, so initWidget must have created it before any response is handled.
 */
package com.bx.bx_doll.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BillAdapter;
import com.bx.bx_doll.entity.wallet.GetWalletListClient;
import com.bx.bx_doll.entity.wallet.GetWalletListtService;
import com.bx.bx_doll.entity.wallet.WalletInfo;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MyBillActivity extends BaseActivity {
    @Bind(R.id.bill_balance)
    TextView mTvBillBalance;
    @Bind(R.id.bill_listview)
    PullToRefreshListView mBillListview;
    /**
     * Page number sent with each request, starting at 1. Pull-down resets it to 1 and pull-up adds
     * one.
     */
    private int pages = 1;
    private BillAdapter billadapter;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_bill);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的账单");
        getMyBill();
    }

    private void getMyBill() {
        GetWalletListClient getWalletListClient = new GetWalletListClient();
        // Requests carry the logged-in user's auth code from the login state.
        getWalletListClient.setAuthCode(app.getLoginState().getAuthCode());
        getWalletListClient.setPages(pages);
        Log.v("pages", "//" + pages);
        MyBxHttp.getBXhttp().post("https://service.example/bollAction/service.do", getWalletListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GetWalletListtService getWalletListtService = Parser.getSingleton().getParserServiceEntity(GetWalletListtService.class, response);
               // If the response parses to null, the list and balance stay as they are, but the
               // refresh indicator is still stopped below.
               if (getWalletListtService!=null) {
                   // "2003007" is the server's success status for the wallet list
                   if (getWalletListtService.getStatus().equals("2003007")) {
                       List<WalletInfo> walletInfo = getWalletListtService.getWalletInfo();
                       // Page 1 replaces the adapter's data and later pages add to it. For
                       // example, from a fresh load two pull-ups request pages 2 and 3, and each
                       // result is appended after the earlier rows.
                       if (pages == 1) {
                           billadapter.setData(walletInfo);
                       } else {
                           billadapter.addData(walletInfo);
                       }

                       mTvBillBalance.setText(getWalletListtService.getMoney());
                   } else {
                       // Any other status is passed with the parsed response to
                       // MyApplication.loginState, and the list and balance are left unchanged.
                       MyApplication.loginState(MyBillActivity.this, getWalletListtService);
                   }
               }
                // Ends the pull animation after every success callback, whatever the status.
                mBillListview.onRefreshComplete();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Ends the pull animation on failure too. pages keeps any increment made by the
                // pull-up that started this request.
                mBillListview.onRefreshComplete();
            }
        });

    }

    @Override
    public void initWidget() {
        super.initWidget();
        billadapter = new BillAdapter(MyBillActivity.this);
        mBillListview.setAdapter(billadapter);
        // BOTH turns on pull-down and pull-up, which map to the two callbacks below.
        mBillListview.setMode(PullToRefreshBase.Mode.BOTH);
        mBillListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getMyBill();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before fetching, so the request asks for the next page; for example, 1
                // becomes 2.
                pages++;
                getMyBill();
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }
}
