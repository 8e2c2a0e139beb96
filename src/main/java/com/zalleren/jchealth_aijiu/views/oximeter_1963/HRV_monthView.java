/*
 * Draws a monthly bar chart of DataChartInfo values with a vertical marker the user can drag, and
 * reports the point under the marker to a listener. setDataSourceheart fills the shared list,
 * computes each bar's top, resets the marker and starts a one-second animation that grows the bars
 * from the baseline, with a redraw on every frame. onDraw spaces the points evenly across the
 * width, clamps the marker, colours each bar by value band (darker when selected) and passes the
 * listener the selected point, its index, or nothing. onTouchEvent moves the marker with the
 * finger and snaps it to the nearest point on release. The data list, geometry and listener are
 * static, so every instance shares them.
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

public class HRV_monthView extends View {
    /**
     * Holds the application context, set by the two-argument constructor; init and onDraw read
     * resources through it.
     */
    private static Context thiscontext;
    private final static int lineColor = Color.parseColor("#15000000");
    Bitmap lineBitmap;
    private final static int textColor = Color.parseColor("#666666");
    private final static int[] ponintColor1 = { Color.parseColor("#276DE1"),Color.parseColor("#00EDB8"),Color.parseColor("#00D62D"), Color.parseColor("#FFB018") };
    private final static int[] ponintColor2 = { Color.parseColor("#A9C5F3"),Color.parseColor("#99F8E3"),Color.parseColor("#BFF9D2"), Color.parseColor("#FFE3AE") };
    private Paint line;
    private Paint textPaint;
    private Paint backtPaint;
    private Paint maxCirclePaint;
    private Path ShaderPath;
    private Path linePath;
    /**
     * Static and shared by all instances, so loading or clearing data in one view changes it for
     * every view.
     */
    private final static List<DataChartInfo> alldata = new ArrayList<>();
    private Paint backimgline;
    /**
     * Marker x in pixels; 0 means no selection yet, and onDraw then picks the last point whose max
     * is non-zero.
     */
    float getbitmapleftbg;
    float lastX = 0;
    float lastY = 0;
    int Xsize;
    int Ysize;
    /**
     * Set during a draw when the marker falls on a bar whose max is non-zero.
     */
    boolean isbaohan = false;
    /**
     * False while the grow animation runs; the vertical marker line is drawn only once it is true.
     */
    boolean isAnimationfash = false;
    /**
     * Index of the point last found under the marker, passed to ReadDataX.
     */
    int cout = 0;
    //线的开始的x坐标;
    private static Float lineStart;
    //线的结束x坐标
    private static Float lineStop;
    //每条线的间距
    private static Float linecount_height;
    //数据区高度
    private static Float dataheight;
    //所有点的x坐标依次位移后总的距离
    private static Float allX;
    //第一个点的x0
    private static Float start;
    /**
     * Works out to 0.4 of dataheight (dataheight minus 24/40 of it).
     */
    private static Float StopX;
    /**
     * Static, so the last view to set or reattach its listener receives the callbacks from every
     * instance.
     */
    public static Xylistener Xylistener = null;
    /**
     * This view's own listener, kept so it can be put back into the shared static field on
     * reattach.
     */
    private Xylistener ownListener;

    /**
     * 动画
     **/
    protected ValueAnimator animator;
    /**
     * Goes from 1 to 0 during the animation; at 1 each bar has zero height, and at 0 it is fully
     * grown.
     */
    private float animationValue;

    public HRV_monthView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, which XML inflation uses, stores the context and runs init; the other
     * two leave the paints and geometry unset.
     */
    public HRV_monthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thiscontext = context.getApplicationContext();
        init();
    }

    public HRV_monthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reclaims the shared listener slot for this view, since another instance may have replaced
     * it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    /**
     * Clears the shared listener only if it still belongs to this view, so a listener another view
     * set stays in place.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * Computes the static geometry from screen width and dimen resources, then builds the paints;
     * it must run before any draw.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        lineStop = (float) ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        line = new Paint();
        line.setDither(true); // 设置防抖动
        line.setAntiAlias(true);//设置抗锯齿
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);
        textPaint = new Paint();
        textPaint.setDither(true); // 设置防抖动
        textPaint.setAntiAlias(true);//设置抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
        backtPaint = new Paint();
        backtPaint.setDither(true); // 设置防抖动
        backtPaint.setAntiAlias(true);//设置抗锯齿
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true); // 设置防抖动
        maxCirclePaint.setAntiAlias(true);//设置抗锯齿
        maxCirclePaint.setStyle(Paint.Style.FILL);
        backimgline = new Paint();
        backimgline.setDither(true); // 设置防抖动
        backimgline.setAntiAlias(true);//设置抗锯齿
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_37);
        // Five grid rows, so the fifth line lies at dataheight, which is the baseline of the bars.
        dataheight = linecount_height * 5;
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        StopX = dataheight - (dataheight / 40 * 24);
    }

    //设置数据并启动动画(大于125的值按125绘制)
    public void setDataSourceheart(List<DataChartInfo> infos, final Xylistener xylistener) {
        alldata.clear();
        // Sets the static field too, so callbacks go to this listener at once without waiting for
        // a reattach.
        this.Xylistener = xylistener;
        ownListener = xylistener;
        for (int i = 0; i < infos.size(); i++) {
            infos.get(i).setIndex(i);
            // Top is the bar's y on a 0 to 125 scale, with values above 125 capped. For example, a
            // max of 50 gives dataheight - dataheight/125*50, which is 0.6 of dataheight. A max of
            // 0 gives top 0, and onDraw draws bars only where max is not 0.
            infos.get(i).setTop(infos.get(i).getMax() == 0 ? 0 : (float) (dataheight - (dataheight / 125 * (infos.get(i).getMax() > 125 ? 125 : infos.get(i).getMax()))));
            infos.get(i).setMin(infos.get(i).getMin());
            infos.get(i).setMax(infos.get(i).getMax());
            alldata.add(infos.get(i));
        }
        // Resets the selection, so the next draw moves the marker to the last point with data.
        getbitmapleftbg = 0;
        startAnimation();
    }

    /**
     * 启动动画
     **/
    public void startAnimation() {
        // Cancelling a running animator also fires its end callback, which sets isAnimationfash to
        // true; resetting the flag after the cancel keeps the marker hidden during the new run.
        animationValue = 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(1f, 0f);
        // Each frame stores the new value and redraws, so onDraw, and with it the listener, runs
        // about once per frame for one second.
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the finished animator so the next startAnimation has nothing to cancel.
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

    //画内容
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until layout has given the view a height.
        if (getHeight() > 0) {
            if (alldata != null) {
                Bitmap bmp = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
                Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
                // Places the bottom strip, dp_34 high and as wide as the screen, flush with the
                // view's bottom edge.
                canvas.drawBitmap(scaledBmp, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
                bmp.recycle();
                scaledBmp.recycle();
                // Each grid line runs past lineStop by the width of "000".
                for (int i = 0; i < 5; i++) {
                    canvas.drawLine(lineStart, (linecount_height * (i + 1)), lineStop + textPaint.measureText("000"), (linecount_height * (i + 1)), line);
                }
                //绘制X轴刻度
                float count = allX / alldata.size();
                // Point i sits at start + count*(i+1), where count = allX/size; for example, allX
                // 300 over 30 points gives count 10, so point 0 is at start+10. Labels are shifted
                // left by half the width of "00" to centre two-digit text.
                for (int i = 0; i < alldata.size(); i++) {
                    // A label of "0" is skipped, so that point gets no tick text.
                    if ("0".equals(alldata.get(i).getXtext())) {
                    } else {
                        // One-character labels get a leading zero, so "7" is drawn as "07".
                        if (alldata.get(i).getXtext().length() == 1) {
                            canvas.drawText("0" + alldata.get(i).getXtext(), (start + (count * (i + 1)) - textPaint.measureText("00") / 2), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                        } else
                            canvas.drawText((alldata.get(i).getXtext()), (start + (count * (i + 1)) - textPaint.measureText("00") / 2), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                    }

                }

                if (alldata.size() != 0) {
                    if (Utils.havavalue_fortype(alldata)) {
                        // Ends as the x of the last point whose max is non-zero, or 0 if no such
                        // point exists.
                        float xdata = 0;
                        for (int i = 0; i < alldata.size(); i++) {
                            // Stores each point's x so that onTouchEvent can snap to it later.
                            alldata.get(i).setX_DATA(start + count * (i + 1));
                            if (alldata.get(i).getMax() != 0) {
                                xdata = alldata.get(i).getX_DATA();
                            }
                        }
                        if (getbitmapleftbg == 0) {
                            //默认选中最后一个有数据的点
                            getbitmapleftbg = xdata;
                        }
                        //画竖直线
                        lineBitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_hrv)));
                        int height = thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_185);
                        lineBitmap = Bitmap.createScaledBitmap(lineBitmap, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), height, false);
                        // Keeps the marker between the first point's x minus half the width of
                        // "00" and the last point's x plus that half width, which are the outer
                        // edges of the hit bands. A marker still at 0 is left unclamped.
                        for (int i = 0; i < alldata.size(); i++) {
                            if (getbitmapleftbg != 0) {
                                if (getbitmapleftbg <= alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2) {
                                    getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2;
                                } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2) {
                                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2;
                                }
                            }
                            if (isAnimationfash)
                                canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                        }
                        // The bitmap is recycled but the field stays non-null; onTouchEvent reads
                        // a non-null lineBitmap as a sign that the chart has data to drag over.
                        lineBitmap.recycle();

                        // Reset on each draw so that the fallback below depends only on this
                        // frame.
                        isbaohan = false;
                        //画柱状图
                        for (int i = 0; i < alldata.size(); i++) {
                            if (alldata.get(i).getTop() == null) {
                            } else {
                                if (alldata.get(i).getMax() != 0) {
                                    // A point is selected when the marker lies within half the
                                    // width of "00" on either side of its x; the edges count as
                                    // inside.
                                    if (alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {

                                        cout = i;
                                        // Fires on every redraw, including each animation frame
                                        // and each move of a drag.
                                        if (Xylistener != null)
                                            this.Xylistener.ReadData(alldata.get(i));
                                        // Bands: 101 and up, 61 to 100, 31 to 60; anything the
                                        // first three do not catch takes the last colour.
                                        // Unselected bars use the lighter palette with the same
                                        // bands.
                                        if (alldata.get(i).getMax() >= 101) {
                                            maxCirclePaint.setColor(ponintColor1[0]);
                                        } else if (alldata.get(i).getMax() < 101 && alldata.get(i).getMax() >= 61) {
                                            maxCirclePaint.setColor(ponintColor1[1]);
                                        } else if (alldata.get(i).getMax() >= 31 && alldata.get(i).getMax() <= 60) {
                                            maxCirclePaint.setColor(ponintColor1[2]);
                                        } else {
                                            maxCirclePaint.setColor(ponintColor1[3]);
                                        }
                                        // The bar is 2×dp_3 wide with dp_3 corners. Its top is
                                        // eased from dataheight toward getTop(); for example,
                                        // dataheight 300, top 180 and animationValue 0.5 give 180
                                        // + 120×0.5 = 240.
                                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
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

                                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);

                                    }
                                }

                            }
                        }
                        // When the marker sits on a point without a bar, that point's index goes
                        // to the listener instead. If no band matches, the earlier cout is sent
                        // again.
                        if (!isbaohan) {
                            for (int i = 0; i < alldata.size(); i++) {

                                if (alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {

                                    cout = i;
                                }
                            }
                            if (Xylistener != null)
                                this.Xylistener.ReadDataX(cout);
                        }


                        // The thumb is dp_58 wide and drawn from marker − dp_29, so it is centred
                        // on the marker and rests on the bottom edge.
                        Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                        canvas.drawBitmap(scaledBitmap, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                        bitmap.recycle();
                        scaledBitmap.recycle();
                    } else {
                        // Called when the list has entries but Utils.havavalue_fortype reports
                        // false, the same callback used for an empty list.
                        if (Xylistener != null)
                            this.Xylistener.ReadData();
                    }
                } else {
                    if (Xylistener != null)
                        this.Xylistener.ReadData();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            // During a drag the parent is blocked from taking the gesture, and the marker follows
            // the raw finger x, which onDraw then clamps.
            case MotionEvent.ACTION_MOVE:
                /**竖线跟随手指移动**/
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (alldata != null) {
                    if (alldata.size() != 0) {
                        if (Utils.havavalue_fortype(alldata)) {
                            for (int i = 0; i < alldata.size(); i++) {
                                /**松手时竖线吸附到最近的点**/
                                if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                                    break;
                                } else if (x <= alldata.get(0).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext())) {
                                    getbitmapleftbg = alldata.get(0).getX_DATA();
                                    break;
                                } else if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2) <= x && x <= (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2)) {
                                    getbitmapleftbg = alldata.get(i).getX_DATA();
                                    break;
                                } else if ((i + 1) <= alldata.size() - 1 && (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) < x && x < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                    if ((x - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) < ((alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2) - x))
                                        getbitmapleftbg = alldata.get(i).getX_DATA();
                                    else
                                        getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                    break;
                                }
                            }
                            // If no branch matched, the marker keeps the finger's x; the redraw
                            // re-selects from that spot.
                            invalidate();
                        }
                    }
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the move and up events
        // coming to this view.
        return true;
    }

    //清空数据
    public void clearView() {
        // With lineBitmap null, drags are ignored until a draw with data sets it again.
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;//可以帮助JVM回收该对象
        }
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;//可以帮助JVM回收该对象
        }
        if (linePath != null) {
            linePath = null;//可以帮助JVM回收该对象
        }
        // Empties the shared list for every instance; the next draw then sends the no-argument
        // ReadData.
        alldata.clear();
    }


    /**
     * Receives the marker selection from onDraw on each redraw.
     */
    public interface Xylistener {
        /**
         * Gets the point under the marker when that point has a non-zero max.
         */
        void ReadData(DataChartInfo info);

        /**
         * Gets the index of the point under the marker when that point has no bar drawn.
         */
        void ReadDataX(int cout);

        /**
         * Called when the list is empty or Utils.havavalue_fortype reports false.
         */
        void ReadData();
    }
}
