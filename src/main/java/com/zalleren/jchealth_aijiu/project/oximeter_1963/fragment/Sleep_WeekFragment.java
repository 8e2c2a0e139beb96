/*
 * Shows one week of stored sleep records for a device address as a chart, plus per-stage durations
 * averaged over the days that have data. onCreate reads the address and a reference time from the
 * arguments. initView then registers the fragment as the chart's listener and loads the current
 * week. loding runs Getdata inside an Observable and fills the chart and labels in onComplete. The
 * previous and next buttons replace thisWeek and reload, while the chart calls back ReadData,
 * ReadDataX or ReadData() to show one day's total or return to the week summary; the isok flag
 * blocks all of these until a load completes.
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
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Sleep_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Sleep_weekView.Xylistener so the week chart can report a tapped bar, an empty slot or
 * a cleared selection back to this fragment.
 */
public class Sleep_WeekFragment extends BaseFragment implements Sleep_weekView.Xylistener {
    @BindView(R.id.temp_weekview)
    Sleep_weekView temp_weekview;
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
    /**
     * Static, so the address set by the latest onCreate is shared by every instance of this class,
     * and nulling it in onDestroyView clears it for all of them.
     */
    protected static String Address;
    /**
     * False from the start of each load until onComplete finishes; if onError fires instead, it
     * stays false and the week buttons and chart callbacks remain inactive.
     */
    boolean isok = false;
    protected Unbinder unbinder;
    /**
     * One entry per day of thisWeek, in order; each entry holds the segment lists from
     * Utils.ALLdataLingxing, or an empty list when that day had no records.
     */
    protected List<List<List<Sleepfordata>>> temp = new ArrayList<>();
    Disposable disposable = null;
    /**
     * Seven date strings, read with the pattern yyyy-MM-dd by Getdata and the week buttons; the
     * chart callbacks index into it with 0 to 6.
     */
    String[] thisWeek;
    /**
     * Reference time from argument param2; when it is set, its hour decides whether each queried
     * day is moved back by one.
     */
    protected String lastdata;
    /**
     * Each stage value is that stage's week count divided by the number of days with records,
     * while sleepall is the undivided week total of all five counts.
     */
    int DeepSleepViewduration = 0, LightSleepViewduration = 0, RemViewduration = 0, SoberViewduration = 0, lingxing = 0, sleepall = 0;
    /**
     * Number of days in the loaded week that returned at least one record; it is the divisor for
     * the averages, and 0 means the week had no data.
     */
    float alldaycout=0f;
    @BindView(R.id.nestedScrollView)
    MyNestedScrollView nestedScrollView;
    /**
     * param1 becomes Address and param2 becomes lastdata in onCreate.
     */
    public static Sleep_WeekFragment newInstance(String param1, String param2) {
        Sleep_WeekFragment fragment = new Sleep_WeekFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sleep1963_week, container, false);
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /**
     * Hands the scroll view's contents to ScreenUtils.shareFile; does nothing once unbind has
     * nulled the view.
     */
    public void Share() {

        if (nestedScrollView != null)
            ScreenUtils.shareFile(requireActivity(), nestedScrollView);
    }

    protected void initView() {
        // The setter is static, so the chart reports to whichever fragment last ran initView.
        Sleep_weekView.setXylistener(this);
       thisWeek = DateUtils.getTodayWeek(0L);
        loding();
    }

    /**
     * Getdata rebuilds temp and alldaycout inside the Observable, and onComplete reads them only
     * after that has finished, so the rendering never sees a half-built week.
     */
    private void loding() {
        isok = false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            temp.clear();
            Getdata(thisWeek);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can cancel a load that has not yet completed.
                disposable = d;
            }

            @Override
            public void onNext(String movies) {
            }

            @Override
            public void onError(Throwable e) {
                // On failure isok stays false and the labels keep their previous text.
                Log.e("max", e.toString());
            }

            @Override
            public void onComplete() {
                sleep_status.setText(getString(R.string.Sleep_Time_ALL_zhou));
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                temp_weekview.setDataSourceheart(temp);
                // Reset first so a week without data shows zeros rather than the previous week's
                // values.
                DeepSleepViewduration = 0;
                LightSleepViewduration = 0;
                RemViewduration = 0;
                SoberViewduration = 0;
                lingxing = 0;
                sleepall = 0;
                // The alldaycout check avoids dividing by zero when no day had records. Example:
                // three days with records and a deep count of 500 give Math.round(500 / 3f) = 167.
                if (temp.size() != 0 && 0f != alldaycout) {
                    // The type codes passed are 0, 1, 3, 2 and 4 for the deep, light, REM, sober
                    // and lingxing fields respectively.
                    int DeepSleepViewcount = Utils.GetSleepCountbyType(temp, 0);
                    int LightSleepViewcount = Utils.GetSleepCountbyType(temp, 1);
                    int RemViewcount = Utils.GetSleepCountbyType(temp, 3);
                    int SoberViewcount = Utils.GetSleepCountbyType(temp, 2);
                    int lingxingcount = Utils.GetSleepCountbyType(temp, 4);
                    DeepSleepViewduration = Math.round(DeepSleepViewcount / alldaycout);
                    LightSleepViewduration = Math.round(LightSleepViewcount / alldaycout);
                    RemViewduration = Math.round(RemViewcount / alldaycout);
                    SoberViewduration = Math.round(SoberViewcount / alldaycout);
                    lingxing = Math.round(lingxingcount / alldaycout);
                    sleepall = DeepSleepViewcount + LightSleepViewcount + RemViewcount + SoberViewcount + lingxingcount;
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
                // A zero week total is shown as a plain "0" in both labels instead of formatted
                // values.
                sleep_hourvalue.setText(sleepall == 0 ? "0" : DateUtils.formatHour(sleepall));
                fenzhongvalue.setText(sleepall == 0 ? "0" : DateUtils.formatMinte(sleepall));
                // From here on, the week buttons and chart callbacks may act on thisWeek and the
                // views.
                isok = true;
            }
        });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // The previous week is built from thisWeek[0] and the next week from thisWeek[6],
                // so both need seven entries. The week only moves and reloads when isok is true.
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }

    /**
     * Queries seven days and appends one list per day to temp, so a full run leaves seven entries
     * while alldaycout counts only days with records. Example: records on two days give five empty
     * entries and alldaycout = 2.
     */
    private void Getdata(String[] thisWeek) {
        alldaycout = 0f;
        for (int i = 0; i < 7; i++) {
            String thisday = thisWeek[i];
            // With lastdata set, an hour of 12 or less moves the day back by one; without it,
            // DateUtils.iSapm() makes the same choice, so all seven days shift together.
            if (!TextUtils.isEmpty(lastdata)) {
                int hour = DateUtils.getHour(lastdata);
                if (hour <= 12) {
                    thisday = DateUtils.getYesterdayDateString(thisday, "yyyy-MM-dd");
                }
            } else if (DateUtils.iSapm())
                thisday = DateUtils.getYesterdayDateString(thisday, "yyyy-MM-dd");
            String tomorrow = DateUtils.getTomorrowDateString(thisday, "yyyy-MM-dd");
            List<SleepData> datas = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), thisday, tomorrow, Address);
            // The one-minute flag comes from the first record's getOneMinute and falls back to
            // false when there are no records, the first record is null or its flag is null.
            List<List<Sleepfordata>> newdata = Utils.Getdata(datas, thisday, datas.size() > 0 ? datas.get(0) != null ? datas.get(0).getOneMinute() != null ? datas.get(0).getOneMinute() : false : false : false);
            // Days without records get an empty list instead of the result of Utils.Getdata.
            List<List<Sleepfordata>> oooo = datas.size() == 0 ? new ArrayList<>() : Utils.ALLdataLingxing(newdata);
            temp.add(oooo);
            if (datas.size() != 0)
                alldaycout += 1f;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the week data and the chart so a later view starts without the old week.
        temp.clear();
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
        }
        // Cancels a load still in progress so its onComplete is not delivered to the views
        // released at the end of this method.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (thisWeek != null)
            thisWeek = null;
        if (!TextUtils.isEmpty(lastdata))
            lastdata = null;

        if (Address != null) {
            Address = null;
        }
        // Runs last, after every use of the bound views in this method.
        Utils.Unband(unbinder);
    }

    @Override
    public void ReadData(DataChartInfo dataChartInfo) {
        // getIndex() selects the day in thisWeek, so it must be 0 to 6; getMin() is cast to int,
        // dropping any fraction, so 95.8 becomes 95.
        if (isok) {
            sleep_status.setText(getString(R.string.Sleep_Time_ALL));
            index_date.setVisibility(View.VISIBLE);
            index_date.setText(DateUtils.getGetmonthoeWeek(thisWeek[dataChartInfo.getIndex()], getActivity()));
            sleep_hourvalue.setText(DateUtils.formatHour((int) dataChartInfo.getMin()));
            fenzhongvalue.setText(DateUtils.formatMinte((int) dataChartInfo.getMin()));
        }
    }

    @Override
    public void ReadDataX(int Index) {
        // For a chart slot with no value, the day's date is shown with a zero total.
        if (isok) {
            sleep_status.setText(getString(R.string.Sleep_Time_ALL));
            sleep_hourvalue.setText("0");
     fenzhongvalue.setText("0");
            index_date.setVisibility(View.VISIBLE);
            index_date.setText(DateUtils.getGetmonthoeWeek(thisWeek[Index], getActivity()));
        }
    }

    @Override
    public void ReadData() {
        // The null checks cover calls that arrive after unbind has nulled the views; the method
        // hides the day date and returns the labels to the week summary.
        if(isok&&index_date!=null&&sleep_status!=null&&sleep_hourvalue!=null&&fenzhongvalue!=null) {
            index_date.setVisibility(View.INVISIBLE);
            sleep_status.setText(getString(R.string.Sleep_Time_ALL_zhou));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
        }
    }
}
