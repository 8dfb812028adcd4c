/*
 * Drives a paged list of past homework records. setData builds the presenter and the list adapter.
 * setView wires that adapter, a summary header and load-more footers into the recycler view and
 * asks for the first page. setEvent opens an analysis screen for a tapped record. Loads go out
 * through the presenter with one shared GetMyTaskRequest and come back through getMyTaskCallback
 * or getMyTaskErrorCallback. A homework_id of 0 in that request marks a fresh first page; any
 * other value is the id of the last record already shown and asks for the following page. setData
 * must run before setView and setEvent, since both use the adapter it creates.
 */
package com.lorlaro.health.modules.myHomeWork.vm;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.SelectDateMonthWindow;
import com.lorlaro.health.databinding.ActivityHomeWorkRecordBinding;
import com.lorlaro.health.modules.myHomeWork.adapter.HomeWorkRecordAdapter;
import com.lorlaro.health.modules.myHomeWork.mapper.PracticePerformanceBeanMapper;
import com.lorlaro.health.modules.myHomeWork.presenter.IMyHomeWorkPresenter;
import com.lorlaro.health.modules.myHomeWork.presenter.MyHomeWorkPresenterImpl;
import com.lorlaro.health.modules.myHomeWork.view.IMyHomeWorkView;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.StringUtils;

public class HomeworkRecordVm extends BaseViewModel implements IMyHomeWorkView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    ActivityHomeWorkRecordBinding binding;
    public IMyHomeWorkPresenter iMyHomeWorkPresenter;
    /**
     * Built once on the first refresh from the login info and reused for every later load; after
     * that only homework_id and time are changed.
     */
    public GetMyTaskRequest getMyTaskRequest;
    public HomeWorkRecordAdapter adapter;
    /**
     * homeworks_id of the last record in the most recent non-empty page, parsed by onLoadMore as
     * the paging cursor.
     */
    public String lastMyHomeworkId;
    /**
     * Copied into the request's time field on every refresh; nothing in this class changes it.
     */
    public int time = 3;
    public DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;
    /**
     * Header text views, null until the header view is inflated, which is why the callback checks
     * them before writing.
     */
    public TextView mWorkNum, mCompeleNum, mRightNum;
    public  SelectDateMonthWindow mDatePop;// 日期选择
    /**
     * Passed to the month window as its starting selection; this class never updates it.
     */
    public  int selectIndex = 0;// 日期选择的下标

    @Override
    public void setData() {
        // The presenter reports results back through this object's IMyHomeWorkView callbacks.
        iMyHomeWorkPresenter = new MyHomeWorkPresenterImpl(this);
        // Pull-to-refresh calls onRefresh below.
        binding.recyclerView.setRefreshListener(this);
        adapter = new HomeWorkRecordAdapter(context);
    }

    public HomeworkRecordVm(BaseActivity activity, ActivityHomeWorkRecordBinding binding) {
        super(activity);
        this.binding = binding;
    }

    @Override
    public void setView() {
        binding.alMain.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapterWithProgress(adapter);
        // Registers this object as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        // The header keeps references to its three counters in fields so getMyTaskCallback can
        // fill them after a first-page load, and it retitles the second counter.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.top_my_fragment, parent, false);
                mWorkNum = view.findViewById(R.id.tv_work_num);
                mCompeleNum = view.findViewById(R.id.tv_work_compele);
                mRightNum = view.findViewById(R.id.tv_work_right);
                TextView textView = view.findViewById(R.id.tv_work_compele_title);
                textView.setText("总题量");
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Requests the first load through the refresh listener registered in setData.
        binding.recyclerView.startRefresh();

    }

    @Override
    public void setEvent() {


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Taps are debounced and network-checked first; an offline tap only shows the
                // network error toast.
                if (ClickUtil.isNotFastClick()) {
                    if (NetUtils.isNetworkConnected(context)) {
                        // Records whose parsed state is 1 do not open the analysis screen.
                        if(StringUtils.parseInt(adapter.getItem(position).state)==1) return;

                        // The mapped bean and the homework, record and practice ids travel in the
                        // bundle, and type tells the analysis screen it was opened from a homework
                        // record.
                        PracticePerformanceBean practicePerformanceBean = PracticePerformanceBeanMapper.mapper(adapter.getItem(position));
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("flag", practicePerformanceBean);
                        bundle.putString("homeworkId", adapter.getItem(position).homeworks_id);////获取作业ID
                        bundle.putString("recordId", adapter.getItem(position).homeworks_record_id);////获取作业记录ID
                        bundle.putString("practice_id", adapter.getItem(position).id);
                        bundle.putInt("type", ToAyalysisTypeConstants.RECORD_HOMEWORK);
                        toActivity(AnalysisActicity.class, bundle);
                    } else {
                        showErrorToast(context.getResources().getString(R.string.net_error));
                    }
                }

            }
        });

    }

    @Override
    public void getMyTaskCallback(final GetMyTaskResponse getMyTaskResponse) {
        // Any nonzero code shows the empty view and leaves the list untouched.
        if (getMyTaskResponse.code == 0) {
            // homework_id 0 means a refresh, so the old rows are dropped before the new page is
            // added; load-more pages are appended.
            if (getMyTaskRequest.homework_id == 0) adapter.clear();
            adapter.addAll(getMyTaskResponse.data.list);
            // An empty page leaves the cursor unchanged. Example: a page ending with homeworks_id
            // "57" sets the cursor to "57", so the next onLoadMore sends homework_id 57.
            if(getMyTaskResponse.data.list.size()>0)
            lastMyHomeworkId = getMyTaskResponse.data.list.get(getMyTaskResponse.data.list.size() - 1).homeworks_id;
            if (getMyTaskRequest.homework_id == 0) {

                // The summary header is refreshed only on first pages, 500 ms later on the current
                // thread's looper. Each counter is written only when its value is non-empty and
                // its view exists, and correct_rate gains a percent sign, so "85" shows as "85%".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtils.isEmpty(getMyTaskResponse.data.cnt) && mWorkNum != null) {
                            mWorkNum.setText(getMyTaskResponse.data.cnt);
                        }
                        if (!StringUtils.isEmpty(getMyTaskResponse.data.question_total) && mCompeleNum != null) {
                            mCompeleNum.setText(getMyTaskResponse.data.question_total);
                        }
                        if (!StringUtils.isEmpty(getMyTaskResponse.data.correct_rate) && mRightNum != null) {
                            mRightNum.setText(getMyTaskResponse.data.correct_rate + "%");
                        }
                    }
                }, 500);
            }
            // The empty view appears only when nothing at all is listed, so an empty load-more
            // page keeps the existing rows.
            if (adapter.getCount() == 0)
                binding.recyclerView.showEmpty();
        } else
            binding.recyclerView.showEmpty();
    }

    @Override
    public void getMyTaskErrorCallback() {
        // Stops the refresh spinner and keeps any rows already shown; the empty view is posted 500
        // ms later only when the list is empty.
        binding.recyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.showEmpty();
                }
            }, 500);

        }
    }

    @Override
    public void onLoadMore() {
        // Turns the last shown record's id into the request cursor; the nonzero homework_id also
        // stops getMyTaskCallback from clearing the list.
        getMyTaskRequest.homework_id = Integer.parseInt(lastMyHomeworkId);
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void onRefresh() {
        // The first refresh builds the request from the login info, and without login info it
        // shows the empty view and sends nothing. Later refreshes keep the built request and only
        // reset the cursor to 0.
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new GetMyTaskRequest();
            if (activity.mLoginInfo == null) {
                binding.recyclerView.showEmpty();
                return;
            }
            getMyTaskRequest.school_id = Integer.parseInt(activity.mLoginInfo.school_id);
            getMyTaskRequest.uid = Integer.parseInt(activity.mLoginInfo.uid);
            getMyTaskRequest.student_no = activity.mLoginInfo.student_no;
            // Fixed state and type filters, sent unchanged with every request.
            getMyTaskRequest.state = 2;
            getMyTaskRequest.type = 1;
        } else {
            getMyTaskRequest.homework_id = 0;
        }
        getMyTaskRequest.time = time;
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    /**
     * Click handler dispatched by view id; only the date row is handled, and it opens the month
     * picker.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_check_date:  // 选择日期
                showPopDate();
                break;

        }
    }

    /**
     * A new month window is created each time it opens, starts at selectIndex and is anchored to
     * the bottom centre of the page root.
     */
    private void showPopDate() {
        // 日期选择框
        mDatePop = new SelectDateMonthWindow(activity, selectIndex);
        mDatePop.showAtLocation(binding.homeWorkParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
