/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): the size to decode toward. */
package com.facebook.imagepipeline.common;

public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
