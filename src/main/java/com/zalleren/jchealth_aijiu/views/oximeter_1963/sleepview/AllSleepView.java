/*
 * Draws a grey rounded track along the bottom of the view and fills it from the left in proportion
 * to the value given to setDataSource, on a fixed 960-unit scale, with two tick marks and their
 * "6" and "10" labels above it and a duration text at the right. init fixes the margins, the
 * pixels-per-unit scale and the paints. setDataSource stores the value and the text and calls
 * invalidate. onDraw then colors the bar, ticks and labels by where the value falls against 360
 * and 600.
 */
package com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;

public class AllSleepView extends View {

    Paint back_ground, back_groundcc, linePaint, linePaint2, textPaint, viewPaint, textPaint2;

    float startX = 0;
    float stopX = 0;
    /**
     * allvalue is the track length in pixels; avgvalue is pixels per unit, that length divided by
     * 960.
     */
    float allvalue, avgvalue;
    float linewith, lineheight;
    Context context;
    String info = "--";
    /**
     * Value the bar shows; setDataSource caps it at 960, and zero means no bar is drawn.
     */
    int fenzhong=0;
    private static final int greencolor = Color.parseColor("#37D10E");
    private static final int lowcolor = Color.parseColor("#1C71FF");
    private static final int heightcolor = Color.parseColor("#FF1C1C");
    private static final int defaultcolor = Color.parseColor("#ECECEC");
    private static final int textcolor = Color.parseColor("#555555");



    public AllSleepView(Context context) {
        super(context);
    }


    /**
     * Only this constructor stores context and calls init; onDraw and setDataSource use the
     * context and paints set there.
     */
    public AllSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AllSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clears any shader so each paint fills with its plain color.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        viewPaint.setShader(null);
        back_groundcc.setShader(null);
        if (getWidth() > 0 && getHeight() > 0) {
            // Grey full track from startX to screen width minus startX, dp_15 tall at the bottom
            // edge, corners rounded by dp_9.
            canvas.drawRoundRect(new RectF((int) startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), (int) (ScreenUtils.getScreenWidth(context) - startX), getHeight()), context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_ground);
            if (fenzhong!=0){

                // Below 360 only the bar takes lowcolor and the ticks and labels stay textcolor.
                // From 360 to 599 the bar and the "6" tick and label use greencolor. From 600 up
                // all of them use heightcolor.
                if (fenzhong<360){
                    linePaint.setColor(textcolor);
                    textPaint.setColor(textcolor);
                    back_groundcc.setColor(lowcolor);
                    textPaint2.setColor(textcolor);
                    linePaint2.setColor(textcolor);
                }
                else if (360<=fenzhong&&fenzhong<600){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    back_groundcc.setColor(greencolor);
                    textPaint2.setColor(textcolor);
                    linePaint2.setColor(textcolor);
                }else {
                    linePaint.setColor(heightcolor);
                    textPaint.setColor(heightcolor);
                    linePaint2.setColor(heightcolor);
                    textPaint2.setColor(heightcolor);
                    back_groundcc.setColor(heightcolor);
                }
                // The bar ends at startX + avgvalue * fenzhong + dp_0_25. If the screen is 1080 px
                // and dp_20 is 60 px, the track is 960 px and avgvalue is 1, so 420 ends the bar
                // at 480 px plus that small extra.
                canvas.drawRoundRect(new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), startX + avgvalue * fenzhong + context.getResources().getDimension(R.dimen.dp_0_25), getHeight()), context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_groundcc);
            }else {
                // With no value the bar is skipped and every tick and label is drawn in textcolor.
                back_groundcc.setColor(textcolor);
                linePaint.setColor(textcolor);
                linePaint2.setColor(textcolor);
                textPaint.setColor(textcolor);
                textPaint2.setColor(textcolor);
            }

            // Markers at 6 h (360 min) and 10 h (600 min) on a 960-minute scale
            linePaint.setStrokeWidth(linewith);
            // Each tick rises lineheight above the track's top edge, at startX + avgvalue * 360
            // and startX + avgvalue * 600.
            canvas.drawLine(startX+avgvalue*360, getHeight() - context.getResources().getDimension(R.dimen.dp_15)-lineheight, startX+avgvalue*360, getHeight()- context.getResources().getDimension(R.dimen.dp_15), linePaint);
            canvas.drawLine(startX+avgvalue*600, getHeight() - context.getResources().getDimension(R.dimen.dp_15)-lineheight, startX+avgvalue*600, getHeight()- context.getResources().getDimension(R.dimen.dp_15), linePaint2);

            // Labels are centered on their ticks, with the baseline dp_8_5/2 + dp_4 below the top
            // of the view.
            canvas.drawText("6", startX+(avgvalue*360-getTextWith(textPaint,"6")/2f), context.getResources().getDimension(R.dimen.dp_8_5)/2f+ context.getResources().getDimension(R.dimen.dp_4), textPaint);
            canvas.drawText("10",  startX+(avgvalue*600-getTextWith(textPaint2,"10")/2f), context.getResources().getDimension(R.dimen.dp_8_5)/2f+ context.getResources().getDimension(R.dimen.dp_4), textPaint2);
            textPaint2.setColor(Color.BLACK);
            // The duration text is right-aligned to end where the track ends and is drawn in
            // black.
            canvas.drawText(info, (int) (ScreenUtils.getScreenWidth(context) - startX) - getTextWith(textPaint2, info), context.getResources().getDimension(R.dimen.dp_8_5)/2f+context.getResources().getDimension(R.dimen.dp_4), textPaint2);
        }

        super.onDraw(canvas);
    }

    /**
     * The parameter shadows the field, so the text is built from the uncapped argument while the
     * bar uses the capped value. Zero leaves the previous text, "--" at first.
     */
    public void setDataSource(int fenzhong){
        this.fenzhong=Math.min(fenzhong, 960);
        if (fenzhong!=0) {
            info = DateUtils.formatHour(fenzhong) + context.getString(R.string.hour) + DateUtils.formatMinte(fenzhong) + context.getString(R.string.min_labeler);
        }
        invalidate();
    }


    private void init() {
        startX = context.getResources().getDimension(R.dimen.dp_20);
        stopX = startX;
        linewith = context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight = context.getResources().getDimension(R.dimen.dp_8);
        // stopX equals startX, so the track has equal margins on both sides.
        allvalue = (ScreenUtils.getScreenWidth(context) - (startX + stopX));
        avgvalue =  (ScreenUtils.getScreenWidth(context) - (startX + stopX))/960f;
        back_ground = new Paint();
        back_ground.setColor(Color.parseColor("#ECECEC"));
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ECECEC"));
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);

        linePaint2 = new Paint();
        linePaint2.setColor(Color.parseColor("#ECECEC"));
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);


        viewPaint = new Paint();
        viewPaint.setColor(defaultcolor);
        linePaint2.setDither(true);
        viewPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textcolor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_11));

        textPaint2 = new Paint();
        textPaint2.setColor(textcolor);
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(context.getResources().getDimension(R.dimen.sp_11));

    }


    /**
     * Returns the width of the tight glyph box from getTextBounds, which can differ from the
     * advance width.
     */
    private static int getTextWith(Paint paint, String text) {
        paint.measureText(text);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

}
