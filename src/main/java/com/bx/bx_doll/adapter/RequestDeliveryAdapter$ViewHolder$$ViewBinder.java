/*
 * Binds the four views of a RequestDeliveryAdapter row holder. bind looks up each required id in
 * the source and casts it into the matching field, including the image views mImgeView and
 * imgBianji. unbind nulls all four fields so the holder drops its references to the row.
 */
package com.bx.bx_doll.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class RequestDeliveryAdapter$ViewHolder$$ViewBinder<T extends RequestDeliveryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_request_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_request_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_request_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_request_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.img_request_boll, "field 'mImgeView'");
    target.mImgeView = finder.castView(view, R.id.img_request_boll, "field 'mImgeView'");
    // castView fails if the view found under img_bianji is not of the field's type, here the
    // holder's ImageView.
    view = finder.findRequiredView(source, R.id.img_bianji, "field 'imgBianji'");
    target.imgBianji = finder.castView(view, R.id.img_bianji, "field 'imgBianji'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvNum = null;
    target.mImgeView = null;
    target.imgBianji = null;
  }
}
