/*
 * Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library):
 * the header (or footer) shown above (below) the content while it is pulled or refreshing.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ImageView mImage;
    private final TextView mLabel;
    private final TextView mSubLabel;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel = "松开刷新";
    private CharSequence mRefreshingLabel = "正在加载…";

    LoadingLayout(Context context, CharSequence pullLabel) {
        super(context);
        mPullLabel = pullLabel;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        mImage = new ImageView(context);
        // The image stays hidden until setLoadingDrawable gives one, and it never turns or flips.
        // The library's header shows a default image and animates it while the view is pulled and
        // while it refreshes.
        mImage.setVisibility(GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LayoutParams imageParams = new LayoutParams(size, size);
        imageParams.rightMargin = size / 2;
        addView(mImage, imageParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.DKGRAY);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(mLabel);
        mSubLabel = new TextView(context);
        mSubLabel.setTextColor(Color.GRAY);
        mSubLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mSubLabel.setVisibility(GONE);
        texts.addView(mSubLabel);
        addView(texts);

        showPull(false);
    }

    /** While dragging: the pull label, or the release label once the pull is far enough. */
    void showPull(boolean farEnough) {
        mLabel.setText(farEnough ? mReleaseLabel : mPullLabel);
    }

    void showRefreshing() {
        mLabel.setText(mRefreshingLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubLabel.setText(label);
        mSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mImage.setImageDrawable(drawable);
        mImage.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        showPull(false);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
