/*
 * Shows one day's sleep record for a device address: it picks a query date, loads that window's
 * sleep rows from the local database, lays them out as a 1440-slot array of stage codes, and has
 * Utils group that array into segments. It then sums per-stage durations, fills the chart and text
 * views, scores the night, and rates the average heart rate. Address and both data lists are
 * static, so every instance shares them. onCreate reads the arguments, then onCreateView binds the
 * views and runs initView, initData and inintSleepData in that order; the arrow buttons move
 * queryDate and rerun initData.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.MyNestedScrollView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.SleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.AllSleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.DeepSleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.LightSleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.RemView;
import com.zalleren.jchealth_aijiu.views.public_views.FontView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Holds the day's summary state in instance fields that inintSleepData resets and refills on each
 * reload.
 */
public class Sleep_DayFragment extends BaseFragment {
    /**
     * Kept so that onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;

    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    /**
     * Device filter passed to SleepDataDaoManager.querybyData. It is set from "param1" in onCreate
     * and nulled in onDestroyView; being static, the last instance to run onCreate sets it for
     * all.
     */
    protected static String Address;
    /**
     * Refilled from HeartDataDaoManager only when a reload finds at least two sleep rows;
     * otherwise initData just empties it.
     */
    static List<HeartData> heartDataList;
    /**
     * Replaced on every initData call by the database query result, and cleared beforehand and
     * again in onDestroyView.
     */
    static List<SleepData> sleepDataList;

    /**
     * Second fragment argument. When non-empty, it sets the first queryDate and, through its hour,
     * whether the query window starts on the previous day.
     */
    protected String lastdata;

    @BindView(R.id.bt_sleep_week_date)
    AppCompatTextView btSleepWeekDate;
    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;

    @BindView(R.id.sleep_view)
    SleepView sleep_view;

    @BindView(R.id.nestedScrollView)
    MyNestedScrollView nestedScrollView;

    @BindView(R.id.sleep_status)
    MultiplTextView sleep_status;

    @BindView(R.id.sleep_hourvalue)
    MultiplTextView sleep_hourvalue;

    @BindView(R.id.score_valueinfo)
    MultiplTextView score_valueinfo;

    @BindView(R.id.sleep_start_endtime)
    TextView sleep_start_endtime;



    @BindView(R.id.score_value)
    MultiplTextView score_value;

    @BindView(R.id.sleep_qualityvalue)
    TextView sleep_qualityvalue;


    @BindView(R.id.fenzhongvalue)
    MultiplTextView fenzhongvalue;

    @BindView(R.id.sleep_hour)
    TextView sleep_hour;

    @BindView(R.id.sleep_fen)
    TextView sleep_fen;

    @BindView(R.id.fraction_rt)
    RelativeLayout fraction_rt;



    @BindView(R.id.score_value_rt)
    RelativeLayout score_value_rt;

    @BindView(R.id.sleep_all_ll)
    LinearLayout sleep_all_ll;

    @BindView(R.id.sleep_styletext)
    TextView sleep_styletext;

    @BindView(R.id.sleep_styletext_rt)
    RelativeLayout sleep_styletext_rt;

    @BindView(R.id.tubiao_Linearlayout)
    RelativeLayout tubiao_Linearlayout;


    @BindView(R.id.DeepSleepView_vaue)
    TextView DeepSleepView_vaue;

    @BindView(R.id.LightSleepView_vaue)
    TextView LightSleepView_vaue;

    @BindView(R.id.RemView_vaue)
    TextView RemView_vaue;

    @BindView(R.id.allsleep_vaue)
    TextView allsleep_vaue;


    @BindView(R.id.heart_stus_vaue)
    TextView heart_stus_vaue;

    @BindView(R.id.DeepSleepView_view)
    DeepSleepView DeepSleepView_view;
    @BindView(R.id.LightSleepView_view)
    LightSleepView LightSleepView_view;




    @BindView(R.id.RemView_view)
    RemView RemView_view;
    @BindView(R.id.allsleep_view)
    AllSleepView allsleep_view;



    @BindView(R.id.baifenbi_vaue_info)
    TextView baifenbi_vaue_info;

    @BindView(R.id.baifenbi_one)
    TextView baifenbi_one;
    @BindView(R.id.baifenbi_two)
    TextView baifenbi_two;
    @BindView(R.id.baifenbi_there)
    TextView baifenbi_there;
    @BindView(R.id.baifenbi_four)
    TextView baifenbi_four;
    @BindView(R.id.baifenbi_five)
    TextView baifenbi_five;


    @BindView(R.id.shenshui_hour)
    TextView shenshui_hour;
    @BindView(R.id.shenshui_min)
    TextView shenshui_min;
    @BindView(R.id.qianshui_hour)
    TextView qianshui_hour;
    @BindView(R.id.qianshui_min)
    TextView qianshui_min;
    @BindView(R.id.rem_hour)
    TextView rem_hour;
    @BindView(R.id.rem_min)
    TextView rem_min;
    @BindView(R.id.lingxing_hour)
    TextView lingxing_hour;
    @BindView(R.id.lingxing_min)
    TextView lingxing_min;
    @BindView(R.id.awake_hour)
    TextView awake_hour;
    @BindView(R.id.awake_min)
    TextView awake_min;



    @BindView(R.id.LightSleepView_vaue_info)
    TextView LightSleepView_vaue_info;

    @BindView(R.id.RemView_vaue_info)
    TextView RemView_vaue_info;
    @BindView(R.id.allsleep_vaue_info)
    TextView allsleep_vaue_info;



    @BindView(R.id.shangc_tips)
    TextView shangc_tips;



    @BindView(R.id.miaosu_zhiliang)
    FontView miaosu_zhiliang;


    /**
     * Date shown in the header, as a yyyy-MM-dd string; the arrow buttons step it by one day.
     */
    private String queryDate;
    /**
     * Per-stage totals, in the units of Sleepfordata.getCount(). They are fields rather than
     * locals because the chart callback reads duration later, when a segment is deselected.
     */
    int duration=0;
    int DeepSleepViewduration=0;
    int LightSleepViewduration=0;
    int RemViewduration=0;
    int SoberViewduration=0;

    int lingxing=0;//灵行
    /**
     * Packs the two strings under "param1" and "param2"; onCreate reads them back as the device
     * address and the last data date.
     */
    public static Sleep_DayFragment newInstance(String param1, String param2) {
        Sleep_DayFragment fragment = new Sleep_DayFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);

        return fragment;
    }




    /**
     * Arguments are optional. Without them, Address keeps whatever value the static field already
     * holds, and lastdata stays null, so initView falls back to today.
     */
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

        View view = inflater.inflate(R.layout.sleep_day, container, false);

        // Binding must come before initView, because initData writes to the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


/**
 * Passes the whole scroll view and a light grey background colour to ScreenUtils.shareFile. It
 * does nothing if the view is not bound.
 */
public void   Share()
{


    if (nestedScrollView!=null)
    {

        ScreenUtils.shareFile(Color.parseColor("#F6F6F6"),requireActivity(),nestedScrollView);
    }

}
    /**
     * Each arrow moves queryDate by one day and reloads. The right arrow is disabled by initData
     * when queryDate equals the current date.
     */
    @OnClick({R.id.iv_activity_history_left, R.id.iv_activity_history_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_history_left:

                queryDate =  DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                initData();



                break;
            case R.id.iv_activity_history_right:

                queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                initData();

                break;
        }
    }

    /**
     * Seeds queryDate from lastdata, reformatted to yyyy-MM-dd, or from the current time when
     * lastdata is empty, then loads that day.
     */
    protected  void  initView()
    {
        if (!TextUtils.isEmpty(lastdata)) {

            queryDate = DateUtils.getDatefomatString(lastdata, "yyyy-MM-dd");

        }else{
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");

        }
        initData();



    }




    /**
     * Builds the per-slot stage array for queryDate and hands it to inintSleepData. The array is
     * indexed relative to noon of begintime, so the window is chosen before any rows are placed.
     */
    private void initData() {
        // Emptying the heart list here matters: if the new day has fewer than two sleep rows, no
        // new heart query runs, and without this the previous day's rows would still reach the
        // average at the end of inintSleepData.
        if(sleepDataList!=null)
        {
            sleepDataList.clear();
        }
        if(heartDataList!=null)
        {
            heartDataList.clear();
        }
        btSleepWeekDate.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(queryDate, "yyyy-MM-dd"), requireActivity().getString(R.string.dates_day)));

        String   defaultDate = DateUtils.getDefaultFormatTime(new Date());
        // Compared against the string getDefaultFormatTime gives for now, so the right arrow is
        // only enabled while queryDate differs from it.
        ivActivityHistoryRight.setEnabled(!queryDate.equals(defaultDate));
        String userId = NetWorkUtil.getUserId();
        String begintime="";

        // Chooses the day the window starts on. For example, a lastdata at 07:30 on the 10th has
        // an hour at or below 12, so begintime becomes the 9th and the window runs from the 9th to
        // the 10th. An hour after 12 keeps begintime equal to queryDate.
        if (!TextUtils.isEmpty(lastdata)) {


            if(DateUtils.getHour(lastdata)<=12)
            {

                begintime = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");

            }else{

                begintime=queryDate;
            }

        }else{

            // Without lastdata, the choice depends only on DateUtils.iSapm(): true starts the
            // window a day earlier.
            if(DateUtils.iSapm())
            {

                begintime = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");

            }else{

                begintime=queryDate;
            }
        }


        // The query window is always exactly one day long, from begintime to the following date.
        String endTime = DateUtils.getTomorrowDateString(begintime, "yyyy-MM-dd");
        // The result is used with size() right away, so querybyData must return a list, even when
        // it is empty.
        sleepDataList = SleepDataDaoManager.querybyData(userId, begintime, endTime, Address);


        // The heart query needs both the first and last sleep rows and their times, so it runs
        // only with two or more rows that have non-empty times.
        if (sleepDataList.size()>=2) {


            if (sleepDataList.get(0)!=null&&sleepDataList.get(sleepDataList.size()-1)!=null) {
                if (!TextUtils.isEmpty(sleepDataList.get(0).getTime())&&!TextUtils.isEmpty(sleepDataList.get(sleepDataList.size()-1).getTime())) {


                    Log.e("sleepDataList", sleepDataList.get(0).getTime() + "***" + sleepDataList.get(sleepDataList.size() - 1).getTime());


                    String userid= NetWorkUtil.getUserId();
                    String  Starttime=sleepDataList.get(0).getTime();
                    String  Endttime=sleepDataList.get(sleepDataList.size() - 1).getTime();



                    // The time range is the first and last rows' times as they stand in the list
                    // order returned by the query.
                    heartDataList= HeartDataDaoManager.queryGpsData(userid,Starttime,Endttime);

                }

            }


        }


        // Minute mode is decided by the first row alone. It is false for an empty list, a null
        // first row or a null oneMinute flag, and the whole list is then laid out the same way.
        boolean isMinute =sleepDataList.size()>0&&sleepDataList.get(0)!=null&&sleepDataList.get(0).getOneMinute()!=null?sleepDataList.get(0).getOneMinute():false;
        // 24*60 = 1440 slots, all starting at -1, which marks a slot with no data; grouping in
        // Utils receives these -1 gaps as they are.
        int[] oneDayIndexarray = new int[24*60];
        Arrays.fill(oneDayIndexarray, -1);

        if(isMinute)//一分钟数据
        {

            // Minute mode writes each row's parsed state into its own slot. A non-numeric
            // dateString makes parseInt throw, and an index outside 0..1439 makes the array write
            // throw.
            for (int i = 0; i < sleepDataList.size(); i++) {
                int indexer = DateUtils.get5MIndexer(sleepDataList.get(i).getTime(), begintime + " 12:00:00");
                String dateString=sleepDataList.get(i).getDateString();
                oneDayIndexarray[indexer] =Integer.parseInt(dateString);




            }



        }else{

            // lastState is the code awaiting fill, lastindex the slot it starts at (0 meaning no
            // anchor yet), and index a one-based count of rows handled, used to spot the last row.
            String lastState = "";
            int lastindex = 0;
            int index=0;



            for (int i = 0; i <sleepDataList.size(); i++) {
                index=index+1;
                int indexer = DateUtils.get5MIndexer(sleepDataList.get(i).getTime(), begintime + " 12:00:00");

                // The first row with a non-empty state writes its code into five slots,
                // indexer..indexer+4, and becomes the anchor; a row too close to the end of the
                // array is skipped. A row placed at slot 0 leaves lastindex at 0, so the next row
                // also passes through this branch.
                if (lastindex == 0&&!TextUtils.isEmpty(sleepDataList.get(i).getDateString())) {
                    if (indexer +5 < 23 * 60+59) {

                        lastState = sleepDataList.get(i).getDateString();

                        for ( int j = 0; j < 5; j++) {

                            oneDayIndexarray[indexer + j] = Integer.parseInt(sleepDataList.get(i).getDateString());
                        }

                        lastindex = indexer;

                    }

                } else {

                    // Gap, in slots, between the current row and the anchor.
                    int nextindx = indexer - lastindex;

                    // A gap over 30 slots is treated as missing data. For lastindex 100 and
                    // indexer 140 (gap 40), slots 100-104 get lastState and slots 105-149 are
                    // reset to -1, with writes past 1439 skipped.
                    if (nextindx > 30) {



                        for (int j = 0; j < 5; j++) {


                            if (!TextUtils.isEmpty(lastState)) {
                                oneDayIndexarray[lastindex+j] = Integer.parseInt(lastState);
                            }
                        }



                        for (int j = 0; j < 5 + nextindx; j++) {


                            if (lastindex + 5 + j <= 23 * 60+59) {
                                oneDayIndexarray[lastindex + 5 + j] = -1;

                            }


                        }


                    } else {


                        // A gap of up to 30 slots is filled with the previous state. For lastindex
                        // 100 and indexer 112, slots 100-111 get lastState, and the current row's
                        // own state begins at 112.
                        for (int j = 0; j < nextindx; j++) {
                            if (!TextUtils.isEmpty(lastState)&&lastindex + j<=23 * 60+59) {

                                oneDayIndexarray[lastindex + j] = Integer.parseInt(lastState);

                            }

                        }

                    }



                    // The current row's state is what fills the next gap, or the tail if this row
                    // is the last.
                    lastState = sleepDataList.get(i).getDateString();


                    // The last row has no successor to end its fill, so it writes five slots from
                    // its own index, each only while the index stays below 1439; the anchor is not
                    // moved.
                    if (index==sleepDataList.size())
                    {
                        for (int j = 0; j <5; j++) {
                            if (!TextUtils.isEmpty(lastState)&&indexer + j<23 * 60+59) {
                                oneDayIndexarray[indexer + j] = Integer.parseInt(lastState);

                            }
                        }





                    }else{
                        // Later rows fill forward from this slot.
                        lastindex = indexer;

                    }


                }






            }



        }


        // The flag sent to Utils.SleepDataAll is true only for rows that were not one-minute data.
        inintSleepData(oneDayIndexarray, !isMinute);

    }
    /**
     * Turns the slot array into segment groups, then totals each stage code: 0 deep, 1 light, 2
     * awake, 3 REM, 4 lingxing. The totals drive the views, the ratings and the score. The
     * counters are reset first because the fields survive from the previous reload.
     */
    private void inintSleepData(int[] oneDayIndexarray, boolean ischanliang) {

        List<List<Sleepfordata>> SleepDataAll = Utils.SleepDataAll(oneDayIndexarray, ischanliang);//睡眠数据
        duration=0;
        DeepSleepViewduration=0;
        LightSleepViewduration=0;
        RemViewduration=0;
        SoberViewduration=0;
        lingxing=0;//灵行
        if(SleepDataAll.size()!=0)
        {

            // Left-aligned for the data layout; the all-lingxing and empty branches set it back to
            // centre.
            miaosu_zhiliang.setGravity(Gravity.START);

            sleep_start_endtime.setVisibility(View.VISIBLE);


            // Each inner list is a group of Sleepfordata entries carrying a stage code, a count
            // and begin/end times. Every later step reads this processed list, not SleepDataAll.
            List<List<Sleepfordata>> datasNew =Utils.ALLdataLingxing(SleepDataAll);//处理灵型
            for (int i = 0; i < datasNew.size(); i++) {
                for (int j = 0; j < datasNew.get(i).size(); j++) {
                    int indexer = datasNew.get(i).get(j).getIndex();
                    switch (indexer) {
                        case 0:
                            //深睡眠
                            DeepSleepViewduration += (datasNew.get(i).get(j).getCount());


                            break;
                        case 1:
                            //浅睡眠

                            LightSleepViewduration += (datasNew.get(i).get(j).getCount());


                            break;

                        case 2:

                            SoberViewduration += (datasNew.get(i).get(j).getCount());

                            //醒

                            break;

                        case 3:
                            RemViewduration += (datasNew.get(i).get(j).getCount());

                            //快速眼动

                            break;

                        case 4:
                            //灵性线

                            lingxing+= (datasNew.get(i).get(j).getCount());

                            break;

                    }




                    // Every entry adds to duration, including awake and code 4 entries and any
                    // code outside 0-4, so duration is the full span of all groups.
                    duration += (datasNew.get(i).get(j).getCount());

                }
            }



            // Requires the first and last groups to be non-empty; an empty inner list would throw
            // IndexOutOfBoundsException here.
            sleep_start_endtime.setText(datasNew.get(0).get(0).getBegintime()+"-"+  datasNew.get(datasNew.size()-1).get(datasNew.get(datasNew.size()-1).size()-1).getEndtime());
            // datasNew is reassigned further down, so it is not effectively final and cannot be
            // used inside the lambda; this copy keeps the original grouping for the callback.
            List<List<Sleepfordata>> lineData = datasNew;
            // A tapped segment shows its own stage name, length and span; a null argument restores
            // the night's totals. The callback reads the duration field when it runs, so after the
            // regrouping below it shows the recomputed total, while the span still comes from
            // lineData.
            sleep_view.setDataSource(datasNew,(Sleepfordata sleepfordata) -> {




                            if(sleepfordata!=null)
                            {
                                int indexer = sleepfordata.getIndex();

                                switch (indexer) {
                                    case 0:

                                        sleep_status.setText(getString(R.string.Deep_Sleep));
                                        break;
                                    case 1:
                                        sleep_status.setText(getString(R.string.Light_Sleep));
                                        break;

                                    case 2:

                                        //醒
                                        sleep_status.setText(getString(R.string.Awake));

                                        break;

                                    case 3:

                                        //快速眼动
                                        sleep_status.setText(getString(R.string.Remline));

                                        break;
                                    case 4:

                                        //灵性线
                                        sleep_status.setText(getString(R.string.lingxingline));

                                        break;

                                }

                                sleep_hourvalue.setText(DateUtils.formatHour(sleepfordata.getCount()));
                                fenzhongvalue.setText(DateUtils.formatMinte(sleepfordata.getCount()));
                                sleep_start_endtime.setText(sleepfordata.getBegintime()+"-"+  sleepfordata.getEndtime());

                            }else{

                                sleep_status.setText(getString(R.string.Sleep_Time_ALL));
                                sleep_styletext.setText(getString(R.string.Sleep_Time));
                                sleep_hourvalue.setText(DateUtils.formatHour(duration));
                                fenzhongvalue.setText(DateUtils.formatMinte(duration));

                                sleep_start_endtime.setText(lineData.get(0).get(0).getBegintime()+"-"+  lineData.get(lineData.size()-1).get(lineData.get(lineData.size()-1).size()-1).getEndtime());


                            }





                    }
                    , duration);







            // When Utils.isAllLingXing reports only code-4 data, the breakdown, score and tips are
            // hidden and only the total duration and the not_mask text are shown.
            if(Utils.isAllLingXing(datasNew))
            {
                miaosu_zhiliang.setGravity(Gravity.CENTER);

                shangc_tips.setVisibility(View.GONE);

                tubiao_Linearlayout.setBackgroundColor(Color.parseColor("#efefef"));

                sleep_styletext.setText(R.string.all_lingxing_sleep);

                sleep_all_ll.setVisibility(View.GONE);

                score_valueinfo.setVisibility(View.GONE);
                score_value_rt.setVisibility(View.GONE);
                sleep_qualityvalue.setVisibility(View.GONE);

                miaosu_zhiliang.setText(R.string.not_mask);

                sleep_hourvalue.setText(DateUtils.formatHour(duration));
                fenzhongvalue.setText(DateUtils.formatMinte(duration));



            }else{


                // Normal night: shows the per-stage hour/minute texts and bars, each bar scaled
                // against duration.
                sleep_styletext.setText(getString(R.string.Sleep_Time));
                sleep_hourvalue.setText(DateUtils.formatHour(duration));
                fenzhongvalue.setText(DateUtils.formatMinte(duration));
                sleep_status.setText(getString(R.string.Sleep_Time_ALL));


                sleep_all_ll.setVisibility(View.VISIBLE);

                sleep_qualityvalue.setVisibility(View.VISIBLE);
                tubiao_Linearlayout.setVisibility(View.VISIBLE);

                tubiao_Linearlayout.setBackgroundColor(Color.WHITE);
                sleep_styletext_rt.setVisibility(View.VISIBLE);

                sleep_hour.setText(DateUtils.formatHour(duration));
                sleep_fen.setText(DateUtils.formatMinte(duration));



                shangc_tips.setVisibility(View.VISIBLE);

                sleep_styletext.setText(getString(R.string.Sleep_Time));

                score_valueinfo.setVisibility(View.VISIBLE);
                score_value_rt.setVisibility(View.VISIBLE);

                sleep_all_ll.setVisibility(View.VISIBLE);


                shenshui_hour.setText(DateUtils.formatHour(DeepSleepViewduration));
                shenshui_min.setText(DateUtils.formatMinte(DeepSleepViewduration));

                qianshui_hour.setText(DateUtils.formatHour(LightSleepViewduration));
                qianshui_min.setText(DateUtils.formatMinte(LightSleepViewduration));

                rem_hour.setText(DateUtils.formatHour(RemViewduration));
                rem_min.setText(DateUtils.formatMinte(RemViewduration));

                lingxing_hour.setText(DateUtils.formatHour(lingxing));
                lingxing_min.setText(DateUtils.formatMinte(lingxing));

                awake_hour.setText(DateUtils.formatHour(SoberViewduration));
                awake_min.setText(DateUtils.formatMinte(SoberViewduration));








                String hour =DateUtils.formatHour(duration);

                String minute = DateUtils.formatMinte(duration)+"";

                //总睡眠时长
                miaosu_zhiliang.setText(getResources().getString(R.string.sleep_time)+hour+getString( R.string.hour)+minute+getString( R.string.min_labeler)+",");

                DeepSleepView_view.setDataSource(DeepSleepViewduration,duration);
                LightSleepView_view.setDataSource(LightSleepViewduration,duration);

                RemView_view.setDataSource(RemViewduration,duration);
                allsleep_view.setDataSource(duration);

                // Float division gives a percentage that intValue truncates: deep 90 of 450 is
                // 20.0 and shows "20". With duration 0 the result is NaN, and intValue turns it
                // into 0.
                float deepdata = (float)(DeepSleepViewduration)/duration*100;
                DeepSleepView_vaue.setText(getString( R.string.Sleep_shenshui_bilie)+" "+Double.valueOf(deepdata).intValue()+getString( R.string.baifenbi));


                float lightdata = (float)(LightSleepViewduration)/duration*100;
                LightSleepView_vaue.setText(getString( R.string.Sleep_qianshui_bilie)+" "+Double.valueOf(lightdata).intValue()+getString( R.string.baifenbi));

                float Remdata = (float)RemViewduration/duration*100;


                RemView_vaue.setText(getString( R.string.Sleep_yandong_bilie)+" "+Double.valueOf(Remdata).intValue()+getString( R.string.baifenbi));


                allsleep_vaue.setText(getString( R.string.Sleep_Time_er)+" "+DateUtils.formatHour(duration)+getString( R.string.hour)+DateUtils.formatMinte(duration)+getString( R.string.min_labeler));








                // The ratings and score run only when duration is non-zero; otherwise the score is
                // set to "0". Duration bands: below 360 is low, 360 to 600 is normal, above 600 is
                // high, so 480 rates normal.
                if(duration!=0)
                {

                    if(360>duration)
                    {


                        baifenbi_one.setTextColor(Color.parseColor("#1C71FF"));

                        baifenbi_one.setText(getString( R.string.low_side));

                    }else if(360<=duration&&duration<=600)
                    {


                        baifenbi_one.setTextColor(Color.parseColor("#37D10E"));

                        baifenbi_one.setText(getString( R.string.normal_data));

                    }else{

                        baifenbi_one.setTextColor(Color.parseColor("#FF1C1C"));

                        baifenbi_one.setText(getString( R.string.high_side));

                    }







                    // A zero share shows "--" in black. Otherwise deep below 20 is low, 20-60 is
                    // normal and above 60 is high.
                    if(0==deepdata)
                    {
                        baifenbi_two.setTextColor(Color.BLACK);

                        baifenbi_two.setText("--");

                    }else{
                        if(20>deepdata)
                        {


                            baifenbi_two.setTextColor(Color.parseColor("#1C71FF"));

                            baifenbi_two.setText(getString( R.string.low_side));

                        }else if(20<=deepdata&&deepdata<=60)
                        {


                            baifenbi_two.setTextColor(Color.parseColor("#37D10E"));

                            baifenbi_two.setText(getString( R.string.normal_data));

                        }else{

                            baifenbi_two.setTextColor(Color.parseColor("#FF1C1C"));

                            baifenbi_two.setText(getString( R.string.high_side));

                        }

                    }


                    if(0==lightdata)
                    {
                        baifenbi_there.setTextColor(Color.BLACK);

                        baifenbi_there.setText("--");

                    }else{

                        // Light sleep has no low band: up to 55 is normal, above 55 is high.
                        if(55>=lightdata)
                        {

                            baifenbi_there.setTextColor(Color.parseColor("#37D10E"));
                            baifenbi_there.setText(getString( R.string.normal_data));

                        }else{

                            baifenbi_there.setTextColor(Color.parseColor("#FF1C1C"));

                            baifenbi_there.setText(getString( R.string.high_side));


                        }

                    }







                    // REM below 10 is low, 10-30 is normal and above 30 is high; zero shows "--".
                    if(0==Remdata)
                    {
                        baifenbi_four.setTextColor(Color.BLACK);

                        baifenbi_four.setText("--");

                    }else{

                        if(10>Remdata)
                        {


                            baifenbi_four.setTextColor(Color.parseColor("#1C71FF"));

                            baifenbi_four.setText(getString( R.string.low_side));

                        }else if(10<=Remdata&&Remdata<=30)
                        {


                            baifenbi_four.setTextColor(Color.parseColor("#37D10E"));

                            baifenbi_four.setText(getString( R.string.normal_data));

                        }else{

                            baifenbi_four.setTextColor(Color.parseColor("#FF1C1C"));

                            baifenbi_four.setText(getString( R.string.high_side));

                        }

                    }



                String solution = "";


                // The opening of the advice text depends on this hour value: below 3, 3 to under
                // 6, 6 to under 10, 10 to 16, or above 16.
                double hours = DateUtils.seconds_to_HourandMinte(duration);
                //睡眠总时长（30）分-----------------------------------------------------------------------------
                int sleepstart=0;
                if (hours < 3) {  //睡眠时间长限 < 3
                    solution += getString( R.string.sleep_1);

                } else if (3 <= hours && hours < 6) {
                    solution += getString( R.string.sleep_2);

                } else if (6 <= hours && hours < 10) {
                    solution += getString( R.string.sleep_3);

                } else if (10 <= hours && hours <= 16) {
                    solution += getString( R.string.sleep_4);

                } else {
                    solution += getString( R.string.sleep_5);

                }


                // When there are two or more groups and
                // Utils.AllDifferenceOfTwoHours(datasNew,120) holds, the groups are rebuilt with
                // ResetSleepfordata and the totals recomputed for scoring. Awake and code 4 are
                // not re-summed, so SoberViewduration and lingxing keep their first values. The
                // texts already set above are not redrawn.
                if(datasNew.size()>=2)
                {



                    if(Utils.AllDifferenceOfTwoHours(datasNew,120))
                    {
                        //过滤2次醒里面的数据

                        datasNew=  Utils.ResetSleepfordata(datasNew,120);

                        duration=0;
                        DeepSleepViewduration=0;
                        LightSleepViewduration=0;
                        RemViewduration=0;
                        for (int i = 0; i < datasNew.size(); i++) {
                            for (int j = 0; j < datasNew.get(i).size(); j++) {
                                int indexer = datasNew.get(i).get(j).getIndex();

                                switch (indexer) {
                                    case 0:
                                        //深睡眠

                                        DeepSleepViewduration += (datasNew.get(i).get(j).getCount());

                                        break;
                                    case 1:
                                        //浅睡眠

                                        LightSleepViewduration += (datasNew.get(i).get(j).getCount());

                                        break;
                                    case 3:
                                        RemViewduration+= (datasNew.get(i).get(j).getCount());

                                        break;




                                }

                                duration += (datasNew.get(i).get(j).getCount());
                            }
                        }
                         // These recomputed shares feed only the score below. A recomputed
                         // duration of 0 makes them NaN.
                         deepdata = (float)(DeepSleepViewduration)/duration*100;
                         lightdata = (float)(LightSleepViewduration)/duration*100;
                         Remdata = (float)RemViewduration/duration*100;


                    }


                }



                int sss=0;
                // Uses the possibly recomputed duration, so the duration score can differ from the
                // hour band chosen for the advice text above.
                double totalhours = DateUtils.seconds_to_HourandMinte(duration);

                Log.e("sjsjsjsj",duration+"***"+(totalhours));

                // Up to 30 points, peaking at 8 hours, with +0.5 and truncation rounding the
                // result. For example, 8 h gives 30, 6 h gives 30-7+0.5 = 23.5, so 23, and 16 h
                // gives 2. Anything over 16 h scores 0.
                if(totalhours<=16)
                {
                    sleepstart = sleepstart+Double.valueOf(30-Math.abs(8 -totalhours)*3.5+0.5).intValue();
                sss=Double.valueOf(30-Math.abs(8 -totalhours)*3.5+0.5).intValue();

                }else{

                    sleepstart = sleepstart+0;
                }

                Log.e("sadsadna","睡眠总时长分数"+sss);
                //深睡比例分-----------------------------------------------------------------------------
                float totaldp = Utils.totalMoney(deepdata);
                // Up to 10 points, peaking at 40%. For example, 40% gives 10, 20% gives 10-5+0.5 =
                // 5.5, so 5, and 80% gives 0.5, so 0. Shares above 80 add nothing.
                if (totaldp <= 80) { //深睡眠比例长限 40
                    Log.e("shdbsdhsb",""+Math.abs((40.0-totaldp))/4);
                    int sadeep=Double.valueOf(10-Math.abs((40.0-totaldp))/4+0.5).intValue();
                    sleepstart = sleepstart+sadeep;


                    Log.e("sadsadna","shengshui"+sadeep+"百分比"+totaldp);
                }


                //浅睡眠比例-----------------------------------------------------------------------------

                float totallp = Utils.totalMoney(lightdata);
                // Up to 10 points, peaking at 50%. For example, 30% gives 10-4+0.5 = 6.5, so 6; 0%
                // and 100% both give 0.
                int  totallview = Double.valueOf(10-Math.abs(50.0 - totallp)/5+0.5).intValue();

                sleepstart = sleepstart+totallview;


                Log.e("sadsadna","qianshui"+totallview+"百分比"+totallp);
                //快速眼动比例-----------------------------------------------------------------------------

                float totalremdata = Utils.totalMoney(Remdata);
                // Up to 10 points, peaking at 20%; 40% gives 5. Above 40, the formula starts from
                // 5 and falls by 1 every 12 points, so 64% gives 3.5, which truncates to 3.
                if (totalremdata <= 40) {  //快速眼动比例长限 40
                    Log.e("sadsadna","rem"+Double.valueOf(10-Math.abs((20.0-totalremdata))/4+0.5).intValue());
                    sleepstart+=Double.valueOf(10-Math.abs((20.0-totalremdata))/4+0.5).intValue();
                } else {
                    sleepstart+=Double.valueOf(5-Math.abs((totalremdata-40.0))/12+0.5).intValue();
                    Log.e("sadsadna","rem"+Double.valueOf(5-Math.abs((totalremdata-40.0))/12+0.5).intValue());

                }



                // The bedtime and wake-time scores need a first entry with a non-empty begin time.
                // Both times are turned into numbers by DateUtils.seconds_to_HourandMinte and
                // compared against hour-of-day bands.
                if (datasNew!=null&&datasNew.size()>0&&datasNew.get(0)!=null&&datasNew.get(0).get(0)!=null) {

                    if (!TextUtils.isEmpty(datasNew.get(0).get(0).getBegintime())) {

                        int size = datasNew.size() - 1;
                        double time = DateUtils.seconds_to_HourandMinte(datasNew.get(0).get(0).getBegintime());

                        double times = DateUtils.seconds_to_HourandMinte(datasNew.get(size).get(datasNew.get(size).size() - 1).getEndtime());

                        Log.e("sadsadna", time + "***" + times);

                        int sssd=0;
                        // Bedtime bands, each adding one advice string: [0,2) gives 7-2t, so 1
                        // scores 5; [2,12) gives 3-|t-2|/4, so 2 scores 3; [12,14) scores 5;
                        // [14,19) scores 2; [19,21] gives 9-2|21-t|, so 20 scores 7; (21,23] gives
                        // 10-|22-t|, so 22 scores 10; anything else gives 9-2|23-t|, so 23.5
                        // scores 8.
                        if (0. <= time && time < 2.) {//上床时间

                            sleepstart = sleepstart + Double.valueOf((7 - time * 2) + 0.5).intValue();
                            sssd=Double.valueOf((7 - time * 2) + 0.5).intValue();
                            solution += getString( R.string.sleep_11);


                        } else if (2. <= time && time < 12.) {

                            sleepstart+=Double.valueOf((3-Math.abs((time-2))/4+0.5)).intValue();

                            sssd=Double.valueOf((3-Math.abs((time-2))/4+0.5)).intValue();

                            solution += getString( R.string.sleep_12);


                        }else if(12.<=time&&time<14.){

                            sleepstart += 5;

                            sssd=5;

                            solution += getString( R.string.sleep_13);

                        }else if(14.<=time&&time<19.){

                            sleepstart += 2;

                            sssd=2;

                            solution += getString( R.string.sleep_14);

                        } else if (19 <= time && time <= 21) {

                            sleepstart += Double.valueOf((9 - Math.abs(21 - time) * 2 + 0.5)).intValue();


                            sssd=Double.valueOf((9 - Math.abs(21 - time)*2 + 0.5)).intValue();

                            solution += getString( R.string.sleep_8);

                        } else if (21 < time && time <= 23) {

                            sleepstart += Double.valueOf((10 - Math.abs(22 - time)+ 0.5)).intValue();

                            sssd=Double.valueOf((10 - Math.abs(22 - time) + 0.5)).intValue();

                            solution += getString( R.string.sleep_9);

                        } else {
                            sleepstart +=Double.valueOf((9 - Math.abs(23 - time)*2 + 0.5)).intValue();
                            sssd=Double.valueOf((9 - Math.abs(23 - time)*2 + 0.5)).intValue();

                            solution += getString( R.string.sleep_10);

                        }
                        Log.e("sadsadna", "上床分数"+sssd);


                        int ssss=0;

                        //下床时间-----------------------------------------------------------------------------
                        if (0. <= times && times < 4.) {

                            sleepstart +=Double.valueOf((5 - Math.abs(times- 4)+ 0.5)).intValue();

                            ssss=Double.valueOf((5 - Math.abs(times- 4)+ 0.5)).intValue();

                            solution += getString( R.string.sleep_19);


                        } else if (4. <= times && times < 6.) {
                            sleepstart += Double.valueOf((9 - Math.abs(times-6)*2 + 0.5)).intValue();

                            ssss=Double.valueOf((9 - Math.abs(times- 6)*2 + 0.5)).intValue();

                            solution += getString( R.string.sleep_18);


                        } else if (6 <= times && times < 8) {
                            sleepstart += Double.valueOf((10 - Math.abs(times- 7)+ 0.5)).intValue();


                            ssss=Double.valueOf((10 - Math.abs(times- 7)+ 0.5)).intValue();

                            solution += getString( R.string.sleep_17);


                        } else if (8 <= times && times < 9) {
                            sleepstart += Double.valueOf((9 - Math.abs(times - 8)*2+ 0.5)).intValue();



                            ssss=Double.valueOf((9 - Math.abs(times- 8)*2 + 0.5)).intValue();

                            solution += getString( R.string.sleep_16);


                        }else if(9<=times&&times<12.5) {

                            ssss=   Double.valueOf((7 - Math.abs(times - 9)*2+ 0.5)).intValue();



                            sleepstart += Double.valueOf((7 - Math.abs(times- 9)*2 + 0.5)).intValue();

                            solution += getString( R.string.sleep_15);





                        } else if(16<=times&&times<23.59){


                            solution += getString( R.string.sleep_20);

                            sleepstart += 1;

                            ssss=1;




                        }else{

                            sleepstart += 3;
                            ssss=3;

                            solution += getString( R.string.sleep_21);


                        }


                        Log.e("sadsadna","下床分数"+ssss);

                        Log.e("sadsadna","总数分未处理"+sleepstart);

                    }

                }
                //睡眠质量-----------------------------------------------------------------------------
                int number = Float.valueOf((sleepstart / 0.8f)).intValue();
                Log.e("sadsadna","总数分处理后"+number);

                // Quality text bands on the scaled score: below 30, 30-59, 60-69, 70-84, and 85 or
                // more.
                if(number<30)
                {

                    sleep_qualityvalue.setText(getString( R.string.sleep_26));

                }else if(30<=number&&number<60)
                {

                    sleep_qualityvalue.setText(getString( R.string.sleep_25));

                }else if(60<=number&&number<70)
                {

                    sleep_qualityvalue.setText(getString( R.string.sleep_24));

                }else if(70<=number&&number<85)
                {

                    sleep_qualityvalue.setText(getString( R.string.sleep_23));

                }else{


                    sleep_qualityvalue.setText(getString( R.string.sleep_22));

                }


                score_value.setText(number+getString( R.string.marks));
                // The advice strings gathered during scoring are appended after the total-sleep
                // sentence set earlier.
                miaosu_zhiliang.setText(miaosu_zhiliang.getText().toString()+ solution);

                }


                else {
                score_value.setText("0");



                }

            }

        }else{




            // No segments: the chart is cleared, the counts show 0, and the score, tips and
            // breakdown are hidden behind the no-data text.
            tubiao_Linearlayout.setBackgroundColor(Color.parseColor("#efefef"));
            miaosu_zhiliang.setGravity(Gravity.CENTER);
            sleep_view.clearView();
            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
            sleep_start_endtime.setVisibility(View.INVISIBLE);
            sleep_status.setText(getString(R.string.Sleep_Time_ALL));

            score_valueinfo.setVisibility(View.GONE);

            shangc_tips.setVisibility(View.GONE);

            score_value_rt.setVisibility(View.GONE);

            sleep_qualityvalue.setVisibility(View.GONE);

            sleep_styletext_rt.setVisibility(View.INVISIBLE);

            sleep_all_ll.setVisibility(View.GONE);

            miaosu_zhiliang.setText( R.string.no_sleepdata);
        }


        // Runs after both branches. When the heart list is empty, baifenbi_five and
        // heart_stus_vaue are not touched and keep their earlier text. An average below 50 is low,
        // 50-75 is normal and above 75 is high, so 62 rates normal.
        int heartnum=0;
        if(heartDataList!=null&&heartDataList.size()>0) {
            heartnum = Utils.GetAvgHeartSleep(heartDataList);
            if (50 > heartnum) {


                baifenbi_five.setTextColor(Color.parseColor("#1C71FF"));

                baifenbi_five.setText(getString(R.string.low_side));

            } else if (50 <= heartnum && heartnum <= 75) {


                baifenbi_five.setTextColor(Color.parseColor("#37D10E"));

                baifenbi_five.setText(getString(R.string.normal_data));

            } else {

                baifenbi_five.setTextColor(Color.parseColor("#FF1C1C"));

                baifenbi_five.setText(getString(R.string.high_side));

            }


            heart_stus_vaue.setText(getString(R.string.sleep_heart) + " " + heartnum + getString( R.string.ci_fen));
        }
    }




    /**
     * Clears the shared sleep list, the date state and the static Address, then unbinds the views.
     * onCreate does not run again when only the view is rebuilt, so a rebuilt view starts from
     * today's date with a null Address.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();


        if(sleepDataList!=null)
        {
            sleepDataList.clear();
        }

        if(queryDate!=null)
        {
            queryDate=null;
        }

        if(!TextUtils.isEmpty(lastdata)){

            lastdata=null;

        }
        if(Address!=null)
        {

            Address=null;
        }
        Utils.Unband(unbinder);
    }
}
