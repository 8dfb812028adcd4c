/*
 * Recycler adapter for the user's own books. Each row is a MineBookViewHolder on the
 * item_mine_book layout, handed the current DelClickListener so that delete and open-to-read taps
 * reach the host.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.modules.eBook.holder.MineBookViewHolder;

public class MineBookAdapter extends RecyclerArrayAdapter<EBookBean> {
    public DelClickListener mListener;

    public MineBookAdapter(Context context) {
        super(context);
    }

    public void setListener(DelClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is passed when each holder is created, so setListener should be called
        // before rows are built.
        return new MineBookViewHolder(parent, R.layout.item_mine_book, mListener);
    }

    /**
     * Callbacks the host implements; gotoReadListener carries the position plus the book's id,
     * name, image, ownership flag, type and version.
     */
    public interface DelClickListener {
        void delClickListener(int position);

        void gotoReadListener(int position, String bookId, String bookName, String bookImage, int isMineBook, int stype, String bookVersion);
    }


}
