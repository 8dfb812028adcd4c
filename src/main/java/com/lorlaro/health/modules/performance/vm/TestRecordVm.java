/*
 * Hosts the test-record screen, which shows two pages of exam records in a ViewPager with a tab
 * strip above them and a month-picker popup. setView gives the pager its two RecordFragment pages,
 * built with "1" and "2", and then builds the tab strip bound to that pager. setEvent records the
 * selected page as type, where page 0 gives 1 and page 1 gives 2. showPopDate reads type to choose
 * which saved index and which type value the popup receives.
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
import com.lorlaro.health.databinding.ActivityTestRecordBinding;
import com.lorlaro.health.modules.performance.widget.RecordFragment;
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

public class TestRecordVm extends BaseViewModel {
    private static final String POSITION = "position";
    /**
     * Created in setupViewPager; it holds the two record fragments in tab order.
     */
    private BaseViewPagerFragmentAdapter mAdapter;
    ActivityTestRecordBinding binding;
    /**
     * A new popup replaces this on every showPopDate call.
     */
    private SelectDateMonthWindow mDatePop;
    //已选日期所在索引
    public int selectIndex1 = 0;
    /**
     * Saved index for the second page, used when type is 2; selectIndex1 serves type 1.
     */
    public int selectIndex2 = 0;
    private static final String[] CHANNELS = new String[]{"校园模考", "自学模考"};
    /**
     * Gives the tab titles and count; it is a fixed-size list over CHANNELS, so it always has two
     * entries, matching the two pages in setupViewPager.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Set to the selected page position plus one, so it is 1 on the first page and 2 on the
     * second; 1 matches the first page shown on start.
     */
    private int type = 1;

    public TestRecordVm(BaseActivity activity, ActivityTestRecordBinding binding) {
        super(activity);
        this.binding = binding;
        // Hands this view model to the layout's data-binding variable, so expressions in the
        // layout can reach its public members.
        binding.setRecordVm(this);
    }

    @Override
    public void setView() {
        binding.alMain.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
        // The pager gets its adapter before the tab strip is built and bound to it, so both start
        // with the same two pages.
        setupViewPager(binding.viewpager);
        initMagicIndicator();
    }

    @Override
    public void setData() {

    }

    @Override
    public void setEvent() {
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives type 1 and page 1 gives type 2, the same values passed to the
                // fragments in setupViewPager.
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initMagicIndicator() {
        binding.tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode makes the two titles share the bar's width rather than scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (mDataList == null ? 0 : mDataList.size());
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title fades between #505050 when unselected and #000000 when selected as the
                // pager moves.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page, which then fires
                        // onPageSelected and updates type.
                        binding.viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline 20dp wide whatever the title's width, 4dp high
                // with 3dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                // The line's front accelerates and its back decelerates, so it stretches and then
                // shrinks during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_blue));
                return indicator;
            }
        });
        binding.tabLayout.setNavigator(commonNavigator);

        // Binding makes the strip follow pager swipes, so the tab highlight and the page stay in
        // step.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewpager);
    }

    public void showPopDate() {
        // Type 1 opens the picker at selectIndex1, and any other value opens it at selectIndex2.
        if (type == 1) {
            mDatePop = new SelectDateMonthWindow(activity, selectIndex1);
        } else {
            mDatePop = new SelectDateMonthWindow(activity, selectIndex2);
        }
        mDatePop.type = type;
        // Shown at the bottom centre of kaoShiParent with no offset.
        mDatePop.showAtLocation(binding.kaoShiParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(activity.getSupportFragmentManager());
        // The second argument, "1" or "2", follows the page order and so lines up with type.
        mAdapter.addFragment(RecordFragment.newInstance(ToAyalysisTypeConstants.RECORD_SIMULATION, "1"), context.getString(R.string.school_exam_record));
        mAdapter.addFragment(RecordFragment.newInstance(ToAyalysisTypeConstants.RECORD_SIMULATION, "2"), context.getString(R.string.self_exam_record));
        viewPager.setAdapter(mAdapter);
    }

}
