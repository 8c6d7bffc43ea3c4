/*
 * RecyclerView adapter over BollTypeInfo items, showing one title per item. setData replaces the
 * list and redraws. Each bound row reports its view and position to the listener given to
 * setOnItemClickListener. The list starts empty, so getItemCount is 0 before data arrives.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.shapWindow.BollTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's showcases (reply 1004010) as a row of titles; a tap passes the position to the
 * listener, which shows that showcase.
 */
public class ShapWindowAdapter extends RecyclerView.Adapter<ShapWindowAdapter.ViewHolder> {
    private Context mContext;
    private List<BollTypeInfo> list;
    private OnItemClickListener onItemClickListener;

    public ShapWindowAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<BollTypeInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the layout params apply, but with attachToRoot false, since
        // the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_shap_window, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        // The listener is replaced on every bind, so it reports the position this row was last
        // bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inner holder that finds the title view once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.window_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
