/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey). */
package com.facebook.drawee.controller;

import com.facebook.drawee.interfaces.DraweeController;

public abstract class AbstractDraweeController implements DraweeController {
}
