/*
 * Shows one day of readings for a device address. onCreate stores the address and an optional
 * last-reading time in static fields, and initView picks the day to show. loding then runs Getdata
 * inside an Observable and fills the summary views and the MS_dayView chart in onComplete. Getdata
 * reads the day's HealthData rows into list and builds 24 hourly DataChartInfo points in temp. The
 * isok flag is cleared when a load starts and set once the views are filled; the arrow clicks and
 * chart callbacks do nothing while it is false, so a day change cannot start a second load
 * part-way through.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.MS_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link MS_DayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MS_DayFragment extends BaseFragment {

    /**
     * Static, so every instance of this fragment shares one address: onCreate of any instance
     * overwrites it, and onDestroyView sets it to null for all of them. A null or empty value
     * makes Getdata use an empty list instead of querying.
     */
    protected static String Address;
    @BindView(R.id.date)
    TextView date;

    /**
     * Current day as a yyyy-MM-dd string. initView sets it, the arrow clicks move it by one day,
     * and each new value is passed to loding.
     */
    private String queryDate;
    /**
     * Static like Address. When non-empty, it chooses the first day shown. onDestroyView resets it
     * to null, so a view rebuilt without a new onCreate starts at today.
     */
    protected static String lastdata;
    @BindView(R.id.TEMP_value)
    MultiplTextView TEMP_value;

    @BindView(R.id.day_min_temp_value)
    MultiplTextView day_min_temp_value;
    @BindView(R.id.day_avg_temp_value)
    MultiplTextView day_avg_temp_value;
    @BindView(R.id.day_max_temp_value)
    MultiplTextView day_max_temp_value;
    @BindView(R.id.temp_dayview)
    MS_dayView temp_dayview;
    Unbinder unbinder;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * Holds exactly 24 hourly points after each Getdata, index 0 for 00:00 through index 23 for
     * 23:00.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * HealthData rows of the loaded day; Getdata replaces it and onComplete reads it.
     */
    List<HealthData> list;
    /**
     * Subscription of the latest load, kept so that onDestroyView can dispose it.
     */
    Disposable disposable = null;
    /**
     * False from the start of loding until onComplete has filled every view. It gates the arrow
     * clicks and the chart listener callbacks.
     */
    boolean isok = false;
    public MS_DayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MS_DayFragment.
     */
    public static MS_DayFragment newInstance(String param1, String param2) {
        // param1 becomes the device address and param2 the last-reading time, both read back in
        // onCreate. They travel in the arguments Bundle, which Android restores when the fragment
        // is re-created.
        MS_DayFragment fragment = new MS_DayFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the static fields keep whatever value another instance left in them.
        if (getArguments() != null) {
            Address=getArguments().getString("param1");
            lastdata=getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.ms_day, container, false);
        // Binding has to come before initView, because the load's onComplete writes to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView(){
        // lastdata is reformatted to yyyy-MM-dd so that the day of the last reading is shown;
        // otherwise the day comes from the system clock.
        if(!TextUtils.isEmpty(lastdata)){
            queryDate=DateUtils.getDatefomatString(lastdata,"yyyy-MM-dd");
        }else{
            queryDate=DateUtils.getdayDate(System.currentTimeMillis(),"yyyy-MM-dd");
        }

        loding(queryDate);
    }

    private void loding(final String queryDate) {
        // Cleared before subscribing, so clicks and chart callbacks stay ignored until onComplete
        // ends.
        isok=false;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // Getdata fills list and temp as a side effect. The Observable emits no item, only
                // completion, so onNext is empty and all display work waits for onComplete.
                Getdata(queryDate);
                emitter.onComplete();
            }
        }) .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each load replaces this value, so only the latest subscription is
                        // disposed in onDestroyView.
                        disposable=d;
                    }

                    @Override
                    public void onNext(@NonNull String s) {


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // When Getdata throws, only this log runs. onComplete is skipped, so isok
                        // stays false and the arrows do nothing.
                        Log.e("dhdhdh",e.toString());
                    }


                    @Override
                    public void onComplete() {

                        date.setText(DateUtils.getGetmonthoeWeek(queryDate,getActivity()));
                        // A zero average counts as no data and shows the line_notdata text; the
                        // minimum and maximum below follow the same rule.
                        int GetAvgTemp= Utils.GetAvgMs(list);
                        day_avg_temp_value.setText(GetAvgTemp==0?getString(R.string.line_notdata):String.valueOf(GetAvgTemp));
                        int min=0,max=0;
                        // A single row is both the minimum and the maximum. Otherwise
                        // GetHealthDatayali picks the row, with 1 for the minimum and 0 for the
                        // maximum, and the value shown is that row's getPressure.
                        if(list.size()==1){
                            min= list.get(0).getPressure();
                            max= list.get(0).getPressure();
                        }else{
                            min= Utils.GetHealthDatayali(list,1).getPressure();
                            max= Utils.GetHealthDatayali(list,0).getPressure();
                        }
                        day_min_temp_value.setText(min==0?getString(R.string.line_notdata):String.valueOf(min));
                        day_max_temp_value.setText(max==0?getString(R.string.line_notdata):String.valueOf(max));
                        // The chart receives the fresh 24 points and a listener. Its three
                        // ReadData overloads handle a selected point, an hour index, and a reset
                        // of the readout.
                        temp_dayview.setDataSourceheart(temp, new MS_dayView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo data) {
                                if(isok){
                                    if(data!=null){
                                        // The max passes through Double to an int, so any fraction
                                        // is cut toward zero; for example, 72.9 shows as 72.
                                        TEMP_value.setText(String.valueOf(Double.valueOf(data.getMax()).intValue()));
                                        // Bands by max: 75 or more gives anxious, 51 to below 75
                                        // nervous, 25 to 50 oothing, anything else calm. For
                                        // example, 60 selects nervous and 10 selects calm.
                                        if(data.getMax()>=75){
                                            heart_value_tips.setText(getString(R.string.anxious));
                                        }else if(data.getMax()<75&&data.getMax()>=51){
                                            heart_value_tips.setText(getString(R.string.nervous));
                                        }else if(data.getMax()>=25&&data.getMax()<=50){
                                            heart_value_tips.setText(getString(R.string.oothing));
                                        }else{
                                            heart_value_tips.setText(getString(R.string.calm));
                                        }
                                    }else{
                                        // A null point shows 0 and a dash instead of a band.
                                        TEMP_value.setText("0");
                                        heart_value_tips.setText("--");
                                    }
                                }

                            }

                            @Override
                            public void ReadData(int index) {
                                if(isok){
                                    // Hours below 10 get a leading zero; for example, index 7
                                    // shows 07:00 and index 14 shows 14:00.
                                    index_date.setText((String.valueOf(index).length()==1?"0"+index:index)+":00");
                                }

                            }

                            @Override
                            public void ReadData() {
                                if(isok){
                                    // The readout is reset only while all three views are still
                                    // bound.
                                    if(heart_value_tips!=null&&TEMP_value!=null&&index_date!=null){
                                        if(heart_value_tips!=null){
                                            heart_value_tips.setText("--");
                                        }
                                        if(TEMP_value!=null){
                                            TEMP_value.setText("0");
                                        }
                                        if(index_date!=null){
                                            index_date.setText("--");
                                        }
                                        if(heart_value_tips!=null){
                                            heart_value_tips.setText("--");
                                        }
                                    }
                                }
                            }

                        });

                        // Set last, so callbacks fired before this point are ignored and the
                        // arrows unlock only after every view is filled.
                        isok=true;
                    }
                });
    }
    private void Getdata(String queryDate) {
        // temp is cleared first so each load yields 24 fresh points instead of adding to the
        // previous day's.
        temp.clear();
        if(!TextUtils.isEmpty(Address)){
            list = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);
        }else{
            list=new ArrayList<>();
        }

        // One point per hour. The hour is padded to two digits, so 7 gives queryDate followed by
        // 07:00:00. That string is parsed and reformatted with the same yyyy-MM-dd HH:mm:ss
        // pattern before going to GetAvgMS with mode 0.
        for (int i=0;i<24;i++){
            DataChartInfo info=new DataChartInfo();
            String date=queryDate+" "+(String.valueOf(i).length()==1? "0"+i:i)+":00:00";
            int GetAvgTemp= Utils.GetAvgMS(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(date,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"),0);
            int GetAvgTemp1= Utils.GetAvgMS(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(date,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"),0);
            // Both values come from GetAvgMS calls with identical arguments, so max and min of
            // each point are equal.
            info.setMax(GetAvgTemp);
            info.setMin(GetAvgTemp1);
            temp.add(info);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The chart is cleared before its reference is dropped.
        if(temp_dayview!=null){
            temp_dayview.clearView();
            temp_dayview=null;
        }
        if(queryDate!=null){
            queryDate=null;
        }
        // Nulling these static fields affects every instance, not only this one.
        if(lastdata!=null){
            lastdata=null;
        }
        if(Address!=null){
            Address=null;
        }
        // Disposing stops a pending load from reaching onComplete, which would otherwise write to
        // views that are being unbound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        // Unband runs last, after the cleanup steps that still read bound fields.
        Utils.Unband(unbinder);
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // queryDate moves only when a finished load allows a new one to start.
                if(isok){
                    // Steps one day back from the current queryDate string; nest_img below steps
                    // one day forward the same way.
                    queryDate= DateUtils.getYesterdayDateString(queryDate,"yyyy-MM-dd");
                    loding(queryDate);
                }
                break;
            case R.id.nest_img:
                if(isok){
                    queryDate= DateUtils.getTomorrowDateString(queryDate,"yyyy-MM-dd");
                    loding(queryDate);
                }
                break;
        }
    }
}
