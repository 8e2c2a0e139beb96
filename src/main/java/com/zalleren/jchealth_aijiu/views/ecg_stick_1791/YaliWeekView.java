/*
 * Draws a weekly line chart on a 0 to 100 scale: six labelled grid lines, weekday labels from a
 * string array, circles on non-zero entries, filled and stroked polylines over each run of
 * consecutive non-zero values, and a vertical cursor bitmap the user drags sideways.
 * setDataSourceYali feeds entries through newdataheart, which stores pixel coordinates on them;
 * onDraw then derives each point's label-centred x, splits the list with Getdata, draws, and
 * reports the point under the cursor to the listener. Geometry, the entry list and the listener
 * are static, so all instances share them and each init overwrites them.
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

public class YaliWeekView extends View {
    private Paint linePaint;
    private Paint linePaints;
    private Paint payRect;

    /**
     * Shared by all instances; onDraw draws nothing until this is non-null, and clearView empties
     * it.
     */
    private static List<DataChartInfo> alldata;
    public static List<DataChartInfo> datas;
    /**
     * Reused by every Getdata call, which clears it first, so a returned list is only valid until
     * the next call.
     */
    public static List<List<DataChartInfo>> getdata=new ArrayList<>();
    //右侧刻度
    private final static String[] arrData = {"100","80","60","40","20","0"};

    //直线起点
    private static Float lineStart;
    //右侧终点
    private static Float lineStop;
    //总高度
    private static Float dataheight;
    //刻度尺高度
    private static Float  linecount_height;
    //总宽度
    private static  Float allX;
    private static  Float top;
    private static final int ponintColor= Color.parseColor("#A004F2");
    private static final int lineColor= Color.parseColor("#15000000");
    private static final int change= Color.parseColor("#DB97FF");
    private static final int textColor= Color.parseColor("#666666");
    private static final int[] changes = {change,0};


    /**
     * Set only by the AttributeSet constructor, which alone calls init to build the paints and
     * geometry.
     */
    private static Context thiscontext;
    int Ysize;
    int Xsize;

    public YaliWeekView(Context context) {
        super(context);
    }

    public YaliWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thiscontext=context.getApplicationContext();
        init();
    }

    public YaliWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts this view's listener back into the shared static slot when the view returns to a
     * window.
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
     * All vertical positions derive from linecount_height: grid lines sit at 1 to 6 times it, and
     * dataheight, 6 times it, is the bottom line where the 0 label sits.
     */
    private void init() {
        lineStart=thiscontext.getResources().getDimension(R.dimen.dp_20);
        lineStop= ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_50);

        Ysize= thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize= thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        linePaint=new Paint();
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        linePaint.setColor(lineColor);

        payRect=new Paint();
        payRect.setDither(true);
        payRect.setAntiAlias(true);
        payRect.setTextAlign(Paint.Align.LEFT);
        payRect.setStyle(Paint.Style.FILL);
        payRect.setColor(textColor);
        payRect.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));


        linePaints=new Paint();
        linePaints.setDither(true);
        linePaints.setAntiAlias(true);
        linePaints.setStyle(Paint.Style.STROKE);
        linePaints.setColor(ponintColor);
        linePaints.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_2));
        linePaints.setStrokeJoin(Paint.Join.ROUND);
        linePaints.setStrokeCap(Paint.Cap.ROUND);

        chage_data=new Paint();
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

        backimgline=new Paint();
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


        linecount_height=thiscontext.getResources().getDimension(R.dimen.dp_30);
        dataheight=linecount_height*6;

        allX=ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_71);
        top=linecount_height+(dataheight-linecount_height)/2-thiscontext.getResources().getDimension(R.dimen.dp_75);
    }

    /**
     * Resetting getbitmapleftbg to 0 makes the next onDraw put the cursor on the first non-zero
     * point.
     */
    public void setDataSourceYali(List<DataChartInfo> template, Xylisteneryali listener) {
        this.Xylistener=listener;
        ownListener = listener;
        newdataheart(template);
        getbitmapleftbg=0;
        invalidate();
    }
    /**
     * Mutates the given entries in place and keeps the same objects in alldata; needs init to have
     * set allX and dataheight first. With a 90 px row, dataheight is 540 and the scale is 540/120
     * = 4.5 px per unit, so 100 maps to y 90 on the top line labelled 100 and 60 maps to 270; a
     * value of 0 gets y 0, which onDraw treats as no data.
     */
    public static void newdataheart(List<DataChartInfo> template) {
        alldata=new ArrayList<>();
        for (int i=0;i<template.size();i++){
            template.get(i).setIndex(i);
            // Entry i sits at (i+1)/7 of allX, so the seventh entry lands at allX itself.
            template.get(i).setX((allX/7)*(i+1));
            template.get(i).setY((template.get(i).getData()==0)?0:(dataheight -(dataheight/120)*template.get(i).getData()));
            alldata.add(template.get(i));
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        if(getHeight()>0&&(alldata!=null)){
            for (int i=0;i<arrData.length;i++){
                // Right-aligned against lineStop and raised by dp_7 so each label sits just above
                // its grid line.
                canvas.drawText(arrData[i],lineStop-payRect.measureText(arrData[i]),(i+1)*linecount_height-thiscontext.getResources().getDimension(R.dimen.dp_7), payRect);
            }
            String[] arrDatadate= thiscontext.getResources().getStringArray(R.array.weekdatas);
            for (int i=0;i<arrDatadate.length;i++){
                Float data_x=(allX/7)*(i+1)-thiscontext.getResources().getDimension(R.dimen.dp_23_5);
                canvas.drawText(arrDatadate[i],data_x, dataheight.floatValue()+thiscontext.getResources().getDimension(R.dimen.dp_26), payRect);
            }
            for (int i=0;i<arrData.length;i++){
                canvas.drawLine(lineStart,i*linecount_height+linecount_height,lineStop,i*linecount_height+linecount_height, linePaint);
            }
            // Grid and labels stay drawn with no usable data, and the listener hears
            // ReadEcgnotData on every such draw.
            if (alldata==null||alldata.size()==0||!Utils.havavalue(alldata)){
                havaValue=false;
                if (Xylistener!=null){
                    Xylistener.ReadEcgnotData();
                }
                return;
            }
            havaValue=true;
            for (int i=0;i<alldata.size();i++){
                // Weekday labels start dp_23_5 left of the entry's x, so adding half the label
                // width centres the point over its label; the weekday array is indexed by entry
                // index, so each entry needs a matching label.
                Float data_x=alldata.get(i).getX()-thiscontext.getResources().getDimension(R.dimen.dp_23_5);
                alldata.get(i).setX_DATA(data_x+payRect.measureText(arrDatadate[i])/2);
                if (getbitmapleftbg==0&&alldata.get(i).getData()!=0){
                    getbitmapleftbg=alldata.get(i).getX_DATA();
                }
            }
            // Data 5, 0, 7, 8, 0, 0, 3 gives runs [5], [7, 8] and [3]; only [7, 8] has the two
            // points a line needs, while single points still get circles below.
            List<List<DataChartInfo>> dagas =Getdata(alldata);
            for (int ghj=0;ghj<dagas.size();ghj++){
                List<DataChartInfo> info=dagas.get(ghj);
                if (info.size()<2){
                    continue;
                }
                ShaderPath = new Path();
                linePath = new Path();
                for (int i = 0; i < info.size(); i++) {
                    if (i == 0) {
                        linePath.moveTo(info.get(0).getX_DATA(), info.get(0).getY());
                        ShaderPath.moveTo(info.get(0).getX_DATA(), info.get(0).getY());
                    } else {    //画第i-1点到第i点的连线
                        ShaderPath.lineTo(info.get(i).getX_DATA(), info.get(i).getY());
                        linePath.lineTo(info.get(i).getX_DATA(), info.get(i).getY());
                        if (i == info.size() - 1) {    //画终点阴影
                            // Closes the fill down to the bottom grid line at dataheight so the
                            // gradient area lies under the run.
                            ShaderPath.lineTo(info.get(i).getX_DATA(), dataheight);
                            ShaderPath.lineTo(info.get(0).getX_DATA(), dataheight);
                            ShaderPath.lineTo(info.get(0).getX_DATA(), info.get(0).getY());
                            ShaderPath.close();
                        }
                    }
                }
                //绘制渐变阴影区域
                canvas.drawPath(ShaderPath, getShadeColorPaint());
                //绘制折线
                canvas.drawPath(linePath, linePaints);
            }
            // Built on each draw and recycled after use; onTouchEvent only checks it is non-null,
            // which clearView undoes.
            lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.item_jsyali_line))),thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1),thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180),false);
            for (int i=0;i<alldata.size();i++){
                //判断什么X坐标什么时候画线
                if (getbitmapleftbg!=0){
                    // Keeps the cursor within dp_11_75 of the first and last entries' x, whether
                    // or not those entries are zero.
                    if (getbitmapleftbg<=alldata.get(0).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_11_75)){
                        getbitmapleftbg=alldata.get(0).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    }else if(getbitmapleftbg>=alldata.get(alldata.size()-1).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_11_75)){
                        getbitmapleftbg=alldata.get(alldata.size()-1).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    }
                }
                canvas.drawBitmap(lineBitmap,getbitmapleftbg,0,backimgline);
            }
            lineBitmap.recycle();
                isbaohan=false;
            // An entry with y 0 is a zero value and gets no circle. A point within dp_4_5 of the
            // cursor x gets a blurred halo, white ring and filled dot and is sent to ReadEcgData;
            // isbaohan records a match, else the listener gets null after the loop.
            for (int i=0;i<alldata.size();i++){
                if (alldata.get(i).getY()>0){
                    if ((alldata.get(i).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_4_5)<=getbitmapleftbg)&&getbitmapleftbg<=(alldata.get(i).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_4_5))){
                        BlurMaskFilter maskFilter2 = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                        lineCirclePaint.setMaskFilter(maskFilter2);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5_5), lineCirclePaint);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), minCirclePaint);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                        if (Xylistener!=null){
                            Xylistener.ReadEcgData(alldata.get(i));
                        }
                        isbaohan=true;
                    }else {
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), maxCirclePaint);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                    }
                }
            }
                if (isbaohan==false&&Xylistener!=null){
                    Xylistener.ReadEcgData(null);
                }
        }
    }

    float getbitmapleftbg;
    boolean havaValue = false;
    boolean isbaohan = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            if (!havaValue) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
                if (lineBitmap != null) {
                        getbitmapleftbg =currentX;
                    invalidate();
                }
            }
        }
        return true;
    }

    Bitmap lineBitmap;
    private Paint backimgline;
    private Path ShaderPath, linePath;
    //获取渐变阴影画笔
    private Paint getShadeColorPaint() {
        Shader mShader = new LinearGradient(0, 0, 0, linecount_height*7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(mShader);
        return chage_data;
    }

    private Paint maxCirclePaint; //折点圆点画笔
    private Paint minCirclePaint; //折点小圆点画笔
    private Paint lineCirclePaint;
    private Paint chage_data;
    /**
     * ReadEcgData receives the entry under the cursor, or null when none is, on each draw with
     * data; ReadEcgnotData fires on each draw without.
     */
    public interface  Xylisteneryali {
        void ReadEcgData(DataChartInfo dataInfo);
        void ReadEcgnotData();
    }
    private Xylisteneryali ownListener;
    /**
     * Static, so listeners of different instances overwrite each other; the attach and detach
     * callbacks hand the slot back and forth.
     */
    public static Xylisteneryali Xylistener = null;



    /**
     * Splits the list into runs of consecutive non-zero entries: datas holds the open run and each
     * zero closes it, so the next non-zero entry starts a new run appended to getdata.
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> orginlist) {
        getdata.clear();
        datas=null;
        for (int i=0;i<orginlist.size();i++){
            if (orginlist.get(i).getData()!=0){
                if (datas==null){
                    datas=new ArrayList<>();
                    getdata.add(datas);
                }
                datas.add(orginlist.get(i));
            }else {
                datas=null;
            }
        }
        return getdata;
    }
    /**
     * Recycles and drops the cursor bitmap, strips shaders, drops the paths and empties the shared
     * alldata that every instance draws from; afterwards onDraw shows only the grid and reports
     * ReadEcgnotData, and drags stop moving the cursor until new data is drawn.
     */
    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        if (linePaint != null) {
            linePaint.setShader(null);
        }
        if (payRect != null) {
            payRect.setShader(null);
        }
        if (backimgline != null) {
            backimgline.setShader(null);
        }
        if (maxCirclePaint != null) {
            maxCirclePaint.setShader(null);
        }
        if (minCirclePaint != null) {
            minCirclePaint.setShader(null);
        }
        if (lineCirclePaint != null) {
            lineCirclePaint.setShader(null);
        }
        if (linePaints != null) {
            linePaints.setShader(null);
        }
        if (chage_data != null) {
            chage_data.setShader(null);
        }
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        if (alldata != null) {
            alldata.clear();
        }
    }
}
