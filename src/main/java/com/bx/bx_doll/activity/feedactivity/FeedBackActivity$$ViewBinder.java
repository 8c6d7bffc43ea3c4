/*
 * Connects the feedback screen's edit text, image grid and reason list to the activity's annotated
 * fields after the base binder has bound its own views, and nulls the same three fields on unbind
 * so the activity no longer holds them.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.bx.bx_doll.widget.MyGridView;
import com.bx.bx_doll.widget.MyListView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the field if the layout lacks the id, so
        // each of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.etFeedBack, "field 'mEtFeedBack'");
        target.mEtFeedBack = finder.castView(view, R.id.etFeedBack, "field 'mEtFeedBack'");
        view = finder.findRequiredView(source, R.id.gridview_feedbak, "field 'imgGridView'");
        target.imgGridView = finder.castView(view, R.id.gridview_feedbak, "field 'imgGridView'");
        view = finder.findRequiredView(source, R.id.lv_feed_reason, "field 'mLvReason'");
        target.mLvReason = finder.castView(view, R.id.lv_feed_reason, "field 'mLvReason'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mEtFeedBack = null;
        target.imgGridView = null;
        target.mLvReason = null;
    }
}
