/*
 * Recycler adapter for a list of ArtPracticeBean items. Every row gets a CollectionViewHolder
 * built from the item_collection layout.
 */
package com.lorlaro.health.modules.myLibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myLibrary.holder.CollectionViewHolder;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

public class CollectionAdapter extends RecyclerArrayAdapter<ArtPracticeBean>{
    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position gets the same holder and layout.
        return new CollectionViewHolder(parent, R.layout.item_collection);
    }
}
