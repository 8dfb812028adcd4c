package com.lorlaro.health.common.views.TagFlow;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlaro.health.common.views.FlowLayout;

/**
 * Base of TagFlowLayout: the same wrapping row layout as FlowLayout. Adapters receive it as the
 * parent of the tag views they build.
 */
public class FlowLayout1 extends FlowLayout {

    public FlowLayout1(Context context) {
        super(context);
    }

    public FlowLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
