/*
 * Runs a two-minute ECG and PPG measurement against a connected BLE device and turns it into a
 * stored report. Packets arrive as BleData on an RxBus stream and are decoded on the main thread.
 * Samples go both into two concurrent deques, which two scheduled executors drain every 5 ms into
 * the wave views through Handlers, and into recording lists. Heart-rate packets update live
 * statistics, a breathing estimate and a beat sound. When the countdown finishes, the lists are
 * attached to a HistoryData, a native HRV analysis runs through an RxJava Observable, and the
 * derived scores are stored before the report screen opens; onDestroy tears all of this down and
 * sends a stop command.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bltech.mobile.utils.EcgNative;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Data;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.CustomCountDownTimer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.PdfUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.BleCommand;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.EcgWaveView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PpgWaveView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class StartEcgPpgActivity extends BaseActivity {
    protected Unbinder unbinder;
    @BindView(R.id.status_img)
    AppCompatImageView status_img;
    @BindView(R.id.ble_status)
    TextView ble_status;

    @BindView(R.id.measuring_timevalue)
    MultiplTextView measuring_timevalue;
    @BindView(R.id.heartvalue)
    MultiplTextView heartvalue;
    @BindView(R.id.breathing)
    MultiplTextView breathingtext;

    @BindView(R.id.ecg_view)
    EcgWaveView ecg_view;
    @BindView(R.id.ppg_view)
    PpgWaveView ppg_view;
    @BindView(R.id.max_heartrate_value)
    MultiplTextView max_heartrate_value;
    @BindView(R.id.min_heartrate_value)
    MultiplTextView min_heartrate_value;

    private Disposable subscription;
    private int count;
    /**
     * Running heart-rate statistics; maxHeart and minHeart use 0 to mean no reading yet, and all
     * are reset by Cleardata.
     */
    private int lastHr;
    private int totalHeart;
    private int maxHeart;
    private int minHeart;
    private int avgHeart;
    Double value;

    private MediaPlayer mediaPlayer;
    private Handler handler = null;
    private Handler uihandler = null;
    private Handler uihandlerecg = null;
    /**
     * Filled with addFirst on the main thread and drained with pollLast on an executor thread, so
     * the concurrent deque hands samples across threads in arrival order.
     */
    private Deque<Float> queues;
    private Deque<Float> queuesppg;
    /**
     * Each drives one 5 ms periodic drain task, timer for ECG and timerer for PPG; both are shut
     * down and nulled in onDestroy.
     */
    private ScheduledThreadPoolExecutor timer = null;
    private ScheduledThreadPoolExecutor timerer = null;

    /**
     * Recording lists for the session; they are attached to historyData when the countdown
     * finishes.
     */
    List<Integer> ecgData;
    List<Integer> ppgData;
    List<Data> heartData;

    /**
     * One byte per ECG sample, built from its two raw bytes; Report widens these to doubles for
     * the native HRV call.
     */
    List<Byte> ecgbyteData;
    List<Data> breathing;

    CustomCountDownTimer customCountDownTimer;
    /**
     * Holds up to six heart-rate readings for getBrig before they are turned into one breathing
     * value.
     */
    List<Integer> breathingzhongjian = new ArrayList<>();

    /**
     * Output arrays filled in place by EcgNative.HRV_ecgcallback; they stay null when no ECG bytes
     * were recorded.
     */
    private int[] HRV_des;
    private int[] analyze;
    LinkedList<Integer> error = new LinkedList<>();

    HistoryData historyData;
    /**
     * Stops the disconnect dialog from being shown more than once; Cleardata resets it.
     */
    boolean isshow = false;

    static {
        // Loads the native library when the class is first loaded, before any EcgNative call in
        // Report.
        System.loadLibrary("native-lib");
    }


    @Override
    public int layoutId() {
        return R.layout.activity_start_ecgppg;
    }

    @Override
    public void init() {
        // The collections must exist before Cleardata runs below, since it calls clear on them.
        queues = new ConcurrentLinkedDeque<>();
        queuesppg = new ConcurrentLinkedDeque<>();
        ecgData = new ArrayList<>();
        ecgbyteData = new ArrayList<>();
        ppgData = new ArrayList<>();
        heartData = new ArrayList<>();
        breathing = new ArrayList<>();

        StatusBarUtil.setTranslucentStatus(StartEcgPpgActivity.this);
        StatusBarUtil.setStatusBarDarkTheme(StartEcgPpgActivity.this, false);
        Cleardata();
        // historyData has to be created before StartTime, which writes the start time into it.
        historyData = new HistoryData();
        historyData.setUserId(NetWorkUtil.getUserId());
        historyData.setTime(System.currentTimeMillis()+"");
        historyData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        historyData.setHistory(false);

        // A no-argument Handler binds to the looper of the thread running init, so drawWave runs
        // there; msg.obj holds a boxed Float and is turned back into a float through its string
        // form.
        uihandlerecg = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ecg_view.drawWave(Float.parseFloat(String.valueOf(msg.obj)));
            }
        };
        uihandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ppg_view.drawWave(Float.parseFloat(String.valueOf(msg.obj)));
            }
        };
        // The countdown starts before ButterKnife.bind, which is why onTick checks
        // measuring_timevalue for null.
        StartTime();
        mediaPlayer = MediaPlayer.create(this, R.raw.xinlv);

        handler = new Handler();
        unbinder = ButterKnife.bind(this);

        // observeOn moves every packet to the main thread, so the view updates below touch views
        // on the UI thread; the Disposable is kept so onDestroy can stop delivery.
        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        String action = bleData.getAction();
                        if ("BleConted".equals(action)) {
                            DialogUtils.ShowBlestatus(9, StartEcgPpgActivity.this);
                        } else if ("BleUnConted".equals(action)) {
                            if (!isshow) {
                                isshow = true;
                                DialogUtils.ShowBlestatus(0, StartEcgPpgActivity.this);
                            }
                            // Once the timer is cancelled, the heart-rate and sample branches
                            // below skip their work because they check isCancelled.
                            if (customCountDownTimer != null) {
                                customCountDownTimer.cancel();
                            }

                        } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {
                            final byte[] data = bleData.getValue();

                            // The first byte selects the packet type; the other packet types are
                            // ignored.
                            switch (data[0]) {
                                case 17:
                                    if (customCountDownTimer != null && !customCountDownTimer.isCancelled) {
                                        HeartData(Bleutils.getValue(data[1], 0), true);
                                    }
                                    break;

                                case 81:
                                case 86:
                                    // A zero second byte shows the no-contact image and text.
                                    if (data[1] == 0) {
                                        status_img.setBackgroundResource(R.mipmap.jiechu_no);
                                        ble_status.setText(getResources().getString(R.string.jiechu_no));
                                    }
                                    break;
                                case 22:
                                    // Samples are only decoded while this activity is the one
                                    // registered as the global activity.
                                    if (MyApplication.getGlobleActivity() instanceof StartEcgPpgActivity) {
                                        runOnUiThread(() -> {
                                            // Each sample takes four bytes starting at index 1:
                                            // two ECG bytes, then two PPG bytes. A 20-byte packet
                                            // gives (20 - 2) / 4 = 4 samples, which read bytes 1
                                            // to 16.
                                            for (int i = 0; i < (data.length - 2) / 4; i++) {
                                                int ecgvalue = Bleutils.getValue(data[4 * i + 1], 1) + Bleutils.getValue(data[4 * i + 2], 0);
                                                // The two bytes form an unsigned 16-bit value that
                                                // is moved into the signed range: 0xFFFF gives 65535
                                                // - 65536 = -1, while 0x8000 itself is not above the
                                                // bound and stays 32768.
                                                if (ecgvalue > 0x08000) {//大于0x08000 说明为负数
                                                    ecgvalue = ecgvalue - 0x10000;
                                                }

                                                int ppgvalue = Bleutils.getValue(data[4 * i + 3], 1) + Bleutils.getValue(data[4 * i + 4], 0);
                                                if (ppgvalue > 0x08000) {
                                                    ppgvalue = ppgvalue - 0x10000;
                                                }
                                                // Samples are only drawn and recorded while the
                                                // countdown is running.
                                                if (customCountDownTimer != null && !customCountDownTimer.isCancelled) {
                                                    queues.addFirst((float) ecgvalue);
                                                    // The PPG wave queue gets the value as converted by
                                                    // PdfUtils.getPPGData, while ppgData keeps the raw
                                                    // signed value.
                                                    queuesppg.addFirst(PdfUtils.getPPGData(ppgvalue));
                                                    ecgData.add(ecgvalue);
                                                    ppgData.add(ppgvalue);

                                                    byte aByte = Bleutils.getByteArray(data[4 * i + 1], data[4 * i + 2]);
                                                    ecgbyteData.add(aByte);
                                                }
                                            }

                                        });
                                    }
                                    break;
                                case 83:
                                    // The second byte is a posture code that picks both the image
                                    // and the text; unlisted codes leave the display unchanged.
                                    switch (data[1]) {
                                        case 0x01://仰卧躺姿：
                                            status_img.setBackgroundResource(R.mipmap.laydown);
                                            ble_status.setText(getResources().getString(R.string.laydown));
                                            break;
                                        case 0x02://直立坐姿
                                            status_img.setBackgroundResource(R.mipmap.upright);
                                            ble_status.setText(getResources().getString(R.string.upright));
                                            break;
                                        case 0x03://手动运动：
                                            status_img.setBackgroundResource(R.mipmap.moving);
                                            ble_status.setText(getResources().getString(R.string.moving));
                                            break;
                                        case 0x04://左侧躺姿：
                                            status_img.setBackgroundResource(R.mipmap.right_side_lying);
                                            ble_status.setText(getResources().getString(R.string.left_side_lying));
                                            break;
                                        case 0x05://右侧躺姿：
                                            status_img.setBackgroundResource(R.mipmap.left_side_lying);
                                            ble_status.setText(getResources().getString(R.string.right_side_lying));
                                            break;
                                        case 0x06://脊椎躺姿：
                                            status_img.setBackgroundResource(R.mipmap.lie_prostrate);
                                            ble_status.setText(getResources().getString(R.string.lie_prostrate));
                                            break;
                                        case 0x07://未知状态
                                            status_img.setBackgroundResource(R.mipmap.unknown);
                                            ble_status.setText(getResources().getString(R.string.Unknown));
                                            break;
                                        case 0x08://右翻身：
                                            status_img.setBackgroundResource(R.mipmap.downright);
                                            ble_status.setText(getResources().getString(R.string.Downright));
                                            break;
                                    }
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; after onError the stream delivers no more
                        // packets.
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        Start();

    }

    /**
     * Resets the counters and the disconnect flag and empties both wave queues and the ECG and PPG
     * lists; it is called in init before the session and again in onDestroy.
     */
    private void Cleardata() {
        isshow = false;
        count = 0;
        lastHr = 0;
        totalHeart = 0;
        maxHeart = 0;
        minHeart = 0;
        avgHeart = 0;
        queues.clear();
        queuesppg.clear();
        ecgData.clear();
        ppgData.clear();
        heartData.size();
        ecgbyteData.size();
        breathing.size();
        breathingzhongjian.size();

    }

    private void StartTime() {
        historyData.setStartTime(DateUtils.getFormatTimeString(System.currentTimeMillis()));
        // A 120 s countdown with 1 s ticks. onTick shows elapsed time, so 95000 ms left gives time
        // 95 and shows 120 - 95 = 25 s.
        customCountDownTimer = new CustomCountDownTimer(120 * 1000, 1000, new CustomCountDownTimer.TimerTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                if (measuring_timevalue != null) {
                    measuring_timevalue.setText(DateUtils.getSecond((int) (120 - time)));
                }
            }

            @Override
            public void onFinish() {
                onCancel();
                // onDestroy nulls both fields, so a finish that fires after teardown does nothing.
                if (customCountDownTimer == null || historyData == null) return;
                customCountDownTimer.cancel();
                historyData.setEndTime(DateUtils.getFormatTimeString(System.currentTimeMillis()));
                // The collected lists are attached here, and Report reads the ECG bytes back
                // through historyData's getters.
                historyData.setHeartData(heartData);
                historyData.setEcgData(ecgData);
                historyData.setPpgData(ppgData);
                historyData.setEcgbyteData(ecgbyteData);
                historyData.setBreathing(breathing);
                Report();
            }

            @Override
            public void onCancel() {
            }
        }) {};
        customCountDownTimer.start();


    }


    private void Report() {
        // Passing false only pauses the beat sound.
        HeartData(0, false);
        // The analysis body runs on the schedulers applied by SchedulersTransformer. It emits no
        // items, so only onError or onComplete matter.
        Observable.create((ObservableEmitter<String> emitter) -> {
            // When no ECG bytes were recorded, the native call is skipped and HRV_des stays null;
            // onComplete checks the list size first, so it never reads the null array.
            if (historyData.getEcgbyteData().size() != 0) {
                // Each byte is widened as a signed value, so the doubles range from -128 to 127.
                double[] data = new double[historyData.getEcgbyteData().size()];
                for (int j = 0; j < historyData.getEcgbyteData().size(); j++) {
                    data[j] = historyData.getEcgbyteData().get(j);
                }
                HRV_des = new int[6];
                analyze = new int[12];
                EcgNative.HRV_ecgcallback(data, data.length, HRV_des, analyze);
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("onErrortest", t.toString());
                        DialogUtils.ShowBlestatus(1, StartEcgPpgActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        if (historyData == null) return;
                        // The size test must come first because of the null HRV_des case. The
                        // report is rejected when all four used indices are zero or negative.
                        if (historyData.getEcgbyteData().size() == 0 || (HRV_des[0] <= 0 && HRV_des[1] <= 0 && HRV_des[3] <= 0 && HRV_des[4] <= 0)) {
                            DialogUtils.ShowBlestatus(1, StartEcgPpgActivity.this);
                            return;
                        }

                        long bianyi;
                        // HRV_des[1] is capped at 100: 130 gives 100 and 45 gives 45.
                        if (HRV_des[1] > 100) {
                            bianyi = 100;
                        } else {
                            bianyi = HRV_des[1];
                        }
                        historyData.setBianyi(bianyi);

                        long jingsheng;
                        // A piecewise map with matching ends. 8 gives 24; 90 gives (90 - 10) / 4 +
                        // 30 = 50; 250 gives (250 - 170) / 8 + 70 = 80. Values above 410 are
                        // folded first: 437 becomes 410 - 17 = 393, which gives 97.
                        if (HRV_des[4] < 10) {
                            jingsheng = (long) (HRV_des[4] * 3.0);
                        } else if (HRV_des[4] >= 170) {
                            if (HRV_des[4] > 410) {
                                HRV_des[4] = 410 - (HRV_des[4] % 20);
                            }
                            jingsheng = (long) ((HRV_des[4] - 170) / 8f + 70);
                        } else {
                            jingsheng = (long) ((HRV_des[4] - 10) / 4.0 + 30);
                        }
                        historyData.setJingsheng(jingsheng);

                        long shengtipibei;
                        // shengtipibei reads HRV_des[3] before the fold below changes it, and caps
                        // it at 100.
                        if (HRV_des[3] > 100) {
                            shengtipibei = 100;
                        } else {
                            shengtipibei = HRV_des[3];
                        }
                        historyData.setShengtipibei(shengtipibei);

                        int xingfeng;
                        // 12 gives 24; 20 gives (20 - 15) * 4 + 30 = 50; 50 gives (50 - 25) * 2 /
                        // 5.0 + 70 = 80. Values above 100 are folded: 123 becomes 100 - 3 = 97,
                        // which gives 98.
                        if (HRV_des[3] < 15) {
                            xingfeng = HRV_des[3] * 2;
                        } else if (HRV_des[3] < 25) {
                            xingfeng = (int) ((HRV_des[3] - 15) * 4.0 + 30);
                        } else {
                            if (HRV_des[3] > 100) {
                                HRV_des[3] = 100 - HRV_des[3] % 5;
                            }
                            xingfeng = (int) ((HRV_des[3] - 25) * 2 / 5.0 + 70);
                        }
                        historyData.setXingfeng(xingfeng);
                        // The twelve analyze codes are copied in order; add(i, ...) on the empty
                        // list appends each one.
                        for (int i = 0; i < analyze.length; i++) {
                            error.add(i, analyze[i]);
                        }
                        historyData.setError(error);
                        // The record is saved, and EventMsg(10) is posted on the default EventBus
                        // to any subscribers.
                        HistoryDaoManager.insertData(historyData);
                        EventBus.getDefault().post(new EventMsg(10));

                        Intent intent = new Intent(StartEcgPpgActivity.this, ReportActivity.class);
                        // The session start time string is the only extra handed to
                        // ReportActivity.
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta", historyData.getStartTime());
                        startActivity(intent);
                        // Finishing runs onDestroy, which stops the device streaming and releases
                        // the timers and player.
                        finish();
                    }
                });

    }


    private void Start() {
        // Each executor is only created when absent or shut down, so repeated calls never start a
        // second drain loop. Each tick moves at most one sample, so each wave draws at most 200
        // samples per second.
        if (timer == null || timer.isShutdown()) {
            timer = new ScheduledThreadPoolExecutor(2);
            timer.scheduleAtFixedRate(() -> {
                // The catch keeps the periodic task alive, since an exception escaping a
                // scheduleAtFixedRate task stops all its later runs.
                try {
                    Float lastdata = queues.pollLast();
                    if (lastdata != null) {
                        Message msg = new Message();
                        msg.obj = lastdata;
                        // Sending through the Handler moves drawWave off the executor thread onto
                        // the Handler's looper.
                        uihandlerecg.sendMessage(msg);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }, 0, 5, TimeUnit.MILLISECONDS);
        }

        if (timerer == null || timerer.isShutdown()) {
            timerer = new ScheduledThreadPoolExecutor(2);
            timerer.scheduleAtFixedRate(() -> {
                try {
                    Float lastdata = queuesppg.pollLast();

                    if (lastdata != null) {
                        Message msg = new Message();
                        msg.obj = lastdata;
                        uihandler.sendMessage(msg);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }, 0, 5, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * A false flag only pauses the beat sound and returns. A reading of 0 is ignored, which also
     * keeps the beat delay below from dividing by zero.
     */
    public void HeartData(int data, boolean value) {
        if (!value) {
            mediaPlayer.pause();
            return;
        }
        if (data == 0) return;
        // The warning threshold is read from a key made of the saved device address plus a suffix,
        // defaulting to 100. Any reading at or above it shows the warning dialog.
        int status0 = SharedPreferenceUtils.getInteger(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS") + "zallelin_jchealth_aijiu_app_newapp_1234567Heartrate_warning_value", 100);
        if (status0 <= data) {
            DialogMian.HeartRate_and_TemperatureWarning(StartEcgPpgActivity.this, 0);
        }

        getBrig(data);

        Data heart = new Data();
        heart.setTime(DateUtils.getFormatTimeString(System.currentTimeMillis()));
        heart.setValue(data);
        heartData.add(heart);

        lastHr = data;
        // The first nonzero reading seeds both max and min, since 0 marks them unset.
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
        count++;
        // Integer division truncates: readings 70 and 71 give 141 / 2 = 70.
        avgHeart = totalHeart / count;

        heartvalue.setText("" + data);
        max_heartrate_value.setText("" + maxHeart);
        min_heartrate_value.setText("" + minHeart);


        historyData.setAvgHeart(avgHeart);
        historyData.setMaxHeart(maxHeart);
        historyData.setMinHeart(minHeart);

        // The text colour only changes when the warning switch is on, which is its default. This
        // threshold comes from the key without the address prefix, defaulting to 100.
        boolean heartratestatus = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567heartrate_warning", true);
        int status = SharedPreferenceUtils.getInteger("zallelin_jchealth_aijiu_app_newapp_1234567Heartrate_warning_value", 100);
        if (heartratestatus) {
            if (data >= status) {
                heartvalue.setTextColor(Color.parseColor("#fc3053"));
            } else {
                heartvalue.setTextColor(Color.WHITE);
            }
        }

        // Each reading stops and releases the current player and creates a new one, with the alert
        // sound at or above the threshold and the normal sound otherwise.
        if (data >= status) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.xinlvji);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.xinlv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // At 75 bpm the delay is 60000 / 75 = 800 ms. The runnable reads the mediaPlayer field
        // when it runs, so it starts whichever player is current then.
        if (handler != null) {
            // play the beat sound after one beat interval in milliseconds
            handler.postDelayed(() -> {
                try {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 60 * 1000 / data);
        }

    }




    /**
     * Buffers readings until six are held. The next call turns them into one breathing value and
     * clears the buffer, and the reading passed to that call is not buffered. Six readings of 72
     * give 432 / 6 / 5 - 1 = 13.4, minus a random value in [0, 1), so 12 or 13.
     */
    private void getBrig(int data) {
        if (breathingzhongjian.size() == 6) {
            value = 0.0;
            for (int i = 0; i < breathingzhongjian.size(); i++) {
                value += breathingzhongjian.get(i);
            }
            int breath = Double.valueOf((value / 6.0 / 5.0 - 1 - Math.random() % 3)).intValue();
            Data breathing1 = new Data();
            breathing1.setTime(DateUtils.getFormatTimeString(System.currentTimeMillis()));
            breathing1.setValue(breath);
            breathing.add(breathing1);
            breathingtext.setText(breath + "");
            breathingzhongjian.clear();
        } else {
            breathingzhongjian.add(data);
        }
    }

    @OnClick({R.id.back_eegrt})
    public void onViewClicked(View view) {
        // Clicks that follow too quickly on the same view id are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_eegrt:
                finish();
                break;
        }
    }


    /**
     * Queues the heart switch command and then either the start or the stop streaming command, and
     * writeValue sends the queue. True starts streaming; it is only called here with false.
     */
    private void Switchall(boolean isclose) {
        BleManager.getInstance().offerValue(BleCommand.Ecg_isOpen_heart(isclose));
        if (isclose) {
            BleManager.getInstance().offerValue(BleCommand.Start_Ecg_PPG());
        } else {
            BleManager.getInstance().offerValue(BleCommand.Stop_Ecg_PPG());
        }

        BleManager.getInstance().writeValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delivery is disposed first, so no further packet reaches the views or lists while they
        // are torn down.
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }

        Switchall(false);
        Cleardata();
        // Pending beat callbacks are removed before the player is released, so none can start a
        // released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // shutdownNow stops both drain loops before their UI handlers are nulled below.
            if (timer != null) {
                timer.shutdownNow();
                timer = null;
            }
            if (timerer != null) {
                timerer.shutdownNow();
                timerer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uihandler != null) {
            uihandler.removeCallbacksAndMessages(null);
            uihandler = null;
        }
        if (uihandlerecg != null) {
            uihandlerecg.removeCallbacksAndMessages(null);
            uihandlerecg = null;
        }
        // Nulling the timer and historyData makes the guards in onFinish and in Report's
        // onComplete return early if either runs after teardown.
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
            customCountDownTimer = null;
        }
        if (historyData != null) {
            historyData = null;
        }
        error.clear();

        // The view bindings are released last, after everything that could still touch the views
        // has stopped.
        Utils.Unband(unbinder);

    }
}
