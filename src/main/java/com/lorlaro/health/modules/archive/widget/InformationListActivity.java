/*
 * Shows a paged list of news articles for a project id that arrives in the intent's "bundle"
 * extra, and opens an article's redirect URL in HomeAdDetailActivity. Pull-to-refresh requests
 * page 1, and reaching the list's end requests the next page; both calls go through GetNewsImpl,
 * which reports back through getNewsViewCallBack or getNewsViewError. The isRefrash flag, set when
 * a request starts and read in the callbacks, decides whether results replace or extend the list
 * and whether a failed request rolls back the page number.
 */
package com.lorlaro.health.modules.archive.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.archive.adapter.NewsAdapter;
import com.lorlaro.health.modules.archive.baseview.GetNewsView;
import com.lorlaro.health.modules.archive.presenter.GetNewsImpl;
import com.lorlaro.health.modules.archive.vo.GetNewsRequest;
import com.lorlaro.health.modules.archive.vo.GetNewsResponse;
import com.lorlaro.health.modules.main.widget.HomeAdDetailActivity;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

public class InformationListActivity extends StuBaseActivity implements
        RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener
        , GetNewsView {
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    NewsAdapter adapter;
    private String id;

    private GetNewsImpl impl;
    private GetNewsRequest request;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();

        adapter = new NewsAdapter(this);
        Intent intent = this.getIntent();
        // The intent must carry a "bundle" extra, because a missing extra leaves bundle null and
        // getString then throws.
        Bundle bundle = intent.getBundleExtra("bundle");
        id = bundle.getString("id");
        request = new GetNewsRequest();
        impl = new GetNewsImpl(this);
        request.project_id = StringUtils.parseInt(id);
    }


    /**
     * The flag is true for a refresh and false for a load-more request. It starts out true, so the
     * first response clears the adapter.
     */
    boolean isRefrash = true;

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", adapter.getItem(position).getRedirect_url());
                bundle.putInt("type", 2);
                toActivity(HomeAdDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_information_message);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Registering this activity as the load-more listener is what makes onLoadMore run when
        // the footer comes into view; setNoMore supplies the footer shown after stopMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.startRefresh();
    }

    @Override
    public void onLoadMore() {
        isRefrash = false;
        // The page is increased before the request is sent. If the request fails, it is set back:
        // for example, with page 3 loaded it becomes 4, and after a failure it returns to 3.
        request.page += 1;
        impl.getInformationArticle(request);
    }

    @Override
    public void onRefresh() {
        isRefrash = true;
        // A refresh always starts again from page 1, whatever page was loaded last.
        request.page = 1;
        impl.getInformationArticle(request);
    }

    @Override
    public void getNewsViewCallBack(GetNewsResponse response) {
        // A code of 0 counts as success; any other code is treated as a failure, and the server's
        // message is shown.
        if (response.code == 0) {
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                if (isRefrash) {
                    adapter.clear();
                }
                adapter.addAll(response.getData().getList());
            } else {
                // An empty or missing page on refresh still clears the old items. On either path
                // stopMore shows the no-more footer, and no further pages are requested.
                if (isRefrash) {
                    adapter.clear();
                }
                adapter.stopMore();
            }
        } else {
            // Only a failed load-more rolls back the page and pauses the footer so the user can
            // retry; a failed refresh keeps the items already shown.
            if (!isRefrash) {
                request.page -= 1;
                adapter.pauseMore();
            }
            showErrorToast(response.msg);
        }
        // Runs after every outcome, so a list that ends up with no items always switches to the
        // empty view.
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getNewsViewError() {
        // On a network error the refresh spinner is stopped here, and the page rollback works the
        // same way as for an error code.
        recyclerView.setRefreshing(false);
        if (!isRefrash) {
            request.page -= 1;
            adapter.pauseMore();
        }
        showErrorToast("请求失败");
    }
}
