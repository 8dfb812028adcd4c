/*
 * Builds a three-page task screen (all, completed, incomplete) with a matching tab strip, plus a
 * drop-down time filter. setData creates the filter popup. setView fills the popup with four time
 * ranges and builds the pager and tabs. setEvent wires the popup and its trigger, so the three
 * must run in that order. Choosing a range puts its name on the trigger and broadcasts a
 * ChangeDateNewEvent with the parsed time_type instead of calling any page directly. An arrow icon
 * turns 180 degrees when the popup opens and turns back when it closes.
 */
package com.lorlaro.health.modules.myHomeWork.vm;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.common.views.PopupFliterByTimeCate;
import com.lorlaro.health.databinding.ActivityShangxiTaskViewpagerBinding;
import com.lorlaro.health.event.ChangeDateNewEvent;
import com.lorlaro.health.modules.eBook.bean.FilterTimeBean;
import com.lorlaro.health.modules.eBook.widget.EBookRenwuFragment;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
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

public class ShangxiTaskVm extends BaseViewModel{

    ActivityShangxiTaskViewpagerBinding binding;

    /**
     * Tab titles in page order; tab index i selects page i.
     */
    public static final String[] CHANNELS = new String[]{"全部", "已完成", "未完成"};

    public List<String> mChannelsList = Arrays.asList(CHANNELS);

    public static final String POSITION = "position";

    public BaseViewPagerFragmentAdapter mAdapter;



    /**
     * Created in setData; setView and setEvent both use it without a null check, so they must run
     * after setData.
     */
    private PopupFliterByTimeCate popupFliterByTimeCate;

    public ShangxiTaskVm(BaseActivity activity, ActivityShangxiTaskViewpagerBinding binding) {
        super(activity);
        this.binding = binding;
    }

    @Override
    public void setData() {
        //筛选时间ppw
        popupFliterByTimeCate = new PopupFliterByTimeCate(activity);

    }

    @Override
    public void setView() {
        setupViewPager(binding.viewpager);
        initMagicIndicator();


        // Each option pairs a label with a time_type string, from "0" for all time to "3" for the
        // last 30 days; the string is parsed back to an int when the event is sent.
        List<FilterTimeBean> listFliterTime = new ArrayList<FilterTimeBean>();
        listFliterTime.add(new FilterTimeBean("全部时间", "0"));
        listFliterTime.add(new FilterTimeBean("今日", "1"));
        listFliterTime.add(new FilterTimeBean("近7日", "2"));
        listFliterTime.add(new FilterTimeBean("近30日", "3"));
        popupFliterByTimeCate.initView(listFliterTime);
    }

    @Override
    public void setEvent() {
        // The arrow rotation started here is undone in the dismiss listener, so the icon returns
        // to 0 degrees however the popup closes.
        binding.llFliteTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部时间选择框
                CommonUtils.rotateAnimation(0, 180, binding.ivFliter);
                popupFliterByTimeCate.showAsDropDown(binding.llFliteTime, 0, 0);
                popupFliterByTimeCate.startShowAnimation();
            }
        });
        //筛选时间ppw 点击事件
        popupFliterByTimeCate.setItemClickListener(new PopupFliterByTimeCate.PopItemClickListener() {
            @Override
            public void popItemClickListener(FilterTimeBean filterTimeBean) {
                // Example: picking the 7-day option sets the label to its name and sends a
                // ChangeDateNewEvent carrying 2.
                binding.tvTime.setText(filterTimeBean.name);
                sendEvent(new ChangeDateNewEvent(StringUtils.parseInt(filterTimeBean.time_type)));
            }
        });

        popupFliterByTimeCate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.rotateAnimation(180, 0, binding.ivFliter);
            }
        });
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
            }
        });
    }



    private void setupViewPager(ViewPager viewpager) {
        mAdapter = new BaseViewPagerFragmentAdapter(activity.fragmentManager);
        // Fragment arguments do not follow tab order: the completed page is built with 2 and the
        // incomplete page with 1, matching the titles beside them.
        mAdapter.addFragment(EBookRenwuFragment.newInstance(0), "全部");
        mAdapter.addFragment(EBookRenwuFragment.newInstance(2), "已完成");
        mAdapter.addFragment(EBookRenwuFragment.newInstance(1), "未完成");
        viewpager.setAdapter(mAdapter);
        // A limit of 5 is more than the two neighbours a three-page pager can have, so all three
        // fragments are kept rather than destroyed as the user swipes.
        viewpager.setOffscreenPageLimit(5);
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
                simplePagerTitleView.setNormalColor(Color.parseColor("#636363"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4179FF"));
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
                // Underline 4 dp tall and 20 dp wide with 3 dp rounded ends in theme_blue, offset
                // 3 dp vertically, easing in at its start edge and out at its end edge.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setYOffset(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_blue));
                return indicator;
            }
        });

        binding.tabLayout.setNavigator(commonNavigator);

        // Keeps tab selection and indicator position in step with swipes of the pager.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewpager);



    }
}
