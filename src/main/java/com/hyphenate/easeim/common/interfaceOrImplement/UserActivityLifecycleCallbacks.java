/*
 * Keeps the app working in the background once its last started activity stops. At that point it
 * starts ForegroundService, loops a raw sound through a MediaPlayer, and starts a watcher thread
 * that restarts the service while it is needed. The started-activity count and the
 * ForegroundServiceisrun flag live on MyApplication and are shared with the watcher. Resuming any
 * activity undoes all three.
 */
package com.hyphenate.easeim.common.interfaceOrImplement;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.service.ForegroundService;
import com.zalleren.jchealth_aijiu.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Created on a background transition and released on activity creation or resume; null means
     * no sound is held.
     */
    private MediaPlayer mediaPlayer = null;// 要播放的声音
    /**
     * Volatile because the watcher reads it from its own thread; a watcher loops only while this
     * field still points at it, so nulling or replacing it ends the old loop.
     */
    private volatile MessageThread thread = null;// 重启app服务
    /**
     * Stays null until a background transition finds notifications enabled; both service start
     * paths skip while it is null.
     */
    private Intent IntentServices = null;
    /**
     * Stop signal for the watcher, written here and read on the watcher thread; cleared just
     * before a new watcher starts.
     */
    private volatile boolean isStop = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("ActivityLifecycle", "onActivityCreated "+activity.getLocalClassName());
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        thread = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e("ActivityLifecycle", "onActivityStarted "+activity.getLocalClassName());
        // Each start is matched by a decrement in onActivityStopped, so a count of 1 after
        // incrementing marks the move from no started activity to one.
        MyApplication.getInstance().Activitycount++;
        if (1==MyApplication.getInstance().Activitycount){
            Log.e("ActivityLifecycle", "在前台");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The intent is kept after stopping, so a later transition can reuse it even when
        // notifications are then off.
        if (IntentServices != null) {
            activity.stopService(IntentServices);
        }
        MyApplication.getInstance().ForegroundServiceisrun=true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The signal and the nulled field each end the watcher at its next check, after its
        // current sleep.
        isStop = true;
        if (thread != null) {
            thread = null;
        }
        Log.e("ActivityLifecycle", "onActivityResumed "+activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("ActivityLifecycle", "onActivityPaused "+activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: with one activity shown, pressing home takes the count from 1 to 0 and starts
        // the background work. When A opens B, B starts (count 2) before A stops (count 1), so
        // nothing starts.
        MyApplication.getInstance().Activitycount--;
        if (0==MyApplication.getInstance().Activitycount){
            Log.e("ActivityLifecycle", "在后台了");
            // The service, sound and watcher are only set up in onComplete, after the emitter has
            // decided whether an intent exists.
            Observable.create(emitter -> {
                if (Utils.isNotificationEnabled(activity)) {
                    IntentServices = new Intent(activity, ForegroundService.class);
                }

                emitter.onComplete();
            }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ActivityLifecycle", e.toString());
                }

                @Override
                public void onComplete() {
                    // Clearing the flag lets the watcher's restart branch run on each pass.
                    MyApplication.getInstance().ForegroundServiceisrun = false;
                    // The service is found by this class-name string, so moving or renaming
                    // ForegroundService means changing it here and in the watcher.
                    if (!Utils.isServiceRunning(activity, "com.zalleren.jchealth_aijiu.service.ForegroundService")) {//防止多次开启服务
                        if (IntentServices != null)
                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                activity.getApplicationContext().startForegroundService(IntentServices);
                            } else
                                activity.getApplicationContext().startService(IntentServices);
                    }
                    // Reusing the existing player keeps repeated background transitions from
                    // stacking a second looping sound.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(activity, R.raw.no_notice);
                        mediaPlayer.setLooping(true);// 单曲循环
                    }
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    // isStop is cleared before start so the new loop does not exit at once after
                    // an earlier resume set it.
                    if (thread == null) {
                        isStop = false;
                        thread = new MessageThread();
                        thread.start();
                    }
                }
            });

        }



        Log.e("ActivityLifecycle", "onActivityStopped "+activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e("ActivityLifecycle", "onActivitySaveInstanceState "+activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("ActivityLifecycle", "onActivityDestroyed "+activity.getLocalClassName());
    }


    @SuppressWarnings("unused")
    public void makeMainTaskToFront(Activity context) {
    }

    private class MessageThread extends Thread {
        @Override
        public void run() {
            while (!isStop && thread == this) {
                try {
                    // The sleep comes first, so the first check runs 6000 ms after start.
                    Thread.sleep(1000 * 6);
                    if (MyApplication.getInstance().ForegroundServiceisrun) {

                    } else {
                        Log.e("ActivityLifecycle","Running Running ");
                        // Needs the intent and a global activity to get a Context; if either is
                        // null, this pass does nothing.
                        if (IntentServices != null)
                            if (MyApplication.getInstance().getGlobleActivity() != null) {
                                if (!Utils.isServiceRunning(MyApplication.getInstance().getGlobleActivity(), "com.zalleren.jchealth_aijiu.service.ForegroundService")) {
                                    Log.e("ActivityLifecycle","startService");
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        MyApplication.getInstance().getGlobleActivity().getApplicationContext().startForegroundService(IntentServices);
                                    } else
                                        MyApplication.getInstance().getGlobleActivity().getApplicationContext().startService(IntentServices);
                                }
                            }
                    }

                } catch (Exception e) {
                    // Every exception, an interrupt during sleep included, is only logged; the
                    // loop ends only through isStop or the thread field.
                    Log.e("ActivityLifecycle", e.toString());
                }
            }
        }
    }
}
