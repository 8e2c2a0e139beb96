package com.zalleren.jchealth_aijiu.project.watch_2051;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubwatch.Watch2051;

/** Job 3.1: the watch's ECG test from the home screen's "start ECG": the watch starts measuring and its live values show. */
@RunWith(RobolectricTestRunner.class)
public class EcgTestActivityTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void ecgFromTheWatchStartsAndShowsLive() {
        WatchRig.signedIn("7");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(900, 0));
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:90", 20);
        MainUI main = WatchRig.synced(watch, "7");
        EcgTestActivity ecg = WatchRig.tapOpen(main, R.id.start_ecg_matching);
        assertTrue(WatchRig.waitFor(() -> watch.received().stream().anyMatch(f -> (f[0] & 0xff) == 0x99), 2000));
        TextView heart = ecg.findViewById(R.id.heart_value);
        assertTrue(WatchRig.waitFor(() -> heart.getText().toString().matches("\\d+"), 3000)); // the watch's live heart rate
    }
}
