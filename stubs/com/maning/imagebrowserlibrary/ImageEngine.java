/* Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), written for this app
 * from its callers: how the image browser loads one image. The app supplies its own engine
 * (com.lorlaro.health.utils.GlideImageEngine). */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * Loads url (a web address or a local file path) into imageView. progressView, shown while
     * the image loads, is to be hidden by the engine once loading ends.
     */
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
