/*
 * Row holder that shows the content of one ArtPracticeBean in the tv_content text view.
 */
package com.lorlaro.health.modules.myLibrary.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.utils.StringUtils;

public class CollectionViewHolder extends BaseViewHolder<ArtPracticeBean> {

    TextView tv_content;

    public CollectionViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // The view is looked up once here and reused each time setData binds a new item.
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(ArtPracticeBean data) {
        super.setData(data);

        // The content is passed through StringUtils.dealImg before it is set as the text.
        tv_content.setText(StringUtils.dealImg(data.content));
    }
}
