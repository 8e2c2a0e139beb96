package com.zalleren.jchealth_aijiu.db.daoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.watch_for_the_elderly_2032.HxUserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BodyFatData;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepData;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserAddress;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.HxUser;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ZallelinServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Each DaoManager family on the app's own database (DbManager, opened by MyApplication): rows stored the way
 * the watch sync stores them (Bleutils save* / Find*), read back with the queries the screens call. Every
 * family also gets rows of another user and another watch that must never show up.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerQueryTest {
    /**
     * U and A match the logged-in state written in setup; B and the inline uid 8 only supply rows
     * that the queries are expected to leave out.
     */
    private static final String U = "7", A = "AA:BB:CC:DD:EE:01", B = "AA:BB:CC:DD:EE:02";

    /**
     * Runs before each test; the bound-device test shows that turning IS_LOGON off makes
     * BindDeviceInfoDaoManager.queryAllData return nothing even with rows present.
     */
    @Before
    public void loggedInWithWatch() {
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, A);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, U);
    }

    /**
     * Keeps the query's own order, so comparing the result with a list checks both which rows came
     * back and their sequence.
     */
    private static <T> List<String> of(List<T> rows, Function<T, String> f) {
        List<String> r = new ArrayList<>();
        for (T t : rows) r.add(f.apply(t));
        return r;
    }

    private static HeartData heart(String user, String address, String time, int value, int mode, int index) {
        return new HeartData(user, address, time, time, value, mode, index);
    }

    @Test
    public void heartRowsByDayModeAndLatest() {
        // Setup for the traces below: U/A has 03-01 rows at 08:00 (mode 0), 22:10 and 22:11 (mode
        // 1) and one at 00:05 on 03-02. Decoys are a user-8 row at 09:00 and a watch-B row at
        // 10:00.
        HeartDataDaoManager.insertData(Arrays.asList(heart(U, A, "2024-03-01 08:00:00", 70, 0, 0),
                heart(U, A, "2024-03-01 22:10:00", 80, 1, 0), heart(U, A, "2024-03-01 22:11:00", 82, 1, 1),
                heart(U, A, "2024-03-02 00:05:00", 60, 0, 0), heart("8", A, "2024-03-01 09:00:00", 99, 0, 0),
                heart(U, B, "2024-03-01 10:00:00", 98, 0, 0)));
        // the same minute downloaded again replaces the row instead of doubling it
        HeartDataDaoManager.insertData(heart(U, A, "2024-03-01 22:11:00", 84, 1, 1));
        // Newest first, and three rows rather than four, because the second 22:11 insert replaced
        // the first; its heart value, checked next, is 84 from that second insert.
        assertEquals(Arrays.asList("2024-03-01 22:11:00", "2024-03-01 22:10:00", "2024-03-01 08:00:00"),
                of(HeartDataDaoManager.queryDayDataOther(U, A, "2024-03-01"), HeartData::getTime));
        assertEquals(84, HeartDataDaoManager.queryDayDataOther(U, A, "2024-03-01").get(0).getHeart());
        // Same day, oldest first, with no address argument, yet B's 10:00 row is still left out.
        assertEquals(Arrays.asList("2024-03-01 08:00:00", "2024-03-01 22:10:00", "2024-03-01 22:11:00"),
                of(HeartDataDaoManager.queryDayData(U, "2024-03-01"), HeartData::getTime));
        // 03-01 to 03-02 takes in all four U/A rows, including 00:05 on the end day, so the end
        // date counts that day's rows.
        assertEquals(4, HeartDataDaoManager.queryDayData(U, A, "2024-03-01", "2024-03-02").size());
        assertEquals(4, HeartDataDaoManager.queryAllData(U, A).size());
        // Four, not five: B's row stays out although no address is passed.
        assertEquals(4, HeartDataDaoManager.queryAllDataByAddress(U).size());
        // The hour 22:00 to 23:00 holds exactly the 22:10 and 22:11 rows.
        assertEquals(2, HeartDataDaoManager.queryGpsData(U, "2024-03-01 22:00:00", "2024-03-01 23:00:00").size());
        assertEquals("2024-03-02 00:05:00", HeartDataDaoManager.getLastStaticHeartDataTime(U));
        assertEquals("2024-03-01 22:10:00", HeartDataDaoManager.getLastDymicHeartDataTime(U));
        // A watch with no rows gives null, not an empty object.
        assertNull(HeartDataDaoManager.getLastHeartData(U, "AA:BB:CC:DD:EE:03"));
        HeartDataDaoManager.deleteAll();
        assertTrue(HeartDataDaoManager.queryAllData(U, A).isEmpty());
    }

    /** The 1791 home screen's last heart reading is the newest row, whatever order the sync stored them in. */
    @Test
    public void lastHeartDataIsTheNewestRow() {
        // Stored as 03-01 08:00, 03-02 09:00, 03-01 12:00. The newest is the middle one, so 75 can
        // come only from ordering by time, not from insertion order.
        HeartDataDaoManager.insertData(Arrays.asList(heart(U, A, "2024-03-01 08:00:00", 70, 0, 0),
                heart(U, A, "2024-03-02 09:00:00", 75, 0, 0), heart(U, A, "2024-03-01 12:00:00", 72, 0, 0)));
        assertEquals(75, HeartDataDaoManager.getLastHeartData(U, A).getHeart());
    }

    /**
     * Only user, address, time, mode and hrv vary; the vitals in between are the same for every
     * row, and the last argument is left null.
     */
    private static HealthData health(String user, String address, String time, int mode, int hrv) {
        return new HealthData(user, address, time, mode, hrv, 30, 70, 98, 120, 80, 1, 16, 0, null);
    }

    @Test
    public void healthRowsSplitEcgFromHrvByDay() {
        HealthDataDaoManager.insertData(Arrays.asList(health(U, A, "2024-03-01 10:00:00", 0, 50),
                health(U, A, "2024-03-01 09:00:00", 0, 40), health(U, A, "2024-03-01 12:00:00", 1, 0),
                health(U, A, "2024-03-03 12:00:00", 1, 0), health(U, B, "2024-03-01 11:00:00", 0, 60),
                health("8", A, "2024-03-01 11:00:00", 0, 60)));
        // Of U/A's three rows on 03-01 only the two mode-0 rows return, oldest first, although
        // 10:00 was stored before 09:00.
        assertEquals(Arrays.asList("2024-03-01 09:00:00", "2024-03-01 10:00:00"),
                of(HealthDataDaoManager.queryDayData(U, A, "2024-03-01"), HealthData::getTime));
        // The wide range still yields just the two mode-0 rows; the two mode-1 rows fall inside it
        // but are left out.
        assertEquals(2, HealthDataDaoManager.queryDayDataAsc(U, A, "2024-02-28", "2024-03-05").size());
        // The year query returns the mode-1 rows instead, oldest first.
        assertEquals(Arrays.asList("2024-03-01 12:00:00", "2024-03-03 12:00:00"),
                of(HealthDataDaoManager.queryYearData(U, A, "2024-03-01", "2024-03-31"), HealthData::getTime));
        assertEquals(1, HealthDataDaoManager.queryData(U, A, "2024-03-03").size());
        // Unlike the single-day overload, bounds given as full times take both modes: all three
        // U/A rows on 03-01.
        assertEquals(3, HealthDataDaoManager.queryDayData(U, A, "2024-03-01 00:00:00", "2024-03-01 23:59:59").size());
        assertEquals(50, HealthDataDaoManager.queryDataByDate(U, A, "2024-03-01 10:00:00").getHrv());
        assertEquals("2024-03-03 12:00:00", HealthDataDaoManager.getLastHealthData(U, A).getTime());
        // getLastEcgData takes no user or address, and returns U/A's newest mode-1 row.
        assertEquals("2024-03-03 12:00:00", HealthDataDaoManager.getLastEcgData().getTime());
        assertEquals("2024-03-03 12:00:00", HealthDataDaoManager.getLastInsertDataTime(U, A));
        // All four U/A rows, both modes, with B and user 8 excluded.
        assertEquals(4, HealthDataDaoManager.queryAllData(U, A).size());
    }

    /**
     * Only user, address, time and step vary; every other field is the same on each row.
     */
    private static StepDetailData detail(String user, String address, String date, String step) {
        return new StepDetailData(user, address, date, "1 2", step, "0.1", "5");
    }

    @Test
    public void stepTotalsAndDetailsByDayAndRange() {
        // U/A has days 03-01 and 03-02; B's 03-05 is later than both.
        StepDataDaoManager.insertData(Arrays.asList(new StepData(U, A, "2024-03-01", "60", "5000", "3.1", "200", "8000", "30"),
                new StepData(U, A, "2024-03-02", "10", "900", "0.5", "40", "8000", "5"),
                new StepData(U, B, "2024-03-05", "10", "900", "0.5", "40", "8000", "5")));
        // The 03-02 day stored again replaces the earlier row: the lookup then gives 1200 steps
        // and the list still has two days.
        StepDataDaoManager.insertData(new StepData(U, A, "2024-03-02", "20", "1200", "0.8", "60", "8000", "9"));
        assertEquals("1200", StepDataDaoManager.queryData(U, "2024-03-02", A).getStep());
        // The latest day is 03-02 because B's 03-05 belongs to another watch.
        assertEquals("2024-03-02", StepDataDaoManager.getLastDataTime(U, A));
        assertEquals(Arrays.asList("2024-03-02", "2024-03-01"), of(StepDataDaoManager.queryAllData(U, A), StepData::getDate));
        // Only the replaced 03-02 row falls in 03-02 to 03-09.
        assertEquals(1, StepDataDaoManager.queryData(U, A, "2024-03-02", "2024-03-09").size());

        StepDetailDataDaoManager.insertData(Arrays.asList(detail(U, A, "2024-03-01 10:10:00", "300"),
                detail(U, A, "2024-03-01 09:00:00", "100"), detail(U, A, "2024-03-02 07:00:00", "50"),
                detail(U, B, "2024-03-01 11:00:00", "70"), detail("8", A, "2024-03-01 11:00:00", "70")));
        // Same time as the first 10:10 row, so it replaces that row's 300 steps with 310.
        StepDetailDataDaoManager.insertData(detail(U, A, "2024-03-01 10:10:00", "310"));
        // Oldest first: 09:00 with 100, then 10:10 with 310; two rows, not three, after the
        // replacement.
        assertEquals(Arrays.asList("100", "310"), of(StepDetailDataDaoManager.queryDayData(U, A, "2024-03-01"), StepDetailData::getStep));
        assertEquals(3, StepDetailDataDaoManager.queryDayDataAsc(U, A, "2024-03-01", "2024-03-02").size());
        // This query ignores the address: U/A's three rows plus B's one, with user 8 left out.
        assertEquals(4, StepDetailDataDaoManager.queryDatanotmac(U, "2024-03-01", "2024-03-02").size());
        assertEquals(3, StepDetailDataDaoManager.queryAllDataAddress(U, A).size());
        // Of U/A's detail rows, only 10:10 lies in 10:00 to 10:30.
        assertEquals(1, StepDetailDataDaoManager.queryGpsStep(U, A, "2024-03-01 10:00:00", "2024-03-01 10:30:00").size());
        assertEquals("2024-03-02 07:00:00", StepDetailDataDaoManager.getLastInsertDataTime(U));
    }

    @Test
    public void sleepNightRunsNoonToNoon() {
        // Four U/A times: 03-01 11:55, 23:00, 03-02 06:00, 03-02 12:05. B adds a 23:00 row; the
        // re-insert of 23:00 with value 0 replaces A's first copy.
        List<SleepData> rows = new ArrayList<>();
        for (String t : new String[]{"2024-03-01 11:55:00", "2024-03-01 23:00:00", "2024-03-02 06:00:00", "2024-03-02 12:05:00"})
            rows.add(new SleepData(U, A, t, "1", false));
        rows.add(new SleepData(U, B, "2024-03-01 23:00:00", "0", false));
        SleepDataDaoManager.insertData(rows);
        SleepDataDaoManager.insertData(new SleepData(U, A, "2024-03-01 23:00:00", "0", false));
        // A night for 03-01 runs from noon on 03-01 to noon on 03-02: 11:55 falls before it and
        // 12:05 after, leaving 23:00 and 06:00.
        List<SleepData> night = SleepDataDaoManager.querybyData(U, "2024-03-01", "2024-03-02", A);
        assertEquals(Arrays.asList("2024-03-01 23:00:00", "2024-03-02 06:00:00"), of(night, SleepData::getTime));
        // Holds 0 from the re-insert, not the 1 first stored.
        assertEquals("0", night.get(0).getDateString());
        assertEquals("2024-03-02 12:05:00", SleepDataDaoManager.getLastInsertDataTime(U, A));
        // Five rows: four for A after the replacement, plus B's one.
        assertEquals(5, SleepDataDaoManager.queryAllData(U).size());
    }

    @Test
    public void sleepSyncedFromTheWatchGivesTheNightTotal() throws Exception {
        ZallelinServer server = new ZallelinServer(0);
        server.start();
        System.setProperty("server_base_url", server.baseUrl());
        try {
            Map<String, String> night = new HashMap<>();
            night.put("sleepDate", "2024-03-01 23:00:00");
            night.put("OneMinute", "0");
            night.put("sleepQuantity", "1 1 0 0 3 2 1 1 0 0 1 1 0 0");
            // The save is given no user or watch, yet its rows are found under U and A, so it
            // takes them from the state written in setup.
            Bleutils.saveSleepData(new ArrayList<>(Arrays.asList(night)));
            // Rows may not be stored yet when the save returns; this polls up to 200 times,
            // sleeping 20 ms and running the main looper each round.
            for (int i = 0; i < 200 && SleepDataDaoManager.getLastInsertDataTime(U, A).isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<SleepData> rows = SleepDataDaoManager.querybyData(U, "2024-03-01", "2024-03-02", A);
            // Fourteen samples spaced five minutes apart from 23:00 put the last at 23:00 plus 13
            // × 5 = 65 minutes, that is 00:05 on 03-02.
            assertEquals("2024-03-02 00:05:00", rows.get(rows.size() - 1).getTime());
            // 70 equals the fourteen samples times five minutes.
            assertEquals(70, Utils.GetSleepCount(Utils.ALLdataLingxing(Utils.Getdata(rows, "2024-03-01"))));
        } finally {
            server.stop();
        }
    }

    /** A synced step day and one-minute night come back from the server as the sync stored them. */
    @Test
    public void stepsAndSleepDownloadedAgainMatchTheSyncedRows() throws Exception {
        // The uid comes from the server's sign-in, not U; the address stays A from setup, so
        // queries below use uid with A.
        ZallelinServer server = WatchRig.serverWithUser();
        String uid = NetWorkUtil.getUserId();
        try {
            Map<String, String> day = new HashMap<>();
            day.put("historyDate", "2024-03-01");
            day.put("historyTime", "3600");
            day.put("historySteps", "5000");
            day.put("historyDistance", "3.5");
            day.put("historyCalories", "200");
            day.put("historyGoal", "10000");
            day.put("KHistoryExerciseTime", "40");
            // One day's totals, uploaded and stored locally; whatever time value the sync stores
            // is kept to compare after the round trip.
            Bleutils.saveStepData(new ArrayList<>(Arrays.asList(day)));
            Map<String, String> night = new HashMap<>();
            night.put("sleepDate", "2024-03-01 23:00:00");
            night.put("OneMinute", "1");
            night.put("sleepQuantity", "1 0 2");
            // With OneMinute 1 the three values become three local rows, the count waited for
            // next.
            Bleutils.saveSleepData(new ArrayList<>(Arrays.asList(night)));
            // Waits up to 3000 ms of app time until both kinds are on the server and both local
            // tables hold the synced rows.
            assertTrue(WatchRig.waitFor(() -> stored(server, uid, "totalSportData") && stored(server, uid, "detailSleepData")
                    && StepDataDaoManager.queryAllData(uid, A).size() == 1 && SleepDataDaoManager.queryAllData(uid).size() == 3, 3000));
            String minutes = StepDataDaoManager.queryAllData(uid, A).get(0).getTime();
            List<String> times = of(SleepDataDaoManager.queryAllData(uid), SleepData::getTime);
            // Wiping both tables means any rows seen after FindSleep can only have come back from
            // the server.
            StepDataDaoManager.deleteAll();
            SleepDataDaoManager.deleteAll();
            Bleutils.FindSleep();
            // Only the step row is waited for; the sleep times are compared right after it
            // appears, without a wait of their own.
            assertTrue(WatchRig.waitFor(() -> StepDataDaoManager.queryAllData(uid, A).size() == 1, 10000));
            assertEquals(minutes, StepDataDaoManager.queryAllData(uid, A).get(0).getTime());
            assertEquals(times, of(SleepDataDaoManager.queryAllData(uid), SleepData::getTime));
        } finally {
            server.stop();
        }
    }

    /**
     * True once the server's query for this uid, watch A and data type returns a non-empty
     * dataTotal. The IOException is rethrown unchecked so the check fits inside a BooleanSupplier
     * lambda.
     */
    private static boolean stored(ZallelinServer server, String uid, String kind) {
        try {
            return WatchRig.post(server, "query", "uid=" + uid + "&mac=" + A + "&dataType=" + kind)
                    .getAsJsonObject("data").getAsJsonArray("dataTotal").size() > 0;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every row belongs to U; only the watch, time and value vary.
     */
    private static Spo2Data spo2(String address, String time, int value) {
        Spo2Data d = new Spo2Data();
        d.setUserId(U);
        d.setAddress(address);
        d.setTime(time);
        d.setSpoValue(value);
        return d;
    }

    private static TemperatureHistoryData temp(String address, String time, int mode, float value) {
        return new TemperatureHistoryData(U, address, time, mode, value);
    }

    @Test
    public void spo2AndTemperatureByDayAndLatest() {
        Spo2DataDaoManager.insertData(Arrays.asList(spo2(A, "2024-03-01 10:00:00", 97), spo2(A, "2024-03-01 08:00:00", 95),
                spo2(A, "2024-03-02 08:00:00", 99), spo2(B, "2024-03-01 09:00:00", 90)));
        // Oldest first for 03-01, and B's 09:00 row is left out with no address passed.
        assertEquals(Arrays.asList("2024-03-01 08:00:00", "2024-03-01 10:00:00"),
                of(Spo2DataDaoManager.queryDayData(U, "2024-03-01"), Spo2Data::getTime));
        assertEquals(2, Spo2DataDaoManager.queryData(U, "2024-03-01", A).size());
        // A's three rows over the year; B's is excluded.
        assertEquals(3, Spo2DataDaoManager.queryYearData(U, "2024-01-01", "2024-12-31").size());
        assertEquals(99, Spo2DataDaoManager.getLastSpo2Data(U, A).getSpoValue());
        assertEquals("2024-03-02 08:00:00", Spo2DataDaoManager.getLastInsertDataTime(U, A));

        TempHistoryDataDaoManager.insertData(Arrays.asList(temp(A, "2024-03-01 10:00:00", 0, 36.5f),
                temp(A, "2024-03-01 11:00:00", 1, 36.9f), temp(A, "2024-03-03 11:00:00", 0, 37.1f), temp(B, "2024-03-01 10:00:00", 0, 38f)));
        // Both modes on 03-01 count, and B's row at the same 10:00 does not.
        assertEquals(2, TempHistoryDataDaoManager.queryDayData(U, "2024-03-01", A).size());
        assertEquals(3, TempHistoryDataDaoManager.queryDayData(U, A, "2024-03-01", "2024-03-07").size());
        // The newest A row, on 03-03, holds 37.1; B's 38 is never read.
        assertEquals(37.1f, TempHistoryDataDaoManager.getLastTemperatureHistoryData(U, A).getTempValue(), 0.001);
        assertEquals(3, TempHistoryDataDaoManager.queryAllData(U, A).size());

        List<Temp> temps = new ArrayList<>();
        for (String t : new String[]{"2024-03-01 08:00:00", "2024-03-01 20:00:00", "2024-03-02 08:00:00"}) {
            Temp x = new Temp();
            x.setUserId(U);
            x.setAddress(A);
            x.setTime(t);
            x.setStarttime(t);
            x.setTempvalue(36.6);
            temps.add(x);
        }
        TempDaoManager.insertListData(temps);
        // Newest first for 03-01; the 03-02 row is outside the day.
        assertEquals(Arrays.asList("2024-03-01 20:00:00", "2024-03-01 08:00:00"),
                of(TempDaoManager.queryDayDataOther(U, A, "2024-03-01"), Temp::getTime));
        assertEquals(3, TempDaoManager.queryDayData(U, A, "2024-03-01", "2024-03-02").size());
        // Returns the day's newest row, 20:00.
        assertEquals("2024-03-01 20:00:00", TempDaoManager.findthisdata(U, A, "2024-03-01").getTime());
    }

    private static BindDeviceInfo device(String mac, int type) {
        BindDeviceInfo d = new BindDeviceInfo();
        d.setUserId(U);
        d.setMacAddress(mac);
        d.setDeviceName("watch");
        d.setDevicetype(type);
        return d;
    }

    @Test
    public void boundDevicesTabsAndNotifySwitches() {
        // A is stored with devicetype 0 and B with type 2; the next two list queries split them by
        // that type.
        BindDeviceInfoDaoManager.insertData(device(A, 0));
        BindDeviceInfoDaoManager.insertData(device(B, 2));
        assertEquals("watch", BindDeviceInfoDaoManager.queryData(A, U).getDeviceName());
        assertNull(BindDeviceInfoDaoManager.queryData(A, "8"));
        assertEquals(Arrays.asList(A), of(BindDeviceInfoDaoManager.queryAllDataforble(U), BindDeviceInfo::getMacAddress));
        assertEquals(Arrays.asList(B), of(BindDeviceInfoDaoManager.queryAllDataNotbleyitiji(U), BindDeviceInfo::getMacAddress));
        // Deleting by MAC removes only A, leaving B.
        BindDeviceInfoDaoManager.deleteDeviceInfo(A);
        assertEquals(1, BindDeviceInfoDaoManager.queryAllData(U).size());
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, false);
        assertTrue(BindDeviceInfoDaoManager.queryAllData(U).isEmpty());
        // Restored so the rest of the test runs logged in.
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);

        HealthTabDaoManager.insertData(Arrays.asList(new HealthTab(U, 0, 1, true), new HealthTab(U, 1, 2, false)));
        List<HealthTab> tabs = HealthTabDaoManager.queryAllDataer(U);
        tabs.get(1).setIsshow(true);
        // Updating the edited list changes rows in place: the count stays at two.
        HealthTabDaoManager.updateHealthTablist(tabs);
        assertEquals(2, HealthTabDaoManager.queryAllData(U).size());

        // Entry 3 exists before anything was inserted and starts disabled.
        NotifyData call = NotifyDataDaoManager.getNotifyData(3);
        assertFalse(call.getEnable());
        call.setEnable(true);
        NotifyDataDaoManager.updateNotifyData(call);
        assertTrue(NotifyDataDaoManager.getNotifyData(3).getEnable());
        assertEquals(1, NotifyDataDaoManager.getNotifyData().size());
    }

    private static PathRecord run(String date, int mode, Long id) {
        return new PathRecord("1.2", "600", "1500", "2", date, "", "", "", "80", "", "", "", "", "", "120", A, U, mode, id);
    }

    @Test
    public void sportRecordsTracksAndUsers() {
        // Ids 1, 2, 3 and 5, with ids 2 and 5 sharing the 03-03 start; the 03-04 row that follows
        // has no id.
        PathRecordDaoManager.insertPathRecord(Arrays.asList(run("2024-03-01 08:00:00", 0, 1L), run("2024-03-03 08:00:00", 1, 2L),
                run("2024-03-02 08:00:00", 3, 3L), run("2024-03-03 08:00:00", 1, 5L)));
        PathRecordDaoManager.insertPathRecord(run("2024-03-04 08:00:00", 0, null));
        // the same session saved twice keeps one row (the later); the history list is newest first
        assertEquals(Arrays.asList("2024-03-04 08:00:00", "2024-03-03 08:00:00", "2024-03-02 08:00:00", "2024-03-01 08:00:00"),
                of(Utils.GetdataList(Utils.dataList(PathRecordDaoManager.getAllPathRecord(U))), PathRecord::getMDate));
        assertEquals(3, PathRecordDaoManager.getAllPathRecordByMode(U).size());
        // Mode 0 only, newest first, and it includes the row stored without an id.
        assertEquals(Arrays.asList("2024-03-04 08:00:00", "2024-03-01 08:00:00"),
                of(PathRecordDaoManager.getAllPathRecordByMode(U, 0), PathRecord::getMDate));
        assertEquals("2024-03-03 08:00:00", PathRecordDaoManager.getPathRecord(U, 5L).getMDate());
        assertEquals(2, PathRecordDaoManager.getPathRecord(U, "2024-03-02", "2024-03-03").size());
        assertEquals("2024-03-04 08:00:00", PathRecordDaoManager.getLastPathRecord(U).getMDate());
        // Another user gets an empty list, not null.
        assertTrue(PathRecordDaoManager.getAllPathRecord("8").isEmpty());

        GpsDataDaoManager.insertPathRecord(Arrays.asList(new GpsData(U, "2024-03-01 08:00:00", "22.5", "113.9", "", "", A),
                new GpsData(U, "2024-03-03 08:00:00", "22.6", "113.8", "", "", A)));
        // Looked up by exact time alone, with no user or watch.
        assertEquals("22.6", GpsDataDaoManager.getPathRecord("2024-03-03 08:00:00").getLatitudeString());
        assertEquals(2, GpsDataDaoManager.getPathRecordData(U, "2024-03-01", "2024-03-04").size());
        assertEquals("2024-03-03 08:00:00", GpsDataDaoManager.getLastInsertDataTime(A));

        UserInfo user = new UserInfo();
        user.setUserId(U);
        user.setPhone("13800000000");
        user.setHeight(170);
        // Inserted at 170, then updated to 172; the read-back shows the update, found either by
        // uid or by phone.
        UserInfoDaoManager.insertUser(user);
        user.setHeight(172);
        UserInfoDaoManager.updateUser(user);
        assertEquals(172, UserInfoDaoManager.getUserByUid(U).getHeight());
        assertEquals(U, UserInfoDaoManager.getUser("13800000000").getUserId());

        UserAddress home = new UserAddress();
        home.setUserId(U);
        home.setName("home");
        UserAddressDaoManager.insertUser(home);
        List<UserAddress> homes = UserAddressDaoManager.getUserByUid(U);
        assertEquals("home", homes.get(0).getName());
        // Deletes through the row read back, after which U has no addresses.
        UserAddressDaoManager.deleteByUid(homes.get(0));
        assertTrue(UserAddressDaoManager.getUserByUid(U).isEmpty());

        HxUser hx = new HxUser();
        hx.setUserid(U);
        HxUserInfoDaoManager.insertUser(hx);
        assertEquals(1, HxUserInfoDaoManager.getUser(U).size());

        BodyFatData fat = new BodyFatData();
        fat.setUserId(U);
        fat.setAddress(A);
        fat.setDate("2024-03-01 07:00:00");
        fat.setBmi("21.5");
        BodyFatDaoManager.insertData(Arrays.asList(fat));
        // The day is the first argument here and the user the second, the reverse of most queries
        // above.
        assertEquals("21.5", BodyFatDaoManager.queryData("2024-03-01", U).get(0).getBmi());
    }

    private static HistoryData ecg(String address, String start, int avg) {
        HistoryData h = new HistoryData();
        h.setUserId(U);
        h.setAddress(address);
        // Time joins the start and the address, so reports from two watches that start at the same
        // moment still get different time values.
        h.setTime(start + address);
        h.setStartTime(start);
        h.setAvgHeart(avg);
        h.setEcgData(Arrays.asList(1, 2, 3));
        return h;
    }

    @Test
    public void ecgStickReportsByDayAndStart() {
        HistoryDaoManager.insertData(ecg(A, "2024-03-01 09:00:00", 70));
        HistoryDaoManager.insertData(ecg(A, "2024-03-01 18:00:00", 80));
        HistoryDaoManager.insertData(ecg(A, "2024-03-04 09:00:00", 75));
        HistoryDaoManager.insertData(ecg(B, "2024-03-01 10:00:00", 60));
        // Newest first for 03-01; B's 10:00 report is left out.
        assertEquals(Arrays.asList("2024-03-01 18:00:00", "2024-03-01 09:00:00"),
                of(HistoryDaoManager.findFordate(U, A, "2024-03-01"), HistoryData::getStartTime));
        // 02-26 to 03-04 takes all three A reports, including the one on the end day.
        assertEquals(3, HistoryDaoManager.findForALLdate(U, A, "2024-02-26", "2024-03-04").size());
        HistoryData report = HistoryDaoManager.findForBegindate(U, A, "2024-03-01 18:00:00");
        assertEquals(80, report.getAvgHeart());
        // The sample list comes back as stored.
        assertEquals(Arrays.asList(1, 2, 3), report.getEcgData());
        // A range whose start and end are the same day returns that whole day's two reports.
        assertEquals(2, HistoryDaoManager.queryDayData(U, A, "2024-03-01", "2024-03-01").size());
    }
}
