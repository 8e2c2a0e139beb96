/*
 * Shows one month of stored sleep records, one chart column per day, with per-stage daily averages
 * and a month total below the chart. initView builds the month's date list, then loding runs
 * Getdata through the scheduler transformer; Getdata queries each day's records and fills temp,
 * temper and alldaycout, which onComplete reads to draw the chart and fill the panel. The arrow
 * taps replace thisWeek and reload. The chart calls back into the three Xylistener methods to
 * switch the panel between a single day and the month. The isok flag is false while a load runs
 * and true after onComplete, and taps and chart callbacks are ignored while it is false.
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
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.MyNestedScrollView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Sleep_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class Sleep_MonthFragment extends BaseFragment implements Sleep_monthView.Xylistener {


    /**
     * Set from the arguments in onCreate and again in initView, because onDestroyView clears it
     * and onCreate does not run again when the view is made anew.
     */
    protected String Address;
    /**
     * Second argument; when non-empty, its hour decides in Getdata whether each day's query window
     * starts on the previous date.
     */
    protected String lastdata;

    @BindView(R.id.temp_monthview)
    Sleep_monthView temp_monthview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.sleep_start_endtime)
    MultiplTextView index_date;
    @BindView(R.id.sleep_hourvalue)
    MultiplTextView sleep_hourvalue;
    @BindView(R.id.fenzhongvalue)
    MultiplTextView fenzhongvalue;
    @BindView(R.id.shenshui_hour)
    MultiplTextView shenshui_hour;
    @BindView(R.id.shenshui_min)
    MultiplTextView shenshui_min;
    @BindView(R.id.qianshui_hour)
    MultiplTextView qianshui_hour;
    @BindView(R.id.qianshui_min)
    MultiplTextView qianshui_min;
    @BindView(R.id.rem_hour)
    MultiplTextView rem_hour;
    @BindView(R.id.rem_min)
    MultiplTextView rem_min;
    @BindView(R.id.awake_hour)
    MultiplTextView awake_hour;
    @BindView(R.id.awake_min)
    MultiplTextView awake_min;
    @BindView(R.id.lingxing_hour)
    MultiplTextView lingxing_hour;
    @BindView(R.id.lingxing_min)
    MultiplTextView lingxing_min;
    @BindView(R.id.sleep_status)
    MultiplTextView sleep_status;
    @BindView(R.id.nestedScrollView)
    MyNestedScrollView nestedScrollView;
    /**
     * X-axis labels, one per day of thisWeek, rebuilt on every Getdata run.
     */
    List<DataChartInfo> temper;
    /**
     * One entry per day of thisWeek, in the same order: that day's segment lists, or an empty list
     * when the day has no records, so index i always matches thisWeek[i].
     */
    List<List<List<Sleepfordata>>> temp = new ArrayList<>();
    /**
     * Subscription of the latest load; disposed in onDestroyView so that its onComplete cannot
     * write to views after they are unbound.
     */
    Disposable disposable = null;


    /**
     * Set false at the start of loding and true only as the last step of onComplete.
     */
    boolean isok = false;
    int DeepSleepViewduration = 0;// 深度睡眠持续总时长
    int LightSleepViewduration = 0;// 浅度睡眠持续总时长
    int RemViewduration = 0; // REM睡眠持续总时长
    int SoberViewduration = 0;// 清醒期间总时长
    int lingxing = 0;// 灵醒
    int sleepall = 0;

    /**
     * Number of days in the loaded month with at least one record; it is the divisor for the stage
     * averages, and 0 leaves them at 0.
     */
    float alldaycout = 0;

    /**
     * Date strings of the shown month, one per day; chart indices passed to the callbacks index
     * into this array.
     */
    String[] thisWeek;
    protected Unbinder unbinder;


    /**
     * param1 becomes Address, the device filter for database queries, and param2 becomes lastdata.
     */
    public static Sleep_MonthFragment newInstance(String param1, String param2) {
        Sleep_MonthFragment fragment = new Sleep_MonthFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
            lastdata = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep1963_month, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * Does nothing once onDestroyView has unbound the scroll view and left the field null.
     */
    public void Share() {
        if (nestedScrollView != null) {
            ScreenUtils.shareFile(requireActivity(), nestedScrollView);
        }
    }

    protected void initView() {
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
            lastdata = getArguments().getString("param2");
        }
        // Registered before loading so that chart callbacks reach this fragment; thisWeek must be
        // set before loding because Getdata reads it.
        Sleep_monthView.setXylistener(this);
        thisWeek = DateUtils.getMonth(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), requireActivity());
        loding();
    }

    /**
     * The source emits no items, only completion. onError is empty, so a failing query leaves isok
     * false and the arrows and chart callbacks stay inert until the view is made again.
     */
    private void loding() {
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Cleared inside the source so that a reload does not append a second month to the
            // previous one.
            temp.clear();
            Getdata(thisWeek);
            emitter.onComplete();
        })
                .compose(SchedulersTransformer.applySchedulers())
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
                        // Month mode: the status shows the monthly label, the date line spans the
                        // first to the last day, and the single-day label is hidden.
                        sleep_status.setText(getString(R.string.Sleep_Time_ALL_yue));
                        String dateRange = DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity());
                        date.setText(dateRange);
                        index_date.setVisibility(View.INVISIBLE);
                        temp_monthview.setDataSourceheart(temp, temper);
                        // Reset before recomputing, so a month without data shows zeros instead of
                        // the previous month's values.
                        DeepSleepViewduration = 0;
                        LightSleepViewduration = 0;
                        RemViewduration = 0;
                        SoberViewduration = 0;
                        lingxing = 0;
                        sleepall = 0;

                        // Each stage's count from Utils.GetSleepCountbyType (type 0 deep, 1 light,
                        // 3 REM, 2 awake, 4 lingxing, as the field names pair them) is divided by
                        // the number of recorded days. Example: a deep count of 1000 over 3 days
                        // gives 1000/3 = 333.33, which rounds to 333. sleepall sums the raw counts
                        // without dividing, so the total line shows the month's sum while the
                        // stage lines show daily averages.
                        if (temp.size() != 0 && (0.0F != alldaycout)) {
                            int DeepSleepcount = Utils.GetSleepCountbyType(temp, 0);
                            int LightSleepViewcount = Utils.GetSleepCountbyType(temp, 1);
                            int RemViewcount = Utils.GetSleepCountbyType(temp, 3);
                            int SoberViewcount = Utils.GetSleepCountbyType(temp, 2);
                            int lingxingcount = Utils.GetSleepCountbyType(temp, 4);
                            DeepSleepViewduration += Math.round(DeepSleepcount / alldaycout);
                            LightSleepViewduration = Math.round(LightSleepViewcount / alldaycout);
                            RemViewduration = Math.round(RemViewcount / alldaycout);
                            SoberViewduration = Math.round(SoberViewcount / alldaycout);
                            lingxing = Math.round(lingxingcount / alldaycout);
                            sleepall = DeepSleepcount + LightSleepViewcount + RemViewcount + SoberViewcount + lingxingcount;
                        }


                        shenshui_hour.setText(DateUtils.formatHour(DeepSleepViewduration));
                        shenshui_min.setText(DateUtils.formatMinte(DeepSleepViewduration));
                        qianshui_hour.setText(DateUtils.formatHour(LightSleepViewduration));
                        qianshui_min.setText(DateUtils.formatMinte(LightSleepViewduration));
                        rem_hour.setText(DateUtils.formatHour(RemViewduration));
                        rem_min.setText(DateUtils.formatMinte(RemViewduration));
                        awake_hour.setText(DateUtils.formatHour(SoberViewduration));
                        awake_min.setText(DateUtils.formatMinte(SoberViewduration));
                        lingxing_hour.setText(DateUtils.formatHour(lingxing));
                        lingxing_min.setText(DateUtils.formatMinte(lingxing));
                        // A zero total is shown as a plain "0" instead of a formatted value.
                        sleep_hourvalue.setText(sleepall == 0 ? "0" : DateUtils.formatHour(sleepall));
                        fenzhongvalue.setText(sleepall == 0 ? "0" : DateUtils.formatMinte(sleepall));
                        isok = true;

                    }
                });
    }


    /**
     * Previous and next month are both derived from thisWeek[0]. While a load is running the tap
     * is ignored, so thisWeek stays with the loaded month.
     */
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.last_img:
                // thisWeek is replaced before loding so that Getdata queries the new month.
                if (isok) {
                    thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                    loding();
                }
                break;
        }
    }


    /**
     * For each day, the query window runs from a start date to the following date. The start is
     * the day itself, or the previous date when lastdata's hour is 12 or less, or, when lastdata
     * is empty, when DateUtils.iSapm() returns true. Example: with lastdata at hour 9, day D is
     * queried from D-1 to D.
     */
    private void Getdata(String thisWeek[]) {
        alldaycout = 0.0F;
        for (int i = 0; i < thisWeek.length; i++) {
            String startTimeString = thisWeek[i];
            if (!TextUtils.isEmpty(lastdata)) {
                int hour = DateUtils.getHour(lastdata);
                if (hour <= 12) {
                    startTimeString = DateUtils.getYesterdayDateString(startTimeString, "yyyy-MM-dd");
                }
            } else {
                if (DateUtils.iSapm()) {
                    startTimeString = DateUtils.getYesterdayDateString(startTimeString, "yyyy-MM-dd");
                }
            }
            String endTimeString = DateUtils.getTomorrowDateString(startTimeString, "yyyy-MM-dd");
            // Rows are filtered by the current user id, the window and Address.
            List<SleepData> SleepData = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), startTimeString, endTimeString, Address);
            if (SleepData.size() != 0) {
                // A day counts toward the averages only if it has at least one row, however short.
                alldaycout++;
            }
            // The one-minute flag is taken from the first row only; it is false when there are no
            // rows or when the row or its flag is null.
            boolean minute = SleepData.size() > 0 && SleepData.get(0) != null && SleepData.get(0).getOneMinute() != null ? SleepData.get(0).getOneMinute() : false;
            List<List<Sleepfordata>> sleepfordata = Utils.Getdata(SleepData, startTimeString, minute);
            temp.add(SleepData.size() == 0 ? new ArrayList<>() : Utils.ALLdataLingxing(sleepfordata));
        }


        // Label rule: index 0 shows "1", the last index shows its day number, and any other index
        // shows its day number when that number is a multiple of 5 other than 30, otherwise "0".
        // For a 31-day month the labels read 1, 5, 10, 15, 20, 25 and 31 (30 gives "0"); for a
        // 30-day month the last-index branch is checked first, so "30" shows.
        temper = new ArrayList<>();
        for (int i = 0; i < thisWeek.length; i++) {
            DataChartInfo vo = new DataChartInfo();
            if (i == 0) {
                vo.setXtext("1");
            } else if (i + 1 == thisWeek.length) {
                int a = (i + 1);
                vo.setXtext("" + a);
            } else {
                int a = (i + 1);
                if (a == 30) {
                    vo.setXtext("0");
                } else if ((a % 5 == 0)) {
                    vo.setXtext("" + a);
                } else {
                    vo.setXtext("0");
                }

            }
            temper.add(vo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is disposed before Utils.Unband so that a pending onComplete cannot
        // reach the view fields that unbinding nulls.
        temp.clear();
        if (temp_monthview != null) {
            temp_monthview.clearView();
            temp_monthview = null;
        }
        if (!TextUtils.isEmpty(lastdata)) {
            lastdata = null;
        }
        if (Address != null) Address = null;
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        Utils.Unband(unbinder);
    }

    @Override
    public void ReadData(DataChartInfo dataChartInfo) {
        if (isok) {
            sleep_status.setText(getString(R.string.Sleep_Time_ALL));
            index_date.setVisibility(View.VISIBLE);
            index_date.setText(DateUtils.getGetmonthoeWeek(thisWeek[dataChartInfo.getIndex()], getActivity()));
            sleep_hourvalue.setText(DateUtils.formatHour((int) dataChartInfo.getMin()));
            fenzhongvalue.setText(DateUtils.formatMinte((int) dataChartInfo.getMin()));
        }
    }

    @Override
    public void ReadDataX(int index) {
        if (isok) {
            sleep_status.setText(getString(R.string.Sleep_Time_ALL));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
            index_date.setVisibility(View.VISIBLE);
            index_date.setText(DateUtils.getGetmonthoeWeek(thisWeek[index], getActivity()));
        }
    }

    @Override
    public void ReadData() {
        if (isok && index_date != null && sleep_status != null && sleep_hourvalue != null && fenzhongvalue != null) {
            index_date.setVisibility(View.INVISIBLE);
            sleep_status.setText(getString(R.string.Sleep_Time_ALL_yue));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
        }

    }


}
