/*
 * Runs the answer screen over a ViewPager of question pages. initData turns the bundle into mode
 * flags and questions, initView builds the pages, and every page change passes through leavePage
 * and enterPage, which stop and restart the audio flow kept in the inherited currState. Pages
 * report answers by callback or bus event, each ending in setSelect at the question's index. A
 * recording ends in stopRecord, is uploaded under an "index-millis" tag and volume-checked; that
 * tag maps each reply back to its question. Single-submit modes post one question at a time, the
 * others hand all data to ScantronActivity.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.common.constants.ComeInTypeConstants;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.net.upload.UploadPresenterImpl;
import com.lorlaro.health.common.views.ChuangGuanFailureDialog;
import com.lorlaro.health.common.views.ChuangGuanSuccessDialog;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.DialogFragmentWithUploadMusic;
import com.lorlaro.health.common.views.DialogScantroFragment;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.common.views.RedLine;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.common.views.TimeTextView;
import com.lorlaro.health.event.ChooseColorEnent;
import com.lorlaro.health.event.ChuangGuanBackEvent;
import com.lorlaro.health.event.ChuangGuanPlayAgainEvent;
import com.lorlaro.health.event.CollectionEvent;
import com.lorlaro.health.event.DelErrorEvent;
import com.lorlaro.health.event.EBookChangeEnjoyMusicEvent;
import com.lorlaro.health.event.FillColorEvent;
import com.lorlaro.health.event.FinishReviewActivityEvent;
import com.lorlaro.health.event.HideColorBanEvent;
import com.lorlaro.health.event.LineDrawEvent;
import com.lorlaro.health.event.MultipleMusicEvent;
import com.lorlaro.health.event.OptionSelectedEvent;
import com.lorlaro.health.event.PaintDragLineEvent;
import com.lorlaro.health.event.PaintFillInAnswEvent;
import com.lorlaro.health.event.PaintFutametaEvent;
import com.lorlaro.health.event.PaintPuzzleEvent;
import com.lorlaro.health.event.PaintSortEvent;
import com.lorlaro.health.event.RecheckMusicEvent;
import com.lorlaro.health.event.RefreshAppreciationEvent;
import com.lorlaro.health.event.ReuploadMusicEvent;
import com.lorlaro.health.event.RhythmDataEvent;
import com.lorlaro.health.event.RhythmPauseEvent;
import com.lorlaro.health.event.ShowMatchColorOptionEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.event.UploadMultipleMusicEvent;
import com.lorlaro.health.event.UploadMusicEvent;
import com.lorlaro.health.event.functionEvent.RhythmFinishEvent;
import com.lorlaro.health.interfaces.IUploadView;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.interfaces.OnHorizontalEnableListener;
import com.lorlaro.health.modules.breakThrough.presenter.UnlockThroughLevelPresenterImp;
import com.lorlaro.health.modules.breakThrough.presenter.UploadThroughResultPresentImp;
import com.lorlaro.health.modules.breakThrough.view.UnlockThroughLevelView;
import com.lorlaro.health.modules.breakThrough.vo.UnLockChuanguanRequest;
import com.lorlaro.health.modules.breakThrough.vo.request.UploadThroughResultRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.UnlockLevelResponse;
import com.lorlaro.health.modules.breakThrough.vo.response.UploadThroughResultResponse;
import com.lorlaro.health.modules.eBook.presenter.UploadAppreciationPresenterImpl;
import com.lorlaro.health.modules.eBook.view.UploadAppreciationView;
import com.lorlaro.health.modules.eBook.vo.UploadAppreciationRequest;
import com.lorlaro.health.modules.eBook.vo.UpoladAppreciationResponse;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.lorlaro.health.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.lorlaro.health.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;
import com.lorlaro.health.modules.practice.adapter.PaintMatchColorOptionGridAdapter;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.BaseAnswer;
import com.lorlaro.health.modules.practice.beans.BaseSingAnswer;
import com.lorlaro.health.modules.practice.beans.EBookUnitBean;
import com.lorlaro.health.modules.practice.beans.EBookUnitMusicBean;
import com.lorlaro.health.modules.practice.beans.FillInAnswer;
import com.lorlaro.health.modules.practice.beans.MatchAnswerColorBean;
import com.lorlaro.health.modules.practice.beans.PaintFillColorAnswer;
import com.lorlaro.health.modules.practice.beans.Upload;
import com.lorlaro.health.modules.practice.beans.UploadDragBean;
import com.lorlaro.health.modules.practice.beans.UploadDragLineBean;
import com.lorlaro.health.modules.practice.beans.UploadDragPointBean;
import com.lorlaro.health.modules.practice.beans.UploadFillInBean;
import com.lorlaro.health.modules.practice.beans.UploadNewAnswerBean;
import com.lorlaro.health.modules.practice.beans.UploadSingBean;
import com.lorlaro.health.modules.practice.beans.UploadState;
import com.lorlaro.health.modules.practice.presenter.CheckVoicePresenterImpl;
import com.lorlaro.health.modules.practice.presenter.ReviewSubmitPresenterImpl;
import com.lorlaro.health.modules.practice.presenter.TestingPresenterImpl;
import com.lorlaro.health.modules.practice.view.CheckVoiceView;
import com.lorlaro.health.modules.practice.view.IReviewSubmitView;
import com.lorlaro.health.modules.practice.view.ITestingView;
import com.lorlaro.health.modules.practice.view.IUploadGameView;
import com.lorlaro.health.modules.practice.vo.request.CheckVoiceRequest;
import com.lorlaro.health.modules.practice.vo.request.CollectionRequest;
import com.lorlaro.health.modules.practice.vo.request.DelErrorQuestionRequest;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;
import com.lorlaro.health.modules.practice.vo.response.CheckVoiceResponse;
import com.lorlaro.health.modules.practice.vo.response.CollectionResponse;
import com.lorlaro.health.modules.practice.vo.response.DelErrorQuestionResponse;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.vo.response.ReviewResponse;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.Functions;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 答题页面
 *
 * The answer screen. It hosts the question pages of one entry type (bundle key "type", see
 * ComeInTypeConstants) and drives them through BaseArtTestActivity's audio, recording and upload
 * flow:
 * <ul>
 * <li>1, 2, 7, 1006 (and 12): answer a question set, then hand over to the answer sheet
 * (ScantronActivity), which submits and opens the result screen;</li>
 * <li>5: look at results, a favourite or an error question (read only, the answer sheet is the
 * DialogScantroFragment of the "scantro" bundle);</li>
 * <li>8 (review), 9 (error clearing) and the break-through game (isGame 1): every question is
 * submitted on its own and answered at once;</li>
 * <li>10: e-book pieces and appreciation material.</li>
 * </ul>
 */
public class ArtTestActivity extends BaseArtTestActivity implements View.OnClickListener, ITestingView,
        CheckVoiceView, IUploadView, IReviewSubmitView, IUploadGameView, UnlockThroughLevelView,
        UploadAppreciationView, OnClickOkListener, OnClickCancleListener {

    /**
     * Request code of the answer sheet; onActivityResult matches it to restart the page timer and
     * either jump to the question the sheet sent back or enter the current page again.
     */
    private static final int REQUEST_SCANTRON = 2001;
    /**
     * Dialog tags: onCLickOk and onConfirmClick compare the tag a dialog hands back with these to
     * know which dialog was answered, so each dialog must be created with its own tag.
     */
    private static final String TAG_EXIT = "exit";
    private static final String TAG_MULTIPLE = "multiple";
    private static final String TAG_FINISH_REVIEW = "finish_review";
    private static final String TAG_HEADSET = "headset";
    private static final String TAG_VOICE_LOW = "voice_low";
    /**
     * Name of the only callback put into mFunctions in initData; every page gets that same
     * Functions object through setFunctionsForFragment.
     */
    private static final String FUNCTION_HAS_PARAM_NO_RESULT = "FUNCTION_HAS_PARAM_NO_RESULT";
    /**
     * Hues of the 12-step colour wheel of the overlay colouring questions (StringUtils index 1-12).
     */
    private static final int MATCH_COLOR_COUNT = 12;

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.sdv_hint_slide_right)
    SimpleDraweeView sdv_hint_slide_right;//滑动提示
    @BindView(R.id.tv_timer)
    TimeTextView tv_timer;//用时
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_review_my_pass)
    LinearLayout ll_review_my_pass;
    @BindView(R.id.tv_review_my_pass)
    TextView tv_review_my_pass;
    /**
     * Shown with max 100 and the average accuracy only once a review answer comes back; error
     * clearing keeps it hidden and uses the text beside it for the cleared count instead.
     */
    @BindView(R.id.pb_review_my_pass)
    ProgressBar pb_review_my_pass;
    /**
     * Shown by showFinish and hidden again 1.5 s later by hideFinishRunnable, or at once when
     * tapped.
     */
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;//答对奖励
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.practice_num)
    TextView practice_num;
    @BindView(R.id.testing_bottom)
    LinearLayout testing_bottom;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.iv_collect_or_remove)
    ImageView iv_collect_or_remove;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_e_book_mulu)
    TextView tv_e_book_mulu;//电子书目录
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_bottom_review)
    LinearLayout ll_bottom_review;//单题提交
    @BindView(R.id.tv_next_review)
    RoundTextView tv_next_review;
    @BindView(R.id.ll_bottom_appreciation)
    LinearLayout ll_bottom_appreciation;//赏析提交
    @BindView(R.id.tv_bottom_appreciation)
    RoundTextView tv_bottom_appreciation;
    @BindView(R.id.tv_review_collect)
    TextView tv_review_collect;
    @BindView(R.id.ll_review)
    FrameLayout ll_review;
    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.fl_upload)
    FrameLayout fl_upload;//录音上传状态
    @BindView(R.id.tv_upload)
    TextView tv_upload;
    @BindView(R.id.upload_red)
    View upload_red;
    /**
     * Its visibility doubles as the open state of the colour picker: leavePage and onBackPressed
     * close the picker only when this is visible.
     */
    @BindView(R.id.ll_color_option)
    LinearLayout ll_color_option;//颜色选择
    @BindView(R.id.image_close)
    ImageView image_close;
    @BindView(R.id.gridview_color)
    MyGridView gridview_color;

    /**
     * 1 when opened from the collection or the error book: the pages hide scores.
     */
    public int collection = 0;
    /**
     * 1 for an appreciation task (赏析任务): the pages label the material "欣赏".
     */
    public int shangxi = 0;
    /**
     * 1 for appreciation material: the submit bar counts the reading time.
     */
    public int isAppreciation = 0;
    /**
     * True while the current singing question offers several songs to choose from.
     */
    public boolean multiple = false;

    /**
     * Mode flags read from the bundle in initData, each 0 when absent; they only choose titles,
     * which bars show and what the answer sheet receives, and none of them changes after initData.
     */
    private int cuotiCheck;
    private int selfExam;
    private int homeWorkType;
    private int hideNum;
    private int appreciationState;
    /**
     * Seconds of reading the appreciation material needs before it can be handed in; with 0 the
     * button is enabled at once and no reading timer is posted.
     */
    private int duration;
    /**
     * Right answers needed to clear an error question, sent unchanged in every
     * DelErrorQuestionRequest; 1 when the bundle has none.
     */
    private int delTime = 1;
    /**
     * Errors cleared today, parsed from the bundle's "done" string and raised by one on each
     * successful delErrorQuestion reply, which also rewrites the counter text.
     */
    private int doneNum;
    /**
     * Break-through ids: tid and level_id name the level, sort is this stage's position and
     * max_level the last stage; onLevelPassed unlocks sort + 1 only while isBreak is 0 and sort is
     * below max_level.
     */
    private int tid;
    private int level_id;
    private int sort;
    private int max_level;
    private int isBreak;
    /**
     * Kept in step with data.practice_id in initData, where whichever of the two is set fills the
     * other; a review later sends it as its review id.
     */
    private String practice_id;
    private String homeworkId;
    private String recordId;
    private String item_id;
    private String book_name;
    /**
     * Answer sheet of the result view; the sheet button shows only when this and its question list
     * are present, and goScantron opens it as a dialog.
     */
    private PerformanceAnalysisResponse.Data scantro;
    /**
     * Catalogue sources of the e-book; either may be null, which initBars and showCatalog both
     * allow for.
     */
    private ArrayList<EBookUnitBean> eBookUnits;
    private ArrayList<EBookUnitMusicBean> eBookUnitMusics;
    /**
     * Made only for textbook pages (isAppreciation 0); when set, it takes over collecting, the
     * answer-sheet button and each page change.
     */
    private EBookReader eBookReader;

    /**
     * Presenters report back through the view interfaces this screen implements; all are created
     * in initPresenter except the break-through result presenter, which submitCurrent builds on
     * the first game submit.
     */
    private TestingPresenterImpl testingPresenter;
    private CheckVoicePresenterImpl checkVoicePresenter;
    private UploadPresenterImpl uploadPresenter;
    private ReviewSubmitPresenterImpl reviewSubmitPresenter;
    private UnlockThroughLevelPresenterImp unlockPresenter;
    private UploadAppreciationPresenterImpl uploadAppreciationPresenter;
    private UploadThroughResultPresentImp uploadThroughResultPresenter;
    /**
     * Game result dialogs, built once together with the result presenter that shows them;
     * upLoadGameCallback only calls create().show() on the one the reply chooses.
     */
    private ChuangGuanSuccessDialog.Builder successDialog;
    private ChuangGuanFailureDialog.Builder failureDialog;

    /**
     * Carries the single callback that turns option and line events of the pages into answers.
     */
    private Functions mFunctions;
    private OnHorizontalEnableListener onHorizontalEnableListener;
    /**
     * One slot per question, filled with nulls in initView so set(index) stays in range;
     * answerSubmitted stores a page's last result here and playAgain clears it. getSubmitEvent
     * hands out this list itself.
     */
    private List<SubmitEvent> submitEvents = new ArrayList<>();
    /**
     * Main-thread handler behind every timer and delay of the screen; onDestroy clears all of them
     * at once with removeCallbacksAndMessages(null).
     */
    private Handler mHandler = new Handler();

    /**
     * Guards stopRecord so a recording is stopped, measured and uploaded once, however many paths
     * try to end it.
     */
    private boolean isRecording = false;
    /** The storage request (1001, 1002) that Android turned away while another request showed, else 0. */
    private int waitingRequest = 0;
    /**
     * Question the running recording belongs to; stopRecord works on this index rather than on
     * currItem.
     */
    private int recordIndex = -1;
    /**
     * Question of the single submit in flight; the reply callbacks read it instead of currItem,
     * since the page can be swiped before the reply arrives.
     */
    private int submittingIndex = -1;
    /**
     * One collect request at a time: further taps are ignored until a reply or an error clears the
     * flag, and collectingIndex names the question whose is_favorite the reply sets.
     */
    private boolean isCollecting = false;
    private int collectingIndex = -1;
    /**
     * Elapsed-realtime mark from which time on the current page counts; accumulateTime adds the
     * whole seconds since it to the question and moves it on.
     */
    private long pageStartTime;
    /**
     * Seconds shown by the timer of the whole-set modes; they do not grow while the page is
     * paused.
     */
    private int usedSeconds = 0;
    /**
     * Seconds the appreciation material has been open; submitAppreciation sends them as use_time.
     */
    private int appreciationSeconds = 0;
    /**
     * Read by onDestroy to decide whether RefreshAppreciationEvent is posted.
     */
    private boolean appreciationHandedIn = false;

    /**
     * The last picker request from a page; chooseColor and closeColorOption act on the question
     * and part it names, and colorBeans are the colours shown for it, in grid order.
     */
    private ShowMatchColorOptionEvent colorOptionEvent;
    private List<MatchAnswerColorBean> colorBeans;
    private PaintMatchColorOptionGridAdapter colorAdapter;

    /**
     * voiceLowDialog is built once and reused; confirmDialog holds whichever confirm dialog showed
     * last, and that is the one onClickCancle dismisses.
     */
    private DialogFragmentWithSingleConfirm voiceLowDialog;
    private DialogFragmentWithConfirm confirmDialog;
    private DialogFragmentWithUploadMusic uploadMusicDialog;

    /**
     * Count-in of a singing question: the 3.5 s the page counts down before the singing starts.
     */
    private Runnable countInRunnable = new Runnable() {
        @Override
        public void run() {
            beginRecording();
        }
    };

    /**
     * Ends a singing question's recording when the sung part (start to end) is over.
     */
    private Runnable stopRecordRunnable = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    /**
     * Retries waitThree every 200 ms until the ViewPager has created the current page's view.
     */
    private Runnable waitThreeRetryRunnable = new Runnable() {
        @Override
        public void run() {
            waitThree();
        }
    };

    /**
     * Ticks once a second for the whole stay; during a pause only the count is skipped and the
     * tick is posted again, so the timer carries on after resuming without being restarted.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPauseStatus) {
                usedSeconds++;
                tv_timer.setText(formatSeconds(usedSeconds));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Reading time of appreciation material: submitting is possible once "duration" seconds have
     * passed.
     */
    private Runnable appreciationRunnable = new Runnable() {
        @Override
        public void run() {
            appreciationSeconds++;
            updateAppreciationBar();
            // Stops posting once the needed seconds are reached, so with duration 30 it runs 30
            // times and the bar reads 完成赏析 after the last run.
            if (appreciationSeconds < duration) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Posted by showFinish, which removes any earlier one first.
     */
    private Runnable hideFinishRunnable = new Runnable() {
        @Override
        public void run() {
            ll_finish.setVisibility(View.GONE);
        }
    };

    /**
     * Creates the presenters with this screen as their view; the break-through result presenter is
     * left out because it needs the result dialogs and the question.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        testingPresenter = new TestingPresenterImpl(this);
        checkVoicePresenter = new CheckVoicePresenterImpl(this);
        uploadPresenter = new UploadPresenterImpl(this);
        reviewSubmitPresenter = new ReviewSubmitPresenterImpl(this);
        unlockPresenter = new UnlockThroughLevelPresenterImp(this);
        uploadAppreciationPresenter = new UploadAppreciationPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing bundle is read as an empty one, so every later read gets its default instead
        // of failing on null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        type = bundle.getInt("type");
        isGame = bundle.getInt("isGame", 0);
        collection = bundle.getInt("collection", 0);
        cuotiCheck = bundle.getInt("cuotiCheck", 0);
        selfExam = bundle.getInt("selfExam", 0);
        homeWorkType = bundle.getInt("homeWorkType", 0);
        hideNum = bundle.getInt("hideNum", 0);
        shangxi = bundle.getInt("shangxi", 0);
        isAppreciation = bundle.getInt("isAppreciation", 0);
        appreciationState = bundle.getInt("appreciationState", 0);
        duration = bundle.getInt("duration", 0);
        delTime = bundle.getInt("delTime", 1);
        doneNum = StringUtils.parseInt(bundle.getString("done"));
        tid = bundle.getInt("tid");
        level_id = bundle.getInt("level_id");
        sort = bundle.getInt("sort");
        max_level = bundle.getInt("max_level");
        isBreak = bundle.getInt("isBreak", 0);
        practice_id = bundle.getString("practice_id");
        homeworkId = bundle.getString("homeworkId");
        recordId = bundle.getString("recordId");
        item_id = bundle.getString("item_id");
        book_name = bundle.getString("book_name");
        needHeadOnHint = bundle.getBoolean("needHeadOnHint", true);

        // Emptied here and filled when initView sets up the pages; total is taken from its size
        // afterwards.
        artPracticeBeanArrayList = new ArrayList<>();
        if (type == ComeInTypeConstants.E_BOOK) {
            // 1 textbook pieces, 2 appreciation pages; textbook when the caller sent neither.
            ttype = bundle.getInt("ttype", 1);
            if (ttype != 1 && ttype != 2) {
                ttype = 1;
            }
            // A missing list becomes an empty one so the page setup always has a list to read.
            eBookPracticeList = bundle.getParcelableArrayList("questions");
            if (eBookPracticeList == null) {
                eBookPracticeList = new ArrayList<>();
            }
            // Unit and track lists for the catalogue; both are unchecked casts and may be null.
            eBookUnits = (ArrayList<EBookUnitBean>) bundle.getSerializable("eBookUnit");
            eBookUnitMusics = (ArrayList<EBookUnitMusicBean>) bundle.getSerializable("eBookUnitMusic");
            // E-book pages carry no server practice data, so a Data is made only to hold the book
            // id as practice_id.
            data = new LoadPracticesResponse.Data();
            data.practice_id = bundle.getString("book_id");
            if (isAppreciation == 0) {
                eBookReader = new EBookReader(this, bundle);
            }
        } else if (isGame == 1) {
            // A game stage holds one question parcel; its practice_id is the level id.
            question = bundle.getParcelable("question");
            data = new LoadPracticesResponse.Data();
            data.practice_id = String.valueOf(level_id);
        } else {
            // A missing questions parcel gives an empty Data so practice_id can still be read
            // below.
            data = bundle.getParcelable("questions");
            if (data == null) {
                data = new LoadPracticesResponse.Data();
            }
            // Some callers put the paper or review id in the bundle only.
            if (StringUtils.isEmpty(data.practice_id)) {
                data.practice_id = practice_id;
            }
            if (StringUtils.isEmpty(practice_id)) {
                practice_id = data.practice_id;
            }
            scantro = bundle.getParcelable("scantro");
        }

        mFunctions = new Functions();
        // The one callback every page calls: OptionSelectedEvent and LineDrawEvent both end in
        // setSelect for the index they carry, and any other event type passed in is ignored.
        mFunctions.addFunction(new Functions.FunctionWithParamOnly<BaseEvent>(FUNCTION_HAS_PARAM_NO_RESULT) {
            @Override
            public void function(BaseEvent param) {
                if (param instanceof OptionSelectedEvent) {
                    onOptionSelected((OptionSelectedEvent) param);
                } else if (param instanceof LineDrawEvent) {
                    onLineDraw((LineDrawEvent) param);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Each mode builds its pages its own way; a game without a question parcel builds none,
        // and the empty check below then closes the screen.
        if (type == ComeInTypeConstants.E_BOOK) {
            setEBookViewPager();
        } else if (isGame == 1) {
            if (question != null) {
                setupGameViewPager(viewpager);
            }
        } else {
            setupViewPager(viewpager);
        }
        // total is read after the pages exist; with no pages the screen says so and closes before
        // anything reads page 0.
        total = artPracticeBeanArrayList.size();
        if (adapter == null || adapter.getCount() == 0) {
            showToast("暂无题目");
            finish();
            return;
        }
        // One null slot per question so answerSubmitted and playAgain can set any index.
        for (int i = 0; i < total; i++) {
            submitEvents.add(null);
        }
        currItem = 0;
        mBaseTestingFragment = adapter.getItem(0);
        // A custom_select of "1" marks a question that lets the student choose among several
        // songs.
        multiple = "1".equals(artPracticeBeanArrayList.get(0).custom_select);
        // The first page's clock starts here; later pages start theirs in onPageChanged.
        pageStartTime = SystemClock.elapsedRealtime();

        toolbar_title.setText(getScreenTitle());
        initBars();
        updatePageViews();
        showTHint();
        bindServiceConnection();
    }

    /**
     * The back arrow is set once onCreate is over: the action bar set up there clears the
     * navigation icon (BaseActivity.initActionBar).
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
                @Override
                public void onBackNavigationIconClick() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Every page change, by swipe or by setCurrentItem from the catalogue or answer sheet,
        // goes through onPageChanged, the only place that switches the current page.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        tv_pause.setOnClickListener(this);
        tv_finish_or_scantron.setOnClickListener(this);
        tv_e_book_mulu.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        tv_review_collect.setOnClickListener(this);
        ll_review.setOnClickListener(this);
        tv_review.setOnClickListener(this);
        tv_next_review.setOnClickListener(this);
        tv_bottom_appreciation.setOnClickListener(this);
        fl_upload.setOnClickListener(this);
        image_close.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        sdv_hint_slide_right.setOnClickListener(this);
        // A colour tapped in the picker grid is applied by chooseColor with its grid position.
        gridview_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseColor(position);
            }
        });
    }

    //region 界面
    private String getScreenTitle() {
        // The game title wins over every entry type; the PERFORMANCE title tells an error-book
        // look from a collection look by cuotiCheck.
        if (isGame == 1) {
            return "闯关";
        }
        switch (type) {
            case ComeInTypeConstants.PRACTICE:
                return "练习";
            case ComeInTypeConstants.SIMULATION:
                return selfExam == 1 ? "错题练习" : "模拟演练";
            case ComeInTypeConstants.PERFORMANCE:
                if (collection == 1) {
                    return cuotiCheck == 1 ? "错题详情" : "收藏详情";
                }
                return "答案解析";
            case ComeInTypeConstants.HOMEWORKING:
                return "作业";
            case ComeInTypeConstants.REVIEW:
                return "复习回顾";
            case ComeInTypeConstants.DEL_ERROR:
                return "错题消除";
            case ComeInTypeConstants.E_BOOK:
                if (isAppreciation == 1) {
                    return "赏析";
                }
                return StringUtils.isEmpty(book_name) ? "电子书" : book_name;
            case ComeInTypeConstants.SING_KING:
                return "演唱";
            case ToAyalysisTypeConstants.PRIMARY:
                return "专项练习";
            default:
                return "答题";
        }
    }

    /**
     * Which top and bottom controls the entry type shows.
     */
    private void initBars() {
        // Everything optional is hidden first so each branch below only turns on what its mode
        // shows.
        ll_color_option.setVisibility(View.GONE);
        ll_finish.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        ll_bottom_review.setVisibility(View.GONE);
        ll_bottom_appreciation.setVisibility(View.GONE);
        ll_review_my_pass.setVisibility(View.GONE);
        tv_e_book_mulu.setVisibility(View.GONE);
        tv_timer.setVisibility(View.GONE);
        if (hideNum == 1) {
            practice_num.setVisibility(View.GONE);
        }
        if (type == ComeInTypeConstants.E_BOOK) {
            tv_pause.setVisibility(View.GONE);
            tv_finish_or_scantron.setVisibility(View.GONE);
            // Any non-empty unit list gets the catalogue button, but a plain track list needs at
            // least two tracks for one.
            if ((eBookUnits != null && eBookUnits.size() > 0) || (eBookUnitMusics != null && eBookUnitMusics.size() > 1)) {
                tv_e_book_mulu.setVisibility(View.VISIBLE);
            }
            if (isAppreciation == 1) {
                ll_bottom_appreciation.setVisibility(View.VISIBLE);
                // States 1 and 2 are done (in time, late); 0 and 3 can still be handed in.
                if (appreciationState == 1 || appreciationState == 2) {
                    tv_bottom_appreciation.setText("已完成赏析");
                    tv_bottom_appreciation.setEnabled(false);
                } else {
                    updateAppreciationBar();
                    if (appreciationSeconds < duration) {
                        mHandler.postDelayed(appreciationRunnable, 1000);
                    }
                }
            }
        } else if (StringUtils.isPerformance(type)) {
            // Result view: no pause, and the sheet button only when the result sheet has
            // questions.
            tv_pause.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_finish_or_scantron.setText("答题卡");
            tv_finish_or_scantron.setVisibility(scantro != null && scantro.questions != null ? View.VISIBLE : View.GONE);
        } else if (isSingleSubmit()) {
            // Single submit: the per-question bar replaces the answer-sheet button, and the game
            // shows no next button.
            tv_finish_or_scantron.setVisibility(View.GONE);
            ll_bottom_review.setVisibility(View.VISIBLE);
            tv_next_review.setVisibility(isGame == 1 ? View.GONE : View.VISIBLE);
            tv_review.setText("提交答案");
            if (type == ComeInTypeConstants.DEL_ERROR) {
                // Error clearing shows today's cleared count as text with the progress bar hidden.
                ll_review_my_pass.setVisibility(View.VISIBLE);
                pb_review_my_pass.setVisibility(View.GONE);
                tv_review_my_pass.setText("今日已攻克错题" + doneNum + "题");
            }
        } else {
            // Whole-set answering: the answer sheet and the running timer; timerRunnable is
            // started only here, so only these modes count time on screen.
            ll_bottom.setVisibility(View.VISIBLE);
            tv_finish_or_scantron.setText("答题卡");
            tv_finish_or_scantron.setVisibility(View.VISIBLE);
            tv_timer.setVisibility(View.VISIBLE);
            tv_timer.setText(formatSeconds(usedSeconds));
            mHandler.postDelayed(timerRunnable, 1000);
        }
    }

    /**
     * Review, error clearing and the game submit every question on its own.
     */
    private boolean isSingleSubmit() {
        return isGame == 1 || type == ComeInTypeConstants.REVIEW || type == ComeInTypeConstants.DEL_ERROR;
    }

    /**
     * The entry types in which answers are made and recordings uploaded.
     */
    private boolean isAnswering() {
        // Read-only views and e-book pages return false, so they skip the opening audio flow,
        // uploads and the exit confirmation.
        return type != ComeInTypeConstants.E_BOOK && !StringUtils.isPerformance(type);
    }

    /**
     * Refreshes the counter, the collect button, the e-book reader's page and, in single-submit
     * modes, the submit and next buttons for the page now shown.
     */
    private void updatePageViews() {
        ArtPracticeBean p = currentBean();
        if (p == null) {
            return;
        }
        // The counter is one-based: index 2 of 10 shows "3/10".
        practice_num.setText((currItem + 1) + "/" + total);
        updateCollectView();
        if (eBookReader != null) {
            eBookReader.pageShown(currItem);
        }
        if (isSingleSubmit()) {
            refreshSubmitState();
            // The last question turns the next button into 完成, which nextReview treats as the end
            // of the run.
            tv_next_review.setText(currItem == total - 1 ? "完成" : "下一题");
        }
    }

    private void updateCollectView() {
        ArtPracticeBean p = currentBean();
        if (p == null) {
            return;
        }
        // is_favorite 1 means collected; both collect buttons follow it, so collected() calls this
        // after changing the flag.
        boolean collected = p.is_favorite == 1;
        iv_collect_or_remove.setImageResource(collected ? R.mipmap.art_test_collected : R.mipmap.art_test_uncollected);
        tv_collect.setText(collected ? "取消收藏" : "收藏");
        tv_review_collect.setText(collected ? "已收藏" : "收藏");
    }

    /**
     * The submit button of the single-submit modes is active once the current question has an
     * answer that is not submitted yet.
     */
    private void refreshSubmitState() {
        ArtPracticeBean p = currentBean();
        if (p == null) {
            return;
        }
        // A submitted question or one without an accepted answer leaves the button grey; the text
        // also tells a submitted question apart.
        boolean canSubmit = p.isSubmit == 0 && isAnswered(p);
        setSubmitEnabled(canSubmit);
        tv_review.setText(p.isSubmit == 1 ? "已提交" : "提交答案");
    }

    private void setSubmitEnabled(boolean enabled) {
        ll_review.setEnabled(enabled);
        tv_review.setEnabled(enabled);
        tv_review.setTextColor(enabled ? ContextCompat.getColor(this, R.color.theme_blue) : ContextCompat.getColor(this, R.color.gray_shallow));
    }

    /**
     * A question has an answer when select holds one; a recording must also have passed its upload
     * and its volume check.
     */
    private boolean isAnswered(ArtPracticeBean p) {
        // Runs first so a painting-expression photo its page has uploaded counts as the answer.
        syncPaintExpression(p);
        // "-1" marks no answer throughout this screen; setSelect stores it for any empty answer.
        if (StringUtils.isEmpty(p.select) || "-1".equals(p.select)) {
            return false;
        }
        if (StringUtils.isSing(p, type)) {
            // A sung answer is its uploaded url, but it counts only when voice_low is 0 and
            // mUploadList holds no entry for the question's index.
            return p.voice_low == 0 && mUploadList.get(p.index) == null;
        }
        return true;
    }

    /**
     * A painting expression page uploads its photo itself (upload_answer); the photo is its answer.
     */
    private void syncPaintExpression(ArtPracticeBean p) {
        // Only painting (stype 2) type 5, and only while select is empty or "-1", so an existing
        // answer is never overwritten.
        if (p.stype == 2 && p.question_type == 5 && !StringUtils.isEmpty(p.upload_answer)
                && !"-1".equals(p.upload_answer) && ("-1".equals(p.select) || StringUtils.isEmpty(p.select))) {
            p.select = p.upload_answer;
        }
    }

    private void updateAppreciationBar() {
        // With duration 30 after 12 s the bar reads 还需赏析18秒 and stays disabled.
        if (appreciationSeconds < duration) {
            tv_bottom_appreciation.setEnabled(false);
            tv_bottom_appreciation.setText("还需赏析" + (duration - appreciationSeconds) + "秒");
        } else {
            tv_bottom_appreciation.setEnabled(true);
            tv_bottom_appreciation.setText("完成赏析");
        }
    }

    private String formatSeconds(int seconds) {
        // 125 s gives "02:05"; minutes are not capped at 59, so 3725 s gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void showFinish() {
        ll_finish.setVisibility(View.VISIBLE);
        // Removing the pending hide first makes a second call restart the full 1.5 s instead of
        // hiding early.
        mHandler.removeCallbacks(hideFinishRunnable);
        mHandler.postDelayed(hideFinishRunnable, 1500);
    }

    public ArtPracticeBean currentBean() {
        // Null for an empty list or an index out of range; every caller checks before using it.
        if (artPracticeBeanArrayList == null || currItem < 0 || currItem >= artPracticeBeanArrayList.size()) {
            return null;
        }
        return artPracticeBeanArrayList.get(currItem);
    }

    private boolean pageReady() {
        // The fragment's view exists only once the ViewPager has created it, so every use of the
        // page's widgets checks this first.
        return mBaseTestingFragment != null && mBaseTestingFragment.getView() != null && mBaseTestingFragment.fl_bottom != null;
    }
    //endregion

    //region 翻页
    private void onPageChanged(int position) {
        // Selecting the page already shown is ignored, so its flow is not stopped for nothing.
        if (position == currItem) {
            return;
        }
        // Must run before currItem changes: leavePage books the time and stops the recording of
        // the page being left.
        leavePage();
        lastItem = currItem;
        currItem = position;
        mBaseTestingFragment = adapter.getItem(position);
        multiple = "1".equals(artPracticeBeanArrayList.get(position).custom_select);
        // The new page's clock starts after accumulateTime has booked the old one.
        pageStartTime = SystemClock.elapsedRealtime();
        hideSlideHint();
        updatePageViews();
        enterPage();
    }

    /**
     * Stops whatever the page being left is doing.
     */
    private void leavePage() {
        // accumulateTime comes first so the seconds land on the page being left, and the recording
        // is ended while its question is still the one recordIndex names.
        accumulateTime();
        stopRecording();
        cancelTags();
        removeCallbacksAndMessages();
        realseMediaPlayer();
        // An open rhythm board is paused so it does not carry on over the next page.
        if (mDialogBitFragment != null && mDialogBitFragment.isAdded()) {
            sendEvent(new RhythmPauseEvent());
        }
        if (pageReady()) {
            mBaseTestingFragment.releaseHandler();
        }
        if (ll_color_option.getVisibility() == View.VISIBLE) {
            closeColorOption();
        }
        // After this reset, a late completion of the old page's audio matches no case in
        // onCompletionCallback and does nothing.
        currState = STATE_DESCRIPTION;
    }

    /**
     * A new page of an answering type starts its opening flow unless it is answered already.
     */
    private void enterPage() {
        if (!isAnswering()) {
            return;
        }
        // Leaving may have paused the old page; the new one starts unpaused with pause allowed.
        canPlayAudio = true;
        isPauseStatus = false;
        tv_pause.setText("暂停");
        canPause(true);
        ArtPracticeBean p = currentBean();
        if (p == null || !pageReady()) {
            return;
        }
        resumeStatus(p.question_type);
        // An answered or submitted page shows its done state and the start button; an unanswered
        // one starts the opening audio through descriptionAudio.
        if (p.isSubmit == 1 || isAnswered(p)) {
            if (StringUtils.isSing(p, type) || StringUtils.isRhythm(p.question_type, p.stype) || StringUtils.isSingleFragment(p)) {
                mBaseTestingFragment.singleDoneUI();
            }
            enableStart();
        } else {
            descriptionAudio();
        }
    }

    /**
     * Adds the time spent on the current page to its question.
     */
    private void accumulateTime() {
        ArtPracticeBean p = currentBean();
        if (p != null && pageStartTime > 0) {
            // Whole seconds are added and the mark is then reset, so 2.9 s adds 2 and the fraction
            // is dropped; the reset happens even without a question, so no time is counted twice.
            p.time += (int) ((SystemClock.elapsedRealtime() - pageStartTime) / 1000);
        }
        pageStartTime = SystemClock.elapsedRealtime();
    }

    public void onClickDialogScantron(int position) {
        // Out-of-range positions are ignored; a valid one changes page through the ViewPager, so
        // onPageChanged does the switch.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            viewpager.setCurrentItem(position);
        }
    }
    //endregion

    //region 引导
    @Override
    public void showTHint() {
        boolean isFirst = BaseApplication.getPreferences().getBoolean(GJConstant.ISFIRSTPRACTICE, true);
        // The swipe hint shows on the first practice only, when there is a second page to swipe to
        // and it is not a game.
        if (isFirst && total > 1 && isGame == 0) {
            sdv_hint_slide_right.setVisibility(View.VISIBLE);
            sdv_hint_slide_right.setImageURI(Uri.parse("res://" + getPackageName() + "/" + R.mipmap.art_test_hint_slide));
        } else {
            sdv_hint_slide_right.setVisibility(View.GONE);
        }
    }

    private void hideSlideHint() {
        // The first-practice flag is cleared only when the hint was actually showing, whether a
        // swipe or a tap hid it.
        if (sdv_hint_slide_right.getVisibility() == View.VISIBLE) {
            sdv_hint_slide_right.setVisibility(View.GONE);
            BaseApplication.getPreferences().edit().putBoolean(GJConstant.ISFIRSTPRACTICE, false).apply();
        }
    }
    //endregion

    //region 音频流程
    /**
     * The 3 s wait needs the page's views; while the ViewPager has not created them yet it is
     * tried again.
     */
    @Override
    public void waitThree() {
        mHandler.removeCallbacks(waitThreeRetryRunnable);
        // isFinishing ends the retries once the screen is closing; the state is set now so a retry
        // that then succeeds waits as STATE_WAIT_THREE.
        if (mBaseTestingFragment != null && mBaseTestingFragment.getView() == null && !isFinishing()) {
            currState = STATE_WAIT_THREE;
            mHandler.postDelayed(waitThreeRetryRunnable, 200);
            return;
        }
        super.waitThree();
    }

    /**
     * End of the page's 3 s wait.
     */
    public void waitCallback() {
        // A wait that ends after a pause or a page change is dropped, since currState no longer
        // reads STATE_WAIT_THREE.
        if (currState != STATE_WAIT_THREE || isPauseStatus) {
            return;
        }
        currState = STATE_WAIT_THREE_DONE;
        playDescriptionAudio();
    }

    /**
     * Plays the question's own music (the sample of a singing or rhythm question, the listening
     * piece of a choice question). A question without one is ready to answer at once.
     */
    @Override
    public void playDescriptionAudio() {
        if (!pageReady()) {
            return;
        }
        ArtPracticeBean p = currentBean();
        BaseAnswer answer = mBaseTestingFragment.getAnswer();
        // Only an answer whose background_file is a url has music; single-fragment questions play
        // under STATE_SINGLE_BG so their end is marked STATE_SINGLE_BG_DONE.
        if (p != null && answer instanceof BaseSingAnswer && StringUtils.isUrl(((BaseSingAnswer) answer).background_file)) {
            canPlayAudio = true;
            currState = StringUtils.isSingleFragment(p) ? STATE_SINGLE_BG : STATE_FISRT;
            setSpeakerphoneOn(true);
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            currState = STATE_DESCRIPTION_DONE;
            enableStart();
        }
    }

    /**
     * E-book pieces: plays the chosen track from the start.
     */
    public void firstPassAudio() {
        // A running recording is ended first so the track never plays over it.
        stopRecording();
        canPlayAudio = true;
        isPauseStatus = false;
        if (!pageReady()) {
            return;
        }
        BaseAnswer answer = mBaseTestingFragment.getAnswer();
        if (answer instanceof BaseSingAnswer) {
            currState = STATE_FISRT;
            setSpeakerphoneOn(true);
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            mBaseTestingFragment.singleDoneUI();
        }
    }

    /**
     * The page's replay button: its music is played again. The states are those the page's reload
     * button knows (81, 21, 151), so a failed download can be retried.
     */
    public void setCurrStateReplay() {
        stopRecording();
        canPlayAudio = true;
        isPauseStatus = false;
        tv_pause.setText("暂停");
        if (!pageReady()) {
            return;
        }
        ArtPracticeBean p = currentBean();
        BaseAnswer answer = mBaseTestingFragment.getAnswer();
        if (p != null && answer instanceof BaseSingAnswer && !StringUtils.isEmpty(((BaseSingAnswer) answer).background_file)) {
            // The result view replays under its own state so its end calls performanceDoneUI
            // instead of bringing back the start button.
            if (StringUtils.isPerformance(type)) {
                currState = STATE_CLICK_PERFORMANCE_REPLAY;
            } else if (StringUtils.isSingleFragment(p)) {
                currState = STATE_SINGLE_BG;
            } else {
                currState = STATE_FISRT;
            }
            setSpeakerphoneOn(true);
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            mBaseTestingFragment.singleDoneUI();
        }
    }

    /**
     * A rhythm question waits for its music download before the tapping board opens.
     */
    public void setCurrStateBit() {
        currState = STATE_BIT;
    }

    /**
     * Singing and rhythm questions can be started once their sample has been heard.
     */
    private void enableStart() {
        ArtPracticeBean p = currentBean();
        if (p == null || !pageReady() || StringUtils.isPerformance(type)) {
            return;
        }
        if (StringUtils.isSing(p, type) || (isAnswering() && StringUtils.isRhythm(p.question_type, p.stype))) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            mBaseTestingFragment.iv_start_exam.setEnabled(true);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            setEBookStartTextColor();
        }
    }

    @Override
    public void onCompletionCallback(MediaPlayer mediaPlayer) {
        isAudioPlayDone = true;
        // Each playing state moves to its own done state, so a later check can tell what ended;
        // the nested conditional maps four states in one case, e.g. STATE_MAIN ends as
        // STATE_MAIN_DONE.
        switch (currState) {
            case STATE_SINGLE_BG:
            case STATE_FISRT:
            case STATE_MAIN:
            case STATE_REPLAY:
                currState = currState == STATE_SINGLE_BG ? STATE_SINGLE_BG_DONE
                        : currState == STATE_FISRT ? STATE_FISRT_DONE
                        : currState == STATE_MAIN ? STATE_MAIN_DONE : STATE_REPLAY_DONE;
                // singleBgEnd needs the page views; enableStart runs anyway and checks them
                // itself.
                if (pageReady()) {
                    singleBgEnd();
                }
                enableStart();
                break;
            case STATE_CLICK_PERFORMANCE_REPLAY:
            case STATE_PERFORMANCE:
                currState = currState == STATE_PERFORMANCE ? STATE_PERFORMANCE_DONE : STATE_CLICK_PERFORMANCE_REPLAY_DONE;
                if (pageReady()) {
                    mBaseTestingFragment.performanceDoneUI();
                }
                break;
            // The accompaniment ending also ends the singing, which is what stops a recording that
            // was given no end time.
            case STATE_BANZOU:
                currState = STATE_BANZOU_DONE;
                stopRecording();
                break;
            case STATE_ITEM:
                currState = STATE_ITEM_DONE;
                if (pageReady()) {
                    mBaseTestingFragment.resetRecycleViewItemStatus();
                }
                break;
            case STATE_RECORD:
                currState = STATE_RECORD_DONE;
                if (pageReady()) {
                    mBaseTestingFragment.recordAudioDoneUI();
                }
                break;
            // The rhythm music is over, so the tapping board is told to finish.
            case STATE_BIT:
                currState = STATE_BIT_DONE;
                if (mDialogBitFragment != null) {
                    mDialogBitFragment.finishBit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The start button: the headset hint first, then the answer.
     */
    public void startExam() {
        // Marks that the headset hint came from the start button; startExamAudio clears the mark
        // once the answer really starts.
        isClickStartExam = true;
        showHeadsetHint();
    }

    @Override
    public void startExamAudio() {
        // Downloads still running for the sample are of no use any more.
        cancelTags();
        isClickStartExam = false;
        canPlayAudio = true;
        isPauseStatus = false;
        tv_pause.setText("暂停");
        ArtPracticeBean p = currentBean();
        if (p == null || !pageReady()) {
            return;
        }
        if (StringUtils.isSing(p, type)) {
            // Singing locks the ViewPager so the page cannot change during the recording;
            // stopRecord unlocks it.
            setViewpagerScrollerEnable(false);
            canPause(true);
        }
        banzouAudio();
    }

    /**
     * The count-in before singing; the recording starts when it ends.
     */
    public void startCountdownAnimation() {
        if (!pageReady()) {
            return;
        }
        initReadyDaojishiAnimation();
        mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
        mBaseTestingFragment.tv_longclick.setText(R.string.ready_sing);
        // Removing before posting leaves one count-in pending even if this runs twice.
        mHandler.removeCallbacks(countInRunnable);
        mHandler.postDelayed(countInRunnable, 3500);
    }

    private void beginRecording() {
        // The count-in is dropped when the accompaniment is no longer the state, as after a pause
        // or a page change.
        if (!pageReady() || currState != STATE_BANZOU) {
            return;
        }
        mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
        mBaseTestingFragment.iv_record_bg.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_music_recording_ripple.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_music_recording_ripple.showWaveAnimation();
        mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
        mBaseTestingFragment.tv_longclick.setText("演唱中...");
        // The page is remembered here because stopRecord works on recordIndex.
        recordIndex = currItem;
        isRecording = true;
        startRecord();
        // The end time is used as a delay in milliseconds; 0 or less leaves the end to the
        // accompaniment's completion.
        int endTime = mBaseTestingFragment.getEndTime();
        if (endTime > 0) {
            mHandler.postDelayed(stopRecordRunnable, endTime);
        }
    }

    /**
     * Ends a recording that is running, as leaving or replaying a page does.
     */
    private void stopRecording() {
        if (isRecording) {
            stopRecord(recordIndex, 0);
        }
    }

    /**
     * Ends the recording of question id: keeps its average volume and local file, shows the page
     * ready again and uploads the file in the answering types.
     */
    @Override
    public void stopRecord(int id, int time) {
        // Both timers are removed before the guard, so a stop during the count-in also cancels the
        // start that was due.
        mHandler.removeCallbacks(countInRunnable);
        mHandler.removeCallbacks(stopRecordRunnable);
        // Later calls for a recording already stopped end here, so the file is stopped and
        // uploaded once.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        audioRecordFunc.stopRecordAndFile();
        realseMediaPlayer();
        speakerMode();
        setViewpagerScrollerEnable(true);
        if (onHorizontalEnableListener != null) {
            onHorizontalEnableListener.setOnHorizontalEnableListener(true);
        }
        int index = recordIndex;
        if (index < 0 || index >= artPracticeBeanArrayList.size()) {
            return;
        }
        ArtPracticeBean p = artPracticeBeanArrayList.get(index);
        // The stored volume is the mean of the samples taken while recording, 0 with none; samples
        // 0.2, 0.4 and 0.6 store 0.4.
        float sum = 0;
        int count = 0;
        if (tempVolumeList != null) {
            for (Float v : tempVolumeList) {
                sum += v;
                count++;
            }
        }
        volumeList.put(index, count > 0 ? sum / count : 0f);

        // Page widgets are reset only if the recording's page is still the one shown.
        if (index == currItem && pageReady()) {
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_record_bg.setVisibility(View.GONE);
            mBaseTestingFragment.iv_music_recording_ripple.cancelWaveAnimation();
            mBaseTestingFragment.iv_music_recording_ripple.setVisibility(View.GONE);
            mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
            mBaseTestingFragment.endExamUI();
        }

        File file = new File(GJConstant.APP_RECORD + fileName);
        // A wav file is a 44-byte header plus the samples.
        if (file.exists() && file.length() > 44) {
            p.local_wave_path = file.getPath();
            if (index == currItem && pageReady()) {
                mBaseTestingFragment.myRecordStatus();
            }
            // Only answering modes upload; e-book recordings stay as local files for the page to
            // play.
            if (isAnswering()) {
                uploadRecord(index, file.getPath());
            }
        } else {
            showErrorToast("录音失败");
        }
        // The start button returns only on the page that recorded.
        if (index == currItem) {
            enableStart();
        }
    }

    @Override
    public void removeCallbacksAndMessages() {
        // Clears the count-in, the recording end and the waitThree retry, but leaves the screen
        // timers and hideFinishRunnable running.
        mHandler.removeCallbacks(countInRunnable);
        mHandler.removeCallbacks(stopRecordRunnable);
        mHandler.removeCallbacks(waitThreeRetryRunnable);
        if (mBaseTestingFragment != null) {
            mBaseTestingFragment.waitMoment();
        }
    }

    /**
     * Pausing a rhythm question closes its tapping board without an answer.
     */
    @Override
    public void pauseRhythm() {
        if (mDialogBitFragment != null && mDialogBitFragment.isAdded()) {
            sendEvent(new RhythmPauseEvent());
        }
        // Swiping comes back, and STATE_BIT_DONE keeps a later end of the music from finishing the
        // board again.
        viewpager.setNoScroll(false);
        currState = STATE_BIT_DONE;
    }

    public void canPause(boolean canPause) {
        tv_pause.setEnabled(canPause);
        // A disabled pause button shows at half opacity.
        tv_pause.setAlpha(canPause ? 1f : 0.5f);
    }

    /**
     * The pause button pauses the page's flow and resumes it; the base clicks it itself when the
     * player could not be made (musicError).
     */
    private void onPauseClick() {
        // musicError set by the base is used up here: instead of toggling, the page is paused if
        // it was running and the load error is shown.
        if (musicError) {
            musicError = false;
            if (!isPauseStatus) {
                pausePage();
            }
            showErrorToast("音频加载失败，请重试");
            return;
        }
        if (!isPauseStatus) {
            pausePage();
        } else {
            isPauseStatus = false;
            canPlayAudio = true;
            tv_pause.setText("暂停");
            ArtPracticeBean p = currentBean();
            if (p == null || !pageReady()) {
                return;
            }
            resumeStatus(p.question_type);
            // Resuming: an answered page, or one whose audio had already played to the end, only
            // gets the start button back; otherwise the opening audio starts over.
            if (p.isSubmit == 1 || isAnswered(p) || isAudioPlayDone) {
                enableStart();
            } else {
                descriptionAudio();
            }
        }
    }

    private void pausePage() {
        // Recording is stopped first, so pausing while singing keeps and uploads what was sung.
        stopRecording();
        cancelTags();
        dealPauseStatus();
        setViewpagerScrollerEnable(true);
        canPlayAudio = false;
        isPauseStatus = true;
        tv_pause.setText("继续");
    }

    /**
     * Playing one's own recording: the page's flow gives way to it.
     */
    public void collectionErrorClickRecord() {
        // Stops the page's own recording and downloads before the student's recording is played.
        stopRecording();
        cancelTags();
        canPlayAudio = true;
    }

    public boolean isSingQuestion() {
        ArtPracticeBean p = currentBean();
        return p != null && StringUtils.isSing(p, type);
    }

    /**
     * A singing question with a single song: the song list is not there to grey out, so a hint
     * says the singing starts.
     */
    public void showPlayingDialog() {
        showToast("请跟随伴奏演唱");
    }

    /**
     * A song of the question is answered already: singing again replaces it.
     */
    public void showMultiplePause() {
        // Confirming reaches onCLickOk with TAG_MULTIPLE, which clears the old answer and its
        // upload and starts again; cancelling only closes the dialog.
        confirmDialog = DialogHelp.newInstance("该题已有曲目作答，重新作答将会清除已有曲目答案，确定要重新作答吗？", "确定", "取消", this, this, TAG_MULTIPLE);
        DialogHelp.showSpecifiedFragmentDialog(confirmDialog, fragmentManager, TAG_MULTIPLE);
    }

    public void setOnHorizontalEnableListener(OnHorizontalEnableListener onHorizontalEnableListener) {
        this.onHorizontalEnableListener = onHorizontalEnableListener;
    }

    @Override
    public void showCheckVoicePop() {
        // The dialog is made once, cannot be cancelled by back or outside taps, and is closed only
        // by its button through onConfirmClick.
        if (voiceLowDialog == null) {
            voiceLowDialog = DialogFragmentWithSingleConfirm.newInstance("检测到你的演唱声音过小，请重新演唱");
            voiceLowDialog.setOnSingleConfirmClickListener(this);
            voiceLowDialog.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(voiceLowDialog, fragmentManager, TAG_VOICE_LOW);
        // The submit button is refreshed so it follows the question's current voice_low and upload
        // entry.
        refreshSubmitState();
    }

    @Override
    public void onConfirmClick(String tag) {
        // The headset hint closed: a multi-song question that already has an answer asks before
        // singing over it, anything else starts the answer at once.
        if (TAG_HEADSET.equals(tag)) {
            if (dialogFragmentWithSingleConfirm != null) {
                dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
            }
            isPauseStatus = false;
            canPlayAudio = true;
            ArtPracticeBean p = currentBean();
            if (p != null && "1".equals(p.custom_select) && !StringUtils.isEmpty(p.select) && !"-1".equals(p.select)) {
                showMultiplePause();
            } else {
                startExamAudio();
            }
        } else if (TAG_VOICE_LOW.equals(tag)) {
            if (voiceLowDialog != null) {
                voiceLowDialog.dismissAllowingStateLoss();
            }
            enableStart();
        } else {
            // Tags not handled here go to the base.
            super.onConfirmClick(tag);
        }
    }
    //endregion

    //region 答案
    @Override
    protected void setFunctionsForFragment(BaseArtTestFragment baseArtTestFragment, int chapterId) {
        // Every page gets the same mFunctions built in initData.
        baseArtTestFragment.setFunctions(mFunctions);
    }

    /**
     * The one writer of answers coming from pages: out-of-range indexes and submitted questions
     * are ignored, and an empty answer is stored as "-1".
     */
    private void setSelect(int index, String select) {
        if (index < 0 || index >= artPracticeBeanArrayList.size()) {
            return;
        }
        ArtPracticeBean p = artPracticeBeanArrayList.get(index);
        if (p.isSubmit == 1) {
            return;
        }
        p.select = StringUtils.isEmpty(select) ? "-1" : select;
        // Only the page on screen refreshes its button; other pages are checked when shown.
        if (index == currItem && isSingleSubmit()) {
            refreshSubmitState();
        }
    }

    private void onOptionSelected(OptionSelectedEvent event) {
        // An empty selection clears the answer; otherwise the inherited generateSelected builds it
        // from option_index.
        if (event.option_index == null || event.option_index.isEmpty()) {
            setSelect(event.index, "-1");
        } else {
            setSelect(event.index, generateSelected(event.option_index));
        }
    }

    private void onLineDraw(LineDrawEvent event) {
        // No lines map clears the answer; otherwise the inherited generateDrawed builds it.
        if (event.linesMap == null) {
            setSelect(event.index, "-1");
        } else {
            setSelect(event.index, generateDrawed(event.linesMap));
        }
    }

    /**
     * Joins with commas but gives "-1" when no entry differs from -1, so an untouched order counts
     * as unanswered; [2,-1,1] gives "2,-1,1", [-1,-1] gives "-1".
     */
    private String joinInts(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            return "-1";
        }
        boolean any = false;
        StringBuilder sb = new StringBuilder();
        for (Integer i : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(i);
            if (i != null && i != -1) {
                any = true;
            }
        }
        return any ? sb.toString() : "-1";
    }

    @Subscribe
    public void subscribePaintSortEvent(PaintSortEvent event) {
        setSelect(event.testIndex, joinInts(event.sortList));
    }

    @Subscribe
    public void subscribePaintPuzzleEvent(PaintPuzzleEvent event) {
        setSelect(event.testIndex, joinInts(event.sortList));
    }

    @Subscribe
    public void subscribePaintFutametaEvent(PaintFutametaEvent event) {
        // resultSortList is used when it has entries, sortList otherwise.
        List<Integer> list = event.resultSortList != null && !event.resultSortList.isEmpty() ? event.resultSortList : event.sortList;
        setSelect(event.testIndex, joinInts(list));
    }

    /**
     * Lines are "x^y,x^y", points "x^y", joined by ";", in the 600 by 400 answer space of the
     * board (ScantronActivity turns them into line and point objects).
     */
    @Subscribe
    public void subscribePaintDragLineEvent(PaintDragLineEvent event) {
        // No lines or an unmeasured canvas means no answer, which also keeps toAnswerPoint from
        // dividing by zero.
        if (event.redLines == null || event.redLines.isEmpty() || event.canvasW <= 0 || event.canvasH <= 0) {
            setSelect(event.test_index, "-1");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (RedLine line : event.redLines) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(toAnswerPoint(line.startX, line.startY, event.canvasW, event.canvasH));
            // A type 3 entry is stored as one point, any other as a start and end pair.
            if (line.type != 3) {
                sb.append(",").append(toAnswerPoint(line.stopX, line.stopY, event.canvasW, event.canvasH));
            }
        }
        setSelect(event.test_index, sb.toString());
    }

    private String toAnswerPoint(float x, float y, int canvasW, int canvasH) {
        // Scales canvas pixels to the 600 by 400 space and rounds: on a 1200 by 800 canvas, (300,
        // 200) becomes "150^100".
        return Math.round(x * 600f / canvasW) + "^" + Math.round(y * 400f / canvasH);
    }

    /**
     * Fill-in blanks: one Base64 entry per blank joined by "@", "-1" for an empty blank.
     */
    @Subscribe
    public void subscribePaintFillInAnswEvent(PaintFillInAnswEvent event) {
        if (event.testIndex < 0 || event.testIndex >= artPracticeBeanArrayList.size()) {
            return;
        }
        ArtPracticeBean p = artPracticeBeanArrayList.get(event.testIndex);
        // The blank count is the larger of position + 1 and the options in the question's answer
        // JSON, so all blanks exist even when a later one is filled first; unreadable JSON leaves
        // the event's count.
        int size = event.position + 1;
        try {
            FillInAnswer answer = new Gson().fromJson(p.answer, FillInAnswer.class);
            if (answer != null && answer.options != null) {
                size = Math.max(size, answer.options.size());
            }
        } catch (Exception e) {
            // The blanks counted from the event are kept.
        }
        String value = "-1";
        if (!StringUtils.isEmpty(event.answer)) {
            try {
                // Each blank's text is Base64 of its UTF-8 bytes without line breaks, so a typed
                // "@" cannot split the list.
                value = Base64.encodeToString(event.answer.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                value = "-1";
            }
        }
        String select = setEntry(p.select, size, event.position, value, "@");
        // When every blank is back to "-1" the answer becomes "-1": three blanks with only the
        // second filled, once it is cleared, give "-1@-1@-1" and store "-1".
        boolean any = false;
        for (String part : select.split("@")) {
            if (!"-1".equals(part) && !StringUtils.isEmpty(part)) {
                any = true;
            }
        }
        setSelect(event.testIndex, any ? select : "-1");
    }

    /**
     * Replaces entry position of a separated answer of size entries; missing entries are "-1".
     */
    private String setEntry(String select, int size, int position, String value, String separator) {
        // An empty or "-1" answer starts from no entries; split with limit -1 keeps empty trailing
        // entries so positions stay aligned.
        List<String> parts = new ArrayList<>();
        if (!StringUtils.isEmpty(select) && !"-1".equals(select)) {
            Collections.addAll(parts, select.split(separator, -1));
        }
        // Pads with "-1" to size and to position: "3,5" with size 4, position 2 and value 7 gives
        // "3,5,7,-1".
        while (parts.size() < Math.max(size, position + 1)) {
            parts.add("-1");
        }
        parts.set(position, value);
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            // Empty entries are written as "-1".
            sb.append(StringUtils.isEmpty(part) ? "-1" : part);
        }
        return sb.toString();
    }

    @Subscribe
    public void subscribeRhythmDataEvent(RhythmDataEvent event) {
        Bundle bundle = event.bundle;
        if (bundle == null) {
            return;
        }
        // The rhythm board sends index and select in a bundle; a bundle without index writes to
        // question 0.
        int index = bundle.getInt("index");
        setSelect(index, bundle.getString("select"));
        // The board is done: swiping and pause come back, and RhythmFinishEvent tells the page.
        currState = STATE_BIT_DONE;
        viewpager.setNoScroll(false);
        canPause(true);
        sendEvent(new RhythmFinishEvent(index));
    }

    @Subscribe
    public void subscribeMultipleMusicEvent(MultipleMusicEvent event) {
        // Another song was chosen: whatever ran for the old one stops, and the new sample plays.
        stopRecording();
        cancelTags();
        removeCallbacksAndMessages();
        realseMediaPlayer();
        if (pageReady()) {
            mBaseTestingFragment.pauseUI();
            ArtPracticeBean p = currentBean();
            if (p != null) {
                resumeStatus(p.question_type);
            }
            // Only answering modes start the new sample; the result view just stops.
            if (isAnswering()) {
                descriptionAudio();
            }
        }
    }

    @Subscribe
    public void subscribeEBookChangeEnjoyMusicEvent(EBookChangeEnjoyMusicEvent event) {
        // Changing the e-book track stops all of the old one but starts nothing; playing is left
        // to the user.
        stopRecording();
        cancelTags();
        removeCallbacksAndMessages();
        realseMediaPlayer();
        if (pageReady()) {
            mBaseTestingFragment.pauseUI();
        }
    }
    //endregion

    //region 颜色选择
    @Subscribe
    public void subShowMatchColorOptionEvent(ShowMatchColorOptionEvent event) {
        // Each call rebuilds the picker for the event's question and part; paint_type 1 offers the
        // twelve wheel colours indexed 1-12, other types the part's own colours indexed from 0.
        colorOptionEvent = event;
        colorBeans = new ArrayList<>();
        if (event.paint_type == 1) {
            // Overlay colouring: the whole colour wheel.
            for (int i = 1; i <= MATCH_COLOR_COUNT; i++) {
                MatchAnswerColorBean bean = new MatchAnswerColorBean();
                bean.colors = StringUtils.getMatchColorByIndex(i);
                bean.color = Color.parseColor(bean.colors);
                bean.index = i;
                bean.test_index = event.test_index;
                bean.image_index = event.image_index;
                bean.paint_type = event.paint_type;
                // The part's present colour shows as chosen, by wheel index here and by the
                // option's checked flag below.
                bean.isChoosed = i == event.color_index;
                colorBeans.add(bean);
            }
        } else if (event.optionsBeans != null && event.image_index >= 0 && event.image_index < event.optionsBeans.size()) {
            // Fill colour: the colours offered for the tapped part.
            List<PaintFillColorAnswer.OptionsBean.ColorsBean> colors = event.optionsBeans.get(event.image_index).getColors();
            if (colors != null) {
                for (int k = 0; k < colors.size(); k++) {
                    MatchAnswerColorBean bean = new MatchAnswerColorBean();
                    bean.colors = "#" + colors.get(k).getRgb();
                    // An rgb value Color cannot parse shows as transparent instead of failing the
                    // whole picker.
                    try {
                        bean.color = Color.parseColor(bean.colors);
                    } catch (IllegalArgumentException e) {
                        bean.color = Color.TRANSPARENT;
                    }
                    bean.index = k;
                    bean.test_index = event.test_index;
                    bean.image_index = event.image_index;
                    bean.paint_type = event.paint_type;
                    bean.isChoosed = colors.get(k).isChecked();
                    colorBeans.add(bean);
                }
            }
        }
        colorAdapter = new PaintMatchColorOptionGridAdapter(colorBeans, this, event.test_index);
        gridview_color.setAdapter(colorAdapter);
        ll_color_option.setVisibility(View.VISIBLE);
    }

    /**
     * A colour tapped: the page colours the part, and the answer keeps one colour per part
     * ("-1" for an uncoloured one).
     */
    private void chooseColor(int position) {
        if (colorOptionEvent == null || colorBeans == null || position < 0 || position >= colorBeans.size()) {
            return;
        }
        ShowMatchColorOptionEvent event = colorOptionEvent;
        if (event.test_index < 0 || event.test_index >= artPracticeBeanArrayList.size()) {
            return;
        }
        // A submitted question keeps its colours; the picker stays open but taps change nothing.
        if (artPracticeBeanArrayList.get(event.test_index).isSubmit == 1) {
            return;
        }
        for (MatchAnswerColorBean bean : colorBeans) {
            bean.isChoosed = false;
        }
        MatchAnswerColorBean chosen = colorBeans.get(position);
        chosen.isChoosed = true;
        colorAdapter.updateList(colorBeans);
        ArtPracticeBean p = artPracticeBeanArrayList.get(event.test_index);
        // Overlay answers store the wheel index, fill answers the grid position, each at the
        // part's slot: part 1 of 3 painted with wheel colour 5 on an empty answer gives "-1,5,-1".
        if (event.paint_type == 1) {
            sendEvent(new ChooseColorEnent(event.test_index, event.image_index, chosen.index, chosen.color, event.size));
            setSelect(event.test_index, setEntry(p.select, event.size, event.image_index, String.valueOf(chosen.index), ","));
        } else {
            // The page gets the colour without its leading "#".
            sendEvent(new FillColorEvent(event.test_index, event.image_index, position, event.size, chosen.colors.substring(1)));
            setSelect(event.test_index, setEntry(p.select, event.size, event.image_index, String.valueOf(position), ","));
        }
    }

    public void hideColorBan() {
        ll_color_option.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the picker, tells the question's page that the picker closed.
     */
    private void closeColorOption() {
        hideColorBan();
        if (colorOptionEvent != null) {
            sendEvent(new HideColorBanEvent(colorOptionEvent.test_index));
        }
    }
    //endregion

    //region 录音上传
    private String uploadKey(int index) {
        // Question 3 gives "3-" and the millisecond clock, so every upload or check has its own
        // tag while indexOfKey still finds the question.
        return index + "-" + System.currentTimeMillis();
    }

    /**
     * A non-string tag gives -1, which callers treat as out of range; a tag without "-" is parsed
     * whole, otherwise only the part before the first "-".
     */
    private int indexOfKey(Object tag) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String key = (String) tag;
        return StringUtils.parseInt(key.contains("-") ? key.split("-")[0] : key);
    }

    private void uploadRecord(final int index, String path) {
        // The question's upload entry is reused and its progress reset, so a re-upload starts from
        // zero.
        Upload upload = mUploadList.get(index);
        if (upload == null) {
            upload = new Upload();
            mUploadList.put(index, upload);
        }
        upload.index = index;
        upload.wavPath = path;
        upload.isUploaded = false;
        upload.currentBytes = 0;
        upload.contentLength = new File(path).length();
        upload.state = UploadState.UPLOADING;
        showUploadState();
        sendEvent(new UploadMusicEvent(mUploadList));
        // Where StringUtils.isSingleUploadAnswer holds, a progress dialog covers the upload; the
        // failure paths here hide it again.
        if (StringUtils.isSingleUploadAnswer(isGame, type)) {
            showProgress("正在上传录音...");
        }
        // The submit button greys while the upload runs, as isAnswered refuses a question with an
        // upload entry.
        if (index == currItem && isSingleSubmit()) {
            refreshSubmitState();
        }
        // Progress is applied only while the entry is still UPLOADING, so a late update cannot
        // overwrite a finished or failed state.
        uploadPresenter.uploadWithTag(new File(path), new UIProgressListener() {
            @Override
            public void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag) {
                Upload u = mUploadList.get(index);
                if (u != null && u.state == UploadState.UPLOADING) {
                    u.currentBytes = currentBytes;
                    if (contentLength > 0) {
                        u.contentLength = contentLength;
                    }
                    sendEvent(new UploadMusicEvent(mUploadList));
                }
            }

            @Override
            public void onFailed(Object tag) {
            }
        }, uploadKey(index));
    }

    @Override
    public void uploadCallback(UploadPhotoResponse result) {
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse result, Object tag) {
        // The question comes from the tag, not currItem, since the page may have changed during
        // the upload.
        int index = indexOfKey(tag);
        if (index < 0 || index >= artPracticeBeanArrayList.size()) {
            return;
        }
        // A reply without a path is handled as a failed upload.
        if (result == null || StringUtils.isEmpty(result.img_path)) {
            dealUploadError(tag, index == currItem);
            return;
        }
        Upload upload = mUploadList.get(index);
        if (upload == null) {
            upload = new Upload();
            upload.index = index;
            mUploadList.put(index, upload);
        }
        upload.isUploaded = true;
        upload.musicUrl = result.img_path;
        upload.state = UploadState.CHECKING;
        ArtPracticeBean p = artPracticeBeanArrayList.get(index);
        // The uploaded url becomes the answer at once, but isAnswered refuses it while mUploadList
        // holds an entry for the question.
        p.select = result.img_path;
        if ("1".equals(p.custom_select)) {
            // The song just sung becomes the answered one.
            if (!StringUtils.isEmpty(p.custom_select_id2)) {
                p.custom_select_id = p.custom_select_id2;
            }
            sendEvent(new UploadMultipleMusicEvent(index, p.custom_select_id));
        }
        showUploadState();
        sendEvent(new UploadMusicEvent(mUploadList));
        // The same tag goes on to the volume check so its reply maps back to this question.
        checkRecord(index, result.img_path, (String) tag);
    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {
        hideProgress();
        dealUploadError(tag, indexOfKey(tag) == currItem);
    }

    private void checkRecord(int index, String url, String key) {
        CheckVoiceRequest request = new CheckVoiceRequest();
        request.url = url;
        // The tag is what lets checkVoiceCallBack find the question again.
        request.tag = key;
        checkVoicePresenter.checkVoice(request);
    }

    @Override
    public void checkVoiceCallBack(CheckVoiceResponse response, Object extra) {
        int index = indexOfKey(extra);
        if (index < 0 || index >= artPracticeBeanArrayList.size()) {
            hideProgress();
            return;
        }
        // code 0 passes the check; a question with no stored volume gets 1 before checkVoice runs
        // on it.
        if (response != null && response.code == 0) {
            if (volumeList.get(index) == null) {
                volumeList.put(index, 1f);
            }
            checkVoice((String) extra, 0, index);
            if (index == currItem && isSingleSubmit()) {
                refreshSubmitState();
            }
        } else {
            // Any other reply, null included, counts as a failed check.
            recordCheckFailed(index);
        }
    }

    @Override
    public void checkVoiceError(Object extra) {
        recordCheckFailed(indexOfKey(extra));
    }

    /**
     * Marks the entry CHECKFAILED for the upload dialog; in single-upload modes, on the page
     * shown, the re-upload button appears.
     */
    private void recordCheckFailed(int index) {
        hideProgress();
        Upload upload = mUploadList.get(index);
        if (upload != null) {
            upload.state = UploadState.CHECKFAILED;
        }
        showUploadState();
        sendEvent(new UploadMusicEvent(mUploadList));
        if (StringUtils.isSingleUploadAnswer(isGame, type) && index == currItem && pageReady()) {
            showErrorToast("录音检测失败");
            mBaseTestingFragment.fl_music_reupload.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void subscribeReuploadMusicEvent(ReuploadMusicEvent event) {
        // From the upload dialog: the wav file is uploaded again under a new tag.
        if (event.upload != null && !StringUtils.isEmpty(event.upload.wavPath)) {
            uploadRecord(event.upload.index, event.upload.wavPath);
        }
    }

    @Subscribe
    public void subscribeRecheckMusicEvent(RecheckMusicEvent event) {
        // Already uploaded: only the check runs again, with a fresh tag.
        if (event.upload != null && !StringUtils.isEmpty(event.upload.musicUrl)) {
            event.upload.state = UploadState.CHECKING;
            showUploadState();
            sendEvent(new UploadMusicEvent(mUploadList));
            checkRecord(event.upload.index, event.upload.musicUrl, uploadKey(event.upload.index));
        }
    }

    /**
     * The page's re-upload button: checks again a recording that is uploaded, uploads it again
     * otherwise.
     */
    public void reupload() {
        ArtPracticeBean p = currentBean();
        if (p == null) {
            return;
        }
        if (pageReady()) {
            mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
        }
        Upload upload = mUploadList.get(currItem);
        // An uploaded file is only checked again; one that never uploaded is sent again from
        // local_wave_path; with neither, nothing happens.
        if (upload != null && upload.isUploaded && !StringUtils.isEmpty(upload.musicUrl)) {
            upload.state = UploadState.CHECKING;
            if (StringUtils.isSingleUploadAnswer(isGame, type)) {
                showProgress("正在检测录音...");
            }
            checkRecord(currItem, upload.musicUrl, uploadKey(currItem));
        } else if (!StringUtils.isEmpty(p.local_wave_path)) {
            uploadRecord(currItem, p.local_wave_path);
        }
    }

    private void showUploadDialog() {
        // A new dialog each time, given the current upload entries.
        uploadMusicDialog = new DialogFragmentWithUploadMusic();
        uploadMusicDialog.initUploadData(mUploadList);
        DialogHelp.showSpecifiedFragmentDialog(uploadMusicDialog, fragmentManager, "upload_music");
    }
    //endregion

    //region 收藏
    public void collect() {
        if (eBookReader != null) {
            eBookReader.collect();
            return;
        }
        ArtPracticeBean p = currentBean();
        if (p == null || isCollecting) {
            return;
        }
        isCollecting = true;
        collectingIndex = currItem;
        CollectionRequest request = new CollectionRequest();
        request.qid = p.id;
        // The question's present is_favorite chooses between adding and removing.
        if (p.is_favorite == 1) {
            testingPresenter.questionCancelCollecction(request);
        } else {
            testingPresenter.questionCollection(request);
        }
    }

    @Override
    public void questionCollectionCallback(CollectionResponse response) {
        collected(response, 1);
    }

    @Override
    public void questionCancelCollectionCallback(CollectionResponse response) {
        collected(response, 0);
    }

    /**
     * favorite is the new flag, 1 after adding and 0 after removing; it goes to the question of
     * the request, not to the page now shown.
     */
    private void collected(CollectionResponse response, int favorite) {
        isCollecting = false;
        if (response == null) {
            showErrorToast(getString(R.string.net_error));
            return;
        }
        if (response.code == 0) {
            if (collectingIndex >= 0 && collectingIndex < artPracticeBeanArrayList.size()) {
                artPracticeBeanArrayList.get(collectingIndex).is_favorite = favorite;
            }
            showRightToast(favorite == 1 ? "收藏成功" : "已取消收藏");
            updateCollectView();
            // Collection and error-book views tell their list that the item changed.
            if (collection == 1) {
                sendEvent(new CollectionEvent(favorite == 1));
            }
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void questionCollectionError() {
        isCollecting = false;
        showErrorToast(getString(R.string.net_error));
    }
    //endregion

    //region 单题提交（复习、错题消除、闯关）
    private void submitCurrent() {
        ArtPracticeBean p = currentBean();
        if (p == null || p.isSubmit == 1) {
            return;
        }
        if (!isAnswered(p)) {
            showToast("请先作答");
            return;
        }
        // Time is booked first so the submitted time includes this stay on the page.
        accumulateTime();
        submittingIndex = currItem;
        // A one-question list goes through the same result builders as the whole set.
        List<ArtPracticeBean> one = Collections.singletonList(p);
        String result = getResult(one);
        String scoreResult = getNewResult(one);
        setSubmitEnabled(false);
        showProgress("正在提交...");
        // The game's presenter and dialogs are built on the first submit and reused; success leads
        // to onLevelPassed, failure button 1 to playAgain and any other to finish.
        if (isGame == 1) {
            if (successDialog == null) {
                successDialog = new ChuangGuanSuccessDialog.Builder(this);
                successDialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onLevelPassed();
                    }
                });
                failureDialog = new ChuangGuanFailureDialog.Builder(this);
                failureDialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 1) {
                            playAgain();
                        } else {
                            finish();
                        }
                    }
                });
                uploadThroughResultPresenter = new UploadThroughResultPresentImp(this, sort, p.stype, successDialog, failureDialog, p);
            }
            UploadThroughResultRequest request = new UploadThroughResultRequest();
            request.level_id = level_id;
            request.tid = tid;
            request.sort = sort;
            request.result = result;
            request.score_result = scoreResult;
            uploadThroughResultPresenter.uploadThroughResult(request);
        } else if (type == ComeInTypeConstants.REVIEW) {
            // A review sends practice_id as its review id.
            reviewSubmitPresenter.reviewSubmit(new ReviewRequest(StringUtils.parseInt(practice_id), result, scoreResult));
        } else {
            // Error clearing sends the student id from the login, 0 when there is none.
            LoginInfo loginInfo = getLoginInfo();
            int studentId = loginInfo == null ? 0 : StringUtils.parseInt(loginInfo.student_id);
            testingPresenter.singleTestResult(new SingleTestResultRequest(studentId, result, scoreResult));
        }
    }

    /**
     * The result of a single answer reaches its page as a SubmitEvent, which shows the analysis.
     */
    private void answerSubmitted(int index, SingleTestResultResponse.Data result) {
        if (index < 0 || index >= artPracticeBeanArrayList.size()) {
            return;
        }
        ArtPracticeBean p = artPracticeBeanArrayList.get(index);
        // Marks the question submitted, keeps the result in its slot and posts it to the pages.
        p.isSubmit = 1;
        SubmitEvent event = new SubmitEvent(result, index);
        submitEvents.set(index, event);
        sendEvent(event);
        if (index == currItem) {
            refreshSubmitState();
        }
    }

    @Override
    public void reviewSubmitCallback(ReviewResponse response) {
        hideProgress();
        if (response != null && response.code == 0 && response.data != null) {
            ReviewResponse.DataBean bean = response.data;
            SingleTestResultResponse.Data result = new SingleTestResultResponse.Data();
            // returnX carries score and analysis; without it the score is 100 for a right answer
            // and the question accuracy otherwise.
            if (bean.getReturnX() != null) {
                result.score = bean.getReturnX().getScore();
                result.analytical = bean.getReturnX().getAnalytical();
            } else {
                result.score = bean.getCorrect() == 1 ? 100 : bean.getQuestion_accuracy();
            }
            answerSubmitted(submittingIndex, result);
            // The bar shows the average accuracy against the pass line.
            ll_review_my_pass.setVisibility(View.VISIBLE);
            pb_review_my_pass.setVisibility(View.VISIBLE);
            pb_review_my_pass.setMax(100);
            pb_review_my_pass.setProgress(bean.getAvg_accuracy());
            tv_review_my_pass.setText("我的正确率" + bean.getAvg_accuracy() + "%（通过需" + bean.getPass_accuracy() + "%）");
            if (bean.getCorrect() == 1) {
                showFinish();
                if (bean.getAdd_gold_num() > 0) {
                    showRightToast("回答正确，金币+" + bean.getAdd_gold_num());
                }
            }
        } else {
            showErrorToast(response == null ? getString(R.string.net_error) : response.msg);
            refreshSubmitState();
        }
    }

    @Override
    public void reviewSubmitError() {
        hideProgress();
        refreshSubmitState();
    }

    @Override
    public void singleTestResultCallback(SingleTestResultResponse response) {
        hideProgress();
        if (response != null && response.code == 0 && response.data != null) {
            int index = submittingIndex;
            answerSubmitted(index, response.data);
            // Only a full score of 100 sends the clearing request; any other score only gets a
            // toast.
            if (response.data.score == 100) {
                // Right: the question counts towards clearing it.
                DelErrorQuestionRequest request = new DelErrorQuestionRequest();
                request.qid = artPracticeBeanArrayList.get(index).id;
                request.del_time = delTime;
                testingPresenter.delErrorQuestion(request);
            } else {
                showToast("回答错误，继续加油");
            }
        } else {
            // A failed reply gives the submit button back so the answer can be sent again.
            showErrorToast(response == null ? getString(R.string.net_error) : response.msg);
            refreshSubmitState();
        }
    }

    @Override
    public void singleTestResultError() {
        hideProgress();
        refreshSubmitState();
    }

    @Override
    public void delErrorQuestionCallback(DelErrorQuestionResponse response) {
        if (response != null && response.code == 0) {
            // Each cleared error raises today's count, shows the reward and tells the error list.
            doneNum++;
            tv_review_my_pass.setText("今日已攻克错题" + doneNum + "题");
            showFinish();
            sendEvent(new DelErrorEvent(doneNum, 0, 1));
        } else if (response != null) {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void delErrorQuestionError() {
    }

    private void nextReview() {
        // Before the last page it only moves on; on the last it counts unsubmitted questions and
        // asks before finishing if any are left.
        if (currItem < total - 1) {
            viewpager.setCurrentItem(currItem + 1);
            return;
        }
        int notSubmitted = 0;
        for (ArtPracticeBean p : artPracticeBeanArrayList) {
            if (p.isSubmit == 0) {
                notSubmitted++;
            }
        }
        if (notSubmitted > 0) {
            confirmDialog = DialogHelp.newInstance("你还有" + notSubmitted + "题未提交，确定结束吗？", "确定", "取消", this, this, TAG_FINISH_REVIEW);
            DialogHelp.showSpecifiedFragmentDialog(confirmDialog, fragmentManager, TAG_FINISH_REVIEW);
        } else {
            finishSingleRun();
        }
    }

    /**
     * The end of a review opens its result page; error clearing goes back to its list.
     */
    private void finishSingleRun() {
        accumulateTime();
        // Only a review opens its result page, after telling the review screens to close; every
        // mode then closes this screen.
        if (type == ComeInTypeConstants.REVIEW) {
            sendEvent(new FinishReviewActivityEvent());
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("practice_id", practice_id);
            toActivity(UploadPerformanceActivity.class, bundle);
        }
        finish();
    }

    @Override
    public void upLoadGameCallback(UploadThroughResultResponse response) {
        hideProgress();
        // A failed reply leaves the question unsubmitted and gives the button back.
        if (response == null || response.code != 0 || response.getData() == null) {
            showErrorToast(response == null ? getString(R.string.net_error) : response.msg);
            refreshSubmitState();
            return;
        }
        // The result dialogs tell the outcome; the page gets no analysis in the game.
        if (submittingIndex >= 0 && submittingIndex < artPracticeBeanArrayList.size()) {
            artPracticeBeanArrayList.get(submittingIndex).isSubmit = 1;
        }
        refreshSubmitState();
        // correct 1 shows the success dialog, with max_level set before create, and anything else
        // the failure dialog.
        if (response.getData().getCorrect() == 1) {
            successDialog.max_level = max_level;
            successDialog.create().show();
        } else {
            failureDialog.create().show();
        }
    }

    @Override
    public void upLoadGameError() {
        hideProgress();
        refreshSubmitState();
    }

    /**
     * A stage passed: the next one is unlocked unless the level was cleared before, then the
     * stage list is brought up to date.
     */
    private void onLevelPassed() {
        if (isBreak == 0 && sort < max_level) {
            unlockPresenter.unlockThroughLevel(new UnLockChuanguanRequest(tid, sort + 1));
        } else {
            backToLevels();
        }
    }

    @Override
    public void unlockLevelCallBack(UnlockLevelResponse response) {
        // An unlock failure is only shown; the stage list opens either way.
        if (response != null && response.code != 0) {
            showErrorToast(response.msg);
        }
        backToLevels();
    }

    @Override
    public void unlockLevelError() {
        backToLevels();
    }

    private void backToLevels() {
        // The event carries the next stage's sort (sort + 1) with the level ids, then the screen
        // closes.
        sendEvent(new ChuangGuanBackEvent(sort + 1, tid, level_id));
        finish();
    }

    /**
     * A stage failed: the same question is answered again.
     */
    private void playAgain() {
        ArtPracticeBean p = currentBean();
        if (p == null) {
            return;
        }
        // Resets the question to unanswered: answer, submit flag, recording, volume flag, upload
        // entry and stored result, before the page is reset and the opening audio plays again.
        p.select = "-1";
        p.isSubmit = 0;
        p.local_wave_path = null;
        p.voice_low = 0;
        mUploadList.remove(currItem);
        submitEvents.set(currItem, null);
        sendEvent(new ChuangGuanPlayAgainEvent());
        refreshSubmitState();
        if (pageReady()) {
            mBaseTestingFragment.resetSubClassStatus();
            resumeStatus(p.question_type);
            canPlayAudio = true;
            isPauseStatus = false;
            descriptionAudio();
        }
    }

    public void gameSetSubmitGray() {
        setSubmitEnabled(false);
    }

    public List<SubmitEvent> getSubmitEvent() {
        // Returns the live list itself, so slots set later are seen by whoever holds it.
        return submitEvents;
    }

    public LoadPracticesResponse.Data getData() {
        return data;
    }
    //endregion

    //region 赏析
    private void submitAppreciation() {
        ArtPracticeBean p = currentBean();
        if (p == null) {
            return;
        }
        // use_time is the counted reading seconds; the button stays disabled until the reply, and
        // only a failure enables it again.
        UploadAppreciationRequest request = new UploadAppreciationRequest();
        request.item_id = item_id;
        request.aid = p.id;
        request.use_time = appreciationSeconds;
        tv_bottom_appreciation.setEnabled(false);
        showProgress("正在提交...");
        uploadAppreciationPresenter.uploadAppreciation(request);
    }

    @Override
    public void uploadAppreciationCallBack(UpoladAppreciationResponse response) {
        hideProgress();
        if (response != null && response.code == 0) {
            showRightToast("提交成功");
            tv_bottom_appreciation.setText("已完成赏析");
            // the lists are refreshed once this screen has gone: what it still has in flight is
            // cancelled with it
            appreciationHandedIn = true;
            finish();
        } else {
            tv_bottom_appreciation.setEnabled(true);
            showErrorToast(response == null ? getString(R.string.net_error) : response.msg);
        }
    }

    @Override
    public void uploadAppreciationError() {
        hideProgress();
        tv_bottom_appreciation.setEnabled(true);
    }
    //endregion

    //region 电子书目录
    private void showCatalog() {
        final List<String> names = new ArrayList<>();
        final List<Integer> targets = new ArrayList<>();
        // With units, each entry shows unit and track name and opens the track's own index;
        // without, the track's list position is the page.
        if (eBookUnits != null && eBookUnits.size() > 0) {
            for (EBookUnitBean unit : eBookUnits) {
                if (unit.musicBeans == null) {
                    continue;
                }
                for (EBookUnitMusicBean music : unit.musicBeans) {
                    names.add(unit.unitName + "  " + music.musicName);
                    targets.add(music.index);
                }
            }
        } else if (eBookUnitMusics != null) {
            for (int i = 0; i < eBookUnitMusics.size(); i++) {
                names.add(eBookUnitMusics.get(i).musicName);
                targets.add(i);
            }
        }
        if (names.isEmpty()) {
            return;
        }
        DialogHelp.getSelectDialog(this, names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickDialogScantron(targets.get(which));
            }
        }).show();
    }
    //endregion

    //region 答题卡
    private void goScantron() {
        // In e-book textbook mode the button belongs to the reader.
        if (eBookReader != null) {
            eBookReader.practice();
            return;
        }
        if (StringUtils.isPerformance(type)) {
            if (scantro != null && scantro.questions != null) {
                DialogHelp.showSpecifiedFragmentDialog(DialogScantroFragment.newInstance(scantro), fragmentManager, "scantro");
            }
            return;
        }
        // The page is stopped fully before leaving, and painting-expression photos become answers
        // so the sheet counts them.
        accumulateTime();
        stopRecording();
        cancelTags();
        removeCallbacksAndMessages();
        realseMediaPlayer();
        if (pageReady()) {
            mBaseTestingFragment.pauseUI();
        }
        for (ArtPracticeBean p : artPracticeBeanArrayList) {
            syncPaintExpression(p);
        }
        isFromScantron = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putInt("type", type);
        bundle.putString("homeworkId", homeworkId);
        bundle.putString("recordId", recordId);
        bundle.putString("practice_id", practice_id);
        bundle.putInt("homeWorkType", homeWorkType);
        // sum is the count of unanswered questions from calcNumberHaveNotDone, totle_sum the
        // total.
        bundle.putInt("sum", calcNumberHaveNotDone());
        bundle.putInt("totle_sum", total);
        bundle.putInt("selfExam", selfExam);
        toActivityForResult(ScantronActivity.class, bundle, REQUEST_SCANTRON);
    }

    /**
     * Storage allowed after downloadMusic asked for it (1001): the download it held back starts;
     * after the player asked for it (1002): the page's music is played as its replay button does.
     * A page that asked through PermissionsManager (the expression photo) gets its answer.
     * Android asks one request at a time: a 1001 or 1002 made while a page's own request is showing
     * comes back empty, and waits for storage to be allowed through that one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.anthonycr.grant.PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        // granted needs at least one result and all of them granted; an empty result is never
        // granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if ((requestCode == 1001 || requestCode == 1002) && grantResults.length == 0) {
            waitingRequest = requestCode;
            return;
        }
        // A held-back request is replayed only once storage writing is really allowed: a 1001 that
        // came back empty becomes the request code when the page's own request is granted, and the
        // download starts.
        if (waitingRequest != 0 && granted && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            requestCode = waitingRequest;
            waitingRequest = 0;
        }
        // currTag and canPlayAudio keep audio from starting after a pause or a page change.
        if (requestCode == 1001 && granted && currTag != null && canPlayAudio) {
            downloadMusic(currTag.url);
        } else if (requestCode == 1002 && granted && canPlayAudio) {
            setCurrStateReplay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SCANTRON) {
            // Time spent on the sheet is not counted for the page.
            pageStartTime = SystemClock.elapsedRealtime();
            if (intent != null && intent.hasExtra("index")) {
                int index = intent.getIntExtra("index", currItem);
                // A different question picked on the sheet opens through the ViewPager, and
                // onPageChanged starts it; otherwise the current page is entered again.
                if (index != currItem) {
                    onClickDialogScantron(index);
                    return;
                }
            }
            enterPage();
        }
    }
    //endregion

    //region 结果字符串（与答题卡相同）
    /**
     * "id[,sub id]:time:answer" per question, joined by "|".
     */
    private String getResult(List<ArtPracticeBean> beans) {
        // Question 12 with 30 s and answer "2", then question 13 with song 4, 45 s and a url, give
        // "12:30:2|13,4:45:url".
        StringBuilder sb = new StringBuilder();
        for (ArtPracticeBean p : beans) {
            if (sb.length() > 0) {
                sb.append("|");
            }
            if (StringUtils.isEmpty(p.custom_select_id)) {
                sb.append(p.id).append(":").append(p.time).append(":").append(p.select);
            } else {
                sb.append(p.id).append(",").append(p.custom_select_id).append(":").append(p.time).append(":").append(p.select);
            }
        }
        return sb.toString();
    }

    /**
     * The same answers as a JSON list of objective and subjective answers.
     */
    private String getNewResult(List<ArtPracticeBean> beans) {
        List<UploadNewAnswerBean> beanList = new ArrayList<>();
        for (ArtPracticeBean p : beans) {
            UploadNewAnswerBean bean = new UploadNewAnswerBean();
            bean.setQid(p.id);
            bean.setUsedtime(String.valueOf(p.time));
            bean.setType(p.question_type);
            bean.setSubId(StringUtils.isEmpty(p.custom_select_id) ? "-1" : p.custom_select_id);
            bean.setsType(p.stype);
            // An empty or "-1" select is sent as answer "-1" with hasAns false.
            boolean hasAns = !StringUtils.isEmpty(p.select) && !"-1".equals(p.select);
            bean.setHasAns(hasAns);
            if (!hasAns) {
                bean.setAnswer("-1");
            } else if (p.stype == 2 && p.question_type == 8) {
                UploadDragBean dragBean = new UploadDragBean();
                List<UploadDragLineBean> lines = new ArrayList<>();
                List<UploadDragPointBean> points = new ArrayList<>();
                for (String entry : p.select.split(";")) {
                    String[] ends = entry.split(",");
                    if (ends.length == 2) {
                        UploadDragLineBean line = new UploadDragLineBean();
                        line.setBeginPt(ends[0].replace("^", ","));
                        line.setEndPt(ends[1].replace("^", ","));
                        lines.add(line);
                    } else if (ends.length == 1) {
                        UploadDragPointBean point = new UploadDragPointBean();
                        point.setPt(ends[0].replace("^", ","));
                        points.add(point);
                    }
                }
                dragBean.setLine(lines);
                dragBean.setPoint(points);
                bean.setAnswer(dragBean);
            } else if (p.stype == 2 && p.question_type == 11) {
                List<UploadFillInBean> blanks = new ArrayList<>();
                for (String blank : p.select.split("@")) {
                    UploadFillInBean item = new UploadFillInBean();
                    item.setText(StringUtils.isEmpty(blank) || "-1".equals(blank) ? "" : blank);
                    blanks.add(item);
                }
                bean.setAnswer(blanks);
            } else if (StringUtils.isSing(p, type)) {
                UploadSingBean singBean = new UploadSingBean();
                singBean.setFilename(p.select);
                List<UploadSingBean> songs = new ArrayList<>();
                songs.add(singBean);
                bean.setAnswer(songs);
            } else {
                bean.setAnswer(p.select);
            }
            beanList.add(bean);
        }
        return new Gson().toJson(beanList);
    }
    //endregion

    //region 点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pause:
                onPauseClick();
                break;
            case R.id.tv_finish_or_scantron:
                goScantron();
                break;
            case R.id.tv_e_book_mulu:
                showCatalog();
                break;
            case R.id.ll_collect:
            case R.id.tv_review_collect:
                collect();
                break;
            case R.id.ll_review:
            case R.id.tv_review:
                submitCurrent();
                break;
            case R.id.tv_next_review:
                nextReview();
                break;
            case R.id.tv_bottom_appreciation:
                submitAppreciation();
                break;
            case R.id.fl_upload:
                showUploadDialog();
                break;
            case R.id.image_close:
                closeColorOption();
                break;
            case R.id.ll_finish:
                ll_finish.setVisibility(View.GONE);
                break;
            case R.id.sdv_hint_slide_right:
                hideSlideHint();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCLickOk(String tag) {
        if (TAG_EXIT.equals(tag)) {
            finish();
        } else if (TAG_MULTIPLE.equals(tag)) {
            // Singing again on a multi-song question: the old answer and upload are cleared, the
            // newly picked song becomes the answered one, and the start flow runs again.
            ArtPracticeBean p = currentBean();
            if (p != null) {
                p.select = "-1";
                if (!StringUtils.isEmpty(p.custom_select_id2)) {
                    p.custom_select_id = p.custom_select_id2;
                }
                mUploadList.remove(currItem);
                showUploadState();
            }
            startExam();
        } else if (TAG_FINISH_REVIEW.equals(tag)) {
            finishSingleRun();
        }
    }

    @Override
    public void onClickCancle(String tag) {
        // Only the last confirm dialog is kept, so cancel dismisses that one whatever the tag.
        if (confirmDialog != null) {
            confirmDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // An open colour picker is closed first; answering modes outside the game ask before
        // leaving.
        if (ll_color_option.getVisibility() == View.VISIBLE) {
            closeColorOption();
            return;
        }
        if (isAnswering() && isGame == 0) {
            confirmDialog = DialogHelp.newInstance("确定要退出答题吗？未提交的答案将不会保存", "确定", "取消", this, this, TAG_EXIT);
            DialogHelp.showSpecifiedFragmentDialog(confirmDialog, fragmentManager, TAG_EXIT);
        } else {
            super.onBackPressed();
        }
    }
    //endregion

    //region 生命周期
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen (another app, the answer sheet) pauses the page: the music and the
        // recording stop, and the pause button resumes.
        if (isFinishing()) {
            // A closing screen is left to onDestroy.
            return;
        }
        if (isAnswering()) {
            if (!isPauseStatus) {
                pausePage();
            }
        } else {
            // Modes that do not answer only stop their audio; nothing stays paused for a resume.
            cancelTags();
            realseMediaPlayer();
            if (pageReady()) {
                mBaseTestingFragment.pauseUI();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // All pending runnables go first so none fires on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // A running recording is stopped directly, without the upload that stopRecord would start.
        if (isRecording) {
            isRecording = false;
            audioRecordFunc.stopRecordAndFile();
        }
        cancelTags();
        realseMediaPlayer();
        // The audio route goes back to speaker in normal mode.
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        if (isServiceConnected) {
            try {
                unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
                // Not bound any more.
            }
            isServiceConnected = false;
        }
        // A success dialog still open is dismissed with the screen.
        if (successDialog != null) {
            successDialog.dismiss();
        }
        super.onDestroy();
        if (appreciationHandedIn) {
            sendEvent(new RefreshAppreciationEvent());
        }
    }
    //endregion
}
