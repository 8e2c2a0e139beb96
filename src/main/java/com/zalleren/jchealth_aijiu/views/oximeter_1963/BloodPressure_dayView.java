/*
 * Draws a one-day blood pressure chart: a fixed grid with row labels from 40 to 200 and hour
 * labels every third slot, a rounded bar for each point that has both a min and a max, and a
 * cursor line with a pointer bitmap that the user drags. setDataSourceheart maps each point's
 * values onto a 0–240 pixel scale, stores the points in a static list and starts a one-second
 * animation that redraws the view each frame. onDraw places each point in one of 24 hourly slots,
 * clamps the cursor, highlights the bar under it and reports that point and its index to the
 * listener. onTouchEvent moves the cursor while dragging and snaps it to a point on release. The
 * layout sizes, the point list and the listener slot are static, so all instances share them.
 * init, called from the two-argument constructor, sets those sizes and the paints that drawing
 * uses.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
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

//收缩压 舒张压
public class BloodPressure_dayView extends View {
    // 线的颜色
    private static final int lineColor = Color.parseColor("#15000000");
    // 文本颜色
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Fill of the bar under the cursor; ponintColor2 below fills every other bar that has both
     * values.
     */
    private static final int ponintColor1 = Color.parseColor("#00CC26");
    private static final int ponintColor2 = Color.parseColor("#bff2c9");
    int Ysize;
    int Xsize;
    /**
     * Labels for the six grid rows, top to bottom; row k (1–6) sits k*linecount_height down, and
     * on the 0–240 scale each row step is 40 units, so the blank last label marks value 0 at
     * dataheight.
     */
    private static final String[] lineYdata = {"200", "160", "120", "80", "40", ""};
    /**
     * One label per hourly slot; onDraw draws only the first 24 entries, so the trailing blank is
     * never shown, and a non-blank label appears every third slot.
     */
    private static final String[] lineXdata = {"00", "", "", "03", "", "", "06", "", "",
            "09", "", "", "12", "", "", "15", "", "", "18",
            "", "", "21", "", "23", ""
    };
    // 线轮廓样式
    private Paint line;
    // 第一条线的轮廓的颜色和样式
    private Paint line_data;
    /**
     * lineStart and lineStop bound the grid lines, and lineStop is also the right edge of the Y
     * labels; like the other static sizes, they are overwritten by whichever view ran init last.
     */
    private static Float lineStart;
    private static Float lineStop;
    private static Float start;
    /**
     * Width split into 24 hourly slots: screen width minus twice start, minus dp_18, minus the
     * width of "00".
     */
    private static Float allX;
    private Paint textPaint;
    private Paint backtPaint;
    private static Float linecount_height;
    /**
     * Six row heights: the y of value 0 and the pixel height that the 0–240 value scale is mapped
     * onto.
     */
    private static Float dataheight;
    private Paint backimgline;
    private Paint maxCirclePaint;
    private Paint minCirclePaint;
    private Paint lineCirclePaint;
    private Path ShaderPath;
    private Path linePath;
    /**
     * Shared by all instances: setDataSourceheart refills it, clearView empties it, and onDraw and
     * onTouchEvent read it.
     */
    private final static List<DataChartInfo> alldata = new ArrayList<>();
    /**
     * Single static slot that onDraw reports to; the last view to set data, or to attach with a
     * listener of its own, owns it.
     */
    public static Xylistener Xylistener = null;
    /**
     * This view's own listener, kept so onAttachedToWindow can put it back into the shared slot.
     */
    private Xylistener ownListener;
    //全局变量
    private static Context thiscontext;
    float lastX = 0.00f;
    float lastY = 0.00f;
    /**
     * Cursor x in pixels; 0 is treated as unplaced, and onDraw then moves the cursor to the last
     * point whose max is non-zero.
     */
    float getbitmapleftbg;
    /**
     * Recycled at the end of each data draw but left non-null; onTouchEvent only checks it for
     * null, as a sign that data has been drawn since the last clearView.
     */
    Bitmap lineBitmap;
    /**
     * Set in onDraw when a bar with both values was drawn under the cursor; if it stays false, the
     * listener receives null.
     */
    boolean isbaohan = false;

    protected ValueAnimator animator;
    /**
     * Runs from 0 to 1 during the animation and is multiplied into each bar's top, so at 0 every
     * bar starts at y 0 and its top edge slides down to its final place.
     */
    private float animationValue;
    //初始化动画
    protected boolean isAnimationfash = false;

    //数据输出
    public interface Xylistener {
        /**
         * Receives the point under the cursor, or null when no bar with both values lies there.
         */
        void ReadData(DataChartInfo string);

        /**
         * Called when there is no data to draw.
         */
        void ReadData();

        /**
         * Receives the index of the slot under the cursor on every data draw.
         */
        void ReadData(int string);
    }


    /***
     * 把数据按间隔分组
     */
    protected static boolean fast = false;//是否开启取最新一组
    /**
     * Index of the last valid point that Getdata added; the first valid point resets it, so a
     * value left over from an earlier call is never compared.
     */
    protected static int newdata = 0;

    /**
     * Reused across calls, so a result returned earlier is emptied when Getdata runs again.
     */
    protected static List<List<DataChartInfo>> getdata = new ArrayList<>();
    protected static List<DataChartInfo> datas;

    /**
     * Splits the list into runs of points whose getDataer() is non-zero, skipping zero points. A
     * point more than 30 indices after the last valid point closes the current run and starts a
     * new one. The returned list is the shared static one and is cleared on
     * each call.
     */
    protected static List<List<DataChartInfo>> Getdata(List<DataChartInfo> datalist) {

        getdata.clear();
        fast = false;
        datas = null;
        // Example: non-zero points at indices 0, 10 and 45 give [[p0, p10], [p45]], since 10 - 0 =
        // 10 is within 30 but 45 - 10 = 35 is not. An empty input returns an empty list, and an
        // input of only zero points returns one empty group.
        for (int i = 0; i < datalist.size(); i++) {
            // True only on the first pass, so one group is always opened, even if no point turns
            // out valid.
            if (datas == null) {
                datas = new ArrayList<>();
                getdata.add(datas);
            }
            if (datalist.get(i).getDataer() != 0 && !fast) {
                fast = true;
                datas.add(datalist.get(i));
                newdata = i;
            } else if (!(datalist.get(i).getDataer() == 0)) {
                //与上一个有效点的间隔大于30时另起一组
                if (i - newdata <= 30) {
                    datas.add(datalist.get(i));
                    newdata = i;
                } else {
                    // The point that opens the new group becomes the reference for measuring the
                    // next gap.
                    newdata = i;
                    datas = new ArrayList<>();
                    getdata.add(datas);
                    datas.add(datalist.get(i));
                }
            }
        }
        return getdata;
    }

    public BloodPressure_dayView(Context context) {
        super(context);
    }

    /**
     * Only this constructor saves the application context and runs init.
     */
    public BloodPressure_dayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public BloodPressure_dayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores this view's listener on reattach, since another instance may have replaced or
        // cleared the shared slot.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared slot only if it still holds this view's listener, leaving another
        // view's listener in place.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * 初始化样式
     */
    @SuppressLint("RestrictedApi")
    private void init() {
        lastX = 0.00f;
        lastY = 0.00f;
        // lineStart and start share the dp_29 left margin; lineStop is screen width minus dp_30_5.
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        // 线轮廓
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));// 线的宽度，
        line.setColor(lineColor);
        // 文本
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);// 填充
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);// 填充
        backtPaint.setColor(Color.parseColor("#efefef"));
        // 第一条线本身轮廓样式
        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);// Paint.Style.STROKE : // 描边Paint.Style.FILL_AND_STROKE : // 描边，填充Paint.Style.FILL: // 填充
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);// 设置外边缘
        line_data.setStrokeCap(Paint.Cap.ROUND);// 形状
        //顶峰和谷底
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);// 填充
        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);// 填充
        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);// 填充

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_37);//return  value  (pix)
        // Six rows of dp_37, matching the six grid lines drawn in onDraw.
        dataheight = linecount_height * 6;
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // measureText("00") depends on the text size set above, so this line must follow the
        // textPaint setup.
        allX = (float) ScreenUtils.getScreenWidth(thiscontext) - start * 2 - thiscontext.getResources().getDimension(R.dimen.dp_18) - textPaint.measureText("00");
        cout = 0;
    }

    /**
     * 设置柱状图数据
     *
     */
    public void setDataSourceheart(List<DataChartInfo> Data, Xylistener xylistener) {
        alldata.clear();
        // Writes the static slot through the instance, so this listener replaces any other view's.
        this.Xylistener = xylistener;
        ownListener = xylistener;
        for (int i = 0; i < Data.size(); i++) {
            Data.get(i).setIndex(i);
            // X spreads the points evenly, the last one at allX; drawing uses X_DATA, which onDraw
            // recomputes.
            Data.get(i).setX(allX / Data.size() * (1 + i));
            // y = dataheight - dataheight/240 * max, so max 120 gives dataheight/2 and max 240 or
            // more gives 0; a min of 0 gives bottom = dataheight, the baseline.
            Data.get(i).setTop((float) (Data.get(i).getMax() >= 240 ? 0 : dataheight - (dataheight / 240 * Data.get(i).getMax())));
            Data.get(i).setBottom((float) (Data.get(i).getMin() == 0 ? dataheight : dataheight - (dataheight / 240 * Data.get(i).getMin())));
            Data.get(i).setMin(Data.get(i).getMin());
            Data.get(i).setMax(Data.get(i).getMax());
            alldata.add(Data.get(i));

        }
        // Resetting the cursor makes the next onDraw place it at the last non-zero point.
        getbitmapleftbg = 0;
        startAnimation();

    }

    public void startAnimation() {
        // Bars restart at top 0, and the cursor line stays hidden until the new animation ends.
        animationValue = 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Set after the cancel: cancelling can fire the old listener's onAnimationEnd, which sets
        // the flag true, so clearing it here keeps the cursor line hidden for the new run.
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Each animation frame stores the fraction and triggers a redraw.
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000L);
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
                // From now on, onDraw draws the vertical cursor line.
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

    /**
     * 画
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() <= 0) {
            // 如果没有拿到VIEW的height则直接返回,防止VIEW初始化时候就调用onDraw重绘
            return;
        }

        if (alldata != null) {//画无数据的基础表格
            // The bottom strip is decoded, scaled to screen width by dp_34 and recycled on every
            // draw; the grid and labels follow whether or not there is data.
            Drawable d = ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back);
            Bitmap b = Utils.drawableToBitmap(Objects.requireNonNull(d));
            Bitmap bt = Bitmap.createScaledBitmap(b, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
            canvas.drawBitmap(bt, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
            b.recycle();
            bt.recycle();
            //Y轴刻度
            for (int i = 0; i < lineYdata.length; i++) {
                // Labels are right-aligned against lineStop and sit dp_7 above their grid line.
                canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7),
                        textPaint);
            }
            //横线
            for (int i = 0; i < lineYdata.length; i++) {
                canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop, (i + 1) * linecount_height, line);
            }
            //X轴刻度
            for (int j = 0; j < 24; j++) {
                // Slot j starts at start + j*allX/24, and its label sits dp_19_5 below the
                // baseline.
                canvas.drawText(lineXdata[j], start + j * (allX / 24), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
            }
        }
        // Points are drawn only when the list is non-empty and Utils.havavalue_fortype accepts it;
        // otherwise the listener gets the no-data callback.
        if (alldata != null && alldata.size() != 0 && Utils.havavalue_fortype(alldata)) {
            float lineshowX = 0;
            for (int i = 0; i < alldata.size(); i++) {
                // Points are placed by list index: point i sits at start + i*allX/24 +
                // width("00")/2, the centre of slot i's label.
                float allXs = (start + i * (allX / 24)) + textPaint.measureText("00") / 2;
                alldata.get(i).setX_DATA(allXs);
                // Ends as the X of the last point whose max is non-zero, or 0 if there is none.
                if (alldata.get(i).getMax() != 0) {
                    lineshowX = alldata.get(i).getX_DATA();
                }
            }

            if (getbitmapleftbg == 0) {
                getbitmapleftbg = lineshowX;
            }

            Drawable d = ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy);
            Bitmap b = Utils.drawableToBitmap(Objects.requireNonNull(d));
            // The cursor line is dp_1 wide and dp_185 tall and is drawn from y 0.
            lineBitmap = Bitmap.createScaledBitmap(b, (thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1)), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_185), true);

            for (int i = 0; i < alldata.size(); i++) {
                if (getbitmapleftbg != 0) {
                    // Clamps the cursor between the first point's X minus and the last point's X
                    // plus the width of "00"; a cursor still at 0 is left as it is.
                    if (getbitmapleftbg <= alldata.get(0).getX_DATA() - textPaint.measureText("00")) {
                        getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00");
                    } else if (!(getbitmapleftbg < alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00"))) {

                        getbitmapleftbg = (alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00"));
                    }
                }
                // The line appears only after the bar animation has finished.
                if (isAnimationfash) {
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                }
            }
            b.recycle();
            lineBitmap.recycle();
            isbaohan = false;

            for (int i = 0; i < alldata.size(); i++) {
                // A max of 240 or more gives top 0, the top of the plot, and is drawn there.
                if (alldata.get(i).getTop() != null && alldata.get(i).getTop() >= 0) {
                    // A bar counts as under the cursor when the cursor is within half the width of
                    // "00" of its centre.
                    if ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2)) {
                        if (Xylistener != null) {
                            // Reported before the both-values check, so a point that lacks min or
                            // max is sent here and then null below.
                            Xylistener.ReadData(alldata.get(i));
                        }
                        minCirclePaint.setColor(ponintColor1);
                        if (alldata.get(i).getMax() != 0 && alldata.get(i).getMin() != 0) {
                            // The bar is dp_6 wide, centred on X_DATA, with dp_3 corners, and
                            // spans from its animated top to its bottom.
                            canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), (alldata.get(i).getTop()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                            isbaohan = true;
                        }


                    } else {
                        if (alldata.get(i).getMax() != 0 && alldata.get(i).getMin() != 0) {
                            maxCirclePaint.setColor(ponintColor2);
                            canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), (alldata.get(i).getTop()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);

                        }
                    }


                }
            }
            //没有数据滑动到非数据区域时
            if (!isbaohan) {
                if (Xylistener != null) {
                    Xylistener.ReadData(null);
                }
            }
            for (int i = 0; i < alldata.size(); i++) {
                // Keeps the last slot that contains the cursor; if none does, cout keeps its value
                // from the previous draw.
                if ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2)) {
                    cout = i;
                }
            }
            if (Xylistener != null) {
                // Sent on every data draw, including each animation frame.
                Xylistener.ReadData(cout);
            }
            /**
             * 指针
             */
            Drawable sek = ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar);
            Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(sek));
            Bitmap bitmapsek = Bitmap.createScaledBitmap(bitmap, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
            // The pointer is dp_58 wide and drawn from the cursor minus dp_29, so it is centred on
            // the cursor, in the bottom dp_24 of the view.
            canvas.drawBitmap(bitmapsek, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
            bitmap.recycle();
            bitmapsek.recycle();
        } else {
            if (Xylistener != null) {
                // No points or no value: only the empty grid was drawn.
                Xylistener.ReadData();
            }
        }


    }

    /**
     * Index last reported through ReadData(int); it persists between draws.
     */
    int cout = 0;

    /**
     * 触摸
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Truncated to whole pixels and used both for dragging and for snapping on release.
        int X = (int) event.getX();

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:

                if (lineBitmap != null) {
                    // Stops a parent from taking over the gesture, so drags keep reaching this
                    // view; the cursor follows the finger only once data has been drawn.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = X;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;


            // Nothing happens here, but returning true below keeps the later MOVE and UP events
            // coming to this view.
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_CANCEL:

                break;

            case MotionEvent.ACTION_UP:

                if ((alldata != null) && (alldata.size() != 0) && (Utils.havavalue_fortype(alldata))) {
                    for (int i = 0; i < alldata.size(); i++) {
                        // Bounds use the width of point i's Xtext: a release at or right of the
                        // last X plus that width snaps to the last point, and one at or left of
                        // the first X plus it snaps to the first.
                        if (X < alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            if (X > alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {

                                // A release within half a text width of point i snaps to i.
                                if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2) <= X && X <= (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2)) {
                                    getbitmapleftbg = alldata.get(i).getX_DATA();
                                    break;
                                } else if (i + 1 <= alldata.size() - 1) {
                                    // Between point i's right edge and the next X plus a text
                                    // width, the cursor goes to i when X - X_i + w_i/2 is less
                                    // than X_(i+1) + w_(i+1)/2 - X, otherwise to i+1.
                                    if ((alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < X) && ((X < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())))) {
                                        if ((X - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - X)) {
                                            getbitmapleftbg = alldata.get(i).getX_DATA();
                                        } else {
                                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                        }
                                        break;
                                    }
                                }
                            } else {
                                getbitmapleftbg = alldata.get(0).getX_DATA();
                                break;
                            }
                        } else {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        }
                    }
                    // The redraw applies the snapped cursor and reports the new point and index.
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * 清除布局
     */
    public void clearView() {
        // With lineBitmap null, drag moves are ignored until onDraw draws data again.
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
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
        // The list is shared, so every instance loses its points; the next onDraw draws the empty
        // grid and calls ReadData().
        alldata.clear();
    }
}
