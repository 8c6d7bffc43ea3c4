/*
 * A RecyclerView with its own layout manager that keeps one scroll offset in pixels: card i sits i
 * × interval − offset from the centred spot, so offset 0 centres card 0. Layout, scrolling and
 * snapping all read that offset. When a drag or fling stops, onScrollStateChanged asks
 * snapDistance how far the nearest card is from the middle and smooth-scrolls by that amount,
 * which runs scrollHorizontallyBy again.
 */
package com.bx.bx_doll.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 卡片画廊: a horizontal row of cards that overlap, the middle one full size and on top, the others
 * smaller the farther they are from the middle. It scrolls by dragging and comes to rest with a
 * card in the middle.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private CoverFlowLayoutManager coverFlowLayoutManager;

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverFlowLayoutManager = new CoverFlowLayoutManager();
        setLayoutManager(coverFlowLayoutManager);
    }

    /**
     * 调节卡片距离: the distance between the centres of two neighbouring cards, as a share of the
     * card width (below 1 the cards overlap).
     */
    public void setIntervalRatio(float intervalRatio) {
        coverFlowLayoutManager.intervalRatio = intervalRatio;
        // The offset keeps its pixel value, so a new ratio can leave no card centred;
        // onLayoutChildren clamps it to the new range.
        coverFlowLayoutManager.requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Snapping runs only at rest; the smooth scroll ends in IDLE again, where snapDistance
        // returns 0 once a card is centred, so it does not repeat.
        if (state == SCROLL_STATE_IDLE) {
            int dx = coverFlowLayoutManager.snapDistance();
            if (dx != 0) {
                smoothScrollBy(dx, 0);
            }
        }
    }

    private static class CoverFlowLayoutManager extends LayoutManager {
        private float intervalRatio = 0.5f;
        /**
         * Ranges from 0 to (itemCount − 1) × interval; each interval of offset moves the middle by
         * one card.
         */
        private int offset;//已滚动的距离
        private int itemWidth;
        private int itemHeight;
        /**
         * Set by scrollToPosition, turned into an offset at the next layout and then cleared.
         */
        private int pendingPosition = NO_POSITION;

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private int interval() {
            // For example, 300 px wide cards at ratio 0.5 give 150 px between centres, so each
            // card is half covered by its neighbour.
            return Math.round(itemWidth * intervalRatio);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            if (getItemCount() == 0) {
                removeAndRecycleAllViews(recycler);
                return;
            }
            detachAndScrapAttachedViews(recycler);
            // The size is measured from card 0 only and used for every card, so all items are laid
            // out with one size.
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
            if (pendingPosition != NO_POSITION) {
                offset = pendingPosition * interval();
                pendingPosition = NO_POSITION;
            }
            // Clamped because items or sizes may have changed: with 5 items and interval 150 the
            // offset stays within 0..600.
            offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * interval()));
            layoutItems(recycler);
        }

        /**
         * Lays out the cards in sight; the farthest from the middle are added first, so the
         * middle card is drawn last, on top.
         */
        private void layoutItems(Recycler recycler) {
            detachAndScrapAttachedViews(recycler);
            final int interval = interval();
            int start = getWidth() / 2 - itemWidth / 2;
            int top = (getHeight() - itemHeight) / 2;
            List<Integer> shown = new ArrayList<>();
            for (int i = 0; i < getItemCount(); i++) {
                int left = start + i * interval - offset;
                if (left + itemWidth > 0 && left < getWidth()) {
                    shown.add(i);
                }
            }
            Collections.sort(shown, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    // The larger distance from the middle sorts first: with offset 150 and
                    // interval 150, cards 0 and 2 (distance 150) come before card 1 (distance 0).
                    return Math.abs(b * interval - offset) - Math.abs(a * interval - offset);
                }
            });
            for (int i : shown) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int left = start + i * interval - offset;
                layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
                // distance is how far the card's centre is from the middle, in card widths and
                // capped at 1, so the scale runs from 1 down to 0.8. With itemWidth 300, a card
                // 150 px off gets 0.9; max(1, …) avoids dividing by zero.
                float distance = Math.min(1f, Math.abs(i * interval - offset) / (float) Math.max(1, itemWidth));
                view.setScaleX(1 - distance * 0.2f);
                view.setScaleY(1 - distance * 0.2f);
            }
            // Views scrapped at the start that are no longer in sight are recycled; the list is
            // copied because recycling changes it.
            for (ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
                recycler.recycleView(holder.itemView);
            }
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            // Uses the same clamp as layout; at an end consumed is less than dx, which tells
            // RecyclerView the edge was hit (offset 580, max 600, dx 50 gives 20).
            int newOffset = Math.max(0, Math.min(offset + dx, (getItemCount() - 1) * interval()));
            int consumed = newOffset - offset;
            offset = newOffset;
            layoutItems(recycler);
            return consumed;
        }

        /**
         * Centres the card at this position at the next layout.
         */
        @Override
        public void scrollToPosition(int position) {
            pendingPosition = position;
            requestLayout();
        }

        /**
         * The distance to scroll so that the nearest card sits in the middle.
         */
        private int snapDistance() {
            int interval = interval();
            if (interval == 0) {
                return 0;
            }
            // Rounds to the nearest card: offset 220 with interval 150 rounds 1.47 to 1, giving
            // 150 − 220 = −70, a scroll back to card 1.
            return Math.round(offset / (float) interval) * interval - offset;
        }
    }
}
