/*
 * Draws a weekly blood-oxygen chart with grid lines for 100 to 70, a dashed line at 94, weekday
 * labels, and one bar per day running from that day's minimum to its maximum, shown as a dot when
 * the range is 1 or less and purple below 94. setDataSourceheart converts each day's values into y
 * coordinates, stores them in a static list, and starts a one-second animation that grows the
 * bars. onDraw places the days along the axis, keeps a draggable cursor within range, highlights
 * the day under it and reports that day through the static Xylistener slot. onTouchEvent moves the
 * cursor while the finger drags and snaps it to a day centre on release. The geometry and the data
 * list are static, so every instance shares them, and init() must have run before drawing.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Oxy_weekView extends View {

    /**
     * Application context stored by the two-argument constructor; init() and onDraw read resources
     * and the screen width through it.
     */
    private static Context thiscontext;
    /**
     * lineStart and lineStop bound the grid lines horizontally, and lineStop is also the right
     * edge of the Y labels. They are static, so the most recent init() sets them for every
     * instance.
     */
    private static Float lineStart, lineStop, allX;
    private static Float start;
    /**
     * Vertical gap between grid lines, where each gap spans 10 oxygen points: grid line x+1 sits
     * at (x+1) times this value.
     */
    private static Float linecount_height;
    /**
     * Four gaps tall; a value v maps to y = dataheight - dataheight/40*(v-70). For example, with
     * dataheight 400, v=100 gives y=100 (the first grid line) and v=70 gives y=400.
     */
    private static Float dataheight;
    private static final int bg1 = Color.parseColor("#00CC26");
    private static final int errorlineColor = Color.parseColor("#FFAEAE");
    private static final int minColor = Color.parseColor("#FC30CA");
    private static final int bg2 = Color.parseColor("#bff2c9");
    private static final int minColor2 = Color.parseColor("#feacea");
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");
    int Xsize, Ysize;
    private Path ShaderPath;
    private Path linePath;
    private Paint line, textPaint, errorPaint, maxCirclePaint, backtPaint,backimgline;
    /**
     * Ordered from top to bottom so that label x sits just above grid line x+1.
     */
    private final static String[] lineYdata = {"100", "90", "80", "70"};
    String[] weekdatas;
    /**
     * Cursor x position. 0 means not yet placed, and onDraw then moves it to the last day that has
     * data.
     */
    float getbitmapleftbg;
    float lastX = 0, lastY = 0;
    /**
     * Static, so a new data set given to any instance replaces the data every instance draws.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();//所有的点
    /**
     * Set when the cursor fell on a day with a drawn bar during the current onDraw pass. When
     * false, ReadDataX reports the day instead.
     */
    boolean isbaohan = false;
    /**
     * The cursor line bitmap is drawn only once this is true.
     */
    boolean isAnimationfash=false;//动画是否已结束
    /**
     * y of the value 94, where the purple overlay on a bar begins. With dataheight 400 it is 400 -
     * 10*24 = 160.
     */
    private static Float StopX;
    /**
     * ReadData() reports no usable data, ReadData(info) reports the selected day that has a bar,
     * and ReadDataX(index) reports a day under the cursor that has no bar.
     */
    public interface Xylistener {
        void ReadData();

        void ReadData(DataChartInfo p0);

        void ReadDataX(int p0);
    }
    /**
     * One static receiver at a time. Each instance installs its own listener when attached and
     * removes it when detached.
     */
    public static Xylistener Xylistener=null;
    private Xylistener ownListener;

    /**
     * 动画相关
     */
    protected ValueAnimator animator;
    /**
     * Runs from 0 to 1 during the animation and scales each bar's top and bottom.
     */
    private float animationValue;

    public Oxy_weekView(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and runs init(), which sets up the paints and
     * geometry that onDraw and onTouchEvent use.
     */
    public Oxy_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public Oxy_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reinstalls this view's listener into the shared slot, so it again receives callbacks
        // after being re-attached.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the slot only while it still holds this view's listener, so detaching one view
        // leaves another view's listener in place.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * Builds the paints and the static geometry. Every x position derives from the screen width
     * rather than the view width.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - getResources().getDimension(R.dimen.dp_30_5);
        Ysize = getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = getResources().getDimensionPixelSize(R.dimen.sp_11);
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);
        //画文字
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sp_11));
        //低报线
        errorPaint = new Paint();
        errorPaint.setDither(true);
        errorPaint.setAntiAlias(true);
        errorPaint.setColor(errorlineColor);
        errorPaint.setStyle(Paint.Style.STROKE);
        errorPaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));//设置虚线的间隔和点的长度
        //坐标底部背景颜色设置画笔
        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));
        //画点点最大最小的画笔

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        //画竖线图片的画笔
        backimgline=new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_50_5);//每条线的距离
        dataheight = linecount_height * 4;
        // Width split into seven slots. Day i's label starts at allX/7*(i+1) - dp_16.
        allX = ScreenUtils.getScreenWidth(thiscontext) - getResources().getDimension(R.dimen.dp_59_5);
        start = getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        StopX= dataheight-dataheight/40*24;
    }

    /**
     * Index of the day last under the cursor. It keeps its old value when no day matches.
     */
    int cout = 0;

    /**
     * Replaces the shared data, records x as both the active and this view's own listener, and
     * converts every value into chart y coordinates using the mapping described on dataheight.
     */
    public void setDataSourceheart(List<DataChartInfo> moudle, Xylistener x) {
        alldata.clear();
        Xylistener=x;
        ownListener = x;
        //画点点的集合
        for (int x1 = 0; x1 < moudle.size(); x1++) {
            moudle.get(x1).setIndex(x1);
            // For example, with dataheight 400, a reading of 96 gives y = 400 - 10*26 = 140, and a
            // reading of 70 or less gives 0.
            moudle.get(x1).setY(moudle.get(x1).getData() <= 70 ? 0 : (dataheight - dataheight / 40 * (moudle.get(x1).getData() - 70)));
            // Top is 0 only when max is 70 or less, so onDraw() skips only a day with no reading
            // above 70. A minimum of 70 or less puts the bar's foot on the chart's floor.
            moudle.get(x1).setBottom(moudle.get(x1).getMax() <= 70 ? 0 : (float) (dataheight - dataheight / 40 * (Math.max(moudle.get(x1).getMin(), 70) - 70)));
            // For example, with dataheight 400, max 98 and min 92 give top 120 and bottom 180.
            moudle.get(x1).setTop(moudle.get(x1).getMax() <= 70 ? 0 : (float) (dataheight - dataheight / 40 * (moudle.get(x1).getMax() - 70)));
            moudle.get(x1).setMin(moudle.get(x1).getMin());
            moudle.get(x1).setMax(moudle.get(x1).getMax());
            alldata.add(moudle.get(x1));
        }
        // Resetting to 0 makes the next onDraw place the cursor on the last day with data.
        getbitmapleftbg = 0;
        startAnimation();
    }
    public void startAnimation() {
        animationValue = 0;
        // Cancels any running animation before starting a new one, so only one animator updates
        // animationValue at a time.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash=false;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            // Each frame redraws the view, so the bars grow over the 1000 ms duration.
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        // The listener is added after start(), but it is still in place when the animation ends.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != null) {
                    animator = null;
                }
                // From now on onDraw also draws the vertical cursor line.
                isAnimationfash=true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Does nothing until layout has given the view a height.
        if (getHeight() > 0) {
            if (alldata != null) {
                // The background is decoded, scaled to the screen width and dp_34 tall, drawn at
                // the bottom, and recycled on every draw.
                Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
                canvas.drawBitmap(scaledBitmap, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
                // 记得回收 Bitmap
                bitmap.recycle();
                scaledBitmap.recycle();
                //画Y轴数据lineYdata上前面的数据
                for (int x = 0; x < lineYdata.length; x++) {
                    // Subtracting the text width makes each label end exactly at lineStop.
                    canvas.drawText(lineYdata[x], lineStop - textPaint.measureText(lineYdata[x]),
                            ((x + 1) * (linecount_height) - getResources().getDimension(R.dimen.dp_7)), textPaint);
                }
                //每条线的灰色配置
                for (int x = 0; x < lineYdata.length; x++) {
                    canvas.drawLine(lineStart, (x + 1) * (linecount_height), lineStop, (x + 1) * (linecount_height), line);
                }
                //低血氧线
                canvas.drawLine(lineStart, ((dataheight) - dataheight / 40 * (24)), lineStop, ((dataheight) - dataheight / 40 * (24)), errorPaint);
                //低血氧线上要画的94
                canvas.drawText("94", (lineStop - textPaint.measureText("94")),
                        ((dataheight) - dataheight / 40 * (24)) - getResources().getDimension(R.dimen.dp_7), textPaint);

                //画X轴文字
                weekdatas = getResources().getStringArray(R.array.weekdatas);
                for (int i = 0; i < weekdatas.length; i++) {
                    canvas.drawText(weekdatas[i], (((allX) / 7) * (i + 1)) - getResources().getDimension(R.dimen.dp_16),
                            ((dataheight) + getResources().getDimension(R.dimen.dp_19_5)), textPaint);
                }
                //画数据点
                if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {
                    // Bars are drawn into an offscreen layer, so the later SRC_ATOP purple fill
                    // composites only against the bar just drawn, not the grid or labels.
                    int saveLayer = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                    //点线的拼接处理
                    float lastDataX = 0;
                    // This loop indexes alldata by week label and the bar loop indexes weekdatas
                    // by data entry, so the list needs exactly one entry per label.
                    for (int i = 0; i < weekdatas.length; i++) {
                        // X_DATA becomes the centre of the day's label: the label start plus half
                        // its width.
                        alldata.get(i).setX_DATA((((allX) / 7) * (i + 1))
                                - getResources().getDimension(R.dimen.dp_16)
                                + textPaint.measureText(weekdatas[i]) / 2);//重置点的位置
                        if (alldata.get(i).getData() != 0) {
                            lastDataX = alldata.get(i).getX_DATA();
                        }
                    }
                    if (getbitmapleftbg == 0) {
                        //首次绘制时定位到最后一个有数据的点
                        getbitmapleftbg = lastDataX;
                    }
                    // Rebuilt on every draw. Once this has run, lineBitmap is non-null, which lets
                    // a drag move the cursor.
                    lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy))), getResources().getDimensionPixelSize(R.dimen.dp_1), getResources().getDimensionPixelSize(R.dimen.dp_202), false);

                    for (int i = 0; i < alldata.size(); i++) {
                        //处理一下点和之间显示的长线
                        if (getbitmapleftbg != 0) {
                            // Keeps the cursor within dp_11_75 outside the first and last day
                            // centres.
                            if (getbitmapleftbg <= alldata.get(0).getX_DATA() - getResources().getDimension(R.dimen.dp_11_75)) {
                                getbitmapleftbg = alldata.get(0).getX_DATA() - getResources().getDimension(R.dimen.dp_11_75);
                            } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + getResources().getDimension(R.dimen.dp_11_75)) {
                                getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + getResources().getDimension(R.dimen.dp_11_75);
                            }
                        }
                        if(isAnimationfash){
                            //画X轴上的线图
                            canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                        }
                    }
                    // The bitmap is recycled, but the field keeps its reference, so onTouchEvent
                    // still sees it as non-null.
                    lineBitmap.recycle();
                    //画点点
                    isbaohan = false;
                    for (int i = 0; i < alldata.size(); i++) {
                        if (alldata.get(i).getTop() != null) {
                            if (alldata.get(i).getTop() > 0) {//判断最高点是否为0 为0证明是没数据的也就不显示
                                maxCirclePaint.setXfermode(null);
                                // A day is selected when the cursor lies within half of that day's
                                // label width on either side of its centre.
                                if ((alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg) && (getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2))) {//选中的点
                                    cout = i;
                                    if (Xylistener != null) {
                                        // Runs on every redraw, including each animation frame and
                                        // each drag move, so the listener is called repeatedly.
                                        Xylistener.ReadData(alldata.get(i));
                                    }
                                    // A range of 1 or less is drawn as a dot. Its centre sits dp_3
                                    // below the top, so the dot's upper edge touches the maximum.
                                    if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {//如果是同一个点的时候
                                        if (alldata.get(i).getMin() <= 94) {//代表最低血氧不高于94显示紫色
                                            maxCirclePaint.setColor(minColor);
                                        } else {
                                            maxCirclePaint.setColor(bg1);
                                        }
                                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                                    } else {
                                        maxCirclePaint.setColor(bg1);
                                        //先填充绿色
                                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - getResources().getDimension(R.dimen.dp_3),
                                                        alldata.get(i).getTop() * animationValue, alldata.get(i).getX_DATA() + getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue),
                                                getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                                        if (alldata.get(i).getMin() <= 94) {//代表最低血氧不高于94显示紫色
                                            // SRC_ATOP paints only where the bar already has
                                            // pixels, so the part from the 94 line down to the
                                            // minimum turns purple and keeps the rounded ends.
                                            maxCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                                            maxCirclePaint.setColor(minColor);
                                            canvas.drawRect(new RectF(alldata.get(i).getX_DATA() - getResources().getDimension(R.dimen.dp_3),
                                                            StopX*animationValue, alldata.get(i).getX_DATA() + getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue),
                                                    maxCirclePaint);
                                        }
                                    }
                                    isbaohan = true;
                                } else {
                                    // Days not under the cursor use the same shapes with the paler
                                    // colours.
                                    if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {//如果是同一个点的时候
                                        if (alldata.get(i).getMin() <= 94) {//代表最低血氧不高于94显示紫色
                                            maxCirclePaint.setColor(minColor2);
                                        } else {
                                            maxCirclePaint.setColor(bg2);
                                        }
                                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                                    } else {
                                        maxCirclePaint.setColor(bg2);
                                        //先填充绿色
                                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - getResources().getDimension(R.dimen.dp_3),
                                                        alldata.get(i).getTop() * animationValue, alldata.get(i).getX_DATA() + getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue),
                                                getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                                        if (alldata.get(i).getMin() <= 94) {//代表最低血氧不高于94显示紫色
                                            maxCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                                            maxCirclePaint.setColor(minColor2);
                                            canvas.drawRect(new RectF(alldata.get(i).getX_DATA() - getResources().getDimension(R.dimen.dp_3),
                                                            StopX*animationValue, alldata.get(i).getX_DATA() + getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue),
                                                    maxCirclePaint);
                                            maxCirclePaint.setXfermode(null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Composites the layer with its bars onto the canvas.
                    canvas.restoreToCount(saveLayer);
                    if (!isbaohan) {//防止线圈的时候没有点
                        for (int i = 0; i < alldata.size(); i++) {
                            // The match uses half the width of "00" around each centre, and the
                            // last matching index wins.
                            if ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg) && (getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2))) {
                                cout = i;
                            }
                        }
                        if (Xylistener != null) {
                            Xylistener.ReadDataX(cout);
                        }
                    }
                    Bitmap bitmap0 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                    Bitmap scaledBitmap0 = Bitmap.createScaledBitmap(bitmap0, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                    // The thumb is dp_58 wide and offset by dp_29, its half width, so it stays
                    // centred under the cursor at the bottom edge.
                    canvas.drawBitmap(scaledBitmap0, (getbitmapleftbg - getResources().getDimension(R.dimen.dp_29)), getHeight() - getResources().getDimension(R.dimen.dp_24), null);
                    // 记得回收 Bitmap
                    bitmap0.recycle();
                    scaledBitmap0.recycle();
                } else {
                    //如果没数据
                    if (Xylistener != null) {
                        Xylistener.ReadData();
                    }
                }
            }
        }
    }


    /**
     * Apart from being drawn, its only role is as a flag: once set, a drag may move the cursor.
     */
    Bitmap lineBitmap;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mScroller = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (lineBitmap != null) {
                    // While dragging over a drawn chart, stops the parent from taking over the
                    // gesture, and the cursor follows the finger's x.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = mScroller;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, snaps the cursor to one day centre. The first two checks do not
                // depend on i and decide on the first pass.
                if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {
                    for (int i = 0; i < alldata.size(); i++) {
                        float x = mScroller;
                        if (x >= (alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(weekdatas[weekdatas.length - 1]))) {//点大于所有集合时
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (x <= (alldata.get(0).getX_DATA() + textPaint.measureText(weekdatas[0]))) {//点击小于最小集合
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else if ((alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= x) && (x <= (alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2))) {//点击落在某个点上
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        } else if (((i + 1) <= (alldata.size() - 1)) && ((alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) < x) && (x < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i + 1])))) {
                            // The half-width terms cancel, so this compares the distances to the
                            // two centres. For example, with centres 100 and 150, x=120 gives 20 <
                            // 30 and snaps to 100.
                            if ((x - alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 - x)) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                            } else {
                                getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                            }
                            break;
                        }
                    }
                    // Redraws even when no branch matched and the cursor stayed where it was.
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * 资源释放
     */
    public void clearView() {
        if (lineBitmap != null) {
            // Setting the field to null means a drag no longer moves the cursor until the next
            // draw with data.
            lineBitmap.recycle();
            lineBitmap = null;
        }
        errorPaint.setShader(null);
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        // alldata is static, so this empties the data of every instance.
        alldata.clear();
    }
}
