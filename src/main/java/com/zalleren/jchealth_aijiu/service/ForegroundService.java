/*
 * Runs as a started service that puts itself in the foreground. Each start command gets the
 * notification manager, builds a notification through Utils.myNotification, and posts it with
 * notify and startForeground, both under id 111. onDestroy drops the foreground state and cancels
 * that same id. onBind throws, so the service can only be started, not bound.
 */
package com.zalleren.jchealth_aijiu.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zalleren.jchealth_aijiu.utils.Utils;

public class ForegroundService extends Service {


    private static final String TAG = "ActivityLifecycle";
    /**
     * Set only in onStartCommand, so it is still null if the service is destroyed before any start
     * command; onDestroy checks for that before cancelling.
     */
    private NotificationManager notificationManagerrung = null;
    private Notification notification = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate()");


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e(TAG, "onStartCommand()");
        try {
            notificationManagerrung = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);


            notification = Utils.myNotification(notificationManagerrung, ForegroundService.this.getApplicationContext());
            // notify, startForeground and the cancel in onDestroy all use id 111, so they act on
            // the one notification.
            notificationManagerrung.notify(111, notification);
            startForeground(111, notification);

        } catch (Exception e) {

        }


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind()");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {

        Log.e(TAG, "ForegroundService onDestroy");
        // 用于停止前台服务者从后台通知的显示，参数为一个Boolean变量，表示是否将之前的通知删除；
        stopForeground(true);

        if (notificationManagerrung !=null){
            notificationManagerrung.cancel(111);
        }


        super.onDestroy();

    }

}
