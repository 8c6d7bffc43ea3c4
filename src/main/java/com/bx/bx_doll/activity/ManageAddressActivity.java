/*
 * Shows the addresses the caller passes in the intent extra "manage", with a text message in place
 * of the list when there are none. initData reads the extra, turns a missing one into an empty
 * list, and hands it to ManageAddressAdapter. widgetClick opens EditAddressActivity for the delete
 * and edit ids. EventBus unregistration happens on destroy.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.ManageAddressAdapter;
import com.bx.bx_doll.entity.getAddress.AddressInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManageAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.manage_address_listview)
    PullToRefreshListView mLvManage;
    @Bind(R.id.manage_text_tip)
    TextView mTvNoDate;
    /**
     * Never null once initData has run, because a missing extra is replaced by an empty list.
     */
    private List<AddressInfo> AddressResult;
    private ManageAddressAdapter mManageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_manage_address);
    }


    @Override
    public void initData() {
        super.initData();
        setTitle("管理地址");
        // Unchecked cast: the extra must be a Serializable List of AddressInfo, and
        // getSerializableExtra returns null when the key is absent.
        AddressResult = (List<AddressInfo>) getIntent().getSerializableExtra("manage");
        if (AddressResult == null) AddressResult = new ArrayList<>();
        Log.v("AddressResult", AddressResult.size() + "");
        mManageAdapter = new ManageAddressAdapter(this);
        mManageAdapter.setData(AddressResult);
        mLvManage.setAdapter(mManageAdapter);
        // The empty message, empty view and cleared background are set only when the list is empty
        // at load time; nothing here reverts them.
        if (AddressResult.size() == 0) {
            mTvNoDate.setText("抱歉，还没有相关数据哦");
            // The pull-to-refresh list shows mTvNoDate instead of rows while the adapter has no
            // items.
            mLvManage.setEmptyView(mTvNoDate);
            mLvManage.setBackground(null);
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // The delete and edit ids both start EditAddressActivity with an intent that carries
            // no extras.
            case R.id.manage_rldelete:
                Intent intent = new Intent(ManageAddressActivity.this, EditAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.manage_rledit:
                Intent intent1 = new Intent(ManageAddressActivity.this, EditAddressActivity.class);
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus after the base class has finished its
        // own teardown.
        EventBus.getDefault().unregister(this);
    }
}
