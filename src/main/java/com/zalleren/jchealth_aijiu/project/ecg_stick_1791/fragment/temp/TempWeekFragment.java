/*
 * Shows one week of stored body-temperature readings for the device address passed in through
 * newInstance. loding runs Getdata inside an Observable composed with
 * SchedulersTransformer.applySchedulers(); Getdata fills the shared fields max, min, avg and the
 * per-day list temp, and onComplete then writes them into the text views and the chart. The
 * previous and next buttons replace the seven-date array thisWeek and call loding again. The flag
 * isok is false while a load runs, and it gates both the buttons and the chart callbacks
 * (ReadData, ReadDataX), so they act only on a finished week.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TempWeekFragment extends BaseFragment implements Temp_mian_weekView.Xylistener {

    /**
     * Bundle key for the device address, written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.temp_weekview)
    Temp_mian_weekView temp_weekview;
    @BindView(R.id.date)
    TextView date;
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
    private Unbinder unbinder;

    /**
     * Static, so every instance shares one address, and the value set by the last onCreate wins.
     */
    protected static String Address;

    /**
     * Per-day chart entries, one for each date in thisWeek, rebuilt by Getdata and handed to the
     * chart in onComplete.
     */
    List<DataChartInfo> temp = new ArrayList<>();

    /**
     * True shows Celsius values as stored, and false converts each value with
     * Utils.centigrade2Fahrenheit before showing it.
     */
    boolean issheshidu = true;

    Disposable disposable = null;

    /**
     * One decimal place, so 36.54 shows as "36.5"; the # also drops a leading zero, so 0.5 shows
     * as ".5".
     */
    DecimalFormat df = new DecimalFormat("#.0");

    /**
     * A value of 0 means no readings, and onComplete then shows line_notdata instead of a number.
     */
    double max = 0, min = 0, avg = 0;
    /**
     * Dates in yyyy-MM-dd form; Getdata and the buttons read indices 0 to 6, so the array must
     * hold at least seven.
     */
    String[] thisWeek;
    /**
     * Becomes true only at the end of onComplete, after every view has been filled.
     */
    boolean isok = false;

    public static TempWeekFragment newInstance(String address) {
        TempWeekFragment fragment = new TempWeekFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, address);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temp_week, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        // The listener is registered on the Temp_mian_weekView class itself rather than on the
        // bound instance.
        Temp_mian_weekView.setXylistener(this);
        //读取温度单位设置：摄氏度或华氏度
        issheshidu = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Temp_sheshidu_huashidu", true);
        heart_value_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        week_avg_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        week_min_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        week_max_temp_tips.setText(issheshidu ? R.string.sehshidu : R.string.huashi_du);
        // Starts on the current week; the buttons derive every later week from this array.
        thisWeek = DateUtils.getTodayWeek(0L);
        loding();



    }


    /**
     * Emits no items, only completion, so all the work of updating the views sits in onComplete.
     */
    private void loding() {
        temp.clear();
        isok = false;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                //从数据库中查询所选一周的体温历史数据，如果没得数据就给默认0
                Getdata(thisWeek);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that onDestroyView can dispose a load that is still running.
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TempWeekFragment", e.toString());
            }

            @Override
            public void onComplete() {

                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                // Picks the unit first, then checks for zero: in Celsius an avg of 36.54 becomes
                // "36.5", and an avg of 0 in either unit shows line_notdata.
                week_avg_temp_value.setText(issheshidu ? avg != 0 ? df.format(avg) + "" : getString(R.string.line_notdata) : avg != 0 ? Utils.centigrade2Fahrenheit(avg, 1) + "" : getString(R.string.line_notdata));
                week_min_temp_value.setText(issheshidu ? min != 0 ? df.format(min) + "" : getString(R.string.line_notdata) : min != 0 ? Utils.centigrade2Fahrenheit(min, 1) + "" : getString(R.string.line_notdata));
                week_max_temp_value.setText(issheshidu ? max != 0 ? df.format(max) + "" : getString(R.string.line_notdata) : max != 0 ? Utils.centigrade2Fahrenheit(max, 1) + "" : getString(R.string.line_notdata));
                temp_weekview.setDataSourceheart(temp);
                // Set last, so that clicks and chart taps made during a load are ignored.
                isok = true;
            }
        });
    }

    /**
     * Both buttons reset the stats before reloading; the previous button builds the new week from
     * the first date and the next button from the seventh. Because isok is false until a load
     * completes, loads never overlap.
     */
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    max = 0;
                    min = 0;
                    avg = 0;
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding();
                }

                break;
            case R.id.nest_img:
                if (isok) {
                    max = 0;
                    min = 0;
                    avg = 0;
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }

    private void Getdata(String[] thisWeek) {
        temp.clear();
        /**
         * 读取 起始结束 时间内的 体温信息
         */
        List<Temp> TempFor = new ArrayList<Temp>();

        // With no address, the query is skipped and the stats are computed over an empty list.
        if (!TextUtils.isEmpty(Address)) {
            //从数据库里面查询所选一周内存储的体温历史数据
            TempFor = TempDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
        }
        // The second argument selects the statistic: 0 gives the maximum and 1 gives the minimum;
        // GetTempdatavalue below uses the same codes per day.
        max = Utils.GetTempdata(TempFor, 0);

        min = Utils.GetTempdata(TempFor, 1);

        avg = Utils.GetTempAvgdata(TempFor);

        for (int i = 0; i < 7; i++) {

            Activity activity = getActivity();
            // Entries are added only while the fragment is attached, so a detached fragment can
            // leave temp with fewer than seven entries.
            if (activity != null && !activity.isFinishing() && isAdded()) {
                DataChartInfo dataInfo = new DataChartInfo();
                dataInfo.setData(Utils.GetTempdata(TempFor, thisWeek[i]));
                dataInfo.setMax(Utils.GetTempdatavalue(TempFor, thisWeek[i], 0));
                dataInfo.setMin(Utils.GetTempdatavalue(TempFor, thisWeek[i], 1));
                temp.add(dataInfo);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        temp.clear();
        if (temp_weekview != null) {
            temp_weekview.clearView();
        }
        // Disposing before the unbind stops a pending load from reaching onComplete.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (thisWeek != null)
            thisWeek = null;
        max = 0;
        min = 0;
        avg = 0;
        Utils.Unband(unbinder);
    }

    @Override
    public void ReadData(DataChartInfo bloodSugarHistory) {
        if (isok) {
            index_date.setText((DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[bloodSugarHistory.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month))));
            temp_value.setText(issheshidu ? df.format(bloodSugarHistory.getMin()) + "-" + df.format(bloodSugarHistory.getMax()) : Utils.centigrade2Fahrenheit(bloodSugarHistory.getMin(), 1) + "-" + Utils.centigrade2Fahrenheit(bloodSugarHistory.getMax(), 1));


        }
    }

    @Override
    public void ReadDataX(int i) {
        if (isok) {
            temp_value.setText("0");

            index_date.setText((DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[i], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month))));

        }
    }

    @Override
    public void ReadData() {
        if (isok) {
            // The views can already be null after unbind, so they are checked before use.
            if (temp_value != null && index_date != null) {
                temp_value.setText("0");
                index_date.setText("-:-");
            }
        }
    }


}
