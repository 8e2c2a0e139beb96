/*
 * Shows a device's stored health records by calendar day: picking a date in the calendar view
 * updates the header labels and starts a background query. The worker thread loads the whole
 * month's records to mark the days that have data on the calendar, and the selected day's records
 * for the list. It then messages a main-thread handler that feeds the day list to the adapter,
 * switches between the list and the empty view, and dismisses the progress dialog. The thread,
 * runnable and handler fields are shared by init, the query and onDestroy, which clears the
 * handler so a late worker sends nothing.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.watch_2051.adpter.EcgData2051_itemAdapter;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.UMExpandLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataReport2051_MianActivity extends BaseActivity {

    /**
     * Collapsible container for the calendar; init starts it expanded with a 300 ms animation and
     * a height from dp_220, and the rili button toggles it.
     */
    @BindView(R.id.UME_xpandLayout)
    UMExpandLayout UME_xpandLayout;//扩展日历
    @BindView(R.id.xingqiRt)
    RelativeLayout xingqiRt;
    @BindView(R.id.qitariqi)
    TextView dateText;
    @BindView(R.id.yue_ri)
    TextView yue_ri;
    @BindView(R.id.xingqiji)
    TextView xingqiji;
    @BindView(R.id.data_rcview)
    RecyclerView data_rcview;
    protected Unbinder unbinder;
    @BindView(R.id.CalendarView_data)
    CalendarView CalendarView_data;
    /**
     * Records for the whole month of the selected date, used only to decide which calendar days
     * get a mark.
     */
    List<HealthData> hrvDataListall = new ArrayList<>();
    EcgData2051_itemAdapter ecgppgData_itemAdapter;

    @BindView(R.id.notdta_RT)
    RelativeLayout notdta_RT;
    String Address;
    /**
     * Records of the selected day; the worker replaces this reference and the handler passes it to
     * the adapter.
     */
    List<HealthData> dayList = new ArrayList<>();
    boolean sishoew = false;

    /**
     * Main-thread handler the worker messages when a query ends; onDestroy clears its queue and
     * sets it to null.
     */
    private Handler handler = null;
    private Runnable runnable = null;
    /**
     * Current worker thread; while it is non-null upDtata starts no new thread, and the worker
     * resets it to null as its last step.
     */
    private Thread thread = null;

    @Override
    public int layoutId() {
        return R.layout.activity_datareport_mian;
    }

    @Override
    public void init() {
        sishoew = false;
        // Device address from the launching intent; when it is null or empty upDtata skips both
        // queries, and the screen ends up on the empty view.
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        unbinder = ButterKnife.bind(this);
        //  告诉系统是否就行沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        UME_xpandLayout.setAnimationDuration(300);
        UME_xpandLayout.initExpand(true);
        UME_xpandLayout.setViewHeight(getResources().getDimensionPixelSize(R.dimen.dp_220));
        hrvDataListall.clear();

        ecgppgData_itemAdapter = new EcgData2051_itemAdapter(this, Address);
        data_rcview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Created in init on the main thread, so handleMessage runs there and may touch views
        // after the worker finishes.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Returns early once the views are unbound or the activity is destroyed, so a
                // message arriving late updates nothing.
                if (data_rcview == null || isDestroyed()) {
                    return;
                }
                // The dialog closes 400 ms later, while the list is refilled at once.
                data_rcview.postDelayed(() -> {
                    disMissProgressDialog();
                }, 400);
                ecgppgData_itemAdapter.Updata(dayList == null ? new ArrayList<>() : dayList);
                // Exactly one of the list and the empty-data layout is visible, chosen by the
                // adapter's item count after the update.
                data_rcview.setVisibility(ecgppgData_itemAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                notdta_RT.setVisibility(ecgppgData_itemAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        };
        data_rcview.setAdapter(ecgppgData_itemAdapter);
        CalendarView_data.setOnDateSelectedListener((calendar, isClick) -> {
            if (yue_ri == null) {
                return;
            }
            // Month and day are zero-padded, e.g. 2024, 3, 5 gives "2024-03-05 01:00:00" for the
            // weekday lookup and "2024-03-05" for the query.
            String slidTime = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay()) + " 01:00:00";
            String slidTime1 = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
            yue_ri.setText(DateUtils.getMonthandDay(this, calendar));
            dateText.setText(DateUtils.getMonthandDay(this, calendar));
            xingqiji.setText(DateUtils.getWeek(slidTime, this));
            upDtata(slidTime1);
        });
    }


    /**
     * Queries the records of a day given as yyyy-MM-dd, and of its whole month, on a worker thread
     * and then hands the result to the handler; both lists are emptied and the progress dialog
     * shown before the worker starts.
     */
    private void upDtata(String time) {
        hrvDataListall.clear();
        dayList.clear();
        showProgressDialog(getResources().getString(R.string.loding));
        runnable = () -> {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // Month bounds come from the parsed date: for "2024-02-10" the actual maximum is 29
            // and the minimum 1, so the range runs from 2024-02-01 to 2024-02-29.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTimeInMillis(DateUtils.getDateLong(time, "yyyy-MM-dd"));
            int days = cal.getActualMaximum(java.util.Calendar.DATE);
            int daysin = cal.getActualMinimum(java.util.Calendar.DATE);


            cal.set(java.util.Calendar.DATE, days);
            String endtim = DateUtils.getDefaultFormatTime(cal.getTime());
            cal.set(java.util.Calendar.DATE, daysin);
            String sttardtim = DateUtils.getDefaultFormatTime(cal.getTime());

            if (!TextUtils.isEmpty(Address)) {
                Map<String, Calendar> stringCalendarMap = new HashMap<>();
                // Only the date part before the first space of each bound is passed to the month
                // query.
                hrvDataListall = HealthDataDaoManager.queryYearData(NetWorkUtil.getUserId(), Address, sttardtim.split(" ")[0], endtim.split(" ")[0]);
                dayList = HealthDataDaoManager.queryData(NetWorkUtil.getUserId(), Address, time);
                // Each record's time is split into year, month and day to build a calendar mark;
                // the map is keyed by the mark's string form, so marks with the same key are
                // stored once.
                for (HealthData bp_monDataDao : hrvDataListall) {
                    int year = Integer.parseInt(DateUtils.getFormatTimeString(DateUtils.getDateLong(bp_monDataDao.getTime()), "yyyy"));
                    int month = Integer.parseInt(DateUtils.getFormatTimeString(DateUtils.getDateLong(bp_monDataDao.getTime()), "MM"));
                    int day = Integer.parseInt(DateUtils.getFormatTimeString(DateUtils.getDateLong(bp_monDataDao.getTime()), "dd"));
                    Calendar calendar = getSchemeCalendar(year, month, day);
                    stringCalendarMap.put(calendar.toString(), calendar);
                }

                // Marks are replaced on the UI thread, clearing the old ones first so marks from
                // an earlier query are not kept.
                runOnUiThread(() -> {
                    if (CalendarView_data != null) {
                        CalendarView_data.clearSchemeDate();
                        CalendarView_data.setSchemeDate(stringCalendarMap);
                        data_rcview.smoothScrollToPosition(0);
                    }
                });
            }
            // Reads the field once into a local, since onDestroy may set it to null on the main
            // thread between the check and the send.
            Handler h = handler;
            if (h != null) {
                h.sendMessage(new Message());
            }
            // Clearing the field lets the next date selection start a new worker.
            if (thread != null) {
                thread = null;
            }
        };

        // If a worker is still running, no new thread starts for this selection.
        if (thread == null) {
            thread = new Thread(runnable);
            thread.start();
        }
    }


    @OnClick({R.id.iv_backRt, R.id.rili})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_backRt:
                finish();
                break;
            case R.id.rili:
                UME_xpandLayout.toggleExpand();
                // When expanded, the header shows the date text and hides the weekday row; when
                // collapsed, the reverse.
                if (UME_xpandLayout.isExpand()) {
                    xingqiRt.setVisibility(View.GONE);
                    dateText.setVisibility(View.VISIBLE);
                } else {
                    xingqiRt.setVisibility(View.VISIBLE);
                    dateText.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds a calendar-view mark for one day with scheme colour -1 and empty scheme text, and
     * logs the date.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Log.e("DMNFDFNS", year + "*" + month + "*" + day);
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(-1);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages; setting the field to null makes a still-running worker skip
            // its send.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (runnable != null) {
            runnable = null;
        }
        Utils.Unband(unbinder);
    }


}
