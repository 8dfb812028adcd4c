/*
 * Shows one rhythm-imitation question inside the art test and starts the rhythm answering session.
 * initData parses the question's answer JSON into mAnswer: from question_answer when the activity
 * type is 5, otherwise from answer. The rest of the fragment reads its background file, rhythm
 * file and bpm from mAnswer. toBit stops playback, the timer and the animation, then either hands
 * these values to the activity in a Bundle or asks the activity to download the background file
 * first. Bus events then show the replay button when this question's rhythm finishes, and after
 * submit they draw the chosen answer in VisualBitView.
 */
package com.lorlaro.health.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.views.VisualBitView;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.event.functionEvent.RhythmFinishEvent;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.RhythmMonicaAnswer;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.gson.JsonSyntaxException;
import com.squareup.otto.Subscribe;

import java.io.File;

/**
 * Function:节奏模仿
 */
public class RhythmMonicaFragment extends BaseArtTestFragment<RhythmMonicaAnswer> {

    /**
     * Container for visual_bit; showVisualBitView makes it visible only when it gets a real
     * answer.
     */
    @BindView(R.id.fl_visual_bit)
    LinearLayout fl_visual_bit;
    @BindView(R.id.visual_bit)
    VisualBitView visual_bit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rhythm_monica;
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Both branches parse into the same RhythmMonicaAnswer type; only the source field
            // differs.
            if (mActivity.getType() == 5) {
                mAnswer = JsonUtils.deserialize(artPracticeBean.question_answer, RhythmMonicaAnswer.class);
            } else {
                mAnswer = JsonUtils.deserialize(artPracticeBean.answer, RhythmMonicaAnswer.class);
            }
        } catch (JsonSyntaxException e) {
            // A parse error is only logged, and mAnswer is not assigned in that case.
            MyLogUtil.e(TAG, "initData: \n解析报错");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // In type 5 the earlier upload_answer is drawn at once with the rhythm file from mAnswer,
        // so initData must have run before this.
        if (mActivity.getType() == 5) {
            showVisualBitView(artPracticeBean.upload_answer);
        }
    }

    private void showVisualBitView(String uploadAnswer) {
        // An empty string or "-1" means no answer was given, so the chart stays hidden.
        if (!StringUtils.isEmpty(uploadAnswer) && !"-1".equals(uploadAnswer)) {
            fl_visual_bit.setVisibility(View.VISIBLE);
            visual_bit.setViewData(uploadAnswer, mAnswer.rhythm_file, artPracticeBean.detail);
        }
    }

    @Override
    protected int getPracticeTypeConstants() {
        // The same 9 is passed as the last DownloadBean argument in generateDownloadBean.
        return 9;
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String filePath) {
        // When the answer JSON was not parsed, downloadBean is left as it was.
        if (mAnswer != null) {
            downloadBean = new DownloadBean(
                    filePath,
                    fileName,
                    mAnswer.rhythm_file,
                    mAnswer.bpm,
                    9
            );
        }
    }

    @Override
    protected String getBanzouUrl() {
        // There is no separate accompaniment URL; the background track comes from getDownloadUrl.
        return null;
    }

    @Override
    protected void initPerformanceBySubClass() {

        //收藏题目不显示解析区域
        if (mTActivity.collection == 1) {
            ll_analysis.setVisibility(View.GONE);
        } else {
            ll_analysis.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void toBit() {
        // Before answering, playback is released, paging is locked, the countdown is cleared, and
        // the animation and pending runnables are stopped; only then is the background file
        // checked.
        mTActivity.realseMediaPlayer();
        mTActivity.viewpager.setNoScroll(true);
        tb_time_remaining.clearTimer();
        operatingAnim.end();
        releaseRunnable();
        checkIfFileExist();
    }

    private void checkIfFileExist() {
        String backgroundUrl = mAnswer.background_file;//伴奏地址
        // The cached copy is looked up in the APP_MUSIC directory under the file name taken from
        // the background URL.
        File theMusic = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(backgroundUrl));
        if (theMusic.exists()) {
            // The file is on disk: pausing is turned off and answering starts at once.
            mTActivity.canPause(false);
            tb_time_remaining.setStaticText("答题中...");
            realToBit();
        } else {
            //文件不存在--先下载文件 再答题
            mTActivity.canPause(true);
            // The file is missing: pausing stays allowed, the timer shows the wait text, and the
            // activity is asked to download the file.
            waitMoment();
            tb_time_remaining.setStaticText(getString(R.string.wait_moment));
            mTActivity.setCurrStateBit();
            mTActivity.downloadMusic(backgroundUrl);
        }
    }

    private void realToBit() {
        Bundle bundle = new Bundle();
        // "flag" holds the background file, rhythm file and bpm in that order. "id" needs
        // artPracticeBean.id to be a numeric string, or parseInt throws.
        bundle.putStringArray(
                "flag",
                new String[]{
                        mAnswer.background_file,
                        mAnswer.rhythm_file,
                        mAnswer.bpm
                });
        bundle.putInt("index", getIndex());
        bundle.putInt("type", artPracticeBean.question_type);
        bundle.putInt("id", Integer.parseInt(artPracticeBean.id));
        mTActivity.realToBit(bundle);
    }


    @Subscribe
    public void subscribeRhythmFinishEvent(RhythmFinishEvent rhythmFinishEvent) {
        // Every rhythm fragment on the bus receives this event; only the one whose index matches
        // shows replay and hides the spinner.
        if (rhythmFinishEvent.index == index) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            setPlayTextStatus();
        }
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
        // After the base submit handling, the chosen answer in select is drawn, with the same
        // empty/"-1" check as above.
        showVisualBitView(artPracticeBean.select);
    }
}
