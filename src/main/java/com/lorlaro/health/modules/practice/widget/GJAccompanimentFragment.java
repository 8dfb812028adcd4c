/*
 * Accompaniment question page built on BaseArtTestFragment. initData parses the answer JSON into
 * mAnswer, and the background and accompaniment file URLs are read from that object.
 */
package com.lorlaro.health.modules.practice.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.GJAccompanimentAnswer;
import com.lorlaro.health.utils.JsonUtils;
import com.squareup.otto.Subscribe;

/**
 * Fragment-伴奏
 */

public class GJAccompanimentFragment extends BaseArtTestFragment<GJAccompanimentAnswer> {

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }


    @Override
    protected void generateDownloadBean(String fileName) {
        // The type code 7 matches the value returned by getPracticeTypeConstants.
        downloadBean = new DownloadBean(fileName, this.fileName, 7);
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    public void initData() {
        super.initData();

        // Activity type 5 parses question_answer and any other type parses answer; the URL getters
        // read mAnswer and so depend on this having run.
        if (mActivity.getType() == 5) {
            mAnswer = JsonUtils.deserialize(artPracticeBean.question_answer, GJAccompanimentAnswer.class);
        } else {
            mAnswer = JsonUtils.deserialize(artPracticeBean.answer, GJAccompanimentAnswer.class);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent e) {
        // Passes the bus event on unchanged to the base class.
        super.subscribeSubmitEvent(e);
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accompaniment;
    }



    @Override
    protected int getPracticeTypeConstants() {
        return 7;
    }
}
