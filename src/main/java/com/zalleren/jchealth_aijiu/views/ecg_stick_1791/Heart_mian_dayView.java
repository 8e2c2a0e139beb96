/*
 * Draws a one-day heart-rate line chart over a fixed grid and lets the user drag a vertical cursor
 * across it to pick one reading. setDataSourceheart maps each reading to chart coordinates through
 * newdataheart, then onDraw places the points on a 1440-step x axis, splits them with Getdata into
 * runs broken by gaps of more than 60 steps, and paints each run as a smoothed curve with a
 * gradient fill. onTouchEvent moves the cursor and snaps it to a point on release, and onDraw
 * reports the point under the cursor through the static Xylistener. Layout sizes, the data list
 * and the listener are static, so all instances share them, and init must have run before
 * newdataheart is called.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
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
 * Paints are built once in init and reused on every frame; during drawing only chage_data's shader
 * and lineCirclePaint's mask filter are replaced.
 */
public class Heart_mian_dayView extends View {


    /**
     * Rebuilt for each run in onDraw; afterwards they hold the last run's paths until clearView
     * drops them.
     */
    private Path ShaderPath;
    private Path linePath;
    private Paint line;
    /**
     * Fill paint for the area under each curve; getShadeColorPaint gives it a new gradient for
     * every run.
     */
    private Paint chage_data;
    private Paint textPaint;
    private Paint backtPaint;
    private Context thiscontext;
    private Paint line_data;
    private Paint maxCirclePaint;
    private static final int ponintColor = Color.parseColor("#FF8A8B");
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int change = Color.parseColor("#FF8A8B");
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Labels from top to bottom, one per grid line; each row spans 30 units of reading.
     */
    private static final String[] lineYdata = {"150", "120", "90", "60", "30"};
    /**
     * Has 25 entries but onDraw draws only the first 24, spaced allX/24 apart.
     */
    private static final String[] lineXdata = {"00:00", "", "", "", "", "", "06:00", "", "", "", "", "", "12:00", "", "", "", "", "", "18:00", "", "", "", "", "23:59",""};
    /**
     * The gradient runs from the point colour at the top to 0, which is fully transparent.
     */
    private static final int[] changes = {change, 0};
    private Paint lineCirclePaint;
    private Paint minCirclePaint;
    private static final int minColor = Color.WHITE;
    private static Float lineStart;  //网格线起点x
    private static Float lineStop;  //网格线终点x
    /**
     * Spacing between grid rows; the fifth line sits at 5 × this value, which is dataheight, the
     * baseline of the plot.
     */
    private static Float linecount_height;
    private static Float dataheight;
    private Paint backimgline;
    /**
     * Stays non-null after the first draw with data, and onTouchEvent only moves the cursor while
     * it is non-null.
     */
    Bitmap lineBitmap;
    private static Float start;
    /**
     * Usable plot width; x positions are start plus a fraction of this.
     */
    private static Float allX;
    private static Float start_inde;
    protected static List<DataChartInfo> datas;
    protected static List<List<DataChartInfo>> getdata;
    /**
     * Holds the same list object the caller passed to setDataSourceheart, shared by all instances.
     */
    private static List<DataChartInfo> alldata = new ArrayList<>();
    /**
     * Static and public, so the last view to set or re-attach it receives every callback.
     */
    public static Xylistener Xylistener = null;
    /**
     * This view's own listener, kept so attach and detach can restore or clear the shared one.
     */
    private Xylistener ownListener;
    /**
     * Working state for Getdata: whether a run has started, the open run, and the index of the
     * last nonzero reading.
     */
    protected static boolean fast = false;
    protected static int newdata = 0;
    float lastX = 0;
    float lastY = 0;
    /**
     * Cursor x in pixels; 0 means unset, and the next onDraw then moves it to the first nonzero
     * reading.
     */
    float getbitmapleftbg;
    int Xsize;
    int Ysize;
    /**
     * Set when some point lay under the cursor during the current draw.
     */
    boolean isbaohan = false;
    /**
     * Index of the last highlighted point; it is not reset between draws.
     */
    int cout = 0;

    public Heart_mian_dayView(Context context) {
        super(context);
        thiscontext = context;
        init();
    }

    /**
     * This constructor and the single-argument one call init(). The three-argument one leaves the
     * paints and static dimensions unset.
     */
    public Heart_mian_dayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Heart_mian_dayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-claims the shared listener when this view returns to a window.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener only if it is still this view's own, so another instance's
        // listener survives.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * Reads every size from resources and the screen width and writes them into static fields
     * shared by all instances.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Measured from the screen width, not the view's width, so the grid's right edge follows
        // the display.
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        // 网格线Paint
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

        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(Color.TRANSPARENT);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);

        chage_data = new Paint();
        chage_data.setDither(true);
        chage_data.setAntiAlias(true);
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND);
        chage_data.setStrokeCap(Paint.Cap.ROUND);

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(ponintColor);

        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(minColor);

        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        dataheight = linecount_height * 5;
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Example: screen 1080, start 87, dp_18 of 54 and "00" 40 pixels wide gives 1080 − 174 −
        // 54 − 40 = 812 pixels of plot.
        allX = ScreenUtils.getScreenWidth(thiscontext) - start * 2 - thiscontext.getResources().getDimension(R.dimen.dp_18) - textPaint.measureText("00");
        start_inde = thiscontext.getResources().getDimension(R.dimen.dp_43_5)/2;
        cout = 0;
    }

    /**
     * 外部加载数据
     *
     * @param dataSource list
     */
    public void setDataSourceheart(List<DataChartInfo> dataSource, Xylistener xylistener) {
        // Stored both ways so onAttachedToWindow and onDetachedFromWindow can later restore or
        // release it.
        Xylistener = xylistener;
        ownListener = xylistener;
        alldata = newdataheart(dataSource);
        // Resetting to 0 makes the next onDraw place the cursor on the first nonzero reading.
        getbitmapleftbg = 0;
        invalidate();
    }

    /**
     * 数据换算
     */
    public static List<DataChartInfo> newdataheart(List<DataChartInfo> newdata) {
        // Depends on the static allX and dataheight from init, and changes the given items in
        // place before returning the same list.
        for (int i = 0; i < newdata.size(); i++) {
            newdata.get(i).setIndex(i);
            // Spreads items evenly so the last one lands at allX; onDraw positions points with
            // X_DATA instead.
            newdata.get(i).setX(allX / newdata.size() * (i + 1));
            // Example with dataheight 150: a reading of 90 gives 150 − 1 × 60 = 90; 150 maps to
            // 30, the first grid line, and 30 maps to 150, the baseline. A zero reading gets y 0,
            // which the dot and highlight checks skip.
            newdata.get(i).setY(newdata.get(i).getDataer() != 0 ? (float) (dataheight - dataheight / 150 * (newdata.get(i).getDataer() - 30)) : 0);
        }
        return newdata;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing until the view has been laid out.
        if (getHeight() <= 0)
            return;
        if (alldata == null) {
            return;
        }

        // The bottom strip is decoded and scaled on every frame, drawn along the view's bottom
        // edge, then both bitmaps are recycled at once.
        Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(bitmap2, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        bitmap.recycle();
        bitmap2.recycle();
        for (int i = 0; i < lineYdata.length; i++) {
            // textPaint aligns left, so subtracting the measured width right-aligns each label at
            // lineStop, dp_7 above its grid line.
            canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        for (int j = 0; j < lineYdata.length; j++) {
            canvas.drawLine(lineStart, (j + 1) * linecount_height, lineStop, (j + 1) * linecount_height, line);
        }
        for (int m = 0; m < 24; m++) {
            canvas.drawText(lineXdata[m], start + m * (allX / 24), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
        }

        if (alldata != null && alldata.size() != 0 && Utils.havavalueer(alldata)) {
            for (int i = 0; i < alldata.size(); i++) {
                float kkk = thiscontext.getResources().getDimension(R.dimen.dp_1);
                final float xstep = allX / 1440;
                // Each index advances allX/1440; with allX 1440, index 600 lands at start + 600 +
                // dp_1.
                final float x = start + i * xstep + kkk;
                alldata.get(i).setX_DATA(x);
                // Only while the cursor is unset does the first nonzero reading claim it.
                if (getbitmapleftbg == 0) {
                    if (alldata.get(i).getDataer() != 0) {
                        getbitmapleftbg = alldata.get(i).getX_DATA();
                    }
                }
            }
            getdata = Getdata(alldata);
            for (int a = 0; a < getdata.size(); a++) {
                List<DataChartInfo> getdatas = getdata.get(a);
                // A single-point run gets no curve, only the dot drawn further down.
                if (getdatas.size() >= 2) {
                    ShaderPath = new Path();
                    linePath = new Path();
                    for (int j = 0; j < getdatas.size(); j++) {
                        if (j == 0) {
                            linePath.moveTo(getdatas.get(0).getX_DATA(), getdatas.get(0).getY());
                            ShaderPath.moveTo(getdatas.get(0).getX_DATA(), getdatas.get(0).getY());
                            lastX = getdatas.get(j).getX_DATA();
                            lastY = getdatas.get(j).getY();
                        } else {
                            float wX, wY;
                            // Screen y grows downward, so a rising y means a lower value; the
                            // control point moves dp_0_3 forward or back along both axes, and
                            // equal heights use the exact midpoint.
                            if (lastY < getdatas.get(j).getY()) {
                                wX = (getdatas.get(j).getX_DATA() + lastX) / 2 + thiscontext.getResources().getDimension(R.dimen.dp_0_3);
                                wY = (getdatas.get(j).getY() + lastY) / 2 + thiscontext.getResources().getDimension(R.dimen.dp_0_3);
                            } else if (lastY > getdatas.get(j).getY()) {
                                wX = (getdatas.get(j).getX_DATA() + lastX) / 2 - thiscontext.getResources().getDimension(R.dimen.dp_0_3);
                                wY = (getdatas.get(j).getY() + lastY) / 2 - thiscontext.getResources().getDimension(R.dimen.dp_0_3);
                            } else {
                                wX = (getdatas.get(j).getX_DATA() + lastX) / 2;
                                wY = (getdatas.get(j).getY() + lastY) / 2;
                            }
                            ShaderPath.quadTo(wX, wY, getdatas.get(j).getX_DATA(), getdatas.get(j).getY());
                            linePath.quadTo(wX, wY, getdatas.get(j).getX_DATA(), getdatas.get(j).getY());
                            lastX = getdatas.get(j).getX_DATA();
                            lastY = getdatas.get(j).getY();
                            // At the last point the fill path drops to the baseline, runs back
                            // under the first point and closes, so the fill covers the area under
                            // the curve.
                            if (j == getdatas.size() - 1) {
                                ShaderPath.lineTo(getdatas.get(j).getX_DATA(), dataheight);
                                ShaderPath.lineTo(getdatas.get(0).getX_DATA(), dataheight);
                                ShaderPath.lineTo(getdatas.get(0).getX_DATA(), getdatas.get(0).getY());
                                ShaderPath.close();
                            }
                        }
                    }
                    canvas.drawPath(ShaderPath, getShadeColorPaint());
                    canvas.drawPath(linePath, line_data);
                }
            }
            Bitmap lineSource = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_heart)));
            // The cursor is a dp_1-wide, dp_150-tall strip drawn from the top of the view.
            lineBitmap = Bitmap.createScaledBitmap(lineSource, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_150), false);
            for (int i = 0; i < alldata.size(); i++) {
                if (getbitmapleftbg!=0){
                    // Keeps the cursor within the width of "00" beyond the first and last points;
                    // with the first point at 40 and "00" 20 wide, it cannot go left of 20.
                    if (getbitmapleftbg<=alldata.get(0).getX_DATA()-textPaint.measureText("00")){
                        getbitmapleftbg = alldata.get(0).getX_DATA()-textPaint.measureText("00");
                    }else if (getbitmapleftbg>=alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText("00")){
                        getbitmapleftbg = alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText("00");
                    }
                }
                canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
            }
            // lineBitmap is recycled but its reference is kept, so onTouchEvent still sees it as
            // present.
            lineSource.recycle();
            lineBitmap.recycle();
            isbaohan = false;
            for (int j = 0; j < alldata.size(); j++) {
                // Null and zero y mean no reading, so those points get no dot.
                if (alldata.get(j).getY() == null) {
                } else if (0 == alldata.get(j).getY()) {
                } else {
                    canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(), thiscontext.getResources().getDimension(R.dimen.dp_0_3), maxCirclePaint);
                }
            }
            /*
             * 高亮游标所在位置的数据点并回调该点数据
             */

            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getY() != null) {
                    if (alldata.get(i).getY() > 0) {
                        // The hit window is ±dp_0_3 around each point; a snapped cursor equals a
                        // point's X_DATA, so it always hits. Several points can fall in the
                        // window, each gets a callback, and cout ends at the last one.
                        if (alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_0_3) <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_0_3)) {

                            // A new blur filter is made for each hit and remains on
                            // lineCirclePaint afterwards.
                            BlurMaskFilter maskFilter = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                            lineCirclePaint.setMaskFilter(maskFilter);
                            // Three concentric circles: a blurred outer glow, a white ring, then a
                            // solid centre.
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5), lineCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4), minCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            if (Xylistener != null) {
                                Xylistener.ReadData(alldata.get(i));
                            }
                            isbaohan = true;
                            cout = i;
                        }
                    }
                }
            }
            if (Xylistener != null) {
                // Runs on every frame with data, even with no hit, when cout still holds the
                // previous hit index or 0.
                Xylistener.ReadData(cout);
            }

            if (!isbaohan) {
                if (Xylistener != null) {
                    // null tells the listener that no point is under the cursor.
                    Xylistener.ReadData(null);
                }
            }
            Bitmap bitbar = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
            Bitmap bitmap2b = Bitmap.createScaledBitmap(bitbar, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
            // Bottom-aligned and shifted left by dp_29, so with its dp_58 width it sits around the
            // cursor.
            canvas.drawBitmap(bitmap2b, getbitmapleftbg-thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
            bitbar.recycle();
            bitmap2b.recycle();
        } else {
            if (Xylistener != null) {
                // The no-argument call signals that there is nothing to show.
                Xylistener.ReadData();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //记录X坐标
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (lineBitmap != null) {
                    // Stops scrolling parents from taking over a horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The cursor follows the finger unsnapped while moving; onDraw clamps it to
                    // the data range.
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // On release the cursor snaps to a point's X_DATA so the highlight window in
                // onDraw matches it.
                if (alldata != null && alldata.size() != 0) {
                    if (Utils.havavalueer(alldata)) {
                        for (int i = 0; i < alldata.size(); i++) {
                            // Tolerances use the measured width of the current item's Xtext; with
                            // the first point at 40 and a text 20 wide, any release at x ≤ 60
                            // snaps to the first point.
                            if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                                break;
                            } else if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                getbitmapleftbg = alldata.get(0).getX_DATA();
                                break;
                            } else if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2) <= x && x <= (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2)) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                                break;
                            } else if ((i + 1) > alldata.size() - 1) {
                            } else if (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < x && x < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()))) {
                                // Between points i and i + 1, the two offsets are compared and the
                                // cursor takes the point whose side gives the smaller one.
                                if (x - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - x) {
                                    getbitmapleftbg = alldata.get(i).getX_DATA();
                                } else {
                                    getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                }
                                break;
                            }
                        }
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    private Paint getShadeColorPaint() {
        // A new gradient on each call, from y 0 down to seven rows; CLAMP keeps everything below
        // it transparent.
        LinearGradient shader = new LinearGradient(0, 0, 0, linecount_height * 7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(shader);
        return chage_data;
    }

    /**
     * Splits readings into runs of nonzero values, skipping zeros; a run ends when the next
     * nonzero index is more than 60 past the previous one. Example: nonzero at 10, 50 and 111
     * gives runs {10, 50} and {111}, since 111 − 50 = 61. Results go into the static getdata,
     * replaced on each call.
     */
    protected static List<List<DataChartInfo>> Getdata(List<DataChartInfo> getdatalist) {
        getdata = new ArrayList<>();
        fast = false;
        datas = null;
        newdata = 0;
        for (int k = 0; k < getdatalist.size(); k++) {
            // The first nonzero reading opens the first run; fast stays true after that.
            if (getdatalist.get(k).getDataer() != 0 && !fast) {
                fast = true;
                if (datas == null) {
                    datas = new ArrayList<>();
                    datas.add(getdatalist.get(k));
                    getdata.add(datas);
                }
                newdata = k;
            } else {
                if (getdatalist.get(k).getDataer() != 0) {
                    if (k - newdata <= 60) {
                        datas.add(getdatalist.get(k));
                    } else {
                        datas = new ArrayList<>();
                        datas.add(getdatalist.get(k));
                        getdata.add(datas);
                    }
                    // Tracks the last nonzero index, so zeros in between count toward the gap.
                    newdata = k;
                }
            }
        }
        return getdata;
    }


    public void clearView() {
        // Dropping lineBitmap stops drags from moving the cursor until a draw with data creates it
        // again.
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        line_data.setShader(null);
        chage_data.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        // This is the same list the caller passed in, so the caller's list is emptied too; the
        // next onDraw then makes the no-argument callback.
        alldata.clear();

    }

    /**
     * ReadData(data) reports the point under the cursor, ReadData(int) the highlighted index,
     * ReadData(null) no hit, and ReadData() no data.
     */
    public interface Xylistener {
        void ReadData(DataChartInfo data);

        void ReadData(int i);

        void ReadData();
    }
}
