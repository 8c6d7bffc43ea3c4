/*
 * Shows one won doll's record from intent extras and lets the user either exchange it for money
 * (type 1) or ask for delivery (type 2). initData fills the views from the extras and builds a
 * confirm dialog and a success dialog. widgetClick sends taps to the address picker, to the
 * exchange confirm dialog, or directly into a delivery request. OnCenterItemClick handles the
 * dialog buttons, and getBollDuihuan posts the request. onActivityResult copies a picked address
 * into the fields, the text views and the shared login state. The delivery check later reads that
 * address back from the text views.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.getAddress.ChangeBollClient;
import com.bx.bx_doll.entity.getAddress.ChangeBollService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

public class BollDeliveryActivity extends BaseActivity implements View.OnClickListener,
        CenterDialog.OnCenterItemClickListener{
    /**
     * Starts at 1, is replaced by the numeric type extra if one is present, and is set again by
     * each button before a request is sent.
     */
    private int type=1;//兑换1和配送2
    /**
     * Pairs the address picker launch in widgetClick with the check in onActivityResult.
     */
    private static final int REQUESTCODE = 0x01;
    @Bind(R.id.boll_delivery_head)
    SimpleDraweeView mDeliveryHead;//头像
    @Bind(R.id.boll_delivery_room)
    TextView mTvDeliveryRoom;//房间名
    @Bind(R.id.boll_delivery_state)
    TextView mTvDeliveryState;//状态
    @Bind(R.id.boll_delivery_date)
    TextView mTvDeliveryDate;//日期
    @Bind(R.id.boll_delivery_name)
    TextView mTvDeliveryName;//收件人
    @Bind(R.id.boll_delivery_phone)
    TextView mTvDeliveryPhone;//电话
    @Bind(R.id.boll_delivery_address)
    TextView mTvDeliveryAddress;//地址
    @Bind(R.id.boll_delivery_lladress)
    LinearLayout mLlDeliveryAddress;//收件人
    @Bind(R.id.boll_delivery_duihuan)
    Button mBtDeliveryDuihuan;//兑换按钮
    @Bind(R.id.boll_delivery_send)
    Button mBtDeliverySend;//配送按钮
    @Bind(R.id.boll_tv_explain)
    TextView mTvBollExplain;//公告
    private String bollName,img,state,date,addName,phone,address,changeMoney;
    private String recordId,addressId,smeltType;
    /**
     * addressId starts from the intent and is replaced when the user picks another address.
     */
    private String systemId;
    /**
     * centerDialog asks for confirmation before an exchange; Success_Dialog reports a finished
     * exchange and closes the screen when its button is pressed.
     */
    private CenterDialog centerDialog,Success_Dialog;
    /**
     * Extra names that callers must use when starting this activity; initData reads them back.
     */
    public  static  final String KEY_NAME = "name";
    public static final String KEY_IMG = "img";
    public static final String KEY_STATE = "state";
    public static final String KEY_DATE ="date";
    public static final String KEY_ADDNAME ="addressname";//收货人
    public static final String KEY_PHONE ="phone";
    public static final String KEY_ADDRESS ="address";
    public static final String KEY_CHANGEMONEY="changemoney";//兑换金额
    public static final String KEY_SENDTIME="sendtime";
    public static final String KEY_SENDNUM="sendmnum";
    public static final String KEY_SMELT_TYPE="type";
    public static final String KEY_SYSTEMID = "systemid";
    public static final String KEY_RECORDID = "recordid";
    public static final String KEY_ADDRESSID="addressid";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_boll_delivery);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("娃娃配送");
        Intent intent=getIntent();
        bollName=intent.getStringExtra(KEY_NAME);
        img=intent.getStringExtra(KEY_IMG);
        state=intent.getStringExtra(KEY_STATE);
        date=intent.getStringExtra(KEY_DATE);
        addName=intent.getStringExtra(KEY_ADDNAME);
        phone=intent.getStringExtra(KEY_PHONE);
        address=intent.getStringExtra(KEY_ADDRESS);
        recordId=intent.getStringExtra(KEY_RECORDID);
        addressId=intent.getStringExtra(KEY_ADDRESSID);
        changeMoney=intent.getStringExtra(KEY_CHANGEMONEY);
        smeltType=intent.getStringExtra(KEY_SMELT_TYPE);
        systemId=intent.getStringExtra(KEY_SYSTEMID);
        // The state extra must be non-null because equals is called on it. When it matches this
        // literal, both action buttons are hidden, so neither an exchange nor a delivery can
        // start.
        if(state.equals("待配送")){
            mBtDeliveryDuihuan.setVisibility(View.GONE);
            mBtDeliverySend.setVisibility(View.GONE);
        }
        mTvBollExplain.setText(app.getLoginState().getExplain());
        mDeliveryHead.setImageURI(Uri.parse(img));
        mTvDeliveryRoom.setText(bollName);
        mTvDeliveryState.setText(state);
        mTvDeliveryDate.setText(date);
        mTvDeliveryName.setText(addName);
        mTvDeliveryPhone.setText(phone);
        mTvDeliveryAddress.setText(address);
        // The button ids passed in here are the ones whose clicks reach OnCenterItemClick.
        centerDialog=new CenterDialog(this,R.layout.dialog_duihuan,new int[]{R.id.dialog_duihuan_sure,R.id.dialog_duihuan_cancel});
        centerDialog.setOnCenterItemClickListener(this);
        Success_Dialog=new CenterDialog(this,R.layout.dialog_duihuan_success,new int[]{R.id.dialog_dhsuccess_sure});
        Success_Dialog.setOnCenterItemClickListener(this);
        // For example, "2" gives delivery mode; without the extra, type stays 1. A non-numeric
        // value makes parseInt throw.
        if(smeltType!=null){
            type=Integer.parseInt(smeltType);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBtDeliveryDuihuan.setOnClickListener(this);
        mBtDeliverySend.setOnClickListener(this);
        mLlDeliveryAddress.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.boll_delivery_lladress:
                Intent intent=new Intent(this,RecevingAddressActivity.class);
                startActivityForResult(intent,REQUESTCODE);
                break;
            // Setting type to 1 before the dialog opens makes its confirm button send an exchange.
            case R.id.boll_delivery_duihuan:
                type=1;
                showDuiHuanDialog();
                break;
            case R.id.boll_delivery_send:
                // The text views hold either the intent's recipient or one chosen in the picker.
                // If the name or the address is empty, only a prompt is shown and no request is
                // sent.
                String deliverName=mTvDeliveryName.getText().toString();
                String deliverAdress=mTvDeliveryAddress.getText().toString();
                if(deliverName.equals("")){
                    showMessage("请选择收货地址");
                }else if(deliverAdress.equals("")){
                    showMessage("请选择收货地址");
                }else{
                    // Delivery skips the confirm dialog and posts at once.
                    type=2;
                    getBollDuihuan(type);
                }
                break;

        }
    }

    /**
     * Refreshes the dialog's doll name and exchange amount each time it opens.
     */
    private void showDuiHuanDialog(){
        centerDialog.show();
        TextView dialog_Name=(TextView)centerDialog.findViewById(R.id.dialog_duihuan_name);
        dialog_Name.setText(bollName);
        TextView dialog_DhMoney=(TextView)centerDialog.findViewById(R.id.dialog_duiHuan_money);
        dialog_DhMoney.setText(changeMoney);
    }
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()){
            // Dismisses first, then sends with the current type, which the exchange button has set
            // to 1.
            case R.id.dialog_duihuan_sure:
                centerDialog.dismiss();
                getBollDuihuan(type);
                break;
            case R.id.dialog_duihuan_cancel:
                centerDialog.dismiss();
                break;
            case R.id.dialog_dhsuccess_sure:
                Success_Dialog.dismiss();
                finish();
                break;
        }
    }
    //娃娃兑换和配送
    private void getBollDuihuan(final int type){
        // The request carries the login auth code, the record's systemId, the mode, the currently
        // chosen addressId and the exchange amount.
        ChangeBollClient changeBollClient=new ChangeBollClient();
        changeBollClient.setAuthCode(app.getLoginState().getAuthCode());
        changeBollClient.setSystemid(systemId);
        changeBollClient.setType(type);
        changeBollClient.setAddressid(addressId);
        changeBollClient.setMoney(changeMoney);
        MyBxHttp.getBXhttp().post("https://service.example/grabAction/service.do", changeBollClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ChangeBollService changeBollService=Parser.getSingleton().getParserServiceEntity(ChangeBollService.class,t);
                // A reply that cannot be parsed leaves the screen as it is.
                if(changeBollService!=null){
                    // On this status code an exchange shows the success dialog and adds the amount
                    // to the stored balance. For example, a balance of "10.5" and an amount of "3"
                    // give "13.5". Any other status is passed to MyApplication.loginState.
                    if(changeBollService.getStatus().equals("2004002")){
                        if(type==1){
                            Success_Dialog.show();
                            TextView dialog_success_mony=(TextView)Success_Dialog.findViewById(R.id.tv_dhsuccess_money);
                            dialog_success_mony.setText(changeMoney);
                            double cMoney=Double.parseDouble(changeMoney);
                            double appMoney=Double.parseDouble(app.getLoginState().getMoney());
                            app.getLoginState().setMoney(String.valueOf(appMoney+cMoney));
                        }
                    }else{
                        MyApplication.loginState(BollDeliveryActivity.this,changeBollService);
                    }
                    // For delivery, the server's message is shown and the screen closes, whichever
                    // status arrived.
                    if(type==2) {
                        showMessage(changeBollService.getMessage());
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failures go only to the parent callback; nothing on this screen changes.
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's result code, carrying data, is accepted. Anything else
        // leaves the current address untouched.
        if (data != null && resultCode == RecevingAddressActivity.ACTIVITY_RECEVING_ADDRESS
                && requestCode == REQUESTCODE) {
            addressId = data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_ADDRESSID);
            // Also stored in the login state, so the chosen address is shared beyond this screen.
            app.getLoginState().setAddressId(addressId);
            String tvname=data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_NAME);
            String tvphone=data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_PHONE);
            String tvaddress=data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_ADDRESS);
            mTvDeliveryName.setText(tvname);
            mTvDeliveryPhone.setText(tvphone);
            mTvDeliveryAddress.setText(tvaddress);
        }
    }
}
