/*
 * Draws a horizontal bar image with a thumb image whose x follows value on a 0–100 scale, and
 * animates the thumb to a new value. setValue runs a ValueAnimator from 0 to the target, and each
 * frame stores a whole-number value through setValues and invalidates. onDraw then decodes,
 * scales, draws and recycles both bitmaps on every pass.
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

public class PinaoView extends View {
    private ValueAnimator progressAnimator;
  Bitmap  seekbar = null;
    Bitmap seekbarmBitmap = null;
    float value;
    Context context;
    /**
     * statrt is the thumb's x at value 0, all is the bar width spanning 0–100 (screen width minus
     * dp_80), and sekbar is the thumb width.
     */
    int statrt,all,sekbar;
    public PinaoView(Context context) {
        super(context);
        this.context = context;
        statrt=getResources().getDimensionPixelSize(R.dimen.dp_20_5);
        all= ScreenUtils.getScreenWidth(this.context)-getResources().getDimensionPixelSize(R.dimen.dp_80);
        sekbar=getResources().getDimensionPixelSize(R.dimen.dp_9);
    }
    /**
     * Both constructors set the sizes that onDraw uses.
     */
    public PinaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
         this.context = context;
        statrt=getResources().getDimensionPixelSize(R.dimen.dp_20_5);
        all= ScreenUtils.getScreenWidth(this.context)-getResources().getDimensionPixelSize(R.dimen.dp_80);
        sekbar=getResources().getDimensionPixelSize(R.dimen.dp_9);
    }
    public float getValue() {
        return value;
    }
    /**
     * Stores the value without invalidating; the animation in setValue does the redraw.
     */
    public void setValues(float value) {
        this.value = value;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        seekbar= BitmapFactory.decodeResource(getResources(), R.mipmap.all_seekbar);
        //获取资源图片
        seekbarmBitmap = Bitmap.createScaledBitmap(seekbar, getResources().getDimensionPixelSize(R.dimen.dp_9),getResources().getDimensionPixelSize(R.dimen.dp_34),false);
        if(seekbarmBitmap!=null&&seekbar!=null){
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        //第一个bitmap
            Bitmap bitmap =BitmapFactory.decodeResource(getResources(),R.mipmap.allview);
            Bitmap mBitmap = Bitmap.createScaledBitmap(bitmap,all,getResources().getDimensionPixelSize(R.dimen.dp_18),false);
            bitmap.recycle();
            canvas.drawBitmap(mBitmap,getResources().getDimensionPixelSize(R.dimen.dp_25),getResources().getDimensionPixelSize(R.dimen.dp_12),null);
            mBitmap.recycle();
        //第二个bitmap移动的位置
            float left_pin = 0 == getValue() ? statrt + sekbar / 2f : (100 == getValue() ? statrt + all / 100f * getValue() - sekbar / 2f : statrt + all / 100f * getValue());
            canvas.drawBitmap(seekbarmBitmap ,left_pin,getResources().getDimensionPixelSize(R.dimen.dp_4),null);
            seekbar.recycle();
            seekbarmBitmap.recycle();
        }
        super.onDraw(canvas);
    }
    /**
     * 外部控制方法
     */
    public void setValue(float userselPosition) {
        if (userselPosition >= 100) {
            userselPosition = 100;
        }
        // A running animation is cancelled, and its end listener clears progressAnimator, so the
        // new value animates at once.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        //如果还没执行动画
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofFloat(0,
                    userselPosition);
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(animation -> {
                    // The animated float is cast to int, so 37.8 is stored as 37 and the thumb
                    // moves in whole-percent steps.
                    setValues((int) Float.valueOf((float) animation.getAnimatedValue()).floatValue());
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
