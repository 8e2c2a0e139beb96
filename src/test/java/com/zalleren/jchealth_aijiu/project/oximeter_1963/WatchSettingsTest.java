package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
