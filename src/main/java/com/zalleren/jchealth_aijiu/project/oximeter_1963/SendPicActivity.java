/*
 * Turns a picture chosen by URI into a fixed-size image of two bytes per pixel and sends it to a
 * bound BLE watch through BleManager, then plays a completion animation. The image is cut into
 * 4096-byte packages, each with its own CRC16. A check frame announces the total length, the
 * whole-image CRC and every package CRC, and from then on the device's replies arriving on RxBus
 * drive the transfer. Each reply starts the current package, moves to the next, resends the
 * current one, or reports the end. The package index, the offset inside the package, the frame
 * sequence and the overall offset are shared by resolveData and startData and are reset together.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.HashMap;

public class SendPicActivity extends BaseActivity {
    public static final String KEY_PIC_PATH = "KEY_PIC_PATH";
    @BindView(R.id.iv_send_pic)
    ImageView ivSendPic;
    /**
     * Whole image, row by row, two bytes per pixel with the high byte first; its size comes from
     * 240 and the device's style height.
     */
    private byte[] binByte;
    private Disposable subscription;
    /**
     * Maps a package index from 0 upward to its slice of binByte, at most 4096 bytes; looked up by
     * packageCount.
     */
    private HashMap<Integer, byte[]> hashMap;
    /**
     * CRC16 of each package in index order, copied into the check frame.
     */
    int[] crcList;
    /**
     * First byte of the check and end frames and of the device's replies to them.
     */
    private static final byte cmdCheck = (byte) 0x96;
    /**
     * First byte of data frames and of their acknowledgements.
     */
    private static final byte cmdSend = (byte) 0x97;
    Unbinder unbinder;
    //包内序号
    int sendTotal;
    //包内序号
    int Count;
    //整包序号
    int packageCount;
    /**
     * Slice of the current package; it becomes null once packageCount passes the last index, and
     * startData then sends the end frame instead.
     */
    byte[] sendData;
    /**
     * CRC16 of sendData, placed in the last data frame and in the closing frame of the package.
     */
    int crcCount;
    /**
     * Set once the last frame of the current package is queued; startData ignores calls until a
     * device reply clears it.
     */
    boolean isFinish;
    private Bitmap bitmap;
    @BindView(R.id.tv_sendPic_Progress)
    TextView tvSendPicProgress;
    /**
     * Largest frame size in bytes; startData derives the payload length from it.
     */
    int maxLength = 200;

    @Override
    public int layoutId() {
        return R.layout.dialog_send_pic;
    }

    private String Address;
    private ZallelinDevice zallelinDevice;

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        zallelinDevice = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice();
        InputStream inputStream = null;
        try {
            // If the file is missing, the activity closes before it subscribes or builds any data.
            inputStream = getContentResolver().openInputStream(Uri.parse(getIntent().getExtras().getString(KEY_PIC_PATH)));
            bitmap = BitmapFactory.decodeStream(inputStream);
            // Scaling to exactly 240 by the style height makes the pixel loop in initByteValue
            // fill binByte with no gap or overflow.
            bitmap = Bitmap.createScaledBitmap(bitmap, 240, zallelinDevice.getWatchStyleHeight(), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            finish();
            return;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Replies are handled on the main thread because resolveData updates views; a disconnect
        // event closes the screen.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(action)) {
                            resolveData(bleData.getValue());
                        } else if ("BleUnConted".equals(action)) {
                            finish();
                        }
                    }
                });
        Glide.with(SendPicActivity.this)
                .load(R.drawable.dial_update_in_progress)
                .into(ivSendPic);

        // Builds the packages and sends the check frame; nothing more is sent until the device
        // replies.
        initByteValue(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops replies from reaching resolveData after the views and buffers are
        // released.
        unSubscribe(subscription);
        if (binByte != null) {
            binByte = null;
        }
        if (sendData != null) {
            sendData = null;
        }
        if (hashMap != null) {
            hashMap = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (zallelinDevice != null) {
            zallelinDevice = null;
        }
        if (Address != null) {
            Address = null;
        }
        Utils.Unband(unbinder);
    }

    @Override
    protected void unSubscribe(Disposable subscription) {
        // Disposes only a live subscription, so a null or already disposed one is left alone.
        if (null != subscription) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back skips the superclass handler, so the usual back handling does not start during
            // the transfer.
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Dispatches on the reply's first byte, then treats the second byte as a status. For check
     * replies, 1 means the check frame was accepted and the current package starts, 2 is the end
     * report, and 3 is ignored. For data replies, 1 moves to the next package and 0 resends the
     * current one.
     */
    private void resolveData(byte[] value) {
        switch (value[0]) {
            case cmdCheck: {
                switch (value[1]) {
                    case 1:
                        startData();
                        break;
                    case 2:
                        //结束发送
                        packageCount = 0;
                        // All counters are cleared together at the end report, so none of them
                        // carries over.
                        sendTotal = 0;
                        Count = 0;
                        sendTotalPackage = 0;
                        // Byte 2 equal to 1 marks success; the activity closes and shows the toast
                        // only after the one-loop GIF ends, and if the resource is not a
                        // GifDrawable nothing is shown and it stays open.
                        if (value[2] == 1) {
                            tvSendPicProgress.setVisibility(View.GONE);
                            Glide.with(this)
                                    .load(R.drawable.dial_update_in_progressok)
                                    .into(new ImageViewTarget<Drawable>(this.ivSendPic) {
                                        @Override
                                        protected void setResource(Drawable resource) {
                                            if (resource instanceof GifDrawable) {
                                                final GifDrawable gifDrawable = (GifDrawable) resource;
                                                gifDrawable.setLoopCount(1);
                                                ivSendPic.setImageDrawable(resource);
                                                gifDrawable.start();
                                                gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                                    @Override
                                                    public void onAnimationEnd(Drawable endDrawable) {
                                                        super.onAnimationEnd(endDrawable);
                                                        // The callback removes itself before finishing, so
                                                        // it runs only once.
                                                        gifDrawable.unregisterAnimationCallback(this);
                                                        finish();
                                                        showToast(getString(R.string.send_pic_success));
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                        break;
                    case 3:
                        break;
                }
            }
            break;

            case cmdSend: {
                // Data replies are ignored while no package map exists, such as after onDestroy.
                if (hashMap == null) return;
                switch (value[1]) {
                    case 1: {
                        isFinish = false;
                        // The acknowledged package is done, so the index moves on, and the
                        // progress shown counts every package up to the acknowledged one.
                        packageCount++;
                        sendData = hashMap.get(packageCount);
                        updateProgress();
                        if (sendData == null) {
                            endUpdateFile();
                        } else {
                            crcCount = ResolveUtil.CalcCRC16(sendData, sendData.length);
                            startData();
                        }
                    }
                    break;
                    case 0: {
                        //失败重传
                        isFinish = false;
                        // sendTotalPackage was already advanced by this package's full length, so
                        // subtracting it rewinds the read offset to the package start; sendTotal
                        // and Count were reset when its last frame was queued.
                        sendData = hashMap.get(packageCount);
                        crcCount = ResolveUtil.CalcCRC16(sendData, sendData.length);
                        sendTotalPackage -= sendData.length;
                        startData();
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    int sendTotalPackage;

    private void updateProgress() {
        // Fraction of the image already queued, shown as a whole percent; for example, 4096 of
        // 115200 bytes gives 0.0355, shown as "4%".
        float f = (float) sendTotalPackage / (float) binByte.length;
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(0);
        tvSendPicProgress.setText(percentInstance.format(f));
    }

    private void initByteValue(Bitmap bitmap) {
        //初始化数据
        byte[] bytes;
        int i, j, index = 0;
        int srcHeight = bitmap.getHeight();
        int srcWidth = bitmap.getWidth();
        int color;
        short colorValue;
        binByte = new byte[240 * zallelinDevice.getWatchStyleHeight() * 2];
        for (j = 0; j < srcHeight; j++) {
            for (i = 0; i < srcWidth; i++) {
                color = bitmap.getPixel(i, j);
                colorValue = ResolveUtil.dataFromRGB(
                        (byte) Color.red(color), (byte) Color.green(color), (byte) Color.blue(color));
                // Each 16-bit colour is stored high byte first at two times the pixel index.
                binByte[index * 2] = (byte) ((colorValue >> 8) & 0xFF);
                binByte[index * 2 + 1] = (byte) (colorValue & 0xFF);
                index++;
            }
        }
        // split into 4096-byte packages, each with its own CRC
        int m = binByte.length % 4096;
        // For a 240x240 image, 115200 bytes give 28 full packages and 512 bytes left over, so 29
        // packages.
        int n = binByte.length / 4096;
        int crcListLength = n;
        if (m != 0) {
            crcListLength++;
        }
        crcList = new int[crcListLength];
        hashMap = new HashMap<>();
        for (i = 0; i < crcListLength; i++) {
            // The last slice gets the remainder; when the length is an exact multiple of 4096, the
            // test still gives a full 4096 for the last index.
            bytes = new byte[i * 4096 + 4096 >= binByte.length ? binByte.length - i * 4096 : 4096];
            System.arraycopy(binByte, i * 4096, bytes, 0, bytes.length);
            j = ResolveUtil.CalcCRC16(bytes, bytes.length);
            crcList[i] = j;
            hashMap.put(i, bytes);
        }
        // packageCount is still 0 here, so package 0 is ready before the check frame goes out.
        sendData = hashMap.get(packageCount);
        crcCount = ResolveUtil.CalcCRC16(sendData, sendData.length);
        checkUpdateFile();
    }

    /**
     * Check frame: command, status 1, length as four bytes little-endian, whole-image CRC, two
     * bytes per package CRC, then a CRC of the frame itself, so 29 packages give 8 + 58 + 2 = 68
     * bytes.
     */
    @Override
    public void checkUpdateFile() {
        final byte[] bins = binByte;
        int length = bins.length;
        int crc = crcList.length * 2;
        int binCrc = ResolveUtil.CalcCRC16(bins, bins.length);
        byte[] bytes = new byte[crc + 10];

        bytes[0] = cmdCheck;
        bytes[1] = 1;
        bytes[2] = (byte) (length & 0xFF);
        bytes[3] = (byte) ((length >> 8) & 0xFF);
        bytes[4] = (byte) ((length >> 16) & 0xFF);
        bytes[5] = (byte) ((length >> 24) & 0xFF);

        bytes[6] = (byte) (binCrc & 0xFF);
        bytes[7] = (byte) ((binCrc >> 8) & 0xFF);

        for (int i = 0; i < crcList.length; i++) {
            bytes[8 + 2 * i] = (byte) (crcList[i] & 0x00ff);
            bytes[8 + 2 * i + 1] = (byte) ((crcList[i] >> 8) & 0xff);
        }

        // The trailing CRC covers every byte before it.
        binCrc = ResolveUtil.CalcCRC16(bytes, bytes.length - 2);
        bytes[bytes.length - 2] = (byte) (binCrc & 0xFF);
        bytes[bytes.length - 1] = (byte) ((binCrc >> 8) & 0xFF);
        BleManager.getInstance().writeValue(bytes);
    }

    /**
     * End frame: same header as the check frame with status 2 and no package CRCs, always 10
     * bytes.
     */
    private void endUpdateFile() {
        final byte[] bins = binByte;
        int length = bins.length;
        int binCrc = ResolveUtil.CalcCRC16(bins, bins.length);
        byte[] bytes = new byte[10];
        bytes[0] = cmdCheck;
        bytes[1] = 2;

        bytes[2] = (byte) (length & 0xFF);
        bytes[3] = (byte) ((length >> 8) & 0xFF);
        bytes[4] = (byte) ((length >> 16) & 0xFF);
        bytes[5] = (byte) ((length >> 24) & 0xFF);
        bytes[6] = (byte) (binCrc & 0xFF);
        bytes[7] = (byte) ((binCrc >> 8) & 0xFF);


        binCrc = ResolveUtil.CalcCRC16(bytes, bytes.length - 2);
        bytes[bytes.length - 2] = (byte) (binCrc & 0xFF);
        bytes[bytes.length - 1] = (byte) ((binCrc >> 8) & 0xFF);
        BleManager.getInstance().writeValue(bytes);
    }

    private void startData() {
        // Nothing is sent for an empty image, a zero frame size, or while the last frame of a
        // package waits for a reply.
        if (binByte.length == 0 || maxLength == 0) return;
        if (isFinish) return;
        if (sendData == null) {
            endUpdateFile();
            return;
        }
        final int mtu = maxLength;
        int fileLength = sendData.length;
        // The payload is maxLength minus 5, which is 195, or minus 7 where it reaches the end of
        // the package, so the last frame with the package CRC stays within maxLength.
        int sendMaxLen = (sendTotal + mtu - 5) >= fileLength ? mtu - 7 : mtu - 5;
        isFinish = false;
        // For a 4096-byte package, 21 frames of 195 bring sendTotal to 4095; the next pass picks
        // 193, which exceeds the 1 byte left, so the final frame carries 1 byte and sets isFinish.
        // A 512-byte package goes 195, 195, then 122.
        if (sendTotal + sendMaxLen >= fileLength) {
            sendMaxLen = fileLength - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else sendTotal += sendMaxLen;
        // Keeps the copy from reading past the end of binByte.
        if (sendTotalPackage + sendMaxLen >= binByte.length)
            sendMaxLen = binByte.length - sendTotalPackage;
        // Frame layout is command, low byte of the package index, sequence number, payload, the
        // package CRC on the last frame only, and the frame CRC.
        byte[] senDataBytes = new byte[isFinish ? sendMaxLen + 7 : sendMaxLen + 5];
        senDataBytes[0] = cmdSend;
        senDataBytes[1] = (byte) (packageCount);
        senDataBytes[2] = (byte) (Count++);
        // The payload is read at the overall offset sendTotalPackage, not at sendTotal, so that
        // offset must stay at the start of the current package's unsent bytes.
        System.arraycopy(binByte, sendTotalPackage, senDataBytes, 3, sendMaxLen);
        if (isFinish) {
            // last frame of a package carries the package CRC
            senDataBytes[senDataBytes.length - 4] = (byte) (crcCount & 0xff);
            senDataBytes[senDataBytes.length - 3] = (byte) ((crcCount >> 8) & 0xff);
        }
        int senCrc = ResolveUtil.CalcCRC16(senDataBytes, senDataBytes.length - 2);
        senDataBytes[senDataBytes.length - 2] = (byte) (senCrc & 0xFF);
        senDataBytes[senDataBytes.length - 1] = (byte) ((senCrc >> 8) & 0xFF);
        sendTotalPackage += sendMaxLen;
        // Frames are only queued; writeValue() after the closing frame sends the queued package.
        BleManager.getInstance().offerValue(senDataBytes);
        if (isFinish) {
            Count = 0;
            BleManager.getInstance().offerValue(getEnd((byte) packageCount, crcCount));
            BleManager.getInstance().writeValue();
        } else startData();
    }

    /**
     * Closing frame of a package: 0xFF in the sequence slot, then the package CRC and the frame
     * CRC, both low byte first.
     */
    private byte[] getEnd(byte packageCount, int crcCount) {
        byte[] senDataBytes = new byte[7];
        senDataBytes[0] = cmdSend;
        senDataBytes[1] = packageCount;
        senDataBytes[2] = (byte) 0xFF;
        senDataBytes[3] = (byte) (crcCount & 0xff);
        senDataBytes[4] = (byte) ((crcCount >> 8) & 0xff);

        int senCrc = ResolveUtil.CalcCRC16(senDataBytes, senDataBytes.length - 2);
        senDataBytes[senDataBytes.length - 2] = (byte) (senCrc & 0xFF);
        senDataBytes[senDataBytes.length - 1] = (byte) ((senCrc >> 8) & 0xFF);
        return senDataBytes;
    }
}
