/* Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), written for this app
 * from its callers (ImagePreviewFragment): the ImageView the app shows a GifDrawable in. The
 * served android-gif-drawable decodes GIFs in its native library, which cannot load on this JVM,
 * so the package is replaced. */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
