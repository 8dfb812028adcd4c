/*
 * Binds a list of EBookBean entries to item_ebook cards in a RecyclerView and sizes each cover
 * from a width given at construction. A book named 添加书籍 is drawn as a fixed placeholder card, and
 * every other book loads its image through Glide with a placeholder. On touch, each card shrinks
 * for press feedback and hands its bean to the OnMineBookClickListener when the touch is released.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.EBookBean;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

public class EBookAdapter extends RecyclerView.Adapter<EBookAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Cover width from the constructor. The title is given the same width so its text lines up
     * under the image.
     */
    private int IvWidth;
    private OnMineBookClickListener mListener;

    private List<EBookBean> bookList;


    public EBookAdapter(Context context, int width) {
        this.mContext = context;
        IvWidth = width;

    }

    /**
     * Replaces the list reference and redraws everything; getItemCount follows the new list, and
     * null shows zero items.
     */
    public void setBookList(List<EBookBean> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }

    public List<EBookBean> getBookList() {
        return bookList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_ebook, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if(bookList == null || bookList.size() <= 0){
            return;
        }
        // Tells RecyclerView not to recycle this holder for another position while the flag stays
        // false.
        holder.setIsRecyclable(false);
        final EBookBean bean = bookList.get(position);


        holder.typeView.getLayoutParams().width = IvWidth;
        // Height keeps a 272:375 ratio using integer division: a width of 272 gives 375, and a
        // width of 100 gives 37500 / 272 = 137.
        holder.typeView.getLayoutParams().height = IvWidth * 375 / 272;
        // The placeholder entry gets a fixed image, centered text and the overlay color. Real
        // books get left-aligned black titles, and these are set again on every bind because the
        // branches differ.
        if (!StringUtils.isEmpty(bean.name) && bean.name.equals("添加书籍")) {
            holder.typeView.setImageResource(R.mipmap.ebook_no_book);
            holder.bookGrade.setGravity(Gravity.CENTER);
            holder.bookGrade.setTextColor(ContextCompat.getColor(mContext, R.color.black_overlay));
        } else {
            ImageLoaderUtils.displayPlaceholderImageByGlide(mContext, bean.image, holder.typeView, R.mipmap.ebook_music);
            holder.bookGrade.setGravity(Gravity.LEFT);
            holder.bookGrade.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        holder.bookGrade.getLayoutParams().width = IvWidth;
        holder.bookGrade.setText(bean.name);

        // The listener returns true for every event and so consumes the touch. A press shrinks the
        // card to 95% and dims the cover, and up or cancel restores both. Only ACTION_UP calls the
        // listener, and it does not check where the finger was lifted.
        holder.ll_book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        holder.ll_book.setScaleX(0.95f);
                        holder.ll_book.setScaleY(0.95f);
                        holder.typeView.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_UP:
                        holder.ll_book.setScaleX(1f);
                        holder.ll_book.setScaleY(1f);
                        holder.typeView.setAlpha(1.0f);
                        if (mListener != null) {
                            mListener.onMineBookListener(bean);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        holder.ll_book.setScaleX(1f);
                        holder.ll_book.setScaleY(1f);
                        holder.typeView.setAlpha(1.0f);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {

        return bookList == null ? 0 : bookList.size();
    }

    public void setListener(OnMineBookClickListener listener) {
        this.mListener = listener;
    }

    public interface OnMineBookClickListener {
        void onMineBookListener(EBookBean listBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_book;
        ImageView typeView;
        TextView bookGrade;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_book = (LinearLayout) itemView.findViewById(R.id.ll_book);
            typeView = (ImageView) itemView.findViewById(R.id.iv_item_mine_ebook_type);
            bookGrade = (TextView) itemView.findViewById(R.id.tv_item_mine_ebook_grade);
        }

    }


}
