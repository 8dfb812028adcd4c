/*
 * Runs a book home screen: a pull-to-refresh layout sends a home-book request through a presenter,
 * and the callback fills a task grid, a chart and a list of other books, or switches to a no-data
 * layout on error. Up to three of the logged-in user's most recent reading records come from a
 * local database and fill a record grid. Event-bus subscriptions reload those records, or the
 * whole page, when books or tasks change. Clicks on records or books open a detail screen chosen
 * by the book's ttype. initData must run before initView, because initView uses IvWidth and
 * recordBeans, which initData sets.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.DialogFragmentWithTipForEbook;
import com.lorlaro.health.common.views.EBookChart;
import com.lorlaro.health.common.views.GradeEyeSightBean;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.event.BookCollectionEvent;
import com.lorlaro.health.event.RefreshAppreciationEvent;
import com.lorlaro.health.event.UpdateReadRecordEvent;
import com.lorlaro.health.modules.eBook.adapter.EBookAdapter;
import com.lorlaro.health.modules.eBook.adapter.EBookGridAdapter;
import com.lorlaro.health.modules.eBook.adapter.EBookRecordGridAdapter;
import com.lorlaro.health.modules.eBook.adapter.EBookRenWuAdapter;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.modules.eBook.bean.EBookReadingRecordBean;
import com.lorlaro.health.modules.eBook.presenter.GetAppreciationDetailPresenterImpl;
import com.lorlaro.health.modules.eBook.presenter.GetHomeBookPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationDetailView;
import com.lorlaro.health.modules.eBook.view.GetHomeBookView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkResponse;
import com.lorlaro.health.modules.eBook.vo.GetHomeBookRequest;
import com.lorlaro.health.modules.eBook.vo.GetHomeBookResponse;
import com.lorlaro.health.modules.myHomeWork.widget.MyShangxiTaskViewPagerActivity;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class EBookActivity extends EBookBaseActivity implements GetHomeBookView, BGARefreshLayout.BGARefreshLayoutDelegate, GetAppreciationDetailView {
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    /**
     * Cell width in pixels passed to both book adapters' constructors; computed once in initData.
     */
    private int IvWidth;
    /**
     * Set only by updataRecord when isMineBook is 1.
     */
    private EBookReadingRecordBean curRecordBean;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    /**
     * Local database opened in initView and read by getRecordAndSetView, so it must be open before
     * that method's first call.
     */
    DbUtils commonDB;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.grid_renwu)
    MyGridView grid_renwu;
    @BindView(R.id.record_gird)
    MyGridView record_gird;
    @BindView(R.id.gv_ebook_other)
    MyListView gv_ebook_other;
    @BindView(R.id.tv_no_renwu)
    TextView tv_no_renwu;
    @BindView(R.id.tv_ebook_mine_more)
    TextView tv_ebook_mine_more;
    @BindView(R.id.tv_ebook_other_more)
    TextView tv_ebook_other_more;
    @BindView(R.id.rl_last_book)
    RelativeLayout rl_last_book;
    @BindView(R.id.iv_last_readbook)
    ImageView iv_last_readbook;
    @BindView(R.id.tv_no_last_book)
    TextView tv_no_last_book;
    @BindView(R.id.tv_ebook_renwu_more)
    TextView tv_ebook_renwu_more;
    private EBookGridAdapter mOtherEBookAdapter;
    private EBookAdapter mMineEBookAdapter;
    private GetHomeBookRequest mRequest;
    private GetHomeBookPresenterImpl mPresenter;
    private EBookRecordGridAdapter recordGridAdapter;

    /**
     * Backing list of the record grid; created once in initData, then only cleared and refilled
     * before the adapter is notified.
     */
    List<EBookReadingRecordBean> recordBeans;
    @BindView(R.id.ll_ebook_hasdata)
    LinearLayout ll_ebook_hasdata;
    @BindView(R.id.ll_ebook_nodata)
    LinearLayout ll_ebook_nodata;
    @BindView(R.id.iv_ebook_tips)
    ImageView iv_ebook_tips;
    @BindView(R.id.ebook_chart_view)
    EBookChart ebook_chart_view;
    private int mineBookNum;
    private int lastLocation = 0;
    private int left = 1;
    private int right = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_ebook);
    }

    @Override
    protected void initData() {
        super.initData();
        // Screen width minus 70dp and two 20dp margins, split into three columns; e.g. 1080px with
        // dp2px giving 210 and 60 yields (1080 - 210 - 120) / 3 = 250px.
        IvWidth = (DisplayUtil.getWidthInPx(this) - DisplayUtil.dp2px(this, 70) - DisplayUtil.dp2px(this, 20) * 2) / 3;
        // With this delegate set, starting a refresh calls onBGARefreshLayoutBeginRefreshing,
        // which issues the home-book request.
        refresh_layout.setDelegate(this);
        recordBeans = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        // The database is opened first because getRecordAndSetView below queries it at once.
        commonDB = DBUtil.init_COMMON_DB(this);
        recordGridAdapter = new EBookRecordGridAdapter(this, recordBeans);
        record_gird.setAdapter(recordGridAdapter);
        getRecordAndSetView();

        refresh_layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // Starts the first load straight away through the refresh delegate instead of waiting for
        // a pull gesture.
        refresh_layout.beginRefreshing();

        mMineEBookAdapter = new EBookAdapter(this, IvWidth);

        mOtherEBookAdapter = new EBookGridAdapter(this, null, IvWidth);
        gv_ebook_other.setAdapter(mOtherEBookAdapter);
        // Like recordBeans, this list is created once here and then only cleared and refilled in
        // GetBookCallBack.
        renwuList = new ArrayList<>();
        renWuAdapter = new EBookRenWuAdapter(this, renwuList);
        grid_renwu.setAdapter(renWuAdapter);
    }

    private List<AppreciationBean> renwuList;
    private EBookRenWuAdapter renWuAdapter;

    @Override
    protected void initEvent() {
        tv_ebook_renwu_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(MyShangxiTaskViewPagerActivity.class);
            }
        });

        record_gird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes recordBeans directly; the mine flag is always passed as 1
                // here, and a ttype other than 1 or 2 opens nothing.
                EBookReadingRecordBean recordBean = recordBeans.get(position);
                if (recordBean.getTtype() == 1) {
                    //教材
                    getEBookDetail(StringUtils.parseInt(recordBean.getBookID()), recordBean.getBookName(), recordBean.getBookVersion(), recordBean.getBookImage(), 1, recordBean.getStype());
                } else if (recordBean.getTtype() == 2) {
                    //课外书
                    getAuxiliaryBookDetail(StringUtils.parseInt(recordBean.getBookID()), recordBean.getBookName(), recordBean.getBookVersion(), recordBean.getBookImage(), 1, recordBean.getStype());
                }
            }
        });

        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Pull-to-refresh is enabled only while the scroll view is at its very top, so
                    // a downward drag elsewhere scrolls the content instead of refreshing.
                    if (refresh_layout != null)
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                }
            });
        }
        mMineEBookAdapter.setListener(new EBookAdapter.OnMineBookClickListener() {
            @Override
            public void onMineBookListener(EBookBean eBook) {
                // An entry whose name equals this fixed label acts as an add-book tile and opens
                // the other-books screen instead of a book detail.
                if (eBook.name.equals("添加书籍")) {
                    toActivity(OtherBookActivity.class);
                } else {
                    if (eBook.ttype == 1) {
                        //教材
                        getEBookDetail(StringUtils.parseInt(eBook.id), eBook.name, CommonUtils.GetPaperRange(eBook.paper_range), eBook.image, eBook.mine, eBook.getStype());
                    } else if (eBook.ttype == 2) {
                        //课外书
                        getAuxiliaryBookDetail(StringUtils.parseInt(eBook.id), eBook.name, CommonUtils.GetPaperRange(eBook.paper_range), eBook.image, eBook.mine, eBook.getStype());
                    }
                }
            }
        });
        tv_ebook_mine_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toActivity(MineBookActivity.class);
            }
        });
        tv_ebook_other_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toActivity(OtherBookActivity.class);
            }
        });
        mOtherEBookAdapter.setListener(new EBookGridAdapter.onBookClickListener() {
            @Override
            public void BookClickListener(EBookBean eBook) {
                // A ttype other than 1 or 2 opens nothing.
                if (eBook.ttype == 1) {
                    //教材
                    getEBookDetail(StringUtils.parseInt(eBook.id), eBook.name, CommonUtils.GetPaperRange(eBook.paper_range), eBook.image, eBook.mine, eBook.getStype());
                } else if (eBook.ttype == 2) {
                    //课外书
                    getAuxiliaryBookDetail(StringUtils.parseInt(eBook.id), eBook.name, CommonUtils.GetPaperRange(eBook.paper_range), eBook.image, eBook.mine, eBook.getStype());
                }
            }
        });
        iv_ebook_tips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showTipDialog();
            }
        });
    }

    private DialogFragmentWithTipForEbook mTipForEbook;

    private void showTipDialog() {
        // One dialog fragment is created on first use and reused on later taps.
        if (mTipForEbook == null) {
            mTipForEbook = new DialogFragmentWithTipForEbook();
        }
        DialogHelp.showSpecifiedFragmentDialog(mTipForEbook);
    }

    @Override
    public void initPresenter() {
        // Both presenters and their requests are created here; onBGARefreshLayoutBeginRefreshing
        // checks mPresenter for null because a refresh that begins before this point has nothing
        // to send.
        mRequest = new GetHomeBookRequest();
        mPresenter = new GetHomeBookPresenterImpl(this);
        appDetailPresenter = new GetAppreciationDetailPresenterImpl(this);
        appDetailRequest = new GetAppreciationDetailRequest();
    }


    @Override
    public void GetBookCallBack(GetHomeBookResponse response) {
        // The spinner is stopped 500 ms later on a Handler bound to the calling thread's looper,
        // whatever the response code.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refresh_layout.endRefreshing();
            }
        }, 500);
        // A non-zero code changes no views; only the spinner stops.
        if (response.code == 0) {
            // An empty or missing task list shows the placeholder text and hides the grid, leaving
            // the old renwuList contents hidden.
            if (response.data.appreciation_list != null && response.data.appreciation_list.size() > 0) {
                tv_no_renwu.setVisibility(View.GONE);
                grid_renwu.setVisibility(View.VISIBLE);
                renwuList.clear();
                renwuList.addAll(response.data.appreciation_list);
                renWuAdapter.notifyDataSetChanged();
            } else {
                tv_no_renwu.setVisibility(View.VISIBLE);
                grid_renwu.setVisibility(View.GONE);
            }
            ll_ebook_hasdata.setVisibility(View.VISIBLE);
            ll_ebook_nodata.setVisibility(View.GONE);


            // Values and labels are paired by index; e.g. 4 values with 3 labels give four points,
            // the fourth keeping the default gradeFirst.
            if (response.data.chart_data_arr != null && response.data.chart_data_arr.size() > 0) {
                List<GradeEyeSightBean> mRealList = new ArrayList();
                int real = response.data.chart_data_arr.size();
                int range = response.data.chart_date_arr.size();
                for (int i = 0; i < real; i++) {
                    GradeEyeSightBean realItem = new GradeEyeSightBean();
                    realItem.eye_sight_value = response.data.chart_data_arr.get(i).floatValue();
                    if (i < range)
                        realItem.gradeFirst = response.data.chart_date_arr.get(i);
                    mRealList.add(realItem);
                }
                ebook_chart_view.setData(mRealList);
            }
            // An empty or missing other_list keeps whatever list the adapter already had.
            if (response.data.other_list != null && response.data.other_list.size() > 0) {
                mOtherEBookAdapter.setBookList(response.data.other_list);
            }


        }

    }

    @Override
    public void GetBookError() {
        // Unlike the success path, the spinner stops at once and the no-data layout replaces the
        // content.
        refresh_layout.endRefreshing();
        ll_ebook_hasdata.setVisibility(View.GONE);
        ll_ebook_nodata.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void BookOperatingEvent(BookCollectionEvent event) {
        // Only an event whose book has mine equal to 0 reloads the reading records.
        if (event.book.mine == 0)
            getRecordAndSetView();
    }

    //获取教材阅读记录
    private void getRecordAndSetView() {
        try {
            // The query selects this user's records with isMineBook "1", newest readTime first; in
            // xUtils the true flag requests descending order.
            List<EBookReadingRecordBean> list = commonDB.findAll(Selector.from(EBookReadingRecordBean.class)
                    .where("uid", "=", getLoginInfo().uid)
                    .and("isMineBook", "=", "1")
                    .orderBy("readTime", true));
            // The list is cleared only after the query succeeds, so a DbException leaves the
            // previous records on screen.
            recordBeans.clear();

            if (list != null) {
                // At most three records are kept; e.g. 5 matches keep the three newest and 2
                // matches keep both.
                if (list.size() > 3)
                    recordBeans.addAll(list.subList(0, 3));
                else recordBeans.addAll(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The placeholder image and text appear only when no record is held.
        if (recordBeans != null && recordBeans.size() > 0) {
            iv_last_readbook.setImageResource(R.mipmap.ebook_no_book);
            iv_last_readbook.setVisibility(View.GONE);
            tv_no_last_book.setVisibility(View.GONE);
        } else {
            iv_last_readbook.setImageResource(R.mipmap.ebook_no_book);
            iv_last_readbook.setVisibility(View.VISIBLE);
            tv_no_last_book.setVisibility(View.VISIBLE);
        }
        recordGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Does nothing if initPresenter has not run yet.
        if (mPresenter != null)
            mPresenter.GetHomeBookList(mRequest);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public RecyclerArrayAdapter getAdapter() {
        return null;
    }

    @Override
    public EasyRecyclerView getRecycleView() {
        return null;
    }

    @Override
    public void loadMore() {

    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public void refresh() {

    }

    private GetAppreciationDetailPresenterImpl appDetailPresenter;
    private GetAppreciationDetailRequest appDetailRequest;
    private int appreciationState;

    @Override
    public void GetAppreciationDetailCallBack(GetAppreciationkResponse getAppreciationkResponse) {
        // On success the single question is wrapped in a list and handed to the test screen with
        // type 10 and isAppreciation set to 1.
        if (getAppreciationkResponse.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            ArrayList vo_list = new ArrayList();
            if (getAppreciationkResponse.getData().getData() != null) {
                vo_list.add(getAppreciationkResponse.getData().getData());
            }
            // A null question leaves the list empty, so a toast is shown and no screen opens.
            if (vo_list.size() <= 0) {
                showErrorToast("暂无题目");
                return;
            } else {
                bundle.putParcelableArrayList("questions", vo_list);
            }
            bundle.putInt("duration", StringUtils.parseInt(getAppreciationkResponse.getData().getData().duration));
            bundle.putInt("ttype", StringUtils.parseInt(getAppreciationkResponse.getData().getData().ttype));
            bundle.putInt("isAppreciation", 1);
            bundle.putInt("appreciationState", appreciationState);
            // The item id comes from the shared appDetailRequest, so it must hold the id of the
            // item that was requested.
            bundle.putString("item_id", appDetailRequest.item_id);
            toActivity(ArtTestActivity.class, bundle);
        } else {
            showErrorToast(getAppreciationkResponse.msg);
        }
    }

    @Override
    public void GetAppreciationDetailError() {

    }

    @Subscribe
    public void subRefreshAppreciationEvent(RefreshAppreciationEvent event) {
        // Reloads the whole page without calling beginRefreshing; GetBookCallBack still calls
        // endRefreshing on the layout.
        mPresenter.GetHomeBookList(mRequest);
    }

    @Subscribe
    public void updataRecord(UpdateReadRecordEvent event) {
        String bookID = event.bookID;
        // Only the first book whose id equals the event's bookID has its mine flag updated.
        List<EBookBean> bookList = mOtherEBookAdapter.getBookList();
        if (bookList != null && bookList.size() > 0) {
            for (int i = 0; i < bookList.size(); i++) {
                EBookBean eBookBean = bookList.get(i);
                if (bookID.equals(eBookBean.id)) {
                    eBookBean.mine = event.isMineBook;
                    break;
                }
            }
        }
        // The reading records are reloaded only when the book is now marked as the user's own.
        if (event.isMineBook == 1) {
            curRecordBean = event.eBookReadingRecordBean;
            getRecordAndSetView();
        }
    }

}
