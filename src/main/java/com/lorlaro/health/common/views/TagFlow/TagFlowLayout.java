/*
 * Renders each adapter item as a child tag view and rebuilds all of them whenever the attached
 * adapter reports a change. setAdapter moves the change registration from the old adapter to the
 * new one, then rebuilds.
 */
package com.lorlaro.health.common.views.TagFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wrapping row of tags built by a TagAdapter. A tap on a tag reports its position through
 * OnSelectListener; which tags look selected is up to the adapter's items, and the page calls
 * notifyDataChanged after changing them.
 */
public class TagFlowLayout extends FlowLayout1 implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        // Unregisters from the old adapter so its notifyDataChanged no longer rebuilds this
        // layout.
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(this);
        }
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild drops all children and asks getView again for each item; with a null
        // adapter the layout stays empty.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        int count = mTagAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // A per-iteration final copy, so each click listener reports its own index.
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so calling setOnSelectListener after
                    // setAdapter still takes effect without a rebuild.
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelected(position);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    public interface OnSelectListener {
        void onSelected(int position);
    }
}
