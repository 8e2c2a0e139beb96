/*
 * Drives logout through real screens under Robolectric. It first stores preferences and database
 * rows the way a phone login leaves them, with user 7 and one bound watch. It then opens MainUI,
 * follows its settings intent into SettingActivity, taps delete_all and confirms the exit dialog.
 * Finally it checks that both screens are finishing, that the login flag is cleared and that
 * LoginActivity is started.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.public_activity.LoginActivity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logout: main screen → settings `delete_all` → DialogMian.Exit → confirm → login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * One address ties the stored KEY_ADDRESS to the bound watch row, so both name the same watch.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:31";

    @Test
    public void logoutClosesEverythingAndOpensLogin() {
        // logged in as a phone login leaves it: flag, uid, account, user row, bound watch
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, "7");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, MAC);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.countryCode, "0086-");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.phonenumber, "13800138000");
        // The user row and the bound watch row both carry user id 7, matching the stored KEY_UID.
        UserInfo user = new UserInfo();
        user.setUserId("7");
        UserInfoDaoManager.insertUser(user);
        BindDeviceInfo watch = new BindDeviceInfo();
        watch.setDeviceName("J2025B E:31");
        watch.setMacAddress(MAC);
        watch.setUserId("7");
        watch.setZallelinDevice(new Device2051());
        BindDeviceInfoDaoManager.insertData(watch);

        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are live before the tap.
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        main.findViewById(R.id.me_setting_rt).performClick();
        // The tap only records a start request; the settings screen is built from that captured
        // intent, so it gets whatever extras MainUI put in it.
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Runs the work queued on the main looper, so anything the settings screen posted during
        // setup has run before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.delete_all).performClick();
        // This is the dialog the tap just showed; if none were open, this would be null and the
        // next line would throw.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.button_confim).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again

        assertFalse(exit.isShowing());
        // Confirming finishes both the screen that was tapped and MainUI beneath it.
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(SharedPreferenceUtils.getSpBoolean(SharedPreferenceUtils.IS_LOGON));
        // The login screen is started from SettingActivity, not from MainUI.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
