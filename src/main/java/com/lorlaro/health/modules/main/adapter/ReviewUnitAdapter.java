/*
 * Lists review units in a RecyclerView. The number of rows comes from the unit label array given
 * at construction. Accuracy data arrives later through setList and is matched to rows by unit
 * number, where row position plus one equals the unit. Each bind first resets a row to its
 * no-record state, then overlays any matching accuracy, then locks every row after the first
 * unless AppContext.isBounded() is true. A row's tap is handled from raw touch events: it shrinks
 * on press and reports its position to the listener on release.
 */
package com.lorlaro.health.modules.main.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.main.beans.ReviewAccuracyBean;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

public class ReviewUnitAdapter  extends RecyclerView.Adapter<ReviewUnitAdapter.MyHolder> {

	private List<ReviewAccuracyBean> list;

	/**
	 * The row labels; the array's length is the item count, so it must be non-null before the list
	 * is drawn.
	 */
	public String[] unit = null;

	public ReviewUnitAdapter(String[] unit) {
		this.unit = unit;
	}

	private OnUnitItemClickListener mOnItemClickListener;


	/**
	 * Replaces the accuracy list reference and rebinds every row; null or empty leaves all rows at
	 * no record.
	 */
	public void setList(List<ReviewAccuracyBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_unit, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyHolder holder, final int position) {
		// Defaults are applied first because holders are reused; without them a row could keep
		// another unit's progress.
		holder.unitText.setText("第"+unit[position]+"单元");
		holder.tv_item_review_unit_percent.setTextColor(Color.parseColor("#555555"));
		holder.pb_item_review_unit.setVisibility(View.GONE);
		holder.tv_item_review_unit_percent.setText("暂无记录");
		holder.pb_item_review_unit.setProgress(0);
		if(list!=null && list.size()>0) {
			// A linear scan over the list for each row. If several entries share a unit, the last
			// one wins, since each match overwrites the row.
			for (int i = 0; i < list.size(); i++) {
				// Position 0 matches unit 1, position 1 matches unit 2, and so on.
				if(list.get(i).unit == position + 1) {
					// An empty accuracy string counts as no record. Otherwise the text reads the
					// value with "%", and the bar takes its parsed integer.
					if(StringUtils.isEmpty(list.get(i).avg_accuracy)){
						holder.pb_item_review_unit.setVisibility(View.GONE);
						holder.tv_item_review_unit_percent.setText("暂无记录");
						holder.tv_item_review_unit_percent.setTextColor(Color.parseColor("#555555"));
						holder.pb_item_review_unit.setProgress(0);
					}else {
						holder.pb_item_review_unit.setVisibility(View.VISIBLE);
						holder.tv_item_review_unit_percent.setText(list.get(i).avg_accuracy + "%");
						holder.tv_item_review_unit_percent.setTextColor(Color.parseColor("#FFFFFF"));
						holder.pb_item_review_unit.setProgress(StringUtils.parseInt(list.get(i).avg_accuracy));
					}
				}
			}
		}
		// The first row is always open. Later rows show the lock image and have their progress
		// cleared unless AppContext.isBounded() is true.
		if(position > 0){
			if(AppContext.isBounded()){
				holder.iv_review_cant.setVisibility(View.GONE);
			}else{
				holder.iv_review_cant.setVisibility(View.VISIBLE);
				holder.pb_item_review_unit.setVisibility(View.GONE);
				holder.tv_item_review_unit_percent.setText("暂无记录");
				holder.pb_item_review_unit.setProgress(0);
			}
		}else{
			holder.iv_review_cant.setVisibility(View.GONE);
		}
		// onTouch returns true, so this row consumes the whole gesture. It scales to 0.95 on press
		// and back to 1 on cancel or release.
		holder.fl_item.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						holder.fl_item.setScaleX(0.95f);
						holder.fl_item.setScaleY(0.95f);
						break;
					case MotionEvent.ACTION_CANCEL:
						holder.fl_item.setScaleX(1f);
						holder.fl_item.setScaleY(1f);
						break;
					case MotionEvent.ACTION_UP:
						holder.fl_item.setScaleX(1f);
						holder.fl_item.setScaleY(1f);
						// The click fires only on ACTION_UP, with the position captured at bind
						// time. setClickListener must have been called by then, because the field
						// is called directly.
						mOnItemClickListener.setOnItemClickListener(position);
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

	/**
	 * Looks up the row's views once, so binding does not search the layout again.
	 */
	public class MyHolder extends RecyclerView.ViewHolder{
		public TextView unitText;
		public ImageView unitImage;
		public RelativeLayout fl_item;
		public ProgressBar pb_item_review_unit;
		public TextView tv_item_review_unit_percent;
		public ImageView iv_review_cant;

		public MyHolder(View itemView) {
			super(itemView);
			unitText = (TextView) itemView.findViewById(R.id.tv_item_review_unit);
			unitImage = (ImageView) itemView.findViewById(R.id.img_item_review_unit);
			fl_item = (RelativeLayout) itemView.findViewById(R.id.fl_item);
			pb_item_review_unit = (ProgressBar) itemView.findViewById(R.id.pb_item_review_unit);
			tv_item_review_unit_percent = (TextView) itemView.findViewById(R.id.tv_item_review_unit_percent);
			iv_review_cant = (ImageView) itemView.findViewById(R.id.iv_review_cant);
		}
	}

	/**
	 * Callback that receives the position of the released row.
	 */
	public interface OnUnitItemClickListener {
		void setOnItemClickListener(int position);
	}

	public void setClickListener(OnUnitItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
}
