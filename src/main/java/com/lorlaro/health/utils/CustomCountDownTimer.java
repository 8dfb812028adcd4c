package com.lorlaro.health.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown like android.os.CountDownTimer that can be started again, also from onFinish, and
 * whose length can be changed between runs with setHalfMill. Callbacks run on the main thread.
 */
public abstract class CustomCountDownTimer {

    private static final int MSG = 1;

    private long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean stopped;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CustomCountDownTimer.this) {
                if (stopped) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    stopped = true;
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    if (millisLeft < countdownInterval) {
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        delay = countdownInterval - lastTickDuration;
                        while (delay < 0) {
                            delay += countdownInterval;
                        }
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    /**
     * @param millisInFuture    length of a run in milliseconds
     * @param countDownInterval time between onTick calls in milliseconds
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    /**
     * Sets the length of the next run; a run in progress keeps its end time.
     */
    public synchronized void setHalfMill(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    /**
     * Starts a run of the current length, replacing a run in progress.
     */
    public synchronized CustomCountDownTimer start() {
        handler.removeMessages(MSG);
        stopped = false;
        if (millisInFuture <= 0) {
            stopped = true;
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    /**
     * Stops the run in progress; onFinish is not called.
     */
    public synchronized void stop() {
        stopped = true;
        handler.removeMessages(MSG);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
