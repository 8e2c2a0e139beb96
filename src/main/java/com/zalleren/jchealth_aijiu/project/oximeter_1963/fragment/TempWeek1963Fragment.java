/*
 * Shows one week of stored temperature history for the device address given to newInstance, as a
 * seven-day chart plus the week's average, minimum and maximum. initView reads the unit preference
 * and the starting week's dates, then loding runs Getdata inside an Observable. Getdata queries
 * the database and fills max, min, avg and the temp list, and onComplete writes those into the
 * views and hands the list to the chart. The isok flag is false during a load and gates both the
 * week arrows and the chart's Xylistener callbacks. The arrows replace thisWeek with a
 * neighbouring week and reload, and onDestroyView disposes any pending load and resets the shared
 * state.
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
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TempWeek1963Fragment extends BaseFragment implements Temp_mian_weekView.Xylistener {
    /**
     * Static, so one value is shared by every instance of this fragment; onCreate sets it from the
     * arguments and onDestroyView nulls it. An empty or null value makes Getdata skip the query
     * and show an empty week.
     */
    protected static String Address;
    @BindView(R.id.temp_weekview)
    Temp_mian_weekView temp_weekview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.week_avg_temp_value)
    MultiplTextView week_avg_temp_value;
    @BindView(R.id.week_min_temp_value)
    MultiplTextView week_min_temp_value;
    @BindView(R.id.week_max_temp_value)
    MultiplTextView week_max_temp_value;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;

    @BindView(R.id.week_avg_temp_tips)
    MultiplTextView week_avg_temp_tips;
    @BindView(R.id.week_min_temp_tips)
    MultiplTextView week_min_temp_tips;
    @BindView(R.id.week_max_temp_tips)
    MultiplTextView week_max_temp_tips;

    Unbinder unbinder;
    /**
     * Dates of the shown week as yyyy-MM-dd strings, first day at index 0; Getdata and the next
     * arrow read indexes 0 to 6, so it must hold at least seven entries.
     */
    String[] thisWeek;
    /**
     * One entry per day of the shown week, rebuilt by Getdata and passed to the chart in
     * onComplete.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Weekly figures from Getdata, stored in the unit centigrade2Fahrenheit converts from; a value
     * of 0 is displayed as no data.
     */
    double max;
    double min;
    double avg;
    /**
     * True shows values as stored, formatted with df; false passes them through
     * centigrade2Fahrenheit. initView reads it once from preferences.
     */
    boolean issheshidu = true;
    Disposable disposable = null;
    /**
     * One decimal place with no forced integer digit, so 36.78 shows as 36.8 and 0.5 as .5.
     */
    DecimalFormat df = new DecimalFormat("#.0");

    /**
     * The address goes into the arguments under param1 so it survives recreation; onCreate copies
     * it into Address.
     */
    public static TempWeek1963Fragment newInstance(String address) {

        TempWeek1963Fragment fragment = new TempWeek1963Fragment();
        Bundle args = new Bundle();
        args.putString("param1", address);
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temp1963_week, container, false);
        // Binding must happen before initView, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        temp_weekview.setXylistener(this);
        // Defaults to true when the preference was never stored.
        issheshidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
        // All four unit labels get the same resource, so they match how the values are converted.
        heart_value_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        week_avg_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        week_min_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        week_max_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        // Initial dates; every later week is derived from this array by the arrow handlers.
        thisWeek = DateUtils.getTodayWeek(0L);
        loding();
    }
    /**
     * False from the start of loding until onComplete or onError; while false, arrow clicks and
     * chart callbacks are ignored so they never read a half-built week.
     */
    boolean isok = false;
    private void loding() {

        isok=false;
        // Getdata runs inside the Observable so the database work follows whatever schedulers
        // applySchedulers sets, while the view updates wait for onComplete. No item is ever
        // emitted, which is why onNext is empty.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Getdata(thisWeek);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposableneat) {
                // Kept so onDestroyView can cancel a load still running when the view goes away.
                disposable = disposableneat;
            }

            @Override
            public void onNext(String values) {

            }

            @Override
            public void onError(Throwable errorneat) {
                // Re-enables the arrows after a failure; the views are left as they were.
                isok=true;
            }

            @Override
            public void onComplete() {
                // Header text is first date - last date of thisWeek, each formatted by
                // getGetmonthoeWeek.
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                // A zero value shows the line_notdata string instead of a number; otherwise df
                // formats it, or centigrade2Fahrenheit converts it when issheshidu is false.
                week_avg_temp_value.setText(issheshidu ? avg != 0 ? df.format(avg) + "" : getString(R.string.line_notdata) : avg != 0 ? Utils.centigrade2Fahrenheit(avg, 1) + "" : getString(R.string.line_notdata));
                week_min_temp_value.setText(issheshidu ? min != 0 ? df.format(min) + "" : getString(R.string.line_notdata) : min != 0 ? Utils.centigrade2Fahrenheit(min, 1) + "" : getString(R.string.line_notdata));
                week_max_temp_value.setText(issheshidu ? max != 0 ? df.format(max) + "" : getString(R.string.line_notdata) : max != 0 ? Utils.centigrade2Fahrenheit(max, 1) + "" : getString(R.string.line_notdata));
                // The chart gets the list only after all seven entries exist.
                temp_weekview.setDataSourceheart(temp);
                 isok=true;
            }
        });
    }

    @OnClick({R.id.last_img, R.id.nest_img,})
    public void onViewClicked(View view) {
        // Ignore the arrows while a load is in flight.
        if (!isok) return;
        switch (view.getId()) {
            case R.id.last_img:
                // Cleared before the reload; Getdata writes them again.
                max = 0;
                min = 0;
                avg = 0;
                // The previous week is derived from the current first day, while the next arrow
                // below starts from the last day, thisWeek[6].
                thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                if(isok)
                loding();
                break;
            case R.id.nest_img:
                max = 0;
                min = 0;
                avg = 0;
                thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                if(isok)
                loding();
                break;
        }
    }


    /**
     * Sets max, min and avg from all records between days[0] and the last date, then builds one
     * chart entry per day with that day's data series and its own max and min. The trailing 0 or 1
     * selects maximum or minimum, as the setMax and setMin calls show. Without an address, the
     * Utils helpers work on an empty list.
     */
    private void Getdata(String[] days) {
        // Cleared first so repeated loads don't append to the previous week.
        temp.clear();
        List<TemperatureHistoryData> allDayHistoryData = new ArrayList<>();
        if(!TextUtils.isEmpty(Address)){
             allDayHistoryData = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address,days[0],days[days.length-1]);
        }
        max = Utils.GetTempdatavalueHIS1(allDayHistoryData, 0);
        min = Utils.GetTempdatavalueHIS1(allDayHistoryData, 1);
        avg = Utils.GetTempAvgdataHis(allDayHistoryData);
        // Fixed at seven, so days needs at least seven entries.
        for (int i = 0; i < 7; i++) {
            DataChartInfo dataChartInfo = new DataChartInfo();
            dataChartInfo.setData(Utils.GetTempdataHis(allDayHistoryData, days[i]));
            dataChartInfo.setMax(Utils.GetTempdatavalueHIS(allDayHistoryData, days[i], 0));
            dataChartInfo.setMin(Utils.GetTempdatavalueHIS(allDayHistoryData, days[i], 1));
            temp.add(dataChartInfo);
        }
    }

    @Override
    public void ReadData(DataChartInfo dataChartInfo) {
        if(isok) {
            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataChartInfo.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
            temp_value.setText(issheshidu ? df.format(dataChartInfo.getMin()) + "-" + df.format(dataChartInfo.getMax()) : Utils.centigrade2Fahrenheit(dataChartInfo.getMin(), 1) + "-" + Utils.centigrade2Fahrenheit(dataChartInfo.getMax(), 1));
        }
    }

    @Override
    public void ReadDataX(int index) {
        if(isok) {
            temp_value.setText("0");
            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
        }
    }

    @Override
    public void ReadData() {
       if(isok) {
           if (temp_value != null) {
               temp_value.setText("0");
           }
       }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       // Disposing stops onComplete from writing into views that are about to be unbound.
       if(disposable!=null&&!disposable.isDisposed()){
           disposable.dispose();
           disposable=null;
       }
        if (temp_weekview != null) {
            temp_weekview.clearView();
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        // Address is static, so clearing it here also empties it for any other instance.
        if (Address != null) {
            Address = null;
        }
        temp.clear();
        max = 0;
        min= 0;
        avg = 0;
        // Unbinding comes last, after every step above that touches bound views.
        Utils.Unband(unbinder);
    }
}
