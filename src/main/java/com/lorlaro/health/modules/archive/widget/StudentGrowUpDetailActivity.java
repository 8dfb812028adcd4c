/*
 * Loads one student's growth records for a subject and time span into a refreshable list. initData
 * reads the arguments and the logged-in user, and initEvent schedules the first refresh 500 ms
 * later. onRefresh fills the shared request and hands it to the presenter, which answers through
 * getStudentArchivesCallBack or getStudentArchivesCallBackError. On success each server record
 * goes through mapToLoacalBean and the adapter's contents are replaced. After every reply
 * showNoData shows or hides the empty notice to match the adapter's item count.
 */
package com.lorlaro.health.modules.archive.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.modules.archive.adapter.StudentGrowUpAdapter;
import com.lorlaro.health.modules.archive.baseview.GetStudentArchivesView;
import com.lorlaro.health.modules.archive.beans.StudentGrowUpBean;
import com.lorlaro.health.modules.archive.presenter.GetStudentArchivesPresenterImpl;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoRequest;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoResponse;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A fragment, despite the name (like AcademicRecordsDetailActivity beside it): the 成长档案 page of
 * AcademicViewPagerActivity. It lists the student's growth records of one subject (stype, the
 * request's sub_type) within a school year (stime to etime), with pull-to-refresh.
 */
public class StudentGrowUpDetailActivity extends BaseFragment implements GetStudentArchivesView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Created with this fragment as its view, so its results come back through the two callback
     * methods below.
     */
    private GetStudentArchivesPresenterImpl presenter;
    /**
     * One request object is reused for every refresh; onRefresh overwrites each field it sends
     * before every call.
     */
    private StudentArchiversInfoRequest request;
    private StudentGrowUpAdapter adapter;
    private LoginInfo mLoginInfo;
    private int mStudentId;
    private int mSchoolId;
    private int mStype;
    private String sTime;
    private String eTime;
    /**
     * Carries the delayed first load; onDestroy removes its pending callbacks so the runnable
     * cannot fire after the fragment is destroyed.
     */
    private Handler handler = new Handler();

    /**
     * Values travel in the arguments Bundle rather than in fields, so a fragment the system
     * re-creates still finds them in initData.
     */
    public static StudentGrowUpDetailActivity newInstance(int stype, int grade, String stime, String etime) {
        Bundle args = new Bundle();
        args.putInt("stype", stype);
        args.putInt("grade", grade);
        args.putString("stime", stime);
        args.putString("etime", etime);
        StudentGrowUpDetailActivity fragment = new StudentGrowUpDetailActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_grow_up_detail;
    }

    @Override
    public void initData() {
        // A missing "stype" falls back to 0; missing "stime" or "etime" come back null and are
        // copied into the request as they are.
        mStype = getArguments().getInt("stype", 0);
        sTime = getArguments().getString("stime");
        eTime = getArguments().getString("etime");
        // The records are the logged-in student's; mapToLoacalBean also reads uid from here.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        // The ids are held as strings on LoginInfo and converted once here, then reused for every
        // request and for the keys built in mapToLoacalBean.
        mStudentId = StringUtils.parseInt(mLoginInfo.student_id);
        mSchoolId = StringUtils.parseInt(mLoginInfo.school_id);
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);
        adapter = new StudentGrowUpAdapter(getContext(), 1);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        // A pull gesture calls onRefresh, the same path the delayed first load uses.
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initEvent() {
        // The first load starts shortly after the page is built, with the refresh indicator.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can run after the view bindings are cleared, and unbind sets
                // recyclerView to null, so the check avoids a NullPointerException.
                if (recyclerView != null) {
                    recyclerView.startRefresh();
                    // startRefresh only drives the indicator; onRefresh is called directly so that
                    // the request is actually sent.
                    onRefresh();
                }
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        request.school_id = mSchoolId;
        request.student_id = mStudentId;
        // Always from the start: a refresh replaces the whole list.
        request.last_time = 0;
        request.sub_type = mStype;
        request.stime = sTime;
        request.etime = eTime;
        // The reply arrives later in getStudentArchivesCallBack or
        // getStudentArchivesCallBackError, and both stop the refresh indicator.
        presenter.getStudentArchivesList(request);
    }

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        // Stopped first, so the indicator ends whichever branch follows.
        recyclerView.setRefreshing(false);
        if (response == null) {
            showNoData();
            return;
        }
        if (response.code == 0) {
            List<StudentGrowUpBean> growUpBeans = new ArrayList<>();
            // A null data object, a null list and an empty list all leave growUpBeans empty, so
            // the page ends up showing the empty notice.
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                for (StudentArchiversInfoResponse.DataBean.ListBean bean : response.getData().getList()) {
                    growUpBeans.add(mapToLoacalBean(bean));
                }
            }
            // Cleared even when nothing came back, so a refresh that returns no records empties a
            // list that was shown before.
            adapter.clear();
            if (growUpBeans.size() > 0) {
                adapter.addAll(growUpBeans);
            }
        } else {
            // A non-zero code keeps the previous list and only shows the server's message.
            showToast(response.msg);
        }
        showNoData();
    }

    @Override
    public void getStudentArchivesCallBackError() {
        // A network failure also keeps whatever list was already shown.
        recyclerView.setRefreshing(false);
        showToast("网络异常");
        showNoData();
    }

    /**
     * Runs at the end of every reply path, so the notice always matches the adapter after a load.
     */
    private void showNoData() {
        if (adapter.getCount() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            tv_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 服务器返回的实体类转本地存储的类
     * @param bean 服务器返回的实体
     * @return 本地存储的对象
     */
    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean bean){
        // Copies the server record field by field; local fields with no counterpart keep their
        // default values.
        StudentGrowUpBean growUpBean = new StudentGrowUpBean();
        // For example, uid 7, student 42, rt_type 3 and record 100 give "7_42_3_100".
        growUpBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + bean.getRt_type() + "_" + bean.getId();  //_拼接 用户id_学生id_rt_type_记录id 拼接保证唯一性
        // The same key without the record parts, so with uid 7 and student 42 it is "7_42".
        growUpBean.uid = mLoginInfo.uid + "_" + mStudentId;  //_拼接 用户id_学生id 拼接保证唯一性
        growUpBean.record_id = bean.getId();
        growUpBean.rt_type = bean.getRt_type();
        // time holds the numeric form of create_time for sorting or comparison, while create_time
        // keeps the raw string.
        growUpBean.time = StringUtils.parseLong(bean.getCreate_time());
        growUpBean.stype = bean.getStype();
        growUpBean.type = bean.getType();
        growUpBean.tag_name = bean.getTag_name();
        growUpBean.create_time = bean.getCreate_time();
        growUpBean.class_time = bean.getClass_time();
        growUpBean.video = bean.getVideo();
        growUpBean.contents = bean.getContents();
        growUpBean.state = bean.getState();
        growUpBean.teacher_name = bean.getTeacher_name();
        growUpBean.course = bean.getCourse();
        growUpBean.score = bean.getScore();
        growUpBean.total_score = bean.getTotal_score();
        growUpBean.exam_type = bean.getExam_type();
        growUpBean.exam_name = bean.getExam_name();
        growUpBean.name = bean.getName();
        growUpBean.homework_total_score = bean.getHomework_total_score();
        // The cast truncates toward zero, so an accuracy of 87.9 is stored as 87.
        growUpBean.accuracy = (int) bean.getAccuracy();
        growUpBean.level = bean.getLevel();
        growUpBean.review_question_num = bean.getReview_question_num();
        growUpBean.title = bean.getTitle();
        growUpBean.admin_id = bean.getAdmin_id();
        // With a null or empty list, img_arr is never assigned and stays at its default.
        if(bean.getImg_arr() != null && bean.getImg_arr().size() > 0){
            StringBuilder builder = new StringBuilder();
            for (String str : bean.getImg_arr()){
                builder.append(str);
                builder.append(",");
            }
            // Drops the trailing comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". The list is
            // non-empty here, so at least one comma is always present.
            growUpBean.img_arr = builder.toString().substring(0, builder.toString().length()-1);
        }
        // With a null or empty map, question_num is never assigned and stays at its default.
        if (bean.getQuestion_num() != null && bean.getQuestion_num().size() > 0){
            StringBuilder questionNumBuilder = new StringBuilder();
            int choiceNum = 0;  //选择题题目数量
            // Keys other than the ones listed are ignored. Counts for "1" and "2" are summed and
            // appended once, after the loop, whatever the map order. So {"1":3,"2":2,"3":1} gives
            // "演唱题：1题,选择题：5题".
            for (Map.Entry<String, Integer> entry : bean.getQuestion_num().entrySet()) {
                String key = entry.getKey();
                // Unboxing requires every count to be non-null, since a null value throws
                // NullPointerException here.
                int value = entry.getValue();
                switch (key){
                    case "1":
                    case "2"://选择题
                        choiceNum += value;
                        break;
                    case "3"://演唱题
                        questionNumBuilder.append("演唱题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "8"://节奏题
                        questionNumBuilder.append("节奏题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "10"://判断题
                        questionNumBuilder.append("判断题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "11"://连线题
                        questionNumBuilder.append("连线题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "12"://表现题
                        questionNumBuilder.append("表现题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "13"://排序题
                        questionNumBuilder.append("排序题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "14"://拼图题
                        questionNumBuilder.append("拼图题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "15"://点线题
                        questionNumBuilder.append("点线题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                    case "16"://填色题
                        questionNumBuilder.append("填色题：");
                        questionNumBuilder.append(value + "题");
                        questionNumBuilder.append(",");
                        break;
                }
            }
            // The combined total is added only when positive, so a map with "1":0 and "2":0 adds
            // no 选择题 entry.
            if(choiceNum > 0){
                questionNumBuilder.append("选择题：");
                questionNumBuilder.append(choiceNum + "题");
                questionNumBuilder.append(",");
            }
            // If only unlisted keys were present, the builder is empty and question_num stays
            // unset.
            if(!StringUtils.isEmpty(questionNumBuilder.toString())){
                // Drops the trailing comma, so "演唱题：1题,选择题：5题," becomes "演唱题：1题,选择题：5题".
                growUpBean.question_num = questionNumBuilder.toString().substring(0, questionNumBuilder.toString().length()-1);
            }
        }
        return growUpBean;
    }
}
