/*
 * Builds the success dialog shown after a passed challenge, in the same way as the failure dialog.
 * Public fields are set before create(), which inflates and wires a non-cancelable CustomDialog
 * once, caches it, and rewrites the result text on every call. Taps on the success area call the
 * listener with which = 1, and taps on the back view call it with which = 0. dismiss() closes the
 * cached dialog only while it is showing.
 */
package com.lorlaro.health.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * 提示对话框
 *
 */
public class ChuangGuanSuccessDialog extends Dialog {

	public ChuangGuanSuccessDialog(Context context) {
		super(context);
	}

	public ChuangGuanSuccessDialog(Context context, int style) {
		super(context, style);
	}

	public static class Builder {

		private Context context;
        private DialogInterface.OnClickListener chuangguanClickListener;
        /**
         * Public and cached, so callers can reach the same dialog instance across create() calls.
         */
        public CustomDialog dialog;
        TextView tv_jieguo;
        public int max_level;
        public boolean isGone = false;
        public boolean isShowPass = false;

        public float starNum;

        public int power;

        public int gold;
        public int sort;
        public int honorType;
        public String honorCode;
        public int accuracy;//正确率
        public int pass_accuracy;//通关要求准确率
        LinearLayout ll_pass_accuracy;

        public Builder(Context context) {
			this.context = context;
		}

        /**
         * The listener must be set before any tap, since the handlers call it with no null check.
         */
        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
            this.chuangguanClickListener = listener;
            return this;
        }

        public void startAnimation() {
            // Builds a 500 ms set that moves 30 dp down while fading from opaque to transparent,
            // slowing toward the end. The set is only built here; no view is given it.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DisplayUtil.dp2px(context, 30));

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(500);

        }

        public CustomDialog create() {
			if(dialog == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // instantiate the dialog with the custom Theme
                dialog = new CustomDialog(context, R.style.Dialog);

                View view = inflater.inflate(R.layout.dialog_layout_chuangguan_success, null);
                LinearLayout ll_success = (LinearLayout) view
                        .findViewById(R.id.ll_success);
                ll_pass_accuracy = (LinearLayout) view
                        .findViewById(R.id.ll_pass_accuracy);
                tv_jieguo =(TextView) view
                        .findViewById(R.id.tv_jieguo);

                // Unlike the failure dialog, this tap has no enable flag and always reaches the
                // listener.
                ll_success.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chuangguanClickListener.onClick(dialog, 1);
                    }
                });
                (view.findViewById(R.id.text_back)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        chuangguanClickListener.onClick(dialog, 0);
					}
				});

                int dialogWidth = DisplayUtil.getWidthInPx(context);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view, lp);
				// Non-cancelable, so only the listener or dismiss() closes it.
				dialog.setCancelable(false);

			}

            // With isShowPass, accuracy 90 and pass_accuracy 80, tv_jieguo shows two lines:
            // "正确率：90%" and "已达到通关80%准确率". Otherwise it shows only "闯关成功" and the accuracy row is
            // hidden.
            if(isShowPass) {
                ll_pass_accuracy.setVisibility(View.VISIBLE);
                tv_jieguo.setText("正确率：" + accuracy + "%" +"\n"+"已达到通关"+pass_accuracy+"%准确率" );
            } else {
                ll_pass_accuracy.setVisibility(View.GONE);
                tv_jieguo.setText("闯关成功" );
            }
			return dialog;
		}

        /**
         * The isShowing check makes repeated calls, or calls before create(), do nothing.
         */
        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }
}
