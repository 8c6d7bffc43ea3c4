/*
 * Lists ReplaceRecord entries, each row showing the user's head image, name, time added and a line
 * naming the doll used and the doll made. The list starts empty. setData swaps in a new list and
 * addData appends to the current one, each followed by a redraw. Rows reuse their views through a
 * ViewHolder kept in the tag.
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
import com.bx.bx_doll.entity.meltList.ReplaceRecord;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Melts of a series (reply 1006004): who melted which doll into which, and when.
 */
public class MeltingRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReplaceRecord> list;

    public MeltingRecordAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<ReplaceRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list held now. After setData that is the caller's own list, so that list
     * grows too.
     */
    public void addData(List<ReplaceRecord> list) {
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
        // Only a row with no recycled view is inflated; otherwise the holder saved in its tag is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_melting_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReplaceRecord record = list.get(position);
        holder.imgHead.setImageURI(Uri.parse(record.getHeadimg()));
        holder.tvName.setText(record.getUsername());
        holder.tvDate.setText(record.getAddtime());
        // Builds the line from a fixed pattern: for grab doll A and result doll B it reads 用 A 熔炼出
        // B.
        holder.tvContent.setText("用 " + record.getGrabboll() + " 熔炼出 " + record.getReplaceboll());
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView imgHead;
        TextView tvName;
        TextView tvDate;
        TextView tvContent;

        ViewHolder(View view) {
            imgHead = (SimpleDraweeView) view.findViewById(R.id.melt_record_head);
            tvName = (TextView) view.findViewById(R.id.melt_record_name);
            tvDate = (TextView) view.findViewById(R.id.melt_record_date);
            tvContent = (TextView) view.findViewById(R.id.melt_record_content);
        }
    }
}
