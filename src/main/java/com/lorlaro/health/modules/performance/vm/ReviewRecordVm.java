/*
 * Builds an activity screen with two tabs, each holding a ReviewRecordFragment for one subject,
 * "1" or "2". A magicindicator tab strip is tied to the ViewPager, so tapping a title or swiping a
 * page keeps both in step. A page listener keeps the 1-based page number in type, and showPopDate
 * uses it to open a month picker seeded with that tab's selected index. setView gives the pager
 * its adapter before the indicator is built and bound to it.
 */
package com.lorlaro.health.modules.performance.vm;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.views.SelectDateMonthWindow;
import com.lorlaro.health.databinding.ActivityReviewRecordBinding;
import com.lorlaro.health.modules.performance.widget.ReviewRecordFragment;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.Arrays;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ReviewRecordVm extends BaseViewModel {

    /**
     * The tab titles; their order must match the fragment order in setupViewPager, since tapping
     * title i selects page i.
     */
    private final static String[] CHANNELS = new String[]{"音乐", "美术"};

    private List<String> mDataList = Arrays.asList(CHANNELS);
    ActivityReviewRecordBinding binding;
    /**
     * Start indices handed to the month picker for page 1 and page 2; this class only reads them.
     */
    public int selectIndex1 = 0;
    public int selectIndex2 = 0;
    private BaseViewPagerFragmentAdapter mAdapter;
    private SelectDateMonthWindow mDatePop;
    /**
     * The 1-based number of the current page; it starts at 1 because the pager first shows page 0.
     */
    private int type = 1;

    public ReviewRecordVm(BaseActivity baseActivity, ActivityReviewRecordBinding binding) {
        super(baseActivity);
        this.binding = binding;

    }

    @Override
    public void setView() {
        binding.toolbarTitle.setText("复习记录");
        binding.alMain.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
        setupViewPager(binding.viewpager);
        initMagicIndicator();
    }

    @Override
    public void setEvent() {
        binding.viewpager.addOnPageChangeListener(new
             ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Converts the pager's 0-based position to the 1-based type, e.g. position 1
                    // gives type 2.
                    type=position+1;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
    }

    private void initMagicIndicator() {
        binding.tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mDataList, so adding a title without adding a fragment
                // would create a tab with no page.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page at that index.
                        binding.viewpager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context,R.color.theme_blue));
                return indicator;
            }
        });
        binding.tabLayout.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection events to the tab strip so the indicator follows
        // swipes.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewpager);
    }

    @Override
    public void setData() {

    }

    public void showPopDate() {
        // The picker starts at selectIndex1 for the first tab and at selectIndex2 for any other.
        if (type == 1) {
            mDatePop = new SelectDateMonthWindow(activity, selectIndex1);
        } else {
            mDatePop = new SelectDateMonthWindow(activity, selectIndex2);
        }
        // Tells the picker which tab it was opened for.
        mDatePop.type = type;
        mDatePop.showAtLocation(binding.kaoShiParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(activity.fragmentManager);
        // Both pages are REVIEW lists that differ only in the subject id string, "1" for the first
        // tab and "2" for the second.
        mAdapter.addFragment(ReviewRecordFragment.newInstance(ToAyalysisTypeConstants.REVIEW,"1"),"音乐");
        mAdapter.addFragment(ReviewRecordFragment.newInstance(ToAyalysisTypeConstants.REVIEW,"2"),"美术");
        viewPager.setAdapter(mAdapter);
    }
}
