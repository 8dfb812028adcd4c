/*
 * Recycler adapter for the DetailBean entries nested in StudentArchivesScoreResponse;
 * RecyclerArrayAdapter holds the items and each row is an AcademicDetailViewHolder.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.holders.AcademicDetailViewHolder;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;

public class AcademicDetailAdapter extends RecyclerArrayAdapter<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX.  _$1Bean.ScoreListBean.DetailBean> {

    public AcademicDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the item_academic_detail layout.
        return new AcademicDetailViewHolder(parent, R.layout.item_academic_detail);
    }
}
