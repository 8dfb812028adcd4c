package com.lorlaro.health.modules.practice.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.event.RhythmDataEvent;
import com.lorlaro.health.event.RhythmPauseEvent;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 节奏答题: the full-screen tapping board of a rhythm question. The question's background music
 * plays through the answer screen's player; every tap on iv_click is stamped with the player's
 * position. When the music ends the answer screen calls finishBit, which posts the taps as a
 * RhythmDataEvent and closes the board. A RhythmPauseEvent closes it without an answer.
 */
public class GJDialogBitFragment extends BaseFragment {

    @BindView(R.id.rl_content)
    ViewGroup rl_content;
    @BindView(R.id.iv_anim)
    ImageView iv_anim;//点击波纹
    @BindView(R.id.iv_click)
    ImageView iv_click;//点击区域
    @BindView(R.id.iv_anim_long)
    ImageView iv_anim_long;//播放中的外圈
    @BindView(R.id.iv_center)
    ImageView iv_center;//节拍提示
    @BindView(R.id.rl_points)
    FrameLayout rl_points;//已经过去的节拍点
    @BindView(R.id.rl_animation)
    RelativeLayout rl_animation;
    @BindView(R.id.iv_background)
    ImageView iv_background;

    /**
     * Bundle keys, as RhythmFragment and RhythmMonicaFragment fill them: "flag" holds the
     * background file, the rhythm file and the bpm, in that order.
     */
    private String[] flag;
    private int index;
    private int questionType;
    private int id;

    /**
     * Beat times read from the rhythm file, in its own unit.
     */
    private List<Float> beats = new ArrayList<>();
    private float maxBeat;
    /**
     * True when the beat times are milliseconds; taps are then stamped in milliseconds too,
     * otherwise in seconds, so VisualBitView draws both on one scale.
     */
    private boolean beatsInMillis;
    private int shownBeats = 0;
    private List<Float> taps = new ArrayList<>();
    private boolean started = false;
    private boolean finished = false;

    private Handler mHandler = new Handler();

    /**
     * Every 40 ms: marks the beats the music has passed and pulses the centre on each.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = getPlayer();
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        float position = toBeatUnit(player.getCurrentPosition());
                        while (shownBeats < beats.size() && beats.get(shownBeats) <= position) {
                            addPoint(beats.get(shownBeats));
                            shownBeats++;
                        }
                    }
                } catch (IllegalStateException e) {
                    // The player was released between the check and the call.
                }
            }
            mHandler.postDelayed(this, 40);
        }
    };

    public static GJDialogBitFragment newInstance(Bundle bundle) {
        GJDialogBitFragment fragment = new GJDialogBitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // Only the end of the music or a pause closes the board.
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_bit;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        flag = arguments.getStringArray("flag");
        index = arguments.getInt("index");
        questionType = arguments.getInt("type");
        id = arguments.getInt("id");
        beats.clear();
        maxBeat = 0;
        if (flag != null && flag.length > 1 && !StringUtils.isEmpty(flag[1])) {
            for (String part : flag[1].split("[,;\\s|]+")) {
                if (StringUtils.isEmpty(part)) {
                    continue;
                }
                try {
                    float beat = Float.parseFloat(part);
                    beats.add(beat);
                    maxBeat = Math.max(maxBeat, beat);
                } catch (NumberFormatException e) {
                    // Not a beat time.
                }
            }
        }
        // A piece longer than 1000 beats' worth of seconds does not occur, so larger values are
        // milliseconds.
        beatsInMillis = maxBeat > 1000;
    }

    @Override
    public void initView() {
        rl_points.removeAllViews();
        iv_anim.setVisibility(View.INVISIBLE);
        iv_anim_long.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        iv_click.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tap();
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            startBit();
        }
    }

    /**
     * Plays the background music through the answer screen. Its completion reaches the screen in
     * the bit state, which calls finishBit.
     */
    private void startBit() {
        BaseArtTestActivity activity = getTestActivity();
        if (activity == null || flag == null || flag.length == 0 || StringUtils.isEmpty(flag[0])) {
            showToast("题目音乐为空");
            return;
        }
        activity.currState = BaseArtTestActivity.STATE_BIT;
        activity.canPlayAudio = true;
        activity.realMainAudio(StringUtils.getHttpFileName(flag[0]));
        iv_anim_long.setVisibility(View.VISIBLE);
        mHandler.post(tickRunnable);
    }

    private void tap() {
        MediaPlayer player = getPlayer();
        if (player == null || finished) {
            return;
        }
        try {
            if (!player.isPlaying()) {
                return;
            }
            taps.add(toBeatUnit(player.getCurrentPosition()));
        } catch (IllegalStateException e) {
            return;
        }
        iv_anim.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.6f, 1.4f, 0.6f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(300);
        set.setFillAfter(true);
        iv_anim.startAnimation(set);
    }

    /**
     * Puts a dot for a passed beat at its place on the time line and pulses the centre.
     */
    private void addPoint(float beat) {
        if (rl_points == null) {
            return;
        }
        int size = DisplayUtil.dp2px(getContext(), 10);
        ImageView point = new ImageView(getContext());
        point.setImageResource(R.mipmap.art_bit_point);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        int width = rl_points.getWidth() - size;
        lp.leftMargin = maxBeat > 0 && width > 0 ? (int) (width * beat / maxBeat) : 0;
        rl_points.addView(point, lp);

        ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(150);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        iv_center.startAnimation(pulse);
    }

    /**
     * Called by the answer screen when the music has ended: the taps become the answer, joined by
     * commas, or "-1" when there was none.
     */
    public void finishBit() {
        if (finished) {
            return;
        }
        finished = true;
        mHandler.removeCallbacksAndMessages(null);
        StringBuilder sb = new StringBuilder();
        for (Float tap : taps) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            if (beatsInMillis) {
                sb.append(Math.round(tap));
            } else {
                sb.append(String.format(Locale.US, "%.3f", tap));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("type", questionType);
        bundle.putInt("id", id);
        bundle.putString("select", sb.length() == 0 ? "-1" : sb.toString());
        sendEvent(new RhythmDataEvent(bundle));
        dismissAllowingStateLoss();
    }

    @Subscribe
    public void subscribeRhythmPauseEvent(RhythmPauseEvent event) {
        if (finished) {
            return;
        }
        finished = true;
        mHandler.removeCallbacksAndMessages(null);
        dismissAllowingStateLoss();
    }

    private float toBeatUnit(int positionMillis) {
        return beatsInMillis ? positionMillis : positionMillis / 1000f;
    }

    private BaseArtTestActivity getTestActivity() {
        if (getActivity() instanceof BaseArtTestActivity) {
            return (BaseArtTestActivity) getActivity();
        }
        return null;
    }

    private MediaPlayer getPlayer() {
        BaseArtTestActivity activity = getTestActivity();
        if (activity == null || activity.mTestingService == null) {
            return null;
        }
        return activity.mTestingService.getmMediaPlayer();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
