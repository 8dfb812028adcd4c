/*
 * Bound service that holds one MediaPlayer for its clients, who reach it through
 * MyBinder.getService. Each initMediaPlayer variant builds a player from a resource id, a file
 * name under GJConstant.APP_MUSIC, or a full path, and replaces the field with it. stop,
 * releaseMediaPlayer and onDestroy all release the current player through MediaUtils.
 */
package com.lorlaro.health.common.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.lorlaro.health.base.BaseService;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.utils.MediaUtils;
import com.lorlaro.utils.MyLogUtil;

import java.io.File;

public class TestingService extends BaseService {

    /**
     * Created once per service, so every bind receives the same binder.
     */
    public final IBinder binder = new MyBinder();
    private MediaPlayer mMediaPlayer;

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public TestingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Return the communication channel to the service.
     *
     * @param intent The Intent that was used to bind to this service.
     * @return Return an IBinder through which clients can call on to the
     * service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtils.release(mMediaPlayer);
        MyLogUtil.e("TestingService","结束执行");
    }
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        MyLogUtil.d("TestingService","重新绑定");
    }
    /**
     * Being an inner class, it gives clients direct access to this service instance.
     */
    public class MyBinder extends Binder {
        public TestingService getService() {
            return TestingService.this;
        }
    }

    public void initMediaPlayer(int id) {
        // The current player is passed in alongside the new source, and whatever MediaUtils.create
        // returns becomes the field.
        mMediaPlayer = MediaUtils.create(this, id, mMediaPlayer);
    }

    public void initMediaPlayer(String musicName) {
        // For example, "a.mp3" resolves to APP_MUSIC + "/" + "a.mp3" on Unix-like systems before
        // parsing as a Uri.
        mMediaPlayer = MediaUtils.create(this, Uri.parse(GJConstant.APP_MUSIC +
                File.separator + musicName), mMediaPlayer);
    }

    public void initMediaPlayerByPath(String musicPath) {
        mMediaPlayer = MediaUtils.create(this, Uri.parse(musicPath), mMediaPlayer);
    }

    /**
     * Does the same thing as releaseMediaPlayer and leaves the field pointing at the released
     * player.
     */
    public void stop() {
        MediaUtils.release(mMediaPlayer);
    }

    public void releaseMediaPlayer(){
        MediaUtils.release(mMediaPlayer);
    }

}
