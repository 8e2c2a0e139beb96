package com.zalleren.jchealth_aijiu.views.watch_for_the_elderly_2032;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;

/**
 * 12-hour dial of one sleep: an arc from the falling-asleep time to the waking time, a dot at each
 * end, and the length ("H h M min") in the middle. Times are minutes on the 12-hour face (0 to
 * 720), so one minute is half a degree.
 */
public class CirclePicker extends View {
    private static final int bgcolor = Color.parseColor("#ECECEC");
    private static final int arccolor = Color.parseColor("#9031EF");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float startTime, endTime;
    private String hours = "0", minutes = "0";

    public CirclePicker(Context context) {
        this(context, null);
    }

    public CirclePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_20));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_20));
    }

    /**
     * @param startTime falling-asleep time in minutes on the 12-hour face (0-720)
     * @param endTime   waking time in the same minutes
     * @param hours     whole hours slept, as shown
     * @param minutes   leftover minutes, as shown
     */
    public void setInitialTime(float startTime, float endTime, String hours, String minutes) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.hours = hours;
        this.minutes = minutes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0)
            return;
        float stroke = paint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2f - stroke;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(bgcolor);
        canvas.drawCircle(cx, cy, radius, paint);
        // 12 o'clock is -90 degrees; the sweep runs clockwise and wraps past 12.
        float startAngle = startTime / 2 - 90;
        float sweep = ((endTime - startTime) % 720 + 720) % 720 / 2;
        paint.setColor(arccolor);
        canvas.drawArc(rectF, startAngle, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        for (float angle : new float[]{startAngle, startAngle + sweep}) {
            double rad = Math.toRadians(angle);
            canvas.drawCircle(cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), stroke / 3, paint);
        }
        canvas.drawText(hours + "h " + minutes + "min", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
