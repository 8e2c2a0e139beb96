/*
 * Draws a line chart of DataChartInfo values on a six-row grid labelled 100 to 0, with a draggable
 * vertical marker bitmap that highlights the point under it and reports that point to a listener.
 * setDataSourcebianyi passes the list through newdataheart, which stamps each item's index, x and
 * y, and then invalidates. onDraw draws the labels and grid and computes each item's drawing x
 * (X_DATA). It then splits the series into runs of non-zero values with Getdata, fills and strokes
 * each run, and draws the marker and then the points. Drags move getbitmapleftbg and redraw. The
 * geometry, data list and listener are static, so every instance shares them; each constructor
 * recomputes the geometry in init.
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

public class BianyiMonthView extends View {

    // 点及折线颜色
    private static final int ponintColor = Color.parseColor("#CC00CC");

    // 网格线颜色
    private static final int lineColor = Color.parseColor("#15000000");
    // 折线渐变阴影颜色
    private static final int change = Color.parseColor("#FF91FC");
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Y labels from top to bottom; label i is drawn at grid row i+1.
     */
    private static final String[] lineYdata = new String[]{"100", "80", "60", "40", "20", "0"};
    private static final int[] changes = new int[]{change, Color.TRANSPARENT};
    /**
     * The run that Getdata is currently filling; it is set to null at each zero value.
     */
    public static List<DataChartInfo> datas;
    /**
     * Shared by all instances; onDraw reports the highlighted item or the no-data state through
     * it.
     */
    public static Xylistenerpinao Xylistener = null;
    // 本实例设置的监听，附着到窗口时恢复到静态字段
    private Xylistenerpinao ownListener;
    //分段数据收集
    public static List<List<DataChartInfo>> getdata = new ArrayList<>();
    // x轴总宽度
    private static Float allX;
    /**
     * Holds the same item objects as the caller's list, so the setters called here and in onDraw
     * change the caller's items too.
     */
    private static List<DataChartInfo> alldata;
    // 线一头的x轴值
    private static Float lineStart;
    // 线另一头的x轴值
    private static Float lineStop;
    // y轴上刻度之间的间隔
    private static Float linecount_height;
    // 点数据表的高度
    private static Float dataheight;
    /**
     * Left offset for x labels and X_DATA, and the lower clamp for the marker.
     */
    private static Float start;
    /**
     * The application context is stored, so this static field does not refer to the view's own
     * context.
     */
    private static Context thiscontext;
    int Ysize;
    int Xsize;
    Bitmap lineBitmap;
    private Paint line;
    private Paint textPaint;
    private Paint line_data;
    private Paint chage_data;
    private Path ShaderPath;
    private Paint minCirclePaint;
    private Paint maxCirclePaint;
    private Paint lineCirclePaint;
    private Path linePath;
    private Paint backimgline;
    /**
     * Left x of the marker. A value of 0 means unset, and the next onDraw then places it at the
     * first non-zero point.
     */
    float getbitmapleftbg;
    float top = 0;
    /**
     * Written by onDraw and read by onTouchEvent to decide whether to claim a drag.
     */
    boolean havaValue = false;
    /**
     * True when the last draw found a point under the marker.
     */
    boolean isbaohan = false;

    public BianyiMonthView(Context context) {
        super(context);
        thiscontext = context.getApplicationContext();
        init();
    }

    /**
     * Every constructor runs init(). init() fills the static context and geometry that
     * newdataheart and onDraw read.
     */
    public BianyiMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public BianyiMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thiscontext = context.getApplicationContext();
        init();
    }

    /**
     * Another instance may have replaced the shared listener, so this instance's listener is put
     * back on attach.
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
        // The listener is cleared only if it is still this instance's own, so detaching one view
        // does not drop another view's listener.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    // 初始化画笔
    private void init() {
        // The grid spans from dp_20 to the screen width minus dp_50, and the Y labels are
        // right-aligned to lineStop.
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_20);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);

        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);// 文字大小
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        // 线画笔初始化
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);// 抗锯齿
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));// 线的宽度
        line.setColor(lineColor);// 颜色

        // 文本画笔初始化
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT); // 从左开始画
        textPaint.setStyle(Paint.Style.FILL);// 填充
        textPaint.setColor(textColor);// 颜色
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        // 点连接线画笔初始化
        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);// 抗锯齿
        line_data.setStyle(Paint.Style.STROKE);// 描边
        line_data.setColor(ponintColor);// 颜色
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));// 线的宽度
        line_data.setStrokeJoin(Paint.Join.ROUND); // 圆角连接
        line_data.setStrokeCap(Paint.Cap.ROUND);  // 圆角

        //初始化变异点阴影颜色
        chage_data = new Paint();
        chage_data.setDither(true);
        chage_data.setAntiAlias(true); // 抗锯齿
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND); // 圆角连接
        chage_data.setStrokeCap(Paint.Cap.ROUND);  // 圆角

        // 变异点画笔
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);// 抗锯齿
        maxCirclePaint.setStyle(Paint.Style.FILL); // 画笔实心
        maxCirclePaint.setColor(ponintColor);// 颜色

        //线画笔
        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);// 抗锯齿

        // 点内圈白色画笔
        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);// 抗锯齿
        minCirclePaint.setStyle(Paint.Style.FILL); // 画笔实心
        minCirclePaint.setColor(Color.WHITE);//颜色

        // 选中点光晕画笔
        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);// 抗锯齿
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));// 线的宽度

        // Rows are dp_30 apart, the data area is six rows tall, and allX, the screen width minus
        // dp_91, is the width shared among the points.
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        dataheight = linecount_height * 6;
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_91);
        start = thiscontext.getResources().getDimension(R.dimen.dp_20);
        top = linecount_height + (dataheight - linecount_height) / 2 - thiscontext.getResources().getDimension(R.dimen.dp_75);
    }

    /**
     * Sets both the shared and the own listener. It resets the marker to 0 so the next draw snaps
     * it to the first non-zero point.
     */
    public void setDataSourcebianyi(List<DataChartInfo> alldata, Xylistenerpinao Xyl) {
        Xylistener = Xyl;
        ownListener = Xyl;
        newdataheart(alldata);
        getbitmapleftbg = 0;
        invalidate();
    }

    /**
     * Uses allX and dataheight from init, so a view must have been constructed before this static
     * call. y = dataheight - dataheight/120 * value. With rows 30 px apart, dataheight is 180, so
     * value 60 gives 180 - 1.5*60 = 90, the "60" row, and 100 gives 30, the "100" row. A value of
     * 0 gets y 0, and onDraw skips that point.
     */
    public static void newdataheart(List<DataChartInfo> alldata) {
        BianyiMonthView.alldata = new ArrayList<>();
        for (int i = 0; i < alldata.size(); i++) {
            alldata.get(i).setIndex(i);
            alldata.get(i).setX(allX / 7 * (1 + i));
            alldata.get(i).setY(alldata.get(i).getData() == 0 ? 0 : dataheight
                    - (dataheight / 120 * (alldata.get(i).getData())));
            BianyiMonthView.alldata.add(alldata.get(i));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view is laid out and data has been assigned.
        if (getHeight() <= 0 || alldata == null) return;
        // 绘制纵坐标值
        for (int i = 0; i < lineYdata.length; i++) {
            // Each label sits dp_7 above its grid line and is right-aligned to lineStop.
            canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]),
                    (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        // X labels equal to "0" are skipped. Each other label is right-aligned to start +
        // point*(x+1).
        float point = allX / alldata.size();//数据点间隔
        // 绘制线下面的横坐标值
        for (int x = 0; x < alldata.size(); x++) {
            if (!"0".equals(alldata.get(x).getXtext())) {
                canvas.drawText(alldata.get(x).getXtext(), start + (point * (x + 1)) - textPaint.measureText(alldata.get(x).getXtext()), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_26), textPaint);
            }
        }
        for (int i = 0; i < lineYdata.length; i++) {
            canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop, linecount_height * (i + 1), line);
        }

        //绘制渐变的部分
        if (alldata == null || alldata.size() == 0 || !Utils.havavalue(alldata)) {
            havaValue = false;
            if (Xylistener != null) {
                Xylistener.ReadEcgnotData();
            }
            return;
        }
        havaValue = true;
        for (int j = 0; j < alldata.size(); j++) {
            // X_DATA = start + point*(j+1) minus half the width of "00", which centres the point
            // under a two-digit label. For example, start 20, point 40 and a "00" width of 12 give
            // 54 for j=0.
            alldata.get(j).setX_DATA(start + (point * (j + 1)) - textPaint.measureText("00") + textPaint.measureText("00") / 2);
            if (getbitmapleftbg == 0 && alldata.get(j).getData() != 0) {
                getbitmapleftbg = alldata.get(j).getX_DATA();
            }
        }
        // A run of a single value gets no line or fill, only its dot later.
        List<List<DataChartInfo>> datapao = Getdata(alldata);
        for (int u = 0; u < datapao.size(); u++) {
            List<DataChartInfo> daoc = datapao.get(u);
            if (daoc.size() < 2) continue;
            ShaderPath = new Path();
            linePath = new Path();
            // ShaderPath follows the line, drops to the dataheight baseline, returns under the
            // first point and closes, giving the filled area under each run.
            for (int k = 0; k < daoc.size(); k++) {
                if (k == 0) {
                    linePath.moveTo(daoc.get(0).getX_DATA(), daoc.get(0).getY());
                    ShaderPath.moveTo(daoc.get(0).getX_DATA(), daoc.get(0).getY());
                } else {
                    ShaderPath.lineTo(daoc.get(k).getX_DATA(), daoc.get(k).getY());
                    linePath.lineTo(daoc.get(k).getX_DATA(), daoc.get(k).getY());
                    if (k == daoc.size() - 1) {
                        ShaderPath.lineTo(daoc.get(k).getX_DATA(), dataheight);
                        ShaderPath.lineTo(daoc.get(0).getX_DATA(), dataheight);
                        ShaderPath.lineTo(daoc.get(0).getX_DATA(), daoc.get(0).getY());
                        ShaderPath.close();
                    }
                }
            }
            canvas.drawPath(ShaderPath, getShadeColorPaint());
            canvas.drawPath(linePath, line_data);
        }

        // The marker bitmap is decoded and scaled to dp_1 by dp_180 on every draw and recycled at
        // the end of it.
        Drawable lineDrawable = ContextCompat.getDrawable(thiscontext, R.drawable.item_bianyi_line);
        Bitmap BiyiLine = Utils.drawableToBitmap(Objects.requireNonNull(lineDrawable));
        lineBitmap = Bitmap.createScaledBitmap(BiyiLine, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
        for (int p = 0; p < alldata.size(); p++) {
            // Clamps the marker's left x to between start and lineStop minus the width of "000"
            // before drawing it at the top.
            if (getbitmapleftbg != 0) {
                if (getbitmapleftbg <= start) {
                    getbitmapleftbg = start;
                } else if (getbitmapleftbg >= lineStop - textPaint.measureText("000")) {
                    getbitmapleftbg = lineStop - textPaint.measureText("000");
                }
            }
            canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
        }
        BiyiLine.recycle();
        lineBitmap.recycle();
        isbaohan = false;
        // 绘制数据表上面各个点
        for (int k = 0; k < alldata.size(); k++) {
            // Points with y 0, meaning value 0, are not drawn.
            if (alldata.get(k).getY() > 0) {
                float x=alldata.get(k).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3);
                // A point is highlighted when the marker lies within dp_3 of its X_DATA. For
                // example, X_DATA 54 and dp_3 = 3 give a range of 51 to 57. The highlight is a
                // blurred halo, a white ring and a filled centre. Each matching point is reported,
                // so two close points can both reach the listener.
                if (x <= getbitmapleftbg && getbitmapleftbg <= alldata.get(k).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3)) {
                    //设置模糊度
                    BlurMaskFilter maskFilter = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                    lineCirclePaint.setMaskFilter(maskFilter);
                    // 绘制点
                    canvas.drawCircle(alldata.get(k).getX_DATA(), alldata.get(k).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5_5), lineCirclePaint);
                    canvas.drawCircle(alldata.get(k).getX_DATA(), alldata.get(k).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), minCirclePaint);
                    canvas.drawCircle(alldata.get(k).getX_DATA(), alldata.get(k).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    if (Xylistener != null) {
                        Xylistener.ReadEcgData(alldata.get(k));
                    }
                    isbaohan = true;
                } else {
                    canvas.drawCircle(alldata.get(k).getX_DATA(), alldata.get(k).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    canvas.drawCircle(alldata.get(k).getX_DATA(), alldata.get(k).getY(), thiscontext.getResources().getDimension(R.dimen.dp_2), minCirclePaint);
                }
            }
        }
        // When no point is under the marker, the listener still gets a callback with null on every
        // draw.
        if (!isbaohan && Xylistener != null) {
            Xylistener.ReadEcgData(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            // With no data, the drag is consumed without asking the parent to keep the events.
            // With data, the parent is told not to intercept. The marker follows the finger only
            // once a bitmap has been made by a draw.
            case MotionEvent.ACTION_MOVE:
                // 竖线跟随手指移动
                if (!havaValue) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (lineBitmap != null) {
                    getbitmapleftbg = x;
                    invalidate();
                }
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 折线阴影部分
     */
    private Paint getShadeColorPaint() {
        // A new gradient from the fill colour to transparent runs from y 0 to seven rows down on
        // each call.
        LinearGradient lg = new LinearGradient(0, 0, 0, linecount_height * 7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(lg);
        return chage_data;
    }

    /**
     * 以0值为界分段收集非0数据，如
     * 80  0  80 0 80
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> data) {
        // The static result list is cleared and reused, so each call overwrites the list returned
        // before. For example, values 80, 0, 80, 80, 0 give [[80], [80, 80]].
        getdata.clear();
        datas = null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getData() != 0) {
                if (datas == null) {
                    datas = new ArrayList<>();
                    getdata.add(datas);
                }
                datas.add(data.get(i));
            } else {
                datas = null;
            }
        }
        return getdata;
    }

    //释放资源
    public void clearView() {
        // lineBitmap is set to null, so drags stop moving the marker until the next draw. alldata
        // is static, so clearing it empties the list for every instance, and onDraw then takes the
        // no-data path.
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        if (line != null)
            line.setShader(null);
        if (textPaint != null)
            textPaint.setShader(null);
        if (backimgline != null)
            backimgline.setShader(null);
        if (maxCirclePaint != null)
            maxCirclePaint.setShader(null);
        if (minCirclePaint != null)
            minCirclePaint.setShader(null);
        if (lineCirclePaint != null)
            lineCirclePaint.setShader(null);
        if (line_data != null)
            line_data.setShader(null);
        if (chage_data != null)
            chage_data.setShader(null);
        if (ShaderPath != null) ShaderPath = null;
        if (linePath != null) linePath = null;
        if (alldata != null) alldata.clear();
    }

    /**
     * ReadEcgData receives the highlighted item or null. ReadEcgnotData is called when there is
     * nothing to plot.
     */
    public interface Xylistenerpinao {
        void ReadEcgData(DataChartInfo info);

        void ReadEcgnotData();
    }
}
