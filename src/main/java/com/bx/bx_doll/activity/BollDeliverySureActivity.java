/*
 * Shows one doll's delivery record and lets the user either request shipment or open the
 * receipt-problem screen. The launching Intent supplies every value under the KEY_* extras.
 * initData copies them into fields and labels and uses the state text to pick the state color,
 * which rows are visible and the send button's label. A click on the address row opens
 * RecevingAddressActivity for a result, and onActivityResult replaces addressId and the shown
 * contact. A click on the send button branches on its label, either opening GoodsIssueActivity or
 * posting a delivery request through getBollDuihuan.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.activity.mybollActivity.GoodsIssueActivity;
import com.bx.bx_doll.entity.getAddress.ChangeBollClient;
import com.bx.bx_doll.entity.getAddress.ChangeBollService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 娃娃发货     确认收货地址 活动布局
 */
public class BollDeliverySureActivity extends BaseActivity implements View.OnClickListener {


    /*娃娃名*/
    @Bind(R.id.deliverysure_room)
    TextView mTvSureRoom;
    /*娃娃图*/
    @Bind(R.id.deliverysure_head)
    SimpleDraweeView mSureHead;

    /*娃娃状态 根据状态设置 字体颜色*/
    @Bind(R.id.deliverysure_state)
    TextView mTvSureState;

    /**
     * 日期*/
    @Bind(R.id.deliverysure_date)
    TextView mTvSureDate;
    /*姓名*/
    @Bind(R.id.deliverysure_name)
    TextView mTvSureName;
    /*手机号*/
    @Bind(R.id.deliverysure_phone)
    TextView mTvSurePhone;
    /*地址*/
    @Bind(R.id.deliverysure_address)
    TextView mTvSureAddress;

    /*地址选择按钮*/
    @Bind(R.id.deliverysure_lladress)
    LinearLayout mLlSureAddress;

    /*确认发货 按钮*/
    @Bind(R.id.deliverysure_send)
    Button mBtSureSend;

    /*地址更改说明*/
    @Bind(R.id.tv_address_back)
    TextView mTvAddressBack;

    /*发货时间 根据发货状态显示*/
    @Bind(R.id.deliverysure_llsendtime)
    LinearLayout mLlSureSendTime;

    /*发货单号 根据发货状态显示*/
    @Bind(R.id.deliverysure_llsendnum)
    LinearLayout mLlSureSendNum;
    /**
     * Sits inside mLlSureSendNum and is filled with sendNum only when the state is "已发出".
     */
    @Bind(R.id.deliverysure_sendnum)
    TextView mTvSureSendNum;
    /**
     * Sits inside mLlSureSendTime and is filled with sendTime only when the state is "已发出".
     */
    @Bind(R.id.deliverysure_sendtime)
    TextView mTvSureSendTime;

    /**
     * Receives the explanation text held in the login state, set in initData.
     */
    @Bind(R.id.boll_tv_sureexplain)
    TextView mTvBollExplain;

    /*item 娃娃名*/
    private String bollName;
    /*娃娃状态*/
    private String state;
    /*item date*/
    private String date;

    /*图片*/
    private String img;

    /**
     * 进入收货地址 activity 跳转标识
     */
    private static final int REQUESTCODE = 1;
    /**
     * SystemID
     */
    private String systemId;
    /**
     * 地址id
     */
    private String addressId;

    /**
     * 配送类型
     */
    private int type;
    /**
     * These are the extra keys the launching Intent must use. GoodsIssueActivity is later given
     * the name, date, state, img and recordid values under literal keys with the same strings.
     */
    public static final String KEY_NAME_SURE = "name";
    public static final String KEY_IMG_SURE = "img";
    public static final String KEY_STATE_SURE = "state";
    public static final String KEY_DATE_SURE = "date";
    public static final String KEY_ADDNAME_SURE = "addressname";
    public static final String KEY_PHONE_SURE = "phone";
    public static final String KEY_ADDRESS_SURE = "address";
    public static final String KEY_ADDRESSID_SURE = "addressid";
    public static final String KEY_SENDTIME_SURE = "sendtime";
    public static final String KEY_SENDNUM_SURE = "sendnum";
    public static final String KEY_RECORDID_SURE = "recordid";
    public static final String KEY_TYPE_SURE = "type";
    public static final String KEY_SURE_SYSTEMID = "systemid";
    public static final String KEY_CHANGEMONEY = "changemoney";
    /**
     * 发货时间
     */
    private String sendTime;

    /**
     * Tracking number passed in by the caller; it is only displayed when state is "已发出".
     */
    private String sendNum;

    /**
     * Record id forwarded unchanged to GoodsIssueActivity.
     */
    private String recordId;
    private String changeMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to the inflated layout; initData and every other method that
        // writes to a view depend on this having run first.
        ButterKnife.bind(this);

    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_boll_deliverysure);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("娃娃配送");
        Intent intent = getIntent();

        bollName = intent.getStringExtra(KEY_NAME_SURE);
        img = intent.getStringExtra(KEY_IMG_SURE);
        state = intent.getStringExtra(KEY_STATE_SURE);
        date = intent.getStringExtra(KEY_DATE_SURE);
        //收货地址 名称
        String addName = intent.getStringExtra(KEY_ADDNAME_SURE);
        String phone = intent.getStringExtra(KEY_PHONE_SURE);
        String address = intent.getStringExtra(KEY_ADDRESS_SURE);
        // addressId starts from the extra and is overwritten by onActivityResult, so
        // getBollDuihuan sends whichever address was picked last.
        addressId = intent.getStringExtra(KEY_ADDRESSID_SURE);
        sendTime = intent.getStringExtra(KEY_SENDTIME_SURE);
        sendNum = intent.getStringExtra(KEY_SENDNUM_SURE);
        systemId = intent.getStringExtra(KEY_SURE_SYSTEMID);
        recordId = intent.getStringExtra(KEY_RECORDID_SURE);
        changeMoney = intent.getStringExtra(KEY_CHANGEMONEY);

        Log.v("moneysmelt", "" + sendTime);

        // The explanation comes from the login state, not from the Intent.
        mTvBollExplain.setText(app.getLoginState().getExplain());
        mTvSureRoom.setText(bollName);
        mTvSureState.setText(state);
        mTvSureDate.setText(date);
        mTvSureName.setText(addName);
        mTvSurePhone.setText(phone);
        mTvSureAddress.setText(address);
        mSureHead.setImageURI(Uri.parse(img));

        // The state text selects the layout. "已发出" hides the address-change note, shows the send
        // time and number rows, colors the state red and labels the button "收货问题". "已熔炼" or "待发出"
        // colors it yellow and labels it "确认发货". Any other state leaves the layout's defaults.
        if (state.equals("已发出")) {
            mTvAddressBack.setVisibility(View.GONE);
            mLlSureSendTime.setVisibility(View.VISIBLE);
            mLlSureSendNum.setVisibility(View.VISIBLE);
            mTvSureSendNum.setText(sendNum);
            mTvSureSendTime.setText(sendTime);
            mTvSureState.setTextColor(getResources().getColor(R.color.red));
            mBtSureSend.setText("收货问题");

        } else if (state.equals("已熔炼") || state.equals("待发出")) {
            mTvSureState.setTextColor(getResources().getColor(R.color.yellow));
            mBtSureSend.setText("确认发货");
        }


    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Only these two views use this activity as their click listener; widgetClick handles
        // exactly their ids.
        mBtSureSend.setOnClickListener(this);
        mLlSureAddress.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.deliverysure_lladress:
                Intent intent = new Intent(this, RecevingAddressActivity.class);
                //启动 收货地址页面
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.deliverysure_send:
                //判断显示的地址
                String name = mTvSureName.getText().toString();
                String address = mTvSureAddress.getText().toString();
                if (name.equals("")) {
                    showMessage("请选择收货地址");
                } else if (address.equals("")) {
                    showMessage("请选择收货地址");
                } else {
                    // The branch depends on the label initData chose, so these literals must match
                    // those exactly. Example: state "已发出" gave "收货问题", which opens
                    // GoodsIssueActivity; state "待发出" gave "确认发货", which sends a request with type
                    // 3.
                    if (mBtSureSend.getText().equals("收货问题")) {
                        //启动 收货问题 页面 给那个页面传递数据
                        final Intent intent1 = new Intent(this, GoodsIssueActivity.class);
                        intent1.putExtra("name", bollName);
                        intent1.putExtra("date", date);
                        intent1.putExtra("state", state);
                        intent1.putExtra("img", img);
                        intent1.putExtra("recordid", recordId);
                        startActivity(intent1);
                    } else if (mBtSureSend.getText().equals("确认发货")) {
                        //配送类型 为 3
                        type = 3;
                        getBollDuihuan(type);
                    }
                }
                break;
        }
    }

    /**
     * 添加一个娃娃兑换请求
     *
     * @param type 配送类型
     */
    private void getBollDuihuan(int type) {
        // Builds the request from the login auth code, systemId, the given type and the current
        // addressId, with money set to an empty string.
        ChangeBollClient changeBollClient = new ChangeBollClient();
        changeBollClient.setAuthCode(app.getLoginState().getAuthCode());
        changeBollClient.setSystemid(systemId);
        changeBollClient.setType(type);
        changeBollClient.setAddressid(addressId);
        changeBollClient.setMoney("");

        // The callback runs after the response arrives. A null parse result skips all handling,
        // and onFailure does nothing beyond the base callback.
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", changeBollClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ChangeBollService changeBollService = Parser.getSingleton().getParserServiceEntity(ChangeBollService.class, t);
                if (changeBollService != null) {
                    // Only this status closes the screen; every other status is handed to
                    // MyApplication.loginState together with this activity. The server message is
                    // shown in both cases.
                    if (changeBollService.getStatus().equals("2004002")) {
                        BollDeliverySureActivity.this.finish();
                    } else {
                        MyApplication.loginState(BollDeliverySureActivity.this, changeBollService);
                    }
                    showMessage(changeBollService.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is used only when it carries data and the address picker's own result code.
        // Backing out of the picker leaves the current address and labels as they were.
        if (data != null && resultCode == RecevingAddressActivity.ACTIVITY_RECEVING_ADDRESS) {
            switch (requestCode) {
                case REQUESTCODE:
                    addressId = data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_ADDRESSID);
                    // The chosen id is stored in the login state as well as in this activity's
                    // field.
                    app.getLoginState().setAddressId(addressId);
                    String tvname = data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_NAME);
                    String tvphone = data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_PHONE);
                    String tvaddress = data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_ADDRESS);
                    mTvSureName.setText(tvname);
                    mTvSurePhone.setText(tvphone);
                    mTvSureAddress.setText(tvaddress);
                    break;
            }
        }
    }

}
