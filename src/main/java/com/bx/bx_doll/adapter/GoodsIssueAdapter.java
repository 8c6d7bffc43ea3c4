/*
 * Shows a list of AppealInfo reasons, each row a title and a chosen or unchosen icon. setData
 * swaps in the list. select rewrites every item's selected flag and asks the list to redraw, so
 * the chosen state lives in the items themselves, not in the adapter or the row views.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.appeal.AppealInfo;

import java.util.List;

/**
 * Reasons to choose one of (reply 1001008). The chosen one is marked; the screen reads it back
 * with getItem.
 */
public class GoodsIssueAdapter extends BaseAdapter {
    private Context mContext;
    private List<AppealInfo> list;

    public GoodsIssueAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AppealInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Marks the reason at position as the only chosen one.
     */
    public void select(int position) {
        // Writes every item's flag, so exactly one ends up true. With 4 items and position 2,
        // items 0, 1 and 3 get false and item 2 gets true. A position outside 0..size-1 leaves all
        // four false.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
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
        // Inflates only when there is no recycled view. A reused row keeps its ViewHolder in the
        // tag, so findViewById runs once per row view, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_goods_issue, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppealInfo info = list.get(position);
        holder.tvTitle.setText(info.getTitle());
        // Both branches set an image because a recycled row may still show the previous item's
        // icon.
        if (info.isSelected()) {
            holder.imgSelect.setImageResource(R.mipmap.cz_xz3x);
        } else {
            holder.imgSelect.setImageResource(R.mipmap.cz_wxz3x);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        ImageView imgSelect;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.issue_title);
            imgSelect = (ImageView) view.findViewById(R.id.issue_select);
        }
    }
}
