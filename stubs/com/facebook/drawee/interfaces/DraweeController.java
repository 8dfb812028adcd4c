/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): what loads into a drawee view. */
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
