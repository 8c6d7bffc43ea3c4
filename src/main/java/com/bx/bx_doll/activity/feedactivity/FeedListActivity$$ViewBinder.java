/*
 * Attaches FeedListActivity's two annotated view fields to views in the given source once the base
 * class's fields are bound, and sets them back to null on unbind.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FeedListActivity$$ViewBinder<T extends FeedListActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is not found in the source, naming the quoted field in
    // the message; castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.service_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.service_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.feedlist_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.feedlist_text_tip, "field 'mTvNoDate'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // After this, callbacks that touch mListView must check for null.
    target.mListView = null;
    target.mTvNoDate = null;
  }
}
