/*
 * Shows one day's temperature readings for the device address passed to newInstance. onCreate
 * stores that address, and onCreateView binds the views and calls initView, which picks the unit,
 * sets queryDate to today and starts loding. loding runs Getdata through SchedulersTransformer's
 * schedulers, and its onComplete writes the day's average, minimum and maximum and hands the
 * per-minute series to the chart. The chart reports touches back through the three ReadData
 * callbacks. The isok flag, false while a load runs, gates both the day-change clicks and those
 * callbacks.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp;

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
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * "天"界面
 */
public class TempDayFragment extends BaseFragment implements Temp_mian_dayView.Xylistener {

    /**
     * Day being shown, as "yyyy-MM-dd"; onDestroyView sets it to null and initView sets it to
     * today again.
     */
    private String queryDate;

    @BindView(R.id.temp_dayview)
    Temp_mian_dayView temp_dayview;
    @BindView(R.id.date)
    TextView date;

    Unbinder unbinder;

    /**
     * Static, so every instance shares it and the last onCreate with arguments overwrites it; when
     * empty or null, Getdata queries nothing and the day shows no data.
     */
    protected static String Address;
    @BindView(R.id.TEMP_value)
    MultiplTextView TEMP_value;
    @BindView(R.id.day_avg_temp_value)
    TextView day_avg_temp_value;
    @BindView(R.id.day_min_temp_value)
    TextView day_min_temp_value;
    @BindView(R.id.day_max_temp_value)
    TextView day_max_temp_value;
    /**
     * The same list instance is cleared and refilled by each Getdata and then handed to the chart.
     */
    List<DataChartInfo> temp = new ArrayList<DataChartInfo>();
    /**
     * True shows stored values through df; false converts them with Utils.centigrade2Fahrenheit to
     * one decimal.
     */
    boolean issheshidu = true;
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

    /**
     * Kept so onDestroyView can cancel a running load before onComplete touches views that are
     * being unbound.
     */
    Disposable disposable = null;
    /**
     * Always one decimal digit, e.g. 36.47 becomes "36.5".
     */
    DecimalFormat df = new DecimalFormat("##.0");
    boolean isok = false;

    /**
     * The argument is read back in onCreate as the device address used by Getdata.
     */
    public static TempDayFragment newInstance(String param1) {
        TempDayFragment fragment = new TempDayFragment();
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
        View view = inflater.inflate(R.layout.fragment_temp_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        if (!isok) return;
        switch (view.getId()) {
            case R.id.last_img:
                max = 0;
                min = 0;
                avg = 0;
                // A tap during a running load is ignored, so queryDate stays with the loaded day.
                queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                if (isok)
                    loding();
                break;
            case R.id.nest_img:
                max = 0;
                min = 0;
                avg = 0;
                queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                if (isok)
                    loding();
                break;
        }
    }

    /**
     * The unit preference defaults to true when it has never been saved, and every tip label gets
     * the matching unit string.
     */
    protected void initView() {
        temp_dayview.setXylistener(this);
        issheshidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
        heart_value_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        day_avg_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        day_min_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        day_max_temp_tips.setText(!issheshidu ? R.string.huashi_du : R.string.sehshidu);
        queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // onDestroyView clears df, and a view made again must still format the day's values.
        df = new DecimalFormat("##.0");
        loding();
    }

    /**
     * The source emits no items, only completion after Getdata, so all view updates happen in
     * onComplete; a statistic equal to 0 is shown as the no-data string.
     */
    private void loding() {
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) e -> {
            Getdata(queryDate);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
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
                        date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));
                        if (0 != avg && 0 != avg) {
                            day_avg_temp_value.setText((issheshidu ?
                                    df.format(avg) : Utils.centigrade2Fahrenheit(avg, 1)) + "");
                        } else {
                            day_avg_temp_value.setText(getString(R.string.line_notdata));
                        }
                        if (0 != min && 0 != min) {
                            day_min_temp_value.setText((issheshidu ?
                                    df.format(min) : Utils.centigrade2Fahrenheit(min, 1)) + "");
                        } else {
                            day_min_temp_value.setText(getString(R.string.line_notdata));
                        }
                        if (0 != max && 0 != max) {
                            day_max_temp_value.setText((issheshidu ?
                                    df.format(max) : Utils.centigrade2Fahrenheit(max, 1)) + "");
                        } else {
                            day_max_temp_value.setText(getString(R.string.line_notdata));
                        }
                        temp_dayview.setDataSourceheart(temp);
                        isok = true;
                    }
                });
    }

    /**
     * Written by Getdata and read in onComplete; 0 stands for "no readings".
     */
    double max, min,avg;

    /**
     * Queries the stored records for the current user, the address and the day. Max uses selector
     * 0 and min uses selector 1 of Utils.GetTempdatavalue.
     */
    private void Getdata(String dateStr) {
        temp.clear();
        List<Temp> list = new ArrayList<>();
        if (!TextUtils.isEmpty(Address)) {
            list = TempDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, dateStr);
        }
        max = Utils.GetTempdatavalue(list, dateStr, 0);
        min = Utils.GetTempdatavalue(list, dateStr, 1);
        avg = Utils.GetTempAvgdata(list);
        // one chart point per minute of the day
        for (int i = 0; i < 1440; i++) {
            // Checked on every pass so a fragment that detaches mid-load stops adding points; the
            // second loop checks too, so it never indexes into a list the first loop left short.
            android.app.Activity activity = getActivity();
            if (activity == null || activity.isFinishing()|| !isAdded())continue;
            DataChartInfo info = new DataChartInfo();
            info.setMax(max);
            info.setMin(min);
            info.setAvgtemp(avg);
            temp.add(info);
        }
        for (int i = 0; i < list.size(); i++) {
            android.app.Activity activity = getActivity();
            if (activity == null || activity.isFinishing()|| !isAdded())continue;
            // Places each record at the slot DateUtils.getIndex gives relative to midnight;
            // negative indexes are dropped, and a later record with the same index overwrites an
            // earlier one.
            int iii = DateUtils.getIndex(list.get(i).getStarttime(), dateStr + " 00:00:00");
            if (iii >= 0) {
                temp.get(iii).setDataer(list.get(i).getTempvalue());
            }
        }
    }

    /**
     * Order matters: the chart is cleared and the load disposed before Utils.Unband, and the
     * statistics are zeroed so a recreated view starts from no data.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (temp_dayview != null) {
            temp_dayview.clearView();
        }
        if (null != queryDate) {
            queryDate = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (df != null) {
            df = null;
        }
        max = 0;
        min = 0;
        avg = 0;
        Utils.Unband(unbinder);
    }

    @Override
    public void ReadData(DataChartInfo info) {
        if (isok) {
            if (info != null) {
                TEMP_value.setText((issheshidu ?
                        df.format(info.getDataer()) : Utils.centigrade2Fahrenheit(info.getDataer(), 1)) + "");
            } else {
                TEMP_value.setText("0");
            }
        }
    }

    @Override
    public void ReadData(int index) {
        if (isok) {
            index_date.setText(DateUtils.getCountTime(index).equals("00:00") ? "-:-" : DateUtils.getCountTime(index));
        }
    }

    @Override
    public void ReadData() {
        if (isok) {
            if (null != TEMP_value && index_date != null) {
                TEMP_value.setText("0");
                index_date.setText("-:-");
            }
        }
    }
}
