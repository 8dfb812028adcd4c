/*
 * Shows the books matching the filter chosen on BookFilterActivity as shelf rows of three, with
 * refresh and paging. initData copies the four bundle ints into a GetBookRequest. refresh and
 * loadMore set the page and call GetBookPresenterImpl, and GetBookCallBack replaces or extends the
 * list depending on isRef. Loaded books are kept flat in eBookBeanList while the adapter gets
 * EBookShujiaBean rows built from the same objects, so setting a book's mine flag and notifying
 * the adapter updates the display.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;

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

public class BookFilterResultActivity extends EBookBaseActivity
        implements GetBookView, OperatingBookView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.erv_filter_book)
    EasyRecyclerView erv_filter_book;

    private GetBookPresenterImpl mPresenter;
    private GetBookRequest mRequest;
    private OperatingBookPresenterImpl mOperatPresenter;
    private OperatingBookRequest mOperatRequest;
    private OthersBookAdapter mAdapter ;

    List<EBookBean> eBookBeanList;
    List<EBookShujiaBean> eBookShujiaBeanList;
    /**
     * True while the pending request is a refresh, so its response replaces the list; false for a
     * load-more, whose response is appended and whose page is rolled back on error.
     */
    private boolean isRef = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_book_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // mRequest is created in initPresenter, so that call must come before initData; a missing
        // key reads as 0.
        mRequest.grade = bundleExtra.getInt("grade");
        mRequest.stype = bundleExtra.getInt("stype");           // 学科
        mRequest.paper_range = bundleExtra.getInt("paper");     // 版本
        mRequest.ttype = bundleExtra.getInt("ttype");           // 1课程教材，2辅助教材

        eBookBeanList = new ArrayList<>();
        mAdapter = new OthersBookAdapter(this);
    }

    @Override
    public EasyRecyclerView getRecycleView() {
        return erv_filter_book;
    }

    @Override
    public RecyclerArrayAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void refresh() {
        isRef = true;
        mRequest.page = 1;
        mPresenter.GetBookList(mRequest);
    }

    @Override
    public void loadMore() {
        isRef = false;
        mRequest.page ++;
        mPresenter.GetBookList(mRequest);
    }

    /**
     * Both refreshing and loading more are always enabled; no end-of-list check is made here.
     */
    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
    }

    @Override
    protected void initEvent() {
        mAdapter.setListener(new OthersBookAdapter.CollectiOnClickListener() {
            @Override
            public void gotoReadListener(int bookId,String bookName,String coverImg,String bookDesc,int mine,int bookType,String interpretation) {
                // Book type 1 opens getEBookDetail and type 2 opens getAuxiliaryBookDetail, both
                // from EBookBaseActivity; other types and collect taps do nothing here.
                if(bookType == 1){
                    getEBookDetail(bookId,bookName,coverImg,bookDesc,mine,interpretation);
                }else if(bookType == 2){
                    getAuxiliaryBookDetail(bookId,bookName,coverImg,bookDesc,mine,interpretation);
                }
            }

            @Override
            public void collectClickListener(int bookId) {
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetBookRequest();
        mRequest.type = 0;
        mPresenter = new GetBookPresenterImpl(this);
        mOperatRequest = new OperatingBookRequest();
        mOperatPresenter = new OperatingBookPresenterImpl(this);
    }

    @Override
    public void GetBookError() {
        if(!isRef){
            // Undoing the increment from loadMore makes the next load-more ask for the same page
            // again: a failed page 3 leaves page at 2, and the retry requests page 3.
            mRequest.page --;
        }
    }

    @Override
    public void GetBookCallBack(GetBookResponse response) {
        if(response.code == 0){
            if(isRef){
                mAdapter.clear();
                eBookBeanList.clear();
            }

            // Only this page's books are grouped into rows, so a page of 10 gives rows of 3, 3, 3
            // and 1, and the next page starts a new row instead of filling the last one.
            eBookBeanList.addAll(response.data.list);

            setshujiaData(response.data.list);

            mAdapter.addAll(eBookShujiaBeanList);
        }
    }

    // 按每行3本分组成书架行
    private void setshujiaData(List<EBookBean> bookBeans) {

        // Null input returns before eBookShujiaBeanList is cleared or created.
        if (bookBeans==null)
            return;
        int count = 3;


        if (eBookShujiaBeanList==null)
            eBookShujiaBeanList = new ArrayList<>();
        // The row list is cleared on each call because the caller adds all of its content to the
        // adapter, which already holds the earlier rows.
        eBookShujiaBeanList.clear();

        List<EBookBean> dataList = new ArrayList<>();
        for (int i=0; i<bookBeans.size(); i++){
            dataList.add(bookBeans.get(i));
            // A row is closed after every third book, and any remainder of one or two books
            // becomes a shorter last row.
            if (dataList.size()==count) {
                EBookShujiaBean eBookShujiaBean = new EBookShujiaBean();
                eBookShujiaBean.bookList = dataList;
                eBookShujiaBeanList.add(eBookShujiaBean);
                dataList = new ArrayList<>();
            }
        }
        if (dataList.size()>0){
            EBookShujiaBean eBookShujiaBean = new EBookShujiaBean();
            eBookShujiaBean.bookList = dataList;
            eBookShujiaBeanList.add(eBookShujiaBean);
        }
    }

    @Override
    public void OperatingBookError() {

    }

    private EBookBean operaBook;
    @Override
    public void OperatingBookCallBack(OperatingBookResponse response) {
        if(response.code == 0){
            // Request type 0 sets mine to 1 and any other type sets it to 0; the change reaches
            // this screen through notifyDataSetChanged and other screens through the
            // BookCollectionEvent tagged filter.
            if(mOperatRequest.type == 0){
                operaBook.mine = 1;
            }else{
                operaBook.mine = 0;
            }

            mAdapter.notifyDataSetChanged();
            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook,"filter"));
        }
    }

    @Subscribe
    public void updataData(UpdateReadRecordEvent event){
        String mBookID = event.bookID;
        List<EBookBean> resultList = eBookBeanList;

        if(resultList != null && resultList.size()>0){
            for (int i = 0;i<resultList.size();i++){
                EBookBean b = resultList.get(i);
                // Only the first book whose id equals event.bookID is updated; the shelf rows
                // share these objects, so the redraw shows the new flag.
                if( mBookID .equals(b.id)){
                    b.mine = event.isMineBook;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
