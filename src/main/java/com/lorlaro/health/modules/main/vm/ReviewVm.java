/*
 * Builds a two-page review screen: setView paints the root background, fills a ViewPager with two
 * ReviewFragment pages, then builds a tab strip whose titles and sliding underline follow that
 * pager. Page order and title order both come from CHANNELS, so entry i of the array names page i,
 * and tapping a title selects that same index. Every step reaches its views through the binding
 * handed to the constructor.
 */
package com.lorlaro.health.modules.main.vm;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.databinding.ActivityRevisionReviewBinding;
import com.lorlaro.health.modules.main.widget.ReviewFragment;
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

public class ReviewVm extends BaseViewModel {
    ActivityRevisionReviewBinding binding;

    public ReviewVm(BaseActivity activity, ActivityRevisionReviewBinding binding) {
        super(activity);
        this.binding = binding;
    }

    /**
     * Tab titles in page order. Adding an entry also needs a matching addFragment call in
     * setupViewPager, because the pages and the title count are filled separately.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    /**
     * Fixed-size list view over CHANNELS that the navigator adapter reads for its count and its
     * titles.
     */
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    @Override
    public void setView() {
        binding.alMain.setBackgroundColor(ContextCompat.getColor(context,R.color.review_color));

        setupViewPager(binding.reviewViewpager);
        initMagicIndicator();
    }

    @Override
    public void setData() {

    }

    @Override
    public void setEvent() {

    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages are added in CHANNELS order, and each ReviewFragment gets its own number (1 or 2)
        // plus the activity's login info.
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(activity.fragmentManager);
        adapter.addFragment(ReviewFragment.newInstance(1,activity.mLoginInfo),CHANNELS[0]);
        adapter.addFragment(ReviewFragment.newInstance(2,activity.mLoginInfo),CHANNELS[1]);
        viewPager.setAdapter(adapter);
    }



    private void initMagicIndicator() {
        binding.tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Builds a fresh title view for one index. The two colors set below are the
                // unselected and selected text colors.
                SimplePagerTitleView simplePagerTitleView =new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText( mChannelsList.get(index) );
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final index captured above is the page that a tap on this title
                        // selects.
                        binding.reviewViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 20dp width set below rather than the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DisplayUtil.dp2px(context,4));
                linePagerIndicator.setLineWidth(DisplayUtil.dp2px(context,20));
                linePagerIndicator.setRoundRadius(DisplayUtil.dp2px(context,3));
                // Separate interpolators for the line's start and end edges make it stretch and
                // shrink as it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.theme_blue));
                return linePagerIndicator;
            }
        });
        binding.tabLayout.setNavigator(commonNavigator);

        // Binding forwards the pager's scroll and selection events to the tab strip, so the
        // underline and title colors follow swipes as well as taps.
        ViewPagerHelper.bind(binding.tabLayout, binding.reviewViewpager);
    }
}
