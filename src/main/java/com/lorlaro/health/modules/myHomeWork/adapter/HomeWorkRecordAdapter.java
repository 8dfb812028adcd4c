/*
 * A recycler adapter for homework records that passes button clicks from its row holders to one
 * outside listener. On the way it turns the holder's position into a data index by subtracting the
 * header rows.
 */
package com.lorlaro.health.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.lorlaro.health.modules.myHomeWork.holder.HomeWorkRecordViewHolder;

/**
 * Description   :作业
 */
public class HomeWorkRecordAdapter extends RecyclerArrayAdapter<HomeWorkRecordBean> implements HomeWorkRecordViewHolder.OnButtonClickListener {

    /**
     * Holds only the most recently created holder; earlier holders still report clicks because
     * each one was given this adapter as its listener.
     */
    private HomeWorkRecordViewHolder mHomeWorkRecordViewHolder;


    public OnReMarkButtonClickListener onReMarkButtonClickListener;

    public HomeWorkRecordAdapter(Context context) {
        super(context);
    }

    public interface OnReMarkButtonClickListener {
        void onRemarkButtonClick(int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        mHomeWorkRecordViewHolder = new HomeWorkRecordViewHolder(parent, R.layout.item_homework_record);
        // Wiring each new holder to this adapter is what routes its button clicks into onClick
        // below.
        mHomeWorkRecordViewHolder.setOnButtonClickListener(this);
        return mHomeWorkRecordViewHolder;
    }

    public void setOnReMarkButtonClickListener(OnReMarkButtonClickListener onReMarkButtonClickListener) {
        this.onReMarkButtonClickListener = onReMarkButtonClickListener;
    }

    @Override
    public void onClick(int position) {
        // Subtracting getHeaderCount turns an adapter position into an item index; for example,
        // position 3 with one header gives index 2. The listener must be set before any click,
        // because it is called without a null check.
        onReMarkButtonClickListener.onRemarkButtonClick(position - getHeaderCount());
    }
}
