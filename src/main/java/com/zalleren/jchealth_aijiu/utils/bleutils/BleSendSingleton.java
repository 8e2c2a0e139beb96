/*
 * Coordinates data syncing with the connected device through one shared, eagerly created instance.
 * Construction subscribes to RxBus BleData events, and a "BleUnConted" action clears the static
 * sync flag that getExerciseData sets. startSycData hands battery, time, goal and optional
 * user-info frames built by SingleDealData to BleManager before a single writeValue call, while
 * getExerciseData writes its request directly. The DataListener callbacks take no action.
 */
package com.zalleren.jchealth_aijiu.utils.bleutils;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.RxBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Map;

public class BleSendSingleton implements DataListener {

    /**
     * Created when the class loads, so the constructor, and with it the RxBus subscription, runs
     * once per class loader.
     */
    private static final BleSendSingleton ourInstance = new BleSendSingleton();
    private static final String TAG = BleSendSingleton.class.getSimpleName();
    /**
     * Static and shared. It is true after getExerciseData and false again after clean, which the
     * disconnect event triggers.
     */
    private static boolean isSycData = false;
    private int batteryValue;
    private static Context context;
    private byte[] exerciseValue;
    private String gpsFilePath;
    private long gpsFileLength = 0;
    private static Disposable subscription;
    private AlertDialog gpsDialog;
    private int phoneDataLength;

    public static BleSendSingleton getInstance() {
        return ourInstance;
    }

    private BleSendSingleton() {
        subscribe();
    }


    /**
     * Order matters here: every frame is passed to offerValue first and writeValue is called last.
     * If no stored user matches the current id, the personal-info frame is left out and the other
     * frames are still offered.
     */
    public void startSycData() {
        Log.e("BleService", "startSycData");
        BleManager.getInstance().offerValue(SingleDealData.GetBatteryLevel());
        SetTime st = new SetTime();
        BleManager.getInstance().offerValue(SingleDealData.setDeviceTime(st));
        BleManager.getInstance().offerValue(SingleDealData.GetGoal());
        SetPersonalInfo deviceInfo = getDeviceUserInfo();
        if (deviceInfo != null) {
            BleManager.getInstance().offerValue(SingleDealData.setInfo(deviceInfo));
        }
        BleManager.getInstance().writeValue();
    }


    /**
     * After this call isSync reports true until clean runs, whatever the flag held before.
     */
    public void getExerciseData(){
        if(!isSync()){
            isSycData=true;
        }
        BleManager.getInstance().writeValue(SingleDealData.GetSportDataWithDate(0, ""));
    }

    public boolean isSync(){
        return isSycData;
    }

    private void offerData(byte[] bytes) {
        BleManager.getInstance().offerValue(bytes);
    }

    public void clean() {
        isSycData=false;
    }

    protected void subscribe() {

        // Events are observed on the Android main thread, so clean and the flag change run there.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData baseEvent) {
                        // The literal comes first so that an event with a null action is ignored
                        // instead of throwing.
                        if ("BleUnConted".equals(baseEvent.getAction())) {
                            clean();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {

    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState sendCmdState) {
        // Only the default branch exists, so every state is ignored.
        switch (sendCmdState) {
            default:
                break;
        }
    }


    /**
     * Returns null when no UserInfo is stored for the current user id, which makes startSycData
     * skip the info frame.
     */
    private SetPersonalInfo getDeviceUserInfo() {
        String id = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(id);
        if (userInfo == null) return null;
        SetPersonalInfo personalInfo = new SetPersonalInfo();
        String birthDey = userInfo.getBirthday(); // 2017-7-7
        // Only the text before the first "-" is parsed, so age is the current year minus the birth
        // year, whatever the month and day. A non-numeric year throws NumberFormatException, and a
        // null birthday throws NullPointerException.
        String[] dateList = birthDey.split("-");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        float Height = (float) userInfo.getHeight();
        float weight = (float) userInfo.getWeight();
        int birthYear = Integer.parseInt(dateList[0]);
        int age = year - birthYear;
        personalInfo.setAge(age);
        personalInfo.setHeight((int) Height);
        personalInfo.setWeight((int) weight);
        // Gender 0 is sent as sex 1, and any other gender as 0.
        personalInfo.setSex(userInfo.getGender() == 0 ? 1 : 0);
        return personalInfo;
    }
}
