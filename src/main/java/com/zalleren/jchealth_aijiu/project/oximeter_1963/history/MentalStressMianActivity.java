/*
 * Shows a mental-pressure history screen with day, week and month views that share one container
 * and are switched by a radio group. init reads a device address and a time string from the intent
 * extras and binds the views. It then takes back any fragments the manager already holds, shows
 * the day view, and only then attaches the radio listener. startTransaction hides every fragment
 * it knows and either adds the chosen one on first use or shows the existing one. Fragments are
 * created lazily and kept, so returning to a tab reuses the same instance.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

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
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.MS_DayFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.MS_MonthFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.MS_WeekFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class MentalStressMianActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    /**
     * Set in init before the first startTransaction call, which depends on it.
     */
    private FragmentManager fragmentManager;
    Unbinder unbinder;
    MS_DayFragment dayFragment;
    MS_WeekFragment weekFragment;
    MS_MonthFragment monthFragment;
    /**
     * Tab indexes matched by the switch in startTransaction; the radio listener maps each button
     * id to one of them.
     */
    private static final int heart_DAY = 0;
    private static final int heart_WEEK = 1;
    private static final int heart_MONTH = 2;
    /**
     * Last tab index chosen through the radio group, starting at the day tab.
     */
    int FRAGMENT_FLAG = 0;
    /**
     * Device address from the intent, or null when the extra is absent; every fragment factory
     * receives it.
     */
    String Address;

    /**
     * Time string from the intent, or null when absent; only the day fragment receives it.
     */
    String lastdata;

    @Override
    public int layoutId() {
        return R.layout.activity_blood_oxygen_mian;
    }

    @Override
    public void init() {
        FRAGMENT_FLAG = 0;
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress") != null) {
            Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        }
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time") != null) {
            lastdata = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time");
        }
        StatusBarUtil.setStatusBarDarkTheme(MentalStressMianActivity.this, true);
        // Binding must come before title.setText, because title stays null until ButterKnife fills
        // it.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.mental_pressure));
        fragmentManager = getSupportFragmentManager();
        // Pick up fragments the manager restored after the activity was recreated.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof MS_DayFragment) {
                dayFragment = (MS_DayFragment) fragment;
            } else if (fragment instanceof MS_WeekFragment) {
                weekFragment = (MS_WeekFragment) fragment;
            } else if (fragment instanceof MS_MonthFragment) {
                monthFragment = (MS_MonthFragment) fragment;
            }
        }
        // The day view is switched to directly, before the listener exists, so this first switch
        // never passes through the radio listener.
        startTransaction(0);
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.dan_bt:
                    FRAGMENT_FLAG = heart_DAY;
                    break;
                case R.id.zhou_bt:
                    FRAGMENT_FLAG = heart_WEEK;
                    break;
                case R.id.yue_bt:
                    FRAGMENT_FLAG = heart_MONTH;
                    break;
                // An unknown button id leaves FRAGMENT_FLAG unchanged, so the previously chosen
                // tab is shown again.
                default:
                    break;
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Returns early, without finishing, when Utils.isFastClick reports a repeated click for
        // this view id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds one transaction that hides all known fragments and then adds or shows the target. For
     * example, with day showing, the first week pick hides day and adds week; a later day pick
     * hides day and week and shows day. An index outside 0 to 2 leaves everything hidden.
     */
    protected void startTransaction(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //注意添加事物
        hideFragment(transaction);

        switch (index) {
            case heart_DAY:
                if (dayFragment == null) {
                    dayFragment = MS_DayFragment.newInstance(Address, lastdata);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {//注意show 否则Fragment不可见
                    transaction.show(dayFragment);
                }
                break;
            case heart_WEEK:
                if (weekFragment == null) {
                    weekFragment = MS_WeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {//注意show 否则Fragment不可见
                    transaction.show(weekFragment);
                }
                break;
            case heart_MONTH:
                if (monthFragment == null) {
                    monthFragment = MS_MonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {//注意show 否则Fragment不可见
                    transaction.show(monthFragment);
                }
                break;
        }
        // commit schedules the transaction rather than running it at once, so the change appears
        // on a later pass of the main thread.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        hideFragment(dayFragment, fragmentTransaction);
        hideFragment(weekFragment, fragmentTransaction);
        hideFragment(monthFragment, fragmentTransaction);
    }

    /**
     * Skips fragments not yet created, since hide needs an actual fragment.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction fragmentTransaction) {
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        // The fragment and address references are cleared after the base teardown, then the view
        // bindings are released through Utils.Unband.
        super.onDestroy();
        if (Address != null) {
            Address = null;
        }
        if (dayFragment != null) {
            dayFragment = null;
        }
        if (weekFragment != null) {
            weekFragment = null;
        }
        if (monthFragment != null) {
            monthFragment = null;
        }
        Utils.Unband(unbinder);
    }
}
