/*
 * Shows one month of blood pressure readings for the device address passed to newInstance. Getdata
 * runs inside an Observable whose schedulers come from SchedulersTransformer. It loads the stored
 * HealthData rows for the month and builds one DataChartInfo per day. onComplete then fills the
 * month chart, the pie chart, the summary labels and the status text. initView picks the current
 * month, and the two arrow images move one month back or forward and reload. The isok flag is
 * false while a load runs and true once the views are filled. It gates both the arrow clicks and
 * the chart's touch callbacks.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.BloodPressure_monthView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.PieChartView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BloodPressure_MonthFragment extends BaseFragment {
    /**
     * Rows for the month shown, replaced by each Getdata. onComplete only checks whether the list
     * is empty, to show or hide the pie block.
     */
    protected List<HealthData> list;
    @BindView(R.id.temp_monthview)
    BloodPressure_monthView temp_monthview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_monthview_value)
    MultiplTextView temp_monthview_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.month_avg_temp_value)
    TextView month_avg_temp_value;
    @BindView(R.id.month_min_temp_value)
    TextView month_min_temp_value;
    @BindView(R.id.month_max_temp_value)
    TextView month_max_temp_value;
    @BindView(R.id.oxy_status)
    MultiplTextView oxy_status;
    @BindView(R.id.percentPieView)
    PieChartView percentPieView;
    @BindView(R.id.normal_value)
    MultiplTextView normal_value;
    @BindView(R.id.low_data_value)
    MultiplTextView low_data_value;
    @BindView(R.id.high_data_value)
    MultiplTextView high_data_value;
    @BindView(R.id.error_data_value)
    MultiplTextView error_data_value;
    @BindView(R.id.Pie_rt)
    RelativeLayout Pie_rt;

    /**
     * One entry per date of thisWeek, added in date order. It is cleared at the start of each
     * Getdata and read by the chart and the label lookups in onComplete.
     */
    List<DataChartInfo> temp = new ArrayList<>();

    /**
     * Static, so every instance shares the value last set in onCreate. onDestroyView nulls it,
     * which makes a later Getdata fall back to an empty list until onCreate sets it again.
     */
    protected static String Address;
    /**
     * Date strings of the month shown, parsed elsewhere as "yyyy-MM-dd". The first and last
     * entries bound the database query and the date label. Each index also maps a chart position
     * to its day.
     */
    String[] thisWeek;

    float[] bilie;
    /**
     * Held so onDestroyView can stop a load that is still running.
     */
    Disposable disposable = null;
    boolean isok = false;

    protected Unbinder unbinder;

    /**
     * The address travels in the arguments under "param1", and onCreate copies it into the static
     * field.
     */
    public static BloodPressure_MonthFragment newInstance(String Address) {
        BloodPressure_MonthFragment fragment = new BloodPressure_MonthFragment();
        Bundle args = new Bundle();
        args.putString("param1", Address);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_pressure_month, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        // Formats the current time as "yyyy-MM-dd HH:mm:ss" and lets DateUtils.getMonth expand it
        // into the dates of the current month.
        thisWeek = DateUtils.getMonth(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), requireActivity());
        loding();
    }

    /**
     * Written by Getdata from GeMAXDataChartInfo with selectors 0 and 1. Read in onComplete for
     * the "max/min" label and the status.
     */
    int max, min;

    private void loding() {
        // Cleared first so arrow clicks and chart callbacks are ignored until this load has filled
        // the views.
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            max = 0;
            min = 0;
            Getdata(thisWeek);
            // Nothing is ever emitted through onNext, and all results reach onComplete through
            // fields. An exception in Getdata goes to the empty onError, so the views are not
            // filled and isok stays false.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (list.size() > 0) {
                    Pie_rt.setVisibility(View.VISIBLE);
                    // Slot order for the pie: 0 normal, 1 low (code 1), 2 high (code 0), 3 error
                    // (code 3).
                    bilie = new float[4];
                    int low = Utils.DataChartInfocout(temp, 1);
                    int high = Utils.DataChartInfocout(temp, 0);
                    int error = Utils.DataChartInfocout(temp, 3);
                    int heartbladdtwe = Utils.DataChartInfocout(temp, 2);
                    // Normal is 100 minus the three other counts; for example low 10, high 5 and
                    // error 2 give 83.
                    float normal = 100 - (Utils.DataChartInfocout(temp, 1) + Utils.DataChartInfocout(temp, 0) + Utils.DataChartInfocout(temp, 3));
                    bilie[1] = low;
                    bilie[2] = high;
                    bilie[3] = error;
                    bilie[0] = normal;
                    percentPieView.setData(bilie, getResources().getDimensionPixelOffset(R.dimen.dp_2));
                    // Dropped after the pie takes it, and a new array is built on the next load.
                    bilie = null;
                    percentPieView.startAnimation(1000);
                    // This label shows the code-2 count, not the normal slice computed above.
                    normal_value.setText(String.valueOf(heartbladdtwe));
                    low_data_value.setText(String.valueOf(low));
                    high_data_value.setText(String.valueOf(high));
                    error_data_value.setText(String.valueOf(error));
                } else {
                    Pie_rt.setVisibility(View.GONE);
                }
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                // Shows "0/0" when max is 0; otherwise it shows "max/min", for example "135/82".
                month_avg_temp_value.setText(max == 0 ? "0/0" : max + "/" + min);
                // Selectors 0 and 1 give the values for the min label and the max label. The
                // Double values are cut to int, so 128.7 shows as 128.
                DataChartInfo dataChartInfo = Utils.GetWeekMonthtemp(temp, 0);
                DataChartInfo dataChartInfo1 = Utils.GetWeekMonthtemp(temp, 1);
                month_min_temp_value.setText(dataChartInfo.getMax() == 0 ? "0/0" : (((Double) dataChartInfo.getMax()).intValue() + "/" + ((Double) dataChartInfo.getMin()).intValue()));
                month_max_temp_value.setText(dataChartInfo1.getMax() == 0 ? "0/0" : (((Double) dataChartInfo1.getMax()).intValue() + "/" + ((Double) dataChartInfo1.getMin()).intValue()));
                // Status from max/min with limits 140 and 60: 150/70 is high, 130/55 low, 130/70
                // normal. Max below min, no data (0/0), or a case like 150/55, gives abnormal.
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
                // The readout starts at the first day whose max is not 0, and that day's index
                // picks its date from thisWeek.
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).getMax() != 0) {
                        index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[i], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        temp_monthview_value.setText(String.valueOf(((Double) temp.get(i).getMax()).intValue()) + "/" + ((Double) temp.get(i).getMin()).intValue());
                        break;
                    }
                }
                // The callbacks update the readout only when isok is true, so touches during a
                // reload are ignored.
                temp_monthview.setDataSourceheart(temp, new BloodPressure_monthView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo temp) {
                        if (isok) {
                            // The index carried by the DataChartInfo selects the date, so it must
                            // stay within thisWeek.
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[temp.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                            temp_monthview_value.setText(((Double) temp.getMax()).intValue() + "/" + ((Double) temp.getMin()).intValue());
                        }
                    }

                    @Override
                    public void ReadDataX(int position) {
                        if (isok) {
                            // Shows "0" together with the date at the given chart position.
                            temp_monthview_value.setText("0");
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[position], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        }
                    }

                    @Override
                    public void ReadData() {
                        if (isok && temp_monthview_value != null)
                            temp_monthview_value.setText("0");
                    }
                });
                // Set only after the listener is installed, which re-enables the arrows and the
                // chart readout.
                isok = true;

            }
        });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // The new month is derived from the first day of the one shown. The array is
                // replaced only when no load is running.
                if (isok) {
                    thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    // Same as the previous month button, but it moves forward from the first day
                    // shown.
                    thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                    loding();
                }
                break;
        }
    }

    /**
     * @param thisWeek 加载数据库的数据
     */
    private void Getdata(String[] thisWeek) {
        // Without this, the new month's days would be appended after the previous month's entries.
        temp.clear();
        // An empty address skips the query, so the list is empty and onComplete hides the pie
        // block.
        if (!TextUtils.isEmpty(Address))
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
        else
            list = new ArrayList<>();
        max = Utils.GeMAXDataChartInfo(list, 0);
        min = Utils.GeMAXDataChartInfo(list, 1);
        for (int i = 0; i < thisWeek.length; i++) {
            Activity activity = getActivity();
            // Days are skipped once the fragment is detached or its activity is finishing, so temp
            // can then be shorter than thisWeek.
            if (activity != null && !activity.isFinishing() && isAdded()) {
                DataChartInfo temp_data = new DataChartInfo();
                // The same per-day helper gives the max with true and the min with false.
                temp_data.setMax(Utils.GetAvgHealthData(list, thisWeek[i], 1, true));
                temp_data.setMin(Utils.GetAvgHealthData(list, thisWeek[i], 1, false));
                // X labels are day 1, every multiple of 5 except 30, and the last day; all other
                // days get "0". In a 31-day month that gives 1, 5, 10, 15, 20, 25 and 31. In a
                // 30-day month, day 30 is the last day and is labelled "30".
                if (i == 0) {
                    temp_data.setXtext("1");
                } else {
                    int is = i + 1;
                    if (is != thisWeek.length) {
                        if (is != 30 && is % 5 == 0) {
                            temp_data.setXtext("" + is);
                        } else {
                            temp_data.setXtext("0");
                        }
                    } else {
                        temp_data.setXtext("" + is);
                    }
                }
                temp.add(temp_data);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down in order: data, chart, the running load, the dates, the shared address, and
        // finally the bindings.
        temp.clear();
        // The list is cleared only when no load is in progress.
        if (list != null && isok)
            list.clear();
        if (temp_monthview != null) {
            temp_monthview.clearView();
            temp_monthview = null;
        }
        // Disposing stops onComplete from running against views that are about to be unbound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        if (Address != null) {
            Address = null;
        }
        // Comes last because the steps above still use temp_monthview before unbinding nulls the
        // view fields.
        Utils.Unband(unbinder);
    }

}
