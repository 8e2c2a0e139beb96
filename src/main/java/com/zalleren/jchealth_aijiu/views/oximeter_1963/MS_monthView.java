/*
 * Draws a monthly bar chart with a draggable vertical indicator. setDataSourceheart computes each
 * entry's bar top from its max value, stores the entries in a static list and starts a one-second
 * grow animation. onDraw lays out grid lines, day labels and bars, highlights the bar under the
 * indicator and reports it through the listener. Touch moves the indicator with the finger and
 * snaps it to the nearest bar on release. The data list, layout geometry and listener are static,
 * so every instance shares them.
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

public class MS_monthView extends View {
    private final static int lineColor = Color.parseColor("#15000000");   //网格线颜色
    private final static int textColor = Color.parseColor("#666666");  //字体颜色

    /**
     * Colors for the bar under the indicator; ponintColor2 holds the lighter colors for the other
     * bars, indexed by the same max bands.
     */
    private final static int ponintColor1[] = {Color.parseColor("#E12727"), Color.parseColor("#FFB018"), Color.parseColor("#0DBED8"), Color.parseColor("#00D62D")};  //点颜色
    private final static int ponintColor2[] = {Color.parseColor("#FF565E"), Color.parseColor("#FFE7B9"), Color.parseColor("#B6EBF3"), Color.parseColor("#BFF5CA")};  //点颜色
    private Paint maxCirclePaint;
    private Paint line;
    private Paint textPaint;
    private Paint backtPaint;
    private Paint backimgline;
    /**
     * Static layout values written by init(), so the last instance initialised sets them for all;
     * they derive from screen width, not view width.
     */
    private static Float lineStart;  //坐标最左侧
    private static Float lineStop;  //坐标最右侧
    private static Float start;   //X起始
    private static Float allX;    //X总长度
    private static Float linecount_height;
    private static Float dataheight;
    private static Context thiscontext;
    Bitmap lineBitmap;
    int Xsize, Ysize;
    /**
     * X position of the indicator line and thumb; 0 means unset, and the next draw then places it
     * on the last entry with a non-zero max.
     */
    float getbitmapleftbg;
    float lastX = 0, lastY = 0;
    boolean isbaohan = false;
    /**
     * Shared by every instance, so clearView or setDataSourceheart on one view changes what all of
     * them draw.
     */
    private static final List<DataChartInfo> alldata = new ArrayList<>();

    /**
     * Stays false while the bars grow; the indicator line bitmap is drawn only once it turns true.
     */
    protected boolean isAnimationfash = false; // 判断动画是否完成
    protected ValueAnimator animator;
    private float animationValue;

    public MS_monthView(Context context) {
        super(context);
    }

    public MS_monthView(Context context, AttributeSet set) {
        super(context, set);
        // init() runs from this constructor, the one used when the view is inflated from XML.
        thiscontext = context.getApplicationContext();
        init();
    }

    public MS_monthView(Context context, AttributeSet set, int id) {
        super(context, set, id);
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
        // Clears the static listener only if it is still this view's, leaving another instance's
        // listener in place.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    private void init() {
        lastX = 0;
        lastY = 0;

        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Right end of the grid lines; onDraw extends them further by the width of "000".
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_30_5);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        line = new Paint();
        line.setDither(true);                   //设置防抖动
        line.setAntiAlias(true);                //设置画笔的锯齿效果
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));              //设置画笔的宽度
        // 设置画笔的颜色
        line.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setDither(true);                   //设置防抖动
        textPaint.setAntiAlias(true);                //设置画笔的锯齿效果
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);                      //设置画笔的风格，现在是画笔
        // 设置画笔的颜色
        textPaint.setColor(textColor);
        //设置字体大小
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));


        backtPaint = new Paint();
        backtPaint.setDither(true);                   //设置防抖动
        backtPaint.setAntiAlias(true);                //设置画笔的锯齿效果
        backtPaint.setStyle(Paint.Style.FILL);        //设置画笔的风格，现在是画笔
        // 设置画笔的颜色
        backtPaint.setColor(Color.parseColor("#efefef"));

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);                   //设置防抖动
        maxCirclePaint.setAntiAlias(true);                //设置画笔的锯齿效果
        maxCirclePaint.setStyle(Paint.Style.FILL);        //设置画笔的风格，现在是画笔

        backimgline = new Paint();
        backimgline.setDither(true);                   //设置防抖动
        backimgline.setAntiAlias(true);                //设置画笔的锯齿效果

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_38);
        // Five grid rows of linecount_height each; the fifth line sits at dataheight, the bars'
        // baseline.
        dataheight = 5 * linecount_height;    //坐标总高度


        // Width shared out among the entries: with allX 600 and 30 entries each step is 20, so
        // bars sit at start+20 through start+600.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_59_5);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        // Equals 0.4 of dataheight, e.g. 76 when dataheight is 190.
        StopX = dataheight - (dataheight / 40 * 24);
    }

    private Path ShaderPath;
    private Path linePath;

    /**
     * Static, so callbacks from any instance's onDraw go to whichever listener this field holds.
     */
    public static Xylistener Xylistener = null;
    private Xylistener ownListener;

    /**
     * Mutates the passed entries (index, X, top) and keeps references to them rather than copies.
     */
    public void setDataSourceheart(List<DataChartInfo> value, Xylistener listener) {
        alldata.clear();
        Xylistener = listener;
        ownListener = listener;

        for (int i = 0; i < value.size(); i++) {
            value.get(i).setIndex(i);
            value.get(i).setX(allX / value.size() * (i + 1));  //X轴位置
            // Top is measured down from the chart top: with dataheight 190 and max 62, top = 190 -
            // 190/155*62 = 114; a max over 155 gives top 0, the full height.
            if (value.get(i).getMax() != 0) {
                // 最大值超过155时按155计算高度
                if (value.get(i).getMax() > 155)
                    value.get(i).setTop((float) (dataheight - ((dataheight / 155.0f)) * 155.0));
                else
                    value.get(i).setTop((float) (dataheight - ((dataheight / 155.0f)) * value.get(i).getMax()));   //最高位置
            } else
                value.get(i).setTop(0.0f);

            value.get(i).setMin(value.get(i).getMin());
            value.get(i).setMax(value.get(i).getMax());
            alldata.add(value.get(i));//加入数据
        }
        // Reset so the first draw with this data places the indicator on the last non-zero entry.
        getbitmapleftbg = 0;
        startAnimation();  //开始动画
    }

    public void startAnimation() {
        // Bars start at zero height before the first animation frame arrives.
        animationValue = 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Set after cancel() because cancelling fires the old animator's onAnimationEnd, which
        // sets the flag true.
        isAnimationfash = false;
        // Runs from 1 to 0; onDraw scales the gap between bar top and baseline by this value, so
        // bars grow upward.
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(animation -> {
            animationValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (animator != null) {
                    animator = null;
                }
                // Enables drawing of the indicator line on later frames.
                isAnimationfash = true;
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has been laid out with a height.
        if (getHeight() <= 0)
            return;
        if (alldata == null)
            return;

        // Bottom band image is decoded, scaled to screen width by dp_34 high, drawn at the bottom
        // edge and recycled on every frame.
        Drawable backbg = ContextCompat.getDrawable(thiscontext, R.drawable.bottom_back);
        Bitmap bitmaps = Utils.drawableToBitmap(Objects.requireNonNull(backbg));

        Bitmap bgbitmaps = Bitmap.createScaledBitmap(bitmaps, ScreenUtils.getScreenWidth(thiscontext), getResources().getDimensionPixelSize(R.dimen.dp_34), false);

        canvas.drawBitmap(bgbitmaps, 0, getHeight() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_34), backtPaint);
        bitmaps.recycle();

        bgbitmaps.recycle();

        // Lines at heights linecount_height times 1 to 5.
        for (int i = 0; i < 5; i++) {  //绘制网格线
            canvas.drawLine((float) (lineStart), (i + 1) * linecount_height, lineStop + textPaint.measureText("000"), (i + 1) * linecount_height, line);
        }


        // Horizontal step between bars; an empty list gives infinity here, but the label loop then
        // has nothing to draw.
        float p = allX / alldata.size();
        for (int i = 0; i < alldata.size(); i++) {
            // Labels equal to "0" are skipped and single characters are padded, e.g. "7" becomes
            // "07"; each is shifted left by half the width of "00" to centre it under its bar.
            if (!"0".equals(alldata.get(i).getXtext()))
                canvas.drawText(alldata.get(i).getXtext().length() == 1 ? "0" + alldata.get(i).getXtext() : alldata.get(i).getXtext(), start + ((p * (i + 1)) - textPaint.measureText("00") / 2), dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
        }


        // With no entries, or when Utils.havavalue_fortype rejects the data, the listener's
        // no-argument ReadData is called and no bars are drawn.
        if (alldata.size() == 0 || !Utils.havavalue_fortype(alldata)) {
            if (Xylistener != null)
                Xylistener.ReadData();
            return;
        }
        float temptop = 0;
        // Recomputes each entry's screen X and keeps the last one with a non-zero max as the
        // default indicator position.
        for (int i = 0; i < alldata.size(); i++) {
            float f = start + ((i + 1) * p);
            alldata.get(i).setX_DATA(f);
            if (alldata.get(i).getMax() != 0) {
                temptop = alldata.get(i).getX_DATA();
            }
        }
        if (getbitmapleftbg == 0) {
            getbitmapleftbg = temptop;
        }

        // Scaled to dp_1 wide by dp_190 high; recycled after drawing but not nulled, so
        // ACTION_MOVE treats it as present once any data frame has been drawn.
        lineBitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(thiscontext, R.drawable.line_oxy))), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_1), thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_190), false);

        for (int i = 0; i < alldata.size(); i++) {


            if (getbitmapleftbg != 0) {
                // Clamps the indicator between the first bar's X minus half the width of "00" and
                // the last bar's X plus that half width.
                if (getbitmapleftbg <= (alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2)) {
                    getbitmapleftbg = (alldata.get(0).getX_DATA() - textPaint.measureText("00") / 2);
                } else if (getbitmapleftbg >= (alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2)) {
                    getbitmapleftbg = (alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText("00") / 2);
                }
            }
            if (isAnimationfash) {
                canvas.drawBitmap(lineBitmap, getbitmapleftbg, 0, backimgline);
            }
        }
        lineBitmap.recycle();


        isbaohan = false;
        // Only entries with a top and a non-zero max get a bar; a bar is selected when the
        // indicator lies within half the width of "00" of its X.
        for (int i = 0; i < alldata.size(); i++) {
            if (alldata.get(i).getTop() != null && alldata.get(i).getMax() != 0) {
                if (((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg) && (getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2))) {
                    cout = i;
                    if (Xylistener != null)
                        Xylistener.ReadData(alldata.get(cout));
                    // Bands: 75 and up uses index 0, 51 to 74 index 1, 25 to 50 index 2, anything
                    // lower index 3.
                    if (alldata.get(i).getMax() >= 75)
                        maxCirclePaint.setColor(ponintColor1[0]);
                    else if (alldata.get(i).getMax() < 75 && (alldata.get(i).getMax() >= 51))
                        maxCirclePaint.setColor(ponintColor1[1]);
                    else if (alldata.get(i).getMax() >= 25 && (alldata.get(i).getMax() <= 50))
                        maxCirclePaint.setColor(ponintColor1[2]);
                    else
                        maxCirclePaint.setColor(ponintColor1[3]);
                    // Bar top animates from baseline to its top: with top 114, dataheight 190 and
                    // animationValue 0.5 it is 114 + 76*0.5 = 152; width and corner radius come
                    // from dp_3.
                    canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                    isbaohan = true;

                } else {
                    if (alldata.get(i).getMax() >= 75)
                        maxCirclePaint.setColor(ponintColor2[0]);
                    else if (alldata.get(i).getMax() < 75 && (alldata.get(i).getMax() >= 51))
                        maxCirclePaint.setColor(ponintColor2[1]);
                    else if (alldata.get(i).getMax() >= 25 && (alldata.get(i).getMax() <= 50))
                        maxCirclePaint.setColor(ponintColor2[2]);
                    else
                        maxCirclePaint.setColor(ponintColor2[3]);
                    canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_3), alldata.get(i).getTop() + (dataheight - alldata.get(i).getTop()) * animationValue, alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_3), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_3), thiscontext.getResources().getDimension(R.dimen.dp_3), maxCirclePaint);
                }
            }
        }
        // When no bar with data is under the indicator, any entry within range, including zero-max
        // ones, sets cout; if none matches, cout keeps its previous value before ReadDataX is
        // called.
        if (!isbaohan) {
            for (int i = 0; i < alldata.size(); i++) {
                if (((alldata.get(i).getX_DATA() - textPaint.measureText("00") / 2) <= getbitmapleftbg) && (getbitmapleftbg <= (alldata.get(i).getX_DATA() + textPaint.measureText("00") / 2))) {
                    cout = i;
                }
            }
            if (Xylistener != null)
                Xylistener.ReadDataX(cout);
        }

        Drawable backbg2 = ContextCompat.getDrawable(thiscontext, R.mipmap.sekbar);
        Bitmap bitmaps2 = Utils.drawableToBitmap(Objects.requireNonNull(backbg2));
        Bitmap bgbitmaps2 = Bitmap.createScaledBitmap(bitmaps2, getResources().getDimensionPixelSize(R.dimen.dp_58), getResources().getDimensionPixelSize(R.dimen.dp_24), false);
        // Seek thumb image sits in the bottom dp_24 band, offset left of the indicator by dp_29.
        canvas.drawBitmap(bgbitmaps2, getbitmapleftbg - thiscontext.getResources().getDimension(R.dimen.dp_29), getHeight() - thiscontext.getResources().getDimension(R.dimen.dp_24), null);
        bitmaps2.recycle();
        bgbitmaps2.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int getX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:

                if (alldata == null || alldata.size() == 0)
                    break;
                if (!Utils.havavalue_fortype(alldata)) {
                    break;
                }
                for (int i = 0; i < alldata.size(); i++) {
                    // On release, a touch beyond the last bar by a full label width snaps to the
                    // last bar, and one before the first bar snaps to the first.
                    if (getX >= (alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()))) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                        break;
                    }
                    if (getX <= (alldata.get(0).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()))) {
                        getbitmapleftbg = alldata.get(0).getX_DATA();
                        break;
                    }

                    // A touch within half a label width of entry i selects it directly.
                    if ((alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2) <= getX && (getX <= (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2))) {
                        getbitmapleftbg = alldata.get(i).getX_DATA();
                        break;
                    } else {

                        // The last entry has no right neighbour, so the between-bars test is
                        // skipped for it.
                        if ((i + 1) > alldata.size() - 1)
                            continue;

                        // 落在两点之间时吸附到较近的一点
                        if ((alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) < getX && (getX < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())))) {
                            // Compares distances to both neighbours: with bars at 100 and 140 and
                            // half label width 10, a touch at 115 gives 25 against 35 and picks
                            // the left bar, while 125 gives 35 against 25 and picks the right.
                            if (((getX - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - getX))) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                            } else
                                getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                            break;
                        }
                    }


                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging moves the indicator freely and stops the parent from intercepting, so a
                // scrolling container does not steal the gesture.
                if (lineBitmap != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getbitmapleftbg = getX;
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * ReadData(info) reports the highlighted bar, ReadData() reports that there is nothing to
     * show, and ReadDataX reports the index under the indicator when it has no bar.
     */
    public interface Xylistener {
        public void ReadData(DataChartInfo info);

        public void ReadData();

        public void ReadDataX(int x);
    }

    /**
     * Clears the shared static list too, which empties the chart for every instance on their next
     * draw.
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

        if (ShaderPath != null)
            ShaderPath = null;
        if (linePath != null)
            linePath = null;

        alldata.clear();
    }


    private static Float StopX;
    /**
     * Index of the entry last matched under the indicator, passed to ReadDataX.
     */
    int cout = 0;
}
