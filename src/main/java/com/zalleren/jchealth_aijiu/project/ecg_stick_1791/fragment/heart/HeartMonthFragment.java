/*
 * Shows one month of heart-rate records for the key held in Address as a per-day chart plus a
 * monthly average, minimum and maximum. initView builds the day list for the current month and
 * calls loding, which runs Getdata inside an RxJava Observable. Getdata queries the stored records
 * from the first to the last day, fills the summary fields and the temp chart list, and onComplete
 * then writes them into the bound views and hands temp to the chart. The arrow buttons swap in the
 * previous or next month and reload, while isok blocks clicks and chart callbacks until a load has
 * finished.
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
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Heart_mian_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率数据月界面
 */

public class HeartMonthFragment extends BaseFragment {
    Unbinder unbinder;


    @BindView(R.id.temp_monthview)
    Heart_mian_monthView temp_monthview;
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

    /**
     * Month summary filled by Getdata and shown in onComplete; exactly 0 is displayed as the
     * no-data string, so the click handler resets all three to 0 before each reload.
     */
    double max, min, avg;
    List<DataChartInfo> temp = new ArrayList<>();//图表数据源
    /**
     * Static, so every instance of this class shares it and the last onCreate with arguments
     * decides which key all of them query; a null or empty value makes Getdata skip the database
     * and show an empty month.
     */
    protected static String Address;
    /**
     * Kept so onDestroyView can dispose a load still in flight, which stops onComplete from
     * writing into views that are being unbound.
     */
    Disposable disposable = null;
    /**
     * Day strings of the shown month in yyyy-MM-dd form, since the chart callbacks parse them with
     * that pattern; index i is day i+1, and chart indexes point into this array.
     */
    String[] thisWeek;
    /**
     * False while a load runs, true once onComplete has handed data to the chart; clicks and chart
     * callbacks are ignored while it is false.
     */
    boolean isok = false;

    public static HeartMonthFragment newInstance(String address) {
        HeartMonthFragment fragment = new HeartMonthFragment();
        Bundle args = new Bundle();
        // onCreate reads the key back from this same param1 entry into Address.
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
        View view = inflater.inflate(R.layout.fragment_heart1791_month, container, false);
        // Binding must come before initView, because the load's onComplete writes into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    protected void initView() {
        // The current moment, formatted, is what getMonth uses to build the days of the current
        // month.
        String theSystemTime = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        thisWeek = DateUtils.getMonth(theSystemTime, requireActivity());
        loding();
    }

    private void loding() {
        // Cleared first so a second arrow tap cannot start another load before this one completes.
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Getdata fills max, min, avg and temp as side effects; the stream emits no items,
            // only completion.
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
                        // The header shows the first and last day of the month joined by a dash.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                        // Double.valueOf(..).intValue() truncates, so an average of 72.8 shows as
                        // 72.
                        month_avg_temp_value.setText((avg == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(avg).intValue());
                        month_min_temp_value.setText((min == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(min).intValue());
                        month_max_temp_value.setText((max == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(max).intValue());
                        temp_monthview.setDataSourceheart(temp, new Heart_mian_monthView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo data) {
                                if (isok) {
                                    // Shows the tapped day's date and its range, e.g. a min of
                                    // 58.4 and a max of 91.9 give 58-91.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[data.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    temp_monthview_value.setText(Double.valueOf(data.getMin()).intValue() + "-" + Double.valueOf(data.getMax()).intValue());
                                }
                            }

                            @Override
                            public void ReadDataX(int index) {
                                if (isok) {
                                    // Resets the shown value to 0 but still shows the date of the
                                    // tapped column.
                                    temp_monthview_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                if (isok) {
                                    if (temp_monthview_value == null) {
                                        return;
                                    }
                                    temp_monthview_value.setText("0");
                                }
                            }
                        });
                        // Set only after the chart has its data, which reopens arrow taps and
                        // chart callbacks.
                        isok = true;
                    }
                });


    }


    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        // Ignores taps while a load runs, so thisWeek is not replaced in the middle of a query.
        if (!isok) {
            return;
        }
        switch (view.getId()) {
            case R.id.last_img:
                max = 0;
                min = 0;
                avg = 0;
                // The new month is derived from the first day of the current one, and the summary
                // reset above lets stale figures show as no-data until the load ends.
                thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                if (isok) {
                    loding();
                }
                break;
            case R.id.nest_img:
                max = 0;
                min = 0;
                avg = 0;
                thisWeek = DateUtils.getNextMonth(thisWeek[0]);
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
        // Emptied before refilling so the chart list never mixes days from two months.
        temp.clear();
        List mTempArrayList;
        if (!TextUtils.isEmpty(Address)) {
            // Queries the records from the first to the last day string of the month.
            mTempArrayList = HeartDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
            Log.e("queryDayData", "" + mTempArrayList.size());
        } else {
            mTempArrayList = new ArrayList<>();
        }
        // The month-wide figures pass an empty day string, while the per-day figures in the loop
        // pass a single day.
        max = Utils.GetHeartdatavalue(mTempArrayList, "", 0, false);
        min = Utils.GetHeartdatavalue(mTempArrayList, "", 1, false);
        avg = Utils.GetAvgHeart(mTempArrayList, "", 1);
        for (int i = 0; i < thisWeek.length; i++) {
            DataChartInfo info = new DataChartInfo();
            // One chart entry per day, holding that day's average, maximum and minimum.
            info.setData(Utils.GetAvgHeart(mTempArrayList, thisWeek[i], 0));
            info.setMax(Utils.GetHeartdatavalue(mTempArrayList, thisWeek[i], 0, true));
            info.setMin(Utils.GetHeartdatavalue(mTempArrayList, thisWeek[i], 1, true));
            // 横轴只标出首日、末日及每五天（第30天除外），其余为"0"
            if (i == 0) {
                info.setXtext("1");
            } else if (i + 1 == thisWeek.length) {
                info.setXtext((i + 1) + "");
            } else if ((i + 1) != thisWeek.length) {
                if ((i + 1) != 30) {
                    if (((i + 1) % 5) == 0) {
                        info.setXtext((i + 1) + "");
                    } else {
                        info.setXtext("0");
                    }
                } else {
                    info.setXtext("0");
                }
            }

            temp.add(info);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the chart data and view before disposing the load, and unbinds last because that
        // nulls the view fields used above.
        temp.clear();
        if (temp_monthview != null) {
            temp_monthview.clearView();
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        max = 0;
        min = 0;
        avg = 0;
        Utils.Unband(unbinder);
    }

}
