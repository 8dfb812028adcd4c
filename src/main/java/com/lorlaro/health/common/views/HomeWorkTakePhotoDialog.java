/*
 * Builds a photo action dialog with three text actions. Builder.create inflates the layout and
 * relabels the first two actions for some showType values. It then routes each action to one
 * DialogInterface.OnClickListener, passing a distinct which value.
 */
package com.lorlaro.health.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

public class HomeWorkTakePhotoDialog extends Dialog {
	public HomeWorkTakePhotoDialog(Context context) {
		super(context);
	}

	public HomeWorkTakePhotoDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;


		private DialogInterface.OnClickListener takePhotoClickListener;

		private TextView takePhoto, choosePhoto;

		String showType;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder(Context context, String showType) {
			this.context = context;
			this.showType = showType;
		}

		public Builder setTakePhotoClickListener(DialogInterface.OnClickListener takePhotoClickListener) {
			this.takePhotoClickListener = takePhotoClickListener;
			return this;
		}

		/**
		 * Returns a CustomDialog styled R.style.Dialog, not an instance of the enclosing class;
		 * setTakePhotoClickListener must be called before create, since the listener is read here.
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_layout_home_work_take_photo, null);
			takePhoto = (TextView) layout.findViewById(R.id.text_take_photo);
			choosePhoto = (TextView) layout.findViewById(R.id.text_choose_photo);

			// "review" relabels both actions and "media" relabels only the first; any other or
			// empty type keeps the layout's labels.
			if (!StringUtils.isEmpty(showType)) {
                if (showType.equals("review")) {
                    takePhoto.setText("保存到手机");
                    choosePhoto.setText("转发给好友");
                } else if (showType.equals("media")) {
					takePhoto.setText("拍摄（照片/视频）");
                }
            }

            // A tap on the root layout dismisses the dialog.
            layout.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

			// The which argument tells the actions apart: 1 for take photo, 2 for choose photo, 3
			// for cancel. Without a listener none of the three gets a click handler, and cancel
			// does not dismiss the dialog by itself.
			if (takePhotoClickListener != null){
				((TextView) layout.findViewById(R.id.text_take_photo))
						.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								HomeWorkTakePhotoDialog.Builder.this.takePhotoClickListener.onClick(dialog, 1);
							}
						});

				((TextView) layout.findViewById(R.id.text_choose_photo))
						.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								HomeWorkTakePhotoDialog.Builder.this.takePhotoClickListener.onClick(dialog, 2);
							}
						});
				((TextView) layout.findViewById(R.id.text_cancle))
						.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								HomeWorkTakePhotoDialog.Builder.this.takePhotoClickListener.onClick(dialog, 3);
							}
						});
			}

			// Content width is the full screen width in pixels and height matches the parent.
			int width = DisplayUtil.getWidthInPx(context);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(width,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return dialog;
		}
	}
}
