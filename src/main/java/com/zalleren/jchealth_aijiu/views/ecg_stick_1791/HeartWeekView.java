/*
 * Draws a week heart-rate chart. Seven readings become screen points, are grouped into runs of
 * non-zero values, and are drawn as smoothed curves with a gradient fill over a fixed grid, with
 * value labels on the right and weekday labels below. A one-pixel-wide line bitmap marks an x
 * position that the user drags. Any point close to it is drawn with a blurred halo and passed to
 * the listener; otherwise the listener gets null, or ReadEcgnotData when there is nothing to plot.
 * Data goes setDataSourceheart → newdataheart → onDraw → Getdata. Sizes, the data list, the run
 * list and the listener are static and shared by every instance, and newdataheart needs init to
 * have run first.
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

public class HeartWeekView extends View {
    private Paint line,line_data,chage_data;
    private Paint textPaint;
    private Paint maxCirclePaint;
    private Paint lineCirclePaint;
    private Paint minCirclePaint;
    private Paint backimgline;
    private static final int ponintColor=Color.parseColor("#FC3053");//折线颜色
    private static final int lineColor = Color.parseColor("#15000000");  //线条颜色
    private static final int change=Color.parseColor("#ffff8a8b");; //渐变色
    private static final int textColor=Color.parseColor("#666666");  //文字颜色
    /**
     * Labels go top to bottom, one per grid row, and each step of 20 matches one linecount_height,
     * so they agree with the y mapping in newdataheart: 150 lands on the first row and 30 on the
     * seventh, which is dataheight.
     */
    private static final String[] lineYdata={"150","130","110","90","70","50","30",};//Y轴数据
    /**
     * Gradient stops for the fill under each curve: the fill colour at the top, fading to fully
     * transparent at the bottom line.
     */
    private static final int[] changes = {change,Color.TRANSPARENT};
    /**
     * Holds the same DataChartInfo objects the caller passed, after newdataheart has written index
     * and coordinates into them.
     */
    private static List<DataChartInfo> alldata;
    /**
     * Run currently being built in Getdata; null means no run is open, so the next non-zero
     * reading starts a new one.
     */
    public static List<DataChartInfo> datas;
    Bitmap lineBitmap; //线的bitmap

    /**
     * linecount_height is the spacing between grid rows; dataheight is seven rows, the y of the
     * bottom grid line that each filled area closes down to.
     */
    private static Float linecount_height;
    private static Float dataheight;
    private static Float allX;
    private static Float lineStart;//线开始的X轴
    private static Float lineStop;//线结束的X轴
    /**
     * Application context taken in the two-argument constructor; every resource lookup during
     * drawing goes through it.
     */
    private static Context thiscontext;
    int Xsize;
    int Ysize;
    /**
     * Previous point of the curve being built, used to place the control point of the next
     * quadratic segment.
     */
    float lastX=0;
    float lastY=0;

    private Path linePath;
    private Path ShaderPath;
    /**
     * Reused list of runs returned by Getdata; it is cleared on every call, so a result is only
     * valid until the next call.
     */
    public static  List<List<DataChartInfo>> getdata=new ArrayList<>();
    /**
     * Top y of the marker bitmap, computed once in init.
     */
    float top=0;
    /**
     * x of the draggable marker line; 0 means not yet placed, and the next draw then moves it to
     * the first non-zero reading.
     */
    float getbitmapleftbg;
    /**
     * Set in onDraw when there is data to plot; onTouchEvent reads it to decide whether the parent
     * may take the drag.
     */
    boolean havaValue=false;
    public HeartWeekView(Context context) {
        super(context);
    }

    public HeartWeekView(Context context, AttributeSet attrs) {
        // Only this constructor sets thiscontext and calls init, so the paints and the shared
        // sizes are prepared here.
        super(context, attrs);
        thiscontext=context.getApplicationContext();
        init();
    }

    public HeartWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void init(){
        lastX=0;
        lastY=0;
        lineStart=thiscontext.getResources().getDimension(R.dimen.dp_20);
        // Grid lines run from lineStart to lineStop, and the Y labels end at lineStop.
        lineStop=ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize=thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize=thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        //画线
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);

        //写字
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        //折线
        line_data=new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(ponintColor);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_2));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);

        //折线渐变路径
        chage_data=new Paint();
        chage_data.setDither(true);
        chage_data.setAntiAlias(true);
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND);
        chage_data.setStrokeCap(Paint.Cap.ROUND);


        //红色空心圆圈
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(ponintColor);

        //竖线bitmap画笔
        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        //白色实心响应画带阴影圆圈
        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(Color.WHITE);

        //画阴影圆圈
        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));

        linecount_height=thiscontext.getResources().getDimension(R.dimen.dp_30);
        // Seven grid rows, so the bottom line sits at 7 × linecount_height.
        dataheight=linecount_height*7;
        // allX/7 is the spacing of the seven x positions, so the seventh lands at allX.
        allX= ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_71);
        // (dataheight − linecount_height)/2 equals three rows, so top works out to four rows minus
        // dp_90.
        top=linecount_height+(dataheight-linecount_height)/2-thiscontext.getResources().getDimension(R.dimen.dp_90);
    }
    public static Xylistener Xylistener=null;
    private Xylistener ownListener;
    /**
     * Stores the listener both in the shared static slot and on this instance, so attach and
     * detach can restore or release it. It resets the marker to 0, so the next draw snaps it to
     * the first point with data.
     */
    public void setDataSourceheart(List<DataChartInfo> data,Xylistener xylistener){
        Xylistener=xylistener;
        ownListener=xylistener;
        newdataheart(data);
        getbitmapleftbg=0;
        invalidate();
    }
    /**
     * Writes index, x and y into each item in place, with x = allX/7*(i+1). A reading of 0 gets y
     * = 0, which later code treats as no point. Otherwise y = dataheight −
     * dataheight/140*(value−30), so 100 gives dataheight/2 and 30 gives dataheight.
     */
    public static void newdataheart(List<DataChartInfo> data){
        alldata=new ArrayList<>();
        for(int i=0;i<data.size();i++){
            data.get(i).setIndex(i);
            data.get(i).setX(allX/7*(i+1));
            data.get(i).setY((data.get(i).getData()==0)?0f:dataheight-(dataheight/(210-70)*(data.get(i).getData()-30)));
            alldata.add(data.get(i));
        }

    }
    private boolean isbaohan=false;
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn without a laid-out height or before any data has been set.
        if(getHeight()<=0){ return;}
        if(alldata==null)return;

        for(int k=0;k<lineYdata.length;k++){
            // Text is left-aligned, so subtracting its width makes each label end at lineStop; the
            // baseline sits dp_7 above that row's grid line.
            canvas.drawText(lineYdata[k], lineStop-textPaint.measureText(lineYdata[k])
                    , (k + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        String[] weekdata=thiscontext.getResources().getStringArray(R.array.weekdatas);
        for(int k=0;k<weekdata.length;k++){
            // Uses the same spacing as the data x, shifted left by dp_23_5; labels sit dp_26 below
            // the bottom line.
            Float X=allX/7*(k+1)-thiscontext.getResources().getDimension(R.dimen.dp_23_5);
            canvas.drawText(weekdata[k], X, dataheight+thiscontext.getResources().getDimension(R.dimen.dp_26), textPaint);
        }

        //先画线，再画圈，然后再画折线
        for (int k = 0; k < lineYdata.length; k++) {
            canvas.drawLine(lineStart, (k + 1)*linecount_height,lineStop,  (k + 1)*linecount_height, line);
        }

        if(alldata.size()!=0&&Utils.havavalue(alldata)){
            havaValue=true;
            for(int l=0;l<alldata.size();l++){
                //x轴位置
                float x=alldata.get(l).getX()-thiscontext.getResources().getDimension(R.dimen.dp_23_5);
                //取中间的位置
                alldata.get(l).setX_DATA(x+textPaint.measureText(weekdata[l])/2);
                // After a reset the marker starts on the first non-zero reading.
                if(getbitmapleftbg==0&&alldata.get(l).getData()!=0){
                    getbitmapleftbg=alldata.get(l).getX_DATA();
                }
            }
            // Splits the data into runs of consecutive non-zero readings, since a zero breaks the
            // curve: [80,0,90,100,0,0,70] gives [[80],[90,100],[70]].
            List<List<DataChartInfo>>  lineList=Getdata(alldata);

            for(int m=0;m<lineList.size();m++){
                //同时一条折线的点是在最后一个点连续的
                List<DataChartInfo> linedata=lineList.get(m);
                // A single-point run has no segment to draw, but it still gets its circle below.
                if(linedata.size()<2)continue;
                ShaderPath=new Path();       //封闭的折线
                linePath=new Path();       //折线

                for(int j=0;j<linedata.size();j++){
                    if(j==0){
                        linePath.moveTo(linedata.get(0).getX_DATA(), linedata.get(0).getY());
                        ShaderPath.moveTo(linedata.get(0).getX_DATA(), linedata.get(0).getY());
                        lastX = linedata.get(j).getX_DATA();
                        lastY = linedata.get(j).getY();
                    }else {
                        // 计算前一点与当前点之间的控制点
                        float controlX;
                        float controlY;
                        // Larger y is lower on screen. When the next point is lower, the control
                        // point moves dp_6 right and down from the midpoint. When it is higher,
                        // the control point moves dp_6 left and up. A level step keeps the
                        // midpoint.
                        if (lastY < linedata.get(j).getY()) {
                            controlX = (linedata.get(j).getX_DATA() + lastX) / 2 + thiscontext.getResources().getDimension(R.dimen.dp_6);
                            controlY = (linedata.get(j).getY() + lastY) / 2 + thiscontext.getResources().getDimension(R.dimen.dp_6);
                        } else if (lastY > linedata.get(j).getY()) {
                            controlX = (linedata.get(j).getX_DATA() + lastX) / 2 - thiscontext.getResources().getDimension(R.dimen.dp_6);
                            controlY = (linedata.get(j).getY() + lastY) / 2 - thiscontext.getResources().getDimension(R.dimen.dp_6);
                        } else {
                            controlX = (linedata.get(j).getX_DATA() + lastX) / 2;
                            controlY = (linedata.get(j).getY() + lastY) / 2;
                        }
                        //根据数据点画折线
                        ShaderPath.quadTo(controlX, controlY, linedata.get(j).getX_DATA(), linedata.get(j).getY());
                        linePath.quadTo(controlX, controlY, linedata.get(j).getX_DATA(), linedata.get(j).getY());
                        lastX = linedata.get(j).getX_DATA();
                        lastY = linedata.get(j).getY();

                        // After the last point the fill path drops to the bottom line, runs back
                        // under the first point and closes, so the gradient fills only the area
                        // under this run.
                        if(j==linedata.size()-1){
                            ShaderPath.lineTo(linedata.get(j).getX_DATA(), dataheight);
                            ShaderPath.lineTo(linedata.get(0).getX_DATA(), dataheight);
                            ShaderPath.lineTo(linedata.get(0).getX_DATA(), linedata.get(0).getY());
                            ShaderPath.close();// 封闭
                        }
                    }
                }
                canvas.drawPath(ShaderPath,getShadeColorPaint());
                canvas.drawPath(linePath, line_data);
            }

            /*****************************以下为每一个点的阴影线**********************************/
            //可调节线（画一根可以移动的有阴影的竖线）
            lineBitmap= Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext,R.drawable.item_heart_line))),
                    thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1),
                    thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180) , false);

            // The marker bitmap is rebuilt on each draw. Before drawing, the marker x is held
            // between dp_11_75 left of the first point and dp_11_75 right of the last.
            for(int p=0;p<alldata.size();p++){
                if(getbitmapleftbg!=0){
                    if(getbitmapleftbg<=(alldata.get(0).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_11_75))){
                        getbitmapleftbg=alldata.get(0).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    }else if(getbitmapleftbg>=(alldata.get(alldata.size()-1).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_11_75))){
                        getbitmapleftbg=alldata.get(alldata.size()-1).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    }
                }
                canvas.drawBitmap(lineBitmap, getbitmapleftbg,top, backimgline);
            }
            // Recycled right after drawing, but the field keeps its reference; onTouchEvent checks
            // that reference to know a marker has been drawn.
            if(lineBitmap!=null){
                lineBitmap.recycle();
            }

            // Records whether any point was under the marker during this pass.
            isbaohan=false;
            for(int j=0;j<alldata.size();j++){
                // Zero readings have y 0 and get no circle.
                if(alldata.get(j).getY()>0){
                    //画线(圈)
                    //竖线落在该点x范围内时，该点显示阴影
                    if((alldata.get(j).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_4_5))<=getbitmapleftbg
                            &&getbitmapleftbg<=(alldata.get(j).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_4_5))){
                        // The marker is within dp_4_5 of this point, so the point gets a blurred
                        // halo of dp_5_5, a white ring of dp_4_5 and a red centre of dp_3.
                        BlurMaskFilter blurMaskFilter= new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3),
                                BlurMaskFilter.Blur.NORMAL);
                        lineCirclePaint.setMaskFilter(blurMaskFilter);
                        canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                                thiscontext.getResources().getDimension(R.dimen.dp_5_5),lineCirclePaint);
                        canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                                thiscontext.getResources().getDimension(R.dimen.dp_4_5), minCirclePaint);
                        canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                                thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                        // BlurMaskFilter may not be drawn under hardware acceleration, so the view
                        // switches to a software layer the first time a halo is needed.
                        if(getLayerType()!=LAYER_TYPE_SOFTWARE){
                            this.setLayerType(LAYER_TYPE_SOFTWARE, lineCirclePaint);
                        }
                        // Called on every redraw while a point is under the marker, not only when
                        // the selection changes.
                        if(Xylistener!=null){
                            Xylistener.ReadEcgData(alldata.get(j));
                        }
                        isbaohan=true;
                     }else {
                        //画空心圆圈
                        canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                                thiscontext.getResources().getDimension(R.dimen.dp_4_5), maxCirclePaint);
                        //画实心圁圈
                        canvas.drawCircle(alldata.get(j).getX_DATA(), alldata.get(j).getY(),
                                thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                    }
                }
            }
            // No point is under the marker, so the listener receives null.
            if(!isbaohan&&Xylistener!=null){
                Xylistener.ReadEcgData(null);
            }

        }else {
            // No plottable data: drags are left to the parent and the listener is told there is
            // nothing to show.
            havaValue=false;
            if(Xylistener!=null){
                Xylistener.ReadEcgnotData();
            }
        }
    }
    /**
     * 创建线性渐变Shader
     *
     * @return 渐变色画笔
     */
    private Paint getShadeColorPaint() {
        // Vertical gradient from y 0 to the bottom grid line; CLAMP keeps the end colours beyond
        // that range. A new shader is made on each call and set on the shared fill paint.
        LinearGradient mShadeGradient = new LinearGradient(0, 0, 0, linecount_height*7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(mShadeGradient);
        return chage_data;
    }
    /**
     * Walks the list once, appending each non-zero item to the open run and opening a new run at
     * the start or after a zero. Results live in the static getdata and datas, so each call
     * discards the previous result.
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> mlist) {
        getdata.clear();
        datas = null;
        for (int x = 0; x < mlist.size(); x++) {
            if (mlist.get(x).getData() != 0) {
                if (datas == null) {
                    datas = new ArrayList<>();
                    getdata.add(datas);
                }
                datas.add(mlist.get(x));
            } else {
                datas = null;
            }
        }
        return getdata;
    }
    /**
     * Callbacks fired from onDraw: ReadEcgData with the point under the marker or null, and
     * ReadEcgnotData when there are no values.
     */
    public interface Xylistener{
        void ReadEcgData(DataChartInfo data);
        void ReadEcgnotData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // With data, the parent is asked not to intercept, so horizontal drags move the
                // marker instead of scrolling the parent.
                if(!havaValue){
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    if(lineBitmap==null){
                        break;
                    }
                    // Stores the raw finger x; onDraw clamps it to the range of the points.
                    getbitmapleftbg = x;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Always consumes the event; without the consumed DOWN, no MOVE events would follow.
        return true;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When this view is shown again, it takes back the shared static listener slot, which
        // another instance may have set.
        if(ownListener!=null){
            Xylistener=ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared slot only if it still holds this view's listener, so another attached
        // view keeps its own.
        if(Xylistener==ownListener){
            Xylistener=null;
        }
    }

    /**
     * Releases the marker bitmap, the shaders and the paths.
     */
    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        if(line!=null){
            line.setShader(null);
        }
        if(textPaint!=null){
            textPaint.setShader(null);
        }
        if(backimgline!=null){
            backimgline.setShader(null);
        }
        if(maxCirclePaint!=null){
            maxCirclePaint.setShader(null);
        }
        if(minCirclePaint!=null){
            minCirclePaint.setShader(null);
        }
        if(lineCirclePaint!=null){
            lineCirclePaint.setShader(null);
        }
        if(line_data!=null){
            line_data.setShader(null);
        }
        if(chage_data!=null){
            chage_data.setShader(null);
        }
        if(ShaderPath!=null){
            ShaderPath=null;
        }
        if(linePath!=null){
            linePath=null;
        }
        // alldata is static, so clearing it empties the data for every instance, and the next draw
        // takes the no-data branch and calls ReadEcgnotData.
        if(alldata!=null){
            alldata.clear();
        }
    }

}
