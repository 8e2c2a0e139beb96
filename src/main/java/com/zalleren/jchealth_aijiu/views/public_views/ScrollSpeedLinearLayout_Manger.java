/*
 * Gives the same fixed-pace smooth scrolling as the 0.4 class, but twice as fast.
 * smoothScrollToPosition creates a LinearSmoothScroller that asks this manager for the direction
 * toward the target and uses a constant speed rather than one scaled by display density.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayout_Manger extends LinearLayoutManager {
    /**
     * The scroller uses this directly as milliseconds per pixel, so 1000 px of linear travel takes
     * 200 ms whatever the dpi.
     */
    private final float MILLISECONDS_PER_INCH = 0.2f;

    public ScrollSpeedLinearLayout_Manger(Context context, int orientation, boolean reverseLayout) {
        super(context);
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegating lets the inherited logic pick the vector from the first
                        // child's adapter position and the reverse-layout flag.
                        return ScrollSpeedLinearLayout_Manger.this.computeScrollVectorForPosition(targetPosition);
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
