/*
 * Draws a square ring progress indicator: a full background circle, with an arc on top of it that
 * starts at twelve o'clock and covers a share of the ring set by a percentage. onMeasure forces
 * height equal to width, onSizeChanged builds the vertical gradient, and onDraw derives the stroke
 * width from the view width and the radius divisor. Only setPercentage requests a redraw, so the
 * other setters show at the next draw.
 */
package com.zalleren.jchealth_aijiu.views.watch_2051;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;

/**
 * @desc 自定义的画圆环，根据百分比绘制的画图
 */
public class Circle2051PercentView extends View {
    private final Context contexts;
    private Paint mPaint;
    private Paint textPaint;
    private RectF rectF;
    private LinearGradient gradient;//渐变
    private int bgColor = Color.parseColor("#2001A8AE");//画笔的背景颜色
    private int progressColor =Color.parseColor("#5DC2D0");//画笔的颜色
    private int startColor =Color.parseColor("#5DC2D0");//渐变起始颜色
    private int endColor =Color.parseColor("#5DC2D0");//渐变结束颜色
    private boolean isGradient = false;
    private int progressPercent;//百分比
    /**
     * Divisor of the outer radius that gives the stroke width; init sets it to the pixel size of
     * dp_3, and it must stay nonzero or onDraw divides by zero.
     */
    private int radius;//外盘半径与画笔宽度之比
    public static final int WIDTH_RADIUS_RATIO = 8;
    public static final int MAX = 100;

    public Circle2051PercentView(Context context) {
        super(context);
        this.contexts = context;
        init();
    }

    public Circle2051PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contexts = context;
        init();
    }

    public Circle2051PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contexts = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the width for both dimensions, so the view is always square; the measure mode and
        // the height spec are ignored.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs top to bottom and is built only here, so later start or end color
        // changes appear only after a size change.
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() > 0) {
            int mRadius = getWidth() / 2 ;// 外盘半径
            // Example: a width of 300 and a radius of 6 give mRadius 150 and strokeWidth 25.
            int strokeWidth = mRadius / radius;// 外圆环画笔宽度
            // Clears any shader left from the previous draw, so the background ring uses the flat
            // bgColor.
            mPaint.setShader(null);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(bgColor);
            // 绘制外圆环
            canvas.drawCircle(mRadius, mRadius,  mRadius - strokeWidth/2, mPaint);


            if (rectF == null) {
                rectF = new RectF();
            }
            // Insets by half the stroke so the arc stays inside the view and lines up with the
            // background circle.
            rectF.set(strokeWidth/2, strokeWidth/2,
                    mRadius * 2 - strokeWidth/2, mRadius * 2 - strokeWidth/2);
            // The arc starts at -90 (the top) and sweeps percent*3.6 degrees clockwise, so 25
            // gives 90; the percentage is not clamped.
            if(isGradient){
                mPaint.setShader(gradient);
            }else{
                mPaint.setColor(progressColor);
            }
            // 绘制百分比部分
            canvas.drawArc(rectF, -90, progressPercent*3.6f, false, mPaint);
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);//空心
        mPaint.setStrokeCap(Paint.Cap.ROUND);//圆角画笔
        mPaint.setAntiAlias(true);
        radius=contexts.getResources().getDimensionPixelSize(R.dimen.dp_3);
    }

    public void setPercentage(int percentage) {
        this.progressPercent = percentage;
        invalidate();// 请求重绘
    }

    public void setRadius(int radius){
        this.radius=radius;
    }

    public void setBgColor(int c){
        this.bgColor=c;
    }

    public void setProgressColor(int c){
        this.progressColor=c;
    }

    public void setStartColor(int s){
        this.startColor=s;
    }
    public void setEndColor(int e){
        this.endColor=e;
    }


    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
