/*
 * Shows the result screen for a finished exercise: it reads the entry type and ids from the
 * launching intent's "bundle" extra, asks the matching presenter for a score report, and fills a
 * donut score, reward labels, evaluation lines and two question lists keyed by stype 1 and 2.
 * Every result path ends in analysisCallback or reviewAnalysisCallback, which keep the summary in
 * scantro and animate the donut with a Timer. The error, all and per-question actions set
 * currentAnalysisType, fetch question details, regroup them into stype → question_type → list maps
 * and open ArtTestActivity with the questions and a filtered copy of scantro. Sharing captures the
 * scroll view to a PNG on a worker thread, uploads it and opens a share dialog with the returned
 * image path.
 */
package com.lorlaro.health.modules.performance.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.enums.ComeInType;
import com.lorlaro.health.common.enums.PracticeErrorAnalysisRequestType;
import com.lorlaro.health.common.enums.PracticeType;
import com.lorlaro.health.common.net.upload.UploadPresenterImpl;
import com.lorlaro.health.common.views.MyEasyRecycleView;
import com.lorlaro.health.common.views.MyScrollView;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.UpdateReviewAndExamEvent;
import com.lorlaro.health.interfaces.IUploadPresenter;
import com.lorlaro.health.interfaces.IUploadView;
import com.lorlaro.health.interfaces.OnGridItemClickListener;
import com.lorlaro.health.modules.main.widget.RevisionReviewActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.lorlaro.health.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;
import com.lorlaro.health.modules.performance.beans.ReviewAnanlysisBean;
import com.lorlaro.health.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.lorlaro.health.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.lorlaro.health.modules.performance.presenter.IReviewAnalysisPresenter;
import com.lorlaro.health.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.view.IHomeworkAnalyzeView;
import com.lorlaro.health.modules.performance.view.IPerformanceAnalysisView;
import com.lorlaro.health.modules.performance.view.IReviewAnalysisView;
import com.lorlaro.health.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.lorlaro.health.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.response.GetReviewResultResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.lorlaro.health.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.lorlaro.health.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.lorlaro.health.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.presenter.ErrorPracticePresenterImpl;
import com.lorlaro.health.modules.practice.view.IErrorAnalysisView;
import com.lorlaro.health.modules.practice.vo.request.ErrorPracticeResquest;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.vo.response.UploadDelErrorResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.PrimaryPracticeActivity;
import com.lorlaro.health.modules.simulation.widget.RevisionExamActivity;
import com.lorlaro.health.utils.ImageUtils;
import com.lorlaro.health.utils.ShareUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 成绩解析页
 */
public class AnalysisActicity extends StuBaseActivity implements IPerformanceAnalysisView, IHomeworkAnalyzeView, View.OnClickListener, OnGridItemClickListener<PracticeAnalysisBean>, IReviewAnalysisView, IUploadView, IErrorAnalysisView {
    /**
     * List for the questions stored under stype key 1; analysisCallback and reviewAnalysisCallback
     * make it and its heading visible only when that key has questions.
     */
    @BindView(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    /**
     * List for the questions stored under stype key 2; its numbering continues after the stype 1
     * list through setStartIndex in analysisCallback.
     */
    @BindView(R.id.recyclerView_painting)
    MyEasyRecycleView recyclerView_painting;

    @BindView(R.id.sdv_analysis_music)
    TextView sdv_analysis_music;
    @BindView(R.id.sdv_analysis_painting)
    TextView sdv_analysis_painting;

    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * Donut score. Its maximum is set only for score-based entry types, and the Timer task raises
     * its progress by one per tick until it reaches the progress field.
     */
    @BindView(R.id.dp_progress)
    DonutProgress dp_progress;

    @BindView(R.id.text_type)
    TextView text_type;
    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.tv_time_used)
    TextView tv_time_used;
    @BindView(R.id.fl_use_time)
    FrameLayout fl_use_time;
    @BindView(R.id.v_filling_bottom)
    View v_filling_bottom;
    @BindView(R.id.v_divide)
    View v_divide;

    /**
     * 奖励金额
     */
    @BindView(R.id.tv_grow)
    TextView tv_grow;
    /**
     * 每日奖励
     */
    @BindView(R.id.tv_review_limit)
    TextView tv_review_limit;
    @BindView(R.id.iv_grow)
    ImageView iv_grow;

    /**
     * 每日奖励
     */
    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.iv_review)
    ImageView iv_review;

    /**
     * All presenters are built in initPresenter with this activity as their view, and their
     * results come back through the interface callbacks further down; setType calls them from
     * initData, so initPresenter has to run first.
     */
    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;
    private IUploadPresenter iUploadPresenter;

    /**
     * Both adapters are created in initData with no items and attached in initView, and initEvent
     * registers click listeners on them, so initData must run before initView and initEvent.
     */
    private PerformanceAnalysisPaintingRecycleAdapter adapter_painting;
    private PerformanceAnalysisRecycleAdapter adapter_music;

    @BindView(R.id.al_main)
    AppBarLayout al_main;

    /**
     * Parcelable from the bundle key "flag". Live entry types fall back to practiceId when it is
     * null, but the record entry types read its id without a null check, so the launcher must
     * supply it for RECORD_PRACTICE and RECORD_SIMULATION.
     */
    private PracticePerformanceBean practicePerformanceBean;
    /**
     * Summary of the loaded result, set by analysisCallback or reviewAnalysisCallback.
     * errorCallback, practiceAllCallback and the review detail callback copy its fields into the
     * next screen's bundle, so they depend on a result having loaded; tv_all and tv_error are
     * enabled in the same step that assigns it.
     */
    private PerformanceAnalysisResponse.Data scantro;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.ll_footer)
    LinearLayout ll_footer;

    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    /**
     * Target value for the donut animation: points for score-based types, an accuracy number for
     * practice, type 3 and review results.
     */
    private int progress;
    /**
     * Created once in initData before any result can arrive; a java.util.Timer accepts no new
     * tasks after cancel, which is why timer_cancel guards every schedule call.
     */
    private Timer timer;

    /**
     * Record id from the bundle; entry type 3 sends it as record_id, and the error requests parse
     * it to an int with StringUtils.parseInt.
     */
    String recordId;

    /**
     * Integer text of test_score, shown inside the donut when the animation ends and used in the
     * share title; only the score-based entry types assign it.
     */
    String score;

    /**
     * These values are stored in currentAnalysisType and are also sent unchanged as the request
     * type in ErrorPracticeResquest and HomeworkErrorAnalysisRequest, so the server side reads 1,
     * 2 and 3 as single, error and all.
     */
    private final static int SINGLE = 1;
    private final static int ERROR = 2;
    private final static int ALL = 3;

    @BindView(R.id.msv_analysis)
    MyScrollView msv_analysis;

    /**
     * Path of the generated share PNG. It stays empty until the first share attempt gets storage
     * permission, and onClick uses its emptiness to decide whether an image must be generated.
     */
    private String fileName;
    @Override
    protected void initEvent() {
        tv_continue.setOnClickListener(this);
        tv_error.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        adapter_music.setOnGridItemClickListener(this);
        adapter_painting.setOnGridItemClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                onBackPressed();
            }
        });
        image_share.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the finished flag so that a result arriving after the screen returns to the
        // foreground may still schedule the donut animation.
        timer_cancel = false;
    }

    /**
     * Entry type from the bundle key "type"; it stays -1 until initData reads it and drives every
     * switch in this class.
     */
    private int comeInType = -1;

    @Override
    protected void initData() {
        super.initData();
        // Every entry path needs the "bundle" extra; getInt and the reads below are called on it
        // without a null check.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        comeInType = bundle.getInt("type");
        adapter_music = new PerformanceAnalysisRecycleAdapter(this, null);
        adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(this, null);
        practicePerformanceBean = bundle.getParcelable("flag");
        practiceId = bundle.getString("practice_id");
        recordId = bundle.getString("recordId");
        if (comeInType == ToAyalysisTypeConstants.RECORD_SIMULATION) {//模考时应该传递一个类型
            // The test type is only passed for record simulations, so mTestType stays null for
            // every other entry type.
            mTestType = bundle.getString("testType");
        }
        if (comeInType == ToAyalysisTypeConstants.REVIEW) {
            // Review results arrive whole as a Serializable, so the REVIEW path in setType needs
            // no network request.
            data = (GetReviewResultResponse.Data) bundle.getSerializable("data");
        }
        // The timer must exist before setType, because the REVIEW path calls
        // reviewAnalysisCallback synchronously and that method schedules on it.
        timer = new Timer();
        // StringUtils.parseInt converts the login uid; the same student id goes into every request
        // built below.
        int student_id = StringUtils.parseInt(mLoginInfo.uid);
        PerformanceAnalysisRequest request = new PerformanceAnalysisRequest();
        request.student_id = student_id;
        setType(student_id, request);
    }

    private void setType(int student_id, PerformanceAnalysisRequest request) {
        // Picks the first request from the entry type. Each branch ends in a presenter call whose
        // callback later reaches analysisCallback, except REVIEW, which is handled immediately
        // from the bundle data.
        switch (comeInType) {
            // The literal 7 is handled together with the homework constants here and in every
            // other switch in this class; homework and record ids are read from the bundle again
            // rather than from fields.
            case 7:
            case ToAyalysisTypeConstants.HOMEWORK:
            case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                String homework_id = getIntent().getBundleExtra("bundle").getString("homeworkId");
                String homework_record_id = getIntent().getBundleExtra("bundle").getString("recordId");
                iHomeworkAnalysisPresenter.homeworkResultAnalyze(new HomeworkAnalysisRequest(homework_id, homework_record_id));
                break;
            case ToAyalysisTypeConstants.SIMULATION:
                // Prefers the parcelable's id and falls back to practiceId; when both are null
                // paper_id is left unset and the request is still sent.
                if (practicePerformanceBean != null) {
                    request.paper_id = practicePerformanceBean.id;
                } else if (practiceId != null) {
                    request.paper_id = practiceId;
                }
                iPerformanceAnalysisPresenter.testResultAnalyze(request);
                break;
            case ToAyalysisTypeConstants.RECORD_SIMULATION:
                // Record simulations always read the parcelable, unlike the live SIMULATION branch
                // above.
                request.paper_id = practicePerformanceBean.id;
                iPerformanceAnalysisPresenter.testResultAnalyze(request);
                break;
            case ToAyalysisTypeConstants.RECORD_PRACTICE:
                request.practice_id = practicePerformanceBean.id;
                iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                break;
            case ToAyalysisTypeConstants.PRACTICE:
            case ToAyalysisTypeConstants.PRIMARY:
                // Same fallback as SIMULATION, but the id goes into practice_id and the practice
                // record endpoint is used, whose result comes back through
                // loadPracticeRecordCallback.
                if (practicePerformanceBean != null) {
                    request.practice_id = practicePerformanceBean.id;
                } else if (practiceId != null) {
                    request.practice_id = practiceId;
                }
                iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                break;
            case 3:
                // Entry type 3 identifies its result only by the record id from the bundle.
                request.record_id = recordId;
                iPerformanceAnalysisPresenter.selfExamResultAnalyze(request);
                break;
            case ToAyalysisTypeConstants.REVIEW:
                // Wraps the stored review data in a fresh response so reviewAnalysisCallback can
                // treat it exactly like a fetched result.
                GetReviewResultResponse analysVoicesponse = new GetReviewResultResponse();
                analysVoicesponse.data = data;
                reviewAnalysisCallback(analysVoicesponse);
                break;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_analysis_acticity);
    }

    @Override
    public void initPresenter() {
        iPerformanceAnalysisPresenter = new PerformanceAnalysisPresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
        iUploadPresenter = new UploadPresenterImpl(this);
        errorPracticePresenter = new ErrorPracticePresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        //背景色
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.analysis_color));
        recyclerView.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter_music);

        recyclerView_painting.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
        recyclerView_painting.setAdapter(adapter_painting);

        if (comeInType == ToAyalysisTypeConstants.RECORD_SIMULATION) {
            mTestType.equals("2");
        }
        // Entry type 3 shows the filler view and hides the time-used row; its footer is hidden
        // later in analysisCallback.
        if (comeInType == 3) {
            v_filling_bottom.setVisibility(View.VISIBLE);
            fl_use_time.setVisibility(View.GONE);
        }
        // Sharing stays disabled until the donut animation finishes and re-enables it, so the
        // captured image shows the final score.
        image_share.setEnabled(false);
    }

    /**
     * Only read from the bundle for RECORD_SIMULATION entries.
     */
    private String mTestType;//模考的类型为是一阶段模考还是二阶段模考
    /**
     * Sent as the "type" query value in showShareDialog; set to "4", "3" or "5" by the result
     * callbacks and left unset for practice entries.
     */
    String shareType;
    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse response) {
        analysisCallback(response);
    }

    /**
     * Renders a result: a non-zero code shows the server message, and a success without questions
     * shows the not-ready toast. Otherwise it fills rewards, question lists and score, stores the
     * summary in scantro, and starts the donut animation.
     */
    private void analysisCallback(PerformanceAnalysisResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.questions != null && response.data.questions.size() > 0) {
                adapter_music.setInstrument(response.data.instrument_type_name);
                showEvaluate(response.data.analytical);
                // growth_score is parsed leniently; only a value above 0 shows the reward icon and
                // amount, so "0" or an empty value leaves them hidden.
                int growScore = StringUtils.parseInt(response.data.growth_score);
                if (growScore > 0) {//显示奖励
                    tv_review.setText("获得奖励：");
                    iv_grow.setVisibility(View.VISIBLE);
                    tv_grow.setVisibility(View.VISIBLE);
                    tv_grow.setText("" + growScore);
                }
                // Simulation results also show the gold gained and push the new gold total into
                // AppContext. When is_received is 1 the limit label is shown with the
                // already-received text, overriding the is_limit case.
                if (comeInType == ToAyalysisTypeConstants.SIMULATION || comeInType == ToAyalysisTypeConstants.RECORD_SIMULATION) {
                    tv_review.setText("获得奖励：" + response.data.add_gold_num);
                    iv_review.setVisibility(View.VISIBLE);
                    AppContext.getInstance().updateGameGold(response.data.mine_gold_num);
                    if (response.data.is_limit == 1) {
                        tv_review_limit.setVisibility(View.VISIBLE);
                    }
                    if (response.data.is_received == 1) {//今日内是否获得奖励
                        tv_review_limit.setVisibility(View.VISIBLE);
                        tv_review_limit.setText("已获得当天奖励");
                    }
                }
                if (response.data.questions.size() != 0) {
                    // questions is a map keyed by stype, so get(1) and get(2) are key lookups, not
                    // list positions; a missing key returns null and leaves that list hidden.
                    if (response.data.questions.get(1) != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        sdv_analysis_music.setVisibility(View.VISIBLE);
                        adapter_music.addItem(response.data.questions.get(1), 0);
                    }
                    if (response.data.questions.get(2) != null) {
                        recyclerView_painting.setVisibility(View.VISIBLE);
                        sdv_analysis_painting.setVisibility(View.VISIBLE);
                        // The painting adapter is given the music adapter's item count as its
                        // start index, so it must be set after the music items are added above;
                        // with 5 music items the painting list starts from index 5.
                        adapter_painting.setStartIndex(adapter_music.getInnerItemCount());
                        adapter_painting.addItem(response.data.questions.get(2), 0);
                    }
                    // The divider appears only when both stype groups are present.
                    if (response.data.questions.get(1) != null && response.data.questions.get(2) != null) {
                        v_divide.setVisibility(View.VISIBLE);
                    } else {
                        v_divide.setVisibility(View.GONE);
                    }
                    // Stored only after the lists are filled, together with enabling the error and
                    // all actions that read it.
                    scantro = response.data;
                    tv_all.setEnabled(true);
                    tv_error.setEnabled(true);
                }
                dp_progress.setSuffixText("分");
                // Chooses the donut scale. Score-based types use paper_score as the maximum and
                // test_score as the target, so paper_score "150" and test_score "120" animate to
                // 120 of 150. Practice and type 3 only set a target from the accuracy and keep the
                // current maximum, and type 3 switches the suffix to percent.
                switch (comeInType) {
                    case ToAyalysisTypeConstants.SIMULATION:
                    case ToAyalysisTypeConstants.RECORD_SIMULATION:
                    case ToAyalysisTypeConstants.HOMEWORK:
                    case 7:
                    case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                        tv_score.setText("总分: " + StringUtils.getFloatToIntString(response.data.paper_score) + "分");
                        // paper_score is turned into its integer form first, as the display line
                        // above does, so a value such as "100.5" is accepted.
                        dp_progress.setMax(Integer.parseInt(StringUtils.getFloatToIntString(response.data.paper_score)));
                        String test_score = response.data.test_score;
                        progress = Integer.parseInt(StringUtils.getFloatToIntString(test_score));
                        score = StringUtils.getIntFromFloat(StringUtils.parseFloat(test_score));
                        text_type.setText("得分");
                        tv_score.setVisibility(View.VISIBLE);
                        break;
                    case ToAyalysisTypeConstants.PRACTICE:
                    case ToAyalysisTypeConstants.RECORD_PRACTICE:
                    case ToAyalysisTypeConstants.PRIMARY:
                        String practice_accuracy = response.data.practice_accuracy;
                        progress = StringUtils.parseInt(StringUtils.getFloatToIntString(practice_accuracy));
                        break;
                    case 3:
                        progress = StringUtils.parseInt(StringUtils.getFloatToIntString(response.data.accuracy));
                        dp_progress.setSuffixText("%");
                        break;
                }
                // Share title and type depend on the entry type; practice entries keep the default
                // title declared with shareTitle.
                switch (comeInType) {
                    case ToAyalysisTypeConstants.SIMULATION:
                    case ToAyalysisTypeConstants.RECORD_SIMULATION:
                        shareTitle = "我的艺术模考成绩——" + score + "分";
                        shareType = "4";
                        break;
                    case ToAyalysisTypeConstants.HOMEWORK:
                    case 7:
                    case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                        shareTitle = "我的艺术练习成绩——" + score + "分";
                        shareType = "3";
                        break;
                }
                // used_time is read as seconds and turned into a readable duration for the time
                // row.
                tv_time_used.setText("用时: " + StringUtils.new_friendly_time_second(StringUtils.parseLong(response.data.used_time)));
                // The animation starts after 1000 ms and runs every 5 ms on the UI thread, adding
                // 1 per tick. A target of 120 therefore finishes about 600 ms after the delay; it
                // then writes the score text, enables sharing, cancels the timer and sets
                // timer_cancel so no later call schedules on the cancelled timer.
                if (!timer_cancel) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int current_progress = dp_progress.getProgress();
                                    if (current_progress < progress) {
                                        dp_progress.setProgress(current_progress + 1);
                                    } else {
                                        dp_progress.setContentText(score);
                                        image_share.setEnabled(true);
                                        timer.cancel();
                                        timer_cancel = true;
                                    }
                                }
                            });
                        }
                    }, 1000, 5);
                }
                // Type 3 hides the footer even when showEvaluate has just made it visible.
                if (comeInType == 3) {
                    ll_footer.setVisibility(View.GONE);
                }
            } else {
                showToast("暂时成绩还没有解析完成，请稍后再试");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Inflates one row per line of the evaluation text, so "A\n\nB" gives three rows with the
     * middle one left blank. An empty text hides the footer and shows the fixed no-evaluation
     * message instead.
     */
    private void showEvaluate(String analytical) {
        if (!StringUtils.isEmpty(analytical)) {
            ll_footer.setVisibility(View.VISIBLE);
            ll_evaluate.setVisibility(View.VISIBLE);
            String[] ss = analytical.split("\n");
            for (int i = 0; i < ss.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_evaluate_item, null);
                TextView tv_evaluate_item = (TextView) view.findViewById(R.id.tv_evaluate);
                if (!StringUtils.isEmpty(ss[i])) {
                    tv_evaluate_item.setText(ss[i]);
                }
                ll_evaluate.addView(view);
            }
        } else {
            ll_footer.setVisibility(View.GONE);
            tv_evaluate.setText(R.string.no_evaluate);
            tv_evaluate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {
        // Error and single-question results for practice and simulation both reach the shared
        // detail handler.
        errorCallback(response);
    }

    @Override
    public void loadPracticeRecordCallback(LoadPracticeRecordResponse response) {
        PerformanceAnalysisResponse performanceAnalysisResponse = new PerformanceAnalysisResponse();
        performanceAnalysisResponse.data.used_time = response.data.used_time;
        performanceAnalysisResponse.data.practice_accuracy = response.data.practice_accuracy;
        performanceAnalysisResponse.data.analytical = response.data.analytical;
        // The record's questions are keyed by question type, and the whole map is filed under the
        // stype of the first question. For example, {3: [q with stype 2]} becomes {2: {3: [...]}}
        // and shows in the painting list; an empty map is filed under key 1.
        Integer[] stypes = response.data.questions.keySet().toArray(new Integer[0]);
        if (stypes.length == 0) {
            performanceAnalysisResponse.data.questions.put(1, response.data.questions);
        } else {
            //按第一道题的 stype 归类
            Integer[] tempArray = response.data.questions.keySet().toArray(new Integer[0]);
            Integer stype = tempArray[0];
            int key = response.data.questions.get(stype).get(0).stype;
            performanceAnalysisResponse.data.questions.put(key, response.data.questions);
        }
        analysisCallback(performanceAnalysisResponse);
    }

    @Override
    public void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {
        errorCallback(response);
    }

    @Override
    public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() > 0) {
                practiceAllCallback(response.data);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void getErrorAnalyzeCallback(LoadPracticeRecordResponse load) {
        PerformanceAnalysisResponse response = new PerformanceAnalysisResponse();
        response.data.used_time = load.data.used_time;
        response.data.practice_accuracy = load.data.practice_accuracy;
        response.data.analytical = load.data.analytical;
        Integer[] stypes = load.data.questions.keySet().toArray(new Integer[0]);
        if (stypes.length == 0) {
            response.data.questions.put(1, load.data.questions);
        } else {
            //按第一道题的 stype 归类
            Integer[] tempArray = load.data.questions.keySet().toArray(new Integer[0]);
            Integer stype = tempArray[0];
            int key = load.data.questions.get(stype).get(0).stype;
            response.data.questions.put(key, load.data.questions);
        }
        analysisCallback(response);
    }

    /**
     * Opens ArtTestActivity with already grouped questions. size counts the question_type groups
     * under stype keys 1 and 2, not single questions, so one group of ten questions gives 1; when
     * it is 0, the no-questions toast is shown instead.
     */
    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions) {
        //试题集合的大小
        int size = 0;
        if (questions.get(1) != null) {
            size += questions.get(1).size();
        }
        if (questions.get(2) != null) {
            size += questions.get(2).size();
        }
        if (size > 0) {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
            // The practice id comes from the parcelable when present, otherwise from the bundle's
            // practice_id.
            if (practicePerformanceBean == null) {
                data.practice_id = practiceId;
            } else {
                data.practice_id = practicePerformanceBean.id;
            }
            data.questions = questions;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data);
            // Copies only the summary fields of scantro so the next screen receives a question map
            // matching the chosen action rather than the full result.
            PerformanceAnalysisResponse.Data scantro_data = new PerformanceAnalysisResponse.Data();
            scantro_data.analytical = scantro.analytical;
            scantro_data.paper_score = scantro.paper_score;
            scantro_data.practice_accuracy = scantro.practice_accuracy;
            scantro_data.used_time = scantro.used_time;
            scantro_data.test_score = scantro.test_score;
            scantro_data.instrument_type_name = scantro.instrument_type_name;
            scantro_data.questions = null;
            // currentAnalysisType decides the copied questions: only the tapped question, only
            // wrong ones, or all. With -1, questions stays null.
            switch (currentAnalysisType) {
                case SINGLE:
                    scantro_data.questions = generateSingleAnalysis();
                    break;
                case ERROR:
                    scantro_data.questions = analysisError(scantro.questions);
                    break;
                case ALL:
                    scantro_data.questions = scantro.questions;
                    break;
            }
            bundle.putParcelable("scantro", scantro_data);
            toActivity(ArtTestActivity.class, bundle);
        } else {
            showToast("没有题目可以解析");
        }
    }

    /**
     * Handles a flat question list, used for practice error, single and all results as well as
     * homework errors and type 3 requests. It groups the list by stype and question_type and then
     * builds the same bundle as practiceAllCallback.
     */
    private void errorCallback(PracticeErrorQuestionAnalyzeResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() != 0) {
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                if (practicePerformanceBean == null) {
                    data.practice_id = practiceId;
                } else {
                    data.practice_id = practicePerformanceBean.id;
                }
                data.questions = grouping(response.data);
                bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                bundle.putParcelable("questions", data);
                PerformanceAnalysisResponse.Data scantro_data = new PerformanceAnalysisResponse.Data();
                scantro_data.analytical = scantro.analytical;
                scantro_data.paper_score = scantro.paper_score;
                scantro_data.practice_accuracy = scantro.practice_accuracy;
                scantro_data.used_time = scantro.used_time;
                scantro_data.test_score = scantro.test_score;
                scantro_data.instrument_type_name = scantro.instrument_type_name;
                scantro_data.questions = null;
                switch (currentAnalysisType) {
                    case SINGLE:
                        // For a single question, the tapped bean takes the stype of the first
                        // returned question, so generateSingleAnalysis files it under the group
                        // the server reports.
                        clickedPracticeAnalysisBean.stype = response.data.get(0).stype;
                        scantro_data.questions = generateSingleAnalysis();
                        break;
                    case ERROR:
                        scantro_data.questions = analysisError(scantro.questions);
                        break;
                    case ALL:
                        scantro_data.questions = scantro.questions;
                        break;
                }
                bundle.putParcelable("scantro", scantro_data);
                toActivity(ArtTestActivity.class, bundle);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Item from the last onGridItemClick; the detail callbacks overwrite its stype before building
     * the single-question map.
     */
    private PracticeAnalysisBean clickedPracticeAnalysisBean;

    /**
     * 只包含被点击题目的集合
     *
     * @return
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> generateSingleAnalysis() {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> data = new LinkedHashMap<>();
        LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> value = new LinkedHashMap<>();
        ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
        list.add(clickedPracticeAnalysisBean);
        value.put(Integer.parseInt(clickedPracticeAnalysisBean.question_type), list);
        data.put(clickedPracticeAnalysisBean.stype, value);
        return data;
    }

    /**
     * 生成只有错误题的集合
     *
     * @param questions
     * @return
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> analysisError(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> questions) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> data = new LinkedHashMap<>();
        for (Integer key : questions.keySet()) {
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> value = new LinkedHashMap<>();
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> value2 = questions.get(key);
            for (Integer keySon : value2.keySet()) {
                ArrayList<PracticeAnalysisBean> listSon = value2.get(keySon);
                int size = listSon.size();
                //answer 为 "2" 或 "0" 的题目算作错题
                for (int i = 0; i < size; i++) {
                    if ("2".equals(listSon.get(i).answer) || "0".equals(listSon.get(i).answer)) {
                        if (value.containsKey(keySon)) {
                            value.get(keySon).add(listSon.get(i));
                        } else {//不存在就代表第一次加入 那就 new ArrayList，再加入map
                            ArrayList<PracticeAnalysisBean> freshSon = new ArrayList<>();
                            freshSon.add(listSon.get(i));//传入错误题对象
                            value.put(keySon, freshSon);
                        }
                    }
                }
            }
            data.put(key, value);//传入map值，结束当前大循环
        }
        return data;
    }

    /**
     * 按 stype 和 question_type 分组
     *
     * @return
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> grouping(ArrayList<ArtPracticeBean> questions) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> data = new LinkedHashMap<>();
        int size = questions.size();
        for (int i = 0; i < size; i++) {
            ArtPracticeBean bean = questions.get(i);
            if (!data.containsKey(bean.stype)) {
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> q_type = new LinkedHashMap<>();
                ArrayList<ArtPracticeBean> q = new ArrayList<>();
                q.add(bean);
                q_type.put(bean.question_type, q);
                data.put(bean.stype, q_type);
            } else {
                if (!data.get(bean.stype).containsKey(bean.question_type)) {
                    ArrayList<ArtPracticeBean> q = new ArrayList<>();
                    q.add(bean);
                    data.get(bean.stype).put(bean.question_type, q);
                } else {
                    LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> q = data.get(bean.stype);

                    q.get(bean.question_type).add(bean);
                }
            }
        }
        return data;
    }

    /**
     * 按 stype 和 question_type 分组
     *
     * @return
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> groupingParent(ArrayList<ArtPracticeBean> questions) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> data = new LinkedHashMap<>();
        int size = questions.size();
        for (int i = 0; i < size; i++) {
            ArtPracticeBean bean = questions.get(i);
            if (!data.containsKey(bean.stype)) {
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> q_type = new LinkedHashMap<>();
                ArrayList<ArtPracticeBean> q = new ArrayList<>();
                q.add(bean);
                q_type.put(bean.question_type, q);
                data.put(bean.stype, q_type);
            } else {
                if (!data.get(bean.stype).containsKey(bean.question_type)) {
                    ArrayList<ArtPracticeBean> q = new ArrayList<>();
                    q.add(bean);
                    data.get(bean.stype).put(bean.question_type, q);
                } else {
                    LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> q = data.get(bean.stype);

                    q.get(bean.question_type).add(bean);
                }
            }
        }
        return data;
    }

    /**
     * Set once the donut animation finishes or the activity is destroyed, cleared in onResume; the
     * schedule calls check it first.
     */
    boolean timer_cancel = false;
    @BindView(R.id.image_share)
    ImageView image_share;
    //分享图片的宽、高
    private int BitWidth;
    private int BitHeight;
    @Override
    public void onClick(View v) {
        // Continue opens the next screen for the entry type and always finishes this one, even
        // when the type matches no case.
        switch (v.getId()) {
            case R.id.tv_continue://继续 练习、模考
                switch (comeInType) {
                    case 1:
                    case ToAyalysisTypeConstants.PRACTICE:
                    case ToAyalysisTypeConstants.RECORD_PRACTICE:
                        toActivity(PrimaryPracticeActivity.class);
                        break;
                    case ToAyalysisTypeConstants.SIMULATION:
                    case ToAyalysisTypeConstants.RECORD_SIMULATION:
                        toActivity(RevisionExamActivity.class);
                        break;
                    case ToAyalysisTypeConstants.PRIMARY:
                        toActivity(PrimaryPracticeActivity.class);
                        break;
                    case 7:
                    case ToAyalysisTypeConstants.HOMEWORK:
                    case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                        toActivity(MyHomeWorkViewPagerActivity.class);
                        break;
                    case ToAyalysisTypeConstants.REVIEW:
                        toActivity(RevisionReviewActivity.class);
                }
                finish();
                break;
            case R.id.tv_error://错题解析
            {
                // The mode must be set before the request, because the callbacks read
                // currentAnalysisType when they build the next screen's question map.
                currentAnalysisType = ERROR;
                switch (comeInType) {
                    case ToAyalysisTypeConstants.PRACTICE:
                    case ToAyalysisTypeConstants.PERFORMANCE:
                    case ToAyalysisTypeConstants.SIMULATION:
                    case ToAyalysisTypeConstants.RECORD_PRACTICE:
                    case ToAyalysisTypeConstants.RECORD_SIMULATION:
                    case ToAyalysisTypeConstants.PRIMARY:
                        analysis(PracticeErrorAnalysisRequestType.ERROR);
                        break;
                    case 7:
                    case ToAyalysisTypeConstants.HOMEWORK:
                    case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                        analysisHomework();
                        break;
                    case ToAyalysisTypeConstants.REVIEW:
                        reviewErrorAnalysis(PracticeErrorAnalysisRequestType.ERROR);
                        break;
                    case 3:
                        // Type 3 uses the error practice presenter with the record id, and its
                        // result comes back through getErrorPracticeAnalysisCallBack.
                        ErrorPracticeResquest rsquest = new ErrorPracticeResquest();
                        rsquest.type = ERROR;
                        rsquest.record_id = StringUtils.parseInt(recordId);
                        errorPracticePresenter.getErrorPractice(rsquest);
                        break;
                }

            }
            break;
            case R.id.tv_all://全部解析
            {
                // All questions: practice types go through analysis, homework through
                // analysisHomework, which picks the all endpoint because the mode is 3.
                currentAnalysisType = ALL;
                switch (comeInType) {
                    case ToAyalysisTypeConstants.PRACTICE:
                    case ToAyalysisTypeConstants.PERFORMANCE:
                    case ToAyalysisTypeConstants.SIMULATION:
                    case ToAyalysisTypeConstants.RECORD_PRACTICE:
                    case ToAyalysisTypeConstants.RECORD_SIMULATION:
                    case ToAyalysisTypeConstants.PRIMARY:
                        analysis(PracticeErrorAnalysisRequestType.ALL);
                        break;
                    case 7:
                    case ToAyalysisTypeConstants.HOMEWORK:
                    case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                        analysisHomework();
                        break;
                    case ToAyalysisTypeConstants.REVIEW:
                        reviewErrorAnalysis(PracticeErrorAnalysisRequestType.ALL);
                        break;
                    case 3:
                        ErrorPracticeResquest rsquest = new ErrorPracticeResquest();
                        rsquest.type = ALL;
                        rsquest.record_id = StringUtils.parseInt(recordId);
                        errorPracticePresenter.getErrorPractice(rsquest);
                        break;
                }
            }
            break;
            case R.id.image_share://分享
                // Sharing has three states: no image yet means ask for permission and generate
                // one; an image without an uploaded path is uploaded again, or regenerated if the
                // file is gone; an uploaded path opens the dialog directly.
                if (StringUtils.isEmpty(fileName)){
                    startShareForPromisstion();
                } else {
                    if (StringUtils.isEmpty(shareImagePath)){
                        File file = new File(fileName);
                        if (file.exists()){
                            showProgress(getResources().getString(R.string.wait_moment));
                            upLoadFile(fileName);
                        } else {
                            startShareForPromisstion();
                        }
                    } else {
                        showShareDialog(shareImagePath);
                    }
                }
                break;
        }

    }
    /**
     * 申请权限
     */
    public void startShareForPromisstion() {
        // Asks for external storage read and write. Granting runs creatShareImage, and a denial
        // shows a toast telling the user to add the permission in settings.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                creatShareImage();
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(AnalysisActicity.this, "没有读写文件权限," + "请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 生成分享图片
     */
    private void creatShareImage() {
        // Shows the progress message, then after 100 ms on the main thread picks a timestamped
        // file name and renders the image on a new thread; the upload and the dialog follow
        // through the handler.
        showProgress("正在生成图片，请稍后...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fileName = GJConstant.STORAGEPATH + System.currentTimeMillis() + ".png";
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }
                ).start();
            }
        }, 100);

    }
    //生成一张可分享图片
    private void generateShareBitmap() {
        // The scroll view is drawn into one bitmap that includes content scrolled out of view,
        // according to the helper's name.
        Bitmap layoutImage = ImageUtils.getScrollViewBitmap(msv_analysis);
        // The launcher icon is saved once at a fixed path and reused as the share thumbnail
        // through icLuancherfile.
        File icLuancherfile = new File(GJConstant.STORAGEPATH + "shareIcon.png");
        if (!icLuancherfile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(AnalysisActicity.this.getResources(), R.mipmap.ic_launcher);
            try {
                ImageUtils.saveBackgroundImage(null, GJConstant.STORAGEPATH + "shareIcon.png", bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BitWidth = layoutImage.getWidth();
        BitHeight = layoutImage.getHeight();
        try {
            // The handler is passed to the save helper; its handleMessage uploads fileName, so the
            // upload starts from there rather than from this thread. A save failure hides the
            // progress with a failure message on the UI thread.
            ImageUtils.saveImageToSD(this, fileName, layoutImage, 100,handler);
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("分享失败");
                }
            });
        }
        //回收图片
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layoutImage.recycle();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands permission results to PermissionsManager so the pending action from
        // startShareForPromisstion receives onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            upLoadFile(fileName);
        }
    };
    /**
     * 上传文件
     * @param path
     */
    public void upLoadFile(String path) {
        // Uploads only when the file exists. A failure hides the progress with a failure message,
        // progress updates are ignored, and success arrives in uploadCallback.
        File file = new File(path);
        if (file.exists()) {
            iUploadPresenter.upload(
                    file, new ProgressListener() {
                        @Override
                        public void failed() {
                            hideProgressFailure("分享失败");
                        }

                        @Override
                        public void onProgress(long progress, long total, boolean done, Object tag) {

                        }


                    }
            );
        }
    }
    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        // A non-empty image path is cached in shareImagePath so later share taps skip regeneration
        // and upload; an empty one shows the failure toast.
        hideProgress();
        if (!StringUtils.isEmpty(response.img_path)) {
            shareImagePath = response.img_path;
            showShareDialog(response.img_path);
        } else {
            com.lorlaro.health.utils.Toast.makeText(AnalysisActicity.this, "分享失败", 0).show();
        }
    }
    /**
     * Path returned by the upload; once set, onClick opens the share dialog straight away.
     */
    String shareImagePath;
    /**
     * Default title, replaced by the score or accuracy title in the result callbacks.
     */
    String shareTitle = "我的艺术练习成绩";
    String shareContent = "快来看看我的成绩吧";
    /**
     * Same path generateShareBitmap writes the launcher icon to, passed to ShareUtil as the
     * thumbnail.
     */
    private String icLuancherfile = GJConstant.STORAGEPATH + "shareIcon.png";
// 分享类型，3练习、4模考、5复习
    /**
     * 展示分享dialog
     */
    private void showShareDialog(String path) {
        String shareUrl = System.getProperty("health.share.url", "http://share.example/share") + "?" +
                "type=" + shareType +
                "&img=" + path +
                "&width=" + BitWidth +
                "&height=" + BitHeight +
                "&source=" + 1;
        ShareUtil.shareAnalysisScore(this, shareContent, shareTitle, icLuancherfile, shareUrl);
    }

    /**
     * Builds the practice or simulation detail request. Record types take the id from the
     * parcelable, the others from practiceId. A single request reads the qid of the first extra
     * bean, so SINGLE needs one passed. All questions for simulations use their own endpoint;
     * every other case returns through errorCallback.
     */
    private void analysis(PracticeErrorAnalysisRequestType type, PracticeAnalysisBean... extra_bundle) {
        int student_id = Integer.parseInt(mLoginInfo.uid);
        PracticeErrorQuestionAnalyzeRequest request = new PracticeErrorQuestionAnalyzeRequest();
        request.student_id = student_id;
        request.type = type.getValue();

        if (comeInType == ToAyalysisTypeConstants.RECORD_PRACTICE || comeInType == ToAyalysisTypeConstants.RECORD_SIMULATION) {
            request.id = practicePerformanceBean.id;
        } else {
            request.id = practiceId;
        }
        if (comeInType == ToAyalysisTypeConstants.RECORD_PRACTICE ||
                comeInType == ToAyalysisTypeConstants.PRACTICE ||
                comeInType == ToAyalysisTypeConstants.PRIMARY) {
            // reqType is only set for practice and simulation types, so the PERFORMANCE entry type
            // leaves it at its default.
            request.reqType = PracticeType.PRACTICE;
        } else if (comeInType == ToAyalysisTypeConstants.RECORD_SIMULATION || comeInType == ToAyalysisTypeConstants.SIMULATION){
            request.reqType = PracticeType.SIMULATION;
        }
        if (type == PracticeErrorAnalysisRequestType.SINGLE) {
            request.qid = Integer.parseInt(extra_bundle[0].qid);
        }

        if (type == PracticeErrorAnalysisRequestType.ALL) {
            if (comeInType == ToAyalysisTypeConstants.SIMULATION || comeInType == ToAyalysisTypeConstants.RECORD_SIMULATION) {
                //模考独享
                iPerformanceAnalysisPresenter.getSimulationAllQuestionAnalyze(request);
            } else {
                iPerformanceAnalysisPresenter.getPracticeAllQuestionAnalyze(request);
            }
        } else {
            iPerformanceAnalysisPresenter.getPracticeErrorQuestionAnalyze(request);
        }
    }

    /**
     * Value of the bundle key "practice_id", used whenever the parcelable is absent and as the
     * homework id, parsed to an int.
     */
    private String practiceId;

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending animation task from touching the views after the
        // activity is destroyed.
        super.onDestroy();
        timer.cancel();
        timer_cancel = true;
    }

    @Override
    public void onGridItemClick(PracticeAnalysisBean bean, int position) {
        currentAnalysisType = SINGLE;
        clickedPracticeAnalysisBean = bean;
        switch (comeInType) {
            case 3:
                ErrorPracticeResquest request = new ErrorPracticeResquest();
                // 1 matches SINGLE, the value the other paths use for one question.
                request.type = 1;
                request.record_id = StringUtils.parseInt(recordId);
                request.qid = StringUtils.parseInt(clickedPracticeAnalysisBean.qid);
                errorPracticePresenter.getErrorPractice(request);
                break;
            case ToAyalysisTypeConstants.PRACTICE:
            case ToAyalysisTypeConstants.SIMULATION:
            case ToAyalysisTypeConstants.RECORD_PRACTICE:
            case ToAyalysisTypeConstants.RECORD_SIMULATION:
            case ToAyalysisTypeConstants.PRIMARY:
                analysis(PracticeErrorAnalysisRequestType.SINGLE, bean);
                break;
            case 7:
            case ToAyalysisTypeConstants.HOMEWORK:
            case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                analysisHomework(bean);
                break;
            case ToAyalysisTypeConstants.REVIEW:
                reviewErrorAnalysis(PracticeErrorAnalysisRequestType.SINGLE, bean);
                break;
        }
    }

    //控制type 的类型
    private int currentAnalysisType = -1;
    /**
     * Review result from the bundle, set only for REVIEW entries and replayed by setType.
     */
    private GetReviewResultResponse.Data data;

    private ErrorPracticePresenterImpl errorPracticePresenter;
    /**
     * With exactly one bean, the request uses that bean's practice id and qid; without one, it
     * uses practiceId. The result returns through the ReviewErrorAnalysisResponse callback.
     */
    private void reviewErrorAnalysis(PracticeErrorAnalysisRequestType type, PracticeAnalysisBean... params) {
        if (params != null && params.length == 1) {
            iReviewAnalysisPresenter.reviewErrorQuestionAnalyze(new ReviewErrorAnalysisRequest
                    (type.getValue(), params[0].practice_id, params[0].qid));
        } else {
            iReviewAnalysisPresenter.reviewErrorQuestionAnalyze
                    (new ReviewErrorAnalysisRequest(type.getValue(), practiceId));

        }
    }

    /**
     * Single homework question: practiceId and the bean's qid are parsed with Integer.parseInt,
     * and the type is currentAnalysisType, 1 here.
     */
    private void analysisHomework(PracticeAnalysisBean bean) {
        HomeworkErrorAnalysisRequest request = new HomeworkErrorAnalysisRequest();
        request.homework_id = getIntent().getBundleExtra("bundle").getString("homeworkId");
        request.homework_record_id = getIntent().getBundleExtra("bundle").getString("recordId");
        request.id = Integer.parseInt(practiceId);
        request.type = currentAnalysisType;
        request.qid = Integer.parseInt(bean.qid);
        iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(request);
    }

    private void analysisHomework() {
        // Error and all requests for homework share one request. Mode 3 (ALL) uses the all
        // endpoint, whose callback goes to practiceAllCallback; other modes return through
        // errorCallback.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        HomeworkErrorAnalysisRequest request = new HomeworkErrorAnalysisRequest();
        request.homework_id = bundle.getString("homeworkId");
        request.homework_record_id = bundle.getString("recordId");
        request.id = StringUtils.parseInt(practiceId);
        request.type = currentAnalysisType;
        if (currentAnalysisType == 3) {
            iHomeworkAnalysisPresenter.getHomeworkAllQuestionAnalyze(request);
        } else {
            iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(request);
        }
    }


    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse response) {
        // Homework results are rendered by the same handler as simulation results; the score-based
        // branches there include the homework types.
        analysisCallback(response);
    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse errorResponse, WeekHomeWorkAnalysisResponse.Data data) {
    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse response) {
        errorCallback(response);
    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() > 0) {
                practiceAllCallback(response.data);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void getPerformanceAnalysisError() {

    }


    @Override
    public void onBackPressed() {
        // The update event is posted before the screen closes so subscribers on the bus receive it
        // on every back path.
        UpdateReviewAndExamEvent updateReviewAndExamEvent = new UpdateReviewAndExamEvent();
        BusProvider.getBusInstance().post(updateReviewAndExamEvent);
        super.onBackPressed();
    }

    @Override
    public void getReviewAnalysisError() {

    }

    @Override
    public void getReviewResultCallback(GetReviewResultResponse response) {
        // A fetched review result is rendered the same way as one passed in the bundle.
        reviewAnalysisCallback(response);
    }

    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() != 0) {
                hideProgress();
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                if (practicePerformanceBean == null) {
                    data.practice_id = practiceId;
                } else {
                    data.practice_id = practicePerformanceBean.id;
                }
                data.questions = grouping(mapper2PracticeBeanList(response.data));
                bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                bundle.putParcelable("questions", data);
                PerformanceAnalysisResponse.Data scantro_data = new PerformanceAnalysisResponse.Data();
                scantro_data.analytical = scantro.analytical;
                scantro_data.paper_score = scantro.paper_score;
                scantro_data.practice_accuracy = scantro.practice_accuracy;
                scantro_data.used_time = scantro.used_time;
                scantro_data.test_score = scantro.test_score;
                scantro_data.instrument_type_name = scantro.instrument_type_name;
                scantro_data.questions = null;
                switch (currentAnalysisType) {
                    case SINGLE:
                        clickedPracticeAnalysisBean.stype = response.data.get(0).stype;
                        scantro_data.questions = generateSingleAnalysis();
                        break;
                    case ERROR:
                        scantro_data.questions = analysisError(scantro.questions);
                        break;
                    case ALL:
                        scantro_data.questions = scantro.questions;
                        break;
                }
                bundle.putParcelable("scantro", scantro_data);
                toActivity(ArtTestActivity.class, bundle);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Copies the review fields onto ArtPracticeBean so grouping and the next screen can use them;
     * question_type and review_id are parsed to ints, and review_id becomes practice_id.
     */
    private ArrayList<ArtPracticeBean> mapper2PracticeBeanList(ArrayList<ReviewErrorAnalysisResponse.ReviewAnalysis> data) {
        ArrayList<ArtPracticeBean> mixData = new ArrayList<>();
        for (ReviewErrorAnalysisResponse.ReviewAnalysis bean : data) {
            ArtPracticeBean mixBean = new ArtPracticeBean();
            mixBean.accuracy = bean.accuracy;
            mixBean.answer = bean.answer;
            mixBean.answer_parse = bean.answer_parse;
            mixBean.answer_range = bean.answer_range;

            mixBean.content = bean.content;
            mixBean.correct = bean.correct;

            mixBean.knowledge_article = bean.knowledge_article;
            mixBean.question_type = StringUtils.parseInt(bean.question_type);
            mixBean.is_favorite = bean.is_favorite;
            mixBean.practice_id = StringUtils.parseInt(bean.review_id);
            mixBean.upload_answer = bean.upload_answer;
            mixBean.qid = bean.qid;

            mixBean.used_time = bean.used_time;
            mixBean.id = bean.id;

            mixBean.question_answer = bean.question_answer;
            mixBean.stype = bean.stype;
            mixBean.detail = bean.detail;

            mixBean.making_explain = bean.making_explain;
            mixBean.question_score = bean.question_score;

            mixBean.custom_select = bean.custom_select;
            mixBean.sub_id = bean.sub_id;

            mixData.add(mixBean);
        }
        return mixData;
    }

    /**
     * Renders a review result. It rebuilds scantro from review fields, shows only the group found
     * under the first stype key, and animates the donut to the review accuracy as a percentage
     * without writing the score text at the end.
     */
    private void reviewAnalysisCallback(GetReviewResultResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.questions != null && response.data.questions.size() > 0) {
                showEvaluate(response.data.analytical);
                int growScore = StringUtils.parseInt(response.data.growth_score);
                if (growScore > 0) {
                    tv_review.setText("获得奖励：");
                    iv_grow.setVisibility(View.VISIBLE);
                    tv_grow.setVisibility(View.VISIBLE);
                    tv_grow.setText("" + growScore);
                }
                // Gold reward handling mirrors the simulation branch of analysisCallback without
                // the already-received message.
                if (comeInType == ToAyalysisTypeConstants.REVIEW){
                    tv_review.setText("获得奖励：" + response.data.add_gold_num);
                    iv_review.setVisibility(View.VISIBLE);
                    AppContext.getInstance().updateGameGold(response.data.mine_gold_num);
                    if (response.data.is_limit == 1) {
                        tv_review_limit.setVisibility(View.VISIBLE);
                    }
                }
                if (response.data.questions.size() != 0) {
                    scantro = new PerformanceAnalysisResponse.Data();
                    scantro.analytical = response.data.analytical;
                    scantro.practice_accuracy = response.data.review_accuracy;
                    scantro.questions = mapper2Practice(response.data.questions);
                    scantro.used_time = response.data.used_time;
                    // Only the first key is checked: stype 1 fills the music list and 2 the
                    // painting list, and any other value shows neither list.
                    Integer[] key = scantro.questions.keySet().toArray(new Integer[0]);
                    if (key[0] == 1) {
                        adapter_music.addItem(scantro.questions.get(key[0]), 0);
                        sdv_analysis_music.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else if (key[0] == 2) {
                        adapter_painting.addItem(scantro.questions.get(key[0]), 0);
                        sdv_analysis_painting.setVisibility(View.VISIBLE);
                        recyclerView_painting.setVisibility(View.VISIBLE);
                    }
                    tv_all.setEnabled(true);
                    tv_error.setEnabled(true);
                }
                dp_progress.setSuffixText("%");
                // The accuracy becomes both the donut target and the share title, so a
                // review_accuracy of 80 gives a title ending in "80%".
                progress = StringUtils.parseInt(StringUtils.getFloatToIntString(response.data.review_accuracy));
                shareTitle = "我的艺术复习成绩——正确率" + progress + "%";
                shareType = "5";
                // used_time is parsed with Long.parseLong, so it must be numeric even though the
                // row is hidden right after.
                tv_time_used.setText(StringUtils.new_friendly_time_second(Long.parseLong(response.data.used_time)));
                tv_time_used.setVisibility(View.GONE);
                if (!timer_cancel) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int current_progress = dp_progress.getProgress();
                                    if (current_progress < progress) {
                                        dp_progress.setProgress(current_progress + 1);
                                    } else {
                                        image_share.setEnabled(true);
                                        timer.cancel();
                                        timer_cancel = true;
                                    }
                                }
                            });
                        }
                    }, 1000, 5);
                }
            } else {
                showToast("暂时成绩还没有解析完成，请稍后再试");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Puts every question_type group under one stype taken from the first item of the first list:
     * {1: [stype 2 item], 3: [...]} becomes {2: {1: [...], 3: [...]}}. An empty input yields {-1:
     * {}}.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> mapper2Practice(LinkedHashMap<Integer, ArrayList<ReviewAnanlysisBean>> data) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> mixData = new LinkedHashMap<>();
        LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> value = new LinkedHashMap<>();
        int stpye = -1;
        for (Integer key : data.keySet()) {
            if (stpye == -1) {
                stpye = data.get(key).get(0).stype;
            }
            value.put(key, mapperList(data.get(key)));
        }
        mixData.put(stpye, value);
        return mixData;
    }

    /**
     * Maps each review item in order, so positions match the input list.
     */
    private ArrayList<PracticeAnalysisBean> mapperList(ArrayList<ReviewAnanlysisBean> ss) {
        ArrayList<PracticeAnalysisBean> practiceAnalysisBeans = new ArrayList<>();
        for (ReviewAnanlysisBean bean : ss) {
            practiceAnalysisBeans.add(mapper(bean));
        }
        return practiceAnalysisBeans;
    }

    /**
     * Copies only accuracy, answer, id, review id, qid, question type and time used; id is parsed
     * with StringUtils.parseInt.
     */
    private PracticeAnalysisBean mapper(ReviewAnanlysisBean data) {
        PracticeAnalysisBean mixBean = new PracticeAnalysisBean();
        mixBean.accuracy = data.accuracy;
        mixBean.answer = data.answer;
        mixBean.id = StringUtils.parseInt(data.id);
        mixBean.practice_id = data.review_id;
        mixBean.qid = data.qid;
        mixBean.question_type = data.question_type;
        mixBean.used_time = data.used_time;
        return mixBean;
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse response, Object tag) {


    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    @Override
    public void getErrorPracticeAnalysisCallBack(PracticeErrorQuestionAnalyzeResponse data) {
        errorCallback(data);
    }

    @Override
    public void uploadDelError() {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse response) {

    }


    @Override
    public void getErrorPracticeAnalysisError() {

    }

    @Override
    public void getErrorAnalysisError() {
    }


}
