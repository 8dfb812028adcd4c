package com.lorlaro.health.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lorlaro.utils.MyLogUtil;

/**
 * Creates and releases media players.
 *
 * create(context, resId) returns a prepared player that can start at once. The two create methods
 * that take the current player release it and return a new one that prepares asynchronously: the
 * caller starts it from its OnPreparedListener. Those return null when the source cannot be
 * opened.
 */
public class MediaUtils {

    private static final String TAG = "MediaUtils";

    /**
     * A prepared player for a raw resource, or null when it cannot be played.
     */
    public static MediaPlayer create(Context context, int resId) {
        return MediaPlayer.create(context, resId);
    }

    /**
     * Releases the current player and returns a new one preparing the raw resource.
     */
    public static MediaPlayer create(Context context, int resId, MediaPlayer current) {
        release(current);
        MediaPlayer player = newPlayer();
        AssetFileDescriptor afd = null;
        try {
            afd = context.getResources().openRawResourceFd(resId);
            if (afd == null) {
                player.release();
                return null;
            }
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepareAsync();
            return player;
        } catch (Exception e) {
            MyLogUtil.e(TAG, "create from resource " + resId + " failed: " + e);
            player.release();
            return null;
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Releases the current player and returns a new one preparing the file or address. A Uri
     * without scheme is a file path.
     */
    public static MediaPlayer create(Context context, Uri uri, MediaPlayer current) {
        release(current);
        MediaPlayer player = newPlayer();
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
            return player;
        } catch (Exception e) {
            MyLogUtil.e(TAG, "create from " + uri + " failed: " + e);
            player.release();
            return null;
        }
    }

    /**
     * Stops and releases the player. Null and an already released player are ignored.
     */
    public static void release(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            // Already released or in the error state: only the release below is left to do.
        }
        player.release();
    }

    private static MediaPlayer newPlayer() {
        return new MediaPlayer();
    }
}
