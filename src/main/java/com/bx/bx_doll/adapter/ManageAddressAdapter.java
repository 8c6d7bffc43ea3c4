/*
 * Lists the user's saved delivery addresses, each row with name, phone and a joined address, plus
 * delete and edit areas. Edit starts EditAddressActivity with the row's fields as extras. Delete
 * shows one shared confirmation dialog. On confirm, setAddData posts an update request for that
 * address, and only when the server answers with the expected status is the row removed from the
 * list and the list redrawn. setData must supply the list before any rows appear; until then
 * getCount returns zero.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.EditAddressActivity;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.getAddress.AddressInfo;
import com.bx.bx_doll.entity.updateAddress.UpdateAddressClient;
import com.bx.bx_doll.entity.updateAddress.UpdateAddressService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

import java.util.List;

public class ManageAddressAdapter extends BaseAdapter {

    private List<AddressInfo> list;
    Context mContext;
    /**
     * One dialog instance is shared by every row. Each delete tap re-registers its click listener,
     * so the confirm button always acts on the most recently tapped row.
     */
    private final CenterDialog deleteDialog;

    public ManageAddressAdapter(Context context) {
        this.mContext = context;
        deleteDialog = new CenterDialog(mContext, R.layout.dialog_delete, new int[]{R.id.dialog_delete_sure, R.id.dialog_delete_cancal});

    }

    /**
     * Keeps the given list itself, and a successful delete in setAddData later removes entries
     * from it.
     */
    public void setData(List<AddressInfo> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so they shift when a row above is deleted.
        return list == null ? 0 : i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_manage_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //客户姓名
        viewHolder.tvManageName.setText(list.get(i).getName());
        //客户手机
        viewHolder.tvManagePhone.setText(list.get(i).getPhone());
        //客户地址
        viewHolder.tvManageAddress.setText(list.get(i).getProvince() + list.get(i).getCity() + list.get(i).getArea() + list.get(i).getAddress());
        // i is captured from this bind, so the listener acts on the position the row held when it
        // was last drawn. Every redraw replaces the listener.
        viewHolder.rlManageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = i;
                deleteDialog.show();
                //自定义Dialog 的按钮点击事件
                deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view) {

                        // Only the two button ids given to the dialog's constructor are handled.
                        // Confirming starts the request and closes the dialog at once, without
                        // waiting for the server reply.
                        switch (view.getId()) {
                            case R.id.dialog_delete_sure:
                                //点击确定后执行删除内容
                                setAddData(position);
                                deleteDialog.dismiss();
                                break;
                            case R.id.dialog_delete_cancal:
                                //点击取消后隐藏dialog
                                deleteDialog.dismiss();
                                break;
                        }
                    }
                });
            }
        });
        // The extras use the keys provice and arey as spelled here, and EditAddressActivity must
        // read the same keys. The list is read at tap time.
        viewHolder.rlManageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("name", list.get(i).getName());
                intent.putExtra("phone", list.get(i).getPhone());
                intent.putExtra("provice", list.get(i).getProvince());
                intent.putExtra("address", list.get(i).getAddress());
                intent.putExtra("city", list.get(i).getCity());
                intent.putExtra("arey", list.get(i).getArea());
                intent.putExtra("addressid", list.get(i).getAddressid());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.manage_name)
        TextView tvManageName;
        @Bind(R.id.manage_phone)
        TextView tvManagePhone;
        @Bind(R.id.manage_address)
        TextView tvManageAddress;
        @Bind(R.id.manage_rldelete)
        RelativeLayout rlManageDelete;
        @Bind(R.id.manage_rledit)
        RelativeLayout rlManageEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the delete request from the address at position i, copying all its fields together
     * with the logged-in user's auth code from MyApplication. The request is posted asynchronously
     * and the list changes only in onSuccess, so a failed or unparsable response leaves the row in
     * place.
     */
    private void setAddData(int i) {
        UpdateAddressClient updateAddressClient = new UpdateAddressClient();
        updateAddressClient.setAuthCode(MyApplication.get(mContext).getLoginState().getAuthCode());
        //监听传入的是3  代表删除
        updateAddressClient.setType(3);
        //传入addressid，从集合中根据position取值
        updateAddressClient.setAddressid(list.get(i).getAddressid());
        //获取当前的省
        updateAddressClient.setProvince(list.get(i).getProvince());
        //获取当前的city
        updateAddressClient.setCity(list.get(i).getCity());
        //获取当前的area
        updateAddressClient.setArea(list.get(i).getArea());
        //获取当前的address
        updateAddressClient.setAddress(list.get(i).getAddress());
        //获取当前的name
        updateAddressClient.setName(list.get(i).getName());
        //获取当前的phone
        updateAddressClient.setPhone(list.get(i).getPhone());
        // Copied into a final local so the anonymous callback can use it. When the response
        // arrives, the row to remove is chosen by this index, not by address id.
        final int position = i;
        MyBxHttp.getBXhttp().post("https://service.example/bollAction/service.do", updateAddressClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                //解析
                UpdateAddressService updateAddressService = Parser.getSingleton().getParserServiceEntity(UpdateAddressService.class, t);
                // A null parse result means the response could not be read. In that case nothing
                // happens, not even a toast.
                if (updateAddressService != null) {
                    Log.v("updateAddress", updateAddressService.getStatus());
                    // Only this status removes the row. Any other status is handed to
                    // MyApplication.loginState together with the whole response.
                    if (updateAddressService.getStatus().equals("2003009")) {

                        //在联网成功后会执行删除操作
                        list.remove(position);
                        //刷新
                        notifyDataSetChanged();
                    } else {
                        MyApplication.loginState(mContext, updateAddressService);
                    }
                    // The server's message is toasted on both the removal and the non-removal
                    // branches.
                    Toast.makeText(mContext, updateAddressService.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure only runs the base callback. It shows no toast and makes no change
            // to the list.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }


        });
    }

}
