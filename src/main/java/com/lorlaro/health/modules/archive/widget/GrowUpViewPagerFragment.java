package com.lorlaro.health.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.views.AppBarStateChangeListener;
import com.lorlaro.health.event.ChangeRecycleTopStatusEvent;
import com.lorlaro.health.event.EndRefreshFromViewPagerEvent;
import com.lorlaro.health.event.HideInputEvent;
import com.lorlaro.health.event.StartRefreshFromViewPagerEvent;
import com.lorlaro.health.modules.archive.baseview.ArchivesLabelView;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;
import com.lorlaro.health.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.lorlaro.health.modules.archive.vo.ArchivesLabelResponse;
import com.lorlaro.health.modules.main.event.PauseVideoEvent;
import com.lorlaro.health.modules.practice.event.ChangeAccountSuccessEvent;
import com.lorlaro.health.modules.practice.widget.PopupPublishGrowUp;
import com.lorlaro.health.utils.DisplayUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 成长 tab of the main screen: the growth feed in four pages (我的/精选/热门/最新, each a
 * ZoneFragment of that kind), a filter by record kind (全部/艺术作品/成长时光) that applies to every
 * page, pull-to-refresh of the page shown, and the publish button (艺术作品 or 成长时光).
 * The pages load through the bus: a refresh here posts StartRefreshFromViewPagerEvent with the
 * filter and the page's kind, and the page answers with EndRefreshFromViewPagerEvent.
 */
public class GrowUpViewPagerFragment extends StuBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ArchivesLabelView {

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.parent)
    CoordinatorLayout parent;
    @BindView(R.id.tab_layout)
    MagicIndicator mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image_publish)
    RelativeLayout image_publish;
    @BindView(R.id.swipe_layout)
    BGARefreshLayout swipe_layout;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.fl_art)
    FrameLayout fl_art;
    @BindView(R.id.fl_act)
    FrameLayout fl_act;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_art)
    TextView tv_art;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.image_all)
    ImageView image_all;
    @BindView(R.id.image_art)
    ImageView image_art;
    @BindView(R.id.image_time)
    ImageView image_time;

    /**
     * Page titles; entry i belongs to the ZoneFragment kind types[i].
     */
    private static final String[] CHANNELS = new String[]{"我的", "精选", "热门", "最新"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    private int[] types;

    /**
     * Filter sent with every refresh (stype of the feed request): 0 全部, 1 艺术作品, 2 成长时光.
     */
    private static final int STYPE_ALL = 0;
    private static final int STYPE_ART = 1;
    private static final int STYPE_TIME = 2;
    private int stype = STYPE_ALL;

    private BaseViewPagerFragmentAdapter mAdapter;
    private int currentPosition = 0;
    /**
     * Pages that have loaded with the current filter; another page is refreshed when it is first
     * shown. A new filter empties the set.
     */
    private Set<Integer> loadedPages = new HashSet<>();
    /**
     * Whether the list of the page shown is scrolled to its top (reported by the page).
     */
    private boolean listAtTop = true;
    private boolean appBarExpanded = true;
    private boolean need_refresh_after_change_account = false;
    /**
     * Whether a refresh of the page shown is in progress (until the end event and its delay).
     */
    private boolean refreshing = false;

    private PopupPublishGrowUp popupPublishGrowUp;
    private ArchivesLabelPresenterImpl labelPresenter;
    private List<List<LabelBeanNew>> mLabelList;

    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grow_up_view_pager;
    }

    @Override
    public void initData() {
        types = new int[]{ZoneFragment.MY_ZONE, ZoneFragment.GOOD_ZONE, ZoneFragment.HOT_ZONE, ZoneFragment.NEW_ZONE};
        labelPresenter = new ArchivesLabelPresenterImpl(this);
    }

    @Override
    public void initView() {
        // The spacer under the transparent status bar is as tall as the bar from API 18 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            toolbar.getLayoutParams().height = DisplayUtil.getStatusHeight(getContext());
        } else {
            toolbar.setVisibility(View.GONE);
        }
        swipe_layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), false));
        setupViewPager(mViewPager);
        initMagicIndicator();
        showFilter(stype);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < types.length; i++) {
            // Only the first page may load before it is asked to.
            mAdapter.addFragment(ZoneFragment.newInstance(types[i], i == 0), mChannelsList.get(i));
        }
        viewPager.setAdapter(mAdapter);
        // All four pages stay alive, so each keeps its list when the user switches.
        viewPager.setOffscreenPageLimit(types.length);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(mChannelsList.get(index));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4f));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20f));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.theme_blue));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    public void initEvent() {
        swipe_layout.setDelegate(this);
        // The first page loads shortly after the tab is built, through the refresh header.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipe_layout != null) {
                    swipe_layout.beginRefreshing();
                }
            }
        }, 500);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // A comment bar left open on the previous page is closed.
                sendEvent(new HideInputEvent());
                listAtTop = true;
                updateRefreshEnable();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) al_main.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
                if (!loadedPages.contains(position)) {
                    swipe_layout.beginRefreshing();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        al_main.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Pull-down refresh only while the header is fully open; otherwise a downward drag
                // opens the header first.
                appBarExpanded = state == State.EXPANDED;
                updateRefreshEnable();
            }
        });

        fl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFilter(STYPE_ALL);
            }
        });
        fl_art.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFilter(STYPE_ART);
            }
        });
        fl_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFilter(STYPE_TIME);
            }
        });

        image_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishPop();
            }
        });
    }

    private void updateRefreshEnable() {
        if (swipe_layout == null) {
            return;
        }
        boolean enable = appBarExpanded && listAtTop;
        swipe_layout.setPullDownRefreshEnable(enable);
        swipe_layout.setEnabled(enable);
    }

    /**
     * Selects a filter and reloads the page shown; the other pages reload when next shown.
     */
    private void changeFilter(int newStype) {
        if (stype == newStype) {
            return;
        }
        stype = newStype;
        showFilter(stype);
        loadedPages.clear();
        if (refreshing) {
            // The header is already refreshing, so the request with the new filter is sent here.
            onBGARefreshLayoutBeginRefreshing(swipe_layout);
        } else {
            swipe_layout.beginRefreshing();
        }
    }

    private void showFilter(int selected) {
        setFilterStyle(tv_all, image_all, selected == STYPE_ALL);
        setFilterStyle(tv_art, image_art, selected == STYPE_ART);
        setFilterStyle(tv_time, image_time, selected == STYPE_TIME);
    }

    private void setFilterStyle(TextView textView, ImageView mark, boolean selected) {
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
            mark.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.parseColor("#505050"));
            mark.setVisibility(View.INVISIBLE);
        }
    }

    private void showPublishPop() {
        sendEvent(new HideInputEvent());
        if (popupPublishGrowUp == null) {
            popupPublishGrowUp = new PopupPublishGrowUp(getContext());
            popupPublishGrowUp.setListener(new PopupPublishGrowUp.PopClickListener() {
                @Override
                public void onClickArt() {
                    // 艺术作品 are published with labels; the label tree is fetched once.
                    if (mLabelList != null && mLabelList.size() > 0) {
                        toPublish(0);
                    } else {
                        showProgress(getResources().getString(R.string.wait_moment));
                        labelPresenter.getArchivesLabel();
                    }
                }

                @Override
                public void onClickTime() {
                    toPublish(1);
                }
            });
        }
        popupPublishGrowUp.showAsDropDown(image_publish);
    }

    /**
     * Opens the publish page: publishTime 0 is an art work with labels, 1 a growth moment.
     */
    private void toPublish(int publishTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("publishTime", publishTime);
        if (publishTime == 0 && mLabelList != null) {
            bundle.putSerializable("labelList", (Serializable) mLabelList);
        }
        toActivity(PublishGrawRecordActivity.class, bundle);
    }

    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse response) {
        hideProgress();
        if (response.code == 0) {
            mLabelList = response.data;
            toPublish(0);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getArchivesLabelCallBackError() {
        hideProgress();
        showErrorToast("获取配置失败");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshing = true;
        loadedPages.add(currentPosition);
        // Only the page of this kind refreshes; every page keeps the filter for its next load.
        sendEvent(new StartRefreshFromViewPagerEvent(stype, types[currentPosition]));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Each page loads its own next page from its list footer.
        return false;
    }

    @Subscribe
    public void subscribeEndRefreshFromViewPagerEvent(EndRefreshFromViewPagerEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                if (swipe_layout != null) {
                    swipe_layout.endRefreshing();
                }
            }
        }, 500);
    }

    @Subscribe
    public void subscribeChangeRecycleTopStatusEvent(ChangeRecycleTopStatusEvent event) {
        if (types != null && event.type == types[currentPosition]) {
            listAtTop = event.isTop;
            updateRefreshEnable();
        }
    }

    @Subscribe
    public void subChangeAccountEvent(ChangeAccountSuccessEvent event) {
        // Refreshed the next time this tab is shown.
        need_refresh_after_change_account = true;
        loadedPages.clear();
    }

    @Subscribe
    public void subClickHomeButton(PauseVideoEvent event) {
        // The main screen posts position 1 when this tab is selected.
        if (event.position == 1 && need_refresh_after_change_account) {
            need_refresh_after_change_account = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (swipe_layout != null) {
                        swipe_layout.beginRefreshing();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
