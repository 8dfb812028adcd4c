/*
 * Shows a popup list of comments passed in through arguments, with the drag-to-dismiss behavior
 * from BaseDragPopFragment. newInstance stores the list as a Serializable argument; initData reads
 * it back and creates the adapter, initView fills the list and installs the drag listeners, and
 * initEvent wires row taps. Tapping a comment written by someone other than the logged-in user
 * posts a ReplayCommentFromPopEvent. A RefreshCommentFromPopEvent received through Otto appends
 * the new comment to the end of the list.
 */
package com.lorlaro.health.modules.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.adapter.CommentInPopAdapter;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.event.RefreshCommentFromPopEvent;
import com.lorlaro.health.modules.archive.event.ReplayCommentFromPopEvent;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

/**
 * 朋友圈评论列表
 */

public class CommentInPopFragment extends BaseDragPopFragment {
    private int type;
    private int position;
    private boolean isLoaded = false;
    CommentInPopAdapter adapter;
    List<CommentsBean> commentsBeanList;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private int m_student_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so it is inflated only once and reused afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }

        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //需要在rootview绑定到contentView之后才能绑定ButterKnife
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    public static CommentInPopFragment newInstance(int type, int position,List<CommentsBean> commentsBeanList){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("position",position);
        // The cast needs a list implementation that is Serializable, such as ArrayList; any other
        // list throws ClassCastException here.
        bundle.putSerializable("commentList", (Serializable) commentsBeanList);
        CommentInPopFragment fragment = new CommentInPopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initEvent() {
        // adapter is created in initData, so this needs initData to have run first.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommentsBean commentsBean = adapter.getItem(position);

                // The author id is stored as a String, so the numeric login id is turned into text
                // before comparing; tapping one's own comment does nothing.
                if(!commentsBean.getM_student_id().equals(m_student_id+"")){//不是自己的，就回复
                    sendEvent(new ReplayCommentFromPopEvent(commentsBean));
                }
            }
        });
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        position = getArguments().getInt("position");
        commentsBeanList = (List<CommentsBean>) getArguments().getSerializable("commentList");

        adapter = new CommentInPopAdapter(getContext());
        // Cached for the ownership check in the row click handler.
        m_student_id = AppContext.getLoginUserId();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.addAll(commentsBeanList);

        // Attaches the drag-to-dismiss touch and scroll listeners to this list.
        setDragRecycleView(recyclerView);

    }

    @Subscribe
    public void subRefreshCommentFromPopEvent(RefreshCommentFromPopEvent event){
        // Appends the posted comment at the end of the list.
        adapter.add(event.commentsBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_in_pop2;
    }

}
