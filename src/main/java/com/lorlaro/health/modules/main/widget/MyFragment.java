/*
 * Drives a "my" dashboard screen whose tiles open record, library and review screens and whose two
 * red badges mirror per-user flags kept in a local DesktopRedBean table. Home-page counts are
 * fetched by GetHomePageDataPresenterImpl on resume, on tab click, on pull-to-refresh and after a
 * DelErrorEvent. Successful results are written into the current user's DesktopRedBean row. Bus
 * events (UDPEvent, ReadEvent) and initView re-read that row to redraw the badges. Clicking the
 * exam or homework tile clears its flag in the same row. redDb is opened in initData and must be
 * set before initView, the click handlers or any bus event touch it.
 */
package com.lorlaro.health.modules.main.widget;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.CheckRecordEvent;
import com.lorlaro.health.event.DelErrorEvent;
import com.lorlaro.health.event.OnMyTabClickEvent;
import com.lorlaro.health.event.ReadEvent;
import com.lorlaro.health.event.UDPEvent;
import com.lorlaro.health.modules.archive.baseview.GetArchivesScoreView;
import com.lorlaro.health.modules.archive.presenter.GetStudentArchivesScorePresenterImpl;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.lorlaro.health.modules.main.beans.DesktopRedBean;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.modules.main.presenter.GetHomePageDataPresenterImpl;
import com.lorlaro.health.modules.main.view.IGetHomePageDataView;
import com.lorlaro.health.modules.main.vo.response.GetHomePageDataResponse;
import com.lorlaro.health.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.lorlaro.health.modules.myHomeWork.widget.ShangxiRecordActivity;
import com.lorlaro.health.modules.myLibrary.widget.LibraryActivity;
import com.lorlaro.health.modules.performance.widget.ReviewRecordActivity;
import com.lorlaro.health.modules.performance.widget.TestRecordActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

public class MyFragment extends StuBaseFragment implements IGetHomePageDataView, BGARefreshLayout.BGARefreshLayoutDelegate, GetArchivesScoreView {
    @BindView(R.id.text_red_homework)
    TextView text_red_homework;
    @BindView(R.id.text_red_exam)
    TextView text_red_exam;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    @BindView(R.id.rl_cuoti)
    FrameLayout rl_cuoti;
    @BindView(R.id.rl_shangxi)
    FrameLayout rl_shangxi;
    @BindView(R.id.rl_shoucang)
    FrameLayout rl_shoucang;
    @BindView(R.id.rl_kaoshi)
    FrameLayout rl_kaoshi;
    @BindView(R.id.rl_zuoye)
    FrameLayout rl_zuoye;
    @BindView(R.id.rl_inquire)
    FrameLayout rl_inquire;
    @BindView(R.id.rl_review)
    FrameLayout rl_review;
    @BindView(R.id.ll_ll)
    LinearLayout ll_ll;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Recreated in onResume and on each tab-click event, so it stays null until one of those has
     * run; the refresh and delete handlers check for that.
     */
    GetHomePageDataPresenterImpl getHomePageDataPresenter;

    GetStudentArchivesScorePresenterImpl presenter;

    /**
     * Opened by initData; every badge read and write goes through the DesktopRedBean row whose id
     * is the login user id as a string.
     */
    private DbUtils redDb;
    /**
     * Set true only by a pull-to-refresh and cleared after every result or error, so the
     * network-error toast shows only when a refresh the user started fails.
     */
    boolean showErrorToast=false;

    @Override
    public void initEvent() {
        // Pull-to-refresh is enabled only while the scroll view sits at the very top (scrollY ==
        // 0), so a downward drag mid-list scrolls content instead of starting a refresh.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        refresh_layout.setDelegate(this);

        rl_shangxi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toActivity(ShangxiRecordActivity.class);
            }
        });

        rl_cuoti.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_ERROR_LIBRARY);
                toActivity(LibraryActivity.class);
            }
        });
        rl_shoucang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        rl_kaoshi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // The badge is hidden at once, and then the stored examRed flag is zeroed so that
                // a later re-read of the row does not show it again.
                text_red_exam.setVisibility(View.INVISIBLE);
                try {
                    DesktopRedBean bean = redDb.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
                    if (bean != null) {
                        bean.setExamRed(0);
                        try {
                            redDb.saveOrUpdate(bean);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EXAM_RECORD);
                // Other screens can react to the record having been checked; the event is posted
                // whether or not the database update succeeded.
                BusProvider.getBusInstance().post(new CheckRecordEvent());
                toActivity(TestRecordActivity.class);
            }
        });
        rl_zuoye.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same sequence as the exam tile, but it clears homeworkRecordRed.
                text_red_homework.setVisibility(View.INVISIBLE);
                try {
                    DesktopRedBean bean = redDb.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
                    if (bean != null) {
                        bean.homeworkRecordRed = 0;
                        try {
                            redDb.saveOrUpdate(bean);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_HOMEWORK_RECORD);
                BusProvider.getBusInstance().post(new CheckRecordEvent());
                toActivity(HomeWorkRecordActivity.class);
            }
        });
        rl_inquire.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toActivity(TestScoreInquiryActivity.class);
            }
        });
        rl_review.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_REVIEW_RECORD);
                toActivity(ReviewRecordActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        // Must run before initView, which reads the badge row through redDb.
        redDb = DBUtil.initHave_DESKTOPRED_DB(mActivity);

        presenter = new GetStudentArchivesScorePresenterImpl(MyFragment.this);

    }

    /**
     * A flag above 0 shows its badge, and 0 or less hides it. INVISIBLE keeps the badge's layout
     * space, so the tiles do not shift.
     */
    private void setRedData(DesktopRedBean bean) {

        if (bean.homeworkRecordRed > 0) {
            text_red_homework.setVisibility(View.VISIBLE);
        } else {
            text_red_homework.setVisibility(View.INVISIBLE);
        }

        if (bean.examRed > 0) {
            text_red_exam.setVisibility(View.VISIBLE);
        } else {
            text_red_exam.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads started here are background loads, so a failure does not show a toast.
        showErrorToast=false;
        // A new presenter is created on every resume and replaces the previous one.
        getHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        getHomePageDataPresenter.getHomePageData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Subscribe
    public void subscribeMyTabClickEvent(OnMyTabClickEvent event) {
        // Unlike onResume, this does not reset showErrorToast.
        getHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        getHomePageDataPresenter.getHomePageData();
    }

    @Override
    public void initView() {
        // From API 18 up, the top bar grows by the status-bar height to sit under a translucent
        // status bar. For example, if dp2px gives 135 px and the status bar is 72 px, the height
        // becomes 207 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rl_top.getLayoutParams().height = DisplayUtil.dp2px(getContext(), 45)
                    + DisplayUtil.getStatusHeight(getContext());
        }
        refresh_layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), false));

        try {
            // No badge is drawn if the user has no row yet; they keep their layout defaults.
            DesktopRedBean bean = redDb.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
            if (bean != null) {
                setRedData(bean);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeUdbEvent(UDPEvent event) {
        try {
            DesktopRedBean bean = redDb.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
            if (bean != null) {
                setRedData(bean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertHomePageIntoDBCallback() {

    }

    @Override
    public void loadHomePageFromDBCallback(HomePageBean responseBean) {

    }

    @Override
    public void getHomePageDataCallback(GetHomePageDataResponse response) {
        showErrorToast=false;
        if (refresh_layout != null) {
            refresh_layout.endRefreshing();
        }
        // Only code 0 is persisted; other codes just end the refresh.
        if (response != null) {
            if (response.code == 0) {
                try {
                    DesktopRedBean bean = redDb.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
                    if (bean != null) {
                        setRecordNum(response, bean);
                    } else {
                        DesktopRedBean newBean = new DesktopRedBean();
                        newBean.id = AppContext.getLoginUserId() + "";
                        setRecordNum(response, newBean);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Copies the six counts from response.data into the bean and saves it, leaving the red flags
     * untouched. Nothing is saved when data is null, so a new user row is created only once data
     * arrives.
     */
    private void setRecordNum(GetHomePageDataResponse response, DesktopRedBean bean) {
        if (response.data != null) {
            bean.homeworkRecordNum = response.data.done_homework_num;
            bean.errorNum = response.data.err_question_num;
            bean.collectNum = response.data.favorite_question_num;
            bean.practiceNum = response.data.practice_num;
            bean.examNum = response.data.exam_num;
            bean.review_num = response.data.review_num;

            try {
                redDb.saveOrUpdate(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getHomePageDataError(NetWorkException mException) {
        // isAdded guards getResources, which needs the fragment to be attached to an activity.
        if(isAdded()&&showErrorToast) {
            showErrorToast(getResources().getString(R.string.net_error));
        }
        showErrorToast=false;
        if (refresh_layout != null) {
            refresh_layout.endRefreshing();
        }
    }

    @Subscribe
    public void subscribeReadEvent(ReadEvent event) {
        try {
            DesktopRedBean bean = redDb.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
            if (bean != null) {
                setRedData(bean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (getHomePageDataPresenter != null) {
            // Marks this request as user-started so that its failure shows a toast. It is skipped,
            // and the spinner keeps running, if no presenter exists yet.
            showErrorToast = true;
            getHomePageDataPresenter.getHomePageData();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means no load-more is ever started.
        return false;
    }


    @Subscribe
    public void subscribeDelError(DelErrorEvent event) {
        if (getHomePageDataPresenter != null) {
            // Reloads the counts silently after a deletion, so that a failure stays quiet.
            showErrorToast=false;
            getHomePageDataPresenter.getHomePageData();
        }

    }


    @Override
    public void getArchivesCallBack(StudentArchivesScoreResponse response) {

        // On success the archive data goes to AcademicRecordsViewPagerActivity as a Serializable
        // under the key "response". Any other code shows the server message instead.
        if (response.code == 0) {
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_STUDENT_ARCHIVES);
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", response.getData());
            toActivity(AcademicRecordsViewPagerActivity.class, bundle);
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getArchivesCallBackError() {

    }
}
