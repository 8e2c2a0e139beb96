/*
 * Runs a live ECG measurement screen. A subscription to the RxBus stream of BLE packets feeds each
 * packet into resolveData, which switches on its first byte. Depending on that byte it updates the
 * heart readouts, starts measuring, streams raw samples into the NskAlgoSdk, or saves the results
 * when the device reports the end of a measurement. The SDK's ECG index listener appends its
 * output to queueEcg, and that buffer is both what the chart draws and what gets saved. init must
 * call initsdk before subscribeEcg so the SDK exists before any raw-sample packet is handled.
 * Saving inserts a HealthData record, writes a snapshot of queueEcg to a .ecg file after a
 * one-second delay, then closes this screen and opens EcgReportActivity with that file's path.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.ChartDataUtil;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.neurosky.AlgoSdk.NskAlgoProfile;
import com.neurosky.AlgoSdk.NskAlgoSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;

/**
 * ecg测试页面
 */
public class EcgTestActivity extends BaseActivity {

    @BindView(R.id.title)
    AppCompatButton title;
    @BindArray(R.array.test_title)
    String[] test_title;
    @BindView(R.id.time_value)
    MultiplTextView time_value;
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.heart_value)
    MultiplTextView heart_value;
    @BindView(R.id.hr_value)
    TextView hr_value;
    @BindView(R.id.heart_max_value)
    TextView heart_max_value;
    @BindView(R.id.heart_min_value)
    TextView heart_min_value;
    /**
     * Held so it can be disposed both from changeChartVisibility(false) and from onDestroy; after
     * disposal no further packets reach resolveData.
     */
    private Disposable subscription;
    public static final String ecgValueAction = "ecgValueAction";
    private int count;
    private int lastHr;
    /**
     * Device version with its dots removed, so "1.2.3" becomes 123.
     */
    int versionCode;
    /**
     * Width of the chart's x range; the ECG listener uses the same 1536 as the point where the
     * buffer starts scrolling.
     */
    int maxSize = 1536;
    int maxPpgSize = 600;
    /**
     * Last level delivered by the SDK's onSignalQuality callback.
     */
    int SignalQuality = 2;
    /**
     * The running sum, maximum and minimum below cover only the positive readings from the -125
     * packets; max and min use 0 to mean "not set yet".
     */
    private int totalHeart;
    private int maxHeart;
    private int minHeart;
    private int avgHeart;
    private static final String TAG = "EcgTestActivity";
    /**
     * Stays -1 unless setAlgos creates and activates a new profile.
     */
    private int activeProfile = -1;
    /**
     * Bit mask built up in setAlgos and passed to NskAlgoInit.
     */
    private int currentSelectedAlgo;
    private NskAlgoSdk nskAlgoSdk;
    boolean isInitSdk;
    int avgIndex = 4;
    /**
     * Counts raw samples streamed into the SDK since this activity was created; clearEcgPPgDatas
     * does not reset it, so the every-200 control call keeps its cadence across clears.
     */
    int raw_data_index = 0;
    List<Double> integerList =new ArrayList<>();
    /**
     * Scroll offset for the chart. The ECG listener increments it once for each value added while
     * the buffer holds 1536 or more, and it resets to 0 when the buffers are cleared.
     */
    int index=0;
    /**
     * Output values from the SDK's ECG listener, in arrival order; the chart draws from this list
     * and startSaveFile copies it to disk.
     */
    List<Double> queueEcg=new ArrayList<>();
    List<Integer>  fileEcgList =new ArrayList<>();
    OutputStreamWriter outStream;
    /**
     * Set when the end-of-measurement packet arrives; it names the .ecg file and is stored as the
     * record's file name, linking the two.
     */
    long saveTime=0;
    private File fileOut;
    private String filePath;
    /**
     * Mirrors the last argument given to changeChartVisibility; while true, a device measurement
     * request (-103) is ignored.
     */
    boolean isStartEcg;

    @Override
    public void init() {
        // Views and the title array must be bound before title is used on the next line.
        ButterKnife.bind(this);
        title.setText(test_title[3]);
        count = 0;
        lastHr = 0;
        totalHeart = 0;
        avgHeart = maxHeart = minHeart = 0;
        // initsdk creates nskAlgoSdk, and the packet handler called after subscribeEcg
        // dereferences it, so this order must hold.
        initsdk();
        subscribeEcg();
    }

    @OnClick({R.id.back, R.id.end_ecg})
    public void onViewClicked(View view) {
        // Repeated taps on the same view in quick succession are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Ending the test only finishes the screen; the close-ECG command goes out from
            // onDestroy.
            case R.id.end_ecg:
                finish();
                break;
        }
    }


    @Override
    public int layoutId() {
        return R.layout.activity_ecg_test;
    }

    protected void subscribeEcg() {
        subscription = RxBus.getInstance()
                .toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) {
                        String action = bleData.getAction();
                        if (action.equals("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE")) {
                            byte[] value = bleData.getValue();
                            resolveData(value);
                        }
                    }

                });
    }

    /**
     * Switches on the signed first byte: 39 is 0x27, -125 is 0x83, -100 is 0x9C, -103 is 0x99 and
     * -86 is 0xAA; packets with any other first byte are ignored.
     */
    private void resolveData(byte[] value) {
        switch (value[0]) {
            // device info
            case 39:
                String version = ResolveUtil.getDeviceVersion(value);
                // Integer.parseInt throws NumberFormatException if anything other than digits is
                // left after the dots are removed.
                versionCode = Integer.parseInt(version.replace(".", ""));
                break;
            //实时数据
            case -125:
                int Diastolic_pressure = ResolveUtil.getValue(value[1], 0);
                int Contractile_pressure = ResolveUtil.getValue(value[2], 0);
                int hr = ResolveUtil.getValue(value[3], 0);
                runOnUiThread(() -> {
                    // A zero reading is treated as absent and leaves the displayed value and the
                    // statistics untouched.
                    if (Diastolic_pressure > 0) {
                        heart_value.setText(String.valueOf(Diastolic_pressure));
                        lastHr = Diastolic_pressure;
                        // The first positive reading seeds both max and min. For readings 72, 80
                        // and 65 the result is max 80, min 65 and totalHeart 217.
                        if (maxHeart == 0) {
                            maxHeart = lastHr;
                        }
                        if (minHeart == 0) {
                            minHeart = lastHr;
                        }
                        totalHeart += lastHr;
                        if (lastHr > maxHeart) {
                            maxHeart = lastHr;
                        }
                        if (lastHr < minHeart) {
                            minHeart = lastHr;
                        }
                        heart_max_value.setText(String.valueOf(maxHeart));
                        heart_min_value.setText(String.valueOf(minHeart));
                    }
                    if (Contractile_pressure > 0) {
                        hr_value.setText(String.valueOf(Contractile_pressure));
                    }
                });
                break;
            // device state
            case -100:
                // value[1] carries the state. 0x0c clears the buffers and the chart, 0x03 ends the
                // measurement and saves it, and the other listed states do nothing.
                if (value[1] == 0x0c) {
                    clearEcgPPgDatas();
                } else if (value[1] == -1) {

                } else if (value[1] == 1) {

                } else if (value[1] == 0x0b) {

                } else if (value[1] == 0x03) {
                    saveTime = System.currentTimeMillis();
                    String FakeRand = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                    HealthData healthData = new HealthData();
                    // Built from BCD bytes 10 to 15 in the form yy-MM-dd HH:mm:ss; the "20" prefix
                    // on the next line turns the year into four digits.
                    String time = ResolveUtil.bcd2String(value[10]) + "-" + ResolveUtil.bcd2String(value[11]) + "-" + ResolveUtil.bcd2String(value[12]) + " " +
                            ResolveUtil.bcd2String(value[13]) + ":" + ResolveUtil.bcd2String(value[14]) + ":" + ResolveUtil.bcd2String(value[15]);
                    time = "20" + time;
                    int hrv = ResolveUtil.getValue(value[2], 0);
                    int heartRate = ResolveUtil.getValue(value[4], 0);
                    int bloodOxygen = ResolveUtil.getValue(value[3], 0);
                    int systolic = ResolveUtil.getValue(value[5], 0);
                    int diastolic = ResolveUtil.getValue(value[6], 0);
                    int bloodResult = ResolveUtil.getValue(value[7], 0);
                    int mood = ResolveUtil.getValue(value[8], 0);
                    int breathRate = ResolveUtil.getValue(value[9], 0);
                    healthData.setAddress(FakeRand);
                    healthData.setTime(time);
                    healthData.setLowBloodPressure(bloodResult);
                    healthData.setHighBloodPressure(diastolic);
                    healthData.setHrv(hrv);
                    healthData.setHeartRate(heartRate);
                    healthData.setBloodValue(bloodOxygen);
                    healthData.setPressure(systolic);
                    healthData.setMoodValue(mood);
                    healthData.setBreathValue(breathRate);//breathRate
                    // createFile builds the .ecg file name from the same saveTime, so the stored
                    // record and the file can be matched later.
                    healthData.setFileName(saveTime);
                    healthData.setUserId(NetWorkUtil.getUserId());
                    healthData.setDataMode(1);
                    // Runs on the main thread, so the snapshot of queueEcg taken inside it is
                    // consistent with what the chart shows.
                    startSaveFile(time, healthData);
                }
                break;
            // measurement requested by the device
            case -103:
                // Only an idle screen reacts. Because initsdk already sets isStartEcg through
                // changeChartVisibility(true), this branch acts only after the chart has been
                // hidden.
                if (!isStartEcg) {
                    startMeasure();
                }
                break;
            // raw ecg samples
            case -86:
                runOnUiThread(() -> {
                    // Two bytes per sample after byte 0. With a 20-byte packet, value.length / 2 -
                    // 1 is 9, so i runs from 0 to 8 and reads bytes 1 to 18.
                    for (int i = 0; i < (value.length / 2) - 1; i++) {
                        int ecgValue = ResolveUtil.getValue(value[(i * 2) + 1], 1) + ResolveUtil.getValue(value[(i * 2) + 2], 0);
                        // Converts the unsigned 16-bit sum to signed before negating. For example,
                        // 40000 becomes -25536 and then 25536, while 65535 becomes -1 and then 1.
                        if (ecgValue >= 32768) {
                            ecgValue -= 65536;
                        }
                        ecgValue = -ecgValue;
                        // Checked for each sample, so this call goes out before the first sample
                        // and before every 200th one after it. The zero test is already covered by
                        // the modulo.
                        if ((raw_data_index == 0) || (raw_data_index % 200 == 0)) {
                            nskAlgoSdk.NskAlgoDataStream(7, new short[]{200}, 1);
                        }
                        raw_data_index++;
                        // Each sample is sent alone as a one-element short array.
                        nskAlgoSdk.NskAlgoDataStream(6, new short[]{(short) ecgValue}, 1);
                    }
                });
                break;
        }
    }

    private void initsdk() {
        nskAlgoSdk = new NskAlgoSdk();
        // Called on the fresh instance before listeners are set and NskAlgoInit runs in setAlgos.
        nskAlgoSdk.NskAlgoUninit();
        nskAlgoSdk.setOnSignalQualityListener(new NskAlgoSdk.OnSignalQualityListener() {
            @Override
            public void onSignalQuality(int level) {
                SignalQuality = level;
            }

            @Override
            public void onOverallSignalQuality(int level) {

            }
        });
        // Only callbacks of type 9 change anything. Their handling is posted to the UI thread so
        // that queueEcg and index change on the same thread that reads them for the chart and the
        // save.
        nskAlgoSdk.setOnECGAlgoIndexListener((type, value) -> {
            if (type == 2) {
            } else if (type == 9) {
                runOnUiThread(() -> {
                    queueEcg.add(Double.valueOf(value));
                    int ecgSize = queueEcg.size();
                    // Once the buffer is full, each new value advances the scroll offset by one;
                    // by the 1540th value, index has been incremented five times.
                    if (ecgSize >= 1536) {
                        index++;
                    }
                    // Redraws only when the size is a multiple of 79 (79, 158, 237 and so on), not
                    // after every value.
                    if (ecgSize % 79 == 0) {
                        setLineChartViewEcgValue();
                    }
                });
            }
        });
        // loadsetup must fill license before setAlgos hands it to NskAlgoInit.
        loadsetup();
        setAlgos();
        ChartDataUtil.initDataChartView(lineChartViewEcg, 0, 8000, maxSize, -8000);
        LineChartData lineChartDataEcg = ChartDataUtil.getEcgLineChartData(this, queueEcg, Color.RED, 4, index);
        lineChartViewEcg.setLineChartData(lineChartDataEcg);
        // Starts the SDK even when no device is connected; startMeasure then sends the enable
        // command only if BLE is connected.
        changeChartVisibility(true);
        startMeasure();
        isInitSdk = true;
    }



    /**
     * Hiding disposes the BLE subscription, clears all buffers and stops the SDK, so this screen
     * handles no further packets afterwards. Showing only starts the SDK.
     */
    public void changeChartVisibility(boolean show) {
        if (!show) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            clearEcgPPgDatas();
            nskAlgoSdk.NskAlgoStop();
        } else {
            nskAlgoSdk.NskAlgoStart(false);

        }
        isStartEcg = show;
    }


    /**
     * Resets the chart state and redraws an empty chart; fileEcgList and integerList are cleared
     * here too.
     */
    private void clearEcgPPgDatas() {
        index = 0;
        avgIndex = 4;
        fileEcgList.clear();
        queueEcg.clear();
        integerList.clear();
        setLineChartViewEcgValue();
    }

    /**
     * Does nothing when BLE is disconnected, so no enable command is queued for later.
     */
    private void startMeasure() {
        if (BleManager.getInstance().isConnected()) {
            changeChartVisibility(true);
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.ENABLE_ECGPPG));
        }
    }

    private void setLineChartViewEcgValue() {
        int line_tag = 7;
        // Local copy of the field, taken on the UI thread, so the value passed to the chart is the
        // offset at the moment of drawing.
        int index = this.index;
        LineChartData lineChartData = ChartDataUtil.getEcgLineChartData(EcgTestActivity.this, queueEcg, Color.RED, line_tag, index);
        lineChartViewEcg.setLineChartData(lineChartData);

    }

    /**
     * Stays empty when license.txt is missing or has no matching line before its first empty line;
     * it is still passed to NskAlgoInit.
     */
    private String license = "";

    /**
     * Reads two asset files line by line. Each scan stops at the first empty line, and read errors
     * are swallowed.
     */
    private void loadsetup() {
        AssetManager assets = getAssets();
        {
            Pattern pattern = Pattern.compile("license key=\"" + "(.+?)" + "\"");
            List<String> list;
            try (InputStream fp = assets.open("license.txt")) {
                list = new ArrayList<String>();
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(fp));
                try {
                    while ((line = reader.readLine()) != null) {
                        if (line.isEmpty()) {
                            break;
                        }
                        Matcher matcher = pattern.matcher(line);
                        if (matcher.find()) {
                            // Without a region set, regionStart is 0 and regionEnd is the line
                            // length. The line must therefore begin with the 13-character prefix
                            // license key=" and end with the closing quote, so license key="ABC"
                            // yields ABC.
                            license = line.substring(matcher.regionStart() + 13, matcher.regionEnd() - 1);
                            break;
                        }
                    }
                } catch (IOException e) {
                }
            } catch (IOException e) {
                Log.e(TAG, "Cant load the license file");
            }
        }
        {
            List<String> list;
            try (InputStream fp = assets.open("setupinfo.txt")) {
                list = new ArrayList<String>();
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(fp));
                try {
                    while ((line = reader.readLine()) != null) {
                        if (line.isEmpty()) {
                            break;
                        }
                        list.add(line);
                    }
                } catch (IOException e) {
                }
            } catch (IOException e) {
                Log.e(TAG, "Cant load the setup file");
            }
        }
        Log.d(TAG, "Finished reading data");
    }

    private void setAlgos() {
        Log.i(TAG, "setAlgos: " + license);
        int result;
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date dob;
        String dirPath = getFilesDir().getAbsolutePath();
        // algorithm type flags
        currentSelectedAlgo |= 0x2000000;
        currentSelectedAlgo |= 0x1000000;
        currentSelectedAlgo |= 0x100000;
        currentSelectedAlgo |= 0x200000;
        currentSelectedAlgo |= 0x80000;
        currentSelectedAlgo |= 0x10000;
        currentSelectedAlgo |= 0x40000;
        currentSelectedAlgo |= 0x400000;
        currentSelectedAlgo |= 0x20000;
        // A non-zero result or a failed sampling-rate call returns early, leaving no profile set
        // up.
        result = nskAlgoSdk.NskAlgoInit(currentSelectedAlgo, dirPath, license);
        if (result == 0) {
            Log.i(TAG, "setAlgos: Algo SDK has been initialized successfully");
        } else {
            Log.i(TAG, "Failed to initialize the SDK, code = " + String.valueOf(result));
            return;
        }
        if (!nskAlgoSdk.setBaudRate(6, 3)) {
            Log.i(TAG, "setAlgos: Failed to set the sampling rate");
            return;
        }
        NskAlgoProfile[] profiles = nskAlgoSdk.NskAlgoProfiles();
        // A profile is created and activated only when the SDK has none stored; when profiles
        // already exist, none is activated here.
        if (profiles.length == 0) {
            try {
                dob = dft.parse("1995-1-1");
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }

            NskAlgoProfile newProfile = new NskAlgoProfile();
            newProfile.name = "bob";
            newProfile.height = 170;
            newProfile.weight = 80;
            newProfile.gender = false;
            newProfile.dob = dob;
            if (!nskAlgoSdk.NskAlgoProfileUpdate(newProfile)) {
                Log.d(TAG, "fail to setup the profile");
            }
            profiles = nskAlgoSdk.NskAlgoProfiles();
            if (profiles.length > 0) {
                activeProfile = profiles[0].userId;

                nskAlgoSdk.NskAlgoProfileActive(activeProfile);

                SharedPreferences general_settings_preferences = PreferenceManager.getDefaultSharedPreferences(this);
                String baseline = general_settings_preferences.getString("ecgbaseline", null);
                if (baseline != null) {
                    byte[] baselines = new byte[0];
                    // Expects the stored baseline in list form, so "[1, -2, 3]" becomes {1, -2,
                    // 3}. Byte.parseByte throws for an entry outside -128 to 127.
                    String[] bases = baseline.substring(1, baseline.length() - 1).split(", ");
                    baselines = new byte[bases.length];
                    for (int i = 0; i < bases.length; i++) {
                        baselines[i] = Byte.parseByte(bases[i]);
                    }
                    if (!nskAlgoSdk.NskAlgoProfileSetBaseline(activeProfile, 65536, baselines)) {
                        Log.d(TAG, "error in setting the profile baseline");
                    }
                }
            }
        }
    }

    private void startSaveFile(String date, HealthData healthData) {
        // Inserts the record on the schedulers that SchedulersTransformer supplies; a failure is
        // only logged and does not stop the file save below.
        Observable.create((ObservableOnSubscribe<String>) subscriber -> {
            HealthDataDaoManager.insertData(healthData);
            subscriber.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Copied before the delay so that clearing queueEcg when the chart is hidden cannot change
        // what gets written.
        List<Double> tempList = new ArrayList<>();
        tempList.addAll(queueEcg);
        Observable<Object> createObservable = Observable.create((ObservableOnSubscribe<Object>) subscriber -> {
            Log.i(TAG, "subscribe: ");
            createFile(tempList);
            subscriber.onComplete();
        });
        // After one second, createFile runs on an io thread and completion comes back on the main
        // thread. If it errors, the failure is only logged, this screen stays open and no report
        // is opened.
        Observable.timer(1, TimeUnit.SECONDS)
                .flatMap(aLong -> createObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        finish();
                        changeChartVisibility(false);
                        // filePath has been set by createFile by the time this runs, because
                        // completion follows the write.
                        toEcgReportActivity(date);
                        Log.i(TAG, "onComplete: ");
                    }
                });

    }


    private void toEcgReportActivity(String date) {
        Intent intent = new Intent(this, EcgReportActivity.class);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        intent.putExtra("ECGPATH", filePath);
        intent.putExtra("ECGDATE", date);
        startActivity(intent);
        EventBus.getDefault().post(new EventMsg(37));
    }

    /**
     * The file is named from the ECG root path plus the formatted saveTime. Values are written as
     * text, each followed by a comma, so [1.0, -2.5] becomes "1.0,-2.5,". filePath is set before
     * any write, so the report receives the path even when writing fails.
     */
    private void createFile(List<Double> value) {
        filePath = ImageUtils.getEcgRootPath(this) + DateUtils.getEcgFormatTimeString(saveTime) + ".ecg";
        fileOut = new File(filePath);
        try {
            if (!fileOut.exists()) {
                fileOut.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(filePath);
            outStream = new OutputStreamWriter(outputStream);
            StringBuffer stringBuffer = new StringBuffer();
            for (Double item : value) {
                stringBuffer.append(item + ",");
            }
            outStream.write(stringBuffer.toString());
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.i(TAG, "createFile: " + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "createFile: " + e.getMessage());
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    Log.i(TAG, "createFile: " + e.getMessage());
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the close-ECG command whenever the screen is destroyed, whether the test ended
        // normally or through the back button.
        BleManager.getInstance().writeValue(SingleDealData.CloseEcg());
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


}
