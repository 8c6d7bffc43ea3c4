/*
 * Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * which no registry here serves. A vertical box holding a header, the refreshable view (in a frame)
 * and a footer. The header and footer sit just outside the box; dragging the content down at its
 * top (or up at its bottom) pulls them into sight, and letting go far enough starts a refresh that
 * calls the listener; onRefreshComplete() puts them away again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the content may be pulled. */
    public enum Mode {
        /**
         * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this != PULL_FROM_END;
        }

        boolean allowsEnd() {
            return this != PULL_FROM_START;
        }
    }

    /** Called for a pull from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end that was pulled: down at the top, or up at the bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The content follows the finger at this fraction of its travel. */
    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final FrameLayout mWrapper;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mLoadingSize;
    private final int mTouchSlop;

    /**
     * Only setMode changes the mode here. The library also reads it from the tag's ptrMode
     * attribute, which this stub ignores.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mDragging;
    private boolean mFromStart;
    private float mInitialX;
    private float mInitialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLoadingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeader = new LoadingLayout(context, "下拉刷新");
        mFooter = new LoadingLayout(context, "上拉加载");
        mRefreshableView = createRefreshableView(context, attrs);
        // The content was made with the tag's XML attributes (divider, fill, padding...): the id and
        // the visibility stay the outer view's alone.
        mRefreshableView.setId(NO_ID);
        mRefreshableView.setVisibility(VISIBLE);
        mWrapper = new FrameLayout(context);
        mWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingSize));
        addView(mWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingSize));
        // Header and footer lie just outside the visible box until pulled in.
        setPadding(0, -mLoadingSize, 0, -mLoadingSize);
    }

    /** The view that scrolls inside, made with the tag's XML attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    FrameLayout getRefreshableViewWrapper() {
        return mWrapper;
    }

    /** Children from the layout go into the refreshable view (a ScrollView takes its one child). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == mHeader || child == mWrapper || child == mFooter) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        }
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The labels and image of the header (start), the footer (end), or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Both layouts are included whatever the mode. The library adds the header or footer only
        // when the mode shows it, so with PULL_FROM_START its proxy leaves out the footer.
        final LoadingLayout[] layouts = includeStart && includeEnd ? new LoadingLayout[]{mHeader, mFooter}
                : includeStart ? new LoadingLayout[]{mHeader}
                : includeEnd ? new LoadingLayout[]{mFooter} : new LoadingLayout[0];
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                for (LoadingLayout layout : layouts) {
                    layout.setLastUpdatedLabel(label);
                }
            }

            @Override
            public void setLoadingDrawable(android.graphics.drawable.Drawable drawable) {
                for (LoadingLayout layout : layouts) {
                    layout.setLoadingDrawable(drawable);
                }
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                for (LoadingLayout layout : layouts) {
                    layout.setPullLabel(pullLabel);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (LoadingLayout layout : layouts) {
                    layout.setRefreshingLabel(refreshingLabel);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                for (LoadingLayout layout : layouts) {
                    layout.setReleaseLabel(releaseLabel);
                }
            }
        };
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Refreshes as a pull down at the top would: shows the header (doScroll) and then, on the main
     * thread, calls the listener.
     */
    public final void setRefreshing(boolean doScroll) {
        if (mRefreshing) {
            return;
        }
        startRefreshing(true, doScroll);
    }

    /** Ends the refresh: the header or footer goes out of sight and the content is back in place. */
    public final void onRefreshComplete() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.showPull(false);
        mFooter.showPull(false);
        // The content jumps back at once, whereas the library scrolls it back smoothly.
        scrollTo(0, 0);
    }

    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh runs, touches go through to the content, so it scrolls. By default the
        // library eats move events during a refresh unless scrolling while refreshing is enabled.
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch (an empty list, say): follow it here.
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                if (mDragging) {
                    pullTo(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
        }
        return false;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
            mDragging = true;
            mFromStart = true;
        } else if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
            mDragging = true;
            mFromStart = false;
        }
    }

    private void pullTo(float y) {
        int distance = Math.round((mInitialY - y) / FRICTION);
        distance = mFromStart ? Math.min(distance, 0) : Math.max(distance, 0);
        scrollTo(0, distance);
        (mFromStart ? mHeader : mFooter).showPull(Math.abs(distance) >= mLoadingSize);
    }

    private void release() {
        boolean hasListener = mOnRefreshListener != null || mOnRefreshListener2 != null;
        if (Math.abs(getScrollY()) >= mLoadingSize && hasListener) {
            startRefreshing(mFromStart, true);
        } else {
            // Not far enough, or nobody to refresh: spring back.
            (mFromStart ? mHeader : mFooter).showPull(false);
            scrollTo(0, 0);
        }
    }

    private void startRefreshing(final boolean fromStart, boolean show) {
        mRefreshing = true;
        (fromStart ? mHeader : mFooter).showRefreshing();
        if (show) {
            // The header or footer jumps straight into sight, whereas the library scrolls it there
            // smoothly.
            scrollTo(0, fromStart ? -mLoadingSize : mLoadingSize);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(PullToRefreshBase.this);
                } else if (mOnRefreshListener2 != null) {
                    if (fromStart) {
                        mOnRefreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
                    } else {
                        mOnRefreshListener2.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                }
            }
        });
    }
}
