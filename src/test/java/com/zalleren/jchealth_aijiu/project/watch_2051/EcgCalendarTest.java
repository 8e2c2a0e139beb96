/*
 * Robolectric tests of the ECG history calendar. Each test signs in user "7", installs a stub
 * watch, syncs it into MainUI and opens the calendar from the ECG history entry. The first test
 * checks today's no-data view, then opens yesterday's stored record in EcgReportActivity with the
 * intent its list row would build. The second test taps day cells in the month grid, using tapDay
 * and find, and checks the list or the no-data view. WatchRig state is shared, so close() tears it
 * down after each test.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.MonthView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

import stubwatch.Watch2051;

/**
 * The ECG calendar opens (no record today); a synced record opens in EcgReportActivity as its list row opens it;
 * a day tapped in the calendar lists that day's records.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgCalendarTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void theCalendarOpensAndASyncedEcgRecordShowsItsReport() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:84", 16);
        MainUI main = WatchRig.synced(watch, "7");
        DataReport2051_MianActivity calendar = WatchRig.tapOpen(main, R.id.ecg_history);
        // The condition is never true, so this just lets 1000 ms of scheduled work run, including
        // the calendar's load of today's records, before visibility is read.
        WatchRig.waitFor(() -> false, 1000);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.notdta_RT).getVisibility()); // the ECGs were one and three days ago

        // yesterday's record, opened with the intent its list row builds (EcgData2051_itemAdapter)
        String yesterday = DateUtils.getdayDate(System.currentTimeMillis() - 86_400_000L, "yyyy-MM-dd");
        // Records for this user, watch and date. The stub is expected to hold exactly one ECG
        // yesterday.
        List<HealthData> day = HealthDataDaoManager.queryData("7", watch.address, yesterday);
        assertEquals(1, day.size());
        HealthData ecg = day.get(0);
        // The extras repeat what the list row puts in: the device address, the .ecg path built
        // from the ECG root plus the formatted file name, and the record time.
        Intent row = new Intent(calendar, EcgReportActivity.class)
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", watch.address)
                .putExtra("ECGPATH", ImageUtils.getEcgRootPath(calendar) + DateUtils.getEcgFormatTimeString(ecg.getFileName()) + ".ecg")
                .putExtra("ECGDATE", ecg.getTime());
        EcgReportActivity report = WatchRig.open(EcgReportActivity.class, row).get();
        TextView heart = report.findViewById(R.id.heart_value);
        // The heart value fills in asynchronously, so it is polled for up to 3 s before comparing.
        assertTrue(WatchRig.waitFor(() -> heart.getText().length() > 0, 3000));
        assertEquals(String.valueOf(ecg.getHeartRate()), heart.getText().toString());
        assertEquals(ecg.getTime(), ((TextView) report.findViewById(R.id.time_value)).getText().toString());
    }

    @Test
    public void aTappedDayListsItsEcgRecordsOrShowsNoData() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:85", 17);
        MainUI main = WatchRig.synced(watch, "7");
        DataReport2051_MianActivity calendar = WatchRig.tapOpen(main, R.id.ecg_history);
        RecyclerView list = calendar.findViewById(R.id.data_rcview);
        View none = calendar.findViewById(R.id.notdta_RT);
        long now = System.currentTimeMillis();
        String yesterday = DateUtils.getdayDate(now - 86_400_000L, "yyyy-MM-dd"); // the watch's ECGs: one and three days ago
        HealthData ecg = HealthDataDaoManager.queryData("7", watch.address, yesterday).get(0);

        // The calendar opens on the current month. If today is the 1st (say March 1), yesterday
        // reads "...-02-28", which lacks the "...-03" prefix, so the previous-month arrow is
        // clicked first.
        if (!yesterday.startsWith(DateUtils.getdayDate(now, "yyyy-MM"))) { // on the 1st, the header's "<" shows yesterday's month
            find(calendar.findViewById(R.id.CalendarView_data), v -> v instanceof TextView && "<".contentEquals(((TextView) v).getText())).performClick();
            // Waits out the load that the month switch triggers, so it cannot overwrite the list
            // checked below.
            WatchRig.waitFor(() -> false, 1000); // its own day's records load first
        }
        tapDay(calendar, now - 86_400_000L, now - 86_400_000L);
        assertTrue(WatchRig.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1, 10000));
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(ecg.getTime(), ((TextView) list.getChildAt(0).findViewById(R.id.measuring_time_value)).getText().toString());

        // Today's cell is found in yesterday's month grid. It is either in the same month or, on
        // the 1st, among the next month's trailing cells.
        tapDay(calendar, now - 86_400_000L, now); // the month shown is that of the day picked; its grid runs into the next month
        assertTrue(WatchRig.waitFor(() -> none.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A finger on that day's cell of the month shown (weeks from Sunday, the grid's first week holds the 1st). */
    private static void tapDay(DataReport2051_MianActivity screen, long shown, long day) {
        // The first MonthView in the calendar's tree gets the touch coordinates.
        MonthView month = (MonthView) find(screen.findViewById(R.id.CalendarView_data), v -> v instanceof MonthView);
        java.util.Calendar first = java.util.Calendar.getInstance(), target = java.util.Calendar.getInstance();
        first.setTimeInMillis(shown);
        target.setTimeInMillis(day);
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this steps back to the Sunday on or before the 1st. A
        // Wednesday 1st (4) goes back 3 days.
        first.add(java.util.Calendar.DAY_OF_MONTH, 1 - first.get(java.util.Calendar.DAY_OF_WEEK));
        // Both times keep the same time of day, so rounding absorbs a DST hour. With the Wednesday
        // 1st, the 15th gives 14 + 3 = 17: row 2, column 3.
        int cell = (int) Math.round((target.getTimeInMillis() - first.getTimeInMillis()) / 86_400_000.0);
        int[] at = new int[2];
        month.getLocationInWindow(at);
        // The grid is taken as 6 rows by 7 columns. Cell 17 is hit at x = left + 3.5·width/7 and y
        // = top + 2.5·height/6, in window coordinates.
        float cellHeight = month.getHeight() / 6f, x = at[0] + (cell % 7 + .5f) * month.getWidth() / 7f, y = at[1] + (cell / 7 + .5f) * cellHeight;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap, dispatched through the
        // activity as a real touch would be.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first, parent before children. Returns the first view the predicate accepts, or null
     * if none does.
     */
    private static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View m = find(((ViewGroup) v).getChildAt(i), wanted);
            if (m != null) return m;
        }
        return null;
    }
}
