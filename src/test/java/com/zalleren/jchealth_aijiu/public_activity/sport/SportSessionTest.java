/*
 * Robolectric tests of a sport session started from the Centre tab's carousel. setUp starts a
 * server, installs a Watch2051 watch, signs in user 7, grants permissions, builds MainUI, points
 * BLE at the watch and opens the sport centre. The run test feeds GPS fixes, first through
 * LocationManager and then straight into the AMap listener. It stops the session and follows the
 * record into the list, the totals, the history and the report. The indoor test needs no fix.
 * Helpers advance the looper, poll in real time, flatten views to text and read private fields.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationQualityReport;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.public_activity.CountDownMianActivity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.public_fragment.Center_sport_Fragment;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.maphelp.OnGaodeLibraryListen;
import com.zalleren.jchealth_aijiu.utils.recyclerview.DiscreteScrollLayoutManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

/** A sport session started from the Centre tab's carousel, against the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SportSessionTest {
    /** Watch exercise mode of each carousel position. */
    private static final int[] MODES = {0, 1, 10, 9, 8, 3, 2, 4};
    /**
     * State built in setUp for each test: the server is stopped in tearDown, and main is the home
     * screen every test starts from.
     */
    private ZallelinServer server;
    private Watch2051 watch;
    private MainUI main;

    /**
     * Moves the main looper's clock on by ms and runs everything due in that span. It takes no
     * real time, so work on other threads needs await.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (real time, for the SDK's and Rx's own threads) until the condition holds. */
    static void await(BooleanSupplier done) {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 400 && !ok; i++) { // at least 20 s of real time
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Each pass sleeps 50 ms of real time and moves the looper 100 ms, so 400 passes also
            // push the main clock up to 40 s forward.
            idle(100);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /**
     * A GPS-provider fix with 5 m accuracy and 4 m/s speed, stamped with both the wall clock and
     * elapsed realtime. At 4 m/s, 1000 m takes 250 s, which is the 04'10" pace the run test
     * expects.
     */
    static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setSpeed(4);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /**
     * Hands the fix to the shadow LocationManager, which delivers it to the listeners registered
     * for its provider.
     */
    static void gps(Location l) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric's log goes to standard output, so app logs appear with the test's own.
        ShadowLog.stream = System.out;
        server = new ZallelinServer(0);
        server.start();
        // The base URL the server reports is published through the server_base_url system
        // property.
        System.setProperty("server_base_url", server.baseUrl());
        watch = Watch2051.install("AA:BB:CC:DD:EE:FF", 3);
        // The signed-in state is written to preferences directly: the logged-in flag, uid 7, the
        // watch address, and a country code and phone number under the app's prefixed keys.
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, "7");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, watch.address);
        SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567countryCode", "86");
        SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567phonenumber", "13800000000");
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setName("Li");
        user.setBirthday("1990-05-01");
        UserInfoDaoManager.insertUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
                "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET");
        // the count-down's voice: the raw clips play as they would on a device
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(900, 0));
        // MainUI gets 1 s of looper time, then BLE is pointed at the watch address and given 5 s
        // before the sport tab is opened.
        main = Robolectric.buildActivity(MainUI.class).setup().get();
        idle(1000);
        BleManager.changeBluetoothDevice(watch.address);
        idle(5000);
        main.findViewById(R.id.center_sport).performClick();
        idle(1000);
    }

    @After
    public void tearDown() {
        // setPaused is global, and the indoor test pauses the choreographer, so it is unpaused
        // here to keep it from leaking into the next test.
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True if any received frame starts with the given bytes, compared unsigned. sent(w, 0x19, 4,
     * 0) matches a frame 19 04 00 ..., and a frame shorter than the prefix never matches.
     */
    private static boolean sent(Watch2051 w, int... head) {
        for (byte[] f : w.received()) {
            boolean same = f.length >= head.length;
            for (int i = 0; same && i < head.length; i++) same = (f[i] & 0xff) == head[i];
            if (same) return true;
        }
        return false;
    }

    @Test
    public void runFromTheCarouselIsTrackedStoppedAndReadBack() throws Exception {
        // The yoga tab's buttons open nothing
        main.findViewById(R.id.chenyuan_RadioButton).performClick();
        main.findViewById(R.id.yugastart_rt).performClick();
        main.findViewById(R.id.yga_center_round_setting).performClick();
        idle(500);
        assertEquals(null, started(main));
        main.findViewById(R.id.my_RadioButton).performClick();
        idle(500);
        // The eight sport types, ride at the centre
        RecyclerView carousel = main.findViewById(R.id.sport_ClipViewPager);
        assertEquals(8, carousel.getAdapter().getItemCount());
        // currentPosition is a static field of the layout manager class, read without an instance.
        assertEquals(1, DiscreteScrollLayoutManager.currentPosition);
        // A side item only comes to the centre; the centre item (run) starts once AMap has a fix
        assertEquals(null, countDownFromCarousel(carousel, 0));
        gps(fix(22.54, 114.05));
        // Polls the Centre fragment's private aMapLocation field until the simulated fix has
        // reached it.
        await(() -> field(centre(), "aMapLocation") != null);
        // Position 0 is already centred, so the helper taps once, runs the count-down and returns
        // the screen it starts.
        Intent next = countDownFromCarousel(carousel, 0);
        assertEquals(GodeSportActivity.class.getName(), next.getComponent().getClassName());

        // The first fix comes through the AMap client the screen starts; the later ones, with the satellite
        // count the SDK reads from GpsStatus (not served under Robolectric), go to the listener the screen registers
        ActivityController<GodeSportActivity> c = Robolectric.buildActivity(GodeSportActivity.class, next).setup();
        GodeSportActivity sport = c.get();
        // The screen's private PathRecord is held so its point list can be watched while the
        // session runs.
        PathRecord track = field(sport, "pathRecord");
        gps(fix(22.54, 114.05));
        await(() -> track.getmPathLinePoints().size() > 0);
        // The listener the screen registered on its gaodeEntity; it is called directly below to
        // feed fixes that carry a satellite count.
        OnGaodeLibraryListen.LocationListen listen = field(sport.gaodeEntity, "locationListen");
        AMapLocation start = track.getmPathLinePoints().get(0);
        // Eleven fixes, each 0.001° further north than the first, make twelve points in all. 11 ×
        // 0.001° of latitude is about 11 × 111 m, close to 1.22 km.
        for (int i = 1; i <= 11; i++) {
            AMapLocation a = new AMapLocation(fix(start.getLatitude() + i * 0.001, start.getLongitude()));
            a.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
            AMapLocationQualityReport q = new AMapLocationQualityReport();
            q.setGPSSatellites(9);
            a.setLocationQualityReport(q);
            listen.getCurrentGaodeLocation(a);
        }
        idle(70_000); // the watch's live exercise frames
        assertEquals(12, track.getmPathLinePoints().size());
        assertEquals("1.22", text(sport, R.id.distance)); // 11 steps of 0.001° latitude
        assertEquals("04'10\"", text(sport, R.id.sport_pace)); // 4 m/s
        // 70 s of looper time puts the session clock at 01:xx.
        assertTrue(text(sport, R.id.sport_time).matches("01:[0-9]{2}"));
        int heart = Integer.parseInt(text(sport, R.id.sport_heart));
        // The heart value must fall within 80 to 175.
        assertTrue(heart >= 80 && heart <= 175);
        assertTrue(text(sport, R.id.sport_heart_tips).length() > 0);
        await(() -> sent(watch, 0x17)); // heart package with distance and pace, every (real) second

        // stop: a long press on stop (over 1 km, so no confirmation); the track is stored and the watch ends the mode
        sport.findViewById(R.id.sport_stop).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Only ACTION_DOWN is dispatched and never UP, so the press stays held. 5 s of looper time
        // lets the long press fire and the screen finish.
        idle(5000);
        assertTrue(sport.isFinishing());
        // The finished screen is driven through pause, stop and destroy before the watch's frames
        // are checked.
        c.pause().stop().destroy();
        idle(500);
        assertTrue(sent(watch, 0x19, 4, 0));
        // One stored track for the watch address; its path is a ';'-separated list holding all
        // twelve points.
        List<GpsData> rows = GpsDataDaoManager.getAllPathRecord(watch.address);
        assertEquals(1, rows.size());
        assertEquals(12, rows.get(0).getPathLineString().split(";").length);
        // 1000 m at 4 m/s is 250 s, so the stored pace list opens with 250.0 twice.
        assertTrue(rows.get(0).getPaceList().startsWith("[250.0, 250.0"));

        // Refresh asks the watch for its time, which syncs the session it kept
        centre().getView().findViewById(R.id.sport_avg_refash).performClick(); // the sport page's own; Home has one of that id too
        idle(200);
        assertTrue(sent(watch, 0x41));
        // Mode 0 is the run, MODES[0]; the session the watch kept must come back as a record under
        // user 7 lasting at least 60 s.
        await(() -> PathRecordDaoManager.getAllPathRecordByMode("7", 0).size() > 0);
        PathRecord run = PathRecordDaoManager.getAllPathRecordByMode("7", 0).get(0);
        assertTrue(Integer.parseInt(run.getMDuration()) >= 60);
        idle(2500);
        // dump turns each record card into quoted texts, so the record's distance and the first 16
        // characters of its date can be searched for.
        RecyclerView records = main.findViewById(R.id.Exercise_record_RecyclerView);
        await(() -> records.findViewHolderForAdapterPosition(0) != null // the list is read on an io thread
                && dump(records.findViewHolderForAdapterPosition(0).itemView).contains("'" + run.getMDistance() + "'"));
        String first = dump(records.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first, first.contains("'" + run.getMDistance() + "'") && first.contains(run.getMDate().substring(0, 16)));

        // Back on the run, the total counts it, in kilometres
        carousel.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1000);
        // Tapping item 1 and then item 0 moves the carousel away and back; the await waits for
        // currentPosition to return to 0.
        carousel.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> DiscreteScrollLayoutManager.currentPosition == 0);
        idle(1000);
        await(() -> text(main, R.id.all_value_tips).equals(main.getString(R.string.kilometre)) // totals: an io thread too
                && text(main, R.id.all_value).matches("[0-9.]+") && Double.parseDouble(text(main, R.id.all_value)) >= Double.parseDouble(run.getMDistance()));
        assertEquals(main.getString(R.string.kilometre), text(main, R.id.all_value_tips));
        assertTrue(Double.parseDouble(text(main, R.id.all_value)) >= Double.parseDouble(run.getMDistance()));

        // The history lists it under its month
        main.findViewById(R.id.See_more).performClick();
        // See_more starts the history screen from main, and the test builds the activity from that
        // intent.
        SportHistoryActivity history = Robolectric.buildActivity(SportHistoryActivity.class, started(main)).setup().get();
        RecyclerView months = history.findViewById(R.id.data_recyclerView);
        await(() -> months.getAdapter().getItemCount() > 0);
        idle(200);
        String month = dump(months.getChildAt(0));
        // The first month row must hold the record's date and its distance side by side, in that
        // order.
        assertTrue(month, month.contains("'" + run.getMDate().substring(0, 16) + "' '" + run.getMDistance() + "'"));

        // The record card opens its report: time, distance, pace of the synced record
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_rt).performClick();
        // The card's click starts the report from main, and the test builds it from that intent.
        SportHistoryReportActivity report = Robolectric.buildActivity(SportHistoryReportActivity.class, started(main)).setup().get();
        RecyclerView grid = report.findViewById(R.id.recyclerView_track_detail);
        await(() -> grid.getAdapter().getItemCount() > 0);
        idle(500);
        assertEquals(report.getString(R.string.sport_index_1), text(report, R.id.tongji));
        String cells = dump(grid);
        // The grid must open with the duration formatted by DateUtils.getTime, then the sport_time
        // label, then the distance; the average speed must appear somewhere in it.
        assertTrue(cells, cells.startsWith("'" + DateUtils.getTime(Integer.parseInt(run.getMDuration())) + "' '"
                + report.getString(R.string.sport_time) + "' '" + run.getMDistance() + "'"));
        assertTrue(cells, cells.contains("'" + run.getMAveragespeed() + "'"));
    }

    /** Brings the item to the centre and taps it; runs the count-down it opens, if any; gives the screen after it. */
    private Intent countDownFromCarousel(RecyclerView carousel, int position) {
        // A side item needs one tap to reach the centre and a second to start; an item already at
        // the centre needs only the one.
        if (DiscreteScrollLayoutManager.currentPosition != position) {
            carousel.findViewHolderForAdapterPosition(position).itemView.performClick();
            idle(1000);
            assertEquals(position, DiscreteScrollLayoutManager.currentPosition);
        }
        carousel.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(500);
        Intent next = started(main);
        // No started screen means the tap opened nothing, as with the run before any fix.
        if (next == null) return null;
        assertEquals(CountDownMianActivity.class.getName(), next.getComponent().getClassName());
        CountDownMianActivity countDown = Robolectric.buildActivity(CountDownMianActivity.class, next).setup().get();
        countDown.findViewById(R.id.iv_count_start).performClick();
        idle(200);
        // The count-down's start must send 19 01 followed by the mode MODES gives for this
        // position; position 2, for example, sends 10.
        assertTrue(sent(watch, 0x19, 1, MODES[position]));
        // A one-slot array lets the lambda keep the intent it polls for, since a local cannot be
        // assigned inside it.
        Intent[] out = new Intent[1];
        await(() -> (out[0] = started(countDown)) != null);
        return out[0];
    }

    @Test
    public void indoorSessionShowsTheWatchFramesAndEndsItsModes() {
        RecyclerView carousel = main.findViewById(R.id.sport_ClipViewPager);
        Intent next = countDownFromCarousel(carousel, 2); // weightlifting: no fix needed
        assertEquals(SportIndoorActivity.class.getName(), next.getComponent().getClassName());
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the heart here pulses for ever
        ActivityController<SportIndoorActivity> c = Robolectric.buildActivity(SportIndoorActivity.class, next).setup();
        SportIndoorActivity indoor = c.get();
        assertTrue(sent(watch, 0x09, 1)); // live data on
        // 5 s in frame-sized steps, so the paused choreographer runs frames as the clock moves.
        steps(5000);
        // The time text must contain a nonzero digit, so the clock has moved off all zeros.
        assertTrue(text(indoor, R.id.time_value), text(indoor, R.id.time_value).matches("[0-9:]*[1-9][0-9:]*"));
        int heart = Integer.parseInt(text(indoor, R.id.heart_value));
        assertTrue(heart >= 80 && heart <= 175);
        // The same held ACTION_DOWN as in the run test, followed by 3 s of frames before the
        // screen must be finishing.
        indoor.findViewById(R.id.sport_stop).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        steps(3000);
        assertTrue(indoor.isFinishing());
        c.pause().stop().destroy();
        idle(500);
        assertTrue(sent(watch, 0x09, 0)); // live data off, then the mode ends
        assertTrue(sent(watch, 0x19, 4));
    }

    /** Moves the clock in frame-sized steps. */
    private static void steps(long ms) {
        // 16 ms is about one 60 Hz frame; 5000 ms takes 313 calls, with t running from 0 to 4992.
        for (long t = 0; t < ms; t += 16) idle(16);
    }

    private Center_sport_Fragment centre() {
        // Searches MainUI's top-level fragments only, and fails the test when no Centre fragment
        // has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Center_sport_Fragment) return (Center_sport_Fragment) f;
        throw new AssertionError("no sport centre");
    }

    static String dump(View v) {
        // Flattens a view tree into its texts in order. A TextView, including subclasses such as
        // Button, gives its text in single quotes. A group joins its children's results with
        // spaces, and any other view gives an empty string. Empty children can leave double spaces
        // inside the result, for example "'5.2'  'km'".
        if (v instanceof TextView) return "'" + ((TextView) v).getText() + "'";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
        return b.toString().trim();
    }

    /** The next screen the activity opened (permission requests skipped). */
    static Intent started(Activity a) {
        Intent i;
        // Intents with no component are skipped; null comes back once no started activity is left.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        // Reads a field declared on the object's own class, private or not; a field inherited from
        // a superclass is not found and fails the test. The cast to T is unchecked, so a wrong
        // type only shows where the result is used.
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
