package com.lorlaro.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Screen sizes and unit conversions. Sizes come from the context's display metrics; the full
 * screen sizes of an activity include the system bars.
 */
public class DisplayUtil {

    private final Context context;

    public DisplayUtil(Context context) {
        this.context = context;
    }

    /**
     * Density-independent pixels to pixels, rounded. Without a context (a fragment's field, set
     * before it is attached) the system's density is used.
     */
    public static int dp2px(Context context, float dp) {
        float density = (context == null ? android.content.res.Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Same as dp2px.
     */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Scale-independent pixels to pixels, rounded.
     */
    public static int sp2px(Resources resources, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics()) + 0.5f);
    }

    /**
     * Height of the status bar in pixels, or 0 when the system defines none.
     */
    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Width of the app's display area in pixels.
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the app's display area in pixels.
     */
    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the app's display area in dp; 800 or more means a tablet.
     */
    public static int getWidthInDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Full height of the screen in pixels, system bars included.
     */
    public static int getDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Full width of the screen in pixels, system bars included.
     */
    public static int getCurrDisplayWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Loads an image that may be an animated GIF; Glide plays it when it is one.
     */
    public static void showGif(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }
}
