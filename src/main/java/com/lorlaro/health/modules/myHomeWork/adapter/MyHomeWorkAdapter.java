package com.lorlaro.health.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.lorlaro.health.modules.myHomeWork.holder.MyHomeWorkViewHolder;

/**
 * 我的作业列表. type 1 is the general homework list, type 2 the weekly one; it is handed to each
 * MyHomeWorkViewHolder, which reads the fields of that kind.
 */
public class MyHomeWorkAdapter extends RecyclerArrayAdapter<HomeWorkRecordBean> {

    private int type;

    public MyHomeWorkAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHomeWorkViewHolder(parent, R.layout.item_my_home_work, type);
    }
}
