/*
 * Shows one day of blood pressure readings for the device address passed in as an argument.
 * initView picks the start date, and loding then runs Getdata through
 * SchedulersTransformer.applySchedulers(). Getdata queries HealthDataDaoManager and fills the
 * shared fields max, min and temp, which holds 24 hourly entries. onComplete writes those fields
 * to the labels, classifies the day and hands temp to the chart view, whose callbacks update the
 * selected-hour labels. The isok flag turns back date changes and chart callbacks while a load
 * runs. Address and lastdata are static, so all instances share them.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.BloodPressure_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BloodPressure_DayFragment extends BaseFragment{
    /**
     * Keys for the Bundle built in newInstance; onCreate reads param1 into Address and param2 into
     * lastdata.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected Unbinder unbinder;

    @BindView(R.id.temp_dayview)
    BloodPressure_dayView temp_dayview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.TEMP_value)
    MultiplTextView TEMP_value;
    @BindView(R.id.day_avg_temp_value)
    MultiplTextView day_avg_temp_value;
    @BindView(R.id.day_min_temp_value)
    MultiplTextView day_min_temp_value;
    @BindView(R.id.day_max_temp_value)
    MultiplTextView day_max_temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.oxy_status)
    MultiplTextView oxy_status;
    private String queryDate;
    /**
     * Static, so the latest onCreate of any instance decides the value every instance reads, and
     * onDestroyView clears it for all of them.
     */
    protected static String Address;

    protected static String lastdata;


    /**
     * Set by Getdata from Utils.GeMAXDataChartInfo with selectors 0 and 1; onComplete shows them
     * as max/min and uses them for the status.
     */
    int min;
    int max;
    /**
     * Rebuilt by each Getdata call with one entry per hour, then passed to the chart view in
     * onComplete.
     */
    List<DataChartInfo> temp = new ArrayList<DataChartInfo>();
    Disposable disposable = null;
    /**
     * False from the start of loding until the last step of onComplete.
     */
    boolean isok=false;

    public BloodPressure_DayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BloodPressure_DayFragment.
     */
    public static BloodPressure_DayFragment newInstance(String param1, String param2) {
        BloodPressure_DayFragment fragment = new BloodPressure_DayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
            lastdata = getArguments().getString(ARG_PARAM2);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_pressure_day, container, false);
        // Binding runs before initView so the @BindView fields are set when the first load's
        // onComplete writes to them.
        unbinder= ButterKnife.bind(this, view);
        initView();
        return  view;
    }



    /**
     * Moves queryDate by one day. While a load is still running, isok is false, so neither the
     * date changes nor a new load starts.
     */
    @OnClick({ R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }


    protected void initView() {
        if(!TextUtils.isEmpty(lastdata))
        {
            // lastdata is reformatted to yyyy-MM-dd; a null or empty value falls back to the
            // current day from the system clock.
            queryDate= DateUtils.getDatefomatString(lastdata,"yyyy-MM-dd");
        }
        else
        {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        loding();
    }

    private void loding() {
        isok = false;
        // The emitter never calls onNext, so max, min and temp are the only way results reach
        // onComplete. max and min are zeroed before Getdata recomputes them.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            max = 0;
            min = 0;
            Getdata(queryDate);
            emitter.onComplete();

        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can dispose a load that is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String value) {


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onComplete() {
                        date.setText(DateUtils.getGetmonthoeWeek(queryDate,getActivity()));
                        // Prints max/min, so max 130 and min 85 give "130/85"; max 0 means no data
                        // and prints "0/0".
                        day_avg_temp_value.setText(max == 0 ? "0/0" : max + "/" + min);
                        // Selectors 0 and 1 each pick one hourly entry from temp; its double max
                        // and min are truncated to ints, or "0/0" when its max is 0.
                        DataChartInfo maxupportbean = Utils.GetWeekMonthtemp(temp, 0);
                        DataChartInfo minupportbean = Utils.GetWeekMonthtemp(temp, 1);
                        day_min_temp_value.setText(maxupportbean.getMax() == 0 ? "0/0" : Double.valueOf(maxupportbean.getMax()).intValue() + "/" + Double.valueOf(maxupportbean.getMin()).intValue());
                        day_max_temp_value.setText(minupportbean.getMax() == 0 ? "0/0" :Double.valueOf(minupportbean.getMax()).intValue() + "/" + Double.valueOf(minupportbean.getMin()).intValue());
                        // Branches are tested in order, so 140/60 is high_side because the second
                        // branch matches first. 120/50 is low_side and 120/80 is normal. 150/50
                        // matches none of the middle branches and falls to abnormal, as does any
                        // day where max is 0 or below min.
                        if (max < min || max == 0) {
                            oxy_status.setText(getString(R.string.abnormal_data));

                        } else if (max >= 140 && min >= 60) {
                            oxy_status.setText(getString(R.string.high_side));

                        } else if (max <= 140 && min < 60) {
                            oxy_status.setText(getString(R.string.low_side));

                        } else if (max <= 140 && min >= 60) {
                            oxy_status.setText(getString(R.string.normal_data));
                        } else {
                            oxy_status.setText(getString(R.string.abnormal_data));
                        }
                        // Each chart callback checks isok, so a callback arriving while a new day
                        // loads leaves the labels alone.
                        temp_dayview.setDataSourceheart(temp, new BloodPressure_dayView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo value) {

                                if(isok){
                                    // A null entry for the touched point shows "0/0".
                                    if (value != null)
                                        TEMP_value.setText(Double.valueOf(value.getMax()).intValue() + "/" + Double.valueOf(value.getMin()).intValue());
                                    else
                                        TEMP_value.setText("0/0");

                                }

                            }

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void ReadData(int x) {
                                if(isok){
                                    // The hour is padded to two digits, so x = 7 gives "07:00" and
                                    // x = 13 gives "13:00".
                                    index_date.setText(new StringBuilder().append(String.valueOf(x).length() == 1 ? "0" + x : x).append(":00").toString());
                                }

                            }

                            @Override
                            public void ReadData() {

                                if(isok){
                                    // Checked because unbind nulls these fields when the view is
                                    // destroyed.
                                    if (TEMP_value != null && index_date != null) {
                                        TEMP_value.setText("0/0");
                                        index_date.setText("--");
                                    }
                                }

                            }
                        });
                        // Set last, so clicks and chart callbacks are accepted only once every
                        // label shows the new day.
                        isok = true;
                    }

                });


    }



    @SuppressLint("SetTextI18n")
    private void Getdata(String date) {
        List<HealthData> data;
        // Clearing first makes each load replace the previous day's 24 entries instead of
        // appending to them.
        temp.clear();

        // Without an address the query is skipped and an empty list is used, so every value is
        // computed from no records.
        if(!TextUtils.isEmpty(Address)) {
            data = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, date);
        }
        else
        {
            data=new ArrayList<>();
        }
        max = Utils.GeMAXDataChartInfo(data, 0);
        min = Utils.GeMAXDataChartInfo(data, 1);


        // one entry per hour of the day
        for (int i = 0; i < 24; i++) {
            DataChartInfo info = new DataChartInfo();
            // For i = 9 this builds date + " 09:00:00". That string is parsed to millis and
            // formatted back in the same pattern to make the hour key passed to GetAvgHealthData.
            String colltime = date + " " + new StringBuilder().append(String.valueOf(i).length() == 1 ? "0" + i : i).append(":00:00").toString();
            info.setMax(Utils.GetAvgHealthData(data, DateUtils.getFormatTimeString(DateUtils.getDateLong(colltime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, true));
            // The same hour key with true fills the entry's max and with false fills its min.
            info.setMin(Utils.GetAvgHealthData(data, DateUtils.getFormatTimeString(DateUtils.getDateLong(colltime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, false));
            temp.add(info);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (temp_dayview != null) {
            // The chart is cleared before its reference is dropped.
            temp_dayview.clearView();
            temp_dayview = null;
        }
        if (queryDate != null)
            queryDate = null;

        // Disposing a running load keeps its onComplete from writing to views that are being
        // unbound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        max = 0;
        min = 0;
        // Both static fields are nulled here, so any other live instance also loses its address
        // and date.
        if (lastdata != null)
            lastdata = null;
        if (Address != null)
            Address = null;

        // Unbinding comes last, after everything else that reads the bound views.
        Utils.Unband(unbinder);

    }
}
