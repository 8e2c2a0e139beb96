/*
 * Shows a dashboard for one bound wearable, named by a device-name extra in the launching intent.
 * UpdataUi resolves the device record and loads the current user's stored readings for its MAC
 * address from the local DAO managers. It reduces them to latest values, today's extremes and
 * daily totals, then writes them into the ButterKnife-bound views in its onComplete. That
 * completion then calls Getstatus, which shows the Bluetooth connection and battery state and
 * subscribes to the RxBus BleData stream, so later connect, disconnect, battery and version
 * packets update the header. Once location permission is granted, a location fix feeds the weather
 * widget. Tile clicks open history or settings screens with the device address, and onDestroy
 * disposes both Rx subscriptions and the location client.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.Manifest;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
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
import com.amap.api.location.AMapLocationListener;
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
 * Overrides the BaseActivity hooks init, layoutId and dataCallback; everything else in the class
 * hangs off init.
 */
public class MianOximeterActivity extends BaseActivity {
    Unbinder unbinder;
    /**
     * Each bound view is looked up by id in the layout returned by layoutId, so renaming an id
     * here needs the same change in that layout.
     */
    @BindView(R.id.blood_oxygen_value)
    MultiplTextView blood_oxygen_value;
    @BindView(R.id.step_value)
    MultiplTextView step_value;
    @BindView(R.id.heartrate_value)
    MultiplTextView heartrate_value;
    /**
     * Shows the battery as a number followed by "%", or "--" when disconnected or when the level
     * is unknown.
     */
    @BindView(R.id.battry)
    AppCompatTextView battry;
    @BindView(R.id.ecg_img)
    AppCompatImageView ecg_img;
    /**
     * Besides the status text, this view is the Handler host for the delayed version request
     * posted in Getstatus.
     */
    @BindView(R.id.connect_status)
    AppCompatTextView connect_status;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.weather_img)
    AppCompatImageView weather_img;
    @BindView(R.id.wether_status)
    MultiplTextView wether_status;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.blood_pressure_value)
    MultiplTextView blood_pressure_value;
    /**
     * The tips1 labels carry the band for the latest HRV or stress reading; tips2 and tips3 carry
     * the bands for today's low and high values.
     */
    @BindView(R.id.bianyi_tips1)
    MultiplTextView bianyi_tips1;
    @BindView(R.id.bianyi_value)
    MultiplTextView bianyi_value;
    @BindView(R.id.jsyali_value)
    MultiplTextView jsyali_value;
    @BindView(R.id.jsyali_tips1)
    MultiplTextView jsyali_tips1;
    @BindView(R.id.distabce_value)
    MultiplTextView distabce_value;
    @BindView(R.id.sleep_time)
    TextView sleep_time;
    /**
     * Background switches to the low-battery image at 20 percent or less, in all three places the
     * battery is updated.
     */
    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;
    @BindView(R.id.low_side)
    MultiplTextView low_side;
    @BindView(R.id.max_blood_oxygen_value)
    MultiplTextView max_blood_oxygen_value;
    @BindView(R.id.low_blood_oxygen_value)
    MultiplTextView low_blood_oxygen_value;
    @BindView(R.id.max_blood_oxygen_tips)
    MultiplTextView max_blood_oxygen_tips;
    @BindView(R.id.low_blood_oxygen_tips)
    MultiplTextView low_blood_oxygen_tips;
    @BindView(R.id.max_temp_value)
    MultiplTextView max_temp_value;
    @BindView(R.id.min_temp_value)
    MultiplTextView min_temp_value;
    @BindView(R.id.max_temp_value_tips)
    MultiplTextView max_temp_value_tips;
    @BindView(R.id.min_temp_value_tips)
    MultiplTextView min_temp_value_tips;
    @BindView(R.id.temp_value_tips)
    MultiplTextView temp_value_tips;
    @BindView(R.id.max_heartrate_value)
    MultiplTextView max_heartrate_value;
    @BindView(R.id.min_heartrate_value)
    MultiplTextView min_heartrate_value;
    @BindView(R.id.min_blood_pressure_value)
    MultiplTextView min_blood_pressure_value;
    @BindView(R.id.max_blood_pressure_value)
    MultiplTextView max_blood_pressure_value;
    @BindView(R.id.min_bianyi_value)
    MultiplTextView min_bianyi_value;
    @BindView(R.id.max_bianyi_value)
    MultiplTextView max_bianyi_value;
    @BindView(R.id.bianyi_tips2)
    MultiplTextView bianyi_tips2;
    @BindView(R.id.bianyi_tips3)
    MultiplTextView bianyi_tips3;
    @BindView(R.id.jsyali_tips2)
    MultiplTextView jsyali_tips2;
    @BindView(R.id.jsyali_tips3)
    MultiplTextView jsyali_tips3;
    @BindView(R.id.kaluli_value)
    MultiplTextView kaluli_value;
    @BindView(R.id.max_jsyali_value)
    MultiplTextView max_jsyali_value;
    @BindView(R.id.min_jsyali_valiue)
    MultiplTextView min_jsyali_valiue;
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    /**
     * Unit label for distabce_value, switched between kilometre and mile by the same preference
     * that scales the number.
     */
    @BindView(R.id.distabce_tips)
    MultiplTextView distabce_tips;
    /**
     * Resolved from the intent extra on the background pass in UpdataUi; Getstatus, the BLE
     * callbacks and the click handlers dereference it, so they rely on that pass having succeeded.
     */
    BindDeviceInfo bindDeviceInfo;
    /**
     * MAC address of the bound device, copied from bindDeviceInfo. It is the DAO query key and the
     * address extra for every child screen, and it is compared with the stored connected-device
     * address. onDestroy sets it to null.
     */
    String Address;
    /**
     * Today's date as yyyy-MM-dd, set at the start of the background pass and nulled at the end of
     * onComplete.
     */
    String queryDate;
    /**
     * These lists are written on the background pass and read on the completion callback. Each
     * display block reads its list only after checking it is not empty, then clears it, so the
     * data is shown once per UpdataUi run.
     */
    List<Spo2Data> datalast;
    List<TemperatureHistoryData> templast;
    List<HeartData> heartlast;
    List<HealthData> healthDatalast;
    List<Spo2Data> datathisday_oxy;
    List<TemperatureHistoryData> tempthisday;
    List<HeartData> heartthisday;
    List<HealthData> healththisday;
    List<SleepData> sleepDataList;
    List<StepDetailData> list;
    /**
     * Per-hour series for today, 24 entries each when built: blood pressure, HRV and stress come
     * from healththisday; steps, distance and calories come from list.
     */
    List<DataChartInfo> yali;
    List<DataChartInfo> yalier;
    List<DataChartInfo> yalisan;
    /**
     * Holds only the nonzero SpO2 averages built on the background pass; the last entry becomes
     * the headline oxygen value.
     */
    List<DataChartInfo> tempaa;
    List<DataChartInfo> stepsall;
    List<DataChartInfo> gongliall;
    List<DataChartInfo> kaluliliall;
    /**
     * Set by the callback handed to Utils.HavenewVersion when a version packet is handled.
     */
    boolean havanewversion=false;
    private static final String TAG = "MianOximeterActivity";

    /**
     * Loads anything only when the device-name extra is present. Without it, UpdataUi is not
     * called, so neither the BLE subscription in Getstatus nor the location request is started.
     */
    @Override
    public void init() {
        // Binding has to come first because UpdataUi and every callback it triggers write into the
        // bound views.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The same extra is read again on the background pass and given to
        // Utils.setDeviceTypeByName to build bindDeviceInfo.
        if(getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName")!=null){
            iv_share.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.titlename_1963));
            UpdataUi();
        }
    }

    /**
     * Requires Address and bindDeviceInfo to be set, which holds when it is called from UpdataUi's
     * onComplete. It shows connected only when BleManager reports a connection and the stored
     * connected address is non-empty and equal to Address. It then subscribes to BleData events
     * and schedules a version query.
     */
    private void Getstatus(){
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        // The short-circuit order matters: the empty check runs before Address.equals, so a
        // missing stored address shows disconnected instead of comparing against it.
        if (!BleManager.getInstance().isConnected()||
                TextUtils.isEmpty(address)||!Address.equals(address)) {
            connect_status.setText(getString(R.string.device_disconnected));
            battry.setText("--");
        }else {
            connect_status.setText(getString(R.string.device_connected));
            // The battery string is read with Integer.parseInt, so it must hold a plain integer.
            // For example, "15" gives 15, which is at most 20, so the low image is used; "80"
            // gives the normal image.
            if (!TextUtils.isEmpty(bindDeviceInfo.getBattery())) {
                battry.setText(bindDeviceInfo.getBattery() + "%");
                if(Integer.parseInt(bindDeviceInfo.getBattery())<=20){
                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                }else {
                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                }
                // A firmware check is started only when the update file already exists at
                // UPDATEPATH_1963 plus updateFileName; startCheckFile receives just the directory.
                if(FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_1963+FileDownUtils.updateFileName)){
                    FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_1963);
                }
            } else {
                connect_status.setText(getString(R.string.device_connected));
                battry.setText("--");
            }
        }

        // observeOn the main thread lets onNext write views directly. The Disposable is kept in
        // subscription so onDestroy can stop delivery.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(BleData data) {
                String action = data.getAction();
                // On a connect event, the foreground check and the display update below run
                // independently of each other.
                if (BLEConTED.equals(action)) {
                    String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                    // EventMsg(21) is posted and the update file re-checked only when this
                    // activity is the app's global current activity and the bound MAC reports
                    // connected.
                    if (MyApplication.getGlobleActivity() instanceof MianOximeterActivity) {
                        if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                            EventBus.getDefault().post(new EventMsg(21));
                            if(FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_1963+FileDownUtils.updateFileName)){
                                FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_1963);
                            }
                        }
                    }
                    // Connected is shown only when the stored connected address matches this
                    // screen's device; a connection to any other device shows disconnected.
                    if (Address.equals(address)) {
                        connect_status.setText(getResources().getString(R.string.device_connected));
                        if (!TextUtils.isEmpty(bindDeviceInfo.getBattery())) {
                            battry.setText(bindDeviceInfo.getBattery() + "%");
                            if(Integer.parseInt(bindDeviceInfo.getBattery())<=20){
                                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                            }else {
                                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                            }
                        } else {
                            battry.setText("--");
                        }
                    } else {
                        connect_status.setText(getString(R.string.device_disconnected));
                        battry.setText("--");
                    }
                } else if (BLEUnConTED.equals(action)) {
                    connect_status.setText(getString(R.string.device_disconnected));
                    battry.setText("--");
                } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {//接收到数据
                    byte[] value = data.getValue();
                    switch (value[0]) {
                        case 19://电量
                            // A battery packet is applied only when a connected address is stored
                            // and it equals Address. The level from ResolveUtil.getDeviceBattery
                            // is parsed and checked against the same 20 percent threshold.
                            String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                            if (!TextUtils.isEmpty(address)) {
                                if(Address.equals(address)){
                                    String deviceBattery = ResolveUtil.getDeviceBattery(value);
                                    battry.setText(deviceBattery + "%");
                                    if(Integer.parseInt(deviceBattery)<=20){
                                        battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                    }else {
                                        battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                                    }
                                }
                            }
                            break;
                        case 39://版本号
                            String deviceVersion = ResolveUtil.getDeviceVersion(value);
                            // The model key passed to Utils.HavenewVersion depends on whether the
                            // lower-cased device name contains "smart". A name such as "ABC-Smart"
                            // becomes "abc-smart" and selects "2051b-1"; any other name selects
                            // "2051b".
                            String deviceName=bindDeviceInfo.getDeviceName();
                            Utils.HavenewVersion(MianOximeterActivity.this, deviceVersion, deviceName.toLowerCase().contains("smart")?"2051b-1":"2051b",
                                    Havanewversion -> havanewversion=Havanewversion);
                            break;
                    }
                }
            }

            // Under the RxJava contract an error ends this subscription, so later connect,
            // disconnect and data events would no longer reach the screen.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
        // The delay puts the version request after the subscription above exists. If the bound
        // device is connected, BleCommand.GetVersion is written, and a version packet in reply is
        // handled by the branch above.
        connect_status.postDelayed(() -> {
            if(bindDeviceInfo!=null){
                //如果链接  查看设备信息
                if(Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())){
                    byte[] value= BleCommand.GetVersion();
                    BleManager.getInstance().writeValue(value);
                }
            }
        },500);
    }

    /**
     * Runs every DAO query inside Observable.create, with threading taken from
     * SchedulersTransformer.applySchedulers. onComplete writes views, so that transformer has to
     * deliver the callbacks on the main thread. The location permission and weather request are
     * started right after subscribing, without waiting for the data.
     */
    protected void UpdataUi() {
        Observable.create((ObservableOnSubscribe<String>) e -> {
            bindDeviceInfo=Utils.setDeviceTypeByName(getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName"));
            // When the name does not resolve to a device, the activity finishes and returns
            // without e.onComplete. The display block and Getstatus then never run.
            if(bindDeviceInfo==null){
                finish();
                return;
            }
            Address = bindDeviceInfo.getMacAddress();
            // Fixing the date once lets every "today" query, and the hour keys built below, share
            // the same day.
            queryDate= DateUtils.getdayDate(System.currentTimeMillis(),"yyyy-MM-dd");
            //血氧 最近的数据
            datalast = Spo2DataDaoManager.queryAllData(NetWorkUtil.getUserId(), Address);
            //今天血氧
            datathisday_oxy= Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(),Address,queryDate);
            //温度本地最近的数据
            templast = TempHistoryDataDaoManager.queryAllData(NetWorkUtil.getUserId(), Address);
            //今天温度
            tempthisday = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), queryDate, Address);
            //查询心率最近的数据 不能只从当前日期往前面查
            heartlast = HeartDataDaoManager.queryAllData(NetWorkUtil.getUserId(), Address);
            // Heart and SpO2 day queries take address before date, while the temperature day query
            // takes date before address; the argument order follows each DAO manager.
            heartthisday = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);
            //查询本地血压
            healthDatalast = HealthDataDaoManager.queryAllData(NetWorkUtil.getUserId(), Address);
            //今天步数
            list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);
            // The sleep window starts on the previous day when DateUtils.iSapm() is true and on
            // today otherwise. It ends on the day after that start: starting on day D, the query
            // spans D to D+1.
            String QueryDate = DateUtils.iSapm() ? DateUtils.getYesterdayDateString(queryDate,"yyyy-MM-dd") : queryDate;
            String nexttday = DateUtils.getTomorrowDateString(QueryDate,"yyyy-MM-dd");
            //睡眠
            sleepDataList = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), QueryDate, nexttday, Address);
            //血氧
            if (datalast.size() > 0) {
                tempaa = new ArrayList<>();
                Spo2Data lastSpo2Data = Spo2DataDaoManager.getLastSpo2Data(NetWorkUtil.getUserId(), Address);
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    if(lastSpo2Data!=null){
                        long dateLong = DateUtils.getDateLong(lastSpo2Data.getTime(), "yyyy-MM-dd HH:mm:ss");
                        String dateString = DateUtils.getFormatTimeString(dateLong, "yyyy-MM-dd HH:mm:ss");
                        double GetAvgdata = Utils.GetAvgSpo2(datalast, dateString, 0);
                        dataChartInfo.setDataer(GetAvgdata);
                        if(0.0!=GetAvgdata){
                            tempaa.add(dataChartInfo);
                        }
                    }
                }
            }
            // Blood-pressure, HRV and stress series are built only when today has health records;
            // otherwise yali, yalier and yalisan are not created, and the display block skips them
            // behind the same size check.
            healththisday = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);
            if (healththisday.size() > 0) {
                yali = new ArrayList<>();
                //血压
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    // The hour is zero-padded to two digits: i = 7 gives "07:00:00" and i = 14
                    // gives "14:00:00", appended to queryDate and a space.
                    String worktimes = queryDate + " " + (String.valueOf(i).length() == 1 ? "0" + i + ":00:00" : i + ":00:00");
                    long dateLong = DateUtils.getDateLong(worktimes, "yyyy-MM-dd HH:mm:ss");
                    String dateString = DateUtils.getFormatTimeString(dateLong, "yyyy-MM-dd HH:mm:ss");
                    // The boolean selects which value GetAvgHealthData averages. The true result
                    // is stored as max and the false result as min, and onComplete prints them as
                    // max/min.
                    double GetAvgdata = Utils.GetAvgHealthData(healththisday, dateString, 0, true);
                    double GetAvgdata1 = Utils.GetAvgHealthData(healththisday, dateString, 0, false);
                    dataChartInfo.setMax(GetAvgdata);
                    dataChartInfo.setMin(GetAvgdata1);
                    yali.add(dataChartInfo);
                }
                yalier = new ArrayList<>();
                //心率变异
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String worktimes = queryDate + " " + (String.valueOf(i).length() == 1 ? "0" + i + ":00:00" : i + ":00:00");
                    long dateLong = DateUtils.getDateLong(worktimes, "yyyy-MM-dd HH:mm:ss");
                    String dateString = DateUtils.getFormatTimeString(dateLong, "yyyy-MM-dd HH:mm:ss");
                    double GetAvgdata = Utils.GetAvgHRV(healththisday, dateString, 0);
                    // Both calls take the same arguments, so each hourly HRV entry has equal max
                    // and min.
                    double GetAvgdata1 = Utils.GetAvgHRV(healththisday, dateString, 0);
                    dataChartInfo.setMax(GetAvgdata);
                    dataChartInfo.setMin(GetAvgdata1);
                    yalier.add(dataChartInfo);
                }
                //精神压力
                yalisan = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String worktimes = queryDate + " " + (String.valueOf(i).length() == 1 ? "0" + i + ":00:00" : i + ":00:00");
                    long dateLong = DateUtils.getDateLong(worktimes, "yyyy-MM-dd HH:mm:ss");
                    String dateString = DateUtils.getFormatTimeString(dateLong, "yyyy-MM-dd HH:mm:ss");
                    double Pressure = Utils.GetAvgMS(healththisday, dateString, 0);
                    // As with HRV, each hourly stress entry gets the same average in max and min.
                    double Pressure1 = Utils.GetAvgMS(healththisday, dateString, 0);
                    dataChartInfo.setMax(Pressure);
                    dataChartInfo.setMin(Pressure1);
                    yalisan.add(dataChartInfo);
                }
            }
            if (list.size() > 0) {
                stepsall = new ArrayList<>();
                //步数
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    // Unlike the health series, the hour is not zero-padded here (i = 7 gives "
                    // 7:00:00"), so DateUtils.getDateLong must accept a single-digit hour under
                    // the HH pattern.
                    String worktimes = queryDate + " " + i + ":00:00";
                    long dateLong = DateUtils.getDateLong(worktimes, "yyyy-MM-dd HH:mm:ss");
                    String dateString = DateUtils.getFormatTimeString(dateLong, "yyyy-MM-dd HH:mm:ss");
                    // The last argument selects the quantity summed per hour: 0 here, 1 in the
                    // distance loop and 2 in the calorie loop.
                    double GetAvgdata = Utils.GetAvgStepData(list, dateString, 0, 0);
                    dataChartInfo.setDataer(GetAvgdata);
                    stepsall.add(dataChartInfo);
                }
                gongliall = new ArrayList<>();
                //公里
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String worktimes = queryDate + " " + i + ":00:00";
                    long dateLong = DateUtils.getDateLong(worktimes, "yyyy-MM-dd HH:mm:ss");
                    String dateString = DateUtils.getFormatTimeString(dateLong, "yyyy-MM-dd HH:mm:ss");
                    double GetAvgdata = Utils.GetAvgStepData(list, dateString, 0, 1);
                    dataChartInfo.setDataer(GetAvgdata);
                    gongliall.add(dataChartInfo);
                }
                //卡路里
                kaluliliall = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    String worktimes = queryDate + " " + i + ":00:00";
                    long dateLong = DateUtils.getDateLong(worktimes, "yyyy-MM-dd HH:mm:ss");
                    String dateString = DateUtils.getFormatTimeString(dateLong, "yyyy-MM-dd HH:mm:ss");
                    double CaloriesData = Utils.GetAvgStepData(list, dateString, 0, 2);
                    dataChartInfo.setDataer(CaloriesData);
                    kaluliliall.add(dataChartInfo);
                }
            }
            // Only completion is signalled; no value is emitted, so onNext below stays empty.
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the pending background pass if the screen closes
                // first.
                disposable=d;
            }

            @Override
            public void onNext(String value) {

            }

            @Override
            public void onError(Throwable e) {
                // An error is only logged; the views keep their layout defaults, and Getstatus is
                // not called.
                Log.e(TAG, e.toString());
            }

            // Getstatus runs first, so connection state and the BLE subscription are set up before
            // the readings are written. Each block below reads a list filled on the background
            // pass, so a list is never refilled until UpdataUi runs again.
            @Override
            public void onComplete() {
                //再次去判断刷新一次连接状态
                Getstatus();
                //血氧
                if (datalast.size() > 0) {
                    // tempaa exists whenever datalast is non-empty, because both are governed by
                    // the same check. The double is truncated by the int cast: 95.8 shows 95 as
                    // excellent in green, and 94 or below shows low_side in red.
                    if(tempaa.size()>0){
                        double doublevalue = tempaa.get(tempaa.size() - 1).getDataer();
                        int blood_oxygen_value_int = (int)doublevalue;
                        blood_oxygen_value.setText(String.valueOf(blood_oxygen_value_int));//实时血氧
                        low_side.setTextColor(94>=blood_oxygen_value_int? Color.parseColor("#FF3C3C"):Color.parseColor("#00C441"));
                        low_side.setText(94>=blood_oxygen_value_int? getString(R.string.low_side): getString(R.string.excellent));
                    }
                    datalast.clear();
                }
                if (datathisday_oxy.size()>0) {
                    // Both extremes use today's date string, formatted again from the clock.
                    // Selector 0 feeds the value shown as highest and 1 the value shown as lowest;
                    // each is marked red at 94 or below.
                    int GetSPO2datavaluemAX= Utils.GetSPO2datavalue(datathisday_oxy,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),0);
                    int GetSPO2datavaluemIN= Utils.GetSPO2datavalue(datathisday_oxy,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),1);
                    low_blood_oxygen_value.setText(String.valueOf(GetSPO2datavaluemIN));//最低血氧
                    low_blood_oxygen_tips.setTextColor(94>=GetSPO2datavaluemIN? Color.parseColor("#FF3C3C"):Color.parseColor("#00C441"));
                    low_blood_oxygen_tips.setText(94>=GetSPO2datavaluemIN? getString(R.string.low_side): getString(R.string.excellent));
                    max_blood_oxygen_value.setText(String.valueOf(GetSPO2datavaluemAX));//最高血氧
                    max_blood_oxygen_tips.setTextColor(94>=GetSPO2datavaluemAX? Color.parseColor("#FF3C3C"):Color.parseColor("#00C441"));
                    max_blood_oxygen_tips.setText(94>=GetSPO2datavaluemAX? getString(R.string.low_side): getString(R.string.excellent));
                    datathisday_oxy.clear();
                }
                //最近体温
                if (templast.size() > 0) {
                    // The unit preference defaults to true. When true the stored value is shown
                    // as-is; otherwise it goes through Utils.centigrade2Fahrenheit with one as the
                    // second argument.
                    boolean shesidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
                    // The first element of templast is shown as the latest temperature, so this
                    // depends on the order the DAO query returns.
                    temp_value.setText(shesidu ? String.valueOf(templast.get(0).getTempValue()) : Utils.centigrade2Fahrenheit(templast.get(0).getTempValue(), 1) + "");
                    templast.clear();
                }
                //今天体温最高最低
                if (tempthisday.size() > 0) {
                    double GetTempdatavaluemAX = Utils.GetTempdatavalueHIS(tempthisday,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),0);
                    double GetTempdatavaluemIN = Utils.GetTempdatavalueHIS(tempthisday,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),1);
                    // The "##.0" pattern always prints one decimal and drops a leading zero: 36.47
                    // gives "36.5", 5.0 gives "5.0" and 0.3 gives ".3".
                    DecimalFormat df = new DecimalFormat("##.0");
                    boolean shesidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
                    min_temp_value.setText(shesidu ? df.format(GetTempdatavaluemIN) : Utils.centigrade2Fahrenheit(GetTempdatavaluemIN, 1) + "");
                    max_temp_value.setText(shesidu ? df.format(GetTempdatavaluemAX) : Utils.centigrade2Fahrenheit(GetTempdatavaluemAX, 1) + "");
                    tempthisday.clear();
                }
                //攝氏度和 華氏度單位
                boolean shesidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
                temp_value_tips.setText(shesidu ? R.string.sehshidu : R.string.huashi_du);
                min_temp_value_tips.setText(shesidu ? R.string.sehshidu : R.string.huashi_du);
                max_temp_value_tips.setText(shesidu ? R.string.sehshidu : R.string.huashi_du);
                //实时心率
                if (heartlast.size() > 0) {
                    // As with temperature, the first record returned by the heart query is taken
                    // as the current heart rate.
                    heartrate_value.setText(String.valueOf(heartlast.get(0).getHeart()));
                    heartlast.clear();
                }
                //实时心率统计 最大值最小值用同一个方法
                if (heartthisday.size() > 0) {
                    // Selectors 0 and 1 give the values shown as max and min; the trailing false
                    // is passed to both calls.
                    int GetHeartdatavaluemAX = Utils.GetHeartdatavalue(heartthisday,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),0,false);
                    int GetHeartdatavaluemIN = Utils.GetHeartdatavalue(heartthisday,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),1,false);
                    min_heartrate_value.setText(String.valueOf(GetHeartdatavaluemIN));
                    max_heartrate_value.setText(String.valueOf(GetHeartdatavaluemAX));
                    heartthisday.clear();
                }
                //实时血压
                if (healthDatalast.size() > 0) {
                    // Printed as high over low, for example "120/80", from the first health
                    // record; the HRV and stress tiles read the same record.
                    blood_pressure_value.setText(healthDatalast.get(0).getHighBloodPressure() + "/" + healthDatalast.get(0).getLowBloodPressure());
                    bianyi_value.setText(String.valueOf(healthDatalast.get(0).getHrv()));
                    //变异
                    if (healthDatalast.get(0).getHrv() >= 75) {
                        bianyi_tips1.setText(getString(R.string.excellent));
                        bianyi_tips1.setTextColor(Color.parseColor("#276DE1"));
                    } else if(healthDatalast.get(0).getHrv() < 75&&healthDatalast.get(0).getHrv() >= 51){
                        bianyi_tips1.setText(getString(R.string.good));
                        bianyi_tips1.setTextColor(Color.parseColor("#00EDB8"));
                    }else if(healthDatalast.get(0).getHrv() >=25&&healthDatalast.get(0).getHrv() <= 50){
                        bianyi_tips1.setText(getString(R.string.normal_data));
                        bianyi_tips1.setTextColor(Color.parseColor("#00D62D"));
                    }else  {
                        bianyi_tips1.setText(getString(R.string.low_side));
                        bianyi_tips1.setTextColor(Color.parseColor("#FFB018"));
                    }
                    //压力
                    jsyali_value.setText(String.valueOf(healthDatalast.get(0).getPressure()));
                    // Stress bands: 101 and above is anxious in red, 61 to 100 nervous, 31 to 60
                    // oothing and anything else calm; for example, 45 reads oothing in teal.
                    if (healthDatalast.get(0).getPressure() >= 101) {
                        jsyali_tips1.setTextColor(Color.parseColor("#E12727"));
                        jsyali_tips1.setText(getString(R.string.anxious));
                    } else if(healthDatalast.get(0).getPressure() < 101&&healthDatalast.get(0).getPressure() >= 61){
                        jsyali_tips1.setTextColor(Color.parseColor("#FFB018"));
                        jsyali_tips1.setText(getString(R.string.nervous));
                    }else if(healthDatalast.get(0).getPressure() >=31&&healthDatalast.get(0).getPressure() <= 60){
                        jsyali_tips1.setTextColor(Color.parseColor("#0DBED8"));
                        jsyali_tips1.setText(getString(R.string.oothing));
                    }else  {
                        jsyali_tips1.setTextColor(Color.parseColor("#00D62D"));
                        jsyali_tips1.setText(getString(R.string.calm));
                    }
                    healthDatalast.clear();
                }
                //每个单位时间统计范围值
                if (healththisday.size() > 0) {
                    //血压
                    DataChartInfo dataChartInfo = Utils.GetWeekMonthtemp(yali, 0);
                    DataChartInfo dataChartInfo1 = Utils.GetWeekMonthtemp(yali, 1);
                    // The hourly series are cleared once summarised, like the source lists.
                    yali.clear();
                    min_blood_pressure_value.setText(Double.valueOf(dataChartInfo.getMax()).intValue() + "/" + Double.valueOf(dataChartInfo.getMin()).intValue());
                    max_blood_pressure_value.setText(Double.valueOf(dataChartInfo1.getMax()).intValue() + "/" + Double.valueOf(dataChartInfo1.getMin()).intValue());
                    //变异
                    DataChartInfo dataChartInfo_bianyi_min = Utils.GetWeekMonthtemp(yalier, 0);
                    DataChartInfo dataChartInfo_bianyi_max = Utils.GetWeekMonthtemp(yalier, 1);
                    yalier.clear();
                    min_bianyi_value.setText(String.valueOf(Double.valueOf(dataChartInfo_bianyi_min.getMin()).intValue()));
                    max_bianyi_value.setText(String.valueOf(Double.valueOf(dataChartInfo_bianyi_max.getMax()).intValue()));
                    if (dataChartInfo_bianyi_min.getMin() >= 75) {
                        bianyi_tips2.setText(getString(R.string.excellent));
                        bianyi_tips2.setTextColor(Color.parseColor("#276DE1"));
                    } else if(dataChartInfo_bianyi_min.getMin() < 75&&dataChartInfo_bianyi_min.getMin() >= 51){
                        bianyi_tips2.setText(getString(R.string.good));
                        bianyi_tips2.setTextColor(Color.parseColor("#00EDB8"));
                    }else if(dataChartInfo_bianyi_min.getMin() >=25&&dataChartInfo_bianyi_min.getMin() <= 50){
                        bianyi_tips2.setText(getString(R.string.normal_data));
                        bianyi_tips2.setTextColor(Color.parseColor("#00D62D"));
                    }else  {
                        bianyi_tips2.setText(getString(R.string.low_side));
                        bianyi_tips2.setTextColor(Color.parseColor("#FFB018"));
                    }
                    if (dataChartInfo_bianyi_max.getMax() >= 75) {
                        bianyi_tips3.setText(getString(R.string.excellent));
                        bianyi_tips3.setTextColor(Color.parseColor("#276DE1"));
                    } else if(dataChartInfo_bianyi_max.getMax() < 75&&dataChartInfo_bianyi_max.getMax() >= 51){
                        bianyi_tips3.setText(getString(R.string.good));
                        bianyi_tips3.setTextColor(Color.parseColor("#00EDB8"));
                    }else if(dataChartInfo_bianyi_max.getMax() >=25&&dataChartInfo_bianyi_max.getMax() <= 50){
                        bianyi_tips3.setText(getString(R.string.normal_data));
                        bianyi_tips3.setTextColor(Color.parseColor("#00D62D"));
                    }else  {
                        bianyi_tips3.setText(getString(R.string.low_side));
                        bianyi_tips3.setTextColor(Color.parseColor("#FFB018"));
                    }
                    //精神压力
                    DataChartInfo dataChartInfo_jsyali_max = Utils.GetWeekMonthtemp(yalisan, 0);
                    DataChartInfo dataChartInfo_jsyali_min = Utils.GetWeekMonthtemp(yalisan, 1);
                    yalisan.clear();
                    min_jsyali_valiue.setText(String.valueOf(Double.valueOf(dataChartInfo_jsyali_max.getMin()).intValue()));
                    max_jsyali_value.setText(String.valueOf(Double.valueOf(dataChartInfo_jsyali_min.getMax()).intValue()));
                    // The same four stress bands as the latest reading are applied here to today's
                    // low value, and below to today's high value.
                    if (dataChartInfo_jsyali_max.getMin() >= 101) {
                        jsyali_tips2.setTextColor(Color.parseColor("#E12727"));
                        jsyali_tips2.setText(getString(R.string.anxious));
                    } else if(dataChartInfo_jsyali_max.getMin() < 101&&dataChartInfo_jsyali_max.getMin() >= 61){
                        jsyali_tips2.setTextColor(Color.parseColor("#FFB018"));
                        jsyali_tips2.setText(getString(R.string.nervous));
                    }else if(dataChartInfo_jsyali_max.getMin() >=31&&dataChartInfo_jsyali_max.getMin() <= 60){
                        jsyali_tips2.setTextColor(Color.parseColor("#0DBED8"));
                        jsyali_tips2.setText(getString(R.string.oothing));
                    }else  {
                        jsyali_tips2.setTextColor(Color.parseColor("#00D62D"));
                        jsyali_tips2.setText(getString(R.string.calm));
                    }
                    if (dataChartInfo_jsyali_min.getMax() >= 101) {
                        jsyali_tips3.setTextColor(Color.parseColor("#E12727"));
                        jsyali_tips3.setText(getString(R.string.anxious));
                    } else if(dataChartInfo_jsyali_min.getMax() < 101&&dataChartInfo_jsyali_min.getMax() >= 61){
                        jsyali_tips3.setTextColor(Color.parseColor("#FFB018"));
                        jsyali_tips3.setText(getString(R.string.nervous));
                    }else if(dataChartInfo_jsyali_min.getMax() >=31&&dataChartInfo_jsyali_min.getMax() <= 60){
                        jsyali_tips3.setTextColor(Color.parseColor("#0DBED8"));
                        jsyali_tips3.setText(getString(R.string.oothing));
                    }else  {
                        jsyali_tips3.setTextColor(Color.parseColor("#00D62D"));
                        jsyali_tips3.setText(getString(R.string.calm));
                    }
                }
                if (list.size() > 0) {
                    //步数
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(2);
                    // The hourly step totals are summed by Utils.GetALL and truncated to an int
                    // for display.
                    int StepDatacount = (int) Utils.GetALL(stepsall);
                    step_value.setText(StepDatacount + "");
                    stepsall.clear();
                    // When the preference is true, the summed distance is shown unchanged with the
                    // kilometre label; otherwise it is multiplied by 0.621 and labelled in miles,
                    // so 10 becomes 6.21.
                    boolean mile = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                    double totaldistabce = Utils.GetALL(gongliall);
                    distabce_value.setText(numberFormat.format(mile ? (totaldistabce) : (totaldistabce * 0.621) ));
                    distabce_tips.setText(mile ? getString(R.string.kilometre) : getString(R.string.mile));
                    gongliall.clear();
                    double kaluli = Utils.GetALL(kaluliliall);
                    kaluli_value.setText(numberFormat.format(kaluli));
                    kaluliliall.clear();
                    list.clear();
                }
                //睡眠
                if (sleepDataList.size() > 0) {
                    //睡眠数据的判断  判断有没有五分钟的类型还是一分钟的类型 主要是当天或者 日月周 睡眠曲线使用
                     String QueryDate = DateUtils.iSapm() ? DateUtils.getYesterdayDateString(queryDate,"yyyy-MM-dd") : queryDate;
                     // Recomputed with the same iSapm rule as the query, so Getdata slices the
                     // records from the same start day the background pass used.
                     boolean isOneMinute = sleepDataList.size()>0&&sleepDataList.get(0)!=null&&sleepDataList.get(0).getOneMinute()!=null&&sleepDataList
                                .get(0).getOneMinute();
                    List<List<Sleepfordata>> ResoveData = Utils.Getdata(sleepDataList, QueryDate, isOneMinute);
                    List<List<Sleepfordata>> integers = Utils.ALLdataLingxing(ResoveData);
                    // The count from Utils.GetSleepCount is split by DateUtils.formatHour and
                    // formatMinte into the parts printed before the hour and minute labels.
                    int sleepdata = Utils.GetSleepCount(integers);
                    sleep_time.setText(DateUtils.formatHour(sleepdata) + getString(R.string.hour) + DateUtils.formatMinte(sleepdata) + getString(R.string.m));
                    sleepDataList.size();
                }
                    // healththisday is cleared on every completion, not only inside its block;
                    // queryDate is nulled and is set again at the start of the next background
                    // pass.
                    healththisday.clear();
                    queryDate = null;
            }
        });

        // With GPS on and neither location permission granted, the method returns without asking.
        // In every other case, including GPS off, it goes through PermissionsUtils. The data pass
        // above is already subscribed either way.
        if(Utils.isOPenGps(this)){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        PermissionsUtils.getPermission_Location(MianOximeterActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                //获取权限成功去拿定位数据 获取天气
                if(aMapLocationClient == null){
                    // The client is created once with the application context and reused by later
                    // successful permission callbacks.
                    aMapLocationClient = new AMapLocationClient(MyApplication.instance());
                }
                //开始定位
                aMapLocationClient.startLocation();
                // The listener stops location on its first fix, so one weather request is made per
                // successful permission callback. Coordinates are passed as "latitude:longitude",
                // for example "31.2:121.5".
                AMapLocationListener locationListener = location -> {
                    //用完就要停止
                    aMapLocationClient.stopLocation();
                    String Latlonstring=location.getLatitude()+":"+location.getLongitude();
                    WeatherUtil.getWeather(weather_img,wether_status,Latlonstring);
                };
                //设置定位回调监听
                aMapLocationClient.setLocationListener(locationListener);
            }
            @Override
            public void onfail() {

            }
        });
    }

    @OnClick({R.id.back,R.id.blood_oxygen__history, R.id.heartrate_history,R.id.blood_pressure_history,R.id.bianyi_history,R.id.jsyali_history, R.id.temp_history,R.id.clock_rt,R.id.taget_rt, R.id.sleep_status_rt, R.id.sport_history,R.id.devices_setting_rt,R.id.num_rt,R.id.Measurement_setup_rt,R.id.iv_share})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are filtered by Utils.isFastClick before any action
        // runs.
        if (Utils.isFastClick(view.getId())) {return;}
        Intent intent;
        switch (view.getId()) {
            case  R.id.back:
                finish();
                break;
            case R.id.clock_rt://闹钟
                // Alarm, measurement, target and settings screens open only while the bound MAC is
                // connected; otherwise a disconnected toast is shown. The history screens below
                // need only Address.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    startActivity(ClockMianActivity.class);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
                // 测量设置
            case R.id.Measurement_setup_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    intent = new Intent(this, AutoSettingActivity.class);
                    // Every child screen receives the device MAC under this same extra key.
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intent);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.taget_rt://目标
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    intent = new Intent(this, Steps_and_Sleep_SettingActivity.class);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intent);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.sport_history://运动
                intent = new Intent(this, SportActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                // SportActivity also receives a type of 0.
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(intent);
                break;
            case R.id.sleep_status_rt://睡眠
                intent = new Intent(this, SleepActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                // SleepActivity also receives an empty sleep-time extra.
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time", "");
                startActivity(intent);
                break;
            case R.id.temp_history://体温
                intent = new Intent(this, Temp1963MianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.heartrate_history://心率
                intent = new Intent(this, HeartMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.blood_pressure_history://血压
                intent = new Intent(this, BloodPressureMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.blood_oxygen__history://血氧
                intent = new Intent(this, BloodOxygenMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.bianyi_history://变异
                intent = new Intent(this, HeartRateVariabilityMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.devices_setting_rt://设置
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    intent = new Intent(this, SettingActivity.class);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                    startActivity(intent);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.iv_share://取消绑定
                showPlayAgainPopup(iv_share);
                break;
            case R.id.jsyali_history://精神压力
                intent = new Intent(this, MentalStressMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
        }
    }
    AMapLocation aMapLocation = null;
    // 声明AMapLocationClient对象
    AMapLocationClient aMapLocationClient = null;
    /**
     * Shows a small dropdown with a single unbind action beside the share view. It is focusable
     * and dismissed by outside touches, and the transparent background keeps only the inflated
     * layout visible.
     */
    private void showPlayAgainPopup(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_devicesunbind, null);
        //绑定下拉布局并指定宽高
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_41), true);
        window.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
        // 设置背景颜色透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The x offset is the anchor's measured width plus dp_17, negated, which moves the popup
        // to the left of the anchor; the y offset is dp_0.
        window.showAsDropDown(view, -(view.getMeasuredWidth()+ getResources().getDimensionPixelSize(R.dimen.dp_17)), getResources().getDimensionPixelSize(R.dimen.dp_0));
        // An ACTION_OUTSIDE touch dismisses the popup and is consumed; other touches pass through
        // to the popup's views.
        window.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss();
                return true;
            }
            return false;
        });
        // The click is debounced by id, the popup is dismissed, and then Dialog1963Utils.Unbind is
        // handed this activity and Address.
        popupView.findViewById(R.id.devices_unbind).setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            window.dismiss();
            Dialog1963Utils.Unbind(MianOximeterActivity.this, Address);
        });
    }
    /**
     * Only CHECK_RESUPDATE is handled. Its three map values are read as strings and parsed, so a
     * missing key throws from requireNonNull and a non-numeric value throws from parseInt. Other
     * states only reach the superclass.
     */
    @Override
    public void dataCallback(Map<String, Object> resultMap, SendCmdState state) {
        super.dataCallback(resultMap, state);
        switch (state) {
            case CHECK_RESUPDATE:
                    int KGpsResCheck0 = Integer.parseInt((String) Objects.requireNonNull(resultMap.get("KGpsResCheck0")));
                    int KGpsResCheck1 = Integer.parseInt((String) Objects.requireNonNull(resultMap.get("KGpsResCheck1")));
                    int KResCmdLength = Integer.parseInt((String) Objects.requireNonNull(resultMap.get("KResCmdLength")));
                    // When both check values equal 1, the resource-error screen opens with the
                    // device address, the update directory and the full update-file path.
                    // isNewUpdateMode is true only when KResCmdLength is exactly 11.
                    if (KGpsResCheck0 == 1 && KGpsResCheck1 == 1) {
                        Intent intent = new Intent(this, ResouresErrorActivity.class);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", Address);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmPath",FileDownUtils.UPDATEPATH_1963);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567isNewUpdateMode",KResCmdLength==11);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmFilePath",FileDownUtils.UPDATEPATH_1963+FileDownUtils.updateFileName);
                        startActivity(intent);
                    }
                break;

            default:
                break;
        }
    }
    /**
     * Matched against BleData.getAction in the Getstatus subscriber to tell connect events from
     * disconnect events.
     */
    private static final String BLEConTED = "BleConted";
    private static final String BLEUnConTED = "BleUnConted";
    /**
     * subscription holds the BLE event stream from Getstatus; disposable holds the background data
     * pass from UpdataUi; onDestroy disposes both.
     */
    private Disposable subscription;
    Disposable  disposable=null;


    /**
     * Releases in order: the BLE subscription, the device fields, the data pass, and the location
     * client (stopped, then destroyed). The view binding is released last, after the Rx callbacks
     * that write views have been disposed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
                subscription = null;
            }
        }
        if (bindDeviceInfo != null) {
            bindDeviceInfo = null;
        }
        if (Address != null) {
            Address= null;
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.mian_oximeter1963;
    }
}
