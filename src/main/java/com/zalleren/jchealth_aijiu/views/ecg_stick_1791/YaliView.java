/*
 * Draws a horizontal progress bar: a track bitmap stretched to a width derived from the screen,
 * and a thumb bitmap placed along it by value, taken as 0 to 100. setValue starts a 500 ms
 * animation whose update listener writes each truncated frame value through setValues and
 * invalidates, so onDraw moves the thumb on every frame. Both bitmaps are decoded and recycled
 * inside each onDraw, so no bitmap is kept between frames.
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

public class YaliView extends View {

    /**
     * Non-null only while an animation is in flight; setValue creates a new one only when this is
     * null.
     */
    private ValueAnimator progressAnimator;
    Bitmap seekbar = null;
    /**
     * Thumb position in percent, read by onDraw; setValues stores it without clamping or
     * redrawing.
     */
    long value;
    Bitmap seekbarmBitmap = null;
    Context context;

    public long getValue() {
        return value;
    }

    public void setValues(long value) {
        this.value = value;
    }

    public YaliView(Context context) {
        super(context);
    }

    /**
     * The geometry fields below are filled only here; with the one-argument constructor they stay
     * 0.
     */
    public YaliView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        statrt=getResources().getDimensionPixelSize(R.dimen.dp_20_5);
        all=ScreenUtils.getScreenWidth(context)-getResources().getDimensionPixelSize(R.dimen.dp_80);
        sekbar=getResources().getDimensionPixelSize(R.dimen.dp_9);
    }
    int statrt;//进度条从x轴开始位置
    int all;//进度条全长度
    int sekbar;//进度条本身长度

    @Override
    protected void onDraw(Canvas canvas) {
        seekbar = BitmapFactory.decodeResource(getResources(), R.mipmap.all_seekbar);
        seekbarmBitmap = Bitmap.createScaledBitmap(seekbar,getResources().getDimensionPixelSize(R.dimen.dp_9),getResources().getDimensionPixelSize(R.dimen.dp_34),false);
        if (seekbarmBitmap!=null&&seekbar!=null){
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(pfd);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.allview);
            // The track is stretched to all pixels wide and drawn at a fixed dp_25 left offset, so
            // where its right end falls depends on screen width.
            Bitmap resizeBitmap  = Bitmap.createScaledBitmap(bitmap, all, getResources().getDimensionPixelSize(R.dimen.dp_18), false);
            bitmap.recycle();
            canvas.drawBitmap(resizeBitmap,getResources().getDimensionPixelSize(R.dimen.dp_25),getResources().getDimensionPixelSize(R.dimen.dp_12), null);//进度条一样大
            resizeBitmap.recycle();
            float   start;
            // Value 0 shifts the thumb right by half its width and 100 shifts it left by half, so
            // it stays on the track; other values are linear. With statrt 41, all 1000 and sekbar
            // 18, value 0 gives x 50, 50 gives 541 and 100 gives 1032.
            if (0==getValue()){
                start=  statrt+sekbar/2f;
            }else if(100==getValue()){
                start=  statrt+((all)/100f)*getValue()-sekbar/2f;
            }else {
                start=  statrt+((all)/100f)*getValue();
            }
            canvas.drawBitmap(seekbarmBitmap,start, getResources().getDimensionPixelSize(R.dimen.dp_4), null);
            // Recycled right after drawing because onDraw decodes fresh copies on every call.
            seekbar.recycle();
            seekbarmBitmap.recycle();
        }
        super.onDraw(canvas);
    }
    /**
     * Animates from 0 up to value over 500 ms. Values above 100 are clamped to 100; values below 0
     * are not. A call while an animation runs cancels it first; its onAnimationEnd clears
     * progressAnimator.
     */
    public void setValue(float value){
        if (value>=100){
            value=100f;
        }
        // A running animation is cancelled, and its end listener clears progressAnimator, so the
        // new value animates at once.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (progressAnimator==null){
            progressAnimator= ValueAnimator.ofFloat(0f, value);
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // getAnimatedValue is a float and intValue truncates, so 72.9 stores 72; the
                    // final frame stores the clamped target.
                    setValues(Float.valueOf((float) animation.getAnimatedValue()).intValue());
                    invalidate();
                }
            });
            progressAnimator.start();
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (progressAnimator!=null){
                        progressAnimator=null;
                    }
                }
                @Override
                public void onAnimationCancel(Animator animator) {

                }
                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }
}
