/*
 * Saves today's heart, oxygen, temperature and step rows and opens MydataActivity. It checks each
 * tile's value with its unit string, then checks that the distance tile opens SportActivity for
 * the signed-in device and that back finishes the screen.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static com.zalleren.jchealth_aijiu.Rows.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.Rows;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Today's summary (MydataActivity): its tiles from today's rows, and a tile opening its history screen. */
@RunWith(RobolectricTestRunner.class)
public class MydataActivityTest {

    @Test
    public void tilesShowTodayAndOpenTheirHistory() {
        Rows.login();
        Rows.heart(today() + " 08:00:00", 60);
        Rows.heart(today() + " 09:00:00", 80);
        Rows.spo2(today() + " 08:00:00", 97);
        Rows.temp(today() + " 08:00:00", 36.4f);
        Rows.steps(today() + " 08:00:00", 1000, "0.7", "40");
        Rows.steps(today() + " 09:00:00", 500, "0.35", "20.5");
        MydataActivity a = Robolectric.buildActivity(MydataActivity.class).setup().get();
        // Settling lets the screen's queued work fill the tiles before they are read.
        Rows.settle();
        assertEquals(a.getString(R.string.my_data), a.title.getText().toString());
        // Step tiles sum the two step rows: 1000 + 500 = 1500, 0.7 + 0.35 = 1.05, 40 + 20.5 =
        // 60.5. Heart rate averages 60 and 80 to 70.
        assertEquals("1500" + a.getString(R.string.Steps_unit), a.step_value.getText().toString());
        assertEquals("1.05" + a.getString(R.string.kilometre), a.distance_value.getText().toString());
        assertEquals("60.5" + a.getString(R.string.Kcal), a.kaluli_value.getText().toString());
        assertEquals("70" + a.getString(R.string.bpm_min), a.heartrate_value.getText().toString());
        // Unlike the other tiles, the oxygen tile carries no unit string.
        assertEquals("97", a.oxy_value.getText().toString());
        assertEquals("36.4" + a.getString(R.string.sehshidu), a.temp_value.getText().toString());
        a.findViewById(R.id.data_distance_Rt).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SportActivity.class.getName(), next.getComponent().getClassName());
        // The history screen gets the device MAC stored by Rows, and TYPE 1 when opened from the
        // distance tile.
        assertEquals(Rows.MAC, next.getStringExtra(Rows.ADDRESS_EXTRA));
        assertEquals(1, next.getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", -1));
        Rows.settle();
        a.findViewById(R.id.back).performClick();
        Rows.settle();
        assertEquals(true, a.isFinishing());
    }
}
