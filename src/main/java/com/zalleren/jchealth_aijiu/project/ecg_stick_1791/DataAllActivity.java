/*
 * Shows day, week and month views of stored records as three fragments in one container, switched
 * by a radio group. init reads two string extras. Only when the second extra is present does it
 * take the fragment manager, reuse any restored fragments, show the day fragment and listen for
 * tab changes. startTransaction hides every existing fragment, then shows the chosen one or
 * creates it with both extras and adds it. Each fragment is therefore built at most once per
 * activity instance.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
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
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.DayFragment;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.MonthFragment;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.WeekFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class DataAllActivity extends BaseActivity {
    @BindView(R.id.main_framelayout)
    FrameLayout main_framelayout;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    @BindView(R.id.dan_bt)
    RadioButton day;
    @BindView(R.id.zhou_bt)
    RadioButton zhou_bt;
    @BindView(R.id.yue_bt)
    RadioButton yue_bt;

    protected Unbinder unbinder;
    private FragmentManager fragmentManager;
    DayFragment dayFragment;
    WeekFragment weekFragment;
    MonthFragment monthFragment;
    /**
     * Index of the fragment last passed to startTransaction; it is one of the three constants
     * below.
     */
    int FRAGMENT_FLAG = 0;

    private static final int FRAGMENT_SLEEP_DAY = 0;
    private static final int FRAGMENT_SLEEP_WEEK = 1;
    private static final int FRAGMENT_SLEEP_MONTH = 2;
    /**
     * Address and Time hold the two intent extras and are passed to every fragment's newInstance
     * in the order (Time, Address).
     */
    String Address;
    String Time;

    @Override
    public int layoutId() {
        return R.layout.activity_dataall;
    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        // A rapid repeat click is dropped when Utils.isFastClick reports true for this view id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back:
               finish();
                break;
        }
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
       // Non-Chinese locales get smaller tab text.
       if(!Utils.isZh(this)){
           // getDimension already returns pixels, so the size is set in PX units to avoid scaling
           // it a second time.
           day.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_8));
           zhou_bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_8));
           yue_bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_8));
       }
        Address=getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
        // Without this extra, fragmentManager stays null, no fragment is shown and no tab listener
        // is set.
        if(getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta")!=null){
            Time=getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta");
            fragmentManager = getSupportFragmentManager();
            // Pick up fragments the manager restored after the activity was recreated.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof DayFragment) {
                    dayFragment = (DayFragment) fragment;
                } else if (fragment instanceof WeekFragment) {
                    weekFragment = (WeekFragment) fragment;
                } else if (fragment instanceof MonthFragment) {
                    monthFragment = (MonthFragment) fragment;
                }
            }
            // The day fragment is shown first, whichever radio button is checked.
            startTransaction(FRAGMENT_SLEEP_DAY);
            rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
                // Any id not matched below keeps index 0, which selects the day fragment.
                int index = 0;
                switch (checkedId) {
                    case R.id.dan_bt:
                        index = FRAGMENT_SLEEP_DAY;
                        break;
                    case R.id.zhou_bt:
                        index = FRAGMENT_SLEEP_WEEK;
                        break;
                    case R.id.yue_bt:
                        index = FRAGMENT_SLEEP_MONTH;
                        break;
                }
                startTransaction(index);
            });



        }



    }

    protected void startTransaction(int index) {
        FRAGMENT_FLAG = index;
        // Every call opens a new transaction, and the commit at the end schedules it rather than
        // running it at once.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);//隐藏所有碎片
        // Example: choosing day and then week, the first call hides nothing and adds the day
        // fragment; the second hides day and adds a new week fragment. Going back to day hides
        // both and shows the existing day fragment.
        switch (index) {
            case FRAGMENT_SLEEP_DAY:  //日
                if (dayFragment == null) {
                    dayFragment = DayFragment.newInstance(Time,Address);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case FRAGMENT_SLEEP_WEEK:  //周
                if (weekFragment == null) {
                    weekFragment = WeekFragment.newInstance(Time,Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case FRAGMENT_SLEEP_MONTH:  //月
                if (monthFragment == null) {
                    monthFragment = MonthFragment.newInstance(Time,Address);
                    transaction.add(R.id.main_framelayout, monthFragment);

                } else {
                    transaction.show(monthFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Hides whichever of the three fragments have been created; the overload skips null ones, so
     * fragments not yet added are left alone.
     */
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment, transaction);
        hideFragment(weekFragment, transaction);
        hideFragment(monthFragment, transaction);
    }

    /**
     * 用事务隐藏指定碎片
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (null != fragment) {
            transaction.hide(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dayFragment != null) {
            dayFragment = null;
        }
        if (weekFragment != null) {
            weekFragment = null;
        }
        if (monthFragment != null) {
            monthFragment = null;
        }
        if(!TextUtils.isEmpty(Time)){
            Time=null;
        }
        if(!TextUtils.isEmpty(Address)){
            Address=null;
        }
        Utils.Unband(unbinder);
    }
}
