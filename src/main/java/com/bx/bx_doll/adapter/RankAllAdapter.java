/*
 * Shows the overall ranking as a list of rows, each with a rank marker, avatar, name and grab
 * count. Tapping a row opens RankTropActivity for that user. The list starts empty; setData
 * replaces it and addData appends to it, each followed by notifyDataSetChanged. Rank is derived
 * from the row position, so the list must already be in ranking order.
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

public class RankAllAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * A row's position in this list is its displayed rank minus one.
     */
    private List<BollSortInfo> list;

    public RankAllAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<BollSortInfo> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list object setData last stored, which may be the caller's own list.
     */
    public void addData(List<BollSortInfo> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return list == null ? 0 : i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_rank_all, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Fetched once per bind and reused for count, name and avatar.
        BollSortInfo sortInfo = list.get(i);
        viewHolder.tvAllnum.setText(String.valueOf(sortInfo.getGrabnum()));
        viewHolder.tvAllName.setText(sortInfo.getName());
        // The first three positions show a medal image with empty text. From the fourth on, the
        // text is the 1-based rank on a plain shape, so position 3 shows 4. Every branch sets both
        // text and background, so a recycled row never keeps an earlier medal.
        if (i == 0) {
            viewHolder.tvAllrank.setBackground(mContext.getResources().getDrawable(R.mipmap.paiming_13x));
            viewHolder.tvAllrank.setText("");
        } else if (i == 1) {
            viewHolder.tvAllrank.setBackground(mContext.getResources().getDrawable(R.mipmap.paiming_23x));
            viewHolder.tvAllrank.setText("");
        } else if (i == 2) {
            viewHolder.tvAllrank.setText("");
            viewHolder.tvAllrank.setBackground(mContext.getResources().getDrawable(R.mipmap.paiming_33x));
        } else {
            viewHolder.tvAllrank.setText(String.valueOf(i +1));
            viewHolder.tvAllrank.setBackground(mContext.getResources().getDrawable(R.drawable.shape_num));
        }
        // SimpleDraweeView loads the avatar from the parsed URI. Uri.parse needs a non-null
        // getHeadimg.
        viewHolder.imgAllhead.setImageURI(Uri.parse(sortInfo.getHeadimg()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the name, a fixed type of 1 and the uid under these keys. The list is
                // read at tap time, using the position this row was last bound at.
                Intent intent = new Intent(mContext, RankTropActivity.class);
                intent.putExtra("name",list.get(i).getName());
                intent.putExtra("type",1);
                intent.putExtra("uid",list.get(i).getUid());
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.all_num)
        TextView tvAllnum;
        @Bind(R.id.all_paiming)
        TextView tvAllrank;
        @Bind(R.id.all_name)
        TextView tvAllName;
        @Bind(R.id.all_head)
        SimpleDraweeView imgAllhead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
