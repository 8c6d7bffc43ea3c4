package com.bx.bx_doll.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds each ViewHolder field to its view by id. Every lookup is required, so a layout without one
 * of these ids makes bind fail with the field name in the message.
 */
public class BollSuccessAdapter$ViewHolder$$ViewBinder<T extends BollSuccessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.success_room, "field 'tvSucRoom'");
    target.tvSucRoom = (TextView) finder.castView(view, R.id.success_room, "field 'tvSucRoom'");
    view = (View) finder.findRequiredView(source, R.id.success_date, "field 'tvSucDate'");
    target.tvSucDate = (TextView) finder.castView(view, R.id.success_date, "field 'tvSucDate'");
    view = (View) finder.findRequiredView(source, R.id.draw_boll_success, "field 'imgSucHead'");
    target.imgSucHead = (SimpleDraweeView) finder.castView(view, R.id.draw_boll_success, "field 'imgSucHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_suc_get, "field 'tvSucGet'");
    target.tvSucGet = (TextView) finder.castView(view, R.id.tv_suc_get, "field 'tvSucGet'");
    view = (View) finder.findRequiredView(source, R.id.img_suc_video, "field 'imgSucVideo'");
    target.imgSucVideo = (ImageView) finder.castView(view, R.id.img_suc_video, "field 'imgSucVideo'");
  }

  @Override
  public void unbind(T target) {
    target.tvSucRoom = null;
    target.tvSucDate = null;
    target.imgSucHead = null;
    target.tvSucGet = null;
    target.imgSucVideo = null;
  }
}
