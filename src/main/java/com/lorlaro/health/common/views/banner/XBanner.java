/*
 * Keeps the model list in mModels, and three things read it: the pager adapter builds pages from
 * it, initPoints makes one dot per entry, and the auto-play task uses its size for wrapping.
 * setData must come first, because it installs the adapter, builds the dots, marks page 0 and
 * starts the timer. Auto-play is a single Runnable on a main-thread Handler that reposts itself
 * every 5 seconds. startAutoPlay always removes it before posting, so touch, window and setData
 * events never run two timers at once. Page changes from swiping and from auto-play both arrive at
 * onPageSelected, which recolours the dots and updates the tip.
 */
package com.lorlaro.health.common.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlaro.health.utils.DisplayUtil;

import java.util.List;

/**
 * Advertising banner: a pager with one page per model, each page inflated from the layout given
 * to setData and filled by XBannerAdapter.loadBanner. Dots at the bottom mark the current page
 * (setPointsIsVisible hides them), and an optional tip line shows the page's tip. With more than
 * one page it moves on every 5 seconds, wrapping from the last page to the first; a touch, the
 * window going out of view or stopAutoPlay stops that, and lifting the finger or the window
 * coming back starts it again. A tap on a page calls OnItemClickListener.
 */
public class XBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Used for both the first delay after startAutoPlay and every repost from the task itself.
     */
    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private final TextView mTipView;
    /**
     * Bound to the main looper, so the task runs on the UI thread where the pager may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mLayoutResId;
    private List<?> mModels;
    private List<String> mTips;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mPointsIsVisible = true;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (count > 1) {
                // Wraps with modulo. With 3 pages on item 2, next is 0 and the jump back is made
                // without a smooth scroll, because next != 0 is false.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
                // Reposts only while there are two or more pages, so the chain ends by itself if
                // the list shrinks.
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registers the banner itself, so swipes and auto-play moves both run onPageSelected.
        mViewPager.addOnPageChangeListener(this);

        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = DisplayUtil.dp2px(context, 8);
        // Dots are added after the pager, so they draw on top of it, 8dp above the bottom edge.
        addView(mPointLayout, pointParams);

        mTipView = new TextView(context);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setTextSize(12);
        mTipView.setSingleLine();
        // Stays hidden until onPageSelected finds a tip for the current page.
        mTipView.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        tipParams.addRule(ALIGN_PARENT_LEFT);
        tipParams.leftMargin = DisplayUtil.dp2px(context, 10);
        tipParams.bottomMargin = DisplayUtil.dp2px(context, 6);
        addView(mTipView, tipParams);
    }

    /**
     * layoutResId is the page layout; models hold one entry per page; tips (may be null) one
     * line of text per page.
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        // The fields are set before the adapter so that getCount and instantiateItem read the new
        // list. A null models list gives an empty banner.
        mLayoutResId = layoutResId;
        mModels = models;
        mTips = tips;
        mViewPager.setAdapter(new BannerPagerAdapter());
        // Dots must exist before onPageSelected colours them.
        initPoints();
        // Called directly so the first dot and tip are set at once, without waiting for the pager
        // to report a selection.
        onPageSelected(0);
        startAutoPlay();
    }

    /**
     * Pages already shown are rebuilt so the new adapter fills them too.
     */
    public void setmAdapter(XBannerAdapter adapter) {
        // Stored even before setData; pages built later pick it up in instantiateItem.
        mAdapter = adapter;
        if (mViewPager.getAdapter() != null) {
            // Works because getItemPosition returns POSITION_NONE, so every existing page is
            // destroyed and rebuilt with loadBanner.
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPointsIsVisible(boolean isVisible) {
        // The flag is kept as well, because initPoints applies it again on the next setData.
        mPointsIsVisible = isVisible;
        mPointLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private int getRealCount() {
        // A null list counts as zero pages: the pager stays empty, no dots are made and auto-play
        // never starts.
        return mModels == null ? 0 : mModels.size();
    }

    private void initPoints() {
        // Clears the old dots first, so calling setData again never leaves extra dots.
        mPointLayout.removeAllViews();
        int count = getRealCount();
        int size = DisplayUtil.dp2px(getContext(), 6);
        int margin = DisplayUtil.dp2px(getContext(), 3);
        // Each dot is a blank 6dp view with 3dp on each side, 12dp from one dot centre to the
        // next; onPageSelected gives it its colour.
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            mPointLayout.addView(point, lp);
        }
        mPointLayout.setVisibility(mPointsIsVisible ? VISIBLE : GONE);
    }

    private void startAutoPlay() {
        // Removing first keeps only one pending task, however often this is called.
        stopAutoPlay();
        if (getRealCount() > 1) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the pager and the pages see the event, so a press anywhere on the banner
        // pauses auto-play. The event is always passed on.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Also runs when the banner is first attached, which starts auto-play if data is already
        // set.
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so it no longer runs or holds the view once it is off the
        // window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Marks position's dot and shows its tip; the pager moves there too if it shows another page.
     */
    @Override
    public void onPageSelected(int position) {
        int count = getRealCount();
        // Ignores calls with no pages or with a position out of range, for example
        // onPageSelected(0) from setData with an empty list.
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        // Only moves the pager when it differs; when a swipe triggered this call, the pager is
        // already on position.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            // A new oval is made for every dot on each selection: opaque white for the current
            // page, half-transparent white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mPointLayout.getChildAt(i).setBackground(dot);
        }
        // A tips list shorter than the models hides the line on the later pages; with 3 models and
        // 2 tips, page 2 shows none.
        if (mTips != null && position < mTips.size()) {
            mTipView.setText(mTips.get(position));
            mTipView.setVisibility(VISIBLE);
        } else {
            mTipView.setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the live list each time, so the count follows whatever setData stored last.
            return getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be rebuilt on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching, then added to the container at the end, as PagerAdapter
            // expects.
            final View view = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            // Captured per page, so a click reports the model this page was built from, even after
            // later pages change.
            final Object model = mModels.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, view, position);
                    }
                }
            });
            // With no XBannerAdapter yet, the page stays as inflated until setmAdapter rebuilds
            // it.
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, model, view, position);
            }
            container.addView(view);
            // The view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is always the view returned by instantiateItem.
            container.removeView((View) object);
        }
    }

    /**
     * loadBanner may run several times for the same position, because the pager destroys and
     * rebuilds pages as they leave and re-enter its range.
     */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
