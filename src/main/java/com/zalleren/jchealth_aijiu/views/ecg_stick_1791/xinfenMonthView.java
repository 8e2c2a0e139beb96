/*
 * Draws a monthly line chart of readings on a 0–100 grid. A draggable vertical indicator
 * highlights the point under it and reports that point to a listener. A caller passes the readings
 * to setDataSourcexinfen, and newdataheart gives each one a vertical pixel position. onDraw then
 * lays out the grid and labels, splits the readings into zero-free runs through Getdata, fills and
 * strokes each run, and draws the indicator and the dots. The chart sizes, reading list and active
 * listener are static, so all instances share them, and they hold values only after the
 * two-argument constructor has run init().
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

public class xinfenMonthView extends View {
    /**
     * Set by init() from dimension resources; being static, the last view initialised decides them
     * for all instances. linecount_height is the gap between grid rows, and dataheight is six
     * rows, which is the y of the bottom gridline.
     */
    private static Float linecount_height,dataheight,start,allX,lineStart,lineStop,top;
    private Paint line_data ,chage_data, line,lineCirclePaint,maxCirclePaint,minCirclePaint,textPaint,backimgline;
    private static final int ponintColor = Color.parseColor("#2468FF");
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int change = Color.parseColor("#91B4FF");
    private static final int textColor = Color.parseColor("#666666");
    private static List<DataChartInfo> alldata;
    /**
     * Labels for the six gridlines from top to bottom; label i sits on the line at y =
     * (i+1)*linecount_height.
     */
    private static final String[] lineYdata = {"100","80","60","40","20","0"};
    private Path ShaderPath;
    int Ysize,Xsize;
    /**
     * Gradient stops for the area fill: the light blue at the top fading to transparent.
     */
    private static final int[] changes = {change, Color.TRANSPARENT};
    private Path linePath;
    /**
     * The listener that onDraw reports to; static, so only one view's listener is active at a
     * time, while ownListener keeps this view's own so it can be reinstalled.
     */
    public static xinfenMonthView.Xylistenerpinao Xylistener = null;
    private xinfenMonthView.Xylistenerpinao ownListener;
    public static List<DataChartInfo> datas;
    private static Context context;
    Bitmap lineBitmap;
    /**
     * Reused by every Getdata call: the returned list and its runs are cleared and rebuilt on the
     * next call.
     */
    public static  List<List<DataChartInfo>> getdata=new ArrayList<>();

    /**
     * X of the indicator line in pixels; 0 means unset, and onDraw then snaps it to the first
     * non-zero reading.
     */
    float getbitmapleftbg ;

    public xinfenMonthView(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and runs init(); the static sizes and paints that
     * newdataheart and onDraw read are set there.
     */
    public xinfenMonthView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.context=context.getApplicationContext();
        init();
    }

    public xinfenMonthView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reinstalls this view's listener as the shared one when it is attached again, so its
     * callbacks resume after another chart view took over.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    /**
     * Clears the shared listener on detach only if it is still this view's, so a listener set by
     * another attached chart is kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * Reads all sizes from resources and builds the paints; gridline k (1 to 6) lies at
     * k*linecount_height, x spans lineStart to lineStop, and allX is the width later divided into
     * one slot per reading.
     */
    private void init() {
        lineStart=context.getResources().getDimension(R.dimen.dp_20);
        lineStop=ScreenUtils.getScreenWidth(context)-context.getResources().getDimension(R.dimen.dp_50);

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

        line_data = new Paint();
        line_data.setDither(true);                    //获取跟清晰的图像采样
        line_data.setAntiAlias(true);                  //设置画笔的锯齿效果
        line_data.setStyle(Paint.Style.STROKE);        //设置画笔为画线
        line_data.setColor(ponintColor);
        line_data.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);

        chage_data = new Paint();
        chage_data.setDither(true);                    //获取跟清晰的图像采样
        chage_data.setAntiAlias(true);                  //设置画笔的锯齿效果
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND);
        chage_data.setStrokeCap(Paint.Cap.ROUND);

        maxCirclePaint = new Paint();                   //画笔一
        maxCirclePaint.setDither(true);                    //获取跟清晰的图像采样
        maxCirclePaint.setAntiAlias(true);                  //设置画笔的锯齿效果
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(ponintColor);

        backimgline = new Paint();                   //画笔一
        backimgline.setDither(true);                    //获取跟清晰的图像采样
        backimgline.setAntiAlias(true);                  //设置画笔的锯齿效果

        minCirclePaint = new Paint();                   //画笔二
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(Color.WHITE);

        lineCirclePaint = new Paint();                  //画笔二
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_5));

        linecount_height = context.getResources().getDimension(R.dimen.dp_30);
        dataheight=linecount_height*6;
        allX=ScreenUtils.getScreenWidth(context)-context.getResources().getDimension(R.dimen.dp_91);
        top=linecount_height+(dataheight-linecount_height)/2-context.getResources().getDimension(R.dimen.dp_75);
        start=context.getResources().getDimension(R.dimen.dp_20);
    }

    /**
     * Makes the listener both shared and owned by this view, rebuilds the shared reading list, and
     * resets the indicator to 0 so the next onDraw places it on the first non-zero reading.
     */
    public void setDataSourcexinfen(List<DataChartInfo> list,xinfenMonthView.Xylistenerpinao xylistenerpinao) {
        Xylistener=xylistenerpinao;
        ownListener = xylistenerpinao;
        newdataheart(list);
        getbitmapleftbg=0;
        this.invalidate();
    }

    /**
     * Copies the readings into a fresh shared list, stamping each with its index and a y in
     * pixels. A reading of 0 gets y 0 and marks a gap; others map linearly so 120 is at y 0 and 0
     * at dataheight. Example: with row height r, 100 gives 6r − (6r/120)*100 = r, exactly the
     * gridline labelled 100. The items are changed in place, so the caller's objects carry these
     * values too.
     */
    public static void newdataheart(List<DataChartInfo> list) {
        alldata=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);
            list.get(i).setX((allX/7)*(i+1));
            list.get(i).setY(list.get(i).getData()==0?0:dataheight-(dataheight/120)*list.get(i).getData());
            alldata.add(list.get(i));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has a height and a reading list exists; an empty list
        // passes this check and ends in the no-data branch.
        if (getHeight() <= 0 || alldata == null) {
            return;
        }
        for (int i = 0; i < lineYdata.length; i++) {
            // Each label's right edge is at lineStop and its baseline sits dp_7 above its
            // gridline.
            canvas.drawText(lineYdata[i], lineStop-textPaint.measureText(lineYdata[i]), (i+1)*linecount_height-context.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        // One slot per reading; x labels are right-aligned to their slot's end, and labels equal
        // to "0" are skipped.
        float width = allX/alldata.size();
        for (int i = 0; i <alldata.size() ; i++) {
            if (!"0".equals(alldata.get(i).getXtext())){
               canvas.drawText(alldata.get(i).getXtext(), start+ ((i+1)*width)-textPaint.measureText(alldata.get(i).getXtext()),dataheight+ context.getResources().getDimension(R.dimen.dp_26), textPaint);
            }
        }
        for (int i = 0; i < lineYdata.length; i++) {
            canvas.drawLine(lineStart, (i+1)*linecount_height, lineStop, (i+1)*linecount_height, line);
        }

        // havaValue records whether this branch ran, which onTouchEvent uses to decide whether
        // dragging is allowed.
        if (alldata!=null && alldata.size() != 0 && Utils.havavalue(alldata)) {
            havaValue=true;
            for (int i = 0; i <alldata.size() ; i++) {
                // Each point sits half a two-character label left of its slot end, the middle of a
                // two-digit label right-aligned there; e.g. if "00" measures 14 px, the point is 7
                // px left of start+(i+1)*width.
                alldata.get(i).setX_DATA(start+ ((i+1)*width)-textPaint.measureText("00")+textPaint.measureText("00")/2);
                if (getbitmapleftbg==0){
                    if (alldata.get(i).getData()!=0){
                        getbitmapleftbg=alldata.get(i).getX_DATA();
                    }
                }
            }
            // Each run of consecutive non-zero readings becomes its own path, so zeros break the
            // line; a run of one reading draws no line or fill but still gets its dot below.
            List<List<DataChartInfo>> a=Getdata(alldata);
            for (int i = 0; i < a.size(); i++) {
                List<DataChartInfo> c=a.get(i);
                if (c.size()<2){
                    continue;
                }
                ShaderPath = new Path();
                linePath = new Path();
                // The fill path follows the line, then drops to the bottom gridline at the last
                // point, runs back to the first point's x and closes, giving the area under the
                // run.
                for (int j = 0; j < c.size(); j++) {
                    if(j==0){
                        linePath.moveTo(c.get(0).getX_DATA(),c.get(0).getY());
                        ShaderPath.moveTo(c.get(0).getX_DATA(), c.get(0).getY());
                    }else if(j!=0){
                        ShaderPath.lineTo(c.get(j).getX_DATA(), c.get(j).getY());
                        linePath.lineTo(c.get(j).getX_DATA(), c.get(j).getY());
                        if(j==c.size()-1){
                            ShaderPath.lineTo(c.get(j).getX_DATA(), dataheight);
                            ShaderPath.lineTo(c.get(0).getX_DATA(), dataheight);
                            ShaderPath.lineTo(c.get(0).getX_DATA(), c.get(0).getY());
                            ShaderPath.close();
                        }

                    }
                }
                canvas.drawPath(ShaderPath, getShadeColorPaint());
                canvas.drawPath(linePath,line_data);
            }
            // The indicator image is scaled to dp_1 wide by dp_180 tall and drawn from the top of
            // the view. Both bitmaps are recycled after drawing, but lineBitmap stays non-null,
            // which onTouchEvent takes as a sign that a chart with values has been drawn.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.item_xinfeng_line);
            Bitmap bitmap= Utils.drawableToBitmap(Objects.requireNonNull(drawable));
            lineBitmap = Bitmap.createScaledBitmap(bitmap, context.getResources().getDimensionPixelSize(R.dimen.dp_1),context.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
            for (int i = 0; i < alldata.size(); i++) {
                // keep the indicator line within the chart bounds
                if (getbitmapleftbg!=0){
                    // The limits are the chart start and lineStop less the width of three
                    // characters; 0 is not clamped, so it still reads as unset.
                    if (getbitmapleftbg<=start){
                        getbitmapleftbg=start;
                    }else if (getbitmapleftbg>=lineStop-textPaint.measureText("000")){
                        getbitmapleftbg=lineStop-textPaint.measureText("000");
                    }
                }
                canvas.drawBitmap(lineBitmap,getbitmapleftbg,0,backimgline);
            }
            bitmap.recycle();
            lineBitmap.recycle();
            isbaohan=false;
            // A point is hit when the indicator is within dp_3 of its x. Only points with y > 0
            // get dots, which leaves out gaps and readings of 120 or more. Hit points get a
            // blurred halo, a white ring and a blue dot and go to the listener; others get a small
            // ring. Several points can match, and each is reported. This runs on every redraw, so
            // the listener is called on each frame while dragging.
            for (int i = 0; i <alldata.size() ; i++) {
                if ( alldata.get(i).getY()>0) {
                    if (alldata.get(i).getX_DATA()-context.getResources().getDimension(R.dimen.dp_3)<= getbitmapleftbg  && getbitmapleftbg<= alldata.get(i).getX_DATA()+context.getResources().getDimension(R.dimen.dp_3)  ){
                        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(context.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                        lineCirclePaint.setMaskFilter(blurMaskFilter);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(),context.getResources().getDimension(R.dimen.dp_5_5),lineCirclePaint);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(),context.getResources().getDimension(R.dimen.dp_4_5),minCirclePaint);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(),context.getResources().getDimension(R.dimen.dp_3),maxCirclePaint);
                        if (Xylistener!=null){
                            Xylistener.ReadEcgData(alldata.get(i));
                        }
                        isbaohan=true;
                    }else{
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(),context.getResources().getDimension(R.dimen.dp_3),maxCirclePaint);
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(),context.getResources().getDimension(R.dimen.dp_2),minCirclePaint);
                    }
                }
            }
            // When no point is under the indicator, the listener gets null so it can clear
            // whatever it shows.
            if (!isbaohan) {
                if (Xylistener != null) {
                    Xylistener.ReadEcgData(null);
                }
            }

        }else{
            // With no readings to plot, dragging is disabled and the listener is told there is no
            // data.
            havaValue=false;
            if (Xylistener!=null){
                Xylistener.ReadEcgnotData();
            }
        }
    }

    boolean havaValue=false;

    /**
     * When there is data, down and move events stop the parent from intercepting, so a scrolling
     * parent does not take the drag; with no data, a move hands the gesture back. Each move puts
     * the indicator at the finger's x and redraws, and onDraw clamps it and picks the hit point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) { //触摸监听
        int x = (int) event.getX();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (havaValue) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if(!havaValue) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    if (lineBitmap!=null){
                        getbitmapleftbg=x;
                        invalidate();
                    }
                }
                break;
        }
        return true;  //注意！！！这里一定要返回true才能有效
    }

    boolean isbaohan=false;

    /**
     * Builds a new vertical gradient on each call, running from light blue at y 0 to transparent
     * seven rows down, below the bottom gridline, so the fill is never fully transparent inside
     * the chart.
     */
    private Paint getShadeColorPaint() {
        LinearGradient shader = new LinearGradient(0, 0, 0, linecount_height*7,changes, (float[]) null, Shader.TileMode.CLAMP);
        chage_data.setShader(shader);
        return chage_data;
    }

    /**
     * Splits readings, in order, into runs of consecutive non-zero values. datas is the run being
     * filled and is set to null at each zero, so the next non-zero reading starts a new run.
     * Example: 5,7,0,0,3 gives [[5,7],[3]].
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> data){
        getdata.clear();
        datas=null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getData()!=0){
                if (datas==null){
                    datas=new ArrayList<>();
                    getdata.add(datas);
                }
                datas.add(data.get(i));
            }else{
                datas=null;
            }
        }
        return getdata;
    }

    /**
     * ReadEcgData gets the reading under the indicator or null; ReadEcgnotData is called when
     * there is nothing to plot.
     */
    public interface Xylistenerpinao{
        void ReadEcgData(DataChartInfo item);
        void ReadEcgnotData();
    }

    /**
     * Releases the indicator bitmap, drops shaders and paths, and empties the shared reading list
     * that every instance draws from. The next onDraw then takes the no-data branch, and with
     * lineBitmap null, drags do nothing until a chart with values is drawn again.
     */
    public void clearView(){
        if (lineBitmap!=null) {
            lineBitmap.recycle();
            lineBitmap=null;
        }
        if (line!=null) {
            line.setShader(null);
        }
        if (textPaint!=null) {
            textPaint.setShader(null);
        }
        if (backimgline!=null) {
            backimgline.setShader(null);
        }
        if (maxCirclePaint!=null) {
            maxCirclePaint.setShader(null);
        }
        if (minCirclePaint!=null) {
            minCirclePaint.setShader(null);
        }
        if (lineCirclePaint!=null) {
            lineCirclePaint.setShader(null);
        }
        if (line_data!=null) {
            line_data.setShader(null);
        }
        if (chage_data!=null) {
            chage_data.setShader(null);
        }
        if (ShaderPath!=null) {
            ShaderPath=null;
        }
        if (linePath!=null) {
            linePath=null;
        }
        if (alldata!=null) {
            alldata.clear();
        }
    }

}
