/*
 * Draws a seven-day bar chart on five horizontal grid lines, with day labels under the bars, a
 * draggable vertical marker and a slider handle at the bottom. setDataSourceheart copies seven
 * entries into a static list, works out each bar's top from its max value, and starts a one-second
 * animation; each frame raises the bars from the baseline. onDraw puts each entry's x at the
 * centre of its label, limits the marker to the chart's range, highlights the bar under the
 * marker, and reports that entry, its index, or the lack of data to the listener. Dragging moves
 * the marker with the finger, and lifting the finger snaps it to a column. The data list, the
 * listener and the layout sizes are static, so every instance shares them.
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

public class Hrv_weekView extends View {
    /**
     * Application context shared by all instances; only the two-argument constructor assigns it,
     * and that constructor is also the only one that runs init, which every sizing and paint field
     * depends on.
     */
    private static Context thiscontext;
    int Xsize, Ysize;
    private static final int lineColor = Color.parseColor("#15000000");
    private Paint line;
    private Path linePath;
    private static Float start;
    /**
     * Horizontal span that onDraw divides into seven equal columns to place the day labels.
     */
    private static Float allX;
    private static Float lineStart, lineStop;
    private static final int textColor = Color.parseColor("#666666");
    private Paint textPaint;
    private Paint backtPaint;
    private Path ShaderPath;
    protected ValueAnimator animator;
    protected boolean isAnimationfash = false;
    private static final int[] ponintColor1 = {Color.parseColor("#276DE1"), Color.parseColor("#00EDB8"), Color.parseColor("#00D62D"), Color.parseColor("#FFB018")};

    private Paint maxCirclePaint;
    private static final int[] ponintColor2 = {Color.parseColor("#A9C5F3"), Color.parseColor("#99F8E3"), Color.parseColor("#BFF9D2"), Color.parseColor("#FFE3AE")};


    /**
     * Gap in pixels between grid lines; dataheight is five gaps, which is the y of the fifth line
     * and the baseline every bar stands on.
     */
    private static Float linecount_height;
    private static Float dataheight;


    private static Float StopX;
    /**
     * Static and so shared by all instances; setDataSourceheart clears and refills it, and
     * clearView empties it.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();
    /**
     * Static slot that onDraw reports to; ownListener keeps this view's own listener so the attach
     * and detach hooks can put it back or drop it.
     */
    public static Xylistener Xylistener = null;
    private Xylistener ownListener;

    String[] weekdatas;

    private Paint backimgline;

    /**
     * X position of the marker in pixels; zero means not placed yet, and onDraw then puts it on
     * the last day whose max is nonzero.
     */
    float getbitmapleftbg;
    Bitmap lineBitmap;
    /**
     * Runs from 1 down to 0. A bar is drawn from top + (dataheight - top) * animationValue down to
     * the baseline, so 1 gives zero height and 0 gives full height.
     */
    private float animationValue;

    float lastX = 0.0F;
    float lastY = 0.0F;

    /**
     * Index of the column most recently found under the marker; it keeps its old value when no
     * column contains the marker.
     */
    int cout = 0;

    /**
     * ReadData(info) fires when the marker is over a day with a drawn bar, ReadDataX(index) when
     * it is over a column without one, and ReadData() when there is nothing to plot.
     */
    public interface Xylistener {
        void ReadData(DataChartInfo dataChartInfo);

        void ReadDataX(int count);

        void ReadData();
    }

    public Hrv_weekView(Context context) {
        super(context);
    }

    public Hrv_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();

    }


    /**
     * Reads exactly indices 0 to 6, so the list needs at least seven entries or get throws. It
     * needs dataheight from init, and each entry it keeps also has its index set.
     */
    public void setDataSourceheart(List<DataChartInfo> listheard, Xylistener xYlistener) {
        alldata.clear();
        Xylistener = xYlistener;
        ownListener = xYlistener;
        for (int i = 0; i < 7; i++) {
            listheard.get(i).setIndex(i);
            DataChartInfo dataChartInfo = listheard.get(i);
            if (listheard.get(i).getMax() != 0.0) {
                // Top is measured down from y = 0, with max capped at 125. For example, with
                // dataheight 100 px and max 50 the top is 100 - 0.8 * 50 = 60; a max of 200 is
                // capped to 125 and gives a top of 0, the full chart height.
                dataChartInfo.setTop((float) (dataheight - dataheight / 125 * (listheard.get(i).getMax() > 125 ? 125 : listheard.get(i).getMax())));
            } else {
                dataChartInfo.setTop(0F);
            }
            listheard.get(i).setMin(listheard.get(i).getMin());
            listheard.get(i).setMax(listheard.get(i).getMax());
            alldata.add(listheard.get(i));
        }
        // Resetting to zero makes the next onDraw place the marker on the last day that has data.
        getbitmapleftbg = 0;
        startAnimation();
    }


    /**
     * Cancels any running animator, then animates from 1 to 0 over 1000 ms and invalidates on
     * every frame. isAnimationfash stays false until the end, which keeps the marker line hidden
     * while the bars grow.
     */
    public void startAnimation() {
        animationValue = 0;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        // When the animation ends, the flag lets onDraw show the marker line. Android also calls
        // onAnimationEnd after cancel, so the flag is set to false again right after the cancel in
        // startAnimation.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != null) {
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

    private void init() {

        lastX = 0;
        lastY = 0;
        // lineStop and allX come from the screen width, not the view width, so the layout matches
        // only when the view spans the screen.
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        lineStop = ((float) ScreenUtils.getScreenWidth(thiscontext) - (thiscontext.getResources().getDimension(R.dimen.dp_30_5)));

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





        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_37);
        // Five grid-line gaps; this is both the fifth grid line and the bars' baseline.
        dataheight = linecount_height * 5;
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        StopX = dataheight - dataheight / 40 * 24;
    }


    boolean isbaohan = false;

    @Override
    public void onDraw(Canvas canvas) {
        // With no height yet there is nothing to lay out, so the draw returns early.
        if (getHeight() <= 0) {
            return;
        }
        if (alldata == null) {
            return;
        }
        // The bottom strip is decoded, scaled to screen width by dp_34 and recycled again on every
        // draw.
        Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(scaledBitmap, 0f, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        bitmap.recycle();
        scaledBitmap.recycle();

        for (int m = 0; m < 5; m++) {
            canvas.drawLine(lineStart, linecount_height * (m + 1), lineStop, linecount_height * (m + 1), line);
        }

        weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
        for (int i = 0; i < weekdatas.length; i++) {
            // Label i sits at the right end of column i+1, shifted left by dp_16; with allX = 700
            // px, label 0 starts at 100 px minus dp_16.
            Float localx = (allX / 7) * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
            canvas.drawText(weekdatas[i], localx, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);


        }


        // Bars are drawn only when Utils.havavalue_fortype accepts the list; otherwise the
        // listener gets the no-argument ReadData.
        if ((alldata != null) && (alldata.size() != 0) && (Utils.havavalue_fortype(alldata))) {


            float getbitmapleftbgx = 0;
            // Uses both alldata[i] and weekdatas[i] for i from 0 to 6, so the string array also
            // needs seven items. X_DATA is set to the centre of each label's text.
            for (int i = 0; i < 7; i++) {
                Float localx = (allX / 7) * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                alldata.get(i).setX_DATA(localx + textPaint.measureText(weekdatas[i]) / 2);
                if (alldata.get(i).getMax() != 0.0) {
                    getbitmapleftbgx = alldata.get(i).getX_DATA();
                }
            }
            // Only the first draw after new data takes the default marker position; later draws
            // keep the one set by touch.
            if (getbitmapleftbg == 0) {
                getbitmapleftbg = getbitmapleftbgx;
            }
            lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_hrv))), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_185), false);

            for (int i = 0; i < alldata.size(); i++) {
                if (getbitmapleftbg != 0) {
                    // Limits the marker to between the first column minus dp_11_75 and the last
                    // column plus dp_11_75, so a drag past either end stops at the edge.
                    if (getbitmapleftbg <= (alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75))) {
                        getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    } else if (getbitmapleftbg >= (alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75))) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    }

                }
                // The marker line is drawn only after the grow animation has finished.
                if (isAnimationfash) {
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0f, backimgline);
                }
            }
            lineBitmap.recycle();


            isbaohan = false;
            for (int i = 0; i < alldata.size(); i++) {
                // Skips days whose max is zero. The bar whose label span, X_DATA plus or minus
                // half the label width, contains the marker gets the strong colour set; all others
                // get the pale set.
                if ((alldata.get(i).getTop() != null) && (alldata.get(i).getMax() != 0)) {
                    if ((alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg) && (getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2)) {
                        cout = i;
                        // This call runs on every redraw while the marker is over this bar,
                        // including each animation frame and each drag step.
                        if (Xylistener != null) {
                            Xylistener.ReadData(alldata.get(i));
                        }
                        // Colour bands by max value: 101 and above, 61 to 100, 31 to 60, and the
                        // last colour for the rest.
                        if (alldata.get(i).getMax() >= 101) {
                            maxCirclePaint.setColor(ponintColor1[0]);
                        } else if (alldata.get(i).getMax() < 101 && alldata.get(i).getMax() >= 61) {
                            maxCirclePaint.setColor(ponintColor1[1]);
                        } else if (alldata.get(i).getMax() >= 31 && alldata.get(i).getMax() <= 60) {
                            maxCirclePaint.setColor(ponintColor1[2]);
                        } else {
                            maxCirclePaint.setColor(ponintColor1[3]);
                        }
                        // The bar is 8 dp wide and centred on X_DATA, with 4 dp rounded corners.
                        // It runs from the animated top down to the baseline.
                        canvas.drawRoundRect(new RectF((alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4)), (alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * (animationValue)), (alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4)), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                        isbaohan = true;
                    } else {
                        if (alldata.get(i).getMax() >= 101) {
                            maxCirclePaint.setColor(ponintColor2[0]);
                        } else if (alldata.get(i).getMax() < 101 && alldata.get(i).getMax() >= 61) {
                            maxCirclePaint.setColor(ponintColor2[1]);
                        } else if (alldata.get(i).getMax() >= 31 && alldata.get(i).getMax() <= 60) {
                            maxCirclePaint.setColor(ponintColor2[2]);
                        } else {
                            maxCirclePaint.setColor(ponintColor2[3]);
                        }
                        canvas.drawRoundRect(new RectF((alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4)), (alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * (animationValue)), (alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4)), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                    }
                }
            }

            // If the marker is not over any drawn bar, this finds which label span holds it and
            // reports that index through ReadDataX.
            if (!isbaohan) {
                for (int i = 0; i < alldata.size(); i++) {
                    if ((alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg) && (getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2)) {
                        cout = i;
                    }
                }
                if (Xylistener != null) {
                    Xylistener.ReadDataX(cout);
                }
            }

            Bitmap sekbar = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
            Bitmap scaledSekbar = Bitmap.createScaledBitmap(sekbar, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
            // The handle is dp_58 wide and shifted left by dp_29, half its width, so it stays
            // centred under the marker at the bottom of the view.
            canvas.drawBitmap(scaledSekbar, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
            sekbar.recycle();
            scaledSekbar.recycle();

        } else {
            if (Xylistener != null) {
                Xylistener.ReadData();
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below keeps this view receiving the whole gesture after ACTION_DOWN.
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // lineBitmap is set only by an onDraw that had data, so dragging is taken from the
                // parent only after a chart has been drawn; clearView sets it back to null.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // snap the indicator to the nearest day column
                if ((alldata != null) && (alldata.size() != 0) && (Utils.havavalue_fortype(alldata))) {

                    for (int i = 0; i < alldata.size(); i++) {
                        // Beyond the last label's centre plus its full width, the marker snaps to
                        // the last column; before the first label's centre plus its width, it
                        // snaps to the first. These ends are checked before any per-column match.
                        if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(weekdatas[weekdatas.length - 1])) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(weekdatas[0])) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else {
                            if ((alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= x) && (x <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2)) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                                break;
                            } else if (i + 1 <= alldata.size() - 1) {
                                if ((alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < x) && (x < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i + 1]))) {
                                    // Compares distances to the two column centres. For example,
                                    // with X_i = 100, X_i+1 = 200, half width 10 and x = 140, the
                                    // left side is 140 - 100 + 10 = 50 and the right side is 200 +
                                    // 10 - 140 = 70, so it snaps to 100.
                                    if ((x - alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 - x)) {
                                        getbitmapleftbg = alldata.get(i).getX_DATA();
                                        break;
                                    } else {
                                        getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The redraw puts the marker line and handle on the snapped column and reports
                    // that column to the listener.
                    invalidate();
                }
                break;
            }
        }
        return true;
    }

    public Hrv_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts this view's listener back into the shared static slot when it is shown again.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared slot only if it still holds this view's listener, so a listener set by
        // another instance is left alone.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * Setting lineBitmap to null stops drags from being captured until data is drawn again.
     * Clearing alldata empties the list that every instance shares.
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
