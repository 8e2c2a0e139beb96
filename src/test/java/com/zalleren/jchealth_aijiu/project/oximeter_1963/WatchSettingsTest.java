/*
 * Checks watch settings end to end against a stub watch. Most tests sign in user 7, install a
 * Watch2051 stub with its own address and seed, and let WatchRig sync it into MainUI. They then
 * drive a settings screen through taps and wheel picks. Results are checked two ways. The first is
 * the frames the stub received, picked by their first byte and usually the last such frame. The
 * second is opening the screen again, so the values must be read back from the watch. After each
 * test, close() shuts whatever WatchRig opened.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.model.Clock;
import com.zyyoona7.wheel.WheelView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;
import com.zalleren.jchealth_aijiu.project.watch_2051.WatchFaceStyle2051Activity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stubwatch.Watch2051;

/** Watch jobs behind the Me tab's watch settings. */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    /**
     * Reads one radio button's checked state; the cast fails if the id is not a RadioButton.
     */
    private static boolean checked(SettingActivity s, int id) {
        return ((RadioButton) s.findViewById(id)).isChecked();
    }

    /** What the user picks is set on the watch, and the screen reads it back from the watch when opened again. */
    @Test
    public void clockFormatAndBrightnessGoToTheWatchAndComeBack() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:70", 6);
        MainUI main = WatchRig.synced(watch, "7");
        SettingActivity settings = WatchRig.tapOpen(main, R.id.me_setting_rt);
        // The fresh stub reports 24-hour time and the second brightness level; both must show
        // before any change, or the readback later proves nothing.
        assertTrue(WatchRig.waitFor(() -> checked(settings, R.id.RadioButton_24) && checked(settings, R.id.RadioButton_brightness2), 3000));
        settings.findViewById(R.id.RadioButton_12).performClick();
        // performClick does not press a view, so the brightest button is set pressed first, the
        // way a finger leaves it; the 12-hour button is clicked without this.
        RadioButton brightest = settings.findViewById(R.id.RadioButton_brightness4);
        brightest.setPressed(true);
        brightest.performClick();
        WatchRig.idle(500);
        // Finishing the first screen means the second one starts with none of its state.
        settings.finish();

        // A new SettingActivity knows only what the watch tells it, so passing this wait shows
        // that both picks were stored on the watch.
        SettingActivity again = WatchRig.tapOpen(main, R.id.me_setting_rt);
        assertTrue(WatchRig.waitFor(() -> checked(again, R.id.RadioButton_12) && checked(again, R.id.RadioButton_brightness4), 3000));
        // The brightness buttons exclude one another, so the old level must be unchecked once the
        // watch reports level 4.
        assertFalse(checked(again, R.id.RadioButton_brightness2));
    }

    /** An alarm set on AlarmSetActivity goes to the watch in the whole-list frame, and the list reads it back. */
    @Test
    public void anAlarmSetOnThePhoneIsInTheFrameTheWatchGets() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:71", 7);
        MainUI main = WatchRig.synced(watch, "7");
        ClockMianActivity alarms = WatchRig.tapOpen(main, R.id.naozhongshezhi);
        RecyclerView list = alarms.findViewById(R.id.RecyclerView_clock_setting);
        // The stub starts with one alarm of its own, so the list must hold exactly one row before
        // the new alarm is added.
        assertTrue(WatchRig.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 3000));
        AlarmSetActivity set = WatchRig.tapOpen(alarms, R.id.iv_share);
        ((WheelView) set.findViewById(R.id.wheelView_hour)).setSelectedItemPosition(7);
        ((WheelView) set.findViewById(R.id.wheelView_min)).setSelectedItemPosition(45);
        set.findViewById(R.id.radio_Medicine).performClick();
        // The same iv_share id that opened this screen saves on it.
        WatchRig.tap(set, R.id.iv_share);
        WatchRig.idle(300);
        // reduce keeps the last 0x23 frame, the one this save produced; orElseThrow fails the test
        // if no such frame went out.
        byte[] sent = watch.received().stream().filter(f -> f[0] == 0x23).reduce((a, b) -> b).orElseThrow();
        // The frame carries the whole list: with the watch's one alarm plus the new one, that is 2
        // × 39 + 2 = 80 bytes, and the new alarm's entry starts at byte 39.
        assertEquals(2 * 39 + 2, sent.length);
        // the new alarm: number 1 of 2, on, type 2 (medicine), 07:45 in BCD
        assertArrayEquals(new byte[]{0x23, 2, 1, 1, 2, 0x07, 0x45}, Arrays.copyOfRange(sent, 39, 46));
        // Once the list has been sent, the setter screen finishes itself.
        assertTrue(set.isFinishing());
        // Robolectric does not route the result between separately built activities, so the
        // setter's result code is handed to the list screen by hand; only then must the list grow
        // to two rows.
        shadowOf(alarms).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), null);
        assertTrue(WatchRig.waitFor(() -> list.getAdapter().getItemCount() == 2, 3000));

        // a long press on a row only asks to delete it; confirmed, one row is left on the screen
        while (shadowOf(alarms).getNextStartedActivity() != null) ;
        // The loop above empties the queue of started activities, so the assertNull below sees
        // only what the long press started.
        WatchRig.idle(1000);
        View row = list.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling past the long-press timeout lets the long click fire while the finger is still
        // down.
        WatchRig.idle(ViewConfiguration.getLongPressTimeout() + 200);
        // The up event keeps the down time and the same point, so both events form one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        WatchRig.idle(300);
        // The press started no screen; it only raised the confirmation dialog confirmed next.
        assertNull(shadowOf(alarms).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confim).performClick();
        WatchRig.idle(300);
        // Both the adapter count and the laid-out children drop to one, so the row is gone from
        // the screen and not only from the data.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
    }

    /** Saving an alarm while the watch is not connected sends nothing, so the screen stays open with the edits. */
    @Test
    public void anAlarmSavedWithoutTheWatchStaysOnTheScreen() {
        WatchRig.signedIn("7");
        // Only signed in, with no watch installed; an empty CLOCK_LIST gives the screen no other
        // alarms to send with the new one.
        AlarmSetActivity set = WatchRig.open(AlarmSetActivity.class, new Intent().putExtra("CLOCK_LIST", new ArrayList<Clock>())).get();
        WatchRig.tap(set, R.id.iv_share);
        // With nothing sent, the screen does not finish, so the user's edits stay on it.
        assertFalse(set.isFinishing());
    }

    /** Settings, "restore factory settings", confirm: the watch is reset (and forgets the binding). */
    @Test
    public void factoryResetReachesTheWatch() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:72", 8);
        SettingActivity settings = WatchRig.tapOpen(WatchRig.synced(watch, "7"), R.id.me_setting_rt);
        // Tapping the reset row only opens a confirmation; the reset goes out once the dialog's
        // confirm button is clicked.
        WatchRig.tap(settings, R.id.devices_reset_rt);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confim).performClick();
        WatchRig.idle(200);
        assertTrue(watch.received().stream().anyMatch(f -> f[0] == 0x12));
        // The stub itself drops the binding when it gets the 0x12 frame, so both the frame and its
        // effect are checked.
        assertFalse(watch.isBound());
    }

    /** A face picked on the face screen is set on the watch, which then reports it as current. */
    @Test
    public void aPickedWatchFaceIsSetAndShownAsCurrent() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:73", 9);
        SettingActivity settings = WatchRig.tapOpen(WatchRig.synced(watch, "7"), R.id.me_setting_rt);
        WatchFaceStyle2051Activity faces = WatchRig.tapOpen(settings, R.id.personalized_dial_rt);
        RecyclerView grid = faces.findViewById(R.id.recyclerView_watchStyle);
        // The grid fills in after the watch answers, so the test waits until position 5 is laid
        // out before clicking it.
        assertTrue(WatchRig.waitFor(() -> grid.findViewHolderForAdapterPosition(5) != null, 3000));
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        WatchRig.idle(1500);
        // This only shows that a face frame went out for the pick; the reopened screen below
        // checks that the watch took it.
        assertTrue(watch.received().stream().anyMatch(f -> f[0] == 0x03 && f[12] == (byte) 0x85));
        WatchFaceStyle2051Activity again = WatchRig.tapOpen(settings, R.id.personalized_dial_rt);
        WatchRig.idle(1500);
        RecyclerView grid2 = again.findViewById(R.id.recyclerView_watchStyle);
        // The in-use label on tile 5 of a freshly opened grid can only come from the watch's
        // report of its current face.
        TextView inUse = grid2.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.iv_style_selected);
        assertEquals(again.getString(R.string.inuse), inUse.getText().toString());
    }

    /** The auto-measure interval and the step goal are sent to the watch, which keeps them. */
    @Test
    public void measureIntervalAndStepGoalAreKeptOnTheWatch() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:74", 10);
        MainUI main = WatchRig.synced(watch, "7");
        AutoSettingActivity auto = WatchRig.tapOpen(main, R.id.me_order_rt);
        WheelView interval = auto.findViewById(R.id.heart_PickerScrollView);
        interval.setSelectedItemPosition(2); // 20 minutes
        // Saving sends the picked interval; the screen is then opened again so the wheel is set
        // from the watch's answer.
        WatchRig.tap(auto, R.id.save);
        WatchRig.idle(200);
        AutoSettingActivity again = WatchRig.tapOpen(main, R.id.me_order_rt);
        WatchRig.idle(200);
        WheelView read = again.findViewById(R.id.heart_PickerScrollView);
        WatchRig.waitFor(() -> read.getSelectedItemPosition() == 2, 10000); // the watch's answer, then the wheel's 100 ms
        // waitFor's result is ignored above, so this assertion is what fails the test if the watch
        // never answered.
        assertEquals(2, read.getSelectedItemPosition());

        Steps_and_Sleep_SettingActivity goals = WatchRig.tapOpen(main, R.id.me_there_rt);
        ((WheelView) goals.findViewById(R.id.steps_WheelView)).setSelectedItemPosition(3);
        WatchRig.tap(goals, R.id.iv_share);
        WatchRig.idle(200);
        // The goal is stored under the watch address followed by a fixed suffix, so each watch
        // keeps its own goal; 0 is returned when nothing is stored.
        int goal = SharedPreferenceUtils.getInteger(watch.address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Step_goal_MyHealth", 0);
        byte[] sent = watch.received().stream().filter(f -> f[0] == 0x0b).reduce((a, b) -> b).orElseThrow();
        // The frame holds the goal in bytes 1 to 3, lowest byte first: for example 12000 =
        // 0x002EE0 is sent as 0xE0, 0x2E, 0x00.
        assertEquals(goal, (sent[1] & 0xff) | (sent[2] & 0xff) << 8 | (sent[3] & 0xff) << 16);
        // This rules out that the frame and the preference agree only because neither changed, on
        // 8000 or on 0.
        assertTrue(goal != 8000 && goal > 0);
    }

    /** A moxibustion reminder is an alarm of type 5, sent with the others and listed on its own screen only. */
    @Test
    public void aMoxibustionReminderGoesToTheWatchAsAType5Alarm() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:75", 15);
        AiJiuMianActivity reminders = WatchRig.tapOpen(WatchRig.synced(watch, "7"), R.id.me_data_rt);
        RecyclerView list = reminders.findViewById(R.id.RecyclerView_clock_setting);
        WatchRig.idle(500);
        // The reminders screen lists only type-5 alarms, so it starts empty.
        assertEquals(0, list.getAdapter().getItemCount()); // the watch's own alarm is an ordinary one
        AlarmSetActivity set = WatchRig.tapOpen(reminders, R.id.iv_share);
        ((WheelView) set.findViewById(R.id.wheelView_hour)).setSelectedItemPosition(20);
        ((WheelView) set.findViewById(R.id.wheelView_min)).setSelectedItemPosition(30);
        WatchRig.tap(set, R.id.iv_share);
        WatchRig.idle(300);
        byte[] sent = watch.received().stream().filter(f -> f[0] == 0x23).reduce((a, b) -> b).orElseThrow();
        // The reminder takes the same place in the whole-list frame as an ordinary alarm, with
        // type 5 and 20:30 in BCD.
        assertArrayEquals(new byte[]{0x23, 2, 1, 1, 5, 0x20, 0x30}, Arrays.copyOfRange(sent, 39, 46));
        // As with ordinary alarms, the result is handed over by hand before the reminder list must
        // show one row.
        shadowOf(reminders).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), null);
        assertTrue(WatchRig.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000));
    }

    /** Switching an alarm off sends the watch's whole list, so its moxibustion reminder stays on it. */
    @Test
    public void switchingAnAlarmOffLeavesTheReminderOnTheWatch() {
        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:76", 16);
        MainUI main = WatchRig.synced(watch, "7");
        AiJiuMianActivity reminders = WatchRig.tapOpen(main, R.id.me_data_rt);
        WatchRig.idle(500);
        // The setter screen is opened from the reminders screen and saved at once, so the wheels'
        // starting time becomes the reminder.
        WatchRig.tap(WatchRig.tapOpen(reminders, R.id.iv_share), R.id.iv_share); // a reminder at the wheels' time
        WatchRig.idle(300);
        // The explicit type argument lets tapOpen's result be chained into findViewById without a
        // typed local.
        RecyclerView list = WatchRig.<ClockMianActivity>tapOpen(main, R.id.naozhongshezhi).findViewById(R.id.RecyclerView_clock_setting);
        assertTrue(WatchRig.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 3000));
        // Row 0 of the ordinary list is the watch's own alarm; switching it off sends the whole
        // list again.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clocklist_switch).performClick();
        WatchRig.idle(300);
        RecyclerView again = WatchRig.<AiJiuMianActivity>tapOpen(main, R.id.me_data_rt).findViewById(R.id.RecyclerView_clock_setting);
        // The reminder still lists after the resend, so switching one alarm off did not drop the
        // others from the watch.
        assertTrue(WatchRig.waitFor(() -> again.getAdapter().getItemCount() == 1, 3000));
    }
}
