/*
 * Robolectric tests of what the app and a bound Watch2051 watch do for each other beyond the link.
 * Covered are SMS forwarding once the switches allow it, the find-phone key that rings and
 * vibrates, live step frames on the home screen, and the foreground service once the home screen
 * is in the background. Each test signs in user 7 and installs a watch with its own address. Input
 * comes from a broadcast or from calls on the watch such as pressKey and notifyApp. Results are
 * read from the watch's received frames, the views, the shadow vibrator and the shadow
 * application's started services.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.service.ForegroundService;
import com.zalleren.jchealth_aijiu.service.NotificationListener;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import stubwatch.Watch2051;

/** What the phone and the watch do for each other: forwarding, find my phone, live steps, keep-alive. */
@RunWith(RobolectricTestRunner.class)
public class WatchPhoneTest {
    /** An SMS-DELIVER from +31641600986 saying "Hello World!" (GSM 7-bit). */
    private static final String PDU = "07911326040000F0040B911346610089F60000208062917314080CC8329BFD065DDF72363904";

    @After
    public void close() {
        WatchRig.closeAll();
    }

    /**
     * Broadcasts the PDU the way the platform delivers an incoming SMS, with the pdus array and
     * the 3gpp format extra, then lets 500 ms pass so the app's receiver can forward it.
     */
    private static void sms(Activity main) {
        byte[] pdu = new byte[PDU.length() / 2];
        // Each byte comes from the hex pair at 2i and 2i+1, so a string of 2n digits gives n
        // bytes. parseInt with radix 16 yields 0 to 255 and the cast keeps the low eight bits, so
        // a pair above 7F becomes a negative byte.
        for (int i = 0; i < pdu.length; i++) pdu[i] = (byte) Integer.parseInt(PDU.substring(2 * i, 2 * i + 2), 16);
        main.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        WatchRig.waitFor(() -> false, 500);
    }

    /**
     * Counts frames whose first byte is 0x4d, the kind the SMS test later reads the forwarded text
     * from.
     */
    private static long notices(Watch2051 w) {
        return w.received().stream().filter(f -> f[0] == 0x4d).count();
    }

    /** An SMS reaches the watch only once its switch (and the overall one) is on; units are stored. */
    @Test
    public void smsIsForwardedOnceItsSwitchIsOnAndUnitsAreKept() {
        WatchRig.signedIn("7");
        // Lists the app's NotificationListener in the secure setting of enabled notification
        // listeners, as granting notification access would.
        Settings.Secure.putString(WatchRig.app().getContentResolver(), "enabled_notification_listeners",
                WatchRig.app().getPackageName() + "/" + NotificationListener.class.getName());
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:80", 11);
        MainUI main = WatchRig.synced(watch, "7");
        sms(main);
        // With both switches still off, the first SMS must not produce any 0x4d frame.
        assertEquals(0, notices(watch));

        Activity settings = WatchRig.tapOpen(main, R.id.me_setting_rt);
        NotificationSwitchActivity switches = WatchRig.tapOpen(settings, R.id.social_reminders_rt);
        switches.findViewById(R.id.msgsetting_switch).performClick();
        // Lets the switch list lay out, so the view holder at position 1 exists when it is looked
        // up.
        WatchRig.idle(100);
        RecyclerView rows = switches.findViewById(R.id.help_edit_Recy);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch1).performClick(); // 短信
        sms(main);
        byte[] sent = watch.received().stream().filter(f -> f[0] == 0x4d).findFirst().orElseThrow();
        // The test expects byte 1 to be 1, byte 2 the text length, and that many UTF-8 bytes from
        // offset 3. The text is the sender, a colon, then the body.
        assertEquals(1, sent[1]);
        assertEquals("+31641600986:Hello World!", new String(sent, 3, sent[2], StandardCharsets.UTF_8));

        UnitSettingActivity units = WatchRig.tapOpen(settings, R.id.danwei_img_rt);
        WatchRig.tap(units, R.id.setting_yingzhirt);
        WatchRig.tap(units, R.id.huashidu_rt);
        // Both keys are read with default true, so these pass only if the two taps actually stored
        // false.
        assertFalse(SharedPreferenceUtils.getBoolean(SharedPreferenceUtils.Is_China_enlish, true));
        assertFalse(SharedPreferenceUtils.getBoolean(SharedPreferenceUtils.Temp_sheshidu_huashidu, true));
        assertEquals(View.VISIBLE, units.findViewById(R.id.yingzhi_img).getVisibility());
        assertEquals(View.VISIBLE, units.findViewById(R.id.huashidu_img).getVisibility());
    }

    /** The watch's find-phone key rings and vibrates the phone until the watch cancels it. */
    @Test
    public void theWatchFindsThePhone() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:81", 12);
        MainUI main = WatchRig.synced(watch, "7");
        // Fetched once so the same shadow vibrator is checked after the start and after the
        // cancel.
        Vibrator vibrator = main.getSystemService(Vibrator.class);
        watch.pressKey(1, 1);
        WatchRig.idle(100);
        // The newest dialog is kept so its isShowing can be checked again after pressKey(1, 0).
        Dialog found = ShadowDialog.getLatestDialog();
        assertTrue(found.isShowing() && found.findViewById(R.id.button_confim) != null);
        assertTrue(shadowOf(vibrator).isVibrating());
        watch.pressKey(1, 0);
        WatchRig.idle(100);
        assertFalse(found.isShowing());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /** Live step frames update the home screen; one of the wrong length is dropped. */
    @Test
    public void liveStepsShowAndAShortFrameIsDropped() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:82", 13);
        MainUI main = WatchRig.synced(watch, "7");
        TextView steps = main.findViewById(R.id.step_value);
        // A 24-byte frame of 12345 steps is shown. The 22-byte frame below carries 999 but must
        // leave the text at 12345, so a frame of that length is ignored.
        watch.notifyApp(activity(24, 12345));
        WatchRig.idle(100);
        assertEquals("12345", steps.getText().toString());
        watch.notifyApp(activity(22, 999));
        WatchRig.idle(100);
        assertEquals("12345", steps.getText().toString());
    }

    /** With every screen in the background the app keeps itself alive with its foreground service. */
    @Test
    public void theAppKeepsItselfAliveInTheBackground() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:83", 14);
        ActivityController<MainUI> main = WatchRig.boundMainScreen(watch, "7");
        while (shadowOf(WatchRig.app()).getNextStartedService() != null) ; // what started with the app
        // Pause then stop puts the only screen into the background. The wait then takes started
        // services one at a time for up to 2 s until ForegroundService appears.
        main.pause().stop();
        assertTrue(WatchRig.waitFor(() -> {
            Intent started = shadowOf(WatchRig.app()).getNextStartedService();
            return started != null && started.getComponent().getClassName().equals(ForegroundService.class.getName());
        }, 2000));
        // Bringing the screen back must find the watch still connected.
        main.start().resume();
        WatchRig.idle(100);
        assertTrue(BleManager.isConnected());
    }

    /**
     * Builds a live activity frame: type 0x09, the step count little-endian in bytes 1 and 2, byte
     * 21 set to 70, the rest zero. For 12345 (0x3039), byte 1 is 0x39 and byte 2 is 0x30; counts
     * above 65535 lose their upper bits. The length must be at least 22, or f[21] throws.
     */
    private static byte[] activity(int length, int steps) {
        byte[] f = new byte[length];
        f[0] = 0x09;
        f[1] = (byte) steps;
        f[2] = (byte) (steps >> 8);
        f[21] = 70;
        return f;
    }
}
