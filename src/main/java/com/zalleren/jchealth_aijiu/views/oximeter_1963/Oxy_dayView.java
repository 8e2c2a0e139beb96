/*
 * Draws a one-day blood-oxygen bar chart with a draggable selection line and reports the selected
 * reading to a listener. setDataSourceheart fills the shared alldata list, turns each value into a
 * bar top, resets the selection and starts a one-second grow animation. onDraw lays out the grid,
 * labels, bars, selection line and thumb, and during each pass it calls the listener for no data,
 * the selected point or none, and the selected index. onTouchEvent moves the selection line while
 * dragging and snaps it to a nearby point on release. Getdata is a separate static helper that
 * splits readings into runs of non-zero values.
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

public class Oxy_dayView extends View {
    /**
     * Application context kept in a static field and shared by every instance; init and onDraw
     * read resources through it, so init must run before the first draw.
     */
    private static Context thiscontext;
    int Ysize, Xsize;
    private static final int errorlineColor = Color.parseColor("#FFAEAE");//虚线颜色
    private static final int lineColor = Color.parseColor("#15000000");//线的颜色
    private static final int textColor = Color.parseColor("#666666");//文字颜色
    private static final int ponintColor1 = Color.parseColor("#00CC26");//选中柱颜色
    private static final int ponintColor2 = Color.parseColor("#bff2c9");//未选中柱颜色
    private static final int ponintColor3 = Color.parseColor("#FC30CA");//低值选中柱颜色
    private static final int ponintColor4 = Color.parseColor("#feacea");//低值未选中柱颜色
    private Paint textPaint, line, backtPaint, errorPaint, backimgline, maxCirclePaint, minCirclePaint, lineCirclePaint, line_data;
    /**
     * X position of the vertical selection line and thumb. A value of 0 means it has not been
     * placed, and onDraw then moves it to the last non-zero point.
     */
    float getbitmapleftbg;//图标左右移动的位置
    private Path ShaderPath;
    private static final String[] lineYdata = {"100", "90", "80", "70"};//基线的值
    /**
     * 25 labels, one per slot. Label i sits at start + i * allX / 24, so 24 equal gaps span allX.
     */
    private static final String[] lineXdata = {"00", "", "", "03", "", "", "06", "", "", "09", "", "", "12", "", "", "15", "", "", "18", "", "", "21", "", "23", ""};//底部文字
    /**
     * These geometry values are static, so every instance shares them. Each call to init
     * recomputes them from the screen width, not the view's own width.
     */
    private static Float linecount_height;//每个基线值的高度
    private static Float dataheight;//整个画的高度
    private static Float start, allX, lineStart, lineStop;//基线y横坐标值
    private Path linePath;
    /**
     * onDraw calls these back. ReadData() means there is nothing to show, ReadData(DataChartInfo)
     * gives the selected bar or null, and ReadData(int) gives the selected index.
     */
    public interface Xylistener {
        //选中的点回传值
        public void ReadData(DataChartInfo dataChartInfo);

        //重绘回传选中第几个值
        public void ReadData(int cout);

        //无数据时回传
        public void ReadData();
    }

    /**
     * Static, so only one listener receives callbacks at a time, whichever view set or re-attached
     * it last.
     */
    public static Xylistener Xylistener = null;
    /**
     * The listener this instance registered. The attach and detach hooks use it to restore or
     * release the shared static slot.
     */
    private Xylistener ownListener;
    /**
     * Static and shared by all instances. setDataSourceheart and clearView empty it, and onDraw
     * and onTouchEvent read it.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();
    protected ValueAnimator animator;

    public Oxy_dayView(Context context) {
        super(context);
    }

    float lastX = 0, lastY = 0;
    boolean isbaohan = false;

    /**
     * This is the only constructor that runs init, which builds the paints and geometry that
     * onDraw and onTouchEvent depend on.
     */
    public Oxy_dayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public Oxy_dayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes the shared listener slot back for this view when it is re-attached.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared slot only if it still holds this view's listener, so detaching one
        // view does not silence another.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // The right edge of the grid. Y-axis labels are right-aligned to it.
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));//线大小
        line.setColor(lineColor);
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);//文字颜色
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));//文字大小
        errorPaint = new Paint();
        errorPaint.setDither(true);
        errorPaint.setAntiAlias(true);
        errorPaint.setColor(errorlineColor);//虚线颜色
        errorPaint.setStyle(Paint.Style.STROKE);
        errorPaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));//底部背景
        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));//线大小
        line_data.setStrokeJoin(Paint.Join.ROUND);//拐角圆滑
        line_data.setStrokeCap(Paint.Cap.ROUND);//画笔的线帽为圆
        //未选中的柱样式
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        //选中的柱样式
        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);

        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);

        //选中图标
        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        //算出实际高度
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_50_5);
        //整的高度
        dataheight = linecount_height * 4;
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        //x轴边界距离(屏幕宽-点到两端的距离-开始的一点距离-文字的大小)
        allX = (ScreenUtils.getScreenWidth(thiscontext) - (start * 2) - thiscontext.getResources().getDimension(R.dimen.dp_18) - textPaint.measureText("00"));
        cout = 0;

    }

    //接收数据
    public void setDataSourceheart(List<DataChartInfo> dataDTO, Xylistener Xylistener) {
        // Each incoming entry is changed in place (index, x, bar top) and the same object is put
        // into the shared list, so the caller's items and the chart share state.
        alldata.clear();
        this.Xylistener = Xylistener;
        ownListener = Xylistener;
        for (int i = 0; i < dataDTO.size(); i++) {
            dataDTO.get(i).setIndex(i);
            dataDTO.get(i).setX(allX / (dataDTO.size()) * (i + 1));
            // Bar top in pixels. Values at or below 70 get 0, and onDraw skips bars whose top is
            // not positive. For value 100: dataheight - (dataheight / 40) * 30 = dataheight / 4,
            // which is the 100 baseline. For value 90 the result is dataheight / 2, the 90
            // baseline.
            dataDTO.get(i).setY((float) (dataDTO.get(i).getDataer() <= 70 ? 0 : (dataheight - ((dataheight / 40) * ((dataDTO.get(i).getDataer()) - 70)))));
            alldata.add(dataDTO.get(i));
        }
        // Sets the selection back to "unplaced" so the next draw moves it to the latest non-zero
        // point.
        getbitmapleftbg = 0;
        startAnimation();
    }

    private float animationValue;

    public void startAnimation() {
        animationValue = 0f;
        // Cancelling the running animator also fires its end callback, which sets isAnimationfash
        // to true. Resetting the flag on the next line must therefore come after the cancel.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        // Runs from 1 to 0. onDraw scales the empty part of each bar by this value, so bars grow
        // upward from the baseline as it falls.
        animator = ValueAnimator.ofFloat(1, 0);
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
                if (animator != null) {
                    animator = null;
                }
                // After the grow animation finishes, onDraw starts drawing the selection line
                // bitmap.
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

    protected boolean isAnimationfash = false;
    Bitmap lineBitmap;
    /**
     * Index of the point under the selection line. It keeps its last value when no point falls
     * under the line.
     */
    int cout = 0;

    @Override
    public void onDraw(Canvas canvas) {
        // The second check can never be true, because alldata is a final static list.
        if (this.getHeight() <= 0 || alldata == null) {
            return;
        }
        // Each pass decodes and scales a fresh bottom strip, dp_34 high and as wide as the screen,
        // draws it at the bottom of the view, and recycles both bitmaps.
        Bitmap backbitmaps = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        Bitmap scaledBackbitmaps = Bitmap.createScaledBitmap(backbitmaps, ScreenUtils.getScreenWidth(thiscontext), this.getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(scaledBackbitmaps, 0, this.getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        backbitmaps.recycle();
        scaledBackbitmaps.recycle();
        //画y轴刻度文字
        for (int i = 0; i < lineYdata.length; i++) {
            // Each value label is right-aligned to lineStop and raised dp_7 above its baseline.
            canvas.drawText(lineYdata[i], (lineStop - textPaint.measureText(lineYdata[i])), ((i + 1) * linecount_height) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        //画水平基线
        for (int i = 0; i < lineYdata.length; i++) {
            canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop, (i + 1) * linecount_height, line);
        }
        //标记94的虚线
        canvas.drawLine(lineStart, (dataheight - (dataheight / 40) * (24)), lineStop, (dataheight - (dataheight / 40) * (24)), errorPaint);
        // The dashed line and its label sit 24 units above 70, at the height of value 94. This is
        // the same cutoff used below to pick the low-value bar colours.
        canvas.drawText("94", (lineStop - textPaint.measureText("94")), (dataheight - (dataheight / 40) * (24)) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        //绘制x轴标注
        for (int i = 0; i < lineXdata.length; i++) {
            canvas.drawText(lineXdata[i], start + (i * (allX / (24))), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
        }
        //画数据线
        if (alldata.size() == 0) {
            // The no-data callback fires, and drawing stops after the grid, when the list is empty
            // or Utils.havavalueer rejects it.
            if (Xylistener != null) {
                Xylistener.ReadData();
            }
            return;
        } else if (!Utils.havavalueer(alldata)) {
            if (Xylistener != null) {
                Xylistener.ReadData();
            }
            return;
        }
        //获取基准值
        float tempx = 0;
        // Each point is centred on its label slot (slot start plus half the width of "00"). tempx
        // ends at the x of the last entry whose value is not 0.
        for (int i = 0; i < alldata.size(); i++) {
            float x_xita = start + (i * (allX / (24))) + (textPaint.measureText("00") / 2);
            //记录x的值
            alldata.get(i).setX_DATA(x_xita);
            if (alldata.get(i).getDataer() != 0) {
                tempx = alldata.get(i).getX_DATA();
            }
        }
        // After new data the selection starts on the most recent non-zero reading.
        if (getbitmapleftbg == 0) {
            getbitmapleftbg = tempx;
        }

        Bitmap bitmaps = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy)));
        lineBitmap = Bitmap.createScaledBitmap(bitmaps, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), true);
        // Keeps the selection line between one label width before the first point and one label
        // width after the last point. The bitmap is drawn only after the grow animation has
        // finished.
        for (int i = 0; i < alldata.size(); i++) {
            if (getbitmapleftbg != 0) {
                if (getbitmapleftbg <= (alldata.get(0).getX_DATA() - textPaint.measureText("00")))
                    getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00");
                else if (getbitmapleftbg >= (alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00")))
                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00");
            }
            //图表
            if (isAnimationfash)
                canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
        }

        // The bitmaps are recycled, but lineBitmap keeps its reference. onTouchEvent only checks
        // that it is not null to decide whether dragging is allowed.
        bitmaps.recycle();
        lineBitmap.recycle();
        isbaohan = false;
        //画点
        for (int i = 0; i < alldata.size(); i++) {
            // Only bars with a positive top are drawn. Values of 70 or below were given a top of
            // 0.
            boolean isFalg = alldata.get(i).getY() != null && alldata.get(i).getY() > 0;
            if (isFalg) {
                // A point counts as selected when the line lies within half a label width on
                // either side of it. If points are closer together than that, more than one can be
                // selected and each gets its own callback.
                if (((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + (textPaint.measureText("00") / 2))) {
                    if (Xylistener != null) {
                        Xylistener.ReadData(alldata.get(i));
                    }
                    // Values of 94 or below use the pink colours, higher values use the green
                    // ones. The selected bar uses the stronger shade.
                    minCirclePaint.setColor(alldata.get(i).getDataer() <= 94 ? ponintColor3 : ponintColor1);
                    // The bar top moves from dataheight (empty bar) at animationValue 1 to its
                    // real top at 0. Both the bar width and the corner radius use dp_3.
                    canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3)
                            , alldata.get(i).getY() + ((dataheight - alldata.get(i).getY()) * animationValue)
                            , alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight)
                            , thiscontext.getResources().getDimension(R.dimen.dp_3)
                            , thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                    isbaohan = true;
                } else {
                    maxCirclePaint.setColor(alldata.get(i).getDataer() <= 94 ? ponintColor4 : ponintColor2);
                    canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3)
                            , alldata.get(i).getY() + ((dataheight - alldata.get(i).getY()) * animationValue)
                            , alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight)
                            , thiscontext.getResources().getDimension(R.dimen.dp_3)
                            , thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                }
            }
        }
        // The null literal resolves to the ReadData(DataChartInfo) overload, so the listener is
        // told that no bar is selected.
        if (!isbaohan) {
            if (Xylistener != null) {
                Xylistener.ReadData(null);
            }
        }
        for (int i = 0; i < alldata.size(); i++) {
            // Uses the same window as the bars but ignores the value, so even an entry with no bar
            // can become the selected index.
            boolean isFlag = ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + (textPaint.measureText("00") / 2));
            if (isFlag) {
                this.cout = i;
            }
        }
        if (Xylistener != null) {
            Xylistener.ReadData(cout);
        }
        Bitmap sekbarbitmaps = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
        Bitmap scaledSekbarbitmaps = Bitmap.createScaledBitmap(sekbarbitmaps, this.getResources().getDimensionPixelSize(R.dimen.dp_58), this.getResources().getDimensionPixelSize(R.dimen.dp_24), false);
        // The thumb is dp_58 wide and is shifted left by dp_29, so it is centred on the selection
        // line at the bottom of the view.
        canvas.drawBitmap(scaledSekbarbitmaps, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), this.getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
        sekbarbitmaps.recycle();
        scaledSekbarbitmaps.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The touch x is cut to an int and used directly as the new selection position.
        int getX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // Dragging moves the line only after a draw with data has created lineBitmap. In
                // both cases the parent is asked not to take the gesture.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = getX;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (alldata == null) {
                    return true;
                } else if (alldata.size() == 0) {
                    return true;
                } else if (!Utils.havavalueer(alldata)) {
                    return true;
                }
                // On release the line snaps to a point. A touch past the last point plus a label
                // width goes to the last point, and one within a label width of the first point
                // goes to the first. A touch within half a label width of a point selects that
                // point. Otherwise the gap case below chooses between neighbours.
                for (int i = 0; i < alldata.size(); i++) {
                    //加大点值的扫描范围
                    if (getX >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                        break;
                    } else if (getX <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                        getbitmapleftbg = alldata.get(0).getX_DATA();
                        break;
                    } else if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= getX) && (getX <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2)) {
                        getbitmapleftbg = alldata.get(i).getX_DATA();
                        break;
                    } else if (((i + 1) <= alldata.size() - 1) && (alldata.get(i).getX_DATA() + (textPaint.measureText(alldata.get(i).getXtext()) / 2) < getX) && (getX < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()))) {
                        //滑走的值两点直接的偏移量
                        float a = getX - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2;
                        //点到滑动点的距离
                        float b = (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2) - getX;
                        // Example: points at 100 and 140, label width 20, touch at 125. Then a =
                        // 125 - 100 + 10 = 35 and b = 140 + 10 - 125 = 25. Since a is not less
                        // than b, the line snaps to 140.
                        if (a < b) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        } else {
                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                            break;
                        }
                    }
                }
                invalidate();

            }
            break;
        }

        // Every event is consumed, including ACTION_DOWN, so this view receives the MOVE and UP
        // events that follow.
        return true;
    }

    /**
     * These fields are static working state for Getdata, so concurrent calls would overwrite each
     * other's results.
     */
    protected static List<List<DataChartInfo>> getdata = new ArrayList<List<DataChartInfo>>();
    //点合并开始
    protected static List<DataChartInfo> datas;
    //是否开始
    protected static boolean fast = false;
    //新数据
    protected static int newdata = 0;

    /**
     * Returns runs of non-zero readings, with zero entries dropped. For example, non-zero values
     * at indices 0, 5 and 40 give [[0, 5], [40]] because 40 - 5 > 30. An input with only zeros
     * gives one empty list, and an empty input gives no lists.
     */
    protected static List<List<DataChartInfo>> Getdata(List<DataChartInfo> getisStartDatas) {
        getdata.clear();
        fast = false;
        datas = null;
        for (int i = 0; i < getisStartDatas.size(); i++) {
            // The first list is created on the first pass, before any value is checked, so leading
            // zeros end up in no list.
            if (datas == null) {
                datas = new ArrayList<>();
                getdata.add(datas);
            }
            // The first non-zero entry starts the first run, and newdata records its index for the
            // gap check.
            if (getisStartDatas.get(i).getDataer() != 0 && !fast) {
                fast = true;
                datas.add(getisStartDatas.get(i));
                newdata = i;
            } else if (getisStartDatas.get(i).getDataer() != 0) {
                // A non-zero entry more than 30 indices after the previous one ends the current
                // segment. That entry opens a new list and is added to it.
                if ((i - newdata) <= 30) {
                    datas.add(getisStartDatas.get(i));
                    newdata = i;
                } else {
                    newdata = i;
                    datas = new ArrayList<>();
                    getdata.add(datas);
                    datas.add(getisStartDatas.get(i));
                }
            }
        }
        // The same static list object is cleared and returned on every call, so a result held from
        // an earlier call changes when Getdata runs again.
        return getdata;
    }

    //释放所有列表
    public void clearView() {
        // After lineBitmap is set to null, dragging stops moving the line until the next draw with
        // data creates it again.
        if(lineBitmap!=null){
            lineBitmap.recycle();
            lineBitmap=null;
        }
        line.setShader(null);
        textPaint.setShader(null);
        errorPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        line_data.setShader(null);
        if(ShaderPath!=null){
            ShaderPath=null;
        }
        if(linePath!=null){
            linePath=null;
        }
        // Empties the static list shared by all instances, so every chart on screen draws the
        // no-data state on its next pass.
        alldata.clear();
    }
}
