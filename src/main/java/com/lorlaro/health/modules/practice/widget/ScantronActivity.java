/*
 * Answer-sheet screen for a finished art practice session. initData reads the question map and the
 * session ids from the intent's "bundle" extra, and initView hosts a ScantronFragment and labels
 * the finish button by session type. Tapping the button shows a confirmation dialog. Confirming
 * runs submit, which builds two answer encodings, a pipe-joined string (getResult) and a JSON list
 * (getNewResult). It then sends them through the presenter request chosen by type, homeWorkType
 * and selfExam. On a success code each presenter callback opens UploadPerformanceActivity after a
 * short delay; otherwise it shows the server message. Picking a question on the sheet, or going
 * back, returns RESULT_OK to the caller.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.base.BaseFragmentActivity;
import com.lorlaro.health.common.constants.ToAyalysisTypeConstants;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.event.ScantronClickEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.UploadDragBean;
import com.lorlaro.health.modules.practice.beans.UploadDragLineBean;
import com.lorlaro.health.modules.practice.beans.UploadDragPointBean;
import com.lorlaro.health.modules.practice.beans.UploadFillInBean;
import com.lorlaro.health.modules.practice.beans.UploadNewAnswerBean;
import com.lorlaro.health.modules.practice.beans.UploadSingBean;
import com.lorlaro.health.modules.practice.presenter.IScantronPresenter;
import com.lorlaro.health.modules.practice.presenter.ScantronPresenterImpl;
import com.lorlaro.health.modules.practice.view.IScantronView;
import com.lorlaro.health.modules.practice.vo.request.ErrorRequest;
import com.lorlaro.health.modules.practice.vo.request.HomeworkRequest;
import com.lorlaro.health.modules.practice.vo.request.PracticeSubmitRequest;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;
import com.lorlaro.health.modules.practice.vo.request.SelfExamSubmitRequest;
import com.lorlaro.health.modules.practice.vo.request.SimulationSubmitRequest;
import com.lorlaro.health.modules.practice.vo.request.WeekHomeworkRequest;
import com.lorlaro.health.modules.practice.vo.response.ErrorResponse;
import com.lorlaro.health.modules.practice.vo.response.HomeworkResponse;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.vo.response.PracticeSubmitResponse;
import com.lorlaro.health.modules.practice.vo.response.ReviewResponse;
import com.lorlaro.health.modules.practice.vo.response.SelfExamSubmitResponse;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ScantronActivity extends BaseFragmentActivity implements IScantronView,
        View.OnClickListener, OnClickOkListener,
        OnClickCancleListener, MyToolBar.OnBackNavigationIconClickListener {

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.tv_finish_for_result)
    TextView tv_finish_for_result;

    /**
     * Questions grouped by parent position, then by question type, plus the practice id; both
     * encoders walk this whole structure.
     */
    private LoadPracticesResponse.Data data;
    /**
     * Session kind from the caller. It picks the button label and the submit request, is forwarded
     * to the upload screen, and is set to 3 after a self-exam submit.
     */
    private int type;
    private String homeworkId;
    private String recordId;
    private String practice_id;//练习题库id

    private IScantronPresenter iScantronPresenter;
    /**
     * Count of unanswered questions, passed to ScantronFragment and used in the dialog text.
     */
    private int sum;
    private DialogFragmentWithConfirm submitDialog;
    /**
     * Picks the request for homework sessions: 0 (the default) sends HomeworkRequest, 1 sends
     * WeekHomeworkRequest.
     */
    private int homeWorkType;
    private int totle_sum;
    /**
     * When non-zero, a type 2 session is submitted as a self exam instead of a simulation; the
     * default is 0.
     */
    private int selfExam;
    @Override
    protected void initEvent() {
        tv_finish_for_result.setOnClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(this);
    }
    /**
     * Function:生成答案结果字符串
     */
    private String getResult(){
        // Each question becomes "id:time:select", or "id,customSelectId:time:select" when it has a
        // custom_select_id. Entries are joined by "|", e.g. "12:30:A|13,5:45:B".
        StringBuilder sb = new StringBuilder();
        for (int parentPosition : data.questions.keySet()) {
            for (int type : data.questions.get(parentPosition).keySet()) {
                List<ArtPracticeBean> artPracticeBeans = data.questions.get(parentPosition).get(type);
                for (int i = 0; i < artPracticeBeans.size(); i++) {
                    if (StringUtils.isEmpty(artPracticeBeans.get(i).custom_select_id)){
                        sb.append(artPracticeBeans.get(i).id).append(":")
                                .append(artPracticeBeans.get(i).time).append(":")
                                .append(artPracticeBeans.get(i).select);
                    }else {
                        sb.append(artPracticeBeans.get(i).id).append(",")
                                .append(artPracticeBeans.get(i).custom_select_id).append(":")
                                .append(artPracticeBeans.get(i).time).append(":")
                                .append(artPracticeBeans.get(i).select);
                    }
                    sb.append("|");
                }
            }
        }
        // Removes the "|" appended after the last entry.
        sb.deleteCharAt(sb.length() - 1);
        MyLogUtil.d("ScantronActivity", sb.toString());
        return sb.toString();
    }
    
    /**
     * Function:生成答案结果字符串 -- 客观 主观
     */
    private String getNewResult(){
        // Builds one UploadNewAnswerBean per question. Each bean holds id, used time, question
        // type, sub id, subjective/objective type, an answered flag and an answer whose shape
        // depends on the question kind. The list is serialised with Gson.
        List<UploadNewAnswerBean> beanList = new ArrayList<>();
        String uploadStr = "";
        for (int parentPosition : data.questions.keySet()) {
            for (int type : data.questions.get(parentPosition).keySet()) {
                List<ArtPracticeBean> artPracticeBeans = data.questions.get(parentPosition).get(type);

                for (int i = 0; i < artPracticeBeans.size(); i++) {
                    UploadNewAnswerBean uploadNewAnswerBean = new UploadNewAnswerBean();
                    uploadNewAnswerBean.setQid(artPracticeBeans.get(i).id);//题目id
                    uploadNewAnswerBean.setUsedtime(String.valueOf(artPracticeBeans.get(i).time));//答题时间
                    uploadNewAnswerBean.setType(artPracticeBeans.get(i).question_type);//试题类型
                    if (StringUtils.isEmpty(artPracticeBeans.get(i).custom_select_id)) {
                        // "-1" stands for "no sub id" in the JSON form, in place of the empty
                        // custom_select_id.
                        uploadNewAnswerBean.setSubId("-1");
                    } else {
                        uploadNewAnswerBean.setSubId(artPracticeBeans.get(i).custom_select_id);
                    }
                    uploadNewAnswerBean.setsType(artPracticeBeans.get(i).stype);//主观客观类型
                    // A question counts as unanswered when select is empty or "-1"; the next
                    // branch sends "-1" as the answer for the same case.
                    if (StringUtils.isEmpty(artPracticeBeans.get(i).select) ||
                            artPracticeBeans.get(i).select.equals("-1")) {
                        uploadNewAnswerBean.setHasAns(false);
                    } else {
                        uploadNewAnswerBean.setHasAns(true);
                    }

                    //未作答时答案上传"-1"
                    if (StringUtils.isEmpty(artPracticeBeans.get(i).select) ||
                            artPracticeBeans.get(i).select.equals("-1")) {
                        uploadNewAnswerBean.setAnswer("-1");
                    } else if (artPracticeBeans.get(i).stype == 2
                            && artPracticeBeans.get(i).question_type == 8) {
                        UploadDragBean dragBean = new UploadDragBean();

                        // Drag answers are ";"-separated items. An item with one comma becomes a
                        // line; an item with no comma becomes a point; an item with more commas is
                        // dropped. "^" stands in for a comma inside a coordinate, e.g.
                        // "1^2,3^4;5^6" gives line (1,2)-(3,4) and point (5,6).
                        String[] lineArr = (artPracticeBeans.get(i).select).split(";");
                        List<UploadDragLineBean> uploadLineList = new ArrayList<>();
                        List<UploadDragPointBean> uploadPointList = new ArrayList<>();
                        for (int j = 0; j < lineArr.length; j++) {
                            String[] oneLineArr = lineArr[j].split(",");
                            if (oneLineArr.length == 2) {

                                UploadDragLineBean uploadDragLineBean = new UploadDragLineBean();
                                uploadDragLineBean.setBeginPt(oneLineArr[0].replace("^", ","));
                                uploadDragLineBean.setEndPt(oneLineArr[1].replace("^", ","));
                                uploadLineList.add(uploadDragLineBean);
                            }
                            if (oneLineArr.length == 1) {
                                UploadDragPointBean uploadDragPointBean = new UploadDragPointBean();
                                uploadDragPointBean.setPt(oneLineArr[0].replace("^", ","));
                                uploadPointList.add(uploadDragPointBean);
                            }
                        }
                        dragBean.setLine(uploadLineList);
                        dragBean.setPoint(uploadPointList);
                        uploadNewAnswerBean.setAnswer(dragBean);
                    } else if (artPracticeBeans.get(i).stype == 2
                            && artPracticeBeans.get(i).question_type == 11) {//填空题
                        List<UploadFillInBean> uploadFillInBeans = new ArrayList<>();
                        // Blanks are "@"-separated, and Java split drops trailing empty pieces,
                        // e.g. "abc@-1@" gives ["abc","-1"], sent as texts "abc" and "". A select
                        // made only of "@" splits to an empty array, and then no answer is set.
                        String[] spaceArr = (artPracticeBeans.get(i).select).split("@");
                        if (spaceArr != null && spaceArr.length > 0) {
                            for (String aSpace : spaceArr) {
                                UploadFillInBean item = new UploadFillInBean();
                                if (StringUtils.isEmpty(aSpace) || "-1".equals(aSpace)) {
                                    item.setText("");
                                } else {
                                    item.setText(aSpace);
                                }
                                uploadFillInBeans.add(item);
                            }
                            uploadNewAnswerBean.setAnswer(uploadFillInBeans);
                        }
                    }else if(StringUtils.isSing(artPracticeBeans.get(i),this.type)){
                        // Sung answers send the recorded file name wrapped in a one-element list.
                        UploadSingBean uploadSingBean = new UploadSingBean();
                        uploadSingBean.setFilename(artPracticeBeans.get(i).select);
                        List<UploadSingBean> uploadSingBeans = new ArrayList<>();
                        uploadSingBeans.add(uploadSingBean);
                        uploadNewAnswerBean.setAnswer(uploadSingBeans);
                    } else {
                        uploadNewAnswerBean.setAnswer(artPracticeBeans.get(i).select);
                    }

                    beanList.add(uploadNewAnswerBean);
                    Gson gson = new Gson();
                    // The list is re-serialised after every add, so the last value covers all
                    // questions; with no questions the result stays "".
                    uploadStr = gson.toJson(beanList);
                }
            }
        }
        MyLogUtil.d("ScantronActivity", uploadStr);
        return uploadStr;
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the caller to have put a "bundle" extra holding these keys; homeWorkType and
        // selfExam fall back to 0 when absent.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        data = bundleExtra.getParcelable("data");
        type = bundleExtra.getInt("type");
        homeworkId = bundleExtra.getString("homeworkId");
        recordId = bundleExtra.getString("recordId");
        practice_id = bundleExtra.getString("practice_id");
        homeWorkType=bundleExtra.getInt("homeWorkType",0);
        sum=bundleExtra.getInt("sum");
        totle_sum=bundleExtra.getInt("totle_sum");
        selfExam=bundleExtra.getInt("selfExam",0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_scantron);
    }

    @Override
    protected void setFunctionsForFragment(BaseArtTestFragment fragment, int position) {

    }

    @Override
    public void initPresenter() {
        iScantronPresenter = new ScantronPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The sheet fragment gets the question data and both counts; this activity only handles
        // submitting and returning.
        fragmentManager.beginTransaction().add(R.id.fl_scantron,
                ScantronFragment.newInstance(data,sum,totle_sum)).commit();
        // Types not listed here keep the button text from the layout.
        if (type == 2) {
            tv_finish_for_result.setText(R.string.finish_simulation_for_result);
        } else if (type == 7) {
            tv_finish_for_result.setText(R.string.finish_homework_for_result);
        } else if (type == ToAyalysisTypeConstants.HOMEWORK) {
            tv_finish_for_result.setText(R.string.finish_homework_for_result);
        } else if (type == 8) {
            tv_finish_for_result.setText(R.string.finish_review_for_result);
        }else if (type == 1 || type == 3 || type == ToAyalysisTypeConstants.PRIMARY)
        {
            tv_finish_for_result.setText(R.string.finish_for_result);
        }
    }

    @Override
    public void practiceSubmitCallback(PracticeSubmitResponse practiceSubmitResponse) {
        // Code 0 means success; any other code shows the server's msg and keeps the user on the
        // sheet.
        if (practiceSubmitResponse.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
        } else {
            hideProgressFailure(practiceSubmitResponse.msg);
        }
    }

    @Override
    public void practiceSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    Handler handler=new Handler();
    /**
     * 跳转到UploadActivity 提交页面
     */
    private void toUploadActivity() {
        // After 600 ms on the main-thread handler, closes ArtTestActivity through AppManager,
        // opens the upload screen with the session ids and finishes this screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.getAppManager().finishActivity(ArtTestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", data.practice_id);
                bundle.putString("homeworkId", homeworkId);
                bundle.putString("recordId", recordId);
                // This second put under the same key replaces data.practice_id, so the intent's
                // practice_id is what gets sent.
                bundle.putString("practice_id", practice_id);
                bundle.putInt("type", type);
                bundle.putInt("homeWorkType", homeWorkType);
                toActivity(UploadPerformanceActivity.class, bundle);
                finish();
            }
        },600);
    }

    /**
     * 提交结果前弹出确认框
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish_for_result:
                // The dialog is built on the first tap and reused afterwards. Its text mentions
                // the unanswered count only when sum is non-zero. Both listeners are this
                // activity, so OK leads to submit.
                if(sum==0)
                {
                    if (submitDialog == null) {
                        submitDialog = DialogHelp.newInstance("是否确定提交当前成绩？", "确定", "取消", this, this, "yes");
                    }
                }else
                {
                    if (submitDialog == null) {
                        submitDialog = DialogHelp.newInstance("你还有"+sum+"题未答，确定要提交成绩吗？", "确定", "取消", this, this, "yes");
                    }
                }
                DialogHelp.showSpecifiedFragmentDialog(submitDialog, fragmentManager, "yes");
                break;
        }
    }

    /**
     * Function:提交成绩
     */
    private void submit() {
        // mLoginInfo.uid must be a numeric string, or parseInt throws before any request is sent.
        int uid = Integer.parseInt(mLoginInfo.uid);

        showProgress("正在提交...");
        // Each request takes both encodings. Types 1 and PRIMARY use PracticeSubmitRequest, type 2
        // a simulation or self-exam request, 7 and HOMEWORK a homework request, 8 a review request
        // and 3 an error-question request.
        switch (type) {
            case 1:
            case ToAyalysisTypeConstants.PRIMARY:
                iScantronPresenter.practiceSubmit(new PracticeSubmitRequest(uid,
                        Integer.parseInt(data.practice_id), getResult(),getNewResult()));
                break;
            case 2:
                if (selfExam!=0) {
                    Log.e("不等于0","");
                    iScantronPresenter.selfExamSubmit(new SelfExamSubmitRequest(getResult(),getNewResult()));
                }else {
                    Log.e("等于0","是的");
                    Log.e("getResult",getResult()+"aaa");
                    Log.e("getNewResult",getNewResult()+"aaaaa");
                    iScantronPresenter.practiceSubmit(new SimulationSubmitRequest(uid,Integer.parseInt(practice_id), getResult(),getNewResult()));
                }
                break;
            case 7:
                case ToAyalysisTypeConstants.HOMEWORK:
                    // homeWorkType 0 sends the school id with string ids. homeWorkType 1 converts
                    // homework, record and practice ids to numbers for the weekly request.
                    if (homeWorkType==0){
                        iScantronPresenter.homeworkSubmit(new HomeworkRequest(Integer.parseInt(mLoginInfo.school_id),
                                homeworkId, recordId, getResult(),getNewResult()));
                    }else if (homeWorkType==1)
                    {
                        iScantronPresenter.weekHomeworkSubmit(new WeekHomeworkRequest(StringUtils.parseInt(homeworkId),
                                StringUtils.parseInt(recordId),StringUtils.parseInt(practice_id), getResult(),getNewResult()));
                    }

                break;
            case 8:
                iScantronPresenter.reviewSubmit(new ReviewRequest(StringUtils.parseInt(practice_id), getResult(),getNewResult()));
                break;
            case 3:
                iScantronPresenter.errorSubmit(new ErrorRequest(getResult(),getNewResult()));
                break;
        }
    }

    @Override
    public void homeworkSubmitCallback(HomeworkResponse homeworkResponse) {
        if (homeworkResponse.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
        } else {
            hideProgressFailure(homeworkResponse.msg);
        }
    }

    @Override
    public void homeworkSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void reviewSubmitCallback(ReviewResponse reviewResponse) {
        if (reviewResponse.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
        } else {
            hideProgressFailure(reviewResponse.msg);
        }
    }

    @Override
    public void reviewSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void weekHomeworkSubmitCallback(HomeworkResponse homeworkResponse) {
        if (homeworkResponse.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
        } else {
            hideProgressFailure(homeworkResponse.msg);
        }
    }

    @Override
    public void weekHomeworkSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void errorSubmitCallback(ErrorResponse errorResponse) {
        if (errorResponse.code==0)
        {
            // The record id returned by the server replaces the intent value, so the upload screen
            // receives the new record.
            recordId=String.valueOf(errorResponse.getData().getRecord_id());
            hideProgressSuccess("提交成功");
            toUploadActivity();
        }else {
            hideProgressFailure(errorResponse.msg);
        }
    }

    @Override
    public void errorSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void selfExamSubmitCallback(SelfExamSubmitResponse selfExamSubmitResponse) {
        if (selfExamSubmitResponse.code==0)
        {
            hideProgressSuccess("提交成功");
            // The self exam record id likewise replaces the intent value before the upload screen
            // opens, which shows it as an error-question result (type 3) by that id.
            recordId=selfExamSubmitResponse.data.getRecord_id();
            type=3;
            toUploadActivity();
        }else {
            hideProgressFailure(selfExamSubmitResponse.msg);
        }
    }

    @Override
    public void selfExamSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void onClickCancle(String tag) {

    }

    @Override
    public void onCLickOk(String tag) {
        // The dialog's OK button is the only path here that starts a submit.
        submit();
    }

    @Subscribe
    public void subscribeScantronClickEvent(ScantronClickEvent scantronClickEvent) {
        // A tapped question's index goes back to the caller, which can jump to that question.
        Intent intent = new Intent();
        intent.putExtra("index", scantronClickEvent.index);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //返回时回传结果给前一个界面
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackNavigationIconClick() {
        // The toolbar back icon behaves exactly like the system back key.
        onBackPressed();
    }
}
