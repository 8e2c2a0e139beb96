/*
 * Checks the heart rate history screen against rows stored through the Rows helper: each test logs
 * in, stores readings, opens HeartMianActivity for the bound watch and reads the average, minimum
 * and maximum texts for a given tab button through Rows.shown. Besides the per-tab values, the
 * tests cover an empty day, recreation of the screen and collection of the screen once destroyed.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import static com.zalleren.jchealth_aijiu.Rows.shown;
import static com.zalleren.jchealth_aijiu.Rows.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.Rows;
import com.zalleren.jchealth_aijiu.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.ref.WeakReference;

/** Heart rate history (HeartMianActivity): its day fragment opens first, then week and month. */
@RunWith(RobolectricTestRunner.class)
public class HeartMianActivityTest {

    @Test
    public void dayWeekAndMonthShowTheStoredHeartRates() {
        Rows.login();
        // Readings of 60 and 80 give average 70, minimum 60 and maximum 80 on the dan_bt tab;
        // yesterday's 100 stays out of it.
        Rows.heart(today() + " 08:00:00", 60);
        Rows.heart(today() + " 09:30:00", 80);
        String yesterday = DateUtils.getYesterdayDateString(today(), "yyyy-MM-dd");
        Rows.heart(yesterday + " 09:00:00", 100);
        HeartMianActivity a = Rows.open(HeartMianActivity.class, new Intent());
        assertEquals("70 60 80", shown(a, R.id.dan_bt, "avg_temp_value", "min_temp_value", "max_temp_value"));
        // Comparing the "yyyy-MM-" prefix tells whether yesterday falls in this month. If it does,
        // the month holds 60, 80 and 100 (average 80); on the first of a month only today's 60 and
        // 80 remain.
        boolean sameMonth = yesterday.startsWith(today().substring(0, 8));
        assertEquals(sameMonth ? "80 60 100" : "70 60 80", shown(a, R.id.yue_bt, "avg_temp_value", "min_temp_value", "max_temp_value"));
    }

    @Test
    public void aTurnedScreenShowsTheDayOnce() {
        Rows.login();
        Rows.heart(today() + " 08:00:00", 60);
        Rows.heart(today() + " 09:30:00", 80);
        ActivityController<HeartMianActivity> c = started();
        // Without media info, Robolectric's media player shadow rejects a data source; this
        // provider answers every source with a 500 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0)); // the app's background sound
        c.recreate(); // the phone is turned: the restored day tab is the one shown
        Rows.settle();
        assertEquals("70 60 80", shown(c.get(), R.id.dan_bt, "avg_temp_value", "min_temp_value", "max_temp_value"));
    }

    @Test
    public void aDayWithoutReadingsShowsDashes() {
        Rows.login();
        HeartMianActivity a = Rows.open(HeartMianActivity.class, new Intent());
        String none = a.getString(R.string.line_notdata);
        // With no rows, each of the three values shows the no-data string.
        assertEquals(none + " " + none + " " + none, shown(a, R.id.dan_bt, "avg_temp_value", "min_temp_value", "max_temp_value"));
    }

    @Test
    public void aClosedScreenIsFreed() {
        Rows.login();
        Rows.heart(today() + " 08:00:00", 60);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0)); // the app's background sound
        WeakReference<HeartMianActivity> closed = weekShownThenClosed();
        // One System.gc() does not guarantee collection, so up to ten rounds of gc and settling
        // run before the weak reference must be clear.
        for (int i = 0; i < 10 && closed.get() != null; i++) {
            System.gc();
            Rows.settle();
        }
        assertNull(closed.get());
    }

    /**
     * Kept in its own method so no local variable of the test still holds the activity or its
     * controller while collection is awaited.
     */
    private static WeakReference<HeartMianActivity> weekShownThenClosed() {
        ActivityController<HeartMianActivity> c = started();
        Rows.settle();
        shown(c.get(), R.id.zhou_bt, "avg_temp_value");
        // The activity is fully destroyed before only a weak reference to it is returned.
        c.pause().stop().destroy();
        Robolectric.buildActivity(android.app.Activity.class).setup(); // the screen below resumes, as the app keeps the last resumed one
        return new WeakReference<>(c.get());
    }

    /** The screen for the bound address, started and shown. */
    private static ActivityController<HeartMianActivity> started() {
        // setup() runs create, start, resume and makes the activity visible; the intent passes
        // Rows.MAC under Rows.ADDRESS_EXTRA.
        return Robolectric.buildActivity(HeartMianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeartMianActivity.class).putExtra(Rows.ADDRESS_EXTRA, Rows.MAC)).setup();
    }
}
