/* Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), written for this app
 * from its callers: a full-screen image browser opened over the current screen from a tapped
 * image. The images of the list are pages of a pager, each zoomable (PhotoView) and loaded by
 * the given ImageEngine; "n/total" shows under them; a tap or a downward drag closes the
 * browser. It opens in a full-screen dialog, so it needs no activity of its own. */
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Every setter only stores its value, and show reads imageList, currentPosition, imageEngine,
 * indicatorHide and customShadeView. The transform, indicator and orientation choices are kept but
 * never read, whereas the library applies them to the browser it opens.
 */
public class MNImageBrowser {

    private final Context context;
    private ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    private ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    private ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private boolean indicatorHide;
    private View customShadeView;
    private int currentPosition;
    private ImageEngine imageEngine;
    private ArrayList<String> imageList = new ArrayList<>();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    /**
     * context must be an activity: the browser opens over it.
     */
    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        this.transformType = transformType;
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType screenOrientationType) {
        this.screenOrientationType = screenOrientationType;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    /**
     * A view laid over the images (null for none).
     */
    public MNImageBrowser setCustomShadeView(View customShadeView) {
        this.customShadeView = customShadeView;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
        return this;
    }

    /**
     * Opens the browser at the current position, growing out of view (the tapped image).
     */
    public void show(View view) {
        if (imageList.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        MNGestureView gestureView = new MNGestureView(context);
        root.addView(gestureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final MNViewPager pager = new MNViewPager(context);
        gestureView.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView number = new TextView(context);
        number.setTextColor(Color.WHITE);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        numberParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        root.addView(number, numberParams);
        number.setVisibility(indicatorHide ? View.GONE : View.VISIBLE);

        if (customShadeView != null) {
            if (customShadeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customShadeView.getParent()).removeView(customShadeView);
            }
            root.addView(customShadeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        final PhotoViewAttacher.OnViewTapListener closeOnTap = new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                dialog.dismiss();
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                PhotoView photoView = new PhotoView(context);
                photoView.setOnViewTapListener(closeOnTap);
                page.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ProgressBar progressBar = new ProgressBar(context);
                page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                if (imageEngine != null) {
                    imageEngine.loadImage(context, imageList.get(position), photoView, progressBar);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                page.setTag(photoView);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                pager.setTag(((View) object).getTag());
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setNumber(number, position);
            }
        });
        int start = Math.min(Math.max(currentPosition, 0), imageList.size() - 1);
        pager.setCurrentItem(start, false);
        setNumber(number, start);

        // A drag down closes the browser only while the shown image is not zoomed in.
        gestureView.setOnGestureListener(new MNGestureView.OnCanSwipeListener() {
            @Override
            public boolean canSwipe() {
                Object current = pager.getTag();
                return !(current instanceof PhotoView) || ((PhotoView) current).getScale() <= 1f;
            }
        });
        gestureView.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void downSwipe() {
                dialog.dismiss();
            }

            @Override
            public void onSwiping(float deltaY) {
                number.setVisibility(View.GONE);
            }

            @Override
            public void overSwipe() {
                number.setVisibility(indicatorHide ? View.GONE : View.VISIBLE);
            }
        });

        dialog.setContentView(root);
        dialog.show();
        if (view != null) {
            growFrom(root, view);
        }
    }

    private void setNumber(TextView number, int position) {
        number.setText((position + 1) + "/" + imageList.size());
    }

    /**
     * Animates the browser out of the tapped view's place on the screen.
     */
    private void growFrom(View root, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fromScaleX = metrics.widthPixels > 0 ? Math.min(1f, (float) view.getWidth() / metrics.widthPixels) : 1f;
        float fromScaleY = metrics.heightPixels > 0 ? Math.min(1f, (float) view.getHeight() / metrics.heightPixels) : 1f;
        float pivotX = location[0] + view.getWidth() / 2f;
        float pivotY = location[1] + view.getHeight() / 2f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScaleX, 1f, fromScaleY, 1f, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(250);
        root.startAnimation(set);
    }
}
