/*
 * Binds one group bean to a row that shows its title and score text above a horizontal list of its
 * levels. Each bind builds a fresh type adapter and layout manager. They get the holder's type and
 * the group id parsed from the bean's string tid, so the child cards can put both into their
 * events.
 */
package com.lorlaro.health.modules.breakThrough.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.BetterGesturesRecyclerView;
import com.lorlaro.health.modules.breakThrough.adapter.BreakThroughTypeAdapter;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughBean;
import com.lorlaro.health.utils.StringUtils;

public class BreakThroughViewHolder extends BaseViewHolder<BreakThroughBean> {

    public TextView tv_title;
    public TextView tv_chengjiu;
    public BetterGesturesRecyclerView recyclerView;
    public Context context;
    public int type;

    public BreakThroughViewHolder(ViewGroup parent, int layoutId, Context context, int type) {
        super(parent, layoutId);
        tv_title = $(R.id.tv_title);
        tv_chengjiu = $(R.id.tv_chengjiu);
        recyclerView = $(R.id.recyclerView);
        this.context = context;
        this.type = type;
    }

    @Override
    public void setData(BreakThroughBean data) {
        super.setData(data);
        tv_title.setText(data.getTitle());
        tv_chengjiu.setText(data.getMax_chengjiu());

        // StringUtils.parseInt converts the string tid into the int that the child adapter and its
        // events carry.
        BreakThroughTypeAdapter mAdapter = new BreakThroughTypeAdapter(getContext(), type, StringUtils.parseInt(data.getTid()));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation places the levels side by side inside the vertical outer row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.addAll(data.getLevel_list());

    }
}
