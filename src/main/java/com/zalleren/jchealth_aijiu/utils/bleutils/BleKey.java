/*
 * Holds the one-byte command codes for the device protocol, which BleCommand places in byte 0 of
 * each frame. Some codes here, such as the notification and status codes, are used by no
 * BleCommand factory. All values are distinct, so each code maps to one name.
 */
package com.zalleren.jchealth_aijiu.utils.bleutils;

public class BleKey {
    //时间，基础信息，计步
    public static final byte SET_TIME = 0x01;
    public static final byte Set_UseInfo = 0x02;
    public static final byte Go_Step = 0x09;
    public static final byte Stop_Step = 0x0A;
    public static final byte  GET_USERINFO= 0x42;
    // 查看设备
    public static final byte Reset = 0x12;
    public static final byte Start_Ota = 0x47;
    public static final byte Get_BatteryLevel = 0x13;
    public static final byte Get_Version = 0x27;
    public static final byte CMD_Set_DeviceLanguage = 0x29;

    //开始测心率，测血压
    public static final byte Ecg_isOpen_heart = 0x11;
    /**
     * BleCommand.Stop_Ecg_PPG also uses this code. Start and stop differ only in the argument
     * byte.
     */
    public static final byte Start_Ecg_PPG = 0x16;  //心电和心率的测量
    public static final byte CMD_heart_package = 0x17;  // 心电和心率的 通知包
    public static final byte CMD_Startsport = 0x19;  // 运动开始
    public static final byte Real_Time_Temperature = 0x1C;
    public static final byte Temperature_and_time_interval = 0x37;
    public static final byte GetTemperature_and_time_interval = 0x39;
    public static final byte Real_Time_Temperature_Data = 0x1D;

    public static final byte Do_not_disturb_mode = 0x50;
    public static final byte Is_it_worn_correctly = 0x51;
    public static final byte Delete_New_DATA = 0x1F;
    public static final byte New_DATA = 0x1E;

    //MCU升级    进入升级模式命令
    public static final byte Mcu_Reset = 0x2E;

    public static final byte Get_daily_total_exercise_information = 0x61;
    public static final byte Get_Sleep_information = 0x63;
    public static final byte LOW_BatteryLevel_Status = 0x1A;

    //心电与心率状态反馈
    public static final byte Ecg_PPG_Status = (byte) 0x96;

    public static final byte Get_Ecg_And_PPG_History_hand = 0x30;  //获取手动测量的心电心率历史
    public static final byte Get_Ecg_And_PPG_History = 0x31;  //获取自动测量的心电心率历史
    public static final byte Delete_Ecg_And_PPG_History = 0x49;  //删除手环存的历史数据


    //体温
    public static final byte Automated_reporting = 0x57;

    public static final byte Stick_the_status = 0x54;
    public static final byte Gesture_recognition = 0x53;
    public static final byte Stick_the_status_info = 0x56;
    public static final byte Automated_temperature_reporting = 0x59;

    public static final byte Automatic_temperature = 0x34;
    public static final byte Get_Automatic_temperature = 0x35;
    public static final byte Get_Automatic_temperature_History = 0x64;

}
