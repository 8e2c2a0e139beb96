/*
 * Holds one-byte command codes as static final constants with no behaviour. Codes are compared by
 * value, so names that share a byte cannot be told apart from the byte alone.
 */
package com.zallelin.blesdk.constant;

/**
 * Has only static constants and the implicit public constructor, so an instance offers nothing the
 * static names do not.
 */
public class DeviceConst {
    public final static byte CMD_SET_TIME = 0x01;//设置时间
    public final static byte CMD_Set_UseInfo = 0x02;//设置个人信息
    public final static byte CMD_Set_DeviceInfo = 0x03;//设置设备信息
    public final static byte CMD_Get_DeviceInfo = 0x04;//读取设备信息

    public final static byte CMD_Set_DeviceID = 0x05;
    public final static byte CMD_FUNCATION = 0x16;//功能控制
    public final static byte CMD_Set_Goal = 0x0b;//目标步数
    public final static byte CMD_Set_Clock = 0x23;
    public final static byte CMD_Set_TimeMode = 0x37;
    public final static byte CMD_Get_TimeMode = 0x38;

    public final static byte CMD_Notify = 0x4D;//信息推送
    public final static byte CMD_Start_Ota = 0x47;//Ota升级
    public final static byte CMD_Set_Name = 0x3D;
    public final static byte CMD_Get_Name = 0x3E;
    /**
     * Values above 0x7F need the (byte) cast because Java bytes are signed; 0x92 is stored as
     * -110, so compare against these constants, not the int literal 0x92.
     */
    public final static byte CMD_Get_ScreenMode = (byte) 0x92;//获取屏幕显示数据
    public final static byte CMD_Set_ScreenMode = (byte) 0x91;//选择自定义屏幕显示数据

    /**
     * Shares 0x04 with CMD_Get_DeviceInfo, so the byte alone does not say which of the two is
     * meant.
     */
    public final static byte CMD_DeleteData = 0x04;//删除数据

    public final static byte CMD_Get_Goal = 0x4B;
    public final static byte CMD_Get_Clock = 0x57;
    public final static byte CMD_SportAll = 0x61;
    public final static byte cmd_back_home = 0x10;
    public final static byte cmd_Enter_Carmera = 0x20;
    public final static byte CMD_GET_TIME = 0x41;
    public final static byte CMD_GET_USERINFO = 0x42;
    public final static byte CMD_Get_AutoHeart = 0x2B;
    public static final byte CMD_Reset = 0x12;
    public static final byte CMD_Get_Version = 0x27;
    public final static byte CMD_Set_AutoHeart = 0x2a;
    public final static byte CMD_Set_DeviceLanguage = 0x29;
    public final static byte CMD_Set_DistanceMode = 0x0F;
    public final static byte CMD_Enable_Activity = 0x09;

    public final static byte CMD_Set_BaseHeartRateVale = 0x6C;
    public final static byte CMD_Get_BaseHeartRateVale = 0x6D;
    /**
     * After the cast, 0xAA here and 0xAB below are stored as -86 and -85.
     */
    public static final byte CMD_ECGDATA = (byte) 0xAA;
    public static final byte CMD_PPGGDATA = (byte) 0xAB;
    public static final byte CMD_ECGQuality = (byte) 0x83;
    public static final byte CMD_EnterEcg = (byte) 0x9E;
    public static final byte Cmd_GetEcgHistoryData = 0x71;

    public static final byte CMD_Notify_Plugged_1911 = (byte) 0x88;

    public static final byte CMD_Get_BatteryLevel = 0x13;//电量

    public static final byte CMD_Get_BloodHistory = 0x78;//血压历史数据

    public static final byte CMD_Get_HrvTestData = 0x56;//hrv数据
    public static final byte CMD_Get_OnceHeartData = 0x55;
    public static final byte CMD_Get_HeartData = 0x54;//心率历史数据
    public static final byte CMD_Get_SleepData = 0x53;//睡眠历史数据
    public static final byte CMD_Get_DetailData = 0x52;//详细数据历史数据
    public static final byte CMD_Get_TotalData = 0x51;//总运动历史数据
    public static final byte CMD_Get_DistanceMode = 0x4f;//获取里程模式
    public static final byte CMD_Get_HeartAndBloodHistory = 0x76;//心率和血压历史数据
    public static final byte tomian = (byte) 0xb0;
    /**
     * cmdCheck2025 and cmdSend hold the same bytes as CMD_Get_ScreenMode and CMD_Set_ScreenMode
     * (0x92 and 0x91).
     */
    public static final byte cmdCheck2025 = (byte) 0x92;//For 2025，设备自动判断收发，開始检查升级
    public static final byte cmdSend = (byte) 0x91;//转发
    public static final byte cmdCheck = (byte) 0x90;//For 2025，设备自动判断收发，開始检查升级

    /**
     * 0x98 is also the value of CMD_STOP_ECGPPG.
     */
    public static final byte CMD_SET_SOCIAL = (byte) 0x98;
    public static final byte CMD_SET_SOCIAL_1963 = 0x64;

    public static final byte CMD_Set_MOT_SIGN = 0x36;
    public static final byte CMD_Mcu_Reset = 0x2E;

    public static final byte CMD_EXERCISE_DATA = 0x18;

    public static final byte CMD_Start_EXERCISE = 0x19;
    public static final byte CMD_Set_ActivityAlarm = 0x25;
    public static final byte CMD_Get_ActivityAlarm = 0x26;

    public static final byte CMD_Get_ActivityHeartRateMode = 0x20;
    /**
     * Shares 0x19 with CMD_Start_EXERCISE, and CMD_Get_ActivityHeartRateMode above shares 0x20
     * with cmd_Enter_Carmera.
     */
    public static final byte CMD_Set_ActivityHeartRateMode = 0x19;
    public static final byte CMD_Enable_ActivityHeartRate = 0x2C;
    public static final byte CMD_Get_ActivityHeartRate = 0x2D;

    public static final byte CMD_Get_Address = 0x22;

    public static final byte CMD_Get_HrvHistory = 0x77;
    public static final byte Cmd_SET_WEATHER = 0x15;

    public static final byte CMD_Get_HeartRateHistory = 0x2F;
    /**
     * 0x17 is also CMD_SyncHeartBreatheHistory_1911.
     */
    public static final byte CMD_heart_package = 0x17;
    public static final byte CMD_sos = (byte) 0xFE;

    public final static byte CMD_Get_SPORTData = (byte) 0x5C;
    public final static byte CMD_Get_BodyFatResult = (byte) 0x5D;//体脂解析结果
    public final static byte CMD_Enable_PPG = 0x33;//ppg启动;
    public final static byte CMD_STOP_ECGPPG = (byte) 0x98;//停止测量
    public final static byte CMD_Enable_ECGPPG = (byte) 0x99;//开始测量
    public final static byte CMD_Result_ECGPPG = (byte) 0x9C;
    /**
     * 0x53 is also CMD_Get_SleepData.
     */
    public static final byte CMD_Enable_Blood = 0x53;
    public static final byte CMD_Enable_Hrv = 0x28;
    public final static byte CMD_ENABLE_GPS = 0x34;

    /**
     * The names ending in _1911 form their own set whose values overlap the general codes; for
     * example, 0x16 is also CMD_FUNCATION and 0x52 is also CMD_Get_DetailData.
     */
    public final static byte CMD_Enable_Realtime_Temp_Humidity_1911 = 0x0D;
    public final static byte CMD_Realtime_Phy_1911 = 0x07;
    public final static byte CMD_RealtimeHeart_Breathe_1911 = 0x11;
    public final static byte CMD_RealtimeRawData_1911 = 0x16;
    public final static byte CMD_SyncHeartBreatheHistory_1911 = 0x17;
    public final static byte CMD_SyncTemperatureHistoryData_1911 = 0x52;
    public final static byte CMD_SyncEnvTempHumidityHistoryData_1911 = 0x56;
    public final static byte CMD_SyncTurnoverData_1911 = 0x15;
    public final static byte CMD_SetSleepTemp_1911 = 0x06;
    public final static byte CMD_Set_InBedTime_1911 = 0x08;
    public final static byte CMD_SetLongTimeHeat_1911 = 0x09;
    public final static byte CMD_SetAiPhy_1911 = 0x23;

    /**
     * CMD_GetSpoData and CMD_GetTempData are both 0x60, so a single byte cannot tell these two
     * readings apart.
     */
    public static final byte CMD_GetSpoData = 0x60; //血氧
    public static final byte CMD_GetTempData = 0x60;//体温
    public static final byte CMD_GetSpoTempData = 0x62;//血氧温度
    public static final byte CMD_GetManualTempData = 0x65;//手动测温
    public static final byte CMD_GetHEART1791Data = 0x66;
    public static final byte SetOxy = 0x69;
    /**
     * 0x6C is also CMD_Set_BaseHeartRateVale.
     */
    public static final byte ReadOxy = 0x6C;

    public static final byte CMD_Get_GPSDATA = 0x5A;
}
