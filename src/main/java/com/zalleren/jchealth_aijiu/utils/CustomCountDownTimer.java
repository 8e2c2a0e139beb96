package com.zalleren.jchealth_aijiu.utils;

import android.os.CountDownTimer;

/**
 * CountDownTimer that reports to a TimerTickListener and remembers whether it was cancelled, so
 * late ticks or data after cancel() can be ignored through isCancelled.
 */
public class CustomCountDownTimer {
    public boolean isCancelled;
    private final CountDownTimer countDownTimer;
    private final TimerTickListener listener;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, TimerTickListener listener) {
        this.listener = listener;
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isCancelled) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (!isCancelled) listener.onFinish();
            }
        };
    }

    public void start() {
        isCancelled = false;
        countDownTimer.start();
    }

    public void cancel() {
        isCancelled = true;
        countDownTimer.cancel();
        listener.onCancel();
    }

    public interface TimerTickListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onCancel();
    }
}
