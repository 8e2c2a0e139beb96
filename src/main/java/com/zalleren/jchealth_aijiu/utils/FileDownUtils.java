/*
 * Checks a server for a newer firmware package for a bound device, asks the user in a dialog,
 * downloads the package with a progress ring, unpacks it into the 2051 update folder and opens an
 * OTA screen. OtaStart or DevicesDfu sends the version query, ShowDownTip asks the user, DownFlie
 * downloads, and a download success calls startDfu2025, which opens Ota2025Activity. These steps
 * pass data through static fields (Url, Path, Version, DevicesAddress, mytype, value and the
 * shared dialog), so a later query overwrites what an earlier one left. OtaStart must run before a
 * download whose isnormor flag is false, because only OtaStart sets DevicesAddress. Folder helpers
 * and a routine that hashes a colour bin file and writes a check packet over BLE are also
 * included.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadListener;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import com.bumptech.glide.Glide;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.ble.bleinterface.OnScanResults;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.Device;
import com.zalleren.jchealth_aijiu.model.publicmode.UpdateData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.watch_2051.Ota2025Activity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.public_activity.OtaActivity;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.public_views.CirclePercentView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.codec.digest.DigestUtils;

public class FileDownUtils {
    /**
     * Type and position from the last OtaStart call.
     */
    public static int thistype = 0;
    public static int thisposition = 0;

    /**
     * Shows a full-screen download dialog and starts a single-threaded download of url into path.
     * isnormor decides which address startDfu2025 gets after success. Nothing happens while the
     * shared dialog is already showing or the activity is destroyed.
     */
    public static void DownFlie(Activity context, String url, String path, boolean isnormor, BindDeviceInfo info) {
        // The static dialog is reused only while its owner activity is alive; otherwise a new one
        // is bound to the current activity so it is never shown on a dead window.
        if (dialogdown == null || dialogdown.getOwnerActivity() == null || dialogdown.getOwnerActivity().isDestroyed()) {
            dialogdown = new Dialog(context, R.style.fullscreen_dialog);
            dialogdown.setOwnerActivity(context);
        }
        // Guards against a second call starting a duplicate download while one is in progress.
        if (!dialogdown.isShowing() && !context.isDestroyed()) {
            dialogdown.show();
            // The content view is set after show(), matching the show-then-setContentView order
            // that ShowDownTip's comment requires.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_firm, null);
            dialogdown.setContentView(view);
            ImageView title_img = view.findViewById(R.id.title_img);
            Glide.with(context).load(R.mipmap.down).into(title_img);
            //沉浸设置
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogdown.getWindow()), 0);
            ((TextView) view.findViewById(R.id.down_version)).setText(context.getResources().getString(R.string.new_version) + Version);
            CirclePercentView press_view = view.findViewById(R.id.press_view);
            TextView down_ing = view.findViewById(R.id.down_ing);

            Config config = new Config();
            //线程设置
            config.setDownloadThread(1);
            config.setEachDownloadThread(1);
            config.setConnectTimeout(10000);
            config.setReadTimeout(10000);

            DownloadManager downloadManager = DownloadService.getDownloadManager(context.getApplicationContext(), config);
            // 配置下载信息
            DownloadInfo downloadInfo = new DownloadInfo.Builder().setUrl(url).setPath(path).build();
            //配置下载监听器
            downloadInfo.setDownloadListener(new DownloadListener() {
                @Override
                public void onStart() {
                    android.util.Log.e("FileDownUtils", "onStart");
                }

                @Override
                public void onWaited() {
                    android.util.Log.e("FileDownUtils", "onWaited");
                }

                @Override
                public void onPaused() {
                    android.util.Log.e("FileDownUtils", "onPaused");
                }

                @Override
                public void onDownloading(long progress, long downloadSize) {
                    // Views may only be touched on the UI thread, so progress is posted through
                    // the activity; it is cast to int before it reaches the ring.
                    context.runOnUiThread(() -> {
                        press_view.setPercentage((int) progress);
                    });
                }

                @Override
                public void onDownloadSuccess() {
                    // The manager is released on success here and on failure below.
                    downloadManager.onDestroy();
                    android.util.Log.e("FileDownUtils", "onDownloadSuccess");
                    press_view.setPercentage(100);
                    if (isnormor)
                        down_ing.setText(context.getString(R.string.connectting));
                    else
                        down_ing.setText(context.getString(R.string.check_file));
                    // The status text stays on screen for 2000 ms before the dialog closes and
                    // unpacking begins.
                    down_ing.postDelayed(() -> {
                        if (FileDownUtils.dialogdown != null) {
                            FileDownUtils.dialogdown.dismiss();
                            FileDownUtils.dialogdown = null;
                        }
                        // DFU starts only when the downloaded file really exists at path.
                        if (!TextUtils.isEmpty(path) && FileDownUtils.fileIsExists(path)) {
                            // isnormor true (the DevicesDfu route) uses the address saved in
                            // shared preferences; false (the OtaStart route) uses DevicesAddress.
                            startDfu2025(path, isnormor ? SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS") : DevicesAddress, context);
                        }
                    }, 2000);
                }

                @Override
                public void onDownloadFailed(DownloadException e) {
                    e.printStackTrace();
                    downloadManager.onDestroy();
                    // Clearing the field makes the next DownFlie build a fresh dialog.
                    if (dialogdown != null) {
                        dialogdown.dismiss();
                        dialogdown = null;
                    }
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onRemoved() {
                }
            });
            downloadManager.download(downloadInfo);
        }
    }

    private static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.zalleren.jchealth_aijiu";
    /**
     * On Android 11 (R) and later the folders sit in the app's external cache dir, and on older
     * versions under baseDir. Each path ends with '/' so a file name can be appended directly,
     * e.g. UPDATEPATH_2051 + "firmware.zip".
     */
    public static final String UPDATEPATH_1791 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? MyApplication.instance().getExternalCacheDir() : baseDir) + "/dfu_1791/";
    public static final String UPDATEPATH_1963 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? MyApplication.instance().getExternalCacheDir() : baseDir) + "/dfu_1963/";
    public static final String UPDATEPATH_2051 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? MyApplication.instance().getExternalCacheDir() : baseDir) + "/dfu_2051/";
    public static final String UPDATEPATH_1911 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? MyApplication.instance().getExternalCacheDir() : baseDir) + "/dfu_1911/";

    /**
     * Drops any BLE connection, saves the unpack folder in preferences, unzips path into
     * UPDATEPATH_2051, picks the unpacked file whose name contains "app", and opens
     * Ota2025Activity with address and that file's path.
     */
    public static void startDfu2025(String path, String address, Activity context) {
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disConnectedDevice();
        }

        SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH_aijiu", UPDATEPATH_2051);
        ZipUtils.upZipFile(path, UPDATEPATH_2051);
        File dirFile = new File(UPDATEPATH_2051);
        // If unzipping produced no folder, the method returns without opening the OTA screen.
        if (!dirFile.exists()) {
            return;
        }
        File[] fileArray = dirFile.listFiles();
        String apppath = "";
        Intent intent;
        // When several names contain "app", the last one listed wins. When none does, an empty
        // path is still passed to the OTA screen.
        for (File tempFile : fileArray) {
            if (tempFile.getName().contains("app")) {
                apppath = tempFile.getAbsolutePath();
            }
        }
        intent = new Intent(context, Ota2025Activity.class);
        intent.putExtra("address", address);
        intent.putExtra("path", apppath);
        context.startActivity(intent);
        // The calling activity is finished unless the current global activity is MainUI.
        if (!(MyApplication.getGlobleActivity() instanceof MainUI))
            context.finish();
    }

    /**
     * Asks BleManager to scan with the tag "dfu" and the given name. A hit hands the found
     * device's name and MAC to StarOta, and scan failures are ignored.
     */
    private static void Seach(Context context, String DevicesName, String path, boolean isnormor, BindDeviceInfo info) {
        BleManager.getInstance().DeviceScanResultsdfu("dfu", DevicesName, new OnScanResults() {
            @Override
            public void Success(Device device) {
                android.util.Log.e("FileDownUtils", "扫描到设备进入dfu" + path);
                StarOta(context, device.getName(), device.getMac(), path, isnormor, info);
            }

            @Override
            public void Fail(int i) {

            }
        });
    }

    /**
     * Sets PATHFELE to the 2051 folder, creates it if missing, and returns the folder plus the
     * last URL segment: "a/b/fw.zip" gives UPDATEPATH_2051 + "fw.zip".
     */
    public static String UriGetPath(String Url, BindDeviceInfo info) {
        PATHFELE = UPDATEPATH_2051;
        File des = new File(PATHFELE);
        if (!des.exists()) {
            des.mkdirs();
        }
        String[] temp = Url.split("/");
        return PATHFELE + temp[temp.length - 1];
    }

    /**
     * 这个是安装包文件路径
     */
    public static String PATHFELE;

    /**
     * Shared between calls. It is created and cleared by DownFlie and its listener.
     */
    public static Dialog dialogdown = null;
    /**
     * Path, Version and Url hold the result of the latest server query and are read when the tip
     * and download dialogs are built.
     */
    public static String Path = "";
    public static String Version = "";
    public static String Url = "";
    public static String DevicesName = "";
    public static String DevicesAddress = "";
    public static String updateFileName = "firmware.zip";
    public static String languageFileName = "languagePage.bin";
    /**
     * Holds the accepted response between onNext and onComplete of DevicesDfu's query.
     */
    protected static UpdateData value = null;
    protected static Disposable disposable = null;
    /**
     * Set by DevicesDfu. In ShowDownTip, 1 hides the cancel button and 2 replaces the prompt text.
     */
    protected static int mytype = 0;

    /**
     * Written by StarOta's background step and read in its onComplete.
     */
    private static String devicesmFilePath = "";

    /**
     * 升级方式1检测升级
     */
    public static void OtaStart(int thistype, int thisposition, BindDeviceInfo info, Activity context) {
        // Stores the device name and MAC before the network check, so they are updated even when
        // no query is sent.
        FileDownUtils.thistype = thistype;
        FileDownUtils.thisposition = thisposition;
        DevicesName = info.getDeviceName();
        DevicesAddress = info.getMacAddress();

        if (!NetWorkUtil.checkNetWork(context))
            return;
        Map<String, String> requestData = new HashMap<>();
        requestData.put("version", "0000");
        // Wipes and recreates the 2051 folder, so earlier packages are gone before the query runs.
        createFile(UPDATEPATH_2051);
        // Url and Version are reset so that onComplete shows nothing unless an accepted response
        // arrives.
        Url = "";
        Version = "";
        requestData.put("type", info.getZallelinDevice().getUpdateNo());
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UpdateData regist) {
                        // Only a response with message code 1052 is used.
                        if (regist.getMsgCode() == 1052) {
                            Url = regist.getData().getUrl();
                            // Unzips the file named after the URL's last segment right away, then
                            // points Path at firmware.zip inside the folder rather than at that
                            // file.
                            ZipUtils.upZipFile(UriGetPath(Url, info), UPDATEPATH_2051);
                            Path = UPDATEPATH_2051 + updateFileName;
                            Version = regist.getData().getVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The tip appears only on completion, not on error, and only for a live
                        // activity with a non-empty Url. It passes false, so a later download uses
                        // DevicesAddress.
                        if (context != null && !context.isDestroyed() && !TextUtils.isEmpty(Url))
                            ShowDownTip(context, Version, info, Url, Path, false);
                    }
                });
    }

    /**
     * Builds a dialog sized to the full display that shows the version. Cancel closes it; the
     * upgrade button closes it and calls DownFlie with the same arguments.
     */
    private static void ShowDownTip(Activity context, String Version, BindDeviceInfo info, String Url, String Path, boolean isnomar) {
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        dialog.show();
        //在新建的类中或其他需要在活动外显示的FragmentDialog中
        //dialog需要用到getWindow()先show 在dialog.setContentView

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_down_tips, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //需要设置显示比例的时候<item name="android:windowBackground">@android:color/transparent</item>不能设置，不然无法生效
        dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));

        ((TextView) view.findViewById(R.id.down_version)).setText(context.getResources().getString(R.string.new_version) + Version);
        if (1 == mytype) {
            view.findViewById(R.id.null_view).setVisibility(View.GONE);
            view.findViewById(R.id.down_cancle).setVisibility(View.GONE);
        }
        if (2 == mytype) {
            ((TextView) view.findViewById(R.id.find_new)).setText("是否需要强制升级？");
        }
        view.findViewById(R.id.down_cancle).setOnClickListener((View v) -> {
            // isFastClick, keyed by the view id, drops rapid repeat taps.
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            dialog.dismiss();
        });
        Button down_shenji = view.findViewById(R.id.down_shenji);
        down_shenji.setOnClickListener((View v) -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            // This Url is the parameter, not the static field.
            if (TextUtils.isEmpty(Url))
                return;
            if (null != down_shenji) {
                // Posting lets the click finish before the dialog is dismissed and the download
                // dialog appears.
                down_shenji.post(() -> {
                    dialog.dismiss();
                    DownFlie(context, Url, Path, isnomar, info);
                });
            }
        });
    }

    /**
     * Stores mytype, then clears value and the 2051 folder on the scheduler SchedulersTransformer
     * applies. After that it queries with the trimmed version and type and shows the tip with
     * isnomar true, so a download success uses the address saved in preferences. version must be
     * non-null.
     */
    public static void DevicesDfu(Activity context, BindDeviceInfo info, String type, String version, int mytype) {
        // 有网络
        if (!NetWorkUtil.checkNetWork(context))
            return;
        FileDownUtils.mytype = mytype;
        // This step emits no items, only completion, so onNext never runs.
        Observable.create(emitter -> {
                    value = null;
                    createFile(UPDATEPATH_2051);
                    emitter.onComplete();
                }
        ).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The finished subscription is disposed and the field cleared before the query
                // starts.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                // 创建map
                Map<String, String> requestData = new HashMap<>();
                requestData.put("version", version.trim());
                requestData.put("type", type);
                NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpdateData>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(UpdateData regist) {
                                // If several accepted responses arrive, the last one is kept.
                                if (regist.getMsgCode() == 1052) {
                                    value = regist;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                if (null != value && null != value.getData()) {
                                    Url = value.getData().getUrl();
                                    // Here Path is the file named after the URL's last segment,
                                    // unlike OtaStart's firmware.zip path.
                                    Path = UriGetPath(Url, info);
                                    Version = value.getData().getVersion();
                                    ShowDownTip(context, Version, info, Url, Path, true);
                                }
                            }
                        });
            }
        });
    }

    private static void StarOta(Context context, String devicesName, String devicesaddress, String
            mFilePath, boolean isnomar, BindDeviceInfo info) {//固件选择界面
        // Unzips mFilePath into the 2051 folder and records firmware.zip inside it as the file
        // path. On completion it opens OtaActivity with name, address, file path and the isnomar
        // flag as extras.
        Observable.create(emitter -> {
            //解压zip包
            ZipUtils.upZipFile(mFilePath, UPDATEPATH_2051);
            devicesmFilePath = UPDATEPATH_2051 + updateFileName;
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                Intent intent;
                intent = new Intent(context, OtaActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesName", devicesName);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", devicesaddress);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesmFilePath", devicesmFilePath);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567isNormal", isnomar);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 新建文件夹
     */
    public static void createFile(String path) {
        // Always leaves an empty directory: an existing path is deleted recursively and recreated.
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        } else {
            deleteDirectory(destDir);
            destDir.mkdirs();
        }
    }

    /**
     * 递归删除文件夹
     */
    public static void deleteDirectory(File file) {
        // Depth-first: children are removed before their directory, because a non-empty directory
        // cannot be deleted.
        if (file.isFile()) {
            file.delete();
        } else {
            for (String path : file.list()) {
                File temp = new File(file.getAbsolutePath() + "/" + path);
                deleteDirectory(temp);
            }
            file.delete();
        }
    }

    /**
     * 判断文件是否存在
     * return true if file or path is exist
     */
    public static boolean fileIsExists(String filePath) {
        // Any exception while building or checking the File, such as a null path, yields false.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 对比是否需要的文件
     */
    public static void startCheckFile(String updatePath) {
        // updatePath must end with a separator. When color565.bin is absent, the method logs and
        // stops.
        File binFile = new File(updatePath + "color565.bin");
        if (!binFile.exists()) {
            android.util.Log.e("wyl", "binFile.exists()");
            return;
        }

        device2025Check(binFile);

    }

    public static void device2025Check(File mBinFile) {
        // The last 16 bytes are left out. The rest is hashed with MD5, passed with its digest to
        // checkUpdateFile, and the resulting packet is written over BLE. For example, a 1040-byte
        // file gives 1024 hashed bytes. The file must hold at least 16 bytes.
        byte[] bin = ZipUtils.readFile(mBinFile);
        byte[] mbtye = new byte[bin.length - 16];
        System.arraycopy(bin, 0, mbtye, 0, bin.length - 16); // 数据
        byte[] md5 = DigestUtils.md5(mbtye);
        byte[] initSetting = ResolveUtil.checkUpdateFile(mbtye, md5, 0, false);
        BleManager.getInstance().writeValue(initSetting);
    }

    /**
     * Opens the system screen for installing unknown apps. A null activity is ignored.
     */
    public static void startInstallPermissionSettingActivity(Activity context) {
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        context.startActivity(intent);
    }

    /**
     * 开启安装未知来源权限
     */
    private static void startInstallPermissionSettingActivity(Context mContext) {
        // A non-activity Context can start an activity only with FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
