/*
 * Fills a grid of reading-record cells from EBookReadingRecordBean entries, inflating one
 * item_ebook_record view per entry that shows the book name, version and unit name. Each entry's
 * stype picks its icon and the color of its unit text.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.EBookReadingRecordBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class EBookRecordGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as the reference passed in and never replaced, since the adapter has no setter; changes
     * to this list show only after the owner calls notifyDataSetChanged.
     */
    private List<EBookReadingRecordBean> bookList;
    private LayoutInflater layoutInflater;

    public EBookRecordGridAdapter(Context mContext, List<EBookReadingRecordBean> bookList) {
        this.mContext = mContext;
        this.bookList = bookList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, and getItem then returns null.
        return bookList == null ? 0 : bookList.size();
    }

    @Override
    public Object getItem(int position) {
        return bookList == null ? null : bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view, and convertView is not reused.
        View view = layoutInflater.inflate(R.layout.item_ebook_record, null);
        ImageView iv_last_readbook = ViewHodler.get(view, R.id.iv_last_readbook);
        TextView tv_last_book_grade = ViewHodler.get(view, R.id.tv_last_book_grade);
        TextView tv_last_book_paper = ViewHodler.get(view, R.id.tv_last_book_paper);
        TextView tv_last_book_unit = ViewHodler.get(view, R.id.tv_last_book_unit);

        final EBookReadingRecordBean bean = bookList.get(position);
        tv_last_book_grade.setText(bean.getBookName());
        tv_last_book_paper.setText(bean.getBookVersion());
        tv_last_book_unit.setText(bean.getUnitName());

        // An stype of 1 gives image_music_shoucang with one unit color; any other value gives
        // image_paint_shoucang with the other color.
        int stype = StringUtils.parseInt(bean.getStype());
        if (stype == 1) {
            iv_last_readbook.setImageResource(R.mipmap.image_music_shoucang);
            tv_last_book_unit.setTextColor(Color.parseColor("#00A8FF"));
        } else {
            iv_last_readbook.setImageResource(R.mipmap.image_paint_shoucang);
            tv_last_book_unit.setTextColor(Color.parseColor("#2AD7BA"));
        }
        return view;
    }
}
