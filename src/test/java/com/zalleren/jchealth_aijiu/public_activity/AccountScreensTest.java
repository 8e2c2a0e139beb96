/*
 * Exercises the Me-tab screens against a ZallelinServer started per test, with user 10001 (born
 * 1990-05-20, 170 cm, 60 kg) signed in and stored in the local database first. Each test opens a
 * screen with Robolectric and taps through it with click. Results are then checked in
 * UserInfoDaoManager, UserAddressDaoManager, shared preferences, toasts, or System.out, which is
 * redirected into a buffer so printed feedback lines can be checked. await polls for about five
 * seconds while idling the main looper but never fails by itself; the assertion after it does.
 * picture writes a 40×40 PNG into the cache folder for the album steps.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.Search;
import com.zalleren.jchealth_aijiu.model.publicmode.UserAddress;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ZallelinServer;

/** Me-tab account jobs, each screen opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private ZallelinServer server;
    /**
     * Collects everything printed during a test; stdout keeps the real stream so stop can put it
     * back.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void login() throws Exception {
        server = new ZallelinServer(0);
        server.start();
        System.setProperty("server_base_url", server.baseUrl());
        stdout = System.out;
        // Autoflush is on, so printed text is already in the buffer when a test reads it.
        System.setOut(new PrintStream(out, true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE,
                Manifest.permission.INTERNET, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // The logged-in flag and uid make every screen act for user 10001, whose record is
        // inserted just below.
        SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.IS_LOGON, true);
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, "10001");
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setBirthday("1990-05-20");
        user.setHeight(170);
        user.setWeight(60);
        UserInfoDaoManager.insertUser(user);
    }

    @After
    public void stop() {
        System.setOut(stdout);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Stops early once the condition holds; a timeout only ends the loop.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static UserInfo user() {
        return UserInfoDaoManager.getUserByUid("10001");
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Uri picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return Uri.fromFile(f);
    }

    /**
     * Static, so it carries over between tests in this class; a test whose first tap repeats the
     * previous test's last id waits one second.
     */
    private static int lastClick;

    private static void click(Activity a, int id) throws InterruptedException {
        if (id == lastClick) Thread.sleep(1000); // Utils.isFastClick drops a second tap on one view within 1 s
        lastClick = id;
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The name dialog and the height wheel store into UserInfo and show on the screen; save closes it. */
    @Test
    public void profileEditIsStoredAndShown() throws Exception {
        PersonalInformationActivity a = open(PersonalInformationActivity.class, null);
        // The stored height of 170 is shown as "170" followed by the cm string.
        assertEquals("170" + a.getString(R.string.cm), a.height_value.getText().toString());
        click(a, R.id.name_Rt);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_login_phonenumber)).setText("Wang");
        // button_cancel commits the typed name, both to the stored user and to the Not_set label.
        d.findViewById(R.id.button_cancel).performClick();
        assertEquals("Wang", user().getName());
        assertEquals("Wang", a.Not_set.getText().toString());
        click(a, R.id.height_Rt);
        d = ShadowDialog.getLatestDialog();
        // Confirming the wheel without scrolling keeps the height at 170.
        d.findViewById(R.id.time_ok).performClick();
        assertEquals(170, user().getHeight());
        click(a, R.id.save_info);
        assertTrue(a.isFinishing());
    }

    /** The album is opened; the cropped picture is saved under the user's folder and becomes the avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop's crop maths runs on real Matrix and Bitmap
    public void avatarFromAlbumIsCroppedAndStored() throws Exception {
        PersonalInformationActivity a = open(PersonalInformationActivity.class, null);
        click(a, R.id.Userimg_Rt);
        // chose_pic starts an ACTION_PICK activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.chose_pic).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file is returned by hand, and the screen responds by starting uCrop for a
        // result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("album.png")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent; // uCrop's screen, square
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // uCrop loads the image asynchronously, so the crop menu is used only once the drawable is
        // set.
        await(() -> ((UCropView) c.findViewById(R.id.ucrop)).getCropImageView().getDrawable() != null);
        shadowOf(c).clickMenuItem(R.id.menu_crop);
        await(c::isFinishing);
        // The crop result is forwarded by hand, and the looper idle lets the screen store the icon
        // path.
        shadowOf(a).receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String icon = user().getIconPath();
        // The icon must be an existing file under a folder named for uid 10001.
        assertTrue(icon, icon.contains("/img/10001/") && new File(icon).isFile());
    }

    /** An empty description is refused; feedback reaches the server without and with a picture. */
    @Test
    public void feedbackReachesTheServer() throws Exception {
        QuestionFeedbackActivity a = open(QuestionFeedbackActivity.class, null);
        a.et_name.setText("Li Lei");
        a.et_emils.setText("li@example.com");
        click(a, R.id.send);
        // With name and email but no description, nothing is sent and the describe_the_problem
        // toast shows.
        assertEquals(a.getString(R.string.describe_the_problem), ShadowToast.getTextOfLatestToast());
        a.et_signin_phonenumber.setText("The watch loses its connection");
        click(a, R.id.send);
        await(a::isFinishing);
        // The failure message carries the captured output and the latest toast.
        assertTrue(out + "" + ShadowToast.getTextOfLatestToast(), out.toString().contains("feedback #1 from Li Lei <li@example.com>"));

        // The second submission to the same server instance is expected as feedback #2, this time
        // with an image.
        a = open(QuestionFeedbackActivity.class, null);
        a.et_name.setText("Li Lei");
        a.et_emils.setText("li@example.com");
        a.et_signin_phonenumber.setText("Screen stays dark");
        click(a, R.id.addpic);
        ShadowDialog.getLatestDialog().findViewById(R.id.chose_pic).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture("shot.png")));
        click(a, R.id.send);
        await(a::isFinishing);
        assertTrue(out.toString(), out.toString().contains("feedback #2 from Li Lei <li@example.com>") && out.toString().contains("with image"));
    }

    /** The member-health page opens with its title. */
    @Test
    public void memberHealthShowsItsTitle() {
        MemberHealthActivity a = open(MemberHealthActivity.class, null);
        assertEquals(a.getString(R.string.member_health), ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    /** An address without a detail line is refused; a picked place is saved as the default and listed. */
    @Test
    public void addressIsSavedAsDefault() throws Exception {
        MyAddressActivity list = open(MyAddressActivity.class, null);
        click(list, R.id.add_addresser);
        Intent add = shadowOf(list).getNextStartedActivity();
        MyAddressAddActivity a = open(MyAddressAddActivity.class, add);
        a.name.setText("Li Lei");
        a.phone.setText("13800000000");
        Search place = new Search();
        place.setName("深圳市民中心");
        place.setInfo("福田区福中三路");
        // Calls onActivityResult directly with request and result code 6543 and the Search under
        // "date". The screen joins the name and info with a comma into the address.
        a.onActivityResult(6543, 6543, new Intent().putExtra("date", place)); // GaodeSeachAtivity's answer
        click(a, R.id.save);
        assertEquals(a.getString(R.string.consignee_detailed_address_tips), ShadowToast.getTextOfLatestToast());
        // Without a detail line nothing is stored.
        assertTrue(UserAddressDaoManager.getUserByUid("10001").isEmpty());
        a.detailed_address.setText("1号楼");
        click(a, R.id.save);
        List<UserAddress> saved = UserAddressDaoManager.getUserByUid("10001");
        assertEquals(1, saved.size());
        assertEquals("深圳市民中心,福田区福中三路", saved.get(0).getAddress());
        // The only address is stored as the default without the switch being touched, and the list
        // screen opened earlier now shows one row.
        assertTrue(saved.get(0).getIsDefault());
        assertTrue(a.isFinishing());
        assertEquals(1, list.myaddress_Recy.getAdapter().getItemCount());

        // a second address with the same phone, saved as the default: it alone is the default now
        MyAddressAddActivity second = open(MyAddressAddActivity.class, add);
        second.name.setText("Han Meimei");
        second.phone.setText("13800000000");
        second.onActivityResult(6543, 6543, new Intent().putExtra("date", place));
        second.detailed_address.setText("2号楼");
        second.default_address_switch.setToggleOn();
        click(second, R.id.save);
        saved = UserAddressDaoManager.getUserByUid("10001");
        assertEquals(2, saved.size());
        // Each row's default flag must equal whether its detail is "2号楼", and the detail string
        // serves as the assertion message.
        for (UserAddress row : saved) assertEquals(row.getAddress_Details(), "2号楼".equals(row.getAddress_Details()), row.getIsDefault());
    }

    /** The message centre opens its settings; the push switch is stored and shown on the next visit. */
    @Test
    public void messageSwitchIsStored() throws Exception {
        MsgCenterActivity centre = open(MsgCenterActivity.class, null);
        click(centre, R.id.iv_share);
        Intent next = shadowOf(centre).getNextStartedActivity();
        MsgSettingActivity a = open(MsgSettingActivity.class, next);
        // The switch starts off, and one click both turns it on and stores true under Msg_switch.
        assertFalse(a.msgsetting_switch.toggleOn);
        a.msgsetting_switch.performClick();
        assertTrue(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Msg_switch", false));
        // A fresh screen from the same intent reads the stored value and shows the switch on.
        assertTrue(open(MsgSettingActivity.class, next).msgsetting_switch.toggleOn);
    }

    /** A code from the server binds the phone to the account and is stored on the user. */
    @Test
    public void bindPhoneWithServerCode() throws Exception {
        // An email account is registered first by calling the API directly: getEmailCode, then
        // register with the code the server issued and a fixed password hash. Each parameter map
        // passes through NetWorkUtil.addSHA1 before its call.
        Map<String, String> p = new HashMap<>();
        p.put("userEmail", "li@example.com");
        p.put("reqType", "en_zc");
        NetWorkUtil.addSHA1(p);
        NetWorkUtil.getInstance().getZallelinApi().getEmailCode(p).blockingFirst();
        p = new HashMap<>();
        p.put("userEmail", "li@example.com");
        p.put("userpwd", "e10adc3949ba59abbe56e057f20f883e");
        p.put("code", server.codeFor("li@example.com"));
        NetWorkUtil.addSHA1(p);
        // register must answer msgCode 1 before the bind screen is tried.
        assertEquals(1, NetWorkUtil.getInstance().getZallelinApi().register(p).blockingFirst().getMsgCode());

        BandphoneActivity a = open(BandphoneActivity.class, null);
        a.etFindpasswordPhonenumber.setText("13800000000");
        click(a, R.id.bt_findpassword_get_Verification_Code);
        // The server keys the phone by the DefaultCountryCode string plus the number.
        String phone = a.getString(R.string.DefaultCountryCode) + "13800000000";
        await(() -> server.codeFor(phone) != null);
        // Picks a code that cannot match: "000000", or "000001" if the server's code happens to be
        // "000000".
        a.editcode.setText("000000".equals(server.codeFor(phone)) ? "000001" : "000000");
        click(a, R.id.button_ok);
        // await does not fail, so the assertion after it checks that the toast is the server's
        // wrong-or-expired-code message.
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.editcode.setText(server.codeFor(phone));
        click(a, R.id.button_ok);
        await(a::isFinishing);
        // With the right code the screen finishes, and the user's phone becomes the full prefixed
        // number; the latest toast is the failure message.
        assertEquals(ShadowToast.getTextOfLatestToast(), phone, user().getPhone());
    }
}
