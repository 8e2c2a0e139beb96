/*
 * Maps a server msgCode to a localized prompt string. The constants name the codes the app knows,
 * and getResult resolves each through the given Context's resources.
 */
package com.zalleren.jchealth_aijiu.network.api;

import android.content.Context;

import com.zalleren.jchealth_aijiu.R;

/**
 * 服务器返回码 msgCode 对应的提示
 */
public class NetWorkConast {
    public static final int SUCCESS = 1;            //成功
    public static final int ACCOUNT_INVALID = 2;    //账号失效
    public static final int ACCOUNT_NOT_EXIST = 1001;//账号不存在
    public static final int PASSWORD_WRONG = 1002;  //密码错误
    public static final int CODE_WRONG = 1003;      //验证码错误或已过期
    public static final int ACCOUNT_EXISTS = 1004;  //账号已存在 / 手机号已被绑定
    public static final int SIGN_ERROR = 1005;      //签名错误
    public static final int PARAM_MISSING = 1006;   //参数不全
    public static final int LAST_VERSION = 1051;    //已是最新版本
    /**
     * No case in getResult handles 1052, so passing it returns the unknown_errors text, as any
     * unlisted code does.
     */
    public static final int NEW_VERSION = 1052;     //有新版本
    public static final int EMAIL_FORMAT = 1221;    //邮箱格式错误

    /**
     * Needs a non-null Context to read strings, and each known code selects one resource. For
     * example, getResult(1002, ctx) returns the net_password_wrong text and 1006 returns the
     * fill_all_info text, while an unlisted code such as 0 or 500 falls through to the default.
     */
    public static String getResult(int code, Context context) {
        switch (code) {
            case SUCCESS:
                return context.getString(R.string.net_success);
            case ACCOUNT_INVALID:
                return context.getString(R.string.login_loginfailedd);
            case ACCOUNT_NOT_EXIST:
                return context.getString(R.string.net_account_not_exist);
            case PASSWORD_WRONG:
                return context.getString(R.string.net_password_wrong);
            case CODE_WRONG:
                return context.getString(R.string.net_code_wrong);
            case ACCOUNT_EXISTS:
                return context.getString(R.string.net_account_exists);
            case SIGN_ERROR:
                return context.getString(R.string.net_sign_error);
            case PARAM_MISSING:
                return context.getString(R.string.fill_all_info);
            case LAST_VERSION:
                return context.getString(R.string.islast_version);
            case EMAIL_FORMAT:
                return context.getString(R.string.email_format_wrong);
            default:
                return context.getString(R.string.unknown_errors);
        }
    }
}
