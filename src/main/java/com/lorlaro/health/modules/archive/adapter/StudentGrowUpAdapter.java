package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.StudentGrowUpBean;
import com.lorlaro.health.modules.archive.holders.StudentGrowUpViewHolder;

/**
 * 成长档案记录列表. Every row is a StudentGrowUpViewHolder, which picks its section by rt_type; the
 * type given here is handed unchanged to each holder.
 */
public class StudentGrowUpAdapter extends RecyclerArrayAdapter<StudentGrowUpBean> {

    private int type;

    public StudentGrowUpAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentGrowUpViewHolder(parent, R.layout.item_student_grow_up, type);
    }
}
