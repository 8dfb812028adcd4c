/*
 * Binds one shelf row of up to three books into three fixed slots, each made of a container, a
 * cover image, a name and an edition label. setData decides how many slots to show from the size
 * of bookList and hands each shown slot, with its book, to setViewData. That method fills the
 * views and installs a touch handler that shrinks the slot while it is pressed. On release, the
 * handler passes the book's details to the adapter's listener.
 */
package com.lorlaro.health.modules.eBook.holder;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.adapter.OthersBookAdapter;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.modules.eBook.bean.EBookShujiaBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

public class OthersBookViewHolder extends BaseViewHolder<EBookShujiaBean> {
    RelativeLayout rl_1;
    RelativeLayout rl_2;
    RelativeLayout rl_3;
    ImageView iv_1;
    ImageView iv_2;
    ImageView iv_3;
    TextView tv_1_name;
    TextView tv_2_name;
    TextView tv_3_name;
    TextView tv_1_type;
    TextView tv_2_type;
    TextView tv_3_type;
    /**
     * May be null; releasing a slot then only restores its scale.
     */
    public OthersBookAdapter.CollectiOnClickListener mListener;


    public OthersBookViewHolder(ViewGroup parent, int resId, OthersBookAdapter.CollectiOnClickListener listener){
        super(parent,resId);

        rl_1 = $(R.id.rl_1);
        rl_2 = $(R.id.rl_2);
        rl_3 = $(R.id.rl_3);
        iv_1 = $(R.id.iv_1);
        iv_2 = $(R.id.iv_2);
        iv_3 = $(R.id.iv_3);
        tv_1_name = $(R.id.tv_1_name);
        tv_2_name = $(R.id.tv_2_name);
        tv_3_name = $(R.id.tv_3_name);
        tv_1_type = $(R.id.tv_1_type);
        tv_2_type = $(R.id.tv_2_type);
        tv_3_type = $(R.id.tv_3_type);


        mListener = listener;
    }

    @Override
    public void setData(EBookShujiaBean data) {
        super.setData(data);
       int length=  data.bookList.size();
        // Unused slots are made INVISIBLE, not GONE, so they keep their width and the shown books
        // stay in the same columns; a size of 2, for example, shows slots 1 and 2 and blanks slot
        // 3. Sizes outside 1 to 3 fall to default and change no slot, so each keeps whatever an
        // earlier bind set.
        switch (length){
            case 1:


                rl_1.setVisibility(View.VISIBLE);
                setViewData(iv_1, tv_1_name, tv_1_type, data.bookList.get(0),rl_1);

                rl_2.setVisibility(View.INVISIBLE);

                rl_3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
      setViewData(iv_1, tv_1_name, tv_1_type, data.bookList.get(0),rl_1);
                setViewData(iv_2, tv_2_name, tv_2_type, data.bookList.get(1),rl_2);
                rl_3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                rl_3.setVisibility(View.VISIBLE);
                setViewData(iv_1, tv_1_name, tv_1_type, data.bookList.get(0),rl_1);
                setViewData(iv_2, tv_2_name, tv_2_type, data.bookList.get(1),rl_2);
                setViewData(iv_3, tv_3_name, tv_3_type, data.bookList.get(2),rl_3);
                break;
            default:
                break;
        }

    }

    private void setViewData(ImageView iv, TextView tv_name, TextView tv_type, final EBookBean book, final RelativeLayout ll_book) {
       int stype = StringUtils.parseInt(book.stype);
        if(stype==1){
            iv.setBackgroundResource(R.mipmap.image_shujia_muaic);
        }else{
            iv.setBackgroundResource(R.mipmap.image_shujia_paint);
        }
        tv_name.setText(book.name);
        tv_type.setText( CommonUtils.GetPaperRange(book.paper_range));
        // A touch listener, not a click listener, drives both the press effect and the open
        // action; book and ll_book are final so each anonymous handler keeps this slot's own book
        // from this bind.
        ll_book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_book.setScaleX(0.95f);
                        ll_book.setScaleY(0.95f);
                        break;
                    // ACTION_UP opens the book wherever the finger is lifted, even if it moved off
                    // the slot, because movement is never checked.
                    case MotionEvent.ACTION_UP:
                        ll_book.setScaleX(1f);
                        ll_book.setScaleY(1f);
                        if(mListener!=null){
                            mListener.gotoReadListener(StringUtils.parseInt(book.id),book.name,CommonUtils.GetPaperRange(book.paper_range),book.image,book.mine,book.ttype,book.stype);
                        }
                        break;
                    // Cancel, for example when a scrolling parent takes over the gesture, only
                    // restores the scale and opens nothing.
                    case MotionEvent.ACTION_CANCEL:
                        ll_book.setScaleX(1f);
                        ll_book.setScaleY(1f);
                        break;
                }
                // Returning true for every event, including ACTION_DOWN, claims the gesture so
                // that the later UP and CANCEL events reach this view; returning false on DOWN
                // would stop them from arriving.
                return true;
            }
        });
    }
}
