/*
 * Feeds a ListView with the project entries of a health-info response, one inflated row per entry.
 * Rows alternate between two layouts by position, and each row's name, value and scope text views
 * are looked up through ViewHodler. addAll swaps the contents of the held list in place and
 * triggers a redraw.
 */
package com.lorlaro.health.modules.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.response.GetHealthInfoResponse;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class HealthDetailAdapter extends BaseAdapter {
    List<GetHealthInfoResponse.DataBean.ProjectListBean> resultListBeans;
    Context context;
    LayoutInflater inflater;

    public  HealthDetailAdapter(List<GetHealthInfoResponse.DataBean.ProjectListBean> resultListBeans,Context context){
        this.resultListBeans=resultListBeans;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Clears the constructor's list, then copies in the new entries, so the caller's original list
     * is changed too; passing that same list object here empties it before the copy, leaving zero
     * items.
     */
    public void addAll(List<GetHealthInfoResponse.DataBean.ProjectListBean> resultListBeans){
        this.resultListBeans.clear();
        this.resultListBeans.addAll(resultListBeans);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return resultListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return resultListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across addAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View  itemview;
        // Even positions (0, 2, 4…) get layout _1 and odd ones get _2; convertView is ignored, so
        // every call inflates a fresh row.
        if (position % 2 == 0){
            itemview=inflater.inflate(R.layout.item_health_detail_1,null);
        }else {
            itemview = inflater.inflate(R.layout.item_health_detail_2, null);
        }
        TextView tvName= ViewHodler.get(itemview,R.id.tv_name);
        TextView tvValue=ViewHodler.get(itemview,R.id.tv_value);
        TextView tvScope= ViewHodler.get(itemview,R.id.tv_scope);
        return itemview;
    }
}
