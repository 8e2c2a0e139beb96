/*
 * Shows one month of stored temperature readings for a device address as a chart, with the month's
 * average, lowest and highest values. newInstance puts the address in the arguments, and onCreate
 * copies it to the static Address. onCreateView binds the views and calls initView, which reads
 * the unit flag, builds the current month's day list and starts loding. loding runs Getdata inside
 * an Observable to refill temp and avg/min/max, then onComplete writes the text views and hands
 * temp to the chart. The isok flag blocks arrow clicks and chart callbacks until a load has
 * finished.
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
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TempMonth1963Fragment extends BaseFragment {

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
    protected Unbinder unbinder;
    /**
     * Static, so every instance of this fragment shares one value; onCreate sets it from the
     * "param1" argument and onDestroyView sets it back to null.
     */
    protected static String Address;
    /**
     * When true, values are only formatted with df; when false, they pass through
     * Utils.centigrade2Fahrenheit first.
     */
    boolean issheshidu = true;
    /**
     * Holds one DataChartInfo per day of the shown month, indexed like thisWeek; Getdata rebuilds
     * it.
     */
    List<DataChartInfo> temp = new ArrayList<DataChartInfo>();
    Disposable disposable = null;
    /**
     * Always prints one decimal and makes the integer part optional, so 36.48 prints as "36.5".
     */
    DecimalFormat df = new DecimalFormat("#.0");
    /**
     * Month-wide values set by Getdata; a value of exactly 0 is shown as the no-data string
     * instead of a number.
     */
    double avg, min, max;
    /**
     * False while a load runs and true once onComplete has set up the chart.
     */
    boolean isok = false;

    /**
     * The address goes under key "param1", which onCreate reads back.
     */
    public static TempMonth1963Fragment newInstance(String mAdress) {
        TempMonth1963Fragment fragment = new TempMonth1963Fragment();
        Bundle args = new Bundle();
        args.putString("param1", mAdress);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temp1963_month, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        // Defaults to true when the preference was never saved, and all four unit labels follow
        // it.
        issheshidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
        heart_value_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        month_avg_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        month_min_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        month_max_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);

        // thisWeek gets one date string per day of the month containing now; its first and last
        // elements bound the database query.
        thisWeek = DateUtils.getMonth(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), requireActivity());
        loding();
    }

    private void loding() {
        // Cleared before loading so that clicks are ignored until onComplete sets it again.
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    // Fills temp and avg/min/max on the scheduler chosen by
                    // SchedulersTransformer.applySchedulers; views are written only in onComplete.
                    Getdata(thisWeek);
                    emitter.onComplete();
                }
        ).compose(SchedulersTransformer.applySchedulers()).subscribe(
                new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can dispose of a load that is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                        // The header joins the formatted first and last days of the month with
                        // "-".
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                        // A zero average means no readings, so the no-data string is shown;
                        // otherwise the average is printed in the unit chosen by issheshidu.
                        month_avg_temp_value.setText(issheshidu ? (avg != 0 ? df.format(avg) + "" : getString(R.string.line_notdata)) : (avg != 0 ? Utils.centigrade2Fahrenheit(avg, 1) + "" : getString(R.string.line_notdata)));
                        month_min_temp_value.setText(issheshidu ? (min != 0 ? df.format(min) + "" : getString(R.string.line_notdata)) : (min != 0 ? Utils.centigrade2Fahrenheit(min, 1) + "" : getString(R.string.line_notdata)));
                        month_max_temp_value.setText(issheshidu ? (max != 0 ? df.format(max) + "" : getString(R.string.line_notdata)) : (max != 0 ? Utils.centigrade2Fahrenheit(max, 1) + "" : getString(R.string.line_notdata)));
                        // The chart calls these methods, and each one checks isok so nothing is
                        // written while temp is being refilled.
                        temp_monthview.setDataSourceheart(temp, new Temp_mian_monthView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo info) {
                                if (isok) {
                                    // info.getIndex() selects the day in thisWeek, so it must be
                                    // smaller than the number of days in the month.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[info.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    // Shows the selected day as a min-max range, such as 36.2-37.1
                                    // when issheshidu is true.
                                    temp_monthview_value.setText((issheshidu ? df.format(info.getMin()) + "-" + df.format(info.getMax()) : Utils.centigrade2Fahrenheit(info.getMin(), 1) + "-" + Utils.centigrade2Fahrenheit(info.getMax(), 1)));
                                }
                            }

                            @Override
                            public void ReadDataX(int position) {
                                if (isok) {
                                    // When only a position is given, the value text resets to "0"
                                    // and just the date is shown.
                                    temp_monthview_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[position], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                // The null check covers a callback that arrives after unbind has
                                // cleared the view fields.
                                if (isok && temp_monthview_value != null)
                                    temp_monthview_value.setText("0");

                            }
                        });
                        // Set only after the chart has its new data and listener, which unlocks
                        // the arrows.
                        isok = true;
                    }
                }
        );


    }

    /**
     * The date strings of the month currently shown, one per day; the arrow handlers replace it.
     */
    String[] thisWeek;

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        String[] lastweek;
        if (!isok)
            return;
        switch (view.getId()) {
            case R.id.last_img:
                // The month does not move while a load is running.
                lastweek = DateUtils.getLastMonth(thisWeek[0]);

                thisWeek = lastweek;
                if (isok)
                    loding();
                break;
            case R.id.nest_img:
                String[] nextweek;
                // Same as above, moving to the following month.
                nextweek = DateUtils.getNextMonth(thisWeek[0]);
                thisWeek = nextweek;
                if (isok)
                    loding();
                break;
        }
    }


    private void Getdata(String[] mthisWeek) {
        // temp is emptied and refilled in place, so the same list object goes to the chart on
        // every load.
        temp.clear();
        List<TemperatureHistoryData> list;
        // With no address the list stays empty, and every value below is computed from an empty
        // list.
        if (!TextUtils.isEmpty(Address))
            list = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, mthisWeek[0], mthisWeek[mthisWeek.length - 1]);
        else
            list = new ArrayList<>();
        // Flag 0 feeds max and flag 1 feeds min; both, like avg, cover the whole queried month.
        max = Utils.GetTempdatavalueHIS1(list, 0);
        min = Utils.GetTempdatavalueHIS1(list, 1);
        avg = Utils.GetTempAvgdataHis(list);
        // Builds one chart entry per day string, so a 31-day month gives 31 entries.
        for (int i = 0; i < mthisWeek.length; i++) {
            DataChartInfo info = new DataChartInfo();
            info.setData(Utils.GetTempdataHis(list, mthisWeek[i]));
            info.setMax(Utils.GetTempdatavalueHIS(list, mthisWeek[i], 0));
            info.setMin(Utils.GetTempdatavalueHIS(list, mthisWeek[i], 1));
            // Day 1, the last day, and every fifth day except 30 get their number as a label, and
            // the rest get "0". A 31-day month is labelled 1,5,10,15,20,25,31 with day 30 at "0";
            // in a 30-day month day 30 is last, so it shows "30".
            if (i == 0)
                info.setXtext("1");
            else
                info.setXtext((i + 1) == mthisWeek.length ? (i + 1) + "" : ((i + 1) != 30 && (i + 1) % 5 == 0 ? (i + 1) + "" : "0"));

            temp.add(info);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running load so that onComplete cannot write to views after unbind.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        temp.clear();
        if (temp_monthview != null) {
            temp_monthview.clearView();
        }
        if (Address != null)
            Address = null;
        // Zeroed so a later view shows no data until Getdata runs again.
        max = 0;
        min = 0;
        avg = 0;
        // Unbinding comes last because temp_monthview must still be set when clearView runs above.
        Utils.Unband(unbinder);
    }
}
