/*
 * Screen for creating or editing one alarm and sending the whole alarm list to a Bluetooth device.
 * init reads the alarm and the list from the Intent, fills the hour and minute wheels, and fills
 * the seven-slot weekPosition day array. The repeat dialogs then rewrite weekPosition. The save
 * button runs updateClock, which folds the wheels, the category radio group and weekPosition into
 * a Clock, encodes the full list with SingleDealData and hands it to BleManager, split into pieces
 * when it is large. The activity finishes with RESULT_OK only if the device is still connected
 * after that call.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.Clock;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter.SelectAdapter;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AlarmSetActivity extends BaseActivity {
    /**
     * Intent extra key for the Clock being edited; when the extra is absent, clock stays null and
     * saving creates a new entry instead of changing one.
     */
    public static final String KeyClockId = "KeyClockId";
    @BindArray(R.array.week_string_array)
    String[] weekArray;
    @BindArray(R.array.week_string_arrayer)
    String[] weekArrayer;
    @BindArray(R.array.repeat)
    String[] repeat;
    @BindView(R.id.label_rt)
    RelativeLayout label_rt;
    @BindView(R.id.Alarm_Type)
    MultiplTextView Alarm_Type;

    @BindView(R.id.colock_type)
    MultiplTextView colock_type;

    @BindView(R.id.radio_normal)
    RadioButton radioNormal;
    @BindView(R.id.radio_Drink)
    RadioButton radioDrink;
    @BindView(R.id.radio_Medicine)
    RadioButton radioMedicine;

    @BindView(R.id.radio_food)
    RadioButton radio_food;


    @BindView(R.id.radioGroup_gender)
    RadioGroup radioGroupGender;
    @BindView(R.id.bt_weekContent)
    Button btWeekContent;
    @BindView(R.id.wheelView_hour)
    WheelView hour_WheelView;
    @BindView(R.id.wheelView_min)

    WheelView minte_WheelView;
    @BindView(R.id.etClockContent)
    EditTextWithDelete etClockContent;
    /**
     * One slot per day, 1 meaning selected and 0 not; slot i becomes bit i of the mask built by
     * getCheckWeek and is shown as weekArray[i] in showWeekText.
     */
    private int[] weekPosition;
    private Clock clock;
    private List<Clock> clockList;
    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();
    Typeface typeface;
    protected Unbinder unbinder;
    /**
     * When true, the category views are hidden and updateClock stores category 5 whatever the
     * radio group shows.
     */
    boolean isaijiu;
    /**
     * A nonzero value only switches the title to the edit text; it is unrelated to the local
     * variables named type in init and updateClock.
     */
    int type = 0;

    @Override
    public int layoutId() {
        return R.layout.activity_alarm_set;
    }


    /*初始化*/
    @Override
    public void init() {
        // Binding must run first: it fills the view fields and the three string arrays that every
        // later step reads.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Bold.otf");
        type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        isaijiu = getIntent().getBooleanExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", false);
        colock_type.setVisibility(isaijiu ? View.GONE : View.VISIBLE);
        Alarm_Type.setVisibility(isaijiu ? View.GONE : View.VISIBLE);
        radioGroupGender.setVisibility(isaijiu ? View.GONE : View.VISIBLE);
        clock = (Clock) getIntent().getSerializableExtra(KeyClockId);
        // Both extras are cast without checks; updateClock reads clockList's size and entries in
        // either branch, so callers must pass the list even for a new alarm.
        clockList = (List<Clock>) getIntent().getSerializableExtra("CLOCK_LIST");
        Utils.SettingRadioButtonSetting(this, radioNormal, R.drawable.clock_normal_selector, getResources().getDimensionPixelSize(R.dimen.dp_35), getResources().getDimensionPixelSize(R.dimen.dp_31));
        Utils.SettingRadioButtonSetting(this, radioDrink, R.drawable.clock_drink_selector, getResources().getDimensionPixelSize(R.dimen.dp_35), getResources().getDimensionPixelSize(R.dimen.dp_31));
        Utils.SettingRadioButtonSetting(this, radioMedicine, R.drawable.clock_med_selector, getResources().getDimensionPixelSize(R.dimen.dp_35), getResources().getDimensionPixelSize(R.dimen.dp_31));
        Utils.SettingRadioButtonSetting(this, radio_food, R.drawable.clock_food_selector, getResources().getDimensionPixelSize(R.dimen.dp_35), getResources().getDimensionPixelSize(R.dimen.dp_31));

        if (type != 0) {
            colock_type.setText(getString(R.string.edit_Alarm));
        }
        hour_WheelView.setTypeface(typeface, true);
        hour_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        // The wheel entries are parsed back with Integer.parseInt in updateClock, so each item
        // must be a numeric string; DialogUtils.postion finds the position of a given value.
        hours = DialogUtils.getListData(0, 24);
        hour_WheelView.setData(hours);
        hour_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        hour_WheelView.setDrawSelectedRect(false);
        hour_WheelView.setVisibleItems(5);
        hour_WheelView.setSoundEffect(true);//播放音效
        hour_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_30));
        hour_WheelView.setHavalebel(true);
        hour_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        hour_WheelView.Setlebel(getResources().getString(R.string.time_hour));
        //设置音效的id，需要把mp3放入raw文件夹中
        hour_WheelView.setSoundEffectResource(R.raw.snap_finger);
        hour_WheelView.setCurved(true);
        hour_WheelView.setCyclic(true);


        minte_WheelView.setTypeface(typeface, true);
        minte_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        minutes = DialogUtils.getListData(0, 60);
        minte_WheelView.setData(minutes);
        minte_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        minte_WheelView.setDrawSelectedRect(false);
        minte_WheelView.setVisibleItems(5);
        minte_WheelView.setSoundEffect(true);//播放音效
        minte_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_30));
        minte_WheelView.setHavalebel(true);
        minte_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        minte_WheelView.Setlebel(getResources().getString(R.string.time_minutetips));
        //设置音效的id，需要把mp3放入raw文件夹中
        minte_WheelView.setSoundEffectResource(R.raw.snap_finger);
        minte_WheelView.setCurved(true);
        minte_WheelView.setCyclic(true);
        // Starts all zero; only the branches below set slots to 1.
        weekPosition = new int[7];
        if (clock != null) {
            int hour = clock.getHour();
            int min = clock.getMinute();
            hour_WheelView.setSelectedItemPosition(DialogUtils.postion(hours, hour));
            minte_WheelView.setSelectedItemPosition(DialogUtils.postion(minutes, min));
            int type = clock.getType();
            int week = clock.getWeek();
            initGroup(type);
            // The stored day byte is expanded by ResolveUtil into a dash-separated string whose
            // first seven parts are read; a part equal to "1" marks that slot selected, and fewer
            // than seven parts would throw.
            String weekday = ResolveUtil.getByteString((byte) week);
            String[] weekend = weekday.split("-");
            for (int i = 0; i < 7; i++) {
                if (weekend[i].equals("1")) {
                    weekPosition[i] = 1;
                }
            }
        } else {
            // A new alarm starts at the current local hour and minute, formatted as HH and mm and
            // parsed back to ints.
            int hour = Integer.parseInt(DateUtils.getdayDate(System.currentTimeMillis(), "HH"));
            int min = Integer.parseInt(DateUtils.getdayDate(System.currentTimeMillis(), "mm"));
            hour_WheelView.setSelectedItemPosition(DialogUtils.postion(hours, hour));
            minte_WheelView.setSelectedItemPosition(DialogUtils.postion(minutes, min));
            // A new alarm takes its day pattern from the byte 255, expanded the same way as a
            // stored week byte.
            String weekday = ResolveUtil.getByteString((byte) 255);
            String[] weekend = weekday.split("-");
            for (int i = 0; i < 7; i++) {
                if (weekend[i].equals("1")) {
                    weekPosition[i] = 1;
                }
            }
        }
        showWeekText();
    }

    /** 显示星期内容 */
    private void showWeekText() {
        // Joins the selected day names with commas and drops the trailing comma; with no day
        // selected the button text is empty. With slots 1 and 3 selected the text is weekArray[1]
        // + "," + weekArray[3].
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < weekPosition.length; i++) {
            if (weekPosition[i] == 1) {
                sb.append(weekArray[i]);
                sb.append(",");
            }
        }
        String weekText = sb.toString();
        if (!TextUtils.isEmpty(weekText)) {
            weekText = weekText.substring(0, weekText.length() - 1);
        }
        btWeekContent.setText(weekText);
    }

    /** 保存数据 */
    private void updateClock() {
        // When not connected, nothing is changed, not even the in-memory list; onViewClicked
        // checks the connection again to decide whether to close.
        if (!BleManager.getInstance().isConnected()) {
            showToast(getResources().getString(R.string.Bluetooth_Disconnected));
            return;
        }
        int hour = Integer.parseInt(hours.get(hour_WheelView.getSelectedItemPosition()));
        int min = Integer.parseInt(minutes.get(minte_WheelView.getSelectedItemPosition()));
        // The names are crossed here: week holds the category code from the radio group, and type
        // below holds the day bitmask.
        int week = getClockType();
        if (isaijiu) {
            week = 5;
        }
        // Editing overwrites hour, minute, category and day mask on the list entry with the same
        // number; if no entry matches, the list is sent unchanged.
        if (clock != null) {//已有值,修改
            for (int i = 0; i < clockList.size(); i++) {
                if (clockList.get(i).getNumber() == clock.getNumber()) {
                    int type = getCheckWeek();
                    clockList.get(i).setHour(hour);
                    clockList.get(i).setMinute(min);
                    clockList.get(i).setType(week);
                    clockList.get(i).setWeek((byte) type);
                    break;
                }
            }
        } else {
            int type = getCheckWeek();
            clock = new Clock();
            // The new entry's number is the list size before it is added, so with three alarms in
            // the list it gets number 3.
            clock.setNumber(clockList.size());
            clock.setEnable(true);
            clockList.add(clock);
            clock.setHour(hour);
            clock.setMinute(min);
            clock.setType(week);
            clock.setWeek((byte) type);
        }
        // The whole list is encoded and sent on every save, not only the changed alarm.
        byte[] value = SingleDealData.setClockData(clockList);
        // Payloads over 200 bytes are cut into 195-byte pieces, each queued with offerValue, and
        // writeValue() then sends the queue; the piece count rounds up. For 400 bytes, 400 % 195
        // is 10, so there are three pieces of 195, 195 and 400 - 2 * 195 = 10 bytes. For 390 bytes
        // the division is exact, giving two full pieces.
        if (value.length > 200) {
            Boolean canDivide = (value.length % 195 == 0);
            int length = canDivide ? value.length / 195 : value.length / 195 + 1;
            for (int i = 0; i < length; i++) {
                int len = 0;
                len = i + 1 >= length ? value.length - i * 195 : 195;
                byte[] dst = new byte[len];
                System.arraycopy(value, i * 195, dst, 0, dst.length);
                BleManager.getInstance().offerValue(dst);
            }
            BleManager.getInstance().writeValue();
        } else {
            BleManager.getInstance().writeValue(value);
        }
    }

    /**
     * Maps a stored category code to its radio button: 1 normal, 2 medicine, 3 drink, 4 food. Any
     * other code, including the 5 used in isaijiu mode, leaves the normal button checked.
     */
    private void initGroup(int type) {
        int id = R.id.radio_normal;
        switch (type) {
            case 1:
                id = R.id.radio_normal;
                break;
            case 2:
                id = R.id.radio_Medicine;
                break;
            case 3:
                id = R.id.radio_Drink;
                break;
            case 4:
                id = R.id.radio_food;
        }
        radioGroupGender.check(id);
    }


    /**
     * Inverse of initGroup with the same code mapping; returns 0 when no button in the group is
     * checked.
     */
    private int getClockType() {
        int type = 0;
        switch (radioGroupGender.getCheckedRadioButtonId()) {
            case R.id.radio_normal:
                type = 1;
                break;
            case R.id.radio_Medicine:
                type = 2;
                break;
            case R.id.radio_Drink:
                type = 3;
                break;
            case R.id.radio_food:
                type = 4;
                break;
        }
        return type;
    }

    /**
     * Builds the day bitmask by adding 2^i for each selected slot; the compound assignment narrows
     * the double from Math.pow back to int. Slots 1 to 5 give 2+4+8+16+32 = 62, and all seven give
     * 127.
     */
    private int getCheckWeek() {
        int type = 0;
        for (int i = 0; i < 7; i++) {
            if (weekPosition[i] == 1) {
                type += Math.pow(2, i);
            }
        }

        return type;
    }

    @OnClick({R.id.back, R.id.iv_share, R.id.repeat_rt})
    public void onViewClicked(View view) {
        // Returns early when Utils.isFastClick reports a repeated tap on the same view id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_share:
                // Both wheels are told to end their scrolling before updateClock reads their
                // selected positions.
                hour_WheelView.abortFinishScroll();
                minte_WheelView.abortFinishScroll();
                updateClock();
                // When disconnected, updateClock has already shown a toast and sent nothing, so
                // the screen stays open for another try.
                if (!BleManager.getInstance().isConnected()) {
                    break;
                }
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.repeat_rt:
                Showdialog();
                break;
        }
    }

    SelectAdapter selectAdapter;

    /**
     * 自定义重复的星期
     */
    private void showWeekDialog() {
        boolean[] weeks = new boolean[7];
        for (int i = 0; i < 7; i++) {
            weeks[i] = weekPosition[i] == 1;
        }
        // Nothing is shown if the activity is already destroyed. The adapter starts from
        // weekPosition; on OK the field is replaced by the adapter's list and the button text is
        // redrawn.
        Dialog dialog = new Dialog(AlarmSetActivity.this, R.style.fullscreen_dialog);
        if (!isDestroyed()) {
            dialog.show();
            dialog.setContentView(LayoutInflater.from(AlarmSetActivity.this).inflate(R.layout.dialog_week, null));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(AlarmSetActivity.this, Objects.requireNonNull(dialog.getWindow()), 1);
            RecyclerView recyclerView = dialog.findViewById(R.id.heart_PickerScrollView);
            selectAdapter = new SelectAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(selectAdapter);
            selectAdapter.setData(weekArrayer, weekPosition);
            dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.heartrate_rtmian).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.ok).setOnClickListener(v -> {
                weekPosition = selectAdapter.getClockList();
                dialog.dismiss();
                showWeekText();
            });
        }
    }

    /**
     * Preset picker over the repeat array; the position chosen on OK decides how weekPosition is
     * set, and any position other than 0, 1 or 2 changes nothing.
     */
    private void Showdialog() {
        Dialog dialog = new Dialog(AlarmSetActivity.this, R.style.fullscreen_dialog);
        if (!isDestroyed()) {
            dialog.show();
            dialog.setContentView(LayoutInflater.from(AlarmSetActivity.this).inflate(R.layout.dialog_repect, null));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(AlarmSetActivity.this, Objects.requireNonNull(dialog.getWindow()), 1);
            WheelView heart_PickerScrollView = dialog.findViewById(R.id.heart_PickerScrollView);
            heart_PickerScrollView.setData(Arrays.asList(repeat));
            heart_PickerScrollView.setDrawSelectedRect(true);
            heart_PickerScrollView.setVisibleItems(5);
            heart_PickerScrollView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
            heart_PickerScrollView.setSoundEffect(true);//播放音效
            heart_PickerScrollView.setHavalebel(false);
            //设置音效的id，需要把mp3放入raw文件夹中
            heart_PickerScrollView.setSoundEffectResource(R.raw.snap_finger);
            heart_PickerScrollView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));
            dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.heartrate_rtmian).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.ok).setOnClickListener(v -> {
                heart_PickerScrollView.abortFinishScroll();
                dialog.dismiss();
                int count = heart_PickerScrollView.getSelectedItemPosition();
                switch (count) {
                    case 0:
                        // Position 0 selects all seven slots.
                        for (int i = 0; i < 7; i++) {
                            weekPosition[i] = 1;
                        }
                        showWeekText();
                        break;
                    case 1:
                        // Position 1 clears slots 0 and 6 and selects slots 1 to 5, which is mask
                        // 62 in getCheckWeek.
                        for (int i = 0; i < 7; i++) {

                            if (i == 0 || i == 6) {
                                weekPosition[i] = 0;
                            } else {
                                weekPosition[i] = 1;
                            }
                        }
                        showWeekText();
                        break;
                    case 2:
                        // Position 2 opens the per-day dialog for a custom choice.
                        showWeekDialog();
                        break;
                }
            });
        }
    }

    /**
     * Clears the wheel lists and releases the ButterKnife bindings through Utils.Unband.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clock != null) {
            clock = null;
        }
        if (typeface != null) {
            typeface = null;
        }
        hours.clear();
        minutes.clear();
        Utils.Unband(unbinder);
    }
}
