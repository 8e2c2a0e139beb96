// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView): a month calendar with a
// "<  yyyy-MM  >" header. Its day view classes are named in the layout's android:tag as
// "MonthViewClass" or "MonthViewClass;WeekViewClass" (each a subclass with a (Context) constructor);
// with a week view, tapping the title switches between the month and the selected day's week.
// Days in the scheme map are marked; a tapped day becomes the selection and is reported.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    final int itemHeight;
    final Map<String, Calendar> schemes = new HashMap<>();
    Calendar selected;
    private final TextView title;
    private final MonthView monthView;
    private final WeekView weekView;
    /** First day of the month shown. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private boolean weekMode;
    private OnDateSelectedListener listener;

    /**
     * Only the inflation constructor exists here; haibin's CalendarView also has a (Context) one.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Row height is fixed at 46 dp here; haibin reads it from the calendar_height attribute.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        // Day view classes come from android:tag here, unlike haibin, which takes them from the
        // month_view and week_view attributes. With no tag, String.valueOf gives "null", which
        // newView cannot load.
        String[] classes = String.valueOf(getTag()).split(";");
        monthView = (MonthView) newView(context, classes[0]);
        weekView = classes.length > 1 ? (WeekView) newView(context, classes[1]) : null;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView prev = headerText(context, "<");
        title = headerText(context, "");
        TextView next = headerText(context, ">");
        prev.setOnClickListener(v -> move(-1));
        next.setOnClickListener(v -> move(1));
        title.setOnClickListener(v -> {
            if (weekView != null) {
                weekMode = !weekMode;
                refresh();
            }
        });
        header.addView(prev, new LinearLayout.LayoutParams(0, itemHeight, 1));
        header.addView(title, new LinearLayout.LayoutParams(0, itemHeight, 3));
        header.addView(next, new LinearLayout.LayoutParams(0, itemHeight, 1));
        column.addView(header);
        column.addView(monthView);
        if (weekView != null) {
            column.addView(weekView);
        }
        addView(column);

        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today);
        shown.clear();
        shown.set(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), 1);
        refresh();
    }

    private BaseView newView(Context context, String className) {
        try {
            BaseView view = (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            view.calendarView = this;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CalendarView android:tag must name its MonthView (;WeekView) classes, got " + className, e);
        }
    }

    private static TextView headerText(Context context, String text) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setText(text);
        return t;
    }

    /** Reports the selection to the listener, now with the current day and then on every tap. */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onDateSelected(selected, false);
        }
    }

    /**
     * The map's keys are ignored and each day is stored under its own yyyyMMdd, whereas haibin
     * looks days up by the keys given.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        for (Calendar c : schemeDates.values()) {
            schemes.put(c.toString(), c);
        }
        refresh();
    }

    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        shown.set(calendar.getYear(), calendar.getMonth() - 1, 1);
        refresh();
        if (listener != null) {
            listener.onDateSelected(calendar, isClick);
        }
    }

    /** One month back or forward, or one week in week mode, keeping the same day where it exists. */
    private void move(int step) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, 1);
        if (weekMode) {
            c.set(java.util.Calendar.DAY_OF_MONTH, selected.getDay());
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            c.add(java.util.Calendar.MONTH, step);
            c.set(java.util.Calendar.DAY_OF_MONTH, Math.min(selected.getDay(), c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        }
        select(day(c), false);
    }

    private void refresh() {
        title.setText(String.format(Locale.US, "%04d-%02d", shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1));
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        // Weeks always start on Sunday here; haibin can start them on Monday or Saturday through
        // week_start.
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        fill(monthView, c, 42);
        if (weekView != null) {
            c.clear();
            c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
            fill(weekView, c, 7);
        }
        monthView.setVisibility(weekMode ? View.GONE : View.VISIBLE);
        if (weekView != null) {
            weekView.setVisibility(weekMode ? View.VISIBLE : View.GONE);
        }
    }

    /** Puts count days from start into the view, flagged against the shown month and today. */
    private void fill(BaseView view, java.util.Calendar start, int count) {
        view.items.clear();
        java.util.Calendar c = (java.util.Calendar) start.clone();
        for (int i = 0; i < count; i++) {
            Calendar d = day(c);
            d.setCurrentMonth(c.get(java.util.Calendar.MONTH) == shown.get(java.util.Calendar.MONTH));
            view.items.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        view.requestLayout();
        view.invalidate();
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.get(java.util.Calendar.YEAR));
        d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        java.util.Calendar today = java.util.Calendar.getInstance();
        d.setCurrentDay(c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
        return d;
    }
}
