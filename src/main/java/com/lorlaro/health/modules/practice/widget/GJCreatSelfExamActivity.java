/*
 * Screen for building a self-made exam from music and art question types, with its state held in
 * CreatSelfExamVm. Bus events either pick a question for the next type popup or remove a chosen
 * one, keeping each list's total score and its label in step.
 */
package com.lorlaro.health.modules.practice.widget;

import android.os.Bundle;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityCreatSelfExamBinding;
import com.lorlaro.health.event.DelSelectQuestionEvent;
import com.lorlaro.health.event.UpdateSelectQuestionEvent;
import com.lorlaro.health.modules.practice.beans.SelectQuestionBean;
import com.lorlaro.health.modules.practice.vm.CreatSelfExamVm;
import com.squareup.otto.Subscribe;

public class GJCreatSelfExamActivity extends BaseBindingActivity<ActivityCreatSelfExamBinding, CreatSelfExamVm> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_self_exam;
    }

    @Override
    public void initViewModel() {
        viewModel = new CreatSelfExamVm(this, binding);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Subscribe
    public void updateSelectQuestion(UpdateSelectQuestionEvent event) {
        // The bean is stored for every event, but only type "1" or "2" opens a popup; a null type
        // throws.
        viewModel.lastQuestionBean = event.data;

        if (event.type.equals("1"))
            viewModel.addMusicQuestionTypePop();
        else if (event.type.equals("2"))
            viewModel.addArtQuestionTypePop();
    }

    @Subscribe
    public void delSelectedQuestion(DelSelectQuestionEvent event) {
        SelectQuestionBean bean = event.data;

        // The loop removes at most one copy, matched by equals, and subtracts its total: a music
        // total of 30 with bean.total 10 becomes 20. If the bean is absent the score stays the
        // same, and the label and list are still refreshed.
        if (event.type.equals("1")) {
            for (int i = 0; i < viewModel.selectedMusicQtype.size(); i++) {
                if (viewModel.selectedMusicQtype.contains(bean)) {
                    viewModel.musicTotalScore = viewModel.musicTotalScore - bean.total;
                    viewModel.selectedMusicQtype.remove(bean);
                    break;
                }
            }
            binding.tvTotalMusicScroce.setText("总分值：" + viewModel.musicTotalScore);
            viewModel.musicSelectedQuestionAdapter.notifyDataSetChanged();
        } else if (event.type.equals("2")) {
            for (int i = 0; i < viewModel.selectedArtQtype.size(); i++) {
                if (viewModel.selectedArtQtype.contains(bean)) {
                    viewModel.artTotalScore = viewModel.artTotalScore - bean.total;
                    viewModel.selectedArtQtype.remove(bean);
                    break;
                }
            }
            binding.tvTotalArtScroce.setText("总分值：" + viewModel.artTotalScore);
            viewModel.artSelectedQuestionAdapter.notifyDataSetChanged();
        }
    }
}
