/*
 * Drives the home screen: it fills the bound layout with the signed-in user's profile, an ad
 * banner, article and activity lists, a health record and several count badges, and sends taps on
 * to other screens. setData opens the local databases, reads the login info and fires the ad and
 * home-page requests through presenters, which answer through the callback methods here.
 * getHomePageDataCallback fills the lists and adapters that refreshView creates, so those must
 * exist before a page response arrives. Badge counts are written to the red-dot database and also
 * sent out with sendEvent. Pull-to-refresh sends both requests again, and only the ad callbacks
 * end the refresh animation.
 */
package com.lorlaro.health.modules.main.vm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easyrecyclerview.swipe.WhiteBGANoramlRefreshViewHolder;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.views.banner.XBanner;
import com.lorlaro.health.common.views.roundView.RoundAngelImageView;
import com.lorlaro.health.databinding.FragmentHomeRevisionBinding;
import com.lorlaro.health.event.HideAppreciationRedEvent;
import com.lorlaro.health.event.NewHomeMessageEvent;
import com.lorlaro.health.event.ShowAppreciationRedEvent;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.modules.archive.widget.ActionDetailActivity;
import com.lorlaro.health.modules.archive.widget.ActivityFilterResultActivity;
import com.lorlaro.health.modules.breakThrough.presenter.GetGameListPresentImp;
import com.lorlaro.health.modules.breakThrough.view.GetGameListView;
import com.lorlaro.health.modules.breakThrough.vo.request.GetThroughGameListRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameListResponse;
import com.lorlaro.health.modules.breakThrough.widget.BreakThroughTabActivity;
import com.lorlaro.health.modules.eBook.widget.EBookActivity;
import com.lorlaro.health.modules.health.activity.HealthDetailActivity;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.main.adapter.HomeGoodActivityAdapter;
import com.lorlaro.health.modules.main.adapter.HomeGoodReadAdapter;
import com.lorlaro.health.modules.main.beans.AppreciationRedBean;
import com.lorlaro.health.modules.main.beans.DesktopRedBean;
import com.lorlaro.health.modules.main.beans.HomeAdsBean;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.modules.main.presenter.GetHomeAdsDataPresenterImpl;
import com.lorlaro.health.modules.main.presenter.GetHomePageDataPresenterImpl;
import com.lorlaro.health.modules.main.presenter.IGetHomeAdsDataPresenter;
import com.lorlaro.health.modules.main.presenter.IGetHomePageDataPresenter;
import com.lorlaro.health.modules.main.view.IGetHomeAdsDataView;
import com.lorlaro.health.modules.main.view.IGetHomePageDataView;
import com.lorlaro.health.modules.main.vo.request.GetHomeAdsDataRequest;
import com.lorlaro.health.modules.main.vo.response.GetHomeAdsDataResponse;
import com.lorlaro.health.modules.main.vo.response.GetHomePageDataResponse;
import com.lorlaro.health.modules.main.widget.HomeAdDetailActivity;
import com.lorlaro.health.modules.main.widget.NewStudentActionActivity;
import com.lorlaro.health.modules.main.widget.RevisionReviewActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyShangxiTaskViewPagerActivity;
import com.lorlaro.health.modules.myLibrary.widget.LibraryActivity;
import com.lorlaro.health.modules.practice.widget.RepositoryActivity;
import com.lorlaro.health.modules.simulation.widget.RevisionExamActivity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的ViewModel
 */
public class HomeFragmentVm extends BaseViewModel implements IGetHomePageDataView
        , IGetHomeAdsDataView , BGARefreshLayout.BGARefreshLayoutDelegate,GetGameListView {

    /**
     * Generated binding for the home layout; every view this class reads or changes is reached
     * through it.
     */
    FragmentHomeRevisionBinding binding;
    public IGetHomePageDataPresenter iGetHomePageDataPresenter;
    public IGetHomeAdsDataPresenter iGetHomeAdsDataPresenter;
    public GetGameListPresentImp getGameListPresentImp;
    /**
     * One request object, built once in setData, is reused for every game-list request made from
     * the home screen.
     */
    public GetThroughGameListRequest getThroughGameListRequest;
    /**
     * Built in setData with the value 2 and the user's school_id, then sent again unchanged on
     * every pull-to-refresh.
     */
    public GetHomeAdsDataRequest adsRequest;
    /**
     * Latest page data, taken from the network response or from the database callback; setRedDot
     * reads its homework_num.
     */
    public HomePageBean homePageBean;
    public List<HomePageBean.KnowledgeArticleBean> homeGoodReadBeanList;
    public HomeGoodReadAdapter homeGoodReadAdapter;
    public List<HomePageBean.ActivityingListBean> homeGoodActBeanList;
    public HomeGoodActivityAdapter homeGoodActivityAdapter;
    /**
     * Ads from the last successful banner response, or null when there were none or the request
     * failed; the banner click handler ignores taps while it is null.
     */
    public List<HomeAdsBean> adsList;
    /**
     * Image URLs in the same order as adsList, so a banner position picks the same ad in both
     * lists; in placeholder mode it holds a single non-URL entry.
     */
    public List<String> mAdImgesUrl;
    /**
     * Stays -1 until the first banner tap, then holds the index of the ad last tapped.
     */
    public int bannerPosition = -1; //当前banner选择指定的位置
    public DbUtils desktop_red_DB;
    /**
     * Id of the first health_data entry in the last page response; the rl_health tap passes it on
     * to the detail screen.
     */
    public int health_id;
    public DbUtils imDB,imDb;
    public LoginInfo mLoginInfo;
    /**
     * Set true only by pull-to-refresh and cleared by the first page error after it, so a failed
     * refresh shows one toast while failures of the first load stay silent.
     */
    public boolean showErrorToast = false;

    public HomeFragmentVm(BaseFragment fragment, FragmentHomeRevisionBinding binding) {
        super(fragment);
        this.binding = binding;
        // Exposes this object to the layout's binding variable, so the layout can reach its fields
        // and methods.
        binding.setHomeVm(this);
    }

    @Override
    public void setData() {
        // imDb and imDB are both opened from the same IM database helper; setUnReadZone reads
        // through imDb.
        imDb = DBUtil.initIM_DB(context);
        adsRequest = new GetHomeAdsDataRequest(2);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(context);
        imDB = DBUtil.initIM_DB(context);
        // The rest of the setup reads fields from mLoginInfo, so a logged-in record must exist in
        // the database by this point.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        adsRequest.school_id = mLoginInfo.school_id;
        iGetHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        iGetHomeAdsDataPresenter = new GetHomeAdsDataPresenterImpl(this);
        getGameListPresentImp = new GetGameListPresentImp(this);
        getThroughGameListRequest = new GetThroughGameListRequest();
        //先设置banner数据
        iGetHomeAdsDataPresenter.getHomeAdsData(adsRequest);
        // Both requests run asynchronously, and their results come back through
        // getHomeAdsDataCallback and getHomePageDataCallback.
        iGetHomePageDataPresenter.getHomePageData();
    }

    @SuppressLint("NewApi")
    @Override
    public void setView() {
        // Sets the header view that the pull-to-refresh layout shows while refreshing.
        binding.swipeLayout.setRefreshViewHolder(new WhiteBGANoramlRefreshViewHolder(context, false));
        // Shows the placeholder banner until the ad response replaces it.
        initBanner();
        refreshView();
    }

    /**
     * Resets the header, user name, city label, lists and badges from the stored login info and
     * local databases, and shows the one-time popup tip when it applies.
     */
    public void refreshView() {
        binding.ivTopBg.setAlpha(1f);
        ImageLoaderUtils.displayFriendHeaderByGlide(context,mLoginInfo.head_img,mLoginInfo.sex,binding.photo);
        // Falls back to the mobile number when the account has no name.
        if (StringUtils.isEmpty(mLoginInfo.name)){
            binding.tvUsername.setText(mLoginInfo.mobile);
        }else{
            binding.tvUsername.setText(mLoginInfo.name);
        }
        if(StringUtils.isEmpty(mLoginInfo.city_region)){
            // With no city_region the label is just the fixed suffix; otherwise the region is put
            // in front of it.
            binding.tvCity.setText("艺术素质测评");
        }else{
            binding.tvCity.setText(mLoginInfo.city_region+"艺术素质测评");
        }
        // Fresh lists and adapters replace any earlier ones, so a page response that arrives later
        // fills the lists shown now and not stale ones.
        homeGoodReadBeanList = new ArrayList<>();
        homeGoodReadAdapter = new HomeGoodReadAdapter(homeGoodReadBeanList, context);
        binding.lvReadGood.setAdapter(homeGoodReadAdapter);

        homeGoodActBeanList = new ArrayList<>();
        homeGoodActivityAdapter = new HomeGoodActivityAdapter(homeGoodActBeanList, context);
        binding.lvGoodActivity.setAdapter(homeGoodActivityAdapter);
        //电子书小红点
        try {
            // Reads the e-book count cached by an earlier page response, keyed by the login user
            // id as a string; for example num 4 shows the badge with text 4, and a missing row or
            // 0 hides it.
            AppreciationRedBean appreciationRedBean = desktop_red_DB.findById(AppreciationRedBean.class
                    , AppContext.getLoginUserId() +"");
            if (appreciationRedBean != null && appreciationRedBean.num > 0) {
                binding.tvEbookCount.setVisibility(View.VISIBLE);
                binding.tvEbookCount.setText(""+appreciationRedBean.num);
            } else {
                binding.tvEbookCount.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            // A database error is only logged, and the badge is left in whatever state it had.
            e.printStackTrace();
        }
        setUnReadZone();
        // The flag is stored as a Boolean under version_tip_show; it defaults to false, so the tip
        // can appear only while it has never been set.
        boolean showHomeTip = (boolean)SharedPreferencesUtils.getParam(context,"version_tip_show",false);
        if(!showHomeTip && !StringUtils.isEmpty(mLoginInfo.popup_url) && !StringUtils.isEmpty(mLoginInfo.popup_content)){

            // The flag is set before the tip is shown, so the tip appears once even if the user
            // never dismisses it.
            SharedPreferencesUtils.setParam(context,"version_tip_show",true);
            binding.tvPopupContent.setText(mLoginInfo.popup_content);
            // Shows the tip 1200 ms later, posted on the refresh layout's handler, then slides it
            // in with the pop_left_in animation.
            binding.swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.relHaveVersionTip.setVisibility(View.VISIBLE);
                    Animation pop_right_in = AnimationUtils.loadAnimation(context, R.anim.pop_left_in);
                    pop_right_in.setRepeatMode(Animation.REVERSE);
                    binding.relHaveVersionTip.startAnimation(pop_right_in);
                }
            }, 1200);


        }
    }
    /**
     * Counts unread zone messages for the current user (rows with isRead false) and shows the
     * count on the zone badge; for example 3 such rows show 3, and none hides the badge.
     */
    public void setUnReadZone(){
        try {
            // The uid is read from the login info in the database again here, not from the
            // mLoginInfo field.
            List<ZoneMsgBean> zoneMsgBeans = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid",
                    "=", AppContext.getInstance().getLoginInfoFromDb().uid)
                    .and("isRead", "=", false));

            if (zoneMsgBeans != null && zoneMsgBeans.size() > 0 && binding.tvZoneCount != null) {
                binding.tvZoneCount.setVisibility(View.VISIBLE);
                binding.tvZoneCount.setText(""+zoneMsgBeans.size());
            } else {
                binding.tvZoneCount.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            // On a database error the badge is left unchanged and the error is only logged.
            e.printStackTrace();
        }
    }
    @Override
    public void setEvent() {
        binding.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //好活动list 点击listview的单个item
        binding.lvGoodActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The row position indexes homeGoodActBeanList directly, and the string id is
                // parsed to an int for the detail screen.
                bundle.putInt("action_id", StringUtils.parseInt(homeGoodActBeanList.get(i).getId()));
                toActivity(ActionDetailActivity.class, bundle);
            }
        });
        //好文章list 点击listview的单个item
        binding.lvReadGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到文章页面
                Bundle bundle = new Bundle();
                // onlyUrl marks that only this article URL should be opened, not the whole
                // repository screen.
                bundle.putString("url", homeGoodReadBeanList.get(i).getUrl());
                bundle.putBoolean("onlyUrl", true);
                toActivity(RepositoryActivity.class, bundle);

            }
        });
        binding.swipeLayout.setDelegate(this);
        //监听scrollview滑动
        if (binding.scrollView != null) {
            // Pull-to-refresh is allowed only while the scroll view is at its very top, so a
            // downward drag in the middle of the content scrolls and does not refresh.
            binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (binding.swipeLayout != null) {
                        binding.swipeLayout.setEnabled(binding.scrollView.getScrollY() == 0);
                    }
                }
            });
            // View.OnScrollChangeListener exists only from API 23, so older devices keep the
            // header background fully opaque.
            if (Build.VERSION.SDK_INT >= 23) {
                binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int x, int y, int oldx, int oldy) {
                        // The header fades as the content scrolls: y = 128 gives alpha 0.5 and y =
                        // 256 gives 0.
                        binding.ivTopBg.setAlpha(1- y/256f);

                    }
                });
            }
        }

        binding.banner.bannerAd.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // adsList is null while the placeholder is shown, so taps on it do nothing.
                if (adsList != null) {
                    CommonUtils.getCountByUmeng(context,UMengType.GOTO_BANNER);
                    bannerPosition = position;
                    // position matches the index in adsList because mAdImgesUrl was built from
                    // adsList in the same order.
                    final HomeAdsBean homeAdsBean = adsList.get(position);
                    toHomeActionActivity(homeAdsBean);

                }
            }
        });
    }

    /**
     * 申请存储权限后跳转到banner对应的活动详情
     */
    public void toHomeActionActivity(final HomeAdsBean bean) {
        // Asks for both storage permissions and opens the ad's screen only once they are granted;
        // the result can arrive later, so each callback first checks that the fragment is not
        // paused.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(fragment.getBaseActivity()
                , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // A grant that arrives after the fragment paused starts no screen.
                        if (fragment.isPause) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bean.getUrl());
                        bundle.putString("image", bean.getImage_path());
                        bundle.putInt("id", bean.getId());
                        // The target screen gets the ad's URL, image path and id.
                        toActivity(NewStudentActionActivity.class, bundle);

                    }

                    @Override
                    public void onDenied(String permission) {
                        if (fragment.isPause) {
                            return;
                        }
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });

    }

    /**
     * 获取首页数据的callback
     *
     * @param data
     */
    @Override
    public void getHomePageDataCallback(GetHomePageDataResponse data) {
        // Any non-zero code shows the server's message and leaves the lists, badges and cached
        // counts as they were.
        if (data.code == 0) {
            // A missing or empty article list hides the list and shows the empty-state text in its
            // place; the activity list and health block below follow the same pattern.
            if (data.data.knowledge_article != null && data.data.knowledge_article.size() > 0) {
                binding.lvReadGood.setVisibility(View.VISIBLE);
                binding.tvNoRead.setVisibility(View.GONE);
                // The list object is cleared and refilled in place, since the adapter holds this
                // same list.
                homeGoodReadBeanList.clear();
                homeGoodReadBeanList.addAll(data.data.knowledge_article);
                homeGoodReadAdapter.notifyDataSetChanged();
            } else {
                binding.lvReadGood.setVisibility(View.GONE);
                binding.tvNoRead.setVisibility(View.VISIBLE);
            }
            if (data.data.activitying_list != null && data.data.activitying_list.size() > 0) {
                binding.lvGoodActivity.setVisibility(View.VISIBLE);
                binding.tvNoAct.setVisibility(View.GONE);
                homeGoodActBeanList.clear();
                homeGoodActBeanList.addAll(data.data.activitying_list);
                homeGoodActivityAdapter.notifyDataSetChanged();
            } else {
                binding.lvGoodActivity.setVisibility(View.GONE);
                binding.tvNoAct.setVisibility(View.VISIBLE);
            }
            if (data.data.health_data != null && data.data.health_data.size() > 0) {
                // Only the first health record is shown; its name and year replace the old text
                // only when they are not empty.
                health_id = StringUtils.parseInt(data.data.health_data.get(0).getId());
                binding.tvNoHealth.setVisibility(View.GONE);
                binding.rlHealth.setVisibility(View.VISIBLE);
                binding.flHealth.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.data.health_data.get(0).getName())) {
                    binding.tvHealthName.setText(data.data.health_data.get(0).getName());
                }
                if (!StringUtils.isEmpty(data.data.health_data.get(0).getYear())) {
                    binding.tvHealthTime.setText(data.data.health_data.get(0).getYear());
                }
            } else {
                binding.tvNoHealth.setVisibility(View.VISIBLE);
                binding.flHealth.setVisibility(View.GONE);
                binding.rlHealth.setVisibility(View.GONE);
            }

            // Kept so setRedDot and later calls can read homework_num.
            homePageBean = data.data;
            try {
                // Stores the homework count in the red-dot row keyed by the user's uid, creating
                // the row when it does not exist yet; saveOrUpdate then inserts or updates it.
                DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class
                        , fragment.getBaseActivity().getLoginInfo().uid);
                if (desktopRedBean != null) {
                    desktopRedBean.homeworkRed = homePageBean.homework_num;
                } else {
                    desktopRedBean = new DesktopRedBean();
                    desktopRedBean.id = fragment.getBaseActivity().getLoginInfo().uid;
                    desktopRedBean.homeworkRed = homePageBean.homework_num;
                }
                desktop_red_DB.saveOrUpdate(desktopRedBean);

            } catch (DbException e) {
                e.printStackTrace();
            }

            try {
                // The e-book count is stored under the login user id as a string, the same key
                // refreshView reads, so the badge survives until the next response.
                AppreciationRedBean appreciationRedBean = desktop_red_DB.findById(AppreciationRedBean.class
                        , AppContext.getLoginUserId() +"");
                if (appreciationRedBean == null) {
                    appreciationRedBean = new AppreciationRedBean();
                    appreciationRedBean.id = AppContext.getLoginUserId()+"";
                }
                appreciationRedBean.num = data.data.appreciation_num;
                desktop_red_DB.saveOrUpdate(appreciationRedBean);
                // For example appreciation_num 2 shows the badge with text 2 and sends a show
                // event with 2; 0 hides the badge and sends a hide event.
                if (appreciationRedBean.num > 0) {
                    binding.tvEbookCount.setText(""+appreciationRedBean.num);
                    binding.tvEbookCount.setVisibility(View.VISIBLE);
                    sendEvent(new ShowAppreciationRedEvent(appreciationRedBean.num));
                } else {
                    sendEvent(new HideAppreciationRedEvent(appreciationRedBean.num));
                    binding.tvEbookCount.setVisibility(View.GONE);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Runs even if a database step above failed, since those failures are only logged.
            setRedDot(homePageBean);
        } else {
            showToast(data.msg);
        }
    }

    @Override
    public void getHomePageDataError(NetWorkException e) {
        // Errors of the first load and of loadHomePageFromDBCallback's request show nothing; only
        // a user-started refresh gets a toast.
        if (showErrorToast) {
            showErrorToast = false;
            showToast("请求失败");
        }
    }

    /**
     * Shows the cached homework badge right away, then asks the network for fresh page data.
     */
    @Override
    public void loadHomePageFromDBCallback(HomePageBean data) {
        homePageBean = data;
        setRedDot(homePageBean);
        iGetHomePageDataPresenter.getHomePageData();
    }

    @Override
    public void insertHomePageIntoDBCallback() {

    }

    /**
     * Homework badges apply only to bound accounts; an unbound account hides the badge and sends
     * no event.
     */
    public void setRedDot(HomePageBean homePageBean) {
        if (!AppContext.getInstance().isBounded()) {
            binding.tvHomeworkCount.setVisibility(View.GONE);
            return;
        }
        if (homePageBean != null) {
            // For example homework_num 5 shows 5 and sends an event with true and 5; 0 or less
            // sends false and 0 and hides the badge.
            if (homePageBean.homework_num > 0) {
                binding.tvHomeworkCount.setText(""+homePageBean.homework_num);
                binding.tvHomeworkCount.setVisibility(View.VISIBLE);
                sendEvent(new NewHomeMessageEvent(true, homePageBean.homework_num));
            }
            else {
                sendEvent(new NewHomeMessageEvent(false, 0));//这里只显示作业的小红点，
                binding.tvHomeworkCount.setVisibility(View.GONE);
            }
        } else {
            // No page data yet, so the badge is hidden and no event is sent.
            binding.tvHomeworkCount.setVisibility(View.GONE);
        }
    }

    /**
     * 请求banner的callback
     * @param data  返回的数据
     */
    @Override
    public void getHomeAdsDataCallback(GetHomeAdsDataResponse data) {
        // Ending the refresh here, on success or failure, is what stops the pull-to-refresh
        // animation.
        if (binding.swipeLayout != null) {
            binding.swipeLayout.endRefreshing();
        }
        if (data.code == 0) {
            // Assumes data.data is not null when code is 0; an empty list falls back to the
            // placeholder.
            if (data.data.size() > 0) {
                adsList = data.data;
                mAdImgesUrl = new ArrayList<>();
                for (int i = 0; i < adsList.size(); i++) {
                    mAdImgesUrl.add(adsList.get(i).getImage_path());
                }
                // Page dots only make sense with more than one ad: 1 ad hides them, 3 ads show
                // them.
                if (mAdImgesUrl.size() > 1) {
                    binding.banner.bannerAd.setPointsIsVisible(true);
                } else {
                    binding.banner.bannerAd.setPointsIsVisible(false);
                }
                binding.banner.bannerAd.setData(R.layout.item_ad_image, mAdImgesUrl, null);
                // Loads each page's image as a bitmap with full disk caching, showing the default
                // banner image until the bitmap arrives.
                binding.banner.bannerAd.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // The image view is looked up inside the inflated item_ad_image page.
                        final RoundAngelImageView image = (RoundAngelImageView) view.findViewById(R.id.ad_image_view);
                        Glide.with(context).load(mAdImgesUrl.get(position)).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.banner_default).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                image.setImageBitmap(resource);
                            }
                        });
                    }
                });
            } else {
                // Clearing adsList makes banner taps do nothing while the placeholder shows.
                mAdImgesUrl = null;
                adsList = null;
                initBanner();
            }
        } else {
            mAdImgesUrl = null;
            adsList = null;
            initBanner();
        }
    }

    /**
     * 用占位图初始化banner
     */
    public void initBanner() {
        // A single dummy entry gives the banner one page; with adsList null, taps on it are
        // ignored.
        mAdImgesUrl = new ArrayList<>();
        mAdImgesUrl.add("我是占位图");
        binding.banner.bannerAd.setPointsIsVisible(false);
        binding.banner.bannerAd.setData(R.layout.item_ad_image, mAdImgesUrl, null);
    }

    /**
     * 请求接口失败callback
     */
    @Override
    public void getHomeAdsDataError() {

        // Only stops the refresh animation; the banner keeps whatever it showed before.
        if (binding.swipeLayout != null) {
            binding.swipeLayout.endRefreshing();
        }
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Arms a single error toast for this refresh, cleared by getHomePageDataError.
        showErrorToast = true;
        iGetHomePageDataPresenter.getHomePageData();
        iGetHomeAdsDataPresenter.getHomeAdsData(adsRequest);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more on this layout.
        return false;
    }

    /**
     * 获取闯关列表callback
     * @param response
     */
    @Override
    public void getGameListCallBack(GetGameListResponse response) {
        // Ends the progress dialog that the iv_home_chuangguan tap opened.
        hideProgress();
        CommonUtils.getCountByUmeng(context,UMengType.GOTO_CHUANGGUAN_GAME);
        Bundle bundle = new Bundle();
        // The whole game-list response is passed on as a Serializable extra, so the next screen
        // needs no request of its own.
        bundle.putSerializable("response",response);
        toActivity(BreakThroughTabActivity.class,bundle);
    }

    @Override
    public void getGameListError() {
        hideProgress();
        showToast("请求失败");
    }

    /**
     * Asks for both storage permissions for the grow-up entry; a denial shows a settings hint
     * toast unless the fragment is paused.
     */
    private void toGrowUpViewPagerActivity(){

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                fragment.getBaseActivity(), new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (fragment.isPause) {
                            return;
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (fragment.isPause) {
                            return;
                        }
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });
    }
    /**
     * Handles taps on the home screen's entry views by view id; ClickUtil.isNotFastClick drops
     * repeated taps that come too quickly.
     */
    public void click(View view) {
        if (ClickUtil.isNotFastClick()) {
            switch (view.getId()) {
                case R.id.ll_home_record:
                    // Unbound accounts get an error toast saying the account must be bound first.
                    if (!AppContext.isBounded()){
                        Toast.makeTextError(context, "开通功能需先绑定账号", 0).show();
                    }

                    break;
                case R.id.iv_e_book:
                    CommonUtils.getCountByUmeng(context,UMengType.GOTO_EBOOK);
                    toActivity(EBookActivity.class);
                    break;
                case R.id.iv_del_error:
                    CommonUtils.getCountByUmeng(context,UMengType.GOTO_ERROR_CLEAR);
                    toActivity(LibraryActivity.class);
                    break;
                case R.id.img_more_read://好文章多读
                // The more-articles button and the library icon share this case and open the same
                // repository screen.
                case R.id.iv_home_library:
                    CommonUtils.getCountByUmeng(context,UMengType.GOTO_LIBRARY);
                    toActivity(RepositoryActivity.class);
                    break;
                case R.id.img_more_act://更多活动
                    // Opens the activity filter screen with all filters at their defaults: stype
                    // 0, stage 0, empty level and keyword.
                    Bundle bundle = new Bundle();
                    bundle.putInt("stype", 0);
                    bundle.putInt("stage", 0);
                    bundle.putString("level", "");
                    bundle.putString("keyword", "");
                    toActivity(ActivityFilterResultActivity.class, bundle);
                    break;
                case R.id.iv_shangxi:
                    toActivity(MyShangxiTaskViewPagerActivity.class);
                    break;
                case R.id.iv_home_chuangguan:
                    // The progress dialog stays open until getGameListCallBack or getGameListError
                    // hides it.
                    showProgress("请稍等");
                    getGameListPresentImp.getGameList(getThroughGameListRequest);
                    break;
                case R.id.iv_home_exam://模拟演练
                    CommonUtils.getCountByUmeng(context,UMengType.GOTO_MOCK_TEST);
                    toActivity(RevisionExamActivity.class);
                    break;
                case R.id.iv_home_review://复习回顾
                    CommonUtils.getCountByUmeng(context,UMengType.GOTO_REVIEW);
                    toActivity(RevisionReviewActivity.class);
                    break;
                case R.id.iv_home_practice://今日练习
                    CommonUtils.getCountByUmeng(context,UMengType.GOTO_NEW_HOMEWORK);
                    toActivity(MyHomeWorkViewPagerActivity.class);
                    break;
                case R.id.iv_home_grow_up://成长
                    // Only bound accounts reach the permission request; others get the same
                    // bind-first toast as the record entry.
                    if (AppContext.isBounded()){
                        CommonUtils.getCountByUmeng(context,UMengType.GOTO_GRAW_UP);
                        toGrowUpViewPagerActivity();
                    }else{
                        Toast.makeTextError(context, "开通功能需先绑定账号", 0).show();
                    }

                    break;
                case R.id.rl_health:
                    // Opens the health detail screen only while tvHealthTime is visible, passing
                    // the health_id saved from the last page response.
                    if(binding.tvHealthTime.getVisibility() == View.VISIBLE){
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id", health_id);
                        bundle1.putBoolean("isShowFliter", true);
                        toActivity(HealthDetailActivity.class,bundle1);
                    }
                    break;
                case R.id.iv_colse_home_tip://关闭小灯泡提示
                    binding.relHaveVersionTip.setVisibility(View.GONE);
                    break;
                // Tapping the tip hides it and opens the popup URL from the login info.
                case R.id.rel_have_version_tip:
                    binding.relHaveVersionTip.setVisibility(View.GONE);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", mLoginInfo.popup_url);
                    toActivity(HomeAdDetailActivity.class,bundle1);
                    break;
            }
        }
    }

}
