/*
 * Shows a discover screen: a collapsible header with a list of current activities sits above a
 * pager of news tabs. The first three tabs are fixed and the rest come from the server. initData
 * has to run before initView, because initView reads newsDb, mChannelsList and ids. initView then
 * shows cached activities and builds the pager and the tab strip, both of which follow
 * mChannelsList. A pull-down refresh asks the presenter for the index, and
 * getExploreIndexViewCallBack rewrites the caches, rebuilds the server channels and passes the
 * featured articles on by event. The spinner is stopped 500 ms after each reply.
 */
package com.lorlaro.health.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewPagerFragmentAdapter;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.AppBarStateChangeListener;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.event.RefreshTansuoEvent;
import com.lorlaro.health.event.SelectNewsViewPage;
import com.lorlaro.health.event.SetJingxuanDataEvent;
import com.lorlaro.health.modules.archive.baseview.GetExploreIndexView;
import com.lorlaro.health.modules.archive.beans.ActivityLocalBean;
import com.lorlaro.health.modules.archive.beans.ArticleLocalBean;
import com.lorlaro.health.modules.archive.presenter.GetExploreIndexImpl;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse;
import com.lorlaro.health.modules.main.adapter.HomeGoodActivityAdapter;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.modules.main.event.PauseVideoEvent;
import com.lorlaro.health.modules.practice.event.ChangeAccountSuccessEvent;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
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
import magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 发现-精选，热门，最新
 */
public class ExploreViewPagerFragment extends StuBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, GetExploreIndexView {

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
    @BindView(R.id.lv_good_activity)
    MyListView lv_good_activity;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Category id for each pager page, kept at the same index as mChannelsList and the adapter's
     * pages; onPageSelected reads ids.get(position), so it needs an entry for every page.
     */
    private List<Integer> ids;   //保存每个fragment的id
    private BaseViewPagerFragmentAdapter mAdapter;
    private HomeGoodActivityAdapter homeGoodActivityAdapter;
    /**
     * Tab titles read by the navigator adapter; entry i is the title of page i.
     */
    private List<String> mChannelsList;  //栏目
    private GetExploreIndexImpl getExploreIndex;
    /**
     * Local cache of activities and featured articles; a successful refresh empties it and writes
     * it again.
     */
    private DbUtils newsDb;
    @BindView(R.id.swipe_layout)
    BGARefreshLayout swipe_layout;
    /**
     * Used here to post the delayed runnables that start and end refreshing; handleMessage adds
     * nothing to the default handling.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @BindView(R.id.image_more)
    ImageView image_more;

    private CommonNavigator commonNavigator;
    /**
     * List passed to homeGoodActivityAdapter; the refresh callback clears and refills it in place,
     * and item clicks index into it by list position.
     */
    private List<HomePageBean.ActivityingListBean> homeGoodActBeanList;


    @Override
    public int getLayoutId() {
        return R.layout.explore_view_pager_fragment;
    }

    @Override
    public void initData() {
        // Titles and ids are filled in step: three fixed titles with ids 1, 2 and 3, the same ids
        // that setupViewPager gives the first three NewsFragments.
        newsDb = DBUtil.init_NEWS_DB(getContext());
        mChannelsList = new ArrayList<>();
        mChannelsList.add("精选");
        mChannelsList.add("热门");
        mChannelsList.add("最新");

        ids = new ArrayList<>();
        ids.add(1);
        ids.add(2);
        ids.add(3);
        // The presenter answers through getExploreIndexViewCallBack on success and
        // getExploreIndexViewError on failure.
        getExploreIndex = new GetExploreIndexImpl(this);
    }

    @Override
    public void initView() {
        // On API 18 and newer the toolbar frame is set to the status bar height; on older versions
        // it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            toolbar.getLayoutParams().height = DisplayUtil.getStatusHeight(getContext());
        } else {
            toolbar.setVisibility(View.GONE);
        }
        homeGoodActBeanList = new ArrayList<>();


        // Fills the list with activities cached by the last successful refresh, so they show
        // before the network answers; if the database read fails, the list just stays empty.
        try {
            List<ActivityLocalBean> home = this.newsDb.findAll(ActivityLocalBean.class);
            if (home != null && home.size() > 0) {
                for (ActivityLocalBean bean:home) {
                    HomePageBean.ActivityingListBean homeBean = new HomePageBean.ActivityingListBean();
                    homeBean.setEtime(bean.getEtime());
                    homeBean.setStime(bean.getStime());
                    homeBean.setImg_url(bean.getImg_url());
                    homeBean.setId(bean.getId());
                    homeBean.setHot_num(bean.getHot_num());
                    homeBean.setContent(bean.getContent());
                    homeBean.setTitle(bean.getTitle());
                    homeGoodActBeanList.add(homeBean);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        homeGoodActivityAdapter = new HomeGoodActivityAdapter(homeGoodActBeanList, getContext());
        lv_good_activity.setAdapter(homeGoodActivityAdapter);
        // setupViewPager runs before initMagicIndicator, which binds the tab strip to this pager.
        setupViewPager(mViewPager);
        initMagicIndicator();
        swipe_layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), false));
    }


    /***
     * 初始化栏目指示器
     */
    private void initMagicIndicator() {

        // With adjust mode off, tabs keep their own width instead of sharing out the strip's
        // width.
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count follows mChannelsList, so commonNavigator.notifyDataSetChanged after a
                // refresh rebuilds the tabs with the server channels included.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a colour-flip title inside a badge wrapper; tapping it moves the
                // pager to the index captured for that tab.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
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

                badgePagerTitleView.setInnerPagerTitleView(titleView);
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline uses the fixed 20dp width set below, with a height
                // of 4dp and a corner radius of 3dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4f));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20f));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.theme_blue));

                return indicator;
            }
        };
        commonNavigator.setAdapter(mAdapter);
        mTablayout.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager as it scrolls and changes page.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    public void initEvent() {
        swipe_layout.setDelegate(this);
        // The delegate is set first because beginRefreshing calls
        // onBGARefreshLayoutBeginRefreshing; the first load starts 500 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.beginRefreshing();
            }
        }, 500);

        image_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发现-活动-查看更多,没任何条件
                Bundle bundle = new Bundle();
                bundle.putInt("stype", 0);
                bundle.putInt("stage", 0);
                bundle.putString("level", "");
                bundle.putString("keyword", "");
                toActivity(ActivityFilterResultActivity.class, bundle);
            }
        });

        lv_good_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isNotFastClick drops rapid repeat taps; the string id of the tapped activity is
                // parsed to an int before being passed to the detail screen.
                if (ClickUtil.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("action_id", StringUtils.parseInt(homeGoodActBeanList.get(position).getId()));
                    toActivity(ActionDetailActivity.class, bundle);
                }
            }
        });

        // Pull-down refresh is enabled only when the header is fully expanded and is turned off
        // while the header is collapsed or part-way. The null checks cover callbacks that arrive
        // after unbind has cleared swipe_layout.
        al_main.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    Log.wtf("onStateChanged", "展开状态");
                    if (swipe_layout != null) {
                        swipe_layout.setPullDownRefreshEnable(true);
                        swipe_layout.setEnabled(true);
                    }
                } else if (state == State.COLLAPSED) {
                    Log.wtf("onStateChanged", "折叠状态");
                    if (swipe_layout != null) {
                        swipe_layout.setPullDownRefreshEnable(false);
                        swipe_layout.setEnabled(false);
                    }
                } else {
                    Log.wtf("onStateChanged", "中间状态");
                    if (swipe_layout != null) {
                        swipe_layout.setPullDownRefreshEnable(false);
                        swipe_layout.setEnabled(false);
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells subscribers the new page index and its category id, looked up in ids at
                // the same position.
                sendEvent(new SelectNewsViewPage(position, ids.get(position)));
                // Sets a drag callback that always allows the app bar to be dragged. This expects
                // the app bar's layout params to carry an AppBarLayout.Behavior, and the cast and
                // call depend on it.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) (al_main.getLayoutParams());
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Creates the three fixed NewsFragments with category ids 1, 2 and 3; the second argument
     * matches the page index, as it does later for server channels, which get 3 + f_size.
     */
    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(NewsFragment.newInstance(1,0));
        mAdapter.addFragment(NewsFragment.newInstance(2,1));
        mAdapter.addFragment(NewsFragment.newInstance(3,2));

        viewPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one alive, so the fixed pages and up
        // to three server channels all stay loaded.
        viewPager.setOffscreenPageLimit(5);  //设置viewpage滑动预加载页数
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current tab index under the POSITION key.
        super.onSaveInstanceState(outState);
        // savePosition
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only asks the presenter for data; the spinner keeps running until endRefresh is called
        // from the success or the error callback.
        getExploreIndex.getExploreIndex();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns down load-more, so only pull-down refresh is used.
        return false;
    }

    private static final String POSITION = "position";

    @Override
    public void getExploreIndexViewCallBack(GetExploreIndexResponse response) {
        // A positive code is treated as a server error: a toast shows msg, and the only other
        // change is that refreshing ends. Zero or a negative code counts as success.
        if (response.code > 0) {
            showErrorToast(response.msg);
        } else {
            // A success with no data only stops the spinner and returns.
            if (response.getData() == null) {
                endRefresh();
                return;
            }
            // The pager goes back to the first tab before pages after index 2 are removed below.
            // RefreshTansuoEvent then tells subscribers that a new index has arrived.
            mViewPager.setCurrentItem(0);
            sendEvent(new RefreshTansuoEvent());
            //第一步:加载精选活动
            if (response.getData().getActivitying_data() != null && response.getData().getActivitying_data().size() > 0) {
                // The activity cache is wiped and rewritten. A DbException is only printed, and
                // the on-screen list is still updated from the response.
                try {
                    newsDb.deleteAll(ActivityLocalBean.class);
                    List<ActivityLocalBean> home = new ArrayList<>();
                    map2Local(response, home);
                    newsDb.saveOrUpdateAll(home);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // The list is cleared and refilled in place rather than replaced, and then the
                // adapter is notified.
                homeGoodActBeanList.clear();
                homeGoodActBeanList.addAll(response.getData().getActivitying_data());
                homeGoodActivityAdapter.notifyDataSetChanged();
                tv_nodata.setVisibility(View.GONE);
                lv_good_activity.setVisibility(View.VISIBLE);
            } else {
                // When there are no activities, the cache is emptied as well, so the next start
                // shows nothing cached, and the empty-state text replaces the list.
                try {
                    newsDb.deleteAll(ActivityLocalBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                tv_nodata.setVisibility(View.VISIBLE);
                lv_good_activity.setVisibility(View.GONE);
            }

            //第二步:加载栏目
            int count = mChannelsList.size();//删除老的栏目
            // count holds the old number of channels, read just above; the titles and ids are now
            // reset to the three fixed entries.
            mChannelsList.clear();
            mChannelsList.add("精选");
            mChannelsList.add("热门");
            mChannelsList.add("最新");
            ids.clear();
            ids.add(1);
            ids.add(2);
            ids.add(3);
            //删除动态栏目fragment
            for (int i = 0; i < count; i++) {
                // For each old channel past the first three, the page at index 3 is removed, so
                // the later pages shift down into index 3 each time. Example: an old count of 6
                // gives three removals and leaves pages 0 to 2.
                if (i >= 3) {
                    //保留前3个固定栏目
                    if (mAdapter.getCount() > 3) {
                        BaseFragment item = (BaseFragment) mAdapter.getItem(3);
                        mAdapter.removeFragment(item);
                    }
                }
            }

            // Each server category adds its title, a NewsFragment with its parsed id at page index
            // 3 + f_size, and its id, which keeps the three lists aligned. Example: two categories
            // become pages 3 and 4.
            if (response.getData().getFirst_cate() != null && response.getData().getFirst_cate().size() > 0) {
                int f_size = 0;
                for (GetExploreIndexResponse.DataBean.FirstCateBean i : response.getData().getFirst_cate()) {
                    mChannelsList.add(i.getName());
                    mAdapter.addFragment(NewsFragment.newInstance(StringUtils.parseInt(i.getId()), 3 + f_size));
                    ids.add(StringUtils.parseInt(i.getId()));
                    f_size++;
                }
            }
            // Both the tab strip and the pager adapter are told to rebuild from the updated lists.
            commonNavigator.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            //第三步:加载精选数据
            if (response.getData().getArticle_list() != null && response.getData().getArticle_list().size() > 0) {
                // The featured articles replace the cached ArticleLocalBean rows; when there are
                // none, the article cache is emptied.
                try {
                    newsDb.deleteAll(ArticleLocalBean.class);
                    List<ArticleLocalBean> home = new ArrayList<>();
                    mapNews2Local(response, home);
                    newsDb.saveOrUpdateAll(home);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    newsDb.deleteAll(ArticleLocalBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // The article list goes to subscribers by SetJingxuanDataEvent whether it is full,
            // empty or null.
            sendEvent(new SetJingxuanDataEvent(response.getData().getArticle_list()));
        }
        // Reached for errors and for successes with data; the null-data case has already returned
        // after calling endRefresh.
        endRefresh();
    }

    //将返回结果中的精选文章列表转换成db
    private void mapNews2Local(GetExploreIndexResponse response, List<ArticleLocalBean> home) {
        // Copies the fields of each article into a new ArticleLocalBean appended to home; the
        // caller has already checked that the list is not null or empty.
        for (GetExploreIndexResponse.DataBean.ArticleListBean i : response.getData().getArticle_list()) {
            ArticleLocalBean b = new ArticleLocalBean();
            b.setCate_id(i.getCate_id());
            b.setCate_name(i.getCate_name());
            b.setId(i.getId());
            b.setMain_picture_url(i.getMain_picture_url());
            b.setRedirect_url(i.getRedirect_url());
            b.setSub_title(i.getSub_title());
            b.setVisited_num(i.getVisited_num());
            b.setTitle(i.getTitle());
            home.add(b);
        }
    }

    /**
     * Copies the same seven activity fields that initView reads back, one ActivityLocalBean per
     * activity appended to home; the caller has already checked that the list is not empty.
     */
    private void map2Local(GetExploreIndexResponse response, List<ActivityLocalBean> home) {
        for (HomePageBean.ActivityingListBean i : response.getData().getActivitying_data()) {
            ActivityLocalBean b = new ActivityLocalBean();
            b.setContent(i.getContent());
            b.setEtime(i.getEtime());
            b.setStime(i.getStime());
            b.setHot_num(i.getHot_num());
            b.setId(i.getId());
            b.setImg_url(i.getImg_url());
            b.setTitle(i.getTitle());
            home.add(b);
        }
    }

    @Override
    public void getExploreIndexViewError() {
        // On a failed request only the spinner stops; the lists, tabs and cache keep what they
        // had.
        endRefresh();
    }

    public void endRefresh() {
        // Ends the spinner 500 ms later, on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.endRefreshing();
            }
        }, 500);
    }



    @Subscribe
    public void subChangeAccountEvent(ChangeAccountSuccessEvent event) {
        // Only sets the flag; the refresh itself waits for the PauseVideoEvent handled below.
        need_refresh_after_change_account = true;
    }


    @Subscribe
    public void subClickHomeButton(PauseVideoEvent event) {
        // Acts only on a PauseVideoEvent with position 2. The flag is cleared before posting, so
        // one account change leads to one refresh, which starts 500 ms later.
        if (event.position == 2) {
            if (need_refresh_after_change_account) {
                need_refresh_after_change_account = false;
                //切换账号后，刷新数据
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.beginRefreshing();
                    }
                }, 500);
            }
        }
    }

    /**
     * Set by an account change and cleared by the next PauseVideoEvent with position 2.
     */
    boolean need_refresh_after_change_account = false;
}
