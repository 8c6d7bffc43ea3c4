/*
 * Finds each view a room row needs by its id and stores it in the matching
 * BollRoomAdapter.ViewHolder field. It unbinds by clearing them again. castView gives each found
 * view the type of its field, so imgState becomes an ImageView and imglive a SimpleDraweeView. The
 * same id is used for both the lookup and the cast.
 */
package com.bx.bx_doll.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BollRoomAdapter$ViewHolder$$ViewBinder<T extends BollRoomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error if the row layout lacks the view.
    view = finder.findRequiredView(source, R.id.bollroom_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.bollroom_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.bollroom_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.bollroom_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.bollroom_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.bollroom_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.bollroom_yuyue, "field 'mBtYuyue'");
    target.mBtYuyue = finder.castView(view, R.id.bollroom_yuyue, "field 'mBtYuyue'");
    view = finder.findRequiredView(source, R.id.bollroom_live, "field 'imglive'");
    target.imglive = finder.castView(view, R.id.bollroom_live, "field 'imglive'");
    view = finder.findRequiredView(source, R.id.boolroom_img_state, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.boolroom_img_state, "field 'imgState'");
  }

  /**
   * Drops every view reference set in bind.
   */
  @Override public void unbind(T target) {
    target.tvNum = null;
    target.tvState = null;
    target.tvPeople = null;
    target.mBtYuyue = null;
    target.imglive = null;
    target.imgState = null;
  }
}
