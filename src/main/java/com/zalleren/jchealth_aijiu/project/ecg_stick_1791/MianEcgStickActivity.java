/*
 * Builds the dashboard for one bound ECG stick: its connection state, battery, live temperature,
 * today's step, distance and calorie totals, and a heart-rate summary. init binds the views and
 * registers for EventBus. When the launch intent carries the device-name extra, init calls Loding
 * and subscribes to the RxBus BleData stream on the main thread. Loding reads the bound device and
 * today's records through SchedulersTransformer's schedulers, fills the views in onComplete, and
 * 500 ms later queues version and temperature requests. Incoming packets are dispatched on their
 * first byte. The fields Address, bindDeviceInfo and version are written by Loding and read by the
 * packet handler and the click handlers; onDestroy disposes both subscriptions and unregisters
 * from EventBus.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.app.ActionBar;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MianEcgStickActivity extends BaseActivity {

    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;
    @BindView(R.id.ecg_img)
    AppCompatImageView ecg_img;
    @BindView(R.id.temp_value)
    TextView temp_value;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R.id.have_new_version_setting)
    TextView have_new_version_setting;
    @BindView(R.id.battry)
    TextView battry;
    @BindView(R.id.connect_status)
    TextView connect_status;
    @BindView(R.id.kilometre_value)
    TextView kilometre_value;
    @BindView(R.id.Kcal_value)
    TextView Kcal_value;
    @BindView(R.id.Steps_value)
    TextView Steps_value;
    @BindView(R.id.heart_value)
    TextView heart_value;
    @BindView(R.id.heart_max_value)
    TextView heart_max_value;
    @BindView(R.id.heart_min_value)
    TextView heart_min_value;

    protected Unbinder unbinder;

    BindDeviceInfo bindDeviceInfo;
    @BindView(R.id.kilometre_value_tips)
    TextView kilometre_value_tips;
    @BindArray(R.array.title_name_four)
    String[] title_name_four_array;
    @BindView(R.id.heart_value_tips_info)
    TextView heart_value_tips_info;

    /**
     * Only message code 10 reloads the screen through Loding; every other code is ignored here,
     * including code 21, which this class posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msgEvent) {
        if (msgEvent.getMsgCode() == 10) {
            Loding();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.mian_ecg_stick;
    }

    @Override
    public void init() {
        // Binding has to come first because every later line touches injected views; the Unbinder
        // is released in onDestroy through Utils.Unband.
        unbinder = ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy; without it,
        // onEventMainThread would never receive code 10.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        iv_share.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.device_item_name2));
        // Without this extra, neither the data load nor the BLE subscription starts, so the views
        // keep their layout defaults and subscription stays null.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName") != null) {
            //初始化
            Loding();
            // The BLE stream is observed on the main thread because every branch below writes to
            // views.
            RxBus.getInstance().toObservable(BleData.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BleData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is stored so that onDestroy can stop the stream once
                            // the activity is gone.
                            subscription = d;
                        }

                        @Override
                        public void onNext(BleData bleData) {
                            String action = bleData.getAction();
                            if ("BleConted".equals(action)) {
                                // A connect event can arrive before Loding has filled
                                // bindDeviceInfo and Address; such events are dropped.
                                if (bindDeviceInfo == null || Address == null) {
                                    return;
                                }
                                String ADDRESS = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                                // The screen shows "connected" only when the address saved in
                                // preferences matches this device. The battery shown then is the
                                // value stored with the bound device, not a fresh reading.
                                if (Address.equals(ADDRESS)) {
                                    connect_status.setText(getResources().getString(R.string.device_connected));
                                    if (!TextUtils.isEmpty(bindDeviceInfo.getBattery())) {
                                        battry.setText(bindDeviceInfo.getBattery() + "%");
                                        // Readings of 20 or lower get the low-battery icon. For
                                        // example "20" shows the low icon and "21" shows the
                                        // normal one.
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
                                // Code 21 is posted only while this activity is the global
                                // foreground activity and the device reports connected, so other
                                // subscribers hear of the reconnect.
                                if (MyApplication.getGlobleActivity() instanceof MianEcgStickActivity) {
                                    if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                                        EventBus.getDefault().post(new EventMsg(21));
                                    }
                                }
                            } else if ("BleUnConted".equals(action)) {
                                connect_status.setText(getString(R.string.device_disconnected));
                                battry.setText("--");
                            } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {
                                byte[] value = bleData.getValue();
                                // value[0] is a signed Java byte, so a label such as -106 matches
                                // the raw byte 0x96.
                                switch (value[0]) {
                                    case 19:// battery level
                                        String ADDRESS = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                                        // A battery packet is applied only when a saved address
                                        // exists and equals this device's Address. Packets from
                                        // any other device leave the view unchanged.
                                        if (!TextUtils.isEmpty(ADDRESS)) {
                                            if (Address.equals(ADDRESS)) {
                                                String getDeviceBattery = ResolveUtil.getDeviceBattery(value);
                                                battry.setText(getDeviceBattery + "%");
                                                // The battery text comes from parsing the packet; it
                                                // uses the same threshold of 20 or lower as the
                                                // stored value on connect.
                                                if (Integer.parseInt(getDeviceBattery) <= 20) {
                                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                                } else {
                                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                                                }
                                            }

                                        }
                                        break;
                                    case -106:// measurement status reported by the device
                                        // The second byte selects the reaction. Status 1 restarts
                                        // the measurement, 2 to 4 open their own status dialogs, 5
                                        // reuses dialog 3, and any other value is ignored.
                                        if (value[1] == 1) {
                                            // Stop is sent before start, so the device leaves any
                                            // running session before a new one begins; each call
                                            // queues two commands and writes them.
                                            start(false);
                                            start(true);
                                        } else if (value[1] == 2) {
                                            DialogUtils.ShowBlestatus(2, MianEcgStickActivity.this);
                                        } else if (value[1] == 3) {
                                            DialogUtils.ShowBlestatus(3, MianEcgStickActivity.this);
                                        } else if (value[1] == 4) {
                                            DialogUtils.ShowBlestatus(4, MianEcgStickActivity.this);
                                        } else if (value[1] == 5) {
                                            DialogUtils.ShowBlestatus(3, MianEcgStickActivity.this);
                                        }
                                        break;
                                    case 22:// measurement countdown
                                        // cango is set only by the electrocardiogram button, so
                                        // countdown packets open CountDownActivity just once per
                                        // tap. Clearing it stops later countdown packets from
                                        // stacking more screens.
                                        if (cango) {
                                            if (MyApplication.getGlobleActivity() instanceof MianEcgStickActivity) {
                                                startActivity(CountDownActivity.class);
                                                cango = false;
                                            }
                                        }
                                        break;
                                    case 29:// real-time temperature
                                        DecimalFormat decimalFormat = new DecimalFormat("##.#");
                                        // The raw value is in hundredths of a degree; for example
                                        // 3650 gives 36.5 and is shown as "36.5℃". Readings of
                                        // 32.0 or lower, such as 3200, show the error text because
                                        // the test is strict.
                                        if (32f < ResolveUtil.getInt(value, 1) / 100.0) {
                                            temp_value.setText(decimalFormat.format(ResolveUtil.getInt(value, 1) / 100.0) + "℃");
                                        } else {
                                            temp_value.setText(getString(R.string.temp_error));
                                        }
                                        // The warning threshold is stored per device under a key
                                        // prefixed with Address and defaults to 37.0. A reading of
                                        // 3700, which is 37.0, already triggers the warning
                                        // because the comparison is inclusive.
                                        if (SharedPreferenceUtils.getFloat(Address + "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning_value", 37.0f) <= ResolveUtil.getInt(value, 1) / 100.0) {
                                            DialogMian.HeartRate_and_TemperatureWarning(MianEcgStickActivity.this, 1);
                                        }
                                        break;
                                    case 39:// firmware version
                                        // The parsed version is kept so the update button can
                                        // check it later. The product code passed to the check
                                        // depends on whether the device name contains "SMART".
                                        version = ResolveUtil.getDeviceVersion(value);
                                        Utils.HavenewVersion(MianEcgStickActivity.this, version, bindDeviceInfo.getDeviceName().contains("SMART") ? "2051b-1" : "2051b", have_new_version_setting -> {
                                            // The callback's boolean shows or hides the
                                            // new-version badge. It shadows the view field, so the
                                            // field is reached through MianEcgStickActivity.this.
                                            if (have_new_version_setting) {
                                                MianEcgStickActivity.this.have_new_version_setting.setVisibility(View.VISIBLE);
                                            } else {
                                                MianEcgStickActivity.this.have_new_version_setting.setVisibility(View.GONE);
                                            }
                                        });
                                        break;
                                }

                            }
                        }

                        // Errors are swallowed; after onError RxJava delivers nothing more, so the
                        // screen stops reacting to BLE packets until it is recreated.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    String Address;
    String version;
    List<StepDetailData> list;
    String queryDate;
    private Disposable subscription;
    List<HeartData> heartlist;
    HeartData historyData;

    /**
     * Loads the bound device matching the saved address and current user, then today's step
     * details, the latest heart record and today's heart records. It emits only onComplete, and
     * onComplete paints the views from those fields.
     */
    protected void Loding() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                bindDeviceInfo = BindDeviceInfoDaoManager.queryData(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"), NetWorkUtil.getUserId());
                // When no bound device is found, the activity is finished and onComplete is never
                // emitted, so the view-filling code below does not run.
                if (bindDeviceInfo == null) {
                    finish();
                    return;
                }
                version = bindDeviceInfo.getDeviceVersion();
                Address = bindDeviceInfo.getMacAddress();
                // queryDate is today as "yyyy-MM-dd". It is reused both for the hourly step keys
                // and for the heart min/max lookup.
                queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
                list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);
                historyData = HeartDataDaoManager.getLastHeartData(NetWorkUtil.getUserId(), Address);
                heartlist = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);//心律
                // Nothing is emitted through onNext; completion alone carries the result through
                // the shared fields.
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call to Loding overwrites this field, so onDestroy disposes only
                        // the most recent load.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // These first texts come from Bleutils alone. The block below overwrites
                        // them with a stricter rule that also requires BleManager to be connected
                        // and the saved address to match.
                        connect_status.setText(Bleutils.Bleisconted(bindDeviceInfo.getMacAddress()) ? getString(R.string.device_connected) : getString(R.string.device_disconnected));
                        battry.setText(Bleutils.Bleisconted(bindDeviceInfo.getMacAddress()) ? bindDeviceInfo.getBattery() + "%" : "--");
                        heart_value_tips_info.setText(title_name_four_array[0]);
                        String ADDRESS = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                        if (BleManager.getInstance().isConnected() && !TextUtils.isEmpty(ADDRESS) && Address.equals(ADDRESS)) {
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
                            connect_status.setText(getString(R.string.device_connected));
                        } else {
                            battry.setText("--");
                            connect_status.setText(getString(R.string.device_disconnected));
                        }
                        // After 500 ms, and only if the device is still connected, the version
                        // request and the real-time temperature start are queued and written. The
                        // replies are handled by the version and temperature cases of the BLE
                        // subscription.
                        connect_status.postDelayed(() -> {
                            if (bindDeviceInfo != null && Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                                BleManager.getInstance().offerValue(BleCommand.GetVersion());
                                BleManager.getInstance().offerValue(BleCommand.Real_Time_Temperature(true));
                                BleManager.getInstance().writeValue();
                            }
                        }, 500);
                        List<DataChartInfo> listdata = new ArrayList<>();
                        // Three passes each build 24 hourly entries for hours 0 to 23. For
                        // example, hour 7 is parsed from "yyyy-MM-dd 7:00:00" and reformatted as
                        // "yyyy-MM-dd 07:00:00". The last argument of GetAvgStepData is 0, 1 and 2
                        // in turn, and feeds the steps, distance and calorie views.
                        if (list.size() > 0) {
                            NumberFormat format = NumberFormat.getNumberInstance();
                            // At most two fraction digits are shown; for example 3.14159 is
                            // formatted as "3.14".
                            format.setMaximumFractionDigits(2);
                            listdata.clear();
                            for (int ii = 0; ii <= 23; ii++) {
                                DataChartInfo dataChartInfo = new DataChartInfo();
                                dataChartInfo.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(queryDate + " " + ii + ":00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 0));
                                listdata.add(dataChartInfo);
                            }
                            // The step sum is truncated toward zero, so 1234.9 is shown as 1234.
                            Steps_value.setText("" + Double.valueOf(Utils.GetALL(listdata)).intValue());

                            listdata.clear();
                            for (int ii = 0; ii <= 23; ii++) {
                                DataChartInfo dataChartInfo = new DataChartInfo();
                                dataChartInfo.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(queryDate + " " + ii + ":00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 1));
                                listdata.add(dataChartInfo);
                            }
                            // true, the default, shows kilometres. false shows miles by
                            // multiplying by .621; for example 10 becomes "6.21".
                            boolean Is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                            kilometre_value_tips.setText(getString(Is_China_enlish ? R.string.kilometre : R.string.mile));
                            kilometre_value.setText(format.format(Is_China_enlish ? Utils.GetALL(listdata) : .621 * Utils.GetALL(listdata)));

                            listdata.clear();
                            for (int ii = 0; ii <= 23; ii++) {
                                DataChartInfo dataChartInfo = new DataChartInfo();
                                dataChartInfo.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(queryDate + " " + ii + ":00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 2));
                                listdata.add(dataChartInfo);
                            }
                            Kcal_value.setText(format.format(Utils.GetALL(listdata)));

                            listdata.clear();
                            // The loaded step list is emptied after use, so the next Loding call
                            // queries it afresh.
                            list.clear();
                        }

                        // The current heart value comes from the latest record for this device,
                        // whichever day it belongs to.
                        if (historyData != null) {
                            Log.e("dddhhdhdhd", historyData.toString());
                            heart_value.setText(String.valueOf(historyData.getHeart()));
                        }
                        // Max and min are taken from today's records only, with mode 0 for the max
                        // view and 1 for the min view; when there are no records, the views keep
                        // their earlier text.
                        if (heartlist.size() > 0) {
                            heart_max_value.setText(String.valueOf(Utils.GetHeartdatavalue(heartlist, queryDate, 0, false)));
                            heart_min_value.setText(String.valueOf(Utils.GetHeartdatavalue(heartlist, queryDate, 1, false)));

                        }
                    }
                });
    }

    /**
     * Set just before an ECG start from the button and cleared once the countdown screen opens or
     * the activity is destroyed.
     */
    boolean cango = false;

    @OnClick({R.id.devices_updata_rt,/*版本更新*/
            R.id.electrocardiogram_rt,/*心电图*/
            R.id.back,
            R.id.devices_setting_rt,
            R.id.devices_reset_rt,
            R.id.step_rt,/*运动*/
            R.id.hr_rt,/*心率*/
            R.id.temp_rt,/*体温*/
            R.id.ecgppg_rt,/*心电数据报告*/
            R.id.iv_share,
            2131298073})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are filtered by Utils.isFastClick.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                showPlayAgainPopup(iv_share);
                break;
            case R.id.devices_updata_rt:
                // The update check needs a connected device and a known version. The toast appears
                // only when no newer version exists; otherwise the outcome is left to
                // Utils.HavenewVersion.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    if (TextUtils.isEmpty(version)) {
                        return;
                    }
                    Utils.HavenewVersion(MianEcgStickActivity.this, version, bindDeviceInfo.getDeviceName().contains("SMART") ? "2051b-1" : "2051b", have_new_version_setting -> {
                        if (!have_new_version_setting) {
                            showToast(getResources().getString(R.string.islast_version));
                        }
                    });
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.devices_setting_rt:
                // Settings and reset are offered only while the device is connected; otherwise a
                // disconnected toast is shown.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    intent = new Intent(this, DevicesSettingActivity.class);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intent);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.devices_reset_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    DialogUtils.ShowRestore(MianEcgStickActivity.this);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.ecgppg_rt:/*心电数据报告*/
                intent = new Intent(this, DataReportMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.electrocardiogram_rt:

                // After location permission is granted, location services and then Bluetooth must
                // be on. Each missing one opens its system screen and returns, so the user has to
                // tap again once it is enabled.
                PermissionsUtils.getPermission_Location(MianEcgStickActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        if (!Utils.isLocationEnable(MianEcgStickActivity.this)) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                            return;
                        }
                        if (!BleManager.getInstance().isBleEnable()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 1);
                            return;
                        }
                        if (Utils.isLocationEnable(MianEcgStickActivity.this) && BleManager.getInstance().isBleEnable()) {
                            if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                                // cango is raised before the start commands so the countdown
                                // packet that follows opens CountDownActivity.
                                cango = true;
                                start(true);
                            } else {
                                showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                            }
                        }
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            case R.id.step_rt:
                // The sport history screen receives the device address and TYPE 0; the heart and
                // temperature screens below receive only the address.
                intent = new Intent(this, SportActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(intent);
                break;
            case R.id.hr_rt:
                intent = new Intent(this, HeartMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.temp_rt:
                intent = new Intent(this, TempMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
        }


    }

    /**
     * Sends the ECG heart-mode command with the flag, then either the start or the stop command,
     * and writeValue pushes both queued commands to the device.
     */
    private void start(boolean a) {
        BleManager.getInstance().offerValue(BleCommand.Ecg_isOpen_heart(a));
        BleManager.getInstance().offerValue(a ? BleCommand.Start_Ecg_PPG() : BleCommand.Stop_Ecg_PPG());
        BleManager.getInstance().writeValue();
    }

    /**
     * Shows the unbind popup below the anchor. Its width wraps its content, its height is dp_41,
     * and its x offset is minus the anchor's measured width plus dp_17, which moves it to the
     * left.
     */
    private void showPlayAgainPopup(View v) {
        int mPopWindowWidth;
        int mPopWindowHeigth;
        final View layout = LayoutInflater.from(this).inflate(R.layout.popwindow_devicesunbind, null);//获取布局文件
        mPopWindowWidth = ActionBar.LayoutParams.WRAP_CONTENT;
        mPopWindowHeigth = getResources().getDimensionPixelSize(R.dimen.dp_41);
        // The popup is focusable, so the back key and outside touches reach it. The interceptor
        // below dismisses it on ACTION_OUTSIDE and consumes that event.
        final PopupWindow popupWindow = new PopupWindow(layout, mPopWindowWidth, mPopWindowHeigth, true);//新建PopuWindow对象，里面第一个参数是弹出框的内容，第2.3个参数是长宽，第4个参数设置是否可以接收外部事件（比如点击返回键是否可以关掉弹窗）
        popupWindow.setOutsideTouchable(true);//设置点击外部事件弹窗可以消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置PopuWindow背景为透明
        popupWindow.showAsDropDown(v, -(v.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.dp_17)), getResources().getDimensionPixelSize(R.dimen.dp_0));//设置弹出框基于v的位置展示
        popupWindow.setTouchInterceptor((v1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {//点击外部事件
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        // The unbind item is debounced, closes the popup first, and then hands Address to
        // Dialog1963Utils.Unbind.
        layout.findViewById(R.id.devices_unbind).setOnClickListener(v1 -> {
            if (Utils.isFastClick(v1.getId())) {
                return;
            }
            popupWindow.dismiss();
            Dialog1963Utils.Unbind(this, Address);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the BLE stream keeps packets from reaching views after destroy; the Loding
        // subscription is disposed the same way below.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (historyData != null) {
            historyData = null;
        }
        if (bindDeviceInfo != null) {
            bindDeviceInfo = null;
        }
        EventBus.getDefault().unregister(this);
        // cango is reset so that a countdown packet arriving late cannot start CountDownActivity.
        cango = false;
        Utils.Unband(unbinder);
    }

    Disposable disposable = null;
}
