/*
 * Binds the trophy list screen's views. After the base binder runs, it finds the pull-to-refresh
 * list, the tip text and the no-data layout by id and casts each one to its field type, failing
 * with the quoted field name if a view is missing or of another type. unbind clears the same three
 * fields after the base class clears its own.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RankTropActivity$$ViewBinder<T extends RankTropActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_trop, "field 'mLvTrop'");
    target.mLvTrop = finder.castView(view, R.id.lv_trop, "field 'mLvTrop'");
    view = finder.findRequiredView(source, R.id.message_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.message_text_tip, "field 'mTvNoDate'");
    view = finder.findRequiredView(source, R.id.ll_system_nodata, "field 'mLlNoDate'");
    target.mLlNoDate = finder.castView(view, R.id.ll_system_nodata, "field 'mLlNoDate'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mLvTrop = null;
    target.mTvNoDate = null;
    target.mLlNoDate = null;
  }
}
