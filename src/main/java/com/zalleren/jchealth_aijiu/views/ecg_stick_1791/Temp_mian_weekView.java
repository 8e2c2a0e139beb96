/*
 * Draws a weekly temperature range chart: six labelled grid lines, one column per weekday, and a
 * draggable cursor that picks a day. setDataSourceheart maps each entry's average, max and min to
 * pixel heights, stores the entries in a static list and starts a one-second grow animation;
 * onDraw then places each entry under its weekday label, draws dots or rounded bars, and reports
 * the day under the cursor to the static Xylistener. onTouchEvent moves the cursor while dragging
 * and snaps it to the nearest day on release. The context, geometry, data list and listener are
 * all static, so every instance shares them and the most recent init wins.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Temp_mian_weekView extends View {

    /**
     * Application context set by the two-argument constructor and read by init, onDraw and
     * setDataSourceheart for resources and screen width.
     */
    private static Context thiscontext;
    // 数据点的颜色
    private final static int ponintColor = Color.parseColor("#40FF5D07");
    private final static int minColor = Color.parseColor("#FF5D07");
    // 横线颜色
    private final static int lineColor = Color.parseColor("#15000000");
    private final static int textColor = Color.parseColor("#666666");

    private static Float start;// 开始
    /**
     * y轴坐标
     */
    private final static String[] lineYdata = {"42", "40", "38", "36", "34", "32"};

    private Paint line;// 画线
    private static Float lineStart;// 左边横线开始位置
    private static Float lineStop;// 右边横线结束位置
    private Paint textPaint;// 文字画笔
    int Ysize;
    int Xsize;

    /**
     * Static, so one listener serves every instance; it gets the highlighted entry, the cursor
     * index when no entry is highlighted, or the no-argument call when there is no data.
     */
    public static Xylistener Xylistener = null;
    /**
     * 每格高度
     */
    private static Float linecount_height;
    /**
     * Horizontal span, screen width minus dp_59_5, split into equal steps for the weekday labels
     * and the entry x values.
     */
    private static Float allX;
    /**
     * 总高度
     */
    private static Float dataheight;

    private Paint backtPaint;//底部
    private Paint maxCirclePaint;
    private Paint backimgline;
    private Paint minCirclePaint;

    private Paint lineCirclePaint;

    private Path ShaderPath;
    private Path linePath;
    /**
     * 所有数据
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();
    /**
     * Set only to zero in init; the touch code works from the event's own coordinates.
     */
    float lastX = 0;
    float lastY = 0;
    float top = 0;

    /**
     * Set during onDraw when some entry with data lies under the cursor; if it stays false, the
     * cursor is reported by index instead.
     */
    boolean isbaohan = false;

    /**
     * Stays false while the grow animation runs and is set true at its end, and the cursor line is
     * drawn only while it is true.
     */
    boolean isAnimationfash = false;

    /**
     * 第几次数据
     */
    int cout = 0;
    /**
     * Cursor x position in pixels; zero means unset, in which case onDraw places it on the last
     * day that has data.
     */
    float getbitmapleftbg;//线
    /**
     * 周
     */
    String[] weekdatas;
    Bitmap lineBitmap;
    /**
     * Keeps the static listener while the view is detached, so it can be restored when the view is
     * attached again.
     */
    private Xylistener detachedListener;

    public Temp_mian_weekView(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets thiscontext and runs init, and the paints and geometry that
     * onDraw needs come from init.
     */
    public Temp_mian_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public Temp_mian_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        lastX = 0;
        lastY = 0;
        // The left margin matches start, and the right end stops dp_30_5 short of the full screen
        // width instead of the view width.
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
        // 防抖动
        textPaint.setDither(true);
        // 消除锯齿
        textPaint.setAntiAlias(true);
        // 起始位置（靠左）
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
        backtPaint = new Paint();
        backtPaint.setDither(true);
        backtPaint.setAntiAlias(true);
        backtPaint.setStyle(Paint.Style.FILL);
        // 设置画笔的颜色
        backtPaint.setColor(Color.parseColor("#efefef"));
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
        minCirclePaint.setColor(minColor);

        lineCirclePaint = new Paint();
        lineCirclePaint.setDither(true);
        lineCirclePaint.setAntiAlias(true);
        lineCirclePaint.setStyle(Paint.Style.FILL);
        lineCirclePaint.setColor(ponintColor);
        lineCirclePaint.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        // Each grid row is dp_30 tall, and the six rows make dataheight, which is the y of the
        // bottom line, the one labelled 32.
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        //底部
        dataheight = linecount_height * 6;
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);
        top = (dataheight - linecount_height) / 2 + linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_70);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        //清空数据
        cout = 0;
    }


    public static void setXylistener(Xylistener xylistener) {
        Xylistener = xylistener;
    }

    /**
     * 设置数据
     */
    public void setDataSourceheart(List<DataChartInfo> mfloats) {// 根据数据的个数动态的计算data中的x值，波形自适应宽度
        // Clears the shared list first, so entries from a previous call never mix with the new
        // ones.
        alldata.clear();
        for (int i = 0; i < mfloats.size(); i++) {
            mfloats.get(i).setIndex(i);
            // Maps the value into six rows covering 32 to 42, so one degree is dataheight/12, half
            // a row. For example, 37 gives dataheight·7/12, which is 3.5 rows, halfway between the
            // 38 and 36 lines. A value of 0 means no reading and becomes y 0.
            mfloats.get(i).setY(((mfloats.get(i).getData() == 0) ? 0 : dataheight - dataheight / 12 * (mfloats.get(i).getData() - 32)));
            // Spreads the entries evenly across allX. With 7 entries, entry i gets x =
            // allX/7·(i+1), so the last one sits at allX.
            mfloats.get(i).setX(((allX / mfloats.size()) * (i + 1)));

            // When max and min are both exactly 32, top is set dp_6 above the bottom line so the
            // marker still shows, and bottom is set to the raw value 32.
            if (mfloats.get(i).getMax() == 32 && mfloats.get(i).getMin() == 32) {
                mfloats.get(i).setTop(dataheight - thiscontext.getResources().getDimension(R.dimen.dp_6));
                mfloats.get(i).setBottom((float) 32);
            } else {
                mfloats.get(i).setTop(((mfloats.get(i).getMax() == 0) ? 0 : (float) (dataheight - dataheight / 12 * (mfloats.get(i).getMax() - 32))));
                mfloats.get(i).setBottom(((mfloats.get(i).getMin() == 0) ? 0 : (float) (dataheight - dataheight / 12 * (mfloats.get(i).getMin() - 32))));
            }
            mfloats.get(i).setMin(mfloats.get(i).getMin());
            mfloats.get(i).setMax(mfloats.get(i).getMax());
            alldata.add(mfloats.get(i));
        }
        // Resets the cursor so the next onDraw places it on the latest day with data.
        getbitmapleftbg = 0;
        // The animation runs only when Utils.havavalue accepts the list; otherwise a single redraw
        // shows the empty chart.
        if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {
            startAnimation();
        } else {
            invalidate();
        }
    }


    protected ValueAnimator animator;

    private float animationValue;//动画进度

    public void startAnimation() {
        animationValue = 0.0f;
        // Cancelling fires the old animator's end callback, which sets isAnimationfash. Resetting
        // the flag on the next line, after the cancel, keeps the cursor hidden for the new run.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        //动画未结束，不画竖线
        isAnimationfash = false;
        // animationValue goes from 0 to 1 over 1000 ms and each frame redraws. Bar ends are
        // multiplied by it, so bars grow down from the top edge into place.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(animation -> {
            animationValue = (Float) animation.getAnimatedValue();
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
                // The animation has finished, so from now on onDraw draws the cursor line.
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

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything below needs a laid-out height, because the bottom strip and the slider thumb
        // are placed from getHeight.
        if (getHeight() > 0 && alldata != null) {
            //底部蓝色
            Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
            canvas.drawBitmap(bitmap1, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
            bitmap.recycle();
            bitmap1.recycle();
            // 画y轴字
            for (int i = 0; i < lineYdata.length; i++) {
                // A stored preference chooses the label text: the Celsius value as written, or its
                // Fahrenheit equivalent from Utils.centigrade2FahrenheitToint.
                String text = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ? lineYdata[i] : (Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0) + "");
                // Subtracting the measured width right-aligns each label at lineStop, and
                // subtracting dp_7 puts its baseline just above its grid line.
                canvas.drawText(text, lineStop - (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ? textPaint.measureText(lineYdata[i]) : textPaint.measureText(Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0) + "")), ((i + 1) * linecount_height) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
            }
            // 画平行线 共6条
            for (int i = 0; i < lineYdata.length; i++)
                canvas.drawLine(lineStart, ((i + 1) * linecount_height), lineStop, ((i + 1) * linecount_height), line);
            // Each weekday label starts dp_16 left of the step point allX/7·(i+1), and its
            // baseline sits dp_19_5 below the bottom line.
            weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
            for (int i = 0; i < weekdatas.length; i++) {
                canvas.drawText(weekdatas[i], ((allX / 7) * (i + 1)) - thiscontext.getResources().getDimension(R.dimen.dp_16), dataheight + (thiscontext.getResources().getDimension(R.dimen.dp_19_5)), textPaint);
            }
            // The loop below reads alldata by label position, so the list must hold at least as
            // many entries as there are weekday labels.
            if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {
                float getbitmapleftbg1 = 0;
                // X_DATA, the centre of each weekday label, is the x used for drawing and hit
                // testing. The setX value from setDataSourceheart is not used here.
                // getbitmapleftbg1 ends as the centre of the last day with nonzero data.
                for (int j = 0; j < weekdatas.length; j++) {
                    float labelX = ((allX / 7) * (j + 1)) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                    alldata.get(j).setX_DATA(labelX + (textPaint.measureText(weekdatas[j])) / 2);
                    if (alldata.get(j).getData() != 0) {
                        getbitmapleftbg1 = alldata.get(j).getX_DATA();
                    }
                }
                if (getbitmapleftbg == 0) {
                    getbitmapleftbg = getbitmapleftbg1;
                }
                /*******************划线******************/
                lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_temp))),
                        thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
                for (int i = 0; i < alldata.size(); i++) {
                    //线的位置
                    if (getbitmapleftbg != 0) {
                        // Clamps the cursor to the range from dp_11_75 before the first label
                        // centre to dp_11_75 after the last one, so dragging cannot take it off
                        // the chart.
                        if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                            getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                        } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                        }
                    }
                    if (isAnimationfash) {
                        canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0.0f, backimgline);
                    }
                }
                lineBitmap.recycle();
                /*******************划线******************/
                isbaohan = false;
                // Only entries with a positive top are drawn. The entry whose label span, its
                // centre plus or minus half the label width, contains the cursor gets
                // minCirclePaint and is sent to the listener. All the others get maxCirclePaint.
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).getTop() > 0) {
                        if ((alldata.get(i).getX_DATA() - (textPaint.measureText(weekdatas[i])) / 2) <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + (textPaint.measureText(weekdatas[i])) / 2)) {
                            cout = i;
                            if (Xylistener != null) {
                                Xylistener.ReadData(alldata.get(i));
                            }
                            // A range of one degree or less becomes a dp_3 dot just below top. A
                            // wider range becomes a dp_8-wide rounded bar from top to bottom,
                            // scaled by animationValue.
                            if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                                canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                            } else {
                                canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop() * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom() * animationValue), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), minCirclePaint);
                            }
                            isbaohan = true;
                        } else {
                            if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                                canvas.drawCircle(alldata.get(i).getX_DATA(), alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                            } else {
                                canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop() * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom() * animationValue), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                            }

                        }
                    }
                }

                // No day with data is under the cursor, so the listener gets the index of the
                // label under the cursor. If no label matches, it gets the index from the previous
                // frame.
                if (!isbaohan) {
                    for (int i = 0; i < alldata.size(); i++) {
                        if ((alldata.get(i).getX_DATA() - (textPaint.measureText(weekdatas[i])) / 2) <= getbitmapleftbg && getbitmapleftbg <= (alldata.get(i).getX_DATA() + (textPaint.measureText(weekdatas[i])) / 2)) {
                            cout = i;
                        }
                    }
                    if (Xylistener != null) {
                        Xylistener.ReadDataX(cout);
                    }
                }
                Bitmap bitmap2 = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                // The thumb is dp_58 wide, so shifting it left by dp_29 centres it on the cursor,
                // and it sits on the bottom edge of the view.
                canvas.drawBitmap(bitmap3, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                bitmap2.recycle();
                bitmap3.recycle();
            } else {
                Log.e("snnsnsnsnsn", "*******************");
                // With no usable data, the no-argument callback tells the listener there is
                // nothing to show.
                if (Xylistener != null) {
                    Xylistener.ReadData();
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // lineBitmap exists only after a frame with data has been drawn. Until then,
                // dragging is left to the parent, so a scrolling container still gets the gesture.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the cursor snaps to a label centre. Beyond the last label centre plus
                // its full width it goes to the last day, and left of the first centre plus its
                // full width it goes to the first day.
                if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {
                    for (int i = 0; i < alldata.size(); i++) {
                        if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(weekdatas[weekdatas.length - 1])) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(weekdatas[0])) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else {
                            // A release inside a label's span, its centre plus or minus half the
                            // label width, snaps to that label's centre.
                            if ((alldata.get(i).getX_DATA() - (textPaint.measureText(weekdatas[i])) / 2) <= x && x <= alldata.get(i).getX_DATA() + (textPaint.measureText(weekdatas[i])) / 2) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                                break;
                            } else {
                                if ((i + 1) <= alldata.size() - 1) {
                                    if ((alldata.get(i).getX_DATA() + (textPaint.measureText(weekdatas[i])) / 2) < x && x < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i + 1]))) {
                                        // The half-width terms on both sides cancel, so this picks
                                        // the nearer centre. With centres at 100 and 200 and x =
                                        // 140, 40 < 60 and the cursor snaps to 100.
                                        if (x - alldata.get(i).getX_DATA() + (textPaint.measureText(weekdatas[i])) / 2 < (alldata.get(i + 1).getX_DATA() + (textPaint.measureText(weekdatas[i])) / 2) - x) {
                                            getbitmapleftbg = alldata.get(i).getX_DATA();
                                            break;
                                        } else {
                                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                    invalidate();
                    return true;
                }
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * xy
     */
    public interface Xylistener {
        /**
         * Gets the entry under the cursor, once per frame while it stays highlighted.
         */
        void ReadData(DataChartInfo info);

        /**
         * Called on frames drawn without usable data.
         */
        void ReadData();

        /**
         * Gets the cursor's label index when no day with data is under it.
         */
        void ReadDataX(int i);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the stashed listener only if no other listener was set while the view was
        // detached.
        if (Xylistener == null && detachedListener != null) {
            Xylistener = detachedListener;
        }
        detachedListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Moves the static listener into this instance while the view is off screen, so draws from
        // other instances do not call it.
        if (Xylistener != null) {
            detachedListener = Xylistener;
            Xylistener = null;
        }
    }

    /**
     * Releases the cursor bitmap and shader references and empties the shared data list. Because
     * the list is static, this also empties the chart for every other instance.
     */
    public void clearView() {
        //清理图片bitmap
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
        // After this, onDraw treats the chart as having no data until setDataSourceheart is called
        // again.
        alldata.clear();
    }
}
