// Stand-in for the zxing-android scanner screen (com.google.zxing.client.android.CaptureActivity2).
// There is no camera here: the code "in front of the camera" is whatever was put in placedCode
// (a device stand-in may set it). If there is one it is returned as RESULT_OK with extra "mac";
// otherwise the screen waits and Back returns RESULT_CANCELED. An integrated machine's code (its 15-digit
// IMEI) binds that machine to the signed-in user instead: a binding row of device type 2, then
// EventMsg 33 (bangdingyitiji) so the device screens close and the device list reloads.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.EventBusCode;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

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
        if (code == null) {
            return;
        }
        if (code.matches("\\d{15}")) {
            BindDeviceInfo machine = new BindDeviceInfo();
            machine.setMacAddress(code); // the row's key
            machine.setImei(code);
            machine.setDevicetype(2);
            machine.setUserId(NetWorkUtil.getUserId());
            BindDeviceInfoDaoManager.insertData(machine);
            EventBus.getDefault().post(new EventMsg(EventBusCode.bangdingyitiji));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("mac", code));
        }
        finish();
    }
}
