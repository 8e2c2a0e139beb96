/*
 * Shows heart-rate-variability history as a day, week or month page inside R.id.main_framelayout,
 * switched through the rg_mains radio group. init pulls two intent extras, binds the views,
 * recovers fragments restored by the FragmentManager, opens the day page and listens for tab
 * changes. startTransaction hides all fragments created so far, then adds the chosen page on its
 * first visit or shows it on later ones, so hidden pages keep their state. The address extra is
 * passed to all three fragment factories and the second extra only to the day factory.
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
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.HRV_DayFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.HRV_MonthFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.HRV_WeekFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class HeartRateVariabilityMianActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    Unbinder unbinder;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    /**
     * The tab last picked in rg_mains, stored as one of the position constants below; a radio id
     * the switch does not match keeps the old value, so the current page is simply shown again.
     */
    int FRAGMENT_FLAG=0;
    /**
     * Positions startTransaction recognises; any other value hides all pages and commits with none
     * visible.
     */
    private static final int heart_DAY =0;
    private static final int heart_WEEK =1;
    private static final int heart_MONTH =2;

    private FragmentManager fragmentManager;
    /**
     * A page field is null until startTransaction adds the fragment or init recovers it;
     * startTransaction adds on null and shows otherwise.
     */
    HRV_DayFragment dayFragment;
    HRV_WeekFragment weekFragment;
    HRV_MonthFragment monthFragment;
    /**
     * Null when the intent carries no address extra, and then passed as null to every fragment
     * factory.
     */
    String Address;

    @Override
    public void init() {
        FRAGMENT_FLAG=heart_DAY;

        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress") != null) {
            Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        }
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time") != null) {
            lastdata = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMd_sleep_time");
        }
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Must precede title.setText, because title and rg_mains are null until ButterKnife binds
        // them.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.heartrate_variability));
        fragmentManager = getSupportFragmentManager();
        // Pick up fragments the manager restored after the activity was recreated.
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Skipping this recovery would leave the fields null, and startTransaction would add a
            // duplicate page over the restored fragment.
            if (fragment instanceof HRV_DayFragment) {
                dayFragment = (HRV_DayFragment) fragment;
            } else if (fragment instanceof HRV_WeekFragment) {
                weekFragment = (HRV_WeekFragment) fragment;
            } else if (fragment instanceof HRV_MonthFragment) {
                monthFragment = (HRV_MonthFragment) fragment;
            }
        }
        // The day page is always opened first; on a fresh launch this creates the day fragment and
        // adds it to main_framelayout.
        startTransaction(heart_DAY);
        // Example: checking zhou_bt sets the flag to 1, hides the day fragment and adds a new week
        // fragment; checking yue_bt next sets 2, hides day and week and adds a month fragment.
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.dan_bt: //日
                    FRAGMENT_FLAG = heart_DAY;
                    break;
                case R.id.zhou_bt: //周
                    FRAGMENT_FLAG = heart_WEEK;
                    break;
                case R.id.yue_bt:    //月
                    FRAGMENT_FLAG = heart_MONTH;
                    break;
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }

    /**
     * Comes from the second intent extra, null if missing, and is handed only to the day
     * fragment's factory.
     */
    String lastdata;

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // A click that Utils.isFastClick flags for this id is ignored and never reaches finish().
        if (Utils.isFastClick(view.getId())) {// 防止按钮重复点击
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /***
     * 分发页面
     */
    protected void startTransaction(int position) {
        // Hiding and showing happen in one transaction so the switch is applied at once; the
        // target is hidden as well, but the show queued after it in the same transaction takes
        // effect last.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        switch (position) {
            case heart_DAY:
                // First visit creates the fragment with its factory and adds it; later visits just
                // show it, keeping its state.
                if (dayFragment == null) {
                    dayFragment = HRV_DayFragment.newInstance(Address, lastdata);
                    ft.add(R.id.main_framelayout, dayFragment);
                } else {
                    ft.show(dayFragment);
                }
                break;
            case heart_WEEK:
                if (weekFragment == null) {
                    weekFragment = HRV_WeekFragment.newInstance(Address);
                    ft.add(R.id.main_framelayout, weekFragment);
                } else {
                    ft.show(weekFragment);
                }
                break;
            case heart_MONTH:
                if (monthFragment == null) {
                    monthFragment = HRV_MonthFragment.newInstance(Address);
                    ft.add(R.id.main_framelayout, monthFragment);
                } else {
                    ft.show(monthFragment);
                }
                break;
        }
        // commit() schedules the transaction on the main thread instead of applying it
        // immediately.
        ft.commit();

    }

    /**
     * 隐藏
     */
    private void hideFragment(FragmentTransaction ft) {
        hideFragment(dayFragment, ft);
        hideFragment(weekFragment, ft);
        hideFragment(monthFragment, ft);
    }

    /**
     * Pages not yet created are skipped, as there is nothing to hide.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction ft) {
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling these fields only releases the activity's references; the FragmentManager still
        // owns the fragments.
        if (monthFragment != null) {
            monthFragment = null;
        }

        if (weekFragment != null) {
            weekFragment = null;
        }

        if (dayFragment != null) {
            dayFragment = null;
        }
        if (Address != null) {
            Address = null;
        }

        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        // Uses the activity_blood_oxygen_mian layout, which must contain the title, rg_mains, back
        // and main_framelayout ids that binding and startTransaction look up.
        return R.layout.activity_blood_oxygen_mian;
    }
}
