package com.lorlaro.health.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base for ListView/GridView adapters over a list of beans. Subclasses set beanList, usually to the
 * caller's list by reference, and write getView with layoutInflater.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected List<T> beanList;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A list that was never set counts as empty.
     */
    @Override
    public int getCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public T getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
