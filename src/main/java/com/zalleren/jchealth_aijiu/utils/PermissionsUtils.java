/*
 * Static helpers that ask the user for groups of runtime permissions and report the outcome
 * through PermissionsUtilsListener. There are two paths. SettingAll and requestPermissions hand a
 * fixed String array to the PermissionsManager singleton together with a PermissionsResultAction.
 * The other request methods build an RxPermissions for the given Activity and request a hard-coded
 * list; its single Boolean result goes to onSuccess when every permission is granted and to onfail
 * otherwise. verifyPermissions and lacksPermissions only inspect results or current grant state
 * and request nothing, and no state is kept between calls apart from the two constant arrays.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth_aijiu.utils.recyclerview.permission.PermissionsManager;
import com.zalleren.jchealth_aijiu.utils.recyclerview.permission.PermissionsResultAction;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionsUtils {


    /**
     * Full list handed to PermissionsManager by SettingAll; no other method in this class reads
     * it, so adding an entry here widens only that one request.
     */
    protected static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.VIBRATE,  				//震动
            Manifest.permission.REORDER_TASKS,  		//任务栈
            Manifest.permission.WAKE_LOCK,                 //锁屏
            Manifest.permission.RECORD_AUDIO,  			//录音
            Manifest.permission.RECEIVE_SMS,            //短信
            Manifest.permission.READ_SMS,                 //短信
            Manifest.permission.READ_PHONE_STATE,		//读取手机信息权限
            Manifest.permission.CALL_PHONE,               //呼叫电话权限
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.KILL_BACKGROUND_PROCESSES,
            Manifest.permission.INTERNET,
    };

    /**
     * One-entry array used by requestPermissions, so that method asks only for ANSWER_PHONE_CALLS.
     */
    protected static final String[] permissionsaa={
            Manifest.permission.ANSWER_PHONE_CALLS,
    };
    /**
     * Returns false as soon as any entry differs from PERMISSION_GRANTED (0): for {0, -1} the
     * second element, PERMISSION_DENIED, ends the loop with false. An empty array has nothing to
     * reject and yields true.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 设置所有权限
     */
    public static void SettingAll(Activity activity)
    {
        // Both callbacks are empty, so the caller learns nothing about the outcome from here and
        // has to check grant state separately, for example with lacksPermissions.
        PermissionsManager.getInstance().
                requestPermissionsIfNecessaryForResult(activity,permissions,new PermissionsResultAction() {
                  @Override public void onGranted() {

                  }

                  @Override public void onDenied(String permission) {

                  }
                });

    }

    /**
     * 请求接听电话权限
     */
    public static void requestPermissions(Activity activity, final PermissionsUtilsListener permissionsUtilsListener)
    {
        // Unlike SettingAll, the callbacks are forwarded: onGranted maps to onSuccess and onDenied
        // to onfail, and the denied permission's name is dropped. The listener is used without a
        // null check, so it must be non-null.
        PermissionsManager.getInstance().
                requestPermissionsIfNecessaryForResult(activity,permissionsaa,new PermissionsResultAction() {
                    @Override public void onGranted() {
                        permissionsUtilsListener.onSuccess();
                    }

                    @Override public void onDenied(String permission) {
                        permissionsUtilsListener.onfail();
                    }
                });

    }




    /*
    网络、定位和外部存储读写权限
    */
    public static void requestLocation(Activity context, PermissionsUtilsListener listener) {
        // If the Activity is already destroyed, nothing is requested and the listener is never
        // called, so a caller waiting on onSuccess or onfail gets neither.
        if (!context.isDestroyed()){
            RxPermissions rxPermission = new RxPermissions(context);
            // RxPermissions.request emits one Boolean that is true only when all six listed
            // permissions are granted; a single refusal, say of WRITE_EXTERNAL_STORAGE, sends the
            // whole request to onfail.
            rxPermission
                    .request(Manifest.permission.INTERNET,
                            Manifest.permission.ACCESS_FINE_LOCATION,   // 地理位置信息 位置精确
                            Manifest.permission.ACCESS_COARSE_LOCATION, // 地理位置信息 位置粗略
                            Manifest.permission.READ_EXTERNAL_STORAGE,      //存储 读 读写权限
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,     //存储 读写写权限
                            Manifest.permission.ACCESS_NETWORK_STATE)
                    .subscribe(granted -> {
                        if (granted) {
                            // This method accepts a null listener, in which case the result is
                            // simply discarded on both branches.
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onfail();
                            }

                        }
                    });
        }
    }

    /*
       网络权限
       Manifest.permission.INTERNET                    网络只读权限
       Manifest.permission.ACCESS_NETWORK_STATE        网络
       Manifest.permission.CHANGE_WIFI_STATE,          地点无线网络状态
       Manifest.permission.ACCESS_WIFI_STATE,          地点无线网络状态
    */
    public static void checkNETWORK_STATE(Activity context, PermissionsUtilsListener listener) {
        // Below API 23 permissions are granted at install time, so no runtime request is made and
        // success is reported at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(context);
            rxPermission
                    .request(Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.INTERNET)
                    .subscribe(granted -> {
                        if (granted) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onfail();
                            }

                        }
                    });
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * Same shape as checkNETWORK_STATE but for the single BODY_SENSORS permission; the listener is
     * called on every branch with no null check, so callers must pass one.
     */
    public static void checkBODY_SENSORS(Activity context, PermissionsUtilsListener listener){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(context);
            rxPermission
                    .request(Manifest.permission.BODY_SENSORS)
                    .subscribe(granted -> {
                        if (granted) {
                            listener.onSuccess();
                        } else {
                            listener.onfail();
                        }
                    });
        } else {
            listener.onSuccess();
        }
    }


    /*
     相机、存储读写、网络和振动器权限
      */
    public static void getPermission_CAMERA(Activity context, PermissionsUtilsListener listener) {
        // Runs on every API level with no SDK check and no null check on the listener; the result
        // is true only if all six permissions are granted.
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.INTERNET)
                .subscribe(granted -> {
                    if (granted) {
                        listener.onSuccess();
                    } else {
                        listener.onfail();
                    }
                });
    }


    /*
      读写            Manifest.permission.CHANGE_WIFI_STATE,          地点无线网络状态
                     Manifest.permission.ACCESS_WIFI_STATE,          地点无线网络状态
                     Manifest.permission.READ_EXTERNAL_STORAGE,      存储 读写
                     Manifest.permission.WRITE_EXTERNAL_STORAGE,     存储 读写
                     Manifest.permission.ACCESS_NETWORK_STATE        网络
                     Manifest.permission.INTERNET                    网络只读权限
    */
    public static void Reading_and_writing(Activity context, PermissionsUtilsListener listener) {
        // Asks for network, Wi-Fi and storage permissions as one combined request; a refusal of
        // any one of the six routes to onfail.
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission
                .request(Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,      //存储 读可读权限
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,     //存储 读可写权限
                        Manifest.permission.INTERNET)
                .subscribe(granted -> {
                    if (granted) {
                        listener.onSuccess();
                    } else {
                        listener.onfail();
                    }
                });
    }

    /*
     粗略定位、存储读写和振动器权限
           */
    public static void Reading(Activity context, PermissionsUtilsListener listener) {
        // Requests five permissions in total: the extra location commands, coarse location only
        // rather than fine, storage read and write, and VIBRATE. The all-or-nothing result decides
        // between onSuccess and onfail.
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission
                .request(
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.ACCESS_COARSE_LOCATION, // 地理位置信息 位置粗略
                        Manifest.permission.READ_EXTERNAL_STORAGE,      //存储 读权限
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,     //存储 写权限

                        Manifest.permission.VIBRATE)
                .subscribe(granted -> {
                    if (granted) {
                        listener.onSuccess();
                    } else {
                        listener.onfail();
                    }
                });
    }






    /*     相机、定位、蓝牙和网络权限
    */

    public static void getPermission_Location(Activity context, PermissionsUtilsListener listener) {
        // This is the largest list among the RxPermissions requests here: ten permissions,
        // including CAMERA, both location levels and both Bluetooth ones. All of them must be
        // granted for onSuccess.
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,  // 地理位置信息 位置粗略
                        Manifest.permission.ACCESS_FINE_LOCATION,    // 地理位置信息 位置精确
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.INTERNET
                )
                .subscribe(granted -> {
                    if (granted) {
                        listener.onSuccess();
                    } else {
                        listener.onfail();
                    }
                });
    }

    /*      蓝牙、定位和网络权限
        */
    public static void getBLUETOOTH_Location(Activity context, PermissionsUtilsListener listener) {
        // Same as getPermission_Location without CAMERA and ACCESS_LOCATION_EXTRA_COMMANDS,
        // leaving eight permissions folded into one result.
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission
                .request(


                        Manifest.permission.ACCESS_FINE_LOCATION,    // 地理位置信息 位置精确
                        Manifest.permission.ACCESS_COARSE_LOCATION,  // 地理位置信息 位置粗略

                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.INTERNET
                )
                .subscribe(granted -> {
                    if (granted) {
                        listener.onSuccess();
                    } else {
                        listener.onfail();
                    }
                });
    }

    /*
    精确定位、蓝牙、存储读写和网络权限
    */
    public static void getPermission_WAKE_LOCK(Activity context, PermissionsUtilsListener listener) {
        // The request does not include WAKE_LOCK. The eight permissions asked for are fine
        // location, extra location commands, both Bluetooth ones, storage read and write, network
        // state and INTERNET.
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,        // 网络 读写权限
                Manifest.permission.INTERNET)
                .subscribe(granted -> {
                    if (granted) {
                        listener.onSuccess();
                    } else {
                        listener.onfail();
                    }
                });
    }

    //请求忽略电池优化权限
    public static void getPermission_BATTERY_OPTIMIZATIONS(Activity context, PermissionsUtilsListener listener) {
        // Below API 23 success is reported without any request. From API 23 the single
        // REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission goes through RxPermissions. The listener
        // must be non-null on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(context);
            rxPermission.request(
                    Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    .subscribe(granted -> {
                        if (granted) {
                            listener.onSuccess();
                        } else {
                            listener.onfail();
                        }
                    });
        }else
        {
            listener.onSuccess();
        }
    }

    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermissions(Context mContext, String[] permissionsaa) {
        // Reads its parameter, which shadows the static field of the same name. It returns true at
        // the first missing permission; an empty array returns false, meaning nothing is lacking.
        for (String permission : permissionsaa) {
            if (lacksPermission(mContext, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    private static boolean lacksPermission(Context mContext, String permission) {
        // checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED, so this
        // comparison is the exact negation of a granted check.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Callback pair for every request method here except SettingAll. onSuccess fires when all
     * requested permissions are granted, or at once below API 23 in the methods that check the SDK
     * level; onfail fires when any is refused.
     */
    public interface PermissionsUtilsListener {
        void onSuccess();

        void onfail();
    }
}
