/*
 * Draws a weekly line chart of readings from 0 to 100, with one slot per weekday and a draggable
 * vertical indicator. newdataheart turns each reading into an x and y position, and onDraw draws
 * the grid, the labels, the runs of non-zero readings as stroked lines over a gradient fill, and
 * the point markers. A drag moves the indicator, and the point under it is reported to the
 * listener. The positions, the data list, the context and the listener are static, so all
 * instances share them. init must run, through the two-argument constructor, before newdataheart
 * or onDraw, because both read static Float geometry that is null until then.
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

public class xinfenWeekView extends View {
    /**
     * Application context kept statically; init and onDraw read every resource through it.
     */
    private static Context thiscontext;
    private static final int ponintColor = Color.parseColor("#2468FF");
    private static final int lineColor = Color.parseColor("#15000000");//线条颜色
    private static final int change = Color.parseColor("#91B4FF");//背景渐变颜色
    private static final int textColor = Color.parseColor("#666666"); //DateTextColor
    private static final String[] lineYdata = {"100", "80", "60", "40", "20", "0"}; //y轴数据
    /**
     * Gradient stops for the area fill: from the light blue down to 0, which is fully transparent.
     */
    private static final int[] changes = {change, 0};
    private Paint line, //横线
            maxCirclePaint, //展示的点大圆
            minCirclePaint, //展示的点小圆
            lineCirclePaint, //线条上的点，中间圆
            backimgline,
            chage_data, //渐变色
            line_data,/*画线*/ textPaint;

    private static Float allX, //x轴总长度
            linecount_height,
            lineStart, //x轴画线初始位置
            lineStop;  //x轴画线停止位置

    private static Float top, dataheight;


    /**
     * Scratch holder for the run being built in Getdata; it is reset to null on each call and on
     * each zero reading.
     */
    public static List<DataChartInfo> datas;
    /**
     * Points prepared by newdataheart. It is a new list, but it holds the caller's objects, and
     * the setters change them in place.
     */
    private static List<DataChartInfo> alldata;

    /**
     * havaValue records whether the last draw found data, and onTouchEvent checks it; isbaohan is
     * reset on each draw and marks whether the indicator hit a point.
     */
    boolean havaValue = false, isbaohan = false;
    Bitmap lineBitmap;
    /**
     * X of the indicator bitmap's left edge; 0 means it has not been placed yet, so the next draw
     * puts it on the first non-zero reading.
     */
    float getbitmapleftbg;


    int Ysize;  //y轴数据大小
    int Xsize;


    /**
     * Shared static callback that onDraw uses; each instance also keeps its own copy in
     * ownListener so attach and detach can restore or release it.
     */
    public static Xylistenerpinao Xylistener = null;
    private Xylistenerpinao ownListener;


    private Path linePath, //存储折线点的path
            ShaderPath; //填负渐变

    /**
     * Reused result list for Getdata; each call clears it, so a returned list is only valid until
     * the next call.
     */
    public static List<List<DataChartInfo>> getdata = new ArrayList<>();


    /**
     * ReadEcgData receives the point under the indicator, or null when the indicator is on no
     * point; ReadEcgnotData is called when there is nothing to plot.
     */
    public interface Xylistenerpinao {
        void ReadEcgData(DataChartInfo data);

        void ReadEcgnotData();

    }

    public xinfenWeekView(Context context) {
        super(context);
    }


    public xinfenWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor stores the context and calls init; the other two leave the paints
        // and geometry unset.
        thiscontext = context.getApplicationContext();
        init();
    }

    public xinfenWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_20);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);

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


        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(ponintColor);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_2));
        line_data.setStrokeJoin(Paint.Join.ROUND);    // 结合处为圆弧
        line_data.setStrokeCap(Paint.Cap.ROUND);    // 笔触为圆弧


        chage_data = new Paint();
        chage_data.setDither(true);
        chage_data.setAntiAlias(true);
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND);    // 结合处为圆弧
        chage_data.setStrokeCap(Paint.Cap.ROUND);    // 笔触为圆弧


        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(ponintColor);

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(Color.WHITE);

        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));


        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        // Height of the plot: the y of the 0 line, which is also the baseline that the area fill
        // is closed against.
        dataheight = linecount_height * 6;
        // Horizontal span split into seven equal slots, one per weekday; slot i is centred on allX
        // / 7 * (i + 1).
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_71);
        top = linecount_height + ((dataheight - linecount_height) / 2) - thiscontext.getResources().getDimension(R.dimen.dp_75);
    }

    public void setDataSourcexinfen(List<DataChartInfo> alldata, Xylistenerpinao xylistener) {
        Xylistener = xylistener;
        ownListener = xylistener;
        xinfenWeekView.newdataheart(alldata);
        // Resetting to 0 makes the next draw move the indicator onto the first non-zero reading of
        // the new data.
        getbitmapleftbg = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the static listener after a reattach, since onDetachedFromWindow may have
        // cleared it.
        if (null != ownListener) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the static listener only if this view still owns it, so another instance's
        // listener is not removed.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
        super.onDetachedFromWindow();
    }


    /**
     * 转成绘制数据
     */
    public static void newdataheart(List<DataChartInfo> alldata) {
        // Builds a new list each time, so the previous data is dropped whenever new data is set.
        xinfenWeekView.alldata = new ArrayList<>();
        int alldatasize = alldata.size();
        for (int i = 0; i < alldatasize; i++) {
            alldata.get(i).setIndex(i);
            // For example, with allX at 700 px the slots fall at 100, 200 … 700; onDraw then moves
            // each point to the centre of its weekday label.
            alldata.get(i).setX(allX / 7 * (i + 1));
            // A reading of 0 means no reading and gets y 0; other readings scale 120 units over
            // dataheight. With a spacing of 30 px, dataheight is 180, so 100 maps to 180 − 150 =
            // 30, the "100" grid line, and 60 maps to 90.
            alldata.get(i).setY(alldata.get(i).getData() == 0 ?
                    0 :
                    dataheight - dataheight / 120 * alldata.get(i).getData());
            xinfenWeekView.alldata.add(alldata.get(i));
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing before layout or before any data has been set, which also avoids a null
        // alldata in the loops below.
        if (getHeight() <= 0 || null == alldata) {
            return;
        }


        //纵坐标值 100 - 0
        for (int i = 0; i < lineYdata.length; i++) {
            // Labels are right-aligned to lineStop and raised slightly above their grid line.
            canvas.drawText(lineYdata[i],
                    lineStop - textPaint.measureText(lineYdata[i]),
                    (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7),
                    textPaint);
        }

        //一起的星期数据
        String[] datas = thiscontext.getResources().getStringArray(R.array.weekdatas);
        //横坐标值
        for (int i = 0; i < datas.length; i++) {
            // Weekday labels start dp_23_5 left of each slot centre; the same offset is used below
            // to centre the points on these labels.
            Float value = (allX / 7 * (i + 1)) - thiscontext.getResources().getDimension(R.dimen.dp_23_5);
            canvas.drawText(datas[i],
                    value,
                    dataheight + thiscontext.getResources().getDimension(R.dimen.dp_26), textPaint);
        }


        //画线条
        for (int i = 0; i < lineYdata.length; i++) {

            canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop, (i + 1) * linecount_height, line);

        }
        // The axes and grid are already drawn. With no data, or when Utils.havavalue rejects the
        // list, the listener is told there is nothing, and dragging is disabled through havaValue.
        if (null == alldata || alldata.size() == 0  || !Utils.havavalue(alldata)){
            havaValue = false;
            if (null != Xylistener) {
                Xylistener.ReadEcgnotData();
            }
            return;
        }
        havaValue = true;

        // Indexes the weekday labels by point position, so alldata must not hold more entries than
        // the weekdatas array or datas[i] goes out of range.
        for (int i = 0; i < alldata.size(); i++) {
            Float alldateX = alldata.get(i).getX();
            Float newdataX = alldateX - thiscontext.getResources().getDimension(R.dimen.dp_23_5);//新算的X轴值  星期的X轴宽度的1/2
            // X_DATA is the centre of the point's weekday label: the label's left edge plus half
            // its measured width.
            alldata.get(i).setX_DATA(newdataX + (textPaint.measureText(datas[i]) / 2));

            // Only the first non-zero reading sets the initial indicator position, and only while
            // the position is still unset.
            if (getbitmapleftbg == 0 && alldata.get(i).getData() != 0) {
                getbitmapleftbg = alldata.get(i).getX_DATA();
                continue;
            }

        }


        // Each run of consecutive non-zero readings is drawn as its own line, so the chart breaks
        // wherever a day has no reading.
        List<List<DataChartInfo>> listdata = Getdata(alldata);
        for (int k = 0; k < listdata.size(); k++) {
            List<DataChartInfo> data = listdata.get(k);
            // A run of one point has no segment to draw; it still gets its circle further down.
            if (data.size() < 2) {
                continue;
            }
            ShaderPath = new Path();
            linePath = new Path();
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    linePath.moveTo(data.get(0).getX_DATA(), data.get(0).getY());

                    ShaderPath.moveTo(data.get(0).getX_DATA(), data.get(0).getY());
                } else {
                    ShaderPath.lineTo(data.get(i).getX_DATA(), data.get(i).getY());
                    linePath.lineTo(data.get(i).getX_DATA(), data.get(i).getY());
                    if (i == data.size() - 1) {
                        // Drops to the baseline under the last point, runs back under the first,
                        // and closes, so the fill covers only the area under this run.
                        ShaderPath.lineTo(data.get(i).getX_DATA(), dataheight);
                        ShaderPath.lineTo(data.get(0).getX_DATA(), dataheight);
                        ShaderPath.lineTo(data.get(0).getX_DATA(), data.get(0).getY());
                        ShaderPath.close();//使这些点构成封闭的多边形
                    }
                }
            }

            // The fill is drawn before the stroke so the line stays on top of the gradient.
            canvas.drawPath(ShaderPath, getShadeColorPaint()); //绘制阴影
            canvas.drawPath(linePath, line_data);//绘制折线


        }
        // Rebuilt on each draw with data, and recycled at the end of this method; onTouchEvent
        // only checks that the reference is non-null.
        lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.item_xinfeng_line))),
                thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1),
                thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180),
                false);

        for (int i = 0; i < alldata.size(); i++) {
            if (getbitmapleftbg != 0) {
                // Clamps the indicator to between dp_11_75 left of the first point and dp_11_75
                // right of the last one.
                if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                    getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                }
            }


            canvas.drawBitmap(lineBitmap,
                    getbitmapleftbg,
                    0,
                    backimgline);

        }
        lineBitmap.recycle();
        isbaohan = false;
        for (int j = 0; j < alldata.size(); j++) {
            if (alldata.get(j).getY() > 0) {
                // A point counts as under the indicator when its centre is within dp_4_5 of the
                // indicator's left edge.
                if (alldata.get(j).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4_5) <= getbitmapleftbg
                        &&
                        getbitmapleftbg <= alldata.get(j).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4_5)) {

                    // A selected point gets a blurred blue halo, a white ring and a small blue
                    // core; the listener receives that point.
                    BlurMaskFilter borderFilter = new BlurMaskFilter(
                            thiscontext.getResources().getDimension(R.dimen.dp_3),
                            BlurMaskFilter.Blur.NORMAL);
                    lineCirclePaint.setMaskFilter(borderFilter);
                    canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                            thiscontext.getResources().getDimension(R.dimen.dp_5_5), lineCirclePaint);
                    canvas.drawCircle(
                            alldata.get(j).getX_DATA(),
                            alldata.get(j).getY(),
                            thiscontext.getResources().getDimension(R.dimen.dp_4_5),
                            minCirclePaint);
                    canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                            thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    if (null != Xylistener) {
                        Xylistener.ReadEcgData(alldata.get(j));
                    }
                    isbaohan = true;
                } else {

                    // Unselected points are drawn inverted: blue outside, white centre.
                    canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                            thiscontext.getResources().getDimension(R.dimen.dp_4_5), maxCirclePaint);
                    canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                            thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                }

            }
        }
        // When no point is under the indicator, the listener still receives null, so it can clear
        // any earlier selection.
        if (!isbaohan && null != Xylistener) {
            Xylistener.ReadEcgData(null);
        }
    }


    /**
     * 拖动时移动指示线
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int ea = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;

            case MotionEvent.ACTION_MOVE:

                // With no data the parent may keep intercepting, so scrolling still works; the
                // event is consumed without moving anything.
                if (!havaValue) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // Stops the parent from taking over the gesture while the indicator is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (lineBitmap == null) {
                    return true;
                }
                // The touch x becomes the indicator's left edge; the next draw clamps it and finds
                // the point under it.
                getbitmapleftbg = ea;
                invalidate();


                break;
        }
        // Returning true for every action, DOWN included, keeps the MOVE events of the gesture
        // coming to this view.
        return true;
    }

    /**
     * 绘制渐变
     */
    private Paint getShadeColorPaint() {
        // 主要通过不同的渲染器来实现自己想要的颜色效果
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                linecount_height * 7, changes, null, Shader.TileMode.CLAMP);
        // The gradient runs from y 0 to seven grid spacings, one spacing past the baseline, so the
        // fill is still partly tinted where it meets the 0 line.
        chage_data.setShader(linearGradient);
        return chage_data;
    }


    /**
     * 分割数据
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> alldata) {
        getdata.clear();
        datas = null;
        // For example, readings [5, 0, 7, 8, 0, 9] give the runs [5], [7, 8] and [9]; each zero
        // ends the current run.
        for (int i = 0; i < alldata.size(); i++) {
            if (alldata.get(i).getData() != 0) {
                if (null == datas) {
                    datas = new ArrayList<>();
                    getdata.add(datas);

                }
                datas.add(alldata.get(i));
            } else {
                datas = null;
            }
        }
        return getdata;
    }

    /**
     * 释放掉要回收的所有东西
     */
    public void clearView() {
        //释放
        if (null != lineBitmap) {
            // Releases the bitmap's pixel memory and nulls the field, so later drags are ignored
            // until a draw with data rebuilds it.
            lineBitmap.recycle();//回收图片所占的内存
            lineBitmap = null;
        }

        if (null != line) {
            line.setShader(null);
        }
        if (null != textPaint) {
            textPaint.setShader(null);
        }
        if (null != backimgline) {
            backimgline.setShader(null);
        }
        if (null != maxCirclePaint) {
            maxCirclePaint.setShader(null);
        }
        if (null != minCirclePaint) {
            minCirclePaint.setShader(null);
        }
        if (null != lineCirclePaint) {
            lineCirclePaint.setShader(null);
        }
        if (null != line_data) {
            line_data.setShader(null);
        }
        if (null != chage_data) {
            chage_data.setShader(null);
        }
        if (null != ShaderPath) {
            ShaderPath = null;
        }
        if (null != linePath) {
            linePath = null;
        }


        // alldata is static, so clearing it empties the chart for every instance; the next draw
        // then reports that there is no data.
        if (null != alldata) {
            alldata.clear();
        }
    }

}
