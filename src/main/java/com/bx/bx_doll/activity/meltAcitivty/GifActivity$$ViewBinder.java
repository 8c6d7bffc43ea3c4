/*
 * Wires GifActivity's views after the base binder has run: bind looks up the gif_yao and rl_gif
 * views in source and casts them into gifYao and mRlGif, and unbind clears both fields again.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

import pl.droidsonroids.gif.GifImageView;

// Generated code from Butter Knife. Do not modify!
public class GifActivity$$ViewBinder<T extends GifActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout lacking either view stops at bind rather than later.
    view = finder.findRequiredView(source, R.id.gif_yao, "field 'gifYao'");
    target.gifYao = finder.castView(view, R.id.gif_yao, "field 'gifYao'");
    view = finder.findRequiredView(source, R.id.rl_gif, "field 'mRlGif'");
    target.mRlGif = finder.castView(view, R.id.rl_gif, "field 'mRlGif'");
  }

  /**
   * Calls the base unbind first, then nulls both fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.gifYao = null;
    target.mRlGif = null;
  }
}
