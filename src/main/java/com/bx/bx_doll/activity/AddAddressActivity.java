/*
 * Screen for entering a new address: a contact name, a mobile number, a region chosen from a
 * province/city/district picker, and a street address. Tapping the region row toggles the picker.
 * Its selection fills the visible region text and also the three separate names that are later
 * sent to the server. The submit button checks the inputs in a fixed order and stops at the first
 * failure with a message. Only when every check passes does it post the form with the login auth
 * code. initWidget attaches a listener to the picker built in initData, so initData must run
 * first.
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
import com.bx.bx_doll.entity.updateAddress.UpdateAddressClient;
import com.bx.bx_doll.entity.updateAddress.UpdateAddressService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.NetUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

/**
 * @info 新增地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener, CityPickerView.OnCityItemClickListener {
    @Bind(R.id.edit_add_name)
    EditText mEtAddName;
    @Bind(R.id.edit_add_phone)
    EditText mEtAddPhone;
    @Bind(R.id.edit_add_diqu)
    TextView mEtAddDiqu;
    @Bind(R.id.edit_add_road)
    EditText mEtAddRoad;
    @Bind(R.id.ll_add_diqu)
    LinearLayout mLlAddDiqu;
    @Bind(R.id.bt_address_add)
    Button mBtAddressAdd;
    /**
     * Built in initData and null until then; initWidget and click handling both depend on it
     * existing.
     */
    private CityPickerView cityPicker;
    private String addName, addPhone, addDiqu, addAddress;
    /**
     * Set only by onSelected and never read back from the region text, so they keep the last
     * picked values.
     */
    private String provice, cityName, districtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; they stay null until this has run.
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // 绑定layout里的ContentView
        setContentView(R.layout.activity_add_address);
    }


    @Override
    public void initData() {
        super.initData();
        setTitle("添加新地址");
        // The picker opens on Jiangsu / Nanjing / Qinhuai, shows 7 rows, and only the province
        // column wraps around.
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
        mBtAddressAdd.setOnClickListener(this);
        mLlAddDiqu.setOnClickListener(this);
        cityPicker.setOnCityItemClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_add_diqu:
                // Closes the keyboard before the picker shows; getSystemService can return null,
                // hence the check.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // The same row both opens and closes the picker.
                if (cityPicker.isShow()) {
                    cityPicker.hide();
                } else {
                    cityPicker.show();
                }
                break;
            case R.id.bt_address_add:
                addName = mEtAddName.getText().toString();
                addDiqu = mEtAddDiqu.getText().toString();
                addPhone = mEtAddPhone.getText().toString();
                // Format is computed up front but reported only after the empty check, so a blank
                // number gets the "enter phone" message rather than "invalid".
                boolean judge = NetUtil.isMobile(addPhone);
                addAddress = mEtAddRoad.getText().toString();
                // Only exact empty text fails, so whitespace-only input passes. For example, a
                // filled name with phone "123" stops at the invalid-number message and nothing is
                // sent.
                if ("".equals(addName)) {
                    showMessage("请输入名字");
                } else if ("".equals(addPhone)) {
                    showMessage("请输入联系电话");
                } else if (!judge) {
                    showMessage("请输入正确的手机号");
                } else if ("".equals(addDiqu)) {
                    showMessage("请选择地址");
                } else if ("".equals(addAddress)) {
                    showMessage("请输入详细地址");
                } else {
                    setAddData();
                }
                break;

            default:
                break;
        }
    }

    private void setAddData() {
        // Street, name and phone come from the values captured on submit; province, city and area
        // come from the picker, not from the displayed region text.
        UpdateAddressClient updateAddressClient = new UpdateAddressClient();
        updateAddressClient.setAuthCode(app.getLoginState().getAuthCode());
        updateAddressClient.setType(1);
        updateAddressClient.setProvince(provice);
        updateAddressClient.setCity(cityName);
        updateAddressClient.setArea(districtName);
        updateAddressClient.setAddress(addAddress);
        updateAddressClient.setName(addName);
        updateAddressClient.setPhone(addPhone);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", updateAddressClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null parse result is ignored: the screen stays open and no message is shown.
                UpdateAddressService updateAddressService = Parser.getSingleton().getParserServiceEntity(UpdateAddressService.class, result);
                if (updateAddressService != null) {
                    // Status 2003009 closes the screen; any other status goes to
                    // MyApplication.loginState. In both cases the server's message is shown
                    // afterwards.
                    if (updateAddressService.getStatus().equals("2003009")) {
                        finish();
                    } else {
                        MyApplication.loginState(AddAddressActivity.this, updateAddressService);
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
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        // The joined text is for display only; the three names are also stored separately below.
        mEtAddDiqu.setText(province.getName() + "  " + city.getName() + "   " + district.getName());
        provice = province.getName().toString();
        cityName = city.getName().toString();
        districtName = district.getName().toString();
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the picker and keeps any earlier selection.
        cityPicker.hide();
    }
}
