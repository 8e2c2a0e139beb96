package com.zalleren.jchealth_aijiu.utils.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal row for DiscreteScrollView. It pads both ends by half the free width around one item,
 * so any item, the first and last included, can sit at the centre, and scrollToPosition puts the
 * item there.
 */
public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    /**
     * Adapter position of the item at the centre once scrolling has stopped; NO_POSITION until
     * the first layout with items.
     */
    public static int currentPosition = RecyclerView.NO_POSITION;
    /**
     * Width of one item, taken from the first item measured.
     */
    private int itemWidth;
    int timeForItemSettle = 300;

    public DiscreteScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
        currentPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (itemWidth == 0 && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            measureChildWithMargins(view, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(view);
            recycler.recycleView(view);
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int getPaddingLeft() {
        return itemWidth == 0 ? 0 : Math.max(0, (getWidth() - itemWidth) / 2);
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // One item width takes about timeForItemSettle milliseconds.
                return (float) timeForItemSettle / Math.max(1, itemWidth);
            }
        };
        // The padding makes the free box exactly one item wide at the centre, so the scroller's
        // usual "make visible" lands the target in the middle.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
