/*
 * Feeds a ListView with GrabBollInfo rows, each showing a name, a grab time, an image, and either
 * a coloured delivery state or a video icon. One flag, shared by all rows, picks between the state
 * and the icon. setData replaces the list and addData appends to it; both set the flag and
 * refresh. getView reuses row views through a tagged ViewHolder, and a tap either opens
 * BollDeliveryActivity with the row's details or goes to the registered OnItemBollSucListener.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.mybollActivity.BollDeliveryActivity;
import com.bx.bx_doll.entity.myBoll.GrabBollInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BollSuccessAdapter extends BaseAdapter {
    private Context mContext;
    private List<GrabBollInfo> mData;
    private int flag;  // 0：显示配送状态 其他：显示视频按钮
    private OnItemBollSucListener onItemBollSucListener;
    public BollSuccessAdapter(Context context){
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * 设置适配器内容
     *
     * @param list 数据
     */
    public void setData(List<GrabBollInfo> list,int flag) {
        // Keeps the caller's list itself, not a copy, so later addData calls append into that same
        // list. A null list shows as empty: it is kept as a new empty list, which addData can append to.
        mData = list == null ? new ArrayList<GrabBollInfo>() : list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param list 数据
     */
    public void addData(List<GrabBollInfo> list,int flag) {
        // list must not be null, and the flag passed here replaces the earlier one for every row,
        // not just for the appended ones.
        mData.addAll(list);
        this.flag = flag;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever rows are inserted ahead of them.
        return mData == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its holder stored as the tag; a recycled row already carries
        // its holder, so only the data binding below runs for it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_boll_success, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GrabBollInfo info=mData.get(position);
        holder.tvSucRoom.setText(info.getBollname());
        holder.tvSucDate.setText(info.getGrabtime());
        holder.imgSucHead.setImageURI(Uri.parse(info.getBollimg()));
        // flag 0 hides the video icon and shows the state text; any other value does the reverse,
        // e.g. flag 1 shows only the icon.
        if(flag==0){
            holder.imgSucVideo.setVisibility(View.GONE);
            holder.tvSucGet.setVisibility(View.VISIBLE);
            holder.tvSucGet.setText(info.getState());
        }else{
            holder.imgSucVideo.setVisibility(View.VISIBLE);
            holder.tvSucGet.setVisibility(View.GONE);
        }
        // getState() must not be null here. The three known state strings pick green, yellow or
        // red; any other state leaves the text colour as it was.
        if(info.getState().equals("待发货")){
            holder.tvSucGet.setTextColor(mContext.getResources().getColor(R.color.green));
        }else if(info.getState().equals("待配送")){
            holder.tvSucGet.setTextColor(mContext.getResources().getColor(R.color.yellow));
        }else if(info.getState().equals("已发出")){
            holder.tvSucGet.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // A new listener is set on every bind so it carries this row's position; it reads mData at
        // tap time, so it sends whatever entry sits at that position then.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, BollDeliveryActivity.class);
                intent.putExtra("img",mData.get(position).getBollimg());  //  娃娃图片
                intent.putExtra("name",mData.get(position).getBollname());  //  娃娃名字
                intent.putExtra("state",mData.get(position).getState());   //  配送状态
                intent.putExtra("date",mData.get(position).getGrabtime());  //  获取日期
                intent.putExtra("addressname",mData.get(position).getName());   //  收货人名字
                intent.putExtra("phone",mData.get(position).getPhone());   //  收货人电话
                intent.putExtra("address",mData.get(position).getAddress());  //  收货人地址
                intent.putExtra("addressid",mData.get(position).getAddressid()); // 收货地址id
                intent.putExtra("recordid",mData.get(position).getRecordid());
                intent.putExtra("changemoney",mData.get(position).getChangmoney());
                intent.putExtra("systemid",mData.get(position).getSystemid());
                mContext.startActivity(intent);
            }
        });
        holder.imgSucVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must have been set through setOnItemBollSucListener before the icon
                // is tapped; it receives only the row position.
                onItemBollSucListener.clickDialog(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's five views; the constructor fills them through ButterKnife, which uses the
     * matching ViewBinder class.
     */
    static class ViewHolder {
        @Bind(R.id.success_room)
        TextView tvSucRoom;
        @Bind(R.id.success_date)
        TextView tvSucDate;
        @Bind(R.id.draw_boll_success)
        SimpleDraweeView imgSucHead;
        @Bind(R.id.tv_suc_get)
        TextView tvSucGet;
        @Bind(R.id.img_suc_video)
        ImageView imgSucVideo;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemBollSucListener(OnItemBollSucListener onItemBollSucListener) {
        this.onItemBollSucListener = onItemBollSucListener;
    }

    /**
     * Callback for a tap on a row's video icon, given the tapped row's position in the list.
     */
    public interface OnItemBollSucListener {
        void clickDialog(int position);
    }
}
