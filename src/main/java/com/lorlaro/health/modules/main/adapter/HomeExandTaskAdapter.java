/*
 * Builds the two-level task list on the home screen from a shared list of HomeNewTaskBean groups,
 * with each group's detail list as its children. Group rows show a progress title and a
 * gold-reward badge. The badge's state comes from the adapter-wide isGoldGet flag and from whether
 * done_num equals num. Child rows show score, finished state and progress. The adapter does not
 * act on clicks itself: reward and task buttons post events on the shared bus. Binding a group row
 * also posts an expand or collapse event. The list is kept by reference, so a caller that changes
 * it must notify the adapter.
 */
package com.lorlaro.health.modules.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.GetTaskGoldRewardEvent;
import com.lorlaro.health.event.HomeTaskEvent;
import com.lorlaro.health.event.OpenOrColseParentTaskEvent;
import com.lorlaro.health.modules.main.beans.HomeChildTaskBean;
import com.lorlaro.health.modules.main.beans.HomeNewTaskBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class HomeExandTaskAdapter extends BaseExpandableListAdapter{

	private Context context;
    private LayoutInflater layoutInflater;
    private Animation mAnimation;
    private List<HomeNewTaskBean> taskList;
    /**
     * One flag shared by every group: when true, each group that has a reward shows it as already
     * claimed.
     */
    private boolean isGoldGet;

    public HomeExandTaskAdapter(Context context, List<HomeNewTaskBean> taskList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.taskList = taskList;
    }

    /**
     * Sets the claimed flag and asks the list to redraw all rows, so every badge picks up the new
     * state.
     */
    public void setGoldGet(boolean flag){
        isGoldGet = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return taskList.size();
    }

    /**
     * Each group's detail list must be non-null, because its size is read directly.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return taskList.get(groupPosition).detail.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return taskList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return taskList.get(groupPosition).detail.get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids repeat across groups; hasStableIds returns false, so
     * the list does not rely on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are reused. Every branch below sets each property it touches, so no state carries
        // over from a group drawn earlier in this row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_parent_task_info, null);
        }


        RelativeLayout rel_item_task = (RelativeLayout) ViewHodler.get(convertView, R.id.rel_item_task);
        TextView taskTitle= (TextView) ViewHodler.get(convertView, R.id.tv_item_task_title);
        LinearLayout rewardLayout = (LinearLayout) ViewHodler.get(convertView, R.id.ll_task_gold_reward);
        TextView tv_task_reward = (TextView) ViewHodler.get(convertView,R.id.tv_item_task_reward);
        final ImageView iv_task_completed = (ImageView)ViewHodler.get(convertView,R.id.iv_task_completed);
        final ImageView iv_task_gold = (ImageView) ViewHodler.get(convertView,R.id.iv_task_gold);
        ImageView openState = (ImageView) ViewHodler.get(convertView, R.id.iv_item_open_state);

        final HomeNewTaskBean bean = taskList.get(groupPosition);

        // The badge shows only for a positive add_reward; zero or a negative value hides it.
        if(bean.add_reward > 0){
            rewardLayout.setVisibility(View.VISIBLE);
            if(isGoldGet){
                tv_task_reward.setText("已领取");
                rewardLayout.setEnabled(false);
                iv_task_completed.setVisibility(View.INVISIBLE);
                // A reused row may still be running the spin from another group, so it is stopped
                // here and in the not-done branch.
                iv_task_completed.clearAnimation();
                iv_task_gold.setBackground(ContextCompat.getDrawable(context,R.mipmap.home_task_gold_gray));
            }else{
                tv_task_reward.setText("+"+bean.add_reward);
                // The reward becomes clickable only when done_num exactly equals num. For example,
                // done 3 of 3 enables it and starts the spin, while done 2 of 3 or done 4 of 3
                // leave it disabled.
                if(bean.done_num == bean.num) {
                    // A fresh animation is loaded on each such bind, and the field keeps only the
                    // last one.
                    mAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_pk_reward_animation);
                    iv_task_completed.setVisibility(View.VISIBLE);
                    iv_task_gold.setBackground(ContextCompat.getDrawable(context,R.mipmap.image_gold));
                    iv_task_completed.startAnimation(mAnimation);
                    rewardLayout.setEnabled(true);
                }else{
                    rewardLayout.setEnabled(false);
                    iv_task_completed.setVisibility(View.INVISIBLE);
                    iv_task_completed.clearAnimation();
                }
            }
        }else{
            rewardLayout.setVisibility(View.GONE);
        }
        // The background depends on comparing the name with a literal. A name equal to that
        // literal gets the mipmap background, and every other name gets the drawable one.
        if(!bean.name.equals("每日金币任务")){
            rel_item_task.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_item_home_task));
        }else{
            rel_item_task.setBackground(ContextCompat.getDrawable(context,R.mipmap.bg_home_task));
        }
        // Progress past the target is shown as full, so done 5 with num 3 reads "(3/3)". The task
        // whose name matches the second literal shows no count at all.
        if(bean.done_num > bean.num) {
            taskTitle.setText(bean.name+"("+bean.num+"/"+bean.num+")");
        }else {
            if(bean.name.equals("主线任务")) {
                taskTitle.setText(bean.name);
            } else {
                taskTitle.setText(bean.name+"("+bean.done_num+"/"+bean.num+")");
            }
        }
        //当前组是否展开
        if (isExpanded) {
            openState.setImageResource(R.mipmap.task_up);
            BusProvider.getBusInstance().post(new OpenOrColseParentTaskEvent(groupPosition,1));
        } else {
            openState.setImageResource(R.mipmap.task_down);
            BusProvider.getBusInstance().post(new OpenOrColseParentTaskEvent(groupPosition,2));
        }

        // The click event carries no group data; whoever receives it decides what to claim. A new
        // listener replaces the old one on each bind.
        rewardLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BusProvider.getBusInstance().post(new GetTaskGoldRewardEvent());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_child_task_info, null);
        }

    	TextView taskTitle= (TextView) ViewHodler.get(convertView, R.id.tv_item_task_title);
        TextView taskDes= (TextView) ViewHodler.get(convertView, R.id.tv_item_task_des);
        TextView tv_item_growth= (TextView) ViewHodler.get(convertView, R.id.tv_item_growth);
        TextView gotoG = (TextView) ViewHodler.get(convertView, R.id.tv_item_goto);
        View line = ViewHodler.get(convertView,R.id.v_item_line);
        // The same detail lookup as getChild, so positions must be in range for the current list.
        final HomeChildTaskBean bean = taskList.get(groupPosition).detail.get(childPosition);

        // The divider is hidden under the last child of a group.
        if(isLastChild){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }

        // A score of zero hides the growth label. Key "2" shows a fixed label instead of a number,
        // and any other key shows the score, so score 5 gives "+5".
        if(bean.score != 0){
            tv_item_growth.setVisibility(View.VISIBLE);
            if(bean.key.equals("2")){
                tv_item_growth.setText("连签天数");
            }else{
                tv_item_growth.setText("+" + bean.score);
            }
        }else{
            tv_item_growth.setVisibility(View.GONE);
        }
        // Only is_finish equal to 1 counts as done. Any other value shows the enabled go-to
        // button, and both branches reset text, background and enabled state for reused rows.
        if(bean.is_finish == 1){
            gotoG.setEnabled(false);
            gotoG.setText("已完成");
            gotoG.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_grey_angle_25));
        }else{
            gotoG.setEnabled(true);
            gotoG.setText("前往");
            gotoG.setBackground(ContextCompat.getDrawable(context,R.drawable.selector_btn_test_miss_answer));
        }
        // The first case shows done past the target as full, so done 7 with condition 5 reads
        // "(5/5)". A non-zero condition shows "(done/condition)". Otherwise the plain title is
        // shown, with the description in parentheses when it is non-empty.
        if(bean.done > bean.condition) {
            taskTitle.setText(bean.title+"("+bean.condition+"/"+bean.condition+")");
            taskDes.setVisibility(View.GONE);
        }else if(bean.condition != 0){
            taskTitle.setText(bean.title+"("+bean.done+"/"+bean.condition+")");
            taskDes.setVisibility(View.GONE);
        }else{
            taskTitle.setText(bean.title);
            if(!StringUtils.isEmpty(bean.description)){
                taskDes.setVisibility(View.VISIBLE);
                taskDes.setText("（"+bean.description+"）");
            }else{
                taskDes.setVisibility(View.GONE);
            }
        }


        // bean is final, so each button posts the key of its own child and not of the last child
        // bound.
        gotoG.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BusProvider.getBusInstance().post(new HomeTaskEvent(bean.key));
            }
        });

    	return convertView;
    }

    /**
     * Child rows themselves are not selectable; only their buttons react to taps.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
