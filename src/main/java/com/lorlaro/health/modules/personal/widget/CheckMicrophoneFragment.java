package com.lorlaro.health.modules.personal.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.views.VoiceLineView;
import com.lorlaro.health.utils.audio.AudioRecordFunc;

import java.io.File;
import java.io.IOException;

/**
 * 检测麦克风 fragment: records from the microphone with the recorder of the answer screens, shows
 * the level of the sound on the voice line while recording, and plays the recording back when it
 * stops. It follows CheckTrumpetFragment, which checks the speaker.
 */
public class CheckMicrophoneFragment extends StuBaseFragment {

    @BindView(R.id.voiceLine)
    VoiceLineView voiceLine;
    @BindView(R.id.tv_start)
    TextView tv_start;

    private static final int REQUEST_RECORD_AUDIO = 1;

    private static final String RECORD_NAME = "check_microphone.wav";

    private AudioRecordFunc mRecorder;
    private MediaPlayer mPlayer;
    private File recordFile;
    private boolean isRecording = false;
    private Handler handler = new Handler();
    /**
     * Every 100 ms the loudest sample since the last read is turned into a level for the line.
     */
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null && isRecording) {
                voiceLine.setVolume(getVolume(mRecorder.getMaxAmplitude()));
                handler.postDelayed(r, 100);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_microphone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        voiceLine.setVolume(0);
        tv_start.setText("开始检测");
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.tv_start)
    public void click(View view) {
        if (isRecording) {
            stopRecord();
            playBack();
            return;
        }
        if (mPlayer != null) {
            // the recording is still being played back
            return;
        }
        // Asked by the fragment itself, so the answer comes back to onRequestPermissionsResult
        // here whatever the host activity does with its own results.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            showToast("没有录音权限,请到设置->应用管理 添加本应用的相关权限");
        }
    }

    private void startRecord() {
        recordFile = new File(GJConstant.APP_RECORD, RECORD_NAME);
        mRecorder = new AudioRecordFunc();
        if (!mRecorder.startRecordAndFile(GJConstant.APP_RECORD, RECORD_NAME)) {
            releaseRecorder();
            showToast("麦克风无法录音，请检查麦克风");
            return;
        }
        isRecording = true;
        tv_start.setText("停止检测");
        showToast("请对着麦克风说话");
        handler.removeCallbacks(r);
        handler.postDelayed(r, 100);
    }

    private void stopRecord() {
        handler.removeCallbacks(r);
        isRecording = false;
        if (mRecorder != null) {
            mRecorder.stopRecordAndFile();
            mRecorder = null;
        }
        if (voiceLine != null) {
            voiceLine.setVolume(0);
        }
        if (tv_start != null) {
            tv_start.setText("开始检测");
        }
    }

    /**
     * Plays the recording just made, so the person hears what the microphone took in.
     */
    private void playBack() {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(recordFile.getAbsolutePath());
            mPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            showToast("录音无法播放");
            return;
        }
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                releaseRecorder();
                showToast("录音播放完");
            }
        });
        mPlayer.start();
        tv_start.setText("正在播放录音");
    }

    private void releaseRecorder() {
        isRecording = false;
        if (mRecorder != null) {
            mRecorder.stopRecordAndFile();
            mRecorder = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (tv_start != null) {
            tv_start.setText("开始检测");
        }
        // The recording only serves the check and is not kept.
        if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
        }
    }

    /**
     * Maps an amplitude (0 to 32767) to a level from 0 to 100 on a decibel scale: 20·log10 of
     * the amplitude, so the loudest sample (about 90 dB) fills the line.
     */
    private int getVolume(int amplitude) {
        if (amplitude <= 1) {
            return 0;
        }
        double db = 20 * Math.log10(amplitude);
        return (int) (db * 100 / 90);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRecord();
        releaseRecorder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(r);
        releaseRecorder();
    }
}
