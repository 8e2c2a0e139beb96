/*
 * Shows the health dashboard for the bound wearable: connection and battery state, step totals,
 * blood oxygen, temperature, heart rate, blood pressure, HRV, stress, sleep, a daily score and
 * local weather. onCreateView binds the views, registers on EventBus and runs initView, which
 * reads the saved device address into Address, starts the permission, location, Bluetooth and
 * connection chain, and loads today's stored records. UpdataUi queries the databases inside an
 * RxJava Observable, fills the shared list and summary fields, and renders them in onComplete,
 * which then calls FindgetScore for the network score. EventBus codes and the public methods
 * (UpSteps, Setstatus, Get_BatteryLevel, Get_Version, DataSynchronization) re-enter these paths
 * with fresh device data.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.HeartMianActivity;
import com.zalleren.jchealth_aijiu.project.integrated_machine.MianIntegratedMachineActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.BloodPressureMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.HeartRateVariabilityMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.MentalStressMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth_aijiu.project.watch_2051.DataReport2051_MianActivity;
import com.zalleren.jchealth_aijiu.project.watch_2051.EcgTestActivity;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.WeatherUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleSendSingleton;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.watch_2051.Circle2051PercentView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DataListener, but both dataCallback overrides are empty, so readings reach this
 * screen only through the EventBus handler and the public methods below.
 */
public class HealthFragment extends BaseFragment implements DataListener {

    private static final int REQUEST_ENABLE_BT = 8;
    /**
     * Sleep rows for a two-day window. The background step of UpdataUi fills this list and its
     * onComplete reads it.
     */
    List<SleepData> sleepDataList;
    @BindView(R.id.Synchronizing)
    TextView SynchronizingText;
    /**
     * Set from the version-check callback in Get_Version: true when a newer firmware was reported
     * for the device.
     */
    boolean havanewversion = false;
    AMapLocation aMapLocation = null;
    /**
     * Created lazily the first time the location permission succeeds in UpdataUi, then reused.
     * onDestroyView stops and destroys it, then sets it to null so the next view builds a new one.
     */
    AMapLocationClient aMapLocationClient = null;
    @BindView(R.id.bianyi_tips1)
    MultiplTextView bianyi_tips1;
    @BindView(R.id.bianyi_tips2)
    MultiplTextView bianyi_tips2;
    @BindView(R.id.bianyi_tips3)
    MultiplTextView bianyi_tips3;
    @BindView(R.id.bianyi_value)
    MultiplTextView bianyi_value;
    @BindView(R.id.kaluli_value)
    MultiplTextView kaluli_value;
    @BindView(R.id.step_value)
    MultiplTextView step_value;
    @BindView(R.id.distabce_value)
    MultiplTextView distabce_value;
    @BindView(R.id.distabce_tips)
    MultiplTextView distabce_tips;
    @BindView(R.id.sport_avg_refash)
    ImageView refreshimg;
    @BindView(R.id.heartrate_value)
    MultiplTextView heartrate_value;
    @BindView(R.id.blood_pressure_value)
    MultiplTextView blood_pressure_value;
    @BindView(R.id.jsyali_value)
    MultiplTextView jsyali_value;
    @BindView(R.id.jsyali_tips1)
    MultiplTextView jsyali_tips1;
    @BindView(R.id.jsyali_tips2)
    MultiplTextView jsyali_tips2;
    @BindView(R.id.jsyali_tips3)
    MultiplTextView jsyali_tips3;
    @BindView(R.id.blood_oxygen_value)
    MultiplTextView blood_oxygen_value;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.min_bianyi_value)
    MultiplTextView min_bianyi_value;
    @BindView(R.id.max_bianyi_value)
    MultiplTextView max_bianyi_value;
    @BindView(R.id.min_heartrate_value)
    MultiplTextView min_heartrate_value;
    @BindView(R.id.max_heartrate_value)
    MultiplTextView max_heartrate_value;
    @BindView(R.id.min_blood_pressure_value)
    MultiplTextView min_blood_pressure_value;
    @BindView(R.id.max_blood_pressure_value)
    MultiplTextView max_blood_pressure_value;
    @BindView(R.id.min_jsyali_valiue)
    MultiplTextView min_jsyali_valiue;
    @BindView(R.id.max_jsyali_value)
    MultiplTextView max_jsyali_value;
    @BindView(R.id.low_blood_oxygen_value)
    MultiplTextView low_blood_oxygen_value;
    @BindView(R.id.max_blood_oxygen_value)
    MultiplTextView max_blood_oxygen_value;
    @BindView(R.id.min_temp_value)
    MultiplTextView min_temp_value;
    @BindView(R.id.max_temp_value)
    MultiplTextView max_temp_value;
    @BindView(R.id.sleep_time)
    TextView sleep_time;
    @BindView(R.id.ecg_bianyixing_value)
    TextView ecg_bianyixing_value;
    @BindView(R.id.ecg_heart_value)
    TextView ecg_heart_value;
    /**
     * Today's date as yyyy-MM-dd. The background step of UpdataUi sets it, and onComplete reuses
     * it to rebuild the sleep window start.
     */
    String queryDate;
    /**
     * MAC address of the bound device, read once in initView. It prefixes the per-device
     * preference keys, filters every DAO query and is passed to each history screen.
     */
    String Address;
    /**
     * Most recent health record for the device. onComplete shows its HRV and heart rate, then sets
     * this field to null, so a later run that finds no record leaves the last shown values in
     * place.
     */
    HealthData lastheath;
    /**
     * Makes sure weather is fetched at most once per location round. onCreateView clears it and so
     * does Setstatus(true); the location listener sets it before calling WeatherUtil.
     */
    boolean upweather = false;
    @BindView(R.id.health_status)
    TextView health_status;
    @BindView(R.id.circle2051PercentView)
    Circle2051PercentView circle2051PercentView;
    @BindView(R.id.refresh)
    RelativeLayout refresh;
    @BindView(R.id.low_side)
    MultiplTextView low_side;
    @BindView(R.id.connect_status)
    AppCompatTextView connect_status;
    @BindView(R.id.max_temp_value_tips)
    MultiplTextView max_temp_value_tips;
    @BindView(R.id.min_temp_value_tips)
    MultiplTextView min_temp_value_tips;
    @BindView(R.id.temp_value_tips)
    MultiplTextView temp_value_tips;
    @BindView(R.id.wether_status)
    MultiplTextView wether_status;
    @BindView(R.id.weather_img)
    AppCompatImageView weather_img;
    @BindView(R.id.max_blood_oxygen_tips)
    MultiplTextView max_blood_oxygen_tips;
    @BindView(R.id.low_blood_oxygen_tips)
    MultiplTextView low_blood_oxygen_tips;
    @BindView(R.id.ecg_img)
    AppCompatImageView ecg_img;
    @BindView(R.id.battry)
    AppCompatTextView battry;
    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;
    /**
     * These eight summaries come from Utils.GetWeekMonthtemp with modes 0, 1 and 2 over the hourly
     * yali, yalier and yalisan lists. They are recomputed only when today's health rows exist, and
     * onComplete reads them only under the same condition.
     */
    Disposable disposable = null;
    DataChartInfo dataChartInfo = null;
    DataChartInfo dataChartInfo2 = null;
    DataChartInfo dataChartInfoavg = null;
    DataChartInfo dataChartInfo3 = null;
    DataChartInfo dataChartInfo4 = null;
    DataChartInfo dataChartInfoavgs = null;
    DataChartInfo dataChartInfo5 = null;
    DataChartInfo dataChartInfo6 = null;
    private Disposable subscription;
    Unbinder unbinder;
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    /**
     * Today's step detail rows. When any exist, UpdataUi turns them into the three hourly lists on
     * the next line.
     */
    List<StepDetailData> list;
    List<DataChartInfo> gongliall, stepsall, kaluliliall;
    /**
     * Per-day query results written by the background step of UpdataUi and read by its onComplete.
     * The SpO2, temperature and heart lists are cleared after they are rendered.
     */
    List<HealthData> healththisday;
    List<HeartData> heartthisday;
    List<TemperatureHistoryData> tempthisday;
    List<Spo2Data> datathisday_oxy;
    /**
     * Twenty-four hourly SpO2 averages, rebuilt on every UpdataUi run. The average oxygen value
     * shown on screen is taken from this list.
     */
    List<DataChartInfo> temp;
    /**
     * Hourly health aggregates: yali holds the paired max/min values shown as blood pressure,
     * yalier holds HRV and yalisan holds stress. For HRV and stress both max and min carry the
     * same hourly average.
     */
    List<DataChartInfo> yali;
    List<DataChartInfo> yalier;
    List<DataChartInfo> yalisan;

    /**
     * Runs on the main thread. Codes 5, 9 and 18 re-run RefalshUi. Code 32 forces a reconnect to
     * Address. Code 37 reloads the stored data. Code 11 posts 23, dismisses the progress dialog,
     * resets the sync label and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case 5:
            case 9:
                Log.e("uptable", msg.getMsgCode() + "");
                RefalshUi();
                break;
            case 32:
                // Any current link is dropped first, so that ConnectedDevice always starts a fresh
                // connection to the saved Address.
                if (BleManager.isConnected()) {
                    BleManager.getInstance().disConnectedDevice();
                }
                EventBus.getDefault().post(new EventMsg(19));
                BleManager.ConnectedDevice(Address);
                break;
            case 18:
                Log.e("uptable", msg.getMsgCode() + "");
                RefalshUi();
                break;
            case 37:
                UpdataUi();
                break;
            case 11:
                Log.e("BleService", "close_img");
                EventBus.getDefault().post(new EventMsg(23));
                disMissProgressDialog();
                // The subscriber already runs on the main thread, so Activity.runOnUiThread
                // executes this block at once instead of queuing it.
                requireActivity().runOnUiThread(() -> {
                    SynchronizingText.setText(getString(R.string.Synchronizing));
                    UpdataUi();
                });
                break;
        }
    }

    /**
     * Without a saved address, opens the device-adding screen and finishes the host activity.
     * Otherwise it walks permission, location service, Bluetooth and connection in that order. In
     * both cases it then restores the cached step, distance and calorie text.
     */
    protected void RefalshUi() {
        // Reads the preference again instead of using the Address field, so the check sees the
        // binding as stored right now. The cached totals further down still use the Address field.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
        if (TextUtils.isEmpty(address)) {
            startActivity(Add_Old_Devices_Activity.class);
            requireActivity().finish();
        } else {
            // Each stage moves on only when its precondition holds. If location services or
            // Bluetooth are off, the matching system screen opens with request code 2 or 0.
            // onActivityResult only calls super, so the chain continues only when RefalshUi or the
            // refresh button runs again.
            PermissionsUtils.getPermission_Location(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    if (!Utils.isLocationEnable(requireActivity())) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 2);
                    } else {
                        if (!BleManager.getInstance().isBleEnable()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 0);
                        } else {
                            // A connection is started only when none exists; if the device is
                            // already connected, nothing is sent here.
                            if (!BleManager.isConnected()) {
                                //未连接时连接设备
                                EventBus.getDefault().post(new EventMsg(19));
                                BleManager.ConnectedDevice(Address);
                            }
                        }
                    }

                }

                @Override
                public void onfail() {
                    // The permission was refused, so only a toast is shown; nothing else in the
                    // chain runs.
                    showToast(getResources().getString(R.string.jurisdiction));
                }
            });
        }
        // The keys are the device address followed by a fixed suffix, so each device keeps its own
        // cached totals. UpSteps writes them. A missing key yields "", which the lines below show
        // as "0".
        String distanceacc = SharedPreferenceUtils.getString(Address + "zallelin_jchealth_aijiu_app_newapp_1234distanceacc", "");
        String caloriesacc = SharedPreferenceUtils.getString(Address + "zallelin_jchealth_aijiu_app_newapp_1234caloriesacc", "");
        String stepacc = SharedPreferenceUtils.getString(Address + "zallelin_jchealth_aijiu_app_newapp_1234stepacc", "");
        step_value.setText(TextUtils.isEmpty(stepacc) ? "0" : stepacc);
        distabce_value.setText(TextUtils.isEmpty(distanceacc) ? "0" : distanceacc);
        kaluli_value.setText(TextUtils.isEmpty(caloriesacc) ? "0" : caloriesacc);
    }

    /**
     * Asks the server for today's score of the bound device and shows it on the ring view, along
     * with a five-level grade text. The request map carries the full phone number, a fixed device
     * tag, the MAC and today's date.
     */
    public void FindgetScore() {
        Map<String, String> options = new HashMap<String, String>();
        // The country code and the number are each trimmed, then joined with no separator; for
        // example "44 " and " 7000" give "447000".
        options.put("phone", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234countryCode").trim() + SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234phonenumber").trim());
        options.put("device", "2051b");
        options.put("mac", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS"));
        options.put("day", DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        // onSubscribe ignores its Disposable, so nothing keeps a handle to this request. The
        // callbacks below therefore guard against an unbound view on their own.
        NetWorkUtil.getInstance().getZallelinApi().report(options).compose(SchedulersTransformer.<NetResultData<UserInfoQuery>>io2MainObservable()).subscribe(new Observer<NetResultData<UserInfoQuery>>() {
            @Override
            public void onNext(NetResultData<UserInfoQuery> data) {
                // Returning when the fragment is no longer added avoids requireActivity, which
                // throws IllegalStateException once the fragment is detached.
                if (circle2051PercentView == null) return;
                if (!HealthFragment.this.isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    if (data != null && data.getData() != null) {
                        if(circle2051PercentView==null)return;
                        // Score 0 shows the no-report text with a 0% ring. Other scores map to
                        // grades: below 40, 40–54, 55–69, 70–85 inclusive, and above 85. For
                        // example, 85 gets the fourth label and 86 the fifth.
                        int score = data.getData().getScore();
                        if (score == 0) {
                            circle2051PercentView.setPercentage(0);
                            health_status.setText("暂无健康数据报告");
                        } else {
                            if(circle2051PercentView!=null){
                                circle2051PercentView.setPercentage(score);
                            }
                            // When the local user record has a non-empty name, the status text is
                            // prefixed with that name and a comma. Otherwise the same grade text
                            // is shown without a prefix.
                            UserInfo my = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                            if (!TextUtils.isEmpty(my.getName())) {
                                String value;
                                if(score==0){
                                    value ="--";
                                }else if (40 > score) {
                                    value = "糟糕";
                                } else if (40 <= score && 55 > score) {
                                    value = "预警";
                                } else if (55 <= score && 70 > score) {
                                    value = "合格";
                                } else if (70 <= score && 85 >= score) {
                                    value = "良好";
                                } else {
                                    value = "优秀";
                                }
                                health_status.setText(my.getName() + "," + "你昨天的健康状况" + value);
                            } else {
                                String value;
                                if(score==0){
                                    value ="--";
                                }else if (40 > score) {
                                    value = "糟糕";
                                } else if (40 <= score && 55 > score) {
                                    value = "预警";
                                } else if (55 <= score && 70 > score) {
                                    value = "合格";
                                } else if (70 <= score && 85 >= score) {
                                    value = "良好";
                                } else {
                                    value = "优秀";
                                }
                                health_status.setText( "你昨天的健康状况" + value);
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the ring and the status text keep whatever they
                // last showed.
                Log.e("MianOximeterActivity", e.toString());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // No extra setup happens here; the view, event and data wiring all start in onCreateView.
        super.onCreate(savedInstanceState);


    }
    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding must happen before initView, because initView and the methods it
        // calls write straight into the bound fields.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration comes before initView, so event codes posted while the view loads can reach
        // this fragment. onDestroyView undoes it.
        EventBus.getDefault().register(this);
        initView();
        // Clearing the flag here lets the first location fix of this view fetch weather once.
        upweather = false;

        return view;
    }

    /**
     * Order matters: Address must be set before RefalshUi and UpdataUi read it. When the device is
     * disconnected, stored data loads at once. When it is connected, code 21 is posted instead.
     */
    private void initView() {

        Address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");

        RefalshUi();
        if (!BleManager.isConnected()) {
            UpdataUi();
        } else {
            EventBus.getDefault().post(new EventMsg(21));
        }

        // Sets the connection label, and clears the battery text when there is no connection.
        Getstatus();
        if (!TextUtils.isEmpty(Address)) {
            // Per-device flag, false by default. A device that has not finished its first load,
            // with a network available, gets Bleutils.FindSleep run on a new background thread.
            boolean getissynchronous = SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealth_aijiu_app_newapp_1234IS_LodinGadata", false);
            if (!getissynchronous && NetWorkUtil.checkNetWork(requireActivity())) {
                Log.e("HealthFragment", "需要同步数据");
                new Thread(() -> Bleutils.FindSleep()).start();
            } else {
                Log.e("HealthFragment", "不需要同步数据");
            }
        }
    }



    /**
     * Starts a manual data sync. It returns quietly when the fragment is detached or its activity
     * is destroyed, when the refresh animation is already running, when no device is marked bound,
     * or when Bluetooth is off. With a connection it updates the UI and asks BleSendSingleton to
     * sync; without one it shows a disconnected toast.
     */
    public void DataSynchronization() {
        if (!isAdded() || requireActivity().isDestroyed()) return;
        // The running animation doubles as a busy flag, which stops a second sync from starting
        // while one is in progress.
        if (ImageUtils.isInAnimation) return;//判断动画是否在执行
        if (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234ISBAND", false)) {
            if (!BleManager.getInstance().isBleEnable()) return;
            String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
            if (BleManager.isConnected() && !TextUtils.isEmpty(address)) {
                // The label, the spinner and event 22 are queued on the refresh view. startSycData
                // on the next statement runs right away on the calling thread, so the sync can
                // begin before the label changes.
                refresh.post(() -> {
                    SynchronizingText.setText(getString(R.string.Data_Synchronizing));
                    Log.e("BleService", "startAnimation");
                    ImageUtils.startAnimation(refreshimg);
                    EventBus.getDefault().post(new EventMsg(22));
                });
                BleSendSingleton.getInstance().startSycData();
            } else {
                showToast(getString(R.string.Bluetooth_Disconnected));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is handled, so returning from the location or Bluetooth settings screen
        // does not resume the connection chain.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Two independent parts. First, an Observable queries today's stored data and renders it in
     * onComplete, then requests the score. Second, after the location permission succeeds, a
     * one-shot location fix drives the weather fetch.
     */
    protected void UpdataUi() {
        Log.e("BleService", "UpdataUi");
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    temp = new ArrayList<>();
                    // The background step writes queryDate, the lists and the summaries into
                    // fields. onComplete reads them afterwards, so overlapping runs share this
                    // state.
                    queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
                    datathisday_oxy = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);
                    // Builds twenty-four hourly keys with zero-padded hours, e.g. hour 7 gives
                    // "<queryDate> 07:00:00" and hour 13 gives "<queryDate> 13:00:00". The
                    // parse-and-format round trip produces the same timestamp text form that the
                    // Utils averagers receive.
                    for (int j = 0; j < 24; j++) {
                        DataChartInfo dataChartInfo = new DataChartInfo();
                        dataChartInfo.setDataer(Utils.GetAvgSpo2(datathisday_oxy, DateUtils.getFormatTimeString(DateUtils.getDateLong(queryDate + " " + (String.valueOf(j).length() == 1 ? ("0" + j + ":" + "00:00") : (j + ":" + "00:00")), "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0));
                        temp.add(dataChartInfo);
                    }
                    // Temperature, heart, step, latest-health, sleep and health rows are all read
                    // here for the same user, device and date, so onComplete works on a single
                    // consistent snapshot.
                    tempthisday = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(),queryDate, Address);
                    heartthisday = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);
                    list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(),Address, queryDate);
                    lastheath = HealthDataDaoManager.getLastHealthData(NetWorkUtil.getUserId(),Address);
                    String startday = queryDate;
                    // When DateUtils.iSapm() returns true, the window starts the day before
                    // queryDate. The end is always the day after the start, so the query spans
                    // either yesterday to today or today to tomorrow.
                    if (DateUtils.iSapm()) {
                        startday = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    }
                    String endday = DateUtils.getTomorrowDateString(startday, "yyyy-MM-dd");
                    sleepDataList = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(),startday, endday, Address);
                    healththisday = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(),Address, queryDate);
                    // The hourly health lists and all eight summaries are rebuilt only when rows
                    // exist. Otherwise the summaries keep their earlier values, and onComplete
                    // takes its no-data branch instead of reading them.
                    if (healththisday.size() > 0) {
                        yali = new ArrayList<>();
                        for (int i = 0; i < 24; i++) {
                            DataChartInfo dataChartInfo = new DataChartInfo();
                            String tiem = queryDate + " " + (String.valueOf(i).length() == 1 ? ("0" + i + ":" + "00:00") : (i + ":" + "00:00"));
                            // The blood pressure pairs take max from GetAvgHealthData with true
                            // and min from it with false. onComplete shows each pair as "max/min".
                            dataChartInfo.setMax(Utils.GetAvgHealthData(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0, true));
                            dataChartInfo.setMin(Utils.GetAvgHealthData(healththisday,  DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0, false));
                            yali.add(dataChartInfo);
                        }
                        yalier = new ArrayList<>();
                        for (int i = 0; i < 24; i++) {
                            DataChartInfo dataChartInfo = new DataChartInfo();
                            String tiem = queryDate + " " + (String.valueOf(i).length() == 1 ? ("0" + i + ":" + "00:00") : (i + ":" + "00:00"));
                            dataChartInfo.setMax(Utils.GetAvgHRV(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0));
                            dataChartInfo.setMin(Utils.GetAvgHRV(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0));
                            yalier.add(dataChartInfo);
                        }
                        yalisan = new ArrayList<>();
                        for (int i = 0; i < 24; i++) {
                            DataChartInfo dataChartInfo = new DataChartInfo();
                            String tiem = queryDate + " " + (String.valueOf(i).length() == 1 ? ("0" + i + ":" + "00:00") : (i + ":" + "00:00"));
                            dataChartInfo.setMax(Utils.GetAvgMS(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0));
                            dataChartInfo.setMin(Utils.GetAvgMS(healththisday, DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0));
                            yalisan.add(dataChartInfo);
                        }
                        // Modes 0, 1 and 2 feed, in order, the min field, the max field and the
                        // main value for blood pressure. The HRV and stress summaries drive the
                        // three tip labels each.
                        dataChartInfo = Utils.GetWeekMonthtemp(yali, 0);
                        dataChartInfo2 = Utils.GetWeekMonthtemp(yali, 1);
                        dataChartInfoavg = Utils.GetWeekMonthtemp(yali, 2);
                        dataChartInfo3 = Utils.GetWeekMonthtemp(yalier, 0);
                        dataChartInfo4 = Utils.GetWeekMonthtemp(yalier, 1);
                        dataChartInfoavgs = Utils.GetWeekMonthtemp(yalier, 2);
                        dataChartInfo5 = Utils.GetWeekMonthtemp(yalisan, 0);
                        dataChartInfo6 = Utils.GetWeekMonthtemp(yalisan, 1);
                    }
                    // The step, distance and calorie lists are built only when step rows exist.
                    // Unlike the loops above, the hour is not zero-padded before the round trip.
                    if (list.size() > 0) {
                        {
                            stepsall = new ArrayList<>();
                            for (int i = 0; i < 24; i++) {
                                DataChartInfo dataChartInfo = new DataChartInfo();
                                String tiem = queryDate + " " + i + ":00:00";
                                // The last argument picks the field averaged per hour: 0 for
                                // steps, 1 for distance, 2 for calories.
                                dataChartInfo.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0, 0));
                                stepsall.add(dataChartInfo);
                            }
                        }
                        {
                            gongliall = new ArrayList<>();
                            for (int i = 0; i < 24; i++) {
                                DataChartInfo dataChartInfo = new DataChartInfo();
                                String tiem = queryDate + " " + i + ":00:00";
                                dataChartInfo.setDataer(Utils.GetAvgStepData(list,  DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0, 1));
                                gongliall.add(dataChartInfo);
                            }
                        }
                        {
                            kaluliliall = new ArrayList<>();
                            for (int i = 0; i < 24; i++) {
                                DataChartInfo dataChartInfo = new DataChartInfo();
                                String tiem = queryDate + " " + i + ":00:00";
                                dataChartInfo.setDataer(Utils.GetAvgStepData(list,  DateUtils.getFormatTimeString(DateUtils.getDateLong(tiem, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0, 2));
                                kaluliliall.add(dataChartInfo);
                            }
                        }

                    }
                    // No onNext is ever emitted, so all rendering happens in onComplete. An
                    // exception thrown anywhere above goes to onError instead, and then nothing is
                    // rendered and no score is requested.
                    emitter.onComplete();
                }).

                compose(SchedulersTransformer.<String>applySchedulers()).

                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the screen keeps its previous values, and FindgetScore is
                        // not called for this run.
                        Log.e("BleService", e.toString());
                    }

                    @Override
                    public void onComplete() {

                        Log.e("BleService", "onComplete");
                        // Shows the latest record's HRV and heart rate, then clears the field so
                        // it is not shown again.
                        if (lastheath != null && ecg_bianyixing_value != null) {
                            ecg_bianyixing_value.setText(String.valueOf(lastheath.getHrv()));
                            ecg_heart_value.setText(String.valueOf(lastheath.getHeartRate()));
                            lastheath = null;
                        }
                        // The average oxygen value comes from the hourly list. The high and low
                        // readings come from GetSPO2datavalue with modes 0 and 1. Any value at or
                        // below 94 gets the low-side text in red, and anything higher gets the
                        // excellent text in green; for example, a low of 94 shows red and 95 shows
                        // green.
                        if (datathisday_oxy.size() > 0 && max_blood_oxygen_tips != null) {
                            max_blood_oxygen_tips.setVisibility(View.VISIBLE);
                            low_blood_oxygen_tips.setVisibility(View.VISIBLE);
                            low_side.setVisibility(View.VISIBLE);
                            int avgspo = Double.valueOf(Utils.GetAvgtempone(temp, false)).intValue();
                            int value = Utils.GetSPO2datavalue(datathisday_oxy, DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"), 0);
                            int min = Utils.GetSPO2datavalue(datathisday_oxy, DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"), 1);
                            low_blood_oxygen_value.setText(String.valueOf(min));
                            low_blood_oxygen_tips.setTextColor(94 >= min ? Color.parseColor("#FF3C3C") : Color.parseColor("#00C441"));
                            low_blood_oxygen_tips.setText(94 >= min ? getString(R.string.low_side) : getString(R.string.excellent));
                            max_blood_oxygen_value.setText(String.valueOf(value));
                            max_blood_oxygen_tips.setTextColor(94 >= value ? Color.parseColor("#FF3C3C") : Color.parseColor("#00C441"));
                            max_blood_oxygen_tips.setText(94 >= value ? getString(R.string.low_side) : getString(R.string.excellent));
                            blood_oxygen_value.setText(String.valueOf(avgspo));
                            low_side.setTextColor(94 >= avgspo ? Color.parseColor("#FF3C3C") : Color.parseColor("#00C441"));
                            low_side.setText(94 >= avgspo ? getString(R.string.low_side) : getString(R.string.excellent));
                            // The list is cleared after rendering; each run re-queries it anyway.
                            datathisday_oxy.clear();
                        }
                        if (tempthisday.size() > 0 && min_temp_value != null) {
                            // Modes 0, 1 and 2 give the day's max, min and current temperature. In
                            // Celsius mode, the default, values use the "##.0" pattern, so 36.54
                            // shows as "36.5". Fahrenheit mode shows centigrade2Fahrenheit at one
                            // digit instead.
                            double maxspo2 = Utils.GetTempdatavalueHIS(tempthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"), 0);
                            double minspo2 = Utils.GetTempdatavalueHIS(tempthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"), 1);
                            double temp_value = Utils.GetTempdatavalueHIS(tempthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 2);
                            DecimalFormat decimalFormat = new DecimalFormat("##.0");
                            min_temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234Temp_sheshidu_huashidu", true) ? decimalFormat.format(minspo2) : (Utils.centigrade2Fahrenheit(minspo2, 1) + ""));
                            max_temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234Temp_sheshidu_huashidu", true) ? decimalFormat.format(maxspo2) : (Utils.centigrade2Fahrenheit(maxspo2, 1) + ""));
                            HealthFragment.this.temp_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234Temp_sheshidu_huashidu", true) ? decimalFormat.format(temp_value) : (Utils.centigrade2Fahrenheit(temp_value, 1) + ""));
                            tempthisday.clear();
                        }
                        // The unit labels follow the Celsius/Fahrenheit preference on every run,
                        // even when there is no temperature data today.
                        if (temp_value_tips != null) {
                            temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234Temp_sheshidu_huashidu", true) ? R.string.sehshidu : R.string.huashi_du);
                            min_temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234Temp_sheshidu_huashidu", true) ? R.string.sehshidu : R.string.huashi_du);
                            max_temp_value_tips.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234Temp_sheshidu_huashidu", true) ? R.string.sehshidu : R.string.huashi_du);
                        }
                        // Max and min come from GetHeartdatavalue with modes 0 and 1, and the main
                        // value from GetAvgHeart.
                        if (heartthisday.size() > 0 && min_heartrate_value != null) {
                            int maxspo2 = Utils.GetHeartdatavalue(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"), 0, false);
                            int minspo2 = Utils.GetHeartdatavalue(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1, false);
                            int temp_value = Utils.GetAvgHeart(heartthisday, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                            min_heartrate_value.setText(String.valueOf(minspo2));
                            max_heartrate_value.setText(String.valueOf(maxspo2));
                            heartrate_value.setText(String.valueOf(temp_value));
                            heartthisday.clear();
                        }
                        // Pressure values are truncated by intValue; for example, max 118.7 with
                        // min 76.2 shows "118/76".
                        if (healththisday.size() > 0 && min_blood_pressure_value != null) {
                            min_blood_pressure_value.setText(Double.valueOf(dataChartInfo.getMax()).intValue() + "/" + Double.valueOf(dataChartInfo.getMin()).intValue());
                            max_blood_pressure_value.setText(Double.valueOf(dataChartInfo2.getMax()).intValue() + "/" + Double.valueOf(dataChartInfo2.getMin()).intValue());
                            blood_pressure_value.setText(Double.valueOf(dataChartInfoavg.getMax()).intValue() + "/" + Double.valueOf(dataChartInfoavg.getMin()).intValue());
                            bianyi_tips3.setVisibility(View.VISIBLE);
                            bianyi_tips2.setVisibility(View.VISIBLE);
                            bianyi_tips1.setVisibility(View.VISIBLE);
                            // A daily average HRV of 0 is shown as "--".
                            int avg_bianyi = Utils.GetAvghrv(healththisday);
                            bianyi_value.setText(avg_bianyi == 0 ? "--" : String.valueOf(avg_bianyi));
                            int max_bianyi = Utils.GetHealthData(healththisday, 1).getHrv();
                            int min_bianyi = Utils.GetHealthData(healththisday, 0).getHrv();
                            min_bianyi_value.setText(max_bianyi == 0 ? getString(R.string.line_notdata) : String.valueOf(max_bianyi));
                            max_bianyi_value.setText(min_bianyi == 0 ? getString(R.string.line_notdata) : String.valueOf(min_bianyi));
                            // HRV bands, each with its own color: at least 75, then 51–74, then
                            // 25–50, and anything else gets the low-side text. Tip 2 grades
                            // dataChartInfo3's min, tip 3 grades dataChartInfo4's max, and tip 1
                            // grades the daily average; an average of 60, for example, gets the
                            // good label.
                            if (dataChartInfo3.getMin() >= 75) {
                                bianyi_tips2.setText(getString(R.string.excellent));
                                bianyi_tips2.setTextColor(Color.parseColor("#276DE1"));
                            } else if (dataChartInfo3.getMin() < 75 && dataChartInfo3.getMin() >= 51) {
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
                            } else if (dataChartInfo4.getMax() < 75 && dataChartInfo4.getMax() >= 51) {
                                bianyi_tips3.setText(getString(R.string.good));
                                bianyi_tips3.setTextColor(Color.parseColor("#00EDB8"));

                            } else if (dataChartInfo4.getMax() >= 25 && dataChartInfo4.getMax() <= 50) {
                                bianyi_tips3.setText(getString(R.string.normal_data));
                                bianyi_tips3.setTextColor(Color.parseColor("#00D62D"));
                            } else {
                                bianyi_tips3.setText(getString(R.string.low_side));
                                bianyi_tips3.setTextColor(Color.parseColor("#FFB018"));
                            }

                            if (avg_bianyi >= 75) {
                                bianyi_tips1.setText(getString(R.string.excellent));
                                bianyi_tips1.setTextColor(Color.parseColor("#276DE1"));
                            } else if (avg_bianyi < 75 && avg_bianyi >= 51) {
                                bianyi_tips1.setText(getString(R.string.good));
                                bianyi_tips1.setTextColor(Color.parseColor("#00EDB8"));

                            } else if (avg_bianyi >= 25 && avg_bianyi <= 50) {
                                bianyi_tips1.setText(getString(R.string.normal_data));
                                bianyi_tips1.setTextColor(Color.parseColor("#00D62D"));
                            } else {
                                bianyi_tips1.setText(getString(R.string.low_side));
                                bianyi_tips1.setTextColor(Color.parseColor("#FFB018"));
                            }
                            // Stress text comes from the daily average pressure. A zero max
                            // pressure replaces all three values with "--" and hides the stress
                            // tips.
                            int avg_ms = Utils.GetAvgMs(healththisday);
                            jsyali_value.setText(avg_ms == 0 ? getString(R.string.line_notdata) : String.valueOf(avg_ms));
                            int max_ms = Utils.GetHealthDatayali(healththisday, 1).getPressure();
                            int min_ms = Utils.GetHealthDatayali(healththisday, 0).getPressure();
                            min_jsyali_valiue.setText(max_ms == 0 ? getString(R.string.line_notdata) : String.valueOf(max_ms));
                            max_jsyali_value.setText(min_ms == 0 ? getString(R.string.line_notdata) : String.valueOf(min_ms));
                            int all_ms = Utils.GetAvgMs(healththisday);
                            if (max_ms == 0 && jsyali_value != null) {
                                jsyali_value.setText("--");
                                min_jsyali_valiue.setText("--");
                                max_jsyali_value.setText("--");
                                jsyali_tips1.setVisibility(View.INVISIBLE);
                                jsyali_tips3.setVisibility(View.INVISIBLE);
                                jsyali_tips2.setVisibility(View.INVISIBLE);
                            } else {
                                if (jsyali_tips1 != null) {
                                    jsyali_tips1.setVisibility(View.VISIBLE);
                                    jsyali_tips3.setVisibility(View.VISIBLE);
                                    jsyali_tips2.setVisibility(View.VISIBLE);
                                }


                                // Stress bands, each with its own color: at least 101, then
                                // 61–100, then 31–60, and anything else gets the calm text. For
                                // example, 45 falls in the third band. Tips 2, 3 and 1 use
                                // dataChartInfo5's min, dataChartInfo6's max and the daily
                                // average.
                                if (dataChartInfo5.getMin() >= 101) {
                                    jsyali_tips2.setTextColor(Color.parseColor("#E12727"));
                                    jsyali_tips2.setText(getString(R.string.anxious));
                                } else if (dataChartInfo5.getMin() < 101 && dataChartInfo5.getMin() >= 61) {
                                    jsyali_tips2.setTextColor(Color.parseColor("#FFB018"));
                                    jsyali_tips2.setText(getString(R.string.nervous));

                                } else if (dataChartInfo5.getMin() >= 31 && dataChartInfo5.getMin() <= 60) {
                                    jsyali_tips2.setTextColor(Color.parseColor("#0DBED8"));
                                    jsyali_tips2.setText(getString(R.string.oothing));
                                } else {
                                    jsyali_tips2.setTextColor(Color.parseColor("#00D62D"));
                                    jsyali_tips2.setText(getString(R.string.calm));
                                }
                                if (dataChartInfo6.getMax() >= 101) {
                                    jsyali_tips3.setTextColor(Color.parseColor("#E12727"));
                                    jsyali_tips3.setText(getString(R.string.anxious));
                                } else if (dataChartInfo6.getMax() < 101 && dataChartInfo6.getMax() >= 61) {
                                    jsyali_tips3.setTextColor(Color.parseColor("#FFB018"));
                                    jsyali_tips3.setText(getString(R.string.nervous));

                                } else if (dataChartInfo6.getMax() >= 31 && dataChartInfo6.getMax() <= 60) {
                                    jsyali_tips3.setTextColor(Color.parseColor("#0DBED8"));
                                    jsyali_tips3.setText(getString(R.string.oothing));
                                } else {
                                    jsyali_tips3.setTextColor(Color.parseColor("#00D62D"));
                                    jsyali_tips3.setText(getString(R.string.calm));
                                }
                                if (all_ms >= 101) {
                                    jsyali_tips1.setTextColor(Color.parseColor("#E12727"));
                                    jsyali_tips1.setText(getString(R.string.anxious));
                                } else if (all_ms < 101 && all_ms >= 61) {
                                    jsyali_tips1.setTextColor(Color.parseColor("#FFB018"));
                                    jsyali_tips1.setText(getString(R.string.nervous));

                                } else if (all_ms >= 31 && all_ms <= 60) {
                                    jsyali_tips1.setTextColor(Color.parseColor("#0DBED8"));
                                    jsyali_tips1.setText(getString(R.string.oothing));
                                } else {
                                    jsyali_tips1.setTextColor(Color.parseColor("#00D62D"));
                                    jsyali_tips1.setText(getString(R.string.calm));
                                }
                            }
                        } else {
                            // This branch also hides the three blood-oxygen tips. They stay
                            // visible only when both SpO2 rows and health rows exist for today.
                            if (max_blood_oxygen_tips != null) {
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
                        }
                        // The window start is recomputed the same way as in the background step.
                        // The rows from that day are summed by GetSleepCount and shown as hours
                        // plus minutes.
                        if (sleepDataList.size() > 0 && sleep_time != null) {
                            String startday = queryDate;
                            if (DateUtils.iSapm()) {
                                startday = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                            }
                            int all_sleep = Utils.GetSleepCount(Utils.Getdata(sleepDataList, startday));
                            String value = DateUtils.formatHour(all_sleep) + getString(R.string.hour) + DateUtils.formatMinte(all_sleep) + getString(R.string.m);
                            sleep_time.setText(value);
                        }
                        // The score is requested after every successful render, so it refreshes
                        // together with the stored data.
                        FindgetScore();//查询分数
                    }

                });

        // When GPS is on and neither location permission is granted, the method returns here and
        // skips the weather step. In every other case the permission helper decides.
        if (Utils.isOPenGps(requireActivity())
                && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        PermissionsUtils.getPermission_Location(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                // Built on the application context and reused across runs. The listener stops
                // location on the first fix, so each start yields at most one callback.
                if (aMapLocationClient == null) {
                    aMapLocationClient = new AMapLocationClient(MyApplication.instance());
                }
                aMapLocationClient.startLocation();
                aMapLocationClient.setLocationListener(aMapLocation -> {
                    aMapLocationClient.stopLocation();
                    // The location is passed as "latitude:longitude", e.g. 31.2 and 121.5 give
                    // "31.2:121.5".
                    String location = aMapLocation.getLatitude() + ":" + aMapLocation.getLongitude();
                    if (!upweather) {
                        upweather = true;
                        // The per-device weather reminder switch defaults to on. The image view
                        // check means no weather is requested once the view is unbound.
                        boolean fasl = SharedPreferenceUtils.getBoolean(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS") + "zallelin_jchealth_aijiu_app_newapp_1234weather_reminder_switch", true);
                        if (fasl && weather_img != null)
                            WeatherUtil.getWeather(weather_img, wether_status, location);
                    }
                });
            }

            @Override
            public void onfail() {

            }
        });


    }




    /**
     * When connected with a saved address, shows the connected label and, if the firmware file is
     * present, starts checking it. Otherwise it shows the disconnected label and resets the
     * battery text to "--".
     */
    private void Getstatus() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
        if (BleManager.isConnected() && !TextUtils.isEmpty(address)) {
            String status = getString(R.string.device_connected);
            connect_status.setText(status);
            if (FileDownUtils.fileIsExists(FileDownUtils.UPDATEPATH_2051 + FileDownUtils.updateFileName)) {
                FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_2051);
            }

        } else {
            String status = getString(R.string.device_disconnected);
            connect_status.setText(status);
            battry.setText("--");
        }
    }

    /**
     * Shows live step totals on the main thread and caches them per device for RefalshUi. The
     * number format uses up to two fraction digits. Grouping separators are removed from calories
     * only, so 1234.567 shows "1234.57" for calories, while a distance keeps its grouping.
     */
    public void UpSteps(int step, float distanc, float calories) {
        // requireActivity throws IllegalStateException when the fragment is detached. The check on
        // the next line only covers an unbound view.
        requireActivity().runOnUiThread(() -> {
            if (distabce_value != null) {
                Log.e("kdkk", step + "***" + distanc + "**" + calories);

                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(2);
                step_value.setText(step + "");
                String distanc2 = numberFormat.format(distanc);
                distabce_value.setText(distanc2);
                distabce_tips.setText(getString(R.string.kilometre));
                String result = numberFormat.format(calories);
                result = result.replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
                kaluli_value.setText(result);
                // The displayed, already formatted text is stored, and RefalshUi puts it back
                // unchanged.
                SharedPreferenceUtils.setSpString(Address + "zallelin_jchealth_aijiu_app_newapp_1234distanceacc", distabce_value.getText() + "");
                SharedPreferenceUtils.setSpString(Address + "zallelin_jchealth_aijiu_app_newapp_1234caloriesacc", kaluli_value.getText().toString());
                SharedPreferenceUtils.setSpString(Address + "zallelin_jchealth_aijiu_app_newapp_1234stepacc", step_value.getText().toString() + "");
            }
        });
    }

    /**
     * Returns at once when the views are unbound. A true value also clears upweather, so the next
     * location fix fetches weather again.
     */
    public void Setstatus(boolean con) {
        if (connect_status == null) return;
        requireActivity().runOnUiThread(() -> {
            if (con) {
                upweather = false;
                String status = getString(R.string.device_connected);
                connect_status.setText(status);
            } else {
                String status = getString(R.string.device_disconnected);
                connect_status.setText(status);
                battry.setText("--");

            }
        });
    }

    /**
     * Checks for newer firmware for the device at adress. When one exists, it posts code 11 and
     * starts the DFU update on the UI thread with the model's update number. Code 11 reaches this
     * fragment's own handler too, which dismisses the dialog and reloads the data.
     */
    public void Get_Version(String adress) {
        if (getActivity() == null) return;
        if (getActivity().isDestroyed()) return;
        BindDeviceInfo deviceInfo = new BindDeviceInfo();
        deviceInfo.setZallelinDevice(new Device2051());
        // The haven callback stores the result in havanewversion before acting on it, so the flag
        // is also set when no update exists.
        Utils.HavenewVersion(requireActivity(), adress, deviceInfo.getZallelinDevice(), haven -> {
            havanewversion = haven;
            if (haven) {
                EventBus.getDefault().post(new EventMsg(11));
                FragmentActivity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(() -> FileDownUtils.DevicesDfu(activity, deviceInfo, deviceInfo.getZallelinDevice().getUpdateNo(), adress, 1));
            }
        });
    }


    /**
     * Shows the battery percentage, and the low icon at 20 or below; for example, "20" gets the
     * low icon and "21" the normal one. level must be a decimal integer string: Integer.parseInt
     * throws for anything else, after the text has already been set.
     */
    public void Get_BatteryLevel(String level) {
        if (battry == null) return;
        if (requireActivity().isDestroyed()) return;
        requireActivity().runOnUiThread(() -> {
            battry.setText(level + "%");
            if (Integer.parseInt(level) <= 20) {
                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
            } else {
                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
            }
        });

    }

    /**
     * One handler for all the dashboard buttons. Utils.isFastClick filters repeated taps per view
     * id before any routing happens.
     */
    @OnClick({R.id.bianyi_history, R.id.sport_history, R.id.heartrate_history, R.id.blood_pressure_history, R.id.jsyali_history, R.id.blood_oxygen__history, R.id.temp_history, R.id.sleep_status_rt,  R.id.start_ecg_matching,R.id.look_report, R.id.ecg_history, R.id.refresh})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.start_ecg_matching:
                // The ECG test opens only while Bleutils reports the saved address as connected,
                // and only after storage read/write permission is granted.
                if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS"))) {
                        PermissionsUtils.Reading_and_writing(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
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
            case R.id.look_report:
                startActivity(MianIntegratedMachineActivity.class);
                break;
            case R.id.refresh:
                // Same order of checks as RefalshUi. When already connected it posts code 21
                // instead of connecting; when not, it posts 19 and connects to the saved address.
                PermissionsUtils.getPermission_Location(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        if (!Utils.isLocationEnable(requireActivity())) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 2);
                        } else if (!BleManager.getInstance().isBleEnable()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 0);
                        } else if (Utils.isLocationEnable(requireActivity()) && BleManager.getInstance().isBleEnable()) {
                            if (!BleManager.isConnected()) {
                                String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
                                EventBus.getDefault().post(new EventMsg(19));
                                BleManager.ConnectedDevice(address);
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
            case R.id.heartrate_history: {
                // Every history screen receives the device address under the same extra key, which
                // scopes its queries to this device.
                Intent intent = new Intent(requireActivity(), HeartMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                startActivity(intent);
                break;
            }
            case R.id.blood_pressure_history:
                Intent intent_blood_pressure = new Intent(requireActivity(), BloodPressureMianActivity.class);
                intent_blood_pressure.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                startActivity(intent_blood_pressure);
                break;
            case R.id.blood_oxygen__history:
                Intent intent_blood_oxygen = new Intent(requireActivity(), BloodOxygenMianActivity.class);
                intent_blood_oxygen.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                startActivity(intent_blood_oxygen);

                break;
            case R.id.temp_history:
                Intent inttemp = new Intent(requireActivity(), Temp1963MianActivity.class);
                inttemp.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                startActivity(inttemp);
                break;
            case R.id.bianyi_history:
                Intent intent_bianyi = new Intent(requireActivity(), HeartRateVariabilityMianActivity.class);
                intent_bianyi.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                startActivity(intent_bianyi);

                break;

            case R.id.jsyali_history:
                Intent intent_jsyali = new Intent(requireActivity(), MentalStressMianActivity.class);
                intent_jsyali.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                startActivity(intent_jsyali);


                break;
            case R.id.sport_history:
                Intent intentstep1 = new Intent(requireActivity(), SportActivity.class);
                intentstep1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                // The sport screen also receives TYPE 0.
                intentstep1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234TYPE", 0);
                startActivity(intentstep1);
                break;
            case R.id.ecg_history:
                Intent intent2_report = new Intent(requireActivity(), DataReport2051_MianActivity.class);
                intent2_report.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                startActivity(intent2_report);
                break;
            case R.id.sleep_status_rt:

                Intent intentstep = new Intent(requireActivity(), SleepActivity.class);
                intentstep.putExtra("zallelin_jchealth_aijiu_app_newapp_1234Item_devicesaddress", Address);
                // The sleep screen gets an empty time string, not a specific night.
                intentstep.putExtra("zallelin_jchealth_aijiu_app_newapp_1234ITEMd_sleep_time", "");
                startActivity(intentstep);

                break;
        }
    }


    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.
     */
    @Override
    public void onDestroyView() {
        // After unbind, the bound view fields are null, and the null checks in the async callbacks
        // depend on that. The score request and the UpdataUi observer are not cancelled here; the
        // location client is stopped and released, and UpdataUi creates a new one when needed.
        super.onDestroyView();
        // Unregistering first stops event codes from calling RefalshUi or UpdataUi on views that
        // are about to be unbound.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }

    }


    /**
     * Empty: device data does not reach this screen through the DataListener path.
     */
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {

    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState sendCmdState) {

    }
}
