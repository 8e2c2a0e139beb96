/*
 * Shows one bound watch's daily health summary. On init, a device name from the launching Intent
 * is resolved to a BindDeviceInfo. An RxJava job then loads today's blood oxygen, temperature,
 * heart rate, step, sleep and health records, and turns steps and health readings into 24 hourly
 * chart points. Its onComplete first runs Getstatus, which shows connection and battery state and
 * listens to RxBus BLE events, then fills each card and clears the loaded lists. Taps open
 * settings, test or history screens, a location fix drives a weather lookup, and a resource check
 * may open an error screen. onDestroy releases both subscriptions, the location client and the
 * view bindings.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.HeartMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.AutoSettingActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.ClockMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.SettingActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.Steps_and_Sleep_SettingActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.BloodPressureMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.HeartRateVariabilityMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.MentalStressMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth_aijiu.public_activity.ResouresErrorActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.WeatherUtil;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.watch_2051.Circle2051PercentView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 2051 手表主页
 */
public class Mian2051Activity extends BaseActivity {

    /**
     * Tag used by the Log.e call in the query observer and the Log.i call in the location check.
     */
    private static final String TAG = "MianOximeterActivity";
    /**
     * Title button; its text is set only when the launching Intent carries a device name.
     */
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.ecg_img)
    AppCompatImageView ecg_img;
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    /**
     * Battery label: shows the percentage with a "%" suffix, or "--" when disconnected or when no
     * battery value is known.
     */
    @BindView(R.id.battry)
    AppCompatTextView battry;
    /**
     * Ring view; init sets it to a fixed 90 percent whenever a device name is present.
     */
    @BindView(R.id.circle2051PercentView)
    Circle2051PercentView circle2051PercentView;
    /**
     * Connection label; Getstatus and the BLE event handler switch it between the connected and
     * disconnected strings.
     */
    @BindView(R.id.connect_status)
    AppCompatTextView connect_status;
    //步数
    @BindView(R.id.step_value)
    MultiplTextView step_value;
    //公里
    @BindView(R.id.distabce_value)
    MultiplTextView distabce_value;
    @BindView(R.id.distabce_tips)
    MultiplTextView distabce_tips;
    //血氧
    //最高值
    @BindView(R.id.max_blood_oxygen_value)
    MultiplTextView max_blood_oxygen_value;
    @BindView(R.id.max_blood_oxygen_tips)
    MultiplTextView max_blood_oxygen_tips;
    @BindView(R.id.blood_oxygen_value)
    MultiplTextView blood_oxygen_value;
    @BindView(R.id.low_side)
    MultiplTextView low_side;
    //最低值
    @BindView(R.id.low_blood_oxygen_value)
    MultiplTextView low_blood_oxygen_value;
    @BindView(R.id.low_blood_oxygen_tips)
    MultiplTextView low_blood_oxygen_tips;

    //心率
    @BindView(R.id.max_heartrate_value)
    MultiplTextView max_heartrate_value;
    @BindView(R.id.heartrate_value)
    MultiplTextView heartrate_value;
    @BindView(R.id.min_heartrate_value)
    MultiplTextView min_heartrate_value;

    //卡路里
    @BindView(R.id.kaluli_value)
    MultiplTextView kaluli_value;

    //睡眠
    @BindView(R.id.sleep_time)
    TextView sleep_time;

    //体温
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.temp_value_tips)
    MultiplTextView temp_value_tips;
    @BindView(R.id.max_temp_value)
    MultiplTextView max_temp_value;
    @BindView(R.id.max_temp_value_tips)
    MultiplTextView max_temp_value_tips;
    @BindView(R.id.min_temp_value)
    MultiplTextView min_temp_value;
    @BindView(R.id.min_temp_value_tips)
    MultiplTextView min_temp_value_tips;
    //血压
    @BindView(R.id.max_blood_pressure_value)
    MultiplTextView max_blood_pressure_value;
    @BindView(R.id.blood_pressure_value)
    MultiplTextView blood_pressure_value;
    @BindView(R.id.min_blood_pressure_value)
    MultiplTextView min_blood_pressure_value;

    //变异
    @BindView(R.id.bianyi_tips1)
    MultiplTextView bianyi_tips1;
    @BindView(R.id.bianyi_value)
    MultiplTextView bianyi_value;
    @BindView(R.id.min_bianyi_value)
    MultiplTextView min_bianyi_value;
    @BindView(R.id.max_bianyi_value)
    MultiplTextView max_bianyi_value;
    @BindView(R.id.bianyi_tips2)
    MultiplTextView bianyi_tips2;
    @BindView(R.id.bianyi_tips3)
    MultiplTextView bianyi_tips3;
    //精神压力
    @BindView(R.id.jsyali_tips1)
    MultiplTextView jsyali_tips1;
    @BindView(R.id.jsyali_value)
    MultiplTextView jsyali_value;
    @BindView(R.id.min_jsyali_valiue)
    MultiplTextView min_jsyali_valiue;
    @BindView(R.id.max_jsyali_value)
    MultiplTextView max_jsyali_value;
    @BindView(R.id.jsyali_tips2)
    MultiplTextView jsyali_tips2;
    @BindView(R.id.jsyali_tips3)
    MultiplTextView jsyali_tips3;

    @BindView(R.id.wether_status)
    MultiplTextView wether_status;
    @BindView(R.id.weather_img)
    AppCompatImageView weather_img;
    /**
     * Battery icon; its background switches to the low image at 20 percent or less.
     */
    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;

    boolean havanewversion = false;


    /**
     * Device resolved from the Intent's device name inside UpdataUi's query job. Getstatus, the
     * click handlers and the delayed version request all read it, and onDestroy nulls it.
     */
    BindDeviceInfo bindDeviceInfo;

    /**
     * MAC address of the bound device, copied from bindDeviceInfo. BLE events compare it against
     * the stored MAC to decide whether they concern this watch, and most screens opened from here
     * receive it as an Intent extra.
     */
    String Address;
    /**
     * ButterKnife binding handle, released in onDestroy through Utils.Unband.
     */
    Unbinder unbinder;


    @Override
    public int layoutId() {
        // Layout inflated by BaseActivity for this screen; every @BindView id above must exist in
        // it.
        return R.layout.mian_2051;
    }

    @Override
    public void init() {

        // Binding has to happen before any field annotated with @BindView is touched, because the
        // lines below write to iv_share, title and the ring view.
        unbinder = ButterKnife.bind(this);

        StatusBarUtil.setStatusBarDarkTheme(this, true);

        // Only a launch that carries a device name shows the share button and title and starts the
        // data load. Without that extra, the views keep their layout defaults, and no query, BLE
        // subscription or location request is started.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName") != null) {
            iv_share.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.title_name_2051));
            circle2051PercentView.setPercentage(90);
            UpdataUi();
        }

    }

    /**
     * Shows the current connection and battery state, subscribes to RxBus BleData events to keep
     * both up to date, and 500 ms later asks the watch for its firmware version. It is called only
     * from UpdataUi's onComplete, so bindDeviceInfo and Address have already been resolved by
     * then.
     */
    private void Getstatus() {

        // MAC saved in shared preferences under this key. When it is empty, the screen shows
        // disconnected even if BleManager reports a live link.
        String MAC = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        // Unlike the event handler below, this check does not compare the stored MAC with Address;
        // any connected device plus a non-empty stored MAC counts as connected.
        if (BleManager.getInstance().isConnected() && !TextUtils.isEmpty(MAC)) {
            //蓝牙已经连接
            connect_status.setText(getString(R.string.device_connected));
            // An empty battery string is shown as connected with "--". The firmware package check
            // is skipped until a battery value exists.
            if (!TextUtils.isEmpty(bindDeviceInfo.getBattery())) {
                battry.setText(bindDeviceInfo.getBattery() + "%");
                // The battery string must be a whole number, because parseInt throws on anything
                // else. Example: "20" selects the low icon and "21" the normal one.
                if (Integer.parseInt(bindDeviceInfo.getBattery()) <= 20) {
                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                } else {
                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                }

                //如果固件升级包存在
                if (FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_2051 + FileDownUtils.updateFileName)) {
                    //检查固件是否需要升级
                    FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_2051);
                }

            } else {
                connect_status.setText(getString(R.string.device_connected));
                battry.setText("--");
            }
        } else {
            //蓝牙已经断开
            connect_status.setText(getString(R.string.device_disconnected));
            battry.setText("--");
        }

        // observeOn(mainThread) makes onNext run on the UI thread, which the view updates inside
        // it require. The Disposable is kept in subscription so onDestroy can stop delivery.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {


            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle for onDestroy.
                subscription = d;

            }

            @Override
            public void onNext(BleData s) {

                // Three actions are handled: connect, disconnect and incoming device data. Any
                // other action is ignored.
                String action = s.getAction();
                if ("BleConted".equals(action)) { //蓝牙连接
                    // The EventBus post and the firmware check run only when
                    // MyApplication.getGlobleActivity returns an instance of this screen and
                    // Bleutils reports the bound MAC as connected.
                    if (MyApplication.getGlobleActivity() instanceof Mian2051Activity) {
                        if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                            // Notifies EventBus subscribers with an EventMsg carrying code 21.
                            EventBus.getDefault().post(new EventMsg(21));
                            //如果固件升级包存在
                            if (FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_2051 + FileDownUtils.updateFileName)) {
                                //检查固件是否需要升级
                                FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_2051);
                            }

                        }
                    }
                    // The stored MAC is re-read on every event rather than cached, so a change
                    // made elsewhere after this screen opened is picked up.
                    String MAC = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                    // The connected label appears only when the stored MAC equals this screen's
                    // Address. If another watch's MAC is stored, a connect event shows
                    // disconnected here.
                    if (Address.equals(MAC)) {
                        connect_status.setText(getResources().getString(R.string.device_connected));
                        // On a connect event, the battery value comes from bindDeviceInfo and not
                        // from the radio. The same 20 percent threshold chooses the icon.
                        if (!TextUtils.isEmpty(bindDeviceInfo.getBattery())) {
                            battry.setText(bindDeviceInfo.getBattery() + "%");
                            if (Integer.parseInt(bindDeviceInfo.getBattery()) <= 20) {
                                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                            } else {
                                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                            }
                        } else {
                            battry.setText("--");
                        }
                    } else {
                        connect_status.setText(getString(R.string.device_disconnected));
                        battry.setText("--");
                    }
                } else if ("BleUnConted".equals(action)) { //蓝牙断开连接
                    // A disconnect event resets both labels without any MAC comparison, so a
                    // disconnect from any device clears this screen.
                    connect_status.setText(getString(R.string.device_disconnected));
                    battry.setText("--");
                } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {
                    // Raw bytes from the device. The first byte is compared against a command code
                    // to pick the battery packet.
                    byte[] data = s.getValue();
                    //获取电池
                    if (data[0] == (byte) 0x13) {
                        // A battery packet is shown only when a MAC is stored and it matches
                        // Address; packets for another device are dropped.
                        String MAC = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                        if (!TextUtils.isEmpty(MAC)) {
                            if (Address.equals(MAC)) {
                                //得到电池电量
                                String battery = ResolveUtil.getDeviceBattery(data);
                                // ResolveUtil extracts the battery text from the packet. It goes
                                // through the same parseInt and 20 percent rule, so a non-numeric
                                // result throws here.
                                battry.setText(battery + "%");
                                if (Integer.parseInt(battery) <= 20) {
                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                } else {
                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                                }
                            }
                        }
                    }
                }
            }

            // Errors are swallowed. Under the Rx contract, no further BLE events reach this
            // observer after onError.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

        // postDelayed runs on the UI thread 500 ms later. bindDeviceInfo is null-checked again
        // because onDestroy clears it and may have run before the delay ends.
        connect_status.postDelayed(() -> {
            if (bindDeviceInfo != null) {
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    //获取固件版本
                    BleManager.getInstance().writeValue(BleCommand.GetVersion());
                }
            }
        }, 500);
    }

    /**
     * Routes taps on 16 view ids, and every id has a case below. Device settings, clock, targets
     * and ECG test need a live link to the bound MAC and otherwise show a disconnected toast.
     * History screens open without any connection check.
     */
    @OnClick({R.id.devices_setting_rt, R.id.Measurement_setup_rt, R.id.taget_rt, R.id.start_ecg_matching, R.id.blood_oxygen__history, R.id.temp_history, R.id.heartrate_history, R.id.blood_pressure_history, R.id.ecg_history, R.id.sport_history, R.id.bianyi_history, R.id.jsyali_history, R.id.sleep_status_rt, R.id.back, R.id.clock_rt, R.id.iv_share})
    public void onViewClicked(View view) {
        // When Utils.isFastClick reports a rapid repeat for this view id, the tap is dropped
        // before any navigation.
        if (Utils.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clock_rt:
                // Bleutils checks the link for the bound MAC specifically, not just any BLE
                // connection.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    startActivity(ClockMianActivity.class);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));

                }
                break;
            case R.id.devices_setting_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    // The settings screens receive the device address under the same extra key
                    // used by the history screens below.
                    Intent intentsetting = new Intent(this, SettingActivity.class);
                    intentsetting.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intentsetting);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }

                break;
            case R.id.Measurement_setup_rt:

                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    Intent intent1 = new Intent(this, AutoSettingActivity.class);
                    intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intent1);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));

                }
                break;
            case R.id.taget_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    Intent intent_sleep = new Intent(this, Steps_and_Sleep_SettingActivity.class);
                    intent_sleep.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intent_sleep);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }

                break;
            case R.id.start_ecg_matching:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    // The ECG test opens only after the PermissionsUtils.Reading_and_writing
                    // callback succeeds; a refusal shows the permission toast instead.
                    PermissionsUtils.Reading_and_writing(this, new PermissionsUtils.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            startActivity(EcgTestActivity.class);
                        }

                        @Override
                        public void onfail() {
                            showToast(getResources().getString(R.string.jurisdiction));
                        }
                    });
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.blood_oxygen__history:

                // The history screens below are opened without a connection check, each with the
                // device address as an extra.
                Intent oxygen__history = new Intent(this, BloodOxygenMianActivity.class);
                oxygen__history.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(oxygen__history);

                break;
            case R.id.temp_history:

                Intent temp_history = new Intent(this, Temp1963MianActivity.class);
                temp_history.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(temp_history);

                break;
            case R.id.heartrate_history:

                // Heart-rate history uses HeartMianActivity from the ecg_stick_1791 package, with
                // the same address extra.
                Intent HeartRhythm = new Intent(this, HeartMianActivity.class);
                HeartRhythm.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(HeartRhythm);

                break;

            case R.id.ecg_history:

                // The ECG report screen is started without the address extra, unlike the other
                // history screens.
                startActivity(DataReport2051_MianActivity.class);

                break;
            case R.id.blood_pressure_history:

                Intent Blood_pressure = new Intent(this, BloodPressureMianActivity.class);
                Blood_pressure.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(Blood_pressure);

                break;
            case R.id.sport_history:

                Intent Motion = new Intent(this, SportActivity.class);
                Motion.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                // SportActivity also receives a TYPE extra of 0.
                Motion.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(Motion);


                break;
            case R.id.bianyi_history:

                Intent bianyi = new Intent(this, HeartRateVariabilityMianActivity.class);
                bianyi.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(bianyi);

                break;
            case R.id.jsyali_history:
                Intent jsyali_history = new Intent(this, MentalStressMianActivity.class);
                jsyali_history.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(jsyali_history);

                break;
            case R.id.sleep_status_rt:
                Intent Sleep = new Intent(this, SleepActivity.class);
                Sleep.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                // SleepActivity receives an empty string as its sleep-time extra.
                Sleep.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time", "");
                startActivity(Sleep);

                break;

            case R.id.iv_share://弹出解绑
                // The share button's own view is passed as the anchor for the unbind popup.
                showPlayAgainPopup(iv_share);
                break;

        }


    }

    /**
     * 显示解绑弹窗
     */
    private void showPlayAgainPopup(View view) {
        // Inflated with a null parent, so the root's own layout size is ignored. The PopupWindow
        // below sets width to wrap content and height to dp_41.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_devicesunbind, null);

        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_41), true);

        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches are delivered to the window. The
        // touch interceptor below handles them.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Moves the popup left by the anchor's measured width plus dp_17. Example: an anchor 120
        // px wide with dp_17 at 51 px gives -171, so the popup starts 171 px left of the anchor's
        // left edge, directly under it.
        int offsetX = -(view.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.dp_17));
        int offsetY = getResources().getDimensionPixelSize(R.dimen.dp_0);

        popupWindow.showAsDropDown(view, offsetX, offsetY);

        // Returns true only for ACTION_OUTSIDE, which consumes the event after dismissing. All
        // other events return false and reach the popup's content normally.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });

        // The unbind tap uses the same fast-click guard. It dismisses the popup before
        // Dialog1963Utils.Unbind runs with this screen's Address.
        contentView.findViewById(R.id.devices_unbind).setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            popupWindow.dismiss();

            Dialog1963Utils.Unbind(this, Address);
        });

    }

    /**
     * Loads today's records in an RxJava job, renders them in onComplete, and then starts the
     * location-permission flow for the weather card. The job's fields are shared with onComplete,
     * which reads them and then clears them.
     */
    protected void UpdataUi() {


        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // If the name does not resolve to a device, the activity finishes and the lambda
            // returns without signalling completion. In that case onComplete never runs and
            // neither does Getstatus, so no BLE subscription is made.
            bindDeviceInfo = Utils.setDeviceTypeByName(getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName"));
            if (bindDeviceInfo == null) {
                finish();
                return;
            }
            Address = bindDeviceInfo.getMacAddress();
            // Today's date as "yyyy-MM-dd"; every daily query below, and the hourly keys, use this
            // string.
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
            /**
             * 查询血氧今天数据
             */
            datathisday_oxy = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);

            /**
             * 查询体温
             */
            tempthisday = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), queryDate, Address);

            /**
             * 查询今天心率数据
             */
            heartthisday = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);

            /**
             * 查询步数
             */
            list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);

            String date;
            // DateUtils.iSapm chooses where the sleep window starts. For a given day D, true makes
            // the window run from D-1 to D, and false from D to D+1.
            if (DateUtils.iSapm()) {
                date = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
            } else {
                date = queryDate;
            }
            String querytomorrowDate = DateUtils.getTomorrowDateString(date, "yyyy-MM-dd");

            /**
             * 查询今天睡眠数据
             */
            sleepDataList = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), date, querytomorrowDate, Address);

            /**
             * 查询今日健康数据（血压、变异、精神压力）
             */
            healththisday = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);

            // The three hourly health lists are built only when today has health records.
            // Otherwise yali, yalier and yalisan stay unset, and onComplete skips them through the
            // same size check.
            if (healththisday.size() > 0) {
                yali = new ArrayList<>();
                // Builds one entry per hour from 0 to 23 with a zero-padded hour. For example, i=5
                // gives "<queryDate> 05:00:00" and i=14 gives "<queryDate> 14:00:00". The key is
                // then parsed and re-formatted through DateUtils before use.
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String s = i + "";
                    if (s.length() == 1) {
                        s = queryDate + " " + "0" + i + ":00:00";
                    } else {
                        s = queryDate + " " + i + ":00:00";

                    }
                    // Each hour gets two values from GetAvgHealthData over the same records and
                    // hour: flag true fills max and flag false fills min.
                    dataChartInfo.setMax(Utils.GetAvgHealthData(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, true));
                    dataChartInfo.setMin(Utils.GetAvgHealthData(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, false));
                    yali.add(dataChartInfo);
                }
                yalier = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String s = i + "";
                    if (s.length() == 1) {
                        s = queryDate + " " + "0" + i + ":00:00";
                    } else {
                        s = queryDate + " " + i + ":00:00";

                    }
                    // Both max and min for this list come from the same GetAvgHRV call with
                    // identical arguments, so they hold equal values.
                    dataChartInfo.setMax(Utils.GetAvgHRV(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
                    dataChartInfo.setMin(Utils.GetAvgHRV(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
                    yalier.add(dataChartInfo);
                }
                yalisan = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String s = i + "";
                    if (s.length() == 1) {
                        s = queryDate + " " + "0" + i + ":00:00";
                    } else {
                        s = queryDate + " " + i + ":00:00";

                    }
                    // The same pattern with GetAvgMS: both sides get identical arguments, so max
                    // and min hold equal values.
                    dataChartInfo.setMax(Utils.GetAvgMS(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
                    dataChartInfo.setMin(Utils.GetAvgMS(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
                    yalisan.add(dataChartInfo);
                }

            }

            // The step, distance and calorie hourly lists are built only when step records exist.
            // They are consumed by the matching size check in onComplete.
            if (list.size() > 0) {
                stepsall = new ArrayList<>();//步数
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    // The hour is not zero-padded here, unlike the health loops. The last argument
                    // of GetAvgStepData is 0 for steps, 1 for distance and 2 for calories.
                    String s = queryDate + " " + i + ":00:00";
                    dataChartInfo.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 0));
                    stepsall.add(dataChartInfo);
                }
                gongliall = new ArrayList<>();//公里
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String s = queryDate + " " + i + ":00:00";
                    dataChartInfo.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 1));
                    gongliall.add(dataChartInfo);
                }

                kaluliliall = new ArrayList<>();//卡路里
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String s = queryDate + " " + i + ":00:00";
                    dataChartInfo.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(s, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 2));
                    kaluliliall.add(dataChartInfo);
                }


            }
            // Completion is the only signal this job sends; it never calls onNext, so the
            // observer's onNext is empty.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the job and prevent onComplete from touching views
                // after the screen is gone.
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                // Any exception thrown in the query lambda ends up here. It is only logged, so
                // Getstatus and the card rendering are skipped for that load.
                Log.e(TAG, e.toString());
            }

            @Override
            public void onComplete() {

                // Getstatus runs first because it needs bindDeviceInfo and Address, which the job
                // has just set.
                Getstatus();

                /**
                 * 血氧
                 */
                if (datathisday_oxy.size() > 0) {//血氧

                    // The same list is queried with mode 0, 1 and 2 for today's date. The results
                    // are stored as max, min and average.
                    int GetSPO2valuemax = Utils.GetSPO2datavalue(datathisday_oxy, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                    int GetSPO2valuemin = Utils.GetSPO2datavalue(datathisday_oxy, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                    int GetSPO2valueavg = Utils.GetSPO2datavalue(datathisday_oxy, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 2);


                    low_blood_oxygen_value.setText(String.valueOf(GetSPO2valuemin));
                    // All three blood oxygen values share a cutoff of 94. For example, 94 shows
                    // low_side in red and 95 shows excellent in green.
                    low_blood_oxygen_tips.setTextColor(GetSPO2valuemin <= 94 ? Color.parseColor("#FF3C3C") : Color.parseColor("#00C441"));
                    low_blood_oxygen_tips.setText(GetSPO2valuemin <= 94 ? getString(R.string.low_side) : getString(R.string.excellent));

                    max_blood_oxygen_value.setText(String.valueOf(GetSPO2valuemax));
                    max_blood_oxygen_tips.setTextColor(GetSPO2valuemax <= 94 ? Color.parseColor("#FF3C3C") : Color.parseColor("#00C441"));
                    max_blood_oxygen_tips.setText(GetSPO2valuemax <= 94 ? getString(R.string.low_side) : getString(R.string.excellent));

                    blood_oxygen_value.setText(String.valueOf(GetSPO2valueavg));
                    low_side.setTextColor(GetSPO2valueavg <= 94 ? Color.parseColor("#FF3C3C") : Color.parseColor("#00C441"));
                    low_side.setText(GetSPO2valueavg <= 94 ? getString(R.string.low_side) : getString(R.string.excellent));
                    datathisday_oxy.clear();
                }

                /**
                 * 体温
                 */
                if (tempthisday.size() > 0) {
                    double GetTempdatavaluemax = Utils.GetTempdatavalueHIS(tempthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                    double GetTempdatavaluemin = Utils.GetTempdatavalueHIS(tempthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                    double GetTempdatavalueAvg = Utils.GetTempdatavalueHIS(tempthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 2);


                    // "##.0" always shows exactly one decimal place. For example, 36.54 becomes
                    // "36.5" and 36 becomes "36.0".
                    DecimalFormat decimalFormat = new DecimalFormat("##.0");
                    // The unit preference defaults to true, meaning Celsius, which is formatted
                    // with one decimal place. When it is false, centigrade2Fahrenheit's result is
                    // shown as plain concatenated text without the DecimalFormat.
                    min_temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ?
                            decimalFormat.format(GetTempdatavaluemin) : Utils.centigrade2Fahrenheit(GetTempdatavaluemin, 1) + "");

                    max_temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ?
                            decimalFormat.format(GetTempdatavaluemax) : Utils.centigrade2Fahrenheit(GetTempdatavaluemax, 1) + "");

                    temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ?
                            decimalFormat.format(GetTempdatavalueAvg) : Utils.centigrade2Fahrenheit(GetTempdatavalueAvg, 1) + "");

                    tempthisday.clear();
                }

                // The unit labels are set even when there is no temperature data today, so they
                // always follow the current preference.
                temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ? R.string.sehshidu : R.string.huashi_du);
                min_temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ? R.string.sehshidu : R.string.huashi_du);
                max_temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true) ? R.string.sehshidu : R.string.huashi_du);

                /**
                 * 心率
                 */
                if (heartthisday.size() > 0) {

                    // Heart rate uses the same 0, 1, 2 mode pattern, with the boolean flag set to
                    // false for all three calls.
                    int GetHeartdatavaluemax = Utils.GetHeartdatavalue(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0, false);
                    int GetHeartdatavaluemin = Utils.GetHeartdatavalue(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1, false);
                    int GetHeartdatavalueAvg = Utils.GetHeartdatavalue(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 2, false);


                    min_heartrate_value.setText(String.valueOf(GetHeartdatavaluemin));
                    max_heartrate_value.setText(String.valueOf(GetHeartdatavaluemax));
                    heartrate_value.setText(String.valueOf(GetHeartdatavalueAvg));

                    heartthisday.clear();
                }

                // The health lists were built in the job under this same condition, so they are
                // non-null inside this block.
                if (healththisday.size() > 0) {

                    /**
                     * 单位mmhg
                     */
                    DataChartInfo dataChartInfoSys = Utils.GetWeekMonthtemp(yali, 0);
                    // GetWeekMonthtemp reduces the 24 hourly points; mode 0, 1 and 2 feed the
                    // three pressure fields. Each shows as "max/min" with both values cast to int,
                    // which truncates: 119.7 and 79.9 print as "119/79".
                    DataChartInfo dataChartInfoSys1 = Utils.GetWeekMonthtemp(yali, 1);
                    DataChartInfo dataChartInfoDia2 = Utils.GetWeekMonthtemp(yali, 2);

                    yali.clear();
                    min_blood_pressure_value.setText((int) dataChartInfoSys.getMax() + "/" + (int) dataChartInfoSys.getMin() + "");
                    max_blood_pressure_value.setText((int) dataChartInfoSys1.getMax() + "/" + (int) dataChartInfoSys1.getMin() + "");
                    blood_pressure_value.setText((int) dataChartInfoDia2.getMax() + "/" + (int) dataChartInfoDia2.getMin() + "");


                    // HRV fields: min_bianyi_value shows mode 0's min, max_bianyi_value shows mode
                    // 1's max, and bianyi_value shows mode 2's max.
                    DataChartInfo dataChartInfoSdnn = Utils.GetWeekMonthtemp(yalier, 0);
                    DataChartInfo dataChartInfoRmssd = Utils.GetWeekMonthtemp(yalier, 1);
                    DataChartInfo dataChartInfoHR = Utils.GetWeekMonthtemp(yalier, 2);

                    yalier.clear();
                    /**
                     * hrv
                     */

                    bianyi_value.setText(String.valueOf((int) (dataChartInfoHR.getMax())));
                    min_bianyi_value.setText(String.valueOf((int) (dataChartInfoSdnn.getMin())));
                    max_bianyi_value.setText(String.valueOf((int) dataChartInfoRmssd.getMax()));

                    // The HRV grading scale: 75 or above is excellent in blue, 51 up to 75 is
                    // good, 25 to 50 is normal, and anything else is low_side in amber. Examples:
                    // 80 is excellent, 60 good, 30 normal, 20 low_side.
                    if (dataChartInfoSdnn.getMin() >= 75) {
                        bianyi_tips2.setText(getString(R.string.excellent));
                        bianyi_tips2.setTextColor(Color.parseColor("#" + "276DE1"));
                    } else if (dataChartInfoSdnn.getMin() >= 51 && dataChartInfoSdnn.getMin() < 75) {
                        bianyi_tips2.setText(getString(R.string.good));
                        bianyi_tips2.setTextColor(Color.parseColor("#" + "00EDB8"));
                    } else if (dataChartInfoSdnn.getMin() <= 50 && dataChartInfoSdnn.getMin() >= 25) {
                        bianyi_tips2.setText(getString(R.string.normal_data));
                        bianyi_tips2.setTextColor(Color.parseColor("#" + "00D62D"));
                    } else {
                        bianyi_tips2.setText(getString(R.string.low_side));
                        bianyi_tips2.setTextColor(Color.parseColor("#" + "FFB018"));
                    }

                    // The same scale grades mode 1's max for the label next to the max field.
                    if (dataChartInfoRmssd.getMax() >= 75) {
                        bianyi_tips3.setText(getString(R.string.excellent));
                        bianyi_tips3.setTextColor(Color.parseColor("#" + "276DE1"));
                    } else if (dataChartInfoRmssd.getMax() < 75 && dataChartInfoRmssd.getMax() >= 51) {
                        bianyi_tips3.setText(getString(R.string.good));
                        bianyi_tips3.setTextColor(Color.parseColor("#" + "00EDB8"));
                    } else if (dataChartInfoRmssd.getMax() <= 50 && dataChartInfoRmssd.getMax() >= 25) {
                        bianyi_tips3.setText(getString(R.string.normal_data));
                        bianyi_tips3.setTextColor(Color.parseColor("#" + "00D62D"));
                    } else {
                        bianyi_tips3.setText(getString(R.string.low_side));
                        bianyi_tips3.setTextColor(Color.parseColor("#" + "FFB018"));
                    }
                    // The same scale grades mode 2's max for the main HRV label.
                    if (dataChartInfoHR.getMax() >= 75) {
                        bianyi_tips1.setText(getString(R.string.excellent));
                        bianyi_tips1.setTextColor(Color.parseColor("#" + "276DE1"));
                    } else if (dataChartInfoHR.getMax() < 75 && dataChartInfoHR.getMax() >= 51) {
                        bianyi_tips1.setText(getString(R.string.good));
                        bianyi_tips1.setTextColor(Color.parseColor("#" + "00EDB8"));
                    } else if (dataChartInfoHR.getMax() <= 50 && dataChartInfoHR.getMax() >= 25) {
                        bianyi_tips1.setText(getString(R.string.normal_data));
                        bianyi_tips1.setTextColor(Color.parseColor("#" + "00D62D"));
                    } else {
                        bianyi_tips1.setText(getString(R.string.low_side));
                        bianyi_tips1.setTextColor(Color.parseColor("#" + "FFB018"));
                    }

                    // Stress fields: min_jsyali_valiue shows mode 0's min and max_jsyali_value
                    // shows mode 1's max. jsyali_value shows mode 2's min, while jsyali_tips1
                    // below is graded on mode 2's max.
                    DataChartInfo dataChartInfoJry1 = Utils.GetWeekMonthtemp(yalisan, 0);
                    DataChartInfo dataChartInfoJry2 = Utils.GetWeekMonthtemp(yalisan, 1);
                    DataChartInfo dataChartInfoJry3 = Utils.GetWeekMonthtemp(yalisan, 2);
                    yalisan.clear();

                    jsyali_value.setText(String.valueOf((int) dataChartInfoJry3.getMin()));
                    min_jsyali_valiue.setText(String.valueOf(((int) dataChartInfoJry1.getMin())));
                    max_jsyali_value.setText(String.valueOf(((int) dataChartInfoJry2.getMax())));

                    // The stress scale: 101 or above is anxious in red, 61 to 100 nervous in
                    // amber, 31 to 60 oothing in teal, and anything else calm in green. Examples:
                    // 120 is anxious, 70 nervous, 45 oothing, 10 calm.
                    if (dataChartInfoJry1.getMin() >= 101) {
                        jsyali_tips2.setTextColor(Color.parseColor("#" + "E12727"));
                        jsyali_tips2.setText(getString(R.string.anxious));
                    } else if (dataChartInfoJry1.getMin() < 101 && dataChartInfoJry1.getMin() >= 61) {
                        jsyali_tips2.setTextColor(Color.parseColor("#" + "FFB018"));
                        jsyali_tips2.setText(getString(R.string.nervous));
                    } else if (dataChartInfoJry1.getMin() <= 60 && dataChartInfoJry1.getMin() >= 31) {
                        jsyali_tips2.setTextColor(Color.parseColor("#" + "0DBED8"));
                        jsyali_tips2.setText(getString(R.string.oothing));
                    } else {
                        jsyali_tips2.setTextColor(Color.parseColor("#" + "00D62D"));
                        jsyali_tips2.setText(getString(R.string.calm));
                    }

                    // The same stress scale grades mode 1's max for the label next to the max
                    // field.
                    if (dataChartInfoJry2.getMax() >= 101) {
                        jsyali_tips3.setTextColor(Color.parseColor("#" + "E12727"));
                        jsyali_tips3.setText(getString(R.string.anxious));
                    } else if (dataChartInfoJry2.getMax() < 101 && dataChartInfoJry2.getMax() >= 61) {
                        jsyali_tips3.setTextColor(Color.parseColor("#" + "FFB018"));
                        jsyali_tips3.setText(getString(R.string.nervous));
                    } else if (dataChartInfoJry2.getMax() <= 60 && dataChartInfoJry2.getMax() >= 31) {
                        jsyali_tips3.setTextColor(Color.parseColor("#" + "0DBED8"));
                        jsyali_tips3.setText(getString(R.string.oothing));
                    } else {
                        jsyali_tips3.setTextColor(Color.parseColor("#" + "00D62D"));
                        jsyali_tips3.setText(getString(R.string.calm));
                    }

                    // The same stress scale grades mode 2's max for the main stress label.
                    if (dataChartInfoJry3.getMax() >= 101) {
                        jsyali_tips1.setTextColor(Color.parseColor("#" + "E12727"));
                        jsyali_tips1.setText(getString(R.string.anxious));
                    } else if (dataChartInfoJry3.getMax() < 101 && dataChartInfoJry3.getMax() >= 61) {
                        jsyali_tips1.setTextColor(Color.parseColor("#" + "FFB018"));
                        jsyali_tips1.setText(getString(R.string.nervous));
                    } else if (dataChartInfoJry3.getMax() <= 60 && dataChartInfoJry3.getMax() >= 31) {
                        jsyali_tips1.setTextColor(Color.parseColor("#" + "0DBED8"));
                        jsyali_tips1.setText(getString(R.string.oothing));
                    } else {
                        jsyali_tips1.setTextColor(Color.parseColor("#" + "00D62D"));
                        jsyali_tips1.setText(getString(R.string.calm));
                    }

                }


                //步数
                if (list.size() > 0) {


                    // Uses the default locale's number format, capped at two decimal places. In an
                    // English locale, 6.2149 becomes "6.21" and 1234.5 becomes "1,234.5".
                    NumberFormat num = NumberFormat.getNumberInstance();
                    num.setMaximumFractionDigits(2);
                    // The daily step total is the sum of the hourly values from Utils.GetALL,
                    // truncated to an int. For example, 1234.9 shows as 1234.
                    step_value.setText(Double.valueOf(Utils.GetALL(stepsall)).intValue() + "");
                    stepsall.clear();

                    // The preference defaults to true, which means kilometres. When it is false,
                    // the total is multiplied by 0.621 and labelled as miles: 10 km shows as
                    // "6.21".
                    boolean is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);

                    distabce_value.setText(num.format(is_China_enlish ? Utils.GetALL(gongliall) : Utils.GetALL(gongliall) * 0.621));
                    distabce_tips.setText(is_China_enlish ? getString(R.string.kilometre) : getString(R.string.mile));
                    gongliall.clear();

                    // Calories use the same two-decimal format as distance, with no unit
                    // conversion.
                    kaluli_value.setText(num.format(Utils.GetALL(kaluliliall)));

                    kaluliliall.clear();
                    list.clear();

                }


                if (sleepDataList.size() > 0) {
                    String date;
                    // The window-start date is recomputed with the same iSapm rule the job used,
                    // so Utils.Getdata receives the start of the same window the records came
                    // from.
                    if (DateUtils.iSapm()) {
                        date = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    } else {
                        date = queryDate;
                    }
                    // The OneMinute flag of the first record is passed to Utils.Getdata. It falls
                    // back to false when that record or its flag is null.
                    boolean open = false;
                    if (sleepDataList.size() > 0) {
                        if (sleepDataList.get(0) != null) {
                            if (sleepDataList.get(0).getOneMinute() != null) {
                                open = sleepDataList.get(0).getOneMinute();
                            }
                        }

                    }

                    // The count from GetSleepCount is split by DateUtils into an hour part and a
                    // minute part, each followed by its unit string.
                    int GetSleepshenshuidatavalue = Utils.GetSleepCount(Utils.Getdata(sleepDataList, date, open));
                    sleep_time.setText(DateUtils.formatHour(GetSleepshenshuidatavalue) + getString(R.string.hour) + DateUtils.formatMinte(GetSleepshenshuidatavalue) + getString(R.string.m));

                    sleepDataList.size();
                }


                // The health list is cleared here, after both the HRV and stress sections have
                // read their reduced values.
                healththisday.clear();

                // The next UpdataUi run sets the query date again inside the job before using it.
                queryDate = null;


            }
        });

        // With GPS on and neither fine nor coarse location granted, this only logs, and the
        // permission helper below then asks for permission. The permission helper runs in every
        // case. This runs right after the query is subscribed and does not wait for it.
        if (Utils.isOPenGps(Mian2051Activity.this)) {
            if (ActivityCompat.checkSelfPermission(Mian2051Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Mian2051Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "location permission not granted yet");
            }
        }
        // The location and weather lookup runs only if the location permission callback succeeds;
        // a refusal does nothing.
        PermissionsUtils.getPermission_Location(Mian2051Activity.this, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                // The location client is created once and reused across calls. onDestroy stops it,
                // destroys it and nulls it.
                if (aMapLocationClient == null) {
                    aMapLocationClient = new AMapLocationClient(MyApplication.instance());
                }
                aMapLocationClient.startLocation();// 启动定位

                aMapLocationClient.setLocationListener(aMapLocation1 -> {

                    // Location is stopped as soon as the first fix arrives, which makes each
                    // request a one-shot fix.
                    aMapLocationClient.stopLocation();// 停止定位

                    // Coordinates are passed to WeatherUtil as "lat:lon" text. For example, 30.5
                    // and 114.3 become "30.5:114.3".
                    String location = aMapLocation1.getLatitude() + ":" + aMapLocation1.getLongitude();
                    WeatherUtil.getWeather(weather_img, wether_status, location);
                });
            }

            @Override
            public void onfail() {

            }
        });
    }


    /**
     * subscription holds the RxBus BLE listener from Getstatus, and disposable holds the
     * data-loading job; onDestroy disposes both.
     */
    private Disposable subscription, disposable;
    /**
     * Step records for today, filled by the job and cleared in onComplete once the totals are
     * shown.
     */
    List<StepDetailData> list;

    /**
     * Today's health records. The hourly lists are built from them, and they are cleared at the
     * end of onComplete.
     */
    List<HealthData> healththisday;
    List<TemperatureHistoryData> tempthisday;
    List<HeartData> heartthisday;
    /**
     * Sleep records for the window chosen by iSapm, read in onComplete.
     */
    List<SleepData> sleepDataList;

    List<Spo2Data> datathisday_oxy;

    /**
     * Today's date string, set in the job and nulled at the end of onComplete.
     */
    String queryDate;

    AMapLocation aMapLocation = null;//定位结果封装对象

    AMapLocationClient aMapLocationClient = null;

    /**
     * Hourly step, distance and calorie points, built only when step records exist and cleared
     * after their totals are shown.
     */
    List<DataChartInfo> stepsall;
    List<DataChartInfo> gongliall;
    List<DataChartInfo> kaluliliall;


    /**
     * 血压
     */
    List<DataChartInfo> yali;

    /**
     * 变异/精神
     */
    List<DataChartInfo> yalier;
    /**
     * Hourly stress points from GetAvgMS, reduced with GetWeekMonthtemp in onComplete and then
     * cleared.
     */
    List<DataChartInfo> yalisan;


    /**
     * Handles device command results; only CHECK_RESUPDATE is acted on here, after the base class
     * has handled the callback. The three map entries must be present numeric strings:
     * requireNonNull throws on a missing key, and parseInt throws on non-numeric text.
     */
    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
        super.dataCallback(map, state);

        switch (state) {
            case CHECK_RESUPDATE:
                int KGpsResCheck0 = Integer.parseInt((String) Objects.requireNonNull(map.get("KGpsResCheck0")));
                int KGpsResCheck1 = Integer.parseInt((String) Objects.requireNonNull(map.get("KGpsResCheck1")));
                int KResCmdLength = Integer.parseInt((String) Objects.requireNonNull(map.get("KResCmdLength")));

                // The resource error screen opens only when both check values equal 1. It receives
                // the address, the update directory and the full path of the update file.
                if (KGpsResCheck0 == 1 && KGpsResCheck1 == 1) {

                    Intent intent1 = new Intent(Mian2051Activity.this, ResouresErrorActivity.class);
                    intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", Address);
                    intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmPath", FileDownUtils.UPDATEPATH_2051);
                    // The new-update-mode flag is true only when the command length is 0x0b, which
                    // is 11.
                    intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567isNewUpdateMode", KResCmdLength == 0x0b);
                    intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmFilePath", FileDownUtils.UPDATEPATH_2051 + FileDownUtils.updateFileName);
                    startActivity(intent1);
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The base class is torn down first, then the screen's own fields are cleared.
        super.onDestroy();
        if (bindDeviceInfo != null) {
            bindDeviceInfo = null;
        }
        if (Address != null) {
            Address = null;
        }
        //取消订阅
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing the load job prevents its onComplete from writing into views of a
            // destroyed screen.
            disposable.dispose();
            disposable = null;
        }

        //释放资源
        if (subscription != null && !subscription.isDisposed()) {
            // Stops BLE event handling, so connect, disconnect and battery events no longer reach
            // this screen.
            subscription.dispose();
            subscription = null;
        }

        if (aMapLocationClient != null) {
            // The client is stopped before being destroyed and nulled, so a pending fix from an
            // earlier start is not delivered afterwards.
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }

        // Releases the ButterKnife bindings made in init.
        Utils.Unband(unbinder);


    }

}
