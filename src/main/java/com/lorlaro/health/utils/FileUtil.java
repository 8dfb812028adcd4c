package com.lorlaro.health.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.utils.MyLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Archive images the user saves from the preview, kept in the app's image folder
 * (GJConstant.APPIMAGE) under their file name.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    private static File archiveFile(String fileName) {
        return new File(GJConstant.APPIMAGE, fileName);
    }

    public static boolean archiveBitMapExist(String fileName) {
        return archiveFile(fileName).exists();
    }

    /**
     * Deletes the saved image, for example one whose writing was called off.
     */
    public static void delArchiveBitMapExist(String fileName) {
        File file = archiveFile(fileName);
        if (file.exists() && !file.delete()) {
            MyLogUtil.e(TAG, "cannot delete " + file);
        }
    }

    /**
     * Writes the bitmap under the name (PNG for a ".png" name, JPEG otherwise) and lets the
     * gallery know about it. False when it could not be written.
     */
    public static boolean writeArchiveBitMap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File file = archiveFile(fileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                out.close();
                out = null;
                file.delete();
                return false;
            }
            out.flush();
        } catch (IOException e) {
            MyLogUtil.e(TAG, "writeArchiveBitMap error: " + e);
            file.delete();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }
}
