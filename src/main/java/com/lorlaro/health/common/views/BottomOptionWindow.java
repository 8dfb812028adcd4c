/*
 * Builds its whole view tree in code: a full-screen FrameLayout that dismisses on tap, holding a
 * white panel pinned to the bottom with a grey title row, the option rows and a cancel row,
 * separated by dividers. mOptionViews keeps each option row so that updateRows can recolour them
 * whenever mSelectIndex changes. Subclasses supply only the selection callback.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * Shared form of the small pickers that slide up from the bottom (SelectDateWindow,
 * SelectDateMonthWindow, SelectDelErrorTimesWindow): a title, one row per option with the
 * current one in the theme colour, and 取消. Tapping an option calls onOptionSelected with its
 * position and closes the window; tapping the dimmed area or 取消 only closes it.
 */
abstract class BottomOptionWindow extends PopupWindow {

    protected final Context mContext;
    private final TextView[] mOptionViews;
    /**
     * Position drawn in the theme colour. A value outside 0 to options.length - 1 leaves every row
     * black.
     */
    private int mSelectIndex;

    BottomOptionWindow(Context context, String title, String[] options, int selectIndex) {
        super(context);
        mContext = context;
        mSelectIndex = selectIndex;
        // One slot per option, filled by the loop below in the same order as the options array.
        mOptionViews = new TextView[options.length];

        FrameLayout root = new FrameLayout(context);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Taps on the panel itself must not reach the dimmed area's dismiss.
        panel.setClickable(true);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(panel, panelParams);

        TextView titleView = createRow(title);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.gray_shallow));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        panel.addView(titleView);
        // Dividers are 1 px tall, not 1 dp, because the height goes straight into the layout
        // params.
        addDivider(panel, 1);

        for (int i = 0; i < options.length; i++) {
            // Copied into a final local so each click listener keeps its own position rather than
            // the loop counter.
            final int position = i;
            TextView row = createRow(options[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves before the subclass is told, and the window closes only
                    // after onOptionSelected returns.
                    setSelectIndex(position);
                    onOptionSelected(position);
                    dismiss();
                }
            });
            mOptionViews[i] = row;
            panel.addView(row);
            addDivider(panel, 1);
        }
        // A thicker band of 6 dp separates the options from 取消.
        addDivider(panel, DisplayUtil.dp2px(context, 6));

        TextView cancel = createRow("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(cancel);
        // Colours the initial selection once all rows exist; until this call every row has the
        // default black.
        updateRows();

        // The window covers the whole screen, so the half-transparent black background dims
        // everything behind the panel, and the root's click listener turns taps there into
        // dismiss.
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(mContext, 50)));
        return row;
    }

    private void addDivider(LinearLayout panel, int height) {
        View divider = new View(mContext);
        divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBackground));
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
        updateRows();
    }

    /**
     * Recolours every row rather than only the old and new ones, so the previous index never has
     * to be remembered.
     */
    private void updateRows() {
        for (int i = 0; i < mOptionViews.length; i++) {
            mOptionViews[i].setTextColor(ContextCompat.getColor(mContext,
                    i == mSelectIndex ? R.color.theme_blue : R.color.black_text));
        }
    }

    /**
     * The option at position was tapped.
     */
    protected abstract void onOptionSelected(int position);
}
