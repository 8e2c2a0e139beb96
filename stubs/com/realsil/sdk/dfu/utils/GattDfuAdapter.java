// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.utils.GattDfuAdapter), a device library.
// There is no watch link here: connecting reports the device ready at once, and an update reads
// the image file on a background thread and reports its steps and progress up to 100.
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.util.Log;

import com.realsil.sdk.core.RtkCore;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.FileInputStream;
import java.io.InputStream;

public class GattDfuAdapter extends DfuAdapter {
    private static GattDfuAdapter instance;
    private DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;
    private volatile Thread otaThread;

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        this.callback = callback;
        callback.onStateChanged(STATE_INIT_OK);
    }

    /**
     * The params are ignored in this stub; the SDK's adapter connects over GATT to the device
     * address they carry.
     */
    public void connectDevice(ConnectParams params) {
        otaDeviceInfo = new OtaDeviceInfo();
        callback.onTargetInfoChanged(otaDeviceInfo);
        callback.onStateChanged(STATE_PREPARED);
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public void startOtaProcedure(DfuConfig config, OtaDeviceInfo deviceInfo, boolean autoConnect) {
        if (otaThread != null) {
            return;
        }
        DfuHelperCallback cb = callback;
        otaThread = new Thread(() -> {
            cb.onProcessStateChanged(PROGRESS_PREPARE_OTA_ENVIRONMENT, new Throughput());
            try (InputStream in = new FileInputStream(config.getFilePath())) {
                long size = in.available();
                cb.onProcessStateChanged(PROGRESS_START_DFU_PROCESS, new Throughput());
                byte[] packet = new byte[4096];
                long sent = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(packet)) != -1 && otaThread == Thread.currentThread(); ) {
                    sent += n;
                    DfuProgressInfo info = new DfuProgressInfo(sent, size);
                    if (info.getProgress() != lastProgress) {
                        lastProgress = info.getProgress();
                        if (RtkCore.DEBUG) {
                            Log.d("GattDfuAdapter", config.getAddress() + " " + sent + "/" + size);
                        }
                        cb.onProgressChanged(info);
                    }
                }
                if (size == 0) {
                    cb.onProgressChanged(new DfuProgressInfo(0, 0));
                }
            } catch (Exception e) {
                cb.onError(ERROR_TYPE_FILE, 0);
            } finally {
                otaThread = null;
            }
        });
        otaThread.start();
    }

    public void disconnect() {
        otaThread = null;
        callback.onStateChanged(STATE_DISCONNECTED);
    }

    public void close() {
        otaThread = null;
        callback = null;
    }
}
