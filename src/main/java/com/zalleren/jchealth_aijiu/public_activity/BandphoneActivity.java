/*
 * Binds a phone number to the logged-in user through an SMS verification code. The user picks a
 * country code, requests a code, which starts a 60 second countdown on the request button, and
 * then submits the phone and the code. countryCode is shared state that prefixes the typed number
 * in both requests, for example 0086-12345. After a successful bind the phone is written into the
 * local UserInfo record on a background scheduler, and unless type is 1 the screen then toasts,
 * closes and posts EventMsg 35. The countdown's Disposable is kept in subscription so both the
 * final tick and onDestroy can stop it.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.mob.tools.FakeActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BandphoneActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;

    @BindView(R.id.et_findpassword_phonenumber)
    EditTextWithDelete etFindpasswordPhonenumber;
    /**
     * Holds the SMS code that button_ok submits.
     */
    @BindView(R.id.et_findpassword_Verification_Code)
    EditTextWithDelete editcode;
    @BindView(R.id.bt_findpassword_get_Verification_Code)
    Button btFindpasswordGetVerificationCode;
    @BindView(R.id.bt_findpassword_countrycode)
    Button bt_findpassword_countrycode;
    protected Unbinder unbinder;
    /**
     * A dialling prefix in 00 form followed by a dash. init replaces this initial value with a
     * string resource.
     */
    private String countryCode = "0086-";
    /**
     * Handle of the running countdown; null until the first timer starts.
     */
    private Disposable subscription;
    /**
     * With 1, the IMEI extra is read and a successful bind leaves the screen open. Any other value
     * makes a successful bind toast, finish and post event 35.
     */
    private int type=0;
    private String IMEI ="";
    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder=  ButterKnife.bind(this);
        title.setText(getString(R.string.phone_band));
         countryCode =  getString(R.string.DefaultCountryCode);
        // The button shows the part before the dash with its zeros removed, plus a plus sign, so
        // 0086- becomes +86.
        bt_findpassword_countrycode.setText("+"+countryCode.split("-")[0].replace("0",""));
        type=getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
        // IMEI is read only when type is 1; otherwise it stays the empty string.
        if (1==type)
        IMEI=getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567IMEI");
    }
    @OnClick({R.id.back, R.id.bt_findpassword_countrycode, R.id.bt_findpassword_get_Verification_Code, R.id.button_ok})
    public void onViewClicked(View view) {
        //点击过快
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_findpassword_countrycode:
                getCountryCode();
                break;
            case R.id.bt_findpassword_get_Verification_Code:
                // Offline requests are refused before the phone field is even read.
                if (!NetWorkUtil.checkNetWork(BandphoneActivity.this)){
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                String phone = etFindpasswordPhonenumber.getText().toString();
                // Only emptiness is checked; an empty number shows the input prompt instead of
                // sending a request.
                if (!TextUtils.isEmpty(phone)) {
                    Map<String, String> param = new HashMap<>();
                    Observable<NetResultData> smsCode = NetWorkUtil.getInstance().getZallelinApi().getSmsCode(param);                    //获取  获取验证码 网络请求接口
                    param.put("phone", countryCode + phone);
                    // reqType is cn_bind when the locale's language contains zh, otherwise
                    // en_bind.
                    String reqType= getResources().getConfiguration().locale.getLanguage().contains("zh")?"cn_bind":"en_bind";
                    param.put("reqType", reqType);
                    // Signing runs after phone and reqType are in the map.
                    NetWorkUtil.addSHA1(param);
                    // The request runs on the io scheduler, and results arrive on the main thread
                    // because the callbacks touch views and toasts.
                    smsCode.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<NetResultData>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(NetResultData netResultData) {

                                    disMissProgressDialog();
                                    int code = netResultData.getMsgCode();
                                    String msg = netResultData.getMsgInfo();
                                    // msgCode 1 means the code was sent, so the countdown starts.
                                    // Otherwise the server message is toasted if it is not empty.
                                    if (code == 1) {
                                        startTimer();
                                        showToast(getString(R.string.Get_verification_code_sucessfule));
                                    } else {
                                        if (!TextUtils.isEmpty(msg)) {
                                            showToast(msg);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error only dismisses the progress dialog; no message is
                                    // shown.
                                    disMissProgressDialog();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } else {
                    showToast(getString(R.string.login_input_phone));
                }
                break;

            case R.id.button_ok:
                if (!NetWorkUtil.checkNetWork(BandphoneActivity.this)){
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                // Checks run in order (network, phone, then code), and each failure toasts and
                // returns without sending.
                String phones = etFindpasswordPhonenumber.getText().toString();
                if (TextUtils.isEmpty(phones)) {
                    showToast(getString(R.string.login_input_phone));
                    return;
                }
                String code1 = editcode.getText().toString();
                if (TextUtils.isEmpty(code1)) {
                    showToast(getString(R.string.smssdk_write_identify_code));
                    return;
                }
                // The bind request carries the user id, the typed code, the prefixed phone and a
                // fixed appName.
                Map<String, String> param = new HashMap<>();
                param.put("userId", NetWorkUtil.getUserId());
                param.put("smsCode", code1);
                param.put("phone", countryCode + phones);
                param.put("appName", "app");
                NetWorkUtil.getInstance().getZallelinApi()
                        .bindPhone(param)
                        .compose(SchedulersTransformer.io2MainObservable())
                        .subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NetResultData<UserInfoQuery> netResultData) {
                                Log.e("netResultData",netResultData.toString());

                                // msgCode 1 means the server accepted the bind, and the local
                                // record is then brought in line with it.
                                if (1==netResultData.getMsgCode()){

                                    // Reads and updates the user record on the schedulers from
                                    // applySchedulers. The emitter only completes and emits no
                                    // items, so onNext never runs and the follow-up work sits in
                                    // onComplete.
                                    Observable.create((ObservableOnSubscribe<String>) emitter -> {
                                        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                                        user.setPhone(countryCode+phones);
                                        UserInfoDaoManager.updateUser(user);
                                        emitter.onComplete();
                                    }).compose(SchedulersTransformer.applySchedulers())
                                            .subscribe(new Observer<String>() {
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
                                                    // With type 1, completion only re-reads IMEI from
                                                    // the Intent and leaves the screen open.
                                                    if (1==type){
                                                        IMEI = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567IMEI");
                                                    }else {
                                                        showToast(getString(R.string.bandphone_ok));
                                                        finish();
                                                        // Posted after finish, so other EventBus subscribers
                                                        // learn of the new binding even though this screen
                                                        // is closing.
                                                        EventBus.getDefault().post(new EventMsg(35));
                                                    }
                                                }
                                            });

                                }else {
                                    if (!TextUtils.isEmpty(netResultData.getMsgInfo())) {
                                        showToast(netResultData.getMsgInfo());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error with a message closes the screen and toasts that
                                // message. An error without one leaves the screen open and silent.
                                if (!TextUtils.isEmpty(e.getMessage())){
                                    finish();
                                    Toast.makeText(BandphoneActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onComplete() {


                            }
                        });
                break;
        }
    }
    /**
     * 获取国家号码
     */
    private void getCountryCode() {
        // The picker reports through onResult with a map holding id and result. Only result 1
        // changes the code.
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("1");

        countryPage.showForResult(this, null, new FakeActivity() {

            @Override
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                if (data != null) {
                    if (data.get("id") != null) {
                        String code = (String) data.get("id");
                        int resu = (int) data.get("result");
                        if (resu == 1) {
                            // Entry 1 of the SMSSDK country array is used as the dialling code: 86
                            // sets the button to +86 and countryCode to 0086-, the same form as
                            // the default.
                            String[] country = SMSSDK.getCountry(code);
                            bt_findpassword_countrycode.setText("+" + country[1]);
                            countryCode = "00" + country[1] + "-";
                        }
                    }
                }
            }
        });
    }
    /**
     * 开始计时
     */
    private void startTimer() {
        // The button stays disabled during the countdown, so no second code can be requested.
        btFindpasswordGetVerificationCode.setEnabled(false);
        // Emits the values 0 to 59, the first at once and then one per second. The label shows 60
        // minus the value, starting at 60.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks after the activity is destroyed are ignored, and the null check
                        // covers a button cleared by unbind.
                        if (isDestroyed()) {
                            return;
                        }
                        if (btFindpasswordGetVerificationCode != null) {
                            btFindpasswordGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - aLong));
                            // At value 59 the label is set to 1 and then at once replaced by the
                            // sign_get_vcode text, so the visible count runs from 60 down to 2
                            // before the button is enabled again.
                            if (aLong == 59) {
                                btFindpasswordGetVerificationCode.setEnabled(true);
                                btFindpasswordGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                                unsubscribe();
                            }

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

    /**
     * 计时结束，取消订阅
     */
    private void unsubscribe() {
        // Does nothing when no timer has started or it is already disposed, which lets both the
        // last tick and onDestroy call it.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no ticks are handled after destroy.
        unsubscribe();
        IMEI = null;
                // Bindings are released last, after the timer that writes to the button is
                // stopped.
                Utils.Unband(unbinder);


    }
    @Override
    public int layoutId() {
        return R.layout.activity_bandphone;
    }
}
