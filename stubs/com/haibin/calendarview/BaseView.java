// Part of the haibin CalendarView stand-in: what MonthView and WeekView share. A row of day cells,
// laid out by the subclass, drawn through the subclass's hooks, and a tap selects the day under it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract class BaseView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(Color.parseColor("#333333"));
    protected final Paint mOtherMonthTextPaint = textPaint(Color.parseColor("#BBBBBB"));
    protected final Paint mSchemeTextPaint = textPaint(Color.parseColor("#333333"));
    protected final Paint mSelectTextPaint = textPaint(Color.parseColor("#333333"));
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected int mTextBaseLine;

    CalendarView calendarView;
    /** The days drawn, row by row, seven a row. */
    final List<Calendar> items = new ArrayList<>();

    BaseView(Context context) {
        super(context);
        mSchemePaint.setColor(Color.parseColor("#0A6A60"));
        mSelectedPaint.setColor(Color.parseColor("#330A6A60"));
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        return p;
    }

    /** Called once the cell size is known, before drawing with it. */
    protected void onPreviewHook() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, items.size() / 7);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * calendarView.itemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        mItemHeight = calendarView.itemHeight;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (fm.ascent + fm.descent) / 2f);
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            boolean hasScheme = calendarView.schemes.containsKey(c.toString());
            boolean selected = c.toString().equals(calendarView.selected.toString());
            drawDay(canvas, c, (i % 7) * mItemWidth, (i / 7) * mItemHeight, hasScheme, selected);
        }
    }

    /** Draws one cell through the hooks: selection, then the scheme unless the selection hook refused it, then the text. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int col = Math.min(6, (int) event.getX() / mItemWidth);
            int index = (int) event.getY() / mItemHeight * 7 + col;
            if (index >= 0 && index < items.size()) {
                calendarView.select(items.get(index), true);
            }
        }
        return true;
    }
}
