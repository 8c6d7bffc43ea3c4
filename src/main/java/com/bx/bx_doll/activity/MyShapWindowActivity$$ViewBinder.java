/*
 * Binds the showcase screen's views onto its fields. bind lets the base binder fill the inherited
 * fields first, then looks up each required id in the source and casts it to the field's declared
 * type. unbind clears the same five fields after the base class clears its own. A missing id or a
 * view of another type makes the finder fail with the quoted field name, so these ids must match
 * both the layout and the @Bind annotations.
 */
package com.bx.bx_doll.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyShapWindowActivity$$ViewBinder<T extends MyShapWindowActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_weburl, "field 'mTvShopWebUrl'");
    target.mTvShopWebUrl = finder.castView(view, R.id.tv_shop_weburl, "field 'mTvShopWebUrl'");
    view = finder.findRequiredView(source, R.id.rv_window, "field 'mRvWindow'");
    target.mRvWindow = finder.castView(view, R.id.rv_window, "field 'mRvWindow'");
    view = finder.findRequiredView(source, R.id.gv_shaodoll, "field 'mGvShopBoll'");
    target.mGvShopBoll = finder.castView(view, R.id.gv_shaodoll, "field 'mGvShopBoll'");
    view = finder.findRequiredView(source, R.id.window_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.window_text_tip, "field 'mTvNoDate'");
    view = finder.findRequiredView(source, R.id.shop_backimg, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.shop_backimg, "field 'mImgBack'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Setting the fields to null drops this binder's references to the layout's views once the
    // target is unbound.
    target.mTvShopWebUrl = null;
    target.mRvWindow = null;
    target.mGvShopBoll = null;
    target.mTvNoDate = null;
    target.mImgBack = null;
  }
}
