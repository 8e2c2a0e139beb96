/*
 * Heart-rate screen that switches between three fragments, HeartDayFragment, HeartWeekFragment and
 * HeartMonthFragment, in one container. The device address from the intent is passed to each
 * fragment when it is first created. The radio group picks an index. startTransaction then hides
 * every existing fragment and either shows the chosen one or creates and adds it on first use, so
 * each fragment is built once and kept while hidden. The day fragment is shown on entry.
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
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.heart.HeartDayFragment;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.heart.HeartMonthFragment;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.heart.HeartWeekFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class HeartMianActivity extends BaseActivity {
    protected Unbinder unbinder;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    private FragmentManager fragmentManager;
    String Address;

    /**
     * Indices accepted by startTransaction; any other value only hides all fragments.
     */
    private static final int heart_DAY = 0, heart_WEEK = 1, heart_MONTH = 2;

    /**
     * Index of the fragment last chosen; init resets it to the day view.
     */
    int FRAGMENT_FLAG = 0;
    HeartDayFragment dayFragment;
    HeartWeekFragment weekFragment;
    HeartMonthFragment monthFragment;

    @Override
    public void init() {
        FRAGMENT_FLAG = 0;
        // Address stays null when the extra is missing, and the fragments are then created with
        // null.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress") != null)
            Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.heartrate));
        fragmentManager = getSupportFragmentManager();
        // Pick up fragments the manager restored after the activity was recreated.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof HeartDayFragment) {
                dayFragment = (HeartDayFragment) fragment;
            } else if (fragment instanceof HeartWeekFragment) {
                weekFragment = (HeartWeekFragment) fragment;
            } else if (fragment instanceof HeartMonthFragment) {
                monthFragment = (HeartMonthFragment) fragment;
            }
        }
        // Runs after the lookup above, so a restored day fragment is shown instead of a second one
        // being added.
        startTransaction(heart_DAY);

        // Maps buttons to indices: dan_bt to 0, zhou_bt to 1, yue_bt to 2. An unknown id keeps the
        // previous index, which is shown again.
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.dan_bt:
                    FRAGMENT_FLAG = 0;
                    break;
                case R.id.yue_bt:
                    FRAGMENT_FLAG = 2;
                    break;
                case R.id.zhou_bt:
                    FRAGMENT_FLAG = 1;
                    break;
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        if (view.getId() == R.id.back)
            finish();
    }

    /**
     * For example, the first switch from day to week hides dayFragment, creates weekFragment with
     * Address and adds it. Switching back hides both and shows the existing dayFragment.
     */
    protected void startTransaction(int item) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (item) {
            case heart_DAY:
                if (dayFragment == null) {
                    dayFragment = HeartDayFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case heart_WEEK:
                if (weekFragment == null) {
                    weekFragment = HeartWeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case heart_MONTH:
                if (monthFragment == null) {
                    monthFragment = HeartMonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;
        }
        // commit schedules the transaction; the fragment manager applies it shortly after, not
        // during this call.
        transaction.commit();
    }

    /**
     * Hides each fragment that exists, so only the one the caller adds or shows ends up visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment, transaction);
        hideFragment(weekFragment, transaction);
        hideFragment(monthFragment, transaction);
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null)
            transaction.hide(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Address != null) Address = null;
        if (dayFragment != null) dayFragment = null;
        if (weekFragment != null) weekFragment = null;
        if (monthFragment != null) monthFragment = null;
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_heart_mian;
    }
}
