package com.zalleren.jchealth_aijiu.public_activity;

/**
 * 忘记密码: the same steps as SignInActivity (account, code by SMS or e-mail, code checked), for an account
 * that exists; the verified account and code go on to Reset_CompleteActivity, which sets the new password.
 */
public class ResetPasswordActivity extends SignInActivity {

    @Override
    protected Class<?> nextActivity() {
        return Reset_CompleteActivity.class;
    }

    @Override
    protected String reqType() {
        return "zh";
    }
}
