/*
 * Static helpers that answer or reject the ringing call for an Activity, each doing its work on a
 * newly started thread, so the caller gets no result or error back. Answering uses
 * TelecomManager.acceptRingingCall through reflection on API 26 and up. On older releases it fakes
 * a headset-button press, through AudioManager on API 19 and up or a shell "input keyevent"
 * command below that. Rejecting first tries the hidden ITelephony binder from TelephonyManager. If
 * that fails, it falls back to endCaller: TelecomManager.endCall after a permission request on API
 * 28 and up, or the phone binder fetched from ServiceManager on older releases.
 */
package com.zalleren.jchealth_aijiu.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import com.android.internal.telephony.ITelephony;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PhoneReceiver  {
    /*应答*/
    public static void answerPhone(final Activity activity) {

        Thread mThread = new Thread() {
            @Override
            public void run() {
                // If the platform refuses the call, for example because the answer-calls
                // permission is not granted, the error arrives as InvocationTargetException and is
                // only printed, so the call keeps ringing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TelecomManager tm = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                    try {
                        Class c = Class.forName("android.telecom.TelecomManager");
                        Method m = c.getMethod("acceptRingingCall");
                        m.invoke(tm);
                    } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } else {
                    AudioManager localAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    SystemClock.uptimeMillis();
                    // A down event followed by an up event make one press of the wired-headset
                    // hook button, which answers a ringing call; the down event must be sent
                    // first.
                    KeyEvent localKeyEvent1 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                    KeyEvent localKeyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);

                    // AudioManager.dispatchMediaKeyEvent exists only from API 19, so older
                    // releases start the shell input tool instead; the started process is not
                    // waited on.
                    if (Build.VERSION.SDK_INT >=19) {
                        localAudioManager.dispatchMediaKeyEvent(localKeyEvent1);
                        localAudioManager.dispatchMediaKeyEvent(localKeyEvent2);
                    } else {
                        String command = "input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK);
                        try {
                            Runtime.getRuntime().exec(command);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        mThread.start();
    }

    /*拒接*/
    public static void endclll(final Activity activity) {
        Thread mThread = new Thread() {
            @Override
            public void run() {
                try {

                    TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    // getITelephony is a hidden, non-public method of TelephonyManager, so it is
                    // looked up with getDeclaredMethod and made accessible before invoke.
                    Method m =TelephonyManager.class.getDeclaredMethod("getITelephony");
                    m.setAccessible(true);
                    ITelephony iTelephony = (ITelephony) m.invoke(tm);
                    try {
                        // Any Throwable from endCall, including the NoSuchMethodException on newer
                        // releases, falls back to endCaller.
                        endCall(iTelephony);
                    } catch (Throwable t) {
                        endCaller();
                    }
                } catch (NoSuchMethodException | IllegalAccessException e) {
                    e.printStackTrace();
                    endCaller();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    endCaller();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    endCaller();
                }
            }
            // On API 28 and up, endCall runs only inside the PermissionsUtils success callback.
            // onfail does nothing, so the call keeps ringing when permission is refused.
            private void endCaller(){
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                     PermissionsUtils.requestPermissions(activity, new PermissionsUtils.PermissionsUtilsListener() {
                         @Override
                         public void onSuccess() {
                             TelecomManager telecomManager = (TelecomManager)activity.  getSystemService(Context.TELECOM_SERVICE);
                             // The permission is checked again inside the callback; if
                             // ANSWER_PHONE_CALLS is not granted, the method returns without
                             // touching TelecomManager.
                             if (ActivityCompat.checkSelfPermission(activity,
                                     "android.permission.ANSWER_PHONE_CALLS") != PackageManager.PERMISSION_GRANTED) {
                                 return;
                             }
                             try {
                                 telecomManager.endCall();
                             } catch (Throwable e) {
                                 e.printStackTrace();
                             }
                         }

                         @Override
                         public void onfail() {

                         }
                     });

                 }else{
                     try {
                         // Below API 28, the "phone" binder is looked up by name through the
                         // hidden static ServiceManager.getService, which is why invoke gets a
                         // null target. The binder is then wrapped with the AIDL Stub to obtain
                         // ITelephony.
                         @SuppressLint("PrivateApi") Method getService =
                                 Class.forName("android.os.ServiceManager")
                                         .getMethod("getService", String.class);
                         @SuppressLint("SoonBlockedPrivateApi") Object[] arrayOfObject = new Object[1];
                         arrayOfObject[0] = "phone";
                         IBinder service = (IBinder) getService.invoke(null, arrayOfObject);
                         ITelephony iTelephony =
                                 ITelephony.Stub.asInterface(service);
                         try {
                             endCall(iTelephony);
                         } catch (Throwable e) {
                             e.printStackTrace();
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }


            }
        };
        mThread.start();
    }

    // ITelephony.endCall() (AIDL, so it throws RemoteException) is gone from API 29+, so it is
    // called by reflection; where it is missing, NoSuchMethodException sends the caller to endCaller.
    private static void endCall(ITelephony iTelephony) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, RemoteException {
        ITelephony.class.getMethod("endCall").invoke(iTelephony);
    }

}
