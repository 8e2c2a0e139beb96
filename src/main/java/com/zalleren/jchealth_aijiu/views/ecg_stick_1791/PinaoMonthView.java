/*
 * Draws a chart of DataChartInfo values on a 0–100 scale: six labeled grid rows, a shaded line for
 * each run of non-zero values, dots, and a draggable vertical indicator bitmap that selects a
 * point. setDataSourcepinao stores the data and listener, and newdataheart computes each point's
 * Y. onDraw then computes each X_DATA, splits the data into runs with Getdata, draws, and reports
 * the point under the indicator to the listener. onTouchEvent moves the indicator and redraws.
 * Sizes, data and listener are static and shared by every instance, and init must run before
 * newdataheart or onDraw, which unbox those sizes.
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

public class PinaoMonthView extends View {

    /**
     * Paints are built once in init; chage_data gets its gradient shader later, in
     * getShadeColorPaint.
     */
    private Paint line,textPaint,line_data,maxCirclePaint,backimgline,minCirclePaint,lineCirclePaint,chage_data;

    private static Float lineStart,lineStop,start;
    Bitmap lineBitmap;
    private static final int ponintColor=Color.parseColor("#FF5C22");
    private static final int lineColor=Color.parseColor("#15000000");
    private static final int change=Color.parseColor("#FFB59A");
    private static final int textColor=Color.parseColor("#666666");
    private static final String [] lineYdata={"100","80","60","40","20","0"};
    /**
     * Gradient stops for the area fill: the fill color at the top, fading to 0, which is a fully
     * transparent color.
     */
    private static final int  [] changes={change,0};
    /**
     * havaValue is set by onDraw and read by onTouchEvent to decide whether a drag moves the
     * indicator or goes to the parent.
     */
    boolean havaValue=false;
    /**
     * isbaohan records whether any dot fell under the indicator during the current onDraw pass.
     */
    boolean isbaohan=false;
    private static Float dataheight;//曲线最低点的位置
    private static Float linecount_height;//每一格的高度
    private Path ShaderPath;
    private Path linePath;
    private static Float allX;//X轴的总长度
    private static List<DataChartInfo> alldata;
    private static Float top;
    private static  Context thiscontext;
    int Ysize,Xsize;
    /**
     * getbitmapleftbg is the indicator's left x in pixels; 0 means unplaced, and onDraw then moves
     * it to the first non-zero point.
     */
    float getbitmapleftbg;
    /**
     * Xylistener is static, so the listener of the last view to set it or attach wins for all
     * instances; ownListener keeps this view's own listener so it can be put back.
     */
    public static Xylistenerpinao Xylistener=null;
    private Xylistenerpinao ownListener;
    /**
     * getdata is reused by every Getdata call, so each call replaces the runs returned by the
     * previous one.
     */
    public static List<List<DataChartInfo>> getdata=new ArrayList<>();
    public interface  Xylistenerpinao{
        void ReadEcgData(DataChartInfo ed_info);
        void ReadEcgnotData();
    }

    public PinaoMonthView(Context context) {
        super(context);
        thiscontext=context.getApplicationContext();
        init();
    }

    /**
     * This constructor and the one-argument one store the context and call init(). The
     * three-argument one leaves the paints and sizes unset, and onDraw needs them.
     */
    public PinaoMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext=context.getApplicationContext();
        init();
    }

    public PinaoMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Puts this view's listener back into the shared static slot, which another instance may have
     * taken while this one was detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    /**
     * Clears the shared listener only when it is still this view's, so detaching one view does not
     * silence another view that has since installed its own.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * All sizes come from dimension resources and the screen width, so the chart width follows the
     * screen, not the view's measured width.
     */
    private void init() {
        lineStart=thiscontext.getResources().getDimension(R.dimen.dp_20);
        lineStop= ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize=thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize=thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        //折线的画笔
        line=new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);
        //坐标左边文字的画笔
        textPaint=new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
        //第一条线颜色
        line_data=new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(ponintColor);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);
        //渐变颜色
        chage_data=new Paint();
        chage_data.setDither(true);
        chage_data.setAntiAlias(true);
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND);
        chage_data.setStrokeCap(Paint.Cap.ROUND);
        //点数据的背景类型
        maxCirclePaint=new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(ponintColor);
        //点数据的背景
        backimgline=new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        //点数据的背景类型
        minCirclePaint=new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(Color.WHITE);
        //点击好的点数据的背景类型
        lineCirclePaint=new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        //基本数据
        linecount_height=thiscontext.getResources().getDimension(R.dimen.dp_30);
        dataheight=linecount_height*6;
        // allX is the width that onDraw divides evenly among the data points.
        allX=ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_91);
        top=linecount_height+(dataheight-linecount_height)/2-thiscontext.getResources().getDimension(R.dimen.dp_75);
        start=thiscontext.getResources().getDimension(R.dimen.dp_20);

    }
    //初始化参数
    public void setDataSourcepinao(List<DataChartInfo> result, Xylistenerpinao listener) {
        this.Xylistener=listener;
        ownListener = listener;
        newdataheart(result);
        getbitmapleftbg=0;
        invalidate();
    }
    //数据塞入数据源
    public static void newdataheart(List<DataChartInfo> result) {
        alldata=new ArrayList<>();
        for(int i=0;i<result.size();i++){
            result.get(i).setIndex(i);
            result.get(i).setX(allX/7*(i+1));
            result.get(i).setY(result.get(i).getData()==0?0:dataheight-(dataheight/120*result.get(i).getData()));
            alldata.add(result.get(i));
        }
    }
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view is laid out and newdataheart has supplied data.
        if(getHeight()>0&&alldata!=null){
            //画坐标的左边文字
            for(int i=0;i<lineYdata.length;i++){
                // Each label's width is subtracted so it ends at lineStop, with its baseline dp_7
                // above a grid line; label i sits on row i+1, so 100 is on the top line and 0 on
                // the bottom one.
                canvas.drawText(lineYdata[i],lineStop-textPaint.measureText(lineYdata[i]),(i+1)*linecount_height-thiscontext.getResources().getDimension(R.dimen.dp_7),textPaint);
            }
            //确定每个文字的间隔距离
            float X_Txet= allX/alldata.size();
            //画坐标的底边的文字
            for (int j = 0; j < alldata.size(); j++) {
                // Items whose label is "0" leave that slot unlabeled.
                if(!"0".equals(alldata.get(j).getXtext())){
                    canvas.drawText(alldata.get(j).getXtext(),start+(j+1)*X_Txet-textPaint.measureText(alldata.get(j).getXtext()),dataheight+thiscontext.getResources().getDimension(R.dimen.dp_26),textPaint);
                }
            }
            for (int i = 0; i <lineYdata.length ; i++) {
                canvas.drawLine(lineStart,(i+1)*linecount_height,lineStop,(i+1)*linecount_height, line);
            }
            if(alldata!=null&&alldata.size()!=0&& Utils.havavalue(alldata)){
                havaValue=true;
                for (int i = 0; i < alldata.size(); i++) {
                    // Centers the point under a two-character label: the slot's right edge minus
                    // half the width of "00".
                    alldata.get(i).setX_DATA(start+(i+1)*X_Txet-textPaint.measureText("00")+textPaint.measureText("00")/2);
                    // The indicator jumps to the first non-zero point only while it is unplaced.
                    if(getbitmapleftbg==0&&alldata.get(i).getData()!=0){
                        getbitmapleftbg=alldata.get(i).getX_DATA();
                    }
                }
                //画数据的点和线，翻页的给数据
            List<List<DataChartInfo>>  get_data=Getdata(alldata);
            for(int i=0;i<get_data.size();i++){
                List<DataChartInfo> daytatas=get_data.get(i);
                // A run of one point gets no line or fill; it shows only as a dot below.
                if(daytatas.size()>=2){
                    ShaderPath=new Path();
                    linePath=new Path();
                    for (int j = 0; j < daytatas.size(); j++) {
                        if (j == 0) {
                            linePath.moveTo(daytatas.get(0).getX_DATA(),daytatas.get(0).getY());
                            ShaderPath.moveTo(daytatas.get(0).getX_DATA(),daytatas.get(0).getY());
                        } else {
                            ShaderPath.lineTo(daytatas.get(j).getX_DATA(), daytatas.get(j).getY());
                            linePath.lineTo(daytatas.get(j).getX_DATA(),daytatas.get(j).getY());
                            // After the last point, the fill outline drops to the baseline, runs
                            // back under the first point and closes, enclosing the area under this
                            // run.
                            if (j == daytatas.size() - 1) {
                                ShaderPath.lineTo(daytatas.get(j).getX_DATA(), dataheight);
                                ShaderPath.lineTo(daytatas.get(0).getX_DATA(), dataheight);
                                ShaderPath.lineTo(daytatas.get(0).getX_DATA(), daytatas.get(0).getY());
                                ShaderPath.close();
                                }
                            }
                        }
                        // The fill is drawn first so the stroked line stays on top of it.
                        canvas.drawPath(ShaderPath, getShadeColorPaint());
                        canvas.drawPath(linePath, line_data);
                    }
                }
                //切换背景图
                Bitmap bitmap=Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.item_pinao_line)));
                // The indicator is a strip dp_1 wide and dp_180 tall, drawn from the top of the
                // view.
                lineBitmap = Bitmap.createScaledBitmap(bitmap, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180),false);
                for (int n = 0; n < alldata.size(); n++) {
                    // Clamps the indicator between start and the right edge minus the width of
                    // "000", so a drag past either end stops at the plot boundary; an unplaced 0
                    // is left as is.
                    if(getbitmapleftbg !=0){
                        if(getbitmapleftbg<=start){
                            getbitmapleftbg=start;
                        }else  if(getbitmapleftbg>=lineStop-textPaint.measureText("000")){
                            getbitmapleftbg=lineStop-textPaint.measureText("000");
                        }
                    }
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0,backimgline);
                }
                //切完成后，要对位图进行释放，不然会出现内存溢出
                bitmap.recycle();
                // lineBitmap keeps pointing at the recycled bitmap; onTouchEvent only tests it
                // against null, as a sign that a frame with values has been drawn.
                lineBitmap.recycle();
                isbaohan=false;
                // Points with Y 0, which means a value of 0, get no dot.
                for (int i = 0; i < alldata.size(); i++) {
                        if(alldata.get(i).getY()>0){
                            // A point counts as selected when the indicator's x is within dp_3 of
                            // its X_DATA. It then gets a blurred halo, a white ring and a filled
                            // center, and the listener receives it on every redraw.
                            if((alldata.get(i).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_3))<=getbitmapleftbg&&getbitmapleftbg<=(alldata.get(i).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_3))){
                                BlurMaskFilter blurMaskFilter = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                                lineCirclePaint.setMaskFilter(blurMaskFilter);
                                canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5_5),lineCirclePaint);
                                canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5),minCirclePaint);
                                canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3),maxCirclePaint);
                                if(Xylistener!=null)Xylistener.ReadEcgData(alldata.get(i));
                                isbaohan=true;
                            }else {
                                // Unselected points get a small filled circle with a white center.
                                canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3),maxCirclePaint);
                                canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_2),minCirclePaint);
                            }
                        }
                    }
                // When no point lies under the indicator, the listener receives null.
                if(!isbaohan){
                   if(Xylistener!=null)Xylistener.ReadEcgData(null);
                }

            }else {
                // When Utils.havavalue rejects the list or the list is empty, drags are handed to
                // the parent and the listener is told there is no data.
                havaValue=false;
               if(Xylistener!=null)Xylistener.ReadEcgnotData();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The finger's x, truncated to whole pixels, becomes the indicator's new left edge; onDraw
        // clamps it.
        int moving=(int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Without values the parent may intercept the drag; with values the view keeps the
                // gesture and moves the indicator.
                if(!havaValue){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // lineBitmap is set only once onDraw has drawn with values, and clearView
                    // nulls it.
                    if(lineBitmap!=null){
                        getbitmapleftbg=moving;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true for every action, including ACTION_DOWN, keeps the later MOVE events
        // coming to this view.
        return true;
    }
    /**
     * Each call builds a new vertical gradient from y 0 to seven rows down, clamped beyond that
     * range, and installs it on chage_data.
     */
    private Paint getShadeColorPaint() {
        //渐变
        LinearGradient mShader = new LinearGradient(0, 0, 0,linecount_height*7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(mShader);
        // 绘制折线的区域即为渐变区域
        return chage_data;
    }
    public static List<DataChartInfo> datas=null;
    /**
     * Splits the list into runs of consecutive non-zero values, reusing the static getdata list,
     * with datas holding the current run. For data 5,0,7,8,0,0,3 it returns [5],[7,8],[3];
     * consecutive zeros add no empty runs.
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> alldata) {
        getdata.clear();
        datas=null;
        for (int i = 0; i < alldata.size(); i++) {
                if(alldata.get(i).getData()!=0){
                    if(datas==null){
                        datas=new ArrayList<>();
                        getdata.add(datas);
                    }
                    datas.add(alldata.get(i));
                }else {
                    // A zero ends the current run, so the next non-zero value starts a new one.
                    datas=null;
                }
        }
        return getdata;
    }

    /**
     * 清理内存
     */
    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        if (line != null) line.setShader(null);
        if (textPaint != null) textPaint.setShader(null);
        if (backimgline != null) backimgline.setShader(null);
        if (maxCirclePaint != null) maxCirclePaint.setShader(null);
        if (minCirclePaint != null) minCirclePaint.setShader(null);
        if (lineCirclePaint != null) lineCirclePaint.setShader(null);
        if (line_data != null) line_data.setShader(null);
        if (chage_data != null) chage_data.setShader(null);
        if (ShaderPath != null) ShaderPath = null;
        if (linePath != null) linePath = null;
        if (alldata != null) {
            alldata.clear();
        }
        Xylistener = null;
    }
}
