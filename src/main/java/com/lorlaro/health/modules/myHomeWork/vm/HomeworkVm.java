/*
 * Sets up the homework screen as two swipeable pages, one GeneralHomeWorkFragment built with 1 and
 * one built with 2, under a tab strip whose titles come from CHANNELS. Page changes are copied
 * into type (first page 1, second page 2). type picks which stored date index the date picker
 * opens with and is also handed to that picker. A separate button opens the homework record
 * screen. setView builds the pager and tabs, and setEvent must follow it because it attaches
 * listeners to that pager.
 */
package com.lorlaro.health.modules.myHomeWork.vm;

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
import com.lorlaro.health.common.views.SelectDateWindow;
import com.lorlaro.health.databinding.ActivityMyHomeWorkViewPagerBinding;
import com.lorlaro.health.modules.myHomeWork.fragment.GeneralHomeWorkFragment;
import com.lorlaro.health.modules.myHomeWork.widget.HomeWorkRecordActivity;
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

public class HomeworkVm extends BaseViewModel{

    ActivityMyHomeWorkViewPagerBinding binding;


    public BaseViewPagerFragmentAdapter mAdapter;


    public static final String[] CHANNELS = new String[]{"日常练习", "周练习"};

    /**
     * Supplies the tab titles and tab count; page titles come from string resources instead. Tab
     * index i selects page i, so the two lists line up only while both hold the same pages in the
     * same order.
     */
    public List<String> mChannelsList = Arrays.asList(CHANNELS);


    public static final String POSITION = "position";

    public SelectDateWindow mDatePop;// 日期选择
    /**
     * Starting selection for each page's date window, both 3; nothing in this class changes them.
     */
    public int  selectIndex1 = 3,selectIndex2 = 3;// 日期选择的下标

    /**
     * 1 while the first page is showing and 2 for the second; it starts at 1 to match the pager's
     * initial page.
     */
    public int type = 1;

    public HomeworkVm(BaseActivity activity, ActivityMyHomeWorkViewPagerBinding binding) {
        super(activity);
        this.binding = binding;
    }

    @Override
    public void setData() {

    }

    @Override
    public void setView() {
        setupViewPager(binding.viewpager);
        initMagicIndicator();
    }

    @Override
    public void setEvent() {
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting page index 1 sets type to 2, the same value the second
                // fragment was built with.
                type = position+1;
            }
        });
        binding.rlCheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });

        binding.ivLianxiRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(HomeWorkRecordActivity.class);
            }
        });
    }

    /**
     * Opens a fresh date window each time. It is seeded with selectIndex1 on the first page and
     * selectIndex2 otherwise, and it receives the current type before it is shown at the bottom
     * centre.
     */
    private void showPopDate() {
        // 日期选择框
        if(type == 1)
        mDatePop = new SelectDateWindow(activity, selectIndex1);
        else
            mDatePop = new SelectDateWindow(activity, selectIndex2);
        mDatePop.type = type;
        mDatePop.showAtLocation(binding.linHomeWordParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    private void setupViewPager(ViewPager viewpager) {
        mAdapter = new BaseViewPagerFragmentAdapter(activity.fragmentManager);
        // Arguments 1 and 2 match the type values that onPageSelected sets for these pages.
        mAdapter.addFragment(GeneralHomeWorkFragment.newInstance(1), context.getString(R.string.general_homework));
        mAdapter.addFragment(GeneralHomeWorkFragment.newInstance(2), context.getString(R.string.week_homework));
        viewpager.setAdapter(mAdapter);
    }


    private void initMagicIndicator() {
        binding.tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline 4 dp tall and 20 dp wide with 3 dp rounded ends in theme_blue; its
                // start edge accelerates and its end edge decelerates as it moves between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_blue));
                return indicator;
            }
        });

        binding.tabLayout.setNavigator(commonNavigator);

        // Links the tab strip to the pager so swipes move the indicator; tab taps drive the pager
        // the other way through the click listeners above.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewpager);

    }

}
