/*
 * Draws each day cell of a month grid for the ECG history calendar. The base MonthView sizes the
 * cell through onPreviewHook, then draws each cell from its top-left corner with onDrawSelected,
 * onDrawScheme and onDrawText. Scheme days get a filled dark teal disc, the selected day gets a
 * thin white ring, and every day gets a white number. A red ring is added when the inherited maps
 * holds a record for that date whose ECG value is nonzero.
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
import com.haibin.calendarview.ExerciseRecodeData;
import com.haibin.calendarview.MonthView;

public class EcgHistoryMonthView extends MonthView {

    private final Paint mRingPaint = new Paint();
    private int mRingRadius;
    private Context mContext;
    private final Paint mRingPainter = new Paint();

    public EcgHistoryMonthView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Blur mask filters need software rendering, so the view uses a software layer; the later
        // calls only swap the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE,mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE,mSchemePaint);
        mRingPainter.setColor(Color.WHITE);
        mRingPainter.setStyle(Paint.Style.STROKE);
        mRingPainter.setStrokeWidth(dipToPx(mContext,1));
        mRingPainter.setAntiAlias(true);

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#0A6A60"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(mContext, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before doubling. For a 100 by 80 px cell, 80 / 5 = 16, times 2
        // gives a 32 px radius, which the selection ring, scheme disc and ECG ring all share.
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRingRadius, mRingPainter);
        // The return value tells the calendar library whether to go on and draw the scheme for a
        // selected day; the current day returns false.
        return !calendar.isCurrentDay();
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Color and FILL are set on every call because onDrawText leaves this shared paint in
        // STROKE style and drawEcgData leaves it red.
        mSchemePaint.setColor(Color.parseColor("#0A6A60"));
        mSchemePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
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
        // Month and day are zero-padded to two digits, so month 3 and day 7 become 03 and 07 after
        // the year. A key with no entry gives null, and no ring is drawn.
        String key = calendar.getYear()+"."+String.format("%02d",calendar.getMonth())+"."+String.format("%02d",calendar.getDay());
        ExerciseRecodeData data = maps.get(key);
        if (data != null) {
            // STROKE turns the next circle into an outline, so the red ring surrounds the day
            // number instead of covering it.
            mSchemePaint.setStyle(Paint.Style.STROKE);
            //是否有心电记录
            if (data.getEcg() != 0) {
                drawEcgData(canvas, x, y);
            }
        }
    }
    //绘制心电记录的红色圆环
    private void drawEcgData(Canvas canvas, int x, int y) {
        mSchemePaint.setColor(Color.RED);
        dipToPx(getContext(), 22);
        dipToPx(getContext(), 8);
        int mItemHeight = this.mItemHeight;
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRingRadius, mSchemePaint);
    }


    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 17 dp at density 2.75
     * gives 46.75 + 0.5, which truncates to 47 px.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
