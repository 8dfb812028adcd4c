/*
 * Pages through a list of image URLs, showing each one as a full-screen zoomable picture.
 * instantiateItem inflates a page, starts a Glide bitmap load and adds the page to the pager, and
 * destroyItem removes it again. The page view itself is the key object returned to the pager,
 * which is why isViewFromObject compares by identity. Tapping a page or its image finishes the
 * hosting activity, and a long press on a loaded image posts a bus event carrying the URL and the
 * bitmap size.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ReviewImageLongClickEvent;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SingleAnswerViewPagerSheet extends PagerAdapter {

    List<String> answerSheetModels;
    /**
     * This context is cast to Activity on every tap, so the adapter must be built with an Activity
     * context.
     */
    Context mContext;

    public SingleAnswerViewPagerSheet(List<String> answerSheetModels, Context context) {
        this.answerSheetModels = answerSheetModels;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Counts the list passed to the constructor, which the adapter holds by reference.
        return answerSheetModels.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String answerSheetModel = answerSheetModels.get(position);
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.ll_single_answer_sheet, null);
        final ImageView imageview_placeholder = layout.findViewById(R.id.imageview_zoom);
        // The second view is an overlay that is shown only when loading fails, and the first view
        // receives the loaded bitmap.
        final ImageView imageview_placeholder_gone = layout.findViewById(R.id.imageview_placeholder);
        Glide.with(mContext)
                .load(answerSheetModel)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new)// 占位符 也就是加载过程中显示的图片
                .fallback(R.mipmap.image_loading_new)// url为空的时候,显示的图片
                .error(R.mipmap.image_load_failure_new)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the overlay is made visible with the failure image, and
                        // returning false leaves Glide's own error handling to run as well.
                        imageview_placeholder_gone.setVisibility(View.VISIBLE);
                        imageview_placeholder_gone.setImageResource(R.mipmap.image_load_failure_new);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Success hides the overlay and puts the bitmap into the zoom view, and
                        // the PhotoViewAttacher is attached only after the bitmap is set.
                        imageview_placeholder_gone.setVisibility(View.GONE);
                        imageview_placeholder.setImageBitmap(resource);
                        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageview_placeholder);
                        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float v, float v1) {
                                ((Activity) mContext).finish();

                            }
                        });

                        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // The event carries the URL plus the bitmap's height, width and
                                // byte count, and returning true consumes the long press.
                                BusProvider.getBusInstance().post(new ReviewImageLongClickEvent(answerSheetModel, resource.getHeight(), resource.getWidth(), resource.getByteCount()));
                                return true;
                            }
                        });
                        // update() makes the attacher recompute its scaling for the bitmap that
                        // was just set.
                        mAttacher.update();
                    }
                });
        // Clicks on the page layout also finish the activity, matching the tap handler on the
        // image.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) mContext).finish();
            }
        });
        ((ViewPager) container).addView(layout);
        return layout;
    }
}
