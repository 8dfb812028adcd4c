/*
 * Page shown for an unsupported question type: it supplies only its layout and fills each hook
 * with empty values.
 */
package com.lorlaro.health.modules.practice.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.modules.practice.beans.BaseAnswer;
import com.squareup.otto.Subscribe;

/**
 * Fragment-不支持页面
 */

public class GJNoSupportFragment extends BaseArtTestFragment<BaseAnswer> {

    @Override
    protected String getDownloadUrl() {
        // Both URL getters return an empty string rather than null, and generateDownloadBean
        // creates nothing.
        return "";
    }

    @Override
    protected void generateDownloadBean(String fileName) {
    }

    @Override
    protected String getBanzouUrl() {
        return "";
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent e) {
        // Forwards submit events to the base class unchanged.
        super.subscribeSubmitEvent(e);
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_support;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }


}
