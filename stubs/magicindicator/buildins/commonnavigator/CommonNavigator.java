/* Stand-in for the MagicIndicator local module (package magicindicator), written for this app from
 * its callers: a row of tab titles with an indicator under them, built from a
 * CommonNavigatorAdapter and shown in a MagicIndicator. In adjust mode the titles share the
 * width equally; otherwise each title takes its own width and the row scrolls sideways to keep
 * the current title in the middle. */
package magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Rebuilds its whole view tree from the adapter on each setAdapter or notifyDataSetChanged,
 * clamping the selected index to the new title count and pushing that selection to the titles and
 * the indicator. Each layout records every title's bounds, hands them to the indicator and, when
 * the pager is idle, jumps the row to the selected title. While the pager is dragging or settling,
 * scroll events tell the two titles being crossed how far they have left or entered, with
 * direction found by comparing against the last scroll position, and move the row to follow.
 * Adjust mode is its only setting, where the library's CommonNavigator also offers options such as
 * scroll pivot, smooth scroll and follow touch.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<Rect> mTitleBounds = new ArrayList<>();

    private int mSelectedIndex;
    private float mLastScroll = -1;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * True: the titles share the width equally and do not scroll. Takes effect at setAdapter or
     * notifyDataSetChanged.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    /**
     * Builds the titles and the indicator again from the adapter, keeping the selected index.
     */
    public void notifyDataSetChanged() {
        build();
    }

    private void build() {
        removeAllViews();
        mTitleBounds.clear();
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }

        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(mSelectedIndex);
            mIndicator.onPageScrolled(mSelectedIndex, 0f, 0);
        }
    }

    private int getTitleCount() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    private IPagerTitleView getTitle(int index) {
        if (index < 0 || index >= getTitleCount()) {
            return null;
        }
        View child = mTitleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    private void applySelection() {
        int count = getTitleCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = getTitle(i);
            if (title == null) {
                continue;
            }
            if (i == mSelectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
        }
        if (mScrollView != null && mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToTitle(mSelectedIndex, 0f, false);
        }
    }

    /**
     * Scrolls the row so that the point between title position and the next one (by offset) is
     * in the middle.
     */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (mScrollView == null || mTitleBounds.isEmpty()) {
            return;
        }
        int index = Math.min(Math.max(position, 0), mTitleBounds.size() - 1);
        int next = Math.min(index + 1, mTitleBounds.size() - 1);
        float center = mTitleBounds.get(index).exactCenterX()
                + (mTitleBounds.get(next).exactCenterX() - mTitleBounds.get(index).exactCenterX()) * offset;
        int x = (int) (center - mScrollView.getWidth() / 2f);
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }

    // ---- pager events, passed on by MagicIndicator ----

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = getTitleCount();
        float current = position + positionOffset;
        boolean leftToRight = current >= mLastScroll;
        if (mScrollState != ViewPager.SCROLL_STATE_IDLE && positionOffset > 0f) {
            IPagerTitleView left = getTitle(position);
            IPagerTitleView right = getTitle(position + 1);
            if (leftToRight) {
                if (left != null) {
                    left.onLeave(position, count, positionOffset, true);
                }
                if (right != null) {
                    right.onEnter(position + 1, count, positionOffset, true);
                }
            } else {
                if (right != null) {
                    right.onLeave(position + 1, count, 1f - positionOffset, false);
                }
                if (left != null) {
                    left.onEnter(position, count, 1f - positionOffset, false);
                }
            }
        }
        mLastScroll = current;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            scrollToTitle(position, positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        mSelectedIndex = position;
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToTitle(position, 0f, true);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
