/*
 * Drives a RecyclerView of answer options for a single question and keeps the answer state that
 * the option holders read and change. It hands itself to each PracticeOptionViewHolder, which
 * reports play or radio clicks back through onPlayClick; the adapter forwards these to the
 * registered OnRadioButtonClickListener. Image taps are forwarded to the preview listener.
 * Single-choice selection is kept in mPrevSelected, and multi-choice selection is kept in
 * checkedItems with the previous multi-choice result in mMultiPrevSelected. The current audio
 * position is kept in mPlayCheckPosition. Both listeners must be registered before rows are
 * created and clicked.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.SingleAnswer;
import com.lorlaro.health.modules.practice.holder.PracticeOptionViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 练习选项适配器
 */
public class PracticeOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<SingleAnswer.Item>> implements PracticeOptionViewHolder.OnPlayClickListener
                                                                                    ,PracticeOptionViewHolder.OnImagePreivewListener {
    /**
     * This must be set through setOnRadioButtonClick before any option is clicked, because
     * onPlayClick calls it without a null check.
     */
    private OnRadioButtonClickListener onRadioButtonClickListener;

    private PracticeOptionViewHolder.OnImagePreivewListener mOnImagePreivewListener;

    /**
     * Holds option positions; because it is a HashSet, adding a position that is already there
     * changes nothing and the iteration order is not fixed.
     */
    private Set<Integer> checkedItems = new HashSet<>();//多选题选中答案

    private int mPlayCheckPosition = -1; // 播放答案序号
    private int mPrevSelected = -1;   // 单选题选中按钮
    /**
     * This stays null until setMultiPrevSelected is called.
     */
    private List<Integer> mMultiPrevSelected;//上一次多选题选中项


    public boolean canScale = false; //是否可以放大图片

    public int scalePosition = -1;//需要放大的图片index


    /**
     * This is overwritten on every OnCreateViewHolder call, so it refers only to the most recently
     * created holder.
     */
    private PracticeOptionViewHolder practiceOptionViewHolder;

    /**
     *答题类型
     */
    public int collection;

    public void setOnImagePreivewListener(PracticeOptionViewHolder.OnImagePreivewListener onImagePreivewListener) {
        mOnImagePreivewListener = onImagePreivewListener;
    }

    public PracticeOptionAdapter(Context context, int collType) {
        super(context);
        collection = collType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the adapter and the question type, so it can read and change the
        // selection state above.
        practiceOptionViewHolder = new PracticeOptionViewHolder(parent, R.layout.item_practice_option,this,collection);
        practiceOptionViewHolder.setOnPlayClickListener(this);
        // The preview listener is copied into the holder when the holder is created, so
        // setOnImagePreivewListener has to be called before the first row is built.
        practiceOptionViewHolder.setOnImagePreivewListener(mOnImagePreivewListener);
        return practiceOptionViewHolder;
    }

    public void setOnRadioButtonClick(OnRadioButtonClickListener onRadioButtonClickListener){
        this.onRadioButtonClickListener = onRadioButtonClickListener;
    }
    public interface OnRadioButtonClickListener{
        void OnRadioButtonClick(int position, boolean isChecked);
    }

    @Override
    public void onPlayClick(int position,boolean checkChange) {
        // Forwards the holder's click unchanged; the holder decides what position and checkChange
        // mean.
        onRadioButtonClickListener.OnRadioButtonClick(position,checkChange);
    }

    public void removeCheckedPosition(int position){
        // The int is boxed, so this removes the position value from the set rather than an element
        // at an index.
        checkedItems.remove(position);
    }
    public void clearCheckedItems(){
        checkedItems.clear();
    }

    @Override
    public void onImageClick(int index, ImageView view, String path) {
        // This is called when the adapter itself is used as the preview listener; it throws if no
        // listener was registered.
        mOnImagePreivewListener.onImageClick(index, view, path);
    }

    public Set<Integer> getCheckedItems(){
        // Returns the live set, so changes the caller makes affect this adapter's selection
        // directly.
        return checkedItems;
    }

    public void addCheckedPosition(int position){
        checkedItems.add(position);
    }

    public void addCheckedPositions(List<Integer> checkedPositions){
        checkedItems.addAll(checkedPositions);
    }

    public int getmPlayCheckPosition() {
        return mPlayCheckPosition;
    }

    public void setmPrevSelected(int position) {
        this.mPrevSelected = position;
    }

    public List<Integer> getMultiPrevSelected() {
        return mMultiPrevSelected;
    }

    public void setMultiPrevSelected(List<Integer> multiPrevSelected) {
        this.mMultiPrevSelected = multiPrevSelected;
    }

    public int getmPrevSelected() {
        return mPrevSelected;
    }

    public void setmPlayCheckPosition(int mPlayCheckPosition) {
        this.mPlayCheckPosition = mPlayCheckPosition;
    }
}
