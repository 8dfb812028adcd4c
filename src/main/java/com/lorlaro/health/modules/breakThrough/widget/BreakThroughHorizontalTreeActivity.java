/*
 * Shows one level's stages as a horizontally scrolling tree, grouped five per page. From done_lock
 * and all_lock in the bundle it works out cur_lock, the stage currently playable, builds a
 * BreakThroughTreeBean per group with a status on each stage, and scrolls to the group holding
 * cur_lock. Tapping a stage at or below cur_lock sends a level-info request through the presenter,
 * and a successful callback opens ArtTestActivity with the question and the progress values. A
 * ChuangGuanBackEvent moves progress forward and rebuilds the groups, and a BreakThroughBackEvent
 * closes the screen. The request object is created in initPresenter and is reused for every click.
 */
package com.lorlaro.health.modules.breakThrough.widget;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.databinding.ActivityBreakThroughTreeBinding;
import com.lorlaro.health.event.BreakThroughBackEvent;
import com.lorlaro.health.event.ChuangGuanBackEvent;
import com.lorlaro.health.event.GameLevelClickEvent;
import com.lorlaro.health.modules.breakThrough.adapter.BreakThroughHorizontalTreeAdapter;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughLockBean;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughTreeBean;
import com.lorlaro.health.modules.breakThrough.presenter.GetGameLevelInfoPresentImp;
import com.lorlaro.health.modules.breakThrough.view.GetGameLevelInfoView;
import com.lorlaro.health.modules.breakThrough.vm.BreakThroughTreeVm;
import com.lorlaro.health.modules.breakThrough.vo.request.GetGameLevelInfoRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameLevelInfoResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.DisplayUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BreakThroughHorizontalTreeActivity extends BaseBindingActivity<ActivityBreakThroughTreeBinding, BreakThroughTreeVm> implements GetGameLevelInfoView {


    /**
     * Screen width and height are passed to the adapter; the height is DisplayUtil.getDpi less
     * 20dp.
     */
    private int screenW;
    private int screenH;

    BreakThroughHorizontalTreeAdapter adapter;
    List<BreakThroughTreeBean> breakThroughTreeBeans;
    /**
     * done_lock counts finished stages, all_lock is the stage total, and cur_lock is the highest
     * stage that can be opened.
     */
    private int done_lock;
    private int all_lock;
    private int cur_lock;
    /**
     * Number of stages in each group of the tree.
     */
    private int item_lock_num = 5;

    /**
     * Running stage number; setLockView resets it to 1 and newLockBean advances it by one per
     * stage.
     */
    int lock_number = 1;
    private GetGameLevelInfoPresentImp levelInfoPresentImp;
    private GetGameLevelInfoRequest levelInfoRequest;
    private int tid;
    /**
     * Remembered so the callback passes on the sort that was actually requested.
     */
    int click_sort;
    private int level_id;

    @Override
    protected void initData() {
        super.initData();
        screenW = DisplayUtil.getCurrDisplayWidth(this);
        screenH = DisplayUtil.getDpi(this) - DisplayUtil.dp2px(this, 20);
        // Keys match those put by BreakThrougViewPagerFragment; a missing key reads as 0.
        done_lock = getIntent().getBundleExtra("bundle").getInt("done_lock");
        all_lock = getIntent().getBundleExtra("bundle").getInt("all_lock");
        tid = getIntent().getBundleExtra("bundle").getInt("tid");
        level_id = getIntent().getBundleExtra("bundle").getInt("level_id");
        // When every stage is done, cur_lock stays on the last stage instead of going past it; for
        // example, 3 of 10 done gives cur_lock 4, and 10 of 10 gives 10.
        if (all_lock == done_lock) {
            cur_lock = done_lock;
        } else {
            cur_lock = done_lock + 1;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        breakThroughTreeBeans = new ArrayList<>();
        // On API 18 and above, the back button and the list are pushed below the status bar
        // height.
        if (Build.VERSION.SDK_INT >= 18) {
            FrameLayout.LayoutParams layoutParamsTitle = (FrameLayout.LayoutParams) binding.llBack.getLayoutParams();
            layoutParamsTitle.topMargin = DisplayUtil.getStatusHeight(this) + DisplayUtil.dp2px(this, 10);
            FrameLayout.LayoutParams layoutParamsListView = (FrameLayout.LayoutParams) binding.listviewTree.getLayoutParams();
            layoutParamsListView.topMargin = DisplayUtil.getStatusHeight(this);
        }

        // The groups must be filled before the adapter is built around the same list.
        setLockView();
        adapter = new BreakThroughHorizontalTreeAdapter(this, screenW, screenH, breakThroughTreeBeans);
        LinearLayoutManager manager = new LinearLayoutManager(BreakThroughHorizontalTreeActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.listviewTree.setLayoutManager(manager);
        binding.listviewTree.setAdapter(adapter);
        setCurPosition();
    }

    /**
     * The group index is cur_lock / 5, less one when cur_lock is an exact multiple, because stage
     * 5 sits in group 0; for example, cur_lock 5 gives 0, 7 gives 1 and 10 gives 1.
     */
    private void setCurPosition() {
        int position = cur_lock / item_lock_num;
        if (cur_lock % item_lock_num == 0) {
            position = position - 1;
            binding.listviewTree.scrollToPosition(position);
        }else {
            binding.listviewTree.scrollToPosition(position);
        }
        binding.listviewTree.scrollToPosition(position);
    }

    private void setLockView() {
        // Cleared first, so a rebuild after a back event replaces the groups instead of appending
        // to them.
        this.breakThroughTreeBeans.clear();
        // The group count is all_lock divided by five, rounded up; for example, 12 stages make 3
        // groups of 5, 5 and 2, while 10 make 2 groups of 5.
        int listSize = all_lock / item_lock_num;
        int yu = all_lock % item_lock_num;
        if (yu != 0) {
            listSize = listSize + 1;
        }
        // Numbering restarts at 1 on every rebuild.
        lock_number = 1;
        for (int i = 0; i < listSize; i++) {
            BreakThroughTreeBean breakThroughTreeBean = new BreakThroughTreeBean();
            breakThroughTreeBean.lockBeans = new ArrayList<BreakThroughLockBean>();
            // Every group except the last always holds five stages.
            if (i < listSize - 1) {
                for (int j = 0; j < item_lock_num; j++) {
                    newLockBean(breakThroughTreeBean);
                }
            }
            // The last group holds five stages when the division is exact, and the remainder
            // otherwise.
            if (yu == 0) {
                if (i == listSize - 1) {
                    for (int j = 0; j < item_lock_num; j++) {
                        newLockBean(breakThroughTreeBean);
                    }
                }
            } else {
                if (i == listSize - 1) {
                    for (int j = 0; j < yu; j++) {
                        newLockBean(breakThroughTreeBean);
                    }
                }
            }
            this.breakThroughTreeBeans.add(breakThroughTreeBean);
        }
    }

    /**
     * A stage after cur_lock gets status 0 and cur_lock itself gets 2, but any stage at or below
     * done_lock is then overwritten with 1; for example, with done 3 and cur 4, stages 1–3 get 1,
     * stage 4 gets 2 and stage 5 onward get 0, while with every stage done the last stage ends up
     * 1.
     */
    private void newLockBean(BreakThroughTreeBean breakThroughTreeBean) {
        BreakThroughLockBean breakThroughLockBean = new BreakThroughLockBean();
        breakThroughLockBean.lock_number = lock_number;
        if (cur_lock < lock_number) {
            breakThroughLockBean.lock_status = 0;
        } else if (cur_lock == lock_number) {
            breakThroughLockBean.lock_status = 2;
        }
        if (done_lock >= lock_number) {
            breakThroughLockBean.lock_status = 1;
        }
        breakThroughTreeBean.lockBeans.add(breakThroughLockBean);
        lock_number = lock_number + 1;
    }

    @Override
    protected void initEvent() {
        binding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_break_through_tree;
    }

    @Override
    public void initViewModel() {
        viewModel = new BreakThroughTreeVm(this, binding);
        binding.setTreeVm(viewModel);
    }

    @Override
    public void initPresenter() {
        levelInfoPresentImp = new GetGameLevelInfoPresentImp(this);
        levelInfoRequest = new GetGameLevelInfoRequest();
    }

    @Subscribe
    public void subGameLevelClickEvent(GameLevelClickEvent event) {
        // Stages beyond cur_lock cannot be opened and only show a toast.
        if (event.level <= cur_lock) {
            // getGameLevelInfoError hides this progress indicator.
            showProgress();
            click_sort = event.level;
            // The one request object from initPresenter is overwritten on each click.
            levelInfoRequest.level_id = level_id;
            levelInfoRequest.sort = click_sort;
            levelInfoRequest.tid = tid;
            levelInfoPresentImp.getThroughLevelInfo(levelInfoRequest);
        } else {
            showErrorToast("未解锁");
        }
    }

    @Subscribe
    public void subscribeChuangGuanBackEvent(ChuangGuanBackEvent event) {
        // A cur_sort past the last stage means every stage is finished; for example, with all_lock
        // 10, cur_sort 11 sets both values to 10.
        if (event.cur_sort > all_lock) {
            cur_lock = all_lock;
            done_lock = all_lock;
            setLockView();
            adapter.updateList(breakThroughTreeBeans);
            setCurPosition();
        } else if (event.cur_sort > cur_lock) {
            cur_lock = event.cur_sort;
            done_lock = cur_lock -1;
            setLockView();
            adapter.updateList(breakThroughTreeBeans);
            setCurPosition();
        }
    }

    @Override
    public void getGameLevelInfoCallBack(GetGameLevelInfoResponse response) {
        // Code 0 is treated as success; any other code shows the response message.
        if (response.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("question", response.getData().getQuestion());
            bundle.putInt("type", ToAyalysisTypeConstants.PRIMARY);
            bundle.putInt("isGame", 1);
            bundle.putInt("tid", tid);
            bundle.putInt("level_id", level_id);
            bundle.putInt("sort", click_sort);
            // isBreak is 1 only when every stage of this level is done.
            bundle.putInt("max_level", all_lock);
            if (done_lock == all_lock) {
                bundle.putInt("isBreak", 1);
            } else {
                bundle.putInt("isBreak", 0);
            }
            bundle.putBoolean("showStart", true);
            bundle.putBoolean("needHeadOnHint", true);
            toActivity(ArtTestActivity.class, bundle);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getGameLevelInfoError() {
        hideProgress();
    }

    /**
     * Named like the event class; any BreakThroughBackEvent closes this screen.
     */
    @Subscribe
    public void BreakThroughBackEvent(BreakThroughBackEvent event) {
        finish();
    }
}
