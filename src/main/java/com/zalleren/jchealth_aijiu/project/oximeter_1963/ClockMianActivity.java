/*
 * Shows the alarms stored on the device and writes edits back to it. init sends GET_ALARM, and
 * dataCallback(DeviceBean, ...) turns each returned map into a Clock. Each Clock goes into
 * alllist, and into the adapter unless its type is 5; the empty-state layout is then toggled.
 * Adapter callbacks renumber alllist and write the whole list back, in 195-byte packets when the
 * payload exceeds 200 bytes, but only after a reply has reported finish. Adding or editing opens
 * AlarmSetActivity with the full list, and an OK result reloads everything from the device.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter.ClockAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ClockMianActivity extends BaseActivity implements ClockAdapter.onClockItemClickListener {
    Unbinder unbinder;
    private final int REQUEST_Clock = 2;
    @BindView(R.id.RecyclerView_clock_setting)
    RecyclerView RecyclerViewClockSetting;
    private ClockAdapter clockAdapter;
    public final static String KEY_CLOCK_LIST = "CLOCK_LIST";
    @BindArray(R.array.week_string_array)
    String[] weekArray;
    @BindArray(R.array.clock_array)
    String[] clockArray;
    /**
     * Taken from the latest GET_ALARM reply; updateClock writes nothing until this is true.
     */
    boolean isFinish;
    @BindView(R.id.not_colock_rt)
    RelativeLayout not_colock_rt;


    /**
     * Holds every clock the device reported, including type 5 clocks the adapter does not show.
     * This list is what updateClock sends back and what counts toward the limit of 10.
     */
    List<Clock> alllist;

    @Override
    public int layoutId() {
        return R.layout.activity_clock_mian;
    }

    @Override
    public void init() {
        alllist = new ArrayList<>();
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        clockAdapter = new ClockAdapter(this, clockArray, this, 0);
        ((DefaultItemAnimator) RecyclerViewClockSetting.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerViewClockSetting.setAdapter(clockAdapter);
        RecyclerViewClockSetting.setLayoutManager(layoutManager);

        getClockData();


    }


    private void getClockData() {
        if (clockAdapter != null) {
            // Both lists are emptied before re-querying so that the reply does not add duplicates.
            alllist.clear();
            clockAdapter.clear();
            GetData getData = new GetData();
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.GET_ALARM, getData));
        }


    }


    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {

    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {
        switch (state) {
            case GET_ALARM:
                boolean finish = deviceBean.isFinish();
                for (Map item : deviceBean.getDataList()) {
                    // Zero-padding and then parsing gives back the same number, for example "7"
                    // becomes "07" and then 7. requireNonNull throws if a key is missing.
                    String hour = String.format("%02d", Integer.valueOf((String) Objects.requireNonNull(item.get("alarmHour"))));
                    String minter = String.format("%02d", Integer.valueOf((String) Objects.requireNonNull(item.get("alarmMinter"))));
                    String alarmContent = (String) item.get("alarmContent");
                    int alarmType = Integer.parseInt((String) Objects.requireNonNull(item.get("alarmType")));
                    int alarmId = Integer.parseInt((String) Objects.requireNonNull(item.get("alarmId")));
                    int KAlarmEnable = Integer.parseInt((String) Objects.requireNonNull(item.get("KAlarmEnable")));
                    String valarmWeek = (String) item.get("alarmWeek");
                    Clock clock = new Clock();
                    clock.setContent(alarmContent);
                    clock.setNumber(alarmId);
                    clock.setEnable(KAlarmEnable == 1 ? true : false);
                    clock.setHour(Integer.parseInt(hour));
                    clock.setMinute(Integer.parseInt(minter));
                    clock.setType(alarmType);
                    // Builds a day bitmask from the first seven '-'-separated fields, where field
                    // i equal to "1" sets bit i. For example, "1-0-1-0-0-0-0" gives 1+4=5. Fewer
                    // than seven fields throws ArrayIndexOutOfBoundsException. The compound +=
                    // narrows the double from Math.pow back to byte, and the largest value, 127,
                    // fits.
                    byte week = 0;
                    String[] split = valarmWeek.split("-");
                    for (int i = 0; i < 7; i++) {
                        if (split[i].equals("1")) {
                            week += Math.pow(2, i);
                        }
                    }
                    clock.setWeek(week);
                    // Type 5 clocks are kept in alllist, and so are preserved on write-back, but
                    // they are not listed.
                    if (5 != alarmType) {
                        clockAdapter.setData(weekArray, clock);
                    }
                    alllist.add(clock);

                }
                this.isFinish = finish;
                // Visibility depends on the adapter count, so a device holding only type 5 clocks
                // shows the empty layout.
                upUi();

                break;

        }
    }

    /**
     * 当列表数据为空时候,显示默认空状态布局,
     * 有数据时候显示列表
     */
    private void upUi() {
        if (clockAdapter.getItemCount() > 0) {
            not_colock_rt.setVisibility(View.GONE);

            RecyclerViewClockSetting.setVisibility(View.VISIBLE);
        } else {
            not_colock_rt.setVisibility(View.VISIBLE);
            RecyclerViewClockSetting.setVisibility(View.GONE);
        }

    }


    @Override
    public void onItemClick(Clock clock) {
        // Edit mode passes the chosen clock, type 1 and the full list.
        Intent intent = new Intent(this, AlarmSetActivity.class);
        intent.putExtra("KeyClockId", clock);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 1);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", false);
        intent.putExtra(KEY_CLOCK_LIST, (Serializable) alllist);
        startActivityForResult(intent, REQUEST_Clock);
    }

    @Override
    public void onUpdate() {
        updateClock(alllist);
        upUi();
    }

    @Override
    public void onDelete(Clock c) {
        // The removed clock is dropped from the list that is written back, and the remaining
        // clocks are renumbered below.
        alllist.remove(c);
        updateClock(alllist);
        upUi();
    }

    private void updateClock(List<Clock> list) {
        if (!isFinish) return;
        byte[] bytes;
        for (int i = 0; i < list.size(); i++) {
            // Ids are reassigned as 0 to n-1 so they stay contiguous after a delete.
            list.get(i).setNumber(i);
        }
        // An empty list sends the delete-all command instead of an empty set command.
        if (list.size() == 0) bytes = SingleDealData.deleteAllClock();
        else bytes = SingleDealData.setClockData(list);
        // Long payloads are split into 195-byte packets
        if (bytes.length > 200) {
            int f = 195;
            int Max = bytes.length % f == 0 ? bytes.length / f : bytes.length / f + 1;
            for (int i = 0; i < Max; i++) {
                // Only the final chunk is shorter: it holds the remainder, bytes.length - i*195.
                int last = (i + 1) * f >= bytes.length ? bytes.length - i * f : f;
                byte[] bytes2 = new byte[last];
                System.arraycopy(bytes, i * f, bytes2, 0, last);
                BleManager.getInstance().offerValue(bytes2);
            }
            BleManager.getInstance().writeValue();
        } else {
            BleManager.getInstance().writeValue(bytes);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.iv_share:
                List<Clock> alllist = this.alllist;
                // The limit of 10 counts alllist, so hidden type 5 clocks count toward it too.
                if (alllist.size() == 10) {
                    showToast(getString(R.string.clock_max));
                    return;
                }
                Intent intent = new Intent(this, AlarmSetActivity.class);
                intent.putExtra(KEY_CLOCK_LIST, (Serializable) alllist);
                // Type 0 opens the editor in add mode, which is the opposite of the type 1 used in
                // onItemClick.
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", false);
                startActivityForResult(intent, REQUEST_Clock);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the current list unchanged, without re-querying the device.
        if (requestCode == REQUEST_Clock && resultCode == Activity.RESULT_OK) {
            getClockData();
        }

    }
}
