/*
 * Feeds Upload items into a RecyclerArrayAdapter list; every row, whatever its viewType, is an
 * UploadMusicViewHolder inflated from item_upload_music.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.Upload;
import com.lorlaro.health.modules.practice.holder.UploadMusicViewHolder;

public class UploadMusicAdapter extends RecyclerArrayAdapter<Upload> {

    public UploadMusicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadMusicViewHolder(parent, R.layout.item_upload_music);
    }
}
