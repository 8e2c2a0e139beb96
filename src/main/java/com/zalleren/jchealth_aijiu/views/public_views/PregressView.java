/*
 * Draws a rounded horizontal progress bar. A full-width track is drawn in a fixed default color;
 * when a nonzero value is set, a filled portion of the same height is drawn over it in a color
 * picked from a five-entry palette. setDataSource stores the fill amount and the palette index,
 * then triggers a redraw. Both shapes take their corner radius from the dp_9 dimension resource.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;

public class PregressView extends View {
    private static final int defaultcolor = Color.parseColor("#54EFEFEF");
    public static final int[] DEF_COLORS = {Color.parseColor("#139CF9"), Color.parseColor("#0DCA6B"),
            Color.parseColor("#FFD130"),Color.parseColor("#FF8830"),Color.parseColor("#FF3355")};

    Paint back_ground;
    Paint back_groundcc;
    int fenzhong = 0;
    int mytype = 0;
    Context  context;
    public PregressView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PregressView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PregressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until layout has given the view a nonzero width and height.
        if (getWidth()<=0 ||  getHeight()<=0)
            return;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(),getHeight()), context.getResources().getDimension(R.dimen.dp_9),context.getResources().getDimension(R.dimen.dp_9), back_ground);
        // With fenzhong at 0 only the track is drawn, so mytype is not read.
        if (fenzhong!=0) {
            back_groundcc.setColor(DEF_COLORS[mytype]);
            // fenzhong is a percentage of the width: on a 200-pixel-wide view, 30 fills from 0 to
            // 60.
            canvas.drawRoundRect(new RectF(0, 0, getWidth() / 100.0F * fenzhong, getHeight()), context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_groundcc);
        }
    }

    /**
     * mytype indexes DEF_COLORS, so it must be 0 to 4 whenever fenzhong is nonzero. Because it
     * calls invalidate, this must be called on the UI thread.
     */
    public void setDataSource(int fenzhong, int mytype){
        this.fenzhong = fenzhong;
        this.mytype = mytype;
        invalidate();

    }

    private void init() {
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);



        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);

    }
}
