/*
 * Message-settings screen with one switch whose state is kept in shared preferences. init shows
 * the saved value, then saves every later toggle under the same key. Back closes the screen.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class MsgSettingActivity extends BaseActivity {
    @BindView(R.id.msgsetting_switch)
    SwitchButton msgsetting_switch;
    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        unbinder= ButterKnife.bind(this);
        title.setText(getString(R.string.msg_setting));

        // Defaults to off when nothing has been saved yet.
        boolean open= SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Msg_switch",false);
        if (open)
        msgsetting_switch.setToggleOn(false);
        else
            msgsetting_switch.setToggleOff(false);
        // Attached only after the initial state is set, so restoring the saved value does not
        // write it back; each toggle stores isOn at once, with no save step on exit.
        msgsetting_switch.setOnToggleChanged(isOn -> SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Msg_switch",isOn));
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Rapid repeat taps flagged by Utils.isFastClick are ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }
}
