/*
 * Lists appreciation task entries in a pull-to-refresh, load-more recycler and opens
 * ArtTestActivity for a tapped entry once its detail has been fetched. Pages come from
 * GetAppreciationPresenterImpl through one shared request whose page and time_type persist between
 * calls. onRefresh and onLoadMore set isRef and the page before each call, and the list callbacks
 * read isRef to decide whether to replace rows, append them or roll the page back. Otto events can
 * also trigger a reload: a date-filter change re-queries with a new time_type, and a refresh event
 * reloads page 1.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.SelectDateWindow;
import com.lorlaro.health.event.ChangeDateEvent;
import com.lorlaro.health.event.RefreshAppreciationEvent;
import com.lorlaro.health.modules.eBook.adapter.RenwuMoreAdapter;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationDetailPresenterImpl;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationDetailView;
import com.lorlaro.health.modules.eBook.view.GetAppreciationView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationResponse;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：更多闯关任务Activity
 */
public class EBookRenwuActivity extends EBookBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, GetAppreciationView, GetAppreciationDetailView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.erv_other_book)
    EasyRecyclerView erv_other_book;
    @Bind(R.id.iv_renwu_filter)
    ImageView iv_renwu_filter;
    @Bind(R.id.parent)
    View parent;

    private RenwuMoreAdapter mAdapter;
    /**
     * True for page-1 reloads and false for load-more. It starts true, so the first response
     * replaces the list.
     */
    private boolean isRef = true;
    /**
     * Mirrors the adapter's contents; GetAppreciationCallBack clears and fills both together.
     */
    private List<AppreciationBean> renwuBeanList;
    private SelectDateWindow mDatePop;
    /**
     * Index of the chosen date option, passed to SelectDateWindow so the window opens on the
     * current choice. The default 3 corresponds to time_type 0 in dateChangeEvent.
     */
    public int selectIndex1 = 3;
    public int type = 1;
    private GetAppreciationDetailPresenterImpl detailPresenter;
    private GetAppreciationDetailRequest detailRequest;
    /**
     * State of the last tapped entry, saved at tap time and later placed in the test bundle.
     */
    private int appreciationState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_more_renwu);
    }

    @Override
    protected void initData() {
        super.initData();


        // initView and initEvent both use mAdapter, so it must be created here before they run.
        mAdapter = new RenwuMoreAdapter(this);
        erv_other_book.setRefreshListener(this);
        renwuBeanList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        erv_other_book.setLayoutManager(new LinearLayoutManager(this));
        erv_other_book.setItemAnimator(new DefaultItemAnimator());
        erv_other_book.setAdapter(mAdapter);
        erv_other_book.hideAll();
        // Registering this activity with the view_more footer is what lets onLoadMore be called.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore_gray);
        // Starts the first load in the refresh state, where isRef is true.
        erv_other_book.startRefresh();
    }

    @Override
    protected void initEvent() {
        iv_renwu_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showProgress("请稍等");
                // The state is read now because the detail response handled later does not carry
                // it. item_id and record_id go into the shared detailRequest, whose item_id is
                // read back when the bundle is built.
                appreciationState = StringUtils.parseInt(mAdapter.getItem(position).state);
                detailRequest.item_id = mAdapter.getItem(position).item_id;
                detailRequest.record_id = mAdapter.getItem(position).record_id;
                detailPresenter.GetAppreciationList(detailRequest);
            }
        });
    }

    @Override
    public void initPresenter() {
        detailPresenter = new GetAppreciationDetailPresenterImpl(this);
        detailRequest = new GetAppreciationDetailRequest();
        presenter = new GetAppreciationPresenterImpl(this);
        request = new GetAppreciationRequest();
    }
    /**
     * Both objects are reused across calls, so a chosen time_type stays in effect for later
     * refreshes and page loads.
     */
    private GetAppreciationPresenterImpl presenter;
    private GetAppreciationRequest request;

    @Override
    public void onRefresh() {
        isRef = true;
        // A refresh always restarts at page 1 and keeps the current time filter.
        request.page = 1;
        presenter.GetAppreciationList(request);
    }

    @Override
    public void onLoadMore() {
        isRef = false;
        // The page is advanced before the call. From page 3 the call asks for page 4, and if it
        // fails, GetAppreciationError moves it back to 3.
        request.page = request.page + 1;
        presenter.GetAppreciationList(request);
    }


    private void showPopDate() {
        // A new window is built on each tap, preselected with the current index, and shown at the
        // bottom centre of the parent view.
        mDatePop = new SelectDateWindow(this, selectIndex1);
        mDatePop.type = type;
        mDatePop.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    @Subscribe
    public void dateChangeEvent(ChangeDateEvent date) {
        // Otto delivers to every registered subscriber, so only the activity currently on top
        // acts, which it checks by comparing toString values.
        if (toString().equals(AppManager.getAppManager().currentActivity().toString())) {
            selectIndex1 = date.dateIndex;
            // Maps the window index to the request's time_type: 3→0, 2→3, 1→2, 0→1. Any other
            // index keeps the previous time_type but still refreshes.
            if (selectIndex1 == 3) {
                request.time_type = 0;
            } else if (selectIndex1 == 2) {
                request.time_type = 3;
            } else if (selectIndex1 == 1) {
                request.time_type = 2;
            } else if (selectIndex1 == 0) {
                request.time_type = 1;
            }
            erv_other_book.startRefresh();
        }

    }

    @Override
    public void GetAppreciationCallBack(GetAppreciationResponse response) {
        // A non-zero code leaves the list as it was.
        if (response.code == 0) {
            // On refresh, both the list and the adapter are cleared, so page 1 replaces the old
            // rows; on load-more, the new rows are appended after the existing ones.
            if (isRef) {
                renwuBeanList.clear();
                mAdapter.clear();
            }
            // response.data.list must be non-null, or both addAll calls fail.
            renwuBeanList.addAll(response.data.list);
            mAdapter.addAll(response.data.list);

        }
    }

    @Override
    public void GetAppreciationError() {
        if (!isRef) {
            // The page is rolled back so the next load-more asks for the same page again, and
            // pauseMore puts the footer into its paused state.
            request.page = request.page - 1;
            mAdapter.pauseMore();
        }
        // The refresh indicator is stopped after both refresh and load-more failures.
        erv_other_book.setRefreshing(false);
    }

    @Override
    public void GetAppreciationDetailCallBack(GetAppreciationkResponse response) {
        if (response.code == 0) {


            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            ArrayList<ArtPracticeBean> eBookPracticeList = new ArrayList<>();
            // The detail holds at most one question, wrapped in a list because ArtTestActivity
            // reads an ArrayList under "questions".
            if (response.getData().getData() != null) {
                eBookPracticeList.add(response.getData().getData());
            }

            // With no question data the screen shows a toast instead of opening the test.
            if (eBookPracticeList.size() <= 0) {
                showErrorToast("暂无题目");
            } else {
                bundle.putParcelableArrayList("questions", eBookPracticeList);
                // duration and ttype arrive as strings and are converted with
                // StringUtils.parseInt.
                bundle.putInt("duration",
                        StringUtils.parseInt(response.getData().getData().duration));
                bundle.putInt("ttype",
                        StringUtils.parseInt(response.getData().getData().ttype));
                bundle.putInt("isAppreciation", 1);
                bundle.putInt("appreciationState", appreciationState);
                // item_id comes from the shared detail request, which holds the entry tapped last.
                bundle.putString("item_id", detailRequest.item_id);
                toActivity(ArtTestActivity.class, bundle);

            }

        } else {
            // The server's message is shown when the detail call returns a non-zero code.
            showErrorToast(response.msg);
        }

    }

    @Override
    public void GetAppreciationDetailError() {

    }

    @Subscribe
    public void subRefreshAppreciationEvent(RefreshAppreciationEvent event) {
        // This reset matches onRefresh but calls the presenter directly, so this path does not
        // start the refresh indicator.
        isRef = true;
        request.page = 1;
        presenter.GetAppreciationList(request);
    }
}
