/*
 * Draws a seven-day chart of max/min readings as vertical bars on a 0 to 240 scale, with a
 * draggable vertical marker that selects one day. setDataSourceheart turns each item's max and min
 * into pixel top and bottom, stores the items in a static list shared by every instance and starts
 * a one-second animation. onDraw lays out the grid, labels and bars, gives each item its x centre,
 * highlights the day under the marker and reports it through the static listener. onTouchEvent
 * moves the marker while dragging and snaps it to a day centre on release. Only the two-argument
 * constructor runs init, which sets the geometry.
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

public class BloodPressure_weekView extends View {


    private Paint line;


    /**
     * Application context held statically; it is set only by the two-argument constructor, and
     * every resource lookup in drawing and touch handling goes through it.
     */
    private static Context thiscontext;

    float lastX = 0, lastY = 0;
    String[] weekdatas;
    private Path linePath;

    /**
     * bg1 fills the bar or dot of the selected day, and bg2 fills those of all other days.
     */
    private static final int bg1 = Color.parseColor("#00CC26");
    private static final int bg2 = Color.parseColor("#bff2c9");
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");

    private static final int sphygmusYdataSize = 6;

    /**
     * Labels for the six grid lines from top to bottom. The data scale 0..240 spans dataheight = 6
     * * linecount_height, so each step of 40 units equals one row. The last line is the 0
     * baseline, so its label is empty.
     */
    private static final String[] lineYdata = {"200", "160", "120", "80", "40", ""};
    private Paint textPaint;
    /**
     * Static, so every instance of this view draws and clears the same list; it holds the caller's
     * item objects themselves, which setDataSourceheart updates in place.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<DataChartInfo>();

    private Paint backtPaint;

    private Paint maxCirclePaint;

    /**
     * Static geometry shared by all instances and filled in by init; dataheight is the plot height
     * in pixels, where y = 0 stands for 240 and y = dataheight stands for 0.
     */
    private static Float lineStart, lineStop, dataheight, linecount_height, allX, start, StopX;
    boolean isbaohan = false;


    private Paint backimgline;
    Bitmap lineBitmap;
    /**
     * x of the marker in view pixels; 0 means it has not been placed since the last data set, and
     * onDraw then moves it to the last day with data.
     */
    float getbitmapleftbg;

    public BloodPressure_weekView(Context context) {
        super(context);
    }

    public BloodPressure_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);

        thiscontext = context.getApplicationContext();
        init();
    }

    public BloodPressure_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    int Xsize, Ysize;

    private void init() {

        lastX = 0;
        lastY = 0;


        // Grid lines run from lineStart to lineStop, and the Y labels are right-aligned so they
        // end at lineStop.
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

        // With dp_37 per row, dataheight is 6 * 37 = 222 dp, which is also the y of the bottom
        // grid line.
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_37);
        dataheight = linecount_height * sphygmusYdataSize;
        // allX is split into seven equal slots; day i's label starts at (allX / 7) * (i + 1) -
        // dp_16, so with allX = 700 px the labels start at 100, 200 ... 700 px less dp_16.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);

        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        StopX = dataheight - (dataheight / 40) * 24;

    }


    /**
     * One listener slot shared by all instances; whichever view last set data or was attached
     * receives the callbacks.
     */
    public static Xylistener Xylistener = null;

    private Xylistener ownListener;

    /**
     * Puts this view's own listener back into the shared slot on reattach, in case another
     * instance replaced it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    /**
     * Clears the shared slot only if it still holds this view's listener, so detaching one view
     * does not silence another.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * Expects the items in day order and at least as many of them as the weekdatas string array,
     * because onDraw reads alldata by day index.
     */
    public void setDataSourceheart(List<DataChartInfo> list, BloodPressure_weekView.Xylistener listener) {
        alldata.clear();
        Xylistener = listener;
        ownListener = listener;
        for (int i = 0; i < list.size(); i++) {


            list.get(i).setIndex(i);
            // Max maps over 0..240: with dataheight 222 and max 120, top is 222 - 0.925 * 120 =
            // 111. A max of 240 or more gives top 0, the top of the plot.
            list.get(i).setTop(list.get(i).getMax() >= 240 ? 0f : (float) (dataheight - (dataheight / 240) * list.get(i).getMax()));
            // Min maps over 0..240 (min 120 gives 222 - 0.925 * 120 = 111); min 0 puts the bottom
            // on the baseline.
            list.get(i).setBottom(list.get(i).getMin() == 0 ? dataheight : (float) (dataheight - (dataheight / 240) * list.get(i).getMin()));
            list.get(i).setMin(list.get(i).getMin());
            list.get(i).setMin(list.get(i).getMin());
            list.get(i).setMax(list.get(i).getMax());
            alldata.add( list.get(i));
        }
        // Resetting to 0 makes the next onDraw put the marker on the last day with a nonzero max.
        getbitmapleftbg = 0;
        startAnimation();
    }


    /**
     * Stays false while the animation runs, which keeps the vertical marker line hidden until the
     * bars have settled.
     */
    protected boolean isAnimationfash = false;

    public void startAnimation() {

        animationValue = 0f;
        // Cancelling a running ValueAnimator also delivers onAnimationEnd, which sets
        // isAnimationfash to true; the flag is reset after the cancel so the old run cannot leave
        // the marker line showing.
        if (null != animator) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(animation -> {
            // animationValue rises from 0 to 1 over the 1000 ms, and onDraw uses it to scale each
            // bar's top edge on every redraw.
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (null != BloodPressure_weekView.this.animator) {
                    BloodPressure_weekView.this.animator = null;
                }
                // From here on, later frames draw the marker line.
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
     * Index of the day last found under the marker; if no day matches on a frame, it keeps its
     * previous value for ReadDataX.
     */
    int cout = 0;

    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() <= 0) {
            return;
        }
        if (alldata == null) {
            return;
        }


        // The bottom strip is decoded, scaled to full screen width and dp_34 high, drawn at the
        // bottom of the view, then recycled, on every frame.
        Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        Bitmap lineBitmap1 = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), this.getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(lineBitmap1, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        bitmap.recycle();
        lineBitmap1.recycle();


        // Each label sits dp_7 above its grid line at (i + 1) * linecount_height, so "200" is
        // drawn just above y = 37 dp.
        for (int i = 0; i < lineYdata.length; i++) {
            canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i])
                    , (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }

        for (int i = 0; i < lineYdata.length; i++) {
            canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop, (i + 1) * linecount_height, line);
        }
        // weekdatas is first read here, so the release handling in onTouchEvent depends on at
        // least one earlier onDraw.
        weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
        float weekdataposition;
        for (int i = 0; i < weekdatas.length; i++) {
            weekdataposition = ((allX / 7) * (i + 1)) - thiscontext.getResources().getDimension(R.dimen.dp_16);

            canvas.drawText(weekdatas[i], weekdataposition, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);


        }
        // With no items, or when Utils.havavalue_fortype rejects the list, the no-argument
        // ReadData callback fires and nothing below the labels is drawn.
        if (alldata == null || alldata.size() == 0 || !Utils.havavalue_fortype(alldata)) {
            if (Xylistener != null) {
                Xylistener.ReadData();
            }
            return;
        }

        float bitmapcenterx = 0;
        for (int i = 0; i < weekdatas.length; i++) {
            weekdataposition = ((allX / 7) * (i + 1)) - thiscontext.getResources().getDimension(R.dimen.dp_16);
            // X_DATA is the centre of the day's label, its left edge plus half its measured width;
            // bars, marker hits and snapping all use it.
            alldata.get(i).setX_DATA(weekdataposition + textPaint.measureText(weekdatas[i]) / 2);
            // bitmapcenterx ends up as the centre of the last day whose max is nonzero.
            if (alldata.get(i).getMax() != 0) {
                bitmapcenterx = alldata.get(i).getX_DATA();
            }

        }
        //第一次进来  让滑块定位到最后一个有数据的位置
        if (getbitmapleftbg == 0) {
            getbitmapleftbg = bitmapcenterx;
        }

        lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy))), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_185), false);

        for (int i = 0; i < alldata.size(); i++) {
            //范围  确保滑块不越界
            if (getbitmapleftbg != 0) {

                // Keeps the marker no further than dp_11_75 outside the first and last day
                // centres.
                if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75))
                    getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);

                else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75))
                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
            }


            // The line bitmap is drawn at the marker only after the animation has finished.
            if (isAnimationfash) {
                canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
            }
        }
        lineBitmap.recycle();


        // Days with a null or negative top are skipped. The day whose label span, its centre plus
        // or minus half its label width, contains the marker is the selected one.
        isbaohan = false;
        for (int i = 0; i < alldata.size(); i++) {
            if (alldata.get(i).getTop() != null) {
                if (alldata.get(i).getTop() >= 0) {
                    if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg &&
                            getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                        cout = i;
                        if (Xylistener != null) {
                            Xylistener.ReadData(alldata.get(i));
                        }
                        maxCirclePaint.setColor(bg1);
                        // A day with a zero max or min draws nothing. When Utils.GetValue(max,
                        // min) returns at most 1, a dot of radius dp_4 is drawn dp_4 below the
                        // top. Otherwise a rounded bar dp_8 wide is drawn.
                        if (alldata.get(i).getMax() == 0
                                || alldata.get(i).getMin() == 0) {
                        } else if (Utils.GetValue(alldata.get(i).getMax(), alldata.get(i).getMin()) <= 1) {
                            canvas.drawCircle(alldata.get(i).getX_DATA(),
                                    alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);

                        } else {
                            // The bar's top starts at y = 0 and slides down to its real top as
                            // animationValue rises, while the bottom stays fixed; with a top of
                            // 111 dp it sits at 55.5 dp halfway through.
                            RectF rectFmax = new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    alldata.get(i).getTop() * animationValue,
                                    alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    alldata.get(i).getBottom());
                            canvas.drawRoundRect(rectFmax,
                                    thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                        }
                        isbaohan = true;
                    } else {
                        maxCirclePaint.setColor(bg2);
                        if (alldata.get(i).getMax() == 0
                                || alldata.get(i).getMin() == 0) {
                        } else if (Utils.GetValue(alldata.get(i).getMax(), alldata.get(i).getMin()) <= 1) {

                            canvas.drawCircle(alldata.get(i).getX_DATA(),
                                    alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);

                        } else {
                            RectF rectFmax = new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    alldata.get(i).getTop() * animationValue,
                                    alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    alldata.get(i).getBottom());

                            canvas.drawRoundRect(rectFmax,
                                    thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                        }
                    }


                }

            }
        }
        // When no day with a non-null, non-negative top lies under the marker, the index of the
        // day whose label span holds it is reported through ReadDataX.
        if (!isbaohan) {
            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg &&
                        getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                    cout = i;
                }
            }
            if (Xylistener != null) {
                Xylistener.ReadDataX(cout);
            }
        }


        Bitmap bitmap1 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
        Bitmap lineBitmap = Bitmap.createScaledBitmap(bitmap1, this.getResources().getDimensionPixelSize(R.dimen.dp_58), this.getResources().getDimensionPixelSize(R.dimen.dp_24), false);
        // The thumb is dp_58 wide, so shifting it left by dp_29 centres it on the marker.
        canvas.drawBitmap(lineBitmap, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
        bitmap1.recycle();
        lineBitmap.recycle();

    }

    /**
     * Returns true for every event, so this view receives the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        int ex = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // lineBitmap is non-null only once onDraw has drawn data. Until then dragging does
                // nothing and the parent may intercept. After that the parent is told not to
                // intercept, so the drag is not taken as a scroll.
                if (lineBitmap != null) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    // The marker follows the raw finger x; the next onDraw clamps it near the
                    // first and last days.
                    getbitmapleftbg = ex;
                    invalidate();
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (alldata == null || alldata.size() == 0 || !Utils.havavalue_fortype(alldata)) {
                    break;
                }
                for (int i = 0; i < alldata.size(); i++) {
                    // A release past the last centre plus a full label width snaps to the last
                    // day. A release within the first centre plus a full label width snaps to the
                    // first. Both checks run first on every pass.
                    if (ex >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(weekdatas[weekdatas.length - 1])) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();

                        break;
                    } else if (ex <= alldata.get(0).getX_DATA() + textPaint.measureText(weekdatas[0])) {
                        getbitmapleftbg = alldata.get(0).getX_DATA();
                        break;
                    } else if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= ex &&
                            ex <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                        getbitmapleftbg = alldata.get(i).getX_DATA();
                        break;
                    } else if (i + 1 <= alldata.size() - 1 && (alldata.get(i).getX_DATA()) + textPaint.measureText(weekdatas[i]) / 2 < ex &&
                            ex < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i + 1])) {
                        // Between day i's right label edge and the next centre, the nearer centre
                        // wins. Both sides add half a label width, so this compares ex - X_i with
                        // X_{i+1} - ex. With centres 100 and 200 and ex = 140, 40 < 60 picks day
                        // i.
                        if ((ex - (alldata.get(i).getX_DATA()) + textPaint.measureText(weekdatas[i]) / 2) < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 - ex) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();

                        } else {
                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                        }
                        break;
                    }


                }
                // If no case matched, the marker stays at the release x.
                invalidate();

                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }


    /**
     * ReadData(item) gets the selected day, ReadData() fires when there is nothing to show, and
     * ReadDataX(index) gets the day under the marker when no plotted day is there.
     */
    public interface Xylistener {

        void ReadData(DataChartInfo ReadData);

        void ReadData();

        void ReadDataX(int max);
    }

    protected ValueAnimator animator;
    /**
     * Animation progress from 0 to 1, multiplied into each bar's top edge.
     */
    private float animationValue;


    private Path ShaderPath;


    /**
     * Drops the marker line bitmap, which makes dragging inert again until data is drawn, and
     * empties the static list shared with every other instance.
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
