/*
 * Recycler adapter over AppreciationBean items with no click interface of its own; all binding
 * happens in RenwuMoreViewHolder on the item_renwu_more layout.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.modules.eBook.holder.RenwuMoreViewHolder;

/**
 * 功能描述：艺术鉴赏点击更多界面 adpater
 */

public class RenwuMoreAdapter extends RecyclerArrayAdapter<AppreciationBean> {

    public RenwuMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new RenwuMoreViewHolder(parent, R.layout.item_renwu_more);
    }

}
