/*
 * Hosts the app's main screen: a bottom tab bar that swaps among four fragments, a toolbar, and
 * the bookkeeping for red dots and the launcher badge. initData fills the fragment list and opens
 * the local databases, and initView assumes that has already happened when it attaches the first
 * fragment and starts the splash-ad request. Otto @Subscribe handlers react to bus events by
 * updating the name, avatar, VIP flag and unread counters, and setLauncherRed sums the counters
 * into the launcher badge. onResume either shows a delayed bind/check dialog on first entry or
 * runs an update check at most once per 30 minutes, which can lead to a confirm dialog, a storage
 * permission request and an APK download. A global-layout listener detects the soft keyboard
 * opening or closing and posts ShowOrHideTabHost so fragments can move the tab bar.
 */
package com.lorlaro.health.modules.main.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.Config;
import com.lorlaro.health.common.UDPMessage;
import com.lorlaro.health.common.broadcastReceiver.NetStateBroadcastReceiver;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.common.net.download.DownloadPresenterImpl;
import com.lorlaro.health.common.task.InitConfigAsync;
import com.lorlaro.health.common.views.CircleImageView;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.DialogProgressFragment;
import com.lorlaro.health.common.views.GradeSemesterPopupWindow;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.BuyPackageEvent;
import com.lorlaro.health.event.CheckRecordEvent;
import com.lorlaro.health.event.HideAppreciationRedEvent;
import com.lorlaro.health.event.HideNotificaationEvent;
import com.lorlaro.health.event.ModifyGradeSemesterEvent;
import com.lorlaro.health.event.ModifyNameEvent;
import com.lorlaro.health.event.ModifyPhotoEvent;
import com.lorlaro.health.event.ModifyStudentNoEvent;
import com.lorlaro.health.event.NewHomeMessageEvent;
import com.lorlaro.health.event.NoticWebShareSuccessEvent;
import com.lorlaro.health.event.OnMyTabClickEvent;
import com.lorlaro.health.event.ReadEvent;
import com.lorlaro.health.event.ReadZoneMessageEvent;
import com.lorlaro.health.event.ReceiveZoneMessageEvent;
import com.lorlaro.health.event.RefreshAppreciationEvent;
import com.lorlaro.health.event.SexChangeEvent;
import com.lorlaro.health.event.ShareNeedInfoEvent;
import com.lorlaro.health.event.ShareSuccessEvent;
import com.lorlaro.health.event.ShowAppreciationRedEvent;
import com.lorlaro.health.event.ShowHomeSignPopEvent;
import com.lorlaro.health.event.ShowOrHideTabHost;
import com.lorlaro.health.event.UDPEvent;
import com.lorlaro.health.interfaces.IDownloadPersenter;
import com.lorlaro.health.interfaces.IDownloadView;
import com.lorlaro.health.interfaces.InitListen;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.modules.archive.widget.ExploreViewPagerFragment;
import com.lorlaro.health.modules.archive.widget.GrowUpViewPagerFragment;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.widget.CompatibleBindStudentIdActivity;
import com.lorlaro.health.modules.main.beans.AppreciationRedBean;
import com.lorlaro.health.modules.main.beans.DesktopRedBean;
import com.lorlaro.health.modules.main.beans.SplashAdBean;
import com.lorlaro.health.modules.main.event.PauseVideoEvent;
import com.lorlaro.health.modules.main.presenter.GetSplashAdPresenterImpl;
import com.lorlaro.health.modules.main.presenter.ShareStatisticsRresenterImpl;
import com.lorlaro.health.modules.main.view.IGetSplashAdView;
import com.lorlaro.health.modules.main.view.IShareStatisticsView;
import com.lorlaro.health.modules.main.vo.request.GetSplashAdRequest;
import com.lorlaro.health.modules.main.vo.request.ShareStatisticsRequest;
import com.lorlaro.health.modules.main.vo.response.GetSplashAdResponse;
import com.lorlaro.health.modules.main.vo.response.UpdateInfo;
import com.lorlaro.health.modules.personal.presenter.IModifyInfoPresenter;
import com.lorlaro.health.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.lorlaro.health.modules.personal.view.IModifyInfoView;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;
import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;
import com.lorlaro.health.modules.personal.widget.CheckActivity;
import com.lorlaro.health.utils.CheckUpdateUtil;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.LauncherRedUtil;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.SdCardUtil;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.lorlaro.utils.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the view for three presenters and as the listener for its own dialogs and popup;
 * dialog callbacks arrive with a string tag that selects which dialog field to act on.
 */
public class  RevisionMainActivity extends StuBaseActivity implements IModifyInfoView, GradeSemesterPopupWindow.OnEnsureClickListener, OnClickCancleListener, OnClickOkListener, GradeSemesterPopupWindow.OnDismissListener1, IDownloadView, IShareStatisticsView, IGetSplashAdView {

    /**
     * Avatar, drawn by displayPhotoByGlide from head_img with sex passed as well, both on start
     * and after photo, sex or student-info events.
     */
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.tv_username)
    TextView tv_username;
    /**
     * 第一次进入主页对话框
     **/
    private DialogFragmentWithConfirm checkDialog;
    /**
     * Assigned only when the delayed runnable in showDelayDialog4fluency runs, and dismissed
     * through the BOUND branches of the dialog callbacks.
     */
    private DialogFragmentWithConfirm boundDialog;
    @BindView(R.id.tv_communication)
    TextView tv_communication;
    /**
     * Besides being a tab label, its position on screen is the reference point for how far the tab
     * bar sits above the screen bottom when the keyboard opens.
     */
    @BindView(R.id.tv_my)
    TextView tv_my;

    /**
     * Sends the grade/semester/paper-range change to the server; the reply comes back through
     * modifyCallback.
     */
    private IModifyInfoPresenter iModifyInfoPresenter;

    /**
     * Pending selection: onClickEnsure copies these from the popup, and they are written into the
     * login info only when modifyCallback runs.
     */
    private int paper_range, semester, grade;
    /**
     * Index order is home, grow-up, explore, personal; the click handler passes the same number to
     * switchBottonStatus and fragments.get, so tab position and list index must stay in step.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * The fragment currently shown in fl_content; switchContent compares against it to skip
     * switching to the same tab.
     */
    private BaseFragment currentFragment;
    @BindView(R.id.tab_bottom)
    LinearLayout tab_bottom;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    /**
     * Built lazily on the first arrow tap and reused afterwards, with fresh values passed to show
     * each time.
     */
    GradeSemesterPopupWindow popupWindow;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    /**
     * True while the arrow is at rest, so the next tap expands and opens the popup; false while
     * expanded.
     */
    private boolean rotationFlag = true;
    @BindView(R.id.tv_health)
    TextView tv_health;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Visible only while the home tab is selected.
     */
    @BindView(R.id.rl_clear_task)
    RelativeLayout rl_clear_task;
    /**
     * Visible only while the communication tab is selected.
     */
    @BindView(R.id.rl_sign_pop)
    RelativeLayout rl_sign_pop;

    /**
     * These four tags name dialogs in the fragment manager and are the keys switched on in
     * onClickCancle and onCLickOk.
     */
    private static final String CHECK = "CHECK";
    private static final String BOUND = "BOUND";
    private static final String DOWNLOAD = "DOWNLOAD";
    private static final String UPDATE = "UPDATE";

    /**
     * Filled from DisplayUtil.getDpi in initData and used as the screen height in the keyboard
     * listener's distance calculation.
     */
    int screen;
    @BindView(R.id.iv_flag)
    ImageView iv_flag;
    @BindView(R.id.sdv_home)
    ImageView sdv_home;
    @BindView(R.id.sdv_communication)
    ImageView sdv_communication;
    @BindView(R.id.sdv_personal)
    ImageView sdv_personal;
    @BindView(R.id.sdv_health)
    ImageView sdv_health;
    @BindView(R.id.tv_home_red_dot)
    TextView tv_home_red_dot;
    @BindView(R.id.text_red_my)
    TextView text_red_my;
    /**
     * Downloads the update APK and reports progress through a UIProgressListener.
     */
    private IDownloadPersenter mIDownloadPersenter;
    /**
     * Created on the first download and reused; downloadApk shows it again only when it is neither
     * visible nor added.
     */
    private DialogProgressFragment mProgressDialog;

    /**
     * Single-button, non-cancelable update prompt, created when the first newer version is
     * reported and reused for later prompts.
     */
    DialogFragmentWithSingleConfirm upDateDialogFragmentWithConfirm;
    /**
     * Confirmation shown before downloading over a non-WiFi connection; its OK path goes through
     * onCLickOk with the DOWNLOAD tag.
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Latest version info from newversion, read when the non-WiFi confirmation is accepted.
     */
    private UpdateInfo updateInfo;

    /**
     * Holds the zone messages that setUnReadZone counts.
     */
    private DbUtils imDB;
    /**
     * The three flags below each mark one source for the home tab's red dot; most handlers hide
     * the dot only when every relevant flag is false.
     */
    private boolean hasHomeWork = false;
    private boolean hasAppreciation = false;
    private boolean hasZoneMsg = false;

    /**
     * Stores AppreciationRedBean and DesktopRedBean rows looked up by user id turned into a
     * string.
     */
    private DbUtils desktop_red_DB;

    /**
     * Holds the splash ad row that getSplashAdCallback saves or deletes.
     */
    private DbUtils adDBUtils;

    private GetSplashAdPresenterImpl mSplashAdPresenter;

    Handler handler = new Handler();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The connectivity receiver registered here is unregistered in onDestroy, so the two must stay
     * paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogUtil.d("RevisionMainActivity", "onCreate");

        IntentFilter intentFilter = new IntentFilter();
        // This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mBroadcastReceiver, intentFilter);

        setStatusBarColors(Color.parseColor("#FFFFFF"));
    }


    /**
     * Watches global layout changes of the root CoordinatorLayout to tell whether the soft
     * keyboard is open, by comparing the root view's height with the window's visible frame.
     */
    @Override
    protected void initEvent() {
        Context context = this.getApplicationContext();

        //获取根布局
        final CoordinatorLayout parentLayout = findViewById(R.id.parent);

        //获取DecorView
        final View myLayout = getWindow().getDecorView();

        // Without the parent layout or the decor view no listener is installed and no keyboard
        // events are ever posted.
        if (parentLayout != null && myLayout != null) {
            //监听视图树中全局布局发生改变或者视图树中某个视图的可视状态发生改变
            parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        // Kept in the anonymous listener, so a value obtained on one layout pass
                        // survives to later passes.
                        private int statusBarHeight;

                        @Override
                        public void onGlobalLayout() {
                            //获取键盘高度
                            Rect r = new Rect();

                            //getWindowVisibleDisplayFrame()方法获取整个应用程序可视区域大小
                            parentLayout.getWindowVisibleDisplayFrame(r);
                            //根布局的高度
                            int height = myLayout.getRootView().getHeight();
                            //根布局高度与可视区域高度之差
                            int heightDifference = height - (r.bottom - r.top);
                            if (heightDifference > 100) {
                                statusBarHeight = 0;
                            }
                            //通过反射读取系统状态栏高度
                            try {
                                // Reads the platform's internal status_bar_height dimension id by
                                // reflection; if any step throws, the exception is printed and
                                // statusBarHeight keeps its earlier value.
                                Class<?> c = Class.forName("com.android.internal.R$dimen");
                                Object obj = c.newInstance();
                                Field field = c.getField("status_bar_height");
                                int x = Integer.parseInt(field.get(obj).toString());
                                statusBarHeight = context.getResources().getDimensionPixelSize(x);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Removes the status bar from the gap so only the keyboard's height
                            // remains, e.g. 880 - 60 = 820 px.
                            heightDifference = heightDifference - statusBarHeight;


                            int defaultKeyboardHeightDp = 100;
                            boolean isOpen = false;

                            //屏幕的可视高度
                            View decorView = parentLayout.getRootView();

                            //判断键盘是弹起还是关闭  decorView.getHeight()相当于屏幕的实时高度  r.height()为可视区域的高度
                            isOpen = decorView.getHeight() - r.height() > Math.round(DisplayUtil.dp2px(RevisionMainActivity.this, defaultKeyboardHeightDp));

                            // Only a change of state goes on, so a run of layout passes in the
                            // same state posts at most one event.
                            if (isOpen == wasOpened) {
                                return;
                            }
                            //wasOpened和isOpen不相等的情况下把isOpen的值赋给wasOpened
                            wasOpened = isOpen;

                            if (isOpen) {//键盘弹起
                                int[] location = new int[2];
                                tv_my.getLocationOnScreen(location);
                                // Distance from the top of the tab label to the screen bottom,
                                // minus a 10 dp margin; e.g. 2000 - 1850 - 30 = 120 px at density
                                // 3.
                                int height1 = screen - location[1] - DisplayUtil.dp2px(RevisionMainActivity.this, 10);
                                // Subscribers receive the open flag, the keyboard height after the
                                // status-bar subtraction, and the tab bar's distance from the
                                // bottom.
                                sendEvent(new ShowOrHideTabHost(true, heightDifference, height1));//参数1是true，表示键盘弹起。参数二是键盘的高度。参数三是底部tab距屏幕底部的距离
                                Log.e("键盘", "keyboard height(单位像素) = " + heightDifference);
                            } else {//键盘收起
                                // The close event uses the two-argument constructor, so no tab
                                // distance is sent.
                                sendEvent(new ShowOrHideTabHost(false, heightDifference));//参数1是false，表示键盘收起。
                                Log.e("键盘", "关闭");
                            }


                        }
                    });
        }
    }

    /**
     * Shared with the layout listener; it starts false, so a first layout with the keyboard hidden
     * posts nothing.
     */
    boolean wasOpened = false;

    /**
     * Prepares state that initView reads: screen size, the fragment list, the three databases and
     * the saved red-dot counts.
     */
    @Override
    protected void initData() {
        super.initData();
        screen = DisplayUtil.getDpi(this);

        // When the .nomedia entry under the storage path is absent, mkdirs creates it along with
        // any missing parent directories.
        File file = new File(GJConstant.STORAGEPATH + ".nomedia");
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mIDownloadPersenter = new DownloadPresenterImpl(this);
        // Resetting the timestamp to 0 makes the next non-first onResume run the update check at
        // once.
        SharedPreferencesUtils.setParam(this, "REQEUST_TIMESTAMP", 0L);

        // The null check keeps the existing fragment instances if initData runs again on the same
        // activity.
        if (fragments == null) {
            fragments = new ArrayList<>();

            fragments.add(new HomeRevisionFragment());
            fragments.add(new GrowUpViewPagerFragment());
            fragments.add(new ExploreViewPagerFragment());
            fragments.add(new PersonalFragment());

        }
        // All three databases are opened before the login check, so the bus handlers and
        // setUnReadZone can use them even when no user is logged in.
        imDB = DBUtil.initIM_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        adDBUtils = DBUtil.init_AD_DB(this);

        try {
            // With no login, the red-dot setup below is skipped; initView then finishes the
            // activity.
            if (mLoginInfo == null) return;
            // The stored password is put back on the login info before it is pushed to AppContext.
            mLoginInfo.password = (String) SharedPreferencesUtils.getParam(this, "password", "");
            AppContext.getInstance().updateLoginInfo(mLoginInfo);

            // A positive saved appreciation count sets both the home-dot flag and its share of the
            // launcher badge; zero or no row leaves both untouched.
            AppreciationRedBean appreciationBean = desktop_red_DB.findById(AppreciationRedBean.class, AppContext.getLoginUserId() + "");
            if (appreciationBean != null) {
                if (appreciationBean.num > 0) {
                    hasAppreciation = true;
                    launchAppreciationNum = appreciationBean.num;
                }

            }


            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, mLoginInfo.uid + "");

            // When no row exists a blank bean is used and saved below, so later lookups by user id
            // find a row.
            if (desktopRedBean == null) {
                desktopRedBean = new DesktopRedBean();
            }
            int homeworkRed;
            int friendRed = desktopRedBean.friendRed;
            int messageRed = desktopRedBean.messageRed;
            int examRed = desktopRedBean.examRed;
            int practiceRed = desktopRedBean.practiceRed;
            homeworkRed = desktopRedBean.homeworkRed;
            // Computes the "my" record count from the bean and refreshes the launcher badge.
            setMyRed(desktopRedBean);

            desktop_red_DB.saveOrUpdate(desktopRedBean);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The four counts below are summed by setLauncherRed into the launcher badge number.
     */
    private int launchHomeWorkNum;
    private int launchZoneNum;
    private int launchMyRecordNum;
    private int launchAppreciationNum;

    /**
     * Reloads the current user's red-dot row and recomputes the record count; a database error or
     * a missing row leaves the counts as they were.
     */
    @Subscribe
    public void subscribeCheckRecordEvent(CheckRecordEvent event){
        DesktopRedBean desktopRedBeans = null;
        try {
            desktopRedBeans = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (desktopRedBeans != null) {

            setMyRed(desktopRedBeans);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision);
    }

    /**
     * Each presenter reports back into this activity through the matching view interface.
     */
    @Override
    public void initPresenter() {
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
        mStatisticsRresenter = new ShareStatisticsRresenterImpl(this);
        mSplashAdPresenter = new GetSplashAdPresenterImpl(this);
    }

    /**
     * Shows the home fragment, fills the header from the login info and starts the splash-ad
     * request; it relies on fragments already being filled by initData.
     */
    @Override
    protected void initView() {
        super.initView();
        currentFragment = fragments.get(0);
        // The home fragment is added before the login check, so it is committed even when the
        // activity finishes just below.
        fragmentManager.beginTransaction().add(R.id.fl_content, currentFragment).commit();

        LoginInfo mLoginInfo = this.mLoginInfo;
        if (mLoginInfo == null) {
            finish();
            return;
        }
        // Falls back to the mobile number when the user has no name.
        if (StringUtils.isEmpty(mLoginInfo.name)) {
            tv_username.setText(mLoginInfo.mobile);
        } else {
            tv_username.setText(mLoginInfo.name);
        }
        // The home tab starts with the title and arrow hidden and the clear-task area shown, the
        // same state the home tab click sets.
        hideTermAndGrade();
        rl_clear_task.setVisibility(View.VISIBLE);
        //加载用户头像
        ImageLoaderUtils.displayPhotoByGlide(this, mLoginInfo.head_img, mLoginInfo.sex, photo);


        // The VIP flag is hidden for an empty id, the literal text "null" or "0"; any other value
        // shows it.
        if (StringUtils.isEmpty(mLoginInfo.vip_id) || "null".equals(mLoginInfo.vip_id) || "0".equals(mLoginInfo.vip_id)) {
            iv_flag.setVisibility(View.GONE);
        } else {
            iv_flag.setVisibility(View.VISIBLE);
        }

        // Seeded by initData when a saved appreciation count was positive.
        if (hasAppreciation) {
            tv_home_red_dot.setVisibility(View.VISIBLE);
        }

        setUnReadZone();
        // The result arrives in getSplashAdCallback; failures reach getSplashAdError.
        mSplashAdPresenter.getSplashAdsData(new GetSplashAdRequest());
    }


    @Override
    protected void initActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    /**
     * Each tab branch follows the same order: hide the title, post PauseVideoEvent with the tab
     * position, restyle the bar, set the two header areas, then swap the fragment.
     */
    @OnClick({R.id.ll_home, R.id.ll_communication, R.id.ll_personal, R.id.iv_arrow, R.id.ll_health, R.id.tv_pair, R.id.tv_evidence, R.id.tv_class, R.id.tv_bound})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                arrowAnimation();
                break;
            case R.id.ll_home:
                hideTermAndGrade();
                // The number passed is the tab being switched to, the same value given to
                // switchBottonStatus.
                sendEvent(new PauseVideoEvent(0));
                switchBottonStatus(0);
                rl_clear_task.setVisibility(View.VISIBLE);
                rl_sign_pop.setVisibility(View.GONE);
                switchContent(currentFragment, fragments.get(0));
                break;
            case R.id.ll_communication:
                hideTermAndGrade();
                sendEvent(new PauseVideoEvent(3));
                switchBottonStatus(3);
                rl_clear_task.setVisibility(View.GONE);
                rl_sign_pop.setVisibility(View.VISIBLE);
                switchContent(currentFragment, fragments.get(3));
                // Posted after the switch, so the personal fragment is already shown when
                // subscribers react.
                sendEvent(new OnMyTabClickEvent());
                break;
            case R.id.ll_health:
                hideTermAndGrade();
                sendEvent(new PauseVideoEvent(2));
                switchBottonStatus(2);
                rl_clear_task.setVisibility(View.GONE);
                rl_sign_pop.setVisibility(View.GONE);
                switchContent(currentFragment, fragments.get(2));
                break;
            case R.id.ll_personal:
                showAddFriend();
                sendEvent(new PauseVideoEvent(1));
                switchBottonStatus(1);
                rl_clear_task.setVisibility(View.GONE);
                rl_sign_pop.setVisibility(View.GONE);
                // Only the grow-up tab sends this notification-hiding event, and it also logs a
                // count through CommonUtils.
                sendEvent(new HideNotificaationEvent(2));
                CommonUtils.getCountByUmeng(this, "showChatFragment");
                switchContent(currentFragment, fragments.get(1));
                break;


        }
    }

    /**
     * Public path to the grow-up tab; unlike the tab click it posts no pause, notification or
     * count events.
     */
    public void goToPersonalFragment() {
        showAddFriend();
        switchBottonStatus(1);
        rl_clear_task.setVisibility(View.GONE);
        rl_sign_pop.setVisibility(View.GONE);
        switchContent(currentFragment, fragments.get(1));
    }

    private void showAddFriend() {
        iv_arrow.setVisibility(View.GONE);
        toolbar_title.setVisibility(View.GONE);
    }

    private void hideTermAndGrade() {

        iv_arrow.setVisibility(View.GONE);
        toolbar_title.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides from and either adds or
     * shows to, so every visited fragment stays in the manager and keeps its state;
     * commitAllowingStateLoss lets the switch commit even after the activity's state has been
     * saved.
     */
    public void switchContent(BaseFragment from, BaseFragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) { // 先判断是否被add过
                // The remove runs in its own transaction before the hide-and-add; since to is not
                // added here, the second transaction is the one that attaches it.
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }

        }
    }

    /**
     * 切换底部tab显示
     */
    private void switchBottonStatus(int position) {
        switch (position) {
            case 0:
                setStatusBarColors(Color.parseColor("#FFFFFF"));
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_normal);
                sdv_health.setBackgroundResource(R.mipmap.main_health_normal);
                tv_home.setTextColor(Color.parseColor("#446BEB"));
                tv_my.setTextColor(Color.parseColor("#A6A6A6"));
                tv_communication.setTextColor(Color.parseColor("#A6A6A6"));
                tv_health.setTextColor(Color.parseColor("#A6A6A6"));
                break;
            case 1:
                setStatusBarColors(Color.parseColor("#FFFFFF"));
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi_normal);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_press);
                sdv_health.setBackgroundResource(R.mipmap.main_health_normal);
                tv_home.setTextColor(Color.parseColor("#A6A6A6"));
                tv_my.setTextColor(Color.parseColor("#446BEB"));
                tv_communication.setTextColor(Color.parseColor("#A6A6A6"));
                tv_health.setTextColor(Color.parseColor("#A6A6A6"));
                break;
            case 2:
                setStatusBarColors(Color.parseColor("#446BEC"));
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi_normal);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_normal);
                sdv_health.setBackgroundResource(R.mipmap.main_health_press);
                tv_home.setTextColor(Color.parseColor("#A6A6A6"));
                tv_my.setTextColor(Color.parseColor("#A6A6A6"));
                tv_communication.setTextColor(Color.parseColor("#A6A6A6"));
                tv_health.setTextColor(Color.parseColor("#446BEB"));
                break;
            case 3:
                setStatusBarColors(Color.parseColor("#355BE9"));
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_normal);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_pressed);
                sdv_health.setBackgroundResource(R.mipmap.main_health_normal);
                tv_home.setTextColor(Color.parseColor("#A6A6A6"));
                tv_my.setTextColor(Color.parseColor("#A6A6A6"));
                tv_communication.setTextColor(Color.parseColor("#446BEB"));
                tv_health.setTextColor(Color.parseColor("#A6A6A6"));
                break;
        }
    }


    /**
     * Shows the server message when there is one, then copies the pending grade, semester and
     * paper range into the login info and pushes it to AppContext.
     */
    @Override
    public void modifyCallback(ModifyInfoResponse response) {

        if (!TextUtils.isEmpty(response.msg)) {
            showToast(response.msg);
        }
        LoginInfo mLoginInfo = this.mLoginInfo;
        mLoginInfo.grade = grade;
        mLoginInfo.semester = semester;
        mLoginInfo.paper_range = paper_range;
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
    }


    //对话框点击事件
    @Override
    public void onClickCancle(String tag) {
        switch (tag) {
            case UPDATE:
                upDateDialogFragmentWithConfirm.dismiss();
                break;
            case BOUND:
                boundDialog.dismiss();
                break;
            case CHECK:
                checkDialog.dismiss();
                break;
            case DOWNLOAD:
                dialogFragmentWithConfirm.dismiss();
                break;
        }
    }

    @Override
    public void onCLickOk(String tag) {
        switch (tag) {
            case UPDATE:

                break;
            case BOUND:
                boundDialog.dismiss();
                // After dismissing the bind prompt the user is sent to the student-id binding
                // screen.
                toActivity(CompatibleBindStudentIdActivity.class);
                break;
            case CHECK:
                checkDialog.dismiss();
                toActivity(CheckActivity.class);
                break;
            case DOWNLOAD:

                dialogFragmentWithConfirm.dismiss();
                // Uses the updateInfo stored by newversion, since the non-WiFi dialog carries no
                // version of its own.
                downloadApk(updateInfo);

                break;
        }
    }

    @Override
    public void doSomething() {
        arrowAnimation();
    }

    @Override
    public void onClickEnsure() {
        grade = popupWindow.getGrade();
        semester = popupWindow.getSemester();
        paper_range = popupWindow.getPaperRange();

        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 6, grade + ":" + semester + ":" + paper_range));
        popupWindow.dismiss();
    }

    /**
     * The first resume after AppContext.isFirst was set shows one delayed dialog; later resumes
     * run updateApp when no check has been recorded or the last one is at least 30 minutes old.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppContext.getInstance().isFirst) {

            // The flag is cleared before the dialog is scheduled, so later resumes go to the
            // update-check branch instead.
            AppContext.getInstance().isFirst = false;
            if (isBounded())
                showDelayDialog4fluency(CHECK);
            else
                showDelayDialog4fluency(BOUND);
        } else {

            // The value is read as an Object with a long default and cast back to long.
            long lastCheckTime = (long) SharedPreferencesUtils.getParam(RevisionMainActivity.this, "REQEUST_TIMESTAMP", 0L);
            if (lastCheckTime == 0L) {
                updateApp();
            } else if ((System.currentTimeMillis() - lastCheckTime) >= 1000 * 60 * 30) {
                updateApp();
            }
        }
    }

    /**
     * Loads the server config asynchronously, and only when that succeeds records the check time
     * and, if online, asks for the latest version. A failed load leaves the timestamp unchanged,
     * so the next resume tries again.
     */
    private void updateApp() {
        //启动异步 获取服务器配置
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(Config serverConfig) {
                // Stored before the version request, so an unreachable version check still counts
                // as done for the next 30 minutes.
                SharedPreferencesUtils.setParam(RevisionMainActivity.this, "REQEUST_TIMESTAMP", System.currentTimeMillis());
                MyLogUtil.d("初始化配置成功");
                config.cancel(false);
                if (NetUtils.isNetworkConnected(RevisionMainActivity.this)) {
                    CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil();
                    checkUpdateUtil.doCheckNetVersion(RevisionMainActivity.this, URLs.CHECK_UPDATE, new CheckUpdateUtil.CheckVersionCallback() {

                        @Override
                        public void noversion() {
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(final UpdateInfo mupdateInfo) {
                            updateInfo = mupdateInfo;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + mupdateInfo.number);
                            // Built once; later reports of a newer version show the same dialog
                            // instance again.
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogFragmentWithSingleConfirm.newInstance("当前版本过低哦，是否选择升级？", "提示", "立即更新");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                                upDateDialogFragmentWithConfirm.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(String tag) {
                                        clickOk(mupdateInfo);
                                    }
                                });
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, UPDATE);

                        }
                    });
                }
            }

            @Override
            public void initFailed(String errorMsg) {
                MyLogUtil.d("初始化配置失败");
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }

    /**
     * Dismisses the update prompt, then shows a toast when offline, asks for confirmation on a
     * non-WiFi network, or downloads at once on WiFi.
     */
    private void clickOk(UpdateInfo updateInfo) {
        upDateDialogFragmentWithConfirm.dismiss();
        if (NetUtils.isNetworkConnected(RevisionMainActivity.this)) {
            if (NetUtils.getConnectedType(this) != ConnectivityManager.TYPE_WIFI) {
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, DOWNLOAD);
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, DOWNLOAD);

            } else {
                downloadApk(updateInfo);
            }
        } else {
            showToast(R.string.hint_connect_net);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the results to PermissionsManager is what runs the pending onGranted or onDenied
        // actions in downloadApk and downloadSplashImage.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Asks for storage write permission and, once granted with external storage present, shows the
     * progress dialog and downloads the APK from updateInfo.url under a fixed file name,
     * installing it when done.
     */
    private void downloadApk(final UpdateInfo updateInfo) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Results that arrive while the activity is paused are dropped, so nothing is
                // shown or started in the background.
                if (isPaused) return;
                if (SdCardUtil.getSDPath() != null) {
                    //有SDcard
                    try {
                        String apkName = "瑞儿美.apk";
                        if (mProgressDialog == null) {
                            mProgressDialog = new DialogProgressFragment();
                            mProgressDialog.setCancelable(false);
                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                        } else if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                        }
                        mIDownloadPersenter.download(updateInfo.url, apkName, new UIProgressListener() {
                            @Override
                            public void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag) {
                                // done marks completion: the dialog closes and installProcess is
                                // given the same file name the download used.
                                if (done) {
                                    mProgressDialog.dismissAllowingStateLoss();
                                    installProcess(apkName);
                                } else {
                                    mProgressDialog.onProgressChange(currentBytes, contentLength);
                                }
                            }

                            @Override
                            public void onFailed(Object tag) {
                                // A failed download only closes the progress dialog; no message is
                                // shown.
                                mProgressDialog.dismissAllowingStateLoss();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast(RevisionMainActivity.this, "SD卡不存在");
                }
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                Toast.makeText(RevisionMainActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Counts the user as bound unless school_id, room_id or student_no equals "0"; a null field
     * does not equal "0", so it counts as bound.
     */
    private boolean isBounded() {
        LoginInfo mLoginInfo = this.mLoginInfo;
        return !("0".equals(mLoginInfo.school_id) || "0".equals(mLoginInfo.room_id) || "0".equals(mLoginInfo.student_no));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent event) {
        if (event.isSuccessful) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent event) {
        if (event.udpMessage.code == UDPMessage.CODE_MODIFY_SUTDENT_INFO) {

            LoginInfo mLoginInfo = getNetLoginInfo();
            String name = mLoginInfo.name;
            if (StringUtils.isEmpty(name)) {
                tv_username.setText(mLoginInfo.mobile);
            } else {
                tv_username.setText(name);
            }

            ImageLoaderUtils.displayPhotoByGlide(this, mLoginInfo.head_img, mLoginInfo.sex, photo);
        }

        try {
            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
            if (desktopRedBean != null) {

                setMyRed(desktopRedBean);
            }


        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    @Subscribe
    public void subscribeName(ModifyNameEvent event) {
        tv_username.setText(event.name);
    }

    @Subscribe
    public void subscribeSex(SexChangeEvent event) {
        updatePhoto();
    }

    /**
     * Skipped when there is no login info.
     */
    private void updatePhoto() {
        if (mLoginInfo != null)
            ImageLoaderUtils.displayPhotoByGlide(this, mLoginInfo.head_img, mLoginInfo.sex, photo);
    }

    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent event) {
        tv_username.setText(event.name);
    }

    @Subscribe
    public void subscribeModifyGradeSemesterEvent(ModifyGradeSemesterEvent event) {
    }

    @Subscribe
    public void subscribeModifyPhotoEvent(ModifyPhotoEvent event) {
        updatePhoto();
    }

    /**
     * Each animator is built on first use and reused afterwards.
     */
    private Animator expandAnimator, collapseAnimator;

    /**
     * Expanding rotates the arrow from 0 to 180 degrees over 400 ms and opens the popup;
     * collapsing animates from -180 to 0, which ends at the same upright position.
     */
    private void arrowAnimation() {
        if (rotationFlag) {
            if (expandAnimator == null) {
                expandAnimator = ObjectAnimator.ofFloat(iv_arrow, "rotation", 0F, 180F).setDuration(400);
            }
            expandAnimator.start();
            rotationFlag = false;
            showGradeSemesterLayout();
        } else {
            if (collapseAnimator == null) {
                collapseAnimator = ObjectAnimator.ofFloat(iv_arrow, "rotation", -180F, 0F).setDuration(400);
            }
            collapseAnimator.start();
            rotationFlag = true;
        }
    }

    /**
     * Loads the user's current grade, semester and paper range into the pending fields, then
     * re-registers both listeners and shows the popup anchored to the app bar with those values.
     */
    private void showGradeSemesterLayout() {
        grade = mLoginInfo.grade;
        semester = mLoginInfo.semester;
        paper_range = mLoginInfo.paper_range;
        if (popupWindow == null) {
            popupWindow = new GradeSemesterPopupWindow(this, grade, semester, paper_range);
        }
        popupWindow.setOnDismissListener1(this);
        popupWindow.setOnEnsureClickListener(this);
        popupWindow.show(al_main, grade, semester, paper_range);
    }

    private void setStatusBarColors(int color) {
    }

    /**
     * postDelay 1秒 避免界面卡顿
     */
    private void showDelayDialog4fluency(String tag) {
        switch (tag) {
            case CHECK:
                al_main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The first overload is used, so the check dialog gets a null message and
                        // default button labels.
                        checkDialog = showFragmentDialog(null, RevisionMainActivity.this, RevisionMainActivity.this, CHECK);
                    }
                }, 1000);
                break;
            case BOUND:
                al_main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boundDialog = showFragmentDialog("该帐号还没有绑定系统帐号，练习等相关功能将无法使用，现在是否去绑定？", "立即绑定", "暂不绑定", RevisionMainActivity.this, RevisionMainActivity.this, BOUND);
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void downlaodCallback() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onBackPressed() {
        onStateNotSaved();
        moveTaskToBack(true);
    }


    @Subscribe
    public void subscribeNewHomeMessageEvent(NewHomeMessageEvent event) {
        launchHomeWorkNum = event.red_num;
        setLauncherRed();


        if (event.flag) {
            tv_home_red_dot.setVisibility(View.VISIBLE);
            hasHomeWork = true;
        } else {
            hasHomeWork = false;
            if (0 == 0 && !hasZoneMsg && !hasAppreciation) {
                tv_home_red_dot.setVisibility(View.GONE);

            } else {
                tv_home_red_dot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void subscribeReadEvent(ReadEvent event) {
        try {
            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
            if (desktopRedBean != null) {
                setMyRed(desktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the exam, practice and homework-record counts and clamps a negative total to 0, e.g. 2
     * + 0 + (-5) = -3 gives 0; the other fields of the bean are not part of this sum.
     */
    private void setMyRed(DesktopRedBean desktopRedBean) {
        if (desktopRedBean != null) {
            int totalMyRedNum = desktopRedBean.examRed + desktopRedBean.practiceRed + desktopRedBean.homeworkRecordRed;
            if (totalMyRedNum <= 0) {
                totalMyRedNum = 0;

            }
            launchMyRecordNum = totalMyRedNum;
            setLauncherRed();
        }
    }

    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent event) {
        setUnReadZone();
    }

    @Subscribe
    public void subscribeReadZoneMessageEvent(ReadZoneMessageEvent event) {
        setUnReadZone();
        if (hasZoneMsg) {
            text_red_my.setVisibility(View.VISIBLE);
        } else {
            text_red_my.setVisibility(View.GONE);
        }

        if (!hasHomeWork && !hasAppreciation) {
            tv_home_red_dot.setVisibility(View.GONE);
        } else {
            tv_home_red_dot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Counts the current user's unread zone messages and stores the count as launchZoneNum.
     * hasZoneMsg becomes true only when the list is non-empty and the home dot view is bound; a
     * database error leaves the flag and counts unchanged.
     */
    private void setUnReadZone() {
        List<ZoneMsgBean> plugList = null;
        try {
            plugList = imDB.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid).and("isRead", "=", false));
            if (plugList != null && plugList.size() > 0 && tv_home_red_dot != null) {
                hasZoneMsg = true;
                text_red_my.setVisibility(View.VISIBLE);
            } else {
                hasZoneMsg = false;
            }
            // A null result from the query counts as zero messages.
            launchZoneNum = plugList == null ? 0 : plugList.size();
            setLauncherRed();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a confirm dialog, wires its listeners, and adds it under the tag with
     * commitAllowingStateLoss, so it can be shown from a delayed runnable even after state was
     * saved; the returned instance is what the callbacks later dismiss.
     */
    public DialogFragmentWithConfirm showFragmentDialog(String message, OnClickOkListener onClickOk, OnClickCancleListener onclickCancle, String tag) {
        DialogFragmentWithConfirm dialogFragment = new DialogFragmentWithConfirm();
        dialogFragment.setOnClickCancleListener(onclickCancle);
        dialogFragment.setOnClickOkListener(onClickOk);
        dialogFragment.setMessage(message);
        dialogFragment.setTag(tag);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(dialogFragment, tag);
        beginTransaction.commitAllowingStateLoss();
        return dialogFragment;
    }

    /**
     * Same as the overload above, but also sets the OK and cancel button labels.
     */
    public DialogFragmentWithConfirm showFragmentDialog(String message, String ok, String cancel, OnClickOkListener onClickOk, OnClickCancleListener onclickCancle, String tag) {
        DialogFragmentWithConfirm dialogFragment = new DialogFragmentWithConfirm();
        dialogFragment.setOnClickCancleListener(onclickCancle);
        dialogFragment.setOnClickOkListener(onClickOk);
        dialogFragment.setMessage(message);
        dialogFragment.setTag(tag);
        dialogFragment.setOk(ok);
        dialogFragment.setCancel(cancel);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(dialogFragment, tag);
        beginTransaction.commitAllowingStateLoss();
        return dialogFragment;
    }

    /**
     * The badge number is the sum of the four counts, e.g. 2 homework + 1 zone + 0 record + 3
     * appreciation = 6; the "my" dot is shown exactly when the zone count is above zero.
     */
    public void setLauncherRed() {
        int totalRedNum = launchHomeWorkNum + launchZoneNum + launchMyRecordNum+launchAppreciationNum;
        if (launchZoneNum > 0) {
            text_red_my.setVisibility(View.VISIBLE);
        } else {
            text_red_my.setVisibility(View.GONE);
        }

        LauncherRedUtil.getLauncherRedUtil();

        LauncherRedUtil.setLauncherRed(totalRedNum,this);

    }

    /**
     * Called with zeros once a share request ends; a zero in any field stops subscribeShareSuccess
     * from sending.
     */
    public void clearShareInfo(int id, int uid, int type) {
        shareId = id;
        shareUId = uid;
        shareType = type;
    }

    //以下分享统计

    public int shareId;
    public int shareUId;
    public int shareType;
    private ShareStatisticsRresenterImpl mStatisticsRresenter;
    private NetStateBroadcastReceiver mBroadcastReceiver = new NetStateBroadcastReceiver();

    /**
     * Remembers what is being shared so that a later success event can report it.
     */
    @Subscribe
    public void subscribeShareNeedInfo(ShareNeedInfoEvent event) {
        shareId = event.shareId;
        shareUId = event.shareUId;
        shareType = event.shareType;
    }

    @Subscribe
    public void subscribeShareSuccess(ShareSuccessEvent event) {
        if (shareId != 0 && shareUId != 0 && shareType != 0) {
            ShareStatisticsRequest request = new ShareStatisticsRequest();
            request.id = shareId;
            request.uid = shareUId;
            request.type = shareType;
            mStatisticsRresenter.shareStatistics(request);
        }
    }

    @Override
    public void shareSuccessCall(BaseResponse response) {
        BusProvider.getBusInstance().post(new NoticWebShareSuccessEvent());
        clearShareInfo(0, 0, 0);
    }

    @Override
    public void shareError() {
        clearShareInfo(0, 0, 0);

    }

    @Override
    public void getSplashAdCallback(GetSplashAdResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() > 0) {
                SplashAdBean splashAdBean = response.data.get(0);

                downloadSplashImage(splashAdBean.image1);

                try {
                    adDBUtils.saveOrUpdate(splashAdBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    SplashAdBean splashAdBean = adDBUtils.findFirst(SplashAdBean.class);
                    if (splashAdBean != null) {
                        adDBUtils.delete(splashAdBean);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void getSplashAdError() {

    }

    /**
     * Downloads the ad image into the splash folder under the last path segment of the URL, e.g.
     * "img/ad.png" is saved as "ad.png", and a URL without "/" keeps its whole text; an empty URL
     * does nothing.
     */
    private void downloadSplashImage(String url) {

        if (StringUtils.isEmpty(url)) return;

        // 取出文件名
        final String fileName = url.substring(url.lastIndexOf("/") + 1);

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(RevisionMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // As in downloadApk, permission results that arrive while paused are ignored.
                if (isPaused) return;
                if (SdCardUtil.getSDPath() != null) {
                    //有SDcard
                    try {
                        HttpUtils httpUtils = new HttpUtils();
                        // The true argument lets xUtils resume a partial download at the same
                        // target path; the callbacks do nothing with progress, failure or success.
                        httpUtils.download(url, GJConstant.APP_SPLASH + fileName, true, new RequestCallBack<File>() {

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                                super.onLoading(total, current, isUploading);
                            }

                            @Override
                            public void onFailure(HttpException error, String err) {

                            }

                            @Override
                            public void onSuccess(ResponseInfo<File> info) {
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast(RevisionMainActivity.this, "SD卡不存在");
                }
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                Toast.makeText(RevisionMainActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Subscribe
    public void showSign(ShowHomeSignPopEvent event) {

    }

    @Subscribe
    public void showAppreciationRed(ShowAppreciationRedEvent event){
        hasAppreciation = true;
        launchAppreciationNum = event.num;
        tv_home_red_dot.setVisibility(View.VISIBLE);
        setLauncherRed();
    }

    @Subscribe
    public void hideAppreciationRed(HideAppreciationRedEvent event){
        if (event.num > 0){
            hasAppreciation = true;
            launchAppreciationNum = event.num;
        }else {
            hasAppreciation = false;
        }
        if (!hasHomeWork && !hasZoneMsg && !hasAppreciation) {
            tv_home_red_dot.setVisibility(View.GONE);
        } else {
            tv_home_red_dot.setVisibility(View.VISIBLE);
        }
        setLauncherRed();
    }


    @Subscribe
    public void RefreshAppreciationEvent(RefreshAppreciationEvent event){
        launchAppreciationNum--;
        if (launchAppreciationNum > 0){
            hasAppreciation = true;
        }else {
            hasAppreciation = false;
        }
        if (!hasHomeWork && !hasZoneMsg && !hasAppreciation) {
            tv_home_red_dot.setVisibility(View.GONE);
        } else {
            tv_home_red_dot.setVisibility(View.VISIBLE);
        }
        setLauncherRed();
    }
}
