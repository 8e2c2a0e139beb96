/*
 * Starts an exercise session on the BLE device and counts down before the sport screen opens.
 * Tapping the start image sends Set_EXERCISE_MODE. When the device confirms in dataCallback, the
 * button hides and a three-second countdown runs, showing timer images with a scale animation and,
 * if voice is enabled, playing each number. When the countdown ends the activity finishes and
 * opens GodeSportActivity or SportIndoorActivity, passing TYPE and Posion on. isstart blocks the
 * back key once counting starts, and startExercise lets only a reply to this screen's own request
 * start the countdown.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.public_activity.sport.GodeSportActivity;
import com.zalleren.jchealth_aijiu.public_activity.sport.SportIndoorActivity;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CountDownMianActivity extends BaseActivity {

    private static final String TAG = "CountDownActivity";
    @BindView(R.id.iv_count_time)
    ImageView ivCountTime;

    @BindView(R.id.iv_count_start)
    AppCompatImageView iv_count_start;
    protected Unbinder unbinder;
    /**
     * These are read from the launching intent in init, and each defaults to 0 when the extra is
     * absent.
     */
    private int TYPE;
    private int mapTYPE;
    private int Posion;

    @Override
    public int layoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_countdownmian;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TYPE = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        mapTYPE=getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567mapTYPE", 0);
        Posion = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", 0);
        // A player for the "three" clip is created up front; openmp3 stops and releases whatever
        // player exists before it creates the next clip.
        mediaPlayer = MediaPlayer.create(this, R.raw.there);

        isstart = false;

        // Only for TYPE 0, the list position is mapped to the device's exercise mode. For example,
        // Posion 2 sends mode 10 and Posion 5 sends mode 3. Positions outside 0–7, and every other
        // TYPE, keep the default 0.
        if (TYPE == 0) {
            switch (Posion) {
                case 0:
                    sporttype = 0;
                    break;
                case 1:
                    sporttype = 1;
                    break;
                case 2:
                    sporttype = 10;
                    break;
                case 3:
                    sporttype = 9;
                    break;
                case 4:
                    sporttype = 8;
                    break;
                case 5:
                    sporttype = 3;
                    break;
                case 6:
                    sporttype = 2;
                    break;
                case 7:
                    sporttype = 4;
                    break;
            }
        }
    }

    /**
     * Holds the countdown subscription so onDestroy can dispose it, which stops later ticks and
     * the navigation in onComplete.
     */
    private Disposable observable;

    @OnClick({R.id.iv_count_start})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_count_start:
                // Sends enable status 1 with the mapped mode; the countdown waits for the device's
                // reply in dataCallback.
                Senddata(1, sporttype);
                break;
        }

    }

    int sporttype = 0;
    private MediaPlayer mediaPlayer;

    private boolean isstart = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Once counting has started the key is reported unhandled and super.onKeyDown is
            // skipped; before that, back finishes the screen and then still reaches super.
            if (isstart) {
                return false;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void startCountDown() {
        // intervalRange(0, 3, 0, 1 s) emits 0, 1 and 2, the first at once and the next two a
        // second apart, then completes right after the last one.
        Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                observable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // Ticks 0, 1 and 2 become 3, 2 and 1, so the drawables timer_3, timer_2 and
                // timer_1 are looked up by name.
                int countNumber = (int) (3 - aLong);
                @SuppressLint("DiscouragedApi") int drawableResouce = getResources().getIdentifier("timer_" + countNumber, "drawable", getPackageName());
                ivCountTime.setImageResource(drawableResouce);
                ivCountTime.setScaleX(0F);
                ivCountTime.setScaleY(0F);
                //x轴缩放动画，0-1
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivCountTime, "scaleX", 0F, 1F);
                animator1.setDuration(800);
                //y轴缩放动画，0-1
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivCountTime, "scaleY", 0F, 1F);
                animator2.setDuration(800);
                //组合补间动画，设置在开始前显示，执行漸变的缩放操作
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator1, animator2);
                animatorSet.start();
                // Voice playback is on unless the stored setting is false; it defaults to true
                // when the setting was never saved.
                if (SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567VoiceAnnouncementsSetting", true)) {
                    openmp3(countNumber);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                // The countdown screen closes before the sport screen is started, so it is not
                // left on the back stack.
                finish();

                switch (TYPE) {
                    case 0:
                        Intent intent;

                        // For TYPE 0, positions 0, 1 and 3 open GodeSportActivity and all other
                        // positions open SportIndoorActivity. TYPE 1 always opens
                        // SportIndoorActivity, and any other TYPE only finishes.
                        if (Posion == 0 || 1 == Posion || 3 == Posion) {
                            intent = new Intent(CountDownMianActivity.this, GodeSportActivity.class);
                        } else {
                            intent = new Intent(CountDownMianActivity.this, SportIndoorActivity.class);
                        }
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", TYPE);
                        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", Posion);
                        startActivitys(intent);

                        break;
                    case 1:
                        Intent intent2 = new Intent(CountDownMianActivity.this, SportIndoorActivity.class);
                        intent2.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", TYPE);
                        intent2.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", Posion);
                        startActivitys(intent2);
                        break;

                }

            }
        });
    }

    private void openmp3(int coun) {
        try {
            // The previous clip is stopped if still playing and released before the next one is created.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop(); //停止播放
                }
                mediaPlayer.release(); //释放资源
            }
            // Counts 1 to 3 pick the Chinese or English clip according to Utils.isZh.
            switch(coun){
                case 1:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(this, R.raw.one) : MediaPlayer.create(this, R.raw.one_en);// 返回MediaPlayer对象
                    break;
                case 2:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(this, R.raw.two) : MediaPlayer.create(this, R.raw.two_en);// 返回MediaPlayer对象
                    break;
                case 3:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(this, R.raw.there) : MediaPlayer.create(this, R.raw.three_en);// 返回MediaPlayer对象
                    break;
            }

            // MediaPlayer.create returns null when it cannot prepare the clip, so playback is
            // skipped in that case.
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }

        } catch (Exception e) {
            // Playback errors are only printed, so a sound failure does not interrupt the
            // countdown.
            e.printStackTrace();
        }
    }


    @Override
    public void dataCallback(Map<String, Object> data, SendCmdState state) {
        super.dataCallback(data, state);
        switch (state) {
            case Set_EXERCISE_MODE:
                // The reply value arrives as a String and is parsed to an int; a missing key makes
                // parseInt throw.
                int enableStatus = Integer.parseInt((String) data.get("KEnable_exercise"));
                // startExercise is cleared so that a repeated confirmation cannot restart the
                // countdown. Any other reply, or a confirmation with no pending request, shows the
                // exit-exercise message.
                if (enableStatus == 1 && startExercise) {
                    startExercise = false;
                    iv_count_start.setVisibility(View.GONE);
                    isstart = true;
                    startCountDown();
                } else {
                    showToast(getString(R.string.exit_exercise_mode));
                }
                break;

        }
    }

    boolean startExercise;

    private void Senddata(int enableStatus, int exerciseMode) {
        // Marks a request as pending so the next Set_EXERCISE_MODE confirmation starts the
        // countdown.
        startExercise = true;
        ExerciseMode mode = new ExerciseMode();
        mode.setEnableStatus(enableStatus);
        mode.setExerciseMode(exerciseMode);
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, mode));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last clip's player and nulls it so it is not used again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isstart = false;
        // Disposing here stops a countdown that is still running from finishing and starting the
        // sport screen after this activity is destroyed.
        if (observable != null && !observable.isDisposed()) {
            observable.dispose();
            observable = null;
        }
        Utils.Unband(unbinder);
    }

    /**
     * Device-state updates are accepted and ignored on this screen.
     */
    @Override
    public void dataCallback(DeviceBean bean, SendCmdState state) {
    }
}
