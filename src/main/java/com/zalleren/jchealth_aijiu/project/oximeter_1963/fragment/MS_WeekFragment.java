/*
 * Shows one week of pressure readings for the device address given when the fragment is created.
 * It loads that week's records from the local health database, charts one value per day and fills
 * the average, minimum and maximum labels. initView takes the current week's dates and calls
 * loding, which runs Getdata inside an RxJava Observable with the project's scheduler transformer.
 * When the load completes, loding writes the labels and passes the seven-entry temp list to the
 * week view. Getdata and onComplete share list and temp, and isok stays false from the start of a
 * load until onComplete ends, blocking week switching and chart detail updates.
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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.MS_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MS_WeekFragment extends BaseFragment {
    /**
     * This field is static, so every instance shares it. Each onCreate that has arguments
     * overwrites it, and onDestroyView sets it to null.
     */
    protected static String Address;
    Unbinder unbinder;
    @BindView(R.id.temp_weekview)
    MS_weekView temp_weekview;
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
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * Holds the shown week's dates as yyyy-MM-dd strings. Getdata and the next-week button read
     * indexes up to 6, so it needs seven entries.
     */
    String[] thisWeek;
    boolean isok = false;//是否可以本周和上周数据切换

    Disposable disposable = null;
    protected List<HealthData> list;
    /**
     * Holds one chart entry per day. Each Getdata clears and refills it, and the same list object
     * is handed to the week view.
     */
    List<DataChartInfo> temp = new ArrayList<>();


    /**
     * param1 is stored in the arguments so that onCreate can read it back, and Android keeps
     * fragment arguments when it recreates the fragment.
     */
    public static MS_WeekFragment newInstance(String param1) {
        MS_WeekFragment fragment = new MS_WeekFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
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
        View view = inflater.inflate(R.layout.ms_week, container, false);
        // Binding must come before initView, because the load started there writes into the bound
        // views when it completes.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        //获取本周的日期
        thisWeek = DateUtils.getTodayWeek(0L);
        loding(thisWeek);


    }

    private void loding(final String[] thisWeek) {
        // Cleared before subscribing, so clicks and chart callbacks are ignored while list and
        // temp are being refilled.
        isok = false;

        //开始获取数据
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Getdata passes its results through fields rather than emitting them. The stream
                // only signals completion, so onNext never runs.
                Getdata(thisWeek);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable dis) {
                        // Kept so that onDestroyView can dispose a load that is still running.
                        // Each new load overwrites it.
                        disposable = dis;
                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the labels and chart keep their previous
                        // contents.
                        Log.e("aasfa", e.toString());
                    }

                    // Runs after Getdata has finished. It writes the week range as the first and
                    // last day joined by "-", then the summary labels and the chart.
                    @Override
                    public void onComplete() {

                        //设置当前的周
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                        //得到平均压力值
                        int avg = Utils.GetAvgMs(list);
                        //如果数据条数为1 最小和最大压力值就是它本身
                        int min = 0;
                        int max = 0;
                        // With one record, both bounds come straight from it. Otherwise
                        // GetHealthDatayali picks a record, with flag 1 for the minimum and 0 for
                        // the maximum.
                        if (list.size() == 1) {
                            min = list.get(0).getPressure();
                            max = list.get(0).getPressure();
                        } else {
                            min = Utils.GetHealthDatayali(list, 1).getPressure();
                            max = Utils.GetHealthDatayali(list, 0).getPressure();
                        }
                        //为0时显示无数据
                        week_avg_temp_value.setText(avg == 0 ? getString(R.string.line_notdata) : String.valueOf(avg));
                        // As with the average, a bound of 0 shows the no-data string. For example,
                        // min 0 and max 88 show the no-data text and 88.
                        week_min_temp_value.setText(min == 0 ? getString(R.string.line_notdata) :
                                (min) + "");
                        week_max_temp_value.setText(max == 0 ? getString(R.string.line_notdata) :
                                (max) + "");
                        // This listener reads the thisWeek parameter of this loding call, not the
                        // field, so the dates it shows match the week that was charted.
                        temp_weekview.setDataSourceheart(temp, new MS_weekView.Xylistener() {

                            @Override
                            public void ReadData(DataChartInfo value) {
                                if (isok) {
                                    // getIndex picks the day in thisWeek. That date is parsed as
                                    // yyyy-MM-dd and reformatted with the dates_month pattern.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[value.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    // getMax is truncated to an int for display. For example, 62.8
                                    // shows as 62, and it also falls in the 51 to 74 band, which
                                    // selects nervous.
                                    temp_value.setText(String.valueOf(Double.valueOf(value.getMax()).intValue()));
                                    //提示：>=75 焦虑，51-74 紧张，25-50 舒缓，其余 平静
                                    if (value.getMax() >= 75) {
                                        heart_value_tips.setText(getString(R.string.anxious));
                                    } else if (value.getMax() < 75 && value.getMax() >= 51) {
                                        heart_value_tips.setText(getString(R.string.nervous));
                                    } else if (value.getMax() >= 25 && value.getMax() <= 50) {
                                        heart_value_tips.setText(getString(R.string.oothing));
                                    } else {
                                        heart_value_tips.setText(getString(R.string.calm));
                                    }
                                }
                            }

                            @Override
                            public void ReadDataX(int value) {
                                if (isok) {
                                    // Called with only a day index. It shows 0 and "--" next to
                                    // that day's date.
                                    temp_value.setText("0");
                                    heart_value_tips.setText("--");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[value], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                }
                            }

                            //刷新当前显示着的txt
                            @Override
                            public void ReadData() {
                                // The null checks let this run even after the bound text views
                                // have been set to null.
                                if (isok && heart_value_tips != null && temp_value != null) {
                                    heart_value_tips.setText("--");
                                    temp_value.setText("0");
                                }

                            }
                        });
                        // Set only after the labels and chart are filled, and this re-enables the
                        // week buttons and the chart callbacks above.
                        isok = true;

                    }
                });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        // Both images share this handler, so the view id decides which way to step.
        switch (view.getId()) {
            case R.id.last_img:
                // Steps from the first day of the shown week. thisWeek is replaced only when no
                // load runs.
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    // The next week is worked out from the last shown day, at index 6, and the
                    // load is skipped while another one is still running.
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
        }
    }

    private void Getdata(String[] thisWeek) {
        // Cleared first, so temp holds exactly seven entries after each load.
        temp.clear();
        // Without an address no query runs and list becomes empty, so list is never null after
        // Getdata.
        if (!TextUtils.isEmpty(Address))
            list =  HealthDataDaoManager.queryDayDataAsc(
                    NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
        else list = new ArrayList<>();

        // Adds one entry for each of thisWeek[0] to thisWeek[6]. Max and min both get the same
        // per-day value from GetAvgMS with flag 1.
        for (int i = 0; i < 7; i++) {
            DataChartInfo dataChartInfo = new DataChartInfo();
            dataChartInfo.setMax(Utils.GetAvgMS(list, thisWeek[i],1));
            dataChartInfo.setMin(Utils.GetAvgMS(list, thisWeek[i],1));
            temp.add(dataChartInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing a load that is still running keeps its onComplete from writing into views that
        // are being released.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // The week view is cleared before its reference is dropped.
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
        }

        if (thisWeek != null) {

            thisWeek = null;
        }
        if (Address != null) {

            Address = null;
        }
        // list and temp are emptied in place rather than set to null, and temp is the same object
        // the week view was given.
        temp.clear();
        if (list != null) {
            list.clear();
        }
        Utils.Unband(unbinder);
    }
}
