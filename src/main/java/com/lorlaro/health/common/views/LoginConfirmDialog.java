/*
 * Builds a fixed-style confirmation dialog entirely in code. The Builder collects a message and an
 * optional positive listener, and create assembles a vertical card of title, message, full-width
 * divider and button, then sets it as the dialog's content at a computed width. Each create call
 * builds a new dialog and new views from the Builder's current values, so the setters must be
 * called before create. Because the dialog is not cancelable, the button is its only way out.
 */
package com.lorlaro.health.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * 登录提示对话框
 *
 * A white card with the title 提示, the message and one 确定 button. The back key does not close
 * it; the button's listener does (it receives the dialog and BUTTON_POSITIVE).
 */
public class LoginConfirmDialog extends Dialog {

    public LoginConfirmDialog(Context context) {
        super(context);
    }

    public LoginConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The setters return the Builder so calls can chain. A message that is never set shows as
         * an empty line.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public LoginConfirmDialog create() {
            final LoginConfirmDialog dialog = new LoginConfirmDialog(context, R.style.Dialog);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DisplayUtil.dp2px(context, 8));
            layout.setBackground(background);
            int pad = DisplayUtil.dp2px(context, 20);
            // The bottom padding is zero so the divider and the button reach the card's bottom
            // edge. The 20dp side padding applies to the title and the message.
            layout.setPadding(pad, pad, pad, 0);

            TextView title = new TextView(context);
            title.setText("提示");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            title.setGravity(Gravity.CENTER);
            layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.black_shallow));
            messageView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageParams.topMargin = DisplayUtil.dp2px(context, 12);
            // The message's bottom margin reuses the 20dp padding value, which gives the same
            // space below the text as above the title.
            messageParams.bottomMargin = pad;
            layout.addView(messageView, messageParams);

            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E8E8E8"));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Negative margins equal to the side padding pull the 1px line out to the card's
            // edges. Without them, the line would stop 20dp short on each side.
            dividerParams.leftMargin = -pad;
            dividerParams.rightMargin = -pad;
            layout.addView(divider, dividerParams);

            TextView ok = new TextView(context);
            ok.setText("确定");
            ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ok.setTextColor(ContextCompat.getColor(context, R.color.theme_blue));
            ok.setGravity(Gravity.CENTER);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, this tap does not dismiss the dialog, so the
                    // listener must call dismiss itself. With no listener, the tap only dismisses.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            layout.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(context, 48)));

            // 80% of the screen width, as tall as the content.
            int width = DisplayUtil.getWidthInPx(context) * 4 / 5;
            // For example, a 1080px-wide screen gives 1080 * 4 / 5 = 864px. The multiply runs
            // before the integer divide, so little is lost to truncation.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Neither the back key nor a touch outside the card cancels the dialog.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
