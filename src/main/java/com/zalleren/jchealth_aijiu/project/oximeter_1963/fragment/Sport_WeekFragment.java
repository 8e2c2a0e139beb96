/*
 * Shows one week of step, distance or calorie data as a chart with summary figures, choosing the
 * measure from the static SportActivity.type (0, 1 or 2). The fragment stores the device address
 * from its arguments, takes the current week's date strings and calls loding(), which fills temp
 * through Getdata inside an Observable and then, in onComplete, sets labels, totals and the chart.
 * The temp, thisWeek and isok fields are shared between the load, the chart callbacks and the
 * arrow clicks. The arrow clicks replace thisWeek and start another load, and onDestroyView
 * disposes any pending load and releases state.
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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Sport_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Sport_WeekFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Static, so every instance of this fragment shares one address, and the last onCreate with
     * arguments wins.
     */
    protected static String Address;
    @BindView(R.id.temp_weekview)
    Sport_weekView temp_weekview;
    protected Unbinder unbinder;
    /**
     * Seven chart entries, one per day of thisWeek, in the same order; Getdata refills it and
     * onComplete reads it.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.week_avg_temp_value)
    TextView week_avg_temp_value;
    @BindView(R.id.week_min_temp_value)
    TextView week_min_temp_value;
    @BindView(R.id.week_max_temp_value)
    TextView week_max_temp_value;
    @BindView(R.id.day_avg_temp)
    MultiplTextView day_avg_temp;
    @BindView(R.id.week_avg_temp_tips)
    MultiplTextView week_avg_temp_tips;
    @BindView(R.id.week_all_steps)
    MultiplTextView week_all_steps;
    @BindView(R.id.week_min_temp_tips)
    MultiplTextView week_min_temp_tips;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    @BindView(R.id.day_min_temp_rt)
    RelativeLayout day_min_temp_rt;
    /**
     * Limited to two fraction digits in onCreateView, so 3.14159 shows as "3.14".
     */
    NumberFormat df = NumberFormat.getNumberInstance();
    /**
     * Seven day strings in "yyyy-MM-dd" form; Getdata reads indices 0 to 6, so fewer than seven
     * entries would throw.
     */
    String[] thisWeek;
    Disposable disposable = null;
    /**
     * False while a load is in flight. Chart callbacks return early, and arrow clicks are
     * ignored.
     */
    boolean isok = false;
    private List<StepDetailData> list;

    public Sport_WeekFragment() {
        //Constructor
    }

    public static Sport_WeekFragment newInstance(String param1) {
        Sport_WeekFragment fragment = new Sport_WeekFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.sport_week, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        df.setMaximumFractionDigits(2);
        return rootView;
    }

    protected void initView() {
        long times = 0L;
        // getTodayWeek is given 0L; its result becomes the first week shown.
        thisWeek = DateUtils.getTodayWeek(times);
        loding();
    }


    /**
     * Rebuilds every figure for thisWeek; isok stays false from here until onComplete has
     * registered the chart listener.
     */
    public void loding() {
        isok = false;
        // Getdata fills temp before onComplete fires, so onComplete always sees the finished seven
        // entries; onNext is never called because nothing is emitted.
        Observable.<String>create(emitter -> {
            Getdata(thisWeek);

            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can cancel a load that has not yet completed.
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
                // Hidden until a day is picked on the chart, because the header then shows the
                // week range, not one date.
                index_date.setVisibility(View.INVISIBLE);
                // Header spans the first and last day of thisWeek.
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));

                // Only the labels change per type. Type 0 shows the day_min_temp_rt row; types 1
                // and 2 hide it. Any other type value leaves all labels unchanged.
                switch (SportActivity.type) {
                    case 0:
                        day_avg_temp.setText(getString(R.string.week_avg_stepss));
                        week_avg_temp_tips.setText(getString(R.string.Steps_unit));
                        week_all_steps.setText(getString(R.string.week_all_steps));
                        week_min_temp_tips.setText(getString(R.string.Steps_unit));
                        day_min_temp_rt.setVisibility(View.VISIBLE);
                        heart_value_tips.setText(getString(R.string.Steps_unit));
                        break;
                    case 1:
                        // The same preference read in three places selects kilometre when true
                        // (also the default) and mile when false.
                        boolean is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                        day_avg_temp.setText(getString(R.string.week_avg_distance));
                        week_avg_temp_tips.setText(is_China ? getString(R.string.kilometre) : getString(R.string.mile));
                        week_all_steps.setText(getString(R.string.week_all_distance));
                        week_min_temp_tips.setText(is_China ? getString(R.string.kilometre) : getString(R.string.mile));
                        day_min_temp_rt.setVisibility(View.GONE);
                        heart_value_tips.setText(is_China ? getString(R.string.kilometre) : getString(R.string.mile));
                        break;
                    case 2:
                        day_avg_temp.setText(getString(R.string.week_avg_xiaohao));
                        week_avg_temp_tips.setText(getString(R.string.Kcal));
                        week_all_steps.setText(getString(R.string.week_all_xiaohao));
                        week_min_temp_tips.setText(getString(R.string.Kcal));
                        day_min_temp_rt.setVisibility(View.GONE);
                        heart_value_tips.setText(getString(R.string.Kcal));
                        break;
                }

                // Computed once and passed to the chart only; the text figures come from allavg
                // and all.
                double GetAvgtemp1 = Utils.GetAvgtemp(temp, 1, false);
                double allavg = Utils.GetALLavg(temp);
                double all = Utils.GetALL(temp);
                switch (SportActivity.type) {
                    case 0:
                        // Zero counts as no data and shows the placeholder text. Step figures are
                        // truncated, not rounded, so 1234.7 shows as 1234.
                        week_avg_temp_value.setText(allavg == 0 ? getString(R.string.line_notdata) : Double.valueOf(allavg).intValue() + "");
                        week_min_temp_value.setText(all == 0 ? getString(R.string.line_notdata) : Double.valueOf(all).intValue() + "");
                        // Only step mode has this figure; in the other modes week_max_temp_value
                        // is not set by this load.
                        int golalsday = Utils.GetGolalsday(temp, Address);
                        week_max_temp_value.setText(golalsday == 0 ? getString(R.string.line_notdata) : golalsday + "");
                        // The big value starts as the week total, shown as "0" rather than the
                        // placeholder when empty.
                        temp_value.setText(all == 0 ? "0" : Double.valueOf(all).intValue() + "");
                        break;
                    case 1:
                        boolean is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                        // For the mile unit, stored values are scaled by 0.621 before formatting,
                        // so 10 becomes "6.21".
                        week_avg_temp_value.setText(allavg == 0 ? getString(R.string.line_notdata) : (is_China ? df.format((allavg)) : df.format((allavg * 0.621))));
                        week_min_temp_value.setText(all == 0 ? getString(R.string.line_notdata) : (is_China ? df.format((all)) : df.format((all * 0.621))));
                        temp_value.setText(all == 0 ? "0" : (is_China ? df.format((all)) : df.format((all * 0.621))));
                        break;
                    case 2:
                        week_avg_temp_value.setText(allavg == 0 ? getString(R.string.line_notdata) : (df.format((allavg))));
                        week_min_temp_value.setText(all == 0 ? getString(R.string.line_notdata) : (df.format((all))));
                        temp_value.setText(all == 0 ? "0" : (df.format((all))));
                        break;
                }

                // The listener's three callbacks drive the big value and index_date when the user
                // touches the chart. Each returns early unless isok is true.
                temp_weekview.setDataSourceheart(temp, GetAvgtemp1, SportActivity.type, new Sport_weekView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo dataChartInfo) {
                        if (!isok) {
                            return;
                        }
                        // dataChartInfo.getIndex() is used to index thisWeek, so it must lie in 0
                        // to 6.
                        index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataChartInfo.getIndex()],
                                "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        switch (SportActivity.type) {
                            case 0:
                                temp_value.setText(Double.valueOf(dataChartInfo.getDataer()).intValue() + "");
                                break;
                            case 1:
                                boolean is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                                temp_value.setText(is_China ? df.format((dataChartInfo.getDataer())) : df.format((dataChartInfo.getDataer() * 0.621)));
                                break;
                            case 2:
                                temp_value.setText(df.format((dataChartInfo.getDataer())));
                                break;
                        }
                    }

                    @Override
                    public void ReadDataX(int xint) {
                        if (!isok) {
                            return;
                        }
                        index_date.setVisibility(View.VISIBLE);
                        temp_value.setText("0");
                        index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[xint],
                                "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                    }

                    @Override
                    public void ReadData() {
                        if (!isok) {
                            return;
                        }
                        // The null check covers a callback arriving after unbinding cleared the
                        // view fields.
                        if (temp_value != null) {
                            temp_value.setText("0");
                        }
                    }
                });
                // Set last, so any callback fired while setDataSourceheart runs is ignored and
                // arrow clicks stay blocked until the new week is fully shown.
                isok = true;
            }

        });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        // Both arrows do nothing while a load is running, so thisWeek cannot be replaced while
        // Getdata is still reading it.
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    // Builds the new week from the first day of the current one, using the
                    // constant 396; the result replaces thisWeek before the reload.
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    // Same as the other arrow but starts from the last day, index 6, with the
                    // constant 326.
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }

    /**
     * Each of the seven days gets one value from GetAvgStepData over list, with the last argument
     * 0, 1 or 2 following SportActivity.type. Any other type adds the entry without calling
     * setDataer.
     */
    private void Getdata(String[] day) {
        // Load the week's step records and build one chart entry per day
        if (temp.size() > 0) {
            temp.clear();
        }
        if (list != null && list.size() > 0) {
            list.clear();
        }
        // The query covers day[0] to day[6] for the current user and address; with no address the
        // list is empty, yet seven entries are still built.
        if (!TextUtils.isEmpty(Address)) {
            list = StepDetailDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, day[0], day[6]);
        } else {
            list = new ArrayList<>();
        }
        for (int b = 0; b < 7; b++) {
            DataChartInfo dataChartInfo = new DataChartInfo();
            switch (SportActivity.type) {
                case 0:
                    double golalsdata = Utils.GetAvgStepData(list, day[b], 1, 0);
                    dataChartInfo.setDataer(golalsdata);
                    break;
                case 1:
                    double distance = Utils.GetAvgStepData(list, day[b], 1, 1);
                    dataChartInfo.setDataer(distance);
                    break;
                case 2:
                    double consumption = Utils.GetAvgStepData(list, day[b], 1, 2);
                    dataChartInfo.setDataer(consumption);
                    break;
            }
            temp.add(dataChartInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing temp here drops the chart entries along with the view.
        temp.clear();
        if (temp_weekview != null) {
            temp_weekview.clearView();
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        if (df != null) {
            df = null;
        }
        // Address is static, so this also clears it for any other instance of the fragment.
        if (Address != null) {
            Address = null;
        }
        // Disposing stops a pending onComplete from writing to views that are about to be unbound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Runs last, after the chart view has been cleared.
        Utils.Unband(unbinder);
    }
}
