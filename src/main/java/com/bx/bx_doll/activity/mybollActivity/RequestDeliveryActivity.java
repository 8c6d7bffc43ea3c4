/*
 * Lets the user pick grabbed dolls and request their shipment to an address. initData reads the
 * address from the launching Intent, shows it and loads page 1 of the type-5 records. Pull-down
 * reloads page 1 and pull-up appends the next page. Tapping an item toggles its clickFlag and
 * updates the postage label. The confirm button checks the balance against postage only when
 * exactly one doll is selected, then sureSend posts the selected records. A shipment that succeeds
 * returns to MyBollActivity, and a short balance shows a dialog that leads to
 * MyDollCurrencyActivity.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.MyDollCurrencyActivity;
import com.bx.bx_doll.activity.RecevingAddressActivity;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.RequestDeliveryAdapter;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.myBoll.GetMyBollListClient;
import com.bx.bx_doll.entity.myBoll.GetMyBollListService;
import com.bx.bx_doll.entity.myBoll.GrabBollInfo;
import com.bx.bx_doll.entity.sendGoods.BollSendInfo;
import com.bx.bx_doll.entity.sendGoods.SendGoodsClient;
import com.bx.bx_doll.entity.sendGoods.SendGoodsService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RequestDeliveryActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener , CenterDialog.OnCenterItemClickListener{

    @Bind(R.id.request_tv_address)
    TextView mTvRequestAddress;
    @Bind(R.id.request_tv_name)
    TextView mTvRequestName;
    @Bind(R.id.request_tv_phone)
    TextView mTvRequestPhone;
    @Bind(R.id.tv_request_money)
    TextView mTvRequestMoney;
    @Bind(R.id.tv_request_sure)
    Button mBtRequestSure;
    @Bind(R.id.lv_request_delivery)
    PullToRefreshListView mLvRequest;
    @Bind(R.id.cb_checkAll_message)
    CheckBox cbCheckAllMessage;
    @Bind(R.id.ll_checkAll_message)
    LinearLayout llCheckAllMessage;
    @Bind(R.id.tv_requesttext_nodata)
    TextView mTvNoDate;
    /**
     * onActivityResult only acts on results whose requestCode equals this value.
     */
    private static final int REQUESTCODE = 1;
    private RequestDeliveryAdapter mAdapter;
    /**
     * The address the shipment is sent to. It comes from the launching Intent and is replaced when
     * an address result arrives.
     */
    private String addressId;
    private String name;
    private String phone;
    private String address;
    private List<GrabBollInfo> myDollList;
    /**
     * Postage as text from the most recent successful list response. It stays null until then, and
     * while null the confirm button does nothing.
     */
    private String postage;
    /**
     * These extra keys are used both to read the launching Intent and to read the address result
     * in onActivityResult.
     */
    public static final String REQUEST_KEY_ADDRESS = "address";
    public static final String REQUEST_KEY_NAME = "name";
    public static final String REQUEST_KEY_SYSTEMID = "systemid";
    public static final String REQUEST_KEY_PHONE = "phone";
    public static final String REQUEST_KEY_ADDRESSID = "addressid";
    private CenterDialog wwDialog;
    /**
     * The page requested by sendBoll. Pull-down resets it to 1 and pull-up increments it before
     * the request.
     */
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_request_delivery);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("请求发货");
        Intent intent = getIntent();
        name = intent.getStringExtra(REQUEST_KEY_NAME);
        phone = intent.getStringExtra(REQUEST_KEY_PHONE);
        address = intent.getStringExtra(REQUEST_KEY_ADDRESS);
        addressId = intent.getStringExtra(REQUEST_KEY_ADDRESSID);
        mTvRequestName.setText(name);
        mTvRequestPhone.setText(phone);
        // An absent extra gives null for that field, and the address id sent later is taken from
        // the same Intent.
        mTvRequestAddress.setText(address);
        sendBoll();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Built once with one clickable id, dialog_delivery_sure. Its clicks come back through
        // OnCenterItemClick.
        wwDialog = new CenterDialog(this, R.layout.dialog_doll_delivery,
                new int[]{R.id.dialog_delivery_sure});
        wwDialog.setOnCenterItemClickListener(this);

        mBtRequestSure.setOnClickListener(this);
        cbCheckAllMessage.setOnCheckedChangeListener(this);
        mAdapter = new RequestDeliveryAdapter(this);
        mLvRequest.setAdapter(mAdapter);
        mAdapter.getData().size();
        mAdapter.setOnItemRequestListener(new RequestDeliveryAdapter.OnItemRequestListener() {
            @Override
            public void onMoneyClick(int position) {
                // Toggles the tapped item and redraws the list, then counts the selections to
                // choose the label.
                mAdapter.getData().get(position).setClickFlag(!mAdapter.getData().get(position).getClickFlag());
                mAdapter.notifyDataSetChanged();

                List<GrabBollInfo> data = mAdapter.getData();
                int selected = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getClickFlag()) {
                        selected++;
                    }
                }
                // Postage is shown only when exactly one item is selected. Zero or two or more
                // show 包邮. For example, selecting a second item switches the label to 包邮, and
                // deselecting it brings the postage back.
                if (selected == 1) {//一个
                    mTvRequestMoney.setText(postage + "娃娃币");
                } else {
                    mTvRequestMoney.setText("包邮");
                }
            }
        });
        //下拉刷新、上拉加载
        mLvRequest.setMode(PullToRefreshBase.Mode.BOTH);
        mLvRequest.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the next response replace the adapter data instead of
                // appending to it.
                pages = 1;
                sendBoll();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, so the response is appended as the next
                // page.
                pages = pages + 1;
                sendBoll();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_request_sure:
                //先判断余额是否够
                if (postage == null || postage.equals("") || app.getLoginState().getMoney().equals("")) {
                    break;
                }
                double numPostage = Double.parseDouble(postage);
                double numMoney = Double.parseDouble(app.getLoginState().getMoney());
                //邮费只在发一个娃娃时收取
                int selected = 0;
                for (GrabBollInfo info : mAdapter.getData()) {
                    if (info.getClickFlag()) {
                        selected++;
                    }
                }
                // The balance check applies only to a single selection. For example, with postage
                // 10 and balance 5, one selected doll opens the dialog, while two selected dolls
                // go straight to sureSend.
                if (numPostage > numMoney && selected == 1) {
                    //余额不足，弹出提示
                    wwDialog.show();
                    return;
                }
                // With nothing selected, sureSend builds an empty list and sends no request.
                sureSend();

                break;

        }
    }

    private void sendBoll() {
        GetMyBollListClient getMyBollListClient = new GetMyBollListClient();
        getMyBollListClient.setAuthCode(app.getLoginState().getAuthCode());
        // Type 5 and the current page select which records the list shows.
        getMyBollListClient.setType(5);
        getMyBollListClient.setPages(pages);

        MyBxHttp.getBXhttp().post("https://service.example/bollAction/service.do",getMyBollListClient.getHttpParams(),new HttpCallBack(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetMyBollListService getMyBollListService = Parser.getSingleton().getParserServiceEntity(GetMyBollListService.class, t);

                if(getMyBollListService!=null){
                    if (getMyBollListService.getStatus().equals("2003008")) {
                        myDollList = getMyBollListService.getResults();
                        postage = getMyBollListService.getPostage();
                        // Every load resets the label to the postage, whatever is currently
                        // selected.
                        mTvRequestMoney.setText(postage + "娃娃币");

                        // Page 1 replaces the adapter contents and later pages are appended. For
                        // example, pulling up twice after the first load appends pages 2 and 3.
                        if (pages == 1) {
                            mAdapter.setData(myDollList);
                        } else {
                            mAdapter.addData(myDollList);
                        }
                        // Only an empty page sets the empty view. ListView shows it only while the
                        // adapter is empty, so an empty later page leaves the loaded items
                        // visible.
                        if(myDollList.size()==0){
                            mTvNoDate.setText(R.string.activity_nodata);
                            mLvRequest.setEmptyView(mTvNoDate);
                        }
                    }else {
                        MyApplication.loginState(RequestDeliveryActivity.this,getMyBollListService);
                    }
                }
                // The refresh indicator is stopped on every outcome, including a null parse and a
                // non-success status; otherwise the list would stay in its refreshing state.
                if (mLvRequest != null) {
                    mLvRequest.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvRequest != null) {
                    mLvRequest.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 确认发货
     */
    private void sureSend() {
        SendGoodsClient sendGoodsClient = new SendGoodsClient();
        sendGoodsClient.setAuthCode(app.getLoginState().getAuthCode());
        // Works on a copy, so the removals below do not change the adapter's own list.
        List<GrabBollInfo> data = new ArrayList<>(mAdapter.getData());
        List<BollSendInfo> list = new ArrayList<>();
        // Walking backwards lets remove(i) drop an entry without shifting the indices still to be
        // visited. As a result, the records are added in reverse display order.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getClickFlag()) {
                BollSendInfo sendInfo = new BollSendInfo();
                sendInfo.setRecordid(data.get(i).getSystemid());
                sendInfo.setType(data.get(i).getType());
                list.add(sendInfo);
                data.remove(i);
            }
        }
        // A request is sent only when at least one record is selected, along with the current
        // address id.
        if (list.size() >= 1) {
            sendGoodsClient.setBollInfo(list);
            sendGoodsClient.setAddressid(addressId);
            // The flag is 1 for exactly one record and 2 for more than one.
            if (list.size() <= 1) {
                sendGoodsClient.setFlag(1);
            } else {
                sendGoodsClient.setFlag(2);
            }

            MyBxHttp.getBXhttp().post("https://service.example/upgradeServiceAction/service.do",sendGoodsClient.getHttpParams(),new HttpCallBack(){
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    SendGoodsService sendGoodsService = Parser.getSingleton().getParserServiceEntity(SendGoodsService.class, t);

                    if(sendGoodsService!=null){
                        Log.v("sendGoodsService",sendGoodsService.getStatus());
                        // With this status the screen opens MyBollActivity and finishes. Any other
                        // status goes to MyApplication.loginState. The server message is shown in
                        // both cases.
                        if (sendGoodsService.getStatus().equals("2006005")) {
                            startActivity(new Intent(RequestDeliveryActivity.this, MyBollActivity.class));
                            finish();
                        }else {
                            MyApplication.loginState(RequestDeliveryActivity.this,sendGoodsService);
                        }
                        showMessage(sendGoodsService.getMessage());
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. The resultCode is compared with
        // RecevingAddressActivity's own constant, not the standard OK result.
        if (data != null && resultCode == RecevingAddressActivity.ACTIVITY_RECEVING_ADDRESS && requestCode == REQUESTCODE) {
            addressId = data.getStringExtra(REQUEST_KEY_ADDRESSID);
            // The chosen id is also written into the application-wide login state, so it outlives
            // this screen.
            app.getLoginState().setAddressId(addressId);
            String tvname = data.getStringExtra(REQUEST_KEY_NAME);
            String tvphone = data.getStringExtra(REQUEST_KEY_PHONE);
            String tvaddress = data.getStringExtra(REQUEST_KEY_ADDRESS);
            mTvRequestName.setText(tvname);
            mTvRequestPhone.setText(tvphone);
            mTvRequestAddress.setText(tvaddress);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Selects or clears every item through the adapter. The postage label is not recomputed
        // here; only item taps and list loads change it.
        mAdapter.setDataAll(isChecked);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_delivery_sure://充值娃娃币
                // Dismisses the dialog, opens the currency screen and finishes this one, so
                // returning from there does not come back to this shipment form.
                wwDialog.dismiss();
                startActivity(new Intent(RequestDeliveryActivity.this,MyDollCurrencyActivity.class));
                finish();
                break;
        }
    }
}
