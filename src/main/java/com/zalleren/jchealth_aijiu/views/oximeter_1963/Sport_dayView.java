/*
 * Draws a one-day bar chart of DataChartInfo values under 24 hour slots, with four grid lines,
 * hour labels, a bottom strip, a draggable vertical marker and a seekbar handle. The constructor
 * that takes attributes runs init, which sets up the paints and geometry. setDataSourceheart then
 * computes each bar's height, stores the items in a static list that every instance shares, and
 * starts a one-second grow animation. onDraw places the bars and colours the one under the marker.
 * It also reports the selection through the static Xylistener. onTouchEvent moves the marker while
 * dragging and snaps it to a bar on release.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

public class Sport_dayView extends View {
    /**
     * Static, so every instance shares the grid line range, which init sets from the screen width
     * rather than the view width.
     */
    private static Float lineStart;//X轴开始位置
    private static Float lineStop;//X轴停止位置
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Colours for the selected bar, indexed by mytype: 0, 1 or 2.
     */
    private static final int[] ponintColor1 = new int[]{Color.parseColor("#33BD6E"),Color.parseColor("#FC5B30"),Color.parseColor("#307DFC")};
    /**
     * Colours for unselected bars, indexed by mytype the same way as ponintColor1.
     */
    private static final int[] ponintColor2 = new int[]{Color.parseColor("#D1FBD8"),Color.parseColor("#FED6CB"),Color.parseColor("#DAE8FE")};
    private Paint line;
    private Paint backtPaint;
    private Paint line_data;
    private Paint maxCirclePaint, minCirclePaint, lineCirclePaint;
    /**
     * Holds 25 labels, but onDraw draws only the first 24, spaced allX / 24 apart, so a label
     * appears every third slot.
     */
    private static final String[] lineXdata = new String[]{"00", "", "", "03", "", "", "06", "", "", "09", "", "", "12", "", "", "15", "", "", "18", "", "", "21", "", "23", ""};
    private Paint textPaint;
    /**
     * linecount_height is the gap between grid lines, and dataheight (four gaps) is the y of the
     * bottom grid line, where bars start.
     */
    private static Float linecount_height, dataheight, start, allX;
    private double maxvalue;
    /**
     * Shared by all instances, so setDataSourceheart or clearView on one view changes what every
     * view draws.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();
    private Path ShaderPath;
    private Path linePath;
    int Ysize;
    /**
     * Runs from 1 to 0, and the bar top is y + (dataheight - y) * animationValue. At 1 a bar has
     * zero height, and at 0 it reaches y.
     */
    private float animationValue;//动画变化值{0~1}
    protected ValueAnimator animator;
    private static Context thiscontext;
    private int mytype;
    Bitmap lineBitmap;
    /**
     * Marker x in view pixels. A value of 0 means the marker has not been placed, and onDraw then
     * moves it to the last non-zero bar.
     */
    float getbitmapleftbg;
    private Paint backimgline;
    /**
     * Static and public, so the most recent setDataSourceheart or attach decides which listener
     * receives callbacks from every instance.
     */
    public static Xylistener Xylistener = null;
    private Xylistener ownListener;
    int Xsize;
    /**
     * Becomes true on the first drag. Until then, the marker line is not drawn and no selection
     * callbacks fire.
     */
    private boolean ischeck = false;

    /**
     * Becomes true when the grow animation ends, and gates drawing of the marker line.
     */
    protected boolean isAnimationfash = false;

    public Sport_dayView(Context context) {
        super(context);
    }

    public Sport_dayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public Sport_dayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Another instance may have replaced the shared listener, so reattaching restores this
        // view's own listener.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener only if it is still this view's, leaving another attached
        // view's listener in place.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    float lastX = 0, lastY = 0;

    /**
     * 初始化画笔
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        // All sizes come from dimension resources in pixels, and allX is the screen width minus
        // the left margin start on both sides.
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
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
        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));

        line_data = new Paint();
        line_data.setDither(true);
        line_data.setAntiAlias(true);
        line_data.setStyle(Paint.Style.STROKE);
        line_data.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line_data.setStrokeJoin(Paint.Join.ROUND);
        line_data.setStrokeCap(Paint.Cap.ROUND);

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);

        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);

        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_50_5);
        dataheight = 4 * linecount_height;

        start = thiscontext.getResources().getDimension(R.dimen.dp_29);//起始坐标
        allX = ScreenUtils.getScreenWidth(thiscontext) - start * 2;
        // Resets the stored marker index that onDraw reports through ReadData(int).
        cout = 0;
    }

    /**
     * Must be called after the attribute constructor, because it relies on dataheight and allX
     * from init. It also assigns the static listener.
     */
    public void setDataSourceheart(List<DataChartInfo> datas, double maxvalue, int mytype, Xylistener Xylistener) {
        ischeck = false;//刷新数据时置为false
        alldata.clear();
        this.maxvalue = maxvalue;
        this.mytype = mytype;
        this.Xylistener = Xylistener;
        ownListener = Xylistener;
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setIndex(i);
                // setX spreads the items evenly over allX. onDraw positions bars from setX_DATA
                // instead.
                datas.get(i).setX(allX / datas.size() * (i + 1));
                // Y is the bar top in pixels: dataheight - dataheight / (maxvalue + pad) * value,
                // where pad is 100, 0.05 or 0.6 by type. With dataheight 400, maxvalue 100, type 0
                // and value 50, this gives 400 - 2 * 50 = 300. A zero value keeps Y at 0, which
                // onDraw treats as no bar. Any other mytype leaves Y untouched.
                switch (mytype) {//mytype根据参数变化
                    case 0:
                        datas.get(i).setY((float) (datas.get(i).getDataer() != 0 ? dataheight.floatValue() - dataheight.floatValue() / (this.maxvalue + 100) * datas.get(i).getDataer() : 0));
                        break;
                    case 1:

                        datas.get(i).setY((float) (datas.get(i).getDataer() != 0 ? dataheight.floatValue() - dataheight.floatValue() / (this.maxvalue + 0.05) * datas.get(i).getDataer() : 0));

                        break;
                    case 2:

                        datas.get(i).setY((float) (datas.get(i).getDataer() != 0 ? dataheight.floatValue() - dataheight.floatValue() / (this.maxvalue + 0.6) * datas.get(i).getDataer() : 0));
                        break;
                }
                alldata.add(datas.get(i));

            }

        // Zeroing the marker makes the next onDraw move it to the last non-zero bar.
        getbitmapleftbg = 0;
        startAnimation();
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        animationValue = 0F;
        // Cancelling also fires onAnimationEnd on the old animator's listener, which sets
        // isAnimationfash to true. The flag is therefore reset only after cancel.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(1F, 0F);
        // Each frame stores the animated value and redraws, so onDraw repeats its work and its
        // listener callbacks while the animation runs.
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();//实时动画变化值
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {//动画结束后释放animator
                if (animator != null) {
                    animator = null;
                }
                isAnimationfash = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    int cout = 0;


    boolean isbaohan = false;

    /**
     * ReadData(info) gets the bar under the marker, or null when the marker touches no bar.
     * ReadData(int) gets the marker's slot index, and ReadData() is called when there is nothing
     * to chart.
     */
    public interface Xylistener {
        void ReadData(DataChartInfo info);

        void ReadData(int cout);

        void ReadData();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() > 0) {
            if (alldata != null) {

                // The bottom strip is decoded, scaled to screen width by dp_34, drawn flush with
                // the view's bottom and recycled on every draw.
                Bitmap drawableback = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
                Bitmap backbitmap = Bitmap.createScaledBitmap(drawableback, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
                canvas.drawBitmap(backbitmap, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
                drawableback.recycle();
                backbitmap.recycle();
                // Draws grid lines at 1 to 4 times linecount_height, so the last one is the bar
                // baseline, dataheight.
                for (int i = 0; i < 4; i++) {
                    canvas.drawLine(lineStart, (i + 1) * (linecount_height), lineStop, (i + 1) * (linecount_height), line);
                }

                for (int i = 0; i < lineXdata.length - 1; i++) {
                    canvas.drawText(lineXdata[i], start + i * (allX / (lineXdata.length - 1)), dataheight.floatValue() + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                }


                // Bars are drawn only when the list is non-empty and Utils.havavalueer accepts it.
                // Otherwise the else branch calls ReadData().
                if (alldata != null && alldata.size() != 0 && Utils.havavalueer(alldata)) {
                    float getdatabessel=0;
                    for (int i = 0; i < alldata.size(); i++) {
                        // Centres each bar under its hour label by adding half the width of "00"
                        // to the label's left x. Item i uses label slot i.
                        float x = start + i * (allX / (lineXdata.length - 1)) + textPaint.measureText("00")/2;
                        alldata.get(i).setX_DATA(x);

                        // After the loop, getdatabessel holds the x of the last non-zero item.
                        if(alldata.get(i).getDataer()!=0){
                            getdatabessel=alldata.get(i).getX_DATA();
                        }

                    }

                    if( getbitmapleftbg==0){
                        getbitmapleftbg=getdatabessel;
                    }

                    Bitmap drawablepoint;
                    switch (mytype) {
                        case 0:
                            drawablepoint = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy)));
                            break;
                        case 1:
                            drawablepoint = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_heart)));
                            break;
                        case 2:
                            drawablepoint = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_hrv)));
                            break;
                        default:
                            drawablepoint = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy)));
                            break;
                    }
                        // The marker line is scaled to dp_1 by dp_151, and its image depends on
                        // mytype.
                        lineBitmap = Bitmap.createScaledBitmap(drawablepoint, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_151), true);


                    for (int i = 0; i < alldata.size(); i++) {
                        if(getbitmapleftbg != 0){
                            // Clamps the marker to the span from the first bar's x minus the width
                            // of "00" to the last bar's x plus that width. A marker at 0 is left
                            // alone.
                            if( getbitmapleftbg <= alldata.get(0).getX_DATA()-textPaint.measureText("00")){
                                getbitmapleftbg= alldata.get(0).getX_DATA()-textPaint.measureText("00");
                            }else if(getbitmapleftbg>=alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText("00")){
                                getbitmapleftbg= alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText("00");

                            }
                        }

                        // Draws the marker line at the top grid line, only after the animation
                        // ends and the user has dragged.
                        if(isAnimationfash&&ischeck){
                            canvas.drawBitmap(lineBitmap, getbitmapleftbg , thiscontext.getResources().getDimension(R.dimen.dp_50_5), backimgline);

                        }

                    }

                    drawablepoint.recycle();
                    // The bitmap is recycled, but lineBitmap stays non-null. onTouchEvent relies
                    // on that to know the chart has been drawn with data.
                    lineBitmap.recycle();
                    isbaohan=false;
                    // Items with Y of 0 or below get no bar. The marker selects a bar when it lies
                    // within half the width of "00" on either side of the bar's x.
                    for (int i = 0; i < alldata.size(); i++) {
                        if (alldata.get(i).getY() != null && alldata.get(i).getY() > 0) {// 大于0才绘制柱
                            if(ischeck&&(alldata.get(i).getX_DATA()-textPaint.measureText("00")/2)<=getbitmapleftbg&&getbitmapleftbg<=(alldata.get(i).getX_DATA()+textPaint.measureText("00")/2)){
                                if(ischeck&&Xylistener!=null){//ischeck失效则不再回传
                                    // Called on every redraw while the marker stays on a bar, so
                                    // the listener can receive the same item many times.
                                    Xylistener.ReadData(alldata.get(i));
                                }
                                switch (mytype) {
                                    case 0:
                                        minCirclePaint.setColor(ponintColor1[0]);
                                        break;
                                    case 1:
                                        minCirclePaint.setColor(ponintColor1[1]);
                                        break;
                                    case 2:
                                        minCirclePaint.setColor(ponintColor1[2]);
                                        break;
                                }
                                // A rounded rectangle dp_6 wide, centred on the bar's x, from the
                                // animated top down to the baseline.
                                canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getY() + (dataheight.floatValue() - alldata.get(i).getY()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight.floatValue()), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                                // Records that some bar was hit, so the null callback below is
                                // skipped.
                                isbaohan = true;
                            }else {
                                switch (mytype) {
                                    case 0:
                                        maxCirclePaint.setColor(ponintColor2[0]);
                                        break;
                                    case 1:
                                        maxCirclePaint.setColor(ponintColor2[1]);
                                        break;
                                    case 2:
                                        maxCirclePaint.setColor(ponintColor2[2]);
                                        break;
                                }
                                canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getY() + (dataheight.floatValue() - alldata.get(i).getY()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight.floatValue()), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);

                            }
                        }
                    }

                } else if (Xylistener != null) {
                    Xylistener.ReadData();
                }
                    // After a drag with the marker between bars, the listener gets null to clear
                    // its selection.
                    if (!isbaohan&&ischeck) {
                        if(Xylistener!=null){
                            Xylistener.ReadData(null);
                        }

                    }
                // Unlike the bar loop, this also checks zero-value items. The last item in range
                // wins, and if none is in range, cout keeps its previous value.
                for (int i = 0; i < alldata.size(); i++) {
                    if((alldata.get(i).getX_DATA()-textPaint.measureText("00")/2)<=getbitmapleftbg&&getbitmapleftbg<=(alldata.get(i).getX_DATA()+textPaint.measureText("00")/2)){
                        cout=i;
                    }
                   }
                if(Xylistener!=null&&ischeck){
                    Xylistener.ReadData(cout);
                }
                Bitmap drawableseekbar = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                Bitmap seekbarbitmap = Bitmap.createScaledBitmap(drawableseekbar, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                // The handle is dp_58 wide and drawn from the marker x minus dp_29, so it is
                // centred on the marker. It sits at the bottom of the view.
                canvas.drawBitmap(seekbarbitmap,getbitmapleftbg-thiscontext.getResources().getDimension(R.dimen.dp_29),  getHeight()-thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                drawableseekbar.recycle();
                seekbarbitmap.recycle();
                }else if(Xylistener!=null){
                    Xylistener.ReadData();
                }
            }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The marker follows the finger only once onDraw has drawn data. Either way, the
                // parent is stopped from intercepting, so a scrolling container does not take over
                // the drag.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    ischeck = true;
                    invalidate();

                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_UP:
                // On release, the marker snaps to a bar. Past the last bar's x plus the label
                // width it snaps to the last bar, and before the first bar's x plus that width it
                // snaps to the first. Within half a label width of a bar it snaps to that bar.
                if (alldata != null && alldata.size() != 0 && Utils.havavalueer(alldata)) {
                    for(int i=0;i<alldata.size();i++){
                        if(x>=(alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText(alldata.get(i).getXtext()))){
                            getbitmapleftbg=alldata.get(alldata.size()-1).getX_DATA();
                            break;
                        }else if(x<=(alldata.get(0).getX_DATA()+textPaint.measureText(alldata.get(i).getXtext()))){
                            getbitmapleftbg=alldata.get(0).getX_DATA();
                            break;
                        } else if(((alldata.get(i).getX_DATA()-textPaint.measureText(alldata.get(i).getXtext())/2)<=x)&&x<=(alldata.get(i).getX_DATA()+textPaint.measureText(alldata.get(i).getXtext())/2)){
                            getbitmapleftbg=alldata.get(i).getX_DATA();
                            break;
                        }
                        // The last item has no right neighbour, so the between-bars check is
                        // skipped for it.
                        if((i+1)>(alldata.size()-1)){
                            continue;
                        }
                        // Between bars i and i + 1, the marker picks one by comparing x - xi + w/2
                        // with xi+1 + w'/2 - x. With bars at 100 and 140, widths of 20 and x =
                        // 125, this compares 35 with 25, so it snaps to 140.
                        if((alldata.get(i).getX_DATA()+textPaint.measureText(alldata.get(i).getXtext())/2<x)&&(x<(alldata.get(i+1).getX_DATA()+textPaint.measureText(alldata.get(i).getXtext())))){
                            if((x-alldata.get(i).getX_DATA()+textPaint.measureText(alldata.get(i).getXtext())/2)<(alldata.get(i+1).getX_DATA()+textPaint.measureText(alldata.get(i+1).getXtext())/2-x)){
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                                break;
                            }else{
                                getbitmapleftbg = alldata.get(i+1).getX_DATA();
                                break;
                            }
                        }

                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event, because ACTION_MOVE and ACTION_UP arrive only if ACTION_DOWN
        // is consumed.
        return true;
    }

    /**
     * Static scratch state for Getdata: fast marks that a non-zero sample has been seen, and
     * newdata is the index of the last non-zero sample.
     */
    protected static boolean fast = false;
    protected static int newdata = 0;
    protected static List<DataChartInfo> datas;
    protected static List<List<DataChartInfo>> getdata = new ArrayList<>();

    /**
     * 拆分30分钟无脉搏的   体动    分钟为单位
     */
    protected static List<List<DataChartInfo>> Getdata(List<DataChartInfo> chatalldata) {
        // Splits samples into runs of non-zero values, starting a new run when the index gap
        // between non-zero samples exceeds 30. For example, non-zero samples at 0, 10, 50 and 55
        // give [[0, 10], [50, 55]]: the sample that ends the gap starts the next run.
        // Zero samples are skipped. Empty input gives an empty list, and all-zero input gives one
        // empty run. The result is the shared static list, which the next call clears.
        getdata.clear();
        fast = false;
        datas = null;
        for (int i = 0; i < chatalldata.size(); i++) {
            if (datas == null) {
                datas = new ArrayList<>();
                getdata.add(datas);
            }
            if (chatalldata.get(i).getDataer() != 0 && !fast) {
                fast = true;
                datas.add(chatalldata.get(i));
                newdata = i;
            } else if (chatalldata.get(i).getDataer() != 0) {
                if (i - newdata <= 30) {
                    datas.add(chatalldata.get(i));
                    newdata = i;
                } else {
                    newdata = i;
                    datas = new ArrayList<>();
                    getdata.add(datas);
                    datas.add(chatalldata.get(i));

                }
            }
        }

        return getdata;
    }

    public void clearView() {
        if (lineBitmap != null) {
            // Nulling lineBitmap makes drags stop moving the marker until onDraw draws data again.
            lineBitmap.recycle();
            lineBitmap = null;
        }
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        line_data.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        // Clears the shared list. Every instance then draws no bars, and its next draw calls
        // ReadData().
        alldata.clear();
    }
}
