package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout that folds to height 0 and unfolds to the height given by setViewHeight, animated by
 * toggleExpand.
 */
public class UMExpandLayout extends LinearLayout {
    private boolean isExpand;
    private int viewHeight;
    private long animationDuration = 300;

    public UMExpandLayout(Context context) {
        super(context);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Sets the starting state without animation. The height is applied once setViewHeight gives
     * the unfolded height.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        setHeight(isExpand ? viewHeight : 0);
    }

    /**
     * Unfolded height in pixels; applied at once when the layout is unfolded.
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        if (isExpand) {
            setHeight(viewHeight);
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void toggleExpand() {
        isExpand = !isExpand;
        ValueAnimator animator = isExpand ? ValueAnimator.ofInt(0, viewHeight) : ValueAnimator.ofInt(viewHeight, 0);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> setHeight((int) animation.getAnimatedValue()));
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view built in code has no params until it is added to a parent.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
