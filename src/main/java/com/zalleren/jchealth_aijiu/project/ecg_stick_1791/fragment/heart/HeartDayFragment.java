/*
 * Shows one day of heart-rate readings for the device in the static Address: a chart with one slot
 * per minute, plus the day's average, minimum and maximum. loding runs Getdata inside an
 * Observable composed with SchedulersTransformer.applySchedulers, and its onComplete writes the
 * results to the views. Getdata fills the shared temp list and the max, min and avg fields, and
 * onComplete reads them, so a load has to finish before its values are shown. The previous and
 * next arrows move queryDate by one day and reload. The isok flag keeps taps and chart callbacks
 * out while a load is running.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.heart;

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
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Heart_mian_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率数据天界面
 */
public class HeartDayFragment extends BaseFragment implements Heart_mian_dayView.Xylistener {
    Unbinder unbinder;

    @BindView(R.id.temp_dayview)
    Heart_mian_dayView temp_dayview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.day_avg_temp_value)
    TextView day_avg_temp_value;
    @BindView(R.id.day_min_temp_value)
    TextView day_min_temp_value;
    @BindView(R.id.day_max_temp_value)
    TextView day_max_temp_value;
    /**
     * 图表数据源: 1440 entries, one per minute of the day; a minute without a reading keeps
     * Dataer 0.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Static like the week and month screens, so the latest onCreate with arguments sets it for
     * every instance. When it is empty, Getdata skips the query.
     */
    protected static String Address;
    /**
     * Day being shown, as "yyyy-MM-dd".
     */
    private String queryDate;
    /**
     * Whole-day statistics. A value of 0 means no data and shows line_notdata.
     */
    double max, min, avg;
    /**
     * Kept so that onDestroyView can dispose a load that is still running, and its onComplete then
     * never writes to unbound views.
     */
    Disposable disposable = null;
    /**
     * False from the start of loding until its onComplete runs; it gates the arrow taps and all
     * three ReadData callbacks.
     */
    boolean isok = false;

    /**
     * The address goes into the arguments under "param1", and onCreate copies it into the static
     * Address.
     */
    public static HeartDayFragment newInstance(String address) {
        HeartDayFragment fragment = new HeartDayFragment();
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
        View view = inflater.inflate(R.layout.fragment_heart1791_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        // Each new view starts on today's date, whatever day was shown before.
        queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        loding();
    }

    private void loding() {
        // Cleared before the work starts, so taps and cursor callbacks are ignored until
        // onComplete sets it again.
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Getdata(queryDate);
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
                        date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));
                        // intValue truncates, so an average of 72.8 shows as "72". Only an exact 0
                        // shows line_notdata.
                        day_avg_temp_value.setText((avg == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(avg).intValue());
                        day_min_temp_value.setText((min == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(min).intValue());
                        day_max_temp_value.setText((max == 0) ? getString(R.string.line_notdata) : "" + Double.valueOf(max).intValue());
                        // Passing this registers the fragment as the chart's Xylistener, which
                        // routes cursor moves to the ReadData methods.
                        temp_dayview.setDataSourceheart(temp, HeartDayFragment.this);
                        isok = true;
                    }
                });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // A tap during a running load is ignored.
                if (!isok) {
                    break;
                }
                max = 0;
                min = 0;
                avg = 0;
                // Moves queryDate back one calendar day in the same yyyy-MM-dd form that Getdata
                // queries with.
                queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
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
                // Moves queryDate forward one calendar day, using the same format as the back
                // arrow.
                queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                if (isok) {
                    loding();
                }
                break;
        }
    }

    /**
     * 获取数据源: 1440 minute slots; each reading goes into the slot of its start time relative to
     * dateStr midnight.
     */
    private void Getdata(String dateStr) {
        // The same list is reused by every load, so it must be emptied first. Otherwise another
        // 1440 slots would be appended after the old ones.
        temp.clear();
        List<HeartData> list = new ArrayList<>();
        // With no address the list stays empty, and the loop below still builds 1440 slots that
        // each hold 0.
        if (!TextUtils.isEmpty(Address)) {
            list = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, dateStr);
        }
        max = Utils.GetHeartdatavalue(list, "", 0, false);
        min = Utils.GetHeartdatavalue(list, "", 1, false);
        avg = Utils.GetAvgHeart(list, "", 1);
        for (int i = 0; i < 1440; i++) {
            DataChartInfo info = new DataChartInfo();
            // The chart measures this label when the cursor snaps, so every slot carries one.
            info.setXtext(DateUtils.getCountTime(i));
            temp.add(info);
        }
        for (int i = 0; i < list.size(); i++) {
            // Minutes since midnight of dateStr, so a reading that starts at 08:30:00 goes into
            // slot 510 (8*60+30). The list has 1440 slots, so the index must stay below 1440. When
            // two readings fall in the same minute, the later one in the list wins.
            int index = DateUtils.getIndex(list.get(i).getStarttime(), dateStr + " 00:00:00");
            if (index >= 0) {
                temp.get(index).setDataer(list.get(i).getHeart());
            }
        }
    }

    /**
     * Chart callback for the point under the cursor. A null point shows "0".
     */
    @Override
    public void ReadData(DataChartInfo data) {
        // Ignored while a load runs, because temp is being rebuilt and the chart data is out of
        // date.
        if (isok) {
            temp_value.setText(data != null ? "" + Double.valueOf(data.getDataer()).intValue() : "0");
        }
    }

    @Override
    public void ReadData(int index) {
        if (isok) {
            index_date.setText(DateUtils.getCountTime(index));
        }
    }

    @Override
    public void ReadData() {
        if (isok) {
            // After Utils.Unband the bound views are null, so a late reset callback returns here
            // instead of failing.
            if (temp_value == null || index_date == null) {
                return;
            }
            temp_value.setText("0");
            index_date.setText("-:-");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending onComplete from touching views that are about to be unbound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (temp_dayview != null) {
            temp_dayview.clearView();
        }
        queryDate = null;
        // Drops the 1440 chart slots and zeroes the statistics, so a new view begins empty until
        // its first load completes.
        temp.clear();
        max = 0;
        min = 0;
        avg = 0;
        Utils.Unband(unbinder);
    }
}
