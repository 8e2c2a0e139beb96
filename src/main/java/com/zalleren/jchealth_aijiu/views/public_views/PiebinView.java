/*
 * Draws a horizontal bar split into up to five colored segments placed side by side, each as wide
 * as its weight's share of the sum of all weights. setColors stores the weights, sums them into
 * totalWeight, allocates one reusable Rect per color and requests a redraw. onDraw walks the
 * colors from left to right and starts each segment at the previous one's right edge. The two
 * width helpers use the same proportional formula, so callers can find a segment's width or its
 * starting x.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class PiebinView extends View {

    public static final int[] DEF_COLORS = {Color.parseColor("#139CF9"), Color.parseColor("#0DCA6B"),
            Color.parseColor("#FFD130"),Color.parseColor("#FF8830"),Color.parseColor("#FF3355")};

    public static final int[] DEF_WEIGHTS = {0,0,0,0,0};

    private Paint backgroundPaint;
    private Paint progressPaint;
    private Rect[] backgroundRects;

    private int[] colors;
    private int[] weights;

    private final float progress = 100;
    private float maxProgress = 100;
    private float totalWeight;

    public PiebinView(Context context) {
        super(context);
        init();
    }

    public PiebinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PiebinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(Color.RED);


        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setColor(Color.parseColor("#d9d9d9"));
        setColors(DEF_WEIGHTS);
    }

    /**
     * The weights array must have exactly as many entries as DEF_COLORS (five). More entries
     * overflow backgroundRects here, and fewer fail in onDraw when it reads weights[i].
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setColors(int[] weights) {
        int[] colors = DEF_COLORS;
        backgroundRects = new Rect[colors.length];

        this.colors = colors;
        this.weights = weights;

        totalWeight = 0;
        for (int i = 0; i < weights.length; i++) {
            totalWeight += weights[i];
            backgroundRects[i] = new Rect();
        }
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundRects == null) {
            return;
        }

        if (maxProgress <= 0) {
            maxProgress = getWidth();
        }

        final int height = getHeight();

        int l = 0, r;
        Rect rect;

        for (int i = 0; i < colors.length; i++) {
            rect = backgroundRects[i];
            backgroundPaint.setColor(colors[i]);
            // Adding 0.5 before the int cast rounds to the nearest pixel. Width 300 with weights
            // {1,1,1,0,0} gives 100.5, cast to 100, so the edges land at 100, 200 and 300. With
            // the all-zero weights set by init, 0/0 is NaN, the cast yields 0 and every segment
            // has zero width.
            r = (int) getWidthForWeight(weights[i], totalWeight) + l;
            rect.set(l, 0, r, height);
            canvas.drawRect(rect, backgroundPaint);
            l = r;
        }
    }

    public float getWidthForWeight(float weight, float totalWeight) {
        return getWidth() * (weight / totalWeight) + 0.5f;
    }

    /**
     * Sums the unrounded widths of the segments before position, so the result can sit a fraction
     * off the drawn edge: in the example above, position 2 gives 201, not 200.
     */
    public float getXForWeightPosition(int position) {
        float x = 0;
        for (int i = 0; i < position; i++) {
            x += getWidthForWeightPosition(i);
        }

        return x;
    }

    public float getWidthForWeightPosition(int position) {
        return getWidth() * (weights[position] / totalWeight) + 0.5f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
