package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;
import com.zyyoona7.wheel.WheelView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import stubwatch.Watch2051;

/** The 1963 watch's own jobs: the custom picture dial and the SpO2 measuring interval. */
@RunWith(RobolectricTestRunner.class)
public class WatchDialTest {
    private static final String ADDRESS = "zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress";

    @After
    public void close() {
        WatchRig.closeAll();
    }

    /** A 1963 watch bound to the signed-in user and connected. */
    private static Watch2051 connected1963(String mac, long seed) {
        Watch2051 watch = WatchRig.boundDevice("7", mac, "1963YH " + mac.replace(":", "").substring(8), seed);
        assertTrue(WatchRig.waitFor(BleManager::isConnected, 10000));
        return watch;
    }

    /**
     * Faces, custom, a cropped picture, a dial style, share: the picture goes to the watch as 240×240
     * RGB565 in acked 4096-byte packages, the watch shows exactly those pixels and the screen tells of success.
     */
    @Test
    public void aCroppedPictureBecomesTheWatchsDial() throws Exception {
        Watch2051 watch = connected1963("C1:22:33:44:55:80", 20);
        Intent faces = new Intent(WatchRig.app(), WatchFaceStyle1963Activity.class).putExtra(ADDRESS, watch.address);
        WatchStyleCustomActivity custom = WatchRig.tapOpen(WatchRig.open(WatchFaceStyle1963Activity.class, faces).get(), R.id.iv_share);
        RecyclerView tiles = custom.findViewById(R.id.recyclerView_watchStyle);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        byte[] rgb565 = new byte[240 * 240 * 2];
        for (int y = 0, i = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++, i += 2) {
                int r = x, g = y, b = (x * 7 + y * 3) & 0xff;
                picture.setPixel(x, y, Color.rgb(r, g, b));
                int c = (r >> 3) << 11 | (g >> 2) << 5 | b >> 3;
                rgb565[i] = (byte) (c >> 8);
                rgb565[i + 1] = (byte) c;
            }
        }
        // uCrop's own screen is run by the avatar test; here its result brings a picture whose pixels are known
        File cropped = new File(custom.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        custom.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        WatchRig.idle(100);
        int style = new Device1963YH().getCustomerStyleId(0);
        assertTrue(watch.received().stream().anyMatch(f -> f[0] == 0x03 && f[12] == (byte) (0xc0 + style)));

        SendPicActivity send = WatchRig.tapOpen(custom, R.id.iv_share);
        // the system tells the screen its window is on show (Robolectric leaves it hidden), so its GIFs play
        send.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        assertTrue(WatchRig.waitFor(() -> watch.dialPicture() != null, 20000));
        assertArrayEquals(rgb565, watch.dialPicture());
        // 115200 bytes: 28 packages of 4096 and one of 512, each closed by its marker
        assertEquals(29, watch.received().stream().filter(f -> f[0] == (byte) 0x97 && f.length == 7 && f[2] == (byte) 0xff).count());
        WatchRig.waitFor(send::isFinishing, 5000);
        assertEquals(View.GONE, send.findViewById(R.id.tv_sendPic_Progress).getVisibility());
        assertEquals(send.getString(R.string.send_pic_success), ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
    }

    /** The SpO2 interval dialog on the 1963 home: the picked value goes to the watch with the stored switch. */
    @Test
    public void theSpo2IntervalGoesToTheWatchWithTheStoredSwitch() {
        Watch2051 watch = connected1963("C1:22:33:44:55:81", 21);
        Intent i = new Intent(WatchRig.app(), MianOximeterActivity.class)
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName", "1963YH 5581");
        Activity home = WatchRig.open(MianOximeterActivity.class, i).get();
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.KEY_Spos2, false);
        TextView shown = new TextView(home);
        boolean[] closed = {false};
        Dialog1963Utils.Showheartrate(home, Dialog1963Utils.getListDataCout(10, 10, 12), 30, shown, 1, () -> closed[0] = true);
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.heart_PickerScrollView);
        assertEquals(2, wheel.getSelectedItemPosition());
        wheel.setSelectedItemPosition(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        WatchRig.idle(300);
        assertTrue(closed[0]);
        assertEquals("60" + home.getString(R.string.time_minutetips), shown.getText().toString());
        byte[] sent = watch.received().stream().filter(f -> f[0] == 0x29).reduce((a, b) -> b).orElseThrow();
        assertArrayEquals(new byte[]{0x29, 0, 0, 60}, Arrays.copyOf(sent, 4)); // off (as stored), every 60 minutes
    }
}
