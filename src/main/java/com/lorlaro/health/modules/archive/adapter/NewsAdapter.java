/*
 * Binds the article entries nested in the explore index response to recycler view rows drawn by
 * NewsViewHolder.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.holders.NewsViewHolder;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse;

public class NewsAdapter extends RecyclerArrayAdapter<GetExploreIndexResponse.DataBean.ArticleListBean> {
    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and the item_news layout.
        return new NewsViewHolder(parent, R.layout.item_news);
    }
}
