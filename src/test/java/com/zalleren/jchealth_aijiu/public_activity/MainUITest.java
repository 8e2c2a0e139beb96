/*
 * Builds MainUI against rows saved through Rows and checks what each part of the screen shows. The
 * tests cover: switching among the health, centre and me sections, and the back key; today's
 * dashboard values as averages, minimums, maximums and sums of the saved rows, or dashes when
 * there are none; the daily score taken from a local ZallelinServer after a registered user's
 * sleep upload; the weather text after a location fix fed through ShadowFix; and the no-network
 * toast of the upgrade row. Tests that use the server point the app at it through the
 * server_base_url system property and clear it in finally.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static com.zalleren.jchealth_aijiu.Rows.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.Rows;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ZallelinServer;

/** The main screen (MainUI): its three sections, today's dashboard, the daily score, the weather and the upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class MainUITest {

    /**
     * Rows.settle after setup lets the work the screen queues on start finish before any view is
     * read.
     */
    private static MainUI open() {
        MainUI ui = Robolectric.buildActivity(MainUI.class).setup().get();
        Rows.settle();
        return ui;
    }

    /**
     * When DateUtils.iSapm() is true the dashboard reads the previous date's night, as the
     * empty-sleep text shows, so the sleep row is dated the same way.
     */
    private static String night() {
        return DateUtils.iSapm() ? DateUtils.getYesterdayDateString(today(), "yyyy-MM-dd") : today();
    }

    @Test
    public void tabsShowOneSectionAndBackKeepsTheAppRunning() {
        Rows.login();
        MainUI ui = open();
        assertEquals(View.VISIBLE, ui.fragment_health.getVisibility());
        // Starting the screen must register MainUI.ListenerReceiver and a receiver for incoming
        // SMS with the application.
        List<ShadowApplication.Wrapper> receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
        assertTrue(receivers.stream().anyMatch(w -> w.broadcastReceiver instanceof MainUI.ListenerReceiver));
        assertTrue(receivers.stream().anyMatch(w -> w.intentFilter.hasAction("android.provider.Telephony.SMS_RECEIVED")));
        ui.center_sport.performClick();
        assertEquals(View.VISIBLE, ui.fragment_centre.getVisibility());
        assertEquals(View.GONE, ui.fragment_health.getVisibility());
        // The centre section pages between two fragments, and checking chenyuan_RadioButton moves
        // the pager to page 1.
        assertEquals(2, ui.center_ViewPager.getAdapter().getCount());
        ui.tabRadioGroup.check(R.id.chenyuan_RadioButton);
        assertEquals(1, ui.center_ViewPager.getCurrentItem());
        ui.rb_my.performClick();
        Rows.settle(); // ButterKnife takes clicks again once the main looper has run
        assertEquals(View.VISIBLE, ui.fragment_me.getVisibility());
        assertEquals(View.GONE, ui.fragment_centre.getVisibility());
        // The Me section's user_phone field shows Ann, the name Rows.login() signs in with.
        assertEquals("Ann", ui.user_phone.getText().toString());
        assertFalse(ui.app_version.getText().toString().isEmpty());
        // Back is consumed, returning true, and the screen is not finished, so back does not close
        // the app.
        assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(ui.isFinishing());
    }

    /** The sections' own views: only Home's show after login; the Me tab shows the Me rows in their place. */
    @Test
    public void onlyTheChosenTabsViewsShow() {
        Rows.login();
        MainUI ui = open();
        // isShown needs the view and every ancestor visible, so a view inside a hidden section
        // reports false even when it is VISIBLE itself.
        assertTrue(ui.step_value.isShown() && ui.circle2051PercentView.isShown());
        assertFalse(ui.center_ViewPager.isShown() || ui.findViewById(R.id.me_setting_rt).isShown() || ui.user_phone.isShown());
        ui.rb_my.performClick();
        Rows.settle();
        assertTrue(ui.findViewById(R.id.me_setting_rt).isShown() && ui.user_phone.isShown());
        assertFalse(ui.step_value.isShown() || ui.center_ViewPager.isShown());
    }

    @Test
    public void dashboardSumsTodaysRows() {
        Rows.login();
        String d = today();
        Rows.heart(d + " 08:00:00", 60);
        Rows.heart(d + " 09:00:00", 80);
        Rows.health(d + " 08:00:00", 40, 50, 120, 80, 70);
        Rows.health(d + " 10:00:00", 80, 20, 130, 90, 72);
        Rows.spo2(d + " 08:00:00", 93);
        Rows.spo2(d + " 10:00:00", 99);
        Rows.temp(d + " 08:00:00", 36.2f);
        Rows.temp(d + " 10:00:00", 36.8f);
        Rows.steps(d + " 08:00:00", 1000, "0.7", "40");
        Rows.steps(d + " 09:00:00", 500, "0.35", "20.5");
        Rows.sleep(night() + " 23:00:00", "1", "1", "0", "0", "0", "2", "3", "1");
        MainUI ui = open();
        // Sums of today's step rows: steps 1000 + 500 = 1500, distance 0.7 + 0.35 = 1.05, calories
        // 40 + 20.5 = 60.5.
        assertEquals("1500", ui.step_value.getText().toString());
        assertEquals("1.05", ui.distabce_value.getText().toString());
        assertEquals("60.5", ui.kaluli_value.getText().toString());
        // Each triple is average, minimum, maximum. Temperature (36.2 + 36.8) / 2 = 36.5, heart
        // rate (60 + 80) / 2 = 70, and blood pressure 125/85 from 120/80 and 130/90.
        assertEquals("36.5 36.2 36.8", ui.temp_value.getText() + " " + ui.min_temp_value.getText() + " " + ui.max_temp_value.getText());
        assertEquals("70 60 80", ui.heartrate_value.getText() + " " + ui.min_heartrate_value.getText() + " " + ui.max_heartrate_value.getText());
        assertEquals("125/85 120/80 130/90", ui.blood_pressure_value.getText() + " " + ui.min_blood_pressure_value.getText() + " " + ui.max_blood_pressure_value.getText());
        // From the first two values of each health row: bianyi (40 + 80) / 2 = 60, and jsyali (50
        // + 20) / 2 = 35 with 20 lowest and 50 highest. Oxygen is (93 + 99) / 2 = 96.
        assertEquals("60 40 80", ui.bianyi_value.getText() + " " + ui.min_bianyi_value.getText() + " " + ui.max_bianyi_value.getText());
        assertEquals("96 93 99", ui.blood_oxygen_value.getText() + " " + ui.low_blood_oxygen_value.getText() + " " + ui.max_blood_oxygen_value.getText());
        // With a minimum of 93, the tip beside the low oxygen value reads low_side.
        assertEquals(ui.getString(R.string.low_side), ui.low_blood_oxygen_tips.getText().toString());
        assertEquals("35 20 50", ui.jsyali_value.getText() + " " + ui.min_jsyali_valiue.getText() + " " + ui.max_jsyali_value.getText());
        // The sleep row dated by night() shows as 0 hours and 40 minutes in the app's own unit
        // strings.
        assertEquals("0" + ui.getString(R.string.hour) + "40" + ui.getString(R.string.m), ui.sleep_time.getText().toString());
    }

    @Test
    public void dashboardWithoutRowsShowsDashes() {
        Rows.login();
        MainUI ui = open();
        // With no rows, each value falls back to dashes, and the pressure keeps its slash.
        assertEquals("--/--", ui.blood_pressure_value.getText().toString());
        assertEquals("--", ui.bianyi_value.getText().toString());
        // The empty-sleep text picks last night or today by the same iSapm() test that night()
        // uses.
        assertEquals(DateUtils.iSapm() ? "昨晚无睡眠记录" : "今天无睡眠记录", ui.sleep_time.getText().toString());
    }

    /** The server's report scores last night's sleep as uploaded by the sync; the ring and summary show its band. */
    @Test
    public void dailyScoreComesFromTheServerReport() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl() then carries that port to the
        // app.
        ZallelinServer server = new ZallelinServer(0);
        server.start();
        try {
            System.setProperty("server_base_url", server.baseUrl());
            Map<String, String> m = new HashMap<>();
            m.put("phone", "0086-13800000000");
            m.put("reqType", "zc");
            NetWorkUtil.addSHA1(m);
            // The SMS-code request must come before register, whose code the server hands out for
            // the same phone number through codeFor.
            NetWorkUtil.getInstance().getZallelinApi().getSmsCode(m).blockingFirst();
            m = new HashMap<>();
            m.put("phone", "0086-13800000000");
            m.put("userpwd", "secret");
            m.put("code", server.codeFor("0086-13800000000"));
            NetWorkUtil.addSHA1(m);
            // register's data is the new user's id. Signing in with it makes the upload and the
            // report belong to this user.
            String uid = String.valueOf(NetWorkUtil.getInstance().getZallelinApi().register(m).blockingFirst().getData());
            Rows.login(uid, "Ann");
            MainUI empty = open();
            // Before any sleep upload, the summary shows the no-report text.
            assertEquals("没有睡眠报告", empty.health_status.getText().toString());
            // 5 h asleep, a fifth of it deep: 44 + 24 = 68 points, the third band
            Map<String, String> night = new HashMap<>();
            night.put("sleepDate", DateUtils.getYesterdayDateString(today(), "yyyy-MM-dd") + " 23:00:00");
            night.put("OneMinute", "0");
            // Twelve copies of a five-value pattern give 60 space-separated values; trim drops the
            // trailing space.
            night.put("sleepQuantity", ("1 1 1 1 0 ").repeat(12).trim());
            Bleutils.saveSleepData(new java.util.ArrayList<>(List.of(night)));
            // Settling after saveSleepData lets the upload finish before a new screen asks for the
            // report.
            Rows.settle();
            MainUI ui = open();
            // The report arrives asynchronously, so the test settles up to 100 times and stops
            // once the ring text differs from the empty screen's.
            for (int i = 0; i < 100 && ui.circle2051textview.getText().toString().equals(empty.circle2051textview.getText().toString()); i++) Rows.settle();
            String band = ui.getString(R.string.error_info3);
            assertEquals(band, ui.circle2051textview.getText().toString());
            // The band string may hold line breaks. The summary shows it with them removed, after
            // the user's name and the fixed phrase.
            assertEquals(("Ann,你昨天的健康状况" + band).replace("\n", ""), ui.health_status.getText().toString());
        } finally {
            server.stop();
            System.clearProperty("server_base_url");
        }
    }

    /** Stands in for the AMap location fix (the SDK needs a licence key): keeps the listeners the app sets. */
    @Implements(AMapLocationClient.class)
    public static class ShadowFix {
        /**
         * Static so the test can reach the listeners the app set. weatherAfterAFix clears the list
         * before each screen, so a fix goes only to the newest screen's listeners.
         */
        static final List<AMapLocationListener> listeners = new ArrayList<>();

        /**
         * Replaces the constructor body so no real client setup runs.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listeners.add(l);
        }

        /**
         * A no-op: fixes come only from the test calling the kept listeners.
         */
        @Implementation
        protected void startLocation() {
        }

        /**
         * A no-op, like startLocation.
         */
        @Implementation
        protected void stopLocation() {
        }
    }

    private static String weatherAfterAFix(boolean switchedOn) {
        // Permissions are granted before the screen opens, so MainUI can start the location
        // request at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
        Rows.login();
        // The weather switch is stored per device, under a key made of the device's MAC and the
        // fixed suffix.
        SharedPreferenceUtils.setSpBoolean(Rows.MAC + "zallelin_jchealth_aijiu_app_newapp_1234567weather_reminder_switch", switchedOn);
        ShadowFix.listeners.clear();
        MainUI ui = open();
        // A GPS fix at latitude 22.55 and longitude 114.06, handed to every listener the screen
        // registered.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.55);
        fix.setLongitude(114.06);
        for (AMapLocationListener l : ShadowFix.listeners) l.onLocationChanged(fix);
        // With the switch on, the test settles up to 50 times for the weather. With it off, three
        // settles are enough to show that no text arrives.
        for (int i = 0; i < (switchedOn ? 50 : 3) && ui.wether_status.getText().length() == 0; i++) Rows.settle();
        return ui.wether_status.getText().toString();
    }

    /** One location fix per connection; the server stand-in's weather for it shows as the icon level and the text. */
    @Test
    @Config(shadows = ShadowFix.class, instrumentedPackages = "com.amap.api.location")
    public void weatherForTheLocationFix() throws Exception {
        ZallelinServer server = new ZallelinServer(0);
        server.start();
        try {
            System.setProperty("server_base_url", server.baseUrl());
            // The pattern is the city, then the current temperature, then the day's low~high
            // range, each number possibly negative. The call with the switch off must then leave
            // the text empty.
            assertTrue(weatherAfterAFix(true).matches("深圳 -?\\d+℃ -?\\d+~-?\\d+℃"));
            assertEquals("", weatherAfterAFix(false));
        } finally {
            server.stop();
            System.clearProperty("server_base_url");
        }
    }

    @Test
    public void upgradeCheckNeedsTheNetwork() {
        Rows.login();
        MainUI ui = open();
        // With no active network, the upgrade row must answer with the Network_not_availa toast.
        shadowOf((ConnectivityManager) ui.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ui.findViewById(R.id.me_check_updta_rt).performClick();
        Rows.settle();
        assertEquals(ui.getString(R.string.Network_not_availa), ShadowToast.getTextOfLatestToast());
    }
}
