/*
 * Lays books out as a shelf in a BaseAdapter where each item is a row of up to three books.
 * setshujiaData splits the flat book list into EBookShujiaBean rows whenever a list is set.
 * getCount and getView work on those rows, and setViewData fills one slot and wires its press
 * feedback and click callback to onBookClickListener. The flat list stays available through
 * getBookList.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.modules.eBook.bean.EBookShujiaBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架布局
 */
public class EBookGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The flat list as given; the rows built from it hold the same EBookBean objects, not copies.
     */
    private List<EBookBean> bookList;

    //书籍信息
    private List<EBookShujiaBean> eBookShujiaBeanList;
    private LayoutInflater layoutInflater;
    private int IvWidth;
    private onBookClickListener mListener;

    public EBookGridAdapter(Context context, List<EBookBean> bookList, int width) {
        this.IvWidth = width;
        this.bookList = bookList;
        setshujiaData(this.bookList);
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }


    public void setBookList(List<EBookBean> bookList) {
        this.bookList = bookList;
        setshujiaData(this.bookList);
        notifyDataSetChanged();
    }

    //为书架的每行存入书籍信息，每行最多放三本书
    private void setshujiaData(List<EBookBean> bookList) {
        // A null list returns early and leaves rows from any earlier call in place, so getCount
        // keeps reporting them. If no list was ever set, eBookShujiaBeanList stays null and
        // getCount gives 0.
        if (bookList == null) {
            return;
        }
        if (eBookShujiaBeanList == null) {
            eBookShujiaBeanList = new ArrayList<>();
        }
        eBookShujiaBeanList.clear();
        // Books gather in a temporary list that is closed off as a row every third book. For
        // example, 7 books give rows of 3, 3 and 1, while 6 books give two full rows and the
        // trailing check adds nothing. An empty list gives no rows.
        List<EBookBean> tempbookList = new ArrayList<>();
        for (EBookBean book : bookList) {
            tempbookList.add(book);
            if (tempbookList.size() == 3) {
                EBookShujiaBean shujiaBean = new EBookShujiaBean();
                shujiaBean.bookList = tempbookList;
                eBookShujiaBeanList.add(shujiaBean);
                // A new list is started instead of clearing this one, because the finished row
                // still refers to the old list.
                tempbookList = new ArrayList<>();
            }
        }
        if (tempbookList.size() > 0) {
            EBookShujiaBean shujiaBean = new EBookShujiaBean();
            shujiaBean.bookList = tempbookList;
            eBookShujiaBeanList.add(shujiaBean);
        }

    }

    public List<EBookBean> getBookList() {
        return bookList;
    }


    /**
     * 书架有几行
     */
    @Override
    public int getCount() {
        return eBookShujiaBeanList == null ? 0 : eBookShujiaBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return eBookShujiaBeanList == null ? null : eBookShujiaBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 每行的书籍布局view
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A fresh row view is inflated on every call and convertView is ignored, so each row is
        // built from scratch.
        View view = layoutInflater.inflate(R.layout.item_ebook_new, null);

        final RelativeLayout rl_1 = ViewHodler.get(view, R.id.rl_1);
        final RelativeLayout rl_2 = ViewHodler.get(view, R.id.rl_2);
        final RelativeLayout rl_3 = ViewHodler.get(view, R.id.rl_3);
        ImageView typeView_1 = ViewHodler.get(view, R.id.iv_1);
        ImageView typeView_2 = ViewHodler.get(view, R.id.iv_2);
        ImageView typeView_3 = ViewHodler.get(view, R.id.iv_3);

        TextView bookGrade_1 = ViewHodler.get(view, R.id.tv_1_name);
        TextView bookGrade_2 = ViewHodler.get(view, R.id.tv_2_name);
        TextView bookGrade_3 = ViewHodler.get(view, R.id.tv_3_name);
        TextView shujiaType_1 = ViewHodler.get(view, R.id.tv_1_type);
        TextView shujiaType_2 = ViewHodler.get(view, R.id.tv_2_type);
        TextView shujiaType_3 = ViewHodler.get(view, R.id.tv_3_type);

        final EBookShujiaBean shujiaBean = eBookShujiaBeanList.get(position);
        int size = shujiaBean.bookList.size();
        // Rows always hold one to three books, so these three cases cover every row. Unused slots
        // are INVISIBLE rather than GONE, so they still take up their layout space.
        switch (size) {
            case 1:
                rl_1.setVisibility(View.VISIBLE);
                setViewData(typeView_1, bookGrade_1, shujiaType_1, shujiaBean.bookList.get(0), rl_1);
                rl_2.setVisibility(View.INVISIBLE);

                rl_3.setVisibility(View.INVISIBLE);

                break;
            case 2:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                setViewData(typeView_1, bookGrade_1, shujiaType_1, shujiaBean.bookList.get(0), rl_1);
                setViewData(typeView_2, bookGrade_2, shujiaType_2, shujiaBean.bookList.get(1), rl_2);
                rl_3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                rl_3.setVisibility(View.VISIBLE);
                setViewData(typeView_1, bookGrade_1, shujiaType_1, shujiaBean.bookList.get(0), rl_1);
                setViewData(typeView_2, bookGrade_2, shujiaType_2, shujiaBean.bookList.get(1), rl_2);
                setViewData(typeView_3, bookGrade_3, shujiaType_3, shujiaBean.bookList.get(2), rl_3);
                break;
        }
        return view;
    }




    /**
     * An stype of 1 picks image_shujia_muaic, and any other value picks the paint background. The
     * type label is the result of CommonUtils.GetPaperRange on paper_range.
     */
    private void setViewData(ImageView img_view, TextView tv_name, TextView tv_type, final EBookBean eBookShujiaBean, final RelativeLayout ll_book) {
        //书籍类型
        int stype = StringUtils.parseInt(eBookShujiaBean.stype);
        if (stype == 1) {
            img_view.setBackgroundResource(R.mipmap.image_shujia_muaic);
        } else {
            img_view.setBackgroundResource(R.mipmap.image_shujia_paint);
        }
        tv_name.setText(eBookShujiaBean.name);
        String bookType = CommonUtils.GetPaperRange(eBookShujiaBean.paper_range);
        tv_type.setText(bookType);
        // The listener consumes every event. A press scales the slot to 95%, up or cancel restores
        // it, and only up reports the book; with no listener set, a release only restores the
        // scale.
        ll_book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_book.setScaleX(0.95f);
                        ll_book.setScaleY(0.95f);
                        break;
                    case MotionEvent.ACTION_UP:
                        ll_book.setScaleX(1f);
                        ll_book.setScaleY(1f);
                        if (mListener != null) {
                            mListener.BookClickListener(eBookShujiaBean);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ll_book.setScaleX(1f);
                        ll_book.setScaleY(1f);
                        break;
                }
                return true;
            }
        });
    }


    public void setListener(onBookClickListener listener) {
        this.mListener = listener;
    }

    public interface onBookClickListener {
        void BookClickListener(EBookBean listBean);
    }

}
