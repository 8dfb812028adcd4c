/*
 * Fragment that only supplies its layout resource to StuBaseFragment. Its view, event and data
 * hooks are empty, so it adds no behaviour beyond the layout.
 */
package com.lorlaro.health.modules.main.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;

public class CommunicationFragment extends StuBaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_communication;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }
}
