package com.lorlaro.health.utils;

import android.os.Environment;

/**
 * The shared external storage the app keeps its folders on.
 */
public class SdCardUtil {

    /**
     * Root of the external storage, whether or not it is mounted now.
     */
    public static String getNormalSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Root of the external storage, or null when it is not mounted.
     */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }
}
