/*
 * Makes a linear layout manager whose smooth scrolls run at a fixed pace. smoothScrollToPosition
 * builds a LinearSmoothScroller that takes this manager's scroll direction, swaps the
 * density-based speed for a constant, and hands it to the RecyclerView.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * The scroller reads this as milliseconds per pixel, not per inch, so the linear part of a
     * 1000 px travel is timed at 400 ms on any screen density.
     */
    private final float MILLISECONDS_PER_INCH = 0.4f;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        // super(context) starts the manager vertical and not reversed, and the two setters then
        // apply the caller's choices.
        super(context);
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
