/*
 * Binds the six form views of EditAddressActivity (name, phone, region text, street, region row
 * and delete button) to its fields, and nulls them on unbind.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Runs the base binder first, then looks up each id in source and casts it to the field's type.
   * A missing id makes findRequiredView throw with the quoted field name in its message, so the
   * layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_address_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_address_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edit_address_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_address_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_address_diqu, "field 'mEditDiqu'");
    target.mEditDiqu = finder.castView(view, R.id.edit_address_diqu, "field 'mEditDiqu'");
    view = finder.findRequiredView(source, R.id.edit_address_road, "field 'mEditRoad'");
    target.mEditRoad = finder.castView(view, R.id.edit_address_road, "field 'mEditRoad'");
    view = finder.findRequiredView(source, R.id.edit_address_lldiqu, "field 'mLlEditDiqu'");
    target.mLlEditDiqu = finder.castView(view, R.id.edit_address_lldiqu, "field 'mLlEditDiqu'");
    view = finder.findRequiredView(source, R.id.bt_edit_delete, "field 'mBtEditDetele'");
    target.mBtEditDetele = finder.castView(view, R.id.bt_edit_delete, "field 'mBtEditDetele'");
  }

  /**
   * Clears the same six fields after the base binder clears its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditName = null;
    target.mEditPhone = null;
    target.mEditDiqu = null;
    target.mEditRoad = null;
    target.mLlEditDiqu = null;
    target.mBtEditDetele = null;
  }
}
