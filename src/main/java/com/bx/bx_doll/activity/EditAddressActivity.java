/*
 * Edits or deletes one saved delivery address. initData copies the address and its id from intent
 * extras into fields and the form, and builds a three-level region picker preset to a default
 * region. A picker selection replaces the province, city and area fields. Saving checks the three
 * text inputs and sends type 2; deleting asks for confirmation and sends type 3. Both go through
 * setAddData, which posts every field and closes the screen when the reply's status is 2003009.
 */
package com.bx.bx_doll.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.updateAddress.UpdateAddressClient;
import com.bx.bx_doll.entity.updateAddress.UpdateAddressService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener, CenterDialog.OnCenterItemClickListener, CityPickerView.OnCityItemClickListener {
    /**
     * Intent extra keys the caller fills. KEY_ADDRESSID identifies the address that the update or
     * delete applies to.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_ADDRESSID = "addressid";
    public static final String KEY_CITY = "city";
    public static final String KEY_PROVICE = "provice";
    public static final String KEY_AREA = "arey";


    private CityPickerView cityPicker;
    /**
     * Current values sent by setAddData. name, phone and address are taken from the form only on
     * save. provice, cityName and area come from the intent until onSelected replaces them.
     */
    private String name, phone, address,cityName,provice,area;
    private String addressId;
    private CenterDialog deleteDialog;
    /**
     * Request type shared by the click handler and the dialog callback. It is set to 3 before the
     * delete dialog opens, so the dialog's confirm sends a delete, and to 2 on save.
     */
    private int type;

    @Bind(R.id.edit_address_name)
    EditText mEditName;               //编辑收货人
    @Bind(R.id.edit_address_phone)
    EditText mEditPhone;              //编辑联系电话
    @Bind(R.id.edit_address_diqu)
    TextView mEditDiqu;               //城市地区
    @Bind(R.id.edit_address_road)
    EditText mEditRoad;               //详细地址
    @Bind(R.id.edit_address_lldiqu)
    LinearLayout mLlEditDiqu;         //地址选择
    @Bind(R.id.bt_edit_delete)
    Button mBtEditDetele;             //编辑删除地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_edit_address);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("编辑地址");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("保存");

        name=getIntent().getStringExtra(KEY_NAME);
        phone=getIntent().getStringExtra(KEY_PHONE);
        address=getIntent().getStringExtra(KEY_ADDRESS);
        cityName=getIntent().getStringExtra(KEY_CITY);
        provice=getIntent().getStringExtra(KEY_PROVICE);
        area=getIntent().getStringExtra(KEY_AREA);
        addressId=getIntent().getStringExtra(KEY_ADDRESSID);

        mEditName.setText(name);
        mEditPhone.setText(phone);
        // Here the three region parts are joined with no separator, unlike the spaced text
        // onSelected writes.
        mEditDiqu.setText(provice+cityName+area);
        mEditRoad.setText(address);

        //设置Pick框
        cityPicker = new CityPickerView.Builder(this)
                .textSize(20)
                .titleTextColor("#000000")
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#696969")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .backgroundPop(0xa0000000)
                .province("江苏省")
                .city("南京市")
                .district("秦淮区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The delete dialog reports clicks on its confirm and cancel ids back through
        // OnCenterItemClick.
        deleteDialog = new CenterDialog(this, R.layout.dialog_delete, new int[]{R.id.dialog_delete_sure, R.id.dialog_delete_cancal});
        deleteDialog.setOnCenterItemClickListener(this);
        mBtEditDetele.setOnClickListener(this);
        mLlEditDiqu.setOnClickListener(this);
        cityPicker.setOnCityItemClickListener(this);


    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.edit_address_lldiqu:
                // Hides the soft keyboard first, then toggles the picker, so a second tap on the
                // row closes an open picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                if (cityPicker.isShow()) {
                    cityPicker.hide();
                } else {
                    cityPicker.show();
                }
                break;

            case R.id.bt_edit_delete:
                type = 3;
                deleteDialog.show();
                break;
            case R.id.tv_ok:
                // Name, phone and street are read fresh from the form and checked in that order.
                // The first empty one shows its prompt and nothing is sent; the save request goes
                // out only when all three are non-empty.
                name = mEditName.getText().toString();
                phone = mEditPhone.getText().toString();
                address = mEditRoad.getText().toString();
                if (!name.equals("") && name != null) {
                    if (!phone.equals("") && phone != null) {
                        if (!address.equals("") && address != null) {
                            type = 2;
                            setAddData(type);


                        } else {
                            showMessage("请输入详细地址");
                        }
                    } else {
                        showMessage("请输入联系电话");
                    }
                } else {
                    showMessage("请输入名字");
                }
                break;
        }
    }

    /**
     * Builds one request for both save (type 2) and delete (type 3), carrying the login auth code,
     * the address id and all stored fields. On a delete, the text fields hold whatever was last
     * loaded or saved, not unsaved edits in the form.
     */
    private void setAddData(int type) {

            UpdateAddressClient updateAddressClient=new UpdateAddressClient();
            updateAddressClient.setAuthCode(app.getLoginState().getAuthCode());
            updateAddressClient.setType(type);
            updateAddressClient.setAddressid(addressId);
            updateAddressClient.setProvince(provice);
            updateAddressClient.setCity(cityName);
            updateAddressClient.setArea(area);
            updateAddressClient.setAddress(address);
            updateAddressClient.setName(name);
            updateAddressClient.setPhone(phone);

            MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", updateAddressClient.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    UpdateAddressService updateAddressService = Parser.getSingleton().getParserServiceEntity(UpdateAddressService.class, t);
                    if (updateAddressService != null) {
                        // On this status the screen closes; any other status goes to
                        // MyApplication.loginState. The server's message is shown either way, but
                        // nothing happens if the reply cannot be parsed.
                        if (updateAddressService.getStatus().equals("2003009")) {
                            finish();
                        } else {
                            MyApplication.loginState(EditAddressActivity.this,updateAddressService);
                        }
                        showMessage(updateAddressService.getMessage());
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }
            });
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_delete_sure:
                // Sends the request with the type set when the dialog opened, then closes the
                // dialog; cancel only closes it.
                setAddData(type);
                deleteDialog.dismiss();
                break;
            case R.id.dialog_delete_cancal:
                deleteDialog.dismiss();

                break;
        }
    }


    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        // Shows the picked names separated by spaces and stores them for the next setAddData.
        // Nothing is sent until save or delete.
        mEditDiqu.setText(province.getName() +"  "+ city.getName() +"   "+ district.getName());
        provice = province.getName().toString();
        cityName = city.getName().toString();
        area=district.getName().toString();
    }

    @Override
    public void onCancel() {

    }
}
