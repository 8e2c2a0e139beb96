/*
 * Draws a week of heart-rate ranges as a chart: five labelled grid lines, one column per weekday
 * label, a bar or dot per day, and a draggable cursor made of a vertical line bitmap with a slider
 * bitmap at the bottom. setDataSourceheart turns each day's readings into pixel positions, stores
 * them in the static alldata list and starts a one-second animation that grows the bars. Each
 * onDraw recomputes the column centres, places the cursor, paints the days and reports through the
 * static Xylistener which day the cursor covers. onTouchEvent moves the cursor while dragging and
 * snaps it to the nearest column centre on release. alldata, the listener and the size fields are
 * static, so all instances share them.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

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

public class Heart_mian_weekView extends View {

    private Context thiscontext;
    private Paint line;
    private Paint textPaint;
    private Paint backtPaint;
    private Paint maxCirclePaint;
    private Paint minCirclePaint;
    private Paint lineCirclePaint;

    private Path ShaderPath;
    private Path linePath;
    private Paint backimgline;
    int Xsize;
    int Ysize;
    /**
     * Same red as minColor at alpha 0x40; used for days the cursor is not on.
     */
    private static final int ponintColor = Color.parseColor("#40FC3053");
    private static final int minColor = Color.parseColor("#FC3053");

    private static final int lineColor = android.graphics.Color.parseColor("#15000000");// 分割线
    private static final int textColor = android.graphics.Color.parseColor("#666666");// 文字
    /**
     * Labels run top to bottom; label i sits just above grid line i + 1, so "150" marks the first
     * line and "30" the fifth.
     */
    private static final String[] lineYdata = {"150", "120", "90", "60", "30"}; // 纵坐标数据
    /**
     * Static, so each instance's init() rewrites these for every instance; they depend only on
     * resources and screen width.
     */
    private static Float dataheight;
    private static Float start;
    private static Float linecount_height;  //心率线条间距
    private static Float lineStart; // 起始位置
    private static Float lineStop; // 结束位置
    private static Float allX; //x轴 所有长度
    float lastX = 0;
    float lastY = 0;
    float top = 0;
    /**
     * Shared by all instances: loading data into one view replaces what every view draws, and
     * clearView empties it for all of them.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();
    private float animationValue; // 动画初始值
    protected ValueAnimator animator; // 动画
    /**
     * Single listener slot for all instances; onAttachedToWindow and onDetachedFromWindow hand it
     * between views.
     */
    public static Xylistener Xylistener = null;
    private Xylistener ownListener;
    String[] weekdatas;

    /**
     * ReadData(info) reports the day under the cursor when that day has a max above 0, ReadData()
     * reports that there is nothing to show, and ReadDataX reports the index under the cursor
     * otherwise.
     */
    public interface Xylistener {
        void ReadData(DataChartInfo info);

        void ReadData();

        void ReadDataX(int cout);
    }


    public Heart_mian_weekView(Context context) {
        super(context);
        this.thiscontext = context;
        init();
    }

    public Heart_mian_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor runs init(), so the paints and sizes exist before onDraw.
        this.thiscontext = context;
        init();
    }

    public Heart_mian_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.thiscontext = context;
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The last view attached with a listener of its own takes the shared slot.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only clears the slot if it still holds this view's listener, so detaching one view does
        // not silence another.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Grid lines run from dp_29 to dp_30_5 short of the right edge, measured against the
        // screen width rather than the view width.
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);

        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        // 初始化分割线
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);

        // 文字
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
        // 未选中方块画笔
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(ponintColor);
        backimgline= new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);
        // 选中方块画笔
        minCirclePaint = new Paint();
        minCirclePaint.setDither(true);
        minCirclePaint.setAntiAlias(true);
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(minColor);

        //线条中间小点
        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));

        //求出心率最大为150 对应像素表示
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        // Five line spacings: the "30" line sits at 5 × spacing, which is also the bottom of the
        // plotted range.
        dataheight = linecount_height * 5;
        // Width divided into seven equal columns for the weekday labels in onDraw.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);

        top = (dataheight - linecount_height) / 2 + linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_70);

        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout = 0;

    }

    /**
     * Index of the day the cursor last landed on; kept when the cursor sits between labels.
     */
    int cout = 0;

    //设置数据并计算坐标
    public void setDataSourceheart(List<DataChartInfo> list, Xylistener listener) {
        alldata.clear();
        Xylistener = listener;
        ownListener = listener;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);                   //对应下标
            // Maps a value to y as dataheight − (dataheight / 150) × (value − 30); with spacing L,
            // 150 gives L (first line), 90 gives 3L and 30 gives 5L. A value of 0 maps to y 0.
            list.get(i).setY(list.get(i).getData() == 0 ? 0 : (dataheight - (dataheight / 150f) * (list.get(i).getData() - 30)));       //对应线条
            list.get(i).setX(allX / (float) list.size() * (i + 1));
            // Max and min both 30 give max − min = 0, so onDraw draws a dot at top + dp_3 and only
            // top matters here.
            if (list.get(i).getMax() == 30 && list.get(i).getMin() == 30) {
                list.get(i).setTop(dataheight - thiscontext.getResources().getDimension(R.dimen.dp_6));
                list.get(i).setBottom(30f);
            } else {
                // Values at or above 150 pin the top to y 0, the top edge of the view.
                if (list.get(i).getMax() >= 150) {
                    list.get(i).setTop(0f);
                } else {
                    list.get(i).setTop(list.get(i).getMax() == 0 ? 0 : (float) (dataheight - (dataheight / 150f) * (list.get(i).getMax() - 30)));
                }
                // Values at or below 30 pin the bottom to the "30" line.
                if (list.get(i).getMin() <= 30) {
                    list.get(i).setBottom(dataheight);
                } else {
                    list.get(i).setBottom(list.get(i).getMin() == 0 ? 0 : (float) (dataheight - (dataheight / 150f) * (list.get(i).getMin() - 30)));
                }
            }
            list.get(i).setMin(list.get(i).getMin());
            list.get(i).setMax(list.get(i).getMax());
            alldata.add(list.get(i));
        }
        // Zero tells onDraw to place the cursor afresh on the last day with data.
        getbitmapleftbg = 0;
        startAnimation();
    }

    /**
     * Becomes true when the grow animation ends; the cursor line is drawn only after that.
     */
    boolean isAnimationfash = false;


    public void startAnimation() {
        animationValue = 0;
        // Cancelling a running animator fires its listener's onAnimationEnd, which sets
        // isAnimationfash true, so the flag is reset only after the cancel.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;

        animator = ValueAnimator.ofFloat(0, 1);
        // Each frame stores the 0→1 fraction that onDraw multiplies into bar tops and bottoms,
        // then redraws.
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

    /**
     * Set during onDraw when the cursor lies on a day whose max is above 0.
     */
    boolean isbaohan = false;

    Bitmap lineBitmap;
    /**
     * Cursor x in pixels; 0 means it has not been placed yet.
     */
    float getbitmapleftbg;

    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() <= 0) return;

        if (alldata == null) return;
        // The bottom strip bitmap is decoded, scaled to screen width × dp_34 and recycled on every
        // frame.
        Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        Bitmap btbitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(btbitmap, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        bitmap.recycle();
        btbitmap.recycle();
        for (int i = 0; i < lineYdata.length; i++) {                                        //Y 轴方向 文字
            canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }

        for (int i = 0; i < lineYdata.length; i++) {                                        //Y 轴方向 线条
            canvas.drawLine(lineStart, (i + 1) * linecount_height, lineStop, (i + 1) * linecount_height, line);
        }

        //绘制X 坐标
        weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
        for (int i = 0; i < weekdatas.length; i++) {
            canvas.drawText(weekdatas[i], allX / 7f * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
        }

        // For an empty list, or when Utils.havavalue returns false, the listener gets ReadData()
        // on every redraw and nothing else is drawn.
        if (alldata == null || alldata.size() == 0 || !Utils.havavalue(alldata)) {
            if (Xylistener != null) {
                Xylistener.ReadData();
            }
            return;
        }

        // Labels are left-aligned, so adding half the label width gives each weekday column's
        // centre; alldata needs at least as many entries as weekdatas.
        for (int i = 0; i < weekdatas.length; i++) {
            alldata.get(i).setX_DATA(allX / 7f * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16) + textPaint.measureText(weekdatas[i]) / 2);
        }

        // 默认定位到最后一个有数据的日期
        float btX = 0;
        // Picks the last day whose data is non-zero; if none has data, btX stays 0 and the cursor
        // stays unplaced.
        for (int i = 0; i < weekdatas.length; i++) {
            if (alldata.get(i).getData()!=0){
                btX=alldata.get(i).getX_DATA();
            }

        }
        if (getbitmapleftbg == 0) {
            getbitmapleftbg = btX;
        }

        // Created each frame and recycled below; onTouchEvent only tests whether the field is
        // null, which tells it that data has been drawn.
        lineBitmap= Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_heart))), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_150), false);

        for (int i = 0; i < alldata.size(); i++) {
            // Keeps the cursor within dp_11_75 outside the first and last column centres;
            // repeating the clamp per item leaves the same value.
            if (getbitmapleftbg != 0) {
                if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                    getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                }
            }
            if (isAnimationfash) {
                canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
            }
        }

        lineBitmap.recycle();

        isbaohan = false;
        // Reads weekdatas[i] by data index, so together with the loop above alldata must have
        // exactly as many entries as weekdatas.
        for (int i = 0; i < alldata.size(); i++) {                        //设置方块样式
            if (alldata.get(i).getMax() > 0) {
                // The cursor selects a day when it falls within half that day's label width of the
                // column centre.
                if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 ) {
                    cout = i;
                    if (Xylistener != null) {
                        // Fires on every redraw while the day is selected, including each
                        // animation frame, not only when the selection changes.
                        Xylistener.ReadData(alldata.get(i));
                    }
                    // A range of 2 or less is drawn as a fixed dot of radius dp_3 just under the
                    // top, which the animation does not scale.
                    if (0 != alldata.get(i).getMax() && alldata.get(i).getMax() - alldata.get(i).getMin() <= 2) {
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                    } else {
                        // Both ends are multiplied by the animation fraction, so the bar grows
                        // down from y 0 to its final span.
                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getTop()*animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getBottom()*animationValue),
                                thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                    }
                    isbaohan = true;
                } else {
                    if (0 != alldata.get(i).getMax() && alldata.get(i).getMax() - alldata.get(i).getMin() <= 2) {
                        canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    } else {
                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3),alldata.get(i).getTop()*animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3),alldata.get(i).getBottom()*animationValue),
                                thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    }
                }
            }
        }


        // The cursor is not on a day with a max above 0, so the index under it is reported
        // instead; if no label span contains it, the previous cout is sent.
        if (!isbaohan) {
            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                    cout = i;
                }
            }
            if (Xylistener != null) {
                Xylistener.ReadDataX(cout);
            }
        }

        Bitmap sekbar = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
        Bitmap sik = Bitmap.createScaledBitmap(sekbar, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
        // Offsetting by dp_29, half the dp_58 slider width, centres the slider on the cursor at
        // the bottom of the view.
        canvas.drawBitmap(sik, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
        sekbar.recycle();
        sik.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //左右是否滑动
                if (lineBitmap == null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时吸附到最近的日期
                if (alldata == null || alldata.size() == 0) return true;
                if (!Utils.havavalue(alldata)) return true;
                for (int i = 0; i < alldata.size(); i++) {
                    // The first two tests do not depend on i, so they decide on the first pass;
                    // the outer bounds use the full label width, the per-day test half of it.
                    if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(weekdatas[weekdatas.length - 1])) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                        break;
                    } else if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(weekdatas[0])) {
                        getbitmapleftbg = alldata.get(0).getX_DATA();
                        break;
                    } else if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= x && x <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                        getbitmapleftbg = alldata.get(i).getX_DATA();
                        break;
                    } else if (i + 1 <= alldata.size() - 1) {
                        if (alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < x && x < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i + 1])) {
                            // Both sides add the same half width, so this compares x − centre(i)
                            // with centre(i + 1) − x; with centres 100 and 160 and x 125, 25 < 35
                            // picks day i.
                            if (x - alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 - x) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                            } else {
                                getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                            }
                            break;
                        }
                    }
                }
                // If no case matched, the cursor stays at the finger's x; the redraw then clamps
                // it and reports the selection.
                invalidate();
                return true;
        }

        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    // 清除背景
    public void clearView() {
        // Nulling the bitmap makes later drags go back to the parent until the chart draws data
        // again.
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        line.setShader(null);
        textPaint.setShader(null);
        backimgline.setShader(null);
        maxCirclePaint.setShader(null);
        minCirclePaint.setShader(null);
        lineCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        // Empties the list shared by all instances; their next redraw reports ReadData() and draws
        // only the grid.
        alldata.clear();
    }
}
