/*
 * Butter Knife binder that fills SystemFragment's three view fields from the inflated layout and
 * clears them again, with bind run from the fragment's onCreateView and unbind from onDestroyView.
 */
package com.bx.bx_doll.fragment.messageFragemnt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class SystemFragment$$ViewBinder<T extends SystemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and castView casts the found view to
    // the field's type, so a mismatched layout fails at bind time.
    view = finder.findRequiredView(source, R.id.system_listview, "field 'mLvSystem'");
    target.mLvSystem = finder.castView(view, R.id.system_listview, "field 'mLvSystem'");
    view = finder.findRequiredView(source, R.id.message_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.message_text_tip, "field 'mTvNoDate'");
    view = finder.findRequiredView(source, R.id.ll_system_nodata, "field 'mLlNoDate'");
    target.mLlNoDate = finder.castView(view, R.id.ll_system_nodata, "field 'mLlNoDate'");
  }

  @Override public void unbind(T target) {
    // The fragment's network callbacks rely on these fields being null to tell that the view is
    // gone.
    target.mLvSystem = null;
    target.mTvNoDate = null;
    target.mLlNoDate = null;
  }
}
