/*
 * Shows a homework list through HomeworkFragmentVm, which is bound to the layout as homeworkVm.
 * The list refreshes when the fragment starts with the network up and on any RefreshHomeWorkEvent.
 * It also refreshes on a ChangeDateEvent of its own type while its host activity is the current
 * one. Date events also record the chosen index on the host's HomeworkVm: selectIndex1 for type 1,
 * selectIndex2 otherwise.
 */
package com.lorlaro.health.modules.myHomeWork.fragment;

import android.os.Bundle;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindFragment;
import com.lorlaro.health.databinding.FragmentGeneralHomeworkBinding;
import com.lorlaro.health.event.ChangeDateEvent;
import com.lorlaro.health.event.RefreshHomeWorkEvent;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkFragmentVm;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkVm;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

public class GeneralHomeWorkFragment extends BaseBindFragment<FragmentGeneralHomeworkBinding, HomeworkFragmentVm> {

    public static GeneralHomeWorkFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The type travels in the arguments bundle under the key "type".
        args.putInt("type", type);
        GeneralHomeWorkFragment fragment = new GeneralHomeWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a connection the empty view is shown and no refresh is started.
        if (NetUtils.isNetworkConnected(getContext())) {
            binding.recyclerView.startRefresh();
        }else {
            binding.recyclerView.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general_homework;
    }

    @Override
    public void initViewModel() {
        // The view model receives both the fragment and the binding, so binding must already exist
        // when this runs.
        viewModel = new HomeworkFragmentVm(this, binding);
        binding.setHomeworkVm(viewModel);
    }

    @Subscribe
    public void dateChangeEvent(ChangeDateEvent changeDateEvent) {
        // The host must be a MyHomeWorkViewPagerActivity; any other host makes this cast throw
        // ClassCastException.
        MyHomeWorkViewPagerActivity myHomeWorkViewPagerActivity = (MyHomeWorkViewPagerActivity) getActivity();
        // Comparing toString values checks that the host is the activity AppManager reports as
        // current, so fragments of a screen in the background ignore the event.
        if (myHomeWorkViewPagerActivity.toString().equals(AppManager.getAppManager().currentActivity().toString())) {
            if (changeDateEvent.type == 1) {
                ((HomeworkVm) myHomeWorkViewPagerActivity.viewModel).selectIndex1 = changeDateEvent.dateIndex;
            } else {
                ((HomeworkVm) myHomeWorkViewPagerActivity.viewModel).selectIndex2 = changeDateEvent.dateIndex;
            }
            // Every fragment records the index, but only the one whose view model type matches the
            // event converts it with StringUtils.dealSelectedDate and reloads.
            if (changeDateEvent.type == viewModel.type) {
                viewModel.mTime = StringUtils.dealSelectedDate(changeDateEvent.dateIndex);
                binding.recyclerView.startRefresh();
            }
        }
    }

    @Subscribe
    public void refreshEvent(RefreshHomeWorkEvent refreshHomeWorkEvent) {
        binding.recyclerView.startRefresh();
    }
}
