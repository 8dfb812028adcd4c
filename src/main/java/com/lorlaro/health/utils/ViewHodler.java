package com.lorlaro.health.utils;

import android.util.SparseArray;
import android.view.View;

import com.lorlaro.health.R;

/**
 * Keeps the child views of a recycled list item in a tag on the item, so each id is looked up
 * with findViewById only once per item view.
 */
public class ViewHodler {

    /**
     * The child of view with the given id, from the item's cache or found and cached now.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag(R.id.utils_view_holder_tag);
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(R.id.utils_view_holder_tag, viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
