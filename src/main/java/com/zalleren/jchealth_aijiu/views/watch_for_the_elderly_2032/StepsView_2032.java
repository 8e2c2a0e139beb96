package com.zalleren.jchealth_aijiu.views.watch_for_the_elderly_2032;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;

/**
 * Step ring of the 2032 watch: a 270 degree track open at the bottom, filled up to the given angle,
 * with the step count in the middle. change() grows the arc and the count from zero.
 */
public class StepsView_2032 extends View {
    private static final int bgcolor = Color.parseColor("#ECECEC");
    private static final int stepcolor = Color.parseColor("#00A7AE");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float angle;
    private int steps;
    /**
     * 0 to 1 while change() animates.
     */
    private float fraction = 1;

    public StepsView_2032(Context context) {
        this(context, null);
    }

    public StepsView_2032(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView_2032(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_15));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_30));
    }

    /**
     * @param angle degrees of the 270 degree track to fill (values above 270 fill it all)
     * @param steps step count shown in the middle
     */
    public void change(float angle, int steps) {
        this.angle = Math.min(angle, 270);
        this.steps = steps;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0)
            return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2f - paint.getStrokeWidth();
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The track starts at 135 degrees (lower left) and ends at 45 (lower right).
        paint.setColor(bgcolor);
        canvas.drawArc(rectF, 135, 270, false, paint);
        paint.setColor(stepcolor);
        canvas.drawArc(rectF, 135, angle * fraction, false, paint);
        canvas.drawText(String.valueOf((int) (steps * fraction)), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
