/*
 * Shows a student's saved questions for one stype in a paged list that can be pulled to refresh,
 * and opens a tapped question by itself in ArtTestActivity. initView and initEvent use the adapter
 * that initData creates, so initData must run before them. Once the activity exists,
 * onActivityCreated starts a refresh, or shows the empty view when offline. onRefresh and
 * onLoadMore both send one shared request object to the presenter. The presenter's success
 * callback merges the returned page into the adapter, and its error callback rolls the page number
 * back. A CollectionEvent from the Otto bus reloads the list from page one.
 */
package com.lorlaro.health.modules.myLibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.enums.ComeInType;
import com.lorlaro.health.event.CollectionEvent;
import com.lorlaro.health.modules.myLibrary.adapter.CollectionAdapter;
import com.lorlaro.health.modules.myLibrary.presenter.CollectionPresenterImpl;
import com.lorlaro.health.modules.myLibrary.presenter.ICollectionPresenter;
import com.lorlaro.health.modules.myLibrary.view.ICollectionView;
import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionRequest;
import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.utils.MyLogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Acts as its own presenter view, load-more listener and refresh listener, and passes itself to
 * each of them.
 */
public class SelectionFragment extends StuBaseFragment implements ICollectionView,RecyclerArrayAdapter.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private CollectionAdapter adapter;

    private ICollectionPresenter iCollectionPresenter;

    /**
     * One request object is reused for every page. It stays null until the first onRefresh, and
     * its page field holds the page of the most recent call.
     */
    private GetQuestionCollectionRequest getQuestionCollectionRequest;

    /**
     * Read from the arguments in initData and copied into the request on every refresh.
     */
    private int stype;

    /**
     * The value is stored under "stype" in the argument bundle, where initData reads it back, so
     * it survives when the system re-creates the fragment.
     */
    public static SelectionFragment newInstance(int stype) {
        Bundle args = new Bundle();
        args.putInt("stype", stype);
        SelectionFragment fragment = new SelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    // The tapped question is wrapped in a three-level map (stype to question_type
                    // to a one-item list), which is the shape Data.questions holds, so the test
                    // screen receives a set of exactly one question.
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                    //创建三维集合实例
                    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions = new LinkedHashMap<>();
                    LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> questionType = new LinkedHashMap<>();
                    ArrayList<ArtPracticeBean> artPracticeBeen = new ArrayList<>();
                    // The adapter's own item is changed directly: it is marked as a favourite,
                    // given practice_type 1, and its answer is copied into question_answer before
                    // it is sent on.
                    ArtPracticeBean artPracticeBean = adapter.getItem(position);
                    artPracticeBean.is_favorite = 1;
                    artPracticeBean.practice_type = 1;
                    artPracticeBean.question_answer = artPracticeBean.answer;
                    artPracticeBeen.add(artPracticeBean);
                    questionType.put(artPracticeBean.question_type, artPracticeBeen);
                    questions.put(artPracticeBean.stype, questionType);
                    data.questions = questions;
                    // The extras carry the PERFORMANCE entry type, a collection flag of 1, and the
                    // parcelable data under "questions".
                    bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                    bundle.putInt("collection", 1);
                    bundle.putParcelable("questions", data);
                    MyLogUtil.d(TAG, "收藏试题：\n" + data);
                    toActivity(ArtTestActivity.class, bundle);
                }
            }
        });

    }

    @Override
    public void initData() {
        adapter = new CollectionAdapter(mActivity);
        iCollectionPresenter = new CollectionPresenterImpl(this);
        // The fragment must be created with an arguments bundle, as newInstance does; otherwise
        // getArguments returns null here.
        stype = getArguments().getInt("stype");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When offline, no request is sent and the empty view is shown straight away.
        if (NetUtils.isNetworkConnected(getContext())) {
            recyclerView.startRefresh();
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selection;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimaryLight,
                R.color.colorAccent);
        // Registers this fragment as the load-more listener behind the view_more footer.
        // view_nomore is the footer shown when there are no more pages.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void getQuestionCollectionCallBack(GetQuestionCollectionResponse response) {
        // With code 0, page 1 replaces the list and later pages are appended. A non-zero code
        // leaves the list as it was. In either case the empty view appears whenever the adapter
        // ends up with no items.
        if (response.code == 0) {
            if (getQuestionCollectionRequest.page == 1) {
                adapter.clear();
            }
            adapter.addAll(response.data);
        }
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getQuestionCollectionCallBackError() {
        // The callback can arrive after the fragment has been detached, and then its views are not
        // touched.
        if (isAdded()) {
            recyclerView.setRefreshing(false);
            // A failed load-more steps the page back: if page 3 fails, page returns to 2, so the
            // next onLoadMore asks for 3 again, and the footer is paused. A failed page 1 stays at
            // page 1.
            if (getQuestionCollectionRequest.page > 1) {
                getQuestionCollectionRequest.page--;
                adapter.pauseMore();
            }
            if (adapter.getCount() == 0) {
                // The empty view is posted 500 ms later through a Handler on the looper of the
                // thread that calls this method.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.showEmpty();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Relies on onRefresh having built the request first; the page advances before the call
        // and steps back if the call fails.
        getQuestionCollectionRequest.page++;
        iCollectionPresenter.getQuestionCollection(getQuestionCollectionRequest);
    }

    @Override
    public void onRefresh() {
        // The first refresh builds the request and sets student_id from the logged-in uid.
        // Integer.parseInt throws on a uid that is not numeric. Later refreshes only reset page to
        // 1 and keep student_id.
        if (getQuestionCollectionRequest == null) {
            getQuestionCollectionRequest = new GetQuestionCollectionRequest();
            getQuestionCollectionRequest.page = 1;
            getQuestionCollectionRequest.student_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        } else {
            getQuestionCollectionRequest.page = 1;
        }
        getQuestionCollectionRequest.stype = stype;
        iCollectionPresenter.getQuestionCollection(getQuestionCollectionRequest);
    }

    @Subscribe
    public void subscribeCollectionEvent(CollectionEvent event) {
        // Any CollectionEvent delivered here reloads the list from page one.
        onRefresh();
    }

}
