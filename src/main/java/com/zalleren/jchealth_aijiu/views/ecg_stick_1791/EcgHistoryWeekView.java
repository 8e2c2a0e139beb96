/*
 * Draws each day cell of a one-week strip for the ECG history calendar, with the same look as the
 * month view: a dark teal disc for scheme days, a thin white ring for the selected day and a white
 * day number. The week callbacks receive only an x offset, so every vertical position comes from
 * the cell height alone.
 */
package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class EcgHistoryWeekView extends WeekView {

    private final Paint mRingPaint = new Paint();
    private int mRadius;
    private final Paint mRingPainter = new Paint();
    private int mRingRadius;

    public EcgHistoryWeekView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE,mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE,mSchemePaint);
        mRingPainter.setColor(Color.WHITE);
        mRingPainter.setStyle(Paint.Style.STROKE);
        mRingPainter.setStrokeWidth(dipToPx(context,1));
        mRingPainter.setAntiAlias(true);

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#0A6A60"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        // Uses the same ring radius as the month view, two fifths of the shorter side after
        // integer division. For example, a 90 by 70 px cell gives 70 / 5 * 2 = 28.
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRingRadius, mRingPainter);
        // As in the month view, the current day returns false, so the library does not go on to
        // draw its scheme after the selection ring.
        return !calendar.isCurrentDay();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // The paint is a base-class field, so its color and style are set in full before each
        // disc.
        mSchemePaint.setColor(Color.parseColor("#0A6A60"));
        mSchemePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The strip has a single row, so the baseline needs no y offset; it is only lifted by 1
        // dp.
        final float baselineY = mTextBaseLine  - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        Rect rect = new Rect();
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
        if (hasScheme) {
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    /**
     * Rounds dp to the nearest pixel. For example, 1 dp at density 1.5 gives 1.5 + 0.5 = 2.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
