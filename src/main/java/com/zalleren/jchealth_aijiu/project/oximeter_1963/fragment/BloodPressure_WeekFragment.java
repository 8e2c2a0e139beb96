/*
 * Shows one week of blood-pressure records for the device address given at creation: a seven-day
 * chart, a pie of category counts, summary max/min labels and a status text. Each load runs
 * Getdata inside an Observable. Getdata queries HealthDataDaoManager for the days in thisWeek and
 * fills list, temp, max and min. onComplete then writes the views from those fields and attaches
 * the chart callbacks. The two arrow buttons replace thisWeek and start a new load, but only while
 * isok is true. isok is false from the start of a load until its onComplete has finished.
 * onDestroyView disposes any pending load and releases the views.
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
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.BloodPressure_weekView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.PieChartView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压显示------周
 */
public class BloodPressure_WeekFragment extends BaseFragment {


    /**
     * The seven-day chart; it receives temp and reports back through the Xylistener set in loding.
     */
    @BindView(R.id.temp_weekview)
    BloodPressure_weekView temp_weekview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;

    @BindView(R.id.percentPieView)
    PieChartView percentPieView;
    @BindView(R.id.normal_value)
    MultiplTextView normal_value;
    @BindView(R.id.low_data_value)
    MultiplTextView low_data_value;
    @BindView(R.id.high_data_value)
    MultiplTextView high_data_value;
    /**
     * Status text chosen in onComplete from the week's max and min.
     */
    @BindView(R.id.oxy_status)
    MultiplTextView oxy_status;
    /**
     * week_min_temp_value is filled from GetWeekMonthtemp(temp, 0) and week_max_temp_value from
     * GetWeekMonthtemp(temp, 1); all three labels show "max/min", or "0/0" when the max is 0.
     */
    @BindView(R.id.week_avg_temp_value)
    TextView week_avg_temp_value;
    @BindView(R.id.week_min_temp_value)
    TextView week_min_temp_value;
    @BindView(R.id.week_max_temp_value)
    TextView week_max_temp_value;
    Unbinder unbinder;

    /**
     * Seven DataChartInfo entries, one per day of thisWeek, replaced as a whole by each Getdata;
     * they feed the chart, the pie counts and the min/max labels.
     */
    List<DataChartInfo> temp = new ArrayList<>();

    /**
     * Day strings of the shown week, parsed with the yyyy-MM-dd pattern; the code reads indexes 0
     * through 6, so it must hold at least seven entries.
     */
    String[] thisWeek;
    /**
     * Subscription of the latest load, disposed in onDestroyView.
     */
    Disposable disposable = null;
    /**
     * Records returned by the last query; null until the first Getdata runs.
     */
    protected List<HealthData> list;

    /**
     * Static, so every instance of this fragment shares one value: each onCreate with arguments
     * overwrites it, and onDestroyView sets it to null. When it is empty, Getdata skips the query
     * and uses an empty list.
     */
    protected static String Address;
    /**
     * True only after a load's onComplete has run to its end; it gates the arrow buttons and the
     * chart callbacks.
     */
    boolean isok = false;

    @BindView(R.id.error_data_value)
    MultiplTextView error_data_value;
    @BindView(R.id.Pie_rt)
    RelativeLayout Pie_rt;

    public BloodPressure_WeekFragment() {
    }

    /**
     * Puts the address string under "param1"; onCreate reads it back into Address.
     */
    public static BloodPressure_WeekFragment newInstance(String string) {
        BloodPressure_WeekFragment fragment = new BloodPressure_WeekFragment();
        Bundle args = new Bundle();
        args.putString("param1", string);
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
        View view = inflater.inflate(R.layout.fragment_blood_pressure_week, container, false);
        // Fills the @BindView fields and wires the arrow clicks; this must run before initView,
        // whose load writes to these fields when it completes.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    protected void initView() {

        // Starts on the week returned for 0L; the arrows later replace this array.
        thisWeek = DateUtils.getTodayWeek(0L);

        loding();

    }

    private void loding() {
        // Arrow taps during this load are ignored; no second load starts until this one
        // completes.
        isok = false;
        //放在异步线程中执行
        Observable.create((ObservableEmitter<String> emitter) -> {
            // Reset here so that, if Getdata throws before assigning them, no values from the
            // previous week remain.
            max = 0;
            min = 0;
            Getdata(thisWeek);
            // No item is emitted, only completion, so onNext never runs and the results reach
            // onComplete through the fields.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can dispose a load that is still running; each
                        // load overwrites it.
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure onComplete does not run, so isok stays false and the views
                        // keep the previous week.
                        Log.e("aasfa", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // list comes from Getdata; an empty week hides the pie block, but the
                        // labels below are still written.
                        if (list.size() > 0) {
                            Pie_rt.setVisibility(View.VISIBLE);
                            // Slot 0 is the remainder to 100, slot 1 the low count, slot 2 the
                            // high count and slot 3 the error count. For example, low 10, high 20
                            // and error 5 give slot 0 = 100 - 35 = 65. The normal count is shown
                            // as text but is not put into the array.
                            bilie = new float[4];

                            int low = Utils.DataChartInfocout(temp, 1);
                            int high = Utils.DataChartInfocout(temp, 0);
                            int error = Utils.DataChartInfocout(temp, 3);
                            int normal = Utils.DataChartInfocout(temp, 2);
                            float f = 100 - (Utils.DataChartInfocout(temp, 1) + Utils.DataChartInfocout(temp, 0) + Utils.DataChartInfocout(temp, 3));
                            bilie[1] = low;
                            bilie[2] = high;
                            bilie[3] = error;
                            bilie[0] = f;
                            percentPieView.setData(bilie, getResources().getDimensionPixelOffset(R.dimen.dp_2));
                            bilie = null;
                            percentPieView.startAnimation(1000);

                            normal_value.setText(String.valueOf(normal));
                            low_data_value.setText(String.valueOf(low));
                            high_data_value.setText(String.valueOf(high));
                            error_data_value.setText(String.valueOf(error));
                        } else {
                            Pie_rt.setVisibility(View.GONE);
                        }
                        // Range label built from the first and last day strings of thisWeek.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));

                        // max and min come from GeMAXDataChartInfo over list; a max of 0 shows as
                        // 0/0.
                        week_avg_temp_value.setText(max == 0 ? "0/0" : max + "/" + min);
                        DataChartInfo dataChartInfo = Utils.GetWeekMonthtemp(temp, 0);
                        DataChartInfo dataChartInfo1 = Utils.GetWeekMonthtemp(temp, 1);
                        // intValue truncates, so a max of 128.9 and a min of 79.6 show as 128/79.
                        week_min_temp_value.setText(dataChartInfo.getMax() == 0 ? "0/0" : Double.valueOf(dataChartInfo.getMax()).intValue() + "/" + Double.valueOf(dataChartInfo.getMin()).intValue());
                        week_max_temp_value.setText((dataChartInfo1.getMax() == 0) ? "0/0" : Double.valueOf(dataChartInfo1.getMax()).intValue() + "/" + Double.valueOf(dataChartInfo1.getMin()).intValue());
                        // max < min is checked first. Then, for example, 140/70 is high because
                        // max == 140 hits the first branch, 120/50 is low, and 150/50 reaches the
                        // last branch. With no data, 0/0 reads as abnormal.
                        if (max < min || max == 0) {
                            oxy_status.setText(getString(R.string.abnormal_data));
                        } else {
                            if (max >= 140 && min >= 60) {
                                oxy_status.setText(getString(R.string.high_side));
                            } else if (max <= 140 && min < 60) {
                                oxy_status.setText(getString(R.string.low_side));
                            } else if (max <= 140 && min >= 60) {
                                oxy_status.setText(getString(R.string.normal_data));
                            } else {
                                oxy_status.setText(getString(R.string.abnormal_data));
                            }
                        }
                        // Each of the three callbacks is ignored while isok is false, so a reload
                        // cannot write labels for a half-replaced week. ReadData(info) shows that
                        // day's date and its max/min. ReadDataX(index) shows the date with 0/0.
                        // ReadData() resets the value to 0/0.
                        temp_weekview.setDataSourceheart(temp, new BloodPressure_weekView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo temperatureinfo) {
                                if (isok) {
                                    // getIndex picks the day string from thisWeek, so it must lie
                                    // within 0 to thisWeek.length - 1.
                                    index_date.setText(DateUtils.
                                            getFormatTimeString(DateUtils.getDatefomat(thisWeek[temperatureinfo.getIndex()], "yyyy-MM-dd")
                                                    , BloodPressure_WeekFragment.this.getActivity().getString(R.string.dates_month)));
                                    temp_value.setText(Double.valueOf(temperatureinfo.getMax()).intValue() + "/" + Double.valueOf(temperatureinfo.getMin()).intValue());
                                }
                            }

                            @Override
                            public void ReadDataX(int index) {
                                if (isok) {
                                    temp_value.setText("0/0");
                                    index_date.setText(DateUtils.
                                            getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd")
                                                    , BloodPressure_WeekFragment.this.getActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                // temp_value becomes null once the binding is cleared in
                                // onDestroyView.
                                if (isok && temp_value != null) {
                                    temp_value.setText("0/0");
                                }
                            }
                        });
                        // Set last, after the chart listener is in place, which enables the arrows
                        // and callbacks again.
                        isok = true;
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // Moves the whole week from its first day; thisWeek is only replaced when a
                // reload follows.
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    // This branch moves from the last day, index 6, instead of the first.
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }


    /**
     * Runs inside the Observable. It queries the current user's records for Address between the
     * first and last day of week, then takes max and min over them. It then builds one
     * DataChartInfo per day from GetAvgHealthData, with true for the day's max and false for its
     * min. It reads week[0] to week[6], so week needs seven entries.
     */
    private void Getdata(String[] week) {
        // A new list is built on each load, so the chart never mixes two weeks.
        List<DataChartInfo> data = new ArrayList<>();
        if (!TextUtils.isEmpty(Address)) {
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, week[0], week[week.length - 1]);
        } else {
            list = new ArrayList<>();
        }
        max = Utils.GeMAXDataChartInfo(list, 0);
        min = Utils.GeMAXDataChartInfo(list, 1);
        for (int i = 0; i < 7; i++) {
            DataChartInfo dataChartInfo = new DataChartInfo();
            dataChartInfo.setMax(Utils.GetAvgHealthData(list, week[i], 1, true));
            dataChartInfo.setMin(Utils.GetAvgHealthData(list, week[i], 1, false));
            data.add(dataChartInfo);
        }
        temp = data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // temp needs no null check: it starts as an empty list, and Getdata only ever replaces it
        // with a new list.
        temp.clear();
        // list is filled on a background thread and may not be set yet
        if (list != null) {
            list.clear();
        }
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;

        }
        // Disposing stops a load still in progress, so its onComplete cannot write to views that
        // are being released.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        if (thisWeek != null) {
            thisWeek = null;
        }

        // Clears the shared static address for every instance.
        if (Address != null) {
            Address = null;
        }
        Utils.Unband(unbinder);
    }

    /**
     * Week max and min set by Getdata, read by onComplete for the average label and the status
     * text.
     */
    int max;
    int min;
    /**
     * Pie slots, built in onComplete and set to null after percentPieView.setData.
     */
    float[] bilie;
}
