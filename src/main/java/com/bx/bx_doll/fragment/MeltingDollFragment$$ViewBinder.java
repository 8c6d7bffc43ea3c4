/*
 * Fills the melting fragment's five view fields from its layout on bind and sets them back to null
 * on unbind. Every lookup is required, so a missing id or a wrong view type makes binding fail at
 * once.
 */
package com.bx.bx_doll.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class MeltingDollFragment$$ViewBinder<T extends com.bx.bx_doll.fragment.MeltingDollFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each find-then-cast pair.
    View view;
    view = finder.findRequiredView(source, R.id.scollview_doll_smel, "field 'mSvSmelt'");
    target.mSvSmelt = finder.castView(view, R.id.scollview_doll_smel, "field 'mSvSmelt'");
    view = finder.findRequiredView(source, R.id.banner_smelting, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_smelting, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.smelt_ly_dots, "field 'lydots'");
    target.lydots = finder.castView(view, R.id.smelt_ly_dots, "field 'lydots'");
    view = finder.findRequiredView(source, R.id.lv_doll_smelt, "field 'mLvSmelt'");
    target.mLvSmelt = finder.castView(view, R.id.lv_doll_smelt, "field 'mLvSmelt'");
    view = finder.findRequiredView(source, R.id.text_tip_smelt, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.text_tip_smelt, "field 'mTvNoDate'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, callbacks that check mTvNoDate or bannerView for null skip their UI work.
    target.mSvSmelt = null;
    target.bannerView = null;
    target.lydots = null;
    target.mLvSmelt = null;
    target.mTvNoDate = null;
  }
}
