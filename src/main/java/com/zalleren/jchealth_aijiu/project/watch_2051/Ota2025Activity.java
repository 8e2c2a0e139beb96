/*
 * Runs a firmware update over Bluetooth LE with the DFU SDK's GATT adapter. init sets up the SDK,
 * reads the target address and file path from the intent, and registers callback. When the adapter
 * reports state 258, callback either connects to that address or scans for a device whose name
 * contains "beetgt". State 527, and each of the first three errors, posts to Uphandler, which runs
 * startEnterOta to start the update. onProgressChanged moves the progress bar, and at 100 it hands
 * the address back to BleManager. When the base class reports a connection through onConnect, the
 * screen closes and EventMsg(23) is posted.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import org.greenrobot.eventbus.EventBus;

public class Ota2025Activity extends BaseActivity {

    @BindView(R.id.textviewProgress)
    TextView tv_progress;

    @BindView(R.id.progressbar_file)
    ProgressBar progressBar;
    @BindView(R.id.iv_update_circle)
    ImageView ivUpdateCircle;
    @BindView(R.id.iv_fileupdate_bg)
    ImageView ivFileupdateBg;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    private static final String TAG = "Ota2025Activity";
    String address;
    private BluetoothAdapter mAdapter;
    /**
     * Set by the first matching scan result, so later results from the same scan are ignored. It
     * is never reset, so one instance starts a connect from a scan at most once.
     */
    private boolean isStart;

    @Override
    public int layoutId() {
        return R.layout.activity_otafile;
    }

    @Override
    protected void onConnect(String remoteAddress) {
        super.onConnect(remoteAddress);
        Log.e("BleService","2025onConnect");
        finish();
        EventBus.getDefault().post(new EventMsg(23));
    }

    @Override
    public void init() {
        // Raised here and cleared in onDestroy, so other code that reads inOta2025Activity sees it
        // for this screen's whole lifetime.
        MyApplication.getInstance().inOta2025Activity=true;
        ButterKnife.bind(this);
        RtkConfigure.Builder builder = new RtkConfigure.Builder();
        builder.printLog(true);
        RtkCore.initialize(this, builder.build());
        RtkDfu.initialize(this, true);
        // Replaces the plain Handler from the field initializer. Any message sent to Uphandler,
        // whatever its what value, then runs startEnterOta on the thread that ran init.
        Uphandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startEnterOta();
            }
        };
        // mAdapter is fetched before initView registers callback, because the state-258 branch may
        // call startScan, which uses it.
        android.bluetooth.BluetoothManager bluetoothManager = (android.bluetooth.BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = bluetoothManager.getAdapter();

        // address and path are read before initView registers callback, because the callback reads
        // address at state 258. An empty address makes it scan instead of connect.
        address = getIntent().getStringExtra("address");
        path = getIntent().getStringExtra("path");
        Log.i(TAG, "onCreate: " + path);
        initView();
        subscribe();
    }


    private void initView() {

        mDfuAdapter = GattDfuAdapter.getInstance(this);
        mDfuAdapter.initialize(callback);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivUpdateCircle.getDrawable();
        // 开始播放逐帧动画
        animationDrawable.start();

    }

    private Handler Uphandler = new Handler();
    boolean isConnected = false;
    GattDfuAdapter mDfuAdapter;
    DfuAdapter.DfuHelperCallback callback = new DfuAdapter.DfuHelperCallback() {

        @Override
        public void onStateChanged(int state) {
            Log.e("onStateChanged", "State:" + state);
            // adapter ready: connect to the given address, or scan for the device
            if (state == 258) {
                if (TextUtils.isEmpty(address)) {
                    startScan(true);
                } else {
                    connectRemoteDevice(address);
                }

            }
            // State 527 marks the link connected and queues startEnterOta. States 4097 and 4098
            // clear isConnected, and 2063 sets it without starting anything.
            if (state == 527) {
                isConnected = true;
                Uphandler.sendEmptyMessage(0);
            } else if (state == 4097 || state == 4098) {
                isConnected = false;
            } else if (state == 2063) {
                isConnected = true;
            }
        }

        @Override
        public void onError(int type, int errCode) {
            // restart starts at 1, so an error queues startEnterOta again three times, and the
            // fourth error closes the screen.
            if (4 != restart) {
                restart++;
                Uphandler.sendEmptyMessage(0);
            } else {
                finish();
            }
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            Log.e("onProcessStateChanged", "State:" + state);
            // State 521 also switches the bar to determinate, so the percentages from
            // onProgressChanged show as a filling bar.
            if (state == 517 && tv_progress != null) {
                runOnUiThread(() -> Ota2025Activity.this.tv_progress.setText("正在准备OTA环境"));
            } else if (state == 521 && tv_progress != null) {
                runOnUiThread(() -> {
                    Ota2025Activity.this.tv_progress.setText("进入OTA");
                    Ota2025Activity.this.progressBar.setIndeterminate(false);
                });
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {

        }

        @Override
        public void onProgressChanged(DfuProgressInfo info) {
            runOnUiThread(() -> {
                // For example, progress 42 shows "42%" and, with a bar max of 100, fills the bar
                // to 42.
                tv_progress.setText(String.format("%d%%", info.getProgress()));
                progressBar.setProgress(info.getProgress());
                if (info.getProgress() == 100) {
                    // Clears the address that startEnterOta saved and drops the DFU link. insta
                    // makes sure BleManager is switched to address only once, even if 100 is
                    // reported again.
                    SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS", "");
                    tvFindNewVersion.setText(Ota2025Activity.this.getString(R.string.update_2025_tips));
                    mDfuAdapter.disconnect();
                    if (!insta) {
                        insta = true;
                        BleManager.getInstance().changeBluetoothDevice(address);
                    }
                }
            });
        }
    };
    boolean insta = false;
    int restart = 1;

    public void connectRemoteDevice(String address) {
        // Called from the state-258 branch with the intent's address, or 2000 ms after a matching
        // scan result with the scanned device's address.
        ConnectParams.Builder builder = new ConnectParams.Builder().address(address).reconnectTimes(3);
        mDfuAdapter.connectDevice(builder.build());
    }

    String path = "";

    void startEnterOta() {
        // Saved before each start and cleared when progress reaches 100, so a non-empty
        // KEY_DFU_ADDRESS remains only after an update that never reached 100.
        SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS", address);
        DfuConfig config = new DfuConfig();
        config.setChannelType(0);
        config.setAddress(address);
        config.setFilePath(path);
        Log.e("2025OTA:", path);
        config.setVersionCheckEnabled(false);
        mDfuAdapter.startOtaProcedure(config,
                mDfuAdapter.getOtaDeviceInfo(), true);
    }

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The scan callback may arrive off the main thread. Running the isStart check-and-set
            // on the UI thread means only one result can pass it.
            runOnUiThread(() -> {
                String name = device.getName();
                String address = device.getAddress();
                Log.i(TAG, "run: " + address);
                if (name != null && name.toLowerCase().contains("beetgt")) {
                    if (isStart) {
                        return;
                    }
                    isStart = true;
                    // Stopping the scan clears every pending callback on handler, including the 20
                    // s timeout. That happens before the 2000 ms connect is posted, so the connect
                    // is kept.
                    startScan(false);
                    handler.postDelayed(() -> connectRemoteDevice(address), 2000);
                }
            });
        }
    };
    private Handler handler = new Handler();

    /**
     * With true, starts a scan and schedules a stop after 20000 ms. With false, stops at once and
     * removes every pending callback and message on handler, not only the timeout.
     */
    protected void startScan(boolean isStart) {
        if (isStart) {

            handler.postDelayed(() -> {
                mAdapter.stopLeScan(scanCallback);
                Log.i(TAG, "startScan: " + "stop超时");
            }, 20000);
            Log.i(TAG, "startScan: " + "start");
            mAdapter.startLeScan(scanCallback);
        } else {
            Log.i(TAG, "startScan: " + "stop");
            mAdapter.stopLeScan(scanCallback);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending startEnterOta messages, the scan timeout and any delayed connect so none
        // of them runs after the screen is gone, and stops a scan that may still be running.
        super.onDestroy();
        MyApplication.getInstance().inOta2025Activity=false;
        if (mDfuAdapter != null) {
            mDfuAdapter.close();
        }
        if (Uphandler != null) {
            Uphandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mAdapter != null) {
            mAdapter.stopLeScan(scanCallback);
        }
    }
}
