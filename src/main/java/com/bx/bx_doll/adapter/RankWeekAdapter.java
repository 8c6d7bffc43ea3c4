/*
 * Fills a list widget with ranking entries of type BollSortInfo, one row per entry in list order.
 * setData replaces the backing list and addData appends to it, and both refresh the widget through
 * notifyDataSetChanged. getView fills a new or recycled row through its ViewHolder. The first
 * three positions get their own mipmap backgrounds, and later positions show their 1-based number.
 * Tapping a row opens RankTropActivity with that entry's name, its uid and type 2.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.RankTropActivity;
import com.bx.bx_doll.entity.MyRank.BollSortInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Package:com.bx.bx_doll.adapter
 * 排行榜适配器
 */

public class RankWeekAdapter extends BaseAdapter {

    private Context mContext;
    private List<BollSortInfo> list;
    ArrayList<Integer> mList;

    public RankWeekAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Stores the caller's list by reference, so a later addData appends into that same list
     * object.
     */
    public void setData(List<BollSortInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<BollSortInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, possible after setData(null), counts as zero rows; getItemId likewise
        // returns 0 for it.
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
        ViewHolder holder;
        // A row is inflated only when no view is offered for reuse; the holder kept as its tag
        // saves repeated lookups on recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_rank_week, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BollSortInfo sortInfo = list.get(position);


        holder.tvWeekName.setText(sortInfo.getName());
        // Each branch sets both text and background because a recycled row still carries the
        // previous row's state. For example, position 4 shows "5" on shape_num, while position 0
        // clears the text and shows paiming_13x.
        if (position == 0) {
            holder.tvWeekrank.setBackground(mContext.getResources().getDrawable(R.mipmap.paiming_13x));
            holder.tvWeekrank.setText("");
        } else if (position == 1) {

            holder.tvWeekrank.setText("");
            holder.tvWeekrank.setBackground(mContext.getResources().getDrawable(R.mipmap.paiming_23x));
        } else if (position == 2) {
            holder.tvWeekrank.setText("");
            holder.tvWeekrank.setBackground(mContext.getResources().getDrawable(R.mipmap.paiming_33x));
        } else {
            holder.tvWeekrank.setText(String.valueOf(position + 1));
            holder.tvWeekrank.setBackground(mContext.getResources().getDrawable(R.drawable.shape_num));
        }
        holder.imgWeekhead.setImageURI(Uri.parse(sortInfo.getHeadimg()));

        holder.tvWeeknum.setText(String.valueOf(sortInfo.getGrabnum()));
        // A fresh listener is attached on every bind so the captured position follows whatever
        // entry this recycled row now shows. The entry is read from list again when the tap
        // happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RankTropActivity.class);
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("type", 2);
                intent.putExtra("uid", list.get(position).getUid());
                mContext.startActivity(intent);
            }
        });
        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.week_name)
        TextView tvWeekName;
        @Bind(R.id.week_num)
        TextView tvWeeknum;
        @Bind(R.id.week_paiming)
        TextView tvWeekrank;
        @Bind(R.id.week_head)
        SimpleDraweeView imgWeekhead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
