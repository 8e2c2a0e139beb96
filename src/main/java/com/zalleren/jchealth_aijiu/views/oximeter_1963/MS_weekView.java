/*
 * Draws a weekly bar chart with a draggable vertical selector. setDataSourceheart scales each
 * day's max value into a bar top, stores the items in a static list that every instance shares,
 * and starts a one-second grow animation. onDraw lays out gridlines and weekday labels, centres a
 * bar under each label, highlights the bar whose label span holds the selector, reports it through
 * the static Xylistener, and then draws the selector line and a thumb image. onTouchEvent moves
 * the selector while dragging and snaps it to a label centre on release, and each change ends in a
 * redraw. Only the two-argument constructor calls init, which sets the static layout values that
 * onDraw reads.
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

public class MS_weekView extends View {
    private static final int lineColor = Color.parseColor("#15000000");
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Bar fills for the highlighted day, indexed by value band: 0 for 75 and above, 1 for 51 to
     * 74, 2 for 25 to 50, and 3 for anything lower.
     */
    private static final int[] ponintColor1 = {Color.parseColor("#E12727"), Color.parseColor("#FFB018"),
            Color.parseColor("#0DBED8"), Color.parseColor("#00D62D")};
    /**
     * Lighter fills in the same band order, used for every bar that is not under the selector.
     */
    private static final int[] ponintColor2 = {Color.parseColor("#FF565E"), Color.parseColor("#FFE7B9")
            , Color.parseColor("#B6EBF3"), Color.parseColor("#BFF5CA")};
    /**
     * The layout values are static, so all instances share whatever init computed last;
     * linecount_height is the gap between two gridlines.
     */
    private static Float linecount_height;
    private static Context thiscontext;
    private static Float lineStart, lineStop, dataheight, allX, start, StopX;
    /**
     * Static and final, so one list is shared by all instances; setDataSourceheart refills it and
     * clearView empties it.
     */
    private final static List<DataChartInfo> alldata = new ArrayList<>();
    float lastX = 0;
    float lastY = 0;
    /**
     * Static, so whichever listener was set last receives callbacks from every chart's draws.
     */
    public static Xylistener Xylistener = null;
    private Xylistener ownListener;
    private Path ShaderPath;
    private Path linePath;
    private Paint line, textPaint, backtPaint, maxCirclePaint, backimgline;
    /**
     * Set during a draw when a bar with data lies under the selector; if it stays false, the
     * selected index is reported through ReadDataX instead.
     */
    boolean isbaohan = false;
    /**
     * Becomes true when the grow animation ends, and only then is the selector line drawn.
     */
    protected boolean isAnimationfash = false;
    int Ysize;
    int Xsize;
    String[] weekdatas;

    /**
     * Rebuilt on each draw with data and recycled right after drawing, so its non-null state only
     * shows that such a draw has run; ACTION_MOVE checks this before it lets a drag start.
     */
    Bitmap lineBitmap;
    /**
     * Current x of the selector in view pixels; 0 means not yet placed, so the next draw puts it
     * on the last day with a nonzero max.
     */
    float getbitmapleftbg;
    /**
     * Index of the day under the selector, kept between draws.
     */
    int cout = 0;

    public MS_weekView(Context context) {
        super(context);
    }

    public MS_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public MS_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Gives the shared static listener to this instance while it is attached; on detach it is
        // cleared only if it still belongs to this instance, so another chart's listener is left
        // alone.
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    private void init() {
        lastX = 0;
        lastY = 0;
//      X轴起点
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
//      X轴止点
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
//        画笔颜色
        line.setColor(lineColor);
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
//        画笔颜色
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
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

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_38);
//        画布高度
        dataheight = linecount_height * 5;
//      数据宽度
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);
//      画布起点
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        // Works out to dataheight * 16 / 40; for example, dataheight 400 gives 400 - 10 * 24 =
        // 160.
        StopX = dataheight - (dataheight / 40) * 24;
    }

    public void setDataSourceheart(List<DataChartInfo> data, Xylistener Xylistener) {
        // Clearing first means a new data set fully replaces the old one; the listener passed in
        // also replaces the static one for every instance.
        alldata.clear();
        MS_weekView.Xylistener = Xylistener;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setIndex(i);
//            x轴数据
            data.get(i).setX((float) allX / data.size() * (i + 1));
//            y轴数据
            data.get(i).setTop((float) (data.get(i).getMax() == 0 ? 0 : dataheight - (dataheight / 155) * (data.get(i).getMax() > 155 ? 155 : data.get(i).getMax())));
            data.get(i).setMin(data.get(i).getMin());
            data.get(i).setMax(data.get(i).getMax());
            alldata.add(data.get(i));
        }
        // Resetting to 0 makes the next draw put the selector back on the last day with data.
        getbitmapleftbg = 0;
        startAnimation();
    }

    protected ValueAnimator animator;
    private float animationValue;

    public void startAnimation() {
        // Resets progress and stops any running animation. Android calls onAnimationEnd on a
        // cancelled animator's listener, and that sets isAnimationfash to true, so the flag is set
        // back to false after the cancel.
        animationValue = 0;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimationfash = false;
        // Runs from 1 to 0; onDraw lowers each bar top by the remaining fraction of its height, so
        // the bars grow up from the baseline, and each frame asks for a redraw.
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });

        animator.setDuration(1000);
        animator.start();

        // Added after start, but it still gets the end callback when the second is up.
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

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until layout has given the view a height.
        if (getHeight() > 0) {
            if (alldata != null) {
//               画背景
                Drawable backimg = ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back);
                // The bottom strip is decoded and scaled to screen width by 34dp on every draw,
                // placed on the bottom edge, and both bitmaps are recycled after drawing.
                Bitmap backimgbg = Utils.drawableToBitmap(Objects.requireNonNull(backimg));
                Bitmap newbg1 = Bitmap.createScaledBitmap(backimgbg, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);
                canvas.drawBitmap(newbg1, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
                backimgbg.recycle();
                newbg1.recycle();
//               画线条
                for (int i = 0; i < 5; i++) {
                    canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop, linecount_height * (i + 1), line);
                }
                weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
                for (int i = 0; i < weekdatas.length; i++) {
                    // Label i starts at allX / 7 * (i + 1) minus 16dp; with allX 700 and 16dp
                    // equal to 32 px, the first label starts at 68 px.
                    Float Xdata_yuandian = ((float) allX / 7) * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                    canvas.drawText(weekdatas[i], Xdata_yuandian, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                }
                if (alldata != null && alldata.size() != 0) {
                    if (Utils.havavalue_fortype(alldata)) {
                        float TEXT_XDATAs = 0;
//                    bitmap开始位置
                        for (int i = 0; i < weekdatas.length; i++) {
                            float Xdata_yuandian = ((float) allX / 7) * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
//                            X轴数据
                            alldata.get(i).setX_DATA(Xdata_yuandian + textPaint.measureText(weekdatas[i]) / 2);
                            if (alldata.get(i).getMax() != 0) {
                                // After the loop this holds the centre of the last day with a
                                // nonzero max, which becomes the selector's first position.
                                TEXT_XDATAs = alldata.get(i).getX_DATA();

                            }
                        }
                        if (getbitmapleftbg == 0) {
                            getbitmapleftbg = TEXT_XDATAs;
                        }
                        Drawable line = ContextCompat.getDrawable(thiscontext, (R.drawable.line_oxy));
                        Bitmap bitmap = Utils.drawableToBitmap(Objects.requireNonNull(line));
                        lineBitmap = Bitmap.createScaledBitmap(bitmap, thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_190), false);
                        for (int i = 0; i < alldata.size(); i++) {
                            // Keeps the selector within 11.75dp past the first and last label
                            // centres, so a drag beyond either end stops there.
                            if (getbitmapleftbg != 0) {
                                if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                                    getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                                } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                                    getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                                }
                            }

                            // The selector line only appears once the grow animation has finished.
                            if (isAnimationfash == true) {
                                canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
                            }
                        }
                        lineBitmap.recycle();
                        isbaohan = false;
//                        获取所有横坐标X轴
                        for (int i = 0; i < alldata.size(); i++) {
//                          获取数据状态
                            if (alldata.get(i).getTop() != null) {
                                if (alldata.get(i).getMax() != 0) {
                                    // A bar is selected when the selector lies within its label's
                                    // width, centred on the label centre; its item goes to
                                    // ReadData and it gets the strong colour.
                                    if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                                        cout = i;
                                        if (Xylistener != null) {
                                            Xylistener.ReadData(alldata.get(i));
                                        }
                                        // For example, a max of 60 fails the first test and passes
                                        // the second, so it takes colour index 1.
                                        if (alldata.get(i).getMax() >= 75) {
                                            maxCirclePaint.setColor(ponintColor1[0]);
                                        } else if (alldata.get(i).getMax() < 75 && alldata.get(i).getMax() >= 51) {
                                            maxCirclePaint.setColor(ponintColor1[1]);
                                        } else if (alldata.get(i).getMax() >= 25 && alldata.get(i).getMax() <= 50) {
                                            maxCirclePaint.setColor(ponintColor1[2]);
                                        } else {
                                            maxCirclePaint.setColor(ponintColor1[3]);
                                        }
                                        // The top edge is animated: with top 186, dataheight 310
                                        // and animationValue 0.5, it sits at 186 + 124 * 0.5 =
                                        // 248, which is half the final height; the corners use a
                                        // 4dp radius.
                                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), (alldata.get(i).getTop() + ((dataheight - alldata.get(i).getTop()) * animationValue)), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                                        isbaohan = true;
                                    } else {
                                        if (alldata.get(i).getMax() >= 75) {
                                            maxCirclePaint.setColor(ponintColor2[0]);
                                        } else if (alldata.get(i).getMax() < 75 && alldata.get(i).getMax() >= 51) {
                                            maxCirclePaint.setColor(ponintColor2[1]);
                                        } else if (alldata.get(i).getMax() >= 25 && alldata.get(i).getMax() <= 50) {
                                            maxCirclePaint.setColor(ponintColor2[2]);
                                        } else {
                                            maxCirclePaint.setColor(ponintColor2[3]);
                                        }
                                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), (alldata.get(i).getTop() + ((dataheight - alldata.get(i).getTop()) * animationValue)), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                                    }
                                }
                            }
                        }
                        // When no bar with data is under the selector, the last day whose label
                        // span holds it is reported by index; if no span holds it, cout keeps its
                        // earlier value.
                        if (isbaohan == false) {
                            for (int i = 0; i < alldata.size(); i++) {
                                if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= getbitmapleftbg && getbitmapleftbg <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                                    cout = i;
                                }
                            }
                            if (Xylistener != null) {
                                Xylistener.ReadDataX(cout);
                            }
                        }
                        Drawable picture = ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar);
                        Bitmap bpicture = Utils.drawableToBitmap(Objects.requireNonNull(picture));
                        Bitmap newpicture = Bitmap.createScaledBitmap(bpicture, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
                        // The thumb is 58dp wide and shifted left by 29dp, which centres it on the
                        // selector at the bottom of the view.
                        canvas.drawBitmap(newpicture, (getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29)), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
                        bpicture.recycle();
                        newpicture.recycle();
                    } else {
                        // When that check fails, the listener is told there is nothing to show.
                        if (Xylistener != null) {
                            Xylistener.ReadData();
                        }
                    }
                } else {
                    if (Xylistener != null) {
                        Xylistener.ReadData();
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cast to int drops the fraction, so touch positions are whole pixels.
        float touchX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            // On release the selector snaps to a label centre instead of staying where the finger
            // left it.
            case MotionEvent.ACTION_UP:
                if (alldata != null && alldata.size() != 0) {
                    if (Utils.havavalue_fortype(alldata)) {
                        for (int i = 0; i < alldata.size(); i++) {
                            // A touch past the last centre plus a full label width goes to the
                            // last centre; a touch before the first centre plus a full label width
                            // goes to the first centre.
                            if (touchX >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(weekdatas[weekdatas.length - 1])) {
                                getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                                break;
                            } else if (touchX <= alldata.get(0).getX_DATA() + textPaint.measureText(weekdatas[0])) {
                                getbitmapleftbg = alldata.get(0).getX_DATA();
                                break;
                            } else {
                                // A touch inside a label's span snaps to that label's centre.
                                if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= touchX && touchX <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                                    getbitmapleftbg = alldata.get(i).getX_DATA();
                                    break;
                                } else {
                                    // The last item has no right neighbour, so the gap check is
                                    // skipped for it.
                                    if ((i + 1) > alldata.size() - 1) {
                                        continue;
                                    }
                                    // Between this label's right edge and the next label's centre
                                    // plus its full width, the selector moves to whichever centre
                                    // the comparison below finds nearer.
                                    if (alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < touchX && touchX < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[(i + 1)])) {
                                        if (touchX - alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) - touchX) {
                                            getbitmapleftbg = alldata.get(i).getX_DATA();
                                        } else {
                                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        invalidate();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the selector only after a draw with data has run and before
                // clearView; the parent is asked not to intercept, so this view keeps getting the
                // moves.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = touchX;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Returning true for every action, DOWN included, keeps the later MOVE and UP events
        // coming to this view.
        return true;
    }

    /**
     * ReadData() means there is no data to show, ReadData(item) passes the selected day that has
     * data, and ReadDataX passes the index under the selector when no bar with data is there.
     */
    public interface Xylistener {
        //   没有数据的时候
        void ReadData();

        //   数据 X Y
        void ReadData(DataChartInfo dataChartInfo);

        //   X
        void ReadDataX(int x);
    }

    /**
     * Recycling and nulling lineBitmap turns dragging off until the next draw with data, and
     * clearing the shared list empties the chart for every instance.
     */
    public void clearView() {
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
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
