/*
 * Recycler adapter for ArtPracticeBean rows shown with ErrorViewHolder. The stype given at
 * construction is handed to every holder it creates.
 */
package com.lorlaro.health.modules.myLibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myLibrary.holder.ErrorViewHolder;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

public class ErrorAdapter extends RecyclerArrayAdapter<ArtPracticeBean>{
    int type;
    int stype;

    public ErrorAdapter(Context context, int type , int stype) {
        super(context);
        // Only stype is stored here; type keeps its default of 0 until setType is called.
        this.stype = stype;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ErrorViewHolder(parent, R.layout.item_error, stype);
    }

    @Override
    public int getViewType(int position) {
        // Every position reports the same view type, namely the value last set through setType.
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
