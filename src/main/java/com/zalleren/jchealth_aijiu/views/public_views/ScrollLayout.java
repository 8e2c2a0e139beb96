package com.zalleren.jchealth_aijiu.views.public_views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Panel that slides its content up and down over what lies behind it and rests in one of three
 * places: 0 bottom (最下, half the height shown), 1 middle (three quarters shown) and 2 top (最上,
 * all shown). Dragging reports the progress, and the place it settles in is reported when it
 * changes. Touches above the content go to the views behind.
 */
public class ScrollLayout extends FrameLayout {
    private OnScrollChangedListener listener;
    private int status = 0;
    private float downY, lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public interface OnScrollChangedListener {
        /**
         * @param status 0 bottom, 1 middle, 2 top
         */
        void onScrollChange(int status);

        /**
         * @param progress 0 at the bottom place to 100 at the top
         */
        void onScrollProgress(int progress);
    }

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * How far the content is pushed down at each place: bottom half, middle a quarter, top none.
     */
    private int offsetOf(int status) {
        return getHeight() * (2 - status) / 4;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTo(0, -offsetOf(status));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A vertical move past the slop turns into a drag of the panel, even when it began
                // on a button inside it.
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                    if (animator != null)
                        animator.cancel();
                }
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the content are kept.
                if (ev.getY() < -getScrollY())
                    return false;
                if (animator != null)
                    animator.cancel();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = getScrollY() - (int) (ev.getY() - lastY);
                lastY = ev.getY();
                // Kept between the bottom and the top place.
                y = Math.max(-offsetOf(0), Math.min(-offsetOf(2), y));
                scrollTo(0, y);
                if (listener != null && offsetOf(0) > 0)
                    listener.onScrollProgress(100 - (-y) * 100 / offsetOf(0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Slides to the nearest place and reports it when it differs from the last one.
     */
    private void settle() {
        int offset = -getScrollY();
        int nearest = 0;
        for (int i = 1; i < 3; i++) {
            if (Math.abs(offsetOf(i) - offset) < Math.abs(offsetOf(nearest) - offset))
                nearest = i;
        }
        animator = ValueAnimator.ofInt(getScrollY(), -offsetOf(nearest)).setDuration(200);
        animator.addUpdateListener(animation -> scrollTo(0, (int) animation.getAnimatedValue()));
        animator.start();
        if (nearest != status) {
            status = nearest;
            if (listener != null)
                listener.onScrollChange(status);
        }
    }
}
