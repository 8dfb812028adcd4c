/*
 * Shows the home task list as an expandable list inside a pull-to-refresh layout and routes task
 * taps to the matching screens. A refresh asks the DayTaskPresenterImpl for the day's tasks, and
 * its callback rebuilds the adapter and re-expands the groups the user had open. Open groups are
 * tracked as position strings from open/close bus events. Task taps arrive as HomeTaskEvent bus
 * events and set needRefresh when the list should reload on return, and onResume consumes that
 * flag. Gold reward claims also go through the presenter; a successful claim updates the stored
 * gold count and the adapter.
 */
package com.lorlaro.health.modules.main.widget;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.common.views.SuperExpandableListView;
import com.lorlaro.health.event.GetTaskGoldRewardEvent;
import com.lorlaro.health.event.HomeTaskEvent;
import com.lorlaro.health.event.OpenOrColseParentTaskEvent;
import com.lorlaro.health.event.RefHomeTaskEvent;
import com.lorlaro.health.modules.archive.widget.ActivityFilterResultActivity;
import com.lorlaro.health.modules.archive.widget.GrowUpViewPagerActivity;
import com.lorlaro.health.modules.breakThrough.widget.BreakThroughTabActivity;
import com.lorlaro.health.modules.eBook.widget.EBookActivity;
import com.lorlaro.health.modules.login.widget.CompatibleBindStudentIdActivity;
import com.lorlaro.health.modules.main.adapter.HomeExandTaskAdapter;
import com.lorlaro.health.modules.main.presenter.DayTaskPresenterImpl;
import com.lorlaro.health.modules.main.view.IDayTaskView;
import com.lorlaro.health.modules.main.vo.response.DayTaskResponse;
import com.lorlaro.health.modules.main.vo.response.RewardResponse;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.modules.myLibrary.widget.DelErrorActivity;
import com.lorlaro.health.modules.personal.widget.BindPhoneActivity;
import com.lorlaro.health.modules.simulation.widget.RevisionExamActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.Toast;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @用法 首页任务列表
 */
public class HomeTaskActivity extends StuBaseActivity implements IDayTaskView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set when leaving for a task screen whose result may change the list; onResume clears it and
     * reloads once. It also suppresses the unbound-account toast in homeTaskGoTo.
     */
    private boolean needRefresh = false;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.selv_home_task)
    SuperExpandableListView selv_home_task;

    private Animation mAnimation;
    private DayTaskPresenterImpl mPresenter;
    /**
     * Replaced on every successful non-empty load and null until the first one, which is why the
     * reward callback checks it.
     */
    private HomeExandTaskAdapter mAdapter;
    /**
     * Holds the group positions that are currently expanded, stored as strings without duplicates,
     * so a rebuilt adapter can reopen the same groups.
     */
    private List<String> adpaterState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEvent() {
        if (scrollview != null) {
            // Pull-to-refresh is enabled only while the scroll view is at the top, so a downward
            // drag inside scrolled content scrolls instead of refreshing.
            scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        // 禁止掉 refresh_layout 的滑动
                        refresh_layout.setEnabled(scrollview.getScrollY() == 0);
                    }
                }
            });
        }
        // The toolbar back icon goes through the same updateTask path as the hardware back key.
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                updateTask();
            }
        });


    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_task);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh_layout.setDelegate(this);
        adpaterState = new ArrayList<String>();

    }

    @Override
    protected void initView() {
        super.initView();
        // The false argument turns off the load-more footer of the refresh header.
        refresh_layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // Starting a refresh calls onBGARefreshLayoutBeginRefreshing on the delegate, which is how
        // the list is first loaded. This means the delegate set in initData must already be in
        // place.
        refresh_layout.beginRefreshing();
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_pk_reward_animation);

        selv_home_task.setGroupIndicator(null);



    }

    public
    @Override
    void initPresenter() {
        mPresenter = new DayTaskPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a task screen reloads the list once. Scrolling to the top first matches
        // the scroll listener, which enables the refresh layout only at scroll position zero.
        if (needRefresh) {
            needRefresh = false;
            scrollview.scrollTo(0,0);
            refresh_layout.beginRefreshing();
        }
    }

    /**
     * Dispatch runs in two passes. The first switch handles keys that need no bound account: "1"
     * opens phone binding when bound and student-id binding otherwise, "2" only marks a reload,
     * and the named keys open their screen and return. The listed numeric keys fall through to the
     * second pass. For example, "12" with a bound account opens the filter screen with level "0"
     * and leaves needRefresh false.
     */
    @Subscribe
    public void homeTaskGoTo(HomeTaskEvent event) {
        CommonUtils.getCountByUmeng(this, UMengType.GOTO_TASK_DETAIL);
        Bundle bundle = new Bundle();
        bundle.putInt("stype", 0);
        bundle.putInt("stage", 0);
        switch (event.unic) {
            case "1":
                needRefresh = true;
                if (AppContext.isBounded())
                    toActivity(BindPhoneActivity.class);
                else
                    toActivity(CompatibleBindStudentIdActivity.class);
                break;
            case "2":
                needRefresh = true;
                break;
            case "throughGame":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_CHUANGGUAN_GAME);
                toActivity(BreakThroughTabActivity.class);
                return;
            case "test":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_MOCK_TEST);
                toActivity(RevisionExamActivity.class);
                return;
            case "review":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_REVIEW);
                toActivity(RevisionReviewActivity.class);
                return;
            case "errclear":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_ERROR_CLEAR);
                toActivity(DelErrorActivity.class);
                return;
            case "15":
            case "16":
            case "12":
            case "8":
            case "9":
            case "10":
            case "11":
            case "17":
            case "6":
            case "7":
            case "13":
            case "14":
            case "4":
                break;
        }
        // Keys 12 to 14 open the same filter screen with the stype/stage bundle and differ only in
        // the level string. They do not set needRefresh, so returning from them does not reload
        // the list.
        if (AppContext.isBounded()) {
            switch (event.unic) {
                case "4":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this, UMengType.GOTO_REVIEW);
                    toActivity(RevisionReviewActivity.class);
                    break;
                case "6":
                case "7":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this, UMengType.GOTO_MOCK_TEST);
                    toActivity(RevisionExamActivity.class);
                    break;
                case "8":
                case "17":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this, UMengType.GOTO_NEW_HOMEWORK);
                    toActivity(MyHomeWorkViewPagerActivity.class);
                    break;
                case "9":
                case "10":
                    needRefresh = true;
                    toActivity(EBookActivity.class);
                    break;
                case "11":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this, UMengType.GOTO_ERROR_CLEAR);
                    toActivity(DelErrorActivity.class);
                    break;
                case "12":
                    bundle.putString("level", "0");
                    toActivity(ActivityFilterResultActivity.class, bundle);
                    break;
                case "13":
                    bundle.putString("level", "3");
                    toActivity(ActivityFilterResultActivity.class, bundle);
                    break;
                case "14":
                    bundle.putString("level", "2,1");
                    toActivity(ActivityFilterResultActivity.class, bundle);
                    break;
                case "15":
                case "16":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this, UMengType.GOTO_GRAW_UP);
                    toGrowUpViewPagerActivity();
                    break;
            }
        } else {
            // needRefresh set by key "1" or "2" in the first pass keeps this toast from showing
            // for those keys.
            if (!needRefresh)
                Toast.makeTextError(this, "开通功能需先绑定账号", 0).show();
        }
    }


    private void toGrowUpViewPagerActivity() {
        // Both callbacks check isPaused, so no screen or toast is shown while that flag is set.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (!isPaused)
                    toActivity(GrowUpViewPagerActivity.class);
            }

            @Override
            public void onDenied(String permission) {
                if (!isPaused)
                    showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to PermissionsManager, which is what delivers onGranted or
        // onDenied for requests that showed a prompt.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each refresh fetches the day's task list, and the result comes back in
        // getDayTaskCallback or getDayTaskError.
        mPresenter.getDayTask();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false starts no load-more, so the list reloads only through pull-down refresh.
        return false;
    }

    @Override
    public void getDayTaskCallback(DayTaskResponse response) {
        // Ends the refresh indicator 500 ms later whatever the outcome below, so an error code or
        // an empty list still stops the spinner.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //结束刷新
                refresh_layout.endRefreshing();
            }
        }, 500);
        if (response.code == 0) {

            // An empty or missing task list leaves the previous adapter and its rows in place.
            if (response.data.task == null || response.data.task.size() <= 0) {
            } else {
                mAdapter = new HomeExandTaskAdapter(this,response.data.task);
                mAdapter.setGoldGet(response.data.is_received_today);
                selv_home_task.setAdapter(mAdapter);

                // Reopens the groups recorded in adpaterState. For example, ["0","3"] expands
                // groups 0 and 3 of the new adapter, and parseInt restores the ints that
                // String.valueOf stored.
                if(adpaterState != null && adpaterState.size() > 0){
                    for (int i = 0; i <adpaterState.size() ; i++) {
                        int position = Integer.parseInt(adpaterState.get(i));
                        selv_home_task.expandGroup(position);
                    }
                }
            }

        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getDayTaskError() {
        // A failure only stops the refresh indicator, and the list keeps its current contents.
        refresh_layout.endRefreshing();
    }

    @Override
    public void getDayTaskRewardCallback(RewardResponse response) {
        if (response.code == 0) {
            // mine_gold_num arrives as a string and is parsed to update the stored gold count. The
            // adapter is then marked as having received today's gold.
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));
            if(mAdapter != null)
                mAdapter.setGoldGet(true);
        } else {
            Toast.makeTextError(this, response.msg, 0).show();
        }
    }

    @Override
    public void getDayTaskRewardError() {
        Toast.makeTextError(this, "网络异常", 0).show();
    }

    @Override
    public void onBackPressed() {
        // A back press goes to updateTask, which finishes the activity without calling
        // super.onBackPressed.
        updateTask();
    }

    private void updateTask() {

        finish();
    }

    @Subscribe
    public void refHomeTaskData(RefHomeTaskEvent event) {
        // Reloads directly from the bus event and clears needRefresh, so onResume does not trigger
        // a second reload.
        needRefresh = false;
        mPresenter.getDayTask();
    }

    @Subscribe
    public void getGoldTaskReward(GetTaskGoldRewardEvent event) {
        //获取金币
        mPresenter.getDayTaskReward();
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Subscribe
    public void holdAdaterShow(OpenOrColseParentTaskEvent event){
        // Positions are stored as strings, so remove uses the List.remove(Object) overload and
        // deletes by value rather than by index. Type 1 records an opened group and any other type
        // removes it. For example, position 2 with type 1 adds "2" only once, even if the event
        // repeats.
        String positionStr = String.valueOf(event.position);
        if(event.type == 1){
            if(!adpaterState.contains(positionStr)){
                adpaterState.add(positionStr);
            }
        }else{
            if(adpaterState.contains(positionStr)){
                adpaterState.remove(positionStr);
            }
        }

    }

}
