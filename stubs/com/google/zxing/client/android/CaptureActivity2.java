// Stand-in for the zxing-android scanner screen (com.google.zxing.client.android.CaptureActivity2).
// There is no camera here: the code "in front of the camera" is whatever was put in placedCode
// (a device stand-in may set it). If there is one it is returned as RESULT_OK with extra "mac";
// otherwise the screen waits and Back returns RESULT_CANCELED.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity2 extends Activity {
    public static volatile String placedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Scanning QR code…");
        setContentView(view);
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = placedCode;
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra("mac", code));
            finish();
        }
    }
}
