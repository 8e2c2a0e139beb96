/*
 * Main screen of the app. It holds three pages (fragment_health, fragment_centre and fragment_me),
 * switched by a bottom radio group, and it runs the Bluetooth data download for the saved device.
 * A download starts from DataSynchronization or EventBus code 21. Each dataCallback case stores
 * its packets in a static list and asks for more every 50 packets. On the final packet it saves
 * the list and sends the command for the next category, so the categories arrive one after
 * another. Event 11 ends the download, stops the animation and runs UpdataUi, which rebuilds
 * today's figures from the local database inside an Observable and writes them to the views in
 * onComplete. EventBus codes, receivers for Bluetooth state, SMS and calls, and a network report
 * request feed the same views; clearData resets the shared static state on disconnect.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.Manifest;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.client.android.CaptureActivity2;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.StepModel;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.NotifyDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadGpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadUtils;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.HeartMianActivity;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.project.integrated_machine.MianIntegratedMachineActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.AiJiuMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.AutoSettingActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.ClockMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.Steps_and_Sleep_SettingActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.BloodPressureMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.HeartRateVariabilityMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.MentalStressMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth_aijiu.project.watch_2051.DataReport2051_MianActivity;
import com.zalleren.jchealth_aijiu.project.watch_2051.EcgTestActivity;
import com.zalleren.jchealth_aijiu.project.watch_2051.ResUpdate2025Activity;
import com.zalleren.jchealth_aijiu.project.watch_2051.ZhinanActivity;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.public_adapter.MyFragmentPagerAdapter;
import com.zalleren.jchealth_aijiu.public_fragment.Center_sport_Fragment;
import com.zalleren.jchealth_aijiu.public_fragment.Center_yuga_Fragment;
import com.zalleren.jchealth_aijiu.service.NotificationListener;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.WeatherUtil;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleSendSingleton;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;
import com.zalleren.jchealth_aijiu.views.watch_2051.Circle2051PercentView;
import com.tencent.bugly.beta.Beta;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Is the DataListener handed to BleManager.ConnectedDevice, so device replies reach the two
 * dataCallback overloads below; init, layoutId, onConnect, onDisconnect and the toast and dialog
 * helpers come from the inherited activity classes.
 */
public class MainUI extends BaseActivity implements DataListener {


    /**
     * Bottom tab for page 0 (fragment_health); the rgMain listener in init maps it to pakege 0.
     */
    @BindView(R.id.rb_SPORT)
    RadioButton rb_health;

    /**
     * Bound from the layout; nothing in this class reads it after binding.
     */
    @BindView(R.id.bottom_rt)
    RelativeLayout bottom_rt;

    /**
     * Bottom tab for page 1 (fragment_centre).
     */
    @BindView(R.id.center_sport)
    RadioButton center_sport;

    /**
     * Battery text: Get_BatteryLevel writes "NN%", and Setstatus(false) and Getstatus write "--"
     * when there is no connection.
     */
    @BindView(R.id.battry)
    AppCompatTextView battry;

    /**
     * Connection label, set by Setstatus from the onConnect and onDisconnect callbacks and by
     * Getstatus during init.
     */
    @BindView(R.id.connect_status)
    AppCompatTextView connect_status;

    /**
     * Pager for the two centre fragments; init turns scrolling off, so only tabRadioGroup changes
     * its page.
     */
    @BindView(R.id.center_ViewPager)
    NoScrollViewPager center_ViewPager;

    /**
     * Today's step total, written by FindInfo from stored detail rows and by UpSteps from live
     * SET_STEP_MODEL packets.
     */
    @BindView(R.id.step_value)
    MultiplTextView step_value;

    /**
     * Bottom tab for page 2 (fragment_me); selecting it also refreshes the app_version text.
     */
    @BindView(R.id.rb_user)
    RadioButton rb_my;

    /**
     * Distance figure, shown in kilometres or miles by FindInfo and always in kilometres by
     * UpSteps.
     */
    @BindView(R.id.distabce_value)
    MultiplTextView distabce_value;

    /**
     * Unit label next to distabce_value, switched between the kilometre and mile strings.
     */
    @BindView(R.id.distabce_tips)
    MultiplTextView distabce_tips;

    /**
     * Battery icon, given the low-battery drawable at 20 percent or below.
     */
    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;

    /**
     * Today's calories, formatted with at most two fraction digits.
     */
    @BindView(R.id.kaluli_value)
    MultiplTextView kaluli_value;


    /**
     * Heart rate of the latest stored health record, filled in UpdataUi.
     */
    @BindView(R.id.ecg_heart_value)
    TextView ecg_heart_value;

    /**
     * HRV of the latest stored health record, filled in UpdataUi together with ecg_heart_value.
     */
    @BindView(R.id.ecg_bianyixing_value)
    TextView ecg_bianyixing_value;

    /**
     * Today's highest temperature, in the unit chosen by the Celsius/Fahrenheit preference.
     */
    @BindView(R.id.max_temp_value)
    MultiplTextView max_temp_value;

    /**
     * Unit label for max_temp_value, switched with the same preference.
     */
    @BindView(R.id.max_temp_value_tips)
    MultiplTextView max_temp_value_tips;

    /**
     * Today's lowest temperature.
     */
    @BindView(R.id.min_temp_value)
     MultiplTextView min_temp_value;

    /**
     * Unit label for min_temp_value.
     */
    @BindView(R.id.min_temp_value_tips)
    MultiplTextView min_temp_value_tips;

    /**
     * Today's temperature reading from the third GetTempdatavalueHIS mode.
     */
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;

    /**
     * Unit label for temp_value.
     */
    @BindView(R.id.temp_value_tips)
    MultiplTextView temp_value_tips;

    /**
     * Today's highest heart rate from Utils.GetHeartdatavalue mode 0.
     */
    @BindView(R.id.max_heartrate_value)
    MultiplTextView max_heartrate_value;

    /**
     * Today's lowest heart rate from Utils.GetHeartdatavalue mode 1.
     */
    @BindView(R.id.min_heartrate_value)
    MultiplTextView min_heartrate_value;

    /**
     * Today's average heart rate from Utils.GetAvgHeart.
     */
    @BindView(R.id.heartrate_value)
    MultiplTextView heartrate_value;

    /**
     * Upper/lower pair taken from the first summary of the hourly pressure buckets, written as two
     * integers joined by a slash.
     */
    @BindView(R.id.max_blood_pressure_value)
    MultiplTextView max_blood_pressure_value;

    /**
     * Pair from the second summary of the same buckets.
     */
    @BindView(R.id.min_blood_pressure_value)
    MultiplTextView min_blood_pressure_value;

    /**
     * Pair from the third summary of the same buckets.
     */
    @BindView(R.id.blood_pressure_value)
    MultiplTextView blood_pressure_value;

    /**
     * Today's average HRV, or "--" when the average is 0.
     */
    @BindView(R.id.bianyi_value)
    MultiplTextView bianyi_value;

    /**
     * Bound HRV extreme; UpdataUi fills it from the HRV record picked with mode 0.
     */
    @BindView(R.id.max_bianyi_value)
    MultiplTextView max_bianyi_value;

    /**
     * Bound HRV extreme; UpdataUi fills it from the HRV record picked with mode 1.
     */
    @BindView(R.id.min_bianyi_value)
    MultiplTextView min_bianyi_value;

    /**
     * Highest blood-oxygen value of the day.
     */
    @BindView(R.id.max_blood_oxygen_value)
    MultiplTextView max_blood_oxygen_value;

    /**
     * Lowest blood-oxygen value of the day.
     */
    @BindView(R.id.low_blood_oxygen_value)
    MultiplTextView low_blood_oxygen_value;

    /**
     * Blood-oxygen figure derived from the hourly average buckets.
     */
    @BindView(R.id.blood_oxygen_value)
    MultiplTextView blood_oxygen_value;

    /**
     * Rating label for the lowest value, hidden when the day has no health records.
     */
    @BindView(R.id.low_blood_oxygen_tips)
    MultiplTextView low_blood_oxygen_tips;

    /**
     * Rating label for the hourly-average blood-oxygen figure.
     */
    @BindView(R.id.low_side)
    MultiplTextView low_side;

    /**
     * Rating label for the highest blood-oxygen value.
     */
    @BindView(R.id.max_blood_oxygen_tips)
    MultiplTextView max_blood_oxygen_tips;


    /**
     * Today's average stress value, or a placeholder when it is 0.
     */
    @BindView(R.id.jsyali_value)
    MultiplTextView jsyali_value;

    /**
     * Bound stress extreme; UpdataUi fills it from the record picked with mode 0.
     */
    @BindView(R.id.max_jsyali_value)
    MultiplTextView max_jsyali_value;

    /**
     * Bound stress extreme; UpdataUi fills it from the record picked with mode 1.
     */
    @BindView(R.id.min_jsyali_valiue)
    MultiplTextView min_jsyali_valiue;

    /**
     * Version text, refreshed each time the personal tab is selected.
     */
    @BindView(R.id.app_version)
    TextView app_version;

    /**
     * HRV rating for the average value.
     */
    @BindView(R.id.bianyi_tips1)
    MultiplTextView bianyi_tips1;

    /**
     * HRV rating for the min of the second hourly summary.
     */
    @BindView(R.id.bianyi_tips2)
    MultiplTextView bianyi_tips2;

    /**
     * HRV rating for the max of the second summary's second variant.
     */
    @BindView(R.id.bianyi_tips3)
    MultiplTextView bianyi_tips3;

    /**
     * Packet counter for the 1791 heart download; it goes back to 0 at 50 packets and on the final
     * packet.
     */
    static int heartCount_1791;

    /**
     * Stress rating for the average value.
     */
    @BindView(R.id.jsyali_tips1)
    MultiplTextView jsyali_tips1;

    /**
     * Stress rating for the min of the first stress summary.
     */
    @BindView(R.id.jsyali_tips2)
    MultiplTextView jsyali_tips2;

    /**
     * Stress rating for the max of the second stress summary.
     */
    @BindView(R.id.jsyali_tips3)
    MultiplTextView jsyali_tips3;



    /**
     * Results of the last 50-packet date checks for sleep and step detail downloads.
     */
    boolean isSleepBefore,isDetailBefore;

    /**
     * Sleep caption, hidden when there is no sleep record for the chosen night.
     */
    @BindView(R.id.sleep_time_tips)
    TextView sleep_time_tips;

    /**
     * Sleep duration text, or a no-record message.
     */
    @BindView(R.id.sleep_time)
    TextView sleep_time;

    /**
     * Avatar; the me-page app bar listener resizes it but never below dp_30.
     */
    @BindView(R.id.user_img)
    ImageView user_img;

    /**
     * Shows the stored user name, or the default name string when it is empty.
     */
    @BindView(R.id.user_phone)
    MultiplTextView user_phone;


    /**
     * Resized with the me-page app bar and hidden when Utils.isZh is false.
     */
    @BindView(R.id.account_management)
    TextView account_management;

    /**
     * Sentence built from the report score in FindgetScore.
     */
    @BindView(R.id.health_status)
    TextView health_status;




    /**
     * Bottom navigation group; its listener in init sets pakege and calls ShowView.
     */
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

   @BindView(R.id.ll_title)
    RelativeLayout ll_title;





    /**
     * Tapping this starts a reconnect or a new download; see the R.id.refresh case.
     */
    @BindView(R.id.refresh)
    RelativeLayout refresh;

    /**
     * Rotated by ImageUtils.startAnimation while a download runs; ImageUtils.isInAnimation doubles
     * as the "busy" flag for several buttons.
     */
    @BindView(R.id.sport_avg_refash)
    ImageView refreshimg;


    /**
     * Weather icon filled by WeatherUtil after the first location fix.
     */
    @BindView(R.id.weather_img)
    AppCompatImageView weather_img;


    /**
     * Weather text filled together with weather_img.
     */
    @BindView(R.id.wether_status)
    MultiplTextView wether_status;


    /**
     * Support fragment manager handed to MyFragmentPagerAdapter.
     */
    private FragmentManager fragmentManager;


    /**
     * Background of the me-page bar, faded by the me app bar offset.
     */
    @BindView(R.id.bottom_ll)
    RelativeLayout bottom_ll;

    /**
     * ButterKnife binding released in onDestroy.
     */
    protected Unbinder unbinder;

    public static boolean enterEcg;

    /**
     * Sport sessions built from GET_SPORTMODEL_DATA packets; static, so it keeps filling across
     * downloads until clearData empties it.
     */
    static List<PathRecord> pathRecordList = new ArrayList<>();

    /**
     * Upload beans built in step with pathRecordList, one per sport session.
     */
    static List<UploadData.DataTotalBean> dataListSportType = new ArrayList<>();

    static List<UploadGpsData.DataTotalBean.DataDetailBean> listHealth = new ArrayList<>();


    /**
     * Sync caption reset to its idle text by event 11 and by the 30 s timer in
     * DataSynchronization.
     */
    @BindView(R.id.Synchronizing)
    TextView SynchronizingText;


    /**
     * Step total packets from GET_STEP_DATA, collected until the final packet.
     */
    private static List<Map<String, String>> list = new ArrayList<>();

       /**
        * Sport packets from the 1791 device, saved as step detail data when its download ends.
        */
       private static List<Map<String, String>> listsport_1791= new ArrayList<>();


    /**
     * Step detail packets (GET_STEP_DETAIL).
     */
    private static List<Map<String, String>> listDetail = new ArrayList<>();
    /**
     * Body result packets (GET_BODYFAT_RESULT).
     */
    private static List<Map<String, String>> listBodyFat = new ArrayList<>();

    /**
     * Sleep packets (GET_SLEEP_DETAIL).
     */
    private static List<Map<String, String>> listSleep = new ArrayList<>();

    /**
     * Single heart measurements (GET_ONCE_HEARTDATA); the heart-history and HRV saves also receive
     * this list.
     */
    private static List<Map<String, String>> listHeart = new ArrayList<>();
    /**
     * Automatic temperature history packets (GetTempData).
     */
    private static List<Map<String, String>> listTempHistory = new ArrayList<>();


    /**
     * Manual temperature history packets (GetManualTempData).
     */
    private static List<Map<String, String>> listManunalTempHistory = new ArrayList<>();
    /**
     * Blood-oxygen history packets (GetSpoData).
     */
    private static List<Map<String, String>> listSpo2History = new ArrayList<>();
    /**
     * Heart history packets (GET_HEART_DATA).
     */
    private static List<Map<String, String>> listHistoryHeart = new ArrayList<>();
    /**
     * HRV packets (GET_HRV_DATA).
     */
    private static List<Map<String, String>> listHrv = new ArrayList<>();

    /**
     * Scratch list for SeveTempdata, emptied after every insert.
     */
    static List<Temp> temp1791List= new ArrayList<>();
    /**
     * Per-category packet counters used for the 50-packet continuation rule; heartCount,
     * detailCount and tempCount are each shared by several categories, which works because every
     * category sets its counter back to 0 on its final packet.
     */
    static int tempCount_1791,heartCount,sleepCount,detailCount,bodyFatCount,tempCount;
      /**
       * Last stored sleep and detail times, loaded on SEND_DEVICE_Time and used as the start point
       * of the matching requests.
       */
      static String lastSleepTime,lastDetailTime;
    /**
     * Last stored single-heart time; null after clearData, which TextUtils.isEmpty treats like the
     * initial empty string.
     */
    private static String lastStaticHrTime = "";
    /**
     * Start points for the heart-history, temperature and blood-oxygen requests.
     */
    private static String lastDymHrTime = "", lastTempDate = "", lastSpoDate = "";
    private static String lastGpsTime = "";


    /**
     * Log tag for the download steps.
     */
    private static String HSHSHSH="HSHSHSH";
    /**
     * Set true when the 1791 sport download finishes; read by saveRealTimeData.
     */
    private static boolean isdataEnd;

    /**
     * Listens for adapter on/off changes for the life of the activity; init calls this as its last
     * step.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        receiver = new ListenerReceiver();
        registerReceiver(receiver, filter);
    }

    /**
     * Static nested receiver, so it holds no activity reference and works only through the static
     * ContendDevices and the BleManager singleton.
     */
    protected static class ListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action makes requireNonNull throw here.
            if (Objects.requireNonNull(intent.getAction()).equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Bluetooth switched on: reconnect to the saved device if the user is logged
                    // in.
                    case BluetoothAdapter.STATE_ON:
                        Log.e("MyApplication", "onReceive: 开启蓝牙");
                        ContendDevices();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // When the service is set to reconnect and fastconnect is set, an RxBus
                        // message with action BleUnConted_error goes out before the link is
                        // dropped.
                        if (BleManager.getInstance().bleService.NeedReconnect && BleManager.getInstance().bleService.fastconnect) {
                            BleData bleData = new BleData();
                            bleData.setAction("BleUnConted_error");
                            RxBus.getInstance().post(bleData);
                        }
                        // Runs for every STATE_OFF, whether or not the error was posted.
                        BleManager.getInstance().disconnectDeviceAndClose();
                        break;
                }
            }
        }
    }

    private ListenerReceiver receiver;

    /**
     * Static so ListenerReceiver can call it. It does nothing unless the login flag is set and an
     * address is saved; event 19 shows the connecting dialog before changeBluetoothDevice starts
     * the connection.
     */
    public static void ContendDevices() {
        boolean isLogin = SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging");
        if (isLogin) {
            String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
            if (!TextUtils.isEmpty(address)) {
                EventBus.getDefault().post(new EventMsg(19));
                BleManager.getInstance().changeBluetoothDevice(address);
            }

        }
    }


    /**
     * Central EventBus dispatcher, run on the main thread; codes with no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg event) {
        switch (event.getMsgCode()) {

            // Codes 5 and 9 re-run RefalshUi, which can reconnect and always re-reads today's step
            // totals.
            case 5:
            case 9:
                    Log.e("uptable",""+event.getMsgCode());
                RefalshUi();
                break;

            // Code 12 refreshes the avatar and name after user data changes.
            case 12:
                upuser();
                break;
            // Code 21 starts a download only when Bluetooth is on; DataSynchronization applies its
            // own connection and busy checks.
            case 21:
                if (BleManager.getInstance().isBleEnable()) {
                    DataSynchronization();
                }
                break;

            // Code 22 shows the "synchronising" dialog; DataSynchronization posts it right after
            // starting the animation.
            case 22:
                showProgressDialog(getString(R.string.Data_Synchronizing));
                break;

                // Code 38 closes the dialog and, if the language file is on disk, sends its bytes
                // to the device; a null result from initByteValue sends nothing.
                case 38:
                disMissProgressDialog();
                if (FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_2051+FileDownUtils.languageFileName)){
                    byte[] datas = ResolveUtil.initByteValue(FileDownUtils.UPDATEPATH_2051+ FileDownUtils.languageFileName,true);
                    if (datas != null) {
                        BleManager.getInstance().writeValue(datas);
                    }
                }
                    break;
                // Code 11 marks the end of a download: stop the refresh animation, close the
                // dialog, reset the caption and reload today's figures.
                case 11:
                    Log.e("BleService", "close_img");
                    ImageUtils.stopAnimation();
                    disMissProgressDialog();
                // The handler already runs on the main thread, so runOnUiThread executes this
                // block straight away.
                runOnUiThread(() -> {
                    SynchronizingText.setText(getString(R.string.Synchronizing));
                    UpdataUi();
                });
                break;
            // Codes 18 and 19 show the connecting dialog, which closes itself after 10 seconds
            // whether or not the connection succeeds.
            case 18:
            case 19:

                Log.e("EventBusCode","showProgressDialog");
                showProgressDialog(getResources().getString(R.string.connectting));
                rgMain.postDelayed(this::disMissProgressDialog, 10000);
                break;

            // Code 37 reloads today's figures without touching the device.
            case 37:
                UpdataUi();
                break;
            // Code 39 (posted after the battery reply) sends the device-time command built by
            // SingleDealData.getDeviceTime(0).
            case 39:
                Log.e("BleService", "同步数据中。。。");
                runOnUiThread(() -> BleManager.getInstance().writeValue(SingleDealData.getDeviceTime(0)));
                break;
            // Code 23 (posted 30 s after a download starts) checks for an update file if
            // color565.bin exists, and otherwise falls through to the language-file path of code
            // 38.
            case 23:
                if (FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_2051 + "color565.bin")) {
                    checkUpdateFile();
                } else {
                    EventBus.getDefault().post(new EventMsg(38));
                }
                break;
            default:
                break;
        }
    }

    /**
     * One handler for every clickable row and button on the three pages; ButterKnife routes the
     * listed ids here.
     */
    @OnClick({R.id.rb_user, R.id.me_there_rt, R.id.me_check_updta_rt, R.id.me_help_rt,
            R.id.me_memberhealth_rt, R.id.me_aboutus_rt, R.id.begin_measurement, R.id.me_info_rt, R.id.refresh,
            R.id.sport_history, R.id.heartrate_history, R.id.temp_history, R.id.blood_oxygen__history,
            R.id.sleep_status_rt, R.id.blood_pressure_history, R.id.bianyi_history, R.id.jsyali_history,
            R.id.me_data_rt, R.id.abuts, R.id.naozhongshezhi, R.id.look_report, R.id.ecg_history, R.id.start_ecg_matching,R.id.me_scan_code_rt,R.id.me_order_rt,R.id.me_setting_rt,R.id.me_msg_rt})
    public void onViewClicked(View view) {
        // Drops a second tap on the same id when Utils.isFastClick reports it as too fast.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            // ECG measurement needs a live link to the saved address and then the storage
            // permissions; either failure ends in a toast.
            case R.id.start_ecg_matching:
                if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))){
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
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }

                break;

            // History screens receive Address, which init read from preferences when this activity
            // was created.
            case R.id.ecg_history:
                intent = new Intent(this, DataReport2051_MianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;

            case R.id.me_msg_rt:
                    startActivity(ZhinanActivity.class);

                break;
            case R.id.heartrate_history:
                intent = new Intent(this, HeartMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;

            // Opens the integrated-machine report screen with no extras.
            case R.id.look_report:
                startActivity(com.zalleren.jchealth_aijiu.project.integrated_machine.MianIntegratedMachineActivity.class);
                break;

            // Same three gates as the data and order rows: no toast while a download animates, a
            // silent return with no saved address, and a disconnected toast when the link is down.
            case R.id.naozhongshezhi:
                if (!ImageUtils.isInAnimation) {
                    if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        return;
                    }
                    if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                            startActivity(ClockMianActivity.class);
                    } else {
                        showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    }
                } else {
                    // Toast shown while ImageUtils.isInAnimation is true, that is, while a
                    // download is running.
                    showToast("同步数据中,请稍后");
                }
                break;

            // AboutAsActivity is opened with TYPE 0 here and TYPE 4 from the about-us row.
            case R.id.abuts:
                intent = new Intent(this, AboutAsActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(intent);
                break;


            // Opens AiJiuMianActivity only when idle, with a saved address and a live link.
            case R.id.me_data_rt:
                if (!ImageUtils.isInAnimation) {
                    if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        return;
                    }
                    if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {


                            startActivity(AiJiuMianActivity.class);

                    } else {
                        showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    }
                } else {
                    showToast("同步数据中,请稍后");
                }
                break;

            // Temperature history for the saved address.
            case R.id.temp_history:
                intent = new Intent(this, Temp1963MianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            // Sport history, opened with TYPE 0.
            case R.id.sport_history:
                intent = new Intent(this, SportActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(intent);
                break;
            // Sleep history with an empty sleep-time extra.
            case R.id.sleep_status_rt:
                intent = new Intent(this, SleepActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time", "");
                startActivity(intent);
                break;

            case R.id.blood_oxygen__history:
                intent = new Intent(this, BloodOxygenMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;

            case R.id.blood_pressure_history:
                intent = new Intent(this, BloodPressureMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;

            case R.id.bianyi_history:
                intent = new Intent(this, HeartRateVariabilityMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.jsyali_history:
                intent = new Intent(this, MentalStressMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
                startActivity(intent);
                break;


            // Step and sleep settings need a saved address and a live link but do not check the
            // download animation.
            case R.id.me_there_rt:

                if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                    return;
                }
                if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {

                        intent = new Intent(this, Steps_and_Sleep_SettingActivity.class);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                        startActivity(intent);

                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }

                break;
            // The upgrade check runs only with a network connection.
            case R.id.me_check_updta_rt:
                if (!NetWorkUtil.checkNetWork(this)) {
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                Beta.checkUpgrade();
                break;
            // Scanner starts only after the camera permission is granted.
            case R.id.me_scan_code_rt:

                PermissionsUtils.getPermission_CAMERA(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                         startActivity(CaptureActivity2.class);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            case R.id.me_help_rt:
                startActivity(QuestionFeedbackActivity.class);
                break;
            case R.id.me_info_rt:
                startActivity(PersonalInformationActivity.class);
                break;
            case R.id.me_memberhealth_rt:
                startActivity(MemberHealthActivity.class);

                break;
            case R.id.me_aboutus_rt:
                intent = new Intent(this, AboutAsActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 4);
                startActivity(intent);
                break;

            // Auto settings follow the same idle, address and connection gates as the alarm row.
            case R.id.me_order_rt:
                if (!ImageUtils.isInAnimation) {
                    if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        return;
                    }
                    if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {

                        intent = new Intent(this, AutoSettingActivity.class);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                        startActivity(intent);

                    } else {
                        showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    }
                } else {
                    showToast("同步数据中,请稍后");
                }
                break;
            // Settings only check the animation; the address extra is whatever is saved, possibly
            // empty.
            case R.id.me_setting_rt:
                if (!ImageUtils.isInAnimation) {
                     intent=new Intent(this, com.zalleren.jchealth_aijiu.project.oximeter_1963.SettingActivity.class) .putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                    startActivity(intent);
                } else {
                    showToast("同步数据中,请稍后");
                }
                break;
            // Refresh walks the same checks as RefalshUi: permission, location service, Bluetooth,
            // then connect or sync.
            case R.id.refresh:
                PermissionsUtils.getPermission_Location(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        // Location services off: open system location settings (request code 2)
                        // and stop; nothing else runs until the user taps again.
                        if (!Utils.isLocationEnable(MainUI.this)) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 2);
                            return;
                        }
                        // Bluetooth off: ask the system to enable it (request code 0) and stop.
                        if (!BleManager.getInstance().isBleEnable()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, 0);
                            return;
                        }
                        if (Utils.isLocationEnable(MainUI.this) && BleManager.getInstance().isBleEnable()) {
                            // Not connected: show the connecting dialog and connect with this
                            // activity as listener; connected: post 21 to start a download.
                            if (!BleManager.getInstance().isConnected()) {
                                String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                                EventBus.getDefault().post(new EventMsg(19));
                                BleManager.getInstance().ConnectedDevice(address, MainUI.this);
                            } else {
                                EventBus.getDefault().post(new EventMsg(21));
                            }
                        }
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Back (first press, not a repeat, not the key-up) and Home send the whole task to the
     * background instead of finishing, so the activity and its Bluetooth session stay alive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0 )&&(event.getAction()!=KeyEvent.ACTION_UP)) {
            moveTaskToBack(true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.e("isRunningForeground", "moveTaskToBack");
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Set to false in init; nothing else in this class changes it.
     */
    boolean ResUpdate = false;

    /**
     * Sets up the screen after layoutId's view is inflated. The order matters: EventBus
     * registration comes first so events posted during init are received, ButterKnife binds the
     * views before anything touches them, and Address is read before RefalshUi, UpdataUi and the
     * sync decision use it. A logged-out user is sent to LoginActivity and this activity finishes.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        ResUpdate = false;
        upweather = false;
        Log.e("MainUI","init");
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        boolean isLogin = SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging");
        if (!isLogin) {
            finish();
            startActivity(LoginActivity.class);
        }
        // Start on the health page.
        pakege=0;
        Address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        // RefalshUi may leave for the add-device screen when no address is saved, or start a
        // connection.
        RefalshUi();
        // While disconnected the screen is filled from the database right away; when connected,
        // the download started below ends with event 11, which calls UpdataUi.
        if (!BleManager.getInstance().isConnected()) {
            UpdataUi();
        }
     if (!TextUtils.isEmpty(Address)){
        if (BleManager.getInstance().isConnected()){
            Log.e("BleService", "开始同步数据");
            EventBus.getDefault().post(new EventMsg(21));
        }
     }


        Getstatus();
        if (!TextUtils.isEmpty(Address)){
            // The per-address loaded flag decides whether Bleutils.FindSleep runs on a new thread;
            // it needs a network connection and is skipped otherwise.
            if (!SharedPreferenceUtils.getBoolean(Address+ "zallelin_jchealth_aijiu_app_newapp_1234567IS_LodinGadata",false)){
                if (NetWorkUtil.checkNetWork(this)){
                    Log.e("HealthFragment", "需要同步数据");
                         new Thread(Bleutils::FindSleep).start();
                }else {
                    Log.e("HealthFragment", "不需要同步数据");
                }
            }else {
                Log.e("HealthFragment", "不需要同步数据");
            }
            // Shows the battery level cached by the last READ_DEVICE_BATTERY reply, if any.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getBattery())){
                Get_BatteryLevel(MyApplication.getInstance().getBattery());
            }
        }

        PermissionsUtils.SettingAll(this);
        // Toggles the notification listener service through Utils.
        Utils.toggleNotificationListenerService(this);

       // Applies the selector drawables to the three bottom tabs.
       Utils.SettingRadioButton(this,rb_health,R.drawable.main_tab_home_selector);
       Utils.SettingRadioButton(this,center_sport,R.drawable.main_tab_devive_selector);
        Utils.SettingRadioButton(this,rb_my,R.drawable.main_tab_me_selector);

        // tm must be set before the receiver is registered, because the PHONE_STATE branch of
        // SmsRecevier reads the call state from it.
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");//添加短信广播
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(smsRecevier, intentFilter);


        // Fragment order fixes the pager index: 0 is Center_sport_Fragment, 1 is
        // Center_yuga_Fragment.
        fragmentsList = new ArrayList<>();
        center_sport_fragment = new Center_sport_Fragment();
        center_yuga_fragment = new Center_yuga_Fragment();

        fragmentsList.add(center_sport_fragment);
        fragmentsList.add(center_yuga_fragment);


        fragmentManager = getSupportFragmentManager();
        center_ViewPager.setAdapter(new MyFragmentPagerAdapter(fragmentManager, (ArrayList<Fragment>) fragmentsList));
        center_ViewPager.setCurrentItem(0);
        center_ViewPager.setScrollable(false);

        // Top tabs on the centre page pick pager page 0 or 1 with smooth scrolling.
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.my_RadioButton:
                    center_ViewPager.setCurrentItem(0, true);
                    break;
                case R.id.chenyuan_RadioButton:
                    center_ViewPager.setCurrentItem(1, true);
                    break;
            }
        });
            // Fades the centre-page bars in as the app bar collapses. The alpha is |offset| /
            // totalScrollRange, for example offset -150 with range 300 gives 0.5, fully
            // transparent when expanded and opaque when collapsed.
            id_appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) ->
                    {
                        nul_rt.setBackgroundColor(Utils.changeAlpha(Color.parseColor("#f6f6f6"), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                        RadioGroup_rt.setBackgroundColor(Utils.changeAlpha(Color.parseColor("#5DC2D0"), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                    }
            );

            // Fills name and avatar before the me-page listener starts resizing the avatar.
            upuser();
                id_appbarlayout_me.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) ->
                        {
                            bottom_ll.setBackgroundColor(Utils.changeAlpha(Color.parseColor("#f6f6f6"), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                            RadioGroup_rt_me.setBackgroundColor(Utils.changeAlpha(Color.parseColor("#5DC2D0"), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                            // The avatar edge shrinks linearly from 10 × dp_5_5 when expanded to 0
                            // when collapsed. At half collapse it is 5 × dp_5_5.
                            // account_management takes this raw size, while user_img is clamped to
                            // at least dp_30 below.
                            float dis =  ((10 - Math.abs(i * 1.0f)/ appBarLayout.getTotalScrollRange() * 10 ) *(getResources().getDimension(R.dimen.dp_5_5)));
                            ImageUtils.SettingImageViewHW(account_management,Float.valueOf(dis).intValue(),Float.valueOf(dis).intValue());
                            if (dis<=getResources().getDimension(R.dimen.dp_30)){
                                 dis=getResources().getDimension(R.dimen.dp_30);

                            }
                            ImageUtils.SettingImageViewHW(user_img,Float.valueOf(dis).intValue(),Float.valueOf(dis).intValue());

                        }
                );


        // Bottom navigation: store the page number in pakege and show the matching page.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.center_sport:
                    pakege=1;
                    ShowView(pakege);
                    break;
                case R.id.rb_SPORT:
                    pakege=0;
                    ShowView(pakege);
                    break;
                case R.id.rb_user:
                    pakege=2;
                    ShowView(pakege);
                    // Asks for the battery-optimisation whitelist when the app is not yet ignored.
                    if (!Utils.hasIgnored(this)) {
                        Utils.addWhite(this);
                    }
                    if (app_version!=null){
                        app_version.setText(Utils.getAppVersionfapp(this));
                        // The version line turns red when its text equals the "new version" string
                        // returned by Utils.getAppVersionfapp.
                        if (!TextUtils.isEmpty(app_version.getText())&&app_version.getText().toString().equals("有新的版本")){
                            app_version.setTextColor(Color.RED);
                        }
                    }
                    break;
            }
        });

        // Bluetooth state receiver is registered last, after the views it indirectly affects are
        // ready.
        registerReceiver();
    }

    /**
     * Health page container, shown for pakege 0.
     */
    @BindView(R.id.fragment_health)
    View fragment_health;
    /**
     * Centre page container, shown for pakege 1.
     */
    @BindView(R.id.fragment_centre)
    View fragment_centre;
    /**
     * Personal page container, shown for pakege 2.
     */
    @BindView(R.id.fragment_me)
    View fragment_me;

    /**
     * Centre-page bar faded in by the centre app bar offset.
     */
    @BindView(R.id.nul_rt)
    RelativeLayout nul_rt;

    /**
     * Tab strip background faded together with nul_rt.
     */
    @BindView(R.id.RadioGroup_rt)
    RelativeLayout RadioGroup_rt;

    /**
     * Me-page tab strip background faded with bottom_ll.
     */
    @BindView(R.id.RadioGroup_rt_me)
    RelativeLayout RadioGroup_rt_me;

    /**
     * App bar of the personal page; its offset drives the avatar size.
     */
    @BindView(R.id.id_appbarlayout_me)
    AppBarLayout id_appbarlayout_me;

    /**
     * App bar of the centre page; its offset drives the fades.
     */
    @BindView(R.id.id_appbarlayout)
    AppBarLayout id_appbarlayout;

    /**
     * Top tabs of the centre page that switch center_ViewPager.
     */
    @BindView(R.id.tabRadioGroup)
    RadioGroup tabRadioGroup;


    Center_sport_Fragment center_sport_fragment;
    Center_yuga_Fragment center_yuga_fragment;


    /**
     * Backing list for the pager adapter, cleared in onDestroy.
     */
    List<Fragment> fragmentsList;

    /**
     * On link loss all partial download data and counters are discarded, the cached battery is
     * cleared and the label switches to disconnected.
     */
    @Override
    protected void onDisconnect() {
        super.onDisconnect();
        clearData();
        MyApplication.getInstance().setBattery("");
        Setstatus(false);
    }

    /**
     * On connect only the label changes; the download itself starts from event 21.
     */
    @Override
    protected void onConnect(String address) {
        super.onConnect(address);
        Setstatus(true);
    }



    /**
     * Updates the connection label on the UI thread when it is bound. A new connection resets
     * upweather, so the next UpdataUi fetches the weather again.
     */
    public void Setstatus(boolean type) {

        if (connect_status!=null){
            runOnUiThread(() -> {

                if (type) {
                    upweather=false;
                    connect_status.setText(getString(R.string.device_connected));
                } else {
                    connect_status.setText(getString(R.string.device_disconnected));
                    battry.setText("--");
                }
            });
        }

    }



    /**
     * Left empty without calling super, so no view or fragment state goes into the bundle and a
     * recreated activity rebuilds everything in init.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Persistable variant, also empty and also skipping super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }


    /**
     * Layout inflated by the base activity before init runs.
     */
    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }


    private Disposable subscription;
    /**
     * Tears down in reverse of init: pager list, EventBus, any live subscription, then the view
     * binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentsList.clear();
        EventBus.getDefault().unregister(this);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        Utils.Unband(unbinder);
    }

    /**
     * Static reset of every download buffer, counter and start time, so the next download after a
     * reconnect starts from empty lists and re-reads start times on SEND_DEVICE_Time.
     */
    public static void clearData(){
        listsport_1791.clear();
        pathRecordList.clear();
        dataListSportType.clear();
        temp1791List.clear();
        list.clear();
        listDetail.clear();
        listBodyFat.clear();
        listSleep.clear();
        listHeart.clear();
        listTempHistory.clear();
        listManunalTempHistory.clear();
        listSpo2History.clear();
        listHistoryHeart.clear();
        listHrv.clear();
        detailCount=0;
        sleepCount=0;
        heartCount=0;
        tempCount=0;
        tempCount_1791=0;
        bodyFatCount=0;
        // Start times go to null rather than ""; each later check uses TextUtils.isEmpty, which
        // treats both the same.
        if (lastDetailTime!=null){
            lastDetailTime=null;
        }
        if (lastSleepTime!=null){
            lastSleepTime=null;
        }
        if (lastStaticHrTime!=null){
            lastStaticHrTime=null;
        }
        if (lastDymHrTime!=null){
            lastDymHrTime=null;
        }
        if (lastTempDate!=null){
            lastTempDate=null;
        }
        if (lastSpoDate!=null){
            lastSpoDate=null;
        }
        if (lastGpsTime!=null){
            lastGpsTime=null;
        }

    }


    /**
     * Handles list-type device replies. Each case appends bean.getDataList() to its static list. A
     * non-final packet only counts and, at 50, asks the device to continue with argument 2 (the
     * first request uses 0). The final packet (bean.isFinish()) sends the request for the next
     * category and saves the collected list. The chain runs step totals, body result, step detail,
     * sleep, single heart, heart history, HRV, then sport sessions, automatic temperature, manual
     * temperature, blood oxygen and ECG.
     */
    @Override
    public void dataCallback(DeviceBean bean, SendCmdState state) {

        switch (state) {
            // Step totals. On the final packet the list is saved and getBodyResult(0) opens the
            // next stage.
            case GET_STEP_DATA:
                if (bean.isFinish()) {
                    Log.e(HSHSHSH,"0");
                    list.addAll(bean.getDataList());
                    Bleutils.saveStepData(list);
                    Bleutils.getBodyResult(0);
                } else {
                    list.addAll(bean.getDataList());
                }
                break;

            // Step detail packets; detailCount is shared with the 1791 sport case, which is safe
            // only because each one goes back to 0 when it ends.
            case GET_STEP_DETAIL:
                boolean dataEnd = bean.isFinish();

                listDetail.addAll(bean.getDataList());

               detailCount++;

                // Final packet: move to sleep data starting after lastSleepTime, then save the
                // detail rows.
                if (dataEnd) {
                    Log.e(HSHSHSH,"2");
                    detailCount=0;

                    Bleutils.getSleepData(0, lastSleepTime);
                    Bleutils.saveStepDetailData(listDetail,this);
                } else {

                // Every 50 packets the date of the first row in this packet decides whether to
                // keep downloading.
                if (detailCount==50){
                    detailCount=0;
                    String  detailDate = bean.getDataList().get(0).get("detailDate");
                    // Continue when no detail is stored yet or when
                    // DateUtils.beforeData(lastDetailTime, detailDate) holds; otherwise save what
                    // has been collected.
                    isDetailBefore = TextUtils.isEmpty(lastDetailTime) || DateUtils.beforeData(lastDetailTime, detailDate);
                    if (isDetailBefore) {
                        Bleutils.getDetailData(2, lastDetailTime);
                    } else {
                        Bleutils.saveStepDetailData(listDetail,this);
                    }
                }
                }

                break;
            // Body result packets; the final one moves to step detail from lastDetailTime and
            // saves the list.
            case GET_BODYFAT_RESULT:
                boolean bodyEnd = bean.isFinish();
                bodyFatCount++;
                listBodyFat.addAll(bean.getDataList());
                if (bodyEnd) {
                    Log.e(HSHSHSH,"1");
                    bodyFatCount=0;
                    Bleutils.getDetailData(0, lastDetailTime);
                    Bleutils.saveBodyFatData(listBodyFat);
                } else {
                    // At 50 packets ask for the continuation with argument 2.
                    if (bodyFatCount==50){
                        bodyFatCount=0;
                        Bleutils.getBodyResult(2);
                    }

                }


                break;
            // Sleep packets, processed only for Device1963YH and Device2051; for any other device
            // the packets are dropped and the chain stops here.
            case GET_SLEEP_DETAIL:

                if ((MyApplication.getZallelinDevice() instanceof Device1963YH) || (MyApplication.getZallelinDevice() instanceof Device2051)) {
                    boolean Sleepend = bean.isFinish();
                    listSleep.addAll(bean.getDataList());
                    sleepCount++;
                    // Final packet: move to single heart readings after lastStaticHrTime and save
                    // sleep.
                    if (Sleepend) {
                        Log.e(HSHSHSH,"3");
                        sleepCount=0;
                        Bleutils.getOnceHeartData(0, lastStaticHrTime);
                        Bleutils.saveSleepData(listSleep);
                    } else {
                        if (sleepCount==50){
                            sleepCount=0;

                            // Same date test as step detail: keep requesting while the stored last
                            // sleep time is empty or before this packet's first sleepDate;
                            // otherwise go straight to heart readings.
                            String  sleepDate = bean.getDataList().get(0).get("sleepDate");
                            isSleepBefore = TextUtils.isEmpty(lastSleepTime) || DateUtils.beforeData(lastSleepTime, sleepDate);
                            if (isSleepBefore) {
                                Bleutils.getSleepData(2, lastSleepTime);
                            } else {
                                Bleutils.getOnceHeartData(0, lastStaticHrTime);
                                Bleutils.saveSleepData(listSleep);
                            }

                        }
                    }
                }

                break;

            // Single heart readings, again only for Device1963YH and Device2051; the final packet
            // moves on to heart history after lastDymHrTime.
            case GET_ONCE_HEARTDATA:
                if ((MyApplication.getZallelinDevice() instanceof Device1963YH) || (MyApplication.getZallelinDevice() instanceof Device2051)) {
                    boolean Heartend = bean.isFinish();
                    listHeart.addAll(bean.getDataList());
                   heartCount++;
                    if (Heartend) {
                        Log.e(HSHSHSH,"4");
                        heartCount=0;
                        Bleutils.getHeartHistoryData(0, lastDymHrTime);
                        Bleutils.saveHeartData(listHeart);
                    } else {
                        if (heartCount==50){
                            heartCount=0;

                            // At 50 packets, continue only while the stored last static heart time
                            // is empty or before this packet's first onceHeartDate; otherwise just
                            // save.
                            String onceHeartDate = bean.getDataList().get(0).get("onceHeartDate");
                            boolean isHeartBefore = TextUtils.isEmpty(lastStaticHrTime) || DateUtils.beforeData(lastStaticHrTime, onceHeartDate);
                            if (isHeartBefore) {
                                Bleutils.getOnceHeartData(2, lastStaticHrTime);
                            } else {
                                Bleutils.saveHeartData(listHeart);
                            }
                        }
                    }
                }

                break;
            // Last step of the 1791 chain: save the sport rows as step detail, post 11 (end of
            // download) and 10, turn real-time steps on and set isdataEnd.
            case GetAllSport_1791:
                boolean sportEnd = bean.isFinish();
                detailCount++;
                listsport_1791.addAll(bean.getDataList());
                if (sportEnd) {
                    detailCount=0;
                    Bleutils.saveStepDetailData(listsport_1791,this);
                    EventBus.getDefault().post(new EventMsg(11));
                    EventBus.getDefault().post(new EventMsg(10));
                    enableActivityData(true);
                    isdataEnd=true;
                } else {
                    // Every 50 packets ask for the next block of 1791 sport data.
                    if (detailCount==50){
                        detailCount=0;
                        BleManager.getInstance().writeValue(SingleDealData.GetAllSport_1791(2));
                    }
                }
                break;
            //历史心率
            case GET_HEART_DATA:
                // Heart history. Unlike the other cases, heartCount is only incremented on
                // non-final packets; the final packet moves to HRV data and saves with listHeart
                // as a second input.
                Log.e(HSHSHSH,"0");
                boolean history = bean.isFinish();
                listHistoryHeart.addAll(bean.getDataList());
                if (history) {
                heartCount=0;
                Bleutils.getHrvData();
                Bleutils.saveHeartHistoryData(this,listHistoryHeart,listHeart);
                } else {
                    heartCount++;
                    if (heartCount==50){
                        heartCount=0;
                        Bleutils.getHeartHistoryData(2, lastDymHrTime);
                    }

                }
                break;
            // Automatic temperature history; the final packet requests manual temperature history
            // from lastTempDate and saves.
            case GetTempData:
                boolean is_finish = bean.isFinish();
                listTempHistory.addAll(bean.getDataList());
                 tempCount++;
                 if (is_finish) {
                     tempCount=0;
                     BleManager.getInstance().writeValue(SingleDealData.getManualTempHistoryData(0, lastTempDate));
                     Bleutils.saveTempHistoryData(listTempHistory);
                     Log.e(HSHSHSH,"2");
                 }else {

                     // The continuation uses the current device's own temperature history command
                     // and is skipped when no device object is set.
                     if (tempCount==50){
                         tempCount=0;
                         if (MyApplication.getZallelinDevice() != null) {
                             BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData(MyApplication.getZallelinDevice().getTempHistoryCmd(), 2, lastTempDate));
                         }
                     }

                 }

                 break;
            // Manual temperature history; the final packet picks the blood-oxygen start date and
            // requests that history.
            case GetManualTempData:
                boolean manual = bean.isFinish();
                listManunalTempHistory.addAll(bean.getDataList());
                tempCount++;
                if (manual) {
                    tempCount=0;
                    if (MyApplication.getZallelinDevice() != null) {
                        if (MyApplication.getZallelinDevice().needSpo2()) {
                            // For devices that need SpO2, the latest stored SpO2 time becomes the
                            // start point; otherwise lastSpoDate keeps its previous value.
                            Spo2Data lastSpo2Data = Spo2DataDaoManager.getLastSpo2Data(NetWorkUtil.getUserId(), SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                            if (lastSpo2Data != null) {
                                lastSpoDate = lastSpo2Data.getTime();
                            }
                            Log.e(HSHSHSH,"3");
                        }
                    }
                    BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(0, lastSpoDate));
                    Bleutils.saveManualTempHistoryData(listManunalTempHistory);
                }else {

                    if (tempCount==50){
                        tempCount=0;
                        BleManager.getInstance().writeValue(SingleDealData.getManualTempHistoryData(2, lastTempDate));
                    }

                }


                break;


            // Blood-oxygen history; the final packet saves it and starts the ECG download.
            case GetSpoData:
                boolean spo2 = bean.isFinish();
                listSpo2History.addAll(bean.getDataList());

                tempCount++;

                if (spo2) {
                    tempCount=0;
                    // A fresh list collects the ECG records of this download, inserted in one
                    // batch when the ECG loop ends.
                    ecgDataList = new ArrayList<>();
                    Bleutils.saveSpo2HistoryData(listSpo2History);
                    HealthData lastEcgData = HealthDataDaoManager.getLastEcgData();
                    // With no stored ECG record the start date is "", so the device is asked from
                    // the beginning.
                    lastEcgDate = "";
                    if (lastEcgData != null) {
                        lastEcgDate = lastEcgData.getTime();
                    }
                    Log.e(HSHSHSH,"4");
                    getEcgHistoryData(0,lastEcgDate);
                }else {

                    if (tempCount==50){
                        tempCount=0;
                        BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(2, lastSpoDate));
                    }

                }

                break;

            // HRV packets have no 50-packet rule; the final packet asks BleSendSingleton for
            // exercise data and saves HRV with listHeart.
            case GET_HRV_DATA:
                boolean healthIsEnd = bean.isFinish();
                listHrv.addAll(bean.getDataList());
                if (healthIsEnd) {
                    BleSendSingleton.getInstance().getExerciseData();
                    Bleutils.saveHealthHistoryData(listHrv, listHeart);
                }
                break;


            // Sport sessions: each map becomes a PathRecord for local storage and a DataTotalBean
            // for upload.
            case GET_SPORTMODEL_DATA:
                boolean end = bean.isFinish();
                String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                for (Map<String, String> map : bean.getDataList()) {
                    UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
                    List<String> sportDatas = new ArrayList<>();

                    String time = map.get("sportModelDate");
                    String sportModeType =map.get("sportModel");
                    String sportModelHeart = map.get("sportModelHeart");
                    String sportModelTime = map.get("sportModelTime");
                    String sportModelSteps = map.get("sportModelSteps");
                    String sportModelSpeed  = map.get("sportModelSpeed");
                    String sportModelSpeeds = map.get("KSportSpeedSeconds");
                    String sportModelcalories = map.get("sportModelCalories");
                    String sportModeldistance = map.get("sportModelDistance");

                    PathRecord pathRecord = new PathRecord();

                    pathRecord.setMDate(time);

                    pathRecord.setUserId(NetWorkUtil.getUserId());

                    // sportModel must be a decimal integer; anything else throws
                    // NumberFormatException out of the callback.
                    pathRecord.setExerciseMode(Integer.parseInt(sportModeType));

                    pathRecord.setCalString(sportModelcalories);
                    pathRecord.setMDistance(sportModeldistance);
                    pathRecord.setMAveragespeed(sportModelSpeed);
                    pathRecord.setHeart(sportModelHeart);
                    pathRecord.setMStep(sportModelSteps);
                    pathRecord.setMDuration(sportModelTime);
                    pathRecord.setAddress(address);

                    pathRecordList.add(pathRecord);


                    // The upload list keeps a fixed order: type, heart, duration, steps, speed
                    // seconds, calories, distance.
                    sportDatas.add(sportModeType);
                    sportDatas.add(sportModelHeart);
                    sportDatas.add(sportModelTime);
                    sportDatas.add(sportModelSteps);
                    sportDatas.add(sportModelSpeeds);
                    sportDatas.add(sportModelcalories);
                    sportDatas.add(sportModeldistance);
                    dataTotalBean.setTime(time);
                    dataTotalBean.setDataDetail(sportDatas);
                    dataListSportType.add(dataTotalBean);
                }
                // Final packet: save all sessions, then request temperature history with command
                // byte 0x62, argument 0 and lastTempDate.
                if (end) {
                    UploadData UploadDataSport = UploadUtils.getUploadData(address, "sportTypeData");
                    UploadDataSport.setDataTotal(dataListSportType);
                    Bleutils.saveExerciseMode(pathRecordList);
                    Log.e(HSHSHSH,"1");
                        BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData((byte) 0x62, 0, lastTempDate));
                }
                break;

            default:
                break;
        }
    }


    /**
     * Handles map-type device replies; the inherited handler runs first for every state.
     */
    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            // Battery reply: post 39 (device-time command), cache the level and show it.
            case READ_DEVICE_BATTERY:
                Log.e("BleService", "READ_DEVICE_BATTERY");
                EventBus.getDefault().post(new EventMsg(39));
                String battery = (String) map.get("battery");
                MyApplication.getInstance().setBattery(battery);
                Get_BatteryLevel(battery);
                break;

            // Firmware version is cached on the application object.
            case READ_VERSION:
                String version = (String) map.get("Version");
                MyApplication.getInstance().setGet_Version(version);
                break;

            // Resource/language check; nothing happens while an update screen is already in front.
            case CHECK_RESUPDATE2025:
                Activity showActivity = MyApplication.getInstance().getShowActivity();
                if ((showActivity instanceof ResUpdate2025Activity) || (showActivity instanceof LanguageUpdate2025Activity)) {
                    return;
                }
                // Both flags are read as integers from the map; a missing key throws.
                int resCheck0 = Integer.parseInt(map.get("KGpsResCheck0").toString());
                int resCheck1 = Integer.parseInt(map.get("KGpsResCheck1").toString());
                // With ResolveUtil.lauege false, flags 1 and 0 mean a resource update is due: stop
                // the download (event 11), turn real-time steps off and open ResUpdate2025Activity
                // once storage permission is granted.
                if (!com.zallelin.blesdk.Util.ResolveUtil.lauege) {
                    if (resCheck0 == 1 && resCheck1 == 0) {
                        EventBus.getDefault().post(new EventMsg(11));
                        enableActivityData(false);
                        disMissProgressDialog();
                        if (MyApplication.getGlobleActivity() instanceof ResUpdate2025Activity) {
                            return;
                        }
                        PermissionsUtils.Reading_and_writing(this, new PermissionsUtils.PermissionsUtilsListener() {
                            @Override
                            public void onSuccess() {
                                String sourcePath = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH_aijiu");
                                startActivity(ResUpdate2025Activity.class, "Key_FilePath", sourcePath);
                            }

                            @Override
                            public void onfail() {
                                // Permission refused: continue with the language-file path of
                                // event 38.
                                EventBus.getDefault().post(new EventMsg(38));
                            }
                        });
                    } else {
                        // Any other flag pair also continues with event 38.
                        EventBus.getDefault().post(new EventMsg(38));
                    }
                } else if (resCheck0 == 1 && resCheck1 == 0) {
                    if (MyApplication.getGlobleActivity() instanceof LanguageUpdate2025Activity) {
                        return;
                    }
                    enableActivityData(false);
                    disMissProgressDialog();
                    EventBus.getDefault().post(new EventMsg(11));
                    PermissionsUtils.Reading_and_writing(this, new PermissionsUtils.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            if (new File(FileDownUtils.UPDATEPATH_2051 + FileDownUtils.languageFileName).exists()) {
                                Intent intent = new Intent(MainUI.this, LanguageUpdate2025Activity.class);
                                intent.putExtra("Key_FilePath", FileDownUtils.UPDATEPATH_2051 + FileDownUtils.languageFileName);
                                intent.putExtra("Key_FileType", 1);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onfail() {

                        }
                    });
                }
                break;

            case SET_STEP_MODEL:

//                用来获取计步的最新详情数据
                int totalStep_StepModeData=Integer.parseInt((String)map.get("totalSteps"));
                int   heartData=Integer.parseInt((String) map.get("time"));
                int exerciseTime=Integer.parseInt((String) map.get("ExerciseTime"));
                int bloodOxygen_StepModeData=Integer.parseInt((String) map.get("heartValue"));
                float  distance=Float.parseFloat((String) map.get("distance")) ;
                float  calories=Float.parseFloat((String) map.get("calories")) ;
                // Only the step, distance and calorie values reach the screen; UpSteps shows them
                // without storing anything.
                UpSteps(totalStep_StepModeData,distance,calories);

                break;

            // Loads the last stored times for step detail, sleep, static heart and dynamic heart,
            // which later requests use as start points.
            case SEND_DEVICE_Time:
                lastDetailTime = StepDetailDataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId());
                lastSleepTime = SleepDataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId(), SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                lastStaticHrTime = HeartDataDaoManager.getLastStaticHeartDataTime(NetWorkUtil.getUserId());
                lastDymHrTime = HeartDataDaoManager.getLastDymicHeartDataTime(NetWorkUtil.getUserId());
                break;

            // Start of the step-total download. The last stored step time is read off the main
            // thread, and onComplete sends the total-data request from that date.
            case GET_DEVICE_Time:
                String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                // AtomicReference gives the lambda an effectively final holder whose value
                // onComplete can read afterwards.
                AtomicReference<String> lastDate = new AtomicReference<>("");
                Observable.create(e -> {
                    lastDate.set(StepDataDaoManager.getLastDataTime(NetWorkUtil.getUserId(), address));
                    e.onComplete();
                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("dgdggdgd", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("BleService", "onComplete");
                        BleManager.getInstance().writeValue(SingleDealData.getTotalDataWithDate(0, lastDate.get()));
                    }
                });
                break;

            // 1791 heart history, only for Device1791. The final packet starts the 1791 sport
            // download; at 50 packets the heart request is repeated with argument 2.
            case CMD_GetHEART1791Data:
                if (MyApplication.getZallelinDevice() instanceof Device1791) {
                boolean dataEnd_heart_1791=(boolean)map.get("dataEnd");
                    SeveHeartdata(map);
                heartCount_1791++;
                if (dataEnd_heart_1791){
                    heartCount_1791=0;
                    SeveHeartdata(map);
                    BleManager.getInstance().writeValue(SingleDealData.GetAllSport_1791(0));
                }else {
                    if (heartCount_1791==50){
                        heartCount_1791=0;
                       BleManager.getInstance().writeValue(SingleDealData.CMD_GetHEART1791Data(2));

                    }
                }
                }
                break;

            // 1791 temperature history: each packet is stored through SeveTempdata, and the final
            // packet starts the 1791 heart download.
            case Gettemp_1791:
                boolean dataEnd_Temp_1791=(boolean) map.get("dataEnd");
                SeveTempdata(map);/*存储温度历史数据*/
                tempCount_1791++;
                    if (dataEnd_Temp_1791){
                        tempCount_1791=0;
                        SeveTempdata(map);
                        BleManager.getInstance().writeValue(SingleDealData.CMD_GetHEART1791Data(0));
                 }else {
                    if (tempCount_1791==50){
                        tempCount_1791=0;
                      BleManager.getInstance().writeValue(SingleDealData.GetAxillaryTemperatureData(2));
                    }
                }
                break;

            // ECG history arrives as one header packet (hrvDate and values) followed by waveform
            // chunks, with finish set to 1 on the last packet of a record.
            case EcgHistoryData:
                int end = Integer.parseInt(map.get("finish").toString());
                // A header starts a new record: a fresh buffer and a HealthData in data mode 1
                // whose file name comes from the record date.
                if (map.get("hrvDate") != null) {
                    ecgDate = map.get("hrvDate").toString();
                    stringBuffer = new StringBuffer();
                    healthEcgData = new HealthData();
                    healthEcgData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                    healthEcgData.setDataMode(1);
                    healthEcgData.setUserId(NetWorkUtil.getUserId());
                    int hrvValue = Integer.parseInt(map.get("hrvValue").toString());
                    int  hrvHeartValue = Integer.parseInt(map.get("hrvHeartValue").toString());
                    int  hrvMoodValue= Integer.parseInt(map.get("KHrvMoodValue").toString());
                    healthEcgData.setTime(ecgDate);
                    healthEcgData.setHrv(hrvValue);
                    healthEcgData.setHeartRate(hrvHeartValue);
                    healthEcgData.setBreathValue(hrvMoodValue);
                    healthEcgData.setFileName(DateUtils.getDefaultLongMi(ecgDate));
                }


                // Waveform chunks are appended to the current record's buffer.
                if (map.get("KEcgDataString") != null) {
                    String ecgStrings = map.get("KEcgDataString").toString();
                    stringBuffer.append(ecgStrings);
                }
                Log.e("asdadadada", end + "aaaaaaaaaaaaaaaaaa");

                // End of a record. It is added to the batch and its waveform written to a file. If
                // its date differs from lastEcgDate and fewer than 9 further requests were made,
                // the next index is asked for. So indices 0 to 9 are requested at most, and the
                // loop also stops at the first already-stored date.
                if (end == 1){
                    if (!TextUtils.isEmpty(ecgDate)) {
                        Log.i("BleService", "dataCallback: " + ecgDate + " " + lastEcgDate);
                        ecgDataList.add(healthEcgData);
                        Utils.saveEcgFile(MainUI.this, ecgDate, stringBuffer.toString());
                        if (!ecgDate.equals(lastEcgDate) && ((ecgHistoryDays) < 9)) {
                            ecgHistoryDays++;
                            ecgDate="";
                            getEcgHistoryData(ecgHistoryDays,lastEcgDate);
                        }else{
                            ecgDate="";
                            ecgHistoryDays=0;
                            EventBus.getDefault().post(new EventMsg(10));
                            EventBus.getDefault().post(new EventMsg(11));
                            enableActivityData(true);
                            HealthDataDaoManager.insertData(ecgDataList);
                        }
                    }else {
                        ecgDate="";
                        ecgHistoryDays=0;
                        EventBus.getDefault().post(new EventMsg(10));
                        EventBus.getDefault().post(new EventMsg(11));
                        enableActivityData(true);
                        HealthDataDaoManager.insertData(ecgDataList);
                    }
                }
                break;


            default:
                break;
        }
    }



    int allsteps=0;
    float alldistance=0;
    float allcalories=0;

    private void saveRealTimeData(int totalStep, float distance, float calories) {
        if (!isdataEnd) {
            return;
        }
        Observable.create(e -> {

            String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
            String currDate = DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
            queryAllDataAddress = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), address, currDate);
            allsteps=0;
            alldistance=0;
            allcalories=0;
            if (queryAllDataAddress.size()>0){
                allsteps=Utils.thisdayAllSteps(queryAllDataAddress);
                alldistance=Utils.thisdayAllDistanc(queryAllDataAddress);
                allcalories=Utils.thisdayAllkaluli(queryAllDataAddress);
            }
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError",e.toString());

            }

            @Override
            public void onComplete() {
                int stemp=totalStep-allsteps;
                float appdistance=distance-alldistance;
                float allkaluli=calories-allcalories;
                Log.e("ssssssss",totalStep+"***"+allsteps+"***"+stemp);
                if (stemp>0){
                    StepDetailData stepDetailData = new StepDetailData();
                    stepDetailData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                    stepDetailData.setDate(DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    stepDetailData.setStep(stemp+"");
                    stepDetailData.setDistance(appdistance+"");
                    stepDetailData.setCal(allkaluli+"");
                    stepDetailData.setUserId( NetWorkUtil.getUserId());
                    Log.e("ssssssss",stepDetailData.toString());
                }
            }
        });
    }



    /**
     * Index of the ECG record currently requested, 0 to 9.
     */
    int ecgHistoryDays=0;
    /**
     * Date of the record being assembled; "" between records.
     */
    String ecgDate;
    /**
     * Date of the newest stored ECG record, where the backwards walk stops.
     */
    private String lastEcgDate;
    /**
     * Record being assembled from the current header.
     */
    HealthData healthEcgData;
    /**
     * Waveform text of the record being assembled.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * ECG records of the current download, replaced by a new list when the SpO2 step finishes.
     */
    List<HealthData> ecgDataList = new ArrayList<>();
    /**
     * 获取心电历史数据
     * @param sportTimes
     */
    private void getEcgHistoryData(int sportTimes,String lastTime) {
        // Stores the index before sending so the end-of-record check in EcgHistoryData compares
        // against the request just made.
        ecgHistoryDays = sportTimes;
        BleManager.getInstance().writeValue(SingleDealData.getEcgHistoryData(sportTimes,lastTime));
    }


    /**
     * Converts a 1791 temperature packet (dicData entries with KTemp and KDate) into Temp rows and
     * inserts them. The caller's dicData list is emptied afterwards.
     */
    private void  SeveTempdata(Map<String, Object> map){
        Log.e(MainUI.class.getSimpleName(), "1791保存温度数据");
        List<Map<String, Object>> dicData=(List<Map<String, Object>>) map.get("dicData");
        for (int i=0;i<dicData.size();i++){
            // KTemp must be present and numeric, or requireNonNull or parseDouble throws.
            double tempvalue=Double.parseDouble((String)Objects.requireNonNull(dicData.get(i).get("KTemp")));
            // Readings of exactly 0.0 are skipped.
            if (0.0!=tempvalue){
                String tempStartTime=(String)dicData.get(i).get("KDate");
                Temp temp = new Temp();
                temp.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                temp.setHistory(true);
                temp.setStarttime(tempStartTime);

                // Stored values are clamped to at least 32, for example 31.4 becomes 32 and 36.8
                // stays.
                if (tempvalue <= 32) {
                    tempvalue = 32;
                }
                temp.setTempvalue(tempvalue);
                // starttime is the device's KDate, while time is the phone's current milliseconds
                // at insert.
                temp.setTime(System.currentTimeMillis()+"");
                temp.setUserId( NetWorkUtil.getUserId());
                temp1791List.add(temp);
            }
        }
        TempDaoManager.insertListData(temp1791List);
        dicData.clear();
        temp1791List.clear();
    }


    /**
     * Converts a 1791 heart packet into HeartData rows (mode 0, both times set to KDate) and
     * inserts them, then empties the caller's dicData.
     */
    private void  SeveHeartdata(Map<String, Object> map){
        Log.e(MainUI.class.getSimpleName(), "1791保存心率数据");
        List<Map<String, Object>> dicData=(List<Map<String, Object>>) map.get("dicData");
        List<HeartData> HeartDataList = new ArrayList<>();
        for (int i=0;i<dicData.size();i++){
            HeartData heartData = new HeartData();
            heartData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
            // An empty or missing heartValue is stored as 0 instead of being parsed.
            if (TextUtils.isEmpty((CharSequence) dicData.get(i).get("heartValue"))){
                heartData.setHeart(0);
            }else {
                heartData.setHeart(Integer.parseInt((String)Objects.requireNonNull(dicData.get(i).get("heartValue"))));
            }
            heartData.setMode(0);
            heartData.setTime((String) dicData.get(i).get("KDate"));
            heartData.setUserId( NetWorkUtil.getUserId());
            heartData.setStarttime((String) dicData.get(i).get("KDate"));
            HeartDataList.add(heartData);
        }
        HeartDataDaoManager.insertData(HeartDataList);
        dicData.clear();
        HeartDataList.clear();
    }
    private void toggleNotificationListenerService() {
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 发送消息提醒，闹钟，久坐，免打扰模式，
     *
     * @param notifier
     */
    private void sendNotify(final Notifier notifier,final  long  notify) {
        // The database lookup runs on a plain new thread, off the main thread.
        new Thread()  {
            public void run() {
                NotifyData notifyData = getNotifyData(notify);
                // The reminder is sent only when its stored setting is enabled.
                if (notifyData.isEnable()) {
                    BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier));
                }
            }
        }.start();
    }

    /**
     * Reads the reminder setting row by id; SMS uses 0x01 and calls use 0x00.
     */
    private NotifyData getNotifyData(long id) {
        return NotifyDataDaoManager.getNotifyData(id);
    }

    /**
     * 开启或关闭实时计步，并请求目标
     */
    private void enableActivityData(boolean enable) {
        // Enabling first clears BleSendSingleton's state through clean(). The goal request and the
        // step-mode command are then queued with offerValue, and writeValue() is called with no
        // argument after them.
        if (enable) {
            BleSendSingleton.getInstance().clean();
        }
        StepModel stepModel = new StepModel();
        stepModel.setStepState(enable);

        BleManager.getInstance().offerValue(SingleDealData.sendData(SendCmdState.GET_GOAL));
        // getZallelinDevice() must not be null here. Devices that need temperature get RealTimeStep;
        // the others get SET_STEP_MODEL with the same on/off state.
        if (MyApplication.getZallelinDevice().needTempData()) {
            BleManager.getInstance().offerValue(SingleDealData.RealTimeStep(enable, enable));
        } else {
            BleManager.getInstance().offerValue(SingleDealData.sendData(SendCmdState.SET_STEP_MODEL, stepModel));
        }
        BleManager.getInstance().writeValue();
    }

    /**
     * Starts a device download unless one is already animating. Order: spinner, event 22 for the
     * dialog, a 30 s timer that resets the caption and posts event 23, and after 600 ms
     * BleSendSingleton.startSycData.
     */
    public void DataSynchronization() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        // Returns only when there is neither a live connection nor a saved address; with a saved
        // address the download is attempted even while disconnected.
        if (!BleManager.getInstance().isConnected()&&TextUtils.isEmpty(address)) {
            showToast(getString(R.string.Bluetooth_Disconnected));
            return;
        }


        // ImageUtils.isInAnimation is the single "download running" flag, so a second call during
        // a download does nothing.
        if (ImageUtils.isInAnimation) {
            return;
        }
        ImageUtils.startAnimation(refreshimg);
        EventBus.getDefault().post(new EventMsg(22));
        if (refresh!=null){
            // Fires 30 s after the start whether or not the download finished; it is skipped if
            // the view was unbound.
            refresh.postDelayed(() -> {
                if (SynchronizingText!=null){
                    SynchronizingText.setText(getString(R.string.Synchronizing));
                    EventBus.getDefault().post(new EventMsg(23));
                }
            }, 30000);
        }

        // The 600 ms delay runs on RxJava's default timer scheduler, so startSycData is called off
        // the main thread.
        Observable.timer(600, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                BleSendSingleton.getInstance().startSycData();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("nnnnnnadada",e.toString());
            }

            @Override
            public void onComplete() {

            }


        });
    }

    /**
     * Ring showing the report score from FindgetScore.
     */
    @BindView(R.id.circle2051PercentView)
    Circle2051PercentView circle2051PercentView;

    /**
     * Text inside the score ring.
     */
    @BindView(R.id.circle2051textview)
    TextView circle2051textview;

    @BindView(R.id.ecg_img)
    AppCompatImageView ecg_img;

    /**
     * Hourly chart buckets built in UpdataUi: temp holds SpO2 averages,
     * stepsall/gongliall/kaluliliall step data, and yali, yalier and yalisan the three health
     * series.
     */
    List<DataChartInfo> stepsall, temp, gongliall, kaluliliall,yali,yalier,yalisan;

    /**
     * Today's temperature rows for the summary views.
     */
    List<TemperatureHistoryData> tempthisday;

    /**
     * Today's SpO2 rows, cleared after display.
     */
    List<Spo2Data> datathisday_oxy;

    /**
     * Sleep rows for the chosen night.
     */
    List<SleepData> sleepDataList;

    /**
     * Today's heart rows, cleared after display.
     */
    List<HeartData> heartthisday;

    /**
     * Today's step detail rows for the hourly charts and for FindInfo's totals.
     */
    List<StepDetailData> listddd,queryAllDataAddress,listFIND;

    /**
     * Today's health records; their count decides whether the pressure, HRV and stress views get
     * values or placeholders.
     */
    List<HealthData> healththisday;

    /**
     * Newest stored health record, cleared once shown.
     */
    HealthData lastheath=null;

    /**
     * queryDate is today as yyyy-MM-dd; Address is the saved device address read in init.
     */
    String queryDate,Address;

    /**
     * First summary of the hourly pressure buckets.
     */
    DataChartInfo dataChartInfo=null;

    /**
     * Second summary of the hourly pressure buckets.
     */
    DataChartInfo dataChartInfo2=null;

    /**
     * Third summary of the hourly pressure buckets.
     */
    DataChartInfo dataChartInfoavg=null;

    /**
     * First summary of the HRV buckets, used for one HRV rating.
     */
    DataChartInfo dataChartInfo3=null;

    /**
     * Second summary of the HRV buckets, used for another HRV rating.
     */
    DataChartInfo dataChartInfo4=null;

    /**
     * Third summary of the HRV buckets.
     */
    DataChartInfo dataChartInfoavgs=null;

    /**
     * First summary of the stress buckets.
     */
    DataChartInfo dataChartInfo5=null;

    /**
     * Second summary of the stress buckets.
     */
    DataChartInfo dataChartInfo6=null;

    Disposable disposable = null;

    /**
     * Rebuilds today's dashboard. All database reads and bucket building run in the Observable
     * body; the views are written only in onComplete, which checks each bound view for null first.
     * It then asks for a location fix to fetch the weather.
     */
    protected void UpdataUi() {

        Log.e("BleService","UpdataUi");
        Observable.create(e -> {
            temp = new ArrayList<>();
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
            datathisday_oxy = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);
            // 24 hourly SpO2 averages, one DataChartInfo per hour from 00:00 to 23:00.
            for (int i = 0; i < 24; i++) {

                StringBuilder dateTime = new StringBuilder();
                dateTime.append(queryDate).
                        append(" ");
                // Hours below 10 get a leading zero, so hour 7 becomes "07:00:00" and hour 13
                // "13:00:00".
                if (String.valueOf(i).length() == 1) {
                    dateTime.append("0").append(i).append(":00:00");
                } else {
                    dateTime.append(i).append(":00:00");
                }
                DataChartInfo dataChartInfo = new DataChartInfo();
                dataChartInfo.setDataer(Utils.GetAvgSpo2(datathisday_oxy, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0));
                temp.add(dataChartInfo);
            }

            tempthisday = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(),queryDate,Address);
            heartthisday = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address,queryDate);
            listddd = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address,queryDate);


            // Newest health record for the saved address, used for the ECG heart and HRV values.
            lastheath = HealthDataDaoManager.getLastHealthData(NetWorkUtil.getUserId(), Address);


            String ChoseDate = queryDate ;
            // When DateUtils.iSapm() is true the previous day is used, so the sleep query runs
            // from yesterday to today instead of today to tomorrow.
            if (DateUtils.iSapm()) {
                ChoseDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
            }


            String nextDate = DateUtils.getTomorrowDateString(ChoseDate, "yyyy-MM-dd");
            sleepDataList = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), ChoseDate, nextDate, Address);



            healththisday = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address,queryDate);
            // The health buckets and their summaries are built only when today has health records;
            // otherwise the summary fields keep old values and onComplete shows placeholders
            // instead.
            if (healththisday.size()>0){

                yali = new ArrayList<>();
                for (int i = 0; i < 24; i++) {

                    StringBuilder dateTime = new StringBuilder();
                    dateTime.append(queryDate).
                            append(" ");
                    if (String.valueOf(i).length() == 1) {
                        dateTime.append("0").append(i).append(":00:00");
                    } else {
                        dateTime.append(i).append(":00:00");
                    }
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    // Each pressure hour gets two averages from GetAvgHealthData, with true for
                    // the max field and false for the min field.
                    dataChartInfo.setMax(Utils.GetAvgHealthData(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0,true));
                    dataChartInfo.setMin(Utils.GetAvgHealthData(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0,false));
                    yali.add(dataChartInfo);
                }

                // HRV buckets put the same hourly average into both max and min.
                yalier = new ArrayList<>();
                for (int i = 0; i < 24; i++) {

                    StringBuilder dateTime = new StringBuilder();
                    dateTime.append(queryDate).
                            append(" ");
                    if (String.valueOf(i).length() == 1) {
                        dateTime.append("0").append(i).append(":00:00");
                    } else {
                        dateTime.append(i).append(":00:00");
                    }
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    dataChartInfo.setMax(Utils.GetAvgHRV(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0));
                    dataChartInfo.setMin(Utils.GetAvgHRV(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0));
                    yalier.add(dataChartInfo);
                }


                // Stress buckets, again with the same value in max and min.
                yalisan = new ArrayList<>();
                for (int i = 0; i < 24; i++) {

                    StringBuilder dateTime = new StringBuilder();
                    dateTime.append(queryDate).
                            append(" ");
                    if (String.valueOf(i).length() == 1) {
                        dateTime.append("0").append(i).append(":00:00");
                    } else {
                        dateTime.append(i).append(":00:00");
                    }
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    dataChartInfo.setMax(Utils.GetAvgMS(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0));
                    dataChartInfo.setMin(Utils.GetAvgMS(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0));
                    yalisan.add(dataChartInfo);
                }

                // Each series is reduced to summaries with modes 0, 1 and 2 of
                // Utils.GetWeekMonthtemp; the stress series only uses modes 0 and 1.
                dataChartInfo = Utils.GetWeekMonthtemp(yali,0);
                dataChartInfo2 = Utils.GetWeekMonthtemp(yali,1);
                dataChartInfoavg = Utils.GetWeekMonthtemp(yali,2);

                dataChartInfo3 = Utils.GetWeekMonthtemp(yalier,0);
                dataChartInfo4 = Utils.GetWeekMonthtemp(yalier,1);
                dataChartInfoavgs = Utils.GetWeekMonthtemp(yalier,2);

                dataChartInfo5 = Utils.GetWeekMonthtemp(yalisan,0);
                dataChartInfo6 = Utils.GetWeekMonthtemp(yalisan,1);

            }


            // Hourly step, distance and calorie buckets (last argument 0, 1 or 2) are built only
            // when detail rows exist.
            if (listddd.size()>0) {
                stepsall = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    StringBuilder dateTime = new StringBuilder();
                    // These hours are not zero-padded ("7:00:00"); the round trip through
                    // getDateLong and getFormatTimeString gives the helper the yyyy-MM-dd HH:mm:ss
                    // pattern.
                    dateTime.append(queryDate).
                            append(" ").
                            append(i).
                            append(":00:00");
                    dataChartInfo.setDataer(Utils.GetAvgStepData(listddd, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0,0));
                    stepsall.add(dataChartInfo);
                }

                gongliall = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    StringBuilder dateTime = new StringBuilder();
                    dateTime.append(queryDate).
                            append(" ").
                            append(i).
                            append(":00:00");
                    dataChartInfo.setDataer(Utils.GetAvgStepData(listddd, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0,1));
                    gongliall.add(dataChartInfo);
                }


                kaluliliall = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    DataChartInfo dataChartInfo = new DataChartInfo();
                    StringBuilder dateTime = new StringBuilder();
                    dateTime.append(queryDate).
                            append(" ").
                            append(i).
                            append(":00:00");
                    dataChartInfo.setDataer(Utils.GetAvgStepData(listddd, DateUtils.getFormatTimeString(DateUtils.getDateLong(dateTime.toString(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"),0,2));
                    kaluliliall.add(dataChartInfo);
                }

            }


            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

                Log.e("BleService",e.toString());
            }

            // Runs after the background reads; each block writes one card and clears its list so
            // the data is not reused.
            @Override
            public void onComplete() {

                Log.e("BleService","onComplete");

                // The latest health record is shown once and then dropped.
                if (lastheath != null){
                    if (ecg_bianyixing_value!=null){
                        ecg_bianyixing_value.setText(String.valueOf(lastheath.getHrv()));
                        ecg_heart_value.setText(String.valueOf(lastheath.getHeartRate()));
                        lastheath=null;
                    }
                }

                // The SpO2 card is filled only when today has readings; otherwise it keeps its
                // previous text.
                if (datathisday_oxy.size()>0){
                if (max_blood_oxygen_tips!=null){
                    max_blood_oxygen_tips.setVisibility(View.VISIBLE);
                    low_blood_oxygen_tips.setVisibility(View.VISIBLE);
                    low_side.setVisibility(View.VISIBLE);

                    // The headline SpO2 value is the average of the 24 hourly buckets as computed
                    // by GetAvgtempone, truncated to an int.
                    int avgtempone=Double.valueOf(Utils.GetAvgtempone(temp,false)).intValue();

                    int max_blood_oxygen_value_one = Utils.GetSPO2datavalue(datathisday_oxy,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),0);

                    int min_blood_oxygen_value_one = Utils.GetSPO2datavalue(datathisday_oxy,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),1);

                    low_blood_oxygen_value.setText(String.valueOf(min_blood_oxygen_value_one));
                    //低血氧
                    low_blood_oxygen_tips.setTextColor(94>=min_blood_oxygen_value_one?Color.parseColor("#FF3C3C"):Color.parseColor("#00C441"));
                    // 94 or lower is rated low in red, above 94 excellent in green; a minimum of
                    // 94 shows low, 95 shows excellent.
                    low_blood_oxygen_tips.setText(94>=min_blood_oxygen_value_one?getString(R.string.low_side):getString(R.string.excellent));
                    max_blood_oxygen_value.setText(String.valueOf(max_blood_oxygen_value_one));
                    max_blood_oxygen_tips.setTextColor(94>=max_blood_oxygen_value_one?Color.parseColor("#FF3C3C"):Color.parseColor("#00C441"));
                    max_blood_oxygen_tips.setText(94>=max_blood_oxygen_value_one?getString(R.string.low_side):getString(R.string.excellent));
                    blood_oxygen_value.setText(String.valueOf(avgtempone));
                    low_side.setTextColor(94>=avgtempone?Color.parseColor("#FF3C3C"):Color.parseColor("#00C441"));
                    low_side.setText(94>=avgtempone?getString(R.string.low_side):getString(R.string.excellent));
                    datathisday_oxy.clear();
                }
                }

                // Temperature extremes and reading for today, from GetTempdatavalueHIS modes 0, 1
                // and 2.
                if (tempthisday.size()>0){
                    if (min_temp_value!=null){
                        double tempone_max=Utils.GetTempdatavalueHIS(tempthisday,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),0);
                        double tempone_min=Utils.GetTempdatavalueHIS(tempthisday,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),1);
                        double tempone_avg=Utils.GetTempdatavalueHIS(tempthisday,DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"),2);
                        // "##.0" keeps one decimal and drops a leading zero, so 36.54 shows as
                        // 36.5 and 0.5 as .5.
                        DecimalFormat decimalFormat=new DecimalFormat("##.0");
                        // The preference defaults to true (Celsius); when false, the value goes
                        // through centigrade2Fahrenheit with one decimal.
                        min_temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true)?decimalFormat.format(tempone_min):Utils.centigrade2Fahrenheit(tempone_min,1)+"");
                        max_temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true)?decimalFormat.format(tempone_max):Utils.centigrade2Fahrenheit(tempone_max,1)+"");
                        temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true)?decimalFormat.format(tempone_avg):Utils.centigrade2Fahrenheit(tempone_avg,1)+"");
                        tempthisday.clear();

                    }

                }

                // Unit labels follow the same preference even on days without temperature data.
                if (temp_value_tips != null) {
                    temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true)?R.string.sehshidu:R.string.huashi_du);
                    min_temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true)?R.string.sehshidu:R.string.huashi_du);
                    max_temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu",true)?R.string.sehshidu:R.string.huashi_du);

                }

                // Heart extremes and average for today, then the list is cleared.
                if (heartthisday.size()>0) {
                    if (min_heartrate_value != null) {
                        int  min_heart_one = Utils.GetHeartdatavalue(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1,false);
                       int   max_heart_one = Utils.GetHeartdatavalue(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0,false);
                      int     avg_heart_one = Utils.GetAvgHeart(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                        min_heartrate_value.setText(String.valueOf(min_heart_one));
                        max_heartrate_value.setText(String.valueOf(max_heart_one));
                        heartrate_value.setText(String.valueOf(avg_heart_one));
                        heartthisday.clear();
                    }
                }

                if (healththisday.size()>0 && min_blood_pressure_value!=null){
                        // Pressure pairs are truncated to integers, so a max of 120.7 and min of
                        // 80.2 show as 120/80.
                        min_blood_pressure_value.setText(String.valueOf((Double.valueOf(dataChartInfo.getMax()).intValue())+"/"+(Double.valueOf(dataChartInfo.getMin()).intValue())));
                        max_blood_pressure_value.setText(String.valueOf((Double.valueOf(dataChartInfo2.getMax()).intValue())+"/"+(Double.valueOf(dataChartInfo2.getMin()).intValue())));
                        blood_pressure_value.setText(String.valueOf((Double.valueOf(dataChartInfoavg.getMax()).intValue())+"/"+(Double.valueOf(dataChartInfoavg.getMin()).intValue())));


                        bianyi_tips3.setVisibility(View.VISIBLE);
                        bianyi_tips2.setVisibility(View.VISIBLE);
                        bianyi_tips1.setVisibility(View.VISIBLE);
                        // An average of 0 shows "--", and its rating below falls into the low
                        // band.
                        int         avg_bianyixing=Utils.GetAvghrv(healththisday);
                        bianyi_value.setText(String.valueOf(avg_bianyixing==0?"--":avg_bianyixing));

                        int max_bianyi_one = Utils.GetHealthData(healththisday,1).getHrv();
                        int min_bianyi_one = Utils.GetHealthData(healththisday,0).getHrv();

                        min_bianyi_value.setText(String.valueOf(max_bianyi_one==0?getString(R.string.line_notdata):max_bianyi_one));
                        max_bianyi_value.setText(String.valueOf(min_bianyi_one==0?getString(R.string.line_notdata):min_bianyi_one));
                        // HRV bands: 75 and up excellent, 51 to 74 good, 25 to 50 normal, anything
                        // else low. A value of 60 shows good.
                        if (dataChartInfo3.getMin() >= 75) {
                            bianyi_tips2.setText(getString(R.string.excellent));
                            bianyi_tips2.setTextColor(Color.parseColor("#276DE1"));
                        } else if (dataChartInfo3.getMin() < 75 && (dataChartInfo3.getMin() >= 51)) {
                            bianyi_tips2.setText(getString(R.string.good));
                            bianyi_tips2.setTextColor(Color.parseColor("#00EDB8"));
                        } else if (dataChartInfo3.getMin() >= 25 && dataChartInfo3.getMin() <= 50) {
                            bianyi_tips2.setText(getString(R.string.normal_data));
                            bianyi_tips2.setTextColor(Color.parseColor("#00D62D"));

                        } else {
                            bianyi_tips2.setText(getString(R.string.low_side));
                            bianyi_tips2.setTextColor(Color.parseColor("#FFB018"));
                        }



                        if (dataChartInfo4.getMax() >= 75) {
                            bianyi_tips3.setText(getString(R.string.excellent));
                            bianyi_tips3.setTextColor(Color.parseColor("#276DE1"));
                        } else if (dataChartInfo4.getMax() < 75 && (dataChartInfo4.getMax() >= 51)) {
                            bianyi_tips3.setText(getString(R.string.good));
                            bianyi_tips3.setTextColor(Color.parseColor("#00EDB8"));
                        } else if (dataChartInfo4.getMax() >= 25 && dataChartInfo4.getMax() <= 50) {
                            bianyi_tips3.setText(getString(R.string.normal_data));
                            bianyi_tips3.setTextColor(Color.parseColor("#00D62D"));

                        } else {
                            bianyi_tips3.setText(getString(R.string.low_side));
                            bianyi_tips3.setTextColor(Color.parseColor("#FFB018"));
                        }

                        if (avg_bianyixing >= 75) {
                            bianyi_tips1.setText(getString(R.string.excellent));
                            bianyi_tips1.setTextColor(Color.parseColor("#276DE1"));
                        } else if (avg_bianyixing < 75 && (avg_bianyixing >= 51)) {
                            bianyi_tips1.setText(getString(R.string.good));
                            bianyi_tips1.setTextColor(Color.parseColor("#00EDB8"));
                        } else if (avg_bianyixing >= 25 && avg_bianyixing <= 50) {
                            bianyi_tips1.setText(getString(R.string.normal_data));
                            bianyi_tips1.setTextColor(Color.parseColor("#00D62D"));

                        } else {
                            bianyi_tips1.setText(getString(R.string.low_side));
                            bianyi_tips1.setTextColor(Color.parseColor("#FFB018"));
                        }
                        // Average stress; 0 shows the no-data string.
                        int         avg_jsyali=Utils.GetAvgMs(healththisday);
                        jsyali_value.setText(String.valueOf(avg_jsyali==0?getString(R.string.line_notdata):avg_jsyali));


                        int max_jsyali_one = Utils.GetHealthDatayali(healththisday,1).getPressure();
                        int min_jsyali_one = Utils.GetHealthDatayali(healththisday,0).getPressure();
                        min_jsyali_valiue.setText(String.valueOf(max_jsyali_one==0?getString(R.string.line_notdata):max_jsyali_one));
                        max_jsyali_value.setText(String.valueOf(min_jsyali_one==0?getString(R.string.line_notdata):min_jsyali_one));


                        int ceshianxious=Utils.GetAvgMs(healththisday);
                        // When the max stress record has pressure 0, every stress figure shows
                        // "--" and the three ratings are hidden.
                        if (max_jsyali_one==0){
                            if (jsyali_value!=null){
                                jsyali_value.setText("--");
                                min_jsyali_valiue.setText("--");
                                max_jsyali_value.setText("--");
                                jsyali_tips1.setVisibility(View.INVISIBLE);
                                jsyali_tips3.setVisibility(View.INVISIBLE);
                                jsyali_tips2.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            if (jsyali_tips1!=null){
                                jsyali_tips1.setVisibility(View.VISIBLE);
                                jsyali_tips3.setVisibility(View.VISIBLE);
                                jsyali_tips2.setVisibility(View.VISIBLE);
                            }

                            // Stress bands: 101 and up anxious, 61 to 100 nervous, 31 to 60 the
                            // oothing string, anything lower calm. A value of 45 shows oothing.
                            if (dataChartInfo5.getMin()>=101) {

                                jsyali_tips2.setTextColor(Color.parseColor("#E12727"));
                                jsyali_tips2.setText(getString(R.string.anxious));
                            }else if (dataChartInfo5.getMin()<101&&dataChartInfo5.getMin()>=61){

                                jsyali_tips2.setTextColor(Color.parseColor("#FFB018"));
                                jsyali_tips2.setText(getString(R.string.nervous));
                            }else if (dataChartInfo5.getMin()>=31&&dataChartInfo5.getMin()<=60){
                                jsyali_tips2.setTextColor(Color.parseColor("#0DBED8"));
                                jsyali_tips2.setText(getString(R.string.oothing));

                            }else {

                                jsyali_tips2.setTextColor(Color.parseColor("#00D62D"));
                                jsyali_tips2.setText(getString(R.string.calm));
                            }


                            if (dataChartInfo6.getMax()>=101) {
                                jsyali_tips3.setTextColor(Color.parseColor("#E12727"));
                                jsyali_tips3.setText(getString(R.string.anxious));

                            }else if (dataChartInfo6.getMax()<101&&dataChartInfo6.getMax()>=61){
                                jsyali_tips3.setTextColor(Color.parseColor("#FFB018"));
                                jsyali_tips3.setText(getString(R.string.nervous));
                            }else if (dataChartInfo6.getMax()>=31&&dataChartInfo6.getMax()<=60){
                                jsyali_tips3.setTextColor(Color.parseColor("#0DBED8"));
                                jsyali_tips3.setText(getString(R.string.oothing));
                            }else {

                                jsyali_tips3.setTextColor(Color.parseColor("#00D62D"));
                                jsyali_tips3.setText(getString(R.string.calm));
                            }


                            if (ceshianxious>=101) {

                                jsyali_tips1.setTextColor(Color.parseColor("#E12727"));
                                jsyali_tips1.setText(getString(R.string.anxious));

                            }else if (ceshianxious<101&&ceshianxious>=61){

                                jsyali_tips1.setTextColor(Color.parseColor("#FFB018"));
                                jsyali_tips1.setText(getString(R.string.nervous));
                            }else if (ceshianxious>=31&&ceshianxious<=60){
                                jsyali_tips1.setTextColor(Color.parseColor("#0DBED8"));
                                jsyali_tips1.setText(getString(R.string.oothing));

                            }else {

                                jsyali_tips1.setTextColor(Color.parseColor("#00D62D"));
                                jsyali_tips1.setText(getString(R.string.calm));
                            }

                        }

                }else if (max_blood_oxygen_tips!=null){
                        // No health records today: hide the tip labels listed here, the SpO2
                        // ratings included, and put placeholders in the pressure, HRV and stress
                        // figures.
                        max_blood_oxygen_tips.setVisibility(View.INVISIBLE);
                        low_blood_oxygen_tips.setVisibility(View.INVISIBLE);
                        low_side.setVisibility(View.INVISIBLE);
                        bianyi_tips3.setVisibility(View.INVISIBLE);
                        bianyi_tips2.setVisibility(View.INVISIBLE);
                        bianyi_tips1.setVisibility(View.INVISIBLE);
                        jsyali_tips1.setVisibility(View.INVISIBLE);
                        jsyali_tips3.setVisibility(View.INVISIBLE);
                        jsyali_tips2.setVisibility(View.INVISIBLE);

                        min_blood_pressure_value.setText("--/--");
                        max_blood_pressure_value.setText("--/--");
                        blood_pressure_value.setText("--/--");
                        bianyi_value.setText("--");
                        min_bianyi_value.setText("--");
                        max_bianyi_value.setText("--");
                        jsyali_value.setText("--");
                        min_jsyali_valiue.setText("--");
                        max_jsyali_value.setText("--");

                }
                // Sleep card, filled only while the view is bound.
                if (sleep_time!=null){
                    if (sleepDataList.size()>0){


                        String ChoseDate=queryDate;
                        if (DateUtils.iSapm()) {
                            ChoseDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                        }
                        // The one-minute flag of the first sleep row selects how Utils.Getdata
                        // splits the records.
                        boolean  oneMinute =false;
                                if (sleepDataList.size()>0&&sleepDataList.get(0)!=null)
                               if (sleepDataList.get(0).getOneMinute()!=null){
                                oneMinute=sleepDataList.get(0).getOneMinute();
                            }


                        // Sleep rows are grouped by the chosen night, merged by ALLdataLingxing
                        // and summed by GetSleepCount into the total shown as hours plus minutes.
                        List<List<Sleepfordata>>   sleepDataLingXing =Utils.Getdata(sleepDataList, ChoseDate, oneMinute);
                        List<List<Sleepfordata>>  Lingxing= Utils.ALLdataLingxing(sleepDataLingXing);/*统计睡眠趋势*/
                        int       sleepCount = Utils.GetSleepCount(Lingxing);/*累计睡眠时长*/
                        sleep_time.setText(DateUtils.formatHour(sleepCount)+ getString(R.string.hour)+DateUtils.formatMinte(sleepCount)+getString(R.string.m));
                    }else {
                        // No rows: hide the caption and show the "no record" message for last
                        // night or for today, again chosen by DateUtils.iSapm().
                        sleep_time_tips.setVisibility(View.INVISIBLE);
                        if (DateUtils.iSapm()) {
                            sleep_time.setText("昨晚无睡眠记录");
                        }else {
                            sleep_time.setText("今天无睡眠记录");
                        }
                    }

                }

                // The report score request runs after each dashboard refresh.
                FindgetScore();
            }
        });



        // Skips the weather when GPS is on but neither location permission is granted.
        if (Utils.isOPenGps(this) && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

            // The weather is fetched after location permission is granted; a refusal leaves the
            // weather views unchanged.
            PermissionsUtils.getPermission_Location(this, new PermissionsUtils.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {

                    // The location client is created once on the application context and reused by
                    // later refreshes.
                    if (aMapLocationClient == null) {
                        aMapLocationClient = new AMapLocationClient(MyApplication.instance());
                    }
                    aMapLocationClient.startLocation();
                    aMapLocationClient.setLocationListener(aMapLocation -> {
                        // Only one fix is needed, so updates stop as soon as it arrives; the
                        // position is passed on as "latitude:longitude".
                        aMapLocationClient.stopLocation();
                        String city = aMapLocation.getLatitude() + ":" + aMapLocation.getLongitude();
                        // upweather limits the weather request to once per init or connection;
                        // Setstatus(true) and init reset it.
                        if (!upweather) {
                            upweather = true;
                            String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                            // Per-device weather switch, on by default.
                            boolean weatherismy = SharedPreferenceUtils.getBoolean(address + "zallelin_jchealth_aijiu_app_newapp_1234567weather_reminder_switch", true);
                            if (weatherismy) {
                                if (weather_img != null) {
                                    WeatherUtil.getWeather(weather_img, wether_status, city);
                                }
                            }
                        }

                    });
                }

                @Override
                public void onfail() {

                }
            });


    }
    /**
     * Without a saved address the user is sent to Add_Old_Devices_Activity and this screen
     * finishes. With one, the location permission, location service and Bluetooth checks run, and
     * a connection starts when none exists. Today's step totals are re-read in both cases.
     */
    protected void RefalshUi(){
               if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))){
                   startActivity(Add_Old_Devices_Activity.class);
                   finish();
               }else {
                   PermissionsUtils.getPermission_Location(this, new PermissionsUtils.PermissionsUtilsListener() {
                       @Override
                       public void onSuccess() {
                           if (!Utils.isLocationEnable(MainUI.this)) {
                               Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                               startActivityForResult(intent, 2);
                               return;
                           }
                           if (!BleManager.getInstance().isBleEnable()) {

                               Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                               startActivityForResult(enableBtIntent, 0);
                               return;
                           }
                           if (!BleManager.getInstance().isConnected()) {
                               if (!TextUtils.isEmpty(Address)) {
                                   EventBus.getDefault().post(new EventMsg(19));
                                   BleManager.getInstance().ConnectedDevice(Address, MainUI.this);
                               }
                           }
                       }

                       @Override
                       public void onfail() {
                           showToast(getResources().getString(R.string.jurisdiction));
                       }
                   });


               }
        FindInfo();

       }

    private static final int REQUEST_ENABLE_BT = 8;

    /**
     * True once the weather was requested since the last init or connection.
     */
    boolean upweather = false;

    AMapLocation aMapLocation = null;

    /**
     * Lazily created location client, reused across refreshes.
     */
    AMapLocationClient aMapLocationClient = null;

    /**
     * Sums today's stored step detail rows for the headline step, distance and calorie figures;
     * the sums are reset first and only written to views that are bound.
     */
    private void FindInfo() {
        allsteps_me=0;
        allkaluli_me=0;
        allgongli_me=0;
        String datatime=  DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        Observable.create(e -> {
            listFIND = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address,datatime);
            if (listFIND.size()>0){
                for (int i=0;i<(listFIND.size());i++){
                    // Empty and "0" fields are skipped, so step strings "120", "0" and "35" add up
                    // to 155.
                    if (!TextUtils.isEmpty(listFIND.get(i).getStep())&&!"0".equals(listFIND.get(i).getStep())){
                        allsteps_me=allsteps_me+Double.parseDouble(listFIND.get(i).getStep());
                    }
                    if (!TextUtils.isEmpty(listFIND.get(i).getDistance())&&!"0".equals(listFIND.get(i).getDistance())){
                        allgongli_me=allgongli_me+Double.parseDouble(listFIND.get(i).getDistance());
                    }
                    if (!TextUtils.isEmpty(listFIND.get(i).getCal())&&!"0".equals(listFIND.get(i).getCal())){
                        allkaluli_me=allkaluli_me+Double.parseDouble(listFIND.get(i).getCal());
                    }
                }

            }

            e.onComplete();

        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("adaefrafaf",e.toString());
            }

            @Override
            public void onComplete() {

                // A total of 0 leaves the view's previous text in place instead of writing 0.
                if (0!=allsteps_me){

                    if (step_value!=null){
                        step_value.setText(String.valueOf(Double.valueOf(allsteps_me).intValue()));
                    }

                }


                if (0!=allkaluli_me){
                    if (kaluli_value!=null){

                        NumberFormat format = NumberFormat.getNumberInstance();
                        format.setMaximumFractionDigits(2);
                        kaluli_value.setText(format.format(allkaluli_me));

                    }

                }

                if (0!=allgongli_me){
                    if (distabce_value!=null){
                        NumberFormat format = NumberFormat.getNumberInstance();
                        format.setMaximumFractionDigits(2);

                        // The preference defaults to true (kilometres); otherwise distance is
                        // multiplied by 0.621 and labelled in miles, so 10 km shows as 6.21.
                        boolean ischina =  SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                        distabce_value.setText(format.format(ischina?allgongli_me:0.621*allgongli_me));

                        distabce_tips.setText(ischina? getString(R.string.kilometre): getString(R.string.mile));
                    }

                }
            }
        });

    }




    /**
     * Running totals of FindInfo, filled on the background side and read in onComplete.
     */
    double allsteps_me=0,allkaluli_me=0,allgongli_me=0;


    /**
     * Fetches the report for today from the server with phone, device id "2051b", saved address
     * and date. The reply drives the score ring, its text and the health sentence.
     */
    public void FindgetScore() {

        Map<String, String> body = new HashMap<>();
        // The phone key is the stored country code followed by the stored number, each trimmed.
        String mobile= SharedPreferenceUtils.getString("zallelin_jchealth_aijiu_app_newapp_1234567countryCode", "").trim()+ SharedPreferenceUtils.getString("zallelin_jchealth_aijiu_app_newapp_1234567phonenumber", "").trim();
        body.put("phone", mobile);
        body.put("device", "2051b");
        body.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        body.put("day",DateUtils.getdayDate( System.currentTimeMillis(),"yyyy-MM-dd"));
        NetWorkUtil.getInstance().getZallelinApi().report(body).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UserInfoQuery>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UserInfoQuery> userInfoQueryNetResultData) {

                if (circle2051PercentView!=null){
                    // Views are touched only when the reply carries data and a sleep section.
                    runOnUiThread(() -> {
                        if (userInfoQueryNetResultData!=null&&userInfoQueryNetResultData.getData()!=null){
                            if (circle2051PercentView!=null){
                                if (userInfoQueryNetResultData.getData()!=null&&userInfoQueryNetResultData.getData().getSleep()!=null){

                                    int  sportscore=userInfoQueryNetResultData.getData().getScore();
                                    int  sleeetime=userInfoQueryNetResultData.getData().getSleep().getScore();
                                    // A sleep score of 0 or -1 counts as no sleep report: the ring
                                    // goes to 0, the text to "--" and the sentence to the
                                    // no-report message.
                                    if (sleeetime!=0&&-1!=sleeetime){
                                        if (circle2051PercentView!=null){

                                            UserInfo userByUid = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                                            String s;
                                            // Score bands pick the message: below 40 error_info1,
                                            // below 55 error_info2, below 70 error_info3, below 85
                                            // error_info4, otherwise error_info5. A score of 62
                                            // selects error_info3.
                                            if (sportscore<40){
                                                s = getString(R.string.error_info1);
                                            } else if (sportscore<55){
                                                s = getString(R.string.error_info2);
                                            } else if (sportscore<70){
                                                s = getString(R.string.error_info3);
                                            } else if (sportscore<85){
                                                s = getString(R.string.error_info4);
                                            } else {
                                                s = getString(R.string.error_info5);
                                            }
                                            // The ring and its text are updated only when the user
                                            // has a name; without one, only the sentence is set.
                                            if (!TextUtils.isEmpty(userByUid.getName())) {
                                                circle2051textview.setText(s);
                                                circle2051PercentView.setPercentage(sportscore);
                                                health_status.setText((userByUid.getName() + ",你昨天的健康状况" + s).replace("\n", ""));
                                            }else {
                                                health_status.setText("你昨天的健康状况" + s);
                                            }
                                        }
                                    }else {
                                        circle2051PercentView.setPercentage(0);
                                        circle2051textview.setText("--");
                                        health_status.setText("没有睡眠报告");
                                    }
                                }
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("MianOximeterActivity",e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }





    /**
     * Sets the connection label during init. When connected with a saved address and an update
     * file on disk, the file check starts.
     */
    private void Getstatus() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (BleManager.getInstance().isConnected() && !TextUtils.isEmpty(address)) {
            connect_status.setText(getString(R.string.device_connected));
            if (FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_2051+FileDownUtils.updateFileName)){
                FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_2051);
            }
        } else {
            connect_status.setText(getString(R.string.device_disconnected));
            battry.setText("--");
        }
    }


    /**
     * Shows a battery level string such as "57". It does nothing while disconnected or unbound; a
     * non-numeric string makes parseInt throw.
     */
    public void Get_BatteryLevel(String batteryLevel) {
        if (battry!=null){
            if (BleManager.getInstance().isConnected()) {
                runOnUiThread(() -> {
                    battry.setText(batteryLevel + "%");
                    // 20 or lower switches to the low icon and shows the low-battery dialog, so
                    // "20" is low and "21" is normal.
                    if (Integer.parseInt(batteryLevel) <= 20) {
                        battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                        DialogUtils.ShowBlestatus(2,this);
                    } else {
                        battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                    }
                });
            }
        }

    }


    /**
     * Shows live step, distance and calorie values on the UI thread; distance is always labelled
     * in kilometres here.
     */
    public void UpSteps(int currentSteps, float allDistance, float allCalories) {
       if (distabce_value!=null){
        runOnUiThread(() -> {
            NumberFormat format = NumberFormat.getNumberInstance();

            format.setMaximumFractionDigits(2);
            step_value.setText(currentSteps + "");

            //默认是公里
            distabce_value.setText(format.format(allDistance));

            distabce_tips.setText(getString(R.string.kilometre));
            // Grouping separators are stripped from calories, so 1234.5 becomes "1,234.5" and then
            // "1234.5".
            kaluli_value.setText(format.format(allCalories).replace(",",""));

        });
       }

    }


    /**
     * Current bottom page: 0 health, 1 centre, 2 personal.
     */
    private int pakege=0;

    /**
     * Shows exactly one of the three page containers and hides the other two; any other value
     * changes nothing.
     */
    private void ShowView(int type) {

        switch (type){
            case 0:

                fragment_health.setVisibility(View.VISIBLE);
                fragment_centre.setVisibility(View.GONE);
                fragment_me.setVisibility(View.GONE);
                break;
            case 1:


                fragment_health.setVisibility(View.GONE);
                fragment_centre.setVisibility(View.VISIBLE);
                fragment_me.setVisibility(View.GONE);
                break;
            case 2:


                fragment_health.setVisibility(View.GONE);
                fragment_centre.setVisibility(View.GONE);
                fragment_me.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Refreshes the rounded avatar and the display name; the name falls back to the default string
     * when empty.
     */
    private void upuser() {
        if (user_phone!=null){
            ImageUtils.SettingRoundImg(this, user_img, 1);
        }
        user_phone.setText(TextUtils.isEmpty(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName())?getString(R.string.name): UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
        // Account management is hidden when Utils.isZh reports a non-Chinese locale.
        if (!Utils.isZh(this)){
            account_management.setVisibility(View.GONE);
        }

    }




    /**
     * Receiver for SMS and phone-state broadcasts, registered in init.
     */
    private SmsRecevier smsRecevier = new SmsRecevier();



    /**
     * Telephony service used to read the call state in SmsRecevier.
     */
    private TelephonyManager tm;

    /**
     * Turns incoming SMS and calls into device reminders. Inner class, so it reaches tm and
     * sendNotify on the activity.
     */
    class SmsRecevier extends BroadcastReceiver {

        @Override

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.provider.Telephony.SMS_RECEIVED")) { // 如果是收短信


                // Each element of the pdus extra is one raw PDU turned into an SmsMessage; a
                // multi-part SMS sends one reminder per part.
                Object[] pdusObjs = (Object[]) intent.getExtras().get("pdus");
                for (Object p : pdusObjs) {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) p);
                    String senderPhone = sms.getDisplayOriginatingAddress();
                    String contentMessage = sms.getDisplayMessageBody();
                    // Builds the reminder text: both sender A and body "hi" give "A:hi", only a
                    // body gives the body, only a sender gives the sender, neither gives the fixed
                    // placeholder.
                    senderPhone = !TextUtils.isEmpty(senderPhone) && !TextUtils.isEmpty(contentMessage) ?
                            senderPhone + ":" + contentMessage :
                            TextUtils.isEmpty(senderPhone) && !TextUtils.isEmpty(contentMessage) ?
                                    contentMessage : !TextUtils.isEmpty(senderPhone)
                            && TextUtils.isEmpty(contentMessage) ? senderPhone : "信息";


                    Notifier notifier = new Notifier();

                    notifier.setInfo(senderPhone);
                    // Type 1 with reminder id 0x01 marks an SMS.
                    notifier.setType(1);
                    sendNotify(notifier,0x01);

                }
            } else if (action.equals("android.intent.action.PHONE_STATE")) {
                // Phone state: the type is 255 unless the call state is 1 (ringing), in which case
                // it is 0.
                int incomingType = 255;
                int callState = tm.getCallState();
                if (callState == 1) {
                    //来电
                    incomingType = 0;
                }
                String incomingNumber = intent.getStringExtra("incoming_number");
                // Broadcasts without a number are ignored.
                if (TextUtils.isEmpty(incomingNumber)) {
                    return;
                }
                Log.e("MainActivity", incomingNumber);
                int finalIncomingType = incomingType;

                Notifier[] notifiers = {null};
                String finalIncomingNumber = incomingNumber;
                // The contact-name lookup through ResolveData.getPeople runs off the main thread.
                Observable.create(e -> {
                    notifiers[0] = new Notifier();
                    notifiers[0].setType(0);
                    notifiers[0].setInfo(TextUtils.isEmpty(finalIncomingNumber) ? "" : ResolveData.getPeople(finalIncomingNumber, MainUI.this));
                    // The earlier setType(0) is replaced by the computed type.
                    notifiers[0].setType(finalIncomingType);
                    e.onComplete();
                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if (notifiers[0] != null) {
                            // Once the lookup completes, the reminder is sent under id 0x00, the
                            // call reminder setting.
                            sendNotify(notifiers[0], 0x00);
                        }
                    }
                });


            }
        }

    }


}
