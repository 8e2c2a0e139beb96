/*
 * Shows one switch for voice announcements, backed by a boolean shared preference. init binds the
 * views, sets a dark status-bar theme and copies the stored value into the switch. It then saves
 * every later toggle under the same key, and the back button closes the screen.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class VoiceAnnouncementsSettingActivity extends BaseActivity{

    @BindView(R.id.voice_switch) SwitchButton voice_switch;

    @Override
    public void init() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        // A missing preference reads as true, so announcements show as switched on until the user
        // changes them.
        if(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567VoiceAnnouncementsSetting",true)){
            voice_switch.setToggleOn(false);
        }else {
            voice_switch.setToggleOff(false);
        }
        // The listener is attached only after the initial state is set, and each toggle writes the
        // new value at once under the same key that was read above.
        voice_switch.setOnToggleChanged(on ->
                SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567VoiceAnnouncementsSetting",on));

    }

    @Override
    public int layoutId() {
        return R.layout.activity_voice_announcements;
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.back:
                // When Utils.isFastClick reports a fast click for this id, the tap is ignored and
                // the screen stays open.
                if (Utils.isFastClick(view.getId())) {
                    return;
                }
                finish();
                break;
        }
    }
}
