/*
 * Shows one day of blood-oxygen readings for a device: a 24-hour chart, the hour and value under
 * the chart cursor, and the day's average, minimum, maximum and a normal or abnormal status. The
 * day comes from the last-data argument or is today, and the arrow buttons move it one day back or
 * forward. Each load runs Getdata through Rx, which fills the shared list and temp fields, and
 * then onComplete writes the texts and hands temp to the chart. The isok flag is false while a
 * load runs, which blocks navigation and chart callbacks, and onDestroyView disposes the load and
 * clears the bindings.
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
import com.zalleren.jchealth_aijiu.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Oxy_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygen_DayFragment extends BaseFragment {


    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_dayview)
    Oxy_dayView temp_dayview;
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

    /**
     * Set from the arguments in onCreate and again in initView, because onDestroyView clears them
     * and onCreate does not run again when the view is made anew.
     */
    protected String Address;//address
    /**
     * Date string from param2. When it is set, the first day shown is this date instead of today.
     */
    protected String lastdata;//lastdata
    /**
     * Day in yyyy-MM-dd form that Getdata queries and the arrows step from.
     */
    private String queryDate;//当前日期
    protected Unbinder unbinder;


    /**
     * param1 is the device address and param2 the last-data date. Both go into the arguments,
     * which the fragment keeps across recreation.
     */
    public static BloodOxygen_DayFragment newInstance(String param1, String param2) {
        BloodOxygen_DayFragment fragment = new BloodOxygen_DayFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
            lastdata = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_blood_oxygen_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // The date moves and reloads only when the previous load has finished.
                if (isok) {
                    queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
            // The next-day arrow uses the same guard.
            case R.id.nest_img:
                if (isok) {
                    queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }

    /**
     * Runs for each new view. With no lastdata it uses the current day, and then it starts a load.
     */
    protected void initView() {
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
            lastdata = getArguments().getString("param2");
        }
        if (!TextUtils.isEmpty(lastdata)) {
            queryDate = DateUtils.getDatefomatString(lastdata, "yyyy-MM-dd");
        } else {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        loding();
    }

    private void loding() {
        // Cleared before the work starts, so arrow taps and chart callbacks are ignored until
        // onComplete sets it again.
        isok = false;
        // The emitter never calls onNext. Getdata does all the work inside subscribe, and only
        // onComplete touches the views.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Getdata(queryDate);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can dispose a load that is still running, which stops
                // onComplete from writing to unbound views.
                disposable = d;
            }

            @Override
            public void onNext(String data) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

                date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));

                //当天平均值
                int avg = Double.valueOf(Utils.GetAvgtempone(temp, false)).intValue();
                //最小值、最大值
                int min;
                int max;
                // A single reading is both the min and the max. Otherwise, including when the list
                // is empty, Utils.GetSpo2Data picks them, with 1 for min and 0 for max.
                if (list.size() == 1) {
                    min = list.get(0).getSpoValue();
                    max = list.get(0).getSpoValue();
                } else {
                    min = Utils.GetSpo2Data(list, 1);
                    max = Utils.GetSpo2Data(list, 0);
                }
                // A value of 0 counts as no data, so an empty day shows the no-data text in all
                // three boxes.
                day_avg_temp_value.setText(avg == 0 ? getString(R.string.line_notdata) : avg + "");
                day_min_temp_value.setText(min == 0 ? getString(R.string.line_notdata) : min + "");
                day_max_temp_value.setText(max == 0 ? getString(R.string.line_notdata) : max + "");
                if (avg == 0) {
                    oxy_status.setText("--");
                } else {
                    // intValue truncates the average, so 94.9 becomes 94 and reads abnormal, while
                    // 95 and above read normal.
                    oxy_status.setText(avg <= 94 ? getString(R.string.abnormal_data) : getString(R.string.normal_data));
                }
                // The chart reports the cursor's point, its hour, or that nothing is selected.
                // isok is still false during this call, so any callback fired from inside it is
                // ignored.
                temp_dayview.setDataSourceheart(temp, new Oxy_dayView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo dataChartInfo) {
                        if (isok) {
                            if (dataChartInfo != null) {
                                // Shows the point's value truncated to an integer. A null point
                                // shows "-".
                                TEMP_value.setText(Double.valueOf(dataChartInfo.getDataer()).intValue() + "");
                            } else
                                TEMP_value.setText("-");
                        }
                    }

                    @Override
                    public void ReadData(int postion) {
                        // Pads single-digit hours: 7 becomes "07:00" and 13 stays "13:00".
                        if (isok)
                            index_date.setText((String.valueOf(postion).length() == 1 ? ("0" + postion) : postion) + ":" + "00");
                    }

                    @Override
                    public void ReadData() {
                        if (isok) {
                            // The views are null after the unbind in onDestroyView, so a late
                            // callback changes nothing.
                            if (TEMP_value != null && index_date != null) {
                                TEMP_value.setText("-");
                                index_date.setText("--");
                            }
                        }
                    }
                });
                // Set last, only after every text and the chart are updated.
                isok = true;
            }
        });
    }

    /**
     * Raw readings for queryDate. Getdata writes it, and onComplete reads it for min and max.
     */
    List<Spo2Data> list;
    /**
     * Holds exactly 24 points after Getdata, one for each hour from 00:00.
     */
    List<DataChartInfo> temp = new ArrayList<>();

    /**
     * 当天
     *
     * @param date
     */
    private void Getdata(String date) {
        // Cleared first so a reload replaces the 24 points instead of appending to them.
        temp.clear();
        if (!TextUtils.isEmpty(Address)) {
            list = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, date);
        } else {
            // With no address, no query runs and every hour is computed from an empty list.
            list = new ArrayList<>();
        }
        for (int i = 0; i < 24; i++) {
            DataChartInfo dataChartInfo = new DataChartInfo();
            // For i = 9 the text is date + " 09:00:00". It is parsed and reformatted with the same
            // pattern, then passed to Utils.GetAvgSpo2 with list and 0.
            dataChartInfo.setDataer(Utils.GetAvgSpo2(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(date + " " + (String.valueOf(i).length() == 1 ? "0" + i : i) + ":" + "00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
            temp.add(dataChartInfo);
        }

    }


    Disposable disposable = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (temp_dayview != null) {
            temp_dayview.clearView();
            temp_dayview = null;
        }

        if (queryDate != null) {
            queryDate = null;
        }

        if (lastdata != null) {
            lastdata = null;
        }

        // Disposed before the unbind below, so a running load's onComplete cannot reach the views
        // that unbind nulls.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        if (Address != null) {
            Address = null;
        }
        //解绑
        Utils.Unband(unbinder);
    }

    //标记是否加载数据完成
    boolean isok = false;
}
