/*
 * Sends the resource file color565.bin to a Bluetooth device in 4096-byte blocks and shows the
 * progress on screen. init reads the file into a map of blocks and sends the first block. It also
 * subscribes to RxBus, so each device notification reaches resolveData, which moves to the next
 * block, repeats a block or restarts the whole file. startUpdate splits the current block into
 * frames queued on BleManager and closes them with a getEnd frame; in the new update mode each
 * later block is first announced by crcBlockValue. When no block is left, endUpdateFile sends the
 * file length, MD5 and CRC, and the device's 0x90 reply ends in success, a retry or a failure.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.ZipUtils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.public_views.CirclePercentView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ResouresErrorActivity extends BaseActivity {

    private static final String TAG = "ResouresErrorActivity";
    @BindView(R.id.ota_ing)
    TextView ota_ing;
    @BindView(R.id.uptata_tips)
    TextView uptata_tips;
    @BindView(R.id.press_view_ota)
    CirclePercentView press_view_ota;
    @BindView(R.id.dfu_status_completed)
    Button dfu_status_completed;
    protected Unbinder unbinder;
    /**
     * Counts whole-file attempts; the failure branch of the 0x90 result reply compares it with 4.
     */
    int restart = 1;
    String devicesaddress;
    String devicesmPath;
    String devicesmFilePath;
    boolean isNewUpdateMode;
    /**
     * Frame size in bytes, header and CRCs included; starts at 200 and is replaced by the device's
     * value from a 65 reply. At zero, startUpdate sends nothing.
     */
    int maxLength = 200;
    /**
     * Current block taken from hashMap at packageIndex, 4096 bytes or fewer for the last one; null
     * means no block is left.
     */
    byte[] sendData;
    /**
     * CRC16 of the whole current block, written low byte first into the block's last data frame,
     * the end frame and the crcBlockValue frame.
     */
    int sendDataCrc;
    File binFile;
    /**
     * Set once the current block's last frame is built; startUpdate sends nothing while it is
     * true, so nextPackage or a resend must clear it first.
     */
    boolean isFinish;
    boolean isSendFinish;
    /**
     * Offset into binByte of the next byte to frame, counted across blocks; updateProgress divides
     * it by the file length.
     */
    int sendTotalPackageLength;
    /**
     * Bytes of the current block already framed; reset to 0 when the block's last frame is built.
     */
    int sendTotalBlockLength;
    /**
     * Sequence number put in byte 3 of each data frame; set back to 0 after each block's last
     * frame.
     */
    int Count;
    long startTime;
    Disposable disposable;

    @Override
    public int layoutId() {
        return R.layout.activity_rsouserror;
    }


    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        // Both the address and the folder extras are needed to start; without them nothing is
        // sent, but the RxBus subscription below is still made.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress") != null &&
                getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmPath") != null) {
            devicesaddress = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
            devicesmPath = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmPath");
            devicesmFilePath = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmFilePath");
            isNewUpdateMode = getIntent().getBooleanExtra("zallelin_jchealth_aijiu_app_newapp_1234567isNewUpdateMode", false);
            // Only a non-empty file path starts the transfer; the bin and MD5 files themselves are
            // read from the devicesmPath folder.
            if (!TextUtils.isEmpty(devicesmFilePath)) {
                // initByteValue runs inside the Observable, so an exception while reading the file
                // reaches onError, which reports the failure and closes the screen.
                Observable.create((ObservableEmitter<String> emitter) -> {
                    ota_ing.setText(getString(R.string.res_update));
                    initByteValue();
                    emitter.onComplete();
                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            showToast(getString(R.string.res_update_failed));
                            finish();
                        });
                    }

                    @Override
                    public void onComplete() {
                        // The first block always goes out as plain data frames, whatever
                        // isNewUpdateMode is; the mode only changes how later blocks start.
                        if (hashMap == null) {
                            return;
                        }
                        sendData = hashMap.get(packageIndex);
                        if (sendData == null) {
                            return;
                        }
                        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                        startUpdate();
                        startTime = System.currentTimeMillis();
                    }
                });
            }
        }

        // Every BLE event arrives here on the main thread; the Disposable is kept so that
        // onDestroy can stop the subscription.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BleData bleData) {
                String action = bleData.getAction();
                if ("BleConted".equals(action)) {
                    // Nothing to do on connect
                } else if ("BleUnConted".equals(action)) {
                    // A disconnect during the transfer counts as a failed update.
                    showToast(getString(R.string.res_update_failed));
                    finish();
                } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {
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
    }

    /**
     * Text file in devicesmPath that holds the MD5 of color565.bin as text; endUpdateFile reads
     * it.
     */
    private final String md5FileName = "color565MD5.txt";

    @OnClick({R.id.dfu_status_completed})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.dfu_status_completed:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the RxBus subscription so that later BLE events don't reach a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        Utils.Unband(unbinder);
    }

    private byte[] binByte;
    private HashMap<Integer, byte[]> hashMap;

    /**
     * Splits color565.bin into 4096-byte blocks keyed from 0. For a 10000-byte file, 10000 / 4096
     * = 2 with 1808 left over, so there are three blocks of 4096, 4096 and 1808 bytes.
     */
    private void initByteValue() {
        binFile = new File(devicesmPath + "color565.bin");
        if (binFile == null) {
            return;
        }
        binByte = ZipUtils.readFile(binFile);
        int i = binByte.length % 4096;
        int index = binByte.length / 4096;
        if (i != 0) {
            index++;
        }
        hashMap = new HashMap<>();
        for (int j = 0; j < index; j++) {
            int pIndex = j * 4096;
            // The last block takes only the bytes that remain: with 10000 bytes, block 2 starts at
            // 8192 and gets 1808 bytes.
            byte[] temp = pIndex + 4096 > binByte.length ? new byte[binByte.length - pIndex] : new byte[4096];
            System.arraycopy(binByte, pIndex, temp, 0, temp.length);
            hashMap.put(j, temp);
        }
        // Prepares block packageIndex, which is 0 on the first call, and its CRC for the first
        // startUpdate call.
        sendData = hashMap.get(packageIndex);
        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
    }


    /**
     * Dispatches on the first byte of a notification: -111 (0x91) answers a block, 65 carries the
     * frame size in byte 8, and -112 (0x90) carries results for the whole file.
     */
    private void resolveData(byte[] value) {
        switch (value[0]) {
            case -111:
                // Byte 1 equal to 1 acknowledges the block: the code moves to the next block, or
                // calls endUpdateFile when the map has no more blocks.
                if (value[1] == (byte) 1) {
                    sendData = nextPackage();
                    updateProgress();
                    if (sendData == null) {
                        endUpdateFile();
                        return;
                    }
                    if (isNewUpdateMode) {
                        //如果传输属于新的传输，不是则是调用以前旧的传输
                        crcBlockValue(sendData);
                    } else {
                        startUpdate();
                    }
                } else if (value[1] == (byte) 254) {
                    updateProgress();
                    if (value[4] == 0) {
                        //发送当前数据块.
                        startUpdate();
                    } else {
                        if (sendData == null) {
                            endUpdateFile();
                            return;
                        }
                        sendTotalPackageLength += sendData.length;//记录上一包的长度
                        sendData = nextPackage();
                        if (sendData == null) {
                            endUpdateFile();
                            return;
                        }
                        crcBlockValue(sendData);
                    }
                } else if (value[1] == (byte) 0) {
                    // Byte 1 equal to 0 asks for the current block again: subtracting its length
                    // moves sendTotalPackageLength back to the block's start, and clearing
                    // isFinish lets startUpdate send the block.
                    Log.i(TAG, "resolveData: 重发" + packageIndex);
                    isFinish = false;
                    sendData = hashMap.get(packageIndex);
                    if (sendData == null) {
                        return;
                    }
                    sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                    sendTotalPackageLength = sendTotalPackageLength - sendData.length;
                    startUpdate();
                }
                break;
            case 65:
                // The device's frame size is read from byte 8, then the current block is started
                // in the chosen mode.
                maxLength = ResolveUtil.getValue(value[8], 0);
                if (isNewUpdateMode) {
                    //如果传输属于新的传输，不是则是调用以前旧的传输
                    crcBlockValue(sendData);
                } else {
                    startUpdate();
                }
                Log.i(TAG, "resolveData: " + maxLength);
                break;
            case -112:
                if (value[1] == (byte) 0x01) {
                    if (value[2] == (byte) 0x00) {
                        Log.i(TAG, "resolveData: 不需要升级");
                    } else if (value[2] == (byte) 0x02) {
                        Log.i(TAG, "resolveData: 需要先升级固件文件");
                    }
                } else if (value[1] == (byte) 0x02) {
                    // Byte 1 equal to 2 is the device's verdict after endUpdateFile: byte 2 equal
                    // to 1 means success and 0 means failure.
                    Log.i(TAG, "resolveData: " + (System.currentTimeMillis() - startTime));
                    if (value[2] == 0) {
                        // restart starts at 1, so the failures at 1, 2 and 3 send the file again
                        // from the first block, and the fourth one finishes.
                        if (4 == restart) {
                            showToast(getString(R.string.res_update_failed));
                            finish();
                        } else {
                            // A retry sets every counter and offset back to its starting value and
                            // resends block 0 as data frames.
                            restart = restart + 1;
                            packageIndex = 0;
                            sendTotalPackageLength = 0;
                            sendTotalBlockLength = 0;
                            Count = 0;
                            isFinish = false;
                            isSendFinish = false;
                            sendData = hashMap.get(packageIndex);
                            sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                            startUpdate();
                        }
                    } else if (value[2] == 1) {
                        showToast(getString(R.string.ota_success));
                        EventBus.getDefault().post(new EventMsg(24));//更新成功
                        finish();
                    }
                } else if (value[1] == (byte) 0x03) {
                    Log.i(TAG, "resolveData: crc检测");
                } else if (value[1] == (byte) 0x10) {
                    Log.i(TAG, "resolveData: 超时");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves packageIndex forward and returns that block with its CRC ready in sendDataCrc. Past
     * the last block it returns null and leaves sendDataCrc unchanged. It clears isFinish in both
     * cases so startUpdate will send again.
     */
    private byte[] nextPackage() {
        isFinish = false;
        packageIndex++;
        byte[] temp = hashMap.get(packageIndex);
        if (temp != null) {
            sendDataCrc = ResolveData.CalcCRC16(temp, temp.length);
        }
        return temp;
    }

    int packageIndex;


    /**
     * Builds one data frame of the current block, queues it with offerValue and calls itself for
     * the next frame, so the whole block is queued before the end frame and a single writeValue
     * call.
     */
    private void startUpdate() {
        if (maxLength == 0) {
            return;
        }
        if (isFinish) {
            return;
        }
        if (sendData == null) {
            endUpdateFile();
            return;
        }
        int length = sendData.length;
        // A frame carries maxLength - 6 data bytes, or maxLength - 8 when it can close the block,
        // leaving room for the block CRC. With maxLength 200 and a 4096-byte block, 21 frames of
        // 194 bytes reach 4074; then 4074 + 194 >= 4096 selects 192, which covers the 22 bytes
        // left, so the last frame carries 22 bytes and is 30 bytes long.
        int lengthPacket = (sendTotalBlockLength + maxLength - 6) >= length ? maxLength - 8 : maxLength - 6;
        isFinish = false;
        if ((sendTotalBlockLength + lengthPacket) >= length) {
            lengthPacket = length - sendTotalBlockLength;
            sendTotalBlockLength = 0;
            isFinish = true;
        } else {
            sendTotalBlockLength = sendTotalBlockLength + lengthPacket;
        }

        // Near the end of the file the frame is cut to the bytes the file still has, so the copy
        // stays inside binByte.
        if (sendTotalPackageLength + lengthPacket >= binByte.length) {
            isSendFinish = true;
            lengthPacket = binByte.length - sendTotalPackageLength;

        }
        // Frame layout: 0x91, block index low byte and high byte, sequence byte, then the data;
        // the block's last frame adds the block CRC, and every frame ends with a CRC16 of all
        // earlier bytes. Each two-byte value is written low byte first.
        byte[] temp = isFinish ? (new byte[lengthPacket + 8]) : (new byte[lengthPacket + 6]);
        temp[0] = (byte) 0x91;
        temp[1] = (byte) ((packageIndex) & 0xff);
        temp[2] = (byte) ((packageIndex >> 8) & 0xff);
        temp[3] = (byte) Count++;
        // The data is copied from binByte at the running file offset, not from sendData, so
        // sendTotalPackageLength must point at the block's start when a block begins.
        System.arraycopy(binByte, sendTotalPackageLength, temp, 4, lengthPacket);

        if (isFinish) {
            temp[temp.length - 4] = (byte) (sendDataCrc & 0xFF);
            temp[temp.length - 3] = (byte) ((sendDataCrc >> 8) & 0xFF);
        }

        int crc =
                ResolveData
                        .CalcCRC16(temp, temp.length - 2);
        temp[temp.length - 2] = (byte) (crc & 0xFF);
        temp[temp.length - 1] = (byte) ((crc >> 8) & 0xFF);

        sendTotalPackageLength += lengthPacket;
        BleManager.getInstance().offerValue(temp);
        // After the block's last frame, the getEnd frame is queued and writeValue sends the queue;
        // otherwise the recursion builds the next frame, about 22 levels deep for a 4096-byte
        // block at maxLength 200.
        if (isFinish) {
            Count = 0;
            BleManager.getInstance().offerValue(getEnd(packageIndex, sendDataCrc));
            BleManager.getInstance().writeValue();
        } else {
            startUpdate();
        }
    }


    /**
     * Announces a block in the new update mode with one 16-byte frame: 0x91, the block index,
     * 0xFE, the block CRC at bytes 4-5, the CRC of each 1024-byte quarter at bytes 6-13 (zero
     * unless the block is a full 4096 bytes) and the frame CRC at bytes 14-15. The device answers
     * with the 0xFE reply handled in resolveData.
     */
    private void crcBlockValue(byte[] data) {
        if (data == null) {
            // A null block is shown as a finished update, with the button that closes the screen.
            runOnUiThread(() -> {
                dfu_status_completed.setVisibility(View.VISIBLE);
                uptata_tips.setVisibility(View.GONE);
                ota_ing.setText(getResources().getString(R.string.ota_success));
                restart = 1;
            });
            return;
        }
        byte[] temp = new byte[16];
        temp[0] = (byte) 0x91;
        temp[1] = (byte) ((packageIndex) & 0xff);
        temp[2] = (byte) ((packageIndex >> 8) & 0xff);
        temp[3] = (byte) 0xfe;

        if (data.length == 4096) {
            for (int p = 0; p < 4; p++) {
                int length = 1024;
                byte[] bytes = new byte[length];
                System.arraycopy(data, p * 1024, bytes, 0, bytes.length);
                int crc = ResolveData
                        .CalcCRC16(bytes, bytes.length);
                temp[6 + p * 2] = (byte) (crc & 0xFF);
                temp[7 + p * 2] = (byte) ((crc >> 8) & 0xFF);

            }
        }
        temp[4] = (byte) (sendDataCrc & 0xFF);
        temp[5] = (byte) ((sendDataCrc >> 8) & 0xFF);
        int CRC16 =
                ResolveData
                        .CalcCRC16(temp, temp.length - 2);
        temp[14] = (byte) (CRC16 & 0xFF);
        temp[15] = (byte) ((CRC16 >> 8) & 0xFF);
        // Sent directly with writeValue(bytes), not through the offerValue queue used for data
        // frames.
        BleManager.getInstance().writeValue(temp);
    }

    /**
     * Sets the circle to the share of file bytes framed so far, with the fraction dropped: 8192 of
     * 20480 bytes gives 0.4, shown as 40.
     */
    private void updateProgress() {
        float i = (sendTotalPackageLength) / (float) (binByte.length);
        NumberFormat percent = NumberFormat.getPercentInstance();
        percent.setMaximumFractionDigits(0);
        press_view_ota.setPercentage((int) (i * 100));
    }

    /**
     * Ends the transfer with one 26-byte 0x90 frame: command 2, the file length as four bytes low
     * byte first, the MD5 from color565MD5.txt at bytes 6-21, the CRC16 of the whole file at bytes
     * 22-23 and the frame CRC at bytes 24-25.
     */
    private void endUpdateFile() {
        File subFile = new File(devicesmPath + "color565.bin");
        byte[] file = ZipUtils.readFile(subFile);
        String md5Text = loadFromSDFile(devicesmPath + md5FileName);
        // Without the MD5 text the check can't be built, so the update is reported as failed.
        if (md5Text == null) {
            showToast(getString(R.string.res_update_failed));
            finish();
            return;
        }
        byte[] m = ZipUtils.getMd5Byte(md5Text.trim());
        int length = file.length;
        int crc = ResolveData.CalcCRC16(file, file.length);
        byte[] temp = new byte[26];
        temp[0] = (byte) 0x90;
        temp[1] = (byte) (2 & 0xFF);
        temp[2] = (byte) (length & 0xFF);
        temp[3] = (byte) ((length >> 8) & 0xFF);
        temp[4] = (byte) ((length >> 16) & 0xFF);
        temp[5] = (byte) ((length >> 24) & 0xFF);
        System.arraycopy(m, 0, temp, 6, m.length);
        temp[22] = (byte) (crc & 0xFF);
        temp[23] = (byte) ((crc >> 8) & 0xFF);
        int i = ResolveData.CalcCRC16(temp, 24);
        temp[24] = (byte) (i & 0xFF);
        temp[25] = (byte) ((i >> 8) & 0xFF);
        BleManager.getInstance().writeValue(temp);
    }

    /**
     * Reads the whole file into a buffer sized by File.length with one read call and decodes it as
     * UTF-8; on any exception, such as a missing file, it returns null.
     */
    private String loadFromSDFile(String fname) {
        String result = null;
        try {

            File file = new File(fname);
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            fis.close();
            result = new String(buffer, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds the 8-byte end-of-block frame: 0x91, the block index low byte and high byte, an 0xFF
     * marker, the block CRC, and a CRC16 over the first six bytes, each low byte first.
     */
    private byte[] getEnd(int packageIndex, int sendDataCrc) {
        byte[] temp = new byte[8];
        temp[0] = (byte) 0x91;
        temp[1] = (byte) ((packageIndex) & 0xff);
        temp[2] = (byte) ((packageIndex >> 8) & 0xff);
        temp[3] = (byte) 0xff;

        temp[4] = (byte) (sendDataCrc & 0xFF);
        temp[5] = (byte) ((sendDataCrc >> 8) & 0xFF);

        int crc =
                ResolveData
                        .CalcCRC16(temp, temp.length - 2);
        temp[6] = (byte) (crc & 0xFF);
        temp[7] = (byte) ((crc >> 8) & 0xFF);
        return temp;
    }


}
