package com.zalleren.jchealth_aijiu.views.oximeter_1963;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;

import java.util.ArrayList;
import java.util.List;

/**
 * One night's sleep stages, left to right in time. Each stretch is a block as wide as its share of
 * the total minutes, on the row of its stage (awake on top, then REM, light, deep, lingxing).
 * While a finger is down, the stretch under it is marked and given to the listener; lifting the
 * finger gives null, so the caller shows the totals again.
 */
public class SleepView extends View {
    /**
     * Colour of each stage code: 0 deep, 1 light, 2 awake, 3 REM, 4 lingxing.
     */
    private static final int[] colors = {
            Color.parseColor("#9031EF"),
            Color.parseColor("#CD47EE"),
            Color.parseColor("#FCD53A"),
            Color.parseColor("#FC7B3A"),
            Color.parseColor("#00DEBC")
    };
    /**
     * Row of each stage code, counted from the top.
     */
    private static final int[] rows = {3, 2, 0, 1, 4};

    private final List<Sleepfordata> segments = new ArrayList<>();
    private int duration;
    private SleepSelectListener listener;
    private Sleepfordata selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface SleepSelectListener {
        /**
         * @param sleepfordata the stretch under the finger, or null when none is selected
         */
        void onSelect(Sleepfordata sleepfordata);
    }

    public SleepView(Context context) {
        this(context, null);
    }

    public SleepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#555555"));
        linePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1));
    }

    /**
     * @param datas    the night's stretches, grouped by sleep
     * @param listener told about the stretch under the finger
     * @param duration total minutes of all stretches, the width of the chart
     */
    public void setDataSource(List<List<Sleepfordata>> datas, SleepSelectListener listener, int duration) {
        segments.clear();
        for (List<Sleepfordata> group : datas) {
            segments.addAll(group);
        }
        this.listener = listener;
        this.duration = duration;
        selected = null;
        invalidate();
    }

    public void clearView() {
        segments.clear();
        duration = 0;
        selected = null;
        listener = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0 || duration <= 0)
            return;
        float perMinute = (float) getWidth() / duration;
        float rowHeight = getHeight() / 5f;
        float x = 0;
        for (Sleepfordata data : segments) {
            float right = x + data.getCount() * perMinute;
            int index = data.getIndex();
            paint.setColor(colors[index]);
            paint.setAlpha(selected == null || selected == data ? 255 : 0x60);
            canvas.drawRect(x, rows[index] * rowHeight, right, (rows[index] + 1) * rowHeight, paint);
            if (selected == data) {
                float middle = (x + right) / 2;
                canvas.drawLine(middle, 0, middle, getHeight(), linePaint);
            }
            x = right;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (segments.isEmpty() || duration <= 0)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps the page from scrolling while the finger moves along the chart.
                getParent().requestDisallowInterceptTouchEvent(true);
                float minute = event.getX() / getWidth() * duration;
                Sleepfordata found = null;
                int start = 0;
                for (Sleepfordata data : segments) {
                    if (minute >= start && minute < start + data.getCount()) {
                        found = data;
                        break;
                    }
                    start += data.getCount();
                }
                select(found);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                select(null);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(Sleepfordata data) {
        if (data == selected)
            return;
        selected = data;
        invalidate();
        if (listener != null)
            listener.onSelect(data);
    }
}
