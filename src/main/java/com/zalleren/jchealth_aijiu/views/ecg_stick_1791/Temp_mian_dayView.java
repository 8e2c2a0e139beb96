/*
 * Draws a one-day temperature chart with a draggable cursor that reports the reading under it to a
 * listener. setDataSourceheart assigns each reading a Y from its value, and onDraw assigns its X
 * from its list index. onDraw then splits the readings into segments with Getdata and draws a
 * smoothed, shaded line for each. Touch moves keep the cursor under the finger, and a release
 * snaps it to a nearby reading. Data, geometry, the listener and the segment scratch lists are
 * static, so every instance shares them. init must have run before drawing or loading data.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Temp_mian_dayView extends View {
    Bitmap lineBitmap;

    /**
     * Set during onDraw when the cursor falls on a reading, so the listener gets ReadData(null)
     * when no reading matched.
     */
    boolean isbaohan = false;
    /**
     * Cursor X in pixels; 0 means no position yet, and onDraw then moves it to the first non-zero
     * reading.
     */
    float getbitmapleftbg;
    int cout = 0;
    int Xsize;
    int Ysize;
    /**
     * Y-axis labels in Celsius from top to bottom, one per grid line spaced linecount_height
     * apart, so each line covers 2 degrees.
     */
    private static final String[] lineYdata = {"42", "40", "38",
            "36", "34", "32"};
    /**
     * X-axis labels; onDraw prints only the first 24, one per allX/24 step, so the trailing empty
     * entry is never drawn.
     */
    private static final String[] lineXdata = {"00:00", "", "", "", "", "", "06:00", "", "", "", "", "", "12:00", "", "", "", "", "", "18:00", "", "", "", "", "23:59", ""};

    private static final int minColor = 0xFFFFFFFF;
    private static final int ponintColor = Color.parseColor("#FF5704");
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int change = Color.parseColor("#90FF5D07");
    private static final int textColor = Color.parseColor("#666666");

    /**
     * Gradient stops for the shaded area: the translucent orange at the top fading to fully
     * transparent.
     */
    private static final int[] changes = new int[]{change, 0x00000000};
    /**
     * Static geometry filled in by init and shared by all instances; newdataheart and Getdata read
     * it without an instance.
     */
    private static Float linecount_height, dataheight, start, start_inde, allX, lineStart, lineStop;
    /**
     * Holds the list passed to setDataSourceheart itself (newdataheart returns the same list), so
     * clearView empties the caller's list too.
     */
    private static List<DataChartInfo> alldata = new ArrayList<>();
    private static Context thiscontext;
    protected static boolean fast = false;
    protected static int newdata = 0;
    /**
     * One static listener shared by every chart; onDraw calls it on each frame.
     */
    public static Xylistener Xylistener = null;
    /**
     * Keeps this view's listener while it is detached, so the shared static slot is empty in the
     * meantime.
     */
    private Xylistener detachedListener;
    float lastX = 0, lastY = 0;
    private Paint line;
    private Paint maxCirclePaint;
    private Paint minCirclePaint;
    private Paint textPaint;
    private Paint backtPaint;
    private Paint line_data;
    private Paint chage_data;
    private Paint lineCirclePaint;
    private Paint backimgline;

    /**
     * Replaces the listener for all instances at once, because the field is static.
     */
    public static void setXylistener(Temp_mian_dayView.Xylistener MXylistener) {
        Xylistener = MXylistener;
    }

    public Temp_mian_dayView(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that sets the shared context and runs init, which creates the
     * paints, geometry and cursor bitmap that onDraw and newdataheart read.
     */
    public Temp_mian_dayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.thiscontext = context.getApplicationContext();
        init();
    }

    public Temp_mian_dayView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts the parked listener back only if no other listener took the static slot while this
        // view was detached.
        if (Xylistener == null && detachedListener != null) {
            Xylistener = detachedListener;
        }
        detachedListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Moves the listener aside on detach, so callbacks from a view that is off screen stop.
        if (Xylistener != null) {
            detachedListener = Xylistener;
            Xylistener = null;
        }
    }

    private void init() {
        lastX = 0;
        lastY = 0;

        // The grid runs from lineStart to lineStop. Y labels are right-aligned against lineStop.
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

        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(ponintColor);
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
        // Plot height is six grid rows, so the bottom grid line (the 32 label) sits at y =
        // dataheight.
        dataheight = (6 * linecount_height);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);

        // Plot width: screen width minus a margin of start on each side, minus dp_18, minus the
        // width of "00".
        allX = ScreenUtils.getScreenWidth(thiscontext) - start * 2 - thiscontext.getResources().getDimension(R.dimen.dp_18) - textPaint.measureText("00");
        start_inde = thiscontext.getResources().getDimension(R.dimen.dp_43_5) / 2;
        cout = 0;

        // Thin vertical marker bitmap, dp_1 wide by dp_180 tall, drawn at the cursor X.
        lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_temp))), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);

    }

    /**
     * Paths are dropped and the cursor is reset to 0, so the next onDraw rebuilds the segments and
     * puts the cursor on the first non-zero reading.
     */
    public void setDataSourceheart(List<DataChartInfo> list) {
        Log.e("snnsnsnsn", "setDataSourceheart");
        alldata = null;
        ShaderPath = null;
        linePath = null;
        // An empty list becomes a fresh ArrayList rather than going through newdataheart.
        alldata = list.size() == 0 ? new ArrayList<>() : newdataheart(list);
        getbitmapleftbg = 0;
        invalidate();
    }

    /**
     * Mutates and returns the same list. X is spread evenly, so with 4 items the X values are
     * allX/4, allX/2, 3allX/4 and allX. A value of 0 gets Y = 0, which onDraw treats as "no
     * reading".
     */
    public static List<DataChartInfo> newdataheart(List<DataChartInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);
            list.get(i).setX(allX / list.size() * (i + 1));
            // The scale is dataheight/12 per degree, which is half a grid row. With L =
            // linecount_height, 32 maps to 6L (the bottom line), 42 to L (the top line), and 37 to
            // 6L - 2.5L = 3.5L, between the 38 and 36 lines.
            list.get(i).setY(list.get(i).getDataer() == 0 ? 0 : (float) (dataheight - ((dataheight / 12) * (list.get(i).getDataer() - 32))));
        }
        return list;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("dddjdjdjdj", "onDraw");
        // Nothing is drawn until the view has been laid out with a height.
        if (getHeight() > 0) {

            // The bottom strip bitmap is decoded, scaled to screen width by dp_34 and recycled on
            // every frame.
            Bitmap bitmap1 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
            //先缩放
            Bitmap bitmap1x = Bitmap.createScaledBitmap(bitmap1, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
            canvas.drawBitmap(bitmap1x, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
            bitmap1.recycle();
            bitmap1x.recycle();
            for (int i = 0; i < lineYdata.length; i++) {
                // The preference flag chooses Celsius labels (default true) or the Utils
                // Fahrenheit conversion. The X offset is measured on the same text, so either kind
                // of label ends at lineStop.
                String dada = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ? lineYdata[i] : "" + Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0);
                canvas.drawText(dada, SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ? lineStop - textPaint.measureText(lineYdata[i]) : lineStop - textPaint.measureText("" + Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0)), (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
            }
            for (int i = 0; i < lineYdata.length; i++) {
                canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop, (i + 1) * linecount_height, line);
            }

            // Each of the 24 labels is placed at start + i·allX/24, just below the plot.
            for (int i = 0; i < 24; i++) {
                canvas.drawText(lineXdata[i], start + i * (allX / 24), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
            }
            // Utils.havavalueer acts as an extra gate: if it fails, the no-data callback runs
            // instead of the chart.
            if (alldata != null && alldata.size() != 0 && Utils.havavalueer(alldata)) {
                for (int i = 0; i < alldata.size(); i++) {
                    // Position comes from the list index, not from the X that newdataheart set:
                    // each entry steps allX/1440, so entry 1440 would land at start + allX (plus
                    // the dp_1 offset).
                    float xzuobiao = start + i * (allX / 1440) + thiscontext.getResources().getDimension(R.dimen.dp_1);
                    alldata.get(i).setX_DATA(xzuobiao);
                    // Only while the cursor is unset: the first entry with a non-zero value sets
                    // it, and after that it is no longer 0, so later entries leave it alone.
                    if (getbitmapleftbg == 0) {
                        if (alldata.get(i).getDataer() != 0)
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                    }
                }
                // Each sublist holds only non-zero readings, so gaps of zero values do not pull
                // the line to the top edge.
                List<List<DataChartInfo>> getdata_line = Getdata(alldata);
                for (int i = 0; i < getdata_line.size(); i++) {
                    List<DataChartInfo> new_getdata_line = getdata_line.get(i);
                    // A segment of a single reading draws no path; it still gets a dot in the loop
                    // below.
                    if (new_getdata_line.size() >= 2) {
                        ShaderPath = new Path();
                        linePath = new Path();
                        for (int j = 0; j < new_getdata_line.size(); j++) {
                            if (j == 0) {
                                linePath.moveTo(new_getdata_line.get(0).getX_DATA(), new_getdata_line.get(0).getY());
                                ShaderPath.moveTo(new_getdata_line.get(0).getX_DATA(), new_getdata_line.get(0).getY());
                                lastX = new_getdata_line.get(j).getX_DATA();
                                lastY = new_getdata_line.get(j).getY();
                            } else {
                                // The control point is the midpoint of the previous and current
                                // points, nudged by dp_0_3 on both axes: down-right when Y grows
                                // (the value falls), up-left when it rises, and left as is on flat
                                // steps.
                                float xPoint = (new_getdata_line.get(j).getX_DATA() + lastX) / 2;
                                float yPoint = (new_getdata_line.get(j).getY() + lastY) / 2;
                                if (lastY < new_getdata_line.get(j).getY()) {
                                    xPoint = xPoint + (thiscontext.getResources().getDimension(R.dimen.dp_0_3));
                                    yPoint = yPoint + (thiscontext.getResources().getDimension(R.dimen.dp_0_3));
                                } else if (lastY > new_getdata_line.get(j).getY()) {
                                    xPoint = xPoint - (thiscontext.getResources().getDimension(R.dimen.dp_0_3));
                                    yPoint = yPoint - (thiscontext.getResources().getDimension(R.dimen.dp_0_3));
                                }
                                ShaderPath.quadTo(xPoint, yPoint, new_getdata_line.get(j).getX_DATA(), new_getdata_line.get(j).getY());
                                linePath.quadTo(xPoint, yPoint, new_getdata_line.get(j).getX_DATA(), new_getdata_line.get(j).getY());
                                lastX = new_getdata_line.get(j).getX_DATA();
                                lastY = new_getdata_line.get(j).getY();
                                // Only after the last point of the segment is the fill path
                                // closed, so the gradient fills from the curve down to dataheight.
                                if (j == new_getdata_line.size() - 1) {
                                    // close the shaded area down to the chart baseline
                                    ShaderPath.lineTo(new_getdata_line.get(j).getX_DATA(), dataheight);
                                    ShaderPath.lineTo(new_getdata_line.get(0).getX_DATA(), dataheight);
                                    ShaderPath.lineTo(new_getdata_line.get(0).getX_DATA(), new_getdata_line.get(0).getY());
                                    ShaderPath.close();
                                }
                            }
                        }
                        // The fill is drawn first so the stroke of the line stays on top of it.
                        canvas.drawPath(ShaderPath, getShadeColorPaint());
                        canvas.drawPath(linePath, line_data);
                    }
                }
                // Index of the reading under the cursor. It stays 0 when none matches, and the
                // last match wins if several do.
                int firdut = 0;
                isbaohan = false;
                for (int i = 0; i < alldata.size(); i++) {
                    if (getbitmapleftbg != 0) {
                        // The cursor is clamped to between one "00" width left of the first entry
                        // and one "00" width right of the last, so a drag past either end stays
                        // near the data.
                        if (getbitmapleftbg <= alldata.get(0).getX_DATA() - textPaint.measureText("00")) {
                            getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00");
                        } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00")) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00");
                        }
                    }

                    // Y > 0 holds only for non-zero readings, because newdataheart gives zero
                    // values Y = 0.
                    if (alldata.get(i).getY() > 0) {
                        if (0.0 != alldata.get(i).getY()) {
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_0_5), maxCirclePaint);
                        }
                        // A reading counts as under the cursor when its X is within ±dp_0_3. It
                        // then gets a blurred halo (dp_5), a white ring (dp_4) and an orange core
                        // (dp_3), and is reported to the listener.
                        if ((alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_0_3) <= getbitmapleftbg) && (getbitmapleftbg <= alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_0_3))) {
                            //处理模糊
                            BlurMaskFilter lineBlurMaskFilter = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                            lineCirclePaint.setMaskFilter(lineBlurMaskFilter);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5), lineCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4), minCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            if (Xylistener != null) {
                                Xylistener.ReadData(alldata.get(i));
                            }
                            isbaohan = true;
                            firdut = i;
                        }
                    }
                    // The marker bitmap's left edge is at the cursor X, from the top of the view.
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                }
                // The index callback fires on every frame that has data, even when no reading
                // matched and firdut is still 0.
                if (Xylistener != null) {
                    Xylistener.ReadData(firdut);
                }
                // A null reading tells the listener that the cursor is between readings.
                if (!isbaohan) {
                    if (Xylistener != null) {
                        Xylistener.ReadData(null);
                    }
                }


                // The slider handle, dp_58 wide, is drawn at cursor − dp_29 so that it is centred
                // on the marker at the bottom of the view.
                Bitmap btBm = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                Bitmap x = Bitmap.createScaledBitmap(btBm, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                canvas.drawBitmap(x, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                btBm.recycle();
                x.recycle();

            } else {
                // The no-argument callback marks frames that have no usable data.
                if (Xylistener != null) {
                    Xylistener.ReadData();
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手刚接触屏幕

                break;
            case MotionEvent.ACTION_MOVE://手指在屏幕移动时
                // Asking the parent not to intercept during a drag keeps a scrolling container
                // from taking the gesture; the cursor follows the finger's raw X.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP://手指离开屏幕时
                // On release the cursor snaps to a reading. Branches are tried in order for each
                // i, and the first one that matches ends the loop.
                if (alldata != null && alldata.size() != 0 && Utils.havavalueer(alldata)) {
                    for (int i = 0; i < alldata.size(); i++) {
                        // Past the last reading by more than the width of entry i's X text (on i =
                        // 0, entry 0's text), the cursor snaps to the last reading.
                        if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {

                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else if (alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= x && x <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) {

                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        } else if (i + 1 <= alldata.size() - 1 && (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < x) && (x < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()))) {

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

                break;
            default:
                break;
        }
        // Every touch is consumed, so touches never fall through to views beneath.
        return true;
    }

    private Path ShaderPath;
    private Path linePath;

    /**
     * A new vertical gradient is built on each call, from y = 0 down to seven grid rows; CLAMP
     * keeps the end colours beyond that range.
     */
    private Paint getShadeColorPaint() {
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, linecount_height * 7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(mLinearGradient);
        return chage_data;
    }

    /**
     * Scratch state for Getdata, static and shared. Getdata resets it on each call, so calls must
     * not overlap.
     */
    protected static List<DataChartInfo> datas;
    protected static List<List<DataChartInfo>> getdata;


    // Groups non-zero readings into segments; a gap of more than 60 entries starts a new segment.
    protected static List<List<DataChartInfo>> Getdata(List<DataChartInfo> list) {
        // fast marks that the first non-zero reading has been seen. newdata holds the index of the
        // last non-zero reading, and gaps are measured from it.
        getdata = new ArrayList<>();
        fast = false;
        datas = null;
        newdata = 0;
        for (int i = 0; i < list.size(); i++) {
            // The first non-zero reading opens the first segment. Zero readings are skipped in
            // every case.
            if (list.get(i).getDataer() != 0 && !fast) {
                fast = true;
                if (datas == null) {
                    datas = new ArrayList<>();
                    datas.add(list.get(i));
                    getdata.add(datas);
                }
                newdata = i;
            } else {
                if (list.get(i).getDataer() != 0) {
                    // Nonzero readings at 10 and then 70 (gap of 60) stay in one segment, and the
                    // path bridges the zeros between them. A reading at 71 instead would start a
                    // new segment.
                    if (i - newdata <= 60) {
                        datas.add(list.get(i));
                    } else {
                        datas = new ArrayList<>();
                        datas.add(list.get(i));
                        getdata.add(datas);
                    }
                    newdata = i;
                }
            }
        }
        return getdata;

    }


    /**
     * ReadData(DataChartInfo) receives the reading under the cursor, or null. ReadData(int)
     * receives its index, or 0. ReadData() signals that there is no data.
     */
    public interface Xylistener {
        void ReadData(DataChartInfo xList);

        void ReadData(int xList);

        void ReadData();
    }


    /**
     * Drops the shaders and paths and empties the shared data list, so the next draw shows only
     * the axes until new data arrives.
     */
    public void clearView() {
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
        // Because alldata is the list given to setDataSourceheart, this clear also empties the
        // caller's list.
        alldata.clear();
    }
}
