/*
 * Shows one health examination record. initData reads the record id from the intent, initView
 * fires a GetHealthPresenter request, and getHealthCallBack or getHealthError ends the refresh and
 * fills or hides the views. setViewData keeps the response, writes the normal and abnormal counts
 * and the record header, and splits the project list into two columns held by two HealthManAdapter
 * instances. Pull-to-refresh repeats the same request and works only while the scroll view is at
 * its top. Project taps arrive as Otto HealthProjectItemClickEvent events, and clickItem uses the
 * stored response to open the overview or the per-project detail screen.
 */
package com.lorlaro.health.modules.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.event.HealthProjectItemClickEvent;
import com.lorlaro.health.modules.health.adapter.HealthManAdapter;
import com.lorlaro.health.modules.health.bean.HealthManProjectBean;
import com.lorlaro.health.modules.health.iview.GetHealthInfoView;
import com.lorlaro.health.modules.health.presenter.GetHealthPresenter;
import com.lorlaro.health.modules.health.request.GetHealthInfoRequest;
import com.lorlaro.health.modules.health.response.GetHealthInfoResponse;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailActivity extends StuBaseActivity implements GetHealthInfoView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_abnormal)
    TextView tv_abnormal;
    @BindView(R.id.tv_health_examination)
    TextView tv_health_examination;
    @BindView(R.id.tv_semester)
    TextView tv_semester;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.list_left)
    MyListView list_left;
    @BindView(R.id.list_right)
    MyListView list_right;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.iv_fliter)
    ImageView iv_fliter;
    @BindView(R.id.image_man)
    ImageView image_man;

    /**
     * Both adapters wrap the lists below directly, so setViewData edits those lists in place and
     * then notifies the adapters.
     */
    HealthManAdapter leftAdapter;
    HealthManAdapter rightAdapter;
    List<HealthManProjectBean> leftProjectList;
    List<HealthManProjectBean> rightProjectList;

    GetHealthPresenter presenter;
    /**
     * Null until the first successful load. Both the more-detail click and clickItem read it.
     */
    GetHealthInfoResponse response;
    int id;
    /**
     * Defaults to false. When true, the filter icon is shown and opens HealthListActivity.
     */
    boolean isShowFliter = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_health_detail);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the top bar height to 45dp plus the status bar height. rl_top must already be bound
        // when super.onCreate returns.
        if (Build.VERSION.SDK_INT >= 18) {
            rl_top.getLayoutParams().height = DisplayUtil.dp2px(this, 45) + DisplayUtil.getStatusHeight(this);
        }
    }

    @Override
    public void initEvent() {
        refresh_layout.setDelegate(this);

        if (scrollView != null) {
            // 给scrollView设置滚动监听
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        // Refresh is allowed only at scroll position 0, so dragging down inside
                        // scrolled content scrolls the page instead of starting a refresh.
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }

                }
            });
        }
    }

    @Override
    public void initData() {
        presenter = new GetHealthPresenter(this);
        // The intent must carry a "bundle" extra. Without one, getBundleExtra returns null and
        // getInt throws.
        id = getIntent().getBundleExtra("bundle").getInt("id");
        isShowFliter = getIntent().getBundleExtra("bundle").getBoolean("isShowFliter", false);
        leftProjectList = new ArrayList<>();
        rightProjectList = new ArrayList<>();
        leftAdapter = new HealthManAdapter(leftProjectList, this, 2);
        rightAdapter = new HealthManAdapter(rightProjectList, this, 2);
    }

    @Override
    public void initView() {
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, false);
        viewHolder.getRefreshHeaderView().setBackgroundColor(Color.parseColor("#446BEC"));
        refresh_layout.setRefreshViewHolder(viewHolder);

        list_left.setAdapter(leftAdapter);
        list_right.setAdapter(rightAdapter);

        // Uses the presenter and id created in initData, so initData must run first.
        showProgress();
        presenter.getHealthInfo(new GetHealthInfoRequest(id));

        if (isShowFliter) {
            iv_fliter.setVisibility(View.VISIBLE);
        } else {
            iv_fliter.setVisibility(View.GONE);
        }
        // Sex 1 picks the male figure. Any other value, or no login info, picks the female figure.
        if (getLoginInfo() != null &&
                StringUtils.parseInt(getLoginInfo().sex) == 1) {
            image_man.setImageResource(R.mipmap.health_man);
        } else {
            image_man.setImageResource(R.mipmap.health_weman);
        }
    }


    @OnClick({R.id.back, R.id.iv_fliter, R.id.tv_more_project_detail})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_fliter:
                toActivity(HealthListActivity.class);
                break;
            case R.id.tv_more_project_detail:
                // Before a successful load there is no record id, so the tap does nothing.
                if (response == null) {
                    break;
                }
                Bundle more_bundle = new Bundle();
                more_bundle.putInt("record_id", StringUtils.parseInt(response.getData().getRecord().getRecord_id()));
                toActivity(HealthExaminationDetailViewPagerActivity.class, more_bundle);
                break;
        }
    }


    @Override
    public void getHealthCallBack(GetHealthInfoResponse data) {
        refresh_layout.endRefreshing();
        // Code 0 means success. Any other code shows the server message and leaves the previous
        // content in place.
        if (data.code == 0) {
            if (data.getData() != null) {
                setViewData(data);
            } else {
                //无体检数据
                no_data.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }
        } else {
            showErrorToast(data.msg);
        }
    }

    @Override
    public void getHealthError() {
        // Only stops the refresh animation; the data already shown is kept.
        refresh_layout.endRefreshing();
    }

    public void setViewData(GetHealthInfoResponse response) {
        this.response = response;
        // num_arr may be absent, in which case the counts keep their earlier text.
        if (response.getData().num_arr != null) {
            tv_normal.setText("正常：" + response.getData().num_arr.zhengchang_num + "项");
            tv_abnormal.setText("异常：" + response.getData().num_arr.yichang_num + "项");
        }

        if (response.getData().getRecord() != null) {
            no_data.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            tv_health_examination.setText(response.getData().getRecord().getName());
            tv_semester.setText(response.getData().getRecord().getYear());
            tv_time.setText(response.getData().getRecord().getStart_time() + " - " + response.getData().getRecord().getEnd_time());

            // Cleared before refilling so that a pull-to-refresh replaces the lists rather than
            // appending to them.
            leftProjectList.clear();
            rightProjectList.clear();

            // 前13项左右交替排列，超出部分以“更多”项代替
            int index = 0;
            // With 15 projects, indexes 0 to 12 give the left column 7 items (the even ones) and
            // the right column 6 (the odd ones). The 14th project then adds a "更多" item to the
            // right column and the loop stops, so the 15th is never read. With exactly 13
            // projects, no "更多" item appears.
            for (GetHealthInfoResponse.DataBean.ProjectListBean projectListBean : response.getData().getProject_list()){
                if (index < 13 && index >= 0){
                    HealthManProjectBean healthManProjectBean = new HealthManProjectBean();
                    healthManProjectBean.project_name = projectListBean.getName();
                    healthManProjectBean.project_status = String.valueOf(projectListBean.getAnalysis_result());
                    healthManProjectBean.project_id = projectListBean.getProject_id();
                    if (index%2==0){
                        leftProjectList.add(healthManProjectBean);
                    }else{
                        rightProjectList.add(healthManProjectBean);
                    }
                    index++;
                }else{
                    HealthManProjectBean healthManProjectBean = new HealthManProjectBean();
                    healthManProjectBean.project_name = "更多";
                    // Status 0 is the value that clickItem maps to the overview screen,
                    // HealthMoreDetailActivity.
                    healthManProjectBean.project_status = String.valueOf(0);
                    healthManProjectBean.project_id = projectListBean.getProject_id();
                    rightProjectList.add(healthManProjectBean);
                    break;
                }
            }

            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        } else {
            no_data.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新
        if (presenter != null) {
            // Re-sends the same request; getHealthCallBack or getHealthError ends the refreshing
            // state.
            presenter.getHealthInfo(new GetHealthInfoRequest(id));
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means load-more never starts, so only pull-down refresh is used.
        return false;
    }

    @Subscribe
    public void clickItem(HealthProjectItemClickEvent healthProjectItemClickEvent) {
        // Only events of type 2 are handled; any other type is ignored.
        if (healthProjectItemClickEvent.type == 2) {
            int status = StringUtils.parseInt(healthProjectItemClickEvent.healthManProjectBean.project_status);
            // Status 0 (the "更多" item) opens HealthMoreDetailActivity with the whole response, and
            // status 1 does nothing. Status 2 opens the record's detail pager at the tapped
            // project's name. Other values are ignored.
            switch (status) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("response", response);
                    toActivity(HealthMoreDetailActivity.class, bundle);
                    break;
                case 1:
                    break;
                case 2:
                    Bundle detail_bundle = new Bundle();
                    detail_bundle.putInt("record_id", StringUtils.parseInt(response.getData().getRecord().getRecord_id()));
                    detail_bundle.putString("project_name", healthProjectItemClickEvent.healthManProjectBean.project_name);
                    toActivity(HealthExaminationDetailViewPagerActivity.class, detail_bundle);
                    break;
            }
        }
    }
}
