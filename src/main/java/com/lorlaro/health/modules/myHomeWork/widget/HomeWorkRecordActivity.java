/*
 * Shows the homework record list through HomeworkRecordVm and its data binding, reloads it when a
 * month range is picked, and opens a remark dialog for a tapped row. The view model holds the
 * adapter, the selected index, the time filter and the current dialog. onRemarkButtonClick creates
 * that dialog, and onConfirmClick later dismisses it.
 */
package com.lorlaro.health.modules.myHomeWork.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.databinding.ActivityHomeWorkRecordBinding;
import com.lorlaro.health.event.ChangeDateMonthEvent;
import com.lorlaro.health.modules.myHomeWork.adapter.HomeWorkRecordAdapter;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

public class HomeWorkRecordActivity extends BaseBindingActivity<ActivityHomeWorkRecordBinding, HomeworkRecordVm>
        implements HomeWorkRecordAdapter.OnReMarkButtonClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work_record;
    }

    @Override
    public void initViewModel() {
        viewModel = new HomeworkRecordVm(this, binding);
        binding.setHomeworkRecordVm(viewModel);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // This needs viewModel, set in initViewModel, and its adapter to already exist; once set,
        // remark taps reach onRemarkButtonClick.
        viewModel.adapter.setOnReMarkButtonClickListener(this);
    }

    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent changeDateMonthEvent) {
        // The chosen index and the time string derived from it are stored on the view model before
        // the refresh starts, so the reload uses the new range.
        viewModel.selectIndex = changeDateMonthEvent.dateIndex;
        viewModel.time = StringUtils.dealSelectedDateMonth(changeDateMonthEvent.dateIndex);
        binding.recyclerView.startRefresh();
    }

    @Override
    public void onRemarkButtonClick(int position) {
        // The dialog is rebuilt on each click so it shows the tapped row's remark.
        viewModel.dialogFragmentWithSingleConfirm =
                DialogFragmentWithSingleConfirm.newInstance(
                        viewModel.adapter.getItem(position).contents,
                        "老师评语",
                        "确定");
        // Confirm presses come back to onConfirmClick with the tag "remark" that is passed when
        // the dialog is shown.
        viewModel.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
        DialogHelp.showSpecifiedFragmentDialog(viewModel.dialogFragmentWithSingleConfirm, fragmentManager, "remark");
    }

    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        switch (tag) {
            case "remark":
                // Dismisses the dialog that the latest onRemarkButtonClick stored on the view
                // model.
                viewModel.dialogFragmentWithSingleConfirm.dismiss();
                break;
            default:
                break;
        }
    }
}
