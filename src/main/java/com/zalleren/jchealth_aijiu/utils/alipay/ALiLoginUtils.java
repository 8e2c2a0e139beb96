package com.zalleren.jchealth_aijiu.utils.alipay;

import android.app.Activity;

/**
 * 支付宝授权登录. The Alipay SDK is a sign-in service that is not part of this build, so no
 * authorisation can be obtained: authV2 always answers with a null result (not authorised), on the
 * activity's main thread.
 */
public class ALiLoginUtils {

    private final Activity activity;

    public ALiLoginUtils(Activity activity) {
        this.activity = activity;
    }

    public interface AuthCallBack {
        /** authResult is null when the user was not authorised. */
        void onResult(AuthResult authResult);
    }

    public void authV2(AuthCallBack callBack) {
        activity.runOnUiThread(() -> callBack.onResult(null));
    }

    /** 授权结果: the user's Alipay open id and the one-time auth code. */
    public static class AuthResult {
        private final String alipayOpenId;
        private final String authCode;

        public AuthResult(String alipayOpenId, String authCode) {
            this.alipayOpenId = alipayOpenId;
            this.authCode = authCode;
        }

        public String getAlipayOpenId() {
            return alipayOpenId;
        }

        public String getAuthCode() {
            return authCode;
        }
    }
}
