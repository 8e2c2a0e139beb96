/*
 * Shows one week of stored ECG-stick history for a user and device as five charts (heart, yali,
 * pinao, xingfen, bianyi), each with a value readout, plus a share button. A background thread
 * started by loding fixes the week's day strings, posts Getdata to the UI thread to rebuild eight
 * per-day lists from the database, then sends a message to a main-thread Handler. That Handler
 * labels the date range, dismisses the progress dialog and hands the lists to the chart views. The
 * arrow buttons shift thisWeek and rerun the load, and the share button packs the lists into a
 * ShareInfo for ShareActivity.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.xinfenWeekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Create it through newInstance so that onCreate finds the time and device address; without
 * arguments both stay null and are passed as null to the database queries.
 */
public class WeekFragment extends BaseFragment {
    /**
     * 时间
     */
    String Time;
    /**
     * 设备地址标识
     */
    String Address;
    /**
     * 日期
     */
    @BindView(R.id.date_data)
    TextView date_data;
    /**
     * 数值集合
     */
    List<DataChartInfo> heart = new ArrayList<DataChartInfo>();
    /**
     * Same layout as heart: Getdata adds one entry per day of thisWeek in day order, so index i in
     * every list refers to the same day.
     */
    List<DataChartInfo> yali = new ArrayList<DataChartInfo>();
    List<DataChartInfo> pinao = new ArrayList<DataChartInfo>();
    List<DataChartInfo> xingfen = new ArrayList<DataChartInfo>();
    List<DataChartInfo> bianyi = new ArrayList<DataChartInfo>();
    /**
     * maxheart, minheart and breathingdata are not charted; they are filled alongside the others
     * only so the share button can report them.
     */
    List<DataChartInfo> maxheart = new ArrayList<DataChartInfo>();
    List<DataChartInfo> minheart = new ArrayList<DataChartInfo>();
    List<DataChartInfo> breathingdata = new ArrayList<DataChartInfo>();
    /**
     * 心 图表集合
     */
    @BindView(R.id.hartWeekView)
    HeartWeekView hartWeekView;
    @BindView(R.id.heart_value)
    MultiplTextView heart_value;
    @BindView(R.id.heart_tips)
    MultiplTextView heart_tips;
    /**
     * 压力
     */
    @BindView(R.id.yali_WeekView)
    YaliWeekView yali_WeekView;
    @BindView(R.id.yali_value)
    MultiplTextView yali_value;
    @BindView(R.id.yali_tips)
    MultiplTextView yali_tips;
    /**
     * 疲劳
     */
    @BindView(R.id.pinao_WeekView)
    PinaoWeekView pinao_WeekView;
    @BindView(R.id.pinao_value)
    MultiplTextView pinao_value;
    @BindView(R.id.pinao_tips)
    MultiplTextView pinao_tips;
    @BindView(R.id.xingfen_WeekView)
    xinfenWeekView xingfen_WeekView;
    @BindView(R.id.xingfen_value)
    MultiplTextView xingfen_value;
    @BindView(R.id.xinfen_tips)
    MultiplTextView xinfen_tips;
    /**
     * 心率变异性
     */
    @BindView(R.id.bianyi_WeekView)
    BianyiWeekView bianyi_WeekView;
    @BindView(R.id.bainyi_value)
    MultiplTextView bainyi_value;
    @BindView(R.id.bianyi_tips)
    MultiplTextView bianyi_tips;
    @BindView(R.id.share_myreport)
    RelativeLayout share_myreport;


    /**
     * Created in initView on the main thread, so its messages are handled there; onDestroyView
     * sets it to null, which is why the loader thread checks it before sending.
     */
    private Handler handler = null;
    /**
     * Kept only so onDestroyView can drop the reference; a running thread keeps its own reference
     * to the runnable.
     */
    private Runnable runnable = null;
    /**
     * Non-null while a load is in flight; loding starts a thread only when this is null and the
     * runnable clears it on exit, so a request during a load starts no second thread.
     */
    private Thread thread = null;
    /**
     * Day strings of the displayed week; Getdata reads indices 0 to 6, and the first and last
     * entries bound the database query and the date label, so it must hold at least seven entries.
     */
    String[] thisWeek;
    /**
     * Filled only by a mode-0 load and released in onDestroyView.
     */
    HistoryData historyData;
    Unbinder unbinder;

    /**
     * 一个实例
     */
    public static WeekFragment newInstance(String time, String address) {
        WeekFragment fragment = new WeekFragment();
        // The arguments Bundle survives fragment recreation, so time and address are passed
        // through it rather than set as fields directly.
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putString("Key", time);
        args.putString("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, Time and Address remain null.
        if (getArguments() != null) {
            Time = getArguments().getString("Key");
            Address = getArguments().getString("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week, container, false);
        // Binds every @BindView field to this view; the bound views stay in use until
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the views bound in onCreateView and an attached activity, so it runs here
        // rather than in onCreate.
        initView();
    }

    protected void initView() {
        // handleMessage runs after the Getdata call posted by the loader thread, because both go
        // through the main looper in the order they were queued, so the lists are already rebuilt
        // when it reads them.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message can arrive after onDestroyView, when there is no view left to
                // update.
                if (getView() == null) {
                    return;
                }
                if (isAdded()) {
                    // The progress dialog shown by loding is closed 400 ms later through the date
                    // label's message queue.
                    date_data.postDelayed(() -> disMissProgressDialog(), 400);
                    date_data.setText(DateUtils.getGetmonthoeWeekother(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeekother(thisWeek[thisWeek.length - 1], getActivity()));
                }
                // Scans day by day and stops at the first day where any metric is non-zero,
                // filling only that day's first non-zero metric in the order heart, yali, pinao,
                // xingfen, bianyi. Example: if day 0 is all zeros and day 1 has heart 0 and yali
                // 42, yali_value shows 42 and the loop ends. Only a non-zero heart value makes the
                // share button visible.
                for (int i = 0; i < heart.size(); i++) {
                    if (heart.get(i).getData() != 0) {
                        if (isAdded()) {
                            share_myreport.setVisibility(View.VISIBLE);
                            heart_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            heart_tips.setVisibility(View.VISIBLE);
                            heart_value.setText(heart.get(i).getData() + "");
                        }
                        break;
                    }
                    // Reached only when heart is zero on this day; the same holds for each later
                    // check and the ones before it.
                    if (yali.get(i).getData() != 0) {
                        if (isAdded()) {
                            yali_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            yali_tips.setVisibility(View.VISIBLE);
                            yali_value.setText(yali.get(i).getData() + "");
                        }
                        break;
                    }
                    if (pinao.get(i).getData() != 0) {
                        if (isAdded()) {
                            pinao_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            pinao_tips.setVisibility(View.VISIBLE);
                            pinao_value.setText(pinao.get(i).getData() + "");
                        }
                        break;
                    }
                    if (xingfen.get(i).getData() != 0) {
                        if (isAdded()) {
                            xingfen_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            xinfen_tips.setVisibility(View.VISIBLE);
                            xingfen_value.setText(xingfen.get(i).getData() + "");
                        }
                        break;
                    }
                    if (bianyi.get(i).getData() != 0) {
                        if (isAdded()) {
                            bainyi_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            bianyi_tips.setVisibility(View.VISIBLE);
                            bainyi_value.setText(bianyi.get(i).getData() + "");
                        }
                        break;
                    }
                }
                // For each chart, ReadEcgData shows the given point's value at the larger sp_27
                // size, or "--" when it is null. ReadEcgnotData replaces the value with the
                // no-data string at the smaller sp_16 size and hides the tips.
                hartWeekView.setDataSourceheart(heart, new HeartWeekView.Xylistener() {
                    @Override
                    public void ReadEcgData(DataChartInfo dataChartInfo) {
                        if (isAdded()) {
                            heart_tips.setVisibility(View.VISIBLE);
                            if (dataChartInfo != null) {
                                heart_value.setText(dataChartInfo.getData() + "");
                            } else {
                                heart_value.setText("--");
                            }
                            heart_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                        }
                    }

                    @Override
                    public void ReadEcgnotData() {
                        if (isAdded()) {
                            // Only the heart chart's no-data callback hides the share button,
                            // matching how only a non-zero heart value shows it in the loop above.
                            share_myreport.setVisibility(View.GONE);
                            heart_tips.setVisibility(View.GONE);
                            heart_value.setText(getResources().getString(R.string.not_dta));
                            heart_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                        }
                    }
                });
                // The remaining four charts follow the heart pattern but never touch the share
                // button.
                yali_WeekView.setDataSourceYali(yali, new YaliWeekView.Xylisteneryali() {
                    @Override
                    public void ReadEcgData(DataChartInfo dataChartInfo) {
                        if (isAdded()) {
                            yali_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            yali_tips.setVisibility(View.VISIBLE);
                            if (dataChartInfo != null) {
                                yali_value.setText(dataChartInfo.getData() + "");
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
                pinao_WeekView.setDataSourcepinao(pinao, new PinaoWeekView.Xylistenerpinao() {
                    @Override
                    public void ReadEcgData(DataChartInfo dataChartInfo) {
                        if (isAdded()) {
                            pinao_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            pinao_tips.setVisibility(View.VISIBLE);
                            if (dataChartInfo != null) {
                                pinao_value.setText(dataChartInfo.getData() + "");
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
                xingfen_WeekView.setDataSourcexinfen(xingfen, new xinfenWeekView.Xylistenerpinao() {
                    @Override
                    public void ReadEcgData(DataChartInfo dataChartInfo) {
                        if (isAdded()) {
                            xinfen_tips.setVisibility(View.VISIBLE);
                            xingfen_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            if (dataChartInfo != null) {
                                xingfen_value.setText(dataChartInfo.getData() + "");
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
                bianyi_WeekView.setDataSourcebianyi(bianyi, new BianyiWeekView.Xylistenerpinao() {
                    @Override
                    public void ReadEcgData(DataChartInfo dataChartInfo) {
                        if (isAdded()) {
                            bianyi_tips.setVisibility(View.VISIBLE);
                            bainyi_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_27));
                            if (dataChartInfo != null) {
                                bainyi_value.setText(dataChartInfo.getData() + "");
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
        // Mode 0 is the initial load, which computes the current week itself.
        loding(0);
    }

    /**
     * 加载数据
     */
    private void loding(int i) {
        // Shown on every call, even when a load is already running and no new thread starts; the
        // Handler is what dismisses it.
        showProgressDialogNotcancle(getResources().getString(R.string.loding));
        runnable = () -> {
            Activity activity = getActivity();
            // If the activity is gone, nothing is loaded and no message is sent, so the Handler
            // never runs for this load.
            if (activity != null && !activity.isDestroyed()) {
                // Only mode 0 computes the week from today; mode 1 keeps the thisWeek already
                // shifted by an arrow button.
                if (i == 0) {
                    historyData = HistoryDaoManager.findForBegindate(NetWorkUtil.getUserId(), Address, Time);
                    thisWeek = DateUtils.getTodayWeek(0);
                }
                // Getdata is posted before the message below, so it runs first on the main thread.
                if (!activity.isFinishing() && isAdded()) {
                    activity.runOnUiThread(() ->
                            Getdata(thisWeek)
                    );
                }
                Message message = new Message();
                // what carries the mode, but handleMessage treats both modes the same.
                message.what = i;
                // the handler is cleared in onDestroyView while this thread may still run
                Handler currentHandler = handler;
                if (currentHandler != null) {
                    currentHandler.sendMessage(message);
                }
            }
            // Clearing the field lets the next loding call start a new thread.
            if (thread != null) {
                thread = null;
            }
        };
        if (thread == null) {
            thread = new Thread(runnable);
            thread.start();
        }
    }

    /**
     * 获取数据
     */
    private void Getdata(String[] s) {
        // Every list is cleared and rebuilt, so repeated loads replace entries rather than append
        // to them.
        heart.clear();
        yali.clear();
        pinao.clear();
        xingfen.clear();
        bianyi.clear();

        breathingdata.clear();
        maxheart.clear();
        minheart.clear();
        // One query covers the range from the first to the last day string; each day's values are
        // then picked out of this result.
        List<HistoryData> findForALLdate = HistoryDaoManager.findForALLdate(NetWorkUtil.getUserId(), Address, s[0], s[s.length - 1]);
        // Fixed at seven days, giving one entry per day in every list.
        for (int i = 0; i < 7; i++) {
            Activity activity = getActivity();
            // A day is skipped for all eight lists together, so they always keep equal lengths;
            // the Handler relies on this when it indexes yali and the others by heart's size.
            if (activity != null && !activity.isFinishing() && isAdded()) {
                DataChartInfo dataChartInfo = new DataChartInfo();
                // The third argument selects the metric: 0 heart, 1 yali, 2 pinao, 3 xingfen, 4
                // bianyi, and 5 to 7 the values noted below.
                dataChartInfo.setData(Utils.Getdata(findForALLdate, s[i], 0));
                heart.add(dataChartInfo);
                DataChartInfo dataChartInfo2 = new DataChartInfo();
                dataChartInfo2.setData(Utils.Getdata(findForALLdate, s[i], 1));
                yali.add(dataChartInfo2);

                DataChartInfo dataChartInfo3 = new DataChartInfo();
                dataChartInfo3.setData(Utils.Getdata(findForALLdate, s[i], 2));
                pinao.add(dataChartInfo3);

                DataChartInfo dataChartInfo4 = new DataChartInfo();
                dataChartInfo4.setData(Utils.Getdata(findForALLdate, s[i], 3));
                xingfen.add(dataChartInfo4);

                DataChartInfo dataChartInfo5 = new DataChartInfo();
                dataChartInfo5.setData(Utils.Getdata(findForALLdate, s[i], 4));
                bianyi.add(dataChartInfo5);

                DataChartInfo dataChartInfo5n = new DataChartInfo();
                dataChartInfo5n.setXtext(dataChartInfo.getXtext());
                dataChartInfo5n.setData(Utils.Getdata(findForALLdate, s[i], 5)); // 呼吸率
                breathingdata.add(dataChartInfo5n);

                DataChartInfo dataChartInfo6 = new DataChartInfo();
                dataChartInfo6.setData(Utils.Getdata(findForALLdate, s[i], 6)); // 最大心率
                maxheart.add(dataChartInfo6);

                DataChartInfo dataChartInfo7 = new DataChartInfo();
                dataChartInfo7.setData(Utils.Getdata(findForALLdate, s[i], 7)); // 最小心率
                minheart.add(dataChartInfo7);
            }
        }
    }

    @OnClick({R.id.end_img, R.id.share_myreport, R.id.start_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_myreport:
                // A repeated tap on the same view within the fast-click window is ignored.
                if (Utils.isFastClick(view.getId())) {
                    return;
                }
                ShareInfo shareInfo = new ShareInfo();
                // The date range is taken from the label text, so the shared range matches what is
                // on screen.
                shareInfo.setDate(date_data.getText().toString());
                // Every list except bianyi goes into the share data, each reduced by
                // Utils.getdatashare.
                shareInfo.setBreathing(Utils.getdatashare(breathingdata));
                shareInfo.setAvgheart(Utils.getdatashare(heart));
                shareInfo.setMaxheart(Utils.getdatashare(maxheart));
                shareInfo.setMinheart(Utils.getdatashare(minheart));
                shareInfo.setPinao(Utils.getdatashare(pinao));
                shareInfo.setXingfen(Utils.getdatashare(xingfen));
                shareInfo.setYali(Utils.getdatashare(yali));
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ShareData", shareInfo);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 1);
                startActivity(intent);
                break;
            case R.id.end_img:
                // end_img derives the new week from the current last day (index 6). The label is
                // updated right away, and loding(1) then reloads without recomputing today's week.
                thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                date_data.setText(DateUtils.getGetmonthoeWeekother(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeekother(thisWeek[thisWeek.length - 1], getActivity()));
                loding(1);
                break;
            case R.id.start_img:
                // start_img derives its week from the current first day (index 0) instead of the
                // last.
                thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                date_data.setText(DateUtils.getGetmonthoeWeekother(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeekother(thisWeek[thisWeek.length - 1], getActivity()));
                loding(1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The charts are cleared while the bound views are still valid, before the unbind at the
        // end.
        hartWeekView.clearView();
        yali_WeekView.clearView();
        pinao_WeekView.clearView();
        xingfen_WeekView.clearView();
        bianyi_WeekView.clearView();
        if (runnable != null) {
            runnable = null;
        }
        if (historyData != null) {
            historyData = null;
        }
        // Removing pending messages and nulling the handler keeps a late loader message from
        // reaching views that are about to be unbound.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Releases the ButterKnife bindings made in onCreateView.
        Utils.Unband(unbinder);
    }
}
