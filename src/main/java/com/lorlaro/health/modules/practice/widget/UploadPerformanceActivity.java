package com.lorlaro.health.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.UDPMessage;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.enums.ComeInType;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.HideNotificaationEvent;
import com.lorlaro.health.event.ReadEvent;
import com.lorlaro.health.event.RefreshHomeWorkEvent;
import com.lorlaro.health.event.RerWeekHomeWorkEvent;
import com.lorlaro.health.modules.main.beans.DesktopRedBean;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;
import com.lorlaro.health.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.lorlaro.health.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.lorlaro.health.modules.performance.presenter.IReviewAnalysisPresenter;
import com.lorlaro.health.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.lorlaro.health.modules.performance.view.IHomeworkAnalyzeView;
import com.lorlaro.health.modules.performance.view.IPerformanceAnalysisView;
import com.lorlaro.health.modules.performance.view.IReviewAnalysisView;
import com.lorlaro.health.modules.performance.vo.request.GetReviewResultRequest;
import com.lorlaro.health.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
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
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.vo.response.UploadDelErrorResponse;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Description: 上传成绩页面
 */

public class UploadPerformanceActivity extends StuBaseActivity implements IPerformanceAnalysisView, IHomeworkAnalyzeView, IReviewAnalysisView {

    @BindView(R.id.al_main)
    AppBarLayout al_main;

    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.tv_look_detail)
    TextView tv_look_detail;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_1)
    TextView tv_1;

    private PracticePerformanceBean practicePerformanceBean;

    @Override
    protected void initEvent() {
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only type 7 posts a refresh before closing: RefreshHomeWorkEvent for
                // homeWorkType 0, RerWeekHomeWorkEvent for 1.
                if (type == 7) {
                    if (homeWorkType == 0) {
                        BusProvider.getBusInstance().post(new RefreshHomeWorkEvent(3, 1));
                    } else if (homeWorkType == 1) {
                        BusProvider.getBusInstance().post(new RerWeekHomeWorkEvent());
                    }
                }

                toMainActivity();
            }
        });
        tv_look_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PerformanceAnalysisRequest request = new PerformanceAnalysisRequest();
                request.student_id = StringUtils.parseInt(getLoginInfo().student_id);

                // The type decides which request is sent. Each response callback opens the
                // analysis page only when questions come back; otherwise it shows a toast.
                switch (type) {
                    case ToAyalysisTypeConstants.PRACTICE:
                    case ToAyalysisTypeConstants.PRIMARY:
                        request.practice_id = practice_id;
                        iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                        break;
                    case 2:
                    case ToAyalysisTypeConstants.SIMULATION://考试
                        request.paper_id = practice_id;
                        iPerformanceAnalysisPresenter.testResultAnalyze(request);
                        break;
                    case 8:
                    case ToAyalysisTypeConstants.REVIEW://复习
                        iReviewAnalysisPresenter.getReviewResult(new GetReviewResultRequest(StringUtils.parseInt(practice_id)));
                        break;
                    case 7:
                    case ToAyalysisTypeConstants.HOMEWORK:
                    case ToAyalysisTypeConstants.RECORD_HOMEWORK:
                        // Types 1002 and 1007 share this branch but post no refresh event; only 7
                        // does.
                        if (type == 7) {
                            if (homeWorkType == 0) {
                                BusProvider.getBusInstance().post(new RefreshHomeWorkEvent(3, 1));
                            } else if (homeWorkType == 1) {
                                BusProvider.getBusInstance().post(new RerWeekHomeWorkEvent());
                            }
                        }
                        // Same bundle keys that initData stores in homeworkId and recordId.
                        String hid = getIntent().getBundleExtra("bundle").getString("homeworkId");
                        String rid = getIntent().getBundleExtra("bundle").getString("recordId");
                        if (homeWorkType == 0) {
                            iHomeworkAnalysisPresenter.homeworkResultAnalyze(new HomeworkAnalysisRequest(hid, rid));
                        } else if (homeWorkType == 1) {
                            iHomeworkAnalysisPresenter.weekHomeworkResultAnalyze(new WeekHomeworkAnalysisRequest(StringUtils.parseInt(hid), StringUtils.parseInt(rid), StringUtils.parseInt(practice_id), 3));
                        }
                        break;
                    // Type 3 opens the analysis page directly, with no network request.
                    case 3:
                        toAnalysisActivity();
                        break;
                }
            }
        });

        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Toolbar back goes through the Done click so the same refresh events are posted.
                tv_done.performClick();
            }
        });
    }

    private void toAnalysisActivity() {
        //到分析页面
        try {
            Bundle bundle = new Bundle();
            bundle.putString("practice_id", practice_id);
            bundle.putString("homeworkId", homeworkId);
            bundle.putString("recordId", recordId);
            // Types 2 and 8 are remapped to the analysis page's 1003 and 1008; every other type is
            // passed on unchanged.
            if (type == 2) {
                bundle.putInt("type", ToAyalysisTypeConstants.SIMULATION);//考试成绩分析
            } else if (type == 8) {
                bundle.putInt("type", ToAyalysisTypeConstants.REVIEW);//复习成绩分析
                bundle.putSerializable("data", reviewData);
            } else {
                bundle.putInt("type", type);
            }

            toActivity(AnalysisActicity.class, bundle);

            // The unread-count record is keyed by the user id as a string. If there is none,
            // nothing is decremented, but the events are still sent and the page still closes.
            DesktopRedBean bean = redDb.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
            if (bean != null) {
                // Types 8, 1008, 3 and 6 fall to default and change no counter.
                switch (type) {
                    case 1:
                    case ToAyalysisTypeConstants.PRACTICE:
                        UDPMessage.removeMessages(UDPMessage.CODE_PRACTICE);
                        bean.practiceRed--;
                        break;
                    case ToAyalysisTypeConstants.HOMEWORK:
                        UDPMessage.removeMessages(UDPMessage.CODE_HOMEWORK_RECORD);
                        bean.homeworkRecordRed--;
                        break;
                    case 2:
                    case ToAyalysisTypeConstants.SIMULATION:
                        UDPMessage.removeMessages(UDPMessage.CODE_SIMULATION);
                        bean.examRed--;
                        break;
                    case 7:
                        UDPMessage.removeMessages(UDPMessage.CODE_HOMEWORK_RECORD);
                        bean.homeworkRecordRed--;
                        break;
                    case ToAyalysisTypeConstants.PRIMARY:
                        UDPMessage.removeMessages(UDPMessage.CODE_PRACTICE);
                        bean.practiceRed--;
                        break;
                    default:

                        break;
                }
                // Saved only when the record exists, after at most one counter has been
                // decremented.
                redDb.saveOrUpdate(bean);
            }

            sendEvent(new ReadEvent());
            sendEvent(new HideNotificaationEvent(1));

            // Closing after starting the analysis page keeps back navigation from returning here.
            finish();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void toMainActivity() {
        finish();
    }

    private PerformanceAnalysisResponse.Data scantro;
    private GetReviewResultResponse.Data reviewData;

    private DbUtils redDb;
    private int type;
    private int homeWorkType;
    private String homeworkId;
    private String recordId;
    private static final int SINGLE = 1;
    private static final int ERROR = 2;
    private static final int ALL = 3;
    private String practice_id;
    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;

    @Override
    protected void initData() {
        super.initData();

        // All parameters arrive inside the "bundle" extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        homeworkId = bundle.getString("homeworkId");
        recordId = bundle.getString("recordId");
        practice_id = bundle.getString("practice_id");
        // getInt returns 0 for an absent key, so a missing homeWorkType acts as 0.
        homeWorkType = bundle.getInt("homeWorkType");

        practicePerformanceBean = bundle.getParcelable("flag");

        type = bundle.getInt("type");

        // Labels are set only for types 2, 3, 6, 1006, 7 and 8; other types keep the layout's
        // text.
        switch (type) {
            case 2:
            case 3:
                tv_0.setText("考试成绩已提交");
                tv_1.setText("考试记录");
                break;
            case 6:
                tv_0.setText("练习成绩已提交");
                tv_1.setText("练习记录");
                break;
            case ToAyalysisTypeConstants.PRIMARY:
                tv_0.setText("练习成绩已提交");
                tv_1.setText("练习记录");
                break;
            case 7:
                tv_0.setText("练习成绩已提交");
                tv_1.setText("练习记录");
                break;
            case 8:
                tv_0.setText("复习成绩已提交");
                tv_1.setText("复习记录");
                break;
        }

        // Opened here so redDb exists before any toAnalysisActivity call.
        redDb = DBUtil.initHave_DESKTOPRED_DB(this);

        // The presenters are created here, not in the empty initPresenter.
        iPerformanceAnalysisPresenter = new PerformanceAnalysisPresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_upload_performance);
    }

    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        // Back still calls tv_done.performClick(), which runs the click listener even while the
        // view is hidden.
        if (type == 3) {
            tv_done.setVisibility(View.GONE);
        }

    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse response) {

    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {

    }

    @Override
    public void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {

    }

    @Override
    public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response) {


    }

    @Override
    public void getPerformanceAnalysisError() {

    }

    @Override
    public void getErrorAnalysisError() {

    }

    @Override
    public void uploadDelError() {

    }

    @Override
    public void getReviewAnalysisError() {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse response) {

    }

    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse response) {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse response) {

    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse response) {
        // HomeworkAnalysisResponse goes through the same check as test results.
        analysisCallback(response);
    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data data) {
        practiceAllCallback(response.data, data);
    }

    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse response) {
        analysisCallback(response);
    }

    @Override
    public void loadPracticeRecordCallback(LoadPracticeRecordResponse response) {
        // Needs non-empty questions to open the analysis page; an empty result shows the "正在审卷"
        // toast, and a non-zero code shows the server's msg.
        if (response.code == 0) {
            if (response.data != null && response.data.questions.size() > 0) {
                toAnalysisActivity();
            } else {
                showToast("正在审卷");
            }
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void getErrorAnalyzeCallback(LoadPracticeRecordResponse response) {
        if (response.code == 0) {
            if (response != null && response.data.questions != null && response.data.questions.size() > 0) {
                toAnalysisActivity();
            } else {
                showToast("正在审卷");
            }
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void getReviewResultCallback(GetReviewResultResponse response) {

        if (response.code == 0) {
            if (response != null && response.data.questions != null && response.data.questions.size() > 0) {
                reviewData = response.data;
                toAnalysisActivity();
            } else {
                showToast("正在审卷");
            }
        } else {
            showToast(response.msg);
        }
    }

    private void analysisCallback(PerformanceAnalysisResponse response) {
        if (response.code == 0) {
            if (response != null && response.data.questions != null && response.data.questions.size() > 0) {
                toAnalysisActivity();
            } else {
                showToast("正在审卷");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Counts questions only under keys 1 and 2; other keys are ignored. Example: key 1 has 2
     * entries and key 2 has 0, so count is 2 and the page opens.
     */
    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions, WeekHomeWorkAnalysisResponse.Data data) {

        int count = 0;
        if (questions.get(1) != null) {
            count += questions.get(1).size();
        }
        if (questions.get(2) != null) {
            count += questions.get(2).size();
        }
        if (count > 0) {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data d = new LoadPracticesResponse.Data();
            // The parceled bean's id wins over the bundle's practice_id whenever the bean is
            // present.
            if (practicePerformanceBean == null) {
                d.practice_id = practice_id;
            } else {
                d.practice_id = practicePerformanceBean.id;
            }

            d.questions = questions;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", d);

            PerformanceAnalysisResponse.Data scantro = new PerformanceAnalysisResponse.Data();
            scantro.questions = data.data;
            bundle.putParcelable("scantro", scantro);
            // Unlike toAnalysisActivity, this does not finish(), so this page stays on the back
            // stack.
            toActivity(ArtTestActivity.class, bundle);
        } else {
            showToast("练习成绩计算中");
        }
    }

    @Override
    public void onBackPressed() {
        // System back is routed through the Done click, so it posts the same events and finishes.
        tv_done.performClick();
    }
}
