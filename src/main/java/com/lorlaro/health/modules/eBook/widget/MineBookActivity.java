/*
 * Shows the user's own bookshelf as a two-column grid and lets the user remove books from it.
 * GetBookPresenterImpl loads the whole shelf in one request (type 1, page 0), and GetBookCallBack
 * replaces the grid's contents. A delete goes from the adapter's delete click through a shared
 * confirm dialog to OperatingBookPresenterImpl. When the result comes back, the book is dropped
 * from the grid, its local reading record is deleted, and a BookCollectionEvent tagged "mine" is
 * posted. BookOperatingEvent applies shelf changes posted by other screens. operaBook carries the
 * chosen book from the click to the result callback.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.event.BookCollectionEvent;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.UpdateReadRecordEvent;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.modules.eBook.adapter.MineBookAdapter;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.modules.eBook.bean.EBookReadingRecordBean;
import com.lorlaro.health.modules.eBook.presenter.GetBookPresenterImpl;
import com.lorlaro.health.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetBookView;
import com.lorlaro.health.modules.eBook.view.OperatingBookView;
import com.lorlaro.health.modules.eBook.vo.GetBookRequest;
import com.lorlaro.health.modules.eBook.vo.GetBookResponse;
import com.lorlaro.health.modules.eBook.vo.OperatingBookRequest;
import com.lorlaro.health.modules.eBook.vo.OperatingBookResponse;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 类描述：我的书架
 */
public class MineBookActivity extends EBookBaseActivity implements GetBookView,OperatingBookView, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Common local database, opened in initData; OperatingBookCallBack deletes the removed book's
     * reading record from it.
     */
    DbUtils commonDB;
    @BindView(R.id.erv_mine_book)
    EasyRecyclerView erv_mine_book;
    @BindView(R.id.tv_add_book)
    TextView tv_add_book;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    private MineBookAdapter mAdapter;
    private GetBookRequest mRequest;
    private GetBookPresenterImpl mPresenter;
    private OperatingBookRequest mOperatRequest;
    private OperatingBookPresenterImpl mOperatPresenter;
    /**
     * Book chosen for deletion; set on every delete click and read again when the delete result
     * arrives.
     */
    private EBookBean operaBook;
    /**
     * This field shares the class's simple name, so the type is written fully qualified; in the
     * expression new DialogFragmentWithConfirm() the name still means the class.
     */
    private com.lorlaro.health.common.views.DialogFragmentWithConfirm DialogFragmentWithConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mine_book);
    }

    @Override
    protected void initData() {
        super.initData();
        commonDB=DBUtil.init_COMMON_DB(this);
        // initView attaches this adapter to the list, so initData has to run before initView.
        mAdapter=new MineBookAdapter(this);
        // A pull-to-refresh gesture calls onRefresh on this activity.
        erv_mine_book.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        erv_mine_book.setLayoutManager(new GridLayoutManager(this, 2));
        erv_mine_book.setItemAnimator(new DefaultItemAnimator());
        erv_mine_book.setAdapter(mAdapter);
        erv_mine_book.hideAll();
        erv_mine_book.startRefresh();
    }

    @Override
    protected void initEvent() {
        mAdapter.setListener(new MineBookAdapter.DelClickListener() {
            @Override
            public void delClickListener(int position) {
                // The OK handler is built only once and reads this field rather than a position,
                // so it always acts on the most recently clicked book.
                operaBook = mAdapter.getItem(position);
                // The dialog and its OK listener are created on the first click only; later clicks
                // reuse them and just show the dialog again.
                if (DialogFragmentWithConfirm == null) {
                    DialogFragmentWithConfirm = new DialogFragmentWithConfirm();
                    DialogFragmentWithConfirm.setMessage("是否删除该书籍？删除后可以搜索添加新书籍");
                    DialogFragmentWithConfirm.setOnClickOkListener(new OnClickOkListener() {
                        @Override
                        public void onCLickOk(String returnS) {
                            DialogFragmentWithConfirm.dismiss();
                            // The string id is parsed to an int for the request; type 1 is the
                            // value this screen sends to take a book off the shelf, and
                            // OperatingBookCallBack handles the answer.
                            mOperatRequest.textbook_id= StringUtils.parseInt(operaBook.id);
                            mOperatRequest.type=1;
                            mOperatPresenter.OperatingBook(mOperatRequest);
                            showProgress(getString(R.string.wait_moment));
                        }
                    });
                }
                DialogHelp.showSpecifiedFragmentDialog(DialogFragmentWithConfirm, fragmentManager, "Confirm");
            }

            @Override
            public void gotoReadListener(int position, String tId, String tName, String tImgUrl, int tLastPage, int type,String tUrl) {
                // Type 1 opens the e-book reader and type 2 the auxiliary-book reader; any other
                // value does nothing.
                if (type==1) {
                    getEBookDetail(position,tId,tName,tImgUrl,tLastPage,tUrl);
                }else if (type==2) {
                    getAuxiliaryBookDetail(position,tId,tName,tImgUrl,tLastPage,tUrl);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest=new GetBookRequest();
        // The shelf is requested as type 1 starting at page 0; onRefresh resets the page to 0 on
        // each reload.
        mRequest.type=1;
        mRequest.page=0;
        mPresenter=new GetBookPresenterImpl(this);
        mOperatRequest=new OperatingBookRequest();
        mOperatPresenter=new OperatingBookPresenterImpl(this);
    }

    @Override
    public void GetBookCallBack(GetBookResponse response) {
        // Only code 0 replaces the grid; with any other code the books already shown stay on
        // screen.
        if (response.code==0){
            mAdapter.clear();
            mAdapter.addAll(response.data.list);
        }
    }

    @Override
    public void GetBookError() {

    }

    @Override
    public void OperatingBookCallBack(OperatingBookResponse response) {
        if (response.code==0){
            mAdapter.getAllData().remove(operaBook);
            mAdapter.notifyDataSetChanged();
            // mine is cleared before the event is posted, so subscribers receive the book already
            // marked as off the shelf.
            operaBook.mine=0;
            try {
                // The record key is "uid_bookId"; for example uid 42 and book "7" give "42_7". A
                // DbException is only printed, so the event below is still posted.
                commonDB.deleteById(EBookReadingRecordBean.class,getLoginInfo().uid+"_"+operaBook.id);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The "mine" tag lets this activity's own BookOperatingEvent skip the event it just
            // sent.
            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook,"mine"));
        }
    }

    @Override
    public void OperatingBookError() {

    }

    @Subscribe
    public void BookOperatingEvent(BookCollectionEvent event) {
        // Only events from other screens are handled here. A book with mine == 1 was added
        // elsewhere and goes to the top of the grid. Otherwise the first entry with the same id is
        // removed.
        if(!event.type.equals("mine")) {
            EBookBean tBean=event.book;
            List<EBookBean> tList=mAdapter.getAllData();
            if (tBean.mine==1){
                tList.add(0,tBean);
            }else {
                for (int i = 0; i < tList.size(); i++) {
                    EBookBean sBean = tList.get(i);
                    if (sBean.id.equals(tBean.id)) {
                        tList.remove(sBean);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public EasyRecyclerView getRecycleView() {
        return null;
    }

    @Override
    public RecyclerArrayAdapter getAdapter() {
        return null;
    }

    /**
     * This screen keeps the base class's refresh and load-more hooks switched off and reloads
     * through its own onRefresh listener.
     */
    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and asks for the full shelf again; the result arrives in
        // GetBookCallBack.
        mRequest.page=0;
        mPresenter.GetBookList(mRequest);
    }

    @Override
    public void loadMore() {

    }

    @Subscribe
    public void updataRecord(UpdateReadRecordEvent event) {
        // Only redraws the grid; the shelf list itself is left unchanged by reading-record
        // updates.
        mAdapter.notifyDataSetChanged();
    }
}
