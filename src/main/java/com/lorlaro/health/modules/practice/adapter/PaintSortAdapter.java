/*
 * Shows the images of an ordering question in a grid, each with the sort number the user gave it.
 * A parallel list of image URLs is rebuilt from the beans whenever the data changes, so that
 * tapping an image posts a PreviewEevnt carrying the whole gallery and the tapped position. When
 * showError is on, each badge is coloured according to whether the user's sort_index matches the
 * bean's index. setShowError only changes the flag, so callers must trigger a redraw themselves
 * afterwards.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.PreviewEevnt;
import com.lorlaro.health.modules.practice.beans.PaintSortBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.ArrayList;
import java.util.List;

public class PaintSortAdapter extends BaseAdapter {

    private List<PaintSortBean> sortBeanList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * URLs in the same order as sortBeanList, so a grid position is also an index into this
     * gallery list.
     */
    private ArrayList<String> imageList;
    /**
     * Passed unchanged into every PreviewEevnt so that a receiver can tell which question the
     * preview belongs to.
     */
    private int index;

    //值为true则显示，false不显示对错
    private boolean showError = false;

    /**
     * imageList is filled from the list passed in, so the gallery order matches the grid order
     * from the start.
     */
    public PaintSortAdapter(List<PaintSortBean> list, Context context, boolean showError,int index) {

        this.sortBeanList = list;
        this.context = context;
        this.showError = showError;
        this.layoutInflater = LayoutInflater.from(context);
        imageList = new ArrayList<>();
        for (PaintSortBean sortBean : list) {
            imageList.add(sortBean.image_url);
        }
        this.index = index;
    }
    public void setShowError(boolean showError){
        this.showError = showError;
    }

    @Override
    public int getCount() {
        return sortBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortBeanList.get(position);
    }

    /**
     * imageList is rebuilt before the redraw; if this step were skipped, previews would still show
     * the old images.
     */
    public void updateList(final List<PaintSortBean> colorsBeanList) {
        this.sortBeanList = colorsBeanList;
        imageList = new ArrayList<>();
        for (PaintSortBean sortBean : colorsBeanList) {
            imageList.add(sortBean.image_url);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_paint_sort, null);

        final SimpleDraweeView image_sort = ViewHodler.get(convertView,R.id.image_sort);
        final TextView tv_sort = ViewHodler.get(convertView,R.id.tv_sort);
        final PaintSortBean sortBean = sortBeanList.get(position);

        ViewGroup.LayoutParams lp =  image_sort.getLayoutParams();
        // The height is one third of the screen width after subtracting dp2px(76), where 76 is 4 ×
        // 16 + 2 × 6. For example, on a 1080 px screen where dp2px returns 228, the height is
        // (1080 − 228) / 3 = 284 px. Only the height is set; the width comes from the layout.
        int height = (int)((DisplayUtil.getWidthInPx(context) - DisplayUtil.dp2px(context, 4 * 16 + 2 * 6))/3);
        lp.height = height;

        image_sort.setTag("0");
        // Shows the loading placeholder while the image loads and the reload image if loading
        // fails.
        ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(context, sortBean.image_url, image_sort,
                R.mipmap.image_loading_new, R.mipmap.image_practice_reload);

        image_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter of getView, so each listener keeps the index of
                // its own cell.
                BusProvider.getBusInstance().post(new PreviewEevnt(imageList, position, index, image_sort));
            }
        });
        tv_sort.setText(sortBean.sort_index + "");

        // A sort_index of -1 hides the badge; the text was still set just above, so it needs no
        // separate reset.
        if (sortBean.sort_index == -1) {
            tv_sort.setVisibility(View.GONE);
        } else{
            tv_sort.setVisibility(View.VISIBLE);
        }
        if (showError) {
            // A correct badge (index equals sort_index) keeps the normal style, while a wrong one
            // gets the error border and an orange text colour.
            if (sortBean.index == sortBean.sort_index) {
                tv_sort.setBackgroundResource(R.drawable.border_sort_item_no_checked);
                tv_sort.setTextColor(Color.parseColor("#446BEC"));
            } else {
                tv_sort.setBackgroundResource(R.drawable.border_sort_item_error_checked);
                tv_sort.setTextColor(Color.parseColor("#ff6900"));
            }
        } else {
            tv_sort.setBackgroundResource(R.drawable.border_sort_item_no_checked);
            tv_sort.setTextColor(Color.parseColor("#446BEC"));
        }

        return convertView;
    }

}
