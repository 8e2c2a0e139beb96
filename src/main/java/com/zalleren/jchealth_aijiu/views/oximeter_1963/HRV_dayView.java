/*
 * Draws one day's HRV readings as a 24-slot bar chart with grid lines, hour labels and a draggable
 * vertical indicator that picks one bar and reports it through a listener. setDataSourceheart
 * stores the entries, works out each bar's top from its max value and starts a one-second grow
 * animation. onDraw then places each slot on the x axis, draws the bars scaled by the animation,
 * gives the bar under the indicator the stronger palette and calls the listener. onTouchEvent
 * moves the indicator while dragging and snaps it to a bar on release, and each change triggers a
 * redraw. The data list, layout metrics, context and listener field are static, so all instances
 * of this view share them.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963;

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
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * HRV每天统计柱形图
 */
public class HRV_dayView extends View {
    /**
     * Application context stored by the two-argument constructor and used for every resource
     * lookup in init and onDraw; being static, the last instance to be constructed sets it for all
     * of them.
     */
    private static Context thiscontext;
    // 浅灰色默认坐标线的颜色
    private static final int lineColor = Color.parseColor("#15000000");
    // 底部时间字体颜色
    private static final int textColor = Color.parseColor("#666666");    //时间颜色
    // 选中柱形的颜色
    private final static int[] ponintColor1 = {
            Color.parseColor("#276DE1"),
            Color.parseColor("#00EDB8"),
            Color.parseColor("#00D62D"),
            Color.parseColor("#FFB018")};

    // 未选中柱形的颜色
    private final static int[] ponintColor2 = {
            Color.parseColor("#A9C5F3"),
            Color.parseColor("#99F8E3"),
            Color.parseColor("#BFF9D2"),
            Color.parseColor("#FFE3AE")};

    /**
     * A bar's top is drawn at top + (dataheight - top) * animationValue, so 1 keeps the bar flat
     * on the baseline and 0 shows its full height; with top 60 and baseline 185, a value of 0.5
     * draws the top at 122.5.
     */
    private float animationValue;           // 动画剩余比例（1到0）
    private Paint line;                     //坐标线画笔
    private Paint line_data;
    private Path ShaderPath;
    private Path linePath;
    private Paint textPaint;                    //横坐标值画笔
    private Paint backtPaint;                    //底色画笔
    private Paint minCirclePaint;
    private Paint maxCirclePaint;
    private Paint lineCirclePaint;
    private Paint backimgline;
    /**
     * Horizontal extent of the grid lines; static, so each init call overwrites it for every
     * instance.
     */
    private static Float lineStart;        //x轴 开始坐标
    private static Float lineStop;        //x轴 结束坐标
    /**
     * Left edge of slot 0; the label for slot i sits at start + i * allX / 24.
     */
    private static Float start;            // 第一个时间点的X轴坐标
    /**
     * Spacing between the five grid lines; the fifth line lies at dataheight, which is the bars'
     * baseline.
     */
    private static Float linecount_height;
    private static Float allX;
    private static Float dataheight;        //y轴总高度
    /**
     * X position of the indicator; 0 means not yet placed, so the next draw with data moves it
     * onto the last non-zero bar.
     */
    float getbitmapleftbg;//指示图片左边bar的距离
    float lastX = 0, lastY = 0;
    protected ValueAnimator animator;
    /**
     * Set during each draw when some bar lies under the indicator; if it stays false the listener
     * receives null.
     */
    boolean isbaohan = false;
    /**
     * Becomes true only when the grow animation ends; the indicator line bitmap is drawn only
     * while it is true.
     */
    boolean isAnimationfash = false;
    /**
     * Scaled indicator-line image from the last draw with data; dragging in onTouchEvent moves the
     * indicator only while this is non-null, and clearView sets it back to null.
     */
    Bitmap lineBitmap;
    /**
     * Index of the slot under the indicator; it keeps its previous value when the indicator is
     * over no slot.
     */
    int cout = 0;
    public HRV_dayView(Context context) {
        super(context);
    }
    /**
     * Only this constructor stores the context and runs init, which creates the paints and layout
     * metrics that onDraw uses.
     */
    public HRV_dayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }
    public HRV_dayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Builds the paints and reads the layout metrics from dimension resources and the screen
     * width.
     */
    private void init() {
        lastX = 0;
        lastY = 0;

        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // The right end of the grid stops dp_30_5 short of the screen edge, while the left end
        // starts at dp_29.
        lineStop = (ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5));//x轴 结束坐标
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);        //设置画笔为实心效果
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));


        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);        //设置画笔为实心效果
        backtPaint.setColor(Color.parseColor("#efefef"));

        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);

        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);

        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_37);
        // 125 units of HRV fill this full height, i.e. five grid spacings.
        dataheight = linecount_height * 5;

        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Width left for the 24 slots after a margin of start on each side; for example, a 1080
        // screen with start 87 gives allX 906 and slots 37.75 wide.
        allX = ScreenUtils.getScreenWidth(thiscontext) - start * 2;

        cout = 0;
    }

    /**
     * Static list shared by all instances; it holds the same DataChartInfo objects the caller
     * passed in, not copies, and is emptied by setDataSourceheart and clearView.
     */
    private final static List<DataChartInfo> alldata = new ArrayList<>();

    /**
     * Callbacks fired from onDraw on every redraw: the no-argument form when there is nothing to
     * show, the entry form with the selected bar or null, and the int form with the slot index
     * under the indicator.
     */
    public interface Xylistener {
        void ReadData();

        void ReadData(DataChartInfo datas);

        void ReadData(int datas);

    }

    /**
     * Static, so whichever instance assigned it last receives the callbacks during any instance's
     * onDraw.
     */
    public static Xylistener Xylistener = null;

    /**
     * This instance's own listener, used to restore or release the shared static field on attach
     * and detach.
     */
    private Xylistener ownXylistener;

    /**
     * Replaces the shared data, writes each entry's index and bar top into the caller's objects,
     * resets the indicator and restarts the grow animation.
     */
    public void setDataSourceheart(List<DataChartInfo> alldata_old, Xylistener xylistener) {
        alldata.clear();
        this.Xylistener = xylistener;
        ownXylistener = xylistener;
        for (int i = 0; i < alldata_old.size(); i++) {
            alldata_old.get(i).setIndex(i);        //标记一下，这个是第几个数据
            alldata_old.get(i).setMax(alldata_old.get(i).getMax());
            // The top is dataheight scaled down by max/125, with max capped at 125; e.g. with
            // dataheight 185 and max 50, top = 185 - 1.48 * 50 = 111, and max 200 gives top 0, the
            // top of the chart; max 0 also gives 0, but onDraw skips bars whose max is 0.
            alldata_old.get(i).setTop(alldata_old.get(i).getMax() == 0 ? 0 : (float) (dataheight.floatValue() -    //计算出Y轴高度
                    (dataheight / 125f) * (alldata_old.get(i).getMax() > 125 ? 125 : alldata_old.get(i).getMax()))
            );
            // The entry itself is added, so the index and top written above are also visible to
            // the caller.
            alldata.add(alldata_old.get(i));
        }

        // Clearing the indicator makes the next draw place it on the last non-zero bar.
        getbitmapleftbg = 0;
        startAnimation();
    }

    /**
     * Group currently being filled by Getdata.
     */
    protected static List<DataChartInfo> datas;

    /**
     * Result of Getdata; the same list is cleared and refilled on each call, so a later call
     * overwrites what an earlier caller received.
     */
    protected static List<List<DataChartInfo>> getdata = new ArrayList<>();

    /**
     * Index of the last entry with a non-zero getDataer value, used to measure gaps between
     * readings.
     */
    protected static int newdata = 0;

    protected static boolean fast = false;

    /**
     * Splits the list into runs of entries whose getDataer value is non-zero, starting a new run
     * when two such entries are more than 30 positions apart; e.g. non-zero entries at 0, 5 and 40
     * give groups [0, 5] and [40], because 40 - 5 = 35.
     */
    protected static List<List<DataChartInfo>> Getdata(List<DataChartInfo> list) {
        getdata.clear();
        fast = false;
        datas = null;
        for (int i = 0; i < list.size(); i++) {
            // datas was reset to null above, so this branch runs only for i = 0; a non-empty list
            // therefore always yields a first group, which stays empty when every value is zero,
            // and an empty list yields no groups.
            if (com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas == null) {
                com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas = new ArrayList<>();
                getdata.add(com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas);
            }
            // Zero entries are never added; they only widen the gap to the next non-zero entry.
            if (list.get(i).getDataer() != 0) {
                if (fast == false) {
                    fast = true;
                    com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas.add(list.get(i));
                    newdata = i;
                } else {
                    // A gap of exactly 30 still continues the current run.
                    if ((i - newdata) <= 30) {
                        com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas.add(list.get(i));
                        newdata = i;
                    } else {
                        // Starts a new group for this entry and records it as the reference for
                        // the next gap.
                        newdata = i;
                        com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas = new ArrayList<>();
                        getdata.add(com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas);
                        com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView.datas.add(list.get(i));
                    }
                }
            }
        }
        return getdata;
    }

    /**
     * One label per hourly slot, where empty strings leave a slot unlabelled; onDraw reads only
     * the first 24 entries.
     */
    private final static String[] lineXdata = {"00", "", "", "03", "", "", "06", "", "", "09", "", "", "12", "", "", "15", "", "", "18", "", "", "21", "", "23", ""};

    /**
     * Restarts the bar-grow animation from the baseline; each animation frame invalidates the
     * view.
     */
    public void startAnimation() {
        animationValue = 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset after the cancel above, because cancelling a running ValueAnimator calls
        // onAnimationEnd on its listener, which would otherwise leave this flag true.
        isAnimationfash = false;
        // Runs from 1 to 0 so animationValue is the share of height still to grow.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        // When the animation ends, the field is cleared and the indicator line is allowed to draw.
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Dropping the finished animator means the next startAnimation has nothing to
                // cancel.
                if (HRV_dayView.this.animator != null) {
                    HRV_dayView.this.animator = null;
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
    /**
     * Restores this view's listener into the shared field if no other instance has set one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Xylistener == null) {
            Xylistener = ownXylistener;
        }
    }

    /**
     * Clears the shared listener only if it is this view's own, so another instance's listener is
     * kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownXylistener) {
            Xylistener = null;
        }
    }
    int Xsize;
    int Ysize;
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has been laid out with a height.
        if (getHeight() > 0) {
            if (alldata != null) {
                //背景
                Bitmap bottombg = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
                // The bottom strip is scaled to the screen width and dp_34 tall, drawn at the
                // view's bottom edge and recycled on every draw.
                Bitmap Bottombg = Bitmap.createScaledBitmap(bottombg, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
                canvas.drawBitmap(Bottombg, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
                // 回收bitmap
                bottombg.recycle();
                Bottombg.recycle();
                //绘制横坐标轴直线
                for (int i = 0; i < 5; i++) {
                    // The lines lie at 1 to 5 times linecount_height, the last one being the bar
                    // baseline.
                    canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop, linecount_height * (i + 1), line);// 画线
                }
                //绘制横坐标值
                for (int i = 0; i < 24; i++) {
                    // Labels sit dp_19_5 below the baseline.
                    canvas.drawText(lineXdata[i], start + i * (allX / 24), (dataheight.floatValue() + thiscontext.getResources().getDimension(R.dimen.dp_19_5)), textPaint);
                }
                if (alldata != null && alldata.size() != 0 && Utils.havavalue_fortype(alldata)) {
                    //计算每个数据的X坐标，记录最后一个有值数据的X坐标
                    float x = 0;

                    for (int i = 0; i < alldata.size(); i++) {
                        // The bar centre is the label's left edge plus half the width of "00",
                        // centring each bar under a two-digit label; e.g. slot 3 with start 87,
                        // slot width 37.75 and "00" 20 wide gives 87 + 113.25 + 10 = 210.25.
                        alldata.get(i).setX_DATA((start + (i * (allX / 24)) + (textPaint.measureText("00") / 2)));
                        if (alldata.get(i).getMax() != 0) {
                            x = alldata.get(i).getX_DATA();
                        }
                    }
                    //markerview
                    if (getbitmapleftbg == 0 && x != 0) {
                        getbitmapleftbg = x;
                    }

                    /*背景线*/
                    Bitmap linebg = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_hrv)));
                    // The indicator line is dp_1 wide and dp_185 tall and is drawn at the top of
                    // the view.
                    lineBitmap = Bitmap.createScaledBitmap(linebg, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_185), true);

                    for (int i = 0; i < alldata.size(); i++) {
                        if (getbitmapleftbg != 0) {
                            // Keeps the indicator within one "00" width beyond the first and last
                            // bar centres; e.g. with the first centre at 97 and a width of 20 it
                            // never goes left of 77.
                            if (getbitmapleftbg <= alldata.get(0).getX_DATA() - textPaint.measureText("00")) {
                                getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00");
                            } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00")) {
                                getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00");
                            }
                        }
                        // The line appears only after the bars have finished growing.
                        if (isAnimationfash) {
                            canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                        }
                    }
                    linebg.recycle();
                    lineBitmap.recycle();
                    isbaohan = false;
                    for (int i = 0; i < alldata.size(); i++) {//绘制数据柱形图
                        // Bars are drawn only for entries with a non-zero max and a computed top.
                        if (alldata.get(i).getTop() != null && alldata.get(i).getMax() != 0) {
                            // A bar counts as selected when the indicator lies within half a "00"
                            // width of its centre; the listener receives each such entry.
                            if (alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {
                                if (Xylistener != null) {
                                    Xylistener.ReadData(alldata.get(i));
                                }

                                // Colour bands are 101 and above, 61–100, 31–60 and everything
                                // else, so a max of 45 takes index 2; the unselected branch below
                                // uses the same bands on the paler palette.
                                if (alldata.get(i).getMax() >= 101) {
                                    minCirclePaint.setColor(ponintColor1[0]);
                                } else if (alldata.get(i).getMax() < 101 && alldata.get(i).getMax() >= 61) {
                                    minCirclePaint.setColor(ponintColor1[1]);
                                } else if ((alldata.get(i).getMax() >= 31 && alldata.get(i).getMax() <= 60)) {
                                    minCirclePaint.setColor(ponintColor1[2]);
                                } else {
                                    minCirclePaint.setColor(ponintColor1[3]);
                                }
                                // The bar is 2 * dp_3 wide, centred on X_DATA, runs from the
                                // animated top down to the baseline and has corners of radius
                                // dp_3.
                                canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3),
                                                alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue,
                                                alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3),
                                                dataheight.floatValue()),
                                        thiscontext.getResources().getDimension(R.dimen.dp_3),
                                        thiscontext.getResources().getDimension(R.dimen.dp_3),
                                        minCirclePaint);
                                isbaohan = true;

                            } else {
                                if (alldata.get(i).getMax() >= 101) {
                                    maxCirclePaint.setColor(ponintColor2[0]);
                                } else if (alldata.get(i).getMax() < 101 && alldata.get(i).getMax() >= 61) {
                                    maxCirclePaint.setColor(ponintColor2[1]);
                                } else if ((alldata.get(i).getMax() >= 31 && alldata.get(i).getMax() <= 60)) {
                                    maxCirclePaint.setColor(ponintColor2[2]);
                                } else {
                                    maxCirclePaint.setColor(ponintColor2[3]);
                                }
                                canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3),
                                                alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue,
                                                alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3),
                                                dataheight.floatValue()),
                                        thiscontext.getResources().getDimension(R.dimen.dp_3),
                                        thiscontext.getResources().getDimension(R.dimen.dp_3),
                                        maxCirclePaint);
                            }
                        }
                    }
                    // Null tells the listener that the indicator currently rests on no bar.
                    if (!isbaohan) {
                        if (Xylistener != null) {
                            Xylistener.ReadData(null);
                        }
                    }
                    //记录指示线所在的数据下标
                    for (int i = 0; i < alldata.size(); i++) {
                        // Unlike the bar loop, this also matches zero slots, and the last match
                        // wins.
                        if (alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {
                            cout = i;
                        }
                    }

                    // Sent on every draw with data, after any entry callback.
                    if (Xylistener != null) {
                        Xylistener.ReadData(cout);
                    }
                    Bitmap top = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                    Bitmap Top = Bitmap.createScaledBitmap(top, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                    // The thumb image is 58 wide and drawn 29 to the left of the indicator, so it
                    // is centred on it along the bottom edge.
                    canvas.drawBitmap(Top, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                    // 回收bitmap
                    top.recycle();
                    Top.recycle();
                } else {
                    // With no usable data only the background, grid and labels are drawn, and the
                    // listener gets the no-argument callback.
                    if (Xylistener != null) {
                        Xylistener.ReadData();
                    }
                }

            }
        }
    }

    /**
     * Always returns true, so this view consumes the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch x is truncated to whole pixels before being compared with bar centres.
        int index = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (lineBitmap != null) {
                    // Stops a scrolling parent from taking over a horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The indicator follows the finger directly; the next onDraw keeps it within
                    // the bar range.
                    getbitmapleftbg = index;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);

                }
                break;
            case MotionEvent.ACTION_UP:
                //滑动抬起,移动距离最近的数据点
                if (alldata != null && alldata.size() != 0 && Utils.havavalue_fortype(alldata)) {
                    for (int i = 0; i < alldata.size(); i++) {
                        // Past the last centre plus the width of slot i's label text, the
                        // indicator snaps to the last bar.
                        if (index >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (index <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else if (alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= index && index <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        } else if (i + 1 <= alldata.size() - 1) {
                            // Otherwise a release between bar i and bar i + 1 goes to one of the
                            // two.
                            if (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < index && index < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                // The left side is index - X_i + w_i/2 and the right side is
                                // X_{i+1} + w_{i+1}/2 - index; e.g. centres 100 and 140, widths 20
                                // and index 118 give 28 against 32, so bar i is chosen.
                                if ((index - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - index)) {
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
        return true;
    }
    /**
     * Releases the indicator bitmap, paint shaders and paths, and empties the shared data list,
     * which clears the chart for every instance; the next draw shows only the grid and fires the
     * no-argument callback.
     */
    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle(); // 回收位图
            lineBitmap = null; // 将引用置为 null
        }
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        line_data.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        // alldata is shared, so this also removes the data shown by any other instance.
        alldata.clear();
    }
}
