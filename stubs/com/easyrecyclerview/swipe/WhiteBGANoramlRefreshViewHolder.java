/* Stand-in for the EasyRecyclerView local module (com.easyrecyclerview), written for this app from
 * its callers: the BGARefreshLayout pull-down header of BGANormalRefreshViewHolder drawn in white
 * (status text, arrow and spinner), for a refresh header over a dark page top. */
package com.easyrecyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

public class WhiteBGANoramlRefreshViewHolder extends BGANormalRefreshViewHolder {

    private boolean whitened;

    public WhiteBGANoramlRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        View header = super.getRefreshHeaderView();
        if (!whitened && header != null) {
            whitened = true;
            whiten(header);
        }
        return header;
    }

    private static void whiten(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                whiten(group.getChildAt(i));
            }
        }
    }
}
