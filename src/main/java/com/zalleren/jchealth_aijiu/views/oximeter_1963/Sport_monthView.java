/*
 * Draws a monthly bar chart of DataChartInfo values and lets the user drag a marker to select one
 * bar. setDataSourceheart turns each value into a bar top for one of three scales, stores the
 * entries in a shared static list and starts a one-second grow animation. onDraw lays out the
 * grid, labels and bars and reports the selection through the static Xylistener. onTouchEvent
 * moves the marker while the finger drags and snaps it to the nearest bar when the finger lifts.
 * Geometry fields are static and set only by init, so the two-argument constructor must run before
 * any drawing.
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

public class Sport_monthView extends View {
    private Paint line;
    private Paint textPaint;
    private Paint backtPaint;
    /**
     * Static, so every instance shares this application context and the geometry fields below; the
     * last init call sets them for all charts.
     */
    private static Context thiscontext;
    private static Float dataheight;//数据部分高度
    private static Float linecount_height;//轴间距
    private static Float allX;//X轴数据区宽度
    private static Float StopX;
    private static Float lineStart;
    private static Float lineStop;
    private static Float start;

    private float animationValue;
    protected ValueAnimator animator;
    private Path linePath;
    private Path ShaderPath;

    private Paint maxCirclePaint;
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");

    private static final int[] ponintColor1 = {Color.parseColor("#33BD6E"), Color.parseColor("#FC5B30"), Color.parseColor("#307DFC")};
    private static final int[] ponintColor2 = {Color.parseColor("#D1FBD8"), Color.parseColor("#FED6CB"), Color.parseColor("#DAE8FE")};

    /**
     * One static list for all instances: loading data into one chart or clearing it replaces the
     * bars of every other chart.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();

    int Ysize, Xsize;
    float lastX = 0;
    float lastY = 0;

    /**
     * Set during onDraw when a drawn bar lies under the marker; if it stays false, only the slot
     * index is reported.
     */
    boolean isbaohan = false;
    /**
     * Becomes true only on a drag, so the marker line and listener callbacks stay off after new
     * data until the user touches the chart.
     */
    boolean ischeck = false;
    private Paint backimgline;//背景图片

    /**
     * Horizontal marker position in pixels; 0 means no selection yet, and onDraw then moves it to
     * the last non-zero point.
     */
    float selectX;

    /**
     * Also acts as a flag: onTouchEvent accepts drags only once onDraw has assigned it, and
     * clearView resets it to null.
     */
    Bitmap lineBitmap;

    /**
     * Static listener that onDraw calls; every instance reads it, so the most recently loaded or
     * attached chart receives the callbacks.
     */
    public static Xylistener Xylistener = null;
    private Xylistener ownListener;

    private int mytype;
    /**
     * Set by the animator's end callback; until then the vertical marker line is not drawn.
     */
    private boolean animationend = false;

    /**
     * Does not call init, unlike the two-argument constructor, so the shared geometry must already
     * be set by another instance.
     */
    public Sport_monthView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Sport_monthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public Sport_monthView(Context context) {
        super(context);
    }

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
     * Index of the last slot found under the marker; it keeps its old value when no slot matches.
     */
    int cout = 0;

    /**
     * Reads dimensions against the full screen width, not the view width, so the layout assumes
     * the chart spans the screen.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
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


        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_50_5);


        // Four grid rows, so the fourth grid line at 4 * linecount_height is also the baseline
        // bars grow from.
        dataheight = linecount_height * 4;

        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);


        start = thiscontext.getResources().getDimension(R.dimen.dp_29);

        cout = 0;

        // Example: with dataheight 200 this gives 200 - 120 = 80.
        StopX = dataheight - dataheight / 40 * 24;

    }

    /**
     * Converts each value into a bar top in pixels, where 0 is the chart's top edge and dataheight
     * its baseline.
     */
    public void setDataSourceheart(List<DataChartInfo> dataChartInfos, double offset, int type, Xylistener xylistener) {
        ischeck = false;
        mytype = type;
        // Clears the shared list before refilling it, so previous data from any instance is
        // discarded.
        alldata.clear();
        Xylistener = xylistener;
        ownListener = xylistener;
        for (int i = 0; i < dataChartInfos.size(); i++) {
            dataChartInfos.get(i).setIndex(i);
            if (type == 0) {
                // Full scale is 100 + offset; e.g. dataheight 200, offset 0, value 50 gives top
                // 200 - 200 / 100 * 50 = 100, half height. A zero value keeps top 0, which onDraw
                // skips as no bar; a type other than 0, 1 or 2 leaves the top unset.
                dataChartInfos.get(i).setTop(dataChartInfos.get(i).getDataer() == 0.0 ? 0 : (float) (dataheight - (dataheight / (100 + offset) * dataChartInfos.get(i).getDataer())));
            } else if (type == 1) {
                dataChartInfos.get(i).setTop(dataChartInfos.get(i).getDataer() == 0.0 ? 0 : (float) (dataheight - (dataheight / (0.05 + offset) * dataChartInfos.get(i).getDataer())));
            } else if (type == 2) {
                dataChartInfos.get(i).setTop(dataChartInfos.get(i).getDataer() == 0.0 ? 0 : (float) (dataheight - (dataheight / (0.6 + offset) * dataChartInfos.get(i).getDataer())));
            }

            dataChartInfos.get(i).setMin(dataChartInfos.get(i).getMin());
            dataChartInfos.get(i).setMax(dataChartInfos.get(i).getMax());

            alldata.add(dataChartInfos.get(i));
        }

        // Resetting to 0 lets the next onDraw move the marker to the newest non-zero point.
        selectX = 0;
        startAnimation();
    }


    /**
     * Runs the animated value from 1 down to 0; onDraw sets each bar's top to top + (dataheight -
     * top) * value, so bars rise from the baseline to their full height.
     */
    public void startAnimation() {
        animationValue = 0.0f;
        // 移除旧的ValueAnimator
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        animator = ValueAnimator.ofFloat(1.0f, 0.0f);

        //动画的监听
        animator.addUpdateListener(valueAnimator -> {
            //获取当前动画值
            animationValue = (float) valueAnimator.getAnimatedValue();
            //重绘
            Sport_monthView.this.invalidate();
        });

        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The null check keeps a second end callback from changing state; animationend
                // then allows the marker line to be drawn.
                if (animator != null) {
                    animator = null;
                    animationend = true;
                }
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
        if (getHeight() <= 0)
            return;
        if (alldata != null) {

            // The background drawable is decoded and scaled on every frame, drawn as a strip of
            // dp_34 height at the bottom, then both bitmaps are recycled.
            Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
            //创建缩放后的图片
            Bitmap bm = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
            canvas.drawBitmap(bm, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);

            bitmap.recycle();
            bm.recycle();

            for (int i = 0; i < 4; i++) {//轴线
                // Each line runs past lineStop by the width of "000", giving room at the right
                // end.
                canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop + textPaint.measureText("000"), (i + 1) * linecount_height, line);
            }

            // Splits the data width evenly; e.g. allX 300 and 30 points give 10 px, so point i
            // sits at start + (i + 1) * 10. With an empty list this gives infinity, but every loop
            // using it then runs zero times.
            float column_width = allX / alldata.size();//轴标点间距

            for (int i = 0; i < alldata.size(); i++) {
                // Labels equal to "0" are hidden; a one-character label is padded, so "5" is drawn
                // as "05".
                if (!"0".equals(alldata.get(i).getXtext())) {
                    canvas.drawText(alldata.get(i).getXtext().length() == 1 ? "0" + alldata.get(i).getXtext() : alldata.get(i).getXtext(),
                            start + (i + 1) * column_width - textPaint.measureText("00") / 2, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                }
            }

            // Bars are drawn only when the list is not empty and Utils.havavalueer accepts it;
            // otherwise the no-argument callback runs.
            if (alldata.size() != 0 && Utils.havavalueer(alldata)) {
                float enddata = 0.0f;
                // Stores each X back on its entry so onTouchEvent can snap to the same positions,
                // and records the X of the last non-zero value.
                for (int i = 0; i < alldata.size(); i++) {//计算各点X坐标
                    Float X = start + (i + 1) * column_width;
                    alldata.get(i).setX_DATA(X);
                    if (alldata.get(i).getDataer() != 0.0) enddata = alldata.get(i).getX_DATA();
                }
                if (selectX == 0) {
                    selectX = enddata;
                }

                // Picks the marker line image for the chart type; type 0 and any unknown type use
                // the first image.
                int imgid = R.drawable.line_oxy;
                if (mytype == 1) {
                    imgid = R.drawable.item_heart_line;
                } else if (mytype == 2) {
                    imgid = R.drawable.line_hrv;
                }

                Bitmap a = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, imgid)));
                lineBitmap = Bitmap.createScaledBitmap(a, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_202), false);


                for (int i = 0; i < alldata.size(); i++) {
                    if (selectX != 0) {
                        // Clamps the marker to the first point's X minus half the width of "00"
                        // and the last point's X plus that half width.
                        if (selectX <= alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2) {
                            selectX = alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2;
                        } else if (selectX >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2) {
                            selectX = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2;
                        }
                    }
                    // The line bitmap is drawn at selectX once for every entry, always at the same
                    // place.
                    if (animationend && ischeck) {
                        canvas.drawBitmap(lineBitmap, selectX, 0, backimgline);
                    }
                }
                lineBitmap.recycle();


                isbaohan = false;
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).getTop() != null && alldata.get(i).getTop() > 0) {


                        maxCirclePaint.setXfermode(null);

                        // A bar counts as selected when the marker lies within half the width of
                        // "00" on either side of its X. Only a touched chart reports it through
                        // ReadData with that entry.
                        if (ischeck && alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= selectX && selectX <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {
                            cout = i;
                            if (Sport_monthView.Xylistener != null && ischeck) {
                                Sport_monthView.Xylistener.ReadData(alldata.get(i));
                            }
                            if (mytype == 0) {
                                maxCirclePaint.setColor(ponintColor1[0]);
                            } else if (mytype == 1) {
                                maxCirclePaint.setColor(ponintColor1[1]);
                            } else if (mytype == 2) {
                                maxCirclePaint.setColor(ponintColor1[2]);
                            }


                            // Selected bars use the strong color for the type, the others the pale
                            // color; both are 8 dp wide, with 4 dp corner radius, drawn from the
                            // animated top down to the baseline.
                            canvas.drawRoundRect(
                                    new RectF(
                                            alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4),
                                            (alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue),
                                            alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4),
                                            (dataheight)),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    maxCirclePaint);

                            isbaohan = true;
                        } else {
                            if (mytype == 0) {
                                maxCirclePaint.setColor(ponintColor2[0]);
                            } else if (mytype == 1) {
                                maxCirclePaint.setColor(ponintColor2[1]);
                            } else if (mytype == 2) {
                                maxCirclePaint.setColor(ponintColor2[2]);
                            }


                            canvas.drawRoundRect(
                                    new RectF(
                                            alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4),
                                            (alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue),
                                            alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4),
                                            (dataheight)),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    thiscontext.getResources().getDimension(R.dimen.dp_4),
                                    maxCirclePaint);
                        }
                    }
                }
                // No drawn bar was under the marker, for example a slot whose value is zero, so
                // the slot index is found with the same window and reported through ReadDataX.
                if (!isbaohan) {
                    for (int i = 0; i < alldata.size(); i++) {
                        if (alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= selectX && selectX <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {
                            cout = i;
                        }
                    }
                    if (Sport_monthView.Xylistener != null && ischeck) {
                        Sport_monthView.Xylistener.ReadDataX(cout);
                    }
                }

                // Slider handle, 58 dp wide; shifting left by 29 dp centers it on selectX at the
                // bottom of the view.
                Bitmap a2 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                Bitmap blackC = Bitmap.createScaledBitmap(a2, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);

                canvas.drawBitmap(blackC,
                        selectX - thiscontext.getResources().getDimension(R.dimen.dp_29),
                        getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                a2.recycle();
                blackC.recycle();
            } else {
                // With no usable data the listener is told through the no-argument ReadData.
                if (Sport_monthView.Xylistener != null) {
                    Sport_monthView.Xylistener.ReadData();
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
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from the parent only after the data branch of onDraw has run,
                // then follows the finger and turns on selection reporting.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    selectX = x;
                    ischeck = true;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                //抬起时吸附到最近的数据点
                if (alldata != null && alldata.size() != 0 && Utils.havavalueer(alldata)) {
                    for (int i = 0; i < alldata.size(); i++) {
                        // Past the last point by a label width it snaps to the last point; before
                        // the first by a label width, to the first.
                        if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            selectX = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (x <= alldata.get(0).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext())) {
                            selectX = alldata.get(0).getX_DATA();
                            break;
                        } else if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= x
                                && x <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2)) {
                            selectX = alldata.get(i).getX_DATA();
                            break;
                        } else if (i + 1 <= alldata.size() - 1 && (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < x && x < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()))) {

                            // Between points i and i + 1, compares x - X(i) + half label width
                            // with X(i + 1) + half label width - x. E.g. X(i) 100, X(i + 1) 110,
                            // half width 5, x 107 gives 12 against 8, so it snaps to i + 1.
                            if (x - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - x)) {
                                selectX = alldata.get(i).getX_DATA();
                            } else {
                                selectX = alldata.get(i + 1).getX_DATA();
                            }
                            break;
                        } else {
                            continue;
                        }
                    }


                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Recycles the line bitmap and sets it to null, which also stops drags until the next draw
     * with data, then clears the shared data list.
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


    /**
     * Callbacks from onDraw, routed through the static Xylistener field.
     */
    public interface Xylistener {

        /**
         * Gets the entry whose bar is under the marker after a touch.
         */
        void ReadData(DataChartInfo entity);

        /**
         * Called when there are no bars to draw.
         */
        void ReadData();

        /**
         * Gets the slot index under the marker when no drawn bar is found there.
         */
        void ReadDataX(int IndeexX);
    }


}
