/*
 * Pages through a list of image URLs, creating one ImageView per page on demand and loading it
 * with Glide. instantiateItem adds the view to the container and returns it as the page key,
 * isViewFromObject matches by identity, and destroyItem removes it again. Taps go to an optional
 * ItemClickListener with the position, the URL actually loaded and the view. getItemPosition
 * returns POSITION_NONE, so a data-set change rebuilds every page instead of reusing existing
 * ones.
 */
package com.lorlaro.health.modules.archive.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlaro.health.R;
import com.lorlaro.health.utils.CommonUtils;

import java.util.List;

public class ZoneImageViewPageAdapter extends PagerAdapter {
    private List<String> imageUrls;
    Context context;
    boolean hasScale;

    public ZoneImageViewPageAdapter(List<String> imageUrls, Context context,boolean hasScale) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.hasScale = hasScale;
    }

    /**
     * May stay null; the null check happens at tap time, so a listener set after pages exist still
     * receives clicks.
     */
    public ItemClickListener clickListener;

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-create all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The pager only asks for positions below getCount, which is 0 for a null list, so get is
        // never reached with no list.
        String url = imageUrls.get(position);
       final ImageView simpleDraweeView = new ImageView(context);
        simpleDraweeView.setAdjustViewBounds(true);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // The view id comes from the URL's hash, so two pages with the same URL share an id.
        simpleDraweeView.setId(url.hashCode());
        // Only URLs ending in ".jpg" or ".JPG" get the getOSSImagePath(600, 1200) suffix. ".png"
        // or ".Jpg" load unchanged.
        if (url.endsWith(".jpg")||url.endsWith(".JPG")) {
            url += CommonUtils.getOSSImagePath(600, 1200);
        }
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new GlidePlaceholderDrawable(context.getResources(),R.mipmap.image_loading_new))
                .error(R.mipmap.image_load_failure_new).into(simpleDraweeView);
        // The listener receives the URL after any suffix was added, not the raw list entry.
        final String finalUrl = url;
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.itemClick(position, finalUrl,(ImageView)v);
                    }

            }
        });
        //Add viewpager_item to ViewPager
        container.addView(simpleDraweeView);
        // The returned view is the page key that isViewFromObject and destroyItem later receive.
        return simpleDraweeView;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page matches only its own view instance.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page's ImageView, so it can be removed directly.
        container.removeView((View)object);
    }

    /**
     * Implemented by callers to react to a tapped page.
     */
    public interface ItemClickListener {
        /**
         * Item clicked
         */
        void itemClick(int position, String url,ImageView imageView);
    }
}
