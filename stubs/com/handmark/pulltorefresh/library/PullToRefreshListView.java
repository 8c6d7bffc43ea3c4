/*
 * Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry here serves: a pull-to-refresh ListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The library's list gets the id android.R.id.list. Here the base constructor then sets
        // the content's id to NO_ID.
        ListView listView = new ListView(context, attrs);
        // The list keeps a row of its own before the items, so item positions count from 1
        // (the callers' item clicks take position - 1).
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    /** The first row is in sight with its top showing. */
    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    /** The last row is in sight with its bottom showing. */
    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        View last = list.getChildAt(list.getChildCount() - 1);
        return last == null || list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** The view is moved over the list and shown in its place while the list has no items. */
    public void setEmptyView(View emptyView) {
        FrameLayout wrapper = getRefreshableViewWrapper();
        ViewParent parent = emptyView.getParent();
        if (parent != wrapper) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            ViewGroup.LayoutParams old = emptyView.getLayoutParams();
            // Any margins and gravity on the old params are dropped, and the view is always
            // centred. The library keeps the margins and takes the gravity from LinearLayout
            // params.
            wrapper.addView(emptyView, old == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                    : new FrameLayout.LayoutParams(old.width, old.height, Gravity.CENTER));
        }
        getRefreshableView().setEmptyView(emptyView);
    }
}
