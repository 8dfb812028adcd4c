/*
 * Shows one tab of the game list by turning the response's list for its type into BreakThroughBean
 * rows, each holding BreakThroughHardBean levels numbered from 1, and handing them to
 * BreakThroughAdapter. Two Otto subscriptions act on the same data. A GotoBreakTEvent for this tab
 * opens BreakThroughHorizontalTreeActivity for an unlocked level, passing its progress counts in a
 * bundle. A ChuangGuanBackEvent updates the matching level's progress in place, unlocks the next
 * level once a level is finished, and refreshes the adapter. The adapter exists only after
 * initView has built the rows, so the back-event handler does nothing before then.
 */
package com.lorlaro.health.modules.breakThrough.widget;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.event.ChuangGuanBackEvent;
import com.lorlaro.health.modules.breakThrough.adapter.BreakThroughAdapter;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughBean;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughHardBean;
import com.lorlaro.health.modules.breakThrough.event.GotoBreakTEvent;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameListResponse;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BreakThrougViewPagerFragment extends StuBaseFragment {
    /**
     * Supplied only through the two-argument constructor; when it is null, initView returns before
     * any adapter is created.
     */
    GetGameListResponse getGameListResponse;
    /**
     * Selects which list is shown (1 uses get_$1, 2 uses get_$2) and is matched against
     * GotoBreakTEvent.type, so only the tab the event was raised for reacts; any other value
     * produces no rows.
     */
    int type;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;


    BreakThroughAdapter adapter;

    public BreakThrougViewPagerFragment(int type, GetGameListResponse getGameListResponse) {
        this.type = type;
        this.getGameListResponse = getGameListResponse;
    }

    /**
     * Leaves the response null and type 0, so initView sets up an empty list with no adapter.
     */
    public BreakThrougViewPagerFragment() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_break_through_view_pager;
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts out as an empty list, so a type other than 1 or 2 yields zero rows.
        List<GetGameListResponse.DataBean.Bean> gameList = new ArrayList<GetGameListResponse.DataBean.Bean>();
        if (getGameListResponse == null) {
            return;
        }
        if (type == 1) {
            gameList = getGameListResponse.getData().get_$1();
        } else if (type == 2) {
            gameList = getGameListResponse.getData().get_$2();
        }
        List<BreakThroughBean> breakThroughBeans = new ArrayList<>();
        if (gameList != null) {
            for (GetGameListResponse.DataBean.Bean bean : gameList) {
                BreakThroughBean breakThroughBean = new BreakThroughBean();
                breakThroughBean.title = bean.getTitle();
                breakThroughBean.tid = bean.getTid();
                // Numbers the levels in list order starting at 1, so three levels get hard_num 1,
                // 2 and 3.
                int i = 1;
                List<BreakThroughHardBean> hardBeans = new ArrayList<>();
                for (GetGameListResponse.DataBean.Bean.LevelListBean levelListBean : bean.getLevel_list()) {
                    BreakThroughHardBean hardBean = new BreakThroughHardBean();
                    hardBean.level_id = levelListBean.getLevel_id();
                    hardBean.name = levelListBean.getName();
                    // The image comes from the game, so every level of one game shares it.
                    hardBean.image = bean.getImage();
                    // The total and the student's count become all_lock and done_lock when the
                    // tree activity is opened.
                    hardBean.totle_break_through_num = levelListBean.getLevel_total();
                    hardBean.break_through_num = levelListBean.getStudent_level();
                    // Copied from is_lock; the click handler treats 0 as playable and any other
                    // value as locked.
                    hardBean.unlock = levelListBean.getIs_lock();
                    hardBean.updated = levelListBean.getIs_update();
                    hardBean.hard_num = i;
                    hardBeans.add(hardBean);
                    i++;
                }
                // An empty fame name still shows the label, followed by a "none" placeholder.
                if (StringUtils.isEmpty(bean.getFame_name())) {
                    breakThroughBean.max_chengjiu = "最高成就：无";
                } else {
                    breakThroughBean.max_chengjiu = "最高成就：" + bean.getFame_name();
                }
                breakThroughBean.level_list = hardBeans;
                breakThroughBeans.add(breakThroughBean);
            }
        }

        // The adapter is attached first and then filled through addAll; it also receives type.
        this.adapter = new BreakThroughAdapter(getContext(),type);

        recyclerView.setAdapter(adapter);

        this.adapter.addAll(breakThroughBeans);
    }

    @Override
    public void initEvent() {
    }

    @Subscribe
    public void subGotoBreakTEvent(GotoBreakTEvent event)  {
        // Events raised for the other tab's type are ignored here.
        if (event.type == type) {
            if (event.data.unlock == 0) {
                // A level with no stages shows a toast instead of opening an empty tree.
                if (event.data.totle_break_through_num<=0){
                    showErrorToast("暂无关卡");
                    return;
                }
                // These keys are read back by BreakThroughHorizontalTreeActivity.initData;
                // level_id is held as a string on the bean and is parsed to an int for the bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("done_lock", event.data.break_through_num);
                bundle.putInt("all_lock", event.data.totle_break_through_num);
                bundle.putInt("tid", event.tid);
                bundle.putInt("level_id", StringUtils.parseInt(event.data.level_id));
                toActivity(BreakThroughHorizontalTreeActivity.class, bundle);
            } else {
                // A locked level only shows a toast.
                showErrorToast("请先解锁");
            }
        }
    }


    @Subscribe
    public void subscribeChuangGuanBackEvent(ChuangGuanBackEvent event) {
        // Set once the updated level's stage count reaches its total, which triggers the unlock
        // step below.
        boolean flag = false;
        if (adapter == null) {
            return;
        }
        for (BreakThroughBean breakThroughBean : adapter.getAllData()) {
            // The bean's tid is a string and is parsed for comparison with the event's int tid;
            // only the first matching game is updated, because of the break further down.
            if (StringUtils.parseInt(breakThroughBean.tid) == event.tid) {
                // Index of the matching level; the inner break keeps it pointing at that level.
                int position = 0;
                for (BreakThroughHardBean breakThroughHardBean : breakThroughBean.getLevel_list()) {
                    if (StringUtils.parseInt(breakThroughHardBean.level_id) == event.level_id) {
                        // cur_sort is the next stage to play, so the completed count is one less;
                        // for example, cur_sort 6 records 5 stages done.
                        breakThroughHardBean.break_through_num = event.cur_sort - 1;
                        // When completed equals total the level is finished, and its updated flag
                        // is cleared to 0.
                        if (breakThroughHardBean.break_through_num == breakThroughHardBean.totle_break_through_num) {
                            flag = true;
                            breakThroughHardBean.updated = 0;
                        }
                        break;
                    }
                    position = position + 1;
                }
                // A finished level unlocks the next one and becomes the highest achievement
                if (flag) {
                    // The achievement text changes here only when the next level was still locked
                    // (1) and is now opened; for example, finishing index 0 of three levels
                    // unlocks index 1.
                    if (position +1 < breakThroughBean.getLevel_list().size()){
                        if (breakThroughBean.getLevel_list().get(position+1).unlock ==1){
                            breakThroughBean.getLevel_list().get(position + 1).unlock = 0;
                            breakThroughBean.max_chengjiu = "最高成就：" + breakThroughBean.getLevel_list().get(position).name;
                        }
                    }
                    // Finishing the last level has no successor to unlock, so only the achievement
                    // text is set.
                    if (position+1 == breakThroughBean.getLevel_list().size()) {
                        breakThroughBean.max_chengjiu = "最高成就：" + breakThroughBean.getLevel_list().get(position).name;
                    }
                }
                // The adapter is refreshed once for the matched game, and the outer loop then
                // stops.
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
