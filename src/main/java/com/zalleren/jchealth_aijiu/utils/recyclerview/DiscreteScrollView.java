/*
 * Runs a centred-carousel RecyclerView with its own layout manager and a LinearSnapHelper, both
 * set up in the constructor. notifyIfChanged is reached two ways: from the scroll listener when
 * scrolling goes idle, and from onLayout when a layout ends while idle. Both take the snap
 * helper's centre view. Every scroll step and layout also rescales the children through the item
 * transformer. currentPosition is a static field, so one value is shared by all instances.
 */
package com.zalleren.jchealth_aijiu.utils.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth_aijiu.utils.recyclerview.transform.ScaleTransformer;

/**
 * Horizontal carousel that always comes to rest with one item at the centre. When scrolling stops
 * (or a layout puts another item there), the centre item is stored in
 * DiscreteScrollLayoutManager.currentPosition and given to the listener.
 */
public class DiscreteScrollView extends RecyclerView {
    private final DiscreteScrollLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ScaleTransformer itemTransformer;
    private OnItemChangedListener listener;

    public interface OnItemChangedListener {
        void onCurrentItemChanged(ViewHolder viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new DiscreteScrollLayoutManager(context);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state counts, so positions passed during a drag or fling are not
                // reported.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyIfChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }
        });
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.itemTransformer = transformer;
        // Applied at once so children already on screen are scaled without waiting for a scroll;
        // after null, children keep their last scale.
        applyItemTransformation();
    }

    /**
     * Time for moving one item width with smoothScrollToPosition.
     */
    public void setItemTransitionTimeMillis(int millis) {
        layoutManager.timeForItemSettle = millis;
    }

    public void setCurrentItemChangeListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
        // Runs after the layout pass, so the listener may change the adapter.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            notifyIfChanged();
        }
    }

    private void notifyIfChanged() {
        // Null when there are no children, for example with an empty adapter.
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null)
            return;
        int position = getChildAdapterPosition(view);
        // NO_POSITION covers a view whose adapter position is not known. An unchanged position
        // sends nothing, so repeated idle and layout passes notify only once per new item.
        if (position != NO_POSITION && position != DiscreteScrollLayoutManager.currentPosition) {
            DiscreteScrollLayoutManager.currentPosition = position;
            if (listener != null) {
                listener.onCurrentItemChanged(getChildViewHolder(view), position);
            }
        }
    }

    private void applyItemTransformation() {
        if (itemTransformer == null)
            return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Offset of the child's centre from this view's centre, in child widths. With a view
            // 1000 wide and a 400-wide child at left 600, this gives (800 − 500) / 400 = 0.75.
            // Math.max(1, …) keeps a zero-width child from dividing by zero.
            float position = (child.getLeft() + child.getWidth() / 2f - center) / Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, Math.max(-1, Math.min(1, position)));
        }
    }
}
