/*
 * Shows a device's sport history in one of three views (day, week or month), each a fragment kept
 * inside main_framelayout, and lets the user pick which measure the title names. init reads the
 * device address and measure index from the intent, recovers restored fragments, shows the day
 * view and wires the radio group so each tab change runs startTransaction. startTransaction hides
 * every created fragment, adds or shows the chosen one, then has an already added one reload
 * through loding(). The popup opened from sport_switch_img rewrites the shared static type,
 * updates the title and reloads the fragment of the tab in index, so index has to name the tab on
 * screen.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.Sport_DayFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.Sport_MonthFragment;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment.Sport_WeekFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class SportActivity extends BaseActivity {

    @BindView(R.id.sport_title)
    AppCompatTextView title;
    /**
     * Used only as the anchor the measure popup drops down from.
     */
    @BindView(R.id.his_null_view)
    View his_null_view;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    @BindView(R.id.main_framelayout)
    FrameLayout main_framelayout;

    /**
     * Titles are read with type as the index, so type must stay between 0 and the array length
     * minus one or setText throws ArrayIndexOutOfBoundsException.
     */
    @BindArray(R.array.sport_index)
    String[] sportarray;

    private FragmentManager fragmentManager;

    Unbinder unbinder;

    /**
     * There is one instance per tab. Each is created on the first visit and then reused by hiding
     * and showing, so it keeps its state while another tab is on screen.
     */
    Sport_DayFragment sport_dayFragment;
    Sport_WeekFragment sport_weekFragment;
    Sport_MonthFragment sport_monthFragment;
    /**
     * The device address from the intent, handed to each fragment's newInstance. It stays null
     * when the extra is missing.
     */
    private String Address;
    /**
     * The tab whose fragment gets reloaded (0 day, 1 week, 2 month). The radio listener sets it
     * together with FRAGMENT_FLAG so both name the same tab.
     */
    int index = 0;
    private static final int Temp_DAY = 0;
    private static final int Temp_WEEK = 1;
    private static final int Temp_MONTH = 2;
    int FRAGMENT_FLAG = Temp_DAY;

    /**
     * The chosen measure (0, 1 or 2), matching the three popup rows. Because it is public static,
     * every instance shares it and it keeps its last value after this activity is destroyed. init
     * overwrites it only when the address extra is present.
     */
    public static int type = 0;

    @Override
    public int layoutId() {
        return R.layout.activity_sport_history;
    }

    @Override
    public void init() {
        FRAGMENT_FLAG = Temp_DAY;
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding has to come before the title is set below, since the view fields are null until
        // then.
        unbinder = ButterKnife.bind(this);
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress") != null) {
            Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
            // With no TYPE extra this falls back to 0, the first title.
            type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
            title.setText(sportarray[type]);
        }
        fragmentManager = getSupportFragmentManager();
        // Pick up fragments the manager restored after the activity was recreated.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof Sport_DayFragment) {
                sport_dayFragment = (Sport_DayFragment) fragment;
            } else if (fragment instanceof Sport_WeekFragment) {
                sport_weekFragment = (Sport_WeekFragment) fragment;
            } else if (fragment instanceof Sport_MonthFragment) {
                sport_monthFragment = (Sport_MonthFragment) fragment;
            }
        }
        // The first view is always the day tab, matching the index of 0 and the FRAGMENT_FLAG set
        // above.
        startTransaction(Temp_DAY);
        // A checked id not in the switch leaves index and FRAGMENT_FLAG as they were and runs
        // startTransaction for the same tab again.
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.dan_bt:
                    index = 0;
                    FRAGMENT_FLAG = Temp_DAY;
                    break;
                case R.id.zhou_bt:
                    index = 1;
                    FRAGMENT_FLAG = Temp_WEEK;
                    break;
                case R.id.yue_bt:
                    index = 2;
                    FRAGMENT_FLAG = Temp_MONTH;
                    break;
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }

    @OnClick({R.id.back, R.id.sport_switch_img,})
    public void onViewClicked(View view) {
        // Returns without acting when Utils.isFastClick is true for this view's id. This check
        // runs in addition to the debouncing listener the binding installs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sport_switch_img:
                // The popup is anchored to his_null_view, not to the clicked image.
                showPlayAgainPopup(his_null_view);
                break;
        }
    }


    /**
     * The parameter shadows the field of the same name, and the reload switch reads index rather
     * than the parameter, so callers set index first. Example: the first tap on week sets index to
     * 1, then creates and adds the week fragment without a reload. A later return to week shows it
     * and, since it is added by then, calls loding().
     */
    protected void startTransaction(int FRAGMENT_FLAG) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This hides every created fragment, including the one about to be shown. The show added
        // later in the same transaction takes effect after the hide, so the chosen fragment ends
        // up visible.
        hideFragment(transaction);
        switch (FRAGMENT_FLAG) {
            case Temp_DAY:
                if (sport_dayFragment == null) {
                    sport_dayFragment = Sport_DayFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, sport_dayFragment);
                } else {
                    transaction.show(sport_dayFragment);
                }
                break;
            case Temp_WEEK:
                if (sport_weekFragment == null) {
                    sport_weekFragment = Sport_WeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, sport_weekFragment);
                } else {
                    transaction.show(sport_weekFragment);
                }
                break;
            case Temp_MONTH:
                if (sport_monthFragment == null) {
                    sport_monthFragment = Sport_MonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, sport_monthFragment);
                } else {
                    transaction.show(sport_monthFragment);
                }
                break;
        }
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
        // The null checks cover tabs that were never opened; a fragment just added loads itself in
        // onCreateView, so only one already added is reloaded (two loads at once fill its list twice).
        switch (index) {
            case 0:
                if (sport_dayFragment != null && sport_dayFragment.isAdded()) {
                    sport_dayFragment.loding();
                }
                break;
            case 1:
                if (sport_weekFragment != null && sport_weekFragment.isAdded()) {
                    sport_weekFragment.loding();
                }
                break;
            case 2:
                if (sport_monthFragment != null && sport_monthFragment.isAdded()) {
                    sport_monthFragment.loding();
                }
                break;
        }

    }

    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(sport_dayFragment, transaction);
        hideFragment(sport_weekFragment, transaction);
        hideFragment(sport_monthFragment, transaction);
    }

    /**
     * A null slot means that tab was never opened, so there is nothing to hide.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    /**
     * Shows the popup for choosing which sport value (steps, calories, distance) is displayed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showPlayAgainPopup(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_sport_history_1963, null);
        // The width comes from the dp_197 dimension and the height wraps the content. The last
        // argument makes the window focusable while it is open.
        final PopupWindow window = new PopupWindow(contentView, getResources().getDimensionPixelSize(R.dimen.dp_197), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // A transparent background (colour 0) is set together with setOutsideTouchable so that
        // touches outside the popup reach it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // This runs on every dismissal, whether from a row, an outside touch or back, so
        // Utils.GettingPopupWindow is called once for each way the popup closes.
        window.setOnDismissListener(() -> Utils.GettingPopupWindow(SportActivity.this));
        // Both offsets come from dimension resources. The y offset is negated, so the popup sits
        // higher than the anchor's bottom edge by dp_35.
        window.showAsDropDown(v, getResources().getDimensionPixelSize(R.dimen.dp_m_197), -getResources().getDimensionPixelSize(R.dimen.dp_35));
        Utils.SettingPopupWindow(SportActivity.this, 0.8f);//设置背景昏暗
        // Dismisses on a touch outside the window and consumes it. Other events return false and
        // are handled by the popup as usual.
        window.setTouchInterceptor((v1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss();
                return true;
            }
            return false;
        });
        // Each row dismisses the popup first, then sets type, updates the title and reloads the
        // fragment of the current tab, which is how a newly chosen measure reaches the screen.
        contentView.findViewById(R.id.msg_setting_black_rt).setOnClickListener(v1 -> {
            window.dismiss();
            type = 0;
            title.setText(sportarray[type]);
            switch (index) {
                case 0:
                    if (sport_dayFragment != null) {
                        sport_dayFragment.loding();
                    }
                    break;
                case 1:
                    if (sport_weekFragment != null) {
                        sport_weekFragment.loding();
                    }
                    break;
                case 2:
                    if (sport_monthFragment != null) {
                        sport_monthFragment.loding();
                    }
                    break;
            }

        });
        // The same sequence as the first row, with type 1.
        contentView.findViewById(R.id.kaluli_rt).setOnClickListener(v1 -> {
            window.dismiss();
            type = 1;
            title.setText(sportarray[type]);
            switch (index) {
                case 0:
                    if (sport_dayFragment != null) {
                        sport_dayFragment.loding();
                    }
                    break;
                case 1:
                    if (sport_weekFragment != null) {
                        sport_weekFragment.loding();
                    }
                    break;
                case 2:
                    if (sport_monthFragment != null) {
                        sport_monthFragment.loding();
                    }
                    break;
            }
        });
        // The same sequence as the first row, with type 2.
        contentView.findViewById(R.id.distance_rt).setOnClickListener(v1 -> {
            window.dismiss();
            type = 2;
            title.setText(sportarray[type]);
            switch (index) {
                case 0:
                    if (sport_dayFragment != null) {
                        sport_dayFragment.loding();
                    }
                    break;
                case 1:
                    if (sport_weekFragment != null) {
                        sport_weekFragment.loding();
                    }
                    break;
                case 2:
                    if (sport_monthFragment != null) {
                        sport_monthFragment.loding();
                    }
                    break;
            }
        });
        // Marks the row for the current type with its background and makes only that row's image
        // visible. The first and last rows use different drawables from the middle one. A type
        // outside 0 to 2 leaves every row unmarked.
        switch (type) {
            case 0:
                contentView.findViewById(R.id.msg_setting_black_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_top));
                contentView.findViewById(R.id.kaluli_rt).setBackground(null);
                contentView.findViewById(R.id.distance_rt).setBackground(null);
                contentView.findViewById(R.id.step_img).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.kaluli_img).setVisibility(View.GONE);
                contentView.findViewById(R.id.distance_img).setVisibility(View.GONE);
                break;
            case 1:
                contentView.findViewById(R.id.msg_setting_black_rt).setBackground(null);
                contentView.findViewById(R.id.kaluli_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                contentView.findViewById(R.id.distance_rt).setBackground(null);
                contentView.findViewById(R.id.step_img).setVisibility(View.GONE);
                contentView.findViewById(R.id.kaluli_img).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.distance_img).setVisibility(View.GONE);
                break;
            case 2:
                contentView.findViewById(R.id.msg_setting_black_rt).setBackground(null);
                contentView.findViewById(R.id.kaluli_rt).setBackground(null);
                contentView.findViewById(R.id.distance_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_bottom));
                contentView.findViewById(R.id.step_img).setVisibility(View.GONE);
                contentView.findViewById(R.id.kaluli_img).setVisibility(View.GONE);
                contentView.findViewById(R.id.distance_img).setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy this clears the address and fragment references, then releases the
        // bindings through Utils.Unband. The static type is not reset here.
        if (Address != null) {
            Address = null;
        }
        if (fragmentManager != null) {
            fragmentManager = null;
        }
        if (sport_dayFragment != null) {
            sport_dayFragment = null;
        }
        if (sport_weekFragment != null) {
            sport_weekFragment = null;
        }
        if (sport_monthFragment != null) {
            sport_monthFragment = null;
        }
        Utils.Unband(unbinder);
    }
}
