/*
 * Drives the pairing screen through the device-kind list under Robolectric, using WatchRig and the
 * ZallelinServer and Watch2051 classes. One test scans a code for the integrated machine. It
 * follows the new row from the database to DevicesFragment's list and on to the report screen. The
 * other test zips a firmware image, finds a watch in DFU mode by scan, and checks that the OTA
 * screen gets that watch's address and a file equal byte for byte to the image.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.project.integrated_machine.MianIntegratedMachineActivity;
import com.zalleren.jchealth_aijiu.public_fragment.DevicesFragment;
import com.zalleren.jchealth_aijiu.project.watch_2051.Ota2025Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

/** The pairing screen as the device-kind list opens it (QR for the integrated machine, a DFU-mode watch). */
@RunWith(RobolectricTestRunner.class)
public class BindingDeviceActivityTest {

    /**
     * Runs after every test, so the screens and watches one test opened do not carry into the
     * next.
     */
    @After
    public void close() {
        WatchRig.closeAll();
    }

    /** Taps a row of the kind list (as its kinds screen opens it) and opens the pairing screen it starts. */
    private static BindingDeviceActivity pairing(int kind, int row) {
        // The kind goes in the TYPE extra that the list screen reads, and row counts from the top
        // of what that list shows for it.
        Activity list = WatchRig.open(Devices_Type_itemActivity.class, new Intent(WatchRig.app(), Devices_Type_itemActivity.class)
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234TYPE", kind)).get();
        RecyclerView rows = list.findViewById(R.id.health_edit_Recy);
        // A RecyclerView creates no child views until it is measured and laid out. The 3000-pixel
        // height gives getChildAt room to reach the rows the tests tap.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(row).performClick();
        // The list only records the intent it started, so WatchRig opens that intent here to give
        // a live pairing screen.
        return WatchRig.open(BindingDeviceActivity.class, shadowOf(list).getNextStartedActivity()).get();
    }

    /**
     * Lays the list out first, because findViewHolderForAdapterPosition returns null for a
     * position that has no attached view.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i);
    }

    /** The integrated machine's QR code binds it (a type-2 row); the device list shows it and opens its report. */
    @Test
    public void theIntegratedMachinesCodeBindsIt() throws Exception {
        // Signs in user 7; the bound machine is later looked up under that same id.
        WatchRig.signedIn("7");
        AppCompatActivity home = WatchRig.open(AppCompatActivity.class, null).get();
        // commitNow attaches DevicesFragment at once, so its list is live before the pairing
        // changes the database.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DevicesFragment()).commitNow();
        BindingDeviceActivity pairing = pairing(8, 0);
        assertEquals(pairing.getString(R.string.bangding_satrt), ((TextView) pairing.findViewById(R.id.start_matching)).getText().toString());
        WatchRig.tap(pairing, R.id.start_matching);
        WatchRig.idle(10);
        Intent scan = shadowOf(pairing).getNextStartedActivity();
        assertEquals(CaptureActivity2.class.getName(), scan.getComponent().getClassName());
        // Set before the scanner opens, so the code it hands back is this number, the same value
        // later checked in the database row and in the report's extra.
        CaptureActivity2.placedCode = "860123456789012";
        WatchRig.open(CaptureActivity2.class, scan);
        // Exactly one row for user 7 shows that the scan bound one machine and did not add it
        // twice.
        List<BindDeviceInfo> machines = BindDeviceInfoDaoManager.queryAllDataNotbleyitiji("7");
        assertEquals(1, machines.size());
        assertEquals("860123456789012", machines.get(0).getImei());
        assertTrue(pairing.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_confim)); // "bound"
        RecyclerView list = home.findViewById(R.id.devices_Recy);
        // The fragment's list fills asynchronously, so the test polls for up to 3000 ms instead of
        // reading the count once.
        assertTrue(WatchRig.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000));
        View machine = row(list, 0).itemView;
        assertEquals(home.getString(R.string.device_item_name_integrated_machine),
                ((TextView) machine.findViewById(R.id.ble_status_textview)).getText().toString());
        // The item_device_back view of the row opens the report, and its intent carries the IMEI
        // as the device-name extra.
        machine.findViewById(R.id.item_device_back).performClick();
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(MianIntegratedMachineActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("860123456789012", report.getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName"));
    }

    /** The scan lists a watch in DFU mode; a tap fetches the server's firmware and sends it to that watch. */
    @Test
    public void aWatchInDfuModeGetsTheServersFirmware() throws Exception {
        // Starts a server with a signed-in user; the test stops it at the end.
        ZallelinServer server = WatchRig.serverWithUser();
        // A fixed seed of 7 makes the 30000 image bytes the same on every run, so a failed byte
        // comparison reproduces.
        byte[] image = new byte[30000];
        new Random(7).nextBytes(image);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // try-with-resources closes the ZipOutputStream, which writes the archive's central
        // directory before zip is read.
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("app_image.bin"));
            z.write(image);
        }
        server.addFirmware("2051b", "1.2.0.9", zip.toByteArray());
        // Only this watch is installed, so the scan dialog is expected to list exactly one device.
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:A0", "dfu2051 55A0", 30);
        BindingDeviceActivity pairing = pairing(0, 2);
        assertEquals(pairing.getString(R.string.title_name_2051), ((TextView) pairing.findViewById(R.id.bind_titles)).getText().toString());
        WatchRig.tap(pairing, R.id.start_matching);
        // The long idle lets the scan run to its end before the found list is read.
        WatchRig.idle(15000);
        RecyclerView found = ShadowDialog.getLatestDialog().findViewById(R.id.seach_Rec);
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).itemView.performClick();
        // The tip dialog with down_shenji appears only after the tap on the found watch has been
        // handled, so the test waits up to 5000 ms.
        assertTrue(WatchRig.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.down_shenji) != null, 5000));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.down_version)).getText().toString().endsWith("1.2.0.9"));
        tip.findViewById(R.id.down_shenji).performClick();
        // peekNextStartedActivity polls without taking the intent; getNextStartedActivity then
        // takes it.
        assertTrue(WatchRig.waitFor(() -> shadowOf(pairing).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(pairing).getNextStartedActivity();
        assertEquals(Ota2025Activity.class.getName(), next.getComponent().getClassName());
        Ota2025Activity ota = WatchRig.open(Ota2025Activity.class, next).get();
        // The OTA screen must target the very watch that was tapped.
        assertEquals(watch.address, ota.getIntent().getStringExtra("address"));
        assertTrue(WatchRig.waitFor(() -> "100%".contentEquals(((TextView) ota.findViewById(R.id.textviewProgress)).getText()), 5000));
        // The file at the path extra must hold the unzipped app_image.bin, equal to the 30000
        // random bytes rather than to the archive.
        assertArrayEquals(image, Files.readAllBytes(new File(ota.getIntent().getStringExtra("path")).toPath()));
        assertTrue(WatchRig.waitFor(ota::isFinishing, 10000)); // the updated watch is linked again
        server.stop();
    }
}
