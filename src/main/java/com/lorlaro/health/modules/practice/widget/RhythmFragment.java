/*
 * A rhythm practice question inside a test activity, built on BaseArtTestFragment with a
 * RhythmAnswer. The answer JSON comes from question_answer when the activity type is 5, otherwise
 * from answer. On type 5, and again after a submit, an uploaded answer is drawn in the bit view.
 * toBit stops playback and timers, then either starts answering at once if the background file is
 * already stored, or downloads it first. A RhythmFinishEvent for this question's index resets the
 * play controls.
 */
package com.lorlaro.health.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.views.VisualBitView;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.event.functionEvent.RhythmFinishEvent;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.RhythmAnswer;
import com.lorlaro.health.modules.practice.view.IPracticeDownloadView;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.io.File;

public class RhythmFragment extends BaseArtTestFragment<RhythmAnswer> implements IPracticeDownloadView {

    @BindView(R.id.iv_high)
    ImageView iv_high;
    @BindView(R.id.visual_bit)
    VisualBitView visual_bit;
    @BindView(R.id.fl_visual_bit)
    LinearLayout fl_visual_bit;

    @Override
    protected int getPracticeTypeConstants() {
        // Practice type 8 is also passed to the DownloadBean built below.
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rhythm;
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String fileUrl) {
        // The bean carries the rhythm file and bpm with the downloaded file, for use after the
        // download.
        downloadBean = new DownloadBean(fileUrl, fileName, mAnswer.rhythm_file, mAnswer.bpm, 8);
    }

    @Override
    public void initData() {
        super.initData();
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, RhythmAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, RhythmAnswer.class);
        }

    }

    @Override
    public void initView() {
        super.initView();
        if (mActivity.getType() == 5) {
            showVisualBitView(artPracticeBean.upload_answer);
        }
    }

    private void showVisualBitView(String uploadAnswer) {
        // An empty answer or "-1" leaves the bit view hidden.
        if (!StringUtils.isEmpty(uploadAnswer) && !"-1".equals(uploadAnswer)) {
            fl_visual_bit.setVisibility(View.VISIBLE);
            visual_bit.setViewData(uploadAnswer, mAnswer.rhythm_file, artPracticeBean.detail);
        }
    }

    /**
     * The steps run in order: media released, pager locked, timer cleared, animation ended and
     * pending runnable dropped, and only then is the file checked.
     */
    @Override
    public void toBit() {

        mTActivity.realseMediaPlayer();


        mTActivity.viewpager.setNoScroll(true);
        tb_time_remaining.clearTimer();
        operatingAnim.end();
        releaseRunnable();
        checkIfFileExist();
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    private void checkIfFileExist() {
        String url = mAnswer.background_file;
        // The local copy is looked up under APP_MUSIC by the file name taken from the download
        // URL, so both must come from the same URL.
        File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
        if (file.exists()) {
            // With the file present, pausing is turned off and answering starts at once; otherwise
            // pausing stays allowed while the download runs.
            mTActivity.canPause(false);
            tb_time_remaining.setStaticText("答题中...");
            realToBit();
        } else {
            mTActivity.canPause(true);
            waitMoment();
            tb_time_remaining.setStaticText(getString(R.string.wait_moment));
            mTActivity.setCurrStateBit();
            mTActivity.downloadMusic(url);
        }
    }

    private void realToBit() {
        Bundle b = new Bundle();
        // Order matters to the receiver: background file, rhythm file, bpm.
        String[] flag = new String[]{mAnswer.background_file, mAnswer.rhythm_file, mAnswer.bpm};
        b.putStringArray("flag", flag);
        b.putInt("index", getIndex());
        b.putInt("type", artPracticeBean.question_type);
        // Integer.parseInt throws NumberFormatException if the question id is not a whole number.
        b.putInt("id",Integer.parseInt(artPracticeBean.id));
        mTActivity.realToBit(b);
    }

    @Override
    protected void initPerformanceBySubClass() {
        // Collection mode 1 hides the analysis section.
        if (mTActivity.collection == 1) {
            ll_analysis.setVisibility(View.GONE);
        } else {
            ll_analysis.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void timeEnd() {
        super.timeEnd();
        tb_time_remaining.clearTimer();
    }

    @Subscribe
    public void subscribeRhythmFinishEvent(RhythmFinishEvent event) {
        // Events for other question indexes are ignored, so only this page's controls change.
        if (index == event.index) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            setPlayTextStatus();
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // After submit, the selected answer is drawn through the same empty or "-1" check.
        showVisualBitView(artPracticeBean.select);
    }
}
