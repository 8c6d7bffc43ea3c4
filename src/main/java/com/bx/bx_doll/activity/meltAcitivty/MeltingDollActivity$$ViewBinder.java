/*
 * Binds the activity's four views after the parent binder has bound its own: each is looked up by
 * id in the source, cast to the field's type and assigned to the target. unbind clears the same
 * four fields.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;

public class MeltingDollActivity$$ViewBinder<T extends com.bx.bx_doll.activity.meltAcitivty.MeltingDollActivity> extends com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing instead of leaving the field null, and the
    // quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.banner_smelting, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_smelting, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.smelt_ly_dots, "field 'lydots'");
    target.lydots = finder.castView(view, R.id.smelt_ly_dots, "field 'lydots'");
    view = finder.findRequiredView(source, R.id.lv_doll_smelting, "field 'mLvSmelt'");
    target.mLvSmelt = finder.castView(view, R.id.lv_doll_smelting, "field 'mLvSmelt'");
    view = finder.findRequiredView(source, R.id.text_tip_smelt, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.text_tip_smelt, "field 'mTvNoDate'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.bannerView = null;
    target.lydots = null;
    target.mLvSmelt = null;
    target.mTvNoDate = null;
  }
}
