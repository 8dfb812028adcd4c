package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.holders.CommentInPopViewHolder;

/**
 * Binding is left to CommentInPopViewHolder; this adapter only creates it.
 */
public class CommentInPopAdapter extends RecyclerArrayAdapter<CommentsBean> {

    public CommentInPopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the item_comment_in_pop layout.
        return new CommentInPopViewHolder(parent, R.layout.item_comment_in_pop);
    }
}
