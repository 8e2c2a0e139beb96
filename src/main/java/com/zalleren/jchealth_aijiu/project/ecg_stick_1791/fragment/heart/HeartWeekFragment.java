/*
 * Shows one week of heart-rate records for the key held in Address as a seven-day chart plus a
 * weekly average, minimum and maximum. initView takes the current week's days and calls loding,
 * which runs Getdata inside an RxJava Observable to query records for that span and build the
 * summary and chart list. onComplete then writes the figures into the bound views and passes the
 * list to the chart with callbacks for taps. The arrow buttons step one week back or forward and
 * reload, with isok blocking input until each load finishes.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.heart;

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
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Heart_mian_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率数据周界面
 */

public class HeartWeekFragment extends BaseFragment {
    Unbinder unbinder;


    @BindView(R.id.temp_weekview)
    Heart_mian_weekView temp_weekview;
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
    List<DataChartInfo> temp = new ArrayList<>();//图表数据源
    /**
     * Static, so every instance of this class shares the key set by the last onCreate with
     * arguments; null or empty makes Getdata skip the query and show an empty week.
     */
    protected static String Address;
    /**
     * Summary figures from Getdata; a value of exactly 0 is shown as the no-data string.
     */
    double max, min, avg;
    Disposable disposable = null;
    /**
     * Day strings in yyyy-MM-dd form; Getdata reads indexes 0 to 6 and the next arrow reads index
     * 6, so the array must hold at least seven entries.
     */
    String[] thisWeek;
    /**
     * False while a load runs and true after onComplete, gating arrow taps and chart callbacks.
     */
    boolean isok = false;

    public static HeartWeekFragment newInstance(String address) {
        HeartWeekFragment fragment = new HeartWeekFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart1791_week, container, false);
        // Binding must precede initView, since the load's onComplete writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    protected void initView() {
        // getTodayWeek(0L) supplies the days of the current week.
        thisWeek = DateUtils.getTodayWeek(0L);
        loding();

    }

    private void loding() {
        // Cleared first so further taps are ignored until this load completes.
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Getdata works only through side effects on max, min, avg and temp; the stream emits
            // no items.
            Getdata(thisWeek);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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
                        // The header shows the first and last day of the week joined by a dash.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));

                        // intValue truncates, so an average of 68.9 displays as 68.
                        week_avg_temp_value.setText((avg == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(avg).intValue());
                        week_min_temp_value.setText((min == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(min).intValue());
                        week_max_temp_value.setText((max == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(max).intValue());
                        temp_weekview.setDataSourceheart(temp, new Heart_mian_weekView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo data) {
                                if (isok) {
                                    // Shows the tapped day's date and its integer min-max range,
                                    // such as 60-95.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[data.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    temp_value.setText(Double.valueOf(data.getMin()).intValue() + "-" + Double.valueOf(data.getMax()).intValue());
                                }
                            }

                            @Override
                            public void ReadDataX(int index) {
                                if (isok) {
                                    temp_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                }

                            }

                            @Override
                            public void ReadData() {
                                // With no tapped item the value resets to 0 and the weekly summary
                                // shows -- instead of numbers; the null checks cover a callback
                                // that arrives after the views were unbound.
                                if (isok) {
                                    if (temp_value == null || week_avg_temp_value == null || week_min_temp_value == null || week_max_temp_value == null) {
                                        return;
                                    }
                                    temp_value.setText("0");
                                    week_avg_temp_value.setText("--");
                                    week_min_temp_value.setText("--");
                                    week_max_temp_value.setText("--");
                                }
                            }
                        });
                        // Set only after the chart has its data, which reopens taps and callbacks.
                        isok = true;
                    }
                });

    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (!isok) {
                    break;
                }
                max = 0;
                min = 0;
                avg = 0;
                // The previous week is derived from the first day; the next week below is derived
                // from the last day, each passed to getWeekString with its own constant and the
                // yyyy-MM-dd pattern.
                thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                if (isok) {
                    loding();
                }
                break;
            case R.id.nest_img:
                if (!isok) {
                    break;
                }
                max = 0;
                min = 0;
                avg = 0;
                thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                if (isok) {
                    loding();
                }

                break;
        }
    }


    /**
     * 获取数据源
     */
    private void Getdata(String[] thisWeek) {
        // Emptied first so the chart list holds only the newly loaded week.
        temp.clear();
        List mTempArrayList;
        if (!TextUtils.isEmpty(Address)) {
            // Queries the records from the first to the last day string of the week.
            mTempArrayList = HeartDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
            Log.e("queryDayData", "" + mTempArrayList.size());
        } else {
            mTempArrayList = new ArrayList<>();
        }
        // The week-wide figures pass an empty day string, the per-day figures in the loop a single
        // day.
        max = Utils.GetHeartdatavalue(mTempArrayList, "", 0, false);
        min = Utils.GetHeartdatavalue(mTempArrayList, "", 1, false);
        avg = Utils.GetAvgHeart(mTempArrayList, "", 1);
        // Exactly seven entries, one per day; unlike the month view, no axis text is set here.
        for (int i = 0; i < 7; i++) {
            DataChartInfo info = new DataChartInfo();
            info.setData(Utils.GetAvgHeart(mTempArrayList, thisWeek[i], 0));
            info.setMax(Utils.GetHeartdatavalue(mTempArrayList, thisWeek[i], 0, true));
            info.setMin(Utils.GetHeartdatavalue(mTempArrayList, thisWeek[i], 1, true));
            temp.add(info);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed first so a pending onComplete cannot write into views that unbinding at the end
        // sets to null.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }

        if (temp_weekview != null) {
            temp_weekview.clearView();
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        temp.clear();
        max = 0;
        min = 0;
        avg = 0;
        Utils.Unband(unbinder);
    }


}
