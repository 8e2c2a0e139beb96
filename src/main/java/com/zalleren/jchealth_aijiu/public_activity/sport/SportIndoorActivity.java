/*
 * Runs an indoor workout session with a paired BLE device and shows live heart rate, calories and
 * elapsed time. init() binds the views, starts location tracing and works out the user's maximum
 * heart rate. It then tells the device to start and maps the chosen list entry to a device
 * exercise mode. It also starts a one-second timer that sends heart packages for as long as the
 * screen is open. Exercise data from the device comes in through dataCallback(), which updates the
 * display and keeps running max, min and average heart rates. When the screen is destroyed the
 * timer stops, a stop command and the final exercise mode go to the device, an event is posted,
 * and tracing ends.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.utils.maphelp.GaodeEntity;
import com.zalleren.jchealth_aijiu.utils.maphelp.UtilsContextOfGaode;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.ProgressButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Lock and stop use hold-to-confirm ProgressButtons, and the back key is swallowed, so the session
 * is ended through the sport_stop hold.
 */
public class SportIndoorActivity extends BaseActivity {

    @BindView(R.id.avg_heart_value)
    MultiplTextView avg_heart_value;
    /**
     * Subscription of the one-second heart-package timer; it is set in onSubscribe and disposed in
     * startCount(false).
     */
    private Disposable disposable;
    GaodeEntity gaodeEntity;
    GpsData gpsData;

    @BindArray(R.array.heartRange_array)
    String[] heartRange_array;

    @BindArray(R.array.heartRange_arraycolor)
    String[] heartRange_arraycolor;

    @BindView(R.id.heart_status)
    MultiplTextView heart_status;

    @BindView(R.id.heart_value)
    MultiplTextView heart_value;

    @BindView(R.id.kaluli_value)
    MultiplTextView kaluli_value;
    Animation mAnimation;

    @BindView(R.id.max_heart_value)
    MultiplTextView max_heart_value;

    @BindView(R.id.min_heart_value)
    MultiplTextView min_heart_value;
    /**
     * myposition and mytype come from the launching intent and, by default, are both 0. They are
     * only used in init() to choose sporttype.
     */
    int myposition;
    int mytype;
    private NumberFormat numberFormat;
    private PathRecord pathRecord;

    @BindView(R.id.sport_lock)
    AppCompatImageView sport_lock;

    @BindView(R.id.sport_stop)
    ProgressButton sport_stop;

    @BindView(R.id.sport_unlock)
    ProgressButton sport_unlock;

    @BindView(R.id.status_all)
    LinearLayout status_all;

    @BindView(R.id.time_value)
    MultiplTextView time_value;
    /**
     * Estimated maximum heart rate, used to pick the heart zone; it stays 0 when the user has no
     * birthday.
     */
    private int MHR = 0;
    /**
     * Device exercise mode code sent at the end of the session; 0 unless init() maps the intent
     * extras to another value.
     */
    int sporttype = 0;
    int time = 0;
    /**
     * The running heart statistics use 0 to mean "no reading yet", which is why a zero heart rate
     * is shown but never counted.
     */
    int maxHeart = 0;
    int minHeart = 0;
    int avgHeart = 0;
    int count = 0;
    int totalHeart = 0;
    int lastHr = 0;

    @Override // com.zalleren.jchealth_aijiu.base.BaseActivity
    public int layoutId() {
        // Runs before the layout is inflated, so the translucent status bar is in place when the
        // content view is set.
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_sport_indoor;
    }

    @Override // com.zalleren.jchealth_aijiu.base.BaseActivity
    public void init() {
        // Binding must come first because everything below touches bound views or the bound
        // heart-range arrays.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        UtilsContextOfGaode.init(this);
        this.gaodeEntity = new GaodeEntity(this);
        this.gaodeEntity.startTrace();
        // MHR has to be known before the first dataCallback so the heart zone lookup has a
        // ceiling.
        getMaxMHR();
        this.numberFormat = NumberFormat.getNumberInstance();
        this.numberFormat.setGroupingUsed(false);
        this.numberFormat.setMaximumFractionDigits(2);
        // Tells the device the session has started; onDestroy() sends the matching stopGo through
        // Senddata(4, ...).
        BleManager.getInstance().writeValue(SingleDealData.startGo());
        this.maxHeart = 0;
        this.minHeart = 0;
        this.avgHeart = 0;
        this.count = 0;
        this.totalHeart = 0;
        this.lastHr = 0;
        // Missing extras default to 0, which selects the type-0 table below.
        this.mytype = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        this.myposition = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", 0);
        this.pathRecord = new PathRecord();
        this.pathRecord.setMDate(DateUtils.getFormatTimeString(new Date().getTime()));
        this.gpsData = new GpsData();
        this.gpsData.setDate(DateUtils.getFormatTimeString(new Date().getTime()));
        // Map the selected list type and position to the device exercise mode
        int type = this.mytype;
        if (type != 0) {
            // Type 1 uses a full table for positions 0 to 8; for example, position 2 gives mode 10
            // and position 3 gives 9. Positions outside 0 to 8 leave sporttype at 0.
            if (type == 1) {
                int position = this.myposition;
                if (position == 0) {
                    this.sporttype = 0;
                } else if (position == 1) {
                    this.sporttype = 1;
                } else if (position == 2) {
                    this.sporttype = 10;
                } else if (position == 3) {
                    this.sporttype = 9;
                } else if (position == 4) {
                    this.sporttype = 8;
                } else if (position == 5) {
                    this.sporttype = 3;
                } else if (position == 6) {
                    this.sporttype = 2;
                } else if (position == 7) {
                    this.sporttype = 4;
                } else if (position == 8) {
                    this.sporttype = 7;
                }
            }
        } else {
            // Type 0 maps only positions 2, 4, 5, 6 and 7, to 16, 8, 3, 2 and 4. Positions 0, 1, 3
            // and any others keep 0, and so do types other than 0 and 1.
            int position = this.myposition;
            if (position == 2) {
                this.sporttype = 16;
            } else if (position != 4) {
                if (position != 5) {
                    if (position != 6) {
                        if (position == 7) {
                            this.sporttype = 4;
                        }
                    } else {
                        this.sporttype = 2;
                    }
                } else {
                    this.sporttype = 3;
                }
            } else {
                this.sporttype = 8;
            }
        }
        // Starts the heart-package ticks right away; they run until onDestroy() calls
        // startCount(false).
        startCount(true);
        // Shows the first heart range with its colour until real data arrives; both arrays are
        // indexed in step, so their lengths must match.
        this.heart_status.setText(this.heartRange_array[0]);
        this.heart_status.setTextColor(Color.parseColor(this.heartRange_arraycolor[0]));
        // When the unlock hold completes, the status panel comes back, the unlock button slides
        // out, and only after that animation does the lock icon replace it.
        this.sport_unlock.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override // com.zalleren.jchealth_aijiu.views.public_views.ProgressButton.ProgressButtonFinishCallback
            public void onFinish() {
                SportIndoorActivity.this.status_all.setVisibility(View.VISIBLE);
                ImageUtils.Animationout_bottom_out(SportIndoorActivity.this, SportIndoorActivity.this.sport_unlock, new ImageUtils.MyAnimationlistener() {
                    @Override // com.zalleren.jchealth_aijiu.utils.ImageUtils.MyAnimationlistener
                    public void ActionEnd() {
                        SportIndoorActivity.this.sport_lock.setVisibility(View.VISIBLE);
                        SportIndoorActivity.this.sport_unlock.setVisibility(View.GONE);
                    }
                });
            }

            @Override // com.zalleren.jchealth_aijiu.views.public_views.ProgressButton.ProgressButtonFinishCallback
            public void onCancel() {
            }
        });
        // Completing the stop hold only finishes the activity; the device shutdown happens in
        // onDestroy().
        this.sport_stop.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override // com.zalleren.jchealth_aijiu.views.public_views.ProgressButton.ProgressButtonFinishCallback
            public void onFinish() {
                SportIndoorActivity.this.finish();
            }

            @Override // com.zalleren.jchealth_aijiu.views.public_views.ProgressButton.ProgressButtonFinishCallback
            public void onCancel() {
            }
        });
        // The balloon-scale animation is attached to the live heart value and started once here.
        this.mAnimation = AnimationUtils.loadAnimation(this, R.anim.balloonscale);
        this.heart_value.setAnimation(this.mAnimation);
        this.mAnimation.start();
    }

    @OnClick({R.id.sport_lock})
    public void onViewClicked(View view) {
        // Repeated taps within Utils.isFastClick's window for the same view id are ignored.
        if (Utils.isFastClick(Integer.valueOf(view.getId()))) {
            return;
        }
        int id = view.getId();
        // Locking hides the status panel and the lock icon and slides in the hold-to-unlock
        // button, so controls need the unlock hold to come back.
        if (id == R.id.sport_lock) {
            this.sport_unlock.setVisibility(View.VISIBLE);
            this.sport_lock.setVisibility(View.GONE);
            this.status_all.setVisibility(View.GONE);
            ImageUtils.Animationout_bottom_in(this, this.sport_unlock, null);
        }
    }

    /**
     * Builds the ExerciseMode packet from the enable state and mode code; only onDestroy() calls
     * this, with state 4.
     */
    private void Senddata(int switchstate, int type) {
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(switchstate);
        exerciseMode.setExerciseMode(type);
        // Ending (state 4) queues stopGo first, undoing init's startGo. Both commands are then
        // flushed by one writeValue() call so they go out in that order.
        if (4 == switchstate) {
            BleManager.getInstance().offerValue(SingleDealData.stopGo());
            BleManager.getInstance().offerValue(SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode));
            BleManager.getInstance().writeValue();
        } else {
            // Any other state sends the mode command alone and skips the stopGo.
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode));
        }
    }

    /**
     * true starts a new timer, so calling it twice without stopping would leave the first
     * subscription running with its disposable overwritten.
     */
    public void startCount(Boolean isStart) {
        if (isStart.booleanValue()) {
            // Send a heart package to the device every second
            Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override // io.reactivex.Observer
                public void onSubscribe(Disposable d) {
                    // Keeps the handle so startCount(false) can cancel the ticks later.
                    SportIndoorActivity.this.disposable = d;
                }

                @Override // io.reactivex.Observer
                public void onNext(Long aLong) {
                    // The tick value is ignored; each tick just sends the same heart package.
                    Utils.sendHeartPackage(0.0f, 0, 2);
                }

                @Override // io.reactivex.Observer
                public void onError(Throwable e) {
                }

                @Override // io.reactivex.Observer
                public void onComplete() {
                }
            });
        } else if (this.disposable != null && !this.disposable.isDisposed()) {
            // Disposing only a live subscription makes a repeat stop, or a stop with no timer,
            // harmless.
            this.disposable.dispose();
        }
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState cmd) {
        super.dataCallback(map, cmd);
        switch (cmd) {
            case ACTIVITY_EXERCISE_DATA:
                String hr = (String) map.get("KExerciseHeart");
                String cal = (String) map.get("KExerciseCal");
                // Time is read before the 255 check, so the stored time still moves forward on
                // samples that are otherwise skipped. A missing ExerciseTime throws from
                // requireNonNull.
                this.time = Integer.parseInt((String) Objects.requireNonNull(map.get("ExerciseTime")));
                // A heart value of 255 skips every display and statistics update for that sample.
                if (Integer.parseInt(hr) == 255) {
                    return;
                }
                // A -1 from getHeartRange is folded into range 0, so the array index stays valid.
                int state = ResolveUtil.getHeartRange(Float.parseFloat(hr), this.MHR);
                if (state == -1) {
                    state = 0;
                }
                this.heart_status.setText(this.heartRange_array[state]);
                this.heart_status.setTextColor(Color.parseColor(this.heartRange_arraycolor[state]));
                this.time_value.setText(DateUtils.getActivityTime(this.time));
                this.heart_value.setText(hr);
                this.kaluli_value.setText(cal);
                this.lastHr = Integer.parseInt(hr);
                // A zero reading is still shown, but it leaves max, min and average unchanged.
                if (this.lastHr != 0) {
                    // The first non-zero reading sets both max and min, because 0 would otherwise
                    // always be the minimum.
                    if (this.maxHeart == 0) {
                        this.maxHeart = this.lastHr;
                    }
                    if (this.minHeart == 0) {
                        this.minHeart = this.lastHr;
                    }
                    this.totalHeart += this.lastHr;
                    int current = this.lastHr;
                    int max = this.maxHeart;
                    if (current > max) {
                        max = this.lastHr;
                    }
                    this.maxHeart = max;
                    int currentHr = this.lastHr;
                    int min = this.minHeart;
                    if (currentHr < min) {
                        min = this.lastHr;
                    }
                    this.minHeart = min;
                    this.count++;
                    // Integer division truncates; for readings 90 and 95 the total is 185 over a
                    // count of 2, so 92 is shown.
                    this.avgHeart = this.totalHeart / this.count;
                    this.max_heart_value.setText(String.valueOf(this.maxHeart));
                    this.min_heart_value.setText(String.valueOf(this.minHeart));
                    this.avg_heart_value.setText(String.valueOf(this.avgHeart));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState cmd) {
    }

    /**
     * If no local user exists for the current id, an empty record is stored first so later lookups
     * find it.
     */
    private void getMaxMHR() {
        String userId = NetWorkUtil.getUserId();
        UserInfo userByUid = UserInfoDaoManager.getUserByUid(userId);
        if (userByUid == null) {
            userByUid = new UserInfo();
            userByUid.setUserId(userId);
            UserInfoDaoManager.insertUser(userByUid);
        }
        // The birthday must start with a numeric year before the first '-', or parseInt throws.
        // Without a birthday MHR stays 0.
        if (userByUid.getBirthday().isEmpty()) {
            return;
        }
        // For a birth year Y, age is the current year minus Y, so a 30-year-old gets an MHR of
        // 190.
        int bir = Integer.parseInt(userByUid.getBirthday().split("-")[0]);
        // Maximum heart rate estimated as 220 minus age
        this.MHR = 220 - (Calendar.getInstance().get(1) - bir);
    }

    /**
     * Teardown order: stop the ticks, send the end-of-session commands, notify listeners, then
     * shut down location tracing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The heart-package timer stops before the stop commands are queued.
        startCount(false);
        // State 4 sends stopGo together with the mode chosen in init().
        Senddata(4, this.sporttype);
        // Posts event code 15 on the default EventBus so other screens can react to the session
        // ending.
        EventBus.getDefault().post(new EventMsg(15));
        if (this.numberFormat != null) {
            this.numberFormat = null;
        }
        if (this.mAnimation != null) {
            this.mAnimation = null;
        }
        // Tracing and location are shut down only if init() created them; the field is then
        // cleared so this block runs once.
        if (this.gaodeEntity != null) {
            this.gaodeEntity.stopTrace();
            this.gaodeEntity.closeLocation();
            this.gaodeEntity = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key is ignored while exercising
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the default back handling from running.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
