/*
 * Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): the image pipeline. It reads
 * res://<package>/<id>, http(s), file and content URIs, decodes them with BitmapFactory (sampled
 * down toward the request's ResizeOptions), runs the request's postprocessor, keeps the results in
 * a memory cache and shows them in the view on the main thread.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fresco {
    private static ImagePipelineConfig config;
    private static Context appContext;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "fresco-stand-in");
        t.setDaemon(true);
        return t;
    });
    /**
     * A fixed 16 MB memory cache of decoded bitmaps is used, weighed by byte count, with no disk
     * cache. Fresco instead sizes its memory caches from the device's memory and also keeps
     * encoded images on disk.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void initialize(Context context, ImagePipelineConfig pipelineConfig) {
        appContext = context.getApplicationContext();
        config = pipelineConfig;
    }

    /**
     * Here this works even before initialize, unlike Fresco, whose builder supplier is null until
     * initialize runs.
     */
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    /** Starts the controller's load into the view; a result for a replaced controller is dropped. */
    public static void load(final DraweeView<?> view, final PipelineDraweeController controller) {
        if (controller.uri == null) {
            return;
        }
        final Context context = appContext != null ? appContext : view.getContext().getApplicationContext();
        executor.execute(() -> {
            try {
                final Drawable drawable = decode(context, controller);
                main.post(() -> {
                    if (view.getController() != controller) {
                        return;
                    }
                    view.showImage(drawable);
                    if (controller.listener != null) {
                        final int w = drawable.getIntrinsicWidth();
                        final int h = drawable.getIntrinsicHeight();
                        controller.listener.onFinalImageSet(controller.id, new ImageInfo() {
                            @Override
                            public int getWidth() {
                                return w;
                            }

                            @Override
                            public int getHeight() {
                                return h;
                            }
                        }, drawable instanceof Animatable ? (Animatable) drawable : null);
                    }
                });
            } catch (final Exception | OutOfMemoryError e) {
                main.post(() -> {
                    if (view.getController() == controller && controller.listener != null) {
                        controller.listener.onFailure(controller.id, e);
                    }
                });
            }
        });
    }

    private static Drawable decode(Context context, PipelineDraweeController controller) throws IOException {
        ResizeOptions resize = controller.request != null ? controller.request.getResizeOptions() : null;
        BasePostprocessor postprocessor = controller.request != null ? controller.request.getPostprocessor() : null;
        CacheKey postKey = postprocessor != null ? postprocessor.getPostprocessorCacheKey() : null;
        // A postprocessed image is keyed by its postprocessor's cache key alone, so two URIs with
        // equal postprocessor keys share one entry. Fresco's key also holds the source URI and
        // resize options.
        String key = postKey != null ? "post:" + postKey
                : controller.uri + (resize != null ? "@" + resize.width + "x" + resize.height : "");
        Bitmap cached = cache.get(key);
        if (cached != null) {
            return new BitmapDrawable(context.getResources(), cached);
        }
        byte[] data = read(context, controller.uri);
        if (controller.autoPlayAnimations && Build.VERSION.SDK_INT >= 28) {
            try {
                Drawable animated = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
                if (animated instanceof Animatable) {
                    ((Animatable) animated).start();
                    return animated;
                }
            } catch (IOException | RuntimeException ignored) {
                // not an animation this decoder reads: shown as a still image below
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Here the image is sampled down whether or not the config's downsampleEnabled is set. For
        // example, a 4000x3000 image asked for at 1000x1000 stops at sample 2, since 3000/4 is
        // below 1000, and so decodes at 2000x1500.
        if (resize != null && resize.width > 0 && resize.height > 0) {
            int sample = 1;
            while (options.outWidth / (sample * 2) >= resize.width && options.outHeight / (sample * 2) >= resize.height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        if (config != null && config.bitmapsConfig != null && postprocessor == null) {
            options.inPreferredConfig = config.bitmapsConfig;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + controller.uri);
        }
        if (postprocessor != null) {
            postprocessor.process(bitmap);
        }
        cache.put(key, bitmap);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static byte[] read(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if ("res".equals(scheme)) {
            in = context.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            OkHttpClient client = config != null && config.client != null ? config.client : new OkHttpClient();
            Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            return response.body().bytes();
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else {
            in = new FileInputStream(new File(uri.getPath()));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
