/*
 * Draws a monthly sleep bar chart in which each column's height follows a sleep count and its body
 * is split into coloured stage segments. setDataSourceheart turns nested sleep lists into
 * DataChartInfo columns with precomputed tops, then startAnimation runs a one-second ValueAnimator
 * whose value onDraw uses to grow the bars up from the baseline. onDraw paints the bottom strip,
 * three gridlines, x labels, the columns and a draggable thumb whose x is held in getbitmapleftbg.
 * onTouchEvent moves the thumb while dragging, snaps it to a column on release, and turns on
 * highlighting and the static Xylistener callbacks. Layout values live in static fields that only
 * the two-argument constructor fills through init.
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

public class Sleep_monthView extends View {
    private Paint backimgline, line, textPaint, backtPaint, maxCirclePaint;
    /**
     * Application context stored by the two-argument constructor; every resource lookup in init
     * and onDraw goes through it.
     */
    private static Context thiscontext;
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");
    float lastX = 0f;
    float lastY = 0f;
    Bitmap lineBitmap;
    int Xsize, Ysize;
    private Path ShaderPath, linePath;
    /**
     * Shared layout values: start and lineStart are the dp_29 left margin, allX is the width split
     * among columns, linecount_height is the gridline spacing and dataheight is the bar baseline
     * y.
     */
    private static Float start, allX, linecount_height, dataheight, lineStart, lineStop;
    /**
     * X-axis label entries; their count sets column spacing, and onDraw draws nothing while this
     * is null.
     */
    private static List<DataChartInfo> dataer;
    /**
     * Stage colour table: onDraw maps segment index 0→[3], 1→[2], 2→[0], 3→[1], 4→[4];
     * unselectclect uses the same order for columns not under the thumb.
     */
    private static final int[] selectclect = new int[]{Color.parseColor("#FCD53A"), Color.parseColor("#FC7B3A"), Color.parseColor("#CD47EE"), Color.parseColor("#9031EF"), Color.parseColor("#00DEBC")};
    private static final int[] unselectclect = new int[]{Color.parseColor("#FEEEB0"), Color.parseColor("#FECAB0"), Color.parseColor("#EBB5F8"), Color.parseColor("#D3ADF9"), Color.parseColor("#CCF8F2")};

    /**
     * One entry per column, rebuilt by setDataSourceheart; being static, it is shared by every
     * instance.
     */
    private static List<DataChartInfo> alldata = new ArrayList<>();

    public Sleep_monthView(Context context) {
        super(context);
    }

    public Sleep_monthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thiscontext = context.getApplicationContext();
        init();

    }

    public Sleep_monthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, restore the listener stashed at detach unless another one was set while
        // detached.
        if (Xylistener == null && detachedListener != null) {
            Xylistener = detachedListener;
        }
        detachedListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener != null) {
            // Stash and clear the static listener so onDraw raises no callbacks while the view is
            // off-window.
            detachedListener = Xylistener;
            Xylistener = null;
        }
    }

    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Gridlines end dp_30_5 before the screen's right edge; the width comes from the screen,
        // not from this view.
        lineStop = (float) (ScreenUtils.getScreenWidth(thiscontext)) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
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

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_60_5);
        // Gridlines sit at 1, 2 and 3 times linecount_height, so bars stand on the third line.
        dataheight = (linecount_height * 3);
        allX = (float) (ScreenUtils.getScreenWidth(thiscontext)) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
    }

    /**
     * Static, so a listener set here is seen by every instance of the view.
     */
    public static Xylistener Xylistener = null;
    private Xylistener detachedListener;

    public static void setXylistener(Xylistener Xylistener) {
        Sleep_monthView.Xylistener = Xylistener;
    }

    /**
     * ReadData() reports that no column has a value, ReadData(info) reports the column with a bar
     * under the thumb, and ReadDataX(i) gives the index when the thumb is over a column without a
     * bar.
     */
    public interface Xylistener {
        void ReadData();

        void ReadData(DataChartInfo info);

        void ReadDataX(int x);
    }

    public void setDataSourceheart(List<List<List<Sleepfordata>>> dataListY, List<DataChartInfo> dataListX) {
        this.dataer = dataListX;
        // Clearing calback makes a new data set draw unselected, with no line or callbacks, until
        // the user drags again.
        calback = false;
        alldata = new ArrayList<>();
        // Largest sleep count over all columns; adding 10 to it below leaves headroom above the
        // tallest bar.
        int allnewsize = Utils.GetSleepMax(dataListY);
        for (int i = 0; i < dataListY.size(); i++) {
            DataChartInfo Allvalue = new DataChartInfo();
            int allvalueXY = 0;
            if (dataListY.get(i).size() > 0) {
                allvalueXY = Utils.GetSleepCount(dataListY.get(i));
            }

            Allvalue.setIndex(i);
            Allvalue.setMin(allvalueXY);
            // Provisional x without the left margin; onDraw stores the drawn centre separately in
            // X_DATA.
            Allvalue.setX(allX / dataListY.size() * (i + 1));
            Allvalue.setLists(dataListY.get(i));
            // Example: linecount_height 60 px gives dataheight 180; with allnewsize 50 and a count
            // of 30, top = 180 − 180/60×30 = 90. A count of 0 gives top 0, which onDraw treats as
            // no bar.
            Allvalue.setTop(allvalueXY == 0 ? 0 : (dataheight - dataheight / (allnewsize + 10) * allvalueXY));
            alldata.add(Allvalue);
        }
        // Zero tells the next onDraw to place the thumb on the last column that has a bar.
        getbitmapleftbg = 0;
        startAnimation();
    }

    protected android.animation.ValueAnimator animator;
    private float animationValue;// 通过该变量改变柱子的位置，“生长”出柱子
    private boolean isAnimationfash = false;

    public void startAnimation() {
        animationValue=0;
        if (animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        isAnimationfash = false;
        // Runs from 1 to 0, so the drawn top, top + (dataheight − top) × animationValue, starts at
        // the baseline and rises to the real top.
        this.animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        this.animator.setDuration(1000);// 设置时间
        this.animator.start();
        // onAnimationEnd sets isAnimationfash, which onDraw needs before it draws the vertical
        // line.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != animator) {
                    animator = null;
                }
                isAnimationfash = true;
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
        // Draws only after layout and once both data lists are set; every pass decodes and scales
        // its bitmaps again.
        if (getHeight() > 0 && alldata != null && dataer != null) {
            Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
            canvas.drawBitmap(scaledBitmap, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
            bitmap.recycle();
            scaledBitmap.recycle();
            //----------绘制坐标轴----------------------------
            for (int i = 0; i < 3; i++) {
                canvas.drawLine(lineStart, linecount_height * (1 + i), lineStop, linecount_height * (1 + i), line);
            }
            // Column i is centred at start + (i + 1) × xfenge; for example allX 300 px over 30
            // entries gives 10 px steps.
            float xfenge = allX / dataer.size();
            for (int i = 0; i < dataer.size(); i++) {
                // Labels of "0" are skipped and one-character labels are padded, so "7" shows as
                // "07", centred by the width of "00".
                if (!"0".equals(dataer.get(i).getXtext())) {
                    canvas.drawText((dataer.get(i).getXtext().length() == 1 ? ("0" + dataer.get(i).getXtext()) : dataer.get(i).getXtext()),
                            start + (i + 1) * xfenge - textPaint.measureText("00") / 2, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                }
            }
            // With no rows, or rows that Utils.havavalue_fortop rejects, the else branch only
            // reports ReadData().
            if (alldata.size() != 0 && Utils.havavalue_fortop(alldata)) {
                // x position of the last column that has a value
                float bas = 0;
                // Records each column's drawn centre and keeps in bas the centre of the last
                // column whose top is non-zero.
                for (int i = 0; i < alldata.size(); i++) {
                    alldata.get(i).setX_DATA(start + xfenge * (i + 1));
                    if (alldata.get(i).getTop().floatValue() != 0) {
                        bas = alldata.get(i).getX_DATA().floatValue();
                    }
                }
                // Only the first draw after new data picks the thumb position; later draws keep
                // the dragged value.
                if (getbitmapleftbg == 0) {
                    getbitmapleftbg = bas;
                }
                lineBitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_temp)));
                lineBitmap = Bitmap.createScaledBitmap(lineBitmap, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
                // Clamps the thumb between the first centre minus half of "00" and the last centre
                // plus that half, and draws the vertical line only once the grow animation has
                // ended and the user has dragged.
                for (int i = 0; i < alldata.size(); i++) {
                    if (getbitmapleftbg != 0) {
                        if (getbitmapleftbg <= alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2.0f) {
                            getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2.0f;
                        } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2.0f) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2.0f;
                        }
                    }
                    if (isAnimationfash) {
                        if (calback) {
                            canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                        }
                    }
                }
                lineBitmap.recycle();
                float topnew = 0, dataheightnew = 0, bottomnew = 0;
                // Set when the thumb lands on a column that has a bar, so the fallback below can
                // report bar-less columns.
                isbaohan = false;
                for (int x = 0; x < alldata.size(); x++) {
                    topnew = 0;
                    dataheightnew = 0;
                    bottomnew = 0;
                    if (alldata.get(x).getTop() > 0) {
                        // Columns that Utils.isAllLingXing accepts are drawn as one rounded bar in
                        // colour slot 4; the rest are split into segments.
                        boolean alllingxing = Utils.isAllLingXing(alldata.get(x).getLists());
                        if (!alllingxing) {
                            topnew = (float) alldata.get(x).getTop();
                            // Pixels per count unit: with top 90, baseline 180 and a count of 30,
                            // each unit is 3 px tall.
                            dataheightnew = (float) ((dataheight - topnew) / alldata.get(x).getMin());
                        }
                        if (calback) {
                            // A column counts as selected when the thumb lies within half the
                            // width of "00" of its centre; ReadData(info) then fires on every
                            // redraw in that state.
                            if (((float) alldata.get(x).getX_DATA() - textPaint.measureText("00") / 2.0f <= getbitmapleftbg) && (getbitmapleftbg <= (float) alldata.get(x).getX_DATA() + textPaint.measureText("00") / 2.0f)) {
                                if (Xylistener != null && calback) {
                                    Xylistener.ReadData(alldata.get(x));
                                }
                                isbaohan = true;
                                if (alllingxing) {
                                    maxCirclePaint.setColor(selectclect[4]);
                                } else {
                                    // White base for segmented columns; the SRC_IN segments below
                                    // paint over it.
                                    maxCirclePaint.setColor(Color.WHITE);
                                }
                            } else {
                                if (alllingxing) {
                                    maxCirclePaint.setColor(unselectclect[4]);
                                } else {
                                    maxCirclePaint.setColor(Color.WHITE);
                                }
                            }
                        } else {
                            if (alllingxing) {
                                maxCirclePaint.setColor(unselectclect[4]);
                            } else {
                                maxCirclePaint.setColor(Color.WHITE);
                            }
                        }
                        // An offscreen layer makes the rounded bar act as a mask: segments drawn
                        // with SRC_IN cover only its pixels, so they take its rounded corners and
                        // animated height, and restoreToCount blends the layer back.
                        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), maxCirclePaint, Canvas.ALL_SAVE_FLAG);
                        maxCirclePaint.setXfermode(null);
                        // Bar is 2 × dp_4 wide around the centre, with an animated top, bottom on
                        // the baseline and corner radius dp_4.
                        canvas.drawRoundRect(new RectF((float) alldata.get(x).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), (float) alldata.get(x).getTop() + ((dataheight - (float) alldata.get(x).getTop()) * animationValue), (float) alldata.get(x).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                        if (!alllingxing) {
                            maxCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            // Segments are stacked top-down in the order Utils.GetNewSleep returns
                            // them, each with a stage index and a count.
                            List<Sleepfordata> bb = Utils.GetNewSleep(alldata.get(x).getLists());
                            int size = bb.size();
                            for (int y = 0; y < size; y++) {
                                int index = bb.get(y).getIndex();
                                switch (index) {
                                    case 0:
                                        maxCirclePaint.setColor(calback ? ((float) alldata.get(x).getX_DATA() - textPaint.measureText("00") / 2.0f <= getbitmapleftbg && getbitmapleftbg <= (float) alldata.get(x).getX_DATA() + textPaint.measureText("00") / 2.0f ? selectclect[3] : unselectclect[3]) : unselectclect[3]);
                                        break;
                                    case 1:
                                        maxCirclePaint.setColor(calback ? ((float) alldata.get(x).getX_DATA() - textPaint.measureText("00") / 2.0f <= getbitmapleftbg && getbitmapleftbg <= (float) alldata.get(x).getX_DATA() + textPaint.measureText("00") / 2.0f ? selectclect[2] : unselectclect[2]) : unselectclect[2]);
                                        break;
                                    case 2:
                                        maxCirclePaint.setColor(calback ? ((float) alldata.get(x).getX_DATA() - textPaint.measureText("00") / 2.0f <= getbitmapleftbg && getbitmapleftbg <= (float) alldata.get(x).getX_DATA() + textPaint.measureText("00") / 2.0f ? selectclect[0] : unselectclect[0]) : unselectclect[0]);
                                        break;
                                    case 3:
                                        maxCirclePaint.setColor(calback ? ((float) alldata.get(x).getX_DATA() - textPaint.measureText("00") / 2.0f <= getbitmapleftbg && getbitmapleftbg <= (float) alldata.get(x).getX_DATA() + textPaint.measureText("00") / 2.0f ? selectclect[1] : unselectclect[1]) : unselectclect[1]);
                                        break;
                                    case 4:
                                        maxCirclePaint.setColor(calback ? ((float) alldata.get(x).getX_DATA() - textPaint.measureText("00") / 2.0f <= getbitmapleftbg && getbitmapleftbg <= (float) alldata.get(x).getX_DATA() + textPaint.measureText("00") / 2.0f ? selectclect[4] : unselectclect[4]) : unselectclect[4]);
                                        break;
                                }
                                // Example: top 90, 3 px per unit and a count of 10 give a segment
                                // from 90 to 120, and the next segment starts at 120.
                                bottomnew = topnew + dataheightnew * bb.get(y).getCount();
                                canvas.drawRect(new RectF((float) alldata.get(x).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), topnew, (float) alldata.get(x).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), bottomnew), maxCirclePaint);
                                topnew = bottomnew;
                            }
                            maxCirclePaint.setXfermode(null);
                        }
                        canvas.restoreToCount(sc);
                    }
                }
                // Fallback: report the index of the first column within range of the thumb, once
                // per draw and only after a drag.
                if (!isbaohan) {
                    for (int i = 0; i < alldata.size(); i++) {
                        if (((float) alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2.0f <= getbitmapleftbg) && (getbitmapleftbg <= (float) alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2.0f)) {
                            if (Xylistener != null && calback) {
                                Xylistener.ReadDataX(i);
                            }
                            break;
                        }
                    }
                }
                // The dp_58 × dp_24 thumb image is drawn dp_29 left of the thumb x, against the
                // bottom edge.
                bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                canvas.drawBitmap(scaledBitmap, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                bitmap.recycle();
                scaledBitmap.recycle();
            } else {
                if (Xylistener != null) {
                    Xylistener.ReadData();
                }
            }
        }
    }

    boolean isbaohan = false;
    /**
     * Thumb x in view pixels; 0 means unplaced, and both onDraw and onTouchEvent write it.
     */
    private float getbitmapleftbg;
    /**
     * Turned on by the first drag; it enables highlighting, the vertical line and listener
     * callbacks.
     */
    boolean calback = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // lineBitmap is set only after onDraw has drawn columns; before that the drag is
                // left to the parent, and after it the parent is kept from intercepting the
                // horizontal drag.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                    calback = true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            // On release the thumb snaps to a centre: past the last column plus a label width goes
            // to the last, at or before the first plus a label width goes to the first, within
            // half a label width of column i goes to i, and otherwise between i and i+1 goes to
            // the nearer one.
            case MotionEvent.ACTION_UP:
                if (dataer != null) {
                    if (alldata != null && alldata.size() != 0 && Utils.havavalue_fortop(alldata)) {
                        for (int i = 0; i < alldata.size(); i++) {
                            if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                                break;
                            } else if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                getbitmapleftbg = alldata.get(0).getX_DATA();
                                break;
                            } else if (alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2.0f <= x && x <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2.0f) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                                break;
                            } else {
                                int next = i + 1;
                                if (next <= alldata.size() - 1) {
                                    if ((alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2.0f) < x && x < (alldata.get(next).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()))) {
                                        // Compares x − X_i + w_i/2 with X_next + w_next/2 − x;
                                        // with centres 100 and 120, widths 10 and x 108 this gives
                                        // 13 against 17, so it snaps to column i.
                                        if ((x - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2.0f) < (alldata.get(next).getX_DATA() + textPaint.measureText(alldata.get(next).getXtext()) / 2.0f - x)) {
                                            getbitmapleftbg = alldata.get(i).getX_DATA();
                                            break;
                                        } else {
                                            getbitmapleftbg = alldata.get(next).getX_DATA();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Always consuming the event keeps MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Frees the line bitmap, shaders and paths and empties the shared alldata; while dataer is
     * still set, the next onDraw takes the empty branch and calls ReadData().
     */
    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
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
        alldata.clear();
    }

}
