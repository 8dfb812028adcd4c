/*
 * Shows one examination record as two swipeable pages, health advice and check results, with two
 * text tabs above them that mirror the current page. initData reads record_id and project_name
 * from the intent's bundle, initView builds the pager adapter from them, and initEvent wires taps
 * on each tab to a page and page changes back to the tab styling. Both fragments are created with
 * those values, so initData has to have set them before initView runs.
 */
package com.lorlaro.health.modules.health.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.health.fragment.HealthExaminationAdviseFragment;
import com.lorlaro.health.modules.health.fragment.HealthExaminationResultFragment;

public class HealthExaminationDetailViewPagerActivity extends StuBaseActivity {
    @BindView(R.id.review_viewpager)
    ViewPager reviewViewPager;
    @BindView(R.id.tv_advise)
    TextView tv_advise;
    @BindView(R.id.tv_result)
    TextView tv_result;
    int record_id;
    String project_name;

    @Override
    protected void initData() {
        super.initData();
        // Both reads expect the intent to hold a bundle extra named bundle; a missing record_id
        // key yields 0 and a missing project_name yields null.
        record_id = getIntent().getBundleExtra("bundle").getInt("record_id");
        project_name = getIntent().getBundleExtra("bundle").getString("project_name");

    }

    @Override
    protected void initEvent() {
        tv_advise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a tab only moves the pager; the page-change listener below then restyles
                // both tabs.
                reviewViewPager.setCurrentItem(0);
            }
        });
        tv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewViewPager.setCurrentItem(1);
            }
        });
        reviewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 is treated as the results page.
                if (i == 0) {
                    tv_advise.setTextColor(ContextCompat.getColor(HealthExaminationDetailViewPagerActivity.this, R.color.theme_blue));
                    tv_result.setTextColor(ContextCompat.getColor(HealthExaminationDetailViewPagerActivity.this, R.color.gj_black_text));
                    tv_advise.setBackgroundResource(R.drawable.gj_bg_radiu_8_white_top);
                    tv_result.setBackgroundResource(R.drawable.transpanrent);
                } else {
                    tv_advise.setTextColor(ContextCompat.getColor(HealthExaminationDetailViewPagerActivity.this, R.color.gj_black_text));
                    tv_result.setTextColor(ContextCompat.getColor(HealthExaminationDetailViewPagerActivity.this, R.color.theme_blue));
                    tv_advise.setBackgroundResource(R.drawable.transpanrent);
                    tv_result.setBackgroundResource(R.drawable.gj_bg_radiu_8_white_top);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_health_health_examination);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        setupViewPager(reviewViewPager);
    }

    /**
     * Both fragments take record_id, and the advice page also takes project_name, so these fields
     * must hold their intent values by the time this runs.
     */
    private void setupViewPager(ViewPager viewPager) {
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // The order of adding fixes the page index: advice becomes page 0 and results page 1,
        // matching the indexes the tab listeners in initEvent jump to.
        adapter.addFragment(HealthExaminationAdviseFragment.newInstance(1, record_id, project_name), "健康建议");
        adapter.addFragment(HealthExaminationResultFragment.newInstance(2, record_id), "检查结果详情");
        viewPager.setAdapter(adapter);
    }

}
