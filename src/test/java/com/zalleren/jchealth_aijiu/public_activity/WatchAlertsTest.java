/*
 * Syncs a Watch2051 through WatchRig and checks both directions. From phone to watch,
 * notifications posted to NotificationListener and a ringing call become frames led by 0x4d once
 * their switches are on, and their text is read from length-prefixed fields. From watch to phone,
 * key presses change the music volume, reach TelecomManager to answer and end calls, and become
 * media-button events for the active player session. The nested Contacts, Telecom and Sessions
 * classes supply the phone side and record what the app asks of it.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.service.NotificationListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowTelecomManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import stubwatch.Watch2051;

/** What the phone tells the watch and what the watch's keys do on the phone. */
@RunWith(RobolectricTestRunner.class)
public class WatchAlertsTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    /**
     * Keeps only the frames led by 0x4d, in the order the watch received them.
     */
    private static List<byte[]> notices(Watch2051 w) {
        return w.received().stream().filter(f -> f[0] == 0x4d).collect(Collectors.toList());
    }

    /**
     * Reads a length-prefixed UTF-8 field: f[at] holds the byte count and the text follows it, so
     * text(f, 2) reads f[2] bytes starting at index 3.
     */
    private static String text(byte[] f, int at) {
        return new String(f, at + 1, f[at], StandardCharsets.UTF_8);
    }

    private static void post(NotificationListener listener, String pkg, String ticker, String title, String text) {
        Notification n = new Notification();
        n.tickerText = ticker;
        n.extras.putString("android.title", title);
        n.extras.putString("android.text", text);
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, n, Process.myUserHandle(), null, 0));
        // Idles 100 ms so the listener's send reaches the watch before notices() is read.
        WatchRig.idle(100);
    }

    /** A WeChat message and a ringing call reach the watch once their switches are on; QQ stays off. */
    @Test
    public void messagesAndCallsReachTheWatchByTheirSwitches() throws InterruptedException {
        WatchRig.signedIn("7");
        // Lists the app's NotificationListener as enabled, as the system setting would show after
        // the user grants access.
        Settings.Secure.putString(WatchRig.app().getContentResolver(), "enabled_notification_listeners",
                WatchRig.app().getPackageName() + "/" + NotificationListener.class.getName());
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:90", 21);
        MainUI main = WatchRig.synced(watch, "7");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        post(listener, "com.tencent.mm", "Ann: hi: there", "Ann", "hi: there");
        // With the message switch still off, a posted message sends no notice.
        assertEquals(0, notices(watch).size());
        // A condition that is never true: a plain 500 ms wait after the sync.
        WatchRig.waitFor(() -> false, 500);
        Activity settings = WatchRig.tapOpen(main, R.id.me_setting_rt);
        NotificationSwitchActivity switches = WatchRig.tapOpen(settings, R.id.social_reminders_rt);
        // msgsetting_switch is turned on first, then rows 0 and 2 of the list, leaving the other
        // rows off.
        switches.findViewById(R.id.msgsetting_switch).performClick();
        WatchRig.idle(100);
        RecyclerView rows = switches.findViewById(R.id.help_edit_Recy);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch1).performClick(); // 来电
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switch1).performClick(); // 微信
        // The one-second gap keeps the next post clear of anything earlier, since posts within a
        // second of the last are dropped.
        Thread.sleep(1000);
        post(listener, "com.tencent.mm", "Ann: hi: there", "Ann", "hi: there");
        post(listener, "com.tencent.mm", "Bob: again", "Bob", "again"); // within a second of the last: dropped
        Thread.sleep(1000);
        post(listener, "com.tencent.mobileqq", "Cat: yo", "Cat", "yo"); // QQ's switch is off
        List<byte[]> sent = notices(watch);
        assertEquals(1, sent.size());
        // Byte 1 holds 2 for this message notice and 0 for the call notice below.
        assertEquals(2, sent.get(0)[1]);
        // The message text is the field at index 2 and the sender, the notification title, is the
        // field at index 63.
        assertEquals("hi: there", text(sent.get(0), 2));
        assertEquals("Ann", text(sent.get(0), 63));

        // an incoming call shows the caller's name from the contacts
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The call state and the broadcast carry the same number, so the app's lookup finds the
        // Contacts row for 10086.
        shadowOf(main.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        main.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra("incoming_number", "10086"));
        WatchRig.waitFor(() -> notices(watch).size() == 2, 10000); // sent from the app's own thread
        // The call notice is the second frame, after the message.
        byte[] call = notices(watch).get(1);
        assertEquals(0, call[1]);
        assertEquals("Li Lei", text(call, 2));
    }

    /** The phone's contacts: one person, Li Lei, on 10086. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes the caller's projection, so the one-value row fits only a
            // one-column query. Other numbers give an empty cursor.
            MatrixCursor c = new MatrixCursor(projection);
            // Phone lookups put the number last in the URI path, so only 10086 returns a name.
            if ("10086".equals(uri.getLastPathSegment())) c.addRow(new Object[]{"Li Lei"});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The watch's call keys reach the phone's call paths; its music keys turn the volume. */
    @Test
    @Config(shadows = Telecom.class)
    public void theWatchKeysAnswerCallsAndTurnTheVolume() throws InterruptedException {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:91", 22);
        MainUI main = WatchRig.synced(watch, "7");
        AudioManager audio = main.getSystemService(AudioManager.class);
        // Volume starts at 5, so one step up and one step down show as 6 and then 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Key (4, 4) must raise the music volume by one step, and key (4, 3) below must lower it.
        watch.pressKey(4, 4);
        assertTrue(WatchRig.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6, 10000));
        Thread.sleep(1000);
        watch.pressKey(4, 3);
        assertTrue(WatchRig.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 5, 10000));

        // Key (3, 1) must reach acceptRingingCall and key (3, 0) endCall. Both run on the app's
        // own thread, hence the long waits.
        watch.pressKey(3, 1);
        assertTrue(WatchRig.waitFor(() -> Telecom.answered == 1, 20000)); // the app's own thread
        watch.pressKey(3, 0);
        assertTrue(WatchRig.waitFor(() -> Telecom.ended > 0, 20000)); // the app's own thread: slow on a busy machine
        // A further second with nothing expected lets any second endCall arrive before the counts
        // are checked.
        WatchRig.waitFor(() -> false, 1000);
        assertEquals(1, Telecom.ended); // a second endCall would also end the call the user is in
        assertEquals(1, Telecom.answered);
    }

    /** The music keys play/pause and skip in the player whose session is active, once listener access is given. */
    @Test
    @Config(shadows = Sessions.class)
    public void theMusicKeysDriveThePlayersSession() throws InterruptedException {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:92", 23);
        MainUI main = WatchRig.synced(watch, "7");
        List<String> heard = new CopyOnWriteArrayList<>();
        // Each callback records its action, so heard holds the order in which the player saw the
        // keys. A CopyOnWriteArrayList is used because the main looper adds to it while the test
        // thread reads it.
        Sessions.player = new MediaSession.Callback() {
            @Override public void onPlay() { heard.add("play"); }
            @Override public void onPause() { heard.add("pause"); }
            @Override public void onSkipToNext() { heard.add("next"); }
            @Override public void onSkipToPrevious() { heard.add("previous"); }
        };
        MediaSession session = new MediaSession(main, "player");
        session.setCallback(Sessions.player);
        session.setActive(true);
        MediaController controller = new MediaController(main, session.getSessionToken());
        // Adding the controller to the session manager lets the app find this session among the
        // active ones.
        shadowOf(main.getSystemService(MediaSessionManager.class)).addController(controller);

        while (shadowOf(main).getNextStartedActivity() != null) ; // what the sync started
        // With listener access empty, key (4, 2) must open the notification-listener settings
        // instead of reaching the player.
        Settings.Secure.putString(main.getContentResolver(), "enabled_notification_listeners", ""); // no listener access yet
        watch.pressKey(4, 2); // the app asks the user for it
        assertTrue(WatchRig.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 1000));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        Settings.Secure.putString(main.getContentResolver(), "enabled_notification_listeners",
                main.getPackageName() + "/" + NotificationListener.class.getName());
        // The state is PAUSED until the first action is heard and PLAYING after it, so the first
        // key 0 plays and the second pauses. The session and the shadow controller get the same
        // state, so either one reads the same value.
        for (int key : new int[]{0, 0, 2, 1}) { // play (paused), pause (playing), next, previous
            PlaybackState state = new PlaybackState.Builder().setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE
                    | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                    .setState(heard.isEmpty() ? PlaybackState.STATE_PAUSED : PlaybackState.STATE_PLAYING, 0, 1).build();
            session.setPlaybackState(state);
            shadowOf(controller).setPlaybackState(state);
            int before = heard.size();
            // A second passes before each press, the same spacing the other key tests keep.
            Thread.sleep(1000);
            watch.pressKey(4, key);
            // Waits up to a second for the callback to record the press.
            WatchRig.waitFor(() -> heard.size() > before, 1000);
        }
        assertEquals(Arrays.asList("play", "pause", "next", "previous"), heard);
    }

    /** The phone's media-session service (Robolectric's drops a controller's buttons): it hands them to the player's session. */
    @Implements(MediaController.class)
    public static class Sessions extends ShadowMediaController {
        /**
         * Static because Robolectric creates the shadow instance. The test must set it before any
         * button is dispatched.
         */
        static MediaSession.Callback player;

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent key) {
            // The key goes out as an ACTION_MEDIA_BUTTON intent posted to the main looper. There,
            // MediaSession.Callback's default onMediaButtonEvent turns it into onPlay, onPause or
            // a skip.
            Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key);
            new Handler(Looper.getMainLooper()).post(() -> player.onMediaButtonEvent(button));
            return true;
        }
    }

    /** The phone's calls: counts what the app asks of them. */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        /**
         * volatile so counts made on the app's thread are seen by the test thread polling in
         * waitFor.
         */
        static volatile int answered, ended;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            // Only counts the request; no call state changes.
            answered++;
        }

        @Implementation
        @Override
        public boolean endCall() {
            // Counts each request, so the test can check that exactly one endCall arrived.
            ended++;
            return true;
        }
    }
}
