/*
 * Application entry point that initializes the app's libraries once per process and holds
 * process-wide state. attachBaseContext installs MultiDex first. onCreate then stores the static
 * instance, configures the Bugly upgrade module, starts the SDKs, database, preferences and
 * Bluetooth managers, sets the default font through ViewPump and registers two activity lifecycle
 * listeners. This class reacts only to onActivityResumed, remembering the last resumed activity
 * for getShowActivity.
 */
package com.zalleren.jchealth_aijiu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.hyphenate.easeim.common.interfaceOrImplement.UserActivityLifecycleCallbacks;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import demo.ywd.com.listenerlibrary.NetworkListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;

public class MyApplication extends MultiDexApplication implements  Application.ActivityLifecycleCallbacks {


    static {
        //对于android 5.0以下，用支持库兼容矢量图
        if (Build.VERSION.SDK_INT < 21) {
            // Runs at class load, before any layout is inflated, so vector drawables in resources
            // can be used on API levels below 21.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    //list保存activity
    public static LinkedList<Activity> allactivity = new LinkedList<Activity>();

    //获取最后启动的activity
    public static Activity getGlobleActivity() {

        // Returns the first element of allactivity. A null first element yields a newly
        // constructed Add_Old_Devices_Activity, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return allactivity.get(0) == null ? new Add_Old_Devices_Activity() : allactivity.get(0);
    }

    private static MyApplication instance;

    public int Activitycount = 0;


    public static MyApplication instance() {
        return instance;
    }


    //获取对应设备类型
    public static ZallelinDevice getZallelinDevice(){
        // Each call builds a new Device2051, so callers never share one instance.
        return new Device2051();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Activitycount = 0;

        // Set before the Beta strings below, because getString there goes through
        // MyApplication.instance().
        instance = this;

        NetworkListener.getInstance().init(this);
        Beta.upgradeDialogLayoutId = R.layout.layout_upgrade_dialog;
        Beta.strToastCheckingUpgrade = "";
        Beta.strToastYourAreTheLatestVersion = MyApplication.instance().getString(R.string.islast_version);
        // With autoCheckUpgrade false, Bugly does not check for upgrades on its own at startup.
        Beta.autoCheckUpgrade = false;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MobSDK.init(this);
        //初始化sqlite数据库
        DbManager.init(this);

        //初始化share数据库
        SharedPreferenceUtils.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化蓝牙
        BleManager.init(this);



        // Every view inflated through a ViewPump-wrapped context, as BaseHorizontalActivity sets
        // up in attachBaseContext, gets PingFangSC_0.ttf unless its fontPath attribute names
        // another font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/PingFangSC_0.ttf")
                                // Font path for all text views
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        FirebaseApp.initializeApp(this);

        registerActivityLifecycleCallbacks();

        //适配Android9 禁止多次弹出Android P的弹框
        closeAndroidPDialog();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    private void registerActivityLifecycleCallbacks() {

        // Both listeners receive every activity event. mLifecycleCallbacks is a field initializer,
        // so it is already non-null when onCreate reaches this call.
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        registerActivityLifecycleCallbacks(this);
    }

    private final UserActivityLifecycleCallbacks mLifecycleCallbacks = new UserActivityLifecycleCallbacks();

    public static MyApplication getInstance() {
        return instance;
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }


    @TargetApi(28)
    private void closeAndroidPDialog(){
        // Only API 28 is handled. The two try blocks are independent, so a failure in the first
        // still lets the second run, and any exception is only printed so onCreate continues.
        if (Build.VERSION.SDK_INT == 28) {
            try {
                Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                        .setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                // currentActivityThread is static, hence the null receiver; setting
                // mHiddenApiWarningShown on that object makes the framework treat the hidden-API
                // warning dialog as already shown.
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
public String Battery = "";
public String Get_Version = "";

    public String getBattery() {
        return Battery;
    }

    public void setBattery(String battery) {
        Battery = battery;
    }

    public String getGet_Version() {
        return Get_Version;
    }

    public void setGet_Version(String get_Momo) {
        Get_Version = get_Momo;
    }

    Activity activity;

    /**
     * Public flags defaulting to false and true; this class never changes them after
     * initialization.
     */
    public boolean inOta2025Activity=false;
    public boolean ForegroundServiceisrun=true;
    public Activity getShowActivity() {

        return activity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Only resume updates the remembered activity, and it is never cleared, so getShowActivity
        // can return an activity that has since been destroyed.
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
