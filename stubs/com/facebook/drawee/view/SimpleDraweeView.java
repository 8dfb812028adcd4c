/* Stand-in for Fresco 0.9 (see com.facebook.cache.common.CacheKey): the drawee view that layouts use. */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleDraweeView extends GenericDraweeView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
