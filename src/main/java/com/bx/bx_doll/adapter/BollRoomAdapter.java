/*
 * Lists the rooms of one machine. Each row shows the room number, player count, live image, play
 * state and an appointment button. Taps on the image and the button are passed, with the row
 * position, to the OnItemRoomListener given through setmOnItemRoomListener. That listener must be
 * set before any tap, because the click handlers call it directly. The button's look is chosen by
 * initappoint from the room's appointment fields.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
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
import com.bx.bx_doll.entity.roomlList.Roomnfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BollRoomAdapter extends BaseAdapter {
    private Context mContext;
    private List<Roomnfo> list;
    public OnItemRoomListener mOnItemRoomListener;

    public BollRoomAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, and a null list makes getCount return 0.
     */
    public void setData(List<Roomnfo> list) {
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_bollroom, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvNum.setText("编号"+list.get(position).getRoomid());
        holder.tvPeople.setText(list.get(position).getPnum() + "人");
        holder.imglive.setImageURI(Uri.parse(list.get(position).getRoomimg()));
        // Only the exact in-game string gets the red icon; any other state, including an empty
        // one, shows idle with the blue icon.
        if (list.get(position).getState().equals("游戏中")) {
            holder.tvState.setText("游戏中");
            holder.imgState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shouye_hong3x));
        } else {
            holder.tvState.setText("空闲中");
            holder.imgState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shouye_lan3x));
        }
        initappoint(holder, position);
        // The listeners are replaced on every bind, so a recycled row reports the position it
        // currently shows.
        holder.imglive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemRoomListener.imgClick(position);
            }
        });
        holder.mBtYuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button view itself is passed so the listener can change its text or
                // background right away.
                mOnItemRoomListener.butClick(position,holder.mBtYuyue);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.bollroom_num)
        TextView tvNum;
        @Bind(R.id.bollroom_state)
        TextView tvState;
        @Bind(R.id.bollroom_people)
        TextView tvPeople;
        @Bind(R.id.bollroom_yuyue)
        TextView mBtYuyue;
        @Bind(R.id.bollroom_live)
        SimpleDraweeView imglive;
        @Bind(R.id.boolroom_img_state)
        ImageView imgState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives row clicks; butClick also gets the appointment button of that row.
     */
    public interface OnItemRoomListener {
        void butClick(int position, TextView textView);
        void imgClick(int position);
    }

    public void setmOnItemRoomListener(OnItemRoomListener mOnItemRoomListener) {
        this.mOnItemRoomListener = mOnItemRoomListener;
    }

    // Chooses the button look from the appointment state, queue length and own place in the queue
    private void initappoint(ViewHolder holder,int position) {
        // appointstate 0 gives start when queuenum is 0 and appoint when queuenum is above 0.
        // appointstate 1 gives start when sort is 0 and cancel when sort is above 0. appointstate
        // 2 always gives start. For example, appointstate 1 with sort 3 shows the purple cancel
        // button. Any other state, or a negative count, leaves the button as the recycled row had
        // it.
        if (list.get(position).getAppointstate() == 0) {
            if (list.get(position).getQueuenum() == 0)
            {
                initStartView(holder,position);
}            else if (list.get(position).getQueuenum() > 0) {
                initAppointView(holder);
            }
        } else if (list.get(position).getAppointstate() == 1) {
            if (list.get(position).getSort() == 0) {
                initStartView(holder,position);
            } else if (list.get(position).getSort() > 0) {
                initCancalView(holder);
            }
        } else if (list.get(position).getAppointstate() == 2) {
            initStartView(holder,position);
        }
    }

    /**
     * Shows the red button with the start-game label.
     */
    private void initStartView(ViewHolder holder,int position) {
        holder.mBtYuyue.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
        holder.mBtYuyue.setText("开始游戏");
        }


    private void initAppointView(ViewHolder holder) {
        holder.mBtYuyue.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red));
        holder.mBtYuyue.setText("立即预约");
    }

    private void initCancalView(ViewHolder holder) {
        holder.mBtYuyue.setBackground(mContext.getResources().getDrawable(R.drawable.shape_purple));
        holder.mBtYuyue.setText("取消预约");
    }

}
