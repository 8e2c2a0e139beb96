/*
 * Draws a grey rounded track at the bottom of the view and fills it from the left with fenzhong as
 * a share of all, plus a duration text right-aligned to the track's end. setDataSource stores both
 * values and the text and calls invalidate. onDraw derives the pixels-per-unit scale from all on
 * each draw, so the bar length is fenzhong/all of the track.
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

public class DeepSleepView extends View {

    Paint back_ground, back_groundcc, textPaint;

    float startX = 0;
    float stopX = 0;
    float avgvalue;
    float linewith, lineheight;
    Context context;
    /**
     * fenzhong is the filled amount and all is the full-track amount; zero in fenzhong means no
     * bar.
     */
    int fenzhong=0;
    int all=0;
    String info="--";
    private static final int greencolor = Color.parseColor("#9031EF");
    private static final int defaultcolor = Color.parseColor("#ECECEC");


    public DeepSleepView(Context context) {
        super(context);
    }


    /**
     * Only this constructor stores context and calls init; onDraw and setDataSource use what init
     * sets.
     */
    public DeepSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DeepSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clears any shader so the paints fill with plain colors.
        back_ground.setShader(null);
        textPaint.setShader(null);
        back_groundcc.setShader(null);
        if (getWidth() > 0 && getHeight() > 0) {
            // Grey full track, dp_15 tall at the bottom edge, between startX and screen width
            // minus startX.
            canvas.drawRoundRect(new RectF((int) startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), (int) (ScreenUtils.getScreenWidth(context) - startX), getHeight()), context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_ground);
            if (fenzhong!=0){
                back_groundcc.setColor(greencolor);
                // The scale is recomputed here from all, so all must be above zero whenever
                // fenzhong is non-zero. With a 900 px track and all = 480, a fenzhong of 120 fills
                // 900/480*120 = 225 px.
                avgvalue =  (ScreenUtils.getScreenWidth(context) - (startX + stopX))/all;
                // Nothing caps fenzhong at all, so a larger fenzhong draws past the track's right
                // end.
                canvas.drawRoundRect(new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), startX + avgvalue * fenzhong + context.getResources().getDimension(R.dimen.dp_0_25), getHeight()), context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_groundcc);
            }
            textPaint.setColor(Color.BLACK);
            // The text ends at screen width minus startX, with the baseline at dp_8_5/2 + dp_4
            // from the top.
            canvas.drawText(info, (int) (ScreenUtils.getScreenWidth(context) - startX) - getTextWith(textPaint, info), context.getResources().getDimension(R.dimen.dp_8_5)/2f+ context.getResources().getDimension(R.dimen.dp_4), textPaint);
        }

        super.onDraw(canvas);
    }

    public void setDataSource(int fenzhong,int all){
        this.fenzhong=fenzhong;
        this.all=all;
        // The text is rebuilt for any value, zero included, while onDraw draws the bar only for
        // non-zero values.
        info=DateUtils.formatHour(fenzhong)+context.getString(R.string.hour)+DateUtils.formatMinte(fenzhong)+context.getString(R.string.min_labeler);
        invalidate();
    }


    private void init() {
        startX = context.getResources().getDimension(R.dimen.dp_20);
        stopX = startX;
        linewith = context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight = context.getResources().getDimension(R.dimen.dp_8);
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        back_groundcc = new Paint();
       back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(defaultcolor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_11));

    }

    /**
     * Width of the tight glyph box from getTextBounds, used to right-align the text.
     */
    private static int getTextWith(Paint paint, String text) {
        paint.measureText(text);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }


}
