/*
 * Connects BollRoomActivity's five view fields to their layout views and releases them again. bind
 * first lets the base binder fill the inherited fields, then looks up each id in source and stores
 * it in the matching field. unbind clears the same fields after the base class has cleared its
 * own.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class BollRoomActivity$$ViewBinder<T extends BollRoomActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from source, so
        // every id here must exist in the inflated layout; castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.bollroom_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.bollroom_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.bollroom_time, "field 'mTvtime'");
        target.mTvtime = finder.castView(view, R.id.bollroom_time, "field 'mTvtime'");
        view = finder.findRequiredView(source, R.id.bollroom_all, "field 'mTvAll'");
        target.mTvAll = finder.castView(view, R.id.bollroom_all, "field 'mTvAll'");
        view = finder.findRequiredView(source, R.id.dollroom_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.dollroom_gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.text_tip, "field 'mTvNoDate'");
        target.mTvNoDate = finder.castView(view, R.id.text_tip, "field 'mTvNoDate'");
    }

    /**
     * Nulling the fields drops the activity's references to its views; the fields must not be used
     * after this until bind runs again.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTvName = null;
        target.mTvtime = null;
        target.mTvAll = null;
        target.mGridView = null;
        target.mTvNoDate = null;
    }
}
