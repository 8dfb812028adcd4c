package com.lorlaro.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;

import com.lorlaro.health.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap files and conversions.
 */
public class ImageUtils {

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(AppContext.getInstance().getResources(), bitmap);
    }

    /**
     * Writes the bitmap to the path, as PNG when the path ends in ".png" and as JPEG otherwise,
     * creating the folder when needed. The context is not used and may be null.
     */
    public static void saveBackgroundImage(Context context, String filePath, Bitmap bitmap, int quality) throws IOException {
        writeBitmap(filePath, bitmap, quality);
    }

    /**
     * Writes the bitmap like saveBackgroundImage, lets the media scanner know about the file and
     * then sends an empty message to the handler, which the caller takes as "file ready".
     */
    public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality, Handler handler) throws IOException {
        File file = writeBitmap(filePath, bitmap, quality);
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    private static File writeBitmap(String filePath, Bitmap bitmap, int quality) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap to write to " + filePath);
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("cannot encode " + filePath);
            }
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * File path of an image picked from the gallery, or null when it has none.
     */
    public static String getImagePath(Uri uri, Activity activity) {
        return MediaUtility.getPath(activity, uri);
    }

    /**
     * File path behind a content or file Uri, or null when it has none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return MediaUtility.getPath(context, uri);
    }

    /**
     * Draws the whole content of a scroll view, also the part scrolled out of sight, on a white
     * bitmap as high as its children together.
     */
    public static Bitmap getScrollViewBitmap(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = Math.max(scrollView.getWidth(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
