/*
 * Draws an animated segmented ring chart with a text label in its middle. setData stores the
 * values, sums them into totalNum, sets the gap angle and invalidates. startAnimation drives
 * animationValue from 0 to 1 and redraws on every frame. onDraw starts at the top (270 degrees)
 * and moves clockwise through the values, scaling each arc and each gap by animationValue. drawArc
 * paints every segment twice: a wide stroke from colors2, then a narrower stroke from colors on
 * top. The label is then drawn centred, either as one line or as a wrapped StaticLayout, depending
 * on Utils.isZh.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.Utils;

public class PieChartView extends View {

    private Context context;

    // 数据数组
    private float[] data;

    // 数据和
    private float totalNum;

    // 扇形颜色数组
    private final int[] colors = new int[]{Color.parseColor("#51FFAF"), Color.parseColor("#2DCEFF"), Color.parseColor("#FF727C"), Color.parseColor("#FFBD8C")};
    /**
     * Entry i of colors2 is the rim drawn under entry i of colors for segment i.
     */
    private final int[] colors2 = new int[]{Color.parseColor("#04B43A"), Color.parseColor("#4456FF"), Color.parseColor("#FF2534"), Color.parseColor("#FF672B")};
    // 大扇形画笔
    private Paint arcPaint;

    // 大扇形与小扇形范围
    private RectF rectf, rectf2;

     // 扇形之间的间距
     private  int SPACE_DEGREES = 6;

    // 圆环宽度
    private float cicleWidth;

    // 包裹大扇形与小扇形的边缘的宽度
    private float padding;

    /**
     * centerSize and centerColor set the size and colour of the middle label.
     */
    private int centerSize, dataSize, centerColor, dataColor;

    // 中间文字区域画笔
    private TextPaint centerPaint;

    // view宽,高
    private float measureWidth, measureHeight;

    // view中心x,y坐标
    private float centerX, centerY;

    /**
     * init falls back to an empty string, so the measuring and drawing calls in onDraw always get
     * a non-null label.
     */
    private String circletextvalue = "";

    /**
     * 动画
     */
    protected ValueAnimator animator;
    /**
     * Animation progress from 0 to 1; it stays 0 until startAnimation runs, so before then every
     * segment is drawn with a zero sweep.
     */
    private float animationValue;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    /**
     * 初始化数据
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by index into R.styleable.PieView, and each getter's second argument
        // is the default used when the attribute is absent.
        TypedArray typedarray = this.context
                .obtainStyledAttributes(attrs, R.styleable.PieView);

        centerSize = typedarray.getDimensionPixelSize(1, 100);

        dataSize = typedarray.getDimensionPixelSize(5, 200);

        cicleWidth = typedarray.getDimensionPixelSize(2, 200);

        centerColor = typedarray.getColor(0, 20);

        dataColor = typedarray.getColor(4, 20);

        circletextvalue = typedarray.getString(3) != null ? typedarray.getString(3) : "";

        // recycle hands the TypedArray back to the framework, so it must come after the last read.
        typedarray.recycle();

        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 初始化大扇形画笔
        arcPaint = new Paint();
        arcPaint.setDither(true);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 初始化内侧数据文字画笔
        centerPaint = new TextPaint();
        centerPaint.setTextSize(centerSize);
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        centerPaint.setDither(true);
        centerPaint.setStyle(Paint.Style.FILL);

        // 获取view宽高
        measureWidth = context.getResources().getDimension(R.dimen.dp_130);
        measureHeight = context.getResources().getDimension(R.dimen.dp_130);

        // 获取view中心点
        centerX = measureWidth / 2;
        centerY = measureHeight / 2;

        // 初始化扇形范围
        padding = context.getResources().getDimension(R.dimen.dp_1);
        // A stroke is centred on its oval, so the bounds are inset by half the stroke width to
        // keep the whole ring inside the square; e.g. a 130px square with a 20px width gives
        // bounds from 10 to 120.
        rectf = new RectF(cicleWidth / 2, cicleWidth / 2, measureWidth - cicleWidth / 2, measureHeight - cicleWidth / 2);
        // (cicleWidth - 2*padding)/2 + padding reduces to cicleWidth/2, so this oval matches
        // rectf, and the narrower second stroke leaves half of dp_1 of the rim colour showing on
        // each edge.
        rectf2 = new RectF((cicleWidth - padding * 2) / 2 + padding, (cicleWidth - padding * 2) / 2 + padding, measureWidth - (cicleWidth - padding * 2) / 2 - padding, measureHeight - (cicleWidth - padding * 2) / 2 - padding);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data, or before layout gives the view a height, the ring is skipped but the
        // label is still drawn.
        if (data != null && getHeight() != 0) {
            float startAngle = 270f; // 记录开始绘制角度

            // 获取扣除间距后需要绘制的总角度
            float realDegree = 360 - (count(data) <= 1 ? 0 : count(data) * SPACE_DEGREES);

            for (int i = 0; i < data.length; i++) {
                // 获取当前数据占总的百分比
                float percent = data[i] / totalNum;
                // 获取当前数据需要绘制的角度
                float sweepAngle = percent * realDegree;

                // Zero values are skipped outright and get no gap, which matches count leaving
                // them out of the gap total.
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

        if (!Utils.isZh(context)) {
            centerPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = centerPaint.getFontMetrics();
            float top = fontMetrics.top;//为基线到字体上边框的距离
            float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
            // fontMetrics.top is negative and bottom is positive, so this puts the midpoint of the
            // glyph box on the view's vertical centre.
            int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);//基线中间点的y轴计算公式
            canvas.drawText(circletextvalue, getWidth() >> 1, baseLineY, centerPaint);
        }else {
            canvas.save();
            // The StaticLayout wraps the label to the canvas width and centres each line
            // horizontally.
            StaticLayout myStaticLayout = new StaticLayout(circletextvalue, centerPaint, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            Rect r = new Rect();
            centerPaint.getTextBounds(circletextvalue,0,circletextvalue.length(),r);
            //设置文字左上角的顶点坐标，即起点
            if (Utils.isZh(context)) {
                // Shifts the layout down by half the spare height so the block of text sits
                // vertically centred.
                canvas.translate(0, (getHeight() - myStaticLayout.getHeight()) / 2f);
            }
            myStaticLayout.draw(canvas);
            // Undoes the translate so that later drawing on this canvas is not offset.
            canvas.restore();
        }
    }

    /**
     * 计算data有效数据个数
     */
    private int count(float[] data) {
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
    private void drawArc(Canvas canvas, float startAngle, float sweepAngle,
                         int pos) {

        // 绘制大扇形
        arcPaint.setStrokeWidth(cicleWidth);
        // The wide rim stroke is drawn first and the narrower fill over it, so this order decides
        // which colour shows at the edges.
        arcPaint.setColor(colors2[pos]);
        canvas.drawArc(rectf, startAngle, sweepAngle, false, arcPaint);

        // 绘制小扇形
        arcPaint.setStrokeWidth(cicleWidth - context.getResources().getDimension(R.dimen.dp_1));
        arcPaint.setColor(colors[pos]);
        canvas.drawArc(rectf2, startAngle, sweepAngle, false, arcPaint);
    }

    /**
     * 外部调用方法--设置饼状图数据
     *
     * @param data   数据数组
     * @param degree 间隙角度
     */
    public void setData(float[] data, int degree) {
        // Null or empty input returns early and keeps the previous data and gap.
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
        // The gap is capped at the pixel size of the dp_10 dimension; e.g. if that resolves to
        // 30px, a requested 40 becomes 30.
        if (degree > context.getResources().getDimensionPixelOffset(R.dimen.dp_10)) {
            SPACE_DEGREES = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        }else {
            SPACE_DEGREES = degree;
        }
        // Only requests a redraw; progress is left as it is, so without startAnimation the
        // segments keep their current animationValue scale.
        invalidate();
    }

    public void startAnimation(int duration) {
        // Cancels any running animation so that two animators never both write animationValue.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator
                .addUpdateListener(animation -> {
                    // An ofFloat animator boxes its value as a Float, which is unboxed into the
                    // progress field before redrawing.
                    animationValue = (Float) animation.getAnimatedValue();
                    invalidate();
                });
        this.animator.setDuration(duration);
        this.animator.start();
        // The listener is attached after start, and onAnimationEnd only drops the field's
        // reference once the run finishes.
        this.animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PieChartView.this.animator != null) {
                    PieChartView.this.animator = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
    }

}
