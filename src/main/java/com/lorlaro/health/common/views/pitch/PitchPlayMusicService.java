package com.lorlaro.health.common.views.pitch;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Plays the song of the pitch screen. The file is filePath/fileName from the starting intent
 * (filePath alone when fileName is empty). The player is prepared when the service is started or
 * bound, so playCanUse can be asked right after binding; it does not start until play().
 */
public class PitchPlayMusicService extends Service {

    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private boolean mFinished;
    private final MusicBinder mBinder = new MusicBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initPlayer(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        initPlayer(intent);
        return mBinder;
    }

    private void initPlayer(Intent intent) {
        if (mMediaPlayer != null || intent == null) {
            return;
        }
        String fileName = intent.getStringExtra("fileName");
        String filePath = intent.getStringExtra("filePath");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = TextUtils.isEmpty(fileName) ? new File(filePath) : new File(filePath, fileName);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mFinished = true;
            }
        });
        try {
            mMediaPlayer.setDataSource(file.getAbsolutePath());
            mMediaPlayer.prepare();
            mPrepared = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mPrepared = false;
        }
    }

    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        super.onDestroy();
    }

    public class MusicBinder extends Binder {

        /**
         * Whether the file was opened and can be played.
         */
        public boolean playCanUse() {
            return mMediaPlayer != null && mPrepared;
        }

        /**
         * Length of the song in milliseconds, 0 when it cannot be played.
         */
        public long getMusicDuration() {
            return playCanUse() ? mMediaPlayer.getDuration() : 0;
        }

        /**
         * true while playing.
         */
        public boolean getPlayerState() {
            return playCanUse() && mMediaPlayer.isPlaying();
        }

        public void play() {
            if (playCanUse()) {
                mFinished = false;
                mMediaPlayer.start();
            }
        }

        public void pause() {
            if (getPlayerState()) {
                mMediaPlayer.pause();
            }
        }

        /**
         * Current position in milliseconds.
         */
        public int getPosition() {
            return playCanUse() ? mMediaPlayer.getCurrentPosition() : 0;
        }

        public void setPosition(int position) {
            if (playCanUse()) {
                mMediaPlayer.seekTo(position);
            }
        }

        /**
         * true once the song has played to its end, until play() is called again.
         */
        public boolean playFinish() {
            return mFinished;
        }
    }
}
