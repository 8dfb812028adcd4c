package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyItemTouchCallback;
import com.lorlaro.health.modules.archive.beans.ImageBean;
import com.lorlaro.health.modules.archive.holders.ImageViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Attachments of a growth record being published, in a grid. The items can be reordered by
 * dragging (MyItemTouchCallback); a move is applied to the adapter's own list and to the page's
 * list given with setImageBeanList, so both keep the same order.
 */
public class ImageAdapter extends RecyclerArrayAdapter<ImageBean> implements MyItemTouchCallback.ItemTouchAdapter {

    private List<ImageBean> imageBeanList;

    public ImageAdapter(Context context) {
        super(context);
    }

    /**
     * The page's attachment list, kept by reference and reordered together with the adapter.
     */
    public void setImageBeanList(List<ImageBean> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent, R.layout.item_publish_image);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // This list has no header views, so recycler positions are item indexes.
        int from = fromPosition;
        int to = toPosition;
        List<ImageBean> data = getAllData();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        moveItem(data, from, to);
        if (imageBeanList != null && imageBeanList != data && from < imageBeanList.size() && to < imageBeanList.size()) {
            moveItem(imageBeanList, from, to);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    private void moveItem(List<ImageBean> list, int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
    }
}
