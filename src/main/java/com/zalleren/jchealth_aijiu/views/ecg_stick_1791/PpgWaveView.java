/*
 * Draws a live trace in the style of a monitor: each drawWave sample adds a short segment to an
 * off-screen bitmap laid over a square grid, and the pen sweeps left to right, wrapping back to
 * the left edge. A clean copy of the grid is kept in scrollBitmap and copied over a band ahead of
 * the pen to erase the previous sweep. The bitmaps are created on the first onDraw with a non-zero
 * height, and samples sent before then are dropped. onDraw copies the wave bitmap to the screen
 * and marks the pen's latest point with a dot.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;

public class PpgWaveView extends View {
    /**
     * Stored only by the two-argument constructor; init and drawGrid read dimensions through it.
     */
    private Context context;
    Bitmap waveBitmap;
    /**
     * Untouched copy of the grid, used as the source when erasing old trace.
     */
    Bitmap scrollBitmap;
    Canvas waveCanvas = null;
    Canvas scrollCanvas = null;
    Canvas gridCanvas = null;
    private final static int lineColor = Color.parseColor("#5D5CF1");
    private final static int minlineColor = Color.parseColor("#e4e3fd");
    private final static int maxlineColor = Color.parseColor("#cecdfb");
    /**
     * Grid size used by drawGrid and by the wrap check, set from viewWidth and viewHeight in init.
     */
    public int bx, by;
    Bitmap gridBitmap;
    private int viewWidth, viewHeight;//view的宽高
    private Paint linePaint;//心跳线稿
    private static final int backColor = Color.WHITE;
    /**
     * Pen position: waveX is the x of the last segment end and waveY its y.
     */
    private float waveX, waveY;//曲线
    float lastY;
    private final Paint cicle = new Paint();
    private final Paint bitmapPaint = new Paint();

    public PpgWaveView(Context context) {
        super(context);
    }

    public PpgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isinview = false;
    }

    public PpgWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // bx and by must be set before drawGrid runs, because it sizes all its lines from them.
        bx = viewWidth;
        by = viewHeight;
        drawGrid();
        // Two copies of the grid: waveBitmap receives the trace, and scrollBitmap stays clean for
        // erasing.
        waveBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);
        scrollBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);
        waveCanvas = new Canvas();
        waveCanvas.setBitmap(waveBitmap);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1_5));
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        scrollCanvas = new Canvas();
        scrollCanvas.setBitmap(scrollBitmap);
        waveX = 0;
        waveY = viewHeight / 2F;
        // Each sample advances 1/40 of a major grid cell; at a height of 400 px a cell is 50 px
        // and n_step is 1.25 px.
        n_step = viewHeight / 8F / 40F;
    }

    private void drawGrid() {
        gridBitmap =
                Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        gridCanvas = new Canvas();
        gridCanvas.setBitmap(gridBitmap);
        Paint paint = new Paint();
        paint.setColor(backColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        gridCanvas.drawRect(0, 0, bx, by, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(maxlineColor);
        Paint paint1 = new Paint();
        paint1.reset();
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));
        paint1.setColor(minlineColor);
        paint1.setAntiAlias(true);
        // Minor lines are drawn every fifth of a major cell, and the vertical spacing also comes
        // from by, so the cells are square.
        for (float i = 0; i < bx; i += by / 8F / 5F) {
            gridCanvas.drawLine(i, 0, i, by, paint1);
        }
        for (float i = 0; i < by; i += by / 8F / 5F) {
            gridCanvas.drawLine(0, i, bx, i, paint1);
        }
        for (float i = 0; i < bx; i += by / 8F) {
            gridCanvas.drawLine(i, 0, i, by, paint);
        }
        // Using <= here also draws the major line along the bottom edge.
        for (float i = 0; i <= by; i += by / 8F) {
            gridCanvas.drawLine(0, i, bx, i, paint);
        }
    }

    boolean isinview = false;

    /**
     * Maps a sample to y = mid-height + datas*height/400, so ±200 spans the full height and
     * positive values go downward; at height 400, datas 50 gives y 250. Draws from the previous
     * point, advances, erases ahead, and keeps the new y as the start of the next segment.
     */
    public void drawWave(float datas) {
        if (linePaint == null || waveCanvas == null) return;
        lastY = viewHeight / 2F + datas * (viewHeight / 400F);
        waveCanvas.drawLine(waveX, waveY, waveX + n_step, lastY, linePaint);
        waveX += n_step;
        scrollWave();
        invalidate();
        waveY = lastY;
    }

    /**
     * 用网格底图覆盖当前位置前方的一段，清除旧波形
     */
    private void scrollWave() {
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        // Past the grid width, the pen returns to x 0 and the first dp_30 columns are restored
        // from the clean grid. Otherwise the band from dp_10 to dp_30 past the next step is
        // restored, using the same rectangle as source and destination.
        if (waveX > bx) {
            waveX = 0;
            Rect rect = new Rect(0, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.dp_30), viewHeight * 2);
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);
        } else {
            Rect rect = new Rect((int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_10)), 0,
                    (int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_30)),
                    viewHeight *2);
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);
        }
    }

    /**
     * Set by init and read by drawWave and scrollWave.
     */
    public float n_step = 0F;

    @Override
    public void onDraw(Canvas canvas) {
        // On the first draw with a height, the width comes from the screen rather than the view,
        // and init builds the bitmaps; isinview makes this happen only once.
        if (!isinview && getHeight() > 0) {
            isinview = true;
            viewWidth = ScreenUtils.getScreenWidth(context);
            viewHeight = getHeight();
            init();
        }
        if (getHeight() > 0) {
            canvas.drawBitmap(waveBitmap, 0, 0, bitmapPaint);
            cicle.setColor(Color.parseColor("#5D5CF1"));
            // The dot is skipped while the pen is still at x 0 or its y is 0.
            if (0 != waveX && waveY != 0) {
                cicle.setAntiAlias(true);
                cicle.setDither(true);
                BlurMaskFilter blurMaskFilter = new BlurMaskFilter(getResources().getDimension(R.dimen.dp_1), BlurMaskFilter.Blur.INNER);
                cicle.setMaskFilter(blurMaskFilter);
                canvas.drawCircle(waveX, waveY, getResources().getDimension(R.dimen.dp_3), cicle);
            }
        }
    }

}
