/*
 * Base screen for the app's activities, which wires each screen to the Bluetooth watch, to web
 * pages and to the phone's media and call controls. onCreate fixes the orientation, sets the
 * subclass layout, adds the screen to the application-wide activity list and calls the subclass
 * init. It then subscribes to BleData events on RxBus and registers a media-button receiver.
 * Bluetooth events drive the onConnect, onDisconnect, onBind and onUnBind hooks. Other packets go
 * to SingleDealData, whose function codes from the watch can show find-phone dialogs, answer or
 * end calls, or control music through active media sessions. mContext is set in onCreate and
 * cleared in onDestroy, and the JavaScript and Bluetooth callbacks check it before they act.
 */
package com.zalleren.jchealth_aijiu.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.zxing.client.android.CaptureActivity2;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.StepModel;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.public_activity.LoginActivity;
import com.zalleren.jchealth_aijiu.service.MediaButtonReceiver;
import com.zalleren.jchealth_aijiu.service.NotificationListener;
import com.zalleren.jchealth_aijiu.service.PhoneReceiver;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zalleren.jchealth_aijiu.views.public_views.ShareBottomView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the layout and the init step. Implementing DataListener lets this activity be
 * handed to SingleDealData.receiveUpdateValue as the receiver of decoded watch data.
 */
public abstract class BaseActivity extends AppCompatActivity implements DataListener {
    private static final String TAG = "BaseActivity";

    /**
     * Resource id passed to setContentView in onCreate, before init runs.
     */
    public abstract int layoutId();

    /**
     * Called from onCreate after the layout is set and the activity is listed, but before mContext
     * and manager are assigned, so both are still null while init runs.
     */
    public abstract void init();


    /**
     * Null until the end of onCreate's init step and null again after onDestroy. Callbacks that
     * check it use the null value to skip work for a destroyed screen.
     */
    public BaseActivity mContext = null;
    protected static Toast toast;
    protected InputMethodManager manager;
    protected ProgressDialog progressDialog;
    /**
     * Disposable of the RxBus subscription, captured in onSubscribe and disposed in onDestroy.
     */
    private Disposable subscription;
    private final Handler handler = new Handler();
    private MediaSessionManager mediaSessionManager;
    private AudioManager audioManager = null;
    /**
     * Created only on API 21 and above, in initAudio, and passed to
     * unregisterMediaButtonEventReceiver in onDestroy.
     */
    private ComponentName mComponentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 8.0 refuses a fixed orientation for translucent or floating windows. So only on
        // exactly that API level, and only for such windows, is the orientation left unspecified.
        // Every other case is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(layoutId());
        setStatusBar();
        // addFirst keeps the newest screen at the head of the list. onDestroy removes it, and
        // finishOtherActivities and Exitlogin walk the list.
        MyApplication.allactivity.addFirst(this);
        init();
        mContext = this;
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        StatusBarUtil.SetNavColor(this);
        // subscribe and initAudio both depend on this activity being alive. onDestroy disposes the
        // subscription and unregisters the media-button receiver that they set up.
        subscribe();
        initAudio();
    }

    public void setStatusBar() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    /**
     * Methods marked JavascriptInterface are called by a WebView on a background thread, so finish
     * is posted to the UI thread. isFastClick drops repeated calls that come in quick succession.
     */
    @JavascriptInterface
    public void back() {
        if (Utils.isFastClick()) {
            return;
        }
        mContext.runOnUiThread(() -> mContext.finish());
    }

    /**
     * Closes this screen and, on the UI thread, posts EventMsg 34 on EventBus so other listeners
     * can react.
     */
    @JavascriptInterface
    public void AndroidRemoveyitiji() {
        if (Utils.isFastClick()) {
            return;
        }
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                mContext.finish();
                EventBus.getDefault().post(new EventMsg(34));
            });
        }
    }

    /**
     * Asks for camera permission. If it is granted, this screen closes and CaptureActivity2
     * starts. If it is refused, a permission toast is shown.
     */
    @JavascriptInterface
    public void AndroidScan() {
        if (Utils.isFastClick()) {
            return;
        }
        mContext.runOnUiThread(() -> PermissionsUtils.getPermission_CAMERA(mContext, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                mContext.finish();
                startActivity(CaptureActivity2.class);
            }

            @Override
            public void onfail() {
                showToast(getResources().getString(R.string.jurisdiction));
            }
        }));
    }

    /**
     * data is a base64 image string, decoded by ImageUtils.Bitmapbase64. The method returns at
     * once on empty data, a fast repeat or a destroyed screen. After storage permission is
     * granted, the progress dialog is shown and the image is built inside an Observable on the
     * schedulers from SchedulersTransformer. A refused permission does nothing.
     */
    @JavascriptInterface
    public void ShareImage(String data) {
        if (TextUtils.isEmpty(data) || Utils.isFastClick()) {
            return;
        }
        if (mContext == null) {
            return;
        }
        PermissionsUtils.Reading_and_writing(mContext, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                mContext.runOnUiThread(() -> {
                    showProgressDialog(mContext.getResources().getString(R.string.wait));
                    Observable.<Object>create(emitter -> {
                        ShareBottomView shareBottomView = new ShareBottomView(mContext);
                        shareBottomView.SetBackColor(Color.parseColor("#F6F6F6"));
                        Bitmap bitmap = shareBottomView.getBitmap();
                        // Stacks the decoded image over the ShareBottomView bitmap on a #F6F6F6
                        // background. The result goes into the bitmapdata field instead of being
                        // emitted, and onComplete reads it from there.
                        bitmapdata = ScreenUtils.mergeBitmap_TB("#F6F6F6", ImageUtils.Bitmapbase64(data), bitmap, true);
                        emitter.onComplete();
                    }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On any failure while building the image the dialog is only
                            // dismissed, and nothing is shared.
                            disMissProgressDialog();
                        }

                        @Override
                        public void onComplete() {
                            // A null merge result also ends here, so the dialog closes but no
                            // share sheet opens.
                            disMissProgressDialog();
                            if (bitmapdata != null) {
                                ScreenUtils.ShareBitmap(mContext, bitmapdata);
                            }
                        }
                    });
                });
            }

            @Override
            public void onfail() {

            }
        });
    }

    /**
     * 字体大小不随系统设置变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forces getResources to reset the font scale before super applies the new configuration.
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each call checks the current scale. If the user's system font scale is 1.3, for example,
     * fontScale is rewritten to 1.0 and updateConfiguration applies it, so sp sizes render as they
     * would at the default scale. Any resources fetched through this activity are pinned this way.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * 绑定
     */
    protected void onBind(){};

    /**
     * 解绑
     */
    protected void onUnBind(){};

    /**
     * 连接
     * @param type
     */
    protected void onConnect(String type){}

    /**
     * 断开连接
     */
    protected void onDisconnect(){}




    /**
     * Finishes every activity in the application list, which includes this one because onCreate
     * added it, and then clears the list. If the application has no lifecycle callbacks, or the
     * list is empty, only this activity finishes.
     */
    public void finishOtherActivities(){
        if (MyApplication.getInstance().getLifecycleCallbacks()==null){
            finish();
            return;
        }
        List<Activity> allactivity = MyApplication.allactivity;
        if (allactivity==null|| allactivity.isEmpty()){
            finish();
            return;
        }
        for (Activity activity:allactivity){
            activity.finish();
        }
        // After clearing, the later remove calls in each activity's onDestroy find nothing to
        // remove.
        allactivity.clear();
    }

    /**
     * Queues a GET_GOAL request. It then queues either a real-time step request (when the device
     * needs temporary data) or SET_STEP_MODEL with step state false. Finally writeValue sends the
     * queued commands.
     */
    private void enableActivityData() {
        StepModel stepModel = new StepModel();
        stepModel.setStepState(false);
        BleManager.getInstance().offerValue(SingleDealData.sendData(SendCmdState.GET_GOAL));
        if (MyApplication.getZallelinDevice().needTempData()) {
            BleManager.getInstance().offerValue(SingleDealData.RealTimeStep(false, false));
        } else {
            BleManager.getInstance().offerValue(SingleDealData.sendData(SendCmdState.SET_STEP_MODEL, stepModel));
        }
        BleManager.getInstance().writeValue();
    }

    /**
     * 设置 toollbar
     */
    public void initToolBar(Toolbar toolBar) {
        // The action bar must be set before the up arrow can be shown. The title is hidden so the
        // layout can draw its own.
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The navigation icon goes through onBackPressed, so the soft keyboard is hidden on the
        // way out.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Tints the AppCompat back-arrow drawable with the given colour resource. SRC_ATOP keeps the
     * arrow's shape. It only shows if the activity already has a support action bar, for example
     * after initToolBar.
     */
    public static void setToolbarCustomColor(AppCompatActivity activity,@ColorRes int color){
        Drawable upArrow = ContextCompat.getDrawable(activity,R.drawable.abc_ic_ab_back_material);
        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(activity, color), PorterDuff.Mode.SRC_ATOP);
            if (activity.getSupportActionBar()!=null)
                activity.getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each branch ends in super.onBackPressed. The keyboard is hidden first only when the
        // input manager exists, the soft-input mode is not STATE_HIDDEN and some view has focus.
        if (null != imm && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                //强制隐藏Android输入法窗口
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                super.onBackPressed();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }

    }

    /**
     * Uses the same check as onBackPressed, but only hides the keyboard and stays on this screen.
     */
    public void hideKeyboard(){
        //强制隐藏键盘

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null != imm && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            if (getCurrentFocus() != null) {

                imm.hideSoftInputFromWindow((getCurrentFocus()).getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }
    }

    /**
     * 使内容区域全屏
     *
     * @param isAutoPadding 自动padding,即内容与状态栏或者虚拟按键重合问题
     */
    public void  setFitSystem(boolean isAutoPadding) {
        //5.0以下开启透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Only on KitKat, which lacks the Lollipop system-bar flags used below, is the
            // translucent status flag turned on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (isAutoPadding) {
            // Makes the first child of the content frame fit the system windows, so it is padded
            // clear of the status and navigation bars.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View childView = contentView.getChildAt(0);
            if (childView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                childView.setFitsSystemWindows(true);
            }
        }

        //5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, the translucent flag is cleared and the layout is drawn
            // behind the status bar with stable insets. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
            // window paint the bar background itself.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }


    //显示toast
    public void showToast(String str) {
        // The toast is static and shared by all activities. It is built on the application context
        // so it holds no activity. Each call sets the text and its own duration.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    //显示toast
    public void showToastLong(String str) {
        // Uses the same shared toast as showToast. The text and duration are overwritten with
        // LENGTH_LONG.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
        } else {
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }


    /**
     * Each overload builds an explicit Intent for cls with at most one extra under key and starts
     * it.
     */
    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }
    protected void startActivity(Class<?> cls,String key,int dataAction) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key,dataAction);
        startActivity(intent);
    }
    protected void startActivity(Class<?> cls,String key,String dataAction) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key,dataAction);
        startActivity(intent);
    }

    /**
     * Starts the given Intent as it is, for callers that need several extras or flags.
     */
    protected void startActivitys(Intent intent) {
        startActivity(intent);
    }
    protected void startActivity(Class<?> cls,String key,boolean dataAction) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key,dataAction);
        startActivity(intent);
    }


    /**
     * attachBaseContext runs before onCreate, so every later layout inflation goes through the
     * ViewPump wrapper.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //绑定字体
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    public void showProgressDialog(String text) {
        // Showing a dialog on a window that is finishing or destroyed fails, so the call is
        // dropped then.
        if (isDestroyed()||isFinishing()){
            return;
        }
        // Only one dialog is kept. Any earlier one is dismissed and replaced, so a second call
        // just changes the visible message.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        // Cancelable means the back key can close the dialog without disMissProgressDialog being
        // called.
        progressDialog.setCancelable(true);

        progressDialog.setMessage(text);

        progressDialog.show();
    }

    public void disMissProgressDialog() {
        // Keeps the progressDialog reference after dismissing. showProgressDialog replaces it and
        // onDestroy dismisses it again.
        if (isDestroyed()){
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }


    /**
     * 反射判断窗口是否为半透明或浮动
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    protected boolean isTranslucentOrFloating() {
        // Stays false if any reflective step throws, for example when the hidden class, field or
        // method cannot be reached. onCreate then locks the orientation to portrait.
        boolean result = false;
        try {
            // Reads the platform's internal Window styleable array so obtainStyledAttributes
            // returns this theme's window attributes.
            int[] styleableRes = (int[]) Objects.requireNonNull(Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null));
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                // ActivityInfo.isTranslucentOrFloating is a hidden static method, so it is called
                // through reflection with a null receiver.
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                result = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // The TypedArray is recycled in finally, so it is released even when the invoke
                // throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 点击空白区域隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity's onTouchEvent only gets touches that no view consumed. A press on such an
        // empty area hides the keyboard for the focused view. It uses manager, which is set in
        // onCreate.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(this.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Image built by ShareImage. It stays set after sharing until the next ShareImage call
     * overwrites it.
     */
    protected Bitmap bitmapdata;

    /**
     * When true, onKeyDown returns false for the back key without calling super, so the default
     * back handling that super starts does not run.
     */
    boolean hiddenBack;
    protected void setHiddenBack(boolean hiddenBack){
        this.hiddenBack=hiddenBack;
    }

    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK && hiddenBack) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long dialogCreateTime = 0;
    @Override
    protected void onDestroy() {
        // Undoes initAudio's receiver registration.
        audioManager.unregisterMediaButtonEventReceiver(mComponentName);
        // Disposing stops BleData events from reaching this destroyed screen and its hooks.
        unSubscribe(subscription);
        try {
            // Removal is wrapped because the list may already have been cleared by
            // finishOtherActivities.
            MyApplication.allactivity.remove(mContext);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Dismissing here keeps the dialog from outliving its window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Closes any disconnect or find-phone dialog that DialogMian is showing.
        DialogMian.GetBleErrorConted();
        DialogMian.GetBleErrorFindphone();

        // Clearing mContext makes pending JavaScript, share and Bluetooth callbacks that check it
        // skip their work.
        if (mContext!=null)
            mContext=null;
        super.onDestroy();
    }


    protected void subscribe() {
        // Each BaseActivity instance subscribes on its own in onCreate. Events are handled on the
        // main thread, so the hooks and dialogs below can touch views.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())//请求eventBus是在io线程
                .observeOn(AndroidSchedulers.mainThread())//eventBus得到结果后返回主线程
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can end this subscription.
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData data) {
                        String action = data.getAction();
                        // On disconnect, the onDisconnect hook always runs. The reconnect-error
                        // dialog shows only when an address is stored, the bound device at that
                        // address resolves to a Device2051, and that address's disconnect-reminder
                        // preference is on, which it is by default. Lookup failures are caught and
                        // logged.
                        if ("BleUnConted_error".equals(action)){
                            onDisconnect();
                            try {
                                String adds=SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                                if (mContext!=null&&!TextUtils.isEmpty(adds)&&Utils.setDeviceType(Bleutils.GetBindDeviceInfo(adds)).getZallelinDevice() instanceof Device2051){
                                    if (SharedPreferenceUtils.getBoolean(adds + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_bluetooth_disconnect_reminder", true)){
                                        DialogMian.BleErrorConted(mContext);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }else if (action.equals("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE")){
                            // Packets with a null value are ignored.
                            byte[] value = data.getValue();
                            if (value==null){
                                return;
                            }
                            // Packets whose first byte is -80 are handled only while
                            // SingleDealData.band is set. If the second byte is -127, onBind runs.
                            // If it is -128, the device is unbound. Any other second byte is
                            // ignored. Every other packet goes to
                            // SingleDealData.receiveUpdateValue with this activity as its
                            // DataListener.
                            if (-80==value[0]){
                                if (SingleDealData.band){
                                    if (-127==value[1]){
                                        onBind();
                                    }else if (-128==value[1]){
                                        // The stored address is cleared first, then the link is
                                        // dropped and every bound-device row is deleted, before
                                        // the onUnBind hook runs.
                                        SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS","");
                                        BleManager.getInstance().disConnectedDevice();
                                        BindDeviceInfoDaoManager.deleteAll();
                                        onUnBind();
                                    }
                                }
                            }else {
                                SingleDealData.receiveUpdateValue(value,BaseActivity.this);
                            }
                        }else if ("BleConted".equals(action)) {
                            // The uppercased device name goes to onConnect. The record is then
                            // looked up by the uppercased object string and the current user id.
                            String type=data.getName().toUpperCase();
                            onConnect(type);
                            if (BindDeviceInfoDaoManager.queryData(data.getObject().toString().toUpperCase(), NetWorkUtil.getUserId())==null) {
                                // No stored record for this device and user leads to tomian(true)
                                // being written to it.
                                BleManager.getInstance().writeValue(SingleDealData.tomian(true));
                            }else{
                                // While the OTA screen flag is set, a connection to a known device
                                // sends nothing. Otherwise start is written, EventMsg 21 is posted
                                // and the disconnect and find-phone dialogs are closed.
                                if (!MyApplication.getInstance().inOta2025Activity){
                                    BleManager.getInstance().writeValue(SingleDealData.start());
                                    EventBus.getDefault().post(new EventMsg(21));
                                    DialogMian.GetBleErrorConted();
                                    DialogMian.GetBleErrorFindphone();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the Rx contract, after onError or onComplete no further events
                        // arrive, so this screen gets no more BleData until it is created again.
                        Log.e("sdadadada",e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("sdadadada","onComplete");
                    }
                });
    }

    public void checkUpdateFile(){
        // After storage permission is granted, the file check starts for the 2051 update path. A
        // refusal does nothing.
        PermissionsUtils.Reading_and_writing(this, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                FileDownUtils.startCheckFile(FileDownUtils.UPDATEPATH_2051);
            }

            @Override
            public void onfail() {

            }
        });
    }

    protected void unSubscribe(Disposable subscription) {
        // Safe to call with null or with an already disposed subscription.
        if (subscription!=null&&!subscription.isDisposed()){
            subscription.dispose();
        }
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {

    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState sendCmdState) {

        // Only SendCmdState.Function is handled. Every other state falls to the default branch and
        // does nothing.
        switch (sendCmdState){
            case Function:
                try {
                    String adds=SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                    // The gate applies to every function key, not only find-phone. It needs a live
                    // screen, a stored address, a bound Device2051, and that address's find-phone
                    // switch turned on, which it is by default. If any of these fails, nothing is
                    // done.
                    if (mContext==null||TextUtils.isEmpty(adds)||!(Utils.setDeviceType(Bleutils.GetBindDeviceInfo(adds)).getZallelinDevice() instanceof Device2051)
                            ||!SharedPreferenceUtils.getBoolean(adds + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_find_phone_switch", true)){
                        return;
                    }

                    // Only the first non-empty key in this order is acted on. For example, a map
                    // holding only KFunction_Music "2" passes the earlier checks, and playMusic(2)
                    // skips to the next track. A non-string value or a number that cannot be
                    // parsed throws, and the catch below logs it.
                    if (!TextUtils.isEmpty((CharSequence) map.get("KFunction_FindPhone"))) {
                        DialogMian.Findphone(mContext);
                    }else if (!TextUtils.isEmpty((CharSequence) map.get("Cancle_FindPhone"))) {
                        DialogMian.GetBleErrorFindphone();
                    } else if (!TextUtils.isEmpty((CharSequence) map.get("KFunction_reject_tel"))) {
                        PhoneReceiver.endclll(mContext);
                    }else if (!TextUtils.isEmpty((CharSequence) map.get("KFunction_tel"))) {
                        PhoneReceiver.answerPhone(mContext);
                    }else if (!TextUtils.isEmpty((CharSequence) map.get("KFunction_Music"))) {
                        playMusic(Integer.parseInt(Objects.requireNonNull(map.get("KFunction_Music")).toString()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    public void Exitlogin() {
        // All listed activities are finished, the login flag is cleared, the device is
        // disconnected when Bluetooth is on, and LoginActivity is started from this finishing
        // screen.
        finishOtherActivities();
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging",false);
        if (BleManager.getInstance().isBleEnable()){
            BleManager.getInstance().disConnectedDevice();
        }
        startActivity(LoginActivity.class);
    }

    private void initAudio() {
        // audioManager is set on every API level, because onDestroy and the volume actions use it.
        // The session manager and receiver component are created only on API 21 and above.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Used by play and playStartOrStop to find the active media sessions.
            mediaSessionManager = (MediaSessionManager) getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
            mComponentName = new ComponentName(this.getPackageName(), MediaButtonReceiver.class.getName());

            // The focus listener ignores all changes. The media-button receiver is registered only
            // when focus is granted (1 is AUDIOFOCUS_REQUEST_GRANTED). Focus is transient and is
            // given back right after registering, so other players keep playing.
            AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {

            };
            int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

            if (1 == result) {
                audioManager.registerMediaButtonEventReceiver(mComponentName);
                audioManager.abandonAudioFocus(focusListener);
            }
        }
    }



    private void playMusic(Integer action) {
        // Commands that repeat in quick succession are dropped. The codes are 0 to toggle play, 1
        // for previous, 2 for next, 3 for volume down and 4 for volume up, and any other code is
        // ignored.
        if (Utils.isFastClick()){
            return;
        }
        switch (action) {
            case 0:
                //播放 or 暂停
                playStartOrStop();
                break;
            case 1:
                //上一首
                lastMusic();
                break;
            case 2:
                //下一首
                nextMusic();
                break;
            case 3:
                //音量减
                new Thread() {
                    @Override
                    public void run() {
                        // Lowers the music stream by one step, and FLAG_SHOW_UI shows the system
                        // volume panel. This runs on a new thread.
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    }
                }.start();
                break;
            case 4:
                //音量加
                new Thread() {
                    @Override
                    public void run() {
                        // Raises the music stream by one step and shows the volume panel.
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    }
                }.start();
                break;
            default:

                break;
        }
    }


    private void pauseMusic() {
        // Sends a pause key through play on a new thread.
        new Thread() {
            @Override
            public void run() {
                // 暂停
                play(KeyEvent.KEYCODE_MEDIA_PAUSE);
            }
        }.start();
    }

    private void playMusic() {
        // Sends a play key through play on a new thread.
        new Thread() {
            @Override
            public void run() {
                // 播放
                play(KeyEvent.KEYCODE_MEDIA_PLAY);
            }
        }.start();
    }



    private void play(int action) {
        // Reading active sessions through the NotificationListener component needs notification
        // access. Without it, the user is sent to the notification-listener settings screen and no
        // key is sent.
        if (Utils.isEnabledNotification(mContext)){
            if (Build.VERSION.SDK_INT >= 21) {
                if (mediaSessionManager != null) {
                    // If no session is active, the list is empty and nothing is sent.
                    List<MediaController> mMediaControllerList = mediaSessionManager
                            .getActiveSessions(new ComponentName(getApplicationContext(), NotificationListener.class));
                    if (mMediaControllerList.size() > 0) {
                        // Only the first controller in the list receives the key.
                        MediaController mediaController = mMediaControllerList.iterator().next();
                        KeyEvent keyEvent;
                        // A full button press is a DOWN event followed by an UP event with the
                        // same key code.
                        keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, action);
                        mediaController.dispatchMediaButtonEvent(keyEvent);

                        keyEvent = new KeyEvent(KeyEvent.ACTION_UP, action);
                        mediaController.dispatchMediaButtonEvent(keyEvent);
                    }
                }
            }else {
                // Below API 21 there are no media sessions, so the press is broadcast as two
                // ordered ACTION_MEDIA_BUTTON intents, down then up.
                Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, action);
                downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                sendOrderedBroadcast(downIntent, null);

                Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, action);
                upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
                sendOrderedBroadcast(upIntent, null);
            }

        }else{
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }

    }



    private void playStartOrStop() {
        // Runs on a new thread. Below API 21 this toggle sends nothing, unlike play.
        new Thread() {
            @Override
            public void run() {
                if (Utils.isEnabledNotification(mContext)){
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (mediaSessionManager != null) {
                            List<MediaController> mMediaControllerList = mediaSessionManager
                                    .getActiveSessions(new ComponentName(getApplicationContext(), NotificationListener.class));
                            if (mMediaControllerList.size() > 0) {
                                MediaController mediaController = mMediaControllerList.iterator().next();
                                KeyEvent keyEvent;

                                int action = KeyEvent.KEYCODE_MEDIA_PLAY;

                                // Only a playing state sends PAUSE. Any other state, including
                                // paused, stopped or null, sends PLAY.
                                if (mediaController.getPlaybackState()!=null&&PlaybackState.STATE_PLAYING == mediaController.getPlaybackState().getState()) {
                                    action = KeyEvent.KEYCODE_MEDIA_PAUSE;
                                }
                                keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, action);
                                mediaController.dispatchMediaButtonEvent(keyEvent);

                                keyEvent = new KeyEvent(KeyEvent.ACTION_UP, action);
                                mediaController.dispatchMediaButtonEvent(keyEvent);
                            }
                        }

                    }
                }else{
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                }

            }
        }.start();
    }

    private void lastMusic() {

        // Sends the previous-track key through play on a new thread.
        new Thread() {
            @Override
            public void run() {
                // 上一首
                play(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            }
        }.start();
    }

    private void nextMusic() {

        // Sends the next-track key through play on a new thread.
        new Thread() {
            @Override
            public void run() {
                // 下一首
                play(KeyEvent.KEYCODE_MEDIA_NEXT);
            }
        }.start();
    }

}
