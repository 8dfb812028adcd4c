package com.lorlaro.health.common;

import com.facebook.cache.common.CacheKey;

/**
 * Fresco cache key built from a string, here the image url, so every request for the same url
 * shares one cache entry.
 */
public class MyCacheKey implements CacheKey {

    private final String mKey;

    public MyCacheKey(String key) {
        mKey = key;
    }

    @Override
    public String toString() {
        return mKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MyCacheKey) {
            return mKey == null ? ((MyCacheKey) o).mKey == null : mKey.equals(((MyCacheKey) o).mKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mKey == null ? 0 : mKey.hashCode();
    }
}
