package com.zalleren.jchealth_aijiu.ble;

import android.app.Activity;
import android.os.Build;

import com.zalleren.jchealth_aijiu.public_activity.OtaActivity;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

/**
 * Nordic DFU service that OtaActivity starts through DfuServiceInitiator. Tapping the progress
 * notification opens OtaActivity.
 */
public class DfuService extends DfuBaseService {

    @Override
    public void onCreate() {
        // Android 8+ needs the DFU notification channel before the service goes to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
        super.onCreate();
    }

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return OtaActivity.class;
    }
}
