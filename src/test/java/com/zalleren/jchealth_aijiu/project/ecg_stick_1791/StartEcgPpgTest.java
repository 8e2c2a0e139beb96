package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubwatch.Watch2051;

/** The 2-minute ECG/PPG test screen, as CountDownActivity opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class StartEcgPpgTest {

    @Test
    public void withoutEcgFramesTheTestEndsInTheFailureNotice() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0)); // the beat sound
        StartEcgPpgActivity a = Robolectric.buildActivity(StartEcgPpgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(((TextView) a.findViewById(R.id.measuring_timevalue)).getText().toString().startsWith("01:0"));
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // no stick sent ECG: the failure notice, no report
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Leaving as the 2 minutes end, before the analysis answers, closes the screen without a crash. */
    @Test
    public void leavingWhileTheAnalysisRunsClosesQuietly() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<StartEcgPpgActivity> test = Robolectric.buildActivity(StartEcgPpgActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120)); // the countdown ends: the analysis starts
        Thread.sleep(500); // its answer waits on the main thread
        test.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(test.get()).getNextStartedActivity());
    }

    @After
    public void close() {
        WatchRig.closeAll();
    }

    /** The stick home's ECG button starts the stick; its frames run the 2-minute test, whose row the report shows. */
    @Test
    public void theSticksFramesRunTheTestToItsReport() {
        Watch2051 stick = WatchRig.boundDevice("31", "C1:22:33:44:17:91", "1791 1791", 7);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(900, 0));
        assertTrue(WatchRig.waitFor(BleManager::isConnected, 5000));
        Activity home = WatchRig.open(MianEcgStickActivity.class, new Intent()
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName", "1791 1791")).get();
        WatchRig.tap(home, R.id.electrocardiogram_rt);
        assertTrue(WatchRig.waitFor(() -> stick.received().stream().anyMatch(f -> f[0] == 0x16 && f[1] == 0x15), 2000));
        // the stick's first samples open the countdown, which opens the test screen when its animation ends
        assertTrue(WatchRig.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 2000));
        assertEquals(CountDownActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ActivityController<StartEcgPpgActivity> test = WatchRig.open(StartEcgPpgActivity.class, new Intent(home, StartEcgPpgActivity.class));
        StartEcgPpgActivity a = test.get();
        WatchRig.idle(3000);
        assertEquals(a.getString(R.string.upright), ((TextView) a.findViewById(R.id.ble_status)).getText().toString());
        WatchRig.idle(118_000);
        assertTrue(WatchRig.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 5000)); // the analysis runs on an io thread
        HistoryData row = HistoryDaoManager.findlastdata("31", stick.address);
        assertTrue(row.getEcgData().size() > 110 * 250); // two minutes of the stick's 250 Hz samples
        assertTrue(row.getAvgHeart() >= 58 && row.getAvgHeart() <= 91 && row.getHeartData().size() >= 110);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(row.getStartTime(), report.getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta"));
        Activity shown = WatchRig.open(ReportActivity.class, report).get();
        assertEquals("" + row.getAvgHeart(), ((TextView) shown.findViewById(R.id.acg_heart_value)).getText().toString());
        assertEquals("" + row.getBianyi(), ((TextView) shown.findViewById(R.id.bianyi_value)).getText().toString());
        test.pause().stop().destroy(); // it finished itself: the stick is told to stop
        WatchRig.idle(100);
        byte[][] last = stick.received().stream().skip(stick.received().size() - 2).toArray(byte[][]::new);
        assertTrue(last[0][0] == 0x11 && last[0][1] == 0 && last[1][0] == 0x16 && last[1][1] == 0);
    }

    private static Activity stickHome(String name) {
        assertTrue(WatchRig.waitFor(BleManager::isConnected, 5000));
        return WatchRig.open(MianEcgStickActivity.class, new Intent().putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName", name)).get();
    }

    /** The stick home asks the stick for its live temperature and shows it. */
    @Test
    public void theStickHomeShowsTheSticksTemperature() {
        WatchRig.boundDevice("31", "C1:22:33:44:17:92", "1791 1792", 8).setTemperature(3648);
        TextView temp = stickHome("1791 1792").findViewById(R.id.temp_value);
        assertTrue(WatchRig.waitFor(() -> "36.5℃".contentEquals(temp.getText()), 3000));
    }

    /** Do-not-disturb set in the stick's settings is what they read back from the stick when opened again. */
    @Test
    public void doNotDisturbSetOnTheStickIsReadBack() {
        WatchRig.boundDevice("31", "C1:22:33:44:17:93", "1791 1793", 9);
        Activity home = stickHome("1791 1793");
        Activity settings = WatchRig.tapOpen(home, R.id.devices_setting_rt);
        WatchRig.idle(500);
        settings.findViewById(R.id.donot_disturb_switch).performClick();
        settings.finish();
        SwitchButton dnd = WatchRig.tapOpen(home, R.id.devices_setting_rt).findViewById(R.id.donot_disturb_switch);
        assertTrue(WatchRig.waitFor(() -> dnd.toggleOn, 2000));
    }
}
