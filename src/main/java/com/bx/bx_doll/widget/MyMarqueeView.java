/*
 * A ViewAnimator driven by one Runnable, flip, which shows the next child and posts itself again
 * INTERVAL ms later. setViews and attaching to a window start it only when there are two or more
 * children, and every start first removes any pending post, so two loops never run at once.
 * Detaching stops it, and both slide animations last ANIM_DURATION ms.
 */
package com.bx.bx_doll.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import java.util.List;

/**
 * 垂直滚动栏: shows the given views one at a time; every few seconds the shown one scrolls up out
 * of sight as the next comes up from below, round and round.
 */
public class MyMarqueeView extends ViewAnimator {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // showNext wraps from the last child back to the first, which makes the loop endless.
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The incoming child slides from one own height below (Y 1) up to its place (Y 0); the
        // outgoing one moves from 0 to -1, out through the top.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the shown lines with these views and scrolls through them when there is more than
     * one.
     */
    public void setViews(List<View> views) {
        removeCallbacks(flip);
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            postDelayed(flip, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(flip);
        if (getChildCount() > 1) {
            postDelayed(flip, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flip);
    }
}
