/*
 * Shows the progress view, then starts a Glide load of the URL into the image view with an error
 * image set. A listener calls hide on failure and on success, so the progress view is shown only
 * while a load is pending.
 */
package com.lorlaro.health.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorlaro.health.R;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Loads the images of the image browser with Glide, hiding the browser's progress view once an
 * image has loaded or failed.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, final View progressView) {
        // A null progress view is allowed; hide checks for null as well.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so reopening an image is served from the cache.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.image_load_failure_new)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hide(progressView);
                        // Returning false lets Glide go on and show
                        // R.mipmap.image_load_failure_new in the image view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        hide(progressView);
                        // Returning false lets Glide set the loaded drawable on the image view
                        // itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    private static void hide(View progressView) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
