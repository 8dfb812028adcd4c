/*
 * Shows either the practice record list or the exam record list, chosen by the type passed in the
 * launching intent's "bundle" extra. initData reads that type. initView then sets the toolbar
 * title and puts a RecordFragment for the same type into the content frame.
 */
package com.lorlaro.health.modules.performance.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.google.android.material.appbar.AppBarLayout;

public class RevisionPerformanceActivity extends StuBaseActivity {
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Holds the entry type read in initData; initView compares it with the record-type constants.
     */
    private int comeInType;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_performance);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a bundle extra named "bundle" holding an int "type"; getInt returns 0 when the
        // key is missing.
        Bundle recevice = getIntent().getBundleExtra("bundle");
        comeInType = recevice.getInt("type");
    }

    @Override
    protected void initView() {
        // al_main is used before super.initView(), so the bound view must already be set at this
        // point.
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        super.initView();
        // Any type other than the two record constants leaves the title unchanged and adds no
        // fragment.
        if (comeInType == ToAyalysisTypeConstants.RECORD_PRACTICE) { //练习记录
            toolbar_title.setText(R.string.practice_record);
            // replace swaps out whatever fragment is in fl_content; testType is passed as null, so
            // the fragment gets only its type argument.
            fragmentManager.beginTransaction().replace(R.id.fl_content,
                    RecordFragment.newInstance(ToAyalysisTypeConstants.RECORD_PRACTICE, null)).commit();
        } else if (comeInType==ToAyalysisTypeConstants.RECORD_SIMULATION){ //考试记录
            toolbar_title.setText(R.string.exam_record);
            fragmentManager.beginTransaction().replace(R.id.fl_content,
                    RecordFragment.newInstance(ToAyalysisTypeConstants.RECORD_SIMULATION, null)).commit();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }
}
