/*
 * Shows a ListView of RecordInfo feedback entries with their time, state and content. Entries
 * whose state is the handled value also show the support reply, and a tap opens
 * FeedKeFuBackActivity with all their details. Other entries hide the reply area and draw the
 * state in white. setData swaps in the caller's list, addData appends to it, and each refreshes
 * the list.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.feedactivity.FeedKeFuBackActivity;
import com.bx.bx_doll.entity.feedlist.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapters extends BaseAdapter {
    /**
     * View type ids must stay in the range 0 to getViewTypeCount() - 1; these two are 0 and 1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;    // 未处理的反馈
    private Context mContext;
    private List<RecordInfo> list;

    public FeedBackAdapters(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    public void setData(List<RecordInfo> list) {
        // Keeps the caller's list itself, which must not be null, since getCount and
        // getItemViewType call into it.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<RecordInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the unhandled state maps to TYPE_2; every other state maps to TYPE_1. ListView
        // hands getView a recycled row only from the same type.
        if (list.get(position).getState().equals("未处理")) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Both view types inflate this same layout and holder; the types only keep their
            // recycled rows apart.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_feeback_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTime.setText(list.get(position).getAddtiime());
        holder.mTvState.setText(list.get(position).getState());
        holder.mTvContent.setText(list.get(position).getContent());
        // Only the handled state shows the reply area and gets a tap handler; the handler reads
        // the list at tap time, so it uses the entry found at that position when tapped.
        if (list.get(position).getState().equals("已处理")) {
            holder.mLLFeed.setVisibility(View.VISIBLE);
            holder.mTvReplay.setText(list.get(position).getReplaycontent());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, FeedKeFuBackActivity.class);
                    intent.putExtra("time", list.get(position).getReplaytime());   // 反馈处理日期
                    intent.putExtra("date", list.get(position).getAddtiime());     //    此反馈开始的日期
                    intent.putExtra("state", list.get(position).getState());     //    此反馈处理状态
                    intent.putExtra("content", list.get(position).getContent());    // 此反馈的内容
                    intent.putExtra("huifu", list.get(position).getReplaycontent());    //  客服对此反馈的回复
                    intent.putExtra("systemid", list.get(position).getSystemid());    //  这条反馈的id
                    // getImglist() must return an ArrayList at run time, or this cast throws
                    // ClassCastException.
                    intent.putStringArrayListExtra("imglist", (ArrayList<String>) list.get(position).getImglist());    //  这条反馈的图片
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.mTvState.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mLLFeed.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Row holder filled by ButterKnife through its matching ViewBinder; getView stores it as the
     * row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_addtime)
        TextView mTvTime;      //   日期这里显示的是开始反馈的日期

        @Bind(R.id.tv_state)
        TextView mTvState;

        @Bind(R.id.tv_content)
        TextView mTvContent;

        // 处理后才显示的区域
        @Bind(R.id.ll_feed)
        RelativeLayout mLLFeed;
        @Bind(R.id.tv_replaycontent)
        TextView mTvReplay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder2 {
        @Bind(R.id.tv_addtime)
        TextView mTvTime;      //   日期这里显示的是开始反馈的日期

        @Bind(R.id.tv_state)
        TextView mTvState;

        @Bind(R.id.tv_content)
        TextView mTvContent;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
