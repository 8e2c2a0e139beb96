/*
 * Shows temperature history as one of three fragments (day, week or month), stacked in
 * main_framelayout and switched by the radio group. init reads the device address from the intent,
 * binds views, reuses fragments the manager restored, shows the day view and registers the tab
 * listener. startTransaction hides every created fragment, then adds the chosen one on first use
 * or shows it again. Each tab therefore keeps a single fragment for the activity's lifetime.
 * Unlike the sport screen, nothing is reloaded after a switch.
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
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.TempDay1963Fragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.TempMonth1963Fragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.TempWeek1963Fragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class Temp1963MianActivity extends BaseActivity {

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    private FragmentManager fragmentManager;

    Unbinder unbinder;

    /**
     * Each fragment field is null until its tab is first opened or a restored fragment is found in
     * init. hideFragment skips the null ones.
     */
    TempDay1963Fragment dayFragment;
    TempWeek1963Fragment weekFragment;
    TempMonth1963Fragment monthFragment;
    /**
     * The address handed to each fragment's newInstance. It stays null without the intent extra.
     */
    String Address;
    private static final int Temp_DAY = 0;
    private static final int Temp_WEEK = 1;
    private static final int Temp_MONTH = 2;
    /**
     * The last tab picked. The listener writes it before passing it to startTransaction.
     */
    int FRAGMENT_FLAG = Temp_DAY;

    @Override
    public int layoutId() {
        return R.layout.activity_temp_mian;
    }

    @Override
    public void init() {
        FRAGMENT_FLAG = Temp_DAY;
        // Reading the extra needs no views, so it can come before binding. The title call below
        // needs the bound field.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress") != null) {
            Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        }
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.temp));
        fragmentManager = getSupportFragmentManager();
        // Pick up fragments the manager restored after the activity was recreated.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof TempDay1963Fragment) {
                dayFragment = (TempDay1963Fragment) fragment;
            } else if (fragment instanceof TempWeek1963Fragment) {
                weekFragment = (TempWeek1963Fragment) fragment;
            } else if (fragment instanceof TempMonth1963Fragment) {
                monthFragment = (TempMonth1963Fragment) fragment;
            }
        }
        // The day view is shown first, whichever radio button the layout checks.
        startTransaction(Temp_DAY);
        // An id not listed keeps the previous FRAGMENT_FLAG and shows the same tab again.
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
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }

    @OnClick({R.id.back,})
    public void onViewClicked(View view) {
        // Returns without acting when Utils.isFastClick is true for the back button's id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * The parameter shadows the field. Example: picking month the first time creates a
     * TempMonth1963Fragment with Address and adds it, and later picks only show it again.
     */
    protected void startTransaction(int FRAGMENT_FLAG) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding all created fragments first leaves only the one shown or added next visible after
        // commit.
        hideFragment(transaction);
        switch (FRAGMENT_FLAG) {
            case Temp_DAY:
                if (dayFragment == null) {
                    dayFragment = TempDay1963Fragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case Temp_WEEK:
                if (weekFragment == null) {
                    weekFragment = TempWeek1963Fragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case Temp_MONTH:
                if (monthFragment == null) {
                    monthFragment = TempMonth1963Fragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;
        }
        // commit schedules the change on the main thread rather than running it at once.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment, transaction);
        hideFragment(weekFragment, transaction);
        hideFragment(monthFragment, transaction);
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the fragment and address references, then releases the bindings by passing the
        // unbinder from init to Utils.Unband.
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
        if (Address != null) {
            Address = null;
        }
        Utils.Unband(unbinder);
    }
}
