/*
 * Runs sign-up, login, password reset, privacy consent, refusal of empty fields, third-party login
 * buttons and the country picker against a ZallelinServer started for each test. The server's base
 * URL reaches the app through the server_base_url system property. Helpers wrap Robolectric: click
 * avoids the one-second double-tap filter and idles the main looper, next pops the activity a
 * screen started, and open builds that activity from its intent. await polls for about five
 * seconds while idling the looper so callbacks from network replies can run. setPassword chains
 * login, code screen and password screen, reading the SMS code from the server.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.ZallelinServer;

/** Start-up and account jobs, through the screens the app opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Prefix joined to key names so the tests can read and write the app's shared preferences
     * directly, for example SP + "ADDRESS".
     */
    private static final String SP = "zallelin_jchealth_aijiu_app_newapp_1234567";
    private static final String PHONE = "13800138000", MAC = "AA:BB:CC:DD:EE:21";
    private ZallelinServer server;

    @Before
    public void startServer() throws Exception {
        // Started on port 0; it is stopped, and its URL property cleared, in stopServer.
        server = new ZallelinServer(0);
        server.start();
        System.setProperty("server_base_url", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
        // Each test starts with privacy consent already stored. The privacy test sets it back to
        // false to reach the consent screen.
        SharedPreferenceUtils.setSpBoolean(SP + "Agree_Provicy", true);
    }

    @After
    public void stopServer() {
        System.clearProperty("server_base_url");
        server.stop();
    }

    /**
     * Checks once, then runs up to 250 rounds of a 20 ms sleep plus a main-looper idle, about 5 s
     * in all. On timeout it fails with the latest toast in the message, which shows what a screen
     * refused.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 250 && !ok; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ok = done.getAsBoolean();
        }
        assertTrue("last toast: " + toast(), ok);
    }

    /** A tap after a pause (the app drops a second tap on one view within a second). */
    private static void click(Activity a, int id) {
        Utils.isFastClick(0);
        a.findViewById(id).performClick();
        // Idling runs the work the click posted before the test reads toasts or started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen a started it would open, or null. */
    private static Intent next(Activity a) {
        // Each call removes the intent it returns, so a second call gives the next started
        // activity or null.
        return shadowOf(a).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // Builds whatever class the intent names, so the tests follow the app's own
            // navigation. An unknown class name becomes a test failure.
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Login → create_account or tv_login_forgetpassword, a code by SMS, the code checked, the password set twice. */
    private <T extends Activity> T setPassword(int entry, Class<? extends Activity> step, String pwd) throws InterruptedException {
        LoginActivity login = login();
        click(login, entry);
        Intent i = next(login);
        // The entry button must lead to the expected step: SignInActivity for create_account,
        // ResetPasswordActivity for the forgotten password.
        assertEquals(step.getName(), i.getComponent().getClassName());
        Activity code = open(i);
        type(code, R.id.et_signin_phonenumber, PHONE);
        click(code, R.id.bt_signin_get_Verification_Code);
        // Numbers are keyed with the +86 code padded to "0086-", and the code becomes readable on
        // the server once the request has arrived.
        await(() -> server.codeFor("0086-" + PHONE) != null);
        type(code, R.id.et_signin_Verification_Code, server.codeFor("0086-" + PHONE));
        click(code, R.id.bt_signin_signin);
        Intent[] done = new Intent[1];
        // The one-element array keeps the intent the lambda saw, because a second call to next
        // would not return it again.
        await(() -> (done[0] = next(code)) != null);
        assertEquals("0086-" + PHONE, done[0].getStringExtra("phone"));
        T complete = open(done[0]);
        type(complete, R.id.et_signin_pass1, pwd);
        type(complete, R.id.et_signin_pass2, pwd);
        click(complete, R.id.bt_signin_signin);
        // The password screen finishes only after the new password has been accepted.
        await(complete::isFinishing);
        return complete;
    }

    /** Logs in on a fresh login screen; the screen it goes on to (null: it stayed). */
    private static String logIn(String pwd) throws InterruptedException {
        LoginActivity login = login();
        type(login, R.id.et_login_phonenumber, PHONE);
        type(login, R.id.et_login_password, pwd);
        click(login, R.id.bt_login_login);
        Intent[] to = new Intent[1];
        try {
            // An await timeout is an AssertionError; after about 5 s without a started screen,
            // logIn returns null so a refused login can be asserted.
            await(() -> (to[0] = next(login)) != null);
        } catch (AssertionError stayed) {
            return null;
        }
        return to[0].getComponent().getClassName();
    }

    @Test
    public void privacyAgreeGoesToLoginDeclineLeaves() {
        // Consent is cleared so the splash screen starts ProvicyActivity.
        SharedPreferenceUtils.setSpBoolean(SP + "Agree_Provicy", false);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent i = next(splash);
        ProvicyActivity provicy = Robolectric.buildActivity(ProvicyActivity.class, i).setup().get();
        click(provicy, R.id.bt_agree);
        assertTrue(provicy.isFinishing());
        assertTrue(SharedPreferenceUtils.getSpBoolean(SP + "Agree_Provicy"));
        // The agree result is delivered by hand, and only then does the splash screen go on to
        // LoginActivity.
        shadowOf(splash).receiveResult(i, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());

        ProvicyActivity again = Robolectric.buildActivity(ProvicyActivity.class, i).setup().get();
        SecurityManager sm = System.getSecurityManager();
        // Declining calls System.exit. This SecurityManager throws from checkExit with the status
        // in the message, and its empty checkPermission lets everything else pass. The original
        // manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(again, R.id.bt_unagree);
            // Reached only if the tap did not try to exit.
            throw new AssertionError("declining must leave the app");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(sm);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Before exiting, the screen started the home launcher and left consent false.
        assertTrue(next(again).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(SharedPreferenceUtils.getSpBoolean(SP + "Agree_Provicy"));
    }

    @Test
    public void signUpThenWrongAndRightPasswordLogin() throws InterruptedException {
        setPassword(R.id.create_account, SignInActivity.class, "abc12345");
        // The wrong password starts nothing and shows the server's wrong-password toast.
        assertNull(logIn("abc99999"));
        assertEquals(getString(R.string.net_password_wrong), toast());

        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        login.finish();
        // With no watch known to the server for this account, a good login goes to
        // Add_Old_Devices_Activity.
        assertEquals(Add_Old_Devices_Activity.class.getName(), logIn("abc12345"));
        assertEquals(PHONE, SharedPreferenceUtils.getSpString(SP + "KEY_USER_Accounta"));
        assertTrue(SharedPreferenceUtils.getSpBoolean(SP + "jstyle_jchealth_is_loginging"));
        assertEquals(PHONE, ((EditText) login().findViewById(R.id.et_login_phonenumber)).getText().toString());

        // the watch has uploaded under this account: the server holds its MAC, so login goes on to the main screen
        UploadData data = new UploadData();
        data.setUid(NetWorkUtil.getUserId());
        data.setMac(MAC);
        data.setDataType("totalSportData");
        // blockingFirst waits for the upload, so the server holds the MAC before the next login.
        NetWorkUtil.getInstance().getZallelinApi().uploadData(data).blockingFirst();
        // Clearing the stored address shows that the login below restores it from the server.
        SharedPreferenceUtils.setSpString(SP + "ADDRESS", "");
        assertEquals(MainUI.class.getName(), logIn("abc12345"));
        assertEquals(MAC, SharedPreferenceUtils.getSpString(SP + "ADDRESS"));
        // The name built from MAC AA:BB:CC:DD:EE:21 is "J2025B E:21", the model label plus the
        // last three characters of the MAC.
        assertEquals("J2025B E:21", BindDeviceInfoDaoManager.queryData(MAC, NetWorkUtil.getUserId()).getDeviceName());
        assertFalse(Robolectric.buildActivity(MainUI.class).setup().get().isFinishing());
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws InterruptedException {
        setPassword(R.id.create_account, SignInActivity.class, "abc12345");
        // A saved password is planted so the test can see the reset clear it.
        SharedPreferenceUtils.setSpString(SP + "KEY_USER_PSDa", "abc12345");
        setPassword(R.id.tv_login_forgetpassword, ResetPasswordActivity.class, "new54321");
        assertEquals(getString(R.string.reset_pass_ok), toast());
        assertEquals("", SharedPreferenceUtils.getSpString(SP + "KEY_USER_PSDa"));
        // After the reset the old password is refused and the new one leads past login.
        assertNull(logIn("abc12345"));
        assertEquals(Add_Old_Devices_Activity.class.getName(), logIn("new54321"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity login = login();
        // The password is left empty, so the login is refused with login_input_all.
        type(login, R.id.et_login_phonenumber, PHONE);
        click(login, R.id.bt_login_login);
        assertEquals(getString(R.string.login_input_all), toast());
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // No phone is typed, so no code is requested.
        click(sign, R.id.bt_signin_get_Verification_Code);
        assertEquals(getString(R.string.login_input_phone), toast());
        type(sign, R.id.et_signin_phonenumber, PHONE);
        // A phone but no code gives fill_all_info.
        click(sign, R.id.bt_signin_signin);
        assertEquals(getString(R.string.fill_all_info), toast());
        Reset_CompleteActivity reset = Robolectric.buildActivity(Reset_CompleteActivity.class).setup().get();
        // Only the first password box is filled, so the password screen also gives fill_all_info.
        type(reset, R.id.et_signin_pass1, "abc12345");
        click(reset, R.id.bt_signin_signin);
        assertEquals(getString(R.string.fill_all_info), toast());
        // None of the refusals reached the server or opened another screen.
        assertNull(server.codeFor("0086-" + PHONE));
        assertNull(next(login));
        assertNull(next(sign));
    }

    @Test
    public void alipayAndOtherLoginButtonsOnlyStoreTheType() {
        LoginActivity login = login();
        // Pairs of a button id and the login type it stores under "logintypea"; Google, for
        // example, stores 7.
        int[][] buttons = {{R.id.longin_google, 7}, {R.id.longin_facebook, 5}, {R.id.longin_qq, 3},
                {R.id.longin_wechart, 2}, {R.id.longin_twitter, 6}, {R.id.longin_aiplay, 4}};
        for (int[] b : buttons) {
            click(login, b[0]);
            assertEquals(b[1], SharedPreferenceUtils.getInteger(SP + "logintypea", 0));
        }
        // Alipay gives no authorisation here: no request, no progress, the login screen stays
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void countryPickerSetsTheCodeLabel() {
        LoginActivity login = login();
        Button code = login.findViewById(R.id.bt_login_getCountryCode);
        // The label starts at +86 and, after the United Kingdom row is picked, reads +44.
        assertEquals("+86", code.getText().toString());
        click(login, R.id.bt_login_getCountryCode);
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(2); // United Kingdom
        assertEquals("+44", code.getText().toString());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
