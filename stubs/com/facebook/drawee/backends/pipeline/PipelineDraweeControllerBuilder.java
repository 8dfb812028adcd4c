/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey). */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.atomic.AtomicInteger;

public class PipelineDraweeControllerBuilder {
    private static final AtomicInteger ids = new AtomicInteger();
    private Uri uri;
    private ImageRequest request;
    private ControllerListener<? super ImageInfo> listener;
    private boolean autoPlayAnimations;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        this.request = request;
        return this;
    }

    /** The old controller is not reused: every build loads anew. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        this.listener = listener;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        autoPlayAnimations = autoPlay;
        return this;
    }

    public AbstractDraweeController build() {
        // An image request, when set, wins over setUri whatever the call order. In Fresco, setUri
        // replaces the request, so the last call wins.
        Uri source = request != null ? request.getSourceUri() : uri;
        return new PipelineDraweeController("controller_" + ids.incrementAndGet(), source, request, listener,
                autoPlayAnimations);
    }
}
