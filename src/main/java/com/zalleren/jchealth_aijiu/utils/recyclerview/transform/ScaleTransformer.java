package com.zalleren.jchealth_aijiu.utils.recyclerview.transform;

import android.view.View;

/**
 * Shrinks the items of a DiscreteScrollView as they move away from the centre: full size at the
 * centre, MIN_SCALE one item width or more away.
 */
public class ScaleTransformer {
    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.8f;

    private ScaleTransformer() {
    }

    /**
     * @param position distance of the item's centre from the view's centre, in item widths,
     *                 clamped to -1..1
     */
    public void transformItem(View item, float position) {
        float scale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * Math.abs(position);
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        public ScaleTransformer build() {
            return new ScaleTransformer();
        }
    }
}
