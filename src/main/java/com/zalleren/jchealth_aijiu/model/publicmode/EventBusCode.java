/*
 * Gathers the constants used as event identifiers: string keys for device and Bluetooth events,
 * one package-prefixed action string, and integer codes for app-wide updates. Senders and
 * receivers must use the same constant for a message to be matched, so the values are shared here
 * instead of being written inline.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

public class EventBusCode {




    /**
     * The string keys are matched by value, so each must stay distinct; BleUnConted and
     * BleUnConted_error differ only by the suffix.
     */
    public static final String Yitiji = "Yitiji";//一体机返回的Event数据
    public static final String BleDATA = "BleDATA";//蓝牙返回的Event数据
    public static final String BleConted = "BleConted";//蓝牙连接返回的Event数据
    public static final String BleUnConted = "BleUnConted";//蓝牙断开返回的Event数据
    public static final String BleUnConted_error = "BleUnConted_error";//蓝牙断开返回的Event数据

    /**
     * Carries the application package as a prefix, unlike the short keys above.
     */
    public static final String ACTION_DATA_AVAILABLE = "com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE";//蓝牙设备权限等改变1911M

    /**
     * Integer codes run from 0 to 39 with no gaps or repeats; a new code needs an unused value
     * such as 40 so it cannot be mistaken for an existing one.
     */
    public static final int updta_Aera = 0;//更新地址
    public static final int Updateuser = 1;//更新用户信息
    /**
     * Updatemsg and SignIn_ok are separate codes, 2 and 3, so a receiver that checks for one does
     * not react to the other.
     */
    public static final int Updatemsg = 2;//登陆完成
    public static final int SignIn_ok = 3;//登录完成
    public static final int Reset_ok = 4;//重置融云完成
    public static final int Update_health_tab = 5;//刷新底部表格菜单数据
    public static final int Add_devices = 6;//添加新设备
    public static final int Add_devicesok = 7;//设备添加完成
    public static final int device_count = 8;//设备数量改变
    public static final int updta_devicesstatus = 9;//更新设备连接状态
    public static final int updta_EcgandPPGData = 10;//更新心电和PPG数据



    public static final int close_img = 11;//关闭微信登录图标



    public static final int updta_user = 12;//修改用户信息



    public static final int updta_address = 13;//高德地图地址回调



    public static final int updta_gps = 14;//更新户外运动界面数据



    public static final int Center_sport_Fragment = 15;//首页户外运动界面



    public static final int Tempswitch=16;//温度单位切换



    public static final int Unitswitching=17;//汇报类单位切换（英制切公制）



    public static final int Update_health_taber=18;//修改日期当天刷新底部表格菜单数据



    public static final int showProgressDialog=19;//进度条



    public static final int Update_steps=20;



    public static final int Data_Synchronizing=21;//数据同走完成



    public static final int refresh=22;//刷新按钮动画



    public static final int Data_SynchronizingCANCLE=23;//终止同步



    public static final int otaok =24;//固件升级完成



    public static final int UpdateRoomTempHum1911 =25;//更新房间温湿度1911



    public static final int UpdatePhy1911 =26;//更新1911运动数据



    public static final int Notify_HeartBreatheWarning1911 =27;//1911心跳呼吸异常警告



    public static final int SleepMattressCalendarDisplayNotify1911 =28;//睡眠床垫日历数据回应表



    public static final int SleepMattressCalendarValueNotify1911 =29;//获取各项值是否显示状态表



    public static final int Is_China_enlish=30;//1919T语言切换



    public static final int Center_sport_Fragment_data=31;//判断是否需要切换同步数据界面



    public static final int bangding2032info=32;//绑定2032信息



    public static final int bangdingyitiji=33;//绑定一体机



    public static final int unbangdingyitiji=34;//解绑一体机



    public static final int bangdphoneok=35;



    public static final int GetUi=36;



    public static final int Ecg_test_ok=37;



    public static final int ResUpdate=38;


    /**
     * Highest code in use.
     */
    public static final int  lauageUpdate =39;//切换语言完成

}
