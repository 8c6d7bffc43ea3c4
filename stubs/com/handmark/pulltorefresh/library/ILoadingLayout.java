/*
 * Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry here serves: the labels and image of the pull header/footer, as the app sets them.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * The library's interface also has setTextTypeface, which this stub leaves out.
 */
public interface ILoadingLayout {

    /** Small second line under the label; empty hides it. */
    void setLastUpdatedLabel(CharSequence label);

    /** Image beside the label; null hides it. */
    void setLoadingDrawable(Drawable drawable);

    /** Shown while the user pulls, before the pull is far enough. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the pull is far enough to refresh on release. */
    void setReleaseLabel(CharSequence releaseLabel);
}
