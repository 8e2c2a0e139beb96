package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zyyoona7.wheel.WheelView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubwatch.Watch2051;

/** Watch jobs behind the Me tab's watch settings (3.3 ...). */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    private static boolean checked(SettingActivity s, int id) {
        return ((RadioButton) s.findViewById(id)).isChecked();
    }

    /** 3.3: what the user picks is set on the watch, and the screen reads it back from the watch when opened again. */
    @Test
    public void clockFormatAndBrightnessGoToTheWatchAndComeBack() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:70", 6);
        MainUI main = WatchRig.synced(watch, "7");
        SettingActivity settings = WatchRig.tapOpen(main, R.id.me_setting_rt);
        assertTrue(WatchRig.waitFor(() -> checked(settings, R.id.RadioButton_24) && checked(settings, R.id.RadioButton_brightness2), 3000));
        settings.findViewById(R.id.RadioButton_12).performClick();
        RadioButton brightest = settings.findViewById(R.id.RadioButton_brightness4);
        brightest.setPressed(true);
        brightest.performClick();
        WatchRig.idle(500);
        settings.finish();

        SettingActivity again = WatchRig.tapOpen(main, R.id.me_setting_rt);
        assertTrue(WatchRig.waitFor(() -> checked(again, R.id.RadioButton_12) && checked(again, R.id.RadioButton_brightness4), 3000));
        assertFalse(checked(again, R.id.RadioButton_brightness2));
    }

    /** 3.6: an alarm set on AlarmSetActivity goes to the watch in the whole-list frame, and the list reads it back. */
    @Test
    public void anAlarmSetOnThePhoneIsInTheFrameTheWatchGets() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:71", 7);
        MainUI main = WatchRig.synced(watch, "7");
        ClockMianActivity alarms = WatchRig.tapOpen(main, R.id.naozhongshezhi);
        RecyclerView list = alarms.findViewById(R.id.RecyclerView_clock_setting);
        assertTrue(WatchRig.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 3000));
        AlarmSetActivity set = WatchRig.tapOpen(alarms, R.id.iv_share);
        ((WheelView) set.findViewById(R.id.wheelView_hour)).setSelectedItemPosition(7);
        ((WheelView) set.findViewById(R.id.wheelView_min)).setSelectedItemPosition(45);
        set.findViewById(R.id.radio_Medicine).performClick();
        WatchRig.tap(set, R.id.iv_share);
        WatchRig.idle(300);
        byte[] sent = watch.received().stream().filter(f -> f[0] == 0x23).reduce((a, b) -> b).orElseThrow();
        assertEquals(2 * 39 + 2, sent.length);
        // the new alarm: number 1 of 2, on, type 2 (medicine), 07:45 in BCD
        assertArrayEquals(new byte[]{0x23, 2, 1, 1, 2, 0x07, 0x45}, Arrays.copyOfRange(sent, 39, 46));
        assertTrue(set.isFinishing());
        shadowOf(alarms).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), null);
        assertTrue(WatchRig.waitFor(() -> list.getAdapter().getItemCount() == 2, 3000));
    }
}
