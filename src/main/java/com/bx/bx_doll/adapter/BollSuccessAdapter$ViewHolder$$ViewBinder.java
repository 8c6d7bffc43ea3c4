/*
 * Binds the five view fields of BollSuccessAdapter.ViewHolder to their views in a row layout
 * through ButterKnife, and clears them again on unbind.
 */
package com.bx.bx_doll.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class BollSuccessAdapter$ViewHolder$$ViewBinder<T extends BollSuccessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id goes through findRequiredView, which fails with the quoted field description if the
    // layout lacks that id; castView then converts the found view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.success_room, "field 'tvSucRoom'");
    target.tvSucRoom = finder.castView(view, R.id.success_room, "field 'tvSucRoom'");
    view = finder.findRequiredView(source, R.id.success_date, "field 'tvSucDate'");
    target.tvSucDate = finder.castView(view, R.id.success_date, "field 'tvSucDate'");
    view = finder.findRequiredView(source, R.id.draw_boll_success, "field 'imgSucHead'");
    target.imgSucHead = finder.castView(view, R.id.draw_boll_success, "field 'imgSucHead'");
    view = finder.findRequiredView(source, R.id.tv_suc_get, "field 'tvSucGet'");
    target.tvSucGet = finder.castView(view, R.id.tv_suc_get, "field 'tvSucGet'");
    view = finder.findRequiredView(source, R.id.img_suc_video, "field 'imgSucVideo'");
    target.imgSucVideo = finder.castView(view, R.id.img_suc_video, "field 'imgSucVideo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views after unbinding.
    target.tvSucRoom = null;
    target.tvSucDate = null;
    target.imgSucHead = null;
    target.tvSucGet = null;
    target.imgSucVideo = null;
  }
}
