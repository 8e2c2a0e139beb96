/*
 * Robolectric tests that drive the app's link to a bound Watch2051 watch through WatchRig. The
 * first test sets a low battery and checks the home screen's reading. It then drops the link and
 * waits for the reconnect and the new session. The other two unbind, once from the watch and once
 * from the settings screen, and expect the stored address, the bound-device row and the connection
 * to be gone. Watch frames are read through received() and dialogs through ShadowDialog, and
 * @After closes what WatchRig opened.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import stubwatch.Watch2051;

/** The link to a bound watch: reconnect + session start, battery, drop alert, unbind on the watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {

    /**
     * Counts the frames the watch has received so far that match the predicate; the tests key on
     * the first byte or two, so f -> f[0] == 0x13 tallies every frame of that kind.
     */
    private static long count(Watch2051 w, Predicate<byte[]> p) {
        return w.received().stream().filter(p).count();
    }

    /**
     * True only while some dialog is still showing and contains a view with this id. A dismissed
     * dialog stays in ShadowDialog's list but fails isShowing, which separates "was announced"
     * from "is still open".
     */
    private static boolean shown(int viewId) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(viewId) != null);
    }

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void lowBatteryIsShownAndADroppedLinkAlertsThenReconnectsAndStartsTheSession() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:67", 2);
        watch.setBattery(15);
        MainUI main = WatchRig.boundMainScreen(watch, "7").get();
        // Up to 5 s for exactly one 0x13 frame and an open dialog holding the ble_rtmian view,
        // with the watch's battery set to 15.
        assertTrue(WatchRig.waitFor(() -> count(watch, f -> f[0] == 0x13) == 1 && shown(R.id.ble_rtmian), 5000));
        assertEquals("15%", ((TextView) main.findViewById(R.id.battry)).getText().toString());
        // The condition never holds, so this just lets 3 s of the first sync pass before the link
        // is dropped.
        WatchRig.waitFor(() -> false, 3000);

        // The watch cuts the link itself; the wait below allows 25 s for a second 0x13 frame and a
        // single B0 82 frame.
        watch.dropLink();
        // back in range at once: connected again, the session starts (0xB0 0x82) and a new sync asks the battery again
        assertTrue(WatchRig.waitFor(() -> count(watch, f -> f[0] == (byte) 0xb0 && f[1] == (byte) 0x82) == 1
                && count(watch, f -> f[0] == 0x13) == 2, 25000));
        assertTrue(BleManager.isConnected());
        // the drop was announced, and the announcement closed on reconnecting
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.button_confim) != null));
        // The confirm dialog was found among all dialogs ever shown, yet none still open has it,
        // so the alert was closed again.
        assertFalse(shown(R.id.button_confim));
    }

    @Test
    public void unbindingOnTheWatchForgetsIt() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:68", 3);
        WatchRig.boundMainScreen(watch, "7");
        // Lets the bind and first sync finish before the watch unbinds.
        WatchRig.waitFor(() -> false, 3000);
        watch.unbindOnWatch();
        // Gives the main looper 200 ms to handle the unbind the watch sent before the app's state
        // is read.
        WatchRig.idle(200);
        assertEquals("", SharedPreferenceUtils.getSpString(SharedPreferenceUtils.KEY_ADDRESS));
        assertNull(BindDeviceInfoDaoManager.queryData(watch.address, "7"));
        assertFalse(BleManager.isConnected());
    }

    /** Me tab, watch settings, "delete device", confirm: the app and the watch forget the binding. */
    @Test
    public void unbindingFromTheAppForgetsIt() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:6A", 5);
        MainUI main = WatchRig.synced(watch, "7");
        Activity settings = WatchRig.tapOpen(main, R.id.me_setting_rt);
        // Checked before the delete, so the final false proves the app's delete reached the watch.
        assertTrue(watch.isBound());
        settings.findViewById(R.id.devices_delete).performClick();
        // The delete asks for confirmation; the newest dialog's confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confim).performClick();
        WatchRig.idle(200);
        // The settings screen closes itself once the binding is gone.
        assertTrue(settings.isFinishing());
        assertEquals("", SharedPreferenceUtils.getSpString(SharedPreferenceUtils.KEY_ADDRESS));
        assertNull(BindDeviceInfoDaoManager.queryData(watch.address, "7"));
        assertFalse(BleManager.isConnected());
        assertFalse(watch.isBound()); // the watch was told (0xB0 0x80) before the link dropped
    }
}
