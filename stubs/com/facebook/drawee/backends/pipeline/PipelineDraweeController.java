/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): one load of one image. */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Only carries the load's settings for Fresco.load, while Fresco's controller runs the load
 * itself.
 */
public class PipelineDraweeController extends AbstractDraweeController {
    final String id;
    final Uri uri;
    final ImageRequest request;
    final ControllerListener<? super ImageInfo> listener;
    final boolean autoPlayAnimations;

    PipelineDraweeController(String id, Uri uri, ImageRequest request,
                             ControllerListener<? super ImageInfo> listener, boolean autoPlayAnimations) {
        this.id = id;
        this.uri = uri;
        this.request = request;
        this.listener = listener;
        this.autoPlayAnimations = autoPlayAnimations;
    }
}
