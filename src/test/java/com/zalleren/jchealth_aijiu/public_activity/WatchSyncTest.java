/*
 * Robolectric tests of the full sync between the app, a Watch2051 watch and the server from
 * WatchRig.serverWithUser. After binding, every local table must fill and each data kind must be
 * queryable back from the server. After part of the local store is wiped, opening the home screen
 * must restore it from the server. A second read of the exercise records must leave one row each,
 * and a record's card must open its report. The query helper posts to the server and counts the
 * entries it returns; @After closes what WatchRig opened.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.DaoSession;
import com.zalleren.jchealth_aijiu.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.public_activity.sport.SportHistoryReportActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

/** Bind, then the whole sync (with no Google account the Fit upload is skipped and the sync goes on). */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void bindThenSyncFillsEveryTableAndUploadsEachKind() throws Exception {
        ZallelinServer server = WatchRig.serverWithUser();
        String uid = NetWorkUtil.getUserId();
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:66", 1);
        // a blood-oxygen reading stored before: the watch is asked for what came after it
        Spo2Data stored = new Spo2Data();
        stored.setUserId(uid);
        stored.setAddress(watch.address);
        stored.setTime("2020-01-01 08:00:00");
        stored.setSpoValue(97);
        Spo2DataDaoManager.insertData(stored);
        WatchRig.synced(watch, uid);
        // The blood-oxygen history request is compared byte for byte with the one
        // SingleDealData.getSpoHistoryData builds from the stored reading's time, so the sync must
        // have started from that time.
        assertTrue(watch.received().stream().anyMatch(f -> Arrays.equals(f, SingleDealData.getSpoHistoryData(0, stored.getTime()))));
        // The animation flag must already be clear once WatchRig.synced has returned.
        assertFalse(ImageUtils.isInAnimation);
        DaoSession db = DbManager.getInstance().getDaoSession();
        AbstractDao<?, ?>[] kinds = {db.getStepDataDao(), db.getStepDetailDataDao(), db.getSleepDataDao(), db.getHeartDataDao(),
                db.getHealthDataDao(), db.getPathRecordDao(), db.getTemperatureHistoryDataDao(), db.getSpo2DataDao()};
        // Each table gets up to 3 s; its table name is the failure message, so a kind that never
        // arrives is named.
        for (AbstractDao<?, ?> dao : kinds) assertTrue(dao.getTablename(), WatchRig.waitFor(() -> dao.count() > 0, 3000));
        // Exactly seven step rows, not merely some.
        assertEquals(7, db.getStepDataDao().count());
        // Counts files ending in .ecg in the app's ECG folder. File.list returns null when the
        // folder does not exist, which would end in an exception rather than a failed assertion.
        assertEquals(2, new File(ImageUtils.getEcgRootPath(WatchRig.app())).list((d, n) -> n.endsWith(".ecg")).length);
        for (String kind : new String[]{"totalSportData", "detailSleepData", "detailSportData", "staticHeartRateData",
                "dynamicHeartRateData", "autoTemperatureData", "spo2hData", "hrvData", "temperatureData"}) {
            // Each kind is queried for this user and watch address until at least one entry comes
            // back, up to 3 s each.
            assertTrue(kind, WatchRig.waitFor(() -> query(server, uid, watch, kind) > 0, 3000));
        }
        server.stop();
    }

    /** The phone's store is gone (a new install); the main screen brings the history back from the server. */
    @Test
    public void historyComesBackFromTheServer() throws Exception {
        ZallelinServer server = WatchRig.serverWithUser();
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:69", 4);
        WatchRig.synced(watch, NetWorkUtil.getUserId());
        // Closing what the first sync opened, then switching Bluetooth off, leaves the server as
        // the only source for the restore.
        WatchRig.closeAll();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false); // the restore needs no watch
        DaoSession db = DbManager.getInstance().getDaoSession();
        AbstractDao<?, ?>[] kinds = {db.getStepDataDao(), db.getStepDetailDataDao(), db.getSleepDataDao(), db.getHeartDataDao(),
                db.getHealthDataDao(), db.getSpo2DataDao()};
        // Six tables are wiped; path records and temperature history are left alone, so the
        // restore is checked only for these six.
        for (AbstractDao<?, ?> dao : kinds) dao.deleteAll();
        // The per-watch key is the address followed by IS_LodinGadata. It is set to false here,
        // and the test waits up to 10 s for the home screen to set it back to true as the sign the
        // restore has finished.
        String flag = watch.address + SharedPreferenceUtils.IS_LodinGadata;
        SharedPreferenceUtils.setSpBoolean(flag, false);
        WatchRig.open(MainUI.class, null);
        assertTrue(WatchRig.waitFor(() -> SharedPreferenceUtils.getBoolean(flag, false), 10000));
        for (AbstractDao<?, ?> dao : kinds) assertTrue(dao.getTablename(), dao.count() > 0);
        // The restore must bring back the same seven step rows the first sync stored.
        assertEquals(7, db.getStepDataDao().count());
        server.stop();
    }

    /** Centre's refresh reads the watch's three exercise records again; each keeps one row, and its card opens. */
    @Test
    public void syncedAgainEachExerciseRecordKeepsOneRowAndItsCardOpens() throws Exception {
        ZallelinServer server = WatchRig.serverWithUser();
        String uid = NetWorkUtil.getUserId();
        MainUI main = WatchRig.synced(Watch2051.install("C1:22:33:44:55:6A", 5), uid);
        main.findViewById(R.id.center_sport).performClick();
        WatchRig.idle(10);
        main.center_ViewPager.findViewById(R.id.sport_avg_refash).performClick(); // the sport page's own; Home has one of that id too
        // Up to 40 s for isInAnimation to turn false, the test's sign that the refresh is over.
        assertTrue(WatchRig.waitFor(() -> !ImageUtils.isInAnimation, 40000));
        List<PathRecord> rows = PathRecordDaoManager.getAllPathRecord(uid);
        // Three rows after the second read, so re-reading the records added no copies.
        assertEquals(3, rows.size());
        SportHistoryReportActivity report = WatchRig.tapOpen(main, R.id.main_rt);
        // The report's time must equal DateUtils.getTime of the first row's duration; the duration
        // is stored as a string, so a non-numeric one throws NumberFormatException.
        assertEquals(DateUtils.getTime(Integer.parseInt(rows.get(0).getMDuration())), ((TextView) report.findViewById(R.id.time)).getText().toString());
        server.stop();
    }

    /**
     * Posts uid, mac and dataType to the query endpoint and returns the size of data.dataTotal. An
     * IOException is rethrown unchecked so the helper can sit inside a waitFor lambda.
     */
    private static int query(ZallelinServer server, String uid, Watch2051 watch, String kind) {
        try {
            return WatchRig.post(server, "query", "uid=" + uid + "&mac=" + watch.address + "&dataType=" + kind)
                    .getAsJsonObject("data").getAsJsonArray("dataTotal").size();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
