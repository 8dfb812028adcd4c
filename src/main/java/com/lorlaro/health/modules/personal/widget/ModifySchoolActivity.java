/*
 * Lets the user pick a new school from a list that can be refreshed and filtered by search, then
 * sends the change and returns the result. The school presenter fills the adapter through
 * loadSchoolCallback, first with no condition, then with a SchoolRequest for each settled search
 * text. Tapping a row stores it in currSchool and may first ask for confirmation in a dialog. The
 * info presenter's reply arrives in modifyCallback, which updates the stored login info, posts an
 * event and finishes with RESULT_OK. Delayed search tasks read currentSearchTip, which the UI
 * writes, and run on a pool that is shut down in onDestroy.
 */
package com.lorlaro.health.modules.personal.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.event.ModifySchoolEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.personal.adapter.SchoolAdapter;
import com.lorlaro.health.modules.personal.beans.SchoolBean;
import com.lorlaro.health.modules.personal.presenter.IModifyInfoPresenter;
import com.lorlaro.health.modules.personal.presenter.IModifySchoolPresenter;
import com.lorlaro.health.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.lorlaro.health.modules.personal.presenter.ModifySchoolPresenterImpl;
import com.lorlaro.health.modules.personal.view.IModifyInfoView;
import com.lorlaro.health.modules.personal.view.IModifySchoolView;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;
import com.lorlaro.health.modules.personal.vo.request.SchoolRequest;
import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;
import com.lorlaro.health.modules.personal.vo.response.SchoolResponse;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.SoftInputUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ModifySchoolActivity extends StuBaseActivity implements IModifySchoolView, OnClickOkListener, OnClickCancleListener, IModifyInfoView, RecyclerArrayAdapter.OnLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.search)
    SearchView search;

    /**
     * Last tapped school; read again when the dialog's OK is pressed and when the change event is
     * posted.
     */
    SchoolBean currSchool;

    private IModifySchoolPresenter iModifySchoolPresenter;
    private IModifyInfoPresenter iModifyInfoPresenter;

    DbUtils imDb;

    private SchoolAdapter adapter;
    private DialogFragmentWithConfirm dialogFragmentWithConfirm;

    private InputMethodManager inputMethodManager;
    //搜索关键字
    private String currentSearchTip;
    /**
     * Runs the delayed search checks; it is shut down in onDestroy, so nothing may be scheduled
     * after that.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);//事件执行线程池

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the unfiltered list at once; this needs the presenter to exist by the time
        // super.onCreate returns.
        iModifySchoolPresenter.loadSchoolByCondition(null);
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);

        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                currSchool = adapter.getItem(position);
                // A stored school_id of "0" sends the change straight away; any other value first
                // asks for confirmation, and the answer comes back through onCLickOk or
                // onClickCancle.
                if (!"0".equals(mLoginInfo.school_id)) {
                    // The dialog is built once and reused for later taps, which works because
                    // currSchool is read only when OK is pressed.
                    if (dialogFragmentWithConfirm == null) {
                        dialogFragmentWithConfirm = DialogHelp.newInstance("更改学校后，您的学号、老师、班级将需要重新绑定，是否继续更改？", "确定", "取消", ModifySchoolActivity.this, ModifySchoolActivity.this, TAG);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, TAG);
                } else {
                    iModifyInfoPresenter.modify(new ModifyInfo(StringUtils.parseInt(mLoginInfo.uid), 4, String.valueOf(currSchool.id)));
                }
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true keeps SearchView from its default close behaviour of clearing the
                // text and dismissing the field.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                SoftInputUtil.hideSoftInput(inputMethodManager, ModifySchoolActivity.this);
                search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text schedules nothing and leaves currentSearchTip unchanged, so clearing
                // the field does not reload the full list.
                if (newText != null && newText.length() > 0) {
                    currentSearchTip = newText;
                    showSearchTip(newText);
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        // The adapter is created here and dereferenced by initView and initEvent, so this must run
        // before them.
        adapter = new SchoolAdapter(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_school);
    }

    @Override
    public void initPresenter() {
        iModifySchoolPresenter = new ModifySchoolPresenterImpl(this);
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        adapter.setNoMore(R.layout.view_nomore);
        search.onActionViewExpanded();
    }

    @Override
    public void onLoadMore() {
        MyLogUtil.d("调用onLoadMore了");
    }


    @Override
    public void onRefresh() {
        MyLogUtil.i("下拉刷新");
        // Pull-to-refresh always reloads the whole list with no condition, whatever is typed in
        // the search field.
        if (adapter != null)
            adapter.clear();
        iModifySchoolPresenter.loadSchoolByCondition(null);
    }

    @Override
    public void loadSchoolCallback(SchoolResponse schoolResponse) {
        // Replaces rather than appends: each response becomes the full list.
        if (adapter != null)
            adapter.clear();
        adapter.addAll(schoolResponse.data);
    }

    public void showSearchTip(String newText) {
        schedule(new SearchTipThread(newText), 500);
    }

    /**
     * Debounce check: if "a" then "ab" are typed quickly, the task for "a" wakes 500 ms later,
     * sees that currentSearchTip is "ab" and does nothing; only the "ab" task queries.
     */
    class SearchTipThread implements Runnable {
        String newText;

        public SearchTipThread(String newText) {
            this.newText = newText;
        }

        @Override
        public void run() {
            if (newText != null && newText.equals(currentSearchTip))
                iModifySchoolPresenter.loadSchoolByCondition(new SchoolRequest(newText));
        }
    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        // A reply that arrives after logout is dropped.
        if (BaseApplication.isLogOut) {
            return;
        }
        // Only code 0 is handled; any other code leaves the screen open and the login info
        // unchanged.
        if (response.code == 0) {
            Intent intent = new Intent();
            mLoginInfo.school_id = response.data.school_id;
            mLoginInfo.school_name = response.data.school_name;
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            // Posted after the login info is updated, and it carries the school the user tapped
            // rather than the server's reply.
            sendEvent(new ModifySchoolEvent(currSchool));
            intent.putExtra("teacher_data", response.data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onClickCancle(String tag) {
        dialogFragmentWithConfirm.dismiss();
    }

    @Override
    public void onCLickOk(String tag) {
        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 4, String.valueOf(currSchool.id)));
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops pending search tasks, so none of them calls the presenter once the
        // screen is gone.
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * 另起线程执行指定的命令
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        // The delay is in milliseconds; this throws RejectedExecutionException once the pool has
        // been shut down.
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }
}
