package com.zalleren.jchealth_aijiu.project.watch_2051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubwatch.Watch2051;

/** Job 3.2: the ECG calendar opens (no record today); a synced record opens in EcgReportActivity as its list row opens it. */
@RunWith(RobolectricTestRunner.class)
public class EcgCalendarTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void theCalendarOpensAndASyncedEcgRecordShowsItsReport() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:84", 16);
        MainUI main = WatchRig.synced(watch, "7");
        DataReport2051_MianActivity calendar = WatchRig.tapOpen(main, R.id.ecg_history);
        WatchRig.waitFor(() -> false, 1000);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.notdta_RT).getVisibility()); // the ECGs were one and three days ago

        // yesterday's record, opened with the intent its list row builds (EcgData2051_itemAdapter)
        String yesterday = DateUtils.getdayDate(System.currentTimeMillis() - 86_400_000L, "yyyy-MM-dd");
        List<HealthData> day = HealthDataDaoManager.queryData("7", watch.address, yesterday);
        assertEquals(1, day.size());
        HealthData ecg = day.get(0);
        Intent row = new Intent(calendar, EcgReportActivity.class)
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", watch.address)
                .putExtra("ECGPATH", ImageUtils.getEcgRootPath(calendar) + DateUtils.getEcgFormatTimeString(ecg.getFileName()) + ".ecg")
                .putExtra("ECGDATE", ecg.getTime());
        EcgReportActivity report = WatchRig.open(EcgReportActivity.class, row).get();
        TextView heart = report.findViewById(R.id.heart_value);
        assertTrue(WatchRig.waitFor(() -> heart.getText().length() > 0, 3000));
        assertEquals(String.valueOf(ecg.getHeartRate()), heart.getText().toString());
        assertEquals(ecg.getTime(), ((TextView) report.findViewById(R.id.time_value)).getText().toString());
    }
}
