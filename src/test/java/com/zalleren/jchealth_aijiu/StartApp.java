package com.zalleren.jchealth_aijiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalleren.jchealth_aijiu.public_activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ZallelinServer;
import stubwatch.Watch2051;

/**
 * The start command (README): runs the app in Robolectric from the manifest's launcher — MyApplication, then
 * LoadingActivity — and follows each screen it opens, printing which one shows. The server stand-in answers on a
 * free loopback port; with -Dwatch=AA:BB:CC:DD:EE:FF the watch stand-in is in range too.
 * Not part of the test run (no Test suffix): mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ZallelinServer server = new ZallelinServer(0);
        server.start();
        System.setProperty("server_base_url", server.baseUrl());
        String watch = System.getProperty("watch");
        if (watch != null && !watch.isEmpty()) {
            System.out.println("Watch stand-in in range: " + Watch2051.install(watch, 1).address);
        }
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        server.stop();
    }
}
