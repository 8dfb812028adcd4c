/*
 * Stand-in for Fresco 0.9 (com.facebook.*), written for this app from its callers: the served
 * Fresco 0.9.0 links against com.android.internal.util.Predicate, which API 35 no longer has, and
 * decodes into native memory, so it can't load on this JVM. These classes load images into an
 * ImageView themselves.
 */
package com.facebook.cache.common;

/** A key under which a processed image is cached; equal keys share one entry. */
public interface CacheKey {
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    @Override
    String toString();
}
