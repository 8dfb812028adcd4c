/*
 * Supplies knowledge-article rows to an AdapterView, showing each article's title, view count,
 * support count and image. The list passed to the constructor is kept by reference, so getCount
 * and getItem follow whatever that list currently holds. Rows are reused through convertView, and
 * child views are found with ViewHodler.get.
 */
package com.lorlaro.health.modules.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class HomeGoodReadAdapter extends BaseAdapter {
    private List<HomePageBean.KnowledgeArticleBean> list ;

    private LayoutInflater layoutInflater;
    private Context mContext;

    public HomeGoodReadAdapter(List<HomePageBean.KnowledgeArticleBean> list, Context mContext) {
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_good_read, null);
        }

        TextView tvContent = ViewHodler.get(convertView, R.id.tv_content);
        TextView tvWatch = ViewHodler.get(convertView, R.id.tv_watch);
        TextView tvSuppport = ViewHodler.get(convertView, R.id.tv_suppport);
        SimpleDraweeView simpleDraweeView = ViewHodler.get(convertView, R.id.image);

        final HomePageBean.KnowledgeArticleBean bean = list.get(position);

        // A null title is shown as an empty string so a reused row doesn't keep the previous
        // article's title.
        tvContent.setText(bean.getTitle() == null ? "" : bean.getTitle());
        tvWatch.setText(String.valueOf(bean.getView_num()));
        tvSuppport.setText(String.valueOf(bean.getSupport_num()));

        // The image string is turned into a Uri and given to the Fresco view, which loads it into
        // this row. Every bind sets it again, replacing the image of a recycled row.
        simpleDraweeView.setImageURI(Uri.parse(bean.getImage()));

        return convertView;
    }
}
