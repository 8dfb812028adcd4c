/*
 * Screen that shows the number of error questions done today and the current error total, and
 * starts a practice session over the error questions. A pull to refresh calls the presenter's
 * getErrorClearConf, and its reply fills both counters. The start button calls
 * getErrorClearQuesList, and its reply is grouped by stype and question_type, then handed to
 * ArtTestActivity together with done_num and delTime. delTime and selectIndex are shared by the
 * settings popup, the ChooseDelTimesEvent handler and the launch bundle, and they are stored per
 * logged-in user in a DelTimesBean record.
 */
package com.lorlaro.health.modules.myLibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.common.views.SelectDelErrorTimesWindow;
import com.lorlaro.health.event.ChooseDelTimesEvent;
import com.lorlaro.health.event.DelErrorEvent;
import com.lorlaro.health.modules.myLibrary.bean.GetDelGoldBean;
import com.lorlaro.health.modules.myLibrary.presenter.ClearErrorPresenterImpl;
import com.lorlaro.health.modules.myLibrary.view.IClearErrorView;
import com.lorlaro.health.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.lorlaro.health.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.DelTimesBean;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Acts both as the refresh layout's delegate and as the IClearErrorView, so pull gestures and
 * presenter replies are handled in this one class.
 */
public class DelErrorActivity extends StuBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, IClearErrorView {
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_del_error_today_num)
    TextView tv_del_error_today_num;
    @BindView(R.id.tv_del_error_num)
    TextView tv_del_error_num;
    @BindView(R.id.iv_del_error_go)
    TextView iv_del_error_go;
    @BindView(R.id.tv_my_error)
    TextView tv_my_error;
    @BindView(R.id.tv_set_del)
    TextView tv_set_del;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * Created in initPresenter with this activity as its view; both presenter requests made here
     * return through the IClearErrorView methods.
     */
    private ClearErrorPresenterImpl mPresenter;

    /**
     * Parsed from the config reply and kept as an int; the screen itself shows the unparsed
     * string.
     */
    private int error_question_total;
    /**
     * del_reward supplies the amount in the gold dialog; done_num is the raw done string from the
     * config reply, sent to ArtTestActivity under key done, and stays null until a successful
     * reply arrives.
     */
    private String del_reward, done_num;
    private int task_num;//今天获得金币所需攻克错题数量
    /**
     * Built on the first showDelGold call and reused after that.
     */
    private DialogFragmentWithSingleConfirm dialogDelError;

    public int selectIndex = 0; // 默认选项 一天

    /**
     * Replaced by a new window on each showPopDate call.
     */
    private SelectDelErrorTimesWindow mDatePop;

    @Override
    protected void initView() {
        super.initView();
        // The false argument turns off load-more, which matches onBGARefreshLayoutBeginLoadingMore
        // returning false.
        refresh_layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // Starts the first load as the screen opens; the config request itself is sent from
        // onBGARefreshLayoutBeginRefreshing.
        refresh_layout.beginRefreshing();
    }

    /**
     * Value sent to ArtTestActivity under key delTime; it starts at 1 and is then replaced by the
     * stored value in initData and by dateChangeEvent.
     */
    public int delTime = 1;
    /**
     * Database opened in initData; it holds the per-user DelTimesBean record read and written
     * here.
     */
    private DbUtils commonDb;

    @Override
    protected void initData() {
        super.initData();
        refresh_layout.setDelegate(this);
        commonDb = DBUtil.init_COMMON_DB(this);
        // Loads this user's stored choice, keyed by the login user id as a string. If no record
        // exists, defaults of delTime 1 and selectIndex 0 are created. saveOrUpdate runs in both
        // cases, so a missing record is written on first visit. On DbException, both fields keep
        // their initial values, 1 and 0.
        try {
            DelTimesBean of_question = commonDb.findById(DelTimesBean.class, AppContext.getLoginUserId() + "");
            if (of_question == null) {
                of_question = new DelTimesBean();
                of_question.setId(AppContext.getLoginUserId() + "");
                of_question.setDelTime(1);
                of_question.setSelectIndex(0);
            }
            delTime = of_question.getDelTime();
            selectIndex = of_question.getSelectIndex();
            commonDb.saveOrUpdate(of_question);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initEvent() {
        // Pull to refresh is enabled only while the scroll view is at its top (scrollY 0), so a
        // downward drag inside scrolled content scrolls back instead of starting a refresh.
        if (scrollview != null) {
            scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        refresh_layout.setEnabled(scrollview.getScrollY() == 0);
                    }
                }
            });
        }
        iv_del_error_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Requests the error question list; the reply arrives in
                // getErrorQuestionListCallback.
                mPresenter.getErrorClearQuesList();
            }
        });
        tv_my_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.getCountByUmeng(DelErrorActivity.this, UMengType.GOTO_ERROR_LIBRARY);
                toActivity(LibraryActivity.class);
            }
        });
        tv_set_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_del_error);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ClearErrorPresenterImpl(this);
    }

    @Override
    public void getClearErrorConfCallback(GetClearErrorResponse callback) {
        // The spinner is stopped for success and failure alike. code 0 means success: the fields
        // are updated and the text views show done and error_question_total as received, so done
        // "3" and total "12" show 3 on today's line and 12 on the total line. Any other code shows
        // msg as an error toast.
        endRefresh();
        if (callback.code == 0) {
            del_reward = callback.data.reward;
            error_question_total = StringUtils.parseInt(callback.data.error_question_total);
            task_num = StringUtils.parseInt(callback.data.num);
            done_num = callback.data.done;
            setTextColorAndVisibility(callback.data.done, callback.data.error_question_total);
        } else {
            showErrorToast(callback.msg);
        }
    }

    @Override
    public void getClearErrorConfError() {
        endRefresh();
    }

    @Override
    public void getErrorQuestionListCallback(GetErrorQuestionResponse callback) {
        // endRefresh is not called here because this request comes from the start button, not from
        // a refresh.
        if (callback.code == 0) {
            // A null or empty list only shows a toast, and the screen stays open.
            if (callback.data == null || callback.data.size() == 0) {
                showToast("没有题目可以解析");
            } else {
                // Bundle for ArtTestActivity: type 9, the grouped questions inside a
                // LoadPracticesResponse.Data parcelable, the done string and delTime.
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.questions = grouping(callback.data);
                bundle.putInt("type", 9);
                bundle.putParcelable("questions", data);
                bundle.putString("done", done_num);
                bundle.putInt("delTime", delTime);
                toActivity(ArtTestActivity.class, bundle);
            }
        } else {
            showToast(callback.msg);
        }
    }

    @Override
    public void getErrorQuestionListError() {
        // A failed list request also ends the refresh spinner.
        endRefresh();
    }

    private void endRefresh() {
        // Ends the spinner 500 ms later. new Handler() binds to the calling thread's Looper, so
        // this must run on a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.endRefreshing();
            }
        }, 500);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each refresh reloads the config; the reply lands in getClearErrorConfCallback or
        // getClearErrorConfError.
        mPresenter.getErrorClearConf();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }

    //将获取到的错题按 stype、question_type 分组
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> grouping(ArrayList<ArtPracticeBean> data) {
        // Outer keys are stype and inner keys are question_type, both kept in first-seen order by
        // LinkedHashMap, and each list keeps input order. Example with (stype, question_type):
        // a(1,2), b(2,1), c(1,2), d(1,3) gives {1: {2: [a, c], 3: [d]}, 2: {1: [b]}}.
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions = new LinkedHashMap<>(); //一级类目：音乐or美术
        int size = data.size();
        for (int i = 0; i < size; i++) {
            ArtPracticeBean bean = data.get(i);
            // First bean with a new stype: create the inner map and its first list together.
            if (!questions.containsKey(bean.stype)) {
                LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> type = new LinkedHashMap<>();
                ArrayList<ArtPracticeBean> listData = new ArrayList<>();
                listData.add(bean);
                type.put(bean.question_type, listData);
                questions.put(bean.stype, type);
            } else if (!questions.get(bean.stype).containsKey(bean.question_type)) {
                ArrayList<ArtPracticeBean> listData = new ArrayList<>();
                listData.add(bean);
                questions.get(bean.stype).put(bean.question_type, listData);
            } else {
                questions.get(bean.stype).get(bean.question_type).add(bean);
            }
        }

        return questions;
    }

    @Subscribe
    public void subscribeDelError(DelErrorEvent dal) {
        // Waits 500 ms, then starts a refresh, which reloads the config through the delegate and
        // updates both counters.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.beginRefreshing();
            }
        }, 500);
    }

    private void setTextColorAndVisibility(String done_num, String error_question_total) {
        // Shows the raw strings from the reply; string concatenation turns a null value into the
        // text "null".
        tv_del_error_today_num.setText("今天已攻克错题" + done_num + "题");
        tv_del_error_num.setText("当前错题量" + error_question_total + "题");

    }

    private void juageDelNum(int errors) {
        try {
            GetDelGoldBean of_question = commonDb.findById(GetDelGoldBean.class, getLoginInfo().uid);
            if (of_question == null) {
                of_question = new GetDelGoldBean();
                of_question.setId(getLoginInfo().uid);
                of_question.setGetDelErrorGold(false);
                of_question.setDelErrorGoldDay("0");
            }
            boolean sameDayAndSchool = of_question.isGetDelErrorGold();
            String delErrorGoldDay = of_question.getDelErrorGoldDay();
            String current = CommonUtils.parseDate(System.currentTimeMillis());
            if (delErrorGoldDay.equals(current)) {
                if (!sameDayAndSchool) {
                    if (errors < task_num) {
                        of_question.setGetDelErrorGold(false);
                    } else {
                        of_question.setGetDelErrorGold(true);
                        showDelGold();
                    }
                }
            } else {
                of_question.setDelErrorGoldDay(current);
                if (errors < task_num) {
                    of_question.setGetDelErrorGold(false);
                } else {
                    of_question.setGetDelErrorGold(true);
                    showDelGold();
                }
            }
            commonDb.saveOrUpdate(of_question);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void showDelGold() {
        // The dialog and its text are built once, with del_reward as it is at that first call;
        // later calls show the same instance again.
        if (dialogDelError == null) {
            dialogDelError = DialogFragmentWithSingleConfirm.newInstance("恭喜获得" + del_reward + "金币");
            dialogDelError.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                @Override
                public void onConfirmClick(String tag) {
                    dialogDelError.dismiss();
                }
            });
            // Back presses and outside taps cannot close it, so the confirm button is the way out.
            dialogDelError.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogDelError, fragmentManager, "bitMapError");
    }

    private void showPopDate() {
        // Opens the picker at the bottom of parent, preselected with the current selectIndex.
        mDatePop = new SelectDelErrorTimesWindow(this, selectIndex);
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Subscribe
    public void dateChangeEvent(ChooseDelTimesEvent delTimes) {
        selectIndex = delTimes.index;
        delTime = StringUtils.dealSelectedDelTimes(selectIndex);
        try {
            DelTimesBean of_question = commonDb.findById(DelTimesBean.class, AppContext.getLoginUserId() + "");
            if (of_question == null) {
                of_question = new DelTimesBean();
            }
            of_question.setId(AppContext.getLoginUserId() + "");
            of_question.setDelTime(delTime);
            of_question.setSelectIndex(selectIndex);
            selectIndex = of_question.getSelectIndex();
            commonDb.saveOrUpdate(of_question);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
