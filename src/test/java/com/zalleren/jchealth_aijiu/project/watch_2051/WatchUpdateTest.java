package com.zalleren.jchealth_aijiu.project.watch_2051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.SettingActivity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

/** Jobs 7.1–7.4: the watch's firmware, resource and language updates. */
@RunWith(RobolectricTestRunner.class)
public class WatchUpdateTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        new Random(n).nextBytes(b);
        return b;
    }

    /** The last screen the activity started, opened with that intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent next = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) next = i;
        assertNotNull(screen.getSimpleName() + " was not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return WatchRig.open(screen, next).get();
    }

    /** 7.1: settings, "firmware update": the server's newer firmware is downloaded, unzipped and sent to the watch. */
    @Test
    public void firmwareFromTheServerIsDownloadedAndSentToTheWatch() throws Exception {
        ZallelinServer server = WatchRig.serverWithUser();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        byte[] image = bytes(50000);
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("app_image.bin"));
            z.write(image);
        }
        server.addFirmware("2051b", "1.2.0.9", zip.toByteArray());
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:80", 10);
        MainUI main = WatchRig.synced(watch, NetWorkUtil.getUserId());
        SettingActivity settings = WatchRig.tapOpen(main, R.id.me_setting_rt);
        WatchRig.idle(1000);
        WatchRig.tap(settings, R.id.devices_updata_rt);
        assertTrue(WatchRig.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.down_shenji) != null, 5000));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.down_version)).getText().toString().endsWith("1.2.0.9"));
        tip.findViewById(R.id.down_shenji).performClick();
        assertTrue(WatchRig.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000));
        Ota2025Activity ota = started(settings, Ota2025Activity.class);
        assertEquals(watch.address, ota.getIntent().getStringExtra("address"));
        assertTrue(WatchRig.waitFor(() -> "100%".contentEquals(((TextView) ota.findViewById(R.id.textviewProgress)).getText()), 5000));
        File app = new File(ota.getIntent().getStringExtra("path"));
        assertTrue(java.util.Arrays.equals(image, Files.readAllBytes(app.toPath())));
        // the watch is linked again and the screen closes
        assertTrue(WatchRig.waitFor(ota::isFinishing, 10000));
        server.stop();
    }
}
