/*
 * Sends a resource, language or main-page file to a connected watch over BLE as a series of
 * 4096-byte blocks. Each block is cut into CRC-protected frames sized to the packet length the
 * device reports. init loads and MD5-checks the file, splits it into blocks, subscribes to BLE
 * replies and sends a device-time request. resolveData then drives the transfer: a 0x41 reply sets
 * the frame length and sends the check command, and a check answer of 0 starts startUpdate. Each
 * block acknowledgement moves on through nextPackage, a negative one resends the same block, and
 * when blocks run out endUpdateFile sends the end command, whose result closes the screen.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.ZipUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;

public class ResUpdate2025Activity extends BaseActivity {
    private Disposable subscription;

    private static final String TAG = "FirmwareUpdateActivity";
    private ProgressDialog progressDialog;
    @BindView(R.id.progressbar_file)
    ProgressBar progressbarFile;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    private String path;
    private String address;
    private String fileMd5;
    private String md5FileName = "color565MD5.txt";
    private String binFileName = "color565.bin";//bin文件的名字
    /**
     * Holds the file without its trailing 16-byte MD5. It is the source of every frame payload and
     * the denominator of the progress fraction.
     */
    private byte[] binByte;//以byte[]的形式读取到bin文件
    private int fileType;//文件的类型
    /**
     * The check command is sent after a 0x41 reply and again on a 0x70 reply; endByteValue is sent
     * once no block is left.
     */
    byte[] checkByteValue;
    byte[] endByteValue;
    String md5String;
    String resFilePath;
    List<Integer> list;
    public static final String KEY_RESFILE_PATH = "RESFILE_PATH";
    public static final String KEY_RESFILE_UPDATEMODE = "KEY_RESFILE_UPDATEMODE";
    /**
     * Set to 1 for language files and 2 for main-page files, and left at 0 otherwise. It is
     * compared with byte 1 of the file and picks the dialog title.
     */
    int fileNumber;
    static final int FileType_Res = 0;
    static final int FileType_language = 1;
    static final int FileType_MainPage = 2;
    static final int FileType_Firmware = 3;
    public static final String Key_FileType = "Key_FileType";//0->Res文件，1->多语言文件，2->主页面文件
    public static final String Key_FilePath = "Key_FilePath";


    /**
     * Maps block index 0..count-1 to 4096-byte slices of binByte, with the last slice possibly
     * shorter; a missing key means every block has been sent.
     */
    private HashMap<Integer,byte[]> hashMap;
    byte[] sendData;
    /**
     * Counts the bytes of sendData already framed, and goes back to 0 when the block's last frame
     * is built.
     */
    int sendTotalBlockLength;
    /**
     * Replaced by byte 8 of a 0x41 reply. A frame payload is maxLength-6 bytes, or maxLength-8 for
     * a block's last frame.
     */
    int maxLength = 200;//一包的最大长度
    /**
     * Counts the bytes of binByte framed so far across all blocks. It is the copy offset for
     * payloads and the progress numerator, and a resend lowers it by one block length.
     */
    int sendTotalPackageLength;
    /**
     * Sequence byte for each frame within a block; it is reset after the block's last frame, and
     * the byte cast wraps it after 255.
     */
    int Count;
    int packageIndex;
    /**
     * Becomes true once the current block's last frame is built, which stops further startUpdate
     * calls until nextPackage or a resend clears it.
     */
    boolean isFinish;
    boolean isSendFinish;
    /**
     * CRC16 of the whole current block, carried in the block's last frame and in its end frame.
     */
    int sendDataCrc;
    static final byte cmdCheck = (byte)0x92;
    static final byte cmdSend = (byte)0x93;
    long startTime;
    @Override
    public int layoutId() {
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_res_update;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // A missing extra gives -1, which initByteValue treats the same way as a resource file.
        fileType = getIntent().getIntExtra(Key_FileType,-1);
        path = getIntent().getStringExtra(Key_FilePath);
        // Builds hashMap, sendData and checkByteValue before any reply can reach resolveData,
        // which reads them.
        initByteValue();
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())               // 在 io 线程中订阅
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程中更新 ui
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        // Either disconnect action closes the screen, even in the middle of a
                        // transfer.
                        if("BleUnConted_error".equals(action)||"BleUnConted".equals(action)){
                            finish();

                        }else if(action.equals("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE")){

                            resolveData(bleData.getValue());

                        }else if("BleConted".equals(action)){
                        }
                    }
                });
        showProgressView(true);
        // Opens the exchange; the transfer only moves on once a 0x41 reply arrives with the frame
        // length.
        BleManager.getInstance().writeValue(SingleDealData.getDeviceTime(0));
    }

    private void resolveData(byte[] value) {

        // value[0] is the command byte, value[1] the kind of answer and value[2] its result code.
        switch (value[0]){
            case cmdCheck:
                // Check answer: 1 means no update is needed and closes the screen, 0 starts
                // sending, and 2 means the firmware must be updated first.
                if(value[1]==1){
                    showProgressView(true);
                    if(value[2]==1){
                        finish();
                        Log.i(TAG, "resolveData: 不需要升级");
                    }else if(value[2]==0){
                        startUpdate();
                    }else if(value[2]==2){
                        String title = getTitleString();
                        showUpdateStatus(title,"需要先升级固件文件");
                        Log.i(TAG, "resolveData: 需要先升级固件文件");

                    }
                }else if(value[1]==2) {
                    Log.i(TAG, "resolveData: "+(System.currentTimeMillis()-startTime));
                    showProgressView(false);
                    long currentTime = System.currentTimeMillis();
                    long time =  currentTime-startTime;
                    if(value[2]==0){
                        String tips = getString(R.string.res_update_failed);
                        String title = getTitleString();
                        showUpdateStatus(title,tips);
                    }else if(value[2]==1){
                        String tips = getString(R.string.res_update_successFul);
                        if (tvProgress != null) {
                            // After 4 seconds it posts EventMsg(38), returns RESULT_OK and closes
                            // the screen; nothing is scheduled if tvProgress is null.
                            tvProgress.postDelayed(() -> {
                                EventBus.getDefault().post(new EventMsg(38));
                                setResult(RESULT_OK);
                                finish();
                            }, 4000);
                        }
                    }
                }else if(value[1]==0x03){
                    Log.i(TAG, "resolveData: crc检测");
                }else if(value[1]==0x10){
                    Log.i(TAG, "resolveData: 超时");
                }else if(value[1]==0x70){
                    BleManager.getInstance().writeValue(checkByteValue);
                }

                break;
            case cmdSend:
                // The device has accepted the whole block, so the code moves to the next one,
                // refreshes progress, and either frames that block or sends the end command when
                // the map has no more blocks.
                if(value[1]==1){

                    sendData = nextPackage();
                    updateProgress();
                    if(sendData==null){
                        endUpdateFile();
                    }else
                        startUpdate();
                }else if(value[1]==0){
                    Log.i(TAG, "resolveData: 重发"+packageIndex);
                    isFinish = false;
                    sendData = hashMap.get(packageIndex);
                    if(sendData==null){
                        return;
                    }
                    sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                    sendTotalPackageLength-= sendData.length;
                    startUpdate();
                }
                break;
            case 0x41:
                // Takes the frame length from byte 8 of the reply and only then sends the check
                // command, so startUpdate never runs with the default length unless a check answer
                // comes first.
                maxLength = ResolveUtil.getValue(value[8],0);
                BleManager.getInstance().writeValue(checkByteValue);
                Log.i(TAG, "resolveData: "+maxLength);
                break;



            default:

                break;
        }

    }

    /**
     * The dialog cannot be cancelled, and OK closes the screen; since the back key is not passed
     * on, this is the exit path after an error.
     */
    private void showUpdateStatus(String title, String tips) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(tips)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }).create();
        dialog.show();
    }

    /**
     * 相关的进度显示
     *
     * @param loading 是否显示正在加载小圆圈
     */
    private void showProgressView(boolean loading) {
        tvProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        progressbarFile.setVisibility(loading ? View.VISIBLE : View.GONE);
        progressbarFile.setIndeterminate(loading ? true : false);

    }

    private void updateProgress(){

        // Example: 8192 of 16384 bytes sent gives 0.5, which shows as "50%" with the bar at 50.
        float progress = ((float)sendTotalPackageLength)/(binByte.length);
        NumberFormat ddf1 = NumberFormat.getPercentInstance();
        ddf1.setMaximumFractionDigits(0);


        // 显示数字的百分比
        String percentStr=ddf1.format(progress);

        tvProgress.setText(percentStr);
        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (progress*100));

    }

    private void startUpdate() {
        // A zero length would make the payload size negative.
        if(maxLength==0){
            return;
        }
        if(isFinish){
            return;
        }
        if(sendData==null){
            endUpdateFile();
            return;
        }
        int totalLength = sendData.length;
        int packageMaxLength = maxLength-6;
        // If a normal payload would reach the end of the block, the payload shrinks by 2 bytes to
        // leave room for the block CRC. Example: with maxLength 200 and a 4096-byte block, 21
        // frames carry 194 bytes each, and at offset 4074 the last frame carries 22 bytes.
        if((sendTotalBlockLength+maxLength-6)>=totalLength){
            packageMaxLength = maxLength-8;
        }else {
            packageMaxLength = maxLength-6;
        }

        isFinish = false;
        int currentLength = packageMaxLength;
        // Detects the block's last frame, trims its payload to what is left, and resets the
        // in-block offset for the next block.
        if((sendTotalBlockLength+packageMaxLength)>=totalLength){
            currentLength = totalLength - sendTotalBlockLength;
            sendTotalBlockLength = 0;
            isFinish = true;
        }else {
            sendTotalBlockLength+=packageMaxLength;
        }

        // Trims the payload so the copy never reads past the end of binByte.
        if((sendTotalPackageLength+currentLength)>=binByte.length){

            currentLength = binByte.length-sendTotalPackageLength;
            isSendFinish = true;
        }
        byte[] cmd = null;
        if(isFinish){
            cmd = new byte[currentLength+8];
        }else {
            cmd = new byte[currentLength+6];
        }

        // Header: command byte, block index as little-endian low and high bytes, then the frame
        // sequence byte; the payload starts at offset 4.
        cmd[0] = cmdSend;
        cmd[1] =(byte)(packageIndex&0xff);
        cmd[2] =(byte)((packageIndex>>8)&0xff);
        cmd[3] = (byte) Count++;

        // Because blocks are consecutive, sendTotalPackageLength equals the block start plus
        // sendTotalBlockLength.
        System.arraycopy(binByte,sendTotalPackageLength,cmd,4,currentLength);
        if(isFinish){
            cmd[cmd.length-4] = (byte) (sendDataCrc&0xff);
            cmd[cmd.length-3] = (byte) ((sendDataCrc>>8)&0xff);
        }

        // The frame CRC covers every byte before it and is stored low byte first in the last two
        // bytes.
        int crc = ResolveData.CalcCRC16(cmd,cmd.length-2);
        cmd[cmd.length-2] = (byte) (crc&0xff);
        cmd[cmd.length-1] = (byte) ((crc>>8)&0xff);
        sendTotalPackageLength+=currentLength;
        BleManager.getInstance().offerValue(cmd);
        // After the last frame the sequence resets, the end frame for this block is queued and
        // writeValue() is called with no argument. Otherwise the method calls itself once per
        // frame, so the call depth equals the frame count of a block, which is 22 at maxLength
        // 200.
        if(isFinish){
            Count=0;
            BleManager.getInstance().offerValue(getEnd(packageIndex,sendDataCrc));
            BleManager.getInstance().writeValue();
        }else {
            startUpdate();
        }

    }

    /**
     * Returns null once the index passes the last block, and only then leaves sendDataCrc
     * unchanged.
     */
    private byte[] nextPackage() {
        isFinish = false;
        packageIndex++;
        byte[] bytes = hashMap.get(packageIndex);
        if(bytes!=null)
        sendDataCrc = ResolveData.CalcCRC16(bytes,bytes.length);
        return bytes;
    }

    /**
     * Builds a 24-byte end frame: command, block index, marker 0xff, block CRC, the 16-byte MD5 of
     * the block, and a frame CRC over the first 22 bytes.
     */
    private byte[] getEnd(int packageIndex, int sendDataCrc) {
        byte[] result = null;
        byte[] bytes = hashMap.get(packageIndex);
        byte[] md5 = DigestUtils.md5(bytes);
        Log.i(TAG, "getEnd: "+md5.length);
        result = new byte[18+6];
        result[0] = cmdSend;
        result[1] =(byte)(packageIndex&0xff);
        result[2] =(byte)((packageIndex>>8)&0xff);
        result[3] = (byte) 0xff;
        result[4] = (byte) (sendDataCrc&0xff);
        result[5] = (byte) ((sendDataCrc>>8)&0xff);

        System.arraycopy(md5,0,result,6,md5.length);
        int crc = ResolveData.CalcCRC16(result,result.length-2);

        result[result.length-2] = (byte) (crc&0xff);
        result[result.length-1] = (byte) ((crc>>8)&0xff);


        return result;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void unsubscribe() {
        if (subscription != null
                && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }


    /**
     * The file ends with a 16-byte MD5 of everything before it, and byte 1 holds its file number.
     */
    private void initByteValue() {

        String resFilePath;
        resFilePath = path;
        if(fileType == FileType_language){
            resFilePath = path;
            fileNumber = FileType_language;
        }else if(fileType == FileType_MainPage){
            resFilePath = path;
            fileNumber = FileType_MainPage;

        }else{

            // Appends the bin name straight onto path, so path must end with a separator.
            resFilePath = path+binFileName;
        }

        File file = new File(resFilePath);
        if(!file.exists()){
            Log.i(TAG, "binFile not exists ");
            showUpdateStatus(getTitleString(),"文件不存在");
            return;
        }

        byte[] fileByte = ZipUtils.readFile(file);
        byte fileNumber = fileByte[1];
        byte[] fileMd5 = new byte[16];
        // Resource files keep fileNumber 0 and so skip the type check.
        if((this.fileNumber!=0)){
            if(this.fileNumber!=fileNumber){

                String title = getTitleString();
                showUpdateStatus(title,"文件类型不匹配");
                return;
            }
        }

        // Splits off the last 16 bytes as the stored MD5; the rest becomes binByte.
        binByte = new byte[fileByte.length-fileMd5.length];
        System.arraycopy(fileByte,0,binByte,0,binByte.length);
        System.arraycopy(fileByte,fileByte.length-fileMd5.length,fileMd5,0,fileMd5.length);
        byte[] b = DigestUtils.md5(binByte);
        Log.i(TAG, "initByteValue: "+ResolveData.byte2Hex(b)+" 文件md5 "+ResolveData.byte2Hex(fileMd5));
        if(!ResolveData.byte2Hex(b).equals(ResolveData.byte2Hex(fileMd5))){
            String title = getTitleString();
            showUpdateStatus(title,"文件校验失败");
            return;
        }
        checkByteValue = ResolveUtil.checkUpdateFile(binByte, b, this.fileNumber, false);
        endByteValue = ResolveUtil.endUpdateFile(binByte, b, this.fileNumber);

        // Cuts binByte into 4096-byte blocks. Example: 10000 bytes give count 3, with blocks of
        // 4096, 4096 and 1808 bytes.
        int packageSize = 0x1000;
        int a = binByte.length % packageSize;
        int count = binByte.length / packageSize;
        if(a!=0){
            count = count+1;
        }
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: "+count);
        for(int i=0;i<count;i++){
            int packageLength = packageSize;
            if(i*packageSize+packageSize> binByte.length){
                packageLength = binByte.length - i*packageSize;
            }
            byte[] bytes = new byte[packageLength];
            System.arraycopy(binByte,i*packageSize,bytes,0,bytes.length);
            hashMap.put(i,bytes);

        }
        // packageIndex is still 0 here, so the first block and its CRC are ready for the first
        // startUpdate.
        sendData = hashMap.get(packageIndex);
        sendDataCrc = ResolveData.CalcCRC16(sendData,sendData.length);


    }
    private void endUpdateFile(){
        BleManager.getInstance().writeValue(endByteValue);
    }

    /**
     * Reads two hex characters per byte, so "0a1f" becomes {0x0a, 0x1f}; an odd trailing character
     * is ignored.
     */
    private byte[] getMd5Byte(String md5String) {
        byte[] result = new byte[md5String.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = getByte(md5String.substring(2 * i, 2 * i + 2));
        }

        return result;
    }

    private byte getByte(String value) {

        if (TextUtils.isEmpty(value)) {
            return 0;
        } else {
            return (byte) Integer.parseInt(value, 16);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to the superclass, so its default handling does not run;
        // other keys are passed on.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private String getTitleString() {
        String t = "";
        // Only 0, 1 and 2 have titles; any other value gives an empty title.
        switch (fileNumber){
            case 0:
                t = "资源文件升级";
                break;
            case 1:
                t = "多语言文件升级";
                break;
            case 2:
                t = "主界面配置文件";
                break;
        }
        return t;
    }
}
