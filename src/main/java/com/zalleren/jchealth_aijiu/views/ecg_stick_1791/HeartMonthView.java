/*
 * Draws a chart of readings on seven labelled grid lines (150 down to 30). Each run of non-zero
 * readings gets a curved line with a gradient fill beneath, every reading gets a dot, and the user
 * can drag a vertical marker across the chart. setDataSourceheart passes the list through
 * newdataheart, which sets each item's index, x and y. onDraw then computes each item's X_DATA,
 * splits the list into runs with Getdata, draws everything and reports the point under the marker
 * to the shared Xylistener. Drags in onTouchEvent move the marker and trigger a redraw; sizes, the
 * data list and the listener are static, so every instance shares them.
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

public class HeartMonthView extends View {
    //线条颜色
    private static final int lineColor = Color.parseColor("#15000000");
    //文字颜色
    private static final int textColor = Color.parseColor("#666666");
    private final static int ponintColor= Color.parseColor("#FC3053");
    private final static int change= Color.parseColor("#ffff8a8b");
    //头部起始边距大小
    private static Float start;
    //文字
    private static final String[] lineYdata = {"150", "130", "110", "90", "70","50", "30"};
    private Paint textPaint, line,line_data,minCirclePaint,maxCirclePaint,lineCirclePaint,chage_data,backimgline;
    /**
     * Left and right x of the grid lines; lineStop is also where the y labels end, since each is
     * drawn at lineStop minus its measured width.
     */
    private static Float lineStart;
    private static Float lineStop;
    private static Float linecount_height;
    private Path ShaderPath,linePath;
    /**
     * Points being drawn; static, so every instance draws the list last passed to
     * setDataSourceheart.
     */
    private static List<DataChartInfo> alldata=new ArrayList<>();

    /**
     * Output of Getdata, cleared and refilled on each call, so a list it returned changes at the
     * next call.
     */
    public static List<List<DataChartInfo>> getdata=new ArrayList<>();
    /**
     * Seven grid gaps: the y of the bottom grid line, where readings of 30 land and where each
     * fill area closes.
     */
    private static Float dataheight;
    /**
     * Width split evenly among the points: point i of n sits at allX/n·(i+1).
     */
    private static Float allX;

    /**
     * Gradient stops for the fill: the change colour at the top fading to fully transparent.
     */
    private static final int[] changes = {change, 0x00000000};
    private static Context  thiscontext;
     /**
      * ReadEcgData receives the point under the marker, or null when none is under it;
      * ReadEcgnotData is called when the list holds nothing to plot.
      */
     public interface   Xylistener{
         void ReadEcgData(DataChartInfo dataChartInfos);
         void ReadEcgnotData();
    }
    /**
     * Marker bitmap, rebuilt and recycled during each draw that has data.
     */
    Bitmap lineBitmap;
    /**
     * Shared by all instances; onDraw reports to whatever listener it holds at the time.
     */
    public static   Xylistener Xylistener=null;
    public HeartMonthView(Context context) {
        super(context);
        thiscontext=context.getApplicationContext();
        init();
    }
    /**
     * Run being filled inside Getdata; null means the next non-zero reading starts a new run.
     */
    public static List<DataChartInfo> datas;
    int Ysize;
    int Xsize;
    public HeartMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取上下文
        thiscontext=context.getApplicationContext();
        // Every constructor runs init(), which builds the paints and sizes onDraw needs.
        init();
    }
    public HeartMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thiscontext=context.getApplicationContext();
        init();
    }
    /**
     * Listener this instance installed, kept so attach and detach change the shared slot only on
     * its behalf.
     */
    private Xylistener ownListener;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reinstalls this view's listener on reattach only if no other view has claimed the slot
        // meanwhile.
        if (Xylistener==null&&ownListener!=null){
            Xylistener=ownListener;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        // Clears the slot only while it still holds this view's listener, so detaching one view
        // leaves another's listener in place.
        if (Xylistener==ownListener){
            Xylistener=null;
        }
        super.onDetachedFromWindow();
    }
    /**
     * Sizes come from resources and the screen width, not the view's measured size. top, the
     * marker's y, works out to 4·linecount_height minus dp_90, since (dataheight −
     * linecount_height)/2 is three gaps.
     */
    private void init() {
        lastX=0;
        lastY=0;
        lineStart=thiscontext.getResources().getDimension(R.dimen.dp_20);
        lineStop = ScreenUtils.getScreenWidth(thiscontext)- thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize=thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize=thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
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
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);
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

        linecount_height= thiscontext.getResources().getDimension(R.dimen.dp_30);
        dataheight = linecount_height * 7;

        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_91);
        top = linecount_height+(dataheight- linecount_height)/2f- thiscontext.getResources().getDimension(R.dimen.dp_90);
        start=thiscontext.getResources().getDimension(R.dimen.dp_20);
    }

    /**
     * The caller's list is kept, not copied, after newdataheart writes positions into it, so
     * clearView empties that same list. Resetting getbitmapleftbg lets the next draw put the
     * marker on the first non-zero reading.
     */
    public void setDataSourceheart(List<DataChartInfo> datas,Xylistener xylistener){
        Xylistener=xylistener;
        ownListener=xylistener;
        alldata = newdataheart(datas);
        getbitmapleftbg=0;
        invalidate();
    }
    /**
     * Static, yet reads allX and dataheight set by init, so a view must have been constructed
     * first. y maps readings linearly over 140 units: with dataheight 210, a reading of 100 gives
     * 210 − 1.5·70 = 105, 30 gives 210 and 170 gives 0. A reading of 0 gets y 0, which onDraw
     * treats as a gap.
     */
    public static List<DataChartInfo> newdataheart(List<DataChartInfo> datas){
        for (int i = 0; i <datas.size() ; i++) {
            datas.get(i).setIndex( i);
            datas.get(i).setX(allX / datas.size()*(i+1));
            datas.get(i).setY(datas.get(i).getData()==0?0:(dataheight - (dataheight/ 140f)*(datas.get(i).getData()-30)));
        }
        return datas;
    }
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has been laid out.
        if (getHeight()>0){
            if (alldata==null){
                return;
            }
            for (int i = 0; i < lineYdata.length; i++) {
                // Each label's baseline sits dp_7 above its grid line.
                canvas.drawText(lineYdata[i], lineStop-textPaint.measureText(lineYdata[i]),(i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
            }
            for (int i = 0; i < alldata.size(); i++) {
                // Labels equal to "0" are skipped; each label's left edge is the point's slot x
                // minus the width of "00", so a two-digit label ends at the slot.
                if (!"0".equals(alldata.get(i).getXtext())){
                    canvas.drawText(alldata.get(i).getXtext(),(start + allX / alldata.size()*(i+1) - textPaint.measureText("00"))
                            ,dataheight+ thiscontext.getResources().getDimension(R.dimen.dp_26), textPaint);
                }
            }
            for (int i = 0; i < lineYdata.length; i++) {
                canvas.drawLine(lineStart,(i+1) * linecount_height,lineStop,(i+1) * linecount_height, line);
            }
            // With data, curves, marker and dots are drawn and the point under the marker
            // reported; otherwise the listener gets ReadEcgnotData.
            if (alldata != null && alldata.size() != 0&& Utils.havavalue(alldata)) {
                havaValue = true;
                for (int i = 0; i < alldata.size(); i++) {
                    Float leftStart = start + allX / alldata.size()*(i+1) - textPaint.measureText("00");
                    // Centres each point over its two-digit label: with start 20, allX 800, four
                    // points and "00" 20 px wide, point 0 gets 20 + 200 − 20 + 10 = 210.
                    alldata.get(i).setX_DATA(leftStart+textPaint.measureText("00")/2);
                    // An unset marker (0) takes the x of the first non-zero reading.
                    if (getbitmapleftbg==0&&alldata.get(i).getData()!=0){
                        getbitmapleftbg=alldata.get(i).getX_DATA();
                    }
                }
                List<List<DataChartInfo>> dataChartInfos = Getdata(alldata);
                for (int i = 0; i < dataChartInfos.size(); i++) {
                    List<DataChartInfo> listOneData=dataChartInfos.get(i);
                    // A run of one reading gets no line or fill; its dot is still drawn below.
                    if (listOneData.size() >= 2) {
                        ShaderPath = new Path();
                        linePath = new Path();
                        for (int j = 0; j < listOneData.size(); j++) {
                            if (j== 0) {
                                linePath.moveTo(listOneData.get(0).getX_DATA(), listOneData.get(0).getY());
                                ShaderPath.moveTo(listOneData.get(0).getX_DATA(), listOneData.get(0).getY());
                                lastX=listOneData.get(j).getX_DATA();
                                lastY=listOneData.get(j).getY();
                            } else {
                                //贝塞尔曲线中心节点
                                float wt = (listOneData.get(j).getX_DATA() + lastX) / 2;
                                float wc = (listOneData.get(j).getY() + lastY) / 2;
                                // The control point is the midpoint shifted dp_3 on both axes:
                                // forward and down when y grows toward the next point, back and up
                                // when it shrinks; equal y leaves a straight segment.
                                if (lastY<listOneData.get(j).getY()){//last<now
                                    wt=wt+ thiscontext.getResources().getDimension(R.dimen.dp_3);
                                    wc=wc+ thiscontext.getResources().getDimension(R.dimen.dp_3);
                                }else if (lastY>listOneData.get(j).getY()) {//last>now
                                    wt=wt- thiscontext.getResources().getDimension(R.dimen.dp_3);
                                    wc=wc- thiscontext.getResources().getDimension(R.dimen.dp_3);
                                }
                                ShaderPath.quadTo(wt,wc,listOneData.get(j).getX_DATA() ,listOneData.get(j).getY());
                                linePath.quadTo(wt,wc,listOneData.get(j).getX_DATA(), listOneData.get(j).getY());
                                lastX = listOneData.get(j).getX_DATA();
                                lastY = listOneData.get(j).getY();
                                // After the last point the fill path drops to the bottom line,
                                // runs back to the first point's x and up to its start, closing
                                // the area under the curve.
                                if (j==listOneData.size()-1){
                                    ShaderPath.lineTo(listOneData.get(j).getX_DATA(), dataheight);
                                    ShaderPath.lineTo(listOneData.get(0).getX_DATA(), dataheight);
                                    ShaderPath.lineTo(listOneData.get(0).getX_DATA(), listOneData.get(0).getY());
                                    ShaderPath.close();
                                }
                            }
                        }
                        // Fill first, so the stroke is drawn over it.
                        canvas.drawPath(ShaderPath,getShadeColorPaint());
                        canvas.drawPath(linePath, line_data);
                    }
                }
                // requireNonNull throws if the drawable cannot be loaded; the marker is scaled to
                // dp_1 by dp_180 pixels.
                Bitmap drawableToBitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext,R.drawable.item_heart_line)));
                lineBitmap= Bitmap.createScaledBitmap(drawableToBitmap,
                        thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1),
                        thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180),false);
                for (int j = 0; j < alldata.size(); j++) {
                    // A set marker x is clamped between start and lineStop minus the width of
                    // "000"; the same bitmap is drawn at that spot once per point.
                    if (getbitmapleftbg != 0) {
                        if (getbitmapleftbg <= start) {
                            getbitmapleftbg = start;
                        } else if (getbitmapleftbg >= lineStop - textPaint.measureText("000")){
                            this.getbitmapleftbg = lineStop - textPaint.measureText("000");
                        }
                    }
                    canvas.drawBitmap(lineBitmap,getbitmapleftbg,top, backimgline);
                }
                // Both bitmaps are recycled after drawing, so each draw builds them afresh;
                // lineBitmap keeps its reference, which is all onTouchEvent checks.
                drawableToBitmap.recycle();
                lineBitmap.recycle();
                isbaohan=false;
                // Only points with y above 0, that is non-zero readings, get dots.
                for (int j = 0; j < alldata.size(); j++) {
                    if (alldata.get(j).getY()>0){
                        // A point is under the marker when the marker x is within dp_3 of its
                        // X_DATA; it gets a blurred halo, a white ring and a filled core and is
                        // reported, and several points in range are each reported.
                        if ((alldata.get(j).getX_DATA()- thiscontext.getResources().getDimension(R.dimen.dp_3))<=getbitmapleftbg&&getbitmapleftbg<=(alldata.get(j).getX_DATA()+ thiscontext.getResources().getDimension(R.dimen.dp_3))){
                            BlurMaskFilter mBlur = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                            lineCirclePaint.setMaskFilter(mBlur);
                            canvas.drawCircle(alldata.get(j).getX_DATA(),alldata.get(j).getY(),thiscontext.getResources().getDimension(R.dimen.dp_5_5),lineCirclePaint);
                            canvas.drawCircle(alldata.get(j).getX_DATA(),alldata.get(j).getY(),thiscontext.getResources().getDimension(R.dimen.dp_4_5),minCirclePaint);
                            canvas.drawCircle(alldata.get(j).getX_DATA(),alldata.get(j).getY(),thiscontext.getResources().getDimension(R.dimen.dp_3),maxCirclePaint);
                            if (Xylistener!=null){
                                Xylistener.ReadEcgData(alldata.get(j));
                            }
                            isbaohan=true;
                        }else{
                            // Other points get a small filled dot with a white centre.
                            canvas.drawCircle(alldata.get(j).getX_DATA(),alldata.get(j).getY(),thiscontext.getResources().getDimension(R.dimen.dp_3),maxCirclePaint);
                            canvas.drawCircle(alldata.get(j).getX_DATA(),alldata.get(j).getY(),thiscontext.getResources().getDimension(R.dimen.dp_2),minCirclePaint);
                        }
                    }
                }
                if (!isbaohan&&Xylistener!=null){
                    Xylistener.ReadEcgData(null);
                }
            }else{
                // Lets onTouchEvent hand drags to the parent while there is nothing to select.
                havaValue=false;
                if (Xylistener!=null){
                    Xylistener.ReadEcgnotData();
                }
            }
        }
    }
    /**
     * Marker left x in pixels; 0 means unset.
     */
    float getbitmapleftbg=0;
    float lastX=0,lastY=0,top=0;
    /**
     * Written by onDraw, read by onTouchEvent.
     */
    boolean havaValue=false;
    boolean isbaohan=false;
    /**
     * Returns true for every event so the view keeps receiving the whole gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x= (int) event.getX();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case  MotionEvent.ACTION_MOVE:
                // Without data the parent may intercept the drag; with data it is blocked and the
                // marker follows the finger's x, truncated to whole pixels and clamped at the next
                // draw.
                if (!havaValue){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (lineBitmap!=null){
                        this.getbitmapleftbg = x;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    /**
     * The gradient spans y 0 to seven gaps in canvas coordinates, so every run's fill has the same
     * colour at the same height, and CLAMP keeps the end colours beyond that range.
     */
    private  Paint getShadeColorPaint() {
        LinearGradient lg = new LinearGradient(0, 0, 0, linecount_height*7 , changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(lg);
        return chage_data;
    }
    /**
     * Splits at zero readings into runs of consecutive non-zero ones: readings 72, 0, 80, 85, 0,
     * 0, 90 give [72], [80, 85], [90]; an empty or all-zero list gives no runs.
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> data) {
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

    /**
     * Also removes the fill gradient, which getShadeColorPaint sets again on the next draw; with
     * alldata emptied, that draw takes the no-data branch and calls ReadEcgnotData.
     */
    public void clearView() {
        if (lineBitmap!=null){
            lineBitmap.recycle();
            lineBitmap=null;
        }
        this.line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        minCirclePaint.setShader(null);
        lineCirclePaint.setShader(null);
        line_data.setShader(null);
        chage_data.setShader(null);
        if (ShaderPath!=null){
            ShaderPath=null;
        }
        if (linePath!=null){
            linePath=null;
        }
        alldata.clear();
    }
}
