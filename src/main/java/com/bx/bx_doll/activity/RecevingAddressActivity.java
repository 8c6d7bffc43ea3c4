/*
 * Lets the user pick a delivery address and returns it to the screen that opened this one.
 * getAddressData posts the auth code to the address service and fills the adapter when the status
 * matches. It runs from initData, onResume, onRestart and both pull directions, so the list is
 * reloaded after the user comes back from the add or manage screens. Tapping a row saves its id in
 * the login state, puts the id, name, phone and joined address into the launching intent, and
 * finishes with result code ACTIVITY_RECEVING_ADDRESS.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.RecevingAddressAdapter;
import com.bx.bx_doll.entity.getAddress.AddressInfo;
import com.bx.bx_doll.entity.getAddress.GetAddressClient;
import com.bx.bx_doll.entity.getAddress.GetAddressService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

/**
 * 选择收货地址
 */
public class RecevingAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.receving_listview)
    PullToRefreshListView mLvReceving;
    @Bind(R.id.receving_add)
    Button mBtRecevinAdd;
    private RecevingAddressAdapter mAdapter;

    /**
     * Latest address list from the service. It is passed to the manage screen and indexed by row
     * taps, and it is null until the first matching response.
     */
    private List<AddressInfo> AddressResult;
    /**
     * The launching intent, reused to carry the chosen address back through setResult.
     */
    private Intent mIntent;


    /**
     * Extra keys under which onItemClick returns the chosen address.
     */
    public static final String KEY_RECEVING_ADDRESSID = "addressid";
    public static final String KEY_RECEVING_NAME = "name";
    public static final String KEY_RECEVING_PHONE = "phone";
    public static final String KEY_RECEVING_ADDRESS = "address";
    /**
     * Passed to setResult as the result code when a row is chosen.
     */
    public static final int ACTIVITY_RECEVING_ADDRESS = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_receving_address);
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        setTitle("选择收货地址");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("管理");
        getAddressData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddressData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBtRecevinAdd.setOnClickListener(this);
        mAdapter = new RecevingAddressAdapter(this);
        mLvReceving.setAdapter(mAdapter);
        mLvReceving.setOnItemClickListener(this);
        // Both pull directions reload the whole list. Nothing here pages the data, so pulling up
        // requests the same data as pulling down.
        mLvReceving.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getAddressData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getAddressData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.receving_add:
                Intent intent = new Intent(this, AddAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ok:
                Intent intent2 = new Intent(this, ManageAddressActivity.class);
                // The manage screen receives the list that loaded last, or null if no response has
                // arrived yet.
                intent2.putExtra("manage", (Serializable) AddressResult);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getAddressData();
    }

    private void getAddressData() {
        GetAddressClient getAddressClient = new GetAddressClient();
        getAddressClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://service.example/bollAction/service.do", getAddressClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetAddressService getAddressService = Parser.getSingleton().getParserServiceEntity(GetAddressService.class, t);
                if (getAddressService != null) {

                    if (getAddressService.getStatus().equals("2003010")) {
                        AddressResult = getAddressService.getResults();

                        mAdapter.setData(AddressResult);
                    } else {
                        MyApplication.loginState(RecevingAddressActivity.this, getAddressService);
                    }

                    // A no-data message makes the add button the list's empty view and removes the
                    // list background, so an empty account shows only the button.
                    if (getAddressService.getMessage().equals("暂无数据")) {
                        mLvReceving.setEmptyView(mBtRecevinAdd);
                        mLvReceving.setBackground(null);
                    }
                }
                // The null check keeps a late response from touching a list field that has already
                // been cleared.
                if (mLvReceving != null) {
                    mLvReceving.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvReceving != null) {
                    mLvReceving.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the pull-to-refresh header row
        String addressId = AddressResult.get(position - 1).getAddressid();
        // The chosen id is also saved on the shared login state, so it is kept after this screen
        // finishes.
        app.getLoginState().setAddressId(addressId);
        String name = AddressResult.get(position - 1).getName();
        String phone = AddressResult.get(position - 1).getPhone();
        // The full address joins province, city, area and street with no separator; for example,
        // "A省", "B市", "C区" and "D路1号" give "A省B市C区D路1号".
        String address = AddressResult.get(position - 1).getProvince() + AddressResult.get(position - 1).getCity()
                + AddressResult.get(position - 1).getArea() + AddressResult.get(position - 1).getAddress();
        mIntent.putExtra(KEY_RECEVING_ADDRESSID, addressId);
        mIntent.putExtra(KEY_RECEVING_NAME, name);
        mIntent.putExtra(KEY_RECEVING_PHONE, phone);
        mIntent.putExtra(KEY_RECEVING_ADDRESS, address);
        setResult(ACTIVITY_RECEVING_ADDRESS, mIntent);
        finish();
    }
}
