/*
 * Drives the app's activities and one fragment under Robolectric and checks what they show or
 * send. Each screen is started by an explicit intent built from a class name and K-prefixed
 * extras. The tests then assert on a named view's text, on a frame a stub watch received, on
 * stored preferences and bound-device rows, or on the next started intent. The @Before step seeds
 * the shared state every test reads: user 10001 logged in with a user row, three bound devices and
 * one ECG/PPG history record at START. connected must run before a screen that talks to the watch,
 * and every test that connects closes the BLE link at its end.
 */
package com.zalleren.jchealth_aijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.ShareInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.DayFragment;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * The screens no live path opens, each started
 * by the intent and extras its caller passes (or bare where nothing calls it), showing what it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * K is put in front of every extra name that open writes, and the tests also join it into the
     * preference keys they read back. MAC is both the logged-in user's current address and the
     * first bound device. START is the history record's start time, and the ECG screens receive it
     * as the EcgPpg_dta extra.
     */
    static final String K = "zallelin_jchealth_aijiu_app_newapp_1234567", MAC = "AA:BB:CC:DD:EE:01", START = "2026-12-16 08:30:00";

    /**
     * Runs before each test, so every screen finds a login, a user row, bound devices and one
     * history record.
     */
    @Before
    public void loggedInWithARecord() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, and the next line turns location on, so
        // the screens' permission and location checks pass; the QR test later denies two of these
        // again.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(true);
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, "10001");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, MAC);
        UserInfo u = new UserInfo();
        u.setUserId("10001");
        u.setBirthday("1990-05-20");
        u.setName("Li");
        UserInfoDaoManager.insertUser(u);
        // Each row is {address, device name}. These names are the ITEMdevicesName values the
        // table's device-home rows pass, so each home finds its own bound record.
        String[][] bound = {{MAC, "1791 EE01"}, {"AA:BB:CC:DD:EE:04", "J2025B EE04"}, {"AA:BB:CC:DD:EE:05", "1963YH EE05"}};
        for (String[] d : bound) {
            BindDeviceInfo b = new BindDeviceInfo();
            b.setMacAddress(d[0]);
            b.setUserId("10001");
            b.setDeviceName(d[1]);
            BindDeviceInfoDaoManager.insertData(b);
        }
        HistoryData h = new HistoryData();
        h.setUserId("10001");
        h.setAddress(MAC);
        h.setStartTime(START);
        h.setEndTime("2026-12-16 08:32:00");
        // Time is a millisecond count kept as a string; the paging test adds a second record at
        // 1765875600000, which is 1,800,000 ms (30 minutes) later and matches 08:30 to 09:00.
        h.setTime("1765873800000");
        h.setAvgHeart(72);
        h.setBianyi(40);
        h.setJingsheng(30);
        h.setShengtipibei(20);
        h.setXingfeng(50f);
        // Every list field gets a list. Most are left empty; ECG and PPG get three samples each.
        h.setHeartData(new ArrayList<>());
        h.setEcgData(new ArrayList<>(Arrays.asList(1, 2, 3)));
        h.setPpgData(new ArrayList<>(Arrays.asList(1, 2, 3)));
        h.setEcgbyteData(new ArrayList<>());
        h.setBreathing(new ArrayList<>());
        h.setError(new LinkedList<>());
        HistoryDaoManager.insertData(h);
    }

    /**
     * Loads the class by its name relative to the app package and adds extras as alternating
     * name/value pairs, with K in front of each name. It runs the activity through Robolectric's
     * setup lifecycle and drains the main looper. The test fails with the class name if the screen
     * is already finishing, for example one that closes because an extra it needs is absent.
     */
    private static Activity open(String cls, Object... extras) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.zalleren.jchealth_aijiu." + cls));
        // The cast picks putExtra(String, Serializable) for every value, boxed ints and booleans
        // and ShareInfo alike; a value that is not Serializable fails with ClassCastException.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(K + extras[k], (Serializable) extras[k + 1]);
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        // Runs what the screen posted during setup, so views filled by posted work are ready
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cls, a.isFinishing());
        return a;
    }

    /**
     * Resolves the view id from its resource name at run time, which lets the table name views as
     * strings. An unknown name or a view that is not a TextView makes this throw instead of
     * returning text.
     */
    private static String text(Activity a, String id) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    /**
     * Installs the stub watch at MAC, then lets the app's BLE service bind and switches the BLE
     * manager to the watch's address. It then advances the main looper 200 ms at a time, up to 50
     * times (10 s of looper time), until isConnected. It returns without failing if the link never
     * comes up, so the callers' later assertions are what catch that.
     */
    private static stubwatch.Watch2051 connected(long seed) {
        stubwatch.Watch2051 w = stubwatch.Watch2051.install(MAC, seed);
        shadowOf(Looper.getMainLooper()).idle(); // MyApplication's BleService binding arrives
        com.zalleren.jchealth_aijiu.ble.BleManager.changeBluetoothDevice(w.address);
        for (int i = 0; i < 50 && !com.zalleren.jchealth_aijiu.ble.BleManager.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        return w;
    }

    /**
     * Advances one second of looper time so queued writes reach the stub, then reports whether any
     * received frame equals the expected bytes exactly. It checks only presence, not order or
     * count.
     */
    private static boolean got(stubwatch.Watch2051 w, byte[] frame) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return w.received().stream().anyMatch(f -> Arrays.equals(f, frame));
    }

    /** Each screen with the view it fills from its record or its resources: {class, view id, text, extras...}. */
    @Test
    public void screensOpenByIntentAndShowTheirData() throws Exception {
        // The whole ShareInfo goes to ShareActivity as a Serializable extra; its breathing value
        // 16 is the text the table expects in breathing_value.
        ShareInfo share = new ShareInfo();
        share.setAvgheart(72);
        share.setBreathing(16);
        share.setDate(START);
        // the repair screen sends the file it is given; without one it reports failure and closes
        new java.io.File(FileDownUtils.UPDATEPATH_2051).mkdirs();
        // The ResouresErrorActivity row passes this file's folder as devicesmPath and the file
        // itself as devicesmFilePath.
        java.nio.file.Files.write(new java.io.File(FileDownUtils.UPDATEPATH_2051 + "color565.bin").toPath(), new byte[5000]);
        // A null expected text accepts any non-empty text. A null view id, or a row with only the
        // class, checks only that the content view was filled.
        Object[][] screens = {
                {"project.watch_2051.Mian2051Activity", "title", "智能手表", "ITEMdevicesName", "J2025B EE04"},
                {"project.watch_2051.JiaozhunActivity", "title", "血压校准", "Item_devicesaddress", MAC},
                {"project.oximeter_1963.MianOximeterActivity", "title", "血氧手表", "ITEMdevicesName", "1963YH EE05"},
                {"project.oximeter_1963.WatchFaceStyle1963Activity", "iv_style_selected", "使用", "Item_devicesaddress", MAC},
                {"project.ecg_stick_1791.MianEcgStickActivity", "title", "心电贴", "ITEMdevicesName", "1791 EE01"},
                {"project.ecg_stick_1791.ReportActivity", "acg_heart_value", "72", "EcgPpg_dta", START},
                {"project.ecg_stick_1791.DataAllActivity", "indext_text", "1/1", "EcgPpg_dta", START, "devicesaddress", MAC},
                {"project.ecg_stick_1791.DataReportMianActivity", "xingqiji", null, "devicesaddress", MAC},
                {"project.ecg_stick_1791.TempMianActivity", "day_avg_temp_value", "--", "Item_devicesaddress", MAC},
                {"project.ecg_stick_1791.DevicesSettingActivity", "temp_time_value", "30分钟", "Item_devicesaddress", MAC},
                {"project.ecg_stick_1791.ShareActivity", "breathing_value", "16", "ShareData", share},
                {"project.watch_for_the_elderly_2032.Banding_Devices_Activity", "name_Not_set", "Li"},
                {"public_activity.Devices_TypeActivity", "devices_title", "心电仪"},
                {"public_activity.Devices_Type_itemActivity", "devices_type_name", "血氧手表"},
                {"public_activity.BindingDeviceActivity", "bind_titles", "血氧手表"},
                {"public_activity.HelpActivity", "help_title", "如何绑定设备？"},
                {"public_activity.SettingActivity", "sex_value", "公制、摄氏度"},
                {"public_activity.AccountManagementActivity", "Not_set", "Li"},
                {"public_activity.QRcodeActivity", "user_name", "Li"},
                {"public_activity.MsgCenterActivity", "title", "消息中心"},
                {"public_activity.MsgSettingActivity", "title", "消息设置"},
                {"public_activity.GoogleFitActivity", "title", "Google Fit"},
                // no record to show: the screen only has to come up with its layout
                {"project.watch_2051.PdfPreviewActivity"}, {"project.watch_2051.ShowDataActivity"},
                {"project.oximeter_1963.WatchStyleCustomActivity", null, null, "Item_devicesaddress", MAC},
                {"project.ecg_stick_1791.CountDownActivity"},
                {"public_activity.ResouresErrorActivity", null, null, "devicesaddress", MAC, "devicesmPath", FileDownUtils.UPDATEPATH_2051,
                        "isNewUpdateMode", false, "devicesmFilePath", FileDownUtils.UPDATEPATH_2051 + "color565.bin"},
                {"public_activity.OtaActivity", null, null, "devicesName", "dfu1963", "devicesaddress", MAC, "isNormal", true,
                        "devicesmFilePath", "dfu_1963/1963.zip"},
                {"project.ecg_stick_1791.EcgPpgPdfActivity", null, null, "TYPE", 0, "devicesaddress", MAC, "EcgPpg_dta", START},
                {"project.watch_for_the_elderly_2032.history.Sleep_hostory_Activity"},
                {"project.watch_for_the_elderly_2032.history.Steps_hostory_Activity"},
                {"project.oximeter.MianOximeterActivity"}, {"project.blood_glucose_meter.MianBloodGlucoseActivity"},
                {"project.blood_lipid_meter.MianBloodLipidMeterActivity"},
                {"project.blood_oxygen_frontal_thermometer.MianBloodOygenFrontalThermometerActivity"},
                {"project.moxibustion_apparatus.MianMoxibustionApparatusActivity"},
                {"project.sphygmomanometer.MianSphygmomanometerActivity"}, {"project.uricemeter.MianUricemeterActivity"},
        };
        for (Object[] s : screens) {
            // Extras start at index 3 whenever a row has more than the class. For a one-element
            // row, copyOfRange(s, 1, 1) is empty, so the screen opens with no extras.
            Activity a = open((String) s[0], Arrays.copyOfRange(s, s.length > 1 ? 3 : 1, s.length));
            if (s.length > 1 && s[1] != null) {
                String shown = text(a, (String) s[1]);
                // some screens load on an io thread and fill the view when it completes
                for (int i = 0; i < 100 && shown.isEmpty(); i++) {
                    // Sleeps in real time because io-thread work does not advance with the looper.
                    // That gives at most 100 × 30 ms ≈ 3 s, draining posted results after each
                    // sleep.
                    Thread.sleep(30);
                    shadowOf(Looper.getMainLooper()).idle();
                    shown = text(a, (String) s[1]);
                }
                // For example, TempMianActivity must show exactly "--", while
                // DataReportMianActivity (null expected text) passes with any non-empty text. The
                // failure message carries the text actually shown.
                assertTrue(s[0] + ": " + shown, s[2] == null ? !shown.isEmpty() : s[2].equals(shown));
            } else {
                // Children under android.R.id.content show that the screen set its layout.
                assertTrue((String) s[0], ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
            }
        }
    }

    /** The 15 s scan lists the watch in range (not the other device); tapping it binds it as the current device. */
    @Test
    public void scanListsTheWatchAndTapBindsIt() throws Exception {
        // Two stubs are in range: a J2051B watch at EE:02 and a 1791 device at EE:03. The binding
        // screen opened with TYPE 0 and Posion 2 must list only the watch.
        stubwatch.Watch2051.install("AA:BB:CC:DD:EE:02", "J2051B EE02", 1);
        stubwatch.Watch2051.install("AA:BB:CC:DD:EE:03", "1791 EE03", 2);
        Activity a = open("public_activity.BindingDeviceActivity", "TYPE", 0, "Posion", 2);
        a.findViewById(com.zalleren.jchealth_aijiu.R.id.start_matching).performClick();
        // Advances the full 15 s scan window in looper time before the dialog's list is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        android.app.Dialog scan = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = scan.findViewById(com.zalleren.jchealth_aijiu.R.id.seach_Rec);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list gets no layout pass from a window here, so it is measured and laid out by hand
        // to create its row views; without this, getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // Binding is checked three ways: the current-address preference, a bound row for user
        // 10001 with the advertised name, and the screen finishing.
        assertEquals("AA:BB:CC:DD:EE:02", SharedPreferenceUtils.getSpString(K + "ADDRESS"));
        assertEquals("J2051B EE02", BindDeviceInfoDaoManager.queryData("AA:BB:CC:DD:EE:02", "10001").getDeviceName());
        assertTrue(a.isFinishing());
    }

    /** The preset faces mark the watch's current one (its device-info reply); a tap sends that face to the watch. */
    @Test
    public void watchFaceTapIsSentToTheWatch() throws Exception {
        stubwatch.Watch2051 w = connected(3);
        Activity a = open("project.oximeter_1963.WatchFaceStyle1963Activity", "Item_devicesaddress", MAC);
        // Two seconds of looper time let the watch's device-info reply arrive and mark the face in
        // use.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        androidx.recyclerview.widget.RecyclerView faces = a.findViewById(com.zalleren.jchealth_aijiu.R.id.recyclerView_watchStyle);
        faces.measure(0, 0);
        // The height of 5000 leaves room to lay out rows at least up to index 5, which is tapped
        // below.
        faces.layout(0, 0, 1000, 5000);
        int inUse = 0;
        for (int i = 0; i < faces.getChildCount(); i++) {
            if (a.getString(com.zalleren.jchealth_aijiu.R.string.inuse).equals(((TextView) faces.getChildAt(i).findViewById(com.zalleren.jchealth_aijiu.R.id.iv_style_selected)).getText().toString())) inUse++;
        }
        // Exactly one face may show the in-use text, not none and not several.
        assertEquals(1, inUse);
        // The sixth row (index 5) is tapped, and the expected frame is built by the SDK's own
        // setWatchFaceStyle(5), so row position and face index must agree.
        faces.getChildAt(5).performClick();
        assertTrue(got(w, com.zallelin.blesdk.Util.SingleDealData.setWatchFaceStyle(5)));
        com.zalleren.jchealth_aijiu.ble.BleManager.getInstance().disconnectDeviceAndClose();
    }

    /** The device list shows the bound watch; its connect button connects it; the row opens the device's home. */
    @Test
    public void deviceListConnectsAndOpensTheDeviceHome() throws Exception {
        // This watch is at EE:02, not MAC. The bound table is cleared before its row is added, so
        // the list holds only this device.
        stubwatch.Watch2051 w = stubwatch.Watch2051.install("AA:BB:CC:DD:EE:02", 4);
        BindDeviceInfo b = new BindDeviceInfo();
        b.setMacAddress(w.address);
        b.setUserId("10001");
        b.setDeviceName("J2025B EE02");
        BindDeviceInfoDaoManager.deleteAll();
        BindDeviceInfoDaoManager.insertData(b);
        // The fragment is hosted in a bare AppCompatActivity and committed synchronously into its
        // content view.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.zalleren.jchealth_aijiu.public_fragment.DevicesFragment()).commitNow();
        androidx.recyclerview.widget.RecyclerView list = host.findViewById(com.zalleren.jchealth_aijiu.R.id.devices_Recy);
        // Waits in real time, up to about 2 s, for the fragment's load to fill the adapter.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        android.view.View row = list.getChildAt(0);
        assertEquals("J2025B EE02", ((TextView) row.findViewById(com.zalleren.jchealth_aijiu.R.id.devices_name)).getText().toString());
        row.findViewById(com.zalleren.jchealth_aijiu.R.id.ble_toconted).performClick();
        // The connect button gets the same 10 s looper budget as connected, but here the assertion
        // right after turns a missed link into a failure.
        for (int i = 0; i < 50 && !com.zalleren.jchealth_aijiu.ble.BleManager.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        assertTrue(com.zalleren.jchealth_aijiu.ble.BleManager.isConnected());
        Thread.sleep(1000); // Utils.isFastClick
        row.findViewById(com.zalleren.jchealth_aijiu.R.id.item_device_back).performClick();
        // Fails with NullPointerException if the tap started no activity.
        assertEquals(com.zalleren.jchealth_aijiu.project.watch_2051.Mian2051Activity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        com.zalleren.jchealth_aijiu.ble.BleManager.getInstance().disconnectDeviceAndClose();
    }

    /** The stick's switches are stored for its address and sent as the auto-temperature and do-not-disturb commands. */
    @Test
    public void stickSettingsAreSentToTheDevice() throws Exception {
        stubwatch.Watch2051 w = connected(5);
        Activity a = open("project.ecg_stick_1791.DevicesSettingActivity", "Item_devicesaddress", MAC);
        // Switching ecgppg_switch off must store false under MAC + K + "EcgPpg_warning". The read
        // defaults to true, so a key that was never written fails the check.
        a.findViewById(com.zalleren.jchealth_aijiu.R.id.ecgppg_switch).performClick();
        assertFalse(SharedPreferenceUtils.getBoolean(MAC + K + "EcgPpg_warning", true)); // on until switched off
        // The stub must receive exactly the bytes BleCommand builds for these arguments.
        assertTrue(got(w, com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand.Automatic_temperature(false, 30, 60)));
        a.findViewById(com.zalleren.jchealth_aijiu.R.id.donot_disturb_switch).performClick();
        assertTrue(got(w, com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand.Do_not_disturb_mode(1)));
        com.zalleren.jchealth_aijiu.ble.BleManager.getInstance().disconnectDeviceAndClose();
    }

    /** The 1963 home of a connected watch shows it connected with the battery its record holds. */
    @Test
    public void oximeterHomeShowsTheConnectedWatch() throws Exception {
        // Renames MAC's bound record to a 1963 name and gives it battery "57", so the home has a
        // stored battery to show as "57%".
        BindDeviceInfo b = BindDeviceInfoDaoManager.queryData(MAC, "10001");
        b.setDeviceName("1963YH EE01");
        b.setBattery("57");
        BindDeviceInfoDaoManager.updateData(b);
        connected(6);
        Activity a = open("project.oximeter_1963.MianOximeterActivity", "ITEMdevicesName", "1963YH EE01");
        // Each round sleeps 20 ms of real time and advances 100 ms of looper time, up to 100
        // rounds, until the battery text appears.
        for (int i = 0; i < 100 && !"57%".equals(text(a, "battry")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("57%", text(a, "battry"));
        assertEquals(a.getString(com.zalleren.jchealth_aijiu.R.string.device_connected), text(a, "connect_status"));
        com.zalleren.jchealth_aijiu.ble.BleManager.getInstance().disconnectDeviceAndClose();
    }

    /** The 2051 home of a connected watch shows it connected while its record holds no battery yet. */
    @Test
    public void watchHomeShowsTheConnectedWatchBeforeItsBattery() throws Exception {
        // The record is renamed but gets no battery, so the home is expected to show "--".
        BindDeviceInfo b = BindDeviceInfoDaoManager.queryData(MAC, "10001");
        b.setDeviceName("J2051B EE01");
        BindDeviceInfoDaoManager.updateData(b);
        connected(7);
        Activity a = open("project.watch_2051.Mian2051Activity", "ITEMdevicesName", "J2051B EE01");
        String shown = a.getString(com.zalleren.jchealth_aijiu.R.string.device_connected);
        for (int i = 0; i < 50 && !"--".equals(text(a, "battry")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("--", text(a, "battry"));
        assertEquals(shown, text(a, "connect_status"));
        com.zalleren.jchealth_aijiu.ble.BleManager.getInstance().disconnectDeviceAndClose();
    }

    /** Paged on and straight back while the heart gauge still moves, the gauge ends on the record shown. */
    @Test
    public void pagedBackTheHeartGaugeEndsOnTheRecordShown() throws Exception {
        // substring(0, 10) of START is the record's date, which is the key findFordate searches
        // by.
        HistoryData other = HistoryDaoManager.findFordate("10001", MAC, START.substring(0, 10)).get(0);
        DbManager.getInstance().getDaoSession().getHistoryDataDao().detach(other); // a copy, not the stored record
        other.setTime("1765875600000");
        other.setStartTime("2026-12-16 09:00:00");
        other.setAvgHeart(90);
        // The copy now has a later time, start and avgHeart, so the day holds two records: 72 at
        // 08:30 and 90 at 09:00.
        HistoryDaoManager.insertData(other);
        Activity a = open("project.ecg_stick_1791.DataAllActivity", "EcgPpg_dta", START, "devicesaddress", MAC);
        // both taps before the next frame (the click binding itself lets one tap through per message)
        DayFragment day = (DayFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        day.onViewClicked(a.findViewById(com.zalleren.jchealth_aijiu.R.id.start_img)); // newest first: the 09:00 record
        day.onViewClicked(a.findViewById(com.zalleren.jchealth_aijiu.R.id.end_img)); // back to the 08:30 one
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // 72 is the 08:30 record's avgHeart. The gauge must settle there even though the move
        // toward 90 was triggered first.
        assertEquals(72, ((HeartView) a.findViewById(com.zalleren.jchealth_aijiu.R.id.heartView)).getValue());
    }

    /** The QR card is saved as a picture and handed to the share sheet; saving needs storage, not the camera or location. */
    @Test
    public void qrCardIsSharedAsAPicture() throws Exception {
        // Denied after the @Before grant, so the share can succeed only if saving the card needs
        // neither camera nor location.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity a = open("public_activity.QRcodeActivity");
        a.findViewById(com.zalleren.jchealth_aijiu.R.id.share_rt).performClick();
        Intent share = null;
        // Polls up to 100 × 20 ms real time for the share to be started from the io-thread save.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(a).getNextStartedActivity();
        }
        // Intent.createChooser keeps the target intent under EXTRA_INTENT, so this reads the send
        // intent out of the chooser.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getType().startsWith("image/"));
        // The stream Uri's path must name a file with content, not an empty or absent one.
        assertTrue(new java.io.File(send.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).length() > 0);
    }

    /** With the record's ECG and PPG PDFs on disk, the report's PPG download shares the record's PPG PDF, not the ECG one. */
    @Test
    public void thePpgDownloadSharesThePpgPdfNotTheRecordsEcgPdf() throws Exception {
        java.io.File ecgPdf = new java.io.File(ImageUtils.pdfPath + START + ".pdf"); // as EcgPpgPdfActivity names the ECG one
        ecgPdf.getParentFile().mkdirs();
        java.nio.file.Files.write(ecgPdf.toPath(), "%PDF-1.4 ECG".getBytes());
        // Robolectric can't write a PdfDocument, and a PDF that was not written is no longer shared.
        java.nio.file.Files.write(new java.io.File(ImageUtils.pdfPath + START + "ppg.pdf").toPath(), "%PDF-1.4 PPG".getBytes());
        Activity a = open("project.ecg_stick_1791.ReportActivity", "EcgPpg_dta", START);
        WatchRig.tap(a, com.zalleren.jchealth_aijiu.R.id.ppg_down);
        assertTrue(WatchRig.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 3000));
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The Uri is compared whole, so the ECG PDF named START.pdf in the same folder would not
        // match.
        assertEquals(android.net.Uri.fromFile(new java.io.File(ImageUtils.pdfPath + START + "ppg.pdf")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        shadowOf(Looper.getMainLooper()).idle(); // the share came at once: let ButterKnife take clicks again
    }

    /** With no Google account signed in, the Fit button starts the Google sign-in request. */
    @Test
    public void googleFitButtonStartsTheSignIn() throws Exception {
        Activity a = open("public_activity.GoogleFitActivity");
        a.findViewById(com.zalleren.jchealth_aijiu.R.id.buttonGoogleFit).performClick();
        // Null if the click started nothing for a result, and the reads below then fail.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(122, r.requestCode);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", r.intent.getComponent().getClassName());
    }

    /** The integrated machine's H5 report of the signed-in user. */
    @Test
    public void integratedMachineShowsTheUsersReport() throws Exception {
        Activity a = open("project.integrated_machine.MianIntegratedMachineActivity");
        WebView web = a.findViewById(com.zalleren.jchealth_aijiu.R.id.webview);
        // userId=10001 is the uid the @Before step stored as logged in.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("userId=10001"));
    }
}
