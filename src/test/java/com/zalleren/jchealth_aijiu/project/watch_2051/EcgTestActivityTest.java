package com.zalleren.jchealth_aijiu.project.watch_2051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import stubwatch.Watch2051;

/**
 * The watch's ECG test from the home screen's "start ECG": the watch starts measuring, its live values show,
 * and after its 30 s the result is stored (HealthData row + .ecg file) and opened in EcgReportActivity.
 * The NeuroSky licence is refused (no key here), so the algorithm gives no samples and the file stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgTestActivityTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void ecgFromTheWatchShowsLiveThenStoresAndOpensItsReport() {
        WatchRig.signedIn("7");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(900, 0));
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:90", 20);
        MainUI main = WatchRig.synced(watch, "7");
        EcgTestActivity ecg = WatchRig.tapOpen(main, R.id.start_ecg_matching);
        assertTrue(WatchRig.waitFor(() -> watch.received().stream().anyMatch(f -> (f[0] & 0xff) == 0x99), 2000));
        TextView heart = ecg.findViewById(R.id.heart_value);
        assertTrue(WatchRig.waitFor(() -> heart.getText().toString().matches("\\d+"), 3000)); // the watch's live heart rate

        // the watch measures 30 s, then sends its result; the screen saves it and, a second later, opens the report
        assertTrue(WatchRig.waitFor(ecg::isFinishing, 40000));
        Intent report = shadowOf(ecg).getNextStartedActivity();
        assertEquals(EcgReportActivity.class.getName(), report.getComponent().getClassName());
        String date = report.getStringExtra("ECGDATE");
        assertTrue(date, date.startsWith(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd")));
        HealthData row = HealthDataDaoManager.queryDataByDate("7", watch.address, date);
        assertNotNull(row);
        assertEquals(1, row.getDataMode()); // an ECG record (0 is HRV)
        String path = report.getStringExtra("ECGPATH");
        assertTrue(path, path.endsWith(DateUtils.getEcgFormatTimeString(row.getFileName()) + ".ecg") && new File(path).isFile());

        EcgReportActivity shown = WatchRig.open(EcgReportActivity.class, report).get();
        TextView reportHeart = shown.findViewById(R.id.heart_value);
        assertTrue(WatchRig.waitFor(() -> reportHeart.getText().length() > 0, 3000));
        assertEquals(String.valueOf(row.getHeartRate()), reportHeart.getText().toString());
        assertEquals(date, ((TextView) shown.findViewById(R.id.time_value)).getText().toString());
    }
}
