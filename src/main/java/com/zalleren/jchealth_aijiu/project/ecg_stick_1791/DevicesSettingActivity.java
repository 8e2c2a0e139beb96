/*
 * Device settings screen for one device, keyed by the address passed in the intent. On init it
 * reads the warning thresholds, the measurement interval and three switch states from shared
 * preferences under keys that start with that address, and shows them. Switch changes are written
 * back to preferences. The ECG/PPG switch and the do-not-disturb switch also send BLE commands
 * through BleManager. The do-not-disturb state comes from the device: init writes
 * Do_not_disturb_mode(2), and BleData replies on the RxBus set the switch until the user first
 * toggles it.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevicesSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.heart_switch)
    SwitchButton heart_switch;
    @BindView(R.id.temp_switch)
    SwitchButton temp_switch;
    @BindView(R.id.ecgppg_switch)
    SwitchButton ecgppg_switch;
    @BindView(R.id.donot_disturb_switch)
    SwitchButton donot_disturb_switch;

    @BindView(R.id.heartrate_value)
    TextView heartrate_value;
    @BindView(R.id.maxandmin_temp)
    TextView maxandmin_temp;
    @BindView(R.id.temp_time_value)
    TextView temp_time_value;


    /**
     * Device address from the intent. Every preference key used here starts with it, so settings
     * are kept separately for each device.
     */
    protected String Address;
    /**
     * Interval choices handed to DialogUtils.ShowTime as a List through Arrays.asList.
     */
    private static final String[] data = {"5", "10", "15", "20", "25", "30"};
    protected Unbinder unbinder;
    private Disposable subscription;
    /**
     * Becomes true the first time the user toggles do-not-disturb. From then on, device replies no
     * longer move that switch.
     */
    boolean iswrete = false;
    List<String> Heart = new ArrayList<>();
    List<String> temp = new ArrayList<>();

    @Override
    public void init() {
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        unbinder = ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.devices_setting));
        Heart.clear();
        temp.clear();
        // Options for the two warning pickers: Heart is built by DialogUtils from 45 and 221, and
        // temp from 35.0 and 42.0.
        Heart = DialogUtils.getListData(45, 221);
        temp = DialogUtils.getDoubleListData(35.0, 42.0);
        // A stored 0 is not shown as is; the text then comes from DialogUtils.postion(Heart, 100).
        // Otherwise the stored value (fallback 100) is shown with the bpm unit, so 120 gives "120"
        // followed by R.string.bpm_min.
        heartrate_value.setText(SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Heartrate_warning_value", 100) == 0 ?
                DialogUtils.postion(Heart, 100) + getResources().getString(R.string.bpm_min) : SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Heartrate_warning_value", 100) + getResources().getString(R.string.bpm_min));
        // Same rule for the temperature threshold, with 37.0f as the fallback and
        // postionFloat(temp, 37.0f) used when the stored value is 0.
        maxandmin_temp.setText(SharedPreferenceUtils.getFloat(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning_value", 37.0f) == 0 ? DialogUtils.postionFloat(temp, 37.0f) + getResources().getString(R.string.sehshidu) : SharedPreferenceUtils.getFloat(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning_value", 37.0f) + getResources().getString(R.string.sehshidu));
        // Interval in minutes, fallback 30, zero-padded to two digits, so 5 shows as "05".
        temp_time_value.setText(String.format("%02d", SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPPGTemp", 30)) + getResources().getString(R.string.time_minute));
        // The do-not-disturb switch is not restored from preferences; its state is taken from the
        // device's reply handled below.
        BleManager.getInstance().writeValue(BleCommand.Do_not_disturb_mode(2));
        // Replies are observed on the main thread because onNext changes views. The Disposable is
        // kept so onDestroy can stop delivery.
        RxBus.getInstance().toObservable(BleData.class).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData value) {
                        // Connection events are ignored; only ACTION_DATA_AVAILABLE payloads are
                        // inspected.
                        String action = value.getAction();
                        if ("BleConted".equals(action)) {
                        } else if ("BleUnConted".equals(action)) {
                        } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] vlaue = value.getValue();
                            // A payload whose first byte is 0x50 carries the do-not-disturb state
                            // in its second byte: 0x00 turns the switch off, and any other value
                            // turns it on.
                            if (vlaue[0] == 0x50) {
                                // Skipped once the user has toggled the switch, so a late reply
                                // cannot undo the user's choice.
                                if (!iswrete) {
                                    if (vlaue[1] == 0x00)
                                        donot_disturb_switch.setToggleOff(false);
                                    else donot_disturb_switch.setToggleOn(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Each warning switch is restored from its stored flag (fallback true) before its listener
        // is attached, so restoring cannot reach the listener.
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealth_aijiu_app_newapp_1234567heartrate_warning", true)) {
            heart_switch.setToggleOn(false);
        } else heart_switch.setToggleOff(false);
        heart_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealth_aijiu_app_newapp_1234567heartrate_warning", on));
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning", true)) {
            temp_switch.setToggleOn(false);
        } else temp_switch.setToggleOff(false);
        temp_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning", on));
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_warning", true)) {
            ecgppg_switch.setToggleOn(false);
        } else ecgppg_switch.setToggleOff(false);
        // Besides saving the flag, sends two commands that carry the new state, the stored
        // interval (fallback 30) and 60.
        ecgppg_switch.setOnToggleChanged(on -> {
                    SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_warning", on);
                    BleManager.getInstance().writeValue(BleCommand.Automatic_temperature(on, SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPPGTemp", 30), 60));
                    BleManager.getInstance().writeValue(BleCommand.Temperature_and_time_interval(on, on, SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567EcgPPGTemp", 30), 60));
                }
        );
        // Not stored in preferences. The choice goes only to the device, as mode 1 for on and 0
        // for off.
        donot_disturb_switch.setOnToggleChanged(on -> {
            iswrete = true;
            if (on)
                BleManager.getInstance().writeValue(BleCommand.Do_not_disturb_mode(1));
            else
                BleManager.getInstance().writeValue(BleCommand.Do_not_disturb_mode(0));
        });
    }


    /**
     * Taps are filtered twice: once by the binder's DebouncingOnClickListener and once by
     * Utils.isFastClick for each view id.
     */
    @OnClick({R.id.back, R.id.heartrate_warning_rt, R.id.temp_rt, R.id.temp_rtmian})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.heartrate_warning_rt: //预警信息
                // The fourth argument tells the shared dialog which value it edits: 0 here for
                // heart rate, 1 below for temperature. The text view passed in shows the chosen
                // value.
                DialogUtils.Showheartrate(DevicesSettingActivity.this, Heart, heartrate_value, 0, Address);
                break;
            case R.id.temp_rt:  //温度测量间隔时间
                DialogUtils.ShowTime(DevicesSettingActivity.this, Arrays.asList(data), temp_time_value, Address);
                break;
            case R.id.temp_rtmian:  //温度预警值
                DialogUtils.Showheartrate(DevicesSettingActivity.this, temp, maxandmin_temp, 1, Address);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus replies from reaching the views after the activity is gone.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.mian_ecg_deviessetting;
    }
}
