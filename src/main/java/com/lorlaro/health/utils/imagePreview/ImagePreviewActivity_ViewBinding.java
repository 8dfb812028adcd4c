/*
 * Butter Knife binding that assigns the ViewPager with id vp_preview to the activity's field and
 * nulls it on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lorlaro.health.utils.imagePreview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a ViewPager.
    target.vp_preview = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'vp_preview'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // Allows a single unbind; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_preview = null;
  }
}
