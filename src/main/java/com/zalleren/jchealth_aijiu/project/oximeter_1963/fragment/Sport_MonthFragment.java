/*
 * Shows one period of the current user's sport history for a device address as a per-day chart
 * with summary figures. newInstance puts the address in the arguments, onCreate copies it into the
 * static Address, and onCreateView binds the views and calls initView, which builds the date array
 * and starts loding. loding runs Getdata to rebuild temp from stored StepDetailData records, then
 * its onComplete labels and fills the summary views and hands temp to the chart.
 * SportActivity.type selects the measure (0, 1 or 2) everywhere, and isok blocks navigation and
 * chart callbacks while a load is running.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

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
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Sport_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Sport_MonthFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.date)
    TextView date;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Chart points for the loaded period, one per entry of thisWeek in the same order; Getdata
     * clears and refills it, and onComplete and the chart read it.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    @BindView(R.id.temp_monthview)
    Sport_monthView temp_monthview;
    /**
     * Date strings of the displayed period, one per chart point; the chart callbacks parse them
     * with the yyyy-MM-dd pattern, and entry 0 is the anchor for moving to the previous or next
     * period.
     */
    String[] thisWeek;
    /**
     * Static, so every instance shares the last address written by onCreate; onDestroyView resets
     * it to null, and an empty value makes Getdata skip the database query.
     */
    protected static String Address;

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
    @BindView(R.id.month_avg_steps)
    MultiplTextView month_avg_steps;
    @BindView(R.id.month_avg_temp_tips)
    MultiplTextView month_avg_temp_tips;
    @BindView(R.id.month_all_steps)
    MultiplTextView month_all_steps;
    @BindView(R.id.month_min_temp_tips)
    MultiplTextView month_min_temp_tips;
    /**
     * Subscription of the latest load, kept so onDestroyView can dispose it if it is still
     * running.
     */
    Disposable disposable = null;
    /**
     * Limited to two fraction digits in onCreateView, so 3.14159 is formatted as 3.14.
     */
    NumberFormat df = NumberFormat.getNumberInstance();
    /**
     * Raw records for the period, replaced on each Getdata call.
     */
    private List<StepDetailData> list;
    @BindView(R.id.glos_day_rt)
    RelativeLayout glos_day_rt;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * False while a load runs and set true only at the very end of onComplete; the arrow buttons
     * and chart callbacks do nothing while it is false.
     */
    boolean isok = false;

    public static Sport_MonthFragment newInstance(String param1) {
        Sport_MonthFragment fragment = new Sport_MonthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments Address keeps whatever static value it already had.
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sport_month, container, false);
        // Binding must come before initView because the load's completion writes into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        df.setMaximumFractionDigits(2);
        return view;
    }


    protected void initView() {
        // The current time is formatted as a date-time string and turned into the period's date
        // array by DateUtils.getMonth.
        String date = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        thisWeek = DateUtils.getMonth(date, requireActivity());
        loding();
    }


    public void loding() {
        isok = false;
        // Getdata runs inside the source and then completes without emitting anything, so all UI
        // work happens in onComplete and onNext stays empty.
        Observable.create(emitter -> {
            Getdata(thisWeek);
            emitter.onComplete();
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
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
                        index_date.setVisibility(View.INVISIBLE);
                        // Header shows the first and last date of the period, each formatted by
                        // DateUtils.getGetmonthoeWeek.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], requireActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], requireActivity()));
                        // Labels and unit texts are set per type; glos_day_rt is shown only for
                        // type 0.
                        switch (SportActivity.type) {
                            case 0: {
                                month_avg_steps.setText(getString(R.string.month_avg_steps));
                                month_avg_temp_tips.setText(getString(R.string.Steps_unit));
                                month_all_steps.setText(getString(R.string.month_all_steps));
                                month_min_temp_tips.setText(getString(R.string.Steps_unit));
                                heart_value_tips.setText(getString(R.string.Steps_unit));
                                glos_day_rt.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 1: {
                                // The stored flag defaults to true; true picks the kilometre
                                // strings and false the mile strings, and the same flag decides
                                // the 0.621 scaling below.
                                boolean is_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                                month_avg_steps.setText(getString(R.string.month_avg_distance));
                                month_avg_temp_tips.setText(is_enlish ? getString(R.string.kilometre) : getString(R.string.mile));
                                heart_value_tips.setText(is_enlish ? getString(R.string.kilometre) : getString(R.string.mile));
                                month_all_steps.setText(getString(R.string.month_all_distance));
                                month_min_temp_tips.setText(is_enlish ? getString(R.string.kilometre) : getString(R.string.mile));
                                glos_day_rt.setVisibility(View.GONE);
                                break;
                            }
                            case 2: {
                                month_avg_steps.setText(getString(R.string.month_avg_xiaohao));
                                month_avg_temp_tips.setText(getString(R.string.Kcal));
                                heart_value_tips.setText(getString(R.string.Kcal));
                                month_all_steps.setText(getString(R.string.month_all_xiaohao));
                                month_min_temp_tips.setText(getString(R.string.Kcal));
                                glos_day_rt.setVisibility(View.GONE);
                                break;
                            }
                        }
                        // Summaries are computed from temp after Getdata has filled it; val1 is
                        // passed to the chart together with the points.
                        double val1 = Utils.GetAvgtemp(temp, 1, false);
                        double avgave = Utils.GetALLavg(temp);
                        double minval = Utils.GetALL(temp);
                        switch (SportActivity.type) {
                            case 0: {
                                // A zero summary shows the no-data string; type 0 truncates to
                                // whole numbers, so 1234.7 is shown as 1234.
                                month_avg_temp_value.setText(avgave == 0 ? getString(R.string.line_notdata) : ((int) avgave) + "");
                                month_min_temp_value.setText(minval == 0 ? getString(R.string.line_notdata) : ((int) minval) + "");
                                // Result of Utils.GetGolalsday for this address goes into
                                // month_max_temp_value, with zero again shown as no data.
                                int glodData = Utils.GetGolalsday(temp, Address);
                                month_max_temp_value.setText(glodData == 0 ? getString(R.string.line_notdata) : glodData + "");
                                // The readout starts at minval, or "0" when it is zero, until a
                                // chart callback replaces it.
                                temp_monthview_value.setText(minval != 0 ? ((int) minval) + "" : "0");
                                break;
                            }
                            case 1: {
                                boolean is_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                                // With the mile label the value is multiplied by 0.621, so 10 is
                                // shown as 6.21.
                                month_avg_temp_value.setText(avgave == 0 ? getString(R.string.line_notdata) : df.format(is_enlish ? avgave : avgave * 0.621));
                                month_min_temp_value.setText(minval == 0 ? getString(R.string.line_notdata) : is_enlish ? df.format(minval) : df.format(minval * 0.621));
                                temp_monthview_value.setText(minval != 0 ? is_enlish ? df.format(minval) : df.format(minval * 0.621) : "0");
                                break;
                            }
                            case 2: {
                                month_avg_temp_value.setText(avgave == 0 ? getString(R.string.line_notdata) : df.format(avgave));
                                month_min_temp_value.setText(minval == 0 ? getString(R.string.line_notdata) : df.format(minval));
                                temp_monthview_value.setText(minval != 0 ? df.format(minval) : "0");
                                break;
                            }
                        }
                        // The three callbacks update the date and value readouts; each checks
                        // isok, so any callback arriving before isok is set true at the end of
                        // onComplete is ignored.
                        temp_monthview.setDataSourceheart(temp, val1, SportActivity.type, new Sport_monthView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dataChartInfo) {
                                if (isok) {
                                    // getIndex is used directly as an index into thisWeek, so the
                                    // chart must report positions within the date array.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataChartInfo.getIndex()], "yyyy-MM-dd"), requireActivity().getString(R.string.dates_month)));
                                    switch (SportActivity.type) {
                                        case 0: {
                                            temp_monthview_value.setText(((int) dataChartInfo.getDataer()) + "");
                                            break;
                                        }
                                        case 1: {
                                            boolean is_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                                            // Same 0.621 scaling as the summaries, so the point
                                            // value matches the unit label.
                                            temp_monthview_value.setText(is_enlish ? df.format(dataChartInfo.getDataer()) : df.format(dataChartInfo.getDataer() * 0.621));
                                            break;
                                        }
                                        case 2: {
                                            temp_monthview_value.setText(df.format(dataChartInfo.getDataer()));
                                            break;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void ReadDataX(int dataChartInfo) {
                                if (isok) {
                                    index_date.setVisibility(View.VISIBLE);
                                    temp_monthview_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataChartInfo], "yyyy-MM-dd")
                                            , requireActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                if (isok) {
                                    if (temp_monthview_value != null)
                                        temp_monthview_value.setText("0");
                                }
                            }

                        });
                        // Set only after the chart has its data, which re-enables the arrows and
                        // callbacks.
                        isok = true;
                    }
                });


    }


    /**
     * Shared by both arrows, told apart by view id.
     */
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    // The new date array is derived from the first date of the current one and
                    // then reloaded; clicks during a load are dropped.
                    thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                    loding();
                }
                break;
        }
    }

    /**
     * Rebuilds temp with one DataChartInfo per date in mStrings, using records between the first
     * and last date for the current user and Address.
     */
    private void Getdata(String[] mStrings) {
        // Both lists are cleared first so a reload never appends to the previous period's points.
        if (temp.size() > 0)
            temp.clear();
        if (list != null && list.size() > 0)
            list.clear();
        // An empty address skips the query and leaves an empty list, so every day is computed from
        // no records.
        if (!TextUtils.isEmpty(Address)) {
            list = StepDetailDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, mStrings[0], mStrings[mStrings.length - 1]);
        } else {
            list = new ArrayList<>();
        }
        int k;
        for (int i = 0; i < mStrings.length; i++) {
            DataChartInfo dataChartInfo = new DataChartInfo();
            switch (SportActivity.type) {
                case 0: {
                    // SportActivity.type is passed as the last argument, so each case asks
                    // Utils.GetAvgStepData for a different measure of the same day.
                    dataChartInfo.setDataer(Utils.GetAvgStepData(list, mStrings[i], 1, 0));
                    break;
                }
                case 1: {
                    dataChartInfo.setDataer(Utils.GetAvgStepData(list, mStrings[i], 1, 1));
                    break;
                }
                case 2: {
                    dataChartInfo.setDataer(Utils.GetAvgStepData(list, mStrings[i], 1, 2));
                    break;
                }
            }

            // X-axis label: first day, last day and every fifth day except the 30th
            if (i == 0) {
                dataChartInfo.setXtext("1");
            } else if ((k = i + 1) == mStrings.length) {
                dataChartInfo.setXtext((k) + "");
            } else if (k != 30) {
                if (k % 5 == 0) {
                    dataChartInfo.setXtext((k) + "");
                } else {
                    dataChartInfo.setXtext("0");
                }
            } else
                dataChartInfo.setXtext("0");
            // Points are added in date order, matching thisWeek indexes.
            temp.add(dataChartInfo);
        }

    }

    /**
     * Releases per-view state: the points, formatter, date array, static address and chart data,
     * then disposes a running load and finally unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        temp.clear();
        if (df != null)
            df=null;
        if (thisWeek != null)
            thisWeek = null;
        if (Address != null)
            Address = null;
        if (temp_monthview != null)
            temp_monthview.clearView();
        // Disposing stops a load that is still running from reaching onComplete after the views
        // are gone.
        if (disposable != null)
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        Utils.Unband(unbinder);
    }

}
