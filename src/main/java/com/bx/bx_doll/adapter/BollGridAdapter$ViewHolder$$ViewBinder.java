/*
 * Finds each view a doll grid cell needs by its id and stores it in the matching
 * BollGridAdapter.ViewHolder field. It unbinds by clearing those same fields. The id passed to
 * castView is the same one just looked up, so each field receives the view found for its own id,
 * cast to the field's type.
 */
package com.bx.bx_doll.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BollGridAdapter$ViewHolder$$ViewBinder<T extends BollGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error message if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_machine_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_machine_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_baseno, "field 'tvBaseno'");
    target.tvBaseno = finder.castView(view, R.id.tv_baseno, "field 'tvBaseno'");
    view = finder.findRequiredView(source, R.id.boll_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.boll_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.grid_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.grid_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.grid_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.grid_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.grid_gbimg, "field 'imgDoll'");
    target.imgDoll = finder.castView(view, R.id.grid_gbimg, "field 'imgDoll'");
  }

  /**
   * Clears every reference set in bind so the holder no longer holds the cell's views.
   */
  @Override public void unbind(T target) {
    target.tvTotal = null;
    target.tvBaseno = null;
    target.tvState = null;
    target.tvName = null;
    target.tvPeople = null;
    target.imgDoll = null;
  }
}
