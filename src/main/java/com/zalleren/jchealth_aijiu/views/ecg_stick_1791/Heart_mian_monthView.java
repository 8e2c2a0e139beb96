/*
 * Draws a chart of per-item high–low ranges as vertical bars on a five-line grid, with a draggable
 * vertical indicator and a bottom thumb that select one item. setDataSourceheart turns each
 * DataChartInfo's values into pixel y positions, stores the items in the shared static list and
 * starts a one-second animator whose value scales the bar positions in onDraw. onDraw lays out the
 * grid, labels and x positions, places and clamps the indicator, and reports the selection through
 * the static Xylistener. onTouchEvent moves the indicator while dragging and snaps it to the
 * nearest item on release.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Curve of daily highs and lows. The data list, sizes and listener are static, so every
 * instance of this view shares them. Loading data into one view replaces what all the others draw.
 */
public class Heart_mian_monthView extends View {


    /**
     * Drives the 0→1 reveal of the bars; kept so a new data load can cancel a running reveal.
     */
    protected ValueAnimator animator;
    private Paint lineCirclePaint;
    private Paint textPaint;

    private Paint backimgline;
    private Paint line;

    Bitmap lineBitmap;
    private Paint backtPaint;
    /**
     * Current animator fraction; onDraw multiplies every bar's top and bottom by it, so bars grow
     * down from y=0 into place.
     */
    private float animationValue;
    private static final int minColor = Color.parseColor("#FC3053");
    private static final int ponintColor = Color.parseColor("#40FC3053");
    private Paint maxCirclePaint, minCirclePaint;
    //坐标系颜色，文字颜色
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Grid labels from top to bottom, one per horizontal line, 30 units apart; the length 5 sets
     * dataheight.
     */
    private static final String[] lineYdata = {"150","120","90","60","30"};
    /**
     * Holds the items passed to setDataSourceheart; setDataSourceheart and onDraw write pixel
     * positions back into these items.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();


    //滑动指示线的X坐标
    float getbitmapleftbg;
    //折线的path以及渐变的path
    private Path linePath, ShaderPath;
    /**
     * Static sizes recomputed by every init call from the screen width and dimens, so the view
     * constructed last sets them for all instances.
     */
    private static Float allX, dataheight, linecount_height;
    private static Float lineStart, lineStop, start;
    private Context thiscontext;
    int Xsize, Ysize;
    float lastX = 0, lastY = 0;
    /**
     * True once any item with max>0 matched the indicator in the current onDraw pass.
     */
    boolean isbaohan = false;
    /**
     * Stays false until the reveal animator ends; the indicator line is drawn only when it is
     * true.
     */
    boolean isAnimationfash = false;

    public Heart_mian_monthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The two-argument constructor is the one that stores the context and runs init, which builds
     * the paints and sizes that onDraw and setDataSourceheart read.
     */
    public Heart_mian_monthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Heart_mian_monthView(Context context) {
        super(context);
    }

    /**
     * Puts this view's own listener back into the shared static slot when it is attached, so the
     * visible view receives selection callbacks.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    /**
     * Clears the shared listener only if it is still this view's own, so detaching one view does
     * not drop another view's listener.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    private void init() {
        this.lastX = 0;
        this.lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Right end of the grid lines; y-axis labels are right-aligned to this x.
        lineStop = (float) ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        this.line = new Paint();
        this.line.setDither(true);
        this.line.setAntiAlias(true);
        this.line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        this.line.setColor(lineColor);
        this.textPaint = new Paint();
        this.textPaint.setDither(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(textColor);
        this.textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
        this.backtPaint = new Paint();
        this.backtPaint.setDither(true);
        this.backtPaint.setAntiAlias(true);
        this.backtPaint.setStyle(Paint.Style.FILL);
        this.backtPaint.setColor(Color.parseColor("#efefef"));
        maxCirclePaint = new Paint();
        this.maxCirclePaint.setDither(true);
        this.maxCirclePaint.setAntiAlias(true);
        this.maxCirclePaint.setStyle(Paint.Style.FILL);
        this.maxCirclePaint.setColor(ponintColor);
        backimgline = new Paint();
        this.backimgline.setDither(true);
        this.backimgline.setAntiAlias(true);
        minCirclePaint = new Paint();
        this.minCirclePaint.setDither(true);
        this.minCirclePaint.setAntiAlias(true);
        this.minCirclePaint.setStyle(Paint.Style.FILL);
        this.minCirclePaint.setColor(minColor);
        lineCirclePaint = new Paint();
        this.lineCirclePaint.setDither(true);
        this.lineCirclePaint.setAntiAlias(true);
        this.lineCirclePaint.setStyle(Paint.Style.FILL);
        this.lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        //横线间距
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);

        // Five grid spacings tall, so dataheight/150 is one spacing per 30 units, matching the
        // 30-unit steps of lineYdata.
        dataheight = linecount_height * lineYdata.length;
        // Horizontal span split evenly among the items.
        allX = (float) ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_69_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_19);
        cout = 0;
    }

    /**
     * Index of the item last matched by the indicator; kept between frames, so ReadDataX may
     * report the previous index when nothing matches.
     */
    int cout = 0;

    /**
     * Also stores the listener as this view's own, so later attach and detach calls restore or
     * clear it.
     */
    public void setDataSourceheart(List<DataChartInfo> alldata_bg, Xylistener Xylistener_bg) {
        alldata.clear();
        Xylistener = Xylistener_bg;
        ownListener = Xylistener_bg;
        // Value v maps to y = dataheight − (v−30)·dataheight/150; e.g. spacing 30px gives
        // dataheight 150, so v=90 gives 90, v=150 gives 30 (top line) and v=30 gives 150 (bottom
        // line); a zero value maps to y=0.
        for (int i = 0; i < alldata_bg.size(); i++) {
            alldata_bg.get(i).setIndex(i);
            //开始画折线的y轴坐标点
            alldata_bg.get(i).setY(alldata_bg.get(i).getData() == 0 ? 0 : (dataheight - dataheight/150f*(alldata_bg.get(i).getData() - 30)));
            //获取每个点的X坐标
            alldata_bg.get(i).setX(allX / alldata_bg.size() * (i + 1));
            //最大值与最小值都为30时单独处理
            if (alldata_bg.get(i).getMax() == 30 && alldata_bg.get(i).getMin() == 30) {
                // When max and min are both 30, max−min is 0, so onDraw draws a dp_3 circle
                // centred dp_3 below this top, which rests on the baseline; this bottom value is
                // not drawn on that path.
                alldata_bg.get(i).setTop(dataheight - thiscontext.getResources().getDimension(R.dimen.dp_6));
                alldata_bg.get(i).setBottom(30f);

            } else {
                // Values at or above 150 are pinned to y=0, the top edge of the view, above the
                // first grid line.
                if (alldata_bg.get(i).getMax() >= 150) {
                    alldata_bg.get(i).setTop(0f);
                } else {
                    alldata_bg.get(i).setTop(alldata_bg.get(i).getMax() == 0 ? 0 : (float) (dataheight - dataheight/150f * (alldata_bg.get(i).getMax() - 30)));
                }

                // Minimums at or below 30, zero included, are pinned to the baseline at
                // dataheight.
                if (alldata_bg.get(i).getMin() <= 30) {
                    alldata_bg.get(i).setBottom(dataheight);
                } else {
                    alldata_bg.get(i).setBottom(alldata_bg.get(i).getMin() == 0 ? 0 : (float) (dataheight - dataheight/150f * (alldata_bg.get(i).getMin() - 30)));
                }
            }
            alldata_bg.get(i).setMin(alldata_bg.get(i).getMin());

            alldata_bg.get(i).setMax(alldata_bg.get(i).getMax());
            alldata.add(alldata_bg.get(i));
        }
        // Resetting to 0 makes the next onDraw select the last item whose data is nonzero.
        getbitmapleftbg = 0;
        startAnimation();


    }

    //开启动画的方法
    public void startAnimation() {
        animationValue = 0;
        // Cancelling an Android ValueAnimator also delivers onAnimationEnd to its listener, which
        // sets isAnimationfash true; it is reset to false after the cancel, so the indicator stays
        // hidden during the new reveal.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(0, 1);
        //添加监听器
        animator.addUpdateListener(animation -> {
            //获取当前的属性值
            animationValue = (Float) animation.getAnimatedValue();
            //刷新界面调用onDraw()
            invalidate();
        });
        //设置动画的播放时间
        animator.setDuration(1000);
        //开启动画
        animator.start();
        // Added after start, but the end callback still arrives; it marks the reveal finished so
        // onDraw starts drawing the indicator line.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (Heart_mian_monthView.this.animator != null) {
                    Heart_mian_monthView.this.animator = null;
                }
                isAnimationfash = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until the view has been laid out with a height.
        if (getHeight() <= 0 || alldata == null) {
            return;
        }
        //背景
        Bitmap backbg = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        // Decoded, scaled to the full screen width and dp_34 height, drawn along the bottom edge,
        // then recycled on every frame.
        Bitmap backbgs = Bitmap.createScaledBitmap(backbg, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(backbgs, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        backbg.recycle();
        backbgs.recycle();
        //坐标系内容
        for (int i = 0; i < lineYdata.length; i++) {
            // Each label ends at lineStop, with its baseline dp_7 above its grid line; when the
            // preference boolean (default true) is false, the label is converted with
            // Utils.centigrade2FahrenheitToint and measured in that converted form.
            canvas.drawText((SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true) ? lineYdata[i] : ("" + Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0))), (float) lineStop - (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true) ? textPaint.measureText(lineYdata[i]) : textPaint.measureText("" + Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0))), (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        //坐标系横线
        for (int i = 0; i < lineYdata.length; i++) {
            canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop, (i + 1) * linecount_height, line);
        }
        //x轴时间内容以及x轴每个点对应的坐标位置
        float Yinterval;
        // Horizontal step per item; e.g. allX 900 and 30 items give 30px, so item 0 sits at
        // start+30 and the last at start+900.
        Yinterval = allX / alldata.size();
        for (int i = 0; i < alldata.size(); i++) {
            // Items whose text is "0" get no label; one-character labels get a leading space and
            // all are shifted left by half the width of "00", so they centre roughly under their
            // point.
            if (!"0".equals(alldata.get(i).getXtext())) {
                String Xdate = alldata.get(i).getXtext().length() == 1 ? (" " + alldata.get(i).getXtext()) : alldata.get(i).getXtext();
                canvas.drawText(Xdate, start + ((i + 1) * Yinterval - textPaint.measureText("00") / 2), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
            }
        }


        // With no items, or when Utils.havavalue rejects the list, only the no-argument ReadData
        // callback fires, and no bars, indicator or thumb are drawn.
        if (alldata.size() == 0 || !Utils.havavalue(alldata)) {
            if (Xylistener != null) {
                Xylistener.ReadData();
            }
        } else {
            // Ends as the x of the last item whose data is nonzero, or 0 if there is none.
            float allyi = 0;
            for (int i = 0; i < alldata.size(); i++) {
                float Y = (start + ((i + 1) * Yinterval));
                alldata.get(i).setX_DATA(Y);
                if (alldata.get(i).getData() != 0) {
                    allyi = alldata.get(i).getX_DATA();
                }
            }
            //默认选中最后一个有数据的点
            if (getbitmapleftbg == 0) {
                getbitmapleftbg = allyi;
            }

            Bitmap bit2 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_heart)));
            // lineBitmap is assigned only on this path; onTouchEvent treats a non-null value as
            // permission to capture drags.
            lineBitmap = Bitmap.createScaledBitmap(bit2, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_150), false);
            for (int i = 0; i < alldata.size(); i++) {
                if (getbitmapleftbg != 0) {
                    // Keeps the indicator within dp_11_75 outside the first and last points; a
                    // zero position is left alone.
                    if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                        getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    }
                }
                if (isAnimationfash) {
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                }

            }
            // The pixels are released, but the field keeps its non-null reference until clearView.
            lineBitmap.recycle();
            //最大值与最小值

            isbaohan = false;
            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getMax() > 0) {
                    // Hit window is ±half the width of "00" around the point; e.g. width 14
                    // selects a point at x=200 for indicator positions 193 to 207.
                    if ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {

                        cout = i;
                        if (Xylistener != null) {
                            Xylistener.ReadData(alldata.get(i));
                        }
                        // A spread of 1 or less is drawn as a dp_3 circle hanging below top;
                        // otherwise as a dp_6-wide rounded bar from top to bottom.
                        if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                        } else {
                            // Both ends scale with animationValue; e.g. top 60 and bottom 120 are
                            // drawn from 30 to 60 at 0.5.
                            canvas.drawRoundRect(new RectF((alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3)), alldata.get(i).getTop() * animationValue, (alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3)), alldata.get(i).getBottom() * animationValue), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);

                        }
                        isbaohan = true;
                    } else {
                        // Items not under the indicator use the translucent colour; the selected
                        // one uses the opaque colour.
                        if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                        } else {
                            canvas.drawRoundRect(new RectF((alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3)), alldata.get(i).getTop() * animationValue, (alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3)), alldata.get(i).getBottom() * animationValue), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);

                        }
                    }

                }
            }
            // No item with max>0 was hit, so all items, empty ones included, are checked, and the
            // index is reported through ReadDataX.
            if (!isbaohan) {
                for (int i = 0; i < alldata.size(); i++) {
                    if ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2)) {
                        cout = i;
                    }
                }
                if (Xylistener != null) {
                    Xylistener.ReadDataX(cout);
                }
            }
            Bitmap bit = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
            Bitmap bit1 = Bitmap.createScaledBitmap(bit, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
            // dp_29 is half the dp_58 thumb width, which centres the thumb on the indicator at the
            // bottom edge.
            canvas.drawBitmap(bit1, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);

            bit.recycle();
            bit1.recycle();

        }


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        int tempX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Until a chart with values has been drawn, the parent may intercept the drag;
                // afterwards the indicator follows the finger's x.
                if (lineBitmap != null) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = tempX;
                    invalidate();
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_UP:
                // On release the indicator snaps to a point; if no branch below matches, it stays
                // at the finger's x.
                if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {

                    for (int i = 0; i < alldata.size(); i++) {
                        // The end checks use the width of item i's label, so their thresholds
                        // shift with each step of the loop.
                        if (tempX >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            //只负责处理最后面的时候tempX的值
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();

                            break;
                        }
                        if (tempX <= alldata.get(0).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();

                            break;
                        }
                        if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2) <= tempX && tempX <= (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2)) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();

                            break;
                        }
                        //让两端的特殊值处理了，这个取值就只管中间，将今后的刻度的头尾相减看看属于谁
                        if (i + 1 <= alldata.size() - 1) {
                            // Between point i's right edge and the next point, the nearer point
                            // wins; e.g. points 100 and 132 with 14px labels: x=112 gives 19
                            // against 27 and picks i, while x=120 gives 27 against 19 and picks
                            // i+1.
                            if (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < tempX && tempX < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                if ((tempX - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - tempX)) {
                                    getbitmapleftbg = alldata.get(i).getX_DATA();
                                } else {
                                    getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                }
                                break;
                            }

                        }
                    }
                    invalidate();
                }
                break;


        }
        // Every event is consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }


    /**
     * ReadData() reports that there is no value to show, ReadData(info) the item with max>0 under
     * the indicator, and ReadDataX the index found when no such item matched.
     */
    public interface Xylistener {
        void ReadData();

        void ReadData(DataChartInfo lodir);

        void ReadDataX(int X);
    }

    /**
     * This instance's listener, kept so attach can restore it into the shared static slot.
     */
    private Xylistener ownListener;
    public static Xylistener Xylistener = null;

    /**
     * Clearing the shared list empties the chart for every instance; after this lineBitmap is
     * null, so drags are no longer captured.
     */
    public void clearView() {
        if (lineBitmap != null)
        {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        minCirclePaint.setShader(null);
        lineCirclePaint.setShader(null);


        if (ShaderPath != null) {
            ShaderPath = null;
        }

        if (linePath != null) {
            linePath = null;
        }
        alldata.clear();

    }

}
