/*
 * Checks the remote-shutter camera and two ways into the QR scanner. With a synced watch, opening
 * CameraActivity must send the watch a frame led by 0x20, and a key press on the watch starts a
 * picture. A frame led by 0x10 must come only after the activity is destroyed. The scanner is
 * started both from the Me tab's row and from AboutAsActivity's JavaScript interface, which also
 * finishes that page.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubwatch.Watch2051;

/** The remote-shutter camera; the scanner from the Me tab and from an H5 page. */
@RunWith(RobolectricTestRunner.class)
public class CameraScanTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    /**
     * Matches frames by their first byte. A Java byte is sign-extended when compared with an int,
     * so only commands below 0x80 can ever match.
     */
    private static boolean heard(Watch2051 w, int cmd) {
        return w.received().stream().anyMatch(f -> f[0] == cmd);
    }

    /** The camera puts the watch in camera mode, the watch's shutter key takes a picture, leaving sends it home. */
    @Test
    public void theWatchIsTheCamerasShutter() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:92", 23);
        MainUI main = WatchRig.synced(watch, "7");
        // A condition that is never true turns waitFor into a plain 500 ms pause after the sync.
        WatchRig.waitFor(() -> false, 500);
        Activity settings = WatchRig.tapOpen(main, R.id.me_setting_rt);
        WatchRig.tap(settings, R.id.control_photographing_rt);
        WatchRig.idle(10);
        ActivityController<CameraActivity> opened = WatchRig.open(CameraActivity.class, shadowOf(settings).getNextStartedActivity());
        CameraActivity camera = opened.get();
        // The camera must reach the watch within a second of opening.
        assertTrue(WatchRig.waitFor(() -> heard(watch, 0x20), 1000));
        watch.pressKey(2, 1);
        WatchRig.idle(100);
        assertFalse(camera.isFinish); // a picture is under way
        // No 0x10 frame yet: it is expected only once the camera is gone.
        assertFalse(heard(watch, 0x10));
        WatchRig.tap(camera, R.id.bt_cancel);
        assertTrue(camera.isFinishing());
        // Robolectric does not run the lifecycle on finish(), so the controller is driven through
        // pause, stop and destroy before the 0x10 frame is awaited.
        opened.pause().stop().destroy();
        assertTrue(WatchRig.waitFor(() -> heard(watch, 0x10), 1000));
    }

    /** The Me tab's scan row and an H5 page's AndroidScan() open the scanner; the page closes itself. */
    @Test
    public void theScannerOpensFromTheMeTabAndFromAPage() {
        WatchRig.signedIn("7");
        MainUI main = WatchRig.open(MainUI.class, null).get();
        WatchRig.tap(main, R.id.me_scan_code_rt);
        WatchRig.idle(100);
        assertEquals(CaptureActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The interface named android on this page's WebView is a BaseActivity. Calling
        // AndroidScan on it does what the page's script would do.
        AboutAsActivity page = WatchRig.open(AboutAsActivity.class, new Intent(WatchRig.app(), AboutAsActivity.class)
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0)).get();
        ((BaseActivity) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android")).AndroidScan();
        WatchRig.idle(100);
        assertTrue(page.isFinishing());
        assertEquals(CaptureActivity2.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
