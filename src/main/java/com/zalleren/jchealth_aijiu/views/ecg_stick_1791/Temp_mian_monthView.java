/*
 * Draws a fixed-scale chart with one column per DataChartInfo. The y axis is labelled 42 down to
 * 32 over six grid lines, each entry appears as a dot or a rounded bar, and a draggable vertical
 * cursor with a thumb image sits along the bottom. setDataSourceheart turns each entry's data, max
 * and min into pixel positions, then starts a one-second grow animation or a plain redraw. onDraw
 * lays out the axes, works out which entry is under the cursor, highlights it and reports it
 * through the Xylistener. Touch drags move the cursor and a release snaps it onto an entry. The
 * data list, geometry, context and listener are static, so every instance shares them. The
 * inflation constructor must run before setDataSourceheart or onDraw, because only it fills that
 * geometry.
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
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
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

/**
 * A custom view with a single shared data set; a second instance overwrites the first one's data
 * and geometry.
 */
public class Temp_mian_monthView extends View {
    /**
     * Application context saved by the inflation constructor and used for every resource and
     * screen-size lookup.
     */
    private static Context thiscontext;

    private static final int ponintColor = Color.parseColor("#40FF5D07");
    private static final int minColor = Color.parseColor("#FF5D07");
    private static final int lineColor = Color.parseColor("#15000000");// 边框颜色
    private static final int textColor = Color.parseColor("#666666");// 文字颜色
    private Paint line, textPaint, backtPaint, backimgline, maxCirclePaint, lineCirclePaint, minCirclePaint;
    /**
     * Left and right x ends of the horizontal grid lines; y-axis labels are right-aligned against
     * lineStop.
     */
    private static Float lineStart, lineStop;// 图纵轴左右x坐标点

    int Ysize;// 纵轴文字字体大小
    int Xsize;// 横轴文字字体大小

    private static final String[] lineYdata = {"42", "40", "38", "36", "34", "32"};
    /**
     * Static and shared across instances; setDataSourceheart refills it and clearView empties it.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();
    // y轴上的间距
    private static Float linecount_height; // 图的线条纵向间隔
    /**
     * Equals six grid spacings, so it is the y of the bottom grid line, labelled 32.
     */
    private static Float dataheight; // 图的数据纵向间隔
    /**
     * Usable width for columns: with n entries, each step is allX / n pixels.
     */
    private static Float allX;
    /**
     * Left offset added to every column x in onDraw.
     */
    private static Float start;
    protected ValueAnimator animator;
    /**
     * Runs from 0 to 1 during the animation and scales bar top and bottom; it stays 0 if no
     * animation has run.
     */
    private float animationValue;
    /**
     * Static listener shared by all instances; onDraw reports to whichever listener is stored
     * here.
     */
    public static Xylistener Xylistener = null;
    /**
     * This view's own listener, kept so it can be put back into the static slot on attach.
     */
    private Xylistener ownListener;
    /**
     * Set on the first draw that has data and never cleared except by clearView; onTouchEvent uses
     * its non-null state to decide whether to claim drag gestures.
     */
    Bitmap lineBitmap;
    /**
     * Cursor x position in pixels; 0 means unset, and the next draw that has data places it at the
     * last entry with a value.
     */
    float getbitmapleftbg;

    public Temp_mian_monthView(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and runs init; the paints and geometry used by
     * onDraw come from here.
     */
    public Temp_mian_monthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context.getApplicationContext();
        init();
    }

    public Temp_mian_monthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts this view's listener back into the shared static slot, in case another instance
     * replaced it while this one was detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ownListener != null) {
            Xylistener = ownListener;
        }
    }

    /**
     * Clears the shared listener only if it is still this view's own, so a listener set by another
     * attached instance survives.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    private Path ShaderPath, linePath;

    float lastX = 0;
    float lastY = 0;

    /**
     * Builds the paints and computes all pixel geometry from dimension resources and the screen
     * width; every later step reads these values.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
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

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);// 图的线条纵向间隔
        // With 30dp spacing this is 180dp, so one unit of data equals dataheight / 12 = 15dp, half
        // a grid step.
        dataheight = linecount_height * 6;// 图的数据纵向间隔
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_69_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_19);
        cout = 0;
    }

    /**
     * Replaces the shared listener without touching ownListener, so attach and detach will not
     * restore or clear it.
     */
    public static void setXylistener(Xylistener mxylistener) {
        Xylistener = mxylistener;
    }

    /**
     * Mutates the supplied entries in place: it sets each one's index, pixel y, top, bottom and x,
     * then copies them into the shared list.
     */
    public void setDataSourceheart(List<DataChartInfo> dataSource, Xylistener xylistener) {
        alldata.clear();
        Xylistener = xylistener;
        ownListener = xylistener;
        for (int i = 0; i < dataSource.size(); i++) {
            dataSource.get(i).setIndex(i);
            // Maps a value v to dataheight - 15dp*(v - 32): 32 gives 180dp (the bottom line), 42
            // gives 30dp (the top line) and 37 gives 105dp; a 0 value stays 0, meaning no data.
            dataSource.get(i).setY(dataSource.get(i).getData() == 0 ? 0
                    : (dataheight - (dataheight / 12) * (dataSource.get(i).getData() - 32)));
            dataSource.get(i).setX((allX / dataSource.size()) * (i + 1));
            // When both max and min are exactly 32, top is set 6dp above the bottom line; with max
            // - min under 1 the draw makes a 3dp-radius dot whose centre is 3dp lower, so it rests
            // on the bottom line.
            if (dataSource.get(i).getMax() == 32f && dataSource.get(i).getMin() == 32f) {
                dataSource.get(i).setTop(dataheight - thiscontext.getResources().getDimension(R.dimen.dp_6));
                dataSource.get(i).setBottom(32f);
            } else {
                // Top and bottom use the same value-to-pixel mapping as y; a 0 max or min gives 0,
                // and onDraw skips any entry whose top is not above 0.
                dataSource.get(i).setTop(
                        dataSource.get(i).getMax() == 0 ? 0 : (float) (dataheight - (dataheight / 12) * (dataSource.get(i).getMax() - 32)));
                dataSource.get(i).setBottom(
                        dataSource.get(i).getMin() == 0 ? 0 : (float) (dataheight - (dataheight / 12) * (dataSource.get(i).getMin() - 32)));
            }
            dataSource.get(i).setMin(dataSource.get(i).getMin());
            dataSource.get(i).setMax(dataSource.get(i).getMax());
            alldata.add(dataSource.get(i));
        }
        // Resetting the cursor makes the next draw place it at the latest entry with data.
        getbitmapleftbg = 0;
        // The grow animation runs only when there is data and Utils.havavalue accepts the list;
        // otherwise the view is simply redrawn.
        if (alldata.size() != 0 && Utils.havavalue(alldata)) {
            startAnimation();
        } else {
            invalidate();
        }
    }

    /**
     * 动画
     */
    public void startAnimation() {
        // Cancels any running animation first so two animators never drive animationValue at once.
        animationValue = 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The cursor line is hidden until this flag is set at animation end.
        isAnimationfash = false;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        // Each frame stores the progress and redraws, so bars slide and stretch from y = 0 to
        // their final top and bottom.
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

            // Marks the animation as finished so onDraw starts drawing the cursor line; a cancel
            // leaves the flag false.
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

    /**
     * True when, during the current draw, an entry with data lies under the cursor.
     */
    boolean isbaohan = false;
    boolean isAnimationfash = false;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until the view has been laid out with a height.
        if (getHeight() <= 0) {
            return;
        }
        if (alldata == null) {
            return;
        }
        // Stretches the bottom_back drawable to screen width by 34dp and pins it to the view's
        // bottom edge; both bitmaps are recycled right after use.
        Bitmap bitmapbg = Utils.drawableToBitmap(
                Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back)));
        Bitmap bitmap_sxbg1 = Bitmap.createScaledBitmap(bitmapbg,
                ScreenUtils.getScreenWidth(thiscontext),
                getResources().getDimensionPixelSize(R.dimen.dp_34), false);
        canvas.drawBitmap(bitmap_sxbg1, 0,
                getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        bitmapbg.recycle();
        bitmap_sxbg1.recycle();
        for (int i = 0; i < lineYdata.length; i++) {
            String text;
            // With the boolean preference true (the default) the raw labels are shown; otherwise
            // each label goes through Utils.centigrade2FahrenheitToint.
            if (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true)) {
                text = lineYdata[i];
            } else {
                text = Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0) + "";
            }
            float xx;
            if (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true)) {
                // Subtracts the drawn text's width so every label ends exactly at lineStop.
                xx = lineStop - textPaint.measureText(lineYdata[i]);
            } else {
                xx = lineStop - textPaint.measureText(Utils.centigrade2FahrenheitToint(Double.parseDouble(lineYdata[i]), 0) + "");
            }
            // Label i sits 7dp above grid line i+1, which is drawn at y = spacing*(i+1).
            canvas.drawText(text, xx,
                    linecount_height * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        for (int i = 0; i < lineYdata.length; i++) {
            canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop, linecount_height * (i + 1), line);
        }
        // Column step; for example allX = 300px with 30 entries gives 10px, so entry i sits at
        // start + 10*(i+1).
        float x = allX / alldata.size();
        for (int i = 0; i < alldata.size(); i++) {
            // Labels equal to "0" are not drawn; a one-character label gets a leading space so it
            // lines up with two-character ones, and both are shifted left by half the width of
            // "00".
            if (!"0".equals(alldata.get(i).getXtext())) {
                canvas.drawText(
                        alldata.get(i).getXtext().length() == 1 ? " " + alldata.get(i).getXtext()
                                : alldata.get(i).getXtext(),
                        start + (x * (i + 1)) - (textPaint.measureText("00") / 2),
                        dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
            }
        }
        if (alldata.size() != 0 && Utils.havavalue(alldata)) {
            float width = 0;
            for (int i = 0; i < alldata.size(); i++) {
                // Stores the pixel x that drawing, hit testing and touch snapping all use.
                alldata.get(i).setX_DATA(start + (x * (i + 1)));
                if (!(alldata.get(i).getData() == 0)) {
                    width = alldata.get(i).getX_DATA();
                }
            }
            // Only an unset cursor is moved to the last entry with a nonzero value, so a dragged
            // position is kept across redraws.
            if (getbitmapleftbg == 0) {
                getbitmapleftbg = width;
            }

            // The cursor line image is scaled to 1dp by 180dp, the full chart height.
            Drawable drawable = ContextCompat.getDrawable(thiscontext, R.drawable.line_temp);
            Bitmap bitmapline = Utils.drawableToBitmap(Objects.requireNonNull(drawable));
            lineBitmap = Bitmap.createScaledBitmap(bitmapline,
                    thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1),
                    thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_180), false);
            // Keeps the cursor within 11.75dp outside the first and last columns before the line
            // is drawn at it.
            for (int i = 0; i < alldata.size(); i++) {
                if (getbitmapleftbg != 0) {
                    if (getbitmapleftbg <= alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                        getbitmapleftbg = alldata.get(0).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    } else if (getbitmapleftbg >= alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75)) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_11_75);
                    }
                }
                if (isAnimationfash) {
                    canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0f, backimgline);
                }
            }
            // The bitmap is recycled here but the field keeps its reference, which still signals
            // to onTouchEvent that data was drawn.
            lineBitmap.recycle();
            isbaohan = false;
            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getTop() > 0) {
                    // An entry counts as under the cursor when the cursor is within half the width
                    // of "00" of its x.
                    if ((alldata.get(i).getX_DATA() - (textPaint.measureText("00") / 2)) <= getbitmapleftbg
                            && getbitmapleftbg <= (alldata.get(i).getX_DATA() + (textPaint.measureText("00") / 2))) {
                        isbaohan = true;
                        cout = i;
                        if (Xylistener != null)
                            Xylistener.ReadData(alldata.get(i));
                        // A range of at most 1 unit is drawn as a 3dp dot just below top; wider
                        // ranges are drawn as a 6dp-wide rounded bar from top to bottom.
                        if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                            canvas.drawCircle(alldata.get(i).getX_DATA(),
                                    alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3),
                                    thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                        } else {
                            // The selected entry uses the opaque colour, while other entries use
                            // the translucent ponintColor in the branch below.
                            canvas.drawRoundRect(
                                    new RectF(
                                            alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3),
                                            alldata.get(i).getTop() * animationValue,
                                            alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3),
                                            alldata.get(i).getBottom() * animationValue),
                                    thiscontext.getResources().getDimension(R.dimen.dp_3),
                                    thiscontext.getResources().getDimension(R.dimen.dp_3), minCirclePaint);
                        }
                    } else {
                        if (alldata.get(i).getMax() - alldata.get(i).getMin() <= 1) {
                            canvas.drawCircle(alldata.get(i).getX_DATA(),
                                    alldata.get(i).getTop() + thiscontext.getResources().getDimension(R.dimen.dp_3),
                                    thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                        } else {
                            canvas.drawRoundRect(
                                    new RectF(
                                            alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3),
                                            alldata.get(i).getTop() * animationValue,
                                            alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3),
                                            alldata.get(i).getBottom() * animationValue),
                                    thiscontext.getResources().getDimension(R.dimen.dp_3),
                                    thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                        }
                    }
                }
            }
            // When no entry with data is under the cursor, any entry under it sets cout; if none
            // is, cout keeps its previous index and that index is reported.
            if (!isbaohan) {
                for (int i = 0; i < alldata.size(); i++) {
                    if ((alldata.get(i).getX_DATA() - (textPaint.measureText("00") / 2)) <= getbitmapleftbg
                            && getbitmapleftbg <= (alldata.get(i).getX_DATA() + (textPaint.measureText("00") / 2))) {
                        cout = i;
                    }
                }
                if (Xylistener != null)
                    Xylistener.ReadDataX(cout);
            }
            // The thumb image is 58dp wide, so drawing it 29dp left of the cursor centres it on
            // the cursor along the bottom edge.
            Bitmap bitmap_sxbg = Utils.drawableToBitmap(
                    Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar)));
            Bitmap bitmap_sxbg2 = Bitmap.createScaledBitmap(bitmap_sxbg,
                    getResources().getDimensionPixelSize(R.dimen.dp_58),
                    getResources().getDimensionPixelSize(R.dimen.dp_24), false);
            canvas.drawBitmap(bitmap_sxbg2, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29),
                    getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
            bitmap_sxbg.recycle();
            bitmap_sxbg2.recycle();
        } else {
            // An empty or rejected data set is reported through the no-argument callback.
            if (Xylistener != null)
                Xylistener.ReadData();
        }
    }

    /**
     * Index of the entry last found under the cursor, reported through ReadDataX.
     */
    int cout = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                break;

            // Once a data draw has happened, the parent is stopped from intercepting so horizontal
            // drags stay with this view, and the cursor follows the finger.
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            // On release the cursor snaps to an entry x, checking each entry in order and stopping
            // at the first rule that matches.
            case MotionEvent.ACTION_UP:
                x = (int) event.getX();
                if (alldata != null && alldata.size() != 0 && Utils.havavalue(alldata)) {

                    for (int i = 0; i < alldata.size(); i++) {
                        // Past the last column by a label width, snap to the last column; before
                        // the first column by a label width, snap to the first.
                        if (x >= alldata.get(alldata.size() - 1).getX_DATA()
                                + textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        }
                        if (x <= alldata.get(0).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        }
                        // 找到headcurve上最近的点
                        if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2) <= x &&
                                x <= (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2)) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        }
                        // Between entry i and i+1, compare x - X_i + w_i/2 with X_{i+1} +
                        // w_{i+1}/2 - x, as written, and keep i only when the first is smaller;
                        // with X_i = 100, X_{i+1} = 110, widths 10 and x = 106 this gives 11
                        // against 9, so it snaps to i+1.
                        if (i + 1 <= alldata.size() - 1) {
                            if (((alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) < x &&
                                    x < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())))) {
                                if ((x - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) <
                                        ((alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - x))) {
                                    getbitmapleftbg = alldata.get(i).getX_DATA();
                                } else {
                                    getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                }
                                break;
                            }
                        }
                    }
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Every touch event is consumed, whatever its action.
        return true;
    }

    /**
     * Releases the cursor bitmap and nulls it, so later drags are no longer claimed, and empties
     * the shared list for every instance.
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
        minCirclePaint.setShader(null);
        lineCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (linePath != null) {
            linePath = null;
        }
        alldata.clear();
    }

    /**
     * Callbacks fired from onDraw on each redraw, so they run repeatedly during animation and
     * dragging.
     */
    public interface Xylistener {
        /**
         * Receives each entry with data that is under the cursor.
         */
        void ReadData(DataChartInfo datamodel);

        /**
         * Called when there is no data to chart.
         */
        void ReadData();

        /**
         * Receives the index under the cursor when no entry with data is selected.
         */
        void ReadDataX(int i);
    }


}
