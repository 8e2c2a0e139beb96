/*
 * Runs the final step of a password reset: the user types a new password twice while a four-image
 * carousel auto-advances above the form. init reads the account identifier and verification code
 * from the launching intent, then initData builds the carousel pages and dot indicators. A button
 * click runs submit, which validates both fields, builds the request map and hands it to
 * submitPassword. The shared observer reacts to the server reply, and onDestroy stops the carousel
 * timer and releases the bound views.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.api.SHA1;
import com.zalleren.jchealth_aijiu.public_adapter.Bindpages_longinAdapter;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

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

public class Reset_CompleteActivity extends BaseActivity {
    /**
     * One carousel page and one indicator dot are created per entry, so the dot count in
     * search_linear always equals imglist.length.
     */
    private  static final int[] imglist = new int[]{
            R.mipmap.lunbo1,
            R.mipmap.lunbo2,
            R.mipmap.lunbo3,
            R.mipmap.lunbo4
    };
    @BindView(R.id.et_signin_pass1)
    EditTextWithDelete et_signin_pass1;
    @BindView(R.id.et_signin_pass2)
    EditTextWithDelete et_signin_pass2;

    @BindView(R.id.help_edit_Recy)
    NoScrollViewPager help_edit_Recy;
    @BindView(R.id.search_linear)
    LinearLayout search_linear;
    protected Unbinder unbinder;
    /**
     * Single-thread scheduler that advances the carousel; created lazily in initData and shut down
     * in onDestroy.
     */
    ScheduledThreadPoolExecutor timer = null;

    private boolean isEmail =  false;
    private int prePosition = 0;
    String info;
    String code;
    @Override
    public int layoutId() {
        // Applies the translucent status bar before the layout id is returned for inflation.
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_reset_complete;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        unbinder = ButterKnife.bind(this);
        Utils.setEditTextInhibitInputSpace(et_signin_pass1);
        Utils.setEditTextInhibitInputSpace(et_signin_pass2);
        // Fields are read only when all three extras are present; otherwise info and code stay
        // null and isEmail stays false. A "type" of "1" selects email, so "0" or any other value
        // sends the identifier as a phone number.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("phone") != null && getIntent().getStringExtra("smsCode") != null){
            isEmail = getIntent().getStringExtra("type") .equals("1");
            info = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("smsCode") ;
        }
        // Sets the page-change animation length to 800 and turns off swiping, so pages move only
        // through the timer below.
        Utils.ViewpageScroller(help_edit_Recy,800);
        help_edit_Recy.setScrollable(false);
        initData();
    }

    private void initData() {
        List<View> pageViews = new ArrayList<>();
        for (int img: imglist) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_activity_longin, null);
            view.findViewById(R.id.bind_img).setBackgroundResource(img);
            pageViews.add(view);

            View pagerViews = new View(this);
            pagerViews.setBackgroundResource(R.drawable.point_normal);//画个圆点，水平排布
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_10),getResources().getDimensionPixelSize(R.dimen.dp_10));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_4_5);
            search_linear.addView(pagerViews, params);
        }
        bindpages_longinAdapter = new Bindpages_longinAdapter();
        help_edit_Recy.setAdapter(bindpages_longinAdapter);
        bindpages_longinAdapter.setData(pageViews);
        help_edit_Recy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position onto a dot index, e.g. position 4001 with 4 pages gives
                // dot 1, and the dot recorded in prePosition (0) is set back to normal.
                int mPosition = position % pageViews.size();// 模拟小圆点的位置
                search_linear.getChildAt(mPosition).setBackgroundResource(R.drawable.point_select);
                search_linear.getChildAt(prePosition).setBackgroundResource(R.drawable.point_normal);

                prePosition = mPosition;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starts deep into the page range so there is room to move in either direction. With 4
        // images this is item 4000, and 4000 % 4 = 0 matches the first dot selected on the next
        // line.
        help_edit_Recy.setCurrentItem(imglist.length > 1 ? pageViews.size() * 1000 : 1);
        search_linear.getChildAt(0).setBackgroundResource(R.drawable.point_select);
        prePosition = 0;
        if (timer == null && imglist.length > 1){
            timer = new ScheduledThreadPoolExecutor(1);
            // Fires every 5 s with the first tick also after 5 s. The page change is posted to the
            // UI thread because the executor thread must not touch views.
            timer.scheduleAtFixedRate(() -> {
                try {
                    runOnUiThread(() -> {
                        // Guards against a tick already queued when onDestroy unbinds the views
                        // and nulls this field.
                        if (help_edit_Recy!= null)
                            help_edit_Recy.setCurrentItem(help_edit_Recy.getCurrentItem()+1);
                    });
                }catch (Throwable e){
                    e.printStackTrace();
                }

            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }
    }
    Bindpages_longinAdapter bindpages_longinAdapter;
    @OnClick({R.id.bt_signin_signin})
    public void onClick(View view) {
        // Repeated taps on the same view id within the isFastClick window are ignored.
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.bt_signin_signin:
                Utils.showKeyboard(this,et_signin_pass2);
                submit();
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure: network, both fields filled, each
     * 6 to 16 characters, Utils.isRightPsdFormat, then equal text. Only the second field's text is
     * sent, which is valid because equality has already been checked.
     */
    private void submit(){
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        if ((TextUtils.isEmpty(et_signin_pass1.getText())) || (TextUtils.isEmpty(et_signin_pass2.getText()))) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        if ((et_signin_pass1.getText().toString().length() < 6) || (et_signin_pass2.getText().toString().length() < 6)) {
            showToast(getString(R.string.psd_too_short));
            return;
        }
        if ((et_signin_pass1.getText().toString().length() > 16) || (et_signin_pass2.getText().toString().length() > 16)) {
            showToast(getString(R.string.psd_too_long));
            return;
        }
        if ((!Utils.isRightPsdFormat(et_signin_pass1.getText().toString())) || (!Utils.isRightPsdFormat(et_signin_pass2.getText().toString()))) {
            showToast(getString(R.string.psd_format_wrong));
            return;
        }
        if (!et_signin_pass1.getText().toString().equals(et_signin_pass2.getText().toString())) {
            showToast(getString(R.string.not_same));
            return;
        }
        Map<String, String> reset_pass =new HashMap<>();
        // The identifier goes under "phone" or "userEmail" depending on the type read in init.
        if (!isEmail){
            reset_pass.put("phone", info);
        }else {
            reset_pass.put("userEmail", info);

        }
        reset_pass.put("userpwd", SHA1.md5Encoder(et_signin_pass2.getText().toString()));
        // doOnSubscribe comes after subscribeOn, so the progress dialog is shown on the thread
        // that calls subscribe, here the main thread. The request runs on the io scheduler, and
        // results are delivered to observer on the main thread.
        submitPassword(reset_pass).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog("正在修改密码..."))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Sends the new password with the verified code; SignIn_CompleteActivity sends them to create the account.
     */
    protected Observable<NetResultData> submitPassword(Map<String, String> reset_pass) {
        // The code is added before NetWorkUtil.addSHA1 so the map passed to it already holds every
        // request field.
        reset_pass.put("code", code);
        NetWorkUtil.addSHA1(reset_pass);
        return NetWorkUtil.getInstance().getZallelinApi().findPassword(reset_pass);
    }

    /**
     * On success the screen closes, the stored string under that key is set to empty, and
     * EventMsg(4) is posted for EventBus subscribers.
     */
    protected void onPasswordSet() {
        showToast(getResources().getString(R.string.reset_pass_ok));
        finish();
        SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567KEY_USER_PSDa","");

        EventBus.getDefault().post(new EventMsg(4));
    }

    Observer<NetResultData> observer = new Observer<NetResultData>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(NetResultData observer) {
            disMissProgressDialog();
            int msgCode = observer.getMsgCode();
            String msgInfo = observer.getMsgInfo();
            // Only msgCode 1 counts as success. Any other code shows the server's msgInfo, or
            // nothing if it is empty.
            if (msgCode == 1){
                onPasswordSet();
            } else {
                if (!TextUtils.isEmpty(msgInfo)) {
                    showToast(msgInfo);
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            // Every error, whatever its cause, is reported with the same network-unavailable
            // message after the dialog is dismissed.
            disMissProgressDialog();
            showToast(getString(R.string.Network_not_availa));
        }

        @Override
        public void onComplete() {

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bindpages_longinAdapter != null){
            bindpages_longinAdapter = null;
        }
        // shutdownNow cancels the periodic task, so no new page changes are posted after the views
        // are unbound below.
        try {
            if (timer != null){
                timer.shutdownNow();
                timer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Utils.Unband(unbinder);
    }
}
