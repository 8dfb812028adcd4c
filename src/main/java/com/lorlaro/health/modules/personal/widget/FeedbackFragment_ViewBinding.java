/*
 * Binds the four views of the feedback fragment's layout to its fields, looking each up by id
 * under the given root view. unbind nulls those fields and can run only once.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.et_content =  Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'",  EditText.class);
    target.tv_count =  Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'",  TextView.class);
    target.tv_done =  Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'",  TextView.class);
    target.tv_version =  Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'",  TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content =  null;
    target.tv_count =  null;
    target.tv_done =  null;
    target.tv_version =  null;
  }
}
