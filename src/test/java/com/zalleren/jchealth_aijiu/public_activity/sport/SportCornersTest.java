/*
 * Robolectric tests of sport screens checked outside a session: the voice-announcement switch and
 * its stored state, GoogleSportActivity opened by intent without Play services, and MapRouteUtil
 * starting a walking route in the installed map app. Each test builds its activity directly with
 * Robolectric rather than through WatchRig. setUp gives every media data source a 900 ms duration
 * and no preparation delay, so clips the screens play finish as the clock moves.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.public_adapter.DevicesMianAdapter;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.maphelp.MapRouteUtil;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The sport screens nothing in a session reaches: voice switch, Google Maps sport, map-app routes. */
@RunWith(RobolectricTestRunner.class)
public class SportCornersTest {
    /**
     * The preference key the voice switch writes. Reading it with default true means the assertion
     * passes only if the click stored false.
     */
    private static final String VOICE = "zallelin_jchealth_aijiu_app_newapp_1234567VoiceAnnouncementsSetting";

    @Before
    public void setUp() {
        // raw clips play as they would on a device
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(900, 0));
    }

    @Test
    public void voiceSwitchIsOnUntilTurnedOffAndKeepsItsState() {
        // With nothing stored yet, the screen shows the switch on.
        VoiceAnnouncementsSettingActivity a = Robolectric.buildActivity(VoiceAnnouncementsSettingActivity.class).setup().get();
        SwitchButton voice = a.findViewById(R.id.voice_switch);
        assertTrue(voice.toggleOn);
        voice.performClick();
        assertFalse(SharedPreferenceUtils.getBoolean(VOICE, true));
        // A second build of the screen reads the stored false and shows the switch off.
        a = Robolectric.buildActivity(VoiceAnnouncementsSettingActivity.class).setup().get();
        assertFalse(((SwitchButton) a.findViewById(R.id.voice_switch)).toggleOn);
    }

    /** No Play services here: the screen runs, shows their error dialog, and stores no track when closed. */
    @Test
    public void googleSportRunsByIntentWithoutPlayServices() {
        // Stores uid 7, the bound address and a user row with a birthday before the screen opens.
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_UID, "7");
        SharedPreferenceUtils.setSpString(SharedPreferenceUtils.KEY_ADDRESS, "AA:BB:CC:DD:EE:FF");
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setBirthday("1990-05-01");
        UserInfoDaoManager.insertUser(user);
        BindDeviceInfo watch = new BindDeviceInfo(); // the bound-device list as the devices screen loads it
        watch.setMacAddress("AA:BB:CC:DD:EE:FF");
        // The static list is replaced with a new mutable list holding one device with the same
        // address.
        DevicesMianAdapter.bindDeviceInfos = new java.util.ArrayList<>(java.util.List.of(watch));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleSportActivity.class)
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0)
                .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", 0);
        ActivityController<GoogleSportActivity> c = Robolectric.buildActivity(GoogleSportActivity.class, intent).setup();
        // Only checks that some dialog was shown during setup, not its contents.
        assertNotNull(ShadowDialog.getLatestDialog());
        c.pause().stop().destroy();
        // After destroy, the main looper runs anything posted during teardown before the stored
        // tracks are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // No GPS track is stored under the bound address.
        assertEquals(0, GpsDataDaoManager.getAllPathRecord("AA:BB:CC:DD:EE:FF").size());
    }

    @Test
    public void walkRouteGoesToTheInstalledMapApp() {
        PackageInfo maps = new PackageInfo();
        maps.packageName = MapRouteUtil.GOOGLE_MAP;
        // Registers a package under MapRouteUtil.GOOGLE_MAP so the util finds it installed;
        // getInstalledMapApps must then list only its display name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        assertEquals(java.util.List.of("谷歌地图"), MapRouteUtil.getInstalledMapApps(RuntimeEnvironment.getApplication()));
        // A plain Activity is enough to host the call and record what it starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MapRouteUtil.showMapByWalkDialog(screen, 22.5, 113.9, 22.6, 114.0);
        // No click is made, so with this single map app installed the util starts the route by
        // itself.
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.android.maps.MapsActivity", route.getComponent().getClassName());
        // The start goes in saddr and the end in daddr, each as latitude then longitude in the
        // order passed: (22.5, 113.9) and (22.6, 114.0).
        assertEquals("http://ditu.google.cn/maps?f=d&source=sd&saddr=22.5,113.9&daddr=22.6,114.0&hl=en", route.getDataString());
        // No toast was raised along the way.
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
