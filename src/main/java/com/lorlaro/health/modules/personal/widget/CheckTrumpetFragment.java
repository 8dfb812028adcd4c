/*
 * Runs the speaker test. With a wired headset reported, it plays a bundled clip and animates
 * VoiceLineView2 through the repeating runnable r. Without one, it first shows a confirm dialog
 * and plays once that is confirmed. tv_cannot restarts the clip. tv_can releases the player and
 * replaces this fragment with CheckMicrophoneFragment in the host's fl_content. The handler, r and
 * mMediaPlayer are shared by every path, and onPause and onDestroy both release the player and
 * cancel r.
 */
package com.lorlaro.health.modules.personal.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.VoiceLineView2;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.MediaUtils;

/**
 * 检测喇叭 fragment
 */

public class CheckTrumpetFragment extends StuBaseFragment implements DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {
    @BindView(R.id.tv_can)
    TextView tv_can;
    @BindView(R.id.tv_cannot)
    TextView tv_cannot;
    @BindView(R.id.voicLine)
    VoiceLineView2 voicLine;

    private Handler handler = new Handler();
    private MediaPlayer mMediaPlayer;
    private AudioManager audioManager;
    /**
     * Re-posts itself every 200 ms, setting volume 200 on each tick, until removeCallbacks(r) is
     * called.
     */
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            voicLine.setVolume(200);
            handler.postDelayed(r, 200);
        }
    };
    DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    @Override
    public void initEvent() {
        // This covers only the player made in initData, because play() builds a new player and
        // installs its own listener.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(r);
                voicLine.setVolume(0);
                showToast("音乐播放完");
            }
        });
        tv_can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaUtils.release(mMediaPlayer);
                // Uses the same fl_content container that CheckActivity fills, so this fragment is
                // swapped out.
                mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,new CheckMicrophoneFragment()).commit();
            }
        });
        tv_cannot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replay();
            }
        });
    }

    @Override
    public void initData() {
        mMediaPlayer = MediaUtils.create(mActivity, R.raw.test1);
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void initView() {
        // Without a wired headset, the dialog must be confirmed first, and onConfirmClick then
        // calls play().
        if (!audioManager.isWiredHeadsetOn()){
            // The dialog is created once and reused if initView runs again.
            if (dialogFragmentWithSingleConfirm==null){
                dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(getResources().getString(R.string.headset_no));
                dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
            }
            DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, getFragmentManager(), "check");
        }else {
            play();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        MediaUtils.release(mMediaPlayer);
        handler.removeCallbacks(r);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtils.release(mMediaPlayer);
        handler.removeCallbacks(r);

    }

    private void play() {
        // Clearing pending ticks first stops two loops of r from running when play is called
        // again.
        handler.removeCallbacks(r);
        voicLine.start();
        // Each call releases the old player and makes a fresh one, so the clip restarts from the
        // beginning. If create returns null, both playback and the tick loop are skipped.
        MediaUtils.release(mMediaPlayer);
        mMediaPlayer = MediaUtils.create(mActivity, R.raw.test1);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // The first tick comes after 100 ms, then r reschedules itself every 200 ms.
            handler.postDelayed(r, 100);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(r);
                    voicLine.stop();
                    showToast("音乐播放完");
                }
            });
        }
    }

    private void replay() {
        MediaUtils.release(mMediaPlayer);
        // Resets the line to zero before play restarts it.
        voicLine.setVolume(0);
        voicLine.start();
        play();
    }

    @Override
    public void onConfirmClick(String cancle) {
        dialogFragmentWithSingleConfirm.dismiss();
        play();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_trumpet;
    }
}
