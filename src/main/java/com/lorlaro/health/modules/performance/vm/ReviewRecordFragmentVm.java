/*
 * Drives a paged, pull-to-refresh list of review records for one subject, with a header showing
 * review count, total questions and accuracy. It works with two presenters: one loads list pages,
 * and the other fetches one record's result when an item is tapped, whose callback then opens the
 * analysis screen. testType comes from the fragment arguments and is parsed to an int for both the
 * adapter and the list request. Paging follows one shared request: onRefresh creates it or resets
 * it to page 1, onLoadMore raises the page, and the error callback lowers it again.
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
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.databinding.FragmentReviewRecordBinding;
import com.lorlaro.health.modules.performance.adapter.ReviewRecordAdapter;
import com.lorlaro.health.modules.performance.presenter.GetReviewListPresenterImpl;
import com.lorlaro.health.modules.performance.presenter.IReviewAnalysisPresenter;
import com.lorlaro.health.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.view.IReviewAnalysisView;
import com.lorlaro.health.modules.performance.view.IReviewListView;
import com.lorlaro.health.modules.performance.vo.request.GetReviewListRequest;
import com.lorlaro.health.modules.performance.vo.request.GetReviewResultRequest;
import com.lorlaro.health.modules.performance.vo.response.GetReviewResultResponse;
import com.lorlaro.health.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.ReviewListResponse;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.modules.practice.vo.response.UploadDelErrorResponse;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.StringUtils;

/**
 * Serves as view for both the list presenter and the review-analysis presenter, and as the list's
 * refresh and load-more listener.
 */
public class ReviewRecordFragmentVm extends BaseViewModel implements IReviewListView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IReviewAnalysisView {

    public ReviewRecordAdapter practicePerformanceAdapter;
    public TextView mReviewNum;
    public TextView mTotalNum;
    public TextView mRightNum;
    public GetReviewListPresenterImpl iPerformancePresenter;
    public GetReviewListRequest loadTestResultRequest;
    FragmentReviewRecordBinding binding;

    public int type;
    public String testType;
    public int time =3;
    public IReviewAnalysisPresenter iReviewAnalysisPresenter;
    /**
     * Set from the tapped item just before the result request, so getReviewResultCallback passes
     * on the most recently tapped id.
     */
    public String practice_id;

    public ReviewRecordFragmentVm(BaseFragment baseFragment, FragmentReviewRecordBinding binding) {
        super(baseFragment);
        this.binding = binding;
    }

    @Override
    public void setData() {
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
        iPerformancePresenter = new GetReviewListPresenterImpl(this);
        type = fragment.getArguments().getInt("type");
        // testType is read only when type equals REVIEW and stays null otherwise.
        if(type==ToAyalysisTypeConstants.REVIEW)
            testType = fragment.getArguments().getString("testType");
        // The adapter is keyed by the numeric subject parsed from testType, not by type.
        practicePerformanceAdapter = new ReviewRecordAdapter(context,StringUtils.parseInt(testType));
    }

    @Override
    public void setView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapterWithProgress(practicePerformanceAdapter);
        practicePerformanceAdapter.setMore(R.layout.view_more, this);
        practicePerformanceAdapter.setNoMore(R.layout.view_nomore);
        practicePerformanceAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // This header layout has the three counters but no chart; only two captions are
                // replaced, so the third keeps the layout's text.
                View view = LayoutInflater.from(context).inflate(R.layout.top_my_fragment, parent, false);
                mReviewNum = view.findViewById(R.id.tv_work_num);
                mTotalNum = view.findViewById(R.id.tv_work_compele);
                mRightNum = view.findViewById(R.id.tv_work_right);
                ((TextView)view.findViewById(R.id.tv_work_num_title)).setText("复习次数");
                ((TextView) view.findViewById(R.id.tv_work_compele_title)).setText("总题量");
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
                if(ClickUtil.isNotFastClick()) {
                    if (NetUtils.isNetworkConnected(context)) {
                        // A progress indicator is shown before the per-item result request is
                        // sent.
                        showProgress("请稍等");
                        practice_id = practicePerformanceAdapter.getItem(position).getId();
                        // The item id is held as a string and parsed to an int for the request.
                        iReviewAnalysisPresenter.getReviewResult(new GetReviewResultRequest(StringUtils.parseInt(practice_id)));
                    } else {
                        showErrorToast(context.getResources().getString(R.string.net_error));
                    }
                }

            }
        });
    }






    @Override
    public void loadReviewListCallback(ReviewListResponse response) {
        // Follows the same rules as the list callback of the test-record screen: code 0 with a
        // non-empty list adds items, page 1 clears first and refills the header.
        if (response.code == 0) {
            ReviewListResponse.ReviewRecordData data = response.getData();
            if (data != null && data.list != null && data.list.size() > 0) {
                if (loadTestResultRequest.page == 1) {
                    practicePerformanceAdapter.clear();
                }
                practicePerformanceAdapter.addAll(response.getData().list);
                if (loadTestResultRequest.page == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Header fields are filled 500 ms later and skipped when the text is
                            // empty or the header view is not built yet.
                            if(!StringUtils.isEmpty(data.review_num)){
                                if(mReviewNum!=null)
                                    mReviewNum.setText(data.review_num);
                            }
                            if(!StringUtils.isEmpty(data.review_question_num)){
                                if(mTotalNum!=null)
                                    mTotalNum.setText(data.review_question_num);
                            }
                            if(!StringUtils.isEmpty(data.accuracy)){
                                if(mRightNum!=null)
                                    mRightNum.setText(data.accuracy+"%");
                            }
                        }
                    }, 500);
                }
            } else {
                practicePerformanceAdapter.stopMore();
            }
        } else {
            binding.recyclerView.setRefreshing(false);
            practicePerformanceAdapter.stopMore();
        }
        if (practicePerformanceAdapter.getCount() == 0) {
            binding.recyclerView.showEmpty();
        }
    }

    @Override
    public void loadReviewListErrorCallback() {
        binding.recyclerView.setRefreshing(false);
        // Undoes the page raised by onLoadMore so that a retry asks for the same page; page 1
        // stays as it is.
        if (loadTestResultRequest != null && loadTestResultRequest.page > 1) {
            loadTestResultRequest.page--;
        }
        if (practicePerformanceAdapter.getCount() == 0) {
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
        // Requires the request created by onRefresh.
        loadTestResultRequest.page ++;
        iPerformancePresenter.getReviewList(loadTestResultRequest);
    }

    @Override
    public void onRefresh() {

        if (loadTestResultRequest == null) {
            // The first refresh builds the request from the parsed subject, page 1 and the current
            // time.
            loadTestResultRequest = new GetReviewListRequest(StringUtils.parseInt(testType), 1,time);
        } else {
            loadTestResultRequest.page = 1;
        }
        // On reuse this picks up any change to time; on creation it just repeats the constructor
        // value.
        loadTestResultRequest.time = time;
        iPerformancePresenter.getReviewList(loadTestResultRequest);
    }

    /**
     * This and the next three callbacks only satisfy the view interfaces and leave the screen
     * unchanged.
     */
    @Override
    public void getReviewAnalysisError() {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse response) {

    }

    @Override
    public void uploadDelError() {

    }

    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse response) {

    }

    /**
     * On code 0 the analysis screen gets the stored practice_id, empty homeworkId and recordId,
     * the REVIEW type and the result as a Serializable; any other code shows the server's message.
     */
    @Override
    public void getReviewResultCallback(GetReviewResultResponse response) {
        if(response.code==0){

            Bundle bundle = new Bundle();
            bundle.putString("practice_id",practice_id);
            bundle.putString("homeworkId","");
            bundle.putString("recordId","");
            bundle.putInt("type",ToAyalysisTypeConstants.REVIEW);
            bundle.putSerializable("data", response.data);
            toActivity(AnalysisActicity.class,bundle);
        }else {
            showToast(response.msg);
        }
    }
}
