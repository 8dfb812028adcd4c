/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): what a listener learns of an image. */
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
