/*
 * Shows two score pages in a ViewPager with a tab strip above it. initData takes a score DataBean
 * from the launching intent. initView builds one AcademicRecordsFragment per page from that bean's
 * first and second score entries, then sets up a MagicIndicator whose titles come from CHANNELS
 * and binds it to the pager. initEvent tracks the selected page as a 1-based type, and the current
 * page index is saved and restored across recreation. setupViewPager dereferences response, so
 * initData must run before initView.
 */
package com.lorlaro.health.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.utils.DisplayUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Arrays;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AcademicRecordsViewPagerActivity extends StuBaseActivity {

    @BindView(R.id.tab_layout)
    MagicIndicator mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private BaseViewPagerFragmentAdapter mAdapter;
    public static final String A = "A";
    /**
     * Score data read in initData; every page's arguments are built from it.
     */
    StudentArchivesScoreResponse.DataBean response;
    private static final String POSITION = "position";
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    /**
     * Tab titles in page order. They must line up with the two fragments added in setupViewPager,
     * which repeat the same strings as page titles.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a bundle extra named "bundle" holding a Serializable DataBean
        // under "response". A missing bundle throws here, and a missing entry leaves response
        // null, which then fails in setupViewPager.
        response = (StudentArchivesScoreResponse.DataBean) getIntent().getBundleExtra("bundle").getSerializable("response");
    }

    @Override
    protected void initView() {
        super.initView();
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, not the pager adapter, so the two must
                // have the same length.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Clicking a title moves the pager to that title's own index.
                final SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below. All sizes go
                // through dp2px, so they scale with screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4.0f));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20.0f));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.theme_blue));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the tab highlight.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are 0-based but type is 1-based: page 0 gives 1 and page 1 gives 2,
                // matching the type values passed to newInstance in setupViewPager.
                type = i+1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_academic_record_viewpage);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // Page 0 gets type 1 with the _$1 score list and record, and page 1 gets type 2 with the
        // _$2 ones; both share the same semester. The order of the addFragment calls fixes the
        // page order, which the CHANNELS titles rely on.
        mAdapter.addFragment(AcademicRecordsFragment.newInstance(1,response.getSemester(), response.getScore_list().get_$1().getScore_list(), response.getScore_record().get_$1().getScore_record()), "音乐");
        mAdapter.addFragment(AcademicRecordsFragment.newInstance(2, response.getSemester(), response.getScore_list().get_$2().getScore_list(), response.getScore_record().get_$2().getScore_record()), "美术");
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {// 保存当前 Tab 位置
        super.onSaveInstanceState(outState);
        // Stores the pager index so onRestoreInstanceState can return to the same tab after
        // recreation.
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {// 恢复 Tab 位置
        super.onRestoreInstanceState(savedInstanceState);
        // Moves the pager back to the index saved in onSaveInstanceState.
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }
}
