/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): what to load and how. */
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    final Uri source;
    final ResizeOptions resizeOptions;
    final BasePostprocessor postprocessor;

    ImageRequest(Uri source, ResizeOptions resizeOptions, BasePostprocessor postprocessor) {
        this.source = source;
        this.resizeOptions = resizeOptions;
        this.postprocessor = postprocessor;
    }

    public Uri getSourceUri() {
        return source;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }
}
