/*
 * Feeds SchoolBean items to a RecyclerArrayAdapter list and creates one SchoolViewHolder per row
 * from the item_modify_school layout.
 */
package com.lorlaro.health.modules.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.personal.beans.SchoolBean;
import com.lorlaro.health.modules.personal.holder.SchoolViewHolder;

public class SchoolAdapter extends RecyclerArrayAdapter<SchoolBean> {

    public SchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new SchoolViewHolder(parent, R.layout.item_modify_school);
    }
}
