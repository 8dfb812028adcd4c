/*
 * Shows a paged list of the student's wrong questions for one stype value, fetched through an
 * error presenter that calls back into this fragment. A refresh creates or resets the shared
 * request at page 1 and load-more raises its page. The callback clears the adapter for page 1 and
 * appends for later pages. Bus events reload the list, open one question as a test, set or clear
 * per-item selection flags, and allow pull-to-refresh only while the app bar is expanded. Item
 * events carrying another stype are ignored.
 */
package com.lorlaro.health.modules.myLibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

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
import com.lorlaro.health.common.views.AppBarStateChangeListener;
import com.lorlaro.health.event.ChooseErrorChooseAllEvent;
import com.lorlaro.health.event.ChooseErrorItemEvent;
import com.lorlaro.health.event.ChooseErrorPracticeEvent;
import com.lorlaro.health.event.CollectionEvent;
import com.lorlaro.health.event.DelErrorEvent;
import com.lorlaro.health.event.ErrorBarStatusEvent;
import com.lorlaro.health.event.ErrorItemClickEvent;
import com.lorlaro.health.event.RemovePracticeEvent;
import com.lorlaro.health.modules.myLibrary.adapter.ErrorAdapter;
import com.lorlaro.health.modules.myLibrary.presenter.ErrorPresenterImpl;
import com.lorlaro.health.modules.myLibrary.presenter.IErrorPresenter;
import com.lorlaro.health.modules.myLibrary.view.IErrorView;
import com.lorlaro.health.modules.myLibrary.vo.request.GetErrorQeustionRequest;
import com.lorlaro.health.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.utils.MyLogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ErrorFragment extends StuBaseFragment implements IErrorView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the arguments in initData; it filters incoming item events and is copied into
     * every request.
     */
    private  int stype;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private ErrorAdapter adapter;
    private IErrorPresenter iErrorPresenter;

    public ErrorAdapter getAdapter() {
        return adapter;
    }

    /**
     * The stype is passed through the arguments bundle so it is restored with the fragment, not
     * kept in a constructor.
     */
    public static ErrorFragment newInstance(int stype) {
        Bundle params = new Bundle();
        params.putInt("stype", stype);
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_error;
    }

    @Override
    public void initData() {
        // Falls back to 1 when the arguments carry no stype.
        stype = getArguments().getInt("stype",1);
        adapter = new ErrorAdapter(mActivity,2,stype);
        iErrorPresenter = new ErrorPresenterImpl(this);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.hideAll();
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Subscribe
    public void subErrorItemClickEvent(ErrorItemClickEvent event){
        // Several of these fragments can be subscribed at once, so each one only handles clicks
        // from its own list.
        if(stype != event.stype){
            return;
        }
        // Type 1 opens the tapped question as a single-question test; type 2 toggles its selection
        // flag.
        if(event.type == 1){
            if(ClickUtil.isNotFastClick()) {
                Bundle params = new Bundle();

                LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions = new LinkedHashMap<>();
                LoadPracticesResponse.Data QuestionsData = new LoadPracticesResponse.Data();
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> temptypes = new LinkedHashMap<>();
                ArrayList<ArtPracticeBean> temp = new ArrayList<>();
                // The adapter's own bean is modified here, so practice_type and question_answer
                // stay changed in the list after the test opens.
                ArtPracticeBean artPracticeBean = adapter.getItem(event.position);
                artPracticeBean.practice_type = 1;
                artPracticeBean.question_answer = artPracticeBean.answer;
                temp.add(artPracticeBean);
                // Builds the nested shape stype, then question_type, then a one-item list; for
                // example a bean with stype 2 and question_type 5 gives {2: {5: [bean]}}.
                temptypes.put(artPracticeBean.question_type, temp);
                questions.put(artPracticeBean.stype, temptypes);
                QuestionsData.questions = questions;

                params.putParcelable("questions", QuestionsData);
                params.putInt("type", ComeInType.PERFORMANCE.getValue());
                params.putInt("collection", 1);
                params.putInt("cuotiCheck", 1);
                MyLogUtil.e(TAG, "错题试题：\n" + QuestionsData);
                toActivity(ArtTestActivity.class, params);
            }
        }else
        if(event.type == 2){
            ArtPracticeBean item = adapter.getItem(event.position);
            // Flips 0 to 1 and 1 to 0, then redraws and posts ChooseErrorItemEvent so listeners
            // can react to the changed selection.
            if(item.error_choosed == 0){
                item.error_choosed = 1;
            }else{
                item.error_choosed = 0;
            }
            adapter.notifyDataSetChanged();
            sendEvent(new ChooseErrorItemEvent());
        }
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a network the empty view is shown at once instead of starting a refresh.
        if (NetUtils.isNetworkConnected(getContext())){
            recyclerView.startRefresh();
        }else{
            recyclerView.showEmpty();
        }
    }

    @Subscribe
    public void subErrorBarStatusEvent(ErrorBarStatusEvent event){
        // Pull-to-refresh is re-enabled only in the expanded state; collapsed and intermediate
        // states both disable it.
        if(event.state == AppBarStateChangeListener.State.EXPANDED){
            Log.wtf("onStateChanged","展开状态");
            recyclerView.setRefreshListener(this);
        }else if(event.state == AppBarStateChangeListener.State.COLLAPSED){
            Log.wtf("onStateChanged","折叠状态");
            recyclerView.canNotRefreshing();
        }else{
            Log.wtf("onStateChanged","中间状态");
            recyclerView.canNotRefreshing();
        }
    }

    /**
     * Shared by refresh and load-more, so page and stype persist between calls.
     */
    private GetErrorQeustionRequest getErrorQeustionRequest;

    @Override
    public void onLoadMore() {
        // Relies on onRefresh having created the request first; the page grows by one per call,
        // e.g. 1, then 2, then 3.
        getErrorQeustionRequest.page++;
        iErrorPresenter.getErrorQuestion(getErrorQeustionRequest);
    }

    @Override
    public void onRefresh() {
        // The request is built once, with student_id parsed from the logged-in user's uid, which
        // must be a numeric string.
        if(getErrorQeustionRequest == null){
            getErrorQeustionRequest = new GetErrorQeustionRequest();
            getErrorQeustionRequest.page = 1;
            getErrorQeustionRequest.student_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        }else{
            getErrorQeustionRequest.page = 1;
        }
        // Set on every refresh, not only at creation.
        getErrorQeustionRequest.stype = stype;
        iErrorPresenter.getErrorQuestion(getErrorQeustionRequest);
    }

    @Override
    public void getErrorQuestionCallback(GetErrorQuestionResponse response) {
        // A code of 0 means success; page 1 replaces the list and later pages append to it.
        if(response.code == 0){
            if(getErrorQeustionRequest.page == 1){
                adapter.clear();
            }else{
                if(response.data != null && response.data.size()>0){
                    ((LibraryActivity) getActivity()).updateButtonState();
                }
            }
            adapter.addAll(response.data);
        }else{
            // On a failure code the refresh spinner stops and the load-more footer is paused, so
            // the current list is kept.
            recyclerView.setRefreshing(false);
            adapter.pauseMore();
        }

        // Checked after both branches, so an empty first page or a failed load with no rows shows
        // the empty view.
        if(adapter.getCount() == 0){
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getErrorQuestionCallbackError() {
        Log.d("isAdded", isAdded()+"");

        // Views are touched only while the fragment is attached, since the error can arrive after
        // it has been removed.
        if(isAdded()){
            recyclerView.setRefreshing(false);
            if(adapter.getCount() == 0){
                // The empty view appears 500 ms after the spinner is told to stop.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        recyclerView.showEmpty();
                    }
                }, 500);
            }
        }

    }

    @Subscribe
    public void subscribeCollectionEvent(CollectionEvent event){
        // Each of these events reloads the list from page 1 by calling onRefresh directly.
        onRefresh();
    }

    @Subscribe
    public void subscribeRemovePracticeEvent(RemovePracticeEvent event){
        onRefresh();
    }

    @Subscribe
    public void subscribeDelErrorEvent(DelErrorEvent event){
        onRefresh();
    }

    @Subscribe
    public void subscribeChooseErrorPracticeEvent(ChooseErrorPracticeEvent event){

        // Changing the adapter's mode clears every selection, so no earlier choice carries into
        // the new mode.
        for(ArtPracticeBean practiceBean : adapter.getAllData()){
            practiceBean.error_choosed = 0;
        }

        adapter.setType(event.type);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void subChooseErrorChooseAllEvent(ChooseErrorChooseAllEvent event){
        // Type 1 selects every loaded item, and any other type clears them all; only rows already
        // in the adapter are affected.
        if(event.type == 1){
            for(ArtPracticeBean practiceBean : adapter.getAllData()){
                practiceBean.error_choosed = 1;
            }
        }else{
            for(ArtPracticeBean practiceBean : adapter.getAllData()){
                practiceBean.error_choosed = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
