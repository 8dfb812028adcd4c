/*
 * Shows the health-check advice list for one examination record and, on the first successful load,
 * scrolls to the entry whose project name matches the one passed in. newInstance packs record_id
 * and project_name into the arguments, initData reads them back and builds the request, and
 * initView attaches the adapter and enters the refreshing state. onRefresh asks the presenter,
 * which answers through getHealthAdviceCallBack or getHealthAdviceError. The callback works out
 * the matching index into position and hasFind, and the handler then scrolls there in two steps: a
 * jump, then after 500 ms a pixel-exact smooth scroll.
 */
package com.lorlaro.health.modules.health.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.modules.health.adapter.HealthExaminationAdviseAdapter;
import com.lorlaro.health.modules.health.bean.HealthExaminationAdviseBean;
import com.lorlaro.health.modules.health.holder.HealthExaminationAdaviseHolder;
import com.lorlaro.health.modules.health.iview.GetHealthAdviceView;
import com.lorlaro.health.modules.health.presenter.GetHealthAdviceListPresenter;
import com.lorlaro.health.modules.health.request.GetHealthAdviseRequest;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:体检建议
 */

public class HealthExaminationAdviseFragment extends StuBaseFragment implements GetHealthAdviceView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    HealthExaminationAdviseAdapter adviseAdapter;
    List<HealthExaminationAdviseBean> adviseBeanList;
    GetHealthAdviseRequest request;
    /**
     * Read from the arguments in initData and copied into request, which every refresh resends
     * unchanged.
     */
    int record_id;
    GetHealthAdviceListPresenter presenter;
    /**
     * Project to scroll to after the first load; null or empty skips the search.
     */
    String project_name;
    /**
     * initData reads record_id and project_name back from these arguments, so they must be set
     * before the fragment is attached.
     */
    public static HealthExaminationAdviseFragment newInstance(int type, int record_id, String project_name) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("record_id",record_id);
        bundle.putString("project_name",project_name);
        HealthExaminationAdviseFragment fragment = new HealthExaminationAdviseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_advise;
    }

    @Override
    public void initEvent() {
        recyclerview.setRefreshListener(this);
    }

    @Override
    public void initData() {
        // adviseAdapter and request are created here and used later by initView and onRefresh, so
        // both would be null if this had not run first.
        adviseAdapter =new HealthExaminationAdviseAdapter(getContext());
        adviseBeanList = new ArrayList<>();
        record_id = getArguments().getInt("record_id");
        project_name = getArguments().getString("project_name");
        presenter = new GetHealthAdviceListPresenter(this);
        request = new GetHealthAdviseRequest();
        request.record_id = record_id;
    }

    /**
     * Kept as a field because the handler's second step asks it for the first visible position.
     */
    LinearLayoutManager linearLayoutManager;

    @Override
    public void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapterWithProgress(adviseAdapter);
        // Puts the list into its refreshing state on first display; each callback below ends it
        // with setRefreshing(false).
        recyclerview.startRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending scroll steps, so neither message runs against this fragment's views
        // after it is destroyed.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    /**
     * Runs the two-step scroll on the thread that created the fragment, since Handler() with no
     * arguments uses the current thread's Looper. It acts only when hasFind is true. Message 0
     * jumps to position and then queues message 1 half a second later, so the row has been laid
     * out before it is measured.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasFind){
                if (msg.what ==0){
                    recyclerview.scrollToPosition(position);
                    handler.sendEmptyMessageDelayed(1,500);
                }else if (msg.what ==1){
                    // The row's child index is its adapter position minus the first visible
                    // position; e.g. position 7 with first visible 5 gives child 2. A negative
                    // difference means the row is above the visible range, and nothing is done.
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    if (position-first<0){

                    }else {
                        View view= recyclerview.getmRecycler().getChildAt(position-first);
                        if (view!=null&& recyclerview.getmRecycler().getChildViewHolder(view)!=null){
                            // The cast relies on every row in this list being bound by
                            // HealthExaminationAdaviseHolder, whose project_name field is public
                            // for this read.
                            HealthExaminationAdaviseHolder holder = (HealthExaminationAdaviseHolder)recyclerview.getmRecycler().getChildViewHolder(view);
                            int[] location =new int[2];
                            holder.project_name.getLocationOnScreen(location);
                            // y is the distance to scroll so the project name lands 95 dp below
                            // the status bar; e.g. a title at 900 px, 95 dp as 285 px at density 3
                            // and a 75 px status bar give y = 540, a downward scroll, while a
                            // negative y scrolls up.
                            int y = location[1]- DisplayUtil.dp2px(getContext(),95)- DisplayUtil.getStatusHeight(getContext());
                            recyclerview.getmRecycler().smoothScrollBy(0,y);
                        }
                    }
                }
            }
        }
    };
    /**
     * 项目Position
     */
    int position =0;
    /**
     * 是否找到项目
     */
    boolean hasFind = false;
    /**
     * Makes the project search run only on the first successful, non-empty load, so later
     * pull-to-refresh reloads keep the user's scroll position.
     */
    boolean isFirst = true;
    @Override
    public void getHealthAdviceCallBack(List<HealthExaminationAdviseBean> list, int code, String msg) {
        // Ends the refreshing state whether the call succeeded or returned an error code.
        recyclerview.setRefreshing(false);
        if (code==0){
            if(list.size()>0){
                adviseAdapter.clear();
                // Inserts an extra bean at index 0 of the presenter's list before adding it, so
                // adapter positions are one higher than the server list and the loop below counts
                // that first item too.
                list.add(0,new HealthExaminationAdviseBean(1));
                adviseAdapter.addAll(list);
                if (isFirst&&!StringUtils.isEmpty(project_name)) {
                    isFirst = false;
                    //定位项目位置
                    for (HealthExaminationAdviseBean bean : list) {
                        if (!StringUtils.isEmpty(bean.project_name)) {
                            if (bean.project_name.equals(project_name)) {
                                hasFind = true;
                                break;
                            }
                        }
                        // position counts every bean before the match; e.g. with [extra, A, B] and
                        // project_name equal to B's, it ends at 2. With no match it ends at
                        // list.size() and hasFind stays false, so the handler ignores message 0.
                        position++;
                    }
                    recyclerview.scrollToPosition(position);
                    handler.sendEmptyMessage(0);
                }
            }else {
                recyclerview.showEmpty();
            }
        }else {
            // A non-zero code shows msg from the response, and the adapter keeps the rows it
            // already had; a network failure below likewise only shows a toast.
            showErrorToast(msg);
        }

    }

    @Override
    public void getHealthAdviceError() {
        recyclerview.setRefreshing(false);
        showToast(getString(R.string.net_error));
    }

    @Override
    public void onRefresh() {
        presenter.getHealthInfo(request);
    }
}
