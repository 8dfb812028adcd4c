/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey). */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class GenericDraweeView extends DraweeView<GenericDraweeHierarchy> {

    public GenericDraweeView(Context context) {
        super(context);
        hierarchy = new GenericDraweeHierarchy(this);
    }

    public GenericDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes such as a placeholder are not read into the hierarchy, unlike Fresco.
        hierarchy = new GenericDraweeHierarchy(this);
    }

    public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hierarchy = new GenericDraweeHierarchy(this);
    }
}
