/*
 * Shows temperature history in three tabs, day, week and month, switched by a radio group, with
 * one fragment per tab in the main_framelayout container. init reads the device address from the
 * launch intent, binds the views, picks up fragments the fragment manager already holds, shows the
 * day tab and then listens for tab changes. startTransaction is the single path for switching
 * tabs. It hides whichever fragments exist, then creates the chosen fragment on first use or shows
 * it again, so each tab keeps its fragment while it is hidden.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp.TempDayFragment;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp.TempMonthFragment;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp.TempWeekFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class TempMianActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;

    private FragmentManager fragmentManager;
    /**
     * Tab indices accepted by startTransaction; FRAGMENT_FLAG holds the tab last chosen through
     * the radio group.
     */
    private static final int Temp_DAY = 0;
    private static final int Temp_WEEK = 1;
    private static final int Temp_MONTH = 2;
    int FRAGMENT_FLAG = 0;
    TempDayFragment dayFragment;
    TempWeekFragment weekFragment;
    TempMonthFragment monthFragment;
    protected Unbinder unbinder;
    /**
     * Device address from the launch intent; it stays null when the extra is absent, and that null
     * is then passed to every fragment created.
     */
    String Address;

    @Override
    public int layoutId() {
        return R.layout.activity_temp_mian;
    }

    @Override
    public void init() {
        FRAGMENT_FLAG = 0;
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress")!=null){
            Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        }
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding must happen before title and rg_mains are used below, because only the binding
        // assigns them.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.temp));
        fragmentManager = getSupportFragmentManager();
        // Pick up fragments the manager restored after the activity was recreated.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof TempDayFragment) {
                dayFragment = (TempDayFragment) fragment;
            } else if (fragment instanceof TempWeekFragment) {
                weekFragment = (TempWeekFragment) fragment;
            } else if (fragment instanceof TempMonthFragment) {
                monthFragment = (TempMonthFragment) fragment;
            }
        }
        // The day tab is shown before the listener is attached, so this first switch does not come
        // from the radio group.
        startTransaction(Temp_DAY);

        // A checked id other than the three buttons leaves FRAGMENT_FLAG unchanged, so the current
        // tab is shown again. Example: tapping zhou_bt sets the flag to 1, and startTransaction(1)
        // hides the day fragment and adds a new week fragment; tapping it later only shows the
        // existing one.
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {//选择器切换页面
            switch (checkedId) {
                case R.id.dan_bt:
                    FRAGMENT_FLAG = 0;
                    break;
                case R.id.zhou_bt:
                    FRAGMENT_FLAG = 1;
                    break;
                case R.id.yue_bt:
                    FRAGMENT_FLAG = 2;
                    break;
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Returns early, before finish is reached, when Utils.isFastClick reports a fast click for
        // this view id.
        if (Utils.isFastClick(view.getId())) return;
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Expects index 0, 1 or 2; any other value hides every existing fragment and commits with
     * nothing shown.
     */
    protected void startTransaction(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding runs before the chosen fragment is created, so only fragments that already
        // existed are hidden and the newly added one stays visible.
        hideFragment(transaction);
        switch (index) {
            case Temp_DAY:
                if (dayFragment == null) {
                    dayFragment = TempDayFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case Temp_WEEK:
                if (weekFragment == null) {
                    weekFragment = TempWeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case Temp_MONTH:
                if (monthFragment == null) {
                    monthFragment = TempMonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;
        }
        // The add, show and hide steps take effect together when this commit is applied.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment, transaction);
        hideFragment(weekFragment, transaction);
        hideFragment(monthFragment, transaction);
    }

    /**
     * A null fragment means that tab was never opened, so there is nothing to hide.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Address!=null){
            Address = null;
        }
        if (dayFragment!=null){
            dayFragment = null;
        }
        if (weekFragment!=null){
            weekFragment = null;
        }
        if (monthFragment!=null){
            monthFragment = null;
        }
        // The unbinder from init is passed on here after the fragment references are dropped.
        Utils.Unband(unbinder);
    }
}
