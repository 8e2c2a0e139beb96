/*
 * Lists the alarms stored on a connected BLE device and lets the user add, edit or delete them.
 * init binds the views and asks the device for its alarms. Replies arrive in the DeviceBean
 * dataCallback, which turns each record into a Clock, keeps every Clock in alllist and shows only
 * type-5 ones in the adapter. Adapter update and delete callbacks renumber alllist and write the
 * whole list back to the device, while add and edit hand the list to AlarmSetActivity and reload
 * from the device when it returns RESULT_OK. Writes are held back until a reply has reported
 * isFinish.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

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

public class AiJiuMianActivity extends BaseActivity implements ClockAdapter.onClockItemClickListener {
    @BindView(R.id.RecyclerView_clock_setting)
    RecyclerView RecyclerViewClockSetting;
    Unbinder unbinder;
    @BindArray(R.array.clock_array)
    String[] clockArray;
    private ClockAdapter clockAdapter;
    @BindArray(R.array.week_string_array)
    String[] weekArray;
    @BindView(R.id.not_colock_rt)
    RelativeLayout not_colock_rt;
    /**
     * Extra key under which the full alarm list is passed to AlarmSetActivity, for both adding and
     * editing.
     */
    public static final String KEY_CLOCK_LIST = "CLOCK_LIST";

    /**
     * Every alarm read from the device, in reply order, including types the adapter does not show;
     * this is the list written back on update or delete.
     */
    List<Clock> alllist;
    /**
     * Request code for AlarmSetActivity; a RESULT_OK reply with this code triggers a fresh read
     * from the device.
     */
    private final int REQUEST_Clock = 2;
    /**
     * Set from the last GET_ALARM reply; while it is false, updateClock sends nothing.
     */
    boolean isFinish;

    @Override
    public int layoutId() {
        return R.layout.activity_clock_aijiu;
    }

    @Override
    public void init() {
        alllist = new ArrayList<Clock>();
        // Binding must happen before the RecyclerView and clockArray are used below, since
        // ButterKnife fills those fields.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        clockAdapter = new ClockAdapter(this, clockArray, this, 1);
        ((DefaultItemAnimator)RecyclerViewClockSetting.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerViewClockSetting.setAdapter(clockAdapter);
        RecyclerViewClockSetting.setLayoutManager(layoutManager);
        getClockData();
    }

    /**
     * Clears both the local list and the adapter before the request, so the replies handled in
     * dataCallback rebuild them from scratch instead of appending to old entries. Does nothing
     * until init has created the adapter.
     */
    private void getClockData() {
        if (clockAdapter != null) {
            alllist.clear();
            clockAdapter.clear();
            GetData getData =new GetData();
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.GET_ALARM,getData));
        }
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState stateId) {

    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {
        // Only GET_ALARM replies are handled; other states are ignored.
        switch (state) {
            case GET_ALARM:
                boolean fi=deviceBean.isFinish();
                List<Map<String,String > > dataTemp=deviceBean.getDataList();
                // Each map is one alarm record; a missing hour, minute, type, id or enable key
                // throws through requireNonNull, and a non-numeric value throws
                // NumberFormatException.
                for ( Map dataMap:dataTemp){
                    // Hour and minute are formatted to two digits and parsed back, so "7" becomes
                    // "07" and then the int 7.
                    String str = String.format("%02d", Integer.valueOf((String) Objects.requireNonNull(dataMap.get("alarmHour"))).intValue());
                    String str1 = String.format("%02d", Integer.valueOf((String) Objects.requireNonNull(dataMap.get("alarmMinter"))).intValue());

                    String alarmContent = (String) dataMap.get("alarmContent");
                    int alarmType = Integer.parseInt((String) Objects.requireNonNull(dataMap.get("alarmType")));
                    int alarmId = Integer.parseInt((String) Objects.requireNonNull(dataMap.get("alarmId")));
                    int enable = Integer.parseInt((String) Objects.requireNonNull(dataMap.get("KAlarmEnable")));
                    String string1 = (String) dataMap.get("alarmWeek");
                    Clock clock = new Clock();
                    clock.setContent(alarmContent);
                    clock.setNumber(alarmId);
                    clock.setEnable((enable == 1));
                    clock.setHour(Integer.parseInt(str));
                    clock.setMinute(Integer.parseInt(str1));
                    clock.setType(alarmType);
                    // The week field is read as seven '-'-separated flags; fewer than seven parts
                    // throws in the loop below, and a null field throws here.
                    String[] arrayOfString = string1.split("-");
                    byte b1 = 0;

                    // Each "1" in the week string sets the bit for that day
                    for (byte b2 = 0; b2 < 7; b2++) {
                        // Day b2 adds 2^b2, so "1-0-1-0-0-0-0" gives 1 + 4 = 5; all seven days set
                        // gives 127, which still fits in a byte.
                        if (arrayOfString[b2].equals("1"))
                            b1 = (byte) (b1 + (byte) (int) Math.pow(2.0D, b2));
                    }
                    clock.setWeek(b1);
                    // Only type-5 alarms reach the adapter, with weekArray supplying day names,
                    // but every alarm goes into alllist and is kept when the list is written back.
                    if (5 == alarmType) {
                        clockAdapter.setData(weekArray, clock);
                    }
                    alllist.add(clock);
                }
                // Takes the value from this reply, so a later reply with isFinish false blocks
                // writes again.
                isFinish=fi;
                upUi();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the empty-state layout when the adapter has no rows; since only type-5 alarms reach
     * the adapter, this can happen even when alllist is not empty.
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
        Intent intent = new Intent(this, AlarmSetActivity.class);
        // Editing passes the chosen Clock with TYPE 1; adding in onViewClicked passes TYPE 0 and
        // no clock.
        intent.putExtra("KeyClockId", (Serializable) clock);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 1);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", true);
        intent.putExtra(KEY_CLOCK_LIST, (Serializable) alllist);
        startActivityForResult(intent, REQUEST_Clock);

    }

    /**
     * Called by the adapter after a change; resends the full alllist.
     */
    @Override
    public void onUpdate() {
        updateClock(alllist);
        upUi();
    }

    @Override
    public void onDelete(Clock clock) {
        // remove matches through Clock.equals; the remaining alarms are renumbered in updateClock.
        alllist.remove(clock);
        updateClock(alllist);
        upUi();
    }

    /**
     * Renumbers the list so ids run from 0 to size-1 in list order, then builds one payload: the
     * delete-all command when the list is empty, otherwise the encoded list. Returns without
     * renumbering or sending until a GET_ALARM reply has set isFinish.
     */
    private void updateClock(List<Clock> clockList) {
        if (!isFinish) {
            return;
        }
        for (int i = 0; i < clockList.size(); i++) {
            clockList.get(i).setNumber(i);
        }
        byte[]deleteAllClock;
        if (clockList.size()==0){
             deleteAllClock = SingleDealData.deleteAllClock();
        }else{
            deleteAllClock= SingleDealData.setClockData(clockList);
        }

        // Long payloads are queued in 195-byte chunks
        if(deleteAllClock.length > 200) {

            // Ceiling division: a 400-byte payload gives 400/195 = 2 with remainder 10, so 3
            // chunks.
            int number = (deleteAllClock.length % 195 == 0) ? (deleteAllClock.length / 195) : (deleteAllClock.length / 195 + 1);
            for (int j = 0; j < number; j++) {
                // The last chunk takes what remains, 400 - 2*195 = 10 bytes in that example; all
                // others are 195.
                int size = ((j + 1) * 195 >= deleteAllClock.length) ? (deleteAllClock.length - j * 195) : 195;

                byte[] dateTemp = new byte[size];
                System.arraycopy(deleteAllClock, j * 195, dateTemp, 0, dateTemp.length);

                BleManager.getInstance().offerValue(dateTemp);


            }
            // After all chunks are offered, the no-argument writeValue is called once; payloads of
            // 200 bytes or fewer are written directly instead.
            BleManager.getInstance().writeValue();
        } else {
            BleManager.getInstance().writeValue(deleteAllClock);
        }
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Repeated taps are dropped when Utils.isFastClick reports true for the view's id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // Adding is refused once the list holds 10 alarms.
                if (alllist.size() == 10){
                    showToast(getString(R.string.clock_max));
                    return;
                }
                Intent intent = new Intent(this, AlarmSetActivity.class);
                intent.putExtra(KEY_CLOCK_LIST, (Serializable) alllist);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", true);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivityForResult(intent, REQUEST_Clock);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the list as it is; otherwise the list is reloaded from the
        // device rather than taken from the result intent.
        if (requestCode == REQUEST_Clock && resultCode == RESULT_OK) {
            getClockData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }

}
