package com.zalleren.jchealth_aijiu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Media-button receiver that BaseActivity registers with AudioManager once it holds audio focus,
 * so the app stays in the media-button chain. Music control itself comes from the watch and is
 * sent to the active player by BaseActivity; this receiver only logs the keys it gets.
 */
public class MediaButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                Log.i(TAG, "media button " + keyEvent.getKeyCode());
            }
        }
    }
}
