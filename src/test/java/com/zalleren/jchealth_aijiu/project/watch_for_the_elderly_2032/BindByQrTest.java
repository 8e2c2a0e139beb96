/*
 * Checks binding a watch from a QR scan. Watch2051.install registers a watch at a given address,
 * WatchRig.scanToBind opens Add_Old_Devices_Activity, and the test polls for the bind record of
 * user "7". It then checks that the watch reports bound, that its address is kept under
 * KEY_ADDRESS and what name was stored. Finally, confirming the status dialog must start MainUI.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubwatch.Watch2051;

@RunWith(RobolectricTestRunner.class)
public class BindByQrTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void scanningTheWatchBindsItAndOpensTheMainScreen() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:66", 1);
        Add_Old_Devices_Activity screen = WatchRig.scanToBind().get();
        // Binding completes asynchronously, so the record is polled for up to 5000 ms rather than
        // read once.
        assertTrue(WatchRig.waitFor(() -> BindDeviceInfoDaoManager.queryData(watch.address, "7") != null, 5000));
        assertTrue(watch.isBound());
        assertEquals(watch.address, SharedPreferenceUtils.getSpString(SharedPreferenceUtils.KEY_ADDRESS));
        // The stored name is "J2051B" followed by the address's last two bytes, 55 and 66.
        assertEquals("J2051B 5566", BindDeviceInfoDaoManager.queryData(watch.address, "7").getDeviceName());
        // Idles 100 ms before reading the latest dialog, which must then be the bind-status dialog
        // with ble_status_ok.
        WatchRig.idle(100);
        Dialog ok = ShadowDialog.getLatestDialog();
        ok.findViewById(R.id.ble_status_ok).performClick();
        assertEquals(MainUI.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
