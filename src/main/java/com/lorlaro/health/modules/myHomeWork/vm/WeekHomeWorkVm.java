/*
 * Runs a screen listing the practices of one weekly homework record, and sends a tap either to a
 * new attempt or to the result analysis of a finished practice. setData reads homework_id and
 * homework_record_id from the intent's "bundle" extra, then creates both presenters and the
 * adapter. setView and setEvent use the adapter, so setData has to run first. onRefresh sends one
 * reused GetMyWeekTaskRequest, and getMyWeekTaskCallback fills the adapter. A tap on a finished
 * practice stores practice_id and asks the analysis presenter; weekHomeworkResultAnalyzeCallback
 * then opens ArtTestActivity with the analysed questions and the answer sheet.
 */
package com.lorlaro.health.modules.myHomeWork.vm;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.enums.ComeInType;
import com.lorlaro.health.databinding.ActivityMyHomeWorkBinding;
import com.lorlaro.health.modules.myHomeWork.adapter.MyHomeWorkAdapter;
import com.lorlaro.health.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.lorlaro.health.modules.myHomeWork.presenter.MyWeekHomeWorkPresenterImpl;
import com.lorlaro.health.modules.myHomeWork.view.IMyWeekHomeWorkView;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.lorlaro.health.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.lorlaro.health.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.lorlaro.health.modules.performance.view.IHomeworkAnalyzeView;
import com.lorlaro.health.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WeekHomeWorkVm extends BaseViewModel implements IMyWeekHomeWorkView, SwipeRefreshLayout.OnRefreshListener, IHomeworkAnalyzeView {
    private static final int SINGLE = 1;//单次成绩
    private static final int ERROR = 2;//错误分析
    /**
     * Of these three, only ALL is passed on here, as the last argument of the week analysis
     * request sent for finished practices.
     */
    private static final int ALL = 3;//全部分析
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    private MyHomeWorkAdapter adapter;
    ActivityMyHomeWorkBinding binding;
    /**
     * Stays false until the second onRefresh; from then on every successful response clears the
     * adapter first, so the first load appends to an empty list and later loads replace it.
     */
    private boolean isRefresh = false;
    private MyWeekHomeWorkPresenterImpl iMyHomeWorkPresenter;
    /**
     * Built on the first onRefresh and reused afterwards, so every load asks for the ids read in
     * setData.
     */
    private GetMyWeekTaskRequest getMyTaskRequest;
    /**
     * Set on each tap on a finished practice before its analysis request and read back in
     * practiceAllCallback; a second such tap before the first reply arrives overwrites it.
     */
    private String practice_id;
    private int homework_id;
    private int homework_record_id;
    private PerformanceAnalysisResponse.Data scantro;
    public WeekHomeWorkVm(BaseActivity activity, ActivityMyHomeWorkBinding binding) {
        super(activity);
        this.binding = binding;
    }

    @Override
    public void setData() {
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        iMyHomeWorkPresenter = new MyWeekHomeWorkPresenterImpl(this);
        // Needs the intent to carry a Bundle under "bundle"; a key missing inside that Bundle
        // reads as 0.
        homework_id = activity.getIntent().getBundleExtra("bundle").getInt("homework_id");
        homework_record_id = activity.getIntent().getBundleExtra("bundle").getInt("homework_record_id");
        adapter = new MyHomeWorkAdapter(context, 2);
        binding.recyclerView.startRefresh();
    }

    @Override
    public void setView() {
        binding.alMain.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    public void setEvent() {
        binding.tvHomeworkRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(HomeWorkRecordActivity.class);
            }
        });
        // Pull-to-refresh calls onRefresh below, which repeats the same request.
        binding.recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {

                //判断是否到了作业开始时间
                long time_stamp = StringUtils.parseLong(adapter.getItem(position).start_time);
                long now_time = System.currentTimeMillis()/1000;
                //当前时间早于作业开始时间
                if (now_time<time_stamp) {
                    showToast("该练习未到开始时间");
                    return;
                }
                //练习已经做过，不能继续做
                if ("1".equals(adapter.getItem(position).state)||"2".equals(adapter.getItem(position).state)) {
                    // Kept in a field because practiceAllCallback, which runs when the reply
                    // arrives, reads it from here.
                    practice_id = adapter.getItem(position).id;
                    // The string ids are parsed to ints, and the request goes out with ALL as its
                    // type.
                    iHomeworkAnalysisPresenter.weekHomeworkResultAnalyze(new WeekHomeworkAnalysisRequest(StringUtils.parseInt(adapter.getItem(position).homeworks_id), StringUtils.parseInt(adapter.getItem(position).homeworks_record_id),
                            StringUtils.parseInt(adapter.getItem(position).id),ALL));
                    return;
                }
                // Checked only after the time and state checks, so a finished practice with no
                // questions still goes to analysis.
                if(adapter.getItem(position).questions.size() == 0){
                    showToast("该练习没有题目");
                    return;
                }
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                // Converts the item's questions into the nested LinkedHashMap type that
                // data.questions holds, the same type the analysis path fills.
                data.questions = PracticeBeanMapper.mapperLinkedHashMapPracticeBean(adapter.getItem(position).questions);
                data.practice_id = adapter.getItem(position).id;

                Bundle bundle = new Bundle();
                bundle.putParcelable("questions", data);
                bundle.putString("practice_id", adapter.getItem(position).id);
                bundle.putInt("type", 7);
                bundle.putString("homeworkId", adapter.getItem(position).homeworks_id);
                bundle.putString("recordId", adapter.getItem(position).homeworks_record_id);
                bundle.putInt("homeWorkType", 1);
                toActivity(ArtTestActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The first call copies the ids into a new request; later calls only mark the load as a
        // refresh.
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new GetMyWeekTaskRequest();
            getMyTaskRequest.homework_id = homework_id;
            getMyTaskRequest.homework_record_id = homework_record_id;
        } else {
            isRefresh = true;
        }
        iMyHomeWorkPresenter.getMyWeekTask(getMyTaskRequest);
    }

    /**
     * 获取作业详情
     */
    @Override
    public void getMyWeekTaskCallback(GetMyTaskResponse getMytaskResponse) {
        // A code of 0 is treated as success; any other code shows the empty view and leaves the
        // current rows as they are.
        if (getMytaskResponse.code == 0) {
            if (isRefresh) adapter.clear();
            // data.list must be non-null here; its items become the rows whose start_time, state
            // and questions the click handler reads.
            adapter.addAll(getMytaskResponse.data.list);
            if (getMytaskResponse.data.list.size() == 0) {
            }

            // The empty view appears only if no rows remain after the add, for example when a
            // refresh has cleared the list and the server returns nothing.
            if (adapter.getCount() == 0) {
                binding.recyclerView.showEmpty();
            }
        } else {
            binding.recyclerView.showEmpty();
        }
    }

    @Override
    public void getMyWeekTaskErrorCallback() {
        // The spinner is stopped here on failure; rows already loaded are kept.
        binding.recyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            // Runs 500 ms later on the Looper of the calling thread, and only when the list has no
            // rows at all.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.showEmpty();
                }
            }, 500);
        }
    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse data,WeekHomeWorkAnalysisResponse.Data scantro) {
        // data.data is the outer map keyed by question group, which practiceAllCallback inspects.
        practiceAllCallback(data.data, scantro);
    }

    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions, WeekHomeWorkAnalysisResponse.Data scantro) {

        // Counts only outer keys 1 and 2, and adds the size of each inner map, not the number of
        // beans. For {1: {a: 3 beans, b: 1 bean}, 2: {}} the total is 2.
        int questionSize = 0;
        if (questions.get(1) != null) {
            questionSize += questions.get(1).size();
        }
        if (questions.get(2) != null) {
            questionSize += questions.get(2).size();
        }

        // With no questions under key 1 or 2, nothing opens and a toast shows.
        if(questionSize > 0){
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data1 = new LoadPracticesResponse.Data();
            data1.practice_id = practice_id;
            data1.questions = questions;

            // Uses the same "questions" key as a new attempt, but the type is PERFORMANCE instead
            // of 7.
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data1);

            PerformanceAnalysisResponse.Data data2 = new PerformanceAnalysisResponse.Data();

            // Repacks the week answer sheet into the PerformanceAnalysisResponse.Data type stored
            // under "scantro"; scantro must be non-null here.
            data2.questions = scantro.data;

            bundle.putParcelable("scantro", data2);
            toActivity(ArtTestActivity.class, bundle);
        }else{
            showToast("练习成绩计算中");
        }
    }
    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse data) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse data) {

    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse data) {

    }
}
