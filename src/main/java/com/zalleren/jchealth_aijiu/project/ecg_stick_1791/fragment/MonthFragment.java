/*
 * Shows one month of stored ECG-stick history for a user and device as five day-by-day charts,
 * with the first non-zero reading shown beside them. `newInstance` packs a time key and device
 * address into the arguments, and `onCreate` reads them back. `onActivityCreated` calls
 * `initView`, which builds a main-thread `Handler` and starts `loding(0)`. `loding` runs on a
 * background thread: it looks up the `HistoryData` record, derives `monthDates` from its start
 * time, posts `Getdata` to fill the eight per-day series, then messages the handler, which pushes
 * the series into the chart views. The previous and next buttons shift `monthDates` and reload
 * with `loding(1)`, and the share button sends the series to `ShareActivity`.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.ShareInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.ShareActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.xinfenMonthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.List;

public class MonthFragment extends BaseFragment {
    /**
     * Device address from the arguments, used as a filter in both `HistoryDaoManager` queries.
     */
    String Address;
    /**
     * Value stored under the "Key" argument, passed to `findForBegindate` to locate the record
     * whose start time decides the first month shown.
     */
    String Time;
    Unbinder unbinder;
    @BindView(R.id.date_data)
    TextView date_data;
    @BindView(R.id.hartMonthView)
    HeartMonthView hartMonthView;
    @BindView(R.id.heart_value)
    MultiplTextView heart_value;
    @BindView(R.id.heart_tips)
    MultiplTextView heart_tips;
    @BindView(R.id.yali_value)
    MultiplTextView yali_value;
    @BindView(R.id.yali_MonthView)
    YaliMonthView yali_MonthView;

    /**
     * Record found by the first load. Only its start time is used, to derive the initial
     * `monthDates`; later month changes do not look it up again.
     */
    HistoryData historyData;
    @BindView(R.id.yali_tips)
    MultiplTextView yali_tips;
    @BindView(R.id.pinao_value)
    MultiplTextView pinao_value;
    @BindView(R.id.pinao_MonthView)
    PinaoMonthView pinao_MonthView;
    @BindView(R.id.pinao_tips)
    MultiplTextView pinao_tips;
    @BindView(R.id.xingfen_value)
    MultiplTextView xingfen_value;
    @BindView(R.id.xingfen_MonthView)
    xinfenMonthView xingfen_MonthView;
    @BindView(R.id.xinfen_tips)
    MultiplTextView xinfen_tips;
    @BindView(R.id.bainyi_value)
    MultiplTextView bainyi_value;
    @BindView(R.id.bianyi_MonthView)
    BianyiMonthView bianyi_MonthView;
    @BindView(R.id.bianyi_tips)
    MultiplTextView bianyi_tips;
    @BindView(R.id.share_myreport)
    RelativeLayout share_myreport;
    /**
     * Day strings for the month being shown. The first and last entries bound the history query
     * and the date header, and the length sets how many points each series gets. It is null until
     * the first background load has run.
     */
    private String[] monthDates;
    /**
     * Per-day series, one entry per element of `monthDates`, filled together by `Getdata` so every
     * list has the same length and index i means the same day in all of them. The list order
     * matches selector values 0 to 7 passed to `Utils.Getdata`.
     */
    List<DataChartInfo> heart = new ArrayList<>();
    List<DataChartInfo> yali = new ArrayList<>();
    List<DataChartInfo> pinao = new ArrayList<>();
    List<DataChartInfo> xingfen = new ArrayList<>();
    List<DataChartInfo> bianyi = new ArrayList<>();
    List<DataChartInfo> maxheart = new ArrayList<>();
    List<DataChartInfo> minheart = new ArrayList<>();
    List<DataChartInfo> breathingdata = new ArrayList<>();
    /**
     * Created in `initView` on the main thread, so `handleMessage` runs there. `onDestroyView`
     * sets it to null, which makes the background load skip its final message.
     */
    private Handler handler = null;
    private Runnable runnable = null;
    /**
     * Background load in progress. `loding` starts a new thread only while this is null, and the
     * runnable sets it back to null when it finishes.
     */
    private Thread thread = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, `Time` and `Address` stay null and are passed to the DAO queries as
        // null.
        if (getArguments() != null) {
            Time = getArguments().getString("Key");
            Address = getArguments().getString("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month, container, false);
        // Binds the `@BindView` fields and the `@OnClick` handler to this view. The returned
        // `Unbinder` is released in `onDestroyView`.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after `onCreateView`, so the bound views already exist when the handler later
        // touches them.
        initView();
    }

    protected void initView() {


        // Runs once per load, after `Getdata` has refilled the series. It updates the date header,
        // shows the first non-zero reading, and hands each series to its chart with a listener for
        // selection and no-data events.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message can still arrive after the view is gone; returning here avoids
                // touching views that no longer exist.
                if (getView() == null) {
                    return;
                }
                if (isAdded()) {
                    // Hides the progress dialog `loding` opened, 400 ms after the header is set.
                    date_data.postDelayed(() -> disMissProgressDialog(), 400);
                    date_data.setText(DateUtils.getGetmonthoeWeekother(monthDates[0], getActivity()) +
                            "-" + DateUtils.getGetmonthoeWeekother(monthDates[monthDates.length - 1], getActivity()));
                }

                // Show the first day that has any non-zero value
                for (int i = 0; i < heart.size(); i++) {
                    if (heart.get(i).getData() != 0) {
                        if (isAdded()) {

                            // Only a non-zero heart value makes the share row visible in this
                            // loop; a first hit on any other metric leaves its visibility
                            // unchanged.
                            share_myreport.setVisibility(View.VISIBLE);
                            heart_tips.setVisibility(View.VISIBLE);
                            heart_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            heart_value.setText(heart.get(i).getData() + "");
                        }
                        break;
                    } else if (yali.get(i).getData() != 0) {
                        if (isAdded()) {

                            yali_tips.setVisibility(View.VISIBLE);
                            yali_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            yali_value.setText(yali.get(i).getData() + "");
                        }
                        break;
                    } else if (pinao.get(i).getData() != 0) {
                        if (isAdded()) {

                            pinao_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            pinao_tips.setVisibility(View.VISIBLE);
                            pinao_value.setText(pinao.get(i).getData() + "");
                        }
                        break;
                    } else if (xingfen.get(i).getData() != 0) {
                        if (isAdded()) {

                            xinfen_tips.setVisibility(View.VISIBLE);
                            xingfen_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            xingfen_value.setText(xingfen.get(i).getData() + "");
                        }
                        break;
                    } else if (bianyi.get(i).getData() != 0) {
                        if (isAdded()) {

                            bianyi_tips.setVisibility(View.VISIBLE);
                            bainyi_value.setText(bianyi.get(i).getData() + "");
                            bainyi_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                        }

                        break;
                    }
                }
                // The chart reports back through the listener. `ReadEcgData` shows the value it
                // passes, or "--" when it passes null. `ReadEcgnotData` shows the no-data string
                // in the smaller sp_16 size.
                hartMonthView.setDataSourceheart(heart, new HeartMonthView.Xylistener() {
                    @Override
                    public void ReadEcgData(DataChartInfo info) {
                        if (isAdded()) {
                            heart_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            heart_tips.setVisibility(View.VISIBLE);
                            if (info != null) {
                                heart_value.setText(info.getData() + "");
                            } else {
                                heart_value.setText("--");
                            }
                        }
                    }

                    @Override
                    public void ReadEcgnotData() {
                        if (isAdded()) {
                            // The heart chart's no-data event also hides the share row, unlike the
                            // other four charts.
                            share_myreport.setVisibility(View.GONE);
                            heart_tips.setVisibility(View.GONE);
                            heart_value.setText(getResources().getString(R.string.not_dta));
                            heart_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                        }
                    }
                });
                // The remaining four charts follow the same pattern as the heart chart, each
                // updating only its own value and tips views.
                yali_MonthView.setDataSourceYali(yali, new YaliMonthView.Xylisteneryali() {
                    @Override
                    public void ReadEcgData(DataChartInfo info) {
                        if (isAdded()) {
                            yali_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            yali_tips.setVisibility(View.VISIBLE);
                            if (info != null) {
                                yali_value.setText(info.getData() + "");
                            } else {
                                yali_value.setText("--");
                            }
                        }
                    }

                    @Override
                    public void ReadEcgnotData() {
                        if (isAdded()) {

                            yali_tips.setVisibility(View.GONE);
                            yali_value.setText(getResources().getString(R.string.not_dta));
                            yali_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                        }
                    }
                });
                pinao_MonthView.setDataSourcepinao(pinao, new PinaoMonthView.Xylistenerpinao() {
                    @Override
                    public void ReadEcgData(DataChartInfo info) {
                        if (isAdded()) {
                            pinao_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            pinao_tips.setVisibility(View.VISIBLE);
                            if (info != null) {
                                pinao_value.setText(info.getData() + "");
                            } else {
                                pinao_value.setText("--");
                            }
                        }
                    }

                    @Override
                    public void ReadEcgnotData() {
                        if (isAdded()) {
                            pinao_tips.setVisibility(View.GONE);
                            pinao_value.setText(getResources().getString(R.string.not_dta));
                            pinao_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                        }
                    }
                });
                xingfen_MonthView.setDataSourcexinfen(xingfen, new xinfenMonthView.Xylistenerpinao() {
                    @Override
                    public void ReadEcgData(DataChartInfo info) {
                        if (isAdded()) {
                            xinfen_tips.setVisibility(View.VISIBLE);
                            xingfen_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            if (info != null) {
                                xingfen_value.setText(info.getData() + "");
                            } else {
                                xingfen_value.setText("--");
                            }
                        }
                    }

                    @Override
                    public void ReadEcgnotData() {
                        if (isAdded()) {
                            xinfen_tips.setVisibility(View.GONE);
                            xingfen_value.setText(getResources().getString(R.string.not_dta));
                            xingfen_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                        }
                    }
                });
                bianyi_MonthView.setDataSourcebianyi(bianyi, new BianyiMonthView.Xylistenerpinao() {
                    @Override
                    public void ReadEcgData(DataChartInfo info) {
                        if (isAdded()) {
                            bianyi_tips.setVisibility(View.VISIBLE);
                            bainyi_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            if (info != null) {
                                bainyi_value.setText(info.getData() + "");
                            } else {
                                bainyi_value.setText("--");
                            }
                        }
                    }

                    @Override
                    public void ReadEcgnotData() {
                        if (isAdded()) {
                            bianyi_tips.setVisibility(View.GONE);
                            bainyi_value.setText(getResources().getString(R.string.not_dta));
                            bainyi_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                        }
                    }
                });
            }

        };
        // Pass 0 so the first load also looks up `historyData` and derives `monthDates` from it.
        loding(0);

    }

    /**
     * `pd` selects the load kind. With 0, it finds the history record and computes `monthDates`;
     * any other value reuses the `monthDates` the caller has already set. `pd` is also sent as the
     * message's `what`, which the handler does not read.
     */
    private void loding(int pd) {
        // Opens a progress dialog that the handler closes after rendering. If the handler never
        // runs, nothing here dismisses it.
        showProgressDialogNotcancle(getResources().getString(R.string.loding));
        runnable = () -> {
            Activity activity = getActivity();
            // Nothing in the run happens once the activity is gone or destroyed, including the
            // reset of `thread`.
            if (activity != null && !activity.isDestroyed()) {
                if (0 == pd) {
                    historyData = HistoryDaoManager.findForBegindate(NetWorkUtil.getUserId(), Address, Time);
                    // With `pd` 0, `historyData` and its start time must be non-null for this line
                    // to succeed.
                    monthDates = DateUtils.getMonth(historyData.getStartTime(), activity);
                    Log.e("getMonth", monthDates.toString() + "***" + historyData.getStartTime());

                }

                if (!activity.isFinishing() && isAdded()) {
                    // `Getdata` is posted to the main thread before the message below is sent.
                    // Both land on the main looper in that order, so the series are refilled
                    // before `handleMessage` reads them.
                    activity.runOnUiThread(() -> Getdata(monthDates));
                }

                Message message = new Message();
                message.what = pd;
                // Reads the field into a local once, so a concurrent `onDestroyView` setting it to
                // null between the check and the send cannot cause a null call.
                Handler currentHandler = handler;
                if (currentHandler != null) {
                    currentHandler.sendMessage(message);
                }
                if (thread != null) {
                    thread = null;
                }
            }
        };
        // While a previous load's thread is still set, this call starts nothing, even though
        // `runnable` was just replaced.
        if (thread == null) {
            thread = new Thread(runnable);
            thread.start();
        }

    }

    @OnClick({R.id.start_img, R.id.end_img, R.id.share_myreport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_img:
                // The header is updated at once from the new `monthDates`; the charts change only
                // when `loding(1)` finishes.
                monthDates = DateUtils.getLastMonth(monthDates[0]);
                date_data.setText(DateUtils.getGetmonthoeWeekother(monthDates[0], getActivity()) +
                        "-" + DateUtils.getGetmonthoeWeekother(monthDates[monthDates.length - 1], getActivity()));
                loding(1);
                break;
            case R.id.end_img:
                monthDates = DateUtils.getNextMonth(monthDates[0]);
                date_data.setText(DateUtils.getGetmonthoeWeekother(monthDates[0], getActivity()) +
                        "-" + DateUtils.getGetmonthoeWeekother(monthDates[monthDates.length - 1], getActivity()));
                loding(1);
                break;

            case R.id.share_myreport:
                // `Utils.isFastClick`, keyed by the view id, filters repeat taps so that quick
                // double taps do not open the share screen twice.
                if (Utils.isFastClick(view.getId())) return;
                ShareInfo shareInfo = new ShareInfo();
                // The share date is whatever text the header shows at that moment, and each metric
                // is reduced by `Utils.getdatashare` from the lists last filled by `Getdata`.
                shareInfo.setDate(date_data.getText().toString());
                shareInfo.setBreathing(Utils.getdatashare(breathingdata));
                shareInfo.setAvgheart(Utils.getdatashare(heart));
                shareInfo.setMaxheart(Utils.getdatashare(maxheart));
                shareInfo.setMinheart(Utils.getdatashare(minheart));
                shareInfo.setPinao(Utils.getdatashare(pinao));
                shareInfo.setXingfen(Utils.getdatashare(xingfen));
                shareInfo.setYali(Utils.getdatashare(yali));
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ShareData", shareInfo);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 2);
                startActivity(intent);
                break;

        }
    }

    /**
     * Rebuilds all eight series for `days`. It runs on the main thread via `runOnUiThread` and
     * issues one range query, from the first to the last day. The lists are cleared first because
     * they are shared with the charts and the share button; without this, points would accumulate
     * across month changes.
     */
    private void Getdata(String[] days) {
        heart.clear();
        yali.clear();
        pinao.clear();
        xingfen.clear();
        bianyi.clear();
        breathingdata.clear();
        maxheart.clear();
        minheart.clear();

        List<HistoryData> historyDataList = HistoryDaoManager.findForALLdate(NetWorkUtil.getUserId(), Address, days[0], days[days.length - 1]);
        for (int i = 0; i < days.length; i++) {
            DataChartInfo info = new DataChartInfo();
            // Axis labels are 1-based day numbers. The first day is always "1", the last day
            // always shows its number, and multiples of 5 show their number unless the day is 30
            // and not the last. Every other day gets "0". For a 31-day month, the labelled days
            // are 1, 5, 10, 15, 20, 25 and 31, with 30 getting "0". For a 30-day month, i=29 hits
            // the last-day branch first, so "30" is shown.
            if (i == 0) {
                info.setXtext("1");
            } else {
                if (i + 1 == days.length) {
                    info.setXtext((i + 1) + "");
                } else if ((i + 1) != 30) {
                    if ((i + 1) % 5 == 0) {
                        info.setXtext((i + 1) + "");
                    } else {
                        info.setXtext("0");
                    }
                } else {
                    info.setXtext("0");
                }
            }


            // Each metric gets its own `DataChartInfo` with the same label, so the charts do not
            // share point objects. `Utils.Getdata` picks that day's value from `historyDataList`
            // using the selector number.
            DataChartInfo chartInfo = new DataChartInfo();
            chartInfo.setXtext(info.getXtext());
            chartInfo.setData(Utils.Getdata(historyDataList, days[i], 0));
            heart.add(chartInfo);

            DataChartInfo chartInfoyali = new DataChartInfo();
            chartInfoyali.setXtext(info.getXtext());
            chartInfoyali.setData(Utils.Getdata(historyDataList, days[i], 1));
            yali.add(chartInfoyali);

            DataChartInfo chartInfopinao = new DataChartInfo();
            chartInfopinao.setXtext(info.getXtext());
            chartInfopinao.setData(Utils.Getdata(historyDataList, days[i], 2));
            pinao.add(chartInfopinao);

            DataChartInfo chartInfoxingfen = new DataChartInfo();
            chartInfoxingfen.setXtext(info.getXtext());
            chartInfoxingfen.setData(Utils.Getdata(historyDataList, days[i], 3));
            xingfen.add(chartInfoxingfen);

            DataChartInfo chartInfobianyi = new DataChartInfo();
            chartInfobianyi.setXtext(info.getXtext());
            chartInfobianyi.setData(Utils.Getdata(historyDataList, days[i], 4));
            bianyi.add(chartInfobianyi);

            DataChartInfo breathingdataDataChart = new DataChartInfo();
            breathingdataDataChart.setXtext(info.getXtext());
            breathingdataDataChart.setData(Utils.Getdata(historyDataList, days[i], 5));
            breathingdata.add(breathingdataDataChart);
            DataChartInfo heartMax = new DataChartInfo();
            heartMax.setXtext(info.getXtext());
            heartMax.setData(Utils.Getdata(historyDataList, days[i], 6));
            maxheart.add(heartMax);
            DataChartInfo heartMin = new DataChartInfo();
            heartMin.setXtext(info.getXtext());
            heartMin.setData(Utils.Getdata(historyDataList, days[i], 7));
            minheart.add(heartMin);


        }

    }

    /**
     * The argument keys here must match those `onCreate` reads; a mismatch leaves `Time` or
     * `Address` null.
     */
    public static MonthFragment newInstance(String Time, String Address) {
        MonthFragment monthFragment = new MonthFragment();
        Bundle args = new Bundle();
        args.putString("Key", Time);
        args.putString("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", Address);
        monthFragment.setArguments(args);
        return monthFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops queued render messages so `handleMessage` does not run against views about to
            // be unbound. Setting the handler to null also stops a running background load from
            // posting a new one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (runnable != null) {
            runnable = null;
        }
        if (historyData != null) {
            historyData = null;
        }
        // The charts are cleared while the bound fields still point at them, before the unbinder
        // is released.
        hartMonthView.clearView();
        yali_MonthView.clearView();
        pinao_MonthView.clearView();
        xingfen_MonthView.clearView();
        bianyi_MonthView.clearView();
        Utils.Unband(unbinder);

    }
}
