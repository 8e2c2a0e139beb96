package com.zalleren.jchealth_aijiu.probe;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.zalleren.jchealth_aijiu.db.daoManager.*;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.*;
import com.zalleren.jchealth_aijiu.model.publicmode.*;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    static String P = "com.zalleren.jchealth_aijiu.";
    static String K = "zallelin_jchealth_aijiu_app_newapp_1234567";
    static void dump(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getId() != View.NO_ID)
            sb.append("      ").append(v.getResources().getResourceEntryName(v.getId())).append('=').append(((TextView) v).getText().toString().replace('\n',' ')).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }
    @Test
    public void probe() throws Exception {
        String mac = "AA:BB:CC:DD:EE:01";
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, "10001");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, mac);
        UserInfo u = new UserInfo(); u.setUserId("10001"); u.setBirthday("1990-05-20"); u.setHeight(170); u.setWeight(60); u.setName("Li");
        UserInfoDaoManager.insertUser(u);
        BindDeviceInfo b = new BindDeviceInfo(); b.setMacAddress(mac); b.setUserId("10001"); b.setDeviceName("1791 EE01");
        BindDeviceInfoDaoManager.insertData(b);
        HistoryData h = new HistoryData(); h.setUserId("10001"); h.setAddress(mac); h.setStartTime("2026-12-16 08:30:00"); h.setEndTime("2026-12-16 08:32:00");
        h.setAvgHeart(72); h.setMaxHeart(80); h.setMinHeart(65); h.setBianyi(40); h.setJingsheng(30); h.setShengtipibei(20); h.setXingfeng(50f); h.setTime("1765873800000");
        h.setHeartData(new ArrayList<>()); h.setEcgData(new ArrayList<>(Arrays.asList(1,2,3))); h.setPpgData(new ArrayList<>(Arrays.asList(1,2,3))); h.setEcgbyteData(new ArrayList<>()); h.setBreathing(new ArrayList<>()); h.setError(new LinkedList<>());
        HistoryDaoManager.insertData(h);
        ShareInfo si = new ShareInfo(); si.setAvgheart(72); si.setMaxheart(80); si.setMinheart(65); si.setYali(30); si.setPinao(20); si.setXingfen(50); si.setBreathing(16); si.setDate("2026-12-16 08:30:00");
        Object[][] rows = {
            {"project.watch_2051.Mian2051Activity", "ITEMdevicesName", "J2025B EE01"},
            {"project.watch_2051.JiaozhunActivity", "Item_devicesaddress", mac},
            {"project.watch_2051.PdfPreviewActivity"}, {"project.watch_2051.ShowDataActivity"},
            {"project.oximeter_1963.MianOximeterActivity", "ITEMdevicesName", "1963YH EE01"},
            {"project.oximeter_1963.WatchFaceStyle1963Activity", "Item_devicesaddress", mac},
            {"project.oximeter_1963.WatchStyleCustomActivity", "Item_devicesaddress", mac},
            {"project.ecg_stick_1791.MianEcgStickActivity", "ITEMdevicesName", "1791 EE01"},
            {"project.ecg_stick_1791.CountDownActivity"},
            {"project.ecg_stick_1791.ReportActivity", "EcgPpg_dta", "2026-12-16 08:30:00"},
            {"project.ecg_stick_1791.DataReportMianActivity", "devicesaddress", mac},
            {"project.ecg_stick_1791.DataAllActivity", "devicesaddress", mac, "EcgPpg_dta", "2026-12-16"},
            {"project.ecg_stick_1791.TempMianActivity", "Item_devicesaddress", mac},
            {"project.ecg_stick_1791.DevicesSettingActivity", "Item_devicesaddress", mac},
            {"project.ecg_stick_1791.ShareActivity", "ShareData", si},
            {"project.ecg_stick_1791.EcgPpgPdfActivity", "devicesaddress", mac, "EcgPpg_dta", "2026-12-16 08:30:00"},
            {"project.integrated_machine.MianIntegratedMachineActivity"},
            {"project.watch_for_the_elderly_2032.Banding_Devices_Activity"},
            {"project.watch_for_the_elderly_2032.history.Sleep_hostory_Activity"},
            {"project.watch_for_the_elderly_2032.history.Steps_hostory_Activity"},
            {"project.oximeter.MianOximeterActivity"}, {"project.blood_glucose_meter.MianBloodGlucoseActivity"},
            {"project.blood_lipid_meter.MianBloodLipidMeterActivity"}, {"project.blood_oxygen_frontal_thermometer.MianBloodOygenFrontalThermometerActivity"},
            {"project.moxibustion_apparatus.MianMoxibustionApparatusActivity"}, {"project.sphygmomanometer.MianSphygmomanometerActivity"},
            {"project.uricemeter.MianUricemeterActivity"},
            {"public_activity.Devices_TypeActivity"}, {"public_activity.Devices_Type_itemActivity"},
            {"public_activity.BindingDeviceActivity"}, {"public_activity.HelpActivity"},
            {"public_activity.SettingActivity"}, {"public_activity.AccountManagementActivity"}, {"public_activity.QRcodeActivity"},
            {"public_activity.MsgCenterActivity"}, {"public_activity.MsgSettingActivity"}, {"public_activity.GoogleFitActivity"},
            {"public_activity.MyAddressActivity"},
        };
        StringBuilder sb = new StringBuilder();
        for (Object[] r : rows) {
            String n = (String) r[0];
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(P + n);
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                for (int k = 1; k < r.length; k += 2) { if (r[k + 1] instanceof String) i.putExtra(K + r[k], (String) r[k + 1]); else i.putExtra(K + r[k], (java.io.Serializable) r[k + 1]); }
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                sb.append("OK ").append(n).append(a.isFinishing() ? " FINISHING" : "").append('\n');
                dump(a.getWindow().getDecorView(), sb);
            } catch (Throwable t) {
                Throwable x = t; while (x.getCause() != null && x.getCause() != x) x = x.getCause();
                sb.append("FAIL ").append(n).append(": ").append(x).append('\n');
                for (StackTraceElement e : x.getStackTrace()) if (e.getClassName().startsWith("com.zalleren")) { sb.append("    at ").append(e).append('\n'); }
            }
        }
        System.out.println("PROBE\n" + sb);
    }
}
