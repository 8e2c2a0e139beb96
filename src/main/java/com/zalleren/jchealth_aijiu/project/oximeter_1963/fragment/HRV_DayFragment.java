/*
 * Shows one day of HRV readings for a device. It loads that day's stored records, turns them into
 * 24 hourly chart points, and fills the chart and the average, minimum and maximum labels.
 * newInstance puts the device address and a starting date into the arguments, onCreate copies them
 * into static fields, and onCreateView binds the views and starts the first load through initView.
 * Each load runs Getdata inside an Observable and updates the views in onComplete. The isok flag
 * is false while a load runs and gates both the arrow clicks and the chart callbacks.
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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HRV_DayFragment extends BaseFragment {

    @BindView(R.id.temp_dayview)
    HRV_dayView temp_dayview;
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
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * Records for the loaded day, replaced by each Getdata run and read in onComplete; null until
     * the first query has finished.
     */
    List<HealthData> list;

    private String queryDate;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so the value set by the latest onCreate is seen by every instance of this class;
     * onDestroyView sets both fields back to null.
     */
    protected static String Address;
    protected static String lastdata;
    /**
     * Hourly chart points; Getdata clears and refills this same list object, so the list handed to
     * the chart is the one the next load rewrites.
     */
    List<DataChartInfo> temp = new ArrayList<>();


    /**
     * param1 is kept as the device address and param2 as the date to open on; a missing date means
     * today, and a missing address means no records.
     */
    public static HRV_DayFragment newInstance(String param1, String param2) {
        HRV_DayFragment fragment = new HRV_DayFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.hrv_day, container,false);
        unbinder=ButterKnife.bind(this,view);
        initView();
        return view;
    }

    /**
     * last_img goes to the previous day and nest_img to the next; the new date is derived from
     * queryDate in yyyy-MM-dd and loaded at once.
     */
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:

                // queryDate moves only when no load is running.
                if (isok) {
                    queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    loding(queryDate);
                }

                break;
            case R.id.nest_img:
                if (isok) {
                    queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                    loding(queryDate);
                }
                break;

        }
    }

    /**
     * False from the start of each load until onComplete has filled the views; because onError
     * does nothing, a failed load leaves it false and clicks and chart callbacks stay ignored.
     */
    boolean isok = false;


    /**
     * lastdata is reformatted to yyyy-MM-dd when present; otherwise today's date in that pattern
     * is used.
     */
    protected void initView() {
        if (!TextUtils.isEmpty(lastdata)) {
            queryDate = DateUtils.getDatefomatString(lastdata, "yyyy-MM-dd");
        } else {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        loding(queryDate);
    }

    /**
     * The emitter never calls onNext, so onComplete is the only signal the observer acts on;
     * threading comes from SchedulersTransformer.applySchedulers.
     */
    private void loding(final String queryDate) {
        isok = false;
        Observable
                .create((ObservableEmitter<String> emitter) -> {
                    Getdata(queryDate);
                    emitter.onComplete();
                })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can dispose a load that is still running.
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


                        date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));

                        int avg = Utils.GetAvghrv(list);
                        Utils.GetWeekMonthtemp(temp, 0);
                        Utils.GetWeekMonthtemp(temp, 1);
                        // A day with one record uses that record's hrv for both values; otherwise
                        // Utils.GetHealthData picks them, with 1 for the minimum and 0 for the
                        // maximum.
                        int min_temp;
                        int max_temp;
                        if (list.size() == 1) {
                            min_temp = list.get(0).getHrv();
                            max_temp = list.get(0).getHrv();
                        } else {
                            min_temp = Utils.GetHealthData(list, 1).getHrv();
                            max_temp = Utils.GetHealthData(list, 0).getHrv();
                        }
                        // A value of 0 counts as no data and shows the line_notdata text instead
                        // of a number.
                        day_avg_temp_value.setText(avg == 0 ? getString(R.string.line_notdata) : String.valueOf(avg));
                        day_min_temp_value.setText(min_temp == 0 ? getString(R.string.line_notdata) : String.valueOf(min_temp));
                        day_max_temp_value.setText(max_temp == 0 ? getString(R.string.line_notdata) : String.valueOf(max_temp));

                        temp_dayview.setDataSourceheart(temp, new HRV_dayView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo chartInfo) {
                                if (isok) {
                                    if (chartInfo != null) {
                                        // The value is cut to an int for display. Tip bands are
                                        // 101 and up excellent, 61 to 100 good, 31 to 60 normal,
                                        // and anything lower low_side, so 75 shows good and 20
                                        // shows low_side.
                                        TEMP_value.setText(String.valueOf(Double.valueOf(chartInfo.getMax()).intValue()));

                                        if (chartInfo.getMax() >= 101) {
                                            heart_value_tips.setText(getString(R.string.excellent));
                                        } else if (chartInfo.getMax() < 101 && chartInfo.getMax() >= 61) {
                                            heart_value_tips.setText(getString(R.string.good));
                                        } else if (chartInfo.getMax() >= 31 && chartInfo.getMax() <= 60) {
                                            heart_value_tips.setText(getString(R.string.normal_data));
                                        } else {
                                            heart_value_tips.setText(getString(R.string.low_side));
                                        }
                                    } else {
                                        TEMP_value.setText("0");
                                        heart_value_tips.setText("--");
                                    }
                                }
                            }

                            @Override
                            public void ReadData(int dindex) {
                                if (isok) {
                                    if (index_date !=null) {
                                        // Single-digit hours get a leading zero, so 7 becomes
                                        // 07:00 and 13 becomes 13:00.
                                        index_date.setText((String.valueOf(dindex).length() == 1 ? "0" + dindex : dindex) + ":00");
                                    }
                                }
                            }

                            @Override
                            public void ReadData() {
                                // Resets the readout to its empty state.
                                if (isok) {
                                    if (heart_value_tips != null && TEMP_value != null && index_date != null && heart_value_tips != null) {
                                        heart_value_tips.setText("--");
                                        TEMP_value.setText("0");
                                        index_date.setText("--");
                                        heart_value_tips.setText("--");
                                    }
                                }

                            }
                        });
                        // Set only after the listener is installed, so callbacks are ignored until
                        // the views hold the new day's values; the arrows respond again from here.
                        isok = true;
                    }
                });
    }


    /**
     * Runs inside the Observable. Without an address no query is made and the day has no records.
     */
    private void Getdata(String date) {
        temp.clear();
        if (!TextUtils.isEmpty(Address)) {
            list = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, date);
        } else {
            list = new ArrayList<>();
        }
        // Builds exactly 24 points for hours 00 to 23. For j = 9 the key is the date followed by
        // 09:00:00, parsed and reformatted with the same pattern, then passed to Utils.GetAvgHRV
        // with mode 0.
        for (int j = 0; j < 24; j++) {
            DataChartInfo info = new DataChartInfo();
            String startTime = date + " " + (String.valueOf(j).length() == 1 ? ("0" + j) : j) + ":00:00";
            info.setMax(Utils.GetAvgHRV(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(startTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
            // Min gets the same average as max, so each hourly point carries a single value.
            info.setMin(Utils.GetAvgHRV(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(startTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
            temp.add(info);
        }
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The chart is cleared and dropped before the bindings are released at the end.
        if (temp_dayview!=null) {
            temp_dayview.clearView();
            temp_dayview=null;
        }
        if (queryDate != null) {
            queryDate = null;
        }
        // Clearing these static fields also clears them for any other live instance of this class.
        if (lastdata != null) {
            lastdata = null;
        }
        if (Address != null) {
            Address = null;
        }
        // Disposing keeps onComplete from touching views that are about to be unbound.
        if (disposable!=null&&!disposable.isDisposed()) {
            disposable.dispose();
            disposable=null;
        }
        Utils.Unband(unbinder);
    }
    Disposable disposable=null;
}
