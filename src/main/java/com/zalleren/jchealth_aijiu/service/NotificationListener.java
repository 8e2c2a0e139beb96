/*
 * Watches notifications posted on the device and forwards chat messages from three app packages to
 * the connected BLE device. For each posted notification it reads the title and text from the
 * extras. It then picks a message type and a settings-record id from the package and works out the
 * sender and message. If a non-empty title results and the stored NotifyData for that id is
 * enabled, it encodes a SET_NOTIFIER command with SingleDealData and writes it through BleManager.
 * The shared time field is updated only after a write, and it limits forwarding to one message per
 * second.
 */
package com.zalleren.jchealth_aijiu.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Notifier;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.NotifyDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;

public class NotificationListener extends NotificationListenerService {

    private static final String TAG = "NotificationListener";
    private final String spName = "zallelin_userinfo";
    private final String DEVICE_TYPE = "device_type";
    /**
     * Time in milliseconds of the last write to the device. It starts at 0, so the first
     * notification always passes the one-second check.
     */
    private long time;

    private static final String PackageName_WeChat = "com.tencent.mm";
    private static final String PackageName_QQ = "com.tencent.mobileqq";
    private static final String PackageName_Line = "jp.naver.line.android";
    private static final String PackageName_Vk = "com.vkontakte.android";
    private static final String PackageName_Skype = "com.skype.raider";
    private static final String PackageName_Tel = "org.telegram.messenger";
    private static final String PackageName_Facebook = "com.facebook.katana";
    private static final String PackageName_Facebook_orca = "com.facebook.orca";
    private static final String PackageName_WhatsApp = "com.whatsapp";
    private static final String PackageName_Twitter = "com.twitter.android";
    private static final String PackageName_Ins = "com.instagram.android";
    private static final String PackageName_Email = "com.google.android.gm";
    private static final String PackageName_dingding = "com.alibaba.android.rimet";
    private String[] notifyArray;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        notifyArray = getApplicationContext().getResources().getStringArray(R.array.notify_array_listener);
        // A notification that arrives less than 1000 ms after the last one sent is dropped without being sent.
        long compareTime = System.currentTimeMillis() - time;
        if (compareTime < 1000) {
            return;
        }
        // The notifier type comes from the device held by MyApplication; with no device, the
        // Notifier keeps its default type.
        Notifier notifier = new Notifier();
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if (zallelinDevice != null) {
            notifier.setNotifierType(zallelinDevice.getNotifierType());

        }
        Bundle extras = notification.extras;
        String notification_title = extras.getString("android.title");
        String notification_text = extras.getString("android.text");
        // notifyDataId picks the NotifyData row that sendNotify checks, and type is the category
        // sent to the device; each case sets both to the same value: 2, 3 or 4.
        int type,notifyDataId;
        String info = "";
        switch (packageName) {
            case PackageName_WeChat:
                notifyDataId = 2;
                type = 2;
                // The sender and message come from tickerText split at its first colon. For
                // example, "Ann: hi: there" gives title "Ann" and info "hi: there". With no colon
                // the title is cleared, so nothing is sent.
                info = String.valueOf(notification.tickerText);
                int startInt = info.indexOf(":");
                if (startInt != -1) {
                    notification_title = info.substring(0, startInt);
                    info = info.substring(startInt + 1).trim();
                } else {
                    notification_title = "";
                }
                break;
            case PackageName_QQ:
                notifyDataId = 3;
                type = 3;
                // The extras text is used when present; otherwise tickerText is used, and
                // String.valueOf turns a null ticker into the text "null".
                info = !TextUtils.isEmpty(notification_text) ? notification_text : String.valueOf(notification.tickerText);
                break;
            case PackageName_dingding:
                notifyDataId = 4;
                type = 4;
                info = !TextUtils.isEmpty(notification_text) ? notification_text : String.valueOf(notification.tickerText);
                break;
            // Notifications from any package outside the three cases stop here and are never sent.
            default:
                return;
        }
        if (type == -1) {
            return;
        }
        // For the first case, a non-empty title means tickerText held a colon. The package test
        // repeats the three switch cases.
        if (!TextUtils.isEmpty(notification_title)) {
            if ("com.tencent.mm".equals(packageName) || "com.tencent.mobileqq".equals(packageName) || "com.alibaba.android.rimet".equals(packageName)) {
                notifier.setType(type);
                // An empty message falls back to the title. For example, tickerText "Ann:" gives
                // title "Ann" and an empty info, so "Ann" is sent as both title and info.
                notifier.setInfo(TextUtils.isEmpty(info) ? notification_title : info);
                notifier.setTitle(notification_title);
                sendNotify(notifier, notifyDataId);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Sends only when the stored per-app switch for the id is enabled. A row must exist for ids 2
     * to 4, since the result is used without a null check. A disabled app writes nothing and
     * leaves time unchanged, so it does not use up the one-second window.
     */
    private void sendNotify(Notifier notifier, long id) {
        NotifyData notifyData = getNotifyData(id);
        if (!notifyData.isEnable()) {
            return;
        }
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier));
        // The timestamp is taken after the write, so the check in onNotificationPosted measures
        // from the last message actually forwarded.
        time = System.currentTimeMillis();
    }

    private NotifyData getNotifyData(long id) {
        NotifyData notifyData = NotifyDataDaoManager.getNotifyData(id);
        return notifyData;
    }
}
