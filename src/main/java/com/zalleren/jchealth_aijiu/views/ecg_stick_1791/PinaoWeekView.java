/*
 * Draws a weekly line chart from a list of DataChartInfo entries: right-aligned 100-to-0 scale
 * labels over six horizontal rules, weekday labels along the bottom, an orange line with a
 * gradient fill for each run of non-zero values, and a draggable vertical marker.
 * setDataSourcepinao lays the entries out through newdataheart and resets the marker. onDraw then
 * gives each entry an x centred on its weekday label, splits the entries with Getdata, draws
 * everything, and reports the entry under the marker, or null, to the listener. Dragging moves the
 * marker in onTouchEvent and redraws. Geometry, the entry list and the listener are static, so
 * every instance of this view shares them.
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

public class PinaoWeekView extends View {

    /**
     * Application context kept statically and set only by the two-argument constructor; init and
     * onDraw read every dimension, drawable and string array through it.
     */
    private static Context thiscontext;
    private Xylistenerpinao myListener;
    private Paint line;
    private Paint line_data;//线的画笔
    private Paint maxCirclePaint;
    private Paint minCirclePaint, lineCirclePaint;
    //数据圆点
    private static final int ponintColor = Color.parseColor("#FF5C22");
    //坐标
    private Paint textPaint;
    private static final int lineColor = Color.parseColor("#15000000");
    //渐变前
    private static final int change = Color.parseColor("#FFB59A");
    private final static int textColor = Color.parseColor("#666666");
    //纵轴刻度
    private static final String[] lineYdata = {"100", "80", "60", "40", "20", "0"};
    //渐变颜色
    private static final int[] changes = new int[]{change, 0};
    private Paint chage_data;
    //渐变区域路径
    private Path ShaderPath;
    //数据曲线路径
    private Path linePath;
    /**
     * Static layout values computed by init from the screen width and dimensions. linecount_height
     * is the gap between rules, dataheight is six gaps (the y of the bottom rule), and allX is the
     * width split into seven day slots. Because they are static, the instance initialised most
     * recently sets them for all instances.
     */
    private static Float top, lineStart, lineStop, linecount_height, dataheight, allX;
    //坐标数据集合
    private static List<DataChartInfo> alldata;
    public static List<DataChartInfo> datas;
    /**
     * Listener shared by all instances. onDraw calls it on every frame, and onAttachedToWindow and
     * onDetachedFromWindow swap it with this instance's myListener.
     */
    public static Xylistenerpinao Xylistener = null;
    /**
     * Shared result list reused by Getdata; each call clears and refills it, so a list returned
     * earlier changes too.
     */
    public static List<List<DataChartInfo>> getdata = new ArrayList<>();
    private Paint backimgline;
    /**
     * Marker x in pixels. 0 means not yet placed, and onDraw then moves the marker onto the first
     * non-zero entry.
     */
    float getbitmapleftbg;
    /**
     * Marker image. onDraw recycles it right after drawing, so onTouchEvent only uses its non-null
     * state as a sign that a frame with data has been drawn.
     */
    Bitmap lineBitmap;
    int Xsize, Ysize;
    /**
     * Set by onDraw when there is data to plot; onTouchEvent reads it to decide whether to keep
     * the drag from the parent.
     */
    boolean havaValue = false;
    /**
     * Set during onDraw when some dot lies under the marker; if it stays false, the listener
     * receives null.
     */
    boolean isbaohan=false;

    public PinaoWeekView(Context context) {
        super(context);
    }

    public PinaoWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor stores the context and runs init; the other two leave the paints
        // and static geometry unset.
        thiscontext = context.getApplicationContext();
        init();
    }

    public PinaoWeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 数据初始化
     */
    private void init() {
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_20);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        //横平线
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);
        textPaint = new Paint();//文字
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
        line_data = new Paint();//数据线的画笔
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(ponintColor);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_2));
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
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);//横线之间距离
        // Rules sit at y = linecount_height through 6*linecount_height, so dataheight is the
        // bottom rule, where the "0" label goes.
        dataheight = linecount_height * 6;
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_71);
        top = linecount_height + ((dataheight - linecount_height) / 2) -thiscontext.getResources().getDimension(R.dimen.dp_75);
    }

    /**
     * Stores the listener both as this instance's own and as the shared one, lays out the entries,
     * and resets the marker to 0 so the next onDraw places it on the first non-zero entry.
     */
    public void setDataSourcepinao(List<DataChartInfo> arr, Xylistenerpinao xylistenerheart) {
        //将监听器传进来
        Xylistener = xylistenerheart;
        myListener = xylistenerheart;
        newdataheart(arr);
        getbitmapleftbg = 0;
        invalidate();
    }

    /**
     * Stamps each entry with its index, a slot x of allX/7*(i+1) and a scaled y, then keeps the
     * same (modified) entry objects in alldata. Needs init to have set allX and dataheight first,
     * because unboxing a null Float throws.
     */
    public static void newdataheart(List<DataChartInfo> arr) {
        alldata = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            arr.get(i).setIndex(i);
            arr.get(i).setX(allX / 7 * (i + 1));

            // Zero stays at y 0. Other values scale so that 120 would reach the canvas top: data
            // 100 gives y = dataheight - dataheight/120*100 = linecount_height, which is the "100"
            // rule.
            arr.get(i).setY(arr.get(i).getData()==0?0:(dataheight-dataheight/120* arr.get(i).getData()));

            alldata.add(arr.get(i));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has a height and newdataheart has built alldata.
        if(getHeight()>0&& alldata!=null) {
            // Labels are right-aligned to lineStop by subtracting their measured width, and their
            // baselines sit dp_7 above each rule.
            for (int i = 0; i < lineYdata.length; i++) {
                //画右侧的刻度 100到0
                canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
            }
//            星期几
            String[] xlen = thiscontext.getResources().getStringArray(R.array.weekdatas);
            // One label per weekday string, placed dp_23_5 left of each slot x and dp_26 below the
            // bottom rule.
            for (int i = 0; i < xlen.length; i++) {//显示日期 1-7
                canvas.drawText(xlen[i], allX / 7 * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_23_5) , dataheight+ thiscontext.getResources().getDimension(R.dimen.dp_26), textPaint);
            }
            for (int i = 0; i < lineYdata.length; i++) {
                //画横线
                canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop, linecount_height * (i + 1), line);
            }
            // When the entries fail these checks, the else branch clears havaValue and calls
            // ReadEcgnotData instead of plotting.
            if (alldata != null&&alldata.size()!=0&& Utils.havavalue(alldata)) {
                havaValue=true;
                //赋值一个新的X 用于手指移动方法
                for (int i = 0; i < alldata.size(); i++) {
                    //重新赋值x轴
                    Float x =alldata.get(i).getX()-thiscontext.getResources().getDimension(R.dimen.dp_23_5);
                    // X_DATA is the centre of the matching weekday label, so points line up under
                    // their labels. xlen is indexed by entry, so there must be no more entries
                    // than weekday strings.
                    alldata.get(i).setX_DATA(x + textPaint.measureText(xlen[i]) / 2);
                    // On the first frame after setDataSourcepinao, the marker goes to the first
                    // entry with a non-zero value.
                    if (getbitmapleftbg == 0) {
                        if (alldata.get(i).getData()!= 0) {
                            getbitmapleftbg=alldata.get(i).getX_DATA();
                        }
                    }
                }
                // Each run of consecutive non-zero entries is drawn separately. Values 5,0,7,8
                // give runs [5] and [7,8], and only runs of two or more get a line and fill, so an
                // isolated value shows only as a dot.
                List<List<DataChartInfo>> datainfos = Getdata(alldata);
                for (int i = 0; i < datainfos.size(); i++) {
                    List<DataChartInfo> data = datainfos.get(i);
                    if (data.size() >= 2) {
                        ShaderPath = new Path();
                        linePath = new Path();
                        for (int j = 0; j < data.size(); j++) {
                            if (j == 0) {
                                linePath.moveTo(data.get(0).getX_DATA(), data.get(0).getY());
                                ShaderPath.moveTo(data.get(0).getX_DATA(), data.get(0).getY());
                            } else {
                                ShaderPath.lineTo(data.get(j).getX_DATA(), data.get(j).getY());
                                linePath.lineTo(data.get(j).getX_DATA(), data.get(j).getY());
                                // After the last point, the fill path drops to the bottom rule,
                                // runs back under the first point and closes, so the gradient
                                // fills the area under the line.
                                if (j == data.size() - 1) {
                                    ShaderPath.lineTo(data.get(j).getX_DATA(), dataheight);
                                    ShaderPath.lineTo(data.get(0).getX_DATA(), dataheight);
                                    ShaderPath.lineTo(data.get(0).getX_DATA(), data.get(0).getY());
                                    ShaderPath.close();//使这些点构成封闭的多边形
                                }
                            }
                        }
                        canvas.drawPath(ShaderPath, getShadeColorPaint());
                        canvas.drawPath(linePath, line_data);
                    }
                }
                //补上那个标识的线
                lineBitmap =
                        Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.item_pinao_line))),
                                thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1),
                                thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
               // Keeps the marker within dp_11_75 beyond the first and last points, so a drag past
               // either end stops there, then draws the marker from the top of the view.
               for (int i=0;i<alldata.size();i++) {
                   if (getbitmapleftbg != 0) {
                       if (getbitmapleftbg <= (alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75))) {
                           getbitmapleftbg=alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                       } else if (getbitmapleftbg >= (alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75))) {
                           getbitmapleftbg=alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                       }
                   }
                   canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
               }
                // The scaled bitmap is rebuilt on every frame, so it is recycled here once it has
                // been drawn.
                lineBitmap.recycle();
              isbaohan=false;
                //补上白色圆点
                for (int i = 0; i < alldata.size(); i++) {
                    // Only entries with y above 0 get a dot, which skips zero values and also
                    // values of 120 or more (y ≤ 0).
                    if (alldata.get(i).getY()>0){
                        // An entry within dp_4_5 of the marker gets a blurred orange halo, a white
                        // ring and an orange centre, and is passed to the listener; other entries
                        // get an orange ring with a white centre.
                        if ((alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4_5)) <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4_5))) {
                            BlurMaskFilter mBlurMaskFilter = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                            lineCirclePaint.setMaskFilter(mBlurMaskFilter);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5_5), lineCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), minCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            if (Xylistener != null) {
                                Xylistener.ReadEcgData(alldata.get(i));
                            }
                            isbaohan=true;
                        } else {
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), maxCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                        }
                    }
                }
                // When no dot lies under the marker, null is reported so the listener can clear
                // its selection.
                if (!isbaohan&&Xylistener!=null){
                    Xylistener.ReadEcgData(null);
                }
            } else {
                havaValue=false;
                if (Xylistener != null) {
                    Xylistener.ReadEcgnotData();
                }
            }
        }
    }

    /**
     * Restores this instance's listener as the shared one when the view is reattached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (myListener != null) {
            Xylistener = myListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener only if it is still this instance's, so detaching one view
        // does not drop another view's listener.
        if (Xylistener == myListener) {
            Xylistener = null;
        }
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // With nothing plotted, the parent may take over the gesture. Otherwise the parent
                // is blocked from intercepting and the marker follows the finger's x, with onDraw
                // clamping it and picking the highlighted point.
                if (!havaValue){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (lineBitmap != null) {
                        getbitmapleftbg=x;
                        invalidate();
                    }}break;
                case MotionEvent.ACTION_UP://手指抬起
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture's
        // events coming to this view.
        return true;
    }

    /**
     * 填充区域
     */
    private Paint getShadeColorPaint() {
        // Builds a new vertical gradient on each call, running from light orange at y 0 to fully
        // transparent (colour 0) at seven rule gaps, and clamped beyond that.
        LinearGradient mShader = new LinearGradient(0, 0, 0, linecount_height*7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(mShader);
        return chage_data;
    }

    /**
     * Splits the list into runs of consecutive non-zero entries, with datas as the run being
     * filled. A zero ends the run, and the next non-zero value starts a new one that is appended
     * to getdata; for example, 0,3,4,0,6 gives [[3,4],[6]]. Returns the shared static list.
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> allDataList) {
        getdata.clear();
        datas = null;
        for (int i = 0; i < allDataList.size(); i++) {
            if (allDataList.get(i).getData() == 0) {
                datas = null;
                continue;
            } else if (datas == null) {
                datas = new ArrayList<>();
                getdata.add(datas);
            }
            datas.add(allDataList.get(i));
        }
        return getdata;
    }

    /**
     * Releases the marker bitmap and paths and empties the shared alldata. A later onDraw then
     * finds an empty list and calls ReadEcgnotData.
     */
    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        if (line != null) {
            line.setShader(null);
        }
        if (line_data != null) {
            line_data.setShader(null);
        }
        if (textPaint != null) {
            textPaint.setShader(null);
        }
        if (maxCirclePaint != null) {
            maxCirclePaint.setShader(null);
        }
        if (chage_data != null) {
            chage_data.setShader(null);
        }
        if (backimgline != null) {
            backimgline.setShader(null);
        }
        if (minCirclePaint != null) {
            minCirclePaint.setShader(null);
        }
        if (lineCirclePaint != null) {
            lineCirclePaint.setShader(null);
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

    /**
     * ReadEcgData receives the entry under the marker, or null when there is none; ReadEcgnotData
     * is called when there is nothing to plot.
     */
    public interface Xylistenerpinao {
        void ReadEcgData(DataChartInfo dataXYBean);

        void ReadEcgnotData();
    }

}
