/*
 * Runs the settings screen for a bound BLE watch. init binds the views, loads the device record
 * for the saved address and current user, and subscribes to BLE events on an RxBus so a
 * firmware-version reply can show the update marker. User changes to brightness, hour format,
 * screen lighting and social distance are written to the device at once, while the find-phone,
 * disconnect-reminder and weather switches are kept only in shared preferences. A GET_DEVICE_INFO
 * result in dataCallback sets the controls to the state the device reports. Taps on the rows lead
 * to unbind, restore, firmware upgrade, watch face, camera, notification and unit screens, several
 * of them only while the device is connected.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth_aijiu.project.watch_2051.WatchFaceStyle2051Activity;
import com.zalleren.jchealth_aijiu.public_activity.CameraActivity;
import com.zalleren.jchealth_aijiu.public_activity.NotificationSwitchActivity;
import com.zalleren.jchealth_aijiu.public_activity.UnitSettingActivity;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Objects;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.have_updata)
    AppCompatTextView have_updata;
    @BindView(R.id.RadioButton_brightness)
    RadioButton RadioButton_brightness;
    @BindView(R.id.RadioButton_brightness0)
    RadioButton RadioButton_brightness0;
    @BindView(R.id.RadioButton_brightness1)
    RadioButton RadioButton_brightness1;
    @BindView(R.id.RadioButton_brightness2)
    RadioButton RadioButton_brightness2;
    @BindView(R.id.RadioButton_brightness3)
    RadioButton RadioButton_brightness3;
    @BindView(R.id.RadioButton_brightness4)
    RadioButton RadioButton_brightness4;
    /**
     * Byte values sent as brightness levels, used in reverse of button order:
     * RadioButton_brightness sends index 5 and RadioButton_brightness4 sends index 0.
     */
    private static final byte[] BrightnessLevel2051 =new byte[]{-113,-115,-117,-119,-121,-123};
    @BindView(R.id.RadioGroup_hour)
    RadioGroup RadioGroup_hour;
    @BindView(R.id.light_the_screen_switch)
    SwitchButton light_the_screen_switch;
    @BindView(R.id.social_distance_switch)
    SwitchButton social_distance_switch;
    @BindView(R.id.RadioButton_12)
    RadioButton RadioButton_12;

    @BindView(R.id.find_phone_switch)
    SwitchButton find_phone_switch;
    @BindView(R.id.bleunconted_switch)
    SwitchButton bleunconted_switch;
    @BindView(R.id.weather_reminder_switch)
    SwitchButton weather_reminder_switch;
    /**
     * Set by ButterKnife.bind in init and released through Utils.Unband in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.RadioGroup_brightness)
    RadioGroup RadioGroup_brightness;

    @BindView(R.id.RadioButton_24)
    RadioButton RadioButton_24;

    /**
     * Read from shared preferences in init. It is the key for the bindDeviceInfo lookup and the
     * prefix of every per-device preference key in SettingUi, so each device keeps its own switch
     * states.
     */
    protected String Address;
    protected BindDeviceInfo bindDeviceInfo;
    /**
     * Filled only when a firmware-version reply arrives on the RxBus. Until then the upgrade row
     * does nothing when tapped.
     */
    protected String version;
    /**
     * Kept from onSubscribe so onDestroy can dispose the RxBus stream.
     */
    private Disposable subscription;
    @Override
    public int layoutId() {
        return R.layout.activity_1963setting;
    }


    @Override
    public void init() {
        // Must run before anything else here, because every later step uses the bound views;
        // without it, RadioGroup_brightness and the switches would still be null.
        unbinder=ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        Address= SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        // init and the click handlers call methods on this result with no null check, so a record
        // for this address and user has to exist.
        bindDeviceInfo= BindDeviceInfoDaoManager.queryData(Address, NetWorkUtil.getUserId());
        // observeOn moves onNext to the main thread, because it changes the visibility of a view.
        RxBus.getInstance()
                .toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription=d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        String action = bleData.getAction();
                        if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] tmpBuf = bleData.getValue();
                            if (tmpBuf[0] == 39) {//获取固件版本
                                version=ResolveUtil.getDeviceVersion(tmpBuf);
                                // A device name containing "SMART" selects the firmware id
                                // "2051b-1", otherwise "2051b"; the upgrade handler makes the same
                                // choice. have_updata is checked for null because the reply can
                                // arrive after the views are gone.
                                Utils.HavenewVersion(SettingActivity.this, version, bindDeviceInfo.getDeviceName().contains("SMART")?"2051b-1":"2051b", Have -> {
                                    if (have_updata!=null){
                                        have_updata.setVisibility(Have?View.VISIBLE: View.GONE);
                                    }
                                });
                            }
                        } else if ("BleConted".equals(action)) {
                            // On a BleConted event, the command that init queues after the version
                            // request is written again for the new connection.
                            BleManager.getInstance().writeValue(SingleDealData.getCMD_DeleteData());
                        }
                    }
                    // Errors and completion are ignored, and no state is reset.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        RadioGroup_brightness.setOnCheckedChangeListener((group, checkedId) -> {
            // Only a pressed button sends a command. The setChecked calls in dataCallback happen
            // without a press, so copying the device's state into the UI does not write it back.
            // For example, a reported level of 9 checks RadioButton_brightness1, isPressed is
            // false, and nothing is sent.
            if (RadioGroup_brightness.findViewById(checkedId).isPressed()){
                switch(checkedId){
                    case R.id.RadioButton_brightness:
                        // The topmost button sends the last table entry; each following button
                        // moves one entry toward the start.
                        BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel2051(BrightnessLevel2051[5]));
                        break;
                    case R.id.RadioButton_brightness0:
                        BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel2051(BrightnessLevel2051[4]));
                        break;
                    case R.id.RadioButton_brightness1:
                        BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel2051(BrightnessLevel2051[3]));
                        break;
                    case R.id.RadioButton_brightness2:
                        BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel2051(BrightnessLevel2051[2]));
                        break;
                    case R.id.RadioButton_brightness3:
                        BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel2051(BrightnessLevel2051[1]));
                        break;
                    case R.id.RadioButton_brightness4:
                        BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel2051(BrightnessLevel2051[0]));
                        break;
                }
            }
        });

        // RadioButton_12 sends setHour(true) and RadioButton_24 sends setHour(false).
        RadioGroup_hour.setOnCheckedChangeListener((group, checkedId) -> {
            switch(checkedId){
                case R.id.RadioButton_12:
                    BleManager.getInstance().writeValue(SingleDealData.setHour(true));
                    break;
                case R.id.RadioButton_24:
                    BleManager.getInstance().writeValue(SingleDealData.setHour(false));
                    break;
            }
        });

        // Runs after the group listeners are attached, so the locally stored switch states are
        // restored for this address.
        SettingUi();

        // Only while connected: offerValue queues the version request first and the other command
        // second, and then writeValue is called with no argument.
        if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())){
            BleManager.getInstance().offerValue(BleCommand.GetVersion());
            BleManager.getInstance().offerValue(SingleDealData.getCMD_DeleteData());
            BleManager.getInstance().writeValue();
        }
    }

    /**
     * One handler for all the setting rows. Each branch either finishes, opens a dialog or
     * activity, or shows a toast when a condition is not met.
     */
    @OnClick({R.id.delete_all,R.id.rl_title,R.id.danwei_img_rt,R.id.social_reminders_rt,R.id.control_photographing_rt,R.id.personalized_dial_rt,R.id.devices_updata_rt,R.id.devices_reset_rt,R.id.devices_delete})
    public void onViewClicked(View view){
        // Utils.isFastClick is keyed by view id, so a quick repeat tap on the same row is dropped.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()){
            case R.id.rl_title:
                finish();
                break;
            case R.id.devices_delete:
                // Unbinding needs no connection, only the stored address.
                Dialog1963Utils.Unbind(SettingActivity.this, Address);
                break;
            case R.id.devices_reset_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())){
                    DialogUtils.ShowRestore(SettingActivity.this);
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.devices_updata_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())){
                    // If no version reply has arrived yet, the tap is ignored and no toast is
                    // shown.
                    if (!TextUtils.isEmpty(version)){
                        // The steps run in a chain: HavenewVersion decides Have, then location
                        // permission is requested, and only on success does DevicesDfu start. With
                        // Have true it passes the device version and mode 0; otherwise it passes
                        // "0" and mode 2.
                        Utils.HavenewVersion(SettingActivity.this, version, bindDeviceInfo.getDeviceName().contains("SMART")?"2051b-1":"2051b", Have ->
                                PermissionsUtils.requestLocation(SettingActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (Have){
                                            FileDownUtils.DevicesDfu(SettingActivity.this,bindDeviceInfo,bindDeviceInfo.getDeviceName().contains("SMART")?"2051b-1":"2051b",version,0);
                                        }else{
                                            FileDownUtils.DevicesDfu(SettingActivity.this,bindDeviceInfo,bindDeviceInfo.getDeviceName().contains("SMART")?"2051b-1":"2051b","0",2);
                                        }
                                    }

                                    @Override
                                    public void onfail() {
                                        showToast("你拒绝了权限，请手动开启app相关权限");
                                    }
                                }));
                    }
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.personalized_dial_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())){
                    Intent intent=new Intent(this, WatchFaceStyle2051Activity.class);
                    // The watch-face screen gets the device address through this extra key.
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress",Address);
                    startActivity(intent);
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.control_photographing_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())){
                    PermissionsUtils.getPermission_CAMERA(SettingActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            startActivity(CameraActivity.class);
                        }

                        @Override
                        public void onfail() {
                            showToast(getResources().getString(R.string.jurisdiction));
                        }
                    });
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.social_reminders_rt:
                // The notification-switch screen opens only if notification access is already
                // granted; otherwise a dialog is shown.
                if (Utils.isEnabledNotification(SettingActivity.this)){
                    startActivity(NotificationSwitchActivity.class);
                }else{
                    DialogMian.showNotificationDialog(SettingActivity.this,0);
                }
                break;
            case R.id.danwei_img_rt:
                startActivity(UnitSettingActivity.class);
                break;
            case R.id.delete_all:
                // Without a network, the method returns before the exit dialog is shown.
                if (!NetWorkUtil.checkNetWork(this)) {
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                DialogMian.Exit(SettingActivity.this);
                break;
        }
    }
    /**
     * The device info reply arrives as a map of string values. requireNonNull throws if a key is
     * missing, and parseInt throws if a value is not numeric, so all four keys must be present and
     * numeric.
     */
    @Override
    public void dataCallback(Map<String, Object> resultMap, SendCmdState cmdState) {
        super.dataCallback(resultMap, cmdState);
        switch (cmdState){
            case GET_DEVICE_INFO:
                int hourState=Integer.parseInt((String) Objects.requireNonNull(resultMap.get("hourState")));
                int handleEnable=Integer.parseInt((String) Objects.requireNonNull(resultMap.get("handleEnable")));
                int brightnessLevel=Integer.parseInt((String) Objects.requireNonNull(resultMap.get("KBrightnessLevel")));
                int watchDisplay=Integer.parseInt((String) Objects.requireNonNull(resultMap.get("KWatchDisplay")));
                // An hourState of 1 selects 12-hour format; any other value selects 24-hour.
                RadioGroup_hour.check(hourState==1?R.id.RadioButton_12:R.id.RadioButton_24);
                // A value of 1 turns the switch on and any other value turns it off; watchDisplay
                // below follows the same rule.
                if (handleEnable==1){
                    light_the_screen_switch.setToggleOn(false);
                }else{
                    light_the_screen_switch.setToggleOff(false);
                }
                if (watchDisplay==1){
                    social_distance_switch.setToggleOn(false);
                }else{
                    social_distance_switch.setToggleOff(false);
                }
                Log.e("hddhhdh",brightnessLevel+"");
                // Reported levels 5, 7, 9, 11, 13 and 15 check the buttons in top-to-bottom order.
                // Any other value falls back to RadioButton_brightness2, the same button as 11.
                switch (brightnessLevel){
                    case 5:
                        RadioButton_brightness.setChecked(true);
                        break;
                    case 7:
                        RadioButton_brightness0.setChecked(true);
                        break;
                    case 9:
                        RadioButton_brightness1.setChecked(true);
                        break;
                    case 11:
                        RadioButton_brightness2.setChecked(true);
                        break;
                    case 13:
                        RadioButton_brightness3.setChecked(true);
                        break;
                    case 15:
                        RadioButton_brightness4.setChecked(true);
                        break;
                    default:
                        RadioButton_brightness2.setChecked(true);
                        break;
                }
                break;
        }
    }

    /**
     * Each of the three local switches gets a listener that saves its state under the
     * address-prefixed key, and is then set from that key. When no value is stored it defaults to
     * true, so a new device starts with all three on.
     */
    private void SettingUi(){
        find_phone_switch.setOnToggleChanged((on) -> SharedPreferenceUtils.setSpBoolean(Address+"zallelin_jchealth_aijiu_app_newapp_1234567KEY_find_phone_switch",on));
        if (SharedPreferenceUtils.getBoolean(Address+"zallelin_jchealth_aijiu_app_newapp_1234567KEY_find_phone_switch",true)){
            find_phone_switch.toggleOn();
        }else {
            find_phone_switch.toggleOff();
        }
        bleunconted_switch.setOnToggleChanged((on) -> SharedPreferenceUtils.setSpBoolean(Address+"zallelin_jchealth_aijiu_app_newapp_1234567KEY_bluetooth_disconnect_reminder",on));
        if (SharedPreferenceUtils.getBoolean(Address+"zallelin_jchealth_aijiu_app_newapp_1234567KEY_bluetooth_disconnect_reminder",true)){
            bleunconted_switch.toggleOn();
        }else {
            bleunconted_switch.toggleOff();
        }
        weather_reminder_switch.setOnToggleChanged((on) -> SharedPreferenceUtils.setSpBoolean(Address+"zallelin_jchealth_aijiu_app_newapp_1234567weather_reminder_switch",on));
        if (SharedPreferenceUtils.getBoolean(Address+"zallelin_jchealth_aijiu_app_newapp_1234567weather_reminder_switch",true)){
            weather_reminder_switch.toggleOn();
        }else {
            weather_reminder_switch.toggleOff();
        }
        // These two switches write straight to the device instead of preferences; their starting
        // state comes from dataCallback.
        light_the_screen_switch.setOnToggleChanged((on) -> BleManager.getInstance().writeValue(SingleDealData.screen_switch(on)));
        social_distance_switch.setOnToggleChanged((on) -> BleManager.getInstance().writeValue(SingleDealData.social_distance(on)));
    }

    /**
     * This DeviceBean callback is left empty; device state is handled in the map overload.
     */
    @Override
    public void dataCallback(DeviceBean deviceInfo, SendCmdState cmdState) {

    }

    /**
     * Disposing the subscription stops onNext from running after the activity is gone, and the
     * view bindings are then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Address!=null){
            Address = null;
        }
        if (bindDeviceInfo!=null){
            bindDeviceInfo = null;
        }
        if (version!=null){
            version = null;
        }
        if (subscription!=null&&!subscription.isDisposed()){
            subscription.dispose();
            subscription=null;
        }
        Utils.Unband(unbinder);
    }

}
