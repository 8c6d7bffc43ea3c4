/*
 * Wires the new-address form's views into the activity's fields, and clears them again on unbind.
 * bind first lets the base binder fill the fields it owns. It then looks up each required view in
 * source by its id and casts it to the field's declared type. The quoted field names are
 * descriptions used when a required view is missing or has the wrong type. unbind mirrors this and
 * nulls every field that bind set here.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass first, so inherited fields are bound before this subclass's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_add_name, "field 'mEtAddName'");
    target.mEtAddName = finder.castView(view, R.id.edit_add_name, "field 'mEtAddName'");
    view = finder.findRequiredView(source, R.id.edit_add_phone, "field 'mEtAddPhone'");
    target.mEtAddPhone = finder.castView(view, R.id.edit_add_phone, "field 'mEtAddPhone'");
    view = finder.findRequiredView(source, R.id.edit_add_diqu, "field 'mEtAddDiqu'");
    target.mEtAddDiqu = finder.castView(view, R.id.edit_add_diqu, "field 'mEtAddDiqu'");
    view = finder.findRequiredView(source, R.id.edit_add_road, "field 'mEtAddRoad'");
    target.mEtAddRoad = finder.castView(view, R.id.edit_add_road, "field 'mEtAddRoad'");
    view = finder.findRequiredView(source, R.id.ll_add_diqu, "field 'mLlAddDiqu'");
    target.mLlAddDiqu = finder.castView(view, R.id.ll_add_diqu, "field 'mLlAddDiqu'");
    view = finder.findRequiredView(source, R.id.bt_address_add, "field 'mBtAddressAdd'");
    target.mBtAddressAdd = finder.castView(view, R.id.bt_address_add, "field 'mBtAddressAdd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping these references stops the activity holding its views after unbinding.
    target.mEtAddName = null;
    target.mEtAddPhone = null;
    target.mEtAddDiqu = null;
    target.mEtAddRoad = null;
    target.mLlAddDiqu = null;
    target.mBtAddressAdd = null;
  }
}
