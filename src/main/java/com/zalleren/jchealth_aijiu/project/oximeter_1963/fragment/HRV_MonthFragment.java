/*
 * Shows one month of HRV readings for a device. It fetches the month's stored records in date
 * order, reduces them to one chart point per day, and fills the chart and the average, minimum and
 * maximum labels. onCreate copies the device address from the arguments into a static field, and
 * initView takes the current month as an array of day strings in thisWeek and starts loading. Each
 * load runs Getdata inside an Observable, which swaps in new record and point lists, and then
 * onComplete fills the views. The isok flag blocks arrow clicks and chart callbacks while a load
 * runs.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HRV_MonthFragment extends BaseFragment {


    @BindView(R.id.temp_monthview)
    HRV_monthView temp_monthview;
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
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * The month's records, replaced as a whole by Getdata; null until the first query has
     * finished.
     */
    protected List<HealthData> list;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Static, so it is shared by every instance of this class; onDestroyView sets it back to null.
     */
    protected static String Address;
    /**
     * Per-day chart points; Getdata replaces the whole list rather than clearing it, so the list
     * already given to the chart is not changed during a load.
     */
    List<DataChartInfo> temp = new ArrayList<>();

    public static HRV_MonthFragment newInstance(String param1) {
        HRV_MonthFragment fragment = new HRV_MonthFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.hrv_month, container,false);
        unbinder=ButterKnife.bind(this,view);
        initView();
        return view;
    }
    /**
     * Days of the shown month as date strings, first day at index 0 and last day at the last
     * index; chart indexes map directly onto it.
     */
    String thisWeek[];

    protected void initView() {

        // Today is passed with its time of day, and DateUtils.getMonth builds the day array for
        // the month that contains it.
        thisWeek = DateUtils.getMonth(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), getActivity());
        loding(thisWeek);
    }

    /**
     * Same pattern as the day view: isok goes false, Getdata runs in the Observable, and the views
     * are filled in onComplete, the only signal because nothing is emitted.
     */
    private void loding(final String thisWeek[]) {
        isok = false;

        Observable
                .create((ObservableEmitter<String> emitter) -> {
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


                        // The header is the first and the last day of the period, each formatted
                        // by DateUtils.getGetmonthoeWeek and joined with a dash.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                        int avg = Utils.GetAvghrv(list);
                        int min_temp;
                        int max_temp;
                        // With one record, its hrv is both minimum and maximum; otherwise
                        // Utils.GetHealthData picks them, 1 for minimum and 0 for maximum. A 0 is
                        // shown as the line_notdata text.
                        if (list.size() == 1) {
                            min_temp = list.get(0).getHrv();
                            max_temp = list.get(0).getHrv();
                        } else {

                            min_temp = Utils.GetHealthData(list, 1).getHrv();
                            max_temp = Utils.GetHealthData(list, 0).getHrv();
                        }

                        month_avg_temp_value.setText(avg == 0 ? getString(R.string.line_notdata) : String.valueOf(avg));
                        month_min_temp_value.setText(min_temp == 0 ? getString(R.string.line_notdata) : String.valueOf(min_temp));
                        month_max_temp_value.setText(max_temp == 0 ? getString(R.string.line_notdata) : String.valueOf(max_temp));
                        temp_monthview.setDataSourceheart(temp, new HRV_monthView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo chartInfo) {


                                if (isok) {
                                    // chartInfo.getIndex() must be a valid position in thisWeek;
                                    // the chosen day is shown with the dates_month pattern.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[chartInfo.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    temp_monthview_value.setText(String.valueOf(Double.valueOf(chartInfo.getMax()).intValue()));
                                    // Bands match the day view: 101 and above excellent, 61 to 100
                                    // good, 31 to 60 normal, lower low_side, so a daily value of
                                    // 45 shows normal.
                                    if (chartInfo.getMax() >=101) {
                                        heart_value_tips.setText(getString(R.string.excellent));
                                    } else if (chartInfo.getMax() < 101 && chartInfo.getMax() >= 61) {
                                        heart_value_tips.setText(getString(R.string.good));
                                    } else if (chartInfo.getMax() >=31&& chartInfo.getMax() <= 60) {
                                        heart_value_tips.setText(getString(R.string.normal_data));
                                    } else {
                                        heart_value_tips.setText(getString(R.string.low_side));
                                    }

                                }


                            }

                            @Override
                            public void ReadDataX(int date) {
                                if (isok) {
                                    heart_value_tips.setText("--");
                                    temp_monthview_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[date], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                if (isok) {
                                    if (heart_value_tips != null && temp_monthview_value != null) {
                                        heart_value_tips.setText("--");
                                        temp_monthview_value.setText("0");

                                    }
                                }

                            }
                        });
                        // Set last, so callbacks raised before the new values are on screen are
                        // ignored.
                        isok = true;
                    }
                });
    }

    boolean isok = false;

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // Steps from the first day of the current period. thisWeek changes only when a
                // reload starts.
                if (isok) {
                    thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                    loding(thisWeek);
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                    loding(thisWeek);
                }
                break;
        }
    }

    /**
     * Runs inside the Observable. One ascending query covers the range from the first to the last
     * day, and each day's point is then averaged from those rows with Utils.GetAvgHRV mode 1.
     */
    private void Getdata(String[] thisWeek) {
        List<DataChartInfo> days = new ArrayList<>();
        List<HealthData> rows;
        if (!TextUtils.isEmpty(Address)) {
            rows = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
        } else {
            rows = new ArrayList<>();
        }
        for (int i = 0; i < thisWeek.length; i++) {

            android.app.Activity activity = getActivity();
            // Points are added only while the fragment is attached to a live activity, so leaving
            // the screen mid-loop yields fewer points than days.
            if (activity != null && !activity.isFinishing() && HRV_MonthFragment.this.isAdded()) {
                DataChartInfo info = new DataChartInfo();
                info.setMax(Utils.GetAvgHRV(rows, thisWeek[i], 1));

                info.setMin(Utils.GetAvgHRV(rows, thisWeek[i], 1));
                // X labels: the first day shows 1, the last day its number, and every fifth day
                // except 30 its number; all others get 0. A 31-day month is labelled 1, 5, 10, 15,
                // 20, 25 and 31, and in a 30-day month the 30 comes from the last-day branch.
                if (i == 0) {
                    info.setXtext("1");
                } else if (i + 1 == thisWeek.length) {
                    info.setXtext((i + 1) + "");
                } else if (i + 1 != 30 && (i + 1) % 5 == 0) {
                    info.setXtext((i + 1) + "");
                } else {
                    info.setXtext("0");
                }
                days.add(info);
            }
        }
        // Both fields are assigned only after the loop, so onComplete sees a complete pair.
        list = rows;
        temp = days;
    }

    protected Unbinder unbinder;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // temp cannot be null here, since it starts as an empty list and Getdata only ever assigns
        // a new list.
        temp.clear();
        // the background query may not have set the list yet
        if (list != null) {
            list.clear();
        }
        if (temp_monthview!=null) {
            temp_monthview.clearView();
            temp_monthview=null;
        }
        if (disposable!=null&&!disposable.isDisposed()) {
            disposable.dispose();
            disposable=null;
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        // Clearing the static address also clears it for any other live instance.
        if (Address != null) {
            Address = null;
        }
        Utils.Unband(unbinder);
    }
    Disposable disposable=null;
}
