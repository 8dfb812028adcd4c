/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey). */
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    /** How an image is fitted into its view; each maps to the ImageView scale type of that name. */
    public static class ScaleType {
        public static final ScaleType CENTER_CROP = new ScaleType(ImageView.ScaleType.CENTER_CROP);
        public static final ScaleType CENTER_INSIDE = new ScaleType(ImageView.ScaleType.CENTER_INSIDE);

        public final ImageView.ScaleType imageViewScaleType;

        private ScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }
    }
}
