/*
 * Draws a horizontal gauge: a bar bitmap stretched to the screen width minus dp_80, and a thumb
 * bitmap placed by value on a 0 to 150 scale. setValue starts an animator whose frames store the
 * truncated value through setValues and call invalidate. onDraw decodes, scales, draws and
 * recycles both bitmaps on every frame.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

public class HeartView extends View {
    private ValueAnimator progressAnimator;
    /**
     * Left x of the scale in pixels.
     */
    int statrt;
    /**
     * Scale width in pixels; 150 units span it.
     */
    int all;
    int value;
    Bitmap seekbar=null;
    Bitmap seekbarmBitmap=null;
    /**
     * Thumb width, used to keep the thumb inside the scale at 0 and 150.
     */
    int sekbar;
    Context context;
    public HeartView(Context context) {
        this(context, null);
    }
    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        statrt=getResources().getDimensionPixelSize(R.dimen.dp_20_5);
        all= ScreenUtils.getScreenWidth(this.context) -getResources().getDimensionPixelSize(R.dimen.dp_80);
         sekbar=getResources().getDimensionPixelSize(R.dimen.dp_9);

    }
      public  int getValue(){
          return  this.value;
      }
     /**
      * Stores without redrawing; the animator's update listener calls invalidate after it.
      */
     public void  setValues(int value){
          this.value=value;
      }
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
         // Both thumb bitmaps are decoded and scaled on every draw and recycled at its end.
         seekbar=BitmapFactory.decodeResource(getResources(),R.mipmap.all_seekbar);
         seekbarmBitmap=Bitmap.createScaledBitmap(seekbar,getResources().getDimensionPixelSize(R.dimen.dp_9), getResources().getDimensionPixelSize(R.dimen.dp_34),false);
        if (seekbarmBitmap!=null&&seekbar!=null) {

            // Bitmap filtering and anti-aliasing smooth the scaled bitmaps.
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            canvas.setDrawFilter(pfd);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.allview);
            // The decoded bar is recycled once its scaled copy exists; the copy is recycled after
            // drawing.
            Bitmap bitmapr = Bitmap.createScaledBitmap(bitmap, all, getResources().getDimensionPixelSize(R.dimen.dp_18), false);
            bitmap.recycle();
            canvas.drawBitmap(bitmapr, getResources().getDimensionPixelSize(R.dimen.dp_25), getResources().getDimensionPixelSize(R.dimen.dp_12), null);
            bitmapr.recycle();
            float x = 0;
            // At 0 the thumb moves right by half its width and at 150 left by half, keeping it
            // within the scale; between, x is linear: with all 900, a value of 50 gives statrt +
            // 300.
            if (getValue()==0){
                x = statrt + sekbar/2f;

            }else if (150==getValue()){
                x = statrt + all/150f * getValue()-sekbar/2f;

            }else{
                x = statrt + all/150f * getValue();

            }
            canvas.drawBitmap(seekbarmBitmap, x,  getResources().getDimensionPixelSize(R.dimen.dp_4), null);
            seekbar.recycle();
            seekbarmBitmap.recycle();
        }
        super.onDraw(canvas);
    }

    /**
     * Values above 150 are clamped. Each call animates from 0 over 500 ms; a run still going is
     * cancelled first.
     */
    public void setValue(float value1) {
       if (value1>=150) {
           value1 = 150;
       }
        // A running animation is cancelled, and its end listener clears progressAnimator, so the
        // new value animates at once.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofFloat(0,value1);
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(animation -> {
                // The animated float is truncated, so 149.7 is stored as 149.
                setValues( Float.valueOf((float) animation.getAnimatedValue()).intValue());
                invalidate();
            });
            progressAnimator.start();
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) { }
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (progressAnimator!=null){
                        progressAnimator=null;
                    }
                }
                @Override
                public void onAnimationCancel(Animator animation) { }
                @Override
                public void onAnimationRepeat(Animator animation) { }
            });
        }
    }
}
