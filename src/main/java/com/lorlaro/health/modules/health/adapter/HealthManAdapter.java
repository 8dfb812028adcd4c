/*
 * Builds the rows of a ListView of HealthManProjectBean projects, styling each row from its
 * status. Tapping a row posts a HealthProjectItemClickEvent, carrying the bean and the adapter's
 * type, to the bus from BusProvider. The list is held as given, with no method to replace it.
 */
package com.lorlaro.health.modules.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.HealthProjectItemClickEvent;
import com.lorlaro.health.modules.health.bean.HealthManProjectBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class HealthManAdapter extends BaseAdapter {
    List<HealthManProjectBean> resultListBeans;
    Context context;
    LayoutInflater inflater;
    /**
     * Passed unchanged into every click event, so receivers can tell which list a tap came from.
     */
    int type;

    public HealthManAdapter(List<HealthManProjectBean> resultListBeans, Context context,int type) {
        this.resultListBeans = resultListBeans;
        this.context = context;
        this.type=type;
        inflater = LayoutInflater.from(context);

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemview;
        // A new row is inflated on every call; convertView is never reused.
        itemview = inflater.inflate(R.layout.item_health_man, null);
        final RelativeLayout rlBg = ViewHodler.get(itemview, R.id.rl_bg);
        ImageView imageNext = ViewHodler.get(itemview, R.id.image_next);
        TextView tvContent = ViewHodler.get(itemview, R.id.tv_content);
        // Declared final so the click listener below can capture it.
        final HealthManProjectBean resultListBean = resultListBeans.get(position);
        // A null name shows as empty text.
        tvContent.setText(resultListBean.project_name == null ? "" : resultListBean.project_name);
        // Status 1 hides the arrow and uses the normal background with blue text. Status 2 shows
        // the arrow on the error background with white text. Status 0 shows the arrow on the
        // normal background with blue text. Any other value keeps the layout's defaults.
        if (StringUtils.parseInt(resultListBean.project_status) == 1) {
            imageNext.setVisibility(View.GONE);
            rlBg.setBackgroundResource(R.drawable.gj_label_bg_corner_5_health_normal2);
            tvContent.setTextColor(Color.parseColor("#5CA1FF"));

        } else if (StringUtils.parseInt(resultListBean.project_status) == 2) {

            tvContent.setTextColor(Color.parseColor("#ffffff"));
            imageNext.setVisibility(View.VISIBLE);
            rlBg.setBackgroundResource(R.drawable.gj_label_bg_corner_5_health_error);

        } else if (StringUtils.parseInt(resultListBean.project_status) == 0) {
            tvContent.setTextColor(Color.parseColor("#5CA1FF"));
            imageNext.setVisibility(View.VISIBLE);
            rlBg.setBackgroundResource(R.drawable.gj_label_bg_corner_5_health_normal2);
        }
        // The listener sits on the background layout, so taps anywhere on it post the event.
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(
                        new HealthProjectItemClickEvent(resultListBean,type));
            }
        });

        return itemview;
    }
}
