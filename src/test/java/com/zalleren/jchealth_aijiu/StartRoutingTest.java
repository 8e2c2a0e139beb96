/*
 * Each case builds the launcher screen fresh, lets 1600 ms of main-looper time pass, and reads
 * which screen it started. Stored preferences alone pick the route. The cases seed progressively
 * more of them: nothing, then the privacy agreement alone, then the full signed-in set with an
 * empty or a real watch address. Robolectric gives each test a fresh application and preferences,
 * so no case sees another case's flags.
 */
package com.zalleren.jchealth_aijiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.public_activity.LoadingActivity;
import com.zalleren.jchealth_aijiu.public_activity.LoginActivity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.public_activity.ProvicyActivity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash screen's routing, from the app's start (MyApplication, then the launcher activity). */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    /**
     * If the splash starts nothing within the 1600 ms, next is null and getComponent throws a
     * NullPointerException rather than failing an assertion.
     */
    private static String nextScreen() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /**
     * Stores the privacy agreement, remember-me, the logon flag and uid 7. The address passed in
     * is the only difference between the binding case and the main-screen case.
     */
    private static void loggedIn(String address) {
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy", true);
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.Remember_user_name_and_password, true);
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, "7");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, address);
    }

    @Test
    public void firstRunShowsThePrivacyScreen() {
        // No preference is set, so the privacy agreement is absent and the privacy screen is
        // expected first.
        assertEquals(ProvicyActivity.class.getName(), nextScreen());
    }

    @Test
    public void loggedOutGoesToLogin() {
        // With the agreement stored but no logon flag, the splash is expected to skip privacy and
        // open login.
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy", true);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void loggedInWithoutWatchGoesToBinding() {
        loggedIn("");
        assertEquals(Add_Old_Devices_Activity.class.getName(), nextScreen());
    }

    @Test
    public void loggedInWithWatchGoesToMainScreen() {
        loggedIn("AA:BB:CC:DD:EE:01");
        assertEquals(MainUI.class.getName(), nextScreen());
    }
}
