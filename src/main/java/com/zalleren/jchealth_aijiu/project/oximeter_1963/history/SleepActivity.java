/*
 * Shows a sleep history screen with day, week and month views that share one container and are
 * switched by a radio group, plus a share action. init reads a device address and a time string
 * from the intent extras and binds the views. It then takes back fragments the manager already
 * holds, shows the day view, and attaches the radio listener. The listener records the chosen tab
 * in FRAGMENT_FLAG and swaps fragments through startTransaction. The share click reads
 * FRAGMENT_FLAG to decide which fragment's Share to call. Fragments are created lazily and kept
 * for reuse.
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
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.Sleep_DayFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.Sleep_MonthFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.Sleep_WeekFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class SleepActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    /**
     * Set in init before the first startTransaction call, which depends on it.
     */
    private FragmentManager fragmentManager;
    Unbinder unbinder;
    Sleep_DayFragment dayFragment;
    Sleep_WeekFragment weekFragment;
    Sleep_MonthFragment monthFragment;
    /**
     * Tab indexes matched both by startTransaction and by the share dispatch in onViewClicked.
     */
    private static final int Temp_DAY = 0;
    private static final int Temp_WEEK = 1;
    private static final int Temp_MONTH = 2;
    /**
     * Current tab index. It stays 0 at start, because the initial day view is shown without the
     * listener, so share first goes to the day fragment.
     */
    int FRAGMENT_FLAG = 0;
    /**
     * Device address from the intent, or null when absent; passed to all three fragment factories.
     */
    String Address;

    /**
     * Time string from the intent, or null when absent; unlike the mental-pressure screen, every
     * tab's factory receives it.
     */
    String lastdata;

    @Override
    public int layoutId() {
        return R.layout.activity_sleep_mian;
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
        StatusBarUtil.setStatusBarDarkTheme(SleepActivity.this, true);
        // Binding must come before title.setText, because title stays null until ButterKnife fills
        // it.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.sleep));
        fragmentManager = getSupportFragmentManager();
        // Pick up fragments the manager restored after the activity was recreated.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof Sleep_DayFragment) {
                dayFragment = (Sleep_DayFragment) fragment;
            } else if (fragment instanceof Sleep_WeekFragment) {
                weekFragment = (Sleep_WeekFragment) fragment;
            } else if (fragment instanceof Sleep_MonthFragment) {
                monthFragment = (Sleep_MonthFragment) fragment;
            }
        }
        // Shows the day view directly, before the listener is set.
        startTransaction(0);
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.dan_bt:
                    FRAGMENT_FLAG = Temp_DAY;
                    break;
                case R.id.zhou_bt:
                    FRAGMENT_FLAG = Temp_WEEK;
                    break;
                case R.id.yue_bt:
                    FRAGMENT_FLAG = Temp_MONTH;
                    break;
                // An unknown button id leaves FRAGMENT_FLAG unchanged, so the previous tab is
                // shown again and keeps receiving share clicks.
                default:
                    break;
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }


    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Returns early, for both back and share, when Utils.isFastClick reports a repeated click
        // for this view id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // Shares from the fragment of the current tab. For example, after the month button
                // is picked, FRAGMENT_FLAG is 2 and monthFragment.Share runs. A tab whose fragment
                // is still null does nothing.
                switch (FRAGMENT_FLAG) {
                    case Temp_DAY:
                        if (dayFragment != null) {
                            dayFragment.Share();
                        }
                        break;
                    case Temp_WEEK:
                        if (weekFragment != null) {
                            weekFragment.Share();
                        }
                        break;
                    case Temp_MONTH:
                        if (monthFragment != null) {
                            monthFragment.Share();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one transaction that hides all known fragments and then adds the target on first use
     * or shows it. For example, picking month first hides day and adds month; picking day later
     * hides day and month and shows day. An index outside 0 to 2 leaves all fragments hidden.
     */
    protected void startTransaction(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //注意添加事物
        hideFragment(transaction);

        switch (index) {
            case Temp_DAY:
                if (dayFragment == null) {
                    dayFragment = Sleep_DayFragment.newInstance(Address, lastdata);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {//注意show 否则Fragment不可见
                    transaction.show(dayFragment);
                }
                break;
            case Temp_WEEK:
                if (weekFragment == null) {
                    weekFragment = Sleep_WeekFragment.newInstance(Address, lastdata);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {//注意show 否则Fragment不可见
                    transaction.show(weekFragment);
                }
                break;
            case Temp_MONTH:
                if (monthFragment == null) {
                    monthFragment = Sleep_MonthFragment.newInstance(Address, lastdata);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {//注意show 否则Fragment不可见
                    transaction.show(monthFragment);
                }
                break;
        }
        // commit schedules the transaction instead of running it at once.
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
        // The references are cleared after the base teardown, so a later share click finds null
        // fragments and does nothing; bindings are then released through Utils.Unband.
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
