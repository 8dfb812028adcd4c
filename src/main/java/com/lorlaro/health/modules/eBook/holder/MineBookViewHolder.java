/*
 * Binds one saved e-book entry into a list row and sends the row's two taps back to the owning
 * adapter's listener. setData picks the side images from the subject type, fills the title and
 * edition label, and shows a history line only when a last-read unit name is stored for the book
 * id. Both click handlers are rebuilt on every bind, so they act on the entry the row shows now.
 */
package com.lorlaro.health.modules.eBook.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.adapter.MineBookAdapter;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

public class MineBookViewHolder extends BaseViewHolder<EBookBean> {
    RelativeLayout rl_all;
    TextView tv_book_grade;
    TextView tv_book_paper;
    TextView tv_book_record;
    ImageView iv_book_del,iv_right,iv_left;
    /**
     * Supplied by the adapter at construction and may be null; both click handlers check it, so
     * with no listener a tap does nothing.
     */
    public MineBookAdapter.DelClickListener mListener;


    public MineBookViewHolder(ViewGroup parent,int resId, MineBookAdapter.DelClickListener listener){
        super(parent,resId);
        rl_all =$(R.id.rl_all);
        tv_book_grade = $(R.id.tv_item_mine_book_grade);
        tv_book_paper =$(R.id.tv_item_mine_book_paper);
        tv_book_record = $(R.id.tv_item_mine_book_record);
        iv_book_del = $(R.id.iv_item_mine_book_del);
        iv_right = $(R.id.iv_right);
        iv_left = $(R.id.iv_left);

        mListener = listener;
    }

    @Override
    public void setData(final EBookBean data) {
        super.setData(data);
        int stype = StringUtils.parseInt(data.stype);
        // Only stype 1 gets the first image pair; any other parsed value, such as 2, gets the
        // second pair.
        if(stype==1){
            iv_left.setBackgroundResource(R.mipmap.image_music_left_ebook_shoucang);
            iv_right.setBackgroundResource(R.mipmap.image_music_right_ebook_shoucang);
        }else{
            iv_left.setBackgroundResource(R.mipmap.image_paint_leftt_ebook_shoucang);
            iv_right.setBackgroundResource(R.mipmap.image_paint_right_ebook_shoucang);
        }
        tv_book_grade.setText(data.name);
        tv_book_paper.setText("教材版本:"+ CommonUtils.GetPaperRange(data.paper_range));

        String name = CommonUtils.getCurEBookReadUnitName(getContext(),data.id);
        // GONE removes the line's space rather than just hiding it, and the else branch is needed
        // because a recycled row may still show an earlier book's record.
        if(!StringUtils.isEmpty(name)){
            tv_book_record.setVisibility(View.VISIBLE);
            tv_book_record.setText("历史记录:"+name);
        }else{
            tv_book_record.setVisibility(View.GONE);
        }

        iv_book_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // The position is read at click time, not bind time, so it matches the row's
                    // current place after inserts or removals; RecyclerView can return -1
                    // (NO_POSITION) while the item is being removed.
                    mListener.delClickListener(getAdapterPosition());
                }
            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // The id is parsed to an int here, while stype is passed on as its raw string.
                    mListener.gotoReadListener(StringUtils.parseInt(data.id),data.name,CommonUtils.GetPaperRange(data.paper_range),data.image,data.mine,data.ttype,data.stype);
                }
            }
        });
    }
}
