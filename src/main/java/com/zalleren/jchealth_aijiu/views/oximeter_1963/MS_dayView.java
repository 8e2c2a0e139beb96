/*
 * Draws a chart of bars laid out one per slot over 24 hourly slots, with a draggable vertical
 * cursor, and reports the bar under the cursor to a listener. setDataSourceheart stores the
 * entries in a static list, computes each bar's top and starts a one-second grow animation. onDraw
 * then places bar centres, clamps the cursor, draws grid, labels, bars, cursor line and a wheel
 * image, and calls the listener on every redraw. Touch moves set the cursor to the finger's x, and
 * release snaps it to a bar centre. Most state, including the data list, layout sizes and the
 * current listener, is static and so shared by every instance; Getdata is a separate static helper
 * that splits a list into pages wherever non-zero entries are far apart.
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

public class MS_dayView extends View {

    /**
     * Paint colour for the five horizontal grid lines; textColor is used for the hour labels.
     */
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");
    Bitmap lineBitmap;
    /**
     * Bar colours for the bar under the cursor, picked by getMax(): index 0 for 75 and above, 1
     * for 51 to 74, 2 for 25 to 50, and 3 otherwise.
     */
    private final static int[] ponintColor1 = {
            Color.parseColor("#E12727"),
            Color.parseColor("#FFB018"),
            Color.parseColor("#0DBED8"),
            Color.parseColor("#00D62D")};

    /**
     * Paler colours for bars not under the cursor, using the same four getMax() bands as
     * ponintColor1.
     */
    private final static int[] ponintColor2 = {
            Color.parseColor("#FF565E"),
            Color.parseColor("#FFE7B9"),
            Color.parseColor("#B6EBF3"),
            Color.parseColor("#BFF5CA")};
    //默认数据
    private static final String[] lineXdata = {"00", "", "", "03", "", "", "06", "", "", "09", "", "", "12", "", "", "15", "", "", "18", "", "", "21", "", "23", ""};

    private Paint line;
    private Paint backtPaint;
    private Paint backimgline;
    private Paint line_data;
    private Path linePath;

    private Paint textPaint;

    /**
     * Layout sizes in pixels, static so every instance shares whatever the last init() wrote.
     * lineStart and lineStop bound the grid lines, linecount_height is the spacing between them,
     * dataheight is the bar baseline (five spacings), start is the left edge of the time axis and
     * allX is its width.
     */
    private static Float lineStart;
    private static Float lineStop;
    private static Float dataheight;
    private static Float linecount_height;
    private static Float start;
    private static Float allX;
    /**
     * After Getdata, refers to the last page list it built; it stays null when the input was
     * empty.
     */
    protected static List<DataChartInfo> datas;


    /**
     * Entries currently shown, shared by all instances; setDataSourceheart refills it and
     * clearView empties it.
     */
    private final static List<DataChartInfo> alldata = new ArrayList<>();
    /**
     * Application context stored by the two-argument constructor and used by init() and onDraw()
     * for resources and screen width.
     */
    private static Context context;


    /**
     * The listener that every instance's onDraw() calls. There is one static slot, so it belongs
     * to whichever view last set it or was last attached.
     */
    public static Xylistener Xylistener = null;
    /**
     * This view's own listener, kept so it can be put back into the static slot on attach and
     * removed on detach only while it is still there.
     */
    private Xylistener ownListener;

    /**
     * Callbacks made from onDraw() on each redraw, so they fire on every animation frame and every
     * drag move. onDraw passes a literal null to ReadData, which Java resolves to the
     * DataChartInfo overload because the int overload cannot take null.
     */
    public interface Xylistener {
        /**
         * 数据数量大于0
         */
        void ReadData(int count);

        /**
         * 数据数量等于0
         */
        void ReadData();

        /**
         * 拖动滚动轴
         */
        void ReadData(DataChartInfo data);
    }


    /**
     * Scratch state for Getdata: fast marks that the first non-zero entry has been seen, and
     * newdata holds the index of the most recent non-zero entry.
     */
    protected static boolean fast = false;
    protected static int newdata = 0;

    /**
     * Reused result list. Each Getdata call clears and refills this same object, so a list
     * returned earlier changes on the next call.
     */
    protected static List<List<DataChartInfo>> getdata = new ArrayList<>();

    /**
     * 分离出不同页面显示的数据
     *
     * @param originaldata
     */
    protected static List<List<DataChartInfo>> Getdata(List<DataChartInfo> originaldata) {
        // Resets the shared static state so each call starts fresh. An empty input returns an
        // empty list, and an input with no non-zero entry returns one empty page.
        getdata.clear();
        fast = false;
        datas = null;
        // Example: with non-zero entries only at indexes 2, 20 and 60, the result is two pages,
        // [e2, e20] and [e60], because 20 - 2 = 18 is within 30 but 60 - 20 = 40 is not.
        for (int i = 0; i < originaldata.size(); i++) {
            if (datas == null) {
                datas = new ArrayList<>();
                getdata.add(datas);
            }
            // The first non-zero entry always goes into the first page, which is created at index
            // 0 even when the leading entries are zero.
            if (originaldata.get(i).getDataer() != 0 && !fast) {
                fast = true;
                datas.add(originaldata.get(i));
                newdata = i;
            } else if (originaldata.get(i).getDataer() != 0) {
                // An entry within 30 positions of the previous non-zero entry joins the current
                // page. A larger gap ends the page, and this entry opens a new list. Entries
                // whose getDataer() is 0 are never added but still count toward the gap.
                if (i - newdata <= 30) {
                    datas.add(originaldata.get(i));
                    newdata = i;
                } else {
                    newdata = i;
                    datas = new ArrayList<>();
                    getdata.add(datas);
                    datas.add(originaldata.get(i));
                }
            }
        }

        return getdata;
    }

    public MS_dayView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used by layout inflation. It is the only constructor that stores the
     * context and calls init(), which creates the paints and sizes that onDraw() relies on.
     */
    public MS_dayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MS_dayView.context = context.getApplicationContext();
        init();
    }

    public MS_dayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts this view's listener back into the shared slot, for instance after another instance
        // took it while this one was detached.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared slot only when it still holds this view's listener, so detaching one
        // instance does not drop another instance's listener.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }


    private void init() {
        lastX = 0;
        lastY = 0;
        // Sizes come from the full screen width, not the view's measured width, so the layout
        // assumes the view spans the screen.
        lineStart = context.getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = context.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = context.getResources().getDimensionPixelSize(R.dimen.sp_11);
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_11));

        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));

        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1));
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


        // Five grid rows of dp_38 each; the fifth line sits at dataheight, which serves as the
        // bars' baseline.
        linecount_height = context.getResources().getDimension(R.dimen.dp_38);
        dataheight = 5 * linecount_height;
        start = context.getResources().getDimension(R.dimen.dp_29);
        // Time-axis width is the screen width minus start on both sides, minus dp_18 and one label
        // width; onDraw splits it into 24 equal slots.
        allX = ScreenUtils.getScreenWidth(context) - start * 2
                - context.getResources().getDimension(R.dimen.dp_18)
                - textPaint.measureText("00");
        cout = 0;
    }


    //初始化数据
    public void setDataSourceheart(List<DataChartInfo> sourceData, Xylistener line_listen) {
        // Clears and refills the shared list, so every instance shows the new entries. The
        // caller's own entry objects get their index, X and top written into them.
        alldata.clear();
        Xylistener = line_listen;
        ownListener = line_listen;
        for (int i = 0; i < sourceData.size(); i++) {
            sourceData.get(i).setIndex(i);
            // X spreads entries evenly over allX by their count; drawing positions bars
            // separately, through X_DATA in onDraw.
            sourceData.get(i).setX((allX / (sourceData.size())) * (i + 1));
            // Top is the y of the bar's tip: values are capped at 155 and scaled onto dataheight.
            // Example with dataheight 190: max 100 gives 190 - 190/155*100 ≈ 67.4. Max 0 gives 0,
            // and onDraw skips such bars.
            sourceData.get(i).setTop((float) (sourceData.get(i).getMax() == 0 ? 0
                    : dataheight - dataheight / 155.0f * (sourceData.get(i).getMax() > 155 ? 155 : sourceData.get(i).getMax())));
            sourceData.get(i).setMin(sourceData.get(i).getMin());
            sourceData.get(i).setMax(sourceData.get(i).getMax());
            alldata.add(sourceData.get(i));
        }
        // 获取bitmap左边的起点
        getbitmapleftbg = 0;
        // Resetting getbitmapleftbg to 0 above makes the next onDraw place the cursor on the last
        // bar with data; the animation then grows the bars.
        startAnimation();
    }


    protected ValueAnimator animator;

    public void startAnimation() {
        // Cancels any running animation so only one animator drives animationValue, and hides the
        // cursor line until the new run ends.
        animationValue = 0.0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        // Runs from 1 to 0. onDraw puts each bar's top at top + (dataheight - top) * value, so
        // bars start flat on the baseline and reach full height after 1000 ms. Example: top 67.4
        // with dataheight 190 at value 0.5 gives 128.7.
        animator = ValueAnimator.ofFloat(1.0f, 0.0f);  //初始化
        animator.addUpdateListener(animation -> {
                    animationValue = (float) animation.getAnimatedValue();
                    invalidate();
                }
        );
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
                // Only after this flag is set does onDraw draw the cursor line bitmap.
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

    //折现
    private Path ShaderPath;
    //x轴字体大小
    int Xsize;
    //y轴字体大小
    int Ysize;
    //选中线
    private Paint lineCirclePaint;
    //下半部分折线数据
    private Paint maxCirclePaint;
    private Paint minCirclePaint;


    @Override
    public void onDraw(Canvas canvas) {

        if (getHeight() > 0) {
            if (alldata != null) {
                // The background, cursor line and wheel images are decoded, scaled, drawn and
                // recycled on every draw.
                Bitmap load_bottom = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bottom_back)));
                Bitmap bitmap = Bitmap.createScaledBitmap(load_bottom, ScreenUtils.getScreenWidth(context),
                        getResources().getDimensionPixelSize(R.dimen.dp_34), false);
                canvas.drawBitmap(bitmap, 0, getHeight() - context.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
                load_bottom.recycle();
                bitmap.recycle();


                //绘制线条
                for (int i = 0; i < 5; i++) {
                    canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop, linecount_height * (i + 1), line);
                }


                //绘制时间
                for (int i = 0; i < 24; i++) {
                    // Only the first 24 of lineXdata's 25 labels are drawn, each at the left edge
                    // of its slot of width allX/24.
                    canvas.drawText(lineXdata[i], start + i * (allX / 24), dataheight + context.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                }

                // Bars, cursor and callbacks are handled only when data is present; otherwise the
                // listener gets the no-argument ReadData().
                if (alldata != null && alldata.size() != 0 && Utils.havavalue_fortype(alldata)) {

                    //获取所有数据点的X轴位置
                    float bitmapleft = 0.0f;
                    for (int j = 0; j < alldata.size(); j++) {
                        // Bar centres use one slot per entry, whatever the entry count, and are
                        // centred under the label by adding half the width of "00".
                        alldata.get(j).setX_DATA(start + (j * (allX / 24)) + textPaint.measureText("00") / 2);
                        if (alldata.get(j).getMax() != 0) {
                            // 获取最后面bitmap的起点,只显示有数据部分的图片
                            bitmapleft = alldata.get(j).getX_DATA();
                        }
                    }


                    // An unset cursor (0) is placed on the last non-zero bar found above; if no
                    // bar had data, it stays 0.
                    if (getbitmapleftbg == 0) {
                        getbitmapleftbg = bitmapleft;
                    }

                    final Bitmap SingleBitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.line_oxy)));
                    lineBitmap = Bitmap.createScaledBitmap(SingleBitmap, context.getResources().getDimensionPixelSize(R.dimen.dp_1),
                            context.getResources().getDimensionPixelSize(R.dimen.dp_190), true);

                    // Clamps the cursor to at most one label width beyond the first and last bar
                    // centres. It then draws the line bitmap once per entry at that position, but
                    // only after the grow animation has ended.
                    for (int j = 0; j < alldata.size(); j++) {
                        if (getbitmapleftbg != 0) {
                            if (getbitmapleftbg <= alldata.get(0).getX_DATA() - textPaint.measureText("00")) {
                                getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00");
                            } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00")) {
                                getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00");
                            }
                        }
                        if (isAnimationfash) {
                            canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                        }
                    }
                    // lineBitmap is recycled here but its reference is kept; onTouchEvent treats a
                    // non-null value as a sign that a chart has been drawn.
                    SingleBitmap.recycle();
                    lineBitmap.recycle();


                    // 绘制柱状图
                    isbaohan = false;
                    // A bar counts as selected when the cursor lies within half a "00" width of
                    // its centre. The selected bar is reported to the listener and drawn in the
                    // strong palette; other bars use the pale palette.
                    for (int j = 0; j < alldata.size(); j++) {
                        if (alldata.get(j).getTop() != null && alldata.get(j).getMax() != 0) {
                            if (alldata.get(j).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg
                                    && getbitmapleftbg <= alldata.get(j).getX_DATA() + textPaint.measureText("00") / 2
                            ) {
                                if (Xylistener != null) {
                                    Xylistener.ReadData((alldata.get(j)));
                                }

                                if (alldata.get(j).getMax() >= 75) {
                                    minCirclePaint.setColor(ponintColor1[0]);
                                } else if (alldata.get(j).getMax() < 75 && alldata.get(j).getMax() >= 51) {
                                    minCirclePaint.setColor(ponintColor1[1]);
                                } else if (alldata.get(j).getMax() >= 25 && alldata.get(j).getMax() <= 50) {
                                    minCirclePaint.setColor(ponintColor1[2]);
                                } else {
                                    minCirclePaint.setColor(ponintColor1[3]);
                                }
                                // The bar is dp_4 wide around its centre and runs from the
                                // animated top down to the baseline, with a dp_3 corner radius.
                                canvas.drawRoundRect(
                                        new RectF(alldata.get(j).getX_DATA() - context.getResources().getDimension(R.dimen.dp_2),
                                                alldata.get(j).getTop() + (dataheight - alldata.get(j).getTop()) * (animationValue),
                                                alldata.get(j).getX_DATA() + context.getResources().getDimension(R.dimen.dp_2),
                                                dataheight),
                                        context.getResources().getDimension(R.dimen.dp_3),
                                        context.getResources().getDimension(R.dimen.dp_3),
                                        minCirclePaint);
                                isbaohan = true;
                            } else {
                                if (alldata.get(j).getMax() >= 75) {
                                    maxCirclePaint.setColor(ponintColor2[0]);
                                } else if (alldata.get(j).getMax() < 75 && alldata.get(j).getMax() >= 51) {
                                    maxCirclePaint.setColor(ponintColor2[1]);
                                } else if (alldata.get(j).getMax() >= 25 && alldata.get(j).getMax() <= 50) {
                                    maxCirclePaint.setColor(ponintColor2[2]);
                                } else {
                                    maxCirclePaint.setColor(ponintColor2[3]);
                                }
                                canvas.drawRoundRect(
                                        new RectF(alldata.get(j).getX_DATA() - context.getResources().getDimension(R.dimen.dp_2),
                                                alldata.get(j).getTop() + (dataheight - alldata.get(j).getTop()) * (animationValue),
                                                alldata.get(j).getX_DATA() + context.getResources().getDimension(R.dimen.dp_2),
                                                dataheight),
                                        context.getResources().getDimension(R.dimen.dp_3),
                                        context.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            }
                        }
                    }
                    // When no bar was under the cursor this frame, the listener is told with null.
                    if (!isbaohan) {
                        if (Xylistener != null) {
                            Xylistener.ReadData(null);
                        }
                    }

                    // cout becomes the last slot that contains the cursor, counting bars with no
                    // data too. If no slot contains it, the value from an earlier frame is kept.
                    for (int i = 0; i < alldata.size(); i++) {
                        if (alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg
                                && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2) {
                            cout = i;
                        }
                    }


                    if (Xylistener != null) {
                        Xylistener.ReadData(cout);
                    }


                    //绘制滚动条
                    final Bitmap load_wheel = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.mipmap.sekbar)));
                    Bitmap mSingleBitmapOne = Bitmap.createScaledBitmap(load_wheel, getResources().getDimensionPixelSize(R.dimen.dp_58),
                            getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                    // The dp_58-wide wheel image is offset by dp_29, half its width, so it is
                    // centred on the cursor at the bottom edge.
                    canvas.drawBitmap(mSingleBitmapOne, getbitmapleftbg - context.getResources().getDimension(R.dimen.dp_29),
                            getHeight() - context.getResources().getDimension(R.dimen.dp_24), null);
                    load_wheel.recycle();
                    mSingleBitmapOne.recycle();

                } else {
                    if (Xylistener != null) {
                        Xylistener.ReadData();
                    }
                }
            }
        }
    }


    float lastX = 0, lastY = 0;
    /**
     * Cursor x in view pixels; 0 means unset.
     */
    float getbitmapleftbg;
    /**
     * Whether a bar was under the cursor in the current draw.
     */
    boolean isbaohan = false;
    protected boolean isAnimationfash = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both the float and the int copy drop the fraction of the touch x.
        float xx = (int) event.getX();
        int action = event.getAction();
        int x = (int) event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (lineBitmap != null) {
                    // Keeps scroll containers from taking the drag; the raw x is clamped by the
                    // next onDraw.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    // Before any data has been drawn, the gesture is kept from the parent too.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the cursor snaps to a bar centre. A release past the last bar or
                // before the first by a label width goes to that end; one inside a bar's
                // half-width goes to that bar; one in a gap goes to the nearer neighbour. If no
                // case matches, the cursor stays at the last move position.
                if (alldata != null && alldata.size() != 0 && Utils.havavalue_fortype(alldata)) {
                    for (int i = 0; i < alldata.size(); i++) {
                        if (xx >= alldata.get(alldata.size() - 1).getX_DATA() +
                                textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (xx <= alldata.get(0).getX_DATA() +
                                textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else if (alldata.get(i).getX_DATA()
                                - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= xx &&
                                xx <= alldata.get(i).getX_DATA() +
                                        textPaint.measureText(alldata.get(i).getXtext()) / 2) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        } else if (i + 1 <= alldata.size() - 1
                                && (alldata.get(i).getX_DATA() +
                                textPaint.measureText(alldata.get(i).getXtext()) / 2 < xx)
                                && xx < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            // Example with label width 10, bars at 100 and 140, and release at
                            // 112: the left side is 112 - 100 + 5 = 17 and the right side is 140 +
                            // 5 - 112 = 33, so the cursor snaps to 100. At 125 the sides are 30
                            // and 20, so it snaps to 140.
                            if (xx - alldata.get(i).getX_DATA() +
                                    textPaint.measureText(alldata.get(i).getXtext()) / 2 < (alldata.get(i + 1).getX_DATA() +
                                    textPaint.measureText(alldata.get(i + 1).getXtext()) / 2) - xx) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                            } else {
                                getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                            }
                            break;
                        }
                    }
                    invalidate();
                }
                break;
        }

        // Always consumes the event, including ACTION_DOWN, so the following move and up events
        // come to this view.
        return true;
    }

    /**
     * Index of the slot under the cursor, sent to ReadData(int) on each draw.
     */
    int cout = 0;


    /**
     * Drops the cursor line reference, so drags stop moving the cursor until data is drawn again.
     * It also empties the shared list, so the next onDraw of any instance calls the no-argument
     * ReadData().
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
        line_data.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }

        alldata.clear();

    }

    /**
     * Current animator value, going from 1 down to 0; it is the fraction of each bar's height
     * still hidden.
     */
    private float animationValue;
}
