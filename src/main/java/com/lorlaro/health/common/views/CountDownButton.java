/*
 * Button that shows a per-second countdown and stays disabled while it runs, then turns enabled
 * again with its initial text. The ticks run on the main looper as a chain: message 0 updates the
 * count and posts delayRunnable, which sends the next message 0 one second later. Start, pause,
 * restart and stop change that chain and the button text, then notify an optional
 * OnOperationListener.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.lorlaro.health.R;

/**
 * 倒计时按钮
 */
public class CountDownButton extends AppCompatButton {

    private Context mContext;
    private int totalTime; //倒计时总共的时间
    private int currTime;
    private String prefix; //开始计时后按钮上显示的文字的前缀
    private String suffix; //suffix  后缀
    private String initText; //还没有计时时按钮上的文字
    private String pauseText;
    private OnOperationListener mOnOperationListener;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        totalTime = 60; //默认60S倒计时
        prefix = ""; // 默认前缀为""
        suffix = "s"; // 默认后缀为"s"
        initText = getResources().getString(R.string.get_yzm);
        pauseText = getResources().getString(R.string._continue);
    }

    //开始启动倒计时动画
    public void startCountdown() {
        // The first message is handled at once, so from 60 the button shows 59 immediately and
        // each later value a second apart.
        this.currTime = totalTime;
        mHandler.sendEmptyMessage(0);
        setEnabled(false);
        if (mOnOperationListener != null)
            mOnOperationListener.onStart();
    }

    //停止倒计时动画
    public void stopCountdown() {
        this.currTime = 0;
        setText(initText);
        setEnabled(true);
        // Removes both the runnable and the pending message, because at any moment the chain is
        // waiting on one or the other.
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeMessages(0);
        if (mOnOperationListener != null)
            mOnOperationListener.onStop();
    }


    /**
     * Keeps currTime, but restartCountdown starts again from totalTime rather than resuming.
     */
    public void pauseCountdown() {
        setText(pauseText);
        setEnabled(true);
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeMessages(0);
        if (mOnOperationListener != null)
            mOnOperationListener.onPause();
    }

    public void restartCountdown() {
        this.currTime = totalTime;
        setEnabled(false);
        mHandler.sendEmptyMessage(0);
        if (mOnOperationListener != null)
            mOnOperationListener.onRestart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Breaks the chain so no ticks reach a button that is no longer attached.
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeMessages(0);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) { //每隔1s发送一个消息的处理
                currTime--; //剩余时间-1
                // At 0 the chain ends because no new runnable is posted.
                if (currTime == 0) { //倒计时结束
                    setEnabled(true); //按钮恢复可用，显示初始文字
                    setText(initText);
                    mHandler.removeCallbacks(delayRunnable); //移除 Runnable
                } else {
                    setText(prefix + currTime + suffix + "后重新获取"); //倒计时正在进行中，重新获取不可用
                    mHandler.post(delayRunnable); //Handler发送一个Runnable
                }
            }
        }
    };

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessageDelayed(0, 1000); //1s后执行Handler处理一下剩余时间
        }
    };

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.mOnOperationListener = onOperationListener;
    }

    public interface OnOperationListener {
        void onStart();

        void onPause();

        void onRestart();

        void onStop();
    }
}
