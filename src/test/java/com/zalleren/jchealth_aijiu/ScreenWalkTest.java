package com.zalleren.jchealth_aijiu;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zalleren.jchealth_aijiu.public_activity.LoadingActivity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubwatch.Watch2051;

/**
 * The way in from the app's start on a phone of 360 by 740 dp, by touch: privacy, login, sign-up, binding the
 * watch, the three tabs and a screen from each. On every screen passed, each control shown has a size, lies
 * within the screen once scrolled to, and is what a touch at its centre reaches; the screen draws itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    @Test
    public void everyControlOnTheWayInIsShownAndTakesATouch() {
        Activity splash = WatchRig.open(LoadingActivity.class, null).get();
        Intent privacyIntent = shadowOf(splash).getNextStartedActivityForResult().intent;
        Activity privacy = WatchRig.open(privacyIntent);
        touch(privacy, R.id.bt_agree);
        shadowOf(splash).receiveResult(privacyIntent, shadowOf(privacy).getResultCode(), null);
        Activity login = WatchRig.open(shadowOf(splash).getNextStartedActivity());
        touch(login, R.id.checkbox_login); // remember me: the next start skips the login
        touchOpen(login, R.id.create_account);

        WatchRig.signedIn("7");
        Watch2051 watch = Watch2051.install("C1:22:33:44:55:90", 21);
        splash = WatchRig.open(LoadingActivity.class, null).get();
        WatchRig.idle(1600);
        Activity bind = WatchRig.open(shadowOf(splash).getNextStartedActivity());
        touch(bind, R.id.start_add);
        WatchRig.scanned(bind);
        Dialog bound = WatchRig.boundDialog(watch, "7");
        touch(bound.getWindow().getDecorView(), bound.findViewById(R.id.ble_status_ok));
        MainUI main = (MainUI) WatchRig.open(shadowOf(bind).getNextStartedActivity());

        controls(main.getWindow().getDecorView());
        touchOpen(main, R.id.heartrate_history);
        touch(main, R.id.center_sport);
        touch(main, R.id.rb_user);
        touchOpen(main, R.id.me_info_rt);
        touchOpen(main, R.id.me_setting_rt);
    }

    /** Touches the control and checks every control on the screen it opens. */
    private static void touchOpen(Activity from, int id) {
        while (shadowOf(from).getNextStartedActivity() != null) ; // what it started before
        touch(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(from.getResources().getResourceEntryName(id) + " opened nothing", next != null);
        Activity screen = WatchRig.open(next);
        WatchRig.idle(500);
        controls(screen.getWindow().getDecorView());
    }

    /** A touch on the control once its screen has shown, then the screen's controls (a tab shows others). */
    private static void touch(Activity on, int id) {
        WatchRig.idle(500);
        View root = on.getWindow().getDecorView();
        controls(root);
        touch(root, on.findViewById(id));
        controls(root);
    }

    /** A finger down and up at the centre of the control, as the window hands it on. */
    private static void touch(View root, View control) {
        WatchRig.idle(10); // the window lays itself out
        float[] at = reach(root, control);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        WatchRig.idle(10);
    }

    /** Draws the screen twice, as a phone draws it again and again, then checks each control it shows. */
    private static void controls(View root) {
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        root.draw(new Canvas(picture));
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) reach(root, v);
    }

    private static void collect(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.isClickable() && v.isEnabled()) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // a pager shows one page; the others wait beside it
                if (!(v instanceof ViewPager) || child.getLeft() == v.getScrollX()) collect(child, into);
            }
        }
    }

    /** Scrolls the control into view; where a touch lands on it, once it is checked to be shown and on top. */
    private static float[] reach(View root, View v) {
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        String where = v.getContext().getClass().getSimpleName() + ": " + name;
        if (v.getWidth() == 0 || v.getHeight() == 0) fail(where + " is 0 px");
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (at[0] < 0 || at[0] + v.getWidth() > root.getWidth() || y < 0 || y >= root.getHeight()) {
            fail(where + " is off the screen at " + at[0] + "," + at[1]);
        }
        View hit = hit(root, x, y);
        for (View p = hit; p != v; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == null) fail(where + " is under " + hit);
        }
        return new float[]{x, y};
    }

    /** The view a touch at (x, y) in the window goes to: the topmost clickable one under it. */
    private static View hit(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() ? v : null;
    }
}
