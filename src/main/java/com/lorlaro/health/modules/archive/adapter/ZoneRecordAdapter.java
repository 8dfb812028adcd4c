package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.holders.ZoneRecordViewHolder;

/**
 * 成长圈动态列表. Every row is a ZoneRecordViewHolder; type is the feed the list belongs to (the
 * ZoneFragment kinds, or the page type of FilteredMineGrowUpActivity) and is handed to each holder,
 * which sends it with its bus events.
 */
public class ZoneRecordAdapter extends RecyclerArrayAdapter<ZoneBean> {

    private int type;
    /**
     * Number of header views added with addHeader (the MY_ZONE list has one).
     */
    private int headerCount = 0;

    public ZoneRecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZoneRecordViewHolder(parent, R.layout.item_zone_record, type);
    }

    @Override
    public void addHeader(ItemView view) {
        super.addHeader(view);
        headerCount++;
    }

    /**
     * Removes a row by its position in the recycler. With includeHeader the position counts the
     * header views first (the MY_ZONE list has one header), so the item index is the position
     * minus the header count; without it the position is the item index itself.
     */
    public void remove(int position, boolean includeHeader) {
        if (includeHeader) {
            remove(position - headerCount);
        } else {
            remove(position);
        }
    }
}
