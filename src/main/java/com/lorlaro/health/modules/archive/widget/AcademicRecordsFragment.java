package com.lorlaro.health.modules.archive.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.common.views.MyEasyRecycleView;
import com.lorlaro.health.common.views.MyScrollView;
import com.lorlaro.health.event.ItemClickGradeEvent;
import com.lorlaro.health.modules.archive.adapter.ScoreStatisticAdapter;
import com.lorlaro.health.modules.archive.beans.ScoreStatisticsBean;
import com.lorlaro.health.modules.archive.holders.ScoreStatistic2ViewHolder;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 学业档案, one subject (type 1 music, 2 art) of AcademicRecordsViewPagerActivity: the level
 * (A to D) of each semester as bars, and the score of each semester; a semester with score items
 * opens its detail (AcademicViewPagerActivity). The semesters shown are those of one study stage
 * (小学/初中/高中/中专), chosen with ll_show_pop.
 */
public class AcademicRecordsFragment extends BaseFragment {

    @BindView(R.id.main)
    MyScrollView parent;
    @BindView(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @BindView(R.id.recyclerView2)
    MyEasyRecycleView recyclerView2;
    @BindView(R.id.rl_max)
    RelativeLayout rl_max;
    @BindView(R.id.rl_score)
    RelativeLayout rl_score;
    @BindView(R.id.tv_no_score)
    TextView tv_no_score;
    @BindView(R.id.ll_show_pop)
    LinearLayout ll_show_pop;
    @BindView(R.id.tv_study_stage)
    TextView tv_study_stage;
    @BindView(R.id.text_d)
    TextView text_d;
    @BindView(R.id.text_c)
    TextView text_c;
    @BindView(R.id.text_b)
    TextView text_b;
    @BindView(R.id.text_a)
    TextView text_a;
    @BindView(R.id.v_1)
    View v_1;
    @BindView(R.id.v_2)
    View v_2;
    @BindView(R.id.v_3)
    View v_3;
    @BindView(R.id.v_4)
    View v_4;

    private static final String[] STAGES = new String[]{"小学", "初中", "高中", "中专"};

    private int type;
    private List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean> scoreList;
    private List<StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean> recordList;
    /**
     * The stage shown, an index of STAGES.
     */
    private int stage = 0;
    /**
     * Width in pixels of a full (level A) bar: the width of the chart area rl_max.
     */
    private int maxWidth = 0;

    private ScoreStatisticAdapter levelAdapter;
    private ScoreAdapter scoreAdapter;

    /**
     * semester is the current semester of the archive (not shown on this page); scoreList and
     * recordList are this subject's scores and levels per semester.
     */
    public static AcademicRecordsFragment newInstance(int type, String semester,
                                                      List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean> scoreList,
                                                      List<StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean> recordList) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("semester", semester);
        args.putSerializable("score_list", scoreList == null ? null : new ArrayList<>(scoreList));
        args.putSerializable("score_record", recordList == null ? null : new ArrayList<>(recordList));
        AcademicRecordsFragment fragment = new AcademicRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_academic_records;
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type", 1);
        scoreList = (List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean>) getArguments().getSerializable("score_list");
        recordList = (List<StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean>) getArguments().getSerializable("score_record");
        if (scoreList == null) {
            scoreList = new ArrayList<>();
        }
        if (recordList == null) {
            recordList = new ArrayList<>();
        }
        // The stage of the student's own grade is shown first; without one, the first stage that
        // has data.
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        int grade = loginInfo == null ? 0 : StringUtils.getGradeInt(loginInfo.grade);
        stage = grade > 0 ? getStage(grade) : firstStageWithData();
        scoreAdapter = new ScoreAdapter(getContext());
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView2.setAdapter(scoreAdapter);
        tv_study_stage.setText(STAGES[stage]);
        // The bars need the width of the chart area, known once it is laid out.
        rl_max.post(new Runnable() {
            @Override
            public void run() {
                if (rl_max == null) {
                    return;
                }
                maxWidth = rl_max.getWidth();
                placeLevelMarks();
                levelAdapter = new ScoreStatisticAdapter(getContext(), maxWidth, type);
                recyclerView.setAdapter(levelAdapter);
                showLevels();
            }
        });
        showScores();
    }

    @Override
    public void initEvent() {
        ll_show_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelp.getSelectDialog(getContext(), STAGES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stage = which;
                        tv_study_stage.setText(STAGES[stage]);
                        showLevels();
                        showScores();
                    }
                }).show();
            }
        });
    }

    /**
     * Puts the level marks on the chart: a line and a letter at each quarter of the width, D at
     * 1/4 up to A at the full width, which is the length of the bar of that level.
     */
    private void placeLevelMarks() {
        View[] lines = new View[]{v_1, v_2, v_3, v_4};
        TextView[] letters = new TextView[]{text_d, text_c, text_b, text_a};
        for (int i = 0; i < 4; i++) {
            int x = maxWidth * (i + 1) / 4;
            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) lines[i].getLayoutParams();
            lineParams.leftMargin = Math.max(0, x - lines[i].getWidth());
            lines[i].setLayoutParams(lineParams);
            RelativeLayout.LayoutParams letterParams = (RelativeLayout.LayoutParams) letters[i].getLayoutParams();
            letterParams.leftMargin = Math.max(0, Math.min(x - letters[i].getWidth() / 2, maxWidth - letters[i].getWidth()));
            letters[i].setLayoutParams(letterParams);
        }
    }

    /**
     * Bars of the levels of the stage shown; the list is replaced by a note when there is none.
     */
    private void showLevels() {
        if (levelAdapter == null) {
            return;
        }
        levelAdapter.clear();
        List<ScoreStatisticsBean> beans = new ArrayList<>();
        for (int i = 0; i < recordList.size(); i++) {
            StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean record = recordList.get(i);
            int grade = StringUtils.parseInt(record.grade);
            if (getStage(grade) != stage) {
                continue;
            }
            int width = maxWidth * getLevelValue(record.level) / 4;
            ScoreStatisticsBean bean = new ScoreStatisticsBean(getSemesterName(grade, record.semester), record.level, i, StringUtils.parseInt(record.semester), width);
            beans.add(bean);
        }
        if (beans.size() > 0) {
            levelAdapter.addAll(beans);
            recyclerView.setVisibility(View.VISIBLE);
            tv_no_score.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_no_score.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scores of the semesters of the stage shown. gradeIndex is the position in scoreList, so a
     * tap (ItemClickGradeEvent) finds its semester again.
     */
    private void showScores() {
        scoreAdapter.clear();
        List<ScoreStatisticsBean> beans = new ArrayList<>();
        for (int i = 0; i < scoreList.size(); i++) {
            StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean score = scoreList.get(i);
            int grade = StringUtils.parseInt(score.grade);
            if (getStage(grade) != stage) {
                continue;
            }
            int detailNum = score.detail == null ? 0 : score.detail.size();
            // A semester without a score shows "暂无评分" (my_score -1).
            int myScore = StringUtils.isEmpty(score.my_score) ? -1 : (int) StringUtils.parseDouble(score.my_score);
            ScoreStatisticsBean bean = new ScoreStatisticsBean(getSemesterName(grade, score.semester), "", i, 0,
                    myScore, (int) StringUtils.parseDouble(score.full_score), detailNum);
            bean.semeIndex = StringUtils.parseInt(score.semester);
            beans.add(bean);
        }
        scoreAdapter.addAll(beans);
    }

    @Subscribe
    public void subscribeItemClickGradeEvent(ItemClickGradeEvent event) {
        // Both subject pages receive the event; only the page of the list tapped acts.
        if (event.type != type || event.grade < 0 || event.grade >= scoreList.size()) {
            return;
        }
        StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean score = scoreList.get(event.grade);
        if (score.detail == null || score.detail.size() == 0) {
            return;
        }
        int grade = StringUtils.parseInt(score.grade);
        int startYear = getSchoolYearStart(grade);
        Intent intent = new Intent(getContext(), AcademicViewPagerActivity.class);
        intent.putExtra("data", (Serializable) new ArrayList<>(score.detail));
        intent.putExtra("mMytotal", score.my_score);
        intent.putExtra("mSemetotal", score.full_score);
        intent.putExtra("gradeS", event.gradeS);
        intent.putExtra("mStype", type);
        intent.putExtra("mGrade", grade);
        intent.putExtra("mSTime", String.valueOf(startYear));
        intent.putExtra("mETime", String.valueOf(startYear + 1));
        startActivity(intent);
    }

    /**
     * First calendar year of the school year in which the student was in the given grade,
     * counted back from the student's grade now; a school year starts in September.
     */
    private int getSchoolYearStart(int grade) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int currentStart = calendar.get(Calendar.MONTH) >= Calendar.SEPTEMBER ? year : year - 1;
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        int currentGrade = loginInfo == null ? 0 : StringUtils.getGradeInt(loginInfo.grade);
        if (currentGrade <= 0) {
            currentGrade = grade;
        }
        return currentStart - (currentGrade - grade);
    }

    /**
     * Stage of a grade code (as CommonUtils.getGradeByIndex): 1-6 小学, 7-9 初中, 10-12 高中,
     * above that 中专.
     */
    private int getStage(int grade) {
        if (grade <= 6) {
            return 0;
        } else if (grade <= 9) {
            return 1;
        } else if (grade <= 12) {
            return 2;
        }
        return 3;
    }

    private int firstStageWithData() {
        if (recordList.size() > 0) {
            return getStage(StringUtils.parseInt(recordList.get(0).grade));
        }
        if (scoreList.size() > 0) {
            return getStage(StringUtils.parseInt(scoreList.get(0).grade));
        }
        return 0;
    }

    /**
     * A is 4 quarters of the full bar, D one quarter; anything else has no bar.
     */
    private int getLevelValue(String level) {
        if (StringUtils.isEmpty(level)) {
            return 0;
        }
        switch (level.trim().toUpperCase()) {
            case "A":
                return 4;
            case "B":
                return 3;
            case "C":
                return 2;
            case "D":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * For example grade 3, semester "1" gives "三年级上".
     */
    private String getSemesterName(int grade, String semester) {
        return CommonUtils.getGradeByIndex(grade) + ("2".equals(semester) ? "下" : "上");
    }

    /**
     * Semester scores; each row is a ScoreStatistic2ViewHolder, which posts ItemClickGradeEvent
     * with this page's type.
     */
    class ScoreAdapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

        ScoreAdapter(android.content.Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScoreStatistic2ViewHolder(parent, R.layout.item_academic_score, type);
        }
    }
}
