/*
 * Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry here serves: a pull-to-refresh ScrollView. The child given in the layout goes
 * into the inner ScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The library ids this view R.id.scrollview; the base here sets NO_ID.
        return new ScrollView(context, attrs);
    }
}
