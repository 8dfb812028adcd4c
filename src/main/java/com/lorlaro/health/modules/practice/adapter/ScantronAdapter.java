/*
 * Binds each item, a map from an Integer key to a list of ArtPracticeBean, to a ScantronViewHolder
 * row; reading the map is left to the holder.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.holder.ScantronViewHolder;

import java.util.List;
import java.util.Map;

public class ScantronAdapter extends RecyclerArrayAdapter<Map<Integer, List<ArtPracticeBean>>> {

    public ScantronAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScantronViewHolder(parent, R.layout.item_scantron);
    }
}
