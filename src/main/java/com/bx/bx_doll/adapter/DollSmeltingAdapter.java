/*
 * Backs a list of ChangeBolInfo rows, each showing the doll's image, name and add time with a melt
 * button. The list is only ever replaced, by setData, and there is no default list, so the count
 * is 0 until then. Rows are reused through a ViewHolder kept in the view tag. Each bind sets a
 * fresh button click that hands the row's position to the onItemSmeltListener given through
 * setmOnItemSmeltListener.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.meltList.ChangeBolInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The user's dolls that can be melted (reply 1004003): image, name and time caught, with a melt
 * button that passes the row position to the listener.
 */
public class DollSmeltingAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData; getCount, getItem and getItemId all treat null as an empty list.
     */
    private List<ChangeBolInfo> list;
    /**
     * Must be set before any melt button is tapped, because the click calls it without a null
     * check.
     */
    private onItemSmeltListener mOnItemSmeltListener;

    public DollSmeltingAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ChangeBolInfo> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_doll_smelting, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChangeBolInfo info = list.get(position);
        holder.imgHead.setImageURI(Uri.parse(info.getHeadimg()));
        holder.tvName.setText(info.getName());
        holder.tvDate.setText(info.getAddtime());
        // A new listener on each bind ties a reused button to this row's position rather than the
        // one it showed before.
        holder.btSmelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSmeltListener.OnSmeltClick(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the four row views so reused rows skip the lookups.
     */
    static class ViewHolder {
        SimpleDraweeView imgHead;
        TextView tvName;
        TextView tvDate;
        Button btSmelt;

        ViewHolder(View view) {
            imgHead = (SimpleDraweeView) view.findViewById(R.id.smelting_head);
            tvName = (TextView) view.findViewById(R.id.smelting_name);
            tvDate = (TextView) view.findViewById(R.id.smelting_date);
            btSmelt = (Button) view.findViewById(R.id.smelting_bt);
        }
    }

    public void setmOnItemSmeltListener(onItemSmeltListener mOnItemSmeltListener) {
        this.mOnItemSmeltListener = mOnItemSmeltListener;
    }

    public interface onItemSmeltListener {
        void OnSmeltClick(int position);
    }
}
