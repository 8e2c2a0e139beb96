/*
 * Abstract base for landscape activities that also react to Bluetooth events. onCreate sets the
 * orientation, inflates layoutId(), styles the status bar, calls the subclass init(), pushes the
 * activity onto a static list and subscribes to BleData on the RxBus. onDestroy reverses the list
 * entry, the progress dialog and the subscription. Disconnect events can show a reminder dialog
 * for a bound Device1963YH, data events go to SingleDealData with this activity as the
 * DataListener, and dataCallback can show a find-phone dialog. Font scale is pinned to 1.
 */
package com.zalleren.jchealth_aijiu.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Map;

public abstract class BaseHorizontalActivity extends AppCompatActivity implements DataListener {
    /**
     * Static, so one Toast is shared by every subclass and a new message replaces the shown text.
     */
    protected static Toast toast;
    protected Activity activity = null;
    /**
     * Separate from MyApplication.allactivity. Index 0 is the most recently created activity,
     * because entries are only added at the front in onCreate and removed in onDestroy.
     */
    protected static LinkedList<Activity> allactivity = new LinkedList<>();
    protected ProgressDialog progressDialog;
    private Disposable subscription;
    protected InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android 8.0 throws when a translucent or floating activity requests a fixed orientation,
        // so such activities on API 26 are left unspecified instead of landscape.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
        // init() runs after the layout is set, so it can look up views. It runs before activity is
        // assigned and before subscribe(), so no BLE event is handled during it.
        setContentView(layoutId());
        setStatusBar();
        init();
        activity = this;
        allactivity.addFirst(activity);
        manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        subscribe();
        StatusBarUtil.SetNavColor(this);
    }

    //获取最近启动的activity
    public static Activity getGlobleActivity() {
        // A null head returns a plain new Activity that no system call has started; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        if (allactivity.get(0) == null) {
            return new Activity();
        } else {
            return allactivity.get(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 防止部分系统字体大小被修改
        if (newConfig.fontScale != 1) {// 非默认值
            // Called only for its side effect: the getResources override below rewrites fontScale
            // to 1.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping lets the Calligraphy interceptor registered in MyApplication apply the default
        // font to this activity's inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public Resources getResources() {

        Resources res = super.getResources();
        // Example: with the system font size at 1.3, the configuration's fontScale of 1.3 is set
        // to 1 and pushed back with updateConfiguration, so sp-sized text renders at the default
        // size.
        if (res != null && res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;

    }

    protected void subscribe() {
        // Events are subscribed on the io scheduler and observed on the main thread, so the dialog
        // calls run on the UI thread. The Disposable saved in onSubscribe is the one onDestroy
        // disposes.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        String action = bleData.getAction();

                        // Every live instance holds its own subscription, so one disconnect event
                        // reaches each of them. A dialog needs a stored address, a non-null
                        // activity, a bound device of type Device1963YH and the per-device
                        // reminder flag, which defaults to true.
                        if ("BleUnConted_error".equals(action)) {
                            try {
                                String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");

                                if (activity != null) {
                                    // Returning here ends only this event's handling; the
                                    // subscription stays active.
                                    if (TextUtils.isEmpty(address))return;
                                    if (Utils.setDeviceType(Bleutils.GetBindDeviceInfo(address))
                                            .getZallelinDevice() instanceof Device1963YH){
                                        if(SharedPreferenceUtils.getBoolean(address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_bluetooth_disconnect_reminder", true)){
                                            DialogMian.BleErrorConted(getGlobleActivity());
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (action.equals("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE")) {
                            // The raw value goes to SingleDealData with this activity as its
                            // DataListener.
                            SingleDealData.receiveUpdateValue(bleData.getValue(), BaseHorizontalActivity.this);
                        } else if ("BleConted".equals(action)) {
                            // Skips the dialog calls for an event delivered after this activity
                            // was destroyed.
                            if (isDestroyed()) {
                                return;
                            }
                            DialogMian.GetBleErrorConted();
                            DialogMian.GetBleErrorFindphone();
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


    protected void unSubscribe(Disposable o) {
        // Does nothing for a null or already disposed handle, so it can be called more than once.
        if (o != null && !o.isDisposed()) {
            o.dispose();
        }
    }

    public abstract int layoutId();

    /**
     * 设置状态栏
     * 默认是设置透明的状态栏内容为深色
     */
    public void setStatusBar() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    public abstract void init();

    protected void showToast(String info) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
        } else {
            toast.setText(info);
            // The duration is reset each time because the shared Toast may last have been used by
            // showToastLong.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void showToastLong(String info) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG);
        } else {
            toast.setText(info);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    protected void startActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        this.startActivity(intent);
    }

    protected void startActivity(Class clazz, String key, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        this.startActivity(intent);
    }

    protected void startActivity(Class clazz, String key, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        this.startActivity(intent);
    }

    protected void startActivity(Class clazz, String key, boolean value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        this.startActivity(intent);
    }

    public void showProgressDialog(String info) {
        // Skips once the activity is destroyed. The dialog is created once
        // and reused.
        if (isDestroyed()) {
            return;
        }

        if (progressDialog == null) {
            // Uses the appprogressdialog style, and cancelable is set to true on every show.
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }

        progressDialog.setCancelable(true);

        progressDialog.setMessage(info);
        progressDialog.show();
    }

    protected void disMissProgressDialog() {

        if (isDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }



    protected void disMissDialog(AlertDialog alertDialog) {

        if (isDestroyed()) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable through reflection and calls the hidden
            // ActivityInfo.isTranslucentOrFloating on it. The finally block recycles the
            // TypedArray even when invoke fails, and any failure leaves the result false, so
            // onCreate requests landscape.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //忽略,用上面已声明的变量isTranslucentOrFloating默认值false
        }
        return isTranslucentOrFloating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity's onTouchEvent runs only for touches no view consumed, so tapping empty
        // space hides the keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Defaults to false, so the back key works normally until a subclass sets it.
     */
    boolean hiddenBack;

    protected void setHiddenBack(boolean flag) {
        hiddenBack = flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && hiddenBack) {
            // Returning false without calling super.onKeyDown skips the default back handling that
            // super starts.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Removal comes first so getGlobleActivity stops returning this activity. The progress
            // dialog is then dismissed so its window does not outlive the activity, and disposing
            // the subscription stops further BleData events.
            allactivity.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (progressDialog != null)
            progressDialog.dismiss();

        if (subscription != null)
            unSubscribe(subscription);

        DialogMian.GetBleErrorConted();
        DialogMian.GetBleErrorFindphone();

        if (activity != null) {
            activity = null;
        }
        super.onDestroy();
    }


    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {


    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState sendCmdState) {

        // Only the Function state is handled; every other state falls to the empty default.
        switch (sendCmdState) {
            case Function:

                try {
                    String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                    if (activity != null) {
                        if (TextUtils.isEmpty(address))return;
                        // Only the newest activity in the list continues, so several live
                        // subclasses produce one find-phone dialog rather than one each.
                        if (getGlobleActivity() != activity) return;
                        if (Utils.setDeviceType(Bleutils.GetBindDeviceInfo(address))
                                .getZallelinDevice() instanceof Device1963YH){
                            if(SharedPreferenceUtils.getBoolean(address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_find_phone_switch", true)){
                                // The map value is cast to CharSequence; a value of another type
                                // throws ClassCastException, which the catch below prints. The
                                // find-phone switch defaults to true.
                                if(!TextUtils.isEmpty((CharSequence) map.get("KFunction_FindPhone"))){
                                    DialogMian.Findphone(getGlobleActivity());
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
