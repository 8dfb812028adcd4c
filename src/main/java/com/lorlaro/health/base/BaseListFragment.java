/*
 * Data-binding fragment that adds the same list setup as BaseListActivity. On top of
 * BaseBindFragment's initView, which hands data and view setup to the view model, it configures
 * the EasyRecyclerView and adapter from the abstract getters and routes refresh and load-more to
 * refresh() and loadMore().
 */
package com.lorlaro.health.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;

public  abstract class BaseListFragment<B extends ViewDataBinding,V extends BaseViewModel> extends BaseBindFragment<B,V> implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    EasyRecyclerView recyclerView;
    RecyclerArrayAdapter adapter;

    public abstract RecyclerArrayAdapter getAdapter();

    public abstract EasyRecyclerView getRecycleView();

    public abstract boolean canLoadMore();

    public abstract boolean canRefresh();

    public abstract void refresh();

    public abstract void loadMore();

    @Override
    public void initView() {
        // Runs first, so viewModel.setData and setView happen before the list is configured.
        super.initView();
        recyclerView = getRecycleView();
        adapter = getAdapter();
        if (recyclerView != null) {
            // getContext() returns null while the fragment is not attached, so this setup belongs
            // after attachment.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // 设置适配器
            if (adapter != null) {
                recyclerView.setAdapterWithProgress(adapter);
                // 添加更多footview
                if (canLoadMore()) {
                    adapter.setMore(R.layout.view_more, this);
                    adapter.setNoMore(R.layout.view_nomore_gray);
                }
            }
            // canRefresh is checked even when there is no adapter; the listener is set before
            // startRefresh.
            if (canRefresh()) {
                recyclerView.setRefreshListener(this);
                recyclerView.startRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

}
