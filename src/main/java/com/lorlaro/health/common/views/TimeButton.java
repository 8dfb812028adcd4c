package com.lorlaro.health.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 倒计时按钮
 *
 * Counts down length milliseconds in whole seconds. The label is timebefore + seconds left +
 * timeafter, for example "剩余3s", "剩余2s", "剩余1s"; TimeCallback gets timeStart, timeGo with
 * the milliseconds left after every tick, and timeEnd when the count reaches 0. The button is
 * disabled while counting.
 */
public class TimeButton extends AppCompatButton {

    /**
     * Default length: 60 seconds, the wait before a new verification code can be asked for.
     */
    private long length = 60 * 1000;
    private long remaining;
    private String timebefore = "";
    private String timeafter = "";
    /**
     * Text shown by initText when set, for example "获取验证码".
     */
    private String clickbefore;
    private boolean counting = false;
    private TimeCallback timeCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= 1000;
            if (remaining <= 0) {
                remaining = 0;
                counting = false;
                setEnabled(true);
                if (timeCallback != null) {
                    timeCallback.timeEnd();
                }
            } else {
                setText(timebefore + (remaining / 1000) + timeafter);
                if (timeCallback != null) {
                    timeCallback.timeGo(remaining);
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Countdown length in milliseconds. Returns this so initText can follow.
     */
    public TimeButton setLength(long length) {
        this.length = length;
        return this;
    }

    public void setTimebefore(String timebefore) {
        this.timebefore = timebefore;
    }

    public void setTimeafter(String timeafter) {
        this.timeafter = timeafter;
    }

    public void setClickbefore(String clickbefore) {
        this.clickbefore = clickbefore;
    }

    public void setTimeCallback(TimeCallback timeCallback) {
        this.timeCallback = timeCallback;
    }

    /**
     * Shows clickbefore when one was set, otherwise the full length as timebefore + seconds +
     * timeafter. For example length 3000 with "剩余" and "s" shows "剩余3s".
     */
    public void initText() {
        if (clickbefore != null && clickbefore.length() > 0) {
            setText(clickbefore);
        } else {
            setText(timebefore + (length / 1000) + timeafter);
        }
    }

    /**
     * Starts counting from length. A count that is already running starts over.
     */
    public void initTimer() {
        mHandler.removeCallbacks(tick);
        remaining = length;
        counting = true;
        setEnabled(false);
        setText(timebefore + (remaining / 1000) + timeafter);
        if (timeCallback != null) {
            timeCallback.timeStart();
        }
        mHandler.postDelayed(tick, 1000);
    }

    /**
     * Stops the count without calling timeEnd and enables the button again. The label stays.
     */
    public void clearTimer() {
        mHandler.removeCallbacks(tick);
        if (counting) {
            counting = false;
            setEnabled(true);
        }
    }

    public void setStaticText(String text) {
        setText(text);
    }

    public void setStaticText(int resId) {
        setText(resId);
    }

    /**
     * The page has gone (the button left its window): the count stops with it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(tick);
    }

    /**
     * Called when the page goes away: stops the count and drops the callback.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(tick);
        counting = false;
        timeCallback = null;
    }

    public interface TimeCallback {
        void timeStart();

        void timeGo(long surTime);

        void timeEnd();
    }
}
