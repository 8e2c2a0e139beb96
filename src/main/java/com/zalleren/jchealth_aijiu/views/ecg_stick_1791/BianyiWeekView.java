/*
 * Draws a seven-column weekly line chart on a 0–100 scale, with a draggable vertical cursor that
 * reports the point under it. setDataSourcebianyi passes the list to newdataheart, which gives
 * each entry its column x and its canvas y; onDraw then lays out labels and grid, splits the
 * points into runs of nonzero values with Getdata, fills and strokes each run, and draws the
 * cursor and dots. onTouchEvent moves the cursor on drag and redraws, and each draw reports the
 * point under the cursor, or null, to the listener. Geometry, the data list and the listener are
 * static, so all instances share them and the latest call wins.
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

public class BianyiWeekView extends View {
    private static final int ponintColor = Color.parseColor("#CC00CC");
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int change = Color.parseColor("#FF91FC");
    private static final int textColor = Color.parseColor("#666666");
    private static Float allX;// 总宽
    private static Float dataheight;// 总高
    /**
     * Holds the application context, not the view's own, since the field is static and shared by
     * every instance.
     */
    private static Context thiscontext;// 上下文内容
    private static Float lineStart;
    private static Float lineStop;
    private static Float linecount_height;

    private static final String[] lineYdata = {"100", "80", "60", "40", "20", "0"};
    private static final int[] changes = new int[]{change, 0x00000000};
    /**
     * Working reference to the run Getdata is currently filling; set back to null whenever a zero
     * value ends a run.
     */
    public static List<DataChartInfo> datas;
    /**
     * 所有数据
     */
    private static List<DataChartInfo> alldata;
    /**
     * Single listener slot shared by all instances; whichever view last loaded data or attached
     * owns it.
     */
    public static Xylistenerpinao Xylistener = null;// 鼠标移动显示数据XY轴
    /**
     * This view's own listener, kept so attaching can put it back into the shared slot.
     */
    private Xylistenerpinao ownListener;
    /**
     * 分段线段集合,把不连续线段分开
     */
    public static List<List<DataChartInfo>> getdata = new ArrayList<>();
    private Paint line, textPaint, line_data, backimgline, lineCirclePaint, maxCirclePaint, minCirclePaint, chage_data;
    private Path linePath;
    private Path ShaderPath;
    Bitmap lineBitmap;
    /**
     * Cursor x in pixels. 0 means not yet placed; the next draw then moves it onto the first point
     * with a nonzero value.
     */
    float getbitmapleftbg;
    float top = 0;
    /**
     * Set by onDraw; while false, drags do not move the cursor and the parent may take the
     * gesture.
     */
    boolean havaValue = false;
    /**
     * Set during each draw when the cursor lies on a dot; when it stays false, the listener is
     * sent null.
     */
    boolean isbaohan = false;
    int Ysize, Xsize;
    /**
     * ReadEcgData receives the point under the cursor on each draw, or null when the cursor is on
     * no dot; ReadEcgnotData is called from each draw while there is nothing to plot.
     */
    public interface Xylistenerpinao {
        void ReadEcgData(DataChartInfo msg);

        void ReadEcgnotData();
    }

    public BianyiWeekView(Context context) {
        super(context);
        thiscontext = context.getApplicationContext();
        init();
    }
    public BianyiWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init() fills the static geometry. newdataheart unboxes allX and dataheight, so it needs
        // one view built through a constructor first.
        thiscontext = context.getApplicationContext();
        init();
    }

    public BianyiWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thiscontext = context.getApplicationContext();
        init();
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
        // Cleared only when no other view has put its own listener into the slot since.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    private void init() {
        //线的区域
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_20);
        // Right end of the grid lines and right edge of the Y labels, worked out from the screen
        // width rather than the view width.
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        //线
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);
        //文字
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
        //数据线
        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setColor(ponintColor);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_2));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);
        //变色数据线
        chage_data = new Paint();
        chage_data.setDither(true);
        chage_data.setAntiAlias(true);
        chage_data.setColor(change);
        chage_data.setStrokeJoin(Paint.Join.ROUND);
        chage_data.setStrokeCap(Paint.Cap.ROUND);
        //圆点
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(ponintColor);
        //移动线
        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        //移动线上的空心白色圆点
        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(Color.WHITE);
        //当前点
        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));

        //每格线的高度
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        //动画总高度
        dataheight = linecount_height * 6;
        //动画总宽度
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_71);
        //左边对应坐标开始
        top = (linecount_height + (dataheight - linecount_height) / 2) - thiscontext.getResources().getDimension(R.dimen.dp_75);
    }

    /**
     * 设置数据源绘制
     *
     * @param datas 数据源
     */
    public void setDataSourcebianyi(List<DataChartInfo> datas, Xylistenerpinao setXylistener) {
        Xylistener = setXylistener;
        ownListener = setXylistener;
        newdataheart(datas);
        // Reset so the next draw places the cursor on the first point with a nonzero value.
        getbitmapleftbg = 0;
        invalidate();
    }

    /**
     * Writes index, x and y into the caller's DataChartInfo objects and gathers them into a new
     * alldata list, replacing the earlier data for all instances.
     */
    public static void newdataheart(List<DataChartInfo> dats) {
        alldata = new ArrayList<>();
        for (int i = 0; i < dats.size(); i++) {
            //格式化数据计算在view上面的左边高度X,Y轴应该放的位置
            dats.get(i).setIndex(i);// 设置索引
            dats.get(i).setX(allX / 7 * (i + 1));  //set在view上面的X位置
            //120是相对于底部高度设置总高度
            //设置Y相对于画布上面的高度
            dats.get(i).setY(dats.get(i).getData() == 0 ? 0 : dataheight - (dataheight / 120) * dats.get(i).getData());            // 数据集合
            alldata.add(dats.get(i));
        }
    }
    /**
     * 绘制View
     *
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // With no data list nothing is drawn, not even the labels and grid; an empty list still
        // draws them below.
        if (getHeight() <= 0||alldata ==null) {
            return;
        }
        // Label i sits dp_7 above grid line i+1 with its right edge at lineStop, so 100 labels the
        // top line and 0 the bottom.
        for (int i = 0; i < lineYdata.length; i++) {
            //绘制Y轴刻度值并设置文字靠右，
            canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]),
                    (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        String[] weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
        for (int i = 0; i < weekdatas.length; i++) {
            // Each weekday label starts dp_23_5 left of its column x; the X_DATA values below
            // centre the points on these labels.
            Float data_yz = ((allX / 7 * (i+1))-(thiscontext.getResources().getDimension(R.dimen.dp_23_5)));
            //绘制x轴刻度值靠左
            canvas.drawText(weekdatas[i], data_yz, dataheight+thiscontext.getResources().getDimension(R.dimen.dp_26), textPaint);
        }
        //横向线
        for (int i = 0; i < lineYdata.length; i++) {
            //x1=左侧开始距离  y1=线到上面的值  x2=末尾距离左边的值   y2=线到上面的值
            //x1,y1,x2,y2画线的位置和长度,而y1和y2很多候是想同的意思是线的竖向位置
            canvas.drawLine(lineStart, (i + 1) * linecount_height,
                    lineStop, (i + 1) * linecount_height, line);
        }
        // When the list is empty or Utils.havavalue rejects it, only labels and grid are shown,
        // dragging is disabled and the listener is told there is no data.
        if (alldata == null || alldata.size() == 0 || !Utils.havavalue(alldata)) {
            havaValue = false;
            if (Xylistener != null) {
                Xylistener.ReadEcgnotData();
            }
            return;
        }
        havaValue = true;
        //获取对应值额左边高度
        for (int i = 0; i < alldata.size(); i++) {
            // weekdatas[i] is read for each point, so the list must not be longer than the weekday
            // array. X_DATA is the centre of the point's label: column x − dp_23_5 + half the
            // label width.
            Float datage = alldata.get(i).getX() - (thiscontext.getResources().getDimension(R.dimen.dp_23_5));
            alldata.get(i).setX_DATA(datage + (textPaint.measureText(weekdatas[i]) / 2));
            // Only the first point with a nonzero value is taken, and only while the cursor is
            // still unplaced.
            if (getbitmapleftbg == 0 && alldata.get(i).getData() != 0) {
                getbitmapleftbg = alldata.get(i).getX_DATA();
            }
        }
        //绘制线
        // 分段检测数据线
        List<List<DataChartInfo>> lines = Getdata(alldata);
        for (int i = 0; i < lines.size(); i++) {
            List<DataChartInfo> datas = lines.get(i);
            // A run of one point gets neither line nor fill, only its dot.
            if (datas.size() >= 2) {
                // Fresh paths per run; the fill path is drawn before the line path so the stroke
                // stays on top of the gradient.
                ShaderPath = new Path();
                linePath = new Path();
                for (int j = 0; j < datas.size(); j++) {
                    if (j == 0) {
                        linePath.moveTo(datas.get(0).getX_DATA(), datas.get(0).getY());// 移动到指定点
                        // 设置渐变所在的路径
                        ShaderPath.moveTo(datas.get(0).getX_DATA(), datas.get(0).getY());

                    } else {
                        // 画线到指定点
                        ShaderPath.lineTo(datas.get(j).getX_DATA(), datas.get(j).getY());
                        linePath.lineTo(datas.get(j).getX_DATA(), datas.get(j).getY());
                        if (j == (datas.size() - 1)) {
                            // Closes the fill down to the baseline at dataheight and back to the
                            // first point, so the area under the run takes the gradient.
                            ShaderPath.lineTo(datas.get(j).getX_DATA(), dataheight);
                            //设置当前路径里面的最后一个图形的终点，路径
                            ShaderPath.lineTo(datas.get(0).getX_DATA(), dataheight);
                            ShaderPath.lineTo(datas.get(0).getX_DATA(), datas.get(0).getY());
                            ShaderPath.close();
                        }
                    }
                }
                //1.画渐变区域
                canvas.drawPath(ShaderPath, getShadeColorPaint());
                //2.绘制线条数据线
                canvas.drawPath(linePath, line_data);
            }
        }
        //跟随触摸移动的竖线
        lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.item_bianyi_line))),
                thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
        for (int i = 0; i < alldata.size(); i++) {
            // Keeps the cursor within dp_11_75 beyond the first and last points; an unplaced
            // cursor at 0 is left as is.
            if (getbitmapleftbg != 0) {
                //限定移动范围
                if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                    getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                }
            }
            //x轴上跟随线移动
            canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
        }
        // Recycled after drawing; a new one is made on the next draw, and onTouchEvent checks only
        // that the field is not null.
        lineBitmap.recycle();
        //绘制圆点
        isbaohan = false;
        // Only points with y > 0, meaning nonzero values, get dots. A point within dp_4_5 either
        // side of the cursor is drawn larger with a blurred halo and reported to the listener; the
        // others get a coloured dot with a white centre.
        for (int i = 0; i < alldata.size(); i++) {
            if (alldata.get(i).getY() > 0) {
                //范围限定
                if ((alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4_5)) <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + (thiscontext.getResources().getDimension(R.dimen.dp_4_5)))) {
                    // The blur filter stays on lineCirclePaint, which the shown code uses only for
                    // this halo.
                    BlurMaskFilter mPputeffect = new BlurMaskFilter(thiscontext.getResources().getDimension(R.dimen.dp_3), BlurMaskFilter.Blur.NORMAL);
                    lineCirclePaint.setMaskFilter(mPputeffect);
                    canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_5_5), lineCirclePaint);
                    canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), minCirclePaint);
                    canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);

                    // Called from drawing, so the listener hears of the point on every redraw, not
                    // only when the point changes.
                    if (Xylistener != null) {
                        Xylistener.ReadEcgData(alldata.get(i));
                    }
                    isbaohan = true;
                } else {
                    //1.绘制外圈彩色圆点
                    canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_4_5), maxCirclePaint);
                    //2.绘制内部白色圆点
                    canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getY(), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                }
            }
        }
        // The cursor is on no dot, so the listener gets null to clear what it shows.
        if (isbaohan == false) {//表示没在点跟前清空日期底部数值
            if (Xylistener != null) {
                Xylistener.ReadEcgData(null);
            }
        }
    }




    /**
     * 鼠标触摸移动回调，显示对应XY轴数值
     *
     * @param event event
     * @return Boolean
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the x coordinate is used; it becomes the cursor position.
        int y_position = (int) event.getX();
        switch (event.getAction()) {
            // A press alone does not move the cursor; it follows drag moves only.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (!havaValue) {
                    // With nothing plotted, the parent may take over the gesture, for example to
                    // scroll.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // Stops the parent from intercepting, so horizontal drags move the cursor.
                getParent().requestDisallowInterceptTouchEvent(true);
                //回调获取当前位置和高低
                if (lineBitmap == null)
                    return true;
                // The raw touch x is stored here; onDraw clamps it to the range around the points.
                getbitmapleftbg = y_position;
                invalidate();
                break;
            default:
                break;
        }
        // Returns true for every action so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 获取渐变paint
     */
    private Paint getShadeColorPaint() {
        //创建一个线性渲染(用来实现颜色渐变的效果) LinearGradient：线性渐变
        //      x0      y0  表示渐变的起始点坐标
        //      x1      y1  表示渐变的终止点坐标
        //      colors       渐变颜色数组
        //      TileMode     取值：CLAMP、MIRROR 和 REPEAT。
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, linecount_height * 7, changes, null, Shader.TileMode.CLAMP);
        // A new gradient is built and set on the shared fill paint on each call.
        chage_data.setShader(linearGradient);
        return chage_data;
    }

    /**
     * 分段数据
     *
     * @param data data
     * @return getdata
     */
    public static List<List<DataChartInfo>> Getdata(List<DataChartInfo> data) {
        // Reuses the static getdata and datas, so each call replaces the previous result. Values
        // 5, 0, 7, 8, 0, 0, 3 give runs [5], [7, 8] and [3]; each zero ends the current run.
        getdata.clear();
        datas = null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getData() != 0) {// data 不等于0的添加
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
     * 清除View
     */
    public void clearView() {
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
        // alldata is static, so this empties the chart for every instance; the next draw shows
        // only labels and grid and reports no data. The caller's list keeps its entries, since
        // newdataheart copied them into its own list.
        if (alldata != null) {
            alldata.clear();
        }
    }
}
