/*
 * Binds a RankAllAdapter.ViewHolder's name, grab count and rank text views and its
 * SimpleDraweeView avatar to the matching ids in a ranking row. findRequiredView reports the
 * quoted field name when an id is absent, and castView converts each view to the field's type.
 * unbind clears the four fields so the holder releases the row's views.
 */
package com.bx.bx_doll.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RankAllAdapter$ViewHolder$$ViewBinder<T extends RankAllAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_name, "field 'tvAllName'");
    target.tvAllName = finder.castView(view, R.id.all_name, "field 'tvAllName'");
    view = finder.findRequiredView(source, R.id.all_num, "field 'tvAllnum'");
    target.tvAllnum = finder.castView(view, R.id.all_num, "field 'tvAllnum'");
    view = finder.findRequiredView(source, R.id.all_paiming, "field 'tvAllrank'");
    target.tvAllrank = finder.castView(view, R.id.all_paiming, "field 'tvAllrank'");
    view = finder.findRequiredView(source, R.id.all_head, "field 'imgAllhead'");
    target.imgAllhead = finder.castView(view, R.id.all_head, "field 'imgAllhead'");
  }

  @Override public void unbind(T target) {
    target.tvAllName = null;
    target.tvAllnum = null;
    target.tvAllrank = null;
    target.imgAllhead = null;
  }
}
