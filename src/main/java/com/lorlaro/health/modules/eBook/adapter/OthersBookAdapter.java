/*
 * Recycler adapter whose items are EBookShujiaBean shelves, each wrapping a list of books. Each
 * row is an OthersBookViewHolder on item_ebook_other_new and receives the current
 * CollectiOnClickListener for collect and open-to-read events.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.EBookShujiaBean;
import com.lorlaro.health.modules.eBook.holder.OthersBookViewHolder;

public class OthersBookAdapter extends RecyclerArrayAdapter<EBookShujiaBean> {
    public CollectiOnClickListener mListener;

    public OthersBookAdapter(Context context) {
        super(context);
    }

    public void setListener(CollectiOnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read at holder creation, so setListener must come before the rows are
        // built to reach them.
        return new OthersBookViewHolder(parent, R.layout.item_ebook_other_new, mListener);
    }

    public interface CollectiOnClickListener {
        void collectClickListener(int position);

        void gotoReadListener(int position, String bookId, String bookName, String bookImage, int isMineBook, int stype, String bookVersion);
    }


}
