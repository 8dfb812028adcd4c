/*
 * Butter Knife binding that assigns the PhotoView with id pv_preview from the given view to the
 * fragment's field and nulls it on unbind.
 */
package com.lorlaro.health.utils.imagePreview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewFragment_ViewBinding implements Unbinder {
  private ImagePreviewFragment target;

  @UiThread
  public ImagePreviewFragment_ViewBinding(ImagePreviewFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a PhotoView.
    target.pv_preview = Utils.findRequiredViewAsType(source, R.id.pv_preview, "field 'pv_preview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_preview = null;
  }
}
