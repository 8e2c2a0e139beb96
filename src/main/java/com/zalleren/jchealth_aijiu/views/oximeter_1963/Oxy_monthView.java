/*
 * Draws a monthly chart as a custom view. Each item's minimum and maximum become a vertical bar,
 * or a dot when they differ by at most 1, on a grid labelled 100 to 70 with a dashed line at 94.
 * setDataSourceheart turns the values into pixel coordinates, stores the items in a static list
 * and starts a one-second animator that grows the bars on each frame. onDraw lays out item x
 * positions, clamps a draggable marker, draws the bars and reports the item under the marker
 * through the listener. onTouchEvent moves the marker while dragging and snaps it to an item on
 * release. The item list, geometry, context and listener are static, so every instance shares
 * them.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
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

public class Oxy_monthView extends View {
    private final static int errorlineColor = Color.parseColor("#FFAEAE");//错误线
    private final static int bg1 = Color.parseColor("#00CC26");
    private  final static int minColor= Color.parseColor("#FC30CA");//最小
    private final static int bg2 = Color.parseColor("#bff2c9");
    private  final static int minColor2= Color.parseColor("#feacea");//最小

    private final static int lineColor = Color.parseColor("#15000000");//网格线颜色
    private final static int textColor = Color.parseColor("#666666");//文字颜色
    /**
     * Labels for the four grid rows, top to bottom; row i sits at linecount_height * (i + 1),
     * which is the level of 100, 90, 80 and 70 on the 40-unit scale used for the bars.
     */
    private final static String[] lineYdata = {"100", "90", "80", "70"};
    /**
     * Static, so every instance of the view reads and clears the same list; loading data into one
     * view replaces what another shows.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();//未分组的数据
    private Paint line;//网格线
    private Paint textPaint;//文本画笔
    private static Float lineStart, lineStop;  //线距离两边的距离
    private static Float linecount_height;//每行高度
    private Paint backtPaint;
    /**
     * Rebuilt and recycled on every drawn frame that has data, but the reference stays non-null
     * afterwards, and onTouchEvent uses that to decide whether to take drag gestures from the
     * parent.
     */
    Bitmap lineBitmap;
    /**
     * Marker x in pixels; 0 means not yet placed, in which case onDraw puts it on the last item
     * whose data is non-zero.
     */
    float getbitmapleftbg = 0;
    /**
     * Set during onDraw when the marker falls on an item that has a bar or dot; when it stays
     * false, onDraw reports an index through ReadDataX instead.
     */
    boolean isbaohan = false;
    private Paint maxCirclePaint;
    private Paint backimgline;
    protected ValueAnimator animator;//正在显示的动画
    /**
     * Runs from 0 to 1 and multiplies the bar and overlay y coordinates, so bars grow downward
     * from the top edge of the view to their final place.
     */
    private float animationValue;//正在播放的动画值
    float lastX=0, lastY=0;
    private Path ShaderPath;
    private Paint errorPaint;
    private Path linePath;

    /**
     * One listener shared by all instances; whichever view last loaded data or attached with its
     * own listener receives the callbacks.
     */
    public static Xylistener Xylistener;
    private Xylistener ownListener;
    /**
     * ReadData(item) reports the item with a bar or dot under the marker, ReadData() reports that
     * there is nothing to chart, and ReadDataX(index) reports the marker's index when it is over
     * no drawn item.
     */
    public interface  Xylistener{
          void ReadData(DataChartInfo dataChartInfo);
          void ReadData();
        void ReadDataX(int cout);
    }

    public Oxy_monthView(Context context) {
        super(context);
    }
    /**
     * Inflation from layout XML uses this constructor; it stores the application context in the
     * static field and builds the paints and static geometry through init.
     */
    public Oxy_monthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext=context.getApplicationContext();
        init();
    }

    public Oxy_monthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts this view's listener back into the shared slot, which another instance may have
        // taken while this one was detached.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only clears the shared slot when it still holds this view's listener, so a view that has
        // since taken over keeps its callbacks.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    /**
     * dataheight is the height of the four grid rows, allX the width the items are spread across,
     * start the left offset of the first slot, and StopX holds a y coordinate: the height of the
     * value 94.
     */
    private static Float dataheight, allX, start, StopX;

    private static Context thiscontext;

    int Xsize;//字体尺寸
    int Ysize;

    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);//线起始坐标
        lineStop = ScreenUtils.getScreenWidth( thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);//线停止坐标

        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);//字体尺寸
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

        errorPaint = new Paint();
        errorPaint.setDither(true);
        errorPaint.setAntiAlias(true);
        errorPaint.setColor(errorlineColor);
        errorPaint.setStyle(Paint.Style.STROKE);
        errorPaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        //底部背景
        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));
        //画圆点和柱
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        //画线
        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        //height
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_50_5);
        // The plotting area spans 40 value units over four rows, so each unit is dataheight / 40
        // pixels; with dataheight 200 that is 5 pixels per unit.
        dataheight = linecount_height * 4;
        allX = ScreenUtils.getScreenWidth( thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_69_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_19);

        cout = 0;
        // Same formula as the bars, with 94 − 70 = 24 units: with dataheight 200, StopX = 200 − 5
        // × 24 = 80, the y of the dashed line.
        StopX = dataheight - (dataheight / 40f) * 24;
    }
    /**
     * 往view里填数据
     *
     */
    public void setDataSourceheart(List<DataChartInfo> data, Xylistener xylistener) {
        // The list is static and is cleared before refilling, so items from an earlier call never
        // mix with the new ones.
        alldata.clear();
        Xylistener = xylistener;
        // Kept per instance so onAttachedToWindow can hand the shared slot back to this view
        // later.
        ownListener = xylistener;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setIndex(i);

            //划线最大最小y点
            data.get(i).setY(data.get(i).getData() <= 70 ? 0 : dataheight - (dataheight / 40f) * (data.get(i).getData() - 70));
            // A minimum of 70 or less puts the bar's foot on the chart's floor.
            data.get(i).setBottom((float)(data.get(i).getMax() <= 70 ? 0 : dataheight - (dataheight / 40f) * (Math.max(data.get(i).getMin(), 70)-70)));
            // Top is the y of the maximum and is smaller than Bottom because higher values sit
            // higher. A Top of 0, when max is 70 or less, means onDraw draws nothing for this item.
            data.get(i).setTop((float)(data.get(i).getMax() <= 70 ? 0 : dataheight - (dataheight / 40f) * (data.get(i).getMax()-70)));
            data.get(i).setMin(data.get(i).getMin());
            data.get(i).setMax(data.get(i).getMax());
            // alldata holds the same objects as the caller's list, so the index and coordinates
            // set above are visible through both.
            alldata.add(data.get(i));
        }
        // Resetting to 0 makes the next onDraw place the marker on the last item with non-zero
        // data.
        getbitmapleftbg = 0;
        startAnimation();
    }
    /**
     * Becomes true when the animation ends; until then onDraw leaves the marker bitmap out.
     */
    boolean isAnimationfash = false;
    public void startAnimation() {
        animationValue = 0;
        // Cancelling a running animator also runs its end callback, which sets isAnimationfash to
        // true; that is why the flag is cleared only after this block.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != null) {
                    animator = null;
                }
                // Lets onDraw start drawing the vertical marker once the bars have reached full
                // size.
                isAnimationfash =true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Index of the last item found under the marker; it keeps its old value when the marker is
     * over no item.
     */
    int cout = 0;
    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() <= 0 || alldata == null) {
            return;
        }
        //底部背景
        Bitmap bitmap11 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap11, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(scaledBitmap, 0, getHeight() -thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        bitmap11.recycle();
        scaledBitmap.recycle();
        for (int i = 0; i < lineYdata.length; i++) { //画Y轴文字
            // Subtracting the label width and adding the width of "000" right-aligns each label on
            // lineStop + width("000"), the same x where the grid lines end.
            canvas.drawText(lineYdata[i], (lineStop - textPaint.measureText(lineYdata[i]) +textPaint.measureText("000")), linecount_height * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }

        for (int i = 0; i < lineYdata.length; i++) { //横向网格线
            canvas.drawLine(lineStart,
                    linecount_height * (i + 1),
                    lineStop +textPaint.measureText("000"),
                    linecount_height * (i + 1), line);
         }
        // Dashed line at the 94 level, the same y as StopX.
        canvas.drawLine(lineStart,
                dataheight - (dataheight / 40f) * 24,
                lineStop+textPaint.measureText("000"),
                dataheight - (dataheight / 40f) * 24, errorPaint);
            //y轴数字点
            canvas.drawText("94", lineStop - textPaint.measureText("94") + textPaint.measureText("000"),
                    dataheight - (dataheight / 40f) * 24 - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);


        // Each item gets an equal slot and item i sits at start + (i + 1) * itemWidth; with allX
        // 300 and 30 items, item 0 is at start + 10 and item 29 at start + 300.
        float itemWidth = allX / alldata.size();
        for (int i = 0; i < alldata.size(); i++) {
            // Labels equal to "0" are skipped, and one-character labels get a leading zero so
            // every label is two digits wide.
            if (!"0".equals(alldata.get(i).getXtext())) {
                canvas.drawText(alldata.get(i).getXtext().length() == 1 ? "0" + alldata.get(i).getXtext() : alldata.get(i).getXtext()
                        , start + ((i + 1) * itemWidth - textPaint.measureText("00") / 2), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
            }
        }
        // With no items, or when Utils.havavalue reports false for the list, the no-argument
        // callback fires and the bars, marker and slider are not drawn.
        if (alldata.size() == 0||!Utils.havavalue(alldata)){
            if (Xylistener!=null)
                Xylistener.ReadData();
            return;
        }
        float Xcoordinate_last=0;//最后一个有效数据的x坐标
        // The separate layer lets the SRC_ATOP overlays below clip to pixels drawn inside this
        // layer, mainly the bar just drawn, rather than to the background and grid.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            //计算每项的x坐标
        for (int i = 0; i < alldata.size(); i++) {
            alldata.get(i).setX_DATA(start + (i + 1) * itemWidth);
            if (alldata.get(i).getData()!=0){
                Xcoordinate_last=alldata.get(i).getX_DATA();
            }
        }
        // Only a fresh load, where the marker is 0, moves it to the last item with non-zero data;
        // after that the marker keeps the place set by touch.
        if (getbitmapleftbg == 0){
            getbitmapleftbg = Xcoordinate_last ;
        }
            lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy))), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_202), false);
            for (int i = 0; i < alldata.size(); i++) {
                if (getbitmapleftbg != 0){
                // Clamps the marker to half a two-digit label width beyond the first and last
                // items; with item 0 at 40 and "00" 12 pixels wide, any x at or below 34 becomes
                // 34.
                if (getbitmapleftbg <= (alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2f)) {
                    getbitmapleftbg = alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2;
                }else if (getbitmapleftbg >= (alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2)) {
                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2;
                }
                }
                  if (isAnimationfash)
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg
                    , 0, backimgline);
            }
        // Recycled right after use but not set to null; see the field for why the reference is
        // kept.
        lineBitmap.recycle();
        isbaohan=false;
            //画点
        for (int i = 0; i < alldata.size(); i++) {
            // Items without a Top value are skipped.
            if (alldata.get(i).getTop() == null){
                continue;
            }
            // Top is 0 when the maximum is 70 or less, so such items draw nothing but can still be
            // reported through ReadDataX.
            if (alldata.get(i).getTop() > 0) {
                 // The overlay below leaves SRC_ATOP set on the shared paint in the selected
                 // branch, so it is reset before each item.
                 maxCirclePaint.setXfermode(null);
                //选中项
                if ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2f) <= getbitmapleftbg &&
                        getbitmapleftbg<= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2f){
                    cout=i;
                     if (Xylistener!=null)
                        Xylistener.ReadData(alldata.get(i));
                    isbaohan=true;
                    // A spread of at most 1 draws a dot whose top edge touches Top: max 97 and min
                    // 96 give a dot, max 97 and min 95 a bar.
                    if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                        if (alldata.get(i).getMin()<=94){
                            maxCirclePaint.setColor(minColor);
                        }else {
                            maxCirclePaint.setColor(bg1);
                        }
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    } else {
                        maxCirclePaint.setColor(bg1);
                        // Both ends are multiplied by animationValue, so at 0 the bar is flat at
                        // the top edge and at 1 it spans Top to Bottom.
                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getTop() * animationValue,
                                alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue
                        ), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                        if (alldata.get(i).getMin()<=94){
                            // Recolours the part of the bar from the 94 line down to Bottom;
                            // SRC_ATOP keeps the bar's rounded corners. With dataheight 200, min
                            // 90 and max 98 give Top 60, Bottom 100 and StopX 80, so the lower 20
                            // pixels change colour.
                            maxCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                            maxCirclePaint.setColor(minColor);
                            canvas.drawRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), StopX*animationValue ,
                                    alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue
                            ),maxCirclePaint);
                        }
                    }
                }else {
                    // Items away from the marker use the lighter pair of colours but the same dot,
                    // bar and overlay rules.
                    if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                        if (alldata.get(i).getMin()<=94){
                            maxCirclePaint.setColor(minColor2);
                        }else {
                            maxCirclePaint.setColor(bg2);
                        }
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    } else {
                        maxCirclePaint.setColor(bg2);
                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getTop() * animationValue,
                                alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue
                        ), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                        if (alldata.get(i).getMin()<=94){
                            maxCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                            maxCirclePaint.setColor(minColor2);
                            canvas.drawRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), StopX*animationValue ,
                                    alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom() * animationValue
                            ),maxCirclePaint);
                            maxCirclePaint.setXfermode(null);
                        }
                    }
                }
            }

        }
        // Composites the bar layer onto the canvas.
        canvas.restoreToCount(saveCount);
        if (!isbaohan) {
            // Searches every item, including those without a bar, so the listener still learns
            // which slot the marker is over.
            for (int i = 0; i < alldata.size(); i++) {
                if ((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2f) <= getbitmapleftbg &&
                        getbitmapleftbg<= alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2f){
                    cout=i;
                }
            }
             if (Xylistener!=null)
                 Xylistener.ReadDataX(cout);
        }

        // The slider handle is 58dp wide and drawn dp_29 left of the marker, so it is centred on
        // it and sits on the bottom edge.
        Bitmap a1 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
        Bitmap b1 = Bitmap.createScaledBitmap(a1, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
        canvas.drawBitmap(b1,
                getbitmapleftbg-thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
        a1.recycle();
        b1.recycle();

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // With nothing to chart, a release neither moves the marker nor redraws.
                if (alldata == null || alldata.size() == 0||!Utils.havavalue(alldata)) {
                    return true;
                }
                for (int i = 0; i < alldata.size(); i++) {
                    // Each pass tests, in order, past the last item, before the first item, within
                    // half a label width of item i, and between item i and item i + 1; the first
                    // match sets the marker and ends the loop. With items at 100 and 120 and
                    // 12-pixel labels, a release at 103 snaps to 100.
                    if(x >=alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) ) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                        break;
                    }else if (x <=alldata.get(0).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) )
                    {
                        getbitmapleftbg = alldata.get(0).getX_DATA();
                        break;
                    }else if (alldata.get(i).getX_DATA()-textPaint.measureText(alldata.get(i).getXtext()) / 2 <= x && x <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2){
                        getbitmapleftbg = alldata.get(i).getX_DATA();
                        break;
                    }else {
                        if (i+1<=alldata.size()-1&&
                                (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2<x) && (x<alldata.get(i+1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) )){
                            // Chooses item i when the left-hand expression is smaller, otherwise
                            // item i + 1.
                            if (x-alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2<alldata.get(i+1).getX_DATA() + textPaint.measureText(alldata.get(i+1).getXtext()) / 2-x){
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                            }else {
                                getbitmapleftbg = alldata.get(i+1).getX_DATA();
                            }
                            break;
                        }
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags are taken from the parent only once a chart with data has been drawn,
                // which is when lineBitmap has been set.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // While dragging, the marker follows the finger exactly; onDraw clamps it and
                    // the release snaps it to an item.
                    getbitmapleftbg =x;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);//表示父类的ontouch事件
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
            // Setting the field to null hands drag gestures back to the parent until the next
            // chart with data is drawn.
            lineBitmap = null;
        }
        errorPaint.setShader(null);
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        // The list is static, so this empties the chart for every instance, and the next onDraw
        // reports through ReadData().
        alldata.clear();
    }}
