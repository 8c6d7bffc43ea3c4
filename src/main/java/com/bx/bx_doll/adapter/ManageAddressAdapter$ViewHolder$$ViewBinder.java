/*
 * Binds the name, phone and address text views and the delete and edit containers of a
 * ManageAddressAdapter.ViewHolder to the matching ids in a row layout. Each view is looked up with
 * findRequiredView, which reports the quoted field name if the id is missing. castView then
 * converts it to the field's declared type, TextView or RelativeLayout. unbind sets all five
 * fields back to null so the holder no longer keeps the row's views.
 */
package com.bx.bx_doll.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class ManageAddressAdapter$ViewHolder$$ViewBinder<T extends ManageAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manage_name, "field 'tvManageName'");
    target.tvManageName = finder.castView(view, R.id.manage_name, "field 'tvManageName'");
    view = finder.findRequiredView(source, R.id.manage_phone, "field 'tvManagePhone'");
    target.tvManagePhone = finder.castView(view, R.id.manage_phone, "field 'tvManagePhone'");
    view = finder.findRequiredView(source, R.id.manage_address, "field 'tvManageAddress'");
    target.tvManageAddress = finder.castView(view, R.id.manage_address, "field 'tvManageAddress'");
    view = finder.findRequiredView(source, R.id.manage_rldelete, "field 'rlManageDelete'");
    target.rlManageDelete = finder.castView(view, R.id.manage_rldelete, "field 'rlManageDelete'");
    view = finder.findRequiredView(source, R.id.manage_rledit, "field 'rlManageEdit'");
    target.rlManageEdit = finder.castView(view, R.id.manage_rledit, "field 'rlManageEdit'");
  }

  @Override public void unbind(T target) {
    target.tvManageName = null;
    target.tvManagePhone = null;
    target.tvManageAddress = null;
    target.rlManageDelete = null;
    target.rlManageEdit = null;
  }
}
