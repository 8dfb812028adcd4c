/*
 * Builds the paint version of the review-unit cards. It always uses the paint layout, shows a
 * plain "第…单元" label with no spans, and sets a fixed grey colour on the percent text. Each bind
 * takes the average accuracy from the records given to setList, shows or hides iv_review_cant
 * based on position and AppContext.isBounded(), and installs a touch listener that shrinks the
 * card on press and reports the position on release to the listener set through setClickListener.
 */
package com.lorlaro.health.modules.main.adapter;

import android.graphics.Color;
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

public class ReviewUnitPaintAdapter extends RecyclerView.Adapter<ReviewUnitPaintAdapter.MyHolder> {

    /**
     * The number of cards is unit.length, whatever the records contain.
     */
    public String[] unit;
    private List<ReviewAccuracyBean> list;

    public ReviewUnitPaintAdapter(String[] unit) {
        this.unit = unit;
    }

    /**
     * Setting new records redraws all cards so their percentages are matched again.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_paint_unit, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.unitText.setText("第" + this.unit[position] + "单元");
        // The colour is set on every bind, so every card, reused or new, draws its percentage in
        // #555555.
        holder.tv_item_review_unit_percent.setTextColor(Color.parseColor("#555555"));

        // An empty or null list leaves the percent text unchanged. Otherwise each card first shows
        // "暂无记录", then any record whose unit equals position + 1 sets it: a record with unit 2 and
        // avg_accuracy "85" makes the second card show "85%", and a record with an empty
        // avg_accuracy keeps "暂无记录". If several records match, the last one wins.
        if (list == null || list.size() <= 0) {

        } else {
            holder.tv_item_review_unit_percent.setText("暂无记录");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).unit == (position + 1)) {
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

        // A new listener is attached on each bind so it captures this holder and position.
        // Returning true handles the whole gesture: DOWN scales the card to 0.95, UP restores it
        // and reports the position, and CANCEL only restores it.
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
        // Counts labels, not records, so cards with no matching record still appear.
        return unit.length;
    }

    public void setClickListener(OnUnitItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }
}
