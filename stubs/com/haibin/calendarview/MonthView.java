// Stand-in for haibin CalendarView (com.haibin.calendarview.MonthView): draws the shown month as six
// week rows; subclasses paint each day through the hooks. maps holds each day's record summary,
// keyed year.MM.dd.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Map;

public abstract class MonthView extends BaseView {
    protected final Map<String, ExerciseRecodeData> maps = new HashMap<>();

    public MonthView(Context context) {
        super(context);
    }

    /** Draws the selection; returning false leaves out the scheme of that day. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
