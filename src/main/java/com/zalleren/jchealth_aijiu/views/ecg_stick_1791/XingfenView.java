/*
 * Draws a horizontal track image with a small thumb image placed along it by a 0–100 value, and
 * animates that value up from 0 when setValue is called. The two-argument constructor fixes the
 * geometry once: the start offset, the track width (screen width less dp_80) and the thumb width.
 * setValue runs a ValueAnimator whose updates store whole-number values through setValues and call
 * invalidate, and onDraw reads that value back through getValue to place the thumb. Both bitmaps
 * are decoded, scaled and recycled inside every onDraw call.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;

public class XingfenView extends View {

    float value;
    Bitmap seekbar = null;
    Bitmap seekbarmBitmap = null;
    Context context;
    int statrt;
    int all;
    int sekbar;

    private ValueAnimator progressAnimator;

    /**
     * This constructor leaves context null and statrt, all and sekbar at 0, so the thumb position
     * only has real sizes when the two-argument constructor is used.
     */
    public XingfenView(Context context) {
        super(context);
    }

    public XingfenView(Context thiscontext, AttributeSet attrs) {
        super(thiscontext, attrs);
        this.context = thiscontext;

        statrt = getResources().getDimensionPixelSize(R.dimen.dp_20_5);
        // Track width in pixels; onDraw maps one unit of value to all / 100 pixels.
        all = ScreenUtils.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.dp_80);

        sekbar = getResources().getDimensionPixelSize(R.dimen.dp_9);


    }

    public float getValue() {
        return value;
    }

    /**
     * Stores the value without invalidating; the animation in setValue calls this and then
     * redraws.
     */
    public void setValues(float value) {
        this.value = value;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Decoded anew on each draw and recycled at the end of the same draw, so no bitmap
        // outlives one onDraw call.
        seekbar = BitmapFactory.decodeResource(getResources(), R.mipmap.all_seekbar);

        seekbarmBitmap = Bitmap.createScaledBitmap(seekbar, getResources().getDimensionPixelSize(R.dimen.dp_9), getResources().getDimensionPixelSize(R.dimen.dp_34), false);

        if (seekbarmBitmap!=null&&seekbar!=null){
            //设置为抗锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Bitmap allview = BitmapFactory.decodeResource(getResources(), R.mipmap.allview);
            Bitmap bimapmtw = Bitmap.createScaledBitmap(allview, all, getResources().getDimensionPixelSize(R.dimen.dp_18), false);
            allview.recycle();
            canvas.drawBitmap(bimapmtw, getResources().getDimensionPixelSize(R.dimen.dp_25), getResources().getDimensionPixelSize(R.dimen.dp_12), null);


            bimapmtw.recycle();
            float cars;
            // Worked example with all = 1000 px: value 50 puts the thumb's left edge at statrt +
            // 500, value 0 at statrt + sekbar/2, and value 100 at statrt + 1000 - sekbar/2, half a
            // thumb back from the track end.
            if (0 == getValue()) {

                cars = statrt + (sekbar / 2f);
            } else if (100 == getValue()) {
                cars =
                        statrt + ((all / 100f) * getValue()) - (sekbar / 2f);
            } else {
                cars =
                        statrt + ((all / 100f) * getValue());
            }
            canvas.drawBitmap(seekbarmBitmap, cars, getResources().getDimensionPixelSize(R.dimen.dp_4), null);

            seekbar.recycle();
            seekbarmBitmap.recycle();
        }

        super.onDraw(canvas);

    }

    /**
     * Clamps only the upper end: inputs above 100 become 100, and negatives pass through. A call
     * while an animation is running cancels it, and onAnimationEnd clears progressAnimator, so the
     * call animates again from 0 over 500 ms.
     */
    public void setValue(float value) {
        if (value >= 100) {
            value = 100;
        }

        // A running animation is cancelled, and its end listener clears progressAnimator, so the
        // new value animates at once.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (progressAnimator == null) {

            progressAnimator = ValueAnimator.ofFloat(0, value);
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(animation -> {

                float cVlaue = (float) animation.getAnimatedValue();

                // intValue truncates, so the stored value steps in whole numbers and a target of
                // 57.8 ends drawn at 57; only an exact 100 reaches the 100 branch in onDraw.
                Float f = cVlaue;
                this.setValues(f.intValue());

                invalidate();

            });
            progressAnimator.start();
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (progressAnimator != null) {
                        progressAnimator = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }
}
