/*
 * Supplies a RecyclerView with cards of ReplaceInfo entries, each showing a name and an image
 * loaded from the entry's image URI. setData swaps in the caller's list and addData appends to the
 * current one; both refresh the whole list.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.meltList.ReplaceInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private Context mContext;
    private List<ReplaceInfo> list;
    public CardAdapter(Context c) {
        mContext = c;
        list=new ArrayList<>();
    }

    public void setData(List<ReplaceInfo> list){
        // The caller's list is kept, not copied, and must not be null, since getItemCount calls
        // size() on it.
        this.list=list;
        notifyDataSetChanged();
    }
    public void addData(List<ReplaceInfo> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_view_card, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardAdapter.ViewHolder holder, int position) {
        holder.tvSeriesName.setText(list.get(position).getReplacename());
        // position is always below list.size() here, so the modulo leaves it unchanged: with 5
        // entries, position 3 gives 3 % 5 = 3.
        holder.img.setImageURI(list.get(position%list.size()).getReplaceimg());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView img;
        TextView tvSeriesName;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (SimpleDraweeView)itemView.findViewById(R.id.imageView);
            tvSeriesName = (TextView)itemView.findViewById(R.id.tv_series_name);
        }
    }
}
