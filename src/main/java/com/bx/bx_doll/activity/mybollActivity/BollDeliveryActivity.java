/*
 * Shows one doll's delivery record from intent extras and lets the user pick a receiving address,
 * exchange the doll for coins, or request delivery. initData copies the extras into fields, shows
 * or hides the action controls by state and builds two CenterDialogs. widgetClick routes taps: the
 * exchange button opens the confirm dialog, whose sure button calls getBollDuihuan, and a matching
 * server reply opens the second dialog. onActivityResult writes a picked address into the views
 * and addressId, which the send and exchange paths then read.
 */
package com.bx.bx_doll.activity.mybollActivity;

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
import com.bx.bx_doll.activity.RecevingAddressActivity;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.getAddress.ChangeBollClient;
import com.bx.bx_doll.entity.getAddress.ChangeBollService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 娃娃的配送管理
 */
public class BollDeliveryActivity extends BaseActivity implements View.OnClickListener, CenterDialog.OnCenterItemClickListener {

    /**
     * Sent with the address picker request; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUESTCODE = 1;  //请求码
    /**
     * These keys are the extra names initData reads, so a caller must use them to fill the screen.
     */
    public static final String KEY_NAME="name";  //娃娃的名字
    public static final String KEY_IMG="img";   //娃娃的头像
    public static final String KEY_STATE="state"; //娃娃的配送状态
    public static final String KEY_DATE="date";  //娃娃的兑换时间
    public static final String KEY_ADDNAME="addressname"; //地址簿的姓名
    public static final String KEY_PHONE="phone";  //电话号码
    public static final String KEY_ADDRESS="address";  //地址
    public static final String KEY_RECORDID="recordid";
    public static final String KEY_CHANGEMONEY="changemoney";  //兑换娃娃的金币数量
    public static final String KEY_ADDRESSID="addressid"; //邮寄地址ID
    public static final String KEY_SMELT_TYPE="type";  //熔炼类型
    public static final String KEY_SYSTEMID="systemid";  //娃娃的id
    public static final String KEY_SENDNUM="sendmnum";
    public static final String KEY_SENDTIME="sendtime";
    @Bind(R.id.boll_delivery_head)
    SimpleDraweeView mDeliveryHead;
    @Bind(R.id.boll_delivery_room)
    TextView mTvDeliveryRoom;  //娃娃的名字
    @Bind(R.id.boll_delivery_state)
    TextView mTvDeliveryState;  //配送状态
    @Bind(R.id.boll_delivery_date)
    TextView mTvDeliveryDate;  //兑换日期
    @Bind(R.id.boll_delivery_name)
    TextView mTvDeliveryName;  //收件人的姓名
    @Bind(R.id.boll_delivery_phone)
    TextView mTvDeliveryPhone;   //收件人的电话号码
    @Bind(R.id.boll_delivery_address)
    TextView mTvDeliveryAddress;  //收件人的地址
    @Bind(R.id.boll_delivery_jiantou)
    TextView mTvDeliveryJiantou;   //箭头
    @Bind(R.id.boll_delivery_lladress)
    LinearLayout mLlDeliveryAddress;     //地址簿控件
    @Bind(R.id.boll_delivery_duihuan)
    Button mBtDeliveryDuihuan;  //兑换
    @Bind(R.id.boll_delivery_send)
    Button mBtDeliverySend;   //申请送货
    @Bind(R.id.boll_tv_explain)
    TextView mTvBollExplain;  //说明
    /**
     * Both dialogs send their button taps to OnCenterItemClick, which tells them apart by button
     * id.
     */
    private CenterDialog centerDialog;  //兑换Dialog
    private CenterDialog Success_Dialog;  //兑换成功的Dialog
    private String bollName;  //娃娃的名字
    private String img;  //娃娃的头像
    private String state;  //配送状态
    private String date;   //兑换时间
    private String addName;  //配送的姓名
    private String phone;  //电话号码
    private String address;   //收件地址
    private String recordId;
    private String addressId;   //地址的id
    private String changeMoney;  //兑换娃娃需要的金币
    private String smeltType;   //熔炼类型
    private String systemId;   //娃娃的id
    /**
     * Sent as the exchange type; set from smeltType in initData, but the exchange button resets it
     * to 1 before every request.
     */
    private int type=1;  //熔炼类型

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
        Log.v("SendGoodsClient", "dsystemId" + systemId);
        // When state is 已兑换 or 待配送, the two buttons, the arrow and the explanation are hidden;
        // widgetClick repeats this check to block address changes. State is compared with equals,
        // so the KEY_STATE extra must be present.
        if (state.equals("已兑换")||state.equals("待配送")){
            mBtDeliveryDuihuan.setVisibility(View.GONE);
            mBtDeliverySend.setVisibility(View.GONE);
            mTvDeliveryJiantou.setVisibility(View.GONE);
            mTvBollExplain.setVisibility(View.GONE);
        }else{
            mBtDeliveryDuihuan.setVisibility(View.VISIBLE);
            mBtDeliverySend.setVisibility(View.VISIBLE);
            mTvDeliveryJiantou.setVisibility(View.VISIBLE);
            mTvBollExplain.setVisibility(View.VISIBLE);
        }
        // The explanation text comes from the cached login state, not from the intent.
        mTvBollExplain.setText(app.getLoginState().getExplain());
        // img is parsed as a URI for the Fresco view to load.
        mDeliveryHead.setImageURI(Uri.parse(img));
        mTvDeliveryRoom.setText(bollName);
        mTvDeliveryState.setText(state);
        mTvDeliveryDate.setText(date);
        mTvDeliveryName.setText(addName);
        mTvDeliveryPhone.setText(phone);
        mTvDeliveryAddress.setText(address);
        /*
         * 对话框设置
         */
        centerDialog = new CenterDialog(this, R.layout.dialog_duihuan, new int[]{R.id.dialog_duihuan_sure,R.id.dialog_duihuan_cancel});
        centerDialog.setOnCenterItemClickListener(this);
        Success_Dialog = new CenterDialog(this, R.layout.dialog_duihuan_success, new int[]{R.id.dialog_dhsuccess_sure});
        Success_Dialog.setOnCenterItemClickListener(this);
        // A null smeltType leaves type at 1; otherwise it is parsed, so "2" gives 2, and a
        // non-numeric value throws NumberFormatException.
        if(smeltType!=null){
            type=Integer.parseInt(smeltType);
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // All three controls report to this activity, and their ids are the cases in widgetClick.
        mBtDeliveryDuihuan.setOnClickListener(this);
        mBtDeliverySend.setOnClickListener(this);
        mLlDeliveryAddress.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.boll_delivery_lladress:
                // 已兑换或待配送时不能再修改地址
                if(!(state.equals("已兑换")||state.equals("待配送"))){
                    Intent intent=new Intent(this,RecevingAddressActivity.class);
                    startActivityForResult(intent,REQUESTCODE);
                }

                break;
            case R.id.boll_delivery_duihuan:
                // Forcing type to 1 makes the matching reply in getBollDuihuan take the branch
                // that shows the success dialog and updates the balance.
                type=1;
                showDuiHuanDialog();
                break;
            case R.id.boll_delivery_send:
                // Name, phone and address are read from the views, not the fields, so an address
                // picked in onActivityResult is what gets passed; finish then removes this screen
                // from the back stack.
                Intent i=new Intent(this,RequestDeliveryActivity.class);
                i.putExtra(RequestDeliveryActivity.REQUEST_KEY_ADDRESSID,addressId);
                i.putExtra(RequestDeliveryActivity.REQUEST_KEY_NAME,mTvDeliveryName.getText().toString());
                i.putExtra(RequestDeliveryActivity.REQUEST_KEY_PHONE,mTvDeliveryPhone.getText().toString());
                i.putExtra(RequestDeliveryActivity.REQUEST_KEY_ADDRESS,mTvDeliveryAddress.getText().toString());
                startActivity(i);
                finish();
                break;
        }
    }

    /****
     * 显示兑换对话框
     */
    private  void showDuiHuanDialog(){
        // The name and coin amount are written each time the dialog opens, so they reflect
        // bollName and changeMoney at that moment.
        centerDialog.show();
        TextView dialog_Name=(TextView)centerDialog.findViewById(R.id.dialog_duihuan_name);
        dialog_Name.setText(bollName);
        TextView dialog_DhMoney=(TextView)centerDialog.findViewById(R.id.dialog_duiHuan_money);
        dialog_DhMoney.setText(changeMoney);
    }


        @Override
        public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()){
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

    /*********
     * 兑换娃娃的接口
     */
    private void getBollDuihuan(final int type){
        ChangeBollClient changeBollClient=new ChangeBollClient();
        changeBollClient.setAuthCode(app.getLoginState().getAuthCode());
        changeBollClient.setSystemid(systemId);
        changeBollClient.setType(type);
        changeBollClient.setAddressid(addressId);
        changeBollClient.setMoney(changeMoney);
        MyBxHttp.getBXhttp().post("https://doll-service.example/grabAction/service.do",changeBollClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                ChangeBollService changeBollService=Parser.getSingleton().getParserServiceEntity(ChangeBollService.class,response);
                // A null parse result leaves the screen unchanged.
                if(changeBollService!=null){
                    // On status "2004002" with type 1, the success dialog shows the amount and
                    // changeMoney is added to the cached balance; for example, a balance "10" plus
                    // "5" is stored as "15.0", because String.valueOf formats a double.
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
                        // Any other status is handed to MyApplication.loginState along with the
                        // parsed reply.
                        MyApplication.loginState(BollDeliveryActivity.this, changeBollService);

                    }
                    // For type 2 the server message is shown and the screen closes, whatever the
                    // status.
                    if(type==2){
                        showMessage(changeBollService.getMessage());
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A network failure only reaches the base callback; the screen shows nothing new.
                super.onFailure(errorNo, strMsg);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's custom result code is required here, not RESULT_OK. The new addressId is
        // stored both locally and in the login state, so later exchange and delivery requests use
        // it.
        if(data!=null&&resultCode==RecevingAddressActivity.ACTIVITY_RECEVING_ADDRESS&&requestCode==REQUESTCODE){
            addressId=data.getStringExtra(RecevingAddressActivity.KEY_RECEVING_ADDRESSID);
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
