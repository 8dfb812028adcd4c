/*
 * Lists the question groups the user has chosen, one row per SelectQuestionBean showing its name,
 * question count and per-question score. Rows never change the list themselves. Tapping a row
 * posts an UpdateSelectQuestionEvent and tapping delete posts a DelSelectQuestionEvent, each
 * carrying the bean and this adapter's type string for a bus subscriber to act on.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseListAdapter;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.DelSelectQuestionEvent;
import com.lorlaro.health.event.UpdateSelectQuestionEvent;
import com.lorlaro.health.modules.practice.beans.SelectQuestionBean;

import java.util.List;

public class SelectedQuestionAdapter extends BaseListAdapter<SelectQuestionBean> {

    private String type;

    public SelectedQuestionAdapter(Context context, List<SelectQuestionBean> beanList, String type) {
        super(context);
        // The caller's list is stored by reference, not copied, so clearData also empties the
        // caller's list.
        this.beanList = beanList;
        this.type = type;
    }

    public void clearData() {
        beanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is ignored.
        View item_selected_question = layoutInflater.inflate(R.layout.item_selected_question, null);
        LinearLayout ll_item_question = (LinearLayout) item_selected_question.findViewById(R.id.ll_item_question);
        TextView tv_item_selected_q_name = (TextView) item_selected_question.findViewById(R.id.tv_item_selected_q_name);
        TextView tv_item_selected_q_info = (TextView) item_selected_question.findViewById(R.id.tv_item_selected_q_info);
        Button btn_delete = (Button) item_selected_question.findViewById(R.id.btnDelete);
        final SelectQuestionBean data = beanList.get(i);
        tv_item_selected_q_name.setText(data.name);
        // Example: number 5 and score 2 give "5题 单题分数2".
        tv_item_selected_q_info.setText(data.number + "题 " + "单题分数" + data.score);
        ll_item_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new UpdateSelectQuestionEvent(data,type));
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new DelSelectQuestionEvent(data,type));
            }
        });
        return item_selected_question;
    }
}
