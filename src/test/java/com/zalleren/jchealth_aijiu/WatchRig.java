package com.zalleren.jchealth_aijiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the watch tests share: a signed-in user, the phone's permissions and radios on, the clock moved on. */
public final class WatchRig {
    /** Screens a test opened; the app's statics (RxBus, BleManager) outlive a test, so they are closed after it. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private WatchRig() {
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(c);
        return c;
    }

    /** A user's tap: the app ignores a second tap on a view id within a second of the wall clock. */
    public static void tap(Activity on, int viewId) {
        idle(10); // ButterKnife takes clicks again once the looper has run
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        on.findViewById(viewId).performClick();
    }

    /** Taps a view on a screen and opens the screen it starts, with the intent it started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tapOpen(Activity from, int viewId) {
        while (shadowOf(from).getNextStartedActivity() != null) ; // what it started before
        tap(from, viewId);
        idle(10);
        return (T) open(shadowOf(from).getNextStartedActivity());
    }

    /** Opens the screen an intent names, with that intent. */
    public static Activity open(Intent next) {
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A bound watch, its first sync over (the last request of the chain is the third ECG; the watch holds two). */
    public static MainUI synced(Watch2051 watch, String uid) {
        MainUI main = boundMainScreen(watch, uid).get();
        if (!waitFor(() -> watch.received().stream().anyMatch(f -> f[0] == 0x71 && f[2] == 2), 40000)) {
            throw new AssertionError("the sync did not end");
        }
        idle(1000);
        return main;
    }

    /** Closes what the test opened (newest first) and drops the link, as leaving the app would. */
    public static void closeAll() {
        waitFor(() -> false, 1000); // let the screens' own background work land first
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
        BleManager.getInstance().disConnectedDevice();
        idle(100);
        MainUI.clearData(); // the sync's static bounds would outlive the test, as they never outlive the app's process
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user is signed in (uid) and has agreed to the privacy terms; every permission the app asks is given. */
    public static void signedIn(String uid) {
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy", true);
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, uid);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.countryCode, "+86");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.phonenumber, "13800000000");
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), 4096);
            if (info.requestedPermissions != null) shadowOf(app()).grantPermissions(info.requestedPermissions);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (UserInfoDaoManager.getUserByUid(uid) == null) {
            UserInfo user = new UserInfo();
            user.setUserId(uid);
            user.setName("Wang");
            user.setBirthday("1990-5-5");
            user.setHeight(172);
            user.setWeight(66);
            UserInfoDaoManager.insertUser(user);
        }
        // the phone's own sounds (ringtone, the app's raw files) can be played
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** The server stand-in, started for the app; returns it with a user signed in on it (third-party account). */
    public static ZallelinServer serverWithUser() throws IOException {
        ZallelinServer server = new ZallelinServer(0);
        server.start();
        System.setProperty("server_base_url", server.baseUrl());
        signedIn(post(server, "thirdinfo", "openID=watch-test&platName=wechat").get("data").getAsString());
        return server;
    }

    /** A plain form POST to the server stand-in (what a test reads back from it). */
    public static JsonObject post(ZallelinServer server, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Moves the clock on in small steps until the condition holds (at most about limitMs of app time). */
    public static boolean waitFor(BooleanSupplier condition, long limitMs) {
        for (long t = 0; t < limitMs; t += 100) {
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** A device of that name installed, bound to the signed-in user as the app stores a binding, and its link asked for. */
    public static Watch2051 boundDevice(String uid, String mac, String name, long seed) {
        signedIn(uid);
        Watch2051 device = Watch2051.install(mac, name, seed);
        BindDeviceInfo b = new BindDeviceInfo();
        b.setMacAddress(device.address);
        b.setUserId(uid);
        b.setDeviceName(name);
        BindDeviceInfoDaoManager.insertData(b);
        idle(10); // MyApplication's BleService binding arrives
        BleManager.changeBluetoothDevice(device.address);
        return device;
    }

    /** Binds the watch by QR and opens MainUI the way the binding screen's OK button does. */
    public static ActivityController<MainUI> boundMainScreen(Watch2051 watch, String uid) {
        ActivityController<Add_Old_Devices_Activity> c = scanToBind();
        Activity bind = c.get();
        boundDialog(watch, uid).findViewById(R.id.ble_status_ok).performClick();
        // it finished itself; as on a phone, it stops only once MainUI has started, so the app never looks
        // backgrounded (which would start the keep-alive's looping sound, whose shadow floods the looper)
        c.pause();
        ActivityController<MainUI> main = open(MainUI.class, shadowOf(bind).getNextStartedActivity());
        c.stop().destroy();
        return main;
    }

    /** The binding screen as the splash opens it, its "start" tapped, and the scanner's answer handed back. */
    public static ActivityController<Add_Old_Devices_Activity> scanToBind() {
        ActivityController<Add_Old_Devices_Activity> c = open(Add_Old_Devices_Activity.class, null);
        Activity a = c.get();
        tap(a, R.id.start_add);
        idle(10);
        scanned(a);
        return c;
    }

    /** The scanner the screen started for a result reads the code placed in front of it and hands it back. */
    public static void scanned(Activity a) {
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityController<CaptureActivity2> scanning = Robolectric.buildActivity(CaptureActivity2.class, scan).setup();
        Activity scanner = scanning.get();
        scanning.pause().stop().destroy(); // it finished itself with the code it read
        shadowOf(a).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The dialog that tells the watch is bound, once its binding is stored. */
    public static Dialog boundDialog(Watch2051 watch, String uid) {
        if (!waitFor(() -> BindDeviceInfoDaoManager.queryData(watch.address, uid) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ble_status_ok) != null, 20000)) {
            throw new AssertionError("the watch was not bound");
        }
        return ShadowDialog.getLatestDialog();
    }
}
