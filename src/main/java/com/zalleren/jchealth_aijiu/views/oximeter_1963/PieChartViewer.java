/*
 * Draws an animated segmented ring from integer values, with no centre text. setData stores the
 * values, their sum and the capped gap angle. startAnimation runs animationValue from 0 to 1 and
 * redraws on each frame. onDraw starts at the top (270 degrees) and gives each non-zero value its
 * share of the circle left after the gaps. drawArc strokes each segment twice with the same entry
 * of colors, once wide and once slightly narrower on matching bounds.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;

public class PieChartViewer extends View {
    //闭环颜色
    private final int[] colors = new int[]{Color.parseColor("#008FF0"), Color.parseColor("#0DCA6B"), Color.parseColor("#FFD130"), Color.parseColor("#FF8830"), Color.parseColor("#FF3355"),};
    /**
     * Default gap in degrees after each drawn segment; setData replaces it.
     */
    private int SPACE_DEGREES = 6;
    private float cicleWidth;
    private Context context;
    private float padding;
    private RectF rectf, rectf2; // 大扇形与小扇形范围
    private float measureWidth, measureHeight; // view宽,高
    private float centerX, centerY; // view中心x,y坐标
    private float totalNum; // 数据和
    private Paint arcPaint; // 大扇形画笔
    private String circletextvalue = "";
    private int centerSize, dataSize, centerColor, dataColor;
    private int[] data; // 数据数组
    /**
     * 动画
     */
    protected ValueAnimator animator;
    /**
     * Progress stays 0 until startAnimation runs, so until then every segment has a zero sweep.
     */
    private float animationValue;


    public PieChartViewer(Context context) {
        this(context, null);
    }

    public PieChartViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartViewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by index into R.styleable.PieView, with each getter's second
        // argument as the default.
        TypedArray typedarray = this.context.obtainStyledAttributes(attrs, R.styleable.PieView);

        centerSize = typedarray.getDimensionPixelSize(1, 100);

        dataSize = typedarray.getDimensionPixelSize(5, 200);

        cicleWidth = typedarray.getDimensionPixelSize(2, 200);

        centerColor = typedarray.getColor(0, 20);

        dataColor = typedarray.getColor(4, 20);

        circletextvalue = typedarray.getString(3);

        typedarray.recycle();

        initPaint();
    }

    private void initPaint() {
        // 初始化大扇形画笔
        arcPaint = new Paint();
        arcPaint.setDither(true);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 获取view宽高
        measureWidth = context.getResources().getDimension(R.dimen.dp_130);
        measureHeight = context.getResources().getDimension(R.dimen.dp_130);

        // 获取view中心点
        centerX = measureWidth / 2;
        centerY = measureHeight / 2;

        // 初始化扇形范围
        padding = context.getResources().getDimension(R.dimen.dp_1);
        rectf = new RectF(cicleWidth / 2, cicleWidth / 2, measureWidth - cicleWidth / 2, measureHeight - cicleWidth / 2);
        // This expression reduces to the same bounds as rectf, so the narrower second stroke is
        // centred on the first one.
        rectf2 = new RectF((cicleWidth - padding * 2) / 2 + padding, (cicleWidth - padding * 2) / 2 + padding, measureWidth - (cicleWidth - padding * 2) / 2 - padding, measureHeight - (cicleWidth - padding * 2) / 2 - padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returns before drawing anything when there is no data or the view has no height yet.
        if (data == null || getHeight() == 0) {
            return;
        }
        float startAngle = 270f; // 记录开始绘制角度

        // 获取扣除间距后需要绘制的总角度
        float realDegree = 360 - (count(data) <= 1 ? 0 : count(data) * SPACE_DEGREES);

        for (int i = 0; i < data.length; i++) {
            // 获取当前数据占总的百分比
            float percent = data[i] / totalNum;
            // 获取当前数据需要绘制的角度
            float sweepAngle = percent * realDegree;

            // Zero values are skipped and get no gap, which matches count leaving them out.
            if (0 == sweepAngle) { // 角度为0时不绘制
                continue;
            }

            // 考虑动画效果
            float currentAngle = sweepAngle * animationValue;
            float currentAngleSpace = SPACE_DEGREES * animationValue;

            // 绘制当前扇形
            drawArc(canvas, startAngle, currentAngle, i);

            // 记录前一个结束角度
            startAngle += currentAngle + currentAngleSpace;
        }

    }

    /**
     * Counts the non-zero entries, which decides whether any gaps are taken out of the circle.
     */
    private int count(int[] data) {
        int i = 0;
        for (int j = 0; j < data.length; j++) {
            if (0 != data[j]) {
                i++;
            }
        }
        return i;
    }

    /**
     * 绘制图形
     *
     * @param canvas     画布
     * @param startAngle 开始角度
     * @param sweepAngle 绘制角度
     * @param pos        颜色值索引
     */
    private void drawArc(Canvas canvas, float startAngle, float sweepAngle, int pos) {
        // 绘制大扇形
        arcPaint.setStrokeWidth(cicleWidth);
        arcPaint.setColor(colors[pos]);
        canvas.drawArc(rectf, startAngle, sweepAngle, false, arcPaint);

        // 绘制小扇形
        arcPaint.setStrokeWidth(cicleWidth - context.getResources().getDimension(R.dimen.dp_1));
        // Both strokes use the same colour, so the two passes read as one band.
        arcPaint.setColor(colors[pos]);
        canvas.drawArc(rectf2, startAngle, sweepAngle, false, arcPaint);
    }

    /**
     * 外部调用方法--设置饼状图数据
     *
     * @param data   数据数组
     * @param degree 间隙角度
     */
    public void setData(int[] data, int degree) {
        // Null or empty input is ignored and the previous data stays in place.
        if (null == data || 0 == data.length) {
            return;
        }
        // The sum is reset before adding, so repeated calls do not accumulate.
        totalNum = 0f;
        this.data = data;
        for (int i = 0; i < data.length; i++) {
            if (0 != data[i]) {
                totalNum += data[i];
            }
        }
            // The gap is capped at the pixel size of the dp_10 dimension, whatever degree the
            // caller asks for.
            if (degree > context.getResources().getDimensionPixelOffset(R.dimen.dp_10)) {
                SPACE_DEGREES = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            }else {
                SPACE_DEGREES = degree;
            }
        // Only requests a redraw at the current progress; it does not restart the animation.
        invalidate();
    }

    public void startAnimation(int duration) {
        // Cancels a running animation so that only one animator updates animationValue.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator
                .addUpdateListener(animation -> {
                    animationValue = (Float) animation.getAnimatedValue();
                    invalidate();
                });
        this.animator.setDuration(duration);
        this.animator.start();
        // The listener is added after start, and its end callback only clears the stored
        // reference.
        this.animator
                .addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PieChartViewer.this.animator != null) {
                            PieChartViewer.this.animator = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                });
    }

}
