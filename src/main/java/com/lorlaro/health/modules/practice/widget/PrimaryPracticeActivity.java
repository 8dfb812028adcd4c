/*
 * Shows a screen with two tabs, music and painting, each backed by its own practice fragment in a
 * ViewPager. initView first gives the pager its fragment adapter and then links the tab bar to the
 * pager.
 */
package com.lorlaro.health.modules.practice.widget;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.base.StuBaseActivity;
import com.google.android.material.tabs.TabLayout;

public class PrimaryPracticeActivity extends StuBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTablayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_primary_practice);

    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager must have its adapter before setupWithViewPager, which rebuilds the tabs from
        // the adapter's page titles and replaces the two tabs added just before.
        setupViewPager(mViewPager);
        mTablayout.addTab(mTablayout.newTab().setText(R.string.music));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.painting));
        mTablayout.setupWithViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());

        // The order of addFragment calls sets the page order: music first, painting second.
        adapter.addFragment(new GJMusicPracticeFragment(), getString(R.string.music));
        adapter.addFragment(new PaintingPracticeFragment(), getString(R.string.painting));
        viewPager.setAdapter(adapter);

    }
}
