/*
 * Plots a list of DataChartInfo values on a 0–100 scale with six labelled grid lines, a gradient
 * fill and a stroke for each run of nonzero values, and a vertical marker the user drags sideways
 * to select a point. setDataSourceYali hands the list to newdataheart, which stores it in static
 * alldata and computes each item's Y; onDraw then computes each X_DATA, splits the list with
 * Getdata, draws, and reports the point under the marker, or its absence, through the static
 * Xylistener. onTouchEvent only moves the marker and invalidates, so selection and callbacks
 * happen in onDraw. Data, geometry and listener are static and shared by all instances.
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

public class YaliMonthView extends View {

    //画笔
    private Paint textPaint, line_data, chage_data, maxCirclePaint, minCirclePaint, lineCirclePaint, line;
    private Paint backimgline;
    //上下标数字颜色
    private final static int textColor = Color.parseColor("#666666");
    //数据折线颜色
    private final static int ponintColor = Color.parseColor("#A004F2");
    //Y方向横向线
    private final static int lineColor = Color.parseColor("#15000000");
    //数据渐变颜色
    private final static int change = Color.parseColor("#DB97FF");
    /**
     * Y labels top to bottom; label j sits just above grid line j+1, so "100" pairs with the top
     * line at linecount_height and "0" with the bottom line at dataheight.
     */
    private static final String[] lineYdata = {"100", "80", "60", "40", "20", "0"};
    /**
     * Gradient stops for the fill: the tint at the top fading to colour 0, which is fully
     * transparent.
     */
    private static final int[] changes = new int[]{change, 0};

    //折线
    private Path linePath, ShaderPath;
    /**
     * Static, so every instance draws from the same list; it holds the caller's DataChartInfo
     * objects, which newdataheart and onDraw update in place.
     */
    private static List<DataChartInfo> alldata;

    /**
     * Geometry set by init() and shared statically; they stay null until a two-argument
     * constructor has run, and newdataheart unboxes allX and dataheight.
     */
    private static Float lineStart, lineStop, linecount_height, dataheight, allX, top, start;
    private static Context thiscontext;

    /**
     * Static listener that onDraw reports to; attach and detach swap this instance's own listener
     * in and out so the attached view receives callbacks.
     */
    public static Xylisteneryali Xylistener = null;
    private Xylisteneryali ownListener;
    //判断哪一段是有数据的
    public static List<List<DataChartInfo>> getdata = new ArrayList<>();
    public static List<DataChartInfo> datas;
    /**
     * X position of the vertical marker in pixels; 0 means unset, and the next draw moves it to
     * the first nonzero point.
     */
    float getbitmapleftbg;

    Bitmap lineBitmap;
    /**
     * havaValue is set on each draw and gates dragging in onTouchEvent; isbaohan records whether
     * the marker hit any point during the draw.
     */
    boolean havaValue = false, isbaohan = false;

    /**
     * Neither this nor the three-argument constructor calls init(), so the paints and static
     * geometry are only created through the two-argument constructor.
     */
    public YaliMonthView(Context thiscontext) {
        super(thiscontext);

    }

    public YaliMonthView(Context thiscontext, AttributeSet attrs) {
        super(thiscontext, attrs);
        // Only the application context goes into the static field, not the context the view was
        // inflated with.
        YaliMonthView.thiscontext = thiscontext.getApplicationContext();
        init();
    }

    public YaliMonthView(Context thiscontext, AttributeSet attrs, int defStyle) {
        super(thiscontext, attrs, defStyle);
    }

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
        // Clears the shared listener only if it is still this view's, so detaching an older view
        // leaves a newer view's listener in place.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    //画笔... ...
    private void init() {
        //Y方向直线的开始
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_20);
        //Y方向直线的结束
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);


        //Y方向字体大小
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        //X方向字体大小
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        //横向线的画笔
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);


        //字体画笔
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        //数据折线画笔
        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(ponintColor);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);


        //渐变色画笔
        chage_data = new Paint();
        chage_data.setDither(true);
        chage_data.setAntiAlias(true);
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND);
        chage_data.setStrokeCap(Paint.Cap.ROUND);
        //点颜色
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);

        //竖线blog
        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);


        maxCirclePaint.setColor(ponintColor);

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
        //每行高度
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        //数据高
        dataheight = linecount_height * 6;
        //数据宽
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_91);
        top = linecount_height + ((dataheight - linecount_height) / 2f) - thiscontext.getResources().getDimension(R.dimen.dp_75);

        //X方向直线的开始
        start = thiscontext.getResources().getDimension(R.dimen.dp_20);
    }

    //将数据传进来进行分析
    public void setDataSourceYali(List<DataChartInfo> capChart, Xylisteneryali Xylistener) {
        // Assigns the static field through the instance; ownListener keeps a copy for
        // re-attachment.
        this.Xylistener = Xylistener;
        ownListener = Xylistener;
        YaliMonthView.newdataheart(capChart);
        // 获取数据进行编辑. . .

        getbitmapleftbg = 0;
        invalidate();
    }

    //计算每个数据点的坐标
    public static void newdataheart(List<DataChartInfo> newdata) {
        //正常格式化数据

        alldata = new ArrayList();

        // Needs init() first: allX and dataheight are static Floats, and unboxing null throws
        // NullPointerException.
        for (int index = 0; index <
                newdata.size(); index++) {
            alldata.add(newdata.get(index));
            alldata.get(index).setIndex(index);
            // setX spaces items at sevenths of allX; onDraw positions points by X_DATA instead.
            alldata.get(index).setX(allX / 7f * (index + 1));
            // Each 20 units is one row: Y = 6h - h*data/20, so with h = 90 px a value of 60 gives
            // 540 - 270 = 270, the third line labelled "60", and 100 gives 90, the top line. A
            // value of 0 is stored as Y 0 rather than on the bottom line; such points are left out
            // of runs and dots.
            alldata.get(index).setY((newdata.get(index).getData() == 0) ? 0 :
                    dataheight - dataheight / 120f * newdata.get(index).getData());
        }
    }

    int Xsize;
    int Ysize;

    @Override
    public void onDraw(Canvas canvas) {

        // Nothing is drawn before layout gives a height or before any data arrives.
        if (this.getHeight() > 0) {
            if (alldata != null) {
                for (int j =
                     0;
                     j < lineYdata.length; j++) {
                    //画Y轴的数字
                    canvas.drawText(
                            lineYdata[j]
                            , lineStop - this.textPaint.measureText(lineYdata[j]),
                            linecount_height * (j + 1f) - thiscontext.getResources().getDimension(R.dimen.dp_7),
                            textPaint);

                }
                // Each item owns a slot of allX / size pixels; with allX 900 and 30 items, item
                // i's label ends at start + 30(i+1). An empty list divides by zero into Infinity,
                // but then the loop does not run.
                float xline = allX / alldata.size();
                for (int i = 0;
                     i < alldata.size(); i++) {
                    //获取x坐标
                    if (!"0".equals(alldata.get(i).getXtext())) {
                        //画X轴的数字
                        canvas.drawText(alldata.get(i).getXtext(),
                                start + (i + 1f) * xline - this.textPaint.measureText(alldata.get(i).getXtext()),
                                dataheight + thiscontext.getResources().getDimension(R.dimen.dp_26),
                                textPaint);
                    }

                }


                for (int j =
                     0;
                     j < lineYdata.length; j++) {
                    //画Y轴的刻度
                    canvas.drawLine(lineStart, linecount_height * (j + 1), lineStop,
                            linecount_height * (j + 1), line);
                }//画y轴

            } else {
                return;
            }
            //有数据的时候才可以滑动
            if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {
                havaValue = true;
                //获取到圈圈坐标
                for (int i = 0; i < alldata.size(); i++) {
                    float xline = allX / alldata.size();
                    //获取x坐标
                    float xialadf =
                            start + (i + 1f) * xline - this.textPaint.measureText("00");
                    // X_DATA is start + (i+1)*xline minus half the width of "00", centring the
                    // point under a two-character label that ends at the slot edge.
                    alldata.get(i).setX_DATA(xialadf + (this.textPaint.measureText("00")) / 2f);
                    // Only while the marker is unset, the first nonzero item's X becomes its start
                    // position.
                    if (getbitmapleftbg == 0) {
                        if (alldata.get(i).getData() != 0) {

                            getbitmapleftbg = alldata.get(i).getX_DATA();

                        }

                    }
                }

                // Splits the list into runs of consecutive nonzero values, so a zero breaks the
                // line and the fill.
                List<List<DataChartInfo>> getdata = Getdata(alldata);

                //折线


                for (int j = 0; j < getdata.size(); j++) {
                    List<DataChartInfo> data = getdata.get(j);
                    // A single-point run has no segment, so it gets only the dot drawn later.
                    if (data.size() < 2) {
                        continue;
                    }

                    //渐变画笔


                    ShaderPath = new Path();

                    linePath = new Path();

                    for (int i = 0; i < data.size(); i++) {


                        if (i == 0) {

                            linePath.moveTo(data.get(0).getX_DATA(), data.get(0).getY());
                            ShaderPath.moveTo(data.get(0).getX_DATA(), data.get(0).getY());

                        } else {

                            ShaderPath.lineTo(data.get(i).getX_DATA(), data.get(i).getY());
                            linePath.lineTo(data.get(i).getX_DATA(), data.get(i).getY());

                        }
                        //封闭区域
                        if (i == data.size() - 1) {

                            // Closes the fill down to the dataheight baseline under the run's last
                            // and first points.
                            ShaderPath.lineTo(data.get(i).getX_DATA(), dataheight);

                            ShaderPath.lineTo(data.get(0).getX_DATA(), dataheight);
                            ShaderPath.lineTo(data.get(0).getX_DATA(), data.get(0).getY());
                            ShaderPath.close();

                        }


                    }
                // Fill first, then the stroke on top of it.
                canvas.drawPath(ShaderPath, getShadeColorPaint());
                canvas.drawPath(linePath, line_data);
                }

                Drawable lineDrawable = ContextCompat.getDrawable(thiscontext, R.drawable.item_jsyali_line);
                // Recreated on each draw, 1 dp wide and 180 dp tall, drawn from y 0.
                lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(lineDrawable)), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
                for (int i = 0; i < alldata.size(); i++) {
                    if (getbitmapleftbg != 0) {
                        // Keeps the marker between start and lineStop minus the width of "000",
                        // short of the Y-label column.
                        if (getbitmapleftbg <= start) {
                            getbitmapleftbg = start;
                        } else if (getbitmapleftbg >= lineStop - textPaint.measureText("000")) {
                            getbitmapleftbg = lineStop - textPaint.measureText("000");
                        }
                    }
                    canvas.drawBitmap(lineBitmap,getbitmapleftbg,0,backimgline);
                }

                //画点
                isbaohan = false;
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).getY() > 0) {

                        // A point counts as selected when the marker is within dp_3 of its X; only
                        // points with Y above 0 get any dot.
                        if (alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3) <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3)) {
                            BlurMaskFilter ceshiFilter = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                            lineCirclePaint.setMaskFilter(ceshiFilter);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5_5), lineCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), minCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            // The listener is called during drawing, once for each selected point,
                            // on every redraw including each drag step.
                            if (Xylistener != null) {
                                Xylistener.ReadEcgData(alldata.get(i));
                            }
                            isbaohan = true;
                        } else {
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_2), minCirclePaint);
                        }

                    }
                }
                // When no point is under the marker, the listener receives null.
                if (!isbaohan){
                    if (Xylistener != null) {
                        Xylistener.ReadEcgData(null);
                    }
                }
            } else {
                havaValue = false;
                if (Xylistener != null) {
                    Xylistener.ReadEcgnotData();
                }

            }

        } else {
            return;
        }
    }

    //滑动效果
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取横向滑动坐标
        int x = (int) event.getX();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Without data the parent may take the gesture; with data the parent is blocked
                // from intercepting, and the marker follows the finger's x, the next draw clamping
                // and hit-testing it.
                if (!havaValue) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (lineBitmap != null) {
                        getbitmapleftbg = x;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the MOVE events coming to
        // this view.
        return true;
    }

    private Paint getShadeColorPaint() {
        //设置渐变

        LinearGradient shader = new LinearGradient(0, 0
                , 0, linecount_height * 7, changes, null, Shader.TileMode.CLAMP);
        chage_data.setShader(shader);
        return chage_data;
    }

    //获取数据段
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> alldata) {
        getdata.clear();
        datas = null;
        for (int i = 0; i < alldata.size(); i++) {
            if (alldata.get(i).getData() != 0) {
                if (datas == null) {
                    datas = new ArrayList<>();
                    YaliMonthView.getdata.add(datas);
                }
                datas.add(alldata.get(i));

            } else {
                datas = null;
            }
        }
        return YaliMonthView.getdata;
    }

    //数据的回调接口
    public interface Xylisteneryali {
        /**
         * Receives the selected point, or null when the marker is over none.
         */
        void ReadEcgData(DataChartInfo dataChartInfo);

        /**
         * Called on each draw while the list is empty or Utils.havavalue rejects it.
         */
        void ReadEcgnotData();
    }

    //清除缓存
    public void clearView() {
        // Frees the marker bitmap; the next draw recreates it.
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        if (line != null) {
            line.setShader(null);
        }

        if (textPaint != null) {
            textPaint.setShader(null);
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
        if (line_data != null) {
            line_data.setShader(null);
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
        // alldata is static, so this empties the data of every instance; onDraw then still draws
        // the grid and Y labels and reports ReadEcgnotData.
        if (alldata != null) {
            alldata.clear();

        }

    }

}
