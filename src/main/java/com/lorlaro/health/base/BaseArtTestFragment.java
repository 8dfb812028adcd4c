/*
 * Base fragment for one art-question page: it lays out a question, plays its background or
 * accompaniment audio, and shows the countdown, analysis, score and recording state, with
 * subclasses supplying the download URLs and setup that depends on the answer type. The host
 * ArtTestActivity drives playback and calls the *UI methods, which restart the countdown button,
 * the rotating ring and the ripple. Before any audio plays, the code checks whether the file
 * already exists under GJConstant.APP_MUSIC, then either plays it or asks the activity to download
 * it. Delayed steps are Handler runnables, and releaseRunnable cancels them whenever the page
 * pauses, stops or changes state. Download tags collect in urlRequests and are cancelled on
 * destroy, and files that did not finish downloading are deleted. newInstance must set the
 * arguments and index before attach, and initData must fill artPracticeBean and mTActivity before
 * initView reads them.
 */
package com.lorlaro.health.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.transition.Fade;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.lorlaro.health.R;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.animations.DetailsTransition;
import com.lorlaro.health.common.constants.ComeInTypeConstants;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.net.BaseTag;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.RecordTag;
import com.lorlaro.health.common.net.download.DownloadProgressPresenterImpl;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.DialogPreviewFragment;
import com.lorlaro.health.common.views.FilterView;
import com.lorlaro.health.common.views.FlowLayout;
import com.lorlaro.health.common.views.HorizontalListView;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.MyScrollView;
import com.lorlaro.health.common.views.RippleDiffuse;
import com.lorlaro.health.common.views.TimeButton;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.IDownloadProgressPersenter;
import com.lorlaro.health.interfaces.IDownloadProgressView;
import com.lorlaro.health.interfaces.OnHorizontalEnableListener;
import com.lorlaro.health.modules.archive.widget.VideoActivity;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.practice.adapter.MarkAdapter;
import com.lorlaro.health.modules.practice.adapter.MultipleMusicAdapter;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.BaseAnswer;
import com.lorlaro.health.modules.practice.beans.BaseSingAnswer;
import com.lorlaro.health.modules.practice.beans.CooperationAnswer;
import com.lorlaro.health.modules.practice.beans.DescriptionBean;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.DuoAnswer;
import com.lorlaro.health.modules.practice.beans.GJAccompanimentAnswer;
import com.lorlaro.health.modules.practice.beans.PracticeMarkBean;
import com.lorlaro.health.modules.practice.beans.SnippetAnswer;
import com.lorlaro.health.modules.practice.beans.TheHighAnswer;
import com.lorlaro.health.modules.practice.beans.UploadSingBean;
import com.lorlaro.health.modules.practice.presenter.IPracticeDownloadPresenter;
import com.lorlaro.health.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.lorlaro.health.modules.practice.view.IPracticeDownloadView;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.BaseArtTestActivity;
import com.lorlaro.health.modules.practice.widget.RepositoryActivity;
import com.lorlaro.health.utils.ArtTestUtil;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.Functions;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 练习，模考，题库的基类
 */

public abstract class BaseArtTestFragment<Answer extends BaseAnswer> extends BaseFragment implements TimeButton.TimeCallback, View.OnClickListener, IPracticeDownloadView, IDownloadProgressView, DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {
    /**
     * The same host activity as mActivity, cast once in initData; the *UI callbacks and the
     * playback paths call into it directly.
     */
    public ArtTestActivity mTActivity;
    protected IDownloadProgressPersenter mIDownloadPersenter;
    public FrameLayout fl_record, fl_bottom;
    public TextView tv_longclick;
    public ImageView iv_audio_record;
    public Button iv_start_exam;
    public ImageView iv_animation;
    public ImageView iv_record_bg;
    public FrameLayout fl_music_reupload;
    public  RippleDiffuse iv_music_recording_ripple;
    protected TextView tv_xiangguan;
    protected FlowLayout fl_introduce;
    /**
     * backgroundLoaded is volatile and is set in loadMp3Callback once the background file exists
     * on disk; banzouLoaded starts false and is not set anywhere in this class.
     */
    protected boolean banzouLoaded = false;
    protected volatile boolean backgroundLoaded = false;
    protected ImageButton ib_replay;
    protected LinearLayout ll_analysis;
    protected LinearLayout ll_range;
    protected LinearLayout ll_test_jiexi;
    protected LinearLayout ll_result;
    protected LinearLayout ll_toggle;//解析
    protected ImageView iv_arrow;
    protected ImageView iv_no_data_1, iv_no_data;
    protected TextView tv_range;
    protected TextView tv_no_record;
    protected TextView tv_my_record;
    protected TextView tv_right_wrong;
    protected TextView tv_result;
    protected TextView tv_analysis;
    protected ImageView iv_music_icon, image_my_record;
    protected ImageView iv_high;
    protected TimeButton tb_time_remaining;
    protected ImageView iv_rotate;
    protected RippleDiffuse iv_music_ripple, iv_music_my_record_ripple;
    /**
     * The current question's answer data. Methods such as checkIfBackGroundFileExist,
     * caculatorDaojishi and loadMp3Callback cast it to BaseSingAnswer, so those paths need a
     * sing-type answer.
     */
    protected Answer mAnswer;
    /**
     * The local file name of the last download reported to loadMp3Callback. It is taken from the
     * download bean, or derived from the URL when that file is missing.
     */
    protected volatile String fileName;
    protected ArtPracticeBean artPracticeBean;
    protected DownloadBean downloadBean;
    protected IPracticeDownloadPresenter iPracticeDownloadPresenter;
    protected ObjectAnimator operatingAnim;
    protected boolean isClickStart = false;
    protected TextView sdv_practice_type;
    protected TextView tv_practice_type;
    protected TextView tv_index;
    protected RadioButton rb_record;
    protected RelativeLayout rl_record;
    protected MyScrollView scrollView;
    protected FrameLayout fl_music;//乐谱
    protected HorizontalListView hlv_music;//乐谱列表
    protected FrameLayout fl_music_flow;//悬浮时添加乐谱的frameLayout
    protected RelativeLayout rl_music;//乐谱背景
    protected TextView wuxianpu; //五线谱控制
    protected TextView jianpu;//简谱控制
    protected FrameLayout fl_wuxian_jianpu_tag;//五线谱简谱切换容器
    protected FrameLayout fl_wuxian_jianpu_bg;//五线谱简谱切换容器
    protected View yinying;
    /**
     * Which score picture iv_high shows, compared against JP (0) and WX (1). The jianpu and
     * wuxianpu toggles update it, and jpOrWxPreview uses it to order the preview list.
     */
    protected int currentXP = 0; //0 简谱  1 五线谱
    //评分
    protected LinearLayout ll_pingfen;//评分
    protected TextView tv_pipeilv; // 匹配率
    protected TextView tv_koufen; //扣分部分
    protected MyGridView grid_koufen;//扣分部分
    protected TextView tv_yindiao; //所用音调
    /**
     * True while the user's own recording is playing. Every reset path sets it back to false
     * before it calls myRecordStatus.
     */
    protected boolean is_play_my_record = false;
    protected String sex;
    private String typeStr = "";
    protected int index;
    /**
     * Cleared by firstEnterUI once the first page has auto-started its countdown, so the countdown
     * does not start again on later visits.
     */
    protected boolean isFisrtEnter = true;
    public boolean isEntered = false;
    /**
     * Records the state of the analysis toggle: true means the next tap expands it and rotates the
     * arrow to 180 degrees, false means the next tap collapses it.
     */
    private boolean rotationFlag = true;
    /**
     * Set in onPause and cleared in onResume. isStoped follows the same pattern for onStop.
     */
    protected boolean isPaused = false;//是否去别的界面了
    protected boolean isSelected; //当前item是否被选中

    protected boolean isStoped = false;//是否已走过onStop
    protected long startTime = 0L;
    protected long endTime = 0L;
    /**
     * Holds the pending accompaniment start posted by caculatorDaojishi, so a later call or
     * releaseRunnable can remove it before it fires.
     */
    Runnable realPlayBanzouRunnable;
    /**
     * Posted by waitFiveUI 3000 ms after its countdown starts. It hands control back to the
     * activity through waitCallback.
     */
    protected Runnable waitFiveRunnable = new Runnable() {

        @Override
        public void run() {
            mTActivity.waitCallback();
        }
    };
    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs the
     * fragment. Every delayed runnable in this class is posted here and removed by
     * releaseRunnable.
     */
    protected Handler mHandler = new Handler();
    /**
     * Posted by caculatorDaojishi when the accompaniment's start offset is more than 3500 ms. It
     * starts the activity's countdown animation part way into playback.
     */
    Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.startCountdownAnimation();
        }
    };
    /**
     * Set when the user presses replay. isClickedReplay(boolean) lets the activity reset it.
     */
    protected boolean isClickedReplay = false;
    protected Functions mFunctions;
    //下载请求
    protected List<BaseTag> urlRequests = new ArrayList<>();
    /**
     * The single preview dialog. Each showPreviewDialog variant removes the previous instance
     * before it adds a new one, and onPause dismisses it while it is visible.
     */
    private DialogPreviewFragment mDialogPreviewFragment;
    protected FrameLayout fl_music_score ;
    /**
     * JP and WX share the values 0 and 1 with MUSIC_BACKGROUND, so these constants are told apart
     * by where they are used, not by value.
     */
    protected static final int JP = 0, MUSIC_BACKGROUND = 1, MUSIC_BANZOU = 2, WX = 1;
    /**
     * The tag of the download that is waiting on storage permission. onRequestPermissionsResult
     * reuses its URL once permission is granted, and downloadWithProgress records it in
     * urlRequests.
     */
    protected volatile BaseTag currTag;
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    //region 将要用到的notify
    public void resetRecycleViewItemStatus() {}

    /**
     * Empty hooks that subclasses override. pauseUI, singleDoneUI, clickFinish and the replay
     * click call resetRecycleViewItemStatus to clear item highlight state.
     */
    public void resetLineMap() {}
    //endregion

    //region 倒计时动画
    private class BanzouRunnable implements Runnable{
        public String url;

        public BanzouRunnable(String url) {
            this.url = url;
        }

        /**
         * Runs after the lead-in delay from caculatorDaojishi. It passes only the file name taken
         * from the URL, because the activity plays from the local music folder; an empty URL shows
         * a toast instead.
         */
        @Override
        public void run() {

            if (!StringUtils.isEmpty(url)) {
                mTActivity.realBanzouAudio(StringUtils.getHttpFileName(url));
            }else{
                showToast("题目伴奏音为空");
            }
        }
    }
    /**
     * Sizes the countdown to the loaded media. It returns quietly when there is no host, testing
     * service or player, so callers can invoke it before playback is ready.
     */
    protected void initTimeAndAnimation() {
        if (mActivity == null)
            return;
        if (((ArtTestActivity)mActivity).mTestingService == null) {
            return;
        }
        if (((ArtTestActivity)mActivity).mTestingService.getmMediaPlayer() == null) {
            return;
        }
        //时长向上取整到整秒
        long countDownInterval = ((ArtTestActivity)mActivity).mTestingService.getmMediaPlayer().getDuration();
        // Rounds the duration up to whole seconds so the countdown ends on a full second; for
        // example 2300 ms leaves r = 300 and becomes 2300 + 1000 - 300 = 3000, while 4000 ms stays
        // 4000.
        long r = countDownInterval % 1000;
        if (r > 0) {
            countDownInterval = countDownInterval + 1000 - r;
        }

        // Views are nulled in reclaimMemory, so a call that arrives after destroy stops here
        // before touching them.
        if(ib_replay==null) return;
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
        // The player is looked up again through mTActivity. When it is gone, the timer shows a
        // static failure text and pending runnables are dropped instead of starting a countdown.
        if(mTActivity.mTestingService.getmMediaPlayer()==null){
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
            return;
        }
        // The timer, the ring rotation and the ripple all get the same rounded length, so they
        // finish together.
        tb_time_remaining.setLength(countDownInterval).initText();
        tb_time_remaining.initTimer();
        startRippleAnimation(countDownInterval,true);
    }

    /**
     * Runs the rotating ring for countDownInterval ms. The wave is cancelled before it is
     * restarted so that repeated calls do not stack ripples; with isShowWaveAnimation false the
     * wave stays off.
     */
    public void startRippleAnimation(long countDownInterval,boolean isShowWaveAnimation) {
        // operatingAnim spins iv_rotate from 0 to 359 degrees, so the duration set here makes
        // exactly one turn over the countdown.
        operatingAnim.setDuration(countDownInterval).start();
        iv_music_ripple.cancelWaveAnimation();
        if(isShowWaveAnimation)
            iv_music_ripple.showWaveAnimation();
    }

    /**
     * Hides the recording button, its label and its ripple. Performance mode calls this because no
     * own recording is offered there.
     */
    public void hideMyRecord(){
        image_my_record.setVisibility(View.GONE);
        tv_my_record.setVisibility(View.GONE);
        iv_music_my_record_ripple.setVisibility(View.GONE);
    }
    /**
     * The fixed 3000 ms lead-in used for the first pass, second pass and exam start. It has no
     * wave animation, unlike initTimeAndAnimation, which follows the media length.
     */
    public void initFirstAndSecondAndStartExamTimeAndAnimation() {
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
        if(mTActivity.mTestingService.getmMediaPlayer()==null){
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
            return;
        }
        tb_time_remaining.setLength(3000).initText();
        tb_time_remaining.initTimer();
        startRippleAnimation(3000,false);
    }

    /**
     * Stops the countdown and the ring animation together. cancel halts the ring where it is, and
     * end then sets it to its end value.
     */
    protected void clearTimeAndAnimation() {
        tb_time_remaining.clearTimer();
        operatingAnim.cancel();
        operatingAnim.end();
        iv_music_ripple.cancelWaveAnimation();
    }
    //endregion



    //region 检查题目和伴奏是否存在
    public void checkIfBackGroundFileExist() {
        // Pending countdown or accompaniment runnables are cleared first so an earlier request
        // cannot start playback over this one.
        waitMoment();
        // A cast to BaseSingAnswer, so this path needs a sing-type answer.
        String url = ((BaseSingAnswer) mAnswer).background_file;
        if (!StringUtils.isEmpty(url)) {
            String fileName = StringUtils.getHttpFileName(url);
            // The file is looked up by the last path segment of the URL in the shared music
            // folder; an existing file counts as complete because deleteDownloadedFile removes
            // files that did not finish.
            if (new File(GJConstant.APP_MUSIC + File.separator + fileName).exists()) {
                mTActivity.realMainAudio(fileName);//文件已存在,直接播放
            } else {//文件不存在,先下载
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                // The activity downloads the file. Failure comes back through downloadFailUI, and
                // success is reported through the download callbacks.
                mTActivity.downloadMusic(url);
            }
        } else {
            showToast("题目音乐为空");
        }
    }

    /**
     * Same flow as checkIfBackGroundFileExist but for the accompaniment. An existing file goes to
     * caculatorDaojishi to time the lead-in, and the wait text is shown in both cases.
     */
    public void checkIfBanzouFileExist() {
        this.waitMoment();
        this.tb_time_remaining.setStaticText(this.getString(R.string.wait_moment));
        // Prefers the subclass's accompaniment URL and falls back to its download URL when that is
        // empty. The reload click in initEvent picks the URL the same way so that it removes the
        // matching tag.
        String url = StringUtils.isEmpty(this.getBanzouUrl()) ? this.getDownloadUrl() : this.getBanzouUrl();
        if (!StringUtils.isEmpty(url)) {
            String fileName = StringUtils.getHttpFileName(url);
            if (new File(GJConstant.APP_MUSIC + File.separator + fileName).exists()) {
                this.caculatorDaojishi(url);
            } else {
                this.mTActivity.downloadMusic(url);
            }
        } else {
            this.showToast("题目伴奏音乐为空");
        }
    }
    /**
     * Subclasses supply the question's downloadable audio URL and its accompaniment URL; either
     * may be empty, and checkIfBanzouFileExist handles both being empty with a toast.
     */
    protected abstract String getDownloadUrl();
    protected abstract String getBanzouUrl();
    //endregion

    public void setFunctions(Functions functions) {
        mFunctions = functions;
    }

    /**
     * Holds back the host activity's enter transition on Lollipop and later; the code that resumes
     * it is not in this class.
     */
    public void rennter(int oldFragNum, int newFragNum) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().postponeEnterTransition();
        }
    }

    protected void initSimulation() {}

    /**
     * Builds the question-type label used in the header: stype 1 uses the music strings and any
     * other stype uses the painting strings.
     */
    public void initStr() {
        if (artPracticeBean.stype == 1) {
            typeStr = StringUtils.getMusicPracticeStr(artPracticeBean.question_type);
        } else {
            typeStr = StringUtils.getPaintPracticeStr(artPracticeBean.question_type);
        }
    }

    /**
     * Registers this fragment with the host under its index, so setIndex must already have run, as
     * newInstance does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.setFunctionsForFragment(this, index);
        }
    }

    /**
     * Auto-starts the countdown only on the first page, only on its first entry, only outside
     * performance mode, and only after the stored isfirstpractice flag has become false; the flag
     * defaults to true, so a fresh install skips this.
     */
    public void firstEnterUI(int type) {
        boolean isFirst = BaseApplication.getPreferences().getBoolean("isfirstpractice", true);
        if (index == 0 && isFisrtEnter && !StringUtils.isPerformance(type) && !isFirst) {
            initTimeAndAnimation();
            isFisrtEnter = false;
        }
    }

    public void descriptionAudioUI() {
        initTimeAndAnimation();
    }

    /**
     * A fixed 3000 ms countdown and ring. After the same 3000 ms, waitFiveRunnable hands control
     * back to the activity; releaseRunnable removes it if the page leaves first.
     */
    public void waitFiveUI() {
        if(ib_replay == null) return;
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
        tb_time_remaining.setLength(3000).initText();
        tb_time_remaining.initTimer();
        startRippleAnimation(3000,false);
        // The callback delay equals the countdown length, so the activity is told when the visible
        // countdown reaches zero.
        mHandler.postDelayed(waitFiveRunnable, 3000);
    }

    public void firstPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void realMainAudioUI() {
        initTimeAndAnimation();
    }

    public void secondPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void startExamAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    /**
     * Times the 3500 ms lead-in against the accompaniment's start offset (seconds in the answer),
     * so that the countdown animation always begins 3500 ms before playback reaches that offset.
     */
    public void caculatorDaojishi(String url) {
        // An unparsable offset passes through StringUtils.parseDouble, and its result then takes
        // the branch that matches its value.
        double start = StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start);
        start = start * 1000;
        // For a long intro the accompaniment starts now and the animation waits; for example start
        // 5.2 s gives 5200 ms, so the animation is posted after 1700 ms.
        if (start > 3500) {
            mHandler.postDelayed(startAnimationRunnable, (long) (start - 3500));
            mTActivity.realBanzouAudio(StringUtils.getHttpFileName(url));
        } else if (start <= 0) {
            mTActivity.startCountdownAnimation();
            if (realPlayBanzouRunnable != null) {
                mHandler.removeCallbacks(realPlayBanzouRunnable);
            }
            realPlayBanzouRunnable = new BanzouRunnable(url);
            mHandler.postDelayed(realPlayBanzouRunnable, 3500);
        } else {
            mTActivity.startCountdownAnimation();
            if (realPlayBanzouRunnable != null) {
                mHandler.removeCallbacks(realPlayBanzouRunnable);
            }
            realPlayBanzouRunnable = new BanzouRunnable(url);
            mHandler.postDelayed(realPlayBanzouRunnable, (long) (3500 - start));
        }
    }

    /**
     * Returns the length of the sung segment in milliseconds, truncated to an int; for example
     * start 1.5 and end 12.25 give 10750. Answers that are not BaseSingAnswer give 0.
     */
    public int getEndTime() {
        double start = 0.0;
        double end = 0.0;
        if (mAnswer instanceof BaseSingAnswer) {
            end = StringUtils.parseDouble(((BaseSingAnswer) mAnswer).end);
            start = StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start);
        }
        double elapsedTime = (end - start) * 1000;
        return (int) elapsedTime;
    }

    /**
     * Puts the controls into the waiting state (ring visible, replay hidden, timer cleared)
     * without starting a new countdown.
     */
    public void startExamAndWaitUI() {
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
    }

    /**
     * Returns the controls to the replay state once the exam audio ends. The ring is ended rather
     * than cancelled, so it is set to its end value.
     */
    public void endExamUI() {
        iv_music_icon.setVisibility(View.GONE);
        operatingAnim.end();
        iv_music_ripple.cancelWaveAnimation();
        setPlayTextStatus();
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
    }

    public void isClickedReplay(boolean b) {
        isClickedReplay = b;
    }
    /**
     * The full teardown when the user leaves the page: it drops runnables, resets the UI through
     * pauseUI, and then lets the subclass clean up.
     */
    public void releaseHandler() {
        releaseRunnable();
        pauseUI();
        doSomethingAfaterLeaveBySubClass();
    }
    protected void doSomethingAfaterLeaveBySubClass() {//离开后由子类处理
    }

    /**
     * Stops playback visuals when the page pauses. Which control is left visible depends on the
     * entry type.
     */
    public void pauseUI() {
        // Runnables are dropped before the null check so that delayed playback cannot fire even
        // after the views were released.
        releaseRunnable();
        if(ib_replay == null) return;
        // E-book, performance and sing-king entries leave the replay button visible with the play
        // icon; every other type keeps the ring visible and hides replay.
        if (mActivity.getType() == ComeInTypeConstants.E_BOOK) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        } else if(mActivity != null &&  StringUtils.isPerformance( mActivity.getType())){
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        }else if(mActivity.getType() == ComeInTypeConstants.SING_KING){
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        }else {
            ib_replay.setVisibility(View.GONE);
            iv_rotate.setVisibility(View.VISIBLE);
        }
        // The reset below is shared by all entry types: it hides the music icon, restores the
        // timer text, stops the ring and wave, and clears item and recording state.
        iv_music_icon.setVisibility(View.GONE);
        setPlayTextStatus();
        operatingAnim.cancel();
        operatingAnim.end();
        iv_music_ripple.cancelWaveAnimation();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * Shows replay once a performance playback finishes; the ring animation is not touched here.
     */
    public void performanceDoneUI() {
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        iv_music_icon.setVisibility(View.GONE);
        setPlayTextStatus();
    }
    /**
     * The terminal state for a submitted or finished single question. setFl_bottomVisibility also
     * calls it for submitted answers of types 11, 3 and 4.
     */
    public void singleDoneUI() {
        releaseRunnable();
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        setPlayTextStatus();
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        iv_music_icon.setVisibility(View.GONE);
        operatingAnim.cancel();
        operatingAnim.end();
        iv_music_ripple.cancelWaveAnimation();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * 将录音的选择变为未选择
     */
    public void recordAudioDoneUI() {
        // Returns quietly once reclaimMemory has nulled the view.
        if(rb_record==null) return;
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    /**
     * Reacts only when the failed URL belongs to this question's audio; the failure of any other
     * download is ignored here.
     */
    public void downloadFailUI(String url) {
        boolean isNetError = false;
        // For each answer type listed explicitly, both the background and the accompaniment URL
        // count; an answer that matches none of them but is a BaseSingAnswer counts only its
        // background URL.
        if (mAnswer instanceof GJAccompanimentAnswer) {
            GJAccompanimentAnswer etbAnswer = (GJAccompanimentAnswer) mAnswer;
            isNetError = url.equals(etbAnswer.background_file) || url.equals(etbAnswer.banzou_file);
        } else if (mAnswer instanceof CooperationAnswer) {
            CooperationAnswer etbAnswer = (CooperationAnswer) mAnswer;
            isNetError = url.equals(etbAnswer.background_file) || url.equals(etbAnswer.banzou_file);
        } else if (mAnswer instanceof TheHighAnswer) {
            TheHighAnswer etbAnswer = (TheHighAnswer) mAnswer;
            isNetError = url.equals(etbAnswer.background_file) || url.equals(etbAnswer.banzou_file);
        } else if (mAnswer instanceof DuoAnswer) {
            DuoAnswer etbAnswer = (DuoAnswer) mAnswer;
            isNetError = url.equals(etbAnswer.background_file) || url.equals(etbAnswer.banzou_file);
        } else if (mAnswer instanceof SnippetAnswer) {
            SnippetAnswer etbAnswer = (SnippetAnswer) mAnswer;
            isNetError = url.equals(etbAnswer.background_file) || url.equals(etbAnswer.banzou_file);
        } else if (mAnswer instanceof BaseSingAnswer)
            isNetError = url.equals(((BaseSingAnswer) mAnswer).background_file);
        // On a matching failure, pending runnables are cleared, the timer shows the reload text
        // and the music icon becomes the reload button, which the iv_music_icon click handler then
        // recognises.
        if (isNetError) {
            releaseRunnable();

            // A download cancelled by hand also ends up here. The flag is consumed once, so only
            // the next real failure shows the network toast.
            if (mTActivity.cancelDownByHand) {
                mTActivity.cancelDownByHand = false;
                return;
            }
            showToast("网络异常");
            tb_time_remaining.setStaticText(getString(R.string.music_reload));
            iv_music_icon.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            iv_music_icon.setImageResource(R.mipmap.image_main_music_reload);
        }
    }

    /**
     * An empty hook that the STATE_BIT reload branch in the music-icon click handler calls;
     * subclasses override it to restart that step.
     */
    public void toBit(){

    }

    public void startBitAnimation() {
        initTimeAndAnimation();
    }

    /**
     * Returns null unless a subclass overrides it to supply a view for shared-element transitions.
     */
    public ImageView getNewSharedElement(int position) {
        return null;
    }


    /**
     * Stops media through the activity and resets the recording toggle; rb_record must still be
     * bound, because unlike recordAudioDoneUI there is no null check.
     */
    public void clickFinish() {
        mTActivity.realseMediaPlayer();//关掉媒体播放
        resetRecycleViewItemStatus();
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    /**
     * 初始化变量
     */

    @Override
    public void initData() {
        // The order matters: mTActivity and the presenters are set before the bean is read, and
        // initView later depends on all three.
        is_play_my_record = false;
        mTActivity = (ArtTestActivity) mActivity;
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);
        // Reads the question bean stored under "data" by newInstance.
        artPracticeBean = (ArtPracticeBean) getArguments().getParcelable("data");
        LoginInfo loginInfo = mActivity.getLoginInfo();
        // Without login info the method returns before sex and typeStr are set, so typeStr stays
        // empty and the header shows no type label.
        if (loginInfo == null) return;
        sex = loginInfo.sex;
        initStr();
    }

    /**
     * Configures the given fragment instead of creating one: it stores the bean under "data" for
     * initData and sets the index that onAttach and the page labels use.
     */
    public static BaseArtTestFragment newInstance(BaseArtTestFragment BaseArtTestFragment, ArtPracticeBean artPracticeBean, int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", artPracticeBean);
        BaseArtTestFragment.setArguments(bundle);
        BaseArtTestFragment.setIndex(index);
        return BaseArtTestFragment;
    }

    /**
     * 不保存状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // All views come from rootView by id. Ids missing from a subclass layout leave nulls,
        // which several methods check for.
        tv_xiangguan = rootView.findViewById(R.id.tv_xiangguan);
        sdv_practice_type = rootView.findViewById(R.id.sdv_practice_type);
        ib_replay = rootView.findViewById(R.id.ib_replay);
        ll_analysis = rootView.findViewById(R.id.ll_analysis);
        iv_arrow = rootView.findViewById(R.id.iv_arrow);
        ll_range = rootView.findViewById(R.id.ll_range);
        ll_test_jiexi = rootView.findViewById(R.id.ll_test_jiexi);
        ll_result = rootView.findViewById(R.id.ll_result);
        ll_toggle = rootView.findViewById(R.id.ll_toggle);
        tv_right_wrong = rootView.findViewById(R.id.tv_right_wrong);
        tv_result = rootView.findViewById(R.id.tv_result);
        iv_no_data_1 = rootView.findViewById(R.id.iv_no_data_1);
        tv_range = rootView.findViewById(R.id.tv_range);
        iv_no_data = rootView.findViewById(R.id.iv_no_data);
        iv_music_icon = rootView.findViewById(R.id.iv_music_icon);
        image_my_record = rootView.findViewById(R.id.image_my_record);
        iv_music_my_record_ripple = rootView.findViewById(R.id.iv_music_my_record_ripple);
        tv_my_record = rootView.findViewById(R.id.tv_record_state);
        tv_analysis = rootView.findViewById(R.id.tv_analysis);
        iv_high = rootView.findViewById(R.id.iv_high);

        fl_music_score = (FrameLayout) rootView.findViewById(R.id.fl_music_score);//乐谱容器
        fl_wuxian_jianpu_tag = (FrameLayout) rootView.findViewById(R.id.fl_wuxian_jianpu_tag);//简谱切换控制框
        fl_wuxian_jianpu_bg = rootView.findViewById(R.id.fl_wuxian_jianpu_bg);//简谱切换背景
        jianpu = rootView.findViewById(R.id.jianpu);//简谱控制
        wuxianpu = rootView.findViewById(R.id.wuxianpu);//五线谱控制
        tb_time_remaining = rootView.findViewById(R.id.tb_time_remaining);
        iv_music_ripple = rootView.findViewById(R.id.iv_music_ripple);
        iv_rotate = rootView.findViewById(R.id.iv_rotate);
        tv_practice_type = rootView.findViewById(R.id.tv_practice_type);
        fl_introduce = rootView.findViewById(R.id.fl_introduce);
        tv_index = rootView.findViewById(R.id.tv_index);

        rl_record = rootView.findViewById(R.id.rl_record);
        rb_record = rootView.findViewById(R.id.rb_record);
        tv_no_record = rootView.findViewById(R.id.tv_no_record);
        fl_record = rootView.findViewById(R.id.fl_record);
        iv_record_bg = rootView.findViewById(R.id.iv_record_bg);
        iv_music_recording_ripple = rootView.findViewById(R.id.iv_music_recording_ripple);
        fl_bottom = rootView.findViewById(R.id.fl_bottom);
        iv_audio_record = rootView.findViewById(R.id.iv_audio_record);
        fl_music_reupload = rootView.findViewById(R.id.fl_music_reupload);
        iv_start_exam = rootView.findViewById(R.id.iv_start_exam);
        iv_animation = rootView.findViewById(R.id.iv_animation);
        tv_longclick = rootView.findViewById(R.id.tv_longclick);

        fl_music = (FrameLayout) rootView.findViewById(R.id.fl_music);//乐谱所在区域
        hlv_music = (HorizontalListView) rootView.findViewById(R.id.hlv_music);//当前乐谱的listview
        fl_music_flow = (FrameLayout) rootView.findViewById(R.id.fl_music_flow);//滑动后添加到这里

        scrollView = (MyScrollView) rootView.findViewById(R.id.scrollView);
        rl_music = (RelativeLayout) rootView.findViewById(R.id.rl_music);
        yinying = rootView.findViewById(R.id.yinying);//阴影
        ll_pingfen = (LinearLayout) rootView.findViewById(R.id.ll_pingfen);//评分容器
        tv_pipeilv = rootView.findViewById(R.id.tv_pipeilv);//匹配率
        tv_yindiao = rootView.findViewById(R.id.tv_yindiao);//所用音调
        tv_koufen = rootView.findViewById(R.id.tv_koufen);//扣分标题
        grid_koufen = rootView.findViewById(R.id.grid_koufen);//扣分具体内容

        // Fills the header, description and score pictures. It needs artPracticeBean and
        // mTActivity from initData, so initData must run first.
        initContent();
        // Entry-type setup. PRACTICE falls through to initSimulation by default, library types
        // open the analysis, and either performance constant forces analysis and results; other
        // types get no extra setup.
        switch (mActivity.getType()) {
            case ComeInTypeConstants.PRACTICE:
                initPractice();
                break;
            case ComeInTypeConstants.SIMULATION:
                initSimulation();
                break;
            case ComeInTypeConstants.ERRORLIBRARY:
            case ComeInTypeConstants.COLLECTION:
                initLibrary();
                break;
            case ComeInTypeConstants.PERFORMANCE:
            case ToAyalysisTypeConstants.PERFORMANCE:
                initPerformance();
                break;
        }
        // The bottom record and start controls are set here only for the page whose bean index is
        // 0.
        if (artPracticeBean.index == 0)
            setFl_bottomVisibility(mActivity.getType());

    }

    /**
     * Practice uses the simulation setup unless a subclass overrides it.
     */
    protected void initPractice() {
        initSimulation();
    }

    /**
     * Library mode shows the collapsed analysis header and makes ll_toggle expand and collapse it
     * through onClick.
     */
    protected void initLibrary() {
        ll_analysis.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.GONE);
        ll_toggle.setOnClickListener(this);
    }

    //表演模式初始化
    private void initPerformance() {
        // Performance mode is a review: the own-recording button is hidden and analysis, range,
        // explanation and result are all forced open.
        hideMyRecord();
        ll_analysis.setVisibility(View.VISIBLE);//表演　强制打开解析

        ll_range.setVisibility(View.VISIBLE);
        ll_test_jiexi.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);

        // Knowledge-article flag "1" enables the related-knowledge link, which opens
        // RepositoryActivity in initEvent.
        if ("1".equals(artPracticeBean.knowledge_article)) {
            tv_xiangguan.setVisibility(View.VISIBLE);
        } else {
            tv_xiangguan.setVisibility(View.GONE);
        }

        // The no-data image shows only when both the answer range and the knowledge article are
        // absent.
        if (StringUtils.isEmpty(artPracticeBean.answer_range) && !"1".equals(artPracticeBean.knowledge_article)) {//都为空就显示 暂无数据
            iv_no_data.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(artPracticeBean.answer_range)) {
            tv_range.setText(artPracticeBean.answer_range);
            tv_range.setVisibility(View.VISIBLE);
        } else {
            tv_range.setVisibility(View.GONE);
        }

        // With no parse text, the second no-data image shows instead of the analysis.
        if (StringUtils.isEmpty(artPracticeBean.answer_parse)) {//答案解析为空 给出暂无数据提示
            iv_no_data_1.setVisibility(View.VISIBLE);
        } else {//解析有数据 显示解析内容
            tv_analysis.setText(artPracticeBean.answer_parse);
        }
        // Playback waits for the user: the timer shows the play prompt and replay is visible with
        // the play icon.
        tb_time_remaining.setStaticText("点击播放");
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        ib_replay.setVisibility(View.VISIBLE);//显示播放按钮
        iv_rotate.setVisibility(View.GONE);

        // Sing and rhythm questions share the result display below; every other question type goes
        // to initPerformanceBySubClass.
        if(StringUtils.isSing(artPracticeBean,mTActivity.type)||StringUtils.isRhythm(artPracticeBean.question_type,artPracticeBean.stype)) {//唱歌的处理
            if (mTActivity.collection==1) {//收藏
                ll_analysis.setVisibility(View.GONE);
            } else {
                ll_analysis.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isSing(artPracticeBean,mTActivity.type)) {//upload_answer 可能是数组，取第一个文件名
                // upload_answer may hold a JSON array of uploaded files; when it does, it is
                // replaced in place by the first file's name. A value that does not parse is left
                // unchanged and the exception is swallowed.
                if (!StringUtils.isEmpty(artPracticeBean.upload_answer) && !"-1".equals(artPracticeBean.upload_answer)) {
                    try {
                        Gson gson = new Gson();
                        // Gson needs the TypeToken to keep the generic list type at runtime.
                        ArrayList<UploadSingBean> uploadSingBeanList = gson.fromJson(artPracticeBean.upload_answer, new TypeToken<List<UploadSingBean>>() {
                        }.getType());
                        if (uploadSingBeanList != null && uploadSingBeanList.size() > 0) {
                            artPracticeBean.upload_answer = uploadSingBeanList.get(0).getFilename();
                        }
                    } catch (Exception e) {

                    }
                }
                // Scoring is shown only when marking data exists and there is a real upload, which
                // excludes the "-1" sentinel.
                if (!StringUtils.isEmpty(artPracticeBean.making_explain) && !StringUtils.isEmpty(artPracticeBean.upload_answer) && !"-1".equals(artPracticeBean.upload_answer)) {

                    ll_pingfen.setVisibility(View.VISIBLE);//显示评分数据
                    PracticeMarkBean markBean = JsonUtils.deserialize(artPracticeBean.making_explain, PracticeMarkBean.class);
                    // Each part of the mark is optional: an empty match rate leaves the default
                    // text, an empty key hides its line, and an empty deduction list shows a
                    // no-data label instead of the grid.
                    if(!StringUtils.isEmpty(markBean.getPipei())){
                        tv_pipeilv.setText("匹配率："+markBean.getPipei());//显示评分内容
                    }
                    if(!StringUtils.isEmpty(markBean.getYindiao())){
                        tv_yindiao.setText("所用音调："+markBean.getYindiao());
                        tv_yindiao.setVisibility(View.VISIBLE);
                    }else{
                        tv_yindiao.setVisibility(View.GONE);
                    }

                    if(markBean.getKoufen()!=null&&markBean.getKoufen().size()>0){
                        tv_koufen.setText("扣分部分");

                        MarkAdapter markAdapter= new MarkAdapter(markBean.getKoufen(),getContext());
                        grid_koufen.setAdapter(markAdapter);
                    }else{
                        tv_koufen.setText("暂无数据");
                    }

                } else {
                    ll_pingfen.setVisibility(View.GONE);//隐藏评分
                }
                // Sing questions in performance mode hide the downloaded-recording row.
                rl_record.setVisibility(View.GONE);

            }

            // The right/wrong label is always hidden for sing and rhythm questions; the score is
            // hidden only for collections.
            tv_right_wrong.setVisibility(View.GONE);
            if(mTActivity.collection==1){
                tv_result.setVisibility(View.GONE);
            }else{
                tv_result.setVisibility(View.VISIBLE);
            }
            // A real score is rounded to whole points, for example "87.6" gives 88; without one
            // the accuracy percentage is shown.
            if (!StringUtils.isEmpty(artPracticeBean.real_score)) {
                float score = Float.parseFloat(artPracticeBean.real_score);
                int s = Math.round(score);
                tv_result.setText(s + "分");
            } else {
                tv_result.setText("正确率:  " + artPracticeBean.accuracy + "%");
            }
        }else{
            initPerformanceBySubClass();
        }
    }

    /**
     * Called by initPerformance for question types that are neither sing nor rhythm.
     */
    protected abstract void initPerformanceBySubClass();

    /**
     * Request code 1002 restarts the download of currTag once every permission is granted; a
     * denial or a cleared currTag starts nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002:
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) granted = false;
                }
                if (granted && currTag != null) {
                    downloadWithProgress(currTag.url);
                }
                break;
        }
    }



    /**
     * Registers a callback through which the activity turns the score list on or off; the check on
     * the class name limits this to an ArtTestActivity host.
     */
    private void setHorizontalListener() {
        if (mActivity.getClass().getSimpleName().equals("ArtTestActivity")) {
            ((ArtTestActivity) mActivity).setOnHorizontalEnableListener(new OnHorizontalEnableListener() {
                @Override
                public void setOnHorizontalEnableListener(boolean isEnable) {
                    // Enabling restores tabs, touch, nested scrolling, adapter input and the blue
                    // background; disabling greys the list with the same colour onClick uses when
                    // the exam starts.
                    hlv_music.setTabEnable(isEnable);
                    hlv_music.setEnabled(isEnable);
                    hlv_music.setNestedScrollingEnabled(isEnable);
                    MultipleMusicAdapter adapter = (MultipleMusicAdapter) hlv_music.getAdapter();
                    if (adapter!=null)adapter.setOtherEnable(isEnable);
                    if (isEnable) {
                        hlv_music.setBackgroundColor(getResources().getColor(R.color.theme_blue_shallow));
                    } else {
                        hlv_music.setBackgroundColor(Color.parseColor("#E8E8E8"));
                    }
                }
            });
        }
    }

    //监听
    @Override
    public void onClick(View view) {
        // Handles the reupload, start-exam and analysis-toggle clicks; initEvent registers this
        // listener for the first two and initLibrary for the toggle.
        switch (view.getId()) {
            case R.id.fl_music_reupload:
                mTActivity.reupload();
                break;
            case R.id.iv_start_exam:
                is_play_my_record = false;
                // A question with a custom selection that has already been chosen, so select is
                // not empty and not "-1", goes to the multiple-choice pause instead of starting
                // the exam.
                if (!StringUtils.isEmpty(artPracticeBean.custom_select) && "1".equals(artPracticeBean.custom_select)&&!StringUtils.isEmpty(artPracticeBean.select)&&!"-1".equals(artPracticeBean.select)){
                    Log.e("mTActivity", "mTActivity.showMultiplePause();");
                    mTActivity.showMultiplePause();
                }else{
                    Log.e("mTActivity", "mTActivity.startExam();");
                    // Sing questions in ArtTestActivity lock the score list while singing, show
                    // the playing dialog when not in multiple mode, and register the listener that
                    // lets the activity unlock the list later.
                    if (mActivity.getClass().getSimpleName().equals("ArtTestActivity")) {
                        ArtTestActivity activity = (ArtTestActivity) mActivity;
                        if (activity.isSingQuestion()) {
                            if (!activity.multiple) {
                                mTActivity.showPlayingDialog();
                            }
                            hlv_music.setBackgroundColor(Color.parseColor("#E8E8E8"));
                            MultipleMusicAdapter adapter = (MultipleMusicAdapter) hlv_music.getAdapter();
                            if (adapter!=null)adapter.setOtherEnable(false);
                            setHorizontalListener();
                        }
                    }
                    mTActivity.startExam();
                }
                break;
            case R.id.ll_toggle:
                // Expand: the arrow turns to 180 over 200 ms while the no-data image fades in over
                // 500 ms; the end listener then shows either the analysis text or the no-data
                // image.
                if (rotationFlag) {
                    ObjectAnimator.ofFloat(iv_arrow, "rotation", 0, 180).setDuration(200).start();
                    rotationFlag = false;
                    // The content is chosen only when the fade ends, so the analysis text appears
                    // after the fade.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_no_data_1, "alpha", 0f, 1f).setDuration(500);
                    objectAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (StringUtils.isEmpty(artPracticeBean.answer_parse)) {
                                iv_no_data_1.setVisibility(View.VISIBLE);
                                tv_analysis.setVisibility(View.GONE);
                            } else {
                                tv_analysis.setVisibility(View.VISIBLE);
                                tv_analysis.setText(artPracticeBean.answer_parse);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    objectAnimator.start();
                } else {
                    // Collapse: the arrow turns back from -180 to 0 while the image fades out, and
                    // both the image and the analysis are hidden at the end.
                    ObjectAnimator.ofFloat(iv_arrow, "rotation", -180, 0).setDuration(200).start();
                    rotationFlag = true;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_no_data_1, "alpha", 1f, 0f).setDuration(500);
                    objectAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            iv_no_data_1.setVisibility(View.GONE);
                            tv_analysis.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    objectAnimator.start();
                }
        }
    }

    /**
     * 事件
     */
    @Override
    public void initEvent() {
        // Listeners are wired after initView, because they use the views it binds.
        iv_start_exam.setOnClickListener(this);
        fl_music_reupload.setOnClickListener(this);
        // Keeps the score header pinned: once scrolling passes the top of fl_music, rl_music moves
        // into the floating frame, and it moves back when scrolling returns.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (fl_music.getVisibility() == View.VISIBLE) {//判断是显示还是隐藏
                    if (scrollY > fl_music.getY()) {//超出了,将view添加到悬浮的frameLayout
                        // The parent checks make each move happen once, since scroll events keep
                        // arriving and a view that already has a parent cannot be added again.
                        if (rl_music.getParent() == fl_music_flow) return;
                        fl_music.removeView(rl_music);//在原来的frameLayout里删除内容
                        fl_music_flow.setVisibility(View.VISIBLE);//显示悬浮的frameLayout
                        fl_music_flow.addView(rl_music);//在悬浮的frameLayout里添加内容
                        if(yinying!=null)
                            yinying.setVisibility(View.VISIBLE);//阴影
                    } else {//没超出,将view添加回原来的frameLayout
                        if (rl_music.getParent() == fl_music) return;
                        fl_music_flow.removeView(rl_music);//在悬浮的frameLayout里删除内容
                        fl_music_flow.setVisibility(View.GONE);//隐藏悬浮的frameLayout
                        fl_music.addView(rl_music);//在原来的frameLayout里添加内容
                        if(yinying!=null)
                            yinying.setVisibility(View.GONE);//阴影
                    }
                }
            }
        });
        // The TimeCallback methods at the end of this class receive the countdown's start, tick
        // and end.
        tb_time_remaining.setTimeCallback(this);
        // Toggles playback of the user's own recording. NoDoubleClickListener guards against quick
        // repeated taps.
        image_my_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no local recording the tap is ignored; myRecordStatus has already shown the
                // answer-first hint for this case.
                if(StringUtils.isEmpty(artPracticeBean.local_wave_path))return;//没录音直接return
                // Any current playback and queued activity messages are cleared before the
                // recording is toggled on or off.
                mTActivity.mTestingService.releaseMediaPlayer();//播放之前释放当前播放
                mTActivity.removeCallbacksAndMessages();
                if (is_play_my_record) {
                    is_play_my_record = false;
                    tv_my_record.setText("播放录音");
                    iv_music_my_record_ripple.cancelWaveAnimation();
                } else {
                    // Starting the recording resets the question audio UI so the two do not appear
                    // to play at once, then routes the sound to the speaker.
                    is_play_my_record = true;
                    tv_my_record.setText("正在播放");
                    iv_music_my_record_ripple.showWaveAnimation();
                    releaseRunnable();
                    setPlayTextStatus();
                    clearTimeAndAnimation();
                    ib_replay.setVisibility(View.VISIBLE);
                    iv_rotate.setVisibility(View.GONE);
                    mTActivity.collectionErrorClickRecord();
                    if(!StringUtils.isEmpty(artPracticeBean.local_wave_path)){
                        mTActivity.setSpeakerphoneOn(true);//使用扬声器
                        mTActivity.realRecordAudioInPath(artPracticeBean.local_wave_path);
                    }
                }
            }
        });

        // Tapping the timer text does the same as tapping the music icon.
        tb_time_remaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_music_icon.performClick();
            }
        });
        // The icon hides on tap. When the timer shows the reload text set by downloadFailUI, the
        // click retries the download for the activity's current state.
        iv_music_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后按钮不见了
                iv_music_icon.setVisibility(View.GONE);
                // Only the reload state leads to a retry; a tap in any other state only hides the
                // icon.
                if (tb_time_remaining.getText() != null && tb_time_remaining.getText().toString() != null && tb_time_remaining.getText().toString().equals(getString(R.string.music_reload))) {
                    // Each branch removes the activity's tag for the URL before re-running the
                    // existence check, which either plays the file or downloads it again.
                    iv_rotate.setVisibility(View.VISIBLE);
                    //根据当前状态重新加载
                    if (mTActivity.currState == BaseArtTestActivity.STATE_SINGLE_BG || mTActivity.currState == BaseArtTestActivity.STATE_FISRT) {
                        mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                        checkIfBackGroundFileExist();
                    } else if (mTActivity.currState == BaseArtTestActivity.STATE_BANZOU) {
                        // The URL is chosen in the same way as in checkIfBanzouFileExist so that
                        // the tag removed matches the one being retried.
                        String url = StringUtils.isEmpty(getBanzouUrl()) ? getDownloadUrl() : getBanzouUrl();
                        mTActivity.removeTags(url);
                        checkIfBanzouFileExist();
                    }else if(mTActivity.currState == BaseArtTestActivity.STATE_BIT){
                        toBit();
                    }else if(mTActivity.currState == BaseArtTestActivity.STATE_CLICK_PERFORMANCE_REPLAY){
                        mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                        checkIfBackGroundFileExist();
                    }

                }
            }
        });

        // Replay from the start. NoDoubleClickListener prevents repeated restarts.
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // In game, review and delete-error modes, replaying a sing or rhythm question
                // clears its selection to "-1" and greys the submit button, so the question must
                // be answered again.
                if (mTActivity.isGame == 1||mTActivity.type == ComeInTypeConstants.REVIEW||mTActivity.type == ComeInTypeConstants.DEL_ERROR) {
                    if(StringUtils.isSing(artPracticeBean,mTActivity.type)){
                        artPracticeBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }
                    if(StringUtils.isRhythm(artPracticeBean.question_type,artPracticeBean.stype)){
                        artPracticeBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }
                }
                // The order matters: the UI switches to the waiting state, queued messages and the
                // player are released, and the recording state is reset before the activity begins
                // playback again.
                iv_rotate.setVisibility(View.VISIBLE);
                isClickedReplay = true;
                ib_replay.setVisibility(View.GONE);
                mTActivity.removeCallbacksAndMessages();
                mTActivity.realseMediaPlayer();
                resetRecycleViewItemStatus();
                rb_record.setChecked(false);
                is_play_my_record = false;
                myRecordStatus();
                // E-book questions of type 3 replay in the replay state; other e-book questions go
                // back to the first pass. All non-e-book entries use the replay state.
                if (mTActivity.type == ComeInTypeConstants.E_BOOK){
                        CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EBOOK_MUSIC);
                        if (3 == StringUtils.parseInt(artPracticeBean.type)) {
                            mTActivity.setCurrStateReplay();
                        } else {
                            mTActivity.firstPassAudio();
                        }
                }
                else {
                    mTActivity.setCurrStateReplay();
                }
            }

        });
        // Opens the knowledge library for this question, passing its qid.
        tv_xiangguan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("qid", artPracticeBean.qid);
                bundle.putString("title", "知识库");
                toActivity(RepositoryActivity.class, bundle);
            }
        });

        // A tag of "1" on iv_high opens the preview; any other tag reloads the picture for the
        // selected score type.
        iv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iv_high.getTag()!=null&&iv_high.getTag().toString().equals("1")){
                    jpOrWxPreview();
                }else{
                    if(currentXP == WX){
                        ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic,iv_high, R.mipmap.image_loading_new,R.mipmap.image_practice_reload);
                    }
                    else if(currentXP == JP){
                        ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic,iv_high, R.mipmap.image_loading_new,R.mipmap.image_practice_reload);
                    }
                }

            }
        });
        //五线谱简谱切换
        jianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to jianpu raises its tab with translationZ, swaps text colours and
                // backgrounds, and loads its picture; the wuxianpu handler mirrors these steps.
                currentXP = JP;
                jianpu.setTranslationZ(1);
                wuxianpu.setTranslationZ(0);
                jianpu.setTextColor(Color.parseColor("#343434"));
                wuxianpu.setTextColor(Color.parseColor("#FFFFFF"));
                jianpu.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue_left_right);
                wuxianpu.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue_top_bottom);
                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
            }
        });
        wuxianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentXP = WX;
                jianpu.setTranslationZ(0);
                wuxianpu.setTranslationZ(1);
                wuxianpu.setTextColor(Color.parseColor("#343434"));
                jianpu.setTextColor(Color.parseColor("#FFFFFF"));

                wuxianpu.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue_left_right);
                jianpu.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue_top_bottom);


                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic,iv_high, R.mipmap.image_loading_new,R.mipmap.image_practice_reload);

            }
        });
    }

    /**
     * Builds the preview list with the currently selected score first and the other second,
     * skipping empty URLs, so that position 0 opens on the score already on screen.
     */
    private void jpOrWxPreview() {
        ArrayList<String> list = new ArrayList<>();
        if(currentXP == WX){
           if(!StringUtils.isEmpty(mAnswer.wx_music_pic))list.add(mAnswer.wx_music_pic);
           if(!StringUtils.isEmpty(mAnswer.jp_music_pic))list.add(mAnswer.jp_music_pic);
        }
        else if(currentXP == JP){
            if(!StringUtils.isEmpty(mAnswer.jp_music_pic))list.add(mAnswer.jp_music_pic);
            if(!StringUtils.isEmpty(mAnswer.wx_music_pic))list.add(mAnswer.wx_music_pic);
        }
        showPreviewDialog(iv_high,list,0);
    }

    /**
     * Fills the header label, the counters and the content. shangxi other than 0 forces the
     * appreciation label, whatever the stype.
     */
    private void initContent() {
        if (mTActivity.shangxi == 0) {

            // Outside e-book mode, stype 1 gets the music label and stype 2 the painting label;
            // other stype values leave the label unchanged. In e-book mode the label comes from
            // the type field, 1 to 3.
            switch (artPracticeBean.stype) {
                case 1:
                    if(mTActivity.type==ComeInTypeConstants.E_BOOK){
                        sdv_practice_type.setBackgroundResource(R.drawable.border_ebook_green);
                        sdv_practice_type.setTextColor(getResources().getColor(R.color.test_item_option_bg));
                        switch (StringUtils.parseInt(artPracticeBean.type)) {
                            case 1:
                                sdv_practice_type.setText("演唱");
                                break;
                            case 2:
                                sdv_practice_type.setText("演奏");
                                break;
                            case 3:
                                sdv_practice_type.setText("欣赏");
                                break;
                        }
                    }else{
                        sdv_practice_type.setBackgroundResource(R.drawable.round_music_label);
                        sdv_practice_type.setTextColor(Color.parseColor("#00A8FF"));
                        sdv_practice_type.setText("音乐");
                    }


                    break;
                case 2:
                    sdv_practice_type.setBackgroundResource(R.drawable.round_paint_label);
                    sdv_practice_type.setTextColor(Color.parseColor("#2AD7BA"));
                    sdv_practice_type.setText("美术");
                    break;
            }
        } else {
            sdv_practice_type.setBackgroundResource(R.drawable.border_ebook_green);
            sdv_practice_type.setTextColor(getResources().getColor(R.color.test_item_option_bg));
            sdv_practice_type.setText("欣赏");
        }

        // Countdown prefix and suffix text, and the rotation animator that startRippleAnimation,
        // pauseUI and stopMusicAndAnimator use; it must exist before any of them run.
        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");
        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0.0F, 359.0F);
        // E-book pages show the question name, numbered from getIndex()+1 unless ttype is 2; in
        // that case the number and type tag are dropped and a 15 dp left margin is added.
        if (mTActivity.type == ComeInTypeConstants.E_BOOK) {
           if(mTActivity.shangxi == 0){
               if(mTActivity.ttype==2){
                   tv_practice_type.setText(artPracticeBean.name);
                   ((LinearLayout.LayoutParams)tv_practice_type.getLayoutParams()).leftMargin = DisplayUtil.dp2px(getContext(),15);
                   sdv_practice_type.setVisibility(View.GONE);
               }else{
                   tv_practice_type.setText((getIndex()+1) + "." + artPracticeBean.name);

                   sdv_practice_type.setVisibility(View.VISIBLE);
               }

           }else{
               tv_practice_type.setText(artPracticeBean.name);
               sdv_practice_type.setVisibility(View.VISIBLE);
           }

        }else{
            // The per-question score falls back from set_score to question_score. For example,
            // set_score 0 with question_score "5" appends the 5-point suffix, and 0 for both shows
            // the type label alone.
            int score = artPracticeBean.set_score;
            if (score == 0) {
                score = StringUtils.parseInt(artPracticeBean.question_score);
            }
            if (score == 0) {
                tv_practice_type.setText(typeStr);
            } else {
                tv_practice_type.setText(typeStr + "(每小题" + score + "分)");
            }
        }

        // Collection and error-library pages always show the explanation block.
        if (mTActivity.getType() == ComeInTypeConstants.COLLECTION || mTActivity.getType() == ComeInTypeConstants.ERRORLIBRARY) {
            ll_test_jiexi.setVisibility(View.VISIBLE);
        }
        // The page number is getIndex()+1, so index 0 shows "1."; game mode and ttype 2 hide it.
        if (mTActivity.isGame == 0) {
            String index = (getIndex() + 1) + ".";
            tv_index.setText(index);
        } else {
            tv_index.setVisibility(View.GONE);
        }
        if(StringUtils.parseInt(artPracticeBean.ttype)==2){
           tv_index.setVisibility(View.GONE);
        }

        // The description and score pictures are built after the labels; the recording button
        // state is set last, once its view exists.
        setContent();
        setWXJP();
        if(image_my_record!=null){
            myRecordStatus();//设置播放录音的状态
        }


    }

    //设置五线谱简谱
    public void setWXJP() {
        // Sizes and loads the score picture. Jianpu is preferred when both pictures exist, which
        // matches the default currentXP of 0.
        if(mAnswer==null) return;
        //设置宽高和布局
        int height = DisplayUtil.dp2px(getContext(),140);
        // The two dp values are converted to pixels for the current screen density and passed to
        // the FrameLayout.LayoutParams constructor, which centres the picture horizontally.
        int width = DisplayUtil.dp2px(getContext(),110);

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(height,width);
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        iv_high.setLayoutParams(layoutParams);
        iv_high.setImageResource(R.mipmap.image_loading_new);
        if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            fl_music_score.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        } else if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            fl_music_score.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity,mAnswer.wx_music_pic,iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        }
        //只有一种谱时隐藏切换控件
        int count = 0;
        if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) count++;
        if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) count++;
        // With exactly one picture the jianpu/wuxianpu toggle is hidden and the background gets
        // full rounded corners; any other count keeps the toggle.
        if(count==1){
            fl_wuxian_jianpu_tag.setVisibility(View.GONE);
            wuxianpu.setVisibility(View.GONE);
            jianpu.setVisibility(View.GONE);
            fl_wuxian_jianpu_bg.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue);

        }else{
            fl_wuxian_jianpu_tag.setVisibility(View.VISIBLE);
            wuxianpu.setVisibility(View.VISIBLE);
            jianpu.setVisibility(View.VISIBLE);
            fl_wuxian_jianpu_bg.setBackgroundResource(R.drawable.gj_dialog_bg_corner_8_blue_left);

        }
        // The score picture and every description image share the transition name "image0".
        ViewCompat.setTransitionName(iv_high, "image" + 0);
    }

    /**
     * Rebuilds the description area from the question content, which is parsed into typed
     * segments: 0 text, 1 image, 2 video; other types are skipped. Sing-king pages show no
     * description.
     */
    public void setContent() {
        if(mTActivity.type==ComeInTypeConstants.SING_KING) return;

        ArrayList<String> imageUrls = new ArrayList<>();
        //解析description
        ArrayList<DescriptionBean> list = ArtTestUtil.analysisContent(artPracticeBean.content);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The container is cleared first, so calling this again does not duplicate views.
        fl_introduce.removeAllViews();
        // When an instrument name exists, only the first text segment is shown, prefixed with the
        // name; the flag causes later text segments to be skipped.
        boolean isExitInstrument = false;
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).type) {
                case 0:
                    if (!StringUtils.isEmpty(artPracticeBean.instrument_type_name)) {
                        //只在第一段文字前显示一次乐器名
                        if (!isExitInstrument) {
                            String string = artPracticeBean.instrument_type_name;
                            String content = list.get(i).content;
                            // The span covers only the characters of the prefix; for example a
                            // 2-character name with content "ABC" colours positions 0 to 2 green.
                            SpannableString ss = new SpannableString(string + content);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
                            ss.setSpan(colorSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//乐器名着色
                            TextView text_description = (TextView) inflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                            if(mTActivity.type == ComeInTypeConstants.E_BOOK)
                                text_description.setTextColor(getResources().getColor(R.color.black_text));
                            text_description.setText(ss);
                            fl_introduce.addView(text_description);
                            isExitInstrument = true;
                        }
                    } else {
                        TextView text_description = (TextView) inflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                        if(mTActivity.type == ComeInTypeConstants.E_BOOK)
                            text_description.setTextColor(getResources().getColor(R.color.black_text));
                        String text = list.get(i).content;
                        // Painting fill-in questions run their text through ArtTestUtil before
                        // display.
                        if(StringUtils.isPaintFillIn(artPracticeBean)){
                            text = ArtTestUtil.setPaintFillInQName(text);
                        }

                        text_description.setText(text);
                        fl_introduce.addView(text_description);
                    }
                    break;
                case 1:
                    // Each image is a FilterView whose tag starts at "0"; the click handler below
                    // opens the preview only once the tag reads "1" and otherwise reloads the
                    // image.
                    FilterView imageView = (FilterView) inflater.inflate(R.layout.practice_description_iv, fl_introduce, false);
                    imageView.setTag("0");
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    fl_introduce.addView(imageView);
                    String url = list.get(i).content;
                    // imageUrls is shared by all image clicks, so by the time a user taps, the
                    // preview lists every image in the content.
                    imageUrls.add(url);
                    //把图片放到imageloader
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                    ViewCompat.setTransitionName(imageView, "image" + 0);
                    imageView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if(imageView.getTag()!=null&&imageView.getTag().toString().equals("1")){
                                // For painting questions (stype 2) whose upload_answer is an http
                                // URL not already listed, the uploaded picture is added to the end
                                // of the preview list.
                                if(artPracticeBean.stype==2&&!imageUrls.contains(artPracticeBean.upload_answer)&&!StringUtils.isEmpty(artPracticeBean.upload_answer)&&artPracticeBean.upload_answer.startsWith("http")){
                                    imageUrls.add(artPracticeBean.upload_answer);
                                }
                                // The preview always opens at position 0, whichever image was
                                // tapped.
                                showPreviewDialog(imageView,imageUrls,0);
                            }else{
                                ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                            }

                        }
                    });
                    break;
                case 2:
                    // The video segment opens VideoActivity with the segment URL and an empty
                    // cover image.
                    String url_video = list.get(i).content;
                    FrameLayout framelayout = (FrameLayout) inflater.inflate(R.layout.practice_description_vd, fl_introduce, false);
                    framelayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            intent.putExtra("image_url", "");
                            intent.putExtra("video_url", url_video);
                            getContext().startActivity(intent);
                        }
                    });
                    fl_introduce.addView(framelayout);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must be called before attach, since onAttach passes the index to the host; newInstance does
     * this.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    /**
     * 释放使用的线程
     */
    protected void releaseRunnable() {
        // Removes the three delayed runnables this class posts, so that a countdown or
        // accompaniment queued earlier cannot fire after a state change.
        mHandler.removeCallbacks(waitFiveRunnable);//释放waitFiveRunnable
        mHandler.removeCallbacks(startAnimationRunnable);//释放startAnimationRunnable
        mHandler.removeCallbacks(realPlayBanzouRunnable);//释放realPlayBanzouRunnable
    }

    /**
     * In e-book practice, a submitted question applies the stored submit event for this page's
     * index, which must exist in the activity's list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTActivity.type == ComeInTypeConstants.E_BOOK_PRACTICE && artPracticeBean.isSubmit == 1) {
            List<SubmitEvent> submitEvents = mTActivity.getSubmitEvent();
            subscribeSubmitEvent(submitEvents.get(index));
        }
        isPaused = false;
        isStoped = false;
    }
    //游戏模式下重新绑定服务
    @Override
    public void onStart() {
        // In game mode, the activity rebinds its service each time the page starts.
        super.onStart();
        Log.d("BaseFragment", TAG + "-onStart");
        if (mTActivity.isGame == 1) {
            mTActivity.bindServiceConnection();
        }
    }

    /**
     * Leaving the page drops queued runnables and closes a visible preview.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        releaseRunnable();
        if(mDialogPreviewFragment!=null&&mDialogPreviewFragment.isVisible()){
            // Closing while the activity is still alive uses dismissAllowingStateLoss, since
            // onPause can run after state has been saved, when a plain dismiss would throw.
            if(mTActivity!=null&&!mTActivity.isFinishing()){
                mDialogPreviewFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Cancels downloads before the views and data are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cancel callbacks may delete files, so they run before reclaimMemory clears the bean
        // and answer.
        cancelTags();
        reclaimMemory();
    }

    /**
     * Stops the ring, wave and runnables, and restores the timer text, before the page is marked
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopMusicAndAnimator();
        isStoped = true;
    }

    //取消所有下载
    private void cancelTags() {
        // Each tracked tag is cancelled through the presenter; the cancel callback deletes its
        // file unless the download finished. The list is cleared even when it is empty.
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                iPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object tag) {
                        deleteDownloadedFile((BaseTag) tag);
                    }
                }, urlRequests.get(i));
            }
        }
        urlRequests.clear();
    }

    /**
     * Drops only the first tag with a matching URL. The loop breaks right after the removal, so
     * the shifted indices are never read.
     */
    public void removeTags(BaseTag needDeleteTag) {
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if(urlRequests.get(i).url.equals(needDeleteTag.url)){
                    urlRequests.remove(i);
                    break;
                }
            }
        }
    }

    //释放视图引用
    private void reclaimMemory() {
        // Clears view and data references when the fragment is destroyed. Container views also
        // drop their children; later calls rely on the null checks in methods such as pauseUI and
        // recordAudioDoneUI.
        tv_xiangguan = null;
        sdv_practice_type = null;
        ib_replay = null;
        ll_analysis.removeAllViews();
        ll_analysis = null;
        iv_arrow = null;
        ll_range.removeAllViews();
        ll_range = null;
        ll_test_jiexi.removeAllViews();
        ll_test_jiexi = null;
        ll_result.removeAllViews();
        ll_result = null;
        ll_toggle.removeAllViews();
        ll_toggle = null;
        tv_right_wrong = null;
        tv_result = null;
        iv_no_data_1 = null;
        tv_range = null;
        iv_no_data = null;
        iv_music_icon = null;
        tv_analysis = null;
        iv_high = null;
        tb_time_remaining = null;
        iv_rotate = null;
        tv_practice_type = null;
        fl_introduce.removeAllViews();
        fl_introduce = null;
        tv_index = null;
        rl_record.removeAllViews();
        rl_record = null;
        rb_record = null;
        tv_no_record = null;
        artPracticeBean = null;
        mAnswer = null;
        mFunctions = null;
    }

    /**
     * Used by onStop: the countdown text is restored before the ring is ended and pending
     * runnables are removed.
     */
    protected void stopMusicAndAnimator() {
        setPlayTextStatus();
        operatingAnim.end();
        iv_music_ripple.cancelWaveAnimation();
        releaseRunnable();
    }

    /**
     * Removes a file only for a tag that did not finish, so a partial file is never taken as
     * complete by the exists() checks that play existing files directly.
     */
    private void deleteDownloadedFile(BaseTag tag) {
        if (!tag.isDownloaded) {
            File file = new File(GJConstant.APP_MUSIC +File.separator +StringUtils.getHttpFileName(tag.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //mp3下载完毕回调，标注
    @Override
    public void loadMp3Callback(DownloadBean downloadBean,String url) {
        // Called when an audio download completes. It records the local file name, and marks the
        // background ready when the URL is the answer's background file.
        this.downloadBean = downloadBean;
        // When the file named by the bean is missing or the name is empty, the name is rebuilt
        // from the bean's URL and written back into both references to the bean.
        if (!StringUtils.isEmpty(downloadBean.fileName) && new File(GJConstant.APP_MUSIC + File.separator + downloadBean.fileName).exists()) {
            fileName = downloadBean.fileName;
            //标记背景音乐下载完成
            if(url.equals(((BaseSingAnswer)mAnswer).background_file)){
                backgroundLoaded = true;
            }

        } else {
            fileName = StringUtils.getHttpFileName(downloadBean.url);
            this.downloadBean.fileName = fileName;
            downloadBean.fileName = fileName;
        }
    }

    /**
     * Empty implementations of the view interface; the progress download path uses the callbacks
     * below instead.
     */
    @Override
    public void  downloadMp3Callback(String realDownloadPath,Object populateDownloadBean)  {

    }

    @Override
    public void downloadMp3ErrorCallback(Object populateDownloadBean) {

    }

    /**
     * Subclasses build their DownloadBean for a URL; no code in this class calls it.
     */
    protected abstract void generateDownloadBean(String url);

    /**
     * Uses currTag as the download tag and records it in urlRequests first, so cancelTags can
     * cancel it on destroy. currTag must be set before the call, as the permission path expects.
     */
    protected void   downloadWithProgress(String url) {
        urlRequests.add(currTag);
        // Progress is sent to updateMusicOptionList; failures are left to
        // downlaodWithProgressError.
        mIDownloadPersenter.downloadWithTag(url, new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done, Object populateDownloadBean) {
                updateMusicOptionList(bytesRead, contentLength, done, populateDownloadBean);
            }

            @Override
            public void onFailed(Object populateDownloadBean) {
            }
        }, currTag);
    }


    /**
     * 更新下载进度
     */
    public void updateMusicOptionList(long bytesRead,long contentLength,boolean done,Object populateDownloadBean){

        // Only a RecordTag for this question's uploaded answer updates the record row. For example
        // 512 of 2048 bytes shows 25%, and the float division means a contentLength of 0 does not
        // throw.
        if(populateDownloadBean instanceof RecordTag){
            RecordTag recordTag = (RecordTag) populateDownloadBean;
            if(artPracticeBean != null && !StringUtils.isEmpty(artPracticeBean.upload_answer)
                    && recordTag.url.equals(artPracticeBean.upload_answer)){
                Log.e("updateMusicOptionList录音","录音");
                tv_no_record.setVisibility(View.VISIBLE);
                tv_no_record.setText((int)(bytesRead*100f/contentLength)+"%");
            }
        }
    }
    //下载进度成功
    @Override
    public void downlaodWithProgressCallback(Object populateDownloadBean) {
        // On success the downloaded recording becomes playable: the row is enabled and the
        // progress text gives way to the record toggle.
        if(populateDownloadBean instanceof RecordTag){
            RecordTag recordTag = (RecordTag) populateDownloadBean;
            if(artPracticeBean != null && !StringUtils.isEmpty(artPracticeBean.upload_answer)
                    && recordTag.url.equals(artPracticeBean.upload_answer)){
                rl_record.setEnabled(true);
                tv_no_record.setVisibility(View.GONE);
                rb_record.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void downlaodWithProgressError(Object populateDownloadBean) {
        // On failure the row is disabled and shows the failure text. The file from any failed
        // RecordTag is deleted, even when it is not this question's upload.
        if(populateDownloadBean instanceof RecordTag){
            RecordTag recordTag = (RecordTag) populateDownloadBean;
            if(artPracticeBean != null && !StringUtils.isEmpty(artPracticeBean.upload_answer)
                    && recordTag.url.equals(artPracticeBean.upload_answer)){
                rl_record.setEnabled(false);
                tv_no_record.setVisibility(View.VISIBLE);
                rb_record.setVisibility(View.GONE);
                tv_no_record.setText("下载失败");
            }
            deleteDownloadedFile(recordTag);
        }
    }

    //倒计时开始
    @Override
    public void timeStart() {

    }

    //倒计时中
    @Override
    public void timeGo(long surTime) {

    }

    //倒计时结束
    @Override
    public void timeEnd() {
        // After the countdown ends, the timer is cleared and the activity may pause again 500 ms
        // later.
        tb_time_remaining.clearTimer();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ArtTestActivity)mActivity).canPause(true);
            }
        },500);
    }

    /**
     * Subclasses report their practice-type constant; no code in this class calls it.
     */
    protected abstract int getPracticeTypeConstants();

    /**
     * Resets the recording toggle after playback stops; pauseUI and singleDoneUI call it, and
     * subclasses may extend it.
     */
    public void resetSubClassStatus() {
        if(rb_record==null) return;
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }


    /**
     * The own-recording button appears for sing questions and sing-king pages outside performance
     * mode; other pages hide all three views.
     */
    public void myRecordStatus() {
        if (artPracticeBean != null && image_my_record!=null) {
            if ((StringUtils.isSing(artPracticeBean,mTActivity.type)||mTActivity.type==ComeInTypeConstants.SING_KING) && !StringUtils.isPerformance(mTActivity.getType())) {
                iv_music_my_record_ripple.setVisibility(View.VISIBLE);
                iv_music_my_record_ripple.cancelWaveAnimation();
                image_my_record.setVisibility(View.VISIBLE);
                tv_my_record.setVisibility(View.VISIBLE);
                // Without a local recording the button shows the no-record style and a hint, which
                // differs between sing-king and other pages; with one it offers playback.
                if(StringUtils.isEmpty(artPracticeBean.local_wave_path)){
                    image_my_record.setBackgroundResource(R.drawable.selector_test_no_record);
                   if(mTActivity.type==ComeInTypeConstants.SING_KING){
                       tv_my_record.setText("请先演唱");
                   }else{
                       tv_my_record.setText("请先答题");
                   }
                }else{
                    image_my_record.setBackgroundResource(R.drawable.selector_test_play_record);
                    tv_my_record.setText("播放录音");
                }

            } else {
                image_my_record.setVisibility(View.GONE);
                tv_my_record.setVisibility(View.GONE);
                iv_music_my_record_ripple.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the result of a submission. Events for other pages are ignored, because every page
     * receives them.
     */
    public void subscribeSubmitEvent(SubmitEvent event) {
        if (event.index != index) return;//如果不是本fragment的通知，不改变本fragment状态
        initLibrary();
        ll_analysis.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);
        if (event.data != null) {
            if (StringUtils.isSingleFragment(artPracticeBean)) {
                // Single-answer questions show right or wrong, and the score only when it is not
                // 100; other questions show the score as an accuracy percentage.
                if (event.data.score == 100) {//如果答对了，就不显示分数了
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.green));
                    tv_result.setVisibility(View.GONE);
                } else {
                    tv_right_wrong.setText("错误");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.orange));
                    tv_result.setVisibility(View.VISIBLE);
                }

            } else {
                tv_right_wrong.setVisibility(View.GONE);
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText("正确率:  " + event.data.score + "%");
            }
        } else {
            showToast("请重试");
        }
    }

    /**
     * Chooses the resting timer text. Unsubmitted sing or rhythm questions outside performance and
     * e-book modes invite a retry; all other cases show the done text.
     */
    public void setPlayTextStatus() {
        if(mTActivity.type == ComeInTypeConstants.SING_KING){
            tb_time_remaining.setStaticText(R.string.play_done);
        }else if(StringUtils.isSing(artPracticeBean,mTActivity.getType())||StringUtils.isRhythm(artPracticeBean.question_type,artPracticeBean.stype)) {
            if (artPracticeBean.isSubmit == 0 && !StringUtils.isPerformance(mTActivity.getType()) && mTActivity.getType() != ComeInTypeConstants.E_BOOK) {
                tb_time_remaining.setStaticText("重新答题");
            } else {
                tb_time_remaining.setStaticText(R.string.play_done);
            }
        }else{
            tb_time_remaining.setStaticText(R.string.play_done);
        }

    }

    /**
     * Confirming turns off the app-wide headset reminder flag and closes that dialog if it is
     * held.
     */
    @Override
    public void onConfirmClick(String url) {
        BaseApplication.isNeedRemindHeadset=false;
        if (dialogFragmentWithSingleConfirm != null) {
            dialogFragmentWithSingleConfirm.dismiss();
        }
    }


    /**
     * Opens the image preview at a given position; a negative position opens nothing.
     */
    protected void showPreviewDialog(ImageView imageView, ArrayList<String> list, int currentPosition) {
        if(currentPosition<0) return;
        // The previous preview is removed first, so only one is attached at a time; state loss is
        // allowed because this can run after state is saved.
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commitAllowingStateLoss();
        }
        // Shared-element and fade transitions are set only on Lollipop and later, because those
        // transition APIs start there.
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(list, currentPosition);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        // The dialog is dismissed when its own dismiss listener fires.
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        // A random 5-character tag keeps each added preview's tag distinct; adding to the back
        // stack lets the back key close it.
        getChildFragmentManager().beginTransaction()
                .add(mDialogPreviewFragment, StringUtils.randomStr(5))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Looks up the start position of url in the list and ignores the currentPosition argument; a
     * URL not in the list opens nothing.
     */
    protected void showPreviewDialog(ImageView imageView, ArrayList<String> list, int currentPosition, String url) {
        int currentIndex = list.indexOf(url);
        if(currentIndex<0) return;
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commit();
        }
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(list, currentIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        getChildFragmentManager().beginTransaction()
                .add(mDialogPreviewFragment,StringUtils.randomStr(5))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The same lookup as the variant above, without an image view.
     */
    protected void showPreviewDialog(ArrayList<String> list, int currentPosition, String url) {
        int currentIndex = list.indexOf(url);
        if(currentIndex<0) return;
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commit();
        }
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(list, currentIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        getChildFragmentManager().beginTransaction()
                .add(mDialogPreviewFragment,StringUtils.randomStr(5))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * A hook called before each file check; it clears delayed runnables so an earlier request
     * cannot start playback.
     */
    public void waitMoment() {
        releaseRunnable();
    }

    /**
     * Sets the bottom record and start controls by entry type. The branch order matters, because a
     * submitted answer of type 11, 3 or 4 is checked before any other rule.
     */
    public void setFl_bottomVisibility(int type) {
        if ((type == 11 || type == 3 || type== 4) && artPracticeBean.isSubmit == 1) {
            singleDoneUI();
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else {
            // For type 10, bean type 3 hides the controls and every other bean type goes to
            // initRecord.
            if (type == 10&&3==StringUtils.parseInt(artPracticeBean.type)) {//欣赏类
               fl_bottom.setVisibility(View.GONE);
               tv_longclick.setVisibility(View.GONE);
            }else if(type ==10&&3!=StringUtils.parseInt(artPracticeBean.type)){
                initRecord(type);
            }else if(StringUtils.isPerformance(type)){
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.GONE);
            }else if(StringUtils.isSingleFragment(artPracticeBean) ){
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.GONE);
            }else if(StringUtils.isLigature(artPracticeBean) ){
                iv_audio_record.setVisibility(View.GONE);
                iv_start_exam.setVisibility(View.GONE);
                fl_bottom.setVisibility(View.GONE);
                fl_record.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.GONE);
            }else if(artPracticeBean.stype==2&&artPracticeBean.question_type==5 ){
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.GONE);
            }else if(StringUtils.isPaintTest(artPracticeBean)){
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.GONE);
            }else{
                initRecord(type);
            }
        }
    }

    /**
     * Type 10 shows the start button enabled, with recording hidden. Other types outside
     * performance mode show it disabled; performance mode changes nothing.
     */
    private void initRecord(int type) {
        if (type == 10) {
            if(3==StringUtils.parseInt(artPracticeBean.type)){
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.INVISIBLE);
                return;
            }
            fl_bottom.setVisibility(View.VISIBLE);
            fl_record.setVisibility(View.GONE);
            iv_audio_record.setEnabled(true);
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.VISIBLE);
            tv_longclick.setVisibility(View.VISIBLE);
            iv_start_exam.setEnabled(true);
            return;
        }
        if (!StringUtils.isPerformance(type)) {//非表演模式
            fl_bottom.setVisibility(View.VISIBLE);
            fl_record.setVisibility(View.GONE);
            iv_audio_record.setEnabled(true);
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.VISIBLE);
            tv_longclick.setVisibility(View.VISIBLE);
            iv_start_exam.setEnabled(false);
        }
    }
}
