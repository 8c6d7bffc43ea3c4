/*
 * Binds the views that MeltingSeriesActivity marks with @Bind to its fields, and clears them again
 * on unbind. The parent binder runs first so the base activity's views are set. Each of the six
 * ids is then looked up in the source and cast to the type of its field. ButterKnife's
 * findRequiredView fails when an id is absent, so every view here must exist in the layout.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.bx.bx_doll.widget.MyListView;
import com.bx.bx_doll.widget.RecyclerCoverFlow;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeltingSeriesActivity$$ViewBinder<T extends MeltingSeriesActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted field name is used only in the error text when the view is missing or cannot be
    // cast.
    view = finder.findRequiredView(source, R.id.img_melt_shuoming, "field 'imgShuoming'");
    target.imgShuoming = finder.castView(view, R.id.img_melt_shuoming, "field 'imgShuoming'");
    view = finder.findRequiredView(source, R.id.lv_doll_smelting, "field 'mLvSmelt'");
    target.mLvSmelt = finder.castView(view, R.id.lv_doll_smelting, "field 'mLvSmelt'");
    view = finder.findRequiredView(source, R.id.lv_smelt_record, "field 'mLvSmeltRecord'");
    target.mLvSmeltRecord = finder.castView(view, R.id.lv_smelt_record, "field 'mLvSmeltRecord'");
    view = finder.findRequiredView(source, R.id.message_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.message_text_tip, "field 'mTvNoDate'");
    view = finder.findRequiredView(source, R.id.speedRecyclerView, "field 'mSpeedRecyclerView'");
    target.mSpeedRecyclerView = finder.castView(view, R.id.speedRecyclerView, "field 'mSpeedRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_system_nodata, "field 'mLlNoDate'");
    target.mLlNoDate = finder.castView(view, R.id.ll_system_nodata, "field 'mLlNoDate'");
  }

  @Override public void unbind(T target) {
    // The parent unbinds first, then these fields are nulled so the activity no longer holds
    // references to its views.
    super.unbind(target);

    target.imgShuoming = null;
    target.mLvSmelt = null;
    target.mLvSmeltRecord = null;
    target.mTvNoDate = null;
    target.mSpeedRecyclerView = null;
    target.mLlNoDate = null;
  }
}
