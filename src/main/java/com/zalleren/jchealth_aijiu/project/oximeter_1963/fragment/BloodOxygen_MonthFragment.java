/*
 * Shows one calendar month of stored blood-oxygen readings for one device address. The day strings
 * for the month go into thisWeek, and loding runs Getdata inside an RxJava Observable composed
 * with SchedulersTransformer.applySchedulers(). Getdata queries the records into list and builds
 * one chart point per day into temp. Its onComplete then fills the date range, the average,
 * minimum and maximum values, the status label and the Oxy_monthView chart. The isok flag is
 * cleared when a load starts and set once the chart is bound; it gates the month arrows and the
 * chart's touch callbacks.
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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Oxy_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧月
 */
public class BloodOxygen_MonthFragment extends BaseFragment {

    /**
     * Set in onCreateView and released by Utils.Unband in onDestroyView.
     */
    protected Unbinder unbinder;

    /**
     * One DataChartInfo per processed day, in date order; rebuilt by every Getdata call and read
     * by the chart and by the average calculation.
     */
    List<DataChartInfo> temp = new ArrayList<>();


    /**
     * The address travels in the arguments under "param1", which onCreate reads back; fragment
     * arguments are kept when the system recreates the fragment.
     */
    public static BloodOxygen_MonthFragment newInstance(String param1) {
        BloodOxygen_MonthFragment fragment = new BloodOxygen_MonthFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Static, so all instances of this class share one value: every onCreate overwrites it and
     * onDestroyView sets it to null.
     */
    protected static String Address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_oxygen_month, container, false);
        // Views must be bound before initView, because the load's onComplete writes straight into
        // them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.temp_monthview)
    Oxy_monthView temp_monthview;
    @BindView(R.id.date)
    TextView date;//日期
    @BindView(R.id.temp_monthview_value)
    MultiplTextView temp_monthview_value;//当前天

    @BindView(R.id.index_date)
    MultiplTextView index_date;


    @BindView(R.id.month_avg_temp_value)
    TextView month_avg_temp_value;//本月平均
    @BindView(R.id.month_min_temp_value)
    TextView month_min_temp_value;//本月最低
    @BindView(R.id.month_max_temp_value)
    TextView month_max_temp_value;//本月最高
    @BindView(R.id.oxy_status)
    MultiplTextView oxy_status;//状态


    String[] thisWeek;

    protected void initView() {

        // The current time, formatted as a full timestamp, is the seed from which
        // DateUtils.getMonth builds the month's "yyyy-MM-dd" day strings.
        String thisMonth = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        thisWeek = DateUtils.getMonth(thisMonth, requireActivity());
        loding();
    }


    /**
     * Holds the latest load's subscription so onDestroyView can dispose it and stop the completion
     * callback reaching views that are gone.
     */
    Disposable disposable = null;


    private void loding() {
        // Arrow clicks and chart callbacks are ignored from here until onComplete has rebound the
        // chart.
        isok = false;
        // Emits no items: it only runs Getdata and completes. onNext therefore never fires, and
        // all UI work sits in onComplete.
        Observable.<String>create(emitter -> {
            Getdata(thisWeek);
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
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));

                // The daily points are averaged and the result is truncated, not rounded, so 96.8
                // is shown as 96.
                int ave_Tem = Double.valueOf(Utils.GetAvgtempone(temp, true)).intValue();

                int minTemp = 0;
                int maxTemp = 0;

                // A single record is both the minimum and the maximum. Otherwise, including an
                // empty list, Utils.GetSpo2Data is called with flag 1 for the value shown as
                // minimum and flag 0 for the maximum.
                if (list.size() == 1) {
                    minTemp = list.get(0).getSpoValue();
                    maxTemp = list.get(0).getSpoValue();
                } else {
                    minTemp = Utils.GetSpo2Data(list, 1);
                    maxTemp = Utils.GetSpo2Data(list, 0);
                }
                // A value of 0 stands for no data and shows the line_notdata string.
                month_avg_temp_value.setText(ave_Tem == 0 ? getString(R.string.line_notdata) : ave_Tem + "");//平均
                month_min_temp_value.setText(minTemp == 0 ? getString(R.string.line_notdata) : minTemp + "");//最低
                month_max_temp_value.setText(maxTemp == 0 ? getString(R.string.line_notdata) : maxTemp + "");//最高

                // An average of 94 or less shows abnormal_data and 95 or more shows normal_data.
                // An average of 0 means no readings and shows "--".
                if (ave_Tem == 0) {
                    oxy_status.setText("--");
                } else {
                    oxy_status.setText(ave_Tem <= 94 ? getString(R.string.abnormal_data) : getString(R.string.normal_data));//状态
                }

                // data.getIndex() and index are used as positions in thisWeek, so chart points
                // must keep the order of the day strings. A touched point shows its date and its
                // min-max range, an empty column shows its date with "--", and a release resets
                // the value to "--".
                temp_monthview.setDataSourceheart(temp, new Oxy_monthView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo data) {
                        if (isok) {
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[data.getIndex()], "yyyy-MM-dd")
                                    , getActivity().getString(R.string.dates_month)));
                            temp_monthview_value.setText(Double.valueOf(data.getMin()).intValue() + "-" + Double.valueOf(data.getMax()).intValue());

                        }

                    }

                    @Override
                    public void ReadDataX(int index) {
                        if (isok) {
                            temp_monthview_value.setText("--");
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd")
                                    , getActivity().getString(R.string.dates_month)));//日期
                        }

                    }

                    @Override
                    public void ReadData() {
                        if (isok && temp_monthview_value != null) {
                            temp_monthview_value.setText("--");
                        }
                    }
                });
                // Set last, so navigation is allowed only once the chart holds the new data and
                // listener.
                isok = true;

            }
        });
    }

    List<Spo2Data> list;

    /**
     * Runs inside the Observable; it replaces list and refills temp, which onComplete then reads.
     */
    private void Getdata(String[] date) {
        temp.clear();

        // With no address nothing is queried, and the empty list gives every day a no-data point.
        if (!TextUtils.isEmpty(Address)) {
            // The first and last day strings bound one query that covers the whole month.
            list = Spo2DataDaoManager.queryData(NetWorkUtil.getUserId(), Address, date[0],
                    date[date.length - 1]);

        } else {
            list = new ArrayList<Spo2Data>();
        }


        for (int i = 0; i < date.length; i++) {
            android.app.Activity activity = getActivity();
            // A day is skipped once the activity is finishing or the fragment is detached, so temp
            // can end up shorter than date.
            if (activity != null && !activity.isFinishing() && isAdded()) { //页面已关闭时不再生成数据

                DataChartInfo vDataInfo = new DataChartInfo();
                // Each point gets the day's average from GetAvgSpo2 with flag 1, and
                // GetSPO2datavalue with flag 0 as max and flag 1 as min.
                vDataInfo.setData(Utils.GetAvgSpo2(list, date[i], 1));

                vDataInfo.setMax(Utils.GetSPO2datavalue(list, date[i], 0));
                vDataInfo.setMin(Utils.GetSPO2datavalue(list, date[i], 1));

                // X labels: day 1, the last day, and multiples of 5 other than 30 show their
                // number; every other day gets "0". In a 31-day month this gives 1, 5, 10, 15, 20,
                // 25 and 31, with day 30 set to "0". In a 30-day month day 30 reaches the last-day
                // branch first and shows "30".
                if (i == 0) {
                    vDataInfo.setXtext("1");
                } else {
                    int index = i + 1;

                    if (index == date.length) {//最后一天
                        vDataInfo.setXtext(index + "");
                    } else {

                        if (index == 30 || (index % 5 != 0)) {
                            vDataInfo.setXtext("0");
                        } else {
                            vDataInfo.setXtext(index + "");
                        }
                    }

                }


                temp.add(vDataInfo);
            }

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown order: the data and chart are cleared, the subscription is disposed, thisWeek
        // and Address are nulled, and the views are unbound last.
        temp.clear();

        if (temp_monthview != null) {
            temp_monthview.clearView();
            temp_monthview = null;
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        if (thisWeek != null) {
            thisWeek = null;
        }
        // Because Address is static, this clears it for every instance of the class.
        if (Address != null) {
            Address = null;
        }

        Utils.Unband(unbinder);
    }

    /**
     * Both arrows start from the first day of the shown month to get the adjacent month's days,
     * then reload; clicks during a load are dropped.
     */
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        int ids = view.getId();

        if (ids == R.id.last_img) {
            if (isok) {
                thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                loding();
            }
        } else if (ids == R.id.nest_img) {
            if (isok) {
                thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                loding();
            }
        }
    }

    boolean isok = false;
}
