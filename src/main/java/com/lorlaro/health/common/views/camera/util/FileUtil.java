package com.lorlaro.health.common.views.camera.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the camera screen: photos and video frames are saved as JPEG under
 * Pictures/lorlaro_healthPhoto on the external storage.
 */
public class FileUtil {

    private static final String PHOTO_DIR = "Pictures/lorlaro_healthPhoto";

    /**
     * Saves bitmap as picture_&lt;time&gt;.jpg and returns its absolute path, or "" when it
     * cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), PHOTO_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the first frame of the video at path and returns the image's path, or "" when the
     * video cannot be read.
     */
    public static String getLocalVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(0);
            return saveBitmap(frame);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
