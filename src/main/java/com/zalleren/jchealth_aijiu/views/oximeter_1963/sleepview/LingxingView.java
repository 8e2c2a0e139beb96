/*
 * Draws a grey rounded track at the bottom of the view and fills it from the left in proportion to
 * a value on a fixed 600-unit scale. There is no text. The scale is fixed once in init, which all
 * three constructors call. setDataSource caps the value and calls invalidate for onDraw to redraw
 * the bar.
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
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;

public class LingxingView extends View {

    Paint back_ground, back_groundcc;

    float startX = 0;
    float stopX = 0;
    /**
     * Pixels per unit: the track length divided by 600, set once in init.
     */
    float avgvalue;
    float linewith, lineheight;
    Context context;
    private static final int greencolor = Color.parseColor("#00DEBC");
    private static final int defaultcolor = Color.parseColor("#ECECEC");
    /**
     * Bar value, capped at 600; zero means only the grey track is drawn.
     */
    int fenzhong=0;

    public LingxingView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public LingxingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LingxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            // The right end leaves a dp_90 margin instead of the dp_20 one on the left.
            canvas.drawRoundRect(new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), ScreenUtils.getScreenWidth(context) - stopX, getHeight()), context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_ground);

            if(fenzhong!=0){
                back_groundcc.setColor(greencolor);
                // If the screen is 1080 px, dp_20 is 60 px and dp_90 is 270 px, the track is 750
                // px and avgvalue is 1.25, so 300 fills 375 px, half the track, plus dp_0_25.
                canvas.drawRoundRect(new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), startX + avgvalue * fenzhong + context.getResources().getDimension(R.dimen.dp_0_25), getHeight()), context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_groundcc);
            }
        }

        super.onDraw(canvas);
    }

    public void setDataSource(int fenzhong){
        // Capping at 600 keeps the bar within the track's right end.
        this.fenzhong=Math.min(fenzhong, 600);
        invalidate();
    }


    private void init() {
        startX = context.getResources().getDimension(R.dimen.dp_20);
        // A wider right margin than the left, so the track stops short of the right side.
        stopX = context.getResources().getDimension(R.dimen.dp_90);
        linewith = context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight = context.getResources().getDimension(R.dimen.dp_8);
        avgvalue =  (ScreenUtils.getScreenWidth(context) - (startX + stopX))/600f;
        back_ground = new Paint();
       back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        back_groundcc = new Paint();
       back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);
    }


    /**
     * Returns the width of the tight glyph box from getTextBounds.
     */
    private static int getTextWith(Paint paint, String text) {
        paint.measureText(text);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }


}
