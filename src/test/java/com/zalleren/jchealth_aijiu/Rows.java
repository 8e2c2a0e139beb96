/*
 * Test helpers for a logged-in user with a bound watch. They write the login to preferences and
 * the user table, and store health rows of each kind through the app's DAO managers. They also
 * open a history screen with MAC as its address extra, and tap a day/week/month tab to read the
 * visible fragment's texts. Every row helper writes under the fixed UID and MAC, so the rows match
 * the no-argument login(), not a login with another uid. settle is the wait step shared by open
 * and shown.
 */
package com.zalleren.jchealth_aijiu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A logged-in user with a bound watch, and rows stored the way the watch sync (Bleutils) stores them. */
public final class Rows {
    /**
     * UID is the user every row helper stores under, and MAC the address of every row.
     */
    public static final String MAC = "AA:BB:CC:DD:EE:01", UID = "7";
    /**
     * The name is the same K prefix as in DeviceScreensTest joined to Item_devicesaddress.
     */
    public static final String ADDRESS_EXTRA = "zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress";

    /**
     * The date comes from the system clock, formatted yyyy-MM-dd.
     */
    public static String today() {
        return DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** What the phone login leaves behind (LoginActivity). */
    public static void login(String uid, String name) {
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, uid);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, MAC);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.countryCode, "0086-");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.phonenumber, "13800000000");
        UserInfo u = new UserInfo();
        u.setUserId(uid);
        u.setName(name);
        UserInfoDaoManager.insertUser(u);
    }

    public static void login() {
        login(UID, "Ann");
    }

    /**
     * The same time string is stored as both time and start time, and mode is always 1.
     */
    public static void heart(String time, int bpm) {
        HeartData h = new HeartData();
        h.setUserId(UID);
        h.setAddress(MAC);
        h.setTime(time);
        h.setStarttime(time);
        h.setHeart(bpm);
        h.setMode(1);
        HeartDataDaoManager.insertData(h);
    }

    /**
     * Parameter order is time, hrv, stress (stored as pressure), high and low blood pressure, then
     * bpm.
     */
    public static void health(String time, int hrv, int stress, int high, int low, int bpm) {
        HealthData h = new HealthData();
        h.setUserId(UID);
        h.setAddress(MAC);
        h.setTime(time);
        h.setHrv(hrv);
        h.setPressure(stress);
        h.setHighBloodPressure(high);
        h.setLowBloodPressure(low);
        h.setHeartRate(bpm);
        HealthDataDaoManager.insertData(h);
    }

    public static void spo2(String time, int value) {
        Spo2Data s = new Spo2Data();
        s.setUserId(UID);
        s.setAddress(MAC);
        s.setTime(time);
        s.setSpoValue(value);
        Spo2DataDaoManager.insertData(s);
    }

    public static void temp(String time, float value) {
        TemperatureHistoryData t = new TemperatureHistoryData();
        t.setUserId(UID);
        t.setAddress(MAC);
        t.setTime(time);
        t.setMode(1);
        t.setTempValue(value);
        TempHistoryDataDaoManager.insertData(t);
    }

    /**
     * Steps are stored as a decimal string; km and kcal are stored as given, with no conversion.
     */
    public static void steps(String time, int steps, String km, String kcal) {
        StepDetailData s = new StepDetailData();
        s.setUserId(UID);
        s.setAddress(MAC);
        s.setDate(time);
        s.setStep(String.valueOf(steps));
        s.setDistance(km);
        s.setCal(kcal);
        StepDetailDataDaoManager.insertData(s);
    }

    /** Five-minute sleep samples from start (stages: 0 deep, 1 light, 2 awake, 3 REM). */
    public static void sleep(String start, String... stages) {
        long t = DateUtils.getDefaultLongMi(start);
        for (int i = 0; i < stages.length; i++) {
            SleepData s = new SleepData();
            s.setUserId(UID);
            s.setAddress(MAC);
            s.setDateString(stages[i]);
            // Samples are 300,000 ms apart. For example, stages "1", "0", "2" give rows at start,
            // start + 5 min and start + 10 min, each holding its stage in dateString.
            s.setTime(DateUtils.getFormatTimeString(t + i * 5 * 60 * 1000L));
            s.setOneMinute(false);
            SleepDataDaoManager.insertData(s);
        }
    }

    /** Opens a history screen as MainUI's tiles do: the bound address in the extra, plus the given extras. */
    public static <T extends FragmentActivity> T open(Class<T> screen, Intent extras) {
        // putExtras runs after the address extra, so an address in the given extras replaces MAC.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(ADDRESS_EXTRA, MAC).putExtras(extras);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps the day/week/month tab and reads the visible fragment's views named prefix + each name ("day_" for dan_bt). */
    public static String shown(FragmentActivity a, int tab, String... names) {
        a.findViewById(tab).performClick();
        settle();
        // dan_bt maps to day_, zhou_bt to week_, and any other tab id to month_.
        String prefix = tab == R.id.dan_bt ? "day_" : tab == R.id.zhou_bt ? "week_" : "month_";
        StringBuilder sb = new StringBuilder();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only visible fragments are read, and their texts are joined by single spaces in
            // fragment order, then name order.
            if (!f.isVisible()) continue;
            for (String name : names) {
                // A name starting with "=" is a full id name used as is. For example, on zhou_bt,
                // "avg" reads week_avg while "=title" reads title.
                int id = a.getResources().getIdentifier(name.startsWith("=") ? name.substring(1) : prefix + name, "id", a.getPackageName());
                View v = f.requireView().findViewById(id);
                // A name missing from a visible fragment leaves v null, and the cast or getText
                // then throws.
                sb.append(sb.length() > 0 ? " " : "").append(((TextView) v).getText());
            }
        }
        return sb.toString();
    }

    /** Lets the io-thread loads of the screens finish and their results arrive on the main looper. */
    public static void settle() {
        // Runs 40 rounds of 20 ms real sleep, about 0.8 s, each followed by draining the main
        // looper; an interrupt becomes an unchecked exception so callers need no throws clause.
        for (int i = 0; i < 40; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
