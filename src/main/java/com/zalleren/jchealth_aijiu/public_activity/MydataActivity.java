/*
 * Shows today's health figures for the device whose address is saved in shared preferences, and
 * opens a history screen for each metric when its row is tapped. init binds the views and calls
 * UpUi, which runs the database queries inside an Observable with the schedulers from
 * SchedulersTransformer. Those queries store their results in the list fields, and onComplete
 * reads them to fill the text views, clearing and nulling each list once it has been shown. The
 * bound device's class decides which queries run and which rows get values: Device1791 takes one
 * path, and Device1963YH or Device2051 the other. onDestroy disposes the subscription and then
 * releases the ButterKnife binding.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.HeartMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MydataActivity extends BaseActivity {
    @BindView(R.id.step_value)
    TextView step_value;
    @BindView(R.id.kaluli_value)
    TextView kaluli_value;
    @BindView(R.id.distance_value)
    TextView distance_value;
    @BindView(R.id.heartrate_value)
    TextView heartrate_value;
    @BindView(R.id.oxy_value)
    TextView oxy_value;
    @BindView(R.id.temp_value)
    TextView temp_value;
    @BindView(R.id.sleep_value)
    TextView sleep_value;
    @BindView(R.id.niaosuan_value)
    TextView niaosuan_value;
    @BindView(R.id.taixin_value)
    TextView taixin_value;
    @BindView(R.id.xietang_value)
    TextView xietang_value;
    @BindView(R.id.xiezhi_value)
    TextView xiezhi_value;
    @BindView(R.id.title)
    Button title;
    /**
     * Created by ButterKnife.bind in init and passed to Utils.Unband in onDestroy.
     */
    protected Unbinder unbinder;
    /**
     * These lists are the only channel from the background subscribe callback to onComplete.
     * listHeart, list and stepslist1963 are filled on the Device1791 path, and the others on the
     * Device1963YH/Device2051 path. stepslist1963 is filled on both paths.
     */
    List<HeartData>listHeart;
    List<SleepData> sleepDataList;
    List<Spo2Data>spo2list;
    List<StepDetailData>stepslist1963;
    List<TemperatureHistoryData>list1963;
    List<HealthData>healthDatalast;
    List<HeartData>listHeart1963;
    List<Temp>list;
    /**
     * Set in subscribe on the Device1963YH/Device2051 path, and read again in onComplete to work
     * out the same sleep start day.
     */
    String queryDate;
    @Override
    public int layoutId() {
        return R.layout.activity_mydata;
    }
    /**
     * Captured in onSubscribe so that onDestroy can dispose a query that is still running.
     */
    Disposable disposable = null;
    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Binding must come before title.setText and before UpUi, because both write to bound
        // views, and onComplete later writes to the value TextViews.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.my_data));
        // UpUi returns at once when no address is saved, so the value views keep whatever text the
        // layout gives them.
        UpUi();
    }
    /**
     * Every tap first passes through Utils.isFastClick with the view's id and is ignored when that
     * returns true. Only the ids with a case in the switch below do anything.
     */
    @OnClick({2131296484, 2131296760, 2131296776, 2131296767, 2131296771, 2131296781, 2131296779, 2131296765,
            2131296797, 2131296773, 2131296762, 2131296758})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        // Each data case needs this saved address to be non-empty and shows not_devices_my
        // otherwise. The back case does not look at it.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        Intent intent=null;
        switch (view.getId()) {
            // Distance opens SportActivity with TYPE 1 and no device-class check. Steps use TYPE 0
            // and calories use TYPE 2, and both of those are gated by device class.
            case R.id.data_distance_Rt:
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                intent=new Intent(MydataActivity.this,SportActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress",address);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",1);
                startActivity(intent);
                break;
            case R.id.data_step_Rt:
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                // These checks use MyApplication.getZallelinDevice(), while UpUi tests the object
                // returned by Utils.setDeviceType, so a row can open even when its summary value
                // stayed empty.
                if (MyApplication.getZallelinDevice() instanceof Device1791 || MyApplication.getZallelinDevice() instanceof Device1963YH||MyApplication.getZallelinDevice() instanceof Device2051) {
                    intent=new Intent(MydataActivity.this, SportActivity.class);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress",address);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
                    startActivity(intent);
                }else{
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            case R.id.data_kaluli_Rt:
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                // Calories are offered only for Device2051. Any other device class shows
                // devices_unsupport.
                if (MyApplication.getZallelinDevice() instanceof Device2051) {
                    intent=new Intent(MydataActivity.this, SportActivity.class);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress",address);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",2);
                    startActivity(intent);
                }else{
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            case R.id.data_heart_Rt:
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                // Heart history covers all three device classes and passes only the address, with
                // no TYPE extra.
                if (MyApplication.getZallelinDevice() instanceof Device1791 || MyApplication.getZallelinDevice() instanceof Device1963YH || MyApplication.getZallelinDevice() instanceof Device2051 ) {
                        intent = new Intent(MydataActivity.this, HeartMianActivity.class);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", address);
                        startActivity(intent);
                }else{
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            // Blood oxygen and temperature history open for any bound address, without a
            // device-class check.
            case R.id.data_oxy_Rt:
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                intent = new Intent(MydataActivity.this, BloodOxygenMianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", address);
                startActivity(intent);
                break;
            case R.id.data_temp_Rt:
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                intent = new Intent(MydataActivity.this, Temp1963MianActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", address);
                startActivity(intent);
                break;
            case R.id.data_sleep_Rt:
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                // Sleep is offered for the same two device classes that UpUi queries sleep for,
                // and passes an empty sleep-time extra.
                if (MyApplication.getZallelinDevice() instanceof Device1963YH||MyApplication.getZallelinDevice() instanceof Device2051) {
                    intent=new Intent(MydataActivity.this, SleepActivity.class);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress",address);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time", "");
                    startActivity(intent);
                }else{
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            case R.id.back:
                finish();
                break;
            }

    }
    /**
     * Looks up the bound device for the saved address and queries today's records on the
     * Observable's subscribe side. It then fills the summary views in onComplete, reading the
     * values the queries left in the fields.
     */
    private void UpUi() {
        final String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return;
        }
       BindDeviceInfo device= Bleutils.GetBindDeviceInfo(address);
        // The branches in subscribe and onComplete test getZallelinDevice() on the result of this
        // call.
        device= Utils.setDeviceType(device);
        // A final copy is needed because the anonymous classes below can only capture effectively
        // final locals, and device is reassigned above.
        final BindDeviceInfo finalDevice = device;
        // The Observable never emits an item, so onNext stays empty and all the work happens in
        // subscribe and onComplete.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Every date query uses today's date in "yyyy-MM-dd" form. If the device matches
                // neither branch, no list is assigned and onComplete also matches no branch.
                if (finalDevice.getZallelinDevice() instanceof Device1791) {
                    listHeart = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    list = TempDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    stepslist1963 = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                }else if (finalDevice.getZallelinDevice() instanceof Device1963YH||finalDevice.getZallelinDevice() instanceof Device2051){
                    listHeart1963 = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    // This query takes the date before the address, which is the reverse of the
                    // other DAO calls here.
                    list1963= TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), address);
                    spo2list = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    healthDatalast = HealthDataDaoManager.queryAllData(NetWorkUtil.getUserId(), address);
                    stepslist1963 = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    queryDate=DateUtils.getdayDate(System.currentTimeMillis(),"yyyy-MM-dd");
                    // sleep is queried from the start day up to the following day
                    String querySleepStart;
                    // When DateUtils.iSapm() is true, the sleep window starts the day before
                    // queryDate; otherwise it starts on queryDate. The end is always the day after
                    // the start, so for a queryDate of day D the window is D-1 to D or D to D+1.
                    if(DateUtils.iSapm()){
                        querySleepStart=DateUtils.getYesterdayDateString(queryDate,"yyyy-MM-dd");
                    }else{
                        querySleepStart=queryDate;
                    }
                    String querySleepEnd=DateUtils.getTomorrowDateString(querySleepStart,"yyyy-MM-dd");
                    sleepDataList=SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(),querySleepStart,querySleepEnd,address);
                }
                // onComplete fires only after all of this branch's queries have returned. An
                // exception thrown in subscribe goes to onError instead.
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
               disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                // A failed query is only logged, and no view is updated.
                Log.e("aasfa", e.toString());
            }

            @Override
            public void onComplete() {
                // Repeats the same finalDevice test as subscribe so that it reads the lists that
                // branch assigned.
                if (finalDevice.getZallelinDevice() instanceof Device1791) {
                    if(listHeart!=null&&listHeart.size()>0){
                        // Utils.GetAvgHeart averages the records for today's date. The int
                        // conversion truncates the result, so 72.8 is shown as 72.
                        double dataHeart = Utils.GetAvgHeart(listHeart, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                        heartrate_value.setText(Double.valueOf(dataHeart).intValue() + getString(R.string.bpm_min));
                        listHeart.clear();
                        listHeart=null;
                    }
                    if(list!=null&&list.size()>0){
                        double temp = Utils.GetTempAvgdata(list);
                        // The preference defaults to true, which formats Celsius with at most two
                        // fraction digits, so 36.456 becomes "36.46". When it is false, the value
                        // goes through Utils.centigrade2Fahrenheit(temp, 1) and gets the huashi_du
                        // suffix.
                        boolean tempBoolean = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
                        NumberFormat numberFormat= NumberFormat.getNumberInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        temp_value.setText(tempBoolean?numberFormat.format(temp)+getString(R.string.sehshidu): Utils.centigrade2Fahrenheit(temp, 1) +getString(R.string.huashi_du));
                        list.clear();
                        list=null;
                    }
                    if(stepslist1963.size()>0){
                        // Shows the step total, the calorie total to at most two decimals, and the
                        // distance from the same list.
                        step_value.setText(Utils.GetAllStepData(stepslist1963) + getString(R.string.Steps_unit));
                        NumberFormat numberFormat= NumberFormat.getNumberInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        kaluli_value.setText(numberFormat.format(Utils.GetAllkaluliData(stepslist1963))+getString(R.string.Kcal));
                        // When the Is_China_enlish preference is true (the default), the distance
                        // is shown in kilometres. When it is false, it is multiplied by 0.621 and
                        // labelled in miles, so 10 becomes "6.21".
                        distance_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true) ? numberFormat.format(Utils.GetAlljuliData(stepslist1963)) + getString(R.string.kilometre) : numberFormat.format(Utils.GetAlljuliData(stepslist1963)*0.621)+getString(R.string.mile));
                        stepslist1963.clear();
                        stepslist1963=null;
                    }
                }else if (finalDevice.getZallelinDevice() instanceof Device1963YH||finalDevice.getZallelinDevice() instanceof Device2051) {
                    if(listHeart1963!=null&&listHeart1963.size()>0){
                        double dataHeart = Utils.GetAvgHeart(listHeart1963, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                        heartrate_value.setText(Double.valueOf(dataHeart).intValue() + getString(R.string.bpm_min));
                        listHeart1963.clear();
                        listHeart1963=null;
                    }
                    if(list1963!=null&&list1963.size()>0){
                        // History temperature records go through GetTempAvgdataHis rather than
                        // GetTempAvgdata, which the Device1791 path uses for Temp records. Both
                        // paths share the same unit display.
                        double temp = Utils.GetTempAvgdataHis(list1963);
                        boolean tempBoolean = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
                        NumberFormat numberFormat= NumberFormat.getNumberInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        temp_value.setText(tempBoolean?numberFormat.format(temp)+getString(R.string.sehshidu): Utils.centigrade2Fahrenheit(temp, 1) +getString(R.string.huashi_du));
                        list1963.clear();
                        list1963=null;
                    }
                    if(spo2list!=null&&spo2list.size()>0){
                            List<DataChartInfo> dataList = new ArrayList<>();
                            // Fetches the latest Spo2Data record and reformats its time with the
                            // same "yyyy-MM-dd HH:mm:ss" pattern to get the start string. Each of
                            // the 24 passes averages spo2list from that start with
                            // Utils.GetAvgSpo2 and keeps only non-zero averages.
                            Spo2Data data = Spo2DataDaoManager.getLastSpo2Data(NetWorkUtil.getUserId(), address);
                            for (int i = 0; i < 24; i++) {
                                DataChartInfo info = new DataChartInfo();
                                String startDate = DateUtils.getFormatTimeString(DateUtils.getDateLong(data.getTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                                double GetAvgSpo2 = Utils.GetAvgSpo2(spo2list, startDate, 0);
                                info.setDataer(GetAvgSpo2);
                                if (0 != GetAvgSpo2){
                                    dataList.add(info);
                                }
                            }
                        if (dataList.size() > 0) {
                            // Shows the last kept average truncated to int, so 97.6 appears as 97,
                            // with no unit suffix. If every average was zero, the view is not
                            // changed.
                            int blood = Double.valueOf(dataList.get(dataList.size() - 1).getDataer()).intValue();
                            oxy_value.setText(String.valueOf(blood));
                        }
                        spo2list.clear();
                        spo2list=null;
                    }
                    // Same step, calorie and distance display as the Device1791 path, here fed
                    // from the Device1963YH/Device2051 query.
                    if(stepslist1963.size()>0){
                        step_value.setText(Utils.GetAllStepData(stepslist1963) + getString(R.string.Steps_unit));
                        NumberFormat numberFormat= NumberFormat.getNumberInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        kaluli_value.setText(numberFormat.format(Utils.GetAllkaluliData(stepslist1963))+getString(R.string.Kcal));
                        distance_value.setText(SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true) ? numberFormat.format(Utils.GetAlljuliData(stepslist1963)) + getString(R.string.kilometre) : numberFormat.format(Utils.GetAlljuliData(stepslist1963)*0.621)+getString(R.string.mile));
                        stepslist1963.clear();
                        stepslist1963=null;
                    }
                    if(sleepDataList.size()>0){
                        // Rebuilds the sleep start day with the same iSapm rule used in subscribe,
                        // so the grouping matches the queried window.
                        String sleepTime= DateUtils.iSapm()?DateUtils.getYesterdayDateString(queryDate,"yyyy-MM-dd"):queryDate;
                        // The one-minute flag comes from the first record's getOneMinute(). It
                        // falls back to false when that record or its flag is null.
                        boolean isOneMinuteObj=sleepDataList.size() > 0 && null != sleepDataList.get(0) && null != sleepDataList.get(0).getOneMinute() ? sleepDataList.get(0).getOneMinute():false;
                        // Utils.Getdata groups the records from sleepTime, Utils.ALLdataLingxing
                        // reshapes those groups, and Utils.GetSleepCount reduces them to one
                        // count. DateUtils.formatHour and formatMinte then split that count into
                        // the hour and minute parts of the text.
                        List<List<Sleepfordata>> listalldata = Utils.Getdata(sleepDataList, sleepTime, isOneMinuteObj);
                        List<List<Sleepfordata>> list = Utils.ALLdataLingxing(listalldata);
                        int GetSleepCount =Utils.GetSleepCount(list);
                        sleep_value.setText(DateUtils.formatHour(GetSleepCount) + getString(R.string.hour) + DateUtils.formatMinte(GetSleepCount) + getString(R.string.m));
                        listalldata.clear();
                        sleepDataList.clear();
                        sleepDataList=null;
                    }
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a query that is still running from reaching onComplete, which writes to
        // views of a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Released after the disposal above, so no pending completion can write to views that are
        // already unbound.
        Utils.Unband(unbinder);
    }
}
