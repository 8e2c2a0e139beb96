/*
 * Moves health readings between a device reached through BleManager, the local database and a
 * remote service. The request helpers build a command with SingleDealData and write it through the
 * BleManager singleton without waiting for a reply. Most save helpers take records as lists of
 * string maps and build entity rows plus an UploadData batch whose dates use dots instead of
 * dashes. They send the batch, insert the rows through an Rx Observable, and clear the caller's
 * list once the insert completes. The Find methods download the same data types as one chain: each
 * starts the next from onComplete or onError, and the chain ends in FindecgData, which sets a
 * per-address preference flag. The static dates list links saveStepData to End, which posts it ten
 * seconds after being called.
 */
package com.zalleren.jchealth_aijiu.utils.bleutils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.GetData;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BodyFatDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BodyFatData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepData;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadData;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadData.DataTotalBean;
import com.zalleren.jchealth_aijiu.model.publicmode.UploadUtils;
import com.zalleren.jchealth_aijiu.model.watch_2051.ecg.DicEcgDataer;
import com.zalleren.jchealth_aijiu.model.watch_2051.ecg.EcgData;
import com.zalleren.jchealth_aijiu.model.watch_2051.ecg.EcgDataDetail;
import com.zalleren.jchealth_aijiu.model.watch_2051.ecg.EcgDataTotal;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static. The only mutable field is dates; other state lives in
 * SharedPreferenceUtils, under the ADDRESS key that most methods read to tag rows and requests.
 */
public class Bleutils {



    private static final String TAG = "BleService";
    /**
     * Holds the dates from the most recent saveStepData call, each with dashes turned into dots.
     * saveStepData clears and refills it, and End reads it only when its ten-second timer fires,
     * so a save made in that window changes what End posts.
     */
    private static List<String> dates=new ArrayList<>();


    /**
     * Returns true only when BleManager reports a connection and address equals the value stored
     * under the ADDRESS preference key; a live connection to a different address gives false.
     * address must not be null because equals is called on it, while a null stored value simply
     * fails the comparison.
     */
    public static boolean Bleisconted(String address) {
        if (BleManager.getInstance().isConnected())
        if (address.equals(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS")))return true;
        return false;
    }

    /**
     * Builds a detail-data request for the given state and date with SingleDealData and passes the
     * bytes to BleManager.writeValue. It returns after that call and gives no result, so any
     * answer from the device is not read here.
     */
    public static void getDetailData(int state, String getDate){

        BleManager.getInstance().writeValue(SingleDealData.getDetailDataWithDate(state,getDate));
    }
    /**
     * Writes a body-fat result request for the given index. Like the other request helpers, it
     * only writes and returns nothing.
     */
    public static void getBodyResult(int index) {
        BleManager.getInstance().writeValue(SingleDealData.getBodyFatResult(index));
    }
    /**
     * Writes a sleep-data request built from state and getDate. Nothing here waits for or parses
     * the answer.
     */
    public static void getSleepData(int state, String getDate){

        BleManager.getInstance().writeValue(SingleDealData.getSleepDataWithDate(state,getDate));
    }

    /**
     * Writes a static heart-rate request built from state and getDate, using
     * getStaticHeartDataWithDate rather than the history builder below.
     */
    public static void getOnceHeartData(int state, String getDate){
        BleManager.getInstance().writeValue(SingleDealData.getStaticHeartDataWithDate(state,getDate));
    }
    /**
     * Writes the history heart-rate request that getHeartDataWithDate builds for state and
     * getDate.
     */
    public static void getHeartHistoryData(int state, String getDate){
        BleManager.getInstance().writeValue(SingleDealData.getHeartDataWithDate(state,getDate));
    }
/**
 * Sends GET_HRV_DATA with a freshly built GetData that is not filled in, so unlike the other
 * request helpers this command takes no date or state.
 */
public static void getHrvData(){
    GetData data = new GetData();
    BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.GET_HRV_DATA, data));
}

    /**
     * Writes the GPS request that SingleDealData.GetGpsDataWithDate builds from state and getDate.
     */
    public static void getGpsData(int state, String getDate){
        BleManager.getInstance().writeValue(SingleDealData.GetGpsDataWithDate(state,getDate));
    }


    /**
     * Converts each body-fat map into a BodyFatData row and inserts them all; unlike most save
     * helpers it uploads nothing. Each listed key is copied as a string, so a key missing from a
     * map leaves that field null instead of failing.
     */
    public static void saveBodyFatData(List<Map<String, String>> listBodyFat){
        BodyFatData d;
        // Read once and applied to every row, so all rows from one call share the same address
        // even if the preference changes during the loop.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        List<BodyFatData> list = new ArrayList<>();
        for (Map<String, String> map : listBodyFat) {
            d = new BodyFatData();
            String temp = map.get("BodyFatDate");
            String bodyFatPercentage = map.get("BodyFatPercentage");
            String bodyFatSlm = map.get("BodyFatSlm");
            String bodyFatBwp = map.get("BodyFatBwp");
            String bodyFatBmc = map.get("BodyFatBmc");
            String bodyFatPP = map.get("BodyFatPP");
            String bodyFatVFR = map.get("BodyFatVFR");
            String bodyFatSBW = map.get("BodyFatSBW");
            String bodyFatBMI = map.get("BodyFatBMI");
            String bodyFatMC = map.get("BodyFatMC");
            String bodyFatControl = map.get("BodyFatControl");
            String bodyFatWC = map.get("BodyFatWC");
            String bodyFatBMR = map.get("BodyFatBMR");
            String bodyFatBody_age = map.get("BodyFatBody_age");
            String bodyFatSBC = map.get("BodyFatSBC");
            // The user id is read from NetWorkUtil for every row rather than once before the loop.
            d.setUserId(NetWorkUtil.getUserId());
            d.setAddress(address);
            d.setDate(temp);
            d.setBfp(bodyFatPercentage);
            d.setSlm(bodyFatSlm);
            d.setBwp(bodyFatBwp);
            d.setBmc(bodyFatBmc);
            d.setPp(bodyFatPP);
            d.setVfr(bodyFatVFR);
            d.setSbw(bodyFatSBW);
            d.setBmi(bodyFatBMI);
            d.setMc(bodyFatMC);
            d.setFc(bodyFatControl);
            d.setWc(bodyFatWC);
            d.setBmr(bodyFatBMR);
            d.setBody_age(bodyFatBody_age);
            d.setSbc(bodyFatSBC);
            list.add(d);

        }
        // The emitter never calls onNext: it inserts and completes, so the observer's onNext never
        // runs and success shows only as onComplete. An exception from insertData goes to onError,
        // which logs it and leaves listBodyFat uncleared.
        Observable.create(e -> {
            Log.i(TAG, "saveBodyFatData");
            BodyFatDaoManager.insertData(list);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                // The input maps are cleared only after the rows are stored. The insert works on
                // list, a separate list of new entities, so clearing the maps cannot affect it.
                listBodyFat.clear();
            }
        });

    }


    //步数(总)
    public static void saveStepData(List<Map<String, String>> listSport ){
        // Stores daily step totals, uploads them as totalSportData and records their dates for
        // End. dates is cleared first so it holds only this call's days. Each map needs
        // historyTime as an integer string and a non-null historyDate; otherwise parseInt or
        // replace throws before anything is uploaded or stored.
        dates.clear();
        Log.e(TAG, "saveStepData: "+listSport.toString() );
        StepData sd2;
        List<StepData> list = new ArrayList<>();
         String address =  SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
         String cmd = "totalSportData";
        // UploadUtils builds the envelope for this address and command. dataTotal is filled in the
        // loop and attached after it.
        UploadData uploadData = UploadUtils.getUploadData(address, cmd);
        DataTotalBean dataTotalBean;
        List<DataTotalBean> dataTotal = new ArrayList<>();
        List<String> dataDetail;
        for (Map<String, String> map : listSport) {
            dataTotalBean = new DataTotalBean();
            dataDetail = new ArrayList<>();
            sd2 = new StepData();
            sd2.setUserId(NetWorkUtil.getUserId());
            sd2.setAddress(address);
            String historyTime = map.get("historyTime");
            String historySteps = map.get("historySteps");
            String historyDistance = map.get("historyDistance");
            String historyCalories = map.get("historyCalories");
            String historyGoal = map.get("historyGoal");
            String historyDate = map.get("historyDate");
            String kHistoryExerciseTime = map.get("KHistoryExerciseTime");
            sd2.setDate(historyDate);
            // historyTime is divided by 60 with integer division before storing, so 150 becomes
            // "2" and 59 becomes "0". The upload keeps the raw value, and FindtotalSportData
            // applies the same division when reading it back.
            sd2.setTime(Integer.parseInt(historyTime)/60+"");
            sd2.setStep(historySteps);
            sd2.setDistance(historyDistance);
            sd2.setCal(historyCalories);
            sd2.setGoal(historyGoal);
            sd2.setExerciseTime(kHistoryExerciseTime);
            Log.e(TAG, "saveStepData: "+sd2.toString() );
            list.add(sd2);
            // The detail order is steps, time, distance, calories, goal, exercise time.
            // FindtotalSportData reads positions 0 to 5 in this order, so the two must change
            // together.
            dataDetail.add(historySteps);
            dataDetail.add(historyTime);
            dataDetail.add(historyDistance);
            dataDetail.add(historyCalories);
            dataDetail.add(historyGoal);
            dataDetail.add(kHistoryExerciseTime);
            // Both dates and the batch use the date with every dash replaced by a dot; the Find
            // methods turn dots back into dashes.
            dates.add(historyDate.replace("-","."));
            dataTotalBean.setTime(historyDate.replace("-","."));
            dataTotalBean.setDataDetail(dataDetail);
            dataTotal.add(dataTotalBean);
        }
        uploadData.setDataTotal(dataTotal);
        // Unlike the other save helpers, this passes the row list along with the batch, and it is
        // called before the insert is set up.
        UploadUtils.uploadData(uploadData, list);
        Observable.create(e -> {
            Log.i(TAG, "保存运动步数总数据");
            // The insert runs inside the Observable, on whatever scheduler
            // SchedulersTransformer.applySchedulers selects.
            StepDataDaoManager.insertData(list);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                // listSport is cleared only after a successful insert. On error the maps stay,
                // while dates has already been refilled.
                listSport.clear();

            }

        });

    }

    //睡眠
    public static void saveSleepData(List<Map<String, String>> listSleep){

        // Expands each sleep record's space-separated quality string into one SleepData row per
        // value, uploads the values as detailSleepData and inserts the rows. Every map needs
        // sleepDate, OneMinute and sleepQuantity; a missing one throws a NullPointerException
        // before the upload.
        String address_ = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        String cmd1 = "detailSleepData";
        UploadData uploadData = UploadUtils.getUploadData(address_, cmd1);
        DataTotalBean dataTotalBean;
        List<DataTotalBean> dataTotal = new ArrayList<>();
        // The empty list is attached now and filled in the loop. The envelope holds the same list
        // object, so later adds are part of the upload.
        uploadData.setDataTotal(dataTotal);
        List<String> dataDetail;
        List<SleepData> list = new ArrayList<>();
        SleepData sleep;

        for (Map<String, String> map : listSleep) {
            dataTotalBean = new DataTotalBean();
            dataDetail = new ArrayList<>();
            String sleepDate = map.get("sleepDate");
            String oneMinute = map.get("OneMinute");
            // OneMinute equal to "1" selects one-minute spacing; any other value, including "0",
            // selects five-minute spacing.
            boolean isOneMinute = oneMinute.equals("1");
            // This is the record's start time in milliseconds. It is parsed by the same DateUtils
            // helper that FindSleep uses, so the times line up in both directions.
            long time = DateUtils.getDefaultLongMi(sleepDate);
            String sleepQuantity = map.get("sleepQuantity");
            // A single space separates values. Two spaces in a row yield an empty string that
            // still becomes a row.
            String[] sleepQuantitys = sleepQuantity.split(" ");

            // The "999" marker goes first in the upload only, not into the stored rows. FindSleep
            // tests index 0 for it to choose the spacing when reading back.
            if (isOneMinute)//如果是一分钟
                dataDetail.add("999");

            for (int i = 0; i < sleepQuantitys.length; i++) {
                sleep = new SleepData();
                sleep.setAddress(address_);
                sleep.setUserId(NetWorkUtil.getUserId());
                sleep.setDateString(sleepQuantitys[i]);
                long t;
                // Value i sits i steps after the start. With five-minute data, i = 3 gives the
                // start plus 900000 ms (15 minutes); with one-minute data it gives the start plus
                // 180000 ms (3 minutes). The L suffix makes the final multiplication long.
                if (!isOneMinute) {
                    //5分钟一次数据
                    t = time + i * 5 * 60 * 1000L;
                } else {
                    //1分钟一次数据
                    t = time + i * 60 * 1000L;
                }
                sleep.setTime(DateUtils.getFormatTimeString(t));
                // The spacing flag is stored on each row alongside the time it produced.
                sleep.setOneMinute(isOneMinute);
                Log.e("ddndndn", sleep.toString());
                list.add(sleep);
                dataDetail.add(sleepQuantitys[i]);
            }
            // The batch entry keeps only the record's start date plus its values; FindSleep
            // recomputes per-value times from the spacing on download.
            dataTotalBean.setTime(sleepDate.replace("-","."));
            dataTotalBean.setDataDetail(dataDetail);
            dataTotal.add(dataTotalBean);
        }

        // Called before the insert below is set up.
        UploadUtils.uploadData(uploadData);
        Observable.create(e -> {
            Log.i(TAG, "保存睡眠数据");
                SleepDataDaoManager.insertData(list);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                // listSleep is cleared only after a successful insert.
                listSleep.clear();
            }
        });
    }


    //步数详细
    public static void saveStepDetailData(List<Map<String, String>> listDetail, Context context){
        // Stores per-day step details and uploads them as detailSportData. After the insert
        // succeeds, it calls UploadUtils.createDataForRequest with the given context, which is
        // used for nothing else here.
        Log.e(TAG, listDetail.toString());
        StepDetailData sdd;
        List<StepDetailData> list = new ArrayList<>();
             String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");

        String cmd = "detailSportData";
        UploadData uploadData = UploadUtils.getUploadData(address, cmd);
        DataTotalBean dataTotalBean;
        List<DataTotalBean> dataTotal = new ArrayList<>();
        uploadData.setDataTotal(dataTotal);
        List<String> dataDetail;
        for (Map<String, String> map : listDetail) {
            dataTotalBean = new DataTotalBean();
            dataDetail = new ArrayList<>();
            sdd = new StepDetailData();
            sdd.setAddress(address);
            String date = map.get("detailDate");
            String step = map.get("detailSteps");
            String distance = map.get("detailDistance");
            String calory = map.get("detailCalories");
            // Minute steps are optional. When detailMinterStep is null or empty, the row gets no
            // minute steps and the batch entry's detail list stays empty.
            if (!TextUtils.isEmpty(map.get("detailMinterStep"))){
                String detailMinterStep = map.get("detailMinterStep");
                String[] singleSteps = detailMinterStep.split(" ");
                for (String singleStep : singleSteps) {
                    dataDetail.add(singleStep);
                }

                // After the minute values come total steps, calories and distance, in that order.
                // FinddetailSportData only accepts entries of exactly 13 values, which this layout
                // gives when there are ten minute values.
                dataDetail.add(step);
                dataDetail.add(calory);
                dataDetail.add(distance);

                // The raw space-separated string is stored, not the split values.
                sdd.setMinterStep(detailMinterStep);
            }

            sdd.setDate(date);
            sdd.setStep(step);
            sdd.setDistance(distance);
            sdd.setCal(calory);
            sdd.setUserId(NetWorkUtil.getUserId());
            list.add(sdd);


            dataTotalBean.setTime(date.replace("-","."));
            dataTotalBean.setDataDetail(dataDetail);
            dataTotal.add(dataTotalBean);
        }

            // Called before the insert below is set up.
            UploadUtils.uploadData(uploadData);
        Observable.create(e -> {
            StepDetailDataDaoManager.insertData(list);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.e(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                // Clears listDetail and then triggers createDataForRequest; neither runs if the
                // insert failed.
                listDetail.clear();
                UploadUtils.createDataForRequest(context);
            }


        });

    }

    /**
     * Stores one static heart reading per map with mode 0, uploads each as a one-value
     * staticHeartRateData entry, then inserts. onceHeartValue must be present and an integer
     * string: requireNonNull turns a missing key into a NullPointerException, and parseInt rejects
     * decimals such as "72.5".
     */
    public static void saveHeartData(List<Map<String, String>> listHeart){

        HeartData hd;
        List<HeartData> list = new ArrayList<>();
           String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        String cmd = "staticHeartRateData";
        UploadData uploadData = UploadUtils.getUploadData(address, cmd);
        DataTotalBean dataTotalBean;
        List<DataTotalBean> dataTotal = new ArrayList<>();
        uploadData.setDataTotal(dataTotal);
        List<String> dataDetail;
        for (Map<String, String> map : listHeart) {
            dataTotalBean = new DataTotalBean();
            dataDetail = new ArrayList<>();
            String onceHeartDate = map.get("onceHeartDate");
            int heartValue = Integer.parseInt(Objects.requireNonNull(map.get("onceHeartValue")));
            hd = new HeartData();

            hd.setAddress(address);
            hd.setHeart(heartValue);
            // Mode 0 marks a single static reading. saveHeartHistoryData and
            // FinddynamicHeartRateData put mode 1 per-minute series into the same table.
            hd.setMode(0);
            hd.setUserId(NetWorkUtil.getUserId());
            hd.setTime(onceHeartDate);
            // A single reading has no span, so its start time equals its time.
            hd.setStarttime(onceHeartDate);
            list.add(hd);

            // The upload sends the parsed integer, so "072" goes up as "72".
            dataDetail.add(String.valueOf(heartValue));

            dataTotalBean.setTime(onceHeartDate.replace("-","."));
            dataTotalBean.setDataDetail(dataDetail);
            dataTotal.add(dataTotalBean);
        }

        UploadUtils.uploadData(uploadData);
        Observable.create(e -> {
            Log.e(TAG, "保存 心率数据");
            HeartDataDaoManager.insertData(list);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.e( TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e( TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                listHeart.clear();
            }


        });
    }

//    心率历史

public static void saveHeartHistoryData(Context context,List<Map<String, String>> listHeart,List<Map<String, String>> listStaticHeart){

    // Expands each heart series into one HeartData row per minute with mode 1 and uploads them as
    // dynamicHeartRateData. After the insert succeeds, it clears both input lists and calls
    // createHeartDataForRequest for the current user. listStaticHeart is only cleared here, never
    // read.
    HeartData hd2;
    List<HeartData> list = new ArrayList<>();
    list.clear();

       String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
    String cmd = "dynamicHeartRateData";
    UploadData uploadData = UploadUtils.getUploadData(address, cmd);
    DataTotalBean dataTotalBean;
    List<DataTotalBean> dataTotal = new ArrayList<>();
    uploadData.setDataTotal(dataTotal);
    List<String> dataDetail;
    //历史心率就是动态心率
    for (Map<String, String> map : listHeart) {
        dataTotalBean = new DataTotalBean();
        dataDetail = new ArrayList<>();
        String historyHeartDate = map.get("heartDate");
        String heartData = map.get("heartData");
        // Values are space-separated integers, and each one becomes a row.
        String[] datas = heartData.split(" ");
        Log.e(TAG, "saveHeartHistoryData: " + historyHeartDate+" "+heartData);
        // The series start is parsed with getGpsDateLong, the same helper the heart download
        // methods use for their start times.
        long startTime = DateUtils.getGpsDateLong(historyHeartDate);
        for (int i = 0; i < datas.length; i++) {
            int dh = Integer.parseInt(datas[i]);
            // Sample i is placed i minutes after the start: with a start of 08:00, i = 0 gives
            // 08:00 and i = 2 gives 08:02.
            long t = startTime + i * 1000 * 60L;
            String timeStr = DateUtils.getFormatTimeString(t);
            hd2 = new HeartData();
            hd2.setAddress(address);
            hd2.setUserId(NetWorkUtil.getUserId());
            hd2.setHeart(dh);
            hd2.setTime(timeStr);
            hd2.setStarttime(timeStr);
            list.add(hd2);

            // These are set after add, but the list holds the same object, so the stored row still
            // gets mode 1 and its index. indexInArray records the sample's position within its
            // series.
            hd2.setMode(1);
            hd2.setIndexInArray(i);
            dataDetail.add(String.valueOf(dh));
        }

        dataTotalBean.setTime(historyHeartDate.replace("-","."));
        dataTotalBean.setDataDetail(dataDetail);
        dataTotal.add(dataTotalBean);
    }
        UploadUtils.uploadData(uploadData);
    Observable.create(e -> {
        Log.e(TAG, "保存心率历史数据");
        HeartDataDaoManager.insertData(list);
        e.onComplete();
    }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(String s) {
            Log.e( TAG, "onNext: ");
        }

        @Override
        public void onError(Throwable e) {
            Log.e( TAG, "onError: "+e.getMessage());
        }

        @Override
        public void onComplete() {
            // Both lists are cleared only after a successful insert; then the heart request runs
            // for the current user id.
            listHeart.clear();
            listStaticHeart.clear();
            UploadUtils.createHeartDataForRequest(context,NetWorkUtil.getUserId());
        }


    });

}

//手动测量温度历史数据
public static void saveManualTempHistoryData(List<Map<String, String>> listTemp){

    // Stores temperatures with mode 1, the same mode FindautoTemperatureData assigns, and uploads
    // them under autoTemperatureData. Zero readings are skipped in both the rows and the upload.
    // KTemp must parse as a float, or the call throws before any upload.
    TemperatureHistoryData th1;
    List<TemperatureHistoryData> list = new ArrayList<>();

           String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
    String cmd = "autoTemperatureData";
    UploadData uploadData = UploadUtils.getUploadData(address, cmd);
    DataTotalBean dataTotalBean;
    List<DataTotalBean> dataTotal = new ArrayList<>();
    uploadData.setDataTotal(dataTotal);
    List<String> dataDetail;
    for (Map<String, String> map : listTemp) {
        dataTotalBean = new DataTotalBean();
        dataDetail = new ArrayList<>();
        //手动
        th1 = new TemperatureHistoryData();
        String kDate3 = map.get("KDate");
        String kTemp3 = map.get("KTemp");
        float tempValue1 = Float.parseFloat(kTemp3);
        // A reading of exactly 0 is dropped. Its dataTotalBean was created but is never added to
        // the batch.
        if (tempValue1 != 0) {
            th1.setUserId(NetWorkUtil.getUserId());
            th1.setAddress(address);
            th1.setMode(1);
            // Stored values below 34 are replaced by 35.5, so 33.2 is stored as 35.5 while 36.6 is
            // kept.
            th1.setTempValue(tempValue1 < 34 ? 35.5f : tempValue1);
            th1.setTime(kDate3);
            list.add(th1);

            // The upload sends ten times the raw reading as a float string, before any
            // replacement: 36.6 gives roughly 366 and 33.2 roughly 332. The download multiplies by
            // 0.1 to undo this.
            dataDetail.add(String.valueOf(tempValue1*10));

            dataTotalBean.setTime(kDate3.replace("-","."));
            dataTotalBean.setDataDetail(dataDetail);
            dataTotal.add(dataTotalBean);
        }
    }

        UploadUtils.uploadData(uploadData);
    // Same insert pattern as the lambdas elsewhere, written as an anonymous ObservableOnSubscribe.
    Observable.create(new ObservableOnSubscribe<String>() {
        @Override
        public void subscribe(ObservableEmitter<String> e) throws Exception {
            Log.e(TAG, "保存自动温度自动，手动测量数据");
            TempHistoryDataDaoManager.insertData(list);
            e.onComplete();
        }
    }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(String s) {
            Log.e( TAG, "onNext: ");
        }

        @Override
        public void onError(Throwable e) {
            Log.e( TAG, "onError: "+e.getMessage());
        }

        @Override
        public void onComplete() {
            // listTemp is cleared only after a successful insert.
            listTemp.clear();
        }


    });
}



//血氧数据


    public static void saveSpo2HistoryData(List<Map<String, String>> listSpo2){
        // Stores non-zero SpO2 readings under spo2hData, with one row and one single-value upload
        // entry per map. KSpoValue must be present and an integer string.
        Spo2Data sd;
        List<Spo2Data> list = new ArrayList<>();
           String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");

        String cmd = "spo2hData";
        UploadData uploadData = UploadUtils.getUploadData(address, cmd);
        DataTotalBean dataTotalBean;
        List<DataTotalBean> dataTotal = new ArrayList<>();
        uploadData.setDataTotal(dataTotal);
        List<String> dataDetail;

        for (Map<String, String> map : listSpo2) {
            String kDate = map.get("KDate");
            int spoValue = Integer.parseInt(Objects.requireNonNull(map.get("KSpoValue")));
            // Zero readings are skipped entirely, so nothing is uploaded or stored for them.
            if (spoValue != 0) {
                dataTotalBean = new DataTotalBean();
                dataDetail = new ArrayList<>();
                sd = new Spo2Data();
                sd.setAddress(address);
                sd.setSpoValue(spoValue);
                sd.setUserId(NetWorkUtil.getUserId());
                sd.setTime(kDate);
                list.add(sd);

                dataDetail.add(String.valueOf(spoValue));

                dataTotalBean.setTime(kDate.replace("-","."));
                dataTotalBean.setDataDetail(dataDetail);
                dataTotal.add(dataTotalBean);
            }
        }

        UploadUtils.uploadData(uploadData);
        Observable.create(e -> {
            Log.e(TAG, "保存Spo2历史数据");
            Spo2DataDaoManager.insertData(list);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.e( TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e( TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                listSpo2.clear();
            }


        });

    }

    /**
     * Stores HRV-based health readings that are not already in the database for this user and
     * address, and uploads them as hrvData. On success it clears listHeart, the second argument;
     * listHealth itself is not cleared here.
     */
    public static void saveHealthHistoryData(List<Map<String, String>> listHealth, List<Map<String, String>> listHeart){

        String address_ = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        List<HealthData> hdlist = new ArrayList<>();
        // This query runs on the calling thread before any upload, and the times collected from
        // its rows decide which maps are skipped.
        List<HealthData> listq = HealthDataDaoManager.queryAllData(NetWorkUtil.getUserId(), address_);
        List listInfo = new ArrayList();
        for (int i = 0; i < listq.size(); i++) {
            HealthData hea = listq.get(i);
            listInfo.add(hea.getTime());
        }
        String cmd = "hrvData";
        UploadData uploadData = UploadUtils.getUploadData(address_, cmd);
        DataTotalBean dataTotalBean;
        List<DataTotalBean> dataTotal = new ArrayList<>();
        uploadData.setDataTotal(dataTotal);
        List<String> dataDetail;
        for (Map<String, String> map : listHealth) {
            dataTotalBean = new DataTotalBean();
            dataDetail = new ArrayList<>();
            String hrvDate = map.get("hrvDate");
            // A map whose hrvDate exactly equals a stored time is skipped, so once a first insert
            // has finished, saving the same batch again adds and uploads nothing for those times.
            // A time written differently for the same moment is not matched.
            if (listInfo.contains(hrvDate)) continue;
            String hrvValue = map.get("hrvValue");
            String hrvBloodValue = map.get("hrvBloodValue");
            String hrvHeartValue = map.get("hrvHeartValue");
            String hrvTired = map.get("hrvTired");
            String KHrvBloodHighPressure = map.get("KHrvBloodHighPressure");
            String KHrvBloodLowPressure = map.get("KHrvBloodLowPressure");
            String KHrvMoodValue = map.get("KHrvMoodValue");
            String KHrvBreathRate = map.get("KHrvBreathRate");
            HealthData hd1 = new HealthData();
            hd1.setAddress(address_);
            hd1.setTime(hrvDate);
            hd1.setUserId(NetWorkUtil.getUserId());
            // hrvValue, hrvTired, hrvHeartValue and hrvBloodValue must be integer strings; a
            // missing or non-numeric one throws and stops the whole call.
            hd1.setHrv(Integer.parseInt(hrvValue));
            // Blood pressure is set only when both values are present and both are non-zero, so
            // 120 with 0 leaves both unset.
            if (KHrvBloodHighPressure != null && KHrvBloodLowPressure != null)
                if (Integer.parseInt(KHrvBloodHighPressure) != 0 && Integer.parseInt(KHrvBloodLowPressure) != 0) {
                    hd1.setHighBloodPressure(Integer.parseInt(KHrvBloodHighPressure));
                    hd1.setLowBloodPressure(Integer.parseInt(KHrvBloodLowPressure));
                }
            hd1.setPressure(Integer.parseInt(hrvTired));
            hd1.setHeartRate(Integer.parseInt(hrvHeartValue));
            hd1.setBloodValue(Integer.parseInt(hrvBloodValue));
            // Mood and breath rate are optional: null or empty leaves them unset.
            if (!TextUtils.isEmpty(KHrvMoodValue))
                hd1.setMoodValue(Integer.parseInt(KHrvMoodValue));
            if (!TextUtils.isEmpty(KHrvBreathRate)) {
                hd1.setBreathValue(Integer.parseInt(KHrvBreathRate));
            }
            hdlist.add(hd1);

            // The six values go in this order: hrv, blood value, heart rate, hrvTired, high
            // pressure, low pressure. FindhrvData reads indexes 0 to 5 the same way, and the
            // pressures are added even when null.
            dataDetail.add(hrvValue);
            dataDetail.add(hrvBloodValue);
            dataDetail.add(hrvHeartValue);
            dataDetail.add(hrvTired);
            dataDetail.add(KHrvBloodHighPressure);
            dataDetail.add(KHrvBloodLowPressure);

            dataTotalBean.setTime(hrvDate.replace("-","."));
            dataTotalBean.setDataDetail(dataDetail);
            dataTotal.add(dataTotalBean);
        }
        UploadUtils.uploadData(uploadData);
        Observable.create(e -> {
            Log.e(TAG, "保存健康历史数据"+hdlist.toString() );
            HealthDataDaoManager.insertData(hdlist);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.e( TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e( TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                listHeart.clear();
            }


        });
    }

    /**
     * Stores temperature history with mode 0 and uploads it as temperatureData. Nothing happens
     * for a null or empty list or when no address is stored. Zero readings are skipped, and
     * readings below 34 are stored as 35.5 while the upload gets ten times the raw value. This
     * observer logs nothing on error.
     */
    public static void saveTempHistoryData(List<Map<String, String>> listTemp){

        if (listTemp != null && listTemp.size() != 0) {
            if (SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS") != null) {
                TemperatureHistoryData th;
                List<TemperatureHistoryData> list = new ArrayList<>();
                List<DataTotalBean> dataTotal = new ArrayList<>();
                String cmd = "temperatureData";
                UploadData uploadData = UploadUtils.getUploadData(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"), cmd);
                uploadData.setDataTotal(dataTotal);

                DataTotalBean dataTotalBean;
                for (Map<String, String> map : listTemp) {
                    dataTotalBean = new DataTotalBean();
                    List<String> dataDetail = new ArrayList<>();
                    String kDate2 = map.get("KDate");
                    String kTemp2 = map.get("KTemp");
                    // KTemp must parse as a float, for example "36.5"; a missing key makes
                    // parseFloat throw a NullPointerException.
                    float tempValue = Float.parseFloat(kTemp2);
                    if (tempValue != 0) {
                        th = new TemperatureHistoryData();
                        th.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                        th.setTempValue(tempValue < 34 ? 35.5f : tempValue);
                        th.setMode(0);
                        th.setTime(kDate2);
                        th.setUserId(NetWorkUtil.getUserId());
                        list.add(th);

                        dataDetail.add(String.valueOf(tempValue*10));
                        dataTotalBean.setTime(kDate2.replace("-","."));
                        dataTotalBean.setDataDetail(dataDetail);
                        dataTotal.add(dataTotalBean);
                    }
                }

                UploadUtils.uploadData(uploadData);
                Observable.create(e -> {
                    Log.e(TAG, "保存 温度历史数据");
                    TempHistoryDataDaoManager.insertData(list);
                    e.onComplete();
                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        listTemp.clear();
                    }


                });


            }
        }
    }
/////////////////下载数据
    /*
    * 获取睡眠数据
    * */
    public static void FindSleep(){
        // Starts the download chain by asking the server for detailSleepData for the current user
        // and stored address, then turns the reply back into SleepData rows. Whether the request
        // succeeds or fails, FinddetailSportData runs next, and so on down to FindecgData.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","detailSleepData");
        // io2MainObservable decides where the request runs and where these callbacks are
        // delivered.
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                Log.e("ddbhfjasfmnanf","ffffffffffffffff");
                // A reply is used only if its data is non-null, does not print as "[]", and has a
                // dataTotal list. Any other reply stores nothing, but the chain still continues
                // through onComplete.
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<SleepData> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                    if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                        Log.e("ddbhfjasfmnanf","innnnnn");
                                        // Entries whose first value is an empty string are
                                        // skipped.
                                        if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){
                                            String time = uploadDataResultData.getData().getDataTotal().get(i).getTime();
                                            // Dots go back to dashes to undo the upload's
                                            // conversion before the start time is parsed.
                                            String    time1=time.replace(".", "-");
                                            long t = DateUtils.getDefaultLongMi(time1);
                                            // "999" 开头表示每分钟一个数据
                                            if (uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0).equals("999")){
                                                // j starts at 1 so the "999" marker at index 0 is
                                                // not stored as a sample. Sample j sits at t plus j
                                                // - 1 minutes, so the first stored sample lands at
                                                // t itself.
                                                for (int j = 1; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                    SleepData sleep = new SleepData();
                                                    sleep.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                                                    sleep.setUserId(NetWorkUtil.getUserId());
                                                    long t1 = t + (j - 1) * 60 * 1000L;
                                                    sleep.setTime(DateUtils.getFormatTimeString(t1));
                                                    sleep.setOneMinute(true);
                                                    sleep.setDateString(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(j).trim());
                                                    list.add(sleep);
                                                }
                                            }else {
                                                // Without the marker, every value is a sample five
                                                // minutes apart: j = 2 lands at t plus 600000 ms (10
                                                // minutes).
                                                for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                    SleepData sleep = new SleepData();
                                                    sleep.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                                                    sleep.setUserId(NetWorkUtil.getUserId());
                                                    sleep.setOneMinute(false);
                                                    long t1 = t + j * 5 * 60 * 1000L;
                                                    sleep.setTime(DateUtils.getFormatTimeString(t1));
                                                    sleep.setDateString(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(j).trim());
                                                    list.add(sleep);
                                                    Log.e("ddbhfjasfmnanf",sleep.toString());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The insert is set up only when at least one row was built. The chain
                            // does not wait for it; the next query starts from this request's
                            // onComplete.
                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {

                                        SleepDataDaoManager.insertData(list);
                                        e.onComplete();

                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("ddbhfjasfmnanf",e.toString()+"");
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }
                        }
                    }
                }
            }

            // Errors are only logged, and the chain continues with FinddetailSportData either way.
            @Override
            public void onError(Throwable e) {
                Log.e("ddbhfjasfmnanf",e.toString()+"");
                FinddetailSportData();
            }

            @Override
            public void onComplete() {
                FinddetailSportData();
            }
        });
    }

    /*
    * 获取详细的运动数据
    * */
    public static void FinddetailSportData(){
        // Second link of the chain: downloads detailSportData and rebuilds StepDetailData rows,
        // then moves on to FinddynamicHeartRateData on success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","detailSportData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<StepDetailData> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                // An entry needs a non-null, non-empty detail list whose first
                                // value is not empty.
                                if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail() && !uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().isEmpty() && !"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){

                                    String time = uploadDataResultData.getData().getDataTotal().get(i).getTime().replace(".", "-");
                                    // Rows take the MAC returned by the server, upper-cased and
                                    // trimmed, rather than the stored preference value.
                                    String mac = uploadDataResultData.getData().getMac();
                                    // Only entries of exactly 13 values are turned into rows; any
                                    // other length is ignored.
                                    if (13 == uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size()){
                                        if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                            if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                                for (int k = 0; k < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); k++) {
                                                    StepDetailData stepDetailData = new StepDetailData();
                                                    stepDetailData.setAddress(mac.toUpperCase().trim());
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    // Values 0 to 9 are joined with single spaces and no
                                                    // trailing space, so ten values 10 through 100 give
                                                    // "10 20 30 40 50 60 70 80 90 100".
                                                    for (int j = 0; j < 10; j++) {
                                                        stringBuilder.append(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(j)).append(j == 9 ? "" : " ");
                                                    }
                                                    stepDetailData.setMinterStep(stringBuilder.toString());
                                                    stepDetailData.setDate(time);
                                                    // Index 10 is stored as total steps, 11 as distance
                                                    // and 12 as calories.
                                                    stepDetailData.setStep(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(10));
                                                    stepDetailData.setDistance(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(11));
                                                    stepDetailData.setCal(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(12));
                                                    stepDetailData.setUserId(NetWorkUtil.getUserId());
                                                    list.add(stepDetailData);
                                                }
                                            }
                                        }
                                    }


                                }

                            }

                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        StepDetailDataDaoManager.insertData(list);
                                        e.onComplete();
                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The chain moves on to dynamic heart data whether this request failed or
                // completed.
                FinddynamicHeartRateData();
            }

            @Override
            public void onComplete() {
                FinddynamicHeartRateData();
            }
        });
    }

    /*
    * 获取历史心率数据
    * */
    public static void FinddynamicHeartRateData(){
        // Third link of the chain: downloads dynamicHeartRateData and expands each entry into
        // per-minute HeartData rows with mode 1, in the same shape saveHeartHistoryData stores.
        // FindstaticHeartRateData follows on success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","dynamicHeartRateData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<HeartData> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                // Every entry must carry a non-null detail list with at least one
                                // value, and an entry whose first value is empty is skipped.
                                if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){
                                    String time1 = uploadDataResultData.getData().getDataTotal().get(i).getTime();
                                    String time = time1.replace(".", "-");
                                    String mac = uploadDataResultData.getData().getMac();
                                    long startTime = DateUtils.getGpsDateLong(time);
                                    if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                        if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                            for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                // Values are parsed as doubles and truncated toward
                                                // zero, so "72.9" becomes 72 and "60" stays 60.
                                                double v = Double.valueOf(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(j));
                                                int dh = (int)v;
                                                // Value j is placed j minutes after the start, so
                                                // with 13 values the last one sits 12 minutes after
                                                // it.
                                                long t = startTime + j * 1000 * 60L;
                                                String timeStr = DateUtils.getFormatTimeString(t);
                                                HeartData heartData = new HeartData();
                                                heartData.setAddress(mac.toUpperCase());
                                                heartData.setUserId(NetWorkUtil.getUserId());
                                                heartData.setHeart(dh);
                                                heartData.setTime(timeStr);
                                                heartData.setStarttime(timeStr);
                                                heartData.setMode(1);
                                                heartData.setIndexInArray(j);
                                                list.add(heartData);
                                            }
                                        }
                                    }
                                }
                            }

                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        HeartDataDaoManager.insertData(list);
                                        e.onComplete();
                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                // The chain moves on to static heart data whether this request failed or
                // completed.
                FindstaticHeartRateData();
            }

            @Override
            public void onComplete() {

                FindstaticHeartRateData();
            }
        });

    }

    /*
    * 获取历史静态心率数据
    * */
    public static void FindstaticHeartRateData(){
        // Fourth link of the chain: downloads staticHeartRateData into HeartData rows with mode 0,
        // then FindhrvData runs on success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));

        map.put("dataType","staticHeartRateData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                Log.e("info", uploadDataResultData.toString());
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            // An empty dataTotal list skips both the row building and the insert.
                            if (uploadDataResultData.getData().getDataTotal().size()>0){
                                List<HeartData> list = new ArrayList<>();
                                for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                    if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){

                                        String time = uploadDataResultData.getData().getDataTotal().get(i).getTime();
                                        long startTime = DateUtils.getGpsDateLong(time.replace(".", "-"));

                                        String mac = uploadDataResultData.getData().getMac();
                                        if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                            if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                                for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                    double  v = Double.valueOf(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(j));
                                                    int dh = (int)v;
                                                    // Each value gets its own minute offset from the
                                                    // entry's start, the same spacing as the dynamic
                                                    // download. A one-value entry, as uploaded by
                                                    // saveHeartData, gets exactly the start time.
                                                    long t = startTime + j * 1000 * 60L;
                                                    String timeStr = DateUtils.getFormatTimeString(t);
                                                    HeartData heartData = new HeartData();
                                                    heartData.setAddress(mac.toUpperCase().trim());
                                                    heartData.setUserId(NetWorkUtil.getUserId());
                                                    heartData.setHeart(dh);
                                                    heartData.setTime(timeStr);
                                                    heartData.setStarttime(timeStr);
                                                    heartData.setMode(0);
                                                    heartData.setIndexInArray(j);
                                                    list.add(heartData);
                                                }
                                            }
                                        }
                                    }

                                }
                                if (list.size()>0){
                                    Observable.create(new ObservableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                                            HeartDataDaoManager.insertData(list);
                                            e.onComplete();
                                        }
                                    }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(String s) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                }

                            }
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

                // The chain moves on to HRV data whether this request failed or completed.
                FindhrvData();
            }

            @Override
            public void onComplete() {

                FindhrvData();
            }
        });
    }

    /*
    * 获取健康数据
    * */
    public static void FindhrvData(){

        // Fifth link of the chain: downloads hrvData and rebuilds HealthData rows from the
        // six-value layout that saveHealthHistoryData uploads. FindsportTypeData follows on
        // success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        map.put("mac", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","hrvData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<HealthData> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                // Each entry needs at least one value here, and the fields read
                                // below need six; a shorter list throws an
                                // IndexOutOfBoundsException.
                                if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){
                                    String time = uploadDataResultData.getData().getDataTotal().get(i).getTime().replace(".", "-");
                                    String mac = uploadDataResultData.getData().getMac();
                                    if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                        if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                            for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                HealthData healthData = new HealthData();
                                                healthData.setAddress(mac.toUpperCase().trim());
                                                // The row time is the entry's date with dots turned
                                                // back into dashes, the same form as the hrvDate
                                                // strings saveHealthHistoryData compares against
                                                // when skipping duplicates.
                                                healthData.setTime(time);
                                                healthData.setUserId(NetWorkUtil.getUserId());
                                                healthData.setHrv(Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0)));
                                                // An empty blood value becomes 0 and empty pressures
                                                // are left unset. Every other field must be an
                                                // integer string.
                                                int bloodValue = TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(1)) ? 0 : Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(1));
                                                healthData.setBloodValue(bloodValue);
                                                healthData.setHeartRate(Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(2)));
                                                healthData.setPressure(Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(3)));
                                                if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(4)) && !TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(5))) {
                                                    healthData.setHighBloodPressure(Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(4)));
                                                    healthData.setLowBloodPressure(Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(5)));
                                                }
                                                list.add(healthData);
                                            }
                                        }
                                    }
                                }

                            }
                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        HealthDataDaoManager.insertData(list);
                                        e.onComplete();
                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The chain moves on to sport-type data whether this request failed or completed.
                FindsportTypeData();

            }

            @Override
            public void onComplete() {

                FindsportTypeData();
            }
        });
    }

    /*
    * 获取运动详情
    * */
    public static void FindsportTypeData(){
        // Sixth link of the chain: downloads sportTypeData into PathRecord rows, then
        // FindtotalSportData follows on success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","sportTypeData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                String time;
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<PathRecord> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                time = uploadDataResultData.getData().getDataTotal().get(i).getTime();
                                String mTime =   time.replace(".", "-");
                                String mac = uploadDataResultData.getData().getMac();
                                // Entries with an empty time are skipped.
                                if (!TextUtils.isEmpty(mTime)){
                                    if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                        if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                            for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){
                                                    try {
                                                        PathRecord pathRecord = new PathRecord();
                                                        pathRecord.setAddress(mac.toUpperCase().trim());
                                                        pathRecord.setUserId(NetWorkUtil.getUserId());
                                                        // The layout is 0 exercise mode (an integer), 1
                                                        // heart, 2 duration, 3 steps, 4 average speed, 5
                                                        // calories, 6 distance. All values except the mode
                                                        // are kept as strings.
                                                        int i1 = Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0));
                                                        pathRecord.setExerciseMode(i1);
                                                        pathRecord.setHeart(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(1));
                                                        pathRecord.setMDuration(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(2));
                                                        pathRecord.setMStep(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(3));
                                                        pathRecord.setMAveragespeed(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(4));
                                                        pathRecord.setCalString(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(5));
                                                        pathRecord.setMDistance(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(6));
                                                        // The date is stored in its dashed form.
                                                        pathRecord.setMDate(mTime);
                                                        list.add(pathRecord);
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        // A parse failure, or a list shorter than seven
                                                        // values, ends the inner loop for this entry only.
                                                        // Rows already added are kept, and the next entry is
                                                        // still read.
                                                        break;
                                                    }

                                                }

                                            }
                                        }
                                    }
                                }

                            }
                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        // Path records go through insertPathRecord, the same call
                                        // saveExerciseMode uses.
                                        PathRecordDaoManager.insertPathRecord(list);
                                        e.onComplete();
                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                // The chain moves on to total sport data whether this request failed or completed.
                FindtotalSportData();
            }

            @Override
            public void onComplete() {

                FindtotalSportData();
            }
        });


    }

    /*
    * 获取运动数据（总）
    * */
    public static void FindtotalSportData(){
        // Seventh link of the chain: downloads totalSportData back into StepData rows, then
        // Findspo2hData follows on success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));

        map.put("dataType","totalSportData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<StepData> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){
                                    String time = uploadDataResultData.getData().getDataTotal().get(i).getTime().replace(".", "-");
                                    String mac = uploadDataResultData.getData().getMac();
                                    if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                        if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                            for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                StepData stepData = new StepData();
                                                stepData.setUserId(NetWorkUtil.getUserId());
                                                stepData.setAddress(mac.toUpperCase().trim());
                                                stepData.setDate(time);
                                                stepData.setStep(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0));
                                                // Position 1 is the raw time uploaded by
                                                // saveStepData. Dividing by 60 again gives the
                                                // stored form, so "150" becomes "2".
                                                stepData.setTime(Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(1))/60+"");
                                                stepData.setDistance(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(2));
                                                stepData.setCal(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(3));
                                                stepData.setGoal(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(4));
                                                stepData.setExerciseTime(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(5));
                                                list.add(stepData);
                                            }
                                        }
                                    }
                                }

                            }
                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        StepDataDaoManager.insertData(list);
                                        e.onComplete();

                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });


                            }
                        }
                        }
                    }

            }

            @Override
            public void onError(Throwable e) {

                // The chain moves on to SpO2 data whether this request failed or completed.
                Findspo2hData();
            }

            @Override
            public void onComplete() {

                Findspo2hData();
            }
        });
    }

    /*
    * 获取血氧数据
    * */
    public static void Findspo2hData(){
        // Eighth link of the chain: downloads spo2hData into Spo2Data rows, taking the first value
        // of each entry as the reading. FindautoTemperatureData follows on success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","spo2hData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<Spo2Data> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){
                                    if (uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size()>0){
                                        String time = uploadDataResultData.getData().getDataTotal().get(i).getTime().replace(".", "-");
                                        String mac = uploadDataResultData.getData().getMac();
                                        if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                            if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                                for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                    Spo2Data spo2Data = new Spo2Data();
                                                    spo2Data.setAddress(mac.toUpperCase().trim());
                                                    // The reading must be an integer string such as
                                                    // "97"; a decimal throws a NumberFormatException out
                                                    // of onNext.
                                                    spo2Data.setSpoValue(Integer.parseInt(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0)));
                                                    spo2Data.setUserId(NetWorkUtil.getUserId());
                                                    spo2Data.setTime(time);
                                                    list.add(spo2Data);
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        Spo2DataDaoManager.insertData(list);
                                        e.onComplete();
                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                // The chain moves on to temperature data whether this request failed or completed.
                FindautoTemperatureData();
            }

            @Override
            public void onComplete() {

                FindautoTemperatureData();
            }
        });
    }

    /*
    * 获取温度数据
    * */
    public static void FindautoTemperatureData() {
        // Ninth link of the chain: downloads autoTemperatureData into TemperatureHistoryData rows
        // with mode 1, then FindecgData follows on success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","autoTemperatureData");
        NetWorkUtil.getInstance().getZallelinApi().query(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<UploadData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<UploadData> uploadDataResultData) {
                if (null != uploadDataResultData.getData()){
                    if (!"[]".equals(uploadDataResultData.getData().toString())){
                        if (null != uploadDataResultData.getData().getDataTotal()){
                            List<TemperatureHistoryData> list = new ArrayList<>();
                            for (int i = 0; i < uploadDataResultData.getData().getDataTotal().size(); i++) {
                                if (!"".equals(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))){
                                    String time = uploadDataResultData.getData().getDataTotal().get(i).getTime().replace(".", "-");
                                    String mac = uploadDataResultData.getData().getMac();
                                    if (null != uploadDataResultData.getData().getDataTotal().get(i).getDataDetail()){
                                        if (!TextUtils.isEmpty(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().toString())){
                                            for (int j = 0; j < uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().size(); j++) {
                                                TemperatureHistoryData temperatureHistoryData = new TemperatureHistoryData();
                                                temperatureHistoryData.setUserId(NetWorkUtil.getUserId());
                                                temperatureHistoryData.setAddress(mac.toUpperCase().trim());
                                                temperatureHistoryData.setMode(1);
                                                // The server holds ten times the reading, so "366"
                                                // becomes about 36.6. Anything that scales below 34,
                                                // such as "330", is stored as 35.5, the same floor
                                                // the save helpers apply.
                                                float tempValue = Float.parseFloat(uploadDataResultData.getData().getDataTotal().get(i).getDataDetail().get(0))*(0.1f);

                                                if (tempValue < 34) {
                                                    tempValue = 35.5f;
                                                }
                                                temperatureHistoryData.setTempValue(tempValue);
                                                temperatureHistoryData.setTime(time);
                                                list.add(temperatureHistoryData);
                                            }
                                        }
                                    }
                                }

                            }
                            if (list.size()>0){
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        TempHistoryDataDaoManager.insertData(list);
                                        e.onComplete();
                                    }
                                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                // The chain moves on to ECG data whether this request failed or completed.
                FindecgData();
            }

            @Override
            public void onComplete() {
                FindecgData();
            }
        });
    }

    /*
    * 获取心电数据
    * */
    public static void FindecgData(){
        // Last link of the chain: downloads ecgData through queryecg and stores each entry as a
        // HealthData row with dataMode 1, writing its samples to a file. It then sets the
        // per-address loaded flag whether the request succeeds or fails.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
        map.put("dataType","ecgData");
        NetWorkUtil.getInstance().getZallelinApi().queryecg(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<EcgData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<EcgData> ecgDataNetResultData) {
                if (null != ecgDataNetResultData.getData()){
                    if (!"[]".equals(ecgDataNetResultData.getData().toString())){
                        if (null != ecgDataNetResultData.getData().getDataTotal()){
                            List<HealthData> list = new ArrayList<>();
                            // One try covers the whole loop and the insert. The first exception
                            // drops the remaining entries and every row built so far, although
                            // files already written stay; onComplete then sets the flag.
                            try {
                                for (int i = 0; i < ecgDataNetResultData.getData().getDataTotal().size(); i++) {

                                    if (null != ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail()){
                                        // A detail whose printed text contains "null" anywhere is
                                        // skipped, as is one that prints empty.
                                        if (!ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().toString().contains("null")){
                                            if (!TextUtils.isEmpty(ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().toString())){

                                                String mac = ecgDataNetResultData.getData().getMac();
                                                // The time comes from the detail's own date, not
                                                // from the entry's time field.
                                                String time = ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().getDate().replace(".","-");
                                                HealthData healthData = new HealthData();
                                                healthData.setAddress(mac.toUpperCase().trim());
                                                healthData.setDataMode(1);
                                                int hrv = ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().getDicEcgData().getHrv();
                                                int heartValue = ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().getDicEcgData().getHeartRate();
                                                // The mood slot holds the breath rate: saveEcg
                                                // writes breathValue into mood, and this line reads
                                                // it back.
                                                int breathRate = ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().getDicEcgData().getMood();
                                                int bloodPressure = ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().getDicEcgData().getBlood();
                                                int pressure = ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().getDicEcgData().getStress();
                                                healthData.setTime(time);
                                                healthData.setHrv(hrv);
                                                healthData.setHeartRate(heartValue);
                                                healthData.setUserId(NetWorkUtil.getUserId());
                                                healthData.setBreathValue(breathRate);
                                                healthData.setBloodValue(bloodPressure);
                                                healthData.setPressure(pressure);
                                                // The file name is the entry time in milliseconds,
                                                // as parsed by getDefaultLongMi.
                                                long mTime = DateUtils.getDefaultLongMi(time);
                                                healthData.setFileName(mTime);
                                                // Brackets are stripped from the printed sample
                                                // list, so a list printing as [12, -3, 40] becomes
                                                // "12, -3, 40".
                                                String replace = ecgDataNetResultData.getData().getDataTotal().get(i).getDataDetail().getArrayECGData().toString().replace("[", "").replace("]", "");
                                                healthData.setArrayECGData(replace);
                                                list.add(healthData);
                                                // The file is written inside the loop, before the
                                                // insert, so a later failure can leave files without
                                                // matching rows.
                                                Utils.saveEcgFile(MyApplication.getInstance(),time,healthData.getArrayECGData());

                                            }
                                        }
                                    }
                                }
                                if (list.size()>0){
                                    Observable.create(new ObservableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                                            HealthDataDaoManager.insertData(list);
                                            e.onComplete();
                                        }
                                    }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(String s) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                // Calls this observer's own onComplete so the flag is set even
                                // after a failure; the regular completion may set it again.
                                onComplete();
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The flag key is the stored address with a fixed suffix appended. It is set to
                // true on error as well as on completion, so it marks the chain as finished for
                // this address, not as successful.
                SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS")+"zallelin_jchealth_aijiu_app_newapp_1234567IS_LodinGadata", true);
            }

            @Override
            public void onComplete() {
                SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS")+"zallelin_jchealth_aijiu_app_newapp_1234567IS_LodinGadata", true);

            }
        });

    }



    /**
     * Inserts path records. After a successful insert it clears the list and posts an EventMsg
     * with code 15 on the default EventBus; on error neither happens.
     */
    public static void saveExerciseMode( List<PathRecord> mhashMapList) {
        Observable.create(e -> {
            Log.e(TAG, "保存锻炼历史数据" + mhashMapList.toString());
            PathRecordDaoManager.insertPathRecord(mhashMapList);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.e( TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e( TAG, "onError: mode"+e.getMessage());
            }

            @Override
            public void onComplete() {
             mhashMapList.clear();
             EventBus.getDefault().post(new EventMsg(15));
            }


        });
    }


    /**
     * Adds one to the last octet of a MAC string, keeping the first 15 characters and upper-casing
     * the result. The octet wraps with no carry: "AA:BB:CC:DD:EE:0F" gives "AA:BB:CC:DD:EE:10",
     * and ":FF" becomes ":00" because 0x100 & 0xFF is 0. The input needs at least 16 characters,
     * and everything from index 15 on must be hex.
     */
    public static String getMacAdd(String macAddress) {
        String temp = macAddress.substring(15);
        int i = Integer.valueOf(temp, 16) + 1;
        String newMac = (macAddress.substring(0, 15)
                + String.format("%02X", i & 0xFF)).toUpperCase();
        return newMac;
    }

    /**
     * Subtracts one from the last octet in the same way: ":00" becomes ":FF" because -1 & 0xFF is
     * 255, and the other octets never change.
     */
    public static String getMacMinus(String macAddress) {
        String temp = macAddress.substring(15);
        int i = Integer.valueOf(temp, 16) - 1;
        String newMac = (macAddress.substring(0, 15)
                + String.format("%02X", i & 0xFF)).toUpperCase();
        return newMac;
    }


    /**
     * Callback pair with one method for success and one for failure.
     */
    public interface ConnectingDevicesListener {

        void Success();

        void onfail();

    }

    /**
     * Looks up the bind record by address together with the current user id from NetWorkUtil.
     */
    public static BindDeviceInfo GetBindDeviceInfo(String address) {
        return BindDeviceInfoDaoManager.queryData(address, NetWorkUtil.getUserId());
    }

    /**
     * 时分秒转为一个byte
     */
    public static byte getTimeValue(int timevalue) {
        // Reads the decimal digits as hex, giving BCD-style bytes: 45 becomes 0x45 and 9 becomes
        // 0x09. Values of 100 or more do not fit, so 123 becomes 0x123 and the cast keeps only
        // 0x23; -5 parses with its sign and gives 0xFB.
        int i = Integer.parseInt("" + timevalue, 16);
        return (byte) i;
    }



    /**
     * Returns the byte's place value in a base-256 number: the byte read as unsigned, times 256 to
     * the power index. For example, 0x12 at index 1 gives 18 * 256 = 4608. For index 3 and a byte
     * of 0x80 or more, the double exceeds the int range and the cast clamps to Integer.MAX_VALUE.
     */
    public static int getValue(byte data, int index) {

        double value = 0;
        // Masking with 0xff reads the byte as unsigned, so (byte) 0xF0 counts as 240, not -16.
        int pop = data & 0xff;
        value = pop * (Math.pow(256, index));
        return (int) value;
    }

    /**
     * Joins the low four bits of data1, which become the high half, with the high four bits of
     * data2, which become the low half: data1 0x3A and data2 0xC5 give 0xAC. getByteArrays puts
     * the most significant bit at index 0, so the copy starts at 4 for data1 and at 0 for data2.
     */
    public static byte getByteArray(byte data1, byte data2) {

        byte[] bits = new byte[8];

        byte[] byteArray1 = getByteArrays(data1);
        byte[] byteArray2 = getByteArrays(data2);

        System.arraycopy(byteArray1, 4, bits, 0, 4);
        System.arraycopy(byteArray2, 0, bits, 4, 4);

        byte FirstPower = 0;
        for (int i = 0; i < bits.length; i++) {
            if (bits[i] == 1)           //条件满足时，将数据累 加
            {
                // The compound assignment casts back to byte, so adding 128 for the top bit wraps
                // to a negative value while the sum still ends with the right eight bits; 0xAC
                // comes back as -84.
                FirstPower += Math.pow(2, 7 - i);
            }
        }

        return FirstPower;

    }

    /**
     * 字节变成二进制
     */
    public static byte[] getByteArrays(byte b) {
        byte[] array = new byte[8];   //新建一个数组，一个byte为8位，所以定义8位
        for (int i = array.length - 1; i >= 0; i--) {  //对8位分别操作
            // Index 7 receives the lowest bit first, so index 0 ends up holding the most
            // significant bit: 0x05 gives 0,0,0,0,0,1,0,1.
            array[i] = (byte) (b & 1);             //与1相与
            // The shift is done on the value promoted to int, so sign bits move in from the left,
            // but only eight passes run and each original bit is read exactly once.
            b = (byte) (b >> 1);                   //向右移一位
        }
        return array;
    }

    /**
     * Returns the default time zone's offset from UTC in hours at the current moment, with
     * daylight saving included: +05:30 gives 5.5 and -08:00 gives -8.0.
     */
    public static float getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return (tz.getOffset(System.currentTimeMillis()) / 3600000f);
    }

    /**
     * Formats each byte as two upper-case hex digits followed by a space, keeping the trailing
     * space: {0x0A, (byte) 0xFF} gives "0A FF ". A null or empty array returns "no data".
     */
    public static String byte2Hex(byte[] inarray) {
        if (inarray == null || inarray.length <= 0)
            return "no data";
        StringBuilder hex = new StringBuilder(inarray.length);
        for (byte anInarray : inarray) {
            hex.append(String.format("%02X ", anInarray));
        }
        return hex.toString();
    }

    //保存心电
    public static void saveEcg(List<HealthData> data) {
        // Uploads each HealthData as its own EcgData batch with one entry, all inside one
        // Observable. Each row needs a non-null time and an arrayECGData whose comma-separated
        // pieces parse as integers, and the user id must parse as a long. The first failure goes
        // to onError and skips the remaining rows.
        Observable.create(e -> {
            for ( int i=0;i<data.size();i++) {
            String mac = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
            // A new envelope is built for each row, so each upload carries a single entry.
            List<EcgDataTotal> dataTotal = new ArrayList<>();
            EcgData ecgData = new EcgData();
            ecgData.setMac(mac);
            ecgData.setDataTotal(dataTotal);//数组
            ecgData.setUid(Long.parseLong(NetWorkUtil.getUserId()));

            EcgDataTotal ecgDataTotal = new EcgDataTotal();
            ecgDataTotal.setTime(data.get(i).getTime().replace("-","."));

            EcgDataDetail ecgDataDetail = new EcgDataDetail();
            String arrayECGData = data.get(i).getArrayECGData();

            List<Integer> ECGData = new ArrayList<>();
            // Pieces are passed to Integer.valueOf unchanged, so "12,-3,40" parses while a piece
            // with a leading space throws a NumberFormatException.
            String[] s = arrayECGData.split(",");
            for (String aS : s) {
                ECGData.add(Integer.valueOf(aS));
            }
            ecgDataDetail.setArrayECGData(ECGData);

            DicEcgDataer dicEcgDataer = new DicEcgDataer();
            dicEcgDataer.setBlood(data.get(i).getBloodValue());
            dicEcgDataer.setHeartRate(data.get(i).getHeartRate());
            dicEcgDataer.setHighPressure(data.get(i).getHighBloodPressure());
            dicEcgDataer.setLowPressure(data.get(i).getLowBloodPressure());
            dicEcgDataer.setHrv(data.get(i).getHrv());
            dicEcgDataer.setMood(data.get(i).getBreathValue());
            dicEcgDataer.setStress(data.get(i).getPressure());
            dicEcgDataer.setDate(data.get(i).getTime().replace("-","."));
            ecgDataDetail.setDicEcgData(dicEcgDataer);

            ecgDataDetail.setDate(data.get(i).getTime().replace("-","."));

            ecgDataTotal.setDataDetail(ecgDataDetail);
            dataTotal.add(ecgDataTotal);

                // UploadUtils.saveEcg is called once per row from inside the Observable.
                UploadUtils.saveEcg(ecgData);
            }
// Completes only after every row has been handed to the upload. The observer does nothing on
// completion, and data is not cleared.
e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.e( "jdjjdjdjd", "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e( "jdjjdjdjd", "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {

            }


        });

    }

    //所有数据都查询了，
    public static void End(){
        // Waits ten seconds, then posts the current user id, the stored address and the shared
        // dates list to the End endpoint. Its responses and errors are ignored.
        Log.e(TAG, "所有借宿了");
        // Observable.timer without a scheduler argument runs on RxJava's computation scheduler and
        // emits a single 0 before completing, so the request is built in onComplete after the
        // delay.
        Observable.timer(10000, TimeUnit.MILLISECONDS)//倒计时10秒;
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "延时10秒后提交。。。。" );

                        // The map is built when the timer completes, so it carries dates as they
                        // stand at that moment, not as they were when End was called.
                        Map<String,Object> map=new HashMap<>();
                        // Unlike the download queries, uid is sent as a Long here, so the user id
                        // must parse as a number or this callback throws.
                        map.put("uid",Long.valueOf(NetWorkUtil.getUserId()));
                        map.put("mac",SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                        // The shared static list is put into the map directly, not copied.
                        map.put("dates",dates);
                        NetWorkUtil.getInstance().getZallelinApi().End(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NetResultData netResultData) {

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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long along) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }
}
