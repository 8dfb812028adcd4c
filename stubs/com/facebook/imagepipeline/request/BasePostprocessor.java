/*
 * Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): a step that changes a decoded
 * bitmap in place before it is shown, off the main thread.
 */
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;

public abstract class BasePostprocessor {

    public void process(Bitmap bitmap) {
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    /** The key of the processed result; null means the result is not cached. */
    public CacheKey getPostprocessorCacheKey() {
        return null;
    }
}
