/*
 * A dialog fragment whose content is built in code: a clickable frame holding a scroll view, which
 * holds one text view. newInstance stores the text and position as arguments and onCreateView
 * reads them back, so they survive the fragment being recreated. onCreateDialog removes the title
 * bar, and onStart stretches the window over the whole screen with a near-opaque black background.
 */
package com.lorlaro.health.common.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.lorlaro.health.utils.DisplayUtil;

/**
 * Full-screen preview of an option's text that is too long for its card: the whole text in large
 * type on a dark backdrop, scrollable. A tap anywhere closes it. The text view carries the
 * transition name "text" + position, the name LigatureRelativeLayout gives the card's text, so
 * the shared-element transition moves the text into place.
 */
public class DialogTextViewPreviewFragment extends DialogFragment {

    private static final String ARG_TEXT = "text";
    private static final String ARG_POSITION = "position";

    /**
     * position feeds only the transition name, which has to equal the source card's name for the
     * shared-element transition to pair the two views.
     */
    public static DialogTextViewPreviewFragment newInstance(String text, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEXT, text);
        bundle.putInt(ARG_POSITION, position);
        DialogTextViewPreviewFragment fragment = new DialogTextViewPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog gets its content, which
        // DialogFragment sets after onCreateDialog returns, so this is the place for it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is sized here, once the dialog exists, so MATCH_PARENT replaces the theme's
        // default size. #E6000000 is black at alpha 230 of 255, about 90% opaque.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6000000")));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments fall back to empty text and position 0 rather than failing.
        String text = args == null ? "" : args.getString(ARG_TEXT, "");
        int position = args == null ? 0 : args.getInt(ARG_POSITION);

        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ScrollView scrollView = new ScrollView(inflater.getContext());
        // fillViewport stretches the text view to the full height when the text is short, so its
        // centre gravity puts short text in the middle of the screen.
        scrollView.setFillViewport(true);
        root.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView textView = new TextView(inflater.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setGravity(Gravity.CENTER);
        int pad = DisplayUtil.dp2px(inflater.getContext(), 24);
        textView.setPadding(pad, pad, pad, pad);
        ViewCompat.setTransitionName(textView, "text" + position);
        // The text fills most of the screen inside the scroll view, so it gets its own dismiss
        // listener rather than relying on taps reaching the frame.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        scrollView.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
