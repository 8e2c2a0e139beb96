/*
 * Pushes health data from the app to two places. The first is the app's server through
 * NetWorkUtil's API, using RxJava observables with SchedulersTransformer.io2MainObservable
 * applied. The second is Google Fit, through its History client. Server bodies come from
 * getUploadData, getecgUploadData or getUploadGpsData before being posted. Responses are either
 * ignored or only logged. Google Fit uploads read step-detail or heart rows from local DAO
 * managers and turn each row into a data point over a fixed interval. Each data set is then
 * inserted through insetData, which does nothing unless a Google account is signed in.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.model.watch_2051.ecg.EcgData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：上传基数云
 *
 */
public class UploadUtils {
    private final static String TAG = "UploadUtils";

    /**
     * Unlike both uploadData overloads, this skips the network check. The request is still made on
     * subscribe, and its result and any error are dropped by the empty callbacks.
     */
    public static void uploadDatapath(UploadData data, List<PathRecord> list) {
        getObservable(data).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传步数数据
     *
     * @param data
     * @param list
     */
    public static void uploadData(UploadData data, List<StepData> list) {
        //无网不传
        if (!NetWorkUtil.checkNetWork(MyApplication.instance())) {
            // Returns without making the call when NetWorkUtil reports no connection; nothing in
            // this method saves the data for a later attempt.
            return;
        }
        // Subscribing starts the request. Because onError is implemented, even as a no-op, a
        // failed request does not reach RxJava's global error handler.
        getObservable(data).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as the two-argument overload; the only difference is that errors are logged under
     * TAG.
     */
    public static void uploadData(UploadData data) {
        //无网不传
        if (!NetWorkUtil.checkNetWork(MyApplication.instance())) {
            return;
        }

        getObservable(data).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData data) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns a raw Observable, so the Observer<NetResultData> passed in by callers is an
     * unchecked match to whatever the API emits.
     */
    private static Observable getObservable(UploadData data) {
        return NetWorkUtil.getInstance().getZallelinApi().uploadData(data).compose(SchedulersTransformer.io2MainObservable());
    }


    /**
     * 公共参数
     */
    public static UploadGpsData getUploadGpsData(String address) {
        // Sets data type "gps" and the current user id. No device type is set here, unlike
        // getUploadData, which sets "2051b".
        UploadGpsData data = new UploadGpsData();
        data.setMac(address);
        data.setDataType("gps");
        data.setUid(NetWorkUtil.getUserId());
        return data;
    }

    /**
     * 创建新数据源 增量统计步数、距离、卡路里数据 上传到GFit
     *
     * @param context
     */
    public static void createDataForRequest(Context context) {
        //需授权
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // Returns before any data set is built when no Google account has signed in. insetData
        // checks the account again before inserting.
        if (account == null) {
            return;
        }
        // The three sources share the stream name "streamName" and differ only by data type.
        DataSet stepDataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build());
        DataSet distanceDataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build());
        DataSet calDataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build());
        // Reads the saved device address from shared preferences, then loads the rows stored for
        // the current user and that address.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        List<StepDetailData> list = StepDetailDataDaoManager.queryAllDataAddress(NetWorkUtil.getUserId(), address);
        for (StepDetailData data : list) {
            //每九分钟上传 步数，距离，卡路里
            int step = Integer.parseInt(data.getStep());
            float distance = Float.parseFloat(data.getDistance());
            float cal = Float.parseFloat(data.getCal());
            //时间戳
            String date = data.getDate();
            long startTimestamp = DateUtils.getDefaultLongMi(date);
            Log.i(TAG, "createDataForRequest: " + date);
            //gfit不支持未来时间 现在时间要大于 当前
            if (startTimestamp > System.currentTimeMillis()) {
                startTimestamp = System.currentTimeMillis();
            }
            // 60 * 1000 * 9 = 540000 ms, so each data point covers 9 minutes from its start time.
            // When the start was clamped to now, the interval ends 9 minutes in the future.
            long endTimeStamps = startTimestamp + 60 * 1000 * 9;
            //每9分钟上传
            DataPoint stepDataPoint = stepDataSet.createDataPoint().setTimeInterval(startTimestamp, endTimeStamps, TimeUnit.MILLISECONDS);
            //上传步数最大限制 Gfit 5400步
            stepDataPoint.setIntValues(step > 5400 ? 5400 : step);
            stepDataSet.add(stepDataPoint);
            // Distance is stored in kilometres and sent in meters, so 1.2 becomes 1200.0. Anything
            // above 5 km is sent as 5000.0.
            DataPoint distanceDataPoint = distanceDataSet.createDataPoint().setTimeInterval(startTimestamp, endTimeStamps, TimeUnit.MILLISECONDS);
            //上传距离最大限制 Gfit 5km
            distanceDataPoint.setFloatValues(distance > 5 ? 5000.0f : distance * 1000);
            Log.i(TAG, "createDataForRequest: " + distance);
            distanceDataSet.add(distanceDataPoint);
            DataPoint calDataPoint = calDataSet.createDataPoint().setTimeInterval(startTimestamp, endTimeStamps, TimeUnit.MILLISECONDS);
            //上传卡路里最大限制 Gfit 300
            calDataPoint.setFloatValues(cal > 300 ? 300F : cal);
            calDataSet.add(calDataPoint);
        }
        // Each of the three sets is inserted on its own, so one type can fail while the others
        // succeed. If there were no rows, all three sets are empty and insetData skips them.
        insetData(stepDataSet, context);
        insetData(distanceDataSet, context);
        insetData(calDataSet, context);

    }

    /**
     * Inserts one data set asynchronously when an account is signed in and the set has points;
     * otherwise it does nothing. All three listeners only log. A failed task logs once in
     * onComplete and once in onFailure, and nothing is retried.
     */
    private static void insetData(final DataSet stepDataSet, Context context) {
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            //添加
            if (!stepDataSet.isEmpty()) {
                Fitness.getHistoryClient(context, account)
                        .insertData(stepDataSet)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                Log.i(TAG, "onComplete: " + stepDataSet.getDataType());
                                if (!task.isSuccessful()) {
                                    Log.i(TAG, "onComplete fail: " + stepDataSet.getDataType() + " " + task.getException());
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.i(TAG, "onFailure: " + stepDataSet.getDataType() + " " + e.getMessage());
                            }
                        })
                        .addOnCanceledListener(new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                Log.i(TAG, "onCanceled: ");
                            }
                        });
            }
        }
    }

    /**
     * 创建新数据源 实时心率数据 上传到GFit
     *
     * @param context
     */
    public static void createHeartDataForRequest(Context context, String mac) {
        // Unlike createDataForRequest, this has no early account check. The set is always built
        // from the rows, and insetData then skips the insert when no account is signed in.
        DataSet heartDaraSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setStreamName("streamName")
                .setType(DataSource.TYPE_RAW)
                .build());
        // Rows are selected by mac alone; the user id is not used as a filter.
        List<HeartData> list = HeartDataDaoManager.queryAllDataByAddress(mac);
        for (HeartData data : list) {
            int mHeart = data.getHeart();
            String starttime = data.getStarttime();
            long startTimestamp = DateUtils.getDefaultLongMi(starttime);
            // 60 * 1000 ms gives each heart reading a one-minute interval. Start times are not
            // clamped, unlike step data.
            long endTimeStamps = startTimestamp + 60 * 1000;
            //每分钟上传
            DataPoint heartDaraSoint = heartDaraSet.createDataPoint().setTimeInterval(startTimestamp, endTimeStamps, TimeUnit.MILLISECONDS);
            // The int reading is written as a float into the BPM field, e.g. 72 becomes 72.0, with
            // no upper cap.
            heartDaraSoint.getValue(Field.FIELD_BPM).setFloat(mHeart);
            heartDaraSet.add(heartDaraSoint);
        }
        insetData(heartDaraSet, context);
    }

    /**
     * Sets mac, data type, a fixed device type "2051b" and the current user id taken from
     * NetWorkUtil.
     */
    public static UploadData getUploadData(String mac, String dataType) {
        UploadData data = new UploadData();
        data.setMac(mac);
        data.setDataType(dataType);
        data.setDeviceType("2051b");
        data.setUid(NetWorkUtil.getUserId());
        return data;
    }

    /**
     * Sets only mac and data type. uid stays null and deviceType keeps its "2051b" default.
     */
    public static UploadDataEcg getecgUploadData(String mac, String dataType) {
        UploadDataEcg data = new UploadDataEcg();
        data.setMac(mac);
        data.setDataType(dataType);
        return data;
    }

    /**
     * Posts an UploadDataEcg through saveDataFile with no network check. UploadDataEcg does not
     * override toString, so the request log shows only the class name and hash.
     */
    public static void uploadGpsData(UploadDataEcg data) {
        Log.e("uploadGpsData", data.toString());
        NetWorkUtil.getInstance().getZallelinApi().saveDataFile(data).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData data) {
                Log.e("uploadGpsData", data.toString());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("uploadGpsData", e.toString());
            }

            @Override
            public void onComplete() {
                Log.e("uploadGpsData", "onComplete");
            }
        });
    }

    /**
     * Posts an EcgData through the saveEcg call with no network check, logging under the same
     * "uploadGpsData" tag as uploadGpsData.
     */
    public static void saveEcg(EcgData data) {
        Log.e("uploadGpsData", data.toString());
        NetWorkUtil.getInstance().getZallelinApi().saveEcg(data).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData data) {
                Log.e("uploadGpsData", data.toString());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("uploadGpsData", e.toString());
            }

            @Override
            public void onComplete() {
                Log.e("uploadGpsData", "onComplete");
            }
        });
    }
}
