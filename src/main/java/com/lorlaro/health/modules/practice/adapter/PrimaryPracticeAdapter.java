/*
 * Shows a list of plain strings in rows, with each row built by PrimaryPracticeViewHolder from the
 * item_primary_pracitce layout.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.holder.PrimaryPracticeViewHolder;

public class PrimaryPracticeAdapter extends RecyclerArrayAdapter<String> {
    public PrimaryPracticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrimaryPracticeViewHolder(parent, R.layout.item_primary_pracitce);
    }
}
