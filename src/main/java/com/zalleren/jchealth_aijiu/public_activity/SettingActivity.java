/*
 * Settings screen with a switch saved in shared preferences, a summary line of the chosen units,
 * and links to the unit settings and phone-binding screens. init binds the views, registers with
 * EventBus, restores the switch from the saved flag and fills in the summary; onDestroy undoes the
 * registration. An EventMsg with code 17 rebuilds the summary while the screen is open.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.msgsetting_switch)
    SwitchButton msgsetting_switch;
    @BindView(R.id.sex_value)
    TextView sex_value;
    @BindView(R.id.phone_value)
    TextView phone_value;


    protected Unbinder unbinder;
    @BindView(R.id.phonert)
    RelativeLayout phonert;
    @BindView(R.id.title)
    Button title;

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Runs on the main thread because the handler updates a TextView; all other event codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg eventMsg) {
        if (eventMsg.getMsgCode() == 17) {
            GetUi();
        }
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        title.setText(getString(R.string.set_up));
        // A missing flag counts as false, so the switch then starts off.
        boolean is_it_verified = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_it_verified", false);
        if (is_it_verified) {
            msgsetting_switch.setToggleOn(false);
        } else {
            msgsetting_switch.setToggleOff(false);
        }
        // Each toggle writes the new state back under the same key read above.
        msgsetting_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_it_verified", on));
        GetUi();
    }

    /**
     * Both flags default to true when unset: the first picks gongzhi_tips or yingzhi_tips, the
     * second seshidu_tips or huashidu_tips, and the two are joined with 、. With both flags true
     * the text is gongzhi_tips、seshidu_tips.
     */
    protected void GetUi() {
        boolean is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
        boolean tempType = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
        String s = is_China_enlish ? getString(R.string.gongzhi_tips) : getString(R.string.yingzhi_tips);
        s = tempType ? (s + "、" + getString(R.string.seshidu_tips)) : (s + "、" + getString(R.string.huashidu_tips));
        sex_value.setText(s);
    }

    @OnClick({R.id.setting, R.id.back, R.id.phonert})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting:
                startActivity(UnitSettingActivity.class);
                break;
            case R.id.phonert:
                // The row opens BandphoneActivity only while it is enabled, passing TYPE 0.
                if (phonert.isEnabled()) {
                    startActivity(BandphoneActivity.class, "zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register call in init.
        EventBus.getDefault().unregister(this);
        Utils.Unband(unbinder);
    }
}
