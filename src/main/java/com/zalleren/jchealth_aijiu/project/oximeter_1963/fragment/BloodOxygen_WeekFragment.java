/*
 * Shows seven days of stored blood-oxygen readings for one device address. It follows the same
 * cycle as the month screen: loding runs Getdata in an Observable, and onComplete fills the week's
 * average, minimum, maximum, status and the Oxy_weekView chart, while isok gates navigation and
 * chart callbacks until that is done. The starting days come from DateUtils.getTodayWeek(0L), and
 * DateUtils.getWeekString moves them backward or forward. Getdata always builds exactly seven
 * chart points.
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
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Oxy_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧周
 */
public class BloodOxygen_WeekFragment extends BaseFragment {

    /**
     * Set in onCreateView and released by Utils.Unband in onDestroyView.
     */
    protected Unbinder unbinder;

    /**
     * Seven DataChartInfo points at indexes 0 to 6, in the same order as thisWeek; rebuilt on
     * every load.
     */
    List<DataChartInfo> temp = new ArrayList<>();

    /**
     * The address is passed through the arguments under "param1" and read back in onCreate.
     */
    public static BloodOxygen_WeekFragment newInstance(String param1) {
        BloodOxygen_WeekFragment fragment = new BloodOxygen_WeekFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Static and shared by all instances: every onCreate overwrites it and onDestroyView nulls it.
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
        View view = inflater.inflate(R.layout.fragment_blood_oxygen_week, container, false);
        // Binding comes first because onComplete writes straight into the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.temp_weekview)
    Oxy_weekView temp_weekview;
    @BindView(R.id.date)
    TextView date;//日期
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;//当前天

    @BindView(R.id.index_date)
    MultiplTextView index_date;


    @BindView(R.id.week_avg_temp_value)
    TextView week_avg_temp_value;//这周平均
    @BindView(R.id.week_min_temp_value)
    TextView week_min_temp_value;//这周最低
    @BindView(R.id.week_max_temp_value)
    TextView week_max_temp_value;//这周最高
    @BindView(R.id.oxy_status)
    MultiplTextView oxy_status;//状态


    String[] thisWeek;

    protected void initView() {
        // Getdata and the next-week arrow both read index 6, so this array needs at least seven
        // day strings.
        thisWeek = DateUtils.getTodayWeek(0L);
        loding();
    }


    /**
     * Latest load's subscription; onDestroyView disposes it so onComplete does not reach views
     * that are gone.
     */
    Disposable disposable = null;


    private void loding() {
        // Navigation and chart callbacks are ignored until the chart has been rebound.
        isok = false;
        // No items are emitted; Getdata runs and the stream completes, so all UI updates happen in
        // onComplete.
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
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], requireActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], requireActivity()));

                // The daily points are averaged and the result is truncated to int, so 97.9 is
                // shown as 97.
                int ave_Tem = Double.valueOf(Utils.GetAvgtempone(temp, true)).intValue();

                int minTemp = 0;
                int maxTemp = 0;

                // A single record is both the minimum and the maximum. Otherwise, including an
                // empty list, GetSpo2Data with flag 1 gives the minimum and flag 0 the maximum.
                if (list.size() == 1) {
                    minTemp = list.get(0).getSpoValue();
                    maxTemp = list.get(0).getSpoValue();
                } else {
                    minTemp = Utils.GetSpo2Data(list, 1);
                    maxTemp = Utils.GetSpo2Data(list, 0);
                }
                // A value of 0 means no data and shows the line_notdata string.
                week_avg_temp_value.setText(ave_Tem == 0 ? getString(R.string.line_notdata) : ave_Tem + "");//平均
                week_min_temp_value.setText(minTemp == 0 ? getString(R.string.line_notdata) : minTemp + "");//最低
                week_max_temp_value.setText(maxTemp == 0 ? getString(R.string.line_notdata) : maxTemp + "");//最高

                // Status uses the truncated average: 94 shows abnormal_data, 95 shows normal_data,
                // and 0 shows "--".
                if (ave_Tem == 0) {
                    oxy_status.setText("--");
                } else {
                    oxy_status.setText(ave_Tem <= 94 ? getString(R.string.abnormal_data) : getString(R.string.normal_data));//状态
                }

                // The chart reports positions that are used as indexes into thisWeek, so point
                // order must match the day strings. A touch shows the date and min-max, an empty
                // column shows the date with "--", and a release resets the value.
                temp_weekview.setDataSourceheart(temp, new Oxy_weekView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo data) {
                        if (isok) {
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[data.getIndex()], "yyyy-MM-dd")
                                    , requireActivity().getString(R.string.dates_month)));
                            temp_value.setText(Double.valueOf(data.getMin()).intValue() + "-" + Double.valueOf(data.getMax()).intValue());

                        }

                    }

                    @Override
                    public void ReadDataX(int index) {
                        if (isok) {
                            temp_value.setText("--");
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd")
                                    , requireActivity().getString(R.string.dates_month)));//日期
                        }

                    }

                    @Override
                    public void ReadData() {
                        if (isok && temp_value != null) {
                            temp_value.setText("--");
                        }
                    }
                });
                // Set last, so navigation resumes only once the chart has its new data.
                isok = true;

            }
        });
    }

    List<Spo2Data> list;

    /**
     * Runs inside the Observable and replaces list and temp for onComplete to read.
     */
    private void Getdata(String[] date) {
        temp.clear();

        // With no address the query is skipped and every day becomes a no-data point.
        if (!TextUtils.isEmpty(Address)) {
            // The first and last day strings bound a single query for the whole week.
            list = Spo2DataDaoManager.queryData(NetWorkUtil.getUserId(), Address, date[0],
                    date[date.length - 1]);

        } else {
            list = new ArrayList<Spo2Data>();
        }


        // The count is fixed at seven, with no activity check as on the month screen, so temp
        // always ends with seven points. The flags match the month screen: GetAvgSpo2 with 1 for
        // the average, and GetSPO2datavalue with 0 for max and 1 for min.
        for (int i = 0; i < 7; i++) {
            DataChartInfo vDataInfo = new DataChartInfo();
            vDataInfo.setData(Utils.GetAvgSpo2(list, date[i], 1));

            vDataInfo.setMax(Utils.GetSPO2datavalue(list, date[i], 0));
            vDataInfo.setMin(Utils.GetSPO2datavalue(list, date[i], 1));
            temp.add(vDataInfo);
        }

    }


    @Override
    public void onDestroyView() {
        // The data and chart are cleared and the subscription is disposed before the dates, the
        // address and the view bindings are dropped.
        super.onDestroyView();

        temp.clear();

        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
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


    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        int ids = view.getId();
        if (ids == R.id.last_img) {
            // The previous week is computed from the first day and the next week from the last day
            // (index 6). It moves and reloads only if the last load has finished.
            if (isok) {
                thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                loding();
            }
        } else if (ids == R.id.nest_img) {
            if (isok) {
                thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                loding();
            }
        }
    }

    boolean isok = false;
}
