/*
 * Draws a scrolling ECG trace over a paper-style grid. The first onDraw with a nonzero height
 * takes the screen width and the view height, then builds a grid bitmap and two bitmaps started
 * from its pixels: one receives the trace, and the other stays clean grid. Each drawWave call
 * scales one raw sample to a y position and joins it to the previous point. It then wipes a strip
 * ahead of the cursor with clean grid and requests a redraw, which blits the trace and a cursor
 * dot. Samples sent before that first draw are dropped.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;

public class EcgWaveView extends View {
    private static final int backColor = Color.WHITE;
    private static final int lineColor = Color.parseColor("#da4d4e");
    //小格 249,225,226
    private static final int minlineColor = Color.parseColor("#f9e1e2");
    //大格 241,188,188
    private static final int maxlineColor = Color.parseColor("#f1bcbc");

    private int viewWidth;
    private int viewHeight;

    // cursor position
    private float waveX;
    /**
     * Holds the y of the last drawn point, where the next segment starts; init sets it to
     * viewHeight / 5.
     */
    private float waveY;
    float currentY;

    public int waveWidth;//波形区域宽度
    public int waveHeight;//View高度

    private Paint wavePaint;
    Bitmap waveBitmap;
    Bitmap scrollBitmap;
    Bitmap gridBitmap;

    Canvas waveCanvas = null;
    Canvas scrollCanvas = null;
    Canvas gridCanvas = null;
    private final Paint cicle = new Paint();
    private final Paint bitmapPaint = new Paint();
    /**
     * 每个点的横向步长
     */
    public float n_step = 0;
    /**
     * view是否已初始化
     */
    boolean isinview = false;
    private Context context;

    public EcgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isinview = false;
    }

    public EcgWaveView(Context context) {
        super(context);
        this.context = context;
    }

    public EcgWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void init() {
        waveWidth = viewWidth;
        waveHeight = viewHeight;

        createGrid();

        waveBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);
        scrollBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);


        waveCanvas = new Canvas();
        waveCanvas.setBitmap(waveBitmap);

        wavePaint = new Paint(Paint.DITHER_FLAG);
        wavePaint.setColor(lineColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1_5));
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);

        scrollCanvas = new Canvas();
        scrollCanvas.setBitmap(scrollBitmap);

        waveY = viewHeight / 5f;
        waveX = 0;

        // One large square is viewHeight / 8 px wide and spans 40 samples. For an 800 px view,
        // that is 100 / 40 = 2.5 px per sample.
        n_step = ((viewHeight / 8f)) / (40f);
    }

    private void createGrid() {
        gridBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        gridCanvas = new Canvas();
        gridCanvas.setBitmap(gridBitmap);

        Paint wavePaint0 = new Paint();
        wavePaint0.setColor(backColor);
        wavePaint0.setStyle(Paint.Style.FILL);
        wavePaint0.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
        wavePaint0.setAntiAlias(true);
        wavePaint0.setDither(true);
        wavePaint0.setStrokeJoin(Paint.Join.ROUND);
        gridCanvas.drawRect(0, 0, waveWidth, waveHeight, wavePaint0);

        //画笔
        wavePaint0.setStyle(Paint.Style.STROKE);
        wavePaint0.setColor(maxlineColor);
        Paint wavePaint2 = new Paint();
        wavePaint2.reset();
        wavePaint2.setStyle(Paint.Style.STROKE);
        wavePaint2.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));
        wavePaint2.setColor(minlineColor);
        wavePaint2.setAntiAlias(true);
        // Small squares are a fifth of a large square. They are drawn first so the darker large
        // lines land on top of them.
        for (float i = 0; i < waveWidth; i = i + ((viewHeight / 8f) / 5)) {
            gridCanvas.drawLine(i, 0, i, waveHeight, wavePaint2);
        }
        for (float i = 0; i < waveHeight; i = i + ((viewHeight / 8f) / 5)) {
            gridCanvas.drawLine(0, i, waveWidth, i, wavePaint2);
        }
        for (float i = 0; i < waveWidth; i = i + (viewHeight / 8f)) {
            gridCanvas.drawLine(i, 0, i, waveHeight, wavePaint0);
        }
        // <= lets the last horizontal line reach the bottom edge at y = waveHeight.
        for (float i = 0; i <= waveHeight; i = i + (viewHeight / 8f)) {
            gridCanvas.drawLine(0, i, waveWidth, i, wavePaint0);
        }
    }

    public void drawWave(float values) {
        if (wavePaint == null || waveCanvas == null) {
            return;
        }
        // For an 800 px view, a raw value of 2048 becomes about 224.9 from newvalue. That times
        // 800 / 4000 is about 45, so the point sits about 45 px above the 500 px baseline, at y ≈
        // 455.
        currentY = (viewHeight / 8f) * 5 - (newvalue(values) * (viewHeight / 4000f));
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        //画点（竖线），从左向右
        waveCanvas.drawLine(waveX, waveY, waveX + n_step, currentY, wavePaint);
        // The cursor advances one step per sample; drawScrollBuffer wraps it to 0 once it passes
        // waveWidth.
        waveX = waveX + n_step;
        drawScrollBuffer();
        invalidate();
        // Stored after drawing so the next segment begins where this one ended.
        waveY = currentY;
    }

    private void drawScrollBuffer() {
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        //用干净的网格覆盖光标前方的区域
        if (waveX > waveWidth) {
            waveX = 0;
            Rect scrollSrc = new Rect(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_30), viewHeight * 2);
            Rect scrollDst = scrollSrc;
            waveCanvas.drawBitmap(scrollBitmap, scrollSrc, scrollDst, bitmapPaint);
        } else {
            // The wiped strip runs from 10 dp to 30 dp past the next point, keeping a 20 dp blank
            // band just ahead of the cursor that moves with it.
            Rect scrollSrc = new Rect((int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_10)), 0, (int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_30)), viewHeight * 2);
            Rect scrollDst = scrollSrc;
            waveCanvas.drawBitmap(scrollBitmap, scrollSrc, scrollDst, bitmapPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Initialization waits for a laid-out height, because both the grid size and the sample
        // step are derived from it.
        if (!isinview) {
            if (getHeight() > 0) {
                isinview = true;
                viewWidth = ScreenUtils.getScreenWidth(context);
                viewHeight = getHeight();
                init();
            }
        }

        if (getHeight() > 0) {
            canvas.drawBitmap(waveBitmap, 0, 0, bitmapPaint);
            cicle.setColor(Color.parseColor("#DC5859"));
            // The cursor dot is skipped while either coordinate is zero, for example just after
            // the cursor wraps to x = 0.
            if (0.0f != waveX && waveY != 0.0f) {
                cicle.setMaskFilter(new BlurMaskFilter(getResources().getDimension(R.dimen.dp_1), BlurMaskFilter.Blur.INNER));
                canvas.drawCircle(waveX, waveY, getResources().getDimension(R.dimen.dp_3), cicle);
            }
        }
    }

    private float newvalue(float data){
        float temp;
        // Inputs above 4096 are set to 4000 before scaling; all other values pass through
        // unchanged.
        if(data>4096)
            data=4000;
        // A linear map: 2048 gives 2048 × 3600 / 4096 − 1650 = 150, then 150 × 1000 / 667 ≈ 224.9.
        temp = data * 3600f / 4096f - 1650f;
        temp = (temp*1000)/667f;
        return temp;
    }
}
