/*
 * Binds the app bar, book list and filter icon of OtherBookActivity to its fields by view id, and
 * releases them again on unbind. Each lookup requires a view with that id and the given type;
 * otherwise it fails with a message naming the field.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class OtherBookActivity_ViewBinding implements Unbinder {
    private OtherBookActivity target;

    public OtherBookActivity_ViewBinding(OtherBookActivity target) {
        // When no root view is given, the views are looked up in the activity window's decor view,
        // which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public OtherBookActivity_ViewBinding(OtherBookActivity target, View source) {
        this.target = target;

        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.erv_other_book = Utils.findRequiredViewAsType(source, R.id.erv_other_book, "field 'erv_other_book'", EasyRecyclerView.class);
        target.tv_other_book_filter = Utils.findRequiredViewAsType(source, R.id.tv_other_book_filter, "field 'tv_other_book_filter'", ImageView.class);
    }

    @Override
    public void unbind() {
        OtherBookActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws IllegalStateException
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.erv_other_book = null;
        target.tv_other_book_filter = null;
    }
}
