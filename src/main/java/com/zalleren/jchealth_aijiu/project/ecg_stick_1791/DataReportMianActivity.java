/*
 * Shows a month calendar and the stored records for a picked day. Picking a date fills the header
 * texts and calls upDtata. upDtata loads that day's records into hrvDataListall on the calling
 * thread, shows a progress dialog and starts a worker thread. The worker queries the whole month
 * to mark the days that have records, then messages handler. The handler runs on the thread that
 * created it in init and refreshes either the list or the empty placeholder. hrvDataListall is
 * shared by the day query, the worker and the handler.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.adpter.EcgppgData_itemAdapter;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataReportMianActivity extends BaseActivity {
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
    @BindView(R.id.notdta_RT)
    RelativeLayout notdta_RT;
    @BindView(R.id.CalendarView_data)
    CalendarView CalendarView_data;

    protected Unbinder unbinder;
    /**
     * The day query replaces this list rather than filling it; it stays an empty list when Address
     * is empty.
     */
    List<HistoryData> hrvDataListall=new ArrayList<>();
    EcgppgData_itemAdapter ecgppgData_itemAdapter;
    String Address;

    /**
     * handler, runnable and thread are created in init and upDtata; onDestroy clears handler and
     * runnable, and the worker clears thread.
     */
    private Handler handler = null;
    private Runnable runnable = null;
    private Thread thread = null;
    @Override
    public int layoutId() {
        return R.layout.activity_datareport_mian;
    }

    @OnClick({R.id.iv_backRt, R.id.rili})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_backRt:
                finish();
                break;
            case R.id.rili:


                break;
            default:

                break;
        }
    }

    @Override
    public void init() {
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        hrvDataListall.clear();
        ecgppgData_itemAdapter=new EcgppgData_itemAdapter(this,Address);
        data_rcview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // Built with no Looper argument, this handler runs handleMessage on the thread that calls
        // init, which is the main thread for an activity.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isDestroyed()) {
                    // The dialog is closed 400 ms later rather than at once.
                    data_rcview.postDelayed(() -> disMissProgressDialog(), 400);
                    ecgppgData_itemAdapter.Updata(hrvDataListall == null ? new ArrayList<>() : hrvDataListall);
                    // A positive item count shows the list and hides notdta_RT; a count of zero
                    // does the opposite.
                    data_rcview.setVisibility(ecgppgData_itemAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                    notdta_RT.setVisibility(ecgppgData_itemAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };

        data_rcview.setAdapter(ecgppgData_itemAdapter);

        CalendarView_data.setOnDateSelectedListener((calendar, isClick) -> {


            // %02d pads month and day to two digits, so month 3 gives 03. The first string adds a
            // fixed time and feeds the weekday lookup; the second is the plain date used for the
            // queries.
            String dateYmd = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay()) + " 01:00:00";
            String dateYmd1 = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
            yue_ri.setText(DateUtils.getMonthandDay(this, calendar));
            dateText.setText(DateUtils.getMonthandDay(this, calendar));
            xingqiji.setText(DateUtils.getWeek(dateYmd, this));
            upDtata(dateYmd1);


        });




    }
    /**
     * Runs once per picked date. With an empty Address neither query runs, but the handler still
     * fires, so the list empties and the dialog closes.
     */
    private void upDtata(String data) {
        hrvDataListall.clear();
        if(!TextUtils.isEmpty(Address)){
            // The day query runs here, before the worker starts, so it blocks the thread that
            // picked the date.
            hrvDataListall =HistoryDaoManager.findFordate(NetWorkUtil.getUserId(), Address,data) ;
        }
        showProgressDialog(getResources().getString(R.string.loding));
        runnable = () -> {
            // If the worker quits here, no message is sent and the list is not refreshed.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // Finds the first and last day of the picked date's month. Example: for a 30-day
            // month, maxDay is 30 and minDay is 1, so time1 and time2 span day 1 to day 30.
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils.getDateLong(data, "yyyy-MM-dd"));
            int maxDay = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            int minDay = calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH);
            calendar.set(java.util.Calendar.DAY_OF_MONTH,maxDay);
            String time2 = DateUtils.getDefaultFormatTime(calendar.getTime());
            calendar.set(java.util.Calendar.DAY_OF_MONTH,minDay);
            String time1 = DateUtils.getDefaultFormatTime(calendar.getTime());
            if(!TextUtils.isEmpty(Address)){
                // Keys are the marker's toString, so several records on the same day collapse into
                // one marker.
                Map<String, Calendar> map = new HashMap<>();
                List<HistoryData> sportDataList = HistoryDaoManager.queryDayData(NetWorkUtil.getUserId(),  Address,time1, time2);
                for (HistoryData historyData : sportDataList) {
                    // Year, month and day are taken by formatting startTime with yyyy, MM and dd
                    // and parsing each result as an int.
                    Calendar calendars = getSchemeCalendar(Integer.parseInt(DateUtils.getFormatTimeString(DateUtils.getDateLong(historyData.getStartTime()), "yyyy")), Integer.parseInt(DateUtils.getFormatTimeString(DateUtils.getDateLong(historyData.getStartTime()), "MM")), Integer.parseInt(DateUtils.getFormatTimeString(DateUtils.getDateLong(historyData.getStartTime()), "dd")));

                    map.put(calendars.toString(), calendars);
                }
                // The calendar view must be changed on the UI thread; old marks are cleared so
                // that only this query's set remains.
                runOnUiThread(() -> {
                    CalendarView_data.clearSchemeDate();
                    CalendarView_data.setSchemeDate(map);
                    data_rcview.smoothScrollToPosition(0);
                });
            }

            // A local copy is read once because onDestroy may set the field to null on the main
            // thread between the check and the send.
            Handler resultHandler = handler;
            if (resultHandler != null) {
                resultHandler.sendMessage(new Message());
            }
            if (thread != null) {
                thread = null;
            }
        };
        // Each query starts its own worker; the worker clears the field when it ends.
        thread = new Thread(runnable);
        thread.start();
    }
    /**
     * Builds the marker for one day, drawn in opaque white with an empty scheme label.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFFFFFFFF);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing queued messages stops a late handleMessage from touching the views; setting
        // handler to null makes a still-running worker skip its send.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != runnable) {
            runnable = null;
        }
        Utils.Unband(unbinder);
    }
}
