/*
 * Shows a filtered list of one student's growth records loaded from the server. initData reads the
 * filters (student, school, record type, academic type, subtype, tag, type3 and a time range) from
 * the launching intent and schedules a delayed first refresh. Each refresh, whether scheduled or
 * pulled, copies those filters into one reused request and asks the presenter for the list. The
 * presenter answers through getStudentArchivesCallBack or getStudentArchivesCallBackError. On
 * success each server item is turned into a StudentGrowUpBean by mapToLoacalBean, and the result
 * replaces the adapter's contents.
 */
package com.lorlaro.health.modules.archive.widget;

import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.modules.archive.adapter.StudentGrowUpAdapter;
import com.lorlaro.health.modules.archive.baseview.GetStudentArchivesView;
import com.lorlaro.health.modules.archive.beans.StudentGrowUpBean;
import com.lorlaro.health.modules.archive.presenter.GetStudentArchivesPresenterImpl;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoRequest;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoResponse;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FliterGrowUpDetailActivity extends BaseActivity implements GetStudentArchivesView, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    GetStudentArchivesPresenterImpl presenter;

    StudentArchiversInfoRequest request;

    StudentGrowUpAdapter adapter;

    /**
     * Kept in step with the adapter: it is cleared and refilled with the same beans on every
     * successful response.
     */
    ArrayList<StudentGrowUpBean> studentGrowUpBeans;

    private LoginInfo mLoginInfo;

    @BindView(R.id.al_main)
    AppBarLayout al_main;

    DbUtils dbUtils;
    private String sTime;
    private String eTime;
    private int mStudentId;  //学生id
    private int mSchoolId;  //学校id

    /**
     * Holds the delayed first refresh; onDestroy drops its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Fixed at 2 and passed to the adapter's constructor in initData.
     */
    private int eventType = 2;  //事件类型
    private int record_type;
    private int academic_type;
    private int sub_type;
    private int tag_type;
    private int type3;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_fliter_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
        dbUtils = DBUtil.initArchiversDb(this);
        // Expects a Bundle under the key "bundle". Bundle.getInt returns 0 and getString returns
        // null for absent keys, so any missing filter is sent as 0 or null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mStudentId = bundle.getInt("stu_id");
        mSchoolId = bundle.getInt("sch_id");
        record_type = bundle.getInt("record_type");
        academic_type = bundle.getInt("academic_type");
        sub_type = bundle.getInt("sub_type");
        tag_type = bundle.getInt("tag_type");
        type3 = bundle.getInt("type3");
        sTime = bundle.getString("stime");
        eTime = bundle.getString("etime");
        // initView hands this adapter to the recycler view, so initData must run before initView.
        adapter = new StudentGrowUpAdapter(this, eventType);
        // mapToLoacalBean builds its ids from this login's uid, so it must be loaded before the
        // first response arrives.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        studentGrowUpBeans = new ArrayList<>();
        recyclerView.setRefreshing(false);
        // The refresh runs after a delay, not inline, so the request is sent after the delay has
        // passed.
        startRefreshWithAnimation();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Linear Layout:
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The same request object is reused on every refresh, with the same filters each time;
        // last_time is always reset to 0.
        request.school_id = mSchoolId;
        request.student_id = mStudentId;
        request.last_time = 0;
        request.rt_type = record_type;
        request.e_type = academic_type;
        request.sub_type = sub_type;
        request.tag_id = tag_type;
        request.type3 = type3;
        request.stime = sTime;
        request.etime = eTime;
        presenter.getStudentArchivesList(request);
    }

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        recyclerView.setRefreshing(false);
        // Only code 0 is treated as success. Any other code shows the server's message and leaves
        // the current items as they are.
        if(response.code == 0){
            List<StudentGrowUpBean> growUpBeans = new ArrayList<>();
            // Null data, a null list and an empty list all leave growUpBeans empty, which then
            // clears the adapter and shows the empty view.
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0){
                for (StudentArchiversInfoResponse.DataBean.ListBean bean : response.getData().getList()){
                    growUpBeans.add(mapToLoacalBean(bean));
                }
            }
            // Clearing before adding makes each response replace the list, not append to it.
            adapter.clear();
            studentGrowUpBeans.clear();
            if(growUpBeans.size() <= 0){
                //没数据显示空布局
                recyclerView.showEmpty();
            }else {
                studentGrowUpBeans.addAll(growUpBeans);
                adapter.addAll(growUpBeans);
            }
        }else {
            showToast(response.msg);
        }
        //为了防止recyclerView没有任何数据时候不显示emptyview
        if(adapter.getCount() == 0){
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getStudentArchivesCallBackError() {
        recyclerView.setRefreshing(false);
        Toast.makeText(this, "网络异常", 0).show();
    }

    public void startRefreshWithAnimation() {
        // After 500 ms, startRefresh shows the refresh indicator and onRefresh sends the request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                onRefresh();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps it from touching the recycler view after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 服务器返回的实体类转本地存储的类
     * @param bean 服务器返回的实体
     * @return 本地存储的对象
     */
    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean bean){
        StudentGrowUpBean growUpBean = new StudentGrowUpBean();
        // Example: uid 7, student 42, rt_type 3 and record id 100 give the id "7_42_3_100" and the
        // uid "7_42".
        growUpBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + bean.getRt_type() + "_" + bean.getId();  //_拼接 用户id_学生id_rt_type_记录id 拼接保证唯一性
        growUpBean.uid = mLoginInfo.uid + "_" + mStudentId;  //_拼接 用户id_学生id 拼接保证唯一性
        growUpBean.record_id = bean.getId();
        growUpBean.rt_type = bean.getRt_type();
        // The numeric time is parsed from the create_time string by StringUtils.parseLong, and the
        // raw string is also kept in create_time.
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
        // The value is cast to int, so a fractional accuracy such as 87.9 becomes 87.
        growUpBean.accuracy = (int) bean.getAccuracy();
        growUpBean.level = bean.getLevel();
        growUpBean.review_question_num = bean.getReview_question_num();
        growUpBean.title = bean.getTitle();
        growUpBean.admin_id = bean.getAdmin_id();
        // Joins the image entries with commas and drops the trailing comma, so ["a.jpg","b.jpg"]
        // becomes "a.jpg,b.jpg". A null or empty list leaves img_arr unset.
        if(bean.getImg_arr() != null && bean.getImg_arr().size() > 0){
            StringBuilder builder = new StringBuilder();
            for (String str : bean.getImg_arr()){
                builder.append(str);
                builder.append(",");
            }
            growUpBean.img_arr = builder.toString().substring(0, builder.toString().length()-1);
        }
        // Builds a readable summary of question counts by type. Keys "1" and "2" are added into
        // one choice count. Each other listed key appends its label and count in the map's
        // iteration order, and unlisted keys are ignored.
        if (bean.getQuestion_num() != null && bean.getQuestion_num().size() > 0){
            StringBuilder questionNumBuilder = new StringBuilder();
            int choiceNum = 0;  //选择题题目数量
            for (Map.Entry<String, Integer> entry : bean.getQuestion_num().entrySet()) {
                String key = entry.getKey();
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
            // The combined choice count always goes last. Example: {"1":2,"2":3,"3":1} produces
            // "演唱题：1题,选择题：5题,", and the trailing comma is removed below.
            if(choiceNum > 0){
                questionNumBuilder.append("选择题：");
                questionNumBuilder.append(choiceNum + "题");
                questionNumBuilder.append(",");
            }
            // question_num is set only when at least one recognised type had entries; otherwise it
            // stays unset.
            if(!StringUtils.isEmpty(questionNumBuilder.toString())){
                growUpBean.question_num = questionNumBuilder.toString().substring(0, questionNumBuilder.toString().length()-1);
            }
        }
        return growUpBean;
    }
}
