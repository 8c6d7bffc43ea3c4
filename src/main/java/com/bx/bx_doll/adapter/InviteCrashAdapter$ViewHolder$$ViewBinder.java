/*
 * Binds the four text views of an InviteCrashAdapter.ViewHolder to the views with matching ids
 * inside a row layout, and clears them again on unbind. bind looks each id up in source with
 * findRequiredView, which reports the quoted field name if the id is absent, then casts the view
 * to the field's type. unbind nulls the same four fields so the holder stops referencing the row
 * views.
 */
package com.bx.bx_doll.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class InviteCrashAdapter$ViewHolder$$ViewBinder<T extends InviteCrashAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_crashad_state, "field 'tvCrashState'");
    target.tvCrashState = finder.castView(view, R.id.tv_crashad_state, "field 'tvCrashState'");
    view = finder.findRequiredView(source, R.id.tv_crashad_date, "field 'tvCrashDate'");
    target.tvCrashDate = finder.castView(view, R.id.tv_crashad_date, "field 'tvCrashDate'");
    view = finder.findRequiredView(source, R.id.tv_crashad_account, "field 'tvCrashAccount'");
    target.tvCrashAccount = finder.castView(view, R.id.tv_crashad_account, "field 'tvCrashAccount'");
    view = finder.findRequiredView(source, R.id.tv_crashad_money, "field 'tvCrashMoney'");
    target.tvCrashMoney = finder.castView(view, R.id.tv_crashad_money, "field 'tvCrashMoney'");
  }

  @Override public void unbind(T target) {
    target.tvCrashState = null;
    target.tvCrashDate = null;
    target.tvCrashAccount = null;
    target.tvCrashMoney = null;
  }
}
