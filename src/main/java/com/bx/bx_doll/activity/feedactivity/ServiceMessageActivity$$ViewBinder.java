/*
 * Attaches ServiceMessageActivity's three text fields (title, body and date) to views in the given
 * source after the base binding, and clears them on unbind.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class ServiceMessageActivity$$ViewBinder<T extends ServiceMessageActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup throws if its id is missing from the source. The quoted field name identifies
    // which binding failed.
    view = finder.findRequiredView(source, R.id.tv_sm_tongzhi, "field 'mTvSmTongzhi'");
    target.mTvSmTongzhi = finder.castView(view, R.id.tv_sm_tongzhi, "field 'mTvSmTongzhi'");
    view = finder.findRequiredView(source, R.id.tv_sm_content, "field 'mTvSmContent'");
    target.mTvSmContent = finder.castView(view, R.id.tv_sm_content, "field 'mTvSmContent'");
    view = finder.findRequiredView(source, R.id.tv_sm_date, "field 'mTvSmDate'");
    target.mTvSmDate = finder.castView(view, R.id.tv_sm_date, "field 'mTvSmDate'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields releases the views; the activity then must not call setText on them.
    target.mTvSmTongzhi = null;
    target.mTvSmContent = null;
    target.mTvSmDate = null;
  }
}
