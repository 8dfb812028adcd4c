/*
 * Stand-in for the Tiny image compressor, written for this app from its callers (BaseApplication,
 * PaintExpressionFragment). It compresses for real: the source image is decoded with a power-of-two
 * sample size that brings its longer side down to at most MAX_SIDE pixels, then written as a JPEG
 * into the app's files folder (files/tiny/), on a background thread; the callback runs on the main
 * thread.
 */
package com.zxy.tiny;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;
    private static final Tiny INSTANCE = new Tiny();

    private Context context;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** The output folder lives under this application's files folder. */
    public void init(Application application) {
        context = application;
    }

    public Source source(String path) {
        return new Source(path);
    }

    /** Options for compressing to a file; the defaults are MAX_SIDE and QUALITY. */
    public static class FileCompressOptions {
        public FileCompressOptions() {
        }
    }

    public class Source {
        private final String path;

        Source(String path) {
            this.path = path;
        }

        public FileJob asFile() {
            return new FileJob(path);
        }
    }

    public class FileJob {
        private final String path;

        FileJob(String path) {
            this.path = path;
        }

        /** The options the app passes hold no settings of their own: the defaults apply. */
        public FileJob withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String outfile = compressToFile(path);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(outfile != null, outfile);
                        }
                    });
                }
            }, "Tiny-compress").start();
        }
    }

    /** The path of the JPEG written, or null when the source cannot be read or written. */
    private String compressToFile(String path) {
        if (context == null || path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return null;
        }
        File folder = new File(context.getFilesDir(), "tiny");
        if (!folder.exists() && !folder.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        File out = new File(folder, System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
