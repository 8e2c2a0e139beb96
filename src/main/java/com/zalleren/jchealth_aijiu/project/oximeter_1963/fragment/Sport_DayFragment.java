/*
 * Shows one day of activity as 24 hourly chart values plus day totals, with the metric (steps,
 * distance or calories) chosen by SportActivity.type. initView sets queryDate to today and calls
 * loding, and the two arrow buttons move queryDate one day and call loding again. loding runs
 * Getdata inside an RxJava Observable to rebuild temp from StepDetailDataDaoManager, then its
 * onComplete writes labels, totals and the chart from temp. The chart reports back through
 * Xylistener to update TEMP_value and index_date, and those callbacks act only while isok is true.
 * onDestroyView disposes any pending load and releases the chart, fields and bindings.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Sport_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Sport_DayFragment extends BaseFragment {

    @BindView(R.id.temp_dayview)
    Sport_dayView temp_dayview;
    @BindView(R.id.date)
    TextView date;

    Unbinder unbinder;

    @BindView(R.id.TEMP_value)
    MultiplTextView TEMP_value;
    @BindView(R.id.day_avg_temp_value)
    MultiplTextView day_avg_temp_value;
    @BindView(R.id.day_min_temp_value)
    MultiplTextView day_min_temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.day_avg_temp)
    MultiplTextView day_avg_temp;
    @BindView(R.id.day_avg_temp_tips)
    MultiplTextView day_avg_temp_tips;
    @BindView(R.id.day_min_temp)
    MultiplTextView day_min_temp;
    @BindView(R.id.day_min_temp_tips)
    MultiplTextView day_min_temp_tips;
    @BindView(R.id.day_min_temp_rt)
    RelativeLayout day_min_temp_rt;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;


    /**
     * Day being shown, in yyyy-MM-dd form; each reload reads it, and the arrows step it by one
     * day.
     */
    private String queryDate;
    /**
     * Static, so every instance of this fragment shares one value: the last one set in onCreate,
     * until onDestroyView clears it.
     */
    protected static String Address;


    /**
     * Hourly values for queryDate, index i being hour i; Getdata replaces the whole list rather
     * than editing it.
     */
    List<DataChartInfo> temp=new ArrayList<>();
    /**
     * Rows from the last query; Getdata clears them once the hourly list is built.
     */
    List<StepDetailData> list;


    /**
     * Subscription of the load in flight, kept so a newer load or onDestroyView can cancel it.
     */
    Disposable disposable=null;

    /**
     * Gate for the chart callbacks: false from the start of loding until onComplete has handed the
     * new data to the chart.
     */
    boolean isok=false;

    /**
     * Formats shown values; onCreateView limits it to two fraction digits.
     */
    NumberFormat df = NumberFormat.getNumberInstance();

    /**
     * The address is stored under "param1", the key onCreate reads back.
     */
    public static Sport_DayFragment newInstance(String address) {
        Sport_DayFragment fragment = new Sport_DayFragment();
        Bundle args = new Bundle();
        args.putString("param1", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString("param1");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sport_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // With at most two fraction digits, a value of 3.14159 is shown as 3.14.
        df.setMaximumFractionDigits(2);
        return view;
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // Steps queryDate back one day and reloads; nest_img below steps it forward.
                queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                loding();
                break;
            case R.id.nest_img:
                queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                loding();
                break;
        }
    }

    protected void initView() {
        // Opens on the current day.
        queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        loding();
    }

    public void loding(){
        // Blocks chart callbacks while the new day is loading, so a selection cannot show figures
        // from the previous day.
        isok=false;
        // Cancels an unfinished earlier load so its onComplete cannot overwrite this day's views.
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        // Emits no items: it only runs Getdata and completes, so onNext never fires and all view
        // work happens in onComplete.
        Observable<String> create = Observable.create((ObservableEmitter<String> emitter) -> {
            Getdata(queryDate);
            emitter.onComplete();
        });

        // Threading comes from SchedulersTransformer.applySchedulers.
        create.compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            public void onNext(String s) {

            }

            // If Getdata throws, the error is only logged; onComplete is skipped, and the views
            // and isok keep their earlier state.
            public void onError(Throwable e) {
                Log.e("onError",e.toString());
            }

            public void onComplete() {
                // Hour label stays hidden until the chart reports an hour.
                index_date.setVisibility(View.INVISIBLE);
                // Sets the summary captions and units for the metric; the second summary row is
                // visible only for steps (type 0).
                switch (SportActivity.type) {
                    case 0:
                        day_avg_temp.setText(getString(R.string.day_all_steps));
                        day_avg_temp_tips.setText(getString(R.string.Steps_unit));
                        day_min_temp.setText(getString(R.string.day_all_glos));
                        day_min_temp_tips.setText(getString(R.string.baifenbi));
                        day_min_temp_rt.setVisibility(View.VISIBLE);
                        heart_value_tips.setText(getString(R.string.Steps_unit));
                        break;
                    case 1:
                        // Read with default true; true selects kilometres and false selects miles.
                        boolean is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                        day_avg_temp.setText(getString(R.string.day_all_distance));
                        day_avg_temp_tips.setText(is_China_enlish ? getString(R.string.kilometre) : getString(R.string.mile));
                        day_min_temp_rt.setVisibility(View.GONE);
                        heart_value_tips.setText(is_China_enlish ? getString(R.string.kilometre) : getString(R.string.mile));
                        break;
                    case 2:
                        day_avg_temp.setText(getString(R.string.day_all_xiaohao));
                        day_avg_temp_tips.setText(getString(R.string.Kcal));
                        day_min_temp_rt.setVisibility(View.GONE);
                        heart_value_tips.setText(getString(R.string.Kcal));
                        break;
                }

                date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));

                // Computed before the size check, so the chart receives a value even when temp is
                // empty.
                double maxvalue = Utils.GetAvgtemp(temp, 1, false);
                // After a completed Getdata, temp holds 24 entries, so the totals are written on
                // each successful load.
                if (temp.size() > 0) {
                    double avgTemp = Utils.GetALL(temp);
                    switch (SportActivity.type) {
                        case 0:
                            // Daily step goal, stored per device address, with a default of 10000.
                            int setp_Val = SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Step_goal_MyHealth", 10000);
                            int dayzong = Double.valueOf(Utils.GetALL(temp)).intValue();
                            day_avg_temp_value.setText(dayzong == 0 ? getString(R.string.line_notdata) : "" + dayzong);
                            // Percent of goal, e.g. 7500 steps against the default goal gives 7500
                            // / 10000 * 100 = 75.
                            day_min_temp_value.setText(avgTemp == 0 ? getString(R.string.line_notdata) : df.format(avgTemp / setp_Val * 100.0));
                            TEMP_value.setText(dayzong == 0 ? "0" : "" + dayzong);
                            break;
                        case 1:
                            // distance is stored in kilometres; 0.621 converts to miles
                            boolean is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                            // For example, 10 km is shown as 6.21 when miles are selected.
                            day_avg_temp_value.setText(avgTemp == 0 ? getString(R.string.line_notdata) : is_China_enlish ? df.format(avgTemp) : df.format(avgTemp * 0.621));
                            TEMP_value.setText(avgTemp == 0 ? "0" : is_China_enlish ? df.format(avgTemp) : df.format(avgTemp * 0.621));
                            break;
                        case 2:
                            day_avg_temp_value.setText(avgTemp == 0 ? getString(R.string.line_notdata) : df.format(avgTemp));
                            TEMP_value.setText(avgTemp == 0 ? "0" : df.format(avgTemp));
                            break;
                    }
                }
                // The chart gets the hourly list, its scale value and the metric type, plus
                // callbacks that drive TEMP_value and index_date.
                temp_dayview.setDataSourceheart(temp, maxvalue, SportActivity.type, new Sport_dayView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo info) {
                        Log.e("ReadData","ReadDatax");
                        // Ignored until isok is set at the end of onComplete, and again once a new
                        // load begins.
                        if (isok){
                            if (info!=null){
                                if (SportActivity.type == 0) {
                                    // Steps are shown as an integer, so a fractional hourly value
                                    // such as 123.6 is truncated to 123.
                                    TEMP_value.setText(Double.valueOf(info.getDataer()).intValue() + "");
                                }else if (1 == SportActivity.type) {
                                    boolean is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                                    TEMP_value.setText(is_China_enlish ? df.format(info.getDataer()) : df.format(info.getDataer()*0.621));
                                } else{
                                    TEMP_value.setText(df.format(info.getDataer()));
                                }
                            }else {
                                TEMP_value.setText("0");
                            }
                        }
                    }

                    @Override
                    public void ReadData(int statu) {
                        Log.e("ReadData","ReadDataint");
                        if (isok){
                            index_date.setVisibility(View.VISIBLE);
                            // Pads one-digit hours: 7 becomes 07:00, while 15 stays 15:00.
                            index_date.setText((String.valueOf(statu).length() == 1 ? "0" + statu : statu) + ":00");
                        }
                    }

                    @Override
                    public void ReadData() {
                        Log.e("ReadData","ReadData");
                        if (isok){
                            if (TEMP_value!=null){
                                TEMP_value.setText("0");
                            }
                        }
                    }
                });
                // Set last, so callbacks fired while the chart was being filled did not overwrite
                // the totals written above.
                isok=true;
            }
        });
    }

    /**
     * Rebuilds temp as exactly 24 hourly entries for the given day, with index i meaning hour i.
     * With no address, every hour is looked up in an empty list. A load still running when a new
     * one starts finishes first, and the new list replaces temp only once it is complete.
     */
    private synchronized void Getdata(String SetTime){
        // Built in a local list and assigned to temp in one step at the end.
        List<DataChartInfo> hours = new ArrayList<>();
        // A null or empty address skips the database query.
        if (! TextUtils.isEmpty(Address)){
            list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(),Address,SetTime);
        }else {
            list=new ArrayList<>();
        }
        for (int i = 0; i < 24; i++) {
            DataChartInfo info=new DataChartInfo();
            // The hour is not zero-padded (hour 7 gives 7:00:00); it passes through getDateLong
            // and getFormatTimeString with the same pattern before reaching GetAvgStepData.
            String time = i + ":00:00";
            // The last argument is the metric type; for any type other than 0 to 2 the entry is
            // added without a value being set.
            switch (SportActivity.type){
                case 0:
                    info.setDataer(Utils.GetAvgStepData(list,DateUtils.getFormatTimeString(DateUtils.getDateLong(SetTime+" "+time,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0,0));
                    break;
                case 1:
                    info.setDataer(Utils.GetAvgStepData(list,DateUtils.getFormatTimeString(DateUtils.getDateLong(SetTime+" "+time,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0,1));
                    break;
                case 2:
                    info.setDataer(Utils.GetAvgStepData(list,DateUtils.getFormatTimeString(DateUtils.getDateLong(SetTime+" "+time,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"), 0,2));
                    break;
            }
            hours.add(info);
        }
        // Replaces temp only after all 24 entries exist.
        temp = hours;

        // Drops the queried rows once they have been reduced to hourly values; the null check
        // covers a query that returned null.
        if (list != null&&list.size()>0) {
            list.clear();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending load so its onComplete does not touch views that are about to be
        // unbound.
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
            disposable=null;
        }
        if (temp_dayview != null) {
            // Releases the chart's data before the reference is dropped.
            temp_dayview.clearView();
            temp_dayview = null;
        }

        // Address is static, so clearing it also clears it for every other instance of this
        // fragment.
        if (Address != null) {
            Address = null;
        }

        if (queryDate != null) {
            queryDate = null;
        }

        if (df != null) {
            df = null;
        }

        // Bindings are released last, after the cleanup steps that still use temp_dayview.
        Utils.Unband(unbinder);
    }
}
