package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.DaoSession;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

/** Jobs 2.4 + 13.1 (+ 10.2's skip path: no Google account, the sync goes on): bind, then the whole sync. */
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
        WatchRig.boundMainScreen(watch, uid);
        // the last request of the chain: the third ECG (the watch holds two)
        assertTrue(WatchRig.waitFor(() -> watch.received().stream().anyMatch(f -> f[0] == 0x71 && f[2] == 2), 20000));
        WatchRig.idle(1000);
        assertFalse(ImageUtils.isInAnimation);
        DaoSession db = DbManager.getInstance().getDaoSession();
        AbstractDao<?, ?>[] kinds = {db.getStepDataDao(), db.getStepDetailDataDao(), db.getSleepDataDao(), db.getHeartDataDao(),
                db.getHealthDataDao(), db.getPathRecordDao(), db.getTemperatureHistoryDataDao(), db.getSpo2DataDao()};
        for (AbstractDao<?, ?> dao : kinds) assertTrue(dao.getTablename(), dao.count() > 0);
        assertEquals(7, db.getStepDataDao().count());
        assertEquals(2, new File(ImageUtils.getEcgRootPath(WatchRig.app())).list((d, n) -> n.endsWith(".ecg")).length);
        for (String kind : new String[]{"totalSportData", "detailSleepData", "detailSportData", "staticHeartRateData",
                "dynamicHeartRateData", "autoTemperatureData", "spo2hData", "hrvData", "temperatureData"}) {
            assertTrue(kind, WatchRig.waitFor(() -> query(server, uid, watch, kind) > 0, 3000));
        }
        server.stop();
    }

    private static int query(ZallelinServer server, String uid, Watch2051 watch, String kind) {
        try {
            return WatchRig.post(server, "query", "uid=" + uid + "&mac=" + watch.address + "&dataType=" + kind)
                    .getAsJsonObject("data").getAsJsonArray("dataTotal").size();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
