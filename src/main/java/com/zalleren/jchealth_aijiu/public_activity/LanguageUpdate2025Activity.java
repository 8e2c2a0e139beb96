/*
 * Installs an update file on a Bluetooth device and shows its progress. init reads the file and
 * checks it against its trailing 16-byte MD5, splits it into 4096-byte blocks, subscribes to
 * incoming BLE data and writes SingleDealData.getDeviceTime(0). A 0x41 message sets the frame size
 * and sends the check command; a 0x92 check reply either starts sending or reports that no update
 * is needed. Each block goes out as CRC-framed 0x93 frames plus an end frame, and a 0x93 reply
 * either moves to the next block or resends the current one. After the last block the end command
 * is written, and a 0x92 result shows success or failure.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.ZipUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;

public class LanguageUpdate2025Activity extends BaseActivity {

    private static final String TAG = "FirmwareUpdateActivity";

    public static final String KEY_RESFILE_PATH = "RESFILE_PATH";

    public static final String Key_Language = "Key_Language";
    /**
     * Intent extras read in init: Key_FilePath gives the file to install and Key_FileType selects
     * which progress label is used (2 uses Progress_text1).
     */
    public static final String Key_FilePath = "Key_FilePath";
    public static final String Key_FileType = "Key_FileType";

    /**
     * Compared against fileNumber in getTitleString.
     */
    static final int FileType_Res = 0;
    static final int FileType_language = 1;
    static final int FileType_MainPage = 2;
    static final int FileType_Firmware = 3;

    /**
     * Device replies to these commands start with the same byte, which resolveData switches on as
     * 0x92 and 0x93.
     */
    static final byte cmdCheck = (byte) 0x92;
    static final byte cmdSend = (byte) 0x93;

    @BindView(R.id.tv_languageTitle)
    TextView tvLanguageTitle;

    @BindView(R.id.view_languageUpdate)
    ImageView viewLanguageUpdate;



    @BindView(R.id.Progress_text1)
    TextView Progress_text1;

    @BindView(R.id.Progress_text2)
    TextView Progress_text2;

    @BindView(R.id.tv_languageUpdateTips)
    TextView tvLanguageUpdateTips;
    @BindView(R.id.bt_installLanguage)
    Button btInstallLanguage;


    /**
     * Delivers BLE events from RxBus; it is disposed in onDestroy so callbacks stop touching the
     * views after the activity ends.
     */
    private Disposable subscription;

    private String path;
    int fileNumber;

    /**
     * File content without its 16-byte MD5 trailer; it is both the source of every frame's payload
     * and the denominator for progress.
     */
    private byte[] binByte;

    private int fileType;
    /**
     * Built in initByteValue and written by endUpdateFile once nextPackage finds no block after
     * the current one.
     */
    byte[] endByteValue;

    /**
     * Built in initByteValue; stays null when the file is missing, of the wrong type or fails its
     * MD5, and then the 0x41 handler sends nothing.
     */
    byte[] checkByteValue;
    /**
     * Largest frame in bytes, including header and CRCs; replaced by the value from a 0x41
     * message, and 0 stops startUpdate from sending.
     */
    int maxLength = 200;

    /**
     * Offset in binByte of the next byte to send. startUpdate copies from binByte at this offset,
     * so it must stay equal to packageIndex * 4096 plus sendTotalBlockLength.
     */
    int sendTotalPackageLength;

    /**
     * Bytes of the current block already framed; reset to 0 when the block's last frame is built.
     */
    int sendTotalBlockLength;

    List<Integer> list;

    /**
     * Index of the block being sent and key into hashMap; written little-endian into bytes 1 and 2
     * of every frame.
     */
    int packageIndex;


    /**
     * Current block and its CRC16; the CRC goes into the block's last frame and into its end
     * frame.
     */
    byte[] sendData;
    int sendDataCrc;

    /**
     * Set once the current block's last frame has been built; startUpdate returns early while it
     * is set, and nextPackage or a resend clears it.
     */
    boolean isFinish;
    boolean isSendFinish;

    /**
     * Frame sequence within a block, written as byte 3 and reset to 0 after each block; the byte
     * cast wraps it at 256.
     */
    int Count;

    long startTime;

    /**
     * Maps a block index to a slice of binByte; every slice is 4096 bytes except possibly the last
     * one.
     */
    private  HashMap<Integer, byte[]> hashMap;

    @Override
    public int layoutId() {
        Utils.TranslucentStatusBar(this);
        return R.layout.layout_language_update;
    }
    /**
     * Hides both progress labels and plays the success image once at 120dp. Only a GifDrawable
     * result is displayed, and its callback unregisters itself when the single loop ends.
     */
    private void  ShowOk(){
        Progress_text1.setVisibility(View.GONE);
        Progress_text2.setVisibility(View.GONE);
        ImageUtils.SettingImageViewHW(viewLanguageUpdate,getResources().getDimensionPixelSize(R.dimen.dp_120)
                ,getResources().getDimensionPixelSize(R.dimen.dp_120));
        Glide.with(this).load(R.drawable.dial_update_in_progressok).into(new ImageViewTarget<Drawable>(viewLanguageUpdate) {
            @Override
            protected void setResource(Drawable resource) {
                if (resource instanceof GifDrawable) {
                    final GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(1);
                    viewLanguageUpdate.setImageDrawable(resource);
                    gifDrawable.start();



                    gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback(){
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            gifDrawable.unregisterAnimationCallback(this);
                        }
                    });
                }
            }
        });

    }
    /**
     * Replaces the progress labels with a static 60dp error image.
     */
    private void  ShowError(){
        Progress_text1.setVisibility(View.GONE);
        Progress_text2.setVisibility(View.GONE);
        ImageUtils.SettingImageViewHW(viewLanguageUpdate,getResources().getDimensionPixelSize(R.dimen.dp_60)
                ,getResources().getDimensionPixelSize(R.dimen.dp_60));
        viewLanguageUpdate.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.language_erroe));
    }

    /**
     * fileType is read before showProgressView needs it, and path is read before initByteValue
     * opens the file; the RxBus subscription is set up before the first write to the device.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        fileType=getIntent().getIntExtra(Key_FileType,-1);
        Progress_text1.setVisibility(View.GONE);
        Progress_text2.setVisibility(View.VISIBLE);
        tvLanguageUpdateTips.setText("升级字库中，请稍后...");
        ImageUtils.SettingImageViewHW(viewLanguageUpdate,getResources().getDimensionPixelSize(R.dimen.dp_159)
                ,getResources().getDimensionPixelSize(R.dimen.dp_159));
        Glide.with(this).load(R.drawable.dial_update_in_progress).into(viewLanguageUpdate);
        tvLanguageTitle.setText("升级字库");
        path = getIntent().getStringExtra(Key_FilePath);
        initByteValue();

        // Events are observed on the main thread, so resolveData and its view updates run there.
        // BleUnConted closes the activity, and ACTION_DATA_AVAILABLE payloads go to resolveData.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if ("BleConted".equals(action)) {
                        } else if ("BleUnConted".equals(action)) {
                            finish();
                        } else if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {

                            resolveData(bleData.getValue());
                        }
                    }
                });
        showProgressView(true);
        BleManager.getInstance().writeValue(SingleDealData.getDeviceTime(0));
    }


    /**
     * Dispatches on the first byte of a device message, with data[1] as the sub-type and data[2]
     * as the result. A message must be long enough for the indexes its case reads, up to data[8]
     * for 0x41.
     */
    private void resolveData(byte[] data) {
        switch (data[0]) {
            case (byte) 0x41:
                // maxLength is taken from byte 8 through ResolveUtil.getValue; the check command
                // goes out only if initByteValue managed to build one.
                maxLength = ResolveUtil.getValue(data[8], 0);
                if (checkByteValue == null) break;
                BleManager.getInstance().writeValue(checkByteValue);
                Log.i(TAG, "resolveData: " + maxLength);

                break;
            case (byte) 0x93:

                // Block accepted: advance to the next block and refresh progress. When no block
                // remains, nextPackage returns null and the end command is written instead.
                if(data[1]==(byte) 0x01){
                    sendData = nextPackage();
                    updateProgress();
                    if (sendData == null) {
                        endUpdateFile();
                    } else {
                        startUpdate();
                    }
                }else if(data[1]==(byte)0x00){
                    Log.i(TAG, "resolveData: 重发"+packageIndex);
                    isFinish=false;
                    sendData=hashMap.get(packageIndex);
                    if (sendData == null) {
                        return;
                    }
                    sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                    sendTotalPackageLength =sendTotalPackageLength-sendData.length;
                    startUpdate();
                }

                break;
            case (byte) 0x92:
                if (data[1] == (byte) 0x01) {
                    showProgressView(true);
                    //检测升级文件
                    if (data[2] == (byte) 0x01) {
                        //不需要升级
                        tvLanguageTitle.setText(R.string.ota_success);
                        btInstallLanguage.setVisibility(View.VISIBLE);
                        ShowOk();
                        Log.i(TAG, "resolveData: 不需要升级");
                    } else if (data[2] == (byte) 0x00) {
                        btInstallLanguage.setVisibility(View.GONE);

                        // Starts with block 0, which initByteValue already placed in sendData
                        // together with its CRC.
                        startUpdate();
                    }else if(data[2]==2){
                        showUpdateStatus(getTitleString(),"需要先升级固件文件");
                        Log.i(TAG, "resolveData: 需要先升级固件文件");
                    }

                } else if (data[1] == (byte) 0x02) {
                    Log.i(TAG, "resolveData: "+(System.currentTimeMillis()-startTime));
                    showProgressView(false);
                    //升级结果
                    if (data[2] == (byte) 0x00) {
                        //失败
                        btInstallLanguage.setVisibility(View.VISIBLE);
                        btInstallLanguage.setText("升级失败");
                        tvLanguageTitle.setText("字库升级失败");
                        ShowError();

                    } else if (data[2] == (byte) 0x01) {
                        //成功
                        btInstallLanguage.setVisibility(View.VISIBLE);
                        ShowOk();
                        tvLanguageTitle.setText("字库升级成功");
                        if(fileType==2)
                            BleManager.getInstance().writeValue(SingleDealData.setWatchFaceStyle(10));
                        EventBus.getDefault().post(new EventMsg(39));
                    }

                } else if (data[1] == (byte) 0x03) {
                    //通知校验结果
                    Log.i(TAG, "resolveData: crc检测");

                } else if (data[1] == (byte) 0x10) {
                    //超时

                    Log.i(TAG, "resolveData: 超时");
                }else  if(data[1]==0x70){
                    // Sends the check command built in initByteValue again, repeating the check
                    // step.
                    BleManager.getInstance().writeValue(checkByteValue);
                }
                break;
        }
    }

    private void showUpdateStatus(String statusTiltle,String btnInstallStatusTitle){
        btInstallLanguage.setVisibility(View.VISIBLE);
        btInstallLanguage.setText(btnInstallStatusTitle);
        tvLanguageTitle.setText(statusTiltle);
        ShowError();
    }

    /**
     * A fileType of 2 uses Progress_text1 and any other value uses Progress_text2; the other label
     * is left unchanged.
     */
    private void showProgressView(boolean isShow){
        if(fileType==2){
            Progress_text1.setVisibility(isShow?View.VISIBLE:View.GONE);
        }else {
            Progress_text2.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Truncated percentage of binByte sent so far: 8192 of 20480 bytes gives a rate of 0.4 and
     * shows 40%. It is called after a block is accepted, so it counts every block sent up to that
     * point.
     */
    private void updateProgress(){
        float rate  = (float) sendTotalPackageLength / (float) binByte.length;
        if(fileType==2){
            Progress_text1.setText(String.format("%s%%", Float.valueOf(rate * 100.0F).intValue()));
        }else {
            Progress_text2.setText(String.format("%s%%", Float.valueOf(rate * 100.0F).intValue()));
        }

    }

    /**
     * Builds and offers every frame of the current block, calling itself once per frame, then
     * offers the end frame. Layout: byte 0 cmdSend, bytes 1–2 packageIndex little-endian, byte 3
     * Count, then the payload. The block's last frame adds the 2-byte block CRC16, and every frame
     * ends with a 2-byte CRC16 of all bytes before it.
     */
    private void startUpdate() {

        // Without a frame size nothing can be sent; with isFinish set, the block's last frame is
        // already out and only a device reply can continue.
        if (maxLength == 0) {
            return;
        }
        if (isFinish) return;

        if (sendData == null) {
            endUpdateFile();
            return;

        }
        int sendFileLength = sendData.length;
        // isFinish is false here, so the payload budget is maxLength minus 6: 4 header bytes and 2
        // frame-CRC bytes.
        int maxDataLength = maxLength;
        if (isFinish) maxDataLength = maxDataLength - 8;
        else maxDataLength = maxDataLength - 6;
        isFinish = false;
        int length = 0;
        // The frame is the block's last once the remaining bytes fit within the budget less 2,
        // which leaves room for the block CRC. With maxLength 200 the budget is 194, so a
        // 4096-byte block goes out as 21 frames of 194 bytes (4074 bytes) and a last frame of 22
        // payload bytes, 30 bytes long.
        if (sendTotalBlockLength + maxDataLength - 2 >= sendFileLength) {
            isFinish = true;
            length = sendFileLength - sendTotalBlockLength;
            sendTotalBlockLength = 0;
        } else {
            isFinish = false;
            // Taking at most the remaining bytes minus 1 keeps at least one byte for the last
            // frame, so the block CRC always travels with data.
            length = Math.min(maxDataLength, sendFileLength - sendTotalBlockLength - 1);
            sendTotalBlockLength+=length;
        }

        // Clamps the payload to the end of binByte.
        if (sendTotalPackageLength + length >= binByte.length) {
            length = binByte.length - sendTotalPackageLength;
            isSendFinish = true;
        }
        byte[] sendDate = new byte[isFinish ? length + 8 : length + 6];
        sendDate[0] = cmdSend;
        sendDate[1] = (byte) (packageIndex & 0xff);
        sendDate[2] = (byte) (packageIndex >> 8 & 0xff);
        sendDate[3] = (byte) (Count++);

        // Copies from binByte rather than sendData, which relies on sendTotalPackageLength
        // pointing at the current position in the block.
        System.arraycopy(binByte, sendTotalPackageLength, sendDate, 4, length);


        if (isFinish) {

            sendDate[sendDate.length - 4] = (byte) (sendDataCrc & 0xff);
            sendDate[sendDate.length - 3] = (byte) (sendDataCrc >> 8 & 0xff);
        }


        // Covers everything before its own 2 bytes, including the block CRC on a last frame.
        int crc16 = ResolveData.CalcCRC16(sendDate, sendDate.length - 2);
        sendDate[sendDate.length - 2] = (byte) (crc16 & 0xff);
        sendDate[sendDate.length - 1] = (byte) (crc16 >> 8 & 0xff);


        // Advanced after the copy so the next frame starts where this one ended.
        sendTotalPackageLength += length;
        BleManager.getInstance().offerValue(sendDate);


        // After the last frame Count restarts for the next block, the end frame from getEnd is
        // offered and writeValue() is called; otherwise the method recurses for the next frame.
        if (isFinish) {

            Count = 0;

            BleManager.getInstance().offerValue(getEnd(packageIndex, sendDataCrc));
            BleManager.getInstance().writeValue();

        } else
            startUpdate();
    }


    /**
     * Moves to the next block and returns it, or null past the last block; the CRC is recomputed
     * only for an existing block. Clearing isFinish lets startUpdate send the new block.
     */
    private byte[] nextPackage() {
        isFinish = false;
        packageIndex++;
        byte[] bytes = hashMap.get(packageIndex);
        if(bytes!=null)
            sendDataCrc=ResolveData.CalcCRC16(bytes,bytes.length);
        return bytes;
    }


    /**
     * Builds the 24-byte end frame: cmdSend, packageIndex little-endian, 0xFF where data frames
     * carry Count, the block CRC16 little-endian, the 16-byte MD5 of the block taken from hashMap,
     * then a CRC16 of the first 22 bytes.
     */
    private byte[] getEnd(int packageIndex, int dataCrc) {

        byte[] md5Buff = DigestUtils.md5(hashMap.get(packageIndex));
        Log.i(TAG, "getEnd: " + md5Buff.length);
        byte[] bytes = new byte[4 + 1 + 1 + 16 + 2];
        bytes[0] = cmdSend;
        bytes[1] = (byte) (packageIndex & 0xff);
        bytes[2] = (byte) (packageIndex >> 8 & 0xff);
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) (dataCrc & 0xff);
        bytes[5] = (byte) (dataCrc >> 8 & 0xff);
        System.arraycopy(md5Buff, 0, bytes, 6, md5Buff.length);
        int crc = ResolveData.CalcCRC16(bytes, bytes.length - 2);
        bytes[bytes.length - 2] = (byte) (crc & 0xff);
        bytes[bytes.length - 1] = (byte) (crc >> 8 & 0xff);

        return bytes;
    }


    /**
     * Stops BLE callbacks before the views are gone and clears the keep-screen-on window flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i("FirmwareUpdateActivity", "unSubscribe: ");
        }
    }


    /**
     * Expects the file's last 16 bytes to be the MD5 of everything before them, and byte 1 to be
     * the type. A missing file, a type mismatch or an MD5 mismatch shows an error and returns,
     * leaving checkByteValue, endByteValue and hashMap null.
     */
    private void initByteValue() {
        File file = new File(path);
        if (!file.exists()) {
            Log.i(TAG, "binFile not exists ");
            showUpdateStatus(getTitleString(), "文件不存在");
            return;
        }


        byte[] bytes = ZipUtils.readFile(file);


        byte type = bytes[1];

        byte[] md5Bytes = new byte[16];

        // The type check applies only when fileNumber is non-zero.
        if (fileNumber != 0) {
            if (fileNumber != type) {
                showUpdateStatus(getTitleString(), "文件类型不匹配");
                return;
            }
        }
        binByte = new byte[bytes.length - 16];
        System.arraycopy(bytes,0,binByte,0,binByte.length);
        System.arraycopy(bytes, bytes.length - 16, md5Bytes, 0, 16);

        byte[] va = DigestUtils.md5(binByte);


        Log.i(TAG, "initByteValue: " + ResolveData.byte2Hex(va) + " 文件md5 " + ResolveData.byte2Hex(md5Bytes));

        // The two digests are compared as hex strings.
        if (!ResolveData.byte2Hex(va).equals(ResolveData.byte2Hex(md5Bytes))) {
            showUpdateStatus(getTitleString(), "文件校验失败");
            return;
        }

        // Both commands are built from the data, its MD5 and the type byte.
        checkByteValue = ResolveUtil.checkUpdateFile(binByte, va, type, true);
        endByteValue = ResolveUtil.endUpdateFile(binByte, va, type);

        // The block count rounds up: a 10000-byte file gives 2 full blocks and one of 1808 bytes,
        // so cs is 3 and the keys run from 0 to 2.
        int yu = binByte.length % 4096;

        int cs = binByte.length / 4096;
        if (yu != 0) cs++;


        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + cs);
        for (int i = 0; i < cs; i++) {
            int indexMax = 4096;
            if ((i * 4096 + indexMax) > binByte.length) {
                indexMax = binByte.length - i * 4096;
            }
            byte[] bs = new byte[indexMax];
            System.arraycopy(binByte, i * 4096, bs, 0, bs.length);
            hashMap.put(i, bs);
        }

        // packageIndex is still 0 here, so block 0 and its CRC are ready for the first
        // startUpdate.
        sendData = hashMap.get(packageIndex);

        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);

    }

    private void endUpdateFile() {
        BleManager.getInstance().writeValue(endByteValue);
    }


    private byte[] getMd5Byte(String md5) {
        byte[] bytes = new byte[md5.length() / 2];


        for (int i = 0; i < bytes.length; i++) {


            bytes[i] = getByte(md5.substring(i * 2, i * 2 + 2));
        }


        return bytes;

    }

    private byte getByte(String str) {
        if (TextUtils.isEmpty(str)) return 00;
        return (byte) (Integer.parseInt(str, 16));
    }

    /**
     * The back key returns false without reaching super.onKeyDown, so the base class does not act
     * on it here; the activity is left through onViewClicked or on a disconnect.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //特殊处理了下对返回键的响应
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * Title for error states, chosen by fileNumber: FileType_Res gives the upgrade title and every
     * other value gives an empty string.
     */
    private String getTitleString() {
        String str = "";
        switch (fileNumber) {
            case FileType_language:
                break;
            case FileType_Res:
                str = "字库升级";
                break;
            case FileType_Firmware:

                break;
        }
        return str;
    }

    /**
     * Reports RESULT_OK to the caller whatever outcome is shown, then closes.
     */
    @OnClick({R.id.bt_installLanguage})
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
