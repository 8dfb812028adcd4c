/*
 * Shows a popup list of support entries with the drag-to-dismiss behavior from
 * BaseDragPopFragment. The entries are not passed in arguments: initData reads the shared
 * AppContext.support list, so that list must be filled before this fragment initializes its data.
 * initView then loads it into the adapter and installs the drag listeners; rows have no click
 * handling.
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
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.adapter.SupportInPopAdapter;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;

import java.util.List;

/**
 * 朋友圈点赞列表
 */

public class SupportInPopFragment extends BaseDragPopFragment {
    private int type;
    private int position;
    private boolean isLoaded = false;
    SupportInPopAdapter adapter;
    List<ZoneSupportBean> supportBeans;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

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


    /**
     * Only type and position go into the arguments; the entries themselves come from
     * AppContext.support.
     */
    public static SupportInPopFragment newInstance(int type, int position){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("position",position);
        SupportInPopFragment fragment = new SupportInPopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        position = getArguments().getInt("position");
        // The shared static list is read at this point, so entries added to it later are not
        // loaded by initView.
        supportBeans = AppContext.support;

        adapter = new SupportInPopAdapter(getContext());

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.addAll(supportBeans);

        // Attaches the drag-to-dismiss touch and scroll listeners to this list.
        setDragRecycleView(recyclerView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_in_pop;
    }

}
