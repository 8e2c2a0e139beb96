/*
 * Runs a device update screen in two stages. The first is a Nordic DFU firmware upload to the
 * address and file passed in the intent, retried up to three times. For some device names, a
 * second stage follows that sends a resource image over custom BLE frames. DFU progress arrives
 * through mDfuProgressListener, registered in onResume, and BLE connection and data events arrive
 * through an RxBus subscription set up in init. The resource stage splits color565.bin into
 * 4096-byte blocks, streams each block in frames sized by maxLength, and moves to the next block
 * only when the device answers in resolveData. A closing frame with the file length, MD5 and CRC
 * ends the transfer, and one restart counter limits the retries of both stages.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.ble.DfuService;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.ZipUtils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.views.public_views.CirclePercentView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

public class OtaActivity extends BaseActivity {


    private static final String TAG = "OtaActivity";
    public static final String Action_Dfu_Complete = "Action_Dfu_Complete";
    public static final String Action_Dfu_Failed = "Action_Dfu_Failed";
    public static final String Action_EnterDfuMode_Failed = "Action_EnterDfuMode_Failed";
    @BindView(R.id.press_view_ota)
    CirclePercentView press_view_ota;

    @BindView(R.id.dfu_status_completed)
    Button dfu_status_completed;
    @BindView(R.id.uptata_tips)
    TextView uptata_tips;
    protected Unbinder unbinder;
    @BindView(R.id.ota_ing)
    TextView ota_ing;
    @BindView(R.id.title_img)
    ImageView title_img;
    /**
     * The resource image split into blocks, keyed by block index from 0 and filled by
     * initByteValue.
     */
    private HashMap<Integer, byte[]> hashMap;

    boolean isSendFinish;
    boolean isNewUpdateMode;
    String devicesaddress;
    String devicesmFilePath;
    File binFile;
    /**
     * Index of the block being sent or checked. It goes into bytes 1 and 2 of every 0x91 frame,
     * low byte first.
     */
    int packageIndex;
    private byte[] binByte;
    /**
     * Frame counter within the current block. It is written to byte 3 of each data frame and reset
     * to 0 after the block's last frame.
     */
    int Count;
    /**
     * Attempt counter shared by the DFU and resource stages. It starts at 1, and each failure adds
     * one. A failure that finds it at 4 closes the screen, so at most three retries follow the
     * first attempt.
     */
    int restart=1;
    String devicesName="";
    boolean isNormal=false;
    Disposable subscription;
    /**
     * Bytes of the current block already framed by startUpdate. It is reset to 0 when the block's
     * last frame is built.
     */
    int sendTotalBlockLength;

    @Override
    public void init() {
        restart=1;
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        Glide.with(this).load(R.mipmap.update_all).into(title_img);
        // DFU starts only when all three string extras are present. The isNormal extra is optional
        // and defaults to false.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesName")!=null
                &&getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress")!=null
                &&getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmFilePath")!=null) {
             devicesName = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesName");
             devicesaddress = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
             devicesmFilePath = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmFilePath");
             isNormal=getIntent().getBooleanExtra("zallelin_jchealth_aijiu_app_newapp_1234567isNormal",false);
            startOta(devicesName, devicesaddress, devicesmFilePath);
        }
        // The Disposable is kept in subscription so onDestroy can dispose it. Events are handled
        // on the main thread, where the views are touched.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(BleData bleData) {
                String address = bleData.getAction();
                if ("BleConted".equals(address)) {
                    if (!TextUtils.isEmpty(devicesName)) {
                        Log.e(TAG, "BleConted"+devicesName);
                        // After reconnecting, names containing 1963, wa or 1860 start the resource
                        // file check.
                        if (devicesName.contains("1963") || devicesName.contains("wa") || devicesName.contains("1860")) {
                            FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_2051);
                        }
                    }
                } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(address)) {
                    // Notifications from the device go to resolveData, which drives the resource
                    // transfer.
                    byte[] value = bleData.getValue();
                    resolveData(value);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listener must be registered before DFU callbacks reach this screen. It is removed
        // again in onDfuCompleted for the resource-stage devices and in Conetend.
        DfuServiceListenerHelper.registerProgressListener(OtaActivity.this, mDfuProgressListener);
    }

    /**
     * Shows the finished state and the completed button, and resets the attempt counter to 1.
     */
    private void NormorUp() {
        dfu_status_completed.setVisibility(View.VISIBLE);
        uptata_tips.setVisibility(View.GONE);
        ota_ing.setText(getResources().getString(R.string.ota_success));
        restart=1;
    }

    private void startOta(String devicesName,String devicesAddress,String filePath){

        // The path becomes a file URI for the DFU library. A path ending in zip is sent as a DFU
        // package, and any other path as a raw image.
        Uri uri = Uri.parse("file:" + filePath);
        final DfuServiceInitiator starter = new DfuServiceInitiator(devicesAddress)
                .setDeviceName(devicesName)
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        if (filePath.endsWith("zip")) {
            starter.setZip(uri, filePath);
        } else {
            // 4: application image
            starter.setBinOrHex(4, uri, filePath);
        }
        starter.start(this, DfuService.class);
    }


    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Log.e(TAG, "onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {

            Log.e(TAG, "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {

            Log.e(TAG, "onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(final String deviceAddress) {
            Log.e(TAG, "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Log.e(TAG, "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            // A 0 percent update is ignored, so the view keeps its last value.
            if (percent != 0) {
                try {
                    Log.e(TAG, percent + "********222");
                    press_view_ota.setPercentage(percent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            Log.e(TAG, "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            Log.e(TAG, "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(final String deviceAddress) {
            Log.e(TAG, "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Log.e(TAG, "onDfuCompleted"+devicesaddress+"***"+devicesName);
            // Only names containing 1963, wa or 1860 go on to the resource stage. Every other
            // name, including the listed ones, ends with NormorUp.
            if (devicesName.contains("1791")) {
                NormorUp();
            } else if (devicesName.contains("1767")) {
                NormorUp();
            } else if (devicesName.contains("1911")) {
                NormorUp();
            } else if (devicesName.contains("1963") || devicesName.contains("wa")||devicesName.contains("1860")) {
                // The listener is removed before reconnecting so later DFU callbacks no longer
                // reach this screen. Once the BleConted event arrives, init starts the resource
                // file check.
                DfuServiceListenerHelper.unregisterProgressListener(OtaActivity.this, mDfuProgressListener);
                if (!TextUtils.isEmpty(devicesaddress)) {
                    ota_ing.setText(getResources().getString(R.string.check_file));
                    BleManager.getInstance().ConnectedDevice(Bleutils.getMacMinus(devicesaddress), OtaActivity.this);
                }
            } else if (devicesName.toLowerCase().contains("dfutarg")) {
                NormorUp();
            } else {
                NormorUp();
            }
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            // Abort and error share one retry rule. With restart at 1, 2 or 3, the same DFU is
            // started again; at 4 the screen closes. A retry also needs a non-empty name, address
            // and file path; otherwise nothing further happens.
            if (4!=restart) {
                restart++;
                if (!TextUtils.isEmpty(devicesName)&&!TextUtils.isEmpty(devicesaddress)&&!TextUtils.isEmpty(devicesmFilePath))
                    startOta(devicesName, devicesaddress, devicesmFilePath);
            }else {
                finish();
            }
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            Log.e("wyl", message);
            // Same retry rule and counter as onDfuAborted.
            if (4!=restart) {
                restart++;
                if (!TextUtils.isEmpty(devicesName)&&!TextUtils.isEmpty(devicesaddress)&&!TextUtils.isEmpty(devicesmFilePath))
                    startOta(devicesName, devicesaddress, devicesmFilePath);
            }else {
                finish();
            }
        }
    };


    @OnClick({R.id.dfu_status_completed})
    public void onViewClicked(View view) {
        // Repeated taps inside the Utils.isFastClick window are ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.dfu_status_completed:
                // EventMsg(24) is posted before closing, the same event resolveData posts after a
                // successful resource update.
                EventBus.getDefault().post(new EventMsg(24));
                finish();
                break;
        }
    }

    /**
     * Stops DFU callbacks. Only when the isNormal extra was true and an address is known does it
     * reconnect to the device. It is called from onDestroy.
     */
    private void Conetend() {
        DfuServiceListenerHelper.unregisterProgressListener(OtaActivity.this, mDfuProgressListener);
        if (isNormal) {
            if (!TextUtils.isEmpty(devicesaddress))
                BleManager.getInstance().ConnectedDevice(Bleutils.getMacMinus(devicesaddress), OtaActivity.this);
        }

    }

    @Override
    public void dataCallback(Map<String, Object> order, SendCmdState state) {
        super.dataCallback(order, state);
        switch (state) {
            case CHECK_RESUPDATE:
                // The check result arrives as strings and is parsed. A missing key throws from
                // requireNonNull, and a value that is not a number throws from parseInt.
                int d=Integer.parseInt((String) Objects.requireNonNull(order.get("KGpsResCheck0")));
                int d1=Integer.parseInt((String) Objects.requireNonNull(order.get("KGpsResCheck1")));
                // A command length of 11 selects the block-CRC mode. In that mode each later block
                // is first offered with crcBlockValue, and the device may skip it.
                isNewUpdateMode = Integer.parseInt((String) Objects.requireNonNull(order.get("KResCmdLength"))) == 11;
                // Both check flags must be 1 for the resource transfer to start. Any other pair
                // ends with the success state.
                if (d==1&&d1==1){
                    runOnUiThread(()->{
                        ota_ing.setText(getString(R.string.res_update));
                        initByteValue();
                        // The first block is always streamed directly with startUpdate, in either
                        // mode.
                        if (hashMap == null) return;
                        sendData = hashMap.get(packageIndex);
                        if (sendData == null) return;
                        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                        startUpdate();
                        startTime = System.currentTimeMillis();
                    });
                }else {
                    runOnUiThread(()->{NormorUp();});
                }
                break;
        }
    }

    /**
     * Splits the file into 4096-byte blocks, the last one holding the remainder, then loads the
     * block at packageIndex with its CRC. For 10000 bytes, 10000 / 4096 is 2 with 1808 left, so
     * three blocks of 4096, 4096 and 1808 bytes go under keys 0, 1 and 2.
     */
    private void initByteValue() {
        binFile = new File( FileDownUtils.UPDATEPATH_2051 + "color565.bin");
        if (binFile == null) return;
        binByte = ZipUtils.readFile(binFile);
        int reLength = binByte.length % 4096;
        int pacLength = binByte.length / 4096;
        int tatolLength = pacLength;
        if (reLength != 0) {
            tatolLength += 1;
        }
        hashMap = new HashMap<>();
        for (int i = 0; i < tatolLength; i++) {
            int startPos = i * 4096;
            int length;
            if (startPos + 4096 > binByte.length) {
                length = binByte.length - startPos;
            } else {
                length = 4096;
            }
            byte[] data = new byte[length];
            System.arraycopy(binByte, startPos, data, 0, data.length);
            hashMap.put(i, data);
        }

        // packageIndex is not reset here, so the block loaded is whatever index the counter holds.
        // The failure path in resolveData sets it to 0 before a new check.
        sendData = hashMap.get(packageIndex);
        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
    }

    long startTime;

    /**
     * Dispatches on value[0]. A 0x90 carries update status and the answer to the closing frame, a
     * 0x91 answers a block, and a 0x41 sets the frame size limit.
     */
    private void resolveData(byte[] value) {
        byte result = value[0];
        switch (result) {
            case (byte) 0x90:
                byte cmd = value[1];
                switch (cmd) {
                    case 0x01:
                        // Status 0 only logs that no update is needed, and 2 that the firmware
                        // must be updated first.
                        if (value[2] == 0) {
                            Log.i(TAG, "resolveData: 不需要升级");
                        } else if (value[2] == 2) {
                            Log.i(TAG, "resolveData: 需要先升级固件文件");
                        }
                        break;
                    case 0x02:
                        Log.i(TAG, "resolveData: " + (System.currentTimeMillis() - startTime));
                        long endTime = System.currentTimeMillis();
                        // 0x90/0x02 answers the closing frame from endUpdateFile. A 0 counts as a
                        // failed attempt on the same restart counter the DFU retries use. Each
                        // failure restarts the resource check from the first block, and the
                        // activity closes once the counter reaches 4.
                        if (value[2] == 0) {
                            if (4 != restart) {
                                restart = restart +1;
                                packageIndex = 0;
                                sendTotalPackageLength = 0;
                                sendTotalBlockLength = 0;
                                Count = 0;
                                isFinish = false;
                                isSendFinish = false;
                                FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_2051);
                            }else {
                                showToast(getString(R.string.res_update_failed));
                                finish();
                            }

                        } else {
                            // Only a 1 counts as success: it posts EventMsg(24) and closes. Other
                            // values are ignored.
                            if (value[2] == 1) {
                                showToast(getString(R.string.ota_success));
                                EventBus.getDefault().post(new EventMsg(24));
                                finish();
                            }
                        }
                        break;
                    case 0x03:
                        Log.i(TAG, "resolveData: crc检测");
                        break;
                    case 0x10:
                        Log.i(TAG, "resolveData: 超时");
                        break;
                }
                break;
            case (byte) 0x91:
                byte cmd1 = value[1];
                switch (cmd1) {
                    // 0x00 asks for the current block again. The absolute offset is rolled back by
                    // the block length, which returns it to the block start because all of that
                    // block's bytes were already counted.
                    case 0x00:
                        ///重发
                        Log.i(TAG, "resolveData: 重发" + packageIndex);
                        isFinish = false;
                        sendData = hashMap.get(packageIndex);
                        if (sendData == null) return;
                        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                        sendTotalPackageLength -= sendData.length;
                        startUpdate();
                        break;
                    // 0x01 accepts the block, so the next block is loaded and the progress view is
                    // updated. Past the last block, the closing frame is sent instead.
                    case 0x01:
                        sendData = nextPackage();
                        updateProgress();
                        if (sendData == null) {
                            endUpdateFile();
                            return;
                        }
                        if (isNewUpdateMode) {
                            crcBlockValue(sendData);
                        } else {
                            startUpdate();
                        }
                        break;
                    // 0xFE answers a crcBlockValue query. A 0 in value[4] means the block must be
                    // sent.
                    case (byte) 0xFE:
                        updateProgress();
                        if (value[4] == 0x00) {
                            startUpdate();
                        } else {
                            // the block is skipped: move on to the next one
                            if (sendData == null) {
                                endUpdateFile();
                                return;
                            }
                            // The skipped block's length is still added to the offset, so later
                            // frames copy from the right place in binByte.
                            sendTotalPackageLength += sendData.length;
                            sendData = nextPackage();
                            if (sendData == null) {
                                endUpdateFile();
                                return;
                            }
                            crcBlockValue(sendData);
                        }
                        break;
                }
                break;
            // The 0x41 reply sets maxLength from byte 8, then starts sending the block at
            // packageIndex in the current mode.
            case 0x41:
                maxLength = ResolveUtil.getValue(value[8], 0);
                if (isNewUpdateMode) {
                    crcBlockValue(sendData);
                } else {
                    startUpdate();
                }
                Log.i(TAG, "resolveData: " + maxLength);
                break;
        }

    }

    boolean isFinish;
    int sendDataCrc, sendTotalPackageLength;
    /**
     * Largest frame size in bytes. It is 200 until the device reports its own value, and 0 stops
     * startUpdate.
     */
    int maxLength = 200;
    private final String md5FileName = "color565MD5.txt";
    /**
     * Moves to the next block and computes its CRC. It returns null past the last block, and every
     * caller treats that as the end of the file.
     */
    private byte[] nextPackage() {
        isFinish = false;
        packageIndex += 1;
        byte[] sendData = hashMap.get(packageIndex);
        if (sendData != null)
            sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
        return sendData;
    }

    /**
     * Builds all frames of the current block by calling itself once per frame, queues each with
     * offerValue, then writes the end-of-block frame from getEnd. The payload is maxLength - 6, so
     * a frame holds 4 header bytes, the payload and a 2-byte CRC. With maxLength 200 and a
     * 4096-byte block, 21 frames of 194 bytes reach 4074. The 22nd frame then carries the
     * remaining 22 bytes in a 30-byte frame.
     */
    private void startUpdate() {
        if (maxLength == 0) return;
        // isFinish stops further frames once a block's last frame is out, until nextPackage or a
        // resend clears it.
        if (isFinish) return;
        if (sendData == null) {
            endUpdateFile();
            return;
        }
        int packageLength = sendData.length;
        int sendLength = maxLength - 6;
        // If a full payload would reach the block end, 2 bytes are kept free for the block CRC, so
        // the last frame still fits within maxLength.
        if (sendTotalBlockLength + sendLength >= packageLength) {
            sendLength = sendLength - 2;
        }
        isFinish = false;
        if (sendTotalBlockLength + sendLength >= packageLength) {
            sendLength = packageLength - sendTotalBlockLength;
            sendTotalBlockLength = 0;
            isFinish = true;
        } else {
            sendTotalBlockLength += sendLength;
        }
        // Clips the frame at the end of the whole file and sets isSendFinish.
        if ((sendTotalPackageLength + sendLength) >= binByte.length) {
            sendLength = binByte.length - sendTotalPackageLength;
            isSendFinish = true;
        }
        // the last frame of a block also carries the block CRC
        byte[] array = new byte[isFinish ? 8 + sendLength : 6 + sendLength];
        array[0] = (byte) 0x91;
        array[1] = (byte) (packageIndex & 0xff);
        array[2] = (byte) (packageIndex >> 8 & 0xff);
        array[3] = (byte) (Count);
        Count++;
        // The payload is copied from binByte at the absolute offset, not from sendData.
        // sendTotalPackageLength must therefore stay in step with packageIndex.
        System.arraycopy(binByte, sendTotalPackageLength, array, 4, sendLength);
        if (isFinish) {
            array[array.length - 4] = (byte) (sendDataCrc & 0xff);
            array[array.length - 3] = (byte) ((sendDataCrc >> 8) & 0xff);
        }
        // The frame CRC covers every byte before it, including the block CRC on a last frame, and
        // is stored low byte first.
        int crc16 = ResolveData.CalcCRC16(array, array.length - 2);
        array[array.length - 2] = (byte) (crc16 & 0xff);
        array[array.length - 1] = (byte) ((crc16 >> 8) & 0xff);
        sendTotalPackageLength += sendLength;
        BleManager.getInstance().offerValue(array);
        if (isFinish) {
            Count = 0;
            BleManager.getInstance().writeValue(getEnd(packageIndex, sendDataCrc));
            return;
        }
        startUpdate();
    }

    byte[] sendData;

    /**
     * Builds the 16-byte block query of the block-CRC mode: marker 0xFE in byte 3, block CRC in
     * bytes 4-5, CRCs of four 1024-byte quarters in bytes 6-13, and the frame CRC in bytes 14-15.
     * The quarter CRCs are filled only for a full 4096-byte block and stay zero otherwise. A null
     * block ends the stage with NormorUp.
     */
    private void crcBlockValue(byte[] sendData) {
        if (sendData == null) {
            runOnUiThread(()->{NormorUp();});
            return;
        }
        byte[] sendArray = new byte[16];
        sendArray[0] = (byte) 0x91;
        sendArray[1] = (byte) (packageIndex & 0xff);
        sendArray[2] = (byte) (packageIndex >> 8 & 0xff);
        sendArray[3] = (byte) (0xFE);
        if (sendData.length == 4096) {
            int total = 4096 / 1024;
            for (int i = 0; i < total; i++) {
                byte[] tempArray = new byte[1024];
                System.arraycopy(sendData, i * 1024, tempArray, 0, tempArray.length);
                int packetCrc16 = ResolveData.CalcCRC16(tempArray, 1024);
                sendArray[6 + i * 2] = (byte) (packetCrc16 & 0xff);
                sendArray[7 + i * 2] = (byte) ((packetCrc16 >> 8) & 0xff);
            }
        }
        sendArray[4] = (byte) (sendDataCrc & 0xff);
        sendArray[5] = (byte) ((sendDataCrc >> 8) & 0xff);
        int totalCrc = ResolveData.CalcCRC16(sendArray, sendArray.length - 2);
        sendArray[14] = (byte) (totalCrc & 0xff);
        sendArray[15] = (byte) ((totalCrc >> 8) & 0xff);
        BleManager.getInstance().writeValue(sendArray);
    }

    private void updateProgress() {
        // Progress is the absolute offset over the file size. For example, 5000 of 10000 bytes
        // gives 0.5 and sets the view to 50.
        float percent = (float) sendTotalPackageLength / binByte.length;
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMaximumFractionDigits(0);
        press_view_ota.setPercentage(((int) (percent * 100)));
    }

    /**
     * Sends the 26-byte closing frame: 0x90 0x02, then the file length as 32 bits low byte first
     * in bytes 2-5. The MD5 bytes from color565MD5.txt start at byte 6, the whole-file CRC fills
     * bytes 22-23, and a CRC of the first 24 bytes fills 24-25. The device answers with 0x90/0x02
     * in resolveData. A missing or unreadable MD5 file ends the screen with a failure toast.
     */
    private void endUpdateFile() {
        byte[] binByte1 = ZipUtils.readFile(new File(FileDownUtils.UPDATEPATH_2051 + "color565.bin"));
        String md5Text = loadFromSDFile(FileDownUtils.UPDATEPATH_2051 + md5FileName);
        if (md5Text == null) {
            showToast(getString(R.string.res_update_failed));
            finish();
            return;
        }
        String md5 = md5Text.trim();
        byte [] md5Byte=ZipUtils.getMd5Byte(md5);
        int length = binByte1.length;
        int totalCrc = ResolveData.CalcCRC16(binByte1, binByte1.length);
        byte[] langArray = new byte[26];
        langArray[0] = (byte) 0x90;
        langArray[1] = (byte) 0x02;
        langArray[2] = (byte) (length & 0xff);
        langArray[3] = (byte) ((length >> 8) & 0xff);
        langArray[4] = (byte) ((length >> 16) & 0xff);
        langArray[5] = (byte) ((length >> 24) & 0xff);
        System.arraycopy(md5Byte, 0, langArray, 6, md5Byte.length);
        langArray[22] = (byte) (totalCrc & 0xff);
        langArray[23] = (byte) ((totalCrc >> 8) & 0xff);
        int crc16 = ResolveData.CalcCRC16(langArray, 24);
        langArray[24] = (byte) (crc16 & 0xff);
        langArray[25] = (byte) ((crc16 >> 8) & 0xff);
        BleManager.getInstance().writeValue(langArray);
        ///结束升级
    }


    /**
     * Reads the whole file as UTF-8. Any exception is printed and yields null.
     */
    private String loadFromSDFile(String fileName) {
        String result = null;
        try {
            File file = new File(fileName);
            byte[] data = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(data);
            fis.close();
            result = new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the 8-byte end-of-block frame: block index, marker 0xFF, block CRC and a CRC over the
     * first 6 bytes, each value low byte first.
     */
    private byte[] getEnd(int packageIndex, int dataCrc) {
        byte[] array = new byte[8];
        array[0] = (byte) 0x91;
        array[1] = (byte) (packageIndex & 0xff);
        array[2] = (byte) (packageIndex >> 8 & 0xff);
        array[3] = (byte) (0xFF);
        array[4] = (byte) (dataCrc & 0xff);
        array[5] = (byte) ((dataCrc >> 8) & 0xff);
        int crc16 = ResolveData.CalcCRC16(array, array.length - 2);
        array[6] = (byte) (crc16 & 0xff);
        array[7] = (byte) ((crc16 >> 8) & 0xff);
        return array;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The RxBus subscription is disposed before Conetend runs, so no further BLE events reach
        // resolveData.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        Conetend();
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_ota;
    }
}
