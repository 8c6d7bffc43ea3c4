/*
 * Generated ButterKnife binder for the feedback-detail screen. After the base binder runs, it
 * looks up the image grid and six text views by id, casts each to its field type and stores it in
 * the activity. Unbind runs the base unbind and then nulls the same seven fields, so the activity
 * stops referencing its views.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class FeedKeFuBackActivity$$ViewBinder<T extends FeedKeFuBackActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup fails with an exception naming the field if the id is absent from the
        // layout, so all seven ids are required.
        view = finder.findRequiredView(source, R.id.gridview_back, "field 'mGvBack'");
        target.mGvBack = finder.castView(view, R.id.gridview_back, "field 'mGvBack'");
        view = finder.findRequiredView(source, R.id.tv_back_date, "field 'mTvBackDate'");
        target.mTvBackDate = finder.castView(view, R.id.tv_back_date, "field 'mTvBackDate'");
        view = finder.findRequiredView(source, R.id.tv_back_state, "field 'mTvBackState'");
        target.mTvBackState = finder.castView(view, R.id.tv_back_state, "field 'mTvBackState'");
        view = finder.findRequiredView(source, R.id.tv_back_content, "field 'mTvBackContent'");
        target.mTvBackContent = finder.castView(view, R.id.tv_back_content, "field 'mTvBackContent'");
        view = finder.findRequiredView(source, R.id.tv_back_kefu, "field 'mTvBackKefu'");
        target.mTvBackKefu = finder.castView(view, R.id.tv_back_kefu, "field 'mTvBackKefu'");
        view = finder.findRequiredView(source, R.id.tv_back_time, "field 'mTvBackTime'");
        target.mTvBackTime = finder.castView(view, R.id.tv_back_time, "field 'mTvBackTime'");
        view = finder.findRequiredView(source, R.id.tv_back_huifu, "field 'mTvBackHuiFu'");
        target.mTvBackHuiFu = finder.castView(view, R.id.tv_back_huifu, "field 'mTvBackHuiFu'");
    }

    @Override public void unbind(T target) {
        // Base fields are released first, then this class's own, mirroring the order in bind.
        super.unbind(target);

        target.mGvBack = null;
        target.mTvBackDate = null;
        target.mTvBackState = null;
        target.mTvBackContent = null;
        target.mTvBackKefu = null;
        target.mTvBackTime = null;
        target.mTvBackHuiFu = null;
    }
}
