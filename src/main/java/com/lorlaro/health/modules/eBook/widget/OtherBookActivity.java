/*
 * Shows the book store list with paging. The base class drives refresh and load-more through
 * getRecycleView, getAdapter, canRefresh and canLoadMore, and this class answers with type 0
 * requests whose pages start at 1. Each page of books is appended to the flat eBookBeanList and
 * also grouped into rows of up to three for the adapter. isRef tells the load callbacks whether
 * the request was a refresh or a load-more. Bus events from other screens copy a book's mine flag
 * onto the matching loaded book and redraw the list.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BookCollectionEvent;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.UpdateReadRecordEvent;
import com.lorlaro.health.modules.eBook.adapter.OthersBookAdapter;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.modules.eBook.bean.EBookShujiaBean;
import com.lorlaro.health.modules.eBook.presenter.GetBookPresenterImpl;
import com.lorlaro.health.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.lorlaro.health.modules.eBook.view.GetBookView;
import com.lorlaro.health.modules.eBook.view.OperatingBookView;
import com.lorlaro.health.modules.eBook.vo.GetBookRequest;
import com.lorlaro.health.modules.eBook.vo.GetBookResponse;
import com.lorlaro.health.modules.eBook.vo.OperatingBookRequest;
import com.lorlaro.health.modules.eBook.vo.OperatingBookResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：本书城首页
 */
public class OtherBookActivity extends EBookBaseActivity implements GetBookView, OperatingBookView, SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.erv_other_book)
    EasyRecyclerView erv_other_book;
    @BindView(R.id.tv_other_book_filter)
    ImageView tv_other_book_filter;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    private OthersBookAdapter mAdapter;
    private GetBookRequest mRequest;
    private GetBookPresenterImpl mPresenter;
    private OperatingBookRequest mOperatRequest;
    private OperatingBookPresenterImpl mOperatPresenter;
    private EBookBean operaBook;
    /**
     * Flat list of every book loaded so far across pages; the event handlers search it by id and
     * change mine in place.
     */
    List<EBookBean> eBookBeanList;

    /**
     * Rows of at most three books, rebuilt from the latest page only on each call to
     * setshujiaData.
     */
    List<com.lorlaro.health.modules.eBook.bean.EBookShujiaBean> eBookShujiaBeanList;
    /**
     * True for a refresh and false for a load-more; set before each request and read by
     * GetBookCallBack and GetBookError.
     */
    private boolean isRef=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_other_book);
    }

    @Override
    protected void initData() {
        super.initData();
        eBookBeanList=new ArrayList<>();
        mAdapter=new OthersBookAdapter(this);
    }

    @Override
    public EasyRecyclerView getRecycleView() {
        return erv_other_book;
    }

    @Override
    public RecyclerArrayAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    @Override
    public void refresh() {
        isRef=true;
        // A refresh always restarts at page 1, the first page on this screen.
        mRequest.page=1;
        mPresenter.GetBookList(mRequest);
    }
    @Override
    public void loadMore() {
        isRef=false;
        // The page is advanced before the request. If it fails, GetBookError steps it back, so
        // going from page 3 to 4 and failing leaves page 3 for the next try.
        mRequest.page=mRequest.page+1;
        mPresenter.GetBookList(mRequest);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
    }

    @Override
    protected void initEvent() {
        tv_other_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter icon opens BookFilterActivity.
                OtherBookActivity.this.toActivity(BookFilterActivity.class);
            }
        });
        mAdapter.setListener(new OthersBookAdapter.CollectiOnClickListener() {
            @Override
            public void collectClickListener(int position) {

            }
            @Override
            public void gotoReadListener(int position, String bookId, String name, String cover, int progress, int type, String extra) {
                if (type==1) {
                    getEBookDetail(position,bookId,name,cover,progress,extra);
                }else if (type==2) {
                    getAuxiliaryBookDetail(position,bookId,name,cover,progress,extra);

                }
            }

        });
    }

    @Override
    public void initPresenter() {
        mRequest=new GetBookRequest();
        // Store listing uses type 0, unlike the shelf screen's 1; the page is set by refresh or
        // loadMore before each request.
        mRequest.type=0;
        mPresenter=new GetBookPresenterImpl(this);
        mOperatRequest=new OperatingBookRequest();
        mOperatPresenter=new OperatingBookPresenterImpl(this);
    }

    @Override
    public void GetBookCallBack(GetBookResponse response) {
        if (response.code==0){
            // A refresh clears both the adapter and the flat list; a load-more keeps them and
            // appends to both.
            if (isRef){
                mAdapter.clear();
                eBookBeanList.clear();
            }
            eBookBeanList.addAll(response.data.list);
            // Only this response's books are grouped, so new rows are appended after earlier
            // pages. A first page of 7 books gives rows of 3, 3 and 1, and the next page starts
            // new rows instead of filling the short one.
            setshujiaData(response.data.list);
            mAdapter.addAll(eBookShujiaBeanList);
        }
    }

    /**
     * 把多个书籍list分组
     * @param tList
     */
    private void setshujiaData(List<EBookBean> tList) {
        if(tList==null)return;
        if (eBookShujiaBeanList==null)eBookShujiaBeanList = new ArrayList<>();
        eBookShujiaBeanList.clear();
        List<EBookBean> mList=new ArrayList<>();
        // Each book fills the current row; at three the row is stored and a fresh list started, so
        // no row holds more than three.
        for (EBookBean bean:tList){
            mList.add(bean);
            if (mList.size()==3){
                com.lorlaro.health.modules.eBook.bean.EBookShujiaBean shujiaBean = new com.lorlaro.health.modules.eBook.bean.EBookShujiaBean();
                shujiaBean.bookList = mList;
                eBookShujiaBeanList.add(shujiaBean);
                mList=new ArrayList<>();
            }
        }
        // A leftover of one or two books becomes a final short row; an empty page adds no rows.
        if (mList.size()>0){
            com.lorlaro.health.modules.eBook.bean.EBookShujiaBean shujiaBean = new com.lorlaro.health.modules.eBook.bean.EBookShujiaBean();
            shujiaBean.bookList = mList;
            eBookShujiaBeanList.add(shujiaBean);
        }

    }

    @Override
    public void GetBookError() {
        // Only a failed load-more rolls the page back; a failed refresh leaves it at 1.
        if (!isRef) {
            mRequest.page=mRequest.page-1;
        }
    }

    @Override
    public void OperatingBookCallBack(OperatingBookResponse response) {
        if (response.code==0){
            // Request type 0 sets mine to 1 and any other type sets it to 0; the change is then
            // broadcast tagged "other" so this screen ignores its own event.
            if(mOperatRequest.type==0){
                operaBook.mine=1;
            }else {
                operaBook.mine=0;}
            mAdapter.notifyDataSetChanged();
            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook,"other"));
        }
    }

    @Override
    public void OperatingBookError() {

    }

    @Subscribe
    public void BookOperatingEvent(BookCollectionEvent event) {
        // Events from other screens copy mine onto the first loaded book with the same id. The
        // rows hold these same bean objects, so redrawing the adapter is enough to show the
        // change.
        if(!event.type.equals("other")) {
            List<EBookBean> tList=eBookBeanList;
            EBookBean tBean=event.book;
            for (int i = 0; i < tList.size(); i++) {
                EBookBean sBean=tList.get(i);
                if (sBean.id.equals(tBean.id)) {
                    sBean.mine=tBean.mine;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void updataData(UpdateReadRecordEvent event){
        String mBookId = event.bookID;
        List<EBookBean> list = eBookBeanList;
        // With nothing loaded there is nothing to update, so it returns without redrawing.
        if (null == list || list.size() <=0) return;
        for (int i = 0; i < list.size(); i++) {
            EBookBean bean = list.get(i);
            // The event's book id is matched against each loaded book; the first match takes the
            // event's isMineBook value as its mine flag.
            if (mBookId.equals(bean.id)) {
                bean.mine = event.isMineBook;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
