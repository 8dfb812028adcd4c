/*
 * Drives a paged, pull-to-refresh list of test records in a fragment, topped by a header with a
 * score chart and three summary figures. setData reads the fragment arguments and creates the
 * presenter and adapter, and setView and setEvent then use that adapter, so setData has to run
 * first. onRefresh creates or resets one shared request at page 1, and onLoadMore raises its page.
 * The presenter answers through loadTestResultCallback or loadTestResultErrorCallback, which read
 * that same page number to decide whether to replace the list, refill the header or roll the page
 * back. The request exists only after the first onRefresh.
 */
package com.lorlaro.health.modules.performance.vm;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.views.GradeEyeSightBean;
import com.lorlaro.health.common.views.GradeEyeSightChart;
import com.lorlaro.health.databinding.FragmentRecordBinding;
import com.lorlaro.health.modules.performance.adapter.PracticePerformanceAdapter;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;
import com.lorlaro.health.modules.performance.presenter.IPerformancePresenter;
import com.lorlaro.health.modules.performance.presenter.PerformancePresenterImpl;
import com.lorlaro.health.modules.performance.view.IPerformanceView;
import com.lorlaro.health.modules.performance.vo.request.LoadTestResultRequest;
import com.lorlaro.health.modules.performance.vo.response.LoadTestResultResponse;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the list's refresh and load-more listener, so all paging
 * traffic passes through this one object.
 */
public class RecordVm extends BaseViewModel implements IPerformanceView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public PracticePerformanceAdapter practicePerformanceAdapter;
    public GradeEyeSightChart mExamChart;
    public TextView mExamNum;
    public TextView mTotalNum;
    public TextView mRightNum;
    public IPerformancePresenter iPerformancePresenter;
    public LoadTestResultRequest loadTestResultRequest;
    /**
     * Besides holding the views, the binding receives this object as its recordVm variable in the
     * constructor.
     */
    FragmentRecordBinding binding;

    /**
     * Taken from the "type" argument; RECORD_SIMULATION selects exam_type 2 in the request and is
     * the only case in which testType is read.
     */
    public int type;
    /**
     * Stays null unless type is RECORD_SIMULATION; it goes into the request and into the bundle
     * for the analysis screen.
     */
    public String testType;
    /**
     * Copied into the request on every refresh, so a new value here takes effect on the next
     * pull-to-refresh.
     */
    public int time =3;

    public RecordVm(BaseFragment baseFragment, FragmentRecordBinding binding) {
        super(baseFragment);
        this.binding = binding;
        // Lets the layout's data-binding expressions reach this view model.
        binding.setRecordVm(this);
    }

    @Override
    public void setData() {
        iPerformancePresenter = new PerformancePresenterImpl(this);
        // Assumes the fragment was given an arguments bundle; Bundle.getInt returns 0 when "type"
        // is absent.
        type = fragment.getArguments().getInt("type");
        if(type==ToAyalysisTypeConstants.RECORD_SIMULATION)
            testType = fragment.getArguments().getString("testType");
        practicePerformanceAdapter = new PracticePerformanceAdapter(context,type);
    }

    @Override
    public void setView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapterWithProgress(practicePerformanceAdapter);
        // Registers this object for load-more, so reaching the footer calls onLoadMore.
        practicePerformanceAdapter.setMore(R.layout.view_more, this);
        practicePerformanceAdapter.setNoMore(R.layout.view_nomore);
        // The header views are only looked up inside onCreateView, so the chart and counter fields
        // stay null until the list builds the header; the callbacks null-check them for that
        // reason.
        practicePerformanceAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.top_my_fragment_with_table, parent, false);
                mExamChart = (GradeEyeSightChart) view.findViewById(R.id.exam_chart_view);
                mExamNum = view.findViewById(R.id.tv_work_num);
                mTotalNum = view.findViewById(R.id.tv_work_compele);
                mRightNum = view.findViewById(R.id.tv_work_right);
                ((TextView)view.findViewById(R.id.tv_work_num_title)).setText("模考次数");
                ((TextView) view.findViewById(R.id.tv_work_compele_title)).setText("总题量");
                ((TextView) view.findViewById(R.id.tv_work_right_title)).setText("及格率");
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void setEvent() {
        binding.recyclerView.setRefreshListener(this);
        practicePerformanceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The fast-click guard drops repeated taps, so one item does not open the analysis
                // screen twice.
                if(ClickUtil.isNotFastClick()){
                    if (NetUtils.isNetworkConnected(context)) {
                        PracticePerformanceBean data = practicePerformanceAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // The tapped record travels as a Parcelable under "flag", together with
                        // type and testType, so the analysis screen knows which record kind it
                        // got.
                        bundle.putParcelable("flag", data);
                        bundle.putInt("type",type);
                        bundle.putString("testType",testType);
                        toActivity(AnalysisActicity.class, bundle);
                    } else {
                        showErrorToast(context.getResources().getString(R.string.net_error));
                    }
                }

            }
        });
    }




    @Override
    public void loadTestResultCallback(LoadTestResultResponse response) {
        // Code 0 is success; any other code ends the refresh spinner and load-more without
        // touching the current items.
        if (response.code == 0) {
            LoadTestResultResponse.ExamRecordData data = response.data;
            if (data != null && data.list != null && data.list.size() > 0) {
                // Page 1 means a refresh, so the old rows are cleared first; without this every
                // pull-to-refresh would append duplicates.
                if (loadTestResultRequest.page == 1) {
                    practicePerformanceAdapter.clear();
                }
                practicePerformanceAdapter.addAll(data.list);
                if (loadTestResultRequest.page == 1) {
                    // The header update runs 500 ms later on a Handler tied to the calling
                    // thread's looper; header views still null at that point are skipped.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(data.chart_data_arr!=null&&data.chart_data_arr.size()>0) {
                                if(mExamChart!=null) {
                                    List<GradeEyeSightBean> list = new ArrayList();
                                    int dataLength = data.chart_data_arr.size();
                                    // Values and dates are paired by index and the date list may
                                    // be shorter or null, e.g. 5 values and 3 dates give five
                                    // points where the last two have no date label.
                                    int dateLength = data.chart_date_arr == null ? 0 : data.chart_date_arr.size();
                                    for (int i = 0; i < dataLength; i++) {
                                        GradeEyeSightBean bean = new GradeEyeSightBean();
                                        bean.eye_sight_value = data.chart_data_arr.get(i).floatValue();
                                        if (i < dateLength)
                                            bean.gradeFirst = data.chart_date_arr.get(i);
                                        list.add(bean);
                                    }
                                    mExamChart.setData(list);
                                }
                            }
                            // Empty strings leave the previous header text in place.
                            if(!StringUtils.isEmpty(data.exam_num)){
                                if(mExamNum!=null)
                                    mExamNum.setText(data.exam_num);
                            }
                            if(!StringUtils.isEmpty(data.exam_question_num)){
                                if(mTotalNum!=null)
                                    mTotalNum.setText(data.exam_question_num);
                            }
                            if(!StringUtils.isEmpty(data.exam_pass_rate)){
                                if(mRightNum!=null)
                                    mRightNum.setText(data.exam_pass_rate+"%");
                            }
                        }
                    }, 500);
                }
            } else {
                // A successful but empty or missing page ends load-more and keeps the items
                // already shown.
                practicePerformanceAdapter.stopMore();
            }
        } else {
            binding.recyclerView.setRefreshing(false);
            practicePerformanceAdapter.stopMore();
        }
        // Checked after either branch, so a failed or empty first load shows the empty view.
        if (practicePerformanceAdapter.getCount() == 0) {
            binding.recyclerView.showEmpty();
        }
    }

    @Override
    public void loadTestResultErrorCallback() {
        binding.recyclerView.setRefreshing(false);
        // Rolls back the page raised by onLoadMore so the next load-more asks for it again, e.g. a
        // failure at page 3 returns to 2 and the retry requests 3; page 1 is never lowered.
        if (loadTestResultRequest != null && loadTestResultRequest.page > 1) {
            loadTestResultRequest.page--;
        }
        if (practicePerformanceAdapter.getCount() == 0) {
            // The empty view appears only when nothing is loaded, after the same 500 ms delay used
            // for the header.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.showEmpty();
                }
            },500);
        }
    }




    @Override
    public void onLoadMore() {
        // Needs loadTestResultRequest from an earlier onRefresh; the error callback undoes this
        // increment on failure.
        loadTestResultRequest.page ++;
        iPerformancePresenter.loadTestResult(loadTestResultRequest);
    }

    @Override
    public void onRefresh() {
        // The uid is stored as text in the login info and must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        int uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        if (loadTestResultRequest == null) {
            int stage = type;
            // Simulation records ask for exam_type 2, every other type for 1.
            int exam_type = type == ToAyalysisTypeConstants.RECORD_SIMULATION ? 2 : 1;
            // Only the first refresh builds the request, so uid, exam type and testType are fixed
            // then; later refreshes just reset the page to 1.
            loadTestResultRequest = new LoadTestResultRequest(uid, exam_type, 1,testType);
        } else {
            loadTestResultRequest.page = 1;
        }
        loadTestResultRequest.time = time;
            iPerformancePresenter.loadTestResult(loadTestResultRequest);
    }
}
