package com.zalleren.jchealth_aijiu.public_activity;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 注册完成: the last step of sign-up. SignInActivity hands over the verified account ("phone", a phone
 * number with its country prefix or an e-mail address by "type") and its code ("smsCode"); the password is
 * entered twice as on Reset_CompleteActivity and the account is created with it.
 */
public class SignIn_CompleteActivity extends Reset_CompleteActivity {

    @Override
    protected Observable<NetResultData> submitPassword(Map<String, String> map) {
        map.put("code", code);
        NetWorkUtil.addSHA1(map);
        return NetWorkUtil.getInstance().getZallelinApi().register(map);
    }

    /**
     * EventMsg 3 closes SignInActivity, so the user is back on the login screen.
     */
    @Override
    protected void onPasswordSet() {
        showToast(getString(R.string.sign_in_ok));
        EventBus.getDefault().post(new EventMsg(3));
        finish();
    }
}
