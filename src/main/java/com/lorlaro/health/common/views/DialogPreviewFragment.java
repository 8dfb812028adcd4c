/*
 * Full-screen image viewer shown as a dialog. newInstance packs a list of image URLs and a start
 * index into the arguments, initData reads them back, and initView creates a ViewPager adapter
 * that loads each page's image with Glide into a zoomable view. The page counter text follows the
 * selected page. Swiping down, tapping an image or clicking a page all call the OnDismissListener.
 * The adapter records the page currently on screen in mCurrentView, which both the swipe check and
 * the shared element callback read.
 */
package com.lorlaro.health.common.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DialogPreviewFragment extends BaseFragment {

    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.mnGestureView)
    MNGestureView mnGestureView;
    @BindView(R.id.viewPagerBrowser)
    MNViewPager viewPagerBrowser;

    /**
     * Start page taken from the arguments, used in initView to select the page and set the
     * counter.
     */
    private int curr;
    private List<String> imageUlrs;
    private int mStartPosition;
    private int mCurrentPosition;
    /**
     * Read by the shared element callback so that it acts only on the return transition.
     */
    private boolean mIsReturning;
    /**
     * The page view the adapter last reported as primary; it is null until the first
     * setPrimaryItem call.
     */
    private View mCurrentView;
    private PreviewFragmentAdapter mPreviewFragmentAdapter;
    private ViewPagerAdapter mViewPagerAdapter;
    private OnDismissListener mOnDismissListener;

    /**
     * index is the page to show first, counted from zero within paths.
     */
    public static DialogPreviewFragment newInstance(ArrayList<String> paths, int index) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageUrls", paths);
        bundle.putInt("extra_start_position", index);
        DialogPreviewFragment fragment = new DialogPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();


        // No decor padding plus MATCH_PARENT in both directions lets the window cover the whole
        // screen.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;

        wlp.height = LinearLayout.LayoutParams.MATCH_PARENT;

        window.setAttributes(wlp);

        // Registers mCallback so shared element transitions can be remapped to the page being
        // viewed.
        setEnterSharedElementCallback(mCallback);

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the status and navigation bars. The sticky immersive flag makes bars revealed by
        // an edge swipe hide again on their own.
        viewPagerBrowser.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    public void initEvent() {
        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // swiping to dismiss is only allowed while the image is not zoomed
        mnGestureView.setOnGestureListener(new MNGestureView.OnCanSwipeListener() {
            @Override
            public boolean canSwipe() {
                // Reads the zoom image of the page on screen through getPrimaryItem, so
                // setPrimaryItem must have run at least once.
                ImageView imageview_zoom = mViewPagerAdapter.getPrimaryItem().findViewById(R.id.imageview_zoom);
                return imageview_zoom.getScaleX() == 1;
            }
        });
        mnGestureView.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void downSwipe() {
                mOnDismissListener.onDismiss();
            }

            @Override
            public void onSwiping(float fraction) {
                // The counter is hidden while the page is dragged and shown again in overSwipe
                // when the drag ends without dismissing.
                tv_number.setVisibility(View.GONE);
                // fraction is divided by 500 and the result is clamped to 0.3..1. For example,
                // fraction 100 gives 0.8, fraction 400 gives 0.2, which becomes 0.3, and a
                // negative fraction gives more than 1, which becomes 1.
                float scaleTemp = 1f - fraction / 500f;
                float viewPagerBGAlpha = scaleTemp < 0.3 ? 0.3f : scaleTemp;
                if (viewPagerBGAlpha > 1) viewPagerBGAlpha = 1f;
            }

            @Override
            public void overSwipe() {
                tv_number.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // The keys must match those written in newInstance. A fragment created without newInstance
        // has no arguments, and this line then throws.
        imageUlrs = arguments.getStringArrayList("imageUrls");
        curr = arguments.getInt("extra_start_position");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves mCurrentPosition under its own key; initData reads only the start position.
        outState.putInt("extra_current_position", mCurrentPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_dialog_fragment;
    }

    @Override
    public void initView() {
        mViewPagerAdapter = new ViewPagerAdapter();
        viewPagerBrowser.setAdapter(mViewPagerAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        viewPagerBrowser.setCurrentItem(curr, false);
        setNumber(curr);
    }

    private void setNumber(int position) {
        // Shows a one-based counter, e.g. position 0 of 5 URLs gives "1/5".
        tv_number.setText((position + 1) + "/" + imageUlrs.size());
    }


    //-------------------------------特殊支持---------------------------------------
    SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Acts only on the return transition; on entry the default mapping is kept.
            if (mIsReturning) {
                ImageView sharedElement = (ImageView) mCurrentView;
                Rect rect = new Rect();
                getDialog().getWindow().getDecorView().getHitRect(rect);
                // Fills rect with the part of the image visible in its own coordinates. It returns
                // false when none of the image is on screen, and the mapping is then left alone.
                boolean localVisibleRect = sharedElement.getLocalVisibleRect(rect);
                if (localVisibleRect) {
                    if (sharedElement == null) {
                        names.clear();
                        sharedElements.clear();
                    } else if (mStartPosition != mCurrentPosition) {
                        // If shared element is changed, use the shared
                        // element for the mCurrentView position.
                        names.clear();
                        // View transition names exist only from API 21, so on older versions names
                        // and sharedElements are left empty.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            names.add(sharedElement.getTransitionName());
                        }
                        sharedElements.clear();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            sharedElements.put(sharedElement.getTransitionName(), sharedElement);
                        }
                    }
                }
            }
        }
    };


    //-------------------------------------------------------------------------------
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUlrs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent, so the page gets its layout params when addView below
            // attaches it to the pager.
            RelativeLayout viewPage = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.ll_single_answer_sheet, null);
            final ImageView img = (ImageView) viewPage.findViewById(R.id.imageview_zoom);
            final ImageView imageview_placeholder = viewPage.findViewById(R.id.imageview_placeholder);
            // Loads the image as a Bitmap with no fade, caching both source and transformed data
            // on disk. The placeholder shows while loading and the failure image shows on error.
            Glide.with(getContext()).load(imageUlrs.get(position)).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_loading_new).fallback(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    imageview_placeholder.setVisibility(View.VISIBLE);
                    imageview_placeholder.setImageResource(R.mipmap.image_load_failure_new);
                    // Returning false lets Glide continue with its own error handling, which
                    // applies the error drawable to the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Returning false passes the bitmap on to the SimpleTarget below.
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Once the bitmap arrives, the placeholder is hidden and a PhotoViewAttacher
                    // adds pinch zoom to the image; a tap on the image dismisses the viewer.
                    imageview_placeholder.setVisibility(View.GONE);
                    img.setImageBitmap(bitmap);
                    PhotoViewAttacher attacher = new PhotoViewAttacher(img);
                    attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            mOnDismissListener.onDismiss();
                        }
                    });
                    // update makes the attacher pick up the bitmap set just above.
                    attacher.update();
                }
            });

            // Clicks on the page area outside the image also dismiss.
            viewPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnDismissListener.onDismiss();
                }
            });
            container.addView(viewPage);
            return viewPage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, since instantiateItem returns the view it
            // adds.
            return view == object;
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this for the page on screen. The stored view feeds canSwipe and the
            // shared element callback.
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

    }

    /**
     * Pager adapter over a list filled through addFragment; getItem returns the fragments in the
     * order they were added.
     */
    class PreviewFragmentAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> mFragments = new ArrayList<>();

        public PreviewFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(BaseFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Must be set before the viewer is shown, because the dismiss gestures call the listener
     * without a null check.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
