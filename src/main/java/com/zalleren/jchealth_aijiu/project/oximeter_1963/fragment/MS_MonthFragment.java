/*
 * Shows one month of readings for a device address. initView gets the current month's day strings
 * from DateUtils.getMonth, and loding runs Getdata inside an Observable. It then fills the
 * average, minimum, maximum and the MS_monthView chart in onComplete. Getdata queries the rows
 * from the first to the last day in ascending order and builds one DataChartInfo per day with
 * sparse axis labels. The isok flag blocks the arrow clicks and chart callbacks while a load is
 * running, and the arrows replace thisWeek with the previous or next month before reloading.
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
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.MS_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link MS_MonthFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MS_MonthFragment extends BaseFragment {
    /**
     * Static and shared by every instance; set from param1 in onCreate and cleared in
     * onDestroyView. A null or empty value skips the database query.
     */
    protected static String Address;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.month_min_temp_value)
    TextView month_min_temp_value;
    @BindView(R.id.month_avg_temp_value)
    TextView month_avg_temp_value;
    @BindView(R.id.month_max_temp_value)
    TextView month_max_temp_value;
    @BindView(R.id.temp_monthview_value)
    MultiplTextView temp_monthview_value;
    @BindView(R.id.temp_monthview)
    MS_monthView temp_monthview;
    Unbinder unbinder;
    /**
     * Rows of the shown month; null until the first Getdata has run.
     */
    protected List<HealthData> list;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * Wrapped as a synchronized list, so single calls such as add from Getdata and clear from
     * onDestroyView do not interleave.
     */
    List<DataChartInfo> temp = Collections.synchronizedList(new ArrayList<DataChartInfo>());
    /**
     * Day strings of the shown month, where index i is day i+1. Getdata numbers the axis labels
     * from this, and the chart listener maps a point back to its day string.
     */
    String[] thisWeek;
    Disposable disposable = null;
    /**
     * False while a load runs and true after onComplete has filled the views; the clicks and chart
     * callbacks check it.
     */
    boolean isok = false;
    public MS_MonthFragment() {


    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MS_MonthFragment.
     */
    public static MS_MonthFragment newInstance(String param1) {
        // Only the address is passed, so this view always opens on the current month.
        MS_MonthFragment fragment = new MS_MonthFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address=getArguments().getString("param1");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.ms_month, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }
    protected void initView(){
        // The current time is formatted with seconds and handed to getMonth, which supplies the
        // array of day strings.
        thisWeek= DateUtils.getMonth( DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),requireActivity());
        loding(thisWeek);
    }

    private void loding(final String[] thisWeek) {
        isok=false;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // Getdata fills list and temp; the Observable only completes and emits no item.
                Getdata(thisWeek);
                emitter.onComplete();
            }
        }) .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(@NonNull String s) {


                    }

                    // Nothing happens on error. onComplete does not run, so isok stays false and
                    // the arrows do nothing.
                    @Override
                    public void onError(@NonNull Throwable e) {


                    }



                    @Override
                    public void onComplete() {
                        // The heading joins the formatted first and last day with a dash.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0],
                                requireActivity())+"-"+DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length-1],
                                requireActivity()));
                        // A zero average, minimum or maximum each shows the line_notdata text.
                        int GetAvgTemp = Utils.GetAvgMs(list);
                        month_avg_temp_value.setText(GetAvgTemp == 0 ? getString(R.string.line_notdata) : String.valueOf(GetAvgTemp));
                        int min=0,max=0;
                        // One row supplies both extremes. Otherwise GetHealthDatayali with 1 gives
                        // the minimum row and with 0 the maximum, read through getPressure.
                        if(list.size()==1){
                            min= list.get(0).getPressure();
                            max= list.get(0).getPressure();
                        }else{
                            min= Utils.GetHealthDatayali(list,1).getPressure();
                            max= Utils.GetHealthDatayali(list,0).getPressure();
                        }
                        month_min_temp_value.setText(min == 0 ? getString(R.string.line_notdata) : String.valueOf(min));
                        month_max_temp_value.setText(max == 0 ? getString(R.string.line_notdata) : String.valueOf(max));
                        temp_monthview.setDataSourceheart(temp, new MS_monthView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo data) {
                                if(isok){
                                    // data.getIndex() selects the matching day string in thisWeek,
                                    // which is parsed as yyyy-MM-dd and reformatted with the
                                    // dates_month pattern.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[data.getIndex()], "yyyy-MM-dd"), requireActivity().getString(R.string.dates_month)));
                                    temp_monthview_value.setText(String.valueOf(Double.valueOf(data.getMax()).intValue()));
                                    // Same bands as the day view: 75 or more anxious, 51 to below
                                    // 75 nervous, 25 to 50 oothing, otherwise calm. For example,
                                    // 80 selects anxious.
                                    if(data.getMax()>=75){
                                        heart_value_tips.setText(getString(R.string.anxious));
                                    }else if(data.getMax()<75&&data.getMax()>=51){
                                        heart_value_tips.setText(getString(R.string.nervous));
                                    }else if(data.getMax()>=25&&data.getMax()<=50){
                                        heart_value_tips.setText(getString(R.string.oothing));
                                    }else{
                                        heart_value_tips.setText(getString(R.string.calm));
                                    }
                                }
                            }

                            @Override
                            public void ReadDataX(int index) {
                                if(isok){
                                    // ReadDataX shows the day for an index but resets the value to
                                    // 0 and the band to a dash.
                                    heart_value_tips.setText("--");
                                    temp_monthview_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd"), requireActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                if(isok){
                                    // Reset only while both views are still bound.
                                    if(heart_value_tips!=null&&temp_monthview_value!=null){
                                        heart_value_tips.setText("--");
                                        temp_monthview_value.setText("0");
                                    }

                                }
                            }
                        });

                        isok=true;
                    }
                });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // Steps from the first entry. thisWeek changes and reloads only when no load
                // is running.
                if(isok){
                    // getLastMonth and getNextMonth take thisWeek[0] and return a whole new day
                    // array, which replaces the old one before the reload.
                    thisWeek= DateUtils.getLastMonth(thisWeek[0]);
                    loding(thisWeek);
                }
                break;
            case R.id.nest_img:
                if(isok){
                    thisWeek= DateUtils.getNextMonth(thisWeek[0]);
                    loding(thisWeek);
                }
                break;
        }
    }

    private void Getdata(String[] thisWeek) {
        // Cleared first, so temp ends with at most one point per day in thisWeek.
        temp.clear();
        if(!TextUtils.isEmpty(Address)){
            // One ascending query covers the first through the last day string.
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length-1]);
        }else{
            list=new ArrayList<>();
        }

        for (int i=0;i<thisWeek.length;i++){
            // Days are skipped while the activity is finishing or the fragment is not added, so
            // temp can then hold fewer points than thisWeek has days.
            if(requireActivity().isFinishing()){ continue; }
            if(!isAdded()){
                continue;
            }
            DataChartInfo data=new DataChartInfo();
            // GetAvgMS runs with mode 1 for this day string, and its result fills both max and min
            // of the point.
            int GetAvgTemp= Utils.GetAvgMS(list,thisWeek[i],1);
            data.setMax(GetAvgTemp);
            data.setMin(GetAvgTemp);
            // Axis labels: the first day gets 1, the last day its own number, and days between get
            // a label only for multiples of 5 other than 30; the rest get "0". A 31-day month
            // shows 1, 5, 10, 15, 20, 25 and 31, while a 30-day month still shows 30 through the
            // last-day rule.
            if(i==0){
                data.setXtext("1");
            }else if(i+1==thisWeek.length){
                data.setXtext(""+(i+1));
            }else{
                if((i+1)!=30){
                    if((i+1)%5==0){
                        data.setXtext(""+(i+1));
                    }else{
                        data.setXtext("0");
                    }
                }else{
                    data.setXtext("0");
                }
            }

            temp.add(data);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null!=temp){
            temp.clear();
        }
        // the list is filled on a background thread and may not exist yet
        if(null!=list){
            list.clear();
        }

        // Nulling the static Address below also affects every other instance.
        if(thisWeek!=null){
            thisWeek=null;
        }
        if(Address!=null){
            Address=null;
        }
        // The chart is cleared before its reference is dropped.
        if(temp_monthview!=null){
            temp_monthview.clearView();
            temp_monthview=null;
        }
        // Disposing the latest subscription keeps a pending load from reaching onComplete after
        // the views are gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Unband runs after the cleanup steps that still read bound fields such as temp_monthview.
        Utils.Unband(unbinder);
    }
}
