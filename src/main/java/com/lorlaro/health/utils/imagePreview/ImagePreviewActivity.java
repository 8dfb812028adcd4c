/*
 * A full-screen pager that shows one zoomable image per URL from the launching intent and opens at
 * a chosen index. Each page is an ImagePreviewFragment. A tap on a photo calls back into
 * switchBarVisibility, which hides or shows the toolbar and status bar together.
 */
package com.lorlaro.health.utils.imagePreview;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {
    @BindView(R.id.vp_preview)
    ViewPager vp_preview;

    private List<String> imageUlrs;
    private int curr;

    private PreviewFragmentAdapter mPreviewFragmentAdapter;

    /**
     * True while the toolbar and status bar are visible. switchBarVisibility reads it to choose
     * the direction and then flips it.
     */
    private boolean isShowBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window lay out across the whole screen, so the content can extend under the
        // system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_image_preview_m);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a Bundle extra named "bundle" that holds a String list "imageUrls" and an int
        // "curr" (0 if absent). A missing bundle or list throws a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        imageUlrs = bundle.getStringArrayList("imageUrls");
        curr = bundle.getInt("curr");
        mPreviewFragmentAdapter = new PreviewFragmentAdapter(getSupportFragmentManager());
        // Adds one fragment per URL, in list order, so pager position i shows imageUlrs.get(i).
        for (int i = 0, j = imageUlrs.size(); i < j; i++) {
            mPreviewFragmentAdapter.addFragment(ImagePreviewFragment.newInstance(imageUlrs.get(i)));
        }
        vp_preview.setAdapter(mPreviewFragmentAdapter);
        // Passing false jumps without a scroll animation. For example, curr = 2 with three URLs
        // opens straight on the last image.
        vp_preview.setCurrentItem(curr, false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * The first call hides the toolbar and sets fullscreen, and the next call restores both. The
     * null check covers an activity that has no toolbar.
     */
    public void switchBarVisibility() {
        if (mToolbar != null) {
            mToolbar.setVisibility(isShowBar ? View.GONE : View.VISIBLE);
        }
        if (isShowBar) {
            hideStatusBar();
        } else {
            showStatusBar();
        }
        isShowBar = !isShowBar;
    }

    private void hideStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    private void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clears only the FLAG_FULLSCREEN bit and keeps every other window flag.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    /**
     * Both the page count and the page lookup read mFragments. Fragments are therefore added
     * before setAdapter, because the pager is not told about later additions.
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
}
