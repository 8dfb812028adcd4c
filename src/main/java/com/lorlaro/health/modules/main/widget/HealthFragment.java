/*
 * Shows one health examination record. initData creates the presenter and two column adapters,
 * initView sets up the refresh header and requests data, and the reply comes back through
 * getHealthCallBack or getHealthError. A reply with data is stored in the response field and
 * spread by setViewData over a header and two list columns; otherwise the empty-state layout is
 * shown. Pull-to-refresh repeats the same request and is enabled only while the scroll view is at
 * the top. Right-column taps, the more-details button and project-item bus events open detail
 * screens using the stored record id.
 */
package com.lorlaro.health.modules.main.widget;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.event.HealthProjectItemClickEvent;
import com.lorlaro.health.modules.health.activity.HealthExaminationDetailViewPagerActivity;
import com.lorlaro.health.modules.health.activity.HealthListActivity;
import com.lorlaro.health.modules.health.activity.HealthMoreDetailActivity;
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

public class HealthFragment extends StuBaseFragment implements GetHealthInfoView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_semester)
    TextView tv_semester;

    @BindView(R.id.tv_health_examination)
    TextView tv_health_examination;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.list_left)
    MyListView list_left;

    @BindView(R.id.list_right)
    MyListView list_right;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;

    @BindView(R.id.no_data)
    LinearLayout no_data;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    GetHealthPresenter presenter;

    List<HealthManProjectBean> leftProjectList;
    /**
     * setViewData clears and refills these same list instances, then calls notifyDataSetChanged on
     * both adapters.
     */
    List<HealthManProjectBean> rightProjectList;

    HealthManAdapter leftAdapter;
    HealthManAdapter rightAdapter;

    /**
     * The last reply with non-null data, stored by setViewData before it checks the record. It is
     * null until then, and the click handlers read the record id from it.
     */
    GetHealthInfoResponse response;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 18) {
            // The top bar grows by the status bar height. For example, if 45dp comes to 135 px and
            // the status bar is 72 px, the bar becomes 207 px.
            rl_top.getLayoutParams().height = DisplayUtil.dp2px(getContext(), 45) + DisplayUtil.getStatusHeight(getContext());
        }

        // The false argument turns off the load-more footer, which matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        refreshViewHolder.getRefreshHeaderView().setBackgroundColor(Color.parseColor("#446BEC"));
        refresh_layout.setRefreshViewHolder(refreshViewHolder);

        // These adapters and the presenter come from initData, so initData must run before
        // initView. Otherwise the lists get null adapters and the request below throws.
        list_left.setAdapter(leftAdapter);
        list_right.setAdapter(rightAdapter);

        showProgress();
        presenter.getHealthInfo(new GetHealthInfoRequest());
    }

    @Override
    public void initEvent() {
        refresh_layout.setDelegate(this);

        if (scrollView != null) {
            // pull-to-refresh only while the content is scrolled to the top
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        // Any scroll offset above 0 disables the refresh layout, and returning to
                        // offset 0 enables it again. The null check skips the update when the
                        // layout is not bound.
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }


        list_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        list_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes rightProjectList. That list holds the odd-numbered projects
                // and, when there are more than 13 projects, a trailing entry named 更多, whose name
                // is then passed on.
                bundle.putInt("record_id", StringUtils.parseInt(response.getData().getRecord().getRecord_id()));
                bundle.putString("project_name",rightProjectList.get(position).project_name);
                toActivity(HealthExaminationDetailViewPagerActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {

        // The presenter reports back to this fragment through the GetHealthInfoView callbacks.
        presenter = new GetHealthPresenter(this);

        leftProjectList = new ArrayList<>();
        rightProjectList = new ArrayList<>();

        leftAdapter = new HealthManAdapter(leftProjectList, getContext(), 1);
        rightAdapter = new HealthManAdapter(rightProjectList, getContext(), 1);
    }


    @OnClick({R.id.iv_fliter, R.id.tv_more_project_detail})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_fliter:
                toActivity(HealthListActivity.class);
                break;
            case R.id.tv_more_project_detail:
                // Without a stored response there is no record id, so the tap is ignored until
                // data has loaded.
                if (response == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("record_id", StringUtils.parseInt(response.getData().getRecord().getRecord_id()));
                toActivity(HealthExaminationDetailViewPagerActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getHealthCallBack(GetHealthInfoResponse getHealthInfoResponse) {
        // Refreshing is ended first so the header closes on every reply, whether it succeeds or
        // not.
        refresh_layout.endRefreshing();
        // Code 0 with null data shows the empty state. Any other code only shows the server
        // message and leaves the current content on screen.
        if (getHealthInfoResponse.code == 0) {
            if (getHealthInfoResponse.getData() != null) {
                setViewData(getHealthInfoResponse);
            } else {
                no_data.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }
        }else{
            showErrorToast(getHealthInfoResponse.msg);
        }
    }

    @Override
    public void getHealthError() {
        // A failed request only closes the refresh header; the views keep whatever they showed
        // before.
        refresh_layout.endRefreshing();
    }


    public void setViewData(GetHealthInfoResponse getHealthInfoResponse) {
        response = getHealthInfoResponse;
        if (getHealthInfoResponse.getData().getRecord() != null) {
            no_data.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            // 左上体检
            tv_health_examination.setText(getHealthInfoResponse.getData().getRecord().getName());
            //  左上学期
            tv_semester.setText(getHealthInfoResponse.getData().getRecord().getYear());
            //  左上时间 - 时间
            tv_time.setText(getHealthInfoResponse.getData().getRecord().getStart_time() + " - " + getHealthInfoResponse.getData().getRecord().getEnd_time());

            leftProjectList.clear();
            rightProjectList.clear();
            int position = 0;
            // first 13 projects alternate left/right, then a single "更多" entry closes the right column
            for (GetHealthInfoResponse.DataBean.ProjectListBean projectListBean : getHealthInfoResponse.getData().getProject_list()
            ) {
                // Trace with 20 projects: positions 0 to 12 put 7 on the left (even) and 6 on the
                // right (odd). The 14th project becomes a 更多 entry on the right, giving 7 each,
                // and the loop stops. With 5 projects, left gets 3, right gets 2, and no 更多 entry
                // is added.
                if (position >= 0 && position < 13) {
                    HealthManProjectBean healthManProjectBean = new HealthManProjectBean();
                    healthManProjectBean.project_name = projectListBean.getName();
                    healthManProjectBean.project_status = String.valueOf(projectListBean.getAnalysis_result());
                    healthManProjectBean.project_id = projectListBean.getProject_id();
                    if (position % 2 == 0) {
                        leftProjectList.add(healthManProjectBean);
                    } else {
                        rightProjectList.add(healthManProjectBean);
                    }
                    position++;
                } else {
                    HealthManProjectBean healthManProjectBean = new HealthManProjectBean();
                    healthManProjectBean.project_name = "更多";
                    // Status 0 is the value clickItem routes to HealthMoreDetailActivity with the
                    // whole response.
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Guards against a refresh pull arriving before initData has created the presenter.
        if (presenter != null) {
            presenter.getHealthInfo(new GetHealthInfoRequest());
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so no load-more
        // state starts.
        return false;
    }


    @Subscribe
    public void clickItem(HealthProjectItemClickEvent healthProjectItemClickEvent) {
        if (healthProjectItemClickEvent.type == 1) {
            int status = StringUtils.parseInt(healthProjectItemClickEvent.healthManProjectBean.project_status);
            // Status 1, and any value other than 0 or 2, does nothing. Status 2 opens the detail
            // pager with the record id and the project name.
            switch (status) {
                case 0:
                    Bundle bundle = new Bundle();
                    // The whole stored response goes to the more-details screen, passed as a
                    // Serializable.
                    bundle.putSerializable("response", response);
                    toActivity(HealthMoreDetailActivity.class, bundle);
                    break;
                case 1:
                    break;
                case 2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("record_id", StringUtils.parseInt(response.getData().getRecord().getRecord_id()));
                    bundle2.putString("project_name",healthProjectItemClickEvent.healthManProjectBean.project_name);
                    toActivity(HealthExaminationDetailViewPagerActivity.class, bundle2);
                    break;
            }
        }
    }
}
