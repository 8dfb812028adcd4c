/*
 * Shows one tab of a paged article list. Each instance is built with a type value and a tab
 * position, which become a GetNewsRequest, and GetNewsImpl callbacks fill a load-more list. The
 * tab at position 0 starts from articles stored in the local database, and SetJingxuanDataEvent
 * replaces its contents. Other tabs fetch their first page only when a SelectNewsViewPage event
 * names their position, and the loaded flag stops that fetch from repeating until
 * RefreshTansuoEvent clears it. initData must run before initView and initEvent, because they use
 * the adapter and list it creates.
 */
package com.lorlaro.health.modules.archive.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.event.RefreshTansuoEvent;
import com.lorlaro.health.event.SelectNewsViewPage;
import com.lorlaro.health.event.SetJingxuanDataEvent;
import com.lorlaro.health.modules.archive.adapter.NewsAdapter;
import com.lorlaro.health.modules.archive.baseview.GetNewsView;
import com.lorlaro.health.modules.archive.beans.ArticleLocalBean;
import com.lorlaro.health.modules.archive.presenter.GetNewsImpl;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse;
import com.lorlaro.health.modules.archive.vo.GetNewsRequest;
import com.lorlaro.health.modules.archive.vo.GetNewsResponse;
import com.lorlaro.health.modules.main.widget.HomeAdDetailActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends StuBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, GetNewsView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.empty)
    LinearLayout empty;

    int type;
    int page;

    private NewsAdapter adapter;

    /**
     * Mirror of the adapter's contents, kept so initView can refill a rebuilt view and showEmpty
     * can test for emptiness.
     */
    private List<GetExploreIndexResponse.DataBean.ArticleListBean> newsBeanList;

    private GetNewsImpl impl;

    private GetNewsRequest request;

    /**
     * Tab index from newInstance: 0 gets local data and SetJingxuanDataEvent, positions above 2
     * filter by cate_id, and the others filter by type.
     */
    private int position;

    private DbUtils newsDb;

    /**
     * True once this tab has data or a fetch in flight; subscribeSelectViewPage fetches only while
     * it is false.
     */
    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view recreation, and it is detached from any old
        // parent first, because adding a view that already has a parent throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Arguments go in a Bundle so they come back if the system recreates the fragment; initData
     * reads them with 0 as default.
     */
    public static NewsFragment newInstance(int type, int position) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initEvent() {
        // The listener's position parameter shadows the field and indexes the adapter; the clicked
        // article's redirect URL goes to HomeAdDetailActivity with type 2.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                GetExploreIndexResponse.DataBean.ArticleListBean data = adapter.getItem(position);
                bundle.putString("url", data.getRedirect_url());
                bundle.putInt("type", 2);
                toActivity(HomeAdDetailActivity.class, bundle);
            }
        });
    }


    @Override
    public void initData() {
        type = getArguments().getInt("type", 0);
        position = getArguments().getInt("position", 0);
        // Each object is created only once, so a repeated initData keeps the same request,
        // presenter, adapter and list, but the page is reset to 1.
        if (request == null) {
            request = new GetNewsRequest();
        }
        if (impl == null) {
            impl = new GetNewsImpl(this);
        }
        request.page = 1;
        // For example, newInstance(5, 3) sets request.cate_id = 5 and newInstance(1, 1) sets
        // request.type = 1; the other field keeps its value.
        if (position > 2) {
            request.cate_id = type;
        } else {
            request.type = type;
        }

        // Tab 0 counts as loaded from the start, so selecting it never starts a network fetch.
        if (position == 0) {
            loaded = true;
        }

        if (adapter == null) {
            adapter = new NewsAdapter(getActivity());
        }

        // Local records are read only when the list is first created; a DbException is printed and
        // leaves the list empty.
        if (newsBeanList == null) {
            newsBeanList = new ArrayList<>();
            if (position == 0) {//精选显示本地历史记录
                if (newsDb == null) {
                    newsDb = DBUtil.init_NEWS_DB(getContext());
                }

                try {
                    List<ArticleLocalBean> localBeans = newsDb.findAll(ArticleLocalBean.class);

                    if (localBeans != null) {
                        if (localBeans.size() > 0) {
                            for (ArticleLocalBean localBean : localBeans) {
                                mapLocal2News(localBean);
                            }
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies eight fields of a stored record into a new list bean and appends it to newsBeanList
     * only; the adapter receives it later in initView.
     */
    private void mapLocal2News(ArticleLocalBean localBean) {
        GetExploreIndexResponse.DataBean.ArticleListBean articleBean = new GetExploreIndexResponse.DataBean.ArticleListBean();
        articleBean.setCate_id(localBean.getCate_id());
        articleBean.setCate_name(localBean.getCate_name());
        articleBean.setId(localBean.getId());
        articleBean.setMain_picture_url(localBean.getMain_picture_url());
        articleBean.setRedirect_url(localBean.getRedirect_url());
        articleBean.setSub_title(localBean.getSub_title());
        articleBean.setTitle(localBean.getTitle());
        articleBean.setVisited_num(localBean.getVisited_num());

        newsBeanList.add(articleBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general_news;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        // Clearing first avoids duplicates when a rebuilt view meets an adapter that already holds
        // these items; an empty list leaves the adapter untouched.
        if (newsBeanList.size() > 0) {
            adapter.clear();
            adapter.addAll(newsBeanList);
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the call, so after the first page the next request asks for
        // page 2.
        request.page++;
        impl.getInformationArticle(request);
    }

    @Subscribe
    public void subscribeSetJingxuanDataEvent(SetJingxuanDataEvent event) {
        // Only tab 0 handles this event, replacing list and adapter with its items; a null or
        // empty list leaves both empty, so the empty view appears.
        if (position == 0) {
            newsBeanList.clear();
            adapter.clear();
            if (event.listBeans != null) {
                if (event.listBeans.size() > 0) {
                    newsBeanList.addAll(event.listBeans);
                    adapter.addAll(event.listBeans);
                }

            }
            showEmpty();
        }
    }

    private void showEmpty() {
        // The empty view shows only when newsBeanList has no items; the list view stays visible in
        // both cases.
        if (newsBeanList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNewsViewCallBack(GetNewsResponse response) {
        hideProgress();
        // Code 0 means success: a non-null list is appended to both mirror list and adapter, and
        // missing data stops the load-more footer. Any other code stops it and shows the server
        // message.
        if (response.code == 0) {
            if (response.getData() != null && response.getData().getList() != null) {
                newsBeanList.addAll(response.getData().getList());
                adapter.addAll(response.getData().getList());
            } else {
                adapter.stopMore();
            }
            showEmpty();
        } else {
            adapter.stopMore();
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getNewsViewError() {
        hideProgress();
        adapter.stopMore();
    }

    @Subscribe
    public void subscribeRefreshTansuoEvent(RefreshTansuoEvent refreshTansuoEvent) {
        // Resets paging and marks every tab except 0 as unloaded, so its next selection fetches
        // page 1 again; current items remain until then.
        request.page = 1;
        if (position == 0) {
            loaded = true;
        } else {
            loaded = false;
        }


    }

    @Subscribe
    public void subscribeSelectViewPage(SelectNewsViewPage selectViewPage) {
        // Acts only for the tab whose position matches the event, and only once per load cycle.
        if (selectViewPage.position == position) {
            if (!loaded) {
                loaded = true;
                showProgress("请稍等");
                newsBeanList.clear();
                adapter.clear();

                // The event's id replaces the filter and the other field is zeroed, so the request
                // carries one filter; position 4 with id 7 sends cate_id 7, type 0, page 1.
                if (selectViewPage.position > 2) {
                    request.cate_id = selectViewPage.id;
                    request.type = 0;
                } else {
                    request.type = selectViewPage.id;
                    request.cate_id = 0;
                }
                request.page = 1;
                impl.getInformationArticle(request);
            }
        }
    }
}
