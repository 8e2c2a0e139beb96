/*
 * Static access to one private SharedPreferences file named by spName, plus the key strings used
 * with it. init stores the handle in the static sp field and must run before any getter or setter,
 * because each of them goes through getSharedPreferences and would otherwise dereference a null
 * sp. Setters write one key per edit and use commit, so each call writes synchronously on the
 * calling thread. Getters without a default fall back to false, null, -1 or 0f when the key is
 * absent.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
    /**
     * Shared handle set only by init. Every key below is stored in this one file, so two constants
     * with equal strings would overwrite each other's values.
     */
    private static SharedPreferences sp;
    /**
     * Also passed as the file name in init. Most key constants start with this same text, which
     * has no effect on lookup since keys are matched as whole strings.
     */
    public static final String spName = "zallelin_jchealth_aijiu_app_newapp_1234567";
    public static final String IS_LOGON = "zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging";//该字段判断用户是否登录
    public static final String IS_LOGONtype = "zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_IS_LOGONtype";//该字段判断用户是新用户还是老用户
    public static final String KEY_HXUID = "zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_HXuid_app";//该字段为环信号的字段
    public static final String KEY_UID = "zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_uid_app";//该字段为自己服务器provideID字段
    public static final String KEY_ADDRESS = "zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS";//设备地址
    /**
     * Unlike most keys here it lacks the spName prefix, yet it lives in the same file as
     * KEY_ADDRESS; the two stay separate only because their strings differ.
     */
    public static final String KEY_DFU_ADDRESS = "KEY_DFU_ADDRESS";//设备地址
    public static final String KEY_USER_Account = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_USER_Accounta";//用户账号
    public static final String KEY_USER_PSD = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_USER_PSDa";//用户密码
    public static final String KEY_countryCode = "zallelin_jchealth_aijiu_app_newapp_1234567style_jchealth_countryCode";//登录用户的国家代码 86,1 其他
    /**
     * 第三方登入类型
     */
    public static final String TYPE = "zallelin_jchealth_aijiu_app_newapp_1234567TYPE";
    public static final String alias = "zallelin_jchealth_aijiu_app_newapp_1234567alias";//别名
    /** 记住用户名和密码 */
    public static final String Remember_user_name_and_password = "zallelin_jchealth_aijiu_app_newapp_1234567Remember_user_name_and_password";
    public static final String countryCode = "zallelin_jchealth_aijiu_app_newapp_1234567countryCode";//国家码
    public static final String phonenumber = "zallelin_jchealth_aijiu_app_newapp_1234567phonenumber";//手机号码

    /** Msg switch 消息开关 */
    public static final String Msg_switch = "zallelin_jchealth_aijiu_app_newapp_1234567Msg_switch";
    /** heartrate warning 心率警告 */
    public static final String heartrate_warning = "zallelin_jchealth_aijiu_app_newapp_1234567heartrate_warning";
    /** Found that the phone switch 找到手机开关 */
    public static final String find_phone_switch = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_find_phone_switch";
    /** Weather reminder switch 天气提醒开关 */
    public static final String weather_reminder_switch = "zallelin_jchealth_aijiu_app_newapp_1234567weather_reminder_switch";

    /** Bluetooth disconnect reminder 蓝牙断开连接提醒 */
    public static final String bluetooth_disconnect_reminder = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_bluetooth_disconnect_reminder";
    /** 电子地图语音设置 */
    public static final String VoiceAnnouncementsSetting = "zallelin_jchealth_aijiu_app_newapp_1234567VoiceAnnouncementsSetting";
    /**
     * 配置字段
     */
    public static final String ITEMdevicesName = "zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName";

    /** 设备名称 */
    public static final String devicesName = "zallelin_jchealth_aijiu_app_newapp_1234567devicesName";
    /** 设备代址 */
    public static final String devicesaddress = "zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress";
    /** 手表版本 */
    public static final String devicesmPath = "zallelin_jchealth_aijiu_app_newapp_1234567devicesmPath";
    /** 路径 */
    public static final String devicesmFilePath = "zallelin_jchealth_aijiu_app_newapp_1234567devicesmFilePath";
    /** Whether to validate 是否验证 */
    public static final String Is_it_verified = "zallelin_jchealth_aijiu_app_newapp_1234567Is_it_verified";

    /** Heart rate warning value 心率的警告值 */
    public static final String Heartrate_warning_value = "zallelin_jchealth_aijiu_app_newapp_1234567Heartrate_warning_value";

    /** Temperature warning 温度警告 */
    public static final String Temp_warning = "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning";

    /** Temperature warning value 温度警告值 */
    public static final String Temp_warning_value = "zallelin_jchealth_aijiu_app_newapp_1234567Temp_warning_value";
    //是否是美制
    public static final String Is_China_enlish = "zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish";

    public static final String fastconnect = "zallelin_jchealth_aijiu_app_newapp_1234567fastconnect";
    public static final String user2032="zallelin_jchealth_aijiu_app_newapp_1234567user2032";
    public static final String Heart = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Heart_MyHealth_healeth";
    //手表的设备ID
    public static final String watchId="zallelin_jchealth_aijiu_app_newapp_1234567watchId";
    public static final String EcgPpg_data = "zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta";
    public static final String EcgPpg_warning = "zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_warning";//温度报警
    public static final String EcgPPGTemp = "zallelin_jchealth_aijiu_app_newapp_1234567EcgPPGTemp";//温度体
    public static final String Posion = "zallelin_jchealth_aijiu_app_newapp_1234567Posion";//固件里面标记
    public static final String IS_LodinGadata= "zallelin_jchealth_aijiu_app_newapp_1234567IS_LodinGadata";//是否是置顶的通知的点击进来
    public static final String administrators= "zallelin_jchealth_aijiu_app_newapp_1234567administrators";//标记是否是管理员 1为管理员
    public static final String ITEMd_sleep_time= "zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time";
    public static final String ITEMdevicesaddress = "zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress";
    public static final String mapTYPE = "zallelin_jchealth_aijiu_app_newapp_1234567mapTYPE";
    public static final String isNormal = "zallelin_jchealth_aijiu_app_newapp_1234567isNormal";//正常升级模式还是新模式
    public static final String Data = "zallelin_jchealth_aijiu_app_newapp_1234567Data";//第一次进入 记住用户 当登陆时候 有数据
    public static final String Agree_Provicy = "zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy";//是否同意隐私协议
    public static final String isNewUpdateMode = "zallelin_jchealth_aijiu_app_newapp_1234567isNewUpdateMode";//新升级模式
    public static final String bindDeviceInfo = "zallelin_jchealth_aijiu_app_newapp_1234567bindDeviceInfo";//绑定的手表的信息
    // 1 体温以摄氏度显示 0 体温以华氏度显示
    public static final String Temp_sheshidu_huashidu = "zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu";
    public static final String IMEI = "zallelin_jchealth_aijiu_app_newapp_1234567IMEI";//手机的唯一标识码
    public static final String logintype= "zallelin_jchealth_aijiu_app_newapp_1234567"+"logintypea";//是登录哪个服务器的
    public static final String HuanxinPass= "YOUR_HUANXIN_PASSWORD";//环信密码
    public static final String ShareData= "zallelin_jchealth_aijiu_app_newapp_1234567"+"ShareData";
    /**
     * Another key without the spName prefix, stored in the same file as all the others.
     */
    public static final String KEY_RES_FILEPATH = "KEY_RES_FILEPATH_aijiu";//表盘的信息

    public static final String KEY_PhyTempPosition = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_PhyTempPosition";
    public static final String KEY_PhyTimePosition = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_PhyTimePosition";
    public static final String KEY_DistanceUnit = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_DistanceUnit";//距离单位
    public static final String KEY_SleepTempValue = "zallelin_jchealth_aijiu_app_newapp_1234567SleepTempValue";
    public static final String KEY_SleepStartHour = "zallelin_jchealth_aijiu_app_newapp_1234567SleepStartHour";
    public static final String KEY_SleepStartMin = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_SleepStartMin";
    public static final String KEY_SleepEndHour = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_SleepEndHour";
    public static final String KEY_SleepEndMin = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_SleepEndMin";
    public static final String KEY_LongTimeHeatEnable = "zallelin_jchealth_aijiu_app_newapp_1234567LongTimeHeatEnable";//久坐监测开关
    public static final String KEY_SleepModeEnable = "zallelin_jchealth_aijiu_app_newapp_1234567SleepModeEnable";//睡眠打扰模式
    public static final String KEY_HrWarnEnable = "zallelin_jchealth_aijiu_app_newapp_1234567HrWarnEnable";
    public static final String KEY_HrHighLimitValue = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_HrHighLimitValue";//久坐心率
    public static final String KEY_HrLowLimitValue = "zallelin_jchealth_aijiu_app_newapp_1234567HrLowLimitValue";
    public static final String KEY_BrWarnEnable = "zallelin_jchealth_aijiu_app_newapp_1234567BrWarnEnable";//呼吸率

    //1657
    public static final String KEY_HrHighLimitValue1657 = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_HrHighLimitValue1657";//久坐心率
    /**
     * The 1657-suffixed heart-rate and breathing-rate limits and switches are separate keys from
     * KEY_HrHighLimitValue and its unsuffixed siblings, so the two sets are saved and read
     * independently.
     */
    public static final String KEY_HrLowLimitValue1657 = "zallelin_jchealth_aijiu_app_newapp_1234567HrLowLimitValue1657";
    public static final String KEY_HrWarnEnable1657 = "zallelin_jchealth_aijiu_app_newapp_1234567HrWarnEnable1657";
    public static final String KEY_BrHighLimitValue1657 = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_BrHighLimitValue1657";
    public static final String KEY_BrLowLimitValue1657 = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_BrLowLimitValue1657";
    public static final String KEY_BrWarnEnable1657 = "zallelin_jchealth_aijiu_app_newapp_1234567BrWarnEnable1657";


    public static final String KEY_BrHighLimitValue = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_BrHighLimitValue";//久坐呼吸率
    public static final String KEY_BrLowLimitValue = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_BrLowLimitValue";
    public static final String KEY_Spos2 = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Spos2_MyHealth_healeth";// 血氧
    public static final String KEY_heart_temp = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_heart_temp_healeth";//温度
    public static final String KEY_calories = "zallelin_jchealth_aijiu_app_newapp_1234567caloriesacc";//卡路里
    public static final String KEY_distance = "zallelin_jchealth_aijiu_app_newapp_1234567distanceacc";// 距离
    public static final String KEY_step = "zallelin_jchealth_aijiu_app_newapp_1234567stepacc";//步数
    public static final String KEY_Step_goal = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Step_goal_MyHealth";//步数 目标
    public static final String KEY_Sleep_goal = "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Sleep_goal_MyHealth";// 睡眠 目标

    /**
     * Call once with any Context before the other methods. Until then sp is null and every getter
     * and setter fails with a NullPointerException.
     */
    public static void init(Context context){
        sp = context.getSharedPreferences(SharedPreferenceUtils.spName, Context.MODE_PRIVATE);
    }
    /**
     * Returns null until init has run.
     */
    public static SharedPreferences getSharedPreferences(){
        return sp;
    }


    /**
     * commit blocks until the value is written and returns whether it succeeded; that boolean is
     * discarded here.
     */
    public static void setSpBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }
    /**
     * An absent key gives false, so a switch that was never set reads as off.
     */
    public static boolean getSpBoolean(String key) {
        return getBoolean(key, false);
    }
    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type, so
     * each key must be written and read with the same type.
     */
    public static boolean getBoolean(String key, boolean defvalue) {
        return getSharedPreferences().getBoolean(key, defvalue);
    }

    /**
     * A null value given to putString removes the key, so a later getSpString returns null exactly
     * as for a key that was never set.
     */
    public static void setSpString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();
    }
    /**
     * An absent key gives null, so callers must guard before dereferencing or comparing the
     * result.
     */
    public static String getSpString(String key) {
        return getString(key, null);
    }
    public static String getString(String key, String defvalue) {
        return getSharedPreferences().getString(key, defvalue);
    }

    /**
     * Stores a Java int; reading the same key back with getSpFloat or getSpString would throw
     * ClassCastException.
     */
    public static void setSpInteger(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).commit();
    }
    /**
     * An absent key gives -1, which lets callers tell a value that was never set from a stored 0,
     * as long as -1 is never stored deliberately.
     */
    public static int getSpInteger(String key) {
        return getInteger(key, -1);
    }
    /**
     * Passing an explicit default here is the way to avoid the -1 fallback of getSpInteger.
     */
    public static int getInteger(String key, int defvalue) {
        return getSharedPreferences().getInt(key, defvalue);
    }

    /**
     * Same single-key commit as the other setters; read the value back with getSpFloat or
     * getFloat.
     */
    public static void setSpFloat(String key, float value) {
        getSharedPreferences().edit().putFloat(key, value).commit();
    }
    /**
     * An absent key gives 0f, which cannot be told apart from a stored 0; use getFloat with
     * another default where that difference matters.
     */
    public static float getSpFloat(String key) {
        return getFloat(key, 0f);
    }
    public static float getFloat(String key, float defvalue) {
        return getSharedPreferences().getFloat(key, defvalue);
    }

}
