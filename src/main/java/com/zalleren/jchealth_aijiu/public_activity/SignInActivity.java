/*
 * Sign-in step where the user picks phone or email, asks for a verification code and submits it.
 * On server success it opens nextActivity with the account, the code and the mode. isEmail and
 * countryCode decide the request fields for both calls. signIn writes accountmian and verCode, and
 * the shared observer reads them when the reply arrives. A one-thread scheduler advances a looping
 * banner with dot indicators every five seconds. A 60-second Rx countdown blocks repeated code
 * requests. Subclasses change the target screen and the request type, and an EventBus message with
 * code 3 closes the screen.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.api.ZallelinApi;
import com.zalleren.jchealth_aijiu.network.api.NetWorkConast;
import com.zalleren.jchealth_aijiu.public_adapter.Bindpages_longinAdapter;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;
import com.mob.tools.FakeActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInActivity extends BaseActivity {
    /**
     * The number of images sets how many banner pages and dots are built, and auto-scroll runs
     * only when there is more than one.
     */
    private static final int[] imglist = {R.mipmap.lunbo1, R.mipmap.lunbo2, R.mipmap.lunbo3, R.mipmap.lunbo4};
    protected Unbinder unbinder;
    @BindView(R.id.et_signin_phonenumber)
    EditText etSigninPhonenumber;
    @BindView(R.id.bt_signin_countrycode)
    Button btSigninCountrycode;
    @BindView(R.id.et_signin_Verification_Code)
    EditTextWithDelete etSigninVerificationCode;
    @BindView(R.id.bt_signin_get_Verification_Code)
    Button btSigninGetVerificationCode;
    @BindView(R.id.reset_phone)
    AppCompatTextView reset_phone;
    @BindView(R.id.RadioGroup_loginAccount)
    RadioGroup RadioGroup_loginAccount;
    Bindpages_longinAdapter bindpages_longinAdapter;
    @BindView(R.id.help_edit_Recy)
    NoScrollViewPager help_edit_Recy;
    @BindView(R.id.search_linear)
    LinearLayout search_linear;
    /**
     * Subscription of the 60-second resend countdown; startTimer sets it and disposes it on the
     * last tick.
     */
    Disposable disposableCode;
    /**
     * Created at most once in initData and shut down in onDestroy.
     */
    ScheduledThreadPoolExecutor timer = null;
    private boolean isEmail = false;
    /**
     * Zero-padded dialing code followed by a dash, added straight in front of the phone number;
     * with "0086-" and account "123" the server gets "0086-123".
     */
    private String countryCode = "0086-";
    String verCode;

    /**
     * Account as sent to the server (prefixed in phone mode), kept for the observer to pass to the
     * next screen.
     */
    String accountmian;
    @Override
    public int layoutId() {
        // Side effect: the status bar is made translucent whenever the layout id is requested.
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_sign_in;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg eventMsg) {
        int msgCode = eventMsg.getMsgCode();
        if(msgCode==3){
            finish();
        }
    }
    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding must come first, because every following step uses the bound fields.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Utils.SettingButton(this, btSigninCountrycode, R.drawable.sign_down);
        // The saved country code wins; the string resource is the default when none is stored.
        countryCode = SharedPreferenceUtils.getString("zallelin_jchealth_aijiu_app_newapp_1234567style_jchealth_countryCode",getString(R.string.DefaultCountryCode));
        // Example: "0086-" splits to "0086", the leading zeros are removed, and the label reads "+86".
        btSigninCountrycode.setText("+" + countryCode.split("-")[0].replaceFirst("^0+", ""));
        Utils.setEditTextInhibitInputSpace(etSigninPhonenumber);
        Utils.setEditTextInhibitInputSpace(etSigninVerificationCode);
        Utils.ViewpageScroller(help_edit_Recy,800);
        help_edit_Recy.setScrollable(false);
        initData();
        // Only the extra "1" selects email mode; any other value, or none, leaves phone mode.
        if (getIntent().getStringExtra("type") != null) {
            isEmail = (getIntent().getStringExtra("type").equals("1"));
        }
        Settingtype(isEmail);
        // The radio button is checked before the listener is set, so this call does not run
        // Settingtype a second time.
        RadioGroup_loginAccount.check(isEmail ? R.id.RadioButton_sign_email : R.id.RadioButton_sign_phone);
        RadioGroup_loginAccount.setOnCheckedChangeListener((view, checkId) -> {
            switch (checkId) {
                case R.id.RadioButton_sign_phone:
                    Settingtype(false);
                    break;
                case R.id.RadioButton_sign_email:
                    Settingtype(true);
                    break;
                default:
                    break;

            }
        });
    }

    @OnClick({R.id.bt_signin_countrycode, R.id.bt_signin_get_Verification_Code, R.id.bt_signin_signin, R.id.create_account})
    public void onClick(View view) {
        // A second fast click on the same id is dropped before any work starts.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.bt_signin_countrycode:
                getCountryCode();
                break;

            case R.id.bt_signin_get_Verification_Code:
                Utils.showKeyboard(this,etSigninPhonenumber);
                getVerificationCode();
                break;
            case R.id.bt_signin_signin:
                Utils.showKeyboard(this,etSigninVerificationCode);
                signIn();
                break;
            case R.id.create_account:
                // Only closes this screen; no account is created here.
                finish();
                break;
        }
    }
    /**
     * Checks the network and that both fields are filled, then sends the code with either "phone"
     * (country prefix added) or "userEmail". accountmian and verCode are saved first, because the
     * shared observer reads them when the reply arrives.
     */
    private void signIn() {
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        if (etSigninPhonenumber != null && TextUtils.isEmpty(etSigninPhonenumber.getText())) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        if (etSigninVerificationCode != null && TextUtils.isEmpty(etSigninVerificationCode.getText())) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        String account = etSigninPhonenumber.getText().toString();
        verCode = etSigninVerificationCode.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("code", verCode);

        if (!isEmail) {
            map.put("phone", countryCode + account);
            accountmian  = countryCode + account;
        } else {
            map.put("userEmail", account);
            accountmian  = account;
        }
        // The map is signed only after all of its entries are in place.
        NetWorkUtil.addSHA1(map);
        NetWorkUtil.getInstance().getZallelinApi().getverifyCode(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * One observer serves every sign-in call. Code 1 opens nextActivity with the account, the code
     * and type "1" for email or "0" for phone. Any other code shows the server text when it is not
     * empty. This screen stays open after success.
     */
    Observer<NetResultData> observer = new Observer<NetResultData>() {


        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(NetResultData netResultData) {
            int msgCode = netResultData.getMsgCode();
            String msgInfo = netResultData.getMsgInfo();
            if (msgCode == 1) {
                Intent intent = new Intent(SignInActivity.this, nextActivity());
                intent.putExtra("phone", accountmian);
                intent.putExtra("smsCode", verCode);
                intent.putExtra("type", isEmail ? "1" : "0");

                startActivity(intent);
            } else {
                if (!TextUtils.isEmpty(msgInfo)) {
                    showToast(msgInfo);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            disMissProgressDialog();
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * The screen that takes the verified account and code on, and the code's purpose for the server
     * ("zc" sign-up); ResetPasswordActivity changes both.
     */
    protected Class<?> nextActivity() {
        return SignIn_CompleteActivity.class;
    }

    /**
     * getVerificationCode adds "en_" when the device language is not Chinese, so the default
     * becomes "en_zc".
     */
    protected String reqType() {
        return "zc";
    }

    /**
     * Switching mode clears the input, hides the country code button in email mode and changes the
     * keyboard type. This keeps text typed in one mode from being sent as the other.
     */
    private void Settingtype(boolean isemail) {
        isEmail = isemail;
        etSigninPhonenumber.setText("");
        etSigninPhonenumber.setHint(isEmail ? R.string.login_input_email : R.string.login_input_phone);
        btSigninCountrycode.setVisibility(isEmail ? View.GONE : View.VISIBLE);
        etSigninPhonenumber.setInputType(isEmail ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) : InputType.TYPE_CLASS_NUMBER);
        reset_phone.setText(getString(isEmail ? R.string.reset_email : R.string.reset_phone));
    }
    /**
     * Builds one page and one dot per image in the same order, so a page index modulo the image
     * count gives its dot.
     */
    private void initData() {
        final List<View> al = new ArrayList<View>();
        for (int i = 0; i < imglist.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_activity_longin, null);
            view.findViewById(R.id.bind_img).setBackgroundResource(imglist[i]);
            al.add(view);
            View roundview = new View(this);
            roundview.setBackgroundResource(R.drawable.point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_10), getResources().getDimensionPixelSize(R.dimen.dp_10));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_4_5);
            search_linear.addView(roundview, params);

        }

        bindpages_longinAdapter = new Bindpages_longinAdapter();
        help_edit_Recy.setAdapter(bindpages_longinAdapter);
        bindpages_longinAdapter.setData(al);
        help_edit_Recy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page numbers larger than the image count are folded back onto it; with four
                // images, page 4001 gives dot 1.
                i %= al.size();
                // 把以前的点设为默认未选中状态，i为选中状态
                search_linear.getChildAt(i).setBackgroundResource(R.drawable.point_select);
                search_linear.getChildAt(prePosition).setBackgroundResource(R.drawable.point_normal);
                // 改变当前背景图片的编号
                prePosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // Starts far into the page range: with four images the start is 4 × 1000 = 4000, and 4000
        // % 4 = 0 matches the first dot. With a single image it starts at item 1.
        help_edit_Recy.setCurrentItem(imglist.length > 1 ? al.size() * 1000 : 1);
        // The first dot is highlighted here directly, and prePosition is reset to match it.
        search_linear.getChildAt(0).setBackgroundResource(R.drawable.point_select);
        prePosition = 0;
        // The null check stops a second executor from being created; a single image gets no
        // auto-scroll.
        if (timer == null && imglist.length > 1) {
            timer = new ScheduledThreadPoolExecutor(1);
            // Runs every 5000 ms after a first wait of 5000 ms. It posts a one-page step to the UI
            // thread and skips the step once the pager field is cleared. The catch matters because
            // a task that throws under scheduleAtFixedRate is never run again.
            timer.scheduleAtFixedRate(() -> {
                try {
                    runOnUiThread(() -> {
                        if (help_edit_Recy != null) {
                            help_edit_Recy.setCurrentItem(help_edit_Recy.getCurrentItem() + 1);
                        }
                    });
                } catch (Throwable r) {
                    r.printStackTrace();
                }
            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Index of the dot that is currently highlighted; onPageSelected resets it to normal on the
     * next page change.
     */
    private int prePosition = 0;

    /**
     * Runs only after the network-state permission check passes. It then checks the connection and
     * the input again, and sends the account to the SMS endpoint with the country prefix or to the
     * email endpoint. It adds the request type, for example "zc" or "en_zc", and signs the map.
     */
    private void getVerificationCode() {
        PermissionsUtils.checkNETWORK_STATE(this, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                if (!NetWorkUtil.checkNetWork(SignInActivity.this)) {
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                if (android.text.TextUtils.isEmpty(etSigninPhonenumber.getText())) {
                    if (!isEmail) {
                        showToast(getString(R.string.login_input_phone));
                    } else {
                        showToast(getString(R.string.login_input_email));
                    }
                    return;
                }
                String account = etSigninPhonenumber.getText().toString();
                Observable<NetResultData> observable;
                Map<String, String> map = new HashMap<>();
                ZallelinApi zallelinApi = NetWorkUtil.getInstance().getZallelinApi();
                if (!isEmail) {
                    map.put("phone", countryCode + account);
                    observable = zallelinApi.getSmsCode(map);
                } else {
                    map.put("userEmail", account);
                    observable = zallelinApi.getEmailCode(map);
                }
                map.put("reqType", (Utils.isZh(SignInActivity.this) ? "" : "en_") + reqType());
                NetWorkUtil.addSHA1(map);
                // Because doOnSubscribe sits below subscribeOn, the progress dialog is shown on
                // the thread that subscribes, before the work moves to the io scheduler.
                observable.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                    showProgressDialog(getString(R.string.Get_verification_codeing));
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        disMissProgressDialog();
                        int msgCode = netResultData.getMsgCode();
                        // The message comes from the result code. On code 1 it is replaced by the
                        // success text, and the resend countdown starts.
                        String msg = NetWorkConast.getResult(msgCode, SignInActivity.this);
                        if (msgCode == 1) {
                            startTimer();
                            msg = getString(R.string.Get_verification_code_sucessfule);
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }

            @Override
            public void onfail() {
                showToast(getString(R.string.Network_not_availa));
            }
        });
    }

    /**
     * Disables the button, then intervalRange emits 0 to 59, one per second, starting at once. The
     * label shows 60 − n, so 60 down to 1. On value 59 the button is enabled again, its label is
     * reset and the subscription is disposed. The null check skips ticks once the views are
     * unbound.
     */
    private void startTimer() {
        btSigninGetVerificationCode.setEnabled(false);
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableCode = d;
            }

            @Override
            public void onNext(Long aLong) {

                if (btSigninGetVerificationCode != null) {
                    btSigninGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - aLong));
                    if (aLong.longValue() == 59) {
                        btSigninGetVerificationCode.setEnabled(true);
                        btSigninGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                        unsubscribe(disposableCode);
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
     * A null or already disposed subscription is left alone.
     */
    private void unsubscribe(Disposable disposable) {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Opens the country picker. Only a result of 1 with an id is used, and element 1 of
     * SMSSDK.getCountry is taken as the dialing digits. It is stored in the same format as the
     * saved default: "86" becomes "0086-", and the label reads "+86".
     */
    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("42");
        countryPage.showForResult(this, null, new FakeActivity() {
            @Override
            public void onResult(HashMap<String, Object> object) {
                super.onResult(object);
                // A closed picker or a result without an id leaves the current code unchanged.
                if (object == null || object.get("id") == null) {
                    return;
                }
                String id = (String) object.get("id");
                int res = (int) object.get("result");
                if (res == 1) {
                    String[] country = SMSSDK.getCountry(id);
                    btSigninCountrycode.setText("+" + country[1]);
                    countryCode = "00" + country[1] + "-";
                }
            }
        });
    }

    /**
     * Stops EventBus delivery and halts the banner executor. The view bindings are released last,
     * and any banner step still queued finds help_edit_Recy null and does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bindpages_longinAdapter != null) {
            bindpages_longinAdapter=null;
        }
        try {
            if (timer != null) {
                timer.shutdownNow();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.Unband(unbinder);
    }

}
