/*
 * Screen with two swipeable pages, each a SelectionFragment created with 1 or 2, and a tab strip
 * above them. initView first gives the ViewPager a BaseViewPagerFragmentAdapter, then builds a
 * MagicIndicator navigator and binds it to the same pager. As a result, swiping a page moves the
 * tab indicator, and tapping a tab changes the page. Tab labels and the tab count come from
 * mDataList, and tab index i matches pager page i.
 */
package com.lorlaro.health.modules.myLibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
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

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.tab_layout)
    MagicIndicator mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Holds the two fragments in order: page 0 gets SelectionFragment.newInstance(1) and page 1
     * gets newInstance(2).
     */
    private BaseViewPagerFragmentAdapter mAdapter;

    private static final String POSITION = "position";
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};

    /**
     * Tab labels; their count, 2, becomes the navigator's tab count, and each index lines up with
     * the pager page at that index.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_collection);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // setupViewPager runs before initMagicIndicator, so the pager already has its pages when
        // the navigator is bound to it.
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    @Override
    public void initPresenter() {

    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the support fragment manager, so the page fragments are managed by this activity.
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(SelectionFragment.newInstance(1), getString(R.string.music));
        mAdapter.addFragment(SelectionFragment.newInstance(2), getString(R.string.painting));
        viewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvent() {

    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full strip width instead of laying them out as a
        // scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 here, one tab per page.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is final so that the click handler below can select the page at that same
                // index.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Line indicator 20 dp wide and 4 dp tall with 3 dp rounded corners;
                // DisplayUtil.dp2px converts each size to pixels for the device density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                // The accelerating start and decelerating end interpolators shape how the line's
                // two edges move while the pages are swiped.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.theme_blue));
                return indicator;
            }
        });
        // setNavigator attaches the adapter built above; ViewPagerHelper.bind then forwards the
        // pager's scroll and selection events to the tab strip.
        mTablayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

}
