package com.lorlaro.health.modules.archive.holders;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse;

/**
 * Binds an article card: the cover image, title, subtitle, category tag and visit count. A cover
 * URL ending in .gif gets a Fresco controller that plays the animation by itself, while other
 * images load through the plain URI setter.
 */
public class NewsViewHolder extends BaseViewHolder<GetExploreIndexResponse.DataBean.ArticleListBean> {
    SimpleDraweeView image = $(R.id.image);
    TextView tv_title = $(R.id.tv_title);
    TextView tv_content = $(R.id.tv_content);
    TextView tv_tag = $(R.id.tv_tag);
    TextView tv_watch = $(R.id.tv_watch);
    public NewsViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
    @Override
    public void setData(GetExploreIndexResponse.DataBean.ArticleListBean data){
        super.setData(data);
        // 分辨出网络图片是否是 GIF动态图
        Uri uri = Uri.parse(data.getMain_picture_url());
        // The URL is lowercased only for the suffix test, so "A.GIF" also counts as animated,
        // while the URI built above keeps the original case.
        String url = data.getMain_picture_url().toLowerCase();
        if (url.endsWith(".gif")) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)//自动播放gif动画
                    .build();
            image.setController(controller);
        } else {
            image.setImageURI(uri);
        }
        // A null text field shows as empty, so a reused card does not keep an earlier article's
        // text.
        tv_title.setText (data.getTitle()==null?"":data.getTitle());
        tv_content.setText ( data.getSub_title()==null?"":data.getSub_title());
        tv_tag.setText ( data.getCate_name()==null?"":data.getCate_name());

        tv_watch.setText ( data.getVisited_num()!=null? data.getVisited_num():"");


    }
}
