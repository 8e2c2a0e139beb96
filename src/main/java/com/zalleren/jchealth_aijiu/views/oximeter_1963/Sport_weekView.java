/*
 * Draws a seven-day bar chart with a draggable selector and reports the selected day to a
 * listener. setDataSourceheart turns each entry's value into a bar-top Y, stores the entries in a
 * list shared by every instance, and starts a one-second animation that makes the bars rise from
 * the baseline on each redraw. onDraw places the labels, gives each entry an X at the centre of
 * its label, draws the bars, and highlights the bar under the selector position getbitmapleftbg,
 * calling ReadData(item), ReadDataX or the no-argument ReadData. onTouchEvent moves that position
 * with the finger and snaps it to a day on release. Dragging only starts once onDraw has created
 * lineBitmap.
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

/**
 * Most layout fields and the data list are static, so all instances share them, and the last init
 * or setDataSourceheart call sets them for every chart.
 */
public class Sport_weekView extends View {
    /**
     * Grid line colour, a mostly transparent black.
     */
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Colour of the selected bar, indexed by mytype 0, 1 or 2.
     */
    private static final int[] ponintColor1={
            Color.parseColor("#33BD6E"),//血氧
            Color.parseColor("#FC5B30"),//心率
            Color.parseColor("#307DFC")//hrv
    };
    /**
     * Lighter colours for unselected bars, indexed the same way as ponintColor1.
     */
    private static final int[] ponintColor2={
            Color.parseColor("#D1FBD8"),//血氧
            Color.parseColor("#FED6CB"),//心率
            Color.parseColor("#DAE8FE")//hrv
    };
    private Paint line, textPaint,backtPaint,backimgline,maxCirclePaint;
    /**
     * Application context, stored statically by the two-argument constructor and used by init and
     * onDraw to read resources.
     */
    private static Context context ;
    private Path ShaderPath;
    /**
     * Pixel sizes set in init: lineStart and lineStop bound the grid lines, linecount_height is
     * the gap between lines, and dataheight (four gaps) is the Y of the bar baseline.
     */
    private static Float lineStart, lineStop,linecount_height,dataheight;
    /**
     * Created in onDraw and recycled at the end of that pass, but the reference stays non-null,
     * and ACTION_MOVE only starts a drag when it is non-null.
     */
    Bitmap lineBitmap;
    float lastX=0,lastY=0;
    /**
     * Set during onDraw when some bar lies under the selector; when it stays false, the
     * nearest-index fallback runs instead.
     */
    boolean isbaohan=false;
    /**
     * Becomes true on the first drag and is reset by setDataSourceheart; until then no bar is
     * highlighted, no selector line is drawn and no per-day callback fires.
     */
    boolean ischeck=false;
    /**
     * Holds the same entry objects the caller passed in, so the Y, index and X_DATA values this
     * class writes also show up in the caller's list.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();
    /**
     * Shared listener that the drawing code calls; attach and detach pass it between instances
     * using mylistener.
     */
    public static Xylistener Xylistener = null;
    /**
     * This instance's own listener, kept so attach can restore it and detach can release it.
     */
    private Sport_weekView.Xylistener mylistener;
    private Path linePath;
    /**
     * allX is the width split into seven label slots in onDraw.
     */
    private static Float allX,start,StopX;
    /**
     * Selector X in pixels; 0 means unset, and onDraw then moves it to the last day that has data.
     */
    float getbitmapleftbg;
    /**
     * ReadData(item) reports a highlighted bar, ReadDataX(index) a day under the selector with no
     * bar, and ReadData() a chart with nothing to plot.
     */
    public interface Xylistener {
        void ReadData(DataChartInfo datadaychart);
        void ReadDataX(int index);
        void ReadData();
    }
    int Xsize;
    int Ysize;
    // 动画
    protected ValueAnimator animator;
    /**
     * Goes from 1 down to 0; the bar top is Y + (dataheight - Y) * animationValue, so at 1 a bar
     * is flat on the baseline and at 0 it reaches its full height Y.
     */
    private float animationValue;
    /**
     * True once the grow animation ends; the selector line is drawn only after that.
     */
    protected boolean isAnimationfash = false;
    /**
     * Chart type 0, 1 or 2; it chooses the scale padding, the line image and the bar colours.
     */
    private int mytype;
    private double maxvalue;
    /**
     * Index last reported to ReadDataX; it keeps its old value across draws when no day matches.
     */
    int cout = 0;
    public Sport_weekView(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and calls init, and onDraw depends on the paints
     * and sizes set there.
     */
    public Sport_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Sport_weekView.context = context.getApplicationContext();
        init();
    }
    public Sport_weekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes over the shared listener only when no other instance holds it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Xylistener == null) {
            Xylistener = mylistener;
        }
    }

    /**
     * Clears the shared listener only while it is still this instance's, so a listener set later
     * by another chart is kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == mylistener) {
            Xylistener = null;
        }
    }

    /**
     * Reads all sizes from resources and builds the paints; lineStop is the screen width minus
     * dp_30_5, so the grid follows the screen width, not the view width.
     */
    private void init() {

        lastY = lastX = 0;
        lineStart = context.getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_30_5);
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


        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        backtPaint.setColor(Color.parseColor("#efefef"));

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        // dataheight is four grid gaps, so the fourth grid line drawn in onDraw falls on the bar
        // baseline.
        linecount_height = context.getResources().getDimension(R.dimen.dp_50_5);
        dataheight=linecount_height*4;
        // onDraw places the left edge of label k at allX/7*(k+1) - dp_16.
        allX  =  ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_59_5);
        start = context.getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        StopX=dataheight-dataheight/40*24;

    }

    /**
     * Replaces the shared data, sets the listener, scales each value to a bar-top Y and restarts
     * the grow animation.
     */
    public void setDataSourceheart(List<DataChartInfo> data,double mymax,int type,Sport_weekView.Xylistener xylistenerparam) {
        ischeck=false;
        alldata.clear();
        Xylistener = xylistenerparam;
        mylistener = xylistenerparam;
        maxvalue=mymax;
        mytype=type;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setIndex(i);
            switch (mytype){
                case 0:
                    // Example with dataheight 200 and maxvalue 100 in type 0: a value of 98 gives
                    // 200 - 200/200*98 = 102. A value of 0 gives Y 0, which onDraw skips, so days
                    // with no value draw no bar. Adding padding to the maximum keeps the tallest
                    // bar below the top.
                    data.get(i).setY(data.get(i).getDataer() != 0 ? (float) (dataheight - dataheight / (maxvalue + 100) * data.get(i).getDataer()) : 0f);
                    break;
                case 1:
                    data.get(i).setY(data.get(i).getDataer() != 0 ? (float) (dataheight - dataheight / (maxvalue + 0.05) * data.get(i).getDataer()) : 0f);
                    break;
                case 2:
                    data.get(i).setY(data.get(i).getDataer() != 0 ? (float) (dataheight - dataheight / (maxvalue + 0.60) * data.get(i).getDataer()) : 0f);
                    break;
            }
            data.get(i).setMin(data.get(i).getMin());
            data.get(i).setMax(data.get(i).getMax());
            alldata.add(data.get(i));
        }
        // Resetting to 0 makes the next onDraw put the selector on the last day with data.
        getbitmapleftbg=0;
        startAnimation();
    }

    public void startAnimation() {
        animationValue = 0;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset after the cancel: cancelling a running animator also fires its end callback, which
        // sets this flag to true.
        isAnimationfash = false;
        // Runs from 1 to 0 over 1000 ms, storing each frame's value and redrawing.
        animator = ValueAnimator.ofFloat(1f, 0.0f);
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
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != null) {
                    animator = null;
                }
                isAnimationfash = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
    String [] weekdatas;
    @Override
    public void onDraw(Canvas canvas) {
        // A view with no height yet draws nothing.
        if (getHeight() <= 0 || alldata == null) return;
        //绘制底部bottom_back

        Bitmap mbitmap =  Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bottom_back)));
        // Bottom strip, dp_34 tall and scaled to the screen width; it is decoded and recycled on
        // every draw.
        Bitmap mscalebitmap=Bitmap.createScaledBitmap(mbitmap, ScreenUtils.getScreenWidth(context), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(mscalebitmap, 0, getHeight() - context.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        mbitmap.recycle();
        mscalebitmap.recycle();
        // Four lines at linecount_height times 1 to 4; the last one lies at dataheight.
        for (int i = 0;i<4;i++){
            canvas.drawLine(lineStart, (i+1)*linecount_height, lineStop, (i+1)*linecount_height, line);
        }
        weekdatas=context.getResources().getStringArray(R.array.weekdatas);
        for (int k = 0;k<weekdatas.length;k++){
            // Left edge of label k; the label text sits dp_19_5 below the baseline.
            float startx=allX/7*(k+1)-context.getResources().getDimension(R.dimen.dp_16);
                    canvas.drawText(weekdatas[k],
                            startx
                            ,dataheight+context.getResources().getDimension(R.dimen.dp_19_5)
                            , textPaint);
        }

        // With no usable data, only the grid and labels are drawn, and ReadData() tells the
        // listener that there is nothing to show.
        if (alldata == null || alldata.size() == 0 || !Utils.havavalueer(alldata)) {
            if (Xylistener != null) {
                Xylistener.ReadData();
            }
            return;
        }
        float lie = 0;
        // Loops over the labels and indexes alldata with the same counter, so alldata needs at
        // least as many entries as there are labels. Each X_DATA is the centre of its label.
        for (int size = 0; size < weekdatas.length; size++) {
            float startx=allX/7*(size+1)-context.getResources().getDimension(R.dimen.dp_16);
            alldata.get(size).setX_DATA(startx + textPaint.measureText(weekdatas[size]) / 2 );
            // lie ends up as the X of the last day whose value is not 0.
            if (alldata.get(size).getDataer()!= 0) {
                lie = alldata.get(size).getX_DATA();
                }
        }
        if (getbitmapleftbg ==0) {
            getbitmapleftbg = lie;
        }
        int  img;
        //绘制底部labbel
        switch (mytype){
            case 0:
                img=R.drawable.line_oxy;
                break;
            case 1:
                img=R.drawable.item_heart_line;
                break;
            case 2:
                img=R.drawable.line_hrv;
                break;
            default:
                img=R.drawable.line_oxy;
                break;
        }
        Bitmap Aimg =  Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, img)));
        // Vertical selector line, dp_1 wide and dp_202 tall, drawn from the top of the view.
        lineBitmap= Bitmap.createScaledBitmap(Aimg,context.getResources().getDimensionPixelSize(R.dimen.dp_1),context.getResources().getDimensionPixelSize(R.dimen.dp_202),false);
        for (int nn = 0; nn < alldata.size(); nn++) {
            // Keeps the selector within dp_11_75 of the first and last day centres; the line is
            // drawn only after the animation has ended and the user has dragged.
            if (getbitmapleftbg != 0){
                if (getbitmapleftbg <=  (float)alldata.get(0).getX_DATA()-context.getResources().getDimension(R.dimen.dp_11_75)){
                    getbitmapleftbg=alldata.get(0).getX_DATA()-context.getResources().getDimension(R.dimen.dp_11_75);
                }else if (getbitmapleftbg >= (float)alldata.get(alldata.size()-1).getX_DATA()+context.getResources().getDimension(R.dimen.dp_11_75)){
                    getbitmapleftbg=alldata.get(alldata.size()-1).getX_DATA()+context.getResources().getDimension(R.dimen.dp_11_75);
                }
            }

            if ( isAnimationfash){
                if (ischeck) {
                    canvas.drawBitmap(lineBitmap,getbitmapleftbg,0, backimgline);
                }
            }
        }
        // Only the bitmap is recycled; the field keeps its reference, which ACTION_MOVE checks.
        lineBitmap.recycle();
        //绘制圆点

        isbaohan = false;
        for (int i = 0; i < alldata.size(); i++) {
            if (alldata.get(i).getY() != null) {
                if (alldata.get(i).getY() > 0) {
                    // A bar is selected when the user has dragged and the selector lies within
                    // half a label width of the bar's centre.
                    if (ischeck &&
                            (float) alldata.get(i).getX_DATA() -textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg
                            && getbitmapleftbg <= (float) alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2)
                    {//包含
                        cout = i;
                        if (Xylistener != null&&ischeck) {
                            Xylistener.ReadData(alldata.get(i));
                        }
                        switch (mytype){
                            case 0:
                                maxCirclePaint.setColor(ponintColor1[0]);
                                break;
                            case 1:
                                maxCirclePaint.setColor(ponintColor1[1]);
                                break;
                            case 2:
                                maxCirclePaint.setColor(ponintColor1[2]);
                                break;
                        }
                        // Bar dp_8 wide, centred on X_DATA, with corner radius dp_4, bottom at
                        // dataheight and its top following the animation.
                        canvas.drawRoundRect(new RectF( (float) alldata.get(i).getX_DATA() - context.getResources().getDimension(R.dimen.dp_4)
                                ,(float)  alldata.get(i).getY()+ (dataheight - (float)  alldata.get(i).getY() )  * animationValue
                                , (float)alldata.get(i).getX_DATA() + context.getResources().getDimension(R.dimen.dp_4)
                                , dataheight)
                                ,context.getResources().getDimension(R.dimen.dp_4)
                                ,context.getResources().getDimension(R.dimen.dp_4)
                                ,maxCirclePaint);
                        isbaohan = true;
                    } else {
                        switch (mytype){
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
                        canvas.drawRoundRect(new RectF(
                                (float) alldata.get(i).getX_DATA() - context.getResources().getDimension(R.dimen.dp_4)
                                ,(float) alldata.get(i).getY() + (dataheight - (float)  alldata.get(i).getY() )  * animationValue
                                ,(float) alldata.get(i).getX_DATA() + context.getResources().getDimension(R.dimen.dp_4)
                                , dataheight)
                                ,context.getResources().getDimension(R.dimen.dp_4)
                                ,context.getResources().getDimension(R.dimen.dp_4)
                                ,maxCirclePaint);
                    }
                }
            }
        }
        if (!isbaohan) {
            for (int nn = 0; nn < alldata.size(); nn++) {
                // Uses half the width of "00" as the hit range; if the selector falls between
                // ranges, cout keeps its earlier index.
                if ((float) alldata.get(nn).getX_DATA() - textPaint.measureText("00") / 2 <= getbitmapleftbg
                        && getbitmapleftbg <= (float) alldata.get(nn).getX_DATA() + textPaint.measureText("00") / 2){//包含
                    cout = nn;
                }
            }
            if (Xylistener != null &&ischeck) {
                Xylistener.ReadDataX(cout);
            }
        }
        //绘制循环拉动的
        Bitmap retbitmap =  Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.mipmap.sekbar)));
        Bitmap retscalebitmap=Bitmap.createScaledBitmap(retbitmap, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
        // Thumb is dp_58 wide and shifted left by dp_29, so it is centred on the selector, with
        // its bottom at the view's bottom.
        canvas.drawBitmap(retscalebitmap,  getbitmapleftbg - context.getResources().getDimension(R.dimen.dp_29), getHeight() - context.getResources().getDimension(R.dimen.dp_24) , null);
        retbitmap.recycle();
        retscalebitmap.recycle();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only after an onDraw has got past the data check; otherwise the
                // parent may take the gesture.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The selector follows the finger without snapping; onDraw clamps it to the
                    // day range.
                    getbitmapleftbg = x;
                    ischeck=true;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (alldata == null || alldata.size() == 0 || !Utils.havavalueer(alldata)) {
                    break;
                }
                //用于判断一轮之内进行切换分配去选取哪一个数据

                for (int xx = 0; xx < alldata.size(); xx++) {
                    // Past the last centre plus a full label width, it snaps to the last day.
                    if (x >= (float) alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText(weekdatas[weekdatas.length-1])){
                        getbitmapleftbg = (float) alldata.get(alldata.size()-1).getX_DATA();
                        break;
                    }else if (x <= (float) alldata.get(0).getX_DATA()+textPaint.measureText(weekdatas[0])){
                        getbitmapleftbg = (float) alldata.get(0).getX_DATA();
                        break;
                    } else if ((float) alldata.get(xx).getX_DATA()-textPaint.measureText(weekdatas[xx]) / 2 <= x
                            && x <= (float) alldata.get(xx).getX_DATA() + textPaint.measureText(weekdatas[xx]) / 2){//包含
                        getbitmapleftbg = (float) alldata.get(xx).getX_DATA();
                        break;
                    }else {
                        if ((xx + 1) <= alldata.size() - 1) {//最后一个往上走
                            if ((float) alldata.get(xx).getX_DATA()+textPaint.measureText(weekdatas[xx]) / 2 <= x
                                    && x <= (float) alldata.get(xx+1).getX_DATA()+textPaint.measureText(weekdatas[xx+1])){//包含
                                // In the gap between days xx and xx+1, it picks xx when x - X[xx]
                                // + w[xx]/2 is at most X[xx+1] + w[xx+1]/2 - x, where w is label
                                // width; otherwise it picks xx+1.
                                if (x - (float) alldata.get(xx).getX_DATA()+textPaint.measureText(weekdatas[xx]) / 2 <= (float) alldata.get(xx+1).getX_DATA()+textPaint.measureText(weekdatas[xx+1]) / 2 - x) {
                                    getbitmapleftbg = (float) alldata.get(xx).getX_DATA();
                                    break;
                                } else {
                                    getbitmapleftbg = (float) alldata.get(xx + 1).getX_DATA();
                                    break;
                                }

                            }
                        }
                    }
                }
                // Redraws at the snapped X; if no branch matched, the selector stays at the last
                // drag position.
                invalidate();
                break;
        }

        // Returning true consumes the whole gesture, so MOVE and UP events keep arriving here.
        return true;
    }
    /**
     * Recycles and drops lineBitmap, so drags are ignored until a later onDraw creates it again.
     * It also empties the static list, which clears the data for every instance.
     */
    public void clearView() {
        if(lineBitmap!=null){
            lineBitmap.recycle();
            lineBitmap=null;
        }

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
        alldata.clear();
    }

}
