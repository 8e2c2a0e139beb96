/*
 * Launch screen that decides where the app starts. Before the privacy flag is stored as true, it
 * opens the privacy screen for a result and moves to login only when that screen returns
 * RESULT_OK. Otherwise it waits 1.5 seconds. It then reads the stored login type, the login and
 * remember-password flags, the user ID and the network state, and opens the main screen, the
 * device-binding screen or login. The delayed task and the view binder are both released in
 * onDestroy.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class LoadingActivity extends AppCompatActivity {
    @BindView(R.id.tv_login_title)
    ImageView tv_login_title;
    /**
     * Set in init and passed to Utils.Unband in onDestroy.
     */
    protected Unbinder unbinder;
   /**
    * Holds the delayed navigation task; it is cleared in onDestroy so that task cannot start
    * another screen after this one is gone.
    */
   Handler handler;
    /**
     * Request code that ties the privacy screen's result back to onActivityResult.
     */
    public static final int myrequestCode=222;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 exactly, the platform rejects a fixed orientation requested by a translucent
        // or floating activity, so portrait is requested only in the other cases.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && Utils.isTranslucentOrFloating(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Utils.TranslucentStatusBar(this);
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        setContentView(R.layout.activity_loading);
        init();
    }
    public void init(){
        unbinder = ButterKnife.bind(this);
        // When this is false, the privacy screen is shown and no timed navigation is scheduled.
        boolean isshow= SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy");
        if (!isshow){
            showPrivacy();
        }
        handler=new Handler();
        if (isshow){
            // Keeps the splash on screen for 1500 ms before any navigation.
            handler.postDelayed(()->{
                runOnUiThread(()->{
                    int account_logtype=SharedPreferenceUtils.getInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea",0);
                    boolean islogin=SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging");
                    // && binds tighter than ||, so this reads: (login type is neither 0 nor 1) or
                    // (remember flag, login flag, non-empty user ID and network all hold).
                    // Example: type 2 with the login flag false passes here, but it fails the
                    // check below and goes to login.
                    if (account_logtype!=0&&1!=account_logtype|| SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Remember_user_name_and_password",false)&&islogin&& !TextUtils.isEmpty(NetWorkUtil.getUserId())&&NetWorkUtil.checkNetWork(this)){
                        // The main path always needs the login flag, a user ID and network; the
                        // outer test only adds that either the login type is not 0 or 1, or the
                        // remember flag is set.
                        if (islogin&& !TextUtils.isEmpty(NetWorkUtil.getUserId())&&NetWorkUtil.checkNetWork(this)){
                            StartMian();
                        }
                        else
                            Startlogin();
                    }
                    else
                        Startlogin();
                });
            },1500);
        }
    }
    /**
     * Finishes this screen on either branch, so Back does not return to the splash.
     */
    private void StartMian(){
        String address= SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(address)){ // no bound device yet
            startActivity(new Intent(this,Add_Old_Devices_Activity.class));
            finish();
        }
        else {
            startActivity(new Intent(this,MainUI.class));
            finish();
        }
    }
    private void Startlogin(){
        // Clears the logged-in flag first, so a later launch will not skip login on a stale
        // session.
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging",false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
    private void  showPrivacy(){
        Intent intent=new Intent(this, ProvicyActivity.class);
        startActivityForResult(intent,myrequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the privacy screen being cancelled, leaves this screen open
        // with nothing scheduled.
        if (requestCode == LoadingActivity.myrequestCode && resultCode == RESULT_OK) {
            Startlogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending 1500 ms task so it cannot fire after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Utils.Unband(unbinder);
    }
}
