/*
 * Runs the sign-in screen: a self-advancing image carousel with indicator dots, account and
 * password entry with a country-code prefix, and login over the network. A password login calls
 * login, then getUserInfo; finishLogin saves the local user record through updateUserInfo, End
 * looks up the bound device and stores it, and startmian picks the next screen. The authorization
 * button and FindUserInfo join that same path through finishThirdLogin. Shared preferences hold
 * the remember flag, login type, saved account and password, and device address, and EventBus code
 * 4 reloads the saved fields. The timer and EventBus registration made in init are released in
 * onDestroy.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkException;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.network.api.NetWorkConast;
import com.zalleren.jchealth_aijiu.network.api.SHA1;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.public_adapter.Bindpages_longinAdapter;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.alipay.ALiLoginUtils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;
import com.mob.tools.FakeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Carousel images. The array length sets how many pages and dots initData builds, and the
     * timer starts only when there is more than one image.
     */
    private static final int[] imglist=new int[]{R.mipmap.lunbo1,R.mipmap.lunbo2,R.mipmap.lunbo3,R.mipmap.lunbo4};

    @BindView(R.id.bt_login_getCountryCode)
    Button btLoginGetCountryCode;
    @BindView(R.id.et_login_phonenumber)
    EditTextWithDelete etLoginPhonenumber;
    @BindView(R.id.et_login_password)
    EditTextWithDelete etLoginPassword;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;
    @BindView(R.id.create_account)
    TextView create_account;
    @BindView(R.id.tv_login_forgetpassword)
    TextView tv_login_forgetpassword;
    @BindView(R.id.RadioGroup_loginAccount)
    RadioGroup RadioGroup_loginAccount;
    @BindView(R.id.zh_mian)
    LinearLayout zh_mian;
    @BindView(R.id.en_mian)
    LinearLayout en_mian;
    @BindView(R.id.help_edit_Recy)
    NoScrollViewPager help_edit_Recy;
    /**
     * Holds one indicator dot per image, in the same order as the pages, so a page index modulo
     * the image count is also a child index here.
     */
    @BindView(R.id.search_linear)
    LinearLayout search_linear;
    /**
     * Receives the page views built in initData; it is created there and not here.
     */
    Bindpages_longinAdapter bindpages_longinAdapter;
    @BindView(R.id.carlife_scroll)
    ConstraintLayout carlife_scroll;
    @BindView(R.id.isshow_pass)
    ImageView isshow_pass;
    protected Unbinder unbinder;
    /**
     * A one-thread executor that moves the carousel forward one page every 5000 ms. It is null
     * until initData creates it, and onDestroy resets it to null after shutdownNow.
     */
    ScheduledThreadPoolExecutor timer=null;



    /**
     * EventBus delivers this on the main thread. Only message code 4 does anything: it reruns
     * showUserInfo so the fields refill from preferences. Registration happens in init and ends in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEventMainThread(EventMsg message) {
        int msgCode = message.getMsgCode();
        if (msgCode==4) {
            showUserInfo();
        }

    }

    /**
     * The prefix put in front of the typed account in login, in the form "00" + digits + "-".
     * showUserInfo replaces it with the DefaultCountryCode string while the country button is
     * visible, and a pick in getCountryCode replaces it again.
     */
    private String countryCode = "007-";
    /**
     * Only read to choose the "type" extra, "1" or "0", passed to the reset-password and sign-up
     * screens.
     */
    boolean isEmail = false;

    /**
     * True while the password is shown as plain text. Each tap on isshow_pass flips it along with
     * the icon.
     */
    boolean isshowpwd=false;

    @Override
    public int layoutId() {
        // Setting the status bar here means it happens whenever the base class asks for the
        // layout, before the content is inflated.
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Binding has to come before initData and every later line, because they all use the bound
        // views; without it those fields are still null.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Utils.SettingCheckBox(this, checkboxLogin, R.drawable.check_remind_osd);
        Utils.SettingButton(this, btLoginGetCountryCode, R.drawable.sign_down);
        Utils.ViewpageScroller(help_edit_Recy,800);
        help_edit_Recy.setScrollable(false);
        initData();
        // The saved remember flag is restored before the listener below is attached, so restoring
        // it does not write the same value back.
        boolean remember = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Remember_user_name_and_password", false);
        checkboxLogin.setChecked(remember);
        // Caps the password at 16 characters; the next two calls block spaces in both fields.
        etLoginPassword.setMaxLength(etLoginPassword,16);
        Utils.setEditTextInhibitInputSpace(etLoginPassword);
        Utils.setEditTextInhibitInputSpace(etLoginPhonenumber);

        checkboxLogin.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Remember_user_name_and_password", isChecked);
        });
        // Checking the phone option before attaching the listener means this first check does not
        // overwrite the stored login type.
        RadioGroup_loginAccount.check(R.id.RadioButton_sign_phone);
        Settingtype();
        RadioGroup_loginAccount.setOnCheckedChangeListener((group, checkedId) ->
        {
            // Both options clear the fields through Settingtype, which always restores the phone
            // hint and shows the country button. The only difference is the stored login type: 1
            // for the email option, 0 for phone.
            switch (checkedId) {
                case R.id.RadioButton_sign_email: {
                    Settingtype();
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 1);
                }
                break;
                case R.id.RadioButton_sign_phone:
                    Settingtype();
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 0);
                    break;
            }
        });
        // Runs last so that saved account and password values, when remember is on, refill the
        // fields after the clearing above.
        showUserInfo();
    }


    /**
     * Index of the dot that is currently highlighted, always between 0 and imglist.length - 1.
     */
    private int prePosition = 0;
    private void  initData(){
        List<View> al = new ArrayList<>();
        //根据数组长度创建控件，并设置图片，并放入集合
        for (int i = 0; i < imglist.length; i++) {
            // Each image gets a page view plus a dot sized by the dp_10 dimension and spaced by
            // dp_4_5, so page count and dot count stay equal.
            View v = LayoutInflater.from(this).inflate(R.layout.item_activity_longin,null);
            v.findViewById(R.id.bind_img).setBackgroundResource(imglist[i]);
            al.add(v);
            View view1 =new View(this);
            view1.setBackgroundResource(R.drawable.point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_10),getResources().getDimensionPixelSize(R.dimen.dp_10));
            params.leftMargin=getResources().getDimensionPixelSize(R.dimen.dp_4_5);
            search_linear.addView(view1,params);// 添加小圆点到容器内
        }
        bindpages_longinAdapter=new Bindpages_longinAdapter();
        help_edit_Recy.setAdapter(bindpages_longinAdapter);
        bindpages_longinAdapter.setData(al);
        help_edit_Recy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page positions run far past the image count, so the position is reduced modulo
                // the page count to get a dot index. With four images, position 4001 gives dot 1.
                // The new dot is highlighted and the previous one reset.
                int index=i%al.size();
                search_linear.getChildAt(index).setBackgroundResource(R.drawable.point_select);
                search_linear.getChildAt(prePosition).setBackgroundResource(R.drawable.point_normal);
                prePosition=index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With several images the pager starts at size*1000, so it can keep moving forward one
        // page per tick for a long time. That start is a multiple of the size, so it lines up with
        // dot 0, selected just below. With four images the start is 4000.
        help_edit_Recy.setCurrentItem((imglist.length>1?al.size()*1000:1));
        search_linear.getChildAt(0).setBackgroundResource(R.drawable.point_select);
        prePosition =0 ;

        // The executor is created only once and only for more than one image. It first fires after
        // 5000 ms and then every 5000 ms. Each tick hands the page change to the UI thread,
        // because views must be changed there, and the null check covers the pager after the views
        // are unbound.
        if (timer==null&&imglist.length>1){
            timer = new ScheduledThreadPoolExecutor(1);
            timer.scheduleAtFixedRate(  () -> {
                // If a scheduleAtFixedRate task throws, the executor suppresses all later runs, so
                // catching here keeps the carousel ticking.
                try {
                    runOnUiThread(()->{
                        if (help_edit_Recy !=null){
                            help_edit_Recy.setCurrentItem(help_edit_Recy.getCurrentItem()+1);
                        }
                    });
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }

    }

    @OnClick({R.id.bt_login_login, R.id.bt_login_getCountryCode, R.id.tv_login_forgetpassword, R.id.create_account, R.id.longin_facebook,
            R.id.isshow_pass,R.id.longin_wechart,R.id.longin_google,R.id.longin_twitter,R.id.longin_qq,R.id.longin_aiplay
    })
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within the fast-click window are dropped before any
        // branch runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_login_login:
                //登录
                Utils.showKeyboard(this, etLoginPassword);
                // login runs only after the network-state permission check reports success; on
                // failure only a permission toast appears.
                PermissionsUtils.checkNETWORK_STATE(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        login();
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });

                break;
            case R.id.bt_login_getCountryCode:
                //国家选择
                getCountryCode();
                break;
            case R.id.tv_login_forgetpassword: {
                //忘记密码
                String type = isEmail ? "1" : "0";
                // The target screen gets "type" set to "1" or "0" from isEmail; the account
                // creation branch below does the same.
                startActivity(ResetPasswordActivity.class, "type", type);
            }
            break;
            case R.id.create_account: {
                //注册
                String type = isEmail ? "1" : "0";
                startActivity(SignInActivity.class, "type", type);
            }
            break;
            case R.id.isshow_pass:
                //密码是否显示
                if (isshowpwd){
                    isshow_pass.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.pass_unshow));
                    isshowpwd=false;
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    isshow_pass.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.pass_show));
                    isshowpwd=true;
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            //google登录
            case R.id.longin_google:
                // This button and the other social buttons other than the authorization one only
                // store a login-type number; this method makes no request for them.
                SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 7);
                break;
            //facebook登录
            case R.id.longin_facebook:
                SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 5);
                break;
            case R.id.longin_aiplay:
                // Stores login type 4, then starts the authorization helper. Its result feeds the
                // auth request below, and a null result sends nothing and shows no dialog.
                SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 4);
                ALiLoginUtils aLiLoginUtils=new ALiLoginUtils(this);
                aLiLoginUtils.authV2(authResult -> {
                    if (authResult!=null){
                        Map<String,Object> datas=new HashMap<>();
                        datas.put("openID",authResult.getAlipayOpenId().trim());
                        datas.put("platName","alipay");
                        datas.put("appName", "JCHealth");
                        datas.put("code", authResult.getAuthCode().trim());
                        // The auth reply's msgCode decides the next step: 1 chains to getUserInfo
                        // with the returned data, and any other code throws NetWorkException with
                        // the text from NetWorkConast.getResult, which reaches onError below.
                        NetWorkUtil.getInstance().getZallelinApi().auth(datas).flatMap(new Function<NetResultData<String>, ObservableSource<NetResultData<UserInfoQuery>>>() {
                            @Override
                            public ObservableSource<NetResultData<UserInfoQuery>> apply(@NonNull NetResultData<String> stringNetResultData) throws Exception {
                                int code = stringNetResultData.getMsgCode();
                                String msg = NetWorkConast.getResult(code, LoginActivity.this);
                                if (code == 1) {
                                    return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(stringNetResultData.getData());
                                } else {
                                    throw new NetWorkException(msg);
                                }
                            }
                        }).compose(SchedulersTransformer.io2MainObservable()).doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                // The progress dialog appears only once the chain is subscribed.
                                // It is dismissed on error here, or later by finishLogin or
                                // startmian.
                                showProgressDialog(getString(R.string.wait));

                            }
                        }).subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {

                            }

                            @Override
                            public void onNext(@NonNull NetResultData<UserInfoQuery> data) {
                                // Passing null nickname and icon means finishThirdLogin keeps
                                // whatever name and avatar the server returned.
                                finishThirdLogin(data, null, null);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                showToast(e.getMessage());
                                disMissProgressDialog();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                    }
                });
                break;
            case R.id.longin_qq:
                SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 3);
                break;
            case R.id.longin_wechart:
                SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 2);
                break;
            case R.id.longin_twitter:
                SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 6);
                break;
        }

    }

    /**
     * Clears both fields, restores the phone hint and shows the country button. It is posted to
     * the UI thread because it touches views.
     */
    private void Settingtype() {
        runOnUiThread(() -> {
            {
                etLoginPassword.setText("");
                etLoginPhonenumber.setText("");//设置账号
                etLoginPhonenumber.setHint(R.string.login_input_phone);
                btLoginGetCountryCode.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 手机登录 or 邮箱登录
     */
    private void login() {
        // Both account and password must be non-empty; otherwise a toast appears and no request is
        // sent.
        if (etLoginPhonenumber != null && etLoginPassword != null && TextUtils.isEmpty(etLoginPhonenumber.getText()) || TextUtils.isEmpty(etLoginPassword.getText())) {
            showToast(getString(R.string.login_input_all));
            return;
        }
        String userName = etLoginPhonenumber.getText().toString(); //账号
        String password = etLoginPassword.getText().toString();//密码
        Map<String, String> map = new HashMap<>();
        // Setting type 0 before the request makes the check inside flatMap save the country code
        // and account when the login succeeds.
        SharedPreferenceUtils.setSpInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 0);
        map.put("phone", countryCode + userName);
        // A 32-character input is sent unchanged, and anything else, such as an 8-character
        // password, goes through SHA1.md5Encoder first. The saved remembered password is the raw
        // field text, so it is hashed again on each login.
        map.put("userpwd", password.length() == 32 ? password : SHA1.md5Encoder(password));
        // Runs after both entries are in the map and before the request is sent.
        NetWorkUtil.addSHA1(map);
        // The dialog stays up through finishLogin and End until startmian or an error path
        // dismisses it.
        showProgressDialog(getString(R.string.login_logining));
        // msgCode 1 stores the country code and account when the login type is still 0, then
        // requests the user info with the returned data. Other codes throw NetWorkException
        // carrying the localized message.
        NetWorkUtil.getInstance().getZallelinApi().login(map).flatMap(data -> {
            int code = data.getMsgCode();
            String msg = NetWorkConast.getResult(code, LoginActivity.this);
            if (code == 1) {
                int logintypea = SharedPreferenceUtils.getInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 0);

                if (logintypea == 0) {
                    SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567countryCode", countryCode);
                    SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567phonenumber", userName);
                }
                return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(data.getData());
            } else {
                throw new NetWorkException(msg);
            }

        }).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UserInfoQuery>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull NetResultData<UserInfoQuery> data) {
                // Successful user info goes to finishLogin, which saves it and continues to End.
                finishLogin(data);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                disMissProgressDialog();
                String errer = e.getMessage();
                // A ConnectException is shown as the localized network-unavailable text; other
                // errors show their own message.
                if (e instanceof ConnectException) {
                    errer = getString(R.string.Network_not_availa);
                }
                showToast(errer);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 手机登录 or 邮箱登录   完成登录请求，更新登录用户的数据库信息，
     */
    private void finishLogin(NetResultData<UserInfoQuery> value) {

        // Views and dialogs are touched only on the UI thread, so the work is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The local user record is written whenever data is present, before the code is
                // checked.
                if (value.getData() != null) {
                    updateUserInfo(value.getData());
                }
                int code = value.getMsgCode();
                String msg = NetWorkConast.getResult(code, LoginActivity.this);
                // The dialog stays up only when code is 1 and data exists, because End continues
                // the flow. Every other outcome closes it here.
                if (code != 1 || value.getData() == null) disMissProgressDialog();
                if (code == 1) {
                    if (value.getData()!=null){
                        End();
                    }
                } else if (code == 2) {
                    //账号失效
                    msg = getResources().getString(R.string.login_loginfailedd);
                }
                //不是未知错误就提示
                if (!getString(R.string.unknown_errors).equals(msg)) {
                    // Only the unknown_errors text is suppressed. For example, code 2 shows
                    // login_loginfailedd, and the code-1 message also shows when that is not the
                    // unknown text.
                    showToast(msg);
                }
            }
        });


    }


    /**
     * Asks the server for the user's bound device by uid. Storage work runs on the schedulers from
     * applySchedulers, and both completion and error end in startmian.
     */
    private void End(){
        Map<String, Object> datas = new HashMap<>();
        datas.put("uid", NetWorkUtil.getUserId());

        NetWorkUtil.getInstance().getZallelinApi().queryDeviceType(datas).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UserInfoQuery>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull NetResultData<UserInfoQuery> userInfoQueryNetResultData) {
                Observable.create(emitter -> {
                    if (userInfoQueryNetResultData.getData() != null){
                        // Nothing is stored when there is no data or no MAC, and the flow still
                        // reaches startmian.
                        if (!TextUtils.isEmpty(userInfoQueryNetResultData.getData().getMac())){
                            String ADDRESS = userInfoQueryNetResultData.getData().getMac().toUpperCase();
                            BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();

                            // The name is a fixed prefix plus the last four characters of the
                            // upper-cased MAC. For example, "aa:bb:cc:dd:ee:ff" becomes
                            // "AA:BB:CC:DD:EE:FF", giving "E:FF".
                            bindDeviceInfo.setDeviceName("J2025B " + ADDRESS.substring(ADDRESS.length() - 4));
                            bindDeviceInfo.setMacAddress(ADDRESS);
                            bindDeviceInfo.setRssis(0);
                            bindDeviceInfo.setIsdfu(false);
                            bindDeviceInfo.setUserId(NetWorkUtil.getUserId());
                            bindDeviceInfo.setZallelinDevice(new Device2051());
                            // startmian reads this saved address to choose between the main screen
                            // and the add-device screen.
                            SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS", bindDeviceInfo.getMacAddress());
                            BindDeviceInfoDaoManager.insertData(bindDeviceInfo);
                        }
                    }
                    emitter.onComplete();

                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure while storing the device still moves on, just as completion
                        // does.
                        startmian();

                    }

                    @Override
                    public void onComplete() {

                        startmian();

                    }
                });

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed device query leaves the user on this screen with the error toast.
                disMissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void startmian(){
        disMissProgressDialog();
        // Sets the logged-in flag and closes other activities before this one finishes.
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging", true);
        finishOtherActivities();
        // The typed account and password are saved only when remember is on and both fields are
        // non-empty; otherwise earlier saved values stay as they are.
        if (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Remember_user_name_and_password", false)) {
            if (etLoginPhonenumber != null && !TextUtils.isEmpty(etLoginPhonenumber.getText())) {
                if (etLoginPassword != null && !TextUtils.isEmpty(etLoginPassword.getText())) {
                    //保存密码
                    SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567KEY_USER_Accounta", etLoginPhonenumber.getText().toString());
                    SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567KEY_USER_PSDa", etLoginPassword.getText().toString());
                }
            }
        }

        // Any saved device address, including one left from an earlier session, leads to MainUI.
        // With no address the user goes to Add_Old_Devices_Activity.
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
            finish();
            startActivity(MainUI.class);
        } else {
            startActivity(Add_Old_Devices_Activity.class);
            finish();
        }
    }
    //更新数据库，没有这个帐号就添加，有就更新
    private void updateUserInfo(UserInfoQuery userInfos) {
        //更新数据
        String uid = String.valueOf(userInfos.getUid());
        // The uid is attached to crash reports and stored in preferences before the local record
        // is looked up by that uid.
        CrashReport.setUserId(uid);
        SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_uid_app", uid);
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        // Defaults used when the server leaves a value empty: age 18, empty password, gender 0.
        int age = 18;
        String pwd = "";
        int gender = 0;
        // The password stored is the raw field text, which is empty for third-party logins where
        // nothing was typed.
        if (etLoginPassword != null && !TextUtils.isEmpty(etLoginPassword.getText())) {
            pwd = etLoginPassword.getText().toString();
        }
        // Age is the current year minus the number before the first "-", ignoring month and day. A
        // year part 30 below the current year gives 30 even if the birthday has not yet come this
        // year.
        if (!TextUtils.isEmpty(userInfos.getBirthday())) {
            int currentyear = Calendar.getInstance().get(Calendar.YEAR);
            String[] strings = userInfos.getBirthday().split("-");
            int year = Integer.parseInt(strings[0]);
            age = currentyear - year;
        }
        if (!TextUtils.isEmpty(userInfos.getGender())) {
            // "male" maps to 0 and any other non-empty value maps to 1; an empty value keeps the
            // default 0.
            gender = userInfos.getGender().equals("male") ? 0 : 1;
        }
        // A new uid gets a fresh record inserted; an existing one is updated with the same fields.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserpwd(pwd);
            userInfo.setUserId(userInfos.getUid() + "");
            userInfo.setAge(age);
            userInfo.setBirthday(userInfos.getBirthday());
            userInfo.setHeight(userInfos.getStature());

            if (!TextUtils.isEmpty(userInfos.getAvatar())) {
                userInfo.setIconPath(userInfos.getAvatar());

            }
            userInfo.setName(userInfos.getNikeName());
            userInfo.setWeight(userInfos.getWeight());
            userInfo.setGender(gender);

            if (!TextUtils.isEmpty(userInfos.getPhone())) {
                userInfo.setPhone(userInfos.getPhone());

            }


            UserInfoDaoManager.insertUser(userInfo);
        } else {
            // Phone and icon path are overwritten only when the server sends non-empty values, so
            // an existing record keeps its old ones otherwise.
            if (!TextUtils.isEmpty(userInfos.getPhone())) {
                userInfo.setPhone(userInfos.getPhone());

            }
            userInfo.setUserpwd(pwd);
            userInfo.setUserId(userInfos.getUid() + "");
            userInfo.setAge(age);
            userInfo.setBirthday(userInfos.getBirthday());
            userInfo.setHeight(userInfos.getStature());

            userInfo.setName(userInfos.getNikeName());
            userInfo.setWeight(userInfos.getWeight());
            if (!TextUtils.isEmpty(userInfos.getAvatar())) {
                userInfo.setIconPath(userInfos.getAvatar());

            }

            userInfo.setGender(gender);

            UserInfoDaoManager.updateUser(userInfo);

        }
    }



    private void showUserInfo() {
        //读取上次配置
        int logintypea = SharedPreferenceUtils.getInteger("zallelin_jchealth_aijiu_app_newapp_1234567logintypea", 0);

        // While the country button is visible, which Settingtype always ensures, the prefix resets
        // to DefaultCountryCode and an earlier pick is dropped.
        if (btLoginGetCountryCode.getVisibility() == View.VISIBLE) {
            countryCode = getString(R.string.DefaultCountryCode);
        }
        // The button text is built from the part before "-" with every "0" removed; for example,
        // "0044-" is shown as "+44".
        btLoginGetCountryCode.setText("+" + (countryCode.split("-")[0]).replace("0", ""));

        // With remember on, both fields are filled from the saved values, or cleared if none are
        // saved. With it off, only the password is cleared and the account is left as it is.
        if (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Remember_user_name_and_password", false)) {
            //是否记住密码
            String account = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567KEY_USER_Accounta");
            String pwd = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567KEY_USER_PSDa");
            runOnUiThread(() ->
            {
                if (etLoginPhonenumber != null) {
                    if (!TextUtils.isEmpty(account))
                        etLoginPhonenumber.setText(account);//设置账号
                    else
                        etLoginPhonenumber.setText("");
                }
                if (etLoginPassword != null) {
                    if (!TextUtils.isEmpty(pwd))
                        etLoginPassword.setText(pwd);//设置密码
                    else
                        etLoginPassword.setText("");
                }
            });
        } else {
            runOnUiThread(() ->
            {
                if (etLoginPassword != null)
                    etLoginPassword.setText("");//设置密码
            });
        }
    }

    //选择国家
    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        // The picker's result map must hold "id" and a "result" of 1 before the prefix changes;
        // any other result leaves the button and prefix untouched.
        countryPage.setCountryId("1");

        // 显示国家选择页面
        countryPage.showForResult(this, null, new FakeActivity() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResult(HashMap<String, Object> result) {
                super.onResult(result);
                if (result != null && result.get("id") != null && btLoginGetCountryCode != null) {
                    String country = (String) result.get("id");
                    int type = (int) result.get("result");
                    if (type == 1) {
                        // Element 1 of the returned array becomes both the button text and the
                        // prefix. For example, "44" yields "+44" and "0044-".
                        String[] c = SMSSDK.getCountry(country);
                        btLoginGetCountryCode.setText("+" + c[1]);
                        countryCode = "00" + c[1] + "-";
                    }
                }
            }
        });
    }


    /**
     * FindUserInfo函数--》finishThirdLogin-》finishLogin-》updateUserInfo
     *
     * @param openIDs 第三方账号的ID
     * @param userIdResource 第三方平台名称
     * @param iconUrl 第三方头像的icon
     * @param userName 第三方账户Name
     */
    public void FindUserInfo(String openIDs, String userIdResource, String iconUrl, String userName) {
        // Returns silently if the open ID or platform name is empty. No progress dialog is shown
        // on this path, and errors are only logged, with no toast.
        Log.e(TAG, "FindUserInfo: " + openIDs + " " + iconUrl);
        if (TextUtils.isEmpty(openIDs) || TextUtils.isEmpty(userIdResource)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("openID", openIDs);
        map.put("platName", userIdResource);
        map.put("appName", "JCHealth");

        // The same code-1 check as login: success chains to getUserInfo, and other codes throw
        // NetWorkException into onError.
        NetWorkUtil.getInstance().getZallelinApi().thirdinfo(map).flatMap(stringNetResultData -> {
            int code = stringNetResultData.getMsgCode();
            String msg = NetWorkConast.getResult(code, LoginActivity.this);
            if (code == 1) {
                return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(stringNetResultData.getData());
            } else {
                throw new NetWorkException(msg);
            }


        }).compose(SchedulersTransformer.io2MainObservable()).doOnSubscribe(disposable -> {
        }).subscribe(new Observer<NetResultData<UserInfoQuery>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UserInfoQuery> result) {
                //请求用户信息成功完成
                finishThirdLogin(result, userName, iconUrl); //登录成功

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e.getMessage());
                disMissProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 完成第三方登录请求
     */
    final void finishThirdLogin(NetResultData<UserInfoQuery> value, String nickname, String iconpath) {
        // With no data, finishLogin shows the failure message right away. Otherwise the server's
        // nickname and avatar win, and the third-party values fill in only when the server's are
        // empty.
        if (value.getData() == null) { finishLogin(value); return; }
        String avatar = value.getData().getAvatar(); //数据库的icon为空时，就使用第三方的
        if (TextUtils.isEmpty(value.getData().getNikeName()) && !TextUtils.isEmpty(nickname)) {
            value.getData().setNikeName(nickname);
        }
        if (TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(iconpath)) {
            value.getData().setAvatar(iconpath);
        }
        finishLogin(value);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match init, stops the carousel executor so no more ticks
        // are posted, and releases the view bindings last.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        try {
            if (timer!=null){
                timer.shutdownNow();
                timer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.Unband(unbinder);
    }
}
