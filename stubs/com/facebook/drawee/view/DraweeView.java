/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): an ImageView that a controller loads into. */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

public class DraweeView<DH> extends ImageView {
    protected DH hierarchy;
    private DraweeController controller;

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DH getHierarchy() {
        return hierarchy;
    }

    public DraweeController getController() {
        return controller;
    }

    /** Shows the hierarchy's placeholder and starts the controller's load. */
    public void setController(DraweeController controller) {
        this.controller = controller;
        if (hierarchy instanceof GenericDraweeHierarchy) {
            ((GenericDraweeHierarchy) hierarchy).showPlaceholder();
        }
        // Starts the load at once, even while the view is detached from its window. Fresco submits
        // it only once the view is attached.
        if (controller instanceof PipelineDraweeController) {
            Fresco.load(this, (PipelineDraweeController) controller);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(controller).build());
    }

    /** Called by the pipeline with a loaded image. */
    public void showImage(Drawable image) {
        if (hierarchy instanceof GenericDraweeHierarchy) {
            ((GenericDraweeHierarchy) hierarchy).showImage(image);
        } else {
            setImageDrawable(image);
        }
    }
}
