/*
 * Checks ZhinanActivity's guide menu. Each of three rows must start AboutAsActivity with its own
 * type extra: health 1, shangshou 3, yundong 2. The back control must finish the screen.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.public_activity.AboutAsActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide menu (ZhinanActivity, opened by the Me tab's `me_msg_rt` → AboutAs 1/3/2). */
@RunWith(RobolectricTestRunner.class)
public class ZhinanActivityTest {
    private static final String TYPE = "zallelin_jchealth_aijiu_app_newapp_1234567TYPE";

    @Test
    public void guideRowsOpenTheirPages() {
        ZhinanActivity guide = Robolectric.buildActivity(ZhinanActivity.class).setup().get(); // as MainUI starts it
        // Each entry pairs a row's view id with the type value its click must send.
        int[][] rows = {{R.id.health_rt, 1}, {R.id.shangshou_rt, 3}, {R.id.yundong_rt, 2}};
        for (int[] row : rows) {
            Utils.isFastClick(-1);
            guide.findViewById(row[0]).performClick();
            // Runs the posted click work so the started intent is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the intent removes it, so each pass sees only its own row's page.
            Intent page = shadowOf(guide).getNextStartedActivity();
            assertEquals(AboutAsActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(row[1], page.getIntExtra(TYPE, -1));
        }
        Utils.isFastClick(-1);
        guide.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
    }
}
