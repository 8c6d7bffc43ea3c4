/*
 * Feeds a ListView with withdrawal application records. Each row shows the state, send time,
 * account and amount, colours the state text, and opens CrashDetailActivity with the full record
 * when tapped. The list starts empty; setData replaces it and addData appends to it, and both
 * redraw through notifyDataSetChanged. getCount treats a null list as zero rows. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.CrashDetailActivity;
import com.bx.bx_doll.entity.crash.ApplyCashInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteCrashAdapter extends BaseAdapter {

    /**
     * Backing rows. setData keeps the caller's list object itself, so later addData calls append
     * to that same list.
     */
    private List<ApplyCashInfo> list;
    Context mContext;

    public InviteCrashAdapter(Context context) {
        this.mContext = context;
        this.list = new ArrayList<>();
    }

    public void setData(List<ApplyCashInfo> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public void addData(List<ApplyCashInfo> data) {
        list.addAll(data);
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
        // The row id is just the position, so the third row has id 2.
        return list == null ? 0 : i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row gets a holder that is bound once and stored as the tag. A recycled row gets
        // its holder back from the tag, so the views are looked up only on first inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_invite_crash, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ApplyCashInfo info=list.get(i);
        viewHolder.tvCrashState.setText(info.getState());
        viewHolder.tvCrashDate.setText(info.getSendtime());
        viewHolder.tvCrashAccount.setText(info.getAccount());
        // The amount is shown as a deduction, so a money value of 50 renders as "- 50 元".
        viewHolder.tvCrashMoney.setText("- "+info.getMoney()+" 元");
        // Each of the three exact state strings maps to its own colour resource. The comparison
        // calls equals on getState, so the state must be non-null.
        if (info.getState().equals("已打款")){
            viewHolder.tvCrashState.setTextColor(mContext.getResources().getColor(R.color.purple));
        }else if (info.getState().equals("待打款")){
            viewHolder.tvCrashState.setTextColor(mContext.getResources().getColor(R.color.green_bg));

        }else if (info.getState().equals("已驳回")){
            viewHolder.tvCrashState.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        //点击进入详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every extra key here must match what CrashDetailActivity reads. crashdakuan
                // carries the pay time and crashtime carries the send time.
                Intent intent=new Intent(mContext,CrashDetailActivity.class);
                intent.putExtra("crashname",info.getApplyer());
                intent.putExtra("crashaccount",info.getAccount());
                intent.putExtra("crashmoney",info.getMoney());
                intent.putExtra("crashstate",info.getState());
                intent.putExtra("crashdakuan",info.getPaytime());
                intent.putExtra("crashtime",info.getSendtime());
                intent.putExtra("note",info.getNote());
                intent.putExtra("crashphone",info.getPhone());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_crashad_state)
        TextView tvCrashState;
        @Bind(R.id.tv_crashad_date)
        TextView tvCrashDate;
        @Bind(R.id.tv_crashad_account)
        TextView tvCrashAccount;
        @Bind(R.id.tv_crashad_money)
        TextView tvCrashMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
