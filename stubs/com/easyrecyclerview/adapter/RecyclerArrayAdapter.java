/* Stand-in for the EasyRecyclerView local module (com.easyrecyclerview), written for this app from
 * its callers: a RecyclerView adapter over a list of items, with header views (ItemView), a
 * load-more footer (setMore / setNoMore / setError, stopMore, pauseMore, resumeMore) and an item click
 * listener. Subclasses create row holders in OnCreateViewHolder and may split rows by getViewType.
 * Positions given to callers (getItem, remove, onItemClick) are indexes into the item list; the
 * recycler's own adapter positions count the headers first. */
package com.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * A view shown above the items. onCreateView builds it once per holder, onBindView runs each
     * time it is shown.
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        /**
         * @param position index of the item in the adapter's list (headers not counted)
         */
        void onItemClick(View view, int position);
    }

    // View types reserved for headers and the footer, far from the small values of getViewType.
    private static final int TYPE_HEADER_BASE = -100000;
    private static final int TYPE_FOOTER = -200000;

    // Load-more footer states.
    private static final int STATE_NONE = 0;     // setMore not called: no footer
    private static final int STATE_MORE = 1;     // shows the "more" view; showing it asks for more
    private static final int STATE_LOADING = 2;  // onLoadMore called, waiting for data
    private static final int STATE_NO_MORE = 3;  // shows the no-more view
    private static final int STATE_ERROR = 4;    // a load failed: shows the error view, if any

    protected List<T> mObjects;
    private Context mContext;

    private final ArrayList<ItemView> headers = new ArrayList<>();

    private int footerState = STATE_NONE;
    private int moreRes;
    private int noMoreRes;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private OnLoadMoreListener onLoadMoreListener;
    private FrameLayout footerContainer;

    private OnItemClickListener mItemClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
        mObjects = new ArrayList<>();
    }

    /**
     * Creates the holder of a row of the given type.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Row type of the item at position (an index into the list). Every row is type 0 by default.
     */
    public int getViewType(int position) {
        return 0;
    }

    // ---- items ----

    /**
     * Adds one item; unlike addAll (a page of items), this leaves the load-more state as it is.
     */
    public void add(T object) {
        int footerBefore = footerCount();
        mObjects.add(object);
        notifyItemInserted(headers.size() + mObjects.size() - 1);
        footerChanged(footerBefore);
    }

    /**
     * Adds a page of items. In load-more mode an empty page ends loading (the no-more view
     * shows); a full one lets the footer ask for more again.
     */
    public void addAll(Collection<? extends T> collection) {
        int footerBefore = footerCount();
        int n = collection == null ? 0 : collection.size();
        if (n > 0) {
            mObjects.addAll(collection);
        }
        // also for none, as the library does: the list learns that the items asked for came
        notifyItemRangeInserted(headers.size() + mObjects.size() - n, n);
        dataAdded(n, footerBefore);
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0) {
            remove(index);
        }
    }

    public void remove(int position) {
        int footerBefore = footerCount();
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
        footerChanged(footerBefore);
    }

    public void clear() {
        int count = mObjects.size();
        int footerBefore = footerCount();
        mObjects.clear();
        if (count > 0) {
            notifyItemRangeRemoved(headers.size(), count);
        }
        footerChanged(footerBefore);
    }

    /**
     * The adapter's own list: changes made to it show after a notify call.
     */
    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** The number of headers before the items. */
    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Number of items, without headers and footer.
     */
    public int getCount() {
        return mObjects.size();
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    // ---- load more ----

    /**
     * Shows the layout res below the items; when it comes into view, listener.onLoadMore is
     * called once, until items are added again.
     */
    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        int footerBefore = footerCount();
        moreRes = res;
        moreView = null;
        onLoadMoreListener = listener;
        footerState = STATE_MORE;
        footerChanged(footerBefore);
    }

    /**
     * The layout shown below the items once there is nothing more to load.
     */
    public void setNoMore(@LayoutRes int res) {
        noMoreRes = res;
        noMoreView = null;
        if (footerState == STATE_NO_MORE) {
            showFooterState();
        }
    }

    /**
     * Inflates the layout for a failed load and returns it, so the caller can set its click
     * handling (for example resumeMore). pauseMore puts it in the footer.
     */
    public View setError(@LayoutRes int res) {
        errorView = inflateFooter(res);
        return errorView;
    }

    /**
     * Ends loading: the no-more view is shown and onLoadMore is not called again until a page of
     * items is added (addAll).
     */
    public void stopMore() {
        setFooterState(STATE_NO_MORE);
    }

    /**
     * A load failed: the error view (setError) is shown and onLoadMore is not called until
     * resumeMore or until items are added.
     */
    public void pauseMore() {
        setFooterState(STATE_ERROR);
    }

    /**
     * Shows the "more" view again and asks the listener for more at once.
     */
    public void resumeMore() {
        setFooterState(STATE_LOADING);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE - position;
        }
        int index = position - headers.size();
        if (index < mObjects.size()) {
            return getViewType(index);
        }
        return TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(container);
        }
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER) {
            ItemView header = headers.get(TYPE_HEADER_BASE - viewType);
            return new BaseViewHolder(header.onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int index = position - headers.size();
        if (index < mObjects.size()) {
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition() - headers.size();
                        if (mItemClickListener != null && pos >= 0 && pos < mObjects.size()) {
                            mItemClickListener.onItemClick(v, pos);
                        }
                    }
                });
            }
            holder.setData(mObjects.get(index));
            return;
        }
        bindFooter((FrameLayout) holder.itemView);
    }

    // ---- footer ----

    private int footerCount() {
        return footerState != STATE_NONE && mObjects.size() > 0 ? 1 : 0;
    }

    /**
     * Called after a page of n items was added.
     */
    private void dataAdded(int n, int footerBefore) {
        if (footerState != STATE_NONE) {
            footerState = n == 0 ? STATE_NO_MORE : STATE_MORE;
        }
        footerChanged(footerBefore);
    }

    private void setFooterState(int state) {
        if (footerState == STATE_NONE && onLoadMoreListener == null) {
            return;
        }
        int footerBefore = footerCount();
        footerState = state;
        footerChanged(footerBefore);
    }

    /**
     * Tells the recycler about the footer row after a change of items or state. A "more" footer
     * that is on screen already asks for more at once.
     */
    private void footerChanged(int footerBefore) {
        int footerNow = footerCount();
        int footerPosition = headers.size() + mObjects.size();
        if (footerBefore == 0 && footerNow == 1) {
            notifyItemInserted(footerPosition);
        } else if (footerBefore == 1 && footerNow == 0) {
            notifyItemRemoved(footerPosition);
        } else if (footerNow == 1) {
            showFooterState();
            if (footerContainer != null && footerContainer.isAttachedToWindow()) {
                requestMore();
            }
        }
    }

    private void bindFooter(FrameLayout container) {
        footerContainer = container;
        showFooterState();
        requestMore();
    }

    /**
     * In the "more" state, calls the listener once (until items are added again).
     */
    private void requestMore() {
        if (footerState == STATE_MORE && onLoadMoreListener != null) {
            footerState = STATE_LOADING;
            // Posted: the listener usually adds items, which must not happen while the recycler
            // is laying out its rows.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (footerState == STATE_LOADING && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Puts the view of the current state into the footer row.
     */
    private void showFooterState() {
        if (footerContainer == null) {
            return;
        }
        View view = null;
        switch (footerState) {
            case STATE_MORE:
            case STATE_LOADING:
                if (moreView == null && moreRes != 0) {
                    moreView = inflateFooter(moreRes);
                }
                view = moreView;
                break;
            case STATE_NO_MORE:
                if (noMoreView == null && noMoreRes != 0) {
                    noMoreView = inflateFooter(noMoreRes);
                }
                view = noMoreView;
                break;
            case STATE_ERROR:
                view = errorView;
                break;
        }
        if (footerContainer.getChildCount() == 1 && footerContainer.getChildAt(0) == view) {
            return;
        }
        footerContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            footerContainer.addView(view);
        }
    }

    private View inflateFooter(@LayoutRes int res) {
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }
}
