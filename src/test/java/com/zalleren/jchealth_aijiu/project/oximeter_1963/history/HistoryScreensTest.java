/*
 * Checks the figures the health history screens show for rows stored through the Rows helpers.
 * Each test logs in, stores a few readings dated today, or for sleep a night start from iSapm(),
 * and opens one screen. It reads named text views per tab through Rows.shown. Day, week and month
 * are compared in one string built by tabs, so a mismatch shows all three. Some tests draw a chart
 * into an off-screen bitmap so its cursor text gets filled. Others detach and attach a tab's
 * fragment to check that the rebuilt view shows its figures again.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

import static com.zalleren.jchealth_aijiu.Rows.shown;
import static com.zalleren.jchealth_aijiu.Rows.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.Rows;
import com.zalleren.jchealth_aijiu.db.daoManager.TempDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.TempMianActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** The health history screens MainUI's tiles open, each fed by today's stored rows for the bound watch. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    /**
     * Average, lowest and highest, the order in which most screens' three figures are compared.
     */
    private static final String[] FIGURES = {"avg_temp_value", "min_temp_value", "max_temp_value"};

    /** The figures of the day, week and month tabs, in that order. */
    private static String tabs(FragmentActivity a, String... names) {
        // The parts are joined with " | ", so an expected string reads day, week and month from
        // left to right.
        return shown(a, R.id.dan_bt, names) + " | " + shown(a, R.id.zhou_bt, names) + " | " + shown(a, R.id.yue_bt, names);
    }

    /**
     * Two rows whose first values are 40 and 80, second 50 and 20, and pressures 120/80 and
     * 130/90; the HRV, stress and pressure tests each read their own pair from these.
     */
    private static void twoHealthRows() {
        Rows.login();
        Rows.health(today() + " 08:00:00", 40, 50, 120, 80, 70);
        Rows.health(today() + " 10:00:00", 80, 20, 130, 90, 72);
    }

    @Test
    public void temperature() {
        Rows.login();
        Rows.temp(today() + " 08:00:00", 36.2f);
        Rows.temp(today() + " 10:00:00", 36.8f);
        Temp1963MianActivity a = Rows.open(Temp1963MianActivity.class, new Intent());
        // 36.2 and 36.8 average to 36.5; with only today stored, the week and month tabs give the
        // same three figures as the day.
        assertEquals("36.5 36.2 36.8 | 36.5 36.2 36.8 | 36.5 36.2 36.8", tabs(a, FIGURES));
    }

    /** Day: total steps and the share of the 10000 goal; week and month: daily average and total. */
    @Test
    public void steps() {
        Rows.login();
        Rows.steps(today() + " 08:00:00", 1000, "0.7", "40");
        Rows.steps(today() + " 09:00:00", 500, "0.35", "20.5");
        SportActivity a = Rows.open(SportActivity.class, new Intent().putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0));
        // 1000 + 500 = 1500 steps; 15 is 1500 as a percent of 10000; with one day stored, the
        // daily average and the total on week and month are both 1500.
        assertEquals("1500 15 | 1500 1500 | 1500 1500", tabs(a, "avg_temp_value", "min_temp_value"));
        assertEquals("1500", shown(a, R.id.dan_bt, "avg_temp_value")); // back on the day tab it reloads once
    }

    /** 3 h 40 min from 23:00: 1 h deep, 2 h light, 30 min REM, 10 min awake; the share takes a screenshot. */
    @Test
    public void sleepAndItsShare() {
        Rows.login();
        // When iSapm() is true, the night is filed under yesterday's date, otherwise under
        // today's.
        String night = DateUtils.iSapm() ? DateUtils.getYesterdayDateString(today(), "yyyy-MM-dd") : today();
        // 44 codes of 5 minutes each make 220 minutes: 24 light, 12 deep, 6 REM and 2 awake give 2
        // h, 1 h, 30 min and 10 min.
        Rows.sleep(night + " 23:00:00", ("1 1 1 1 1 1 1 1 1 1 1 1 0 0 0 0 0 0 0 0 0 0 0 0 3 3 3 3 3 3 2 2 1 1 1 1 1 1 1 1 1 1 1 1").split(" "));
        SleepActivity a = Rows.open(SleepActivity.class, new Intent().putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time", ""));
        // 23:00 plus 220 minutes is 02:40, which shows as 3 h 40 min.
        assertEquals("3 40 23:00-02:40", shown(a, R.id.dan_bt, "=sleep_hourvalue", "=fenzhongvalue", "=sleep_start_endtime"));
        a.findViewById(R.id.iv_share).performClick();
        Rows.settle();
        // the screenshot goes into MediaStore, then the share sheet opens on it
        ShadowContentResolver.InsertStatement shot = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot.getUri());
        assertEquals("image/jpeg", shot.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // The week tab splits the same night into deep, light, REM and awake, matching the codes
        // above.
        assertEquals("3 40 1 0 2 0 30 10", shown(a, R.id.zhou_bt, "=sleep_hourvalue", "=fenzhongvalue", "=shenshui_hour", "=shenshui_min",
                "=qianshui_hour", "=qianshui_min", "=rem_min", "=awake_min"));
    }

    @Test
    public void bloodOxygen() {
        Rows.login();
        Rows.spo2(today() + " 08:00:00", 93);
        Rows.spo2(today() + " 10:00:00", 99);
        BloodOxygenMianActivity a = Rows.open(BloodOxygenMianActivity.class, new Intent());
        // 93 and 99 average to 96; the day's status text must be the normal one for these
        // readings.
        assertEquals("96 93 99 | 96 93 99 | 96 93 99", tabs(a, FIGURES));
        assertEquals(a.getString(R.string.normal_data), shown(a, R.id.dan_bt, "=oxy_status"));
    }

    /** A day whose lowest reading is 70 or less still gets its bar on the week and month charts, which their cursors report. */
    @Test
    public void bloodOxygenBarOfADayDownTo70() {
        Rows.login();
        // 68 is the lowest reading; the week and month cursors must still report the day's range
        // as 68-97.
        Rows.spo2(today() + " 08:00:00", 68);
        Rows.spo2(today() + " 10:00:00", 97);
        BloodOxygenMianActivity a = Rows.open(BloodOxygenMianActivity.class, new Intent());
        drawChart(a, R.id.zhou_bt, R.id.temp_weekview);
        assertEquals("68-97", shown(a, R.id.zhou_bt, "=temp_value"));
        drawChart(a, R.id.yue_bt, R.id.temp_monthview);
        assertEquals("68-97", shown(a, R.id.yue_bt, "=temp_monthview_value"));
    }

    private static void drawChart(FragmentActivity a, int tab, int chartId) {
        a.findViewById(tab).performClick();
        Rows.settle();
        // The chart is taken from the fragment now visible; createBitmap throws on a zero width or
        // height, so the chart must be laid out by the settle above.
        View chart = a.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get().requireView().findViewById(chartId);
        // Drawing is what fills the cursor text that the next assertion reads.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A tab whose view is destroyed and made again (the fragment itself kept) shows its figures again. */
    @Test
    public void aTabMadeAgainShowsItsFiguresAgain() {
        Rows.login();
        Rows.spo2(today() + " 08:00:00", 93);
        Rows.spo2(today() + " 10:00:00", 99);
        BloodOxygenMianActivity oxygen = Rows.open(BloodOxygenMianActivity.class, new Intent());
        madeAgain(oxygen, R.id.dan_bt);
        // 96, 93 and 99 match the figures before the rebuild, so the new view was filled again.
        assertEquals("96 93 99", shown(oxygen, R.id.dan_bt, FIGURES));

        String night = DateUtils.iSapm() ? DateUtils.getYesterdayDateString(today(), "yyyy-MM-dd") : today();
        // 12 codes of 5 minutes each make 60 minutes, hence "1 0" on the month tab.
        Rows.sleep(night + " 23:00:00", "1 1 1 1 1 1 0 0 0 0 0 0".split(" "));
        SleepActivity sleep = Rows.open(SleepActivity.class, new Intent().putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time", ""));
        String month = shown(sleep, R.id.yue_bt, "=sleep_hourvalue", "=fenzhongvalue");
        assertEquals("1 0", month);
        madeAgain(sleep, R.id.yue_bt);
        assertEquals(month, shown(sleep, R.id.yue_bt, "=sleep_hourvalue", "=fenzhongvalue"));

        // The row carries Rows.UID and Rows.MAC so that it matches the login and bound device set
        // up by Rows.login.
        Temp temp = new Temp();
        temp.setUserId(Rows.UID);
        temp.setAddress(Rows.MAC);
        temp.setStarttime(today() + " 08:00:00");
        temp.setTime(today() + " 08:00:00");
        temp.setTempvalue(36.6);
        TempDaoManager.insertData(temp);
        TempMianActivity stick = Rows.open(TempMianActivity.class, new Intent());
        madeAgain(stick, R.id.dan_bt);
        assertEquals("36.6", shown(stick, R.id.dan_bt, "avg_temp_value"));
    }

    /** Opens the tab, then destroys and makes again the view of its fragment (the fragment itself kept). */
    private static void madeAgain(FragmentActivity a, int tab) {
        a.findViewById(tab).performClick();
        Rows.settle();
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
        // Detach then attach with commitNow destroys the fragment's view and makes a new one,
        // while keeping the same fragment instance.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        Rows.settle();
    }

    /** Systolic/diastolic everywhere: the day's highest/lowest, the lowest and highest hour, the day averages on week and month. */
    @Test
    public void bloodPressure() {
        twoHealthRows();
        BloodPressureMianActivity a = Rows.open(BloodPressureMianActivity.class, new Intent());
        // Day: highest systolic over lowest diastolic, 130/80, then the lowest and highest
        // reading. Week and month: daily averages (120 + 130) / 2 = 125 and (80 + 90) / 2 = 85.
        assertEquals("130/80 120/80 130/90 | 130/80 125/85 125/85 | 130/80 125/85 125/85", tabs(a, FIGURES));
        assertEquals("125/85", shown(a, R.id.yue_bt, "=temp_monthview_value"));
    }

    @Test
    public void heartRateVariability() {
        twoHealthRows();
        HeartRateVariabilityMianActivity a = Rows.open(HeartRateVariabilityMianActivity.class, new Intent());
        // 40 and 80 average to 60 on every tab, since only today is stored.
        assertEquals("60 40 80 | 60 40 80 | 60 40 80", tabs(a, FIGURES));
    }

    /** A reading above the chart's 125 cap still gets its bar, which the day's cursor reports. */
    @Test
    public void heartRateVariabilityAboveTheScale() {
        Rows.login();
        // 130 lies above the chart's cap of 125, so the day cursor must still report it along with
        // its rating.
        Rows.health(today() + " 08:00:00", 130, 50, 120, 80, 70);
        HeartRateVariabilityMianActivity a = Rows.open(HeartRateVariabilityMianActivity.class, new Intent());
        drawChart(a, R.id.dan_bt, R.id.temp_dayview);
        assertEquals("130 " + a.getString(R.string.excellent), shown(a, R.id.dan_bt, "=TEMP_value", "=heart_value_tips"));
    }

    @Test
    public void mentalStress() {
        twoHealthRows();
        MentalStressMianActivity a = Rows.open(MentalStressMianActivity.class, new Intent());
        // 50 and 20 average to 35 on every tab.
        assertEquals("35 20 50 | 35 20 50 | 35 20 50", tabs(a, FIGURES));
    }
}
