/*
 * A hold-to-confirm button. Pressing starts an animator that raises mProgress from 0 to 300 over
 * two seconds and sweeps a ring around a centered icon; releasing early runs a one-second animator
 * back to 0. The animators' update listeners write mProgress and invalidate the view. onDraw reads
 * mProgress to draw no ring, a partial ring over a track, or a filled disc at exactly 300. The
 * registered callback gets onFinish when full progress is reached and onCancel on an early
 * release; sizes, colors, icon and label come from the TasksCompletedView styleable.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.zalleren.jchealth_aijiu.R;

public class ProgressButton extends View {
    /**
     * The arc sweep is 360 * mProgress / 300, so a progress of 150 draws half a ring.
     */
    private final int mTotalProgress = 300;
    /**
     * Only the animator listeners write this. The overshoot interpolator can carry it briefly
     * above 300 or below 0.
     */
    private int mProgress;
    private int mCircleColor;
    private int mRingColor;
    private int mRingC3Color;
    private float mRadius;
    private float mRingRadius;
    private float mBigRingRadius;
    private float mStrokeWidth;
    private float roundwith;


    private Paint mCirclePaint;
    private Paint mRingPaint;
    private Paint mRingC3Paint;

    private Paint textpaint;

    private int mXCenter;
    private int mYCenter;

    private static final int Animatortime = 2000;

    private ValueAnimator startAnimator;
    private ValueAnimator stopAnimator;

    /**
     * Set when the fill animator first reaches full, so onFinish fires once per press; cleared
     * when each press starts.
     */
    private boolean isFinish;

    private String textvalue;
    int bgImage ;

    private ProgressButtonFinishCallback mProgressButtonFinishCallback;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
        initVariable();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Each press restarts the fill from 0, even while an earlier fill or
                        // collapse is still running.
                        startAnimationProgress(mTotalProgress);
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release at or above full, onFinish is called only if the animator has
                        // not already set isFinish. A release below 300 reverses the fill and
                        // reports onCancel. A release above 300 with isFinish already set does
                        // nothing.
                        if (mProgress >= mTotalProgress && !isFinish) {
                            if (mProgressButtonFinishCallback != null) {
                                mProgressButtonFinishCallback.onFinish();
                            }
                        } else if (mProgress != mTotalProgress && mProgress < mTotalProgress) {
                            stopAnimationProgress(mProgress);
                            if (mProgressButtonFinishCallback != null) {
                                mProgressButtonFinishCallback.onCancel();
                            }

                        }

                        break;

                }
                return false;
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by position in the styleable array, so these indices must match the
        // order of the attributes declared for TasksCompletedView. Each second argument is the
        // value used when the attribute is absent.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        textvalue = ta.getString(7);
        mRadius = ta.getDimension(2, 80);
        bgImage = ta.getResourceId(0, R.mipmap.sport_unlock);
        mStrokeWidth = ta.getDimension(6, 10);
        roundwith  = ta.getDimension(5, 10);
        mCircleColor = ta.getColor(1, 0xF0535E);
        mRingColor = ta.getColor(4, 0xCCCCCC);
        mRingC3Color = ta.getColor(3, 0xDFDFDF);
        ta.recycle();
        // The filled background circle's radius is the inner radius plus one stroke width: 80 + 10
        // = 90 with the defaults.
        mRingRadius = mRadius + mStrokeWidth;
        mBigRingRadius = mRingRadius;
    }

    private void initVariable() {
        // 实心圆
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // 圆环
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        // 圆环背景
        mRingC3Paint = new Paint();
        mRingC3Paint.setAntiAlias(true);
        mRingC3Paint.setColor(mRingC3Color);
        mRingC3Paint.setStyle(Paint.Style.STROKE);
        // The track stroke is 2 pixels thinner than the progress stroke; both are drawn on the
        // same circle of radius roundwith.
        mRingC3Paint.setStrokeWidth(mStrokeWidth -2);

        textpaint = new Paint();
        textpaint.setAntiAlias(true);
        textpaint.setColor(Color.parseColor("#575757"));
        textpaint.setStyle(Paint.Style.FILL);
        textpaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_11));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // 绘制实心圆
        canvas.drawCircle(mXCenter, mYCenter, mBigRingRadius, mCirclePaint);

        if (bgImage != 0) {
            // The icon is decoded and scaled to a dp_78 square on every draw, then recycled after
            // drawing, so no field holds a bitmap between frames.
            Bitmap Bm = BitmapFactory.decodeResource(getResources(),
                    bgImage);

            Bm = Bitmap.createScaledBitmap(Bm,
                    getResources().getDimensionPixelSize(R.dimen.dp_78),
                    getResources().getDimensionPixelSize(R.dimen.dp_78), true);
            // The filter adds anti-aliasing and bitmap filtering to everything drawn after it on
            // this canvas, which smooths the scaled icon.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(Bm, mXCenter-Bm.getWidth()/2, mYCenter-Bm.getHeight()/2, null);
            Bm.recycle();
        }

        // At exactly 300 the fill paint turns the full arc into a solid disc of radius roundwith.
        // While the overshoot keeps mProgress above 300, the else branch runs and the sweep
        // exceeds 360 degrees.
        if (mProgress == 300) {
            RectF oval = new RectF();
            oval.left = (mXCenter - roundwith);
            oval.top = (mYCenter - roundwith);
            oval.right = (mXCenter + roundwith);
            oval.bottom = (mYCenter + roundwith);
            canvas.drawArc(oval, -90F, 360F, false, mCirclePaint);
        } else if (0 < mProgress) {
            RectF oval = new RectF();
            oval.left = (mXCenter - roundwith);
            oval.top = (mYCenter - roundwith);
            oval.right = (mXCenter + roundwith);
            oval.bottom = (mYCenter + roundwith);
            // The track is drawn first and the progress arc over it. Both start at -90 degrees,
            // the top of the circle, and sweep clockwise.
            canvas.drawArc(oval, -90F, 360F, false, mRingC3Paint);
            canvas.drawArc(oval, -90F, 360F * mProgress / mTotalProgress, false, mRingPaint);

        }

        if (!TextUtils.isEmpty(textvalue)){
            // Centered by subtracting half the measured text width from the center x; the baseline
            // sits dp_26 above the bottom.
            canvas.drawText(textvalue, mXCenter-textpaint.measureText(textvalue)/2, getHeight()-getResources().getDimensionPixelSize(R.dimen.dp_26), textpaint);
        }


    }

    public void setListener(ProgressButtonFinishCallback progressButtonFinishCallback) {
        mProgressButtonFinishCallback = progressButtonFinishCallback;
    }

    private void startAnimationProgress(int endProgress) {
        isFinish = false;
        if (stopAnimator != null && stopAnimator.isRunning()) {
            stopAnimator.cancel();
        }
        // This always starts from 0, not from the current mProgress. Cancelling the stop animator
        // first keeps two listeners from writing mProgress at once.
        startAnimator = ValueAnimator.ofInt(0, endProgress);
        startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                invalidate();

                // The overshoot passes 300 before settling, so the >= test catches the first frame
                // at or above full.
                if (mProgress >= mTotalProgress && !isFinish) {
                    isFinish = true;
                    // 进度满时回调
                    if (mProgressButtonFinishCallback != null) {
                        mProgressButtonFinishCallback.onFinish();
                    }
                }
            }
        });
        startAnimator.setInterpolator(new OvershootInterpolator());
        startAnimator.setDuration(Animatortime);
        startAnimator.start();

    }

    private void stopAnimationProgress(int fromProgress) {
        if (startAnimator != null && startAnimator.isRunning()) {
            startAnimator.cancel();
        }
        // Runs in half the fill time, 1000 ms. The overshoot can push values below 0, and onDraw
        // draws no ring for those.
        stopAnimator = ValueAnimator.ofInt(fromProgress, 0);
        stopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        stopAnimator.setInterpolator(new OvershootInterpolator());
        stopAnimator.setDuration(Animatortime / 2);
        stopAnimator.start();
    }

    /**
     * onFinish is called from the fill animator or from a release. onCancel is called only on a
     * release below full progress.
     */
    public interface ProgressButtonFinishCallback {
        void onFinish();

        void onCancel();
    }

}
