/*
 * Shows a paged list of appreciation records under a summary header, filters it by a month range,
 * and opens one record as a question in ArtTestActivity. Refresh and load-more both send the
 * shared request through presenter.GetAppreciationList. The shared isRefresh flag tells
 * GetAppreciationCallBack whether to replace rows or append them. Tapping a row sends
 * detailRequest through detailPresenter, and its callback builds the bundle for the next screen.
 * The month window posts a ChangeDateMonthEvent, which updates request.time_type and then starts a
 * fresh refresh.
 */
package com.lorlaro.health.modules.myHomeWork.widget;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.SelectDateMonthWindow;
import com.lorlaro.health.event.ChangeDateMonthEvent;
import com.lorlaro.health.modules.eBook.adapter.ShangxiRecordAdapter;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationDetailPresenterImpl;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationDetailView;
import com.lorlaro.health.modules.eBook.view.GetAppreciationView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationResponse;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ShangxiRecordActivity extends StuBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, GetAppreciationView, GetAppreciationDetailView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.home_work_parent)
    View parent;
    @BindView(R.id.tv_bound)
    TextView tv_bound;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    private ShangxiRecordAdapter adapter;

    private TextView mWorkNum;
    private TextView mCompeleNum;
    private TextView mRightNum;
    private GetAppreciationPresenterImpl presenter;
    private GetAppreciationDetailPresenterImpl detailPresenter;
    private GetAppreciationRequest request;
    private GetAppreciationDetailRequest detailRequest;
    /**
     * Index chosen in the month window. It is passed to SelectDateMonthWindow when the window
     * opens, and dateChangeEvent maps it to request.time_type.
     */
    public int selectIndex = 0;
    /**
     * State of the last tapped row, parsed in onItemClick and forwarded as appreciationState once
     * the detail reply arrives.
     */
    private int appreciationState;

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showProgress("请稍等");
                // The row's state, item_id and record_id are read before the request. The detail
                // callback receives only the response, so it reaches them through
                // appreciationState and detailRequest.
                appreciationState = StringUtils.parseInt(adapter.getItem(position).state);
                detailRequest.item_id = adapter.getItem(position).item_id;
                detailRequest.record_id = adapter.getItem(position).record_id;
                detailPresenter.GetAppreciationList(detailRequest);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // adapter, detailPresenter and detailRequest are created here and must exist before
        // initView and initEvent use them.
        adapter = new ShangxiRecordAdapter(this);
        detailPresenter = new GetAppreciationDetailPresenterImpl(this);
        detailRequest = new GetAppreciationDetailRequest();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shangxi_record);
    }

    @Override
    public void initPresenter() {
        presenter = new GetAppreciationPresenterImpl(this);
        // request lives for the whole activity because onRefresh and onLoadMore keep changing its
        // page field.
        recyclerView.setRefreshListener(this);
        request = new GetAppreciationRequest();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // The header's three text views are assigned only when onCreateView runs, so they stay
        // null until then; GetAppreciationCallBack checks each one for null.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = LayoutInflater.from(ShangxiRecordActivity.this).inflate(R.layout.top_my_shangxi, parent, false);
                mWorkNum = headerView.findViewById(R.id.tv_work_num);
                mCompeleNum = headerView.findViewById(R.id.tv_work_compele);
                mRightNum = headerView.findViewById(R.id.tv_work_right);
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        SpannableStringBuilder spanText = new SpannableStringBuilder(tv_bound.getText().toString());
        // Colors characters 9 up to 13 (end excluded) of tv_bound's current text green. That text
        // must have at least 13 characters, or setSpan throws.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bound.setText(spanText);
        // Triggers the first page load as a refresh.
        recyclerView.startRefresh();
    }
    /**
     * onRefresh and onLoadMore set this just before each list request, and GetAppreciationCallBack
     * reads it to decide between clearing and appending. This only holds while a single list
     * request is in flight.
     */
    boolean isRefresh = true;
    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page is advanced before the call, so after a refresh (page 1) two load-mores ask for
        // pages 2 and 3.
        request.page++;
        presenter.GetAppreciationList(request);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts at page 1, which also resets the counter that later load-mores
        // advance.
        request.page = 1;
        presenter.GetAppreciationList(request);
    }


    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        switch (tag) {
            case "remark":

                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_check_date, R.id.tv_bound})
    public void click(View v) {
        if (v.getId() == R.id.rl_check_date) {
            showPopDate();
        }

    }

    private SelectDateMonthWindow mDatePop;

    private void showPopDate() {
        // A new window is built on each open, seeded with the current selectIndex.
        mDatePop = new SelectDateMonthWindow(this, selectIndex);
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent changeDateMonthEvent) {
        // Every subscribed instance receives the event, so only the activity whose toString
        // matches the current activity's reacts.
        if (toString().equals(AppManager.getAppManager().currentActivity().toString())) {
            selectIndex = changeDateMonthEvent.dateIndex;
            // Maps the window index to time_type: 0 to 1, 1 to 2, 2 to 3 and 3 to 0. Any other
            // index leaves time_type unchanged but still refreshes.
            if (selectIndex == 3) {
                request.time_type = 0;
            } else if (selectIndex == 2) {
                request.time_type = 3;
            } else if (selectIndex == 1) {
                request.time_type = 2;
            } else if (selectIndex == 0) {
                request.time_type = 1;
            }
            recyclerView.startRefresh();
        }
    }

    @Override
    public void GetAppreciationCallBack(final GetAppreciationResponse getMyTaskResponse) {
        if (getMyTaskResponse.code == 0) {
            // Only a refresh clears the old rows; a load-more appends to them.
            if (isRefresh) {
                adapter.clear();
            }
            adapter.addAll(getMyTaskResponse.data.list);
            // The tv_bound hint is hidden as soon as any rows arrive, and this method never shows
            // it again.
            if (getMyTaskResponse.data.list.size() > 0)
                tv_bound.setVisibility(View.GONE);
            if (isRefresh) {
                // Header totals are written only on a refresh, after a 500 ms delay: cnt as text,
                // total_time formatted by CommonUtils.paserSecond, and rate followed by a percent
                // sign.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWorkNum != null)
                            mWorkNum.setText("" + getMyTaskResponse.data.cnt);
                        if (mCompeleNum != null)
                            mCompeleNum.setText(CommonUtils.paserSecond(getMyTaskResponse.data.total_time));
                        if (mRightNum != null)
                            mRightNum.setText(getMyTaskResponse.data.rate + "%");
                    }
                },500);

            }

            // The empty view appears only when the adapter holds no rows after this page is added.
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        } else {
            // A non-zero code shows the empty view and hides tv_bound without removing rows
            // already in the adapter.
            recyclerView.showEmpty();
            tv_bound.setVisibility(View.GONE);
        }
    }

    @Override
    public void GetAppreciationError() {
        // Stops the refresh spinner; 500 ms later the empty view is shown, but only if no rows are
        // loaded.
        recyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showEmpty();
                }
            }, 500);
        }
    }


    @Override
    public void GetAppreciationDetailCallBack(GetAppreciationkResponse getMyTaskResponse) {
        if (getMyTaskResponse.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            // Raw list holding at most the one question from the reply, because
            // putParcelableArrayList takes an ArrayList.
            ArrayList list = new ArrayList<>();

            if (getMyTaskResponse.getData().getData() != null) {
                list.add(getMyTaskResponse.getData().getData());
            }
            // With no question data, a toast is shown and no screen is opened.
            if (list.size() > 0) {
                bundle.putParcelableArrayList("questions", list);
            } else {
                showErrorToast("暂无题目");
                return;
            }
            // duration and ttype arrive as strings and are turned into ints with
            // StringUtils.parseInt.
            bundle.putInt("duration", StringUtils.parseInt(getMyTaskResponse.getData().getData().duration));
            bundle.putInt("ttype", StringUtils.parseInt(getMyTaskResponse.getData().getData().ttype));
            //欣赏类型属性
            bundle.putInt("isAppreciation", 1);
            //欣赏状态
            bundle.putInt("appreciationState", appreciationState);
            // Marks the target screen as opened from this record list, and passes the tapped
            // item's id taken from detailRequest.
            bundle.putInt("shangxiRecord", 1);
            bundle.putInt("hideNum",1);
            bundle.putString("item_id",detailRequest.item_id);
            toActivity(ArtTestActivity.class, bundle);
        } else {
            // Any other code shows the reply's msg as an error toast.
            showErrorToast(getMyTaskResponse.msg);
        }
    }

    @Override
    public void GetAppreciationDetailError() {

    }
}
