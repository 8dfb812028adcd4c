/*
 * Shows one score breakdown as a fragment. newInstance packs two total strings, a grade string and
 * a list of detail entries into the arguments, and initData reads them back under the same keys.
 * initView then writes a colored "mine/total" summary and fills the list. initView reads the
 * fields that initData sets, so initData has to run first.
 */
package com.lorlaro.health.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.modules.archive.adapter.AcademicDetailAdapter;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;

public class AcademicRecordsDetailActivity extends BaseFragment {

    public static final String TAG = "AcademicRecordsDetailActivity";
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    AcademicDetailAdapter adapter;
    String mMytotal;
    String mSemetotal;
    String gradeS;
    @BindView(R.id.tv_acade_record_seme)
    TextView tv_acade_record_seme;
    @BindView(R.id.tv_acade_record_total)
    TextView tv_acade_record_total;
    @BindView(R.id.line)
    View line;
    /**
     * Detail entries shown in the list; if this is null or empty, initView shows the empty state
     * instead.
     */
    ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> detailBeanArrayList;

    /**
     * The argument keys here must match the ones initData reads. The list is stored as
     * Serializable, so it has to be passed as an ArrayList rather than any List.
     */
    public static AcademicRecordsDetailActivity newInstance(String mytotal, String semetotal, String gradeS,
                                                            ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> data) {

        Bundle args = new Bundle();
        args.putString("mMytotal", mytotal);
        args.putString("mSemetotal", semetotal);
        args.putString("gradeS", gradeS);
        args.putSerializable("data", data);
        AcademicRecordsDetailActivity fragment = new AcademicRecordsDetailActivity();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.content_academic_records_detail;
    }

    @Override
    public void initData() {
        adapter = new AcademicDetailAdapter(getContext());
        // The cast assumes the value under "data" was put there by newInstance. A missing entry
        // yields null, which initView treats the same as an empty list.
        detailBeanArrayList = (ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean>) getArguments().getSerializable("data");
        mMytotal = getArguments().getString("mMytotal");
        mSemetotal = getArguments().getString("mSemetotal");
        gradeS = getArguments().getString("gradeS");

    }

    @Override
    public void initView() {
        // The summary is written only when both totals are non-empty; otherwise both text views
        // keep whatever the layout gives them.
        if(!StringUtils.isEmpty(mMytotal)&&!StringUtils.isEmpty(mSemetotal)){
            tv_acade_record_seme.setText("总分：");
            String s =  mMytotal+"分/"+mSemetotal+"分";
            SpannableString spannableString = new SpannableString(s);
            // Colors the own score plus the first unit character. For "85" and "100" the text is
            // "85分/100分" and the span covers indices 0 to 3, which is "85分", leaving "/100分" in
            // the default color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#446BEC")), 0, mMytotal.length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_acade_record_total.setText(spannableString);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // With no entries the list shows its empty view and the divider is hidden; addAll is
        // skipped, so the adapter stays empty.
        if(detailBeanArrayList==null||detailBeanArrayList.size()==0){
            recyclerView.showEmpty();
            line.setVisibility(View.GONE);
        }else{
            adapter.addAll(detailBeanArrayList);
        }
    }

    @Override
    public void initEvent() {

    }

}
