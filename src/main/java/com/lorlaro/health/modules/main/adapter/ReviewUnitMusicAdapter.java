/*
 * Fills a RecyclerView with one review-unit card per entry in the unit array. Each card shows the
 * unit label and an average-accuracy text matched from the records given to setList. The
 * constructor's type chooses the music layout when it is 1 and the paint layout otherwise. Cards
 * after the first show iv_review_cant and "暂无记录" unless AppContext.isBounded() is true. A press
 * shrinks the card, and releasing it sends the position to the listener set through
 * setClickListener.
 */
package com.lorlaro.health.modules.main.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.main.beans.ReviewAccuracyBean;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

public class ReviewUnitMusicAdapter extends RecyclerView.Adapter<ReviewUnitMusicAdapter.MyHolder> {

    /**
     * The number of cards comes from this array alone, however many accuracy records the list
     * holds.
     */
    public String[] unit = null;
    public int type;
    private List<ReviewAccuracyBean> list;

    public ReviewUnitMusicAdapter(String[] unit, int type) {
        this.unit = unit;
        this.type = type;
    }

    /**
     * Swapping in new records redraws every card so the percentages match the new list.
     */
    public void setList(List<ReviewAccuracyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static interface OnUnitItemClickListener {
        public void setOnItemClickListener(int position);

    }

    private OnUnitItemClickListener mOnItemClickListener;

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView unitText;
        public CardView fl_item;
        public TextView tv_item_review_unit_percent;
        public ImageView iv_review_cant;

        public MyHolder(View itemView) {
            super(itemView);
            unitText = (TextView) itemView.findViewById(R.id.tv_item_review_unit);
            fl_item = (CardView) itemView.findViewById(R.id.fl_item);
            tv_item_review_unit_percent = (TextView) itemView.findViewById(R.id.tv_item_review_unit_percent);
            iv_review_cant = (ImageView) itemView.findViewById(R.id.iv_review_cant);
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_review_paint_unit;
        if (type == 1)
            layout = R.layout.item_review_music_unit;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // The label is "第" + unit + "单元". Both spans cover index 1 up to the unit's length plus 1,
        // which is exactly the unit text. For example, unit "12" gives "第12单元" with only "12" bold
        // at 17dp.
        SpannableString spannablestring= new SpannableString("第"+this.unit[position]+"单元");
        spannablestring.setSpan(new StyleSpan(Typeface.BOLD), 1, this.unit[position].length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestring.setSpan(new AbsoluteSizeSpan(17, true), 1, this.unit[position].length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.unitText.setText(spannablestring);

        // With no records the percent text is left as it is. Otherwise each card starts at "暂无记录"
        // and is overwritten by any record whose unit equals position + 1, so record unit 1
        // belongs to the first card; if several records match, the last one wins.
        if (list == null || list.size() <= 0) {

        } else {
            holder.tv_item_review_unit_percent.setText("暂无记录");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).unit == (position+1)) {
                    if (StringUtils.isEmpty(list.get(i).avg_accuracy)) {
                        holder.tv_item_review_unit_percent.setText("暂无记录");
                    } else {
                        holder.tv_item_review_unit_percent.setText(list.get(i).avg_accuracy + "%");
                    }
                }
            }
        }


        // 判断是否绑定亲子关系
        if (position > 0) {
            if (AppContext.isBounded()) {
                holder.iv_review_cant.setVisibility(View.GONE);
            } else {
                holder.iv_review_cant.setVisibility(View.VISIBLE);
                holder.tv_item_review_unit_percent.setText("暂无记录");
            }
        } else {
            holder.iv_review_cant.setVisibility(View.GONE);
        }

        // The listener returns true, so it handles the whole gesture. ACTION_UP is the only place
        // a selection is reported, and ACTION_CANCEL just restores the scale to 1.0 without
        // reporting.
        holder.fl_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        holder.fl_item.setScaleX(0.95f);
                        holder.fl_item.setScaleY(0.95f);
                        break;
                    case MotionEvent.ACTION_UP:
                        holder.fl_item.setScaleX(1.0f);
                        holder.fl_item.setScaleY(1.0f);
                        mOnItemClickListener.setOnItemClickListener(position);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        holder.fl_item.setScaleX(1.0f);
                        holder.fl_item.setScaleY(1.0f);
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return unit.length;
    }

    public void setClickListener(OnUnitItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }
}
