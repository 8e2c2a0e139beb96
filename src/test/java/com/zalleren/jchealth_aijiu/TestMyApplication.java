package com.zalleren.jchealth_aijiu;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.zalleren.jchealth_aijiu.ble.BleService;

import org.robolectric.Robolectric;

/**
 * Robolectric's host side of the app's start: Android would create BleService when MyApplication binds it;
 * Robolectric only hands bindService the binder registered here. Robolectric uses this class in place of
 * MyApplication (Test + the application's name); everything else is MyApplication's own start.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        BleService service = Robolectric.setupService(BleService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BleService.class),
                service.onBind(new Intent(this, BleService.class)));
        super.onCreate();
    }
}
