/*
 * One page of the image preview. newInstance stores the URL under "imageUrl" in the arguments,
 * initData reads it back, and initView loads it into a zoomable PhotoView through Glide. A tap on
 * the photo asks the host activity to toggle its bars.
 */
package com.lorlaro.health.utils.imagePreview;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.utils.ImageLoaderUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends BaseFragment {
    @BindView(R.id.pv_preview)
    PhotoView pv_preview;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_preview_m;
    }

    /**
     * Pages are created here rather than through the constructor, because initData reads the URL
     * from these arguments.
     */
    public static ImagePreviewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", url);
        ImagePreviewFragment mainFragment = new ImagePreviewFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void initEvent() {
        // The cast assumes the host is an ImagePreviewActivity; any other host throws
        // ClassCastException on a tap.
        pv_preview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                ((ImagePreviewActivity) mActivity).switchBarVisibility();
            }
        });

    }

    @Override
    public void initData() {
        // A fragment built without newInstance has no arguments and throws a NullPointerException
        // here.
        url = getArguments().getString("imageUrl");
    }

    @Override
    public void initView() {
        ImageLoaderUtils.displayImageByGlide(mActivity, url, pv_preview);

    }

}
