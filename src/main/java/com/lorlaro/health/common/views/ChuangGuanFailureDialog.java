/*
 * Builds the failure dialog shown after a failed challenge. The Builder's public fields are set
 * first, then create() builds a non-cancelable CustomDialog once and caches it. On every call,
 * create() refreshes the accuracy texts from the current field values. Taps on the failure area
 * reach the listener with which = 1, and taps on the back view reach it with which = 0.
 */
package com.lorlaro.health.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * 提示对话框
 *
 */
public class ChuangGuanFailureDialog extends Dialog {

	public ChuangGuanFailureDialog(Context context) {
		super(context);
	}

	public ChuangGuanFailureDialog(Context context, int style) {
		super(context, style);
	}

	public static class Builder {

		private Context context;
        private DialogInterface.OnClickListener chuangguanClickListener;
        /**
         * Cached across create() calls, so the layout is inflated and wired only once per Builder.
         */
        CustomDialog dialog;
		/**
		 * Nothing in this class changes it, so taps on the failure area are always forwarded.
		 */
		private boolean right_enable = true;
        private Handler handler = new Handler();
        public float starNum;
        public int honorType;
        public boolean isShowPass = false;
        public String honorCode;
        public int accuracy;//正确率
        public int power;
        public int pass_accuracy;//通关要求准确率
        private LinearLayout ll_failure;
        private LinearLayout ll_pass_accuracy;
        private TextView tv_my_pass_accuracy;
        private TextView tv_pass_accuracy;


        public Builder(Context context) {
			this.context = context;
		}

        /**
         * The listener must be set before any tap, since both click handlers call it with no null
         * check.
         */
        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
            this.chuangguanClickListener = listener;
            return this;
        }

        /**
         * Fields changed after an earlier create() take effect on the next call, because the text
         * update below runs outside the null check.
         */
        public CustomDialog create() {
			if(dialog == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // instantiate the dialog with the custom Theme
                dialog = new CustomDialog(context, R.style.Dialog);

                View view = inflater.inflate(R.layout.dialog_layout_chuangguan_failure, null);
                ll_failure = (LinearLayout) view
                        .findViewById(R.id.ll_failure);
                ll_pass_accuracy = (LinearLayout) view
                        .findViewById(R.id.ll_pass_accuracy);
                tv_my_pass_accuracy = (TextView) view
                        .findViewById(R.id.tv_my_pass_accuracy);
                tv_pass_accuracy = (TextView) view
                        .findViewById(R.id.tv_pass_accuracy);

                ll_failure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (right_enable) {
                            chuangguanClickListener.onClick(dialog, 1);
                        }
                    }
                });

				(view.findViewById(R.id.text_back)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        chuangguanClickListener.onClick(dialog, 0);
					}
				});

                int dialogWidth = DisplayUtil.getWidthInPx(context);
                // The dialog spans the full screen width in pixels, and its height matches the
                // parent.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view, lp);
				// Non-cancelable, so back-press and outside taps do not close it; only the
				// listener can.
				dialog.setCancelable(false);

			}

            // With isShowPass, accuracy 60 and pass_accuracy 80, the two texts read "正确率：60%" and
            // "未达到通关80%准确率". Otherwise the first text reads "闯关失败" and the second view is hidden.
            if(isShowPass) {
                ll_pass_accuracy.setVisibility(View.VISIBLE);
                tv_pass_accuracy.setVisibility(View.VISIBLE);
                tv_my_pass_accuracy.setText("正确率：" + accuracy + "%");
                tv_pass_accuracy.setText("未达到通关" + pass_accuracy + "%准确率");
            } else {
                ll_pass_accuracy.setVisibility(View.GONE);
                tv_my_pass_accuracy.setText("闯关失败");
                tv_pass_accuracy.setVisibility(View.GONE);
            }

			return dialog;
		}
	}
}
