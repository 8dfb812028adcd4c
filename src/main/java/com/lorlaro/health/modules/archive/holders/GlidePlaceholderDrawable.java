package com.lorlaro.health.modules.archive.holders;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Placeholder for images loaded by Glide: draws the given bitmap resource at its own size in the
 * middle of the bounds instead of stretching it, so a small "loading" picture stays small inside a
 * large image view. It reports no intrinsic size, so it always gets the whole view.
 */
public class GlidePlaceholderDrawable extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public GlidePlaceholderDrawable(Resources res, int resId) {
        bitmap = BitmapFactory.decodeResource(res, resId);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A bitmap larger than the bounds is scaled down to fit, keeping its ratio.
        float scale = Math.min(1f, Math.min(bounds.width() / (float) w, bounds.height() / (float) h));
        int dw = Math.round(w * scale);
        int dh = Math.round(h * scale);
        int left = bounds.left + (bounds.width() - dw) / 2;
        int top = bounds.top + (bounds.height() - dh) / 2;
        canvas.drawBitmap(bitmap, null, new Rect(left, top, left + dw, top + dh), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
