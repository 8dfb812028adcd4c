package com.lorlaro.health.modules.simulation.widget;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityRevisionExamBinding;
import com.lorlaro.health.event.ExamChoseCelestaEvent;
import com.lorlaro.health.modules.simulation.beans.ExamBean;
import com.lorlaro.health.modules.simulation.vm.RevisionExamVm;
import com.lorlaro.health.modules.simulation.vo.request.GetExamResourceRequest;
import com.squareup.otto.Subscribe;

/**
 * 模拟演练: exam papers filtered by type, source, difficulty, edition, grade and term. The view
 * model drives the list, the filters and the start of a paper; this screen adds the instrument
 * choice and the reload when coming back.
 */
public class RevisionExamActivity extends BaseBindingActivity<ActivityRevisionExamBinding, RevisionExamVm> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_revision_exam;
    }

    @Override
    public void initViewModel() {
        // The view model sets itself on the binding (setExamVm) in its constructor.
        viewModel = new RevisionExamVm(this, binding);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // needUpdate is cleared before opening the self-exam screen and set again when a paper is
        // started, so the list reloads after an exam (its recent score changed) but not after
        // building an own paper.
        if (viewModel != null && viewModel.needUpdate) {
            refreshOnceCurrent();
        }
    }

    /**
     * The screen that finished (the analysis) stays the current one until its onDestroy, which
     * cancels the requests tagged with it: the reload begins once no finishing screen is above.
     */
    private void refreshOnceCurrent() {
        BaseActivity current = AppManager.getAppManager().currentActivity();
        if (current != this && current != null && current.isFinishing()) {
            binding.refreshLayout.postDelayed(this::refreshOnceCurrent, 100);
        } else {
            binding.refreshLayout.beginRefreshing();
        }
    }

    /**
     * The instrument dialog (DialogFragmentChoseCelestaForExam) closes itself and reports the
     * chosen instrument here. The paper is the row the view model remembered in examPosition when
     * it opened the dialog; its questions are fetched the same way as for a paper without
     * instruments (the start request carries only paper_id).
     */
    @Subscribe
    public void subscribeExamChoseCelestaEvent(ExamChoseCelestaEvent event) {
        if (viewModel.mAdapter == null || viewModel.examPosition < 0 || viewModel.examPosition >= viewModel.mAdapter.getCount()) {
            return;
        }
        ExamBean bean = (ExamBean) viewModel.mAdapter.getItem(viewModel.examPosition);
        viewModel.examPosition = -2;
        showProgress("获取资源");
        GetExamResourceRequest request = new GetExamResourceRequest();
        request.paper_id = bean.getId();
        viewModel.getExamPackagePresenter.getExamPackageResource(request);
    }
}
