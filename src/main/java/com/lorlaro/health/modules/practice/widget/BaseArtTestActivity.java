/*
 * Runs one screen of an arts test or practice session: it builds a ViewPager of per-question
 * fragments, moves each question through the playback phases held in currState, and fetches, plays
 * and records audio. Questions reach the pager through setupViewPager, setupGameViewPager or
 * setEBookViewPager, and each is also appended to artPracticeBeanArrayList in page order, so a
 * page position indexes both. Playback goes downloadMusic, then the presenter, then
 * downloadMp3Callback, then realMainAudio or a sibling, then onPrepared, then canStartPlay, and
 * finally onCompletionCallback in the subclass. The MediaPlayer belongs to the bound
 * TestingService, which is null until mServiceConnection fires, and canPlayAudio is the shared
 * gate a pause clears to stop pending starts. Upload results collect in mUploadList and drive the
 * upload indicator and UploadMusicEvent broadcasts.
 */
package com.lorlaro.health.modules.practice.widget;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.ComeInTypeConstants;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.net.BaseTag;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.SingTag;
import com.lorlaro.health.common.service.TestingService;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.TestingViewPager;
import com.lorlaro.health.event.UploadMusicEvent;
import com.lorlaro.health.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.Upload;
import com.lorlaro.health.modules.practice.beans.UploadState;
import com.lorlaro.health.modules.practice.presenter.IPracticeDownloadPresenter;
import com.lorlaro.health.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.lorlaro.health.modules.practice.view.IPracticeDownloadView;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.utils.ArtTestUtil;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.audio.AudioRecordFunc;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Implements IPracticeDownloadView so the presenter created in initPresenter reports finished and
 * failed downloads back through downloadMp3Callback and downloadMp3ErrorCallback.
 */
public abstract class BaseArtTestActivity extends StuBaseActivity implements IPracticeDownloadView {
    /**
     * Each running phase has a matching finished code formed by appending a 1 to its digits, for
     * example 21 and 211, or 101 and 1011; STATE_ACHIEVE has no such pair.
     */
    public static final int STATE_DESCRIPTION = 11; // 概述播放中
    public static final int STATE_DESCRIPTION_DONE = 111;
    public static final int STATE_FISRT = 21;
    public static final int STATE_FISRT_DONE = 211;
    public static final int STATE_SENCON = 31;
    public static final int STATE_SENCON_DONE = 311;
    public static final int STATE_MAIN = 41;
    public static final int STATE_MAIN_DONE = 411;
    public static final int STATE_BANZOU = 51;
    public static final int STATE_BANZOU_DONE = 511;
    public static final int STATE_REPLAY = 61;
    public static final int STATE_REPLAY_DONE = 611;
    public static final int STATE_START_EXAM = 71;
    public static final int STATE_START_EXAM_DONE = 711;
    public static final int STATE_SINGLE_BG = 81;
    public static final int STATE_SINGLE_BG_DONE = 811;
    public static final int STATE_WAIT_THREE = 91;
    public static final int STATE_WAIT_THREE_DONE = 911;
    public static final int STATE_ITEM = 101;
    public static final int STATE_ITEM_DONE = 1011;
    public static final int STATE_BIT = 121;
    public static final int STATE_BIT_DONE = 1211;
    public static final int STATE_SINGLE_CLICK_REPLAY = 131; // 点读播放中
    public static final int STATE_SINGLE_CLICK_REPLAY_DONE = 1311;
    public static final int STATE_NOT_SINGLE_CLICK_REPLAY = 141; // 非点读播放中
    public static final int STATE_NOT_SINGLE_CLICK_REPLAY_DONE = 1411;
    public static final int STATE_CLICK_PERFORMANCE_REPLAY = 151;
    public static final int STATE_CLICK_PERFORMANCE_REPLAY_DONE = 1511;
    public static final int STATE_PERFORMANCE = 111;
    public static final int STATE_PERFORMANCE_DONE = 1111;
    public static final int STATE_RECORD = 161;
    public static final int STATE_RECORD_DONE = 1611;
    public static final int STATE_ACHIEVE = 999;

    /**
     * Volatile because it is written by the phase methods and read inside download and MediaPlayer
     * callbacks; downloadMp3Callback picks its action from this value.
     */
    public volatile int currState = STATE_DESCRIPTION;
    /**
     * Cleared by dealPauseStatus and by the headset dialog; canStartPlay and downloadMp3Callback
     * check it, so a pause that lands between a request and its result stops playback from
     * starting.
     */
    public volatile boolean canPlayAudio = true;
    public String fileName;
    public AudioRecordFunc audioRecordFunc;
    public TestingService mTestingService;
    /**
     * Makes the start-up logic in onServiceConnected run on the first connection only; later
     * connections, such as one made by reBind, just refresh mTestingService.
     */
    public boolean firstBind = true;
    public boolean startNext = false;
    public boolean isServiceConnected = false;
    public LoadPracticesResponse.Data data;
    public int ttype;
    public ArtPracticeBean question;
    public boolean isFromScantron = false;

    /**
     * On the first connection this caches the service and, for non-performance types, starts the
     * opening phase through descriptionAudio unless the screen came from the scantron or a game
     * with startNext set.
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            isServiceConnected = true;
            mTestingService = ((TestingService.MyBinder) binder).getService();
            if (firstBind) {
                firstBind = false;
                if (!StringUtils.isPerformance(type)) {
                    if (!isFromScantron) {
                        if (isGame == 1) {
                            if (!startNext) {
                                Log.d("BaseFragment", "[Service-descriptionAudio]");
                                descriptionAudio();
                            }
                        } else {
                            descriptionAudio();
                        }
                    } else {
                        // The scantron flag is consumed here, so it suppresses descriptionAudio
                        // for this one connection only.
                        isFromScantron = false;
                    }
                    // This runs whether or not descriptionAudio was started above, but only in
                    // normal, non-game modes outside REVIEW and DEL_ERROR.
                    if (isGame == 0 && ComeInTypeConstants.REVIEW != type && ComeInTypeConstants.DEL_ERROR != type && mBaseTestingFragment != null) {
                        mBaseTestingFragment.firstEnterUI(type);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Running page counter: initFragment hands it to the new fragment and setPracticeIndex stamps
     * and advances it. It is not reset here, so a second build continues from its last value.
     */
    int index = 0;
    /**
     * Set to the number of pages built: index after setupViewPager, or the e-book list length
     * after setEBookViewPager.
     */
    public int total;//eBook用于记录当前音频的总数量

    public boolean isAudioEnabled = true;
    public int lastItem = 0;
    /**
     * Index into artPracticeBeanArrayList used by initRecord, needPlayDescriptionAudio,
     * banzouAudio and others, while pause and resume read viewpager.getCurrentItem(). Both must
     * name the same question.
     */
    public int currItem = 0;
    //点击开始了考试
    public volatile boolean isClickStartExam = false;

    public PracticeFragmentPagerAdapter adapter;
    public ArrayList<ArtPracticeBean> artPracticeBeanArrayList;
    /**
     * Keyed by an integer question key; as a TreeMap it iterates in ascending key order for
     * showUploadState and for the map sent in UploadMusicEvent.
     */
    public Map<Integer, Upload> mUploadList = new TreeMap<>();
    public DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    /**
     * Tags of downloads still pending: downloadMusic adds, removeTags drops one when its result
     * arrives, and cancelTags cancels and clears them all.
     */
    public List<BaseTag> urlRequests = new ArrayList<>();

    public boolean needHeadOnHint = true;
    public boolean isAudioPlayDone = false;

    public IPracticeDownloadPresenter mIPracticeDownloadPresenter;
    /**
     * The most recent download request; downloadMp3Callback plays a result only when its tag URL
     * matches this, so older downloads that finish late are ignored.
     */
    public volatile BaseTag currTag;
    public boolean isUploaded = false;
    public GJDialogBitFragment mDialogBitFragment;
    /**
     * Fragment of the page now driving the flow; many methods below dereference it without a null
     * check, so it must be set before they run.
     */
    public BaseArtTestFragment mBaseTestingFragment;//所有流程控制在哪个fragment中控制

    public static final int STATUS_NORMAL = 1;//正常状态
    public static final int STATUS_PAUSE = 2;//暂停状态
    public static final int STATUS_STOP = 3;//停止状态(点击结束考试的状态)
    public static final int STATUS_DESTROY = 4;//页面退出


    @BindView(R.id.viewpager)
    TestingViewPager viewpager;
    @BindView(R.id.tv_finish_or_scantron)
    TextView tv_finish_or_scantron;
    @BindView(R.id.upload_red)
    View upload_red;
    @BindView(R.id.fl_upload)
    View fl_upload;
    @BindView(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @BindView(R.id.content_view)
    CoordinatorLayout content_view;
    @BindView(R.id.tv_pause)
    TextView tv_pause;

    public AudioManager mAudioManager;

    /**
     * BIND_AUTO_CREATE starts the service if needed, but the binder arrives later in
     * mServiceConnection, so mTestingService stays null until then; reBind relies on that.
     */
    public void bindServiceConnection() {
        Intent intent = new Intent(this, TestingService.class);
        Log.d("BaseFragment", "Service-bindService");
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_testing);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
        audioRecordFunc = new AudioRecordFunc();
        // On API 23 and up the recorder is told it runs under runtime permissions.
        if (Build.VERSION.SDK_INT >= 23) {
            audioRecordFunc.setAfterAndroidM(true);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar grows to status bar height plus 45dp, so its content sits below a
        // translucent status bar; with a 72px status bar at density 3 that is 72 + 135 = 207px.
        if (Build.VERSION.SDK_INT >= 18) {
            ViewGroup.LayoutParams lp = rel_tool_bar.getLayoutParams();
            lp.height = DisplayUtil.getStatusHeight(this) + DisplayUtil.dp2px(BaseArtTestActivity.this, 45);
        }

    }

    @Override
    public void initPresenter() {
        mIPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
    }


    protected void setViewpagerScrollerEnable(boolean scrollerEnable) {
        viewpager.setNoScroll(!scrollerEnable);
    }

    /**
     * Chooses the fragment class from stype and question_type: stype 2 uses the first table and
     * any other stype uses the second. Every matched case wraps the fragment with the current
     * index and then calls setPracticeIndex, so fragment index and bean index agree. An unmatched
     * question_type adds no page and leaves index unchanged, which keeps pages and list entries in
     * step.
     */
    public void initFragment(ArtPracticeBean p) {
        if (p.stype == 2) {
            switch (p.question_type) {
                case 1://单选
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingleTestingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 2://多选
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingleTestingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 3://判断
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingleTestingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 4://七音连线
                    adapter.addFragment(BaseArtTestFragment.newInstance(new GJLigatureFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 5:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintExpressionFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 6:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintSortFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 7:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintPuzzleFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 8:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintDragLineFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 9:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintFillColorFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 10:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintMatchColorFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 11:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintFIllinFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 12:
                // Question types 12 and 13 share the same fragment.
                case 13:
                    adapter.addFragment(BaseArtTestFragment.newInstance(new PaintFutakataFragment(), p, index));
                    setPracticeIndex(p);
                    break;
            }
        } else {
            Log.d("p.question_type", p.question_type + "");
            switch (p.question_type) {
                case 1://单选
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingleTestingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 2://多选
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingleTestingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 3://演唱
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 4://识谱
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 5://听唱
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 6://视唱
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 7://齐唱
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 8://节奏
                    adapter.addFragment(BaseArtTestFragment.newInstance(new RhythmFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 9://节奏（口琴）
                    adapter.addFragment(BaseArtTestFragment.newInstance(new RhythmMonicaFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 10://点读
                    adapter.addFragment(BaseArtTestFragment.newInstance(new SingleTestingFragment(), p, index));
                    setPracticeIndex(p);
                    break;
                case 11://七音连线
                    adapter.addFragment(BaseArtTestFragment.newInstance(new GJLigatureFragment(), p, index));
                    setPracticeIndex(p);
                    break;
            }
        }
    }

    public ArrayList<ArtPracticeBean> eBookPracticeList;

    /**
     * Builds the e-book pages from eBookPracticeList, using its own counter instead of index.
     * Every bean is appended to artPracticeBeanArrayList, but a page is added only when ttype is 1
     * or 2, so with another ttype the list grows while the adapter stays empty. Both lists must
     * already exist.
     */
    public void setEBookViewPager() {
        adapter = new PracticeFragmentPagerAdapter(this.getSupportFragmentManager());
        int i = 0;
        for (ArtPracticeBean p : eBookPracticeList) {
            artPracticeBeanArrayList.add(p);
            //点读
            if (ttype == 1) {
                EBookMusicFragment SingleTestingFragment = new EBookMusicFragment();
                BaseArtTestFragment baseTestingFragment = BaseArtTestFragment.newInstance(SingleTestingFragment, p, i);
                adapter.addFragment(baseTestingFragment);
                //欣赏
            } else if (ttype == 2) {
                EbookAppreciationFragment appreciationFragment = new EbookAppreciationFragment();
                BaseArtTestFragment baseTestingFragment = BaseArtTestFragment.newInstance(appreciationFragment, p, i);
                adapter.addFragment(baseTestingFragment);
            }
            i++;
        }
        total = i;
        viewpager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every fragment alive, so pages keep
        // their state while the user swipes.
        viewpager.setOffscreenPageLimit(adapter.getCount());
    }


    /**
     * Game mode builds a single page from question; initFragment still appends it to
     * artPracticeBeanArrayList at the current index.
     */
    public void setupGameViewPager(ViewPager vp) {
        FragmentManager fm = getSupportFragmentManager();
        adapter = new PracticeFragmentPagerAdapter(fm);
        initFragment(question);
        vp.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * 设置ViewPager，第一步，初始化各个Fragment
     */
    public void setupViewPager(ViewPager vp) {
        // Chapters are walked in ascending number. ArtTestUtil.generateIntegrate regroups each
        // chapter's questions, and each group's beans go through initFragment in the regrouped
        // map's iteration order, so page order follows that map.
        adapter = new PracticeFragmentPagerAdapter(this.getSupportFragmentManager());
        Integer[] chapNOs = data.questions.keySet().toArray(new Integer[0]);
        class IntegerAscendingComparator implements Comparator<Integer> {

            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        }
        // Sorting makes chapter order independent of the key order the questions map returns; keys
        // {3, 1, 2} become 1, 2, 3.
        Arrays.sort(chapNOs, new IntegerAscendingComparator());
        int size = chapNOs.length;
        Log.e("当前测试的题目个数", size + "个");
        for (int i = 0; i < size; i++) {
            LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> questions = data.questions.get(chapNOs[i]);
            Map<Integer, ArrayList<ArtPracticeBean>> map = ArtTestUtil.generateIntegrate(chapNOs[i], questions);
            for (Map.Entry<Integer, ArrayList<ArtPracticeBean>> entry : map.entrySet()) {
                ArrayList<ArtPracticeBean> value = entry.getValue();
                int length = value.size();
                for (int j = 0; j < length; j++) {
                    initFragment(value.get(j));
                }
            }

        }
        // Counts only the questions that produced a page, because index advances only through
        // setPracticeIndex.
        total = index;
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Stamps the bean with its page position before advancing the counter; the fragment built just
     * before received the same value, e.g. the third page gets 2 in both.
     */
    public void setPracticeIndex(ArtPracticeBean p) {
        p.index = index;
        artPracticeBeanArrayList.add(p);
        index++;
    }

    public List<Float> tempVolumeList;

    /**
     * Reads bufferReadResult bytes as 16-bit little-endian PCM, so an odd trailing byte is dropped
     * and a negative count yields no samples. Each sample's absolute value over Short.MAX_VALUE is
     * appended to tempVolumeList. The peak is the largest signed sample, so negative swings are
     * not counted. The result is 20·log10(peak/0.6) truncated: a peak of 6000 gives 6000/0.6 =
     * 10000, log10 4, so 80. If no sample is above zero, the peak stays 0 and the cast of negative
     * infinity gives Integer.MIN_VALUE.
     */
    public double getMaxAmplitude(byte[] buffer, int bufferReadResult) {
        int shortSize = Math.max(0, bufferReadResult) / 2;
        short[] sData = new short[shortSize];
        // get(sData) copies shortSize shorts from the start of the buffer, so the array must hold
        // at least bufferReadResult bytes.
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sData);
        short max = 0;
        float p;
        for (int i = 0; i < shortSize; i++) {
            if (sData[i] >= max) {
                max = sData[i];
            }
            p = ((float) sData[i]) / ((float) Short.MAX_VALUE);
            if (tempVolumeList == null) {
                tempVolumeList = new ArrayList<>();
            }
            tempVolumeList.add(Math.abs(p));
        }
        return (int) (20 * Math.log10(max / 0.6));
    }

    /**
     * Sets up the bottom area for choice-style pages by hiding every recording control; the
     * tv_longclick null check skips the work until the fragment's views exist.
     */
    public void initSingle() {
        if (mBaseTestingFragment != null && mBaseTestingFragment.tv_longclick != null) {
            isAudioEnabled = true;

            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);

        }

    }

    /**
     * Prepares a line-matching page: recording and animation views are hidden, the action label
     * gets the reset-lines text and is enabled but left invisible, and the finish button is
     * enabled again.
     */
    public void initLigature() {
        if (mBaseTestingFragment != null && mBaseTestingFragment.tv_longclick != null) {
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);

            mBaseTestingFragment.iv_music_recording_ripple.setVisibility(View.GONE);
            mBaseTestingFragment.iv_record_bg.setVisibility(View.GONE);
            mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
            mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.icon_ligature_reset);

            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            mBaseTestingFragment.tv_longclick.setText("重置连线");
            mBaseTestingFragment.tv_longclick.setEnabled(true);
            tv_finish_or_scantron.setEnabled(true);

        }
    }

    /**
     * Returns the bottom bar to its ready state. In E_BOOK a media type of 3 hides the bar;
     * otherwise the start button shows enabled. Other non-performance types show the start button,
     * enabled with the sing label only for SING_KING and disabled for the rest. Performance types
     * are left untouched.
     */
    public void initRecord() {
        if (mBaseTestingFragment != null && mBaseTestingFragment.fl_bottom != null) {
            if (type == ComeInTypeConstants.E_BOOK) {
                int mediaType = StringUtils.parseInt(artPracticeBeanArrayList.get(currItem).type);
                if (3 == mediaType) {
                    mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                    mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);

                } else {
                    mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
                    isAudioEnabled = true;
                    mBaseTestingFragment.fl_record.setVisibility(View.GONE);

                    mBaseTestingFragment.iv_audio_record.setEnabled(true);

                    mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
                    mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                    mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                    setEBookStartTextColor();
                    mBaseTestingFragment.iv_start_exam.setEnabled(true);

                }

            } else if (!StringUtils.isPerformance(type)) {
                mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
                isAudioEnabled = true;
                mBaseTestingFragment.fl_record.setVisibility(View.GONE);

                mBaseTestingFragment.iv_audio_record.setEnabled(true);

                mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                setEBookStartTextColor();
                // setEBookStartTextColor has just set the label, so the SING_KING text must come
                // after it to win.
                if (type == ComeInTypeConstants.SING_KING) {
                    mBaseTestingFragment.iv_start_exam.setEnabled(true);
                    mBaseTestingFragment.tv_longclick.setText("开始演唱");
                } else {
                    mBaseTestingFragment.iv_start_exam.setEnabled(false);
                }
            }
        }
    }

    /**
     * Sets only the label text, no color: the practice caption for E_BOOK and the answer caption
     * for every other type.
     */
    public void setEBookStartTextColor() {
        if (mBaseTestingFragment != null && mBaseTestingFragment.fl_bottom != null) {
            if (type == ComeInTypeConstants.E_BOOK) {
                mBaseTestingFragment.tv_longclick.setText("开始练习");

            } else {
                mBaseTestingFragment.tv_longclick.setText("开始答题");

            }
        }
    }

    public void initReadyDaojishiAnimation() {
        mBaseTestingFragment.iv_animation.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_ready);
        // Scale is reset to 1 so the ready image shows at natural size, whatever scale an earlier
        // animation left on this view.
        mBaseTestingFragment.iv_animation.setScaleX(1f);
        mBaseTestingFragment.iv_animation.setScaleY(1f);
    }

    /**
     * 录音状态动画
     */
    public void initRecordAnimation() {
        // Swaps the start controls for the recording panel, shows the ready-to-sing label for
        // singing questions, and hands over to the fragment's startExamAndWaitUI.
        mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
        mBaseTestingFragment.fl_record.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_music_recording_ripple.setVisibility(View.GONE);
        mBaseTestingFragment.iv_record_bg.setVisibility(View.GONE);
        initReadyDaojishiAnimation();
        if (StringUtils.isSing(artPracticeBeanArrayList.get(currItem), type)) {
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setText(R.string.ready_sing);
        }
        mBaseTestingFragment.startExamAndWaitUI();
    }

    /**
     * 需要播放概述音频的几种情况
     * 1.第一题 2.题型发生变化的总一题
     */
    public boolean needPlayDescriptionAudio() {
        // With currItem 0 the result is true. With currItem 4, it is true if question 3 and
        // question 4 have different StringUtils.getQuestionType values, and false if they are
        // equal.
        ArtPracticeBean p = artPracticeBeanArrayList.get(currItem);
        if (currItem == 0) {//第一题，播放描述音频
            return true;
        } else {//不是第一题，判断当前题型是不是与上一题不同。切换了题型的话，也距离播放描述音频
            int lastType = StringUtils.getQuestionType(artPracticeBeanArrayList.get(currItem - 1));
            int currType = StringUtils.getQuestionType(p);
            if (lastType != currType) {
                return true;
            }

            return false;
        }
    }

    /**
     * 根据当前的状态，回复正常状态
     *
     * @param type 当前题型
     */
    public void resumeStatus(int type) {
        // Mirrors pauseStatus: question types 1 and 2 reset as choice pages, and types 3 to 11
        // pick by stype. Types 5 to 9 with stype 2 do nothing. Type 10 resets as choice for stype
        // 1, type 11 uses the reversed mapping, and an stype other than 1 or 2 does nothing. Any
        // other question type falls back to initRecord. The bean comes from the pager position,
        // not currItem.
        ArtPracticeBean p = artPracticeBeanArrayList.get(viewpager.getCurrentItem());
        switch (type) {
            case 1:
            case 2:
                initSingle();
                break;
            case 3:
                if (p.stype == 2) {
                    initSingle();
                } else if (p.stype == 1) {
                    initRecord();
                }
                break;
            case 4:
                if (p.stype == 2) {
                    initLigature();
                } else if (p.stype == 1) {
                    initRecord();
                }
                break;
            case 5:
                if (p.stype == 2) {

                } else if (p.stype == 1) {
                    initRecord();
                }
                break;
            case 6:
                if (p.stype == 2) {

                } else if (p.stype == 1) {
                    initRecord();
                }
                break;
            case 7:
                if (p.stype == 2) {

                } else if (p.stype == 1) {
                    initRecord();
                }
                break;
            case 8:
                if (p.stype == 2) {

                } else if (p.stype == 1) {
                    initRecord();
                }
                break;
            case 9:
                if (p.stype == 2) {

                } else if (p.stype == 1) {
                    initRecord();
                }
                break;
            case 10:
                if (p.stype == 2) {

                } else if (p.stype == 1) {
                    initSingle();
                }
                break;
            case 11:
                if (p.stype == 2) {
                    initSingle();
                } else if (p.stype == 1) {
                    initLigature();
                }
                break;
            default:
                //暂停状态统一
                initRecord();
                break;
        }

    }

    /**
     * "-1" in select marks an unanswered question; a null select counts as answered because equals
     * is called on the literal.
     */
    public int calcNumberHaveNotDone() {
        int count = 0;
        for (ArtPracticeBean p : artPracticeBeanArrayList) {
            if ("-1".equals(p.select)) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Only homework and simulation sessions show the indicator. It appears when any entry is
     * uploading, failed to upload, is being checked or failed checking; an empty map hides it.
     */
    public void showUploadState() {
        if (ComeInTypeConstants.HOMEWORKING == type || ComeInTypeConstants.SIMULATION == type) {
            boolean isUploading = false;
            boolean isUploadFailed = false;
            boolean isChecking = false;
            boolean isCheckFailed = false;
            for (Map.Entry<Integer, Upload> entry : mUploadList.entrySet()) {
                if (entry.getValue().state.value == UploadState.UPLOADING.value) {
                    isUploading = true;
                }
                if (entry.getValue().state.value == UploadState.UPLOADFAILED.value) {
                    isUploadFailed = true;
                }
                if (entry.getValue().state.value == UploadState.CHECKFAILED.value) {
                    isCheckFailed = true;
                }
                if (entry.getValue().state.value == UploadState.CHECKING.value) {
                    isChecking = true;
                }
            }
            if (isUploading || isUploadFailed || isChecking || isCheckFailed) {
                upload_red.setVisibility(View.VISIBLE);
                fl_upload.setVisibility(View.VISIBLE);
            } else {
                upload_red.setVisibility(View.GONE);
                fl_upload.setVisibility(View.GONE);
            }
        }
    }


    //下载音频回调
    @Override
    public void downloadMp3Callback(String result, Object tag) {
        // && binds tighter than ||, so results are dropped when the exam was started in any type
        // but SING_KING, or whenever the item phase is running.
        if (isClickStartExam && type != ComeInTypeConstants.SING_KING || currState == STATE_ITEM) {
            return;
        }

        // The tag is removed before the URL check, so a superseded download is still cleared from
        // the pending list.
        removeTags(result);

        if (((SingTag) tag).url.equals(currTag.url) && canPlayAudio) {
            // In the accompaniment phase the fragment gets the downloaded result to work out its
            // countdown, in the beat phase it goes to the beat step, and every other phase plays
            // the file named by the URL's file name.
            switch (currState) {
                case STATE_BANZOU:
                    mBaseTestingFragment.caculatorDaojishi(result);
                    break;
                case STATE_BIT:
                    mBaseTestingFragment.toBit();
                    break;
                default:
                    String fileName = StringUtils.getHttpFileName(result);
                    realMainAudio(fileName);
                    break;
            }
        }


    }


    //下载音频错误回调
    @Override
    public void downloadMp3ErrorCallback(Object failTag) {
        // For rhythm questions outside REVIEW and DEL_ERROR, page swiping is switched back on
        // before the failure UI shows.
        if (StringUtils.isRhythm(artPracticeBeanArrayList.get(currItem).question_type, artPracticeBeanArrayList.get(currItem).stype) && ComeInTypeConstants.REVIEW != type && ComeInTypeConstants.DEL_ERROR != type) {
            viewpager.setNoScroll(false);
        }

        BaseTag baseTag = (BaseTag) failTag;
        deleteDownloadedFile(baseTag);
        mBaseTestingFragment.downloadFailUI(baseTag.url);
    }

    /**
     * Removes the first tag whose URL equals the given one and returns at once, so removing inside
     * the loop does not skip entries; an empty URL is a no-op.
     */
    public void removeTags(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        int size2 = urlRequests.size();
        if (size2 > 0) {
            for (int i = 0; i < size2; ++i) {
                if (urlRequests.get(i).url.equals(url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * The local copy lives in APP_MUSIC under the URL's file name; it is deleted only when the tag
     * is not marked downloaded, so finished files stay cached.
     */
    public void deleteDownloadedFile(BaseTag baseTag) {
        if (!baseTag.isDownloaded) {
            File file = new File(GJConstant.APP_MUSIC + File.separator + StringUtils.getHttpFileName(baseTag.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public boolean cancelDownByHand = false;

    public void cancelTags() {
        // The flag is raised before cancelling so other code can tell a manual cancel from a
        // failure; downloadMusic clears it again.
        cancelDownByHand = true;
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                // Each pending tag is cancelled through the presenter, and its file is deleted
                // once the cancel callback reports back; the list is cleared without waiting for
                // those callbacks.
                mIPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object tag) {
                        //取消成功的回调
                        deleteDownloadedFile((BaseTag) tag);
                    }
                }, urlRequests.get(i));
            }
        }
        urlRequests.clear();
    }

    public void downloadMusic(String url) {
        cancelDownByHand = false;

        // A fresh tag replaces currTag before the permission check, so even when permissions are
        // missing, an older download finishing later no longer matches.
        currTag = new SingTag(url);
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 0 is PackageManager.PERMISSION_GRANTED. When either storage permission is missing,
            // request code 1001 is raised and nothing is downloaded.
            if (readPermission != 0 || writePermission != 0) {// 没有存储权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            } else { // 已获取存储权限
                urlRequests.add(currTag);
                mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
            }
        } else {
            urlRequests.add(currTag);
            mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
        }

    }

    public void showHeadsetHint() {
        // Without a wired headset, and while the hint is still wanted, the first time the prefs
        // flag reads "0" shows a non-cancelable dialog and pauses: downloads are cancelled and
        // audio is blocked. Later calls, and every call with a headset, warn by toast when the
        // question already holds a custom track answer (custom_select "1" with a real select);
        // otherwise they start the exam audio.
        if (!((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn() && needHeadOnHint) {
            if (SharedPreferencesUtils.getParam(this, "is_first_show", "0").equals("0")) {
                // The dialog is built once and reused; playback and animations stop only on that
                // first build.
                if (dialogFragmentWithSingleConfirm == null) {

                    dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("检测到你没有插入耳机进行测试，不插入耳机将会影响听取音乐伴奏");
                    dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
                    dialogFragmentWithSingleConfirm.setCancelable(false);

                    stopMusicAndAnimator();
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, fragmentManager, "headset");
                isPauseStatus = true;
                cancelTags();
                canPlayAudio = false;


                // Stored in shared preferences, so the dialog shows once, not once per screen.
                SharedPreferencesUtils.setParam(this, "is_first_show", "1");
            } else {
                ArtPracticeBean p = artPracticeBeanArrayList.get(currItem);
                if (!StringUtils.isEmpty(p.custom_select) && "1".equals(p.custom_select) && !StringUtils.isEmpty(p.select) && !"-1".equals(p.select)) {
                    showToast("该题已有曲目作答，重新作答将会清除已有曲目答案，确定要重新作答吗？");
                } else {
                    startExamAudio();
                }
            }
        } else {
            ArtPracticeBean p = artPracticeBeanArrayList.get(currItem);
            if (!StringUtils.isEmpty(p.custom_select) && "1".equals(p.custom_select) && !StringUtils.isEmpty(p.select) && !"-1".equals(p.select)) {
                showToast("该题已有曲目作答，重新作答将会清除已有曲目答案，确定要重新作答吗？");
            } else {
                startExamAudio();
            }
        }
        // Cleared after any outcome, so this activity checks for the headset only once.
        needHeadOnHint = false;
    }

    public void stopMusicAndAnimator() {
        mBaseTestingFragment.releaseHandler();
    }

    public void banzouAudio() {
        // Performance types enter STATE_PERFORMANCE and check the background file. Every other
        // type enters STATE_BANZOU before branching: singing questions route audio for recording,
        // show the record animation and check the accompaniment; single-fragment questions check
        // the background file; the rest go to the beat step. A download that finishes while
        // STATE_BANZOU is set goes to the countdown branch in downloadMp3Callback.
        if (StringUtils.isPerformance(type)) {
            currState = STATE_PERFORMANCE;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            currState = STATE_BANZOU;
            ArtPracticeBean p = artPracticeBeanArrayList.get(currItem);
            if (StringUtils.isSing(p, type)) {
                headSetMode();
                initRecordAnimation();
                mBaseTestingFragment.checkIfBanzouFileExist();
            } else {
                if (StringUtils.isSingleFragment(p)) {
                    mBaseTestingFragment.checkIfBackGroundFileExist();
                } else {
                    mBaseTestingFragment.toBit();
                }
            }
        }
    }

    /**
     * With a wired headset nothing changes. Otherwise a new thread switches to communication mode
     * (in-call mode before Lollipop), turns the speakerphone off and points the volume keys at the
     * voice-call stream.
     */
    public void headSetMode() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        //如果插入耳机，则不需要线程控制
        if (mAudioManager.isWiredHeadsetOn()) {
            return;
        }
        new Thread(headSetModeRunnable).start();
    }

    /**
     * Runs on a new thread for each call and reads mAudioManager, which headSetMode fills in
     * before starting the thread.
     */
    public Runnable headSetModeRunnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            mAudioManager.setSpeakerphoneOn(false);
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
    };

    /**
     * 开始录音
     */
    public void startRecord() {
        // Volume samples restart for each take, so checks after recording see only this one.
        if (tempVolumeList == null) {
            tempVolumeList = new ArrayList<>();
        } else {
            tempVolumeList.clear();
        }
        ArtPracticeBean p = artPracticeBeanArrayList.get(viewpager.getCurrentItem());
        // Name joins practice_id, "_", id, the current millis, the user id and "_record.wav";
        // practice 12, id 34, millis 1000 and user 5 give "12_3410005_record.wav".
        fileName = p.practice_id + "_" + p.id + System.currentTimeMillis() + AppContext.getLoginUserId() + "_record.wav";

        // Below API 23 recording starts at once. From 23, any missing audio or storage permission
        // is requested under code 1000 and recording does not start on this call.
        if (Build.VERSION.SDK_INT < 23) {
            audioRecordFunc.startRecordAndFile(GJConstant.APP_RECORD, fileName);
        } else {
            Set<String> permissions = new HashSet<>();
            int reocrdPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (reocrdPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissions.size() > 0) { // 缺少录音或存储权限
                requestPermissions(permissions.toArray(new String[0]), 1000);
            } else { // 已获取录音权限
                audioRecordFunc.startRecordAndFile(GJConstant.APP_RECORD, fileName);
            }

        }
    }

    /**
     * Set by reload, reBind and realRecordAudioInPath just before they simulate the pause tap, so
     * the pause handling can tell playback failed.
     */
    public boolean musicError = false;

    /**
     * 暂停状态，不同题型不同UI处理
     *
     * @param types        当前题型
     * @param isRecordPage 当前是不是已经跳转到别的页面
     */
    public void pauseStatus(int types, boolean isRecordPage) {
        // Pending tasks are cancelled before any per-type work, so none fires on a paused page.
        // Question types 1 and 2 pause as choice; 3 and 4 pick by stype; 5 to 11 act only for
        // stype 1; rhythm types 8 and 9 call pauseRhythm; unknown types pause as recording.
        removeCallbacksAndMessages();//只要暂停，所有任务都停止
        switch (types) {
            case 1:
            case 2:
                pauseSingle();
                break;
            case 3:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
                    pauseSingle();
                } else if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isRecordPage);
                }
                break;
            case 4:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
                    pauseLigature();
                } else if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isRecordPage);
                }
                break;
            case 5:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isRecordPage);
                }
                break;
            case 6:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isRecordPage);
                }
                break;
            case 7:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isRecordPage);
                }
                break;
            case 8:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRhythm();
                }
                break;
            case 9:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRhythm();
                }
                break;
            case 10:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseSingle();
                }
                break;
            case 11:
                if (artPracticeBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseLigature();
                }
                break;
            default:
                pauseRecord(isRecordPage);
                break;

        }

    }

    public void pauseSingle() {
        mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
    }

    public void pauseRhythm() {
    }

    public void pauseLigature() {
        // Uses the pager adapter's fragment at the current position rather than
        // mBaseTestingFragment.
        adapter.getItem(viewpager.getCurrentItem()).resetSubClassStatus();
    }

    public void pauseRecord(boolean isRecordPage) {

        //录音暂停分两种情况。1、页面显示状态  2、后台运行状态
        //1、页面显示状态，需要让用户知道该题已经结束作答了。而不是等到用户滑动回来看到最终状态
        //后台运行状态（用户正在另一个Activity中录音），直接将该题目结束即可，不做UI等其他操作
        if (!isRecordPage) {
            // stopRecord(0, 0) is the subclass hook; these zeros are the values this path passes.
            stopRecord(0, 0);
        }
        if (!StringUtils.isPerformance(type)) {

            // Shows the start button but disabled, so a paused question cannot be restarted from
            // here; the E_BOOK media type 3 check below may then hide the bar again.
            mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            mBaseTestingFragment.iv_start_exam.setEnabled(false);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);

            if (type == ComeInTypeConstants.E_BOOK) {
                int mediaType = StringUtils.parseInt(artPracticeBeanArrayList.get(currItem).type);
                if (3 == mediaType) {
                    mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                    mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);

                }
            }

            setEBookStartTextColor();
        }

    }

    /**
     * Batch-upload modes (not a game, not REVIEW, DEL_ERROR or SING_KING) mark the failure in
     * mUploadList, or only toast for E_BOOK_PRACTICE. Every other mode switches the page to the
     * re-upload state, leaves pause and hides the progress, with a toast only when isRecordPage is
     * true.
     */
    public void dealUploadError(Object result, boolean isRecordPage) {
        if (isGame != 1 && ComeInTypeConstants.REVIEW != type && ComeInTypeConstants.DEL_ERROR != type && ComeInTypeConstants.SING_KING != type) {
            if (ComeInTypeConstants.E_BOOK_PRACTICE == type) {
                showErrorToast("录音上传失败");
            } else {
                // With no uploads tracked there is nothing to flag, so the indicator is hidden and
                // no event is sent.
                if (mUploadList.size() == 0) {
                    upload_red.setVisibility(View.GONE);
                    fl_upload.setVisibility(View.GONE);
                    return;
                }
                int questionId;
                // result must be a String key, either "17" or "17-2"; the part before the first
                // dash is the question key, 17 in both cases.
                String key = (String) result;
                if (key.contains("-")) {
                    String[] keys = key.split("-");
                    questionId = StringUtils.parseInt(keys[0]);
                } else {
                    questionId = StringUtils.parseInt(key);
                }

                // A key missing from mUploadList is skipped, but the event and indicator refresh
                // still run.
                if (mUploadList.get(questionId) != null) {
                    mUploadList.get(questionId).isUploaded = false;
                    mUploadList.get(questionId).state = UploadState.UPLOADFAILED;
                }
                sendEvent(new UploadMusicEvent(mUploadList));
                showUploadState();
            }

        } else {
            hideProgress();
            isPauseStatus = false;
            if (isRecordPage) {
                showErrorToast("录音上传失败");
            }
            mBaseTestingFragment.fl_music_reupload.setVisibility(View.VISIBLE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setText("重新上传");
        }
    }

    /**
     * Starts no audio itself. E_BOOK and SING_KING do nothing. A submitted question in
     * E_BOOK_PRACTICE, ERRORLIBRARY or COLLECTION shows its done state with the bar hidden.
     * Otherwise normal non-game modes go to waitThree unless the type is performance, and game,
     * REVIEW or DEL_ERROR modes always go there; any other isGame value outside review modes does
     * nothing.
     */
    public void descriptionAudio() {

        if (type == ComeInTypeConstants.E_BOOK || type == ComeInTypeConstants.SING_KING) {

        } else {
            if ((type == ComeInTypeConstants.E_BOOK_PRACTICE || type == ComeInTypeConstants.ERRORLIBRARY || type == ComeInTypeConstants.COLLECTION) && artPracticeBeanArrayList.get(currItem).isSubmit == 1) {
                mBaseTestingFragment.singleDoneUI();
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            } else {

                if (isGame == 0 && ComeInTypeConstants.REVIEW != type && ComeInTypeConstants.DEL_ERROR != type) {
                    if (!StringUtils.isPerformance(type)) {
                        waitThree();
                    }
                } else if (isGame == 1 || ComeInTypeConstants.REVIEW == type || ComeInTypeConstants.DEL_ERROR == type) {
                    waitThree();
                }
            }
        }

    }

    public void waitThree() {
        // The state is set before the UI call, so callbacks that fire during it already see the
        // waiting phase.
        currState = STATE_WAIT_THREE;
        if (mBaseTestingFragment != null) {
            mBaseTestingFragment.waitFiveUI();
        }
    }

    /**
     * Subclass hooks: stopRecord is called from pauseRecord, removeCallbacksAndMessages on every
     * pause, startExamAudio from showHeadsetHint, showCheckVoicePop from checkVoice for a quiet
     * take, and onCompletionCallback from every player set up here.
     */
    public abstract void playDescriptionAudio();

    public abstract void showTHint();

    public abstract void stopRecord(int id, int time);

    public abstract void startExamAudio();

    public abstract void removeCallbacksAndMessages();

    public abstract void showCheckVoicePop();

    /**
     * Writes every key and value pair as "x-y", joined by commas in the map's iteration order:
     * {1:[2,3], 4:[5]} becomes "1-2,1-3,4-5". If there are no pairs the result is "-1".
     */
    public String generateDrawed(Map<Integer, List<Integer>> part) {
        Set<Integer> keySet = part.keySet();
        StringBuilder sb = new StringBuilder();
        for (Integer x : keySet) {

            List<Integer> compareToPart = part.get(x);
            for (Integer y : compareToPart) {
                sb.append(String.valueOf(x)).append("-").append(String.valueOf(y)).append(",");
            }
        }
        int lastIndex = sb.lastIndexOf(",");
        if (sb.length() > 0) {
            sb.deleteCharAt(lastIndex);
        } else {
            sb.append("-1");
        }

        return sb.toString();
    }

    /**
     * Volume level per question key, read by checkVoice; it is a TreeMap, so keys stay in
     * ascending order.
     */
    public Map<Integer, Float> volumeList = new TreeMap<>();

    /**
     * count is used at once as the volumeList key, the mUploadList key and the
     * artPracticeBeanArrayList index, so all three must agree, and volumeList must hold count or
     * unboxing fails. A level above 0.1 clears voice_low (0.25 gives 0) and anything lower sets it
     * (0.05 gives 1). Either way the upload entry is dropped. Single-upload mode shows the
     * quiet-voice popup; otherwise the indicator and listeners are refreshed.
     */
    public void checkVoice(String recordId, int size, int count) {
        float v = volumeList.get(count);
        if (StringUtils.isSingleUploadAnswer(isGame, type)) {
            if (v > 0.1) {
                mUploadList.remove(count);
                artPracticeBeanArrayList.get(count).voice_low = 0;
            } else {
                mUploadList.remove(count);
                artPracticeBeanArrayList.get(count).voice_low = 1;

                showCheckVoicePop();

            }
        } else {
            if (v > 0.1) {
                mUploadList.remove(count);
                artPracticeBeanArrayList.get(count).voice_low = 0;
            } else {
                mUploadList.remove(count);
                artPracticeBeanArrayList.get(count).voice_low = 1;
            }
            showUploadState();
            sendEvent(new UploadMusicEvent(mUploadList));
        }
        hideProgress();
    }

    public void singleBgEnd() {
        mBaseTestingFragment.endExamUI();

    }

    public void realToBit(Bundle bitBundle) {
        // The dialog is kept in mDialogBitFragment so other code can reach it after it is shown.
        mDialogBitFragment = GJDialogBitFragment.newInstance(bitBundle);
        DialogHelp.showSpecifiedFragmentDialog(mDialogBitFragment, fragmentManager, "bit");
    }


    public void initMediaPlayer(int type) {
        mTestingService.initMediaPlayer(type);
    }

    public void realBanzouAudio(String fileName) {

        // A false result means storage permission was just requested, so the page is shown paused
        // and nothing plays.
        boolean mMediaPlay = initMediaPlayer(fileName);
        if (!mMediaPlay) {
            //没有SD卡权限
            mBaseTestingFragment.pauseUI();
            return;
        }
        if (!mMediaPlay) {
            return;
        }
        // reBind must run before reload, because reload dereferences mTestingService.
        if (reBind()) return;
        if (reload(fileName)) return;
        // The start waits for onPrepared, which updates the main-audio UI and then goes through
        // the canPlayAudio gate in canStartPlay.
        mTestingService.getmMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mBaseTestingFragment.realMainAudioUI();
                canStartPlay();
            }
        });
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onCompletionCallback(mediaPlayer);
            }
        });

    }

    public boolean reload(String fileName) {
        // A null player after initialising means the file could not be opened. The cached copy is
        // deleted, musicError is set, and a pause tap is simulated so the pause flow handles it.
        // Returning true tells the caller to stop.
        if (mTestingService.getmMediaPlayer() == null) {
            File file = new File(GJConstant.APP_MUSIC + File.separator + fileName);
            if (file.exists()) { //若该文件存在
                file.delete();
            }
            musicError = true;
            tv_pause.performClick();
            return true;
        }
        return false;
    }

    public abstract void onCompletionCallback(MediaPlayer mediaPlayer);

    /**
     * 重新绑定服务
     */
    public boolean reBind() {
        // The new binding arrives later, so this attempt aborts through the simulated pause tap.
        // firstBind is already false, so that reconnection only refreshes mTestingService.
        if (mTestingService == null) {
            bindServiceConnection();
            musicError = true;
            tv_pause.performClick();
            return true;
        }
        return false;
    }

    /**
     * 可以开始播放了
     */
    public void canStartPlay() {
        // Checked at prepare time, so a pause between the request and preparation keeps the player
        // silent; isAudioPlayDone resets for the new track.
        if (canPlayAudio) {
            isAudioPlayDone = false;
            mTestingService.getmMediaPlayer().start();
        }
    }

    /**
     * 主音频，做权限检查
     *
     * @param fileName
     * @return
     */
    public boolean initMediaPlayer(String fileName) {
        boolean mMediaPlay = true;
        // From API 23 both storage permissions must be granted before the service opens the file;
        // otherwise code 1002 is requested, the service is not touched, and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission == 0 && writePermission == 0) {
                mTestingService.initMediaPlayer(fileName);
            } else {
                mMediaPlay = false;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
            }
        } else {
            mTestingService.initMediaPlayer(fileName);
        }
        return mMediaPlay;
    }

    /**
     * Set while the headset dialog holds the session paused; the single-upload error path clears
     * it.
     */
    public boolean isPauseStatus = false;

    public void dealPauseStatus() {
        // Nothing runs until the fragment's views are bound.
        if (mBaseTestingFragment == null || mBaseTestingFragment.fl_music_reupload == null) {
            return;
        }
        mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
        // Audio is blocked first so callbacks already in flight cannot start playback while the
        // player is released; pauseStatus is then called with false, so recording stops too.
        canPlayAudio = false;
        removeCallbacksAndMessages();
        realseMediaPlayer();
        mBaseTestingFragment.pauseUI();

        // This local type holds the question type of the current page, not the session's entry
        // type, and it is what pauseStatus switches on.
        int type = artPracticeBeanArrayList.get(viewpager.getCurrentItem()).question_type;
        pauseStatus(type, false);
    }

    public void initMediaPlayerByPath(String path) {
        mTestingService.initMediaPlayerByPath(path);
    }

    public void realseMediaPlayer() {
        // Null-safe because a pause can arrive before the service is bound.
        if (mTestingService != null) {
            mTestingService.releaseMediaPlayer();
        }
    }

    public void setSpeakerphoneOn(boolean realMainAudio) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // With a wired headset this reaches headSetMode, which returns at once in that case, so no
        // routing changes; without one, true selects the loudspeaker and false the earpiece setup.
        if (mAudioManager.isWiredHeadsetOn()) {
            headSetMode();
        } else {

            if (realMainAudio) {
                speakerMode();
            } else {
                headSetMode();
            }
        }
    }

    public void speakerMode() {
        // Undoes headSetMode on a new thread: speakerphone on, normal mode, and volume keys back
        // to the default stream.
        new Thread(speakerModeRunnable).start();
    }

    public Runnable speakerModeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    };

    /**
     * Compared with 0 and 1 in the service connection, descriptionAudio and dealUploadError, and
     * passed to StringUtils.isSingleUploadAnswer.
     */
    public int isGame = 0;

    /**
     * Joins the set's values with commas in its iteration order: {1, 3} becomes "1,3", and an
     * empty set becomes "".
     */
    public String generateSelected(Set<Integer> answer) {
        StringBuilder motivoselected = new StringBuilder();
        for (Integer s : answer) {
            motivoselected.append(s).append(",");
        }
        int lastBlankIndex = motivoselected.lastIndexOf(",");
        if (motivoselected.length() > 0) {
            motivoselected.deleteCharAt(lastBlankIndex);
        }
        return motivoselected.toString();
    }

    public boolean isFirstEnter = true;

    /**
     * ui数组播放完毕后，需要继续播放主音频则调用此方法
     *
     * @param fileName
     */
    public void realItemAudio(String fileName) {
        // The state is set first, so downloadMp3Callback drops any download that completes while
        // item audio plays. Unlike realMainAudio, a permission refusal here returns without
        // pausing the UI.
        currState = STATE_ITEM;
        if (!initMediaPlayer(fileName)) {
            return;
        }
        if (reBind()) return;
        if (reload(fileName)) return;
        mTestingService.getmMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                canStartPlay();
            }
        });
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onCompletionCallback(mediaPlayer);
            }
        });

    }

    public void realRecordAudio(String addRecordUrl) {
        // Shares the permission, bind and player checks of the other play methods, but calls
        // canStartPlay right away instead of waiting for onPrepared.
        currState = STATE_RECORD;
        if (!initMediaPlayer(addRecordUrl)) {
            return;
        }
        if (reBind()) return;
        if (reload(addRecordUrl)) return;
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onCompletionCallback(mediaPlayer);
            }
        });
        canStartPlay();
    }

    public void realRecordAudioInPath(String url) {
        // Plays a local path with no permission check. If the service cannot open it, that file
        // itself is deleted before the same pause-tap failure path runs.
        currState = STATE_RECORD;
        initMediaPlayerByPath(url);
        if (reBind()) return;
        if (mTestingService.getmMediaPlayer() == null) {

            File file = new File(url);
            if (file.exists()) { //若该文件存在
                file.delete();
            }
            musicError = true;
            tv_pause.performClick();
            return;
        }

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onCompletionCallback(mediaPlayer);
            }
        });
        canStartPlay();
    }

    /**
     * 播放各个主音频的逻辑，每个题目播放主音频的时机可以在这里统一判断
     *
     * @param url
     */
    public void realMainAudio(final String url) {
        // url is the file name passed in by downloadMp3Callback's default branch, opened from the
        // music folder by the service.
        boolean mMediaPlay = initMediaPlayer(url);
        if (!mMediaPlay) {
            mBaseTestingFragment.pauseUI();
            return;
        }

        if (reBind()) return;
        if (reload(url)) return;

        mTestingService.getmMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mBaseTestingFragment.realMainAudioUI();
                canStartPlay();
            }
        });

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onCompletionCallback(mediaPlayer);
            }
        });
    }

    public void mainAudio() {
        mBaseTestingFragment.checkIfBackGroundFileExist();
    }

    @Override
    public void loadMp3Callback(DownloadBean bean, String result) {
    }

}
