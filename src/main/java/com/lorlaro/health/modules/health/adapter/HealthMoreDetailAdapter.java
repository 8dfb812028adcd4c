/*
 * Renders the project entries of a health-info response as rows in the item_health_man layout,
 * styled by each entry's analysis result. Unlike HealthManAdapter it attaches no click handling,
 * and it has no method to replace its list.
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
import com.lorlaro.health.modules.health.response.GetHealthInfoResponse;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class HealthMoreDetailAdapter extends BaseAdapter {
    List<GetHealthInfoResponse.DataBean.ProjectListBean> resultListBeans;
    Context context;
    LayoutInflater inflater;

    public HealthMoreDetailAdapter(List<GetHealthInfoResponse.DataBean.ProjectListBean> resultListBeans, Context context) {
        this.resultListBeans = resultListBeans;
        this.context = context;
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
        // Inflates a new row on each call; convertView is not reused.
        itemview = inflater.inflate(R.layout.item_health_man, null);
        final RelativeLayout rlBg = ViewHodler.get(itemview, R.id.rl_bg);
        ImageView imageNext = ViewHodler.get(itemview, R.id.image_next);
        TextView tvContent = ViewHodler.get(itemview, R.id.tv_content);
        final GetHealthInfoResponse.DataBean.ProjectListBean resultListBean = resultListBeans.get(position);
        // A null name is shown as empty text.
        tvContent.setText(resultListBean.getName() == null ? "" : resultListBean.getName());
        // Result 1 hides the arrow and uses the normal background with blue text. Result 2 shows
        // the arrow on the error background with white text. Any other value, including 0, leaves
        // the layout's defaults.
        if (resultListBean.getAnalysis_result() == 1) {
            imageNext.setVisibility(View.GONE);
            rlBg.setBackgroundResource(R.drawable.gj_label_bg_corner_5_health_normal2);
            tvContent.setTextColor(Color.parseColor("#5CA1FF"));

        } else if (resultListBean.getAnalysis_result() == 2) {

            imageNext.setVisibility(View.VISIBLE);
            rlBg.setBackgroundResource(R.drawable.gj_label_bg_corner_5_health_error);
            tvContent.setTextColor(Color.parseColor("#ffffff"));

        }

        return itemview;
    }
}
