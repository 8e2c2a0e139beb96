package com.zalleren.jchealth_aijiu.project.watch_2051;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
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
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.SettingActivity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.public_activity.ResouresErrorActivity;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;

import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

/** The watch's firmware, resource and language updates, and the resource repair. */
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

    /** The screen the app started last, opened with that intent; what it started before is dropped. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (shadowOf(from).getNextStartedActivity() != null) ;
        assertNotNull(screen.getSimpleName() + " was not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return WatchRig.open(screen, next).get();
    }

    /** Settings, "firmware update": the server's newer firmware is downloaded, unzipped and sent to the watch. */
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

    /** A firmware file that can't be read: the update is tried three times more, then the screen closes. */
    @Test
    public void anUnreadableFirmwareFileClosesTheUpdateScreen() {
        WatchRig.signedIn("7");
        Intent i = new Intent(WatchRig.app(), Ota2025Activity.class).putExtra("address", "C1:22:33:44:55:82")
                .putExtra("path", new File(WatchRig.app().getFilesDir(), "no_image.bin").getPath());
        Ota2025Activity ota = WatchRig.open(Ota2025Activity.class, i).get();
        assertTrue(WatchRig.waitFor(ota::isFinishing, 5000));
    }

    /** A language file whose type byte says main page is refused, under the language title, before any block is sent. */
    @Test
    public void aFileOfAnotherTypeIsRefused() throws Exception {
        WatchRig.signedIn("7");
        byte[] data = bytes(5000), file = Arrays.copyOf(data, 5016);
        data[1] = file[1] = 2;
        System.arraycopy(DigestUtils.md5(data), 0, file, 5000, 16);
        File language = new File(WatchRig.app().getFilesDir(), "language.bin");
        Files.write(language.toPath(), file);
        Intent i = new Intent(WatchRig.app(), ResUpdate2025Activity.class).putExtra(ResUpdate2025Activity.Key_FileType, 1)
                .putExtra(ResUpdate2025Activity.Key_FilePath, language.getPath());
        WatchRig.open(ResUpdate2025Activity.class, i);
        android.app.AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(refused);
        assertEquals("多语言文件升级", shadowOf(refused).getTitle().toString());
        assertEquals("文件类型不匹配", shadowOf(refused).getMessage().toString());
    }

    /** The resource file an update left in dfu_2051 (its data, then the data's MD5), and the main screen told so (ev 23). */
    private static byte[] resourceCheck(MainUI main) throws Exception {
        byte[] data = bytes(20000), res = Arrays.copyOf(data, 20016);
        System.arraycopy(DigestUtils.md5(data), 0, res, 20000, 16);
        new File(FileDownUtils.UPDATEPATH_2051).mkdirs();
        Files.write(new File(FileDownUtils.UPDATEPATH_2051 + "color565.bin").toPath(), res);
        SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH_aijiu", FileDownUtils.UPDATEPATH_2051);
        EventBus.getDefault().post(new EventMsg(23));
        WatchRig.idle(500);
        return res;
    }

    private static long checks(Watch2051 watch) {
        return watch.received().stream().filter(f -> (f[0] & 0xff) == 0x92 && f[1] == 1).count();
    }

    /** After an update the main screen asks the watch about the resource file (MD5 of its data); no file, no ask. */
    @Test
    public void afterAnUpdateTheWatchIsAskedAboutTheResourceFile() throws Exception {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:81", 11);
        MainUI main = WatchRig.synced(watch, "7");
        EventBus.getDefault().post(new EventMsg(23));
        WatchRig.idle(500);
        assertEquals(0, checks(watch));
        byte[] res = resourceCheck(main);
        byte[] check = watch.received().stream().filter(f -> (f[0] & 0xff) == 0x92).reduce((a, b) -> b).orElseThrow();
        assertEquals(1, check[1]);
        assertArrayEquals(DigestUtils.md5(Arrays.copyOf(res, res.length - 16)), Arrays.copyOfRange(check, 7, 23));
        // the watch has not got it: the transfer screen opens on the file's folder
        ResUpdate2025Activity up = started(main, ResUpdate2025Activity.class);
        assertEquals(FileDownUtils.UPDATEPATH_2051, up.getIntent().getStringExtra("Key_FilePath"));
    }

    /** The resource file goes to the watch block by block to "done"; asked again, the watch has it. */
    @Test
    public void theResourceFileGoesToTheWatchInBlocks() throws Exception {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:82", 12);
        MainUI main = WatchRig.synced(watch, "7");
        resourceCheck(main);
        ResUpdate2025Activity up = started(main, ResUpdate2025Activity.class);
        assertTrue(WatchRig.waitFor(() -> ((TextView) up.findViewById(R.id.tv_progress)).getText().toString().contains("100"), 20000));
        assertTrue(watch.received().stream().filter(f -> (f[0] & 0xff) == 0x93).count() > 5);
        assertTrue(WatchRig.waitFor(up::isFinishing, 6000));
        assertEquals(RESULT_OK, shadowOf(up).getResultCode());
        long before = checks(watch);
        resourceCheck(main);
        assertEquals(before + 1, checks(watch));
        assertEquals(null, shadowOf(main).getNextStartedActivity()); // it is installed: no second transfer
    }

    /** With a language pack downloaded, ev 38 asks the watch about it; the pack goes over to "done" (ev 39). */
    @Test
    public void theLanguagePackGoesToTheWatch() throws Exception {
        WatchRig.signedIn("7");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(900, 0));
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:83", 13);
        MainUI main = WatchRig.synced(watch, "7");
        byte[] data = bytes(9000), pack = Arrays.copyOf(data, 9016);
        System.arraycopy(DigestUtils.md5(data), 0, pack, 9000, 16);
        new File(FileDownUtils.UPDATEPATH_2051).mkdirs();
        Files.write(new File(FileDownUtils.UPDATEPATH_2051 + FileDownUtils.languageFileName).toPath(), pack);
        EventBus.getDefault().post(new EventMsg(38));
        WatchRig.idle(500);
        assertEquals(1, checks(watch));
        com.zalleren.jchealth_aijiu.public_activity.LanguageUpdate2025Activity up =
                started(main, com.zalleren.jchealth_aijiu.public_activity.LanguageUpdate2025Activity.class);
        TextView title = up.findViewById(R.id.tv_languageTitle);
        // done: the watch took the pack, and (its sync restarted by ev 39) reports it installed when asked again
        assertTrue(WatchRig.waitFor(() -> watch.received().stream().anyMatch(f -> (f[0] & 0xff) == 0x92 && f[1] == 2), 20000));
        assertTrue(WatchRig.waitFor(() -> checks(watch) == 3, 5000));
        assertEquals(up.getString(R.string.ota_success), title.getText().toString());
    }

    /** The watch reports its resources broken on the 2051 home; the repair screen sends the file block by block to "done". */
    @Test
    public void theRepairFileGoesToTheWatchToItsEnd() throws Exception {
        Watch2051 watch = WatchRig.boundDevice("7", "C1:22:33:44:55:84", "J2051B 5584", 14);
        assertTrue(WatchRig.waitFor(BleManager::isConnected, 5000));
        byte[] bin = bytes(10000);
        new File(FileDownUtils.UPDATEPATH_2051).mkdirs();
        Files.write(new File(FileDownUtils.UPDATEPATH_2051 + "color565.bin").toPath(), bin);
        Files.writeString(new File(FileDownUtils.UPDATEPATH_2051 + "color565MD5.txt").toPath(), DigestUtils.md5Hex(bin));
        Activity home = WatchRig.open(Mian2051Activity.class, new Intent().putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName", "J2051B 5584")).get();
        watch.notifyApp(new byte[]{(byte) 0x90, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0}); // 11 bytes: each block is checked first
        WatchRig.idle(100);
        ResouresErrorActivity repair = started(home, ResouresErrorActivity.class);
        assertTrue(WatchRig.waitFor(repair::isFinishing, 20000));
        assertEquals(repair.getString(R.string.ota_success), ShadowToast.getTextOfLatestToast());
    }
}
