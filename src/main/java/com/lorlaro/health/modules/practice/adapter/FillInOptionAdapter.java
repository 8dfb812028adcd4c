/*
 * Feeds wrapped FillInAnswer items into a RecyclerArrayAdapter with the item_fillin_option row. It
 * keeps state the rows read back through the adapter reference: the test index, an editable flag
 * and the user's entered answers. Callers set canEdit and textEd before the rows bind.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.FillInAnswer;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.UserFillInBean;
import com.lorlaro.health.modules.practice.holder.FillInOptionViewHolder;

import java.util.List;

public class FillInOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<FillInAnswer.Item>> {

    /**
     * Only the holder created last is kept here, because each call to OnCreateViewHolder
     * overwrites it.
     */
    private FillInOptionViewHolder fillInOptionViewHolder;
    private  int testIndex;

    /**
     * The user's fill-in entries, set from outside; it stays null until setTextEd is called.
     */
    private List<UserFillInBean> textEd;

    private boolean canEdit;

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public List<UserFillInBean> getTextEd() {
        return textEd;
    }

    public void setTextEd(List<UserFillInBean> textEd) {
        this.textEd = textEd;
    }

    public FillInOptionAdapter(Context context, int testIndex) {
        super(context);
        this.testIndex=testIndex;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the adapter itself to the holder, so the holder can read canEdit, textEd and
        // testIndex.
        fillInOptionViewHolder = new FillInOptionViewHolder(parent, R.layout.item_fillin_option,testIndex,this);
        return fillInOptionViewHolder;
    }
}
