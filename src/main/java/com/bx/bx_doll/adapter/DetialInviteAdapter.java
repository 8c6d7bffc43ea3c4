/*
 * Backs a list of FriendInfo rows, each inflated once and reused through a ViewHolder kept in the
 * view tag. setData replaces the list and addData appends a page, and each is followed by a
 * redraw. getView loads the head image and fills in the name, invite time, recharge and reward
 * text. DetialRewardAdapter inherits all of this.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.friendList.FriendInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends the user invited (reply 1003005): head, name and invite time, with what the friend
 * recharged and the reward the user got for it. Both tabs of the invite detail show these rows.
 */
public class DetialInviteAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so addData works before setData; setData keeps the caller's list without
     * copying it.
     */
    private List<FriendInfo> list;

    public DetialInviteAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<FriendInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<FriendInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_detial_invite, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendInfo info = list.get(position);
        // The head address is parsed into a Uri and loaded by the drawee view.
        holder.imgHead.setImageURI(Uri.parse(info.getHeadimg()));
        holder.tvName.setText(info.getName());
        holder.tvTime.setText(info.getInviceattime());
        // Wraps the amount in fixed text, so 50 shows as "充值 50 元".
        holder.tvRecharge.setText("充值 " + info.getRechargenoney() + " 元");
        // Prefixes the reward with "+ ", so 5 shows as "+ 5 元".
        holder.tvReward.setText("+ " + info.getInvicatemoney() + " 元");
        return convertView;
    }

    /**
     * Keeps the five row views so reused rows skip findViewById.
     */
    static class ViewHolder {
        SimpleDraweeView imgHead;
        TextView tvName;
        TextView tvTime;
        TextView tvRecharge;
        TextView tvReward;

        ViewHolder(View view) {
            imgHead = (SimpleDraweeView) view.findViewById(R.id.detial_head);
            tvName = (TextView) view.findViewById(R.id.detial_name);
            tvTime = (TextView) view.findViewById(R.id.detial_time);
            tvRecharge = (TextView) view.findViewById(R.id.detial_recharge);
            tvReward = (TextView) view.findViewById(R.id.detial_reward);
        }
    }
}
