/*
 * Drives a fragment's paged homework list: it owns the adapter and the presenter, builds the task
 * request, and opens a practice or homework page when an item is tapped. A pull to refresh builds
 * or resets the request and asks the presenter for data. getMyTaskCallback clears the list on a
 * fresh load, appends the page and remembers the last item's homeworks_id. A load-more sends that
 * id back as homework_id to fetch the next page. setData must run before setView and setEvent,
 * because both use the adapter it creates.
 */
package com.lorlaro.health.modules.myHomeWork.vm;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.databinding.FragmentGeneralHomeworkBinding;
import com.lorlaro.health.modules.myHomeWork.adapter.MyHomeWorkAdapter;
import com.lorlaro.health.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.lorlaro.health.modules.myHomeWork.presenter.IMyHomeWorkPresenter;
import com.lorlaro.health.modules.myHomeWork.presenter.MyHomeWorkPresenterImpl;
import com.lorlaro.health.modules.myHomeWork.view.IMyHomeWorkView;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkActivity;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.StringUtils;

public class HomeworkFragmentVm extends BaseViewModel implements IMyHomeWorkView,
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public MyHomeWorkAdapter adapter;
    public IMyHomeWorkPresenter iMyHomeWorkPresenter;

    /**
     * Copied into the request's time on every refresh, and nothing in this class changes it from
     * 0.
     */
    public int mTime = 0;

    /**
     * Paging cursor: the homeworks_id of the last item received, kept as text and parsed on
     * load-more.
     */
    public String lastMyHomeworkId;
    /**
     * Built by the first onRefresh and reused afterwards, so onLoadMore depends on a refresh
     * having happened.
     */
    public GetMyTaskRequest getMyTaskRequest;

    private BaseFragment mBaseFragment;

    /**
     * Taken from the fragment argument "type". It picks the click behaviour and is also sent as
     * the request's type.
     */
    public int type;

    FragmentGeneralHomeworkBinding binding;

    public HomeworkFragmentVm(BaseFragment baseFragment, FragmentGeneralHomeworkBinding binding) {
        super(baseFragment);
        this.mBaseFragment = baseFragment;
        this.binding = binding;
    }

    @Override
    public void setData() {
        iMyHomeWorkPresenter = new MyHomeWorkPresenterImpl(this);

        adapter = new MyHomeWorkAdapter(context, 1);

        // getArguments() must not be null here. A missing "type" key gives 0, which matches
        // neither click branch.
        type = fragment.getArguments().getInt("type");
    }

    @Override
    public void setView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        binding.recyclerView.setAdapterWithProgress(adapter);

        // Registers this object as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

    }

    @Override
    public void setEvent() {
        binding.recyclerView.setRefreshListener(this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Ignores taps that ClickUtil reports as too soon after the previous one.
                if (!ClickUtil.isNotFastClick()) {
                    return;
                }

                // Practice items with no questions stop here with a toast, before any progress
                // dialog is shown.
                if (type == 1 && adapter.getItem(position).questions.size() == 0) {
                    HomeworkFragmentVm.this.showToast("该练习没有题目");
                    return;
                }

                showProgress("请稍等...");

                // type 1 opens the practice questions directly, type 2 opens the homework page
                if (type == 1) {

                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();

                    // The homework question map becomes a practice bean map with the same keys and
                    // order. It is packed with the item id into a Parcelable for ArtTestActivity.
                    data.questions = PracticeBeanMapper.mapperLinkedHashMapPracticeBean(adapter.getItem(position).questions);
                    data.practice_id = adapter.getItem(position).id;

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("questions", data);
                    bundle.putString("practice_id", adapter.getItem(position).id);
                    bundle.putInt("type", 7);
                    bundle.putString("homeworkId", adapter.getItem(position).homeworks_id);
                    bundle.putString("recordId", adapter.getItem(position).homeworks_record_id);
                    HomeworkFragmentVm.this.toActivity(ArtTestActivity.class, bundle);

                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    // The text ids are converted with StringUtils.parseInt before being passed as
                    // ints.
                    bundle.putInt("homework_id", StringUtils.parseInt(adapter.getItem(position).homeworks_id));
                    bundle.putInt("homework_record_id", StringUtils.parseInt(adapter.getItem(position).homeworks_record_id));
                    HomeworkFragmentVm.this.toActivity(MyHomeWorkActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void getMyTaskCallback(GetMyTaskResponse response) {

        // A non-zero code shows the empty state and leaves the current items untouched.
        if (response.code == 0) {

            // homework_id 0 marks a fresh load set by onRefresh, so the old items are dropped
            // before the page is added. A load-more request carries a non-zero id and appends
            // instead.
            if (getMyTaskRequest.homework_id == 0) {
                adapter.clear();
            }

            adapter.addAll(response.data.list);
            if (response.data.list.size() > 0) {
                // The last item's homeworks_id becomes the cursor, and an empty page leaves the
                // previous cursor in place. For example, a page ending with id "57" makes the next
                // load-more send homework_id 57.
                lastMyHomeworkId = response.data.list.get(response.data.list.size() - 1).homeworks_id;
            }
            if (adapter.getCount() == 0) {
                binding.recyclerView.showEmpty();
            }
        } else {
            binding.recyclerView.showEmpty();
        }
    }

    @Override
    public void getMyTaskErrorCallback() {
        // Stops the refresh spinner on failure, and items already loaded stay in place.
        binding.recyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            // With nothing loaded, the empty view is shown after 500 ms through a Handler bound to
            // the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.showEmpty();
                }
            }, 500);
        }
    }

    @Override
    public void onRefresh() {
        // The first refresh fills the request from the stored login info. school_id and uid are
        // parsed with Integer.parseInt, which throws on text that is not a number.
        if (getMyTaskRequest == null) {

            getMyTaskRequest = new GetMyTaskRequest();
            getMyTaskRequest.school_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().school_id);
            getMyTaskRequest.uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
            getMyTaskRequest.student_no = AppContext.getInstance().getLoginInfoFromDb().student_no;
            getMyTaskRequest.state = 1;
            getMyTaskRequest.type = type;
        } else {
            // Later refreshes keep the other fields and reset only the cursor, so the callback
            // clears the list.
            getMyTaskRequest.homework_id = 0;
        }

        getMyTaskRequest.time = mTime;

        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void onLoadMore() {
        // Sends the cursor from the last page. Integer.parseInt throws if lastMyHomeworkId is null
        // or not numeric, so a non-empty page must have been received first.
        getMyTaskRequest.homework_id = Integer.parseInt(lastMyHomeworkId);
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }
}
