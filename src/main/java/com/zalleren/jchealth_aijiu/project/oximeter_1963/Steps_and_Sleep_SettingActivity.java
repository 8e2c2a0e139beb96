/*
 * Screen for choosing a per-device daily goal, either steps or sleep. A radio group switches
 * between a step-goal wheel (type 0) and a pair of hour and minute wheels for a sleep goal (type
 * 1). init fills the three wheels, restores their selection from shared preferences under keys
 * prefixed with the device address from the intent, and installs the mode listener. Confirming
 * with iv_share saves a step goal and sends it to the device through BleManager, while a sleep
 * goal is only saved, as a total number of minutes. Both back and confirm close the screen.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class Steps_and_Sleep_SettingActivity extends BaseActivity {
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    @BindView(R.id.date_rt)
    RelativeLayout date_rt;
    @BindView(R.id.steps_WheelView)
    WheelView steps_WheelView;
    @BindView(R.id.hour_WheelView)
    WheelView hour_WheelView;
    @BindView(R.id.minte_WheelView)
    WheelView minte_WheelView;
    /**
     * Device address from the launching intent. It prefixes every preference key, so goals are
     * stored per device; if the extra is missing, the prefix becomes the text "null".
     */
    protected String Address;
    Typeface typeface;
    Unbinder unbinder;
    PersonalGoal personalGoal;
    /**
     * Wheel labels. Saving parses the selected label with Integer.parseInt, so each entry must be
     * a plain integer string.
     */
    List<String> stepsdta = new ArrayList<>();
    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();
    /**
     * 0 means steps and 1 means sleep. It starts at 0 whichever button the layout checks first,
     * and only the rg_mains listener changes it.
     */
    protected int type = 0;

    @Override
    public int layoutId() {
        return R.layout.activity_steps_and_sleep;
    }


    @Override
    public void init() {
        // Binding must come first, because every wheel and the radio group used below are fields
        // that ButterKnife fills.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");

        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Bold.otf");

        steps_WheelView.setTypeface(typeface, true);
        steps_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        stepsdta = DialogUtils.getListDataCout(2000, 100, 481);
        steps_WheelView.setData(stepsdta);
        steps_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        steps_WheelView.setDrawSelectedRect(false);
        steps_WheelView.setVisibleItems(5);
        steps_WheelView.setSoundEffect(true);
        steps_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));
        steps_WheelView.setHavalebel(true);
        steps_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        steps_WheelView.Setlebel(getResources().getString(R.string.Steps_unit));
        steps_WheelView.setSoundEffectResource(R.raw.snap_finger);
        // Restores the step goal saved for this device, or 10000 when none is saved.
        // DialogUtils.postion turns that value into an index into stepsdta.
        steps_WheelView.setSelectedItemPosition(DialogUtils.postion(stepsdta, SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Step_goal_MyHealth", 10000)));
        steps_WheelView.setCurved(true);

        hour_WheelView.setTypeface(typeface, true);
        hour_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        hours = DialogUtils.getListData(4, 17);
        hour_WheelView.setData(hours);
        hour_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        hour_WheelView.setDrawSelectedRect(false);
        hour_WheelView.setVisibleItems(5);
        hour_WheelView.setSoundEffect(true);
        hour_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));
        hour_WheelView.setHavalebel(true);
        hour_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        hour_WheelView.Setlebel(getResources().getString(R.string.time_hour));
        hour_WheelView.setSoundEffectResource(R.raw.snap_finger);
        // The sleep goal is one integer counting minutes, with a default of 480. The lines below
        // split it into hours and minutes: 480 gives 8 h 0 min, and 500 gives 8 h 20 min.
        int hour = SharedPreferenceUtils.getInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Sleep_goal_MyHealth", 480);
        // hour / 60 is integer division done before Double.valueOf, so the wheel gets whole hours.
        // For example, 519 gives 8, not a rounded 9.
        hour_WheelView.setSelectedItemPosition(DialogUtils.postion(hours, (Double.valueOf(hour / 60)).intValue()));
        hour_WheelView.setCurved(true);


        minte_WheelView.setTypeface(typeface, true);
        minte_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        minutes = DialogUtils.getListData(0, 60);
        minte_WheelView.setData(minutes);
        minte_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        minte_WheelView.setDrawSelectedRect(false);
        minte_WheelView.setVisibleItems(5);
        minte_WheelView.setSoundEffect(true);
        minte_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));

        minte_WheelView.setHavalebel(true);
        minte_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        minte_WheelView.Setlebel(getResources().getString(R.string.time_minutetips));
        minte_WheelView.setSoundEffectResource(R.raw.snap_finger);
        // The remainder hour % 60 selects the minutes wheel. The variable named hour holds the
        // total in minutes.
        minte_WheelView.setSelectedItemPosition(DialogUtils.postion(minutes, (Double.valueOf(hour % 60)).intValue()));
        minte_WheelView.setCurved(true);

        // Only setStepGoal is called on this object before it is written to the device.
        personalGoal = new PersonalGoal();
        // A checked id other than dan_bt or zhou_bt leaves both type and the visibility of the
        // views unchanged.
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.dan_bt:
                    type = 0;
                    steps_WheelView.setVisibility(View.VISIBLE);
                    date_rt.setVisibility(View.GONE);
                    break;
                case R.id.zhou_bt:
                    type = 1;
                    steps_WheelView.setVisibility(View.GONE);
                    date_rt.setVisibility(View.VISIBLE);
                    break;
            }

        });
    }


    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Returns without doing anything whenever Utils.isFastClick reports true for this view id.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                if (type == 0) {
                    // Halts the wheel's scroll before its selected position is read, so the saved
                    // value is taken from a wheel that has stopped.
                    steps_WheelView.abortFinishScroll();
                    personalGoal.setStepGoal(Integer.parseInt(stepsdta.get(steps_WheelView.getSelectedItemPosition())));
                    SharedPreferenceUtils.setSpInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Step_goal_MyHealth", personalGoal.getStepGoal());
                    // The goal is stored locally and also written to the device. finish follows at
                    // once, and this method does not wait for any reply to the write.
                    BleManager.getInstance().writeValue(SingleDealData.SetGoal(personalGoal));
                } else if (type == 1) {
                    hour_WheelView.abortFinishScroll();
                    minte_WheelView.abortFinishScroll();
                    // Stores hours times 60 plus minutes, the form init splits back apart; for
                    // example, 7 and 30 saves 450. Nothing is sent to the device in this mode.
                    SharedPreferenceUtils.setSpInteger(Address + "zallelin_jchealth_aijiu_app_newapp_1234567KEY_Sleep_goal_MyHealth", Integer.parseInt(hours.get(hour_WheelView.getSelectedItemPosition())) * 60 + Integer.parseInt(minutes.get(minte_WheelView.getSelectedItemPosition())));
                }
                // Closes the screen in either mode, once the save above is done.
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Address != null) {
            Address = null;
        }
        if (typeface != null) {
            typeface = null;
        }
        if (personalGoal != null) {
            personalGoal = null;
        }
        // The lists are cleared after super.onDestroy, and Utils.Unband then releases the
        // ButterKnife binding.
        stepsdta.clear();
        hours.clear();
        minutes.clear();
        Utils.Unband(unbinder);
    }
}
