/*
 * Checks that AboutAsActivity loads one page per integer TYPE extra, with JavaScript enabled, and
 * that the page's "android" bridge can close it. Types 0 to 3 use intents built here. Type 4 uses
 * the intent that ProvicyActivity starts when its title is tapped. The bridge object is cast to
 * BaseActivity and its back() is called, then the main looper is idled before isFinishing is
 * checked.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The about / guide / privacy pages: the page per TYPE, and the page script's "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class AboutAsActivityTest {

    @Test
    public void eachTypeLoadsItsPageAndThePageCanCloseIt() {
        ProvicyActivity provicy = Robolectric.buildActivity(ProvicyActivity.class).setup().get();
        provicy.findViewById(R.id.tv_title).performClick();
        Intent privacy = shadowOf(provicy).getNextStartedActivity();
        String[] pages = {"about", "health", "exercise", "guide", "privacy"};
        for (int type = 0; type < pages.length; type++) {
            // Using the privacy intent for type 4 also checks that tapping ProvicyActivity's title
            // opens the privacy page.
            Intent intent = type == 4 ? privacy : new Intent(RuntimeEnvironment.getApplication(), AboutAsActivity.class)
                    .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", type);
            AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class, intent).setup().get();
            ShadowWebView web = shadowOf((WebView) about.findViewById(R.id.webview));
            // The URL is the base plus the page name at index type; type 3, for example, loads
            // ".../medical/guide".
            assertEquals("https://h5.example/medical/" + pages[type], web.getLastLoadedUrl());
            assertTrue(((WebView) about.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
            // the page's "back" button calls android.back() (on a WebView thread)
            Utils.isFastClick(-1);
            ((BaseActivity) web.getJavascriptInterface("android")).back();
            // The bridge call on its own is not enough: the activity is finishing only after the
            // main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(about.isFinishing());
        }
    }
}
