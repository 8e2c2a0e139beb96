/*
 * Draws a ring centred in the view and sized by its shorter side. setPercentage stores the value
 * and requests a redraw. onDraw paints the full background ring, then the progress arc over it,
 * then the number as text in the middle. A value of 100 or more draws a whole circle while the
 * text still shows the number given.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;

/**
 * @desc 升级/下载进度圆环：背景圆环上按百分比画进度弧，中间写百分比
 */
public class CirclePercentView extends View {
    private static final int bgColor = Color.parseColor("#2001A8AE");//背景圆环颜色
    private static final int progressColor = Color.parseColor("#5DC2D0");//进度颜色
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private int progressPercent;//百分比

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);//空心
        mPaint.setStrokeCap(Paint.Cap.ROUND);//圆角画笔
        mPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_8));
        textPaint.setColor(progressColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_20));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero before the view is laid out, so nothing is drawn then.
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0)
            return;
        // Insetting by half the stroke width keeps the stroke, which is centred on the oval,
        // inside the view. With a 200 by 300 view and an 8-pixel stroke, the oval runs from (4,
        // 54) to (196, 246).
        float half = mPaint.getStrokeWidth() / 2;
        rectF.set((getWidth() - size) / 2f + half, (getHeight() - size) / 2f + half,
                (getWidth() + size) / 2f - half, (getHeight() + size) / 2f - half);
        mPaint.setColor(bgColor);
        canvas.drawArc(rectF, 0, 360, false, mPaint);
        mPaint.setColor(progressColor);
        // Starts at 12 o'clock; 100 is a full circle.
        canvas.drawArc(rectF, -90, progressPercent * 3.6f, false, mPaint);
        // Subtracting half of ascent plus descent centres the glyphs vertically, since ascent is
        // negative and the baseline must sit below the middle.
        canvas.drawText(progressPercent + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    public void setPercentage(int percentage) {
        this.progressPercent = percentage;
        invalidate();// 请求重绘
    }
}
