/*
 * Shows the difficulty levels of one break-through game item as a list. initView turns the item
 * passed to newInstance into BreakThroughHardBean rows, and tapping an open row starts
 * BreakThroughHorizontalTreeActivity with that level's progress. chuangGuanTypeBeanList and tid
 * are shared state: the Otto subscriber updates progress in that same list when a
 * ChuangGuanBackEvent with a matching tid arrives, may open the next level, and then pushes the
 * whole list into the adapter again. Refresh and load-more are switched off, so rows change only
 * through initView and the event.
 */
package com.lorlaro.health.modules.breakThrough.widget;

import android.os.Bundle;
import android.view.View;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseListFragment;
import com.lorlaro.health.databinding.FragmentChuangguanBinding;
import com.lorlaro.health.event.ChuangGuanBackEvent;
import com.lorlaro.health.modules.breakThrough.adapter.BreakThroughTypeAdapter;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughHardBean;
import com.lorlaro.health.modules.breakThrough.vm.BreakThroughListVm;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameListResponse;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BreakThroughListFragment extends BaseListFragment<FragmentChuangguanBinding, BreakThroughListVm> {

    private BreakThroughTypeAdapter adapter;


    /**
     * The click handler and the event subscriber read and change these same bean objects, so edits
     * only appear after the next adapter.addAll.
     */
    private List<BreakThroughHardBean> chuangGuanTypeBeanList;
    private int type;
    /**
     * Parsed from the item in initView and compared with ChuangGuanBackEvent.tid, so events for
     * other game items are ignored.
     */
    private int tid;


    /**
     * The item goes in with putSerializable because initView reads it back with getSerializable
     * and casts it.
     */
    public static BreakThroughListFragment newInstance(int type, GetGameListResponse.DataBean.Bean item) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("data", item);

        BreakThroughListFragment fragment = new BreakThroughListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chuangguan;
    }


    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (i >= 0 && i < chuangGuanTypeBeanList.size()) {
                    // An unlock value of 0 counts as open; any other value only shows a toast. An
                    // open level whose totle_break_through_num is 0 or less also shows a toast
                    // instead of opening the tree.
                    if (chuangGuanTypeBeanList.get(i).unlock == 0) {
                        if (chuangGuanTypeBeanList.get(i).totle_break_through_num <= 0) {
                            showErrorToast("暂无关卡");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("done_lock", chuangGuanTypeBeanList.get(i).break_through_num);//完成关卡数量
                        bundle.putInt("all_lock", chuangGuanTypeBeanList.get(i).totle_break_through_num);
                        bundle.putInt("tid", tid);
                        bundle.putInt("level_id", StringUtils.parseInt(chuangGuanTypeBeanList.get(i).level_id));
                        toActivity(BreakThroughHorizontalTreeActivity.class, bundle);
                    } else {
                        showErrorToast("请先解锁");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public EasyRecyclerView getRecycleView() {
        return binding.recyclerView;
    }

    @Override
    public RecyclerArrayAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initView() {
        // getAdapter returns this field, which stays null until this line. tid has not been parsed
        // yet here, so the parsed value is copied into adapter.tid once the item is read.
        adapter = new BreakThroughTypeAdapter(getActivity(), type, tid);
        super.initView();

        Serializable serializable = getArguments().getSerializable("data");


        GetGameListResponse.DataBean.Bean item = (GetGameListResponse.DataBean.Bean) serializable;
        if (chuangGuanTypeBeanList == null) {
            chuangGuanTypeBeanList = new ArrayList<>();
        }
        // Cleared so that a repeated initView rebuilds the rows instead of appending duplicates.
        chuangGuanTypeBeanList.clear();
        if (item != null) {
            tid = StringUtils.parseInt(item.getTid());
            adapter.tid = tid;
            if (item.getLevel_list() != null && item.getLevel_list().size() > 0) {
                // hard_num is the 1-based list position, so three levels get 1, 2 and 3. Every
                // bean takes the parent item's image.
                int sort = 1;
                for (GetGameListResponse.DataBean.Bean.LevelListBean levelListBean : item.getLevel_list()) {
                    BreakThroughHardBean bean = new BreakThroughHardBean();
                    bean.level_id = levelListBean.getLevel_id();
                    bean.name = levelListBean.getName();
                    bean.image = item.getImage();
                    bean.totle_break_through_num = levelListBean.getLevel_total();
                    bean.break_through_num = levelListBean.getStudent_level();
                    bean.unlock = levelListBean.getIs_lock();
                    bean.updated = levelListBean.getIs_update();
                    bean.hard_num = sort;
                    sort++;
                    chuangGuanTypeBeanList.add(bean);
                }
            }
        }


        if (item != null) {
            binding.tvTopType.setText(item.getTitle() == null ? "" : item.getTitle());
            if (StringUtils.isEmpty(item.getFame_name())) {
                binding.tvTip.setText("最高成就：无");
            } else {
                binding.tvTip.setText("最高成就：" + item.getFame_name());
            }

        }


        // Only type 1 gets image_break_through_top; any other value, including the 0 that getInt
        // returns when the argument is missing, gets the paint variant.
        if (type == 1) {
            binding.tvTopType.setBackgroundResource(R.mipmap.image_break_through_top);
        } else {
            binding.tvTopType.setBackgroundResource(R.mipmap.image_break_through_top_paint);
        }

        binding.recyclerView.hideAll();

        adapter.clear();
        adapter.addAll(chuangGuanTypeBeanList);


    }

    @Subscribe
    public void subscribeChuangGuanBackEvent(ChuangGuanBackEvent event) {
        // Progress becomes cur_sort - 1. Example: levels A, B and C, where B has a total of 5. An
        // event for B with cur_sort 6 sets B to 5, which equals its total, so B's updated flag
        // drops to 0 and isTitleLv is set. If C's unlock was 1, it becomes 0 and the tip shows B's
        // name. If B were the last level, the tip would show B's name directly.
        if (tid == event.tid) {
            int index = 0;
            boolean isTitleLv = false;
            for (BreakThroughHardBean bean : chuangGuanTypeBeanList) {
                if (StringUtils.parseInt(bean.level_id) == event.level_id) {
                    bean.break_through_num = event.cur_sort - 1;
                    if (bean.break_through_num == bean.totle_break_through_num) {
                        bean.updated = 0;
                        isTitleLv = true;
                    }
                    break;
                }
                // index advances only past non-matching beans. If nothing matches, it ends equal
                // to the list size, isTitleLv stays false, and only the adapter is refilled.
                index++;
            }
            if (isTitleLv) {
                if (index + 1 < chuangGuanTypeBeanList.size()) {
                    // The tip changes only when the next level was still locked; if that level was
                    // already open, the text is left as it was.
                    if (chuangGuanTypeBeanList.get(index + 1).unlock == 1) {
                        chuangGuanTypeBeanList.get(index + 1).unlock = 0;
                        binding.tvTip.setText("最高成就：" + chuangGuanTypeBeanList.get(index).name);
                    }
                }
                if (index + 1 == chuangGuanTypeBeanList.size()) {
                    binding.tvTip.setText("最高成就：" + chuangGuanTypeBeanList.get(index).name);
                }

            }

            adapter.clear();
            adapter.addAll(chuangGuanTypeBeanList);
        }
    }

    @Override
    public void initViewModel() {

    }
}
