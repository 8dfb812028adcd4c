package com.lorlaro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.lorlaro.health.utils.SdCardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as an image file.
 */
public final class ScreenShotHelper {

    private static final String TAG = "ScreenShotHelper";

    private ScreenShotHelper() {
    }

    /**
     * Draws the view, turns the picture by rotate degrees (clockwise) and writes it to
     * fileName in the root of the external storage, as PNG for a ".png" name and JPEG
     * otherwise. A failure is logged.
     */
    public static void saveScreenShotInEye(View view, int rotate, String fileName) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            MyLogUtil.e(TAG, "view not laid out");
            return;
        }
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        Bitmap result = shot;
        if (rotate % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            result = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), matrix, true);
            shot.recycle();
        }
        File file = new File(SdCardUtil.getNormalSDCardPath(), fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            result.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            MyLogUtil.e(TAG, "cannot write " + file + ": " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            result.recycle();
        }
    }
}
