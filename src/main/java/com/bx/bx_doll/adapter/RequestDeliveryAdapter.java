/*
 * Lists GrabBollInfo items in rows showing image, name and grab time, each with an icon that
 * reflects the item's click flag. setData replaces the backing list, addData appends to it, and
 * setDataAll sets the flag on every item, each ending with notifyDataSetChanged. Row taps are
 * passed only as a position to the registered OnItemRequestListener. getData hands out the live
 * list, so callers read the flags the rows display.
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
import com.bx.bx_doll.entity.myBoll.GrabBollInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RequestDeliveryAdapter extends BaseAdapter {

    Context mcontext;
    private List<GrabBollInfo> mData;

    public RequestDeliveryAdapter(Context mContext) {
        this.mcontext = mContext;
        mData = new ArrayList<>();

    }

    /**
     * The list is kept by reference and must not be null, since getCount, getItem and setDataAll
     * use it without a null check.
     */
    public void setData(List<GrabBollInfo> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    public void addData(List<GrabBollInfo> list) {
        this.mData.addAll(list);
        notifyDataSetChanged();
    }

    private boolean visibility;

    public void setViewVisibility(boolean b) {
        this.visibility = b;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every item; for example, true gives all rows the cz_xz3x icon. An empty
     * list changes nothing but still triggers a redraw.
     */
    public void setDataAll(boolean b) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setClickFlag(b);

        }
        notifyDataSetChanged();
    }

    public List<GrabBollInfo> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only an empty slot inflates item_request_delivery; a reused view supplies its holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_request_delivery, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GrabBollInfo info = mData.get(position);
        holder.mImgeView.setImageURI(Uri.parse(mData.get(position).getBollimg()));
        holder.tvName.setText(mData.get(position).getBollname());
        holder.tvNum.setText(mData.get(position).getGrabtime());

        // Both branches set the icon so a reused row never keeps the previous item's selection
        // state.
        if (info.getClickFlag()) {
            holder.imgBianji.setImageResource(R.mipmap.cz_xz3x);
        } else {
            holder.imgBianji.setImageResource(R.mipmap.cz_wxz3x);
        }
        // setOnItemRequestListener must be called before any tap, as onClick calls the listener
        // directly with the position bound here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemRequestListener.onMoneyClick(position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.img_request_boll)
        SimpleDraweeView mImgeView;
        @Bind(R.id.tv_request_name)
        TextView tvName;
        @Bind(R.id.tv_request_num)
        TextView tvNum;
        @Bind(R.id.img_bianji)
        ImageView imgBianji;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemRequestListener(OnItemRequestListener onItemRequestListener) {
        this.onItemRequestListener = onItemRequestListener;
    }

    private OnItemRequestListener onItemRequestListener;

    /**
     * Receives the list position of the tapped row.
     */
    public interface OnItemRequestListener {
        public void onMoneyClick(int position);
    }
}
