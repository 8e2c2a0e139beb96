/*
 * Draws a horizontal bar image with a thumb image placed along it by a value from 0 to 100, and
 * animates the thumb from 0 to a new value. setValue runs a ValueAnimator whose updates store the
 * current whole-number value through setValues and call invalidate, and onDraw turns that stored
 * value into the thumb's x position. Track geometry comes from dimension resources and the screen
 * width, read once in the two-argument constructor.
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

public class BianyiView extends View {
    private ValueAnimator progressAnimator;
    long value;
    Bitmap seekbar = null;
    Bitmap seekbarmBitmap = null;
    Context context;
    /**
     * Left x of the track in pixels, the origin for every thumb position.
     */
    int statrt;
    /**
     * Track width in pixels: the screen width minus dp_80, not the view's measured width; the bar
     * image is also scaled to this width.
     */
    int all;
    /**
     * Thumb width in pixels, used to pull the thumb inward at the values 0 and 100.
     */
    int sekbar;
    public BianyiView(Context context) {
        super(context);
    }

    public BianyiView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        statrt = getResources().getDimensionPixelSize(R.dimen.dp_20_5);
        all = ScreenUtils.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.dp_80);
        sekbar = getResources().getDimensionPixelSize(R.dimen.dp_9);

    }

    public long getValue() {
        return value;
    }

    public void setValues(long value) {
        this.value = value;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Both thumb bitmaps are decoded and scaled on every draw and recycled at its end, so
        // nothing is kept between frames.
        seekbar = BitmapFactory.decodeResource(getResources(), R.mipmap.all_seekbar);
        seekbarmBitmap = Bitmap.createScaledBitmap(seekbar,getResources().getDimensionPixelSize(R.dimen.dp_9),getResources().getDimensionPixelSize(R.dimen.dp_34),false);
        if (seekbarmBitmap != null&&seekbar != null){
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.allview_bianyi);
            Bitmap bitmap = Bitmap.createScaledBitmap(mBitmap,all,getResources().getDimensionPixelSize(R.dimen.dp_18),false);
            mBitmap.recycle();
            canvas.drawBitmap(bitmap, getResources().getDimensionPixelSize(R.dimen.dp_25), getResources().getDimensionPixelSize(R.dimen.dp_12), null);
            bitmap.recycle();
            float seek_X = 0;
            // With all = 900: value 50 gives statrt + 450; value 0 gives statrt + sekbar/2; value
            // 100 gives statrt + 900 − sekbar/2, so the thumb is pulled back from the track end.
            if (0==getValue()){
                seek_X = statrt + (sekbar/2F);
            }else if (100==getValue()) {
                seek_X = statrt + (all/100f)*getValue() - (sekbar/2F);
            }else {
                seek_X = statrt + (all/100f)*getValue();
            }
            canvas.drawBitmap(seekbarmBitmap, seek_X, getResources().getDimensionPixelSize(R.dimen.dp_4), null);
            seekbar.recycle();
            seekbarmBitmap.recycle();
        }
        super.onDraw(canvas);
    }
    public void setValue(float value) {

        // Values above 100 are cut to 100 so the thumb stops at the track end.
        if (value>=100){
            value = 100;
        }
        // A call made while an animation is running cancels it first. The animator is set back to
        // null when the animation ends.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (progressAnimator==null){
            // Each call animates from 0, not from the currently shown value, and takes 500 ms.
            progressAnimator = ValueAnimator.ofFloat(0,value);
            //设置整个动画的时长
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(animation -> {
                // The animated float is truncated to a whole number before the redraw, so 37.8 is
                // stored as 37.
                setValues(Float.valueOf((float) (animation.getAnimatedValue())).intValue());
                invalidate();
            });
            //动画开始
            progressAnimator.start();
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (progressAnimator !=null){
                        progressAnimator=null;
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
