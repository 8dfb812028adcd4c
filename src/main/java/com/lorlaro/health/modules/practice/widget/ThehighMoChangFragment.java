/*
 * Runs one practice-test screen on top of BaseArtTestFragment, typed to a TheHighAnswer payload.
 * It supplies the layout, the practice type value 4, and background and accompaniment file URLs
 * read from the parsed answer. initData must run before the URL getters, because mAnswer is only
 * set there, after the base class has filled artPracticeBean.
 */
package com.lorlaro.health.modules.practice.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.TheHighAnswer;
import com.lorlaro.health.utils.CommonUtils;
import com.squareup.otto.Subscribe;

public class ThehighMoChangFragment extends BaseArtTestFragment<TheHighAnswer> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_thehigh_mo_chang;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 4;
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        // Uses the same type value 4 as getPracticeTypeConstants. The fields downloadBean and
        // fileName are inherited.
        downloadBean = new DownloadBean(url, fileName, 4);
    }

    @Override
    public void initData() {
        super.initData();
        // Activity type 5 reads the JSON from question_answer; every other type reads it from
        // answer.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, TheHighAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, TheHighAnswer.class);
        }
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    public void timeEnd() {
        // When time runs out, only the countdown timer is cleared here.
        tb_time_remaining.clearTimer();
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
    }
}
