/*
 * Shows one month of stored temperature readings for one device address. initView reads the unit
 * flag and the current month's dates, then loding runs Getdata inside an RxJava Observable.
 * Getdata queries Temp records for the month and fills the shared fields: month-wide max, min and
 * avg, plus one DataChartInfo per day in temp. When the load completes, onComplete writes the
 * summary TextViews and hands temp to the chart view, whose callbacks fill the selected-day
 * labels. The previous and next buttons replace thisWeek and reload, while the isok flag makes
 * taps do nothing until the current load has finished.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp;

import android.app.Activity;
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
import com.zalleren.jchealth_aijiu.db.daoManager.TempDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TempMonthFragment extends BaseFragment {
    boolean issheshidu = true;

    /**
     * Static, so every instance of this fragment shares one value, and each onCreate that finds
     * arguments overwrites it with that instance's "param1".
     */
    protected static String Address;

    public TempMonthFragment() {
    }

    /**
     * The address goes into the argument Bundle under "param1", and onCreate reads it back from
     * there; fragment arguments are kept when the framework recreates the fragment.
     */
    public static TempMonthFragment newInstance(String address) {
        TempMonthFragment fragment = new TempMonthFragment();
        Bundle arg = new Bundle();
        arg.putString("param1", address);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temp_month, container, false);
        // Binding has to happen before initView, because initView writes to the bound tip views at
        // once; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.temp_monthview)
    Temp_mian_monthView temp_monthview;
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
    @BindView(R.id.month_avg_temp_tips)
    MultiplTextView month_avg_temp_tips;
    @BindView(R.id.month_min_temp_tips)
    MultiplTextView month_min_temp_tips;
    @BindView(R.id.month_max_temp_tips)
    MultiplTextView month_max_temp_tips;

    /**
     * Holds the date strings of the month on screen, as returned by DateUtils.getMonth,
     * getLastMonth or getNextMonth; the first and last entries bound both the query and the header
     * range, and each entry is parsed with "yyyy-MM-dd".
     */
    String[] thisWeek;

    protected void initView() {
        // Defaults to true when nothing is stored. It picks the unit string for all four tip views
        // here, and in loding it chooses between formatting values with df and passing them
        // through Utils.centigrade2Fahrenheit with 1.
        issheshidu = SharedPreferenceUtils.getBoolean(
                "zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
        heart_value_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        month_avg_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        month_min_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        month_max_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        String datastring = DateUtils
                .getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // Uses the month that contains the current time.
        thisWeek = DateUtils.getMonth(datastring, requireActivity());
        loding();
    }

    Disposable disposable = null;

    /**
     * Clearing isok first makes onViewClicked ignore taps until onComplete sets it back, so a
     * second load cannot start while the shared temp, max, min and avg fields are being rebuilt.
     */
    private void loding() {
        isok = false;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                // Getdata only fills fields and the stream never emits an item, so onNext stays
                // empty and all view updates wait for onComplete.
                Getdata(thisWeek);
                e.onComplete();
            }
        }).compose(SchedulersTransformer.<String> applySchedulers()).subscribe(new Observer<String>()
        {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can dispose a pending load before the views are unbound.
                disposable = d;
            }

            @Override
            public void onNext(String value) {
            }

            @Override
            public void onComplete() {
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity())+"-"+DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length-1], getActivity()));
                // A value of exactly 0.0 counts as no data and shows line_notdata. Otherwise, with
                // issheshidu true, an avg of 36.54 passes through df's "#.0" pattern and shows
                // "36.5".
                month_avg_temp_value
                        .setText(issheshidu ? avg != 0.0 ? df.format(avg) + ""
                                : getString(R.string.line_notdata) : avg != 0.0 ? Utils
                                .centigrade2Fahrenheit(avg, 1) + "" : getString(R.string.line_notdata));
                month_min_temp_value
                        .setText(issheshidu ? min != 0.0 ? df.format(min) + ""
                                : getString(R.string.line_notdata) : min != 0.0 ? Utils
                                .centigrade2Fahrenheit(min, 1) + "" : getString(R.string.line_notdata));
                month_max_temp_value
                        .setText(issheshidu ? max != 0.0 ? df.format(max) + ""
                                : getString(R.string.line_notdata) : max != 0.0 ? Utils
                                .centigrade2Fahrenheit(max, 1) + "" : getString(R.string.line_notdata));
                // ReadData(info) shows the date at info's index in thisWeek plus that entry's
                // min-max range. ReadDataX(index) shows "0" with that day's date. ReadData() only
                // resets the value to "0".
                temp_monthview.setDataSourceheart(temp, new Temp_mian_monthView.Xylistener() {

                    @Override
                    public void ReadData(DataChartInfo dataChartInfo) {
                        index_date.setText(DateUtils.getFormatTimeString(
                                DateUtils.getDatefomat(thisWeek[dataChartInfo.getIndex()],
                                        "yyyy-MM-dd"),getActivity().getString(R.string.dates_month)));
                        temp_monthview_value.setText(issheshidu ? df.format(dataChartInfo.getMin()) + "-" + df
                                .format(dataChartInfo.getMax()) : Utils
                                .centigrade2Fahrenheit(dataChartInfo.getMin(), 1) + "-" + Utils
                                .centigrade2Fahrenheit(dataChartInfo.getMax(), 1));
                    }

                    @Override
                    public void ReadDataX(int index) {
                        temp_monthview_value.setText("0");
                        index_date.setText(
                                DateUtils.getFormatTimeString(
                                        DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd"),getActivity().getString(R.string.dates_month)));
                    }

                    @Override
                    public void ReadData() {
                        // Guarded because unbind sets this field to null.
                        if (temp_monthview_value != null) {
                            temp_monthview_value.setText("0");
                        }
                    }
                });
                // Lets taps on the arrows through again.
                isok = true;
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    /**
     * Per-day chart entries rebuilt by Getdata for each load. max, min and avg hold the month-wide
     * figures, where 0.0 means nothing was found.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    double max, min, avg;

    /**
     * Each arrow resets the month figures and moves thisWeek one month from its first date, then
     * reloads.
     */
    @OnClick({ R.id.last_img, R.id.nest_img })
    public void onViewClicked(View view) {
        if (!isok) {
            return;
        }
        switch (view.getId()) {
            case R.id.last_img:
                max = 0.0;
                min = 0.0;
                avg = 0.0;
                thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                if (isok) {
                    loding();
                }
                break;
            case R.id.nest_img:
                max = 0.0;
                min = 0.0;
                avg = 0.0;
                thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                if (isok) {
                    loding();
                }
                break;
        }
    }

    /**
     * "#.0" always prints one decimal, so 36.0 shows as "36.0".
     */
    DecimalFormat df = new DecimalFormat("#.0");
    boolean isok = false;

    /**
     * Runs inside the Observable's subscribe call, so it touches no views; it only rebuilds temp
     * and the three summary fields.
     */
    private void Getdata(String[] week) {
        temp.clear();
        List<Temp> temps = new ArrayList<>();
        // With an empty address the query is skipped and temps stays an empty list.
        if (!TextUtils.isEmpty(Address)) {
            temps = TempDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, week[0],
                    week[week.length - 1]);
        }
        max = Utils.GetTempdata(temps, 0);
        min = Utils.GetTempdata(temps, 1);
        avg = Utils.GetTempAvgdata(temps);
        for (int i = 0; i < week.length; i++) {
            Activity activity = getActivity();
            // Days are skipped once the fragment is detached or its activity is finishing, so temp
            // can end up shorter than week.
            if (activity == null || activity.isFinishing() || !isAdded()) {
                continue;
            }
            DataChartInfo datas = new DataChartInfo();
            datas.setData(Utils.GetTempdata(temps, week[i]));
            datas.setMax(Utils.GetTempdatavalue(temps, week[i], 0));
            datas.setMin(Utils.GetTempdatavalue(temps, week[i], 1));
            // X labels: the first day shows "1", the last day shows its day number, multiples of 5
            // show their number, and every other day shows "0". Day 30 shows "0" unless it is the
            // last day. A 31-day month is therefore labelled 1, 5, 10, 15, 20, 25, 31, while a
            // 30-day month ends with 30.
            if (i == 0) {
                datas.setXtext("1");
            } else if (i + 1 == week.length) {
                datas.setXtext((i + 1) + "");
            } else {
                datas.setXtext((i + 1) % 5 == 0 ? (i + 1) != 30 ? (i + 1) + "" : "0" : "0");
            }
            temp.add(datas);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        temp.clear();
        if (temp_monthview != null) {
            temp_monthview.clearView();
        }
        // The subscription is disposed before Utils.Unband runs, so a late onComplete cannot write
        // to views whose fields are already null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        max = 0.0;
        min = 0.0;
        avg = 0.0;
        Utils.Unband(unbinder);

    }

}
