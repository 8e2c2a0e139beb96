/*
 * Shows one week of a user's HRV readings for the device whose address arrives as the "param1"
 * argument. onCreateView binds the views and starts a load of the current week. loding runs
 * Getdata inside an Observable, which queries the stored readings for the week's date range and
 * builds one chart point per day; when the Observable completes, the labels and the week chart are
 * filled. The isok flag is false while a load is pending, so arrow clicks and the chart's
 * selection callbacks do nothing until the chart has its data. Views, data and the subscription
 * are released in onDestroyView.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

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
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Hrv_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HRV_WeekFragment extends BaseFragment {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.week_avg_temp_value)
    TextView week_avg_temp_value;
    @BindView(R.id.week_min_temp_value)
    TextView week_min_temp_value;
    @BindView(R.id.week_max_temp_value)
    TextView week_max_temp_value;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    @BindView(R.id.temp_weekview)
    Hrv_weekView temp_weekview;


    protected Unbinder unbinder;

    /**
     * Static, so one value is shared by every instance; onCreate overwrites it from the arguments
     * and onDestroyView sets it to null, after which Getdata builds an empty week.
     */
    protected static String Address;
    /**
     * Seven chart points, one per day of thisWeek, rebuilt by Getdata on each load and handed to
     * the week chart.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Subscription of the latest load, kept so onDestroyView can dispose it.
     */
    Disposable disposable = null;
    protected List<HealthData> list;

    /**
     * Gate for clicks and chart callbacks: loding sets it false, and onComplete sets it true only
     * after the chart has received its data.
     */
    boolean isok = false;

    public HRV_WeekFragment() {
        // Required empty public constructor
    }

    public static HRV_WeekFragment newInstance(String param1) {
        HRV_WeekFragment fragment = new HRV_WeekFragment();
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
        View view = inflater.inflate(R.layout.hrv_week, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {

        // thisWeek must hold at least seven dates, because Getdata reads indexes 0 to 6 and the
        // forward arrow reads index 6.
        thisWeek = DateUtils.getTodayWeek(0);

        loding(thisWeek);

    }

    /**
     * Dates of the week on screen; the chart callbacks parse them, and the arrow handlers pass
     * them on, with the pattern yyyy-MM-dd.
     */
    String[] thisWeek;

    private void loding(String[] thisWeek) {
        isok = false;
        // Getdata runs in subscribe and fills temp and list before onComplete reads them; the
        // threads for each side come from SchedulersTransformer.applySchedulers. Nothing is
        // emitted, so onNext stays empty.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                Getdata(thisWeek);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;


            }

            @Override
            public void onNext(String value) {

            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown by Getdata ends here with only a log line; the labels, the
                // chart and isok are left as they were.
                Log.e("aasfa", e.toString());
            }

            @Override
            public void onComplete() {

                // The header joins the first and last date of the week with a hyphen.
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" +
                        DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));

                // A single reading serves as both minimum and maximum; otherwise GetHealthData
                // with 1 supplies min and with 0 supplies max, and an empty list also takes that
                // branch.
                int df = Utils.GetAvghrv(list);
                int min = 0;
                int max = 0;
                if (list.size() == 1) {
                    min = list.get(0).getHrv();
                    max = list.get(0).getHrv();
                } else {
                    min = Utils.GetHealthData(list, 1).getHrv();
                    max = Utils.GetHealthData(list, 0).getHrv();
                }

                // A value of 0 is shown as the line_notdata string instead of a number.
                week_avg_temp_value.setText(df == 0 ? getString(R.string.line_notdata) : String.valueOf(df));
                week_min_temp_value.setText(min == 0 ? getString(R.string.line_notdata) : String.valueOf(min));
                week_max_temp_value.setText(max == 0 ? getString(R.string.line_notdata) : String.valueOf(max));

                // isok is still false during this call, so any callback the chart makes before it
                // returns is ignored.
                temp_weekview.setDataSourceheart(temp, new Hrv_weekView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo dataInfo) {

                        if (isok) {
                            // dataInfo.getIndex() picks the day in thisWeek, and temp_value shows
                            // the point's max truncated toward zero, so 75.8 shows as 75. In the
                            // bands below, 61 gives good, 60.9 gives normal_data and 30 gives
                            // low_side.
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataInfo.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                            temp_value.setText(String.valueOf(Double.valueOf(dataInfo.getMax()).intValue()));
                            // Bands for the selected day: 101 and above, 61 to below 101, 31 to
                            // below 61, and everything else.
                            if (dataInfo.getMax() >= 101) {
                                heart_value_tips.setText(getString(R.string.excellent));

                            } else if (dataInfo.getMax() < 101 && dataInfo.getMax() >= 61) {
                                heart_value_tips.setText(getString(R.string.good));
                            } else if (dataInfo.getMax() >= 31 && dataInfo.getMax() < 61) {
                                heart_value_tips.setText(getString(R.string.normal_data));
                            } else {
                                heart_value_tips.setText(getString(R.string.low_side));
                            }
                        }
                    }

                    @Override
                    public void ReadDataX(int x) {
                        if (isok) {
                            temp_value.setText("0");
                            heart_value_tips.setText("--");
                            // Day x gets its date shown while the value and tips fall back to "0"
                            // and "--".
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[x], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        }
                    }

                    @Override
                    public void ReadData() {
                        if (isok) {
                            if (heart_value_tips != null && temp_value != null) {
                                heart_value_tips.setText("--");
                                temp_value.setText("0");
                            }
                        }

                    }
                });
                isok = true;
            }
        });
    }


    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // Clicks during a pending load are dropped, so thisWeek cannot change under a
                // running Getdata.
                if (isok) {
                    // Each arrow starts from an edge of the current week, thisWeek[0] here and
                    // thisWeek[6] below, and the week returned by getWeekString replaces thisWeek
                    // before the next load.
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 0x18c, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 0x146, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
        }
    }


    private void Getdata(String[] dataSet) {
        // temp is cleared first so that each load leaves exactly seven points.
        temp.clear();
        // Without an address no query is made, and every day's point is computed from an empty
        // list.
        if (!TextUtils.isEmpty(Address)) {
            // The query covers the first through the last date of dataSet.
            list = HealthDataDaoManager.queryDayDataAsc(
                    NetWorkUtil.getUserId(),
                    Address,
                    dataSet[0],
                    dataSet[dataSet.length - 1]);
        } else {
            list = new ArrayList<>();
        }
        for (int i = 0; i < 7; i++) {
            DataChartInfo infos = new DataChartInfo();
            // Max and min come from the same GetAvgHRV call with dataSet[i] and 1, so each day is
            // drawn from a single number.
            infos.setMax(Utils.GetAvgHRV(list, dataSet[i], 1));
            infos.setMin(Utils.GetAvgHRV(list, dataSet[i], 1));
            temp.add(infos);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the chart points and the query result so a recreated view starts from nothing.
        temp.clear();
        if (list != null) {
            list.clear();
        }
        // The chart is cleared through this field before the unbinder is passed on below, because
        // the binding's unbind sets the field to null.
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
        }
        // Disposing keeps a pending load's onComplete from being delivered to views that are being
        // released.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        if (Address != null) {
            Address = null;
        }
        Utils.Unband(unbinder);

    }
}
