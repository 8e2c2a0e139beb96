/*
 * Draws a weekly sleep chart: seven stacked bars of sleep-stage segments over three grid lines,
 * weekday labels, and a draggable vertical selection line with a thumb image at the bottom.
 * setDataSourceheart turns seven days of Sleepfordata into DataChartInfo items with a column x and
 * a bar top, then starts a one-second grow animation that drives onDraw. onDraw places each bar at
 * the centre of its weekday label and works out which day the selection line covers. onTouchEvent
 * moves and snaps that line. The static Xylistener hears about the covered day. Geometry, the data
 * list, the context and the listener are static, so every instance of this view shares them.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 睡眠图表（周）
 */
public class Sleep_weekView extends View {

    /**
     * Vertical spacing between the grid lines, in pixels; line k (1 to 3) is drawn at k times this
     * value.
     */
    private static Float linecount_height;//横线高度
    /**
     * Baseline of all bars and the height bars scale into, equal to three grid spacings, so bars
     * stand on the third line.
     */
    private static Float dataheight;//数据绘图区域高度
    private Paint line, textPaint, maxCirclePaint, backtPaint, backimgline;//画笔
    /**
     * Left and right x ends of the horizontal grid lines.
     */
    private static Float lineStart;
    private static Float lineStop;
    /**
     * Chart width split into seven columns; day i's label is placed from allX / 7 * (i + 1).
     */
    private static Float allX;
    private static Float start;
    float lastX = 0;
    float lastY = 0;
    private static final int lineColor = Color.parseColor("#15000000");//横线颜色
    private static final int textColor = Color.parseColor("#666666");//底部文字颜色

    private static Context thiscontext;
    private Path linePath;
    private Path ShaderPath;
    protected ValueAnimator animator;//动画
    private float animationValue;//动画控制
    /**
     * One item per weekday, built by setDataSourceheart; top 0 marks a day with no bar. Being
     * static, it is replaced or cleared for all instances at once.
     */
    private static List<DataChartInfo> alldata; //数据源
    float top = 0;
    /**
     * Set during a draw when the selection line falls on a drawn bar; if it stays false, ReadDataX
     * is sent instead of ReadData.
     */
    boolean isbaohan = false;
    /**
     * Becomes true on the first drag and false again on new data; until then no selection line is
     * drawn, no bar is highlighted and no listener callback fires except the no-data one.
     */
    boolean calback=false;
    /**
     * True once the grow animation has ended; the selection line bitmap is drawn only then.
     */
    boolean isAnimationfash=false;
    /**
     * Index of the last day found under the selection line.
     */
    int cout=0;
    /**
     * Running top, pixels per sleep unit and running bottom while stacking one bar's segments;
     * reset for each day.
     */
    float topnew = 0;
    float dataheightnew = 0;
    float bottomnew = 0;

    /**
     * Highlight colours; segment index 0 uses [3], 1 uses [2], 2 uses [0], 3 uses [1], and 4 uses
     * [4], which also fills bars drawn as a single colour.
     */
    private static final int[] selectclect ={
            Color.parseColor("#FCD53A"),
            Color.parseColor("#FC7B3A"),
            Color.parseColor("#CD47EE"),
            Color.parseColor("#9031EF"),
            Color.parseColor("#00DEBC")
    };
    /**
     * Pale counterparts of selectclect, in the same order, for days not under the selection line.
     */
    private static final int[] unselectclect ={
            Color.parseColor("#FEEEB0"),
            Color.parseColor("#FECAB0"),
            Color.parseColor("#EBB5F8"),
            Color.parseColor("#D3ADF9"),
            Color.parseColor("#CCF8F2")
            };
    /**
     * Scaled selection-line image; onTouchEvent only starts a drag once this is non-null, that is
     * after a draw with data.
     */
    Bitmap lineBitmap;
    String[] weekdatas;
    /**
     * Callbacks from onDraw: ReadData(item) for the bar under the selection line, ReadDataX(i)
     * when the line is over a day without a bar, ReadData() when no day has a bar.
     */
    public interface Xylistener {
        void ReadData(DataChartInfo item);

        void ReadDataX(int i);

        void ReadData();
    }

    /**
     * Static setter, so one listener serves every instance.
     */
    public static void setXylistener(Xylistener temp) {
        Xylistener = temp;
    }
    public static Sleep_weekView.Xylistener Xylistener = null;
    private Sleep_weekView.Xylistener detachedListener;

    public Sleep_weekView(Context context) {
        super(context);

    }

    /**
     * Inflation constructor: stores the application context and computes all geometry and paints
     * through init.
     */
    public Sleep_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public Sleep_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts back the listener parked on detach, unless another listener was set while detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Xylistener == null && detachedListener != null) {
            Xylistener = detachedListener;
        }
        detachedListener = null;
    }

    /**
     * Parks the static listener, so a view that is off screen stops receiving callbacks until it
     * is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener != null) {
            detachedListener = Xylistener;
            Xylistener = null;
        }
    }

    /**
     * 控件中所有的初始化参数都在这里搞
     */
    private void init() {

        lastX = 0;
        lastY = 0;

        // Grid lines run from dp_29 to screen width minus dp_30_5, based on screen width, not view
        // width.
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);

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
        textPaint.setTextAlign(Paint.Align.LEFT);   //设置文字左对齐
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(Color.RED);

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_60_5);
        // With linecount_height of 60.5 px, bars grow upward from y = 181.5.
        dataheight = linecount_height * 3;//绘图高度(第三条横线)
        // Column span is screen width minus dp_59_5; the seventh label starts near allX minus
        // dp_16.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout=0;

    }

    /**
     * 外部传递进来的数据信息，主要是为了将数据根据绘图区域转换为实际的像素绘图位置
     *
     * @param alllistdata 数据源
     */
    public void setDataSourceheart(List<List<List<Sleepfordata>>> alllistdata) {
        // Expects at least seven entries, one list of lists per weekday; index i becomes day i.
        alldata = new ArrayList<>();
        // New data hides the selection line and stops callbacks until the user drags again.
        calback=false;
        int max;
        // Shared maximum used so all seven bars share one scale.
        max = Utils.GetSleepMax(alllistdata);
        for (int i = 0; i < 7; i++) {
            DataChartInfo item = new DataChartInfo();
            int value = 0;

            // An empty day keeps a count of 0, which later gives it a top of 0 and no bar.
            if (alllistdata.get(i).size() > 0) {
                value = Utils.GetSleepCount(alllistdata.get(i));
            }
            item.setIndex(i);
            item.setMin(value);
            item.setX(allX / 7 * ((i + 1)));
            item.setLists(alllistdata.get(i));
            // Scale to max + 10, so the tallest bar stops short of the top. Example: dataheight
            // 300, max 490, value 490 gives 300 - 300 / 500 * 490 = 6.
            float slop_Y = value != 0 ? dataheight - ((dataheight / (max + 10)) * value) : 0;
            item.setTop(slop_Y);
            alldata.add(item);
        }
        // Zero makes the next onDraw move the selection line to the last day that has a bar.
        getbitmapleftbg=0F;

        startAnimation();//1f~0
    }

    /**
     * 动画
     */
    public void startAnimation() {

        // The animated value runs from 1 to 0; onDraw places each bar top at top + (dataheight -
        // top) * animationValue, so 1 means flat at the baseline and 0 means full height.
        animationValue = 0;
        // Cancel any running animation so two animators never write animationValue at once.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Cleared after the cancel, because a cancelled animator's listener also receives
        // onAnimationEnd and would otherwise set it back to true.
        isAnimationfash=false;
        animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Each update frame calls invalidate, so bars grow over one second.
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != null) {
                    animator = null;

                }
                // Lets onDraw start drawing the selection line.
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
    /**
     * Label text sizes in pixels, taken from sp_11 in init.
     */
    int Xsize, Ysize;

    /**
     * 绘制视图
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing until the view has been laid out and data has been set.
        if (getHeight() > 0) {
            if (alldata == null) {
                return;
            }
            // Bottom strip image scaled to screen width by dp_34 and pinned to the view's bottom
            // edge; both bitmaps are recycled once drawn.
            Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
            Bitmap newbi = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
            canvas.drawBitmap(newbi, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);

            bitmap.recycle();
            newbi.recycle();

            //画横线
            for (int i = 0; i < 3; i++) {

                canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop, linecount_height * (i + 1), line);

            }

            weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
            //画下方的星期文字
            for (int i = 0; i < weekdatas.length; i++) {
                // Labels start dp_16 left of the column position and sit dp_19_5 below the bar
                // baseline.
                float x = allX / 7 * ((i + 1)) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                canvas.drawText(weekdatas[i], x, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);

            }
            // Bars, selection and thumb are drawn only when at least one day has a bar; otherwise
            // the listener gets the no-argument ReadData.
            if (alldata!=null&&alldata.size()!=0 && Utils.havavalue_fortop(alldata)) {
                //计算每天柱子的横坐标，选中线默认放在最后一个有数据的柱子上
                float getbitmapheight=0;
                for (int i = 0; i < weekdatas.length; i++) {
                    float x = allX / 7 * ((i + 1)) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                    // X_DATA is the label's centre; bars, hit tests and snapping all use it.
                    alldata.get(i).setX_DATA(x + textPaint.measureText(weekdatas[i]) / 2);//在此处加上一半字的宽度
                    // Ends at the centre of the last day with a nonzero top, the default selection
                    // position.
                    if (alldata.get(i).getTop()!=0){
                        getbitmapheight=alldata.get(i).getX_DATA();
                    }
                }
                // Only applies after new data reset the position to zero, so a position set by
                // dragging is kept.
                if (getbitmapleftbg==0){
                    getbitmapleftbg=getbitmapheight;
                }
                lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_temp))),
                        thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);

                for (int i = 0; i < alldata.size(); i++) {
                    if (getbitmapleftbg != 0) {
                        // Clamp the line to within dp_11_75 outside the first and last label
                        // centres, so a drag past either end stays near the chart.
                        if (getbitmapleftbg <= (alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75))) {
                            getbitmapleftbg = (alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75));
                        } else if (getbitmapleftbg >= (alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75))) {
                            getbitmapleftbg = (alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75));
                        }
                    }
                    // The line shows only after the grow animation ends and after a drag has
                    // happened.
                    if (isAnimationfash&&calback)
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                }
                lineBitmap.recycle();

                isbaohan = false;
                for (int i = 0; i < alldata.size(); i++) {
                    topnew = 0;
                    dataheightnew = 0;
                    bottomnew = 0;
                    // Only days with a nonzero count get a positive top, so the division by getMin
                    // below never divides by zero.
                    if (alldata.get(i).getTop() > 0) {
                        // When true the bar is one solid colour from index 4; otherwise it is
                        // split into stage segments.
                        boolean laessthennine= Utils.isAllLingXing(alldata.get(i).getLists());

                        if (!laessthennine) {
                            topnew = (alldata.get(i).getTop());
                            // Pixels per sleep unit. Example: dataheight 300, top 60, min 480
                            // gives 0.5, so a segment count of 120 is 60 px tall.
                            dataheightnew = (float) ((dataheight - topnew) / alldata.get(i).getMin());
                        }

                        boolean selected = false;
                        // A bar counts as selected when the line lies within half a label width of
                        // its centre; this is checked on every frame, so the listener can hear the
                        // same day many times.
                        if (calback&&alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i])/2 <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i])/2)) {
                            selected = true;
                            cout = i;
                            if (Xylistener != null&&calback)
                                Xylistener.ReadData(alldata.get(i));
                            isbaohan = true;

                        }
                        if (laessthennine){
                            maxCirclePaint.setColor(selected ? selectclect[4] : unselectclect[4]);
                        }else {
                            maxCirclePaint.setColor(Color.WHITE);
                        }

                        // Each bar gets its own layer so the SRC_IN segments below only mix with
                        // that bar's rounded shape.
                        int sc = canvas.saveLayer(0 , 0 , getWidth() , getHeight() , maxCirclePaint , 31);

                        //画出背景底
                        maxCirclePaint.setXfermode(null);

                        // Rounded bar dp_8 wide with corner radius dp_4, from the animated top
                        // down to the baseline; it acts as the mask for the segments.
                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4),
                                        (alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue),
                                alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), (float) (dataheight)),
                                thiscontext.getResources().getDimension(R.dimen.dp_4),thiscontext.getResources().getDimension(R.dimen.dp_4)
                               ,
                                maxCirclePaint);
                        if (!laessthennine){
                        // SRC_IN keeps segment pixels only where the rounded bar is already drawn.
                        // The segments are drawn at full height, but they show rounded corners and
                        // grow with the animated bar.
                        maxCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                        // Segments are stacked top down in the order this list gives them; each
                        // one's getIndex picks its colour.
                        List<Sleepfordata> newsleepdata_list = Utils.GetNewSleep(alldata.get(i).getLists());
                        for (int j = 0; j < newsleepdata_list.size(); j++) {
                            switch (newsleepdata_list.get(j).getIndex()) {
                                case 0:
                                    maxCirclePaint.setColor(calback?alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i])/2 <= getbitmapleftbg && getbitmapleftbg<=alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i])/2?selectclect[3]:unselectclect[3]:unselectclect[3]);
                                    break;
                                case 1:
                                    maxCirclePaint.setColor(calback?alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i])/2 <= getbitmapleftbg && getbitmapleftbg<=alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i])/2?selectclect[2]:unselectclect[2]:unselectclect[2]);
                                    break;
                                case 2:
                                    maxCirclePaint.setColor(calback?alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i])/2 <= getbitmapleftbg && getbitmapleftbg<=alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i])/2?selectclect[0]:unselectclect[0]:unselectclect[0]);
                                    break;
                                case 3:
                                    maxCirclePaint.setColor(calback?alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i])/2 <= getbitmapleftbg && getbitmapleftbg<=alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i])/2?selectclect[1]:unselectclect[1]:unselectclect[1]);
                                    break;
                                case 4:
                                    maxCirclePaint.setColor(calback?alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i])/2 <= getbitmapleftbg && getbitmapleftbg<=alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i])/2?selectclect[4]:unselectclect[4]:unselectclect[4]);
                                    break;

                            }
                            // A segment's height is its count times the per-unit height; the next
                            // segment starts at this bottom.
                            bottomnew = (topnew) + dataheightnew * newsleepdata_list.get(j).getCount();
                            canvas.drawRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4),
                                            topnew, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), bottomnew),
                                                maxCirclePaint);

                            topnew = bottomnew;
                        }//end for
                        // Reset so the next bar's rounded base is drawn normally.
                        maxCirclePaint.setXfermode(null);
                        }

                        // Merges this bar's layer back onto the canvas.
                        canvas.restoreToCount(sc);

                    }

                }//end for

                // The line is over a day with no bar, so the day index is reported through
                // ReadDataX.
                if (!isbaohan) {
                    for (int i = 0; i < alldata.size(); i++) {
                        if (alldata.get(i).getX_DATA() -textPaint.measureText(weekdatas[i])/2  <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA()+textPaint.measureText(weekdatas[i]) / 2) {
                            if (Xylistener != null&&calback)
                                Xylistener.ReadDataX(i);
                            break;

                        }
                    }

                }

                // Thumb image dp_58 wide, shifted left by dp_29 so its centre sits on the
                // selection line.
                Bitmap newbotom = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                Bitmap bottom_bi = Bitmap.createScaledBitmap(newbotom, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                canvas.drawBitmap(bottom_bi,getbitmapleftbg-thiscontext.getResources().getDimension(R.dimen.dp_29),getHeight()-thiscontext.getResources().getDimension(R.dimen.dp_24),null);
                newbotom.recycle();
                bottom_bi.recycle();

            }else{
                if (Xylistener != null)
                    Xylistener.ReadData();
            }

        }
    }
    /**
     * X position of the selection line, in pixels; 0 means not yet placed for the current data.
     */
    float getbitmapleftbg;

    @Override//拖动或点击图表，移动选中线
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps ACTION_DOWN and receives the following MOVE and
        // UP events.
        boolean evenState = true;
        int x = (int) event.getX();
        switch (event.getAction()) {
            // On release, snap the line to a day's label centre.
            case MotionEvent.ACTION_UP:
                if (alldata!=null&&alldata.size()!=0&&Utils.havavalue_fortop(alldata)) {
                    for (int i = 0; i < alldata.size(); i++) {
                        // Past the last centre plus a full label width snaps to the last day;
                        // before the first centre plus a full width snaps to the first. These
                        // checks do not depend on i, so they decide on the first pass.
                        if (x >= (alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText(weekdatas[weekdatas.length-1]))) {
                            getbitmapleftbg = alldata.get(alldata.size()-1).getX_DATA();
                            break;
                        } else  if (x <= (alldata.get(0).getX_DATA()+textPaint.measureText(weekdatas[0]))) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        }
                      else if(alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= x && x <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {//在此点击的误差范围
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        }else if (i + 1 <= alldata.size() - 1 && alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < x && x < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i+1])) {
                      // In the gap between two days, pick the nearer centre. Example: centres 100
                      // and 180 with x = 150 gives distances 50 and 30, so day i + 1 wins.
                      if(x - alldata.get(i).getX_DATA() < alldata.get(i + 1).getX_DATA() - x){

                              getbitmapleftbg = alldata.get(i).getX_DATA() ;

                          }
                      else {
                              getbitmapleftbg = alldata.get(i + 1).getX_DATA() ;

                          }
                            break;
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is only possible once a data draw has created lineBitmap.
                if(lineBitmap!=null) {
                    // Stops a scrolling parent from taking the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                    // The first drag turns on line drawing, highlighting and listener callbacks.
                    calback=true;
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return evenState;
    }

    /**
     * Releases drawing state. Nulling lineBitmap disables dragging, and clearing the static list
     * makes onDraw return early for every instance until new data arrives.
     */
    public void clearView(){
        if (lineBitmap!=null){
            lineBitmap.recycle();
            lineBitmap=null;
        }
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath !=null){
            ShaderPath =null;
        }
        if (linePath !=null){
            linePath =null;
        }
        if (alldata!=null){
            alldata.clear();
            alldata=null;
        }

    }
}
