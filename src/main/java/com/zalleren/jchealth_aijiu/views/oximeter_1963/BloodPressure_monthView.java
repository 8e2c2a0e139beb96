/*
 * Draws a month of blood-pressure readings as vertical range bars on a 0–240 scale, with a
 * draggable indicator line, and reports the item under the indicator to a listener.
 * setDataSourceheart turns each reading's max and min into y-coordinates, stores the items in a
 * list shared by every instance, and starts a one-second animation. onDraw then draws the grid,
 * the labels and the bars, and works out which item lies under the indicator. onTouchEvent moves
 * the indicator while dragging and snaps it to an item on release. Layout sizes, the data list and
 * the listener are static, so all instances share them.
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
 * Blood pressure monthly range chart.
 */
public class BloodPressure_monthView extends View {

    /**
     * Fill for the bar or dot of the item under the indicator; bg2 fills every other item.
     */
    private static final int bg1 = Color.parseColor("#00CC26");
    private static final int bg2 = Color.parseColor("#bff2c9");
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");

    /**
     * Labels from the top grid line down. A value v sits at y = linecount_height * (6 - v / 40),
     * so 200 falls on the first line and 0 on the sixth, which gets the empty label.
     */
    private static final String[] lineYdata = {"200", "160", "120", "80", "40", ""};

    /**
     * Static, so every instance draws and clears this same list; setDataSourceheart replaces its
     * contents and clearView empties it.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();

    /**
     * Called from onDraw on every redraw. It is shared by all instances, so attach points it back
     * at this view's ownListener, and detach clears it only if it still holds that listener.
     */
    public static Xylistener Xylistener = null;
    private Xylistener ownListener;
    private static Context thiscontext;
    /**
     * Computed by init from the screen width and dimension resources, not from this view's
     * measured size; being static, the last view to run init sets them for every instance.
     */
    private static Float lineStart, lineStop;
    private static Float linecount_height;
    private static Float start;
    private static Float allX;
    /**
     * Works out to dataheight * 0.4, i.e. dataheight minus 24/40 of itself.
     */
    private static Float StopX;
    /**
     * Height of the plotting area, six grid spacings; a reading v maps to y = dataheight -
     * dataheight / 240 * v.
     */
    private static Float dataheight;

    private Paint line;


    private Paint textPaint;


    /**
     * Animator progress from 0 to 1; it scales each bar's top, so bars start at the chart top and
     * shrink down to their real max.
     */
    private float animationValue;


    private Paint maxCirclePaint;

    private Paint backtPaint;
    int Ysize, Xsize;
    float lastX = 0;
    float lastY = 0;
    private Path ShaderPath;
    private Paint backimgline;
    boolean isbaohan = false;
    protected ValueAnimator animator;
    private android.graphics.Path linePath;

    // 最后选中的item
    int cout = 0;
    /**
     * Assigned on each draw that has data and recycled after drawing but not set to null;
     * onTouchEvent enables dragging only while it is non-null, and clearView sets it back to null.
     */
    Bitmap lineBitmap;
    /**
     * X position of the indicator line and thumb; 0 means unplaced, so the next draw moves it to
     * the last item with a non-zero max.
     */
    float getbitmapleftbg;
    /**
     * False while the animation runs; the indicator line is drawn only after it turns true.
     */
    protected boolean isAnimationfash = false;


    public BloodPressure_monthView(Context context) {
        super(context);

    }

    /**
     * Stores the application context in the static field before init reads resources from it; the
     * paints that onDraw and onTouchEvent use are created only by init.
     */
    public BloodPressure_monthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public BloodPressure_monthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Restores the shared listener to this view's own, in case another instance replaced or
     * cleared it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * lineStart and lineStop bound the grid lines, while the points are spread over allX, offset
     * by start, so the last point sits at start + allX.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);//左边间距

        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);//右边间距

        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);

        // 初始化画笔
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
        // Five labelled lines plus the zero line at the bottom.
        dataheight = linecount_height * 6;//bottom高度
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_69_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_19);//左右边
        cout = 0;
        StopX = dataheight - (dataheight / 40f) * 24f;

    }

    /**
     * 设置最新点数据
     */
    public void setDataSourceheart(List<DataChartInfo> dataAll, Xylistener xylistener) {
        // Items are mutated in place and then added, so the caller's objects and the shared list
        // hold the same instances.
        alldata.clear();
        Xylistener = xylistener;
        ownListener = xylistener;
        for (int position = 0; position < dataAll.size(); position++) {
            dataAll.get(position).setIndex(position);
            // Example: max 120 gives top = dataheight / 2; any max of 240 or more is pinned to 0,
            // the chart top.
            dataAll.get(position).setTop(dataAll.get(position).getMax() >= 240 ? 0 : (float) (dataheight - (dataheight / 240f) * dataAll.get(position).getMax()));
            // A min of 0 puts the bottom on the zero line; min 60 gives dataheight * 0.75.
            dataAll.get(position).setBottom(dataAll.get(position).getMin() == 0 ? dataheight : (float) (dataheight - (dataheight / 240f) * dataAll.get(position).getMin()));
            dataAll.get(position).setMin(dataAll.get(position).getMin());
            dataAll.get(position).setMax(dataAll.get(position).getMax());
            alldata.add(dataAll.get(position));
        }
        // Resetting to 0 makes the next draw place the indicator on the last item with a non-zero
        // max.
        getbitmapleftbg = 0;
        startAnimation();

    }

    public void startAnimation() {
        animationValue = 0;
        if (animator != null) {
            // Cancelling a running animator also fires its end callback, which sets
            // isAnimationfash to true; the false assignment below must come after it.
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000L);
        animator.start();
        // Added after start, which still works because the end callback runs one second later on
        // the same thread.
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

    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() > 0) {
            if (alldata == null) {
                return;
            }

            /*底部背景*/
            Bitmap drawableToBitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
            Bitmap drawBitmap_bottom_back = Bitmap.createScaledBitmap(drawableToBitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
            canvas.drawBitmap(drawBitmap_bottom_back, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);

            drawableToBitmap.recycle();
            drawBitmap_bottom_back.recycle();


            for (int Yposition = 0; Yposition < lineYdata.length; Yposition++) {
                // Right-aligns each label so its right edge is at lineStop plus the width of
                // "000", and puts its baseline dp_7 above its grid line.
                canvas.drawText(lineYdata[Yposition], lineStop - textPaint.measureText(lineYdata[Yposition]) + textPaint.measureText("000"), linecount_height * (Yposition + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);//血压上下标
            }
            //分割线
            for (int i = 0; i < lineYdata.length; i++) {
                canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop + textPaint.measureText("000"), linecount_height * (i + 1), line);
            }
            // With an empty list this is infinite, but no loop runs before the early return below.
            float training = allX / alldata.size();//每个bottom的所占的距离

            for (int xtext_position = 0; xtext_position < alldata.size(); xtext_position++) {//01,02.....bottom text
                // Items whose text is "0" get no label; a one-character label such as "5" is shown
                // as "05", centred under its point.
                if (!"0".equals(alldata.get(xtext_position).getXtext())) {//匹配text,不=0
                    canvas.drawText(
                            alldata.get(xtext_position).getXtext().length() == 1 ? ("0" + alldata.get(xtext_position).getXtext()) : alldata.get(xtext_position).getXtext(),
                            start + (xtext_position + 1) * training - (textPaint.measureText("00") / 2),
                            dataheight + (thiscontext.getResources().getDimension(R.dimen.dp_19_5)),
                            textPaint);
                }
            }

            // Grid and labels stay drawn; the listener gets the no-argument ReadData and no bars
            // are drawn.
            if (alldata.size() == 0 || !Utils.havavalue_fortype(alldata)) {
                if (Xylistener != null) {
                    Xylistener.ReadData();
                }
                return;
            }

            //get bottom点的数据，并最后点的位置，用作线条显示
            float bottomX = 0;
            for (int Xdataposition = 0; Xdataposition < alldata.size(); Xdataposition++) {
                // Item i sits at start + (i + 1) * training; with 30 items the first is one
                // thirtieth of allX in from start.
                alldata.get(Xdataposition).setX_DATA(start + (Xdataposition + 1) * training);
                if (alldata.get(Xdataposition).getMax() != 0) {

                    bottomX = alldata.get(Xdataposition).getX_DATA();
                }
            }

            // bottomX stays 0 if every max is 0, leaving the indicator unplaced and the clamp
            // below skipped.
            if (getbitmapleftbg == 0) {
                getbitmapleftbg = bottomX;
            }
            drawableToBitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy)));
            lineBitmap = Bitmap.createScaledBitmap(drawableToBitmap, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_185), false);


            //draw图片进度显示
            for (int Xdataposition = 0; Xdataposition < alldata.size(); Xdataposition++) {
                if (getbitmapleftbg != 0) {
                    // Clamps the indicator to the span from half a "00" width left of the first
                    // point to half a "00" width right of the last, so a drag past either end
                    // stops there.
                    if (getbitmapleftbg <= alldata.get(0).getX_DATA() - (textPaint.measureText("00") / 2)) {
                        getbitmapleftbg = alldata.get(0).getX_DATA() - (textPaint.measureText("00") / 2);//左边最底下的一个点
                    } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + (textPaint.measureText("00") / 2)) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + (textPaint.measureText("00") / 2);
                    }
                }

                // The indicator line appears only after the bar animation has finished.
                if (isAnimationfash) {
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                }
            }

            // Recycled right after drawing; the field still references it, which keeps dragging
            // enabled.
            lineBitmap.recycle();

            // Records whether any bar-drawn item was under the indicator during this draw.
            isbaohan = false;
            for (int Xdataposition = 0; Xdataposition < alldata.size(); Xdataposition++) {
                // A top of 0 (max of 240 or more) passes this test and is drawn from the chart
                // top. A max of 0 passes, but the inner max/min check skips drawing it.
                if (alldata.get(Xdataposition).getTop() != null && alldata.get(Xdataposition).getTop() >= 0) {
                    // An item is selected when the indicator lies within half a "00" width of its
                    // x; the listener then gets that item on every redraw.
                    if ((alldata.get(Xdataposition).getX_DATA() - (textPaint.measureText("00") / 2) <= getbitmapleftbg) && (getbitmapleftbg <= (alldata.get(Xdataposition).getX_DATA() + (textPaint.measureText("00") / 2)))) {
                        cout = Xdataposition;
                        if (Xylistener != null) {
                            Xylistener.ReadData(alldata.get(Xdataposition));
                        }

                        maxCirclePaint.setColor(bg1);

                        if (alldata.get(Xdataposition).getMax() != 0 && alldata.get(Xdataposition).getMin() != 0) {
                            // When Utils.GetValue on max and min gives 1 or less, a 3dp-radius dot
                            // is drawn just under the top instead of a bar.
                            if (Utils.GetValue(alldata.get(Xdataposition).getMax(), alldata.get(Xdataposition).getMin()) <= 1) {
                                canvas.drawCircle(alldata.get(Xdataposition).getX_DATA(), alldata.get(Xdataposition).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);

                            } else {
                                maxCirclePaint.setColor(bg1);
                                // A 6dp-wide rounded bar from the animated top down to the bottom.
                                canvas.drawRoundRect(new RectF(alldata.get(Xdataposition).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(Xdataposition).getTop() * animationValue, alldata.get(Xdataposition).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(Xdataposition).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            }

                        }
                        isbaohan = true;
                    } else {
                        maxCirclePaint.setColor(bg2);
                        if (alldata.get(Xdataposition).getMax() != 0 && alldata.get(Xdataposition).getMin() != 0) {

                            if (Utils.GetValue(alldata.get(Xdataposition).getMax(), alldata.get(Xdataposition).getMin()) <= 1) {
                                canvas.drawCircle(alldata.get(Xdataposition).getX_DATA(), alldata.get(Xdataposition).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);

                            } else {
                                canvas.drawRoundRect(new RectF(alldata.get(Xdataposition).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(Xdataposition).getTop() * animationValue, alldata.get(Xdataposition).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(Xdataposition).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            }
                        }
                    }
                }
            }

            // With no drawn item under the indicator, cout takes the index of any matching item
            // and otherwise keeps the previous selection; the listener then receives only that
            // index.
            if (!isbaohan) {
                for (int Xdataposition = 0; Xdataposition < alldata.size(); Xdataposition++) {
                    if ((alldata.get(Xdataposition).getX_DATA() - (textPaint.measureText("00") / 2) <= getbitmapleftbg) && (getbitmapleftbg <= (alldata.get(Xdataposition).getX_DATA() + (textPaint.measureText("00") / 2)))) {
                        cout = Xdataposition;
                    }
                }
                if (Xylistener != null) {
                    Xylistener.ReadDataX(cout);
                }
            }

            //draw图片进度显示
            drawableToBitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
            Bitmap drawBitmap_sekbar = Bitmap.createScaledBitmap(drawableToBitmap, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
            // The thumb is 58dp wide and shifted left by 29dp, so it is centred on the indicator
            // line.
            canvas.drawBitmap(drawBitmap_sekbar, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - (thiscontext.getResources().getDimension(R.dimen.dp_24)), null);

            drawableToBitmap.recycle();
            drawBitmap_sekbar.recycle();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncated to whole pixels before it is compared with the item positions.
        int Xaux = (int) event.getX();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                // While dragging over a drawn chart, the parent is kept from stealing the gesture;
                // onDraw clamps the raw finger position.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = Xaux;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);  // 不接受
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the indicator snaps to an item; the loop stops at the first branch
                // that matches, and if none matches the position is left as it was.
                if (alldata != null && alldata.size() != 0 && Utils.havavalue_fortype(alldata)) {
                    for (int Xdataposition = 0; Xdataposition < alldata.size(); Xdataposition++) {
                        // Past the last point by more than a label width snaps to the last item;
                        // the next branch does the same at the first item.
                        if (Xaux >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(Xdataposition).getXtext())) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (Xaux <= alldata.get(0).getX_DATA() - textPaint.measureText(alldata.get(Xdataposition).getXtext())) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else if ((alldata.get(Xdataposition).getX_DATA() - textPaint.measureText(alldata.get(Xdataposition).getXtext()) / 2 <= Xaux) && (Xaux <= alldata.get(Xdataposition).getX_DATA() + textPaint.measureText(alldata.get(Xdataposition).getXtext()) / 2)) {
                            getbitmapleftbg = alldata.get(Xdataposition).getX_DATA();
                            break;
                        } else if ((Xdataposition + 1) <= (alldata.size() - 1) && (alldata.get(Xdataposition).getX_DATA() + textPaint.measureText(alldata.get(Xdataposition).getXtext()) / 2 < Xaux) && (Xaux < alldata.get(Xdataposition + 1).getX_DATA() + textPaint.measureText(alldata.get(Xdataposition).getXtext()))) {
                            // 两点之间，取较近的一个
                            if (Xaux - alldata.get(Xdataposition).getX_DATA() + textPaint.measureText(alldata.get(Xdataposition).getXtext()) / 2 < alldata.get(Xdataposition + 1).getX_DATA() + textPaint.measureText(alldata.get(Xdataposition + 1).getXtext()) / 2 - Xaux) {
                                // Picks the closer neighbour: with label width 10, x = 100 and a
                                // next x of 120, a release at 112 compares 17 with 13 and snaps to
                                // 120, while a release at 107 compares 12 with 18 and snaps to
                                // 100.
                                getbitmapleftbg = alldata.get(Xdataposition).getX_DATA();
                            } else {
                                getbitmapleftbg = alldata.get(Xdataposition + 1).getX_DATA();
                            }
                            break;
                        }
                    }
                    // Redraws so the selection callbacks fire for the snapped position.
                    invalidate();
                }

                break;


        }
        // Consuming every event, DOWN included, keeps the MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }

    /**
     * 释放内存
     */
    public void clearView() {
        // Setting lineBitmap to null disables dragging until a draw with data assigns it again.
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
        // The list is static, so this also empties the chart of every other instance; the next
        // draw shows only the grid and calls the no-argument ReadData.
        alldata.clear();
    }

    /**
     * All callbacks fire from inside onDraw, so they repeat on every redraw, animation frames
     * included.
     */
    public interface Xylistener {

        /**
         * Receives the item under the indicator when that item passed the bar-drawing check.
         */
        void ReadData(DataChartInfo data);

        /**
         * Receives the selected index when no bar-drawn item was under the indicator.
         */
        void ReadDataX(int x);

        /**
         * Called when the list is empty or Utils.havavalue_fortype rejects it.
         */
        void ReadData();


    }
}
