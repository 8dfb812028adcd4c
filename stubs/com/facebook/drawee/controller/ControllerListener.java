/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey). */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Only two of Fresco's six listener callbacks.
 */
public interface ControllerListener<INFO> {
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
