/*
 * A fragment that lists appreciation tasks for one state, supports pull-to-refresh and paging, and
 * opens ArtTestActivity for a tapped task. newInstance stores the state in the arguments. initData
 * builds three presenter/request pairs and the adapter, and initView wires up the EasyRecyclerView
 * and starts a refresh. onRefresh, onLoadMore and the RefreshAppreciationEvent handler share one
 * request, whose page they change before calling GetAppreciationNewList; isRef tells
 * GetAppreciationCallBack whether to replace the list or append to it. A tap stores the item's
 * state and minimum time, then calls the new or the old detail presenter depending on whether the
 * item has a name. Each detail callback packs one question into a Bundle for ArtTestActivity.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.event.ChangeDateNewEvent;
import com.lorlaro.health.event.RefreshAppreciationEvent;
import com.lorlaro.health.modules.eBook.adapter.RenwuMoreAdapter;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationDetailPresenterImpl;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationNewDetailPresenterImpl;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationNewPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationDetailView;
import com.lorlaro.health.modules.eBook.view.GetAppreciationNewDetailView;
import com.lorlaro.health.modules.eBook.view.GetAppreciationNewView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewResponse;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkNewResponse;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */


public class EBookRenwuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,
        GetAppreciationNewView , GetAppreciationDetailView ,GetAppreciationNewDetailView{

    @BindView(R.id.erv_other_book)
    EasyRecyclerView erv_other_book;
    private RenwuMoreAdapter mAdapter;
    /**
     * True for a page-1 reload and false for a load-more. The list callback replaces the data when
     * it is true and appends when it is false, and rolls the page back on failure only when it is
     * false.
     */
    private boolean isRef = true;
    private GetAppreciationNewPresenterImpl presenter;
    private GetAppreciationNewRequest request;
    private GetAppreciationDetailPresenterImpl detailPresenter;
    private GetAppreciationDetailRequest detailRequest;
    private GetAppreciationNewDetailPresenterImpl detailNewPresenter;
    private GetAppreciationNewDetailRequest detailNewRequest;
    /**
     * Kept in step with the adapter, since it is cleared and extended at the same points.
     */
    private List<AppreciationBean> renwuBeanList;
    private int state;
    /**
     * Set from the tapped item just before a detail request and read by whichever detail callback
     * answers, so a second tap before the first answer overwrites them.
     */
    private int appreciationDuration;
    private int appreciationState;

    /**
     * The state argument is read back in initData and sent as request.state on every list fetch.
     */
    public static EBookRenwuFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        EBookRenwuFragment fragment = new EBookRenwuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // getArguments is null unless arguments were set, as newInstance does; without them this
        // line throws.
        state = getArguments().getInt("state");
        detailPresenter = new GetAppreciationDetailPresenterImpl(this);
        detailRequest = new GetAppreciationDetailRequest();
        detailNewPresenter = new GetAppreciationNewDetailPresenterImpl(this);
        detailNewRequest = new GetAppreciationNewDetailRequest();
        presenter = new GetAppreciationNewPresenterImpl(this);
        request = new GetAppreciationNewRequest();
        request.state = state;
        mAdapter = new RenwuMoreAdapter(getContext());
        renwuBeanList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // initView uses the mAdapter created in initData, so initData must run first.
        erv_other_book.setLayoutManager(new LinearLayoutManager(getContext()));
        erv_other_book.setItemAnimator(new DefaultItemAnimator());
        erv_other_book.setAdapterWithProgress(mAdapter);
        // setMore registers this fragment's onLoadMore for the view_more footer, and setNoMore
        // sets the footer shown once there are no more items.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore_gray);
        erv_other_book.setRefreshListener(this);
        erv_other_book.startRefresh();
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showProgress("请稍等");
                // These parsed values decide nothing here. They are kept for the detail callbacks,
                // where appreciationDuration becomes "duration".
                appreciationState = StringUtils.parseInt(mAdapter.getItem(position).state);
                appreciationDuration = StringUtils.parseInt(mAdapter.getItem(position).min_time);
                // An empty name selects the newer endpoint, keyed by id; otherwise the older
                // endpoint is used, keyed by item_id and record_id. The request objects are
                // reused, so fields from an earlier tap remain until they are overwritten.
                if(StringUtils.isEmpty(mAdapter.getItem(position).name)){
                    // new
                    detailNewRequest.id = mAdapter.getItem(position).id;
                    detailNewPresenter.artStudentAppreciateInfo(detailNewRequest);
                }else {
                    // old
                    detailRequest.item_id = mAdapter.getItem(position).item_id;
                    detailRequest.record_id = mAdapter.getItem(position).record_id;
                    detailPresenter.GetAppreciationList(detailRequest);
                }
            }
        });
    }

    @Subscribe
    public void dateChangeEvent(ChangeDateNewEvent event) {
        // time_type stays on the shared request, so later refreshes and load-mores keep this range
        // until another event arrives.
        request.time_type = event.type;
        erv_other_book.startRefresh();
    }

    @Override
    public void GetAppreciationCallBack(GetAppreciationNewResponse response) {
        erv_other_book.setRefreshing(false);
        if (response.code == 0) {
            // Example: if a load-more has set page to 3 and the response fails, page drops back to
            // 2, so the next load-more asks for 3 again. A failed refresh leaves page at 1.
            if (isRef) {
                renwuBeanList.clear();
                mAdapter.clear();
            }
            renwuBeanList.addAll(response.data.list);
            mAdapter.addAll(response.data.list);
            // The empty view is shown only when the adapter holds nothing after this page has been
            // added.
            if (mAdapter.getAllData() == null || mAdapter.getAllData().size() <= 0) {
                erv_other_book.showEmpty();
            }
        } else if (!isRef) {
            request.page--;
        }
    }

    @Override
    public void GetAppreciationError() {
        erv_other_book.setRefreshing(false);
        if (!isRef) {
            request.page--;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_renwu;
    }

    @Override
    public void GetAppreciationDetailCallBack(GetAppreciationkResponse response) {
        if (response.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            // 任务素材
            ArrayList artPracticeBeanList = new ArrayList<>();
            // At most one question is sent: the response's inner data object, and only when it is
            // not null. The raw list accepts that object as it is.
            if (response.getData().getData() != null) {
                artPracticeBeanList.add(response.getData().getData());
            }
            if(artPracticeBeanList.size() <= 0){
                showErrorToast("暂无题目");
                return;
            }
            bundle.putParcelableArrayList("questions", artPracticeBeanList);
            bundle.putInt("duration", appreciationDuration);
            // ttype is parsed from the question's own string ttype, and item_id comes from the
            // reused detailRequest, which holds the tapped item's value.
            bundle.putInt("ttype", StringUtils.parseInt(response.getData().getData().ttype));
            bundle.putInt("isAppreciation", 1);
            bundle.putInt("hideNum", 1);
            bundle.putInt("appreciationState", appreciationState);
            bundle.putInt("shangxi", 1);
            bundle.putString("item_id",detailRequest.item_id);
            toActivity(ArtTestActivity.class, bundle);
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void GetAppreciationDetailError() {

    }

    @Subscribe
    public void subRefreshAppreciationEvent(RefreshAppreciationEvent event) {
        // Behaves like onRefresh: reloads page 1 and replaces the list.
        isRef = true;
        request.page = 1;
        presenter.GetAppreciationNewList(request);
    }

    @Override
    public void onRefresh() {
        isRef = true;
        request.page = 1;
        presenter.GetAppreciationNewList(request);
    }

    @Override
    public void onLoadMore() {
        isRef = false;
        // page is advanced before the call; GetAppreciationCallBack and GetAppreciationError undo
        // the step if the load fails.
        request.page++;
        presenter.GetAppreciationNewList(request);
    }

    @Override
    public void GetAppreciationNewDetailCallBack(GetAppreciationkNewResponse response) {
        if(response.code == 0){
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            // 任务素材
            ArrayList artPracticeBeanList = new ArrayList<>();
            // On the data object, name is set from title and full_content from content; content is
            // then blanked and type is set to "3" before the object is sent as the question.
            response.getData().name = response.getData().title;
            response.getData().full_content = response.getData().content;
            response.getData().content = "";
            response.getData().type = "3";
            // An empty answer is replaced by a JSON string in which every file field is empty,
            // start, end and needwords are "0", and background_files is an empty-array string.
            if(StringUtils.isEmpty(response.getData().answer)){
                response.getData().answer = "{\"wx_music_pic\":\"\",\"jp_music_pic\":\"\",\"background_file\":\"\"," +
                        "\"background_files\":\"[]\",\"banzou_file\":\"\",\"start\":\"0\"," +
                        "\"end\":\"0\",\"xml_file\":\"\",\"needwords\":\"0\",\"userwords\":\"\"}";
            }
            artPracticeBeanList.add(response.getData());
            if(artPracticeBeanList.size() <= 0){
                showErrorToast("暂无题目");
                return;
            }
            bundle.putParcelableArrayList("questions", artPracticeBeanList);
            bundle.putInt("duration", appreciationDuration);
            // Unlike the old path, ttype is fixed at 1, appreciationType 1 is added and item_id
            // carries the new-style id.
            bundle.putInt("ttype", 1);
            bundle.putInt("isAppreciation", 1);
            bundle.putInt("appreciationType", 1);
            bundle.putInt("hideNum", 1);
            bundle.putInt("appreciationState", appreciationState);
            bundle.putInt("shangxi", 1);
            bundle.putString("item_id", detailNewRequest.id);
            toActivity(ArtTestActivity.class, bundle);
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void GetAppreciationNewDetailError() {

    }
}
