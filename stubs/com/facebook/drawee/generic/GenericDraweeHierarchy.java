/*
 * Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): what a drawee view shows
 * around its image — the placeholder until the image is there, rounding and scale type. Changes
 * stay in effect for later loads into the same view.
 */
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private final ImageView view;
    private RoundingParams roundingParams;
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private Drawable placeholder;
    private ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    private int fadeDuration = 300;
    private boolean imageShown;

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
    }

    public void setFadeDuration(int durationMs) {
        fadeDuration = durationMs;
    }

    public void setPlaceholderImage(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        placeholder = drawable;
        placeholderScaleType = scaleType;
        if (!imageShown) {
            showPlaceholder();
        }
    }

    public void setPlaceholderImage(int resourceId) {
        setPlaceholderImage(view.getResources().getDrawable(resourceId, view.getContext().getTheme()), placeholderScaleType);
    }

    /** Shows the placeholder, as at the start of every load. */
    public void showPlaceholder() {
        imageShown = false;
        view.setScaleType(placeholderScaleType.imageViewScaleType);
        view.setImageDrawable(placeholder);
    }

    /** Shows the loaded image with the rounding and scale type set on this hierarchy. */
    public void showImage(Drawable image) {
        imageShown = true;
        Resources res = view.getResources();
        if (roundingParams != null && roundingParams.getRoundAsCircle() && image instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
            RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(res, bitmap);
            round.setCircular(true);
            image = round;
        }
        view.setScaleType(actualImageScaleType.imageViewScaleType);
        view.setImageDrawable(image);
        if (fadeDuration > 0) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(fadeDuration).start();
        }
    }
}
