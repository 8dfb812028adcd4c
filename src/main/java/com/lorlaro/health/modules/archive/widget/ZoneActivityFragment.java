/*
 * Shows activities matching a filter fixed at creation as a paged list. onRefresh asks for page 1
 * and replaces the list, and onLoadMore asks for the next page and appends it. The shared refresh
 * flag tells getActivityCallBack which of the two the reply answers. Empty or failed replies stop
 * or pause paging. A failed further page also steps request.page back, so the page is requested
 * again. A tap opens ActionDetailActivity with the item's id.
 */
package com.lorlaro.health.modules.archive.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.modules.archive.adapter.ZoneActivityAdapter;
import com.lorlaro.health.modules.archive.beans.ZoneActivityBean;
import com.lorlaro.health.modules.archive.presenter.GetActivityPresenterImpl;
import com.lorlaro.health.modules.archive.vo.GetActivityRequest;
import com.lorlaro.health.modules.main.view.GetActivityView;
import com.lorlaro.health.modules.main.vo.GetActivityResponse;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

/**
 * 校园活动列表: the school activities matching a filter (subject, stage, level, keyword), page by
 * page, with pull-to-refresh. A tap opens the activity's detail.
 */
public class ZoneActivityFragment extends StuBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, GetActivityView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    private ZoneActivityAdapter adapter;
    private GetActivityPresenterImpl presenter;
    private GetActivityRequest request;
    /**
     * Whether the list loads as soon as it is shown.
     */
    private boolean canLoad;
    /**
     * Whether the reply awaited is a first page (replaces the list) or a further page (appended).
     */
    private boolean refresh = true;

    /**
     * With canLoad false nothing is requested when the view is built; the list stays empty until
     * onRefresh runs, for example from a pull.
     */
    public static ZoneActivityFragment newInstance(boolean canLoad, int stype, int stage, String level, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canLoad", canLoad);
        bundle.putInt("stype", stype);
        bundle.putInt("stage", stage);
        bundle.putString("level", level);
        bundle.putString("keyword", keyword);
        ZoneActivityFragment fragment = new ZoneActivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zone_activity;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        canLoad = bundle.getBoolean("canLoad", false);
        request = new GetActivityRequest();
        request.stype = bundle.getInt("stype", 0);
        request.stage = bundle.getInt("stage", 0);
        request.level = bundle.getString("level");
        // The "" default applies when the stored keyword is null, while level has no default and
        // can reach the request as null.
        request.keyword = bundle.getString("keyword", "");
        request.page = 1;
        presenter = new GetActivityPresenterImpl(this);
        adapter = new ZoneActivityAdapter(mActivity);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView.setRefreshListener(this);
        // The adapter calls onLoadMore through this listener when it needs the next page.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error footer retries the paused load.
                adapter.resumeMore();
            }
        });
        if (canLoad) {
            onRefresh();
        }
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    // The item id is a string and is converted to the int that the detail page
                    // reads from "action_id".
                    bundle.putInt("action_id", StringUtils.parseInt(adapter.getItem(position).id));
                    toActivity(ActionDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh = true;
        // Resets paging, so after pages 1 to 3 were shown a pull asks for page 1 again.
        request.page = 1;
        presenter.getStudentArchivesScore(request);
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        // With page 2 shown, this asks for page 3.
        request.page++;
        presenter.getStudentArchivesScore(request);
    }

    @Override
    public void getActivityCallBack(GetActivityResponse response) {
        recyclerView.setRefreshing(false);
        if (response == null) {
            adapter.stopMore();
            showNoData();
            return;
        }
        if (response.code == 0) {
            // A reply with no data object is handled the same as an empty list.
            List<ZoneActivityBean> list = response.data == null ? null : response.data.list;
            if (refresh) {
                // Only a first page clears the list; further pages are appended after the items
                // already shown.
                adapter.clear();
            }
            if (list != null && list.size() > 0) {
                adapter.addAll(list);
            } else {
                // An empty page ends paging; after a refresh that returns no items, the list is
                // empty and showNoData shows the notice.
                adapter.stopMore();
            }
        } else {
            // A server error ends paging and keeps the items already shown.
            adapter.stopMore();
            showErrorToast(response.msg);
        }
        showNoData();
    }

    @Override
    public void getActivityError() {
        recyclerView.setRefreshing(false);
        // A failed further page is asked for again on the next load.
        if (!refresh && request.page > 1) {
            // For example, if page 3 fails, page goes back to 2 and pauseMore waits, so the next
            // load asks for page 3 again.
            request.page--;
            adapter.pauseMore();
        } else {
            // A failed first page has no earlier page to return to, so paging stops.
            adapter.stopMore();
        }
        showNoData();
    }

    private void showNoData() {
        if (adapter.getCount() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            tv_nodata.setVisibility(View.GONE);
        }
    }
}
