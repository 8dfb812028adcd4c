/*
 * Binds the views of ArtTestActivity's layout into its fields by resource id, on top of the views
 * that BaseArtTestActivity_ViewBinding already resolved, and clears them again in unbind. The
 * two-argument constructor calls super first, so the base fields are assigned before the ones
 * here. fl_upload and upload_red are looked up again here after the base lookup, so the values
 * written here are the final ones. unbind reverses the order: it nulls this class's fields first
 * and then hands off to the base unbind, which clears the shared and base fields.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.common.views.TimeTextView;
import com.google.android.material.appbar.AppBarLayout;

public class ArtTestActivity_ViewBinding extends BaseArtTestActivity_ViewBinding {
    /**
     * Activity whose fields get filled. It is set to null in unbind, which is how a second unbind
     * call is detected.
     */
    private ArtTestActivity target;

    /**
     * Uses the window's decor view as the root for every lookup. The activity's layout must
     * already be set on the window, or the required lookups below throw.
     */
    public ArtTestActivity_ViewBinding(ArtTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArtTestActivity_ViewBinding(ArtTestActivity target, View source) {
        // The base binding runs first, so its fields (viewpager, toolbar, pause and finish
        // controls) are set before the subclass-specific ones.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted string names the field in that error message.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.sdv_hint_slide_right = Utils.findRequiredViewAsType(source, R.id.sdv_hint_slide_right, "field 'sdv_hint_slide_right'", SimpleDraweeView.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TimeTextView.class);
        target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        target.ll_review_my_pass = Utils.findRequiredViewAsType(source, R.id.ll_review_my_pass, "field 'll_review_my_pass'", LinearLayout.class);
        target.tv_review_my_pass = Utils.findRequiredViewAsType(source, R.id.tv_review_my_pass, "field 'tv_review_my_pass'", TextView.class);
        target.pb_review_my_pass = Utils.findRequiredViewAsType(source, R.id.pb_review_my_pass, "field 'pb_review_my_pass'", ProgressBar.class);
        target.ll_finish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
        target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
        target.practice_num = Utils.findRequiredViewAsType(source, R.id.practice_num, "field 'practice_num'", TextView.class);
        target.testing_bottom = Utils.findRequiredViewAsType(source, R.id.testing_bottom, "field 'testing_bottom'", LinearLayout.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_collect_or_remove = Utils.findRequiredViewAsType(source, R.id.iv_collect_or_remove, "field 'iv_collect_or_remove'", ImageView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.tv_e_book_mulu = Utils.findRequiredViewAsType(source, R.id.tv_e_book_mulu, "field 'tv_e_book_mulu'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_bottom_review = Utils.findRequiredViewAsType(source, R.id.ll_bottom_review, "field 'll_bottom_review'", LinearLayout.class);
        target.tv_next_review = Utils.findRequiredViewAsType(source, R.id.tv_next_review, "field 'tv_next_review'", RoundTextView.class);
        target.ll_bottom_appreciation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_appreciation, "field 'll_bottom_appreciation'", LinearLayout.class);
        target.tv_bottom_appreciation = Utils.findRequiredViewAsType(source, R.id.tv_bottom_appreciation, "field 'tv_bottom_appreciation'", RoundTextView.class);
        target.tv_review_collect = Utils.findRequiredViewAsType(source, R.id.tv_review_collect, "field 'tv_review_collect'", TextView.class);
        target.ll_review = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'll_review'", FrameLayout.class);
        target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
        // The base binding already fetched fl_upload as a plain View. Here it is fetched again
        // with a FrameLayout type check, and this assignment is the one that remains.
        target.fl_upload = Utils.findRequiredViewAsType(source, R.id.fl_upload, "field 'fl_upload'", FrameLayout.class);
        target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
        // This lookup is untyped, so no cast check is done on upload_red. It repeats the lookup
        // from the base binding.
        target.upload_red = Utils.findRequiredView(source, R.id.upload_red, "field 'upload_red'");
        target.ll_color_option = Utils.findRequiredViewAsType(source, R.id.ll_color_option, "field 'll_color_option'", LinearLayout.class);
        target.image_close = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'image_close'", ImageView.class);
        target.gridview_color = Utils.findRequiredViewAsType(source, R.id.gridview_color, "field 'gridview_color'", MyGridView.class);
    }

    @Override
    public void unbind() {
        // Takes a local copy before clearing the field, so the nulling below still has the
        // activity to work on.
        ArtTestActivity target = this.target;
        // A second unbind on the same binding fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.sdv_hint_slide_right = null;
        target.tv_timer = null;
        target.ll_collect = null;
        target.ll_review_my_pass = null;
        target.tv_review_my_pass = null;
        target.pb_review_my_pass = null;
        target.ll_finish = null;
        target.iv_finish = null;
        target.practice_num = null;
        target.testing_bottom = null;
        target.tv_collect = null;
        target.iv_collect_or_remove = null;
        target.toolbar_title = null;
        target.tv_e_book_mulu = null;
        target.ll_bottom = null;
        target.ll_bottom_review = null;
        target.tv_next_review = null;
        target.ll_bottom_appreciation = null;
        target.tv_bottom_appreciation = null;
        target.tv_review_collect = null;
        target.ll_review = null;
        target.tv_review = null;
        target.fl_upload = null;
        target.tv_upload = null;
        target.upload_red = null;
        target.ll_color_option = null;
        target.image_close = null;
        target.gridview_color = null;

        // Runs after the subclass fields are cleared. The base then clears its own fields,
        // including upload_red and fl_upload a second time.
        super.unbind();
    }
}
