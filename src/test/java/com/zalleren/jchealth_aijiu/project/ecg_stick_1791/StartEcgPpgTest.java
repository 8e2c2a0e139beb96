package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** 3.18: the 2-minute ECG/PPG test screen, as CountDownActivity opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartEcgPpgTest.NoVendorLibrary.class)
public class StartEcgPpgTest {
    /** The vendor's native-lib (.so) is not on a host JVM: its load in the static block is left out, nothing else. */
    @Implements(StartEcgPpgActivity.class)
    public static class NoVendorLibrary extends org.robolectric.shadows.ShadowActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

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
}
