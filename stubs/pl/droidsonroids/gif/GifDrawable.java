/* Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), written for this app from
 * its callers (ImagePreviewFragment): a drawable of a GIF file. It is decoded with Android's own
 * ImageDecoder, which animates the GIF (AnimatedImageDrawable) and starts it; where that cannot
 * decode the file, the first frame is read with BitmapFactory. The served android-gif-drawable
 * decodes GIFs in its native library, which cannot load on this JVM, so the package is replaced. */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends Drawable implements Drawable.Callback {

    private final Drawable frames;

    /**
     * @throws IOException when the file cannot be read or decoded
     */
    public GifDrawable(File file) throws IOException {
        frames = decode(file);
        frames.setCallback(this);
        if (frames instanceof Animatable) {
            ((Animatable) frames).start();
        }
    }

    private static Drawable decode(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
            } catch (IOException | RuntimeException e) {
                // read the first frame below
            }
        }
        Bitmap first = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (first == null) {
            throw new IOException("cannot decode " + file);
        }
        return new BitmapDrawable(null, first);
    }

    @Override
    public int getIntrinsicWidth() {
        return frames.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frames.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        frames.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        frames.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frames.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // The animated frames ask this drawable's own host to redraw.

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
