/*
 * Shows a small wrap-content popup offering two publish choices and passes the user's pick to a
 * PopClickListener. The art row and the time row each call the matching listener method and then
 * dismiss, but only when a listener has been set. Without a listener those taps do nothing, while
 * tapping ll_parent always dismisses without any callback.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.PaintSortBean;

import java.util.List;

/**
 * 发布成长的PopupWindow选择项
 */
public class PopupPublishGrowUp extends PopupWindow {
    private LinearLayout ll_art,ll_time,ll_parent;

    private LayoutInflater mInflater;

    Context mContext;
    /**
     * Set through setListener before showing; while it is null, the two option rows do nothing.
     */
    private PopClickListener listener;

    public void setListener(PopClickListener listener) {
        this.listener = listener;
    }

    private View mContentView;

    public PopupPublishGrowUp(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_pop_publish, null);
        ll_art = (LinearLayout)mContentView.findViewById(R.id.ll_art);
        ll_time = (LinearLayout)mContentView.findViewById(R.id.ll_time);
        ll_parent = (LinearLayout)mContentView.findViewById(R.id.ll_parent);
        setContentView(mContentView);
        // Wrap-content size, so the popup is only as large as its inflated layout.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.transparent)));
        setFocusable(true);
        setTouchable(true);

        initListener();

    }


    public void initView(List<PaintSortBean> son, List<Integer> intRandom) {

    }

    private void initListener() {
        ll_art.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, and both calls are skipped when no
                // listener is set.
                if(listener!=null){
                    listener.onClickArt();
                    dismiss();
                }
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClickTime();
                    dismiss();
                }
            }
        });
        // Closes the popup without notifying the listener.
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Callbacks for the two option rows; each one runs just before the popup dismisses itself.
     */
    public interface PopClickListener{
        void onClickArt();
        void onClickTime();
    }
}
