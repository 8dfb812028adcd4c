/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): how images are fetched and decoded. */
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.okhttp.OkHttpClient;

public class ImagePipelineConfig {
    public final Context context;
    public final OkHttpClient client;
    public final boolean downsampleEnabled;
    public final Bitmap.Config bitmapsConfig;

    private ImagePipelineConfig(Builder builder) {
        context = builder.context;
        client = builder.client;
        // Stored only: decoding samples toward ResizeOptions whether or not this is set.
        downsampleEnabled = builder.downsampleEnabled;
        bitmapsConfig = builder.bitmapsConfig;
    }

    public static Builder newBuilder(Context context, OkHttpClient client) {
        return new Builder(context, client);
    }

    public static class Builder {
        private final Context context;
        private final OkHttpClient client;
        private boolean downsampleEnabled;
        private Bitmap.Config bitmapsConfig = Bitmap.Config.ARGB_8888;

        Builder(Context context, OkHttpClient client) {
            this.context = context;
            this.client = client;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            downsampleEnabled = enabled;
            return this;
        }

        /** Network images are always decoded upright here; the flag is kept for the callers. */
        public Builder setResizeAndRotateEnabledForNetwork(boolean enabled) {
            return this;
        }

        public Builder setBitmapsConfig(Bitmap.Config config) {
            bitmapsConfig = config;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
