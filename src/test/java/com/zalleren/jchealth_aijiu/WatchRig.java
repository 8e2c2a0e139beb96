package com.zalleren.jchealth_aijiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the watch tests share: a signed-in user, the phone's permissions and radios on, the clock moved on. */
public final class WatchRig {
    private WatchRig() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user is signed in (uid) and has agreed to the privacy terms; every permission the app asks is given. */
    public static void signedIn(String uid) {
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy", true);
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, uid);
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), 4096);
            if (info.requestedPermissions != null) shadowOf(app()).grantPermissions(info.requestedPermissions);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Moves the clock on in small steps until the condition holds (at most about limitMs of app time). */
    public static boolean waitFor(BooleanSupplier condition, long limitMs) {
        for (long t = 0; t < limitMs; t += 100) {
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** The binding screen as the splash opens it, its "start" tapped, and the scanner's answer handed back. */
    public static ActivityController<Add_Old_Devices_Activity> scanToBind() {
        ActivityController<Add_Old_Devices_Activity> c = Robolectric.buildActivity(Add_Old_Devices_Activity.class).setup();
        Activity a = c.get();
        a.findViewById(R.id.start_add).performClick();
        idle(10);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(CaptureActivity2.class, scan).setup().get();
        shadowOf(a).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return c;
    }
}
