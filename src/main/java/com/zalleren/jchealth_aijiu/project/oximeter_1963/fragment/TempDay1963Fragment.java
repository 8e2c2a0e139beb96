/*
 * Shows one day of temperature history for the device address passed to newInstance. initView
 * reads the Celsius/Fahrenheit preference, sets today's date and calls loding. loding runs Getdata
 * inside an Observable and, on completion, fills in the day's average, minimum and maximum and the
 * chart. Getdata reads the stored readings for the user, date and address, writes max, min and avg
 * into shared fields and builds a fixed-size list for the chart. The isok flag is false while a
 * load runs and gates both the day buttons and the chart's ReadData callbacks. onDestroyView
 * cancels a running load and clears state before the views are unbound.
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
import com.zalleren.jchealth_aijiu.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TempDay1963Fragment extends BaseFragment implements //
        Temp_mian_dayView.Xylistener {

    @BindView(R.id.TEMP_value)
    MultiplTextView TEMP_value;
    @BindView(R.id.temp_dayview)
    Temp_mian_dayView temp_dayview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.day_avg_temp_value)
    MultiplTextView day_avg_temp_value;
    @BindView(R.id.day_min_temp_value)
    MultiplTextView day_min_temp_value;
    @BindView(R.id.day_max_temp_value)
    MultiplTextView day_max_temp_value;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    @BindView(R.id.day_avg_temp_tips)
    MultiplTextView day_avg_temp_tips;
    @BindView(R.id.day_min_temp_tips)
    MultiplTextView day_min_temp_tips;
    @BindView(R.id.day_max_temp_tips)
    MultiplTextView day_max_temp_tips;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    protected Unbinder unbinder;
    private String queryDate;
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Written by Getdata and read in onComplete; zero counts as no value and is shown as the
     * no-data text.
     */
    double max, min, avg;
    /**
     * True shows Celsius through df; false converts through Utils.centigrade2Fahrenheit with
     * argument 1. It is read once, in initView.
     */
    boolean issheshidu = true;
    Disposable disposable = null;
    /**
     * False from the start of loding until onComplete or onError; while false, day changes and
     * chart callbacks are ignored.
     */
    boolean isok = false;
    /**
     * Static, so every instance shares it: the last onCreate with arguments sets it, and any
     * onDestroyView clears it. Null or empty makes Getdata skip the query, which gives the no-data
     * view.
     */
    protected static String Address;

    /**
     * Stores the address under "param1"; onCreate copies it into Address.
     */
    public static TempDay1963Fragment newInstance(String param1) {
        TempDay1963Fragment fragment = new TempDay1963Fragment();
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
        View view = inflater.inflate(R.layout.fragment_temp1963_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // The date moves only when no load is running, together with the reload.
                if (isok) {
                    queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }


    protected void initView() {
        Temp_mian_dayView.setXylistener(this);
        // Defaults to true when the preference is unset; the four unit labels and all later value
        // text follow this single read.
        issheshidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
        heart_value_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        day_avg_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        day_min_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        day_max_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);

        // Starts on today in yyyy-MM-dd, the same pattern the previous/next day calls use.
        queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        loding();
    }

    private void loding() {

        // Cleared before subscribing, so presses and chart callbacks during the load are ignored.
        isok = false;

        Observable.create((ObservableEmitter<String> e) -> {

            // Reset first, so a day without readings, where Getdata returns early, leaves all
            // three at zero and shows the no-data text.
            max = 0;
            min = 0;
            avg = 0;
            Getdata(queryDate);
            // No item is ever emitted; onComplete alone drives the UI update. An exception from
            // Getdata goes to onError instead, which only re-enables input and leaves the earlier
            // values on screen.
            e.onComplete();
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel a load that has not completed yet.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isok = true;
                    }

                    @Override
                    public void onComplete() {
                        date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));

                        if ((0 != avg) && (0 != avg)) {
                            // Example: in Celsius mode an avg of 36.64 goes through df and shows
                            // "36.6".
                            day_avg_temp_value.setText(issheshidu ? df.format(avg) + "" : Utils.centigrade2Fahrenheit(avg,1) + "");
                        } else {
                            day_avg_temp_value.setText(getString(R.string.line_notdata));
                        }
                        if ((0 != min) && (0 != min)) {
                            day_min_temp_value.setText(issheshidu ? df.format(min) + "" : Utils.centigrade2Fahrenheit(min,1) + "");
                        } else {
                            day_min_temp_value.setText(getString(R.string.line_notdata));
                        }
                        if ((0 != max) && (0 != max)) {
                            day_max_temp_value.setText(issheshidu ? df.format(max) + "" : Utils.centigrade2Fahrenheit(max,1) + "");
                        } else {
                            day_max_temp_value.setText(getString(R.string.line_notdata));
                        }

                        // The view gets this list object; Getdata builds a new list on the next
                        // load.
                        temp_dayview.setDataSourceheart(temp);

                        isok = true;

                    }
                });
    }

    /**
     * Always one decimal digit; the optional leading digits mean 0.5 would show as ".5".
     */
    DecimalFormat df = new DecimalFormat("##.0");

    private void Getdata(String date) {

        // A new list on each call, so the list handed to the view earlier is not changed; on an
        // empty result it stays empty.
        temp = new ArrayList<>();
        List<TemperatureHistoryData> historyDataList = new ArrayList<>();

        if (!TextUtils.isEmpty(Address))
            historyDataList = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), date, Address);

        if (historyDataList.size() == 0) {
            return;
        }

        max = Utils.GetTempdatavalueHIS(historyDataList, date, 0);
        min = Utils.GetTempdatavalueHIS(historyDataList, date, 1);
        avg = Utils.GetTempAvgdataHis(historyDataList);

        //向表格设置初始值
        for (int k = 0; k < 1440; k++) {
            DataChartInfo dataChartInfo = new DataChartInfo();
            dataChartInfo.setMax(max);
            dataChartInfo.setMin(min);
            dataChartInfo.setAvgtemp(avg);
            temp.add(dataChartInfo);
        }

        for (int ki = 0; ki < historyDataList.size(); ki++) {
            // Index of the reading's time against the day's "00:00:00" start. A negative index is
            // skipped, and a later reading with the same index overwrites an earlier one.
            final int data_xy = DateUtils.getIndex(historyDataList.get(ki).getTime(), date + " 00:00:00");
            if (data_xy < 0) {
                continue;
            }
            temp.get(data_xy).setDataer(historyDataList.get(ki).getTempValue());
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps onComplete from writing to views after they are unbound.
        if ((null != disposable) && (!disposable.isDisposed())) {
            disposable.dispose();
            disposable = null;
        }
        if (temp_dayview != null) {
            temp_dayview.clearView();
        }
        if (null != queryDate) {
            queryDate = null;
        }
        if (null != df) {
            df = null;
        }
        // Clears the shared static address for every instance, not just this one.
        if (null != Address) {
            Address = null;
        }
        max = 0;
        min = 0;
        avg = 0;
        // Comes last, after clearView, because unbind sets temp_dayview and the other view fields
        // to null.
        Utils.Unband(unbinder);
    }

    @Override
    public void ReadData(DataChartInfo dataBean) {
        if (isok) {
            if (null != dataBean) {
                TEMP_value.setText(issheshidu ? df.format(dataBean.getDataer()) + "" : Utils.centigrade2Fahrenheit(dataBean.getDataer(),1) + "");
            } else {
                TEMP_value.setText(0 + "");
            }
        }
    }

    @Override
    public void ReadData(int index) {
        if (isok) {
            // A time text of "00:00" is shown as "-:-", the same placeholder that ReadData() uses.
            index_date.setText(DateUtils.getCountTime(index).equals("00:00") ? "-:-" : DateUtils.getCountTime(index));
        }
    }

    @Override
    public void ReadData() {

        if (isok) {
            if ((null != TEMP_value) && (null != index_date)) {
                TEMP_value.setText(0 + "");
                index_date.setText("-:-");
            }
        }
    }
}
