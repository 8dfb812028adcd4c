/*
 * Activity base that sets up an EasyRecyclerView and its adapter, both supplied by the subclass,
 * during initView. It adds optional load-more and pull-to-refresh, which call the abstract
 * loadMore and refresh.
 */
package com.lorlaro.health.base;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;

public abstract class BaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    EasyRecyclerView recyclerView;
    RecyclerArrayAdapter adapter;

    public abstract RecyclerArrayAdapter getAdapter();

    public abstract EasyRecyclerView getRecycleView();

    public abstract boolean canLoadMore();

    public abstract boolean canRefresh();

    public abstract void refresh();

    public abstract void loadMore();

    @Override
    protected void initView() {
        super.initView();
        recyclerView = getRecycleView();
        adapter = getAdapter();
        // With no recycler view the whole setup is skipped. With no adapter the footers are
        // skipped, but refresh can still be set up.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // 设置适配器
            if (adapter != null) {
                recyclerView.setAdapterWithProgress(adapter);
                // 添加更多footview
                if (canLoadMore()) {
                    // The load-more footer uses view_more and reports to this activity's
                    // onLoadMore; view_nomore_gray is the layout set for the no-more state.
                    adapter.setMore(R.layout.view_more, this);
                    adapter.setNoMore(R.layout.view_nomore_gray);
                }
            }
            if (canRefresh()) {
                // The listener is set before startRefresh, so the refresh started here can reach
                // refresh() through onRefresh.
                recyclerView.setRefreshListener(this);
                recyclerView.startRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Forwards the list callbacks to the abstract refresh and loadMore.
        refresh();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }
}
