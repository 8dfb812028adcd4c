/* Stand-in for the EasyRecyclerView local module (com.easyrecyclerview), written for this app from
 * its callers: a RecyclerView inside a pull-to-refresh SwipeRefreshLayout, with an empty view and
 * a progress view that take the list's place (showEmpty, setAdapterWithProgress, showRecycler,
 * hideAll). A change of the adapter's items ends the refresh and shows the list when there are
 * items, or the empty view when the shown list has none left. In a layout the empty and progress
 * views can be named by the plain (namespace-less) attributes layout_empty="@layout/..." and
 * layout_progress="@layout/..."; without them the empty view is blank and the progress view is a
 * ProgressBar. */
package com.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected View mEmptyView;
    protected View mProgressView;

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private RecyclerView.Adapter mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int emptyRes = attrs == null ? 0 : attrs.getAttributeResourceValue(null, "layout_empty", 0);
        int progressRes = attrs == null ? 0 : attrs.getAttributeResourceValue(null, "layout_progress", 0);

        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The list and the views that stand in its place share one frame inside the refresh
        // layout, so an empty page can be pulled to refresh too.
        FrameLayout content = new FrameLayout(context);
        mPtrLayout.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        content.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (emptyRes != 0) {
            mEmptyView = LayoutInflater.from(context).inflate(emptyRes, content, false);
        } else {
            mEmptyView = new FrameLayout(context);
            mEmptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mEmptyView);

        if (progressRes != 0) {
            mProgressView = LayoutInflater.from(context).inflate(progressRes, content, false);
        } else {
            mProgressView = new ProgressBar(context);
            mProgressView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        content.addView(mProgressView);

        // The refresh gesture starts only when the list is at its top.
        mPtrLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return mRecycler.getVisibility() == View.VISIBLE && mRecycler.canScrollVertically(-1);
            }
        });

        showRecycler();
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public RecyclerView getmRecycler() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    /**
     * Touches on this view are the list's touches.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mRecycler.setOnTouchListener(listener);
    }

    /**
     * Sets the adapter and shows the list.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attachAdapter(adapter);
        showRecycler();
    }

    /**
     * Sets the adapter and shows the progress view until its data first changes.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attachAdapter(adapter);
        showProgress();
    }

    private void attachAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    /**
     * After a change of the adapter's rows: ends the refresh, shows the list when it has items,
     * and the empty view when the list was showing and has no items left. While the progress
     * view shows (or all is hidden), a change that leaves no items keeps it so; the caller then
     * decides (showEmpty).
     */
    private void update() {
        setRefreshing(false);
        int count = mAdapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) mAdapter).getCount() : mAdapter.getItemCount();
        if (count > 0) {
            showRecycler();
        } else if (mRecycler.getVisibility() == View.VISIBLE) {
            showEmpty();
        }
    }

    public void showEmpty() {
        hideAll();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        hideAll();
        mProgressView.setVisibility(View.VISIBLE);
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list, the empty view and the progress view.
     */
    public void hideAll() {
        mRecycler.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
    }

    // ---- pull to refresh ----

    /**
     * Turns pull-to-refresh on, calling listener on each pull.
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    /**
     * Turns pull-to-refresh off until setRefreshListener is called again.
     */
    public void canNotRefreshing() {
        mPtrLayout.setEnabled(false);
    }

    public void setRefreshing(boolean isRefreshing) {
        // Posted so the spinner also shows when called before the first layout; the last call
        // made wins.
        mRefreshing = isRefreshing;
        mPtrLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.setRefreshing(mRefreshing);
            }
        });
    }

    /**
     * Shows the refresh spinner and calls the refresh listener, as a pull would; one asked for
     * while the screen is still being built (before it sets its listener) starts once it is shown.
     */
    public void startRefresh() {
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        }
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }
}
